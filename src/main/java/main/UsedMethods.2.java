package main;

import android.api.lcdui.Graphics;

import com.zenvevel.game.ttbj.Demo;

import king86.Common;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

 class UsedMethods{
	int pageY; 
	private int ListPoint;
	private int ListP;
	private boolean upkey;
	private boolean downkey;
	private boolean leftkey;
    private boolean rightkey;

	int HelpMessgeFrame;
	int BoxW;
	String[] HelpMessge;
	int BoxHeight;
	boolean BlackDalog;
	boolean headID;
	boolean IsMinCi;
	boolean IsNPC;
	boolean isHelpMessge;
	boolean isDalog;
	private int lineFrame;
	private int flashScreenFrame;
	private int ScreenColor;
	private int ScreenColorActorID;
	private int CloseMapBlackActorID;
	private int StopAnimationActorID;
	String[] Dalog;
	int DalogCount;
	int DalogType;
	int Daloging;
	int HeadFrame;
	boolean isBiaoQing;
	int RML_frame;
	boolean IsShowEnemyHead;
	int Page;
	int DieTime;
	Actor Enemy;
	int EnemyIndex;
	int selectResType;
	int[][] Bullet;
	int NewBulletTimer;

	void BagMenuSelRes(){
		if(Game.DO_KEY(65536)){
			this.ResetRenderbox();
			Game.rightState /= 10;
		}else if(Game.DO_KEY(49184)){
			if(Data.CheckHeroBadResNum(selectResType)>0) Game.rightState *= 10;
		}else if(Game.DO_KEY(1028)){
			this.resetSttringRectAction();
			this.setUpAction();
		}else if(Game.DO_KEY(2304)){
			this.resetSttringRectAction();
			this.setDownAction();
		}else if(Game.DO_KEY(4112)){
			this.resetSttringRectAction();
			this.setLeftAction();
		}else if(Game.DO_KEY(8256)){
			this.resetSttringRectAction();
			this.setRightAction();
		}
	}
	
	/**
	 * @intro	选择物品栏
	 * @function void
	 */
	void BagMenuSelType(){
		if(Common.SleepTime(3)){
			RML_frame++;
			RML_frame%=2;
		}
		if(Game.DO_KEY(65536)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState = 0;
			this.resetSttringRectAction();
		}else if(Game.DO_KEY(51488)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState *= 10;
		}else if(Game.DO_KEY(4112)){
			if(selectResType>0)selectResType-- ;
			this.ResetRenderbox();
			this.resetSttringRectAction();
		}else if(Game.DO_KEY(8256)){
			if(selectResType<3)selectResType++ ;
			this.ResetRenderbox();
			this.resetSttringRectAction();
		}
	}
	/**
	 * @intro	使用一物品
	 * @function void
	 */
	void BagMenuUserRes(){
		switch(selectResType){
		case 0:
		case 1:
			switch(this.showOneMenu(Game.g2,new String[]{"1","2","3"},176,true)){
			case -2:
				Game.rightState /= 10;
				break;
			case 0:
				short badID = Data.getBAG_ID(selectResType,this.getListTextID());
				if(Data.isSuperDrugType(badID)==true){
					Data.setUseDrug(Data.HeroSelect, badID);
				}else if(Data.isDrugType(badID)==true){
					int useType = Data.getResUseType(badID);
					if(useType == 4){
						Game.rightState = 400;
					}else if(useType == 9){
						if(Data.getHeroLV(Data.HeroSelect)>=Data.getResLvLimit(badID)){
							Data.setLiBaoGaveRes(Data.getResMagicAtt(badID));
							Data.setSearchSubHeroBag(badID, 1, -1);
							Game.rightState /= 10;
						}else{
							Game.UM.setHelpMessge(new StringBuilder(String.valueOf(Text.UsualText[44])).append(Data.getResLvLimit(badID)).append(Text.UsualText[45]).append(Text.UsualSign[4]).toString());
						}
					}else{
						Game.rightState *= 10;
					}
				}else if(Data.isEquipType(badID)==true){
					Game.rightState *= 10;
				}
				break;
			case 1:
				Game.rightState *= 100;
				break;
			case 2:
				Game.rightState /= 10;
				break;
			}
			break;
		case 2:
		case 3:
			switch(this.showOneMenu(Game.g2,new String[]{"1","2"},176,true)){
			case 0:
				Game.rightState *= 100;
				break;
			case 1:
			case -2:
				Game.rightState /= 10;
				break;
			}
			break;
		}
	}
	
	void CancelAllAnimCommand(int propType){
		this.setRunAnimation(propType);
		this.setOpenMapBlack(propType);
		this.setCloseColorScreen(propType);
	}
	
	void CancelAllAnimCommand(){
		StopAnimationActorID = -1;
		this.setScreenAction(0, 0);
		Map.OpenMapBlack();
		this.CloseMapBlackActorID = -1;
		this.ScreenColor = -1;
		this.ScreenColorActorID = -1;
		this.flashScreenFrame = 0;
		this.lineFrame = -1;
	}
	
	/**
	 * @intro	清除所有子弹
	 * @function void
	 */
	void CleanBullet(){
		for(int i=0;i<Bullet.length;i++){
			Bullet[i][0] = 0;
		}
		this.NewBulletTimer = 0;
	}
	
	void CommonList(Graphics g,String[] strings,int x, int y,int w, int h) {
		int iListNum = strings.length;
		if(iListNum<=0) return;
		final int PutFontY =     ( (30)-MyFont.setFontHeight )>>1 ;//居中 
		final int PutLimitW  = w-8 ;
		final int PutLimitH  = 6    ;
		int iTmpWH =      ( (iListNum>(h/30)) ?(h/30): iListNum ) ;//取小的个数
		for(int i=0;i<iTmpWH;i++){
			String sStr = strings[ListP+i];
			int MyStrLen = MyFont.stringWidth( sStr ) ;//算出居中
			if(i==ListPoint){
				int[] COlor = {0x4F2808,0xF3A425,0xA64214,0xDDB299,0xFCD497};
				Paint.DrawBoxes(g,x+((PutLimitW-(MyStrLen+COlor.length*2))>>1), (y+3) + (ListPoint*30),    
						MyStrLen+COlor.length*2, 24, COlor);
				Paint.DrawString(g, sStr, 0x000000, x+(( PutLimitW-MyStrLen)>>1), y+PutFontY+(i*30), 0);
			}else{
				int[] COlor = {0x4F2808,0xA64214,0xAC7790A,0xDDB299,0x9D8B3C};
				Paint.DrawBoxes(g,x+((PutLimitW-(MyStrLen+COlor.length*2))>>1), (y+3) + (i*30),    
						MyStrLen+COlor.length*2, 24, COlor);
				Paint.DrawString(g, sStr, 0xffffff, x+(( PutLimitW-MyStrLen)>>1), y+PutFontY+(i*30), 0);
			}

		}
		//___________________________________________________________________________
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), y+4,    
				6, 4, 0, 0);
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), (y+(3+8)+((iTmpWH*30))-15),    
				6, 4, 0, 4);						
		Paint.DrawBoxes(g,  x+(w-PutLimitH), y+2+8, 4, (iTmpWH*30)-16, 
				new int[]{0x234a6d});		    						
		Paint.DrawBoxes(g,  x+(w-PutLimitH-1), (y+2+8+((ListPoint+ListP)*((iTmpWH*30)-16)/iListNum)), 
				PutLimitH, 
				(((iTmpWH*30)-16)/iListNum),
				new int[]{0x234a6d,0xFFEC70});//进度条
	//数据控制
		if(upkey){
			if(ListPoint>0)ListPoint-- ;
			else if(ListPoint==0){
				if(ListP>0) ListP-- ;
			}
			upkey = false;
		}
		if(downkey){
			if(ListPoint<iTmpWH-1)ListPoint++;
			else if(ListPoint==iTmpWH-1){
				if(ListP+ListPoint<iListNum-1)ListP++;
			}
			downkey = false;
		}
	}
	
	/**
	 * @intro	通用文方
	 * @function void
	 */
	void CommonList(Graphics g,String[] strings,int[][] COlor,int x, int y,int w, int h, 
					int spckfrm, int lablw, int labfrm,int btcolor) {
		int iListNum = strings.length;
		if(iListNum<=0) return;
		final int PutFontY =     ( (30)-MyFont.setFontHeight )>>1 ;//居中 
		final int PutLimitW  = w-8 ;
		final int PutLimitH  = 6    ;
		int iTmpWH =      ( (iListNum>(h/30)) ?(h/30): iListNum ) ;//取小的个数
		for(int i=0;i<iTmpWH;i++){
			String sStr = strings[ListP+i];
			int MyStrLen = MyFont.stringWidth( sStr ) ;//算出居中
			if(i==ListPoint){
				DrawUImuster(((w-8-lablw)>>1)+x, y+3  + (ListPoint*30), 12, spckfrm);// 光标
				Paint.DrawString(g, sStr, COlor[0][ListP+i], x+(( PutLimitW-MyStrLen)>>1), i*30+(y+PutFontY), 0);
			}else{
				DrawUImuster(((w-8-lablw)>>1)+x, y+3  + (i*30),   12, labfrm);
				Paint.DrawString(g, sStr, COlor[1][ListP+i], x+(( PutLimitW-MyStrLen)>>1), i*30+(y+PutFontY), 0);
			}

		}
		//___________________________________________________________________________
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), y+4,    
				6, 4, 0, 0);
		Paint.DrawPic( Game.g2, Game.img_listIcon, 
				x+(w-PutLimitH-1), (y+(3+8)+((iTmpWH*30))-15),    
				6, 4, 0, 4);						
		Paint.DrawBoxes(g,  x+(w-PutLimitH), y+2+8, 4, (iTmpWH*30)-16, 
				new int[]{0x234a6d});		    						
		Paint.DrawBoxes(g,  x+(w-PutLimitH-1), (y+2+8+((ListPoint+ListP)*((iTmpWH*30)-16)/iListNum)), 
				PutLimitH, 
				(((iTmpWH*30)-16)/iListNum),
				new int[]{0x234a6d,0xFFEC70});//进度条
	//数据控制
		if(upkey){
			if(ListPoint>0)ListPoint-- ;
			else if(ListPoint==0){
				if(ListP>0) ListP-- ;
				else {
					ListPoint = iTmpWH-1;
					ListP = iListNum - ListPoint - 1;
				}
			}
			upkey = false;
		}
		if(downkey){
			if(ListPoint<iTmpWH-1)ListPoint++;
			else if(ListPoint==iTmpWH-1){
				if(ListP+ListPoint<iListNum-1)ListP++;
				else this.ResetRenderbox();
			}
			downkey = false;
		}
	}

	/**
	 * @intro	结束对话关联
	 * @function void
	 */
	public void DalogEnd() {
		DalogCount++;
		BlackDalog = false;
		isBiaoQing = false;
		if(headID){
			Game.ResetAnimImage(Game.HeadAnim);
			Game.HeadAnim = null;
			headID = false;
			IsNPC = false;
			IsMinCi = false;
			HeadFrame = 0;
		}
		System.gc();
		if(DalogCount>=Dalog.length){
			DalogCount=0;
			isDalog = false;
			Dalog = null;
			Game.PlayStory =false;
			switch((byte)(DalogType%10)){
			case 0:
				break;	
			case 1://开始剧情
			{
				Task.setBeganDalogOver(Daloging);
			}
			break;
			case 2:
			{
				Task.setEndDalogOver(Daloging);
			}
			break;
			case 4:
			{
				Demo.game.gotoShop(2);
			}
			break;
			case 5:
			{
				Demo.game.gotoShop(4);
			}
			break;
			case 6:
			{
				Demo.game.gotoShop(5);
			}
			break;
			case 7:
			{
				Demo.game.gotoShop(1);
			}
			break;
			case 8:
			{
				Demo.game.gotoShop(6);
			}
			break;
			}
			TextUtil.releasePrintText(false);
		}else setDalog();
	}

	public void DarwText(Graphics g,String name) {
		int x =(MessBuy.MessDalogID==1)?180:270;
		x = x - 9;//显字左移距离
		final int SX =(MessBuy.MessDalogID==1)?    570:320;
		final int SY =(MessBuy.MessDalogID==1)?    315:265;
		BoxHeight = 60;
		String[] line = null;
		final int FONT_COLOR = 0x09A6D0;
		int OldBoxh = 0;
		pageY=0;
		Paint.clip(g, SX, SY+OldBoxh+pageY, x, (MessBuy.MessDalogID==1)?(BoxHeight+40):BoxHeight);
		g.setColor(0xEFFFA4);
		line = TextUtil.splitString(name, x);//分割文本
		for(int i=0;i<line.length;i++){
			if(!((pageY+Page <0+OldBoxh)||(pageY+Page>=480-OldBoxh))){
				Paint.DrawStringClip(g, line[i], FONT_COLOR, SX, Page+SY+OldBoxh+pageY, 20);
			}

			pageY +=MyFont.setFontHeight+1;//换行
		}
	}

	/**
	 * @intro	删除敌人数据
	 * @function void
	 */
	void DeleteEnemyData(){
		this.Enemy =null;
		this.EnemyIndex = 0;
		this.DieTime = 0;
		this.IsShowEnemyHead = false;
	}

	void DrawBagList(Graphics g,int x, int y,int listCount, int listNum){
		if (Game.CopyList==null)return ;
		final int BAG_LIST_NUM = Game.CopyList.length;
		if(  BAG_LIST_NUM > 0){
			final int MAX_NUM = listCount*listNum;
			final int SHOW_NUM = ((BAG_LIST_NUM < MAX_NUM)?BAG_LIST_NUM:MAX_NUM);
			int startX ,startY;
			for(int i=0;i<SHOW_NUM ;i++){
				if(ListP+i < BAG_LIST_NUM){
					startX = i%listCount;
					startY = i/listCount;
					DrawResIcom(Game.img_Actor[65],(startX)*29+x,startY*24+y,
							Data.getBAG_ID(0, Game.CopyList[ListP+i]));
				}
			}	        
			DrawUImuster((ListPoint%listCount)*29+x, (ListPoint/listCount)*24+y, 12, 78);// 光标
			final int PutLimitX = x-5+listCount*29 ;
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, y-5,    
					6, 4, 0, 0);//上箭头
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, (y+(listNum*23)-10+5),    
					6, 4, 0, 4);//下箭头
			Paint.DrawBoxes(g,  PutLimitX+1, y, 4, (listNum*24)-9,    
					new int[]{0x234a6d});		    						
			Paint.DrawBoxes(g,  PutLimitX, (y+((getListTextID()/listCount)*(((listNum*24)-9)/(BAG_LIST_NUM/listCount+((BAG_LIST_NUM%listCount>0)?1:0))))), 
					6, 
					(((listNum*24)-9)/(BAG_LIST_NUM/listCount+((BAG_LIST_NUM%listCount>0)?1:0))),
					new int[]{0x234a6d,0xFFEE5C});//进度条					
//按键
			if(upkey){
				if(ListPoint>=listCount)ListPoint-=listCount;
				else if(ListP>=listCount)ListP-=listCount ;
				upkey = false;
			}
			if(downkey){
				if(ListPoint<listCount*listNum-listCount){
					ListPoint+=listCount;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				else if( ((getListTextID()/listCount)<(BAG_LIST_NUM/listCount+((BAG_LIST_NUM%listCount>0)?1:0))-1)){
					ListP+=listCount ;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				downkey = false;
			}
			if(leftkey){
				if(ListPoint>0)ListPoint-- ;
				else{
					if(ListP>0){
						ListP-=listCount ;
						ListPoint+=listCount-1;
					}
				}
				leftkey = false;
			}
			if(rightkey){
				if(ListPoint<SHOW_NUM-1&&getListTextID()<(BAG_LIST_NUM-1)){
					ListPoint++;
				}else{
					if(getListTextID()<BAG_LIST_NUM-1){
						ListP+=listCount ;
						ListPoint-=listCount-1;
					}
				}
				rightkey = false;
			}
		}
	}
	
	void DrawBagList(Graphics g, int selectResType, int x,int y ,int h,int w,boolean isSel){
		final int  BAG_LIST_NUM = Data.CheckHeroBadResNum(selectResType);
		if(  BAG_LIST_NUM > 0){
			final int SHOW_NUM = ((BAG_LIST_NUM < h*w)?BAG_LIST_NUM:h*w);
			final int SHOW_LINE = w;

			if(isSel == true) {
				DrawUImuster((ListPoint%h)*30+x, (ListPoint/h)*26+y, 12, 78);// 光标
			}
			for(int i=0;i<SHOW_NUM ;i++){
				if(ListP+i < BAG_LIST_NUM){
					DrawResIcom(Game.img_Actor[65],(i%h)*30+x,(i/h)*26+y,
							Data.getBAG_ID(selectResType, ListP+i));
					if(selectResType!=0){	        
						Paint.showNum( Game.g2, Game.img_num[0],
								Data.getBAG_NUM(selectResType, ListP+i),(x+19+(i%h)*30),
								(y+19-7+(i/h)*26), 
								6, 7, 1, -1);//数量
					}
				}
			}	
			final int PutLimitX = x-8+h*30 ;
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, y-5,    
					6, 4, 0, 0);//上箭头
			Paint.DrawPic( Game.g2, Game.img_listIcon, 
					PutLimitX, (y+(w*25)-10+5),    
					6, 4, 0, 4);//下箭头
			Paint.DrawBoxes(g,  PutLimitX+1, y, 4, (SHOW_LINE*26)-9,    
					new int[]{0x234a6d});		    						
			Paint.DrawBoxes(g,  h*30+(x-8), (y+((getListTextID()/h)*(((SHOW_LINE*26)-9)/(BAG_LIST_NUM/h+((BAG_LIST_NUM%h>0)?1:0))))), 
					6, 
					(((SHOW_LINE*26)-9)/(BAG_LIST_NUM/h+((BAG_LIST_NUM%h>0)?1:0))),
					new int[]{0x234a6d,0xFFEE5C});//进度条					
//按键
			if(upkey){
				if(ListPoint>=h)ListPoint-=h;
				else if(ListP>=h)ListP-=h ;
				upkey = false;
			}
			if(downkey){
				if(ListPoint<h*w-h){
					ListPoint+=h;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				else if( ((getListTextID()/h)<(BAG_LIST_NUM/h+((BAG_LIST_NUM%h>0)?1:0))-1)){
					ListP+=h ;
					if(getListTextID()>BAG_LIST_NUM-1){
						ListPoint-=getListTextID()-(BAG_LIST_NUM-1);
					}
				}
				downkey = false;
			}
			if(leftkey){
				if(ListPoint>0)ListPoint-- ;
				else{
					if(ListP>0){
						ListP-=h ;
						ListPoint+=h-1;
					}
				}
				leftkey = false;
			}
			if(rightkey){
				if(ListPoint<SHOW_NUM-1&&getListTextID()<(BAG_LIST_NUM-1)){
					ListPoint++;
				}else{
					if(getListTextID()<BAG_LIST_NUM-1){
						ListP+=h ;
						ListPoint-=h-1;
					}
				}
				rightkey = false;
			}
		}
	}
	
	boolean DrawBoxPrint(String name, int x, int y, int w, int h, int Align, boolean PrintEnd) {
		if (x == -1)
			x = (800-w)>>1;    
		TextUtil.drawPrint(Game.g2,name,Align, x, y, w, h, false,0);
		return ((PrintEnd&&Game.DO_KEY(49184))||Game.ButtonPress)?TextUtil.setPrintState():false;
	}	
	
	void DrawBullet(){
		for(int i=0;i<Bullet.length;i++){
			if(Bullet[i][0]!=0){
				int toX = Bullet[i][1];
				int toY = Bullet[i][6];
				int frmID = Bullet[i][2];
				switch(Bullet[i][0]){
				case 1:
				case 2:
					DrawUImuster(toX, toY, 54, frmID);
					break; 
				}
			}
		}
	}
	
	void DrawHelpMessge(){
		for(int i=0;i<HelpMessge.length;i++){
			if(HelpMessge[i]!=null){
				DrawHelpMessge(i);
				return;
			}
		}
		isHelpMessge = false;
	}
	
	void DrawHelpMessge(int i){
		String text = HelpMessge[i];
		int w = 800 - 14;
		int h = 32 + (MyFont.setFontHeight+1)*(TextUtil.splitString(text,w).length-1);
		int y = 480 - h >> 1;
		Paint.DrawBoxes(Game.g2, 7, y, w, h, new int[]{0, 0xCCE7F8});
		Paint.DrawBoxes(Game.g2, 10, y+3, 780, h-6, new int[]{0xCCE7F8, 0x50CADF});
		if(BoxW >= 800){
			BoxW = 800;
			TextUtil.releasePrintText(true);
			TextUtil.drawPrint(Game.g2,text,0, 7, y+5+((20-MyFont.setFontHeight)>>1), w, h,false,0);
			DrawUImuster(400, y+h, 12, 16+(HelpMessgeFrame/2));
			HelpMessgeFrame++;
			HelpMessgeFrame %=4;
			if(Game.DO_KEY_Super(49184)){
				if(isHelpMessge){
					TextUtil.releasePrintText(false);
					HelpMessge[i] = null;
				}
				if(isDalog){
					this.DalogEnd();
				}
				Game.resetKey(1);
				BoxW =0;
				HelpMessgeFrame =0;
			}
		}else BoxW+=200;
	}
}
