import java.io.*;

/**
 * 游戏资源生成器：把游戏读取的二进制资源（字符串表、对话、字库、动画、地图、脚本、占位图）
 * 写到 src/main/assets 下。在项目根目录运行：java tools/Assets.java
 */
public class Assets {
	static final File OUT = new File("src/main/assets");

	public static void main(String[] args) throws Exception {
		text();
		layouts();
		content();
		art();
		font(); // 最后：字库收录以上所有文字
	}

	/** 打开 assets 下的一个文件供 DataOutputStream 写入（自动建目录） */
	static DataOutputStream out(String path) throws IOException {
		File f = new File(OUT, path);
		f.getParentFile().mkdirs();
		return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
	}

	/** 字库要收录的字：写出的每个字符串都记在这里 */
	static final java.util.TreeSet<Character> CHARS = new java.util.TreeSet<Character>();

	static void utf(DataOutputStream o, String s) throws IOException {
		for (char c : s.toCharArray()) {
			CHARS.add(c);
		}
		o.writeUTF(s);
	}

	// ==== 字符串表与字库 ====
	static void text() throws IOException {
	}

	static void font() throws IOException {
	}

	// ==== 界面布局与占位图 ====
	static void layouts() throws IOException {
	}

	static void art() throws IOException {
	}

	// ==== 游戏内容：动画、地图、角色、剧情脚本、对话、任务 ====
	static void content() throws IOException {
	}
}
