package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J01 启动：闪屏、标志、载入；J02 签到奖励 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RewardJobTest {
	@Test
	public void launchShowsTheRewardBoardAndTheFirstDayPays() throws Exception {
		int money = Data.Money;
		Jobs.menu();
		assertTrue(Game.RecordReward[0]);
		assertEquals(money + 500, Data.Money);
	}
}
