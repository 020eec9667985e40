/*
 * From home, walks into the gate-select door, checks that a later gate is locked in the trial,
 * returns home, then re-enters and picks the first gate, which restarts the trial.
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

/** J24 家园选关：走进选关门，试玩时后面的关卡锁着，返回家园；第一关重开试玩 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GateMenuJobTest {
	@Test
	public void lockedGateThenBackThenFirstGate() throws Exception {
		Host h = Jobs.home();
		Actor door = Game.act[4];
		// State 23 is the gate-select screen the door opens; reach 0 walks the hero straight into
		// door actor 4.
		assertTrue(Jobs.fight(h, door, 0, () -> Game.MainState == 23, 200));
		h.tap(600, 178); // Gate3：未开启
		assertTrue(UIScreen.FindUI("NoOpenGate"));
		h.tap(400, 360);
		assertFalse(UIScreen.FindUI("NoOpenGate"));
		// Dismissing the locked-gate notice must leave the hero at home, gate 114.
		assertEquals(114, Game.gate);
		h.tap(730, 440); // 返回家园，站在门下方
		assertEquals(7, Game.MainState);
		// Y is stored with 8 fractional bits, so the shift gives pixels; 573 puts the hero below
		// the door, so returning does not reopen gate select at once.
		assertEquals(573, Game.act[Game.HeroPoint].Ypos >> 8);
		assertTrue(Jobs.fight(h, door, 0, () -> Game.MainState == 23, 200));
		h.tap(238, 178); // Gate1：试玩从头开始
		// State 4 is the same intro state that the new-game start enters in NewGameJobTest.
		assertTrue(h.until(() -> Game.MainState == 4, 20));
	}
}
