package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {


    int MenuKeyNum;
    private int ListP;
    private int ListPoint;
    private boolean downkey;
    private Game game;
    int KeyX;
    int KeyY;
    int KeyW;
    int KeyH;
    int BoxW;
    int BoxH;
    int PickResIndex;
    Image SelPointPic;
    int SelPonintFrame;
    int selectResType;
    boolean isShowPickRes;
    private boolean upkey;
    int TaskType;
    int BuyXState;
    int ShopKeyW;
    int ShopKeyH;
    int ShopKeyX;
    int ShopKeyY;

    void ShowMenuBackGround(Graphics g, int selMenu) {
        Paint.clearRect(g, 0x1d2855);
        String[] MenuName={"任务","主角","商城","武器","技能"};
        for (int i = 0; i < MenuKeyNum; i++) {
            g.setColor(0);
            g.drawRect(KeyX-2+(KeyW+30)*i, KeyY-2, KeyW+4, KeyH+4);
            g.setColor(selMenu == i ? 0xffff00 : 0x23e66e);
            g.fillRect(KeyX+(KeyW+30)*i, KeyY, KeyW, KeyH);
            g.setColor(0);
            g.drawString(MenuName[i], KeyX+(KeyW+30)*i+((KeyW-(MenuName[i].length()*MyFont.setFontWidth))>>1), KeyY+((KeyH-MyFont.setFontHeight)>>1), 0);
        }
    }

    void ShowPickRes() {
        String str = Data.getResProperty(PickResIndex, 1, true, false, true);
        int height = MyFont.setFontHeight+1;
        int h = height*(TextUtil.splitString(str, 800-MyFont.setFontWidth).length+1)+32;

        Paint.ARGBfillRect(Game.g2, 0, 0, 800, 480, 0x7f000000);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], 800-BoxW>>1, 240, BoxW, BoxH, 16, 16);
        if (BoxW >= 176) {
            BoxW = 176;
            BoxH = h;
            int DrawWidth = 176-8-MyFont.setFontWidth;
            int x = 800-DrawWidth>>1;
            int color = (Data.isHeroPutOn(Data.HeroSelect, PickResIndex) ? 0x000000 : 0x990000);
            TextUtil.drawSplitString(Game.g2, str, color, x, 245+(20-MyFont.setFontHeight>>1), DrawWidth, true);
            TextUtil.renderText(Game.g2, Text.UsualText[158], -1, 240+h-(MyFont.setFontHeight*2+4), 0xedffa4, 0x611700, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[90], x, 240+h-(MyFont.setFontHeight+4), 0xedffa4, 0x611700, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[87], x+DrawWidth, 240+h-(MyFont.setFontHeight+4), 0xedffa4, 0x611700, 24);

            if (Game.DO_KEY_Super(49184)) {
                Data.setHeroPickPutOn(Data.HeroSelect, PickResIndex, true);
                BoxW = BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            } else if (Game.DO_KEY(65536)) {
                Data.setHEROBAG_ADD(PickResIndex, 1);
                BoxW = BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            }
        } else {
            BoxW += 44;
            BoxH += h/4;
        }
    }

    void ShowPickResIcon(int x) {
        showUImuster(0, 0, 58, 0);
    }

    void ShopSettlement(boolean isbuy) {
        if (isbuy) {
            switch (renderYesNO("?", "?", "?", 1)) {
                case 1:
                    int nedmoney = game.ShopResNuber*Data.getResBuyMoney(Game.CopyList[getListTextID()]);
                    if (Data.isMoney(nedmoney)) {
                        Data.SubMoney(nedmoney);
                        Data.setHEROBAG_ADD(Game.CopyList[getListTextID()], game.ShopResNuber);
                        setHelpMessge(Text.UsualText[77]+Data.getResName(Game.CopyList[getListTextID()])+"x"+game.ShopResNuber);
                    } else {
                        setHelpMessge(Text.UsualText[78]);
                    }
                    game.ShopState /= 100;
                    break;
                case 2:
                    game.ShopState /= 100;
                    break;
            }
        } else {
            switch (renderYesNO(Text.UsualSign[6], "?", "?", 1)) {
                case 1:
                    short ResSearchId = Data.getBAG_ID(selectResType, getListTextID());
                    int addmoney = game.ShopResNuber*Data.getResSellMoney(ResSearchId);
                    Data.AddMoney(addmoney);
                    Data.setSearchSubHeroBag(ResSearchId, game.ShopResNuber, -1);
                    if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                        ResetRenderbox();
                    }
                    setHelpMessge(Text.UsualText[77]+addmoney+"金币");
                    game.ShopState /= 100;
                    break;
                case 2:
                    game.ShopState /= 100;
                    break;
            }
        }
    }

    /**
     * 商城
     */
    void ShowShop(Graphics g) {
        // 绘制选项列表
        String[] optionNames = { "终极武器", "终极技能", "多倍攻击", "连升十级", "无限耐久", "获得金币" };
        for (int i = 0; i < optionNames.length; i++) {
            int dy = 0;
            if (i % 2 == 0 || (i % 2 == 1 && i > 1)) {
                dy += (i/2)*(ShopKeyH+35);
            }
            g.setColor(0x000000);
            g.drawRect(ShopKeyX-2+(i%2)*(ShopKeyW+120), ShopKeyY-2+dy, ShopKeyW+4, ShopKeyH+4);
            g.setColor(BuyXState == i ? 0xff0101 : 0xfb7a03);
            g.fillRect(ShopKeyX+(i%2)*(ShopKeyW+120), ShopKeyY+dy, ShopKeyW, ShopKeyH);
            g.setColor(0);
            g.drawString(optionNames[i], ShopKeyX+(i%2)*(ShopKeyW+120)+((ShopKeyW-(optionNames[i].length()*MyFont.setFontWidth))>>1), ShopKeyY+dy+((ShopKeyH-MyFont.setFontHeight)>>1), 0);
        }
    }

    void WeaponLvUp() {
        if (Game.DO_KEY(65536)) {
            game.quitShop();
        } else if (Game.DO_KEY(49184)) {
            //升级判断
            if (Game.CopyList != null) {
                if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) < Data.SettingEQUIP_MaxLv) {
                    game.ShopState *= 10;
                } else {
                    setHelpMessge(Text.UsualText[38]);
                }
            }
        } else if (Game.DO_KEY(1028)) {
            resetSttringRectAction();
            setUpAction();
        } else if (Game.DO_KEY(2304)) {
            resetSttringRectAction();
            setDownAction();
        }
    }

    void WeaponLvUp(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 2);
        showUImuster(0, 0, 12, 42);
        showUImuster(0, 0, 12, 75);
        showUImuster(0, 0, 12, 76);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, -1);

        // 绘制选项列表
        WeaponLvUpList(Game.g2, x+66, y+95, 134, 86);
        if (Game.CopyList != null) {
            // 当前选择项说明部分
            DrawStringRectAction_V(Data.getResProperty(Data.getBAG_ID(0, Game.CopyList[getListTextID()]),
                                   Data.getBAG_NUM(0, Game.CopyList[getListTextID()]), true, true, false), x+49, y+194, 142, 50, 0);
        }
    }

    void ShowWorldMap() {
        for (int Count = 0; Count < Data.WorldMapData[Data.selWorldMap].length; Count++) {
            int Icon = Data.WorldMapData[Data.selWorldMap][Count];

            switch (Icon) {
                case 0:
                    break;
                case 4:
                    Paint.DrawBox(Game.g2, 160+(Count%9)*55, 172+(Count/9)*50, 38, 4, 0xa66a0f);
                    break;
                case 5:
                    Paint.DrawBox(Game.g2, 177+(Count%9)*55, 152+(Count/9)*50, 4, 38, 0xa66a0f);
                    break;
                default:
                    Paint.DrawPic(Game.g2, UIScreen.icon[46], 142+(Count%9)*55, 137+(Count/9)*50, 73, 65, (Icon-1)*73, 0);
                    break;
            }
        }
        if (SelPoint >= 0) {
            Paint.DrawPic(Game.g2, SelPointPic, 139+(SelPoint%9)*55, 130+(SelPoint/9)*50, 78, 79, SelPonintFrame*78, 0);
            if (Common.SleepTime(2)) {
                SelPonintFrame++;
                if (SelPonintFrame > 2) {
                    gotoNextGate(SelPoint);
                    SelPoint = -1;
                    SelPonintFrame = 0;
                }
            }
        }
    }

    int SelPoint;
    void WeaponLvUpAbout() {
        if (Game.DO_KEY(65536)) {
            game.ShopState /= 10;
        } else if (Game.DO_KEY(49184)) {
            game.ShopState *= 10;
        }
    }

    void WeaponLvUpAbout(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 2);
        showUImuster(0, 0, 12, 3);
        showUImuster(0, 0, 12, 4);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, -1);

        short index = Game.CopyList[getListTextID()];
        short equipindex = Data.getBAG_ID(0, index);
        TextUtil.renderText(Game.g2, Data.getResName(equipindex), -1, y+94, 0xedffa4, 0x611700, 20);
        DrawResIcom(Game.img_Actor[65], x+69, y+113, equipindex);
        Paint.showNum(Game.g2, Game.img_hitnum[3], Data.getBAG_NUM(0, index), x+84, y+135, 13, 15, 0, -1);
        DrawResIcom(Game.img_Actor[65], x+154, y+113, equipindex);
        Paint.showNum(Game.g2, Game.img_hitnum[3], Data.getBAG_NUM(0, index)+1, x+170, y+135, 13, 15, 0, -1);

        //属性增长情况
        int NewHP = Data.getResLvUpHp(Data.getResHP(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewMP = Data.getResLvUpMp(Data.getResMP(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewAtt = Data.getResLvUpAtt(Data.getResAtt(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewSubAtt = Data.getResLvUpSubAtt(Data.getResSubAtt(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewDoubleAtt = Data.getResLvUpDoubleAtt(Data.getResDoubleAtt(equipindex), Data.getBAG_NUM(0, index)+1);
        int NewMiss = Data.getResLvUpMiss(Data.getResMiss(equipindex), Data.getBAG_NUM(0, index)+1);

        int OldHP = Data.getResLvUpHp(Data.getResHP(equipindex), Data.getBAG_NUM(0, index));
        int OldMP = Data.getResLvUpMp(Data.getResMP(equipindex), Data.getBAG_NUM(0, index));
        int OldAtt = Data.getResLvUpAtt(Data.getResAtt(equipindex), Data.getBAG_NUM(0, index));
        int OldSubAtt = Data.getResLvUpSubAtt(Data.getResSubAtt(equipindex), Data.getBAG_NUM(0, index));
        int OldDoubleAtt = Data.getResLvUpDoubleAtt(Data.getResDoubleAtt(equipindex), Data.getBAG_NUM(0, index));
        int OldMiss = Data.getResLvUpMiss(Data.getResMiss(equipindex), Data.getBAG_NUM(0, index));

        NewHP -= OldHP;
        NewMP -= OldMP;
        NewAtt -= OldAtt;
        NewSubAtt -= OldSubAtt;
        NewDoubleAtt -= OldDoubleAtt;
        NewMiss -= OldMiss;

        if (NewHP > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+78, y+178, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewHP, x+78+8, y+178, 7, 7, 0, -1);

        if (NewMP > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+78, y+202, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewMP, x+78+8, y+202, 7, 7, 0, -1);

        if (NewAtt > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+78, y+226, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewAtt, x+78+8, y+226, 7, 7, 0, -1);

        if (NewSubAtt > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+153, y+178, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewSubAtt, x+153+8, y+178, 7, 7, 0, -1);

        if (NewDoubleAtt > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+153, y+202, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewDoubleAtt, x+153+8, y+202, 7, 7, 0, -1);

        if (NewMiss > 0) Paint.DrawPic(Game.g2, Game.img_moneyNum, x+153, y+226, 7, 7, 84, 0);
        Paint.showNum(Game.g2, Game.img_moneyNum, NewMiss, x+153+8, y+226, 7, 7, 0, -1);
    }

    void ToSuperManList(Graphics g, String[] strs, int x, int y, int listw, int h) {
        int L = strs.length-(Data.MakeManLV+1);
        if (L > 0) {
            int py = (25-MyFont.setFontHeight)>>1;
            int ListShowNum = h/25;

            // 绘制选择项背景
            if (L < ListShowNum) {
                ListShowNum = L;
            }
            showUImuster(0, 0+(ListPoint*25), 12, 69);

            // 绘制选项列表
            for (int i = 0; i < ListShowNum; i++) {
                String str = Data.getMakeManName(Data.MakeManLV+1+i+ListP);
                if (i == ListPoint) {
                    TextUtil.renderText(g, str, x+((64-MyFont.stringWidth(str))>>1), y+py+i*25, 0xcce7f8, 0x151842, 20);
                } else {
                    TextUtil.renderText(g, str, x+((64-MyFont.stringWidth(str))>>1), y+py+i*25, 0x151842, 0xcce7f8, 20);
                }
            }

            // 画滚动条
            Paint.DrawPic(Game.g2, Game.img_listIcon, x+listw-7, y+ 4, 6, 4, 0, 0);
            Paint.DrawPic(Game.g2, Game.img_listIcon, x+listw-7, y+3+8+(ListShowNum*25-15), 6, 4, 0, 4);
            Paint.DrawBoxes(g, x+listw-6, y+2+8, 4, ListShowNum*25-16, new int[]{0x234a6d});
            Paint.DrawBoxes(g, x+listw-7, y+2+8+((ListPoint+ListP)*(ListShowNum*25-16)/L), 6, (ListShowNum*25-16)/L, new int[]{0x234a6d, 0xffec70});

            if (upkey) {
                if (ListPoint > 0) {
                    ListPoint--;
                } else if (ListPoint == 0 && ListP > 0){
                    ListP--;
                }
                upkey = false;
            }
            if (downkey) {
                if (ListPoint < ListShowNum-1) {
                    ListPoint++;
                } else if (ListPoint == ListShowNum-1 && ListPoint+ListP < L-1){
                    ListP++;
                }
                downkey = false;
            }
        }
    }

    /**
     * 系统设置
     */
    void SystemMenuConst() {
        if (!Game.ScriptAction || Game.keyPoint != 0) {
            if (Game.MainState == 7) {
                if (Game.DO_KEY(65536)) {
                    if (Data.getHeroHPing(Data.HeroSelect) > 0) {
                        TextUtil.releasePrintText(false);
                        game.gotoSecondMenu(2);
                    }
                } else if (Game.DO_KEY(32768)) {
                    Game.gotoPause();
                    StopSound(-1);
                } else if (Game.DO_KEY(262144)) {

                } else if (Game.DO_KEY(524288)) {

                }
            }
        }
    }

    void TaskMenu() {
        if (Game.DO_KEY(65536)) {
            game.quitSecondMenu();
        } else if (Game.DO_KEY(4112)) {
            TaskType--;
            if (TaskType < 0) {
                TaskType = 1;
            }
            ResetRenderbox();
            resetSttringRectAction();
        } else if (Game.DO_KEY(8256)) {
            TaskType++;
            if (TaskType > 1) {
                TaskType = 0;
            }
            ResetRenderbox();
            resetSttringRectAction();
        }
        if (TaskType == 1) {
            if (Game.DO_KEY(1028)) {
                resetSttringRectAction();
                setUpAction();
            } else if (Game.DO_KEY(2304)) {
                resetSttringRectAction();
                setDownAction();
            }
        }
    }

    void TaskMenu(int x, int y) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 61);
        showUImuster(0, 0, 12, 62+TaskType);
        showUImuster(0, 0, 12, 64+TaskType);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x+100, y+252, 7, 7, 0, -1);
        if (TaskType == 0) {
            String achievement = (Data.TaskPoint >= 0 ? Data.getTaskAbout(Data.TaskPoint) : Text.UsualText[57]);
            DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+achievement, x+40, y+110, 160, 124, 0);
        } else if (TaskType == 1) {
            HeroTaskList(x+40, y+110, 160, 76);
            showUImuster(0, 0, 12, 42);
            if (Game.CopyList != null && Game.CopyList.length > 0) {
                DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+Task.getAbout(Game.CopyList[getListTextID()]), x+49, y+194, 142, 50, 0);
            }
        }
    }

    void Top() {
        if (Game.DO_KEY(114720)) {
            ResetRenderbox();
            ExitTop();
        } else if (Game.DO_KEY(4112) || Game.DO_KEY(8256)) {
            // 左右键不处理
        } else if (Game.DO_KEY(1028)) {
            setUpAction();
        } else if (Game.DO_KEY(2304)) {
            setDownAction();
        }
    }

    public void StopSound(int midi) {
        Data.out("StopSound:" + midi);
        Game.sound_MIDI.Stop();
    }
}
