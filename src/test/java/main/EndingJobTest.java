/*
 * Runs the ending in a live game. After unlocking, gate 410 is loaded, its opening dialogue is
 * tapped through, and the closing script is started directly. The test then checks that the
 * credits scroll, ignore the title button's spot, and skip on the right soft key, and that
 * starting again from the title goes home to gate 114.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J30 通关：魔王殿的通关剧情，命令 16 放片尾字幕（状态 16，标题按钮不在上面），右软键跳过，回到标题；继续游戏回家园 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EndingJobTest {
	@Test
	public void lastScriptThenCreditsThenTitle() throws Exception {
		Host h = Jobs.newGame();
		Jobs.unlock(h); // 完整版：回标题时自动存档
		Data.InitNewGateData(410); // 选关第六关那样载入魔王殿
		assertTrue(h.until(() -> Game.gate == 410 && Game.MainState == 7 && Game.UM.isDalog, 300));
		// Taps only while a script is running, at most 20 times.
		for (int i = 0; i < 20 && Game.ScriptAction; i++) {
			h.tap(400, 240);
		}
		Game.sc.setScript(Game.act[4].Special[0]); // 妖王倒下后走进通关地带那样开始剧情
		assertTrue(h.until(() -> Game.UM.isDalog, 20));
		for (int i = 0; i < 20 && Game.MainState == 7; i++) {
			h.tap(100, 100);
		}
		assertEquals(16, Game.MainState);
		h.tap(400, 170); // 字幕上点“开始游戏”的位置：没有反应
		assertEquals(16, Game.MainState);
		int y = Game.UM.WorldMove;
		h.frames(40);
		assertTrue(Game.UM.WorldMove > y); // 字幕上移
		h.key(KeyEvent.KEYCODE_SOFT_RIGHT); // 跳过
		assertTrue(h.until(() -> Game.MainState == 5, 60));
		h.tap(400, 170); // 开始游戏：有存档，回家园，不再放字幕
		assertTrue(h.until(() -> Game.gate == 114 && Game.MainState == 7, 300));
		// Five more frames confirm the game stays in state 7 and the credits do not start again.
		h.frames(5);
		assertEquals(7, Game.MainState);
	}
}
