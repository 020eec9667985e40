/*
 * Turns touch input on an 800x480 logical screen into game actions and draws the on-screen
 * controls. onTouchEvent scales raw coordinates into that space and moves the joystick knob.
 * PointPressed, PointDraga and PointRealesed are the press, drag and release entry points: each
 * runs a chain of early-return guards over Game's shared flags, then hit-tests fixed rectangles
 * with CheckPoint. A press sets one of eight Direction flags or starts an attack, a drag moves the
 * hero through movement states, and a release clears those flags and may return the hero to state
 * 0. Static fields hold all shared state, including the knob position and the AttackArc flag that
 * the drawing code reads.
 */
package main;

import android.api.lcdui.Graphics;
import android.view.MotionEvent;

import com.zenvevel.game.ttbj.Demo;

import king86.Paint;

public class AndroidTouch {
    //-----------判断按键坐标---
    public static int RolockerX = 94;
    /**
     * Center and radius of the joystick base in the 800x480 logical space. DrawTouch draws the
     * base image with its top-left corner at (94-74, 386-74) = (20, 312).
     */
    public static int RolockerY = 386;
    public static int RolockerR = 74;
    /**
     * Current knob position. It starts at the base center, is moved by onTouchEvent and getXY, and
     * is reset to the center on ACTION_UP.
     */
    public static float SmallRolockerX = RolockerX;
    public static float SmallRolockerY = RolockerY;
    /**
     * Only DrawTouch uses this, to offset the knob image so that it is centered on
     * SmallRolockerX/Y.
     */
    public static float SmallRolockerR = 30;
    //---------touch
    public static int TempEventX = 0;
    /**
     * Cleared together with Direction in DeleDirectionData.
     */
    public static int TempEventY = 0;
    public static int KeyData[] = {-1, -2, -3, -4, -5, 11, 12, 13, 14, 15, 16, 17, 18};
    /**
     * Stays null until the first TouchSkillKey call stores the skill layout in it.
     */
    public static int[][] KeyXY;
    /**
     * PointDraga and GameMainPoint copy this into a local named KeyH and KeySmallWidth into KeyW,
     * so inside those methods the names are swapped.
     */
    public static int KeyWidth = 148;
    public static int KeyHeight = 60;
    public static int KeySmallWidth = 60;
    public static int ShopMenuW = 100;
    public static int ShopMenuH = 60;

    public static int AttackKeyW = 100;

    public static boolean AttackArc = false;
    //-----记录移动东
    public static boolean LeftUp = false;
    public static boolean RightUp = false;
    public static boolean LeftDown = false;
    public static boolean RightDown = false;

    //设置按钮位置
    public static int SetW = 20;
    public static int SetH = 20;

    static int PausedW = 80;
    static int PausedH = 65;

    /**
     * Right-aligned against the 800-pixel logical width: 800 - 80 = 720.
     */
    static int PausedX = 800 - PausedW;
    static int PausedY = 0;
    //----技能按键范围
    public static int KeySkillW = 70;

    /**
     * One flag per direction: 0 up, 1 down, 2 left, 3 right, 4 up-left, 5 up-right, 6 down-right,
     * 7 down-left. GameMainPoint and the four-argument CheckPoint set them, and DeleDirectionData
     * clears all of them on release.
     */
    static boolean[] Direction = new boolean[8];

    public static void InitTouchData() {
    }

    public static void RemoveTouchData() {
    }

    /**
     * The comparisons are strict, so a point on the border does not count. With rx=0, ry=420,
     * rw=100, rh=60, the point (0, 430) misses and (1, 430) hits.
     */
    public static boolean CheckPoint(int Mx, int My, int rx, int ry, int rw, int rh) {
        if (Mx > rx && My > ry && Mx < rx + rw && My < ry + rh) {
            return true;
        }
        return false;
    }

    public static void MenuPoint(int i, int j) {
    }

    /**
     * The rectangles pass 480 as their height, so they extend past the bottom of the screen and
     * any y above 420 in the corner column counts as a hit.
     */
    public static void RightMenuPoint(int x, int y) {
        //标题按键接触检测
        if (CheckPoint(x, y, 0, 480 - ShopMenuH, ShopMenuW, 480)) {
        } else if (CheckPoint(x, y, 800 - ShopMenuW, 480 - ShopMenuH, ShopMenuW, 480)) {
            Game.gotoMainState(Game.GAMEMAIN);
        }

        // Tab buttons are laid out in a row, each KeyW+30 apart. If several overlap the point, the
        // highest index wins because the loop does not break.
        for (int i = 0; i < Game.UM.MenuKeyNum; i++) {
            if (CheckPoint(x, y,
                    Game.UM.KeyX + (Game.UM.KeyW + 30) * i,
                    Game.UM.KeyY, Game.UM.KeyW, Game.UM.KeyH)) {
                Game.rightState = i;
            }
        }

        switch (Game.rightState) {
            case 2:
                int k;
                // Six shop slots in two columns and three rows. Column = i%2, shifted by
                // ShopKeyW+120. Row offset k = (i/2)*(ShopKeyH+35), so i=0,1 get 0, i=2,3 get one
                // row step and i=4,5 get two. For i=1, i/2 is 0, so the condition does not change
                // the result.
                for (int i = 0; i < 6; i++) {
                    k = 0;
                    if (i % 2 == 0 || (i % 2 == 1 && i > 1)) {
                        k += (i / 2) * (Game.UM.ShopKeyH + 35);
                    }
                    if (CheckPoint(x, y,
                            Game.UM.ShopKeyX + (i % 2) * (Game.UM.ShopKeyW + 120),
                            Game.UM.ShopKeyY + k,
                            Game.UM.ShopKeyW, Game.UM.ShopKeyH)) {
                        Game.UM.BuyXState = i;
                        switch (Game.UM.BuyXState) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                break;
                        }
                    }
                }
                break;
        }

    }

    /**
     * The bottom-left corner turns sound on and the bottom-right corner turns it off. Both return
     * to the menu. The confirmation sound plays only after s_bIsSound is set to true.
     */
    public static void OptionPoint(int x, int y) {
        //标题按键接触检测
        if (CheckPoint(x, y, 0, 480 - ShopMenuH, ShopMenuW, 480)) {
            Game.s_bIsSound = true;
            Demo.game.returnMenu();
            Game.UM.PlaySound(3);
        } else if (CheckPoint(x, y, 800 - ShopMenuW, 480 - ShopMenuH, ShopMenuW, 480)) {
            Game.s_bIsSound = false;
            Demo.game.returnMenu();
        }
    }
    //触屏检测

    public static void GameMainPoint(int x, int y) {
        // No new direction or attack input is taken while a super skill plays, while the hero's HP
        // is zero or below, or while the hero is in state 26, which the attack below enters.
        if (Game.PlaySuperSkill1 || Game.PlaySuperSkill2) {
            return;//技能不能移动
        }
        ///死亡和复活中
        if (Data.getHeroHPing(Game.HeroPoint) <= 0 || Game.act[Game.HeroPoint].State == 26) {
            return;
        }
        // With the defaults: KeyH=148, KeyW=60, centerH=74, centerW=30, baseX=20,
        // baseY=480-20-148=312. The tests run in order and the first hit wins, so where rectangles
        // overlap, the earlier direction takes priority.
        int KeyH = KeyWidth;
        int KeyW = KeySmallWidth;
        int centerH = KeyH / 2;
        int centerW = KeyW / 2;
        int baseX = SetW;
        int baseY = 480 - SetH - KeyH;
        // Left zone: x 0..79, y 368..405.
        if (CheckPoint(x, y,
                        0,
                        baseY + centerH - (centerH / 4),
                        baseX + centerH - (centerW / 2),
                        centerH / 2
                )
                ) {
            //左
            System.out.println("按键左");
            Direction[2] = true;
        } else if (
                CheckPoint(x, y,
                        baseX + KeyH - (centerW / 2),
                        baseY + centerH - (KeyH / 8),
                        KeyW + centerH - centerW + 100,
                        KeyH / 4
                )
                ) {
            //右
            System.out.println("按键右");

            // The right zone starts at x=153, y=368 and is 204 wide and 37 high. The extra 100
            // makes it wider than its drag counterpart in PointDraga.
            Direction[3] = true;
        } else if (
                CheckPoint(x, y,
                        baseX + (KeyH / 2) - (KeyH / 8),
                        baseY - centerH - 100,
                        (KeyH / 4),
                        KeyH - (centerW / 2) + 100
                )
                ) {
            //上
            System.out.println("按键上");

            // Up zone: x 76..113, y 138..371. This is 100 pixels taller upward than in PointDraga.
            Direction[0] = true;
        } else if (
                CheckPoint(x, y,
                        baseX + (KeyH / 2) - (KeyH / 8),
                        baseY + (KeyH) - (centerW / 2),
                        (KeyH / 4),
                        centerH + centerW
                )
                ) {
            //下
            System.out.println("按键下");

            Direction[1] = true;
        } else if (
                CheckPoint(x, y,
                        baseX + centerH + (KeyH / 8),
                        baseY - 100,
                        KeyW + centerH + 100,
                        centerH - (centerW / 2) + 100
                )
                ) {
            //右上
            System.out.println("按键右上");

            // Up-right zone: x 112..346, y 212..371. Where it meets the right zone, near y 369 to
            // 370, the right test comes first and wins.
            Direction[5] = true;
        } else if (
                CheckPoint(x, y,
                        baseX + KeyH - (centerW / 2),
                        baseY + centerH + centerW,
                        centerH + centerW + 100,
                        centerH + centerW
                )
                ) {
            //右下
            System.out.println("按键右下");

            Direction[6] = true;
        } else if (
                CheckPoint(x, y,
                        0,
                        baseY,
                        baseX + centerH - (centerW / 2),
                        centerH - (centerW / 2)
                )
                ) {
            //左上
            System.out.println("按键左上");

            Direction[4] = true;
        } else if (
                CheckPoint(x, y,
                        0,
                        baseY + centerH + (centerH / 4),
                        baseX + centerH - (centerW / 2),
                        baseX + centerH - (centerW / 2)
                )
                ) {
            //左下
            System.out.println("按键左下");

            // Down-left uses the same 79-pixel value for width and height, giving a square at x
            // 0..79, y 404..483.
            Direction[7] = true;
        } else if (
                CheckPoint(x, y,
                        682,
                        370,
                        AttackKeyW,
                        AttackKeyW
                )
                ) {
            //攻击按键
            if (Data.WeaponRepair()) {
                // When WeaponRepair reports true, the attack does not happen. All keys are blocked
                // and the UI screen named by this string is opened instead.
                Game.CloseAllKey = true;
                Game.ShowMoneyText = true;
                UIScreen.InitUI("WeaponNaiJiu");
            } else {
                //攻击

                if (Data.NPCSignID != -1) {
                    Data.PressAttack = true;
                }

                // AttackArc switches DrawTouch to the pressed attack icon and stops PointRealesed
                // from returning the hero to state 0. PointRealesed clears it at the end.
                AttackArc = true;
                if (Game.act[Game.HeroPoint].State < 6) {
                    // Only states below 6 can start the attack. Once in state 26, the early return
                    // at the top of this method ignores further presses.
                    Game.act[Game.HeroPoint].gotoState(26, true);
                }
            }

        }
    }

    public static boolean HeroIsStand(Actor actor) {
        switch (actor.Type) {
            case 0:
            case 35:
            case 36:
                break;
        }
        return false;
    }

    /**
     * Drag handler. The guards are checked in order: key delay, script or touch-AI mode, then the
     * key locks. Only then are the zones tested. The zones match GameMainPoint's layout but
     * without its +100 enlargements.
     */
    public static void PointDraga(int x, int y) {
        if (Game.s_iKeyDelay > 0) {
            return;
        }
        if (Game.ScriptAction && !Game.ShowTouchAI) {
            return;
        }
        if (Game.ShowTouchAI) {
            return;
        }

        if (Game.CloseAllKey || Game.GameWinCloseAllKey) {
            return;
        }
        int KeyH = KeyWidth;
        int KeyW = KeySmallWidth;
        int centerH = KeyH / 2;
        int centerW = KeyW / 2;
        int baseX = SetW;
        int baseY = 480 - SetH - KeyH;
        if (Game.MainState == Game.GAMEMAIN) {
            ///死亡和复活中
            if (Game.PlaySuperSkill1 || Game.PlaySuperSkill2
                    || Data.getHeroHPing(Game.HeroPoint) <= 0 || Game.act[Game.HeroPoint].State == 26) {

            } else {
                // The left zone is the same as on press (x 0..79, y 368..405). Left passes true to
                // changeLorR, and right passes false.
                if (CheckPoint(x, y,
                                0,
                                baseY + centerH - (centerH / 4),
                                baseX + centerH - (centerW / 2),
                                centerH / 2
                        )
                        ) {
                    System.out.println("------左-----------");
                    //左
                    if (Game.act[Game.HeroPoint].State != 1) {
                        Game.act[Game.HeroPoint].changeLorR(true);
                        Game.act[Game.HeroPoint].gotoState(1, true);
                    } else {
                        if (Game.act[Game.HeroPoint].Virtue[0]) {

                        } else {
                            Game.act[Game.HeroPoint].changeLorR(true);
                            Game.act[Game.HeroPoint].gotoState(1, true);
                        }

                    }
                } else if (
                        CheckPoint(x, y,
                                baseX + centerH + (centerW / 2),
                                baseY + centerH - (KeyH / 8),
                                KeyW + centerH - centerW,
                                KeyH / 4
                        )
                        ) {
                    System.out.println("------右-----------");
                    //右
                    if (Game.act[Game.HeroPoint].State != 1) {
                        Game.act[Game.HeroPoint].changeLorR(false);
                        Game.act[Game.HeroPoint].gotoState(1, true);
                    } else {
                        if (Game.act[Game.HeroPoint].Virtue[0]) {
                            Game.act[Game.HeroPoint].changeLorR(false);
                            Game.act[Game.HeroPoint].gotoState(1, true);
                        } else {

                        }

                    }
                } else if (
                        CheckPoint(x, y,
                                baseX + (KeyH / 2) - (KeyH / 8),
                                baseY - centerH,
                                (KeyH / 4),
                                KeyH - (centerW / 2)
                        )
                        ) {
                    System.out.println("------上-----------");
                    //上
                    if (Game.act[Game.HeroPoint].State != 2) {
                        Game.act[Game.HeroPoint].gotoState(2, true);
                    }
                } else if (
                        CheckPoint(x, y,
                                baseX + (KeyH / 2) - (KeyH / 8),
                                baseY + (KeyH / 2) + (centerW / 2),
                                (KeyH / 4),
                                centerH + centerW
                        )
                        ) {
                    System.out.println("------下-----------");
                    //下
                    if (Game.act[Game.HeroPoint].State != 3) {
                        Game.act[Game.HeroPoint].gotoState(3, true);
                    }
                } else if (
                        CheckPoint(x, y,
                                baseX + centerH + (KeyH / 8),
                                baseY,
                                KeyW + centerH,
                                centerH - (centerW / 2)
                        )
                        ) {
                    System.out.println("------右上-----------");
                    //右上
                    if (RightUp) {
                        Game.act[Game.HeroPoint].changeLorR(false);
                    } else {
                        if (Game.act[Game.HeroPoint].State != 4) {
                            Game.act[Game.HeroPoint].changeLorR(false);
                            Game.act[Game.HeroPoint].gotoState(4, true);
                        }
                        RightUp = true;
                        RightDown = false;
                        LeftUp = false;
                        LeftDown = false;
                    }
                } else if (
                        CheckPoint(x, y,
                                baseX + centerH + (centerW / 2),
                                baseY + centerH + (centerW / 2),
                                centerH + centerW,
                                centerH + centerW
                        )
                        ) {
                    System.out.println("------右下-----------");
                    //右下
                    if (RightDown) {
                        Game.act[Game.HeroPoint].changeLorR(false);
                    } else {
                        if (Game.act[Game.HeroPoint].State != 5) {
                            Game.act[Game.HeroPoint].changeLorR(false);
                            Game.act[Game.HeroPoint].gotoState(5, true);
                        }
                        RightUp = false;
                        RightDown = true;
                        LeftUp = false;
                        LeftDown = false;
                    }
                } else if (
                        CheckPoint(x, y,
                                0,
                                baseY,
                                baseX + centerH - (centerW / 2),
                                centerH - (centerW / 2)
                        )
                        ) {
                    System.out.println("------左上-----------");
                    //左上
                    if (LeftUp) {
                        Game.act[Game.HeroPoint].changeLorR(true);
                    } else {
                        if (Game.act[Game.HeroPoint].State != 4) {
                            Game.act[Game.HeroPoint].changeLorR(true);
                            Game.act[Game.HeroPoint].gotoState(4, true);
                        } else if (!Game.act[Game.HeroPoint].Virtue[0]) {
                            Game.act[Game.HeroPoint].changeLorR(true);
                            Game.act[Game.HeroPoint].gotoState(4, true);
                        }
                        RightUp = false;
                        RightDown = false;
                        LeftUp = true;
                        LeftDown = false;
                    }
                } else if (
                        CheckPoint(x, y,
                                0,
                                baseY + centerH + (centerH / 4),
                                baseX + centerH - (centerW / 2),
                                baseX + centerH - (centerW / 2)
                        )
                        ) {
                    System.out.println("------左下-----------");
                    //左下
                    if (LeftDown) {
                        Game.act[Game.HeroPoint].changeLorR(true);
                    } else {
                        if (Game.act[Game.HeroPoint].State != 5) {
                            Game.act[Game.HeroPoint].changeLorR(true);
                            Game.act[Game.HeroPoint].gotoState(5, true);
                        } else if (!Game.act[Game.HeroPoint].Virtue[0]) {
                            Game.act[Game.HeroPoint].changeLorR(true);
                            Game.act[Game.HeroPoint].gotoState(5, true);
                        }
                        RightUp = false;
                        RightDown = false;
                        LeftUp = false;
                        LeftDown = true;
                    }
                }

            }
        }
    }

    /**
     * Draws a pause icon in the top-right box (720, 0, 80, 65). Subtraction binds tighter than >>,
     * so (80-40)>>1 = 20 and (65-40)>>1 = 12. This puts two 10x40 outlined bars at x=750 and
     * x=770, y=12.
     */
    public static void GamePaused(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(PausedX, PausedY, PausedW, PausedH);
        g.setColor(0xffffff);

        g.drawRect(PausedX + (PausedW - 40 >> 1) + 10, PausedH - 40 >> 1, 10, 40);
        g.drawRect(PausedX + (PausedW - 40 >> 1) + 30, PausedH - 40 >> 1, 10, 40);
    }
    //触屏点击

    public static void PointPressed(int x, int y) {
        // Tap handler. Each guard below either consumes the tap or returns, so their order sets
        // the priority: pause, then dialog, then script modes, then UI buttons, then the win
        // screen, then the key locks, and finally state dispatch.
        if (Game.s_iKeyDelay > 0) {
            return;
        }
        if (Game.s_bGAME_PAUSED) {
            // Any tap strictly inside the 800x480 frame unpauses. The sound played depends on the
            // context: 1 in the menu, 14 on gate 114, and 2 otherwise.
            if (CheckPoint(x, y, 0, 0, 800, 480)) {
                if (Game.MainState == Game.MENU) {
                    Game.UM.PlaySound(1);
                } else if (Game.gate == 114) {
                    Game.UM.PlaySound(14);
                } else {
                    Game.UM.PlaySound(2);//恢复
                }
                Game.s_bGAME_PAUSED = false;
            }
            return;
        }

        ///对话
        if (Game.UM.isDalog) {
            if (CheckPoint(x, y, 0, 0, 800, 480)) {
                // PlayStory stays true only until the next release, because PointRealesed clears
                // it.
                Game.PlayStory = true;
            }
            return;
        }

        if (Game.ShowTouchAI) {
            return;
        } else if (Game.ScriptAction || Game.MainState == Game.MovieSubtitles) {
            return;
        }

        // A tap that lands on a UIScreen button goes no further.
        if (UIScreen.CheckButtonDown(x, y)) {
            return;
        }

        if (Game.DrawWin) {
            // While the win screen is up, taps are swallowed. Only once HitScreen is set does a
            // tap dismiss the reward, unlock the keys and credit the gate's money.
            if (Game.HitScreen) {
                //通关出现奖励
                if (CheckPoint(x, y, 0, 0, 800, 480)) {
                    Game.DrawWin = false;
                    UIScreen.RemoveUI("GateReward");
                    Game.GameWinCloseAllKey = false;
                    Game.HitScreen = false;
                    Data.AddMoney(Data.GetGateMoney(Game.gate));
                }
            }
            return;
        }
        if (Game.CloseAllKey || Game.GameWinCloseAllKey) {
            return;
        }

        switch (Game.MainState) {
            case Game.MENU:
                MenuPoint(x, y);
                break;
            case Game.OPTION:
                OptionPoint(x, y);
                break;
            case Game.GAMEMAIN://游戏时候
                GameMainPoint(x, y);
                break;
        }
    }

    /**
     * Release handler. The story flag and direction flags are cleared before any guard, so they
     * reset even during scripted action or when the shop dialog returns early.
     */
    public static void PointRealesed(int x, int y) {
        if (Game.s_iKeyDelay > 0) {
            return;
        }
        Game.PlayStory = false;
        DeleDirectionData();
        if (Game.ScriptAction && !Game.ShowTouchAI) {
            return;
        }
        UIScreen.CheckButtonUp(x, y);
        // While the shop is open, release handling stops here unless MessDalogID is nonzero.
        if (Game.Buy.MessShoping) {
            if (MessBuy.MessDalogID != 0) {
            } else {
                return;
            }
        }

        if (Game.ShowTouchAI) {
            return;
        }
        switch (Game.MainState) {
            case Game.GAMEMAIN://游戏时候
                // States 32 and 34 are left alone, and state 0 is already idle. Otherwise, unless
                // an attack was pressed, a hero with HP of zero or below enters state 21 once
                // (isResrelive guards repeats), and a living hero in a state below 6 returns to
                // state 0.
                switch (Game.act[Game.HeroPoint].State) {
                    case 32:
                    case 34:
                        break;
                    default:
                        if (Game.act[Game.HeroPoint].State != 0) {
                            if (AttackArc) {

                            } else {
                                if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
                                    if (Game.act[Game.HeroPoint].State != 21) {
                                        if (!Player_ACT.isResrelive) {
                                            Game.act[Game.HeroPoint].gotoState(21, true);
                                            Player_ACT.isResrelive = true;
                                        }

                                    }
                                } else if (Game.act[Game.HeroPoint].State < 6) {
                                    Game.act[Game.HeroPoint].gotoState(0, true);
                                }

                            }
                        }
                        break;
                }
                break;
        }
        // AttackArc is cleared only after the state logic above has read it, so the release that
        // ends an attack does not also reset the hero to idle.
        if (AttackArc) {
            AttackArc = false;
        }

    }

    //触屏移动
    public static void TouchPressed() {

    }

    public static void DeleDirectionData() {
        for (int i = 0; i < Direction.length; i++) {
            Direction[i] = false;
        }
        TempEventX = 0;
        TempEventY = 0;
    }

    /**
     * Derives a direction from the previous point (ex, ey) and the new point (nx, ny), ignoring
     * new points with x above 350 and y below 200. A cardinal direction needs an exact match on
     * one axis. For example, (100,300) to (120,290) has nx>ex and ny<ey, so it sets index 5,
     * up-right. Identical points set nothing.
     */
    public static void CheckPoint(int ex, int ey, int nx, int ny) {
        System.out.println("tempX = " + ex);
        System.out.println("tempY = " + ey);
        System.out.println("px = " + nx);
        System.out.println("py = " + ny);
        // upper right area is ignored
        if (nx > 350 && ny < 200) {
        } else {
            if (nx > ex && ny == ey) {
                //右走
                Direction[3] = true;
            } else if (nx < ex && ny == ey) {
                //左走
                Direction[2] = true;

            } else if (nx == ex && ny > ey) {
                //下
                Direction[1] = true;
            } else if (nx == ex && ny < ey) {
                //上
                Direction[0] = true;

            } else if (nx > ex && ny < ey) {
                //右上
                Direction[5] = true;
            } else if (nx < ex && ny < ey) {
                //左上
                Direction[4] = true;
            } else if (nx > ex && ny > ey) {
                //右下
                Direction[6] = true;
            } else if (nx < ex && ny > ey) {
                //左下
                Direction[7] = true;
            }
        }
    }

    public static void TouchSkillKey(Graphics g) {
        // This layout is rebuilt on every call but used only the first time. That first call
        // stores it in KeyXY and draws nothing. From the second call on, every entry not at (0,0)
        // is drawn.
        int[][] skillXY = new int[][]
                {
                        {720, 290, KeySkillW, KeySkillW}, //技能一
                        {630, 310, KeySkillW, KeySkillW}, //技能二
                        {610, 400, KeySkillW, KeySkillW}, //技能三
                };
        if (KeyXY == null) {
            KeyXY = skillXY;
        } else {
            for (int i = 0; i < KeyXY.length; i++) {
                if (KeyXY[i][0] == 0 && KeyXY[i][1] == 0) {

                } else {
                    // Four filled concentric circles of diameter 70, 60, 50 and 30, each inset so
                    // that they share a center.
                    g.setColor(0x41432e);
                    g.fillArc(KeyXY[i][0], KeyXY[i][1], KeySkillW, KeySkillW, 0, 360);
                    g.setColor(0xa48e77);
                    g.fillArc(KeyXY[i][0] + 5, KeyXY[i][1] + 5, KeySkillW - 10, KeySkillW - 10, 0, 360);
                    g.setColor(0x11caee);
                    g.fillArc(KeyXY[i][0] + 10, KeyXY[i][1] + 10, KeySkillW - 20, KeySkillW - 20, 0, 360);
                    g.setColor(0x300e0d);
                    g.fillArc(KeyXY[i][0] + 20, KeyXY[i][1] + 20, KeySkillW - 40, KeySkillW - 40, 0, 360);
                }
            }
        }

    }
    //-----------画图部分

    public static void DrawTouch(Graphics g) {
        // Controls are drawn only during play with no script running and keys unlocked, and not
        // while paused or exiting.
        if (Game.MainState == Game.GAMEMAIN) {
            if (!Game.ScriptAction && !Game.CloseAllKey) {
                if (Game.ScriptAction && Game.IsShowShopTeachUI) {

                } else if (Game.ScriptAction && Game.IsShowTeachUI) {

                } else if (Game.s_bGAME_PAUSED) {

                } else if (Game.isExitGame) {

                } else {
                    Paint.DrawPic(g, UIScreen.icon[18], RolockerX - RolockerR, RolockerY - RolockerR);
                    Paint.DrawPic(g, UIScreen.icon[17], (int) SmallRolockerX - (int) SmallRolockerR, (int) SmallRolockerY - (int) SmallRolockerR);
                    // Drawn at the same (682, 370) corner that GameMainPoint hit-tests as the
                    // attack button. Icon 61 shows while AttackArc is set.
                    Paint.DrawPic(g, AttackArc ? UIScreen.icon[61] : UIScreen.icon[62], 682, 370);
                }
            }
        }
    }

    public static void draw(Graphics g) {
        DrawTouch(g);
    }

    /**
     * Returns the angle of the vector from point 1 to point 2. acos gives 0..π, and the sign is
     * flipped when point 2 is above point 1, so the result spans -π..π. From (94,386): (194,386)
     * gives 0 and (94,286) gives -π/2. If both points coincide, z is 0 and the result is NaN, but
     * onTouchEvent calls this only when the distance is at least RolockerR.
     */
    public static double getRad(float px1, float py1, float px2, float py2) {
        float x = px2 - px1;
        float y = py2 - py1;
        float z = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        float cos = x / z;
        double rad = (float) Math.acos(cos);
        return py2 < py1 ? -rad : rad;
    }

    /**
     * Places the knob on the circle of radius R around (rx, ry). With R=74, angle -π/2 from
     * (94,386) gives (94, 312).
     */
    public static void getXY(float rx, float ry, float R, double rad) {
        //获取圆周运动的X坐标
        SmallRolockerX = (float) (R * Math.cos(rad)) + rx;
        //获取圆周运动的Y坐标
        SmallRolockerY = (float) (R * Math.sin(rad)) + ry;
    }

    public static boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The cast applies to getX() alone, so scaling is integer math. With ScreenW=1600, a
            // raw x of 400 gives 400*800/1600 = 200. Touches within 4*74 = 296 logical pixels of
            // the base center drive the knob.
            if (Math.sqrt(Math.pow((RolockerX - (int) event.getX() * 800 / GameCanvas.ScreenW), 2) + Math.pow((RolockerY - (int) event.getY() * 480 / GameCanvas.ScreenH), 2)) < (RolockerR) * 4) {//*4摇杆点击区域
                int Mx = (int) event.getX() * 800 / GameCanvas.ScreenW;
                int My = (int) event.getY() * 480 / GameCanvas.ScreenH;
                //当触屏区域不在活动范围内
                if ((Math.sqrt(Math.pow((RolockerX - Mx), 2) + Math.pow((RolockerY - My), 2))) >= RolockerR) {
                    //得到摇杆与触屏点所形成的角度
                    double tempRad = getRad(RolockerX, RolockerY, Mx, My);
                    //保证内部小圆运动的长度限制
                    getXY(RolockerX, RolockerY, RolockerR, tempRad);
                    return false;
                } else//如果小球中心点小于活动区域则随着用户触屏点移动即可
                {
                    SmallRolockerX = Mx;
                    SmallRolockerY = My;
                }
                return true;
            }
        }

        else if (event.getAction() == MotionEvent.ACTION_UP) {
            //当释放按键时摇杆要恢复摇杆的位置为初始位置
            SmallRolockerX = RolockerX;
            // Release recenters the knob wherever the finger lifts. Other actions, and down or
            // move events outside the activation circle, fall through to return false.
            SmallRolockerY = RolockerY;
        }

        return false;
    }
}
