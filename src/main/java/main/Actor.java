package main;

import king86.Common;

public class Actor {

	// ****************************************************
		byte ByDelay;byte D_LEFT;byte D_RIGHT;byte D_UP;byte D_DOWN;

		Anim anim;

		boolean m_bAnim;//当前是否处于播放动画状态   	
		boolean m_bAnimEndFlaG;//动画 是否播放完毕

		//----------------------------------
		int Type;// 对象分类号		
		int IndexID;  //索引
		int InitType;// 原始ID		
		int InitmyID;// 体力\敌人的编号		
		int myID;//对象身份编号		
		int State;// 动画状态		
		int StateCode;// 状态控制码		
		int StateAI;// 状态AI		
		byte isHitDelay;// 受击硬直		
		boolean isHitStopFrame;
		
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
		int Frame;// 帧内部索引
		
		int ScriptPiont;// 剧情用的一个记录点		
		boolean isEternal;// 永存需要特殊的操作才能让LIVE=false
		int Layer;// 图层的层次		
		byte jumpDown;
		
		
		//判断是否有范围技能在攻击
		boolean isSuperState;	
		
		//---------------------------------- 对象所哟的XYZ坐标(可以是世界XZ坐标也可Screen XY坐标
		int Xpos, Ypos, Zpos;// x,y,z的坐标	
		int TempActorXpos;
		
		//---------------------------------- 对象所有的血量
		int HP;// 体力		
		int OldHP;
		int MaxHP;
		
		//---------------------------------- 对象所有的偏移量
		int Xoffset, Yoffset, Zoffset;// x .y z偏移量		
		
	    //---------------------------------
		boolean isNoALLControl = false;
		//---------------------------------
		boolean isMapCollide = true;
		
		boolean isMapDeskCollide = true;
		
		boolean isMapActorCollide;
		
		//---------------------------------
		boolean isCameryControl = true;
		//---------------------------------
		int MoveToX = 0,MoveToY = 0;  //这个是被设置要走到的x，y点
		int waitToState = 0;
		//---------------------------------
		int DefensiveAttack;
		int FightingTimer;// 战斗时间计时		
		int InvincibleTime;// 无敌时间
		
		int counter1 = 0;
		int counter2 = 0;
		
		int Xoffset_Jump,Yoffset_Jump,Zoffset_Jump;     //跳跃的偏移量

		//Jump Constant
		boolean jumpUp = false;
		final int jumpX = 10*256;
		
		boolean isLockCamery;   //地图预加载使用 进入某个区域的时候 将Lock置为真
		
		ActorOther Other;
		
		boolean isDrawBlood;   //是否让怪物显示血
		
		long savetime;
		
		boolean isBoss;  //用来区分是否为boss 满足某些特殊条件，boss会有特殊现象
		boolean isHeros; //用来区分是否为主角
		
		private boolean IsNextFrame;
		
		boolean isStatic;
		
		boolean isDoor; //判断是否为门，用于开门时响声
		boolean isKeyOpenDoor; //是否为钥匙开启的门，适用与盗陵中的门
		int s_iSnailX;  //水晶血量
		int s_iSnailY;
		//finalSnail : 0 血变动 1完全没血 2完全有血
		int finalSnailX;
		boolean isHitContinueAttack; //用于连击中的对象血无变化 不发出声音
		
		int AI_runlong=0;
		int AI_runMaxlong = 0;
		boolean Isrun = false;
		int TempXpos=0;
		int TempYpos=0;
		
		int X_Range = 500<<8;
		int Y_Range = 200<<8;
		
		int V_Enemy_ID = -1;
		
		boolean[] Virtue = new boolean[4];//0为左，1为右;2为是否有子弹出现;3,为virtue是否有值
		int[] GreenBox = new int[4];
		int[] RedBox = new int[4];
		int[] BlueBox = new int[4];
		
		int Special[] = new int[2];//特殊数据记录

		public Actor() {	
			initData();
		}

		private void Boss1() {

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
						if(Common.getGoodLuck(35)){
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
					
					Data.HeroXTemp = act.Xpos;
					this.Zoffset = -100;
					gotoState(29,true);
				}
				break;
				//破空出现
			case 29:{
				int OFF[] = Common.ThinkMove(Data.HeroXTemp, act.Ypos, this.Xpos, this.Ypos, 55<<8);
				this.Xpos+=OFF[0];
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
					Data.HeroXTemp = 0;
					this.Zoffset_Jump = 0;
					gotoState(20, true);
				}
				break;
			default:
				break;
			}
		}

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
					boolean ff = Virtue[0];
					CreatAttackFlash(10*2+1, 0, ff, 0,-70, Layer+1);
					gotoState(28, true);
				}
				break;
			case 28:
				counter1++;
				if(counter1 % 6 == 0){
					
					int x = (act.Xpos - Xpos)>>8;
					x = Virtue[0]?(x+30):(x-30);
					
					int ID = NewMyselfAttackActor(Type, 30, Virtue[0], x, (act.Ypos - Ypos)>>8, Layer+1);
					Game.act[ID].isMapCollide = false;
				}
				if (counter1 >= 18) {
					resetAnim(true);
					counter1 = 0;
					gotoState(29, true);
					
				}
				else
				{
					resetAnim(false);
				}
				
				break;
			case 29:
				if(this.checkAnimEnd()){
					gotoState(20, true);
				}
				break;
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

		private void Backward() {

			Actor act = Game.act[Game.HeroPoint];
			
			if( checkCameryXinLimit() ||
					CheckWallCollideLF(this.Xoffset < 0?true:false)){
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

		private void BestBehitFly() {
			if (checkCameryXinLimit()||CheckWallCollideLF(this.Xoffset < 0?true:false)){
				Zoffset = 30;
				if (HP > 0) {
					gotoState(10, true);
				} else {
					this.DieOther();
				}
				Game.UM.setScreenAction(6, 8);
			}
		}
		
		private void BehitFlyDown() {

			if (this.getZpos() >= 0) {
				gotoState(13, true);
			}
		}

		private void BehitFlyUp() {

			if(Zpos>-600<<8){
				Zoffset = -20;
				
				Zoffset_Jump = 1 ;
				gotoState(9,true);
			}

		}

		private void Behit() {

			if (checkAnimEnd())
				gotoState(0, true);
		}
		
		private void AttFlash() {

			if (checkAnimEnd()){
				Type = -1;
				this.Virtue[3] = false;
			}
		}
		
		private void AttFlash1() {

			if(this.State==0){
				if (checkAnimEnd()){
					Type = -1;
					this.Virtue[3] = false;
				}
			}
		}

}
