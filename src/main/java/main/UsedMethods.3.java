package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
    Actor Enemy;
    int EnemyIndex, DieTime;
    boolean IsShowEnemyHead;  //控制血条的显示
    private int[] ChangeData;
    int strMoveState, strMoveL;  //超出区域的文字滚动状态与偏移
    private int lineFrame;
    private int flashScreenFrame;
    private int ScreenColor;
    private Game game;

    void DrawUImuster(int x, int y, int imgID, int frame) {
        if (Game.anim[imgID] == null) {
            Data.out("DrawUImuster ERR: imgID=" + imgID + " Frame=" + frame);
        }
    }

    int DrawHeroList(Graphics g, int width, boolean updata) {
        int h = Data.SettingHeroNamber * 42 + 8;
        int y = (480 - h) >> 1;
        int x = (800 - width) >> 1;
        if (updata) {
            int List = -1;
            if (Game.DO_KEY(49184)) {
                List = selMenu;
            } else if (Game.DO_KEY(65536)) {
                List = -2;
                selMenu = 0;
            } else if (Game.DO_KEY(1028)) {
                if (selMenu > 0) {
                    selMenu--;
                }
            } else if (Game.DO_KEY(2304)) {
                if (selMenu < Data.SettingHeroNamber - 1) {
                    selMenu++;
                }
            }
            return List;
        } else {
            Paint.DrawBoxes(g, x, y, width, h, new int[]{2072249, 2312811, 2072249, 2312811});
            for (int i = 0; i < Data.SettingHeroNamber; i++) {
                int w = width - 8;
                if (w > width - 8) {
                    w = width - 8;
                }
                if (selMenu == i) {
                    Paint.DrawBoxes(g, (800 - w) >> 1, y + 4 + i * 42, w, 42, new int[]{2584479, 4635603, 2072249});
                }
                int HeroID = Data.HeroSelect;
                DrawUImuster(((800 - w) >> 1) + 1, y - 4 + 4 + i * 42 + 15, 12, 54 + HeroID);
                int barX = ((800 - w) >> 1) + 4 + 44;
                int barY = y + 4 + i * 42 + 6;
                Paint.DrawPic(Game.g2, Game.img_moneyNum, barX + 30, barY - 4, 7, 7, 70, 0);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint), barX + 30 - 1, barY - 4, 7, 7, 1, -1);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(HeroID), barX + 30 + 8, barY - 4, 7, 7, 0, -1);
                int hppercen = Data.getHeroHPing(Game.HeroPoint) * 66 / Data.getMaxHP(HeroID);
                Paint.DrawBoxes(Game.g2, barX, barY - 4 + 7, 66, 5, new int[]{3355443, 6292738});
                Paint.DrawBoxes(Game.g2, barX, barY - 4 + 7, hppercen, 5, new int[]{3355443, 16711680});
                Paint.DrawPic(Game.g2, Game.img_moneyNum, barX + 30, barY + 9, 7, 7, 70, 0);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(HeroID), barX + 30 - 1, barY + 9, 7, 7, 1, -1);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(HeroID), barX + 30 + 8, barY + 9, 7, 7, 0, -1);
                int mppercen = Data.getHeroMPing(HeroID) * 66 / Data.getMaxMP(HeroID);
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 9, 66, 5, new int[]{3355443, 2964570});
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 9, mppercen, 5, new int[]{3355443, 6210815});
                Paint.DrawPic(Game.g2, Game.img_moneyNum, barX + 30, barY + 22, 7, 7, 70, 0);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(HeroID), barX + 30 - 1, barY + 22, 7, 7, 1, -1);
                Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(HeroID), barX + 30 + 8, barY + 22, 7, 7, 0, -1);
                int expercen = Data.getHeroEXing(HeroID) * 66 / Data.getLvUpEx(HeroID);
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 22, 66, 5, new int[]{3355443, 2964570});
                Paint.DrawBoxes(Game.g2, barX, barY + 7 + 22, expercen, 5, new int[]{3355443, 16776960});
            }
            return -1;
        }
    }

    /******************************************************************************************/
    /*************************************** 顶层界面 ******************************************/

    //绘制顶层界面
    void DrawTop() {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 93);
        showUImuster(0, 0, 12, selectResType + 95);
        showUImuster(0, 0, 12, 94);
        TopList(selectResType, 320, 186, 160, 125, ChangeData);
    }

    private int ListPoint, ListP; //商店 列表的下标值
    private boolean upkey, leftkey, rightkey, downkey;

    void DrawShopBK(int x, int y, boolean askQuit) {
        showUImuster(0, 0, 12, 100);
        showUImuster(0, 0, 12, 70);
        showUImuster(0, 0, 12, 71);
        showUImuster(0, 0, 12, 41);
        showUImuster(0, 0, 12, 42);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        if (askQuit) {
            showUImuster(0, 0, 12, 72);
        } else {
            showUImuster(0, 0, 12, 73);
        }
    }

    void DrawShopBK(boolean buy) {
        if (Game.DO_KEY(65536)) {//"离开"
            game.quitShop();
        } else if (Game.DO_KEY(51488)) {
            game.ShopState *= 10;
        } else if (Game.DO_KEY(12368)) {
            game.ShopPoint = 0;
            game.ShopState = buy ? 2 : 1;
            ResetRenderbox();
        }
    }

    void DrawShopList(Graphics g, int x, int y, int widthMax, int HightMax, boolean Other, boolean ms) {
        if (Game.CopyList == null) {
            return;
        }
        int l = widthMax * HightMax < Game.CopyList.length ? widthMax * HightMax : Game.CopyList.length;
        for (int i = 0; i < l; i++) {
            if ((ListP + i) > Game.CopyList.length - 1) {
                break;
            }
            int type = Game.CopyList[ListP + i];
            DrawResIcom(Game.img_Actor[65], x + ((i % widthMax) * 30), y + ((i / widthMax) * 26), type);

        }
        if (ms) {
            DrawUImuster(x + ((ListPoint % widthMax) * 30), y + ((ListPoint / widthMax) * 26), 12, 78);
        }
        Paint.DrawPic(Game.g2, Game.img_listIcon, (x - 8) + widthMax * 30, y - 5, 6, 4, 0, 0);
        Paint.DrawPic(Game.g2, Game.img_listIcon, (x - 8) + widthMax * 30, y + 25 * HightMax - 10 + 5, 6, 4, 0, 4);
        Paint.DrawBoxes(g, (x - 8) + widthMax * 30 + 1, y, 4, 26 * HightMax - 9, new int[]{0x234A6D});
        int m = (Game.CopyList.length) / widthMax + ((Game.CopyList.length) % widthMax > 0 ? 1 : 0);
        Paint.DrawBoxes(g, (x - 8) + widthMax * 30, y + getListTextID() / widthMax * ((26 * HightMax - 9) / m), 6, (26 * HightMax - 9) / m, new int[]{0x234A6D, 0xFFEE5C});
        if (upkey) {
            if (ListPoint >= widthMax) {
                ListPoint -= widthMax;
            } else {
                if (ListP >= widthMax) {
                    ListP -= widthMax;
                }
            }
            upkey = false;
        }
        if (downkey) {
            if (ListPoint < widthMax * HightMax - widthMax) {
                ListPoint += widthMax;
                if (getListTextID() > Game.CopyList.length - 1) {
                    ListPoint -= getListTextID() - (Game.CopyList.length - 1);
                }

            } else {
                if (getListTextID() / widthMax < m - 1) {
                    ListP += widthMax;
                    if (getListTextID() > Game.CopyList.length - 1) {
                        ListPoint -= getListTextID() - (Game.CopyList.length - 1);
                    }

                }
            }
            downkey = false;
        }
        if (leftkey) {
            if (ListPoint > 0) {
                ListPoint--;
            } else {
                if (ListP > 0) {
                    ListP -= widthMax;
                    ListPoint += (widthMax - 1);
                }
            }
            leftkey = false;
        }
        if (rightkey) {
            if (ListPoint < l - 1 && (getListTextID() < Game.CopyList.length - 1)) {
                ListPoint++;
            } else {
                if (getListTextID() < Game.CopyList.length - 1) {
                    ListP += widthMax;
                    ListPoint += (-(widthMax) + 1);
                }
            }
            rightkey = false;
        }
    }

    void DrawMagicIcom(Image icom, int x, int y, int ID) {
        if (ID < 0) {
            return;
        }
        Paint.DrawPic(Game.g2, icom, x, y, 16, 16, 0 + (ID % 7) * 16, 0 + (ID / 7) * 16);
    }

    void DrawResIcom(Image icom, int x, int y, int ID) {
        int mmc = Data.getResIcon(ID);
        if (mmc < 0) {
            return;
        }
        Paint.DrawPic(Game.g2, icom, x, y, 16, 16, 0 + (mmc % 10) * 16, 0 + (mmc / 10) * 16);
    }

    void EditNewRes() {
        switch (showOneMenu(Game.g2, new String[]{Text.UsualText[85], Text.UsualText[86], Text.UsualText[87]}, 0, true)) {
            case -2:
                Game.rightState /= 10;
                break;
            case 0:
                initEquipRes(EquipPoint);
                ResetRenderbox();
                Game.rightState *= 10;
                break;
            case 1:  //卸下装备放回背包
                Data.setHEROBAG_EQUIP_ADD(Data.getHeroPutOnEquipResID(HeroPoint, EquipPoint),
                        Data.getHeroPutOnEquipResLv(HeroPoint, EquipPoint));
                Data.setDeleteHeroPutOnEquip(HeroPoint, EquipPoint);
                Game.rightState /= 10;
                break;
            case 2:
                Game.rightState /= 10;
                break;
            default:
                break;
        }
    }

    void ExitTop() {
        Game.MainState = Game.GAME_OLD_STATE;
    }

    //血条UI
    void EnemyHead() {
        if (EnemyIndex > 0) {
            int H1 = 0;
            int Lx = UIScreen.icon[16].getWidth();
            int Ly = UIScreen.icon[16].getHeight();
            int Sx = (UIScreen.icon[16].getWidth() * Enemy.HP / Enemy.MaxHP);
            H1 = ((UIScreen.icon[16].getWidth() * Enemy.OldHP) / Enemy.MaxHP);
            Paint.clip(Game.g2);
            int xxx = UIScreen.icon[75].getWidth();
            int yyy = UIScreen.icon[75].getHeight() / 7;
            Paint.DrawPic(Game.g2, UIScreen.icon[75], (443 - xxx), 15, xxx, yyy, 0, GetEnemyNameID(Enemy.Type) * yyy);

            if (Enemy.HP <= 0) {
                if (DieTime % 2 == 0) {
                    Paint.DrawPic(Game.g2, UIScreen.icon[13], 438, 10);
                }
                DieTime++;
                if (DieTime > 20) {
                    DieTime = 0;
                }
            } else {
                Paint.DrawPic(Game.g2, UIScreen.icon[13], 438, 10);
                if (Enemy.isBoss) {
                    Image[] ims = {UIScreen.icon[55], UIScreen.icon[16], UIScreen.icon[66]};
                    int w = Enemy.HP % (Enemy.MaxHP / 3);
                    int bw = Enemy.OldHP % (Enemy.MaxHP / 3);
                    int sn = Enemy.HP / (Enemy.MaxHP / 3);
                    if (sn >= 3) {
                        sn -= 1;
                    }
                    if (sn - 1 >= 0) {
                        Paint.DrawPic(Game.g2, ims[sn - 1], 450, 21, Lx, Ly, 0, 0);
                    }
                    Paint.DrawPic(Game.g2, UIScreen.icon[56], 450, 21, (bw * Lx) / (Enemy.MaxHP / 3), Ly, 0, 0);
                    Paint.DrawPic(Game.g2, ims[sn], 450, 21, (w * Lx) / (Enemy.MaxHP / 3), Ly, 0, 0);
                    if ((Enemy.HP * 3) / Enemy.MaxHP > 0) {
                        Paint.DrawPic(Game.g2, UIScreen.icon[3], Lx + 400, 45, 25, 22, 240, 0);
                        Paint.showNum(Game.g2, UIScreen.icon[3], ((Enemy.HP * 3) / Enemy.MaxHP) + 1, Lx + 430, 45, 25, 22, 0, -1, 25);
                    }
                } else {
                    Paint.DrawPic(Game.g2, UIScreen.icon[56], 450, 21, H1, Ly, 0, 0);
                    Paint.DrawPic(Game.g2, UIScreen.icon[55], 450, 21, Sx, Ly, 0, 0);
                }
            }

            if (Enemy.OldHP > Enemy.HP) {
                Enemy.OldHP -= ((Enemy.OldHP - Enemy.HP) / 10 == 0) ? 5 : ((Enemy.OldHP - Enemy.HP) / 10);
                if (Enemy.OldHP <= Enemy.HP) {
                    Enemy.OldHP = Enemy.HP;
                }
            }
            EnemyIndex--;
            if (EnemyIndex <= 0) {
                DeleteEnemyData();
            }
            IsShowEnemyHead = false;
        }
    }

    void FlashLine() {
        if (lineFrame >= 0) {
            if (lineFrame < 4) {
                Paint.DrawPic(Game.g2, Game.img_line[lineFrame / 2], 0, 0);
                lineFrame++;
            } else {
                lineFrame = -1;
            }
        }
    }

    //屏幕闪烁，返回本帧是否有闪烁绘制
    boolean FlashScreen() {
        boolean flashing = true;
        if (ScreenColor >= 0) {
            switch (ScreenColor) {
                case 12:
                    Paint.clearRect(Game.g2, 0);
                    break;
                case 13:
                    Paint.clearRect(Game.g2, 0xFF0000);
                    break;
                case 14:
                    Paint.clearRect(Game.g2, 0xFFFFFF);
                    break;
                default:
                    ScreenColor = -1;
                    break;
            }
        }
        if (flashScreenFrame > 0) {
            switch (flashScreenFrame % 4) {
                case 0:
                case 3:
                    Paint.clearRect(Game.g2, 0);
                    break;
                case 1:
                    Paint.clearRect(Game.g2, 0xFFFFFF);
                    break;
                case 2:
                    Paint.clearRect(Game.g2, 0xFF0000);
                    break;
            }
            flashScreenFrame--;
        } else if (ScreenColor < 0) {
            flashing = false;
        }
        return flashing;
    }

    int HeroPoint, EquipPoint;   //HeroPoint 角色信息对应英雄
    int selMenu;
    int selectResType;    //各种合成材料的类型

    // 装备界面
    void HeroAbout() {
        if (Game.DO_KEY(65536)) {  //退出角色信息页面
            Game.rightState = 0;
            HeroPoint = 0;
            EquipPoint = 0;
        } else if (Game.DO_KEY(49184)) {  //更换装备
            int ms = Data.getHeroPutOnEquipResID(Data.HeroSelect, EquipPoint);
            if (ms >= 0) {
                Game.rightState *= 10;  //已经有上装备
            } else {
                initEquipRes(EquipPoint);
                Game.rightState *= 100;  //没装备
                TextUtil.releasePrintText(false);
            }
        } else if (Game.DO_KEY(4112)) { //装备栏之间上下切换
            EquipPoint--;
            if (EquipPoint == 1 || EquipPoint == 3) {
                EquipPoint--;
            }
            if (EquipPoint < 0) {
                EquipPoint = 4;
            }
        } else if (Game.DO_KEY(8256)) {
            EquipPoint++;
            if (EquipPoint == 1 || EquipPoint == 3) {
                EquipPoint++;
            }
            if (EquipPoint >= 5) {
                EquipPoint = 0;
            }
        }
    }

    int SrceenColour;       //屏幕颜色
    boolean isScreenColout;        //是否使用屏幕特效颜色
    int isSrceenEffect;   //屏幕特效  1=屏幕渐变恢复颜色

    boolean DrawSrceenColour() {
        if (isScreenColout) {
            Paint.DrawBox(Game.g2, 0, 0, 800, 480, SrceenColour);
        }
        return isScreenColout;
    }

    void DrawSrceenEffect() {
        if (isSrceenEffect == 0) {
            return;
        }
        if (!Paint.drawEffect(Game.g2)) {
            switch (isSrceenEffect) {
                case 1:
                    setSrceenColour(0);
                    break;
            }
            isSrceenEffect = 0;
        }
    }

    void DrawStringRectAction_V(String str, final int x, int y,
                                final int width, final int height, final int anchor) {
        if (str == null) {
            return;
        }
        Paint.clip(Game.g2, x, y, width, height);
        String[] txt = TextUtil.splitString(str, width);
        if (txt == null) {
            return;
        }
        int th = (MyFont.setFontHeight + 1) * txt.length - height;
        if (th > 0) {
            y -= strMoveL;
            switch (strMoveState) {
                case 0:
                case 2:
                    if (Common.SleepTime(10)) {
                        strMoveState += 1;
                    }
                    break;
                case 1: {
                    strMoveL += 2;
                    if (strMoveL >= th) {
                        strMoveL = th;
                        strMoveState = 2;
                    }
                }
                break;
                case 3: {
                    strMoveL -= 2;
                    if (strMoveL <= 0) {
                        strMoveL = 0;
                        strMoveState = 0;
                    }
                }
                break;
            }
        }
        for (int i = 0; i < txt.length; i++) {
            Paint.DrawStringClip(Game.g2, txt[i], anchor, x, y + (MyFont.setFontHeight + 1) * i, 0x14);
        }
    }

    void DrawStringRectAction_H(final String str, int x, int y,
                                final int width, final int height, final int anchor) {
        Paint.clip(Game.g2, x, y, width, height);
        y += (height - MyFont.setFontHeight) >> 1;
        int tw = MyFont.stringWidth(str) - width;
        if (tw > 0) {
            x -= strMoveL;
            switch (strMoveState) {
                case 0:
                case 2:
                    if (Common.SleepTime(10)) {
                        strMoveState += 1;
                    }
                    break;
                case 1: {

                    strMoveL += 2;
                    if (strMoveL >= tw) {
                        strMoveL = tw;
                        strMoveState = 2;
                    }
                }
                break;
                case 3: {
                    strMoveL -= 2;
                    if (strMoveL <= 0) {
                        strMoveL = 0;
                        strMoveState = 0;
                    }
                }
                break;
            }
        }
        Paint.DrawStringClip(Game.g2, str, anchor, x, y, 0x14);
    }
}
