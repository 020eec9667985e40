/*
 * Runs the quest chain on gate 102 (accept the kill quest, kill wolves, hand it in for 200 gold)
 * and then the fragment ending on gate 301: with four pieces preset, killing the boss and picking
 * up the fifth shows the fragment and completion prompts before the exit opens. ok and talk are
 * its two helpers.
 */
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

/** J17 任务与碎片：村长交代击杀任务，杀够狼妖任务完成，交任务得金币；首领关卡拾起碎片弹出“获得碎片”，开出口，集齐弹出“集齐”；提示框只认确定键 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuestJobTest {
	// 提示框：触摸关不掉，确定键关
	static void ok(Host h) throws Exception {
		// ok first waits up to 100 frames for a notice, then shows a tap leaves it open and the
		// centre key closes it.
		assertTrue(h.until(() -> Game.UM.isHelpMessge, 100));
		h.tap(400, 240);
		assertTrue(Game.UM.isHelpMessge);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(Game.UM.isHelpMessge);
	}

	/**
	 * Walks into npc until dialogue opens, then taps through it, capped at 20 taps.
	 */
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
		// Talking to the chief moves quest 1 to Doing.
		assertEquals(Task.Doing, Task.getState(1));
		ok(h); // “接受任务”
		// Quest 2 ends at once, since this collection quest needs no items.
		Task.setBeganDalogOver(2); // 击杀任务未完时接下不需物品的收集任务：它当即完成
		assertEquals(Task.End, Task.getState(2));
		// Up to five centre presses clear whatever notices the quest change raised.
		for (int i = 0; i < 5 && Game.UM.isHelpMessge; i++) {
			h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		assertTrue(Jobs.kill(h, Game.act[16]) && Jobs.kill(h, Game.act[17]));
		// Once the two wolves in slots 16 and 17 die, quest 1 reaches End within 100 frames.
		assertTrue(h.until(() -> Task.getState(1) == Task.End, 100));
		ok(h); // “已完成”
		int money = Data.Money;
		talk(h, Game.act[21]); // 交任务
		// Handing in moves quest 1 from End to Over and pays exactly 200.
		assertEquals(Task.Over, Task.getState(1));
		assertEquals(money + 200, Data.Money);
		ok(h); // “获得 200 金币”
		// 首领关卡：打倒首领，过关剧情让碎片现身；拾起前出口不开，拾起后开；五块集齐弹出“集齐”
		for (int i : new int[] { 0, 2, 3, 4 }) {
			// With indices 0, 2, 3 and 4 set, picking up index 1 completes the set.
			Data.IsGetTaskItem[i] = true; // 另外四块已在别的首领关卡拾得
		}
		// Loads gate 301 directly, without walking there.
		Data.InitNewGateData(301);
		assertTrue(h.until(() -> Game.gate == 301 && Game.MainState == 7, 300));
		assertTrue(Jobs.kill(h, Game.act[1]));
		assertTrue(h.until(() -> Game.DrawWin && Game.HitScreen, 200));
		h.tap(400, 240);
		h.frames(20);
		// The exit, actor 4, is still closed (State 0) before the fragment is picked up.
		assertEquals(0, Game.act[4].State);
		assertTrue(Jobs.fight(h, Game.act[2], 0, () -> UIScreen.FindUI("HuoDeSuiPian"), 400));
		assertTrue(Data.IsGetTaskItem[1]);
		// The fragment and completion prompts close with a tap at (400, 360), unlike the key-only
		// notices in ok.
		h.tap(400, 360);
		assertFalse(UIScreen.FindUI("HuoDeSuiPian"));
		assertTrue(h.until(() -> UIScreen.FindUI("TaskFinish"), 10));
		h.tap(400, 360);
		assertFalse(UIScreen.FindUI("TaskFinish"));
		// The exit opens (State 1) within 20 frames of closing the completion prompt.
		assertTrue(h.until(() -> Game.act[4].State == 1, 20));
	}
}
