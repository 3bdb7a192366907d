/*
 * Static state shared by the splash and exit screens: the two list addresses, the links and lists
 * taken from the app-list server's answers, and thin wrappers over one SharedPreferences file. The
 * fields are plain mutable statics with no locking, and the parser's worker thread writes the two
 * links.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import photo.video.tool.editor.downloadaadharcard.splashexit.model.AppList;

/**
 * App-wide values of the splash and exit screens: the app-list server's addresses, the links it
 * sends, the lists it gave, and the app's preferences.
 */
public class Globals {

    // The app-list server: its stand-in in stubs/ listens here on loopback.
    public static String strURLSplashHalf = "http://127.0.0.1:8090/splash";
    public static String strURLExitHalf = "http://127.0.0.1:8090/exit";

    /**
     * These stay empty until a fetch brings a non-empty value, and an answer without them keeps
     * the previous one.
     */
    public static String accountLink = "";
    public static String privacyPolicy = "";

    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<AppList> exitAppLists = new ArrayList<>();

    private static SharedPreferences getPrefs(Context context) {
        // The file is named after the app's package and opened in private mode, so every wrapper
        // reads and writes the same store.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A missing key reads as false.
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the next read in this process already sees
        // the value.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(Context context, String key) {
        // A missing key reads as an empty string.
        return getPrefs(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network, info is null, and that counts as offline.
        return info != null && info.isConnected();
    }
}
