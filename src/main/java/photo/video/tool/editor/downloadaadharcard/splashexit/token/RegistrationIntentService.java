/*
 * Runs on the IntentService worker thread for each start. It asks InstanceID for a token for the
 * sender id in resources and sets the "token" preference only if that call returns without an
 * IOException. The token itself is not stored, only the flag.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.token;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import photo.video.tool.editor.downloadaadharcard.R;
import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;

/**
 * Gets this install's push token; once it has one, the "token" preference is set so that the
 * splash screen does not start this service again.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        // The name given here labels the worker thread.
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            Globals.setPrefBoolean(this, "token", true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
