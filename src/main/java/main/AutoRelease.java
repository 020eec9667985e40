/*
 * Keeps a reference count per image type and id in the shared Game.AutoReleaseV vector. Registered
 * adds an entry or raises its count, and Release lowers the count and logs it. ReleaseAll nulls
 * the image slots of entries whose count has reached zero, drops those entries, and then asks for
 * garbage collection. Images are freed only by ReleaseAll, not by Release.
 */
package main;

public class AutoRelease {

    /**
     * The type selects which image array ReleaseAll clears and which name Release logs.
     */
    static final int Type_Icon = 0;
    static final int Type_Button = 1;
    static final int Type_Item = 2;
    static final int Type_Actor = 3;
    static final int Type_ButtonRect = 4;
    int AutoType = -1;
    int AutoCount = 0;
    int AutoID = -1;

    /**
     * Linear scan that returns the first entry matching both type and id, or null.
     */
    static AutoRelease CheckRegistered(int type, int id) {
        for (int k = 0; k < Game.AutoReleaseV.size(); k++) {
            AutoRelease autorelease = (AutoRelease) Game.AutoReleaseV.elementAt(k);
            if (type == autorelease.AutoType && id == autorelease.AutoID) {
                return autorelease;
            }
        }

        return null;
    }

    /**
     * Negative ids are ignored. A new entry starts with a count of 1.
     */
    static void Registered(int type, int id) {
        if (id >= 0) {
            AutoRelease autorelease = CheckRegistered(type, id);
            if (autorelease == null) {
                autorelease = new AutoRelease();
                autorelease.AutoType = type;
                autorelease.AutoID = id;
                autorelease.AutoCount = 1;
                Game.AutoReleaseV.addElement(autorelease);
            } else {
                autorelease.AutoCount++;
            }
        }
    }

    static void Release(int type, int id) {
        if (id >= 0) {
            AutoRelease autorelease = CheckRegistered(type, id);
            // The count never goes below zero, and an id that was never registered is ignored.
            if (autorelease != null && autorelease.AutoCount > 0) {
                autorelease.AutoCount--;
                // The array is indexed by AutoType, and its order matches the type constants 0 to
                // 4.
                String s[] = {
                    "Icon  ", "Button", "Item  ", "Actor ", "Button_Rect"
                };
                System.out.println((new StringBuilder()).append("Release : ").append(s[autorelease.AutoType]).append("  ImageID = ").append(autorelease.AutoID).append("  AutoCount = ").append(autorelease.AutoCount).toString());
            }
        }
    }

    static void ReleaseAll() {
        int AutoReleaseVC = 0;
        // Matches are collected first and removed after the scan, so removal does not shift the
        // elements still being indexed.
        AutoRelease AutoReleaseTemp[] = new AutoRelease[Game.AutoReleaseV.size()];
        for (int i = 0; i < Game.AutoReleaseV.size(); i++) {
            AutoRelease autorelease = (AutoRelease) Game.AutoReleaseV.elementAt(i);
            // Button and item entries own two slots, [0] and [1], and both are cleared.
            if (autorelease.AutoID >= 0 && autorelease.AutoCount <= 0) {
                switch (autorelease.AutoType) {
                    case Type_Actor:
                        Game.img_Actor[autorelease.AutoID] = null;
                        break;

                    case Type_Button:
                        UIScreen.button[autorelease.AutoID][0] = null;
                        UIScreen.button[autorelease.AutoID][1] = null;
                        break;

                    case Type_ButtonRect:
                        UIScreen.button_rect[autorelease.AutoID] = null;
                        break;

                    case Type_Item:
                        UIScreen.item[autorelease.AutoID][0] = null;
                        UIScreen.item[autorelease.AutoID][1] = null;
                        break;

                    case Type_Icon:
                        UIScreen.icon[autorelease.AutoID] = null;
                        break;
                }

                AutoReleaseTemp[AutoReleaseVC] = autorelease;
                AutoReleaseVC++;
            }
        }

        for (int j = 0; j < AutoReleaseVC; j++) {
            Game.AutoReleaseV.removeElement(AutoReleaseTemp[j]);
        }

        System.gc();
    }

    public AutoRelease() {
    }
}
