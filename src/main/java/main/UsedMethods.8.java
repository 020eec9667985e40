package main;

import android.api.lcdui.Graphics;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
    boolean BlackDalog;
    int BroadLike;
    int BroadState;
    String[] BroadText;
    String DalogText;
    String Name;
    boolean isBiaoQing;
    int isBiaoQingNum;
    String[] preamble_text;

    private Game game;
    private int ListPoint;
    private int ListP;
    private boolean upkey;
    private boolean downkey;

    int selYesNo;
    int SelectAnswer;
    boolean isSelectAnswer;
    int strMoveState;
    int strMoveL;
    boolean isHelpMessge;
    boolean headID;
    boolean headLeft;
    boolean IsMinCi;
    boolean IsNPC;

    private int flashScreenFrame;
    private int ScreenColor;

    private int StopAnimationActorID;
    int selectResType;

    int[][] Bullet;
    int NewBulletTimer;

    int CurtainFrame;
    int WorldMove;
    int PreambleState;

    void WeaponLvUpList(Graphics g, int x, int y, int w, int h) {
        if (Game.CopyList == null) {
            return;
        }
        int Len = Game.CopyList.length;
        int y2 = ((27 - MyFont.setFontHeight) >> 1);
        int ListLen = (h / 27) < Len ? h / 27 : Len;

        showUImuster(0, ListPoint * 27, 12, 77);

        for (int i = 0; i < ListLen; i++) {
            short ItemID = Game.CopyList[ListP + i];
            short resID = Data.getBAG_ID(0, ItemID);
            DrawResIcom(Game.img_Actor[65], x - 22, y - 2 + y2 + i * 27,
                    resID);
            String ListText = String.valueOf(Data.getResName(resID))
                    + Text.UsualSign[9] + Data.getBAG_NUM(0, ItemID)
                    + Text.UsualText[83] + Text.UsualSign[10];

            if (i == ListPoint) {
                Paint.DrawString(g, ListText, 0x161745,
                        x + ((125 - MyFont.stringWidth(ListText)) >> 1), y + y2
                                + i * 27, 20);
            } else {
                Paint.DrawString(g, ListText, 0xcce7f8,
                        x + ((125 - MyFont.stringWidth(ListText)) >> 1), y + y2
                                + i * 27, 20);
            }
        }
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, (y) + 2, 6, 4, 0,
                0);
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7,
                y + 2 + 8 + ListLen * 27 - 15, 6, 4, 0, 4);
        Paint.DrawBoxes(g, x + w - 6, y + 2 + 8, 4, (ListLen * 27) - 16,
                new int[] { 0x234a6d });
        Paint.DrawBoxes(g, x + w - 7, y + 2 + 8 + (ListP + ListPoint)
                * ((ListLen * 27) - 16) / Len, 6, ((ListLen * 27) - 16) / Len,
                new int[] { 0x234a6d, 0xffee5c });

        if (upkey) {
            if (ListPoint > 0) {
                ListPoint--;
            } else if (ListPoint == 0 && ListP > 0) {
                ListP--;
            }
            upkey = false;
        }
        if (downkey) {
            if (ListPoint < ListLen - 1) {
                ListPoint++;
            } else if (ListPoint == ListLen - 1
                    && ListP + ListPoint < Len - 1) {
                ListP++;
            }
            downkey = false;
        }
    }

    void addBroadcast(String Text, int Like) {
        if (BroadState == 0) {
            BroadState = 1;
            BroadLike = Like;
            BroadText = TextUtil.splitString(Text, 800);
        }
    }

    void creatBullet(int BulletID, int number) {
        NewBulletTimer++;
        if (NewBulletTimer == number) {
            creatBullet(BulletID, Common.getRandom(5) * 160 - 400, 0);
            NewBulletTimer = 0;
        }
    }

    void creatBullet(int BulletID, int x, int y) {
        for (int j = 0; j < Bullet.length; j++) {
            if (Bullet[j][0] == 0) { // 创建子弹数据
                Bullet[j][0] = BulletID;
                Bullet[j][1] = x; // X坐标1
                Bullet[j][2] = 0; // 动画逐帧2
                Bullet[j][3] = 0; // 帧率3
                switch (BulletID) {
                case 1:
                    Bullet[j][4] = 4;
                    Bullet[j][5] = 4;
                    break;
                }
                Bullet[j][6] = y; // Y坐标6
                break;
            }
        }
    }

    int getBulletData(int BulletID, int Frame, int len) {
        int Data = 0;
        switch (BulletID) {
        case 1:
            int str[][] = { { 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 },
                    { 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 }, { 10, 5, 0 },
                    { 10, 5, 0 }, { 10, 5, 0 }, { 10, 5, 0 } };
            Data = str[Frame][len];
            break;
        }
        return Data;
    }

    int getListTextID() {
        return ListP + ListPoint;
    }

    void gotoNextGate(int NewSelMap) {
        Data.selMap = NewSelMap;
        int mapID = Data.getWorldMapGate(Data.selWorldMap, Data.selMap);
        Game.gate = mapID % 10000;
        mapID = mapID / 10000;
        Data.setS_DataID(Game.gate, mapID);
        UIScreen.RemoveAllUI();
        Game.gotoMainState(2);
    }

    void gotoTop() {
        Game.GAME_OLD_STATE = Game.MainState;
        selectResType = 0;
        Game.MainState = 21;
    }

    void initNewResData(int PageIndex) {
        int Len = 0;
        int MapData[] = Text.getNewResType();

        for (int i = 0; i < Data.getNewResMaxNum(); i++) {
            int ResType = (int) Data.getResType(Data.getCreatResID(i));
            if ((MapData[PageIndex] & ResType) == MapData[PageIndex]) {
                Len++;
            }
        }

        if (Len != 0) {
            Game.CopyList = new short[Len];
            int j = 0;
            for (short i = 0; i < Data.getNewResMaxNum(); i++) {
                int ResType = (int) Data.getResType(Data.getCreatResID(i));
                if ((MapData[PageIndex] & ResType) == MapData[PageIndex]) {
                    Game.CopyList[j] = i;
                    j++;
                }
            }
            game.ShopState *= 10;
        }
    }

    void initShopResData(int PageIndex) {
        int Len = 0;
        int MapData[] = { 20, 132, 260, 2052, 516, 1028 };
        for (int i = 0; i < Data.getResMaxNum(); i++) {
            int ResType = (int) Data.getResType(i);
            switch (PageIndex) {
            case 0:
                for (int j = 1; j < MapData.length; j++) {
                    if ((MapData[j] & ResType) == MapData[j]) {
                        Len++;
                        break;
                    }
                }
                break;
            case 1:
                if ((MapData[0] & ResType) == MapData[0]) {
                    Len++;
                }
                break;
            case 2:
                if ((MapData[1] & ResType) == MapData[1]) {
                    Len++;
                }
                break;
            case 3:
                for (int j = 2; j < MapData.length; j++) {
                    if ((MapData[j] & ResType) == MapData[j]) {
                        Len++;
                        break;
                    }
                }
                break;
            }
        }

        if (Len != 0) {
            Game.CopyList = new short[Len];
            int j = 0;
            for (short i = 0; i < Data.getResMaxNum(); i++) {
                int ResType = (int) Data.getResType(i);
                switch (PageIndex) {
                case 0:
                    for (int k = 1; k < MapData.length; k++) {
                        if ((MapData[k] & ResType) == MapData[k]) {
                            Game.CopyList[j] = i;
                            j++;
                            break;
                        }
                    }
                    break;
                case 1:
                    if ((MapData[0] & ResType) == MapData[0]) {
                        Game.CopyList[j] = i;
                        j++;
                    }
                    break;
                case 2:
                    if ((MapData[1] & ResType) == MapData[1]) {
                        Game.CopyList[j] = i;
                        j++;
                    }
                    break;
                case 3:
                    for (int k = 2; k < MapData.length; k++) {
                        if ((MapData[k] & ResType) == MapData[k]) {
                            Game.CopyList[j] = i;
                            j++;
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    void initSoundEffect() {
        Game.Sound_Effect.preloadEffect("sound/worning.ogg");
        Game.Sound_Effect.preloadEffect("sound/attacksuper.ogg");
        Game.Sound_Effect.preloadEffect("sound/baoqi.ogg");
        Game.Sound_Effect.preloadEffect("sound/button.ogg");
        Game.Sound_Effect.preloadEffect("sound/ok.ogg");
        Game.Sound_Effect.preloadEffect("sound/system.ogg");
        Game.Sound_Effect.preloadEffect("sound/gamewin.ogg");
        Game.Sound_Effect.preloadEffect("sound/Eat.ogg");

        // 改变装备
        Game.Sound_Effect.preloadEffect("sound/changeweapon.ogg");

        for (int i = 2; i <= 6; i++) {
            Game.Sound_Effect.preloadEffect("sound/attack" + i + ".ogg");
        }
    }

    void initWeaponLvUpData() {
        int Len = 0;

        for (int i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
            if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0
                    && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                Len++;
            }

        }

        if (Len != 0) {
            Game.CopyList = new short[Len];
            int j = 0;
            for (short i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
                if ((Data.getResType(Data.getBAG_ID(0, i)) & 0x780) != 0
                        && Data.getisLvUp(Data.getBAG_ID(0, i))) {
                    Game.CopyList[j] = i;
                    j++;
                }
            }
        }
    }

    void initWordButton() {
        UIScreen.RemoveUI("WorldMap");
        UIScreen.InitUI("WorldMap");
        switch (Data.selWorldMap) {
        case 0:
            UIScreen.InitUI("WorldMapR", "WorldMap", false);
            break;
        case 2:
            UIScreen.InitUI("WorldMapL", "WorldMap", false);
            break;
        default:
            UIScreen.InitUI("WorldMapLR", "WorldMap", false);
            break;
        }

    }

    public boolean isDarwTextEnd() {
        return true;
    }

    boolean isFlashScreen() {
        return flashScreenFrame != 0 || isScreenColor();
    }

    boolean isScreenColor() {
        return ScreenColor >= 0;
    }

    boolean isSelectAnswer() {
        if (isSelectAnswer) {
            SelectAnswer();
            return false;
        }
        return false;
    }

    boolean isStopAnimation(int actorId) {
        return StopAnimationActorID >= 0 && StopAnimationActorID != actorId;
    }

    void isWeaponLvUp() {
        switch (renderYesNO(" ", " ", " ", 1)) {
        case 1:
            int LvUpMoney = Data.getWeaponLvUp(Data
                    .getBAG_NUM(0, Game.CopyList[getListTextID()]));
            if (Data.isMoney(LvUpMoney)) {
                Data.SubMoney(LvUpMoney);
                Data.setHEROBAG_EQUIP_LvUp(Game.CopyList[getListTextID()]);
                if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) >= Data.SettingEQUIP_MaxLv) {
                    game.ShopState /= 10;
                }
                setHelpMessge(Text.UsualText[126]);
            } else {
                setHelpMessge(Text.UsualText[127]);
            }
            game.ShopState /= 10;
            break;
        case 2:
            game.ShopState /= 10;
            TextUtil.releasePrintText(false);
            break;
        }
    }

    void isWeaponLvUp(int x, int y) {
        WeaponLvUpAbout(x, y);
        int LvUpMoney = Data.getWeaponLvUp(Data.getBAG_NUM(0,
                Game.CopyList[getListTextID()]));
        renderYesNO(Text.UsualText[47] + LvUpMoney + "是" + "否"
                + Text.UsualText[84] + Text.UsualSign[6], "是", "否", 0);
    }

    void moveBullet() {
        for (int i = 0; i < Bullet.length; i++) {
            if (Bullet[i][0] > 0) {
                if (Bullet[i][5] < 0) {
                    if (Bullet[i][1] < -getBulletData(Bullet[i][0],
                            Bullet[i][2], 0)
                            || Bullet[i][6] < -getBulletData(Bullet[i][0],
                                    Bullet[i][2], 1)) {
                        Bullet[i][0] = 0;
                        continue;
                    }
                } else {
                    if (Bullet[i][1] > 800 || Bullet[i][6] > 480) {
                        Bullet[i][0] = 0;
                        continue;
                    }
                }
                Bullet[i][1] += Bullet[i][4];
                Bullet[i][6] += Bullet[i][5];
                int total = getBulletData(Bullet[i][0], Bullet[i][2], 0);
                int fps = getBulletData(Bullet[i][0], Bullet[i][2], 1);
                int overType = getBulletData(Bullet[i][0], Bullet[i][2], 2);
                Bullet[i][3]++;
                if (Bullet[i][3] >= fps) {
                    Bullet[i][2]++;
                    Bullet[i][3] = 0;
                    if (Bullet[i][2] >= total) {
                        Bullet[i][2] = 0;
                        Bullet[i][0] = overType;
                    }
                }
            }
        }
    }

    void preamble(Graphics g) {
        Paint.clearRect(g, 0x000000);
        int text_h = MyFont.setFontHeight + 2, i;
        int h = 480 - 30 * 2;
        int page = h / text_h + 2;
        if (PreambleState == 0) {
            if (CurtainFrame >= 30) {
                int showtext = 0, showtext1 = 0;
                if (30 - (450 - WorldMove) > 0) {
                    showtext = (30 - (450 - WorldMove)) / text_h;
                }
                showtext1 = showtext + page;
                showtext1 = (showtext1 > preamble_text.length ? preamble_text.length
                        : showtext1);
                for (i = showtext; i < showtext1; i++) {
                    TextUtil.renderText(g, preamble_text[i], -1, (text_h * i)
                            + (450 - WorldMove), 0xfaee2f, 0x69024d,
                            20);
                }
                WorldMove += 2;
                if (WorldMove > (preamble_text.length + 1) * text_h + 480
                        - 60) {
                    PreambleState = 1;
                }
            } else {
                CurtainFrame++;
            }
            TextUtil.renderSelection(g, null, "跳过");
            if (Game.DO_KEY(65536)) {
                PreambleState = 1;
            }
        } else if (CurtainFrame > 0) {
            CurtainFrame--;
        } else {
            PreambleState = 0;
            WorldMove = 0;
            preamble_text = null;
            Game.MainState = Game.GAME_OLD_STATE;
        }
        Paint.clip(g, 0, 0, 800, 480);
        Paint.DrawBox(g, 0, 0, 800, CurtainFrame, 0x000000);
        Paint.DrawBox(g, 0, 480 - CurtainFrame, 800, CurtainFrame, 0x000000);
    }

    public void renderDalog() {
        Game.sc.ScriptAtion();
        Game.gs.Control();
        Game.gs.showOther();
        if (isBiaoQing) {
            if (isBiaoQingNum <= 0) {
                DalogEnd();
            }
        } else if (isHelpMessge) {
            DrawHelpMessge();
        } else {
            int d_w = Game.s_imgDalog.getWidth() - 225;
            int d_h = (128 - 8) / (MyFont.setFontHeight + 2);
            d_h = (d_h - 2) * (MyFont.setFontHeight + 2);
            if (!BlackDalog) {
                if (Name != null) {
                    if (!headID) {
                        getDaloghead(Name);
                    }
                    if (headID && headLeft) {
                        Paint.DrawPic(Game.g2, Game.s_imgDalog,
                                headLeft ? 0 : 800 - Game.s_imgDalog.getWidth(),
                                headLeft ? 271 : 322);
                    } else {
                        Paint.DrawPic(Game.g2, Game.s_imgDalog,
                                headLeft ? 0 : 800 - Game.s_imgDalog.getWidth(),
                                headLeft ? 271 : 322, 1);
                    }
                    if (headID) {
                        if (headLeft) {
                            showNpcHead(UIScreen.icon[63], 0, 184, headLeft);
                        } else {
                            if (IsMinCi) {
                                Paint.DrawPicFull(Game.g2, UIScreen.icon[64],
                                        800 - UIScreen.icon[64].getWidth(), 199,
                                        0);
                            } else {
                                showNpcHead(UIScreen.icon[65], 800
                                        - UIScreen.icon[65].getWidth(), 171,
                                        headLeft);
                            }
                        }
                    } else {
                        if (IsNPC) {
                            Paint.DrawPicFull(Game.g2, UIScreen.icon[74], 800
                                    - UIScreen.icon[74].getWidth(), 181, 0);
                        }
                    }
                    Paint.DrawString(Game.g2, Name, 0xedffa4, headLeft ? 200
                            : 392, headLeft ? 284 : 332, 0);
                    TextUtil.drawPrint(Game.g2, DalogText, 0xedffa4, headLeft ? d_w : 397,
                            headLeft ? 316 : 367, headLeft ? d_w : (d_w + 30),
                            d_h, true, 0x86dde0);
                } else {
                    Paint.DrawPic(Game.g2, Game.s_imgDalog, 0, 352 >> 1);
                    TextUtil.drawPrint(Game.g2, DalogText, 0xedffa4,
                            (800 - d_w) >> 1, 176 + ((128 - d_h) >> 1), d_w,
                            d_h, true, 0x86dde0);
                }
            } else {
                int tempY = 352 >> 1;
                Paint.clearRect(Game.g2, 0);
                TextUtil.drawPrint(Game.g2, DalogText, 16777215,
                        (800 - d_w) >> 1, 176 + ((128 - d_h) >> 1), d_w, d_h,
                        false, 0x86dde0);
                Paint.DrawString(Game.g2, Text.UsualText[166],
                        0xedffa4,
                        (800 - MyFont.stringWidth(Text.UsualText[166])) >> 1,
                        480 - MyFont.setFontHeight, 20);
            }
            if (Game.PlayStory) {
                if (TextUtil.setPrintState()) {
                    DalogEnd();
                }
                Game.resetKey(0);
            }
        }
    }

    int renderYesNO(String Text, String Text1, String Text2, int state) {
        if (state == 0 || state == -1) {
            int tempY = 418 >> 1;
            showUImuster(0, 0, 12, 126);
            TextUtil.drawPrint(Game.g2, Text, 4600143,
                    (800 - (174 - MyFont.setFontWidth) + 4) >> 1,
                    214 + ((24 - MyFont.setFontHeight) >> 1),
                    (176 - MyFont.setFontWidth), MyFont.setFontHeight, false,
                    0);
            if (selYesNo == 0) {
                showUImuster(0, 0, 12, 20);
            } else if (selYesNo == 1) {
                showUImuster(0, 0, 12, 21);
            }
            if (TextUtil.isPrintOver() == true) {
                if (Common.SleepTime(10) == true) {
                    TextUtil.isNextPrint();
                }
            }
        }
        if (state == 1 || state == -1) {
            if (Game.DO_KEY(49184)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                if (selYesNo == 0) {
                    // 确认键
                    selYesNo = 0;
                    return 1;
                } else {
                    selYesNo = 0;
                    return 2;
                }
            } else if (Game.DO_KEY(65536)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                selYesNo = 0;
                return 2;
            } else if (Game.DO_KEY(4112)) {
                Game.resetKey(0);
                selYesNo = 0;
            } else if (Game.DO_KEY(8256)) {
                Game.resetKey(0);
                selYesNo = 1;
            }
        }
        return 0;
    }

    void resetSttringRectAction() {
        strMoveState = 0;
        strMoveL = 0;
    }
}
