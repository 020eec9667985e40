/*
 * One Robolectric test that the running application object is CmgameApplication, so that class's
 * startup ran without throwing.
 */
package com.zenvevel.game.ttbj;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CmgameApplicationTest {
	// 清单登记的应用类在启动时载入计费 SDK 的本地库
	@Test
	public void applicationStartsWithBillingLibrary() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
	}
}
