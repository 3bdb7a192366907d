/*
 * Robolectric tests of XPF_LoadActivity, the in-app page viewer. Each test opens it with Load and
 * Title extras and then drives its WebViewClient by hand, because Robolectric's WebView records
 * calls instead of loading pages. The first test covers the title, the first load, the settings,
 * the progress dialog, link taps and back navigation. The second checks that every SSL error code
 * shows its reason and always ends in cancel.
 */
package photo.video.tool.editor.downloadaadharcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XPF_LoadActivityTest {

    /**
     * Starts the viewer the way the services list does, with the address in Load and the heading
     * in Title, and takes it through create, start and resume.
     */
    static XPF_LoadActivity open() {
        Intent intent = new Intent().putExtra("Load", "https://eaadhaar.uidai.gov.in").putExtra("Title", "Aadhaar Download");
        return Robolectric.buildActivity(XPF_LoadActivity.class, intent).setup().get();
    }

    /**
     * A main-frame GET request with a user gesture, so the request-based shouldOverrideUrlLoading
     * can be called directly.
     */
    static WebResourceRequest tapOn(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void showsTheTitleLoadsThePageAndGoesBackInItsHistory() {
        XPF_LoadActivity activity = open();
        // The shadow records loaded URLs, history answers and goBack calls.
        ShadowWebView webView = shadowOf(activity.webView);
        assertEquals("Aadhaar Download", activity.titleView.getText().toString());
        assertEquals("https://eaadhaar.uidai.gov.in", webView.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());

        WebViewClient client = webView.getWebViewClient();
        // Loading any resource shows the progress dialog, and finishing the page hides it again.
        client.onLoadResource(activity.webView, "https://eaadhaar.uidai.gov.in/app.js");
        assertTrue(activity.progressDialog.isShowing());
        client.onPageFinished(activity.webView, "https://eaadhaar.uidai.gov.in");
        assertFalse(activity.progressDialog.isShowing());

        // Returning true means the client handles the link itself, and it loads the link in the
        // same WebView, so the link becomes the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, tapOn("https://uidai.gov.in/faq")));
        assertEquals("https://uidai.gov.in/faq", webView.getLastLoadedUrl());

        // With history present, the on-screen back button and system Back each step back once,
        // giving two goBack calls, and the screen stays open. With no history, system Back closes
        // the screen.
        webView.setCanGoBack(true);
        activity.backButton.performClick();
        activity.onBackPressed();
        assertEquals(2, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        webView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anSslErrorShowsItsReasonAndNeverLoadsThePage() {
        XPF_LoadActivity activity = open();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The messages are indexed by the error code itself, so the loop must start at
        // SSL_NOTYETVALID, which is 0. The last two codes share the generic text.
        String[] reasons = {"The certificate is not yet valid.", "The certificate has expired.",
                "The certificate Hostname mismatch.", "The certificate authority is not trusted.",
                "SSL Certificate error.", "SSL Certificate error."};
        // A one-slot array lets the anonymous handler record whether proceed or cancel was called.
        final String[] answer = new String[1];
        SslErrorHandler handler = new SslErrorHandler() {
            public void proceed() { answer[0] = "proceed"; }
            public void cancel() { answer[0] = "cancel"; }
        };
        for (int error = SslError.SSL_NOTYETVALID; error <= SslError.SSL_INVALID; error++) {
            // Each pass raises one error code against a placeholder address.
            client.onReceivedSslError(activity.webView, handler, new SslError(error, (SslCertificate) null, "https://x"));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(reasons[error] + " The page will not be loaded.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Even codes press the positive button and odd codes the negative one. Either way the
            // handler must end in cancel, so neither button lets the page load.
            dialog.getButton(error % 2 == 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper runs any work the button posted before the answer is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cancel", answer[0]);
        }
    }
}
