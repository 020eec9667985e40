/*
 * With no save in slot 0, Start shows the intro text (state 4), whose button moves through state 2
 * into play (state 7) on gate 101, with the main HUD shown and the opening dialogue appearing.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Demo;
import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J03 没有存档时“开始游戏”：开场文字，载入第 101 关，开场对话（有存档回家园见 SaveJobTest） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NewGameJobTest {
	@Test
	public void introFilmThenGate101() throws Exception {
		Host h = Jobs.menu();
		assertFalse(Data.isGameSave[0]);
		h.tap(400, 170);
		assertEquals(4, Game.MainState);
		// The intro shows the first line of dialog 63.
		assertEquals(Text.getDalog(63)[0], Demo.game.CGText);
		h.tap(400, 240); // CGbutton
		// State 2 must appear within 20 frames of the intro button, before play starts.
		assertTrue(h.until(() -> Game.MainState == 2, 20));
		assertTrue(h.until(() -> Game.MainState == 7, 200));
		assertEquals(101, Game.gate);
		assertTrue(UIScreen.FindUI("GameMainUI"));
		assertTrue(h.until(() -> Game.UM.isDalog, 40));
	}
}
