/*
 * Opens help from the main menu, state 11, and closes it with the return button back to the main
 * menu, state 5.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J04 帮助 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HelpJobTest {
	@Test
	public void helpOpensAndCloses() throws Exception {
		Host h = Jobs.menu();
		h.tap(400, 250);
		assertEquals(11, Game.MainState);
		h.tap(730, 440);
		// Closing is checked with until because the return to state 5 may take several frames.
		assertTrue(h.until(() -> Game.MainState == 5, 20));
	}
}
