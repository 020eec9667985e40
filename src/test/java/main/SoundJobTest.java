/*
 * Opens the settings page from the title menu and taps the off option, then the on option,
 * checking Game.s_bIsSound after each; it then taps the back corner and waits up to 20 steps for
 * Game.MainState to return to 5.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J05 声音开关 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundJobTest {
	@Test
	public void soundTurnsOffAndOn() throws Exception {
		Host h = Jobs.menu();
		h.tap(400, 330);
		h.tap(520, 230);
		assertFalse(Game.s_bIsSound);
		h.tap(280, 230);
		assertTrue(Game.s_bIsSound);
		h.tap(730, 440);
		assertTrue(h.until(() -> Game.MainState == 5, 20));
	}
}
