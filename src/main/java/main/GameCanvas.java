/*
 * Android canvas that passes touch and key input to the game and shows its frames. The game draws
 * into an 800x480 off-screen BufferImage whose Graphics becomes Game.g2. Touch points are scaled
 * from the screen size to that 800x480 space before they reach AndroidTouch. Key codes are turned
 * into bit codes by Demo.game.getKeyCoder and kept in Game's static key fields.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.lcdui.MainCanvas;
import android.content.Context;
import android.view.Display;
import android.view.MotionEvent;

import com.zenvevel.game.ttbj.Demo;

public class GameCanvas extends MainCanvas {
    public static Context s_context;
    Display display;
    /**
     * Position of the last press in 800x480 coordinates, reset to 0 on release.
     */
    public static int PointX;
    public static int PointY;
    /**
     * px and py hold the point that checkPointerKey tests. The other fields record the rectangle
     * and key of its last match.
     */
    int px1;
    int py1;
    int px0;
    int py0;
    int pkey;
    int px;
    int py;
    public static Image BufferImage;

    public static Image BufferDie;

    public GameCanvas(android.content.Context context) {
        super(context);
        s_context = context;
        creatBufferImage(800, 480);
        setFocusable(true);
        Game.MobileWidth = 800;
        Game.MobileHeight = 480;
        // Subtraction binds before the shift, so this centers the 800x480 area, which gives 0 for
        // both values here.
        Game.DrawX = Game.MobileWidth - 800 >> 1;
        Game.DrawY = Game.MobileHeight - 480 >> 1;
    }

    @Override
    protected boolean OnTouchEvent(android.view.MotionEvent e) {
        int touches = e.getPointerCount();
        float x1 = 0, y1 = 0;
        // pointer down/up actions (5 and 6) fold onto down/up
        switch ((e.getAction() & MotionEvent.ACTION_MASK) % 5) {
            // When several pointers are down, the pointer index bits of the action choose which
            // coordinates to use.
            case MotionEvent.ACTION_DOWN:

                x1 = e.getX();
                y1 = e.getY();
                if (touches > 1) {
                    int id = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
                    x1 = e.getX(id);
                    y1 = e.getY(id);
                }
                // Scales to the 800-wide space. For example, x 640 on a 1280-wide screen becomes
                // 400.
                pointerPressed(x1 * 800.0f / ScreenW, y1 * 480.0f / ScreenH);
                break;
            case MotionEvent.ACTION_MOVE:
                x1 = e.getX();
                y1 = e.getY();
                // With exactly two pointers, the second pointer (index 1) drives the drag.
                if (touches == 2) {
                    x1 = e.getX(1);
                    y1 = e.getY(1);
                }
                pointerDragged(x1 * 800.0f / ScreenW, y1 * 480.0f / ScreenH);
                break;
            case MotionEvent.ACTION_UP:

                x1 = e.getX();
                y1 = e.getY();
                if (touches > 1) {
                    int id = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
                    x1 = e.getX(id);
                    y1 = e.getY(id);
                }
                pointerReleased(x1 * 800.0f / ScreenW, y1 * 480.0f / ScreenH);
                break;
        }
        // The raw event is also forwarded for every action, including those the switch ignores,
        // and returning true consumes it.
        AndroidTouch.onTouchEvent(e);
        return true;
    }

    void ResetPointerPressed() {
        px = 0;
        py = 0;
    }

    public void SetBufDie() {
        SetBuf(BufferImage.mBitmap);
    }

    /**
     * The bounds are strict, so points on an edge miss. A hit clears px and py, so one tap fires
     * at most one key.
     */
    public void checkPointerKey(int left, int top, int right, int bottom, int key) {
        if (px > left && py > top) {
            if (px < right && py < bottom) {
                px = 0;
                py = 0;
                px0 = left;
                py0 = top;
                px1 = right;
                py1 = bottom;
                pkey = key;
                keyPressed(key);
            }
        }
    }

    void creatBufferImage(int width, int height) {
        BufferImage = Image.createImage(width, height);
        Game.g2 = BufferImage.getGraphics();
    }

    @Override
    public void hideNotify() {
        // Visibility changes are forwarded to Demo.game: hiding calls call(), and showing calls
        // callEnd().
        Demo.game.call();
    }

    @Override
    public void keyPressed(int keyCode) {
        // Presses are ignored while s_iKeyDelay is positive.
        if (Game.s_iKeyDelay <= 0) {
            int keyCoder = Demo.game.getKeyCoder(keyCode);
            // With buffering on, a different held key whose bits meet the 0x3d54 mask is saved
            // once into KeySave, and it is restored when the new key is released.
            if (Game.keyBuffer && Game.s_iKeyCode != 0 && Game.s_iKeyCode != keyCoder && Game.KeySave == 0 && (Game.s_iKeyCode & 0x3d54) != 0) {
                Game.KeySave = Game.s_iKeyCode;
            }
            Game.s_iKeyCode = keyCoder;
        }
    }

    @Override
    public void keyReleased(int keyCode) {
        // Buffered keys clear their bits and restore any saved key. Releasing the saved key just
        // forgets it. Any other key is added to s_iKeyReleased.
        int keyCoder = Demo.game.getKeyCoder(keyCode);
        if ((Game.s_iKeyBuffer & keyCoder) != 0) {
            Game.s_iKeyCode &= ~keyCoder;
            if (Game.keyBuffer && Game.KeySave != 0) {
                Game.s_iKeyCode = Game.KeySave;
                Game.KeySave = 0;
            }
        } else if (Game.keyBuffer && Game.KeySave == keyCoder) {
            Game.KeySave = 0;
        } else {
            Game.s_iKeyReleased |= keyCoder;
        }
    }

    @Override
    protected void paint(Graphics canvas) {
        // The passed canvas is not drawn on. The frame goes into the buffer, and its bitmap is
        // handed to SetBuf.
        Demo.game.paint(Game.g2);
        AndroidTouch.DrawTouch(Game.g2);
        SetBufDie();


    }

    @Override
    protected void pointerDragged(float i, float j) {
        // The float overloads truncate the scaled coordinates to ints.
        pointerDragged((int) i, (int) j);
    }
    protected void pointerDragged(int i, int j) {
        AndroidTouch.PointDraga(i, j);
    }

    @Override
    protected void pointerPressed(float i, float j) {
        pointerPressed((int) i, (int) j);
    }
    protected void pointerPressed(int i, int j) {
        PointX = i;
        PointY = j;
        AndroidTouch.PointPressed(i, j);
    }

    @Override
    protected void pointerReleased(float i, float j) {
        pointerReleased((int) i, (int) j);
    }
    protected void pointerReleased(int i, int j) {
        PointX = 0;
        PointY = 0;
        AndroidTouch.PointRealesed(i, j);
    }

    @Override
    protected void showNotify() {
        Demo.game.callEnd();
    }
}
