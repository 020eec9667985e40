/*
 * Plays the attack job twice in a live game, once in the trial and once after unlocking, and reads
 * the sword's durability in WeaponData[1][2]. It must still be 200 after the trial kill and below
 * 200 after the unlocked one.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J08 点攻击键出剑、连击；完整版里连击磨损武器耐久，试玩不磨损 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AttackJobTest {
	@Test
	public void combosHitAndWearTheWeaponOnlyWhenBought() throws Exception {
		Host h = Jobs.newGame();
		h.tap(635, 427); // 切换到龙渊剑
		assertTrue(h.until(() -> Data.WeaponPoint == 1, 10));
		Data.WeaponData[1][1] = -5; // 不暴击：狼妖要挨两剑，必有连击
		assertTrue(Jobs.kill(h, Game.act[1]));
		// attkillcou above zero shows that a combo was counted.
		assertTrue(Game.UM.attkillcou > 0);
		assertEquals(200, Data.WeaponData[1][2]);
		Jobs.unlock(h);
		assertTrue(Jobs.kill(h, Game.act[2]));
		assertTrue(Data.WeaponData[1][2] < 200);
	}
}
