/*
 * Robolectric test of ExitActivity. Globals.exitAppLists is assigned before each launch because
 * the screen reads that list only in onCreate. The test then checks the grid and each button,
 * first with one app and then with none.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import photo.video.tool.editor.downloadaadharcard.R;
import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;
import photo.video.tool.editor.downloadaadharcard.splashexit.model.AppList;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Idling the main looper lets the RecyclerView lay out its cells, so their children can be
     * read.
     */
    static ExitActivity launch() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    @Test
    public void showsTheExitListAndYesOrNoClosesTheExitScreen() {
        // One app with an empty icon URL, so no image load is attempted.
        Globals.exitAppLists = new ArrayList<>(Collections.singletonList(new AppList("X", "pkg.X", "")));
        ExitActivity exit = launch();
        assertEquals(Arrays.asList("X"), SplashActivityTest.shown((RecyclerView) exit.findViewById(R.id.exit_recycle_view)));
        exit.findViewById(R.id.btn_yes).performClick();
        // Yes must finish this screen, since finishAffinity also finishes this activity.
        assertTrue(exit.isFinishing());

        // A fresh empty list on a new screen checks the hidden grid, and then the No button.
        Globals.exitAppLists = new ArrayList<>();
        exit = launch();
        assertEquals(View.GONE, exit.findViewById(R.id.exit_recycle_view).getVisibility());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
    }
}
