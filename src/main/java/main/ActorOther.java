/*
 * Keeps up to fifteen floating prompts for actors and draws one step of each per frame. The
 * prompts cover damage numbers, HP/MP gains, item, gold and buff notices. The file also draws
 * enemy health bars and debug hit boxes. Each set* method writes the slot at SubCount only if that
 * slot is free, storing a world-pixel position, frame 0, a value and a type code. DrawPrompt,
 * reached through showSpriteOther, turns each active slot into screen coordinates with
 * Game.CameraX/Y and draws it according to its type. It then advances the slot's frame and frees
 * the slot after seven frames. DrawPrompt returns early while actor is null, and only some setters
 * assign actor.
 */
package main;

import android.api.lcdui.Image;

import king86.Common;
import king86.Control;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

/**
 * 提示文字
 */
public class ActorOther {
	/** 按帧的纵向偏移 */
	int[] Fy0 = new int[] { 0, 0, 0, 25, 25, 50, 50 };
	/**
	 * Fy0 gives the rise for damage numbers and Fy2 the rise for the HP/MP gain numbers of types 2
	 * and 3. Both are indexed by the slot frame, which stays in 0..6 because DrawPrompt frees a
	 * slot when its frame reaches 7.
	 */
	int[] Fy1 = new int[] { 0, 0, 21, 21, 23, 20, 20, 20, 20, 20 };
	int[] Fy2 = new int[] { 0, 0, 21, 21, 23, 20, 20, 20 };
	/**
	 * Fy4 gives the rise for the text and icon prompts of types 4, 6, 7, 9 and 10, using the same
	 * frame range 0..6.
	 */
	int[] Fy4 = new int[] { 0, 7, 15, 22, 30, 37, 45, 45 };
	/** 每项: [0]x [1]y [2]帧 [3]数值 [4]类型 [5]是否显示 */
	int[][] SubHP;
	/** 下一个写入的提示位置 */
	int SubCount = 0;
	/**
	 * Shared by all slots. DrawPrompt takes the Virtue[0] x offset from this actor, and types 4
	 * and 6 take their whole position from it rather than from the slot.
	 */
	Actor actor;
	// 血
	int HP_w = 0;
	/**
	 * -1 means no icon, and DrawNpcIcon does nothing in that case.
	 */
	private int NpcIconType = -1;
	int BossState = 0;

	public ActorOther() {
		NpcIconType = -1;
		// Fifteen slots laid out as described on SubHP. Every setter writes into this same ring.
		SubHP = new int[15][6];
	}

	private void DrawNpcIcon(Actor actor) {
		if (NpcIconType >= 0) {
			// Xpos and Ypos are fixed point with 8 fraction bits, so shifting right by 8 gives
			// pixels. Subtracting the camera position then gives screen coordinates.
			int _x = (actor.Xpos >> 8) - Game.CameraX;
			int _y = (actor.Ypos >> 8) + actor.s_iSnailY - Game.CameraY;
		}

	}

	/**
	 * Picks the layout from the frame index. Frames 0-2 draw the large digits of icon 27, raised
	 * by Fy0. Frames 3-4 draw the small digits of icon 28 at (x+v, y-v) and again 20 right and 27
	 * up. Frame 5 draws at both points, with a wider spacing at the first, and frame 6 draws only
	 * at the upper point.
	 */
	private void ShowSubHP(int index, int num, int x, int y, int v) {
		if (index < 3) {
			Paint.showNum(Game.g2, UIScreen.icon[27], num, x + v, y - Fy0[index], 43, 34, 3, -1, 32);
		} else if (index < 5) {
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v, y - v, 28, 23, 3, -1, 22);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v, y - v, 28, 23, 3, -1, 22);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v, y - v, 28, 23, 3, -1, 22);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v + 20, y - v - 27, 28, 23, 3, -1, 22);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v + 20, y - v - 27, 28, 23, 3, -1, 22);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v + 20, y - v - 27, 28, 23, 3, -1, 22);
		} else if (index < 6) {
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v, y - v, 28, 23, 3, -1, 28);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v + 25, y - v - 25, 28, 23, 3, -1, 22);
		} else {
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x + v + 25, y - v - 25, 28, 23, 3, -1, 22);
		}
	}

	/**
	 * Same frame layout as ShowSubHP, but with the larger digit strips of icons 29 and 30. The
	 * caller passes v = Fy0[frame], so the number also moves diagonally as it rises.
	 */
	private void ShowSuperSubHP(int index, int num, int x, int y, int v) {
		if (index < 3) {
			Paint.showNum(Game.g2, UIScreen.icon[29], num, x + v, y - v, 56, 47, 3, -1);
		} else if (index < 5) {
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v, y - v, 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v, y - v, 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v, y - v, 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v + 20, y - v - 27, 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v + 20, y - v - 27, 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v + 20, y - v - 27, 43, 37, 3, -1);
		} else if (index < 6) {
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v, y - v, 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v + 25, y - v - 25, 43, 37, 3, -1);
		} else {
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x + v + 25, y - v - 25, 43, 37, 3, -1);
		}
	}

	void DrawName(Actor a) {
	}

	// 绘制提示
	void DrawPrompt() {
		// Right after the ring wraps, SubCount is 0, so this return also skips any slots that are
		// still active, and their frames do not advance.
		if (SubCount == 0 || actor == null) {
			return;
		}
		for (int k = 0; k < SubHP.length; k++) {
			if (SubHP[k][5] == 1) {
				int type = SubHP[k][4];
				int frame = SubHP[k][2];
				int num = SubHP[k][3];
				// Horizontal nudge of 10 or 20 pixels, taken from the shared actor and not from
				// whoever created the slot.
				int x2 = SubHP[k][0] + (actor.Virtue[0] ? 10 : 20) - Game.CameraX;

				int y2 = SubHP[k][1] - Game.CameraY;
				// Type 5, which setADDEX writes, has no case here, so such a slot only ages out.
				switch (type) {
				case 0:
					ShowSubHP(frame, num, x2, y2, 0);
					break;
				case 1:
					// A magic hit draws the normal number 30 pixels lower and the larger number on
					// top of it.
					ShowSubHP(frame, num, x2, y2 + 30, 0);
					ShowSuperSubHP(frame, num, x2, y2, Fy0[frame]);
					break;
				case 2: // 加血数值
					Paint.showNum(Game.g2, Game.img_hitnum[3], num, x2, y2 - 15 - Fy2[frame],
							13, 15, 2, -1);
					break;
				case 3: // 加蓝数值
					Paint.showNum(Game.g2, Game.img_hitnum[4], num, x2, y2 - 15 - Fy2[frame],
							13, 15, 2, -1);
					break;
				case 4: // [资源提示]
					// The text colour depends on whether the item restores HP, restores MP, or
					// does neither. The anchor is the horizontal centre of the actor's green box
					// and the top of that box.
					if (Data.isDrugType(num)) {
						if (Data.getResHP(num) > 0) {
							TextUtil
									.renderText(
											Game.g2,
											Text.UsualText[134]
													+ Data.getResName(num),
											(actor.Xpos >> 8)
													+ (actor.getGreenBox(false)[0] + actor
															.getGreenBox(false)[2])
													/ 2 - Game.CameraX,
											(actor.Ypos >> 8) + actor.GreenBox[1] - Game.CameraY
													- Fy4[frame], 16670045,
											16777215, 0);
						} else if (Data.getResMP(num) > 0) {
							TextUtil
									.renderText(
											Game.g2,
											Text.UsualText[134]
													+ Data.getResName(num),
											(actor.Xpos >> 8)
													+ (actor.getGreenBox(false)[0] + actor.getGreenBox(false)[2])
													/ 2 - Game.CameraX,
											(actor.Ypos >> 8) + actor.GreenBox[1] - Game.CameraY
													- Fy4[frame], 6133503,
											16777215, 0);
						} else {
							Paint.DrawString(
									Game.g2,
									Text.UsualText[134] + Data.getResName(num),
									15597476,
									(actor.Xpos >> 8)
											+ (actor.getGreenBox(false)[0] + actor
													.getGreenBox(false)[2])
											/ 2 - Game.CameraX,
									(actor.Ypos >> 8) + actor.GreenBox[1] - Game.CameraY
											- Fy4[frame], 33);
						}

					} else {
						Paint.DrawString(
								Game.g2,
								Text.UsualText[134] + Data.getResName(num),
								16776960,
								(actor.Xpos >> 8)
										+ (actor.getGreenBox(false)[0] + actor
												.getGreenBox(false)[2]) / 2
										- Game.CameraX,
								(actor.Ypos >> 8) + actor.GreenBox[1] - Game.CameraY
										- Fy4[frame], 33);
					}
					break;
				case 6:// 获得金币
					// Gold notice: prefix text, then the amount, then the gold label, anchored
					// like type 4.
					TextUtil.renderText(
							Game.g2,
							Text.UsualText[134] + num + "金币",
							(actor.Xpos >> 8)
									+ (actor.getGreenBox(false)[0] + actor.getGreenBox(false)[2])
									/ 2 - Game.CameraX,
							(actor.Ypos >> 8) + actor.GreenBox[1] - Game.CameraY
									- Fy4[frame], 15258666, 0, 0);
					break;
				case 7: // 药物提示
					// Super drugs show their description text. Plain drugs show an icon plus the
					// name, but only if they restore HP or MP.
					if (Data.isSuperDrugType(num)) {
						String s = Data.getResDataAbout(num, 0, false);
						Paint.DrawString(Game.g2, s, 10485922, x2, y2 - Fy4[frame], 33);
					} else if (Data.isDrugType(num)) {
						String str = Text.UsualText[92] + Data.getResName(num);
						// Half of the text width plus the 16-pixel icon, used to centre both on
						// x2. For a text 64 pixels wide, w = (64+16)/2 = 40, so the icon goes at
						// x2-40 and the text at x2-24.
						int w = MyFont.stringWidth(str) + (8 * 2);
						w >>= 1;
						if (Data.getResHP(num) > 0) {
							// Source column 16*7 of the resource icon sheet is the HP icon; 16*5
							// is used for MP below.
							Paint.DrawPic(Game.g2, Game.img_Actor[Control.ImageResIcon], x2 - w, y2 - Fy4[frame] - 16, 16, 16, 16 * 7, 0);
							TextUtil.renderText(Game.g2, Text.UsualText[92] + Data.getResName(num), x2 - w + 16, y2 - Fy4[frame], 16717334, 16777215, 0);
						} else if (Data.getResMP(num) > 0) {
							Paint.DrawPic(Game.g2, Game.img_Actor[Control.ImageResIcon], x2 - w, y2 - Fy4[frame] - 16, 16, 16, 16 * 5, 0);
							TextUtil.renderText(Game.g2, Text.UsualText[92] + Data.getResName(num), x2 - w + 16, y2 - Fy4[frame], 6133503, 16777215, 0);
						}
					}
					break;
				case 8: // 英雄受到的伤害值
					Paint.showNum(Game.g2, UIScreen.icon[27], num, x2, y2 - Fy0[frame], 43, 34, 2, -1);
					break;
				case 9:
					Paint.DrawPic(Game.g2, UIScreen.icon[76], x2, y2 - Fy4[frame]);
					break;
				case 10:
					Paint.DrawPic(Game.g2, UIScreen.icon[77], x2, y2 - Fy4[frame]);
					break;
				}

				SubHP[k][2]++;

				if (SubHP[k][2] < 1 + 6) {
					continue;
				}
				// The frame is bumped after each draw, so a slot is drawn with frames 0..6 (seven
				// frames) and is then marked free with its frame reset.
				if (SubHP[k][2] >= 1 + 6) {
					SubHP[k][2] = 0;
					SubHP[k][5] = 0;
				}
			}
		}

	}

	/**
	 * Frees every slot and restarts writing at slot 0. The actor field keeps its value.
	 */
	void cleanSubHP() {
		for (int i = 0; i < SubHP.length; i++) {
			SubHP[i][5] = 0;
			SubCount = 0;
		}
	}

	/** 画boss的血条 */
	public void drawBossHP(Actor a) {
		// Drawn only outside script actions, for actors with blood display on, and only for the
		// enemy recorded as the last one hit.
		if (Game.ScriptAction//
				|| a.isDrawBlood == false//
				|| a.myID != Data.HitEnemeyID//
		) {
			return;
		}
		int bloodLen = UIScreen.icon[56].getWidth();
		int bloodWH = UIScreen.icon[56].getHeight();
		Paint.clip(Game.g2);
		//
		int _enemyHP = Data.getEnemyHP(a.Level, true);
		int _enemyNumHP = Data.getEnemyNumHP(a.Level, true);
		//
		Paint.DrawPic(Game.g2, UIScreen.icon[13], 438, 10);// 画外框
		//
		Image[] imgHP = new Image[] { UIScreen.icon[56], UIScreen.icon[16], UIScreen.icon[55] };
		//
		int hpPerBar = _enemyHP / _enemyNumHP;
		// The enemy's total HP is split into _enemyNumHP equal bars. Example: 3000 HP over 3 bars
		// gives hpPerBar 1000. At HP 2500, restHP is 500 and bar is 2, so imgHP[1] is drawn full
		// and imgHP[2] at half of bloodLen.
		int restHP = a.HP % hpPerBar;
		int bar = a.HP / hpPerBar;
		// A bar count of 3 or more is reduced by one. At full HP 3000 this gives bar 2 and restHP
		// 0, so the second image is drawn full and the third at width zero.
		bar = (bar >= 3 ? (bar - 1) : bar);
		// With bar 0 there is no full bar underneath, and only the partial first image is drawn.
		if (bar - 1 >= 0) {
			Paint.DrawPic(Game.g2, imgHP[bar - 1], 450, 21, bloodLen, bloodWH, 0, 0);
		}
		Paint.DrawPic(Game.g2, imgHP[bar], 450, 21, restHP * bloodLen / hpPerBar, bloodWH, 0, 0);

		final int x1 = 400 + bloodLen;
		// Whole bars remaining, rounded down: 2500*3/3000 = 2. The count is shown beside an icon
		// only while it is above zero.
		int bosshpx = a.HP * _enemyNumHP / _enemyHP;
		if (bosshpx > 0) {
			int iW = 25;
			int iH = 22;
			int iX = 240;
			// Takes a 25x22 cell at source x 240 of icon 3 as the label, then draws the count
			// using the same sheet as digits.
			Paint.DrawPic(Game.g2, UIScreen.icon[3], x1, 45, iW, iH, iX, 0);
			Paint.showNum(Game.g2, UIScreen.icon[3], a.HP * _enemyNumHP / _enemyHP, x1 + 30, 45, iW, iH, 0, -1, iW);
		}
	}

	/** 广播增加*BUFF */
	void setADDBuff(Actor a, int type) {
		actor = a;
		// The ring wraps here, so the sixteenth prompt goes back to slot 0.
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		// Buff prompts sit 65 pixels left of the actor and 50 above its green box. Their value is
		// 0, and types 9 and 10 draw icons 76 and 77.
		int x = (a.Xpos >> 8) - 65;
		int y = (a.Ypos >> 8) + a.GreenBox[1] - 50;

		// If this slot is still showing, the new prompt is dropped and SubCount stays put. Every
		// setter behaves this way.
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = 0;
			SubHP[SubCount][4] = type;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}

	/** 广播增加体术 */
	void setADDEX(Actor a, int num) {
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		// Horizontal centre of the green box, 20 pixels above its top.
		int x = (a.Xpos >> 8) + (a.getGreenBox(false)[0] + a.getGreenBox(false)[2]) / 2;
		int y = (a.Ypos >> 8) + a.GreenBox[1] - 20;

		if (SubHP[SubCount][5] == 0) {

			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 5;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}

	}

	/** 广播增加HP值 */
	void setADDHP(Actor a, int num) {
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		// HP gains are anchored to the blue box, where the other prompts use the green box.
		int x = (a.Xpos >> 8) + (a.getBlueBox(false)[0] + a.getBlueBox(false)[2]) / 2;
		int y = (a.Ypos >> 8) + a.BlueBox[1];
		if (SubHP[SubCount][5] == 0) {

			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 2;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}

	/** 广播增加MP值 */
	void setADDMP(Actor a, int num) {
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (a.Xpos >> 8) + (a.getGreenBox(false)[0] + a.getGreenBox(false)[2]) / 2;
		int y = (a.Ypos >> 8) + a.GreenBox[1];

		if (SubHP[SubCount][5] == 0) {

			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 3;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}

	/** 广播增加金币 */
	void setADDMoney(Actor a, int num) {
		actor = a;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (a.Xpos >> 8) + (a.getGreenBox(false)[0] + a.getGreenBox(false)[2]) / 2;
		int y = (a.Ypos >> 8) + a.GreenBox[1];

		if (SubHP[SubCount][5] == 0) {

			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 6;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}

	/** 广播增加RES */
	void setADDRES(Actor a, int num) {
		actor = a;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (a.Xpos >> 8) + (a.getGreenBox(false)[0] + a.getGreenBox(false)[2]) / 2;
		int y = (a.Ypos >> 8) + a.GreenBox[1] - 20;
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 4;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}

	void setNpcIconType(int n) {
		NpcIconType = n;
	}

	void setSubHP(Actor a, int num, boolean magic) {
		actor = a;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (a.Xpos >> 8);
		// Zpos is added so the number follows the actor's height. It starts 30 pixels above the
		// green box top.
		int y = (a.Ypos >> 8) + a.GreenBox[1] + (a.Zpos >> 8) - 30;
		if (SubHP[SubCount][5] == 0) {
			int ax = Common.getRandomZF(5);
			// Spreads hits sideways by 10 pixels per unit of ax and lifts them by 10 per unit of
			// its magnitude, so repeated hits do not overlap.
			SubHP[SubCount][0] = x + (10 * ax);
			SubHP[SubCount][1] = y - (10 * Math.abs(ax));
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			// Magic hits are always type 1. Other hits are type 8 on heroes and type 0 on anyone
			// else.
			SubHP[SubCount][4] = (a.isHeros == true ? (magic == true ? 1 : 8) : (magic == true ? 1 : 0));
			SubHP[SubCount][5] = 1;
			SubCount++;
		}

	}

	/** 广播用物品 */
	void setUseRes(Actor a, int num) {
		actor = a;
		// Plays effect 17 one layer above the actor before queuing the prompt.
		a.CreatAttackFlash(17, 20, false, 0, 0, a.Layer + 1);
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (a.Xpos >> 8) + (a.getGreenBox(false)[0] + a.getGreenBox(false)[2]) / 2;
		int y = (a.Ypos >> 8) + a.GreenBox[1];
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 7;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
		// The broadcast is sent even when the prompt slot was busy and nothing was queued.
		Game.UM.addBroadcast(Text.UsualText[92] + Data.getResName(num), 1);
	}

	/** 画怪物的血 */
	void showBlood(Actor a) {
		if (Game.ScriptAction//
				|| a.isDrawBlood == false//
				|| a.myID != Data.HitEnemeyID//
		) {
			return;
		}
		int BossHPx = 305;
		int BossHPy = 425;
		Paint.DrawPic(Game.g2, Game.img_BossBlood, BossHPx, BossHPy);
		// Scales HP to a bar at most 150 pixels long. An enemy with 1500 of 3000 HP gets 75
		// pixels.
		int bosshpx = a.HP * 150 / Data.getEnemyHP(a.Level, true);
		Paint.DrawBoxes(Game.g2, BossHPx + 20, BossHPy + 15, bosshpx, 3, new int[] { 15533056 });// 画血条

	}

	/** 显示固定的blueBox */
	void showDeblueBox(int X, int Y, Actor a) {
		int[] blueBox = a.getBlueBox(true);
		// Box arrays hold left, top, right and bottom relative to the given origin, so width and
		// height are the differences. The clip is reset to the full 800x480 screen first.
		Game.g2.setClip(0, 0, 800, 480);
		Game.g2.setColor(0x0000FF);
		Game.g2.drawRect(X + blueBox[0], Y + blueBox[1], (blueBox[2] - blueBox[0]),
				(blueBox[3] - blueBox[1]));
	}

	/** 显示固定的Debugbox */
	void showDebugBox(int X, int Y, Actor a) {
		int[] debugBox = a.getGreenBox(true);
		Game.g2.setClip(0, 0, 800, 480);
		Game.g2.setColor(0x00FF00);
		Game.g2.drawRect(X + debugBox[0], Y + debugBox[1], (debugBox[2] - debugBox[0]),
				(debugBox[3] - debugBox[1]));
	}

	/** 显示固定的Debugbox */
	void showDebugBox(Actor a) {
		// This overload works out the screen position itself from the camera and labels the box
		// with the actor's layer.
		int _x = (a.Xpos >> 8) - Game.CameraX;
		int _y = (a.Ypos >> 8) - Game.CameraY;
		Paint.clip(Game.g2);
		TextUtil.renderTextFull(Game.g2, a.Layer + "图层", _x, _y, 0xffffff, 0x000000,
				17);
		int[] DebugBox = a.getGreenBox(false);
		Paint.DrawRect(Game.g2, _x + DebugBox[0], _y + DebugBox[1],
				(DebugBox[2] - DebugBox[0]), (DebugBox[3] - DebugBox[1]), 0x00FF00);
		int[] redBox = a.getRedBox();
		Paint.DrawRect(Game.g2, _x + redBox[0], _y + redBox[1],
				(redBox[2] - redBox[0]), (redBox[3] - redBox[1]), 0xFF0000);
	}

	/** 显示固定的redBox */
	void showDeRedBox(int X, int Y, Actor a) {
		int[] redBox = a.getRedBox();
		Game.g2.setClip(0, 0, 800, 480);
		Game.g2.setColor(0xFF0000);
		Game.g2.drawRect(X + redBox[0], Y + redBox[1], (redBox[2] - redBox[0]),
				(redBox[3] - redBox[1]));
	}

	/**
	 * The NPC icon is handled before the prompts, so the prompts are drawn over it.
	 */
	void showSpriteOther(Actor a) {
		DrawNpcIcon(a);
		DrawPrompt();
	}
}
