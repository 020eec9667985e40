/*
 * On gate 102, collects a potion, breaks or opens three chests for potions and exact gold, touches
 * a buff gate, then reconfigures actor 11 as a key for actor 10 and checks that it triggers the
 * gate only when touched. A chest that needs a key only shows a notice.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.zenvevel.game.ttbj.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J13 第 102 关：拾药、打开宝箱捡药和金币（含宝箱 7 的两枚百两）、增益门；钥匙宝箱没钥匙打不开 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PickUpJobTest {
	@Test
	public void pickUpsChestsAndBuffs() throws Exception {
		Host h = Jobs.newGame();
		Jobs.gate102(h);
		int hp = Data.HP_BAG, money = Data.Money;
		// Reach 0 walks onto the potion until the HP potion count rises.
		assertTrue(Jobs.fight(h, Game.act[3], 0, () -> Data.HP_BAG > hp, 100)); // 地上的生命药
		Actor box = Game.act[5]; // 打碎：跳出 120 金币
		// Reach 100 attacks chest 5 from range until its State changes; the next call walks in to
		// pick up the gold.
		assertTrue(Jobs.fight(h, box, 100, () -> box.State != 0, 100));
		// Exact equality with +120 fails if any other gold is picked up on the way.
		assertTrue(Jobs.fight(h, box, 0, () -> Data.Money == money + 120, 100));
		Actor box2 = Game.act[6]; // 攻击打开：生命药、能量药
		int mp = Data.MP_BAG;
		assertTrue(Jobs.fight(h, box2, 0, () -> box2.State != 0 && Data.MP_BAG > mp, 150));
		Actor box3 = Game.act[7]; // 攻击打开：两种药，再两枚百两金币
		int gold = Data.Money;
		assertTrue(Jobs.fight(h, box3, 0, () -> Data.Money == gold + 200, 200));
		// Touching the red buff gate sets BuffType[0] to 50.
		assertTrue(Jobs.fight(h, Game.act[10], 0, () -> Data.BuffType[0] == 50, 150)); // 红色增益门
		Actor key = Game.act[11], door = Game.act[10]; // 蓝色增益门当作钥匙，管红色那扇：主角没碰到钥匙，门不动
		key.Mode = 10;
		// Special[0] is 10, matching door's slot in Game.act.
		key.Special[0] = 10;
		key.Special[1] = 1;
		h.frames(3);
		// Three frames pass with the hero away: neither actor may change State.
		assertEquals(0, key.State);
		assertEquals(0, door.State);
		assertTrue(Jobs.fight(h, key, 0, () -> key.State != 0, 150)); // 碰到钥匙，门才动
		assertEquals(1, door.State);
		Actor rmb = Game.act[9]; // 要钥匙的宝箱：按确定键只有提示
		// counter1 becomes 1 when the hero reaches the chest.
		assertTrue(Jobs.fight(h, rmb, 0, () -> rmb.counter1 == 1, 100));
		h.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(Game.UM.isHelpMessge);
		// State 0 means the chest stayed shut after the key press.
		assertEquals(0, rmb.State);
	}
}
