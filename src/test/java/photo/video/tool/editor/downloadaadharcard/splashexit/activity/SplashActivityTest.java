/*
 * Robolectric tests of SplashActivity and its ties to the app-list server, the exit screen, the
 * services list, storage permissions and token registration. setUp clears the shared Globals lists
 * and account link and points both list addresses at a closed loopback address, so a fetch fails
 * unless a test starts its own server. startSplash writes the answers to a temporary file, serves
 * them on a free port and repoints both addresses there. launch sends the sticky connectivity
 * broadcast and builds the activity. Fetches run on their own threads, so waitFor polls the main
 * looper until a condition holds.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import applistserver.AppListServer;
import photo.video.tool.editor.downloadaadharcard.AdharCard;
import photo.video.tool.editor.downloadaadharcard.R;
import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;
import photo.video.tool.editor.downloadaadharcard.splashexit.token.RegistrationIntentService;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Both answers in one document, keyed splash and exit after the two list paths. The splash
     * answer has apps A, B and C with the account link acc, and the exit answer has app X.
     */
    static final String LISTS = "{\"splash\": {\"ac_link\": \"acc\", \"data\": [" + app("A") + "," + app("B") + "," + app("C")
            + "]}, \"exit\": {\"data\": [" + app("X") + "]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stopped in tearDown by any test that started it.
     */
    HttpServer server;
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one data entry whose package is pkg. plus the name and whose icon URL is empty. For
     * example, app("B") has package pkg.B.
     */
    static String app(String name) {
        return "{\"app_name\": \"" + name + "\", \"package_name\": \"pkg." + name + "\", \"app_icon\": \"\"}";
    }

    @Before
    public void setUp() {
        Globals.splashAppLists = new ArrayList<>();
        Globals.exitAppLists = new ArrayList<>();
        Globals.accountLink = "";
        // Both addresses share one failing address, so tests that start no server see failed
        // fetches.
        Globals.strURLSplashHalf = Globals.strURLExitHalf = "http://127.0.0.1:1/closed";
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    /** Serves the lists on a loopback port, then starts the splash screen as a phone would. */
    SplashActivity startSplash(String lists) throws Exception {
        File data = folder.newFile();
        Files.write(data.toPath(), lists.getBytes("UTF-8"));
        // Port 0 lets the system choose a free port, which is read back on the next line, so runs
        // do not collide.
        server = AppListServer.start(0, data);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Globals.strURLSplashHalf = base + "/splash";
        Globals.strURLExitHalf = base + "/exit";
        return launch();
    }

    static SplashActivity launch() {
        // The sticky broadcast stays in the system, so the receiver the screen registers during
        // setup gets it at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs what setup posted to the main thread, but not the fetch threads.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, 10 ms apart, about five seconds in all. Each pass idles the main
        // looper so that callbacks posted by fetch threads run, and the assert after the loop
        // fails the test on timeout.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
        // One more idle runs any work the last callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the names from laid-out children, so it gives only the cells that are on screen, in
     * screen order.
     */
    static List<String> shown(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    static SplashActivity launchOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, Globals.CheckNet reports offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return launch();
    }

    @Test
    public void onlineShowsServedAppsInBothGridsAndSavesThem() throws Exception {
        final SplashActivity activity = startSplash(LISTS);
        // Waits for both lists before reading either grid.
        waitFor(() -> Globals.exitAppLists.size() == 1 && Globals.splashAppLists.size() == 3);

        assertEquals(Arrays.asList("A", "B", "C"), shown(activity.interRecyclerView));
        // Like us reveals the second grid, which holds the same apps in reverse order.
        activity.likeUsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("C", "B", "A"), shown(activity.interRecyclerView1));
        // This saved splash answer is what the offline path shows later.
        assertTrue(Globals.getPrefString(activity, "splash_json").contains("\"pkg.C\""));
        assertEquals("acc", Globals.accountLink);
        // After a successful fetch, the banner container and the native ad container each hold one
        // child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llBanner)).getChildCount());
        assertEquals(1, activity.nativeAdContainer.getChildCount());
    }

    @Test
    public void offlineShowsTheSavedListAndATapOpensThatAppsStorePage() throws Exception {
        // Starts offline, then saves the splash answer and sends a connectivity broadcast, so the
        // receiver's call redraws the grid from the saved JSON while the device is still offline.
        SplashActivity activity = launchOffline();
        Globals.setPrefString(context, "splash_json", new JSONObject(LISTS).getJSONObject("splash").toString());
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("A", "B", "C"), shown(activity.interRecyclerView));
        assertEquals("acc", Globals.accountLink);
        // Tapping the second cell opens pkg.B's page through the market: scheme, since Robolectric
        // does not check here for a handling activity.
        activity.interRecyclerView.getChildAt(1).performClick();
        assertEquals("market://details?id=pkg.B", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyOrFailedListHidesTheAdsPartAndTheButtons() throws Exception {
        // failed uses setUp's failing addresses, while empty gets a server that answers with empty
        // data arrays.
        final SplashActivity failed = launch();
        final SplashActivity empty = startSplash("{\"splash\": {\"data\": []}, \"exit\": {\"data\": []}}");
        // A null list and an empty list must both hide the ads part and both buttons.
        for (final SplashActivity activity : new SplashActivity[]{failed, empty}) {
            waitFor(() -> activity.adsPart.getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.likeUsLayout.getVisibility());
            assertEquals(View.GONE, activity.rateUsLayout.getVisibility());
        }
    }

    @Test
    public void likeUsTogglesThePanelsAndRateUsOpensThisAppsStorePage() {
        SplashActivity activity = launchOffline();
        // Like us shows ad3, hides ad1 and highlights its own icon and text. Rate us reverses that
        // and opens this app's own store page.
        activity.likeUsLayout.performClick();
        assertEquals(View.VISIBLE, activity.ad3Layout.getVisibility());
        assertEquals(View.GONE, activity.ad1Layout.getVisibility());
        assertEquals(R.drawable.ic_like_h, shadowOf(activity.likeUsIcon.getDrawable()).getCreatedFromResId());
        assertEquals(context.getResources().getColor(R.color.selectedcolor), activity.likeUsText.getCurrentTextColor());

        activity.rateUsLayout.performClick();
        assertEquals(View.GONE, activity.ad3Layout.getVisibility());
        assertEquals(View.VISIBLE, activity.ad1Layout.getVisibility());
        assertEquals(R.drawable.ic_like, shadowOf(activity.likeUsIcon.getDrawable()).getCreatedFromResId());
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // After a second tap, the rate icon is the highlighted one.
        activity.rateUsLayout.performClick();
        assertEquals(R.drawable.ic_rateapp_h, shadowOf(activity.rateUsIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void skipOpensTheAadhaarServices() {
        SplashActivity activity = launchOffline();
        activity.skipLayout.performClick();
        assertEquals(AdharCard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        SplashActivity activity = launchOffline();
        // Back starts ExitActivity for a result with request code 1020 instead of closing the
        // splash screen.
        activity.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(1020, exit.requestCode);
    }

    @Test
    public void asksForTheMissingStoragePermissionAndClosesWhenDenied() {
        // Only read storage is granted, so the screen asks for write storage alone, with request
        // code 124.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity activity = launchOffline();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Denying that permission shows a toast and finishes the screen.
        activity.onRequestPermissionsResult(124, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startsTokenRegistrationOnlyUntilTheTokenIsSet() {
        // Launching with the token flag unset starts RegistrationIntentService. Once the flag is
        // set, as the service does on success, a second launch starts no service.
        launch();
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        Globals.setPrefBoolean(context, "token", true);
        launch();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
