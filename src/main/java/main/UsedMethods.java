/*
 * Holds the shared state and per-frame helpers for the game's menus, dialogs, broadcast banners,
 * pop-up messages, screen effects, combo counter and simple bullets, working on static state in
 * Game, Data, Text and Task. Most screens come as a pair: a method taking (x, y) draws the screen
 * and a same-named method without coordinates reads keys. Both run each frame because they share
 * cursor fields such as ListP, ListPoint, selMenu, selYesNo, BoxW and BoxH. Arrow handlers only
 * set upkey, downkey, leftkey or rightkey, and the next list-drawing call moves the cursor and
 * clears the flag. Menu depth is stored as decimal digits of Game.rightState or game.ShopState:
 * going deeper multiplies by 10 or 100 and backing out divides, so 2 becomes 20, then 200, and
 * returns the same way.
 */
package main;
import android.api.lcdui.Image;

import java.util.Vector;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;
import android.api.lcdui.Graphics;
import com.zenvevel.game.ttbj.Demo;
import king86.Common;
import king86.Control;
import king86.Map;
import com.zenvevel.game.ttbj.R;

class UsedMethods {
	static Vector MaxAttillcou = new Vector(1, 1);
	/**
	 * Set by setDalog() when the speaker is one particular fixed tag; renderDalog then clears the
	 * screen and prints the line on black, and DalogEnd clears the flag before the next line.
	 */
	boolean BlackDalog;
	/**
	 * True while the current dialog line carries actor expressions; renderDalog draws no box for
	 * such a line and calls DalogEnd once isBiaoQingNum is zero or below.
	 */
	boolean isBiaoQing;
	/**
	 * Incremented once per expression item parsed in setDalog(); it is reset to 0 only when a new
	 * dialog starts in setDalog(int, int).
	 */
	int isBiaoQingNum;
	/**
	 * Snapshot of the actor whose health bar is shown; SetEnemyData copies type, HP, OldHP, MaxHP
	 * and the boss flag into it instead of keeping the live actor.
	 */
	Actor Enemy;
	/**
	 * Frames left to show the enemy health bar: SetEnemyData sets 60 on a new target, and
	 * EnemyHead subtracts one per call and clears the snapshot at zero.
	 */
	int EnemyIndex;
	/**
	 * Countdown for the strike effect set by setFighting; showFighting only draws and decrements
	 * it while it is between 1 and 9.
	 */
	private int FightingTimer;
	/**
	 * Alternates 0 and 1 on each drawn frame to pick one of two effect frames.
	 */
	private int FightingFrame;
	private int FightX;
	private int FightY;
	String Name;
	String DalogText;
	/**
	 * Serves two roles: in SHOWTEXT it is the number of pages, while DarwText and
	 * setTextUP/setTextDown use it as a vertical text scroll offset that stays at or below 0.
	 */
	int Page;
	/**
	 * Zero-based page shown by SHOWTEXT, kept within 0..Page-1 by setPageUP and setPageDown.
	 */
	int PageCount;
	/**
	 * Visible height of the DarwText box; setTextUP/setTextDown only scroll when the measured text
	 * height pageY exceeds it.
	 */
	int BoxHeight;
	/**
	 * Current width of whichever animated pop-up is open. showOneMenu, DrawHelpMessge and
	 * ShowPickRes all grow it from 0 frame by frame and reset it to 0 on close, so only one of
	 * them can animate at a time.
	 */
	int BoxW;
	/**
	 * Height counterpart of BoxW, grown by showOneMenu and ShowPickRes.
	 */
	int BoxH;
	final int col_1 = 0x0;
	final int col_2 = 0xcce7f8;
	final int col_3 = 0x50cadf;
	final int col_text1 = 0x0;
	final int col_text2 = 0xe8d75f;
	/**
	 * Cursor row (or grid cell) inside the visible window of the current list; ListP + ListPoint,
	 * returned by getListTextID, is the absolute item index.
	 */
	private int ListPoint = 0;
	/**
	 * Index of the first visible item; lists scroll by changing this while ListPoint stays at the
	 * window edge.
	 */
	private int ListP = 0;
	/**
	 * Key latches set by setUpAction/setDownAction/setLeftAction/setRightAction from input
	 * handlers. The next list draw call moves the cursor and clears the latch, so each press moves
	 * at most one step.
	 */
	private boolean upkey = false;
	private boolean downkey = false;
	private boolean leftkey = false;
	private boolean rightkey = false;
	/**
	 * Highlighted row shared by showOneMenu and DrawHeroList; both reset it to 0 when the menu
	 * closes.
	 */
	int selMenu = 0;
	boolean isQuestionTheAnswer = false;
	/**
	 * 0 selects the first (confirm) choice and 1 the second in renderYesNO; SelectAnswer also uses
	 * it for as many choices as its table row holds.
	 */
	int selYesNo = 0;
	/**
	 * Choice confirmed in SelectAnswer, or -1 until one is made; ResetSelectAnswer and
	 * setSelectAnswer restore -1.
	 */
	int SelectAnswer = -1;
	boolean isSelectAnswer = false;
	/**
	 * Phase of the auto-scrolling text: 0 and 2 wait, 1 scrolls forward 2 px per frame, 3 scrolls
	 * back; resetSttringRectAction returns it to 0.
	 */
	int strMoveState = 0;
	/**
	 * Current scroll distance in pixels of the auto-scrolling text, kept between 0 and the
	 * overflow.
	 */
	int strMoveL = 0;
	boolean isHelpMessge = false;
	/**
	 * Fixed queue of up to 10 pending pop-up messages; setHelpMessge fills the first null slot and
	 * DrawHelpMessge shows the lowest non-null one.
	 */
	String[] HelpMessge = new String[10];
	/**
	 * Cycles 0..3; divided by 2 it selects one of two prompt-arrow frames.
	 */
	int HelpMessgeFrame;
	boolean isDalog = false;
	String[] BroadText;
	/**
	 * Lines of the active dialog, each either speaker name, separator and text, or plain text; see
	 * getDalogData.
	 */
	String[] Dalog;
	/**
	 * Id the dialog was opened with; DalogEnd passes it back to Task when a type 1 or 2 dialog
	 * finishes.
	 */
	int Daloging;
	/**
	 * Chooses where setDalog(int, int) loads the lines from and, through DalogType % 10 in
	 * DalogEnd, what happens after the last line.
	 */
	int DalogType;
	/**
	 * Index into Dalog of the line being shown.
	 */
	int DalogCount;
	/**
	 * Row selector shared by QuestionTheAnswer (index * 3 into Text.QuestionTheAnswer) and
	 * SelectAnswer (row of Text.SelText).
	 */
	int SelectTextPoint;
	/**
	 * Set by setPickResIndex; while true ShowPickRes offers to equip or store item PickResIndex.
	 */
	boolean isShowPickRes;
	int PickResIndex;
	/**
	 * True while a hero portrait is used for the speaker; DalogEnd then releases Game.HeadAnim and
	 * clears the portrait flags.
	 */
	boolean headID = false;
	/**
	 * Whether the dialog box and name sit on the left (hero) side or the right side.
	 */
	boolean headLeft = false;
	boolean IsMinCi = false;
	boolean IsNPC = false;
	/**
	 * Cycles 0..3 so that LvUpAboutFrame / 2 alternates between two layers.
	 */
	private int LvUpAboutFrame;
	private int ppIconFrame;
	/**
	 * -1 when idle; setLine starts it at 0 and FlashLine draws frames 0..3 before returning it to
	 * -1.
	 */
	private int lineFrame = -1;
	/**
	 * Remaining frames of the three-colour flash started by setFlashScreen.
	 */
	private int flashScreenFrame = 0;
	/**
	 * Full-screen fill colour code 12, 13 or 14 painted by FlashScreen, or -1 for none.
	 */
	private int ScreenColor = -1;
	/**
	 * Actor that owns ScreenColor; no other actor can replace the fill until setCloseColorScreen
	 * releases it.
	 */
	private int ScreenColorActorID = -1;
	/**
	 * Actor that closed the map blackout; only that actor, or the no-argument
	 * CancelAllAnimCommand, reopens it.
	 */
	private int CloseMapBlackActorID = -1;
	/**
	 * Actor that requested an animation freeze; isStopAnimation is true for every other actor
	 * while it is set.
	 */
	private int StopAnimationActorID = -1;
	int HeadFrame = 0;
	/**
	 * Frames left to show the gate name; showGate only counts it down on frames it actually draws.
	 */
	int showGateTimer = 0;
	/**
	 * Counts up each frame; keyhelpFrame % 6 below 3 shows the first of two hint frames, giving a
	 * 3-frame blink.
	 */
	int keyhelpFrame = 0;
	/**
	 * Row of Game.ScriptDate whose key prompt is waiting, or -1; KeyHelp writes 99 into column 7
	 * of that row when the right key is pressed.
	 */
	int setScriptID = -1;
	boolean KeyAction = false;
	/**
	 * Up to four key-hint codes filled from decimal digits by setKeyHelpNumber; slots that are 0
	 * or negative are not drawn.
	 */
	int[] keyhelpNumber = new int[4];
	/**
	 * Actor index the key hints are drawn over.
	 */
	int SpriteKEY_ID = 0;
	boolean IsShowEnemyHead = false;
	/**
	 * 0 when no transition runs, 1 for a closing and 2 for an opening effect; DrawSrceenEffect
	 * resets it to 0 when Paint.drawEffect finishes.
	 */
	int isSrceenEffect = 0;
	boolean isScreenColout = false;
	final int FightingCount = 10;
	/**
	 * Selected entry 0..5 of the right-hand menu, wrapping in both directions.
	 */
	int RML_sPoint = 0;
	/**
	 * Blink frame for menu highlights: 0..1 in BagMenuSelType and 0..2 in rightMenuList.
	 */
	int RML_frame = 0;
	/**
	 * Quantity confirmed in the bag discard picker, kept between the 20000 and 200000 steps and
	 * reset to 0 afterwards.
	 */
	int ResNum = 0;
	/**
	 * Six stat changes (max HP, max MP, attack, sub attack, double attack, miss) caused by the
	 * last successful equip, or null when there is nothing to show.
	 */
	private int[] ChangeData;
	/**
	 * Hero index used by the skill screens and by equipment removal; HeroMagic wraps it over
	 * Data.SettingHeroNamber.
	 */
	int HeroPoint = 0;
	/**
	 * Equipment slot 0..4; HeroAbout steps over 1 and 3, so the arrow keys only reach 0, 2 and 4.
	 */
	int EquipPoint = 0;
	int ResPoint = 0;
	/**
	 * Bag page 0..3. Page 0 holds equipment, whose per-slot number WeaponLvUp compares against
	 * Data.SettingEQUIP_MaxLv as an upgrade level; the other pages show it as a stack count.
	 */
	int selectResType = 0;
	/**
	 * Quantity being picked in setResNumber; starts at 1 and returns to 1 on confirm or cancel.
	 */
	short ResCount = 1;
	/**
	 * 0 lists a hero's main skills, 1 the helper skills.
	 */
	int SkillsType = 0;
	/**
	 * Task screen tab: 0 shows the current task, 1 the task list.
	 */
	int TaskType = 0;
	// 5 x 10 meridian grid, row by row; -1 marks an empty cell
	final byte[] JingMaiIcon = { -1, -1, 0, -1, -1, -1, -1, -1, -1, -1,
			-1, 0, 1, -1, -1, 0, -1, -1, 1, 1,
			-1, -1, 4, 3, -1, -1, 2, -1, -1, -1,
			-1, -1, -1, 3, -1, -1, 2, -1, -1, 3,
			-1, -1, -1, -1, -1, 2, -1, -1, -1, -1 };
	/**
	 * Helper-skill id for each grid cell, aligned index for index with JingMaiIcon.
	 */
	final byte[] JingMaiSkillsID = { -1, -1, 1, -1, -1, -1, -1, -1, -1, -1,
			-1, 2, 4, -1, -1, 3, -1, -1, 5, 6,
			-1, -1, 0, 10, -1, -1, 7, -1, -1, -1,
			-1, -1, -1, 11, -1, -1, 8, -1, -1, 12,
			-1, -1, -1, -1, -1, 9, -1, -1, -1, -1 };
	/**
	 * Grid indices of the 13 cells that hold an icon, in reading order. JingMaiselect indexes this
	 * array, so moving the cursor never lands on an empty cell; index 23, for example, is row 4,
	 * column 3.
	 */
	final byte[] JingMaiPoint = { 2, 11, 12, 15, 18, 19, 22, 23, 26, 33, 36, 39, 45 };
	/**
	 * Cursor blink frame 0..2 for the meridian grid.
	 */
	byte JingMaiFrame = 0;
	int JingMaiselect = 0;
	/**
	 * 30 bullet slots of 7 ints: [0] type (0 = free), [1] x, [2] animation frame, [3] tick within
	 * the frame, [4] x step, [5] y step, [6] y.
	 */
	int[][] Bullet = new int[30][7];
	/**
	 * Counts calls to creatBullet(id, number) and spawns a bullet each time it reaches number.
	 */
	int NewBulletTimer = 0;
	final String[] MusicName = { "cg.mid", "menu.mid", "gate.mid", "battle.mid", "fail.mid", "ui.wav",
			"systemOK.wav", "attack1.wav", "attack2.wav", "attacknull.wav", "systemworning.wav", "win.wav", "baoqi.wav", "button.wav" };
	/**
	 * Height in pixels of the black bars at the top and bottom of the intro; it grows to 30 before
	 * the text scrolls and shrinks back to 0 afterwards.
	 */
	int CurtainFrame = 0;
	/**
	 * Distance in pixels the intro text has scrolled up.
	 */
	int WorldMove = 0;
	/**
	 * 0 while the intro runs, 1 while the curtain opens before returning to the saved state.
	 */
	int PreambleState = 0;
	/**
	 * Broadcast banner phase: 0 idle, 1 opening, 2 holding, 3 closing, 4 pause before repeating.
	 */
	int BroadState;
	String[] preamble_text;
	int BroadFrame;
	/**
	 * Remaining plays of the banner; a negative value repeats it until RemoveBroadcast, and 1
	 * plays it once.
	 */
	int BroadLike;
	/**
	 * Blink counter for the defeated-enemy frame, wrapping once it passes 20.
	 */
	int DieTime;
	/**
	 * Current combo count; setAddattkill resets it when the previous hit is 2000 ms or more old.
	 */
	int attkillcou;
	/**
	 * Steps of the combo display played so far; -1 once FrameCycle's 11 steps are used up.
	 */
	int attkillFrame = 0;
	boolean doublehit = false;
	/**
	 * Time in ms of the last counted hit.
	 */
	long HitTime;
	/**
	 * Frame 0..2 of the world-map selection animation; after frame 2 the chosen gate is entered.
	 */
	int SelPonintFrame = 0;
	/**
	 * World-map cell being entered, or -1 when none is selected.
	 */
	int SelPoint = -1;
	int MenuKeyNum = 5;
	int KeyW = 80;
	int KeyH = 35;
	int KeyY = 20;
	/**
	 * Centres the five menu buttons: 5 * (80 + 30) = 550, 800 - 550 = 250, and the shift halves it
	 * after the subtraction, giving 125.
	 */
	int KeyX = 800 - MenuKeyNum * (KeyW + 30) >> 1;
	int BuyXState = 0;
	int BuyYState = 0;
	int ShopKeyW = 136;
	int ShopKeyH = 40;
	int ShopKeyY = 140;
	/**
	 * Centres the two shop columns: 800 - 2 * 136 - 120 = 408, halved to 204.
	 */
	int ShopKeyX = 800 - ShopKeyW * 2 - 120 >> 1;
	int ShopBuyNum = 6;
	/**
	 * Total height of the text DarwText last laid out; it is reset to 0 at the start of each
	 * DarwText call and by setTextUP/setTextDown.
	 */
	int pageY;
	Image SelPointPic;
	/**
	 * Colour that DrawSrceenColour fills the whole screen with while isScreenColout is true.
	 */
	int SrceenColour;
	private Game game;

	/**
	 * Keeps the game object for its instance methods such as quitShop, gotoShop and
	 * quitSecondMenu, and for ShopState.
	 */
	UsedMethods(Game game) {
		this.game = game;

	}

	/**
	 * Builds Game.CopyList from the bag slot indices (not item ids) whose type shares any bit with
	 * type_curr_res and that are either unbound (0) or bound to hero HeroPoint + 1. The same test
	 * runs twice, once to size the array and once to fill it, so both conditions must stay
	 * identical. When no slot qualifies, the previous CopyList is left in place.
	 */
	private void CopyTypeResForHeroBag(int type_curr_res) {
		int num = 0;

		for (int i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
			if((Data.getResType(Data.getBAG_ID(0, i)) & type_curr_res) != 0 && (Data.getResToHero(Data.getBAG_ID(0, i)) == 0 || Data.getResToHero(Data.getBAG_ID(0, i)) == HeroPoint + 1)) {
				num++;
			}
		}
		if (num != 0) {
			Game.CopyList = new short[num];
			int res_index = 0;
			for (short i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
				if((Data.getResType(Data.getBAG_ID(0, i)) & type_curr_res) != 0 && (Data.getResToHero(Data.getBAG_ID(0, i)) == 0 || Data.getResToHero(Data.getBAG_ID(0, i)) == HeroPoint + 1)) {
					Game.CopyList[res_index] = i;
					res_index++;
				}
			}
		}
	}

	/**
	 * Draws the parts shared by the hero screens: frame layers, the hero sprite, the five
	 * equipped-item icons 24 px apart, the slot cursor moved EquipPoint * 24 px, and the money.
	 */
	private void DrawHeroAboutPublic(int x, int y) {
		int hero_id = Data.HeroSelect;
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 22);
		showUImuster(0, 0, 12, 36);
		DrawUImuster(70 + x, 156 + y, Game.act[Game.HeroPoint].Type, 0);
		showUImuster(0, 0, 12, 31);
		for (int i = 0; i < 5; i++) {
			DrawResIcom(Game.img_Actor[Control.ImageResIcon], 64 + x + i * (24), 166 + y, Data.getHeroPutOnEquipResID(hero_id, i));
		}
		showUImuster(EquipPoint * (24), 0, 12, 32);
		Paint.showNum(Game.g2,Game.img_moneyNum, Data.Money, 100+x, 252+y, 7,7,0,-1);
	}

	/**
	 * Maps an enemy actor type to its row in the 7-row enemy-name strip that EnemyHead crops; any
	 * type not listed gives -1.
	 */
	public static int GetEnemyNameID(int id)
	{
		int EnemyID = -1;
		switch(id)
		{
		case 3:
			EnemyID = 6;
			break;
		case 4:
			EnemyID = 5;
			break;
		case 8:
			EnemyID = 4;
			break;
		case 10:
			EnemyID = 3;
			break;
		case 11:
			EnemyID = 1;
			break;
		case 15:
			EnemyID = 0;
			break;
		case 18:
			EnemyID = 2;
			break;
		}
		return EnemyID;
	}

	/**
	 * Draws the meridian grid as 10 rows of 5 cells, index y * 5 + x, placing an icon only where
	 * the cell has one and the linked helper skill's level is above 1. The cursor goes on the
	 * JingMaiPoint cell: index 23 gives column 23 % 5 = 3 and row 23 / 5 = 4, so it is drawn 48 px
	 * right and 64 px down from the grid origin.
	 */
	private void JingMai_Father(int xx, int yy) {
		showUImuster(0, 0, 12, 139);
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 5; x++) {
				if (JingMaiIcon[y * 5 + x] >= 0) {
					int hi = Data.isHeroHelpMagicStudy(Data.HeroSelect, JingMaiSkillsID[y * 5 + x]);
					if (Data.getHeroHelpMagicLv(Data.HeroSelect, hi) > 1) {
						DrawUImuster(x * 16 + xx + 48, y * 16 + yy + 93, 12, 131 + JingMaiIcon[y * 5 + x]);
					}
				}
			}
		}
		DrawUImuster(JingMaiPoint[JingMaiselect] % 5 * 16 + xx + 48, JingMaiPoint[JingMaiselect] / 5 * 16 + yy + 93, 12, 136 + JingMaiFrame);
		// Steps the cursor animation 0, 1, 2, 0 on each draw.
		JingMaiFrame++;
		JingMaiFrame %= 3;
	}

	/**
	 * Records the hero's six stats, asks Data.setHeroPutOn to equip res_id and, on success, stores
	 * the gain or loss in each stat in ChangeData for PutOnNewData to show.
	 */
	private void MakeNewPutOnData(int hero_id, int res_id) {
		ChangeData = new int[6];
		ChangeData[0] = Data.getMaxHP(hero_id);
		ChangeData[1] = Data.getMaxMP(hero_id);
		ChangeData[2] = Data.getAttack(hero_id);
		ChangeData[3] = Data.getMaxSubAttack(hero_id);
		ChangeData[4] = Data.getDoubleAttack(hero_id);
		ChangeData[5] = Data.getMaxMiss(hero_id);
		if (Data.setHeroPutOn(hero_id, res_id)) {
			ChangeData[0] = Data.getMaxHP(hero_id) - ChangeData[0];
			ChangeData[1] = Data.getMaxMP(hero_id) - ChangeData[1];
			ChangeData[2] = Data.getAttack(hero_id) - ChangeData[2];
			ChangeData[3] = Data.getMaxSubAttack(hero_id) - ChangeData[3];
			ChangeData[4] = Data.getDoubleAttack(hero_id) - ChangeData[4];
			ChangeData[5] = Data.getMaxMiss(hero_id) - ChangeData[5];
			// Goes two levels deeper to the stat-change display: 100 becomes 10000 on the
			// equipment screen, and 2000 becomes 200000 from the bag, where BagMenuResMake then
			// moves on to 2000000.
			Game.rightState *= 100;
			setHelpMessge(Text.UsualText[88]);
		} else {
			ChangeData = null;
			// On failure it backs out two levels instead, 100 to 1 or 2000 to 20.
			Game.rightState /= 100;
			setHelpMessge(Text.UsualText[89]);
		}
	}

	/**
	 * Draws up to h / 25 rows of data starting at ListP, then applies any pending up or down
	 * latch. Types 0 and 1 read data in groups of three (actor name index, name-table index, table
	 * selector); type 2 reads one item id per row and prints '???' for negative ids.
	 */
	private void TopList(int type, int x, int y, int w, int h, int[] data) {
		if (data != null) {
			String leftText = "", rightText = "";
			int size = data.length;
			// Vertical offset that centres one font line in a 25 px row.
			int y1 = (25 - MyFont.setFontHeight >> 1);
			int lnum = h / 25;
			if (size < lnum) {
				lnum = size;
			}
			for (int i = 0; i < lnum; i++) {
				switch (type) {
				case 0:
				case 1:
					leftText = Text.ActorName[data[(ListP + i) * 3]];
					int index = data[(ListP + i) * 3 + 1];
					rightText = Text.getMakeManName2(data[(ListP + i) * 3 + 2])[index];
					break;
				case 2:
					if (data[ListP + i] >= 0) {
						leftText = Data.getResName(data[ListP + i]);
					} else {
						leftText = "???";
					}
					rightText = "";
					break;
				}
				int number = ListP + i + 1;
				if (i == ListPoint) {
					Paint.DrawString(Game.g2, number + "." + leftText, 9699328, x, y + y1 + i * 25, 20);
					Paint.DrawString(Game.g2, rightText, 9699328, x + w - 10 - MyFont.stringWidth(rightText), y + y1 + i * 25, 20);
				} else {
					Paint.DrawString(Game.g2, number + "." + leftText, 0, x, y + y1 + i * 25, 20);
					Paint.DrawString(Game.g2, rightText, 0, x + w - 10 - MyFont.stringWidth(rightText), y + y1 + i * 25, 20);
				}
				Paint.DrawLine(Game.g2, x, y + y1 + MyFont.setFontHeight + 1 + i * 25, x + w - 10, y + y1 + MyFont.setFontHeight + 1 + i * 25, 0x3172ba);
			}
			Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
			Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2 + 8 + lnum * 25 - 15, 6, 4, 0, 4);
			Paint.DrawBoxes(Game.g2, x + w - 6, y + 2 + 8, 4, lnum * 25 - 16, new int[] { 0x234a6d });
			// Scroll thumb: the track is split into size equal steps and placed at the absolute
			// index. With 5 rows the track is 5 * 25 - 16 = 109 px, so 10 items give a 10 px
			// thumb.
			Paint.DrawBoxes(Game.g2, x + w - 7, y + 2 + 8 + (ListP + ListPoint) * (lnum * 25 - 16 ) / size, 6, (lnum * 25 - 16 ) / size, new int[] { 0x234a6d, 0xffee5c });
			// Up moves the cursor within the window and only scrolls once it is on the first
			// visible row; down does the reverse and stops on the last item.
			if (upkey) {
				if (ListPoint > 0) {
					ListPoint--;
				} else if (ListPoint == 0 && ListP > 0) {
					ListP--;
				}
				upkey = false;
			}
			if (downkey) {
				if (ListPoint < lnum - 1) {
					ListPoint++;
				} else if (ListPoint == lnum - 1 && ListP + ListPoint < size - 1) {
					ListP++;
				}
				downkey = false;
			}
		}
	}

	/**
	 * Splits a dialog line at the first Text.UsualSign[0] into {speaker, text}. A line without the
	 * separator gives {null, whole line}, which renderDalog draws as a centred box without a name.
	 */
	private String[] getDalogData(String str) {
		String[] data = new String[2];
		int index = str.indexOf(Text.UsualSign[0]);
		if (index >= 0) {
			data[0] = str.substring(0, index);
			data[1] = str.substring(index + 1);
		} else {
			data[0] = null;
			data[1] = str;
		}
		return data;
	}

	private void getDaloghead(String name) {
	}

	/**
	 * equip must be 0..4; each value selects one single-bit mask (bits 7 to 11), and any other
	 * value throws ArrayIndexOutOfBoundsException.
	 */
	private void initEquipRes(int equip) {
		// resource type mask for each equipment slot
		CopyTypeResForHeroBag(new int[] { 128, 256, 512, 1024, 2048 }[equip]);
	}

	/**
	 * Parses Dalog[DalogCount] into Name and DalogText and sets flags for the speaker. Fixed tags
	 * turn the line into a queued help message, a list of actor expressions, or a black-screen
	 * line. The first three hero names use a hero portrait (left for the first, right for the
	 * others), the fourth clears all portrait flags, and any other name marks an NPC speaker on
	 * the right.
	 */
	private void setDalog() {
		Name = getDalogData(Dalog[DalogCount])[0];
		DalogText = getDalogData(Dalog[DalogCount])[1];
		if (Name != null) {
			Data.out("Dalog-Name:" + Name);
			if (Name.equals("\u63d0\u793a")) {
				setHelpMessge(DalogText);
			} else if (Name.equals("\u8868\u60c5")) {
				Data.out("\u8868\u60c5\uff1a");
				// Expression text is '&'-separated pairs of actor name, separator and expression
				// name; each name becomes an actor slot and an expression id, both -1 when not
				// found.
				String[] items = TextUtil.splitString(DalogText, "&");
				for (int i = 0; i < items.length; i++) {
					Data.out("Data-" + items[i]);
					String[] parts = TextUtil.splitString(items[i], Text.UsualSign[0]);
					Data.out(" NPC-" + parts[0] + " Type-" + parts[1]);
					Game.sc.setActorBiaoQing(NameToActorID(parts[0]), NameToBianQingID(parts[1]));
					isBiaoQingNum++;
					isBiaoQing = true;
				}
			} else if (Name.equals("\u9ed1\u5c4f")) {
				BlackDalog = true;
			} else if (Name.equals(Text.HeroName[0])) {
				headID = true;
				headLeft = true;
			} else if (Name.equals(Text.HeroName[1])) {
				headID = true;
				headLeft = false;
			} else if (Name.equals(Text.HeroName[2])) {
				headID = true;
				IsMinCi = true;
				headLeft = false;
			} else if (Name.equals(Text.HeroName[3])) {
				headID = false;
				headLeft = false;
				IsNPC = false;
				IsMinCi = false;
			} else {
				IsNPC = true;
				headLeft = false;
			}
		}
	}

	/**
	 * Runs the discard steps of the bag. At 20000, page 0 asks yes/no for one item and returns to
	 * 20; other pages run the quantity picker, where -1 returns to 200, 0 keeps waiting and a
	 * count moves on to 200000. At 200000 the chosen count is removed; page 0 instead steps to
	 * 2000000, the equip result shown by PutOnNewData until a key returns to 20.
	 */
	void BagMenuResMake() {
		if (Game.rightState == 20000) {
			switch (selectResType) {
			case 0:
				switch (renderYesNO("1", "2", "3", 1)) {
				case 1:
					Data.setSearchSubHeroBag(Data.getBAG_ID(selectResType, getListTextID()), 1, -1);
					// If the removed item was the last one on the page, the absolute index now
					// points past the end, so the cursor goes back to the top.
					if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
						ResetRenderbox();
					}
					Game.rightState /= 1000;
					break;
				case 2:
					Game.rightState /= 1000;
					break;
				}
				break;
			case 1:
			case 2:
			case 3:
				ResNum = setResNumber(true, false, false);
				switch (ResNum) {
				case -1:
					Game.rightState /= 100;
					break;
				case 0:
					break;
				default:
					Game.rightState *= 10;
					break;
				}
				break;
			}
		} else if (Game.rightState == 200000) {
			switch (selectResType) {
			case 0:
				Game.rightState *= 10;
				break;
			case 1:
			case 2:
			case 3:
				switch (renderYesNO("1", "2", "3", 1)) {
				case 1:
					Data.setSearchSubHeroBag(Data.getBAG_ID(selectResType, getListTextID()), ResNum, -1);
					if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
						ResetRenderbox();
					}
					ResNum = 0;
					// 200000 / 10000 = 20, straight back to item selection.
					Game.rightState /= 10000;
					break;
				case 2:
					ResNum = 0;
					Game.rightState /= 10000;
					break;
				}
			}
		} else if (Game.rightState == 2000000) {
			if(Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT | Control.KEY_SOFT_RIGHT)) {
				ChangeData = null;
				Game.rightState /= 100000;
			}
		}
	}

	/**
	 * Runs at rightState 2000. Page 0 equips using the selected index. Page 1 shows the hero
	 * picker input, where -2 backs out to 20 and heroes 0..2 receive the selected drug while the
	 * state stays put.
	 */
	void BagMenuSelHero() {
		switch (selectResType) {
		case 0:
			MakeNewPutOnData(Data.HeroSelect, getListTextID());
			break;
		case 1:
			// 选择英雄
			int hid = DrawHeroList(Game.g2,132,true);
			switch (hid) {
			case -2:
				Game.rightState /= 100;
				break;
			case 0:
			case 1:
			case 2:
				Data.setUseDrug(hid, Data.getBAG_ID(selectResType, getListTextID()));
				break;
			}
			break;
		}
	}


	/**
	 * Item selection at rightState 20. Soft right backs out to 2 with the cursor reset, and
	 * confirm opens the item menu at 200 only when the page has items. Arrows only latch a move,
	 * which DrawBagList applies on its next draw.
	 */
	void BagMenuSelRes(){
		if(Game.DO_KEY(Control.KEY_SOFT_RIGHT)){
			this.ResetRenderbox();
			Game.rightState /= 10;
		}else if(Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)){
			if(Data.CheckHeroBadResNum(selectResType)>0) Game.rightState *= 10;
		}else if(Game.DO_KEY(Control.KEY_UP)){
			this.resetSttringRectAction();
			this.setUpAction();
		}else if(Game.DO_KEY(Control.KEY_DOWN)){
			this.resetSttringRectAction();
			this.setDownAction();
		}else if(Game.DO_KEY(Control.KEY_LEFT)){
			this.resetSttringRectAction();
			this.setLeftAction();
		}else if(Game.DO_KEY(Control.KEY_RIGHT)){
			this.resetSttringRectAction();
			this.setRightAction();
		}
	}
	
	/**
	 * @intro	选择物品栏
	 * @function void
	 */
	void BagMenuSelType(){
		// Blinks the tab highlight by toggling RML_frame whenever Common.SleepTime(3) reports
		// true.
		if(Common.SleepTime(3)){
			RML_frame++;
			RML_frame%=2;
		}
		// At rightState 2: soft right leaves the bag (state 0), down or confirm enters the item
		// grid (20), and left/right change page within 0..3. Changing page resets the cursor
		// because the new page has a different item count.
		if(Game.DO_KEY(Control.KEY_SOFT_RIGHT)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState = 0;
			this.resetSttringRectAction();
		}else if(Game.DO_KEY(Control.KEY_DOWN | Control.KEY_FIRE | Control.KEY_SOFT_LEFT)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState *= 10;
		}else if(Game.DO_KEY(Control.KEY_LEFT)){
			if(selectResType>0)selectResType-- ;
			this.ResetRenderbox();
			this.resetSttringRectAction();
		}else if(Game.DO_KEY(Control.KEY_RIGHT)){
			if(selectResType<3)selectResType++ ;
			this.ResetRenderbox();
			this.resetSttringRectAction();
		}
	}
	/**
	 * @intro	使用一物品
	 * @function void
	 */
	void BagMenuUserRes(){
		// Item menu at rightState 200. Pages 0 and 1 offer use, discard and back; pages 2 and 3
		// offer discard and back. Option 0 uses a super drug at once, sends use type 4 straight to
		// state 400, and opens a type 9 package only when the hero's level reaches the item's
		// limit. Other drugs and equipment go to the hero step at 2000, and discard goes to 20000.
		switch(selectResType){
		case 0:
		case 1:
			switch(this.showOneMenu(Game.g2,new String[]{"1","2","3"},176,true)){
			case -2:
				Game.rightState /= 10;
				break;
			case 0:
				short badID = Data.getBAG_ID(selectResType,this.getListTextID());
				if(Data.isSuperDrugType(badID)==true){
					Data.setUseDrug(Data.HeroSelect, badID);
				}else if(Data.isDrugType(badID)==true){
					int useType = Data.getResUseType(badID);
					if(useType == 4){
						Game.rightState = 400;
					}else if(useType == 9){
						if(Data.getHeroLV(Data.HeroSelect)>=Data.getResLvLimit(badID)){
							// Gives the package contents, then removes the package itself and
							// returns to the grid.
							Data.setLiBaoGaveRes(Data.getResMagicAtt(badID));
							Data.setSearchSubHeroBag(badID, 1, -1);
							Game.rightState /= 10;
						}else{
							Game.UM.setHelpMessge(new StringBuilder(String.valueOf(Text.UsualText[44])).append(Data.getResLvLimit(badID)).append(Text.UsualText[45]).append(Text.UsualSign[4]).toString());
						}
					}else{
						Game.rightState *= 10;
					}
				}else if(Data.isEquipType(badID)==true){
					Game.rightState *= 10;
				}
				break;
			case 1:
				Game.rightState *= 100;
				break;
			case 2:
				Game.rightState /= 10;
				break;
			}
			break;
		case 2:
		case 3:
			switch(this.showOneMenu(Game.g2,new String[]{"1","2"},176,true)){
			case 0:
				Game.rightState *= 100;
				break;
			case 1:
			case -2:
				Game.rightState /= 10;
				break;
			}
			break;
		}
	}
	
	/**
	 * Releases the effects held by one actor: the animation freeze, the map blackout and the
	 * screen colour, each only if that actor owns it.
	 */
	void CancelAllAnimCommand(int propType){
		this.setRunAnimation(propType);
		this.setOpenMapBlack(propType);
		this.setCloseColorScreen(propType);
	}
	
	/**
	 * Resets every scripted screen effect whatever its owner. setScreenAction(0, 0) only changes
	 * anything when no shake is running; the map blackout is reopened unconditionally.
	 */
	void CancelAllAnimCommand(){
		StopAnimationActorID = -1;
		this.setScreenAction(0, 0);
		Map.OpenMapBlack();
		this.CloseMapBlackActorID = -1;
		this.ScreenColor = -1;
		this.ScreenColorActorID = -1;
		this.flashScreenFrame = 0;
		this.lineFrame = -1;
	}
	
	/**
	 * @intro	清除所有子弹
	 * @function void
	 */
	void CleanBullet(){
		// Type 0 marks a slot free; creatBullet overwrites the position and frame fields when it
		// reuses the slot.
		for(int i=0;i<Bullet.length;i++){
			Bullet[i][0] = 0;
		}
		this.NewBulletTimer = 0;
	}
	
	/**
	 * Draws a list of 30 px rows, showing min(h / 30, strings.length) of them from ListP and
	 * centring each label in a box 10 px wider than the text. Pending up/down latches are then
	 * applied without wrapping. Returns at once for an empty array.
	 */
	void CommonList(Graphics g,String[] strings,int x, int y,int w, int h) {
		int iListNum = strings.length;
		if(iListNum<=0) return;
		final int PutFontY =     ( (30)-MyFont.setFontHeight )>>1 ;//居中 
		final int PutLimitW  = w-8 ;
		final int PutLimitH  = 6    ;
		// With 8 items and h = 120 this gives 4 rows; the thumb drawn below is then (4 * 30 - 16)
		// / 8 = 13 px high.
		int iTmpWH =      ( (iListNum>(h/30)) ?(h/30): iListNum ) ;//取小的个数
		for(int i=0;i<iTmpWH;i++){
			// Indexing here needs ListP + rows to stay within the array, which the key handling
			// below maintains.
			String sStr = strings[ListP+i];
			int MyStrLen = MyFont.stringWidth( sStr ) ;//算出居中
			if(i==ListPoint){
				int[] COlor = {0x4F2808,0xF3A425,0xA64214,0xDDB299,0xFCD497};
				Paint.DrawBoxes(g,x+((PutLimitW-(MyStrLen+COlor.length*2))>>1), (y+3) + (ListPoint*30),    
						MyStrLen+COlor.length*2, 24, COlor);
				Paint.DrawString(g, sStr, 0x000000, x+(( PutLimitW-MyStrLen)>>1), y+PutFontY+(i*30), 0);
			}else{
				int[] COlor = {0x4F2808,0xA64214,0xAC7790A,0xDDB299,0x9D8B3C};
				Paint.DrawBoxes(g,x+((PutLimitW-(MyStrLen+COlor.length*2))>>1), (y+3) + (i*30),    
						MyStrLen+COlor.length*2, 24, COlor);
				Paint.DrawString(g, sStr, 0xffffff, x+(( PutLimitW-MyStrLen)>>1), y+PutFontY+(i*30), 0);
			}

		}
		//___________________________________________________________________________
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), y+4,    
				6, 4, 0, 0);
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), (y+(3+8)+((iTmpWH*30))-15),    
				6, 4, 0, 4);						
		Paint.DrawBoxes(g,  x+(w-PutLimitH), y+2+8, 4, (iTmpWH*30)-16, 
				new int[]{0x234a6d});		    						
		Paint.DrawBoxes(g,  x+(w-PutLimitH-1), (y+2+8+((ListPoint+ListP)*((iTmpWH*30)-16)/iListNum)), 
				PutLimitH, 
				(((iTmpWH*30)-16)/iListNum),
				new int[]{0x234a6d,0xFFEC70});//进度条
	//数据控制
		if(upkey){
			if(ListPoint>0)ListPoint-- ;
			else if(ListPoint==0){
				if(ListP>0) ListP-- ;
			}
			upkey = false;
		}
		if(downkey){
			if(ListPoint<iTmpWH-1)ListPoint++;
			else if(ListPoint==iTmpWH-1){
				if(ListP+ListPoint<iListNum-1)ListP++;
			}
			downkey = false;
		}
	}
	
	/**
	 * @intro	通用文方
	 * @function void
	 */
	void CommonList(Graphics g,String[] strings,int[][] COlor,int x, int y,int w, int h, 
					int spckfrm, int lablw, int labfrm,int btcolor) {
		// Same layout as the other CommonList, but rows use a UI frame (spckfrm for the selected
		// row, labfrm otherwise) and per-item text colours from COlor[0] (selected) and COlor[1].
		// Unlike the plain version, the cursor wraps at both ends.
		int iListNum = strings.length;
		if(iListNum<=0) return;
		final int PutFontY =     ( (30)-MyFont.setFontHeight )>>1 ;//居中 
		final int PutLimitW  = w-8 ;
		final int PutLimitH  = 6    ;
		int iTmpWH =      ( (iListNum>(h/30)) ?(h/30): iListNum ) ;//取小的个数
		for(int i=0;i<iTmpWH;i++){
			String sStr = strings[ListP+i];
			int MyStrLen = MyFont.stringWidth( sStr ) ;//算出居中
			if(i==ListPoint){
				DrawUImuster(((w-8-lablw)>>1)+x, y+3  + (ListPoint*30), 12, spckfrm);// 光标
				Paint.DrawString(g, sStr, COlor[0][ListP+i], x+(( PutLimitW-MyStrLen)>>1), i*30+(y+PutFontY), 0);
			}else{
				DrawUImuster(((w-8-lablw)>>1)+x, y+3  + (i*30),   12, labfrm);
				Paint.DrawString(g, sStr, COlor[1][ListP+i], x+(( PutLimitW-MyStrLen)>>1), i*30+(y+PutFontY), 0);
			}

		}
		//___________________________________________________________________________
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), y+4,    
				6, 4, 0, 0);
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), (y+(3+8)+((iTmpWH*30))-15),    
				6, 4, 0, 4);						
		Paint.DrawBoxes(g,  x+(w-PutLimitH), y+2+8, 4, (iTmpWH*30)-16, 
				new int[]{0x234a6d});		    						
		Paint.DrawBoxes(g,  x+(w-PutLimitH-1), (y+2+8+((ListPoint+ListP)*((iTmpWH*30)-16)/iListNum)), 
				PutLimitH, 
				(((iTmpWH*30)-16)/iListNum),
				new int[]{0x234a6d,0xFFEC70});//进度条
	//数据控制
		if(upkey){
			if(ListPoint>0)ListPoint-- ;
			else if(ListPoint==0){
				if(ListP>0) ListP-- ;
				else {
					// Up on the very first item jumps to the last page: with 8 items and 4 rows,
					// ListPoint becomes 3 and ListP 4, selecting item 7.
					ListPoint = iTmpWH-1;
					ListP = iListNum - ListPoint - 1;
				}
			}
			upkey = false;
		}
		if(downkey){
			if(ListPoint<iTmpWH-1)ListPoint++;
			else if(ListPoint==iTmpWH-1){
				// Down on the last visible row scrolls; on the very last item the branch below
				// resets the list to the top.
				if(ListP+ListPoint<iListNum-1)ListP++;
				else this.ResetRenderbox();
			}
			downkey = false;
		}
	}

	/**
	 * @intro	结束对话关联
	 * @function void
	 */
	public void DalogEnd() {
		// Advances to the next dialog line, first releasing any hero portrait and its head
		// animation. After the last line it closes the dialog and acts on DalogType % 10: 1 and 2
		// report the dialog finished to Task, 4 to 8 open shop pages 2, 4, 5, 1 and 6, and other
		// values do nothing more.
		DalogCount++;
		BlackDalog = false;
		isBiaoQing = false;
		if(headID){
			Game.ResetAnimImage(Game.HeadAnim);
			Game.HeadAnim = null;
			headID = false;
			IsNPC = false;
			IsMinCi = false;
			HeadFrame = 0;
		}
		System.gc();
		if(DalogCount>=Dalog.length){
			DalogCount=0;
			isDalog = false;
			Dalog = null;
			Game.PlayStory =false;
			switch((byte)(DalogType%10)){
			case 0:
				break;	
			case 1://开始剧情
			{
				Task.setBeganDalogOver(Daloging);
			}
			break;
			case 2:
			{
				Task.setEndDalogOver(Daloging);
			}
			break;
			case 4:
			{
				Demo.game.gotoShop(2);
			}
			break;
			case 5:
			{
				Demo.game.gotoShop(4);
			}
			break;
			case 6:
			{
				Demo.game.gotoShop(5);
			}
			break;
			case 7:
			{
				Demo.game.gotoShop(1);
			}
			break;
			case 8:
			{
				Demo.game.gotoShop(6);
			}
			break;
			}
			TextUtil.releasePrintText(false);
		}else setDalog();
	}

	/**
	 * Draws text wrapped to 171 or 261 px in one of two fixed boxes chosen by MessBuy.MessDalogID,
	 * shifted vertically by Page. While drawing it adds each line's height to pageY, so afterwards
	 * pageY is the full text height; setTextUP/setTextDown read the value left by the latest call
	 * and compare it with BoxHeight.
	 */
	public void DarwText(Graphics g,String text) {
		int lineW =(MessBuy.MessDalogID==1)?180:270;
		lineW = lineW - 9;//显字左移距离
		final int SX =(MessBuy.MessDalogID==1)?    570:320;
		final int SY =(MessBuy.MessDalogID==1)?    315:265;
		BoxHeight = 60;
		String[] line = null;
		final int FONT_COLOR = 0x09A6D0;
		int OldBoxh = 0;
		pageY=0;
		Paint.clip(g, SX, SY+OldBoxh+pageY, lineW, (MessBuy.MessDalogID==1)?(BoxHeight+40):BoxHeight);
		g.setColor(0xEFFFA4);
		line = TextUtil.splitString(text, lineW);//分割文本
		for(int i=0;i<line.length;i++){
			// Skips lines whose offset lies above the top or at or below 480, leaving the rest to
			// the clip.
			if(!((pageY+Page <0+OldBoxh)||(pageY+Page>=480-OldBoxh))){
				Paint.DrawStringClip(g, line[i], FONT_COLOR, SX, Page+SY+OldBoxh+pageY, 20);
			}

			pageY +=MyFont.setFontHeight+1;//换行
		}
	}

	/**
	 * @intro	删除敌人数据
	 * @function void
	 */
	void DeleteEnemyData(){
		this.Enemy =null;
		this.EnemyIndex = 0;
		this.DieTime = 0;
		this.IsShowEnemyHead = false;
	}

	/**
	 * Draws Game.CopyList as a grid of listCount columns by listNum rows of 29x24 cells starting
	 * at ListP, then applies the arrow latches. Entries are page-0 bag slot indices, so icons come
	 * from Data.getBAG_ID(0, slot). ListP always moves by a whole row, which keeps the grid
	 * column-aligned.
	 */
	void DrawBagList(Graphics g,int x, int y,int listCount, int listNum){
		if (Game.CopyList==null)return ;
		final int BAG_LIST_NUM = Game.CopyList.length;
		if(  BAG_LIST_NUM > 0){
			final int MAX_NUM = listCount*listNum;
			final int SHOW_NUM = ((BAG_LIST_NUM < MAX_NUM)?BAG_LIST_NUM:MAX_NUM);
			int startX ,startY;
			for(int i=0;i<SHOW_NUM ;i++){
				if(ListP+i < BAG_LIST_NUM){
					startX = i%listCount;
					startY = i/listCount;
					DrawResIcom(Game.img_Actor[Control.ImageResIcon],(startX)*29+x,startY*24+y,
							Data.getBAG_ID(0, Game.CopyList[ListP+i]));
				}
			}	        
			DrawUImuster((ListPoint%listCount)*29+x, (ListPoint/listCount)*24+y, 12, 78);// 光标
			final int PutLimitX = x-5+listCount*29 ;
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, y-5,    
					6, 4, 0, 0);//上箭头
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, (y+(listNum*23)-10+5),    
					6, 4, 0, 4);//下箭头
			Paint.DrawBoxes(g,  PutLimitX+1, y, 4, (listNum*24)-9,    
					new int[]{0x234a6d});		    						
			// The thumb steps once per grid row. Rows needed is ceil(count / listCount), so 7
			// items in 5 columns need 2 rows, and the thumb sits at row index / listCount of them.
			Paint.DrawBoxes(g,  PutLimitX, (y+((getListTextID()/listCount)*(((listNum*24)-9)/(BAG_LIST_NUM/listCount+((BAG_LIST_NUM%listCount>0)?1:0))))), 
					6, 
					(((listNum*24)-9)/(BAG_LIST_NUM/listCount+((BAG_LIST_NUM%listCount>0)?1:0))),
					new int[]{0x234a6d,0xFFEE5C});//进度条					
//按键
			if(upkey){
				if(ListPoint>=listCount)ListPoint-=listCount;
				else if(ListP>=listCount)ListP-=listCount ;
				upkey = false;
			}
			if(downkey){
				if(ListPoint<listCount*listNum-listCount){
					ListPoint+=listCount;
					// Moving down can overshoot on the last, partial row, so the cursor is pulled
					// back to the last item: with 7 items, 5 columns and the cursor on 3, down
					// gives 8, which is reduced by 8 - 6 to 6.
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				else if( ((getListTextID()/listCount)<(BAG_LIST_NUM/listCount+((BAG_LIST_NUM%listCount>0)?1:0))-1)){
					ListP+=listCount ;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				downkey = false;
			}
			if(leftkey){
				if(ListPoint>0)ListPoint-- ;
				else{
					if(ListP>0){
						// Left from the first visible cell scrolls back one row and lands at the
						// end of that row.
						ListP-=listCount ;
						ListPoint+=listCount-1;
					}
				}
				leftkey = false;
			}
			if(rightkey){
				if(ListPoint<SHOW_NUM-1&&getListTextID()<(BAG_LIST_NUM-1)){
					ListPoint++;
				}else{
					// Right from the last visible cell scrolls forward one row and lands at the
					// start of the new row.
					if(getListTextID()<BAG_LIST_NUM-1){
						ListP+=listCount ;
						ListPoint-=listCount-1;
					}
				}
				rightkey = false;
			}
		}
	}
	
	/**
	 * Bag grid read straight from Data for page selectResType, with 30x26 cells. Here h is used as
	 * the column count and w as the row count (ResBagMenu passes 5 and 3). Pages other than 0
	 * print each stack count. The cursor is drawn only when isSel is true, but arrow latches are
	 * applied either way.
	 */
	void DrawBagList(Graphics g, int selectResType, int x,int y ,int h,int w,boolean isSel){
		final int  BAG_LIST_NUM = Data.CheckHeroBadResNum(selectResType);
		if(  BAG_LIST_NUM > 0){
			final int SHOW_NUM = ((BAG_LIST_NUM < h*w)?BAG_LIST_NUM:h*w);
			final int SHOW_LINE = w;

			if(isSel == true) {
				DrawUImuster((ListPoint%h)*30+x, (ListPoint/h)*26+y, 12, 78);// 光标
			}
			for(int i=0;i<SHOW_NUM ;i++){
				if(ListP+i < BAG_LIST_NUM){
					DrawResIcom(Game.img_Actor[Control.ImageResIcon],(i%h)*30+x,(i/h)*26+y,
							Data.getBAG_ID(selectResType, ListP+i));
					if(selectResType!=0){	        
						Paint.showNum( Game.g2, Game.img_num[0],
								Data.getBAG_NUM(selectResType, ListP+i),(x+19+(i%h)*30),
								(y+19-7+(i/h)*26), 
								6, 7, 1, -1);//数量
					}
				}
			}	
			final int PutLimitX = x-8+h*30 ;
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, y-5,    
					6, 4, 0, 0);//上箭头
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, (y+(w*25)-10+5),    
					6, 4, 0, 4);//下箭头
			Paint.DrawBoxes(g,  PutLimitX+1, y, 4, (SHOW_LINE*26)-9,    
					new int[]{0x234a6d});		    						
			Paint.DrawBoxes(g,  h*30+(x-8), (y+((getListTextID()/h)*(((SHOW_LINE*26)-9)/(BAG_LIST_NUM/h+((BAG_LIST_NUM%h>0)?1:0))))), 
					6, 
					(((SHOW_LINE*26)-9)/(BAG_LIST_NUM/h+((BAG_LIST_NUM%h>0)?1:0))),
					new int[]{0x234a6d,0xFFEE5C});//进度条					
//按键
			if(upkey){
				if(ListPoint>=h)ListPoint-=h;
				else if(ListP>=h)ListP-=h ;
				upkey = false;
			}
			if(downkey){
				if(ListPoint<h*w-h){
					ListPoint+=h;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				else if( ((getListTextID()/h)<(BAG_LIST_NUM/h+((BAG_LIST_NUM%h>0)?1:0))-1)){
					ListP+=h ;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				downkey = false;
			}
			if(leftkey){
				if(ListPoint>0)ListPoint-- ;
				else{
					if(ListP>0){
						ListP-=h ;
						ListPoint+=h-1;
					}
				}
				leftkey = false;
			}
			if(rightkey){
				if(ListPoint<SHOW_NUM-1&&getListTextID()<(BAG_LIST_NUM-1)){
					ListPoint++;
				}else{
					if(getListTextID()<BAG_LIST_NUM-1){
						ListP+=h ;
						ListPoint-=h-1;
					}
				}
				rightkey = false;
			}
		}
	}
	
	/**
	 * Prints text through TextUtil, with x = -1 meaning horizontally centred (w = 400 gives x =
	 * 200). Returns TextUtil.setPrintState() when PrintEnd is set and confirm is pressed, or when
	 * Game.ButtonPress is set; otherwise it returns false.
	 */
	boolean DrawBoxPrint(String text, int x, int y, int w, int h, int color, boolean PrintEnd) {
		if (x == -1)
			x = (800-w)>>1;    
		TextUtil.drawPrint(Game.g2,text,color, x, y, w, h, false,0);
		return ((PrintEnd&&Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT))||Game.ButtonPress)?TextUtil.setPrintState():false;
	}	
	
	/**
	 * Draws every live bullet of type 1 or 2 using its current animation frame from UI set 54;
	 * other types stay live but are not drawn.
	 */
	void DrawBullet(){
		for(int i=0;i<Bullet.length;i++){
			if(Bullet[i][0]!=0){
				int toX = Bullet[i][1];
				int toY = Bullet[i][6];
				int frmID = Bullet[i][2];
				switch(Bullet[i][0]){
				case 1:
				case 2:
					DrawUImuster(toX, toY, 54, frmID);
					break; 
				}
			}
		}
	}
	
	/**
	 * Shows the lowest-numbered queued message and stops there; when the queue is empty it clears
	 * isHelpMessge so that dialogs and the HUD resume.
	 */
	void DrawHelpMessge(){
		for(int i=0;i<HelpMessge.length;i++){
			if(HelpMessge[i]!=null){
				DrawHelpMessge(i);
				return;
			}
		}
		isHelpMessge = false;
	}
	
	/**
	 * Draws one queued message in a full-width box centred vertically, 32 px high plus one font
	 * line per extra wrapped line. BoxW grows by 200 per frame as a short delay, so the text
	 * appears on the fifth call (0, 200, 400, 600, 800). On confirm the message is removed, the
	 * current dialog line ends if a dialog is open, and BoxW returns to 0 for the next message.
	 */
	void DrawHelpMessge(int i){
		String text = HelpMessge[i];
		int w = 800 - 14;
		int h = 32 + (MyFont.setFontHeight+1)*(TextUtil.splitString(text,w).length-1);
		int y = 480 - h >> 1;
		Paint.DrawBoxes(Game.g2, 7, y, w, h, new int[]{0, 0xCCE7F8});
		Paint.DrawBoxes(Game.g2, 10, y+3, 780, h-6, new int[]{0xCCE7F8, 0x50CADF});
		if(BoxW >= 800){
			BoxW = 800;
			TextUtil.releasePrintText(true);
			TextUtil.drawPrint(Game.g2,text,0, 7, y+5+((20-MyFont.setFontHeight)>>1), w, h,false,0);
			DrawUImuster(400, y+h, 12, 16+(HelpMessgeFrame/2));
			HelpMessgeFrame++;
			HelpMessgeFrame %=4;
			if(Game.DO_KEY_Super(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)){
				if(isHelpMessge){
					TextUtil.releasePrintText(false);
					HelpMessge[i] = null;
				}
				// A help message raised by a dialog line (see setDalog) moves the dialog on when
				// it is dismissed.
				if(isDalog){
					this.DalogEnd();
				}
				// Clears the key state so the same press is not read again by the dialog or menu
				// underneath.
				Game.resetKey(1);
				BoxW =0;
				HelpMessgeFrame =0;
			}
		}else BoxW+=200;
	}

    /**
     * Logs the image set and frame when Game.anim has no entry for imgID; all UI frames in this
     * class are routed through this call, directly or through showUImuster.
     */
    void DrawUImuster(int x, int y, int imgID, int frame) {
        if (Game.anim[imgID] == null) {
            Data.out("DrawUImuster ERR: imgID=" + imgID + " Frame=" + frame);
        }
    }

    /**
     * With updata true it only reads keys, returning the highlighted hero on confirm, -2 on cancel
     * and -1 otherwise; with false it only draws, so both calls are needed each frame. Each 42 px
     * row shows HP, MP and experience as 66 px bars scaled by current / max: 30 of 120 HP fills 30
     * * 66 / 120 = 16 px.
     */
    int DrawHeroList(Graphics g, int width, boolean updata) {
        int h = Data.SettingHeroNamber * 42 + 8;
        int y = (480 - h) >> 1;
        int x = (800 - width) >> 1;
        if (updata) {
            int List = -1;
            if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
                List = selMenu;
            } else if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
                List = -2;
                selMenu = 0;
            } else if (Game.DO_KEY(Control.KEY_UP)) {
                if (selMenu > 0) {
                    selMenu--;
                }
            } else if (Game.DO_KEY(Control.KEY_DOWN)) {
                if (selMenu < Data.SettingHeroNamber - 1) {
                    selMenu++;
                }
            }
            return List;
        } else {
            Paint.DrawBoxes(g, x, y, width, h, new int[]{2072249, 2312811, 2072249, 2312811});
            for (int i = 0; i < Data.SettingHeroNamber; i++) {
                int w = width - 8;
                if (w > width - 8) {
                    w = width - 8;
                }
                if (selMenu == i) {
                    Paint.DrawBoxes(g, (800 - w) >> 1, y + 4 + i * 42, w, 42, new int[]{2584479, 4635603, 2072249});
                }
                int HeroID = i;
                DrawUImuster(((800 - w) >> 1) + 1, y - 4 + 4 + i * 42 + 15, 12, 54 + HeroID);
                int barX = ((800 - w) >> 1) + 4 + 44;
                int barY = y + 4 + i * 42 + 6;
                Paint.DrawPic(Game.g2, Game.img_moneyNum, barX + 30, barY - 4, 7, 7, 70, 0);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(HeroID), barX + 30 - 1, barY - 4, 7, 7, 1, -1);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroID), barX + 30 + 8, barY - 4, 7, 7, 0, -1);
                int hppercen = Data.getHeroHPing(HeroID) * 66 / Data.getMaxHP(HeroID);
                Paint.DrawBoxes(Game.g2, barX, barY - 4 + 7, 66, 5, new int[]{3355443, 6292738});
                Paint.DrawBoxes(Game.g2, barX, barY - 4 + 7, hppercen, 5, new int[]{3355443, 16711680});
                Paint.DrawPic(Game.g2, Game.img_moneyNum, barX + 30, barY + 9, 7, 7, 70, 0);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(HeroID), barX + 30 - 1, barY + 9, 7, 7, 1, -1);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(HeroID), barX + 30 + 8, barY + 9, 7, 7, 0, -1);
                int mppercen = Data.getHeroMPing(HeroID) * 66 / Data.getMaxMP(HeroID);
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 9, 66, 5, new int[]{3355443, 2964570});
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 9, mppercen, 5, new int[]{3355443, 6210815});
                Paint.DrawPic(Game.g2, Game.img_moneyNum, barX + 30, barY + 22, 7, 7, 70, 0);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(HeroID), barX + 30 - 1, barY + 22, 7, 7, 1, -1);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(HeroID), barX + 30 + 8, barY + 22, 7, 7, 0, -1);
                int expercen = Data.getHeroEXing(HeroID) * 66 / Data.getLvUpEx(HeroID);
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 22, 66, 5, new int[]{3355443, 2964570});
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 22, expercen, 5, new int[]{3355443, 16776960});
            }
            return -1;
        }
    }

    /******************************************************************************************/
    /*************************************** 顶层界面 ******************************************/

    //绘制顶层界面
    void DrawTop() {
        // Draws the ranking screen for tab selectResType and lists ChangeData through TopList; Top
        // handles its keys.
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 93);
        showUImuster(0, 0, 12, selectResType + 95);
        showUImuster(0, 0, 12, 94);
        TopList(selectResType, 320, 186, 160, 125, ChangeData);
    }


    /**
     * Shop background: frame layers, money, and layer 72 or 73 depending on askQuit.
     */
    void DrawShopBK(int x, int y, boolean askQuit) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 70);
        showUImuster(0, 0, 12, 71);
        showUImuster(0, 0, 12, 41);
        showUImuster(0, 0, 12, 42);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        if (askQuit) {
            showUImuster(0, 0, 12, 72);
        } else {
            showUImuster(0, 0, 12, 73);
        }
    }

    /**
     * Shop page input: soft right leaves the shop, down or confirm descends one ShopState level,
     * and left/right set ShopState to 2 when buy is true or 1 otherwise, resetting the cursor.
     */
    void DrawShopBK(boolean buy) {
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {//"离开"
            game.quitShop();
        } else if (Game.DO_KEY(Control.KEY_DOWN | Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
            game.ShopState *= 10;
        } else if (Game.DO_KEY(Control.KEY_LEFT | Control.KEY_RIGHT)) {
            game.ShopPoint = 0;
            game.ShopState = buy ? 2 : 1;
            ResetRenderbox();
        }
    }

    /**
     * Draws Game.CopyList, which here holds item ids, as a grid of widthMax columns by HightMax
     * rows of 30x26 cells. Arrow latches use the same row-aligned scrolling as DrawBagList.
     */
    void DrawShopList(Graphics g, int x, int y, int widthMax, int HightMax, boolean Other, boolean isSel) {
        if (Game.CopyList == null) {
            return;
        }
        int l = widthMax * HightMax < Game.CopyList.length ? widthMax * HightMax : Game.CopyList.length;
        for (int i = 0; i < l; i++) {
            if ((ListP + i) > Game.CopyList.length - 1) {
                break;
            }
            int resID = Game.CopyList[ListP + i];
            DrawResIcom(Game.img_Actor[Control.ImageResIcon], x + ((i % widthMax) * 30), y + ((i / widthMax) * 26), resID);

        }
        if (isSel) {
            DrawUImuster(x + ((ListPoint % widthMax) * 30), y + ((ListPoint / widthMax) * 26), 12, 78);
        }
        Paint.DrawPic(Game.g2, Game.img_listIcon, (x - 8) + widthMax * 30, y - 5, 6, 4, 0, 0);
        Paint.DrawPic(Game.g2, Game.img_listIcon, (x - 8) + widthMax * 30, y + 25 * HightMax - 10 + 5, 6, 4, 0, 4);
        Paint.DrawBoxes(g, (x - 8) + widthMax * 30 + 1, y, 4, 26 * HightMax - 9, new int[]{0x234A6D});
        // Rows needed: ceil(length / widthMax), so 11 items in 5 columns take 3 rows.
        int m = (Game.CopyList.length) / widthMax + ((Game.CopyList.length) % widthMax > 0 ? 1 : 0);
        Paint.DrawBoxes(g, (x - 8) + widthMax * 30, y + getListTextID() / widthMax * ((26 * HightMax - 9) / m), 6, (26 * HightMax - 9) / m, new int[]{0x234A6D, 0xFFEE5C});
        if (upkey) {
            if (ListPoint >= widthMax) {
                ListPoint -= widthMax;
            } else {
                if (ListP >= widthMax) {
                    ListP -= widthMax;
                }
            }
            upkey = false;
        }
        if (downkey) {
            if (ListPoint < widthMax * HightMax - widthMax) {
                ListPoint += widthMax;
                if (getListTextID() > Game.CopyList.length - 1) {
                    ListPoint -= getListTextID() - (Game.CopyList.length - 1);
                }

            } else {
                if (getListTextID() / widthMax < m - 1) {
                    ListP += widthMax;
                    if (getListTextID() > Game.CopyList.length - 1) {
                        ListPoint -= getListTextID() - (Game.CopyList.length - 1);
                    }

                }
            }
            downkey = false;
        }
        if (leftkey) {
            if (ListPoint > 0) {
                ListPoint--;
            } else {
                if (ListP > 0) {
                    ListP -= widthMax;
                    ListPoint += (widthMax - 1);
                }
            }
            leftkey = false;
        }
        if (rightkey) {
            if (ListPoint < l - 1 && (getListTextID() < Game.CopyList.length - 1)) {
                ListPoint++;
            } else {
                if (getListTextID() < Game.CopyList.length - 1) {
                    ListP += widthMax;
                    ListPoint += (-(widthMax) + 1);
                }
            }
            rightkey = false;
        }
    }

    /**
     * Skill icons are 16x16 tiles, 7 per row: ID 9 is column 2, row 1, cut from (32, 16). Negative
     * ids draw nothing.
     */
    void DrawMagicIcom(Image icom, int x, int y, int ID) {
        if (ID < 0) {
            return;
        }
        Paint.DrawPic(Game.g2, icom, x, y, 16, 16, 0 + (ID % 7) * 16, 0 + (ID / 7) * 16);
    }

    /**
     * Item icons come from a sheet of 16x16 tiles, 10 per row, indexed by Data.getResIcon; a
     * negative index draws nothing.
     */
    void DrawResIcom(Image icom, int x, int y, int ID) {
        int iconIndex = Data.getResIcon(ID);
        if (iconIndex < 0) {
            return;
        }
        Paint.DrawPic(Game.g2, icom, x, y, 16, 16, 0 + (iconIndex % 10) * 16, 0 + (iconIndex / 10) * 16);
    }

    /**
     * Equipped-slot menu input at rightState 10. Change lists bag items for the slot and goes to
     * 100. Remove puts the item and its level back into the bag and clears the slot. Back or
     * cancel returns to 1.
     */
    void EditNewRes() {
        switch (showOneMenu(Game.g2, new String[]{Text.UsualText[85], Text.UsualText[86], Text.UsualText[87]}, 0, true)) {
            case -2:
                Game.rightState /= 10;
                break;
            case 0:
                initEquipRes(EquipPoint);
                ResetRenderbox();
                Game.rightState *= 10;
                break;
            case 1:  //卸下装备放回背包
                Data.setHEROBAG_EQUIP_ADD(Data.getHeroPutOnEquipResID(HeroPoint, EquipPoint),
                        Data.getHeroPutOnEquipResLv(HeroPoint, EquipPoint));
                Data.setDeleteHeroPutOnEquip(HeroPoint, EquipPoint);
                Game.rightState /= 10;
                break;
            case 2:
                Game.rightState /= 10;
                break;
            default:
                break;
        }
    }

    /**
     * Returns to the main state that gotoTop saved.
     */
    void ExitTop() {
        Game.MainState = Game.GAME_OLD_STATE;
    }

    //血条UI
    void EnemyHead() {
        // Draws the health bar of the last hit enemy for EnemyIndex more frames, then clears the
        // snapshot. A boss bar is split into three coloured thirds: with MaxHP 300 and HP 250, sn
        // = 2 and w = 50, so the second colour is drawn full and the third half. The counter shows
        // 250 * 3 / 300 + 1 = 3 bars.
        if (EnemyIndex > 0) {
            int oldW = 0;
            int Lx = UIScreen.icon[16].getWidth();
            int Ly = UIScreen.icon[16].getHeight();
            int hpW = (UIScreen.icon[16].getWidth() * Enemy.HP / Enemy.MaxHP);
            oldW = ((UIScreen.icon[16].getWidth() * Enemy.OldHP) / Enemy.MaxHP);
            Paint.clip(Game.g2);
            int nameW = UIScreen.icon[75].getWidth();
            int nameH = UIScreen.icon[75].getHeight() / 7;
            Paint.DrawPic(Game.g2, UIScreen.icon[75], (443 - nameW), 15, nameW, nameH, 0, GetEnemyNameID(Enemy.Type) * nameH);

            // A defeated enemy's frame blinks on every other call.
            if (Enemy.HP <= 0) {
                if (DieTime % 2 == 0) {
                    Paint.DrawPic(Game.g2, UIScreen.icon[13], 438, 10);
                }
                DieTime++;
                if (DieTime > 20) {
                    DieTime = 0;
                }
            } else {
                Paint.DrawPic(Game.g2, UIScreen.icon[13], 438, 10);
                if (Enemy.isBoss) {
                    Image[] ims = {UIScreen.icon[55], UIScreen.icon[16], UIScreen.icon[66]};
                    int w = Enemy.HP % (Enemy.MaxHP / 3);
                    int bw = Enemy.OldHP % (Enemy.MaxHP / 3);
                    int sn = Enemy.HP / (Enemy.MaxHP / 3);
                    // At full health HP / third is 3, one past the last of the three images, so it
                    // is capped at 2.
                    if (sn >= 3) {
                        sn -= 1;
                    }
                    if (sn - 1 >= 0) {
                        Paint.DrawPic(Game.g2, ims[sn - 1], 450, 21, Lx, Ly, 0, 0);
                    }
                    Paint.DrawPic(Game.g2, UIScreen.icon[56], 450, 21, (bw * Lx) / (Enemy.MaxHP / 3), Ly, 0, 0);
                    Paint.DrawPic(Game.g2, ims[sn], 450, 21, (w * Lx) / (Enemy.MaxHP / 3), Ly, 0, 0);
                    if ((Enemy.HP * 3) / Enemy.MaxHP > 0) {
                        Paint.DrawPic(Game.g2, UIScreen.icon[3], Lx + 400, 45, 25, 22, 240, 0);
                        Paint.showNum(Game.g2, UIScreen.icon[3], ((Enemy.HP * 3) / Enemy.MaxHP) + 1, Lx + 430, 45, 25, 22, 0, -1, 25);
                    }
                } else {
                    Paint.DrawPic(Game.g2, UIScreen.icon[56], 450, 21, oldW, Ly, 0, 0);
                    Paint.DrawPic(Game.g2, UIScreen.icon[55], 450, 21, hpW, Ly, 0, 0);
                }
            }

            // The trailing damage bar drains a tenth of the gap per frame, at least 5, and snaps
            // to HP: a gap of 120 shrinks by 12, a gap of 30 by 5.
            if (Enemy.OldHP > Enemy.HP) {
                Enemy.OldHP -= ((Enemy.OldHP - Enemy.HP) / 10 == 0) ? 5 : ((Enemy.OldHP - Enemy.HP) / 10);
                if (Enemy.OldHP <= Enemy.HP) {
                    Enemy.OldHP = Enemy.HP;
                }
            }
            EnemyIndex--;
            if (EnemyIndex <= 0) {
                DeleteEnemyData();
            }
            IsShowEnemyHead = false;
        }
    }

    /**
     * Plays four frames from lineFrame 0: img_line[0] twice, then img_line[1] twice, then stops at
     * -1.
     */
    void FlashLine() {
        if (lineFrame >= 0) {
            if (lineFrame < 4) {
                Paint.DrawPic(Game.g2, Game.img_line[lineFrame / 2], 0, 0);
                lineFrame++;
            } else {
                lineFrame = -1;
            }
        }
    }

    //屏幕闪烁，返回本帧是否有闪烁绘制
    boolean FlashScreen() {
        // Paints the active screen fill (12 black, 13 red, 14 white; any other code is cleared)
        // and the flash. setFlashScreen starts the flash at 3, and each frame uses
        // flashScreenFrame % 4, so it shows black (3), red (2) and white (1). Returns false only
        // when neither effect is running.
        boolean flashing = true;
        if (ScreenColor >= 0) {
            switch (ScreenColor) {
                case 12:
                    Paint.clearRect(Game.g2, 0);
                    break;
                case 13:
                    Paint.clearRect(Game.g2, 0xFF0000);
                    break;
                case 14:
                    Paint.clearRect(Game.g2, 0xFFFFFF);
                    break;
                default:
                    ScreenColor = -1;
                    break;
            }
        }
        if (flashScreenFrame > 0) {
            switch (flashScreenFrame % 4) {
                case 0:
                case 3:
                    Paint.clearRect(Game.g2, 0);
                    break;
                case 1:
                    Paint.clearRect(Game.g2, 0xFFFFFF);
                    break;
                case 2:
                    Paint.clearRect(Game.g2, 0xFF0000);
                    break;
            }
            flashScreenFrame--;
        } else if (ScreenColor < 0) {
            flashing = false;
        }
        return flashing;
    }


    // 装备界面
    void HeroAbout() {
        // Equipment screen input at rightState 1. Soft right leaves and resets the cursors.
        // Confirm opens the slot menu (10) when something is equipped, or lists candidate items
        // (100) when the slot is empty. Left/right step through slots 0, 2 and 4: from 0, left
        // gives -1, which wraps to 4; from 4, right gives 5, which wraps to 0.
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {  //退出角色信息页面
            Game.rightState = 0;
            HeroPoint = 0;
            EquipPoint = 0;
        } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {  //更换装备
            int equipID = Data.getHeroPutOnEquipResID(Data.HeroSelect, EquipPoint);
            if (equipID >= 0) {
                Game.rightState *= 10;  //已经有上装备
            } else {
                initEquipRes(EquipPoint);
                Game.rightState *= 100;  //没装备
                TextUtil.releasePrintText(false);
            }
        } else if (Game.DO_KEY(Control.KEY_LEFT)) { //装备栏之间上下切换
            EquipPoint--;
            if (EquipPoint == 1 || EquipPoint == 3) {
                EquipPoint--;
            }
            if (EquipPoint < 0) {
                EquipPoint = 4;
            }
        } else if (Game.DO_KEY(Control.KEY_RIGHT)) {
            EquipPoint++;
            if (EquipPoint == 1 || EquipPoint == 3) {
                EquipPoint++;
            }
            if (EquipPoint >= 5) {
                EquipPoint = 0;
            }
        }
    }


    /**
     * Covers the screen with SrceenColour while it is enabled and reports whether it did.
     */
    boolean DrawSrceenColour() {
        if (isScreenColout) {
            Paint.DrawBox(Game.g2, 0, 0, 800, 480, SrceenColour);
        }
        return isScreenColout;
    }

    /**
     * Advances the running open/close transition. When Paint.drawEffect reports it finished, a
     * closing effect leaves the screen filled with colour 0 through setSrceenColour, and the
     * effect flag returns to 0.
     */
    void DrawSrceenEffect() {
        if (isSrceenEffect == 0) {
            return;
        }
        if (!Paint.drawEffect(Game.g2)) {
            switch (isSrceenEffect) {
                case 1:
                    setSrceenColour(0);
                    break;
            }
            isSrceenEffect = 0;
        }
    }

    /**
     * Draws wrapped text clipped to the box and, when it is taller than the box, scrolls it down
     * and back. With 17 px lines, 6 lines are 102 px; in a 50 px box the overflow is 52, so each
     * scroll phase takes 26 frames at 2 px. The state lives in strMoveState and strMoveL, shared
     * by every caller, so selection changes call resetSttringRectAction to restart it.
     */
    void DrawStringRectAction_V(String str, final int x, int y,
                                final int width, final int height, final int color) {
        if (str == null) {
            return;
        }
        Paint.clip(Game.g2, x, y, width, height);
        String[] txt = TextUtil.splitString(str, width);
        if (txt == null) {
            return;
        }
        int th = (MyFont.setFontHeight + 1) * txt.length - height;
        if (th > 0) {
            y -= strMoveL;
            switch (strMoveState) {
                case 0:
                case 2:
                    if (Common.SleepTime(10)) {
                        strMoveState += 1;
                    }
                    break;
                case 1: {
                    strMoveL += 2;
                    if (strMoveL >= th) {
                        strMoveL = th;
                        strMoveState = 2;
                    }
                }
                break;
                case 3: {
                    strMoveL -= 2;
                    if (strMoveL <= 0) {
                        strMoveL = 0;
                        strMoveState = 0;
                    }
                }
                break;
            }
        }
        for (int i = 0; i < txt.length; i++) {
            Paint.DrawStringClip(Game.g2, txt[i], color, x, y + (MyFont.setFontHeight + 1) * i, 0x14);
        }
    }

    /**
     * Horizontal version for one line: vertically centred in the box and, when wider than the box,
     * scrolled left and back through the same four phases.
     */
    void DrawStringRectAction_H(final String str, int x, int y,
                                final int width, final int height, final int color) {
        Paint.clip(Game.g2, x, y, width, height);
        y += (height - MyFont.setFontHeight) >> 1;
        int tw = MyFont.stringWidth(str) - width;
        if (tw > 0) {
            x -= strMoveL;
            switch (strMoveState) {
                case 0:
                case 2:
                    if (Common.SleepTime(10)) {
                        strMoveState += 1;
                    }
                    break;
                case 1: {

                    strMoveL += 2;
                    if (strMoveL >= tw) {
                        strMoveL = tw;
                        strMoveState = 2;
                    }
                }
                break;
                case 3: {
                    strMoveL -= 2;
                    if (strMoveL <= 0) {
                        strMoveL = 0;
                        strMoveState = 0;
                    }
                }
                break;
            }
        }
        Paint.DrawStringClip(Game.g2, str, color, x, y, 0x14);
    }

	//---------------------------------------------------------------------------------------
	/**
	 * 武将信息
	 */
	void HeroAbout(int x,int y){
		// Hero status page: shared parts, level, and HP, MP and experience as value/max with 50 px
		// bars (HP 60 of 120 gives 25 px), then the four combat stats. At rightState 10 it also
		// draws the slot menu whose keys EditNewRes reads.
		DrawHeroAboutPublic(x, y);//人物属性
		int i=Data.HeroSelect;//人物选择
		this.showUImuster(0, 0, 12, 35);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroLV(i)	, x + 167	, y + 98 , 7, 7, 2, -1);//lv
		Paint.DrawPic(game.g2, Game.img_moneyNum, x + 164, y + 98 +18, 7, 7, 10*7, 0);//"/"
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroHPing(i)	, x+164-1, y+116, 7, 7, 1, -1);//当前HP
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxHP(i)			, x+164+8, y+116, 7, 7, 0, -1);//最大hp
		int	 NewHp=Data.getHeroHPing(i)*50/Data.getMaxHP(i);//当前hp血条长度
		Paint.DrawBoxes(game.g2, x-2+164-22, y+116-7, 54, 7, new int[]{0x272800,0x124C6E});//血条边框
		Paint.DrawBoxes(game.g2, x+164-22, y+116-7+2, NewHp, 3, new int[]{0xFF0000});//hp血条
		
		Paint.DrawPic(game.g2, Game.img_moneyNum, x + 164, y + 116+16 , 7, 7, 10*7, 0);//"/"
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroMPing(i)		, x+164-1, y+132, 7, 7, 1, -1);//当前mp	
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMP(i)			, x+164+8, y+132, 7, 7, 0, -1);//最大mp
		int	NewMp=Data.getHeroMPing(i)*50/Data.getMaxMP(i);//当前mp血条长度
		Paint.DrawBoxes(game.g2, x-2+164-22, y+132-7, 54, 7, new int[]{0x272800,0x124C6E});//血条边框
		Paint.DrawBoxes(game.g2, x+164-22, y+132-7+2, NewMp, 3, new int[]{0x0000FF});//mp血条
		
		Paint.DrawPic(game.g2, Game.img_moneyNum, x + 164, y + 132+16 , 7, 7, 10*7, 0);//"/"
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroEXing(i)		, x+164-1, y + 148, 7, 7, 1, -1);//当前EX
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getLvUpEx(i)			, x+164+8, y + 148, 7, 7, 0, -1);//升级EX
		int ExC=Data.getEx(i)*50/Data.getLvUpEx(i);
		Paint.DrawBoxes(game.g2, x-2+164-22, y+148-7, 54, 7, new int[]{0x272800,0x124C6E});//血条边框
		Paint.DrawBoxes(game.g2, x+164-22, y+148-7+2, ExC, 3, new int[]{0xffff00});//经验条
		
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getAttack(i)			, x + 96	, y + 196 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxSubAttack(i)	, x + 96	, y + 212 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getDoubleAttack(i)	, x + 170	, y + 196 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMiss(i)		, x + 170	, y + 212 , 7, 7, 2, -1);
		if (Game.rightState==10) {
			showOneMenu(game.g2, new String[] { Text.UsualText[85], Text.UsualText[86],Text.UsualText[87] }, 176, false);
		}
	}
	/**
	 * Shows stats before and after levelling by lowering the hero's level by one, reading the left
	 * column, restoring the level and reading the right column; the restore must stay in place or
	 * the level would drop every frame.
	 */
	void HeroLvUpAbout(int x,int y){
		this.showUImuster(0, 0, 12, 100);//底面显示	
		this.showUImuster(0, 0, 12, 33+LvUpAboutFrame/2);
		int i=Data.HeroSelect;//人物选择
		Data.setHeroLV(i, Data.getHeroLV(i)-1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroLV(i)			, x + 106, y + 97 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxHP(i)			, x + 106, y + 113, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMP(i)			, x + 106, y + 129, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getAttack(i)			, x + 106, y + 145, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxSubAttack(i)	, x + 106, y + 161, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getDoubleAttack(i)	, x + 106, y + 177, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMiss(i)		, x + 106, y + 193, 7, 7, 2, -1);
		Data.setHeroLV(i, Data.getHeroLV(i)+1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroLV(i)			, x + 170, y + 97 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxHP(i)			, x + 170, y + 113, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMP(i)			, x + 170, y + 129, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getAttack(i)			, x + 170, y + 145, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxSubAttack(i)	, x + 170, y + 161, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getDoubleAttack(i)	, x + 170, y + 177, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMiss(i)		, x + 170, y + 193, 7, 7, 2, -1);
		
		LvUpAboutFrame++;
		LvUpAboutFrame%=4;
	}
	//---------------------------------------------------------------------------------------
	/**
	 * 武将技能
	 */
	void HeroMagic() {
		// Skill screen input: soft right leaves and resets hero, tab and cursor; confirm descends
		// one level; left/right cycle heroes with wrap, resetting the list; up/down latch a move
		// for HeroMagicList.
		if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {//退出
			this.ResetRenderbox();
			resetSttringRectAction();
			Game.rightState=0;
			HeroPoint=0;
			SkillsType=0;
		}
		else if(Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)){//进入技能
			resetSttringRectAction();
			Game.rightState*=10; 
		}
		else if(Game.DO_KEY(Control.KEY_LEFT)){//上一个武将
			this.ResetRenderbox();
			resetSttringRectAction();
			HeroPoint--;
			if(HeroPoint<0){HeroPoint=Data.SettingHeroNamber-1;}
		}
		else if(Game.DO_KEY(Control.KEY_RIGHT)){//下一个武将
			this.ResetRenderbox();
			resetSttringRectAction();
			HeroPoint++;
			if(HeroPoint>=Data.SettingHeroNamber){HeroPoint=0;}
		}
		else if(Game.DO_KEY(Control.KEY_UP)){
			resetSttringRectAction();
			this.setUpAction();
		}
		else if (Game.DO_KEY(Control.KEY_DOWN)) {
			resetSttringRectAction();
			this.setDownAction();
		}
	}
	/**
	 * Draws the skill screen: hero tabs 57 px apart with the selected tab on top, the skill list,
	 * and the scrolling description of the selected skill, or UsualText[79] when the hero has no
	 * skill of the current type.
	 */
	void HeroMagic(int x,int y){
		this.showUImuster(0, 0, 12, 100);
		this.showUImuster(0, 0, 12, 56);
		this.showUImuster(0, 0, 12, 76);
		this.showUImuster(0, 0, 12, 77);
		//未选中
		this.showUImuster(0, 0, 12, 42);
		for(int i=0;i<Data.SettingHeroNamber;i++){
			if(HeroPoint!=i){
				this.showUImuster(i*57, 0, 12, 27);
				this.showUImuster(i*57, 0, 12, 28+i);
			}
		}
		//当前选中
		this.showUImuster(HeroPoint*57, 0, 12, 23);
		this.showUImuster(HeroPoint*57, 0, 12, 24+HeroPoint);
		//当前金额
		Paint.showNum(game.g2, Game.img_moneyNum, Data.Money, x + 100, y+252, 7, 7, 0, -1);
		//技能列表
		HeroMagicList(HeroPoint, x + 64, y + 53+52, 136, 82);
		String about = Text.UsualText[79];
		switch (SkillsType) {
		case 0:{
			if (Data.getHero_Magic_Num(HeroPoint) > 0) {
				about = Data.getHeroMaigcAbout(HeroPoint, getListTextID());
			}
			break;
		}
		case 1:{
			if (Data.getHero_HelpMagic_Num(HeroPoint) > 0) {
				about = Data.getHelpSkillsAbout(HeroPoint, getListTextID());
			}
			break;
		}
		}
		DrawStringRectAction_V(about, x + 42, y + 198, 157,43, 0xCCE7F8);
	}
	/**
	 * Lists the hero's main or helper skills in 27 px rows with icon, name and level, min(h / 27,
	 * count) rows from ListP (h = 82 gives 3), then applies the up/down latches. Returns without
	 * drawing when the hero has no skill of that type.
	 */
	void HeroMagicList(int HeroP,int x,int y,int w,int h){
		int Number=0;
		switch (SkillsType) {
		case 0:{
			if (Data.getHero_Magic_Num(HeroP) > 0) {
				Number=Data.getHero_Magic_Num(HeroP);
			}else return;
			break;
		}
		case 1:{
			if (Data.getHero_HelpMagic_Num(HeroP) > 0) {
				Number=Data.getHero_HelpMagic_Num(HeroP);
			}else return;
			break;
		}
		}
		//文字在27像素行高内垂直居中的偏移
		int sh=0,fh2;
		// With a 16 px font this leaves (27 - 16) >> 1 = 5 px above the text.
		sh=27 - MyFont.setFontHeight;
		sh>>=1;
		fh2 = 0 + (sh);
		int sum = h / 27;//显示总数
		if (Number < sum) {
			sum = Number;
		}
		//显示底部
		this.showUImuster(0, ListPoint * 27, 12, 77);//底部选择
		//显示文字
		String show1 = "";
		String show2 = "";
		for (int i = 0; i < sum; i++) {
			switch (SkillsType) {
			case 0:{
				short ID=Data.getHeroMagicID(HeroP, ListP + i);
				show1=Data.getMAGIC_NAME(ID);
				show2=Data.getHeroMagicLv(HeroP, ListP + i)+Text.UsualText[83];
				DrawMagicIcom(game.img_SkillsIcon, x-20, y+1+fh2+i*27, ID);
				break;
			}
			case 1:{
				short HelpID=Data.getHeroHelpMagicID(HeroP, ListP + i);
				show1=Data.getHelpSkillsName(HelpID);
				show2=Data.getHeroHelpMagicLv(HeroP, ListP + i)+Text.UsualText[83];
				DrawMagicIcom(game.img_MagicIcon, x-20, y+1+fh2+i*27, HelpID);
				break;
			}
			}
			if(i==ListPoint){
				Paint.DrawString(game.g2, show1, 0x00ffffff, x+ (85 - MyFont.stringWidth(show1)>>1), y +fh2+ i * 27, 20);
				Paint.DrawString(game.g2, show2, 0x00161745, x+86+ (42 - MyFont.stringWidth(show2)>>1), y +fh2+ i * 27, 20);
			}else{
				Paint.DrawString(game.g2, show1, 0x00cce7f8,		x+ (85 - MyFont.stringWidth(show1)>>1), y +fh2+ i * 27, 20);
				Paint.DrawString(game.g2, show2, 0x00cce7f8, 	x+86+ (42 - MyFont.stringWidth(show2)>>1), y +fh2+ i * 27, 20);
			}
		}
		//显示列表滑条
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2 + 8 
				+ (sum * 27) -15, 6, 4, 0, 4);
		Paint.DrawBoxes(game.g2, x + w - 5 - 1, y + 2 + 8, 4, (sum * 27)-16, new int[]{0x234A6D});
		Paint.DrawBoxes(game.g2, x + w - 5 - 2, y + 2 + 8 + ((ListP + ListPoint)
				* ((sum * 27)-16) / Number), 6, 
				(((sum * 27)-16) / Number), new int[]{0x234A6D,0xffee5c});
		
		if(upkey){
			if(ListPoint>0){ListPoint--;}
			else if(ListPoint==0){
				if(ListP>0){ListP--;}
			}
			upkey=false;
		}
		if(downkey){
			if(ListPoint<sum-1){ListPoint++;}
			else if(ListPoint==sum-1){
				if((ListP+ListPoint)<Number-1){ListP++;}
			}
			downkey=false;
		}
	}
	/**
	 * Confirm tries to raise the selected skill. Main skills go up to level 5 and need money plus,
	 * when getSkillsLvUpRes is not negative, one of that item; helper skills go up to level 2 and
	 * need only money. Every outcome posts a message, and the state returns one level either way.
	 */
	void HeroMagicLvUpAbout(){
		if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {//回退操作
			this.resetSttringRectAction();
			Game.rightState/=10;
		}else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {//升级
			switch (SkillsType) {
			case 0:{
				short Lv=Data.getHeroMagicLv(HeroPoint, getListTextID());
				short ID=Data.getHeroMagicID(HeroPoint, getListTextID());
				if(Lv<5){
					if (Data.isMoney(Data.getSkillsLvUpMoney(Lv + 1, ID))) {
						//比较所需资源
						int RES=Data.getSkillsLvUpRes(Lv + 1, ID);
						// A negative RES means the next level needs no item.
						if(RES<0||(RES>=0&&Data.getHEROBAG_NUM(RES)>0)){
							Data.SubMoney(Data.getSkillsLvUpMoney(Lv + 1, ID));//扣除金钱
							Data.setSearchSubHeroBag(RES, 1, -1);//扣除资源
							Data.setHeroMagicLv(HeroPoint, getListTextID());//升级
							setHelpMessge(Text.UsualText[96]);
						}else{
							setHelpMessge(Text.UsualText[97]);//资源不够
						}
					}else{
						setHelpMessge(Text.UsualText[98]);//金额不够
					}
				}else{
					setHelpMessge(Data.getMAGIC_NAME(ID)+Text.UsualText[99]);//等级最大，无需升级
				}
				break;
			}
			case 1:{
				short Lv=Data.getHeroHelpMagicLv(HeroPoint,getListTextID());//技能等级
				short ID=Data.getHeroHelpMagicID(HeroPoint, getListTextID());
				if(Lv<2){
					if (Data.isMoney(Data.getHelpSkillsLvUpMoney(Lv+1))) {
						Data.SubMoney(Data.getHelpSkillsLvUpMoney(Lv + 1));//扣除金钱
						Data.setHeroHelpMagicLv(HeroPoint, getListTextID());//升级
						setHelpMessge(Text.UsualText[96]);
					}else{
						setHelpMessge(Text.UsualText[98]);//金额不够
					}
				}else{
					setHelpMessge(Data.getHelpSkillsName(ID)+Text.UsualText[99]);//等级最大，无需升级
				}
				break;
			}
			}
			this.resetSttringRectAction();
			Game.rightState/=10;
		}
	}
	/**
	 * Shows the cost of the selected skill's next level, including the required item and how many
	 * the bag holds, or a maximum-level note.
	 */
	void HeroMagicLvUpAbout(int x,int y){
		this.showUImuster(0, 0, 12, 100);
		this.showUImuster(0, 0, 12, 60);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.Money, x + 100, y+252, 7, 7, 0, -1);
		Paint.DrawBoxes(game.g2, x+32, y+56, 176, 190, new int[]{0x1F9EB9,0x234A6B,0x1F9EB9,0x234A6B});
		StringBuffer sb=new StringBuffer();
		switch (SkillsType) {
		case 0:{
			short Lv=Data.getHeroMagicLv(HeroPoint, getListTextID());
			short ID=Data.getHeroMagicID(HeroPoint, getListTextID());
			if(Lv<5){
				sb.append("<"+Data.getMAGIC_NAME(ID)+">\n"+Text.UsualText[100]+Text.UsualSign[0]+"\n");
				sb.append("金币 "+Data.getSkillsLvUpMoney(Lv + 1, ID));
				//比较所需资源
				int RES=Data.getSkillsLvUpRes(Lv + 1, ID);
				if(RES>=0){
					//显示所需材料
					sb.append("\n"+Text.UsualText[101]+" "+Data.getResName(RES)+"("+Data.getHEROBAG_NUM(RES)+"/1)");
				}
				//显示:继续
				sb.append("\n"+Text.UsualText[102]+Text.UsualSign[6]);
			}else{
				sb.append(Data.getMAGIC_NAME(ID)+Text.UsualText[99]+Text.UsualSign[4]);//等级最大，无需升级
			}
			break;
		}
		case 1:{
			short Lv=Data.getHeroHelpMagicLv(HeroPoint,getListTextID());//技能等级
			short ID=Data.getHeroHelpMagicID(HeroPoint, getListTextID());
			if(Lv<2){
				sb.append("<"+Data.getHelpSkillsName(ID)+">\n"+Text.UsualText[100]+Text.UsualSign[0]+"\n");
				sb.append("金币 "+Data.getHelpSkillsLvUpMoney(Lv+1));
				sb.append("\n"+Text.UsualText[102]+Text.UsualSign[6]);
			}else{
				sb.append(Data.getHelpSkillsName(ID)+Text.UsualText[99]+Text.UsualSign[4]);//等级最大，无需升级
			}
			break;
		}
		}
		DrawStringRectAction_V(sb.toString(), x+32
				+5, y+56+5, 176-10,190-10, 0xCCE7F8);
	}
	//---------------------------------------------------------------------------------------
	/**
	 * 任务列表
	 */
	void HeroTaskList(int x, int y, int w, int h) {
		// Lists the task ids in Game.CopyList with name and state label in 27 px rows, then
		// applies the up/down latches; returns when the list is null or empty.
		if(Game.CopyList==null)return;
		int Number=Game.CopyList.length;
		if(Number<=0)return;
		//文字在27像素行高内垂直居中的偏移
		int sh=0,fh2;
		sh=27 - MyFont.setFontHeight;
		sh>>=1;
		fh2=0+(sh);
		int sum = h / 27;//显示总数
		if (Number < sum) {
			sum = Number;
		}
		//显示文字
		String show1;
		for (int i = 0; i < sum; i++) {
			short id = Game.CopyList[ListP + i];
			show1 = Task.getName(id) 
				+Text.TaskState[Task.getState(id)];
			if(i==ListPoint){
				Paint.DrawString(game.g2, show1, 0x00,x, y +fh2+ i * 27, 20);
			}else{
				Paint.DrawString(game.g2, show1, 0x1F9EB9,x, y +fh2+ i * 27, 20);
			}
		}
		//显示列表滑条
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2+8 + (sum
				* 27)-15, 6, 4, 0, 4);
		Paint.DrawBoxes(game.g2, x + w - 5 - 1, y + 2 + 8, 4, (sum * 27)-16
				, new int[]{0x234A6D});
		Paint.DrawBoxes(game.g2, x + w - 5 - 2, y + 2 +8+ ((ListP + ListPoint)
				* ((sum * 27)-16) / Number), 6, (((sum * 27)-16) / Number)
				, new int[]{0x234A6D,0xffee5c});
		if(upkey){
			if(ListPoint>0){ListPoint--;}
			else if(ListPoint==0){
				if(ListP>0){ListP--;}
			}
			upkey=false;
		}
		if(downkey){
			if(ListPoint<sum-1){ListPoint++;}
			else if(ListPoint==sum-1){
				if((ListP+ListPoint)<Number-1){ListP++;}
			}
			downkey=false;
		}
	}
	//---------------------------------------------------------------------------------------
	/**
	 * 武将属性转职
	 */
	void HeroToSuperMan() {
		// Realm screen input: soft right leaves the menu; confirm descends one level only when a
		// higher realm exists, otherwise it posts UsualText[141].
		if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {//回退操作
			game.quitSecondMenu();
		}else if(Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)){//进入二级菜单
			if (Data.MakeManLV + 1 < Text.getMakeManName().length) {
				Game.rightState *= 10;
				return;
			}
			setHelpMessge(Text.UsualText[141]);
		}else if (Game.DO_KEY(Control.KEY_UP)) {//上移
			resetSttringRectAction();
			setUpAction();
		}else if (Game.DO_KEY(Control.KEY_DOWN)) {//下移
			resetSttringRectAction();
			setDownAction();
		}
	}

/**
 * Draws the current realm and, while a higher one exists, the list of later realms with a message
 * on the chosen target. Index MakeManLV + 1 + getListTextID() is the target, and MakeManLV +
 * getListTextID() the realm just before it.
 */
void HeroToSuperMan(int x, int y)
  {
    showUImuster(0, 0, 12, 100);

    showUImuster(0, 0, 12, 66);
    showUImuster(0, 0, 12, 67);
    showUImuster(0, 0, 12, 68);

    //金币
    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
    //等级
    Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(Data.HeroSelect), x + 92, y + 218, 7, 7, 2, -1);
    //当前境界
    TextUtil.renderTextFull(Game.g2, Data.getMakeManName(Data.MakeManLV), x + 34 + (85 - MyFont.stringWidth(Data.getMakeManName(Data.MakeManLV))>>1), y + 82 + (26 - MyFont.setFontHeight>>1), 13428728, 1382466, 20);

    if (Data.MakeManLV + 1 < Text.getMakeManName().length)
    {
      ToSuperManList(Game.g2, Text.getMakeManName(), x + 125, y + 88, 75, 79);

      String memssage = Text.UsualText[103] + Data.getMakeManName(Data.MakeManLV + 1 + getListTextID()) + 
        Text.UsualText[104] + Data.getMakeManName(Data.MakeManLV + getListTextID()) + 
        Text.UsualText[105] + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID());
      if (Data.MakeManLV + getListTextID() == 9) {
        memssage = memssage + Text.UsualText[106];
      }
      memssage = memssage + Text.UsualSign[4];

      DrawStringRectAction_V(memssage, x + 124, y + 184, 77, 49, 13428728);
    }
  }

  /**
   * Confirm pays for the next realm in JinDan items. The check MakeManLV >= MakeManLV + index
   * passes only for index 0, so only the realm directly after the current one can be taken; deeper
   * entries get UsualText[109]. The cost is read after MakeManLV is raised, which with index 0 is
   * the same target level checked above.
   */
  void HeroToSuperManAbout() {
    if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
      Game.rightState /= 10;
    } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT))
    {
      if (Data.getHEROBAG_NUM(Data.SettingRes_JinDanID) >= Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID()))
      {
        if (Data.MakeManLV >= Data.MakeManLV + getListTextID())
        {
          // When the current realm is 6, advancing leaves the menu and sets Data.DuJie instead of
          // posting a message.
          if (Data.MakeManLV + getListTextID() == 6)
          {
            game.quitSecondMenu();
            Data.DuJie = true;
            Data.MakeManLV += 1;
            Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV + getListTextID()), -1);

            return;
          }

          Data.MakeManLV += 1;
          Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV + getListTextID()), -1);

          setHelpMessge(Text.UsualText[107] + Data.getMakeManName(Data.MakeManLV) + 
            Text.UsualText[108]);

          // Once no higher realm is left the list has nothing to show, so it backs out.
          if (Data.MakeManLV + 1 >= Text.getMakeManName().length)
            Game.rightState /= 10;
         }
        else
        {
          setHelpMessge(Text.UsualText[109]);
        }
      }
      else
      {
        setHelpMessge(Text.UsualText[110]);
      }
      resetSttringRectAction();
    }
  }

  /**
   * Lists the current and target realm's HP, MP, attack and sub attack, the JinDan cost with
   * owned/needed counts, and an extra line when the step before the target is realm 9.
   */
  void HeroToSuperManAbout(int x, int y)
  {
    showUImuster(0, 0, 12, 60);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);

    Paint.DrawBoxes(Game.g2, x + 32, y + 56, 176, 190, new int[] { 2072249, 2312811, 
      2072249, 2312811 });

    StringBuffer memssage = new StringBuffer();

    memssage.append(Text.UsualText[111] + "<" + Data.getMakeManName(Data.MakeManLV) + ">" + Text.UsualText[112]);
    memssage.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV));
    memssage.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV));
    memssage.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV));
    memssage.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV));

    memssage.append("\n" + Text.UsualText[113] + "<" + Data.getMakeManName(Data.MakeManLV + 1 + getListTextID()) + ">" + Text.UsualText[112]);
    memssage.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV + 1 + getListTextID()));
    memssage.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV + 1 + getListTextID()));
    memssage.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV + 1 + getListTextID()));
    memssage.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV + 1 + getListTextID()));

    memssage.append("\n" + Text.UsualText[114] + "<" + Data.getMakeManName(Data.MakeManLV + getListTextID()) + ">" + Text.UsualText[108]);
    memssage.append("\n" + Text.UsualText[115] + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID()) + 
      Text.UsualText[116] + "(" + Data.getHEROBAG_NUM(Data.SettingRes_JinDanID) + "/" + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID()) + ")");

    if (Data.MakeManLV + getListTextID() == 9) {
      memssage.append("\n" + Text.UsualText[117]);
    }
    memssage.append("\n" + Text.UsualText[102]);

    DrawStringRectAction_V(memssage.toString(), x + 32 + 5, y + 56 + 5, 166, 180, 13428728);
  }

  /**
   * Meridian input. Confirm descends (5 becomes 50) when the selected helper skill is learned and
   * below level 2, and task 0 in state 2 swaps the tutorial banner. The arrows move to the
   * previous or next JingMaiPoint cell with wrap and keep stepping until the hero has learned that
   * cell's skill.
   */
  void JingMai()
  {
    if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
      game.quitSecondMenu();
    } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT))
    {
      byte skillID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
      int s = Data.isHeroHelpMagicStudy(Data.HeroSelect, skillID);
      if (s >= 0)
      {
        if (Data.getHeroHelpMagicLv(Data.HeroSelect, s) < 2) {
          Game.rightState *= 10;

          if (Task.getState(0) == 2) {
            RemoveBroadcast();
            addBroadcast(Text.UsualText[162], -1);
          }
        } else {
          setHelpMessge(Text.UsualText[152]);
        }
      }
    }
    else {
      byte skillID;
      if (Game.DO_KEY(Control.KEY_UP | Control.KEY_LEFT)) {
        do
        {
          JingMaiselect -= 1;
          if (JingMaiselect < 0) {
            JingMaiselect = JingMaiPoint.length - 1;
          }
          skillID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
        }while (Data.isHeroHelpMagicStudy(Data.HeroSelect, skillID) < 0);

      }
      else if (Game.DO_KEY(Control.KEY_DOWN | Control.KEY_RIGHT)) {
        do
        {
          JingMaiselect += 1;
          if (JingMaiselect > JingMaiPoint.length - 1) {
            JingMaiselect = 0;
          }
          skillID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
        }while (Data.isHeroHelpMagicStudy(Data.HeroSelect, skillID) < 0);
      }
    }
  }

  /**
   * Meridian screen: background, money, description and cost of the selected helper skill
   * (UsualText[79] when unlearned), the grid through JingMai_Father, and at rightState 50 the
   * confirmation prompt.
   */
  void JingMai(int x, int y)
  {
    showUImuster(0, 0, 12, 100);

    showUImuster(0, 0, 12, 130);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 174, y + 234, 7, 7, 2, -1);

    byte skillID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
    int s = Data.isHeroHelpMagicStudy(Data.HeroSelect, skillID);
    StringBuffer memssage = new StringBuffer(Text.UsualText[79]);
    if (s >= 0)
    {
      memssage.delete(0, memssage.length());
      memssage.append(Data.getHelpSkillsAbout(Data.HeroSelect, s));
      memssage.append(Text.UsualText[47]);
      memssage.append(Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, s));
      memssage.append(Text.UsualSign[4]);
    }

    DrawStringRectAction_V(memssage.toString(), x + 124, y + 90, 76, 154, 0);

    JingMai_Father(x, y);

    if (Game.rightState == 50) {
      String skillname = Data.getHelpSkillsName(skillID);
      renderYesNO("是否" + Text.UsualText[164] + "0xff0000" + skillname + "^" + Text.UsualSign[6], "是", "否", 0);
    }
  }

  /**
   * Confirmation at rightState 50. Yes pays and raises the skill when money suffices and it is
   * below level 2, advances tutorial task 0 from 2 to 3, puts the hero into state 56 and closes
   * the menu; otherwise it posts a message and returns to 5. No also returns to 5 and resets the
   * grid cursor animation.
   */
  void JingMai_son()
  {
    switch (renderYesNO("?", "?", "?", 1))
    {
    case 1:
      {
        int s = Data.isHeroHelpMagicStudy(Data.HeroSelect, JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
        short money = Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, s);
        if (Data.isMoney(money) && Data.getHeroHelpMagicLv(Data.HeroSelect, s) < 2) {
          Data.SubMoney(money);
          Data.setHeroHelpMagicLv(Data.HeroSelect, s);
          if (Task.getState(0) == 2) {
            RemoveBroadcast();
            Task.setState(0, 3);
          }
          Game.act[Game.HeroPoint].gotoState(56, true);
          game.quitSecondMenu();
          break;
        }
        setHelpMessge("金币" + Text.UsualText[153]);
        Game.rightState /= 10;
        break;
      }
    case 2:
      JingMaiFrame = 0;
      ResetRenderbox();
      resetSttringRectAction();
      Game.rightState /= 10;
      if (Task.getState(0) == 2) {
        RemoveBroadcast();
        addBroadcast(Text.UsualText[161], -1);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Draws the key hints over actor SpriteKEY_ID and, when a script row waits for a key, checks the
   * press. Positions are fixed-point (>> 8) minus the camera; over the hero, codes 3 and 4 sit at
   * the left and right edges halfway down GreenBox, and other codes at GreenBox[1]. Code n uses
   * frames (n - 1) * 2 and (n - 1) * 2 + 1, switching every 3 frames.
   */
  void KeyHelp()
  {
    if (KeyAction) {
      int x;
      int y;
      for (int i = 0; i < keyhelpNumber.length; i++)
        if (keyhelpNumber[i] > 0) {
          x = (Game.act[SpriteKEY_ID].Xpos >> 8) - Game.CameraX;
          y = (Game.act[SpriteKEY_ID].Ypos >> 8) - Game.CameraY;
          if (SpriteKEY_ID == Game.HeroPoint) {
            switch (keyhelpNumber[i]) {
            case 3:
              x += Game.act[Game.HeroPoint].GreenBox[0];
              y += Game.act[Game.HeroPoint].GreenBox[1] / 2;
              break;
            case 4:
              x += Game.act[Game.HeroPoint].GreenBox[2];
              y += Game.act[Game.HeroPoint].GreenBox[1] / 2;
              break;
            case 1:
              y += Game.act[Game.HeroPoint].GreenBox[1];
              break;
            case 2:
            default:
              y += Game.act[Game.HeroPoint].GreenBox[1];
            }
          }
          else {
            y += Game.act[SpriteKEY_ID].GreenBox[1];
          }

          if (keyhelpFrame % 6 < 3)
            DrawUImuster(x, y, 17, (keyhelpNumber[i] - 1) * 2);
          else {
            DrawUImuster(x, y, 17, (keyhelpNumber[i] - 1) * 2 + 1);
          }
        }
      keyhelpFrame += 1;

      // Checked only while a script runs and no message is up. Column 2 of the script row names
      // the key: 1 up, 2 down, 3 left, 4 right, 5 fire, 6 and 7 the number keys 7 and 9, 8 key 0.
      // The right key writes 99 into column 7 and clears the hints.
      if ((Game.ScriptAction) && (setScriptID != -1) && (!isHelpMessge)) {
        String key_Errmessage = "";
        switch (Game.ScriptDate[setScriptID][2])
        {
        case 6:
          if (Game.key_7_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[15];
          break;
        case 7:
          if (Game.key_9_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[17];
          break;
        case 3:
          if (Game.keyLeft_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[5];
          break;
        case 4:
          if (Game.keyRight_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[6];
          break;
        case 2:
          if (Game.keyDown_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[4];
          break;
        case 1:
          if (Game.keyUp_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[3];
          break;
        case 5:
          if (Game.keyFire_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[7];
          break;
        case 8:
          if (Game.key_0_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[8];
        }

        // A wrong key posts the matching message and clears the key so it is reported once.
        if (Game.s_iKeyCode != 0) {
          setHelpMessge(Text.UsualText[82] + key_Errmessage);
          Game.resetKey(0);
        }
      }
    }
  }

  /**
   * Finds name in Text.ActorName, then returns the first slot in the story actor range
   * [StoryActorBeganID, StoryActorEndID) that exists, has Virtue[3] set and uses that name index;
   * -1 when there is none.
   */
  int NameToActorID(String name)
  {
    for (int i = 0; i < Text.ActorName.length; i++)
      if (name.equals(Text.ActorName[i]))
      {
        Data.out("set speak to npc " + name + " ID=" + i);

        for (int j = Game.sc.StoryActorBeganID; j < Game.sc.StoryActorEndID; j++) {
          if ((Game.act[j] != null) && (Game.act[j].Virtue[3]))
          {
            if (Game.act[j].IndexID == i)
            {
              Data.out("set speak to npc ID=" + i + "---OK");
              return j;
            }
          }
        }
      }
    return -1;
  }

  /**
   * Index of name in Text.BianQingType, or -1.
   */
  int NameToBianQingID(String name)
  {
    for (int i = 0; i < Text.BianQingType.length; i++)
      if (name.equals(Text.BianQingType[i]))
      {
        Data.out("set speak to Type " + name + "-ID=" + i + "---OK");
        return i;
      }
    return -1;
  }

  /**
   * Maps a few actor names to fixed image ids, and any other name to -1.
   */
  int NameToImage(String name)
  {
    int imageID = -1;
    if (name.equals(Text.ActorName[0]))
     imageID = 43;
    else if (name.equals(Text.ActorName[6]))
     imageID = 48;
    else if (name.equals(Text.ActorName[7]))
      imageID = 49;
    else if (name.equals(Text.ActorName[9]))
      imageID = 64;
    else if (name.equals(Text.ActorName[32]))
      imageID = 63;
    else if (name.equals(Text.ActorName[34]))
      imageID = 65;
    else if (name.equals(Text.ActorName[35])) {
      imageID = 66;
    }
    return imageID;
  }

  /**
   * Recipe detail input: soft right backs up one ShopState level, confirm goes one level deeper.
   */
  void NewResAbout() {
    if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
      game.ShopState /= 10;
    } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
      game.ShopState *= 10;
    }
  }

  /**
   * Recipe detail: the description of the recipe index at the cursor.
   */
  void NewResAbout(int x, int y)
  {
    showUImuster(0, 0, 12, 100);
    showUImuster(0, 0, 12, 74);
    showUImuster(0, 0, 12, 62);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
    String message = Data.getCreatResAbout(Game.CopyList[getListTextID()]);
    DrawStringRectAction_V(message, x + 42, y + 112, 154, 122, 0);
  }

  /**
   * Recipe list input: soft right leaves the shop, confirm descends only when a list exists, and
   * up/down latch a move.
   */
  void NewResList() {
    if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
      game.quitShop();
    } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
      if (Game.CopyList != null) {
        game.ShopState *= 10;
      }
    } else if (Game.DO_KEY(Control.KEY_UP)) {
      resetSttringRectAction();
      setUpAction();
    } else if (Game.DO_KEY(Control.KEY_DOWN)) {
      resetSttringRectAction();
      setDownAction();
    }
  }

  /**
   * Recipe list screen: the list and, below it, the property text of the item the selected recipe
   * creates.
   */
  void NewResList(int x, int y) {
    showUImuster(0, 0, 12, 100);
    showUImuster(0, 0, 12, 74);
    showUImuster(0, 0, 12, 42);
    showUImuster(0, 0, 12, 75);
    showUImuster(0, 0, 12, 76);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
    if (Game.CopyList != null) {
      NewResList(Game.g2, x + 64, y + 96, 136, 86);
      int itemID = Data.getCreatResID(Game.CopyList[getListTextID()]);
      String message = Data.getResProperty(itemID, 0, true, true, false);
      DrawStringRectAction_V(message, x + 48, y + 194, 144, 50, 0);
    }
  }

  /**
   * Creation prompt: yes calls Data.getCreatResOK for the selected recipe and reports either the
   * created item or a failure message; yes or no then returns one ShopState level.
   */
  void NewResCreat() {
    int DO_YESNO = renderYesNO(Text.UsualText[125], "是", "否", 1);

    if (DO_YESNO == 1) {
      if (Data.getCreatResOK(Game.CopyList[getListTextID()])) {
        int resselect = Data.getCreatResID(Game.CopyList[getListTextID()]);
        setHelpMessge(Text.UsualText[126] + Text.UsualText[77] + Text.UsualSign[0] + Data.getResName(resselect));
      }
      else {
        setHelpMessge(Text.UsualText[127]);
      }
      game.ShopState /= 10;
    }
    else if (DO_YESNO == 2) {
      game.ShopState /= 10;
    }
  }

  /**
   * Draws the recipe detail with the yes/no prompt over it; NewResCreat reads the keys.
   */
  void NewResCreat(int x, int y)
  {
    NewResAbout(x, y);
    renderYesNO(Text.UsualText[125], "是", "否", 0);
  }

    /**
     * Lists recipes in 27 px rows with the icon and name of the item each creates, and a scroll
     * thumb at least 3 px high: 40 recipes in 3 rows give (81 - 16) / 40 = 1, raised to 3.
     */
    void NewResList(Graphics g, int x, int y, int w, int h) {
        if (Game.CopyList == null) {
            return;
        }
        int liststrheight = 27;
        int lineSpace = (liststrheight - MyFont.setFontHeight) >> 1;
        int ListLen = Game.CopyList.length;
        int rows = h / liststrheight;
        if (ListLen < rows) {
            rows = ListLen;
        }
        showUImuster(0, ListPoint * 27, 12, 77);
        for (int i = 0; i < rows; i++) {
            short recipe = Game.CopyList[ListP + i];
            DrawResIcom(Game.img_Actor[Control.ImageResIcon], x - 20, y + 5 + (i * 27), Data.getCreatResID(recipe));
            if (i == ListPoint) {
                Paint.DrawString(g, Data.getResName(Data.getCreatResID(recipe)), 1447749, x + ((124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(recipe)))) >> 1), (y + lineSpace) + (i * 27), 20);
            } else {
                Paint.DrawString(g, Data.getResName(Data.getCreatResID(recipe)), 13428728, x + ((124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(recipe)))) >> 1), (y + lineSpace) + (i * 27), 20);
            }
        }
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, ((y + 2) + 8) + (rows * 27) - 15, 6, 4, 0, 4);
        int hight = rows * 27;
        // scrollbar track
        Paint.DrawBoxes(g, (x + w) - 6, (y + 1) + 8, 4, hight - 16, new int[]{2312813});
        int barH = (hight - 16) / ListLen;
        if (barH <= 3) {
            barH = 3;
        }
        // scrollbar thumb
        Paint.DrawBoxes(g, (x + w) - 7, ((ListP + ListPoint) * (hight - 16)) / ListLen + (y + 8), 6, barH, new int[]{2312813, 16772700});
        if (this.upkey) {
            if (ListPoint > 0) {
                ListPoint--;
            } else if ((ListPoint == 0) && (ListP > 0)) {
                ListP--;
            }
            this.upkey = false;
        }
        if (this.downkey) {
            if (ListPoint < rows - 1) {
                ListPoint++;
            } else if ((ListPoint == rows - 1) && (ListPoint + ListP < ListLen - 1)) {
                ListP++;
            }
            this.downkey = false;
        }
    }

    /**
     * Category menu input: -1 means no choice yet, -2 leaves the shop, and any index builds that
     * category's recipe list.
     */
    void NewResTypeList() {
        int choice = showOneMenu(Game.g2, Text.getNewResEquipType(), 176, true);
        switch (choice) {
            case -1: {
                break;
            }
            case -2: {
                game.quitShop();
                return;
            }
            default: {
                initNewResData(choice);
            }
        }

    }

    /**
     * Draws the category menu whose keys NewResTypeList reads.
     */
    void NewResTypeList(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 74);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        showOneMenu(Game.g2, Text.getNewResEquipType(), 128, false);
    }

    /**
     * Candidate item list input at rightState 100. Soft right drops the list and returns to 1.
     * Confirm equips the selected bag slot and clears Game.CopyList, so a repeated press does
     * nothing. Arrows act only while a list exists.
     */
    void NewResing() {
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
            Game.CopyList = null;
            TextUtil.releasePrintText(false);
            resetSttringRectAction();
            ResetRenderbox();
            Game.rightState /= 100;
        } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
            if (Game.CopyList != null) {
                MakeNewPutOnData(HeroPoint, Game.CopyList[getListTextID()]);
                ResetRenderbox();
                Game.CopyList = null;
            }
        } else if (Game.CopyList != null) {
            if (Game.DO_KEY(Control.KEY_UP)) {
                resetSttringRectAction();
                setUpAction();
            } else if (Game.DO_KEY(Control.KEY_DOWN)) {
                resetSttringRectAction();
                setDownAction();
            } else if (Game.DO_KEY(Control.KEY_LEFT)) {
                resetSttringRectAction();
                setLeftAction();
            } else if (Game.DO_KEY(Control.KEY_RIGHT)) {
                resetSttringRectAction();
                setRightAction();
            }

        }

    }

    /**
     * Candidate list screen: the grid of bag slots and the selected item's properties, or
     * UsualText[24] when there is no list.
     */
    void NewResing(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 22);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], x + 40, y + 87, 160, 82, 16, 16);
        showUImuster(0, 0, 12, 37);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], x + 40, 170 + y, 160, 74, 16, 16);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        DrawBagList(Game.g2, 48 + x, 95 + y, 5, 3);
        String about = Text.UsualText[24];
        if (Game.CopyList != null) {
            about = Data.getResProperty(Data.getBAG_ID(0, Game.CopyList[getListTextID()]), Data.getBAG_NUM(0, Game.CopyList[getListTextID()]), true, true, false);
        }
        DrawStringRectAction_V(about, 49 + x, 174 + y, 144, 66, 0);
    }

    /**
     * Plays music ids 1, 2 and 14 as loops on the MIDI player and the other listed ids as one-shot
     * effects; unknown ids do nothing. With sound off it stops the music instead.
     */
    public void PlaySound(int id) {
        if (!Game.s_bIsSound) {
            StopSound(-1);
            return;
        } else {
            switch (id) {
                case 1:
                    Game.sound_MIDI.Start(R.raw.menu, true);
                    break;
                case 2:
                    Game.sound_MIDI.Start(R.raw.gate, true);
                    break;
                case 3: {
                    Game.Sound_Effect.playEffect("sound/attack1.ogg", false);
                    break;
                }
                case 6: {
                    Game.Sound_Effect.playEffect("sound/ok.ogg", false);
                    break;
                }
                case 8: {
                    Game.Sound_Effect.playEffect("sound/attack2.ogg", false);
                    break;
                }
                case 10: {
                    Game.Sound_Effect.playEffect("sound/worning.ogg", false);
                    break;
                }
                case 11: {
                    Game.Sound_Effect.playEffect("sound/gamewin.ogg", false);
                    break;
                }
                case 12: {
                    Game.Sound_Effect.playEffect("sound/baoqi.ogg", false);
                    break;
                }
                case 13: {
                    Game.Sound_Effect.playEffect("sound/button.ogg", false);
                    break;
                }
                case 14:
                    Game.sound_MIDI.Start(R.raw.home, true);
                    break;
                case 15: {
                    Game.Sound_Effect.playEffect("sound/attack3.ogg", false);
                    break;
                }
                case 16: {
                    Game.Sound_Effect.playEffect("sound/attack4.ogg", false);
                    break;
                }
                case 17: {
                    Game.Sound_Effect.playEffect("sound/attack5.ogg", false);
                    break;
                }
                case 18: {
                    Game.Sound_Effect.playEffect("sound/enemydie1.ogg", false);
                    break;
                }
                case 19: {
                    Game.Sound_Effect.playEffect("sound/enemydie2.ogg", false);
                    break;
                }
                case 20: {
                    Game.Sound_Effect.playEffect("sound/Eat.ogg", false);
                    break;
                }
                case 21: {
                    Game.Sound_Effect.playEffect("sound/attack6.ogg", false);
                    break;
                }
                case 22: {
                    Game.Sound_Effect.playEffect("sound/changeweapon.ogg", false);
                    break;
                }


            }
        }
    }

    /**
     * Confirm, soft left or soft right closes the stat-change display and returns four levels
     * (10000 to 1 on the equipment screen).
     */
    void PutOnNewData() {
        if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT | Control.KEY_SOFT_RIGHT)) {
            ChangeData = null;
            resetSttringRectAction();
            Game.rightState /= 10000;
        }

    }

    /**
     * Lists the six ChangeData values 16 px apart, each preceded by a plus glyph (source x 84)
     * when zero or more and a minus glyph (91) when negative, followed by the absolute value.
     */
    void PutOnNewData(int x, int y) {
        showUImuster(0, 0, 12, 55);
        for (int i = 0; i < ChangeData.length; i++) {
            if (ChangeData[i] >= 0) {
                Paint.DrawPic(Game.g2, Game.img_moneyNum, x + 120, 111 + y + (i * 16), 7, 7, 84, 0);
            } else {
                Paint.DrawPic(Game.g2, Game.img_moneyNum, x + 120, 111 + y + (i * 16), 7, 7, 91, 0);
            }
            Paint.showNum(Game.g2, Game.img_moneyNum, Math.abs(ChangeData[i]), (8 + x) + 120, 111 + y + (i * 16), 7, 7, 0, -1);
        }
    }

    /**
     * Runs the question in Text.QuestionTheAnswer[SelectTextPoint * 3 .. + 2], drawing it and
     * reading keys in one renderYesNO call. Yes on question 0 travels to the world gate and on
     * question 1 opens the record screen; yes on any other question leaves it open. No closes it.
     */
    void QuestionTheAnswer() {
        int answer = renderYesNO(Text.QuestionTheAnswer[SelectTextPoint * 3], Text.QuestionTheAnswer[(SelectTextPoint * 3) + 1], Text.QuestionTheAnswer[(SelectTextPoint * 3) + 2], -1);
        if (answer != 0) {
            if (answer == 1) {
                switch (SelectTextPoint) {
                    case 0:
                        Game.sc.setGoMap(Data.SettingWordlGate, Data.selectMapDoor);
                        isQuestionTheAnswer = false;
                        break;
                    case 1:
                        game.gotoRecord(false);
                        isQuestionTheAnswer = false;
                        break;
                    default:
                        break;
                }

            } else if (answer == 2) {
                isQuestionTheAnswer = false;
            }
        }
    }

    /**
     * Stops the banner at once.
     */
    void RemoveBroadcast() {
        BroadState = 0;
        BroadFrame = 0;
        BroadText = null;
    }

    /**
     * Bag screen: page tabs, with RML_frame choosing between the normal and blinking highlight
     * layers, the item grid, and the selected item's properties from rightState 20 on. It also
     * draws the overlay for the current step: item menu (200), hero picker (2000), discard prompt
     * or quantity picker (20000), quantity confirmation (200000) or equip result (2000000).
     */
    void ResBagMenu(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 39);
        showUImuster(0, 0, 12, 40);
        showUImuster(0, 0, 12, 41);
        showUImuster(0, 0, 12, 42);
        int n;
        if (RML_frame == 0) {
            n = 0;
        } else {
            n = 5;
        }
        showUImuster(0, 0, 12, 43 + n + selectResType);

        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        DrawBagList(Game.g2, selectResType, 48 + x, 111 + y, 5, 3, Game.rightState >= 20);

        String str;
        if (Game.rightState >= 20) {
            // 物品属性
            str = Data.getResProperty(Data.getBAG_ID(selectResType, getListTextID()), selectResType == 0 ? Data.getBAG_NUM(0, getListTextID()) : 0, true, true, false);

            DrawStringRectAction_V(str, x + 48, y + 194, 145, 49, 0);

        }

        if (Game.rightState == 200) {
            switch (selectResType) {
                case 0:
                    showOneMenu(Game.g2, new String[]{Text.UsualText[90], Text.UsualText[91], "取消"}, 176, false);
                    break;
                case 1:
                    showOneMenu(Game.g2, new String[]{Text.UsualText[92], Text.UsualText[91], "取消"}, 176, false);
                    break;
                case 2:
                case 3:
                    showOneMenu(Game.g2, new String[]{Text.UsualText[91], "取消"}, 176, false);
                    break;

            }
        } else if (Game.rightState == 2000) {
            switch (selectResType) {
                case 1:
                    DrawHeroList(Game.g2, 132, false);
                    break;
            }
        } else if (Game.rightState == 20000) {
            switch (selectResType) {
                case 0:
                    str = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));
                    renderYesNO("是否" + Text.UsualText[91] + str + Text.UsualSign[6], "是", "否", 0);
                    break;
                case 1:
                case 2:
                case 3:
                    setResNumber(false, false, false);
                    break;
            }

        } else if (Game.rightState == 200000) {
            switch (selectResType) {
                case 1:
                case 2:
                case 3:
                    str = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));

                    renderYesNO("是否" + Text.UsualText[91] + str + "x" + ResNum + Text.UsualSign[6], "是", "否", 0);
                    break;
            }
        } else if (Game.rightState == 2000000) {
            switch (selectResType) {
                case 0:
                    PutOnNewData(x, y);
                    break;
            }
        }
    }



    /**
     * Moves the list cursor and scroll back to the first item.
     */
    void ResetRenderbox() {
        ListPoint = 0;
        ListP = 0;
    }

    void ResetSelectAnswer() {
        SelectAnswer = -1;
    }

    /**
     * Pages text lines: n = (h - y) / lineHeight - 1 lines per page, Page = ceil(length / n), and
     * the last page shows the remainder. With 25 lines and n = 10 there are 3 pages, and page
     * index 2 shows 5 lines.
     */
    public void SHOWTEXT(Graphics g, String[] str, int x, int y, int h, Image bg, Image icon) {
        int WORDLINE = (h - y) / (MyFont.setFontHeight + 2);
        int n = WORDLINE - 1;
        Page = (str.length % n == 0) ? str.length / n : str.length / n + 1;
        int pageLines;
        if ((PageCount + 1) * n >= str.length) {
            pageLines = str.length - PageCount * n;
        } else {
            pageLines = n;
        }
        Paint.clearRect(g, 0);
        if (bg != null)
            Paint.DrawPic(g, bg, 0, 0);
        if (icon != null)
            Paint.DrawPic(g, icon, 0, 0);
        for (int i = 0; i < pageLines; i++)
            Paint.DrawString(g, str[PageCount * n + i], 16769321, x, y + (MyFont.setFontHeight + 2) * i, 17);
        TextUtil.renderSelection(g, (PageCount + 1) + "/" + Page, "返回");
    }



    /**
     * Shakes the draw origin: each frame adds +L on odd counts and -L on even ones.
     * setScreenTranslate stores twice the requested count, so with 1 the counter runs 2 then 1,
     * moving -L then +L and ending where it started.
     */
    void ScreenTranslate() {
        if (Game.TranslateY > 0) {
            Game.DrawY += (Game.TranslateY % 2 == 1) ? (Game.TranslateL) : (-Game.TranslateL);
            Game.TranslateY--;
        }
        if (Game.TranslateX > 0) {
            Game.DrawX += (Game.TranslateX % 2 == 1) ? (Game.TranslateL) : (-Game.TranslateL);
            Game.TranslateX--;
        }
    }

    /**
     * Draws the choice bar for Text.SelText[SelectTextPoint], splitting 176 px evenly: 3 choices
     * give 58 px each, with the 46 px highlight inset (58 - 46) >> 1 = 6 px. Confirm stores the
     * choice in SelectAnswer; row 0 sets Data.MakeManType and row 1 sets Data.Difficulty. Confirm
     * or cancel closes the bar.
     */
    void SelectAnswer() {
        if (SelectTextPoint >= 0) {
            String[] sel = Text.SelText[SelectTextPoint];
            int Selnumber = sel.length;
            int Len = 176;
            Len /= Selnumber;
            int selH = 25;
            int selL = 46;
            int x = 624 >> 1;
            int y = (438 >> 1) + 8;
            x += (Len - selL) >> 1;
            y += (selH - MyFont.setFontHeight) >> 1;
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], 624 >> 1, 438 >> 1, 176, 42, 16, 16);
            Paint.DrawBoxes(Game.g2, x + (selYesNo * Len), (438 >> 1) + 8, selL, 25, new int[]{4328777, 16242232, 16242232, 2259330, 1609359});
            for (int i = 0; i < Selnumber; i++) {
                int textX = x + ((selL - MyFont.stringWidth(sel[i])) >> 1);
                TextUtil.renderTextFull(Game.g2, sel[i], (i * Len) + textX, y,
                        15259487, 0, 20);
            }
            if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
                SelectAnswer = selYesNo;
                switch (SelectTextPoint) {
                    case 0: {
                        switch (selYesNo) {
                            case 0: {
                                Data.MakeManType = 0;
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                            case 1: {
                                Data.MakeManType = 1;
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                            case 2: {
                                Data.MakeManType = 2;
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                            default: {
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                        }
                    }
                    case 1: {
                        Data.Difficulty = selYesNo;
                        selYesNo = 0;
                        isSelectAnswer = false;
                        return;
                    }
                    case 2: {
                        selYesNo = 0;
                        isSelectAnswer = false;
                        return;
                    }
                    default: {
                        selYesNo = 0;
                        isSelectAnswer = false;
                        return;
                    }
                }
            } else if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
                selYesNo = 0;
                isSelectAnswer = false;
            } else if (Game.DO_KEY(Control.KEY_LEFT)) {
                if (selYesNo > 0) {
                    selYesNo--;
                }
            } else if (Game.DO_KEY(Control.KEY_RIGHT)) {
                if (selYesNo < Selnumber - 1) {
                    selYesNo++;
                }
            }

        }
    }

    /**
     * Starts showing the health bar of actor index unless its Mode is 12 to 15 or 20. The
     * snapshot, the 60-frame timer and the death blink are refreshed only when the stored myID
     * differs from the actor's.
     */
    void SetEnemyData(int index) {
        if ((Game.act[index].Mode != 12 && Game.act[index].Mode != 13 && Game.act[index].Mode != 14 && Game.act[index].Mode != 15) && Game.act[index].Mode != 20) {
            IsShowEnemyHead = true;
            if (Enemy == null) {
                Enemy = new Actor();
            }
            if (Enemy.myID != Game.act[index].myID) {
                Enemy.Type = Game.act[index].Type;
                Enemy.HP = Game.act[index].HP;
                Enemy.OldHP = Game.act[index].OldHP;
                Enemy.MaxHP = Game.act[index].MaxHP;
                Enemy.isBoss = Game.act[index].isBoss;
                EnemyIndex = 60;
                DieTime = 0;
            }
        }
    }

    /**
     * Quantity step in the shop: -1 backs out one level, 0 keeps waiting, and a count is stored in
     * game.ShopResNuber before the shop descends.
     */
    void ShopResNumber(boolean isAndBag) {
        int n = setResNumber(true, false, isAndBag);
        switch (n) {
            case -1: {
                game.ShopState /= 10;
                break;
            }
            case 0: {
                break;
            }
            default: {
                game.ShopResNuber = n;
                game.ShopState *= 10;
            }
        }

    }

    /**
     * Draws either the shop's stock (isAndBag true, Game.CopyList of item ids) or the player's bag
     * page, and from ShopState 10 on the selected item's properties. isGray only toggles the
     * cursor.
     */
    void ShopSelRes(int x, int y, boolean isAndBag, boolean isGray) {
        String str;
        if (isAndBag) {
            DrawShopList(Game.g2, 48 + x, 111 + y, 5, 3, true, isGray);
            if (game.ShopState >= 10) {

                short id = Game.CopyList[getListTextID()];
                str = Data.getResProperty(id, Data.isEquipType(id) ? 1 : 0, true, true, false);
                DrawStringRectAction_V(str, x + 48, y + 194, 144, 50, 0);
            }

        } else {
            DrawBagList(Game.g2, selectResType, 48 + x, 111 + y, 5, 3, isGray);
            if (game.ShopState >= 10) {
                short id = Data.getBAG_ID(selectResType, getListTextID());
                str = Data.getResProperty(id, Data.isEquipType(id) ? 1 : 0, true, true, false);
                DrawStringRectAction_V(str, x + 48, y + 194, 144, 50, 0);
            }
        }
    }

    /**
     * Shop item list input: selling proceeds only when the cursor is on an existing bag item;
     * buying always proceeds.
     */
    void ShopSelRes(boolean isAndBag) {
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
            game.ShopState /= 10;
        } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
            if (isAndBag || getListTextID() < Data.CheckHeroBadResNum(selectResType)) {
                game.ShopState *= 10;
            }
        } else {
            if (Game.DO_KEY(Control.KEY_UP)) {
                resetSttringRectAction();
                setUpAction();
            } else if (Game.DO_KEY(Control.KEY_DOWN)) {
                resetSttringRectAction();
                setDownAction();

            } else if (Game.DO_KEY(Control.KEY_LEFT)) {
                resetSttringRectAction();
                setLeftAction();

            } else if (Game.DO_KEY(Control.KEY_RIGHT)) {
                resetSttringRectAction();
                setRightAction();
            }
        }

    }

    /**
     * Draws the list with the purchase or sale confirmation for ShopResNuber of the selected item.
     */
    void ShopSettlement(int x, int y, boolean isAndBag) {
        DrawShopBK(x, y, isAndBag);
        ShopSelRes(x, y, isAndBag, false);
        if (isAndBag) {
            short id = Game.CopyList[getListTextID()];
            renderYesNO(Text.UsualText[76] + Data.getResName(id) + "x" + game.ShopResNuber + Text.UsualSign[6], "确定", "取消", 0);
        } else {
            short id = Data.getBAG_ID(selectResType, getListTextID());
            renderYesNO(Text.UsualText[124] + Data.getResName(id) + "x" + game.ShopResNuber + Text.UsualSign[6], "确定", "取消", 0);

        }

    }

    /**
     * Draws five fixed menu buttons 110 px apart from KeyX, highlighting selMenu. Labels are
     * centred by assuming every character is MyFont.setFontWidth wide.
     */
    void ShowMenuBackGround(Graphics g, int selMenu) {
        Paint.clearRect(g, 0x1d2855);
        String[] MenuName={"任务","主角","商城","武器","技能"};
        for (int i = 0; i < MenuKeyNum; i++) {
            g.setColor(0);
            g.drawRect(KeyX-2+(KeyW+30)*i, KeyY-2, KeyW+4, KeyH+4);
            g.setColor(selMenu == i ? 0xffff00 : 0x23e66e);
            g.fillRect(KeyX+(KeyW+30)*i, KeyY, KeyW, KeyH);
            g.setColor(0);
            g.drawString(MenuName[i], KeyX+(KeyW+30)*i+((KeyW-(MenuName[i].length()*MyFont.setFontWidth))>>1), KeyY+((KeyH-MyFont.setFontHeight)>>1), 0);
        }
    }

    /**
     * Shows a picked-up item over a dimmed screen. The box grows 44 px wide per frame (0, 44, 88,
     * 132, 176) and a quarter of the text height; once 176 px wide it shows the properties, black
     * when equipped and dark red otherwise. Confirm equips the item and soft right adds it to the
     * bag; both close the panel.
     */
    void ShowPickRes() {
        String str = Data.getResProperty(PickResIndex, 1, true, false, true);
        int height = MyFont.setFontHeight+1;
        int h = height*(TextUtil.splitString(str, 800-MyFont.setFontWidth).length+1)+32;

        Paint.ARGBfillRect(Game.g2, 0, 0, 800, 480, 0x7f000000);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], 800-BoxW>>1, 240, BoxW, BoxH, 16, 16);
        if (BoxW >= 176) {
            BoxW = 176;
            BoxH = h;
            int DrawWidth = 176-8-MyFont.setFontWidth;
            int x = 800-DrawWidth>>1;
            int color = (Data.isHeroPutOn(Data.HeroSelect, PickResIndex) ? 0x000000 : 0x990000);
            TextUtil.drawSplitString(Game.g2, str, color, x, 245+(20-MyFont.setFontHeight>>1), DrawWidth, true);
            TextUtil.renderText(Game.g2, Text.UsualText[158], -1, 240+h-(MyFont.setFontHeight*2+4), 0xedffa4, 0x611700, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[90], x, 240+h-(MyFont.setFontHeight+4), 0xedffa4, 0x611700, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[87], x+DrawWidth, 240+h-(MyFont.setFontHeight+4), 0xedffa4, 0x611700, 24);

            if (Game.DO_KEY_Super(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
                Data.setHeroPickPutOn(Data.HeroSelect, PickResIndex, true);
                BoxW = BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            } else if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
                Data.setHEROBAG_ADD(PickResIndex, 1);
                BoxW = BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            }
        } else {
            BoxW += 44;
            BoxH += h/4;
        }
    }

    /**
     * Draws frame 0 of UI set 58 at the screen centre; x is not used.
     */
    void ShowPickResIcon(int x) {
        showUImuster(0, 0, 58, 0);
    }

    /**
     * Settles a purchase or sale of game.ShopResNuber items. Buying 3 at 20 costs 60 and goes
     * through only when Data.isMoney accepts it. Selling adds quantity times sell price and
     * removes the items. Either answer returns two ShopState levels.
     */
    void ShopSettlement(boolean isbuy) {
        if (isbuy) {
            switch (renderYesNO("?", "?", "?", 1)) {
                case 1:
                    int nedmoney = game.ShopResNuber*Data.getResBuyMoney(Game.CopyList[getListTextID()]);
                    if (Data.isMoney(nedmoney)) {
                        Data.SubMoney(nedmoney);
                        Data.setHEROBAG_ADD(Game.CopyList[getListTextID()], game.ShopResNuber);
                        setHelpMessge(Text.UsualText[77]+Data.getResName(Game.CopyList[getListTextID()])+"x"+game.ShopResNuber);
                    } else {
                        setHelpMessge(Text.UsualText[78]);
                    }
                    game.ShopState /= 100;
                    break;
                case 2:
                    game.ShopState /= 100;
                    break;
            }
        } else {
            switch (renderYesNO(Text.UsualSign[6], "?", "?", 1)) {
                case 1:
                    short ResSearchId = Data.getBAG_ID(selectResType, getListTextID());
                    int addmoney = game.ShopResNuber*Data.getResSellMoney(ResSearchId);
                    Data.AddMoney(addmoney);
                    Data.setSearchSubHeroBag(ResSearchId, game.ShopResNuber, -1);
                    if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                        ResetRenderbox();
                    }
                    setHelpMessge(Text.UsualText[77]+addmoney+"金币");
                    game.ShopState /= 100;
                    break;
                case 2:
                    game.ShopState /= 100;
                    break;
            }
        }
    }

    /**
     * 商城
     */
    void ShowShop(Graphics g) {
        // 绘制选项列表
        String[] optionNames = { "终极武器", "终极技能", "多倍攻击", "连升十级", "无限耐久", "获得金币" };
        // Six shop buttons in two columns 256 px apart, with rows 75 px apart. The condition below
        // is false only for i = 1, where i / 2 is 0 anyway, so every button is offset by its row i
        // / 2.
        for (int i = 0; i < optionNames.length; i++) {
            int dy = 0;
            if (i % 2 == 0 || (i % 2 == 1 && i > 1)) {
                dy += (i/2)*(ShopKeyH+35);
            }
            g.setColor(0x000000);
            g.drawRect(ShopKeyX-2+(i%2)*(ShopKeyW+120), ShopKeyY-2+dy, ShopKeyW+4, ShopKeyH+4);
            g.setColor(BuyXState == i ? 0xff0101 : 0xfb7a03);
            g.fillRect(ShopKeyX+(i%2)*(ShopKeyW+120), ShopKeyY+dy, ShopKeyW, ShopKeyH);
            g.setColor(0);
            g.drawString(optionNames[i], ShopKeyX+(i%2)*(ShopKeyW+120)+((ShopKeyW-(optionNames[i].length()*MyFont.setFontWidth))>>1), ShopKeyY+dy+((ShopKeyH-MyFont.setFontHeight)>>1), 0);
        }
    }

    /**
     * Upgrade list input: confirm descends only when the selected equipment's level is below
     * Data.SettingEQUIP_MaxLv.
     */
    void WeaponLvUp() {
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
            game.quitShop();
        } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
            //升级判断
            if (Game.CopyList != null) {
                if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) < Data.SettingEQUIP_MaxLv) {
                    game.ShopState *= 10;
                } else {
                    setHelpMessge(Text.UsualText[38]);
                }
            }
        } else if (Game.DO_KEY(Control.KEY_UP)) {
            resetSttringRectAction();
            setUpAction();
        } else if (Game.DO_KEY(Control.KEY_DOWN)) {
            resetSttringRectAction();
            setDownAction();
        }
    }

    /**
     * Upgrade list screen with the selected item's properties.
     */
    void WeaponLvUp(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 2);
        showUImuster(0, 0, 12, 42);
        showUImuster(0, 0, 12, 75);
        showUImuster(0, 0, 12, 76);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, -1);

        // 绘制选项列表
        WeaponLvUpList(Game.g2, x+66, y+95, 134, 86);
        if (Game.CopyList != null) {
            // 当前选择项说明部分
            DrawStringRectAction_V(Data.getResProperty(Data.getBAG_ID(0, Game.CopyList[getListTextID()]),
                                   Data.getBAG_NUM(0, Game.CopyList[getListTextID()]), true, true, false), x+49, y+194, 142, 50, 0);
        }
    }

    /**
     * Draws the world map in rows of 9 cells (55x50 px): 0 is empty, 4 a horizontal link, 5 a
     * vertical link, and any other value icon frame value - 1. A selected cell's highlight plays
     * frames 0..2, advancing when Common.SleepTime(2) reports true; after the third frame it
     * enters that gate.
     */
    void ShowWorldMap() {
        for (int Count = 0; Count < Data.WorldMapData[Data.selWorldMap].length; Count++) {
            int Icon = Data.WorldMapData[Data.selWorldMap][Count];

            switch (Icon) {
                case 0:
                    break;
                case 4:
                    Paint.DrawBox(Game.g2, 160+(Count%9)*55, 172+(Count/9)*50, 38, 4, 0xa66a0f);
                    break;
                case 5:
                    Paint.DrawBox(Game.g2, 177+(Count%9)*55, 152+(Count/9)*50, 4, 38, 0xa66a0f);
                    break;
                default:
                    Paint.DrawPic(Game.g2, UIScreen.icon[46], 142+(Count%9)*55, 137+(Count/9)*50, 73, 65, (Icon-1)*73, 0);
                    break;
            }
        }
        if (SelPoint >= 0) {
            Paint.DrawPic(Game.g2, SelPointPic, 139+(SelPoint%9)*55, 130+(SelPoint/9)*50, 78, 79, SelPonintFrame*78, 0);
            if (Common.SleepTime(2)) {
                SelPonintFrame++;
                if (SelPonintFrame > 2) {
                    gotoNextGate(SelPoint);
                    SelPoint = -1;
                    SelPonintFrame = 0;
                }
            }
        }
    }

    /**
     * Upgrade detail input: soft right backs up one ShopState level, confirm goes to the price
     * prompt.
     */
    void WeaponLvUpAbout() {
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
            game.ShopState /= 10;
        } else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
            game.ShopState *= 10;
        }
    }

    /**
     * Shows the item at its current and next level and the gain in each stat, computed as the stat
     * at level + 1 minus the stat at level; a plus sign is drawn only for a positive gain.
     */
    void WeaponLvUpAbout(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 2);
        showUImuster(0, 0, 12, 3);
        showUImuster(0, 0, 12, 4);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, -1);

        short index = Game.CopyList[getListTextID()];
        short equipindex = Data.getBAG_ID(0, index);
        TextUtil.renderText(Game.g2, Data.getResName(equipindex), -1, y+94, 0xedffa4, 0x611700, 20);
        DrawResIcom(Game.img_Actor[Control.ImageResIcon], x+69, y+113, equipindex);
        Paint.showNum(Game.g2, Game.img_hitnum[3], Data.getBAG_NUM(0, index), x+84, y+135, 13, 15, 0, -1);
        DrawResIcom(Game.img_Actor[Control.ImageResIcon], x+154, y+113, equipindex);
        Paint.showNum(Game.g2, Game.img_hitnum[3], Data.getBAG_NUM(0, index)+1, x+170, y+135, 13, 15, 0, -1);

        //属性增长情况
        int NewHP = Data.getResLvUpHp(Data.getResHP(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewMP = Data.getResLvUpMp(Data.getResMP(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewAtt = Data.getResLvUpAtt(Data.getResAtt(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewSubAtt = Data.getResLvUpSubAtt(Data.getResSubAtt(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewDoubleAtt = Data.getResLvUpDoubleAtt(Data.getResDoubleAtt(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewMiss = Data.getResLvUpMiss(Data.getResMiss(equipindex), Data.getBAG_NUM(0, index)+1);

        int OldHP = Data.getResLvUpHp(Data.getResHP(equipindex), Data.getBAG_NUM(0, index));
        int OldMP = Data.getResLvUpMp(Data.getResMP(equipindex), Data.getBAG_NUM(0, index));
        int OldAtt = Data.getResLvUpAtt(Data.getResAtt(equipindex), Data.getBAG_NUM(0, index));
        int OldSubAtt = Data.getResLvUpSubAtt(Data.getResSubAtt(equipindex), Data.getBAG_NUM(0, index));
        int OldDoubleAtt = Data.getResLvUpDoubleAtt(Data.getResDoubleAtt(equipindex), Data.getBAG_NUM(0, index));
        int OldMiss = Data.getResLvUpMiss(Data.getResMiss(equipindex), Data.getBAG_NUM(0, index));

        NewHP -= OldHP;
        NewMP -= OldMP;
        NewAtt -= OldAtt;
        NewSubAtt -= OldSubAtt;
        NewDoubleAtt -= OldDoubleAtt;
        NewMiss -= OldMiss;

        if (NewHP > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+78, y+178, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewHP, x+78+8, y+178, 7, 7, 0, -1);

        if (NewMP > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+78, y+202, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewMP, x+78+8, y+202, 7, 7, 0, -1);

        if (NewAtt > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+78, y+226, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewAtt, x+78+8, y+226, 7, 7, 0, -1);

        if (NewSubAtt > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+153, y+178, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewSubAtt, x+153+8, y+178, 7, 7, 0, -1);

        if (NewDoubleAtt > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+153, y+202, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewDoubleAtt, x+153+8, y+202, 7, 7, 0, -1);

        if (NewMiss > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+153, y+226, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewMiss, x+153+8, y+226, 7, 7, 0, -1);
    }

    /**
     * Lists the realms above the current one: L = names - (MakeManLV + 1), so 10 names at realm 3
     * leave 6 entries starting with realm 4. Rows are 25 px and the thumb is (rows * 25 - 16) / L
     * high.
     */
    void ToSuperManList(Graphics g, String[] strs, int x, int y, int listw, int h) {
        int L = strs.length-(Data.MakeManLV+1);
        if (L > 0) {
            int py = (25-MyFont.setFontHeight)>>1;
            int ListShowNum = h/25;

            // 绘制选择项背景
            if (L < ListShowNum) {
                ListShowNum = L;
            }
            showUImuster(0, 0+(ListPoint*25), 12, 69);

            // 绘制选项列表
            for (int i = 0; i < ListShowNum; i++) {
                String str = Data.getMakeManName(Data.MakeManLV+1+i+ListP);
                if (i == ListPoint) {
                    TextUtil.renderText(g, str, x+((64-MyFont.stringWidth(str))>>1), y+py+i*25, 0xcce7f8, 0x151842, 20);
                } else {
                    TextUtil.renderText(g, str, x+((64-MyFont.stringWidth(str))>>1), y+py+i*25, 0x151842, 0xcce7f8, 20);
                }
            }

            // 画滚动条
            Paint.DrawPic(Game.g2, Game.img_listIcon, x+listw-7, y+ 4, 6, 4, 0, 0);
            Paint.DrawPic(Game.g2, Game.img_listIcon, x+listw-7, y+3+8+(ListShowNum*25-15), 6, 4, 0, 4);
            Paint.DrawBoxes(g, x+listw-6, y+2+8, 4, ListShowNum*25-16, new int[]{0x234a6d});
            Paint.DrawBoxes(g, x+listw-7, y+2+8+((ListPoint+ListP)*(ListShowNum*25-16)/L), 6, (ListShowNum*25-16)/L, new int[]{0x234a6d, 0xffec70});

            if (upkey) {
                if (ListPoint > 0) {
                    ListPoint--;
                } else if (ListPoint == 0 && ListP > 0){
                    ListP--;
                }
                upkey = false;
            }
            if (downkey) {
                if (ListPoint < ListShowNum-1) {
                    ListPoint++;
                } else if (ListPoint == ListShowNum-1 && ListPoint+ListP < L-1){
                    ListP++;
                }
                downkey = false;
            }
        }
    }

    /**
     * 系统设置
     */
    void SystemMenuConst() {
        // Pause keys during play (MainState 7), ignored while a script runs unless Game.keyPoint
        // is set. Soft right opens menu 2 while the hero is alive; soft left pauses and stops the
        // music.
        if (!Game.ScriptAction || Game.keyPoint != 0) {
            if (Game.MainState == 7) {
                if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
                    if (Data.getHeroHPing(Data.HeroSelect) > 0) {
                        TextUtil.releasePrintText(false);
                        game.gotoSecondMenu(2);
                    }
                } else if (Game.DO_KEY(Control.KEY_SOFT_LEFT)) {
                    Game.gotoPause();
                    StopSound(-1);
                } else if (Game.DO_KEY(Control.KEY_star)) {

                } else if (Game.DO_KEY(Control.KEY_well)) {

                }
            }
        }
    }

    /**
     * Task screen input: soft right leaves, left/right toggle tabs 0 and 1 and reset the list, and
     * up/down move only on tab 1.
     */
    void TaskMenu() {
        if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
            game.quitSecondMenu();
        } else if (Game.DO_KEY(Control.KEY_LEFT)) {
            TaskType--;
            if (TaskType < 0) {
                TaskType = 1;
            }
            ResetRenderbox();
            resetSttringRectAction();
        } else if (Game.DO_KEY(Control.KEY_RIGHT)) {
            TaskType++;
            if (TaskType > 1) {
                TaskType = 0;
            }
            ResetRenderbox();
            resetSttringRectAction();
        }
        if (TaskType == 1) {
            if (Game.DO_KEY(Control.KEY_UP)) {
                resetSttringRectAction();
                setUpAction();
            } else if (Game.DO_KEY(Control.KEY_DOWN)) {
                resetSttringRectAction();
                setDownAction();
            }
        }
    }

    /**
     * Tab 0 shows the current task, or UsualText[57] when TaskPoint is negative; tab 1 shows the
     * task list and the selected task's text.
     */
    void TaskMenu(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 61);
        showUImuster(0, 0, 12, 62+TaskType);
        showUImuster(0, 0, 12, 64+TaskType);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, -1);
        if (TaskType == 0) {
            String achievement = (Data.TaskPoint >= 0 ? Data.getTaskAbout(Data.TaskPoint) : Text.UsualText[57]);
            DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+achievement, x+40, y+110, 160, 124, 0);
        } else if (TaskType == 1) {
            HeroTaskList(x+40, y+110, 160, 76);
            showUImuster(0, 0, 12, 42);
            if (Game.CopyList != null && Game.CopyList.length > 0) {
                DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+Task.getAbout(Game.CopyList[getListTextID()]), x+49, y+194, 142, 50, 0);
            }
        }
    }

    /**
     * Ranking input: confirm or either soft key leaves, left/right are swallowed, and up/down
     * latch a move.
     */
    void Top() {
        if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT | Control.KEY_SOFT_RIGHT)) {
            ResetRenderbox();
            ExitTop();
        } else if (Game.DO_KEY(Control.KEY_LEFT) || Game.DO_KEY(Control.KEY_RIGHT)) {
            // 左右键不处理
        } else if (Game.DO_KEY(Control.KEY_UP)) {
            setUpAction();
        } else if (Game.DO_KEY(Control.KEY_DOWN)) {
            setDownAction();
        }
    }

    /**
     * Stops the MIDI player; midi is only logged.
     */
    public void StopSound(int midi) {
        Data.out("StopSound:" + midi);
        Game.sound_MIDI.Stop();
    }

    /**
     * Upgrade list: bag slots from Game.CopyList in 27 px rows, each with its icon, name and
     * level, then the scroll bar and the up/down latches.
     */
    void WeaponLvUpList(Graphics g, int x, int y, int w, int h) {
        if (Game.CopyList == null) {
            return;
        }
        int Len = Game.CopyList.length;
        int y2 = ((27 - MyFont.setFontHeight) >> 1);
        int ListLen = (h / 27) < Len ? h / 27 : Len;

        showUImuster(0, ListPoint * 27, 12, 77);

        for (int i = 0; i < ListLen; i++) {
            short ItemID = Game.CopyList[ListP + i];
            short resID = Data.getBAG_ID(0, ItemID);
            DrawResIcom(Game.img_Actor[Control.ImageResIcon], x - 22, y - 2 + y2 + i * 27,
                    resID);
            String ListText = Data.getResName(resID)
                    + Text.UsualSign[9] + Data.getBAG_NUM(0, ItemID)
                    + Text.UsualText[83] + Text.UsualSign[10];

            if (i == ListPoint) {
                Paint.DrawString(g, ListText, 0x161745,
                        x + ((125 - MyFont.stringWidth(ListText)) >> 1), y + y2
                                + i * 27, 20);
            } else {
                Paint.DrawString(g, ListText, 0xcce7f8,
                        x + ((125 - MyFont.stringWidth(ListText)) >> 1), y + y2
                                + i * 27, 20);
            }
        }
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, (y) + 2, 6, 4, 0,
                0);
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7,
                y + 2 + 8 + ListLen * 27 - 15, 6, 4, 0, 4);
        Paint.DrawBoxes(g, x + w - 6, y + 2 + 8, 4, (ListLen * 27) - 16,
                new int[] { 0x234a6d });
        Paint.DrawBoxes(g, x + w - 7, y + 2 + 8 + (ListP + ListPoint)
                * ((ListLen * 27) - 16) / Len, 6, ((ListLen * 27) - 16) / Len,
                new int[] { 0x234a6d, 0xffee5c });

        if (upkey) {
            if (ListPoint > 0) {
                ListPoint--;
            } else if (ListPoint == 0 && ListP > 0) {
                ListP--;
            }
            upkey = false;
        }
        if (downkey) {
            if (ListPoint < ListLen - 1) {
                ListPoint++;
            } else if (ListPoint == ListLen - 1
                    && ListP + ListPoint < Len - 1) {
                ListP++;
            }
            downkey = false;
        }
    }

    /**
     * Starts a banner only when none is showing, so a new text is dropped while one plays. Like: a
     * negative value repeats forever, n plays n times.
     */
    void addBroadcast(String text, int Like) {
        if (BroadState == 0) {
            BroadState = 1;
            BroadLike = Like;
            BroadText = TextUtil.splitString(text, 800);
        }
    }

    /**
     * Spawns a bullet every number calls at a random x, a multiple of 160 offset by -400, at y 0.
     */
    void creatBullet(int BulletID, int number) {
        NewBulletTimer++;
        if (NewBulletTimer == number) {
            creatBullet(BulletID, Common.getRandom(5) * 160 - 400, 0);
            NewBulletTimer = 0;
        }
    }

    /**
     * Fills the first free slot; when all 30 are busy the bullet is dropped. Type 1 moves 4 px
     * right and 4 px down per frame.
     */
    void creatBullet(int BulletID, int x, int y) {
        for (int j = 0; j < Bullet.length; j++) {
            if (Bullet[j][0] == 0) { // 创建子弹数据
                Bullet[j][0] = BulletID;
                Bullet[j][1] = x; // X坐标1
                Bullet[j][2] = 0; // 动画逐帧2
                Bullet[j][3] = 0; // 帧率3
                switch (BulletID) {
                case 1:
                    Bullet[j][4] = 4;
                    Bullet[j][5] = 4;
                    break;
                }
                Bullet[j][6] = y; // Y坐标6
                break;
            }
        }
    }

    /**
     * Per-frame table of {total frames, ticks per frame, type after the last frame}, with len
     * picking the column. Type 1 runs 10 frames, 4 ticks each for the first 6 and 5 for the rest,
     * then becomes 0. Other ids give 0.
     */
    int getBulletData(int BulletID, int Frame, int len) {
        int value = 0;
        switch (BulletID) {
        case 1:
            int frames[][] = { { 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 },
                    { 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 }, { 10, 5, 0 },
                    { 10, 5, 0 }, { 10, 5, 0 }, { 10, 5, 0 } };
            value = frames[Frame][len];
            break;
        }
        return value;
    }

    /**
     * Absolute index of the highlighted item.
     */
    int getListTextID() {
        return ListP + ListPoint;
    }

    /**
     * Enters a world-map cell. The gate id is packed as data id * 10000 + gate, so 30012 gives
     * gate 12 and data id 3. The UI is cleared before main state 2 starts.
     */
    void gotoNextGate(int NewSelMap) {
        Data.selMap = NewSelMap;
        int mapID = Data.getWorldMapGate(Data.selWorldMap, Data.selMap);
        Game.gate = mapID % 10000;
        mapID = mapID / 10000;
        Data.setS_DataID(Game.gate, mapID);
        UIScreen.RemoveAllUI();
        Game.gotoMainState(2);
    }

    /**
     * Saves the current main state for ExitTop and opens the ranking screen (state 21) on tab 0.
     */
    void gotoTop() {
        Game.GAME_OLD_STATE = Game.MainState;
        selectResType = 0;
        Game.MainState = 21;
    }

    /**
     * Builds Game.CopyList from the recipe indices whose created item type contains every bit of
     * the category mask, counting first and filling second; the shop descends only when at least
     * one recipe matches.
     */
    void initNewResData(int PageIndex) {
        int Len = 0;
        int TypeMask[] = Text.getNewResType();

        for (int i = 0; i < Data.getNewResMaxNum(); i++) {
            int ResType = Data.getResType(Data.getCreatResID(i));
            if ((TypeMask[PageIndex] & ResType) == TypeMask[PageIndex]) {
                Len++;
            }
        }

        if (Len != 0) {
            Game.CopyList = new short[Len];
            int j = 0;
            for (short i = 0; i < Data.getNewResMaxNum(); i++) {
                int ResType = Data.getResType(Data.getCreatResID(i));
                if ((TypeMask[PageIndex] & ResType) == TypeMask[PageIndex]) {
                    Game.CopyList[j] = i;
                    j++;
                }
            }
            game.ShopState *= 10;
        }
    }

    /**
     * Builds the shop stock list. All six masks combine bit 4 with one other bit (20 = 16 + 4, 132
     * = 128 + 4, and so on), and an item matches a mask when it has all of its bits. Page 0 takes
     * masks 1 to 5, page 1 mask 0, page 2 mask 1, page 3 masks 2 to 5. The inner break counts an
     * item once even if it matches several masks, and counting and filling must use the same
     * tests.
     */
    void initShopResData(int PageIndex) {
        int Len = 0;
        int TypeMask[] = { 20, 132, 260, 2052, 516, 1028 };
        for (int i = 0; i < Data.getResMaxNum(); i++) {
            int ResType = Data.getResType(i);
            switch (PageIndex) {
            case 0:
                for (int j = 1; j < TypeMask.length; j++) {
                    if ((TypeMask[j] & ResType) == TypeMask[j]) {
                        Len++;
                        break;
                    }
                }
                break;
            case 1:
                if ((TypeMask[0] & ResType) == TypeMask[0]) {
                    Len++;
                }
                break;
            case 2:
                if ((TypeMask[1] & ResType) == TypeMask[1]) {
                    Len++;
                }
                break;
            case 3:
                for (int j = 2; j < TypeMask.length; j++) {
                    if ((TypeMask[j] & ResType) == TypeMask[j]) {
                        Len++;
                        break;
                    }
                }
                break;
            }
        }

        if (Len != 0) {
            Game.CopyList = new short[Len];
            int j = 0;
            for (short i = 0; i < Data.getResMaxNum(); i++) {
                int ResType = Data.getResType(i);
                switch (PageIndex) {
                case 0:
                    for (int k = 1; k < TypeMask.length; k++) {
                        if ((TypeMask[k] & ResType) == TypeMask[k]) {
                            Game.CopyList[j] = i;
                            j++;
                            break;
                        }
                    }
                    break;
                case 1:
                    if ((TypeMask[0] & ResType) == TypeMask[0]) {
                        Game.CopyList[j] = i;
                        j++;
                    }
                    break;
                case 2:
                    if ((TypeMask[1] & ResType) == TypeMask[1]) {
                        Game.CopyList[j] = i;
                        j++;
                    }
                    break;
                case 3:
                    for (int k = 2; k < TypeMask.length; k++) {
                        if ((TypeMask[k] & ResType) == TypeMask[k]) {
                            Game.CopyList[j] = i;
                            j++;
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Preloads the sound effect files; the loop covers attack2.ogg to attack6.ogg.
     */
    void initSoundEffect() {
        Game.Sound_Effect.preloadEffect("sound/worning.ogg");
        Game.Sound_Effect.preloadEffect("sound/attacksuper.ogg");
        Game.Sound_Effect.preloadEffect("sound/baoqi.ogg");
        Game.Sound_Effect.preloadEffect("sound/button.ogg");
        Game.Sound_Effect.preloadEffect("sound/ok.ogg");
        Game.Sound_Effect.preloadEffect("sound/system.ogg");
        Game.Sound_Effect.preloadEffect("sound/gamewin.ogg");
        Game.Sound_Effect.preloadEffect("sound/Eat.ogg");

        // 改变装备
        Game.Sound_Effect.preloadEffect("sound/changeweapon.ogg");

        for (int i = 2; i <= 6; i++) {
            Game.Sound_Effect.preloadEffect("sound/attack" + i + ".ogg");
        }
    }

    /**
     * Collects page-0 bag slots whose type has any of bits 7 to 10 (0x780 = 128 + 256 + 512 +
     * 1024) and that Data.getisLvUp allows to upgrade.
     */
    void initWeaponLvUpData() {
        int Len = 0;

        for (int i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
            if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0
                    && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                Len++;
            }

        }

        if (Len != 0) {
            Game.CopyList = new short[Len];
            int j = 0;
            for (short i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
                if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0
                        && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                    Game.CopyList[j] = i;
                    j++;
                }
            }
        }
    }

    /**
     * Rebuilds the world-map buttons: map 0 uses the set named WorldMapR, map 2 WorldMapL, and any
     * other map WorldMapLR.
     */
    void initWordButton() {
        UIScreen.RemoveUI("WorldMap");
        UIScreen.InitUI("WorldMap");
        switch (Data.selWorldMap) {
        case 0:
            UIScreen.InitUI("WorldMapR", "WorldMap", false);
            break;
        case 2:
            UIScreen.InitUI("WorldMapL", "WorldMap", false);
            break;
        default:
            UIScreen.InitUI("WorldMapLR", "WorldMap", false);
            break;
        }

    }

    public boolean isDarwTextEnd() {
        return true;
    }

    /**
     * True while the flash runs or a screen fill is set.
     */
    boolean isFlashScreen() {
        return flashScreenFrame != 0 || isScreenColor();
    }

    boolean isScreenColor() {
        return ScreenColor >= 0;
    }

    /**
     * Runs the selection bar while it is active; the result is always false.
     */
    boolean isSelectAnswer() {
        if (isSelectAnswer) {
            SelectAnswer();
            return false;
        }
        return false;
    }

    /**
     * True for every actor except the one that requested the freeze, and false for all actors when
     * none is set.
     */
    boolean isStopAnimation(int actorId) {
        return StopAnimationActorID >= 0 && StopAnimationActorID != actorId;
    }

    /**
     * Upgrade prompt. Yes pays the price for the current level and upgrades; success returns one
     * ShopState level, or two once the maximum level is reached, and too little money posts a
     * message and returns one. No also returns one.
     */
    void isWeaponLvUp() {
        switch (renderYesNO(" ", " ", " ", 1)) {
        case 1:
            int LvUpMoney = Data.getWeaponLvUp(Data
                    .getBAG_NUM(0, Game.CopyList[getListTextID()]));
            if (Data.isMoney(LvUpMoney)) {
                Data.SubMoney(LvUpMoney);
                Data.setHEROBAG_EQUIP_LvUp(Game.CopyList[getListTextID()]);
                if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) >= Data.SettingEQUIP_MaxLv) {
                    game.ShopState /= 10;
                }
                setHelpMessge(Text.UsualText[126]);
            } else {
                setHelpMessge(Text.UsualText[127]);
            }
            game.ShopState /= 10;
            break;
        case 2:
            game.ShopState /= 10;
            TextUtil.releasePrintText(false);
            break;
        }
    }

    /**
     * Draws the upgrade detail with the price prompt.
     */
    void isWeaponLvUp(int x, int y) {
        WeaponLvUpAbout(x, y);
        int LvUpMoney = Data.getWeaponLvUp(Data.getBAG_NUM(0,
                Game.CopyList[getListTextID()]));
        renderYesNO(Text.UsualText[47] + LvUpMoney + "是" + "否"
                + Text.UsualText[84] + Text.UsualSign[6], "是", "否", 0);
    }

    /**
     * Moves live bullets and advances their animation. A bullet is freed before moving once it
     * leaves the screen: with a negative y step when x or y is below minus the frame table's first
     * or second value, otherwise when past 800 or 480. After total frames the type becomes the
     * table's third value, so type 1 is freed after 6 * 4 + 4 * 5 = 44 ticks.
     */
    void moveBullet() {
        for (int i = 0; i < Bullet.length; i++) {
            if (Bullet[i][0] > 0) {
                if (Bullet[i][5] < 0) {
                    if (Bullet[i][1] < -getBulletData(Bullet[i][0],
                            Bullet[i][2], 0)
                            || Bullet[i][6] < -getBulletData(Bullet[i][0],
                                    Bullet[i][2], 1)) {
                        Bullet[i][0] = 0;
                        continue;
                    }
                } else {
                    if (Bullet[i][1] > 800 || Bullet[i][6] > 480) {
                        Bullet[i][0] = 0;
                        continue;
                    }
                }
                Bullet[i][1] += Bullet[i][4];
                Bullet[i][6] += Bullet[i][5];
                int total = getBulletData(Bullet[i][0], Bullet[i][2], 0);
                int fps = getBulletData(Bullet[i][0], Bullet[i][2], 1);
                int overType = getBulletData(Bullet[i][0], Bullet[i][2], 2);
                Bullet[i][3]++;
                if (Bullet[i][3] >= fps) {
                    Bullet[i][2]++;
                    Bullet[i][3] = 0;
                    if (Bullet[i][2] >= total) {
                        Bullet[i][2] = 0;
                        Bullet[i][0] = overType;
                    }
                }
            }
        }
    }

    /**
     * Plays the intro. The 30 px curtain bars close in over 30 frames, then the text rises 2 px
     * per frame from y 450, and only lines that can be on screen are drawn. When the text has
     * scrolled past, or soft right skips it, the bars open and the saved main state returns.
     */
    void preamble(Graphics g) {
        Paint.clearRect(g, 0x000000);
        int text_h = MyFont.setFontHeight + 2, i;
        int h = 480 - 30 * 2;
        int page = h / text_h + 2;
        if (PreambleState == 0) {
            if (CurtainFrame >= 30) {
                int showtext = 0, showtext1 = 0;
                // First visible line once the text has risen past y 30: WorldMove 486 with 18 px
                // lines gives (30 - (450 - 486)) / 18 = 3.
                if (30 - (450 - WorldMove) > 0) {
                    showtext = (30 - (450 - WorldMove)) / text_h;
                }
                showtext1 = showtext + page;
                showtext1 = (showtext1 > preamble_text.length ? preamble_text.length
                        : showtext1);
                for (i = showtext; i < showtext1; i++) {
                    TextUtil.renderText(g, preamble_text[i], -1, (text_h * i)
                            + (450 - WorldMove), 0xfaee2f, 0x69024d,
                            20);
                }
                WorldMove += 2;
                if (WorldMove > (preamble_text.length + 1) * text_h + 480
                        - 60) {
                    PreambleState = 1;
                }
            } else {
                CurtainFrame++;
            }
            TextUtil.renderSelection(g, null, "跳过");
            if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
                PreambleState = 1;
            }
        } else if (CurtainFrame > 0) {
            CurtainFrame--;
        } else {
            PreambleState = 0;
            WorldMove = 0;
            preamble_text = null;
            Game.MainState = Game.GAME_OLD_STATE;
        }
        Paint.clip(g, 0, 0, 800, 480);
        Paint.DrawBox(g, 0, 0, 800, CurtainFrame, 0x000000);
        Paint.DrawBox(g, 0, 480 - CurtainFrame, 800, CurtainFrame, 0x000000);
    }

    /**
     * Each dialog frame runs the script and game update first, then either waits out an expression
     * line, shows a queued help message, or draws the box. Named lines put the box and portrait on
     * the speaker's side, unnamed lines use a centred box, and black lines a blank screen with
     * centred text. While Game.PlayStory is set, TextUtil.setPrintState() decides when to advance.
     */
    public void renderDalog() {
        Game.sc.ScriptAtion();
        Game.gs.Control();
        Game.gs.showOther();
        if (isBiaoQing) {
            if (isBiaoQingNum <= 0) {
                DalogEnd();
            }
        } else if (isHelpMessge) {
            DrawHelpMessge();
        } else {
            int d_w = Game.s_imgDalog.getWidth() - 225;
            // Rows of text that fit: with a 16 px font, 120 / 18 = 6, less 2, gives 4 rows or 72
            // px.
            int d_h = (128 - 8) / (MyFont.setFontHeight + 2);
            d_h = (d_h - 2) * (MyFont.setFontHeight + 2);
            if (!BlackDalog) {
                if (Name != null) {
                    if (!headID) {
                        getDaloghead(Name);
                    }
                    if (headID && headLeft) {
                        Paint.DrawPic(Game.g2, Game.s_imgDalog,
                                headLeft ? 0 : 800 - Game.s_imgDalog.getWidth(),
                                headLeft ? 271 : 322);
                    } else {
                        Paint.DrawPic(Game.g2, Game.s_imgDalog,
                                headLeft ? 0 : 800 - Game.s_imgDalog.getWidth(),
                                headLeft ? 271 : 322, 1);
                    }
                    if (headID) {
                        if (headLeft) {
                            showNpcHead(UIScreen.icon[63], 0, 184, headLeft);
                        } else {
                            if (IsMinCi) {
                                Paint.DrawPicFull(Game.g2, UIScreen.icon[64],
                                        800 - UIScreen.icon[64].getWidth(), 199,
                                        0);
                            } else {
                                showNpcHead(UIScreen.icon[65], 800
                                        - UIScreen.icon[65].getWidth(), 171,
                                        headLeft);
                            }
                        }
                    } else {
                        if (IsNPC) {
                            Paint.DrawPicFull(Game.g2, UIScreen.icon[74], 800
                                    - UIScreen.icon[74].getWidth(), 181, 0);
                        }
                    }
                    Paint.DrawString(Game.g2, Name, 0xedffa4, headLeft ? 200
                            : 392, headLeft ? 284 : 332, 0);
                    TextUtil.drawPrint(Game.g2, DalogText, 0xedffa4, headLeft ? d_w : 397,
                            headLeft ? 316 : 367, headLeft ? d_w : (d_w + 30),
                            d_h, true, 0x86dde0);
                } else {
                    Paint.DrawPic(Game.g2, Game.s_imgDalog, 0, 352 >> 1);
                    TextUtil.drawPrint(Game.g2, DalogText, 0xedffa4,
                            (800 - d_w) >> 1, 176 + ((128 - d_h) >> 1), d_w,
                            d_h, true, 0x86dde0);
                }
            } else {
                Paint.clearRect(Game.g2, 0);
                TextUtil.drawPrint(Game.g2, DalogText, 16777215,
                        (800 - d_w) >> 1, 176 + ((128 - d_h) >> 1), d_w, d_h,
                        false, 0x86dde0);
                Paint.DrawString(Game.g2, Text.UsualText[166],
                        0xedffa4,
                        (800 - MyFont.stringWidth(Text.UsualText[166])) >> 1,
                        480 - MyFont.setFontHeight, 20);
            }
            if (Game.PlayStory) {
                if (TextUtil.setPrintState()) {
                    DalogEnd();
                }
                Game.resetKey(0);
            }
        }
    }

    /**
     * state 0 only draws, 1 only reads keys, -1 does both. Returns 1 for confirm with the first
     * choice selected, 2 for the second choice or cancel, and 0 while undecided; selYesNo is reset
     * to 0 on every answer.
     */
    int renderYesNO(String question, String Text1, String Text2, int state) {
        if (state == 0 || state == -1) {
            showUImuster(0, 0, 12, 126);
            TextUtil.drawPrint(Game.g2, question, 4600143,
                    (800 - (174 - MyFont.setFontWidth) + 4) >> 1,
                    214 + ((24 - MyFont.setFontHeight) >> 1),
                    (176 - MyFont.setFontWidth), MyFont.setFontHeight, false,
                    0);
            if (selYesNo == 0) {
                showUImuster(0, 0, 12, 20);
            } else if (selYesNo == 1) {
                showUImuster(0, 0, 12, 21);
            }
            // Once the question is fully printed, waits until Common.SleepTime(10) reports true
            // before asking TextUtil for the next page.
            if (TextUtil.isPrintOver() == true) {
                if (Common.SleepTime(10) == true) {
                    TextUtil.isNextPrint();
                }
            }
        }
        if (state == 1 || state == -1) {
            if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                if (selYesNo == 0) {
                    // 确认键
                    selYesNo = 0;
                    return 1;
                } else {
                    selYesNo = 0;
                    return 2;
                }
            } else if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                selYesNo = 0;
                return 2;
            } else if (Game.DO_KEY(Control.KEY_LEFT)) {
                Game.resetKey(0);
                selYesNo = 0;
            } else if (Game.DO_KEY(Control.KEY_RIGHT)) {
                Game.resetKey(0);
                selYesNo = 1;
            }
        }
        return 0;
    }

    /**
     * Restarts the auto-scroll of DrawStringRectAction text from the top.
     */
    void resetSttringRectAction() {
        strMoveState = 0;
        strMoveL = 0;
    }

	// 连击计时与连击数
	// 信息广播
	// 屏幕色彩
	// 是否显示屏幕色彩
	// 屏幕色彩与对应的演员ID

	// 选择回答
	// 选择答案
	// 停止动画的演员ID
	// 关闭地图黑块的演员ID
	// 对话类型 与 内容
	// 对话编号
	// 标识脚本是否播放对话
	// 标识对话是否出现表情
	// 标识选择的表情
	// 菜单当前选项
	// 对话框黑底
	// 菜单框当前宽高
	// 是否显示帮助信息
	// 帮助信息

	// 按键提示所属演员ID

	// 按键提示的各位数字
	// 是否正在显示按键提示
	// 文本框高度
	// 右侧菜单动画帧
	// 右侧菜单选中项
	// 商品列表页码



	// 屏幕效果：1 关闭，2 打开

	// 物品数量

	// 背包物品类型

	// 选择物品数量
	int setResNumber(boolean handleInput, boolean hasPrice, boolean isBuy)
	{
		// Quantity picker. With handleInput false it only draws the box, ResCount and either a
		// unit prompt or the total (ResCount times buy or sell price, so 4 at 15 is 60). With true
		// it only reads keys, returning -1 on cancel, ResCount on confirm and 0 otherwise. Selling
		// cannot exceed the bag count; buying has no upper bound.
		if(!handleInput)
		{
			// 数量选择框
			Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], 312, 210, 176, 60, 16, 16);
			// 标签框
			Paint.DrawBox(Game.g2, 316, 218, 64, 20, 0x8FEDE7);
			// 数量框
			Paint.DrawBox(Game.g2, 382, 218, 101, 20, 0x8FEDE7);
			// 箭头
			Paint.DrawPic(Game.g2, Game.img_point, 426, 209, 11, 11, 0x16, 0);
			Paint.DrawPic(Game.g2, Game.img_point, 426, 236, 11, 11, 0x21, 0);
			// 单位提示
			TextUtil.renderText(Game.g2, Text.UsualText[93], (64 - MyFont.stringWidth(Text.UsualText[93]) >> 1) + 316, (20 - MyFont.setFontHeight >> 1) + 218, 0x0, 0xA0DCC0, 20);
			TextUtil.renderText(Game.g2, new StringBuilder().append(ResCount).toString(), (101 - MyFont.stringWidth(new StringBuilder().append(ResCount).toString()) >> 1) + 381, (20 - MyFont.setFontHeight >> 1) + 218, 0x46314F, 0xA0DCC0, 20);
			//如果需要显示金钱的话
			if(!hasPrice)
			{
				TextUtil.renderText(Game.g2, new StringBuilder().append(Text.UsualText[94]).append(Text.UsualText[93]).toString(), -1, 248, 0xFFFF07, 0x0, 20);

			}else
			{
				int MoneyNum=isBuy?(ResCount * Data.getResBuyMoney(Game.CopyList[getListTextID()])):(ResCount * Data.getResSellMoney(Data.getBAG_ID(selectResType, getListTextID())));
				TextUtil.renderText(Game.g2, new StringBuilder().append(Text.UsualText[95]).append(MoneyNum).append("金币").toString(), -1, 248, 0xFFFF07, 0x0, 20);
			}
		}
		short result=0;
		if(handleInput)
		{
			if (Game.DO_KEY(Control.KEY_SOFT_RIGHT))
			{	
				//取消
				result=-1;
				ResCount=1;
			}else
				if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT))
				{	
					//确定
					result=ResCount;
					ResCount=1;
				}else
					if (Game.DO_KEY(Control.KEY_DOWN | Control.KEY_LEFT))
					{	
						//减少
						if(ResCount>1){
							ResCount--;
						}
					}else
						if (Game.DO_KEY(Control.KEY_UP | Control.KEY_RIGHT))
						{	
							//增加，购买时不判断数量
							if(isBuy){
								ResCount++;
							}else{
								if(ResCount<Data.getHEROBAG_NUM(Data.getBAG_ID(selectResType, getListTextID()))){
									ResCount++;
								}
							}
						}
		}
		return result;
	}

	// 是否显示拾取的物品

	void rightMenuList() {
		// Right menu input. On the world gate, entries 0 to 2 only show a banner. Otherwise 0
		// opens equipment (rightState 1), 1 the bag (2), 2 the meridians (5) once helper skills
		// are open, 3 shop page 1 with double money, 4 shop page 7, and 5 the task list (6).
		// Arrows wrap over 0..5.
		if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
			game.quitSecondMenu();
		} else if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
			if (RML_sPoint < 3 && Game.gate == Data.SettingWordlGate) {
				addBroadcast(Text.UsualText[167], 1);
			} else {
				Common.SleepTime(0);
				Game.resetKey(0);
				switch (RML_sPoint) {
					case 0:
						Game.rightState = 1;
						break;

					case 1:
						Game.rightState = 2;
						break;
					case 2: {
						// 辅助技能未开放时提示
						if (!Data.isOpenHelpSkills) {

							addBroadcast(
									Text.UsualText[165],
									1);
						} else {
							Game.rightState = 5;
							// 任务0状态为2时显示提示
							if (Task.getState(0) == 2) {
								RemoveBroadcast();
								addBroadcast(
										Text.UsualText[161],
										-1);

							}
						}
					}
						break;
					case 3:

						game.gotoShop(1);
						Game.doubleMoneyShop = true;
						break;
					case 4:
						game.gotoShop(7);
						break;
					case 5:
						Task.CopyLifeTaskToList();
						Game.rightState = 6;
						break;
					default:
						break;
				}
			}

		} else if (Game.DO_KEY(Control.KEY_UP | Control.KEY_LEFT)) {
			RML_sPoint--;
			if (RML_sPoint < 0) {
				RML_sPoint = 5;
			}
		} else if (Game.DO_KEY(Control.KEY_DOWN | Control.KEY_RIGHT)) {
			RML_sPoint++;
			if (RML_sPoint > 5) {
				RML_sPoint = 0;
			}
		}
	}

	/**
	 * Draws the entry layer and its 3-frame animation, layer 108 + entry * 3 + frame.
	 */
	void rightMenuList(int Dx, int Dy) {
		DrawUImuster(Dx + 120, Dy + 160, 12, (102 + RML_sPoint));
		DrawUImuster(Dx + 120, Dy + 160, 12, ((108 + (RML_sPoint * 3))
				+ RML_frame));
		if (Common.SleepTime(3)) {
			RML_frame++;
			RML_frame %= 3;
		}
	}


	/**
	 * Counts a hit: if 2000 ms or more have passed since the last one a new combo starts, then the
	 * count grows and its display restarts. Hits at 0 ms and 1500 ms give 2; a third at 3600 ms
	 * gives 1.
	 */
	void setAddattkill(boolean isDouble) {
		long time = (System.currentTimeMillis() - HitTime);
		if ((int) time >= 2000) {
			attkillcou = 0;
		}
		HitTime = System.currentTimeMillis();
		attkillcou++;
		attkillFrame = 0;
		doublehit = isDouble;
		showHitNum();
	}

	// 取消屏幕色彩效果
	void setCancelSrceenColour() {
		isScreenColout = false;
	}

	// 取消屏幕色彩
	void setCloseColorScreen(int ActorId) {
		// A negative ActorId releases the fill whoever owns it.
		if (ScreenColorActorID == ActorId || ActorId < 0) {
			ScreenColor = -1;
			ScreenColorActorID = -1;
		}
	}

	// 关闭地图黑块
	void setCloseMapBlack(boolean Action, int ActorId) {
		// Only the first requester closes the blackout and becomes its owner; Action false does
		// nothing.
		if (Action) {
			if (CloseMapBlackActorID < 0) {
				Map.CloseMapBlack();
				CloseMapBlackActorID = ActorId;
			}
		}

	}

	/**
	 * Accepts only codes 12, 13 and 14, and only while no actor owns the fill.
	 */
	void setColorScreen(int index, int ActorId) {
		if (ScreenColorActorID < 0) {
			switch (index) {
				case 12:
				case 13:
				case 14: {
					ScreenColor = index;
					ScreenColorActorID = ActorId;
				}
			}
		}
	}

	// 设置对话框内容
	// Index 对话编号，Type 对话类型
	public void setDalog(int Index, int Type) {
		// Opens a dialog unless one is already open. Types 0 and 4 to 8 load Text.getDalog(Index),
		// types 1 and 2 the task's start and end dialog, and type 3 its sleep dialog; the first
		// line is parsed at once.
		if (!isDalog) {
			isBiaoQingNum = 0;
			isBiaoQing = false;
			BlackDalog = false;
			DalogType = Type;
			DalogCount = 0;
			Daloging = Index;
			isDalog = true;
			TextUtil.releasePrintText(false);
			switch (DalogType) {
				case 0:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					Dalog = Text.getDalog(Index);
					break;
				case 1:
					Dalog = Task.getBeganDalog(Daloging);
					break;
				case 2:
					Dalog = Task.getEndDalog(Daloging);
					break;
				case 3:
					Dalog = Task.getSleepDalog(Daloging);
					break;
			}
			setDalog();
		}
	}

	// 设置下方向键按下
	void setDownAction() {
		downkey = true;
	}

	// 设置战斗特效的时长与位置
	void setFighting(int frame, int x, int y) {

		// showFighting draws and counts down only while the timer is 1 to 9.
		FightingTimer = frame;
		FightX = x;
		FightY = y;

	}

	/**
	 * Starts a 3-frame flash; ignored while one is running.
	 */
	void setFlashScreen() {
		if (flashScreenFrame == 0) {
			flashScreenFrame = 3;
		}
	}

	// 设置帮助信息;
	void setHelpMessge(String Message) {
		// Queues a message in the first free of the 10 slots; with all slots full the message is
		// dropped.
		for (int i = 0; i < HelpMessge.length; i++) {
			if (HelpMessge[i] == null) {
				HelpMessge[i] = Message;
				isHelpMessge = true;
				break;
			}
		}
	}

	// 设置显示按键提示
	void setKeyHelpNumber(int Value, int SpriteID) {
		// 负值表示取消按键提示

		if (Value < 0) {
			// A negative Value clears all four hints.
			keyhelpNumber[0] = Value;
			keyhelpNumber[1] = Value;
			keyhelpNumber[2] = Value;
			keyhelpNumber[3] = Value;
			KeyAction = false;
		} else {
			// 未在显示按键提示时才设置
			if (!KeyAction) {
				if (SpriteID < 0) {
					SpriteKEY_ID = Game.HeroPoint;
				} else {
					SpriteKEY_ID = SpriteID;
				}
				// Splits Value into decimal digits, ones first: 1342 gives 2, 4, 3, 1, and the
				// thousands place is not reduced mod 10. Ignored while hints are already showing;
				// a negative SpriteID uses the hero.
				keyhelpNumber[0] = (Value % 10);
				keyhelpNumber[1] = (Value / 10 % 10);
				keyhelpNumber[2] = (Value / 100 % 10);
				keyhelpNumber[3] = (Value / 1000);
				KeyAction = true;
			}
		}
	}

	// 设置左方向键按下
	void setLeftAction() {
		leftkey = true;
	}

	// 重置线条帧
	void setLine() {
		// Restarts FlashLine.
		lineFrame = 0;
	}

	// 开启地图黑块
	void setOpenMapBlack(int ActorId) {
		// Reopens the blackout only for the actor that closed it.
		if (CloseMapBlackActorID == ActorId) {
			Map.OpenMapBlack();
			CloseMapBlackActorID = -1;
		}
	}

	// 商品列表下翻页
	public void setPageDown() {
		// Stops on the last page.
		if (PageCount < Page - 1) {
			PageCount++;
		}
	}

	// 设置物品商店页重置
	public void setPageReset() {
		PageCount = 0;
	}

	// 商品列表上翻页
	public void setPageUP() {
		if (PageCount > 0) {
			PageCount--;
		}
	}

	// 设置拾取到的物品
	void setPickResIndex(int ResIndex) {
		// Only during play (MainState 7): records the item and sets isShowPickRes so that
		// ShowPickRes opens.
		if (Game.MainState == 7) {
			short[][] Sv = new short[1][];
			short[] td = new short[11];
			td[0] = 58;
			td[1] = (short) Data.getResIcon(ResIndex);
			td[2] = 12;
			td[7] = 400;
			td[8] = 240;
			Sv[0] = td;
			PickResIndex = ResIndex;
			isShowPickRes = true;
			Data.out("拾取物品ID："+PickResIndex);
		}
	}

	// 设置询问问题与答案
	void setQuestionTheAnswer(int Answer) {
		// Opens yes/no question row Answer for QuestionTheAnswer.
		SelectTextPoint = Answer;
		isQuestionTheAnswer = true;
	}

	// 设置右方向键按下
	void setRightAction() {
		rightkey = true;
	}

	// 该处继续执行动画
	void setRunAnimation(int ActorId) {
		// Lifts the freeze only for the actor that set it.
		if (StopAnimationActorID == ActorId) {
			StopAnimationActorID = -1;
		}
	}

	// 设置屏幕振动
	void setScreenAction(int value, int times) {
		// Starts a shake only when none is running, storing twice value on both axes (3 gives 6)
		// and times as its length.
		if ((Game.s_iShakeX == 0) && (Game.s_iShakeY == 0)) {
			Game.s_iShakeX += (value << 1);
			Game.s_iShakeY += (value << 1);
			Game.s_iShakeL = times;
		}
	}

	// 平移屏幕
	void setScreenTranslate(int TranslateX, int TranslateY, int TranslateL) {
		// Starts only when no translation is running; counts are doubled so that ScreenTranslate
		// moves in pairs that cancel out.
		if ((Game.TranslateX == 0) && (Game.TranslateY == 0)) {
			Game.TranslateX += (TranslateX << 1);
			Game.TranslateY += (TranslateY << 1);
			Game.TranslateL = TranslateL;
		}
	}

	// 带有答案的询问
	void setSelectAnswer(int TextPoint) {
		// Opens the selection bar for row TextPoint and clears the previous answer.
		SelectTextPoint = TextPoint;
		SelectAnswer = -1;
		isSelectAnswer = true;
	}

	// 记录屏幕色彩
	void setSrceenColour(int colour) {
		SrceenColour = colour;
		isScreenColout = true;
	}

	// 设置屏幕开关效果
	void setSrceenEffect(int type, int isAction) {
		// Starts a transition: 1 closes the screen, 2 removes the colour fill and opens it;
		// Paint.setScreenFlashType selects the style.
		isSrceenEffect = isAction;
		Paint.setScreenFlashType(type);
		switch (isAction) {
			case 1:
				Paint.setScreenClose();
				break;
			case 2:
				setCancelSrceenColour();
				Paint.setScreenOpen();
				break;
		}
	}

	void setStopAnimation(int ActorId) {
		// The first requester wins; later requests are ignored until setRunAnimation clears it.
		if (StopAnimationActorID == -1) {
			StopAnimationActorID = ActorId;
		}
	}

	// 文本下翻页
	public void setTextDown() {
		// Scrolls one font line further down, never past the point where the end of the text meets
		// the bottom of the box: text 170 px high in a 60 px box stops at Page -110.
		if (BoxHeight < pageY) {
			Page -= MyFont.setFontHeight;
			if (Page < -(pageY - BoxHeight)) {
				Page = -(pageY - BoxHeight);
			}
		}
		pageY = 0;
	}

	// 重置文本翻页
	public void setTextReset() {
		// Returns DarwText to its first line.
		BoxHeight = 0;
		pageY = 0;
		Page = 0;
	}

	// 文本上翻页
	public void setTextUP() {
		// Scrolls one font line up, stopping at 0.
		if (BoxHeight < pageY) {
			Page += MyFont.setFontHeight;
			if (Page > 0) {
				Page = 0;
			}
		}
		pageY = 0;
	}

	// 设置上方向键按下
	void setUpAction() {
		upkey = true;
	}

	// 绘制信息广播
	void showBroadcast(int y) {
		// Draws and advances the banner unless a dialog is open. It opens 4 px per frame to lines
		// * font height + 8, stays 30 frames, closes, waits 10 frames, and repeats per BroadLike:
		// with 2 it plays twice, with a negative value until RemoveBroadcast. Lines are centred by
		// the first line's width.
		if (!isDalog && BroadState != 0) {
			int[] Color = {0x441D02, 0xD2941D, 0x441D02, 0x620506,};
			int i_Line = Color.length;
			int TextWidth = MyFont.stringWidth(BroadText[0]);
			int TextHeight = MyFont.setFontHeight * BroadText.length;
			int Nheith = TextHeight + i_Line * 2;
			if (BroadState < 4) {
				Paint.DrawBoxes(Game.g2, 0 - i_Line, y, 800 + i_Line * 2, BroadState == 2 ? Nheith : BroadFrame, Color);
				Paint.clip(Game.g2, 0, y, 800, BroadState == 2 ? Nheith : BroadFrame - i_Line);
				// 绘制广播文本
				for (int i = 0; i < BroadText.length; i++) {
					Paint.DrawStringClip(Game.g2, BroadText[i], 0xffffff, (800 - TextWidth) >> 1, (MyFont.setFontHeight * i) + y + i_Line, 20);
				}
			}
			// 根据当前状态推进动画
			switch (BroadState) {

				// 展开
				case 1:
					BroadFrame += 4;
					if (BroadFrame >= Nheith) {
						BroadFrame = 0;
						BroadState = 2;
					}
					break;
				// 停留
				case 2:
					BroadFrame += 1;
					if (BroadFrame >= 30) {
						BroadFrame = Nheith;
						BroadState = 3;
					}
					break;
				// 收起
				case 3:
					BroadFrame -= 4;
					if (BroadFrame < 0) {
						BroadFrame = 0;
						BroadState = 4;
					}
					break;
				// 间隔后重复或结束
				case 4: {
					BroadFrame += 1;
					if (BroadFrame >= 10) {
						BroadFrame = 0;
						if (BroadLike < 0) {
							BroadState = 1;
						} else {
							BroadLike--;
							BroadState = BroadLike == 0 ? 0 : 1;
						}
					}
				}
					break;
			}
		}
	}

	// 绘制调试信息与英雄状态（hp、mp、lv）
	void showCool() {
		// HUD during play. While a script runs and the tutorial UI is hidden, or the shop tutorial
		// shows, nothing is drawn; debug builds print the gate and hero position. Bars scale the
		// icon width by current / max, and the level digits (18 px each) are centred in 47 px:
		// level 12 gives (47 - 36) >> 1 = 5.
		if (!Game.IsShowTeachUI || Game.IsShowShopTeachUI) {
			if (Game.ScriptAction) {
				return;
			}
		}
		if (Data.Debug) {
			Paint.DrawString(Game.g2, new StringBuilder().append(Data.GameGate)
					.append("(关)").toString(), 0xff0000, 800, 16, 24);
			Paint.DrawString(Game.g2, new StringBuilder().append(
							Game.act[Game.HeroPoint].Xpos >> 8).append("(X)").toString(),
					0xff0000, 800, 16 * 2, 24);
			Paint.DrawString(Game.g2, new StringBuilder().append(
							Game.act[Game.HeroPoint].Ypos >> 8).append("(Y)").toString(),
					0xff0000, 800, 16 * 3, 24);
		}

		// 绘制英雄的基本属性
		if (!isDalog && !isHelpMessge && Game.MainState == 7
				&& !Game.s_bGameOver) {
			if (Game.gate == Data.SettingWordlGate) {
				return;
			}
			int H_ID = Data.HeroSelect;
			int HPLong_W = UIScreen.icon[14].getWidth()
					* Data.getHeroHPing(H_ID) / Data.getMaxHP(H_ID);
			// 状态框
			Paint.DrawPic(Game.g2, UIScreen.icon[11], 21, 4);
			// 绘制hp红色条;
			Paint.DrawPic(Game.g2, UIScreen.icon[14], 111, 14, HPLong_W,
					UIScreen.icon[14].getHeight(), 0, 0);
			// mp长度;
			HPLong_W = UIScreen.icon[15].getWidth() * Data.getHeroMPing(H_ID)
					/ Data.getMaxMP(H_ID);
			// 绘制mp条
			Paint.DrawPic(Game.g2, UIScreen.icon[15], 120, 40, HPLong_W,
					UIScreen.icon[15].getHeight(), 0, 0);
			// 绘制等级数字
			HPLong_W = (Data.getHeroLV(H_ID) >= 10 ? 2 : 1) * 18;
			int XPos = 47 - HPLong_W >> 1;
			int YPos = 70;
			Paint.showNum(Game.g2, UIScreen.icon[3], Data.getHeroLV(H_ID),
					24 + XPos, YPos, 24, 22, 0, -1, 18);
			EnemyHead();
		}
	}

	// 绘制战斗特效
	void showFighting() {
		// Draws the two strike layers at the set position, the second sliding 8 px per frame.
		if (FightingTimer > 0) {
			if (FightingTimer < 10) {
				DrawUImuster(FightX, FightY, 12, (FightingFrame + 5));
				DrawUImuster(FightX + (8 * (5 - FightingTimer)), FightY, 12, 10);
				FightingFrame++;
				FightingFrame %= 2;
				FightingTimer--;
			}
		}
	}

	// 绘制地图名称，绘制了则返回true
	boolean showGate() {
		// Draws the current gate's name, underlined, in the middle of the screen and returns true.
		// Returns false outside play, during scripts, when the gate has no name, or when the timer
		// is used up.
		if (Game.MainState == 7) {
			if (showGateTimer > 0) {
				// 脚本运行时不显示
				if (Game.ScriptAction) {
					return false;
				}
				String GateName = Text.getGateName(Game.gate);
				if (GateName == null) {
					return false;
				}
				int TextW = MyFont.stringWidth(GateName);
				int XPos = 800 - TextW >> 1;
				int YPos = 480 - MyFont.setFontHeight >> 1;
				TextUtil.renderText(Game.g2, Text.getGateName(Game.gate), XPos,
						YPos, 0, 0xffffff, 20);
				Paint.DrawLine(Game.g2, XPos - 8,
						YPos + 1 + MyFont.setFontHeight, XPos + 8 + TextW, YPos
								+ 1 + MyFont.setFontHeight, 0xffffff);
				showGateTimer--;
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	// 显示连击数
	void showHitNum() {
		// Shows the combo count as up to four digit sprites, placed right to left 35 px apart from
		// x 573, plus a mark 92 px to the right; the sprites ignore the camera. Leading zeros are
		// dropped, so 305 shows 3 digits. After 11 calls attkillFrame becomes -1 and nothing more
		// is shown until setAddattkill restarts it.
		int _x=573;
		int _y=140;
		int[] num = new int[4];
		//当连击分数是0不显示数字
		if(attkillcou < 1){
			return;
		}
		//当播放时间已经结束的时候则不显示
		if(attkillFrame < 0){
			return;
		}
		if (attkillcou > 9999) {
			attkillcou = 9999;
		}
		num[3] = attkillcou / 1000 % 10;
		num[2] = attkillcou / 100 % 10;
		num[1] = attkillcou / 10 % 10;
		num[0] = attkillcou % 10;
		int FrameCycle[]={0,1,2,3,4,5,5,5,5,6,7};
		// 去掉高位的0
		int Showfeamcou=4;
		while (Showfeamcou>1&&num[Showfeamcou-1]<=0) {
			Showfeamcou--;
		}
		int id=0;
		for (int i = 0; i < Showfeamcou; i++) {
			id = Game.sc.CreatHitNumber(
					Game.sc.HitNumber[i], 16, num[i] + 1, false,
					_x - i * 35, _y, 202);
			Game.act[id].isCameryControl = false;
		}
		//  爆击的“!” 
		id= Game.sc.CreatHitNumber(
				Game.sc.HitNumber[4], 16, 0, false,
				_x + 92, _y,200);
		Game.act[id].isCameryControl = false;
		attkillFrame++;
		if (attkillFrame >= FrameCycle.length) {
			attkillFrame = -1;
		}

	}

	// 显示NPC头像
	void showNpcHead(Image p, int x, int y, boolean b_L) {
		if (b_L) {
			Paint.DrawPicFull(Game.g2, p, x, y, 0);
		} else {
			Paint.DrawPic(Game.g2, p, x, y, 1);
		}
	}

	// 显示单列菜单
	int showOneMenu(Graphics g2, String[] Vtext, int MaxW, boolean DrawOrInput) {
		// Single-column menu of 24 px rows. Draw mode grows BoxW and BoxH by a quarter per call,
		// so the box is full on the fourth frame, and only then draws the items. Input mode reads
		// keys only once the box is full, returning the row on confirm, -2 on cancel and -1
		// otherwise, and resets the box. Both modes are needed each frame.
		int result = -1;
		int MaxH = Vtext.length * 24 + 8;// 每项高24
		// 绘制
		if (!DrawOrInput) {
			// 菜单框逐帧展开
			BoxW += MaxW / 4;
			BoxH += MaxH / 4;
			int DrawW = BoxW > MaxW ? MaxW : BoxW;
			int DrawH = BoxH > MaxH ? MaxH : BoxH;
			int XPos = 800 - DrawW >> 1;
			int YPos = 480 - DrawH >> 1;
			Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], XPos, YPos, DrawW,
					DrawH, 16, 16);
			if (BoxW >= MaxW && BoxH >= MaxH) {
				for (int i = 0; i < Vtext.length; i++) {

					int TextW = 8 + (MyFont.stringWidth(Vtext[i])) + 24;
					if (TextW > DrawW - 8) {
						TextW = DrawW - 8;
					}
					if (selMenu == i) {
						// 选中项底框
						XPos = 800 - TextW - 8 >> 1;
						Paint.DrawBoxes(g2, XPos, YPos + 4 + (selMenu * 24),
								TextW += (8), 24,
								new int[]{0x561168, 0xF8D73B, 0x198D8F});
						// 菜单文本
						TextUtil.renderText(g2, Vtext[i], -1, YPos + 4 + (i * 24) + (24 - MyFont.setFontHeight >> 1), 0xffffff, 0x0, 20);
					} else {
						Paint.DrawBoxes(g2, 800 - TextW >> 1, YPos
										+ 4 + (i * 24), TextW, 24,
								new int[]{0x561168, 0xD0C500, 0x167172});
						// 菜单文本
						TextUtil.renderText(g2, Vtext[i], -1, YPos + 4 + (i * 24) + (24 - MyFont.setFontHeight >> 1), 0xffffff, 0x0, 20);
					}
				}
			}
		} else {
			if (BoxW >= MaxW && BoxH >= MaxH) {
				// 按键处理
				if (Game.DO_KEY(Control.KEY_FIRE | Control.KEY_SOFT_LEFT)) {
					result=selMenu;
					selMenu = 0;
					BoxW = 0;
					BoxH = 0;
				} else if (Game.DO_KEY(Control.KEY_SOFT_RIGHT)) {
					selMenu = 0;
					result=-2;
					BoxW = 0;
					BoxH = 0;
				} else if (Game.DO_KEY(Control.KEY_UP)) {
					if (selMenu > 0) {
						selMenu--;
					}
				}else if (Game.DO_KEY(Control.KEY_DOWN)) {
					if (selMenu < Vtext.length - 1) {
						selMenu++;
					}
				}
			}
		}
		return result;
	}

	// 以屏幕中心为原点绘制UI花纹
	void showUImuster(int S_x, int S_y, int imgID, int Pic_ID) {
		// Offsets are relative to the centre of the 800x480 screen.
		DrawUImuster(S_x + 400, S_y + 240, imgID, Pic_ID);
	}
}
