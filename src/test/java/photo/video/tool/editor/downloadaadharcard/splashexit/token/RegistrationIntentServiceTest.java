/*
 * Starts RegistrationIntentService under Robolectric and calls onHandleIntent directly on the test
 * thread with an empty intent, then checks that the service left the "token" preference true, as
 * read through Globals.getPrefBoolean.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.token;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Test
    public void gettingTheTokenSetsThePreference() {
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        service.onHandleIntent(new Intent());
        assertTrue(Globals.getPrefBoolean(service, "token"));
    }
}
