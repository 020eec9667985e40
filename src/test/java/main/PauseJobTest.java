/*
 * Simulates an incoming call: pausing sets the phone flag, and resuming clears it after two frames
 * while the game stays paused until a tap.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29 来电时暂停，回来后点一下继续 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseJobTest {
	@Test
	public void aCallPausesUntilATap() throws Exception {
		Host h = Jobs.menu();
		h.pause();
		assertTrue(Game.s_bPHONE);
		h.resume();
		// The phone flag is cleared only after frames run.
		h.frames(2);
		assertFalse(Game.s_bPHONE);
		assertTrue(Game.s_bGAME_PAUSED);
		h.tap(400, 60);
		assertFalse(Game.s_bGAME_PAUSED);
	}
}
