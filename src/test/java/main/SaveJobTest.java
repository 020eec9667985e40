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

/** J27 完整版自动存档，下次启动读档后“开始游戏”继续（回家园） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveJobTest {
	@Test
	public void autosaveThenContinue() throws Exception {
		Host h = Jobs.newGame();
		Jobs.unlock(h);
		assertFalse(Data.isGameSave[0]);
		int money = Data.Money;
		h.tap(395, 32);
		h.tap(400, 400); // 返回菜单：自动存档
		assertTrue(Data.isGameSave[0]);
		// 下次启动时载入那样：新游戏数值，再读存档
		Data.isBuyOpenGate = false;
		Demo.game.newGame();
		Data.loadGame(0);
		assertTrue(Data.isBuyOpenGate);
		assertEquals(money, Data.Money);
		assertTrue(Data.GateVisit[101]); // 进度：去过第 101 关
		h.tap(400, 170); // 开始游戏：有存档，去家园
		assertTrue(h.until(() -> Game.gate == 114 && Game.MainState == 7, 300));
	}
}
