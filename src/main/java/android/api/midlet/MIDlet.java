/*
 * Activity base for a MIDP-style app. onCreate makes the window fullscreen with no title, then
 * calls startApp. Key events go to the subclass first and reach the Activity only when it returns
 * false. notifyDestroyed finishes the activity and ends the process.
 */
package android.api.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class MIDlet extends Activity {
	public static MIDlet Midlet;

	private boolean destroyed;

	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	public abstract void resumeRequest();

	public abstract boolean OnKeyDown(int keyCode, KeyEvent event);

	public abstract boolean OnKeyUp(int keyCode, KeyEvent event);

	// 与 LogoActivity 相同: 全屏、无标题
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A window feature must be requested before content is set, so startApp, which may set
		// content, runs after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		startApp();
	}

	// notifyDestroyed 之后不再调用 pauseApp
	@Override
	protected void onPause() {
		super.onPause();
		if (!destroyed) {
			pauseApp();
		}
	}

	// 游戏处理过的键 (如返回键弹出退出框) 不再交给 Activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return OnKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return OnKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	public void notifyDestroyed() {
		// The flag is set before finish so the onPause that follows skips pauseApp.
		destroyed = true;
		finish();
		// Killing the process also discards all static game state rather than leaving it for a
		// later launch.
		Process.killProcess(Process.myPid());
	}
}
