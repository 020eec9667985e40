package main;

import king86.Common;
import king86.Paint;

public class Actor {

	byte D_DOWN;
	byte D_LEFT;
	byte D_RIGHT;
	byte D_UP;
	Anim anim;

	int counter1;
	int counter2;
	int HP;
	int Layer;
	int Level;
	int Mode;
	int State;
	int Type;
	int V_Enemy_ID;
	int Xoffset;
	int Xpos;
	int Ypos;
	int Zpos;
	int IndexID;
	int InitmyID;
	boolean[] Virtue; // 0: facing direction, 3: slot in use
	int[] Special;
	boolean isMapCollide = true;

	boolean isCameryControl = true;

	boolean isStatic;

	boolean isBoss;

	boolean isDoor;

	boolean isKeyOpenDoor;
	boolean isHeros;

	private int CreatMyself(final int ID, final int type, final int state, final boolean LorR, final int offsetX,
			final int offsetY, final int layer) {
		int creatID = ID;
		if (creatID >= Game.sc.NewActorEndID) {
			Data.out("out of creat ID=(" + creatID + ")Actor! so All Actor useing.");
			creatID = -1;
		} else if (Game.act[creatID].Virtue[3]) {
			creatID = CreatMyself(creatID + 1, type, state, LorR, offsetX, offsetY, layer);
		} else {
			Game.act[creatID].initData();
			Game.act[creatID].isHeros = isHeros;
			Game.act[creatID].Virtue[0] = LorR;
			Game.act[creatID].Virtue[1] = false;
			Game.act[creatID].Virtue[2] = true;
			Game.act[creatID].Virtue[3] = true;
			Game.act[creatID].Xpos = Xpos + (offsetX << 8);
			Game.act[creatID].Ypos = Ypos + (offsetY << 8);
			Game.act[creatID].Zpos = Zpos;
			Game.act[creatID].Level = Level;
			Game.act[creatID].IndexID = IndexID;
			Game.act[creatID].Special[0] = Special[0];
			Game.act[creatID].Special[1] = Special[1];
			Game.act[creatID].Mode = Mode;
			Game.act[creatID].isStatic = isStatic;
			Game.act[creatID].isBoss = isBoss;
			Game.act[creatID].isDoor = isDoor;
			Game.act[creatID].isKeyOpenDoor = isKeyOpenDoor;
			Game.act[creatID].Layer = layer;
			Game.act[creatID].ChangeToActor(type, state);
			Data.out("creat Actor ID=(" + creatID + ") type=" + type + " state=" + state + "-----Began="
					+ Game.sc.NewActorBeganID);
		}

		return creatID;
	}

	private void CreatMyselfFlash(final int ID, final int type, final int state, final boolean useID,
			final boolean LorR, final int offsetX, final int offsetY, final int layer) {
		int creatID = ID;
		int dx = offsetX;
		if (creatID >= Game.sc.NewActorEndID) {
			Data.out("out of creat ID=(" + creatID + ")Actor! so All Actor useing.");
		} else if (Game.act[creatID].Virtue[3]) {
			CreatAttackFlash(creatID + 1, type, state, LorR, dx, offsetY, layer);
		} else {
			if (useID) {
				Game.act[creatID].InitmyID = creatID;
			} else {
				Game.act[creatID].InitmyID = -1;
				dx = 0;
			}

			Game.act[creatID].Virtue[0] = LorR;
			Game.act[creatID].Virtue[1] = false;
			Game.act[creatID].Virtue[2] = true;
			Game.act[creatID].Virtue[3] = true;

			Game.act[creatID].Xpos = Xpos + (dx << 8);
			Game.act[creatID].Ypos = Ypos + (offsetY << 8);
			Game.act[creatID].Zpos = Zpos;

			Game.act[creatID].Level = 0;
			Game.act[creatID].IndexID = 0;
			Game.act[creatID].Special[0] = 0;
			Game.act[creatID].Special[1] = 0;

			Game.act[creatID].Mode = 0;
			Game.act[creatID].isStatic = false;
			Game.act[creatID].isBoss = false;
			Game.act[creatID].isDoor = false;
			Game.act[creatID].isKeyOpenDoor = false;

			Game.act[creatID].Layer = layer;
			Game.act[creatID].ChangeToActor(type, state);
			Data.out("creat Actor ID=(" + creatID + ") type=" + type + " state=" + state + "-----Began="
					+ Game.sc.NewActorBeganID);
		}
	}

	private void CreatRoadTag(final Actor sprite) {
		int s;
		if (counter2 == 0) {
			if (Xpos > sprite.Xpos) {
				s = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
				Game.act[s].Xpos = 800 << 8;
				Game.act[s].Ypos = 150 << 8;
				Game.act[s].isMapCollide = false;
				Game.act[s].isCameryControl = false;
			}
			if (Xpos < sprite.Xpos) {
				s = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
				Game.act[s].Xpos = 5 << 8;
				Game.act[s].Ypos = 150 << 8;
				Game.act[s].isMapCollide = false;
				Game.act[s].isCameryControl = false;
			}
			counter2 = 1;
		}
	}

	private void DeleteNpcSignData(final Actor sprite, final int Over_ID) {
		if (sprite.counter1 == Over_ID) {
			sprite.counter1 = 0;
			this.counter1 = 0;
			Data.NPCSignID = -1;
			Data.PressAttack = false;
		}
	}

	private void Die() {
		Game.UM.PlaySound(16);// die sound.
		if (checkAnimEnd()) {
			DieOther();
		}
	}

	private void DieOther() {
		if (!Game.DrawWin) {
			if (this.V_Enemy_ID != -1) {
				Game.removeEnemy(this.V_Enemy_ID);
			}
			if (Data.getNpcDieEvents(IndexID) >= 0) {
				Game.sc.setScript(Data.getNpcDieEvents(IndexID));
				if (Game.sc.initScript) {
					Virtue[3] = false;
					Data.setAward(this);
					Game.sc.NewFlash(5, 0, false, this.Xpos,
							this.Ypos + ((this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2 << 8), Layer + 1);
				}
			} else {
				if (GameScreen.IsEnemyType(this.Type)) {
					Data.EnemyMaxNumber--;
					Game.EnemyID = -1;
					if (Data.EnemyMaxNumber <= 0) {
						Data.EnemyMaxNumber = 0;
						Data.EnemyAllDie = true;
					}
				}

				Virtue[3] = false;
				Data.setAward(this);
				Game.sc.NewFlash(5, 0, false, this.Xpos,
						this.Ypos + ((this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2 << 8), Layer + 1);
				Game.UM.DeleteEnemyData();
			}
		}
	}

	private void DrawShadow(final int x, final int y, final int Width, final int Height, final int offsetX,
			final int offsetY) {
		if (Type == 0 || Type == 35 || Type == 36 || Type == 37 || Type == 38 || Type == 3 || Type == 4
				|| Type == 4 && State == 30 || Type == 8 || Type == 10 || Type == 11 || Type == 15
				|| Type == 15 && State == 30 || Type == 18 || Type == 18 && State == 14 || Type == 24) {

			int Fx = x - offsetX - (Game.Ima_Shadow.getWidth() / 2);
			final int Fy = y - offsetY - (Game.Ima_Shadow.getHeight() / 2);

			// draw only when the shadow is inside the 800x480 screen
			if (Fx - (Width / 2) < 800 && Fx + (Width / 2) > 0
					&& Fy - (Height / 2) < 480 && Fy + (Height / 2) > 0) {
				if (Height + (Zpos >> 8) / 32 < 2) {
				}

				final int bigImageWidth = Game.Ima_Shadow.getWidth();
				final int bigImageHeight = Game.Ima_Shadow.getHeight();
				Paint.clip(Game.g2);
				Game.g2.drawImageScale(Game.Ima_Shadow, Fx, Fy, (float) ((Width * 1.0) / bigImageWidth),
						(float) ((Height * 1.0) / bigImageHeight));
			}
		}
	}

	private boolean Enemey_ACT() {
		boolean IsEnemyState = true;
		if (!ResetActorState()) {
			if (anim.isCollideStop(State)) {
				GreenBoxCollideStop();
			}
			if (!EnemyBeHit_ACT()) {
				switch (State) {
				case 6:
					Backward();
					break;
				case 7:
					Behit();
					break;
				case 8:
					BehitFlyUp();
					break;
				case 9:
					FlyUpBehit();
					break;
				case 10:
					BehitFlyDown();
					break;
				case 11:
					FlyDownBehit();
					break;
				case 12:
					SkyBestBehit();
					break;
				case 13:
					Landing();
					break;
				case 14:
					Lay();
					break;
				case 15:
					ReStand();
					break;
				case 16:
					LayBestBehit();
					break;
				case 17:
					BestBehitFly();
					break;
				case 21:
				case 22:
				case 23:
					Die();
					break;
				default:
					IsEnemyState = false;
					break;
				}
			}
		}

		return IsEnemyState;
	}

	private void Enemy1behitState_ACT(final Actor sprite) {
		int Re_S = 0;
		EnemySubHP_ACT(sprite, true);
		if (HP <= 0) {
			final int[] RE = { 21, 22, 23 };
			Re_S = Common.getRandom(RE.length);
			gotoState(RE[Re_S], true);
		} else {
			if (Type != 18 && sprite.Virtue[0] == Virtue[0]) {
				changeLorR(Virtue[0] ? false : true);
			}
			if (!anim.isIgnoreAttck(State)) {
				Game.UM.CancelAllAnimCommand(InitmyID);
				int att = sprite.getAnimAttackData();
				if (att == 3) {
					if (Zpos < 0) {
						gotoState(17, true);
					} else {
						gotoState(14, true);
					}
				} else {
					if (Zpos < 0 && (att == 2 || HP <= 0)) {
						gotoState(8, true);
					} else {
						if (anim.isBehitFly(State)) {
							att = 1;
						}
						switch (State) {
						case 8:
							if (att == 2) {
								gotoState(12, true);
							} else {
								gotoState(9, true);
							}
							break;
						case 9:
							gotoState(9, true);
							break;
						case 10:
							if (att == 2) {
								gotoState(12, true);
							} else {
								gotoState(11, true);
							}
							break;
						case 11:
							if (att == 2) {
								gotoState(12, true);
							} else {
								gotoState(11, true);
							}
							break;
						case 12:
							break;
						case 14:
							if (att == 2) {
								gotoState(16, true);
							} else {
								gotoState(11, true);
							}
							break;
						default:
							if (att != 1 && HP > 0) {
								int probability;
								if (!isBoss) {
									probability = 5;
								} else {
									probability = EnemyProbability(Type);
								}
								if (!Game.PlaySuperSkill1 && !Game.PlaySuperSkill2) {
									if (!(Mode == 11) && Common.getGoodLuck(probability)) {
										if (!(State == 24)) {
											gotoState(24, true);
										}
									} else {
										gotoState(7, true);
									}
								}
							} else {
								if (Common.getGoodLuck(50)) {
									gotoState(8, true);
								} else {
									gotoState(7, true);
								}
							}
							break;
						}
					}
				}
			}
		}
	}

	private void Enemy7behitState_ACT(final Actor sprite) {
		gotoState(1, true);
	}

	private void EnemyBehitState_ACT(final Actor sprite) {
		switch (Mode) {
		case 3:
		case 11:
		case 24:
			Enemy1behitState_ACT(sprite);
			break;
		case 4:
			switch (Type) {
			case 3:
				Enemy1behitState_ACT(sprite);
				break;
			case 8:
				Enemy1behitState_ACT(sprite);
				break;
			case 11:
				Enemy1behitState_ACT(sprite);
				break;
			case 18:
				BOSS4_behitState_ACT(sprite);
				break;
			}
			break;
		case 15:
			GateDoorbehitState_ACT(sprite);
			break;
		case 20:
			Enemy7behitState_ACT(sprite);
			break;
		case 29:
			BoxbehitState_ACT(sprite);
			break;
		}
	}

	private boolean EnemyCounterAttack(final int Probability) {
		boolean CA = true;
		if (Game.PlaySuperSkill1 || Game.PlaySuperSkill2) {
			CA = false;
		} else if (!(Mode == 11) && Common.getGoodLuck(Probability)) {
			gotoState(24, true);
		} else {
			CA = false;
		}

		return CA;
	}

	private void EnemyMastIQ_AI() {
		if (CHECK_XPOS_COLLIDE(-1, true)) {
			if (!CHECK_YPOS_COLLIDE(-1, true)) {
				gotoState(2, true);
			} else if (!CHECK_YPOS_COLLIDE(1, true)) {
				gotoState(3, true);
			} else if (!CHECK_XPOS_COLLIDE(1, true)) {
				changeLorR(false);
				gotoState(1, true);
			}
		} else if (CHECK_XPOS_COLLIDE(1, true)) {
			if (!CHECK_YPOS_COLLIDE(-1, true)) {
				gotoState(2, true);
			} else if (!CHECK_YPOS_COLLIDE(1, true)) {
				gotoState(3, true);
			} else if (!CHECK_XPOS_COLLIDE(-1, true)) {
				changeLorR(true);
				gotoState(1, true);
			}
		} else if (CHECK_YPOS_COLLIDE(-1, true)) {
			if (!CHECK_XPOS_COLLIDE(-1, true)) {
				changeLorR(true);
				gotoState(1, true);
			} else if (!CHECK_XPOS_COLLIDE(1, true)) {
				changeLorR(false);
				gotoState(1, true);
			} else if (!CHECK_YPOS_COLLIDE(1, true)) {
				gotoState(3, true);
			}
		} else if (CHECK_YPOS_COLLIDE(1, true)) {
			if (!CHECK_XPOS_COLLIDE(-1, true)) {
				changeLorR(true);
				gotoState(1, true);
			} else if (!CHECK_XPOS_COLLIDE(1, true)) {
				changeLorR(false);
				gotoState(1, true);
			} else if (!CHECK_YPOS_COLLIDE(-1, true)) {
				gotoState(2, true);
			}
		}
	}

	private boolean EnemyMoveLimt() {
		return CheckWallCollideLF((Xoffset < 0 ? true : false)) || checkCameraXLimit(Xoffset);
	}

	private void EnemyRun(final Actor sprite, final int offsetX, final int offsetY) {
		if (Xpos + (offsetX << 8) <= sprite.Xpos) {
			changeLorR(false);
			if (State != 1) {
				gotoState(1, true);
			}
		} else if (Xpos - (offsetX << 8) > sprite.Xpos) {
			changeLorR(true);
			if (State != 1) {
				gotoState(1, true);
			}
		} else if (Ypos + ((Game.FalseMove / 2) << 8) <= sprite.Ypos) {
			if (State != 3) {
				gotoState(3, true);
			}
		} else if (Ypos + (-(Game.FalseMove / 2) << 8) > sprite.Ypos) {
			if (State != 2) {
				gotoState(2, true);
			}
		} else if (State != 0) {
			gotoState(0, true);
		}
	}

	private void Enemy_1_ACT() {

		final Actor SP = Game.act[Game.HeroPoint];
		if (!Enemey_ACT()) {
			if (!Enemy_Move()) {
				switch (State) {
				case 4:
				case 5:
				case 1:
				case 2:
				case 3:
					if (!(D_LEFT == 11 || D_RIGHT == 11)) {
						if (!(D_DOWN == 11 || D_UP == 11)) {
							if (checkArrowX(50, Game.HeroPoint)) {
								gotoState(6, true);
							} else if (isPlayerBehit_ACT(150, 21)) {
								if (Common.getGoodLuck(65)) {
									gotoState(24, true);
								} else {
									enemyR_Move();
								}
							} else if (EnemyMoveLimt() && (State == 1 || State == 2 || State == 5)
									|| (CHECK_YPOS_COLLIDE(-1, true) || CHECK_YPOS_COLLIDE(1, true))
											&& (State == 3 || State == 4 || State == 6)) {
								enemyR_Move();
							} else {
								if (checkAnimEnd()) {
									EnemyRun(SP, 150, 21);
								}
							}
						} else {
							if (D_RIGHT == 11) {
								gotoState(3, true);
							} else {
								gotoState(1, true);
							}
						}
					} else {
						gotoState(3, true);
					}
					break;
				case 0:
					if (Game.enemy_AI && checkAnimEnd()) {
						if (isLookFront(SP, 800, 200) || isLookBehind(SP, 800, 200)) {
							{
								if (!checkDriction(SP)) {
									changeLorR(Virtue[0] ? false : true);
								}
								if (checkArrowX(50, Game.HeroPoint)) {
									gotoState(6, true);
								} else if (isPlayerBehit_ACT(150, 21)) {
									if (Common.getGoodLuck(65)) {
										gotoState(24, true);
									} else {
										enemyR_Move();
									}
								} else {
									if (Common.getGoodLuck(40)) {
										if (checkAnimEnd()) {
											EnemyRun(SP, 150, 21);
										}
									} else {
										enemyR_Move();
									}
								}
							}
						}
					}
					break;
				case 20:
					if (checkAnimEnd()) {
						if (Common.getRandom(2) == 0) {
							gotoState(0, true);
							counter2 = 1;
						} else {
							gotoState(6, true);
						}
					}
					break;
				case 31:
					if (checkAnimEnd()) {
						gotoState(20, true);
					}
					break;
				case 24:
					HeroBehit_ACT();
					if (checkAnimEnd()) {
						gotoState(25, true);
					}
					break;
				case 25:
					HeroBehit_ACT();
					if (checkAnimEnd()) {
						gotoState(26, true);
					}
					break;
				case 26:
					HeroBehit_ACT();
					if (checkAnimEnd()) {
						gotoState(20, true);
					}
					break;
				}
			}
		}
	}

}
