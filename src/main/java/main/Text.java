/*
 * Loads the game's string tables into static fields and reads dialogue on demand. LoadAllText must
 * run before any field or getter is used; until then they hold null. Rows of text.bin are assigned
 * by fixed index: row 12 holds three single strings, and rows 13 to 15 form the three lists behind
 * getMakeManName. getDalog reads its file again on every call, with no caching.
 */
package main;

import king86.Control;
import king86.Load;

/**
 * 游戏文字：字符串表在 /data/text.bin、/data/SelText.bin、/data/TaskText.bin（由 tools/Assets.java 写出），
 * 对话在 /dalog_data/<id>.t
 */
public class Text {
	public static String[] UsualText;// 常用文字
	public static String[] UsualSign;// 标点，[0] 为对话中名字与内容的分隔符
	public static String[] ActorName;// 角色名，下标为 IndexID
	public static String[] HeroName;// 有头像的对话人物
	public static String[] PauseMenu;
	public static String[] Task;// 收集碎片面板
	public static String[] TaskState;
	public static String[] ShopRes;
	public static String[] ShopWord;// 界面 TextWord 文字
	public static String[] QuestionTheAnswer;// 问题、是、否 三个一组
	public static String[] BianQingType;// 表情名，下标为表情动画的状态
	public static String[] loadinghelp;
	public static String GetSuiPianNumName;
	public static String[][] SelText;
	public static String[][][] TaskText;// [任务][0名字 1开始对话 2说明 3结束对话 4进行中对话][]

	private static String Help, About;
	private static String[][] MakeManName;// 三种修炼之路的境界名
	private static String[] NewResEquipType, ErrKeyMessge, GateName;

	static void LoadAllText() {
		String[][] t = Load.loadStringArrayTwo("/data/text.bin");
		UsualText = t[0];
		UsualSign = t[1];
		ActorName = t[2];
		HeroName = t[3];
		PauseMenu = t[4];
		Task = t[5];
		TaskState = t[6];
		ShopRes = t[7];
		ShopWord = t[8];
		QuestionTheAnswer = t[9];
		BianQingType = t[10];
		loadinghelp = t[11];
		GetSuiPianNumName = t[12][0];
		Help = t[12][1];
		About = t[12][2];
		MakeManName = new String[][] { t[13], t[14], t[15] };
		NewResEquipType = t[16];
		ErrKeyMessge = t[17];
		GateName = t[18];// 关卡号、名字 两个一组
		SelText = Load.loadStringArrayTwo("/data/SelText.bin");
		TaskText = Load.loadStringArrayThree("/data/TaskText.bin");
	}

	static String[] getDalog(int id) {
		// A dialogue file's path is built from the numeric id, so id 5 reads "/dalog_data/5.t".
		return Load.loadStringArrayOne("/dalog_data/" + id + ".t");
	}

	static String getHelp() {
		return Help;
	}

	static String getabout() {
		return About;
	}

	// 没有名字的关卡返回 null
	static String getGateName(int gate) {
		// The entries form pairs of number text and name: with "3","Forest","7","Cave", gate 7
		// returns "Cave". Integer.parseInt throws on a number entry that is not a whole number.
		for (int i = 0; i < GateName.length; i += 2) {
			if (Integer.parseInt(GateName[i]) == gate) {
				return GateName[i + 1];
			}
		}
		return null;
	}

	static String[] getMakeManName() {
		// Only three lists exist, so Data.MakeManType, like type below, must be 0, 1 or 2.
		return MakeManName[Data.MakeManType];
	}

	static String[] getMakeManName2(int type) {
		return MakeManName[type];
	}

	// 与 getNewResEquipType() 一一对应的装备类型
	static int[] getNewResType() {
		// A new array is built on each call, so callers may change it without affecting later
		// calls.
		return new int[] { Control.ResType_EquipWeapons, Control.ResType_EquipHead, Control.ResType_EquipBody,
				Control.ResType_EquipFeet, Control.ResType_EquipJewelry };
	}

	static String[] getNewResEquipType() {
		return NewResEquipType;
	}

	static String[] getErrKeyMessge() {
		return ErrKeyMessge;
	}
}
