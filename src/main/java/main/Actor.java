/*
 * Each Actor is one game object: the hero, an enemy, a boss, a projectile, an effect, a pickup, or
 * a map trigger such as a door, chest or script zone. Positions are kept in fixed point, pixels
 * shifted left by 8. Each tick, Control runs the frame gates and calls AI(), which picks a state
 * machine by Type and then by Mode. moveControl applies the per-state offsets in tile-sized steps,
 * checking map tiles, slopes and other actors, and records what blocks each side in D_LEFT,
 * D_RIGHT, D_UP and D_DOWN. renderActor draws the actor and calls nextFrame, which sets the
 * animation-end flag that the state machines poll through checkAnimEnd. New actors are spawned
 * into free slots of the shared Game.act array, and gotoState restarts the animation and loads
 * each state's movement offsets.
 */
package main;

import king86.Common;
import king86.Paint;
import king86.Map;
import com.zenvevel.game.ttbj.Demo;

/**
 * Instances sit in the shared Game.act array and a slot counts as in use while Virtue[3] is true.
 * The code frees an actor by clearing that flag, often also setting Type to -1, so Control,
 * moveControl and the spawners skip or reuse the slot at once.
 */
public class Actor {

	// ****************************************************
		byte ByDelay;byte D_LEFT;byte D_RIGHT;byte D_UP;byte D_DOWN;

		/**
		 * Animation tables shared by every actor of the same Type, taken from Game.anim[Type].
		 * They are replaced only by initProperty and ChangeToActor, and they supply frames,
		 * delays, move offsets and the per-frame collision rectangles.
		 */
		Anim anim;

		/**
		 * When true, nextFrame stays on the last frame instead of looping back to frame 0.
		 * resetAnim(false) sets it and gotoState clears it.
		 */
		boolean m_bAnim;//当前是否处于播放动画状态   	
		/**
		 * Set by nextFrame once StateCode runs past the last frame, and cleared only by gotoState
		 * or initData. This is why checkAnimEnd stays true on every tick after the first pass,
		 * until the state changes.
		 */
		boolean m_bAnimEndFlaG;//动画 是否播放完毕

		//----------------------------------
		int Type;// 对象分类号		
		/**
		 * Besides its role as a map event code, several modes reuse it: the vertical trigger range
		 * in Events and Script, the item count in chests, the number of linked slots in
		 * LockCamery, and the orbit index of a light ball in HeroLight.
		 */
		int IndexID;  //索引
		int InitType;// 原始ID		
		/**
		 * The slot index given to initProperty. It keys the per-actor animation commands kept by
		 * Game.UM, such as stop, cancel and screen colour.
		 */
		int InitmyID;// 体力\敌人的编号		
		int myID;//对象身份编号		
		/**
		 * Selects the row of the animation and move tables. The meaning of each number depends on
		 * the Type and Mode handler that reads it.
		 */
		int State;// 动画状态		
		/**
		 * Frame index within the current State. nextFrame advances it and gotoState resets it to
		 * 0.
		 */
		int StateCode;// 状态控制码		
		/**
		 * Sub-state used by some mode handlers: the chest spawn phase, the LockCamery phase and
		 * the SaveGame prompt phase.
		 */
		int StateAI;// 状态AI		
		/**
		 * Remaining hit-stop ticks. nextFrame counts it down, and moveControl skips movement while
		 * it is above 0 and isHitStopFrame is set.
		 */
		byte isHitDelay;// 受击硬直		
		/**
		 * When false, nextFrame shortens each frame by the animation's hit delay. A landed hit
		 * sets it, so the frame holds for its full delay, which gives the freeze on impact.
		 */
		boolean isHitStopFrame;
		
		/**
		 * Passed to the Data lookups for attack, HP and defence. Map objects reuse it too: it is
		 * the horizontal trigger range in Events and Script, the item id in chests, and the door
		 * index in NextGate.
		 */
		int Level;  //0是主角，1是怪
	    //声明自己的是否是第一次进入
		boolean RestState;
	    /*
	     0为地图移动 
	     1为站立不动   
	     2普通行走
	     3为站立死亡  
	     4为特殊 跟随主角行动方式
	     5为自由游走  
	     6为闭塞空间普通走动(被围殴死亡) 比如马超
	     7为在某一区域内移动       单挑带士兵
	     */
		int Mode;
		/**
		 * Current frame id from the animation table. -1 means the frame has no data, and Control,
		 * moveControl and the box getters then do nothing.
		 */
		int Frame;// 帧内部索引
		
		/**
		 * Row of Game.ScriptDate whose command this actor must finish, or -1 for none.
		 * EventsContol clears it when the command completes.
		 */
		int ScriptPiont;// 剧情用的一个记录点		
		boolean isEternal;// 永存需要特殊的操作才能让LIVE=false
		/**
		 * Drawing layer. Spawned effects usually take Layer + 1 so they draw over their spawner,
		 * and dropped items take Layer - 1.
		 */
		int Layer;// 图层的层次		
		/**
		 * While above 0, the Y collision and slope checks are skipped, so the actor can drop
		 * through platforms. Control counts it down once per tick.
		 */
		byte jumpDown;
		
		
		//判断是否有范围技能在攻击
		boolean isSuperState;	
		
		//---------------------------------- 对象所哟的XYZ坐标(可以是世界XZ坐标也可Screen XY坐标
		int Xpos, Ypos, Zpos;// x,y,z的坐标	
		/**
		 * Start X of a patrolling trap. initProperty records it for enemy modes in State 2, and
		 * JiGuan_IQ100 turns the trap around once it is more than 45568 (178 px) away.
		 */
		int TempActorXpos;
		
		//---------------------------------- 对象所有的血量
		int HP;// 体力		
		/**
		 * HP before the latest hit, saved by EnemySubHP_ACT just before damage is taken.
		 */
		int OldHP;
		int MaxHP;
		
		//---------------------------------- 对象所有的偏移量
		int Xoffset, Yoffset, Zoffset;// x .y z偏移量		
		
	    //---------------------------------
		boolean isNoALLControl = false;
		//---------------------------------
		boolean isMapCollide = true;
		
		/**
		 * When true, tile code 1 (a platform) stops downward movement, and the slope checks also
		 * accept the platform slope codes 4, 5 and 7.
		 */
		boolean isMapDeskCollide = true;
		
		/**
		 * Whether other actors are blocked by this one. It comes from attribute bit 0x20, and the
		 * X and Y collision checks skip actors without it.
		 */
		boolean isMapActorCollide;
		
		//---------------------------------
		boolean isCameryControl = true;
		//---------------------------------
		int MoveToX = 0,MoveToY = 0;  //这个是被设置要走到的x，y点
		/**
		 * State that script command 50 waits for in EventsContol.
		 */
		int waitToState = 0;
		//---------------------------------
		int DefensiveAttack;
		/**
		 * Meter from 0 to 10 for the Fighting struggle. HelpIcon reuses it as the lifetime handed
		 * to waitfor.
		 */
		int FightingTimer;// 战斗时间计时		
		/**
		 * Ticks of invulnerability. Control counts it down and cancels this actor's animation
		 * commands while it is above 0.
		 */
		int InvincibleTime;// 无敌时间
		
		/**
		 * Scratch counter whose meaning depends on the mode: shots fired, spawn index, prompt
		 * shown, sign owner id, or coin amount.
		 */
		int counter1 = 0;
		/**
		 * Second scratch counter: hits taken by a boss, coins spawned for one denomination, or a
		 * one-shot flag for road arrows.
		 */
		int counter2 = 0;
		
		/**
		 * Per-tick accelerations. moveControl adds them to Xoffset and Yoffset after moving, and
		 * adds Zoffset_Jump to Zoffset when applying height.
		 */
		int Xoffset_Jump,Yoffset_Jump,Zoffset_Jump;     //跳跃的偏移量

		//Jump Constant
		boolean jumpUp = false;
		/**
		 * 10 pixels in fixed point (10 * 256 = 2560).
		 */
		final int jumpX = 10*256;
		
		/**
		 * While true, checkCameraXLimit and checkCameraYLimit keep the actor inside the locked
		 * camera bounds. LockCamery sets it on the actors it wakes.
		 */
		boolean isLockCamery;   //地图预加载使用 进入某个区域的时候 将Lock置为真
		
		/**
		 * Helper for overlays on this actor, such as damage numbers, buff icons and debug boxes.
		 * initProperty creates it, but initData does not.
		 */
		ActorOther Other;
		
		/**
		 * Set for boss modes (Mode 4) in initProperty.
		 */
		boolean isDrawBlood;   //是否让怪物显示血
		
		/**
		 * Tick counter used by waitfor. 0 means no count is running.
		 */
		long savetime;
		
		/**
		 * True for Mode 4. It selects boss HP, defence, counter-attack odds and the clash check in
		 * CheckFighting.
		 */
		boolean isBoss;  //用来区分是否为boss 满足某些特殊条件，boss会有特殊现象
		/**
		 * Marks the hero and the actors the hero spawns. It is copied by CreatMyself and read by
		 * isBulletHit to find hero projectiles.
		 */
		boolean isHeros; //用来区分是否为主角
		
		/**
		 * Set by nextFrame when the frame did not advance on this tick. moveControl applies height
		 * and gravity only when it is false.
		 */
		private boolean IsNextFrame;
		
		/**
		 * Set for Mode 1. Control skips AI and moveControl skips movement, and renderActor hides
		 * the actor while the screen flashes.
		 */
		boolean isStatic;
		
		boolean isDoor; //判断是否为门，用于开门时响声
		boolean isKeyOpenDoor; //是否为钥匙开启的门，适用与盗陵中的门
		/**
		 * Horizontal value that changeLorR negates on every turn. initProperty starts it at plus
		 * or minus finalSnailX according to facing.
		 */
		int s_iSnailX;  //水晶血量
		int s_iSnailY;
		//finalSnail : 0 血变动 1完全没血 2完全有血
		int finalSnailX;
		boolean isHitContinueAttack; //用于连击中的对象血无变化 不发出声音
		
		/**
		 * Ticks run so far in a random move. getRunIsEnd counts it against AI_runMaxlong.
		 */
		int AI_runlong=0;
		/**
		 * Length of a random run. setRUN sets it to 5 times a value from Common.getRandom(1, 3).
		 */
		int AI_runMaxlong = 0;
		boolean Isrun = false;
		/**
		 * Target point for a homing attack. Boss4 copies the hero position here when it spawns a
		 * lightning bolt, and state 14 steers toward it.
		 */
		int TempXpos=0;
		int TempYpos=0;
		
		/**
		 * Registration range for the active-enemy list, 500 px horizontally and 200 px vertically
		 * in fixed point. Enemy_Move compares against it.
		 */
		int X_Range = 500<<8;
		int Y_Range = 200<<8;
		
		/**
		 * Active-enemy list id. While it is not -1, Enemy_Move and DieOther remove the entry.
		 */
		int V_Enemy_ID = -1;
		
		/**
		 * Flags: [0] faces left, [1] vertical flip, [2] effect flag, [3] slot in use and visible.
		 * Bits 0x01 to 0x08 of the map attribute set them, and reBorn writes them back.
		 */
		boolean[] Virtue = new boolean[4];//0为左，1为右;2为是否有子弹出现;3,为virtue是否有值
		/**
		 * Rectangles as left, top, right, bottom in pixels, relative to the position. Green and
		 * red come from the current frame and mirror with facing; blue is fixed per Type.
		 */
		int[] GreenBox = new int[4];
		int[] RedBox = new int[4];
		int[] BlueBox = new int[4];
		
		/**
		 * Two values whose meaning depends on the mode: a map and entrance, an item id and count,
		 * a coin amount, linked slot ids, or a script id.
		 */
		int Special[] = new int[2];//特殊数据记录

		/**
		 * initData leaves Virtue[3] false, so a new instance starts as a free slot that the
		 * spawners can claim.
		 */
		public Actor() {	
			initData();
		}

		/**
		 * Boss for Type 11, reached through Mode 4. Enemey_ACT handles the shared hit and
		 * knockdown states and Enemy_Move handles range registration; either one ends the tick
		 * when it returns true. State 0 chooses an action, states 1-5 move, states 24-26 are a
		 * melee chain, states 27-32 a rising dash, and state 20 is recovery.
		 */
		private void Boss1() {

			Actor act = Game.act[Game.HeroPoint];
			
			if (Enemey_ACT())
				return;
			if (Enemy_Move()) {
				return;
			}
			
			switch (this.State) {
			case 0:
				// Game.enemy_AI is cleared during a clash (CheckFighting) and set again when
				// Fighting resolves, so idle enemies wait meanwhile.
				if(!Game.enemy_AI)
					return;
				
				// isLookFront and isLookBehind differ only in facing, so together they just test
				// the range: within 800 px horizontally and 600 px (200 * 3) vertically, on either
				// side.
				if(checkAnimEnd() &&
						(isLookFront(act, 800, 200)||isLookBehind(act, 800, 200))){
				
					if (!checkDriction(act)) {
						changeLorR(!Virtue[0]);
					}
					
					// A hero within 50 px horizontally is too close, so the boss steps back; state
					// 6 is handled by Backward through Enemey_ACT.
					if(checkArrowX(50, Game.HeroPoint)){
						gotoState(6,true);
						return;
					}
					
					// Hits only within 150 px by 21 px, while facing the hero, and only if the
					// hero is alive and not in an invincible frame. 65% of the time it starts the
					// melee chain.
					if(isPlayerBehit_ACT(150, 21)){
						if(Common.getGoodLuck(65)){
							gotoState(24,true);
						}
						else{
							enemyR_Move();
						}
					}
					else if(isPlayerBehit_ACT(450, 21)){
						if(Common.getGoodLuck(35)){
							gotoState(27,true);
						}
						else{
							enemyR_Move();
						}
					}
					else{
						// Out of attack range: 40% of the time it walks toward the hero, otherwise
						// it picks a random move.
						if(Common.getGoodLuck(40))
						{
							if(checkAnimEnd())
								EnemyRun(act,150,21);
						}
						else
						{
							enemyR_Move();
						}
					}		
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				// A D code of 11 means the last move was blocked by another actor on that side.
				// Sideways contact sends the boss into state 3 to walk around it.
				if (D_LEFT == 11||D_RIGHT == 11) {
                    gotoState(3, true);
                } else if (D_UP == 11||D_DOWN==11 ) {
                    if(D_RIGHT == 11)
                		gotoState(3, true);
                    else
                    	gotoState(1, true);
                } else {
                	
    				if(checkArrowX(50, Game.HeroPoint)){
    					gotoState(6,true);
    					return;
    				}
    				if(isPlayerBehit_ACT(150, 21))
    				{
    					if(Common.getGoodLuck(65)){
							gotoState(24,true);
						}
						else{
							enemyR_Move();
						}
    				}
    				
					else if(isPlayerBehit_ACT(450, 21))
					{
						if(Common.getGoodLuck(35)){
			 				gotoState(27,true);
			 			}
						else{
							enemyR_Move();
						}
					}
					else if(EnemyMoveLimt() &&(this.State == 1||this.State == 6)
					||(CHECK_YPOS_COLLIDE(-1, true)||CHECK_YPOS_COLLIDE(1, true))&&(this.State == 2||this.State == 3||this.State == 4||this.State == 5))
					{
						enemyR_Move();
					}
					else if (checkAnimEnd()) {
                        EnemyRun(act, 150, 21);
                    }
                    }
				break;

			// Recovery: a coin flip returns to idle with counter2 = 1, or steps back.
			case 20:
				if (checkAnimEnd()){
					if(Common.getRandom(2) == 0){
						gotoState(0, true);
						counter2 = 1;
					}
					else{
						gotoState(6, true);
					}
				}
				break;

			case 24:
				// HeroBehit_ACT runs on every tick of an attack state. Damage lands only on the
				// first tick of a frame whose boxes overlap the hero.
				HeroBehit_ACT();
				if (checkAnimEnd())
					gotoState(25, true);
				break;
			case 25:
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
						gotoState(26,true);
				}
				break;
			case 26:
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
						gotoState(20,true);
				}
				
				break;
			case 27:
				if (this.checkAnimEnd()) {
					gotoState(28, true);
				}
				break;
			case 28:
				if(this.checkAnimEnd()){
					
					// The hero's X at take-off goes into the shared Data.HeroXTemp, so the dash
					// aims where the hero was, not where the hero moves to.
					Data.HeroXTemp = act.Xpos;
					// A negative Zoffset lifts the boss. moveControl adds Zoffset << 8 to Zpos
					// each tick and clamps Zpos at 0, which is the ground.
					this.Zoffset = -100;
					gotoState(29,true);
				}
				break;
				//破空出现
			case 29:{
				// Only the X part of the ThinkMove step toward the stored X is used, at 55 px per
				// step, so the boss slides over the target while its height changes.
				int OFF[] = Common.ThinkMove(Data.HeroXTemp, act.Ypos, this.Xpos, this.Ypos, 55<<8);
				this.Xpos+=OFF[0];
				// -600 << 8 is -153600, 600 px above the ground. At that height the boss switches
				// to the falling dash.
				if(this.Zpos<=-600<<8){
					gotoState(30,true);
				}
				else if(this.Zpos>=0 && this.checkAnimEnd()){
					gotoState(31,true);
				}
			}
				break;
				//破空冲撞
			case 30:
				if(this.checkAnimEnd()){
					// Re-aims at the hero's current X and drops with speed 100, rising by 50 each
					// tick, before going back to state 29 to land.
					Data.HeroXTemp = act.Xpos;
					this.Zoffset = 100;
					this.Zoffset_Jump = 50;
					gotoState(29,true);
				}
				break;
			case 31:
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
					gotoState(32,true);
				}
				break;
			case 32:
				if(this.checkAnimEnd()){
					// Clears the shared target so no stale X is left for the next dash.
					Data.HeroXTemp = 0;
					this.Zoffset_Jump = 0;
					gotoState(20, true);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Boss for Type 8. The flow matches Boss1, but melee reach is 300 px, both attacks have
		 * 65% odds, and its ranged attack (27-29) fires three copies of itself that fly as
		 * projectiles in state 30.
		 */
		private void Boss2() {

			Actor act = Game.act[Game.HeroPoint];
			
			if (Enemey_ACT())
				return;
			if (Enemy_Move()) {
				return;
			}
			
			switch (this.State) {
			case 0:
				if(!Game.enemy_AI)
					return;
				
				if(checkAnimEnd() &&
						(isLookFront(act, 800, 200)||isLookBehind(act, 800, 200))){
				
					if (!checkDriction(act)) {
						changeLorR(!Virtue[0]);
					}
					
					if(checkArrowX(50, Game.HeroPoint)){
						gotoState(6,true);
						return;
					}
					
					if(isPlayerBehit_ACT(300, 21)){
						if(Common.getGoodLuck(65)){
							gotoState(24,true);
						}
						else{
							enemyR_Move();
						}
					}
					else if(isPlayerBehit_ACT(450, 21)){
						if(Common.getGoodLuck(65)){
							gotoState(27,true);
						}
						else{
							enemyR_Move();
						}
					}
					else{
						if(Common.getGoodLuck(40))
						{
							if(checkAnimEnd())
								EnemyRun(act,150,21);
						}
						else
						{
							enemyR_Move();
						}
					}		
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if (D_LEFT == 11||D_RIGHT == 11) {
                    gotoState(3, true);
                } else if (D_UP == 11||D_DOWN==11 ) {
                    if(D_RIGHT == 11)
                		gotoState(3, true);
                    else
                    	gotoState(1, true);
                } else {
                	
    				if(checkArrowX(50, Game.HeroPoint)){
    					gotoState(6,true);
    					return;
    				}
    				if(isPlayerBehit_ACT(300, 21))
    				{
    					if(Common.getGoodLuck(65)){
							gotoState(24,true);
						}
						else{
							enemyR_Move();
						}
    				}	
					else if(isPlayerBehit_ACT(450, 21))
					{
						if(Common.getGoodLuck(65)){
			 				gotoState(27,true);
			 			}
						else{
							enemyR_Move();
						}
					}
					else if(EnemyMoveLimt() &&(this.State == 1||this.State == 2||this.State == 5)
							||(CHECK_YPOS_COLLIDE(-1, true)||CHECK_YPOS_COLLIDE(1, true))&&(this.State == 3||this.State == 4||this.State == 6))
					{
						enemyR_Move();
					}
					else if (checkAnimEnd()) {
                        EnemyRun(act, 150, 21);
                    }
                    }
				break;

			case 20:
				if (checkAnimEnd()){
					if(Common.getRandom(2) == 0){
						gotoState(0, true);
						counter2 = 1;
					}
					else{
						gotoState(6, true);
					}
				}
				break;

			case 24:
				
				if (checkAnimEnd())
					gotoState(25, true);
				break;
			case 25:
				
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
					gotoState(26,true);
				}
				break;
			case 26:
				if(this.checkAnimEnd()){
					gotoState(20,true);
				}
				break;
			case 27:
				if (this.checkAnimEnd()) {
					// Spawns effect type 21 (10*2+1) in state 0, 70 px above the boss, as the
					// ranged attack starts.
					CreatAttackFlash(10*2+1, 0, Virtue[0], 0,-70, Layer+1);
					gotoState(28, true);
				}
				break;
			case 28:
				// counter1 counts ticks in state 28. A shot fires on ticks 6, 12 and 18, which
				// gives three shots, and the state ends on tick 18.
				counter1++;
				if(counter1 % 6 == 0){
					
					// Spawn offset in pixels toward the hero, pulled 30 px back toward the boss.
					// For example, with the hero 200 px to the left and the boss facing left, x =
					// -200 + 30 = -170.
					int x = (act.Xpos - Xpos)>>8;
					x = Virtue[0]?(x+30):(x-30);
					
					// The copy keeps this Type, Mode 4 and Level (CreatMyself copies them), so it
					// runs this same method in state 30 and its damage uses the boss level.
					int ID = NewMyselfAttackActor(Type, 30, Virtue[0], x, (act.Ypos - Ypos)>>8, Layer+1);
					if(ID != -1){
						// Projectiles fly through map tiles.
						Game.act[ID].isMapCollide = false;
					}
				}
				if (counter1 >= 18) {
					// ByDelay -1 makes nextFrame skip this actor until gotoState sets ByDelay back
					// to 0, which happens right away here.
					resetAnim(true);
					counter1 = 0;
					gotoState(29, true);
					
				}
				else
				{
					// Holds the last frame of the shooting animation instead of looping while the
					// shots fire.
					resetAnim(false);
				}
				
				break;
			case 29:
				if(this.checkAnimEnd()){
					gotoState(20, true);
				}
				break;
			// State of a fired projectile: it damages the hero on contact, and once its animation
			// ends it frees its slot and clears its Type.
			case 30:
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
					this.Virtue[3] = false;
					this.Type = -1;
				}
				break;
			case 31:
				if(this.checkAnimEnd()){
					gotoState(20, true);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Boss for Type 3. The flow matches Boss1 with melee at 150 px and a 65% leap at mid
		 * range. Before each leap it spawns a flash on its facing side, and states 30-33 are a
		 * drop that ends when it lands.
		 */
		private void Boss3() {

			Actor act = Game.act[Game.HeroPoint];
			
			if (Enemey_ACT())
				return;
			if (Enemy_Move()) {
				return;
			}
			
			switch (this.State) {
			case 0:
				if(!Game.enemy_AI)
					return;
				
				if(checkAnimEnd() &&
						(isLookFront(act, 800, 200)||isLookBehind(act, 800, 200))){
				
					if (!checkDriction(act)) {
						changeLorR(!Virtue[0]);
					}
					
					if(checkArrowX(50, Game.HeroPoint)){
						gotoState(6,true);
						return;
					}
					
					if(isPlayerBehit_ACT(150, 21)){
						if(Common.getGoodLuck(65)){
							gotoState(24,true);
						}
						else{
							enemyR_Move();
						}
					}
					else if(isPlayerBehit_ACT(450, 21)){
						if(Common.getGoodLuck(65)){
							// The flash sits 22 px to the side the boss faces (negative when
							// facing left) and 40 px up.
							CreatAttackFlash(10*2+1, 0, Virtue[0], Virtue[0]?-22:22,-40, Layer+1);
							gotoState(27,true);
						}
						else{
							enemyR_Move();
						}
					}
					else{
						if(Common.getGoodLuck(40))
						{
							if(checkAnimEnd())
								EnemyRun(act,150,21);
						}
						else
						{
							enemyR_Move();
						}
					}		
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if (D_LEFT == 11||D_RIGHT == 11) {
                    gotoState(3, true);
                } else if (D_UP == 11||D_DOWN==11 ) {
                    if(D_RIGHT == 11)
                		gotoState(3, true);
                    else
                    	gotoState(1, true);
                } else {
                	
    				if(checkArrowX(50, Game.HeroPoint)){
    					gotoState(6,true);
    					return;
    				}
    				if(isPlayerBehit_ACT(150, 21))
    				{
    					if(Common.getGoodLuck(65)){
							gotoState(24,true);
						}
						else{
							enemyR_Move();
						}
    				}	
					else if(isPlayerBehit_ACT(450, 21))
					{
						if(Common.getGoodLuck(65)){
							CreatAttackFlash(10*2+1, 0, Virtue[0], Virtue[0]?-22:22,-40, Layer+1);
							gotoState(27,true);
						}
						else{
							enemyR_Move();
						}
					}
					else if(EnemyMoveLimt() &&(this.State == 1||this.State == 6)
							||(CHECK_YPOS_COLLIDE(-1, true)||CHECK_YPOS_COLLIDE(1, true))&&(this.State == 2||this.State == 3||this.State == 4||this.State == 5))
					{
						enemyR_Move();
					}
					else if (checkAnimEnd()) {
                        EnemyRun(act, 150, 21);
                    }
                    }
				break;

			case 20:
				if (checkAnimEnd()){
					if(Common.getRandom(2) == 0){
						gotoState(0, true);
						counter2 = 1;
					}
					else{
						gotoState(6, true);
					}
				}
				break;

			case 24:
				
				if (checkAnimEnd())
					gotoState(25, true);
				break;
			case 25:
				
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
					gotoState(26,true);
				}
				break;
			case 26:
				if(this.checkAnimEnd()){
					gotoState(20,true);
				}
				break;
			case 27:
				if (this.checkAnimEnd()) {
					gotoState(28, true);
					
				}
				break;
			case 28:
				HeroBehit_ACT();
				if(this.checkAnimEnd()){
					gotoState(29,true);
				}
				break;
			case 29:
				if(this.checkAnimEnd()){
					gotoState(20, true);
				}
				break;
			case 30:
				if(this.checkAnimEnd()){
					gotoState(31, true);
				}
				break;
			case 31:
				if(this.checkAnimEnd()){
					gotoState(32, true);
				}
				break;
			case 32:
				// Waits for the landing: Zpos reaches 0 once the fall ends.
				if(this.Zpos >= 0){
					gotoState(33, true);
				}
				break;
			case 33:
				if(this.checkAnimEnd()){
					gotoState(20, true);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Handler for the shared backstep state 6. At a camera edge or a wall in the direction of
		 * travel (Xoffset < 0 checks the left side), enemyFarAway may face the hero and pick a new
		 * move; when it reports true the facing flips once more.
		 */
		private void Backward() {

			Actor act = Game.act[Game.HeroPoint];
			
			if( checkCameryXinLimit() ||
					CheckWallCollideLF(this.Xoffset < 0)){
				if(enemyFarAway(act))
				{
						this.changeLorR(!Virtue[0]);
				}
				else
				{
					this.changeLorR(Virtue[0]);
				}
			}
			if (checkAnimEnd())
				gotoState(0, true);
		}
		
		
		/**
		 * Expression bubble. It removes itself after its animation once no script is running or a
		 * dialog is open. During a dialog it also lowers Game.UM.isBiaoQingNum, which never goes
		 * below 0.
		 */
		private void BiaoQing() {
			if((!Game.ScriptAction||Game.UM.isDalog) && checkAnimEnd()){
				if(Game.UM.isDalog){
					if(Game.UM.isBiaoQingNum>0){
						Game.UM.isBiaoQingNum--;
					}
				}
				Virtue[3] = false;
			}
			
		}

		/**
		 * Hit reaction for Type 18. counter2 counts flinches. From the third hit on, the boss goes
		 * to state 7, the start of its throw, instead of flinching. Boss4 resets counter2 when the
		 * throw ends.
		 */
		private void BOSS4_behitState_ACT(Actor act) {
			
			EnemySubHP_ACT(act,true);

			if (this.HP <= 0) {
				gotoState(6, true);
			} else if(this.counter2>=3){
				gotoState(7, true);// 受击醒来
			} else if(!this.anim.isIgnoreAttck(this.State)){
				//如果不是硬直状态
				Game.UM.CancelAllAnimCommand(this.InitmyID);
				counter2++;
				
				gotoState(3, true);// 受击醒来
			}
		}

		/**
		 * Knocked-back flight. On reaching the camera edge or a wall it stops, gets a downward
		 * speed of 30 and a screen shake, then either falls (state 10) or dies at once.
		 */
		private void BestBehitFly() {
			if (checkCameryXinLimit()||CheckWallCollideLF(this.Xoffset < 0)){
				Zoffset = 30;
				if (HP > 0) {
					gotoState(10, true);
				} else {
					this.DieOther();
				}
				Game.UM.setScreenAction(6, 8);
			}
		}
		
		/**
		 * Falling after a launch. It lands (state 13) once Zpos is back to ground level.
		 */
		private void BehitFlyDown() {

			if (this.getZpos() >= 0) {
				gotoState(13, true);
			}
		}

		/**
		 * Start of a launch. Speed -20 with gravity 1 lifts the actor until FlyUpBehit stops it.
		 * The test is true until 600 px up.
		 */
		private void BehitFlyUp() {

			if(Zpos>-600<<8){
				Zoffset = -20;
				
				Zoffset_Jump = 1 ;
				gotoState(9,true);
			}

		}

		/**
		 * Plain flinch. It returns to idle when the animation ends.
		 */
		private void Behit() {

			if (checkAnimEnd())
				gotoState(0, true);
		}
		
		/**
		 * One-shot effect: it frees its slot after one pass of its animation.
		 */
		private void AttFlash() {

			if (checkAnimEnd()){
				Type = -1;
				this.Virtue[3] = false;
			}
		}
		
		/**
		 * Same as AttFlash, but only in state 0. Other states keep the effect alive.
		 */
		private void AttFlash1() {

			if(this.State==0){
				if (checkAnimEnd()){
					Type = -1;
					this.Virtue[3] = false;
				}
			}
		}


    /**
     * Boss for Type 18. Only the hit check runs here, not the shared reaction states. State 0
     * decides, 1 and 2 move vertically, 3 and 4 are hurt and dying, 7-9 a throw, 10-12 a lightning
     * volley, and 13 and 14 are the projectiles it spawns from its own Type.
     */
    private void Boss4() {
        Actor obj = Game.act[Game.HeroPoint];
        if (!EnemyBeHit_ACT()) {
            switch (State) {
                case 0:
                    if (Game.enemy_AI && checkAnimEnd() && (isLookFront(obj, 800, 240) || isLookBehind(obj, 800, 240))) {
                        if (!checkDriction(obj)) {
                            changeLorR(!Virtue[0]);
                        }
                        if (isPlayerBehit_ACT(340, 56)) {
                            // Within melee range, it throws only when the Common.waitfor(1000)
                            // gate passes; otherwise it moves up or down at random.
                            if (Common.waitfor(1000)) {
                                gotoState(7, true);
                                return;
                            }
                            BossRandomMove();
                            return;
                        } else if (isPlayerBehit_ACT(1600, 56)) {
                            // Data.LightNumber counts the bolts of the last volley. After a full
                            // volley it holds 3, so a new volley also needs the 3000 gate to pass.
                            if (Data.LightNumber < 3) {
                                gotoState(10, true);
                                return;
                            } else if (Common.waitfor(3000)) {
                                gotoState(10, true);
                                return;
                            } else {
                                BossRandomMove();
                                return;
                            }
                        } else {
                            BossRandomMove();
                            return;
                        }
                    } else {
                        return;
                    }
                case 1:
                case 2:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (isPlayerBehit_ACT(340, 56)) {
                        if (Common.waitfor(1000)) {
                            gotoState(7, true);
                            return;
                        } else {
                            gotoState(0, true);
                            return;
                        }
                    } else if (isPlayerBehit_ACT(1600, 56)) {
                        if (Data.LightNumber < 3) {
                            gotoState(10, true);
                            return;
                        } else if (Common.waitfor(3000)) {
                            gotoState(10, true);
                            return;
                        } else {
                            gotoState(0, true);
                            return;
                        }
                    } else if (CheckWallCollideUD(Yoffset < 0)) {
                        gotoState(0, true);
                        return;
                    } else {
                        return;
                    }
                case 3:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (HP <= 0) {
                        gotoState(4, true);
                        return;
                    } else {
                        gotoState(0, true);
                        return;
                    }
                case 4:
                    if (checkAnimEnd()) {
                        gotoState(6, true);
                        return;
                    }
                    return;
                case 5:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(1, true);
                    return;
                case 6:
                    Die();
                    return;
                case 7:
                    if (checkAnimEnd()) {
                        gotoState(8, true);
                        return;
                    }
                    return;
                case 8:
                    HeroBehit_ACT();
                    if (!checkAnimEnd()) {
                        return;
                    }
                    // The thrown object is a copy in state 13, 110 px ahead (mirrored by facing)
                    // and 50 px down. It ignores map tiles and damages the hero until its
                    // animation ends.
                    int indexThrow = NewMyselfAttackActor(Type, 13, Virtue[0], Virtue[0] ? -110 : 110, 50, Layer + 1);
                    if (indexThrow >= 0) {
                        Game.act[indexThrow].isMapCollide = false;
                    }
                    gotoState(9, true);
                    return;
                case 9:
                    if (checkAnimEnd()) {
                        this.counter2 = 0;
                        Common.waitfor(0);
                        gotoState(0, true);
                        return;
                    }
                    return;
                case 10:
                    if (checkAnimEnd()) {
                        Data.LightNumber = 0;
                        gotoState(11, true);
                        return;
                    }
                    return;
                case 11:
                    HeroBehit_ACT();
                    if (!checkAnimEnd()) {
                        return;
                    }
                    // Volley pacing: bolt 0 fires at once, and bolts 1 and 2 each wait for the
                    // Common.waitfor(1000) gate, which is reset after each shot. The 4th pass goes
                    // to state 12.
                    switch (Data.LightNumber) {
                        case 0: {
                            int indexAttack = NewMyselfAttackActor(Type, 14, Virtue[0], Virtue[0] ? 78 : 70, 0, Layer + 1);
                            if (indexAttack >= 0) {
                                // Bolts start -77312, which is 302 px above the ground, and fall
                                // with speed 8. They take the hero's position at launch as their
                                // homing target.
                                Game.act[indexAttack].Zpos = -77312;
                                Game.act[indexAttack].Zoffset = 8;
                                Game.act[indexAttack].isMapCollide = false;
                                Game.act[indexAttack].TempXpos = obj.Xpos;
                                Game.act[indexAttack].TempYpos = obj.Ypos;
                            }
                            Data.LightNumber++;
                            return;
                        }
                        case 1:
                        case 2:
                            if (Common.waitfor(1000)) {
                                int indexAttack = NewMyselfAttackActor(Type, 14, Virtue[0], Virtue[0] ? 78 : 70, 0, Layer + 1);
                                if (indexAttack >= 0) {
                                    Game.act[indexAttack].Zpos = -77312;
                                    Game.act[indexAttack].Zoffset = 8;
                                    Game.act[indexAttack].isMapCollide = false;
                                    Game.act[indexAttack].TempXpos = obj.Xpos;
                                    Game.act[indexAttack].TempYpos = obj.Ypos;
                                }
                                Data.LightNumber++;
                                Common.waitfor(0);
                                return;
                            }
                            return;
                        default:
                            gotoState(12, true);
                            return;
                    }
                case 12:
                    if (checkAnimEnd()) {
                        // After the volley the boss moves up or down toward the hero's row.
                        BossFllowHero(obj);
                        Common.waitfor(0);
                        return;
                    }
                    return;
                case 13:
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        Virtue[3] = false;
                        return;
                    }
                    return;
                case 14:
                    // Bolt flight: X moves a fixed 6400 (25 px) left each tick whatever the
                    // facing, and Y steers toward the stored target at up to 5120 (20 px). The
                    // bolt ends on a hit, on leaving the camera, or on reaching the ground.
                    int[] move = Common.ThinkMove(this.TempXpos, this.TempYpos, Xpos, Ypos, 5120);
                    this.Xpos -= 6400;
                    this.Ypos += move[1];
                    if (HeroBehit_ACT() || checkCameryOutXLimt() || getZpos() >= 0) {
                        this.TempXpos = 0;
                        this.TempYpos = 0;
                        Virtue[3] = false;
                        return;
                    }
                    return;
                case 15:
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                        return;
                    }
                    return;
                case 16:
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Only Type 18 reacts. On every third call counter2 goes back to 0 and the boss enters state
     * 16.
     */
    private void BossBeHitControl() {
        if (Type == 18) {
            if (++this.counter2 >= 3) {
                this.counter2 = 0;
                gotoState(16, true);
            }
        }
    }

    /**
     * Moves vertically toward the given actor: up (state 1) when below it, down (state 2) when
     * above. On the same row the state stays as it is.
     */
    private void BossFllowHero(Actor FollowObjPlayer) {
        if (Ypos > FollowObjPlayer.Ypos) {
            gotoState(1, true);
        } else if (Ypos < FollowObjPlayer.Ypos) {
            gotoState(2, true);
        }
    }

    private void BossRandomMove() {
        if (Common.getRandom(2) == 0) {
            gotoState(1, true);
        } else {
            gotoState(2, true);
        }
    }

    /**
     * Chest opened with the action key. counter1 tracks the key prompt: 0 hidden, 1 shown. When
     * opening ends it adds two item entries to the bag and records the chest as opened by its slot
     * id.
     */
    private void Box() {
        if (!Game.ScriptAction) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
                        // The prompt is shown only if no other key prompt is active.
                        if (this.counter1 == 0 && !Game.UM.KeyAction) {
                            Game.UM.setKeyHelpNumber(5, -1);
                            this.counter1 = 1;
                        }
                        // After the key press is taken, the key state is cleared with resetKey(0).
                        if (this.counter1 == 1 && Game.keyFire(true)) {
                            gotoState(1, true);
                            Game.UM.setKeyHelpNumber(-1, -1);
                            Game.resetKey(0);
                            return;
                        }
                        return;
                    } else if (this.counter1 == 1) {
                        Game.UM.setKeyHelpNumber(-1, -1);
                        this.counter1 = 0;
                        return;
                    } else {
                        return;
                    }
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                        // Level and IndexID form the first item entry and Special[0] and
                        // Special[1] the second, as passed to setHEROBAG_ADD.
                        Data.setHEROBAG_ADD(this.Level, this.IndexID);
                        Data.setHEROBAG_ADD(this.Special[0], this.Special[1]);
                        Data.setResBoxToOpen(this.InitmyID);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Breakable chest (Mode 29). A hit moves it to state 1 through BoxbehitState_ACT. In state 2
     * it first drops IndexID items of id Level, then coins, then frees itself.
     */
    private void Box_1Res1Money() {
        int ID;
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    EnemyBeHit_ACT();
                    return;
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                        return;
                    }
                    return;
                case 2:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (this.StateAI == 1) {
                        // money split into thousands, hundreds, tens and units
                        int[] coinCounts = {this.Special[1] / 1000, (this.Special[1] % 1000) / 100, (this.Special[1] % 100) / 10, this.Special[1] % 10};
                        // Coin state per digit: thousands use state 3 and units use state 0,
                        // matching Money's power of ten.
                        int[] coinStates = {3, 2, 1, 0};
                        for (int i = 0; i < coinCounts.length; i++) {
                            if (coinCounts[i] > 0 && (ID = NewMyselfAttackActor(37, coinStates[i], false, 0, 0, this.Layer - 1)) >= 0) {
                                Game.act[ID].Xoffset = Common.getRandomZF(8) << 8;
                                Game.act[ID].Zoffset_Jump = -1;
                                Game.act[ID].counter1 = coinCounts[i];
                                coinCounts[i] = 0;
                            }
                        }
                        // coinCounts is rebuilt every tick, so a coin that failed to spawn is
                        // tried again on the next tick. The chest closes only after a tick in
                        // which every digit spawned.
                        if (coinCounts[0] == 0 && coinCounts[1] == 0 && coinCounts[2] == 0 && coinCounts[3] == 0) {
                            this.StateAI = 0;
                            this.counter2 = 0;
                            this.Virtue[3] = false;
                            Data.setResBoxToOpen(this.InitmyID);
                            return;
                        }
                        return;
                    } else if (this.StateAI == 0) {
                        // counter1 adds up successful spawns across ticks, and the box moves on
                        // once it reaches IndexID. Items spread 30 px apart in X, and Y is moved
                        // by Common.getRandomZF(2) times 60 px.
                        for (int i = 0; i < this.IndexID; i++) {
                            ID = NewMyselfAttackActor(24, this.Level, this.Virtue[0], 0, 0, this.Layer - 1);
                            if (ID >= 0) {
                                // The dropped item keeps its id in Special[1].
                                Game.act[ID].Special[1] = this.Level;
                                Game.act[ID].Xpos += ((i * 60) / 2) << 8;
                                Game.act[ID].Ypos += Common.getRandomZF(2) * 60 << 8;
                                Game.act[ID].Zoffset_Jump = -1;
                                this.counter1++;
                            }
                        }
                        if (this.counter1 >= this.IndexID) {
                            this.counter1 = 0;
                            this.StateAI = 1;
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Chest opened by an attack: it opens when the hero's red box overlaps this green box. When
     * the opening ends it drops IndexID items of id Level and Special[1] items of id Special[0],
     * all on one tick.
     */
    private void Box_2Res() {
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
                        gotoState(1, true);
                        return;
                    }
                    return;
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                        for (int i = 0; i < this.IndexID; i++) {
                            // The item's State is the icon index from Data.getResIcon, and Res
                            // reads that state on pickup.
                            int ID = NewMyselfAttackActor(24, Data.getResIcon(this.Level), this.Virtue[0], 0, 0, this.Layer + 1);
                            if (ID >= 0) {
                                Game.act[ID].Special[1] = this.Level;
                            }
                        }
                        for (int i = 0; i < this.Special[1]; i++) {
                            int ID = NewMyselfAttackActor(24, Data.getResIcon(this.Special[0]), this.Virtue[0], 0, 0, this.Layer + 1);
                            if (ID >= 0) {
                                Game.act[ID].Special[1] = this.Special[0];
                            }
                        }
                        Data.setResBoxToOpen(this.InitmyID);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Chest opened by an attack that drops its contents over time. Each time waitfor(300) passes
     * it spawns at most one item or coin, keeping its place in counter1 (index) and counter2
     * (coins already spawned for the current digit).
     */
    private void Box_3Res1Money() {
        int ID;
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
                        gotoState(1, true);
                        return;
                    }
                    return;
                case 1:
                    // waitfor(300) passes on every 5th call (300 / 70 = 4 rounded down, and it
                    // passes when the count goes past 4), which paces the drops.
                    if (!waitfor(300)) {
                        return;
                    }
                    if (this.StateAI == 1) {
                        // The units digit is halved. For example, 1257 gives 1, 2, 5 and 3 coins,
                        // one actor each with counter1 = 1.
                        int[] coinCounts = {this.Special[1] / 1000, (this.Special[1] % 1000) / 100, (this.Special[1] % 100) / 10, (this.Special[1] % 10) / 2};
                        int[] coinStates = {3, 2, 1, 0};
                        while (this.counter1 < coinCounts.length) {
                            if (coinCounts[this.counter1] > 0) {
                                while (this.counter2 < coinCounts[this.counter1]) {
                                    ID = NewMyselfAttackActor(37, coinStates[this.counter1], false, 0, 0, this.Layer + 1);
                                    if (ID >= 0) {
                                        Game.act[ID].Xoffset = Common.getRandomZF(5) << 8;
                                        Game.act[ID].Zoffset = -2048;
                                        Game.act[ID].Zoffset_Jump = 512;
                                        Game.act[ID].counter1 = 1;
                                        this.counter2++;
                                        // The return after one spawn keeps counter1 and counter2
                                        // for the next paced call.
                                        return;
                                    }
                                    this.counter2++;
                                }
                                if (this.counter2 >= coinCounts[this.counter1]) {
                                    this.counter2 = 0;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= coinCounts.length) {
                            this.StateAI = 0;
                            this.counter1 = 0;
                            this.counter2 = 0;
                            this.Virtue[3] = false;
                            Data.setResBoxToOpen(this.InitmyID);
                            return;
                        }
                        return;
                    } else if (this.StateAI == 0) {
                        // Up to three item ids are dropped, one per paced call; negative ids are
                        // skipped.
                        int[] res = {this.Level, this.IndexID, this.Special[0]};
                        while (this.counter1 < res.length) {
                            if (res[this.counter1] >= 0) {
                                ID = NewMyselfAttackActor(24, Data.getResIcon(res[this.counter1]), false, 0, 0, this.Layer + 1);
                                if (ID >= 0) {
                                    Game.act[ID].Special[1] = res[this.counter1];
                                    this.counter1++;
                                    break;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= res.length) {
                            this.StateAI = 1;
                            this.counter1 = 0;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Like Box_3Res1Money, but it opens with the action key, and only if the box key was bought or
     * helper magic 0 is above level 1; otherwise help text 168 is shown. It ends in state 2
     * instead of freeing its slot.
     */
    private void Box_3Res1Money_RMB() {
        int ID;
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
                        if (this.counter1 == 0 && !Game.UM.KeyAction) {
                            Game.UM.setKeyHelpNumber(5, -1);
                            this.counter1 = 1;
                        }
                        if (this.counter1 == 1 && Game.keyFire(true)) {
                            if (Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroSelect, 0) > 1) {
                                gotoState(1, true);
                                Game.UM.setKeyHelpNumber(-1, -1);
                            } else {
                                Game.UM.setHelpMessge(Text.UsualText[168]);
                            }
                            Game.resetKey(0);
                            return;
                        }
                        return;
                    } else if (this.counter1 == 1) {
                        Game.UM.setKeyHelpNumber(-1, -1);
                        this.counter1 = 0;
                        return;
                    } else {
                        return;
                    }
                case 1:
                    if (!waitfor(300)) {
                        return;
                    }
                    if (this.StateAI == 1) {
                        int[] coinCounts = {this.Special[1] / 1000, (this.Special[1] % 1000) / 100, (this.Special[1] % 100) / 10, (this.Special[1] % 10) / 2};
                        int[] coinStates = {3, 2, 1, 0};
                        while (this.counter1 < coinCounts.length) {
                            if (coinCounts[this.counter1] > 0) {
                                while (this.counter2 < coinCounts[this.counter1]) {
                                    ID = NewMyselfAttackActor(37, coinStates[this.counter1], false, 0, 0, this.Layer + 1);
                                    if (ID >= 0) {
                                        Game.act[ID].Xoffset = Common.getRandomZF(5) << 8;
                                        Game.act[ID].Zoffset = -2048;
                                        Game.act[ID].Zoffset_Jump = 512;
                                        Game.act[ID].counter1 = 1;
                                        this.counter2++;
                                        return;
                                    }
                                    this.counter2++;
                                }
                                if (this.counter2 >= coinCounts[this.counter1]) {
                                    this.counter2 = 0;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= coinCounts.length) {
                            this.StateAI = 0;
                            this.counter1 = 0;
                            this.counter2 = 0;
                            gotoState(2, true);
                            Data.setResBoxToOpen(this.InitmyID);
                            return;
                        }
                        return;
                    } else if (this.StateAI == 0) {
                        int[] res = {this.Level, this.IndexID, this.Special[0]};
                        while (this.counter1 < res.length) {
                            if (res[this.counter1] >= 0) {
                                ID = NewMyselfAttackActor(24, Data.getResIcon(res[this.counter1]), false, 0, 0, this.Layer + 1);
                                if (ID >= 0) {
                                    Game.act[ID].Special[1] = res[this.counter1];
                                    this.counter1++;
                                    break;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= res.length) {
                            this.StateAI = 1;
                            this.counter1 = 0;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Any hit simply starts the opening.
     */
    private void BoxbehitState_ACT(Actor attacker) {
        gotoState(1, true);
    }

    /**
     * Buff pad that fires once. On hero contact, Type 40 sets buff slot 0 to 50 and Type 41 sets
     * buff slot 1 to 100. It spawns a following effect (42 or 43) at the hero, adds the buff icon
     * (10 or 9), and frees itself.
     */
    private void BuffDoor() {
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            Actor hero = Game.act[Game.HeroPoint];
            if (checkGreenBoxOrGreenBox(hero, 0)) {
                Game.UM.PlaySound(20);
                switch (Type) {
                    case 40:
                        int i = hero.NewMyselfAttackActor(42, 0, false, 0, 0, hero.Layer - 1);
                        if (i >= 0) {
                            Game.act[i].Xpos = hero.Xpos;
                            Game.act[i].Ypos = hero.Ypos;
                        }
                        Data.BuffType[0] = 50;
                        hero.Other.setADDBuff(hero, 10);
                        break;
                    case 41:
                        int i2 = hero.NewMyselfAttackActor(43, 0, false, 0, 0, hero.Layer - 1);
                        if (i2 >= 0) {
                            Game.act[i2].Xpos = hero.Xpos;
                            Game.act[i2].Ypos = hero.Ypos;
                        }
                        Data.BuffType[1] = 100;
                        hero.Other.setADDBuff(hero, 9);
                        break;
                    default:
                        break;
                }
                this.Virtue[3] = false;
            }
        }
    }

    /**
     * Clash check. It needs a boss, both actors in fighting frames, this actor facing the hero,
     * the two facing opposite ways, and their red boxes overlapping. Then both snap to one spot,
     * enter state 34, the meter starts at 5 of 10, and enemy AI pauses until Fighting settles it.
     */
    private boolean CheckFighting(Actor obj1P) {
        if (!this.isBoss || !this.anim.isFighting(this.State) || !obj1P.anim.isFighting(obj1P.State) || !checkDriction(obj1P) || obj1P.Virtue[0] == this.Virtue[0] || !isTogetherAttack(obj1P)) {
            return false;
        }
        obj1P.Xpos = Xpos;
        obj1P.Ypos = Ypos;
        obj1P.gotoState(34, true);
        gotoState(34, true);
        this.FightingTimer = 5;
        Game.enemy_AI = false;
        return true;
    }

    /**
     * Spawns a neutral effect. Slots are probed upward from xID, one recursion per occupied slot,
     * and the probe gives -1 when it reaches Game.sc.NewActorEndID. Unlike CreatMyself it copies
     * nothing from the spawner except position, height and the layer passed in.
     */
    private int CreatAttackFlash(int xID, int xType, int xState, boolean xVirtue, int xxPos, int xyPos, int xLayer) {
        if (xID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + xID + ")Actor! so All Actor useing.");
            return -1;
        } else if (Game.act[xID].Virtue[3]) {
            return CreatAttackFlash(xID + 1, xType, xState, xVirtue, xxPos, xyPos, xLayer);
        } else {
            // initData clears any leftovers from the slot's previous occupant before the new
            // values are set.
            Game.act[xID].initData();
            Game.act[xID].Virtue[0] = xVirtue;
            Game.act[xID].Virtue[1] = false;
            Game.act[xID].Virtue[2] = true;
            Game.act[xID].Virtue[3] = true;
            // Offsets are in pixels and are shifted into fixed point. Zpos is copied so the effect
            // appears at the spawner's height.
            Game.act[xID].Xpos = Xpos + (xxPos << 8);
            Game.act[xID].Ypos = Ypos + (xyPos << 8);
            Game.act[xID].Zpos = Zpos;
            Game.act[xID].Level = 0;
            Game.act[xID].IndexID = 0;
            Game.act[xID].Special[0] = 0;
            Game.act[xID].Special[1] = 0;
            Game.act[xID].Mode = 0;
            Game.act[xID].isStatic = false;
            Game.act[xID].isBoss = false;
            Game.act[xID].isDoor = false;
            Game.act[xID].isKeyOpenDoor = false;
            Game.act[xID].Layer = xLayer;
            // ChangeToActor loads the new Type's animation and enters the state with its offsets.
            // Virtue[0] is set before this call because gotoState reads it to mirror the offsets
            // and boxes.
            Game.act[xID].ChangeToActor(xType, xState);
            Data.out("creat Actor ID=(" + xID + ") type=" + xType + " state=" + xState + "-----Began=" + Game.sc.NewActorBeganID);
            return xID;
        }
    }

	/**
	 * Spawns a copy of this actor in the first free slot from ID up, or gives -1 when none is
	 * left. It copies Level, IndexID, Special, Mode, isHeros and the flags, so projectiles run the
	 * same Mode handler, use the spawner's level for damage, and hero shots are seen by
	 * isBulletHit.
	 */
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

	/**
	 * Like CreatAttackFlash, but it does not call initData. When useID is false it sets InitmyID
	 * to -1 and drops the X offset. If the first slot is taken, the search continues through
	 * CreatAttackFlash, so useID does not apply there.
	 */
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

	/**
	 * Spawns, once (guarded by counter2), a Type 19 arrow fixed to the screen: at x 800 pointing
	 * one way if the hero is to the left, or at x 5 if the hero is to the right, with y 150.
	 * isCameryControl false makes renderActor draw it at these screen coordinates.
	 */
	private void CreatRoadTag(final Actor sprite) {
		int ID;
		if (counter2 == 0) {
			if (Xpos > sprite.Xpos) {
				ID = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
				if (ID >= 0) {
					Game.act[ID].Xpos = 800 << 8;
					Game.act[ID].Ypos = 150 << 8;
					Game.act[ID].isMapCollide = false;
					Game.act[ID].isCameryControl = false;
				}
			}
			if (Xpos < sprite.Xpos) {
				ID = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
				if (ID >= 0) {
					Game.act[ID].Xpos = 5 << 8;
					Game.act[ID].Ypos = 150 << 8;
					Game.act[ID].isMapCollide = false;
					Game.act[ID].isCameryControl = false;
				}
			}
			counter2 = 1;
		}
	}

	/**
	 * Clears the shop sign only when its owner tag in counter1 matches Over_ID. One NPC going out
	 * of range therefore cannot remove another NPC's sign, and a counter1 of 0 lets NpcSignAI free
	 * the sign.
	 */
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

	/**
	 * Finishes a death. If IndexID has a death script, the actor is freed and rewarded only when
	 * that script starts. Otherwise an enemy lowers the enemy count (stopping at 0 and flagging
	 * EnemyAllDie), gets its reward, leaves a type 5 effect, and clears the enemy head display.
	 * Nothing happens while Game.DrawWin is set.
	 */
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

	/**
	 * Draws a shadow only for the listed types, scaled to Width by Height (the caller passes the
	 * blue box size), centred below the actor in screen space.
	 */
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
				final int bigImageWidth = Game.Ima_Shadow.getWidth();
				final int bigImageHeight = Game.Ima_Shadow.getHeight();
				Paint.clip(Game.g2);
				Game.g2.drawImageScale(Game.Ima_Shadow, Fx, Fy, (float) ((Width * 1.0) / bigImageWidth),
						(float) ((Height * 1.0) / bigImageHeight));
			}
		}
	}

	/**
	 * Shared enemy reactions. It returns true when the tick is used up: a script is running, a hit
	 * landed, or the actor is in states 6-17 or 21-23, which it runs here. Only the default case
	 * returns false, so the caller's own state machine runs only for its other states.
	 */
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

	/**
	 * Normal hit reaction. It applies damage and dies (21, 22 or 23 at random) when HP is gone.
	 * Otherwise it turns to face an attacker coming from behind (except Type 18) and, unless the
	 * current state ignores attacks, picks the next state from the attacker's frame strength: 3
	 * knocks down, 2 launches or juggles, and other values flinch, with a chance to counter.
	 */
	private void Enemy1behitState_ACT(final Actor sprite) {
		EnemySubHP_ACT(sprite, true);
		if (HP <= 0) {
			final int[] dieStates = { 21, 22, 23 };
			gotoState(dieStates[Common.getRandom(dieStates.length)], true);
		} else {
			if (Type != 18 && sprite.Virtue[0] == Virtue[0]) {
				changeLorR(!Virtue[0]);
			}
			if (!anim.isIgnoreAttck(State)) {
				Game.UM.CancelAllAnimCommand(InitmyID);
				int att = sprite.getAnimAttackData();
				// Strength 3: airborne targets fly back (17) and grounded ones fall flat (14).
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
						// While already flying, the strength counts as 1, so juggle hits keep the
						// actor in its current air states instead of starting a new launch.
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
							// A normal hit gets a counter (state 24) with 5% odds, or with
							// EnemyProbability for a boss; otherwise it flinches. While either
							// super skill plays, the state is left as it is.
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
								// A hit of strength 1 launches (state 8) or flinches, 50/50.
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

	/**
	 * Routes a landed hit by Mode: the normal enemies (3, 11, 24), the bosses in Mode 4 by Type,
	 * gate doors, mechanisms and breakable chests. Other modes take no reaction and no damage
	 * here.
	 */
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

	/**
	 * Returns true only when it switched to the counter state 24. Super skills and Mode 11 never
	 * counter.
	 */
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

	/**
	 * Looks for a free direction when boxed in. Each probe, with its flag set, tests the tile one
	 * pixel past the box and may snap the position. State 1 walks sideways in the chosen facing,
	 * state 2 moves up and state 3 moves down, the same codes EnemyRun uses.
	 */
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

	/**
	 * True when the last move hit a wall or actor in the direction of Xoffset, or was clamped by
	 * the locked camera bounds; the clamp also moves Xpos.
	 */
	private boolean EnemyMoveLimt() {
		return CheckWallCollideLF(Xoffset < 0) || checkCameraXLimit(Xoffset);
	}

	/**
	 * Chases the hero, first horizontally and then vertically. With offsetX 150, a hero 200 px to
	 * the right gives state 1 facing right. A hero 100 px to the right and more than FalseMove/2
	 * px lower gives state 3, one that much higher gives state 2, and otherwise the enemy stands.
	 */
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

	/**
	 * Normal melee enemy (Mode 3). It uses Boss1's decisions without the leap: it backs off within
	 * 50 px, attacks within 150 by 21 px at 65%, otherwise walks toward the hero or moves at
	 * random. States 24-26 form the attack chain and state 20 is recovery.
	 */
	private void Enemy_1_ACT() {

		final Actor hero = Game.act[Game.HeroPoint];
		if (!Enemey_ACT()) {
			if (!Enemy_Move()) {
				switch (State) {
				case 4:
				case 5:
				case 1:
				case 2:
				case 3:
					// Sideways contact with another actor first turns the enemy vertical (state
					// 3). Vertical contact sends it down when the right side is also blocked,
					// otherwise sideways.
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
									EnemyRun(hero, 150, 21);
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
						if (isLookFront(hero, 800, 200) || isLookBehind(hero, 800, 200)) {
							{
								if (!checkDriction(hero)) {
									changeLorR(!Virtue[0]);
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
											EnemyRun(hero, 150, 21);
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

	/**
	 * Ranged enemy (Mode 11). Within 300 px it fires 65% of the time: state 27 winds up, state 28
	 * spawns a copy of itself in state 30 that ignores the map, and state 29 goes to recovery.
	 * Otherwise it chases 90% of the time.
	 */
	private void Enemy_2_ACT(){
        Actor hero = Game.act[Game.HeroPoint];
        if(Enemey_ACT())return;
        if(Enemy_Move())return;
	    switch(this.State){
	    case 0:if(!Game.enemy_AI||!checkAnimEnd())return;
	    if(!isLookFront(hero,800, 200)&&!isLookBehind(hero,800, 200))return;
	    if(!checkDriction(hero))changeLorR(!Virtue[0]);
	    if(checkArrowX(50, Game.HeroPoint)){
	    	gotoState(6, true);
			 break;
	    }
	    //判断是远跳还是近跳
	    if(isPlayerBehit_ACT(300, 21
	    		)){
	   		if(Common.getGoodLuck(65)){
	   			gotoState(27, true);
	   	    	break;
	   		}else{
	   	    	enemyR_Move();
	   	    	break;
	   		}
	    }
	    //跑动
	    if(Common.getGoodLuck(90)){
	    	if(checkAnimEnd()){
		    	EnemyRun(hero,150,21);
	    	}
	    	break;
	    }
	    enemyR_Move();
	    break;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        	// 碰到墙转后跑
        	if(CheckWallCollideLF(Xoffset<0)){
        		changeLorR(!Virtue[0]);
        		break;
        		}
	        if(checkArrowX(50, Game.HeroPoint)){
	        	gotoState(6, true);
				break;
	        }
				if(isPlayerBehit_ACT(300, 21)){
			   		if(Common.getGoodLuck(65)){
		   	    		gotoState(27, true);
		   	    		break;
		   	    	}else{
		   	    		enemyR_Move();
		   	    		break;
		   	    	}
		   	    }
	    	    //运动极限,下极限要不出边界,右极限,左极限不出边界提前转向
	    		if((EnemyMoveLimt()&&(State==1||State==2||State==5))
					||((CHECK_YPOS_COLLIDE(-1, true)||CHECK_YPOS_COLLIDE(1, true))&&(State==3||State==4||State==6))){
	    			enemyR_Move();
	    			break;
				}
				if(checkAnimEnd()){
	    			EnemyRun(hero,150,21);
				}
	        break;
        case 20:
        	if(checkAnimEnd()){
			    	if(Common.getRandom(2)==0){gotoState(0,true);
			    	counter2=1;}
			    	else
			    	gotoState(6, true);
        	}
        	break;
        		case 27://远远跳
				            if(checkAnimEnd()){
				            	gotoState(28,true);
				            }
			        	break;
        		case 28:
				            if(checkAnimEnd()){
			       	    		int i = NewMyselfAttackActor(Type,30,Virtue[0],0,0,Layer+1);
			       	    		if(i != -1){
			       	    			Game.act[i].isMapCollide=false;
			       	    		}
			       	    		gotoState(29,true);
				            }
			        	break;
	        	case 29:
				        if(checkAnimEnd()){
				        	gotoState(20,true);
		        		}
			        	break;
			        case 30:
			        	// The projectile: on hitting the hero it plays state 32 and frees itself,
			        	// and it is freed when it leaves the camera.
			        	if(HeroBehit_ACT()){
			        		gotoState(32,true);
			        	}else{
				            //飞出镜头边界就销毁自己
					        if(checkCameryOutXLimt())Virtue[3]=false;
			        	}
		        	break;
		        case 31:
			        if(checkAnimEnd()){
		        		gotoState(20,true);
		        	}
		        	break;
		        case 32:
			        if(checkAnimEnd()){
			        	Virtue[3]=false;
			        }
		        	break;
	    	}
	}
	/**
	 * Melee and leap enemy (Mode 24). It backs off within 60 px and stabs within 180 px at 65%
	 * (24-26). At up to 360 px it leaps and fires 35% of the time (27-29); otherwise it chases
	 * with a 180 px stop distance 40% of the time.
	 */
	private void Enemy_3_ACT(){
        Actor hero = Game.act[Game.HeroPoint];
        if(Enemey_ACT())return;
        if(Enemy_Move())return;
        switch(this.State){
        case 0:if(!Game.enemy_AI||!checkAnimEnd())return;
            if(!isLookFront(hero,800, 200)&&!isLookBehind(hero,800, 200))return;
            if(!checkDriction(hero))changeLorR(!Virtue[0]);
	        
	        if(checkArrowX(60, Game.HeroPoint)){
	        	gotoState(6, true);
			    break;
	        }
	        //判断是远跳还是近跳
	        if(isPlayerBehit_ACT(180, 21
	    		)){
	        	if(Common.getGoodLuck(65)){
		   			gotoState(24, true);
		   	    	break;
		   		}else{
		   	    	enemyR_Move();
		   	    	break;
		   		}
	        }
	        if(isPlayerBehit_ACT(360, 21
		    		)){
	        	if(Common.getGoodLuck(35)){
		   			gotoState(27, true);
		   	    	break;
		   		}else{
		   	    	enemyR_Move();
		   	    	break;
		   		}
		    }
	        //跑动:根据敌人不同设置不同的概率
	        if(Common.getGoodLuck(40)){
	        	if(checkAnimEnd()){
	        	EnemyRun(hero,180,21);}
	        	break;
	        }
	        enemyR_Move();
	        break;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
			  // 碰到墙转后跑
        	if(CheckWallCollideLF(Xoffset<0)){
        		changeLorR(!Virtue[0]);
        		break;
        		}
		        if(checkArrowX(60, Game.HeroPoint)){
		        	gotoState(6, true);
				    break;
		        }
				if(isPlayerBehit_ACT(180, 21)){
					if(Common.getGoodLuck(65)){
						gotoState(24, true);
	        	    	break;
					}else{
        	    		enemyR_Move();
			        	break;
					}
        	    }
				if(isPlayerBehit_ACT(360, 21)){
					if(Common.getGoodLuck(35)){
						gotoState(27, true);
	        	    	break;
					}else{
        	    		enemyR_Move();
			        	break;
					}
        	    }
        	    //运动极限,下极限要不出边界,右极限,左极限不出边界提前转向
        		if((EnemyMoveLimt()&&(State==1||State==2||State==5))
    					||((CHECK_YPOS_COLLIDE(-1, true)||CHECK_YPOS_COLLIDE(1, true))&&(State==3||State==4||State==6))){
        	    	enemyR_Move();
        	    	break;
    			}
				if(checkAnimEnd()){
				EnemyRun(hero,180,21);
				}
        	break;
        case 20:
        	if(checkAnimEnd()){
			    	if(Common.getRandom(2)==0){gotoState(0,true);
			    	counter2=1;}
			    	else
			    	gotoState(6, true);
        	}
        	break;
        //刺
        case 24:
			    HeroBehit_ACT();
			    if(checkAnimEnd()){
			    	gotoState(25,true);
			    }
				break;
        case 25:
			    HeroBehit_ACT();
			    if(checkAnimEnd()){
			    	gotoState(26,true);
		    }
		    break;
        case 26:
			    HeroBehit_ACT();
			    if(checkAnimEnd()){
			    	gotoState(20,true);
			    }
		    break;
		case 27://远远跳
            if(checkAnimEnd()){
            	gotoState(28,true);
            }
			break;
		case 28:
            if(checkAnimEnd()){
	       	    int i = NewMyselfAttackActor(Type,30,Virtue[0],0,0,Layer+1);
	       	    if(i != -1){
	       	    	Game.act[i].isMapCollide=false;
	       	    }
	       	    gotoState(29,true);
            }
		break;
	case 29:
		        if(checkAnimEnd()){
		        	gotoState(20,true);
        		}
	        	break;
	        case 30:
	        	if(HeroBehit_ACT()){
	        		gotoState(32,true);
	        	}else{
		            //飞出镜头边界就销毁自己
			        if(checkCameryOutXLimt())Virtue[3]=false;
	        	}
	        	break;
	        case 31:
	        	if(checkAnimEnd()){
        		gotoState(20,true);
	        	}
	        	break;
	        case 32:
	        	if(checkAnimEnd()){
	        		Virtue[3]=false;
	        	}
	        	break;
        }
    }
    /**
     * Trigger zone (Mode 16) that fires once. When the living hero is within Level px horizontally
     * and IndexID px vertically, it starts script Special[0], records itself as opened by its slot
     * id, and frees its slot.
     */
    private void Events(){
       if(Data.getHeroHPing(Data.HeroSelect)>0&&checkArrowX(Level, Game.HeroPoint)&&checkArrowY(IndexID, Game.HeroPoint)){
    	   Game.sc.setScript(Special[0]);
    	   Data.setEventsToOpen(InitmyID);
    	   this.Virtue[3] = false;
       }
    }
	//执行当前脚本指令的完成判定,有脚本在执行时返回true
    private boolean EventsContol(){
        // -1 means no pending command, and this is the only false result. While one is pending it
        // returns true even before completion, and Control then skips AI except for the hero. A
        // command completes by writing 99 to column 7 and clearing ScriptPiont.
        if(ScriptPiont<0)return false;
        switch(Game.ScriptDate[ScriptPiont][0]){
        case 6:
        	// Command 6: wait in the scripted state (column 2) until the last tick of the frame
        	// that is column 5 + 1 frames before the end, so column 5 = 0 waits for the final
        	// frame.
        	if(this.State==Game.ScriptDate[ScriptPiont][2]&&checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5]+1)){
        		Game.ScriptDate[ScriptPiont][7]=99;
        		this.ScriptPiont=-1;
        	}
        break;
        case 7:
            // Command 7: the move is done once Xpos reaches or passes MoveToX in the direction of
            // Xoffset. It then snaps to the target exactly and stops.
            if((Xpos>=this.MoveToX<<8&&this.Xoffset>0)||(Xpos<=this.MoveToX<<8&&Xoffset<0)){
        		this.Xpos = this.MoveToX<<8;
        		Xoffset = 0;
        		Game.ScriptDate[ScriptPiont][7]=99;
        		this.ScriptPiont=-1;}
        	break;
        case 8:
        	if((Ypos>=this.MoveToY<<8&&Yoffset>0)||(Ypos<=this.MoveToY<<8&&Yoffset<0)){
        		Ypos = this.MoveToY<<8;
        		Yoffset = 0;
        		Game.ScriptDate[ScriptPiont][7]=99;
        		this.ScriptPiont=-1;}
        	break;
        case 17:
        	// Command 17: wait for the scripted state's animation to end, then remove the actor.
        	if(this.State==Game.ScriptDate[ScriptPiont][2]&&this.m_bAnimEndFlaG){
                Virtue[3] = false;
        		Game.ScriptDate[ScriptPiont][7]=99;
        		this.ScriptPiont=-1;}
        	break;
        case 38:
        	if(this.State==Game.ScriptDate[this.ScriptPiont][2]){
        		// Command 38 with column 5 = 1 reports completion at once but still removes the
        		// actor when its animation ends.
        		if(Game.ScriptDate[ScriptPiont][5]==1)Game.ScriptDate[ScriptPiont][7]=99;
	        	if(m_bAnimEndFlaG){
	                Game.ScriptDate[ScriptPiont][7]=99;
	        		Virtue[3] = false;
	        		ScriptPiont=-1;
	        		}
	        		}
        	break;
        case 50:
        	// Command 50: wait until State equals waitToState. Meanwhile an actor standing on any
        	// tile is put back to idle.
        	if(this.State==waitToState){
            Game.ScriptDate[ScriptPiont][7]=99;
        	ScriptPiont = -1;
        	}else{
        		if(isStandMap()){
        			gotoState(0, true);
        		}
        	}
        	break;
        default:
        	break;
        }
        return true;
    }
    /**
     * Contact zone (Mode 19) that fires once. The living hero inside Level by IndexID px frees it
     * and stores Special[0] and Special[1] through Data.setS_DataID.
     */
    private void EventsIndex(){
        if(Data.getHeroHPing(Data.HeroSelect)>0)if(checkArrowX(Level, Game.HeroPoint)&&checkArrowY(IndexID, Game.HeroPoint)){
        	//地图接触事件的事件ID
        	this.Virtue[3] = false;
        	Data.setS_DataID(Special[0], Special[1]);
        }
    }
    //战斗条满值为10
    private void Fighting(){
        // Clash meter from 0 to 10. When the hero faces left, each waitfor(1000) pass lowers it, a
        // fire press raises it, and any other key drops it to 0. At 0 the hero is knocked back (8)
        // and at 10 this actor is, which also resumes enemy AI. When the hero faces right the
        // roles are mirrored.
        Actor hero = Game.act[Game.HeroPoint];
        if(hero.Virtue[0]){
        	if(waitfor(1000))FightingTimer--;
        	if(Game.keyFire(true))FightingTimer++;
        	else if(Game.key_any(true))FightingTimer=0;
	        if(FightingTimer<=0){
	        	gotoState(35, true);
	        	hero.gotoState(8, true);
	        	waitfor(0);
	        }else if(FightingTimer>=10){
	        	hero.gotoState(35, true);
	        	gotoState(8, true);
	        	Game.enemy_AI = true;
	        	waitfor(0);
	        }
	    }else{
        	if(waitfor(1000))FightingTimer++;
        	if(Game.keyFire(true))FightingTimer--;
        	else if(Game.key_any(true))FightingTimer=10;
        	if(FightingTimer>=10){
	        	gotoState(35, true);
	        	hero.gotoState(8, true);
	        	waitfor(0);
	        }else if(FightingTimer<=0){
	        	hero.gotoState(35, true);
	        	gotoState(8, true);
	        	Game.enemy_AI = true;
	        	waitfor(0);
	        }
        }
        // The meter is drawn at this actor's screen X, at the top of its green box.
        Game.UM.setFighting(FightingTimer,(Xpos>>8)-Game.CameraX,(Ypos>>8)+getGreenBox(false)[1]-Game.CameraY);
    }
    /**
     * Floor effect (Type 12). States 0 and 1 free themselves after one pass. State 2 spawns the
     * four light balls three frames before its end and, when it ends, blacks out the map, hides
     * the hero and frees itself; HeroLight undoes this.
     */
    private void FloorFlash(){
    	switch(this.State){
        case 0:
	        if(checkAnimEnd()){
	        	Type = -1;
	        	Virtue[3] = false;
        	}
        	break;
        case 1:
        	if(checkAnimEnd()){
	        	Type = -1;
	        	Virtue[3] = false;
        	}
        	break;
        case 2:
        	if(checkAnimFrameBeban(3)){//生成四个环绕的光球
	        	// The balls start at angles 45, 135, 225 and 315 degrees on an ellipse centred at
	        	// screen x 400 and y 102400 (400 px). It is 260 px wide horizontally (radius 130
	        	// times 2) and 65 px vertically (130 / 2).
	        	for(int i=0;i<4;i++){
		        	Data.LightID[i]=NewMyselfAttackActor(2,0,false,0,0,100);
					Data.radii[i]=130;
					Data.angle[i]=90*i+(45);
					if(Data.LightID[i] != -1){
						// Data.angle[0] is already 45, so angle[0] + 90 * i gives the same angle
						// as angle[i].
						Game.act[Data.LightID[i]].Xpos = (Game.CameraX+400<<8)+(Common.getSin_5_Line(Data.angle[0]+(90*i),Data.radii[i]*2)<<8);
						Game.act[Data.LightID[i]].Ypos = 102400+(Common.getCos_5_Line(Data.angle[0]+180+(90*i),Data.radii[i]/2)<<8);
						Game.act[Data.LightID[i]].IndexID = i;
						Game.act[Data.LightID[i]].isMapCollide = false;//忽略地图碰撞
					}
				}
        	}
        	if(checkAnimEnd()){
        		Map.isBlackScreen = true;
        		Game.act[Game.HeroPoint].Virtue[3] = false;
        		Type = -1;
        		Virtue[3] = false;
			}
        	break;
        	default:break;
        }
    }
    private void FlyDownBehit(){
    	if(checkAnimEnd()){
    		gotoState(10,true);
    	}
    }
    /**
     * The rise stops at 28160 (110 px) above the ground, and the actor hangs in the air in state
     * 12.
     */
    private void FlyUpBehit(){
    	if(Zpos<=-28160){
    		Zoffset = 0;
    		gotoState(12, true);
    	}
    }
	/**
	 * Gate door (Mode 15). It takes hits only within 800 by 480 px of the hero. State 1 plays into
	 * 2, state 3 back to 0, and state 4 frees the slot once its animation ends.
	 */
	private void GateDoor(){
        if(Game.ScriptAction||Data.getHeroHPing(Data.HeroSelect)<=0)return;
        if(checkArrowValidate()){
            if(anim.isCollideStop(State))GreenBoxCollideStop();
            if((EnemyBeHit_ACT()))return; 
        }
        switch(this.State){
        case 1:
		     if(checkAnimEnd()){
		     	gotoState(2,true);}
		     	break;
		    case 3:
		        if(checkAnimEnd()){
		        gotoState(0,true);}
	        	break;
	        case 4:
		        if(checkAnimEnd()){
		        	Virtue[3] = false;
		        }
	        	break;
        }
    }
	/**
	 * Doors lose HP without a damage number and break (state 4) at 0 HP, unless the current state
	 * ignores attacks.
	 */
	private void GateDoorbehitState_ACT(Actor enemy){
		EnemySubHP_ACT(enemy,false);
		if(!anim.isIgnoreAttck(this.State)&&HP<=0){
			gotoState(4, true);
		}
	}
	/**
	 * Switch (Mode 10). On hero contact it moves to state 1 and puts the actor in slot Special[0]
	 * into state Special[1].
	 */
	private void GateKey(){
		if(Game.ScriptAction||Data.getHeroHPing(Data.HeroSelect)<=0)return;
		switch(this.State){
		//激活状态
		case 0:
				if(checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint],0)){
			        gotoState(1, true);
			        Game.act[Special[0]].gotoState(Special[1], true);//开开钥匙门
				}
			break;
		default:break;
		}
	}
    /**
     * Task item pickup (Mode 28). State 0 sets flag 0. States 5 to 8 set flags 1 to 4 (State - 4),
     * show the shard screen and lock input. Either way the slot is freed.
     */
    private void GetTaskItem(){
        Actor hero = Game.act[Game.HeroPoint];
    	switch(this.State){
    	case 0:
    		if(checkGreenBoxOrGreenBox(hero,0)){
	    		Data.IsGetTaskItem[0] = true;
	    		this.Virtue[3]=false;
    		}
    		break;
    		//获得碎片
    	case 5:
    	case 6:
    	case 7:
    	case 8:
    	if(checkGreenBoxOrGreenBox(hero,0)){
    			UIScreen.InitUI("HuoDeSuiPian");
	    		Game.SuiPianID = State-4;
	    		Game.ShowSuiPianText = true;
    			Game.CloseAllKey = true;
	    		Data.IsGetTaskItem[State-4] = true;
	    		this.Virtue[3]=false;
    		}
    		break;
    	default:break;
    	}
    }
 
    /**
     * Follows the hero at offset (counter1, counter2) px and frees itself once
     * waitfor(FightingTimer) passes.
     */
    private void HelpIcon(){
        Actor hero=Game.act[Game.HeroPoint];
    	this.Xpos=hero.Xpos+counter1;
    	this.Ypos=hero.Ypos+counter2;
    	if(waitfor(FightingTimer)){
    		Type=-1;
    		counter1=0;
    		counter2=0;
    		FightingTimer=0;
    		Virtue[3] = false;
    	}
    }

    /**
     * Follows the hero and counts down every buff's time through Common.waitfor(1000). When any
     * buff time is at 0 or below, it frees itself and calls Data.SetHeroBuffTime.
     */
    private void HeroBuff(){
        Actor hero=Game.act[Game.HeroPoint];
		this.Xpos=hero.Xpos;
		this.Ypos=hero.Ypos;
    	for(int i=0;i<Data.HeroBuffTime.length;i++){
	    	if(Data.HeroBuffTime[i]>0){
				if(Common.waitfor(1000))
					Data.HeroBuffTime[i]--;
			}else{
				this.Virtue[3] = false;
				Data.SetHeroBuffTime();
       		}
    	}
    }
    /**
     * Fire skill effect. States 0-3 report skill number State + 1 six frames before their end.
     * Every state clears the number when it frees itself; state 4 also ends on hitting a wall.
     */
    private void HeroFireSkill(){
        switch(this.State){
        case 0:
        case 1:
        case 2:
        case 3:
	        if(checkAnimFrameBeban(6)){Data.SkillNumber=this.State+1;}
	        if(checkAnimEnd()){Type = -1;Virtue[3] = false;Data.SkillNumber=0;}
        	break;
        case 4:
        	if(checkAnimEnd()||CheckWallCollideLF(Xoffset<0)){Type = -1;Virtue[3] = false;Data.SkillNumber=0;}
        default:break;
        }
    }
    
    /**
     * Light ball (Type 2). States 0 and 1 lead into state 2, which orbits the screen centre for 48
     * ticks and then enters fly-out state 3 + IndexID. A ball that leaves the camera restores the
     * hero (visible, idle), clears the black screen and the super skill flag, and frees its id.
     */
    private void HeroLight(){
    	switch(this.State){
    	case 0:
			if(checkAnimEnd())gotoState(this.State+1, true);
			break;
    	case 1:
			if(checkAnimEnd())gotoState(this.State+1, true);
			break;
    	case 2://正在旋转,直到旋转完毕
			// Sound 21 plays only when a registered enemy is on screen.
			if(checkAnimFrameEnd(3))if(Data.EnemyMaxNumber>0&&Game.EnemyID!=-1&&Game.act[Game.EnemyID].checkInCamery())Game.UM.PlaySound(21);
			Data.angle[IndexID]+=Data.angleStep;
			Xpos = (Game.CameraX+400<<8)+(Common.getSin_5_Line(Data.angle[IndexID],Data.radii[IndexID]*2)<<8);
			Ypos = 102400+(Common.getCos_5_Line(Data.angle[IndexID]+180,Data.radii[IndexID]/2)<<8);
			// After 48 ticks of rotation each ball flies off in its own state, 3 to 6 by orbit
			// index.
			if(++counter1>=48){
				counter1=0;
				gotoState(IndexID+3, true);
			}
			break;
    	case 3:
    	case 5:
    	case 4:
    	case 6://飞出镜头后回收
        	if(checkCameryOutXLimt()){
        		Type = -1;Virtue[3] = false;Map.isBlackScreen = false;
        		Game.act[Game.HeroPoint].Virtue[3] = true;
        		Game.act[Game.HeroPoint].gotoState(0, true);
        		Game.PlaySuperSkill1=false;
        		Data.LightID[IndexID] = -1;
        	}
        	break;
        default:break;
        }
    }
    private void HeroLvUpEffect(){
    	switch(this.State){
    	case 0:
        	if(checkAnimEnd()){
        		Type = -1;Virtue[3] = false;
        	}
        	break;
    	default:break;
    	}
    }
    /**
     * Shadow effect pinned to the hero's position on every tick.
     */
    private void HeroShadow(){
        Actor hero=Game.act[Game.HeroPoint];
		this.Xpos=hero.Xpos;
		this.Ypos=hero.Ypos;
    }
    /**
     * Super skill effect (Types 1, 39, 45). It plays sound 8 at 28, 23, 14 and 5 frames before the
     * end. When it ends it frees itself, clears BulletPoint, and shows the hero again in state 36.
     */
    private void HeroSuperPlaySkill(){
        switch(this.State){
        case 0:
		 if(checkAnimFrameEnd(28)){
        	 Game.UM.PlaySound(8);
			}else if(checkAnimFrameEnd(23)){
        	 Game.UM.PlaySound(8);
			}else if(checkAnimFrameEnd(14)){
        	 Game.UM.PlaySound(8);
			}else if(checkAnimFrameEnd(5)){
        	 Game.UM.PlaySound(8);
			}
		 
		 if(checkAnimEnd()){
    		Virtue[3] = false;
    		Game.BulletPoint=-1;
    		Game.act[Game.HeroPoint].Virtue[3]=true;
    		Game.act[Game.HeroPoint].gotoState(36, true);
    	}
        	break;
    	default:break;
		 }
    }
    /**
     * Ends once the hero is back in state 36 or 0.
     */
    private void HeroSuperSkillEffect(){
    	if(Game.act[Game.HeroPoint].State==36||Game.act[Game.HeroPoint].State==0){
    		Type = -1;Virtue[3] = false;
    	}
    }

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

	/**
	 * Fixed trap (Mode 12). It can be hit and pushed when near the hero, and otherwise damages a
	 * hero touching it.
	 */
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

	/**
	 * Moving trap (Mode 13). It damages on contact while it patrols: states 0 and 1 swap when they
	 * meet a wall or tile above or below, and states 2 and 3 swap on a wall or after moving 178 px
	 * from TempActorXpos.
	 */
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

					// The Y probe with its flag cleared snaps the trap against the tile it meets,
					// as a side effect.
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

	/**
	 * Trap that triggers on touch (Mode 14). The hero's green box touching it starts state 1;
	 * states 2 and 3 are the damaging burst and the end, after which it frees itself.
	 */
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

	/**
	 * Breakable mechanism (Mode 20). A hit sends state 0 to 1 through Enemy7behitState_ACT. State
	 * 1 damages the hero and dies with sound 8 when its animation ends, state 2 dies quietly, and
	 * state 3 returns to 0.
	 */
	private void JiGuan_isDie() {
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

	/**
	 * Once the drop-through counter has run out, any tile under the feet ends the fall in state
	 * 15.
	 */
	private void JumpDown1() {
		if (!(jumpDown > 0)) {
			if (isStandMap()) {
				gotoState(15, true);
			}
		}

	}

	/**
	 * A wall met while landing cancels the landing and snaps to the ground in idle; otherwise it
	 * stands up (state 15).
	 */
	private void Landing() {
		if ((CheckWallCollideLF(Xoffset < 0) || CheckWallCollideUD(Yoffset < 0)) && State != 0) {
			Zpos = 0;
			gotoState(0, true);
		} else if (checkAnimEnd())
			gotoState(15, true);
	}

	/**
	 * After lying down it stands up when alive; with no HP left it picks one of the three death
	 * states at random.
	 */
	private void Lay() {
		if (checkAnimEnd()) {
			if (HP > 0)
				gotoState(15, true);
			else {
				int[] dieStates = {21, 22, 23};
				gotoState(dieStates[Common.getRandom(dieStates.length)], true);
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

	/**
	 * Camera lock (Mode 18). When the hero comes within 16 px horizontally and Level px
	 * vertically, it sets the camera bounds from Special and wakes the IndexID slots after its
	 * own. For example, myID 40 with IndexID 3 wakes slots 41-43. It releases the camera once none
	 * of them is active with HP left.
	 */
	private void LockCamery() {
		switch (StateAI) {
		case 0: {
			if (checkArrowX(16, Game.HeroPoint) && checkArrowY(Level, Game.HeroPoint)) {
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

	/**
	 * Coin (Type 37). It is picked up when its green box meets the hero's blue box; the value is
	 * counter1 times 10 to the power of State, so state 2 with counter1 4 pays 400. Otherwise it
	 * moves by its own offsets with a simple jump arc until it lands.
	 */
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
				// Once the coin is 30720 (120 px) up, the acceleration becomes +2, which turns the
				// rise into a fall.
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

	/**
	 * Hands off to other actors. Inside the zone it frees itself and activates the actors whose
	 * slot ids are in Special[0] and Special[1], moving them to its position.
	 */
	private void MoreTask() {
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			if (checkArrowX(Level, Game.HeroPoint) && checkArrowY(IndexID, Game.HeroPoint)) {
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

	/**
	 * Frees this effect once the hero's MP, read through Game.HeroPoint, is empty.
	 */
	private void MyselfFlash() {
		if (Data.getHeroMPing(Game.HeroPoint) <= 0) {
			Type = -1;

			Virtue[3] = false;
		}
	}

	/**
	 * Shop NPCs (Types 47, 49, 50). Level 0 disables them. In range, each spawns a sign above
	 * itself once, tagged 1, 2 or 3, and opens its shop when attack is pressed. On gate 114 the
	 * shop opens as soon as the hero arrives.
	 */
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
								if (Data.NPCSignID >= 0)
									Game.act[Data.NPCSignID].counter1 = 1;
								counter1 = 1;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
						} else {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -183, Layer);
								if (Data.NPCSignID >= 0)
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
								if (Data.NPCSignID >= 0)
									Game.act[Data.NPCSignID].counter1 = 2;
								counter1 = 2;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
						} else {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -183, Layer);
								if (Data.NPCSignID >= 0)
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
								if (Data.NPCSignID >= 0)
									Game.act[Data.NPCSignID].counter1 = 3;
								counter1 = 3;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
						} else {
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
								if (Data.NPCSignID >= 0)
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

	/**
	 * Leaves through a door. It saves the hero's state, type and map collision for the next map. A
	 * door with no target (Special[0] and IndexID both 0) goes back to the saved map position,
	 * state and gate, and the world gate records which door (Level) was used.
	 */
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

	/**
	 * Item pickup (Type 24). State 0 gives item 104 and state 1 gives item 115 when it touches the
	 * hero's blue box. Otherwise it rises and falls like a coin, but without horizontal movement.
	 */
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

	/**
	 * Save point (Mode 22). While the hero touches it, the hero gets 2 ticks of invulnerability,
	 * and on the ground a key prompt appears; fire opens the record screen. When the hero leaves,
	 * the prompt clears and StateAI 1 waits for a return.
	 */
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

	/**
	 * Map exit zone (Mode 5). Inside it, the zone frees itself, stores the event id Special[1] for
	 * this gate when it is not negative, and goes to map Special[0] at entrance 0.
	 */
	private void Script() {
		if (!Game.ScriptAction) {
			if (Data.getHeroHPing(Data.HeroSelect) > 0) {
				if (checkArrowX(Level, Game.HeroPoint) && checkArrowY(IndexID, Game.HeroPoint)) {
					Virtue[3] = false;
					if (Special[1] >= 0)
						Data.setS_DataID(Game.gate, Special[1]);
					Game.sc.setGoMap(Special[0], 0);
				}
			}
		}
	}

	/**
	 * Hangs in the air while the hero is in states 28-30, then falls with speed 20 and
	 * acceleration 5.
	 */
	private void SkyBestBehit() {
		Actor act_player = Game.act[Game.HeroPoint];
		if (act_player.State != 28 && act_player.State != 29
				&& act_player.State != 30) {
			Zoffset = 20;
			Zoffset_Jump = 5;
			gotoState(10, true);
		}
	}

	/**
	 * Door menu (Mode 26). Contact clears the UI, opens the door menu and switches the game to
	 * main state 23.
	 */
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

	/**
	 * Only while the camera is locked. It tests the box edge that leads in the direction of dx and
	 * clamps it to the bound. For example, with MinCameraX 100 and a green box left of -20, moving
	 * left snaps Xpos to 120 px.
	 */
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

	/**
	 * True when this actor faces act. Virtue[0] true means facing left, so an actor to the right
	 * of us needs Virtue[0] false. When both have the same X, act counts as being on the left.
	 */
	private boolean checkDriction(Actor act) {
		if (Xpos - act.Xpos < 0) {
			return !Virtue[0];
		} else
			return Virtue[0];
	}

	/**
	 * Random move: faces left or right and walks (state 1), moves up (2), down (3), steps back
	 * (6), or enters state 4 or 5. It then starts a short run with setRUN.
	 */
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

	/**
	 * Counts one tick of the current run and reports its end after AI_runMaxlong ticks, or at once
	 * while enemy AI is paused.
	 */
	private boolean getRunIsEnd() {
		boolean isEnd = false;
		AI_runlong++;
		if (AI_runlong >= AI_runMaxlong || !Game.enemy_AI) {
			AI_runlong = 0;
			isEnd = true;
		}
		return isEnd;
	}

	/**
	 * Scans the spawned-actor range for a hero-side actor whose attack box overlaps this actor on
	 * the first tick of its frame, so a lasting projectile hits at most once per frame.
	 */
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

	/**
	 * The vertical range is three times arrowY, as in isLookFront.
	 */
	private boolean isLookBehind(Actor act, int arrowX, int arrowY) {
		return !checkDriction(act) && checkArrowX(arrowX, Game.HeroPoint) && checkArrowY(arrowY * 3, Game.HeroPoint);
	}

	private boolean isLookFront(Actor act, int arrowX, int arrowY) {
		return checkDriction(act) && checkArrowX(arrowX, Game.HeroPoint) && checkArrowY(arrowY * 3, Game.HeroPoint);
	}

	/**
	 * An attack can start only if the hero is in range, this actor faces the hero, and the hero is
	 * alive and not in an invincible frame.
	 */
	private boolean isPlayerBehit_ACT(int arrowX, int arrowY) {
		final Actor act_player = Game.act[Game.HeroPoint];
		return checkArrowX(arrowX, Game.HeroPoint) && checkArrowY(arrowY, Game.HeroPoint) && checkDriction(act_player)
				&& !act_player.anim.isInvincible(act_player.State) && Data.getHeroHPing(act_player.Level) > 0;
	}

	/**
	 * Gate door (Modes 6 and 7). It stays shut (state 0) until the gate's task item is held on
	 * boss gates, or until every enemy is dead elsewhere. Once open, it shows the direction arrows
	 * once and then, on contact, unlocks the next gate if it was bought and moves through
	 * NextGate, except for key doors.
	 */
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
								int ID = NewMyselfAttackActor(19, 0, false, 0, 0, Layer + 1);
								if (ID >= 0) {
									// 204800 is 800 px and 1280 is 5 px, the same screen edges
									// CreatRoadTag uses.
									Game.act[ID].Xpos = 204800;
									Game.act[ID].Ypos = 150 << 8;
									Game.act[ID].isMapCollide = false;
									Game.act[ID].isCameryControl = false;
								}
							}
							if (Xpos < act_player.Xpos) {
								int ID = NewMyselfAttackActor(19, 0, true, 0, 0, Layer + 1);
								if (ID >= 0) {
									Game.act[ID].Xpos = 1280;
									Game.act[ID].Ypos = 150 << 8;
									Game.act[ID].isMapCollide = false;
									Game.act[ID].isCameryControl = false;
								}
							}
							counter2 = 1;
						}
						if (checkBlueBoxOrBlueBox(act_player, 0)) {
							if (Data.isBuyOpenGate)
								Data.OpenNewGate[Data.OpenGateAI1(Game.gate)] = true;
							// On gate 103, the purchase offer appears once per door (counter1) and
							// takes the place of the transition.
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

    /**
     * Advances the animation one tick. It runs while this actor is not stopped by Game.UM; Types
     * 17, 32 and 33 always run. It returns the current frame, or -1 when it was skipped.
     */
    private int nextFrame() {
        int result = -1;
        this.IsNextFrame = false;
        if ((!Game.UM.isStopAnimation(this.InitmyID) || this.Type == 17 || this.Type == 32 || this.Type == 33)
                && this.Frame != -1 && this.ByDelay >= 0) {
            this.ByDelay++;
            if (this.isHitDelay > 0) {
                this.isHitDelay--;
            }

            int animDelay = this.anim.getAnimDelay(this.State, this.StateCode);
            // Without a hit stop the frame lasts its delay minus the hit delay. For example, a
            // delay of 4 and a hit delay of 2 give a 2-tick frame, which lengthens back to 4 while
            // isHitStopFrame is set.
            int delay = !this.isHitStopFrame ? animDelay - this.anim.getAnimHitDelay(this.State, this.StateCode) : animDelay;
            if (this.ByDelay < delay) {
                this.IsNextFrame = true;
                result = this.Frame;
            } else {
                this.StateCode++;
                // Past the last frame it either holds the last frame (m_bAnim) or loops to 0.
                // Either way the end flag is set, and it stays set until the next gotoState.
                if (this.StateCode >= this.anim.inspectInfo[this.State]) {
                    if (this.m_bAnim) {
                        --this.StateCode;
                    } else {
                        this.StateCode = 0;
                    }

                    this.m_bAnimEndFlaG = true;
                }

                this.Frame = this.anim.getAnimFrame(this.State, this.StateCode);
                this.ByDelay = 0;
                this.isHitStopFrame = false;
                this.isHitDelay = 0;
                result = this.Frame;
            }
        }

        return result;
    }


    /**
     * Spawns a hit spark on this actor, but only for hero attacks: a fixed spark (state 4) for a
     * double hit, or a random one of six otherwise.
     */
    private void setAttackerAttFlash(Actor attacker, boolean ISMULTI) {
        if (attacker.isHeros) {
            if (ISMULTI) {
                CreatAttackFlash(17, 4, attacker.Virtue[0], (this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2, this.getGreenBox(false)[1] * 2 / 3, this.Layer + 1);
            } else {
                CreatAttackFlash(17, Common.getRandom(6), attacker.Virtue[0], (this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2, this.getGreenBox(false)[1] * 2 / 3, this.Layer + 1);
            }
        }

    }

    private void setAttackerStateChange(Actor attacker) {
        switch (attacker.Type) {
            case 3: {
                break;
            }
        }

    }

    /**
     * Starts a random run lasting 5 times Common.getRandom(1, 3) ticks.
     */
    private void setRUN() {
        this.AI_runlong = 0;
        this.AI_runMaxlong = Common.getRandom(1, 3) * 5;
        this.Isrun = true;
    }

    /**
     * Per-tick behaviour dispatch. Effect, pickup and hero-related Types are chosen first. Any
     * other Type falls through to its Mode, which selects enemies, bosses (by Type), doors,
     * chests, traps and script triggers. Types and modes not listed do nothing.
     */
    void AI() {
        switch (Type) {
            case 1: {
                HeroSuperPlaySkill();
                break;
            }
            case 2: {
                HeroLight();
                break;
            }
            case 5:
            case 17: {
                AttFlash();
                break;
            }
            case 7: {
                HeroLvUpEffect();
                break;
            }
            case 12: {
                FloorFlash();
                break;
            }
            case 16: {
                HitNumber();
                break;
            }
            case 19: {
                RoadTagAI();
                break;
            }
            case 21: {
                AttFlash();
                break;
            }
            case 24: {
                Res();
                break;
            }
            case 32: {
                HeroSuperSkillEffect();
                break;
            }
            case 33: {
                AttFlash1();
                break;
            }
            case 37: {
                Money();
                break;
            }
            case 39: {
                HeroSuperPlaySkill();
                break;
            }
            case 42:
            case 43: {
                HeroBuff();
                break;
            }
            case 44: {
                NpcSignAI();
                break;
            }
            case 45: {
                HeroSuperPlaySkill();
                break;
            }
            default: {
                switch (Mode) {
                    case 2: {
                        NPC();
                        break;
                    }
                    case 3: {
                        Enemy_1_ACT();
                        break;
                    }
                    case 4: {
                        switch (Type) {
                            case 3: {
                                Boss3();
                                break;
                            }
                            case 8: {
                                Boss2();
                                break;
                            }
                            case 11: {
                                Boss1();
                                break;
                            }
                            case 18: {
                                Boss4();
                                break;
                            }
                        }
                        break;
                    }
                    case 5: {
                        Script();
                        break;
                    }
                    case 6:
                    case 7: {
                        magicdoor();
                        break;
                    }
                    case 8: {
                        Box_2Res();
                        break;
                    }
                    case 10: {
                        GateKey();
                        break;
                    }
                    case 11: {
                        Enemy_2_ACT();
                        break;
                    }
                    case 12: {
                        JiGuan_IQ0();
                        break;
                    }
                    case 13: {
                        JiGuan_IQ100();
                        break;
                    }
                    case 14: {
                        JiGuan_Suicide();
                        break;
                    }
                    case 15: {
                        GateDoor();
                        break;
                    }
                    case 16: {
                        Events();
                        break;
                    }
                    case 17: {
                        Box_3Res1Money();
                        break;
                    }
                    case 18: {
                        LockCamery();
                        break;
                    }
                    case 19: {
                        EventsIndex();
                        break;
                    }
                    case 20: {
                        JiGuan_isDie();
                        break;
                    }
                    case 21: {
                        MoreTask();
                        break;
                    }
                    case 22: {
                        SaveGame();
                        break;
                    }
                    case 23: {
                        Box_3Res1Money_RMB();
                        break;
                    }
                    case 24: {
                        Enemy_3_ACT();
                        break;
                    }
                    // Script start once enemies are cleared: it loads the script named by
                    // Special[0] when all enemies are dead and the hero is idle, then frees
                    // itself.
                    case 25: {
                        Actor p = Game.act[Game.HeroPoint];
                        if (Data.EnemyAllDie && p.State == 0) {
                            Game.sc.LoadScript(String.valueOf(this.Special[0]));
                            this.Virtue[3] = false;
                        }
                        break;
                    }
                    case 26: {
                        SpecallDoor();
                        break;
                    }
                    case 27: {
                        BuffDoor();
                        break;
                    }
                    case 28: {
                        GetTaskItem();
                        break;
                    }
                    case 29: {
                        Box_1Res1Money();
                        break;
                    }
                }
                break;
            }
        }

    }

    /**
     * Snaps the feet onto the shallow slopes, codes 2-5; 4 and 5 count only when isMapDeskCollide
     * is set. The height rises by half a pixel per pixel across the tile. Pairs of codes differ by
     * half a tile, so two tiles together form one shallow slope. A tile without the horizontal
     * flag is tested at the right foot, and a flagged tile at the left foot.
     */
    boolean CHECK_27MAP() {
        int offX = (this.Xpos >> 8) + this.GreenBox[2];
        int offX2 = (this.Xpos >> 8) + this.GreenBox[0];
        int bottom = (this.Ypos >> 8) + this.GreenBox[3];
        int rightTile = (offX / Map.getMapTileWidth());
        int rightOff = offX % Map.getMapTileWidth() / 2 + 1;
        int leftTile = offX2 / Map.getMapTileWidth();
        int leftOff = offX2 % Map.getMapTileWidth() / 2;
        int ty = bottom / Map.getMapTileHeight();
        // ty and tyEnd are equal, so the loop checks only the row under the feet.
        int tyEnd = bottom / Map.getMapTileHeight();
        byte[] slopeTiles;
        if (isMapDeskCollide) {
            slopeTiles = new byte[]{2, 3, 4, 5};
        } else {
            slopeTiles = new byte[]{2, 3};
        }
        int[] leftSlopeY = new int[]{leftOff + Map.getMapTileHeight() / 2, leftOff, leftOff + Map.getMapTileHeight() / 2, leftOff};
        int[] rightSlopeY = new int[]{rightOff, rightOff + Map.getMapTileHeight() / 2, rightOff, rightOff + Map.getMapTileHeight() / 2};
        for (; ty >= tyEnd; --ty) {
            for (int k = 0; k < slopeTiles.length; ++k) {
                byte value = slopeTiles[k];
                if (!Map.getTileHorizontal(rightTile, ty) && Map.getTilePro(rightTile, ty) == value) {
                    Ypos = (ty + 1) * Map.getMapTileHeight() - 1 - rightSlopeY[k] << 8;
                    D_DOWN = value;
                    return true;
                }
                if (Map.getTileHorizontal(leftTile, ty) && Map.getTilePro(leftTile, ty) == value) {
                    Ypos = Map.getMapTileHeight() * ty - 1 + leftSlopeY[k] << 8;
                    D_DOWN = value;

                    return true;
                }
                // When standing still vertically, the rows above and below and the next tile are
                // checked too, so a walk across tile borders stays on the slope.
                if (this.Yoffset == 0) {
                    if (!Map.getTileHorizontal(rightTile, ty - 1) && Map.getTilePro(rightTile, ty - 1) == value) {
                        Ypos = Map.getMapTileHeight() * ty - 1 - rightSlopeY[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!Map.getTileHorizontal(rightTile, ty + 1) && Map.getTilePro(rightTile, ty + 1) == value) {
                        Ypos = (ty + 2) * Map.getMapTileHeight() - 1 - rightSlopeY[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!Map.getTileHorizontal(rightTile + 1, ty) && Map.getTilePro(rightTile + 1, ty) == value && (Map.getTilePro(rightTile, ty + 1) == 0 || Map.getTilePro(rightTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;

                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty - 1) && Map.getTilePro(leftTile, ty - 1) == value) {
                        Ypos = (ty - 1) * Map.getMapTileHeight() - 1 + leftSlopeY[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty + 1) && Map.getTilePro(leftTile, ty + 1) == value) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 + leftSlopeY[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile - 1, ty) && Map.getTilePro(leftTile - 1, ty) == value && (Map.getTilePro(leftTile, ty + 1) == 0 || Map.getTilePro(leftTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Snaps the feet onto 45-degree slopes, code 6, or 6 and 7 when platforms count. The height
     * follows the foot's X inside the tile pixel for pixel. The neighbour-row checks also run
     * while moving horizontally, not only while standing.
     */
    boolean CHECK_45MAP() {
        int offX = (this.Xpos >> 8) + this.GreenBox[2];
        int offX2 = (this.Xpos >> 8) + this.GreenBox[0];
        int bottom = (this.Ypos >> 8) + this.GreenBox[3];
        int rightTile = (offX / Map.getMapTileWidth());
        int rightOff = offX % Map.getMapTileWidth() + 1;
        int leftTile = offX2 / Map.getMapTileWidth();
        int leftOff = offX2 % Map.getMapTileWidth();
        int ty = bottom / Map.getMapTileHeight();
        int tyEnd = bottom / Map.getMapTileHeight();
        byte[] slopeTiles;
        if (isMapDeskCollide) {
            slopeTiles = new byte[]{6, 7};
        } else {
            slopeTiles = new byte[]{6};
        }
        for (; ty >= tyEnd; --ty) {
            for (int k = 0; k < slopeTiles.length; ++k) {
                byte value = slopeTiles[k];
                if (!Map.getTileHorizontal(rightTile, ty) && Map.getTilePro(rightTile, ty) == slopeTiles[k]) {
                    Ypos = (ty + 1) * Map.getMapTileHeight() - 1 - rightOff << 8;
                    D_DOWN = value;
                    return true;
                }
                if (Map.getTileHorizontal(leftTile, ty) && Map.getTilePro(leftTile, ty) == slopeTiles[k]) {
                    Ypos = Map.getMapTileHeight() * ty - 1 + leftOff << 8;
                    D_DOWN = value;
                    return true;
                }
                if (this.Yoffset == 0 || this.Xoffset != 0) {
                    if (!Map.getTileHorizontal(rightTile, ty - 1) && Map.getTilePro(rightTile, ty - 1) == slopeTiles[k]) {
                        Ypos = Map.getMapTileHeight() * ty - 1 - rightOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!(Map.getTileHorizontal(rightTile, ty + 1)) && (Map.getTilePro(rightTile, ty + 1) == slopeTiles[k])) {
                        Ypos = (ty + 2) * Map.getMapTileHeight() - 1 - rightOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!Map.getTileHorizontal(rightTile + 1, ty) && Map.getTilePro(rightTile + 1, ty) == slopeTiles[k] && (Map.getTilePro(rightTile, ty + 1) == 0 || Map.getTilePro(rightTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty - 1) && Map.getTilePro(leftTile, ty - 1) == slopeTiles[k]) {
                        Ypos = (ty - 1) * Map.getMapTileHeight() - 1 + leftOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty + 1) && Map.getTilePro(leftTile, ty + 1) == slopeTiles[k]) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 + leftOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile - 1, ty) && Map.getTilePro(leftTile - 1, ty) == slopeTiles[k] && (Map.getTilePro(leftTile, ty + 1) == 0 || Map.getTilePro(leftTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs the slope snaps for an actor that collides with the map, is moving or is forced, is not
     * dropping through, and is not rising. Both checks always run, so when both match, the 27
     * result wins because it runs second.
     */
    boolean CHECK_AngleMAP(boolean force) {
        boolean angled = false;
        if (this.isMapCollide && (force || this.Xoffset != 0 || this.Yoffset != 0 || this.anim.getAnimMoveX(this.State, this.StateCode) != 0) && this.jumpDown <= 0 && this.Yoffset >= 0) {
            boolean hit45 = CHECK_45MAP();
            boolean hit27 = CHECK_27MAP();
            if (hit45 || hit27) {
                angled = true;
            }
        }
        return angled;
    }

    /**
     * True when the tile just ahead of the feet, in the direction of Xoffset, has code -1. An
     * actor that is not moving horizontally never turns.
     */
    boolean CHECK_TURN() {
        boolean turn = false;
        int ty = ((this.Ypos >> 8) + this.GreenBox[3] + 1) / Map.getMapTileHeight();
        int tx;
        if (this.Xoffset < 0) {
            tx = ((this.Xpos >> 8) + this.GreenBox[0] - 1) / Map.getMapTileWidth();
        } else {
            if (this.Xoffset <= 0) return turn;
            tx = ((this.Xpos >> 8) + this.GreenBox[2] + 1) / Map.getMapTileWidth();
        }
        for (int y = ty; y <= ty; ++y) {
            if (Map.getTilePro(tx, y) == -1) {
                turn = true;
                break;
            }
        }
        return turn;
    }

    /**
     * Horizontal collision on the blue box. Tile code 0 is solid: the first solid tile, searched
     * upward from the box bottom, snaps the box flush to it. Then any blocking actor in the
     * story-to-map slot range gives code 11 and snaps against it. The return is true for a wall or
     * an actor.
     */
    boolean CHECK_XPOS_COLLIDE(int iDir, boolean shouldCheckMapCollideFlag) {
        if (!this.isMapCollide) {
            return false;
        }
        int x_box = this.Xpos >> 8;
        if (iDir < 0) {
            x_box = x_box + this.BlueBox[0];
            if (shouldCheckMapCollideFlag) {

                // With the flag set, the probe is one pixel beyond the edge, so it reports a
                // neighbour without needing overlap.
                --x_box;
            }
        } else if (iDir > 0) {
            x_box = x_box + this.BlueBox[2];
            if (shouldCheckMapCollideFlag) {

                x_box++;
            }
        }
        // Left of the map the tile column becomes -1 instead of rounding toward zero into column
        // 0.
        int tx = x_box < 0 ? -1 : x_box / Map.getMapTileWidth();
        int ty0 = ((this.Ypos >> 8) + this.BlueBox[1] + 1) / Map.getMapTileHeight();
        int ty1 = ((this.Ypos >> 8) + this.BlueBox[3]) / Map.getMapTileHeight();
        byte collCode = 0;
        // With the flag set, the D code is written even when nothing blocks. It is then the code
        // of the last tile read, which is how moveControl fills sides the move left unset.
        boolean collided = shouldCheckMapCollideFlag;
        for (int y = ty1; y >= ty0; --y) {
            collCode = Map.getTilePro(tx, y);
            if (collCode != 0) continue;
            collided = true;
            if (iDir == -1 || iDir == 0 && this.Virtue[0]) {
                // For example, with a tile width of 16, BlueBox[0] = -25 and a wall at column 9,
                // moving left puts Xpos at (10 * 16 + 25) << 8, which is 185 px.
                this.Xpos = ((tx + 1) * Map.getMapTileWidth() - this.BlueBox[0] << 8);
                break;
            } else if (iDir == 1) {
                this.Xpos = (Map.getMapTileWidth() * tx - 1 - this.BlueBox[2] << 8);
                break;
            } else {
                break;
            }
        }
        for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
            Actor p = Game.act[i];
            if (p == null || !p.Virtue[3] || p.myID == this.myID || !p.isMapActorCollide || !this.checkCollided(p.Xpos, p.Ypos, p.getBlueBox(false), shouldCheckMapCollideFlag ? 1 : 0, 0, iDir == -1 ? 0 : 1))
                continue;
            collCode = 11;
            if (iDir == -1) {
                if (this.Xpos > p.Xpos) {
                    this.Xpos = p.Xpos + (p.getBlueBox(false)[2] - this.BlueBox[0] + 1 << 8);
                }
            } else if (iDir == 1 && this.Xpos < p.Xpos) {
                this.Xpos = p.Xpos + (p.getBlueBox(false)[0] - this.BlueBox[2] - 1 << 8);
            }
            collided = true;
            break;
        }
        if (collided) {
            if (iDir == -1) {
                this.D_LEFT = collCode;
            } else if (iDir == 1) {
                this.D_RIGHT = collCode;
            }
        }
        return collCode == 0 || collCode == 11;
    }

    /**
     * Vertical collision on the blue box, skipped while dropping through. Upward, only code 0
     * blocks. Downward, code 1 (platform) also blocks when isMapDeskCollide is set. Blocking
     * actors give code 11. The downward result also treats code 1 as ground.
     */
    boolean CHECK_YPOS_COLLIDE(int iDir, boolean shouldCheckMapCollideFlag) {
        if (!this.isMapCollide) {
            return false;
        }
        if (this.jumpDown > 0) {
            return false;
        }
        int tx0 = ((this.Xpos >> 8) + this.BlueBox[0]) / Map.getMapTileWidth();
        int tx1 = ((this.Xpos >> 8) + this.BlueBox[2]) / Map.getMapTileWidth();
        int y_box = this.Ypos >> 8;
        if (iDir < 0) {
            y_box = y_box + this.BlueBox[1];
            if (shouldCheckMapCollideFlag) {

                --y_box;
            }
        } else if (iDir > 0) {
            y_box = y_box + this.BlueBox[3];
            if (shouldCheckMapCollideFlag) {

                y_box++;
            }
        }
        int ty = y_box / Map.getMapTileHeight();
        // Rows just above the top edge are forced to -1, because integer division would round -5 /
        // 16 to row 0.
        if (y_box < 0 && y_box > -16) {
            ty = -1;
        }
        byte collCode = 0;
        boolean collided = shouldCheckMapCollideFlag;
        for (int x = tx0; x <= tx1; ++x) {
            collCode = Map.getTilePro(x, ty);
            if (iDir < 0 && collCode != 0 || iDir > 0 && (this.isMapDeskCollide ? collCode != 0 && collCode != 1 : collCode != 0)) continue;
            collided = true;
            if (iDir == -1) {

                this.Ypos = ((ty + 1) * Map.getMapTileHeight() - this.BlueBox[1] << 8);
                break;
            }
            if (iDir != 1) break;
            this.Ypos = (Map.getMapTileHeight() * ty - 1 - this.BlueBox[3] << 8);
            break;
        }
        for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
            Actor p = Game.act[i];
            if (p == null || !p.Virtue[3] || p.myID == this.myID || !p.isMapActorCollide || !this.checkCollided(p.Xpos, p.Ypos, p.getBlueBox(false), 0, shouldCheckMapCollideFlag ? 1 : 0, iDir == -1 ? 2 : 3))
                continue;
            collCode = 11;
            if (iDir == -1) {

                this.Ypos = p.Ypos + (p.getBlueBox(false)[3] - this.BlueBox[1] + 1 << 8);
            } else {

                this.Ypos = p.Ypos + (p.getBlueBox(false)[1] - this.BlueBox[3] - 1 << 8);
            }
            collided = true;
            break;
        }
        if (collided) {
            if (iDir < 0) {
                this.D_UP = collCode;
            } else if (iDir > 0) {
                this.D_DOWN = collCode;
            }
        }
        return iDir < 0 ? collCode == 0 || collCode == 11 : collCode == 0 || collCode == 11 || collCode == 1;
    }

    /**
     * Swaps only the Type and animation tables; the state and frame stay as they are.
     */
    void ChangeToActor(int iType) {
        if (this.Type != iType) {
            this.Type = iType;
            this.anim = Game.anim[this.Type];
        }
    }

    /**
     * Swaps Type when needed and always enters iState with its move offsets, so it works both for
     * a fresh spawn and for the same Type.
     */
    void ChangeToActor(int iType, int iState) {
        if (this.Type == iType) {
            gotoState(iState, true);
        } else {
            this.Type = iType;
            this.anim = Game.anim[this.Type];
            gotoState(iState, true);
        }
    }

    /**
     * iR true tests the left side, false the right, which is why callers pass Xoffset < 0. A side
     * counts as blocked for solid tile code 0 and actor code 11.
     */
    boolean CheckWallCollideLF(boolean iR) {
        return CheckWallCollideLF0(iR) || this.CheckWallCollideLF1(iR);
    }

    boolean CheckWallCollideLF0(boolean iR) {
        return this.D_LEFT == 0 && iR || this.D_RIGHT == 0 && !iR;
    }

    boolean CheckWallCollideLF1(boolean iR) {
        return this.D_LEFT == 11 && iR || this.D_RIGHT == 11 && !iR;
    }

    /**
     * iR true tests the top and false the bottom, for codes 0 and 11.
     */
    boolean CheckWallCollideUD(boolean iR) {
        return this.CheckWallCollideUD0(iR) || this.CheckWallCollideUD1(iR);
    }

    boolean CheckWallCollideUD0(boolean iR) {
        return this.D_UP == 0 && iR || this.D_DOWN == 0 && !iR;
    }

    boolean CheckWallCollideUD1(boolean iR) {
        return this.D_UP == 11 && iR || this.D_DOWN == 11 && !iR;
    }

	/**
	 * Per-tick behaviour for one actor. Freed, untyped or frameless actors and actors outside the
	 * control range are skipped. Invulnerability counts down first. The current frame's screen
	 * flags go to Game.UM before AI, and AI runs only when no script command is pending (the hero
	 * always runs) and the actor is neither fully disabled nor static.
	 */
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

	/**
	 * True only on the first tick (ByDelay 0) of the frame AdvanceFrame from the end. With 10
	 * frames and AdvanceFrame 3, that is StateCode 7.
	 */
	boolean checkAnimFrameBeban(int AdvanceFrame) {
		if ((this.StateCode == this.anim.inspectInfo[this.State] - AdvanceFrame) && (this.ByDelay == 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only on the last tick of the frame AdvanceFrame from the end, which is when ByDelay
	 * equals that frame's delay minus 1.
	 */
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

	/**
	 * True from the frame AdvanceFrame from the end onward.
	 */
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


	/**
	 * Shop sign: frees itself after its animation once its owner tag has been cleared by
	 * DeleteNpcSignData.
	 */
	void NpcSignAI() {
		if (this.checkAnimEnd() && this.counter1 == 0) {
			this.Type = -1;
			this.Virtue[3] = false;
			Game.BulletPoint = -1;
		}
	}


	/**
	 * Debug overlay, shown only when Game.IsShowActorBox is set: the slot id and the green, red
	 * and blue boxes.
	 */
	void ShowActorBox(int x, int z, int y) {
		if (Game.IsShowActorBox) {
			Paint.clip(Game.g2, x, z + 6, 100, 100);
			Game.g2.setColor(0xFF0000);
			Game.g2.drawString("myID:" + this.myID, x, z + 6, 0);
			this.Other.showDebugBox(x, z + 6, this);
			this.Other.showDeRedBox(x, z + 6, this);
			this.Other.showDeblueBox(x, y + 6, this);
		}
	}


	/**
	 * In these helpers the first colour is this actor's box and the second is the other actor's.
	 */
	boolean checkGreenBoxOrBlueBox(Actor enemy, int value) {
		return isGreenBoxCollided(enemy.Xpos, enemy.Ypos, enemy.getBlueBox(false), value);
	}

	boolean checkBlueBoxOrBlueBox(Actor enemy, int value) {
		return isBlueBoxCollided(enemy.Xpos, enemy.Ypos, enemy.getBlueBox(false), value);
	}

	boolean checkRedBoxOrRedBox(Actor enemy, int value) {
		return isRedBoxCollided(enemy.Xpos, enemy.Ypos, enemy.getRedBox(), value);
	}

	boolean checkGreenBoxOrGreenBox(Actor enemy, int value) {
		return isGreenBoxCollided(enemy.Xpos, enemy.Ypos, enemy.getGreenBox(false), value);
	}

	boolean checkGreenBoxOrRedBox(Actor enemy, int value) {
		return isGreenBoxCollided(enemy.Xpos, enemy.Ypos, enemy.getRedBox(), value);
	}

	/**
	 * Inclusive distance test in pixels; both positions are fixed point, so MaxValue is shifted to
	 * match.
	 */
	boolean checkArrowX(int MaxValue, int enemyIndex) {
		return Math.abs(this.Xpos - Game.act[enemyIndex].Xpos) <= MaxValue << 8;
	}

	boolean checkArrowY(int MaxValue, int enemyIndex) {
		return Math.abs(this.Ypos - Game.act[enemyIndex].Ypos) <= MaxValue << 8;
	}

	/**
	 * Strictly within one 800 by 480 screen of the hero, in each direction.
	 */
	boolean checkArrowValidate() {
		if ((Math.abs(this.Xpos - Game.act[Game.HeroPoint].Xpos) >> 8) < 800
				&& (Math.abs(this.Ypos - Game.act[Game.HeroPoint].Ypos) >> 8) < 480)
			return true;
		return false;
	}



	// positions are fixed point (<< 8); the box and the offsets are in pixels
	boolean checkCollided(int x, int y, int[] otherBox, int width, int height, int angle) {
		// width and height first widen the overlap test. Then angle picks which side must actually
		// be entered: 0 other's left inside my right, 1 other's right inside my left, 2 top inside
		// my bottom, 3 bottom inside my top.
		boolean checkCollidedResult = false;
		// An all-zero box means no box, so it never collides.
		if (otherBox[0] != 0 || otherBox[1] != 0 || otherBox[2] != 0 || otherBox[3] != 0) {
			int[] myBox = this.getBlueBox(false);

			int dx = (x - this.Xpos) >> 8;
			int dy = (y - this.Ypos) >> 8;

			if (otherBox[0] + dx <= myBox[2] + width
					&& otherBox[1] + dy <= myBox[3] + height
					&& otherBox[2] + dx >= myBox[0] + width
					&& otherBox[3] + dy >= myBox[1] + height) {
				checkCollidedResult = false;
				switch (angle) {
				case 0:
					checkCollidedResult = otherBox[0] + dx <= myBox[2] - width;
					break;
				case 1:
					checkCollidedResult = otherBox[2] + dx >= myBox[0] - width;
					break;
				case 2:
					checkCollidedResult = otherBox[1] + dy <= myBox[3] - height;
					break;
				case 3:
					checkCollidedResult = otherBox[3] + dy >= myBox[1] - height;
					break;
				}
			}
		}
		return checkCollidedResult;
	}


	/**
	 * Every spawn searches free slots from the start of the spawn range.
	 */
	int NewMyselfAttackActor(int Type, int state, boolean Dir, int offsetX, int offsetY, int layer) {
		return CreatMyself(Game.sc.NewActorBeganID, Type, state, Dir, offsetX, offsetY, layer);
	}

	int CreatAttackFlash(int Type, int state, boolean Dir, int offsetX, int offsetY, int layer) {
		return CreatAttackFlash(Game.sc.NewActorBeganID, Type, state, Dir, offsetX, offsetY, layer);
	}


	/**
	 * Damage to this actor from the hero. (Hero attack times the super skill factor, minus enemy
	 * defence, at least 1) is multiplied by the whole part of the double-attack value / 100. For
	 * example, attack 50, defence 20 and double value 250 give 30 * 2 = 60, shown as a double hit.
	 */
	void EnemySubHP_ACT(Actor Hero_ACT, boolean DeSubHP) {
		int SubValue = 0;
		int MaxAttack = Data.getMaxAttack(Hero_ACT.Level);
		Data.out("主角攻击力：" + MaxAttack);

		int MaxValue = Data.getMaxDoubleAttack(Game.HeroPoint);
		// It counts as double only from 200 upward, because the integer division must give more
		// than 1.
		boolean doubleAttck = MaxValue / 100 > 1;

		Data.out("主角双倍攻击力：" + doubleAttck);

		// The skill factors use integer division: skill 1 doubles from level 5 ((5 + 5) / 5), and
		// skill 2 doubles from level 1 ((1 + 9) / 5).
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

		// The floating number shows the damage plus Common.getRandom(10), while HP loses only
		// SubValue.
		if (DeSubHP)
			this.Other.setSubHP(this, Common.getRandom(10) + SubValue, doubleAttck);

		Game.UM.setScreenAction(1, 2);
		if (!Game.UM.IsShowEnemyHead) {
			Game.UM.SetEnemyData(this.myID);
		}

		// Each hit gives the hero 1 point through Data.AddPP, or 2 points when helper magic 5 is
		// above level 1.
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


	/**
	 * Decides whether this actor is hit this tick and runs its reaction. A clash takes priority.
	 * Otherwise, when the actor is on camera and its state is not invincible, it is hit by the
	 * hero's bullet on some frames, by the hero's attack within the FalseMove row band, or by any
	 * hero projectile; then the miss roll is made. It returns true only when a reaction ran.
	 */
	boolean EnemyBeHit_ACT() {
		boolean BeDeHit = false;
		Actor Hero_ACT = Game.act[Game.HeroPoint];

		if (!this.CheckFighting(Hero_ACT)) {
			if (this.anim.isInvincible(this.State) == false) {
				if (checkInCamery() == true) {
					if (Game.BulletPoint != -1) {
						if (Game.act[Game.BulletPoint].Virtue[3]) {
							// The bullet actor hits only on these frame indices.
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

			// Miss chance in percent is the enemy's miss rate minus the hero's hit rate.
			if (BeDeHit)
				if ((Common.getGoodLuck(Data.getEnemyMiss(Level, this.isBoss)
						- Data.getMaxHit(Hero_ACT.Level))))
					BeDeHit = false;
		}
		if (BeDeHit) {
			// from here on the result tells whether the hit state was entered
			BeDeHit = false;
			Data.HitEnemeyID = this.myID;
			// The hero's hit stop is applied even when this actor is invulnerable; only the
			// reaction below depends on InvincibleTime.
			Hero_ACT.isHitStopFrame = true;
			Hero_ACT.isHitContinueAttack = true;
			Hero_ACT.isHitDelay = (byte) Hero_ACT.anim.getAnimHitDelay(Hero_ACT.State, Hero_ACT.StateCode);
			Hero_ACT.setHitScreenAction();
			Hero_ACT.setHitScreenFlash();
			if (this.InvincibleTime <= 0)
			{
				// An armoured actor standing on the ground counters with DefensiveAttack percent
				// odds instead of reacting.
				if (this.isSuperState && this.getZpos() >= 0
						&& (Common.getGoodLuck(this.DefensiveAttack))) {
					this.gotoState(24, true);
				} else {
					// Bullet hits grant 3 ticks of invulnerability, so a lasting bullet does not
					// hit again on the next frames.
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

	/**
	 * Enemy registration. An unregistered enemy within X_Range by Y_Range of the hero joins the
	 * active list when there is room. If the list is full it roams through enemyFarAway instead,
	 * and the true result then ends the caller's tick.
	 */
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

	/**
	 * Stops the hero at this actor's green box while the hero is in a collide-stop state and their
	 * vertical spans overlap. The hero is pushed back to the near edge and its map and slope
	 * collision runs again so it stays in a legal spot.
	 */
	boolean GreenBoxCollideStop() {
		int stopX;
		boolean isstop = false;
		Actor Hero_ACT = Game.act[Game.HeroPoint];
		if (Hero_ACT != null
				&& (Hero_ACT.Virtue[2] == true && Hero_ACT.Virtue[3] == true)
				&& Hero_ACT.anim.isCollideStop(Hero_ACT.State)
				&& ((this.Ypos + (this.GreenBox[1] << 8)) <= ((Hero_ACT.Ypos + (Hero_ACT.GreenBox[3] << 8)))
						&& (this.Ypos + (this.GreenBox[3] << 8)) >= ((Hero_ACT.getYZpos() + (Hero_ACT.GreenBox[1] << 8))))) {
			if (this.Xpos > Hero_ACT.Xpos) {
				// For example, with this at 300 px, a left edge of -20 and a hero right edge of
				// 15, the hero's X may be at most 265 px.
				stopX = this.Xpos + ((this.GreenBox[0] - Hero_ACT.GreenBox[2]) << 8);
				if (Hero_ACT.Xpos > stopX) {
					Hero_ACT.Xpos = stopX;
					Hero_ACT.CHECK_XPOS_COLLIDE(-1, false);
					Hero_ACT.CHECK_YPOS_COLLIDE(1, false);
					Hero_ACT.CHECK_AngleMAP(true);
					isstop = true;
				}
			} else {
				stopX = this.Xpos + ((this.GreenBox[2] - Hero_ACT.GreenBox[0]) << 8);
				if (Hero_ACT.Xpos < stopX) {
					Hero_ACT.Xpos = stopX;

					Hero_ACT.CHECK_XPOS_COLLIDE(1, false);
					Hero_ACT.CHECK_YPOS_COLLIDE(1, false);
					Hero_ACT.CHECK_AngleMAP(true);
					isstop = true;
				}
			}
		}
		return isstop;
	}

	/**
	 * Damage to the hero from this actor's current frame. The base attack may become 5% of the
	 * hero's max HP, is halved or multiplied by 1.5 by frame flags, then the hero's defence is
	 * taken off, with a minimum of 1. For example, 40 * 3 / 2 = 60, minus defence 25, gives 35.
	 */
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
		// These attackers deal a flat tenth of the hero's max HP and ignore defence.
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

	/**
	 * Hits the hero with this actor's attack box. It first sends a hero with no HP into the death
	 * state once, and a Mode 29 box just opens. Type 18 attacks outside state 14 ignore the
	 * vertical band; other attacks need to be within FalseMove/2 px in Y. It returns true when a
	 * hit landed.
	 */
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
						// Damage lands only on the first tick of the attacking frame, so each
						// frame hits at most once.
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

				// A surviving hero in an armoured state, during a screen colour effect, or with
				// helper magic 4 above level 1 takes the damage without flinching.
				if (Data.getHeroHPing(Hero_ACT.Level) > 0
						&& (Hero_ACT.anim.isIgnoreAttck(Hero_ACT.State)
								|| Game.UM.isScreenColor() || (Data.getHeroHelpMagicLv(
								Data.HeroSelect, 4) > 1))) {
					BeDeHit = true;
				} else {

					// A hero struck from behind turns around before flinching, except against Type
					// 18.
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

	/**
	 * Counter chance in percent for boss types on particular gates; it is 0 wherever no case
	 * matches.
	 */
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


	/**
	 * True while a script runs, which makes Enemey_ACT stop enemy behaviour for the tick.
	 */
	boolean ResetActorState() {
		if (Game.ScriptAction == true) {
			return true;
		} else {
			this.RestState = false;
		}
		return false;
	}

	/**
	 * True when the green box is within a pixel of the camera's side edge and still moving
	 * outward.
	 */
	boolean checkCameryXinLimit() {
		return (((this.Xpos >> 8) + this.GreenBox[2]) >= (Game.CameraX + 800 - 1) && this.Xoffset > 0)
				|| (((this.Xpos >> 8) + this.GreenBox[0]) <= (Game.CameraX + 1) && this.Xoffset < 0);
	}

	boolean checkCameryYinLimit() {
		return (((this.Ypos >> 8) + this.GreenBox[3]) >= (Game.CameraY + 480 - 1) && this.Yoffset > 0)
				|| (((this.Ypos >> 8) + this.GreenBox[1]) <= (Game.CameraY + 1) && this.Yoffset < 0);
	}

	/**
	 * True once the green box has fully left the camera sideways while moving outward.
	 */
	boolean checkCameryOutXLimt() {
		return (((this.Xpos >> 8) + this.GreenBox[0]) >= (Game.CameraX + 800) && this.Xoffset > 0)
				|| (((this.Xpos >> 8) + this.GreenBox[2]) <= (Game.CameraX) && this.Xoffset < 0);
	}

	boolean checkCameryOutYLimt() {
		return (((this.Ypos >> 8) + this.GreenBox[1]) >= (Game.CameraY + 480) && this.Yoffset > 0)
				|| (((this.Ypos >> 8) + this.GreenBox[3]) <= (Game.CameraY) && this.Yoffset < 0);
	}

	/**
	 * True when the green box overlaps the 800 by 480 camera area at all.
	 */
	boolean checkInCamery() {
		return (((this.Xpos >> 8) + this.GreenBox[2]) >= Game.CameraX && ((this.Xpos >> 8) + this.GreenBox[0]) <= (Game.CameraX + 800))
				&& (((this.Ypos >> 8) + this.GreenBox[3]) >= Game.CameraY && ((this.Ypos >> 8) + this.GreenBox[1]) <= (Game.CameraY + 480));
	}

	/**
	 * Vertical counterpart of checkCameraXLimit, clamping to MinCameraY and MaxCameraY + 480.
	 */
	boolean checkCameraYLimit(int dy) {
		if (this.isLockCamery == false)
			return false;
		int Y = (this.Ypos >> 8) + ((dy < 0) ? this.getGreenBox(false)[1]
				: this.getGreenBox(false)[3]);
		if (Y >= (Game.MaxCameraY + 480) && dy > 0) {
			this.Ypos = (((Game.MaxCameraY + 480 - getGreenBox(false)[3])) << 8);
			return true;
		}
		if (Y <= (Game.MinCameraY) && dy < 0) {
			this.Ypos = (((Game.MinCameraY - this.getGreenBox(false)[1])) << 8);
			return true;
		}
		return false;
	}

	/**
	 * Turning also reverses the horizontal speeds, and the boxes are refreshed because the green
	 * box mirrors with facing.
	 */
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

	/**
	 * Random move used when roaming away. In states 2-6 it lets the current animation finish
	 * first, returning true with no change. Otherwise it turns to face the hero and picks state 2,
	 * 3 or 6.
	 */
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

  //是否剧情不通用按键
  //是否无地图碰壁
  //是否无障碍物碰壁
  //是否受镜头控制
  
  //-----------一、基本属性------------//
  
  
  
  //防护区域
  int[] getBlueBox(boolean refresh){
    // The blue box is fixed per Type, not per frame. Without refresh, the cached array is
    // returned, and callers share that same array.
    if(refresh){
	    for(int i=0; i<4; i++) BlueBox[i]=0;
	    short[] deterRange=anim.deterRange;
	    // With no frame or no rectangle data the box stays all zero, so every overlap test treats
	    // the actor as having no box.
	    if(Frame!=-1 && deterRange!=null){
	      switch(this.Type){
	        case 35://管家
	        case 36://大宝
	        case 0: BlueBox[0]=-40; BlueBox[1]=-15; BlueBox[2]= 40; BlueBox[3]=15; break;
	        case 6: //刺客
	          BlueBox[0]=-40; BlueBox[1]=-20; BlueBox[2]= 40; BlueBox[3]=20; break;
	        case 10://铃铛
	          BlueBox[0]=-45; BlueBox[1]=-15; BlueBox[2]= 45; BlueBox[3]=15; break;
	          case 13://无心一击
	          BlueBox[0]=-30; BlueBox[1]= -70; BlueBox[2]= 30; BlueBox[3]= 0; break;
	        case 18://恶魔小缩
	          BlueBox[0]=-15; BlueBox[1]=-10; BlueBox[2]= 15; BlueBox[3]=10; break;
	        case 22://散华
	          BlueBox[0]=-40; BlueBox[1]=-20; BlueBox[2]= 30; BlueBox[3]=0; break;
	        case 47://水怪
	        case 50://水怪Boss
	          BlueBox[0]=-90; BlueBox[1]=-40; BlueBox[2]= 90; BlueBox[3]=40; break;
	        case 49://石头巨人
	          BlueBox[0]=-90; BlueBox[1]=-40; BlueBox[2]= 120; BlueBox[3]=40; break;
	          default: BlueBox[0]=-25; BlueBox[1]=-10; BlueBox[2]= 25; BlueBox[3]=10;
	      }
	    }
    }
    return BlueBox;
  }
  //物理攻击区域
  int[] getGreenBox(boolean refresh){
    // deterRange holds 8 values per frame: the green rectangle (left, top, right, bottom) and then
    // the red one.
    if(refresh){
	    for(int i=0; i<4; i++) GreenBox[i]=0;
	    short[] deterRange=anim.deterRange;
	    if(Frame!=-1 && deterRange!=null){
	      GreenBox[1]=deterRange[Frame*8+ 0+1 ];
	      GreenBox[3]=deterRange[Frame*8+ 2+1 ];
	      // Facing left mirrors and swaps the sides, so a frame rectangle from -10 to 30 becomes
	      // -30 to 10.
	      if(Virtue[0]){
	        GreenBox[0]=-deterRange[Frame*8+ 0+2 ];
	        GreenBox[2]=-deterRange[Frame*8+ 0+0 ];
	      }else{
	        GreenBox[0]=deterRange[Frame*8+ 0+0 ];
	        GreenBox[2]=deterRange[Frame*8+ 2+0 ];
	      }   
	    }
    }
    return GreenBox;
  }
  //魔法物攻击区域
  int[] getRedBox(){
    // Always rebuilt from the current frame; unlike the other boxes it has no cached mode.
    short[] deterRange=anim.deterRange;    
    for(int i=0; i<4; i++) RedBox[i]=0;
    if(Frame!=-1 && deterRange!=null){
      if(Virtue[0]){
        RedBox[0]=-deterRange[Frame*8+ 4+0+2];
        RedBox[2]=-deterRange[Frame*8+ 4+0+0];
      }else{
        RedBox[0]=deterRange[Frame*8+ 4+0+0 ];
        RedBox[2]=deterRange[Frame*8+ 4+2+0 ];
      }
      RedBox[1]=deterRange[Frame*8+ 4+0+1 ];
      RedBox[3]=deterRange[Frame*8+ 4+2+1 ];
    }    
    return RedBox;    
  }
  
  
  public int getXpos(){return Xpos;}
  /**
   * Height is negative above the ground, so this is the Y where the sprite is drawn.
   */
  public int getYZpos(){return Ypos+Zpos;}
  public int getYpos(){return Ypos;}
  public int getZpos(){return Zpos;}
    
  //转状态，初始化时的参数setOffset为true,会初始化时会转状态多运做三步
  //1.恢复0，2，设置当前动画,原因是下一步要取带方向的绿色护体盒子值
  //3.得到man的初始Xoffset,Yoffset值
  void gotoState(int tostate, boolean setOffset){
    // Exceptions here, such as a state outside the tables, are only logged, and the actor keeps
    // whatever fields were already changed.
    try{
      m_bAnimEndFlaG=false;
      State=tostate;//主状态
      
      StateCode=0;  //帧代码恢复为0      
      ByDelay=0;//恢复为，到时间返回
      Frame= anim.getAnimFrame(State,StateCode);//通过状态码，返回帧代码   
      m_bAnim=false;        
      
      getGreenBox(true);
      getBlueBox(true);
      s_iSnailY=GreenBox[1];
    
      if(setOffset){
        // moveInfo holds 4 values per state: X speed, Y speed, X acceleration and Y acceleration,
        // in pixels. For example, an X speed of 3 facing left becomes -768.
        Xoffset=anim.moveInfo[State*4+0];
        Xoffset=Xoffset<<8;//<<8表示乘上256
        if(Virtue[0]) Xoffset=-Xoffset;//是否反转
        
        Yoffset=anim.moveInfo[State*4+1];
        Yoffset=Yoffset<<8;
        if(Virtue[1]) Yoffset=-Yoffset;
        
        Xoffset_Jump=anim.moveInfo[State*4+2];
        Xoffset_Jump=Xoffset_Jump<<8;
        if(Virtue[0]) Xoffset_Jump=-Xoffset_Jump;  
        
        Yoffset_Jump=anim.moveInfo[State*4+3];
        Yoffset_Jump=Yoffset_Jump<<8;
        if(Virtue[1]) Yoffset_Jump=-Yoffset_Jump;
      }
    }catch(Exception ex){
      Data.out("-----------------------------------");
      Data.out("转状态出错");
      Data.out("MyID:"+myID); 
      Data.out("MyType:"+Type); 
      Data.out("MyState:"+State); 
      Data.out("ToState:"+tostate);  
    }
  }
  

  //初始化Actor数据. 特别注意：除了InitType,不要初始化
  void initData(){
    // Type becomes 0, not -1, and State -1. Virtue[3] false marks the slot as free. anim, Other,
    // myID, InitmyID and several other fields keep their old values.
    this.Type=0;
    this.State=-1;
    int i;
    for(i=0; i<4; i++){
      this.Virtue[i]=false;
      this.GreenBox[i]=0;
      this.RedBox[i]=0;
      this.BlueBox[i]=0;
    }    
    isMapActorCollide=false;
    isHeros=false;
    this.Level=0;    
    this.IndexID=0;
    this.Special[0]=0;
    this.Special[1]=0;
    this.Xpos=0;
    this.Ypos=0;
    this.Zpos=0;
    this.Mode=0;
    this.Layer=0;
    
    this.HP=0;
    this.MaxHP=0;
    this.StateAI=0;
    this.MoveToX=0;
    this.MoveToY=0;
    this.waitToState=0;
    this.Xoffset=0;
    this.Yoffset=0;
    this.Zoffset=0;
    this.Xoffset_Jump=0;
    this.Yoffset_Jump=0;    
    this.Zoffset_Jump=0;
    this.counter1=0;
    this.counter2=0;
    jumpDown=0;
    this.InvincibleTime=0;
    this.DefensiveAttack=0;
    this.FightingTimer=0;
    savetime=0;
    this.ScriptPiont=-1;
    //---------------------
    this.RestState=false;
    this.Frame=0;
    this.ByDelay=0;
    this.isHitDelay=0;
    
    this.StateCode=0;
    this.m_bAnim=false;
    this.m_bAnimEndFlaG=false;
    this.isEternal=false;
    this.isHitStopFrame=false;
    this.isHitContinueAttack=false;
    this.isSuperState=false;
    this.isDrawBlood=false;
    this.isMapCollide=true;
    this.isMapDeskCollide=true;
    this.isCameryControl=true;
    this.isStatic=false;
    this.isBoss=false;
    this.isDoor=false;
    this.isKeyOpenDoor=false;
    this.isLockCamery=false;
    this.finalSnailX=100;
  }

  //参数1:数据
  //参数2:数据起始下标
  //参数3:用于设置此实例为某编ID
  void initProperty(short[] act, int start, int aid){
    // Reads an 11-value record: type, state, attribute bits, level, IndexID, Special[0],
    // Special[1], x and y in pixels, mode and layer. A negative type stops the read early, after
    // Other and the ids are set.
    Other=new ActorOther();
    Other.cleanSubHP();
    int a=start;
    InitmyID=aid;
    myID=InitmyID;
    InitType=act[a++];    if(InitType<0) return;
    Type=InitType;
    anim=Game.anim[Type];//计算出来精灵所指向动画的其中一种动画资源
    State=act[a++];
    
    int attr=act[a++];
    // Attribute bits 0x01-0x08 fill Virtue, 0x20 marks a blocker for other actors, and 0x40 marks
    // the hero side.
    Virtue[0]=(attr&0x01)!=0;//根据Attr的低第0位的值决定是否水平反转
    Virtue[1]=(attr&0x02)!=0;//根据Attr的低第1位的值决定是否垂直反转
    Virtue[2]=(attr&0x04)!=0;
    Virtue[3]=(attr&0x08)!=0;//是否显示效果    
    isMapActorCollide=(attr&0x20)!=0;//是否和其他角色有碰撞    
    isHeros=(attr&0x40)!=0;
    s_iSnailX=Virtue[0]?-finalSnailX:finalSnailX;    
    Level=act[a++];    
    IndexID=act[a++];         //执行地图事件码    
    Special[0]=act[a++];
    Special[1]=act[a++];    
    Xpos=(act[a++]<<8);       //初始X为起点的小格子位置
    Ypos=(act[a++]<<8);       //初始ｙ为起点的小格子位置
    Zpos=0;    
    Mode=act[a++];    
    Layer=act[a++];
    Data.CheckResBoxIsOpen(this);
    Data.CheckEventsIsOpen(this);
    isStatic=Mode==1;
    final boolean ENEMY=Mode==3 || Mode==11 || Mode==12 || Mode==13 || Mode==14 || Mode==15 || Mode==20 || Mode==24 || Mode==4;
    isBoss=Mode==4;
    isDrawBlood=Mode==4;
    isDoor=Mode==6 || Mode==7;
    isKeyOpenDoor=Mode==7;
    ScriptPiont=-1;//脚本指针
    counter1=0;
    counter2=0;
    this.StateAI=0;   
    // Runs after Type, facing and flip are set, so the move offsets and boxes come out mirrored
    // correctly.
    gotoState(State,true);
    if(ENEMY){
    	// A per-gate level table overrides the map level when positive, indexed by hundreds and
    	// remainder: gate 209 reads row 2, column 9.
    	short lv=Data.EnemeyLevel[Game.gate/100][Game.gate%100];
    	if(lv>0) Level=lv;
      this.HP=Data.getEnemyHP(Level,isBoss);
      this.MaxHP=this.HP;
      if(this.State==2) this.TempActorXpos=this.Xpos;
    }
    if(Mode==25) Game.EnemyAttackID=this.myID;
  }
  
  //被打击
  boolean isBlueBoxCollided(int xx, int yy, int[] otherBox, int add){
    boolean collided=false;
    // add widens the overlap by that many pixels on every side. For example, boxes of -25 to 25
    // and, at 60 px to the right, -40 to 40 overlap, since 20 <= 25.
    if(otherBox[0]!=0 || otherBox[1]!=0 || otherBox[2]!=0 || otherBox[3]!=0){
      int[] myBox=getBlueBox(false);
      int x=(xx-this.Xpos)>>8;
      int y=(yy-this.Ypos)>>8;
      //宽
      if(otherBox[0]+x<=myBox[2]+add && otherBox[1]+y<=myBox[3]+add
         && otherBox[2]+x>=myBox[0]-add && otherBox[3]+y>=myBox[1]-add){
        collided=true;
      }        
    }
    return collided;
  }
  
  boolean isCollidehead(){
    // A ceiling is hit for solid tiles and codes 2 and 3.
    if(this.D_UP==0 || this.D_UP==2 || this.D_UP==3) return true;
    return false;
  }
  
  boolean isFireCollideX(){
    // True when moving sideways into a wall, an actor, or a tile with code 2 or 3.
    boolean onside=false;
    if(Xoffset!=0){
      if(
           (this.D_LEFT==2 && Xoffset<0) //铁
        || (this.D_RIGHT==2 && Xoffset>0)
        || (this.D_LEFT==3 && Xoffset<0) //木
        || (this.D_RIGHT==3 && Xoffset>0)
        || CheckWallCollideLF(Xoffset<0)
      ) onside=true;
    }
    return onside;
  }
  
  boolean isFireCollideY(){
    boolean onside=false;
    if(Yoffset!=0){
      if(
           (this.D_UP==2 && Yoffset<0)
        || (this.D_DOWN==2 && Yoffset>0)
        || (this.D_UP==3 && Yoffset<0)
        || (this.D_DOWN==3 && Yoffset>0)
        || CheckWallCollideUD(Yoffset<0)
      ) onside=true;
    }
    return onside;
  }
  
  //攻击别人,也就是我要找人碰撞
  boolean isGreenBoxCollided(int xx, int yy, int[] otherBox, int add){
    boolean collided=false;
    if(otherBox[0]!=0 || otherBox[1]!=0 || otherBox[2]!=0 || otherBox[3]!=0){
      int[] myBox=getGreenBox(false);
      int x=(xx-this.Xpos)>>8;
      int y=(yy-this.Ypos)>>8;
      //宽
      if(otherBox[0]+x<=myBox[2]+add && otherBox[1]+y<=myBox[3]+add
         && otherBox[2]+x>=myBox[0]-add && otherBox[3]+y>=myBox[1]-add){
        collided=true;
      }        
    }
    return collided;
  }
  
  boolean isHit(Actor man){
    // Tests this actor's green box against man's red box; the enemy and hero hit checks call it
    // with the roles swapped.
    return this.checkGreenBoxOrRedBox(man,0);
  }
    
  boolean isRedBoxCollided(int xx, int yy, int[] otherBox, int add){
    boolean collided=false;
    if(otherBox[0]!=0 || otherBox[1]!=0 || otherBox[2]!=0 || otherBox[3]!=0){
      int[] myBox=getRedBox();
      if(myBox[0]!=0 || myBox[1]!=0 || myBox[2]!=0 || myBox[3]!=0){
	      int x=(xx-this.Xpos)>>8;
	      int y=(yy-this.Ypos)>>8;
	      //宽
	      if(otherBox[0]+x<=myBox[2]+add && otherBox[1]+y<=myBox[3]+add
	         && otherBox[2]+x>=myBox[0]-add && otherBox[3]+y>=myBox[1]-add){
	        collided=true;
	      }       
      }
    }
    return collided;
  }
  
  boolean isStandDesk(){
    // Standing on a platform or on a platform-type slope code.
    if(this.D_DOWN==1 || this.D_DOWN==7
     || this.D_DOWN==4 || this.D_DOWN==5){//单向和多向跳台
      return true;
    }
    return false;    
  }
  
  boolean isStandGround(){//站在实体上
    if(this.D_DOWN==0
     || this.D_DOWN==2
     || this.D_DOWN==3//站在地面上
      ) return true;
      return false;   
  }
  
  boolean isStandMap(){
    // Any code recorded below the feet counts, including a slope; -1 means the last move found
    // nothing there.
    return this.D_DOWN!=-1;
  }
  
  boolean isTogetherAttack(Actor one){
    return this.checkRedBoxOrRedBox(one,0);
  }
  
  //控制一个角色的移动,4个移动（X移动/Y移动/X跳/Y跳）
  void moveControl(){
    //如果已经无效，能立刻返回了
    if(this.Type==-1) return;
    if(!this.Virtue[3]) return;//是否显示
    if(Frame==-1) return;//此类型动画没有检测框数据
    if(this.isNoALLControl) return;//无所有控制
    if(Game.UM.isDalog) return;//剧情对话时
    if(Game.UM.isHelpMessge) return;//显示帮助时
    if(!Game.gs.intoCountrlRange(this)) return;//是否进入控制区域内
    if(this.isStatic) return;
    if(Game.UM.isStopAnimation(this.InitmyID)) return;//如果此角色被停止
    // Height is applied only on ticks where nextFrame advanced the frame, and is held at ground
    // level (Zpos at most 0).
    if(!this.IsNextFrame){
	    this.Zpos+=(this.Zoffset<<8);//加上跳跃自由体位移
	    this.Zoffset+=this.Zoffset_Jump;
	    if(this.Zpos>0) this.Zpos=0;
    }
    //动画自带移动量，通过动画码，返回X的移动量，是有符号的
    int moveX = anim.getAnimMoveX(State,StateCode)<<8;
     if(this.Virtue[0]) moveX=-moveX;//根据反转标志位取反
     if(anim.isFrameNegativeMoveX(State,StateCode)) moveX=-moveX;//再取反
    int x = this.Xoffset + moveX;
    int y = this.Yoffset;   
    if(this.Xoffset==0 && y==0 && this.Xoffset_Jump==0 && this.Yoffset_Jump==0 && moveX==0){
      return;
    }
    // The move is split into steps no longer than one tile, so collision cannot skip a tile. For
    // example, 40 px with 16 px tiles gives 2 + 1 = 3 steps of 13 px, and integer division drops
    // the remainder.
    int maxOffset=Math.abs(x)/Map.getMapTileWidth();//取整
     maxOffset>>=8;//参与运算的变量精度都是*2^8的
    int max1=Math.abs(y)/Map.getMapTileHeight();//取整
     max1>>=8;
    //+1保证至少移动一次
     maxOffset=Math.max(maxOffset,max1)+1;
    x/=maxOffset;
    y/=maxOffset;
    // During a hit stop the actor does not move, and its D codes keep the values from the last
    // move.
    if(this.isHitStopFrame && this.isHitDelay>0) return;   
    int i;
    // The side codes are reset to -1 so only this move's collisions fill them. The probes after
    // the loop then read any side left unset.
    this.D_LEFT=-1;
    this.D_RIGHT=-1;    
    this.D_UP=-1;
    this.D_DOWN=-1;
    for(i=0; i<maxOffset; i++){
      //加上翻转，水平和垂直的位移量
      this.Xpos+=x;
      this.Ypos+=y;
      if(this.CHECK_AngleMAP(false)) y=0;//角色和斜坡是否碰撞
      if(x!=0){
        //角色和地图是否碰撞
        if(x>0) {if(this.CHECK_XPOS_COLLIDE(1,false)) x=0;}
           else {if(this.CHECK_XPOS_COLLIDE(-1,false)) x=0;}
      }
      if(checkCameraXLimit(x)){
        x=0;
      }
      if(y!=0){
        if(y>0) {if(this.CHECK_YPOS_COLLIDE(1,false)) y=0;}
           else {if(this.CHECK_YPOS_COLLIDE(-1,false)) y=0;}
      }
      if(checkCameraYLimit(y)){
        y=0;
      }      
    }
    CHECK_AngleMAP(true);//移动完后再判断一次斜坡
    if(D_LEFT==-1) CHECK_XPOS_COLLIDE(-1,true);
    if(D_RIGHT==-1) CHECK_XPOS_COLLIDE(1,true);
    if(D_UP==-1) CHECK_YPOS_COLLIDE(-1,true);
    if(D_DOWN==-1) CHECK_YPOS_COLLIDE(1,true);
    
    // Accelerations are applied after the move, so they affect the next tick.
    Xoffset+=Xoffset_Jump;
    Yoffset+=Yoffset_Jump;//纵动运动生效
  }

  //把方向与显示标志写回数据
  void reBorn(short[] temp, int i){
    // Writes the facing, flip and visibility flags into the attribute value of a record laid out
    // as in initProperty. Only bits 0x01-0x08 are written; the other bits end up cleared.
    temp[i+2]=0;
    if(Virtue[0]) temp[i+2]|=1;
    if(Virtue[1]) temp[i+2]|=2;
    if(Virtue[2]) temp[i+2]|=4;
    if(Virtue[3]) temp[i+2]|=8;       
  }
  
  //绘制角色
  void renderActor(int cameraX, int cameraY){
    //角色显示
    if(isStatic && Game.UM.isFlashScreen()) return;
    // The shadow uses the blue box size, refreshed at each call. The sprite is drawn at the
    // height-adjusted Y, in screen space unless isCameryControl is off.
    if(Game.gs.isInDrawRange(this)){
        this.DrawShadow(Xpos>>8,Ypos>>8,
        		getBlueBox(true)[2]-getBlueBox(true)[0],
        		getBlueBox(true)[3]-getBlueBox(true)[1],
        		cameraX,cameraY
        );
    	int x,y,z;
      if(this.isCameryControl){
        x=(Xpos>>8)-cameraX;
        y=(getYpos()>>8)-cameraY;
        z=(getYZpos()>>8)-cameraY;
      }else{
        x=Xpos>>8;
        y=getYpos()>>8;
        z=getYZpos()>>8;
      }
    	anim.renderSprite(x,z,this.Virtue[0],this.Virtue[1],this.Frame);
      if(Other!=null) Other.showSpriteOther(this);
      this.ShowActorBox(x,z,y);
    }
    //游戏进行中时，每次显示完再进入下一帧
    if(Game.MainState==7 && !Game.UM.isHelpMessge && !Game.UM.isShowPickRes && !Game.CloseAllKey) this.nextFrame();
    
  }
  
  /**
   * true freezes nextFrame until the next gotoState; false holds the last frame instead of
   * looping.
   */
  void resetAnim(boolean b){
    if(b) ByDelay=-1;
    else m_bAnim=true;
  }

  /**
   * These hooks pass the current frame's screen effects to Game.UM, keyed by InitmyID so they can
   * be cancelled per actor.
   */
  void setColorBlackScreen(){
    Game.UM.setCloseMapBlack(this.anim.isMapBlack(this.State,this.StateCode), this.InitmyID);
  }
  
  void setColorScreen(){
    Game.UM.setColorScreen(this.anim.isColourSpare(this.State,this.StateCode), this.InitmyID);
  }
  
  void setColseAnimSpare(){
    if(this.anim.isCloseAll(this.State,this.StateCode)) Game.UM.CancelAllAnimCommand(this.InitmyID);
  }
  
  void setHitScreenAction(){
    if(this.anim.isHitScreenAction(this.State,this.StateCode)) Game.UM.setScreenAction(3, 8);
  }
  
  void setHitScreenFlash(){
    if(this.anim.isHitScreenFlash(this.State, this.StateCode)) Game.UM.setFlashScreen();
  }
  
  void setScreenAction(){
    if(this.anim.isScreenActionSmail(this.State,this.StateCode)) Game.UM.setScreenAction(2, 3);
    if(this.anim.isScreenActionBig(this.State,this.StateCode)) Game.UM.setScreenAction(3, 7);
  }
  
  void setStopAnimation(){
    if(this.anim.isStopAnimation(this.State,this.StateCode)) Game.UM.setStopAnimation(this.InitmyID);
  }
  
  /**
   * Counts calls, not time: the limit is vlaue / 70 rounded down. The first call only starts the
   * count, so 1000 passes on every 15th call. A value of 0 or less resets the count.
   */
  boolean waitfor(int vlaue){
    boolean ok=false;
    if(vlaue<=0) savetime=0;
    else{
	    if(savetime==0){//开始计数
	      savetime=1;
	    }else{
	      savetime++;//计数加一
	      if(savetime>(vlaue/70)){
	        ok=true;
	        savetime=0; 
	      }
	    }
    }
    return ok;
  }
}
