/*
 * Loads every text table, plus the font's character list from font.bin, and checks three things.
 * Every character in the tables, dialog files and task dialogs must exist in the font. Each table
 * must be long enough for the indexes the game uses. Each speaker name at the start of a dialog
 * line must be a known hero or actor.
 */
package main;

import static org.junit.Assert.*;

import com.zenvevel.game.ttbj.Demo;

import java.io.DataInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import king86.Load;
import king86.TextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
	private String font;

	@Before
	public void load() throws Exception {
		Robolectric.buildActivity(Demo.class);
		Text.LoadAllText();
		// font.bin begins with the cell size, which is skipped, and then the UTF character list,
		// which is all these checks need.
		DataInputStream in = new DataInputStream(Load.IS("/data/font.bin"));
		in.readInt();
		font = in.readUTF();
	}

	@Test
	public void fontCoversTheTables() {
		String[][] tables = { Text.UsualText, Text.UsualSign, Text.ActorName, Text.ShopWord, Text.loadinghelp,
				Text.getErrKeyMessge(), { Text.getHelp(), Text.getabout() } };
		for (String[] t : tables) {
			for (String s : t) {
				covered(s);
			}
		}
	}

	private void covered(String s) {
		for (char c : s.toCharArray()) {
			assertTrue(s, c == '\n' || font.indexOf(c) >= 0);
		}
	}

	@Test
	public void tablesCoverEveryIndexTheCodeUses() {
		assertTrue(Text.UsualText.length >= 169 && Text.UsualSign.length >= 15 && Text.ActorName.length >= 36);
		assertEquals(1, Text.UsualSign[0].length());
		assertEquals(10, Text.Task.length);
		assertEquals(Text.getNewResType().length, Text.getNewResEquipType().length);
		assertTrue(Text.getErrKeyMessge().length >= 18 && Text.getMakeManName2(2).length >= 11);
		assertEquals(Text.HeroName[0], Text.ActorName[32]);
		assertEquals("清虚观", Text.getGateName(114));
		assertNull(Text.getGateName(999));
		// TaskData.bin holds six ints per task, so the 24 values written by the generator mean 4
		// tasks, and these need at least 4 TaskText entries.
		assertTrue(Load.initIntDate("/data/TaskData.bin").length / 6 <= Text.TaskText.length);
	}

	@Test
	public void dialogNamesMatchTheTables() {
		File[] files = new File("src/main/assets/dalog_data").listFiles();
		assertTrue(files.length > 0);
		for (File f : files) {
			String[] d = Text.getDalog(Integer.parseInt(f.getName().replace(".t", "")));
			assertTrue(f.getName(), d.length > 0);
			checkNames(d);
		}
		for (String[][] t : Text.TaskText) {
			checkNames(t[1]);
			checkNames(t[3]);
			checkNames(t[4]);
		}
	}

	private void checkNames(String[] lines) {
		List<String> actors = Arrays.asList(Text.ActorName);
		List<String> heroes = Arrays.asList(Text.HeroName);
		for (String line : lines) {
			covered(line);
			// The name is the text before the first UsualSign[0] separator. In an expression line
			// such as 表情：村长：惊讶&林逸：疑问, every actor:expression pair must exist, while 提示, 黑屏 and
			// lines without a separator are not checked as speakers.
			int i = line.indexOf(Text.UsualSign[0]);
			String name = i < 0 ? null : line.substring(0, i);
			if ("表情".equals(name)) {
				for (String item : TextUtil.splitString(line.substring(i + 1), "&")) {
					String[] p = TextUtil.splitString(item, Text.UsualSign[0]);
					assertTrue(line, actors.contains(p[0]) && Arrays.asList(Text.BianQingType).contains(p[1]));
				}
			} else if (name != null && !name.equals("提示") && !name.equals("黑屏")) {
				assertTrue(line, heroes.contains(name) || actors.contains(name));
			}
		}
	}
}
