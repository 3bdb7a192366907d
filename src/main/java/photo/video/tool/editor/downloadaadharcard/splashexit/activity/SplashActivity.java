/*
 * Runs the launch screen: a full-screen layout with two four-column app grids, like and rate
 * buttons, a skip button into the AdharCard activity, an AdMob banner and interstitial, and a
 * Facebook native ad. onCreate wires the views, starts loading the AdMob interstitial and, on
 * Android M and later, asks for storage permissions; a denial reported to
 * onRequestPermissionsResult closes the screen. onResume registers a NetworkChangeReceiver built
 * on this activity and onPause unregisters it. setNetworkdetail either loads ads and fetches
 * splash and exit app lists through AppListJSONParser, whose results come back in
 * OnAppListReceived and are kept in Globals, or, offline, rebuilds the grids from JSON cached in
 * preferences. Both grids are fed the same list, the second in reverse order.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.tool.editor.downloadaadharcard.AdharCard;
import photo.video.tool.editor.downloadaadharcard.R;
import photo.video.tool.editor.downloadaadharcard.splashexit.adapter.AppListAdapter;
import photo.video.tool.editor.downloadaadharcard.splashexit.global.Globals;
import photo.video.tool.editor.downloadaadharcard.splashexit.global.NetworkChangeReceiver;
import photo.video.tool.editor.downloadaadharcard.splashexit.model.AppList;
import photo.video.tool.editor.downloadaadharcard.splashexit.parser.AppListJSONParser;
import photo.video.tool.editor.downloadaadharcard.splashexit.pubads.PublisherInterstitial;
import photo.video.tool.editor.downloadaadharcard.splashexit.token.RegistrationIntentService;

/**
 * Acts both as a Facebook interstitial listener, through onAdLoaded(Ad) and the other Ad
 * callbacks, and as the parser's AppListListener, which receives lists in OnAppListReceived.
 */
public class SplashActivity extends Activity implements InterstitialAdListener
        , AppListJSONParser.AppListListener {

    /**
     * Backing list of the second grid: setRecyclerView1 refills it with a reversed copy of its
     * argument, so the caller's list keeps its order. The parameter of OnAppListReceived shadows
     * this field.
     */
    ArrayList<AppList> appLists = new ArrayList<>();

    AppListJSONParser appListParser;

    LinearLayout adUnitView,nativeAdContainer,ad1Layout,ad3Layout;
    /**
     * Kept as a field because the load callback in showNativeAd reads the title, body and icon
     * from it; each call to showNativeAd replaces it with a new ad.
     */
    NativeAd nativeAd;
    private InterstitialAd mInterstitialAdMob;


    RecyclerView interRecyclerView,interRecyclerView1;

    /**
     * Created fresh in onResume and unregistered in onPause, so each registration has a matching
     * unregistration.
     */
    NetworkChangeReceiver networkReceiver;

    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * The AdMob interstitial tried by the skip button; it is created once in onCreate and loaded
     * again after each close.
     */
    InterstitialAd admobInterstitial;
    private PublisherInterstitial pubAdInterstitial;

    LinearLayout adsPart,likeUsLayout,skipLayout,rateUsLayout;
    ImageView likeUsIcon,rateUsIcon;
    TextView likeUsText,rateUsText;



    /**
     * Back does not close this screen directly; it opens ExitActivity for a result with request
     * code 1020, and onActivityResult only passes that result on to the superclass.
     */
    @Override
    public void onBackPressed() {
        Intent extraIntent = new Intent(this, ExitActivity.class);
        startActivityForResult(extraIntent, 1020);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws; together with
        // the flags below it gives a full-screen window with no title bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Loading starts at launch so the ad may be ready by the time the user taps skip; if it is
        // not, showAdmobIntrestitial shows nothing.
        initAdmobInterstitial(this);
        loadAdmobInterstitial();

        // Runtime permissions exist only from Android M; earlier versions grant them at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkMultiplePermissions();
        }


        appListParser=new AppListJSONParser();

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        adsPart=(LinearLayout) findViewById(R.id.adspart);

        ad1Layout=(LinearLayout)findViewById(R.id.rl_ad1);

        ad3Layout=(LinearLayout)findViewById(R.id.rl_ad3);
        likeUsLayout=(LinearLayout)findViewById(R.id.likeus);
        likeUsIcon=(ImageView)findViewById(R.id.iv_likeus);
        likeUsText=(TextView)findViewById(R.id.tv_likeus);
        skipLayout=(LinearLayout)findViewById(R.id.ll_skip);
        rateUsLayout=(LinearLayout)findViewById(R.id.rateus);
        rateUsIcon=(ImageView)findViewById(R.id.iv_rateus);
        rateUsText=(TextView)findViewById(R.id.tv_rateus);

        // Starts the AdharCard activity with request code 11 and then shows the interstitial only
        // if it has finished loading, so the ad is launched on top of the new screen.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent adharCardIntent = new Intent(getApplicationContext(),
                        AdharCard.class);
                startActivityForResult(adharCardIntent, 11);
                showAdmobIntrestitial();
            }
        });
        // Toggles between ad1Layout and ad3Layout: when ad3Layout is showing, the view goes back
        // to ad1Layout and both icons are reset; otherwise ad3Layout is shown and only the like
        // icon and text take the selected look.
        likeUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ad3Layout.getVisibility()==View.VISIBLE)
                {
                    ad3Layout.setVisibility(View.GONE);
                    ad1Layout.setVisibility(View.VISIBLE);
                    likeUsIcon.setImageResource(R.drawable.ic_like);
                    likeUsText.setTextColor(getResources().getColor(R.color.normalcolor));
                    rateUsIcon.setImageResource(R.drawable.ic_rateapp);
                    rateUsText.setTextColor(getResources().getColor(R.color.normalcolor));
                }
                else{
                    ad3Layout.setVisibility(View.VISIBLE);
                    ad1Layout.setVisibility(View.GONE);
                    likeUsIcon.setImageResource(R.drawable.ic_like_h);
                    likeUsText.setTextColor(getResources().getColor(R.color.selectedcolor));
                    rateUsIcon.setImageResource(R.drawable.ic_rateapp);
                    rateUsText.setTextColor(getResources().getColor(R.color.normalcolor));
                }
            }
        });
        // If ad3Layout is showing, it is swapped back to ad1Layout; otherwise only the rate icon
        // and text are highlighted and the layouts stay as they are. In both cases the store page
        // for this package is then opened.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                if(ad3Layout.getVisibility()==View.VISIBLE)
                {
                    ad3Layout.setVisibility(View.GONE);
                    ad1Layout.setVisibility(View.VISIBLE);
                    likeUsIcon.setImageResource(R.drawable.ic_like);
                    likeUsText.setTextColor(getResources().getColor(R.color.normalcolor));
                    rateUsIcon.setImageResource(R.drawable.ic_rateapp);
                    rateUsText.setTextColor(getResources().getColor(R.color.normalcolor));
                }
                else {
                    rateUsIcon.setImageResource(R.drawable.ic_rateapp_h);
                    rateUsText.setTextColor(getResources().getColor(R.color.selectedcolor));
                    likeUsIcon.setImageResource(R.drawable.ic_like);
                    likeUsText.setTextColor(getResources().getColor(R.color.normalcolor));
                }
                Intent in = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" +getPackageName()));
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task in recents.
                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });


        interRecyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        interRecyclerView.setHasFixedSize(true);
        // A frozen layout ignores layout requests and scrolling until setAdapter, which unfreezes
        // it, shows a list.
        interRecyclerView.setLayoutFrozen(true);
        // Four columns that scroll vertically; the second grid below uses the same setup.
        GridLayoutManager lm = new GridLayoutManager(SplashActivity.this,
                4);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        interRecyclerView.setLayoutManager(lm);


        // The second grid shows the same apps in reverse order; see setRecyclerView1.
        interRecyclerView1 = (RecyclerView) findViewById(R.id.ad_inter_recycle_view1);
        interRecyclerView1.setHasFixedSize(true);
        interRecyclerView1.setLayoutFrozen(true);
        GridLayoutManager lm1 = new GridLayoutManager(SplashActivity.this,
                4);
        lm1.setOrientation(LinearLayoutManager.VERTICAL);
        interRecyclerView1.setLayoutManager(lm1);
    }

    /**
     * Adds the permission to permissionsList whenever it is not granted. It returns false only
     * when the permission is missing and shouldShowRequestPermissionRationale is false, which is
     * the case on a first request and after the user chose not to be asked again. Below M it adds
     * nothing and returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    /**
     * Collects whichever storage permissions are still missing and asks for them in one dialog
     * under request code 124, which onRequestPermissionsResult matches. When both are already
     * granted the list is empty and no request is made.
     */
    private void checkMultiplePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            final List<String> permissionsList = new ArrayList<String>();
            if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");

            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        124);
            }
        }
    }

    /**
     * Builds the AdMob interstitial with the unit id from resources. An interstitial can be shown
     * only once per load, so onAdClosed starts a new load to have a fresh ad ready for the next
     * skip tap; the other overrides only call the superclass.
     */
    private void initAdmobInterstitial(final Context context) {
        admobInterstitial = new InterstitialAd(context);
        admobInterstitial.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));
        admobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
     * The null check covers calls made before initAdmobInterstitial; in onCreate the init runs
     * first.
     */
    private void loadAdmobInterstitial() {
        if (admobInterstitial != null) {
            AdRequest request = new AdRequest.Builder().build();
            admobInterstitial.loadAd(request);
        }
    }

    /**
     * isExit picks either the exit list URL or the splash list URL from Globals; both flags are
     * passed to the parser along with this activity as its listener.
     */
    private void requestAppList(boolean isExit, boolean isBoardMaker)
    {
        if (isExit) {
            appListParser.SelectAllApps(this, Globals.strURLExitHalf, isExit, isBoardMaker);
        } else {
            appListParser.SelectAllApps(this, Globals.strURLSplashHalf, isExit, isBoardMaker);
        }
    }


    /**
     * Starts RegistrationIntentService only while the boolean preference token is false; nothing
     * in this class sets that preference.
     */
    private void requestToken() {
        if (!Globals.getPrefBoolean(this, "token")) {
            startService(new Intent(this, RegistrationIntentService.class));
        }
    }

    /**
     * A new adapter replaces any list shown before in the first grid, in the order it was given.
     */
    private void setRecyclerView(ArrayList<AppList> appLists){
        AppListAdapter mAdapter = new AppListAdapter(this,
                appLists);
        interRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Copies into the field before reversing, so the list passed in, which is often also given to
     * setRecyclerView, keeps its order. Example: for [A, B, C] this grid shows C, B, A while the
     * first grid shows A, B, C.
     */
    private void setRecyclerView1(ArrayList<AppList> appLists1){
        appLists.clear();
        appLists.addAll(appLists1);
        Collections.reverse(appLists);
        AppListAdapter mAdapter = new AppListAdapter(this,
                appLists);
        interRecyclerView1.setAdapter(mAdapter);
    }


    /**
     * The banner is attached to the container only in onAdLoaded, so a failed load leaves nothing
     * added. Each loaded banner replaces the one shown, so banners from earlier calls that load
     * late do not stack.
     */
    private void showAdmobBanner() {
        final FrameLayout llBanner = (FrameLayout) findViewById(R.id.llBanner);
        final AdView adView = new AdView(this);
        // LARGE_BANNER is AdMob's fixed 320 by 100 dp size.
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                llBanner.removeAllViews();
                llBanner.addView(adView);
            }

            @Override
            public void onAdOpened() {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Clears the banner shown now right after the new request starts; the slot stays empty
        // until onAdLoaded adds the new banner.
        if (llBanner != null) {
            llBanner.removeAllViews();
        }
    }

    /**
     * Does nothing while the ad is still loading or after a failed load; the caller goes ahead
     * either way.
     */
    private void showAdmobIntrestitial() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    /**
     * Offline path that rebuilds the grids from the JSON string cached under splash_json. The
     * optional ac_link and privacy_link values replace the ones in Globals only when non-empty. If
     * data is missing or not an array, JSONException is caught and printed and the grids stay as
     * they were. An empty data array returns without changing any section's visibility.
     */
    private void showPrefApps() {
        String strGameList = Globals.getPrefString(this, "splash_json");
        if(!TextUtils.isEmpty(strGameList)) {
            try {
                JSONObject jsObjGameList = new JSONObject(strGameList);
                Log.e("xx", " "+jsObjGameList.toString());

                if(jsObjGameList.optString("ac_link")!=null && !TextUtils.isEmpty(jsObjGameList.optString("ac_link")))
                {
                    Globals.accountLink =jsObjGameList.optString("ac_link");
                }

                if(jsObjGameList.optString("privacy_link")!=null && !TextUtils.isEmpty(jsObjGameList.optString("privacy_link")))
                {
                    Globals.privacyPolicy =jsObjGameList.optString("privacy_link");
                }

                JSONArray jsArrAppJson = jsObjGameList.getJSONArray("data");

                if (jsArrAppJson.length() != 0) {
                    ArrayList<AppList> list = appListParser.SetAppListPropertiesFromJSONArray(jsArrAppJson);

                    // A null or empty parsed list hides the ad, like and rate sections, the same
                    // as in OnAppListReceived.
                    if (list == null) {
                        adsPart.setVisibility(View.GONE);
                        likeUsLayout.setVisibility(View.GONE);
                        rateUsLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (list.size() <= 0) {
                        adsPart.setVisibility(View.GONE);
                        likeUsLayout.setVisibility(View.GONE);
                        rateUsLayout.setVisibility(View.GONE);
                        return;
                    }
                    setRecyclerView(list);
                    setRecyclerView1(list);
                }
            }catch (JSONException es)
            {
                es.printStackTrace();
            }
        }

    }

    /**
     * Null or empty results hide the ad, like and rate sections whichever list was requested. An
     * exit list is only stored in Globals.exitAppLists and the screen does not change. A splash
     * list makes the sections visible again, is stored in Globals.splashAppLists and fills both
     * grids.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> appLists, boolean isExit,
                                  boolean isBoardMaker) {
        if (appLists == null) {
            adsPart.setVisibility(View.GONE);
            likeUsLayout.setVisibility(View.GONE);
            rateUsLayout.setVisibility(View.GONE);
            return;
        }

        if (appLists.size() <= 0) {
            adsPart.setVisibility(View.GONE);
            likeUsLayout.setVisibility(View.GONE);
            rateUsLayout.setVisibility(View.GONE);
            return;
        }
        if (isExit) {
            if (appLists != null) {
                Globals.exitAppLists = appLists;
            } else {
                Globals.exitAppLists = new ArrayList<>();
            }
        } else {
            if (appLists != null) {
                adsPart.setVisibility(View.VISIBLE);
                likeUsLayout.setVisibility(View.VISIBLE);
                rateUsLayout.setVisibility(View.VISIBLE);
                Globals.splashAppLists = appLists;
            } else {
                Globals.splashAppLists = new ArrayList<>();
            }
            setRecyclerView(Globals.splashAppLists);
            setRecyclerView1(Globals.splashAppLists);
        }
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * Facebook interstitial callback: the ad is shown as soon as it has loaded, after null and
     * loaded checks on the field.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Unregistering a receiver that was never registered throws, so this must stay paired with the
     * registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }


    /**
     * Both permissions start as granted so that one already granted, and therefore not requested,
     * is not counted as a denial. Example: only WRITE was requested and the user denied it, so
     * READ stays granted, WRITE is denied, a toast is shown and the activity finishes. An empty
     * result, as on a cancelled request, leaves both granted and the screen stays open.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Map<String, Integer> perms = new HashMap<String, Integer>();
        // Initial
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        switch (permsRequestCode) {
            case 124:
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions." + "\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                return;
            // Any other request code is passed on to the superclass.
            default:
                super.onRequestPermissionsResult(permsRequestCode,
                        permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume builds a new receiver, given this activity, to replace the one unregistered
        // in onPause; CONNECTIVITY_ACTION is broadcast when network connectivity changes.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Online, it starts the banner, the native ad and the token request, shows cached splash apps
     * at once, always requests a fresh splash list, and requests the exit list only when none is
     * cached. Offline, the grids come from the preference cache through showPrefApps and no ads
     * are loaded.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(SplashActivity.this)) {
            showAdmobBanner();
            showNativeAd();

            requestToken();

            // The cached list fills the grids before the network reply arrives; OnAppListReceived
            // replaces it when a non-empty splash list comes back.
            if (Globals.splashAppLists.size() > 0) {
                setRecyclerView(Globals.splashAppLists);
                setRecyclerView1(Globals.splashAppLists);
            }


            requestAppList(false, false);

            if (Globals.exitAppLists.size() <= 0) {
                requestAppList(true, false);
            }
        } else {
            showPrefApps();

        }
    }

    /**
     * Each call builds a new Facebook native ad from the native_fb id and loads it. All layout
     * work happens in onAdLoaded, so a failed load adds nothing and the error is only logged.
     */
    public void showNativeAd() {

        nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("jj","onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Inflate the Ad view.
                LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
                // With attachToRoot false the view gets the container's layout params without
                // being added yet; it is added below after the container is cleared, so a later
                // load replaces the earlier ad instead of stacking.
                adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);


                // Add the Ad view into the ad container.
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();

                }
                nativeAdContainer.addView(adUnitView);


                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adUnitView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adUnitView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adUnitView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adUnitView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adUnitView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adUnitView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The SDK fetches the icon from the ad and puts it into the image view, and the
                // media view draws the ad's main image or video.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);


                // The AdChoices view is placed in its own container inside the inflated unit.
                AdChoicesView adChoicesView = new AdChoicesView(SplashActivity.this, nativeAd, true);
                LinearLayout adChoicesContainer = (LinearLayout) adUnitView.findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(adChoicesView);


                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The registered view is the outer container rather than adUnitView, with only the
                // title and call to action passed as clickable views.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

}
