/*
 * Keeps the scene's actor slots and the scrolling camera, with all shared state held in static
 * fields of Game. initActor sizes every per-slot array from the script's fixed-length records and
 * creates the permanent actors; initGameSource then places the hero at a matching door or a saved
 * spot, snaps the camera and spawns the actors near it. Each frame, Control spawns, unloads and
 * moves actors by range, runs active ones, then steps the camera. showOther draws the map and then
 * the actors in the order EditImageLayer builds. Camera offsets of 400 and 240 centre a point in
 * an 800 by 480 view.
 */
package main;

import king86.Map;

public class GameScreen {

    /**
     * Draw-order arrays filled by EditImageLayer; after sorting, index i no longer matches slot i,
     * and Actor_ID holds the real slot or -1 when nothing is drawn there.
     */
    static int Actor_ID[];
    static int Actor_Layer[];
    static int Actor_Ypos[];
    /**
     * Largest step per axis per frame for the auto camera, set by setCamera.
     */
    private static int CMoveL;

    /**
     * World point that the auto camera centres on.
     */
    private static int CMoveX;
    private static int CMoveY;
    /**
     * Set to true by both bound setters.
     */
    static boolean CameraContrl = false;

    /**
     * Records the current camera position as the last one and flags whether it moved since the
     * previous record; cameraScroll calls this before moving so its closing check measures only
     * that call's movement.
     */
    static void CheckCameraAction() {
        if (Game.oldCx != Game.CameraX || Game.oldCy != Game.CameraY) {
            Game.oldCx = Game.CameraX;
            Game.oldCy = Game.CameraY;
            Game.CameraAction = true;
        } else {
            Game.CameraAction = false;
        }
    }

    /**
     * Frees the first pool entry whose id matches by marking it dead and clearing its data; an id
     * that is not found does nothing.
     */
    static void Die(int id) {
        int i = 0;
        do {
            if (i >= Game.s_iActorCount) {
                return;
            }
            if (Game.actorID[i] == id) {
                Game.actorLife[i] = false;
                Game.actor[i].initData();
                return;
            }
            i++;
        } while (true);
    }

    /**
     * Builds the reusable pool that is separate from Game.act; every entry gets an Actor instance,
     * id -1 and a dead flag, so New can hand them out without allocating.
     */
    private static void InitActorDate(int i) {
        Game.actor = new Actor[i];
        Game.actorID = new short[i];
        Game.actorLife = new boolean[i];
        for (int j = 0; j < i; j++) {
            Game.actor[j] = new Actor();
            Game.actorID[j] = -1;
            Game.actorLife[j] = false;
        }
    }

    /**
     * True only for the seven listed type codes; initActor uses it to count enemies in the script.
     */
    static boolean IsEnemyType(int id) {
        if (((id == 3) || (id == 4) || (id == 8) || (id == 10) || (id == 11) || (id == 15) || (id == 18))) {
            return true;
        }
        return false;
    }

    /**
     * Claims the first dead pool entry for the id and returns it freshly cleared; returns null
     * when every entry is live.
     */
    static Actor New(int id) {
        int i = 0;
        do {
            if (i >= Game.s_iActorCount) {
                return null;
            }
            if (!Game.actorLife[i]) {
                Game.actorID[i] = (short) id;
                Game.actorLife[i] = true;
                Game.actor[i].initData();
                return Game.actor[i];
            }
            i++;
        } while (true);
    }

    /**
     * Lets the camera's top-left corner cover the whole map, e.g. a map 2000 wide gives an X range
     * of 0 to 1200.
     */
    static void ResetCameraBound() {
        Game.MinCameraX = 0;
        Game.MaxCameraX = Map.getMapWidth() - 800;
        Game.MinCameraY = 0;
        Game.MaxCameraY = Map.getMapHeight() - 480;
        CameraContrl = true;
    }

    /**
     * Caps a move to the magnitude of j and keeps its sign, e.g. (-50, 8) gives -8, while (5, 8)
     * stays 5.
     */
    private static int cameraAutoMove(int i, int j) {
        if (Math.abs(i) > Math.abs(j)) {
            if (i > 0) {
                i = Math.abs(j);
            } else {
                i = -Math.abs(j);
            }
        }
        return i;
    }

    /**
     * Auto camera: works out how far the camera must move so CMoveX, CMoveY sits at the view
     * centre, e.g. target 1000 with CameraX 300 needs +300. With flag set it jumps the full
     * distance and asks Map to repaint its buffer; otherwise it steps at most CMoveL per axis and
     * adds shake.
     */
    static void cameraScroll(boolean flag) {
        int i = -1;
        int j = -1;
        if (i == -1) {
            int k = CMoveX - 400;
            int l = CMoveY - 240;
            i = k - Game.CameraX;
            j = l - Game.CameraY;
        }
        CheckCameraAction();
        if (flag) {
            Map.s_bPaintBuffer = true;
            Game.CameraX += i;
            Game.CameraY += j;
        } else {
            int k1 = cameraAutoMove(i, CMoveL);
            int i1 = cameraAutoMove(j, CMoveL);
            Game.CameraX += k1;
            Game.CameraY += i1;
            if (Game.s_iShakeY > 0) {
                // Shake alternates by the counter's parity, odd adding s_iShakeL and even
                // subtracting it, so a count of 4 gives -L, +L, -L, +L and ends where it began.
                Game.CameraY += Game.s_iShakeY % 2 != 1 ? -Game.s_iShakeL : Game.s_iShakeL;
                Game.s_iShakeY--;
            }
            if (Game.s_iShakeX > 0) {
                Game.CameraX += Game.s_iShakeX % 2 != 1 ? -Game.s_iShakeL : Game.s_iShakeL;
                Game.s_iShakeX--;
            }
        }
        // Clamping comes after the shake, so at a map edge part of the shake is absorbed.
        if (Game.CameraX < Game.MinCameraX) {
            Game.CameraX = Game.MinCameraX;
        }
        if (Game.CameraX > Game.MaxCameraX) {
            Game.CameraX = Game.MaxCameraX;
        }
        if (Game.CameraY < Game.MinCameraY) {
            Game.CameraY = Game.MinCameraY;
        }
        if (Game.CameraY > Game.MaxCameraY) {
            Game.CameraY = Game.MaxCameraY;
        }
        // Compares against the position recorded before this call, so CameraAction is true only if
        // the camera moved now.
        if (Game.oldCx != Game.CameraX || Game.oldCy != Game.CameraY) {
            Game.oldCx = Game.CameraX;
            Game.oldCy = Game.CameraY;
            Game.CameraAction = true;
        } else {
            Game.CameraAction = false;
        }
    }

    /**
     * Follows an actor whose positions are fixed point with 8 fractional bits, hence the shifts by
     * 8. For the hero, X adds the s_iSnailX offset and Y follows only when gate is 114; otherwise
     * Y aims for CameraY 32, e.g. CameraY 100 gives -68. Other actors are simply centred.
     */
    static void cameraScroll(boolean flag, Actor actor) {
        int i = -1;
        int j = -1;
        if (i == -1) {
            int k = (actor.Xpos >> 8) - 400;
            int l = (actor.Ypos >> 8) - 240;
            if (actor.isHeros) {
                i = k + (actor.s_iSnailX - Game.CameraX);
                if (Game.gate == 114) {
                    j = l + (actor.s_iSnailY - Game.CameraY);
                } else {
                    j = 32 - Game.CameraY;
                }
            } else {
                i = k - Game.CameraX;
                j = l - Game.CameraY;
            }
        }
        CheckCameraAction();
        if (flag) {
            Map.s_bPaintBuffer = true;
            Game.CameraX += i;
            Game.CameraY += j;
        } else {
            // The actor's offsets, also fixed point, feed cameraTrack so the camera can keep pace
            // with the actor's own motion.
            int i1 = cameraTrack(i, actor.Xoffset >> 8);
            int j1 = cameraTrack(j, actor.Yoffset >> 8);
            Game.CameraX += i1;
            Game.CameraY += j1;
            if (Game.s_iShakeY > 0) {
                Game.CameraY += Game.s_iShakeY % 2 != 1 ? -Game.s_iShakeL : Game.s_iShakeL;
                Game.s_iShakeY--;
            }
            if (Game.s_iShakeX > 0) {
                Game.CameraX += Game.s_iShakeX % 2 != 1 ? -Game.s_iShakeL : Game.s_iShakeL;
                Game.s_iShakeX--;
            }
        }
        if (Game.CameraX < Game.MinCameraX) {
            Game.CameraX = Game.MinCameraX;
        }
        if (Game.CameraX > Game.MaxCameraX) {
            Game.CameraX = Game.MaxCameraX;
        }
        if (Game.CameraY < Game.MinCameraY) {
            Game.CameraY = Game.MinCameraY;
        }
        if (Game.CameraY > Game.MaxCameraY) {
            Game.CameraY = Game.MaxCameraY;
        }
        if (Game.oldCx != Game.CameraX || Game.oldCy != Game.CameraY) {
            Game.oldCx = Game.CameraX;
            Game.oldCy = Game.CameraY;
            Game.CameraAction = true;
        } else {
            Game.CameraAction = false;
        }
        // Runs after the camera update; goHome 2 sets gate 101, zeroes the main counter and
        // MainState 2, and clears goHome so it fires once.
        if (Game.goHome == 2) {
            Game.gate = 101;
            Game.s_iMainCounter = 0;
            Game.goHome = 0;
            Game.MainState = 2;
        }
    }

    /**
     * Returns the distance unchanged when it is no larger than j, so small gaps close at once.
     * Otherwise, when i and j share a sign, j is taken off, what is left picks a power-of-two step
     * from 1 to 32, and j is added back. E.g. (100, 10): 90 remains, bucket below 128 gives 8,
     * result 18. (-300, 0): k is set to 1, nothing is taken off, result -32.
     */
    private static int cameraTrack(int i, int j) {
        if (Math.abs(i) > Math.abs(j)) {
            int k = j == 0 ? 1 : i / j;
            if (k > 0) {
                i -= j;
            }
            if (i > 0) {
                if (i < 16) {
                    i = 1;
                } else if (i < 32) {
                    i = 2;
                } else if (i < 64) {
                    i = 4;
                } else if (i < 128) {
                    i = 8;
                } else if (i < 256) {
                    i = 16;
                } else {
                    i = 32;
                }
                if (j > 0) {
                    i += j;
                }
            } else {
                if (i > -16) {
                    i = -1;
                } else if (i > -32) {
                    i = -2;
                } else if (i > -64) {
                    i = -4;
                } else if (i > -128) {
                    i = -8;
                } else if (i > -256) {
                    i = -16;
                } else {
                    i = -32;
                }
                if (j < 0) {
                    i += j;
                }
            }
        }
        return i;
    }

    /**
     * The first call with a new id switches the follow target and returns false; later calls with
     * the same id return true once a frame passes with no camera movement. It also turns off the
     * auto camera.
     */
    static boolean comeCamera(int id) {
        Game.AutoCamera = false;
        if (Game.CameraPoint != id) {
            Game.CameraPoint = id;
        } else {
            if (!Game.CameraAction) {
                return true;
            }
            return false;
        }
        // Reached only when the target was just switched.
        return false;
    }

    /**
     * The slot index is used as the pool id, so unloadTmpSprite can later free it with Die(i);
     * properties are read from this slot's script record.
     */
    static Actor createNewSprite(int id) {
        Actor actor = New(id);
        Game.act[id] = actor;
        Game.act[id].initProperty(Game.s_byScript, Game.s_iPropertyPointer[id], id);
        return actor;
    }

    /**
     * Like comeCamera but targets the hero slot, and it leaves AutoCamera as it is.
     */
    static boolean goCamera() {
        if (Game.CameraPoint != Game.HeroPoint) {
            Game.CameraPoint = Game.HeroPoint;
        } else {
            if (!Game.CameraAction) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The script is treated as records of ScriptDateLen bytes, one per actor; any bytes past the
     * last full record are dropped. Byte 0 is the type, byte 2 holds flags and bytes 7 and 8 give
     * the spawn anchor used by intoRange. Always returns 0.
     */
    static int initActor(int scriptLength) {
        Game.s_iActorCount = scriptLength / Game.ScriptDateLen;
        Game.s_iPropertyPointer = new int[Game.s_iActorCount];
        Actor_Ypos = new int[Game.s_iActorCount];
        Actor_Layer = new int[Game.s_iActorCount];
        Actor_ID = new int[Game.s_iActorCount];
        Game.s_iRange = new int[Game.s_iActorCount][];
        Game.act = new Actor[Game.s_iActorCount];
        InitActorDate(Game.s_iActorCount);
        int j = 0;
        for (int k = 0; k < Game.s_iActorCount; k++) {
            Game.s_iPropertyPointer[k] = j;
            // Actors flagged never to die are created now and marked eternal, so the unload and
            // reset loops never drop them.
            if ((Game.s_byScript[j + 2] & ActorSetting.ActorNeverLife) != 0) {
                if ((Game.s_byScript[j + 2] & ActorSetting.ActorHero) != 0) {
                    Game.act[k] = new Player_ACT();
                    // If several records carry the hero flag, the last one sets HeroPoint and
                    // CameraPoint.
                    Game.HeroPoint = k;
                    Game.CameraPoint = k;
                } else {
                    Game.act[k] = new Actor();
                }
                Game.act[k].isEternal = true;
            }
            if (IsEnemyType(Game.s_byScript[j])) {
                // Adds to the running total and does not reset it here.
                Data.EnemyMaxNumber++;
            }
            Game.s_iRange[k] = new int[2];
            // Reads the same record as pointer j, since j always equals ScriptDateLen times k.
            Game.s_iRange[k][0] = Game.s_byScript[Game.ScriptDateLen * k + 7];
            Game.s_iRange[k][1] = Game.s_byScript[Game.ScriptDateLen * k + 8];
            j += Game.ScriptDateLen;
        }

        return 0;
    }

    /**
     * Drops every spawned actor except permanent ones and actorTemp and marks their slots dead;
     * actorTemp stays but is hidden by clearing Virtue[3], which showActor needs in order to draw.
     */
    static void resetSprite() {
        for (int i = 0; i < Game.s_iActorCount; i++) {
            if (Game.act[i] != null && !Game.act[i].equals(Game.actorTemp) && !Game.act[i].isEternal) {
                Game.act[i] = null;
                Game.actorLife[i] = false;
            }
        }
        if (Game.actorTemp != null) {
            Game.actorTemp.Virtue[3] = false;
        }
    }

    /**
     * Moves the camera into auto mode aimed at (x, y) with a step limit of speed. CameraAction is
     * set so a wait on camera movement cannot end before the first step; if smooth is false it
     * jumps at once.
     */
    static void setCamera(int x, int y, int speed, boolean smooth) {
        Game.AutoCamera = true;
        Game.CameraAction = true;
        CMoveX = x;
        CMoveY = y;
        CMoveL = speed;
        if (!smooth) {
            cameraScroll(true);
        }
    }

    /**
     * Passing -1, -1 locks X at the current position. Otherwise left is raised to at least 0 and
     * right is the view's right edge, so 800 is taken off and the result is capped by the map,
     * e.g. right 1500 gives a maximum of 700.
     */
    static void setCameraBound(int left, int right) {
        if (left == -1 && right == -1) {
            Game.MinCameraX = Game.CameraX;
            Game.MaxCameraX = Game.CameraX;
        } else {
            Game.MinCameraX = left;
            if (Game.MinCameraX < 0) {
                Game.MinCameraX = 0;
            }
            Game.MaxCameraX = right - 800;
            if (Game.MaxCameraX > Map.getMapWidth() - 800) {
                Game.MaxCameraX = Map.getMapWidth() - 800;
            }
        }
        CameraContrl = true;
    }

    void ActionActor() {
        // Walks slots from high to low and runs Control only on actors with Virtue[2] set.
        for (int i = Game.s_iActorCount - 1; i >= 0; i--) {
            Actor actor = Game.act[i];
            if (actor != null && actor.Virtue[2]) {
                actor.Control();
            }
        }

    }

    void ActionCamera() {
        // AutoCamera picks the setCamera target; otherwise the camera follows the actor in
        // CameraPoint.
        if (Game.AutoCamera) {
            cameraScroll(false);
        } else {
            cameraScroll(false, Game.act[Game.CameraPoint]);
        }
    }

    void ActionSprite() {
        for (int i = Game.s_iActorCount - 1; i >= 0; i--) {
            Actor actor = Game.act[i];
            // Range is checked against the script's spawn anchor, not the actor's current place,
            // so an actor that wanders off still unloads or respawns by its anchor.
            if (intoRange(Game.CameraX, Game.CameraY, i)) {
                if (actor == null) {
                    actor = createNewSprite(i);
                }
            } else if (actor != null && !actor.isEternal && !actor.Virtue[2] && !actor.equals(Game.actorTemp)) {
                unloadTmpSprite(i);
                continue;
            }

            if (actor != null && actor.Virtue[2]) {
                actor.moveControl();
            }
        }

    }


    void Control() {
        // Spawning and moving come before control and camera, so the camera tracks this frame's
        // positions.
        ActionSprite();
        ActionActor();
        ActionCamera();
        Game.UM.SystemMenuConst();
    }

    /**
     * Fills the draw arrays for visible actors within control range, then sorts them with pairwise
     * swaps that move only between valid entries, so -1 slots keep their places.
     */
    void EditImageLayer() {
        int j;
        for (int i = Game.s_iActorCount - 1; i >= 0; i--) {
            if (Game.act[i] != null && Game.act[i].Virtue[3] && intoCountrlRange(Game.act[i])) {
                Actor_Layer[i] = Game.act[i].Layer;
                Actor_Ypos[i] = Game.act[i].Ypos;
                Actor_ID[i] = i;
                continue;
            }
            Actor_ID[i] = -1;
        }

        // order visible actors by layer, highest first
        for (int i = Game.s_iActorCount - 1; i >= 1; i--) {
            if (Actor_ID[i] >= 0) {
                for (j = i - 1; j >= 0; j--) {
                    if (Actor_ID[j] >= 0 && Actor_Layer[i] > Actor_Layer[j]) {
                        int k = Actor_Layer[i];
                        Actor_Layer[i] = Actor_Layer[j];
                        Actor_Layer[j] = k;
                        k = Actor_Ypos[i];
                        Actor_Ypos[i] = Actor_Ypos[j];
                        Actor_Ypos[j] = k;
                        k = Actor_ID[i];
                        Actor_ID[i] = Actor_ID[j];
                        Actor_ID[j] = k;
                    }
                }
            }
        }

        // within layer 100, order by vertical position
        for (int i = Game.s_iActorCount - 1; i >= 1; i--) {
            if (Actor_ID[i] < 0 || Actor_Layer[i] != 100) {
                continue;
            }
            for (j = i - 1; j >= 0; j--) {
                if (Actor_ID[j] >= 0 && Actor_Layer[j] == 100 && Actor_Ypos[i] > Actor_Ypos[j]) {
                    int k = Actor_Ypos[i];
                    Actor_Ypos[i] = Actor_Ypos[j];
                    Actor_Ypos[j] = k;
                    k = Actor_ID[i];
                    Actor_ID[i] = Actor_ID[j];
                    Actor_ID[j] = k;
                }
            }
        }

    }

    /**
     * Checks in a fixed priority: the waitfor(3000) test first, then directions 0 to 7, and only
     * the first true one acts. Directions 2, 4 and 7 face via changeLorR(true); 3, 5 and 6 via
     * changeLorR(false).
     */
    void HeroDirectionPressed() {
        Actor actor = Game.act[Game.HeroPoint];
        if (actor.waitfor(3000)) {
            actor.gotoState(20, true);
        } else if (AndroidTouch.Direction[0]) {
            actor.gotoState(2, true);
        } else if (AndroidTouch.Direction[1]) {
            actor.gotoState(3, true);
        } else if (AndroidTouch.Direction[2]) {
            Game.act[Game.HeroPoint].changeLorR(true);
            actor.gotoState(1, true);
        } else if (AndroidTouch.Direction[3]) {
            Game.act[Game.HeroPoint].changeLorR(false);
            actor.gotoState(1, true);
        } else if (AndroidTouch.Direction[4]) {
            Game.act[Game.HeroPoint].changeLorR(true);
            actor.gotoState(4, true);
        } else if (AndroidTouch.Direction[5]) {
            Game.act[Game.HeroPoint].changeLorR(false);
            actor.gotoState(4, true);
        } else if (AndroidTouch.Direction[6]) {
            Game.act[Game.HeroPoint].changeLorR(false);
            actor.gotoState(5, true);
        } else if (AndroidTouch.Direction[7]) {
            Game.act[Game.HeroPoint].changeLorR(true);
            actor.gotoState(5, true);
        }
    }

    /**
     * Reloads the properties of every existing actor and, unless a script is running, finds the
     * door whose Level equals nextDoorID; if several match, the last one wins. Special[1] picks
     * the side: 0 and 1 step one pixel past blue box entries 1 and 3, 2 and 3 past entries 0 and
     * 2. The pixel offset is shifted to fixed point and added to the door position.
     */
    void initGameSource() {
        Game.actorTemp.initData();
        int entryX = 0;
        int entryY = 0;
        int entrySide = 0;
        int heroY = 0;
        for (int i1 = 0; i1 < Game.s_iActorCount; i1++) {
            Actor actor = Game.act[i1];
            if (actor != null) {
                actor.initProperty(Game.s_byScript, Game.s_iPropertyPointer[i1], i1);
                if (Game.nextDoorID > 0 && !Game.ScriptAction && actor.isDoor && Game.nextDoorID == actor.Level) {
                    entryX = 0;
                    entryY = 0;
                    switch (actor.Special[1]) {
                        case 0:
                            entryY = actor.getBlueBox(false)[1] - 1;
                            break;

                        case 1:
                            entryY = actor.getBlueBox(false)[3] + 1;
                            break;

                        case 2:
                            entryX = actor.getBlueBox(false)[0] - 1;
                            entryY = 0;
                            break;

                        case 3:
                            entryX = actor.getBlueBox(false)[2] + 1;
                            entryY = 0;
                            break;
                    }
                    entryX = actor.Xpos + (entryX << 8);
                    entryY = actor.Ypos + (entryY << 8);
                    entrySide = actor.Special[1];
                }
            }
        }

        // A saved position wins over door entry. An entry with X or Y exactly 0 counts as none
        // found and the hero is left where it is.
        if (Data.SaveHeroX == 0 && Data.SaveHeroY == 0) {
            if (entryX != 0 && entryY != 0) {
                Actor actor1 = Game.act[Game.HeroPoint];
                switch (entrySide) {
                    case 0:
                        // Sides 0 and 1 line the hero's opposite box edge up with the entry Y;
                        // sides 2 and 3 do the same on X, and Y stays at the door's Y.
                        heroY = entryY - (actor1.getBlueBox(false)[3] << 8);
                        break;

                    case 1:
                        heroY = entryY - (actor1.getBlueBox(false)[1] << 8);
                        break;

                    case 2:
                        entryX -= actor1.getBlueBox(false)[2] << 8;
                        break;

                    case 3:
                        entryX -= actor1.getBlueBox(false)[0] << 8;
                        break;
                }
                Game.act[Game.HeroPoint].Xpos = entryX;
                Game.act[Game.HeroPoint].Ypos = entrySide < 2 ? heroY : entryY;
                Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
                // Type 41 heroes enter by going to the state that matches the side; others switch
                // to the saved hero type in state 0 and face by side.
                if (Game.act[Game.HeroPoint].Type == 41) {
                    actor1.gotoState(entrySide, true);
                } else {
                    actor1.ChangeToActor(Data.HeroType, 0);
                    switch (entrySide) {
                        case 2:
                            actor1.changeLorR(true);
                            break;

                        case 3:
                            actor1.changeLorR(false);
                            break;
                    }
                }
            }
        } else {
            Game.act[Game.HeroPoint].Xpos = Data.SaveHeroX;
            Game.act[Game.HeroPoint].Ypos = Data.SaveHeroY;
            Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
            Game.act[Game.HeroPoint].ChangeToActor(Data.HeroType, Data.HeroState);
            // Zeroed so the saved position is used once and later loads go back to door entry.
            Data.SaveHeroX = 0;
            Data.SaveHeroY = 0;
        }

        // Snaps the camera to the hero before spawning, so the range check uses the final view.
        cameraScroll(true, Game.act[Game.HeroPoint]);
        for (int j1 = 0; j1 < Game.s_iActorCount; j1++) {
            if (intoRange(Game.CameraX, Game.CameraY, j1) && Game.act[j1] == null) {
                Game.act[j1] = createNewSprite(j1);
            }
        }

    }

    /**
     * Permanent actors and those without isCameryControl always count; the rest need their green
     * box to overlap the view widened by two views on each side, X from CameraX-1600 to
     * CameraX+2400 and Y from CameraY-960 to CameraY+1440.
     */
    boolean intoCountrlRange(Actor actor) {
        if (actor.isEternal) {
            return true;
        }
        return !actor.isCameryControl || (actor.Xpos >> 8) + actor.GreenBox[0] <= Game.CameraX + 2400 && (actor.Xpos >> 8) + actor.GreenBox[2] >= Game.CameraX - 1600 && (actor.Ypos >> 8) + actor.GreenBox[1] <= Game.CameraY + 1440 && (actor.Ypos >> 8) + actor.GreenBox[3] >= Game.CameraY - 960;
    }

    boolean intoRange(int cameraX, int cameraY, int id) {
        // Works out to CameraX between anchor-1600 and anchor+800 and CameraY between anchor-960
        // and anchor+480, e.g. an anchor X of 1000 allows CameraX from -600 to 1800.
        if (cameraX <= Game.s_iRange[id][0] + 800 && cameraY <= Game.s_iRange[id][1] + 480 && cameraX + 800 >= Game.s_iRange[id][0] - 800 && cameraY + 480 >= Game.s_iRange[id][1] - 480) {
            return true;
        }
        return false;
    }

    boolean isInDrawRange(Actor actor) {
        if (actor.isEternal) {
            return true;
        }
        // Same test as intoCountrlRange with a margin of half a view, 400 and 240, on each side.
        return !actor.isCameryControl || (actor.Xpos >> 8) + actor.GreenBox[0] <= Game.CameraX + 800 + 400 && (actor.Xpos >> 8) + actor.GreenBox[2] >= Game.CameraX - 400 && (actor.Ypos >> 8) + actor.GreenBox[1] <= Game.CameraY + 480 + 240 && (actor.Ypos >> 8) + actor.GreenBox[3] >= Game.CameraY - 240;
    }

    /**
     * Drops non-permanent actors from the slot table and resets every pool entry, so permanent
     * actors keep their objects across the reset.
     */
    void releaseResource() {
        if (Game.act != null) {
            for (int i = 0; i < Game.s_iActorCount; i++) {
                if (Game.act[i] != null && !Game.act[i].isEternal) {
                    Game.act[i] = null;
                }
            }

        }
        for (int i = 0; i < Game.s_iActorCount; i++) {
            Game.actorID[i] = -1;
            Game.actorLife[i] = false;
        }

    }

    /**
     * Returns to following CameraPoint; CameraAction is set so waits in comeCamera and goCamera do
     * not end on this frame.
     */
    void resetsCamera() {
        Game.AutoCamera = false;
        Game.CameraAction = true;
    }

    void showActor() {
        EditImageLayer();
        for (int i = Game.s_iActorCount - 1; i >= 0; i--) {
            // Positions emptied by EditImageLayer hold -1 and are skipped.
            if (Actor_ID[i] < 0) {
                continue;
            }
            Actor actor = Game.act[Actor_ID[i]];
            // During a black screen static actors are skipped; otherwise Virtue[3] decides whether
            // the actor is drawn.
            if ((!Map.isBlackScreen || !actor.isStatic) && actor != null && actor.Virtue[3]) {
                actor.renderActor(Game.CameraX, Game.CameraY);
            }
        }

    }

    void showOther() {
        // When DrawSrceenColour returns true, the whole frame's drawing is skipped, including the
        // HP and MP auto-fill calls.
        if (Game.UM.DrawSrceenColour()) {
            return;
        } else {
            // Map first, then actors, then the overlays, so later calls draw on top.
            Map.SHOW_MAP(Game.CameraX, Game.CameraY, Game.g2);
            showActor();
            Game.UM.showFighting();
            Task.ShowTaskhelp();
            Game.UM.KeyHelp();
            Game.UM.FlashLine();
            Game.UM.showCool();
            Data.AutoAddMP();
            Data.AutoAddHP();
            Game.UM.showBroadcast(20);
            Game.UM.DrawSrceenEffect();
            return;
        }
    }

    /**
     * The pool id equals the slot index, as createNewSprite sets it, so Die(i) frees the matching
     * pool entry.
     */
    void unloadTmpSprite(int i) {
        Game.act[i] = null;
        Die(i);
    }
}
