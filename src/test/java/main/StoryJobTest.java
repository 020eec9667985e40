/*
 * Starts gate 101 from the menu and taps through dialog 1010, recording each DalogCount seen, so a
 * skipped line leaves a false slot. OpenTeachKey[0] may only turn on after the dialog closes and
 * the script ends. The test then goes home and back, and checks that the opening is not replayed.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J16 剧情：开场脚本停在对话上，点一下翻一句；对话完了才执行教学一步（开放切换武器）；改过剧情号，再来不重放 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoryJobTest {
	@Test
	public void introDialogThenTutorialStepThenNoReplay() throws Exception {
		Host h = Jobs.menu();
		h.tap(400, 170);
		h.tap(400, 240);
		assertTrue(h.until(() -> Game.UM.isDalog, 300));
		assertArrayEquals(Text.getDalog(1010), Game.UM.Dalog);
		boolean[] shown = new boolean[4];
		for (int i = 0; i < 20 && Game.UM.isDalog; i++) {
			shown[Game.UM.DalogCount] = true; // 每一句都出现过，没有跳过
			assertTrue(Game.ScriptAction && !Data.OpenTeachKey[0]);
			h.tap(400, 240);
		}
		assertArrayEquals(new boolean[] { true, true, true, true }, shown);
		assertTrue(h.until(() -> !Game.ScriptAction, 20));
		assertTrue(Data.OpenTeachKey[0]);
		assertEquals(1101, Data.S_Data[101]);
		h.tap(395, 32);
		h.tap(400, 160); // 回家园，再从门回第 101 关
		assertTrue(h.until(() -> Game.gate == 114 && Game.MainState == 7, 300));
		// In gate 114's table, act[5] is the door record leading back to gate 101, so fighting
		// toward it ends once MainState leaves 7 for the gate change.
		assertTrue(Jobs.fight(h, Game.act[5], 0, () -> Game.MainState != 7, 200));
		assertTrue(h.until(() -> Game.gate == 101 && Game.MainState == 7, 300));
		h.frames(20);
		assertFalse(Game.UM.isDalog || Game.ScriptAction);
	}
}
