/*
 * Static text helpers for drawing. Colour codes are recognised by codeLen, and the same rule is
 * used for measuring, line wrapping and drawing. splitString with a pixel width wraps text into
 * lines; drawLine draws a limited number of visible characters and returns the colour in force
 * afterwards, so colours carry on across lines. The typewriter keeps its state in static fields
 * between frames: drawPrint reveals characters page by page, and setPrintState, isNextPrint and
 * releasePrintText move through the pages. drawSplitString and DrawRectText keep their own
 * separate counters.
 */
package king86;

import android.api.lcdui.Graphics;

import java.util.Vector;

/**
 * 文字工具：分割、折行、描边文字、打字机效果。文字中 "0xRRGGBB" 换颜色，"^" 恢复默认颜色，二者不显示也不占宽度
 */
public class TextUtil {
	// 打字机状态
	private static String printText;
	private static String[] printLines;
	private static int printPage, printShow, printRows, printTime;
	private static boolean printAll;
	static final int PRINT_SPEED = 2;// 每帧显示的字数
	static final int PRINT_WAIT = 3;// 翻页后至少停留的帧数，按住屏幕不会连跳
	// drawSplitString 已显示的字数
	private static int helpShow;
	// DrawRectText 滚动
	private static String rectText;
	private static int rectTime;

	// 颜色码长度：0xRRGGBB 为 8，^ 为 1，不是颜色码为 0
	private static int codeLen(String s, int i) {
		if (s.charAt(i) == '^') {
			return 1;
		}
		// The length check needs all six digits present; for example "0x12" at the end of a string
		// is not a code and counts as four visible characters.
		if (s.startsWith("0x", i) && i + 8 <= s.length()) {
			for (int k = i + 2; k < i + 8; k++) {
				if (Character.digit(s.charAt(k), 16) < 0) {
					return 0;
				}
			}
			return 8;
		}
		return 0;
	}

	// 可见字数（不算颜色码）
	private static int textLen(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			int c = codeLen(s, i);
			if (c == 0) {
				n++;
			} else {
				// Minus one because the loop also adds one: "ab^c" counts 3.
				i += c - 1;
			}
		}
		return n;
	}

	/** 按像素宽度折行，'\n' 强制换行，每行至少一个字 */
	public static String[] splitString(String text, int width) {
		Vector v = new Vector();
		int start = 0, w = 0;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			int c = codeLen(text, i);
			if (ch == '\n') {
				v.addElement(text.substring(start, i));
				start = i + 1;
				w = 0;
			} else if (c > 0) {
				// Colour codes add no width and are never a break point, so a code stays on the
				// line before the next visible character.
				i += c - 1;
			} else {
				int cw = MyFont.charWidth(ch);
				// The i > start test keeps a character wider than the whole width on its own line.
				// With width 40 and 20-pixel characters, "abcd" gives "ab" and "cd".
				if (w + cw > width && i > start) {
					v.addElement(text.substring(start, i));
					start = i;
					w = 0;
				}
				w += cw;
			}
		}
		// The remainder is always added, so "" gives one empty line and a trailing '\n' gives a
		// final empty line.
		v.addElement(text.substring(start));
		String[] s = new String[v.size()];
		v.copyInto(s);
		return s;
	}

	/** 按分隔符分割，保留空段，每段去掉首尾空白 */
	public static String[] splitString(String text, String separator) {
		Vector v = new Vector();
		int start = 0, i;
		while ((i = text.indexOf(separator, start)) != -1) {
			// Adjacent separators give an empty entry: "a,,b" split on "," gives "a", "" and "b".
			v.addElement(text.substring(start, i).trim());
			start = i + separator.length();
		}
		v.addElement(text.substring(start).trim());
		String[] s = new String[v.size()];
		v.copyInto(s);
		return s;
	}

	/** 取 tag1 之后到 tag2 之前的文字；没有 tag1 返回 ""，没有 tag2 取到末尾 */
	public static String splitString(String text, String tag1, String tag2) {
		int i = text.indexOf(tag1);
		if (i == -1) {
			return "";
		}
		i += tag1.length();
		int j = text.indexOf(tag2, i);
		// For example, "name: Bob;" with tags "name:" and ";" gives "Bob".
		return (j == -1 ? text.substring(i) : text.substring(i, j)).trim();
	}

	// 在 dx,dy 各偏移处画底色，再画本色；x 为 -1 时在 800 宽的屏幕上居中
	private static void renderText(Graphics g, String s, int x, int y, int color, int bgColor, int anchor,
			int[] dx, int[] dy) {
		if (x == -1) {
			// Subtraction binds tighter than the shift, so a 200-pixel string starts at (800 -
			// 200) / 2 = 300.
			x = 800 - MyFont.stringWidth(s) >> 1;
		}
		Paint.clip(g);
		for (int i = 0; i < dx.length; i++) {
			// The outline copies are drawn first so the main colour lands on top of them.
			Paint.DrawStringClip(g, s, bgColor, x + dx[i], y + dy[i], anchor);
		}
		Paint.DrawStringClip(g, s, color, x, y, anchor);
	}

	/** 描边文字（上下左右） */
	public static void renderText(Graphics g, String s, int x, int y, int color, int bgColor, int anchor) {
		renderText(g, s, x, y, color, bgColor, anchor, new int[] { -1, 1, 0, 0 }, new int[] { 0, 0, -1, 1 });
	}

	/** 粗描边文字（周围八个点） */
	public static void renderTextFull(Graphics g, String s, int x, int y, int color, int bgColor, int anchor) {
		renderText(g, s, x, y, color, bgColor, anchor, new int[] { -1, 0, 1, -1, 1, -1, 0, 1 },
				new int[] { -1, -1, -1, 0, 0, 1, 1, 1 });
	}

	/** 左右软键文字，画在屏幕左下、右下 100x60 的触摸区中间，null 不画 */
	public static void renderSelection(Graphics g, String left, String right) {
		// Parsed as (60 - height) >> 1: with a 20-pixel font, y = 440, centred in the band from
		// 420 to 480. The x values 50 and 750 are the centres of the 100-pixel areas at each edge.
		int y = 420 + (60 - MyFont.setFontHeight >> 1);
		if (left != null) {
			renderText(g, left, 50, y, 0xffffff, 0, Graphics.TOP | Graphics.HCENTER);
		}
		if (right != null) {
			renderText(g, right, 750, y, 0xffffff, 0, Graphics.TOP | Graphics.HCENTER);
		}
	}

	// 画一行的前 n 个字（颜色码照常生效），g 为 null 时只计算颜色；返回画完后的颜色
	private static int drawLine(Graphics g, String s, int x, int y, int color, int def, int n) {
		int i = 0;
		while (i < s.length()) {
			int c = codeLen(s, i);
			if (c == 8) {
				// The six hex digits become the RGB colour, for example "0xff0000" gives red.
				color = Integer.parseInt(s.substring(i + 2, i + 8), 16);
			} else if (c == 1) {
				color = def;
			} else {
				int j = i;
				// Each run of visible characters is drawn as one substring, capped by the
				// remaining count n.
				while (j < s.length() && codeLen(s, j) == 0 && n > 0) {
					j++;
					n--;
				}
				if (j == i) {
					// Once n is used up, the next visible character stops the line. Codes met
					// before it still change the colour: "ab0xff0000cd" with n = 3 draws "ab",
					// then a red "c", and returns red.
					break;
				}
				String part = s.substring(i, j);
				if (g != null) {
					Paint.DrawStringClip(g, part, color, x, y, 0);
				}
				x += MyFont.stringWidth(part);
				c = j - i;
			}
			i += c;
		}
		return color;
	}

	// 当前页的字数
	private static int pageLen() {
		int n = 0;
		for (int i = printPage * printRows; i < printLines.length && i < (printPage + 1) * printRows; i++) {
			n += textLen(printLines[i]);
		}
		return n;
	}

	/** 打字机：在 (x,y,w,h) 中逐字显示 text，一页 h/行高 行；flag 为 true 时本页显示完后闪烁提示继续 */
	public static void drawPrint(Graphics g, String text, int color, int x, int y, int w, int h, boolean flag,
			int flagColor) {
		// The state resets only when a text with different content arrives, so passing the same
		// string each frame continues the reveal.
		if (!text.equals(printText)) {
			printText = text;
			printLines = splitString(text, w);
			printPage = 0;
			printShow = 0;
			printTime = 0;
		}
		int lineH = MyFont.setFontHeight + 1;
		// The row count is recomputed on every call, so a changed h changes the page size without
		// a reset.
		printRows = Math.max(1, h / lineH);
		int max = pageLen();
		if (printAll) {
			printShow = max;
			printAll = false;
		} else if (printShow < max) {
			printShow = Math.min(max, printShow + PRINT_SPEED);
		}
		printTime++;
		Paint.clip(g);
		int col = color, n = printShow;
		int first = printPage * printRows;
		for (int i = 0; i < printLines.length && i < first + printRows; i++) {
			if (i < first) {
				// Lines on earlier pages are scanned without drawing, only to carry their colour
				// codes into the current page.
				col = drawLine(null, printLines[i], 0, 0, col, color, Integer.MAX_VALUE);
			} else {
				col = drawLine(g, printLines[i], x, y + (i - first) * lineH, col, color, n);
				// n can go to zero or below; later lines then draw only their leading colour
				// codes.
				n -= textLen(printLines[i]);
			}
		}
		// Bit 2 of the frame counter makes the marker blink four frames on, four off: it shows at
		// 4 to 7 and is hidden at 8 to 11.
		if (flag && printShow >= max && (printTime & 4) != 0) {
			Paint.DrawStringClip(g, "▼", flagColor, x + w - MyFont.setFontWidth, y + h - MyFont.setFontHeight, 0);
		}
	}

	/** 确认：本页没显示完则显示全部，否则翻到下一页；全部显示完返回 true */
	public static boolean setPrintState() {
		// printTime counts frames since the last reveal or page turn, so it must reach PRINT_WAIT
		// before another confirm is accepted.
		if (printText == null || printTime < PRINT_WAIT) {
			return false;
		}
		if (printShow < pageLen()) {
			printShow = pageLen();
		} else if ((printPage + 1) * printRows < printLines.length) {
			printPage++;
			printShow = 0;
		} else {
			releasePrintText(false);
			return true;
		}
		printTime = 0;
		return false;
	}

	/** 本页是否已全部显示 */
	public static boolean isPrintOver() {
		return printText != null && printShow >= pageLen();
	}

	/** 翻到下一页（末页后回到第一页）；只有一页时返回 false */
	public static boolean isNextPrint() {
		// Rounded-up page count: 7 lines at 3 rows gives 3 pages.
		int pages = (printLines.length + printRows - 1) / printRows;
		if (pages <= 1) {
			return false;
		}
		printPage = (printPage + 1) % pages;
		printShow = 0;
		return true;
	}

	/** true：下一次 drawPrint 立刻显示整页；false：清除打字机 */
	public static void releasePrintText(boolean showAll) {
		if (showAll) {
			// The flag is consumed and cleared by the next drawPrint.
			printAll = true;
		} else {
			printText = null;
			printLines = null;
			printPage = 0;
			printShow = 0;
			printAll = false;
		}
	}

	/** 多行文字，逐字显示（flag 为 false 时一次显示），行距 字高+1 */
	public static void drawSplitString(Graphics g, String s, int color, int x, int y, int width, boolean flag) {
		String[] lines = splitString(s, width);
		// With flag true the count grows by PRINT_SPEED each call and is never capped;
		// resetHelpText starts the reveal again.
		helpShow = flag ? helpShow + PRINT_SPEED : Integer.MAX_VALUE;
		int col = color, n = helpShow;
		Paint.clip(g);
		for (int i = 0; i < lines.length && n > 0; i++) {
			col = drawLine(g, lines[i], x, y + i * (MyFont.setFontHeight + 1), col, color, n);
			n -= textLen(lines[i]);
		}
	}

	public static void resetHelpText() {
		helpShow = 0;
	}

	/** 矩形中的多行文字，超出高度时上下来回滚动 */
	public static void DrawRectText(Graphics g, String text, int color, int x, int y, int w, int h) {
		String[] lines = splitString(text, w);
		int lineH = MyFont.setFontHeight + 1;
		int over = lines.length * lineH - h;
		int dy = 0;
		if (over > 0) {
			if (!text.equals(rectText)) {
				rectText = text;
				rectTime = 0;
			}
			// 停 20 帧，每帧上移 2 像素，停 20 帧，再移回
			int m = (over + 1) / 2;
			// One cycle lasts 40 + 2m frames. For over = 25, m = 13 and the cycle is 66: dy is 0
			// for t 0 to 19, rises by 2 up to 24 for t 20 to 32, holds at 25 for t 33 to 52, then
			// falls from 25 to 1 for t 53 to 65.
			int t = rectTime++ % (40 + 2 * m);
			if (t >= 40 + m) {
				dy = over - (t - 40 - m) * 2;
			} else if (t >= 20 + m) {
				dy = over;
			} else if (t >= 20) {
				dy = (t - 20) * 2;
			}
		}
		// Lines scrolled outside the rectangle are clipped, and the full-screen clip is set back
		// afterwards.
		Paint.clip(g, x, y, w, h);
		int col = color;
		for (int i = 0; i < lines.length; i++) {
			col = drawLine(g, lines[i], x, y - dy + i * lineH, col, color, Integer.MAX_VALUE);
		}
		Paint.clip(g);
	}
}
