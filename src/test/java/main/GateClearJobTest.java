/*
 * Clears gate 101, claiming its reward through the settlement tap and walking into the exit to
 * reach gate 102. It then loads gate 103 directly, clears it, and at its exit refuses the paid
 * unlock, leaving the purchase flag and the gate-open table unchanged.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J15 过关：结算界面点一下领本关金币，走进出口到下一关；第 103 关出口是付费墙，不付费什么也不开启 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GateClearJobTest {
	@Test
	public void rewardDoorNextGateThenPaywall() throws Exception {
		Host h = Jobs.newGame();
		assertTrue(Jobs.kill(h, Game.act[1]) && Jobs.kill(h, Game.act[2]));
		assertTrue(h.until(() -> Game.DrawWin && Game.HitScreen, 200));
		// The expected total is taken before the tap, so a reward paid twice or not at all both
		// fail the next assert.
		int money = Data.Money + Data.GetGateMoney(101);
		h.tap(400, 240);
		assertEquals(money, Data.Money);
		// Reach 0 makes Jobs.fight walk into exit actor 4 until the state leaves 7, which happens
		// while the next gate loads.
		assertTrue(Jobs.fight(h, Game.act[4], 0, () -> Game.MainState != 7, 300));
		assertTrue(h.until(() -> Game.MainState == 7 && Game.gate == 102, 300));
		Data.InitNewGateData(103); // 不走第 102 关：像选关那样载入第 103 关
		assertTrue(h.until(() -> Game.gate == 103 && Game.MainState == 7 && Game.UM.isDalog, 300));
		// The 20-tap bound makes a stuck script fail on a later assert instead of looping forever.
		for (int i = 0; i < 20 && Game.ScriptAction; i++) {
			h.tap(400, 240);
		}
		assertTrue(Jobs.kill(h, Game.act[1]));
		// Taps go to (100, 100), away from the settlement area at the centre, until the settlement
		// is both drawn and accepting a tap.
		for (int i = 0; i < 100 && !(Game.DrawWin && Game.HitScreen); i++) {
			h.tap(100, 100); // 过关对话
		}
		h.tap(400, 240);
		assertTrue(Jobs.fight(h, Game.act[3], 0, () -> UIScreen.FindUI("OpenGate"), 300));
		// Ten frames let the OpenGate dialog finish opening so the next two taps land on its
		// buttons.
		h.frames(10);
		h.tap(250, 410); // 开启：计费替身答未付
		h.tap(390, 410); // 取消
		assertFalse(Data.isBuyOpenGate);
		// Of the six entries only the first is open, so refusing payment opened nothing after gate
		// 103.
		assertArrayEquals(new boolean[] { true, false, false, false, false, false }, Data.OpenNewGate);
	}
}
