/*
 * Tests the save system and its neighbours. Hero bag and game progress are saved and loaded
 * separately, a missing slot loads nothing, gates open in order through their exit doors, clear
 * time and grade set the gold, and the daily reward moves with the calendar date. setUp resets the
 * shared static game state so each test starts from a fresh game.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.api.LayerTest;
import android.api.midlet.MIDlet;
import android.api.rms.RecordStore;

import com.zenvevel.game.ttbj.Host;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// 存档、每日奖励、关卡进度、过关结算
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DataSaveTest {
	@Before
	public void setUp() {
		// Gives the layer a live MIDlet before any record store is touched.
		MIDlet.Midlet = Robolectric.buildActivity(LayerTest.TestMidlet.class).setup().get();
		Game.Buy = new MessBuy();
		Task.TaskData = new int[12];
		Task.KillEnemy = new short[][] { { 7, 3 } };
		Data.isBuyOpenGate = false;
		Data.WeaponAttack = 0;
		Data.newAllData();
	}

	@Test
	public void saveThenLoadIntoAFreshGameGivesItAllBack() {
		// Level starts at 1 and item 104 at 3, so after a reload the test expects level 5 and a
		// count of 10.
		Data.AddHeroLv(0, 4);
		Data.setHEROBAG_ADD(104, 7);
		Data.Money = 4321;
		Data.OpenNewGate[2] = true;
		Data.IsGetTaskItem[1] = true;
		Data.setS_DataID(201, 1201);
		Task.KillEnemy[0][1] = 1;
		// 3,725,000 ms is 1 h 2 min 5 s, which loading splits into PlayHour, PlayMinute and
		// PlaySeconds.
		Data.PlayTime = 3725000;
		Game.gate = 201;
		Data.isBuyOpenGate = true; // MessBuy 付费成功之后
		Data.WeaponAttack = 3;
		Data.saveHeroBag(0);
		Data.saveGame(0);

		Data.isBuyOpenGate = false; // 重新启动
		Data.WeaponAttack = 0;
		Data.newAllData();
		// These values differ from the saved ones, so the asserts below prove the saved values
		// came from storage.
		Task.KillEnemy[0][1] = 3;
		Game.gate = 101;
		Data.loadHeroBag(0);
		assertTrue(Data.isBuyOpenGate);
		assertEquals(3, Data.WeaponAttack);
		assertEquals(5, Data.getHeroLV(0));
		assertEquals(10, Data.getHEROBAG_NUM(104));
		assertEquals(10, Data.HP_BAG);
		assertEquals(4321, Data.Money);
		assertFalse(Data.OpenNewGate[2]); // 进度在另一个存档里
		Data.loadGame(0);
		assertEquals(201, Game.gate);
		assertTrue(Data.OpenNewGate[2]);
		assertTrue(Data.IsGetTaskItem[1]);
		assertEquals(1201, Data.GetGameGate(201));
		assertEquals(1, Task.KillEnemy[0][1]);
		assertTrue(Data.isGameSave(0));
		assertEquals(1, Data.PlayHour[0]);
		assertEquals(2, Data.PlayMinute[0]);
		assertEquals(5, Data.PlaySeconds[0]);
	}

	@Test
	public void aMissingOrDeletedSlotLoadsNothing() throws Exception {
		Game.gate = 101;
		Data.loadGame(1);
		assertFalse(Data.isGameSave(1));
		Game.gate = 114;
		Data.saveGame(1);
		assertTrue(Data.isGameSave[1]);
		RecordStore.deleteRecordStore(Data.SaveName + "-ID=" + 1); // 同 Game.Record 的删除
		Game.gate = 101;
		Data.loadGame(1);
		// With the slot deleted, loadGame leaves the gate at 101 and the slot reads as unsaved.
		assertEquals(101, Game.gate);
		assertFalse(Data.isGameSave(1));
	}

	@Test
	public void gatesOpenOneAfterAnotherThroughTheirExitDoors() {
		assertFalse(Data.OpenNewGate[1]);
		assertFalse(Data.CheckOpenAllGate());
		assertEquals(0, Data.OpenGateAI1(103)); // 试玩关卡不开新关
		assertFalse(Data.IsBossGate(103));
		assertFalse(Data.IsBossGate(115));
		for (int i = 0; i < 6; i++) {
			// The six exit-door gates are walked in order. Each must already be open when reached,
			// and opening the next one through OpenGateAI1 chains them.
			int gate = Data.GateDoor[i];
			assertTrue(Data.OpenNewGate[i]);
			if (i > 0) {
				assertEquals(i, Data.OpenGateAI0(gate)); // 首领关卡各要一块碎片
			}
			Data.OpenNewGate[Data.OpenGateAI1(gate)] = true; // 已购买时走出出口
		}
		assertTrue(Data.CheckOpenAllGate());
	}

	@Test
	public void theClearTimeStopsAtTheResultAndSetsGradeAndGold() {
		Data.InitGateRewardData();
		Data.setPassStartTime();
		Data.PassStartTime -= 65000; // 已打了 65 秒
		Data.HeroBeHitTimes = 5;
		Data.setPassOverTime(false);
		// 65 seconds reads back as 0 h 1 min 5 s.
		assertEquals(0, Data.playhour);
		assertEquals(1, Data.playminute);
		assertEquals(5, Data.playseconds);
		// With 5 hits taken the grade is 84 of 100, and gate 103's gold scales by it: 130 × 84 /
		// 100 = 109.
		assertEquals(84, Data.GateDgrees());
		assertEquals(130 * 84 / 100, Data.GetGateMoney(103));
		Data.setPassStartTime(); // 结算后不再计时
		// A second call after the result zeroes the start time rather than starting a new count.
		assertEquals(0, Data.PassStartTime);
		Data.HeroBeHitTimes = 80;
		// With 80 hits taken the grade is 0.
		assertEquals(0, Data.GateDgrees());
		Data.InitGateRewardData(); // 下一关重新开始
		// After InitGateRewardData the grade reads 100 again, and the next setPassStartTime starts
		// timing.
		assertEquals(100, Data.GateDgrees());
		Data.setPassStartTime();
		assertTrue(Data.PassStartTime != 0);
	}

	// 上次领奖在 daysAgo 天前、领的是第 slot 个；然后照启动的顺序读记录、看日期
	private void start(int daysAgo, int slot) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysAgo);
		// Calendar months count from zero, hence the +1 on the next line.
		Game.RecordDate = c.get(Calendar.DATE);
		Game.RecordMonth = c.get(Calendar.MONTH) + 1;
		Game.RecordYear = c.get(Calendar.YEAR);
		Game.SelectReward = slot;
		Arrays.fill(Game.RecordReward, 0, slot + 1, true);
		Game.IsSaveReward = true;
		// The reward record is written, then the in-memory fields are cleared so loadGameReward
		// must restore them from storage.
		Data.saveGameReward(0);
		Game.RecordDate = Game.SelectReward = 0;
		Game.IsSaveReward = false;
		Arrays.fill(Game.RecordReward, false);
		Game.MainState = 6;
		Data.loadGameReward(0);
		Game.GetSystemTime();
	}

	@Test
	public void theDailyRewardAdvancesDayByDay() throws Exception {
		Game.RecordDate = Game.SelectReward = 0;
		Game.IsSaveReward = false;
		Arrays.fill(Game.RecordReward, false);
		Host h = Host.launch();
		// A fresh launch gets up to 300 frames to reach main state 22.
		for (int i = 0; i < 300 && Game.MainState != 22; i++) {
			h.frames(1);
		}
		assertEquals(0, Game.SelectReward); // 第一天
		assertEquals(22, Game.MainState);
		// Slot 0 claimed yesterday: today must offer slot 1.
		start(1, 0);
		assertEquals(1, Game.SelectReward); // 第二天
		assertEquals(22, Game.MainState);
		start(0, 2);
		assertEquals(5, Game.MainState); // 同一天再启动：直接到菜单
		assertEquals(2, Game.SelectReward);
		// A three-day gap resets to slot 0 and clears the earlier claimed flags.
		start(3, 2);
		assertEquals(0, Game.SelectReward); // 中断了：从头开始
		assertFalse(Game.RecordReward[2]);
		assertEquals(22, Game.MainState);
	}
}
