package main;

import static org.junit.Assert.assertTrue;

import com.zenvevel.game.ttbj.Host;

/** 各项测试共用的几步：像玩家那样从启动走到某个画面 */
class Jobs {
	// 启动到签到板，领第一天的五百金，到主菜单
	static Host menu() throws Exception {
		Host h = Host.launch();
		assertTrue(h.until(() -> Game.MainState == 22, 200));
		h.tap(197, 232);
		assertTrue(h.until(() -> Game.MainState == 5, 60));
		return h;
	}
}
