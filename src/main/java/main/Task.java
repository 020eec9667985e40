/*
 * Tracks quest progress in a flat int table with six fields per quest, moving each quest through
 * the states None, Began, Doing, End and Over. NewData loads the state table and two copies of the
 * kill-target table, and LoadAllData loads the follow-up, reward and collection tables; both must
 * run before any lookup. Dialog callbacks and game events change states, and CheckTaskEnd promotes
 * Doing quests to End once their collect or kill conditions hold. A separate set of scrolling
 * message slots reports kill progress.
 */
package main;

import king86.Load;
import king86.MyFont;
import king86.Paint;

public class Task {
	static final int None =0;//无任务状态
	static final int Began =1;//任务开始交谈
	static final int Doing =2;//任务进行中
	static final int End =3;//任务完成交谈
	static final int Over =4;//任务已经结束
	
	/**
	 * Stride of one quest record in TaskData: field f of quest n sits at n*6+f, so quest 2's money
	 * reward is index 17.
	 */
	static final int TaskDataLength = 6;
	
	private static int [][]NewTask;//新任务ID
	private static short [][]AwardRes;//[0]资源ID[1]数量
	private static short [][]FindRes;//[0]资源ID[1]数量
	
	/**
	 * Only field 0 is written, by setState; type, NPCs and rewards are read through getInitData
	 * from this same array.
	 */
	static int[]TaskData;//[0]状态[1]类型[2]开始NPC[3]结束NPC[4]经验奖励[5]钱奖励
	
	/**
	 * Remaining kills per target, decreased by setKillEnemyNum; InitKillEnemy keeps the loaded
	 * totals so progress can be shown as total minus remaining.
	 */
	static short [][]KillEnemy;//[0]死亡敌人ID[1]数量
	static short [][]InitKillEnemy;
	//*****************************************************************************************************************游戏数据
	static void NewData()
	{
		TaskData = Load.initIntDate("/data/TaskData.bin");
		// Read a second time for the counters; progress text relies on InitKillEnemy still holding
		// the unreduced totals.
		InitKillEnemy = Load.initTowShortDate("/data/KillEnemy.bin");
		KillEnemy = Load.initTowShortDate("/data/KillEnemy.bin");
	}
	//*****************************************************************************************************************数据初始化
	static void LoadAllData()
	{
		NewTask = Load.initTowIntDate("/data/TaskNewLife.bin");
		AwardRes = Load.initTowShortDate("/data/TaskAwardRes.bin");
		FindRes = Load.initTowShortDate("/data/TaskFindRes.bin");
	}

	//*****************************************************************************************************************上移的显示方式
	static int [][]Taskhelp_Date = new int [10][2];//flag y
	final static int HelpMax = 10;
	static String []Taskhelp = new String [HelpMax];
	
	/**
	 * Draws each active message inside the band y 420 to 480 and moves it up 2 pixels per call; a
	 * slot is freed only once y drops below minus one line height.
	 */
	static void ShowTaskhelp()
	{
		final byte Speed = 2;
		for(int i = 0;i<Taskhelp_Date.length;i++)
		{
			if(Taskhelp_Date[i][0] == 1)
			{
				Paint.clip(Game.g2, 0, 420, 800, 60);
				Paint.DrawStringClip(Game.g2, Taskhelp[i], 16777215, 800, Taskhelp_Date[i][1], 24);
				Taskhelp_Date[i][1]-=Speed;
				if(Taskhelp_Date[i][1]<-(MyFont.setFontHeight+4))
					Taskhelp_Date[i][0]=0;
			}
		}
		
	}
	/**
	 * Slot of the most recently started message, used to space the next one.
	 */
	static int lastTaskhelp = 0;
	/**
	 * Takes the first free slot and starts the message at y 480. If the previous message has risen
	 * less than one line (font height + 4), the new one starts lower to keep that gap: with font
	 * height 20 and the previous at 470, it starts at 480+24-10 = 494. Null is ignored, and when
	 * all ten slots are busy the message is dropped.
	 */
	static void setTaskhelp(String message)
	{
		if(message == null)return ;
		for(int i = 0;i<Taskhelp_Date.length;i++)
		{
			if(Taskhelp_Date[i][0] == 0)
			{
				Taskhelp[i]=message;
				Taskhelp_Date[i][0] = 1;
				Taskhelp_Date[i][1] = 480;
				if(480 - Taskhelp_Date[lastTaskhelp][1]<=MyFont.setFontHeight+4)
					Taskhelp_Date[i][1] = 480+ MyFont.setFontHeight+4 - (480 - Taskhelp_Date[lastTaskhelp][1]);
				lastTaskhelp = i;
				return;
			}
		}
		
	}
	//*****************************************************************************************************************基础
	//获取任务的名字
	static String getName(int Task){return Text.TaskText[Task][0][0];}
	//获取任务的描述
	static String getAbout(int Task){
		// Text layout per quest: [0] name, [1] begin dialog, [2] description, [3] end dialog, [4]
		// in-progress dialog; collect and kill quests get their progress lines appended.
		StringBuffer s = new StringBuffer(Text.TaskText[Task][2][0]);
		if(getType(Task) == 1)s.append(getFindResAbout(Task));
		else if(getType(Task) == 3)s.append(getKillEnemyAbout(Task));
		return s.toString();
	}
	//获取任务的状态
	static int getNumber(){return TaskData.length/TaskDataLength;}
	static int getState(int Task){
		return TaskData[Task*TaskDataLength + 0];
		}
	//*****************************************************************************************************************任务添加、删除
	//任务交谈结束后，任务状态的改变
	static void setBeganDalogOver(int Task){
		// A collection quest enters Doing and is checked at once, so it can jump straight to End
		// if the bag already holds the items; route quests skip Doing.
		switch(getType(Task))
		{
		case 1://收集
			setState(Task, Doing);
			CheckTaskEnd();
			break;
		case 2://路线
			setState(Task, End);
			break;
		default:
			setState(Task, Doing);
			break;
		}
		
	}
	//任务交谈结束后，任务状态的改变
	static void setEndDalogOver(int Task){
		// Over is stored before follow-ups unlock and rewards are paid, and it adds 5 to the score
		// through setState.
		setState(Task, Over);
		
		//对于非攻击类型的任务，点击确认，就是说这个任务完成了
		CreatNewTask(Task);//启动新任务
		
		switch(getType(Task))//关于类型，根据类型完成一些辅助的结束操作
		{
		case 1://收集
			// Takes the required items from the bag, which can demote other collection quests
			// through RefreshAllTaskState.
			setEndSubRes(Task);
			break;
		default:
			break;
		}
		
		//保留部分最后整体结束内容的实现,如奖励等
		//金钱奖励
		int money = getAwardMoney(Task);
		if(money > 0)
		{
			Data.AddMoney(money);
			Game.UM.setHelpMessge(Text.UsualText[77]+money+"金币");
		}
		//经验奖励
		int ex = getAwardEX(Task);
		if(ex > 0)
		{
			Data.AddEX(Data.HeroSelect, ex);
		}
		
		//道具奖励
		setEndTaskAwardRES(Task);
	}
	//任务状态设置
	static void setState(int Task,int state){
		// Runs the side effects of the new state first (help messages, the quest 0 broadcast swap,
		// score for Over) and stores the state last.
		switch(state){
			case End:
				{
					//任务结束，提示任务完成了。
					if(getType(Task)==2)
					{
						Game.UM.setHelpMessge(Text.UsualText[132]+getName(Task));
					}else
					{
						Game.UM.setHelpMessge(getName(Task)+Text.UsualText[133]);
					}
				}
				break;
			
			case Doing:
				//任务开始，提示任务开始了
				{
					Game.UM.setHelpMessge(Text.UsualText[132]+getName(Task));
					if(Task == 0){
						Game.UM.RemoveBroadcast();
						Game.UM.addBroadcast(Text.UsualText[159], -1);
					}
				}
				break;
			case Over:
				Data.AddScores(5);
				break;
			case Began:
				{
				}
				break;
		}
		TaskData[Task*TaskDataLength + 0]=state;
	}
	
	
	//击杀任务阶段，检查新产生一个尸体，是否是任务需要的尸体。
	static void CheckKillEnemy(int deadID)
	{
		Data.out("死亡身份："+deadID);
		// Only Doing kill-type quests count, and every matching entry in every such quest drops by
		// one for a single death.
		for(int Task = 0;Task < getNumber();Task++)
		{
			if(getState(Task)!= Doing)continue;
			if(getType(Task) != 3) continue;
			Data.out("任务ID："+Task);
			for(int k = 0;k<getKillEnemyTypeNum(Task);k++)
			{
				Data.out("任务击杀身份="+getKillEnemyID(Task, k));
				if(getKillEnemyID(Task, k) == deadID)
				{
					//击杀NPC后，任务中需要击杀的ID累次减1，减到零就说明击杀已经完成
					setKillEnemyNum(Task, k, 1);
					//提示信息
					setTaskhelp(getDieEnemyAbout(Task, deadID));
				}
			}
		}
	}
	//获取某个任务中某个怪的信息
	//任务名字：击杀NPC1，已经击杀数/总共要击杀数
	//进度，绝对值
	static String getDieEnemyAbout(int Task,int deadID)
	{
		// Uses the first entry with this enemy ID: a total of 5 with 3 remaining gives name:2/5.
		// Returns null when nothing matches, which setTaskhelp ignores.
		for(int k = 0;k<getKillEnemyTypeNum(Task);k++)
		{
			if(getKillEnemyID(Task, k) == deadID)
			{
				StringBuffer s = new StringBuffer();
				s.append(Text.ActorName[getKillEnemyID(Task, k)]);
				s.append(Text.UsualSign[13]);//':'
				s.append(getInitKillEnemyNum(Task, k)-getKillEnemyNum(Task, k));
				s.append(Text.UsualSign[14]);//'/'
				s.append(getInitKillEnemyNum(Task, k));
				return s.toString();
			}
		}
		return null;
	}
	//获取新任务，并改变新任务的状态为可以进行
	static void CreatNewTask(int Task){
		// Each follow-up becomes Began; negative IDs in the row mean no quest and are skipped.
		for(int i = 0;i<getNewTaskNum(Task);i++)
		{
			//新任务的类型判断，是否是活动任务，在这个类型里实现
			int newID = getNewTaskID(Task, i);
			if(newID<0)continue;//表示没有新任务
			setState(newID, Began);
		}
	}

	//*****************************************************************************************************************新任务
	static int getNewTaskNum(int Task){return getAwardNewTask()[Task].length;}
	static int getNewTaskID(int Task ,int i)
	{
		if(i >= getNewTaskNum(Task))return -1;
		return getAwardNewTask()[Task][i];
		}
	private static int[][] getAwardNewTask(){return NewTask;}
	//*****************************************************************************************************************任务奖励
	//经验
	static int getAwardEX(int Task){return getInitData()[Task*TaskDataLength + 4];}
	//钱
	static int getAwardMoney(int Task){return getInitData()[Task*TaskDataLength + 5];}
	//*****************************************************************************************************************奖励的道具信息获取操作
	private static short [][]getAwardRES(){return AwardRes;}
	/**
	 * Rows hold (id, count) pairs, so the type count is half the row length and an odd trailing
	 * value is ignored.
	 */
	static int getAwardResTypeNum(int Task){return getAwardRES()[Task].length/2;}
	//获取任务的奖励资源数ID
	static int getAwardResID(int Task,int i)
	{
		if(i >= getAwardResTypeNum(Task))return -1;
		return getAwardRES()[Task][i*2];
	}
	//获取任务的奖励资源数目
	static int getAwardRESNum(int Task,int i)
	{
		if(i >= getAwardResTypeNum(Task))return -1;
		return getAwardRES()[Task][i*2+1];
	}
	//任务完成阶段，奖励资源的发放
	static void setEndTaskAwardRES(int Task)
	{
		int resType = getAwardResTypeNum(Task);
		// Each reward pair is added to the hero's bag.
		for(int i= 0;i<resType;i++){
			Data.setHEROBAG_ADD(getAwardResID(Task, i), getAwardRESNum(Task, i));
		}
	}
	//*****************************************************************************************************************搜寻任务阶段，检查任务结束
	static void CheckTaskEnd()//检查搜寻型任务是否已经搜寻到。
	{
		// The labeled continue moves to the next quest as soon as one requirement is unmet. A kill
		// quest ends when every remaining count is 0, and a collection quest when the bag holds at
		// least each required amount; other types are never promoted here, and a quest with no
		// entries ends at once.
		tasks:
		for(int Task = 0;Task < getNumber();Task++)
		{
			if(getState(Task)!= Doing)continue;
			switch(getType(Task)){
			case 3://击杀任务
				int resType = getKillEnemyTypeNum(Task);
				for(int i= 0;i<resType;i++){
					if(getKillEnemyNum(Task, i) > 0){continue tasks;}
				}
				//任务完成了目前所有的资评匹配，说明任务完成了
				setState(Task, End);
				break;
			case 1://收集任务
				resType = getFindResTypeNum(Task);
				for(int i= 0;i<resType;i++){
					if(Data.getHEROBAG_NUM(getFindResID(Task, i)) < getFindRESNum(Task, i)){continue tasks;}
				}
				//任务完成了目前所有的资评匹配，说明任务完成了
				setState(Task, End);
				break;
			}
		}
	}
	//刷新任务，针对资源类任务的刷新
	static void RefreshAllTaskState()
	{
		// Only demotes: a collection quest in End goes back to Doing when any required item falls
		// short, e.g. after items were handed in for another quest.
		for(int Task = 0;Task < getNumber();Task++)
		{
			if(getState(Task)!= End)continue;
			switch(getType(Task)){
			case 0://通关找袋
			case 2://路线选择
				break;
			case 1://收集型
				//重新校对哪些资源是不够的资源，不够就把状态设为不完成
				int resType = getFindResTypeNum(Task);
				for(int i= 0;i<resType;i++){
					if(Data.getHEROBAG_NUM(getFindResID(Task, i)) < getFindRESNum(Task, i)){setState(Task, Doing);break;}
				}
				break;
			}
		}
	}
	//*****************************************************************************************************************任务接取的交谈ID返回
	//获得存在开始任务的NPCID返回//小心，这里只返回了一个任务的ID,不适用多个任务同时找到同一个NPC的情况
	static int getNpcTaskBegan(int npcIndex)
	{
		// Returns the lowest-numbered match, so a second quest waiting on the same NPC stays
		// hidden until the first leaves Began.
		for(int i= 0;i<getNumber();i++)
		{
			if(	getState(i) == Began && npcIndex == getBeganNPCIndex(i))return i; 
		}
		return -1;
	}
	//获得存在完成任务的NPCID返回
	static int getNpcTaskOver(int npcIndex)
	{
		for(int i= 0;i<getNumber();i++)
		{
			if(	getState(i) == End && npcIndex == getEndNPCIndex(i))return i; 
		}
		return -1;
	}
	//任务开始阶段，是否任务正在进行中
	static int getNpcTasking(int npcIndex)
	{
		for(int i= 0;i<getNumber();i++)
		{
			// Compares with the end NPC, not the begin NPC, of a Doing quest.
			if(	getState(i) == Doing && npcIndex == getEndNPCIndex(i))return i; 
		}
		return -1;
	}
	//NPC开始对话
	static int getBeganNPCIndex(int Task){return getInitData()[Task*TaskDataLength + 2];}
	//NPC结束对话
	static int getEndNPCIndex(int Task){return getInitData()[Task*TaskDataLength + 3];}
	//*****************************************************************************************************************任务类型
	//获取任务的类型
	static int getType(int Task){return getInitData()[Task*TaskDataLength + 1];}
	
	//0-》工作型
	//1-》收集型
	//2-》路线型
	//3-》击杀型
	
	//获取任务开始前的对话
	static String[]getBeganDalog(int Task)
	{
		return Text.TaskText[Task][1];
	}
	//获取任务结束后的对话
	static String[]getEndDalog(int Task)
	{
		return Text.TaskText[Task][3];
	}
	//获取任务进行中的对话
	static String[]getSleepDalog(int Task)
	{
		return Text.TaskText[Task][4];
	}
	
	
	private static int[]getInitData(){return TaskData;}
	//*****************************************************************************************************************资源类任务信息获取与配置
	//获取任务的搜寻资源数类别
	static int getFindResTypeNum(int Task){return getInitFindRes()[Task].length/2;}
	//获取任务的搜寻资源数ID
	static int getFindResID(int Task,int i)
	{
		if(i >= getFindResTypeNum(Task))return -1;
		return getInitFindRes()[Task][i*2];}
	//获取任务的搜寻资源数目
	static int getFindRESNum(int Task,int i)
	{
		if(i >= getFindResTypeNum(Task))return -1;
		return getInitFindRes()[Task][i*2+1];}
	//获取任务的搜寻资源的说明
	static String getFindResAbout(int Task)
	{
		StringBuffer s = new StringBuffer();
		// One line per item, each starting with a newline so it follows the description:
		// name:held/required.
		for(int i= 0;i<getFindResTypeNum(Task);i++)
		{
			s.append("\n");
			s.append(Data.getResName(getFindResID(Task, i)));
			s.append(Text.UsualSign[13]);//':'
			s.append(Data.getHEROBAG_NUM(getFindResID(Task, i)));
			s.append(Text.UsualSign[14]);//'/'
			s.append(getFindRESNum(Task, i));
		}
		return s.toString();
	}
	//任务完成阶段，资源资源的递交
	static void setEndSubRes(int Task)
	{
		int resType = getFindResTypeNum(Task);
		for(int i= 0;i<resType;i++)
		{
			// Removes the required amount of each item from the bag.
			Data.setSearchSubHeroBag(getFindResID(Task, i), getFindRESNum(Task, i), -1);
		}
		//然后重新检查所有资评匹配
		RefreshAllTaskState();
	}
	private static short [][]getInitFindRes(){return FindRes;}
	//*****************************************************************************************************************需要击杀的敌人配置
	private static int getKillEnemyTypeNum(int Task){return getKillEnemy()[Task].length/2;}
	private static int getKillEnemyID(int Task,int i)
	{
		if(i >= getKillEnemyTypeNum(Task))return -1;
		return getKillEnemy()[Task][i*2];}
	private static int getInitKillEnemyNum(int Task,int i)
	{
		if(i >= getKillEnemyTypeNum(Task))return -1;
		return getInitKillEnemy()[Task][i*2+1];
	}
	private static short [][]getInitKillEnemy(){return InitKillEnemy;}
	
	private static int getKillEnemyNum(int Task,int i)
	{
		if(i >= getKillEnemyTypeNum(Task))return -1;
		return getKillEnemy()[Task][i*2+1];}
	/**
	 * ID is the entry index within the quest's row, not an enemy ID, and it is used without the
	 * range check the getters apply. The count is clamped at 0 so extra kills cannot go negative,
	 * and then every quest is rechecked.
	 */
	static void setKillEnemyNum(int Task,int ID,int num)
	{
		KillEnemy[Task][ID*2+1]-=num;
		if(KillEnemy[Task][ID*2+1]<0)KillEnemy[Task][ID*2+1] = 0;
		//然后重新检查所有资评匹配
		CheckTaskEnd();
	}
	private static short [][]getKillEnemy()//[0]死亡敌人ID[1]数量
	{
		return KillEnemy;
	}
	//获取任务已经击杀的怪物所需要的数量，要给出文字提示
	static String getKillEnemyAbout(int Task)
	{
		StringBuffer s = new StringBuffer();
		for(int i= 0;i<getKillEnemyTypeNum(Task);i++)
		{
			s.append("\n");
			s.append(Text.ActorName[getKillEnemyID(Task, i)]);
			s.append(Text.UsualSign[13]);//':'
			// Kills so far are the loaded total minus the remaining count.
			s.append(getInitKillEnemyNum(Task, i)-getKillEnemyNum(Task, i));
			s.append(Text.UsualSign[14]);//'/'
			s.append(getInitKillEnemyNum(Task, i));
		}
		return s.toString();
	}
	//*****************************************************************************************************************TASK存储与恢复
	//把进行中和已完成的任务ID存入CopyList
	static void CopyLifeTaskToList()
	{
		// Counts first and fills second, so the array is sized exactly, in ascending quest order;
		// when no quest is Doing or End, CopyList keeps its old value.
		int len=0;
		for(int i= 0;i<Task.getNumber();i++)
		{
			if( Task.getState(i)==Task.Doing||	Task.getState(i)==Task.End ){len++;} 
		}
		if(len!=0){
			Game.CopyList = new short[len];
			int k = 0;
		for(int i= 0;i<Task.getNumber();i++)
		{
			if( Task.getState(i)==Task.Doing||	Task.getState(i)==Task.End )
			{
				Game.CopyList[k] = (short)i;
				k++;
				}
			}
		}
		return;
	}
	//*****************************************************************************************************************TASK存储与恢复 end
}
