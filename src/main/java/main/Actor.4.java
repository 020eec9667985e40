package main;

import king86.Common;
import king86.Map;

public class Actor {
    int FightingTimer;//战斗条
    int HP;//血量
    int IndexID;
    int InitmyID;
    int Layer;
    int Level;
    int ScriptPiont;
    int State;//状态
    int Type;//种类
    int Xoffset;
    int Xpos;//X坐标
    int Yoffset;
    int Ypos;//Y坐标
    int Zoffset;
    int Zpos;//Z坐标
    Anim anim;
    int counter1,counter2;//计数器
    boolean m_bAnimEndFlaG;
    boolean isMapCollide = true;
    int MoveToX = 0,MoveToY = 0;//移动目标
    int waitToState = 0;//转换状态
    boolean[] Virtue;
    int[] Special;

	private void Enemy_2_ACT(){
        Actor hero = Game.act[Game.HeroPoint];
        if(Enemey_ACT())return;
        if(Enemy_Move())return;
	    switch(this.State){
	    case 0:if(!Game.enemy_AI||!checkAnimEnd())return;
	    if(!isLookFront(hero,800, 200)&&!isLookBehind(hero,800, 200))return;
	    if(!checkDriction(hero))changeLorR(Virtue[0]?false:true);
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
        	if(CheckWallCollideLF(Xoffset<0?true:false)){
        		changeLorR(true);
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
			       	    		Game.act[i].isMapCollide=false;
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
	private void Enemy_3_ACT(){
        Actor hero = Game.act[Game.HeroPoint];
        if(Enemey_ACT())return;
        if(Enemy_Move())return;
        switch(this.State){
        case 0:if(!Game.enemy_AI||!checkAnimEnd())return;
            if(!isLookFront(hero,800, 200)&&!isLookBehind(hero,800, 200))return;
            if(!checkDriction(hero))changeLorR(Virtue[0]?false:true);
	        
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
        	if(CheckWallCollideLF(Xoffset<0?true:false)){
        		changeLorR(true);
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
	       	    Game.act[i].isMapCollide=false;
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
    private void Events(){
       if(Data.getHeroHPing(Data.HeroSelect)>0&&checkArrowX(Level, Game.HeroPoint)&&checkArrowY(IndexID, Game.HeroPoint)){
    	   Game.sc.setScript(Special[0]);
    	   Data.setEventsToOpen(InitmyID);
    	   this.Virtue[3] = false;
       }
    }
	//执行当前脚本指令的完成判定,有脚本在执行时返回true
    private boolean EventsContol(){
        if(ScriptPiont<0)return false;
        switch(Game.ScriptDate[ScriptPiont][0]){
        case 6:
        	if(this.State==Game.ScriptDate[ScriptPiont][2]&&checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5]+1)){
        		Game.ScriptDate[ScriptPiont][7]=99;
        		this.ScriptPiont=-1;
        	}
        break;
        case 7:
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
        	if(this.State==Game.ScriptDate[ScriptPiont][2]&&this.m_bAnimEndFlaG){
                Virtue[3] = !true;
        		Game.ScriptDate[ScriptPiont][7]=99;
        		this.ScriptPiont=-1;}
        	break;
        case 38:
        	if(this.State==Game.ScriptDate[this.ScriptPiont][2]){
        		if(Game.ScriptDate[ScriptPiont][5]==1)Game.ScriptDate[ScriptPiont][7]=99;
	        	if(m_bAnimEndFlaG){
	                Game.ScriptDate[ScriptPiont][7]=99;
	        		Virtue[3] = !true;
	        		ScriptPiont=-1;
	        		}
	        		}
        	break;
        case 50:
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
    private void EventsIndex(){
        if(Data.getHeroHPing(Data.HeroSelect)>0)if(checkArrowX(Level, Game.HeroPoint)&&checkArrowY(IndexID, Game.HeroPoint)){
        	//地图接触事件的事件ID
        	this.Virtue[3] = false;
        	Data.setS_DataID(Special[0], Special[1]);
        }
    }
    //战斗条满值为10
    private void Fighting(){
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
        Game.UM.setFighting(FightingTimer,(Xpos>>8)-Game.CameraX,(Ypos>>8)+getGreenBox(false)[1]-Game.CameraY);
    }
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
	        	for(int i=0;i<4;i++){
		        	Data.LightID[i]=NewMyselfAttackActor(2,0,false,0,0,100);
					Data.radii[i]=130;
					Data.angle[i]=90*i+(45);
					Game.act[Data.LightID[i]].Xpos = (Game.CameraX+400<<8)+(Common.getSin_5_Line(Data.angle[0]+(90*i),Data.radii[i]*2)<<8);
					Game.act[Data.LightID[i]].Ypos = 102400+(Common.getCos_5_Line(Data.angle[0]+180+(90*i),Data.radii[i]/2)<<8);
					Game.act[Data.LightID[i]].IndexID = i;
					Game.act[Data.LightID[i]].isMapCollide = false;//忽略地图碰撞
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
    private void FlyUpBehit(){
    	if(Zpos<=-28160){
    		Zoffset = 0;
    		gotoState(12, true);
    	}
    }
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
	private void GateDoorbehitState_ACT(Actor enemy){
		EnemySubHP_ACT(enemy,false);
		if(!anim.isIgnoreAttck(this.State)&&HP<=0){
			gotoState(4, true);
		}
	}
	private void GateKey(){
		if(Game.ScriptAction||Data.getHeroHPing(Data.HeroSelect)<=0)return;
		switch(this.State){
		//激活状态
		case 0:
				if(!checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint],0)){
			        gotoState(1, true);
			        Game.act[Special[0]].gotoState(Special[1], true);//开开钥匙门
				}
			break;
		default:break;
		}
	}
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
    private void HeroFireSkill(){
        switch(this.State){
        case 0:
        case 1:
        case 2:
        case 3:
	        if(checkAnimFrameBeban(6)){Data.SkillNumber=this.State+1;};
	        if(checkAnimEnd()){Type = -1;Virtue[3] = false;Data.SkillNumber=0;}
        	break;
        case 4:
        	if(checkAnimEnd()||CheckWallCollideLF(Xoffset<0?true:false)){Type = -1;Virtue[3] = false;Data.SkillNumber=0;}
        default:break;
        }
    }
    
    private void HeroLight(){
    	switch(this.State){
    	case 0:
			if(checkAnimEnd())gotoState(this.State+1, true);
			break;
    	case 1:
			if(checkAnimEnd())gotoState(this.State+1, true);
			break;
    	case 2://正在旋转,直到旋转完毕
			if(checkAnimFrameEnd(3))if(Data.EnemyMaxNumber>0&&Game.EnemyID!=-1&&Game.act[Game.EnemyID].checkInCamery())Game.UM.PlaySound(21);
			Data.angle[IndexID]+=Data.dreen;
			Xpos = (Game.CameraX+400<<8)+(Common.getSin_5_Line(Data.angle[IndexID],Data.radii[IndexID]*2)<<8);
			Ypos = 102400+(Common.getCos_5_Line(Data.angle[IndexID]+180,Data.radii[IndexID]/2)<<8);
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
    private void HeroShadow(){
        Actor hero=Game.act[Game.HeroPoint];
		this.Xpos=hero.Xpos;
		this.Ypos=hero.Ypos;
    }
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
    private void HeroSuperSkillEffect(){
    	if(Game.act[Game.HeroPoint].State==36||Game.act[Game.HeroPoint].State==0){
    		Type = -1;Virtue[3] = false;
    	}
    }
}
