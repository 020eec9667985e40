/*
 * One screen element covers images, buttons, text boxes, numbers and animated actors, and it turns
 * button touches into game, shop and menu actions. A Creat method or LoadIconImage sets Type and
 * the fields that kind reads, and every one of them leaves the element hidden. setVisible,
 * setControl and setLayer must then enable it before it draws or takes input. Touches are handled
 * in two phases: CheckTouchDown and CheckTouchUp only test TouchRect and record State plus the
 * isDownKey and isUpKey flags, and DoTouch later sends those flags to TouchDown, TouchUp or
 * TeachPlaySkill, which choose an action by the key string. Paint draws by Type each frame, and
 * the static InitY, InitSpeed and MoveState fields are shared by every instance for the
 * falling-image animation.
 */
package main;

import android.api.lcdui.Graphics;

import com.zenvevel.game.ttbj.Demo;

import king86.Common;
import king86.Map;
import king86.Paint;
import king86.TextUtil;

public class UI {

    /**
     * Static, so every UI instance shares it. It is the current downward speed of the
     * MoveImageBack animation: CreatMoveBlack sets it, Paint raises it by 2 each frame while
     * falling, and it is zeroed on landing.
     */
    static int InitSpeed;

    /**
     * Static vertical offset added to y when a MoveImageBack element is drawn. It grows by
     * InitSpeed each frame and is clamped to y when the fall ends. Because it is shared, two
     * falling elements would move together and overwrite each other's offset.
     */
    static int InitY;

    /**
     * Static phase of the fall: only phase 0 moves the image. Landing sets it to 1, and nothing in
     * this class sets it back to 0, so a CreatMoveBlack call alone does not start a new fall once
     * one has landed.
     */
    static int MoveState;

    /* UI Type */
    private int Type;

    /**
     * KeyNull, KeyUp and KeyDown are the values State takes on buttons. Reset and the button
     * constructors store 0, CheckTouchDown stores KeyDown, and Paint draws 0 and 1 the same way.
     * For ShowNumber elements State instead holds the NumberAllData index; the CheckTouch methods
     * never reset it there because those elements are not buttons.
     */
    private final int KeyNull = 0;

    private final int KeyUp = 1;

    private final int KeyDown = 2;

    /* dowm == 2, no == 0, up==1 */
    private int State;

    /**
     * Input layer, compared with UIScreen.UILayer by CheckTouchDown, CheckTouchUp and DoTouch. It
     * starts at -1 and only setLayer changes it, so an element refuses touches until its layer is
     * set to the current UILayer.
     */
    private int Layer = -1;

    /**
     * Name passed to UIScreen.RemoveUI by the Cancel and ExitNo branches of TouchUp. It is set
     * only through setID, and Remove leaves it unchanged.
     */
    private String ID = "";

    /**
     * The string that TouchDown, TouchUp and TeachPlaySkill compare with equals to choose an
     * action. Remove clears it, so a removed element matches none of the named keys.
     */
    private String key = "";

    /**
     * Static step selector for TeachPlaySkill: step 0 only reacts to JiNeng1, step 1 only to
     * JiNeng2 and step 2 only to QieHuan. It is public and nothing in this class changes it.
     */
    public static int TeachPoint = 0;

    /**
     * Row of UIScreen.icon used by the image kinds. It stays -1 for kinds that never read it.
     */
    int IconID = -1;

    /**
     * Row of UIScreen.button. Column 0 is drawn when idle and column 1 when pressed or selected.
     * The constructors without explicit touch bounds also take the touch box size from the
     * column-0 image.
     */
    int ButtonID = -1;

    /**
     * Row of UIScreen.item drawn centred on the button. The value -1 means no overlay, and Paint
     * checks for it before every overlay draw.
     */
    int TextID = -1;

    /**
     * Copied from each Creat call's _Layer and only read back through getShowLayer. It is separate
     * from Layer, which gates input.
     */
    private int ShowLayer;

    /**
     * Touch bounds stored as {left, top, right, bottom}, where right = left + width and bottom =
     * top + height. Both ends are tested inclusively, so a box at x 10 with width 40 accepts x 10
     * through 50. Only the button kinds allocate it, and Remove nulls it.
     */
    private int[] TouchRect;

    /**
     * Passed to UIScreen.getIfNumber in the ButtonPoint paint case. When the result equals
     * ButtonNumber, the idle button shows its column-1 image instead of column 0.
     */
    private int ButtonPoint;

    private int ButtonNumber;

    /**
     * getIfNumber argument for Button_Rect painting; if the result equals SelButtonNumber, the
     * column-1 image and the selection frame are drawn. CreatButtonRect does not set these two
     * fields, so they keep 0 or whatever an earlier Creat call on the same instance stored.
     */
    private int SelButtonID;

    private int SelButtonNumber;

    /**
     * Index into UIScreen.button_rect for the frame drawn around a selected Button_Rect.
     */
    int SelID;

    /**
     * Passed unchanged as the last argument of Paint.DrawPic for ChangeImage elements.
     */
    int TurnImageMode;

    int buttonState;

    int buttonnum;

    int selID;

    /* 坐标、值、颜色 */
    private int x = 0;

    /**
     * x and y are the top-left draw position for every kind. Button kinds built without explicit
     * touch bounds also use them as the top-left of TouchRect.
     */
    private int y = 0;

    /**
     * w and h size the FillRect and the Help, About and TextWord text boxes; ShowNumber and
     * ImageSudotu pass them on to their Paint helpers.
     */
    private int w = 0;

    private int h = 0;

    /**
     * cx, cy, cw, ch and d are passed in the order x, y, cw, ch, cx, cy, d to the module form of
     * Paint.DrawPic for IconImageModule. ImageSudotu reuses cw and ch, and MoreIconImage reuses cw
     * as the horizontal step between copies.
     */
    private int cx = 0;

    private int cy = 0;

    private int cw = 0;

    private int ch = 0;

    private int d = 0;

    /**
     * Colour for FillRect through Paint.ARGBfillRect, and text colour for Help, About and
     * TextWord. The module-icon constructor sets it to 0.
     */
    private int col = 0;

    /**
     * Only the button kinds set this flag; CheckTouchDown, CheckTouchUp and DoTouch ignore
     * elements without it.
     */
    private boolean isButton;

    /**
     * Every constructor method clears this flag. Paint draws nothing and input is refused until
     * setVisible(true) is called.
     */
    private boolean isVisible;

    /**
     * Second input switch beside isVisible, so an element can be drawn while refusing touches. The
     * button constructors clear it and setControl sets it.
     */
    private boolean isControl;

    /* 事件 */
    private boolean isUpKey = false;

    /**
     * isUpKey and isDownKey are pending events. The CheckTouch methods write them, and DoTouch
     * consumes and clears them, so touch detection and the resulting action can run at different
     * points of a frame.
     */
    private boolean isDownKey = false;

    /**
     * Actor drawn instead of an image for the ActorUI and ActorButton kinds. It is built with this
     * element as its owner and nulled by Remove.
     */
    private ActorUI AUI;

    /**
     * Fields keep their defaults until a Creat method or LoadIconImage configures the element.
     */
    public UI() {
    }

    /**
     * Called from Paint for both actor kinds. It does nothing when AUI is null, as after Remove,
     * or when AUI.Virtue[3] is false, which the Gate2 to Gate6 branches of TouchUp set. Otherwise
     * it calls Control before renderActor on every painted frame.
     */
    private void ShowActorUI() {
        if (AUI != null && AUI.Virtue[3]) {
            AUI.Control();
            AUI.renderActor();
        }
    }

    /* 更换武器 */
    public void ChangeWeapon() {
        // Acts only while the hero's State is 0. The hero's Type then cycles 0 to 36, 36 to 35 and
        // 35 to 0. Each change first spawns an attack actor of kind 33 one layer above the hero.
        if (Game.act[Game.HeroPoint].State == 0) {
            switch (Game.act[Game.HeroPoint].Type) {
                case 0:
                    Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0,
                            (Game.act[Game.HeroPoint].Layer + 1));
                    Game.act[Game.HeroPoint].ChangeToActor(36, 0);
                    break;

                case 35:
                    Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0,
                            (Game.act[Game.HeroPoint].Layer + 1));
                    Game.act[Game.HeroPoint].ChangeToActor(0, 0);
                    break;

                case 36:
                    // The 36-to-35 step goes ahead when Data.GetToMo is set or isBuyOpenGate is
                    // not. Otherwise the BuyWeaponSecond screen opens with CloseAllKey raised, and
                    // the OpenTuMo or CloseTuMo branch of TouchUp later closes it.
                    if (Data.GetToMo || !Data.isBuyOpenGate) {
                        Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0,
                                (Game.act[Game.HeroPoint].Layer + 1));
                        Game.act[Game.HeroPoint].ChangeToActor(35, 0);
                    } else {
                        UIScreen.InitUI("BuyWeaponSecond");
                        Game.CloseAllKey = true;
                    }
                    break;
            }
        }
    }

    /**
     * Returns true while a usable button is touched inside its box. The first such call sets
     * KeyDown and queues a down event. Later calls with State already KeyDown return true without
     * queueing again, so a held touch does not repeat TouchDown. A call with a point outside the
     * box runs Reset, which cancels a press before it is released.
     */
    public boolean CheckTouchDown(int x, int y) {
        boolean isDown = true;
        // This gate is tested before TouchRect is read. It also keeps a removed element, whose
        // TouchRect is null, from being hit-tested for as long as it stays hidden.
        if (!isButton || !isVisible || !isControl || Layer != UIScreen.UILayer) {
            isDown = false;
        } else if (x >= this.TouchRect[0] && y >= this.TouchRect[1]
                && x <= this.TouchRect[2] && y <= this.TouchRect[3]) {

            if (State != KeyDown) {
                State = KeyDown;
                isUpKey = false;
                isDownKey = true;
            }

        } else {
            Reset();
            isDown = false;
        }
        return isDown;
    }

    /**
     * Completes a press only if this button is currently KeyDown. Reset always runs first,
     * clearing State and any down event DoTouch has not yet handled. The up event is queued only
     * when the release point lies inside TouchRect; a release outside returns false with nothing
     * queued.
     */
    public boolean CheckTouchUp(int x, int y) {
        boolean isUp = true;
        if (!isButton || !isVisible || !isControl || State != KeyDown || Layer != UIScreen.UILayer) {

            isUp = false;
        } else {
            // Because Reset clears isDownKey, a press and release that both happen before DoTouch
            // runs deliver only TouchUp.
            Reset();
            if (x >= this.TouchRect[0] && y >= this.TouchRect[1]
                    && x <= this.TouchRect[2] && y <= this.TouchRect[3]) {
                this.isUpKey = true;
            } else {
                isUp = false;
            }
        }
        return isUp;
    }

    /**
     * Configures a text box that Paint fills with Text.getabout in colour col inside x, y, w and
     * h. It is not a button, so it never takes touches.
     */
    public void CreatAbout(int _x, int _y, int _w, int _h, int _col, int _Layer) {
        this.Type = UIScreen.About;
        this.x = _x;
        this.y = _y;
        this.w = _w;
        this.h = _h;
        this.col = _col;
        this.ShowLayer = _Layer;
        isButton = false;
        isVisible = false;
    }

    /* 角色UI */
    public void CreatActorButton(String _KEYid, short[] aList, int actorID, int _Layer) {
        // The touch box comes from aList: entries 3 and 4 give left and top, and entries 5 and 6
        // give width and height. The same array goes to ActorUI.initProperty together with
        // actorID.
        this.Type = UIScreen.ActorButton;
        this.TouchRect = new int[4];
        this.TouchRect[0] = aList[3];
        this.TouchRect[1] = aList[4];
        this.TouchRect[2] = aList[3] + aList[5];
        this.TouchRect[3] = aList[4] + aList[6];
        this.AUI = new ActorUI(this);
        AUI.initProperty(aList, actorID);
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isVisible = false;
        isButton = true;

    }

    /**
     * Same actor setup as CreatActorButton but without a touch box or the button flag, so the
     * actor is only drawn.
     */
    public void CreatActorUI(String _KEYid, short[] aList, int actorID, int _Layer) {
        this.Type = UIScreen.ActorUI;
        this.AUI = new ActorUI(this);
        AUI.initProperty(aList, actorID);
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isVisible = false;
        isButton = false;
    }

    /* 按钮UI */
    public void CreatButton(String _KEYid, int _pngID, int _TextID, int _x, int _y, int _Layer) {
        // The touch box equals the size of frame 0 of UIScreen.button[_pngID], so that image must
        // already be loaded when this runs.
        this.Type = UIScreen.Button;
        this.ButtonID = _pngID;
        this.TextID = _TextID;
        this.TouchRect = new int[4];
        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = _x;
        this.TouchRect[1] = _y;
        // Example: at x 40 with a 120-wide image, the box spans x 40 to 160 inclusive.
        this.TouchRect[2] = _x + UIScreen.button[ButtonID][0].getWidth();
        this.TouchRect[3] = _y + UIScreen.button[ButtonID][0].getHeight();
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isVisible = false;
        isButton = true;

    }

    /**
     * Draws at _x, _y like CreatButton but takes the touch box from TouchX, toucyY, touchW and
     * tochH, so the hit area can differ from the image.
     */
    public void CreatButton(String _KEYid, int _pngID, int _TextID, int _x, int _y, int TouchX,
            int toucyY, int touchW, int tochH, int _Layer) {
        this.Type = UIScreen.Button;
        this.ButtonID = _pngID;
        this.TextID = _TextID;
        this.TouchRect = new int[4];
        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = TouchX;
        this.TouchRect[1] = toucyY;
        this.TouchRect[2] = TouchX + touchW;
        this.TouchRect[3] = toucyY + tochH;
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isVisible = false;
        isButton = true;

    }

    /* 按选中编号切换图片的按钮 */
    public void CreatButtonPoint(String _KEYid, int _pngID, int _TextID, int _x, int _y, int _Layer,
            int point, int number) {
        // Builds a ButtonPoint element: point is stored as the getIfNumber argument, and number is
        // the value that switches the idle button to its column-1 image.
        this.Type = UIScreen.ButtonPoint;
        this.ButtonID = _pngID;
        this.TextID = _TextID;
        this.TouchRect = new int[4];
        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = _x;
        this.TouchRect[1] = _y;
        this.TouchRect[2] = _x + UIScreen.button[ButtonID][0].getWidth();
        this.TouchRect[3] = _y + UIScreen.button[ButtonID][0].getHeight();
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;
        this.ButtonPoint = point;
        this.ButtonNumber = number;

        isControl = false;
        isVisible = false;
        isButton = true;

    }

    /**
     * Makes a Button_Rect with an explicit touch box but leaves SelID, SelButtonID and
     * SelButtonNumber as they were, so Paint's selection test uses whatever values those fields
     * already hold.
     */
    public void CreatButtonRect(String _KEYid, int _pngID, int _TextID, int _x, int _y, int TouchX,
            int toucyY, int touchW, int tochH, int _Layer) {
        this.Type = UIScreen.Button_Rect;
        this.ButtonID = _pngID;
        this.TextID = _TextID;
        this.TouchRect = new int[4];
        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = TouchX;
        this.TouchRect[1] = toucyY;
        this.TouchRect[2] = TouchX + touchW;
        this.TouchRect[3] = toucyY + tochH;
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isVisible = false;
        isButton = true;

    }

    /* 带翻转方式的图片 */
    public void CreatChangeIcon(String _KEYid, int _pngID, int _x, int _y, int _Layer, int type) {

        // Image whose TurnImageMode is handed to Paint.DrawPic. isControl is not changed here.
        this.Type = UIScreen.ChangeImage;
        this.IconID = _pngID;
        this.x = _x;
        this.y = _y;
        this.key = _KEYid;
        this.ShowLayer = _Layer;
        this.TurnImageMode = type;

        isButton = false;
        isVisible = false;

    }

    /* 帮助文本 */
    public void CreatHelp(int _x, int _y, int _w, int _h, int _col, int _Layer) {
        // Help text box with the same fields as CreatAbout; Paint draws Text.getHelp into it.
        this.Type = UIScreen.Help;
        this.x = _x;
        this.y = _y;
        this.w = _w;
        this.h = _h;
        this.col = _col;
        this.ShowLayer = _Layer;

        isButton = false;
        isVisible = false;
    }

    /* 创造图片 */
    public void CreatIcon(String _KEYid, int _pngID, int _x, int _y, int _Layer) {
        // Plain image: Paint reads only IconID and the position.
        this.Type = UIScreen.IconImage;
        this.IconID = _pngID;
        this.x = _x;
        this.y = _y;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isButton = false;
        isVisible = false;

    }

    /**
     * Module image: Paint draws it through Game.g2 with x, y, cw, ch, cx, cy and d in that order.
     */
    public void CreatIcon(String _KEYid, int _pngID, int _x, int _y, int _cx, int _cy, int _cw,
            int _ch, int _d, int _Layer) {
        this.Type = UIScreen.IconImageModule;
        this.IconID = _pngID;
        this.x = _x;
        this.y = _y;
        this.cx = _cx;
        this.cy = _cy;
        this.cw = _cw;
        this.ch = _ch;
        this.d = _d;
        this.col = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isVisible = false;
        isButton = false;
    }

    /**
     * Stores the box size w, h and cw, ch for Paint.DrawImageGroup, which decides how the image is
     * laid out.
     */
    public void CreatImageSudotu(String _KEYid, int _pngID, int _x, int _y, int _w, int _h, int _cw,
            int _ch, int _Layer) {

        this.Type = UIScreen.ImageSudotu;
        this.IconID = _pngID;

        this.x = _x;
        this.y = _y;
        this.w = _w;
        this.h = _h;
        this.cw = _cw;
        this.ch = _ch;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isButton = false;
        isVisible = false;
    }

    /* 按技能等级重复绘制的图片 */
    public void CreatMoreIconImage(String _KEYid, int _pngID, int _x, int _y, int _Layer, int _count) {
        // _count is stored in cw and used as the horizontal step between copies. The number of
        // copies comes from the selected skill's level at paint time.
        this.Type = UIScreen.MoreIconImage;
        this.IconID = _pngID;
        this.x = _x;
        this.y = _y;
        this.key = _KEYid;
        this.ShowLayer = _Layer;
        this.cw = _count;
        isButton = false;
        isVisible = false;
    }

    /* 下落的图片，落地后震屏 */
    public void CreatMoveBlack(String _KEYid, int _pngID, int _x, int _y, int _Layer, int initY,
            int _InitSpeed) {
        // Writes the shared static InitY and InitSpeed, so it also moves any other MoveImageBack
        // element. MoveState is left unchanged.
        this.Type = UIScreen.MoveImageBack;
        this.IconID = _pngID;
        this.x = _x;
        this.y = _y;
        this.key = _KEYid;
        this.ShowLayer = _Layer;
        InitY = initY;
        InitSpeed = _InitSpeed;

        isButton = false;
        isVisible = false;
    }

    /*　创建一个Rect */
    public void CreatRect(int _x, int _y, int _w, int _h, int _col, int _Layer) {
        // Filled rectangle in colour col, drawn with Paint.ARGBfillRect.
        this.Type = UIScreen.FillRect;
        this.x = _x;
        this.y = _y;
        this.w = _w;
        this.h = _h;
        this.col = _col;
        this.ShowLayer = _Layer;

        isButton = false;
        isVisible = false;
    }

    /**
     * Button with a touch box but no ButtonID. Paint has no case labelled RectButton, so the
     * element draws nothing and only its key matters.
     */
    public void CreatRectButton(String _KEYid, int _x, int _y, int TouchX, int toucyY, int touchW,
            int tochH, int _Layer) {
        this.Type = UIScreen.RectButton;
        this.TouchRect = new int[4];

        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = TouchX;
        this.TouchRect[1] = toucyY;
        this.TouchRect[2] = TouchX + touchW;
        this.TouchRect[3] = toucyY + tochH;
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isButton = true;
        isVisible = false;
    }

    /* 带选中框的按钮 */
    public void CreatSelButtonRect(String _KEYid, int _pngID, int _TextID, int _SelID, int _x,
            int _y, int _Layer, int _SelButtonID, int _SelButtonNumber) {
        // Same Button_Rect kind as CreatButtonRect, but the touch box follows the image size and
        // the selection fields are set. The frame button_rect[_SelID] appears when
        // getIfNumber(_SelButtonID) equals _SelButtonNumber.
        this.Type = UIScreen.Button_Rect;
        this.ButtonID = _pngID;
        this.TextID = _TextID;
        this.SelID = _SelID;
        this.TouchRect = new int[4];

        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = _x;
        this.TouchRect[1] = _y;
        this.TouchRect[2] = _x + UIScreen.button[ButtonID][0].getWidth();
        this.TouchRect[3] = _y + UIScreen.button[ButtonID][0].getHeight();
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;
        this.SelButtonID = _SelButtonID;
        this.SelButtonNumber = _SelButtonNumber;

        isControl = false;
        isVisible = false;
        isButton = true;

    }

    /* 显示数字 */
    public void CreatShowNumber(String _KEYid, int _pngID, int _x, int _y, int _w, int _h,
            int _index, int _Layer) {
        // _index is kept in State and read back by Paint as the NumberAllData index; for example,
        // index 3 shows Data.Money.
        this.Type = UIScreen.ShowNumber;
        this.IconID = _pngID;
        this.x = _x;
        this.y = _y;
        this.w = _w;
        this.h = _h;
        this.key = _KEYid;
        this.State = _index;
        this.ShowLayer = _Layer;

        isVisible = false;
        isButton = false;
    }

    /**
     * Index into Text.ShopWord for TextWord elements.
     */
    int TextWordID;

    /*画字*/
    public void CreatWord(int _x, int _y, int _w, int _h, int _col, int _Layer, int _TextWordID) {
        // Text box like CreatHelp, but Paint draws Text.ShopWord[_TextWordID] into it.
        this.Type = UIScreen.TextWord;
        this.x = _x;
        this.y = _y;
        this.w = _w;
        this.h = _h;
        this.col = _col;
        this.ShowLayer = _Layer;
        this.TextWordID = _TextWordID;

        isButton = false;
        isVisible = false;
    }

    /* 放大按钮 */
    public void CreatZoomButton(String _KEYid, int _pngID, int _TextID, int _x, int _y, int _Layer) {
        // The touch box comes from the frame-0 image. When pressed, the button draws that same
        // frame enlarged rather than switching to frame 1.
        this.Type = UIScreen.ZoomButton;
        this.ButtonID = _pngID;
        this.TextID = _TextID;
        this.TouchRect = new int[4];
        this.x = _x;
        this.y = _y;
        this.TouchRect[0] = _x;
        this.TouchRect[1] = _y;
        this.TouchRect[2] = _x + UIScreen.button[ButtonID][0].getWidth();
        this.TouchRect[3] = _y + UIScreen.button[ButtonID][0].getHeight();
        this.State = 0;
        this.key = _KEYid;
        this.ShowLayer = _Layer;

        isControl = false;
        isButton = true;
        isVisible = false;
    }

    /**
     * Runs the actions the CheckTouch methods queued, but only for a visible, controllable button
     * on the current UILayer. A pending up event is handled before a pending down event, and both
     * flags are cleared even when the action is skipped. While Game.ShowTouchAI is set, releases
     * go to TeachPlaySkill instead of TouchUp and presses are dropped. The boolean results of
     * TouchUp and TouchDown are ignored here.
     */
    public void DoTouch() {
        if (this.isVisible && isControl && this.Layer == UIScreen.UILayer && this.isButton) {
            if (isUpKey) {
                if (Game.ShowTouchAI) {
                    TeachPlaySkill();
                } else {
                    TouchUp();
                }
                isUpKey = false;
            }
            if (isDownKey) {
                if (!Game.ShowTouchAI) {
                    TouchDown();
                }
                isDownKey = false;
            }
        }
    }

    /**
     * Records only IconID, key and ShowLayer. Paint has no case labelled LoadIconImage, so this
     * element draws nothing itself.
     */
    public void LoadIconImage(String _KEYid, int _pngID, int _Layer) {
        this.Type = UIScreen.LoadIconImage;
        this.IconID = _pngID;
        this.key = _KEYid;
        this.ShowLayer = _Layer;
        isButton = false;
        isVisible = false;
    }

    /* 按编号取要显示的数值 */
    public int NumberAllData(int index) {

        // Builds all 21 values on every call, including the lookups indexed by the SkillPoint and
        // WeaponPoint numbers, and then returns one of them. Every lookup runs whichever index is
        // asked for. The index must be 0 to 20, or an ArrayIndexOutOfBoundsException is thrown.
        int[] number = {
                Data.GateKillEnemyNumber, /* 0 击杀敌人数量 */
                Data.GateKillEnemyHeadNumber, /* 1.击杀敌人头目 */
                Data.GateEX, /* 2.获得经验 */
                Data.Money, /* 3.获得银币 */
                Data.HP_BAG, /* 4.拥有创伤药数量 */
                Data.MP_BAG, /* 5.拥有纯阳药数量 */
                Data.getHeroHPing(Game.HeroPoint), /* 6.主角当前血量 */
                Data.getMaxHP(Game.HeroPoint), /* 7.最大血量 */
                Data.getHeroMPing(Game.HeroPoint),/* 8.主角当前炁 */
                Data.getAttack(Game.HeroPoint), /* 9.主角攻击 */
                Data.getMaxSubAttack(Game.HeroPoint), /* 10.副攻击力 */
                Data.getDoubleAttack(Game.HeroPoint), /* 11.双倍攻击力 */
                Data.WeaponLv[0], /* 12.武器等级 */
                Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")], /* 13.杀伤技能等级 */
                Data.UseSkillTime[UIScreen.getIfNumber("SkillPoint")], /* 14.己拥有杀技次数 */
                Data.BuyItemMoney(2), /* 15.购买价格 */
                Data.WeaponData[UIScreen.getIfNumber("WeaponPoint")][0], /* 16.武器数据0 */
                Data.WeaponData[UIScreen.getIfNumber("WeaponPoint")][1], /* 17.武器数据1 */
                Data.WeaponData[UIScreen.getIfNumber("WeaponPoint")][2], /* 18.武器耐久 */
                Data.getHeroLV(0), /* 19.主角等级 */
                Data.GetGateMoney(Game.gate), /* 20.本关获得的总银币 */
        };
        return number[index];
    }

    /*绘画*/
    public void Paint(Graphics g) {
        // Hidden elements draw nothing. ShowNumber, IconImageModule, Help, About, TextWord and the
        // pressed ZoomButton draw through Game.g2 rather than the g argument.
        if (isVisible) {
            switch (Type) {
                case UIScreen.IconImage: // 图片
                    Paint.DrawPic(g, UIScreen.icon[this.IconID], x, y);
                    break;
                case UIScreen.Button: // 按钮
                    // States 0 and 1 draw image frame 0 and text frame 0; KeyDown (2) draws frame
                    // 1 of both.
                    switch (State) {
                        case 0:
                        case 1:
                            Paint.DrawPic(g, UIScreen.button[this.ButtonID][0], x, y);
                            if (this.TextID != -1) {
                                // The label is centred by halving the size difference. Subtraction
                                // binds tighter than >>, so the whole difference is shifted: a
                                // 120-wide button with an 80-wide label puts the label at x + 20.
                                Paint.DrawPic(g, UIScreen.item[this.TextID][0],
                                        x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                            }
                            break;
                        case 2:
                            Paint.DrawPic(g, UIScreen.button[this.ButtonID][1], x, y);
                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][1],
                                        x + (UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1].getHeight() >> 1));
                            }
                            break;
                    }
                    break;

                case UIScreen.FillRect:
                    Paint.ARGBfillRect(g, x, y, w, h, col);
                    break;

                case UIScreen.ShowNumber:
                    // State is reused here as the value index passed to NumberAllData.
                    Paint.showNum(Game.g2, UIScreen.icon[this.IconID], NumberAllData(State), x, y, w, h, 0,
                            -1);
                    break;

                case UIScreen.IconImageModule:
                    Paint.DrawPic(Game.g2, UIScreen.icon[this.IconID], x, y, cw, ch, cx, cy, d);
                    break;
                case UIScreen.Help: // 帮助
                    TextUtil.DrawRectText(Game.g2, Text.getHelp(), col, x, y, w, h);
                    break;

                case UIScreen.About:
                    TextUtil.DrawRectText(Game.g2, Text.getabout(), col, x, y, w, h);
                    break;
                case UIScreen.ActorUI:
                case UIScreen.ActorButton: // Actor UI
                    ShowActorUI();
                    break;

                case UIScreen.Button_Rect:
                    switch (State) {
                        case 0:
                        case 1:
                            // An idle Button_Rect shows frame 1 when it is the selected one, so it
                            // looks pressed without being touched.
                            if (UIScreen.getIfNumber(this.SelButtonID) != this.SelButtonNumber) {
                                Paint.DrawPic(g, UIScreen.button[this.ButtonID][0], x, y);
                            } else {
                                Paint.DrawPic(g, UIScreen.button[this.ButtonID][1], x, y);
                            }

                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][0],
                                        x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                            }
                            break;
                        case 2:
                            Paint.DrawPic(g, UIScreen.button[this.ButtonID][1], x, y);
                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][1],
                                        x + (UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1].getHeight() >> 1));
                            }
                            break;
                    }
                    // The frame from button_rect[SelID] is drawn last, over the button, and
                    // centred on it: a 140-wide frame around a 120-wide button starts at x - 10.
                    if (UIScreen.getIfNumber(this.SelButtonID) == this.SelButtonNumber) {
                        Paint.DrawPic(g,
                                UIScreen.button_rect[this.SelID],
                                x
                                - (UIScreen.button_rect[this.SelID].getWidth() - UIScreen.button[ButtonID][0].getWidth() >> 1),
                                y
                                - (UIScreen.button_rect[this.SelID].getHeight() - UIScreen.button[ButtonID][0].getHeight() >> 1));
                    }
                    break;
                case UIScreen.ImageSudotu:
                    Paint.DrawImageGroup(g, UIScreen.icon[this.IconID], x, y, w, h, cw, ch);
                    break;

                case UIScreen.ChangeImage: // 图片
                    Paint.DrawPic(g, UIScreen.icon[this.IconID], x, y, this.TurnImageMode);
                    break;
                case UIScreen.ButtonPoint: // 按钮
                    switch (State) {
                        case 0:
                            // An idle ButtonPoint draws no text overlay, unlike states 1 and 2.
                            // Its image column depends on whether getIfNumber(ButtonPoint) matches
                            // ButtonNumber.
                            if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
                                Paint.DrawPic(g, UIScreen.button[this.ButtonID][1], x, y);
                            } else {
                                Paint.DrawPic(g, UIScreen.button[this.ButtonID][0], x, y);
                            }
                            break;
                        case 1:
                            Paint.DrawPic(g, UIScreen.button[this.ButtonID][0], x, y);
                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][0],
                                        x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                            }
                            break;
                        case 2:
                            Paint.DrawPic(g, UIScreen.button[this.ButtonID][1], x, y);
                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][1],
                                        x + (UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1].getHeight() >> 1));
                            }
                            break;
                    }
                    break;
                case UIScreen.MoveImageBack:
                    // The image is drawn before the offset is advanced, so each frame shows the
                    // offset from the previous frame.
                    Paint.DrawPic(g, UIScreen.icon[this.IconID], x, y + InitY);
                    switch (MoveState) {
                        case 0: // 加速下落，到位后停止并震屏
                            // Speed grows by 2 before the offset moves. Starting from speed 0, the
                            // offset advances 2, then 4, then 6, for a total of 12 after three
                            // frames.
                            InitSpeed += 2;
                            InitY += InitSpeed;
                            // Once the offset reaches or passes y, it is clamped to y and the
                            // speed is zeroed. MoveState 1 then stops further movement while the
                            // image keeps being drawn at the final offset.
                            if (InitY >= y) {
                                InitY = y;
                                InitSpeed = 0;
                                MoveState = 1;
                                Game.UM.setScreenTranslate(0, 3, 8);
                                Game.ShowActor = true;
                                Game.InitActorXY = true;
                            }
                            break;
                    }
                    break;
                case UIScreen.ZoomButton: // 放大按钮
                    switch (State) {
                        case 0:
                        case 1:
                            Paint.DrawPic(g, UIScreen.button[this.ButtonID][0], x, y);
                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][0],
                                        x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                            }
                            break;
                        case 2:
                            // The pressed ZoomButton draws frame 0 at 1.2 times its size from the
                            // same x, y. Its label still uses the unscaled centring.
                            Game.g2.drawImageScale(UIScreen.button[this.ButtonID][0], x, y, 1.2F, 1.2F);
                            if (this.TextID != -1) {
                                Paint.DrawPic(g, UIScreen.item[this.TextID][0],
                                        x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                                        y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                            }
                            break;
                    }
                    break;
                case UIScreen.MoreIconImage:
                    // The copy count equals the level of the skill selected by SkillPoint, and
                    // copies are spaced cw apart. Level 3 with cw 20 draws at x, x + 20 and x +
                    // 40; level 0 draws none.
                    int n = Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")];
                    for (int i = 0; i < n; i++) {
                        Paint.DrawPic(g, UIScreen.icon[this.IconID], x + (this.cw * i), y);
                    }
                    break;
                case UIScreen.TextWord:
                    TextUtil.DrawRectText(Game.g2, Text.ShopWord[TextWordID], col, x, y, w, h);
                    break;

            }
        }
    }

    /*结束UI事件*/
    public void Remove() {
        // Hides and disables the element first, so CheckTouch and Paint skip it, then drops
        // TouchRect and AUI and clears key. ID, Type and Layer keep their values. To reuse the
        // element as a button, a Creat call must rebuild TouchRect before it is made visible and
        // controllable again.
        setVisible(false);
        setControl(false);
        TouchRect = null;
        AUI = null;
        key = "";
    }

    /**
     * Returns a button to KeyNull and discards queued events. CheckTouchDown calls it for an
     * outside touch, and CheckTouchUp calls it on every release it accepts.
     */
    public void Reset() {
        State = KeyNull;
        isUpKey = false;
        isDownKey = false;
    }

    /**
     * Tutorial handler that DoTouch uses instead of TouchUp. Only the key matching TeachPoint has
     * an effect, and it drives the hero directly, without the HP, skill-count and repair checks
     * found in TouchUp. The State tests stop a repeated tap from restarting state 32 or 34.
     */
    public void TeachPlaySkill() {
        switch (TeachPoint) {
            case 0:
                if (key.equals("JiNeng1") && Game.act[Game.HeroPoint].State != 32) {
                    Game.act[Game.HeroPoint].gotoState(32, true);
                }
                break;
            case 1:
                if (key.equals("JiNeng2") && Game.act[Game.HeroPoint].State != 34) {
                    // Step 1 also sets Map.isBlackScreen and uses the index CreatAttackFlash
                    // returns to override that actor's Ypos before the hero enters state 34.
                    Map.isBlackScreen = true;
                    int id = Game.act[Game.HeroPoint].CreatAttackFlash(32, 0, false, 0, -40,
                            Game.act[Game.HeroPoint].Layer);
                    Game.act[id].Ypos = 79360;
                    Game.act[Game.HeroPoint].gotoState(34, true);
                }
                break;
            case 2: // 变身
                // Step 2 cycles Type 0 to 35 to 36 to 0, the reverse order of ChangeWeapon, with
                // no spawned actor and no purchase check.
                if (key.equals("QieHuan") && Game.act[Game.HeroPoint].State == 0) {
                    switch (Game.act[Game.HeroPoint].Type) {
                        case 0:
                            Game.act[Game.HeroPoint].ChangeToActor(35, 0);
                            break;
                        case 35:
                            Game.act[Game.HeroPoint].ChangeToActor(36, 0);
                            break;
                        case 36:
                            Game.act[Game.HeroPoint].ChangeToActor(0, 0);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Handles the keys that act on press rather than on release. Keys in the first list return
     * true with no action. Next the weapon and skill selectors act. Keys in the second list again
     * return true with no action, and then the sound keys act. A key named in none of these
     * returns false.
     */
    public boolean TouchDown() {
        boolean isDown = false;
        if (!key.equals("cg1") && !key.equals("JiNeng1") && !key.equals("JiNeng2") && !key.equals("QieHuan")
                && !key.equals("RepairYes") && !key.equals("RepairNO") && !key.equals("StartGame")
                && !key.equals("Help") && !key.equals("Option") && !key.equals("HelpExit") && !key.equals("OptionExit")
                && !key.equals("Cancel") && !key.equals("Exit") && !key.equals("Pause") && !key.equals("SystemMenuKey")
                && !key.equals("ReturnGame") && !key.equals("ReturnHome") && !key.equals("Seting")
                && !key.equals("ExitSystemSeting") && !key.equals("SystemHelp") && !key.equals("ExitSystemHelp")
                && !key.equals("ReturnMenu") && !key.equals("ExitYes") && !key.equals("ExitNo") && !key.equals("FanHui")
                && !key.equals("RenWu") && !key.equals("ZhuJiao") && !key.equals("ShangCheng") && !key.equals("WuQi")
                && !key.equals("JiNeng") && !key.equals("KaiQi") && !key.equals("BuyYes") && !key.equals("BuyNO")
                && !key.equals("SkillLvUp") && !key.equals("ZhongJiWuQi") && !key.equals("ZhongJiJiNeng")
                && !key.equals("HuoDeJinBi") && !key.equals("MoreAttack") && !key.equals("LvUpTen")
                && !key.equals("WuXianNaiJiu")) {
            // The weapon selectors set WeaponPoint to 0, 1 or 2 and toggle paired elements. HuoDe
            // and KaiQi always get opposite values, and so do UI26 and UI31_NaiJiu, because each
            // second condition is the negation of the first. For TuMoJian, HuoDe shows when
            // GetToMo is set or isBuyOpenGate is not, and KaiQi shows in every other case.
            if (key.equals("XuanTianJian")) {
                Game.UM.PlaySound(13);
                UIScreen.FindUIKey("HuoDe").setVisible(true);
                UIScreen.FindUIKey("KaiQi").setVisible(false);
                UIScreen.FindUIKey("UI26").setVisible(true);
                UIScreen.FindUIKey("UI31_NaiJiu").setVisible(false);

                UIScreen.setIfNumber("WeaponPoint", 0);
            } else if (key.equals("LongYuanJian")) {
                Game.UM.PlaySound(13);
                UIScreen.FindUIKey("HuoDe").setVisible(true);
                UIScreen.FindUIKey("KaiQi").setVisible(false);
                // Example: with isBuyOpenGate false, UI26 shows and UI31_NaiJiu hides whatever
                // LimitlessRepair holds.
                UIScreen.FindUIKey("UI26").setVisible(Data.LimitlessRepair || !Data.isBuyOpenGate);
                UIScreen.FindUIKey("UI31_NaiJiu").setVisible(!Data.LimitlessRepair && Data.isBuyOpenGate);

                UIScreen.setIfNumber("WeaponPoint", 1);
            } else if (key.equals("TuMoJian")) {
                Game.UM.PlaySound(13);
                UIScreen.FindUIKey("HuoDe").setVisible(Data.GetToMo || !Data.isBuyOpenGate);
                UIScreen.FindUIKey("KaiQi").setVisible((!Data.GetToMo && Data.isBuyOpenGate));
                UIScreen.FindUIKey("UI26").setVisible(Data.LimitlessRepair || !Data.isBuyOpenGate);
                UIScreen.FindUIKey("UI31_NaiJiu").setVisible(!Data.LimitlessRepair && Data.isBuyOpenGate);

                UIScreen.setIfNumber("WeaponPoint", 2);
            } else if (key.equals("Skill_1")) {
                Game.UM.PlaySound(13);

                UIScreen.FindUIKey("UI46").setVisible(true);
                UIScreen.FindUIKey("UI45").setVisible(false);
                // SkillPoint is written before the visibility tests read it back, so UI3_skill and
                // UI47 reflect the newly chosen skill. Both hide once its level reaches 5.
                UIScreen.setIfNumber("SkillPoint", 0);

                UIScreen.FindUIKey("UI3_skill").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
                UIScreen.FindUIKey("UI47").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
            } else if (key.equals("Skill_2")) {
                Game.UM.PlaySound(13);

                UIScreen.FindUIKey("UI46").setVisible(false);
                UIScreen.FindUIKey("UI45").setVisible(true);
                UIScreen.setIfNumber("SkillPoint", 1);

                UIScreen.FindUIKey("UI3_skill").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
                UIScreen.FindUIKey("UI47").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
            } else if (!key.equals("WuBaiJin") && !key.equals("NaiJiu") && !key.equals("SkillTimes")
                    && !key.equals("LiangQianJin") && !key.equals("Kaijia") && !key.equals("Gate1")
                    && !key.equals("Gate2") && !key.equals("Gate3") && !key.equals("Gate4") && !key.equals("Gate5")
                    && !key.equals("Gate6") && !key.equals("SelGate") && !key.equals("FinishFirstKey")
                    && !key.equals("FinishAllKey") && !key.equals("GateFanHui") && !key.equals("ShopYaoExit")
                    && !key.equals("BuyYaokey") && !key.equals("ExitMessbuy") && !key.equals("BuyMoneyKey")
                    && !key.equals("BuyAttackKey") && !key.equals("ShopNaiJiuExit") && !key.equals("BuyNaiJiuKey")
                    && !key.equals("NaiJiuFullExit") && !key.equals("NaiJiuFullKey") && !key.equals("LVFullExit")
                    && !key.equals("LVFullKey") && !key.equals("MaxNaiJiuExit") && !key.equals("MaxNaiJiuKey")
                    && !key.equals("MaxSkillExit") && !key.equals("MaxSkillKey") && !key.equals("OpenedMaxNaiJiuExit")
                    && !key.equals("OpenedMaxNaiJiuKey") && !key.equals("OpenedMaxSkillExit")
                    && !key.equals("OpenedMaxSkillKey") && !key.equals("OpenedMaxAttackExit")
                    && !key.equals("OpenedMaxAttackKey") && !key.equals("OpenedToMoExit")
                    && !key.equals("OpenedToMoKey") && !key.equals("ShopNaiJiuExit") && !key.equals("BuyWXNaiJiuKey")
                    && !key.equals("BuyMaxWeaponKey") && !key.equals("ShopSkillExit") && !key.equals("BuySkillKey")
                    && !key.equals("BuyLvUpKey") && !key.equals("BuyMaxSkillKey") && !key.equals("TaskFinishKey")
                    && !key.equals("BuySkillYes") && !key.equals("BuySkillNO") && !key.equals("ShopMoney")
                    && !key.equals("SuiPianKey") && !key.equals("BuyGateKey") && !key.equals("ExitBuyGate")
                    && !key.equals("BuyFuHuoKey") && !key.equals("ExitFuHuoKey") && !key.equals("OpenTuMo")
                    && !key.equals("CloseTuMo")) {
                // Open and Closed set Game.s_bIsSound before calling PlaySound(1). OptionState is
                // stored as 0 when the flag becomes true and 1 when it becomes false.
                if (key.equals("Open")) {
                    Game.UM.PlaySound(13);
                    Game.s_bIsSound = true;
                    Game.UM.PlaySound(1);
                    UIScreen.setIfNumber("OptionState", 0);
                } else if (key.equals("Closed")) {
                    Game.UM.PlaySound(13);
                    Game.s_bIsSound = false;
                    Game.UM.PlaySound(1);
                    UIScreen.setIfNumber("OptionState", 1);
                } else if (key.equals("SystemOpen")) {
                    Game.UM.PlaySound(13);
                    Game.s_bIsSound = true;
                    if (Game.gate == 114) {
                        Game.UM.PlaySound(14);
                    } else {
                        Game.UM.PlaySound(2);
                    }
                    UIScreen.setIfNumber("OptionState", 0);
                } else if (key.equals("SystemClosed")) {
                    Game.UM.PlaySound(13);
                    Game.s_bIsSound = false;
                    if (Game.gate == 114) {
                        Game.UM.PlaySound(14);
                    } else {
                        Game.UM.PlaySound(2);
                    }
                    UIScreen.setIfNumber("OptionState", 1);
                } else {
                    // Reached only for a key that no list or branch above names.
                    return isDown;
                }
            }
        }

        // Every other path, whether it acted or only matched a list, returns true.
        return true;
    }

    /**
     * Main release handler: the key string selects one action. Actions include switching screens
     * with RemoveAllUI, InitUI and gotoMainState, closing a dialog with RemoveUI, granting or
     * spending through Data, or forwarding to Game.Buy. It returns true except where a branch sets
     * isUp to false or no branch matches. The selector keys that TouchDown handles are skipped
     * here. Many dialogs raise Game.CloseAllKey when opened, and their close branch clears it.
     */
    public boolean TouchUp() {
        boolean isUp = true;
        if (key.equals("CGbutton")) {
            UIScreen.RemoveAllUI();
            Game.ButtonPress = true;
        } else if (key.equals("MoreGame")) {
        } else if (key.equals("JiNeng1")) {
            // Both skill keys refuse with PlaySound(10) while either super skill is playing or the
            // hero's HP is 0 or less. Otherwise the repair prompt comes first: if
            // Data.WeaponRepair() is true, WeaponNaiJiu opens even when skill uses remain. Only
            // after that is this slot's UseSkillTime checked, and OpenLimitlessSkill bypasses that
            // count.
            if (Game.PlaySuperSkill1 || Game.PlaySuperSkill2 || Data.getHeroHPing(Game.HeroPoint) <= 0) {
                Game.UM.PlaySound(10);
            } else {
                if (Data.WeaponRepair()) {
                    Game.CloseAllKey = true;
                    Game.ShowMoneyText = true;
                    Game.UM.PlaySound(10);
                    UIScreen.InitUI("WeaponNaiJiu");
                } else {
                    if (Data.UseSkillTime[0] <= 0 && !Data.OpenLimitlessSkill) {
                        UIScreen.InitUI("SkillTimes");
                        Game.UM.PlaySound(10);
                        Game.CloseAllKey = true;
                    } else {
                        Game.UM.PlaySound(13);
                        Data.UseSkill1_AI();
                    }
                }
            }
        } else if (key.equals("JiNeng2")) {
            if (Game.PlaySuperSkill1 || Game.PlaySuperSkill2 || Data.getHeroHPing(Game.HeroPoint) <= 0) {
                Game.UM.PlaySound(10);
            } else {
                if (Data.WeaponRepair()) {
                    Game.UM.PlaySound(10);
                    Game.CloseAllKey = true;
                    Game.ShowMoneyText = true;
                    UIScreen.InitUI("WeaponNaiJiu");
                } else {
                    if (Data.UseSkillTime[1] <= 0 && !Data.OpenLimitlessSkill) {
                        Game.UM.PlaySound(10);
                        UIScreen.InitUI("SkillTimes");
                        Game.CloseAllKey = true;
                    } else {
                        Game.UM.PlaySound(13);
                        Data.UseSkill2_AI();
                    }
                }
            }
        } else if (key.equals("QieHuan")) {
            if (Game.PlaySuperSkill1 || Game.PlaySuperSkill2 || Data.getHeroHPing(Game.HeroPoint) <= 0) {
                Game.UM.PlaySound(10);
            } else {
                // Weapon switching stays locked until Data.OpenTeachKey[1] is set.
                if (Data.OpenTeachKey[1]) {
                    Game.UM.PlaySound(22);
                    ChangeWeapon();
                } else {
                    Game.UM.PlaySound(10);
                }
            }
        } else if (key.equals("RepairYes")) {
            Game.UM.PlaySound(13);
            // When WeaponData[1][2] and WeaponData[2][2] both already equal their Data.Weapon
            // counterparts, no purchase is attempted and NaiJiuFull replaces the dialog.
            if (Data.WeaponData[1][2] == Data.Weapon[1][2] && Data.WeaponData[2][2] == Data.Weapon[2][2]) {
                UIScreen.RemoveUI("WeaponNaiJiu");
                UIScreen.InitUI("NaiJiuFull");
                Game.ShowMoneyText = false;
            } else {
                // A successful IsBuySeccess(1) restores column 2 only for the weapon at
                // Data.WeaponPoint and saves the bag; BuyNaiJiuKey, by contrast, restores weapons
                // 1 and 2 together. On failure, GameMessBuy replaces the dialog and CloseAllKey
                // keeps its value.
                if (Data.IsBuySeccess(1)) {
                    Data.WeaponData[Data.WeaponPoint][2] = Data.Weapon[Data.WeaponPoint][2];
                    Data.saveHeroBag(0);
                    UIScreen.RemoveUI("WeaponNaiJiu");
                    Game.CloseAllKey = false;
                    Game.ShowMoneyText = false;

                } else {
                    UIScreen.RemoveUI("WeaponNaiJiu");
                    UIScreen.InitUI("GameMessBuy");
                    Game.ShowMoneyText = false;
                }

            }
        } else if (key.equals("RepairNO")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveUI("WeaponNaiJiu");
            Game.CloseAllKey = false;
            Game.ShowMoneyText = false;
        } else if (key.equals("StartGame")) {
            UIScreen.RemoveAllUI();
            Game.UM.PlaySound(13);
            // With save slot 0 present, the game goes to gate 114 in main state 2. Otherwise a new
            // game starts, the GameCG screen is built and CG 3 is loaded.
            if (Data.isGameSave[0]) {
                Game.gate = 114;
                Game.gotoMainState(2);
            } else {
                Demo.game.newGame();
                UIScreen.InitUI("GameCG");
                Demo.game.loadCG(3);
            }
        } else if (key.equals("Help")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("Help");
            Game.gotoMainState(11);
        } else if (key.equals("Option")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("Option");
            Game.gotoMainState(11);
        } else if (key.equals("HelpExit")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameMenu");
            Game.gotoMainState(5);
        } else if (key.equals("OptionExit")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameMenu");
            Game.gotoMainState(5);
        } else if (key.equals("Cancel")) {
            Game.UM.PlaySound(13);

            // Removes by this element's ID, set through setID, so one Cancel key can close
            // whichever screen assigned that ID.
            UIScreen.RemoveUI(ID);
        } else if (key.equals("Exit")) {
            Game.UM.PlaySound(13);

            Game.Exit();
        } else if (key.equals("Pause")) {
            // Pause and SystemMenuKey test HP for Data.HeroSelect, while the skill keys test
            // Game.HeroPoint. When that HP is 0 or less, they only call PlaySound(10).
            if (Data.getHeroHPing(Data.HeroSelect) > 0) {
                Game.UM.PlaySound(13);
                UIScreen.RemoveAllUI();
                // Menu is set to 0 before InitUI runs. Afterwards ShopMoney is hidden if
                // Data.IsShowGateMoney is false for the current gate.
                UIScreen.setIfNumber("Menu", 0);
                UIScreen.InitUI("GameMenuShop");
                if (!Data.IsShowGateMoney(Game.gate)) {
                    UIScreen.FindUIKey("ShopMoney").setVisible(false);
                }
                Game.gotoMainState(17);
            } else {
                Game.UM.PlaySound(10);
            }
        } else if (key.equals("SystemMenuKey")) {
            if (Data.getHeroHPing(Data.HeroSelect) > 0) {
                Game.UM.PlaySound(13);
                UIScreen.RemoveAllUI();
                UIScreen.InitUI("SystemMenu");
                Game.gotoMainState(9);
            } else {
                Game.UM.PlaySound(10);
            }
        } else if (key.equals("ReturnGame")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameMainUI");
            // JuQingTeach is added on top of the main UI only in gate 101 and only while
            // OpenTeachKey[1] is still false.
            if (!Data.OpenTeachKey[1] && Game.gate == 101) {
                UIScreen.InitUI("JuQingTeach");
            }
            Game.gotoMainState(7);
        } else if (key.equals("ReturnHome")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameMainUI");
            // The game is saved to slot 0 only when isBuyOpenGate is set; the switch to gate 114
            // and main state 2 happens either way.
            if (Data.isBuyOpenGate) {
                Data.saveGame(0);
            }
            Game.gate = 114;
            Game.gotoMainState(2);
        } else if (key.equals("Seting")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("SystemOption");
            Game.gotoMainState(11);
        } else if (key.equals("ExitSystemSeting")) {
            // Returns to SystemMenu like ExitSystemHelp does, but without the PlaySound(13) call.
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("SystemMenu");
            Game.gotoMainState(9);
        } else if (key.equals("SystemHelp")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("SystemHelp");
            Game.gotoMainState(11);
        } else if (key.equals("ExitSystemHelp")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("SystemMenu");
            Game.gotoMainState(9);
        } else if (key.equals("ReturnMenu")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameMenu");
            Game.gotoMainState(5);
            // ReturnMenu calls PlaySound(1) after gotoMainState(5), then saves slot 0 only when
            // isBuyOpenGate is set.
            Game.UM.PlaySound(1);
            if (Data.isBuyOpenGate) {
                Data.saveGame(0);
            }
        } else if (key.equals("ExitYes")) {
            Game.UM.PlaySound(13);
            UIScreen.setIfNumber("ExitState", 1);
            UIScreen.RemoveAllUI();
            // StopSound(-1) runs before Demo.Midlet.destroyApp(true) is called.
            Game.UM.StopSound(-1);
            Demo.Midlet.destroyApp(true);
        } else if (key.equals("ExitNo")) {
            Game.UM.PlaySound(13);
            UIScreen.setIfNumber("ExitState", 0);
            // Clears Game.isExitGame, records ExitState 0 and removes the screen named by ID.
            Game.isExitGame = false;
            UIScreen.RemoveUI(ID);
        } else if (key.equals("FanHui")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            // Same result as ReturnGame, but the main state changes before GameMainUI is built.
            Game.gotoMainState(7);
            UIScreen.InitUI("GameMainUI");
            if (!Data.OpenTeachKey[1] && Game.gate == 101) {
                UIScreen.InitUI("JuQingTeach");
            }
        } else if (key.equals("RenWu")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            // Each menu key writes its own Menu value, 0 through 4, and then replaces every
            // element with a fresh GameMenuShop.
            UIScreen.setIfNumber("Menu", 1);
            UIScreen.InitUI("GameMenuShop");
            if (Game.gate == 114) // 家园
            {
                UIScreen.FindUIKey("UI58").setVisible(true);
            } else {
                UIScreen.FindUIKey("UI58").setVisible(false);
            }

        } else if (key.equals("ZhuJiao")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.setIfNumber("Menu", 2);
            // BuffType is set from Common.getRandom(2) each time this screen opens. Exactly one of
            // Hero, Hero1 and Hero2 is shown when Data.WeaponPoint is 0, 1 or 2.
            UIScreen.setIfNumber("BuffType", Common.getRandom(2));
            UIScreen.InitUI("GameMenuShop");

            UIScreen.FindUIKey("Hero").setVisible(Data.WeaponPoint == 0);
            UIScreen.FindUIKey("Hero1").setVisible(Data.WeaponPoint == 1);
            UIScreen.FindUIKey("Hero2").setVisible(Data.WeaponPoint == 2);
        } else if (key.equals("ShangCheng")) {

            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.setIfNumber("Menu", 0);
            UIScreen.InitUI("GameMenuShop");
            if (!Data.IsShowGateMoney(Game.gate)) {
                UIScreen.FindUIKey("ShopMoney").setVisible(false);
            }
        } else if (key.equals("WuQi")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveAllUI();
            UIScreen.setIfNumber("Menu", 3);
            // Opening the weapon tab resets WeaponPoint to 0 and sets HuoDe, KaiQi and UI31_NaiJiu
            // as selecting XuanTianJian in TouchDown does. UI26 is not changed here.
            UIScreen.setIfNumber("WeaponPoint", 0);
            UIScreen.InitUI("GameMenuShop");

            UIScreen.FindUIKey("UI31_NaiJiu").setVisible(false);
            UIScreen.FindUIKey("HuoDe").setVisible(true);
            UIScreen.FindUIKey("KaiQi").setVisible(false);
        } else if (key.equals("JiNeng")) {
            Game.UM.PlaySound(13);

            UIScreen.RemoveAllUI();
            UIScreen.setIfNumber("Menu", 4);
            // Opening the skill tab resets SkillPoint to 0 and shows either UI26 or UI19_WuXian,
            // never both, according to OpenLimitlessSkill and isBuyOpenGate.
            UIScreen.setIfNumber("SkillPoint", 0);
            UIScreen.InitUI("GameMenuShop");

            UIScreen.FindUIKey("UI46").setVisible(true);
            UIScreen.FindUIKey("UI45").setVisible(false);
            UIScreen.FindUIKey("UI26").setVisible(Data.OpenLimitlessSkill || !Data.isBuyOpenGate);
            UIScreen.FindUIKey("UI19_WuXian").setVisible(!Data.OpenLimitlessSkill && Data.isBuyOpenGate);
            UIScreen.FindUIKey("UI3_skill").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
            UIScreen.FindUIKey("UI47").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
        } else if (key.equals("KaiQi")) {
            Game.UM.PlaySound(13);
            // KaiQi, OpenTuMo, and ZhongJiWuQi without GetToMo all start purchase 5 through
            // Game.Buy.setMessageBuy.
            Game.Buy.setMessageBuy(5);
        } else if (key.equals("BuyYes")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveUI("GameMessBuy");
            Game.ShowMoneyText = false;
            // Closes GameMessBuy and starts purchase 2, the one HuoDeJinBi also starts, leaving
            // CloseAllKey as it was.
            Game.Buy.setMessageBuy(2);
        } else if (key.equals("BuyNO")) {
            Game.UM.PlaySound(13);
            UIScreen.RemoveUI("GameMessBuy");
            // Closing the purchase dialog without buying releases CloseAllKey and hides the money
            // text.
            Game.CloseAllKey = false;
            Game.ShowMoneyText = false;
        } else if (key.equals("SkillLvUp")) {
            Game.UM.PlaySound(13);
            // GetSuperSkillLv receives the selected skill and 5. The upgrade controls are
            // re-evaluated straight after, so they hide as soon as the level reaches 5.
            Data.GetSuperSkillLv(UIScreen.getIfNumber("SkillPoint"), 5);
            UIScreen.FindUIKey("UI3_skill").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
            UIScreen.FindUIKey("UI47").setVisible(Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")] < 5);
        } else if (key.equals("ZhongJiWuQi")) {
            Game.UM.PlaySound(13);
            // If Data.GetToMo is already set, the OpenedToMo notice opens, CloseAllKey is raised
            // and the method returns false; otherwise purchase 5 starts.
            if (Data.GetToMo) {
                UIScreen.InitUI("OpenedToMo");
                Game.CloseAllKey = true;
                isUp = false;
            } else {
                Game.Buy.setMessageBuy(5);
            }
        } else if (key.equals("ZhongJiJiNeng")) {
            Game.UM.PlaySound(13);
            // Same pattern, using OpenLimitlessSkill, the OpenedMaxSkill notice and purchase 6.
            if (Data.OpenLimitlessSkill) {
                UIScreen.InitUI("OpenedMaxSkill");
                Game.CloseAllKey = true;
                isUp = false;
            } else {
                Game.Buy.setMessageBuy(6);
            }
        } else if (key.equals("HuoDeJinBi")) {
            Game.UM.PlaySound(13);
            Game.Buy.setMessageBuy(2);
        } else if (key.equals("MoreAttack")) {
            Game.UM.PlaySound(13);
            // Purchase 3 starts only while WeaponAttack is not 3; at 3, the OpenedMaxAttack notice
            // opens instead and false is returned.
            if (Data.WeaponAttack == 3) {
                UIScreen.InitUI("OpenedMaxAttack");
                Game.CloseAllKey = true;
                isUp = false;
            } else {
                Game.Buy.setMessageBuy(3);
            }
        } else if (key.equals("LvUpTen")) {
            // At hero level 99 or above, nothing is bought and false is returned.
            if (Data.getHeroLV(Game.HeroPoint) >= 99) {
                Game.UM.PlaySound(10);
                isUp = false;
            } else {

                Game.UM.PlaySound(13);
                Game.Buy.setMessageBuy(7);
            }
        } else if (key.equals("WuXianNaiJiu")) {
            // Purchase 4 starts unless Data.LimitlessRepair is already set. In that case
            // OpenedMaxNaiJiu opens and false is returned.
            Game.UM.PlaySound(13);
            if (Data.LimitlessRepair) {
                UIScreen.InitUI("OpenedMaxNaiJiu");
                Game.CloseAllKey = true;
                isUp = false;
            } else {
                Game.Buy.setMessageBuy(4);
            }
        } else if (!key.equals("XuanTianJian") && !key.equals("LongYuanJian") && !key.equals("TuMoJian")
                && !key.equals("Skill_1") && !key.equals("Skill_2")) {
            // The reward keys share one pattern. Nothing is granted unless Game.GetReward[i] is
            // set, and RecordReward[i] is checked and then set, so each grant happens once. Each
            // grant clears ShowActor and InitActorXY and saves the bag. WuBaiJin passes 500 to
            // AddMoney, LiangQianJin passes 2000, SkillTimes passes 10 to AddSkillTimes, NaiJiu
            // restores weapons 1 and 2, and Kaijia opens TaskFinish with keys locked.
            if (key.equals("WuBaiJin")) {
                if (Game.GetReward[0]) {
                    if (!Game.RecordReward[0]) {
                        Game.UM.PlaySound(13);
                        Game.RecordReward[0] = true;
                        Data.AddMoney(500);
                        Game.ShowActor = false;
                        Game.InitActorXY = false;
                        Data.saveHeroBag(0);
                    }
                } else {
                    Game.UM.PlaySound(10);
                }
            } else if (key.equals("NaiJiu")) {
                if (Game.GetReward[1]) {
                    if (!Game.RecordReward[1]) {
                        Game.UM.PlaySound(13);
                        Game.RecordReward[1] = true;
                        Game.ShowActor = false;
                        Game.InitActorXY = false;
                        Data.WeaponData[1][2] = Data.Weapon[1][2];
                        Data.WeaponData[2][2] = Data.Weapon[2][2];
                        Data.saveHeroBag(0);
                    }
                } else {
                    Game.UM.PlaySound(10);
                }
            } else if (key.equals("SkillTimes")) {
                Game.UM.PlaySound(13);
                if (Game.GetReward[2]) {
                    if (!Game.RecordReward[2]) {
                        Game.UM.PlaySound(13);
                        Game.RecordReward[2] = true;
                        Data.AddSkillTimes(10);
                        Game.ShowActor = false;
                        Game.InitActorXY = false;
                        Data.saveHeroBag(0);
                    }
                } else {
                    Game.UM.PlaySound(10);
                }
            } else if (key.equals("LiangQianJin")) {
                if (Game.GetReward[3]) {
                    if (!Game.RecordReward[3]) {
                        Game.UM.PlaySound(13);
                        Game.RecordReward[3] = true;
                        Data.AddMoney(2000);
                        Game.ShowActor = false;
                        Game.InitActorXY = false;
                        Data.saveHeroBag(0);
                    }
                } else {
                    Game.UM.PlaySound(10);
                }
            } else if (key.equals("Kaijia")) {
                if (Game.GetReward[4]) {
                    if (!Game.RecordReward[4]) {
                        Game.UM.PlaySound(13);
                        Game.RecordReward[4] = true;
                        Game.CloseAllKey = true;
                        UIScreen.InitUI("TaskFinish");
                        Game.ShowActor = false;
                        Game.InitActorXY = false;
                        Data.saveHeroBag(0);
                    }
                } else {
                    Game.UM.PlaySound(10);
                }
            } else if (key.equals("Gate1")) {
                // Each gate key checks Data.OpenNewGate[i]. A closed gate opens NoOpenGate and
                // sets Game.NoOpenGate, which NoOpenGateKey clears. Gate1 calls
                // InitNewGateData(115) when isBuyOpenGate is set; otherwise it starts a new game
                // the way StartGame does without a save.
                if (Data.OpenNewGate[0]) {
                    Game.UM.PlaySound(13);
                    if (Data.isBuyOpenGate) {
                        Data.InitNewGateData(115);
                    } else {
                        UIScreen.RemoveAllUI();
                        Demo.game.newGame();
                        UIScreen.InitUI("GameCG");
                        Demo.game.loadCG(3);
                    }
                } else {
                    UIScreen.InitUI("NoOpenGate");
                    Game.UM.PlaySound(10);
                    Game.NoOpenGate = true;
                }
            } else if (key.equals("Gate2")) {
                if (Data.OpenNewGate[1]) {
                    Game.UM.PlaySound(13);
                    Data.InitNewGateData(201);
                    // Gates 2 to 6 also clear AUI.Virtue[3] when the element has an actor, which
                    // stops ShowActorUI from drawing it.
                    if (AUI != null) {
                        AUI.Virtue[3] = false;
                    }
                } else {
                    UIScreen.InitUI("NoOpenGate");
                    Game.UM.PlaySound(10);
                    Game.NoOpenGate = true;
                }
            } else if (key.equals("Gate3")) {
                if (Data.OpenNewGate[2]) {
                    Game.UM.PlaySound(13);
                    Data.InitNewGateData(301);
                    if (AUI != null) {
                        AUI.Virtue[3] = false;
                    }
                } else {
                    UIScreen.InitUI("NoOpenGate");
                    Game.UM.PlaySound(10);
                    Game.NoOpenGate = true;
                }
            } else if (key.equals("Gate4")) {
                if (Data.OpenNewGate[3]) {
                    Game.UM.PlaySound(13);
                    Data.InitNewGateData(401);
                    if (AUI != null) {
                        AUI.Virtue[3] = false;
                    }
                } else {
                    UIScreen.InitUI("NoOpenGate");
                    Game.UM.PlaySound(10);
                    Game.NoOpenGate = true;
                }
            } else if (key.equals("Gate5")) {
                if (Data.OpenNewGate[4]) {
                    Game.UM.PlaySound(13);
                    Data.InitNewGateData(105);
                    if (AUI != null) {
                        AUI.Virtue[3] = false;
                    }
                } else {
                    UIScreen.InitUI("NoOpenGate");
                    Game.UM.PlaySound(10);
                    Game.NoOpenGate = true;
                }
            } else if (key.equals("Gate6")) {
                if (Data.OpenNewGate[5]) {
                    Game.UM.PlaySound(13);
                    Data.InitNewGateData(410);
                    if (AUI != null) {
                        AUI.Virtue[3] = false;
                    }
                } else {
                    UIScreen.InitUI("NoOpenGate");
                    Game.UM.PlaySound(10);
                    Game.NoOpenGate = true;
                }
            } else if (key.equals("SelGate")) {
                Game.UM.PlaySound(13);
                // Shows FinishFirst until Data.CheckOpenAllGate() returns true, then
                // FinishAllGate. Both keep keys locked until their close key runs.
                if (!Data.CheckOpenAllGate()) {
                    UIScreen.InitUI("FinishFirst");
                } else {
                    UIScreen.InitUI("FinishAllGate");
                }
                Game.CloseAllKey = true;
            } else if (key.equals("FinishFirstKey")) {
                Game.UM.PlaySound(13);
                UIScreen.RemoveUI("FinishFirst");
                Game.CloseAllKey = false;
            } else if (key.equals("FinishAllKey")) {
                Game.UM.PlaySound(13);
                UIScreen.RemoveUI("FinishAllGate");
                Game.CloseAllKey = false;
            } else if (key.equals("GateFanHui")) {
                Game.UM.PlaySound(13);
                UIScreen.RemoveAllUI();
                UIScreen.InitUI("GameMainUI");
                Game.gotoMainState(7);
                // Puts the hero at a fixed position and returns it to state 0 if it is in any
                // other state.
                Game.act[Game.HeroPoint].Xpos = 238080;
                Game.act[Game.HeroPoint].Ypos = 146688;
                if (Game.act[Game.HeroPoint].State != 0) {
                    Game.act[Game.HeroPoint].gotoState(0, true);
                }
            } else if (key.equals("ShopYaoExit")) {
                Game.UM.PlaySound(13);
                Data.PressAttack = false;
                UIScreen.RemoveUI("BuyYao");
                Game.CloseAllKey = false;
            } else if (key.equals("BuyYaokey")) {
                Game.UM.PlaySound(13);
                // IsBuySeccess(0) decides the purchase. On success, 10 each of bag items 104 and
                // 115 are added, BuyYao closes and the bag is saved. On failure, GameMessBuy
                // replaces the dialog with keys locked.
                if (Data.IsBuySeccess(0)) {
                    Data.setHEROBAG_ADD(104, 10);
                    Data.setHEROBAG_ADD(115, 10);
                    UIScreen.RemoveUI("BuyYao");
                    Game.CloseAllKey = false;
                    Data.PressAttack = false;
                    Data.saveHeroBag(0);
                } else {
                    UIScreen.RemoveUI("BuyYao");
                    UIScreen.InitUI("GameMessBuy");
                    Game.CloseAllKey = true;
                }
            } else if (key.equals("ExitMessbuy")) {
                Game.UM.PlaySound(13);
                Game.Buy.Exit();
            } else if (key.equals("BuyMoneyKey")) {
                Game.UM.PlaySound(13);
                // The confirm keys of the purchase dialogs send NoKey when MessBuy.MessState is 3
                // and YesKey in any other state.
                if (MessBuy.MessState != 3) {
                    Game.Buy.YesKey();
                } else {
                    Game.Buy.NoKey();
                }
            } else if (key.equals("BuyAttackKey")) {
                Game.UM.PlaySound(13);
                if (MessBuy.MessState != 3) {
                    Game.Buy.YesKey();
                } else {
                    Game.Buy.NoKey();
                }
            } else if (key.equals("ShopNaiJiuExit")) {
                Game.UM.PlaySound(13);
                UIScreen.RemoveUI("BuyNaiJiu");
                Game.CloseAllKey = false;
                Data.PressAttack = false;
                Game.IsShowWord = false;
            } else if (key.equals("BuyNaiJiuKey")) {
                Game.UM.PlaySound(13);
                if (Data.WeaponData[1][2] == Data.Weapon[1][2] && Data.WeaponData[2][2] == Data.Weapon[2][2]) {
                    UIScreen.RemoveUI("BuyNaiJiu");
                    UIScreen.InitUI("NaiJiuFull");
                } else {
                    if (Data.IsBuySeccess(1)) {
                        Data.WeaponData[1][2] = Data.Weapon[1][2];
                        Data.WeaponData[2][2] = Data.Weapon[2][2];
                        UIScreen.RemoveUI("BuyNaiJiu");
                        Game.CloseAllKey = false;
                        Data.PressAttack = false;
                        Data.saveHeroBag(0);
                    } else {
                        UIScreen.RemoveUI("BuyNaiJiu");
                        UIScreen.InitUI("GameMessBuy");
                    }
                }
            } else if (!key.equals("NaiJiuFullExit") && !key.equals("NaiJiuFullKey")) {
                if (!key.equals("LVFullExit") && !key.equals("LVFullKey")) {
                    if (!key.equals("MaxNaiJiuExit") && !key.equals("MaxNaiJiuKey")) {
                        if (!key.equals("MaxSkillExit") && !key.equals("MaxSkillKey")) {
                            if (!key.equals("OpenedMaxNaiJiuExit") && !key.equals("OpenedMaxNaiJiuKey")) {
                                if (!key.equals("OpenedMaxSkillExit") && !key.equals("OpenedMaxSkillKey")) {
                                    if (!key.equals("OpenedMaxAttackExit") && !key.equals("OpenedMaxAttackKey")) {
                                        if (!key.equals("OpenedToMoExit") && !key.equals("OpenedToMoKey")) {
                                            if (key.equals("ShopNaiJiuExit")) {
                                                Game.UM.PlaySound(13);
                                                UIScreen.InitUI("NaiJiuFullExit");

                                                Game.CloseAllKey = false;
                                                Data.PressAttack = false;
                                                Game.IsShowWord = false;
                                            } else if (key.equals("BuyWXNaiJiuKey")) {
                                                Game.UM.PlaySound(13);
                                                if (MessBuy.MessState != 3) {
                                                    Game.Buy.YesKey();
                                                } else {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("BuyMaxWeaponKey")) {
                                                Game.UM.PlaySound(13);
                                                if (MessBuy.MessState != 3) {
                                                    Game.Buy.YesKey();
                                                } else {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("ShopSkillExit")) {
                                                Game.UM.PlaySound(13);
                                                UIScreen.RemoveUI("BuySkill");
                                                Game.CloseAllKey = false;
                                                Data.PressAttack = false;
                                                Game.IsShowWord = false;
                                            } else if (key.equals("BuySkillKey")) {
                                                Game.UM.PlaySound(13);
                                                if (Data.IsBuySeccess(0)) {
                                                    Data.AddSkillTimes(10);
                                                    UIScreen.RemoveUI("BuySkill");
                                                    Game.CloseAllKey = false;
                                                    Data.PressAttack = false;
                                                    Game.IsShowWord = false;
                                                } else {
                                                    UIScreen.RemoveUI("BuySkill");
                                                    UIScreen.InitUI("GameMessBuy");
                                                    Game.CloseAllKey = true;
                                                }
                                            } else if (key.equals("BuyLvUpKey")) {
                                                // BuyLvUpKey and BuyMaxSkillKey forward to Game.Buy
                                                // in the same way but without the PlaySound(13)
                                                // call.
                                                if (MessBuy.MessState != 3) {
                                                    Game.Buy.YesKey();
                                                } else {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("BuyMaxSkillKey")) {
                                                if (MessBuy.MessState != 3) {
                                                    Game.Buy.YesKey();
                                                } else {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("TaskFinishKey")) {
                                                // The task reward is granted only when
                                                // Game.MainState is 22, but the TaskFinish dialog
                                                // closes and keys unlock in any state.
                                                if (Game.MainState == 22) {
                                                    Data.GetTaskFinish();
                                                    Data.ShowTaskFinish = true;
                                                }
                                                UIScreen.RemoveUI("TaskFinish");
                                                Game.CloseAllKey = false;
                                            } else if (key.equals("BuySkillYes")) {
                                                Game.UM.PlaySound(13);
                                                // Yes closes SkillTimes and starts purchase 6,
                                                // leaving CloseAllKey untouched; BuySkillNO closes
                                                // it and releases CloseAllKey.
                                                UIScreen.RemoveUI("SkillTimes");
                                                Game.Buy.setMessageBuy(6);
                                            } else if (key.equals("BuySkillNO")) {
                                                Game.UM.PlaySound(13);
                                                UIScreen.RemoveUI("SkillTimes");
                                                Game.CloseAllKey = false;
                                            } else if (key.equals("ShopMoney")) {
                                                Game.UM.PlaySound(13);
                                                // Reads AUI directly, so ShopMoney must be built
                                                // with CreatActorButton and not removed. While the
                                                // actor is not in state 5, a tap moves it to state
                                                // 5, clears the GetGateMone entry chosen by
                                                // Data.GetGateMoneyOver and adds 100. Once in state
                                                // 5, a second tap grants nothing.
                                                if (AUI.State != 5) {
                                                    AUI.gotoState(5, true);
                                                    Data.GetGateMone[Data.GetGateMoneyOver(Game.gate)] = false;
                                                    Data.AddMoney(100);
                                                }

                                            } else if (key.equals("SuiPianKey")) {
                                                Game.UM.PlaySound(13);
                                                Game.ShowSuiPianText = false;
                                                UIScreen.RemoveUI("HuoDeSuiPian");
                                                Game.CloseAllKey = false;
                                                // Closes the HuoDeSuiPian notice and resets
                                                // Game.textcount to 0, as NoOpenGateKey and
                                                // SaleItemKey also do.
                                                Game.textcount = 0;
                                            } else if (key.equals("BuyGateKey")) {
                                                Game.UM.PlaySound(13);
                                                if (MessBuy.MessState != 3) {
                                                    Game.Buy.YesKey();
                                                } else {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("ExitBuyGate")) {
                                                Game.UM.PlaySound(13);
                                                Game.Buy.Exit();
                                            } else if (key.equals("BuyFuHuoKey")) {
                                                Game.UM.PlaySound(13);
                                                if (MessBuy.MessState != 3) {
                                                    Game.Buy.YesKey();
                                                } else {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("ExitFuHuoKey")) {
                                                Game.UM.PlaySound(13);
                                                // MessState 0 exits the dialog and calls
                                                // Game.gameOver, MessState 3 sends NoKey, and any
                                                // other state ignores the tap.
                                                if (MessBuy.MessState == 0) {
                                                    Game.Buy.Exit();
                                                    Game.gameOver();
                                                } else if (MessBuy.MessState == 3) {
                                                    Game.Buy.NoKey();
                                                }
                                            } else if (key.equals("OpenTuMo")) {
                                                Game.UM.PlaySound(13);
                                                UIScreen.RemoveUI("BuyWeaponSecond");

                                                Game.Buy.setMessageBuy(5);
                                            } else if (key.equals("CloseTuMo")) {
                                                Game.UM.PlaySound(13);
                                                UIScreen.RemoveUI("BuyWeaponSecond");
                                                Game.CloseAllKey = false;
                                                // Declining turns the hero back to Type 0, spawning
                                                // the same kind-33 actor ChangeWeapon does, unless
                                                // the hero's Type is already 0.
                                                if (Game.act[Game.HeroPoint].Type != 0) {
                                                    Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0,
                                                            (Game.act[Game.HeroPoint].Layer + 1));
                                                    Game.act[Game.HeroPoint].ChangeToActor(0, 0);
                                                }
                                            } else if (!key.equals("Open") && !key.equals("Closed")
                                                    && !key.equals("SystemOpen") && !key.equals("SystemClosed")) {

                                                // NoOpenGateKey and SaleItemKey make no PlaySound
                                                // call. SaleItemKey clears Game.BuyOpenGateSaleItem
                                                // and adds 10 each of bag items 104 and 115.
                                                if (key.equals("NoOpenGateKey")) {
                                                    UIScreen.RemoveUI("NoOpenGate");
                                                    Game.NoOpenGate = false;
                                                    Game.textcount = 0;
                                                } else if (key.equals("SaleItemKey")) {
                                                    UIScreen.RemoveUI("GetSaleItem");
                                                    Game.BuyOpenGateSaleItem = false;
                                                    Game.textcount = 0;
                                                    Data.setHEROBAG_ADD(104, 10);
                                                    Data.setHEROBAG_ADD(115, 10);
                                                } else {
                                                    // A key that no branch names returns false without
                                                    // acting.
                                                    isUp = false;
                                                }
                                            }
                                        } else {
                                            Game.UM.PlaySound(13);
                                            UIScreen.RemoveUI("OpenedToMo");
                                            Game.CloseAllKey = false;
                                            Data.PressAttack = false;
                                            Game.IsShowWord = false;
                                        }
                                    } else {
                                        Game.UM.PlaySound(13);
                                        UIScreen.RemoveUI("OpenedMaxAttack");

                                        Game.CloseAllKey = false;
                                        Data.PressAttack = false;
                                        Game.IsShowWord = false;
                                    }
                                } else {
                                    Game.UM.PlaySound(13);
                                    UIScreen.RemoveUI("OpenedMaxSkill");
                                    Game.CloseAllKey = false;
                                    Data.PressAttack = false;
                                    Game.IsShowWord = false;
                                }
                            } else {
                                Game.UM.PlaySound(13);
                                UIScreen.RemoveUI("OpenedMaxNaiJiu");
                                Game.CloseAllKey = false;
                                Data.PressAttack = false;
                                Game.IsShowWord = false;
                            }
                        } else {
                            Game.UM.PlaySound(13);
                            UIScreen.RemoveUI("MaxSkill");
                            Game.CloseAllKey = false;
                            Data.PressAttack = false;
                            Game.IsShowWord = false;
                        }
                    } else {
                        Game.UM.PlaySound(13);
                        UIScreen.RemoveUI("MaxNaiJiu");
                        Game.CloseAllKey = false;
                        Data.PressAttack = false;
                        Game.IsShowWord = false;
                    }
                } else {
                    Game.UM.PlaySound(13);
                    UIScreen.RemoveUI("HeroLVFull");
                    Game.CloseAllKey = false;
                    Data.PressAttack = false;
                    Game.IsShowWord = false;
                }
            } else {
                Game.UM.PlaySound(13);
                UIScreen.RemoveUI("NaiJiuFull");
                Game.CloseAllKey = false;
                Data.PressAttack = false;
                Game.IsShowWord = false;
            }
        }

        return isUp;
    }

    /**
     * Returns AUI, which is null for non-actor kinds and after Remove.
     */
    public ActorUI getActor() {
        return this.AUI;
    }

    public String getID() {
        return ID;
    }

    public String getKey() {
        return key;
    }

    public int getLayer() {
        return Layer;
    }

    public int getShowLayer() {
        return this.ShowLayer;
    }

    public int getType() {
        return Type;
    }

    public boolean isControl() {
        return isControl;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setControl(boolean isControl) {
        this.isControl = isControl;
    }

    public void setID(String iD) {
        ID = iD;
    }

    /**
     * Input is accepted only while this value equals UIScreen.UILayer at the time of the touch.
     */
    public void setLayer(int layer) {
        Layer = layer;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
