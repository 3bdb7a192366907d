/*
 * Downloads a JSON answer over HTTP on a new thread, copies its links into Globals, turns its data
 * array into AppList objects and posts the result to the main thread. The activity passed in must
 * implement AppListListener, or the cast on the main thread throws. isBoardMaker is only passed
 * through to the listener, while isExit also decides whether the answer is saved.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.parser;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;
import photo.video.tool.editor.downloadaadharcard.splashexit.model.AppList;

/**
 * Fetches an app list from the app-list server, whose answer has the form
 * {"ac_link": …, "privacy_link": …, "data": [{"app_name", "package_name", "app_icon"}, …]}.
 */
public class AppListJSONParser {

    /**
     * Receives the parsed list, or null on any failure, together with both flags unchanged from
     * SelectAllApps.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appLists, boolean isExit, boolean isBoardMaker);
    }

    /**
     * Fetches off the main thread and answers the activity, an AppListListener, on it. The splash
     * list's JSON is saved under "splash_json". A failed fetch or bad JSON answers null.
     */
    public void SelectAllApps(final Activity activity, final String url, final boolean isExit,
                              final boolean isBoardMaker) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This stays null unless every step below succeeds, which lets the listener tell a
                // failure apart from a valid empty data array.
                ArrayList<AppList> list = null;
                try {
                    String json = download(url);
                    JSONObject jsObj = new JSONObject(json);
                    // optString returns an empty string for a missing key, so a missing or empty
                    // link leaves the earlier value in Globals.
                    if (!TextUtils.isEmpty(jsObj.optString("ac_link"))) {
                        Globals.accountLink = jsObj.optString("ac_link");
                    }
                    if (!TextUtils.isEmpty(jsObj.optString("privacy_link"))) {
                        Globals.privacyPolicy = jsObj.optString("privacy_link");
                    }
                    // getJSONArray throws when data is missing, so such an answer yields null even
                    // though the links above were already stored.
                    list = SetAppListPropertiesFromJSONArray(jsObj.getJSONArray("data"));
                    // The JSON is saved only after its data parsed, and only for the splash list,
                    // so the saved JSON parsed at least once and the exit answer is never saved.
                    if (!isExit) {
                        Globals.setPrefString(activity, "splash_json", json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so that the inner Runnable can capture it.
                final ArrayList<AppList> appLists = list;
                // Called from this worker thread, runOnUiThread posts the callback to the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AppListListener) activity).OnAppListReceived(appLists, isExit, isBoardMaker);
                    }
                });
            }
        }).start();
    }

    /**
     * app_name and package_name are required, and getString throws when either is absent, which
     * fails the whole list. app_icon is optional. For example,
     * [{"app_name":"A","package_name":"pkg.A"}] gives one AppList("A", "pkg.A", "").
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsArr) throws JSONException {
        ArrayList<AppList> appLists = new ArrayList<>();
        for (int i = 0; i < jsArr.length(); i++) {
            JSONObject jsApp = jsArr.getJSONObject(i);
            appLists.add(new AppList(jsApp.getString("app_name"), jsApp.getString("package_name"),
                    jsApp.optString("app_icon")));
        }
        return appLists;
    }

    /**
     * Reads the whole body into memory in 4096-byte chunks and decodes it as UTF-8. getInputStream
     * throws on HTTP error statuses, so a 404 ends as a null list, and the finally block
     * disconnects either way.
     */
    private static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
