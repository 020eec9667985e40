package main;
import king86.Map;

public class Actor{
  //是否剧情不通用按键
  boolean isNoALLControl=false;
  //是否无地图碰壁
  boolean isMapCollide=true;
  //是否无障碍物碰壁
  boolean isMapDeskCollide=true;
  //是否受镜头控制
  boolean isCameryControl=true;
  
  //-----------一、基本属性------------//
  ActorOther Other;
  Anim anim;
  int[] BlueBox;  //蓝色防护区域域[左x，上y，右x，下y]
  int[] Special;  //特殊参数
  int[] GreenBox; //绿色物攻区域[左x，上y，右x，下y]
  int[] RedBox;   //红色魔法攻击区域[左x，上y，右x，下y]
  byte ByDelay;   //默认设为：-1：立刻进下一帧,0：此帧显示完(可读)，>0：此帧延时
  byte D_DOWN;    //是否在站在某个物体上（同时意味着挂在边上）
  byte D_LEFT;    //是否靠着左边的墙或靠着一个人
  byte D_RIGHT;   //是否靠着右边的墙或靠着一个人
  byte D_UP;      //是否靠着头顶的墙或靠着一个人
  byte jumpDown;
  byte isHitDelay; //击中效果 
  boolean m_bAnim;
  boolean m_bAnimEndFlaG;
  boolean RestState;
  boolean isBoss;
  boolean isEternal;     //是否永久
  boolean isHitStopFrame;//是否受顿帧
  boolean isHitContinueAttack;//是否受硬直
  boolean isSuperState;  //受到攻击时是否无视伤害
  boolean isDrawBlood;   //显示血条
  boolean isDoor;
  boolean isKeyOpenDoor;
  boolean isLockCamery;
  boolean isHeros;//是否是主控人物
  boolean isMapActorCollide;//是否和地图/其他角色碰撞  
  boolean[] Virtue;  //4个bool值 [0]水平翻转 [1]垂直翻转 [3]是否显示
  private boolean IsNextFrame;
  boolean isStatic;
  int Frame;      //帧数
  int InitmyID;
  int IndexID;    //编号，执行域号用
  int InitType;   //原始类型
  int Layer;//分层渲染   
  int myID;
  int Level;    //等级，用于阶段调节角色属性时用
  int Mode;
  int MoveToX;     //玩家自动跑动时用目标x值
  int MoveToY;     //玩家自动跑动时用目标y值
  int HP;
  int MaxHP;
  int Type;
  int State;
  int StateCode;  //动画帧代码
  int StateAI;
  int Xoffset;
  int Xpos;      //x坐标,像素值左移8位
  int Ypos;      //y坐标
  int Zpos;      //Z坐标,Z不能为正数,水平跳跃时用
  int finalSnailX;
  int Zoffset;
  int Xoffset_Jump;
  int Zoffset_Jump;
  int Yoffset_Jump;
  int Yoffset;
  long savetime;
  int InvincibleTime;     //无敌时间
  int DefensiveAttack;
  int FightingTimer;//战斗记时
  int ScriptPiont;
  int TempActorXpos;
  int waitToState;
  
  
  int counter1;
  int counter2;
  int s_iSnailX;
  int s_iSnailY;
  
  //防护区域
  int[] getBlueBox(boolean b){
    if(b){
	    for(int i=0; i<4; i++) BlueBox[i]=0;
	    short[] temp=anim.deterRange;
	    if(Frame!=-1 && temp!=null){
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
  int[] getGreenBox(boolean b){
    if(b){
	    for(int i=0; i<4; i++) GreenBox[i]=0;
	    short[] temp=anim.deterRange;
	    if(Frame!=-1 && temp!=null){
	      GreenBox[1]=temp[Frame*8+ 0+1 ];
	      GreenBox[3]=temp[Frame*8+ 2+1 ];
	      if(Virtue[0]){
	        GreenBox[0]=-temp[Frame*8+ 0+2 ];
	        GreenBox[2]=-temp[Frame*8+ 0+0 ];
	      }else{
	        GreenBox[0]=temp[Frame*8+ 0+0 ];
	        GreenBox[2]=temp[Frame*8+ 2+0 ];
	      }   
	    }
    }
    return GreenBox;
  }
  //魔法物攻击区域
  int[] getRedBox(){
    short[] temp=anim.deterRange;    
    for(int i=0; i<4; i++) RedBox[i]=0;
    if(Frame!=-1 && temp!=null){
      if(Virtue[0]){
        RedBox[0]=-temp[Frame*8+ 4+0+2];
        RedBox[2]=-temp[Frame*8+ 4+0+0];
      }else{
        RedBox[0]=temp[Frame*8+ 4+0+0 ];
        RedBox[2]=temp[Frame*8+ 4+2+0 ];
      }
      RedBox[1]=temp[Frame*8+ 4+0+1 ];
      RedBox[3]=temp[Frame*8+ 4+2+1 ];
    }    
    return RedBox;    
  }
  
  
  public int getXpos(){return Xpos;}
  public int getYZpos(){return Ypos+Zpos;}
  public int getYpos(){return Ypos;}
  public int getZpos(){return Zpos;}
    
  //转状态，初始化时的参数setOffset为true,会初始化时会转状态多运做三步
  //1.恢复0，2，设置当前动画,原因是下一步要取带方向的绿色护体盒子值
  //3.得到man的初始Xoffset,Yoffset值
  void gotoState(int tostate, boolean setOffset){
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
    Other=new ActorOther();
    Other.cleanSubHP();
    int a=start;
    InitmyID=aid;
    myID=InitmyID;
    InitType=act[a++];    if(InitType<0) return;
    Type=InitType;
    anim=Game.anim[Type];//计算出来精灵所指向动画的其中一种动画资源
    State=act[a++];
    
    int sta=act[a++];
    Virtue[0]=(sta&0x01)!=0;//根据Attr的低第0位的值决定是否水平反转
    Virtue[1]=(sta&0x02)!=0;//根据Attr的低第1位的值决定是否垂直反转
    Virtue[2]=(sta&0x04)!=0;
    Virtue[3]=(sta&0x08)!=0;//是否显示效果    
    isMapActorCollide=(sta&0x20)!=0;//是否和其他角色有碰撞    
    isHeros=(sta&0x40)!=0;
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
    gotoState(State,true);
    if(ENEMY){
    	short lv=Data.EnemeyLevel[Game.gate/100][Game.gate%100];
    	if(lv>0) Level=lv;
      this.HP=Data.getEnemyHP(Level,isBoss);
      this.MaxHP=this.HP;
      if(this.State==2) this.TempActorXpos=this.Xpos;
    }
    if(Mode==25) Game.EnemyAttackID=this.myID;
  }
  
  //被打击
  boolean isBlueBoxCollided(int xx, int yy, int[] pograssBox, int add){
    boolean temp=false;
    if(pograssBox[0]!=0 || pograssBox[1]!=0 || pograssBox[2]!=0 || pograssBox[3]!=0){
      int[] BlueBox=getBlueBox(false);
      int x=(xx-this.Xpos)>>8;
      int y=(yy-this.Ypos)>>8;
      //宽
      if(pograssBox[0]+x<=BlueBox[2]+add && pograssBox[1]+y<=BlueBox[3]+add
         && pograssBox[2]+x>=BlueBox[0]-add && pograssBox[3]+y>=BlueBox[1]-add){
        temp=true;
      }        
    }
    return temp;
  }
  
  boolean isCollidehead(){
    if(this.D_UP==0 || this.D_UP==2 || this.D_UP==3) return true;
    return false;
  }
  
  boolean isFireCollideX(){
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
  boolean isGreenBoxCollided(int xx, int yy, int[] pograssBox, int add){
    boolean temp=false;
    if(pograssBox[0]!=0 || pograssBox[1]!=0 || pograssBox[2]!=0 || pograssBox[3]!=0){
      int[] BlueBox=getGreenBox(false);
      int x=(xx-this.Xpos)>>8;
      int y=(yy-this.Ypos)>>8;
      //宽
      if(pograssBox[0]+x<=BlueBox[2]+add && pograssBox[1]+y<=BlueBox[3]+add
         && pograssBox[2]+x>=BlueBox[0]-add && pograssBox[3]+y>=BlueBox[1]-add){
        temp=true;
      }        
    }
    return temp;
  }
  
  boolean isHit(Actor man){
    return this.checkGreenBoxOrRedBox(man,0);
  }
    
  boolean isRedBoxCollided(int xx, int yy, int[] pograssBox, int add){
    boolean temp=false;
    if(pograssBox[0]!=0 || pograssBox[1]!=0 || pograssBox[2]!=0 || pograssBox[3]!=0){
      int[] BlueBox=getRedBox();
      if(BlueBox[0]!=0 || BlueBox[1]!=0 || BlueBox[2]!=0 || BlueBox[3]!=0){
	      int x=(xx-this.Xpos)>>8;
	      int y=(yy-this.Ypos)>>8;
	      //宽
	      if(pograssBox[0]+x<=BlueBox[2]+add && pograssBox[1]+y<=BlueBox[3]+add
	         && pograssBox[2]+x>=BlueBox[0]-add && pograssBox[3]+y>=BlueBox[1]-add){
	        temp=true;
	      }       
      }
    }
    return temp;
  }
  
  boolean isStandDesk(){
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
    int maxOffset=Math.abs(x)/Map.getMapTileWidth();//取整
     maxOffset>>=8;//参与运算的变量精度都是*2^8的
    int max1=Math.abs(y)/Map.getMapTileHeight();//取整
     max1>>=8;
    //+1保证至少移动一次
     maxOffset=Math.max(maxOffset,max1)+1;
    x/=maxOffset;
    y/=maxOffset;
    if(this.isHitStopFrame && this.isHitDelay>0) return;   
    int i;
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
    
    Xoffset+=Xoffset_Jump;
    Yoffset+=Yoffset_Jump;//纵动运动生效
  }

  //把方向与显示标志写回数据
  void reBorn(short[] temp, int i){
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
    boolean isDraw=Game.gs.isInDrawRange(this);
    if(isDraw){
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
  
  void resetAnim(boolean b){
    if(b) ByDelay=-1;
    else m_bAnim=true;
  }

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
