/*
 * Launch tests: reaching the main menu shows the daily reward board, which on the first day pays
 * 500 gold, and pressing back on the logo activity before it moves on starts no further activity.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zenvevel.game.ttbj.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J01 启动：闪屏、标志、载入；J02 签到奖励 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RewardJobTest {
	@Test
	public void launchShowsTheRewardBoardAndTheFirstDayPays() throws Exception {
		// Money is read before launch, so the 500 below is the day-one reward alone.
		int money = Data.Money;
		Jobs.menu();
		assertTrue(Game.RecordReward[0]);
		assertEquals(money + 500, Data.Money);
	}

	@Test
	public void backOnTheLogoOpensNoGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The logo activity is started with the package's launcher intent, as a user's launch
		// would start it.
		ActivityController<LogoActivity> logo = Robolectric
				.buildActivity(LogoActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
				.setup();
		logo.get().onBackPressed();
		// The activity is driven through pause, stop and destroy after back.
		logo.pause().stop().destroy();
		// Eight seconds of real time pass before the check.
		Thread.sleep(8000);
		// A null next started activity shows nothing was launched from the logo.
		assertNull(shadowOf(logo.get()).getNextStartedActivity());
	}
}
