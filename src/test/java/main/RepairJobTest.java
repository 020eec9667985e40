/*
 * On the unlocked game, selects the second weapon with its durability set to 0: attack and the
 * skill key each show the repair prompt, refusing closes it with keys re-enabled, and repairing
 * resets durability to 200 for BuyItemMoney(1) gold.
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

/** J11 武器耐久用完后点攻击弹出修理框，付金币修好 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RepairJobTest {
	@Test
	public void brokenWeaponIsRepairedForGold() throws Exception {
		Host h = Jobs.newGame();
		// The rest of the test runs on the game unlocked by Jobs.unlock.
		Jobs.unlock(h);
		h.tap(635, 427); // 龙渊剑
		Data.WeaponData[1][2] = 0; // 耐久用完（代替长时间的连击）
		// The weapon switch is awaited because it may take several frames.
		assertTrue(h.until(() -> Data.WeaponPoint == 1, 10));
		h.tap(732, 420); // 攻击：不出剑，弹出修理
		assertTrue(UIScreen.FindUI("WeaponNaiJiu"));
		h.tap(480, 360); // 不修
		// CloseAllKey false shows refusing re-enabled the keys.
		assertFalse(Game.CloseAllKey);
		h.tap(747, 323); // 技能键也先要修理
		assertTrue(UIScreen.FindUI("WeaponNaiJiu"));
		int money = Data.Money;
		h.tap(320, 360); // 修理
		assertEquals(200, Data.WeaponData[1][2]);
		assertEquals(money - Data.BuyItemMoney(1), Data.Money);
		// After repair neither the prompt nor the key lock remains.
		assertFalse(UIScreen.FindUI("WeaponNaiJiu") || Game.CloseAllKey);
	}
}
