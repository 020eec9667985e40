/*
 * Wraps an Android Bitmap as a MIDP image. Images come from an asset file, from a blank bitmap
 * filled white, or from an ARGB int array. getGraphics draws straight into the held bitmap, so
 * drawing changes what later reads and draws of this image see.
 */
package android.api.lcdui;

import android.api.midlet.MIDlet;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

public class Image {
	public Bitmap mBitmap;

	private Image(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	// name 形如 "/UI/UI1.png", 去掉开头的 "/" 后从 assets 读取 (不按屏幕密度缩放)
	public static Image createImage(String name) throws IOException {
		// MIDlet.Midlet must already hold the running activity, or the asset lookup fails before
		// anything is read.
		InputStream in = MIDlet.Midlet.getAssets().open(name.substring(1));
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		// decodeStream returns null for data it cannot decode; this is turned into an IOException
		// so callers handle a single failure type.
		if (bitmap == null) {
			throw new IOException("cannot decode " + name);
		}
		return new Image(bitmap);
	}

	// 可绘制的图片, 初始为白色
	public static Image createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return new Image(bitmap);
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] argb = rgb;
		// With processAlpha false each pixel's top byte is forced to 0xff, so 0x00336699 becomes
		// the opaque 0xff336699. With true the caller's array is passed on as it is.
		if (!processAlpha) {
			argb = new int[width * height];
			for (int i = 0; i < argb.length; i++) {
				argb[i] = rgb[i] | 0xff000000;
			}
		}
		return new Image(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
	}

	public Graphics getGraphics() {
		// Each call creates a new Canvas over the same bitmap.
		return new Graphics(new Canvas(mBitmap));
	}

	public int getWidth() {
		return mBitmap.getWidth();
	}

	public int getHeight() {
		return mBitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		mBitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
