/*
 * Opens the weapons page twice. In the trial the 屠魔剑 slot shows HuoDe; after Jobs.unlock it shows
 * KaiQi, and an unpaid confirm leaves Data.GetToMo false. With payment switched on, a retry and a
 * confirm set GetToMo and swap KaiQi for HuoDe; payment is switched off again at the end.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J21 武器页：试玩时屠魔剑显示已得；完整版要开启，付费后才得到 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WeaponsJobTest {
	@Test
	public void tuMoIsPaidInTheFullGame() throws Exception {
		Host h = Jobs.newGame();
		h.tap(320, 32);
		h.tap(495, 37); // 武器
		h.tap(190, 237); // 屠魔剑
		assertTrue(UIScreen.FindUIKey("HuoDe").isVisible());
		h.tap(730, 440);
		Jobs.unlock(h);
		h.tap(320, 32);
		h.tap(495, 37);
		h.tap(190, 237);
		assertTrue(UIScreen.FindUIKey("KaiQi").isVisible());
		h.tap(500, 278); // 开启
		h.frames(10);
		h.tap(380, 360); // 替身答未付
		assertFalse(Data.GetToMo);
		Host.pays(true);
		h.tap(380, 360); // 重试
		h.tap(380, 360);
		assertTrue(Data.GetToMo);
		assertTrue(UIScreen.FindUIKey("HuoDe").isVisible());
		assertFalse(UIScreen.FindUIKey("KaiQi").isVisible());
		Host.pays(false);
	}
}
