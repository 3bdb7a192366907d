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
    private void loadAdmobInterstitial(){
        if(interstitialAd != null)
            interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    private void showAdmobIntrestitial(){
        if(interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    public void onBackPressed() {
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
        loadAdmobInterstitial();


        titleView = (TextView) findViewById(R.id.text1);
        titleView.setText(getIntent().getStringExtra("Title"));


        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new myWeb(this, this));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setCursiveFontFamily(String.valueOf(true));
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        webView.setSaveEnabled(false);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView.loadUrl(getIntent().getStringExtra("Load"));


    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    // WebViewClient for the page view
    class myWeb extends WebViewClient {
        final XPF_LoadActivity hostActivity;
        final XPF_LoadActivity activityContext;

        myWeb(XPF_LoadActivity xPF_LoadActivity, XPF_LoadActivity act) {
            hostActivity = xPF_LoadActivity;
            activityContext = act;

        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (hostActivity.progressDialog == null) {
                hostActivity.progressDialog = new ProgressDialog(activityContext);
                hostActivity.progressDialog.setMessage("Please Wait....");
                hostActivity.progressDialog.show();
            }
        }

        public void onPageFinished(WebView view, String url) {
            try {
                if (hostActivity.progressDialog.isShowing()) {
                    hostActivity.progressDialog.dismiss();
                }
            } catch (Exception unused) {
                unused.printStackTrace();
            }
        }

        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case 0:
                    message = "The certificate is not yet valid.";
                    break;
                case 3:
                    message = "The certificate authority is not trusted.";
                    break;
                case 1:
                    message = "The certificate has expired.";
                    break;
                case 2:
                    message = "The certificate Hostname mismatch.";
                    break;
                default:
                    break;
            }
            message = new StringBuilder().append(message).append(" The page will not be loaded.").toString();
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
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

        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
