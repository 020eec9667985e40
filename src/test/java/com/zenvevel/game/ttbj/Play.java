/*
 * Runs a text script against the launched game. Before launch, the save directory is copied into
 * the app's files directory. Each script line is split on whitespace and dispatched to a Host
 * action. Afterwards the files directory replaces the save directory, so the next run starts from
 * this run's state. Unknown first words, comments and blank lines pass through the switch with no
 * effect.
 */
package com.zenvevel.game.ttbj;

import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 启动命令：在 Robolectric 里从 LogoActivity 启动游戏，照脚本操作。
 *   mvn -q test -Dtest=Play -Dplay.script=脚本文件 [-Dplay.data=存档目录]
 * 脚本一行一条：wait N（帧）、tap X Y、down X Y、move X Y、up X Y（800×480 游戏坐标）、
 * key 键码（Android）、dialog yes|no、pause、resume、shot 名字（写 target/play/名字.png）、# 注释。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		String script = System.getProperty("play.script");
		if (script == null) {
			throw new IllegalArgumentException("-Dplay.script=<file> is needed");
		}
		// play.data defaults to target/play-data, and a missing directory just means no saves are
		// copied in.
		Path data = new File(System.getProperty("play.data", "target/play-data")).toPath();
		Path files = RuntimeEnvironment.getApplication().getFilesDir().toPath();
		copy(data, files); // 像手机一样，存档在两次启动之间留着
		Host h = Host.launch();
		try {
			for (String line : Files.readAllLines(new File(script).toPath())) {
				// A blank line splits into one empty word, which the default branch ignores.
				String[] w = line.trim().split("\\s+");
				switch (w[0]) {
				case "wait":
					h.frames(Integer.parseInt(w[1]));
					break;
				case "tap":
					h.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "down":
					h.touch(MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "move":
					h.touch(MotionEvent.ACTION_MOVE, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "up":
					h.touch(MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "key":
					h.key(Integer.parseInt(w[1]));
					break;
				case "dialog":
					// Anything other than exactly yes presses the negative button.
					h.dialog(w[1].equals("yes"));
					break;
				case "pause":
					h.pause();
					break;
				case "resume":
					h.resume();
					break;
				case "shot":
					h.shot(new File("target/play/" + w[1] + ".png"));
					break;
				default: // # 注释与空行
					break;
				}
			}
		} finally {
			// The old save directory is emptied first, with reverse order deleting the deepest
			// paths first, so files removed during play do not come back.
			if (Files.isDirectory(data)) {
				try (Stream<Path> s = Files.walk(data)) {
					s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
			// This runs in finally, so saves are kept even when a script step throws.
			copy(files, data);
		}
	}

	/**
	 * Copies every regular file under from to the same relative path under to, creating parent
	 * folders and overwriting. It does nothing when from is not a directory, and folders that hold
	 * no files are not recreated.
	 */
	static void copy(Path from, Path to) throws Exception {
		if (!Files.isDirectory(from)) {
			return;
		}
		List<Path> all;
		try (Stream<Path> s = Files.walk(from)) {
			all = s.filter(Files::isRegularFile).toList();
		}
		for (Path p : all) {
			Path t = to.resolve(from.relativize(p).toString());
			Files.createDirectories(t.getParent());
			Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
