/*
 * Drives the main-menu exit button through its confirmation dialog: answering no leaves the
 * activity running, and the back key raises the same dialog, where answering yes finishes the
 * activity.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J06 退出：先问，“否”留在游戏里；返回键同样 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExitJobTest {
	@Test
	public void exitAsksFirst() throws Exception {
		Host h = Jobs.menu();
		h.tap(400, 410);
		h.dialog(false);
		// isFinishing is read right after the negative answer, so a "no" that still closed the
		// activity fails here.
		assertFalse(h.demo.get().isFinishing());
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
		h.dialog(true);
		assertTrue(h.demo.get().isFinishing());
	}
}
