/*
 * Android entry point built on MIDlet: startApp creates the shared Game and GameCanvas once in
 * static fields, focuses the canvas and shows it. Key presses are split between the system, exit
 * and pause, and a confirmed exit pauses, finishes and kills the process. destroyApp drops the
 * canvas so a later startApp builds a new one.
 */
package com.zenvevel.game.ttbj;

import android.api.midlet.MIDlet;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import main.Game;
import main.GameCanvas;

public class Demo extends MIDlet {
	public static Demo m_midlet;
	public static GameCanvas gamecanvas;
	public static Game game;

	public Demo() {
		m_midlet = this;
		Midlet = this;
	}

	@Override
	public boolean OnKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Returning false hands these keys to the platform; BACK asks to exit, MENU is consumed,
		// and any other key pauses the game.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_POWER:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_SEARCH:
			// leave these keys to the system
			handled = false;
			break;
		case KeyEvent.KEYCODE_BACK:
			exitApp();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			pauseApp();
			break;
		}
		return handled;
	}

	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		// Every key release is consumed without action.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_CALL:
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void destroyApp(boolean unconditional) {
		gamecanvas = null;
		notifyDestroyed();
	}

	@Override
	public void pauseApp() {
		// The canvas is not hidden while Game.s_bPHONE is set.
		if (!Game.s_bPHONE) {
			gamecanvas.hideNotify();
		}
	}

	@Override
	public void resumeRequest() {

	}

	@Override
	public void startApp() {
		if (game == null) {
			game = new Game();
		}
		if (gamecanvas == null) {
			gamecanvas = new GameCanvas(this);
		}
		gamecanvas.setFocusable(true);
		gamecanvas.setFocusableInTouchMode(true);
		gamecanvas.requestFocus();
		setContentView(gamecanvas);

	}
	
	public void dealWithMusic(){
		if(!GameInterface.isMusicEnabled){
			Game.sound_MIDI.pause();
		}
	}
	
	public void exitApp(){
		// Only a confirmed exit acts; cancelling leaves the app running.
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				Demo.this.pauseApp();
				m_midlet.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			public void onCancelExit() {
			}
		});
	}

}
