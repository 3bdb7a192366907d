/*
 * Keeps one SplashActivity and calls its setNetworkdetail on every broadcast it receives, without
 * reading the intent. Which broadcasts arrive depends on how the receiver is registered.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import photo.video.tool.editor.downloadaadharcard.splashexit.activity.SplashActivity;

/**
 * Hands each connectivity change on to the splash screen, which then shows the online or the
 * saved list.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    SplashActivity splashActivity;

    public NetworkChangeReceiver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        splashActivity.setNetworkdetail();
    }
}
