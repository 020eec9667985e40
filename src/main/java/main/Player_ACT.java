/*
 * Runs the player actor each frame as a state machine keyed on the inherited State number, with
 * AI() choosing a handler by actor Type: Type 41 uses a four-direction stand/run scheme, Types 0,
 * 35 and 36 share Hero_1 after setting Data.WeaponPoint, and Type 2 uses Hero_2. Handlers mostly
 * move on when checkAnimEnd() or isStandMap() report completion, calling gotoState() or
 * resetAction() to return to standing. Input comes from Game key queries and AndroidTouch, while
 * HP, weapon and skill data live in the shared Data class. Hit reactions, death and revival are
 * shared through Hero(), and the static isResrelive flag links the death states to the
 * revive-purchase prompt.
 */
package main;

import king86.Common;
import king86.Map;

public class Player_ACT extends Actor {

	/**
	 * Millisecond timestamps used only by doublekey(); because both start at zero, the first call
	 * never reports a double press.
	 */
	long m_lOld_Time = 0;
	long m_lNew_Time = 0;
	
	/**
	 * Buffered attack input: it is set when an attack is requested during an animation and
	 * consumed when that animation ends, so a press early in one swing chains into the next.
	 */
	boolean NextAtt = false;
	/**
	 * Static, so every Player_ACT shares one value; initProperty sets it true, and HeroLay and
	 * HeroLayDie toggle it to order the revive prompt.
	 */
	static boolean isResrelive;
	
	/**
	 * Capability switches that Hero_1 and Hero_2 rewrite on each handled frame; the dodge and
	 * skill switches are true only while Game.UM.isScreenColor() is false.
	 */
	boolean isSkyAttack,isSkyDownAttack,isSkills_1,isSkills_2,isSkills_3,isMiss, isHitFly, isUpWall,
	 isJumpWall,isOneJump,isTowJump;
	
	private void BestBehitFly(){
		// Ends the knockback when the camera reaches its X limit or a wall is hit on the side of
		// travel (a negative Xoffset checks the left side), dropping into the falling state 10.
		if(checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)){
			gotoState(10, true);
			Game.UM.setScreenAction(6, 0x08);
		}
	}
	
	private void Fighting_2(){
		if(checkAnimEnd()){
			resetAction();
		}
	}

	/**
	 * Handles the states common to both hero types; returns false while a script runs or when the
	 * state is not listed.
	 */
	private boolean Hero(){
		boolean result = true;
		if(Game.ScriptAction){
			result = false;
		}else{
			if(Data.HeroShowTime > 0){
				Data.HeroShowTime--;
			}
			switch (State) {
			case 0:
				HeroStand();
				break;
			case 1:
			case 2:
			case 3:
				break;
			case 4:
			case 5:
				// While moving vertically, a wall in the direction of travel (a negative Yoffset
				// checks upward) or the camera Y limit changes the hero into a type-1 actor of the
				// same Type.
				if((CheckWallCollideUD(Yoffset < 0) || checkCameryYinLimit() ) && State != 1){
					changeLorR(Virtue[0]);
					ChangeToActor(Type, 1);
				}
				break;
			case 7:
				HeroBehit();
				break;
			case 8:
				HeroBehitFlyUp();
				break;
			case 9:
				HeroFlyUpBehit();
				break;
			case 10:
				HeroBehitFlyDown();
				break;
			case 11:
				HeroFlyDownBehit();
				break;
			case 12:
				HeroSkyBestBehit();
				break;
			case 13:
				HeroLanding();
				break;
			case 14:
				HeroLay();
				break;
			case 15:
				HeroGoToStand();
				break;
			case 16:
				HeroLayBestBehit();
				break;
			case 17:
				BestBehitFly();
				break;
			case 20:
				HeroRest();
				break;
			case 21:
				HeroDie();
				break;
			case 22:
				HeroLayDie();
				break;
			default:
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Advances one combo step and returns true on the frame the animation ends. The swing chains
	 * to upstate only if an attack was buffered and isHitContinueAttack is set; otherwise it goes
	 * to endState, or to standing when endState is -1. Both flags are then cleared, so each press
	 * chains at most one step.
	 */
	private boolean HeroAttack(int upstate, boolean onlymovelr, int endState){
		boolean isEndAttack = true;
		if(AndroidTouch.AttackArc){
			NextAtt = true;
		}
		if(checkAnimEnd()){
			if(NextAtt && isHitContinueAttack){
				// Each chained step reports whether the level's max attack exceeds its base
				// attack, and wears down the current weapon's durability.
				Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));
				Data.SubWeaponDurable(Data.WeaponPoint);
				gotoState(upstate, true);
			}else{
				if(endState == -1){
					resetAction();
				}else{
					gotoState(endState, true);
				}	
			}
			NextAtt = false;
			isHitContinueAttack = false;
		}else{
			isEndAttack = false;
		}
		return isEndAttack;
	}
	
	private void HeroAttackEnd(){
		// A skill key pressed in the finishing state takes priority; the frame-6 sound and the
		// return to standing run only when no skill fired.
		if(!HeroFireSkills()){
			if(checkAnimFrameEnd(6)){
				Game.UM.PlaySound(8);
			}
			if(checkAnimEnd()){
				resetAction();
			}
		}	
	}
	
	private void HeroAttack_14(){
		if(checkAnimEnd()){
			gotoState(38, true);
		}
	}
	
	private void HeroAttack_15(){
		if(isStandMap()){
			gotoState(39, true);
		}
	}
	
	private void HeroAttack_16(){
		if(checkAnimEnd()){
			resetAction();
		}
	}
	
	private void HeroBehit(){
		// Death is decided on the frame the hurt animation finishes: positive HP stands up,
		// otherwise state 21 starts.
		int HP = Data.getHeroHPing(Level);
		if(checkAnimEnd()){
			if(HP > 0){
				resetAction();
			}else if (State != 21){
				Game.IsHeroDie = true;
				gotoState(21, true);
			}
		}
	}
	
	private void HeroBehitFlyDown(){
		if(isStandMap()){
			gotoState(14, true);
		}
	}
	
	private void HeroBehitFlyUp(){
		if(checkAnimEnd()){
			gotoState(10, true);
		}
	}
	
	private void HeroDie(){
		if(checkAnimEnd()){
			gotoState(22, true);
		}
	}
	
	private boolean HeroFireMiss(){
		boolean isCreat = true;
		// A dodge needs isMiss plus the direction key opposite the facing: right when Virtue[0] is
		// set, left otherwise.
		if(isMiss && ((!Virtue[0] && Game.keyLeft(true)) || 
				(Virtue[0] && Game.keyRight(true)))){
			gotoState(29, true);
		}else{
			isCreat = false;
		}
		return isCreat;
	}
	
	private boolean HeroFireSkills(){
		boolean isCreat = true;
		if(isSkills_1 && (Game.key_7(true))){
			gotoState(32, true);
		}else if(isSkills_2 && (Game.key_9(true ))){
			// Skill 2 stores the hero's position in Data before entering state 34.
			Data.HeroXTemp = Xpos;
			Data.HeroYTemp = Ypos;
			Data.HeroZTemp = Zpos;
			gotoState(34, true);
		}else{
			isCreat = false;
		}
		return isCreat;
	}
	
	private void HeroFlyDownBehit(){
		if(checkAnimEnd()){
			gotoState(10, true);
		}
	}
	
	private void HeroFlyUpBehit(){
		if(checkAnimEnd()){
			gotoState(8, true);
		}
	}
	
	private void HeroGoToStand(){
		if(checkAnimEnd()){
			resetAction();
		}
	}
	
	private void HeroHitFly0(){
		if(Game.keyFire(false)){
			NextAtt = true;
		}	
		if(checkAnimEnd()){
			gotoState(33, true);
		}
	}
	
	private void HeroHitFly1(){
		if(Game.keyFire(false)){
			NextAtt = true;
		}
		if(checkAnimEnd()){
			gotoState(36, true);
		}
	}
	
	private void HeroJumpEnd(){
		// After landing, a hero allowed a single jump can leap again from here; if no jump starts,
		// a direction key turns and runs, and otherwise the animation finishes into standing.
		if(!isOneJump || !JumpConst(18)){
			if(Game.keyLeft(false)){
				changeLorR(true);
				gotoState(1, true);
			}else if(Game.keyRight(false)){
				changeLorR(false);
				gotoState(1, true);
			}else{
				if(checkAnimEnd()){
					resetAction();
				}
			}
		}
	}
	
	private void HeroLanding(){
		if(isStandMap()){
			gotoState(14, true);
		}
	}
	
	private void HeroLay(){
		if(checkAnimEnd()){
			// At the end of lying down, positive HP stands up through state 15; otherwise dying
			// starts with isResrelive set, so HeroLayDie first shows the purchase offer.
			if(Data.getHeroHPing(Level) > 0){
				gotoState(15, true);
			}else{
				Game.IsHeroDie = true;
				isResrelive = true;
				gotoState(21, true);
				Game.UM.PlaySound(4);
			}
		}
	}
	
	private void HeroLayBehit(){
		if(checkAnimEnd()){
			gotoState(14, true);
		}
	}
	
	private void HeroLayBestBehit(){
		if(checkAnimEnd()){
			gotoState(14, true);
		}
	}
	
	private void HeroLayDie(){
		if(checkAnimEnd()){
			// Runs at each end of the lying-death animation. With isResrelive set it opens buy
			// message 0, blocks keys as the shop message dictates and clears the flag; at the next
			// end it sets the flag again and either revives through state 15 when HP is above zero
			// or ends the game.
			if(isResrelive){
				Game.Buy.setMessageBuy(0);
				Game.CloseAllKey = Game.Buy.MessShoping;
				isResrelive = false;
			}else{
				isResrelive = true;
				if(Data.getHeroHPing(Level) > 0){
					gotoState(15, true);
					Game.UM.PlaySound(2);
				}else{
					Game.gameOver();
				}
			}
		}
	}
	
	private void HeroMiss1(){
		if(Game.keyFire(false)){
			NextAtt = true;
		}
		if(checkAnimEnd()){
			gotoState(30, true);			
		}
	}
	
	private void HeroMiss2(){
		if(Game.keyFire(false)){
			NextAtt = true;
		}
		if(checkAnimEnd()){
			gotoState(31, true);			
		}
	}
	
	private void HeroMiss3(){
		if(Game.keyFire(false)){
			NextAtt = true;
		}
		if(checkAnimEnd()){
			// The third dodge step chains into state 32 only if an attack was buffered and
			// isHitFly allows it; NextAtt is cleared either way.
			if(NextAtt && isHitFly){
				gotoState(32, true);
			}else{
				resetAction();
			}
			NextAtt = false;
		}
	}
	
	private void HeroReadyJump(){
		
	}
	
	private void HeroRest(){
		// Resets the idle timer each frame so rest does not retrigger, while HeroStand still lets
		// input interrupt the rest animation.
		waitfor(0);
		if(checkAnimEnd()){
			resetAction();
		}else{
			HeroStand();
		}
		
	}
	
	private void HeroRun(){
		// With helper magic slot 2 above level 1, run speed is recomputed from the state's move
		// table in 8-bit fixed point, mirrored for facing and scaled by 140 percent: a table value
		// of 5 gives 5<<8 = 1280, then 1280*140/100 = 1792.
		if(Data.getHeroHelpMagicLv(Data.HeroSelect, 2) > 1){
			Xoffset = anim.moveInfo[(State * 4 + 0)] << 8;
			Xoffset = (Virtue[0] ? (0 - Xoffset) : Xoffset);
			Xoffset = Xoffset*140/100;
		}
		if(Game.keyFire(true)){
			gotoState(26, true);
			NextAtt = false;
		}
	}
	
	private void HeroSkyAttack(){
		
	}
	
	private void HeroSkyBestBehit(){
		if(isStandMap()){
			gotoState(13, true);
			Game.UM.setScreenAction(6, 0x08);
		}
	}
	
	private void HeroStand(){
		// Three seconds idle leads to the rest state 20; otherwise the touch directions are tested
		// in array order and the first match wins.
		if(waitfor(3000)){
			gotoState(20, true);
		}else{
			CHECK_YPOS_COLLIDE(1, true);
			if(AndroidTouch.Direction[0]){
				gotoState(2, true);
			}else if(AndroidTouch.Direction[1]){
				gotoState(3, true);
			}else if(AndroidTouch.Direction[2]){
				// Facing is set on the actor at Game.HeroPoint, which need not be this one.
				Game.act[Game.HeroPoint].changeLorR(true);
				gotoState(1, true);
			}else if(AndroidTouch.Direction[3]){
				Game.act[Game.HeroPoint].changeLorR(false);
				gotoState(1, true);
			}else if(AndroidTouch.Direction[4]){
				Game.act[Game.HeroPoint].changeLorR(true);
				gotoState(4, true);
			}else if(AndroidTouch.Direction[5]){
				Game.act[Game.HeroPoint].changeLorR(false);
				gotoState(4, true);
			}else if(AndroidTouch.Direction[6]){
				Game.act[Game.HeroPoint].changeLorR(false);
				gotoState(5, true);
			}else if(AndroidTouch.Direction[7]){
				Game.act[Game.HeroPoint].changeLorR(true);
				gotoState(5, true);
			}
			// Tested after the direction checks, so an attack press overrides any move chosen
			// above in the same frame.
			if(Game.keyFire(false)){
				gotoState(26, true);
				NextAtt = false;
			}
		}
	}
	
	private void HeroUpWall(){
		if(checkAnimEnd()){
			resetAction();
		}
	}
	
	private void Hero_1(){
		isSkyDownAttack = true;
		isHitFly = false;
		isMiss = !Game.UM.isScreenColor();
		isSkills_1 = !Game.UM.isScreenColor();
		isSkills_2 = !Game.UM.isScreenColor();
		isSkills_3 = !Game.UM.isScreenColor();
		isSkyAttack = true;
		// In super mode, helper magic slot 10 at exactly level 1 costs one PP on every frame.
		if(Data.HeroSuper){
			if(Data.getHeroHelpMagicLv(Data.HeroSelect, 10) == 1){
				Data.SubPP(Level, 1);
			}
		}
		
		switch(State){
			case 24:
				if(checkAnimEnd()){
					gotoState(25, true);
				}
				break;
			case 25:
				if(checkAnimEnd()){
					gotoState(33, true);
				}
				break;

			case 26:
				if(checkAnimFrameEnd(2)){
					Game.UM.PlaySound(17);
				}
				HeroAttack(27, false, -1);
				break;
			case 27:
				if(checkAnimFrameEnd(2)){
					Game.UM.PlaySound(16);
				}
				HeroAttack(28, false, -1);
				break;
			case 28:	
				if(checkAnimFrameEnd(3)){
					Game.UM.PlaySound(15);
				}
				HeroAttack(29, false, -1);
				break;
			case 29:	
				HeroAttack(30, false, -1);
				if(checkAnimFrameEnd(9)){
					Game.UM.PlaySound(21);
				}else if(checkAnimFrameEnd(7)){
					Game.UM.PlaySound(21);
				}else if(checkAnimFrameEnd(5)){
					Game.UM.PlaySound(21);
				}else if(checkAnimFrameEnd(3)){
					Game.UM.PlaySound(21);
				}
				break;
			case 30:
				HeroAttackEnd();
				break;
			case 33:
			case 35:
				break;
			case 32:
				if(checkAnimFrameEnd(2)){
					Game.UM.PlaySound(12);
				}
				if(checkAnimEnd()){
					
					// Summons four attack actors on an ellipse around screen point (CameraX+400,
					// 400): angles 45, 135, 225 and 315, horizontal radius 260 and vertical radius
					// 65, both derived from 130. A slot that returns -1 is left unplaced.
					for (int i=0; i<4; i++) {
						Data.LightID[i] = NewMyselfAttackActor(2, 0, false, 0, 0, 100);
						Data.radii[i]   = 130;
						Data.angle[i]   = i*90 + 45;
						if(Data.LightID[i] != -1){
							Game.act[Data.LightID[i]].Xpos = ((Game.CameraX + 400)<<8) + (Common.getSin_5_Line(Data.angle[0]+i*90, Data.radii[i]*2)<<8);
							Game.act[Data.LightID[i]].Ypos = (400<<8) +  (Common.getCos_5_Line(Data.angle[0]+180+i*90, Data.radii[i]/2)<<8);
							Game.act[Data.LightID[i]].IndexID = i;
							Game.act[Data.LightID[i]].isMapCollide = false;
						}
					}
					// The screen darkens and the hero is hidden until state 36 clears the effect.
					Map.isBlackScreen = true;
					Virtue[3] = false;
					
				}
				break;
			case 36:
				Map.isBlackScreen = false;
				Game.PlaySuperSkill2 = false;
				Game.PlaySuperSkill1 = false;
				if(checkAnimEnd()){
					resetAction();
				}
				break;
			case 56:
				StadyJingMai();
				break;
			case 44:
				HeroAttack(45, true, -1);
				break;
			case 46:
				
				HeroAttack(47, true, -1);
				break;
			case 48:
				
				HeroAttack(49, true, -1);
				break;
			case 50:
				if(checkAnimEnd()){
					gotoState(51, true);
				}
				break;
			case 34:
				// Frame 9, frame 3 and animation end are tested in that order, so only one branch
				// runs per frame. At the end the projectile type follows Type (0 gives 1, 35 gives
				// 39, any other gives 45), placed at screen x 620 when Virtue[0] is set or 180
				// otherwise, at y 520, outside camera control.
				if(checkAnimFrameEnd(9)){
					Game.UM.PlaySound(12);
					NewMyselfAttackActor(33, 0, Virtue[0], 0, 0, Layer+1);
				}else if(checkAnimFrameEnd(3)){
					Game.UM.PlaySound(8);
				}else if(checkAnimEnd()){
					Game.BulletPoint = NewMyselfAttackActor((Type == 0)?1:(Type == 35)?39:45, 0, Virtue[0], 0, 0, Layer);
					if(Game.BulletPoint != -1){
						Game.act[Game.BulletPoint].Xpos = (Virtue[0] ? (400 + 220) : (400 - 220)) << 8;
						Game.act[Game.BulletPoint].Ypos = 520<<8;
						Game.act[Game.BulletPoint].Zpos = 0;
						Game.act[Game.BulletPoint].isMapCollide = false;
						Game.act[Game.BulletPoint].isCameryControl = false;
					}
					Virtue[3] = false;
				}
				break;
			default:
				Hero();
				break;
		}
	}
	
	private void Hero_2() {
		// A true result from ResetActorState skips the whole frame, including the flag refresh
		// below.
		if (!ResetActorState()) {
			isSkyDownAttack = true;
			isHitFly = true;
			isMiss = !Game.UM.isScreenColor();
			isSkills_1 = !Game.UM.isScreenColor();
			isSkills_2 = !Game.UM.isScreenColor();
			isSkills_3 = !Game.UM.isScreenColor();
			isSkyAttack = true;
			isUpWall = true;
			isJumpWall = true;
			isOneJump = true;
			isTowJump = true;
			if(Data.HeroSuper){
				if(Data.getHeroHelpMagicLv(Data.HeroSelect, 10) == 1){
					Data.SubPP(Level, 1);
				}
			}
			switch(State){
				case 24:
					if(checkAnimEnd()){
						gotoState(25, true);
					}
					break;
				case 25:
					if(checkAnimEnd()){
						gotoState(33, true);
					}
					break;
				case 26:
					HeroAttack(27, true,  -1);
					break;
				case 27:
					HeroAttack(28,  true,  -1);
					break;
				case 28:
					HeroAttack(29,  true,  -1);
					break;
				case 29:
					HeroAttack(30,  true,  -1);
					break;
				case 30:
					HeroAttackEnd();
					break;
				case 45:
					HeroAttackEnd();
					break;
				case 49:
					HeroAttackEnd();
					break;
				case 33:
					if(checkAnimEnd()){
						resetAction();
					}
					break;
				case 37:
					HeroAttack_14();
					break;
				case 38:
					HeroAttack_15();
					break;
				case 39:
					HeroAttack_16();
					break;
				case 56:
					StadyJingMai();
					break;
				case 44:
					HeroAttack(45, true, -1);
					break;
				case 48:
					HeroAttack(49, true, -1);
					break;
				case 50:
					HeroAttack(51, true, -1);
					break;
				case 34:
					// In these skill states the hero can still turn with the left and right keys.
					LFconst();
					if(checkAnimEnd()){
						gotoState(35, true);
					}
					break;
				case 35:
					LFconst();
					if(checkAnimEnd()){
						gotoState(36, true);
					}
					break;	
				case 36:
					LFconst();
					if(checkAnimEnd()){
						resetAction();
					}
					break;	
				default:
					Hero();
					break;
			}
		}
	}

	/**
	 * Starts a jump into the given state. Up jumps straight with horizontal speed zeroed; key_1
	 * and key_3 jump after turning the way the left and right keys do. Returns false when no key
	 * matched.
	 */
	private boolean JumpConst(int state){
		boolean isGoto = true;
		if(Game.keyUp(true)){
			jumpUp = true;
			gotoState(state, true);
			Xoffset = Xoffset_Jump  = 0;
		}else if(Game.key_1(true)){
			jumpUp = false;
			changeLorR(true);
			gotoState(state, true);
		}else if(Game.key_3(true)){
			jumpUp = false;
			changeLorR(false);
			gotoState(state, true);
		}else{
			isGoto = false;
		}
		return isGoto;
	}
	
	
	private void LFconst(){
		if (Game.keyLeft(false)) {
			changeLorR(true);
		}
		if (Game.keyRight(false)) {
			changeLorR(false);
		}
	}
	
	/**
	 * Air control: attack goes to state 20, down goes to state 37, and otherwise the hero turns
	 * with the keys while jumpMoveLR sets the drift.
	 */
	private void LRConst(){
		if(isSkyAttack && Game.keyFire(true)){
			gotoState(20, true);
		}else if(isSkyDownAttack && Game.keyDown(true)){
			gotoState(37, true);
		}else{
			if (Game.keyLeft(false)) {
				changeLorR(true);
			} else if (Game.keyRight(false)) {
				changeLorR(false);
			}
			jumpMoveLR();
		}
	}
	
	
	private void PlayerRun(){
		// Each run state 4 to 7 pairs with stand state 0 to 3 by subtracting 4; releasing the run
		// key, such as left in state 6, returns to stand state 2.
		if((State == 4 && !Game.keyUp(false)) || 
				(State == 5 && !Game.keyDown(false)) ||
				(State == 6 && !Game.keyLeft(false)) ||
				(State == 7 && !Game.keyRight(false))){
			gotoState(State - 4, true);
		}
	}
	
	private void PlayerStand(){
		if(Game.keyUp(false)){
			gotoState(4, true);
		}else if(Game.keyDown(false)){
			gotoState(5, true);
		}else if(Game.keyLeft(false)){
			gotoState(6, true);
		}else if(Game.keyRight(false)){
			gotoState(7, true);
		}
	}
	
	private void StadyJingMai(){
		if(checkAnimEnd()){
			resetAction();
			// After the study animation, looks up the learned helper skill for the selected
			// meridian entry and shows its description.
			int i = Data.isHeroHelpMagicStudy(Data.HeroSelect, Game.UM.JingMaiSkillsID[Game.UM.JingMaiPoint[Game.UM.JingMaiselect]]);
			Game.UM.setHelpMessge(Data.getHelpSkillsAbout(Data.HeroSelect, i));
		}
	}
	
	private void WorldHero(){
		if(Game.ScriptAction){
			if(!RestState){
				// Under script control the walker is put once into the standing state for its
				// direction, so running state 6 becomes 2; RestState stops this repeating every
				// frame.
				gotoState(State%4, true);
				RestState = true;
			}
			return;
		}else{
			RestState = false;
		}
		switch(State){
			case 0:
			case 1:
			case 2:
			case 3:
				PlayerStand();
				break;
			case 4:
			case 5:	
			case 6:
			case 7:
				PlayerRun();
				break;
		}
	}
	
	private boolean checkWall(){
		boolean isWall = false;
		// A collision one step toward the facing side counts as a wall only when that box edge
		// lies inside the map, so the map borders do not count.
		if((CHECK_XPOS_COLLIDE(-1, true) && (((Xpos >> 8) + getGreenBox(false)[0] > 0) && Virtue[0]))
				|| (CHECK_XPOS_COLLIDE(1, true) && (((Xpos >> 8) + getGreenBox(false)[2] < Map.getMapWidth() - 1) && !Virtue[0]))){
			isWall = true;
		}
		return isWall;
	}

	private boolean doublekey() {
		boolean isdouble = false;

		m_lOld_Time = m_lNew_Time;
		m_lNew_Time = System.currentTimeMillis();
		// Two calls within 300 ms count as a double press; each call becomes the reference for the
		// next.
		if ((m_lNew_Time - m_lOld_Time) <= 300) {
			isdouble = true;
		}
		return isdouble;
	}
		
	private boolean isGraspWall(){
		boolean isGrasp = true;
		// Grasping is refused when the direction value on the facing side is nonzero.
		if(Virtue[0] && D_LEFT != 0 || !Virtue[0] && D_RIGHT != 0){
			return false;
		}
		// Right is the tile column past the box edge on the facing side, rounded outward, and
		// _Right is the column one step back toward the actor. With tile width 16, x 100 and
		// GreenBox[2] 8 facing right: (100+8+15)/16 = 7, and _Right = 6.
		int Right = ((Xpos>>8) + (Virtue[0] ? (GreenBox[0] - (Map.getMapTileWidth() - 1)) : (GreenBox[2] + (Map.getMapTileWidth() - 1))))/Map.getMapTileWidth();
		int _Right = Right + ((Virtue[0] ? 1 : - 1));
		int y1 = ((Ypos>>8) + GreenBox[3])/Map.getMapTileHeight();
		int y2 = ((Ypos>>8) + GreenBox[1])/Map.getMapTileHeight();
		
		// Scans from one box height above the top row down to the bottom row. A zero property in
		// the inner column stops the search; the first zero in the outer column grasps only if
		// that row lies inside the box.
		for(int i=y2-(y1 - y2); i<=y1; i++){
			if(Map.getTilePro(_Right, i) == 0){
				return false;
			}else if (Map.getTilePro(Right, i) == 0){
				if(i < y1 && i >= y2){
					// snap to the wall edge on the facing side
					if(Virtue[0]){
						Xpos = (Right+1) * Map.getMapTileWidth() << 8;
					}else{
						Xpos = ((Map.getMapTileWidth() * Right)-1) << 8;
					}
					// Ypos is set one unit above the top of row i.
					Ypos = (Map.getMapTileHeight()*i-1) << 8;
					Game.UM.setKeyHelpNumber(-1, -1);
					return isGrasp;
				}else{
					return false;
				}
			}
		}
		
		return false;
	}

	private void jumpMoveLR(){
		// Drift applies only to straight-up jumps: 2560 is 10 units in the 8-bit fixed point, kept
		// only while the key matching the facing is held, and zero otherwise.
		if(jumpUp){					
			if(Virtue[0]){
				if(Game.keyLeft(false)){
					Xoffset = -2560;
				}else{
					Xoffset = 0;
				}
			}else{
				if(Game.keyRight(false)){
					Xoffset = 2560;
				}else{
					Xoffset = 0;
				}
			}
		}
	}
	
	private void resetAction(){
		// Returns to standing and clears the super-skill flags, the jump mode and the idle timer,
		// so every path back to idle starts from the same conditions.
		gotoState(0, true);
		Game.PlaySuperSkill1 = false;
		Game.PlaySuperSkill2 = false;
		jumpUp = false;
		waitfor(0);
	}
	
	/**
	 * Types 0, 35 and 36 select weapon slots 0, 2 and 1 before sharing Hero_1; unlisted types do
	 * nothing.
	 */
	@Override
	void AI() {
		switch (Type) {
		case 41:
			WorldHero();
			break;
		case 0:
			if(Data.WeaponPoint != 0){
				Data.WeaponPoint = 0;
			}
			Hero_1();
			break;
		case 2:
			Hero_2();
			break;
		case 35:
			if(Data.WeaponPoint != 2){
				Data.WeaponPoint = 2;
			}
			Hero_1();
			break;
		case 36:
			if(Data.WeaponPoint != 1){
				Data.WeaponPoint = 1;
			}
			Hero_1();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Call counter for Timer; zero means no interval is running.
	 */
	int   time;

	/**
	 * 定时器
	 */
	boolean Timer(int INTERVALTIME){
		// Counts calls, not time, against a limit of INTERVALTIME/70. With 700, the first call
		// sets 1, calls two to ten count up, and the eleventh passes 10, resets to zero and
		// returns true. A value of zero or less clears the counter.
		if (INTERVALTIME <= 0)
            time = 0;
        else if (time == 0)
            time = 1;
        else if (++time > (INTERVALTIME / 70)) {
            time = 0;
            return true;
        }
        return false;
	}

	/**
	 * Reads eleven script shorts in order from pointer: Type, State, flags, Level, IndexID, two
	 * Special values, X and Y (stored shifted left by 8), Mode and Layer. The flags word supplies
	 * the horizontal, vertical, control, show, collide and hero bits.
	 */
	@Override
	void initProperty(short[] script, int pointer, int myID) {
		Other = new ActorOther();
		Other.cleanSubHP();
		this.myID   = myID;
		Type        = script[pointer++];
		anim        = Game.anim[Type];
		State       = script[pointer++];
		short flags = script[pointer++];
		Virtue[0]                 =  (flags & ActorSetting.ActorHorizontal) != 0;
		Virtue[1]                 =  (flags & ActorSetting.ActorVertical) != 0;
		Virtue[2]                 =  (flags & ActorSetting.ActorControl) != 0;
	    Virtue[3]                 =  (flags & ActorSetting.ActorShow) != 0;
	    isMapActorCollide         =  (flags & ActorSetting.ActorCollide) != 0;
	    isHeros                   =  (flags & ActorSetting.ActorHero) != 0;
	    s_iSnailX                 =  Virtue[0] ? -finalSnailX : finalSnailX;
	    Level                     =  script[pointer++];
	    IndexID             	  =  script[pointer++];
		Special[0]                =  script[pointer++];
		Special[1]                =  script[pointer++];
		Xpos                      =  script[pointer++] << 8;
		Ypos                      =  script[pointer++] << 8;
		Zpos                      =  0;
		Mode                      =  script[pointer++];
		Layer                     =  script[pointer++];
	    gotoState(State, true);
	    // Read after gotoState has applied the starting state.
	    s_iSnailY                 =  GreenBox[1];
	    ScriptPiont               =  -1;
	    isLockCamery              =  true;
        isResrelive               =  true;
	}


}
