/*
 * Gathers the shared game state as static fields on one abstract base with no methods, so all code
 * works on a single copy. The fields cover the camera and shake offsets, actor and animation
 * arrays, script action data, key input state, and a set of UI and battle flags.
 */
package main;

import android.api.lcdui.Graphics;

import java.util.Vector;

import king86.Control;

abstract class Variable implements Control,ActorSetting{
	static int TranslateX;
	static int TranslateY;
	static int TranslateL;
	static int s_iShakeX; 
	static int s_iShakeY;
	static int s_iShakeL; 
	static boolean enemy_AI;
	static int nextDoorID;
	
	
	/**
	 * Stored contents of the function keys pressed earlier.
	 */
	static int []s_iPropertyPointer;	//曾经按过的功能键，保存的内容
	static int [][]s_iRange;
    static int s_iActorCount;
    static int MainState;
    static int GAME_OLD_STATE;
    
    static int oldCx,oldCy;
    static long saveSytemTime;
    static int MobileWidth;
    static int MobileHeight;
    /**
     * Bounds for the camera position, kept separately for each axis.
     */
    static int MinCameraX , MaxCameraX , MinCameraY , MaxCameraY ;
    
    static short [] s_byScript;
    /**
     * Each row holds one script action; ScriptDateLen gives its column count of 11.
     */
    static int          [][] ScriptDate;											/** 脚本动作，某X y值  &True False*/
    static int          ScriptPoint;                                           /**脚本动作 走到 某点去 */
    
    /**
     * Raw Vector, hence the suppressed warning; it starts with capacity 1 and grows by one element
     * at a time.
     */
    @SuppressWarnings("unchecked")
	static Vector AutoReleaseV = new Vector(1, 1);
    static Actor[]actor;
    static Actor[]act;  
    static short []actorID;    
    static boolean[] actorLife;    
    static Anim[]anim;
    static boolean s_bAllClear;

    static Anim HeadAnim;
    static ActorUI[] ActorUI;
    static Graphics g2;
    
    public static int DrawX;
    public static int DrawY;
 	 
//*****************************************************************************************************************
    
    static long CurrentRunTime;
    
    /**
     * Task.CopyLifeTaskToList fills a CopyList with the indices of quests in Doing or End, sized
     * exactly to that count.
     */
    static short[]CopyList;//储存信息

    static boolean s_bGAME_PAUSED = false;

    public static boolean s_bPHONE = false;

    static int rightState = 0;
    static boolean isExitGame = false;

    // ///////////////////////////
    // VAR FOR AI
    // ///////////////////////////
    static int CameraPoint = 0;
    static boolean AutoCamera = false;
    static boolean CameraAction = false;
    static int HeroPoint = 0;
    static int BulletPoint = 0;

    

    //////////////
    //Interface Var
    /////////////////
    static int SelHero = 0;//表示出生Hero
    static boolean s_bIsSound;
    static int s_iMenuItem = 1;
    static int s_iMainCounter = 0;

    // /////////
    // Var for run
    // /////////

    static byte goHome = 0; 
    static boolean isUI = false;

    static byte ScriptDateLen = 11;	//	脚本数据的信息列数

    static int CameraX = 0;
    static int CameraY = 0;

// 玩家信息
    static Actor actorTemp = new Actor();
    
    /**
     * Key input state shared between input handling and game logic: the current code, used,
     * buffered and released keys, and a delay counter.
     */
    static int s_iKeyCode = 0;
    static int s_iKeyUsed = 0;
    static int s_iKeyBuffer = 0;
    static int s_iKeyReleased = 0;
    static int s_iKeyDelay = 0;
    
    static boolean ScriptAction = false;
    static boolean ScriptAction_Battle = false;
    
    static boolean ShowTouchAI = false;
    static boolean CloseAllKey = false;
    static boolean GameWinCloseAllKey = false;
    
    static boolean isLoadImage = false; 
    static boolean DrawWin = false; 
    
    static int KeySave;
    static boolean keyBuffer=false;
    
    static boolean ButtonPress = false;//按下功能键
    static boolean ShowActor = false;//更新放出来的Hero
    static boolean InitActorXY = false;//更新X,Y
    
    static boolean IsShowTeachUI = false;//显示提示UI
    static boolean IsShowShopTeachUI = false;//显示提示UI
    
    static boolean ShowSuiPianText = false;//显示天赋碎片不足对话框
    static boolean ShowMoneyText = false;	//显示购买碎片金额不足对话框
    
    static boolean BuyOpenGateSaleItem = false;//是否购买开门的道具
    static boolean NoOpenGate = false;//是否可以手动开门
    static int SuiPianID = 0;//碎片ID
    /**
     * -1 means no such enemy; any other value is an enemy ID.
     */
    static int EnemyID = -1;//是否进入抽象BOSS换人程序
    static int GateID = 0;//多个传送门的判定
    static int TeachActorState = 0;//是否是第一次出场
    static boolean PlayStory = false;//是否播放剧情
    static boolean IsShowWord = false;
    /**
     * -1 when no enemy attack is set.
     */
    static int EnemyAttackID = -1;//敌人的攻击ID
    /**
     * Starts at 80 for the fake-move time.
     */
    static int FalseMove = 80;//假动作时间
    static boolean IsShowActorBox = false;//挨打的时候是否被打个包
    static boolean PlaySuperSkill1 = false;
    static boolean PlaySuperSkill2 = false;
    static boolean IsHeroDie = false;//角色是否死亡
    
}
