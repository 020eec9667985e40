package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import king86.Common;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	// 连击计时与连击数
	long HitTime;
	int attkillcou;
	// 信息广播
	int BroadState;
	int BroadFrame;
	int BroadLike;
	String[] BroadText;
	private int FightingTimer;
	private int FightingFrame;
	private int FightX;
	private int FightY;
	int attkillFrame;
	boolean doublehit;
	// 屏幕色彩
	int SrceenColour;
	// 是否显示屏幕色彩
	boolean isScreenColout;
	// 屏幕色彩与对应的演员ID
	private int ScreenColor;
	private int ScreenColorActorID;

	// 选择回答
	boolean isSelectAnswer;
	int SelectTextPoint;
	// 选择答案
	int SelectAnswer;
	// 停止动画的演员ID
	private int StopAnimationActorID;
	// 关闭地图黑块的演员ID
	private int CloseMapBlackActorID;
	// 对话类型 与 内容
	int DalogType;
	String[] Dalog;
	// 对话编号
	int Daloging;
	int Page;
	int DalogCount;
	// 标识脚本是否播放对话
	boolean isDalog;
	// 标识对话是否出现表情
	boolean isBiaoQing;
	// 标识选择的表情
	int isBiaoQingNum;
	int pageY;
	private boolean upkey;
	private boolean downkey;
	private boolean leftkey;
	private boolean rightkey;
	// 菜单当前选项
	int selMenu;
	boolean isQuestionTheAnswer;
	// 对话框黑底
	boolean BlackDalog;
	// 菜单框当前宽高
	int BoxW;
	int BoxH;
	private int lineFrame;
	private int flashScreenFrame;
	// 是否显示帮助信息
	boolean isHelpMessge;
	// 帮助信息
	String[] HelpMessge;

	// 按键提示所属演员ID
	int SpriteKEY_ID;

	// 按键提示的各位数字
	int[] keyhelpNumber;
	int showGateTimer;
	// 是否正在显示按键提示
	boolean KeyAction;
	// 文本框高度
	int BoxHeight;
	// 右侧菜单动画帧
	int RML_frame;
	// 右侧菜单选中项
	int RML_sPoint;
	// 商品列表页码
	int PageCount;

	int PickResIndex;

	private Game game;

	// 屏幕效果：1 关闭，2 打开
	int isSrceenEffect;

	// 物品数量
	short ResCount;

	// 背包物品类型
	int selectResType;

	// 选择物品数量
	int setResNumber(boolean handleInput, boolean hasPrice, boolean isBuy)
	{
		if(!handleInput)
		{
			// 数量选择框
			Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], 312, 210, 176, 60, 16, 16);
			// 标签框
			Paint.DrawBox(Game.g2, 316, 218, 64, 20, 0x8FEDE7);
			// 数量框
			Paint.DrawBox(Game.g2, 382, 218, 101, 20, 0x8FEDE7);
			// 箭头
			Paint.DrawPic(Game.g2, Game.img_point, 426, 209, 11, 11, 0x16, 0);
			Paint.DrawPic(Game.g2, Game.img_point, 426, 236, 11, 11, 0x21, 0);
			// 单位提示
			TextUtil.renderText(Game.g2, Text.UsualText[93], (64 - MyFont.stringWidth(Text.UsualText[93]) >> 1) + 316, (20 - MyFont.setFontHeight >> 1) + 218, 0x0, 0xA0DCC0, 20);
			TextUtil.renderText(Game.g2, new StringBuilder().append((int) (ResCount)).toString(), (101 - MyFont.stringWidth(new StringBuilder().append((int) (ResCount)).toString()) >> 1) + 381, (20 - MyFont.setFontHeight >> 1) + 218, 0x46314F, 0xA0DCC0, 20);
			//如果需要显示金钱的话
			if(!hasPrice)
			{
				TextUtil.renderText(Game.g2, new StringBuilder().append(Text.UsualText[94]).append(Text.UsualText[93]).toString(), -1, 248, 0xFFFF07, 0x0, 20);

			}else
			{
				int MoneyNum=isBuy?(ResCount * Data.getResBuyMoney(Game.CopyList[getListTextID()])):(ResCount * Data.getResSellMoney(Data.getBAG_ID(selectResType, getListTextID())));
				TextUtil.renderText(Game.g2, new StringBuilder().append(Text.UsualText[95]).append(MoneyNum).append("金币").toString(), -1, 248, 0xFFFF07, 0x0, 20);
			}
		}
		short result=0;
		if(handleInput)
		{
			if (Game.DO_KEY(65536))
			{	
				//取消
				result=-1;
				ResCount=1;
			}else
				if (Game.DO_KEY(49184))
				{	
					//确定
					result=ResCount;
					ResCount=1;
				}else
					if (Game.DO_KEY(6416))
					{	
						//减少
						if(ResCount>1){
							ResCount--;
						}
					}else
						if (Game.DO_KEY(9284))
						{	
							//增加，购买时不判断数量
							if(isBuy){
								ResCount++;
							}else{
								if(ResCount<Data.getHEROBAG_NUM(Data.getBAG_ID(selectResType, getListTextID()))){
									ResCount++;
								}
							}
						}
		}
		return result;
	}

	// 是否显示拾取的物品
	boolean isShowPickRes;

	void rightMenuList() {
		if (Game.DO_KEY(65536)) {
			game.quitSecondMenu();
		} else if (Game.DO_KEY(49184)) {
			if (RML_sPoint < 3 && Game.gate == Data.SettingWordlGate) {
				addBroadcast(Text.UsualText[167], 1);
			} else {
				Common.SleepTime(0);
				Game.resetKey(0);
				switch (RML_sPoint) {
					case 0:
						Game.rightState = 1;
						break;

					case 1:
						Game.rightState = 2;
						break;
					case 2: {
						// 辅助技能未开放时提示
						if (!Data.isOpenHelpSkills) {

							addBroadcast(
									Text.UsualText[165],
									1);
						} else {
							Game.rightState = 5;
							int CurrentTaskRank = Task.getState(0);
							// 任务0状态为2时显示提示
							if (CurrentTaskRank == 2) {
								RemoveBroadcast();
								addBroadcast(
										Text.UsualText[161],
										-1);

							}
						}
					}
						break;
					case 3:

						game.gotoShop(1);
						Game.doubleMoneyShop = true;
						break;
					case 4:
						game.gotoShop(7);
						break;
					case 5:
						Task.CopyLifeTaskToList();
						Game.rightState = 6;
						break;
					default:
						break;
				}
			}

		} else if (Game.DO_KEY(5140)) {
			RML_sPoint--;
			if (RML_sPoint < 0) {
				RML_sPoint = 5;
			}
		} else if (Game.DO_KEY(10560)) {
			RML_sPoint++;
			if (RML_sPoint > 5) {
				RML_sPoint = 0;
			}
		}
	}

	void rightMenuList(int Dx, int Dy) {
		DrawUImuster(Dx + 120, Dy + 160, 12, (102 + RML_sPoint));
		DrawUImuster(Dx + 120, Dy + 160, 12, ((108 + (RML_sPoint * 3))
				+ RML_frame));
		if (Common.SleepTime(3)) {
			RML_frame++;
			RML_frame %= 3;
		}
	}


	void setAddattkill(boolean t) {
		long time = (System.currentTimeMillis() - HitTime);
		if ((int) time >= 2000) {
			attkillcou = 0;
		}
		HitTime = System.currentTimeMillis();
		attkillcou++;
		attkillFrame = 0;
		doublehit = t;
		showHitNum();
	}

	// 取消屏幕色彩效果
	void setCancelSrceenColour() {
		isScreenColout = false;
	}

	// 取消屏幕色彩
	void setCloseColorScreen(int ActorId) {
		if (ScreenColorActorID == ActorId || ActorId < 0) {
			ScreenColor = -1;
			ScreenColorActorID = -1;
		}
	}

	// 关闭地图黑块
	void setCloseMapBlack(boolean Action, int ActorId) {
		if (Action) {
			if (CloseMapBlackActorID < 0) {
				Map.CloseMapBlack();
				CloseMapBlackActorID = ActorId;
			}
		}

	}

	void setColorScreen(int index, int ActorId) {
		if (ScreenColorActorID < 0) {
			switch (index) {
				case 12:
				case 13:
				case 14: {
					ScreenColor = index;
					ScreenColorActorID = ActorId;
				}
			}
		}
	}

	// 设置对话框内容
	// Index 对话编号，Type 对话类型
	public void setDalog(int Index, int Type) {
		if (!isDalog) {
			isBiaoQingNum = 0;
			isBiaoQing = false;
			BlackDalog = false;
			DalogType = Type;
			DalogCount = 0;
			Daloging = Index;
			isDalog = true;
			TextUtil.releasePrintText(false);
			switch (DalogType) {
				case 0:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					Dalog = Text.getDalog(Index);
					break;
				case 1:
					Dalog = Task.getBeganDalog(Daloging);
					break;
				case 2:
					Dalog = Task.getEndDalog(Daloging);
					break;
				case 3:
					Dalog = Task.getSleepDalog(Daloging);
					break;
			}
			setDalog();
		}
	}

	// 设置下方向键按下
	void setDownAction() {
		downkey = true;
	}

	// 设置战斗特效的时长与位置
	void setFighting(int frame, int x, int y) {

		FightingTimer = frame;
		FightX = x;
		FightY = y;

	}

	void setFlashScreen() {
		if (flashScreenFrame == 0) {
			flashScreenFrame = 3;
		}
	}

	// 设置帮助信息;
	void setHelpMessge(String Message) {
		for (int i = 0; i < HelpMessge.length; i++) {
			if (HelpMessge[i] == null) {
				HelpMessge[i] = Message;
				isHelpMessge = true;
				break;
			}
		}
	}

	// 设置显示按键提示
	void setKeyHelpNumber(int Value, int SpriteID) {
		// 负值表示取消按键提示

		if (Value < 0) {
			keyhelpNumber[0] = Value;
			keyhelpNumber[1] = Value;
			keyhelpNumber[2] = Value;
			keyhelpNumber[3] = Value;
			KeyAction = false;
		} else {
			// 未在显示按键提示时才设置
			if (!KeyAction) {
				if (SpriteID < 0) {
					SpriteKEY_ID = Game.HeroPoint;
				} else {
					SpriteKEY_ID = SpriteID;
				}
				keyhelpNumber[0] = (Value % 10);
				keyhelpNumber[1] = (Value / 10 % 10);
				keyhelpNumber[2] = (Value / 100 % 10);
				keyhelpNumber[3] = (Value / 1000);
				KeyAction = true;
			}
		}
	}

	// 设置左方向键按下
	void setLeftAction() {
		leftkey = true;
	}

	// 重置线条帧
	void setLine() {
		lineFrame = 0;
	}

	// 开启地图黑块
	void setOpenMapBlack(int ActorId) {
		if (CloseMapBlackActorID == ActorId) {
			Map.OpenMapBlack();
			CloseMapBlackActorID = -1;
		}
	}

	// 商品列表下翻页
	public void setPageDown() {
		if (PageCount < Page - 1) {
			PageCount++;
		}
	}

	// 设置物品商店页重置
	public void setPageReset() {
		PageCount = 0;
	}

	// 商品列表上翻页
	public void setPageUP() {
		if (PageCount > 0) {
			PageCount--;
		}
	}

	// 设置拾取到的物品
	void setPickResIndex(int ResIndex) {
		if (Game.MainState == 7) {
			short[][] Sv = new short[1][];
			short[] td = new short[11];
			td[0] = 58;
			td[1] = (short) Data.getResIcon(ResIndex);
			td[2] = 12;
			td[7] = 400;
			td[8] = 240;
			Sv[0] = td;
			PickResIndex = ResIndex;
			isShowPickRes = true;
			Data.out("拾取物品ID："+PickResIndex);
		}
	}

	// 设置询问问题与答案
	void setQuestionTheAnswer(int Answer) {
		SelectTextPoint = Answer;
		isQuestionTheAnswer = true;
	}

	// 设置右方向键按下
	void setRightAction() {
		rightkey = true;
	}

	// 该处继续执行动画
	void setRunAnimation(int ActorId) {
		if (StopAnimationActorID == ActorId) {
			StopAnimationActorID = -1;
		}
	}

	// 设置屏幕振动
	void setScreenAction(int value, int times) {
		if ((Game.s_iShakeX == 0) && (Game.s_iShakeY == 0)) {
			Game.s_iShakeX += (value << 1);
			Game.s_iShakeY += (value << 1);
			Game.s_iShakeL = times;
		}
	}

	// 平移屏幕
	void setScreenTranslate(int TranslateX, int TranslateY, int TranslateL) {
		if ((Game.TranslateX == 0) && (Game.TranslateY == 0)) {
			Game.TranslateX += (TranslateX << 1);
			Game.TranslateY += (TranslateY << 1);
			Game.TranslateL = TranslateL;
		}
	}

	// 带有答案的询问
	void setSelectAnswer(int TextPoint) {
		SelectTextPoint = TextPoint;
		SelectAnswer = -1;
		isSelectAnswer = true;
	}

	// 记录屏幕色彩
	void setSrceenColour(int colour) {
		SrceenColour = colour;
		isScreenColout = true;
	}

	// 设置屏幕开关效果
	void setSrceenEffect(int type, int isAction) {
		isSrceenEffect = isAction;
		Paint.setScreenFlashType(type);
		switch (isAction) {
			case 1:
				Paint.setScreenClose();
				break;
			case 2:
				setCancelSrceenColour();
				Paint.setScreenOpen();
				break;
		}
	}

	void setStopAnimation(int ActorId) {
		if (StopAnimationActorID == -1) {
			StopAnimationActorID = ActorId;
		}
	}

	// 文本下翻页
	public void setTextDown() {
		if (BoxHeight < pageY) {
			Page -= MyFont.setFontHeight;
			if (Page < -(pageY - BoxHeight)) {
				Page = -(pageY - BoxHeight);
			}
		}
		pageY = 0;
	}

	// 重置文本翻页
	public void setTextReset() {
		BoxHeight = 0;
		pageY = 0;
		Page = 0;
	}

	// 文本上翻页
	public void setTextUP() {
		if (BoxHeight < pageY) {
			Page += MyFont.setFontHeight;
			if (Page > 0) {
				Page = 0;
			}
		}
		pageY = 0;
	}

	// 设置上方向键按下
	void setUpAction() {
		upkey = true;
	}

	// 绘制信息广播
	void showBroadcast(int y) {
		if (!isDalog && BroadState != 0) {
			int[] Color = {0x441D02, 0xD2941D, 0x441D02, 0x620506,};
			int i_Line = Color.length;
			int TextWidth = MyFont.stringWidth(BroadText[0]);
			int TextHeight = MyFont.setFontHeight * BroadText.length;
			int Nheith = TextHeight + i_Line * 2;
			if (BroadState < 4) {
				Paint.DrawBoxes(Game.g2, 0 - i_Line, y, 800 + i_Line * 2, BroadState == 2 ? Nheith : BroadFrame, Color);
				Paint.clip(Game.g2, 0, y, 800, BroadState == 2 ? Nheith : BroadFrame - i_Line);
				// 绘制广播文本
				for (int i = 0; i < BroadText.length; i++) {
					Paint.DrawStringClip(Game.g2, BroadText[i], 0xffffff, (800 - TextWidth) >> 1, (MyFont.setFontHeight * i) + y + i_Line, 20);
				}
			}
			// 根据当前状态推进动画
			switch (BroadState) {

				// 展开
				case 1:
					BroadFrame += 4;
					if (BroadFrame >= Nheith) {
						BroadFrame = 0;
						BroadState = 2;
					}
					break;
				// 停留
				case 2:
					BroadFrame += 1;
					if (BroadFrame >= 30) {
						BroadFrame = Nheith;
						BroadState = 3;
					}
					break;
				// 收起
				case 3:
					BroadFrame -= 4;
					if (BroadFrame < 0) {
						BroadFrame = 0;
						BroadState = 4;
					}
					break;
				// 间隔后重复或结束
				case 4: {
					BroadFrame += 1;
					if (BroadFrame >= 10) {
						BroadFrame = 0;
						if (BroadLike < 0) {
							BroadState = 1;
						} else {
							BroadLike--;
							BroadState = BroadLike == 0 ? 0 : 1;
						}
					}
				}
					break;
			}
		}
	}

	// 绘制调试信息与英雄状态（hp、mp、lv）
	void showCool() {
		if (!Game.IsShowTeachUI || Game.IsShowShopTeachUI) {
			if (Game.ScriptAction) {
				return;
			}
		}
		if (Data.Debug) {
			Paint.DrawString(Game.g2, new StringBuilder().append(Data.GameGate)
					.append("(关)").toString(), 0xff0000, 800, 16, 24);
			Paint.DrawString(Game.g2, new StringBuilder().append(
							Game.act[Game.HeroPoint].Xpos >> 8).append("(X)").toString(),
					0xff0000, 800, 16 * 2, 24);
			Paint.DrawString(Game.g2, new StringBuilder().append(
							Game.act[Game.HeroPoint].Ypos >> 8).append("(Y)").toString(),
					0xff0000, 800, 16 * 3, 24);
		}

		// 绘制英雄的基本属性
		if (!isDalog && !isHelpMessge && Game.MainState == 7
				&& !Game.s_bGameOver) {
			if (Game.gate == Data.SettingWordlGate) {
				return;
			}
			int H_ID = Data.HeroSelect;
			int HPLong_W = UIScreen.icon[14].getWidth()
					* Data.getHeroHPing(H_ID) / Data.getMaxHP(H_ID);
			// 状态框
			Paint.DrawPic(Game.g2, UIScreen.icon[11], 21, 4);
			// 绘制hp红色条;
			Paint.DrawPic(Game.g2, UIScreen.icon[14], 111, 14, HPLong_W,
					UIScreen.icon[14].getHeight(), 0, 0);
			// mp长度;
			HPLong_W = UIScreen.icon[15].getWidth() * Data.getHeroMPing(H_ID)
					/ Data.getMaxMP(H_ID);
			// 绘制mp条
			Paint.DrawPic(Game.g2, UIScreen.icon[15], 120, 40, HPLong_W,
					UIScreen.icon[15].getHeight(), 0, 0);
			// 绘制等级数字
			HPLong_W = (Data.getHeroLV(H_ID) >= 10 ? 2 : 1) * 18;
			int XPos = 47 - HPLong_W >> 1;
			int YPos = 70;
			Paint.showNum(Game.g2, UIScreen.icon[3], Data.getHeroLV(H_ID),
					24 + XPos, YPos, 24, 22, 0, -1, 18);
			EnemyHead();
		}
	}

	// 绘制战斗特效
	void showFighting() {
		if (FightingTimer > 0) {
			if (FightingTimer < 10) {
				DrawUImuster(FightX, FightY, 12, (FightingFrame + 5));
				DrawUImuster(FightX + (8 * (5 - FightingTimer)), FightY, 12, 10);
				FightingFrame++;
				FightingFrame %= 2;
			}
		}
	}

	// 绘制地图名称，绘制了则返回true
	boolean showGate() {
		if (Game.MainState == 7) {
			if (showGateTimer > 0) {
				// 脚本运行时不显示
				if (Game.ScriptAction) {
					return false;
				}
				String GateName = Text.getGateName(Game.gate);
				if (GateName == null) {
					return false;
				}
				int XPos = MyFont.stringWidth(GateName);
				int YPos = 800 - XPos >> 1;
				int YPos2 = 480 - MyFont.setFontHeight >> 1;
				TextUtil.renderText(Game.g2, Text.getGateName(Game.gate), YPos,
						YPos2, 0, 0xffffff, 20);
				Paint.DrawLine(Game.g2, YPos - 8,
						YPos2 + 1 + MyFont.setFontHeight, YPos + 8 + XPos, YPos2
								+ 1 + MyFont.setFontHeight, 0xffffff);
				showGateTimer--;
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	// 显示连击数
	void showHitNum() {
		int _x=573;
		int _y=140;
		int[] num = new int[4];
		//当连击分数是0不显示数字
		if(attkillcou < 1){
			return;
		}
		//当播放时间已经结束的时候则不显示
		if(attkillFrame < 0){
			return;
		}
		if (attkillcou > 9999) {
			attkillcou = 9999;
		}
		num[3] = attkillcou / 1000 % 10;
		num[2] = attkillcou / 100 % 10;
		num[1] = attkillcou / 10 % 10;
		num[0] = attkillcou % 10;
		int FrameCycle[]={0,1,2,3,4,5,5,5,5,6,7};
		// 去掉高位的0
		int Showfeamcou=4;
		while (Showfeamcou>1&&num[Showfeamcou-1]<=0) {
			Showfeamcou--;
		}
		int id=0;
		for (int i = 0; i < Showfeamcou; i++) {
			id = Game.sc.CreatHitNumber(
					Game.sc.HitNumber[i], 16, num[i] + 1, false,
					_x - i * 35, _y, 202);
			Game.act[id].isCameryControl = false;
		}
		//  爆击的“!” 
		id= Game.sc.CreatHitNumber(
				Game.sc.HitNumber[4], 16, 0, false,
				_x + 92, _y,200);
		Game.act[id].isCameryControl = false;
		attkillFrame++;
		if (attkillFrame >= FrameCycle.length) {
			attkillFrame = -1;
		}

	}

	// 显示NPC头像
	void showNpcHead(Image p, int r_W, int r_H, boolean b_L) {
		if (b_L) {
			Paint.DrawPicFull(Game.g2, p, r_W, r_H, 0);
		} else {
			Paint.DrawPic(Game.g2, p, r_W, r_H, 1);
		}
	}

	// 显示单列菜单
	int showOneMenu(Graphics g2, String[] Vtext, int MaxW, boolean DrawOrInput) {
		int result = -1;
		int MaxH = Vtext.length * 24 + 8;// 每项高24
		// 绘制
		if (!DrawOrInput) {
			// 菜单框逐帧展开
			BoxW += MaxW / 4;
			BoxH += MaxH / 4;
			int DrawW = BoxW > MaxW ? MaxW : BoxW;
			int DrawH = BoxH > MaxH ? MaxH : BoxH;
			int XPos = 800 - DrawW >> 1;
			int YPos = 480 - DrawH >> 1;
			Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], XPos, YPos, DrawW,
					DrawH, 16, 16);
			if (BoxW >= MaxW && BoxH >= MaxH) {
				for (int i = 0; i < Vtext.length; i++) {

					int TextW = 8 + (MyFont.stringWidth(Vtext[i])) + 24;
					if (TextW > DrawW - 8) {
						TextW = DrawW - 8;
					}
					if (selMenu == i) {
						// 选中项底框
						XPos = 800 - TextW - 8 >> 1;
						Paint.DrawBoxes(g2, XPos, YPos + 4 + (selMenu * 24),
								TextW += (8), 24,
								new int[]{0x561168, 0xF8D73B, 0x198D8F});
						// 菜单文本
						TextUtil.renderText(g2, Vtext[i], -1, YPos + 4 + (i * 24) + (24 - MyFont.setFontHeight >> 1), 0xffffff, 0x0, 20);
					} else {
						Paint.DrawBoxes(g2, 800 - TextW >> 1, YPos
										+ 4 + (i * 24), TextW, 24,
								new int[]{0x561168, 0xD0C500, 0x167172});
						// 菜单文本
						TextUtil.renderText(g2, Vtext[i], -1, YPos + 4 + (i * 24) + (24 - MyFont.setFontHeight >> 1), 0xffffff, 0x0, 20);
					}
				}
			}
		} else {
			if (BoxW >= MaxW && BoxH >= MaxH) {
				// 按键处理
				if (Game.DO_KEY(49184)) {
					result=selMenu;
					selMenu = 0;
					BoxW = 0;
					BoxH = 0;
				} else if (Game.DO_KEY(65536)) {
					selMenu = 0;
					result=-2;
					BoxW = 0;
					BoxH = 0;
				} else if (Game.DO_KEY(1028)) {
					if (selMenu > 0) {
						selMenu--;
					}
				}else if (Game.DO_KEY(2304)) {
					if (selMenu < Vtext.length - 1) {
						selMenu++;
					}
				}
			}
		}
		return result;
	}

	// 以屏幕中心为原点绘制UI花纹
	void showUImuster(int S_x, int S_y, int r_H, int Pic_ID) {
		DrawUImuster(S_x + 400, S_y + 240, r_H, Pic_ID);
	}
}
