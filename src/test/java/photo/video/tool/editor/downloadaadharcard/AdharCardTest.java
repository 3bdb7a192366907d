/*
 * Robolectric tests of the AdharCard service list. The first checks the list's size, one row's
 * title and icon, and the intent a tap sends to XPF_LoadActivity. The second walks through the
 * help dialog's two choices and the back handler. setup takes each activity through create, start
 * and resume before any check.
 */
package photo.video.tool.editor.downloadaadharcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdharCardTest {

    /**
     * Calls helpMe with a null view, as its click handler would be called, then clicks a row of
     * the newest dialog. As the test below shows, item 0 is the call choice and item 1 the Twitter
     * choice.
     */
    static void chooseHelp(AdharCard activity, int item) {
        activity.helpMe(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void listsTheElevenServicesAndATapOpensThatServicesPage() {
        AdharCard activity = Robolectric.buildActivity(AdharCard.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView1);
        assertEquals(11, list.getAdapter().getCount());
        // Row 10, the last of eleven, is built straight from the adapter rather than read from the
        // on-screen children, so the check does not depend on how many rows fit.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("Lock / Unlock Biometrics", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        // getCreatedFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.lockunlockbiometrics,
                shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());

        // Tapping row 3 must start XPF_LoadActivity for a result, with the page address and the
        // heading in the Load and Title extras.
        shadowOf(list).performItemClick(3);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(XPF_LoadActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("https://ssup.uidai.gov.in/web/guest/ssup-home#/", started.intent.getStringExtra("Load"));
        assertEquals("Update Aadhar Details", started.intent.getStringExtra("Title"));
    }

    @Test
    public void helpCallsUsOnceAllowedOrTweetsInTheBrowserAndBackCloses() {
        AdharCard activity = Robolectric.buildActivity(AdharCard.class).setup().get();
        // Without CALL_PHONE, choosing call asks for that permission.
        chooseHelp(activity, 0);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Whatever starts in its place, it is not a direct call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());

        // Once the permission is granted to the application, the same choice starts ACTION_CALL to
        // tel:1947.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        chooseHelp(activity, 0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1947", call.getDataString());
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity handles the intent, so the next choice passes only if the activity copes with
        // that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseHelp(activity, 0);

        // The Twitter choice opens the account page inside XPF_LoadActivity through its Load
        // extra.
        chooseHelp(activity, 1);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(XPF_LoadActivity.class.getName(), tweet.getComponent().getClassName());
        assertEquals("https://twitter.com/UIDAI", tweet.getStringExtra("Load"));

        // onBack is called directly, as a click handler with a null view, and it must finish the
        // activity.
        activity.onBack(null);
        assertTrue(activity.isFinishing());
    }
}
