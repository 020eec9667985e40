/*
 * Checks skill limits: in the trial skill one does not use up its count and skill two cannot start
 * while skill one plays; after unlocking, skill two counts down from 3 to 0 and a fourth press
 * shows the SkillTimes purchase prompt.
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

/** J09 终极技能：试玩不限次数；完整版用完次数后弹出“技能次数”购买框 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SkillJobTest {
	@Test
	public void skillsUseUpTheirTimes() throws Exception {
		Host h = Jobs.newGame();
		Actor hero = Game.act[Game.HeroPoint];
		h.tap(747, 323); // 技能一
		assertTrue(Game.PlaySuperSkill1);
		h.tap(657, 333); // 放着技能一时点技能二：不放
		assertFalse(Game.PlaySuperSkill2);
		assertTrue(h.until(() -> !Game.PlaySuperSkill1 && hero.State == 0, 100));
		// UseSkillTime[0] is still 3 after a cast, so the trial does not consume uses.
		assertEquals(3, Data.UseSkillTime[0]);
		Jobs.unlock(h);
		for (int i = 2; i >= 0; i--) {
			h.tap(657, 333);
			// Each press takes one use immediately: 2, 1, then 0.
			assertEquals(i, Data.UseSkillTime[1]);
			assertTrue(h.until(() -> !Game.PlaySuperSkill2 && hero.State == 0, 100));
		}
		h.tap(657, 333);
		assertTrue(UIScreen.FindUI("SkillTimes"));
		h.tap(480, 360); // 不买
		// Refusing closes the prompt with keys re-enabled.
		assertFalse(UIScreen.FindUI("SkillTimes") || Game.CloseAllKey);
	}
}
