/*
 * Opens the unlock box directly, as gate 103's exit does, and checks that confirming while unpaid
 * leaves Data.isBuyOpenGate false. After Jobs.unlock, the box must no longer appear, and accepting
 * the gift at home must add 10 to both HP_BAG and MP_BAG.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J26 开启完整版：未付费不开启；付费后开启，回家园领赠品（生命药、能量药各十） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UnlockJobTest {
	@Test
	public void unlockThenGiftAtHome() throws Exception {
		Host h = Jobs.newGame();
		Game.Buy.setMessageBuy(1); // 第 103 关出口那样
		Game.CloseAllKey = true;
		h.frames(10);
		h.tap(250, 410); // 开启：替身答未付
		assertFalse(Data.isBuyOpenGate);
		h.tap(390, 410); // 取消
		Jobs.unlock(h);
		Game.Buy.setMessageBuy(1); // 已开启：不再弹框
		assertNull(UIScreen.FindUIKey("BuyGateKey"));
		h.tap(395, 32);
		h.tap(400, 160); // 返回家园
		// The gift box is polled for because it appears only once gate 114 has loaded.
		assertTrue(h.until(() -> UIScreen.FindUIKey("SaleItemKey") != null, 300));
		int hp = Data.HP_BAG, mp = Data.MP_BAG;
		h.tap(400, 360);
		assertEquals(hp + 10, Data.HP_BAG);
		assertEquals(mp + 10, Data.MP_BAG);
	}
}
