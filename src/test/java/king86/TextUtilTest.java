/*
 * Tests TextUtil's string splitting, its text-between-tags lookup, width-based line wrapping, and
 * the paging state of the typewriter text printer.
 */
package king86;

import static org.junit.Assert.*;

import android.api.lcdui.Graphics;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zenvevel.game.ttbj.Demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {
	@Test
	public void splitKeepsEmptyPiecesAndTrims() {
		// Every separator yields a piece, leading and trailing ones included, and pieces are
		// trimmed. Four commas give five pieces, and " b\r" becomes "b".
		assertArrayEquals(new String[] { "", "a", "b", "", "" }, TextUtil.splitString(",a, b\r,,", ","));
		assertArrayEquals(new String[] { "Menu", "2" }, TextUtil.splitString("Menu!=2", "!="));
	}

	@Test
	public void textBetweenTags() {
		assertEquals("12", TextUtil.splitString("Number:12#x", "Number:", "#"));
		assertEquals("Menu=1,3", TextUtil.splitString("IF:Menu=1,3", "IF:", "#"));
		// A missing start tag gives an empty string, not null.
		assertEquals("", TextUtil.splitString("Image:1,2#", "Number:", "#"));
	}

	@Test
	public void wrapsToWidth() {
		MyFont.setFontWidth = 20;
		// With 20-pixel glyphs three characters need 60 pixels, so at 59 the third moves to a new
		// line.
		assertEquals(1, TextUtil.splitString("一二三", 60).length);
		assertArrayEquals(new String[] { "一二", "三" }, TextUtil.splitString("一二三", 59));
		// Each newline ends a line, so two in a row leave an empty line.
		assertArrayEquals(new String[] { "a", "", "b" }, TextUtil.splitString("a\n\nb", 800));
		// The colour prefix and ^ take no width, since the text still fits in 60 pixels as three
		// glyphs.
		assertEquals(1, TextUtil.splitString("0xff0000一二^三", 60).length);
		// A zero width still places one character per line instead of dropping text.
		assertArrayEquals(new String[] { "一", "二" }, TextUtil.splitString("一二", 0));
	}

	@Test
	public void typewriterPagesAndEnds() {
		// Building the activity without setup only makes the app's assets readable for the font
		// file.
		Robolectric.buildActivity(Demo.class);
		MyFont.setFont("/data/font.bin");
		// A box exactly one font height tall holds one line, so each line is a page.
		int h = MyFont.setFontHeight;
		Graphics g = new Graphics(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		String text = "一二三四\n五六";// 一行一页，共两页
		// false resets the printer so the next text appears gradually.
		TextUtil.releasePrintText(false);
		TextUtil.drawPrint(g, text, 0, 0, 0, 800, h, false, 0);
		assertFalse(TextUtil.isPrintOver());
		assertFalse(TextUtil.setPrintState());// 刚显示，按键不算
		TextUtil.drawPrint(g, text, 0, 0, 0, 800, h, false, 0);
		// By the third frame all four characters of page one are out.
		TextUtil.drawPrint(g, text, 0, 0, 0, 800, h, false, 0);
		assertTrue(TextUtil.isPrintOver());// 每帧两个字，第一页已显示完
		assertFalse(TextUtil.setPrintState());// 翻到第二页
		assertFalse(TextUtil.isPrintOver());
		// Three frames are enough for the two characters of page two.
		for (int i = 0; i < 3; i++) {
			TextUtil.drawPrint(g, text, 0, 0, 0, 800, h, false, 0);
		}
		assertTrue(TextUtil.setPrintState());// 最后一页显示完
		assertFalse(TextUtil.isPrintOver());

		TextUtil.releasePrintText(true);// 新文字立刻整页显示
		TextUtil.drawPrint(g, "七八九十", 0, 0, 0, 800, h, false, 0);
		assertTrue(TextUtil.isPrintOver());
		assertFalse(TextUtil.isNextPrint());// 只有一页
	}
}
