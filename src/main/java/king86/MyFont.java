/*
 * Draws text with a bitmap font made of square glyphs. loadFont reads the glyph size, a string of
 * the supported characters, and one 1-bit packed bitmap per character. Each drawn character is
 * expanded into an ARGB pixel array and passed to Paint.DrawRGB. loadFont or setFont must run
 * before any drawing or width call gives a nonzero result.
 */
package king86;

import android.api.lcdui.Font;
import android.api.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class MyFont {
	public final static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	public static int setFontHeight, setFontWidth;

	public MyFont(String filePath) {
	}

	public static int charWidth(char ch) {
		int tmp = setFontWidth;
		// Printable ASCII advances half the glyph size and every other character, space included,
		// the full size; e.g. with 16-px glyphs 'A' advances 8 and a CJK character 16.
		if (ch >= '!' && ch <= '~') {
			tmp /= 2;
		}
		return tmp;
	}

	private static String glyphChars;
	private static int glyphSize;
	private static byte[][] glyphBits;

	private static void drawString(Graphics g, char ch, int x, int y) {
		int index = glyphChars.indexOf(ch);

		// A character missing from the font draws nothing, but the string methods still advance by
		// its width.
		if (index == -1) {
			return;
		}

		// Bits are stored row by row, most significant bit first; cnt % 8 picks the bit and bn
		// moves to the next byte every 8 pixels, e.g. 16-px glyphs use 32 bytes.
		int[] dst = new int[glyphSize * glyphSize];
		int cnt = 0, bn = 0;

		// Adds full alpha to the RGB colour, so set pixels are opaque.
		int colour = 0xff000000 + g.getColor();
		for (int j = 0; j < glyphSize; j++) {
			for (int k = 0; k < glyphSize; k++) {
				int n = cnt % 8;
				int bit = getBit(glyphBits[index][bn], n);
				if (bit != 0) {
					dst[cnt] = colour;
				} else {
					// Unset pixels have zero alpha.
					dst[cnt] = 0xffffff;
				}

				cnt++;
				if (cnt % 8 == 0) {
					bn++;
				}
			}
		}
		Paint.DrawRGB(g, x, y, glyphSize, glyphSize, dst);
	}

	public static void drawString(Graphics g, String str, int x, int y) {
		int off = 0;
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			drawString(g, ch, x + off, y);
			off += charWidth(ch);
		}
	}

	public static void drawString(Graphics g, String str, int x, int y, int alig) {
		int off = 0;
		// 水平居中
		if ((alig & Graphics.HCENTER) != 0) {
			x -= stringWidth(str) / 2;
		}
		// 垂直居中
		if ((alig & Graphics.VCENTER) != 0) {
			y -= setFontHeight / 2;
		}
		// 右对齐
		if ((alig & Graphics.RIGHT) != 0) {
			x -= stringWidth(str);
		}
		// 底部对齐
		if ((alig & Graphics.BOTTOM) != 0) {
			y -= setFontHeight;
		}
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			drawString(g, ch, x + off, y);
			off += charWidth(ch);
		}
	}

	public static void drawSubstring(Graphics g, String str, int offset, int len, int x, int y) {
		int off = 0;
		for (int i = offset; i < offset + len; i++) {
			char ch = str.charAt(i);
			drawString(g, ch, x + off, y);
			off += charWidth(ch);
		}
	}

	private static int getBit(byte b, int index) {
		// Selects the bit counted from the most significant end; the byte cast keeps a set bit 7
		// as -128, which is still nonzero.
		return (byte) (b & (byte) (128 >> index));
	}

	public static void loadFont(String name) {
		byte[] data = loadRes(name);
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;
		if (data != null) {
			bais = new ByteArrayInputStream(data);
			dis = new DataInputStream(bais);
			try {
				glyphSize = dis.readInt();
				glyphChars = dis.readUTF();

				glyphBits = new byte[glyphChars.length()][];

				for (int i = 0; i < glyphChars.length(); i++) {
					// Each glyph takes glyphSize * glyphSize / 8 bytes.
					byte[] tmp = new byte[glyphSize * glyphSize / 8];
					glyphBits[i] = tmp;
					dis.read(tmp);
				}
			} catch (Exception e) {
			}

			// Set even when reading stopped partway.
			setFontWidth = setFontHeight = glyphSize;
		}
	}

	private static byte[] loadRes(String resName) {
		byte[] data = null;
		try {
			InputStream is = Load.IS(resName);
			int len = is.available();
			// When available() reports 0, the stream is counted byte by byte and then reopened so
			// the whole resource can be read into an array of that length.
			if (is != null && len == 0) {
				while (is.read() != -1) {
					len++;
				}
				is.close();
				is = Load.IS(resName);
			}
			data = new byte[len];
			is.read(data);
			is.close();
		} catch (Exception e) {
			System.out.println("读取字体资源出错:  " + resName);
		}
		return data;
	}

	public static void setFont(String fontpath) {
		loadFont(fontpath);
	}

	public static int stringWidth(String str) {
		if (str == null) {
			return 0;
		}
		int sum = 0;
		for (int i = 0; i < str.length(); i++) {
			sum += charWidth(str.charAt(i));
		}
		return sum;
	}
}
