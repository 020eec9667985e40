/*
 * Opens the system menu (MainState 9) from a new game and checks its three exits in turn: resume
 * returns to state 7, going home loads gate 114 with no script running, and returning to the title
 * gives state 5 without marking save slot 0.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23 系统菜单：继续游戏、返回家园、返回菜单；试玩版不存档 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SystemMenuJobTest {
	@Test
	public void resumeHomeTitle() throws Exception {
		Host h = Jobs.newGame();
		h.tap(395, 32); // SystemMenuKey
		assertEquals(9, Game.MainState);
		h.tap(400, 80); // 继续游戏
		assertEquals(7, Game.MainState);
		h.tap(395, 32);
		h.tap(400, 160); // 返回家园
		assertTrue(h.until(() -> Game.gate == 114 && Game.MainState == 7 && !Game.ScriptAction, 300));
		h.tap(395, 32);
		h.tap(400, 400); // 返回菜单
		assertEquals(5, Game.MainState);
		assertFalse(Data.isGameSave[0]);
	}
}
