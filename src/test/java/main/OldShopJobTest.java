/*
 * Shops at the home merchant using keys only: buys three of the first listed item, paying three
 * times its buy price, dismisses the gain notice, switches to the sell page and sells one from bag
 * slot (1, 0) for its sell price, then leaves back to play.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J32 商人的旧商店（对话类型 7，状态 14，只能用按键）：选货、定数量、结算；翻到卖出页卖一件，再离开 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OldShopJobTest {
	@Test
	public void buyThreeSellOneWithKeysThenLeave() throws Exception {
		Host h = Jobs.home();
		Jobs.merchant(h);
		// CopyList[0] is the first item in the merchant's list; the buy keys below choose it.
		short id = Game.CopyList[0];
		int money = Data.Money, n = Data.getHEROBAG_NUM(id);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 进货单
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 第一件
		h.key(KeyEvent.KEYCODE_DPAD_UP);
		// Two up presses raise the quantity from 1 to 3.
		h.key(KeyEvent.KEYCODE_DPAD_UP); // 数量 3
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 结算：确定
		assertEquals(money - 3 * Data.getResBuyMoney(id), Data.Money);
		assertEquals(n + 3, Data.getHEROBAG_NUM(id));
		assertTrue(Game.UM.isHelpMessge); // “获得……”
		h.frames(4); // 提示框展开后才收键
		// Only the centre key closes the notice; it is pressed after the 4 frames above.
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(Game.UM.isHelpMessge);
		h.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		h.key(KeyEvent.KEYCODE_DPAD_RIGHT); // 卖出页：背包里的药和数量
		short sell = Data.getBAG_ID(1, 0);
		int gold = Data.Money, left = Data.getBAG_NUM(1, 0);
		for (int i = 0; i < 4; i++) {
			// Four centre presses choose the first slot, keep quantity 1, open settlement and
			// confirm it.
			h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 第一格，数量 1，结算：确定
		}
		assertEquals(gold + Data.getResSellMoney(sell), Data.Money);
		assertEquals(left - 1, Data.getBAG_NUM(1, 0));
		h.frames(4);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		h.key(KeyEvent.KEYCODE_SOFT_RIGHT);
		// The first soft-right backs out of the sell page and the second leaves the shop.
		h.key(KeyEvent.KEYCODE_SOFT_RIGHT); // 离开
		assertEquals(7, Game.MainState);
	}
}
