package main;

import king86.Common;
import king86.Map;

public class Actor {
    Anim anim;
    int Frame;
    int InitmyID;
    int Layer;
    int Mode;
    int State;
    int StateCode;
    int Type;
    int Xoffset;
    int Xpos;
    int Yoffset;
    int Ypos;
    byte ByDelay;
    byte D_DOWN;
    byte D_LEFT;
    byte D_RIGHT;
    byte D_UP;
    boolean isHeros;
    byte isHitDelay;
    boolean isHitStopFrame;
    boolean isMapActorCollide;
    byte jumpDown;
    boolean m_bAnim;
    boolean m_bAnimEndFlaG;
    int myID;
    boolean isMapCollide = true;
    boolean isMapDeskCollide = true;
    private boolean IsNextFrame;
    int AI_runlong;
    int AI_runMaxlong;
    boolean Isrun;
    boolean[] Virtue;
    int[] GreenBox;
    int[] BlueBox;
    int[] Special;

    private int nextFrame() {
        int result = -1;
        this.IsNextFrame = false;
        if ((!Game.UM.isStopAnimation(this.InitmyID) || this.Type == 17 || this.Type == 32 || this.Type == 33)
                && this.Frame != -1 && this.ByDelay >= 0) {
            this.ByDelay++;
            if (this.isHitDelay > 0) {
                this.isHitDelay--;
            }

            int animDelay = this.anim.getAnimDelay(this.State, this.StateCode);
            int delay = !this.isHitStopFrame ? animDelay - this.anim.getAnimHitDelay(this.State, this.StateCode) : animDelay;
            if (this.ByDelay < delay) {
                this.IsNextFrame = true;
                result = this.Frame;
            } else {
                this.StateCode++;
                if (this.StateCode >= this.anim.inspectInfo[this.State]) {
                    if (this.m_bAnim) {
                        --this.StateCode;
                    } else {
                        this.StateCode = 0;
                    }

                    this.m_bAnimEndFlaG = true;
                }

                this.Frame = this.anim.getAnimFrame(this.State, this.StateCode);
                this.ByDelay = 0;
                this.isHitStopFrame = false;
                this.isHitDelay = 0;
                result = this.Frame;
            }
        }

        return result;
    }


    private void setAttackerAttFlash(Actor attacker, boolean ISMULTI) {
        if (attacker.isHeros) {
            int attackerType = attacker.Type;
            if (ISMULTI) {
                CreatAttackFlash(17, 4, attacker.Virtue[0], (this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2, this.getGreenBox(false)[1] * 2 / 3, this.Layer + 1);
            } else {
                CreatAttackFlash(17, Common.getRandom(6), attacker.Virtue[0], (this.getGreenBox(false)[0] + this.getGreenBox(false)[2]) / 2, this.getGreenBox(false)[1] * 2 / 3, this.Layer + 1);
            }
        }

    }

    private void setAttackerStateChange(Actor attacker) {
        switch (attacker.Type) {
            case 3: {
                int StateCode = attacker.State;
                break;
            }
        }

    }

    private void setRUN() {
        this.AI_runlong = 0;
        this.AI_runMaxlong = Common.getRandom(1, 3) * 5;
        this.Isrun = true;
    }

    void AI() {
        switch (Type) {
            case 1: {
                HeroSuperPlaySkill();
                break;
            }
            case 2: {
                HeroLight();
                break;
            }
            case 5:
            case 17: {
                AttFlash();
                break;
            }
            case 7: {
                HeroLvUpEffect();
                break;
            }
            case 12: {
                FloorFlash();
                break;
            }
            case 16: {
                HitNumber();
                break;
            }
            case 19: {
                RoadTagAI();
                break;
            }
            case 21: {
                AttFlash();
                break;
            }
            case 24: {
                Res();
                break;
            }
            case 32: {
                HeroSuperSkillEffect();
                break;
            }
            case 33: {
                AttFlash1();
                break;
            }
            case 37: {
                Money();
                break;
            }
            case 39: {
                HeroSuperPlaySkill();
                break;
            }
            case 42:
            case 43: {
                HeroBuff();
                break;
            }
            case 44: {
                NpcSignAI();
                break;
            }
            case 45: {
                HeroSuperPlaySkill();
                break;
            }
            default: {
                switch (Mode) {
                    case 2: {
                        NPC();
                        break;
                    }
                    case 3: {
                        Enemy_1_ACT();
                        break;
                    }
                    case 4: {
                        switch (Type) {
                            case 3: {
                                Boss3();
                                break;
                            }
                            case 8: {
                                Boss2();
                                break;
                            }
                            case 11: {
                                Boss1();
                                break;
                            }
                            case 18: {
                                Boss4();
                                break;
                            }
                        }
                        break;
                    }
                    case 5: {
                        Script();
                        break;
                    }
                    case 6:
                    case 7: {
                        magicdoor();
                        break;
                    }
                    case 8: {
                        Box_2Res();
                        break;
                    }
                    case 10: {
                        GateKey();
                        break;
                    }
                    case 11: {
                        Enemy_2_ACT();
                        break;
                    }
                    case 12: {
                        JiGuan_IQ0();
                        break;
                    }
                    case 13: {
                        JiGuan_IQ100();
                        break;
                    }
                    case 14: {
                        JiGuan_Suicide();
                        break;
                    }
                    case 15: {
                        GateDoor();
                        break;
                    }
                    case 16: {
                        Events();
                        break;
                    }
                    case 17: {
                        Box_3Res1Money();
                        break;
                    }
                    case 18: {
                        LockCamery();
                        break;
                    }
                    case 19: {
                        EventsIndex();
                        break;
                    }
                    case 20: {
                        JiGuan_isDie();
                        break;
                    }
                    case 21: {
                        MoreTask();
                        break;
                    }
                    case 22: {
                        SaveGame();
                        break;
                    }
                    case 23: {
                        Box_3Res1Money_RMB();
                        break;
                    }
                    case 24: {
                        Enemy_3_ACT();
                        break;
                    }
                    case 25: {
                        Actor p = Game.act[Game.HeroPoint];
                        if (Data.EnemyAllDie && p.State == 0) {
                            Game.sc.LoadScript(String.valueOf(this.Special[0]));
                            this.Virtue[3] = false;
                        }
                        break;
                    }
                    case 26: {
                        SpecallDoor();
                        break;
                    }
                    case 27: {
                        BuffDoor();
                        break;
                    }
                    case 28: {
                        GetTaskItem();
                        break;
                    }
                    case 29: {
                        Box_1Res1Money();
                        break;
                    }
                }
                break;
            }
        }

    }

    boolean CHECK_27MAP() {
        int offX = (this.Xpos >> 8) + this.GreenBox[2];
        int offX2 = (this.Xpos >> 8) + this.GreenBox[0];
        int bottom = (this.Ypos >> 8) + this.GreenBox[3];
        int rightTile = (offX / Map.getMapTileWidth());
        int rightOff = offX % Map.getMapTileWidth() / 2 + 1;
        int leftTile = offX2 / Map.getMapTileWidth();
        int leftOff = offX2 % Map.getMapTileWidth() / 2;
        int ty = bottom / Map.getMapTileHeight();
        int tyEnd = bottom / Map.getMapTileHeight();
        byte[] slopeTiles;
        if (isMapDeskCollide) {
            slopeTiles = new byte[]{2, 3, 4, 5};
        } else {
            slopeTiles = new byte[]{2, 3};
        }
        int[] m_iHight = new int[]{leftOff + Map.getMapTileHeight() / 2, leftOff, leftOff + Map.getMapTileHeight() / 2, leftOff};
        int[] m_iwidth = new int[]{rightOff, rightOff + Map.getMapTileHeight() / 2, rightOff, rightOff + Map.getMapTileHeight() / 2};
        for (; ty >= tyEnd; --ty) {
            for (int k = 0; k < slopeTiles.length; ++k) {
                byte value = slopeTiles[k];
                if (!Map.getTileHorizontal(rightTile, ty) && Map.getTilePro(rightTile, ty) == value) {
                    Ypos = (ty + 1) * Map.getMapTileHeight() - 1 - m_iwidth[k] << 8;
                    D_DOWN = value;
                    return true;
                }
                if (Map.getTileHorizontal(leftTile, ty) && Map.getTilePro(leftTile, ty) == value) {
                    Ypos = Map.getMapTileHeight() * ty - 1 + m_iHight[k] << 8;
                    D_DOWN = value;

                    return true;
                }
                if (this.Yoffset == 0) {
                    if (!Map.getTileHorizontal(rightTile, ty - 1) && Map.getTilePro(rightTile, ty - 1) == value) {
                        Ypos = Map.getMapTileHeight() * ty - 1 - m_iwidth[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!Map.getTileHorizontal(rightTile, ty + 1) && Map.getTilePro(rightTile, ty + 1) == value) {
                        Ypos = (ty + 2) * Map.getMapTileHeight() - 1 - m_iwidth[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!Map.getTileHorizontal(rightTile + 1, ty) && Map.getTilePro(rightTile + 1, ty) == value && (Map.getTilePro(rightTile, ty + 1) == 0 || Map.getTilePro(rightTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;

                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty - 1) && Map.getTilePro(leftTile, ty - 1) == value) {
                        Ypos = (ty - 1) * Map.getMapTileHeight() - 1 + m_iHight[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty + 1) && Map.getTilePro(leftTile, ty + 1) == value) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 + m_iHight[k] << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile - 1, ty) && Map.getTilePro(leftTile - 1, ty) == value && (Map.getTilePro(leftTile, ty + 1) == 0 || Map.getTilePro(leftTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean CHECK_45MAP() {
        int offX = (this.Xpos >> 8) + this.GreenBox[2];
        int offX2 = (this.Xpos >> 8) + this.GreenBox[0];
        int bottom = (this.Ypos >> 8) + this.GreenBox[3];
        int rightTile = (offX / Map.getMapTileWidth());
        int rightOff = offX % Map.getMapTileWidth() + 1;
        int leftTile = offX2 / Map.getMapTileWidth();
        int leftOff = offX2 % Map.getMapTileWidth();
        int ty = bottom / Map.getMapTileHeight();
        int tyEnd = bottom / Map.getMapTileHeight();
        byte[] slopeTiles;
        if (isMapDeskCollide) {
            slopeTiles = new byte[]{6, 7};
        } else {
            slopeTiles = new byte[]{6};
        }
        for (; ty >= tyEnd; --ty) {
            for (int k = 0; k < slopeTiles.length; ++k) {
                byte value = slopeTiles[k];
                if (!Map.getTileHorizontal(rightTile, ty) && Map.getTilePro(rightTile, ty) == slopeTiles[k]) {
                    Ypos = (ty + 1) * Map.getMapTileHeight() - 1 - rightOff << 8;
                    D_DOWN = value;
                    return true;
                }
                if (Map.getTileHorizontal(leftTile, ty) && Map.getTilePro(leftTile, ty) == slopeTiles[k]) {
                    Ypos = Map.getMapTileHeight() * ty - 1 + leftOff << 8;
                    D_DOWN = value;
                    return true;
                }
                if (this.Yoffset == 0 || this.Xoffset != 0) {
                    if (!Map.getTileHorizontal(rightTile, ty - 1) && Map.getTilePro(rightTile, ty - 1) == slopeTiles[k]) {
                        Ypos = Map.getMapTileHeight() * ty - 1 - rightOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!(Map.getTileHorizontal(rightTile, ty + 1)) && (Map.getTilePro(rightTile, ty + 1) == slopeTiles[k])) {
                        Ypos = (ty + 2) * Map.getMapTileHeight() - 1 - rightOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (!Map.getTileHorizontal(rightTile + 1, ty) && Map.getTilePro(rightTile + 1, ty) == slopeTiles[k] && (Map.getTilePro(rightTile, ty + 1) == 0 || Map.getTilePro(rightTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty - 1) && Map.getTilePro(leftTile, ty - 1) == slopeTiles[k]) {
                        Ypos = (ty - 1) * Map.getMapTileHeight() - 1 + leftOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile, ty + 1) && Map.getTilePro(leftTile, ty + 1) == slopeTiles[k]) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 + leftOff << 8;
                        D_DOWN = value;
                        return true;
                    }
                    if (Map.getTileHorizontal(leftTile - 1, ty) && Map.getTilePro(leftTile - 1, ty) == slopeTiles[k] && (Map.getTilePro(rightTile, ty + 1) == 0 || Map.getTilePro(rightTile, ty + 1) == 1)) {
                        Ypos = (ty + 1) * Map.getMapTileHeight() - 1 << 8;
                        D_DOWN = value;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean CHECK_AngleMAP(boolean force) {
        boolean angled = false;
        if (this.isMapCollide && (force || this.Xoffset != 0 || this.Yoffset != 0 || this.anim.getAnimMoveX(this.State, this.StateCode) != 0) && this.jumpDown <= 0 && this.Yoffset >= 0) {
            boolean hit45 = CHECK_45MAP();
            boolean hit27 = CHECK_27MAP();
            if (hit45 || hit27) {
                angled = true;
            }
        }
        return angled;
    }

    boolean CHECK_TURN() {
        boolean turn = false;
        int ty = ((this.Ypos >> 8) + this.GreenBox[3] + 1) / Map.getMapTileHeight();
        int tx;
        if (this.Xoffset < 0) {
            tx = ((this.Xpos >> 8) + this.GreenBox[0] - 1) / Map.getMapTileWidth();
        } else {
            if (this.Xoffset <= 0) return turn;
            tx = ((this.Xpos >> 8) + this.GreenBox[2] + 1) / Map.getMapTileWidth();
        }
        for (int y = ty; y <= ty; ++y) {
            if (Map.getTilePro(tx, y) == -1) {
                turn = true;
                break;
            }
        }
        return turn;
    }

    boolean CHECK_XPOS_COLLIDE(int iDir, boolean shouldCheckMapCollideFlag) {
        if (!this.isMapCollide) {
            return false;
        }
        int x_box = this.Xpos >> 8;
        if (iDir < 0) {
            x_box = x_box + this.BlueBox[0];
            if (shouldCheckMapCollideFlag) {

                --x_box;
            }
        } else if (iDir > 0) {
            x_box = x_box + this.BlueBox[2];
            if (shouldCheckMapCollideFlag) {

                x_box++;
            }
        }
        int tx = x_box < 0 ? -1 : x_box / Map.getMapTileWidth();
        int ty0 = ((this.Ypos >> 8) + this.BlueBox[1] + 1) / Map.getMapTileHeight();
        int ty1 = ((this.Ypos >> 8) + this.BlueBox[3]) / Map.getMapTileHeight();
        byte collCode = 0;
        boolean collided = shouldCheckMapCollideFlag;
        for (int y = ty1; y >= ty0; --y) {
            collCode = Map.getTilePro(tx, y);
            if (collCode != 0) continue;
            collided = true;
            if (iDir == -1 || iDir == 0 && this.Virtue[0]) {
                this.Xpos = ((tx + 1) * Map.getMapTileWidth() - this.BlueBox[0] << 8);
                break;
            } else if (iDir == 1) {
                this.Xpos = (Map.getMapTileWidth() * tx - 1 - this.BlueBox[2] << 8);
                break;
            } else {
                break;
            }
        }
        for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
            Actor p = Game.act[i];
            if (p == null || !p.Virtue[3] || p.myID == this.myID || !p.isMapActorCollide || !this.checkCollided(p.Xpos, p.Ypos, p.getBlueBox(false), shouldCheckMapCollideFlag ? 1 : 0, 0, iDir == -1 ? 0 : 1))
                continue;
            collCode = 11;
            if (iDir == -1) {
                if (this.Xpos > p.Xpos) {
                    this.Xpos = p.Xpos + (p.getBlueBox(false)[2] - this.BlueBox[0] + 1 << 8);
                }
            } else if (iDir == 1 && this.Xpos < p.Xpos) {
                this.Xpos = p.Xpos + (p.getBlueBox(false)[0] - this.BlueBox[2] - 1 << 8);
            }
            collided = true;
            break;
        }
        if (collided) {
            if (iDir == -1) {
                this.D_LEFT = collCode;
            } else if (iDir == 1) {
                this.D_RIGHT = collCode;
            }
        }
        return collCode == 0 || collCode == 11;
    }

    boolean CHECK_YPOS_COLLIDE(int iDir, boolean shouldCheckMapCollideFlag) {
        if (!this.isMapCollide) {
            return false;
        }
        if (this.jumpDown > 0) {
            return false;
        }
        int tx0 = ((this.Xpos >> 8) + this.BlueBox[0]) / Map.getMapTileWidth();
        int tx1 = ((this.Xpos >> 8) + this.BlueBox[2]) / Map.getMapTileWidth();
        int y_box = this.Ypos >> 8;
        if (iDir < 0) {
            y_box = y_box + this.BlueBox[1];
            if (shouldCheckMapCollideFlag) {

                --y_box;
            }
        } else if (iDir > 0) {
            y_box = y_box + this.BlueBox[3];
            if (shouldCheckMapCollideFlag) {

                y_box++;
            }
        }
        int ty = y_box / Map.getMapTileHeight();
        if (y_box < 0 && y_box > -16) {
            ty = -1;
        }
        byte collCode = 0;
        boolean collided = shouldCheckMapCollideFlag;
        for (int x = tx0; x <= tx1; ++x) {
            collCode = Map.getTilePro(x, ty);
            if (iDir < 0 && collCode != 0 || iDir > 0 && (this.isMapDeskCollide ? collCode != 0 && collCode != 1 : collCode != 0)) continue;
            collided = true;
            if (iDir == -1) {

                this.Ypos = ((ty + 1) * Map.getMapTileHeight() - this.BlueBox[1] << 8);
                break;
            }
            if (iDir != 1) break;
            this.Ypos = (Map.getMapTileHeight() * ty - 1 - this.BlueBox[3] << 8);
            break;
        }
        for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
            Actor p = Game.act[i];
            if (p == null || !p.Virtue[3] || p.myID == this.myID || !p.isMapActorCollide || !this.checkCollided(p.Xpos, p.Ypos, p.getBlueBox(false), 0, shouldCheckMapCollideFlag ? 1 : 0, iDir == -1 ? 2 : 3))
                continue;
            collCode = 11;
            if (iDir == -1) {

                this.Ypos = p.Ypos + (p.getBlueBox(false)[3] - this.BlueBox[1] + 1 << 8);
            } else {

                this.Ypos = p.Ypos + (p.getBlueBox(false)[1] - this.BlueBox[3] - 1 << 8);
            }
            collided = true;
            break;
        }
        if (collided) {
            if (iDir < 0) {
                this.D_UP = collCode;
            } else if (iDir > 0) {
                this.D_DOWN = collCode;
            }
        }
        return iDir < 0 ? collCode == 0 || collCode == 11 : collCode == 0 || collCode == 11 || collCode == 1;
    }

    void ChangeToActor(int iType) {
        if (this.Type != iType) {
            this.Type = iType;
            this.anim = Game.anim[this.Type];
        }
    }

    void ChangeToActor(int iType, int iState) {
        if (this.Type == iType) {
            gotoState(iState, true);
        } else {
            this.Type = iType;
            this.anim = Game.anim[this.Type];
            gotoState(iState, true);
        }
    }

    boolean CheckWallCollideLF(boolean iR) {
        return CheckWallCollideLF0(iR) || this.CheckWallCollideLF1(iR);
    }

    boolean CheckWallCollideLF0(boolean iR) {
        return this.D_LEFT == 0 && iR || this.D_RIGHT == 0 && !iR;
    }

    boolean CheckWallCollideLF1(boolean iR) {
        return this.D_LEFT == 11 && iR || this.D_RIGHT == 11 && !iR;
    }

    boolean CheckWallCollideUD(boolean iR) {
        return this.CheckWallCollideUD0(iR) || this.CheckWallCollideUD1(iR);
    }

    boolean CheckWallCollideUD0(boolean iR) {
        return this.D_UP == 0 && iR || this.D_DOWN == 0 && !iR;
    }

    boolean CheckWallCollideUD1(boolean iR) {
        return this.D_UP == 11 && iR || this.D_DOWN == 11 && !iR;
    }
}
