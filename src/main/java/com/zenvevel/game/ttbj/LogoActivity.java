/*
 * Shows a full-screen splash without a title bar, then a background thread counts seconds and
 * opens the Demo activity. The isRun flag is shared between the thread and onDestroy, so the loop
 * stops when the screen closes.
 */
package com.zenvevel.game.ttbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class LogoActivity extends Activity implements Runnable{
	private boolean isRun;
	private int counter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because window features must be requested before content is
        // set.
        hideTitle();
        setContentView(R.layout.main);
        showLogo();
        
    }
    public void hideTitle()
    {
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public void showLogo()
    {
    	isRun = true;
    	counter = 0;
    	new Thread(this).start();
    }
    // 闪屏被关掉（返回键）时停下计时，不再打开游戏
    @Override
    protected void onDestroy() {
    	isRun = false;
    	super.onDestroy();
    }
	// Shows the logo for a few seconds, then opens the game screen
	@Override
	public void run() {
		while(isRun){
			// The counter rises from 0 to 6 over six one-second sleeps, so Demo opens about six
			// seconds after start.
			if(counter>5){
				Intent it = new Intent();
				it.setClass(this, Demo.class);
				startActivity(it);
				// Ends the loop so Demo is started only once.
				isRun = false;
				this.finish();
			}else{
				counter++;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}	
	}
}
