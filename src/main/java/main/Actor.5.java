package main;

import com.zenvevel.game.ttbj.Demo;

import king86.Common;

public class Actor {

	int IndexID;
	int Type;
	int Xpos;
	int Ypos;
	int Zpos;
	int Xoffset;
	int Yoffset;
	int Zoffset;

	int State;
	int StateCode;
	int StateAI;
	int Layer;

	int HP;
	int Level;

	boolean isLockCamery = false;
	int counter1;
	int counter2;

	int myID;

	ActorOther Other;
	int[] Special;
	boolean[] Virtue;

	Anim anim;

	int AI_runlong;
	int AI_runMaxlong;

	int InvincibleTime;
	boolean isMapCollide = true;
	boolean isCameryControl = true;
	int Zoffset_Jump;
	byte jumpDown;
	boolean isKeyOpenDoor;

	int TempActorXpos;

	private void HitNumber() {
		switch (State) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			if (checkAnimEnd())
				Virtue[3] = false;
			break;
		default:
			if (checkAnimEnd())
				Virtue[3] = false;
			break;
		}
	}

	private void JiGuan_IQ0() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				if (checkArrowValidate()) {
					if (anim.isCollideStop(State)) {
						GreenBoxCollideStop();
					}

					if (EnemyBeHit_ACT())
						return;
				}

				switch (State) {
				case 0:
					HeroBehit_ACT();
					break;
				}
			}
		}
	}

	private void JiGuan_IQ100() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				if (checkArrowValidate()) {
					if (anim.isCollideStop(State)) {
						GreenBoxCollideStop();
					}
				}
				switch (State) {
				case 0: {
					HeroBehit_ACT();

					if (CheckWallCollideUD(Yoffset < 0) || CHECK_YPOS_COLLIDE(-1, false)) {
						gotoState(1, true);
					}
				}
					break;
				case 1: {
					HeroBehit_ACT();

					if (CheckWallCollideUD(Yoffset < 0) || CHECK_YPOS_COLLIDE(1, false)) {
						gotoState(0, true);
					}
				}
					break;
				case 2: {
					HeroBehit_ACT();

					// Turn around once it has travelled too far from its start or hits something.
					if (TempActorXpos - Xpos > 45568 || CHECK_XPOS_COLLIDE(-1, false)) {
						gotoState(3, true);
					}
				}
					break;
				case 3: {
					HeroBehit_ACT();

					if (Xpos - TempActorXpos > 45568 || CHECK_XPOS_COLLIDE(1, false)) {
						gotoState(2, true);
					}
				}
					break;
				}
			}
		}
	}

	private void JiGuan_Suicide() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				if (checkArrowValidate()) {
					if (anim.isCollideStop(State)) {
						GreenBoxCollideStop();
					}

					if (EnemyBeHit_ACT())
						return;
				}

				switch (State) {
				case 0: {
					if (Game.act[Game.HeroPoint].checkGreenBoxOrGreenBox(this, 0))
						gotoState(1, true);
				}
					break;
				case 1: {
					if (checkAnimEnd())
						gotoState(5, true);
				}
					break;
				case 2: {
					HeroBehit_ACT();

					if (checkAnimEnd())
						gotoState(3, true);
				}
					break;
				case 3: {
					if (checkAnimEnd())
						Virtue[3] = false;
				}
					break;
				}
			}
		}
	}

	private void JiGuan_isDie() {
		Actor act_player = Game.act[Game.HeroPoint];

		if (!Game.ScriptAction) {
			if (checkArrowValidate()) {
				switch (State) {
				case 0: {
					if (!EnemyBeHit_ACT()) {
						checkAnimEnd();
					}
				}
					break;
				case 1: {
					HeroBehit_ACT();

					if (checkAnimEnd()) {
						Game.UM.PlaySound(8);
						DieOther();
					}
				}
					break;
				case 2: {
					if (checkAnimEnd())
						DieOther();
				}
					break;
				case 3: {
					if (checkAnimEnd())
						gotoState(0, true);
				}
					break;
				}
			}
		}
	}

	private void JumpDown1() {
		if (!(jumpDown > 0)) {
			if (isStandMap()) {
				gotoState(15, true);
			}
		}

	}

	private void Landing() {
		if ((CheckWallCollideLF(Xoffset < 0) || CheckWallCollideUD(Yoffset < 0)) && State != 0) {
			Zpos = 0;
			gotoState(0, true);
		} else if (checkAnimEnd())
			gotoState(15, true);
	}

	private void Lay() {
		if (checkAnimEnd()) {
			if (HP > 0)
				gotoState(15, true);
			else {
				int[] myData = {21, 22, 23};
				int ra = Common.getRandom(myData.length);
				gotoState(myData[ra], true);
			}
		}
	}

	private void LayBehit() {
		if (checkAnimEnd())
			gotoState(14, true);
	}

	private void LayBestBehit() {
		if (checkAnimEnd())
			gotoState(14, true);
	}

	private void LockCamery() {
		switch (StateAI) {
		case 0: {
			final int X = Level;
			if (checkArrowX(16, Game.HeroPoint) && checkArrowY(X, Game.HeroPoint)) {
				GameScreen.setCameraBound(Special[0], Special[1]);

				// Wake up the actors that belong to this camera lock.
				for (int i = myID + 1; i <= myID + IndexID; i++) {
					if (Game.act[i] != null) {
						Game.act[i].Virtue[3] = true;
						Game.act[i].isLockCamery = true;
					}
				}
				StateAI = 1;
			}
		}
			break;
		case 1:
			for (int i = myID + 1; i <= myID + IndexID; i++) {
				if (Game.act[i] != null) {
					if (Game.act[i].Virtue[3]) {
						if (Game.act[i].HP > 0)
							return;
					}
				}
			}

			GameScreen.ResetCameraBound();
			StateAI = 0;
			Virtue[3] = false;
			break;
		}
	}

	private void Money() {
		Actor act_player = Game.act[Game.HeroPoint];
		if (State < 4 && checkGreenBoxOrBlueBox(act_player, 0)) {
			// The coin's state selects its value: 1, 10, 100 or 1000 per unit.
			final int Number = Common.pow(10, State);
			if (Number > 0) {
				act_player.Other.setADDMoney(act_player, counter1 * Number);
				Data.AddMoney(counter1 * Number);
			}
			counter1 = 0;
			gotoState(4, true);
		} else {
			switch (State) {
			case 0:
			case 1:
			case 2:
			case 3:
				Xpos += Xoffset;
				Ypos += Yoffset;
				Zpos += Zoffset << 8;
				Zoffset += Zoffset_Jump;
				if (Zpos <= -30720)
					Zoffset_Jump = 2;

				if (getZpos() >= 0) {
					Yoffset = 0;
					Xoffset = 0;
					Zoffset = 0;
					Zoffset_Jump = 0;
				}
				break;
			case 4:
				if (checkAnimEnd())
					Virtue[3] = false;
				break;
			}
		}
	}

	private void MoreTask() {
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			final int X = Level;
			final int Y = IndexID;
			if (checkArrowX(X, Game.HeroPoint) && checkArrowY(Y, Game.HeroPoint)) {
				Virtue[3] = false;
				for (int i = 0; i < Special.length; i++) {
					if (Game.act[Special[i]] != null) {
						Game.act[Special[i]].Virtue[3] = true;
						Game.act[Special[i]].Xpos = Xpos;
						Game.act[Special[i]].Ypos = Ypos;
					}
				}

			}
		}
	}

	private void MyselfFlash() {
		if (Data.getHeroMPing(Game.HeroPoint) <= 0) {
			Type = -1;

			Virtue[3] = false;
		}
	}

	private void NPC() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				if (Level == 0)
					return;

				Actor act_player = Game.act[Game.HeroPoint];
				switch (Type) {
				case 47: {
					if (checkBlueBoxOrBlueBox(act_player, 0)) {
						if (Game.gate != 114) {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -183, Layer);
								Game.act[Data.NPCSignID].counter1 = 1;
								counter1 = 1;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
						} else {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -183, Layer);
								Game.act[Data.NPCSignID].counter1 = 1;
								counter1 = 1;

								Data.ShopNPC(counter1);
							}
						}
					} else {
						if (Data.NPCSignID >= 0)
							DeleteNpcSignData(Game.act[Data.NPCSignID], 1);
					}
				}
					break;
				case 49: {
					if (checkBlueBoxOrBlueBox(act_player, 0)) {
						if (Game.gate != 114) {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -183, Layer);
								Game.act[Data.NPCSignID].counter1 = 2;
								counter1 = 2;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
						} else {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -183, Layer);
								Game.act[Data.NPCSignID].counter1 = 2;
								counter1 = 2;

								Data.ShopNPC(counter1);
							}
						}
					} else {
						if (Data.NPCSignID >= 0)
							DeleteNpcSignData(Game.act[Data.NPCSignID], 2);
					}
				}
					break;
				case 50: {
					if (checkBlueBoxOrBlueBox(act_player, 0)) {
						if (Game.gate != 114) {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
								Game.act[Data.NPCSignID].counter1 = 3;
								counter1 = 3;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
						} else {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
								Game.act[Data.NPCSignID].counter1 = 3;
								counter1 = 3;

								Data.ShopNPC(counter1);
							}
						}
					} else {
						if (Data.NPCSignID >= 0)
							DeleteNpcSignData(Game.act[Data.NPCSignID], 3);
					}
				}
					break;
				}
			}
		}
	}

	private void NextGate(Actor act_player) {
		if (Game.gate == Data.SettingWordlGate) {
			Data.selectMapDoor = Level;
		}

		Data.HeroState = act_player.State;
		Data.HeroType = act_player.Type;
		Data.HeroMapCollide = act_player.isMapCollide;

		// A door without a target leads back to the saved map position.
		if (Special[0] == 0 && IndexID == 0) {
			Data.SaveHeroX = Data.MapX;
			Data.SaveHeroY = Data.MapY;
			Data.HeroState = Data.MapState;
			Special[0] = Data.MapGate;
		}
		counter1 = 0;
		counter2 = 0;
		Game.sc.setGoMap(Special[0], IndexID);
	}

	private void ReStand() {
		if (checkAnimEnd())
			gotoState(0, true);
	}

	private void Res() {
		Actor act_player = Game.act[Game.HeroPoint];

		if (checkGreenBoxOrBlueBox(act_player, 0)) {
			if (State == 0) {
				act_player.Other.setADDRES(act_player, 104);
				Data.setHEROBAG_ADD(104, 1);
			} else if (State == 1) {
				act_player.Other.setADDRES(act_player, 115);
				Data.setHEROBAG_ADD(115, 1);
			}

			Virtue[3] = false;
		} else {
			switch (State) {
			case 0:
			case 1:
				Zpos += Zoffset << 8;
				Zoffset += Zoffset_Jump;
				if (Zpos <= -30720)
					Zoffset_Jump = 2;

				if (getZpos() >= 0) {
					Xoffset = 0;
					Zoffset = 0;
					Zoffset_Jump = 0;
				}
				break;
			}
		}
	}

	private void RoadTagAI() {
	}

	private void SaveGame() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				Actor act_player = Game.act[Game.HeroPoint];

				switch (StateAI) {
				case 0:
			    if(checkGreenBoxOrGreenBox(act_player, 0)){
			      act_player.InvincibleTime=2;
			      if(act_player.getZpos()>=0){
			        if(counter1==0&&!Game.UM.KeyAction) {
			          Other.setNpcIconType(-1);
			          Game.UM.setKeyHelpNumber(5,myID);
			          counter1=1;
			        }
			        if(counter1==1&&Game.keyFire(true)){
			        Demo.game.gotoRecord(false);
			        Game.resetKey(0);
			        }
			      }
			    }else{
			      Other.setNpcIconType(11);
			      StateAI=1;
			      Game.UM.setKeyHelpNumber(-1,myID);
			      counter1=0;
			    	}
				break;
				case 1:
					if (checkGreenBoxOrGreenBox(act_player, 0)) {
						StateAI = 0;
					}
					break;
				}
			}
		}

	}

	private void Script() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				final int X = Level;
				final int Y = IndexID;
				if (checkArrowX(X, Game.HeroPoint) && checkArrowY(Y, Game.HeroPoint)) {
					Virtue[3] = false;
					if (Special[1] >= 0)
						Data.setS_DataID(Game.gate, Special[1]);
					Game.sc.setGoMap(Special[0], 0);
				}
			}
		}
	}

	private void SkyBestBehit() {
		Actor act_player = Game.act[Game.HeroPoint];
		if (act_player.State != 28 && act_player.State != 29
				&& act_player.State != 30) {
			Zoffset = 20;
			Zoffset_Jump = 5;
			gotoState(10, true);
		}
	}

	private void SpecallDoor() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				Actor act_player = Game.act[Game.HeroPoint];
				if (checkBlueBoxOrBlueBox(act_player, 0)) {
					UIScreen.RemoveAllUI();
					UIScreen.InitUI("GameDoorMenu");
					Game.gotoMainState(23);
					Game.InitActorXY = true;
				}
			}
		}
	}

	private boolean checkCameraXLimit(int dx) {
		boolean Collide = false;
		if (isLockCamery) {
			int x = Xpos >> 8;
			x += dx < 0 ? getGreenBox(false)[0] : getGreenBox(false)[2];
			if (x >= Game.MaxCameraX + 800 && dx > 0) {
				Xpos = Game.MaxCameraX + 800 - getGreenBox(false)[2] << 8;
				Collide = true;
			} else if (x <= Game.MinCameraX && dx < 0) {
				Xpos = Game.MinCameraX - getGreenBox(false)[0] << 8;
				Collide = true;
			}
		}
		return Collide;
	}

	private boolean checkDriction(Actor act) {
		if (Xpos - act.Xpos < 0) {
			return !Virtue[0];
		} else
			return Virtue[0];
	}

	private void enemyR_Move() {
		switch (Common.getRandom(7)) {
		case 0:
			changeLorR(true);
			gotoState(1, true);
			break;
		case 1:
			changeLorR(false);
			gotoState(1, true);
			break;
		case 2:
			gotoState(2, true);
			break;
		case 3:
			gotoState(3, true);
			break;
		case 4:
			gotoState(6, true);
			break;
		case 5:
			gotoState(4, true);
			break;
		case 6:
			gotoState(5, true);
			break;
		}
		setRUN();
	}

	private int getAnimAttackData() {
		return anim.getAnimAttackData(State, StateCode);
	}

	private boolean getRunIsEnd() {
		boolean isEnd = false;
		AI_runlong++;
		if (AI_runlong >= AI_runMaxlong || !Game.enemy_AI) {
			AI_runlong = 0;
			isEnd = true;
		}
		return isEnd;
	}

	private boolean isBulletHit() {
		boolean isCollide = false;
		for (int i = Game.sc.NewActorBeganID; i <= Game.sc.NewActorEndID; i++) {
			if (Game.act[i].Virtue[3]) {
				if (Game.act[i].isHeros && isHit(Game.act[i])) {
					if (Game.act[i].ByDelay == 0) {
						isCollide = true;
						break;
					}
				}
			}
		}
		return isCollide;
	}

	private boolean isLookBehind(Actor act, int arrowX, int arrowY) {
		return !checkDriction(act) && checkArrowX(arrowX, Game.HeroPoint) && checkArrowY(arrowY * 3, Game.HeroPoint);
	}

	private boolean isLookFront(Actor act, int arrowX, int arrowY) {
		return checkDriction(act) && checkArrowX(arrowX, Game.HeroPoint) && checkArrowY(arrowY * 3, Game.HeroPoint);
	}

	private boolean isPlayerBehit_ACT(int arrowX, int arrowY) {
		final Actor act_player = Game.act[Game.HeroPoint];
		return checkArrowX(arrowX, Game.HeroPoint) && checkArrowY(arrowY, Game.HeroPoint) && checkDriction(act_player)
				&& !act_player.anim.isInvincible(act_player.State) && Data.getHeroHPing(act_player.Level) > 0;
	}

	private void magicdoor() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0 && !Game.Buy.MessShoping) {
				if (!Game.PlaySuperSkill1 && !Game.PlaySuperSkill2) {
					Actor act_player = Game.act[Game.HeroPoint];
					switch (State) {
					case 0:
						if (Data.IsBossGate(Game.gate)) {
							if (Data.IsGetTaskItem[Data.OpenGateAI0(Game.gate) - 1])
								gotoState(1, true);
						} else {
							if (Data.EnemyAllDie && !Data.IsBossGate(Game.gate))
								gotoState(1, true);
						}
						break;
					case 1:
						if (counter2 == 0) {
							if (Xpos > act_player.Xpos) {
								int NEW = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
								Game.act[NEW].Xpos = 204800;
								Game.act[NEW].Ypos = 150 << 8;
								Game.act[NEW].isMapCollide = false;
								Game.act[NEW].isCameryControl = false;
							}
							if (Xpos < act_player.Xpos) {
								int NEW = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
								Game.act[NEW].Xpos = 1280;
								Game.act[NEW].Ypos = 150 << 8;
								Game.act[NEW].isMapCollide = false;
								Game.act[NEW].isCameryControl = false;
							}
							counter2 = 1;
						}
						if (checkBlueBoxOrBlueBox(act_player, 0)) {
							if (Data.isBuyOpenGate)
								Data.OpenNewGate[Data.OpenGateAI1(Game.gate)] = true;
							if (Game.gate == 103 && !Data.isBuyOpenGate && counter1 == 0) {
								Game.Buy.setMessageBuy(1);
								Game.CloseAllKey = true;
								counter1 = 1;
							} else {
								if (!isKeyOpenDoor)
									NextGate(act_player);
							}
						}
						break;
					}
				}
			}
		}
	}

}
