/*
 * Wraps an Android Paint whose text size stands for the MIDP font size: SIZE_LARGE gets 24 pixels
 * and every other size gets 20. Height, baseline and widths are read from that Paint, and
 * setupPaint copies its size onto a drawing Paint.
 */
package android.api.lcdui;

import android.graphics.Paint;

public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_LARGE = 16;

	private static Font defaultFont;
	private Paint mPaint = new Paint();

	private Font(int size) {
		mPaint.setTextSize(size == SIZE_LARGE ? 24 : 20);
	}

	/**
	 * Lazily built single instance, created with size 0, so its text size is 20.
	 */
	public static Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(0);
		}
		return defaultFont;
	}

	// 只有系统字体, face 与 style 不区分
	public static Font getFont(int face, int style, int size) {
		return new Font(size);
	}

	public int getHeight() {
		// Passing null returns the recommended line spacing, so the height includes the font's
		// leading.
		return mPaint.getFontMetricsInt(null);
	}

	public int getBaselinePosition() {
		// The ascent is negative above the baseline, so negating it gives the baseline's distance
		// from the line top.
		return -mPaint.getFontMetricsInt().ascent;
	}

	public int charsWidth(char[] ch, int offset, int length) {
		return (int) mPaint.measureText(ch, offset, length);
	}

	void setupPaint(Paint p) {
		p.setTextSize(mPaint.getTextSize());
	}
}
