/*
 * An actor tied to a UI element, updated by Control and drawn by renderActor. Control calls AI
 * only when the UI is controllable, and AI picks a handler by UI type (9 or 10). Each handler
 * watches the animation and global Game or MessBuy state to switch states, remove its UI or set
 * flags. renderActor may apply a one-time position offset, draws the current frame and then steps
 * the animation with nextFrame. initProperty loads type, flags and position from a short array.
 */
package main;

import king86.Common;

public class ActorUI extends Actor {
	private UI initUI;

	public ActorUI(UI ui) {
		initUI = ui;
	}

	/**
	 * Only runs in main state 23 for a nonzero, opened gate, and shifts the position once by
	 * clearing InitActorXY. Gates 1–2 move right 184 per gate. Higher gates use GateID % 3 as the
	 * column and drop one row of 118, so gate 4 gets +184, +118 and gate 3 gets +0, +118.
	 */
	private void SetActorNewXY() {
		if (Game.MainState == 23 && Game.GateID != 0 && Data.OpenNewGate[Game.GateID]) {
			if (Game.GateID <= 2) {
				if (Game.InitActorXY) {
					Xpos += (Game.GateID * 184);
					Game.InitActorXY = false;
				}
			} else {
				if (Game.InitActorXY) {
					int num = Game.GateID % 3;
					Xpos += (num * 184);
					Ypos += 118;
					Game.InitActorXY = false;
				}
			}
		}
	}

	private void SetRewardXY() {
		if (Game.ShowActor || Game.MainState != 22) {
			if (Game.MainState != 23) {
				if (Game.InitActorXY) {
					Xpos += Game.SelectReward * 103;
					Game.InitActorXY = false;
				}
			}
		}
	}

	private void UI_Actor() {
		switch (Type) {
			case 9 :
				switch (State) {
					case 6 :
						if (Common.waitfor(8000)) {
							UIScreen.RemoveUI("ShopTeach");
						}
						return;
					default :
						// The tutorial actor follows Game.TeachActorState. State 6 is the end
						// state, where it only waits to remove the ShopTeach UI.
						if (State != Game.TeachActorState) {
							gotoState(Game.TeachActorState, true);
						}
						return;
				}
			case 53 :
				switch (State) {
					case 0 :
						// Enters state 11 while the purchase message is in state 3 or 4, and
						// returns to 0 once MessState is back to 0.
						if (MessBuy.MessState == 3 || MessBuy.MessState == 4) {
							gotoState(11, true);
						}
						break;
					case 11 :
						if (MessBuy.MessState == 0) {
							gotoState(0, true);
						}
						break;
				}
				if (checkAnimEnd()) {
					Game.IsShowWord = true;
				}
				break;
			case 56 :
				switch (State) {
					case 0 :
						if (MessBuy.MessState == 3 || Data.isBuyOpenGate || MessBuy.MessState == 4) {
							gotoState(1, true);
						}
						break;
					case 1 :
						if (MessBuy.MessState == 0) {
							gotoState(0, true);
						}
						break;
				}
				if (checkAnimEnd()) {
					Game.IsShowWord = true;
				}
				break;
			case 79 :
				if (checkAnimFrameEnd(2)) {
					Game.UM.setScreenTranslate(0, 3, 8);
				}
				if (checkAnimEnd()) {
					UIScreen.RemoveUI(initUI);
				}
				break;
			case 20 :
				if (Game.MainState == 17) {
					// In main state 17 the state follows the screen's "WeaponPoint" number.
					if (State != UIScreen.getIfNumber("WeaponPoint")) {
						gotoState(UIScreen.getIfNumber("WeaponPoint"), true);
					}
				}
				break;
			case 54 :
				switch (State) {
					case 0 :
						if (checkAnimFrameEnd(4)) {
							Game.UM.setScreenTranslate(0, 3, 8);
						}
						if (checkAnimEnd()) {
							gotoState(1, true);
						}
						break;
				}
				break;
			case 51 :
				resetAnim(false);
				// DrawWin makes sound 11 play only once, although the animation is reset on every
				// tick.
				if (checkAnimEnd() && !Game.DrawWin) {
					Game.UM.PlaySound(11);
					Game.DrawWin = true;
				}
				break;
		}
	}

	private void UI_ActorButton() {
		switch (Type) {
			case 37 :
				if (State == 5) {
					if (checkAnimEnd()) {
						// Clearing the show flag also stops Control from calling AI again, since
						// Control requires Virtue[3].
						Virtue[3] = false;
					}
				}
				break;
			case 46 :
				if (State == 4) {
					if (checkAnimEnd()) {
						UIScreen.RemoveUI(initUI);
					}
				}
				break;
		}

	}

	@Override
	void AI() {
		switch (initUI.getType()) {
			case 9 :
				UI_Actor();
				break;
			case 10 :
				UI_ActorButton();
				break;
		}
	}

	@Override
	void Control() {
		if (initUI.isControl()) {
			// For UI type 9, Level counts down ticks before the actor starts acting or drawing.
			if (initUI.getType() == 9 && Level > 0) {
				Level--;
			} else if (Type != -1 && Virtue[3] && Frame != -1) {
				AI();
			}
		}
	}

	@Override
	void initData() {
		anim = null;
		Other = null;
		Xpos = 0;
		Ypos = 0;
		MoveToX = 0;
		MoveToY = 0;
		Xoffset = 0;
		Yoffset = 0;
		Xoffset_Jump = 0;
		Yoffset_Jump = 0;
		counter1 = 0;
		savetime = 0;
		for (int i = 0; i < 4; i++) {
			Virtue[i] = false;
			GreenBox[i] = 0;
			RedBox[i] = 0;
		}
		Frame = 0;
		ByDelay = 0;
		State = -1;
		StateCode = 0;
		Type = 0;
		Mode = 0;
		m_bAnim = false;
		m_bAnimEndFlaG = false;
		InvincibleTime = 0;
		ScriptPiont = -1;
		isMapCollide = true;
		isMapDeskCollide = true;
		isCameryControl = false;
		finalSnailX = 0;
		counter1 = 0;
		counter2 = 0;
		StateAI = 0;
		FightingTimer = 0;

	}

	/**
	 * Layout of init: type, state, flag bits (horizontal flip, vertical flip, control, show),
	 * level, index id, two specials, x, y, mode, layer. A negative type leaves the actor
	 * unchanged.
	 */
	void initProperty(short[] init, int Id) {
		InitmyID = Id;
		myID = InitmyID;
		InitType = init[0];
		if (InitType >= 0) {
			Type = InitType;
			anim = Game.anim[Type];
			State = init[1];
			Virtue[0] = ((init[2] & ActorSetting.ActorHorizontal) != 0);
			Virtue[1] = ((init[2] & ActorSetting.ActorVertical) != 0);
			Virtue[2] = ((init[2] & ActorSetting.ActorControl) != 0);
			Virtue[3] = ((init[2] & ActorSetting.ActorShow) != 0);
			Level = init[3];
			IndexID = init[4];
			Special[0] = init[5];
			Special[1] = init[6];
			Xpos = init[7];
			Ypos = init[8];
			Mode = init[9];
			Layer = init[10];
			ScriptPiont = -1;
			gotoState(State, true);
			if (Mode == 0) {
				resetAnim(false);
			}
		}
	}

	/**
	 * ByDelay counts ticks on the current frame against the anim delay, which is shortened by the
	 * hit delay unless in hit-stop. With delay 3, the frame advances on the third call. At the end
	 * of the sequence, m_bAnim holds the last frame and otherwise it loops to 0, setting the end
	 * flag either way. Returns -1 if Frame is -1 or ByDelay is negative.
	 */
	int nextFrame() {
		int nFrame = -1;
		if (Frame != -1) {
			if (ByDelay >= 0) {
				ByDelay += 1;
				// 播放被击打震动效果
				if (isHitDelay > 0) {
					isHitDelay -= 1;
				}
				int delay = anim.getAnimDelay(State, StateCode);
				if (!isHitStopFrame) {
					delay = delay - anim.getAnimHitDelay(State, StateCode);
				}
				if (ByDelay < delay) {
					nFrame = Frame;
				} else {
					StateCode += 1;
					if (StateCode >= anim.inspectInfo[State]) {
						if (m_bAnim) {
							StateCode--;
						} else {
							StateCode = 0;
						}
						m_bAnimEndFlaG = true;
					}
					Frame = anim.getAnimFrame(State, StateCode);
					ByDelay = 0;
					isHitStopFrame = false;
					isHitDelay = 0;
					nFrame = Frame;
				}

			}
		}
		return nFrame;
	}

	void renderActor() {
		if (initUI.getType() == 9 && Level > 0) {
			Level--;
		} else {
			// In main state 22 the actor draws only when ShowActor is set, offset once by 103 per
			// selected reward.
			if (Game.ShowActor || Game.MainState != 22) {
				if (Game.ShowActor && Game.MainState == 22) {
					if (Game.InitActorXY) {
						Xpos += Game.SelectReward * 103;
						Game.InitActorXY = false;
					}
				}
				SetActorNewXY();
				anim.renderSprite(Xpos, Ypos, Virtue[0], Virtue[1], Frame);
				// Advancing after drawing shows the frame just drawn for this tick.
				nextFrame();
			}
		}
	}
}
