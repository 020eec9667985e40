/*
 * Drives the death flow in a running game. The hero is cut to five hit points with no potions and
 * left for the enemy to finish. The test then checks the free stand-up in the trial. After
 * unlocking it checks the revive offer three ways: an unpaid attempt, a paid retry, and a refusal
 * that sends the hero home to gate 114 at full health.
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

/** J14 主角倒下：试玩免费站起；完整版弹出复活购买框，付费原地复活，或者放弃回家园 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DieJobTest {
	// 药吃光、只剩一口血，让狼妖咬倒
	static void die(Host h) throws Exception {
		// Removing every item 104 keeps the automatic potion from saving the hero.
		Data.setSearchSubHeroBag(104, Data.getHEROBAG_NUM(104), -1);
		Data.SubHP(0, Data.getHeroHPing(0) - 5);
		assertTrue(h.until(() -> Game.act[Game.HeroPoint].State == 22, 500));
	}

	@Test
	public void dieThenReviveOrGoHome() throws Exception {
		Host h = Jobs.newGame();
		Actor hero = Game.act[Game.HeroPoint];
		die(h);
		assertTrue(h.until(() -> hero.State == 0, 60)); // 试玩：回满血站起来
		assertEquals(Data.getMaxHP(0), Data.getHeroHPing(0));
		Jobs.unlock(h);
		die(h);
		assertTrue(h.until(() -> UIScreen.FindUI("MessBuyUI"), 60));
		h.frames(10);
		h.tap(380, 360); // 复活：计费没付成
		// After the unpaid attempt MessState reaches 4 and hit points stay at 0.
		assertTrue(h.until(() -> MessBuy.MessState == 4, 60));
		assertEquals(0, Data.getHeroHPing(0));
		h.tap(380, 360); // 重试，这回付款
		// pays is switched on between the two taps, so only the second tap sees a paid result.
		Host.pays(true);
		h.tap(380, 360);
		assertTrue(h.until(() -> Data.getHeroHPing(0) == Data.getMaxHP(0), 60));
		Host.pays(false);
		h.tap(380, 360); // 关掉
		assertTrue(h.until(() -> hero.State == 0 && !Game.CloseAllKey, 60));
		die(h);
		assertTrue(h.until(() -> UIScreen.FindUI("MessBuyUI"), 60));
		h.frames(10);
		h.tap(530, 360); // 不复活：回家园
		assertTrue(h.until(() -> Game.MainState == 7 && Game.gate == 114, 300));
		assertEquals(Data.getMaxHP(0), Data.getHeroHPing(0));
	}
}
