/*
 * Checks that, during the trial, the switch key cycles the hero's Type through 36, 35 and back to
 * 0. After Jobs.unlock, reaching the unbought form must open BuyWeaponSecond, and declining must
 * return the hero to Type 0.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10 教学开放后点“切换”换武器形态：玄天剑 → 龙渊剑 → 屠魔剑（试玩免费，完整版要买）→ 玄天剑 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SwitchJobTest {
	@Test
	public void switchCyclesForms() throws Exception {
		Host h = Jobs.newGame();
		assertTrue(Data.OpenTeachKey[1]); // 开场剧情的命令 63
		Actor hero = Game.act[Game.HeroPoint];
		for (int type : new int[] { 36, 35, 0 }) {
			h.frames(3);
			h.tap(635, 427);
			assertEquals(type, hero.Type);
		}
		// A full cycle of three taps leaves WeaponPoint back at 0.
		assertEquals(0, Data.WeaponPoint);
		Jobs.unlock(h);
		h.tap(635, 427);
		h.tap(635, 427); // 完整版没买屠魔剑：弹出购买
		assertTrue(UIScreen.FindUI("BuyWeaponSecond"));
		h.tap(480, 360); // 不买：回到玄天剑
		assertEquals(0, hero.Type);
		assertTrue(!Game.CloseAllKey);
	}
}
