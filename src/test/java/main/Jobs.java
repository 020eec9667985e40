/*
 * Shared player-like routes for the tests: each helper taps or walks through the screens and
 * asserts it reached its target, so a later test step starts from a known screen. menu is the base
 * route; newGame builds on it, and home builds on newGame. Positions come from the static Game and
 * Data state, and fight is the single walking primitive that kill, gate102 and merchant reuse.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvevel.game.ttbj.Host;

import java.util.function.BooleanSupplier;

/** 各项测试共用的几步：像玩家那样从启动走到某个画面 */
class Jobs {
	// 启动到签到板，领第一天的五百金，到主菜单
	static Host menu() throws Exception {
		Host h = Host.launch();
		// State 22 is the daily reward board that launch shows before the main menu, state 5.
		assertTrue(h.until(() -> Game.MainState == 22, 200));
		h.tap(197, 232);
		assertTrue(h.until(() -> Game.MainState == 5, 60));
		return h;
	}

	// 新游戏：开始 → 点掉开场文字 → 第 101 关，点完开场对话，可以操作
	static Host newGame() throws Exception {
		Host h = menu();
		h.tap(400, 170);
		h.tap(400, 240);
		// State 7 means the level is playing; the two taps above press Start and skip the intro
		// text.
		assertTrue(h.until(() -> Game.MainState == 7, 200));
		// Capped at 40 taps so a script that never ends fails the assert below rather than
		// hanging.
		for (int i = 0; i < 40 && Game.ScriptAction; i++) {
			h.tap(400, 240);
		}
		assertTrue(!Game.ScriptAction && Game.gate == 101);
		return h;
	}

	// 方向键上的点：[上 0 下][左 0 右]
	static final int[][][] PAD = { { { 40, 340 }, { 94, 300 }, { 200, 300 } }, { { 40, 386 }, null, { 250, 386 } },
			{ { 40, 450 }, { 94, 460 }, { 200, 450 } } };

	// 用方向键走近 a（面向它，横向 reach 像素内、纵向对齐），再点攻击键，直到 done；最多 max 步
	static boolean fight(Host h, Actor a, int reach, BooleanSupplier done, int max) throws Exception {
		Actor hero = Game.act[Game.HeroPoint];
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			// Subtraction binds tighter than the shift, so the difference is shifted into pixels:
			// a gap of 51200 units gives dx = 200.
			int dx = a.Xpos - hero.Xpos >> 8, dy = a.Ypos - hero.Ypos >> 8;
			// The hero steps sideways while farther than reach or while Virtue[0] disagrees with
			// dx < 0; e.g. dx = -200 with reach 120 gives sx = -1. With reach 0 it steps until dx
			// is exactly 0.
			int sx = Math.abs(dx) > reach || dx < 0 != hero.Virtue[0] ? Integer.signum(dx) : 0;
			// Rows within 12 pixels count as aligned.
			int sy = Math.abs(dy) > 12 ? Integer.signum(dy) : 0;
			// Example: sx = -1 and sy = 0 press PAD[1][0], the left point (40, 386); when both are
			// 0 the attack key at (732, 420) is pressed.
			int[] p = sx == 0 && sy == 0 ? new int[] { 732, 420 } : PAD[sy + 1][sx + 1];
			h.touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
			// Each step holds the key for 2 frames and then idles 1, so one step costs 3 frames
			// and max bounds the total.
			h.frames(2);
			h.touch(MotionEvent.ACTION_UP, p[0], p[1]);
			h.frames(1);
		}
		// The condition is re-read once more so a step that completed it on the last pass still
		// counts.
		return done.getAsBoolean();
	}

	// 走近并打倒 a
	static boolean kill(Host h, Actor a) throws Exception {
		// Reach 120 lets the hero attack from a distance; at most 200 steps.
		return fight(h, a, 120, () -> a.HP <= 0, 200);
	}

	// 打完第 101 关的两只狼妖，点掉结算，走进出口，到第 102 关
	static void gate102(Host h) throws Exception {
		assertTrue(kill(h, Game.act[1]) && kill(h, Game.act[2]));
		assertTrue(h.until(() -> Game.DrawWin && Game.HitScreen, 200));
		h.tap(400, 240);
		assertTrue(fight(h, Game.act[4], 0, () -> Game.MainState != 7, 300));
		assertTrue(h.until(() -> Game.MainState == 7 && Game.gate == 102, 300));
	}

	// 付费解锁完整版：第 103 关出口那样打开“开启关卡”，计费替身答应，按购买键
	static void unlock(Host h) throws Exception {
		// Billing answers paid only until the reset at the end, so later purchases in the same
		// test stay unpaid.
		Host.pays(true);
		Game.Buy.setMessageBuy(1);
		// CloseAllKey is set as it is while a purchase dialog is open.
		Game.CloseAllKey = true;
		h.frames(10);
		h.tap(250, 410);
		assertTrue(h.until(() -> Data.isBuyOpenGate, 60));
		// The second tap closes the success notice.
		h.tap(250, 410);
		Host.pays(false);
	}

	// 新游戏后经系统菜单“返回家园”，到第 114 关，可以操作
	static Host home() throws Exception {
		Host h = newGame();
		h.tap(395, 32);
		// (395, 32) opens the system menu; (400, 160) is its return-home entry.
		h.tap(400, 160);
		assertTrue(h.until(() -> Game.gate == 114 && Game.MainState == 7 && !Game.ScriptAction, 300));
		return h;
	}

	// 在家园走到商人处，点完对话，进他的旧商店（状态 14，只能用按键）
	static void merchant(Host h) throws Exception {
		assertTrue(fight(h, Game.act[8], 0, () -> Game.UM.isDalog, 200));
		// State 14 is the merchant's old shop; at most 20 taps to get through his dialogue.
		for (int i = 0; i < 20 && Game.MainState != 14; i++) {
			h.tap(400, 240);
		}
		assertEquals(14, Game.MainState);
	}
}
