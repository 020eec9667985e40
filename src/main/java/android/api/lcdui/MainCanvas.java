/*
 * Android View standing in for a MIDP canvas. The frame loop is a Runnable posted on this view,
 * started when the window becomes visible and removed when it is hidden. Each tick calls
 * paint(null): the subclass renders into its own bitmap and hands it over with SetBuf, which
 * invalidates the view so onDraw stretches that bitmap over the whole view. Hardware keys are
 * translated to MIDP codes before reaching keyPressed and keyReleased. ScreenW and ScreenH are
 * static and track the last view size.
 */
package android.api.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import king86.Control;

public abstract class MainCanvas extends View {
	public static int ScreenW;
	public static int ScreenH;

	private Bitmap mBuf;
	private Rect mDst = new Rect();

	// 主循环: 在 UI 线程上每 70ms 一帧, 与触摸、按键不会同时执行
	private Runnable mLoop = new Runnable() {
		public void run() {
			long start = SystemClock.uptimeMillis();
			paint(null);
			// The frame's own time is taken off the period: with RunSleepTime 70 and a 30 ms paint
			// the next tick comes 40 ms later, and a 90 ms paint gives 0, never a negative delay.
			postDelayed(this, Math.max(0, Control.RunSleepTime - (SystemClock.uptimeMillis() - start)));
		}
	};

	public MainCanvas(Context context) {
		super(context);
		// These start as the display size and are replaced by the view size once onSizeChanged
		// runs.
		ScreenW = getResources().getDisplayMetrics().widthPixels;
		ScreenH = getResources().getDisplayMetrics().heightPixels;
	}

	// 子类画进自己的缓冲, 再用 SetBuf 交出
	protected abstract void paint(Graphics g);

	public void SetBuf(Bitmap buf) {
		mBuf = buf;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBuf != null) {
			// The whole buffer is scaled to the view's bounds, whatever the buffer's own size.
			mDst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(mBuf, null, mDst, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		ScreenW = w;
		ScreenH = h;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Removing first means repeated visible notifications never leave two loops posted.
		removeCallbacks(mLoop);
		if (visibility == VISIBLE) {
			showNotify();
			post(mLoop);
		} else {
			hideNotify();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return OnTouchEvent(event);
	}

	// Android 键值转 MIDP 键值, 0 表示不归游戏处理
	private static int getMidpKey(int keyCode) {
		// Digit keys map to their character codes, so KEYCODE_5 gives 5 + 48 = 53 ('5'), and star
		// and pound give '*' (42) and '#' (35).
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_SOFT_LEFT:
			return -6;
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		case KeyEvent.KEYCODE_STAR:
			return 42;
		case KeyEvent.KEYCODE_POUND:
			return 35;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return keyCode - KeyEvent.KEYCODE_0 + 48;
		}
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int key = getMidpKey(keyCode);
		if (key == 0) {
			return super.onKeyDown(keyCode, event);
		}
		// Only the first down event of a held key is reported; auto-repeats are still consumed so
		// the system does not act on them.
		if (event.getRepeatCount() == 0) {
			keyPressed(key);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int key = getMidpKey(keyCode);
		if (key == 0) {
			return super.onKeyUp(keyCode, event);
		}
		keyReleased(key);
		return true;
	}

	protected boolean OnTouchEvent(MotionEvent e) {
		return false;
	}

	protected void pointerPressed(float x, float y) {
	}

	protected void pointerDragged(float x, float y) {
	}

	protected void pointerReleased(float x, float y) {
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	protected void showNotify() {
	}

	public void hideNotify() {
	}
}
