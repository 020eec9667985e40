package main;
import king86.MyFont;
import king86.Paint;

class UsedMethods{
	private int LvUpAboutFrame,ListPoint,ListP;
	private	boolean upkey,downkey;
	int HeroPoint,SkillsType;
	private Game game;
	
	//---------------------------------------------------------------------------------------
	/**
	 * 武将信息
	 */
	void HeroAbout(int x,int y){
		DrawHeroAboutPublic(x, y);//人物属性
		int i=Data.HeroSelect;//人物选择
		this.showUImuster(0, 0, 12, 35);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroLV(i)	, x + 167	, y + 98 , 7, 7, 2, -1);//lv
		Paint.DrawPic(game.g2, Game.img_moneyNum, x + 164, y + 98 +18, 7, 7, 10*7, 0);//"/"
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint)	, x+164-1, y+116, 7, 7, 1, -1);//当前HP
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxHP(i)			, x+164+8, y+116, 7, 7, 0, -1);//最大hp
		int	 NewHp=Data.getHeroHPing(Game.HeroPoint)*50/Data.getMaxHP(i);//当前hp血条长度
		Paint.DrawBoxes(game.g2, x-2+164-22, y+116-7, 54, 7, new int[]{0x272800,0x124C6E});//血条边框
		Paint.DrawBoxes(game.g2, x+164-22, y+116-7+2, NewHp, 3, new int[]{0xFF0000});//hp血条
		
		Paint.DrawPic(game.g2, Game.img_moneyNum, x + 164, y + 116+16 , 7, 7, 10*7, 0);//"/"
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroMPing(i)		, x+164-1, y+132, 7, 7, 1, -1);//当前mp	
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMP(i)			, x+164+8, y+132, 7, 7, 0, -1);//最大mp
		int	NewMp=Data.getHeroMPing(i)*50/Data.getMaxMP(i);//当前mp血条长度
		Paint.DrawBoxes(game.g2, x-2+164-22, y+132-7, 54, 7, new int[]{0x272800,0x124C6E});//血条边框
		Paint.DrawBoxes(game.g2, x+164-22, y+132-7+2, NewMp, 3, new int[]{0x0000FF});//mp血条
		
		Paint.DrawPic(game.g2, Game.img_moneyNum, x + 164, y + 132+16 , 7, 7, 10*7, 0);//"/"
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroEXing(i)		, x+164-1, y + 148, 7, 7, 1, -1);//当前EX
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getLvUpEx(i)			, x+164+8, y + 148, 7, 7, 0, -1);//升级EX
		int ExC=Data.getEx(i)*50/Data.getLvUpEx(i);
		Paint.DrawBoxes(game.g2, x-2+164-22, y+148-7, 54, 7, new int[]{0x272800,0x124C6E});//血条边框
		Paint.DrawBoxes(game.g2, x+164-22, y+148-7+2, ExC, 3, new int[]{0xffff00});//经验条
		
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getAttack(i)			, x + 96	, y + 196 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxSubAttack(i)	, x + 96	, y + 212 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getDoubleAttack(i)	, x + 170	, y + 196 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMiss(i)		, x + 170	, y + 212 , 7, 7, 2, -1);
		if (Game.rightState==10) {
			showOneMenu(game.g2, new String[] { Text.UsualText[85], Text.UsualText[86],Text.UsualText[87] }, 176, false);
		}
	}
	void HeroLvUpAbout(int x,int y){
		this.showUImuster(0, 0, 12, 100);//底面显示	
		this.showUImuster(0, 0, 12, 33+LvUpAboutFrame/2);
		int i=Data.HeroSelect;//人物选择
		Data.setHeroLV(i, Data.getHeroLV(i)-1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroLV(i)			, x + 106, y + 97 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxHP(i)			, x + 106, y + 113, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMP(i)			, x + 106, y + 129, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getAttack(i)			, x + 106, y + 145, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxSubAttack(i)	, x + 106, y + 161, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getDoubleAttack(i)	, x + 106, y + 177, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMiss(i)		, x + 106, y + 193, 7, 7, 2, -1);
		Data.setHeroLV(i, Data.getHeroLV(i)+1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getHeroLV(i)			, x + 170, y + 97 , 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxHP(i)			, x + 170, y + 113, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMP(i)			, x + 170, y + 129, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getAttack(i)			, x + 170, y + 145, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxSubAttack(i)	, x + 170, y + 161, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getDoubleAttack(i)	, x + 170, y + 177, 7, 7, 2, -1);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.getMaxMiss(i)		, x + 170, y + 193, 7, 7, 2, -1);
		
		LvUpAboutFrame++;
		LvUpAboutFrame%=4;
	}
	//---------------------------------------------------------------------------------------
	/**
	 * 武将技能
	 */
	void HeroMagic() {
		if (Game.DO_KEY(65536)) {//退出
			this.ResetRenderbox();
			resetSttringRectAction();
			Game.rightState=0;
			HeroPoint=0;
			SkillsType=0;
		}
		else if(Game.DO_KEY(49184)){//进入技能
			resetSttringRectAction();
			Game.rightState*=10; 
		}
		else if(Game.DO_KEY(4112)){//上一个武将
			this.ResetRenderbox();
			resetSttringRectAction();
			HeroPoint--;
			if(HeroPoint<0){HeroPoint=Data.SettingHeroNamber-1;}
		}
		else if(Game.DO_KEY(8256)){//下一个武将
			this.ResetRenderbox();
			resetSttringRectAction();
			HeroPoint++;
			if(HeroPoint>=Data.SettingHeroNamber){HeroPoint=0;}
		}
		else if(Game.DO_KEY(1028)){
			resetSttringRectAction();
			this.setUpAction();
		}
		else if (Game.DO_KEY(2304)) {
			resetSttringRectAction();
			this.setDownAction();
		}
	}
	void HeroMagic(int x,int y){
		this.showUImuster(0, 0, 12, 100);
		this.showUImuster(0, 0, 12, 56);
		this.showUImuster(0, 0, 12, 76);
		this.showUImuster(0, 0, 12, 77);
		//未选中
		this.showUImuster(0, 0, 12, 42);
		for(int i=0;i<Data.SettingHeroNamber;i++){
			if(HeroPoint!=i){
				this.showUImuster(i*57, 0, 12, 27);
				this.showUImuster(i*57, 0, 12, 28+i);
			}
		}
		//当前选中
		this.showUImuster(HeroPoint*57, 0, 12, 23);
		this.showUImuster(HeroPoint*57, 0, 12, 24+HeroPoint);
		//当前金额
		Paint.showNum(game.g2, Game.img_moneyNum, Data.Money, x + 100, y+252, 7, 7, 0, -1);
		//技能列表
		HeroMagicList(HeroPoint, x + 64, y + 53+52, 136, 82);
		String but = Text.UsualText[79];
		switch (SkillsType) {
		case 0:{
			if (Data.getHero_Magic_Num(HeroPoint) > 0) {
				but = Data.getHeroMaigcAbout(HeroPoint, getListTextID());
			}
			break;
		}
		case 1:{
			if (Data.getHero_HelpMagic_Num(HeroPoint) > 0) {
				but = Data.getHelpSkillsAbout(HeroPoint, getListTextID());
			}
			break;
		}
		}
		DrawStringRectAction_V(but, x + 42, y + 198, 157,43, 0xCCE7F8);
	}
	void HeroMagicList(int HeroP,int x,int y,int w,int h){
		int Number=0;
		switch (SkillsType) {
		case 0:{
			if (Data.getHero_Magic_Num(HeroP) > 0) {
				Number=Data.getHero_Magic_Num(HeroP);
			}else return;
			break;
		}
		case 1:{
			if (Data.getHero_HelpMagic_Num(HeroP) > 0) {
				Number=Data.getHero_HelpMagic_Num(HeroP);
			}else return;
			break;
		}
		}
		//文字在27像素行高内垂直居中的偏移
		int sh=0,fh2;
		sh=27 - MyFont.setFontHeight;
		sh>>=1;
		fh2 = 0 + (sh);
		int sum = h / 27;//显示总数
		if (Number < sum) {
			sum = Number;
		}
		//显示底部
		this.showUImuster(0, ListPoint * 27, 12, 77);//底部选择
		//显示文字
		String show1 = "";
		String show2 = "";
		for (int i = 0; i < sum; i++) {
			switch (SkillsType) {
			case 0:{
				short ID=Data.getHeroMagicID(HeroP, ListP + i);
				show1=Data.getMAGIC_NAME(ID);
				show2=Data.getHeroMagicLv(HeroP, ListP + i)+Text.UsualText[83];
				DrawMagicIcom(game.img_SkillsIcon, x-20, y+1+fh2+i*27, ID);
				break;
			}
			case 1:{
				short HelpID=Data.getHeroHelpMagicID(HeroP, ListP + i);
				show1=Data.getHelpSkillsName(HelpID);
				show2=Data.getHeroHelpMagicLv(HeroP, ListP + i)+Text.UsualText[83];
				DrawMagicIcom(game.img_MagicIcon, x-20, y+1+fh2+i*27, HelpID);
				break;
			}
			}
			if(i==ListPoint){
				Paint.DrawString(game.g2, show1, 0x00ffffff, x+ (85 - MyFont.stringWidth(show1)>>1), y +fh2+ i * 27, 20);
				Paint.DrawString(game.g2, show2, 0x00161745, x+86+ (42 - MyFont.stringWidth(show2)>>1), y +fh2+ i * 27, 20);
			}else{
				Paint.DrawString(game.g2, show1, 0x00cce7f8,		x+ (85 - MyFont.stringWidth(show1)>>1), y +fh2+ i * 27, 20);
				Paint.DrawString(game.g2, show2, 0x00cce7f8, 	x+86+ (42 - MyFont.stringWidth(show2)>>1), y +fh2+ i * 27, 20);
			}
		}
		//显示列表滑条
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2 + 8 
				+ (sum * 27) -15, 6, 4, 0, 4);
		Paint.DrawBoxes(game.g2, x + w - 5 - 1, y + 2 + 8, 4, (sum * 27)-16, new int[]{0x234A6D});
		Paint.DrawBoxes(game.g2, x + w - 5 - 2, y + 2 + 8 + ((ListP + ListPoint)
				* ((sum * 27)-16) / Number), 6, 
				(((sum * 27)-16) / Number), new int[]{0x234A6D,0xffee5c});
		
		if(upkey){
			if(ListPoint>0){ListPoint--;}
			else if(ListPoint==0){
				if(ListP>0){ListP--;}
			}
			upkey=false;
		}
		if(downkey){
			if(ListPoint<sum-1){ListPoint++;}
			else if(ListPoint==sum-1){
				if((ListP+ListPoint)<Number-1){ListP++;}
			}
			downkey=false;
		}
	}
	void HeroMagicLvUpAbout(){
		if (Game.DO_KEY(65536)) {//回退操作
			this.resetSttringRectAction();
			Game.rightState/=10;
		}else if (Game.DO_KEY(49184)) {//升级
			switch (SkillsType) {
			case 0:{
				short Lv=Data.getHeroMagicLv(HeroPoint, getListTextID());
				short ID=Data.getHeroMagicID(HeroPoint, getListTextID());
				if(Lv<5){
					if (Data.isMoney(Data.getSkillsLvUpMoney(Lv + 1, ID))) {
						//比较所需资源
						int RES=Data.getSkillsLvUpRes(Lv + 1, ID);
						if(RES<0||(RES>=0&&Data.getHEROBAG_NUM(RES)>0)){
							Data.SubMoney(Data.getSkillsLvUpMoney(Lv + 1, ID));//扣除金钱
							Data.setSearchSubHeroBag(RES, 1, -1);//扣除资源
							Data.setHeroMagicLv(HeroPoint, getListTextID());//升级
							setHelpMessge(Text.UsualText[96]);
						}else{
							setHelpMessge(Text.UsualText[97]);//资源不够
						}
					}else{
						setHelpMessge(Text.UsualText[98]);//金额不够
					}
				}else{
					setHelpMessge(Data.getMAGIC_NAME(ID)+Text.UsualText[99]);//等级最大，无需升级
				}
				break;
			}
			case 1:{
				short Lv=Data.getHeroHelpMagicLv(HeroPoint,getListTextID());//技能等级
				short ID=Data.getHeroHelpMagicID(HeroPoint, getListTextID());
				if(Lv<2){
					if (Data.isMoney(Data.getHelpSkillsLvUpMoney(Lv+1))) {
						Data.SubMoney(Data.getHelpSkillsLvUpMoney(Lv + 1));//扣除金钱
						Data.setHeroHelpMagicLv(HeroPoint, getListTextID());//升级
						setHelpMessge(Text.UsualText[96]);
					}else{
						setHelpMessge(Text.UsualText[98]);//金额不够
					}
				}else{
					setHelpMessge(Data.getHelpSkillsName(ID)+Text.UsualText[99]);//等级最大，无需升级
				}
				break;
			}
			}
			this.resetSttringRectAction();
			Game.rightState/=10;
		}
	}
	void HeroMagicLvUpAbout(int x,int y){
		this.showUImuster(0, 0, 12, 100);
		this.showUImuster(0, 0, 12, 60);
		Paint.showNum(game.g2, Game.img_moneyNum, Data.Money, x + 100, y+252, 7, 7, 0, -1);
		Paint.DrawBoxes(game.g2, x+32, y+56, 176, 190, new int[]{0x1F9EB9,0x234A6B,0x1F9EB9,0x234A6B});
		StringBuffer sb=new StringBuffer();
		switch (SkillsType) {
		case 0:{
			short Lv=Data.getHeroMagicLv(HeroPoint, getListTextID());
			short ID=Data.getHeroMagicID(HeroPoint, getListTextID());
			if(Lv<5){
				sb.append("<"+Data.getMAGIC_NAME(ID)+">\n"+Text.UsualText[100]+Text.UsualSign[0]+"\n");
				sb.append("金币 "+Data.getSkillsLvUpMoney(Lv + 1, ID));
				//比较所需资源
				int RES=Data.getSkillsLvUpRes(Lv + 1, ID);
				if(RES>=0){
					//显示所需材料
					sb.append("\n"+Text.UsualText[101]+" "+Data.getResName(RES)+"("+Data.getHEROBAG_NUM(RES)+"/1)");
				}
				//显示:继续
				sb.append("\n"+Text.UsualText[102]+Text.UsualSign[6]);
			}else{
				sb.append(Data.getMAGIC_NAME(ID)+Text.UsualText[99]+Text.UsualSign[4]);//等级最大，无需升级
			}
			break;
		}
		case 1:{
			short Lv=Data.getHeroHelpMagicLv(HeroPoint,getListTextID());//技能等级
			short ID=Data.getHeroHelpMagicID(HeroPoint, getListTextID());
			if(Lv<2){
				sb.append("<"+Data.getHelpSkillsName(ID)+">\n"+Text.UsualText[100]+Text.UsualSign[0]+"\n");
				sb.append("金币 "+Data.getHelpSkillsLvUpMoney(Lv+1));
				sb.append("\n"+Text.UsualText[102]+Text.UsualSign[6]);
			}else{
				sb.append(Data.getHelpSkillsName(ID)+Text.UsualText[99]+Text.UsualSign[4]);//等级最大，无需升级
			}
			break;
		}
		}
		DrawStringRectAction_V(sb.toString(), x+32
				+5, y+56+5, 176-10,190-10, 0xCCE7F8);
	}
	//---------------------------------------------------------------------------------------
	/**
	 * 任务列表
	 */
	void HeroTaskList(int x, int y, int w, int h) {
		if(Game.CopyList==null)return;
		int Number=Game.CopyList.length;
		if(Number<=0)return;
		//文字在27像素行高内垂直居中的偏移
		int sh=0,fh2;
		sh=27 - MyFont.setFontHeight;
		sh>>=1;
		fh2=0+(sh);
		int sum = h / 27;//显示总数
		if (Number < sum) {
			sum = Number;
		}
		//显示文字
		String show1;
		for (int i = 0; i < sum; i++) {
			short id = Game.CopyList[ListP + i];
			show1 = Task.getName(id) 
				+Text.TaskState[Task.getState(id)];
			if(i==ListPoint){
				Paint.DrawString(game.g2, show1, 0x00,x, y +fh2+ i * 27, 20);
			}else{
				Paint.DrawString(game.g2, show1, 0x1F9EB9,x, y +fh2+ i * 27, 20);
			}
		}
		//显示列表滑条
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(game.g2, Game.img_listIcon, x + w - 7, y + 2+8 + (sum
				* 27)-15, 6, 4, 0, 4);
		Paint.DrawBoxes(game.g2, x + w - 5 - 1, y + 2 + 8, 4, (sum * 27)-16
				, new int[]{0x234A6D});
		Paint.DrawBoxes(game.g2, x + w - 5 - 2, y + 2 +8+ ((ListP + ListPoint)
				* ((sum * 27)-16) / Number), 6, (((sum * 27)-16) / Number)
				, new int[]{0x234A6D,0xffee5c});
		if(upkey){
			if(ListPoint>0){ListPoint--;}
			else if(ListPoint==0){
				if(ListP>0){ListP--;}
			}
			upkey=false;
		}
		if(downkey){
			if(ListPoint<sum-1){ListPoint++;}
			else if(ListPoint==sum-1){
				if((ListP+ListPoint)<Number-1){ListP++;}
			}
			downkey=false;
		}
	}
	//---------------------------------------------------------------------------------------
	/**
	 * 武将属性转职
	 */
	void HeroToSuperMan() {
		if (Game.DO_KEY(65536)) {//回退操作
			game.quitSecondMenu();
		}else if(Game.DO_KEY(49184)){//进入二级菜单
			if (Data.MakeManLV + 1 < Text.getMakeManName().length) {
				Game.rightState *= 10;
				return;
			}
			setHelpMessge(Text.UsualText[141]);
		}else if (Game.DO_KEY(1028)) {//上移
			resetSttringRectAction();
			setUpAction();
		}else if (Game.DO_KEY(2304)) {//下移
			resetSttringRectAction();
			setDownAction();
		}
	}
}
