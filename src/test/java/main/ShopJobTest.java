/*
 * Visits three home shop NPCs by walking into them: potions add 10 HP potions for 500 gold,
 * repairing full durability only shows a notice and costs nothing, and skill uses add 10 for
 * another 500.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J18 家园的商店 NPC：走近就开店，用金币买药、绝技次数；耐久满时不收钱 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopJobTest {
	@Test
	public void buyPotionsRepairWhenFullBuySkillUses() throws Exception {
		Host h = Jobs.home();
		int money = Data.Money, hp = Data.HP_BAG, skill = Data.UseSkillTime[0];
		// Walking into actor 1 opens the BuyYao prompt; (320, 360) confirms.
		assertTrue(Jobs.fight(h, Game.act[1], 0, () -> UIScreen.FindUI("BuyYao"), 200));
		h.tap(320, 360);
		assertEquals(hp + 10, Data.HP_BAG);
		assertEquals(money - 500, Data.Money);
		assertTrue(Jobs.fight(h, Game.act[2], 0, () -> UIScreen.FindUI("BuyNaiJiu"), 200));
		h.tap(320, 360); // 耐久是满的
		assertTrue(UIScreen.FindUI("NaiJiuFull"));
		// Money is still 500 below the start, so the full-durability repair charged nothing.
		assertEquals(money - 500, Data.Money);
		h.tap(400, 360);
		assertTrue(Jobs.fight(h, Game.act[3], 0, () -> UIScreen.FindUI("BuySkill"), 200));
		h.tap(320, 360);
		assertEquals(skill + 10, Data.UseSkillTime[0]);
		// Total spent is 1000: 500 for potions and 500 for skill uses.
		assertEquals(money - 1000, Data.Money);
	}
}
