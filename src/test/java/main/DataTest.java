/*
 * Tests Data's rules for combat, levels, potions, durability, skill uses, gold purchases, the bag
 * and kill rewards against a freshly reset game. setUp loads the UI screens so tests can press
 * named buttons with TouchUp, as a player's tap would end. It gives the game a single hero and
 * switches on paid mode, with durability and limited skill uses.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvevel.game.ttbj.Demo;

import king86.Sound;

/** 战斗、升级、吃药、耐久、绝技次数、金币购买、背包、杀敌奖励 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private Actor hero;

	@Before
	public void setUp() {
		Robolectric.buildActivity(Demo.class);// 界面文件从它的 assets 读
		new UIScreen();
		UIScreen.initUIImage();
		UIScreen.InitIfData();
		Game.UM = new UsedMethods(null);
		Game.Buy = new MessBuy();
		Game.sound_MIDI = new Sound(RuntimeEnvironment.getApplication());
		Game.s_bIsSound = false;
		Game.CloseAllKey = false;
		hero = new Actor();
		Game.act = new Actor[] { hero };
		Game.HeroPoint = 0;
		Task.TaskData = new int[0];
		Data.newAllData();
		Data.isBuyOpenGate = true;// 正式版：有耐久、绝技有次数
		Data.LimitlessRepair = Data.OpenLimitlessSkill = false;
		Data.WeaponAttack = 0;
	}

	// 点界面按钮，和玩家一样
	private static void tap(String key) {
		UIScreen.FindUIKey(key).TouchUp();
	}

	@Test
	public void damageAndCrit() {
		int a = Data.getMaxAttack(0);
		Data.BuffType[0] = 50;
		// A buff of 50 adds half and WeaponAttack 3 triples the result, in integer order: 100
		// becomes 150, then 450.
		assertEquals(a * 3 / 2, Data.getMaxAttack(0));
		Data.WeaponAttack = 3;
		assertEquals(a * 3 / 2 * 3, Data.getMaxAttack(0));
		Data.WeaponData[0][1] = 95;// 暴击率 100%
		// The result runs from 100 when no hit crits up to 200 when every hit does.
		assertEquals(200, Data.getMaxDoubleAttack(0));
		Data.WeaponData[0][1] = -5;// 暴击率 0
		assertEquals(100, Data.getMaxDoubleAttack(0));
	}

	@Test
	public void levelUpAndExp() {
		int hp = Data.getMaxHP(0);
		Data.SubHP(0, 10);
		// Gaining the level-up amount plus 7 raises level 1 to 2 and carries the 7 over as current
		// experience.
		Data.AddEX(0, Data.getLvUpEx(0) + 7);
		assertEquals(2, Data.getHeroLV(0));
		assertEquals(7, Data.getHeroEXing(0));
		assertTrue(Data.getMaxHP(0) > hp);
		assertEquals(Data.getMaxHP(0), Data.getHeroHPing(0));// 升级回满
		Data.AddHeroLv(0, 200);
		Data.AddEX(0, 1000000);
		// The level stops at 99 no matter how much is added.
		assertEquals(99, Data.getHeroLV(0));
	}

	@Test
	public void autoPotion() {
		Data.SubHP(0, Data.getMaxHP(0) - 10);
		Data.AutoAddHP();
		// One potion of item 104 is used: from 10 hit points the hero gains getResHP(104), capped
		// at the maximum, and the bag drops from 3 to 2.
		assertEquals(Math.min(10 + Data.getResHP(104), Data.getMaxHP(0)), Data.getHeroHPing(0));
		assertEquals(2, Data.HP_BAG);
		Data.AutoAddHP();// 血够了不再吃
		assertEquals(2, Data.HP_BAG);
		Data.SubHP(0, 100000);// 死了不吃
		Data.AutoAddHP();
		assertEquals(0, Data.getHeroHPing(0));
		Data.SubHP(0, 0);
		Data.HeroMP = 0;
		Data.AddHP(0, 1);
		Data.setSearchSubHeroBag(115, 3, -1);// 没有能量药
		Data.AutoAddMP();
		assertEquals(0, Data.getHeroMPing(0));
		Data.isFullMP = true;
		Data.AutoAddMP();
		// isFullMP makes AutoAddMP fill energy even when no energy potion is left.
		assertEquals(Data.getMaxMP(0), Data.getHeroMPing(0));
	}

	@Test
	public void durabilityToRepair() {
		Data.WeaponPoint = 1;
		int n = 0;
		// Wears weapon 1 down one point at a time until it asks for repair. The step count must
		// equal its durability, Weapon[1][2].
		while (!Data.WeaponRepair()) {
			Data.SubWeaponDurable(1);
			n++;
		}
		assertEquals(Data.Weapon[1][2], n);
		UIScreen.InitUI("WeaponNaiJiu");
		tap("RepairYes");
		assertFalse(Data.WeaponRepair());
		// Repair costs BuyItemMoney(1) out of the starting 1000 gold.
		assertEquals(1000 - Data.BuyItemMoney(1), Data.Money);
		Data.isBuyOpenGate = false;// 试玩不磨损
		Data.SubWeaponDurable(1);
		assertEquals(Data.Weapon[1][2], Data.WeaponData[1][2]);
	}

	@Test
	public void skillUsesToPopup() {
		UIScreen.InitUI("GameMainUI");
		// Three uses are allowed. Each one starts the skill and sets the hero's state to 0x20, and
		// the test clears the flag itself because no frame runs here.
		for (int i = 0; i < 3; i++) {
			tap("JiNeng1");
			assertTrue(Game.PlaySuperSkill1);
			assertEquals(0x20, hero.State);
			Game.PlaySuperSkill1 = false;
		}
		assertEquals(0, Data.UseSkillTime[0]);
		tap("JiNeng1");
		// The fourth tap opens the SkillTimes screen instead of using the skill.
		assertTrue(UIScreen.FindUI("SkillTimes"));
		assertFalse(Game.PlaySuperSkill1);
	}

	@Test
	public void goldPurchase() {
		Data.ShopNPC(1);
		tap("BuyYaokey");
		// The purchase takes 500 of the starting 1000 gold and raises the HP bag from 3 to 13.
		assertEquals(13, Data.HP_BAG);
		assertEquals(500, Data.Money);
		Data.SubMoney(400);
		Data.ShopNPC(1);
		tap("BuyYaokey");// 金币不够
		assertEquals(13, Data.MP_BAG);
		assertEquals(100, Data.Money);
		assertTrue(UIScreen.FindUI("GameMessBuy"));
		Data.GetSuperSkillLv(1, 5);
		assertEquals(1, Data.SuperSkillLv[1]);
	}

	@Test
	public void bagAddRemove() {
		Data.setHEROBAG_ADD(100, 2);
		Data.setHEROBAG_ADD(-1, 5);
		assertEquals(2, Data.CheckHeroBadResNum(0));
		assertEquals(1, Data.getBAG_NUM(0, 1));// 装备的数量是等级
		Data.setSearchSubHeroBag(104, 3, -1);
		assertEquals(115, Data.getBAG_ID(1, 0));// 用完的格子被后面的补上
		assertEquals(1, Data.CheckHeroBadResNum(1));
		// Using all 3 of item 104 empties the HP bag.
		assertEquals(0, Data.HP_BAG);
		Data.setSearchSubHeroBag(100, 1, -1);
		assertEquals(1, Data.getHEROBAG_NUM(100));
	}

	@Test
	public void enemyReward() {
		Task.TaskData = new int[] { Task.Doing, 3, -1, -1, 0, 0 };// 击杀任务：杀两只 3 号
		Task.KillEnemy = new short[][] { { 3, 2 } };
		Task.InitKillEnemy = new short[][] { { 3, 2 } };
		Text.ActorName = new String[] { "", "", "", "狼" };
		Text.UsualSign = new String[15];
		Actor wolf = new Actor();
		wolf.Type = 15;
		wolf.Level = 2;
		wolf.IndexID = 3;
		// A type 15 enemy at level 2 with index 3 gives 15 experience and counts as one of the two
		// kills the task needs.
		Data.setAward(wolf);
		assertEquals(1, Data.GateKillEnemyNumber);
		assertEquals(15, Data.GateEX);
		assertEquals(15, Data.getHeroEXing(0));
		assertEquals(1, Task.KillEnemy[0][1]);
		wolf.Type = 24;// 掉落物不是敌人
		Data.setAward(wolf);
		// GateEX stays at 15.
		assertEquals(15, Data.GateEX);
	}
}
