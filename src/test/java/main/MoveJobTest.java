/*
 * Walks the hero with the on-screen pad: holding right changes State to 1 and moves it, releasing
 * returns State to 0, and up and down-left move on both axes. It then lays the view out at twice
 * the canvas size and checks that the small pad circle still follows the finger.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J07 用左下方的虚拟方向键走动主角，松手站住 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MoveJobTest {
	@Test
	public void padWalksTheHero() throws Exception {
		Host h = Jobs.newGame();
		Actor hero = Game.act[Game.HeroPoint];
		int x = hero.Xpos, y = hero.Ypos;
		h.tap(400, 240); // 空处：不动
		assertEquals(x, hero.Xpos);
		h.touch(MotionEvent.ACTION_DOWN, 250, 386); // 右
		h.frames(10);
		assertEquals(1, hero.State);
		// Positions carry 8 fractional bits, so 256 * 40 means more than 40 pixels in 10 frames.
		assertTrue(hero.Xpos > x + 256 * 40);
		h.touch(MotionEvent.ACTION_UP, 250, 386);
		h.frames(2);
		// Two frames after release are enough for State to return to 0.
		assertEquals(0, hero.State);
		h.touch(MotionEvent.ACTION_DOWN, 94, 300); // 上
		h.frames(6);
		h.touch(MotionEvent.ACTION_UP, 94, 300);
		// Y falls when moving up, so up must take at least 10 pixels off Ypos.
		assertTrue(hero.Ypos < y - 256 * 10);
		x = hero.Xpos;
		y = hero.Ypos;
		h.touch(MotionEvent.ACTION_DOWN, 40, 450); // 左下
		h.frames(6);
		h.touch(MotionEvent.ACTION_UP, 40, 450);
		assertTrue(hero.Xpos < x && hero.Ypos > y);
		// 屏幕不是 800×480 时（画布放大一倍），摇杆的小圆同样跟着手指走
		h.view().layout(0, 0, 1600, 960);
		h.touch(MotionEvent.ACTION_DOWN, 250, 386); // 右
		// A press on the right pad point puts the small circle on the pad's right edge, RolockerX
		// + RolockerR, within 1 unit.
		assertEquals(AndroidTouch.RolockerX + AndroidTouch.RolockerR, AndroidTouch.SmallRolockerX, 1);
		assertEquals(AndroidTouch.RolockerY, AndroidTouch.SmallRolockerY, 1);
		h.touch(MotionEvent.ACTION_UP, 250, 386);
	}
}
