/*
 * Starting from home, unlocks the full game, accepts the gift and leaves the merchant's shop, so
 * that script 1141 asks whether to go to the world map. A touch must leave the question pending,
 * and the centre key answers it, loading gate Data.SettingWordlGate.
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

/** J31 世界地图：商人问去不去（剧情命令 26，问题 0，按键作答）；完整版的地图主角用方向键走（试玩时换成普通主角） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WorldMapJobTest {
	@Test
	public void answerYesThenWalkWithKeys() throws Exception {
		Host h = Jobs.home();
		Jobs.unlock(h);
		assertTrue(h.until(() -> UIScreen.FindUI("GetSaleItem"), 20));
		h.tap(400, 360); // 收下赠品
		Jobs.merchant(h);
		h.key(KeyEvent.KEYCODE_SOFT_RIGHT); // 离开商店
		assertTrue(h.until(() -> Game.UM.isQuestionTheAnswer, 20));
		h.tap(400, 240); // 触摸不作答
		assertTrue(Game.UM.isQuestionTheAnswer);
		h.key(KeyEvent.KEYCODE_DPAD_CENTER); // 去
		assertTrue(h.until(() -> Game.MainState == 7 && Game.gate == Data.SettingWordlGate, 300));
		Actor hero = Game.act[Game.HeroPoint];
		int x = hero.Xpos;
		// Right is held by sending raw key-down and key-up events to the activity, with 20 frames
		// between them, and the hero's Xpos must grow as a result.
		h.demo.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		h.frames(20);
		h.demo.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		h.frames(2);
		assertTrue(hero.Xpos > x);
	}
}
