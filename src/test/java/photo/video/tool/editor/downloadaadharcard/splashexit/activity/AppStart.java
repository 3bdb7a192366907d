/*
 * Boots the whole app against a local app-list server and prints the names in the splash grid. The
 * finally block stops the server however the run ends.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import applistserver.AppListServer;

/**
 * Starts the app as a phone would, under Robolectric, its host here: the app-list server stand-in
 * on the loopback port that Globals names, the sticky connectivity broadcast, then the launcher
 * activity from its MAIN/LAUNCHER intent. Prints the apps that the splash screen lists. Not part of
 * the test run: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 8090 matches the default addresses in Globals, so the splash screen reaches this
        // server without any changes.
        HttpServer server = AppListServer.start(8090, AppListServer.DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Android keeps a sticky broadcast and hands it to any receiver that registers later,
            // so a receiver the splash screen registers during setup gets it at once.
            context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The launcher intent is looked up instead of naming SplashActivity, so the run starts
            // whatever the manifest declares. The cast fails if that activity is not
            // SplashActivity.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            final SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            // Waits until the grid has cells or the ads part is hidden, the two ways a fetch can
            // end, for about five seconds at most.
            SplashActivityTest.waitFor(() -> splash.interRecyclerView.getChildCount() > 0
                    || splash.adsPart.getVisibility() == View.GONE);
            System.out.println("Splash screen, apps listed: " + SplashActivityTest.shown(splash.interRecyclerView));
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
