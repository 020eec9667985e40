/*
 * Builds all assets in one run, and the order matters because the steps share state. text() writes
 * the string tables, and content() writes the animations, maps, actor tables, scripts, dialogs and
 * task data; both pass every string through utf(), which records its characters in CHARS. art()
 * draws flat placeholder PNGs, some with a label. font() runs last and turns CHARS, printable
 * ASCII, the string literals in src/main/java and the ui_data text files into a bitmap font, so
 * any string written after it would have no glyphs.
 */
import java.io.*;

/**
 * 游戏资源生成器：把游戏读取的二进制资源（字符串表、对话、字库、动画、地图、脚本、占位图）
 * 写到 src/main/assets 下。在项目根目录运行：java tools/Assets.java
 */
public class Assets {
	/**
	 * The path is relative, so the tool must be run from the project root for the output to land
	 * in src/main/assets.
	 */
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
		// Missing parent folders are created first. The stream is buffered, so each caller must
		// close it, or the tail of the file is never written.
		File f = new File(OUT, path);
		f.getParentFile().mkdirs();
		return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
	}

	/** 字库要收录的字：写出的每个字符串都记在这里 */
	static final java.util.TreeSet<Character> CHARS = new java.util.TreeSet<Character>();

	/**
	 * Every string written as text goes through here so that font() can include its characters;
	 * writeUTF fails on a string longer than 65535 encoded bytes.
	 */
	static void utf(DataOutputStream o, String s) throws IOException {
		for (char c : s.toCharArray()) {
			CHARS.add(c);
		}
		o.writeUTF(s);
	}

	// ==== 字符串表与字库 ====
	/*
	 * 字符串表（main.Text.LoadAllText 读）：data/text.bin（loadStringArrayTwo，下面 t 的顺序即 Text 中的下标）、
	 * data/SelText.bin（Two）、data/TaskText.bin（Three）。
	 * 对话文件 dalog_data/<id>.t（loadStringArrayOne：short n，n 个 UTF，每个是一句）的写法：
	 *   "名字：内容"  分隔符是全角冒号 "："（UsualSign[0]），按第一个冒号分开，名字里不能有冒号；
	 *   HeroName：林逸（主角，头像在左）、清虚道长、敏慈（头像在右）、旁白（无头像）；其它名字用 NPC 头像；
	 *   "提示：内容" 提示框；"黑屏：内容" 黑屏字幕；"表情：村长：惊讶&林逸：疑问" 表情（名字取 ActorName，
	 *   须是剧情角色且 IndexID 等于其下标；表情取 BianQingType，下标即 1 号动画的状态）；没有冒号的句子无名字。
	 *   内容里 "\n" 换行，"0xRRGGBB" 换颜色，"^" 恢复颜色。剧情命令 1、29 和 CG（49-53、63）只用第 [0] 句。
	 * 任务对话在 TaskText[任务][1 开始 / 3 结束 / 4 进行中]，写法同上。详见 /work/tmp/TEXT_CONVENTIONS.md。
	 */
	static void text() throws IOException {
		// All 169 slots start as empty strings, so unset indexes are written as empty instead of
		// failing on null; TextTest requires at least 169 slots.
		String[] u = new String[169];
		java.util.Arrays.fill(u, "");
		u[24] = "暂无可更换的装备"; u[26] = "生命"; u[27] = "能量"; u[28] = "攻击"; u[30] = "防御"; u[34] = "上限";
		u[38] = "该装备已达到最高等级"; u[42] = "保存成功"; u[44] = "需要等级达到"; u[45] = "级才能使用";
		u[47] = "花费金币"; u[51] = "点击屏幕继续游戏"; u[52] = "游戏暂停"; u[53] = "存档时间"; u[54] = "月";
		u[55] = "日 "; u[56] = "存档"; u[57] = "无"; u[59] = "读取"; u[60] = "覆盖"; u[61] = "删除";
		u[62] = "是否开始新游戏"; u[63] = "是否保存游戏"; u[64] = "是否开启音乐"; u[66] = "是否返回主菜单";
		u[70] = "音乐"; u[76] = "是否购买"; u[77] = "获得"; u[78] = "金币不足"; u[79] = "暂无"; u[82] = "请按";
		u[83] = "级"; u[84] = "升级"; u[85] = "更换"; u[86] = "卸下"; u[87] = "返回"; u[88] = "装备成功";
		u[89] = "无法装备"; u[90] = "装备"; u[91] = "丢弃"; u[92] = "使用"; u[93] = "数量"; u[94] = "请选择";
		u[95] = "总价："; u[96] = "升级成功"; u[97] = "材料不足"; u[98] = "金币不足"; u[99] = "已达到最高等级";
		u[100] = "升级需要"; u[101] = "材料"; u[102] = "是否继续"; u[103] = "晋升"; u[104] = "需要达到";
		u[105] = "境界，并消耗金丹"; u[106] = "颗，晋升后即达最高境界"; u[107] = "恭喜达到"; u[108] = "境界";
		u[109] = "请先晋升到前一境界"; u[110] = "金丹不足"; u[111] = "当前"; u[112] = "境界加成："; u[113] = "晋升后";
		u[114] = "需要"; u[115] = "消耗金丹"; u[116] = "颗"; u[117] = "此为最高境界"; u[123] = "任务说明";
		u[124] = "是否出售"; u[125] = "是否打造？"; u[126] = "成功！"; u[127] = "条件不足，操作失败";
		u[130] = "音乐：开"; u[131] = "音乐：关"; u[132] = "接受任务："; u[133] = "已完成"; u[134] = "获得";
		u[141] = "已达到最高境界"; u[152] = "该经脉已打通"; u[153] = "不足"; u[154] = "游戏时间"; u[155] = "时";
		u[156] = "分"; u[157] = "秒"; u[158] = "是否装备？"; u[159] = "请打开菜单"; u[160] = "请选择经脉";
		u[161] = "请选择要打通的经脉"; u[162] = "点击确定打通经脉"; u[163] = "首次进入游戏"; u[164] = "打通";
		u[165] = "经脉尚未开启"; u[166] = "点击屏幕继续"; u[167] = "世界地图中无法使用此功能";
		u[168] = "需要打通经脉才能开启宝箱";
		// The shared pay suffix is appended to the paid offers. For the gate offer,
		// replace('2','6') changes both prices in it, giving 6元 instead of 2元.
		String pay = "信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？";
		// The order of these rows is the index order Text reads. UsualText comes first, then
		// UsualSign, whose first entry (the full-width colon) separates a speaker from the line.
		String[][] t = {
				u,
				{ "：", "，", "、", "！", "。", "+", "？", "…", "-", "(", ")", "【", "】", ":", "/" },
				{ "村长", "狼妖", "蛇妖", "树妖", "骷髅兵", "蝙蝠精", "药店老板", "铁匠", "山贼", "敏慈", "山贼头目", "狐妖",
						"石像怪", "毒蜘蛛", "鬼火", "熊妖", "牛魔王", "蛟龙", "黑风魔将", "妖王", "青蛙怪", "刀客", "弓箭手", "魔兵",
						"火精", "冰精", "巫师", "鬼将", "妖僧", "血蝙蝠", "蝎子精", "守卫", "林逸", "村民", "清虚道长", "商人" },
				{ "林逸", "清虚道长", "敏慈", "旁白" },
				{ "获得金币", "多倍攻击", "无限耐久", "返回游戏", "音乐：开", "帮助", "返回主菜单" },
				{ "收集碎片", "碎片一", "碎片二", "碎片三", "碎片四", "碎片五", "未获得", "已获得", "未集齐", "已集齐" },
				{ "", "(可接)", "(进行中)", "(可交付)", "(已完成)" },
				{ "多倍攻击", "开启关卡", "无限耐久", "终极武器", "终极技能", "连升十级" },
				{ "立刻原地满状态复活，并赠送生命药、能量药各10个。" + pay,
						"开启后续关卡，屠魔神器龙渊剑立刻解封，并送生命药、能量药各10个。" + pay.replace('2', '6'),
						"立即获得20000金币。" + pay, "攻击立刻提升3倍，是否开启？" + pay, "所有武器无限耐久，是否获得？" + pay,
						"终极武器屠魔剑，高攻高暴，是否开启？" + pay, "两项终极技能无限使用，是否获得？" + pay,
						"主角立刻飞升10级，是否提升？" + pay,
						"金币不足，是否购买20000金币？", "武器耐久已用完，是否花费金币修理武器？", "终极技能次数已用完，是否花费金币购买？",
						"武器耐久已满，无需修理。", "终极武器屠魔剑已经开启，不用再次开启。", "终极技能已经可以无限使用，不用再次开启。",
						"多倍攻击已经开启，不用再次开启。", "无限耐久已经开启，不用再次开启。", "恭喜集齐全部五块碎片！",
						"请先通过前面所有关卡！", "恭喜通过全部关卡！", "感谢您的支持！赠送生命药、能量药各10个。",
						"是否花费金币购买生命药、能量药各10个？", "是否花费金币修复全部武器耐久？", "是否花费金币购买终极技能10次？",
						"主角已达到最高等级。", "终极技能次数已满。", "武器耐久已满。", "恭喜获得一块碎片！", "是否开启终极武器屠魔剑？",
						"开始游戏", "帮助", "设置", "退出", "返回", "音乐开", "音乐关", "菜单", "系统", "技能一", "技能二", "切换",
						"任务", "主角", "商城", "武器", "技能", "终极武器", "终极技能", "多倍攻击", "连升十级", "无限耐久", "获得金币",
						"玄天剑", "龙渊剑", "屠魔剑", "更多关卡", "升级", "继续游戏", "返回家园", "返回菜单", "确定", "取消",
						"第一关", "第二关", "第三关", "第四关", "第五关", "第六关" },
				{ "是否前往世界地图？", "是", "否", "是否保存游戏？", "是", "否" },
				{ "惊讶", "疑问", "生气", "流汗", "开心", "无语" },
				{ "连续点击攻击键可以打出连击。", "武器耐久用完后要及时修理。", "生命药和能量药可以在清虚观的药店购买。",
						"收集五块碎片可以获得丰厚奖励。", "终极技能威力巨大，但使用次数有限。", "点击切换键可以切换武器形态。" },
				{ "获得碎片",
						"【操作】\n左下方向键：移动\n攻击键：攻击，连续点击可以连击\n技能键：释放终极技能，次数有限\n"
								+ "切换键：切换武器形态\n菜单键：查看任务、主角、武器和技能，进入商城\n系统键：返回游戏、回家、设置和帮助\n"
								+ "【提示】\n击败敌人可以获得金币和经验，金币可以在清虚观购买药品、修理武器。\n收集五块碎片可以领取奖励。",
						"游戏名称：ttbj\n游戏类型：动作角色扮演\n游戏版本：1.0\n部分关卡与道具需要付费开启。" },
				{ "炼气", "筑基", "结丹", "元婴", "化神", "合体", "渡劫", "大乘", "真仙", "金仙", "大罗金仙" },
				{ "炼体", "魔徒", "魔士", "魔师", "魔将", "魔王", "渡劫", "魔尊", "魔圣", "魔帝", "魔神" },
				{ "沙弥", "比丘", "禅师", "尊者", "罗汉", "菩萨", "渡劫", "佛陀", "古佛", "世尊", "如来" },
				{ "武器", "头盔", "衣服", "鞋子", "饰品" },
				{ "左软键", "右软键", "确定键", "上键", "下键", "左键", "右键", "攻击键", "0键", "1键", "2键", "3键", "4键",
						"5键", "6键", "7键", "8键", "9键" },
				{ "101", "青石村", "102", "村外小路", "103", "黑风林", "104", "黑风林深处", "105", "落霞谷", "114", "清虚观",
						"115", "后山竹林", "201", "幽冥谷", "301", "火焰山", "401", "寒冰洞", "410", "魔王殿" } };
		table("data/text.bin", t);
		table("data/SelText.bin", new String[][] { { "仙道", "魔道", "佛道" }, { "简单", "普通", "困难" }, { "保存", "读取" },
				{ "读取", "删除" } });
		// Each task has five string arrays: name, start dialog, description, end dialog and
		// in-progress dialog. TextTest checks the speaker names in arrays 1, 3 and 4.
		String[][][] task = {
				{ { "打通经脉" }, { "清虚道长：修炼之人须打通经脉，方能精进。", "林逸：弟子明白！" }, { "打开菜单，选择经脉，打通第一处经脉。" },
						{ "清虚道长：不错，经脉已通，修为大进。" }, { "清虚道长：打开菜单，选择经脉，将其打通。" } },
				{ { "清剿狼妖" }, { "村长：近来狼妖作乱，伤了不少村民。", "林逸：村长放心，我这就去除掉它们！" }, { "村长请你消灭村外的狼妖。" },
						{ "村长：多谢少侠为民除害！这点金币请收下。" }, { "村长：狼妖还没有除尽，少侠多加小心。" } },
				{ { "寻找灵草" }, { "药店老板：炼药的灵草用完了，少侠能帮我采些回来吗？", "林逸：好，包在我身上。" }, { "帮药店老板采集灵草。" },
						{ "药店老板：正是这种灵草！多谢少侠。" }, { "药店老板：灵草就长在村外的林子里。" } },
				{ { "拜见道长" }, { "村长：清虚道长在清虚观等你，快去拜见吧。" }, { "到清虚观拜见清虚道长。" },
						{ "清虚道长：你来了。从今日起，你便随我修行。", "林逸：拜见师父！" }, { "村长：清虚观就在村子北边。" } } };
		// TaskText.bin is a short task count followed by one two-level table per task, the same
		// layout that table() gives a whole file.
		DataOutputStream o = out("data/TaskText.bin");
		o.writeShort(task.length);
		for (String[][] a : task) {
			table(o, a);
		}
		o.close();
	}

	/** 写 loadStringArrayTwo 读的二维字符串表 */
	static void table(String path, String[][] t) throws IOException {
		DataOutputStream o = out(path);
		table(o, t);
		o.close();
	}

	/**
	 * Layout is a short row count, then, for each row, a short string count followed by its UTF
	 * strings; both counts must fit in a short.
	 */
	static void table(DataOutputStream o, String[][] t) throws IOException {
		o.writeShort(t.length);
		for (String[] a : t) {
			o.writeShort(a.length);
			for (String s : a) {
				utf(o, s);
			}
		}
	}

	static final int FONT_SIZE = 20; // 字格 20x20，ASCII 占半格
	/**
	 * createFont reads this file on every wqy() call and throws if the file is absent, so both
	 * font() and word() need it installed.
	 */
	static final String FONT_FILE = "/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc"; // Debian: fonts-wqy-zenhei

	/** 文泉驿正黑的 size 号字：字库和按钮图上的字都用它 */
	static java.awt.Font wqy(float size) throws Exception {
		return java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, new File(FONT_FILE)).deriveFont(size);
	}

	/** 收集 Java 源码中字符串常量里的字 */
	static void literals(String s, java.util.Set<Character> set) {
		// Java unicode escapes with one or more u are first turned into their characters. The
		// replacement is quoted so that a resulting backslash or dollar sign is not read as a
		// group reference.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\\\u+([0-9a-fA-F]{4})").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement("" + (char) Integer.parseInt(m.group(1), 16)));
		}
		s = m.appendTail(sb).toString();
		// This scanner skips line comments, block comments and char literals, and adds each
		// character found inside a double-quoted string. After a backslash the escaped character
		// is skipped, so an escaped n adds nothing.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (s.startsWith("//", i)) {
				i = s.indexOf('\n', i);
			} else if (s.startsWith("/*", i)) {
				i = s.indexOf("*/", i + 2) + 1;
			} else if (c == '\'') {
				// For an escaped char literal, such as the escaped quote, the closing quote is
				// searched from three places on; otherwise it is searched from two places on, so
				// the literal's own quote is not taken as its end.
				i = s.indexOf('\'', s.charAt(i + 1) == '\\' ? i + 3 : i + 2);
			} else if (c == '"') {
				for (i++; s.charAt(i) != '"'; i++) {
					if (s.charAt(i) == '\\') {
						i++;
					} else {
						set.add(s.charAt(i));
					}
				}
			}
			// indexOf returns -1 when a comment or literal runs to the end of the text, for
			// example a // comment on the last line with no newline, and that ends the scan.
			if (i < 0) {
				break;
			}
		}
	}

	/** 字库 data/font.bin（king86.MyFont）：int 字格边长，UTF 字表，每字 N*N 位（高位在前，逐行连续） */
	static void font() throws Exception {
		// Printable ASCII, from space to tilde, is always added on top of the recorded characters.
		java.util.TreeSet<Character> set = new java.util.TreeSet<Character>(CHARS);
		for (char c = ' '; c <= '~'; c++) {
			set.add(c);
		}
		java.util.List<File> files = new java.util.ArrayList<File>();
		java.nio.file.Files.walk(new File("src/main/java").toPath()).forEach(p -> files.add(p.toFile()));
		for (File f : files) {
			if (f.getName().endsWith(".java")) {
				literals(new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8"), set);
			}
		}
		// ui_data is read from the output folder; if that folder is missing, the null check skips
		// it. Control characters read from these files are dropped below.
		File[] ui = new File(OUT, "ui_data").listFiles();
		for (int i = 0; ui != null && i < ui.length; i++) {
			if (ui[i].getName().endsWith(".txt")) {
				for (char c : new String(java.nio.file.Files.readAllBytes(ui[i].toPath()), "UTF-8").toCharArray()) {
					set.add(c);
				}
			}
		}
		// Glyphs are drawn at 18 points inside a 20-pixel cell, with the baseline at 16.
		java.awt.Font f = wqy(18f);
		int n = FONT_SIZE;
		StringBuilder chars = new StringBuilder();
		ByteArrayOutputStream bits = new ByteArrayOutputStream();
		for (char c : set) {
			// Control characters are dropped silently. A printable character that the font cannot
			// draw is reported and left out, so the game gets no glyph for it.
			if (c < ' ' || !f.canDisplay(c)) {
				if (c >= ' ') {
					System.out.println("字库缺字：" + c);
				}
				continue;
			}
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(n, n, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = img.createGraphics();
			g.setFont(f);
			// Printable ASCII other than space is centred in half a cell. A glyph 9 pixels wide in
			// the 10-pixel half gets x = 0, and a CJK glyph 18 wide in the full 20 gets x = 1; the
			// max keeps a wider glyph from getting a negative x.
			int w = (c >= '!' && c <= '~') ? n / 2 : n;
			g.drawString("" + c, Math.max(0, (w - g.getFontMetrics().charWidth(c)) / 2), 16);
			int b = 0;
			for (int p = 0; p < n * n; p++) {
				// Pixels are read row by row, and a bit is set when the pixel's blue byte exceeds
				// 127. Bits go most significant first, with one byte flushed every 8 pixels. A
				// 20×20 cell gives 400 bits, or 50 bytes per glyph; a size whose square is not a
				// multiple of 8, such as 18, would lose its last 4 bits.
				b = b << 1 | ((img.getRGB(p % n, p / n) & 0xff) > 127 ? 1 : 0);
				if ((p & 7) == 7) {
					bits.write(b);
					b = 0;
				}
			}
			// Characters come out of the TreeSet in ascending code order, and the bitmaps are
			// written in that same order, so a character's index in the list is its position in
			// the bitmap data.
			chars.append(c);
		}
		// File layout is an int cell size, then the UTF character list, then all bitmaps. The list
		// must stay under 65535 UTF bytes, which is about 21845 three-byte characters.
		DataOutputStream o = out("data/font.bin");
		o.writeInt(n);
		o.writeUTF(chars.toString());
		bits.writeTo(o);
		o.close();
		System.out.println("font.bin: " + chars.length() + " 字");
	}

	// ==== 界面布局与占位图 ====
	static void layouts() throws IOException {
	}

	/** 占位图：代码假定尺寸的单色 PNG（ui_data 布局直接以文本提交，不在这里生成） */
	static void art() throws Exception {
		flat("logo_s", 200, 100, 0xFF2050A0);
		flat("logo_c", 200, 100, 0xFFA02050);
		flat("UI/loading0", 400, 24, 0xFF404040);
		flat("UI/loading1", 400, 24, 0xFF40C040);
		flat("UI/yingzi", 64, 24, 0x60000000);
		flat("UI/dalog", 450, 128, 0xE0203040);
		flat("UI/splash", 800, 480, 0xFF000000);
		flat("UI/num", 77, 7, 0xFFFFFFFF); // 旧界面 7×7 数字，'/' 在 70
		flat("UI/num0", 60, 7, 0xFFFFFFFF); // 旧商店背包数量 6×7 数字
		flat("UI/list", 6, 8, 0xFFFFEE5C); // 列表上下箭头 6×4
		flat("UI/point", 44, 11, 0xFFFFEE5C); // 数量箭头 11×11，取第 2、3 格
		// 界面图标 UI/UI<n>：编号、宽、高、颜色
		int[] ui = {
				3, 360, 22, 0xFFFFE060, // 数字条 15 格 24×22
				11, 250, 90, 0xC0202020, // 主角状态框
				13, 340, 40, 0xC0202020, // 敌人血条框
				14, 200, 12, 0xFFE03030, 15, 180, 10, 0xFF3070E0, // 主角 HP / MP
				16, 300, 12, 0xFFE0A030, 55, 300, 12, 0xFFE03030, 56, 300, 12, 0xFFF0F0F0, 66, 300, 12, 0xFFA030E0, // 敌人血条
				17, 60, 60, 0xC0E0E0E0, 18, 148, 148, 0x60FFFFFF, // 摇杆
				27, 645, 34, 0xFFFFFFFF, 28, 420, 23, 0xFFFFD040, 29, 840, 47, 0xFFFF4040, 30, 645, 37, 0xFFFF8040, // 伤害数字
				31, 220, 20, 0xFFFFFFFF, // 血量数字，'/' 在 200
				43, 60, 60, 0xFFD02020, // 已领印章
				48, 40, 30, 0xFF40A040, 49, 40, 30, 0xFFE0E0E0, 50, 40, 30, 0xFF202020, 51, 40, 30, 0xFFE0C040, 52, 40, 30, 0xFF4060E0, // 小地图格
				54, 200, 100, 0xFFE0C040, // 过关横幅
				63, 160, 200, 0xFF6080C0, 64, 160, 200, 0xFFC06080, 65, 160, 200, 0xFF60C080, 74, 160, 200, 0xFFA0A060, // 头像
				69, 170, 110, 0xFF505050, // 关卡锁
				75, 120, 140, 0xFFE0E0E0, // 敌人名 7 行
				20, 100, 36, 0xFF40A040, 26, 100, 36, 0xFFE0C040, // 已获得 / 无限
				21, 160, 220, 0xFF6080C0, 22, 160, 220, 0xFF80A0E0, 23, 160, 220, 0xFFA060C0, // 三种武器的主角
				45, 300, 120, 0xFF405870, 46, 300, 120, 0xFF587040, 47, 100, 30, 0xFF806040, 58, 200, 150, 0xFF405060,
				100, 800, 480, 0xFF1C2640, 104, 800, 480, 0xFF24321F, 105, 800, 480, 0xFF3A2430, // 背景
				106, 800, 480, 0xFF40301C, 107, 800, 480, 0xFF1C3A3A,
				101, 320, 280, 0xFF504030, 102, 420, 290, 0xFF304860, 103, 600, 420, 0xFF483060 // 弹框
		};
		for (int i = 0; i < ui.length; i += 4) {
			flat("UI/UI" + ui[i], ui[i + 1], ui[i + 2], ui[i + 3]);
		}
		// 只有图的按钮写上字：攻击键（按下、松开）
		word("UI/UI61", 100, 100, 0xC0FF8080, "攻击", 0);
		word("UI/UI62", 100, 100, 0x80FF4040, "攻击", 0);
		// 奖励卡：每天一色，写上第几天（字在上方，已领印章盖在中间）；单号未领，双号已领（暗一半）
		int[] card = { 0xFF3C8CA0, 0xFF4C9A3C, 0xFF3C64B4, 0xFF8C50B4, 0xFFB44664 };
		String[] day = { "第一天", "第二天", "第三天", "第四天", "第五天" };
		for (int i = 0; i < card.length; i++) {
			// Odd images 33 to 41 are the unclaimed cards, and even images 34 to 42 are the
			// claimed ones.
			word("UI/UI" + (33 + i * 2), 95, 150, card[i], day[i], 30);
			// Each channel is halved: after the shift, the 0x7F7F7F mask clears the bits that
			// moved down from the channel above, so 0xFF3C8CA0 becomes 0xFF1E4650 with full alpha.
			word("UI/UI" + (34 + i * 2), 95, 150, 0xFF000000 | card[i] >> 1 & 0x7F7F7F, day[i], 30);
		}
		// 按钮 button<n>_1 / _2（按下、选中）：编号、宽、高、颜色、按下色
		int[] bt = {
				0, 200, 60, 0xFF5878B0, 0xFF90B0E0, // 菜单
				1, 100, 40, 0xFF5878B0, 0xFF90B0E0, // 确定、返回
				2, 70, 40, 0xFF5878B0, 0xFF90B0E0, // 界面小键
				3, 80, 35, 0xFF707070, 0xFFC89040, // 页签
				4, 70, 70, 0xFFA05050, 0xFFD08080, // 技能
				5, 136, 40, 0xFF8060A0, 0xFFB090D0, // 商城
				6, 170, 110, 0xFF4C9070, 0xFF80C8A0 // 关卡（关名是布局里的字）
		};
		for (int i = 0; i < bt.length; i += 5) {
			flat("button/button" + bt[i] + "_1", bt[i + 1], bt[i + 2], bt[i + 3]);
			flat("button/button" + bt[i] + "_2", bt[i + 1], bt[i + 2], bt[i + 4]);
		}
		word("button/button7_1", 100, 40, 0xFFD08030, "开启", 0); // 开启屠魔剑
		word("button/button7_2", 100, 40, 0xFFF0B060, "开启", 0);
		// 内容用到的角色图与地图块（见内容的动画与地图）
		flat("actor/0", 48, 96, 0xFF3060E0); // 主角
		flat("actor/1", 48, 96, 0xFFE03030); // 敌人
		flat("actor/2", 32, 32, 0xFFE0E040); // 小物件、特效、界面角色
		flat("actor/3", 64, 128, 0xFF30A040); // NPC、门
		flat("actor/4", 96, 128, 0xFF9040C0); // 首领
		flat("actor/5", 48, 48, 0xFF8A5A30); // 宝箱、机关
		flat("actor/6", 160, 48, 0xFFF08020); // 过关横幅
		flat("actor/36", 48, 48, 0xE0203040); // 九宫格框
		flat("actor/37", 48, 48, 0xE0402030);
		flat("actor/65", 160, 160, 0xFFC0C0C0); // 物品图标 16×16
		flat("map/0", 128, 64, 0xFF707860, 0xFF403830); // 块 0 地面，块 1 墙
	}

	/** 写一张 w×h 的单色 PNG：assets/<path>.png（给几个颜色就横向分几块，如地图块） */
	static void flat(String path, int w, int h, int... argb) throws IOException {
		write(path, image(w, h, argb));
	}

	static java.awt.image.BufferedImage image(int w, int h, int... argb) {
		java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++) {
			// Column x takes colour number x * count / w. For map/0, with w = 128 and two colours,
			// columns 0 to 63 get the ground colour and columns 64 to 127 the wall colour, making
			// two 64-pixel tiles that match the tile size gate() writes.
			px[i] = argb[i % w * argb.length / w]; // 多个颜色时横向等分成几块
		}
		im.setRGB(0, 0, w, h, px, 0, w);
		return im;
	}

	/** 写上字的单色 PNG：字横向居中，y 是基线（0 为上下居中）；浅色底写黑字，深色底写白字 */
	static void word(String path, int w, int h, int argb, String text, int y) throws Exception {
		java.awt.image.BufferedImage im = image(w, h, argb);
		java.awt.Graphics2D g = im.createGraphics();
		g.setFont(wqy(20f));
		// Brightness uses the 299/587/114 weights and ignores alpha: 0xFFD08030 gives 142 and gets
		// white text, while 0xFFF0B060 gives 186 and gets black text.
		int light = ((argb >> 16 & 0xFF) * 299 + (argb >> 8 & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
		g.setColor(light > 150 ? java.awt.Color.BLACK : java.awt.Color.WHITE);
		java.awt.FontMetrics m = g.getFontMetrics();
		// When y is 0, the baseline is (h + ascent - descent) / 2, which centres the span from
		// ascent to descent within the image.
		g.drawString(text, (w - m.stringWidth(text)) / 2, y > 0 ? y : (h + m.getAscent() - m.getDescent()) / 2);
		write(path, im);
	}

	static void write(String path, java.awt.image.BufferedImage im) throws IOException {
		File f = new File(OUT, path + ".png");
		f.getParentFile().mkdirs();
		javax.imageio.ImageIO.write(im, "png", f);
	}

	// ==== 游戏内容：动画、地图、角色、剧情脚本、对话、任务 ====
	/*
	 * 动画 anim/<类型>.anim（Anim.readAnimData）：每个类型 80 个状态，锚点是脚下正中（界面角色同样）。
	 * 帧 0 身体（绿框即全身），1 攻击（向前的红框），2 飞弹（小图，红框），3 全身红框（机关、光球、技能弹）。
	 * 地图 scene/<关>.map 只用一张图块 map/0.png（0 地面，1 墙）；上面若干行是墙，下面是可走的地面。
	 * 角色 m_s_date/<关>.bin 每条 11 个 short（类型, 状态, 标志, 等级, 索引, 特殊0, 特殊1, x, y, 模式, 层），
	 * 第 0 条是主角，下标就是剧情命令里的角色号。剧情 story_data/<id>.bin 每行一组（命令, 参数1..5, 1, 0）。
	 */
	static void content() throws IOException {
		for (int t = 0; t < 80; t++) {
			anim(t);
		}
		gates();
		scripts();
		dialogs();
		tasks();
	}

	// 身体图：actor/<图号>.png、宽、高；-1 没有图（事件、过关触发器）
	static final int[] HERO = { 0, 48, 96 }, ENEMY = { 1, 48, 96 }, SMALL = { 2, 32, 32 }, NPC = { 3, 64, 128 },
			BOSS = { 4, 96, 128 }, BOX = { 5, 48, 48 }, BANNER = { 6, 160, 48 }, BLANK = { -1, 16, 16 };

	/**
	 * Unlisted types get SMALL. The shared arrays themselves are returned because anim() compares
	 * the result against HERO and SMALL by reference.
	 */
	static int[] body(int t) {
		switch (t) {
		case 0: case 35: case 36: return HERO;
		case 4: case 10: case 15: return ENEMY;
		case 3: case 8: case 11: case 18: return BOSS;
		case 30: case 40: case 41: case 47: case 48: case 49: case 50: return NPC;
		case 25: case 26: case 27: case 28: case 31: case 52: return BOX;
		case 51: return BANNER;
		case 14: case 29: return BLANK;
		}
		return SMALL;
	}

	// 状态表：{状态, 帧, 步数, 每步延时, X 速度, Y 速度, 1 无敌}；状态 -1 是本类型其余状态的缺省
	static final int[][] HERO_ST = { { 1, 0, 1, 4, 10, 0, 0 }, { 2, 0, 1, 4, 0, -6, 0 }, { 3, 0, 1, 4, 0, 6, 0 },
			{ 4, 0, 1, 4, 10, -6, 0 }, { 5, 0, 1, 4, 10, 6, 0 }, { 7, 0, 2, 3, 0, 0, 0 }, { 15, 0, 2, 3, 0, 0, 1 },
			{ 20, 0, 2, 6, 0, 0, 0 }, { 21, 0, 3, 4, 0, 0, 1 }, { 22, 0, 4, 5, 0, 0, 1 }, // 受伤、起身、休息、死亡
			{ 26, 1, 1, 3, 0, 0, 0 }, { 27, 1, 1, 3, 0, 0, 0 }, { 28, 1, 1, 3, 0, 0, 0 }, { 29, 1, 1, 3, 0, 0, 0 },
			{ 30, 1, 1, 4, 0, 0, 0 }, // 五段连击
			{ 32, 0, 3, 3, 0, 0, 1 }, { 34, 0, 3, 3, 0, 0, 1 }, { 36, 0, 2, 3, 0, 0, 1 } }; // 绝技
	static final int[][] ENEMY_ST = { { 1, 0, 1, 4, 4, 0, 0 }, { 2, 0, 1, 4, 0, -3, 0 }, { 3, 0, 1, 4, 0, 3, 0 },
			{ 4, 0, 1, 4, 4, -3, 0 }, { 5, 0, 1, 4, 4, 3, 0 }, { 6, 0, 1, 4, -4, 0, 0 }, { 7, 0, 2, 3, 0, 0, 0 },
			{ 20, 0, 1, 8, 0, 0, 0 }, { 21, 0, 3, 3, 0, 0, 1 }, { 22, 0, 3, 3, 0, 0, 1 }, { 23, 0, 3, 3, 0, 0, 1 },
			{ 24, 0, 1, 5, 0, 0, 0 }, { 25, 1, 1, 3, 0, 0, 0 }, // 出招：只有 25 打人
			{ 30, 2, 1, 4, 10, 0, 1 }, { 32, 2, 1, 3, 0, 0, 1 } }; // 模式 11、24 放出的飞弹
	static final int[][] BOSS1_ST = { { 28, 0, 1, 4, 0, 0, 1 }, { 29, 0, 1, 1, 0, 0, 1 }, { 30, 0, 1, 4, 0, 0, 1 },
			{ 31, 1, 1, 4, 0, 0, 0 } }; // 11 号：腾空（无敌）后砸下
	static final int[][] BOSS2_ST = { { 28, 0, 1, 3, 0, 0, 0 }, { 30, 2, 1, 6, 0, 0, 1 } }; // 8 号：连放三发
	static final int[][] BOSS3_ST = { { 28, 1, 1, 4, 0, 0, 0 } }; // 3 号：远攻
	static final int[][] BOSS4_ST = { { 1, 0, 2, 5, 0, -3, 0 }, { 2, 0, 2, 5, 0, 3, 0 }, { 3, 0, 2, 3, 0, 0, 0 },
			{ 4, 0, 2, 4, 0, 0, 1 }, { 6, 0, 3, 4, 0, 0, 1 }, { 7, 0, 1, 5, 0, 0, 0 }, { 8, 1, 1, 4, 0, 0, 0 },
			{ 10, 0, 1, 5, 0, 0, 0 }, { 13, 2, 1, 6, 8, 0, 1 }, { 14, 2, 1, 1, 0, 0, 1 } }; // 18 号：投掷、落雷
	static final int[][] FLASH_ST = { { -1, 0, 3, 2, 0, 0, 0 } };

	static int[][] states(int t) {
		switch (t) {
		case 0: case 35: case 36: return HERO_ST;
		case 4: case 10: case 15: return ENEMY_ST;
		// Boss rows are appended after the enemy rows, and anim() keeps the last matching row, so
		// a boss row for the same state wins: type 11 in state 30 gets BOSS1's row
		// {30,0,1,4,0,0,1} instead of the enemy projectile row.
		case 3: return join(ENEMY_ST, BOSS3_ST);
		case 8: return join(ENEMY_ST, BOSS2_ST);
		case 11: return join(ENEMY_ST, BOSS1_ST);
		case 18: return BOSS4_ST;
		case 1: case 39: case 45: return new int[][] { { 0, 3, 12, 3, 0, 0, 0 } }; // 绝技二的飞弹
		case 2: return new int[][] { { 0, 0, 2, 2, 0, 0, 0 }, { 1, 0, 2, 2, 0, 0, 0 }, { 2, 3, 4, 3, 0, 0, 0 },
				{ 3, 3, 1, 3, 30, 0, 0 }, { 4, 3, 1, 3, -30, 0, 0 }, { 5, 3, 1, 3, 30, 0, 0 }, { 6, 3, 1, 3, -30, 0, 0 } }; // 光球
		case 5: case 7: case 12: case 17: case 21: case 33: return FLASH_ST;
		case 16: return new int[][] { { -1, 0, 3, 4, 0, 0, 0 } }; // 连击数字
		case 37: return new int[][] { { 4, 0, 2, 2, 0, 0, 0 }, { 5, 0, 3, 3, 0, 0, 0 } }; // 金币：拾取、界面
		case 41: return new int[][] { { 4, 0, 1, 3, 0, -6, 0 }, { 5, 0, 1, 3, 0, 6, 0 }, { 6, 0, 1, 3, -6, 0, 0 },
				{ 7, 0, 1, 3, 6, 0, 0 } }; // 世界地图上的主角
		case 25: return new int[][] { { 0, 3, 1, 8, 0, 0, 0 } }; // 地刺
		case 26: return new int[][] { { 0, 3, 1, 8, 0, -3, 0 }, { 1, 3, 1, 8, 0, 3, 0 }, { 2, 3, 1, 8, -3, 0, 0 },
				{ 3, 3, 1, 8, 3, 0, 0 } }; // 来回的刀轮
		case 27: return new int[][] { { 1, 0, 3, 3, 0, 0, 0 }, { 2, 3, 1, 4, 0, 0, 0 } }; // 踏板
		case 28: return new int[][] { { 1, 3, 3, 3, 0, 0, 0 }, { 2, 0, 3, 3, 0, 0, 0 } }; // 火药桶
		case 52: return new int[][] { { 1, 0, 2, 3, 0, 0, 0 } }; // 宝箱打开
		case 51: return new int[][] { { 0, 0, 5, 3, 0, 0, 0 } }; // 过关横幅
		case 53: case 56: return new int[][] { { -1, 0, 2, 2, 0, 0, 0 } }; // 购买框的动画
		}
		// With no rows, every state uses anim()'s default of one step of frame 0.
		return new int[0][];
	}

	/**
	 * This is a shallow copy, so the rows are shared with the source tables; anim() only reads
	 * them.
	 */
	static int[][] join(int[][] a, int[][] b) {
		int[][] c = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	static void anim(int t) throws IOException {
		int[] b = body(t);
		int w = b[1], h = b[2];
		boolean blank = b[0] < 0;
		DataOutputStream o = out("anim/" + t + ".anim");
		// 关卡按这张表预载 actor/<图>.png；主角带上代码直接画的 36、37（九宫框）和 65（物品图标）
		int[] img = blank ? new int[0] : b == HERO ? new int[] { 0, 2, 36, 37, 65 } : b == SMALL ? new int[] { 2 } : new int[] { b[0], 2 };
		o.writeShort(img.length);
		for (int i : img) {
			o.writeShort(i);
		}
		o.writeShort(blank ? 0 : 2); // 模块：0 身体，1 小图
		if (!blank) {
			// Module 0 is the body image at full size, and module 1 is the 32×32 corner of image
			// 2, which frame 2 uses.
			shorts(o, 0, 0, w, h, b[0]);
			shorts(o, 0, 0, 32, 32, 2);
		}
		// With the anchor at the feet, for the hero (48×96) frame 0 draws at (-24,-96), and frame
		// 1's red box runs from (0,-72) to (144,-24), reaching 120 pixels past the front of the
		// body.
		int[][] f = { // 帧：模块, 偏移 x, y, 绿框, 红框
				{ 0, -w / 2, -h, -w / 2, -h, w / 2, 0, 0, 0, 0, 0 },
				{ 0, -w / 2, -h, -w / 2, -h, w / 2, 0, 0, -h * 3 / 4, w / 2 + 120, -h / 4 },
				{ 1, -16, -48, -16, -48, 16, -16, -16, -48, 16, -16 },
				{ 0, -w / 2, -h, -w / 2, -h, w / 2, 0, -w / 2, -h, w / 2, 0 } };
		o.writeShort(f.length);
		for (int[] r : f) {
			// Blank types still write all four frames, each with a piece count of zero but with
			// the eight box values.
			o.writeShort(blank ? 0 : 1);
			if (!blank) {
				shorts(o, r[0], 0, r[1], r[2]);
			}
			for (int i = 3; i < 11; i++) {
				o.writeShort(r[i]);
			}
		}
		int[][] st = states(t);
		// For each of the 80 states, the last row matching that state or -1 wins; otherwise the
		// default is one step of frame 0 with delay 4. Each step repeats the row's frame and
		// delay, and one trailer then holds the X speed, the Y speed and the invincible flag.
		o.writeShort(80);
		for (int s = 0; s < 80; s++) {
			int[] a = { s, 0, 1, 4, 0, 0, 0 };
			for (int[] r : st) {
				if (r[0] == s || r[0] == -1) {
					a = r;
				}
			}
			o.writeShort(a[2]);
			for (int i = 0; i < a[2]; i++) {
				shorts(o, a[1], a[3], 0);
			}
			shorts(o, a[4], a[5], 0, 0, a[6]);
		}
		o.close();
	}

	static void shorts(DataOutputStream o, int... v) throws IOException {
		for (int i : v) {
			o.writeShort(i);
		}
	}

	// 角色标志：主角；常驻、显示、活动；同上面向左；常驻、活动、先不显示（过关后由剧情显示）
	static final int F_HERO = 0x5C, F_ON = 0x1C, F_LEFT = 0x1D, F_HID = 0x14;

	/** 一个关卡：地图 w×h 格（64 像素），上面 wall 行是墙；角色表 */
	static void gate(int gate, int w, int h, int wall, int[][] rec) throws IOException {
		DataOutputStream o = out("scene/" + gate + ".map");
		o.writeByte(1); // 一张图块 map/0.png，一层，64×64
		o.writeByte(0);
		o.writeByte(2);
		o.writeByte(64);
		o.writeByte(64);
		o.writeShort(w);
		o.writeShort(h);
		// Two layers of w*h cells follow. The first holds tile indexes, 1 for the top wall rows
		// and 0 below, and the second holds the walk byte. For gate(101, 25, 8, 4) that is 200
		// cells with the first 100 as wall, so the top 256 pixels are blocked.
		for (int i = 0; i < w * h; i++) {
			o.writeShort(i / w < wall ? 1 : 0);
		}
		for (int i = 0; i < w * h; i++) {
			o.writeByte(i / w < wall ? 0 : -1); // 0 墙，-1 可走
		}
		o.close();
		o = out("m_s_date/" + gate + ".bin");
		// The count is of shorts, not records, so every record must have exactly 11 values: gate
		// 101's five records give 55.
		o.writeInt(rec.length * 11);
		for (int[] r : rec) {
			shorts(o, r);
		}
		o.close();
	}

	static void gates() throws IOException {
		// All records below place actors inside the walkable rows, between wall*64 and h*64
		// pixels: 256 to 512 for most gates, and 320 to 640 for gate 114.
		int[] hero = { 0, 0, F_HERO, 0, 0, 0, 0, 150, 400, 0, 100 };
		// 新游戏：两只狼妖，清完后结算，出口去 102
		gate(101, 25, 8, 4, new int[][] { hero,
				{ 15, 0, F_LEFT, 1, 1, 0, 0, 700, 400, 3, 100 }, { 15, 0, F_LEFT, 1, 1, 0, 0, 1050, 330, 3, 100 },
				{ 29, 0, F_ON, 0, 0, 1, 0, 800, 300, 25, 0 }, // 过关触发：剧情 1，随后结算界面
				{ 30, 0, F_ON, 1, 0, 102, 2, 1500, 400, 6, 99 } });
		// 村外小路：拾取、宝箱、增益门、机关、各种敌人、商店 NPC、村长的任务（试玩的敌人都是 1 级）
		gate(102, 40, 8, 4, new int[][] { hero,
				{ 48, 0, F_ON, 0, 0, 0, 0, 400, 290, 1, 99 }, // 1 村长
				{ 14, 0, F_ON, 40, 25, 1021, 0, 400, 290, 16, 0 }, // 2 走到村长处：接任务（剧情 1021）
				{ 24, 0, F_ON, 0, 0, 0, 0, 350, 440, 0, 100 }, { 24, 1, F_ON, 0, 0, 0, 0, 450, 460, 0, 100 }, // 3、4 生命药、能量药
				{ 52, 0, F_ON, 0, 1, 0, 120, 600, 400, 29, 100 }, // 5 打碎：1 瓶生命药、120 金币
				{ 52, 0, F_ON, 104, 1, 115, 1, 750, 360, 8, 100 }, // 6 攻击打开：生命药、能量药
				{ 52, 0, F_ON, 104, 115, -1, 200, 900, 440, 17, 100 }, // 7 攻击打开：两种药和金币
				{ 47, 0, F_ON, 1, 6, 0, 0, 1050, 300, 2, 99 }, // 8 药店老板：靠近后点攻击键开店
				{ 52, 0, F_ON, 110, -1, -1, 500, 1150, 290, 23, 100 }, // 9 要钥匙的宝箱（按确定键）
				{ 40, 0, F_ON, 0, 0, 0, 0, 1250, 400, 27, 99 }, { 41, 0, F_ON, 0, 0, 0, 0, 1400, 300, 27, 99 }, // 10、11 增益门
				{ 25, 0, F_ON, 1, 0, 0, 0, 1550, 460, 12, 99 }, // 12 地刺
				{ 26, 0, F_ON, 1, 0, 0, 0, 1700, 400, 13, 100 }, // 13 上下来回的刀轮
				{ 27, 0, F_ON, 1, 0, 0, 0, 1850, 330, 14, 99 }, // 14 踏板
				{ 28, 0, F_ON, 1, 0, 0, 0, 1950, 440, 20, 100 }, // 15 火药桶：打破后爆炸
				{ 15, 0, F_LEFT, 1, 1, 0, 0, 1300, 430, 3, 100 }, { 15, 0, F_LEFT, 1, 1, 0, 0, 1800, 360, 3, 100 }, // 16、17 狼妖
				{ 10, 0, F_LEFT, 1, 2, 0, 0, 2100, 400, 11, 100 }, // 18 蛇妖：远跳、飞弹
				{ 4, 0, F_LEFT, 1, 3, 0, 0, 2250, 350, 24, 100 }, // 19 树妖：近战加飞弹
				{ 48, 0, F_ON, 0, 0, 0, 0, 2400, 290, 1, 99 }, // 20 村长
				{ 14, 0, F_ON, 40, 25, 1022, 0, 2400, 290, 16, 0 }, // 21 交任务（剧情 1022）
				{ 29, 0, F_ON, 0, 0, 1, 0, 1200, 300, 25, 0 }, // 22 过关触发
				{ 30, 0, F_ON, 1, 0, 103, 2, 2500, 400, 6, 99 } }); // 23 出口去 103
		// 黑风林：首领黑风魔将；出口回家园，试玩时是付费墙
		gate(103, 25, 8, 4, new int[][] { hero,
				{ 11, 0, F_LEFT, 1, 18, 0, 0, 1000, 400, 4, 100 },
				{ 29, 0, F_ON, 0, 0, 1031, 0, 800, 300, 25, 0 },
				{ 30, 0, F_ON, 1, 0, 114, 2, 1500, 400, 6, 99 } });
		// 家园清虚观：三个商店 NPC、存档点、选关门、回青石村的门、商人（旧商店和世界地图）
		gate(114, 20, 10, 5, new int[][] { { 0, 0, F_HERO, 0, 0, 0, 0, 300, 450, 0, 100 },
				{ 47, 0, F_ON, 1, 6, 0, 0, 500, 350, 2, 99 }, // 1 药品
				{ 49, 0, F_ON, 2, 7, 0, 0, 760, 350, 2, 99 }, // 2 修理
				{ 50, 0, F_ON, 3, 34, 0, 0, 1060, 350, 2, 99 }, // 3 绝技次数
				{ 30, 0, F_ON, 0, 0, 0, 0, 930, 480, 26, 99 }, // 4 选关门（返回点 930,573 在它下方）
				{ 30, 1, F_ON, 1, 0, 101, 3, 80, 450, 6, 99 }, // 5 回青石村，一直开着
				{ 31, 0, F_ON, 0, 0, 0, 0, 600, 600, 22, 99 }, // 6 存档点（按确定键）
				{ 48, 0, F_ON, 0, 35, 0, 0, 1150, 600, 1, 99 }, // 7 商人
				{ 14, 0, F_ON, 40, 25, 1141, 0, 1150, 600, 16, 0 } }); // 8 走到商人处：剧情 1141
		// 世界地图（Data.SettingWordlGate）：门回家园
		gate(100, 25, 8, 4, new int[][] { { 41, 0, F_HERO, 0, 0, 0, 0, 200, 400, 0, 100 },
				{ 30, 1, F_ON, 1, 0, 114, 2, 1400, 460, 6, 99 } }); // 再来时站在门左边 (1349,460)，碰不到门
		// 选关的六个关卡：都有敌人、过关触发、回家园的门；首领关卡的门要本关的碎片（过关剧情让它现身）
		int[] home = { 30, 0, F_ON, 1, 0, 114, 2, 1500, 400, 6, 99 };
		// home is one array shared by all six gates and written out as the last record of each.
		gate(115, 25, 8, 4, new int[][] { hero, { 15, 0, F_LEFT, 2, 1, 0, 0, 700, 400, 3, 100 },
				{ 15, 0, F_LEFT, 2, 1, 0, 0, 1100, 350, 3, 100 }, { 4, 0, F_LEFT, 2, 3, 0, 0, 1300, 420, 24, 100 },
				{ 29, 0, F_ON, 0, 0, 1, 0, 800, 300, 25, 0 }, home });
		gate(201, 25, 8, 4, new int[][] { hero, { 10, 0, F_LEFT, 2, 2, 0, 0, 800, 400, 11, 100 },
				{ 4, 0, F_LEFT, 2, 3, 0, 0, 1100, 350, 24, 100 }, { 34, 0, F_HID, 0, 0, 0, 0, 1200, 400, 28, 100 },
				{ 29, 0, F_ON, 0, 0, 2011, 0, 800, 300, 25, 0 }, home });
		gate(301, 25, 8, 4, new int[][] { hero, { 8, 0, F_LEFT, 2, 16, 0, 0, 1000, 400, 4, 100 },
				{ 34, 5, F_HID, 0, 0, 0, 0, 1200, 400, 28, 100 }, { 29, 0, F_ON, 0, 0, 3011, 0, 800, 300, 25, 0 }, home });
		gate(401, 25, 8, 4, new int[][] { hero, { 3, 0, F_LEFT, 3, 17, 0, 0, 1000, 400, 4, 100 },
				{ 34, 6, F_HID, 0, 0, 0, 0, 1200, 400, 28, 100 }, { 29, 0, F_ON, 0, 0, 4011, 0, 800, 300, 25, 0 }, home });
		gate(105, 25, 8, 4, new int[][] { hero, { 15, 0, F_LEFT, 3, 1, 0, 0, 800, 400, 3, 100 },
				{ 10, 0, F_LEFT, 3, 2, 0, 0, 1100, 380, 11, 100 }, { 34, 7, F_HID, 0, 0, 0, 0, 1200, 400, 28, 100 },
				{ 29, 0, F_ON, 0, 0, 1051, 0, 800, 300, 25, 0 }, home });
		// 魔王殿：碎片五之后是通关剧情的地带（纵贯整条路，出口之前）
		gate(410, 25, 8, 4, new int[][] { hero, { 18, 0, F_LEFT, 3, 19, 0, 0, 1000, 400, 4, 100 },
				{ 34, 8, F_HID, 0, 0, 0, 0, 1200, 400, 28, 100 }, { 29, 0, F_ON, 0, 0, 4101, 0, 800, 300, 25, 0 },
				{ 14, 0, F_HID, 40, 200, 4102, 0, 1350, 400, 16, 0 }, home });
	}

	/**
	 * The header is the row count and the row width 8. Each row is six ints, the command and five
	 * parameters, padded with zeros, with any values past six dropped, then 1 and 0; {35, 1} is
	 * written as 35,1,0,0,0,0,1,0.
	 */
	static void script(int id, int[]... rows) throws IOException {
		DataOutputStream o = out("story_data/" + id + ".bin");
		o.writeInt(rows.length);
		o.writeInt(8);
		for (int[] r : rows) {
			for (int i = 0; i < 6; i++) {
				o.writeInt(i < r.length ? r[i] : 0);
			}
			o.writeInt(1); // 每行自成一组
			o.writeInt(0);
		}
		o.close();
	}

	static void scripts() throws IOException {
		// 关卡开场：先等一帧（载入时还没有 GameMainUI，对话头像 64、65、74 未载入），对话，
		// 18 把本关剧情号改成没有文件的号（再进来不重放），101 最后 63 开放切换武器
		script(101, new int[] { 35, 1 }, new int[] { 5, 1010 }, new int[] { 18, 1101, 101 }, new int[] { 63, 1, 2 });
		script(103, new int[] { 35, 1 }, new int[] { 5, 1030 }, new int[] { 18, 1103, 103 });
		script(410, new int[] { 35, 1 }, new int[] { 5, 4100 }, new int[] { 18, 1410, 410 });
		// 过关：稍等片刻；首领关卡让碎片现身（10：角色号, 1）
		script(1, new int[] { 35, 5 });
		script(1031, new int[] { 5, 1031 });
		// The first parameter of command 10 is a record index in that gate's table. 2011 and 1051
		// reveal record 3 of gates 201 and 105, 3011 and 4011 reveal record 2 of gates 301 and
		// 401, and 4101 reveals records 2 and 4 of gate 410, so reordering those records breaks
		// these scripts.
		script(2011, new int[] { 10, 3, 1 });
		script(3011, new int[] { 10, 2, 1 });
		script(4011, new int[] { 10, 2, 1 });
		script(1051, new int[] { 10, 3, 1 });
		// 魔王殿：首领倒下后现出碎片五和通关地带；走进地带，对话后通关字幕（16）
		script(4101, new int[] { 10, 2, 1 }, new int[] { 10, 4, 1 });
		script(4102, new int[] { 5, 4101 }, new int[] { 16 });
		// 任务 1 清剿狼妖：接（对话类型 1）、交（类型 2）
		script(1021, new int[] { 5, 1, 1 });
		script(1022, new int[] { 5, 1, 2 });
		// 商人：对话后进旧商店（类型 7），出来后问是否去世界地图（26）
		script(1141, new int[] { 5, 1141, 7 }, new int[] { 26, 0 });
	}

	/**
	 * Layout is a short line count, then one UTF string per line; each line passes through utf()
	 * so the font includes it.
	 */
	static void dalog(int id, String... lines) throws IOException {
		DataOutputStream o = out("dalog_data/" + id + ".t");
		o.writeShort(lines.length);
		for (String s : lines) {
			utf(o, s);
		}
		o.close();
	}

	/**
	 * The ids 1010, 1030, 1031, 1141, 4100 and 4101 match the parameters of command 5 in
	 * scripts(). TextTest parses every file name here as an int, so each id must be a plain
	 * number.
	 */
	static void dialogs() throws IOException {
		dalog(63, "青石村外妖气日盛，少年林逸拜入清虚观门下，手持玄天剑，踏上斩妖除魔之路。");
		dalog(0, "妖王伏诛，魔王殿化为尘土。\n\n笼罩人间的妖气渐渐散去，\n青石村又恢复了往日的安宁。\n\n"
				+ "林逸回到清虚观，\n继续随师父修行。\n\n而他的故事，\n才刚刚开始……\n\n全剧终\n\n感谢您的游玩！");
		dalog(1010, "清虚道长：林逸，村口来了狼妖，正好让你试试身手。", "林逸：师父放心，弟子这就去！",
				"清虚道长：按住左下方的方向键移动，点击右下方的攻击键出剑，连续点击可以连击。",
				"清虚道长：切换键可以切换武器形态，技能键可以释放终极技能。去吧！");
		dalog(1030, "黑风魔将：小小道士，也敢闯我黑风林！", "林逸：妖孽，今日就是你的死期！");
		dalog(1031, "林逸：黑风魔将已除，该回清虚观向师父复命了。");
		dalog(1141, "商人：少侠，来看看我的货物吧。", "商人：我还知道去各地的路，看完货物再带你去看看。");
		dalog(4100, "妖王：林逸，你竟敢闯到这里！", "林逸：妖王，你的末日到了！");
		dalog(4101, "林逸：妖王已除，天下太平了。", "清虚道长：好徒儿，你做得很好。");
	}

	/**
	 * Layout is an int list count, then, for each list, an int length and its values, written as
	 * ints or as shorts depending on the ints flag.
	 */
	static void lists(String path, boolean ints, int[]... l) throws IOException {
		DataOutputStream o = out(path);
		o.writeInt(l.length);
		for (int[] a : l) {
			o.writeInt(a.length);
			for (int v : a) {
				if (ints) {
					o.writeInt(v);
				} else {
					o.writeShort(v);
				}
			}
		}
		o.close();
	}

	static void tasks() throws IOException {
		// 每个任务：状态, 类型（0 工作 1 收集 2 路线 3 击杀）, 开始 NPC, 结束 NPC（ActorName 下标）, 经验, 金币
		int[] t = { 0, 0, -1, -1, 0, 0, // 0 打通经脉（不启用）
				0, 3, 0, 0, 50, 200, // 1 清剿狼妖：村长
				0, 1, 6, 6, 50, 200, // 2 寻找灵草：药店老板
				0, 2, 0, 34, 30, 100 }; // 3 拜见道长：村长到清虚道长
		DataOutputStream o = out("data/TaskData.bin");
		o.writeInt(t.length);
		for (int v : t) {
			o.writeInt(v);
		}
		o.close();
		int[] none = {};
		// Each list file has one entry per task, four here, in the same order as t, with empty
		// arrays for tasks that need nothing.
		lists("data/KillEnemy.bin", false, none, new int[] { 1, 2 }, none, none); // 狼妖 ×2
		lists("data/TaskNewLife.bin", true, none, new int[] { 3 }, none, none);
		lists("data/TaskAwardRes.bin", false, none, new int[] { 104, 2 }, new int[] { 115, 2 }, none);
		lists("data/TaskFindRes.bin", false, none, none, none, none);
	}
}
