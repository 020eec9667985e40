/*
 * Drives the game in Robolectric the way a phone would. launch waits for the logo activity to
 * request the main activity, then builds that activity from the same intent. frames then advances
 * the main looper in 70 ms steps kept close to wall time. Input helpers scale 800x480 game
 * coordinates to the view, send keys through the activity, click dialog buttons, and move the game
 * to the background and back. Play and the job tests each work through one Host per launch and its
 * demo controller.
 */
package com.zenvevel.game.ttbj;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.cmgame.billing.api.GameInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * 宿主：像手机那样从启动器启动游戏（LogoActivity，再由它启动 Demo），
 * 每 70 毫秒推进一帧，把触摸、按键、来电暂停交给游戏。Play 与各项测试共用。
 */
public class Host {
	public ActivityController<Demo> demo;

	/** 启动游戏：LogoActivity 的线程要求打开 Demo 后，照它的 Intent 打开 */
	public static Host launch() throws Exception {
		// Robolectric 的 MediaPlayer 须知道数据源的媒体信息；时长取一小时，它循环播放每遍都把事件加倍
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class, launcher).setup();
		Intent next;
		// The request comes from the logo activity's own thread, so this polls every 50 ms for up
		// to 20 seconds of real time before giving up.
		long end = System.currentTimeMillis() + 20000;
		while ((next = shadowOf(logo.get()).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("LogoActivity did not start Demo");
			}
			Thread.sleep(50);
		}
		// The logo activity is fully shut down before the game activity is built.
		logo.pause().stop().destroy();
		// 每次启动如同新进程：不沿用上一次测试留下的游戏与画布
		Demo.game = null;
		Demo.gamecanvas = null;
		Host h = new Host();
		h.demo = Robolectric.buildActivity(Demo.class, next).setup();
		return h;
	}

	/** 只有测试自己的调用能让计费替身答“已付费” */
	public static void pays(boolean on) throws Exception {
		// The field is private, so reflection opens it, and setBoolean gets a null target because
		// the field is static.
		Field f = GameInterface.class.getDeclaredField("pays");
		f.setAccessible(true);
		f.setBoolean(null, on);
	}

	public View view() {
		return Demo.gamecanvas;
	}

	/** 推进 n 帧，约合真实时间（游戏有的计时读墙上时钟） */
	public void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			long t = System.currentTimeMillis();
			// Each step runs 70 ms of looper time, then sleeps off the rest of 70 real
			// milliseconds. If idling took 20 ms it sleeps 50, and if it took more than 70 it does
			// not sleep.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
			long rest = 70 - (System.currentTimeMillis() - t);
			if (rest > 0) {
				Thread.sleep(rest);
			}
		}
	}

	/** 推进帧直到条件成立，最多 max 帧；返回条件是否成立 */
	public boolean until(BooleanSupplier c, int max) throws InterruptedException {
		// The condition is checked before each frame, so one that is already true costs no frames.
		// The final check covers a last frame that made it true.
		for (int i = 0; i < max && !c.getAsBoolean(); i++) {
			frames(1);
		}
		return c.getAsBoolean();
	}

	/** 以游戏的 800×480 坐标发送触摸 */
	public void touch(int action, int x, int y) {
		View v = view();
		long now = SystemClock.uptimeMillis();
		// Game coordinates map linearly onto the view: on a 400x240 view, game point (635,427)
		// becomes (317.5,213.5).
		MotionEvent e = MotionEvent.obtain(now, now, action, x * v.getWidth() / 800f, y * v.getHeight() / 480f, 0);
		v.dispatchTouchEvent(e);
		// The event came from obtain, so it goes back to the pool once it has been dispatched.
		e.recycle();
	}

	public void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two frames between down and up give the game ticks to see the press before the release.
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Android 键码，按下再松开，经由 Activity */
	public void key(int code) throws InterruptedException {
		demo.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(2);
		demo.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(2);
	}

	/** 按下屏幕上对话框的按钮 */
	public void dialog(boolean yes) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the work posted by the click before the caller reads game state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 来电：Activity 转入后台，窗口隐去（Android 在 onStop 时如此）；再回到前台 */
	public void pause() {
		demo.pause().stop();
		demo.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void resume() {
		// restart replays the start callbacks and resume brings the activity to the foreground;
		// the decor view is then shown again, as Android would.
		demo.restart().resume();
		demo.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 把画面存成 PNG */
	public void shot(File png) throws Exception {
		View v = view();
		// The bitmap takes the view's current size, not 800x480.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// Parent folders are created first so a fresh target/play path works.
		png.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
