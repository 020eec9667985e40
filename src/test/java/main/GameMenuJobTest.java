/*
 * Opens the in-game menu with the pause button and walks its tabs, which
 * UIScreen.getIfNumber("Menu") reports as 0, 1 and 2. It then leaves with the return button and
 * presses pause again, which only reaches state 17 if the play screen's controls came back.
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

/** J19 游戏中菜单：暂停键打开，看任务页与主角页，返回接着玩 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameMenuJobTest {
	@Test
	public void tabsThenBackToPlay() throws Exception {
		Host h = Jobs.newGame();
		h.tap(320, 32); // Pause：先到商城页
		// State 17 is the menu reached from play; state 7 is play itself, as the return check
		// below shows.
		assertEquals(17, Game.MainState);
		assertEquals(0, UIScreen.getIfNumber("Menu"));
		h.tap(165, 37); // 任务
		assertEquals(1, UIScreen.getIfNumber("Menu"));
		assertFalse(UIScreen.FindUIKey("UI58").isVisible()); // 不在家园
		h.tap(275, 37); // 主角：拿玄天剑的样子
		assertEquals(2, UIScreen.getIfNumber("Menu"));
		// Hero and Hero2 are checked together so exactly one hero picture is visible on the hero
		// tab.
		assertTrue(UIScreen.FindUIKey("Hero").isVisible());
		assertFalse(UIScreen.FindUIKey("Hero2").isVisible());
		h.tap(730, 440); // 返回
		assertEquals(7, Game.MainState);
		h.tap(320, 32); // 界面回来了，暂停键又能用
		assertEquals(17, Game.MainState);
	}
}
