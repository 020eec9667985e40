/*
 * Walks the gold purchase box from a new game. With payment off, a confirm leads to MessState 4
 * and the next tap back to 0. Only after Host.pays(true) does a confirm reach state 3, with
 * Data.Money raised by exactly 20000, after which one more tap closes the shop box.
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

/** J25 短信购买框：未付费显示失败，重试，付费后给二万金，确定关闭 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SmsBuyJobTest {
	@Test
	public void failRetryThenPay() throws Exception {
		Host h = Jobs.newGame();
		h.tap(320, 32);
		int money = Data.Money;
		h.tap(528, 310); // 获得金币
		assertEquals(2, UIScreen.getIfNumber("MessState"));
		h.frames(10); // 框里的动画播完才出文字
		h.tap(380, 360); // 确定：替身答未付
		assertEquals(4, MessBuy.MessState); // 支付失败，请重试
		h.tap(380, 360);
		assertEquals(0, MessBuy.MessState);
		Host.pays(true);
		h.tap(380, 360);
		assertTrue(h.until(() -> MessBuy.MessState == 3, 40));
		assertEquals(money + 20000, Data.Money);
		h.tap(380, 360);
		assertFalse(Game.Buy.MessShoping);
		Host.pays(false);
	}
}
