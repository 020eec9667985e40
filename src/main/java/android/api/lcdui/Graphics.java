package android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Stack;

public class Graphics {

	/**
	 * Selector values for setupPaint. FILL and TEXT both give a filled paint style, only STROKE
	 * gives an outline, and only TEXT turns on anti-aliasing.
	 */
	private static final class Mode {
		public static final int FILL = 0;
		public static final int STROKE = 1;
		public static final int TEXT = 2;

		private Mode() {
		}
	}

	/**
	 * Replaced by setCanvas, which also resets the clip size to the new canvas bounds.
	 */
	public Canvas mCanvas;
	/**
	 * The single Paint reused by every draw call. Color, alpha, alignment and font settings
	 * persist between calls, so a method that changes one of them for itself has to set it back.
	 */
	public Paint mPaint;
	private Font mFont;
	/**
	 * 24-bit color with no alpha. It feeds the get*Component methods and is changed only by the
	 * setColor overloads, not by setARGBColor or the ARGB fillRect.
	 */
	private int mRGB;
	/**
	 * Holds SOLID or DOTTED, as checked by setStrokeStyle.
	 */
	private byte mStrokeStyle;
	/**
	 * One-element buffer reused by drawChar so each call needs no new array.
	 */
	private char[] mTempChars;
	private RectF mTempRect;
	private Path mTempPath;
	/**
	 * Running totals of all translate calls. setClip applies them again after replacing the clip.
	 */
	private int mTranslateX;
	private int mTranslateY;
	/**
	 * Last rectangle given to setClip (initially the whole canvas). clipRect does not update these
	 * fields.
	 */
	private int mClipX;
	private int mClipY;
	private int mClipWidth;
	private int mClipHeight;

	public static int w;

	public static int h;

	public static final int SOLID = 0;

	public static final int DOTTED = 1;

	/**
	 * Transform codes accepted by the drawRegion variants. Because they are final with constant
	 * initializers, they can serve as switch case labels.
	 */
	final int TRANS_NONE = 0; // 不旋转, 不倒置即为原图属性
	final int TRANS_MIRROR_ROT180 = 1; // 水平翻转180度, 先水平翻转后旋转180度
	final int TRANS_MIRROR = 2; // 水平翻转
	final int TRANS_ROT180 = 3; // 旋转180度
	final int TRANS_MIRROR_ROT270 = 4; // 水平翻转270度, 先水平翻转后旋270度
	final int TRANS_ROT90 = 5; // 顺时针旋转90度
	final int TRANS_ROT270 = 6; // 顺时针旋转270度
	final int TRANS_MIRROR_ROT90 = 7; // 水平翻转90度, 先水平翻转后旋90度

	/**
	 * Anchor bit flags combined with OR: LEFT, HCENTER and RIGHT select the horizontal reference,
	 * and TOP, VCENTER, BOTTOM and BASELINE select the vertical one.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	/**
	 * Reset or fully set at the start of each use by drawImageRotate, drawImageScale, drawRegion
	 * and drawRegionClip.
	 */
	static Matrix mMatrix = new Matrix();

	/**
	 * Stack of {x, y, width, height} snapshots pushed by clipPush and popped by clipPop.
	 */
	public static Stack<int[]> mClipStack = new Stack<int[]>();

	/**
	 * Clip starts at origin 0,0 with the canvas size. A 1-pixel stroke with square caps makes
	 * stroked lines also cover their end pixels.
	 */
	public Graphics(Canvas canvas) {
		mCanvas = canvas;
		mClipWidth = canvas.getWidth();
		mClipHeight = canvas.getHeight();
		mPaint = new Paint();
		mPaint.setStrokeWidth(1.0F);
		mPaint.setStrokeCap(Paint.Cap.SQUARE);
		mFont = Font.getDefaultFont();
		mTempChars = new char[1];
		mTempRect = new RectF();
		mTempPath = new Path();
	}

	/**
	 * Intersects with the current Canvas clip without recording it in the mClip* fields. OR-ing
	 * the sizes is negative when either one is negative, so width 10 with height -1 becomes an
	 * empty rectangle.
	 */
	public void clipRect(int x, int y, int width, int height) {
		if ((width | height) < 0) {
			width = height = 0;
		}
		mCanvas.clipRect(x, y, x + width, y + height);
	}

	public void copyArea(int x_src, int y_src, int w, int h, int x_dest,
			int y_dest, int anchor) {
		doCopyArea(x_src, y_src, w, h, x_dest, y_dest, anchor);
	}

	private void doCopyArea(int x_src, int y_src, int w, int h, int x_dest, int y_dest,
			int anchor) {
	}

	public void drawArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
	}

	/**
	 * Called only when HCENTER or RIGHT is set, so any anchor that is not HCENTER is treated as
	 * RIGHT. For width 40 at x 100, HCENTER gives 80 and RIGHT gives 60.
	 */
	static private int adjustTextX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - (width >> 1);
		} else {
			return x - width;
		}
	}

	/**
	 * Canvas.drawText takes a baseline y, so non-BASELINE anchors are moved. With font height 16
	 * and baseline position 12, TOP at y 0 gives 12 and BOTTOM at y 0 gives 4.
	 */
	static private int adjustTextY(int y, Font font, int anchor) {
		if ((anchor & BASELINE) == 0) {
			if ((anchor & BOTTOM) != 0) {
				y += font.getHeight() - font.getBaselinePosition();
			} else {
				y += font.getBaselinePosition();
			}
		}
		return y;
	}

	public void drawChar(char ch, int x, int y, int anchor) {
		mTempChars[0] = ch;
		drawChars(mTempChars, 0, 1, x, y, anchor);
	}

	/**
	 * Text width is measured only when a horizontal shift is needed.
	 */
	public void drawChars(char[] data, int offset, int length, int x, int y,
			int anchor) {
		if ((anchor & (HCENTER | RIGHT)) != 0) {
			x = adjustTextX(x, mFont.charsWidth(data, offset, length), anchor);
		}
		y = adjustTextY(y, mFont, anchor);
		mCanvas.drawText(data, offset, length, x, y, setupPaint(Mode.TEXT));
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawImage(img.mBitmap, x, y, anchor);
	}

	/**
	 * The rotation is in degrees about the origin. The translation is then chosen so the image
	 * center (xoff, yoff) lands exactly on (x, y). For 90 degrees, sine is 1, so dx = x + yoff and
	 * dy = y - xoff, and the rotated center (-yoff, xoff) moves to (x, y).
	 */
	public void drawImageRotate(Image img, int x, int y, int rotate) {
		float[] values = new float[9];
		float xoff = img.getWidth() / 2;
		float yoff = img.getHeight() / 2;
		mMatrix.reset();
		mMatrix.postRotate(rotate);
		mMatrix.getValues(values);
		float dx = x - (values[Matrix.MSCALE_X] * xoff)
				- (values[Matrix.MSKEW_X] * yoff);
		float dy = y - (values[Matrix.MSKEW_Y] * xoff)
				- (values[Matrix.MSCALE_Y] * yoff);
		mMatrix.postTranslate(dx, dy);
		mCanvas.drawBitmap(img.mBitmap, mMatrix, mPaint);
	}

	/**
	 * Scales about the center of the unscaled placement. For width 100 and scaleW 0.5, xoff is 50,
	 * the translation is x + 25, and the image spans x+25 to x+75.
	 */
	public void drawImageScale(Image img, int x, int y, float scaleW,
			float scaleH) {
		float xoff = img.getWidth() / 2;
		float yoff = img.getHeight() / 2;
		mMatrix.reset();
		mMatrix.setScale(scaleW, scaleH);
		mMatrix.postTranslate(x + (1 - scaleW) * xoff, y + (1 - scaleH) * yoff);
		mCanvas.drawBitmap(img.mBitmap, mMatrix, mPaint);
	}

	/**
	 * Mutates and returns the shared mPaint rather than a copy.
	 */
	private Paint setupPaint(int type) {
		Paint paint = mPaint;
		paint.setAntiAlias(type == Mode.TEXT);
		paint.setStyle((type != Mode.STROKE) ? Paint.Style.FILL
				: Paint.Style.STROKE);
		return paint;
	}

	/**
	 * Swapping makes the line always run from the smaller y. The half-pixel offset centers the
	 * 1-pixel stroke on the pixel row and column instead of straddling two.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		Paint paint = setupPaint(Mode.STROKE);
		if (y1 > y2) {
			int y = y1;
			y1 = y2;
			y2 = y;
			int x = x1;
			x1 = x2;
			x2 = x;
		}
		mCanvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
	}

	/**
	 * Allocates a new bitmap on every call. Without processAlpha, RGB_565 drops alpha and reduces
	 * color depth. setPixels reads width*height values, stepping scanlength per row from offset.
	 */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y,
			int width, int height, boolean processAlpha) {
		Bitmap b = Bitmap
				.createBitmap(width, height, processAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		b.setPixels(rgbData, offset, scanlength, 0, 0, width, height);
		mCanvas.drawBitmap(b, x, y, mPaint);
	}

	/**
	 * Negative sizes draw nothing, and a zero size degrades to a line. Otherwise, with the
	 * half-pixel offset, x 0 and width 10 outline from 0.5 to 10.5, touching 11 pixel columns.
	 */
	public void drawRect(int x, int y, int width, int height) {
		if ((width | height) >= 0) {
			if (width == 0) {
				drawLine(x, y, x, y + height);
			} else if (height == 0) {
				drawLine(x, y, x + width, y);
			} else {
				mCanvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f,
						setupPaint(Mode.STROKE));
			}
		}
	}

	/**
	 * mMatrix maps the whole source image into its transformed orientation, shifted back into
	 * positive coordinates. x_src/y_src are recomputed as the region's top-left in that
	 * transformed image, and width/height swap for quarter turns. For ROT180 on a 100x50 image
	 * with region (10,5,20,10), x_src becomes 70 and y_src becomes 35.
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {
		switch (transform) {
		case TRANS_NONE:// 原图, 无反转
			mMatrix.reset();
			break;
		case TRANS_ROT90:
			mMatrix.setRotate(90);
			// Rotating 90 degrees puts the image in x from -height to 0, so shifting by the image
			// height brings it back to x 0.
			mMatrix.postTranslate(src.getHeight(), 0);
			int tmp = width;
			width = height;
			height = tmp;
			tmp = y_src;
			y_src = x_src;
			x_src = src.getHeight() - (tmp + width);
			break;
		case TRANS_ROT180:// 180度旋转
			mMatrix.setRotate(180);
			mMatrix.postTranslate(src.getWidth(), src.getHeight());
			x_src = src.getWidth() - (x_src + width);
			y_src = src.getHeight() - (y_src + height);
			break;
		case TRANS_ROT270:// 逆时针
			mMatrix.setRotate(270);
			mMatrix.postTranslate(0, src.getWidth());
			tmp = width;
			width = height;
			height = tmp;
			tmp = x_src;
			x_src = y_src;
			y_src = src.getWidth() - (tmp + height);
			break;
		case TRANS_MIRROR:// 水平翻转
			mMatrix.setScale(-1, 1);
			mMatrix.postTranslate(src.getWidth(), 0);
			x_src = src.getWidth() - (x_src + width);
			break;
		case TRANS_MIRROR_ROT90:// 水平翻转 顺时针旋转90度
			mMatrix.setScale(-1, 1);
			mMatrix.postRotate(90);
			mMatrix.postTranslate(src.getHeight(), src.getWidth());
			tmp = width;
			width = height;
			height = tmp;

			tmp = x_src;
			x_src = src.getHeight() - (y_src + width);
			y_src = src.getWidth() - (tmp + height);
			break;
		case TRANS_MIRROR_ROT180:// 水平翻转 旋转180度
			mMatrix.setScale(-1, 1);
			mMatrix.postRotate(180);
			mMatrix.postTranslate(0, src.getHeight());
			y_src = src.getHeight() - (y_src + height);
			break;
		case TRANS_MIRROR_ROT270:// 水平翻转 逆时针
			mMatrix.setScale(-1, 1);
			mMatrix.postRotate(270);

			tmp = width;
			width = height;
			height = tmp;
			tmp = x_src;
			x_src = y_src;
			y_src = tmp;
			break;
		default:
			break;
		}
		// Flags are tested independently, so HCENTER together with RIGHT would subtract both
		// shifts. For width 20 with HCENTER, x_dest 100 becomes 90.
		if ((anchor & Graphics.HCENTER) > 0) {
			x_dest = x_dest - (width >> 1);
		}
		if ((anchor & Graphics.RIGHT) > 0) {
			x_dest = x_dest - width;
		}
		if ((anchor & Graphics.VCENTER) > 0) {
			y_dest = y_dest - (height >> 1);
		}
		if ((anchor & Graphics.BOTTOM) > 0) {
			y_dest = y_dest - height;
		}

		// Moves the transformed region's top-left from (x_src, y_src) to (x_dest, y_dest).
		mMatrix.postTranslate(x_dest - x_src, y_dest - y_src); // 将图像坐标到裁剪区域的零点
																// 所以，最后将图像移动到正确的位置上即可

		mCanvas.save();
		// Runs between save and restore so the region clip hides the rest of the image only for
		// this draw.
		clipRect(x_dest, y_dest, width, height);
		mCanvas.drawBitmap(src.mBitmap, mMatrix, mPaint);
		mCanvas.restore();
	}

	/**
	 * @param src      源
	 * @param x_src    图像选取区域中的x坐标
	 * @param y_src    图像选取区域中的y坐标
	 * @param width    图像选取区域中的宽度
	 * @param height   图像选取区域中的高度
	 * @param transform 图像旋转参数 ， 不旋转 则填 0
	 * @param x_dest
	 * @param y_dest
	 * @param anchor
	 */
	public void drawRegion1(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {
		// VCENTER takes precedence over BOTTOM, and RIGHT takes precedence over HCENTER. The
		// shifts use the untransformed region size.
		if ((anchor & VCENTER) != 0) {
			y_dest -= height / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y_dest -= height;
		}

		if ((anchor & RIGHT) != 0) {
			x_dest -= width;
		} else if ((anchor & HCENTER) != 0) {
			x_dest -= width / 2;
		}
		// Crops the region into a new bitmap on every call, so the transforms below act on a
		// bitmap of exactly width x height.
		Bitmap b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height);
		Matrix matrix = new Matrix();
		// The flip maps x to width - x, mirroring within the cropped bitmap's own box.
		Matrix flip = new Matrix();
		// 水平翻转
		flip.setValues(new float[] { -1f, 0, width, 0, 1, 0, 0, 0, 1 });
		// There is no default case, so an unknown transform draws the crop unrotated. Rotations
		// use the integer-halved region center as the pivot.
		switch (transform) {
		case TRANS_NONE:// 原图, 无反转
			break;
		case TRANS_ROT90:
			matrix.setRotate(90, width / 2, height / 2);
			break;
		case TRANS_ROT180:// 180度旋转
			matrix.setRotate(180, width / 2, height / 2);
			break;
		case TRANS_ROT270:// 逆时针
			matrix.setRotate(270, width / 2, height / 2);
			break;
		case TRANS_MIRROR:// 水平翻转
			matrix.postConcat(flip);
			break;
		case TRANS_MIRROR_ROT90:// 水平翻转 顺时针旋转90度
			matrix.postConcat(flip);
			matrix.postRotate(90, width / 2, height / 2);
			break;
		case TRANS_MIRROR_ROT180:// 水平翻转 旋转180度
			matrix.postConcat(flip);
			matrix.postRotate(180, width / 2, height / 2);
			break;
		case TRANS_MIRROR_ROT270:// 水平翻转 逆时针
			matrix.postConcat(flip);
			matrix.postRotate(270, width / 2, height / 2);
			break;
		}
		matrix.postTranslate(x_dest, y_dest);
		mCanvas.drawBitmap(b, matrix, mPaint);
	}

	/**
	 * Bakes the transform into a new filtered bitmap through Bitmap.createBitmap. That call shifts
	 * the transformed result to start at 0,0, so the flip needs no translation. The result is then
	 * anchored by drawImage using the transformed bitmap's own size.
	 */
	public void drawRegion2(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {

		Matrix matrix = new Matrix();
		Matrix flip = new Matrix();
		Bitmap b = null;
		// 水平翻转
		flip.setValues(new float[] { -1f, 0, 0, 0, 1, 0, 0, 0, 1 });
		switch (transform) {
		case TRANS_NONE:// 原图, 无反转
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height);
			break;
		case TRANS_ROT90:
			matrix.preRotate(90);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);
			break;
		case TRANS_ROT180:// 180度旋转
			matrix.preRotate(180);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);
			break;
		case TRANS_ROT270:// 逆时针
			matrix.preRotate(270);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);
			break;
		case TRANS_MIRROR:// 水平翻转
			matrix.postConcat(flip);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);

			break;
		case TRANS_MIRROR_ROT90:// 水平翻转 顺时针旋转90度
			matrix.postConcat(flip);
			matrix.postRotate(90);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);
			break;
		case TRANS_MIRROR_ROT180:// 水平翻转 旋转180度
			matrix.postConcat(flip);
			matrix.postRotate(180);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);
			break;
		case TRANS_MIRROR_ROT270:// 水平翻转 逆时针
			matrix.postConcat(flip);
			matrix.postRotate(270);
			b = Bitmap.createBitmap(src.getBitmap(), x_src, y_src, width, height, matrix, true);
			break;
		}
		drawImage(b, x_dest, y_dest, anchor);
	}

	/**
	 * 
	 * @param src      源
	 * @param x_src    图像选取区域中的x坐标
	 * @param y_src    图像选取区域中的y坐标
	 * @param width    图像选取区域中的宽度
	 * @param height   图像选取区域中的高度
	 * @param transform 图像旋转参数 ， 不旋转 则填 0
	 * @param x_dest
	 * @param y_dest
	 * @param anchor
	 */
	public void drawRegionClip(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {

		// Builds the same matrix and anchor offsets as drawRegion. However, the clip is set
		// through setClip and is not restored, so it stays in force for later drawing and is
		// recorded in the mClip* fields.
		switch (transform) {
		case TRANS_NONE:// 原图, 无反转
			mMatrix.reset();
			break;
		case TRANS_ROT90:
			mMatrix.setRotate(90);
			mMatrix.postTranslate(src.getHeight(), 0);
			int tmp = width;
			width = height;
			height = tmp;
			tmp = y_src;
			y_src = x_src;
			x_src = src.getHeight() - (tmp + width);
			break;
		case TRANS_ROT180:// 180度旋转
			mMatrix.setRotate(180);
			mMatrix.postTranslate(src.getWidth(), src.getHeight());
			x_src = src.getWidth() - (x_src + width);
			y_src = src.getHeight() - (y_src + height);
			break;
		case TRANS_ROT270:// 逆时针
			mMatrix.setRotate(270);
			mMatrix.postTranslate(0, src.getWidth());
			tmp = width;
			width = height;
			height = tmp;
			tmp = x_src;
			x_src = y_src;
			y_src = src.getWidth() - (tmp + height);
			break;
		case TRANS_MIRROR:// 水平翻转
			mMatrix.setScale(-1, 1);
			mMatrix.postTranslate(src.getWidth(), 0);
			x_src = src.getWidth() - (x_src + width);
			break;
		case TRANS_MIRROR_ROT90:// 水平翻转 顺时针旋转90度
			mMatrix.setScale(-1, 1);
			mMatrix.postRotate(90);
			mMatrix.postTranslate(src.getHeight(), src.getWidth());
			tmp = width;
			width = height;
			height = tmp;
			tmp = x_src;
			x_src = src.getHeight() - (y_src + width);
			y_src = src.getWidth() - (tmp + height);
			break;
		case TRANS_MIRROR_ROT180:// 水平翻转 旋转180度
			mMatrix.setScale(-1, 1);
			mMatrix.postRotate(180);
			mMatrix.postTranslate(0, src.getHeight());
			y_src = src.getHeight() - (y_src + height);
			break;
		case TRANS_MIRROR_ROT270:// 水平翻转 逆时针
			mMatrix.setScale(-1, 1);
			mMatrix.postRotate(270);
			tmp = width;
			width = height;
			height = tmp;
			tmp = x_src;
			x_src = y_src;
			y_src = tmp;
			break;
		default:
			break;
		}
		if ((anchor & Graphics.HCENTER) > 0) {
			x_dest = x_dest - (width >> 1);
		}
		if ((anchor & Graphics.RIGHT) > 0) {
			x_dest = x_dest - width;
		}
		if ((anchor & Graphics.VCENTER) > 0) {
			y_dest = y_dest - (height >> 1);
		}
		if ((anchor & Graphics.BOTTOM) > 0) {
			y_dest = y_dest - height;
		}
		mMatrix.postTranslate(x_dest - x_src, y_dest - y_src);// 将图像坐标到裁剪区域的零点
																// 所以，最后将图像移动到正确的位置上即可

		setClip(x_dest, y_dest, width, height);

		// setClip runs first because it restores a save level and applies the translation again,
		// which the bitmap must be drawn under.
		mCanvas.drawBitmap(src.mBitmap, mMatrix, mPaint);
	}

	/**
	 * Canvas takes corner radii, so the arc diameters are halved: arcWidth 10 gives radius 5. The
	 * half-pixel offset matches drawRect.
	 */
	public void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		RectF oval = mTempRect;
		float halfArcWidth = arcWidth * 0.5f;
		float halfArcHeight = arcHeight * 0.5f;
		float endX = x + width;
		float endY = y + height;
		oval.set(x + 0.5f, y + 0.5f, endX + 0.5f, endY + 0.5f);
		mCanvas.drawRoundRect(oval, halfArcWidth, halfArcHeight,
				setupPaint(Mode.STROKE));
	}

	/**
	 * Anchor 0 is treated as TOP|LEFT. Horizontal anchoring uses Paint alignment instead of
	 * measuring the text.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		if (anchor == 0) {
			anchor = Graphics.TOP | Graphics.LEFT;
		}
		switch (anchor & (LEFT | HCENTER | RIGHT)) {
		case HCENTER:
			mPaint.setTextAlign(Paint.Align.CENTER);
			break;
		case RIGHT:
			mPaint.setTextAlign(Paint.Align.RIGHT);
			break;
		}
		if (mFont == null) {
			mFont = Font.getDefaultFont();
		}
		// A case matches only when exactly one vertical flag is set. BASELINE or a combination
		// leaves y as the baseline. With height 16 and baseline position 12, TOP adds 12, BOTTOM
		// subtracts 4 and VCENTER subtracts 2.
		switch (anchor & (VCENTER | TOP | BOTTOM | BASELINE)) {
		case VCENTER:
			y -= ((mFont.getHeight() - mFont.getBaselinePosition()) >> 1);
			break;
		case BOTTOM:
			y -= (mFont.getHeight() - mFont.getBaselinePosition());
			break;
		case TOP:
			y += mFont.getBaselinePosition();
			break;
		}
		mCanvas.drawText(str, x, y, setupPaint(Mode.TEXT));
		// Puts back the default alignment, because mPaint is shared by later text calls.
		mPaint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * len is a character count, so the end index is offset + len.
	 */
	public void drawSubstring(String str, int offset, int len, int x, int y,
			int anchor) {
		drawString(str.substring(offset, offset + len), x, y, anchor);
	}

	public void drawgif(Bitmap image, int x, int y, int anchor) {
		drawImage(image, x, y, anchor);
	}

	/**
	 * RIGHT is tested after HCENTER and BOTTOM after VCENTER, so each wins when both are set.
	 * Forcing alpha to 255 also leaves mPaint opaque for later calls.
	 */
	private void drawImage(Bitmap img, int x, int y, int anchor) {
		int offX = 0;
		int offY = 0;
		if ((anchor & HCENTER) > 0) {
			offX = img.getWidth() >> 1;
		}
		if ((anchor & RIGHT) > 0) {
			offX = img.getWidth();
		}
		if ((anchor & VCENTER) > 0) {
			offY = img.getHeight() >> 1;
		}
		if ((anchor & BOTTOM) > 0) {
			offY = img.getHeight();
		}
		mPaint.setAlpha(255);
		mCanvas.drawBitmap(img, x - offX, y - offY, mPaint);
	}

	/**
	 * Canvas angles run clockwise, so the span is negated. Start 0 with arc 90 becomes start -90
	 * sweeping 90, the upper-right quadrant. useCenter true fills a pie slice.
	 */
	public void fillArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
		mPaint.setAlpha(255);
		RectF oval = new RectF(x, y, x + width, y + height);
		mCanvas.drawArc(oval, -(startAngle + arcAngle), arcAngle, true, setupPaint(Mode.FILL));
	}

	/**
	 * There is no half-pixel offset here, so the fill covers exactly width x height pixels.
	 */
	public void fillRect(int x, int y, int width, int height) {
		mCanvas.drawRect(x, y, x + width, y + height, setupPaint(Mode.FILL));
	}

	/**
	 * Changes only the paint color, so getColor keeps returning the last setColor value.
	 */
	public void fillRect(int x, int y, int width, int height, int a, int r,
			int g, int b) {
		mPaint.setARGB(a, r, g, b);
		mCanvas.drawRect(x, y, x + width, y + height, mPaint);
	}

	/**
	 * Corners are halved as in drawRoundRect, but without the half-pixel offset, so the fill
	 * matches fillRect's edges.
	 */
	public void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
		RectF oval = mTempRect;
		float halfArcWidth = arcWidth * 0.5f;
		float halfArcHeight = arcHeight * 0.5f;
		float endX = x + width;
		float endY = y + height;
		oval.set(x, y, endX, endY);
		mCanvas.drawRoundRect(oval, halfArcWidth, halfArcHeight,
				setupPaint(Mode.FILL));
	}

	/**
	 * Filling closes the path from the third point back to the first.
	 */
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = mTempPath;
		path.reset();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		mCanvas.drawPath(path, setupPaint(Mode.FILL));
	}

	public int getBlueComponent() {
		return mRGB & 0xff;
	}

	public int getClipHeight() {
		return mClipHeight;
	}

	public int getClipWidth() {
		return mClipWidth;
	}

	public int getClipX() {
		return mClipX;
	}

	public int getClipY() {
		return mClipY;
	}

	public int getColor() {
		return mRGB;
	}

	public int getDisplayColor() {
		return mRGB;
	}

	public Font getFont() {
		return mFont;
	}

	/**
	 * The weights are 16-bit fixed-point fractions of about 0.30, 0.59 and 0.11. They sum to
	 * 65536, so white gives 255.
	 */
	public int getGrayScale() {
		return (((getRedComponent() * 19661) + (getGreenComponent() * 38666) + (getBlueComponent() * 7209)) >> 16);
	}

	public int getGreenComponent() {
		return (mRGB >> 8) & 0xff;
	}

	/**
	 * No mask is needed, because setColor keeps mRGB within 24 bits.
	 */
	public int getRedComponent() {
		return mRGB >> 16;
	}

	public int getStrokeStyle() {
		return mStrokeStyle;
	}

	public int getTranslateX() {
		return mTranslateX;
	}

	public int getTranslateY() {
		return mTranslateY;
	}

	/**
	 * @param argb
	 */
	public void setARGBColor(int argb) {
		// Sets the paint directly, including alpha, without touching mRGB.
		mPaint.setColor(argb);
	}

	/**
	 * @param alpha
	 */
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	/**
	 * @param canvas
	 */
	public void setCanvas(Canvas canvas) {
		mCanvas = canvas;
		mClipWidth = canvas.getWidth();
		mClipHeight = canvas.getHeight();
		mPaint.setStrokeWidth(1.0F);
		mPaint.setStrokeCap(Paint.Cap.SQUARE);
	}

	/*
	 * x,y is offset from origin (left, top)
	 */
	public void setClip(int x, int y, int width, int height) {
		// Replaces rather than intersects. It restores the open save level (the save count starts
		// at 1), saves again and clips in the coordinates of that level. It then applies the
		// accumulated translation again, so later drawing stays offset.
		if ((width | height) < 0) {
			width = height = 0;
		}
		try {
			if (mCanvas.getSaveCount() > 1) {
				mCanvas.restore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mCanvas.save();
		mCanvas.clipRect(x, y, x + width, y + height);
		mCanvas.translate(mTranslateX, mTranslateY);
		mClipX = x;
		mClipY = y;
		mClipWidth = width;
		mClipHeight = height;
	}

	/**
	 * The high byte of the argument is ignored and the paint is made opaque. 0x80FF0000 gives mRGB
	 * 0xFF0000 and paint 0xFFFF0000.
	 */
	public void setColor(int RGB) {
		mRGB = RGB & 0xffffff;
		mPaint.setColor(0xff000000 | mRGB);
	}

	public void setColor(int red, int green, int blue) {
		// OR-ing the components and shifting right 8 is nonzero when any component is above 255 or
		// negative. A component of 256 gives 1 and throws.
		if (((red | green | blue) >> 8) != 0) {
			throw new IllegalArgumentException();
		}
		mRGB = (red << 16) | (green << 8) | blue;
		mPaint.setColor(0xff000000 | mRGB);
	}

	public void setFont(Font font) {
		if (font == null) {
			font = Font.getDefaultFont();
		}
		mFont = font;
		// The font copies its settings into mPaint, so drawChars measures with the same font that
		// draws.
		font.setupPaint(mPaint);
	}

	public void setGrayScale(int value) {
		setColor(value, value, value);
	}

	public void setStrokeStyle(int style) {
		if ((style != SOLID) && (style != DOTTED)) {
			throw new IllegalArgumentException();
		}
		mStrokeStyle = (byte) style;
	}

	/**
	 * Translation is cumulative, and the early return happens only when both deltas are zero.
	 */
	public void translate(int x, int y) {
		if ((x | y) == 0) {
			return;
		}
		mTranslateX += x;
		mTranslateY += y;
		// Opens a save level when none is open, so setClip's restore has a level to pop. After the
		// pop, setClip applies the running totals again.
		if (mCanvas.getSaveCount() == 1) {
			mCanvas.save();
		}
		mCanvas.translate(x, y);
	}

	/**
	 * java.util.Stack throws EmptyStackException when popped without a matching clipPush.
	 */
	public static void clipPop(Graphics g) {
		int[] tab = mClipStack.pop();
		g.setClip(tab[0], tab[1], tab[2], tab[3]);
	}

	/**
	 * Snapshots only the mClip* fields, which setClip maintains. A clip narrowed by clipRect is
	 * not captured.
	 */
	public static void clipPush(Graphics g) {
		int[] tab = new int[4];
		tab[0] = g.getClipX();
		tab[1] = g.getClipY();
		tab[2] = g.getClipWidth();
		tab[3] = g.getClipHeight();
		mClipStack.push(tab);
	}

}
