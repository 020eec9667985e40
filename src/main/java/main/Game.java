/*
 * Runs the game's per-frame state machine: paint calls inGame, which turns the raw key code into
 * newly pressed keys and then dispatches on MainState to one handler per screen (logo, startup
 * loading, gate loading, cutscenes, main play, shop, record slots, daily reward and others). Most
 * state is static and shared, including fields inherited from Variable such as MainState, g2, act
 * and the key masks, so handlers switch screens by assigning MainState or calling gotoMainState.
 * Long loads are split across frames by advancing s_iLoad a fixed step per call and doing one task
 * at chosen values. Enemy tracking, the daily reward streak and the key helpers are kept here as
 * static members so other code can reach them without an instance.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.rms.RecordStore;

import cn.cmgame.billing.api.GameInterface;

import com.zenvevel.game.ttbj.Demo;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import king86.Common;
import king86.Load;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.Sound;
import king86.TextUtil;

/**
 * Unqualified names used here but not declared in this class, such as MainState, g2, act, anim,
 * s_iKeyCode and the KEY_ masks, come from the Variable hierarchy and are shared by every handler.
 */
public class Game extends Variable {
		/**
		 * Filled by GetSystemTime; month is stored 1-based (January is 1), unlike Calendar.MONTH.
		 */
		public static Calendar now ;
		public static int year ;// 年
		public static int month ;// 月
		public static int date ;// 天
		static ScriptControl sc;

		
		/**
		 * Builds the sound, shop, screen and script helpers, initialises sound effects and the
		 * font, and ends with initLOGO, which sets MainState to LOGO so the first frame shows the
		 * logo.
		 */
		public Game() {
			sound_MIDI = new Sound(Demo.Midlet);
			Sound_Effect = new SoundEffect(Demo.Midlet);
			Buy = new MessBuy();
			gs = new GameScreen();
			sc = new ScriptControl();
			UM = new UsedMethods(this);
			us = new UIScreen();
			UM.initSoundEffect();
			MyFont.setFont("/data/font.bin");
			initLOGO();
		}

	//游戏是否结束游戏
	static boolean s_bGameOver;
	//使用音乐
	public static Sound sound_MIDI;
	//使用音效
	static SoundEffect Sound_Effect;
	/**
	 * Chooses the About page: 2 is the sound on/off page, 3 the help text, 4 the about text.
	 */
	public byte s_byInfo;
    // 菜单状态
    static int s_iMenuState;
    // 当前关卡
    static int gate;
    //载入进度
    public int s_iLoad;
    /**
     * Phase of InitNewGate, running 0 to 4 and reset to 0 once the gate is shown.
     */
    int pass;
    //辅助类
    static UsedMethods UM;
	
    static UIScreen us;
	static GameScreen gs;//游戏窗口
	boolean isInitScreenFlash;
	
	static MessBuy Buy;

	public static Image check;
	static Image Ima_Shadow;
	static Image s_imgDalog;
	
	private Image imgLogoS;
	private Image imgLogoC;
	
	//内存计算
	Runtime runtime = Runtime.getRuntime();
	
	int loadingTextSel=0;
	
	/**
	 * GetReward and RecordReward are indexed by streak day 0 to RewardNumber-1.
	 */
	static final int RewardNumber=5;//奖励的数量
	static int SelectReward;//纪录下当前奖励编号
	static boolean StartGame;
	static int InitY;
	static int InitSpeed;
	/**
	 * True when that day's reward is unlocked and drawn in colour.
	 */
	static boolean[] GetReward = new boolean[RewardNumber];//用于记录奖励
	/**
	 * True once that day's reward has been claimed.
	 */
	static boolean[] RecordReward = new boolean[RewardNumber];//用于记录是否领取
	/**
	 * Day of month of the last claim; together with RecordMonth and RecordYear it is saved by
	 * Data.saveGameReward after a claim.
	 */
	static int RecordDate;//记录上次领取时间日期，0表示还没有领取过
	static int RecordYear;
	static int RecordMonth;
	static boolean IsSaveReward=false;
	
	static Image img_yezi;

	boolean isTestStory=false;

	static Image img_BossBlood;//画boss的血槽
	static Image img_Label;
	static Image img_Res;
	static Image img_listIcon;
	static Image img_moneyNum;
	static Image img_point;
	static Image img_speedkey;
	static Image[] img_hitnum = new Image[5];
	static Image[] img_num = new Image[1];
	static Image[] img_line = new Image[2];

	boolean ReadOpen = false;
	
	int ShopState;
	Image img_SkillsIcon;
	static Image img_SelAtt;
	Image img_BK;
	Image img_MagicIcon;
	Image img_film;
	Image img_ppIcon;
	Image img_sel;
	Image[] img_loading;

	// 按下的键只接受这些键
	static int keyPoint = 0;
	static boolean doubleMoneyShop = false;
	static int FilmID = 0;
	static int FilmFrame = 0;
	static int FilmX = 0;
	static int FilmY = 0;
	static int saveItem = 0;
	String CGText;
	long RefreshFrame;

	// 主角脚下的彩色光圈
	static int[] Color = { 0xFF0000, 0x00FFFF, 0xFF00FF, 0xFFFF00 };
	static int Index = 0;
	/**
	 * Radius driver for ShowArc, moving by one per frame between 40 and 80; IsMax says which way
	 * it is going.
	 */
	static int Arc_R = 40;
	static boolean IsMax = false;

	/**
	 * Cap on tracked enemies checked by IsFullEnemy.
	 */
	static int Enemy_NUM = 4;

	int addX = 0;
	int addY = 0;
	int IconX = 0;
	byte MenuState = 0;

    /**
     * The two loading images are the empty bar and the filled bar that DrawLoading clips over it.
     */
    void initLOGO() {
        imgLogoS = Load.LoadImage("/logo_s.png");
        imgLogoC = Load.LoadImage("/logo_c.png");
        img_loading = new Image[2];
		for(int i=0;i<img_loading.length;i++)
		{
			img_loading[i]=Load.LoadImage("/UI/loading"+i+".png");
		}
        MainState = LOGO;
    }
    /**
     * Drops the logo images once LOGO has finished with them.
     */
    public void resetLOGO() {
        imgLogoS = null;
        imgLogoC = null;
        System.gc();
    }

    @Override
    public void About(){
		// The right soft key leaves the page: to MENU before a game has started, otherwise to
		// PAUSE with the frame counter reset.
		if (DO_KEY(KEY_SOFT_RIGHT)) {//返回上一层
			if(!StartGame)MainState = MENU;else{
				s_iMainCounter = 0;
				MainState = PAUSE;
			}
			UM.setTextReset();
		}else if( s_byInfo == 2 ){
			String str;
			Paint.clearRect(g2, 0x0D375B);
			Paint.DrawBox(g2, 0, 0, 800, 7, 0x253C51);
			Paint.DrawBox(g2, 0, 7, 800, 7, 0x011321);
			Paint.DrawLine(g2, 0,14,800,14,0);
			Paint.DrawLine(g2, 0,15,800,15,0x3674A8);
			Paint.DrawLine(g2, 0,456,800,456,0);
			Paint.DrawLine(g2, 0,457,800,457,0x3674A8);
			Paint.DrawBox(g2, 0, 458, 800, 11, 0x253C51);
			Paint.DrawBox(g2, 0, 469, 800, 11, 0x011321);
			// Builds the label for the current sound setting from text tables plus on or off.
			if ( s_bIsSound )  str = Text.UsualText[70] + Text.UsualSign[0] + "开";else str = Text.UsualText[70] + Text.UsualSign[0] + "关";
			TextUtil.renderText(g2, str, 800-MyFont.stringWidth(str) >> 1, 240, 0x000000, 0xFFFFFF, 20);
			TextUtil.renderSelection(g2, "更改", "返回");
			// Fire or left soft key flips the sound flag and then plays sound 1 with the new
			// setting.
			if ( DO_KEY(KEY_FIRE | KEY_SOFT_LEFT) ){
				s_bIsSound = !s_bIsSound;
				UM.PlaySound(1);
			}
		}else if(  s_byInfo == 3 ){//帮助
			UM.DarwText( g2, Text.getHelp() );
			TextUtil.renderSelection(g2, null,"返回");
			// Help and about pages share UM's scrolling text, moved one step per up or down press.
			if (keyDown(false)) {
				UM.setTextDown();
			} else if (keyUp(false)) {
				UM.setTextUP();
			}
		}else if(  s_byInfo == 4 ){//关于
			UM.DarwText( g2, Text.getabout() );
			TextUtil.renderSelection(g2, null,"返回");
			if (keyDown(false)) {
				UM.setTextDown();
			} else if (keyUp(false)) {
				UM.setTextUP();
			}
		}
    }
    @Override
    public void PauseGame() {
    }

    public void InitOption(){
    	MainState=OPTION;
    }
    /**
     * Asks whether to enable sound; it tests s_iKeyUsed directly, so the keyPoint filter and key
     * click of DO_KEY do not apply here.
     */
    @Override
    public void Option() {
    	// 操作提示说明
    	Paint.clearRect(g2, 0);
	    TextUtil.renderText(g2, Text.UsualText[163], -1, 240-MyFont.setFontHeight-4, 0xFF0000, 0, 20);
	    TextUtil.renderText(g2, Text.UsualText[64]+Text.UsualSign[6], -1, 244,  0xFFE45F, 0, 20);
	    TextUtil.renderSelection(g2, "是", "否");
	    	// Left soft key turns sound on, goes to the menu and plays sound 3; right soft key
	    	// turns it off and goes to the menu silently.
	    	if( (s_iKeyUsed & KEY_SOFT_LEFT) != 0 ) {
	    	s_bIsSound=true;
			returnMenu();
			UM.PlaySound(3);
	    	}else if ( (s_iKeyUsed & KEY_SOFT_RIGHT) != 0 ) {
	    		s_bIsSound=false;
				returnMenu();
	    	}
	    }
	    
    /**
     * Shows the message only after textcount has counted two frames, and not while the game is
     * exiting.
     */
    static void DrawNoOpengate(){
    	String text="未开启关卡不能进入！";
    	if(!isExitGame){
    	if(textcount<2){textcount++;}
    	else{
    	int xworld=0;
    	// Centres the text in a 270-pixel-wide area starting at x 265: with a font width of 20 and
    	// 10 characters, (270-200)>>1 = 35, so x = 300.
    	xworld=(270-MyFont.setFontWidth*text.length()>>1)+265;
    	TextUtil.renderText(g2, text, xworld, 150+(180-MyFont.setFontHeight>>1), 0xFFFFFF, 0, 0);
    	}
    	}
    }
    /**
     * Reads today's date and decides whether to show the daily reward screen or go to the menu,
     * using the streak fields loaded from the save.
     */
    public static void GetSystemTime(){
		// Date当前日期
		Date now = new Date();
		Game.now = Calendar.getInstance();
		Game.now.setTime(now);

		Game.year = Game.now.get(Calendar.YEAR);
		Game.month = Game.now.get(Calendar.MONTH) + 1;
		Game.date = Game.now.get(Calendar.DATE);
		// With SelectReward already at the last day (4), no further reward is offered and the game
		// goes straight to the menu.
		if(SelectReward>=RewardNumber-1){
			returnMenu();
		}else{
        // A claim yesterday moves the streak on by one day: RecordDate 14 and today 15 with
        // IsSaveReward set turns SelectReward 1 into 2.
        if(CheckRewardDate()-RecordDate==1&&RecordDate!=0&&IsSaveReward){
        	SelectReward++;
        	
        }	else if(RecordDate!=0&&(CheckRewardDate()-RecordDate<0||CheckRewardDate()-RecordDate>1)){
                RecordDate=0;
                IsSaveReward=false;
                SelectReward=0;
                InitRewardData();
    			UIScreen.InitUI("GameReward");
    			gotoMainState(REWARD);
        }
                
		// No claim recorded yet: unlock day 0, mark the streak as started and show the reward
		// screen.
		if (RecordDate == 0&&!IsSaveReward) {
			// 你还没领过奖励，可以领取第1次的奖励。
			InitRewardData();
			IsSaveReward = true;
			UIScreen.InitUI("GameReward");
			gotoMainState(REWARD);
		} else if (CheckRewardDate() - RecordDate == 0||CheckRewardDate() - RecordDate == 1) {
			if (RecordReward[SelectReward]) {
				returnMenu();
			} else {
				InitRewardData();
				UIScreen.InitUI("GameReward");
				gotoMainState(REWARD);
			}
		}
		}
	}

  // 跨月时把当前日期换算成上次领取月份的天数，便于比较相差的天数
  public static int CheckRewardDate(){
  	// When the month has moved on by one (including December to January) and today's day number is
  	// below the recorded one, the length of the recorded month is added to the shared date field.
  	// Example: last claim 31 January, today 1 February gives 1+31 = 32, a difference of 1. Once
  	// adjusted, date exceeds RecordDate, so further calls during the same check return the same
  	// value.
  	if((month-RecordMonth==1||month==1&&RecordMonth==12)&&date-RecordDate<0){
  		switch(RecordMonth){
  		case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
      	  date+=31;break;
        case 4:
        case 6:
        case 9:
        case 11:
      	  date+=30;break;
		default:
			// February gets 29 days when RecordYear is divisible by 4 or by 100, otherwise 28.
			if ((RecordYear % 4 == 0) || (RecordYear % 100 == 0))
				date+=29;
			else
				date+=28;
			break;
  		}
  	}
  	return date;
  }
	/**
	 * Sets up the slide-in animation and unlocks the current day's reward; the loop runs once and
	 * sets only GetReward[SelectReward].
	 */
	public static void InitRewardData() {
		// EnterReward moves the panel down from y offset -401, starting at speed 30.
		InitY = -401;
		InitSpeed = 30;
		UI.MoveState = 0;
		for(int i=SelectReward;i<SelectReward+1;i++){
			GetReward[i] = true;
		}
		// On a fresh streak every claim is cleared and only day 0 stays unlocked.
		if (RecordDate == 0&&!IsSaveReward) {
			for(int i=0;i<RecordReward.length;i++){
				RecordReward[i]=false;
				if(i==0)GetReward[0]=true;
				else
				GetReward[i]=false;
			}
		}
	}
   
	static Image img_head;
	/**
	 * Draws the five reward icons, animates them sliding in, and stores the claim date once the
	 * current reward is marked claimed.
	 */
	public static void EnterReward(){
		// Pairs of x and y per reward: reward i uses entries 2i and 2i+1.
		int RewardTextX[]={150, 157,255, 157,356, 157,459, 157,561, 157};
		for(int i=0;i<GetReward.length;i++){
			// Unclaimed rewards use icon 33+2i; a claimed one uses 34+2i with icon 43 overlaid,
			// centred vertically on it.
			if(GetReward[i]&&!RecordReward[i])Paint.DrawPic(g2,UIScreen.icon[33+i*2],RewardTextX[i*2+0],RewardTextX[i*2+1]+InitY);
			else if(GetReward[i]&&RecordReward[i]){
				Paint.DrawPic(g2,UIScreen.icon[34+i*2],RewardTextX[i*2+0],RewardTextX[i*2+1]+InitY);
				Paint.DrawPic(g2,UIScreen.icon[43],RewardTextX[i*2+0]-10,(RewardTextX[(i*2+1)]+ (UIScreen.icon[34+i*2].getHeight()-UIScreen.icon[43].getHeight()>>1))+InitY);
			}
			else{
				Paint.DrawPic(g2,UIScreen.icon[33+i*2],RewardTextX[i*2+0],RewardTextX[i*2+1]+InitY);
			}
		}
		// The speed grows by 2 per frame before being added: offsets of 32, 34, 36 and so on total
		// 410 after ten frames, so the panel moves from -401 to 9 and then stops.
		if(InitY<0){
			InitSpeed += 2;
			InitY += InitSpeed;
		}else {
			InitSpeed=0;
		}
		// Once the current reward is claimed and keys are not locked, and Common.waitfor(1000)
		// returns true, today's date is recorded and saved and the game returns to the menu.
		if(RecordReward[SelectReward]&&!CloseAllKey&&Common.waitfor(1000)){
			RecordDate = now.get(Calendar.DATE);
		    RecordMonth = now.get(Calendar.MONTH) + 1;
		    RecordYear = now.get(Calendar.YEAR);
		    Data.saveGameReward(0);
		    returnMenu();
		}
	}

   static void DrawSaleItem(){
	   String text="获得生命药X10";
	   String text2="获得能量药X10";
		if(!isExitGame){
	    	if(textcount<2){textcount++;}
	    	else{
	    	int xworld=0;
	    	
	    	xworld=(270-MyFont.setFontWidth*text.length()>>1)+265;
	    	TextUtil.renderText(g2, text, xworld, 150+(180-MyFont.setFontHeight>>1)-15, 0xFFFFFF, 0, 0);	
	    	xworld=(270-MyFont.setFontWidth*text2.length()>>1)+265;
	    	TextUtil.renderText(g2, text2, xworld, 150+(180-MyFont.setFontHeight>>1)+15, 0xFFFFFF, 0, 0);	
	    	}
	    	}
	   
   }

	int count = -5;
	/**
	 * Draws the empty bar and then the full bar clipped to s_iLoad percent of its width: with
	 * s_iLoad 40 and a 500-pixel image, 200 pixels are filled.
	 */
	void DrawLoading(){
		int I_W=img_loading[0].getWidth();
		int  I_H=img_loading[0].getHeight();
		
		// The bar is centred on the 800x480 screen and raised by 20 pixels.
		int loadingY=(480-I_H>>1)-20;
		int loadingX=(800-I_W>>1);
		
		
		Paint.DrawPic( g2 , img_loading[0],loadingX, loadingY);
		g2.setClip(loadingX, loadingY, (s_iLoad*I_W)/100, I_H);
		g2.drawImage(img_loading[1], loadingX, loadingY, 0);
	}
	
	int ShopResNuber;//用于查看购买数量
	int ShopPoint;//用于查看购买选择
	@Override
	public void Shop() {
		
		DrawShop();
		if (UM.isHelpMessge) {
			UM.DrawHelpMessge();
		} else {
			sc.ScriptAtion();
			ControlShop();
		}
	}
	/**
	 * Input for the shop panel, chosen by ShopState; DrawShop draws the matching view for the same
	 * codes, so a new code needs a case in both.
	 */
	void ControlShop() {
		switch (ShopState) {
		case 1:
			UM.DrawShopBK(true);
			break;
		case 2:
			UM.DrawShopBK(false);
			break;
		case 3:
			//选择新武器种类
			UM.NewResTypeList();
			break;
		case 4:
			//武器升级
			UM.WeaponLvUp();
			break;
		case 10:
			UM.ShopSelRes(true);
			break;
		case 20:
			UM.ShopSelRes(false);
			break;
		case 30:
			UM.NewResList();
			break;
		case 40:
			//武器升级详情
			UM.WeaponLvUpAbout();
			break;
		case 100:
			UM.ShopResNumber(true);
			break;
		case 200:
			UM.ShopResNumber(false);
			break;
		case 300:
			UM.NewResAbout();
			break;
		case 400:
			UM.isWeaponLvUp();
			break;
		case 1000:
			UM.ShopSettlement(true);
			break;
		case 2000:
			UM.ShopSettlement(false);
			break;
		case 3000:
			UM.NewResCreat();
			break;
		}
	}
	/**
	 * Redraws the map and actors under the shop panel at (280,80). States 10 and 20 draw the list
	 * in its selected form; 100 and 200 draw the list with a quantity selector on top.
	 */
	void DrawShop() {
		Map.SHOW_MAP(CameraX, CameraY, g2);
		gs.showActor();
		switch (ShopState) {
		case 1:
			UM.DrawShopBK(280,80, true);
			UM.ShopSelRes(280,80, true, false);
			break;
		case 2:
			UM.DrawShopBK(280,80, false);
			UM.ShopSelRes(280,80, false, false);
			break;
		case 3:
			//选择新武器种类
			UM.NewResTypeList(280,80);
			break;
		case 4:
			//武器升级
			UM.WeaponLvUp(280,80);
			break;
		case 10:
			UM.DrawShopBK(280,80, true);
			UM.ShopSelRes(280,80, true, true);
			break;
		case 20:
			UM.DrawShopBK(280,80, false);
			UM.ShopSelRes(280,80, false, true);
			break;
		case 30:
			UM.NewResList(280, 80);
			break;
		case 40:
			//武器升级详情
			UM.WeaponLvUpAbout(280,80);
			break;
		case 100:
			UM.DrawShopBK(280,80, true);
			UM.ShopSelRes(280,80, true, false);
			UM.setResNumber(false, true, true);
			break;
		case 200:
			UM.DrawShopBK(280,80, false);
			UM.ShopSelRes(280,80, false, false);
			UM.setResNumber(false, true, false);
			break;
		case 300:
			UM.NewResAbout(280,80);
			break;
		case 400:
			UM.isWeaponLvUp(280,80);
			break;
		case 1000:
			UM.ShopSettlement(280, 80,true);
			break;
		case 2000:
			UM.ShopSettlement(280, 80,false);
			break;
		case 3000:
			UM.NewResCreat(280,80);
			break;
		}
	}
	/**
	 * Loads a gate over many frames. Phase 0 starts a fade to black, 1 waits for it and picks a
	 * loading tip, 2 advances s_iLoad by 4 per frame and runs one loading task at chosen values, 3
	 * activates the scene, and 4 draws it until the fade-in finishes and play begins.
	 */
	@Override
    public void InitNewGate() {
        switch (pass) {
        case 0://执行黑屏
        	IsHeroDie = false;
        	Paint.setScreenClose();
            pass = 1;
            break;
        case 1://淡出待命
            if (!Paint.drawEffect(g2)) {
                setLoadingText();
                s_iLoad=0;
                pass=2;
            }
            break;
        case 2:
        	Paint.clearRect(g2, 0);
        	DrawLoading();
        	LoadingText();
        	// Only multiples of 4 are reached; values 20 to 92 go to the default branch.
        	switch(s_iLoad){
        	case 0:
        		// Clears enemy tracking, bullets, animation commands and per-gate flags before the
        		// new gate's data is read.
        		gs.resetsCamera();//相机合适的位置
        		goHome = 0;
        		removeAllEnemy();
        		StartGame = true;
     	        s_bGameOver=false;
     	        keyBuffer = true;
     	        enemy_AI = true;
     	        Data.EnemyAllDie = false;
        		ButtonPress = false;
        		Data.EnemyMaxNumber = 0;//刚进入游戏将怪物数量设置为0
     	        Data.HitEnemeyID=-1;//没有攻击怪物
     	        Data.NPCSignID=-1;//没有找到寻路的NPC
     	        EnemyID=-1;
     	        UM.showGateTimer=0;//读秒计时
     	        UM.KeyAction = false;
     	       UM.CleanBullet();
     	       UM.setKeyHelpNumber(-1, -1);
     		UM.CancelAllAnimCommand();
     		UM.ResetRenderbox();
     		UM.resetSttringRectAction();
     		Data.SetHeroBuffTime();
     		Data.InitGateRewardData();
     		TeachActorState = 0;
     		Data.SetBuyNpcData();
     		UM.DeleteEnemyData();
        		break;
            case 4:
            	// Takes the gate number from Data; the first time through it may be replaced by
            	// /gate.bin when that returns zero or more, and gate keeps the last three digits,
            	// so 2105 gives gate 105.
            	Data.GameGate = Data.getS_DataID();
            	if(!isTestStory){
            		int story = Load.initGate("/gate.bin");
            		if (story >= 0)//数据合法时按读到的关卡进入
    				{
    					Data.GameGate = story;
    					gate = Data.GameGate % 1000;
    				}
    				isTestStory = true;
            	}
            	
            	Data.out("关卡号： " + Data.GameGate);
            	String str = String.valueOf(Data.GameGate);
			    // Script names have at least three digits: gate 7 loads "007", while numbers of
			    // 100 and up are used as they are.
			    if( Data.GameGate < 100 ){
			    	while( str.length() < 3 ){
			    		str = "0" + str;
			    	}
			    }
                sc.LoadScript(str);
        		break;
            case 8:
                // Images of the previous gate are released before the new actor script and map are
                // read.
                ResetImage();
                break;
            case 12:
                sc.initActorScript(gate);
                break;
            case 16:
                sc.initMap(gate);
                // Works out which actor images the new script needs, for the batch loads that
                // follow.
                initImageID();
                break;
            case 96:
                gs.initGameSource();
                Data.SetSmallMapData();
                break;
            case 100:
            	UM.PlaySound(2);
            	// At 100 the intro script runs if one is active, otherwise the gate countdown
            	// starts at 30, and phase 3 begins.
            	if( ScriptAction ){
            		sc.ScriptAtion();//执行前奏剧情
            	}else{
            		UM.showGateTimer=30;//读秒计时
            	}
                pass = 3;
                break;
            default:
            	// Loads actor images in 19 batches: s_iLoad 20 gives batch 0 and 92 gives batch
            	// 18, which takes the remainder.
            	initImageActor((s_iLoad - 20) / 4);
            	break;
            }
            s_iLoad+=4;
            break;
        case 3:
        	// Activation waits while a dialog is open, then updates sprites and camera once and
        	// starts the fade-in.
        	if( UM.isDalog ){
        	  UM.renderDalog();
        	} else {
    			gs.ActionSprite();
    			gs.ActionCamera();
		        Paint.setScreenOpen();
		        Data.SetSmallMapData();
		        // Gate 114 refills the hero's HP and MP and reinitialises hero data, with sound 14
		        // instead of the usual 2.
		        if(gate==114){
		        	Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
					Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
		        	Data.InitHeroData(Data.GetGameGate(gate));
		        	UM.PlaySound(14);
		        }else{
		        	UM.PlaySound(2);
		        }
		        pass = 4;
        	}
            break;
        case 4:
        		Map.SHOW_MAP(CameraX, CameraY, g2);
        		gs.showOther();
                     // Unless Data.isBuyOpenGate is set, the hero actor is switched back to
                     // Data.HeroType if it differs.
                     if (!Data.isBuyOpenGate && act[HeroPoint].Type != Data.HeroType) {
                         act[HeroPoint].ChangeToActor(Data.HeroType, 0);
                 }

        	// Stays in this phase while Paint.drawEffect reports the fade still running.
        	if (Paint.drawEffect(g2)) {
				break;
			}

            // Resets the phase and progress so the next gate load starts clean, then enters main
            // play with its UI.
            pass = 0;
            s_iLoad = 0;
            isInitScreenFlash = true;
            MainState = GAMEMAIN;
            UIScreen.RemoveAllUI();
        	UIScreen.InitUI("GameMainUI");
            break;
        }
    }
    
    /**
     * Sends the hero to the gate set in Data.SettingMagicGate, unless already there.
     */
    void gotoMagicGate(){
    		 if(gate!=Data.SettingMagicGate){
    			isInitScreenFlash = false;
    			sc.setGoMap(Data.SettingMagicGate, 1);
    	    }
    }
    /**
     * Restores the map, position and state stored by SaveHeroMapGPS and travels back to that gate.
     */
    void quitMagicGate(){
    	Data.SaveHeroX = Data.MapX;
		Data.SaveHeroY = Data.MapY;
		Data.HeroState = Data.MapState;
				sc.setGoMap(Data.MapGate, 0);
    }

  public static void Exit() {
	  
        Demo.m_midlet.exitApp();
    }
    
    /**
     * Called when a phone call interrupts. Outside the logo it clears keys, stops all sounds and
     * pauses any state above 0; s_bPHONE stays set until callEnd.
     */
    public void call(){
  	  if(MainState!=LOGO){  		 
	        resetKey(0);
	        UM.StopSound(-1);
  		  	if(MainState>0){
  		  		s_bGAME_PAUSED = true;
  		  	}
  		  	s_bPHONE=true;
	      }
   }
   public void callEnd(){
  	   s_bPHONE=false;// 电话结束
   }
   
   /**
    * Makes the game's sound flag and the "OptionState" UI value follow
    * GameInterface.isMusicEnabled: 1 with sound off, 0 with sound on.
    */
   public void dealWithMusic() {
      	if (!GameInterface.isMusicEnabled) {
      		sound_MIDI.Stop();
      		Sound_Effect.stopAllEffects();
			s_bIsSound = false;
			UIScreen.setIfNumber("OptionState",1);
      	} else {
			s_bIsSound = true;
			UIScreen.setIfNumber("OptionState",0);
		}
	}

    private boolean ok = false;
    @Override
	public void Menu() {
		
	}
    /**
     * Leaves the side menu: clears list, selection and text state, then runs the task hooks before
     * returning to main play.
     */
    @Override
	public void quitSecondMenu() {
		CopyList = null;
		UM.RML_sPoint = 0;
		UM.RML_frame = 0;
		UM.selectResType = 0;
		UM.ResetRenderbox();
		UM.resetSttringRectAction();
		TextUtil.releasePrintText(false);
		rightState = 0;
		Common.SleepTime(0);
		// Task 0 in state 2 gets a broadcast and script 24; in state 3 it moves to state 4 and
		// runs script 23.
		if (Task.getState(0) == 2) {
			UM.RemoveBroadcast();
			UM.addBroadcast(Text.UsualText[159], -1);
			sc.setScript(24);
		}
		if (Task.getState(0) == 3) {
			Task.setState(0, 4);
			sc.setScript(23);
		}
		MainState = GAMEMAIN;
	}
	/**
	 * Input for the side menu by rightState; codes not listed close the menu on any key.
	 */
	private void Control_SecondMenu() {
		Data.out("SecondMenu-State = " + rightState);
		switch (rightState) {
		case 0:
			UM.rightMenuList();
			break;
		case 1:
			UM.HeroAbout();
			break;
		case 2:
			UM.BagMenuSelType();
			break;
		case 3:
			UM.HeroMagic();
			break;
		case 4:
			UM.HeroToSuperMan();
			break;
		case 5:
			UM.JingMai();
			break;
		case 6:
			UM.TaskMenu();
			break;
		case 10:
			UM.EditNewRes();
			break;
		case 20:
			UM.BagMenuSelRes();
			break;
		case 30:
			UM.HeroMagicLvUpAbout();
			break;
		case 40:
			UM.HeroToSuperManAbout();
			break;
		case 50:
			UM.JingMai_son();
			break;
		case 100:
			UM.NewResing();
			break;
		case 200:
			UM.BagMenuUserRes();
			break;
		case 2000:
			UM.BagMenuSelHero();//选择人物类型
			break;
		case 10000:
			UM.PutOnNewData();
			break;
		case 20000:
		case 200000:
		case 2000000:
			UM.BagMenuResMake();
			break;
		default:
			if (DO_KEY(KEY_ALL))
				quitSecondMenu();
			break;
		}
	}
	/**
	 * Drawing for the side menu. Several input codes share one view: all bag-related codes from 2
	 * up to 2000000 draw the bag panel.
	 */
	private void Draw_SecondMenu() {
		Map.SHOW_MAP(CameraX, CameraY, g2);
		gs.showActor();
		switch (rightState) {
		case 0:
			UM.rightMenuList(280, 80);
			break;
		case 1:
		case 10:
			UM.HeroAbout(280, 80);
			break;
		case 2:
		case 20:
		case 200:
		case 2000:
		case 20000:
		case 200000:
		case 2000000:
			UM.ResBagMenu(280, 80);
			break;
		case 3:
			UM.HeroMagic(280, 80);
			break;
		case 4:
			UM.HeroToSuperMan(280, 80);
			break;
		case 5:
		case 50:
			UM.JingMai(280, 80);
			break;
		case 6:
			UM.TaskMenu(280, 80);
			break;
		case 7:
			UM.HeroLvUpAbout(280, 80);
			break;
		case 30:
			UM.HeroMagicLvUpAbout(280, 80);
			break;
		case 40:
			UM.HeroToSuperManAbout(280, 80);
			break;
		case 100:
			UM.NewResing(280, 80);
			break;
		case 10000:
			UM.HeroAbout(280, 80);
			UM.PutOnNewData(280, 80);
			break;
		}
	}
	/**
	 * True once the tracked enemy count reaches Enemy_NUM (4).
	 */
	public static boolean IsFullEnemy() {
		return getEnemyMax() >= Enemy_NUM;
	}

	/**
	 * Only actors of Type 15 or 4 whose State is not 30 are tracked; the actor's V_Enemy_ID is set
	 * to the list size before adding, so it equals its position in the list.
	 */
	public static void add_Enemy( int ID ) {
		if ( !IsFullEnemy() ) {
			Actor actor = act[ID];
			if( ( actor.Type == 15 && actor.State != 30 ) ||
			    ( actor.Type == 4 && actor.State != 30 ) ){
		      	actor.V_Enemy_ID = getEnemyMax();
		      	addEnemy( ID );
			}
		}
	}
	/**
	 * Inner, non-static class, so instances are created through Demo.game.
	 */
	public class Enemy{
    int Enemy_ID = 0;			//怪物存储编号

		public Enemy(int ID){
			Enemy_ID = ID;
		}
    }
    /**
     * Tracked enemies in insertion order, starting with capacity 1 and growing by 1.
     */
    static Vector V_Enemy = new Vector(1,1);

	// 获取总怪物数
	public static int getEnemyMax() {
		return V_Enemy.size();
	}
	// 添加怪物
	public static void addEnemy(int ID) {
		Enemy enemy = Demo.game.new Enemy(ID);
		V_Enemy.addElement(enemy);
	}
	// 移除指定怪物
	public static void removeEnemy(int ID) {
		int i=0;
		act[getEnemy(ID)].V_Enemy_ID = -1;
		V_Enemy.removeElementAt(ID);
		for(i = 0;i < getEnemyMax();i ++){
			act[getEnemy(i)].V_Enemy_ID = i;
		}
	}
	// 移除所有怪物
	public static void removeAllEnemy() {
		V_Enemy.removeAllElements();
	}
	// 获取某个怪物的ID
	public static int getEnemy(int ID) {
		return ((Enemy) V_Enemy.elementAt( ID )).Enemy_ID;
	}
	
    //判断结束后跳转状态
	static void gotoMainState(int state) {
		GAME_OLD_STATE=MainState;
		MainState = state;
	}
	
    /**
     * Draws the map grid (not on gate 114) and the task list with a found or missing mark for each
     * task item.
     */
    private void TaskUI() {
    	if (gate != 114) {// 不是在主页上面
			for (int i = 0; i < Data.SmallLastMap.length; i++) {
				// The last digit of each cell's code picks its icon; cells lie in rows of five, so
				// cell 7 sits in column 2 of row 1.
				int n = Data.SmallLastMap[i] % 10;
				int x = i % 5 * UIScreen.icon[50].getWidth() + 260 - 67;
				int y = i / 5 * UIScreen.icon[50].getHeight() + 158 + 17;
				switch (n) {
				case 1:
					Paint.DrawPic(g2,UIScreen.icon[50], x, y);// 黑色
					break;
				case 2:
					Paint.DrawPic(g2,UIScreen.icon[48], x, y);// 绿色可进入地图
					break;
				case 3:
					Paint.DrawPic(g2,UIScreen.icon[51], x, y);// 道具
					break;
				case 4:
					Paint.DrawPic(g2,UIScreen.icon[52], x, y);// NPC
					break;
				case 5:// 去过的地图
					Paint.DrawPic(g2,UIScreen.icon[49], x, y);// 白色
					break;
				}
			}
		}
		// 任务
		TextUtil.renderText(g2,Text.Task[0], 505, 170, 0xFFFFFF, 0, 0);
		for(int i=1;i<Text.Task.length-4;i++)TextUtil.renderText(g2,Text.Task[i], 420, 170 + (MyFont.setFontHeight+5)*i, 0xFFFFFF, 0, 0);
		// Each task item shows Task[7] in red when found and Task[6] in blue when not, one row per
		// item.
		for(int i=0;i<Data.IsGetTaskItem.length;i++)TextUtil.renderText(g2,(Data.IsGetTaskItem[i])?Text.Task[7]:Text.Task[6], 625, 170 + (MyFont.setFontHeight+5)*(i+1), (Data.IsGetTaskItem[i])?0xFF0000:0x0000FF, 0, 0);
		TextUtil.renderText(g2,(Data.GetTaskItemFull())?Text.Task[9]:Text.Task[8], 425, 170 + (MyFont.setFontHeight+5)*6,0xFFFFFF , 0, 0);
	}

	/**
	 * Sorted, duplicate-free image IDs used by the animations of the current script, filled by
	 * initImageID.
	 */
	static int[] saveImagID;
	static void initImageID() {
		int[] arr=new int[img_Actor.length];
		int j=0;
		short[] id;
		Anim di;
		// Every ScriptDateLen-th byte of s_byScript is an animation index; each such animation
		// with data marks its images in arr with -1 and counts each image once. Example:
		// animations using images {3,5} and {5,9} give saveImagID [3,5,9].
		int sc_cou = s_byScript.length / ScriptDateLen;
		for(int sc_i = 0;sc_i < sc_cou;sc_i ++){
			di = anim[ s_byScript[sc_i*ScriptDateLen] ];
			if( di != null && di.data ){
				id = di.ImageData;
				for(int k = 0;k < id.length;k++){
					if(arr[id[k]] != -1){
						arr[id[k]] = -1;
						j++;
					}
				}
			}
		}
		saveImagID=new int[j];
		j=0;
		for(int i=0;i<arr.length;i++){
			if(arr[i] == -1){
				saveImagID[j]=i;
				j++;
			}
		}
	}
	// 人物图片分18批载入，最后一批载入剩余部分
	static void initImageActor(int i){
		int length = saveImagID.length;
		int n = length / 18;
		if( i == 18 ){
			for( int j = i*n;j < length;j ++){
				if( img_Actor[saveImagID[j]] == null )
					img_Actor[saveImagID[j]] = Load.LoadImage("/actor/"+ saveImagID[j] + ".png");
				AutoRelease.Registered( 3, saveImagID[j]);
			}
		}else{
			for( int j = i*n;j < (i+1)*n;j ++){
				if( img_Actor[saveImagID[j]] == null )
					img_Actor[saveImagID[j]] = Load.LoadImage("/actor/"+ saveImagID[j] + ".png");
				AutoRelease.Registered( 3, saveImagID[j]);
			}
		}
		isLoadImage = true;
	}
	/**
	 * Releases the images of every animation in the current script; s_byScript is read before it
	 * is cleared, and isLoadImage makes a second call do nothing.
	 */
	private static void ResetActorImage() {
        if( isLoadImage ){
    		int sc_cou = s_byScript.length / ScriptDateLen;
    		for(int sc_i = 0;sc_i < sc_cou;sc_i ++){
    			ResetAnimImage( anim[ s_byScript[sc_i*ScriptDateLen] ] );
    		}
    		s_byScript=null;
    		AutoRelease.ReleaseAll();
    		isLoadImage = false;
        }
    }
    static void ResetAnimImage( Anim anim ){
    	if( anim != null && anim.data ){
			for(int i=0;i<anim.ImageData.length;i++){
				AutoRelease.Release( 3, anim.ImageData[i]);
			}
    	}
    }
    /**
     * Removes all UI, releases actor and map images and GameScreen resources, then asks for
     * garbage collection.
     */
    public static void ResetImage(){
    	UIScreen.RemoveAllUI();
    	ResetActorImage();
		Map.ClearMapImage();
		gs.releaseResource();
    	System.gc();
    }
    
	static Image img_Actor[];

	Image img_namebk;

	public static int RewardState=0;
	public static boolean HitScreen = false;

	static Image s_imgTitle;
	
	/**
	 * Reveals the gate results one row per frame: RewardState moves 0 to 5, each state redrawing
	 * the earlier rows and adding one more (time, hits, grade, kills, money). State 5 stays, draws
	 * the banner and starts the screen shake once through HitScreen.
	 */
	void DrawWinUI() {
		if (DrawWin) {
			Data.setPassOverTime(false);
			int gatetime[] = { Data.playhour, Data.playminute, Data.playseconds };
			switch (RewardState) {
			case 0:
				PassGateTime(280, 177, gatetime);// 逐级显示
				RewardState = 1;
				break;
			case 1:
				PassGateTime(280, 177, gatetime);// 逐级显示
				Paint.showNum(g2, UIScreen.icon[3],Data.HeroBeHitTimes, 280 + 24 * 1, 177 + 42 * 1, 24, 22, 0, -1);
				RewardState =2;
			
				break;
			case 2:
				Paint.DrawPic(g2, UIScreen.icon[3], 400, 261, 24, 22, 264, 0);// 逐级显示
				PassGateTime(280, 177, gatetime);// 逐级显示
				Paint.showNum(g2, UIScreen.icon[3],Data.HeroBeHitTimes, 280 + 24 * 1, 177 + 42 * 1, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],Data.GateDgrees(), 280 + 24 * 2, 177 + 42 * 2, 24, 22, 0, -1);
				RewardState = 3;
				break;
			case 3:
				Paint.DrawPic(g2, UIScreen.icon[3], 400, 261, 24, 22, 264, 0);// 逐级显示
				PassGateTime(280, 177, gatetime);// 逐级显示
				Paint.showNum(g2, UIScreen.icon[3],Data.HeroBeHitTimes, 280 + 24 * 1, 177 + 42 * 1, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],Data.GateDgrees(), 280 + 24 * 2, 177 + 42 * 2, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],UM.attkillcou, 280 + 24 * 3, 177 + 42 * 3, 24, 22, 0, -1);
			RewardState=4;
				break;
			case 4:
				Paint.DrawPic(g2, UIScreen.icon[3], 400, 261, 24, 22, 264, 0);// 逐级显示
				PassGateTime(280, 177, gatetime);// 逐级显示
				Paint.showNum(g2, UIScreen.icon[3],Data.HeroBeHitTimes, 280 + 24 * 1, 177 + 42 * 1, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],Data.GateDgrees(), 280 + 24 * 2, 177 + 42 * 2, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],UM.attkillcou, 280 + 24 * 3, 177 + 42 * 3, 24, 22, 0, -1);
				// The money row uses row offset 5, leaving one row's gap after kills.
				Paint.showNum(g2, UIScreen.icon[3],Data.GetGateMoney(gate), 280 + 24 * 4, 177 + 42 * 5, 24, 22, 0, -1);
				// Shows the UI3 element that GameMain hid when the results opened.
				UIScreen.FindUIKey("UI3").setVisible(true);
				RewardState = 5;
				break;
			case 5:
				Paint.DrawPic(g2, UIScreen.icon[3], 400, 261, 24, 22, 264, 0);// 逐级显示
				PassGateTime(280, 177, gatetime);// 逐级显示
				Paint.showNum(g2, UIScreen.icon[3],Data.HeroBeHitTimes, 280 + 24 * 1, 177 + 42 * 1, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],Data.GateDgrees(), 280 + 24 * 2, 177 + 42 * 2, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],UM.attkillcou, 280 + 24 * 3, 177 + 42 * 3, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],Data.GetGateMoney(gate), 280 + 24 * 4, 177 + 42 * 5, 24, 22, 0, -1);
				g2.drawImageScale(UIScreen.icon[54], 330, 30, 0.8f,
						0.8f);
				if (!HitScreen) {
					UM.setScreenTranslate(0, 3, 5);
					HitScreen = true;
				}
				break;
			}
		}
	}
	/**
	 * Draws hours, minutes and seconds as two-digit fields, each three 24-pixel cells wide. A
	 * value under 10 gets a leading 0, so minutes of 7 draw 0 at bx+72 and 7 at bx+96; separators
	 * go at bx+48 and bx+120.
	 */
	void PassGateTime(int bx, int by, int[] gatetime) {
		for (int i = 0; i < 3; i++) {
			if (gatetime[i] < 10) {
				Paint.showNum(g2, UIScreen.icon[3],0, bx + i * 3 * 24 + 0 * 24, by + 0, 24, 22, 0, -1);
				Paint.showNum(g2, UIScreen.icon[3],gatetime[i], bx + i * 3 * 24 + 1 * 24, by + 0, 24, 22, 0, -1);
			} else
				Paint.showNum(g2, UIScreen.icon[3],gatetime[i], bx + i * 3 * 24 + 0 * 24, by + 0, 24, 22, 0, -1);
			// //分割线:
			if (i == 1) {
				Paint.DrawPic(g2, UIScreen.icon[3], bx + 0 * 24 + 2 * 24, by + 0, 24, 22, 288, 0);
			} else if (i == 2) {
				Paint.DrawPic(g2, UIScreen.icon[3], bx + 2 * 24 + 3 * 24, by + 0, 24, 22, 288, 0);
			}

		}
		}

	/**
	 * Runs the cutscene chosen by FilmID, which loadCG sets; other IDs draw nothing.
	 */
	public void GameFilm() {
		Data.out("FilmID = "+FilmID);
		switch (FilmID) {
		case 1:
			Film_1();
			break;
		case 2:
			Film_2();
			break;
		case 3:
			Film_3();
			break;
		}
	}
	
	private int menuFrame = 0;

	//menu菜单界面的文字数组
	byte[][] MenuWord = {
					{ 1, 2, 3, 4, 5, 6, 7, 8, 0, },
					{ 8, 0, 1, 2, 3, 4, 5, 6, 7, },
					{ 7, 8, 0, 1, 2, 3, 4, 5, 6, },
					{ 2, 3, 4, 5, 6, 7, 8, 0, 1, },
					};

	@Override
	public void GameMain() {
		Data.setPassStartTime();
		if( CloseAllKey ){
			gs.showOther();
		}else if(Data.GetTaskItemFull()&&!Data.ShowTaskFinish){
			Data.ShowTaskFinish=true;
			CloseAllKey=true;
			UIScreen.InitUI("TaskFinish");
		}else{
			if (BuyOpenGateSaleItem&&!ScriptAction&&gate==114) {
				UIScreen.InitUI("GetSaleItem");
			}
			if ( s_bAllClear ) {
				PassAllGame();
			} else if( UM.isDalog ){
				UM.renderDalog();
			} else if( UM.isHelpMessge ){
				gs.showOther();
				UM.DrawHelpMessge();
			} else if( UM.isSelectAnswer ){
				gs.showOther();
				UM.SelectAnswer();
			} else if( UM.isQuestionTheAnswer ){
				gs.showOther();
				UM.QuestionTheAnswer();
			} else if( UM.isShowPickRes ){
				gs.showOther();
				UM.ShowPickRes();
			} else if( UM.FlashScreen() ){
				gs.Control();
				gs.showActor();
			} else {
				sc.ScriptAtion();
				gs.Control();
				gs.showOther();
				// A gate counts as won when Data.GetGate(gate) equals gate, all enemies are dead,
				// EnemyAttackID is set and that actor's Virtue[3] is false, and
				// Common.waitfor(1000) is true. The hero is reset to state 0, results open with
				// UI3 hidden and keys locked, and EnemyAttackID is cleared so this runs once.
				if (Data.GetGate(gate) == gate && Data.EnemyAllDie  && EnemyAttackID != -1&&!act[EnemyAttackID].Virtue[3]&&Common.waitfor(1000)) {
				if ( (act[HeroPoint].State) != 0 ) act[HeroPoint].gotoState( 0, true );
					gs.showOther();
					UIScreen.InitUI("GateReward");
					UIScreen.FindUIKey("UI3").setVisible(false);
					GameWinCloseAllKey=true;
					EnemyAttackID = -1;
				}else{
					// When this frame changed MainState the play timer stops; otherwise the next
					// script step is prepared.
					if( MainState != GAMEMAIN ){
						Data.StopTimer();
					}else{
		              sc.initScript();
					}
				}
			}
		}
	}

	/**
	 * Clears cutscene text and counters so the next loadCG starts at frame 0.
	 */
	private void ExitCG() {
		CGText = null;
		FilmX = 0;
		FilmY = 0;
		FilmFrame = 0;
		FilmID = 0;
	}

	/**
	 * Shows bullets until Common.UpDateTime(50) returns true, then releases animation 54's images
	 * and returns to play.
	 */
	private void Film_1() {
		Paint.clearRect(g2, 0);
		switch(FilmFrame){
		case 0:
			UM.creatBullet(1, 8);
			UM.DrawBullet();
			UM.moveBullet();
			if( Common.UpDateTime(50) ){
				ResetAnimImage( anim[ 54 ] );
				UM.CleanBullet();
				MainState = GAMEMAIN;
				System.gc();
			}
			break;
		}
	}

	/**
	 * Intro cutscene. FilmFrame is the scene step; FilmX counts 16 frames for a fade, or picture
	 * frames; FilmY scrolls the picture. Black boxes leave only a window from x 32 to 768 and y
	 * 171 to 240.
	 */
	private void Film_2(){
		Paint.clearRect(g2, 0);
		
		switch(FilmFrame){
		case 0:
			UM.showUImuster(0, 0, 55 , 0 );//背景
			// Alpha is (0xff - FilmX*16) << 24: FilmX 0 gives opaque black and FilmX 15 gives
			// 0x0F, so the strip fades in over 16 frames.
			Paint.ARGBfillRect(g2, 0, 171, 800, 69, 0xff - FilmX*16 <<24);//CG 黑帘
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, false );
			FilmX++;
			if(FilmX>=16){
				FilmX=0;
				FilmFrame++;
			}
			break;
		case 1:
			UM.showUImuster(0, 0, 55 , 0 );//背景
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			if(UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, true )){
				CGText = null;
				FilmFrame++;
			}
			break;
		case 2:
			// Steps through character frames 0 to 4, moving on each time Common.SleepTime(5)
			// returns true, then loads dialog 50.
			UM.showUImuster(0, 0, 55 , FilmX );//人物
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			if( Common.SleepTime(5) ){
				FilmX++;
				if(FilmX>4){FilmX=0;FilmFrame++;CGText = Text.getDalog(50)[0];}
			}
			break;
		case 3:
			UM.showUImuster(0, FilmY, 55 , 4 );//人物1
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			boolean isfinish = UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, true );
			// Moves the picture down 2 pixels per frame up to 80 while the text types out.
			if(FilmY<80)FilmY+=2;
			if(isfinish){
				FilmY=0;
				CGText = null;
				FilmFrame++;
				CGText = Text.getDalog(51)[0];
			}
			break;
		case 4:
			UM.showUImuster(0, 0, 55 , 5 );//闪白
			// Alpha rises as 0x00 + FilmX*16, so the strip darkens to 0xF0 at FilmX 15.
			Paint.ARGBfillRect(g2, 0, 171, 800, 69, 0x00 + FilmX*16 <<24);//CG 黑帘
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, false );
			FilmX++;
			if(FilmX>=16){FilmX=0;FilmFrame++;}
			break;
		case 5:
			// When the text finishes, the cutscene ends, animation 55's images are released and a
			// new game starts gate loading.
			if(UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, true )){
				FilmY=0;
				CGText = null;
				FilmFrame++;
				ExitCG();
				ResetAnimImage( anim[ 55 ] );
				newGame();
				MainState = GATELOADING;
				System.gc();
			}
			break;
		case 6:
			UM.showUImuster(0, 0, 55 , 6 );//归零
			Paint.ARGBfillRect(g2, 0, 171, 800, 69, 0xff - FilmX*16 <<24);//CG 黑帘
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			FilmX++;
			if(FilmX>=16){FilmX=0;FilmFrame++;}
			break;
		case 7:
			UM.showUImuster(0, 0, 55 , 6 );//归零
			Paint.ARGBfillRect(g2, 0, 171, 800, 69, 0x00 + FilmX*16 <<24);//CG 黑帘
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			FilmX++;
			if(FilmX>=16){FilmX=0;FilmFrame++;}
			break;
		case 8:
			UM.showUImuster(0, 0, 55 , 7 );//天边
			Paint.ARGBfillRect(g2, 0, 171, 800, 69, 0xff - FilmX*16 <<24);//CG 黑帘
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			FilmX++;
			if(FilmX>=16){
				FilmX=0;
				FilmFrame++;
				CGText = Text.getDalog(52)[0];
			}
			break;
		case 9:
			UM.showUImuster(0, 0, 55 , 7 );//天边
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			if(UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, true )){
				FilmY=0;
				CGText = null;
				FilmFrame++;
				CGText = Text.getDalog(53)[0];
			}
			break;
		case 10:
			UM.showUImuster(0, -FilmY, 55 , 7 );//大地
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			boolean isfinish1 = UM.DrawBoxPrint(CGText, -1, 244, 176, 208,0xffffff, true );
			if(FilmY<96)FilmY+=2;
			if(isfinish1){
				FilmY=0;
				CGText = null;
				FilmFrame++;
			}
			break;
		case 11:
			UM.showUImuster(0, 0, 55 , FilmX+8 );//大地
			Paint.clip(g2);
			Paint.DrawBox(g2, 0, 0, 800, 171, 0);
			Paint.DrawBox(g2, 0, 240, 800, 240, 0);
			Paint.DrawBox(g2, 768, 0, 32, 480, 0);
			Paint.DrawBox(g2, 0, 0, 32, 480, 0);
			
			if( Common.SleepTime(2) ){
				FilmX++;
				if(FilmX>6){FilmX=0;FilmFrame++;}
			}
			break;
		case 12:
			// Alternates white and red fills for FilmX 0 to 4, five frames, before moving on.
			if(FilmX%2==0)Paint.clearRect(g2, 0xffffff);else Paint.clearRect(g2, 0xff0000);FilmX++;
			if(FilmX>4)FilmFrame++;
			break;
		case 13:
			ExitCG();
			ResetAnimImage( anim[ 55 ] );
			newGame();
			MainState = GATELOADING;
			break;
		}
		
		
	}

	/**
	 * Shows one text box; when it finishes, the cutscene ends and gate loading begins.
	 */
	private void Film_3() {
		Paint.clearRect(g2, 0);
		switch(FilmFrame){
		case 0:
			if(UM.DrawBoxPrint( CGText , -1, 280, 352, 313, 0xffffff, true )){
				ExitCG();
				gotoMainState( GATELOADING );
				System.gc();
			}
			break;
		}
	}
	/**
	 * Shared frame-delay counter for the centred popup texts: two frames for most, five for the
	 * fragment text.
	 */
	static public int textcount = 0;
	/**
	 * Shop list over the map; the six entries map to purchase codes 3, 1, 4, 5, 6 and 7, and the
	 * right soft key resets the list and calls gotoPause.
	 */
	private void GameShop() {
		Map.SHOW_MAP(CameraX, CameraY, g2);
		gs.showOther();
		UM.showUImuster( 0, 0, 12, 100 );
        UM.showUImuster( 280, 80, 12,9);
		UM.CommonList(g2, Text.ShopRes,
				new int[][] { { 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF },
						new int[6] }, 312, 170,
				166, 164, 7, 122, 8, 122);
        if( keyUp( true ) ) UM.setUpAction();
        if( keyDown( true ) ) UM.setDownAction();
        if( DO_KEY(KEY_FIRE | KEY_SOFT_LEFT) )
        {
        	switch (UM.getListTextID())
			{
			case 0:
				Buy.setMessageBuy( 3 );
				break;
			case 1:
				Buy.setMessageBuy( 1 );
				break;
			case 2:
				Buy.setMessageBuy( 4 );
				break;
			case 3:
				Buy.setMessageBuy( 5 );
				break;
			case 4:
				Buy.setMessageBuy( 6 );
				break;
			case 5:
				Buy.setMessageBuy( 7 );
				break;
				
			}
        }
        else if ( DO_KEY(KEY_SOFT_RIGHT) )
        {
			UM.ResetRenderbox();
	    	gotoPause();
        }
	}
	
	/**
	 * Puts a lock icon on each closed gate in a 3-column grid spaced 181 by 118: gate 4 is drawn
	 * at (334,241).
	 */
	public static void SelectNewGate() {
		for (int i = 0; i < Data.OpenNewGate.length; i++) {
			if(!Data.OpenNewGate[i]){
			Paint.DrawPic(g2,UIScreen.icon[69],153 + (i%3)*181,123 + (i/3)*118 );
		}
		}
	}

	private void MovieSubtitles() {
		UM.preamble(g2);
	}

	/**
	 * Draws the side-menu extra chosen by the "Menu" UI value: 1 is the task page, 2 the HP
	 * readout.
	 */
	public void ShowSecondMenu() {
		switch(UIScreen.getIfNumber("Menu")){
		case 1:
			TaskUI();
			break;
		case 2:
			int currentHP = Data.getHeroHPing(HeroPoint);
			int maxHP = Data.getMaxHP(HeroPoint);
			Paint.showNum(g2, UIScreen.icon[31], currentHP, 468, 148, 20, 20,0, -1,20);
			// The separator glyph sits after the current HP, offset by Data.ShowNumber(currentHP)
			// cells of 20 pixels, and the max HP starts one cell later.
			Paint.DrawPic(g2,UIScreen.icon[31], (Data.ShowNumber(currentHP)*20)+468, 148, 20, 20,200,0);
			Paint.showNum(g2, UIScreen.icon[31], maxHP, 468 + (Data.ShowNumber(currentHP)+1) * 20, 148, 20, 20,0, -1,20);
			break;
		}
	}

	// 按键被使用时按当前状态播放按键音
	private static boolean CheckKey(int keys, int mask) {
		boolean pressed;
		if ((keys & mask) != 0) {
			if (keyPoint > 0) {
				setKeyPoint(KEY_null);
			}
			if (MainState == MENU || MainState == OPTION || MainState == PAUSE || MainState == ABOUT || MainState == SHOP
					|| MainState == RIGHTMENU || MainState == RECORD || MainState == GAMESHOP || MainState == TOP) {
				UM.PlaySound(5);
			}
			pressed = true;
		} else {
			pressed = false;
		}
		return pressed;
	}

	/**
	 * Edge-triggered key test on s_iKeyUsed that honours keyPoint and plays the key click;
	 * DO_KEY_Super checks the same bits with neither.
	 */
	public static boolean DO_KEY(int mask) {
		return nullkey(mask) ? false : CheckKey(s_iKeyUsed, mask);
	}

	public static boolean DO_KEY_Super(int mask) {
		return (s_iKeyUsed & mask) != 0;
	}

	/**
	 * Quit confirmation: left soft key returns to the menu, right soft key stays.
	 */
	private void OK() {
		Paint.clearRect(g2, 0);
		TextUtil.renderText(g2, Text.UsualText[66] + Text.UsualSign[6], -1,
				480 - MyFont.setFontHeight >> 1, 0xFF0000, 0xFFFFFF, 20);
		TextUtil.renderSelection(g2, "是", "否");
		if (DO_KEY(KEY_SOFT_LEFT)) {
			ok = false;
			returnMenu();
		} else if (DO_KEY(KEY_SOFT_RIGHT)) {
			ok = false;
			s_iMainCounter = 0;
		}
	}

	/**
	 * Clears the all-clear flag first so this runs once, releases gate images, loads the splash,
	 * starts story 0 and makes the menu the return state.
	 */
	private void PassAllGame() {
		s_bAllClear = false;
		ResetImage();
		s_imgTitle = Load.LoadImage("/UI/splash.png");
		UM.PlaySound(1);
		sc.setStory(0);
		GAME_OLD_STATE = MENU;
	}

	/**
	 * Pause list; its first three entries are drawn in red with a colour mark, entry 4 shows the
	 * current sound setting, and confirm picks by list index.
	 */
	private void PauseMenu() {
		if (Text.PauseMenu != null) {
			UM.DrawUImuster(400, 240, 12, 100);
			UM.DrawUImuster(400, 240, 12, 1);
			Text.PauseMenu[4] = s_bIsSound ? Text.UsualText[130] : Text.UsualText[131];
			UM.CommonList(g2, Text.PauseMenu,
					new int[][] { { 0xFF0000, 0xFF0000, 0xFF0000, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF, 0xFFFFFF },
							{ 0xFF, 0xFF, 0xFF, 0, 0, 0, 0, 0 } },
					330, 172, 140, 154, 7, 138, 8, 122);
			if (UM.isHelpMessge) {
				UM.DrawHelpMessge();
				s_iMainCounter = 0;
			} else {
				if (keyUp(true)) UM.setUpAction();
				if (keyDown(true)) UM.setDownAction();
				if (DO_KEY(KEY_FIRE | KEY_SOFT_LEFT)) {
					switch (UM.getListTextID()) {
					case 0:
						Buy.setMessageBuy(2);
						break;
					case 1:
						// 统计已开启的经脉数量
						int openCount = 0;
						for (int i = 0; i < Data.getHero_HelpMagic_Num(0); i++) {
							if (Data.getHeroHelpMagicLv(0, i) > 1) {
								openCount++;
							}
						}
						if (openCount < 13) {
							Buy.setMessageBuy(3);
							break;
						}
						UM.setHelpMessge("经脉已全部开启。");
						break;
					case 2:
						Buy.setMessageBuy(4);
						break;
					case 4:
						s_bIsSound = !s_bIsSound;
						break;
					case 5:
						MainState = ABOUT;
						s_byInfo = 3;
						break;
					case 6:
						ok = true;
						break;
					}
					s_iMainCounter = 0;
				} else if (DO_KEY(KEY_SOFT_RIGHT)) {
					UM.ResetRenderbox();
					MainState = GAMEMAIN;
					s_iMainCounter = 0;
					UM.PlaySound(2);
				}
			}
		}
	}

	/**
	 * Inclusive bounds: with x 100 and width 50, a point at x 150 counts as inside.
	 */
	static boolean PointerRect(int x, int y, int width, int height) {
		return GameCanvas.PointX >= x && GameCanvas.PointY >= y && GameCanvas.PointX <= x + width
				&& GameCanvas.PointY <= y + height;
	}

	/**
	 * Counts down the key delay, drops the held key code once a release was seen, and clears the
	 * touch point so a touch is seen for one frame only.
	 */
	private void ResetPointerPressed() {
		if (s_iKeyDelay > 0) {
			s_iKeyDelay--;
		}
		if (s_iKeyReleased != 0) {
			s_iKeyCode = 0;
		}
		s_iKeyReleased = 0;
		GameCanvas.PointX = 0;
		GameCanvas.PointY = 0;
	}

	/**
	 * Stores the hero's position, state and gate for quitMagicGate.
	 */
	static void SaveHeroMapGPS() {
		Data.MapX = act[HeroPoint].Xpos;
		Data.MapY = act[HeroPoint].Ypos;
		Data.MapState = act[HeroPoint].State;
		Data.MapGate = gate;
	}

	/**
	 * Draws four 40x20 ellipses around the hero, 90 degrees apart, with horizontal spread Arc_R*2
	 * and vertical spread Arc_R/2. Xpos and Ypos are shifted right by 8 before the camera offset
	 * is subtracted.
	 */
	public static void ShowArc() {
		Actor actor = act[HeroPoint];
		for (int i = 0; i < Color.length; i++) {
			g2.setClip(0, 0, 800, 480);
			g2.setColor(Color[i]);
			g2.fillArc((actor.Xpos >> 8) - CameraX + Common.getSin_5_Line(Index + i * 90, Arc_R * 2),
					(actor.Ypos >> 8) - CameraY + Common.getCos_5_Line(Index + i * 90 + 180, Arc_R / 2), 40, 20, 0, 360);
		}
		// The phase moves by 15 each frame; the radius takes 40 frames to go from 40 to 80 and 40
		// to come back.
		Index += 15;
		// 光圈半径在40到80之间来回变化
		if (!IsMax) {
			Arc_R++;
			if (Arc_R >= 80) {
				IsMax = true;
			}
		} else {
			Arc_R--;
			if (Arc_R <= 40) {
				IsMax = false;
			}
		}
	}

	/**
	 * Ranking screen: drawing first, then input unless a help message is open.
	 */
	private void Top() {
		UM.DrawTop();
		if (UM.isHelpMessge) {
			UM.DrawHelpMessge();
		} else {
			sc.ScriptAtion();
			UM.Top();
		}
	}

	/**
	 * After defeat: resets the UI, saves if Data.isBuyOpenGate is set, refills the hero and
	 * reloads gate 114.
	 */
	public static void gameOver() {
		UIScreen.RemoveAllUI();
		UIScreen.InitUI("GameMainUI");
		if (Data.isBuyOpenGate) {
			Data.saveGame(0);
		}
		Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
		Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
		gate = 114;
		gotoMainState(GATELOADING);
		UM.PlaySound(4);
	}

	private void getInfo(int info) {
		s_iMainCounter = 0;
		s_byInfo = (byte) info;
		MainState = ABOUT;
	}

	public static void gotoPause() {
	}

	static void gotoSecondMenu_JingMai() {
		UM.selectResType = 0;
		rightState = 5;
		MainState = RIGHTMENU;
		if (Task.getState(0) == 2) {
			UM.RemoveBroadcast();
			UM.addBroadcast(Text.UsualText[161], -1);
		}
	}

	/**
	 * Called once per paint. s_iKeyUsed keeps only keys down now that were up last frame: buffer
	 * 0100 with code 0110 gives 0010. The buffer is then updated, so edge tests work once per
	 * frame.
	 */
	private void inGame(Graphics graphics) {
		s_iKeyUsed = ~s_iKeyBuffer & s_iKeyCode;
		s_iKeyBuffer = s_iKeyCode;
		g2 = graphics;
		Paint.clip(g2);
		try {
			// While paused only a notice is drawn and no state handler runs.
			if (s_bGAME_PAUSED) {
				Paint.clearRect(g2, 0);
				int width = MyFont.stringWidth(Text.UsualText[51]) + 40;
				int x = 800 - width >> 1;
				g2.setColor(0xFFFFFF);
				g2.drawLine(x, 240, x + width, 240);
				TextUtil.renderText(g2, Text.UsualText[52], -1, 240 - MyFont.setFontHeight - 2, 0xFFFFFF, 0xBA0012, 20);
				TextUtil.renderText(g2, Text.UsualText[51], -1, 242, 0xFFFFFF, 0xBA0012, 20);
				ResetPointerPressed();
			} else {
				UIScreen.ShowUI(UILayerFirst);
				if (!isExitGame) {
					switch (MainState) {
					case LOGO:
						LOGO();
						break;
					case GATELOADING:
						InitNewGate();
						break;
					case GAMECG:
						GameFilm();
						break;
					case MENU:
						Menu();
						break;
					case LOADING:
						Loading();
						break;
					case GAMEMAIN:
						GameMain();
						break;
					case OPTION:
						Option();
						break;
					case PAUSE:
						PauseGame();
						break;
					case ABOUT:
						About();
						break;
					case SHOP:
						Shop();
						break;
					case MovieSubtitles:
						MovieSubtitles();
						break;
					case RIGHTMENU:
						SecondMenu();
						break;
					case RECORD:
						Record();
						break;
					case GAMESHOP:
						GameShop();
						break;
					case TOP:
						Top();
						break;
					case REWARD:
						EnterReward();
						break;
					case SELECTGATE:
						SelectNewGate();
						break;
					}
				}
				// The top UI layer and its buttons are skipped while a script runs, unless a
				// teaching UI is shown, and always during gate loading and subtitles.
				if ((!ScriptAction || ScriptAction && IsShowShopTeachUI || ScriptAction && IsShowTeachUI)
						&& MainState != GATELOADING && MainState != MovieSubtitles) {
					UIScreen.ShowUI(UILayerLast);
					UIScreen.ButtonHandle();
				}
				DrawWinUI();
				UM.ScreenTranslate();
				ResetPointerPressed();
				// At most one popup text or the purchase dialog is drawn per frame, in this
				// priority order.
				if (ShowSuiPianText) {
					DrawSuiPianText();
				} else if (ShowMoneyText) {
					DrawMoneynText();
				} else if (BuyOpenGateSaleItem && !ScriptAction && MainState == 7 && gate == 114) {
					DrawSaleItem();
				} else if (NoOpenGate) {
					DrawNoOpengate();
				} else if (Buy.MessShoping) {
					Buy.Buying();
					ResetPointerPressed();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Key helpers return false during a dialog or script; used=true tests the newly pressed keys,
	 * false the held ones, and a match goes through CheckKey for sound. The _Super variants test
	 * the bits only.
	 */
	static boolean keyDown(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_DOWN);
			}
		}
		return pressed;
	}

	static boolean keyDown_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_DOWN) != 0;
	}

	static boolean keyFire(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_FIRE);
			}
		}
		return pressed;
	}

	static boolean keyFire_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_FIRE) != 0;
	}

	static boolean keyLeft(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_LEFT);
			}
		}
		return pressed;
	}

	static boolean keyLeft_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_LEFT) != 0;
	}

	static boolean keyRight(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_RIGHT);
			}
		}
		return pressed;
	}

	static boolean keyRight_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_RIGHT) != 0;
	}

	static boolean keyUp(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_UP);
			}
		}
		return pressed;
	}

	static boolean keyUp_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_UP) != 0;
	}

	static boolean key_0(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_0);
			}
		}
		return pressed;
	}

	static boolean key_0_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_0) != 0;
	}

	static boolean key_1(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_1);
			}
		}
		return pressed;
	}

	static boolean key_1_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_1) != 0;
	}

	static boolean key_3(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_3);
			}
		}
		return pressed;
	}

	static boolean key_3_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_3) != 0;
	}

	static boolean key_7(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_7);
			}
		}
		return pressed;
	}

	static boolean key_7_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_7) != 0;
	}

	static boolean key_9(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_9);
			}
		}
		return pressed;
	}

	static boolean key_9_Super(boolean used) {
		return ((used ? s_iKeyUsed : s_iKeyBuffer) & KEY_9) != 0;
	}

	/**
	 * True for any key in KEY_ALL, under the same dialog, script and keyPoint checks.
	 */
	static boolean key_any(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_ALL);
			}
		}
		return pressed;
	}

	static boolean key_star(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_star);
			}
		}
		return pressed;
	}

	static boolean key_star_Super(boolean used) {
		return (KEY_star & (used ? s_iKeyUsed : s_iKeyBuffer)) != 0;
	}

	static boolean key_well(boolean used) {
		boolean pressed = false;
		if (!UM.isDalog && !ScriptAction) {
			int keys = used ? s_iKeyUsed : s_iKeyBuffer;
			if (!nullkey(keys)) {
				pressed = CheckKey(keys, KEY_well);
			}
		}
		return pressed;
	}

	static boolean key_well_Super(boolean used) {
		return (KEY_well & (used ? s_iKeyUsed : s_iKeyBuffer)) != 0;
	}

	/**
	 * A failed read is logged by ID; initAnim then keeps the Anim only if its data flag is set.
	 */
	static void loadAnimData(int id, Anim anim) {
		try {
			anim.readAnimData(Load.IS("/anim/" + id + ".anim"));
		} catch (Exception e) {
			Data.out("LoadAnim:err-ID=" + id);
		}
	}

	// 设置了keyPoint时只接受其中包含的键
	static boolean nullkey(int mask) {
		return keyPoint > 0 && (keyPoint & mask) == 0;
	}

	/**
	 * Clears all key state, including KeySave, so a key held through a change is not seen as new.
	 */
	public static void resetKey(int keyDelay) {
		s_iKeyDelay = keyDelay;
		s_iKeyBuffer = 0;
		s_iKeyUsed = 0;
		s_iKeyCode = 0;
		KeySave = 0;
	}

	/**
	 * Releases gate images, opens the menu UI with item 1 selected, saves when Data.isBuyOpenGate
	 * is set and unlocks keys.
	 */
	public static void returnMenu() {
		ResetImage();
		UIScreen.InitUI("GameMenu");
		s_iMainCounter = 0;
		s_iMenuItem = 1;
		UM.PlaySound(1);
		if (Data.isBuyOpenGate) {
			Data.saveGame(0);
		}
		GameWinCloseAllKey = false;
		gotoMainState(MENU);
	}

	public static void setKeyPoint(int keyPoint) {
		Game.keyPoint = keyPoint;
	}

	/**
	 * Price text centred like the other popups, after two frames.
	 */
	void DrawMoneynText() {
		if (!isExitGame) {
			if (textcount < 2) {
				textcount++;
			} else {
				String text = "所需" + Data.BuyItemMoney(1) + "金币。";
				TextUtil.renderText(g2, text,
						(270 - MyFont.setFontWidth * text.length() >> 1) + 265,
						330 - MyFont.setFontHeight, 0xFFFFFF, 0, 0);
			}
		}
	}

	/**
	 * Only the name's length is used for centring; the fragment number added after it extends to
	 * the right.
	 */
	void DrawSuiPianText() {
		if (!isExitGame) {
			if (textcount < 5) {
				textcount++;
			} else {
				TextUtil.renderText(g2, Text.GetSuiPianNumName + (SuiPianID + 1),
						(270 - MyFont.setFontWidth * Text.GetSuiPianNumName.length() >> 1) + 265,
						(180 - MyFont.setFontHeight >> 1) + 150, 0xFFFFFF, 0, 0);
			}
		}
	}

	/**
	 * Shows memory in kilobytes; the usage rate is (total - free) / total.
	 */
	public void GameMemory(Graphics graphics) {
		float total = runtime.totalMemory() / 1024L;
		float used = runtime.totalMemory() / 1024L - runtime.freeMemory() / 1024L;
		float free = runtime.freeMemory() / 1024L;
		float rate = (total - free) / total;
		graphics.setClip(0, 0, 800, 480);
		graphics.setColor(0xFF0000);
		TextUtil.renderText(graphics, "游戏内存: " + (int) total, 0, 200, 0xE8D55F, 0, 0);
		TextUtil.renderText(graphics, "游戏中使用内存: " + (int) used, 0, 240, 0xE8D55F, 0, 0);
		TextUtil.renderText(graphics, "游戏空闲内存: " + (int) free, 0, 280, 0xE8D55F, 0, 0);
		TextUtil.renderText(graphics, "内存使用率: " + (int) (100.0F * rate) + "%", 0, 320, 0xE8D55F, 0, 0);
	}

	@Override
	public void LOGO() {
		s_iMainCounter++;
		if (s_iMainCounter < 20) {
			Paint.DrawBox(g2, 0, 0, 800, 480, 0xFFFFFF);
			Paint.DrawPicFull(g2, imgLogoS, 400, 240, 3);
		} else if (s_iMainCounter < 40) {
			Paint.DrawBox(g2, 0, 0, 800, 480, 0xFFFFFF);
			Paint.DrawPicFull(g2, imgLogoC, 400, 240, 3);
		} else {
			resetLOGO();
			s_iMainCounter = 0;
			s_iMenuState = 0;
			gotoMainState(LOADING);
		}
	}

	@Override
	public void Loading() {
		Paint.clearRect(g2, 0);
		DrawLoading();
		switch (s_iLoad) {
		case 5:
			Task.LoadAllData();
			break;
		case 10:
			Text.LoadAllText();
			break;
		case 15:
			Data.LoadAllData();
			break;
		case 20:
			initAnim();
			break;
		case 25:
			if (Data.Debug) {
				check = Load.LoadImage("/check.png");
			}
			Ima_Shadow = Load.LoadImage("/UI/yingzi.png");
			break;
		case 40:
			s_imgDalog = Load.LoadImage("/UI/dalog.png");
			break;
		// At 100 the counter resets and, without the usual step, the game is set up, save data
		// read, and GetSystemTime leaves this state for the reward screen or the menu.
		case 100:
			s_iLoad = 0;
			s_bIsSound = true;
			newGame();
			UIScreen.initUIImage();
			UIScreen.InitIfData();
			Data.loadGameReward(0);
			for (int i = 0; i < Data.isGameSave.length; i++) {
				Data.isGameSave(i);
			}
			Data.loadGame(0);
			GetSystemTime();
			dealWithMusic();
			return;
		}
		s_iLoad += 5;
	}

	void LoadingText() {
		// Every line uses the x centred on the first line's width.
		String[] lines = TextUtil.splitString(Text.loadinghelp[loadingTextSel], 800);
		for (int i = 0; i < lines.length; i++) {
			TextUtil.renderText(g2, lines[i], 800 - MyFont.stringWidth(lines[0]) >> 1,
					(MyFont.setFontHeight + 4) * i + 297, 0xE8D55F, 0, 20);
		}
	}

	@Override
	public void Record() {
		if (GAME_OLD_STATE == MENU) {
			UM.showUImuster(0, 0, 53, menuFrame / 2);
			menuFrame++;
			menuFrame %= 16;
		} else {
			Map.SHOW_MAP(CameraX, CameraY, g2);
			gs.showOther();
		}
		UM.showUImuster(0, 0, 12, 100);
		UM.showUImuster(0, 0, 12, 127);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < 3; i++) {
			// Slots are 54 pixels apart, with the selected one highlighted.
			if (i != saveItem) {
				UM.showUImuster(0, i * 54, 12, 128);
			} else {
				UM.showUImuster(0, i * 54, 12, 129);
			}
			if (Data.isGameSave[i]) {
				buffer.append(Text.UsualText[53]);
				buffer.append(Text.UsualSign[13]);
				buffer.append(Data.GameMONTH[i]);
				buffer.append(Text.UsualText[54]);
				buffer.append(Data.GameDATE[i]);
				buffer.append(Text.UsualText[55]);
				buffer.append(Data.GameHOUR[i]);
				buffer.append(Text.UsualSign[13]);
				buffer.append(Data.GameMINUTE[i] < 10 ? "0" : "");
				buffer.append(Data.GameMINUTE[i]);
				TextUtil.renderText(g2, buffer.toString(), 329, (48 - MyFont.setFontHeight * 2 >> 1) + 168 + i * 54, 0,
						0xBCBCBC, 20);
				buffer.delete(0, buffer.length());
				buffer.append(Text.UsualText[154]);
				buffer.append(Text.UsualSign[13]);
				buffer.append(Data.PlayHour[i]);
				buffer.append(Text.UsualText[155]);
				buffer.append(Data.PlayMinute[i]);
				buffer.append(Text.UsualText[156]);
				buffer.append(Data.PlaySeconds[i]);
				buffer.append(Text.UsualText[157]);
				TextUtil.renderText(g2, buffer.toString(), 329,
						(48 - MyFont.setFontHeight * 2 >> 1) + 168 + MyFont.setFontHeight + i * 54, 0, 0xBCBCBC, 20);
				buffer.delete(0, buffer.length());
			} else {
				buffer.append(Text.UsualText[57]);
				buffer.append(Text.UsualText[56]);
				TextUtil.renderText(g2, buffer.toString(), -1, (48 - MyFont.setFontHeight >> 1) + 168 + i * 54, 0,
						0xBCBCBC, 20);
				buffer.delete(0, buffer.length());
			}
		}
		TextUtil.renderSelection(g2, "确定", "返回");
		// s_iMenuState: 0 browse; 1 save/load choice and 5 load/delete choice on a used slot; 2
		// confirm load, 3 confirm delete, 4 confirm overwrite; 6 new game, 7 save on an empty
		// slot.
		switch (s_iMenuState) {
		case 0:
			if (DO_KEY(KEY_FIRE | KEY_SOFT_LEFT)) {
				// A used slot asks load or delete when opened for reading, otherwise load or save;
				// an empty slot offers a new game or a save.
				if (Data.isGameSave[saveItem]) {
					TextUtil.releasePrintText(false);
					if (ReadOpen) {
						UM.setSelectAnswer(3);
						s_iMenuState = 5;
					} else {
						UM.setSelectAnswer(2);
						s_iMenuState = 1;
					}
				} else if (ReadOpen) {
					s_iMenuState = 6;
				} else {
					s_iMenuState = 7;
				}
				resetKey(0);
			} else if (DO_KEY(KEY_SOFT_RIGHT)) {
				MainState = GAME_OLD_STATE;
			}
			// Up or left and down or right move the slot, wrapping within 0 to 2.
			if (DO_KEY(KEY_UP | KEY_LEFT)) {
				saveItem--;
				if (saveItem < 0) {
					saveItem = 2;
				}
			} else if (DO_KEY(KEY_DOWN | KEY_RIGHT)) {
				saveItem++;
				if (saveItem > 2) {
					saveItem = 0;
				}
			}
			break;
		case 1: {
			UM.SelectAnswer();
			// UM.SelectAnswer plus one is compared with 1 and 2; any other value keeps waiting.
			int answer = UM.SelectAnswer + 1;
			if (answer == 2) {
				UM.ResetSelectAnswer();
				s_iMenuState = 2;
			} else if (answer == 1) {
				UM.ResetSelectAnswer();
				s_iMenuState = 4;
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				s_iMenuState = 0;
			}
			break;
		}
		case 2: {
			int result = UM.renderYesNO(Text.UsualText[59] + Text.UsualText[56] + Text.UsualSign[6], "确定", "取消", -1);
			if (result == 1) {
				if (MainState == RIGHTMENU) {
					rightState = 0;
					UM.ResetRenderbox();
				}
				// A fresh game state is built before the slot is read into it, then the gate
				// loads.
				newGame();
				Data.loadGame(saveItem);
				TextUtil.releasePrintText(false);
				MainState = GATELOADING;
				s_iMenuState = 0;
			} else if (result == 2) {
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 3: {
			int result = UM.renderYesNO(Text.UsualText[61] + Text.UsualText[56] + Text.UsualSign[6], "确定", "取消", -1);
			if (result == 1) {
				try {
					// Deletes both record stores of the slot, ignoring errors, and marks the slot
					// empty.
					RecordStore.deleteRecordStore(Data.SaveName + "-ID=" + saveItem);
					RecordStore.deleteRecordStore(Data.SaveName + "-Bag-ID=" + saveItem);
				} catch (Exception e) {
				}
				Data.isGameSave[saveItem] = false;
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			} else if (result == 2) {
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 4: {
			int result = UM.renderYesNO(Text.UsualText[60] + Text.UsualText[56] + Text.UsualSign[6], "确定", "取消", -1);
			if (result == 1) {
				TextUtil.releasePrintText(false);
				Data.saveGame(saveItem);
				s_iMenuState = 0;
				MainState = GAME_OLD_STATE;
				UM.addBroadcast(Text.UsualText[42], 1);
			} else if (result == 2) {
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 5: {
			UM.SelectAnswer();
			int answer = UM.SelectAnswer + 1;
			if (answer == 1) {
				UM.ResetSelectAnswer();
				s_iMenuState = 2;
			} else if (answer == 2) {
				UM.ResetSelectAnswer();
				s_iMenuState = 3;
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				s_iMenuState = 0;
			}
			break;
		}
		case 6: {
			int result = UM.renderYesNO(Text.UsualText[62] + Text.UsualSign[6], "确定", "取消", -1);
			if (result == 1) {
				if (MainState == RIGHTMENU) {
					rightState = 0;
					UM.ResetRenderbox();
				}
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
				// Starts cutscene 2 (the intro), which begins a new game when it ends.
				loadCG(2);
			} else if (result == 2) {
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		case 7: {
			int result = UM.renderYesNO(Text.UsualText[63] + Text.UsualSign[6], "确定", "取消", -1);
			if (result == 1) {
				TextUtil.releasePrintText(false);
				Data.saveGame(saveItem);
				s_iMenuState = 0;
				MainState = GAME_OLD_STATE;
				UM.addBroadcast(Text.UsualText[42], 1);
			} else if (result == 2) {
				s_iMenuState = 0;
				TextUtil.releasePrintText(false);
			}
			if (DO_KEY(KEY_SOFT_RIGHT)) {
				TextUtil.releasePrintText(false);
				s_iMenuState = 0;
			}
			break;
		}
		}
	}

	@Override
	public void SecondMenu() {
		ShowSecondMenu();
	}

	// 把设备键值转换为游戏内部按键位
	@Override
	public int getKeyCoder(int keyCode) {
		int key;
		switch (keyCode) {
		case -22:
		case -7:
		case 22:
			key = KEY_SOFT_RIGHT;
			break;
		case -21:
		case -6:
		case 21:
			key = KEY_SOFT_LEFT;
			break;
		case -5:
		case 20:
			key = KEY_FIRE;
			break;
		case -4:
		case 5:
			key = KEY_RIGHT;
			break;
		case -3:
		case 2:
			key = KEY_LEFT;
			break;
		case -2:
		case 6:
			key = KEY_DOWN;
			break;
		case -1:
		case 1:
			key = KEY_UP;
			break;
		case 35:
		case 106:
			key = KEY_well;
			break;
		case 42:
		case 117:
			key = KEY_star;
			break;
		case 48:
		case 109:
			key = KEY_0;
			break;
		case 49:
		case 114:
			key = KEY_1;
			break;
		case 50:
		case 116:
			key = KEY_2;
			break;
		case 51:
		case 121:
			key = KEY_3;
			break;
		case 52:
		case 102:
			key = KEY_4;
			break;
		case 53:
		case 103:
			key = KEY_5;
			break;
		case 54:
		case 104:
			key = KEY_6;
			break;
		case 55:
		case 118:
			key = KEY_7;
			break;
		case 56:
		case 98:
			key = KEY_8;
			break;
		case 57:
		case 110:
			key = KEY_9;
			break;
		default:
			key = 0;
			break;
		}
		return key;
	}

	/**
	 * Refreshes the save flags before showing slots and remembers the current state for Back.
	 */
	void gotoRecord(boolean readOpen) {
		for (int i = 0; i < Data.isGameSave.length; i++) {
			Data.isGameSave(i);
		}
		ReadOpen = readOpen;
		GAME_OLD_STATE = MainState;
		s_iMenuState = 0;
		MainState = RECORD;
	}

	@Override
	public void gotoSecondMenu(int rightState) {
		UM.selectResType = 0;
		Game.rightState = rightState;
		MainState = RIGHTMENU;
		if (rightState == 0 && Task.getState(0) == 2) {
			UM.RemoveBroadcast();
			UM.addBroadcast(Text.UsualText[160], -1);
		}
	}

	@Override
	public void gotoShop(int type) {
		switch (type) {
		case 1:
			UM.initShopResData(1);
			UM.selectResType = 1;
			ShopState = type;
			break;
		case 2:
			UM.initShopResData(0);
			UM.selectResType = 0;
			ShopState = 1;
			break;
		case 3:
			ShopState = type;
			UM.selectResType = -1;
			UM.initNewResData(0);
			break;
		case 4:
			UM.initShopResData(2);
			UM.selectResType = 0;
			ShopState = 1;
			break;
		case 5:
			UM.initShopResData(3);
			UM.selectResType = 0;
			ShopState = 1;
			break;
		case 7:
			UM.initWeaponLvUpData();
			ShopState = 4;
			break;
		}
		ShopPoint = 0;
		ShopResNuber = 0;
		UM.ResetRenderbox();
		MainState = SHOP;
	}

	/**
	 * Builds the animation table; IDs whose file gave no data are stored as null and skipped by
	 * other code.
	 */
	void initAnim() {
		int animCount = Data.AnimMax;
		anim = new Anim[animCount];
		img_Actor = new Image[Data.AnimImageMax];
		for (int i = 0; i < animCount; i++) {
			Anim data = new Anim();
			loadAnimData(i, data);
			anim[i] = data.data ? data : null;
		}
	}

	/**
	 * Case 1 loads the current gate's script, actors, map and sources directly; 2 and 3 only set
	 * the first text. All then play the cutscene.
	 */
	public void loadCG(int id) {
		switch (id) {
		case 1: {
			Data.GameGate = Data.getS_DataID();
			String str = String.valueOf(Data.GameGate);
			if (Data.GameGate < 100) {
				while (str.length() < 3) {
					str = "0" + str;
				}
			}
			sc.LoadScript(str);
			sc.initActorScript(gate);
			sc.initMap(gate);
			gs.initGameSource();
			break;
		}
		case 2:
			CGText = Text.getDalog(49)[0];
			break;
		case 3:
			CGText = Text.getDalog(63)[0];
			break;
		}
		FilmID = id;
		MainState = GAMECG;
	}

	/**
	 * Resets scripts, tasks, data and timers and sets gate 101 for the next gate load.
	 */
	void newGame() {
		s_bAllClear = false;
		UM.isDalog = false;
		UM.isHelpMessge = false;
		isInitScreenFlash = true;
		sc.resetScript();
		Task.NewData();
		Data.newAllData();
		Data.StopTimer();
		Data.InitGateRewardData();
		Data.loadHeroBag(0);
		nextDoorID = 0;
		GateID = 0;
		gate = 101;
	}

	public void paint(Graphics graphics) {
		// Debug builds also draw RefreshFrame at the top right.
		inGame(graphics);
		if (Data.Debug) {
			Paint.DrawString(graphics, "FPS:" + RefreshFrame, 0xFF0000, 800, 0, 24);
		}
	}

	@Override
	public void quitShop() {
		CopyList = null;
		ShopState = 0;
		UM.selectResType = 0;
		doubleMoneyShop = false;
		UM.ResetRenderbox();
		UM.resetSttringRectAction();
		MainState = GAMEMAIN;
	}

	/**
	 * Cycles through the loading tips, wrapping to 0 after the last.
	 */
	void setLoadingText() {
		loadingTextSel++;
		loadingTextSel %= Text.loadinghelp.length;
	}
	
}
