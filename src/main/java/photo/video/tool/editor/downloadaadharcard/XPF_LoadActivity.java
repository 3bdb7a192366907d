/*
 * Shows one web page in a WebView, taking its address and heading from the "Load" and "Title"
 * intent extras set by the caller. onCreate sets up an interstitial ad, the title, the WebView
 * settings and a back button, then loads the page. PageWebViewClient keeps navigation inside the
 * view, shows a wait dialog and refuses pages with certificate errors. Both back paths walk the
 * WebView history first and close the screen only when it is empty; the system back path also
 * shows the interstitial if one is ready.
 */
package photo.video.tool.editor.downloadaadharcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class XPF_LoadActivity extends Activity {
    InterstitialAd interstitialAd;
    WebView webView;
    TextView titleView;
    ImageView backButton;
    ProgressDialog progressDialog;
    String url = "";

    //Method to set up the Admob Interstitial
    private void initAdmobInterstitial(Context context){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    /**
     * Does nothing if initAdmobInterstitial has not run yet.
     */
    private void loadAdmobInterstitial(){
        if(interstitialAd != null)
            interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Shows only an ad that has finished loading; otherwise the caller carries on without one.
     */
    private void showAdmobIntrestitial(){
        if(interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links inside the page, the first two back presses step
        // back through them and the third finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            showAdmobIntrestitial();
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xpf_activity_load_data);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initAdmobInterstitial(this);
        // Starts loading the first ad right away so it has a chance to be ready when the user
        // leaves.
        loadAdmobInterstitial();


        titleView = (TextView) findViewById(R.id.text1);
        titleView.setText(getIntent().getStringExtra("Title"));


        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setCursiveFontFamily(String.valueOf(true));
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        // With saving turned off, the WebView's state is not kept when the activity is recreated.
        webView.setSaveEnabled(false);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Unlike onBackPressed, this button path finishes without showing the
                // interstitial.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // The caller's address loads only after the client and settings are in place, so the first
        // request already goes through PageWebViewClient.
        webView.loadUrl(getIntent().getStringExtra("Load"));


    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a dialog from outliving its window when the activity closes during
        // a load.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    // WebViewClient for the page view
    class PageWebViewClient extends WebViewClient {

        /**
         * The dialog is built and shown on the first resource request only. The field is never set
         * back to null, so later loads in this activity find it non-null and show no new dialog.
         */
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(XPF_LoadActivity.this);
                progressDialog.setMessage("Please Wait....");
                progressDialog.show();
            }
        }

        public void onPageFinished(WebView view, String url) {
            // Any exception here, including a null field when no resource has loaded yet, is
            // caught and logged, so page completion never ends the activity.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(XPF_LoadActivity.this);
            String message = "SSL Certificate error.";
            // Maps the main error kind to a specific message and keeps the generic text for all
            // others. For example, an expired certificate yields "The certificate has expired. The
            // page will not be loaded."
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                default:
                    break;
            }
            message += " The page will not be loaded.";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            // Both buttons cancel the handler, so a page with a certificate error is not loaded
            // whichever button is pressed.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.cancel();
                }
            });
            builder.create().show();
        }

        /**
         * Loads every followed link in this same WebView and returns true to mark it handled, so
         * navigation stays in the app and builds the history that back uses.
         */
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
