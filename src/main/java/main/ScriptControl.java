/*
 * Drives scripted scenes. It loads a story command table into Game.ScriptDate and steps through it
 * one block per call of ScriptAtion, carrying out each command on the shared Game.act actor array,
 * the camera, the UI manager Game.UM and Data. initActorScript must run before any actor is
 * created, because it sets the slot ranges that NewFlash and CreatActorCopy search and fills
 * Game.s_byScript. setScript only records an ID, initScript loads it later, and resetScript clears
 * the script state once the table is used up. Most setters shift pixel arguments left by 8 into
 * fixed point, but NewFlash stores them as given.
 */
package main;

import com.zenvevel.game.ttbj.Demo;

import king86.Load;
import king86.Map;
import king86.Paint;
import king86.TextUtil;

public final class ScriptControl {

    /**
     * Slot bounds in Game.act, set by initActorScript. ActorBeganID is set to 0 there. The Story,
     * Map and New ranges follow one another, each with an inclusive begin and an exclusive end.
     * The New range is where NewFlash and CreatActorCopy look for free slots.
     */
    int ActorBeganID;
    int ActorEndID;
    int NewActorBeganID;
    int NewActorEndID;
    int StoryActorBeganID;

    int StoryActorEndID;
    int MapActorBeganID;
    int MapActorEndID;
    /**
     * Fixed slot at NewActorEndID, just past the New range, so the free-slot search never hands it
     * out.
     */
    int HeroFullPowerActor;
    /**
     * Six fixed slots starting at NewActorEndID + 2, filled in by initActorScript.
     */
    int[] HitNumber = new int[6];
    /**
     * Six more fixed slots right after the HitNumber ones, starting at NewActorEndID + 8.
     */
    int[] AttackNumbers = new int[6];
    /**
     * Pending script load: setScript sets ScriptID and raises initScript, and initScript() later
     * loads that ID and lowers the flag.
     */
    int ScriptID = 0;
    boolean initScript = false;

    /**
     * Finds the first slot at or above statr whose visible flag Virtue[3] is false, moving up one
     * index per recursive call, and reuses that Actor object through initData. Returns -1 once the
     * search reaches NewActorEndID. Unlike CreatActorCopy, x and y are stored with no shift by 8.
     * Example: if slots 15 and 16 are visible and 17 is hidden, a call at 15 recurses twice and
     * returns 17.
     */
    private int NewFlash(int statr, int Type, int state, boolean lor, int x, int y, int layer) {
        if (statr >= NewActorEndID) {
            Data.out("Err:NewFlash() out of creat ID=(" + statr + ")Actor! so All Actor useing.");
            return -1;
        } else if (Game.act[statr].Virtue[3]) {
            return NewFlash(statr + 1, Type, state, lor, x, y, layer);
        }
        Game.act[statr].initData();
        Game.act[statr].Virtue[0] = lor;//方向
        Game.act[statr].Virtue[1] = false;//主角
        Game.act[statr].Virtue[2] = true;//活
        Game.act[statr].Virtue[3] = true;//可见
        Game.act[statr].Xpos = x;
        Game.act[statr].Ypos = y;
        Game.act[statr].Layer = layer;
        Game.act[statr].ChangeToActor(Type, state);
        Data.out("NewFlash() ID=(" + statr + ") type=" + Type + " state=" + state + "-----Began=" + NewActorBeganID);
        return statr;
    }

    /**
     * Starts the search at the NewActorBeganID held by Game.sc, not at this instance's field.
     */
    int NewFlash(int Type, int state, boolean lor, int x, int y, int layer) {
        return NewFlash(Game.sc.NewActorBeganID, Type, state, lor, x, y, layer);
    }

    /**
     * Same search as NewFlash, but the chosen slot gets a fresh Actor and ActorOther. Only its
     * InitmyID is kept, and it is also copied into myID, so no other state of the previous
     * occupant survives. Pixel coordinates become fixed point, so x = 100 is stored as 25600. Map
     * collision starts off. Returns -1 when every slot up to NewActorEndID is visible.
     */
    int CreatActorCopy(int id, int Type, int state, boolean lor, int x, int y, int layer) {
        if (id >= NewActorEndID) {
            Data.out("out of creat ID=(" + id + ")Actor! so All Actor useing.");
            return -1;
        } else if (Game.act[id].Virtue[3]) {
            return CreatActorCopy(id + 1, Type, state, lor, x, y, layer);
        }
        // Read before the slot is replaced so it can be put back on the new Actor.
        int m_iActorId = Game.act[id].InitmyID;
        Game.act[id] = new Actor();
        Game.act[id].Other = new ActorOther();
        Game.act[id].InitmyID = m_iActorId;
        Game.act[id].myID = m_iActorId;
        Game.act[id].Virtue[0] = lor;//方向
        Game.act[id].Virtue[1] = false;//主角
        Game.act[id].Virtue[2] = true;//活
        Game.act[id].Virtue[3] = true;//可见
        Game.act[id].Xpos = x << 8;
        Game.act[id].Ypos = y << 8;
        Game.act[id].isMapCollide = false;
        Game.act[id].Layer = layer;
        Game.act[id].ChangeToActor(Type, state);

        Data.out("creat ID=(" + id + ")Actor-----Began=" + NewActorBeganID);
        return id;
    }

    /**
     * Uses layer 200 when no layer is given.
     */
    int CreatActorCopy(int Type, int state, boolean lor, int x, int y) {
        return CreatActorCopy(Type, state, lor, x, y, 200);
    }

    int CreatActorCopy(int Type, int state, boolean lor, int x, int y, int layer) {
        return CreatActorCopy(NewActorBeganID, Type, state, lor, x, y, layer);
    }

    /**
     * Sets up slot i in place: there is no free-slot search, no visibility check and no new Actor,
     * so whatever occupies i is overwritten. Coordinates are shifted to fixed point as in
     * CreatActorCopy, and i is always returned.
     */
    int CreatHitNumber(int i, int Type, int state, boolean lor, int x, int y, int layer) {
        Game.act[i].Virtue[0] = lor;//方向
        Game.act[i].Virtue[1] = false;//主角
        Game.act[i].Virtue[2] = true;//活
        Game.act[i].Virtue[3] = true;//可见
        Game.act[i].Xpos = x << 8;
        Game.act[i].Ypos = y << 8;
        Game.act[i].isMapCollide = false;
        Game.act[i].Layer = layer;
        Game.act[i].ChangeToActor(Type, state);
        Data.out("creat ID=(" + i + ")Actor-----Began=" + NewActorBeganID);
        return i;
    }

    /**
     * Handles command 15 for row ScriptPiont, where column 1 is the actor. A column 5 of 0 or more
     * names another actor whose position is copied; otherwise columns 2 and 3 give pixel
     * coordinates. A positive column 4 also scrolls the camera to the actor. The row is marked
     * done (99) here, which is why case 15 in ScriptAtion sets no status of its own.
     */
    private void setActorGPS(int ScriptPiont) {
        if (Game.ScriptDate[ScriptPiont][5] >= 0) {
            setCopyActorXY(Game.ScriptDate[ScriptPiont][1], Game.ScriptDate[ScriptPiont][5]);
        } else {
            setActorXY(Game.ScriptDate[ScriptPiont][1], Game.ScriptDate[ScriptPiont][2], Game.ScriptDate[ScriptPiont][3]);
        }
        if (Game.ScriptDate[ScriptPiont][4] > 0) {
            GameScreen.cameraScroll(true, Game.act[Game.ScriptDate[ScriptPiont][1]]);
        }
        Game.ScriptDate[ScriptPiont][7] = 99;
    }

    /**
     * Loads /story_data/<name>.bin as the active script and starts it from row 0. Nothing is
     * loaded while MainState is 7 and the selected hero's HP is 0 or less. A null table leaves the
     * previous script state untouched. A successful load turns key buffering off and cancels
     * pending animation commands.
     */
    void LoadScript(String name) {
        if (Game.MainState == 7 && Data.getHeroHPing(Data.HeroSelect) <= 0) {
            return;
        }
        Game.ScriptDate = Load.initScript("/story_data/" + name + ".bin");
        if (Game.ScriptDate != null) {
            Game.keyBuffer = false;
            Game.ScriptPoint = 0;
            Game.ScriptAction = true;
            Game.UM.CancelAllAnimCommand();
        }
    }

    /**
     * Walks the slots from ActorBeganID up to ActorEndID. It stops at the first visible actor of
     * type 3, 4, 8, 10, 15 or 18, and makes visible every type 6 actor met before that point. If
     * no actor of those types is visible, every type 6 actor in the range is shown.
     */
    void LookOutEnemyNumbers() {
        Actor act;
        for (int i = ActorBeganID; i < ActorEndID; i++) {
            act = Game.act[i];
            if ((act.Type == 3) || (act.Type == 4) || (act.Type == 8) || (act.Type == 10) || (act.Type == 15) || (act.Type == 18)) {
                if (act.Virtue[3]) {
                    break;
                }
            } else {
                if (act.Type == 6) {
                    act.Virtue[3] = true;
                }
            }
        }
    }

    /**
     * Runs one step of the loaded script. Rows come in blocks: column 6 of the first row gives the
     * block's row count, column 0 is each row's command and column 7 its status (0 not started, 1
     * waiting, 99 done). Each call starts rows at 0, then polls every row below 99. The block
     * advances only on a call where no row needed polling, so a row finished by the poll costs one
     * more call. Example: a block with a sound (3) and a dialog (5) plays the sound at once but
     * waits for the dialog.
     */
    void ScriptAtion() {
        int count;
        int Look;

        if (Game.ScriptAction) {
            // The count is read from the block's first row only; column 6 of the other rows is not
            // used by this method.
            count = Game.ScriptDate[Game.ScriptPoint][6];
            Look = 1;
            Data.out("ScriptPoint = " + Game.ScriptPoint);
            for (int i = Game.ScriptPoint; i < (Game.ScriptPoint + count); i++) {

                Data.out("ScriptType = " + Game.ScriptDate[i][0]);

                // Rows at status 0 are executed. Commands that set 99 finish at once and those
                // that set 1 wait for the poll. Those that set nothing, such as 23, 24 and failed
                // creations in 20 and 38, run again on the next call.
                if (Game.ScriptDate[i][7] == 0) {
                    switch (Game.ScriptDate[i][0]) {
                        // ------只处理一次---------------------------------
                        case 1:
                            // GAME_OLD_STATE is written after setStory returns, so column 2
                            // overrides any value set during that call.
                            setStory(Game.ScriptDate[i][1]);
                            Game.GAME_OLD_STATE = Game.ScriptDate[i][2];
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 2:
                            setGoMap(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 3:
                            Game.UM.PlaySound(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 4:
                            Game.UM.StopSound(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 5:
                            Game.UM.setDalog(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 6:
                            // A column 3 of 0 asks for the animation to be reset. Column 4 is a
                            // new actor type, or a negative value to keep the current type.
                            setState(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][3] == 0, Game.ScriptDate[i][4], i);
                            // Status 1 with no poll case: the row index goes to the actor's
                            // ScriptPiont, and no branch in this method raises the row to 99.
                            // Commands 7, 8, 17, 30, 38 and 50 behave the same way.
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 7:
                            // Column 2 is the target X, column 3 the speed before scaling and
                            // column 4 the state played while moving.
                            moveActor_X(Game.ScriptDate[i][1], Game.ScriptDate[i][2], i, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 8:
                            moveActor_Y(Game.ScriptDate[i][1], Game.ScriptDate[i][2], i, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 9:
                            setActorDirection(Game.ScriptDate[i][1], Game.ScriptDate[i][2] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 10:
                            setActorVisible(Game.ScriptDate[i][1], Game.ScriptDate[i][2] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 11:
                            setActorDie(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 12:
                            // Only the value 1 turns the black screen on; any other value turns it
                            // off.
                            Map.isBlackScreen = Game.ScriptDate[i][1] == 1;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 13:
                            setGameCG(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 14:
                            Paint.setScreenFlashType(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 15:
                            setActorGPS(i);
                            break;
                        case 16:
                            Game.s_bAllClear = true;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 17:
                            // If the expression actor cannot be created, the row is marked done so
                            // the block is not held.
                            int createid = setActorBiaoQing(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            if (createid < 0) {
                                Game.ScriptDate[i][7] = 99;
                                break;
                            }
                            Game.act[createid].ScriptPiont = i;
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 18:
                            // A gate of 0 or less means the current Game.gate.
                            int gate = Game.ScriptDate[i][2];
                            if (gate <= 0) {
                                gate = Game.gate;
                            }
                            Data.setS_DataID(gate, Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 19:
                            Game.act[ Game.ScriptDate[i][1]].isCameryControl = (Game.ScriptDate[i][2] != 0);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 20:
                            int actorID = Game.ScriptDate[i][1];
                            // The actor's position is turned back into pixels and the offsets from
                            // columns 4 and 5 are added. The same offsets are kept in fixed point
                            // in counter1 and counter2.
                            int x = (Game.act[actorID].Xpos >> 8) + Game.ScriptDate[i][4];
                            int y = (Game.act[actorID].Ypos >> 8) + Game.ScriptDate[i][5];
                            int HelpICON = CreatActorCopy(17, Game.ScriptDate[i][3], false, x, y);
                            // On failure column 7 stays 0, so creation is retried on every later
                            // call and the block waits until a slot frees up.
                            if (HelpICON < 0) {
                                Data.out("All Actor useing,don't creat helpICON");
                                break;
                            }
                            Game.act[HelpICON].counter1 = Game.ScriptDate[i][4] << 8;
                            Game.act[HelpICON].counter2 = Game.ScriptDate[i][5] << 8;
                            Game.act[HelpICON].FightingTimer = Game.ScriptDate[i][2];
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 21:
                            // A non-negative column 4 names an actor whose pixel position
                            // overwrites columns 1 and 2, so the target is fixed when the command
                            // starts.
                            if (Game.ScriptDate[i][4] >= 0) {
                                Game.ScriptDate[i][1] = Game.act[Game.ScriptDate[i][4]].Xpos >> 8;
                                Game.ScriptDate[i][2] = Game.act[Game.ScriptDate[i][4]].Ypos >> 8;
                            }
                            // A column 3 of 0 becomes the boolean argument. Status 1 then waits in
                            // the poll until Game.CameraAction clears.
                            GameScreen.setCamera(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][5], Game.ScriptDate[i][3] == 0);
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 22:
                            Game.gs.resetsCamera();
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 23:
                            // Commands 23 and 24 are polled from status 0: they are called again
                            // on each step until the camera call returns true.
                            if (GameScreen.comeCamera(Game.ScriptDate[i][1])) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 24:
                            if (GameScreen.goCamera()) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 25:
                            Game.UM.setFlashScreen();
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 26:
                            Game.UM.setQuestionTheAnswer(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 27:
                            Data.isFullMP = (Game.ScriptDate[i][1] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 28:
                            Game.UM.setScreenAction(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 29:
                            // Shows the first string of /dalog_data/<id>.t as a help message.
                            Game.UM.setHelpMessge(Load.loadStringArrayOne("/dalog_data/" + Game.ScriptDate[i][1] + ".t")[0]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 30:
                            Game.UM.setKeyHelpNumber(Game.ScriptDate[i][2], Game.ScriptDate[i][1]);
                            // The row index is handed to the UI manager in setScriptID while the
                            // row waits at status 1.
                            Game.UM.setScriptID = i;
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 31:
                            Data.isFullPP = (Game.ScriptDate[i][1] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 32:
                            Data.isFullPP = (Game.ScriptDate[i][1] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 33:
                            // Only starts the wait. The poll completes it once the pointer falls
                            // in the rectangle given by columns 1 to 4.
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 34:
                            Task.setState(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 35:
                            // Delay counter: column 1 is the limit and column 2 the running count,
                            // which the poll advances.
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 36:
                            // A column 3 of -1 removes the camera bounds; any other value applies
                            // columns 1 and 2 as bounds.
                            if (Game.ScriptDate[i][3] == -1) {
                                GameScreen.ResetCameraBound();
                            } else {
                                GameScreen.setCameraBound(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            }
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 37:
                            Data.TaskPoint = Game.ScriptDate[i][1];
                            // A negative task point is still stored, but no help message is shown.
                            if (Data.TaskPoint >= 0) {
                                Game.UM.setHelpMessge(Data.getTaskAbout(Data.TaskPoint));
                            }
                            Game.ScriptDate[i][7] = 99;
                            break;

                        case 38:
                            // Columns 1 to 4 are type, state and pixel position. On failure the
                            // status stays 0 and creation is retried on the next call.
                            int acid = CreatActorCopy(Game.ScriptDate[i][1], Game.ScriptDate[i][2], false, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
                            if (acid < 0) {
                                break;
                            }
                            Game.act[acid].ScriptPiont = i;
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 39:
                            Game.act[Game.ScriptDate[i][1]].isMapCollide = Game.ScriptDate[i][2] == 1;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 40:
                            Game.UM.setSrceenEffect(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 41:
                            if (Game.ScriptDate[i][2] == 1) {
                                Game.UM.setSrceenColour(Game.ScriptDate[i][1]);
                            } else {
                                Game.UM.setCancelSrceenColour();
                            }
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 42:
                            Game.returnMenu();
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 43:
                            Data.AddHeroMaigc(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 44:
                            Data.setHEROBAG_ADD(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 45:
                            Data.setSearchSubHeroBag(Game.ScriptDate[i][1], Game.ScriptDate[i][2], -1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 46:
                            Game.UM.setLine();
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 47:
                            Game.UM.setSelectAnswer(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 48:
                            Game.Buy.setMessageBuy(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 49:
                            Game.gotoSecondMenu_JingMai();
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 50: // == 0 统统站立
                            // Column 1 is the actor; setWaitState handles the airborne case.
                            setWaitState(Game.ScriptDate[i][1], i);
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 51:
                            Data.AddMoney(Game.ScriptDate[i][1]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 52:
                            Data.isOpenPP = (Game.ScriptDate[i][1] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 53:
                            Data.isOpenHelpSkills = (Game.ScriptDate[i][1] == 1);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 54:
                            Data.setHeroTakeOff(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 55:
                            Data.setHeroPickPutOn(Game.ScriptDate[i][1], Game.ScriptDate[i][2], false);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 56:
                            Data.setDeleteHeroPutOnEquip(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 57:
                            // Raw fixed-point coordinates are saved, not pixels.
                            Data.HeroXTemp = Game.act[Game.ScriptDate[i][1]].Xpos;
                            Data.HeroYTemp = Game.act[Game.ScriptDate[i][1]].Ypos;
                            Data.HeroZTemp = Game.act[Game.ScriptDate[i][1]].Zpos;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 58: //Game.ScriptDate[i][1]==1 开启   != 1关闭  Game.ScriptDate[i][2] 教学的ID 
                            Game.ShowTouchAI = Game.ScriptDate[i][1] == 1;
                            UI.TeachPoint = Game.ScriptDate[i][2];
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 59: //Game.ScriptDate[i][1] == id,动画ID
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 60: //Game.ScriptDate[i][1] == id,到达位置
                            Game.ScriptDate[i][7] = 1;
                            break;
                        case 61:
                            // The teaching UI is built only if the flag was off before this row,
                            // so repeating the command with 1 does not rebuild it.
                            if (!Game.IsShowTeachUI) {
                                UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
                            }
                            Game.IsShowTeachUI = Game.ScriptDate[i][1] == 1;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 62:
                            if(Game.TeachActorState!=Game.ScriptDate[i][1]){
                                Game.TeachActorState =Game.ScriptDate[i][1];
                            }
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 63:
                            Data.OpenTeachKey[0] = Game.ScriptDate[i][1] == 1;
                            Data.OpenTeachKey[1] = Game.ScriptDate[i][2] == 2;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 64:
                            // Column 1 indexes IsGetTaskItem directly, so it must lie within that
                            // array.
                            Data.IsGetTaskItem[Game.ScriptDate[i][1]] = Game.ScriptDate[i][2] == 1;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        case 65:
                            // Same guard as command 61: the shop teaching UI is built only when
                            // its flag was off.
                            if (!Game.IsShowShopTeachUI) {
                                UIScreen.InitUI("ShopTeach");
                            }
                            Game.IsShowShopTeachUI = Game.ScriptDate[i][1] == 1;
                            Game.ScriptDate[i][7] = 99;
                            break;
                        default:
                            Data.out("Script err: null command");
                            break;
                    }
                }

                // ------等待回执---------------------------------
                if (Game.ScriptDate[i][7] < 99) {
                    // Poll pass. It also runs on the call that started a row, so a condition
                    // already met moves the row to 99 at once.
                    switch (Game.ScriptDate[i][0]) {
                        case 5:
                            // Done once the dialog opened by command 5 has closed.
                            if (!Game.UM.isDalog) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 22:
                            if (!Game.CameraAction) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 21:
                            if (!Game.CameraAction) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 33:
                            // Done when the pointer hits the rectangle; the touch hint is hidden
                            // at the same moment.
                            if (Game.PointerRect(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][3], Game.ScriptDate[i][4])) {
                                Game.ShowTouchAI = false;
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 35:
                            // Compares before incrementing. With column 1 = 3 and column 2 = 0,
                            // the checks see 0, 1, 2 and 3, so the row finishes on the fourth
                            // call, counting the one that started it.
                            if (Game.ScriptDate[i][2]++ >= Game.ScriptDate[i][1]) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 59:
                            // Fires as soon as the actor's type differs from column 2, and then
                            // changes the actor to type column 2 with state column 3. If the type
                            // already differs when the row starts, this happens on that same call.
                            if (Game.act[Game.ScriptDate[i][1]].Type != Game.ScriptDate[i][2]) {
                                Game.act[Game.ScriptDate[i][1]].ChangeToActor(Game.ScriptDate[i][2], Game.ScriptDate[i][3]);
                                Game.ShowTouchAI = false;
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                        case 60:
                            Actor hero = Game.act[Game.ScriptDate[i][1]];
                            // Done when checkArrowY on the actor in column 2, given 480 and the
                            // actor ID from column 1, returns true.
                            if (Game.act[Game.ScriptDate[i][2]].checkArrowY((480), Game.ScriptDate[i][1])) {
                                Game.ScriptDate[i][7] = 99;
                            }
                            break;
                    }
                    // Set for every row that entered the poll below 99, even one the poll just
                    // finished, so the block moves on only on a later call.
                    Look = 0;
                }
            }

            // Moves to the next block. Going past the last row ends the script through
            // resetScript.
            if (Look != 0) {
                Game.ScriptPoint += count;
                if (Game.ScriptPoint >= Game.ScriptDate.length) {
                    resetScript();
                }
            }
        }
    }

    /**
     * Builds Game.s_byScript from the stage file in /s_date (named by Data.GameGate), the map file
     * in /m_s_date (named by gate) and three built-in tables. It then derives the slot ranges from
     * their lengths, with slot IDs being offsets divided by Game.ScriptDateLen. For example, with
     * a length of 5, an S0 of 50 shorts and an S1 of 25 give story slots 0 to 10, map slots 10 to
     * 15 and new slots 15 to 92, because s2 adds 385 / 5 = 77.
     */
    void initActorScript(int gate) {
        short[] S0, S1;
        // A null result counts as length 0 below.
        S0 = Load.initActorScript("/s_date/" + Data.GameGate + ".bin");
        S1 = Load.initActorScript("/m_s_date/" + gate + ".bin");
        // Built-in table placed after the map data; its length alone decides how many new-actor
        // slots exist.
        short[] s2 = new short[385];
        s2[0] = 2;
        s2[2] = 20;
        s2[11] = 35;
        s2[13] = 20;
        s2[22] = 36;
        s2[24] = 20;
        s2[33] = 1;
        s2[35] = 20;
        s2[44] = 39;
        s2[46] = 20;
        s2[55] = 45;
        s2[57] = 20;
        s2[66] = 7;
        s2[68] = 20;
        s2[77] = 21;
        s2[79] = 20;
        s2[88] = 5;
        s2[90] = 20;
        s2[99] = 17;
        s2[101] = 20;
        s2[110] = 32;
        s2[112] = 20;
        s2[121] = 33;
        s2[123] = 20;
        s2[132] = 42;
        s2[134] = 20;
        s2[143] = 43;
        s2[145] = 20;
        s2[154] = 37;
        s2[156] = 20;

        s2[165] = 44;
        s2[167] = 20;
        s2[176] = 24;
        s2[178] = 20;
        s2[187] = 19;
        s2[189] = 20;

        s2[200] = 20;
        s2[211] = 20;
        s2[222] = 20;
        s2[233] = 20;

        s2[244] = 20;
        s2[255] = 20;
        s2[266] = 20;
        s2[277] = 20;

        s2[288] = 20;
        s2[299] = 20;
        s2[310] = 20;
        s2[321] = 20;

        s2[332] = 20;
        s2[343] = 20;
        s2[354] = 20;
        s2[365] = 20;
        s2[376] = 20;

        // s3 and s4 are appended after s2, so their entries lie past the New range.
        short[] s3 = new short[66];

        s3[0] = 16;
        s3[2] = 20;
        s3[11] = 16;
        s3[13] = 20;
        s3[22] = 16;
        s3[24] = 20;
        s3[33] = 16;
        s3[35] = 20;
        s3[44] = 16;
        s3[46] = 20;
        s3[55] = 16;
        s3[57] = 20;


        short[] s4 = new short[66];
        s4[0] = 16;
        s4[2] = 20;
        s4[11] = 16;
        s4[13] = 20;
        s4[22] = 16;
        s4[24] = 20;
        s4[33] = 16;
        s4[35] = 20;
        s4[44] = 16;
        s4[46] = 20;
        s4[55] = 16;
        s4[57] = 20;

        int S0len = 0, S1len = 0, s2len = 0, s3len = 0, s4len = 0;

        // Always 0 here, so the New range begins right after the map data.
        int s3Point = 0;

        ActorBeganID = 0;

        if (S0 != null) {
            S0len = S0.length;
            ActorEndID = S0len;
        }
        if (S1 != null) {
            S1len = S1.length;
        }
        StoryActorBeganID = ActorBeganID / Game.ScriptDateLen;
        StoryActorEndID = (ActorBeganID + S0len) / Game.ScriptDateLen;

        MapActorBeganID = (ActorBeganID + S0len) / Game.ScriptDateLen;
        MapActorEndID = (ActorBeganID + S0len + S1len) / Game.ScriptDateLen;

        if (s2 != null) {
            s2len = s2.length;
        }
        NewActorBeganID = (ActorBeganID + S0len + S1len + s3Point) / Game.ScriptDateLen;
        NewActorEndID = (ActorBeganID + S0len + S1len + s3Point + s2len) / Game.ScriptDateLen;

        if (s3 != null) {
            s3len = s3.length;
        }
        if (s4 != null) {
            s4len = s4.length;
        }
        // Fixed slots beyond the New range: the full-power actor at NewActorEndID, hit numbers at
        // +2 to +7 and attack numbers at +8 to +13. Slot +1 is not assigned here.
        HeroFullPowerActor = NewActorEndID + 0;

        for (int i = 0; i < HitNumber.length; i++) {
            HitNumber[i] = NewActorEndID + 2 + i;
        }

        for (int i = 0; i < AttackNumbers.length; i++) {
            AttackNumbers[i] = NewActorEndID + 2 + i + HitNumber.length;
        }

        int ActorScript = ActorBeganID + S0len + S1len + s3Point + s2len;
        // The total length is the sum of all five parts, and each copy below writes its part at
        // the matching running offset.
        Game.s_byScript = new short[ActorScript + s3len + s4len];

        if (S0len > 0) {
            System.arraycopy(S0, 0, Game.s_byScript, ActorBeganID, S0len);
        }
        if (S1len > 0) {
            System.arraycopy(S1, 0, Game.s_byScript, ActorBeganID + S0len, S1len);
        }

        if (s2len > 0) {
            System.arraycopy(s2, 0, Game.s_byScript, ActorBeganID + S0len + S1len + s3Point, s2len);
        }


        if (s3len > 0) {
            System.arraycopy(s3, 0, Game.s_byScript, ActorScript, s3len);
        }


        if (s4len > 0) {
            System.arraycopy(s3, 0, Game.s_byScript, ActorScript + s3len, s4len);
        }
        GameScreen.initActor(Game.s_byScript.length);
        GameScreen.resetSprite();
    }


    /**
     * Pads the gate number with zeros to three digits, so 7 becomes 007 and 1234 stays 1234. It
     * then loads /scene/<gate>.map and puts the camera back at the origin with default bounds.
     */
    void initMap(int gate) {
        String GATE = String.valueOf(gate);
        while (GATE.length() < 3) {
            GATE = "0" + GATE;
        }
        Map.initMapData("/scene/" + GATE + ".map", null);//地图座标

        Game.CameraX = 0;
        Game.CameraY = 0;
        GameScreen.ResetCameraBound();
    }

    /**
     * Performs the load requested by setScript and does nothing while no request is pending, so it
     * is cheap to call repeatedly.
     */
    void initScript() {
        if (initScript) {
            LoadScript(String.valueOf(ScriptID));
            initScript = false;
        }
    }

    /**
     * Starts a scripted walk, skipping a missing or hidden actor. The speed is stored in fixed
     * point (3 becomes 768), MoveToX is stored as given, and the row index is kept in ScriptPiont.
     */
    void moveActor_X(int actorID, int MoveToX, int Scriptpoint, int speed, int action) {
        if (Game.act[actorID] == null || !Game.act[actorID].Virtue[3]) {
            return;
        }
        Game.ScriptAction = true;
        Game.act[actorID].gotoState(action, true);
        Game.act[actorID].MoveToX = MoveToX;
        Game.act[actorID].Xoffset = speed << 8;
        Game.act[actorID].ScriptPiont = Scriptpoint;

    }

    /**
     * Vertical counterpart of moveActor_X, with the same checks and the same speed scaling.
     */
    void moveActor_Y(int actorID, int MoveToY, int Scriptpoint, int speed, int action) {
        if (Game.act[actorID] == null || !Game.act[actorID].Virtue[3]) {
            return;
        }
        Game.ScriptAction = true;
        Game.act[actorID].gotoState(action, true);
        Game.act[actorID].MoveToY = MoveToY;
        Game.act[actorID].Yoffset = speed << 8;
        Game.act[actorID].ScriptPiont = Scriptpoint;
    }

    /**
     * Drops the script table and gives control back to the player: scripting flags go off and key
     * buffering comes back on. System.gc is only a request for collection.
     */
    void resetScript() {
        Game.ScriptDate = null;
        Game.ScriptPoint = 0;
        Game.ScriptAction = false;
        Game.ScriptAction_Battle = false;
        Game.keyBuffer = true;
        System.gc();
    }

    /**
     * Spawns a type 1 actor, using Type as its state, at actor act's X and 42 pixels above its Y.
     * Returns -1 for a negative argument or when no free slot is left.
     */
    int setActorBiaoQing(int act, int Type) {
        if (act < 0 || Type < 0) {
            return -1;
        }
        Actor a = Game.act[act];

        return CreatActorCopy(1, Type, false, a.Xpos >> 8, (a.Ypos >> 8) - 42);

    }

    /**
     * Clears both the alive and visible flags. With Virtue[3] false, the slot also counts as free
     * for NewFlash and CreatActorCopy.
     */
    void setActorDie(int actorID) {
        if (Game.act[actorID] == null) {
            return;
        }
        Game.act[actorID].Virtue[2] = false;
        Game.act[actorID].Virtue[3] = false;
    }

    void setActorDirection(int actorID, boolean direction) {
        if (Game.act[actorID] == null || !Game.act[actorID].Virtue[3]) {
            return;
        }
        Game.act[actorID].changeLorR(direction);
    }

    /**
     * Unlike the other setters, this one skips the visibility check because that is the flag it
     * changes, so it can show a hidden actor.
     */
    void setActorVisible(int actorID, boolean visible) {
        if (Game.act[actorID] == null) {
            return;
        }
        Game.act[actorID].Virtue[3] = visible;
    }

    /**
     * Takes pixels and stores fixed point, so (10, 20) becomes (2560, 5120). Hidden actors are
     * left where they are.
     */
    void setActorXY(int actorID, int _x, int _y) {
        if (Game.act[actorID] == null || !Game.act[actorID].Virtue[3]) {
            return;
        }
        Game.act[actorID].Xpos = (_x << 8);
        Game.act[actorID].Ypos = (_y << 8);

    }

    /**
     * Copies actor moveTo's raw fixed-point position onto actor with no shift. Only actor is
     * checked for null and visibility.
     */
    void setCopyActorXY(int actor, int moveTo) {
        if (Game.act[actor] == null || !Game.act[actor].Virtue[3]) {
            return;
        }
        Game.act[actor].Xpos = Game.act[moveTo].Xpos;
        Game.act[actor].Ypos = Game.act[moveTo].Ypos;
    }

    /**
     * A cgID of 0 or less loads nothing, and a negative frame leaves FilmFrame unchanged, so
     * either part can be used alone.
     */
    void setGameCG(int cgID, int frame) {
        if (cgID > 0) {
            Demo.game.loadCG(cgID);
        }
        if (frame >= 0) {
            Game.FilmFrame = frame;
        }
    }

    /**
     * A gate of 0 or less is ignored. Going to SettingMagicGate from any gate but SettingWordlGate
     * first saves the hero's map position. MainState 2 is set last, after the gate, door and
     * counter are in place.
     */
    void setGoMap(int gate, int nextDoorID) {
        Data.out("pass gate to " + gate + "--" + nextDoorID);
        if (gate > 0) {
            if (gate == Data.SettingMagicGate && Game.gate != Data.SettingWordlGate) {
                Game.SaveHeroMapGPS();
            }
            Game.nextDoorID = nextDoorID;
            Game.gate = gate;
            Game.s_iMainCounter = 0;
            if (Data.isBuyOpenGate) {
                Data.saveGame(0);
            }
            Game.MainState = 2;
        }
    }

    /**
     * Negative IDs are ignored; the load itself happens on the next initScript call.
     */
    void setScript(int id) {
        if (id >= 0) {
            initScript = true;
            ScriptID = id;


        }
    }

    /**
     * A negative t_Type only changes the state within the actor's current type; otherwise the
     * actor becomes type t_Type in state addState. For missing or hidden actors nothing changes,
     * and ScriptPiont keeps its old value.
     */
    void setState(int actorID, int addState, boolean actionon, int t_Type, int ScriptPiont) {
        if (Game.act[actorID] == null || !Game.act[actorID].Virtue[3]) {
            return;
        }
        if (t_Type < 0) {
            Game.act[actorID].gotoState(addState, true);
        } else {
            Game.act[actorID].ChangeToActor(t_Type, addState);
        }

        if (actionon) {
            Game.act[actorID].resetAnim(false);
        }

        Game.act[actorID].ScriptPiont = ScriptPiont;
    }

    /**
     * Returns to the menu, loads the first string of /dalog_data/<id>.t, splits it at width 780
     * into the preamble text and switches MainState to 16.
     */
    void setStory(int id) {
        Game.returnMenu();
        String tmp = Load.loadStringArrayOne("/dalog_data/" + id + ".t")[0];
        Game.UM.preamble_text = TextUtil.splitString(tmp, 780);
        Game.MainState = 16;
    }

    /**
     * If the actor is above ground (negative Z), this applies one step of its fall: Zpos moves by
     * Zoffset in fixed point and Zoffset grows by Zoffset_Jump. Otherwise the actor goes to state
     * 0. In both cases waitToState is reset and the row index stored. Command 50 calls this once,
     * when its row starts.
     */
    void setWaitState(int actor, int Scriptpoint) {
        Actor act = Game.act[actor];
        if (act == null || !act.Virtue[3]) {
            return;
        }
        if (act.getZpos() < 0) {
             act.Zpos += act.Zoffset<<8;
                act.Zoffset+=act.Zoffset_Jump;
        } else {
            act.gotoState(0, true);
        }
        Game.act[actor].waitToState = 0;
        Game.act[actor].ScriptPiont = Scriptpoint;
    }
}
