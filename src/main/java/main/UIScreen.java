/*
 * Builds, draws, routes touches to and tears down on-screen UI elements described by text files
 * under /ui_data. InitUI reads a file line by line, evaluates F and IF commands against the named
 * integer table that InitIfData fills, and for each element command it loads the needed images
 * into the shared static caches and appends a UI object to the shared UIclass list. Each object is
 * tagged with a group ID and the current UILayer. ShowUI, CheckButtonDown/Up and ButtonHandle walk
 * that list in insertion order, and RemoveUI and RemoveAllUI take elements out and release the
 * image registrations made while loading. initUIImage must run before any image is loaded, and
 * InitIfData must run before any file that uses F, IF, ButtonPoint or Button_Rect lines.
 */
package main;

import android.api.lcdui.Image;

import java.util.Vector;

import king86.Load;
import king86.TextUtil;

/**
 * All state is static; the instance constructor only resets the element list.
 */
public class UIScreen {
//////////////UI////////////////////
    static Vector UIclass;
    /**
     * Icon cache indexed by icon ID and loaded lazily from /UI/UI<n>.png. initUIImage sizes it by
     * Image_UI_Icon_Number, so valid IDs run from 0 to 143.
     */
    static Image[] icon;
    /**
     * Holds two images per button ID: slot 0 from button<n>_1.png and slot 1 from button<n>_2.png.
     * Valid IDs run from 0 to 43.
     */
    static Image[][] button;
    /**
     * One image per rect ID, so only IDs 0 and 1 fit.
     */
    static Image[] button_rect;
    /**
     * Holds two images per item ID, read from /button/item<n>_1.png and _2.png. Valid IDs run from
     * 0 to 27.
     */
    static Image[][] item;
    /**
     * Cleared while a file is loaded or elements are removed, so painting and touch checks skip
     * the list during those changes. It is set back when the work is done.
     */
    static public boolean isVisible;
    /**
     * Depth counter. Each layered InitUI raises it, each layered RemoveUI lowers it, and
     * RemoveAllUI and initUIImage reset it to 0. Every element created while it holds a value is
     * stamped with that value.
     */
    static int UILayer;
    /**
     * Cache sizes. The loaders check only for negative IDs, so an ID at or above these sizes
     * throws ArrayIndexOutOfBoundsException.
     */
    static final int Image_UI_Icon_Number = 144;
    static final int Image_UI_Button_Number = 44;
    static final int Image_UI_ButtonRect_Number = 2;
    static final int Image_UI_Item_Number = 28;
    /**
     * Element type codes. ReleaseUI compares them with UI.getType() to decide which image
     * categories to release.
     */
    static final int IconImage = 0;
    static final int Button = 1;
    static final int FillRect = 2;
    static final int ShowNumber = 3;
    static final int IconImageModule = 4;
    static final int RectButton = 5;
    static final int Help = 6;
    static final int About = 7;
    static final int LoadIconImage = 8;
    static final int ActorUI = 9;
    static final int ActorButton = 10;
    static final int Button_Rect = 11;
    static final int ImageSudotu = 12;
    static final int ChangeImage = 13;
    static final int ButtonPoint = 14;
    static final int MoveImageBack = 15;
    static final int ZoomButton = 16;
    static final int MoreIconImage = 17;
    static final int TextWord = 18;
    /**
     * Names of the script variables in file order. A name's position is its index into IfNumber.
     */
    static String[] IfName;
    /**
     * Current value of each script variable, parallel to IfName.
     */
    static int[] IfNumber;

    /**
     * Replaces the shared static list. Any elements held before are dropped without ReleaseUI
     * being called.
     */
    public UIScreen() {
        UIclass = new Vector(1, 1);
    }

    /**
     * The element is created first because the actor type read back through getActor() picks which
     * Anim's images to load. UIclass.size(), read before addElement, is the index the element will
     * occupy.
     */
    static void AddActorButton(String sID, short[] aValue, String key, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatActorButton(key, aValue, UIclass.size(), showLayer);
        LoadActorImage(u.getActor().Type);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * Same sequence as AddActorButton, including setControl(true), but the element is built
     * through CreatActorUI.
     */
    static void AddActorUI(String sID, short[] aValue, String key, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatActorUI(key, aValue, UIclass.size(), showLayer);
        LoadActorImage(u.getActor().Type);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * This adder and the other display-only adders do not call setControl(true), unlike the button
     * adders. The icon image is loaded by the caller beforehand.
     */
    static void AddMoreUIIcon(String sID, String buttonID, int mapx, int mapy, int imageID, int showLayer, int count) {
        UI u = new UI();
        u.setID(sID);
        u.CreatMoreIconImage(buttonID, imageID, mapx, mapy, showLayer, count);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * Loads no image itself; InitUI loads icon imageID before this call.
     */
    static void AddShowNumber(String sID, String key, int imageID, int x, int y, int w, int h, int index, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatShowNumber(key, imageID, x, y, w, h, index, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIAbout(String sID, int x, int y, int w, int h, int Color, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatAbout(x, y, w, h, Color, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * InitUI loads the button pair and the item pair before calling, and passes the file's item ID
     * as TextID. ReleaseUI later releases that ID under category 2.
     */
    static void AddUIButton(String sID, String ButtonID, int x, int y, int ButtonImageID, int TextID, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatButton(ButtonID, ButtonImageID, TextID, x, y, showLayer);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * point is an index into IfName and IfNumber as returned by getIfNameID, or -1 when the name
     * in the file was not found.
     */
    static void AddUIButtonPoint(String sID, String key, int x, int y, int ButtonImageID, int ItemImageID, int showLayer, int point, int number) {
        UI u = new UI();
        u.setID(sID);
        u.CreatButtonPoint(key, ButtonImageID, ItemImageID, x, y, showLayer, point, number);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * selButtonID is also an IfName index, or -1. Sel_ID is the button_rect image index that
     * InitUI loaded for this element.
     */
    static void AddUIButtonSelect(String sID, String ButtonID, int x, int y, int ButtonImageID, int TextID, int Sel_ID, int showLayer, int selButtonID, int selButtonNumber) {
        UI u = new UI();
        u.setID(sID);
        u.CreatSelButtonRect(ButtonID, ButtonImageID, TextID, Sel_ID, x, y, showLayer, selButtonID, selButtonNumber);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIChangeIcon(String sID, String buttonID, int mapx, int mapy, int imageID, int showLayer, int turnMode) {
        UI u = new UI();
        u.setID(sID);
        u.CreatChangeIcon(buttonID, imageID, mapx, mapy, showLayer, turnMode);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * color arrives with alpha already packed into the top byte by InitUI.
     */
    static void AddUIFillRect(String sID, int x, int y, int w, int h, int color, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatRect(x, y, w, h, color, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIHelp(String sID, int x, int y, int w, int h, int Color, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatHelp(x, y, w, h, Color, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIIcon(String sID, String buttonID, int mapx, int mapy, int imageID, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatIcon(buttonID, imageID, mapx, mapy, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * Overload for ImageModule lines. It passes the extra source offset, size and transform values
     * parsed from the line straight through to CreatIcon.
     */
    static void AddUIIcon(String sID, String buttonID, int mapx, int mapy, int imageID,
            int map_sx, int map_sy, int width, int height, int transform, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatIcon(buttonID, imageID, mapx, mapy, map_sx, map_sy, width, height, transform, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * Sets neither the visible nor the control flag. The layer argument goes to the element's
     * LoadIconImage, while setLayer still receives UILayer.
     */
    static void AddUIIconImage(String sID, String key, int imageID, int layer) {
        UI u = new UI();
        u.setID(sID);
        u.LoadIconImage(key, imageID, layer);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIImageSudotu(String sID, String buttonID, int mapx, int mapy, int width, int height, int sideW, int sideH, int imageID, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatImageSudotu(buttonID, imageID, mapx, mapy, width, height, sideW, sideH, showLayer);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIMoveBlack(String sID, String buttonID, int mapx, int mapy, int imageID, int showLayer, int initY, int initSpeed) {
        UI u = new UI();
        u.setID(sID);
        u.CreatMoveBlack(buttonID, imageID, mapx, mapy, showLayer, initY, initSpeed);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * Loads no image for a rect button.
     */
    static void AddUIRectButton(String sID, String ButtonID, int mapx, int mapy, int touchW, int touchH, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatRectButton(ButtonID, mapx, mapy, mapx, mapy, touchW, touchH, showLayer);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * textID is taken as the last field of a TextWord line.
     */
    static void AddUIWord(String sID, int x, int y, int w, int h, int color, int showLayer, int textID) {
        UI u = new UI();
        u.setID(sID);
        u.CreatWord(x, y, w, h, color, showLayer, textID);
        u.setVisible(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    static void AddUIZoomButton(String sID, String ButtonID, int x, int y, int ButtonImageID, int TextID, int showLayer) {
        UI u = new UI();
        u.setID(sID);
        u.CreatZoomButton(ButtonID, ButtonImageID, TextID, x, y, showLayer);
        u.setVisible(true);
        u.setControl(true);
        u.setLayer(UILayer);
        UIclass.addElement(u);
    }

    /**
     * Lets every element handle touch state on each call, whatever isVisible, Game.ScriptAction or
     * the element's show layer may be.
     */
    static void ButtonHandle() {
        for (int i = 0; i < UIclass.size(); i++) {
            UI b = (UI) UIclass.elementAt(i);
            b.DoTouch();
        }

    }

    /**
     * Offers a press at (bx, by) to each element in list order and stops at the first one that
     * claims it, so an element added earlier wins over one added later at the same spot. The press
     * is ignored while the list is being rebuilt or a script action runs.
     */
    static boolean CheckButtonDown(int bx, int by) {
        if (!isVisible || Game.ScriptAction) {
            return false;
        }
        for (int i = 0; i < UIclass.size(); i++) {
            UI b = (UI) UIclass.elementAt(i);
            if (b.CheckTouchDown(bx, by)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Uses the same first-claim scan for a release. Because each call scans on its own, the
     * element that claims a release need not be the one that claimed the press.
     */
    static boolean CheckButtonUp(int bx, int by) {
        if (!isVisible || Game.ScriptAction) {
            return false;
        }
        for (int i = 0; i < UIclass.size(); i++) {
            UI b = (UI) UIclass.elementAt(i);
            if (b.CheckTouchUp(bx, by)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests whether any element carries the group ID. InitUI(String) uses this to avoid loading
     * the same file twice.
     */
    static boolean FindUI(String UI_ID) {
        for (int i = 0; i < UIclass.size(); i++) {
            UI b = (UI) UIclass.elementAt(i);
            if (b.getID().equals(UI_ID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first element whose key matches, or null when none does.
     */
    static UI FindUIKey(String key) {
        for (int i = 0; i < UIclass.size(); i++) {
            UI b = (UI) UIclass.elementAt(i);
            if (b.getKey().equals(key)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Fills the variable name table from the text between "IfName:" and "End" in UIEditHelp.txt,
     * split on commas, and allocates one zeroed counter per name. Calling it again resets every
     * counter to 0. IfName stays null until this has run.
     */
    static void InitIfData() {
        String text = Load.loadDataToUTF8("/ui_data/UIEditHelp.txt");
        if (text == null) {
            System.out.println("not find Flie :UIEditHelp.txt");
            return;
        }
        text = TextUtil.splitString(text, "IfName:", "End");
        IfName = TextUtil.splitString(text, ",");
        // With an empty name list, IfNumber is left as it was.
        if (IfName.length > 0) {
            IfNumber = new int[IfName.length];
            Data.resetArray(IfNumber, 0);
        }
    }

    /**
     * Loads a file only once, using the file name as the group ID and raising the layer. A second
     * call with the same name does nothing while any element from that file remains.
     */
    static void InitUI(String filename) {
        if (!FindUI(filename)) {
            System.out.println("InitUI :" + filename);
            InitUI(filename, filename, true);
        }
    }

    /**
     * The first line holds the command count between "Number:" and "#". Each following line is
     * "Command:comma,separated,fields#". Elements are appended in line order under group ID id,
     * and the images an element needs are loaded before it is added.
     */
    static void InitUI(String filename, String id, boolean layer) {
        String text = Load.loadDataToUTF8("/ui_data/" + filename + ".txt");
        if (text == null) {
            System.out.println("not find Flie :" + filename + ".txt");
            return;

        }
        // Raised only after the file is found, so a missing file changes neither UILayer nor
        // isVisible.
        if (layer) {
            UILayer++;
        }
        // Hidden while building so ShowUI and the touch checks skip a half-built list. If any
        // parse throws, it stays false.
        isVisible = false;
        String fileLine[] = TextUtil.splitString(text, "\n");
        // fn counts command lines, not file lines. Lines after the first fn commands are never
        // read, and a file with fewer lines throws ArrayIndexOutOfBoundsException.
        int fn = Integer.parseInt(TextUtil.splitString(fileLine[0], "Number:", "#"));
        // Parsed fields for each command line, kept only during the load. F lines and skipped
        // lines leave their slot null.
        String fl[][] = new String[fn][];

        for (int i = 0; i < fn; i++) {
            // The command name is the text before the first colon. A line without a colon gives ni
            // = -1 and substring throws; an unrecognised name matches no branch and adds nothing.
            int ni = fileLine[1 + i].indexOf(':');
            String cmd = fileLine[1 + i].substring(0, ni);
            // F:name=value# assigns a script variable. A value with no '=' is ignored, and an
            // unknown name only prints an error.
            if (cmd.equals("F")) {
                String value = TextUtil.splitString(fileLine[1 + i], "F:", "#");

                if (value.indexOf("=") != -1) {
                    String temp[] = TextUtil.splitString(value, "=");
                    setIfNumber(temp[0], Integer.parseInt(temp[1]));
                }

                continue;
            }
            // IF:condition,count# skips the next count command lines when the condition is false:
            // count is added to i, then the loop's i++ moves past them. Example with level = 1 and
            // IF:level>=3,2#: a = 1 is less than b = 3, so i += 2 and the two following lines are
            // not processed.
            if (cmd.equals("IF")) {
                String value = TextUtil.splitString(fileLine[i + 1], "IF:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                // Operators are tested longest first. "a<=3" contains both "<" and "=", so testing
                // "<" earlier would split it into "a" and "=3", and parseInt would fail on "=3".
                if (fl[i][0].indexOf("!=") != -1) {
                    String temp[] = TextUtil.splitString(fl[i][0], "!=");
                    int a = getIfNumber(temp[0]);
                    int b = Integer.parseInt(temp[1]);
                    int c = Integer.parseInt(fl[i][1]);
                    // Each branch skips on the inverse of its operator. Here equality means the !=
                    // test failed.
                    if (a == b) {
                        i += c;
                    }
                } else if (fl[i][0].indexOf("<=") != -1) {
                    String temp[] = TextUtil.splitString(fl[i][0], "<=");
                    int a = getIfNumber(temp[0]);
                    int b = Integer.parseInt(temp[1]);
                    int c = Integer.parseInt(fl[i][1]);
                    if (a > b) {
                        i += c;
                    }
                } else if (fl[i][0].indexOf(">=") != -1) {
                    String temp[] = TextUtil.splitString(fl[i][0], ">=");
                    int a = getIfNumber(temp[0]);
                    int b = Integer.parseInt(temp[1]);
                    int c = Integer.parseInt(fl[i][1]);
                    if (a < b) {
                        i += c;
                    }
                } else if (fl[i][0].indexOf("<") != -1) {
                    String temp[] = TextUtil.splitString(fl[i][0], "<");
                    int a = getIfNumber(temp[0]);
                    int b = Integer.parseInt(temp[1]);
                    int c = Integer.parseInt(fl[i][1]);
                    if (a >= b) {
                        i += c;
                    }
                } else if (fl[i][0].indexOf(">") != -1) {
                    String temp[] = TextUtil.splitString(fl[i][0], ">");
                    int a = getIfNumber(temp[0]);
                    int b = Integer.parseInt(temp[1]);
                    int c = Integer.parseInt(fl[i][1]);
                    if (a <= b) {
                        i += c;
                    }
                } else if (fl[i][0].indexOf("=") != -1) {
                    // An unknown name reads as -1, so the block is skipped unless the operand is
                    // -1.
                    String temp[] = TextUtil.splitString(fl[i][0], "=");
                    int b = Integer.parseInt(temp[1]);
                    int a = getIfNumber(temp[0]);
                    int c = Integer.parseInt(fl[i][1]);
                    if (a != b) {
                        i += c;
                    }
                }

                // Skipped lines are jumped over without being parsed. F lines inside a skipped
                // block therefore make no assignment.
                continue;
            }
            // Fields: name, x, y, icon ID, an unused number, show layer.
            if (cmd.equals("Image")) {
                String value = TextUtil.splitString(fileLine[i + 1], "Image:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int mapx = Integer.parseInt(fl[i][1]);
                int mapy = Integer.parseInt(fl[i][2]);
                int IconID = Integer.parseInt(fl[i][3]);
                // field 4 is parsed but not used
                Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                LoadIconImage(IconID);
                AddUIIcon(id, Name, mapx, mapy, IconID, showLayer);
                continue;
            }
            // Same fields as Image, followed by a count in field 6.
            if (cmd.equals("MoreIconImage")) {
                String value = TextUtil.splitString(fileLine[i + 1], "MoreIconImage:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int mapx = Integer.parseInt(fl[i][1]);
                int mapy = Integer.parseInt(fl[i][2]);
                int IconID = Integer.parseInt(fl[i][3]);
                // field 4 is parsed but not used
                Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                int count = Integer.parseInt(fl[i][6]);
                LoadIconImage(IconID);
                AddMoreUIIcon(id, Name, mapx, mapy, IconID, showLayer, count);
                continue;
            }
            // Same fields as Image, followed by an initial y in field 6 and a speed in field 7.
            if (cmd.equals("MoveImageBlack")) {
                String value = TextUtil.splitString(fileLine[i + 1], "MoveImageBlack:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int sx = Integer.parseInt(fl[i][1]);
                int sy = Integer.parseInt(fl[i][2]);
                int IconID = Integer.parseInt(fl[i][3]);
                // field 4 is parsed but not used
                Integer.parseInt(fl[i][4]);

                int showLayer = Integer.parseInt(fl[i][5]);
                int initY = Integer.parseInt(fl[i][6]);
                int initSpeed = Integer.parseInt(fl[i][7]);
                LoadIconImage(IconID);
                AddUIMoveBlack(id, Name, sx, sy, IconID, showLayer, initY, initSpeed);
                continue;
            }
            if (cmd.equals("ChangeImage")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ChangeImage:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int mapx = Integer.parseInt(fl[i][1]);
                int mapy = Integer.parseInt(fl[i][2]);
                int IconID = Integer.parseInt(fl[i][3]);
                // field 4 is parsed but not used
                Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                int turnMode = Integer.parseInt(fl[i][6]);
                LoadIconImage(IconID);
                AddUIChangeIcon(id, Name, mapx, mapy, IconID, showLayer, turnMode);
                continue;
            }
            // Here the icon ID is field 7, after position, size and side values. In Image and the
            // other image commands it is field 3.
            if (cmd.equals("ImageSudotu")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ImageSudotu:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int mapx = Integer.parseInt(fl[i][1]);
                int mapy = Integer.parseInt(fl[i][2]);
                int width = Integer.parseInt(fl[i][3]);
                int height = Integer.parseInt(fl[i][4]);
                int sideW = Integer.parseInt(fl[i][5]);
                int sideH = Integer.parseInt(fl[i][6]);
                int IconID = Integer.parseInt(fl[i][7]);
                int showLayer = Integer.parseInt(fl[i][8]);
                LoadIconImage(IconID);
                AddUIImageSudotu(id, Name, mapx, mapy, width, height, sideW, sideH, IconID, showLayer);
                continue;
            }
            // Fields: name, x, y, icon ID, then source x, source y, width, height, transform and
            // show layer. They go to the ten-value AddUIIcon overload.
            if (cmd.equals("ImageModule")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ImageModule:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int mapx = Integer.parseInt(fl[i][1]);
                int mapy = Integer.parseInt(fl[i][2]);
                int IconID = Integer.parseInt(fl[i][3]);
                int x = Integer.parseInt(fl[i][4]);
                int y = Integer.parseInt(fl[i][5]);
                int width = Integer.parseInt(fl[i][6]);
                int height = Integer.parseInt(fl[i][7]);
                int transform = Integer.parseInt(fl[i][8]);
                int showLayer = Integer.parseInt(fl[i][9]);
                LoadIconImage(IconID);
                AddUIIcon(id, Name, mapx, mapy, IconID, x, y, width, height, transform, showLayer);
                continue;
            }

            // Fields: name, x, y, width, height, show layer. No image is loaded.
            if (cmd.equals("RectButton")) {
                String value = TextUtil.splitString(fileLine[i + 1], "RectButton:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int x = Integer.parseInt(fl[i][1]);
                int y = Integer.parseInt(fl[i][2]);
                int width = Integer.parseInt(fl[i][3]);
                int height = Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                AddUIRectButton(id, Name, x, y, width, height, showLayer);
                continue;
            }
            // Field 3 selects the button images and field 4 the item images, and both pairs load
            // before the element is added. A negative ID skips its own load.
            if (cmd.equals("Button")) {
                String value = TextUtil.splitString(fileLine[i + 1], "Button:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int x = Integer.parseInt(fl[i][1]);
                int y = Integer.parseInt(fl[i][2]);
                int ButtonID = Integer.parseInt(fl[i][3]);
                int ItemID = Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                LoadButtonImage(ButtonID);
                LoadItemImage(ItemID);
                AddUIButton(id, Name, x, y, ButtonID, ItemID, showLayer);

                continue;
            }
            if (cmd.equals("ZoomButton")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ZoomButton:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int x = Integer.parseInt(fl[i][1]);
                int y = Integer.parseInt(fl[i][2]);
                int ButtonID = Integer.parseInt(fl[i][3]);
                int ItemID = Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                LoadButtonImage(ButtonID);
                LoadItemImage(ItemID);
                AddUIZoomButton(id, Name, x, y, ButtonID, ItemID, showLayer);

                continue;
            }
            // Field 6 is a variable name, resolved to its IfName index rather than parsed as a
            // number.
            if (cmd.equals("ButtonPoint")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ButtonPoint:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String key = fl[i][0];
                int x = Integer.parseInt(fl[i][1]);
                int y = Integer.parseInt(fl[i][2]);
                int ButtonID = Integer.parseInt(fl[i][3]);
                int ItemID = Integer.parseInt(fl[i][4]);
                int showLayer = Integer.parseInt(fl[i][5]);
                int point = getIfNameID(fl[i][6]);
                int number = Integer.parseInt(fl[i][7]);
                LoadButtonImage(ButtonID);
                LoadItemImage(ItemID);
                AddUIButtonPoint(id, key, x, y, ButtonID, ItemID, showLayer, point, number);

                continue;
            }
            // Loads the button pair and the rect image selected by field 5, but no item image.
            // Field 7 is a variable name, as in ButtonPoint's field 6.
            if (cmd.equals("Button_Rect")) {
                String value = TextUtil.splitString(fileLine[i + 1], "Button_Rect:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int x = Integer.parseInt(fl[i][1]);
                int y = Integer.parseInt(fl[i][2]);
                int ButtonID = Integer.parseInt(fl[i][3]);
                int ItemID = Integer.parseInt(fl[i][4]);
                int SelID = Integer.parseInt(fl[i][5]);
                int showLayer = Integer.parseInt(fl[i][6]);
                int selButtonID = getIfNameID(fl[i][7]);
                int selButtonNumber = Integer.parseInt(fl[i][8]);
                LoadButtonImage(ButtonID);
                LoadButtonRectImage(SelID);
                AddUIButtonSelect(id, Name, x, y, ButtonID, ItemID, SelID, showLayer, selButtonID, selButtonNumber);
                continue;
            }
            // Fields: x, y, w, h, hex RGB colour, hex alpha, show layer.
            if (cmd.equals("FillRect")) {
                String value = TextUtil.splitString(fileLine[i + 1], "FillRect:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                int x = Integer.parseInt(fl[i][0]);
                int y = Integer.parseInt(fl[i][1]);
                int w = Integer.parseInt(fl[i][2]);
                int h = Integer.parseInt(fl[i][3]);
                // The alpha is shifted into the top byte. Example: fields "FF0000" and "80" give
                // 0xFF0000 | 0x80 << 24 = 0x80FF0000.
                int color = Integer.parseInt(fl[i][4], 16);
                color |= Integer.parseInt(fl[i][5], 16) << 24;
                int showLayer = Integer.parseInt(fl[i][6]);
                AddUIFillRect(id, x, y, w, h, color, showLayer);
                continue;
            }
            if (cmd.equals("ShowNumber")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ShowNumber:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String Name = fl[i][0];
                int IconID = Integer.parseInt(fl[i][1]);
                int x = Integer.parseInt(fl[i][2]);
                int y = Integer.parseInt(fl[i][3]);
                int w = Integer.parseInt(fl[i][4]);
                int h = Integer.parseInt(fl[i][5]);
                int index = Integer.parseInt(fl[i][6]);
                int showLayer = Integer.parseInt(fl[i][7]);
                LoadIconImage(IconID);
                AddShowNumber(id, Name, IconID, x, y, w, h, index, showLayer);
                continue;
            }
            // The colour is read as hex with no separate alpha field, so a six-digit value leaves
            // the top byte at 0.
            if (cmd.equals("About")) {
                String value = TextUtil.splitString(fileLine[i + 1], "About:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                int x = Integer.parseInt(fl[i][0]);
                int y = Integer.parseInt(fl[i][1]);
                int w = Integer.parseInt(fl[i][2]);
                int h = Integer.parseInt(fl[i][3]);
                int Color = Integer.parseInt(fl[i][4], 16);
                int showLayer = Integer.parseInt(fl[i][5]);
                AddUIAbout(id, x, y, w, h, Color, showLayer);
                continue;
            }
            // Same fields and colour handling as About.
            if (cmd.equals("Help")) {
                String value = TextUtil.splitString(fileLine[i + 1], "Help:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                int x = Integer.parseInt(fl[i][0]);
                int y = Integer.parseInt(fl[i][1]);
                int w = Integer.parseInt(fl[i][2]);
                int h = Integer.parseInt(fl[i][3]);
                int Color = Integer.parseInt(fl[i][4], 16);
                int showLayer = Integer.parseInt(fl[i][5]);
                AddUIHelp(id, x, y, w, h, Color, showLayer);
                continue;
            }
            // Same layout as About, with a text ID added in field 6.
            if (cmd.equals("TextWord")) {
                String value = TextUtil.splitString(fileLine[i + 1], "TextWord:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                int x = Integer.parseInt(fl[i][0]);
                int y = Integer.parseInt(fl[i][1]);
                int w = Integer.parseInt(fl[i][2]);
                int h = Integer.parseInt(fl[i][3]);
                int Color = Integer.parseInt(fl[i][4], 16);
                int showLayer = Integer.parseInt(fl[i][5]);
                int textID = Integer.parseInt(fl[i][6]);
                AddUIWord(id, x, y, w, h, Color, showLayer, textID);
                continue;
            }
            // Fields: name, icon ID, and a layer value that is passed to the element rather than
            // used as its show layer.
            if (cmd.equals("LoadIconImage")) {
                String value = TextUtil.splitString(fileLine[i + 1], "LoadIconImage:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String name = fl[i][0];
                int IconID = Integer.parseInt(fl[i][1]);
                int iconLayer = Integer.parseInt(fl[i][2]);
                LoadIconImage(IconID);
                AddUIIconImage(id, name, IconID, iconLayer);
                continue;
            }

            // Fields 2 to 12 become the 11 shorts handed to the actor, so a line needs at least 13
            // fields. A value outside the short range wraps when cast; for example, 40000 becomes
            // -25536.
            if (cmd.equals("Actor")) {
                String value = TextUtil.splitString(fileLine[i + 1], "Actor:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String name = fl[i][0];
                int showLayer = Integer.parseInt(fl[i][1]);
                short st[] = new short[11];
                for (int j = 0; j < st.length; j++) {
                    st[j] = (short) Integer.parseInt(fl[i][2 + j]);
                }
                AddActorUI(id, st, name, showLayer);
                continue;
            }
            // Same layout as Actor, but the element is built through AddActorButton.
            if (cmd.equals("ActorButton")) {
                String value = TextUtil.splitString(fileLine[i + 1], "ActorButton:", "#");
                fl[i] = TextUtil.splitString(value, ",");
                String name = fl[i][0];
                int showLayer = Integer.parseInt(fl[i][1]);
                short st[] = new short[11];
                for (int j = 0; j < st.length; j++) {
                    st[j] = (short) Integer.parseInt(fl[i][2 + j]);
                }
                AddActorButton(id, st, name, showLayer);
                continue;

            }

        }
        // Reached only when every line parsed; this makes the new elements visible.
        isVisible = true;
    }

    /**
     * Looks up the animation by actor type in Game.anim and loads its images.
     */
    static void LoadActorImage(int index) {
        LoadActorImage(Game.anim[index]);
    }

    /**
     * An absent animation, or one without data, loads nothing.
     */
    static void LoadActorImage(Anim a) {
        if (a == null || !a.data) {
            return;
        }
        int im;
        for (int i = 0; i < a.ImageData.length; i++) {
            im = a.ImageData[i];
            // Each actor image number is loaded from /actor/<n>.png only when its cache slot is
            // empty.
            if (Game.img_Actor[im] == null) {
                Game.img_Actor[im] = Load.LoadImage("/actor/" + im + ".png");
            }
            // Registration under category 3 happens even when the image was already cached.
            AutoRelease.Registered(3, im);
        }
    }

    /**
     * A negative ID means no button and loads nothing.
     */
    static void LoadButtonImage(int index) {
        if (index < 0) {
            return;
        }

        if (button[index][0] == null) {
            button[index][0] = Load.LoadImage("/button/button" + index + "_1.png");
        }
        if (button[index][1] == null) {
            button[index][1] = Load.LoadImage("/button/button" + index + "_2.png");
        }

        // Category 1 matches the Release(1, ...) calls in ReleaseUI. It is registered on every
        // call, whether or not a file was read.
        AutoRelease.Registered(1, index);
    }

    /**
     * A negative ID loads nothing. Category 4 matches the Release(4, u.SelID) call in ReleaseUI.
     */
    static void LoadButtonRectImage(int index) {
        if (index < 0) {
            return;
        }

        if (button_rect[index] == null) {
            button_rect[index] = Load.LoadImage("/button_rect/button_rect" + index + ".png");
        }

        AutoRelease.Registered(4, index);
    }

    /**
     * A negative ID loads nothing. Otherwise the icon is read once and registered under category 0
     * on every call.
     */
    static void LoadIconImage(int index) {
        if (index < 0) {
            return;
        }

        if (icon[index] == null) {
            icon[index] = Load.LoadImage("/UI/UI" + index + ".png");
        }

        AutoRelease.Registered(0, index);
    }

    /**
     * Loads each listed icon through the single-ID loader, so negative entries are skipped.
     */
    static void LoadIconImage(int index[]) {
        for (int i = 0; i < index.length; i++) {
            LoadIconImage(index[i]);
        }
    }

    /**
     * A negative ID loads nothing. Category 2 matches the Release(2, u.TextID) calls in ReleaseUI.
     */
    static void LoadItemImage(int index) {
        if (index < 0) {
            return;
        }

        if (item[index][0] == null) {
            item[index][0] = Load.LoadImage("/button/item" + index + "_1.png");
        }
        if (item[index][1] == null) {
            item[index][1] = Load.LoadImage("/button/item" + index + "_2.png");
        }

        AutoRelease.Registered(2, index);
    }

////Remove
    static private void ReleaseUI(UI u) {
        // Chooses release categories by element type: 0 for icons, 1 for buttons, 2 for items, 3
        // for actor images and 4 for button rects. FillRect, RectButton, Help, About and TextWord
        // have no case and release nothing.
        switch (u.getType()) {
            case IconImage:
            case IconImageModule:
            case LoadIconImage:
            case ImageSudotu:
            case ChangeImage:
            case MoveImageBack:
            case MoreIconImage:
            case ShowNumber:
                AutoRelease.Release(0, u.IconID);
                break;
            case Button:
            case ZoomButton:
            case ButtonPoint:
                AutoRelease.Release(1, u.ButtonID);
                AutoRelease.Release(2, u.TextID);
                break;
            case ActorUI:
            case ActorButton: {
                Anim m = Game.anim[u.getActor().Type];
                // Mirrors the null and no-data check in LoadActorImage.
                if (m == null || !m.data) {
                    return;
                }
                for (int i = 0; i < m.ImageData.length; i++) {
                    AutoRelease.Release(3, m.ImageData[i]);
                }
                break;
            }
            case Button_Rect:
                AutoRelease.Release(1, u.ButtonID);
                AutoRelease.Release(2, u.TextID);
                AutoRelease.Release(4, u.SelID);
                break;
        }
    }

    /**
     * Releases and removes every element, then resets the layer counter. isVisible is cleared for
     * the duration.
     */
    static void RemoveAllUI() {
        isVisible = false;
        UI b;
        for (int i = 0; i < UIclass.size(); i++) {
            b = (UI) UIclass.elementAt(i);
            ReleaseUI(b);
            b.Remove();
        }
        // Cleared only after the loop, because the loop reads the list by index.
        UIclass.removeAllElements();
        UILayer = 0;
        // Called once after all per-element releases instead of once per element.
        AutoRelease.ReleaseAll();
        isVisible = true;
        System.gc();
    }

    static void RemoveUI(String UI_ID) {
        RemoveUI(UI_ID, true);
    }

    /**
     * Removes every element carrying group ID UI_ID. When layer is true, the depth counter drops
     * by one.
     */
    static void RemoveUI(String UI_ID, boolean layer) {
        isVisible = false;
        UI b;
        int n = 0;
        // Matches are collected into a side array first, because removing from the Vector while
        // walking it by index would shift later elements down and skip one.
        UI[] TempUI = new UI[UIclass.size()];
        for (int i = 0; i < UIclass.size(); i++) {
            b = (UI) UIclass.elementAt(i);
            if (b.getID().equals(UI_ID)) {
                TempUI[n] = b;
                n++;
            }
        }
        for (int i = 0; i < n; i++) {
            ReleaseUI(TempUI[i]);
            TempUI[i].Remove();
            UIclass.removeElement(TempUI[i]);
        }

        // Lowered even when no element matched.
        if (layer) {
            UILayer--;
        }
        AutoRelease.ReleaseAll();
        isVisible = true;
        System.gc();
    }

    /**
     * Removes one element without changing isVisible or UILayer and without calling
     * AutoRelease.ReleaseAll.
     */
    static void RemoveUI(UI b) {
        ReleaseUI(b);
        b.Remove();
        UIclass.removeElement(b);
    }

    /**
     * Drops every cached image reference, so the next load of any ID reads its file again.
     * AutoRelease registrations are left untouched.
     */
    static void ResetAllUIImage() {
        int i;
        for (i = 0; i < icon.length; i++) {
            icon[i] = null;
        }
        for (i = 0; i < button.length; i++) {
            button[i][0] = null;
            button[i][1] = null;
        }
        for (i = 0; i < button_rect.length; i++) {
            button_rect[i] = null;
        }
        for (i = 0; i < item.length; i++) {
            item[i][0] = null;
            item[i][1] = null;
        }
    }

    /**
     * Releases each listed icon under category 0, then calls ReleaseAll once.
     */
    static void ResetIconImage(int[] n) {
        for (int i = 0; i < n.length; i++) {
            AutoRelease.Release(0, n[i]);
        }
        AutoRelease.ReleaseAll();
    }

    /**
     * Paints only elements whose show layer equals showLayer, in list order, so later elements
     * draw over earlier ones. The isVisible test in the loop condition stops painting as soon as
     * it is cleared.
     */
    static void ShowUI(int showLayer) {
        UI b;
        for (int i = 0; i < UIclass.size() && isVisible; i++) {
            b = (UI) UIclass.elementAt(i);
            if (showLayer != b.getShowLayer()) {
                continue;
            }
            b.Paint(Game.g2);
        }
    }

    /**
     * Linear search. With duplicate names the first one wins, and -1 means the name is unknown.
     */
    static private int getIfNameID(String ifName) {
        for (int i = 0; i < IfName.length; i++) {
            if (IfName[i].equals(ifName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A negative index reads as -1 instead of indexing the array.
     */
    static int getIfNumber(int n) {
        if (n < 0) {
            return -1;
        }
        return IfNumber[n];
    }

    /**
     * An unknown name prints an error and reads as -1.
     */
    static int getIfNumber(String ifName) {
        int n = getIfNameID(ifName);
        if (n < 0) {
            System.out.println("ERR not look for IfName:" + ifName);
            return -1;
        }
        return getIfNumber(n);
    }

    /**
     * Allocates empty caches, which drops any images loaded before, and resets the layer counter
     * and visibility. This must run before any loader is called.
     */
    static void initUIImage() {
        icon = new Image[Image_UI_Icon_Number];
        button = new Image[Image_UI_Button_Number][2];
        button_rect = new Image[Image_UI_ButtonRect_Number];
        item = new Image[Image_UI_Item_Number][2];
        UILayer = 0;
        isVisible = true;
    }

    /**
     * An unknown name prints an error and leaves every value unchanged.
     */
    static void setIfNumber(String ifName, int n) {
        int i;
        i = getIfNameID(ifName);
        if (i < 0) {
            System.out.println("ERR not look for IfName:" + ifName);
            return;
        }
        IfNumber[i] = n;
    }
}
