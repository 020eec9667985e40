/*
 * Loads game data from bundled Android assets into arrays and strings. Most loaders open their own
 * stream through IS, read big-endian values with DataInputStream, close the stream and return the
 * result. On any failure they print a message and return null, -1 or the text "null" instead of
 * throwing, so callers must check the result before using it. Numeric files use an int count for
 * each dimension. String files use short counts followed by readUTF strings.
 */
package king86;

import android.api.lcdui.Image;

import com.zenvevel.game.ttbj.Demo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Load {
    /**
     * Drops the first character of path, so "/map.bin" opens the asset "map.bin". An empty path
     * makes substring throw, and IS passes that exception on to its caller.
     */
    public static InputStream IS(String path) throws Exception {
        return new DataInputStream(Demo.Midlet.getAssets().open(path.substring(1)));
    }

    /**
     * Only an IOException is caught and turned into a null result. Any other exception from
     * createImage reaches the caller.
     */
    public static Image LoadImage(String s) {
        Image image = null;
        try {
            image = Image.createImage(s);
        } catch (IOException e) {
            System.out.println("LoadingImage err:" + s);
        }
        return image;
    }

    public static short[] initActorScript(String s) {
        short[] script = null;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            // The layout is an int count n followed by n shorts. For example, the bytes 00 00 00
            // 02 00 05 FF FF give {5, -1}. A negative count makes the array allocation throw,
            // which is caught, and the method returns null.
            int len = in.readInt();
            script = new short[len];
            for (int i = 0; i < len; i++) {
                script[i] = in.readShort();
            }
            in.close();
        } catch (Exception e) {
            System.out.println("ActorScript: err=" + s);
            script = null;
        }
        return script;
    }

    public static int initGate(String s) {
        int value = -1;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            // Only the first int of the file is read and any bytes after it are ignored. Because
            // -1 is also the failure result, a stored -1 looks the same as an error.
            value = in.readInt();
            in.close();
        } catch (Exception e) {
            System.out.println("ActorScript: err=" + s);
        }
        return value;
    }

    public static int[] initIntDate(String path) {
        int[] date = null;
        try {
            DataInputStream in = new DataInputStream(IS(path));
            // This uses the same layout as initActorScript, but each element is a 4-byte int.
            int len = in.readInt();
            date = new int[len];
            for (int i = 0; i < len; i++) {
                date[i] = in.readInt();
            }
            in.close();
            System.out.println("Load Date " + path + ": OK");
        } catch (Exception e) {
            System.out.println("Load Date " + path + ": err");
            date = null;
        }
        return date;
    }

    public static int[][] initScript(String s) {
        int[][] script = null;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            int rows = in.readInt();
            // The header is rows then cols, followed by rows*cols ints in row-major order. For
            // example, a header of 2 and 3 followed by six ints fills script[0][0..2] and then
            // script[1][0..2].
            int cols = in.readInt();
            script = new int[rows][cols];
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    script[row][col] = in.readInt();
                }
            }
            in.close();
        } catch (Exception e) {
            System.out.println("Script: err");
            script = null;
        }
        return script;
    }

    public static short[] initShortDate(String s) {
        short[] data = null;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            int len = in.readInt();
            data = new short[len];
            for (int n = 0; n < len; n++) {
                data[n] = in.readShort();
            }
            in.close();
            System.out.println("load Data(" + s + "):OK");
        } catch (Exception e) {
            System.out.println("load Data(" + s + "):ERR");
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    public static int[][] initTowIntDate(String path) {
        int[][] data = null;
        try {
            DataInputStream in = new DataInputStream(IS(path));
            // Rows may differ in length because each row is prefixed by its own int size. For
            // example, 2, 1, 7, 2, 8, 9 gives {{7}, {8, 9}}.
            int size1 = in.readInt();
            data = new int[size1][];
            for (int n1 = 0; n1 < size1; n1++) {
                int size2 = in.readInt();
                data[n1] = new int[size2];
                for (int n2 = 0; n2 < size2; n2++) {
                    data[n1][n2] = in.readInt();
                }
            }
            in.close();
            System.out.println("Load Data(" + path + "):OK");
        } catch (Exception e) {
            System.out.println("Load Data(" + path + "):err");
            data = null;
        }
        return data;
    }

    public static short[][] initTowShortDate(String path) {
        short[][] data = null;
        try {
            DataInputStream in = new DataInputStream(IS(path));
            // This uses the same jagged layout as initTowIntDate, with shorts as the elements.
            int size1 = in.readInt();
            data = new short[size1][];
            for (int n1 = 0; n1 < size1; n1++) {
                int size2 = in.readInt();
                data[n1] = new short[size2];
                for (int n2 = 0; n2 < size2; n2++) {
                    data[n1][n2] = in.readShort();
                }
            }
            in.close();
            System.out.println("Load Data(" + path + "):OK");
        } catch (Exception e) {
            System.out.println("Load Data(" + path + "):err");
            data = null;
        }
        return data;
    }

    public static String loadDataToUTF8(String fileName) {
        // The text "null" is returned when the asset cannot be opened or the decoding fails.
        String result = "null";
        try {
            DataInputStream in = new DataInputStream(IS(fileName));
            StringBuffer sb = new StringBuffer();
            try {
                while (true) {
                    // Each byte becomes a char from 0 to 255. ISO-8859-1 later maps these chars
                    // back to the same bytes, so the UTF-8 decode sees the file's original bytes.
                    int ch = in.read();
                    if (ch == -1) {
                        in.close();
                        break;
                    }
                    sb.append((char) ch);
                }
            } catch (Exception e) {
            }
            result = new String(sb.toString().getBytes("ISO-8859-1"), "utf-8");
            in.close();
        } catch (Exception e) {
            System.out.println("err: loadDataToUTF8");
        }
        return result;
    }

    public static String[] loadStringArrayOne(String s) {
        String[] str = null;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            // The count is a signed short, so a file can hold at most 32767 strings. Each readUTF
            // reads a 2-byte length followed by modified UTF-8 text.
            short size1 = in.readShort();
            str = new String[size1];
            for (int n1 = 0; n1 < size1; n1++) {
                str[n1] = in.readUTF();
            }
            in.close();
            System.out.println("loadText(" + s + "):OK");
        } catch (Exception e) {
            System.out.println("loadText: err" + s);
            str = null;
        }
        return str;
    }

    public static String[][][] loadStringArrayThree(String s) {
        String[][][] str = null;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            // Each level has its own short count: an outer count, then for each entry a middle
            // count, then for each of those an inner count followed by that many strings.
            short size1 = in.readShort();
            str = new String[size1][][];
            for (int n1 = 0; n1 < size1; n1++) {
                short size2 = in.readShort();
                str[n1] = new String[size2][];
                for (int n2 = 0; n2 < size2; n2++) {
                    short size3 = in.readShort();
                    str[n1][n2] = new String[size3];
                    for (int n3 = 0; n3 < size3; n3++) {
                        str[n1][n2][n3] = in.readUTF();
                    }
                }
            }
            in.close();
            System.out.println("loadText(" + s + "):OK");
        } catch (Exception e) {
            System.out.println("loadText(" + s + "):ERR");
            str = null;
        }
        return str;
    }

    public static String[][] loadStringArrayTwo(String s) {
        String[][] str = null;
        try {
            DataInputStream in = new DataInputStream(IS(s));
            // An outer short count is followed by, for each row, a short count and that many
            // readUTF strings.
            short size1 = in.readShort();
            str = new String[size1][];
            for (int n1 = 0; n1 < size1; n1++) {
                short size2 = in.readShort();
                str[n1] = new String[size2];
                for (int n2 = 0; n2 < size2; n2++) {
                    str[n1][n2] = in.readUTF();
                }
            }
            in.close();
            System.out.println("loadText(" + s + "):OK");
        } catch (Exception e) {
            System.out.println("loadTowText: err");
            str = null;
        }
        return str;
    }
}
