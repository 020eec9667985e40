package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J17 任务与碎片：村长交代击杀任务，杀够狼妖任务完成，拾起碎片弹出“获得碎片”，交任务得金币；提示框只认确定键 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuestJobTest {
	// 提示框：触摸关不掉，确定键关
	static void ok(Host h) throws Exception {
		assertTrue(h.until(() -> Game.UM.isHelpMessge, 100));
		h.tap(400, 240);
		assertTrue(Game.UM.isHelpMessge);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(Game.UM.isHelpMessge);
	}

	static void talk(Host h, Actor npc) throws Exception {
		assertTrue(Jobs.fight(h, npc, 0, () -> Game.UM.isDalog, 400));
		for (int i = 0; i < 20 && Game.UM.isDalog; i++) {
			h.tap(400, 240);
		}
	}

	@Test
	public void killTaskFragmentReward() throws Exception {
		Host h = Jobs.newGame();
		Jobs.gate102(h);
		talk(h, Game.act[2]); // 村长
		assertEquals(Task.Doing, Task.getState(1));
		ok(h); // “接受任务”
		assertTrue(Jobs.kill(h, Game.act[16]) && Jobs.kill(h, Game.act[17]));
		assertTrue(h.until(() -> Task.getState(1) == Task.End, 100));
		ok(h); // “已完成”
		assertTrue(Jobs.fight(h, Game.act[20], 0, () -> UIScreen.FindUI("HuoDeSuiPian"), 400));
		assertTrue(Data.IsGetTaskItem[1]);
		h.tap(400, 360);
		assertFalse(UIScreen.FindUI("HuoDeSuiPian"));
		int money = Data.Money;
		talk(h, Game.act[22]); // 交任务
		assertEquals(Task.Over, Task.getState(1));
		assertEquals(money + 200, Data.Money);
		ok(h); // “获得 200 金币”
	}
}
