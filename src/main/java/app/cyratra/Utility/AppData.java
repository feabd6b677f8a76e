/*
 * Process-wide static settings that any class can read or overwrite: event name and id, login
 * state, user id and QR string, and header and body colours. The colours are strings for
 * Color.parseColor, and each field keeps its default until code assigns it.
 */
package app.cyratra.Utility;

import android.graphics.Bitmap;

public class AppData {
    public static String event_name = "";
    public static int event_id;
    public static boolean isLoggedin = false;
    public static String userid;
    public static String userqr ="";
    public static String headerbackcolor = "#01AEF2";
    public static Float headertextsize = 20.0f;
    public static String headertextcolor = "#FFFFFF";
    public static String bodybackcolor = "#FFFFFF";
    public static Bitmap bodybgimage = null;
    public static String bodytextcolor = "#000000";
    public static String img_back_url ="";
    public static boolean doubleBackToExitPressedOnce=false;
    public static boolean showsnackbar = true;
    public static String sub_menu_icon_name = "sub_menu_icon_";
}
