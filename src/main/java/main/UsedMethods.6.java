package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import com.zenvevel.game.ttbj.R;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
    int                    BroadFrame;
    int BroadState;
    String[] BroadText;
    private int[]   ChangeData;
    int                    DieTime;
    Actor         Enemy;
    int                    EnemyIndex;
    private Game   game;
    private int    ListP;
    private int    ListPoint;
    int                    Page;
    int    PageCount;
    boolean                IsShowEnemyHead;
    boolean                isQuestionTheAnswer;
    int       RML_frame;
    private boolean        downkey;
    int     ResNum;
    int     selYesNo;
    int     SelectAnswer;
    private boolean        upkey;
    boolean                isSelectAnswer;
    int             HeroPoint;
    int           selectResType;
    int                    SelectTextPoint;

    void NewResList(Graphics g, int x, int y, int w, int h) {
        if (Game.CopyList == null) {
            return;
        }
        int liststrheight = 27;
        int lineSpace = (liststrheight - MyFont.setFontHeight) >> 1;
        int ListLen = Game.CopyList.length;
        int a = h / liststrheight;
        if (ListLen < a) {
            a = ListLen;
        }
        showUImuster(0, ListPoint * 27, 12, 77);
        for (int i = 0; i < a; i++) {
            short c = Game.CopyList[ListP + i];
            DrawResIcom(Game.img_Actor[65], x - 20, y + 5 + (i * 27), Data.getCreatResID(c));
            if (i == ListPoint) {
                Paint.DrawString(g, Data.getResName(Data.getCreatResID(c)), 1447749, x + ((124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(c)))) >> 1), (y + lineSpace) + (i * 27), 20);
            } else {
                Paint.DrawString(g, Data.getResName(Data.getCreatResID(c)), 13428728, x + ((124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(c)))) >> 1), (y + lineSpace) + (i * 27), 20);
            }
        }
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
        Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, ((y + 2) + 8) + (a * 27) - 15, 6, 4, 0, 4);
        int hight = a * 27;
        // scrollbar track
        Paint.DrawBoxes(g, (x + w) - 6, (y + 1) + 8, 4, hight - 16, new int[]{2312813});
        int barH = (hight - 16) / ListLen;
        if (barH <= 3) {
            barH = 3;
        }
        // scrollbar thumb
        Paint.DrawBoxes(g, (x + w) - 7, ((ListP + ListPoint) * (hight - 16)) / ListLen + (y + 8), 6, barH, new int[]{2312813, 16772700});
        if (this.upkey) {
            if (ListPoint > 0) {
                ListPoint--;
            } else if ((ListPoint == 0) && (ListP > 0)) {
                ListP--;
            }
            this.upkey = false;
        }
        if (this.downkey) {
            if (ListPoint < a - 1) {
                ListPoint++;
            } else if ((ListPoint == a - 1) && (ListPoint + ListP < ListLen - 1)) {
                ListP++;
            }
            this.downkey = false;
        }
    }

    void NewResTypeList() {
        int a = showOneMenu(Game.g2, Text.getNewResEquipType(), 176, true);
        switch (a) {
            case -1: {
                break;
            }
            case -2: {
                game.quitShop();
                return;
            }
            default: {
                initNewResData(a);
            }
        }

    }

    void NewResTypeList(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 74);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        showOneMenu(Game.g2, Text.getNewResEquipType(), 128, false);
    }

    void NewResing() {
        if (Game.DO_KEY(65536)) {
            Game.CopyList = null;
            TextUtil.releasePrintText(false);
            resetSttringRectAction();
            ResetRenderbox();
            Game.rightState /= 100;
        } else if (Game.DO_KEY(49184)) {
            if (Game.CopyList != null) {
                MakeNewPutOnData(HeroPoint, Game.CopyList[getListTextID()]);
                ResetRenderbox();
                Game.CopyList = null;
            }
        } else if (Game.CopyList != null) {
            if (Game.DO_KEY(1028)) {
                resetSttringRectAction();
                setUpAction();
            } else if (Game.DO_KEY(2304)) {
                resetSttringRectAction();
                setDownAction();
            } else if (Game.DO_KEY(4112)) {
                resetSttringRectAction();
                setLeftAction();
            } else if (Game.DO_KEY(8256)) {
                resetSttringRectAction();
                setRightAction();
            }

        }

    }

    void NewResing(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 22);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], x + 40, y + 87, 160, 82, 16, 16);
        showUImuster(0, 0, 12, 37);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], x + 40, 170 + y, 160, 74, 16, 16);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        DrawBagList(Game.g2, 48 + x, 95 + y, 5, 3);
        String a = Text.UsualText[24];
        if (Game.CopyList != null) {
            a = Data.getResProperty(Data.getBAG_ID(0, Game.CopyList[getListTextID()]), Data.getBAG_NUM(0, Game.CopyList[getListTextID()]), true, true, false);
        }
        DrawStringRectAction_V(a, 49 + x, 174 + y, 144, 66, 0);
    }

    public void PlaySound(int id) {
        if (!Game.s_bIsSound) {
            StopSound(-1);
            return;
        } else {
            switch (id) {
                case 1:
                    Game.sound_MIDI.Start(R.raw.menu, true);
                    break;
                case 2:
                    Game.sound_MIDI.Start(R.raw.gate, true);
                    break;
                case 3: {
                    Game.Sound_Effect.playEffect("sound/attack1.ogg", false);
                    break;
                }
                case 6: {
                    Game.Sound_Effect.playEffect("sound/ok.ogg", false);
                    break;
                }
                case 8: {
                    Game.Sound_Effect.playEffect("sound/attack2.ogg", false);
                    break;
                }
                case 10: {
                    Game.Sound_Effect.playEffect("sound/worning.ogg", false);
                    break;
                }
                case 11: {
                    Game.Sound_Effect.playEffect("sound/gamewin.ogg", false);
                    break;
                }
                case 12: {
                    Game.Sound_Effect.playEffect("sound/baoqi.ogg", false);
                    break;
                }
                case 13: {
                    Game.Sound_Effect.playEffect("sound/button.ogg", false);
                    break;
                }
                case 14:
                    Game.sound_MIDI.Start(R.raw.home, true);
                    break;
                case 15: {
                    Game.Sound_Effect.playEffect("sound/attack3.ogg", false);
                    break;
                }
                case 16: {
                    Game.Sound_Effect.playEffect("sound/attack4.ogg", false);
                    break;
                }
                case 17: {
                    Game.Sound_Effect.playEffect("sound/attack5.ogg", false);
                    break;
                }
                case 18: {
                    Game.Sound_Effect.playEffect("sound/enemydie1.ogg", false);
                    break;
                }
                case 19: {
                    Game.Sound_Effect.playEffect("sound/enemydie2.ogg", false);
                    break;
                }
                case 20: {
                    Game.Sound_Effect.playEffect("sound/Eat.ogg", false);
                    break;
                }
                case 21: {
                    Game.Sound_Effect.playEffect("sound/attack6.ogg", false);
                    break;
                }
                case 22: {
                    Game.Sound_Effect.playEffect("sound/changeweapon.ogg", false);
                    break;
                }


            }
        }
    }

    void PutOnNewData() {
        if (Game.DO_KEY(114720)) {
            ChangeData = null;
            resetSttringRectAction();
            Game.rightState /= 10000;
        }

    }

    void PutOnNewData(int x, int y) {
        showUImuster(0, 0, 12, 55);
        for (int i = 0; i < ChangeData.length; i++) {
            if (ChangeData[i] >= 0) {
                Paint.DrawPic(Game.g2, Game.img_moneyNum, x + 120, 111 + y + (i * 16), 7, 7, 84, 0);
            } else {
                Paint.DrawPic(Game.g2, Game.img_moneyNum, x + 120, 111 + y + (i * 16), 7, 7, 91, 0);
            }
            Paint.showNum(Game.g2, Game.img_moneyNum, Math.abs(ChangeData[i]), (8 + x) + 120, 111 + y + (i * 16), 7, 7, 0, -1);
        }
    }

    void QuestionTheAnswer() {
        int a = renderYesNO(Text.QuestionTheAnswer[SelectTextPoint * 3], Text.QuestionTheAnswer[(SelectTextPoint * 3) + 1], Text.QuestionTheAnswer[(SelectTextPoint * 3) + 2], -1);
        if (a != 0) {
            if (a == 1) {
                switch (SelectTextPoint) {
                    case 0:
                        Game.sc.setGoMap(Data.SettingWordlGate, Data.selectMapDoor);
                        isQuestionTheAnswer = false;
                        break;
                    case 1:
                        game.gotoRecord(false);
                        isQuestionTheAnswer = false;
                        break;
                    default:
                        break;
                }

            } else if (a == 2) {
                isQuestionTheAnswer = false;
            }
        }
    }

    void RemoveBroadcast() {
        BroadState = 0;
        BroadFrame = 0;
        BroadText = null;
    }

    void ResBagMenu(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 39);
        showUImuster(0, 0, 12, 40);
        showUImuster(0, 0, 12, 41);
        showUImuster(0, 0, 12, 42);
        int n;
        if (RML_frame == 0) {
            n = 0;
        } else {
            n = 5;
        }
        showUImuster(0, 0, 12, 43 + n + selectResType);

        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        DrawBagList(Game.g2, selectResType, 48 + x, 111 + y, 5, 3, Game.rightState >= 20);

        String str;
        if (Game.rightState >= 20) {
            // 物品属性
            str = Data.getResProperty(Data.getBAG_ID(selectResType, getListTextID()), selectResType == 0 ? (int) Data.getBAG_NUM(0, getListTextID()) : 0, true, true, false);

            DrawStringRectAction_V(str, x + 48, y + 194, 145, 49, 0);

        }

        if (Game.rightState == 200) {
            switch (selectResType) {
                case 0:
                    showOneMenu(Game.g2, new String[]{Text.UsualText[90], Text.UsualText[91], "取消"}, 176, false);
                    break;
                case 1:
                    showOneMenu(Game.g2, new String[]{Text.UsualText[92], Text.UsualText[91], "取消"}, 176, false);
                    break;
                case 2:
                case 3:
                    showOneMenu(Game.g2, new String[]{Text.UsualText[91], "取消"}, 176, false);
                    break;

            }
        } else if (Game.rightState == 2000) {
            switch (selectResType) {
                case 1:
                    DrawHeroList(Game.g2, 132, false);
                    break;
            }
        } else if (Game.rightState == 20000) {
            switch (selectResType) {
                case 0:
                    str = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));
                    renderYesNO("是否" + Text.UsualText[91] + str + Text.UsualSign[6], "是", "否", 0);
                    break;
                case 1:
                case 2:
                case 3:
                    setResNumber(false, false, false);
                    break;
            }

        } else if (Game.rightState == 200000) {
            switch (selectResType) {
                case 1:
                case 2:
                case 3:
                    str = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));

                    renderYesNO("是否" + Text.UsualText[91] + str + "x" + ResNum + Text.UsualSign[6], "是", "否", 0);
                    break;
            }
        } else if (Game.rightState == 2000000) {
            switch (selectResType) {
                case 0:
                    PutOnNewData(x, y);
                    break;
            }
        }
    }



    void ResetRenderbox() {
        ListPoint = 0;
        ListP = 0;
    }

    void ResetSelectAnswer() {
        SelectAnswer = -1;
    }

    public void SHOWTEXT(Graphics g, String[] str, int x, int y, int h, Image bg, Image icon) {
        int WORDLINE = (h - y) / (MyFont.setFontHeight + 2);
        int n = WORDLINE - 1;
        Page = (str.length % n == 0) ? str.length / n : str.length / n + 1;
        int temp;
        if ((PageCount + 1) * n >= str.length) {
            temp = str.length - PageCount * n;
        } else {
            temp = n;
        }
        Paint.clearRect(g, 0);
        if (bg != null)
            Paint.DrawPic(g, bg, 0, 0);
        if (icon != null)
            Paint.DrawPic(g, icon, 0, 0);
        for (int i = 0; i < temp; i++)
            Paint.DrawString(g, str[PageCount * n + i], 16769321, x, y + (MyFont.setFontHeight + 2) * i, 17);
        TextUtil.renderSelection(g, (PageCount + 1) + "/" + Page, "返回");
    }



    void ScreenTranslate() {
        if (Game.TranslateY > 0) {
            Game.DrawY += (Game.TranslateY % 2 == 1) ? (Game.TranslateL) : (-Game.TranslateL);
            Game.TranslateY--;
        }
        if (Game.TranslateX > 0) {
            Game.DrawX += (Game.TranslateX % 2 == 1) ? (Game.TranslateL) : (-Game.TranslateL);
            Game.TranslateX--;
        }
    }

    void SelectAnswer() {
        if (SelectTextPoint >= 0) {
            String[] sel = Text.SelText[SelectTextPoint];
            int Selnumber = sel.length;
            int Len = 176;
            Len /= Selnumber;
            int selH = 25;
            int selL = 46;
            int x = 624 >> 1;
            int y = (438 >> 1) + 8;
            x += (Len - selL) >> 1;
            y += (selH - MyFont.setFontHeight) >> 1;
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], 624 >> 1, 438 >> 1, 176, 42, 16, 16);
            Paint.DrawBoxes(Game.g2, x + (selYesNo * Len), (438 >> 1) + 8, selL, 25, new int[]{4328777, 16242232, 16242232, 2259330, 1609359});
            for (int i = 0; i < Selnumber; i++) {
                int y1 = x + ((selL - MyFont.stringWidth(sel[i])) >> 1);
                TextUtil.renderTextFull(Game.g2, sel[i], (i * Len) + y1, y,
                        15259487, 0, 20);
            }
            if (Game.DO_KEY(49184)) {
                SelectAnswer = selYesNo;
                switch (SelectTextPoint) {
                    case 0: {
                        switch (selYesNo) {
                            case 0: {
                                Data.MakeManType = 0;
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                            case 1: {
                                Data.MakeManType = 1;
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                            case 2: {
                                Data.MakeManType = 2;
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                            default: {
                                selYesNo = 0;
                                isSelectAnswer = false;
                                return;
                            }
                        }
                    }
                    case 1: {
                        Data.Difficulty = selYesNo;
                        selYesNo = 0;
                        isSelectAnswer = false;
                        return;
                    }
                    case 2: {
                        selYesNo = 0;
                        isSelectAnswer = false;
                        return;
                    }
                    default: {
                        selYesNo = 0;
                        isSelectAnswer = false;
                        return;
                    }
                }
            } else if (Game.DO_KEY(65536)) {
                selYesNo = 0;
                isSelectAnswer = false;
            } else if (Game.DO_KEY(4112)) {
                if (selYesNo > 0) {
                    selYesNo--;
                }
            } else if (Game.DO_KEY(8256)) {
                if (selYesNo < Selnumber - 1) {
                    selYesNo++;
                }
            }

        }
    }

    void SetEnemyData(int index) {
        if ((Game.act[index].Mode != 12 && Game.act[index].Mode != 13 && Game.act[index].Mode != 14 && Game.act[index].Mode != 15) && Game.act[index].Mode != 20) {
            IsShowEnemyHead = true;
            if (Enemy == null) {
                Enemy = new Actor();
            }
            if (Enemy.myID != Game.act[index].myID) {
                Enemy.Type = Game.act[index].Type;
                Enemy.HP = Game.act[index].HP;
                Enemy.OldHP = Game.act[index].OldHP;
                Enemy.MaxHP = Game.act[index].MaxHP;
                Enemy.isBoss = Game.act[index].isBoss;
                EnemyIndex = 60;
                DieTime = 0;
            }
        }
    }

    void ShopResNumber(boolean isAndBag) {
        int n = setResNumber(true, false, isAndBag);
        switch (n) {
            case -1: {
                game.ShopState /= 10;
                break;
            }
            case 0: {
                break;
            }
            default: {
                game.ShopResNuber = n;
                game.ShopState *= 10;
            }
        }

    }

    void ShopSelRes(int x, int y, boolean isAndBag, boolean isGray) {
        String str;
        if (isAndBag) {
            DrawShopList(Game.g2, 48 + x, 111 + y, 5, 3, true, isGray);
            if (game.ShopState >= 10) {

                short id = Game.CopyList[getListTextID()];
                str = Data.getResProperty(id, Data.isEquipType(id) ? 1 : 0, true, true, false);
                DrawStringRectAction_V(str, x + 48, y + 194, 144, 50, 0);
            }

        } else {
            DrawBagList(Game.g2, selectResType, 48 + x, 111 + y, 5, 3, isGray);
            if (game.ShopState >= 10) {
                short id = Data.getBAG_ID(selectResType, getListTextID());
                str = Data.getResProperty(id, Data.isEquipType(id) ? 1 : 0, true, true, false);
                DrawStringRectAction_V(str, x + 48, y + 194, 144, 50, 0);
            }
        }
    }

    void ShopSelRes(boolean isAndBag) {
        if (Game.DO_KEY(65536)) {
            game.ShopState /= 10;
        } else if (Game.DO_KEY(49184)) {
            if (isAndBag || getListTextID() < Data.CheckHeroBadResNum(selectResType)) {
                game.ShopState *= 10;
            }
        } else {
            if (Game.DO_KEY(1028)) {
                resetSttringRectAction();
                setUpAction();
            } else if (Game.DO_KEY(2304)) {
                resetSttringRectAction();
                setDownAction();

            } else if (Game.DO_KEY(4112)) {
                resetSttringRectAction();
                setLeftAction();

            } else if (Game.DO_KEY(8256)) {
                resetSttringRectAction();
                setRightAction();
            }
        }

    }

    void ShopSettlement(int x, int y, boolean isAndBag) {
        DrawShopBK(x, y, isAndBag);
        ShopSelRes(x, y, isAndBag, false);
        if (isAndBag) {
            short id = Game.CopyList[getListTextID()];
            renderYesNO(Text.UsualText[76] + Data.getResName(id) + "x" + game.ShopResNuber + Text.UsualSign[6], "确定", "取消", 0);
        } else {
            short id = Data.getBAG_ID(selectResType, getListTextID());
            renderYesNO(Text.UsualText[124] + Data.getResName(id) + "x" + game.ShopResNuber + Text.UsualSign[6], "确定", "取消", 0);

        }

    }

}
