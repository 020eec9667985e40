package main;
import android.api.lcdui.Image;

import java.util.Vector;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	static Vector MaxAttillcou = new Vector(1, 1);
	boolean BlackDalog;
	boolean isBiaoQing;
	int isBiaoQingNum;
	Actor Enemy;
	int EnemyIndex;
	private int FightingTimer;
	private int FightingFrame;
	private int FightX;
	private int FightY;
	String Name;
	String DalogText;
	int Page;
	int PageCount;
	int BoxHeight;
	int BoxW;
	int BoxH;
	final int col_1 = 0x0;
	final int col_2 = 0xcce7f8;
	final int col_3 = 0x50cadf;
	final int col_text1 = 0x0;
	final int col_text2 = 0xe8d75f;
	private int ListPoint = 0;
	private int ListP = 0;
	private boolean upkey = false;
	private boolean downkey = false;
	private boolean leftkey = false;
	private boolean rightkey = false;
	int selMenu = 0;
	boolean isQuestionTheAnswer = false;
	int selYesNo = 0;
	int SelectAnswer = -1;
	boolean isSelectAnswer = false;
	int strMoveState = 0;
	int strMoveL = 0;
	boolean isHelpMessge = false;
	String[] HelpMessge = new String[10];
	int HelpMessgeFrame;
	boolean isDalog = false;
	String[] BroadText;
	String[] Dalog;
	int Daloging;
	int DalogType;
	int DalogCount;
	int SelectTextPoint;
	boolean isShowPickRes;
	int PickResIndex;
	boolean headID = false;
	boolean headLeft = false;
	boolean IsMinCi = false;
	boolean IsNPC = false;
	private int LvUpAboutFrame;
	private int ppIconFrame;
	private int lineFrame = -1;
	private int flashScreenFrame = 0;
	private int ScreenColor = -1;
	private int ScreenColorActorID = -1;
	private int CloseMapBlackActorID = -1;
	private int StopAnimationActorID = -1;
	int HeadFrame = 0;
	int showGateTimer = 0;
	int keyhelpFrame = 0;
	int setScriptID = -1;
	boolean KeyAction = false;
	int[] keyhelpNumber = new int[4];
	int SpriteKEY_ID = 0;
	boolean IsShowEnemyHead = false;
	int isSrceenEffect = 0;
	boolean isScreenColout = false;
	final int FightingCount = 10;
	int RML_sPoint = 0;
	int RML_frame = 0;
	int ResNum = 0;
	private int[] ChangeData;
	int HeroPoint = 0;
	int EquipPoint = 0;
	int ResPoint = 0;
	int selectResType = 0;
	short ResCount = 1;
	int SkillsType = 0;
	int TaskType = 0;
	// 5 x 10 meridian grid, row by row; -1 marks an empty cell
	final byte[] JingMaiIcon = { -1, -1, 0, -1, -1, -1, -1, -1, -1, -1,
			-1, 0, 1, -1, -1, 0, -1, -1, 1, 1,
			-1, -1, 4, 3, -1, -1, 2, -1, -1, -1,
			-1, -1, -1, 3, -1, -1, 2, -1, -1, 3,
			-1, -1, -1, -1, -1, 2, -1, -1, -1, -1 };
	final byte[] JingMaiSkillsID = { -1, -1, 1, -1, -1, -1, -1, -1, -1, -1,
			-1, 2, 4, -1, -1, 3, -1, -1, 5, 6,
			-1, -1, 0, 10, -1, -1, 7, -1, -1, -1,
			-1, -1, -1, 11, -1, -1, 8, -1, -1, 12,
			-1, -1, -1, -1, -1, 9, -1, -1, -1, -1 };
	final byte[] JingMaiPoint = { 2, 11, 12, 15, 18, 19, 22, 23, 26, 33, 36, 39, 45 };
	byte JingMaiFrame = 0;
	int JingMaiselect = 0;
	int[][] Bullet = new int[30][7];
	int NewBulletTimer = 0;
	final String[] MusicName = { "cg.mid", "menu.mid", "gate.mid", "battle.mid", "fail.mid", "ui.wav",
			"systemOK.wav", "attack1.wav", "attack2.wav", "attacknull.wav", "systemworning.wav", "win.wav", "baoqi.wav", "button.wav" };
	int CurtainFrame = 0;
	int WorldMove = 0;
	int PreambleState = 0;
	int BroadState;
	String[] preamble_text;
	int BroadFrame;
	int BroadLike;
	int DieTime;
	int attkillcou;
	int attkillFrame = 0;
	boolean doublehit = false;
	long HitTime;
	int SelPonintFrame = 0;
	int SelPoint = -1;
	int MenuKeyNum = 5;
	int KeyW = 80;
	int KeyH = 35;
	int KeyY = 20;
	int KeyX = 800 - MenuKeyNum * (KeyW + 30) >> 1;
	int BuyXState = 0;
	int BuyYState = 0;
	int ShopKeyW = 136;
	int ShopKeyH = 40;
	int ShopKeyY = 140;
	int ShopKeyX = 800 - ShopKeyW * 2 - 120 >> 1;
	int ShopBuyNum = 6;
	int pageY;
	Image SelPointPic;
	int SrceenColour;
	private Game game;

	UsedMethods(Game game) {
		this.game = game;

	}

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

	private void DrawHeroAboutPublic(int x, int y) {
		int hero_id = Data.HeroSelect;
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 22);
		showUImuster(0, 0, 12, 36);
		DrawUImuster(70 + x, 156 + y, Game.act[Game.HeroPoint].Type, 0);
		showUImuster(0, 0, 12, 31);
		for (int i = 0; i < 5; i++) {
			DrawResIcom(Game.img_Actor[65], 64 + x + i * (24), 166 + y, Data.getHeroPutOnEquipResID(hero_id, i));
		}
		showUImuster(EquipPoint * (24), 0, 12, 32);
		Paint.showNum(Game.g2,Game.img_moneyNum, Data.Money, 100+x, 252+y, 7,7,0,-1);
	}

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
		JingMaiFrame++;
		JingMaiFrame %= 3;
	}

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
			Game.rightState *= 100;
			setHelpMessge(Text.UsualText[88]);
		} else {
			ChangeData = null;
			Game.rightState /= 100;
			setHelpMessge(Text.UsualText[89]);
		}
	}

	private void TopList(int type, int x, int y, int w, int h, int[] data) {
		if (data != null) {
			String str1 = "", str2 = "";
			int size = data.length;
			int y1 = (25 - MyFont.setFontHeight >> 1);
			int lnum = h / 25;
			if (size < lnum) {
				lnum = size;
			}
			for (int i = 0; i < lnum; i++) {
				switch (type) {
				case 0:
				case 1:
					str1 = Text.ActorName[data[(ListP + i) * 3]];
					int index = data[(ListP + i) * 3 + 1];
					str2 = Text.getMakeManName2(data[(ListP + i) * 3 + 2])[index];
					break;
				case 2:
					if (data[ListP + i] >= 0) {
						str1 = Data.getResName(data[ListP + i]);
					} else {
						str1 = "???";
					}
					str2 = "";
					break;
				}
				int number = ListP + i + 1;
				if (i == ListPoint) {
					Paint.DrawString(Game.g2, number + "." + str1, 9699328, x, y + y1 + i * 25, 20);
					Paint.DrawString(Game.g2, str2, 9699328, x + w - 10 - MyFont.stringWidth(str2), y + y1 + i * 25, 20);
				} else {
					Paint.DrawString(Game.g2, number + "." + str1, 0, x, y + y1 + i * 25, 20);
					Paint.DrawString(Game.g2, str2, 0, x + w - 10 - MyFont.stringWidth(str2), y + y1 + i * 25, 20);
				}
				Paint.DrawLine(Game.g2, x, y + y1 + MyFont.setFontHeight + 1 + i * 25, x + w - 10, y + y1 + MyFont.setFontHeight + 1 + i * 25, 0x3172ba);
			}
			Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
			Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2 + 8 + lnum * 25 - 15, 6, 4, 0, 4);
			Paint.DrawBoxes(Game.g2, x + w - 6, y + 2 + 8, 4, lnum * 25 - 16, new int[] { 0x234a6d });
			Paint.DrawBoxes(Game.g2, x + w - 7, y + 2 + 8 + (ListP + ListPoint) * (lnum * 25 - 16 ) / size, 6, (lnum * 25 - 16 ) / size, new int[] { 0x234a6d, 0xffee5c });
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

	private void initEquipRes(int equip) {
		// resource type mask for each equipment slot
		CopyTypeResForHeroBag(new int[] { 128, 256, 512, 1024, 2048 }[equip]);
	}

	private void setDalog() {
		Name = getDalogData(Dalog[DalogCount])[0];
		DalogText = getDalogData(Dalog[DalogCount])[1];
		if (Name != null) {
			Data.out("Dalog-Name:" + Name);
			if (Name.equals("\u63d0\u793a")) {
				setHelpMessge(DalogText);
			} else if (Name.equals("\u8868\u60c5")) {
				Data.out("\u8868\u60c5\uff1a");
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

	void BagMenuResMake() {
		if (Game.rightState == 20000) {
			switch (selectResType) {
			case 0:
				switch (renderYesNO("1", "2", "3", 1)) {
				case 1:
					Data.setSearchSubHeroBag(Data.getBAG_ID(selectResType, getListTextID()), 1, -1);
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
					Game.rightState /= 10000;
					break;
				case 2:
					ResNum = 0;
					Game.rightState /= 10000;
					break;
				}
			}
		} else if (Game.rightState == 2000000) {
			if(Game.DO_KEY(114720)) {
				ChangeData = null;
				Game.rightState /= 100000;
			}
		}
	}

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

}
