/*
 * On the unlocked game, clears gate 101, goes home, claims the gift, returns to the menu (which
 * autosaves slot 0), then relaunches and checks that unlock, money, HP potions and the gate-101
 * visit were restored and that Start goes home to gate 114.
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

/** J27 完整版自动存档，再启动后“开始游戏”继续（回家园）：进度和付费之后得的金币、药都在 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveJobTest {
	@Test
	public void autosaveThenContinue() throws Exception {
		Host h = Jobs.newGame();
		Jobs.unlock(h);
		// Unlocking alone does not create a save in slot 0.
		assertFalse(Data.isGameSave[0]);
		assertTrue(Jobs.kill(h, Game.act[1]) && Jobs.kill(h, Game.act[2]));
		assertTrue(h.until(() -> Game.DrawWin && Game.HitScreen, 200));
		h.tap(400, 240); // 结算：本关金币
		h.tap(395, 32);
		h.tap(400, 160); // 返回家园
		// The SaleItemKey prompt offers the gift at home; waiting for it shows home has loaded.
		assertTrue(h.until(() -> UIScreen.FindUIKey("SaleItemKey") != null, 300));
		h.tap(400, 360); // 领赠品：生命药、能量药
		// Money and HP potions are recorded after the gift, as the values the save must restore.
		int money = Data.Money, hp = Data.HP_BAG;
		h.tap(395, 32);
		h.tap(400, 400); // 返回菜单：自动存档
		assertTrue(Data.isGameSave[0]);
		h.pause(); // 离开游戏：窗口隐去，主循环停下
		Game.s_bGAME_PAUSED = false; // 新进程没有暂停画面
		h = Host.launch(); // 再启动：载入时读存档，同一天直接到菜单
		// Same day, so the relaunch reaches the main menu without the reward board.
		assertTrue(h.until(() -> Game.MainState == 5, 200));
		assertTrue(Data.isBuyOpenGate);
		assertEquals(money, Data.Money);
		assertEquals(hp, Data.HP_BAG);
		assertTrue(Data.GateVisit[101]); // 进度：去过第 101 关
		h.tap(400, 170); // 开始游戏：有存档，去家园
		// With a save in slot 0, Start goes to home, gate 114.
		assertTrue(h.until(() -> Game.gate == 114 && Game.MainState == 7, 300));
	}
}
