package main;

import king86.Common;
import king86.Map;
import king86.Paint;

public class Actor {
	int Mode, State, StateCode, Frame;
	int Type;
	int Level;
	int HP, OldHP, InvincibleTime;

	byte ByDelay;
	byte jumpDown;

	boolean isHeros;
	boolean isSuperState;

	boolean RestState;

	boolean isHitContinueAttack;
	byte isHitDelay;
	boolean isHitStopFrame;

	boolean isStatic;

	int Xpos, Ypos;
	int Xoffset, Yoffset, Xoffset_Jump;

	boolean isLockCamery;

	boolean isNoALLControl = false;
	boolean isMapCollide = true;

	ActorOther Other;

	Anim anim;

	int counter1;
	int DefensiveAttack;

	int V_Enemy_ID;
	int X_Range, Y_Range;

	boolean isBoss;

	boolean m_bAnimEndFlaG;

	int myID;
	int InitmyID;

	int s_iSnailX;

	boolean[] Virtue;
	int[] GreenBox;

	void Control() {
		if (this.Type == -1) {
			return;
		}
		if (!this.Virtue[3]) {
			return;
		}
		if (this.Frame == -1) {
			return;
		}
		if (Game.gs.intoCountrlRange(this) == false) {
			return;
		}
		if (this.InvincibleTime > 0) {
			Game.UM.CancelAllAnimCommand(this.InitmyID);
			this.InvincibleTime--;
		}
		this.setColorBlackScreen();
		this.setColorScreen();
		this.setScreenAction();
		this.setStopAnimation();
		this.setColseAnimSpare();
		if (this.EventsContol() == false || this.isHeros) {
			if (this.isNoALLControl == false && this.isStatic == false) {
				if (!Game.UM.isStopAnimation(this.InitmyID) || this.Type == 17 || this.Type == 32
						|| this.Type == 33) {
					if (this.jumpDown > 0)
						this.jumpDown--;
					this.AI();
				}
			}
		}

	}

	boolean checkAnimFrameBeban(int AdvanceFrame) {
		if ((this.StateCode == this.anim.inspectInfo[this.State] - AdvanceFrame) && (this.ByDelay == 0)) {
			return true;
		} else {
			return false;
		}
	}

	boolean checkAnimFrameEnd(int AdvanceFrame) {
		if (this.StateCode == this.anim.inspectInfo[this.State] - AdvanceFrame) {
			if (this.ByDelay == this.anim.getAnimDelay(this.State, this.StateCode) - 1) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	boolean checkAnimindex(int AdvanceFrame) {
		if (this.StateCode >= this.anim.inspectInfo[this.State] - AdvanceFrame) {
			return true;
		} else {
			return false;
		}
	}

	boolean checkAnimEnd() {
		return m_bAnimEndFlaG;
	}


	void NpcSignAI() {
		if (this.checkAnimEnd() && this.counter1 == 0) {
			this.Type = -1;
			this.Virtue[3] = false;
			Game.BulletPoint = -1;
		}
	}


	void ShowActorBox(int x, int GreenBoxorBlueBox, int RedBox) {
		if (Game.IsShowActorBox) {
			Paint.clip(Game.g2, x, GreenBoxorBlueBox + 6, 100, 100);
			Game.g2.setColor(0xFF0000);
			Game.g2.drawString("myID:" + this.myID, x, GreenBoxorBlueBox + 6, 0);
			this.Other.showDebugBox(x, GreenBoxorBlueBox + 6, this);
			this.Other.showDeRedBox(x, GreenBoxorBlueBox + 6, this);
			this.Other.showDeblueBox(x, RedBox + 6, this);
		}
	}


	boolean checkGreenBoxOrBlueBox(Actor enemy, int value) {
		int[] Base = enemy.getBlueBox(false);
		return isGreenBoxCollided(enemy.Xpos, enemy.Ypos, Base, value);
	}

	boolean checkBlueBoxOrBlueBox(Actor enemy, int value) {
		int[] Base = enemy.getBlueBox(false);
		return isBlueBoxCollided(enemy.Xpos, enemy.Ypos, Base, value);
	}

	boolean checkRedBoxOrRedBox(Actor enemy, int value) {
		int[] Base = enemy.getRedBox();
		return isRedBoxCollided(enemy.Xpos, enemy.Ypos, Base, value);
	}

	boolean checkGreenBoxOrGreenBox(Actor enemy, int value) {
		int[] Base = enemy.getGreenBox(false);
		return isGreenBoxCollided(enemy.Xpos, enemy.Ypos, Base, value);
	}

	boolean checkGreenBoxOrRedBox(Actor enemy, int value) {
		int[] Base = enemy.getRedBox();
		return isGreenBoxCollided(enemy.Xpos, enemy.Ypos, Base, value);
	}

	boolean checkArrowX(int MaxValue, int enemyIndex) {
		int tmpDistance = Math.abs(this.Xpos - Game.act[enemyIndex].Xpos);
		return tmpDistance <= MaxValue << 8 ? true : false;
	}

	boolean checkArrowY(int MaxValue, int enemyIndex) {
		int tmpDistance = Math.abs(this.Ypos - Game.act[enemyIndex].Ypos);
		return tmpDistance <= MaxValue << 8 ? true : false;
	}

	boolean checkArrowValidate() {
		if ((Math.abs(this.Xpos - Game.act[Game.HeroPoint].Xpos) >> 8) < 800
				&& (Math.abs(this.Ypos - Game.act[Game.HeroPoint].Ypos) >> 8) < 480)
			return true;
		return false;
	}



	// positions are fixed point (<< 8); the box and the offsets are in pixels
	boolean checkCollided(int x, int y, int[] ActionID, int width, int height, int angle) {
		boolean checkCollidedResult = false;
		if (ActionID[0] != 0 || ActionID[1] != 0 || ActionID[2] != 0 || ActionID[3] != 0) {
			int[] HeroCollideValue = null;
			HeroCollideValue = this.getBlueBox(false);

			int borRoa = (x - this.Xpos) >> 8;
			int bor2Dad = (y - this.Ypos) >> 8;

			if (ActionID[0] + borRoa <= HeroCollideValue[2] + width
					&& ActionID[1] + bor2Dad <= HeroCollideValue[3] + height
					&& ActionID[2] + borRoa >= HeroCollideValue[0] + width
					&& ActionID[3] + bor2Dad >= HeroCollideValue[1] + height) {
				checkCollidedResult = false;
				switch (angle) {
				case 0:
					checkCollidedResult = ActionID[0] + borRoa <= HeroCollideValue[2] - width;
					break;
				case 1:
					checkCollidedResult = ActionID[2] + borRoa >= HeroCollideValue[0] - width;
					break;
				case 2:
					checkCollidedResult = ActionID[1] + bor2Dad <= HeroCollideValue[3] - height;
					break;
				case 3:
					checkCollidedResult = ActionID[3] + bor2Dad >= HeroCollideValue[1] - height;
					break;
				}
			}
		}
		return checkCollidedResult;
	}


	int NewMyselfAttackActor(int Type, int x, boolean Dir, int State, int width, int height) {
		return CreatMyself(Game.sc.NewActorBeganID, Type, x, Dir, State, width, height);
	}

	int CreatAttackFlash(int Type, int x, boolean Dir, int State, int width, int height) {
		return CreatAttackFlash(Game.sc.NewActorBeganID, Type, x, Dir, State, width, height);
	}


	void EnemySubHP_ACT(Actor Hero_ACT, boolean DeSubHP) {
		int SubValue = 0;
		int MaxAttack = Data.getMaxAttack(Hero_ACT.Level);
		Data.out("主角攻击力：" + MaxAttack);

		int MaxValue = Data.getMaxDoubleAttack(Game.HeroPoint);
		boolean doubleAttck = (MaxValue / 100 > 1) ? true : false;

		Data.out("主角双倍攻击力：" + doubleAttck);

		if (Game.PlaySuperSkill1)
			MaxAttack *= (Data.SuperSkillLv[0] + 5 + 1 - 1) / 5;
		if (Game.PlaySuperSkill2)
			MaxAttack *= (Data.SuperSkillLv[1] + 10 - 1) / 5;

		Data.out("主角动画帧属性修正后攻击力：" + MaxAttack);

		Data.out("敌人防御力：" + Data.getEnemySubAtt(Level, this.isBoss));
		MaxAttack -= Data.getEnemySubAtt(Level, this.isBoss);

		if (MaxAttack <= 0)
			MaxAttack = 1;

		this.OldHP = this.HP;

		Data.out("主角敌人防御修正后攻击力：" + MaxAttack);

		// the damage is scaled by the hero's double attack factor
		SubValue += MaxAttack * (MaxValue / 100);

		this.HP -= SubValue;

		Data.out("敌人生命剩余：" + this.HP);

		if (GameScreen.IsEnemyType(this.Type))
			Game.EnemyID = this.myID;

		if (DeSubHP)
			this.Other.setSubHP(this, Common.getRandom(10) + SubValue, doubleAttck);

		Game.UM.setScreenAction(1, 2);
		if (!Game.UM.IsShowEnemyHead) {
			Game.UM.SetEnemyData(this.myID);
		}

		SubValue = 1;
		if (Data.getHeroHelpMagicLv(Data.HeroSelect, 5) > 1)
			SubValue <<= 1;
		Data.AddPP(Hero_ACT.Level, SubValue);

		this.setAttackerAttFlash(Hero_ACT, doubleAttck);

		if (doubleAttck) {
			Game.UM.setScreenAction(1, 5);
			Map.OpenFarMapBlack();
		}

		else
			Map.CloseFarMapBlack();
	}


	boolean EnemyBeHit_ACT() {
		boolean BeDeHit = false;
		Actor Hero_ACT = Game.act[Game.HeroPoint];

		if (!this.CheckFighting(Hero_ACT)) {
			if (this.anim.isInvincible(this.State) == false) {
				if (checkInCamery() == true) {
					if (Game.BulletPoint != -1) {
						if (Game.act[Game.BulletPoint].Virtue[3]) {
							if (Game.act[Game.BulletPoint].StateCode == 5
									|| Game.act[Game.BulletPoint].StateCode == 6
									|| Game.act[Game.BulletPoint].StateCode == 9
									|| Game.act[Game.BulletPoint].StateCode == 10
									|| Game.act[Game.BulletPoint].StateCode == 20
									|| Game.act[Game.BulletPoint].StateCode == 28) {
								BeDeHit = true;
							}
						}
					}
					if (!BeDeHit) {
						if (this.checkArrowY(Game.FalseMove, Game.HeroPoint)) {
							if (this.isHit(Hero_ACT)) {
								if (Hero_ACT.ByDelay == 0)
									BeDeHit = true;
							}
						}
					}
					if (!BeDeHit) {
						if (this.isBulletHit())
							BeDeHit = true;
					}
				}
			}

			if (BeDeHit)
				if ((Common.getGoodLuck(Data.getEnemyMiss(Level, this.isBoss)
						- Data.getMaxHit(Hero_ACT.Level))))
					BeDeHit = false;
		}
		if (BeDeHit) {
			// from here on the result tells whether the hit state was entered
			BeDeHit = false;
			Data.HitEnemeyID = this.myID;
			Hero_ACT.isHitStopFrame = true;
			Hero_ACT.isHitContinueAttack = true;
			Hero_ACT.isHitDelay = (byte) Hero_ACT.anim.getAnimHitDelay(Hero_ACT.State, Hero_ACT.StateCode);
			Hero_ACT.setHitScreenAction();
			Hero_ACT.setHitScreenFlash();
			if (this.InvincibleTime <= 0)
			{
				if (this.isSuperState && this.getZpos() >= 0
						&& (Common.getGoodLuck(this.DefensiveAttack))) {
					this.gotoState(24, true);
				} else {
					if (Game.BulletPoint != -1)
						this.InvincibleTime = 3;
					else
						this.InvincibleTime = 0;
					this.jumpDown = 0;
					this.EnemyBehitState_ACT(Hero_ACT);
					this.setAttackerStateChange(Hero_ACT);
					BeDeHit = true;
				}
			}
		}
		return BeDeHit;
	}

	public boolean Enemy_Move() {
		boolean isFarAway = false;
		Actor Hero_ACT = Game.act[Game.HeroPoint];
		if (this.isMapCollide) {
			if (this.V_Enemy_ID != -1) {
				if ((Math.abs(this.Xpos - Hero_ACT.Xpos) >= this.X_Range)
						|| (Math.abs(this.Ypos - Hero_ACT.Ypos) >= this.Y_Range)) {
					Game.removeEnemy(this.V_Enemy_ID);
				}
			} else {
				if ((Math.abs(this.Xpos - Hero_ACT.Xpos) < this.X_Range)
						&& (Math.abs(this.Ypos - Hero_ACT.Ypos) < this.Y_Range)) {
					if (Game.IsFullEnemy() == false) {
						Game.add_Enemy(this.myID);
					} else {
						isFarAway = this.enemyFarAway(Hero_ACT);
					}
				}
			}
		}
		return isFarAway;
	}

	boolean GreenBoxCollideStop() {
		int Tmp;
		boolean isstop = false;
		Actor Hero_ACT = Game.act[Game.HeroPoint];
		if (Hero_ACT != null
				&& (Hero_ACT.Virtue[2] == true && Hero_ACT.Virtue[3] == true)
				&& Hero_ACT.anim.isCollideStop(Hero_ACT.State)
				&& ((this.Ypos + (this.GreenBox[1] << 8)) <= ((Hero_ACT.Ypos + (Hero_ACT.GreenBox[3] << 8)))
						&& (this.Ypos + (this.GreenBox[3] << 8)) >= ((Hero_ACT.getYZpos() + (Hero_ACT.GreenBox[1] << 8))))) {
			if (this.Xpos > Hero_ACT.Xpos) {
				Tmp = this.Xpos + ((this.GreenBox[0] - Hero_ACT.GreenBox[2]) << 8);
				if (Hero_ACT.Xpos > Tmp) {
					Hero_ACT.Xpos = Tmp;
					Hero_ACT.CHECK_XPOS_COLLIDE(-1, false);
					Hero_ACT.CHECK_YPOS_COLLIDE(1, false);
					Hero_ACT.CHECK_AngleMAP(true);
					isstop = true;
				}
			} else {
				Tmp = this.Xpos + ((this.GreenBox[2] - Hero_ACT.GreenBox[0]) << 8);
				if (Hero_ACT.Xpos < Tmp) {
					Hero_ACT.Xpos = Tmp;

					Hero_ACT.CHECK_XPOS_COLLIDE(1, false);
					Hero_ACT.CHECK_YPOS_COLLIDE(1, false);
					Hero_ACT.CHECK_AngleMAP(true);
					isstop = true;
				}
			}
		}
		return isstop;
	}

	void HeroSubHP_ACT(Actor Hero_ACT) {
		int SubValue = 0;

		int attack = Data.getEnemyAtt(this);
		Data.out("敌人攻击力：" + attack);

		if (Hero_ACT.anim.isAttackTimes5_100(Hero_ACT.State, Hero_ACT.StateCode)) {
			attack = Data.getMaxHP(Hero_ACT.Level) * 5 / 100;
		}
		if (this.anim.isAttackTimes0_5(this.State, this.StateCode)) {
			attack /= 2;
		}
		if (this.anim.isAttackTimes1_5(this.State, this.StateCode)) {
			attack *= 3;
			attack /= 2;
		}
		SubValue = attack;
		Data.out("主角防御力：" + Data.getMaxSubAttack(Hero_ACT.Level));
		if (this.Type == 46
				|| this.Type == 38
				|| (this.Type == 22 && this.State == 1)) {
			SubValue = Data.getMaxHP(Game.HeroPoint) / 10;
		} else {
			SubValue -= Data.getMaxSubAttack(Hero_ACT.Level);
		}
		Data.HeroBeHitTimes++;
		if (SubValue <= 0) {
			SubValue = 1;
		}
		Data.SubHP(Hero_ACT.Level, SubValue);
		Hero_ACT.Other.setSubHP(Hero_ACT, SubValue, false);
	}

	boolean HeroBehit_ACT() {
		boolean BeDeHit = false;
		Actor Hero_ACT = Game.act[Game.HeroPoint];

		if (Data.getHeroHPing(Hero_ACT.Level) <= 0 && Hero_ACT.State != 21
				&& Player_ACT.isResrelive == false) {
			Hero_ACT.gotoState(21, true);
			Player_ACT.isResrelive = true;
		} else if (this.Mode == 29) {
			this.gotoState(1, true);
		} else if ((this.Type == 18
				&& (this.Type != 18 || this.State != 14))
				|| checkArrowY(Game.FalseMove / 2, Game.HeroPoint)) {
			if (Hero_ACT.InvincibleTime <= 0) {
				if (Hero_ACT.anim.isInvincible(Hero_ACT.State) == false) {
					if (Hero_ACT.isHit(this)) {
						if (this.ByDelay == 0)
							BeDeHit = true;
					}
				}
			}


			if (BeDeHit) {
				// from here on the result tells whether the hit was handled
				BeDeHit = false;
				this.isHitStopFrame = true;
				this.isHitContinueAttack = true;
				this.isHitDelay = (byte) anim.getAnimHitDelay(this.State, this.StateCode);
				this.setHitScreenAction();

				if ((anim.isHitScreenFlash(State, StateCode)))
					Game.UM.setFlashScreen();

				Hero_ACT.InvincibleTime = 0;
				Hero_ACT.jumpDown = 0;
				this.HeroSubHP_ACT(Hero_ACT);

				if (Data.getHeroHPing(Hero_ACT.Level) > 0
						&& (Hero_ACT.anim.isIgnoreAttck(Hero_ACT.State)
								|| Game.UM.isScreenColor() || (Data.getHeroHelpMagicLv(
								Data.HeroSelect, 4) > 1))) {
					BeDeHit = true;
				} else {

					if (this.Type != 18
							&& !Hero_ACT.checkDriction(this)) {
						if (!Hero_ACT.Virtue[0])
							BeDeHit = true;
						Hero_ACT.changeLorR(BeDeHit);
					}

					Hero_ACT.gotoState(7, true);
					BeDeHit = true;
				}
			}
		}
		return BeDeHit;
	}

	int EnemyProbability(int Type) {
		int Probability = 0;
		switch (Type) {
		case 3:
			if (Game.gate == 204)
				Probability = 10;
			break;
		case 8:
			if (Game.gate == 209)
				Probability = 15;
			else if (Game.gate == 409)
				Probability = 20;
			break;
		case 11:
			if (Game.gate == 103)
				Probability = 5;
			else if (Game.gate == 309)
				Probability = 15;
			else if (Game.gate == 113)
				Probability = 20;
			break;
		case 18:
			Probability = 25;
			break;
		}
		return Probability;
	}


	boolean ResetActorState() {
		if (Game.ScriptAction == true) {
			return true;
		} else {
			this.RestState = false;
		}
		return false;
	}

	boolean checkCameryXinLimit() {
		return (((this.Xpos >> 8) + this.GreenBox[2]) >= (Game.CameraX + 800 - 1) && this.Xoffset > 0)
				|| (((this.Xpos >> 8) + this.GreenBox[0]) <= (Game.CameraX + 1) && this.Xoffset < 0);
	}

	boolean checkCameryYinLimit() {
		return (((this.Ypos >> 8) + this.GreenBox[3]) >= (Game.CameraY + 480 - 1) && this.Yoffset > 0)
				|| (((this.Ypos >> 8) + this.GreenBox[1]) <= (Game.CameraY + 1) && this.Yoffset < 0);
	}

	boolean checkCameryOutXLimt() {
		return (((this.Xpos >> 8) + this.GreenBox[0]) >= (Game.CameraX + 800) && this.Xoffset > 0)
				|| (((this.Xpos >> 8) + this.GreenBox[2]) <= (Game.CameraX) && this.Xoffset < 0);
	}

	boolean checkCameryOutYLimt() {
		return (((this.Ypos >> 8) + this.GreenBox[1]) >= (Game.CameraY + 480) && this.Yoffset > 0)
				|| (((this.Ypos >> 8) + this.GreenBox[3]) <= (Game.CameraY) && this.Yoffset < 0);
	}

	boolean checkInCamery() {
		return (((this.Xpos >> 8) + this.GreenBox[2]) >= Game.CameraX && ((this.Xpos >> 8) + this.GreenBox[0]) <= (Game.CameraX + 800))
				&& (((this.Ypos >> 8) + this.GreenBox[3]) >= Game.CameraY && ((this.Ypos >> 8) + this.GreenBox[1]) <= (Game.CameraY + 480));
	}

	boolean checkCameraYLimit(int a) {
		if (this.isLockCamery == false)
			return false;
		int Y = (this.Ypos >> 8) + ((a < 0) ? this.getGreenBox(false)[1]
				: this.getGreenBox(false)[3]);
		if (Y >= (Game.MaxCameraY + 480) && a > 0) {
			this.Ypos = (((Game.MaxCameraY + 480 - getGreenBox(false)[3])) << 8);
			return true;
		}
		if (Y <= (Game.MinCameraY) && a < 0) {
			this.Ypos = (((Game.MinCameraY - this.getGreenBox(false)[1])) << 8);
			return true;
		}
		return false;
	}

	void changeLorR(boolean isLookAtLeft) {
		if (this.Virtue[0] != isLookAtLeft) {
			this.Virtue[0] = isLookAtLeft;
			this.Xoffset = -this.Xoffset;
			this.Xoffset_Jump = -this.Xoffset_Jump;
			this.s_iSnailX = -this.s_iSnailX;
			this.getGreenBox(true);
			this.getBlueBox(true);
		}
	}

	public boolean enemyFarAway(Actor Hero_ACT) {
		boolean isFarAway = true;
		switch (this.State) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			if (!this.checkAnimEnd())
				break;
			// falls through once the animation has ended
		default:
			if (!this.checkDriction(Hero_ACT))
				this.changeLorR(!this.Virtue[0]);
			else
				this.changeLorR(this.Virtue[0]);
			switch (Common.getRandom(3)) {
			case 0:
				this.gotoState(2, true);
				break;
			case 1:
				this.gotoState(3, true);
				break;
			case 2:
				this.gotoState(6, true);
				break;
			default:
				isFarAway = false;
				break;
			}
			break;
		}
		return isFarAway;
	}
}
