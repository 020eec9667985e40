/*
 * Checks the pause-menu shop: the free coins pay 100 only once, a paid attack upgrade is granted
 * only when billing answers paid, and once granted tapping it again only shows the already-open
 * notice.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20 商城：付费项目替身答应才给，已开启的不再收费；本关的免费金币只领一次 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MallJobTest {
	@Test
	public void paidOnlyWhenPaidAndCoinsOnce() throws Exception {
		Host h = Jobs.newGame();
		h.tap(320, 32);
		int money = Data.Money;
		h.tap(80, 420); // ShopMoney
		h.frames(20);
		h.tap(80, 420);
		// Two taps 20 frames apart raise money by exactly 100, so the second tap pays nothing.
		assertEquals(money + 100, Data.Money);
		h.tap(272, 235); // 多倍攻击
		h.frames(10);
		h.tap(380, 360); // 确定：替身答未付
		h.tap(530, 360); // 取消
		// An unpaid confirm followed by cancel leaves WeaponAttack at 0.
		assertEquals(0, Data.WeaponAttack);
		Host.pays(true);
		h.tap(272, 235);
		h.frames(10);
		h.tap(380, 360);
		// After a paid confirm WeaponAttack is 3.
		assertEquals(3, Data.WeaponAttack);
		h.tap(380, 360); // 支付成功，确定关闭
		Host.pays(false);
		h.tap(272, 235); // 再点：只提示已开启，不开购买框
		assertNotNull(UIScreen.FindUIKey("OpenedMaxAttackKey"));
		// MessShoping false shows the purchase dialog did not open on the third tap.
		assertFalse(Game.Buy.MessShoping);
	}
}
