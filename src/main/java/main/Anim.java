/*
 * Loads sprite animation tables from a stream of shorts and draws animation frames from them.
 * readAnimData fills the module, frame and action tables in one fixed order. The getters then
 * index actions by i and steps by j, and return -1 for any index outside the loaded data. Each
 * action step is three shorts: a frame index, a delay, and a word packing four 4-bit fields that
 * getAnimSpecial unpacks. renderSprite takes a frame index, places each module of that frame, and
 * draws the matching region of Game.img_Actor onto Game.g2, clipped to a height of 480.
 */
package main;

import java.io.DataInputStream;
import java.io.InputStream;

import king86.Control;
import king86.Paint;

class Anim {

    /**
     * Step count of each action, one entry per action, so its length is the action count; the
     * getters bound j by it.
     */
    byte[] inspectInfo;
    short ImageData[];
    /**
     * Five shorts per module: source x, source y, width, height, and an index into Game.img_Actor.
     */
    short ModuleData[];
    /**
     * One array per frame holding four shorts per placed module: module index, transform bits, x
     * offset and y offset.
     */
    short animInfo[][];
    /**
     * Eight shorts per frame; frame k starts at k * 8.
     */
    short deterRange[];
    /**
     * Per-action bit flags, tested by the is… methods below with masks 1, 2, 4, 8, 0x10 and 0x20.
     */
    short[] ActionMode;
    /**
     * Per action, three shorts per step: frame, delay and packed fields.
     */
    short ActionData[][];
    /**
     * Four shorts per action; action i starts at i * 4.
     */
    short moveInfo[];
    /**
     * Allocated with one entry per action, but readAnimData writes no values into it, so its
     * entries stay zero.
     */
    short dateInfo[];
    /**
     * Becomes true only after readAnimData has read the whole stream.
     */
    boolean data = false;

    /**
     * Returns 4-bit field k (0 to 3) of the third short of step j in action i, or -1 if nothing is
     * loaded or an index is out of range. For example, the value 0x4321 with k = 2 gives (0x4321
     * >> 8) & 0xf = 3.
     */
    private int getAnimSpecial(int i, int j, int k) {
        int l = -1;
        if (inspectInfo != null && i >= 0 && i < inspectInfo.length) {
            if (j >= 0 && j < inspectInfo[i]) {
                l = ActionData[i][j * 3 + 2] >> k * 4 & 0xf;
            }
        }
        return l;
    }

    /**
     * readAnimData must run first, because inspectInfo is null until then.
     */
    int getActionNumber() {
        return inspectInfo.length;
    }

    int getAnimAttackData(int i, int j) {
        return getAnimSpecial(i, j, 0);
    }

    /**
     * Reads the second short of the step. A negative stored delay is also reported as -1, so
     * callers cannot tell it apart from a bad index.
     */
    int getAnimDelay(int i, int j) {
        short delay;
        if (inspectInfo == null) {
            delay = -1;
        } else if (i >= 0 && i < inspectInfo.length) {
            if (j >= 0 && j < inspectInfo[i]) {
                delay = ActionData[i][j * 3 + 1];
                if (delay < 0) {
                    delay = -1;
                }
            } else {
                delay = -1;
            }
        } else {
            delay = -1;
        }
        return delay;
    }

    /**
     * Reads the first short of the step, which renderSprite uses as an index into animInfo.
     */
    int getAnimFrame(int i, int j) {
        int k = -1;
        if (inspectInfo != null && i >= 0 && i < inspectInfo.length) {
            if (j >= 0 && j < inspectInfo[i]) {
                k = ActionData[i][j * 3];
            }
        }
        return k;
    }

    int getAnimHitDelay(int i, int j) {
        return getAnimSpecial(i, j, 1);
    }

    int getAnimMoveX(int i, int j) {
        return getAnimSpecial(i, j, 2);
    }

    /**
     * Field 3 covers bits 12 to 15. The is… methods below compare it with Control constants.
     */
    int getAnimSpare(int i, int j) {
        return getAnimSpecial(i, j, 3);
    }

    boolean isAttackTimes0_5(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimAttackTimes0_5;
    }

    boolean isAttackTimes1_5(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimAttackTimes1_5;
    }

    boolean isAttackTimes5_100(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimAttackTimes5_100;
    }

    /**
     * Unlike the step getters, these flag tests do not check i, so i must be a valid action index.
     */
    boolean isBehitFly(int i) {
        return (ActionMode[i] & 4) != 0;
    }

    boolean isCloseAll(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimClose;
    }

    boolean isCollideStop(int i) {
        return (ActionMode[i] & 8) != 0;
    }

    /**
     * Returns the raw field-3 value rather than a boolean, and -1 when an index is out of range.
     */
    int isColourSpare(int i, int j) {
        return getAnimSpare(i, j);
    }

    boolean isFighting(int i) {
        return (ActionMode[i] & 0x20) != 0;
    }

    boolean isFrameNegativeMoveX(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimFrameNegativeMoveX;
    }

    boolean isHitScreenAction(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimHitScreenAction;
    }

    boolean isHitScreenFlash(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimHitScreenFlash;
    }

    boolean isIgnoreAttck(int i) {
        return (ActionMode[i] & 2) != 0;
    }

    boolean isInSky(int i) {
        return (ActionMode[i] & 0x10) != 0;
    }

    boolean isInvincible(int i) {
        return (ActionMode[i] & 1) != 0;
    }

    boolean isMapBlack(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimMapBlack;
    }

    boolean isScreenActionBig(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimScreenActionBig;
    }

    boolean isScreenActionSmail(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimScreenActionSmail;
    }

    boolean isStopAnimation(int i, int j) {
        return getAnimSpare(i, j) == Control.AnimStopAnimation;
    }

    /**
     * The stream layout is read in this order. First an image count and its shorts. Then a module
     * count and five shorts per module. Then a frame count, and for each frame a module count,
     * four shorts per module and eight range shorts. Then an action count, and for each action a
     * step count, three shorts per step, four move shorts and one mode short. A null stream
     * changes nothing.
     */
    void readAnimData(InputStream inputstream) throws Exception {
        if (inputstream != null) {
            DataInputStream datainputstream = new DataInputStream(inputstream);
            int i = 0;
            ImageData = new short[datainputstream.readShort()];
            for (i = 0; i < ImageData.length; i++) {
                ImageData[i] = datainputstream.readShort();
            }
            ModuleData = new short[datainputstream.readShort() * 5];
            for (i = 0; i < ModuleData.length; i++) {
                ModuleData[i] = datainputstream.readShort();
            }
            int frameCount = datainputstream.readShort();

            deterRange = new short[frameCount * 8];
            animInfo = new short[frameCount][];
            for (int k = 0; k < frameCount; k++) {
                int moduleCount = datainputstream.readShort();
                animInfo[k] = new short[moduleCount * 4];

                for (int j2 = 0; j2 < animInfo[k].length; j2++) {
                    animInfo[k][j2] = datainputstream.readShort();
                }
                for (int l2 = 0; l2 < 8; l2++) {
                    deterRange[k * 8 + l2] = datainputstream.readShort();
                }
            }

            int actionCount = datainputstream.readShort();
            inspectInfo = new byte[actionCount];
            ActionMode = new short[actionCount];
            ActionData = new short[actionCount][];
            dateInfo = new short[actionCount];
            moveInfo = new short[4 * actionCount];
            for (int i1 = 0; i1 < actionCount; i1++) {
                int stepCount = datainputstream.readShort();
                // The count is narrowed to a byte here. getAnimSpecial, getAnimDelay and
                // getAnimFrame compare j against this stored byte.
                inspectInfo[i1] = (byte) stepCount;
                ActionData[i1] = new short[stepCount * 3];
                for (int k2 = 0; k2 < ActionData[i1].length; k2++) {
                    ActionData[i1][k2] = datainputstream.readShort();
                }

                for (int j3 = 0; j3 < 4; j3++) {
                    moveInfo[i1 * 4 + j3] = datainputstream.readShort();
                }

                ActionMode[i1] = datainputstream.readShort();
            }

            // If the stream throws partway through, the tables are left partly filled and data
            // stays false.
            data = true;
        }
    }

    /**
     * Draws every module of the given frame relative to the anchor (x, y). The flip flags mirror
     * both the placement offsets and the transform bits.
     */
    void renderSprite(int x, int y, boolean flipX, boolean flipY, int frame) {

        short Info[] = animInfo[frame];

        for (int l = 0; l < Info.length; l += 4) {
            int moduleInfo = Info[l] * 5;
            int transform = Info[l + 1];

            int originX = ModuleData[moduleInfo];
            int originY = ModuleData[moduleInfo + 1];
            int width = ModuleData[moduleInfo + 2];
            int height = ModuleData[moduleInfo + 3];
            short imageID = ModuleData[moduleInfo + 4];
            // A missing image is logged and its module skipped, and the remaining modules are
            // still drawn.
            if (Game.img_Actor[imageID] == null) {
                Data.out("RenderSprite ERR: imgID=" + imageID + " Frame=" + frame);

                continue;
            }

            int imageWidth = Game.img_Actor[imageID].getWidth();
            int imageHeight = Game.img_Actor[imageID].getHeight();

            // Clamps the region to the image bounds. For example, originX 90 and width 20 on a
            // 100-wide image give a width of 10.
            if (originX + width > imageWidth) {
                width = imageWidth - originX;
            }
            if (originY + height > imageHeight) {
                height = imageHeight - originY;
            }

            if (width <= 0 || height <= 0) {
                continue;
            }

            int tmpX;
            int tmpY;
            // Mirrors the placement around x, using the on-screen width, which is the height when
            // bit 4 swaps the axes. For example, x = 100, offset 10 and width 20 give tmpX = 70.
            // XOR 1 then toggles the horizontal mirror bit.
            if (flipX) {
                if ((transform & 4) == 0) {
                    tmpX = x - Info[l + 2] - width;
                } else {
                    tmpX = x - Info[l + 2] - height;
                }
                transform ^= 1;
            } else {
                tmpX = x + Info[l + 2];
            }

            // Mirrors the same way around y and toggles the vertical bit 2.
            if (flipY) {
                if ((transform & 4) == 0) {
                    tmpY = y - Info[l + 3] - height;
                } else {
                    tmpY = y - Info[l + 3] - width;
                }
                transform ^= 2;
            } else {
                tmpY = y + Info[l + 3];
            }

            int clipWidth;
            int clipHeight;
            // With bit 4 set the module is drawn with its width and height swapped.
            if ((transform & 4) != 0) {
                clipWidth = height;
                clipHeight = width;
            } else {
                clipWidth = width;
                clipHeight = height;
            }

            // Remaps the source origin for the transformed image. For example, transform 1 with
            // image width 100, originX 10 and width 20 gives originX = 100 - 10 - 20 = 70. Any
            // other value is drawn untransformed.
            switch (transform) {
                case 1:
                    originX = (imageWidth - originX) - width;
                    break;
                case 2:
                    originY = (imageHeight - originY) - height;
                    break;
                case 3:
                    originX = (imageWidth - originX) - width;
                    originY = (imageHeight - originY) - height;
                    break;
                case 4:
                    int l2 = originX;
                    originX = (imageHeight - originY) - height;
                    originY = l2;
                    break;
                case 5:
                    int i3 = originX;
                    originX = originY;
                    originY = i3;
                    break;
                case 6:
                    int j3 = originX;
                    originX = (imageHeight - originY) - height;
                    originY = (imageWidth - j3) - width;
                    break;
                case 7:
                    int k3 = originX;
                    originX = originY;
                    originY = (imageWidth - k3) - width;
                    break;
                default:
                    transform = 0;
                    break;
            }

            // skip modules that lie fully outside the 480-pixel-high screen
            if (tmpY + clipHeight < 0 || tmpY >= 480) {
                continue;
            }

            // Limits the clip to rows 0 to 479. For example, tmpY = -5 with clipHeight 20 clips
            // rows 0 to 14.
            if (tmpY < 0) {
                Paint.clip(Game.g2, tmpX, 0, clipWidth, clipHeight + tmpY);
            } else {
                if (tmpY + clipHeight > 480) {
                    Paint.clip(Game.g2, tmpX, tmpY, clipWidth, 480 - tmpY);
                } else {
                    Paint.clip(Game.g2, tmpX, tmpY, clipWidth, clipHeight);
                }
            }

            // Passes both the remapped origin and the unclamped module rectangle straight from
            // ModuleData.
            Paint.DrawImageKing86(
                    Game.g2,
                    Game.img_Actor[imageID],
                    tmpX,
                    tmpY,
                    transform,
                    originX,
                    originY,
                    ModuleData[moduleInfo],
                    ModuleData[moduleInfo + 1],
                    ModuleData[moduleInfo + 2],
                    ModuleData[moduleInfo + 3]);

        }
    }
}
