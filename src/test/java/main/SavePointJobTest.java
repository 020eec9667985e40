/*
 * Uses the home save point with keys only: opening it enters state 18, soft-right backs out
 * without saving, saving writes slot 1, and after money is spent, loading slot 1 restores the gold
 * and the story progress value S_Data[101].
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

/** J28 存档点（只能用按键）：确定键打开存档界面，右软键不存就返回；存进第二格；再读这个存档，金币也读回 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SavePointJobTest {
	@Test
	public void saveThenLoadWithKeys() throws Exception {
		Host h = Jobs.home();
		// Slot 0 already holds the reward claim, so the 100 here is the only later gain.
		Data.AddMoney(100); // 领奖（第 0 格背包已存）之后得的金币
		int money = Data.Money;
		// Standing on the save point sets UM.KeyAction.
		assertTrue(Jobs.fight(h, Game.act[6], 0, () -> Game.UM.KeyAction, 200)); // 站上存档点：提示按 5
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(18, Game.MainState);
		h.key(KeyEvent.KEYCODE_SOFT_RIGHT); // 不存，返回
		assertEquals(7, Game.MainState);
		// Backing out must not have written slot 0.
		assertFalse(Data.isGameSave[0]);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 打开
		h.key(KeyEvent.KEYCODE_DPAD_DOWN); // 第二格
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 存进空位：确定
		// Slot 1 now holds a save and play has resumed.
		assertTrue(Data.isGameSave[1]);
		assertEquals(7, Game.MainState);
		// The 300 spent after saving must not survive the load.
		Data.SubMoney(300); // 存档之后花掉的金币
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 已有存档：存还是读
		h.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 读
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 确定
		// Loading reloads home, gate 114, within 300 frames.
		assertTrue(h.until(() -> Game.MainState == 7 && Game.gate == 114, 300));
		assertEquals(1101, Data.S_Data[101]); // 新游戏清空的剧情进度从存档读回
		assertEquals(money, Data.Money); // 这一格的金币
	}
}
