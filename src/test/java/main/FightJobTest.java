/*
 * Plays from gate 101 into gate 102 and checks combat both ways: an enemy lowers the hero's HP,
 * the four enemies in actor slots 16 to 19 can each be killed, and a trap still lowers HP once the
 * all-enemies-dead flag is set.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12 狼妖咬伤主角，主角把敌人打死；第 102 关的蛇妖、树妖也打得死，清完敌人后地刺仍会伤人 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FightJobTest {
	@Test
	public void enemiesHurtAndDieTrapsHurt() throws Exception {
		Host h = Jobs.newGame();
		// hp and hp2 are separate locals because a lambda may only capture effectively final
		// variables.
		int hp = Data.getHeroHPing(0);
		assertTrue(h.until(() -> Data.getHeroHPing(0) < hp, 300)); // 狼妖（模式 3）走来咬人
		Jobs.gate102(h); // 打死两只狼妖，过关
		for (int k = 16; k < 20; k++) { // 狼妖、蛇妖（模式 11）、树妖（模式 24）
			// Jobs.kill returns false rather than asserting, so the assert here names the enemy
			// that survived its 200 steps.
			assertTrue(Jobs.kill(h, Game.act[k]));
		}
		assertTrue(h.until(() -> Data.EnemyAllDie, 100));
		int hp2 = Data.getHeroHPing(0);
		// Reach 0 walks the hero exactly onto the trap and keeps pressing until HP drops or 300
		// steps pass.
		assertTrue(Jobs.fight(h, Game.act[12], 0, () -> Data.getHeroHPing(0) < hp2, 300)); // 地刺（模式 12）
	}
}
