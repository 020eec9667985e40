/*
 * Keeps the whole game state in static fields and works on it through static methods. Hero figures
 * such as maximum HP, attack and defence are not stored but worked out on each call from level,
 * worn equipment, realm level (MakeManLV) and buffs. The bag holds four categories, and each
 * category is packed from the front. Item data comes from the RES table. Enemy strength scales
 * with level and difficulty, opened boxes and events are keyed by gate, and gate progress and
 * timers are kept here too. newHeroData and newGateData reset everything: static blocks run them
 * at class load, and newAllData runs them again. Each save slot uses three record stores, one for
 * progress, one for the bag (saved with the purchase data) and one for the daily reward, and each
 * must be read back in exactly the order it was written.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

import android.api.rms.RecordStore;
import king86.Common;
import king86.Load;
import king86.Map;

public class Data {
	// ---- 基础 ----
	static boolean Debug = false;
	static int AnimMax = 80;
	static int AnimImageMax = 66;

	/**
	 * Prints only while Debug is true. Every save and load failure in this class is reported
	 * through here, so with Debug off those failures are silent.
	 */
	static void out(String s) {
		if (Debug)
			System.out.println(s);
	}

	static void resetArray(int[] a, int v) {
		for (int i = 0; i < a.length; i++)
			a[i] = v;
	}

	// 数字的位数
	static int ShowNumber(int n) {
		// Counts the characters of the decimal form, so a minus sign counts: -12 gives 3 and 0
		// gives 1.
		return String.valueOf(n).length();
	}

	// 数据表都写在本类里，没有文件要读
	static void LoadAllData() {
		// 旧按键界面的小数字、列表箭头、数量箭头
		Game.img_moneyNum = Load.LoadImage("/UI/num.png");
		Game.img_listIcon = Load.LoadImage("/UI/list.png");
		Game.img_point = Load.LoadImage("/UI/point.png");
		Game.img_num[0] = Load.LoadImage("/UI/num0.png");
	}

	// 新游戏
	static void newAllData() {
		newHeroData();
		newGateData();
	}

	// ---- 主角（只有一个主角，hero 参数不用） ----
	static int HeroSelect;
	static int SettingHeroNamber = 1;
	static int HeroLv; // 存档
	static int HeroEX; // 存档
	static int HeroHP; // 存档
	static int HeroMP; // 存档
	static int HeroPP;
	static boolean isOpenPP; // 存档
	/**
	 * isFullPP holds PP at 100 inside SubPP, and isFullMP refills MP inside AutoAddMP. HeroSuper
	 * is set when PP reaches 100 and cleared when it falls to 0.
	 */
	static boolean isFullPP, isFullMP, HeroSuper;
	static int HeroShowTime;
	/**
	 * Index 0 is the attack buff percent read by getMaxAttack, and index 1 is the defence buff
	 * percent read by getMaxSubAttack. SetHeroBuffTime zeroes both and sets each timer to 30.
	 */
	static int[] BuffType = new int[2], HeroBuffTime = new int[2];
	static int Difficulty; // 存档
	static int MakeManType; // 存档

	static int getHeroHPing(int hero){return HeroHP;}
	static int getHeroMPing(int hero){return HeroMP;}
	/**
	 * Worked out again on every call from level, worn equipment and MakeManLV, so it changes as
	 * soon as any of them does: level 1 with nothing worn and MakeManLV 0 gives 100, and level 4
	 * gives 190.
	 */
	static int getMaxHP(int hero){return 100 + (HeroLv - 1) * 30 + equip(3) + getMakeManHp(MakeManLV);}
	/**
	 * Same pattern as getMaxHP with a base of 50 and 10 per level: level 1 gives 50 and level 4
	 * gives 80.
	 */
	static int getMaxMP(int hero){return 50 + (HeroLv - 1) * 10 + equip(4) + getMakeManMp(MakeManLV);}
	/**
	 * Clamped to the current maximum. HP that is already above the maximum, for example after a
	 * piece that adds HP is taken off, is pulled down to it by any call, even one with v 0.
	 */
	static void AddHP(int hero, int v){HeroHP = Math.min(HeroHP + v, getMaxHP(hero));}
	static void AddMP(int hero, int v){HeroMP = Math.min(HeroMP + v, getMaxMP(hero));}
	/**
	 * Never goes below 0.
	 */
	static void SubHP(int hero, int v){HeroHP = Math.max(HeroHP - v, 0);}

	// 活着时血不到四分之一自动吃生命药
	static void AutoAddHP() {
		// With a maximum of 100 this fires at 25 HP or less. Item 104 restores 200 HP, per the
		// item table, and one is taken from the bag.
		if (HeroHP > 0 && HeroHP <= getMaxHP(0) / 4 && getHEROBAG_NUM(104) > 0)
			setUseDrug(0, 104);
	}

	// 炁：剧情要求满炁时保持满，否则不到四分之一自动吃能量药
	static void AutoAddMP() {
		// A dead hero gets neither the refill nor the potion.
		if (HeroHP <= 0)
			return;
		// The refill ignores the bag and uses up nothing. Otherwise item 115 restores 100 MP.
		if (isFullMP)
			HeroMP = getMaxMP(0);
		else if (HeroMP <= getMaxMP(0) / 4 && getHEROBAG_NUM(115) > 0)
			setUseDrug(0, 115);
	}

	static int getHeroLV(int hero){return HeroLv;}
	static void setHeroLV(int hero, int lv){HeroLv = lv;}

	// 升级，最高99级，升级后满血满炁
	static void AddHeroLv(int hero, int n) {
		// Capped at 99. HP and MP are refilled after the level changes because both maxima read
		// HeroLv.
		HeroLv = Math.min(HeroLv + n, 99);
		HeroHP = getMaxHP(hero);
		HeroMP = getMaxMP(hero);
	}

	static int getHeroEXing(int hero){return HeroEX;}
	static int getEx(int hero){return HeroEX;}
	/**
	 * Experience needed for the next level, counted from 0 after each level-up: level 1 needs 50,
	 * level 2 needs 110 and level 3 needs 210.
	 */
	static int getLvUpEx(int hero){return HeroLv * HeroLv * 20 + 30;}

	static void AddEX(int hero, int ex) {
		HeroEX += ex;
		// Loops so that one large gain can give several levels: at level 1 with 0 EX, adding 170
		// leaves 120 at level 2, then 10 at level 3. At level 99 the surplus is kept but never
		// spent.
		while (HeroLv < 99 && HeroEX >= getLvUpEx(hero)) {
			HeroEX -= getLvUpEx(hero);
			AddHeroLv(hero, 1);
		}
	}

	// 面板攻击：等级、装备、当前武器
	static int getAttack(int hero){return 10 + (HeroLv - 1) * 3 + equip(5) + WeaponData[WeaponPoint][0];}

	// 实际攻击：加境界，红色增益加 BuffType[0]%，购买后三倍
	static int getMaxAttack(int hero) {
		// getAttack reads WeaponData, the per-save copy, so level 1 with weapon 0 and nothing worn
		// gives 30. The realm bonus is added before the buff percent, and division rounds down: 30
		// with a 15 percent buff gives 30 * 115 / 100 = 34.
		int a = (getAttack(hero) + getMakeManAtt(MakeManLV)) * (100 + BuffType[0]) / 100;
		// WeaponAttack 3 triples the value after the buff, so 34 becomes 102.
		return WeaponAttack == 3 ? a * 3 : a;
	}

	// 暴击率（百分比）
	static int getDoubleAttack(int hero){return 5 + WeaponData[WeaponPoint][1] + equip(7);}

	// 这一击的倍数（百分比）：暴击时 200
	static int getMaxDoubleAttack(int hero){return Common.getGoodLuck(getDoubleAttack(hero)) ? 200 : 100;}

	// 防御：绿色增益加 BuffType[1]%
	static int getMaxSubAttack(int hero){return (2 + (HeroLv - 1) * 2 + equip(6) + getMakeManSubAtt(MakeManLV)) * (100 + BuffType[1]) / 100;}
	static int getMaxMiss(int hero){return 5 + equip(8);}
	/**
	 * Rises by 1 every five levels: levels 1 to 4 give 5 and level 10 gives 7.
	 */
	static int getMaxHit(int hero){return 5 + HeroLv / 5;}

	// 爆气：开启后攒满进入爆气状态，耗尽退出
	static void AddPP(int hero, int v) {
		// Until isOpenPP is set, gains are ignored, so HeroSuper cannot start. isOpenPP is saved
		// with the progress record.
		if (!isOpenPP)
			return;
		HeroPP = Math.min(HeroPP + v, 100);
		// Only exactly 100 turns super mode on. The min above makes any overshoot land on 100.
		if (HeroPP == 100)
			HeroSuper = true;
	}

	static void SubPP(int hero, int v) {
		// With isFullPP set, PP snaps back to 100 instead of draining, so SubPP never ends super
		// mode.
		HeroPP = isFullPP ? 100 : Math.max(HeroPP - v, 0);
		if (HeroPP == 0)
			HeroSuper = false;
	}

	// 增益结束：清掉增益，时间备好给下一次
	static void SetHeroBuffTime() {
		for (int i = 0; i < 2; i++) {
			BuffType[i] = 0;
			HeroBuffTime[i] = 30;
		}
	}

	// ---- 换地图时的主角与位置 ----
	static int HeroType; // 存档
	static int HeroState;
	static boolean HeroMapCollide = true;
	/**
	 * Where the hero reappears after a map change. InitHeroData sets MapGate and resets MapX, MapY
	 * and MapState to 0.
	 */
	static int SaveHeroX, SaveHeroY, MapX, MapY, MapState, MapGate;
	static int HeroXTemp, HeroYTemp, HeroZTemp;

	// ---- 金币 ----
	static int Money; // 存档

	/**
	 * Capped at 999999, so any gain beyond that is lost.
	 */
	static void AddMoney(int v){Money = Math.min(Money + v, 999999);}
	static void SubMoney(int v){Money = Math.max(Money - v, 0);}
	static boolean isMoney(int v){return Money >= v;}

	// 金币价格：0 药品包/十次绝技，1 修理，2 绝技升级
	static final int[] BUY_MONEY = {500, 300, 1000};

	/**
	 * type indexes BUY_MONEY directly and must be 0, 1 or 2.
	 */
	static int BuyItemMoney(int type){return BUY_MONEY[type];}

	/**
	 * Money is taken only when the full price is there, so a failed purchase leaves it unchanged.
	 */
	static boolean IsBuySeccess(int type) {
		if (!isMoney(BuyItemMoney(type)))
			return false;
		SubMoney(BuyItemMoney(type));
		return true;
	}

	// ---- 武器：0 玄天剑，1 龙渊剑，2 屠魔剑 ----
	static int WeaponPoint;
	/**
	 * Template values. newHeroData copies each row into WeaponData, and WeaponData is what attack,
	 * crit rate and wear read.
	 */
	static int[][] Weapon = {{20, 5, 0}, {40, 10, 200}, {80, 20, 200}}; // 攻击, 暴击率, 最大耐久
	static int[][] WeaponData = new int[3][3]; // 存档
	static int[] WeaponLv = {1, 1, 1};

	// 当前武器耐久用完（玄天剑、试玩和无限耐久不磨损）
	static boolean WeaponRepair() {
		// Durability only matters while isBuyOpenGate is set. With LimitlessRepair set, or for
		// weapon 0, this never reports a broken weapon.
		return WeaponPoint != 0 && isBuyOpenGate && !LimitlessRepair && WeaponData[WeaponPoint][2] <= 0;
	}

	static void SubWeaponDurable(int w) {
		// Wear uses the same conditions as WeaponRepair and stops at 0.
		if (w != 0 && isBuyOpenGate && !LimitlessRepair && WeaponData[w][2] > 0)
			WeaponData[w][2]--;
	}

	// ---- 绝技 ----
	static int[] SuperSkillLv = new int[2]; // 存档
	/**
	 * Remaining uses for each skill. SubSkillTimes spends them, AddSkillTimes adds to them, and a
	 * new game starts with 3.
	 */
	static int[] UseSkillTime = new int[2]; // 存档
	static int SkillNumber;
	static int[] LightID = {-1, -1, -1, -1}, radii = new int[4], angle = new int[4];
	static int angleStep = 15, LightNumber;

	// 花金币升一级，金币不够弹出买金币
	static void GetSuperSkillLv(int skill, int maxLv) {
		// At maxLv this does nothing and costs nothing.
		if (SuperSkillLv[skill] >= maxLv)
			return;
		// Costs BUY_MONEY[2], which is 1000. On success the bag record for slot 0 is written at
		// once.
		if (IsBuySeccess(2)) {
			SuperSkillLv[skill]++;
			saveHeroBag(0);
		} else {
			// When there is not enough money, this opens the GameMessBuy screen and blocks game
			// keys instead of upgrading.
			UIScreen.InitUI("GameMessBuy");
			Game.CloseAllKey = true;
		}
	}

	static void AddSkillTimes(int n) {
		// Both skills always gain the same number of uses.
		UseSkillTime[0] += n;
		UseSkillTime[1] += n;
	}

	static void UseSkill1_AI() {
		Game.act[Game.HeroPoint].gotoState(0x20, true);
		Game.PlaySuperSkill1 = true;
		SubSkillTimes(0);
	}

	static void UseSkill2_AI() {
		Actor hero = Game.act[Game.HeroPoint];
		Map.isBlackScreen = true;
		// A negative id means no flash actor was created, so its position is set only on success.
		int id = hero.CreatAttackFlash(32, 0, false, 0, -40, hero.Layer);
		if (id >= 0)
			Game.act[id].Ypos = 79360;
		hero.gotoState(0x22, true);
		Game.PlaySuperSkill2 = true;
		SubSkillTimes(1);
	}

	// 试玩和无限绝技不扣次数
	static void SubSkillTimes(int k) {
		// Uses are counted only while isBuyOpenGate is set and OpenLimitlessSkill is clear.
		if (isBuyOpenGate && !OpenLimitlessSkill)
			UseSkillTime[k]--;
	}

	// ---- 经脉与法术（旧菜单用） ----
	static short[] HelpMagicLv = new short[13]; // 存档 1 已学，2 已打通
	static boolean isOpenHelpSkills; // 存档
	/**
	 * Parallel arrays: entry i holds a learned magic id and its level, and the first MagicNum
	 * entries are in use.
	 */
	static short[] MagicID = new short[14], MagicLv = new short[14]; // 存档
	static int MagicNum; // 存档

	static int getHero_HelpMagic_Num(int hero){return HelpMagicLv.length;}
	/**
	 * Help magic ids are simply the indexes 0 to 12 into HelpMagicLv.
	 */
	static short getHeroHelpMagicID(int hero, int i){return (short) i;}
	static short getHeroHelpMagicLv(int hero, int i){return HelpMagicLv[i];}
	static int isHeroHelpMagicStudy(int hero, int id){return id;}
	static String getHelpSkillsName(int id){return "经脉" + (id + 1);}
	static String getHelpSkillsAbout(int hero, int i){return getHelpSkillsName(i);}
	static int getHelpSkillsLvUpMoney(int lv){return lv * 1000;}
	/**
	 * Price of the next level, cast to short: level 1 costs 2000 to raise.
	 */
	static short getHeroHelpMagicLvUpMoney(int hero, int i){return (short) getHelpSkillsLvUpMoney(HelpMagicLv[i] + 1);}

	static void setHeroHelpMagicLv(int hero, int i) {
		// Levels stop at 2.
		if (HelpMagicLv[i] < 2)
			HelpMagicLv[i]++;
	}

	static int getHero_Magic_Num(int hero){return MagicNum;}
	static short getHeroMagicID(int hero, int i){return MagicID[i];}
	static short getHeroMagicLv(int hero, int i){return MagicLv[i];}
	static String getMAGIC_NAME(int id){return "法术" + (id + 1);}
	static String getHeroMaigcAbout(int hero, int i){return getMAGIC_NAME(MagicID[i]);}
	static int getSkillsLvUpMoney(int lv, int id){return lv * 500;}
	static int getSkillsLvUpRes(int lv, int id){return -1;}

	static void setHeroMagicLv(int hero, int i) {
		// Levels stop at 5.
		if (MagicLv[i] < 5)
			MagicLv[i]++;
	}

	static void AddHeroMaigc(int hero, int id) {
		// An id that is already known is skipped. A new id is appended at MagicNum with level 1,
		// which keeps MagicID and MagicLv parallel.
		for (int i = 0; i < MagicNum; i++)
			if (MagicID[i] == id)
				return;
		MagicID[MagicNum] = (short) id;
		MagicLv[MagicNum++] = 1;
	}

	// ---- 境界（旧菜单用） ----
	static int MakeManLV; // 存档
	static boolean DuJie;
	static int SettingRes_JinDanID = 110;

	/**
	 * Names come from Text.getMakeManName(), indexed by realm level.
	 */
	static String getMakeManName(int lv){return Text.getMakeManName()[lv];}
	/**
	 * Level 0 needs 1 and level 3 needs 7.
	 */
	static int getMakeManLvUpEx(int lv){return lv * 2 + 1;}
	/**
	 * Each realm level adds 50 max HP, 20 max MP, 5 attack and 3 defence, through getMaxHP,
	 * getMaxMP, getMaxAttack and getMaxSubAttack.
	 */
	static int getMakeManHp(int lv){return lv * 50;}
	static int getMakeManMp(int lv){return lv * 20;}
	static int getMakeManAtt(int lv){return lv * 5;}
	static int getMakeManSubAtt(int lv){return lv * 3;}

	// ---- 物品表 ----
	// 编号, 类型, 图标, 生命, 能量, 攻击, 防御, 暴击, 闪避, 等级限制, 价格
	// 图标也是掉落物(类型24)的状态：0 生命药，1 能量药
	static final int[][] RES = {
		{100, 128 | 4, 2, 0, 0, 15, 0, 5, 0, 5, 2000},
		{104, 16 | 4, 0, 200, 0, 0, 0, 0, 0, 1, 100},
		{110, 64, 3, 0, 0, 0, 0, 0, 0, 1, 1000},
		{115, 16 | 4, 1, 0, 100, 0, 0, 0, 0, 1, 100},
	};
	/**
	 * Names follow the RES row order. In the type column, 16 marks a drug, 32 a super drug and 64
	 * a material, and 128 shifted left by a slot number marks equipment for that slot, so item 100
	 * is a weapon.
	 */
	static final String[] RES_NAME = {"青锋剑", "生命药", "金丹", "能量药"};
	/**
	 * Labels for RES columns 3 to 8 in order; getResProperty reads them as RES_WORD[c - 3].
	 */
	static final String[] RES_WORD = {"生命", "能量", "攻击", "防御", "暴击", "闪避"};
	/**
	 * Upper limit used by setHEROBAG_EQUIP_LvUp.
	 */
	static int SettingEQUIP_MaxLv = 10;

	// 查表，没有这个物品时图标为 -1，其余为 0
	static int getRes(int id, int col) {
		// Linear search by item id; col is a column number from the table header.
		for (int i = 0; i < RES.length; i++)
			if (RES[i][0] == id)
				return RES[i][col];
		// An unknown id reads as -1 in the icon column, so callers can tell there is no icon. It
		// reads as 0 for every stat, type and price, so an empty slot holding -1 adds nothing in
		// equip().
		return col == 2 ? -1 : 0;
	}

	static String getResName(int id) {
		for (int i = 0; i < RES.length; i++)
			if (RES[i][0] == id)
				return RES_NAME[i];
		// Unknown ids get an empty name.
		return "";
	}

	static int getResIcon(int id){return getRes(id, 2);}
	static int getResType(int id){return getRes(id, 1);}
	/**
	 * Bit tests on the type column. 0xF80 covers all five equipment slot bits, while 0x780 in
	 * getisLvUp covers only slots 0 to 3, so accessories never count as upgradable.
	 */
	static boolean isDrugType(int id){return (getResType(id) & 16) != 0;}
	static boolean isSuperDrugType(int id){return (getResType(id) & 32) != 0;}
	static boolean isEquipType(int id){return (getResType(id) & 0xF80) != 0;}
	static boolean getisLvUp(int id){return (getResType(id) & 0x780) != 0;}
	static int getResToHero(int id){return 0;}
	static int getResUseType(int id){return 0;}
	static int getResLvLimit(int id){return getRes(id, 9);}
	static int getResMagicAtt(int id){return 0;}
	static int getResHP(int id){return getRes(id, 3);}
	static int getResMP(int id){return getRes(id, 4);}
	static int getResAtt(int id){return getRes(id, 5);}
	static int getResSubAtt(int id){return getRes(id, 6);}
	static int getResDoubleAtt(int id){return getRes(id, 7);}
	static int getResMiss(int id){return getRes(id, 8);}

	// 装备每升一级加一成
	static int lvUp(int base, int lv){return base + base * (lv - 1) / 10;}
	/**
	 * lvUp adds a tenth of base for each level above 1, using integer division: base 15 at level 3
	 * gives 15 + 30 / 10 = 18, base 5 at level 2 stays 5, and base 0 always gives 0.
	 */
	static int getResLvUpHp(int base, int lv){return lvUp(base, lv);}
	static int getResLvUpMp(int base, int lv){return lvUp(base, lv);}
	static int getResLvUpAtt(int base, int lv){return lvUp(base, lv);}
	static int getResLvUpSubAtt(int base, int lv){return lvUp(base, lv);}
	static int getResLvUpDoubleAtt(int base, int lv){return lvUp(base, lv);}
	static int getResLvUpMiss(int base, int lv){return lvUp(base, lv);}
	static int getResBuyMoney(int id){return getRes(id, 10);}
	/**
	 * Half the buy price, rounded down: 2000 sells for 1000 and 100 sells for 50.
	 */
	static int getResSellMoney(int id){return getRes(id, 10) / 2;}
	static int getResMaxNum(){return 116;}

	// 说明：名字(showName)、属性、价格(showPrice)、等级要求(showLevel)；lv 是装备等级
	static String getResProperty(int id, int lv, boolean showName, boolean showPrice, boolean showLevel) {
		StringBuffer s = new StringBuffer();
		if (showName)
			s.append(getResName(id));
		// Non-equipment always shows level-1 values, and equipment at level 0 is shown as level 1.
		int l = isEquipType(id) ? Math.max(lv, 1) : 1;
		if (isEquipType(id))
			s.append(" Lv").append(l);
		// Only positive stats are listed. Item 100 at level 3 shows the name, " Lv3", and then
		// lines for attack +18 and crit rate +6.
		for (int c = 3; c <= 8; c++)
			if (getRes(id, c) > 0)
				s.append('\n').append(RES_WORD[c - 3]).append('+').append(lvUp(getRes(id, c), l));
		if (showPrice)
			s.append('\n').append("价格").append(getResBuyMoney(id));
		if (showLevel)
			s.append('\n').append("等级").append(getResLvLimit(id));
		return s.toString();
	}

	/**
	 * Shows only the stat lines, with no name, price or level.
	 */
	static String getResDataAbout(int id, int n, boolean b){return getResProperty(id, 0, false, false, false);}
	static int getWeaponLvUp(int lv){return lv * 1000;}

	// 没有合成配方
	static int getNewResMaxNum(){return 0;}
	static int getCreatResID(int r){return -1;}
	static String getCreatResAbout(int r){return "";}
	static boolean getCreatResOK(int r){return false;}

	// ---- 背包：0 装备(数量是等级)，1 药品，2 材料，3 其他；每类从头连续存放，-1 为空 ----
	static final int BAG_MAX = 40;
	static int[][] BagID = new int[4][BAG_MAX]; // 存档，读档后调用 setBagNum()
	static int[][] BagNum = new int[4][BAG_MAX]; // 存档
	static int HP_BAG, MP_BAG;

	static int getBagType(int id) {
		int t = getResType(id);
		// Equipment bits win over the others. Drug or super drug gives 1, material gives 2, any
		// other non-zero type gives 3, and an unknown id (type 0) gives -1.
		return (t & 0xF80) != 0 ? 0 : (t & 48) != 0 ? 1 : (t & 64) != 0 ? 2 : t != 0 ? 3 : -1;
	}

	static short getBAG_ID(int type, int i){return (short) BagID[type][i];}
	static int getBAG_NUM(int type, int i){return BagNum[type][i];}

	/**
	 * Counts filled entries from the front. Because each category is packed, this is also the
	 * index of the first free entry, and a full category returns BAG_MAX.
	 */
	static int CheckHeroBadResNum(int type) {
		int n = 0;
		while (n < BAG_MAX && BagID[type][n] >= 0)
			n++;
		return n;
	}

	/**
	 * Total held of one id. Each equipment entry counts as one piece because its number field
	 * holds its level, while other categories add up their counts. Unknown ids give 0.
	 */
	static int getHEROBAG_NUM(int id) {
		int t = getBagType(id), n = 0;
		for (int i = 0; t >= 0 && i < BAG_MAX; i++)
			if (BagID[t][i] == id)
				n += t == 0 ? 1 : BagNum[t][i];
		return n;
	}

	static int getHEROBAG_EQUIP_MAX(){return CheckHeroBadResNum(0);}

	static void setHEROBAG_ADD(int id, int num) {
		int t = getBagType(id);
		// Unknown ids and amounts of zero or less are ignored.
		if (t < 0 || num <= 0)
			return;
		// Each equipment piece takes its own entry at level 1.
		if (t == 0) {
			for (int k = 0; k < num; k++)
				setHEROBAG_EQUIP_ADD(id, 1);
		} else {
			int i = 0;
			// Stacks onto the existing entry for this id, or else takes the first empty one, whose
			// count is already 0 because removeBag and newHeroData zero it. Adding two of item 104
			// to a new game's bag turns its count of 3 into 5.
			while (BagID[t][i] >= 0 && BagID[t][i] != id)
				i++;
			BagID[t][i] = id;
			BagNum[t][i] += num;
		}
		// Refreshes HP_BAG and MP_BAG, then lets Task check whether the new items finish a task.
		setBagNum();
		Task.CheckTaskEnd();
	}

	static void setHEROBAG_EQUIP_ADD(int id, int lv) {
		// Appends after the last filled equipment entry; lv is stored in BagNum.
		int i = CheckHeroBadResNum(0);
		BagID[0][i] = id;
		BagNum[0][i] = lv;
	}

	static void setHEROBAG_EQUIP_LvUp(int i) {
		// Stops at SettingEQUIP_MaxLv, which is 10.
		if (BagNum[0][i] < SettingEQUIP_MaxLv)
			BagNum[0][i]++;
	}

	// 按编号扣掉 num 个，空了的格子后面的往前挪
	static void setSearchSubHeroBag(int id, int num, int x) {
		int t = getBagType(id);
		// Walks from the end so that removeBag's left shift only moves entries already visited.
		// Equipment loses one entry per match, while a stack loses up to what it holds and is
		// removed once empty: taking 2 from a stack of 5 leaves 3.
		for (int i = BAG_MAX - 1; t >= 0 && i >= 0 && num > 0; i--) {
			if (BagID[t][i] != id)
				continue;
			int n = t == 0 ? 1 : Math.min(num, BagNum[t][i]);
			num -= n;
			BagNum[t][i] -= n;
			if (t == 0 || BagNum[t][i] == 0)
				removeBag(t, i);
		}
		// Runs even when fewer than num pieces were found.
		setBagNum();
	}

	static void removeBag(int t, int i) {
		// Shifts everything after i one place left and clears the last entry, which keeps the
		// category packed.
		System.arraycopy(BagID[t], i + 1, BagID[t], i, BAG_MAX - 1 - i);
		System.arraycopy(BagNum[t], i + 1, BagNum[t], i, BAG_MAX - 1 - i);
		BagID[t][BAG_MAX - 1] = -1;
		BagNum[t][BAG_MAX - 1] = 0;
	}

	static void setBagNum() {
		HP_BAG = getHEROBAG_NUM(104);
		MP_BAG = getHEROBAG_NUM(115);
	}

	static void setUseDrug(int hero, int id) {
		// HP and MP come from the item table and are clamped to the maxima, and then one piece is
		// removed.
		AddHP(hero, getResHP(id));
		AddMP(hero, getResMP(id));
		setSearchSubHeroBag(id, 1, -1);
	}

	// 物品表里没有礼包
	static void setLiBaoGaveRes(int gift) {
	}

	// ---- 身上装备：0 武器，1 头，2 身，3 脚，4 饰品 ----
	static int[] PutOnID = new int[5]; // 存档
	static int[] PutOnLv = new int[5]; // 存档

	static int equipSlot(int id) {
		// Returns the lowest slot whose bit (128 shifted by the slot number) is set in the type,
		// or -1 for non-equipment.
		for (int s = 0; s < 5; s++)
			if ((getResType(id) & (128 << s)) != 0)
				return s;
		return -1;
	}

	// 身上装备某项属性之和
	static int equip(int col) {
		// Adds up one stat column over all five slots, each at its piece's level. An empty slot
		// holds -1, which reads as 0 and adds nothing.
		int v = 0;
		for (int s = 0; s < 5; s++)
			v += lvUp(getRes(PutOnID[s], col), PutOnLv[s]);
		return v;
	}

	static int getHeroPutOnEquipResID(int hero, int s){return PutOnID[s];}
	static int getHeroPutOnEquipResLv(int hero, int s){return PutOnLv[s];}
	/**
	 * A piece can be worn when it has a slot and the hero meets its level limit: item 100 needs
	 * level 5.
	 */
	static boolean isHeroPutOn(int hero, int id){return equipSlot(id) >= 0 && HeroLv >= getResLvLimit(id);}

	// 穿上背包里第 i 件装备，换下的放回背包
	static boolean setHeroPutOn(int hero, int i) {
		int id = BagID[0][i], lv = BagNum[0][i];
		if (!isHeroPutOn(hero, id))
			return false;
		// The bag entry is removed before putOn, so the piece being replaced always has a free
		// equipment entry to go to, even when the list was full.
		removeBag(0, i);
		putOn(hero, id, lv);
		return true;
	}

	static void putOn(int hero, int id, int lv) {
		int s = equipSlot(id);
		// Whatever is in the slot goes back to the bag first, so a swap loses nothing.
		setHeroTakeOff(hero, s);
		PutOnID[s] = id;
		PutOnLv[s] = lv;
	}

	static void setHeroPickPutOn(int hero, int id, boolean b) {
		// Wears a piece that is not in the bag, at level 1 and with no level check. The piece it
		// replaces still goes to the bag.
		if (equipSlot(id) >= 0)
			putOn(hero, id, 1);
	}

	static void setHeroTakeOff(int hero, int s) {
		// An empty slot (id -1) adds nothing to the bag.
		if (PutOnID[s] >= 0)
			setHEROBAG_EQUIP_ADD(PutOnID[s], PutOnLv[s]);
		setDeleteHeroPutOnEquip(hero, s);
	}

	static void setDeleteHeroPutOnEquip(int hero, int s) {
		// Clears the slot without returning the piece to the bag.
		PutOnID[s] = -1;
		PutOnLv[s] = 0;
	}

	// ---- 敌人：按等级，首领更强，难度加成 ----
	static int EnemyMaxNumber;
	static boolean EnemyAllDie;
	static int HitEnemeyID = -1;
	static short[][] EnemeyLevel = new short[5][16]; // [章][图] 敌人等级，0 用地图里的等级

	/**
	 * A level of 0 or below counts as 1. A boss multiplies HP by 5, and each difficulty step adds
	 * half the base: a level 3 normal enemy at difficulty 0 has 90 HP, and a level 3 boss at
	 * difficulty 1 has 90 * 5 * 3 / 2 = 675.
	 */
	static int getEnemyHP(int lv, boolean boss){return (30 + Math.max(lv, 1) * 20) * (boss ? 5 : 1) * (2 + Difficulty) / 2;}
	static int getEnemyNumHP(int lv, boolean boss){return boss ? 3 : 1;}
	/**
	 * Same scaling with a boss factor of 2: level 3 gives 20, and a level 3 boss at difficulty 1
	 * gives 20 * 2 * 3 / 2 = 60.
	 */
	static int getEnemyAtt(Actor e){return (8 + Math.max(e.Level, 1) * 4) * (e.isBoss ? 2 : 1) * (2 + Difficulty) / 2;}
	static int getEnemySubAtt(int lv, boolean boss){return Math.max(lv, 1) * (boss ? 4 : 2);}
	static int getEnemyMiss(int lv, boolean boss){return boss ? 15 : 5;}

	// 没有死亡时触发剧情的NPC
	static int getNpcDieEvents(int indexId){return -1;}

	// 杀敌奖励：计数、经验、击杀任务
	static void setAward(Actor a) {
		// Actors that GameScreen does not class as enemies give nothing.
		if (!GameScreen.IsEnemyType(a.Type))
			return;
		if (a.isBoss)
			GateKillEnemyHeadNumber++;
		else
			GateKillEnemyNumber++;
		// A level 3 enemy gives 20 experience and a level 3 boss gives 100. The amount counts
		// toward the gate summary and goes through AddEX, so it can raise the hero's level at
		// once.
		int ex = (5 + Math.max(a.Level, 1) * 5) * (a.isBoss ? 5 : 1);
		GateEX += ex;
		AddEX(HeroSelect, ex);
		Task.CheckKillEnemy(a.IndexID);
	}

	// ---- 宝箱、事件、商店NPC ----
	static int[] OpenedBox = new int[100]; // 存档 已开宝箱：关卡*1000+InitmyID
	static int[] OpenedEvent = new int[100]; // 存档 已触发事件，同上
	static int NPCSignID = -1;
	static boolean PressAttack;

	/**
	 * Entries are keyed per gate as gate * 1000 + id, so the same InitmyID on another gate is
	 * tracked separately: gate 201 with id 7 is stored as 201007.
	 */
	static boolean isOpened(int[] list, int id) {
		for (int i = 0; i < list.length; i++)
			if (list[i] == Game.gate * 1000 + id)
				return true;
		return false;
	}

	static void setOpened(int[] list, int id) {
		int i = 0;
		// Stops at the first 0, which marks unused space, or at an existing copy, so marking the
		// same thing twice stores one entry.
		while (list[i] != 0 && list[i] != Game.gate * 1000 + id)
			i++;
		list[i] = Game.gate * 1000 + id;
	}

	static void CheckResBoxIsOpen(Actor a) {
		// Only modes 8, 17, 23 and 29 are checked as boxes. For one already opened, Virtue[3] is
		// cleared.
		if ((a.Mode == 8 || a.Mode == 17 || a.Mode == 23 || a.Mode == 29) && isOpened(OpenedBox, a.InitmyID))
			a.Virtue[3] = false;
	}

	static void setResBoxToOpen(int id){setOpened(OpenedBox, id);}

	static void CheckEventsIsOpen(Actor a) {
		// Mode 16 actors are events, and a triggered one gets Virtue[3] cleared in the same way.
		if (a.Mode == 16 && isOpened(OpenedEvent, a.InitmyID))
			a.Virtue[3] = false;
	}

	static void setEventsToOpen(int id){setOpened(OpenedEvent, id);}

	// 1 药品，2 修理，3 绝技次数
	static void ShopNPC(int kind) {
		// Any kind other than 1 or 2 opens the skill shop.
		UIScreen.InitUI(kind == 1 ? "BuyYao" : kind == 2 ? "BuyNaiJiu" : "BuySkill");
		Game.CloseAllKey = true;
		PressAttack = false;
	}

	static void SetBuyNpcData() {
		PressAttack = false;
	}

	// 新游戏数值；金币、背包、武器、绝技随后由 loadHeroBag 读回
	static void newHeroData() {
		HeroLv = 1;
		// Each chained assignment zeroes every field named in it.
		HeroEX = HeroPP = Difficulty = MakeManType = MakeManLV = MagicNum = 0;
		isOpenPP = isFullPP = isFullMP = HeroSuper = isOpenHelpSkills = DuJie = false;
		HeroType = HeroState = SaveHeroX = SaveHeroY = WeaponPoint = 0;
		HeroMapCollide = true;
		// Every meridian starts at 1, not 0.
		for (int i = 0; i < HelpMagicLv.length; i++)
			HelpMagicLv[i] = 1;
		// Empty slots hold -1, and empty bag entries hold -1 with a count of 0; the bag and
		// equipment code tests for exactly these values.
		resetArray(PutOnID, -1);
		resetArray(PutOnLv, 0);
		resetArray(OpenedBox, 0);
		resetArray(OpenedEvent, 0);
		for (int t = 0; t < 4; t++) {
			resetArray(BagID[t], -1);
			resetArray(BagNum[t], 0);
		}
		// A new hero starts with three of each potion, and then the potion counters are refreshed.
		BagID[1][0] = 104;
		BagNum[1][0] = 3;
		BagID[1][1] = 115;
		BagNum[1][1] = 3;
		setBagNum();
		for (int i = 0; i < 3; i++)
			System.arraycopy(Weapon[i], 0, WeaponData[i], 0, 3);
		SuperSkillLv[0] = SuperSkillLv[1] = 1;
		UseSkillTime[0] = UseSkillTime[1] = 3;
		Money = 1000;
		// HP and MP are filled last because their maxima read the level, equipment, MakeManLV and
		// buffs set above.
		SetHeroBuffTime();
		HeroHP = getMaxHP(0);
		HeroMP = getMaxMP(0);
	}

	static {
		// Runs once when the class loads, so the fields hold new-game values before any method is
		// called.
		newHeroData();
	}

	// ---------- 购买标记：只有 MessBuy 付费成功或读档会置上 ----------
	static boolean isBuyOpenGate, LimitlessRepair, GetToMo, OpenLimitlessSkill, isBuyBoxKey;
	static int WeaponAttack;// 买了三倍攻击为 3

	// ---------- 存档 ----------
	static String SaveName = "TTBJ";
	static boolean[] isGameSave = new boolean[3];
	// 存档头：保存的时间与累计游戏时长
	static int[] GameMONTH = new int[3], GameDATE = new int[3], GameHOUR = new int[3], GameMINUTE = new int[3];
	static int[] PlayHour = new int[3], PlayMinute = new int[3], PlaySeconds = new int[3];

	static byte[] ReadRecordStore(String name) {
		byte[] date = null;
		try {
			// Opened without creating it. Any exception, or an empty store, gives null, and only
			// record 1 is ever read.
			RecordStore rs = RecordStore.openRecordStore(name, false);
			if (rs.getNumRecords() > 0) {
				date = rs.getRecord(1);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			out(name + ":" + e.toString());
		}
		return date;
	}

	static void WriteRecordStore(String name, byte[] date) {
		// A null buffer writes nothing.
		if (date == null) {
			return;
		}
		RecordStore rs = null;
		try {
			// Created when missing. Record 1 is overwritten if it exists; otherwise it is added as
			// the first record.
			rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, date, 0, date.length);
			} else {
				rs.addRecord(date, 0, date.length);
			}
		} catch (Exception e) {
			out(name + ":" + e.toString());
		} finally {
			// Closing is in finally, so the store is closed even when the write fails, and close
			// errors are only logged as well.
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
			} catch (Exception e) {
				out(name + ":" + e.toString());
			}
		}
	}

	/**
	 * These helpers write and read every element of the array, so a record's layout depends on
	 * array lengths: changing the size of any saved array makes older records read out of line.
	 */
	private static void writeBooleans(DataOutputStream data, boolean[] b) throws IOException {
		for (int i = 0; i < b.length; i++) {
			data.writeBoolean(b[i]);
		}
	}

	private static void readBooleans(DataInputStream input, boolean[] b) throws IOException {
		for (int i = 0; i < b.length; i++) {
			b[i] = input.readBoolean();
		}
	}

	private static void writeInts(DataOutputStream data, int[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			data.writeInt(a[i]);
		}
	}

	private static void readInts(DataInputStream input, int[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			a[i] = input.readInt();
		}
	}

	private static void writeShorts(DataOutputStream data, short[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			data.writeShort(a[i]);
		}
	}

	private static void readShorts(DataInputStream input, short[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			a[i] = input.readShort();
		}
	}

	// 读出存档头，记下该位置有没有存档
	static boolean isGameSave(int slot) {
		// Reads only the header: four ints (month, day, hour, minute) followed by the play time in
		// milliseconds.
		byte[] date = ReadRecordStore(SaveName + "-ID=" + slot);
		isGameSave[slot] = date != null;
		if (date != null) {
			try {
				DataInputStream input = new DataInputStream(new ByteArrayInputStream(date));
				GameMONTH[slot] = input.readInt();
				GameDATE[slot] = input.readInt();
				GameHOUR[slot] = input.readInt();
				GameMINUTE[slot] = input.readInt();
				// A play time of 3725000 ms becomes 3725 s, shown as 1 hour, 2 minutes and 5
				// seconds.
				int t = (int) (input.readLong() / 1000);
				PlayHour[slot] = t / 3600;
				PlayMinute[slot] = t / 60 % 60;
				PlaySeconds[slot] = t % 60;
			} catch (IOException e) {
				out(SaveName + "-ID=" + slot + ":" + e.toString());
			}
		}
		return isGameSave[slot];
	}

	// 游戏进度：所在关卡、开启的关卡、剧情、任务
	static void saveGame(int slot) {
		// Stopping the timer first adds the running interval to PlayTime before it is written. The
		// timer then stays stopped until setPassStartTime runs again.
		StopTimer();
		Calendar c = Calendar.getInstance();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			// Calendar.MONTH counts from 0, so 1 is added.
			data.writeInt(c.get(Calendar.MONTH) + 1);
			data.writeInt(c.get(Calendar.DATE));
			data.writeInt(c.get(Calendar.HOUR_OF_DAY));
			data.writeInt(c.get(Calendar.MINUTE));
			// Everything from here on must be read back by loadGame in exactly this order and with
			// the same array sizes.
			data.writeLong(PlayTime);
			data.writeInt(Game.gate);
			writeBooleans(data, OpenNewGate);
			writeBooleans(data, IsGetTaskItem);
			writeBooleans(data, OpenTeachKey);
			data.writeBoolean(ShowTaskFinish);
			data.writeInt(TaskPoint);
			data.writeInt(Scores);
			writeInts(data, S_Data);
			writeBooleans(data, GetGateMone);
			writeBooleans(data, GateVisit);
			data.writeInt(HeroHP);
			data.writeInt(HeroMP);
			data.writeInt(HeroType);
			data.writeInt(Difficulty);
			data.writeInt(MakeManType);
			data.writeInt(MakeManLV);
			data.writeInt(MagicNum);
			data.writeBoolean(isOpenPP);
			data.writeBoolean(isOpenHelpSkills);
			writeShorts(data, HelpMagicLv);
			writeShorts(data, MagicID);
			writeShorts(data, MagicLv);
			writeInts(data, OpenedBox);
			writeInts(data, OpenedEvent);
			writeInts(data, Task.TaskData);
			for (int i = 0; i < Task.KillEnemy.length; i++) {
				writeShorts(data, Task.KillEnemy[i]);
			}
			WriteRecordStore(SaveName + "-ID=" + slot, bytes.toByteArray());
		} catch (IOException e) {
			out(SaveName + "-ID=" + slot + ":" + e.toString());
		}
		// The bag record and purchase data are written after the progress record. The header is
		// then read again, so the slot list shows the new time.
		saveHeroBag(slot);
		isGameSave(slot);
	}

	// 没有存档时什么也不做
	static void loadGame(int slot) {
		byte[] date = ReadRecordStore(SaveName + "-ID=" + slot);
		if (date == null) {
			return;
		}
		// Runs first because it sets HP and MP to their maxima; the progress record read below
		// then puts back the saved HP and MP.
		loadHeroBag(slot);
		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(date));
			// Skips the 16-byte date header (four ints), which only isGameSave uses.
			input.skipBytes(16);
			PlayTime = input.readLong();
			Game.gate = input.readInt();
			readBooleans(input, OpenNewGate);
			readBooleans(input, IsGetTaskItem);
			readBooleans(input, OpenTeachKey);
			ShowTaskFinish = input.readBoolean();
			TaskPoint = input.readInt();
			Scores = input.readInt();
			readInts(input, S_Data);
			readBooleans(input, GetGateMone);
			readBooleans(input, GateVisit);
			HeroHP = input.readInt();
			HeroMP = input.readInt();
			HeroType = input.readInt();
			Difficulty = input.readInt();
			MakeManType = input.readInt();
			MakeManLV = input.readInt();
			MagicNum = input.readInt();
			isOpenPP = input.readBoolean();
			isOpenHelpSkills = input.readBoolean();
			readShorts(input, HelpMagicLv);
			readShorts(input, MagicID);
			readShorts(input, MagicLv);
			readInts(input, OpenedBox);
			readInts(input, OpenedEvent);
			readInts(input, Task.TaskData);
			for (int i = 0; i < Task.KillEnemy.length; i++) {
				readShorts(input, Task.KillEnemy[i]);
			}
		} catch (IOException e) {
			out(SaveName + "-ID=" + slot + ":" + e.toString());
		}
	}

	// 背包：新游戏也保留。购买记录另存，交给 MessBuy
	static void saveHeroBag(int slot) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			data.writeInt(HeroLv);
			data.writeInt(HeroEX);
			data.writeInt(Money);
			// Bag arrays go out in category order, IDs then counts, and loadHeroBag reads them
			// back the same way.
			for (int t = 0; t < 4; t++) {
				writeInts(data, BagID[t]);
				writeInts(data, BagNum[t]);
			}
			for (int w = 0; w < 3; w++) {
				writeInts(data, WeaponData[w]);
			}
			writeInts(data, SuperSkillLv);
			writeInts(data, UseSkillTime);
			writeInts(data, PutOnID);
			writeInts(data, PutOnLv);
			WriteRecordStore(SaveName + "-Bag-ID=" + slot, bytes.toByteArray());
		} catch (IOException e) {
			out(SaveName + "-Bag-ID=" + slot + ":" + e.toString());
		}
		// Purchase data is saved by Game.Buy along with every bag save.
		Game.Buy.saveBuyDate();
	}

	static void loadHeroBag(int slot) {
		// Purchase data is loaded even when this slot has no bag record.
		Game.Buy.loadBuyDate();
		byte[] date = ReadRecordStore(SaveName + "-Bag-ID=" + slot);
		if (date == null) {
			return;
		}
		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(date));
			HeroLv = input.readInt();
			HeroEX = input.readInt();
			Money = input.readInt();
			for (int t = 0; t < 4; t++) {
				readInts(input, BagID[t]);
				readInts(input, BagNum[t]);
			}
			for (int w = 0; w < 3; w++) {
				readInts(input, WeaponData[w]);
			}
			readInts(input, SuperSkillLv);
			readInts(input, UseSkillTime);
			readInts(input, PutOnID);
			readInts(input, PutOnLv);
		} catch (IOException e) {
			out(SaveName + "-Bag-ID=" + slot + ":" + e.toString());
		}
		// Rebuilds HP_BAG and MP_BAG from the loaded arrays.
		setBagNum();
		// 等级随背包保存，新游戏按此等级满血满炁，读档再换成存档里的
		HeroHP = getMaxHP(0);
		HeroMP = getMaxMP(0);
	}

	// 每日登录奖励的记录
	static void saveGameReward(int slot) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		try {
			// The reward fields live in Game, and loadGameReward must read them in this same
			// order.
			data.writeInt(Game.SelectReward);
			data.writeInt(Game.RecordDate);
			data.writeInt(Game.RecordMonth);
			data.writeInt(Game.RecordYear);
			data.writeBoolean(Game.IsSaveReward);
			writeBooleans(data, Game.RecordReward);
			writeBooleans(data, Game.GetReward);
			WriteRecordStore(SaveName + "-Reward-ID=" + slot, bytes.toByteArray());
		} catch (IOException e) {
			out(SaveName + "-Reward-ID=" + slot + ":" + e.toString());
		}
	}

	static void loadGameReward(int slot) {
		// With no record, the fields in Game keep whatever they already held.
		byte[] date = ReadRecordStore(SaveName + "-Reward-ID=" + slot);
		if (date == null) {
			return;
		}
		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(date));
			Game.SelectReward = input.readInt();
			Game.RecordDate = input.readInt();
			Game.RecordMonth = input.readInt();
			Game.RecordYear = input.readInt();
			Game.IsSaveReward = input.readBoolean();
			readBooleans(input, Game.RecordReward);
			readBooleans(input, Game.GetReward);
		} catch (IOException e) {
			out(SaveName + "-Reward-ID=" + slot + ":" + e.toString());
		}
	}

	// ---------- 关卡与进度 ----------
	static final int GateMax = 1000;// 关卡号取 gate%1000
	// 家园选关按钮 Gate1…Gate6 进入的关卡
	static final int[] GateDoor = { 115, 201, 301, 401, 105, 410 };
	static boolean[] OpenNewGate = new boolean[6];
	static boolean[] OpenTeachKey = new boolean[2];
	static int GameGate;
	static int[] S_Data = new int[GateMax];// 各关卡当前的剧情号，0 为关卡号本身
	static boolean[] GateVisit = new boolean[GateMax];
	static int[] SmallLastMap = new int[15];
	static final int SettingWordlGate = 100;// 大地图
	static final int SettingMagicGate = 0;// 没有这样的关卡
	static int selectMapDoor;

	static int GetGameGate(int gate) {
		// Indexed by gate % 1000. A value of 0 means no override, so the gate number itself comes
		// back: gate 201 with S_Data[201] at 0 gives 201.
		int id = S_Data[gate % GateMax];
		return id > 0 ? id : gate;
	}

	static int getS_DataID() {
		return GetGameGate(Game.gate);
	}

	static void setS_DataID(int gate, int id) {
		S_Data[gate % GateMax] = id;
	}

	// 回到家园：没有目标的门从此回家园
	static void InitHeroData(int id) {
		// Only gate % 1000 is kept, and the map position is reset to 0.
		MapGate = id % GateMax;
		MapX = MapY = MapState = 0;
	}

	static void InitNewGateData(int gate) {
		// All UI is removed before Game.sc is asked to go to the gate.
		UIScreen.RemoveAllUI();
		Game.sc.setGoMap(gate, 0);
	}

	// 有过关结算的关卡（家园没有）
	static int GetGate(int gate) {
		// Gate 114 has no summary and is reported as -1.
		return gate == 114 ? -1 : gate;
	}

	// 首领关卡：出口要本关的碎片（Gate2…Gate6 各一块），返回碎片号 1..5，不是首领关卡为 0
	static int OpenGateAI0(int gate) {
		// Starts from index 1, so GateDoor[0] (115) is never a boss gate: 201 gives 1 and 410
		// gives 5.
		for (int i = 1; i < GateDoor.length; i++) {
			if (GateDoor[i] == gate) {
				return i;
			}
		}
		return 0;
	}

	static boolean IsBossGate(int gate) {
		return OpenGateAI0(gate) > 0;
	}

	// 走出 GateN 的出口开启下一个关卡；其他关卡返回一直开着的 0
	static int OpenGateAI1(int gate) {
		// Stops before the last entry, so 410 opens nothing: 115 opens gate 1 and 105 opens gate
		// 5.
		for (int i = 0; i < GateDoor.length - 1; i++) {
			if (GateDoor[i] == gate) {
				return i + 1;
			}
		}
		return 0;
	}

	static boolean CheckOpenAllGate() {
		// True only when all six gates are open.
		for (int i = 0; i < OpenNewGate.length; i++) {
			if (!OpenNewGate[i]) {
				return false;
			}
		}
		return true;
	}

	// 小地图：本章各关，2 当前，5 去过，1 未去过；值为 关卡号*10+类型
	static void SetSmallMapData() {
		GateVisit[Game.gate % GateMax] = true;
		for (int i = 0; i < SmallLastMap.length; i++) {
			// The chapter is the hundreds of the current gate, and the entries cover gates base+1
			// to base+15. At gate 203, entry 2 is 2032, a visited 201 is 2015 and an unvisited 205
			// is 2051.
			int gate = Game.gate / 100 * 100 + i + 1;
			SmallLastMap[i] = gate * 10 + (gate == Game.gate ? 2 : GateVisit[gate % GateMax] ? 5 : 1);
		}
	}

	// ---------- 世界地图（旧界面，没有调用） ----------
	static int[][] WorldMapData = new int[3][9];
	static int selWorldMap, selMap;

	// 返回 剧情号*10000+关卡号
	static int getWorldMapGate(int worldMap, int cell) {
		// Built only from the two indexes: worldMap 1 with cell 4 gives 205.
		return (worldMap + 1) * 100 + cell + 1;
	}

	// ---------- 过关结算与计时 ----------
	static int GateKillEnemyNumber, GateKillEnemyHeadNumber, GateEX;
	/**
	 * Hits taken in this gate; each one lowers the rating by 2.
	 */
	static int HeroBeHitTimes;
	static int playhour, playminute, playseconds;
	/**
	 * PassStartTime 0 means the timer is stopped. Elapsed time reaches GateTime and PlayTime only
	 * when the timer stops.
	 */
	static long PassStartTime, GateTime, PlayTime;// 毫秒
	static boolean PassOver;
	static boolean[] GetGateMone = new boolean[GateMax];// 商城的一次性金币

	static void InitGateRewardData() {
		// Adds any running time to PlayTime before GateTime is cleared.
		StopTimer();
		GateTime = 0;
		PassOver = false;
		GateKillEnemyNumber = GateKillEnemyHeadNumber = GateEX = HeroBeHitTimes = 0;
		Game.RewardState = 0;
	}

	static void setPassStartTime() {
		// Restarting a running timer would lose its interval, and PassOver blocks restarts once a
		// gate is finished.
		if (PassStartTime == 0 && !PassOver) {
			PassStartTime = System.currentTimeMillis();
		}
	}

	static void StopTimer() {
		if (PassStartTime != 0) {
			// The same interval goes into both totals, and then the timer is marked stopped.
			long t = System.currentTimeMillis() - PassStartTime;
			GateTime += t;
			PlayTime += t;
			PassStartTime = 0;
		}
	}

	// 过关：停表（b 为 true 时接着计时），算出本关用时
	static void setPassOverTime(boolean b) {
		StopTimer();
		// b true leaves PassOver clear, so setPassStartTime can start the timer again.
		PassOver = !b;
		int t = (int) (GateTime / 1000);
		playhour = t / 3600;
		playminute = t / 60 % 60;
		playseconds = t % 60;
	}

	// 评价（百分数）：满分 100，每被打一次减 2，每用 10 秒减 1
	static int GateDgrees() {
		// Five hits and 95 seconds give 100 - 10 - 9 = 81, and the result never drops below 0.
		int d = 100 - HeroBeHitTimes * 2 - (int) (GateTime / 10000);
		return d < 0 ? 0 : d;
	}

	// 过关金币：按关卡和评价
	static int GetGateMoney(int gate) {
		if (gate == 114) {
			return 0;
		}
		// The hundreds are kept and each unit of the last two digits is worth 10, then the total
		// is scaled by the rating: gate 203 with a rating of 81 gives 230 * 81 / 100 = 186.
		return (gate / 100 * 100 + gate % 100 * 10) * GateDgrees() / 100;
	}

	static int GetGateMoneyOver(int gate) {
		return gate % GateMax;
	}

	static boolean IsShowGateMoney(int gate) {
		// Looked up by gate % 1000, like S_Data; newGateData sets every entry to true.
		return GetGateMone[GetGateMoneyOver(gate)];
	}

	// ---------- 任务与碎片 ----------
	static boolean[] IsGetTaskItem = new boolean[5];
	static boolean ShowTaskFinish;
	static int TaskPoint = -1;
	static int Scores;

	/**
	 * True only once all five pieces are held.
	 */
	static boolean GetTaskItemFull() {
		for (int i = 0; i < IsGetTaskItem.length; i++) {
			if (!IsGetTaskItem[i]) {
				return false;
			}
		}
		return true;
	}

	// 第五天的奖励：碎片集齐
	static void GetTaskFinish() {
		for (int i = 0; i < IsGetTaskItem.length; i++) {
			IsGetTaskItem[i] = true;
		}
	}

	static String getTaskAbout(int taskPoint) {
		return Task.getAbout(taskPoint);
	}

	static void AddScores(int n) {
		Scores += n;
	}

	// 新游戏：进度归零（newAllData 里调用）
	static void newGateData() {
		for (int i = 0; i < GateMax; i++) {
			S_Data[i] = 0;
			// Every gate's one-time coins start out available.
			GetGateMone[i] = true;
			GateVisit[i] = false;
		}
		for (int i = 0; i < OpenNewGate.length; i++) {
			// Only the first gate starts open.
			OpenNewGate[i] = i == 0;
		}
		for (int i = 0; i < IsGetTaskItem.length; i++) {
			IsGetTaskItem[i] = false;
		}
		OpenTeachKey[0] = OpenTeachKey[1] = false;
		ShowTaskFinish = false;
		TaskPoint = -1;
		Scores = 0;
		// Also clears the running timer, so a new game starts with no interval pending.
		PlayTime = PassStartTime = 0;
	}

	static {
		// Runs at class load, after the field initializers above it.
		newGateData();
	}

}
