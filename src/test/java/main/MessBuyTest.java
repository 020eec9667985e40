/*
 * Exercises the billing flow directly through Game.Buy without touching the screen. buy opens a
 * purchase, presses yes, lets the main looper deliver the billing reply and runs one frame, then
 * returns MessBuy.MessState. The tests read 4 as unpaid, 3 as paid and granted, and 1 as a
 * one-time item already owned.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.zenvevel.game.ttbj.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 计费规则：经 MessBuy，像游戏那样按“是”，再每帧查询计费结果 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MessBuyTest {
	// 启动并载入游戏（载入约 60 帧）
	@Before
	public void start() throws Exception {
		Host.launch();
		// Ten seconds of looper time let loading finish before any purchase is opened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	@After
	public void unpaid() throws Exception {
		// @After runs even when a test fails, so billing is always returned to unpaid here.
		Host.pays(false);
	}

	// 计费替身只答应测试自己设的付款
	// 打开购买点，按“是”，计费在主线程答复后跑一帧
	private static int buy(int id) {
		Game.Buy.setMessageBuy(id);
		// IsShowWord is set as when the purchase text is shown, before YesKey is pressed.
		Game.IsShowWord = true;
		Game.Buy.YesKey();
		// The billing reply is posted to the main looper; idling delivers it before Buying reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		Game.Buy.Buying();
		return MessBuy.MessState;
	}

	@Test
	public void unpaidGrantsNothing() {
		int money = Data.Money;
		assertEquals(4, buy(2));
		assertEquals(money, Data.Money);
	}

	@Test
	public void paidGrantsAndNextPurchaseIsChargedAgain() throws Exception {
		int money = Data.Money;
		Host.pays(true);
		assertEquals(3, buy(2));
		// Purchase 2 grants 20000 gold each time it is paid.
		assertEquals(money + 20000, Data.Money);
		// Exit closes the finished purchase so the next buy starts from a fresh dialog.
		Game.Buy.Exit();
		Host.pays(false);
		assertEquals(4, buy(2));
		assertEquals(money + 20000, Data.Money);
	}

	@Test
	public void oneTimeItemBoughtSaysSoAndChargesNothing() throws Exception {
		Host.pays(true);
		assertEquals(3, buy(3));
		Game.Buy.Exit();
		Host.pays(false);
		// After purchase 3 is owned, a second attempt returns 1 even with billing answering
		// unpaid.
		assertEquals(1, buy(3));
	}
}
