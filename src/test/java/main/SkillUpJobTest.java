/*
 * From the in-game menu's skill tab, upgrades skill two once for BuyItemMoney(2) gold, leaving
 * skill one at level 1. A second try without enough gold keeps the level and shows the BuyNO
 * prompt.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J22 技能页：花金币给所选技能升级，金币不够时弹出买金币 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SkillUpJobTest {
	@Test
	public void upgradeCostsGold() throws Exception {
		Host h = Jobs.newGame();
		h.tap(320, 32);
		h.tap(605, 37); // 技能
		h.tap(190, 177); // 技能二
		int money = Data.Money;
		h.tap(610, 325); // 升级
		// Skill two goes from level 1 to 2; skill one stays 1.
		assertEquals(2, Data.SuperSkillLv[1]);
		assertEquals(1, Data.SuperSkillLv[0]);
		assertEquals(money - Data.BuyItemMoney(2), Data.Money);
		h.tap(610, 325); // 剩下的不够再升
		assertEquals(2, Data.SuperSkillLv[1]);
		// BuyNO being present shows the failed upgrade opened the gold purchase prompt.
		assertNotNull(UIScreen.FindUIKey("BuyNO"));
	}
}
