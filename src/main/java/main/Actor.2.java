package main;

import king86.Common;

public class Actor {
    int TempXpos;
    int TempYpos;
    int counter1;
    int counter2;
    int FightingTimer;
    int HP;
    int IndexID;
    int InitmyID;
    boolean isBoss;
    boolean isMapCollide = true;
    int Layer;
    int Level;
    ActorOther Other;
    int State;
    int StateAI;
    int Type;
    int Xpos;
    int Yoffset;
    int Ypos;
    int Zoffset;
    int Zpos;
    Anim anim;
    boolean[] Virtue;
    int[] Special;

    private void Boss4() {
        Actor obj = Game.act[Game.HeroPoint];
        if (!EnemyBeHit_ACT()) {
            switch (State) {
                case 0:
                    if (Game.enemy_AI && checkAnimEnd() && (isLookFront(obj, 800, 240) || isLookBehind(obj, 800, 240))) {
                        if (!checkDriction(obj)) {
                            changeLorR(!Virtue[0]);
                        }
                        if (isPlayerBehit_ACT(340, 56)) {
                            if (Common.waitfor(1000)) {
                                gotoState(7, true);
                                return;
                            }
                            BossRandomMove();
                            return;
                        } else if (isPlayerBehit_ACT(1600, 56)) {
                            if (Data.LightNumber < 3) {
                                gotoState(10, true);
                                return;
                            } else if (Common.waitfor(3000)) {
                                gotoState(10, true);
                                return;
                            } else {
                                BossRandomMove();
                                return;
                            }
                        } else {
                            BossRandomMove();
                            return;
                        }
                    } else {
                        return;
                    }
                case 1:
                case 2:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (isPlayerBehit_ACT(340, 56)) {
                        if (Common.waitfor(1000)) {
                            gotoState(7, true);
                            return;
                        } else {
                            gotoState(0, true);
                            return;
                        }
                    } else if (isPlayerBehit_ACT(1600, 56)) {
                        if (Data.LightNumber < 3) {
                            gotoState(10, true);
                            return;
                        } else if (Common.waitfor(3000)) {
                            gotoState(10, true);
                            return;
                        } else {
                            gotoState(0, true);
                            return;
                        }
                    } else if (CheckWallCollideUD(Yoffset < 0)) {
                        gotoState(0, true);
                        return;
                    } else {
                        return;
                    }
                case 3:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (HP <= 0) {
                        gotoState(4, true);
                        return;
                    } else {
                        gotoState(0, true);
                        return;
                    }
                case 4:
                    if (checkAnimEnd()) {
                        gotoState(6, true);
                        return;
                    }
                    return;
                case 5:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(1, true);
                    return;
                case 6:
                    Die();
                    return;
                case 7:
                    if (checkAnimEnd()) {
                        gotoState(8, true);
                        return;
                    }
                    return;
                case 8:
                    HeroBehit_ACT();
                    if (!checkAnimEnd()) {
                        return;
                    }
                    int indexThrow = NewMyselfAttackActor(Type, 13, Virtue[0], Virtue[0] ? -110 : 110, 50, Layer + 1);
                    Game.act[indexThrow].isMapCollide = false;
                    gotoState(9, true);
                    return;
                case 9:
                    if (checkAnimEnd()) {
                        this.counter2 = 0;
                        Common.waitfor(0);
                        gotoState(0, true);
                        return;
                    }
                    return;
                case 10:
                    if (checkAnimEnd()) {
                        Data.LightNumber = 0;
                        gotoState(11, true);
                        return;
                    }
                    return;
                case 11:
                    HeroBehit_ACT();
                    if (!checkAnimEnd()) {
                        return;
                    }
                    switch (Data.LightNumber) {
                        case 0: {
                            int indexAttack = NewMyselfAttackActor(Type, 14, Virtue[0], Virtue[0] ? 78 : 70, 0, Layer + 1);
                            Game.act[indexAttack].Zpos = -77312;
                            Game.act[indexAttack].Zoffset = 8;
                            Game.act[indexAttack].isMapCollide = false;
                            Game.act[indexAttack].TempXpos = obj.Xpos;
                            Game.act[indexAttack].TempYpos = obj.Ypos;
                            Data.LightNumber++;
                            return;
                        }
                        case 1:
                        case 2:
                            if (Common.waitfor(1000)) {
                                int indexAttack = NewMyselfAttackActor(Type, 14, Virtue[0], Virtue[0] ? 78 : 70, 0, Layer + 1);
                                Game.act[indexAttack].Zpos = -77312;
                                Game.act[indexAttack].Zoffset = 8;
                                Game.act[indexAttack].isMapCollide = false;
                                Game.act[indexAttack].TempXpos = obj.Xpos;
                                Game.act[indexAttack].TempYpos = obj.Ypos;
                                Data.LightNumber++;
                                Common.waitfor(0);
                                return;
                            }
                            return;
                        default:
                            gotoState(12, true);
                            return;
                    }
                case 12:
                    if (checkAnimEnd()) {
                        BossFllowHero(obj);
                        Common.waitfor(0);
                        return;
                    }
                    return;
                case 13:
                    HeroBehit_ACT();
                    if (checkAnimEnd()) {
                        Virtue[3] = false;
                        return;
                    }
                    return;
                case 14:
                    int[] move = Common.ThinkMove(this.TempXpos, this.TempYpos, Xpos, Ypos, 5120);
                    this.Xpos -= 6400;
                    this.Ypos += move[1];
                    if (HeroBehit_ACT() || checkCameryOutXLimt() || getZpos() >= 0) {
                        this.TempXpos = 0;
                        this.TempYpos = 0;
                        Virtue[3] = false;
                        return;
                    }
                    return;
                case 15:
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                        return;
                    }
                    return;
                case 16:
                    if (checkAnimEnd()) {
                        gotoState(0, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void BossBeHitControl() {
        if (Type == 18) {
            int i = this.counter2 + 1;
            this.counter2 = i;
            if (i >= 3) {
                this.counter2 = 0;
                gotoState(16, true);
            }
        }
    }

    private void BossFllowHero(Actor FollowObjPlayer) {
        if (Ypos > FollowObjPlayer.Ypos) {
            gotoState(1, true);
        } else if (Ypos < FollowObjPlayer.Ypos) {
            gotoState(2, true);
        }
    }

    private void BossRandomMove() {
        if (Common.getRandom(2) == 0) {
            gotoState(1, true);
        } else {
            gotoState(2, true);
        }
    }

    private void Box() {
        if (!Game.ScriptAction) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
                        if (this.counter1 == 0 && !Game.UM.KeyAction) {
                            Game.UM.setKeyHelpNumber(5, -1);
                            this.counter1 = 1;
                        }
                        if (this.counter1 == 1 && Game.keyFire(true)) {
                            gotoState(1, true);
                            Game.UM.setKeyHelpNumber(-1, -1);
                            Game.resetKey(0);
                            return;
                        }
                        return;
                    } else if (this.counter1 == 1) {
                        Game.UM.setKeyHelpNumber(-1, -1);
                        this.counter1 = 0;
                        return;
                    } else {
                        return;
                    }
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                        Data.setHEROBAG_ADD(this.Level, this.IndexID);
                        Data.setHEROBAG_ADD(this.Special[0], this.Special[1]);
                        Data.setResBoxToOpen(this.InitmyID);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void Box_1Res1Money() {
        int ID;
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    EnemyBeHit_ACT();
                    return;
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                        return;
                    }
                    return;
                case 2:
                    if (!checkAnimEnd()) {
                        return;
                    }
                    if (this.StateAI == 1) {
                        // money split into thousands, hundreds, tens and units
                        int[] u = {this.Special[1] / 1000, (this.Special[1] % 1000) / 100, (this.Special[1] % 100) / 10, this.Special[1] % 10};
                        int[] t = {3, 2, 1, 0};
                        for (int i = 0; i < u.length; i++) {
                            if (u[i] > 0 && (ID = NewMyselfAttackActor(37, t[i], false, 0, 0, this.Layer - 1)) >= 0) {
                                Game.act[ID].Xoffset = Common.getRandomZF(8) << 8;
                                Game.act[ID].Zoffset_Jump = -1;
                                Game.act[ID].counter1 = u[i];
                                u[i] = 0;
                            }
                        }
                        if (u[0] == 0 && u[1] == 0 && u[2] == 0 && u[3] == 0) {
                            this.StateAI = 0;
                            this.counter2 = 0;
                            this.Virtue[3] = false;
                            Data.setResBoxToOpen(this.InitmyID);
                            return;
                        }
                        return;
                    } else if (this.StateAI == 0) {
                        for (int i = 0; i < this.IndexID; i++) {
                            ID = NewMyselfAttackActor(24, this.Level, this.Virtue[0], 0, 0, this.Layer - 1);
                            if (ID >= 0) {
                                Game.act[ID].Special[1] = this.Level;
                                Game.act[ID].Xpos += ((i * 60) / 2) << 8;
                                Game.act[ID].Ypos += Common.getRandomZF(2) * 60 << 8;
                                Game.act[ID].Zoffset_Jump = -1;
                                this.counter1++;
                            }
                        }
                        if (this.counter1 >= this.IndexID) {
                            this.counter1 = 0;
                            this.StateAI = 1;
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    private void Box_2Res() {
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
                        gotoState(1, true);
                        return;
                    }
                    return;
                case 1:
                    if (checkAnimEnd()) {
                        gotoState(2, true);
                        for (int i = 0; i < this.IndexID; i++) {
                            int ID = NewMyselfAttackActor(24, Data.getResIcon(this.Level), this.Virtue[0], 0, 0, this.Layer + 1);
                            if (ID >= 0) {
                                Game.act[ID].Special[1] = this.Level;
                            }
                        }
                        for (int i2 = 0; i2 < this.Special[1]; i2++) {
                            int ID2 = NewMyselfAttackActor(24, Data.getResIcon(this.Special[0]), this.Virtue[0], 0, 0, this.Layer + 1);
                            if (ID2 >= 0) {
                                Game.act[ID2].Special[1] = this.Special[0];
                            }
                        }
                        Data.setResBoxToOpen(this.InitmyID);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void Box_3Res1Money() {
        int ID;
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
                        gotoState(1, true);
                        return;
                    }
                    return;
                case 1:
                    if (!waitfor(300)) {
                        return;
                    }
                    if (this.StateAI == 1) {
                        int[] u = {this.Special[1] / 1000, (this.Special[1] % 1000) / 100, (this.Special[1] % 100) / 10, (this.Special[1] % 10) / 2};
                        int[] t = {3, 2, 1, 0};
                        while (this.counter1 < u.length) {
                            if (u[this.counter1] > 0) {
                                while (this.counter2 < u[this.counter1]) {
                                    ID = NewMyselfAttackActor(37, t[this.counter1], false, 0, 0, this.Layer + 1);
                                    if (ID >= 0) {
                                        Game.act[ID].Xoffset = Common.getRandomZF(5) << 8;
                                        Game.act[ID].Zoffset = -2048;
                                        Game.act[ID].Zoffset_Jump = 512;
                                        this.counter2++;
                                        return;
                                    }
                                    this.counter2++;
                                }
                                if (this.counter2 >= u[this.counter1]) {
                                    this.counter2 = 0;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= u.length) {
                            this.StateAI = 0;
                            this.counter1 = 0;
                            this.counter2 = 0;
                            this.Virtue[3] = false;
                            Data.setResBoxToOpen(this.InitmyID);
                            return;
                        }
                        return;
                    } else if (this.StateAI == 0) {
                        int[] res = {this.Level, this.IndexID, this.Special[0]};
                        while (this.counter1 < res.length) {
                            if (res[this.counter1] >= 0) {
                                ID = NewMyselfAttackActor(24, Data.getResIcon(res[this.counter1]), false, 0, 0, this.Layer + 1);
                                if (ID >= 0) {
                                    Game.act[ID].Special[1] = res[this.counter1];
                                    this.counter1++;
                                    break;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= res.length) {
                            this.StateAI = 1;
                            this.counter1 = 0;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    private void Box_3Res1Money_RMB() {
        int ID;
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            switch (State) {
                case 0:
                    if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
                        if (this.counter1 == 0 && !Game.UM.KeyAction) {
                            Game.UM.setKeyHelpNumber(5, -1);
                            this.counter1 = 1;
                        }
                        if (this.counter1 == 1 && Game.keyFire(true)) {
                            if (Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroSelect, 0) > 1) {
                                gotoState(1, true);
                                Game.UM.setKeyHelpNumber(-1, -1);
                            } else {
                                Game.UM.setHelpMessge(Text.UsualText[168]);
                            }
                            Game.resetKey(0);
                            return;
                        }
                        return;
                    } else if (this.counter1 == 1) {
                        Game.UM.setKeyHelpNumber(-1, -1);
                        this.counter1 = 0;
                        return;
                    } else {
                        return;
                    }
                case 1:
                    if (!waitfor(300)) {
                        return;
                    }
                    if (this.StateAI == 1) {
                        int[] u = {this.Special[1] / 1000, (this.Special[1] % 1000) / 100, (this.Special[1] % 100) / 10, (this.Special[1] % 10) / 2};
                        int[] t = {3, 2, 1, 0};
                        while (this.counter1 < u.length) {
                            if (u[this.counter1] > 0) {
                                while (this.counter2 < u[this.counter1]) {
                                    ID = NewMyselfAttackActor(37, t[this.counter1], false, 0, 0, this.Layer + 1);
                                    if (ID >= 0) {
                                        Game.act[ID].Xoffset = Common.getRandomZF(5) << 8;
                                        Game.act[ID].Zoffset = -2048;
                                        Game.act[ID].Zoffset_Jump = 512;
                                        this.counter2++;
                                        return;
                                    }
                                    this.counter2++;
                                }
                                if (this.counter2 >= u[this.counter1]) {
                                    this.counter2 = 0;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= u.length) {
                            this.StateAI = 0;
                            this.counter1 = 0;
                            this.counter2 = 0;
                            gotoState(2, true);
                            Data.setResBoxToOpen(this.InitmyID);
                            return;
                        }
                        return;
                    } else if (this.StateAI == 0) {
                        int[] res = {this.Level, this.IndexID, this.Special[0]};
                        while (this.counter1 < res.length) {
                            if (res[this.counter1] >= 0) {
                                ID = NewMyselfAttackActor(24, Data.getResIcon(res[this.counter1]), false, 0, 0, this.Layer + 1);
                                if (ID >= 0) {
                                    Game.act[ID].Special[1] = res[this.counter1];
                                    this.counter1++;
                                    break;
                                }
                            }
                            this.counter1++;
                        }
                        if (this.counter1 >= res.length) {
                            this.StateAI = 1;
                            this.counter1 = 0;
                        }
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    private void BoxbehitState_ACT(Actor attacker) {
        gotoState(1, true);
    }

    private void BuffDoor() {
        if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroSelect) > 0) {
            Actor hero = Game.act[Game.HeroPoint];
            if (checkGreenBoxOrGreenBox(hero, 0)) {
                Game.UM.PlaySound(20);
                switch (Type) {
                    case 40:
                        int i = hero.NewMyselfAttackActor(42, 0, false, 0, 0, hero.Layer - 1);
                        Game.act[i].Xpos = hero.Xpos;
                        Game.act[i].Ypos = hero.Ypos;
                        Data.BuffType[0] = 50;
                        hero.Other.setADDBuff(hero, 10);
                        break;
                    case 41:
                        int i2 = hero.NewMyselfAttackActor(43, 0, false, 0, 0, hero.Layer - 1);
                        Game.act[i2].Xpos = hero.Xpos;
                        Game.act[i2].Ypos = hero.Ypos;
                        Data.BuffType[1] = 100;
                        hero.Other.setADDBuff(hero, 9);
                        break;
                    default:
                        break;
                }
                this.Virtue[3] = false;
            }
        }
    }

    private boolean CheckFighting(Actor obj1P) {
        if (!this.isBoss || !this.anim.isFighting(this.State) || !obj1P.anim.isFighting(obj1P.State) || !checkDriction(obj1P) || obj1P.Virtue[0] == this.Virtue[0] || !isTogetherAttack(obj1P)) {
            return false;
        }
        obj1P.Xpos = Xpos;
        obj1P.Ypos = Ypos;
        obj1P.gotoState(34, true);
        gotoState(34, true);
        this.FightingTimer = 5;
        Game.enemy_AI = false;
        return true;
    }

    private int CreatAttackFlash(int xID, int xType, int xState, boolean xVirtue, int xxPos, int xyPos, int xLayer) {
        if (xID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + xID + ")Actor! so All Actor useing.");
            return -1;
        } else if (Game.act[xID].Virtue[3]) {
            return CreatAttackFlash(xID + 1, xType, xState, xVirtue, xxPos, xyPos, xLayer);
        } else {
            Game.act[xID].initData();
            Game.act[xID].Virtue[0] = xVirtue;
            Game.act[xID].Virtue[1] = false;
            Game.act[xID].Virtue[2] = true;
            Game.act[xID].Virtue[3] = true;
            Game.act[xID].Xpos = Xpos + (xxPos << 8);
            Game.act[xID].Ypos = Ypos + (xyPos << 8);
            Game.act[xID].Zpos = Zpos;
            Game.act[xID].Level = 0;
            Game.act[xID].IndexID = 0;
            Game.act[xID].Special[0] = 0;
            Game.act[xID].Special[1] = 0;
            Game.act[xID].Mode = 0;
            Game.act[xID].isStatic = false;
            Game.act[xID].isBoss = false;
            Game.act[xID].isDoor = false;
            Game.act[xID].isKeyOpenDoor = false;
            Game.act[xID].Layer = xLayer;
            Game.act[xID].ChangeToActor(xType, xState);
            Data.out("creat Actor ID=(" + xID + ") type=" + xType + " state=" + xState + "-----Began=" + Game.sc.NewActorBeganID);
            return xID;
        }
    }
}
