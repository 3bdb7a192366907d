/*
 * Shows a fixed list of eleven service entries and opens the chosen entry's web page in
 * XPF_LoadActivity, passing the address and a heading as the "Load" and "Title" extras. onCreate
 * builds the adapter and a click listener whose switch maps each row position to its page, so the
 * case order must follow the array order. A banner ad is requested when the screen opens. A help
 * dialog offers either a phone call through callNow or a web page opened in the same loader
 * activity.
 */
package photo.video.tool.editor.downloadaadharcard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import photo.video.tool.editor.downloadaadharcard.splashexit.pubads.PublisherInterstitial;

public class AdharCard extends Activity {
	private ListView listView1;
	private InterstitialAd interstitialAd;
	private PublisherInterstitial pubAdInterstitial;

	/**
	 * Requests a large banner and adds it to the llBanner frame only when onAdLoaded fires. loadAd
	 * returns before that callback, so the removeAllViews call below empties the frame first and
	 * the loaded banner ends up as its only child.
	 */
	private void showAdmobBanner() {
		final FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.llBanner);
		final AdView adView = new AdView(this);
		adView.setAdSize(AdSize.LARGE_BANNER);
		adView.setAdUnitId(getString(R.string.admob_banner));
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}
			@Override
			public void onAdFailedToLoad(int paramInt) {
			}
			@Override
			public void onAdLeftApplication() {
			}
			@Override
			public void onAdLoaded() {
				bannerLayout.addView(adView);
			}
			@Override
			public void onAdOpened() {
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		if (bannerLayout != null) {
			bannerLayout.removeAllViews();
		}
	}

	/**
	 * Places a direct call to the given URI if CALL_PHONE is already granted. Otherwise it
	 * requests the permission with request code 1 and returns without calling; nothing in this
	 * method retries the call after the permission is granted.
	 */
	public void callNow(String number) {
		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_CALL);
		} catch (Exception e) {
			startActivity(intent);
			return;
		}
		try {
			// The argument must already carry the tel: scheme, since Uri.parse takes the string
			// exactly as given.
			intent.setData(Uri.parse(number));
			if (ContextCompat.checkSelfPermission(AdharCard.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(AdharCard.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
				return;
			}
			try {
				// Failures here, such as no activity handling ACTION_CALL, are caught and only
				// logged.
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Results from the pages started with request code 147 are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	/**
	 * Takes a View so it can act as a click handler; it only finishes the activity.
	 */
	public void onBack(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_adhar_card);
		showAdmobBanner();
		((TextView) findViewById(R.id.txtTitle)).setText("Aadhar Card Online Services");
		// The order of this array fixes the positions that the click switch below uses: index 0 is
		// the first entry and index 10 the last. Adding or reordering entries therefore needs the
		// matching case changed too.
		AdhaarAdapter adapter = new AdhaarAdapter(AdharCard.this, R.layout.listview_item_row, new Adhaar[]{
				new Adhaar(R.drawable.aadharcarddownload, "Aadhar Download"),
				new Adhaar(R.drawable.findlostaadharnumber, "Find Lost Aadhar Number"),
				new Adhaar(R.drawable.getaadharonmobile, "Get Aadhar on Mobile"),
				new Adhaar(R.drawable.updateaadhardetail, "Update Aadhar Details"),
				new Adhaar(R.drawable.checkaadharstatus, "Check Aadhar Status"),
				new Adhaar(R.drawable.verifyaadharnumber, "Verify Aadhar Number"),
				new Adhaar(R.drawable.enrollmentupdate, "Enrollment Update"),
				new Adhaar(R.drawable.localenrollmentupdate, "Local Enrollment Update"),
				new Adhaar(R.drawable.addressupdaterequest, "Address Update Request"),
				new Adhaar(R.drawable.verifymobileemail, "Verify Mobile No. / Email"),
				new  Adhaar(R.drawable.lockunlockbiometrics, "Lock / Unlock Biometrics")
		});


		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setAdapter(adapter);

		//Set item click listener
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent i = new Intent(AdharCard.this, XPF_LoadActivity.class);
				// For example, tapping the fourth row gives position 3, which loads the Update
				// Aadhar Details page under that title; any position outside 0 to 10 falls to
				// default and starts nothing.
				switch (position) {
					case 0:
						i.putExtra("Load", "https://eaadhaar.uidai.gov.in");
						i.putExtra("Title", "Aadhaar Download");
						startActivityForResult(i, 147);
						break;

					case 1:
						i.putExtra("Load", "https://resident.uidai.gov.in/web/resident/find-uid-eid");
						i.putExtra("Title", "Find Lost Aadhar Number");
						startActivityForResult(i, 147);
						break;

					case 2:
						i.putExtra("Load", "https://resident.uidai.gov.in/get-aadhaar-no");
						i.putExtra("Title", "Get Aadhar on Mobile");
						startActivityForResult(i, 147);
						break;

					case 3:
						i.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/ssup-home#/");
						i.putExtra("Title", "Update Aadhar Details");
						startActivityForResult(i, 147);
						break;

					case 4:
						i.putExtra("Load", "https://resident.uidai.gov.in/web/resident/check-aadhaar-status");
						i.putExtra("Title", "Check Aadhar Status");
						startActivityForResult(i, 147);
						break;

					case 5:
						i.putExtra("Load", "https://resident.uidai.gov.in/aadhaarverification");
						i.putExtra("Title", "Verify Aadhar Number");
						startActivityForResult(i, 147);
						break;

					case 6:
						i.putExtra("Load", "https://appointments.uidai.gov.in/easearch.aspx");
						i.putExtra("Title", "Enrollment Update");
						startActivityForResult(i, 147);
						break;

					case 7:
						i.putExtra("Load", "https://appointments.uidai.gov.in/centersearch.aspx");
						i.putExtra("Title", "Local Enrollment Update");
						startActivityForResult(i, 147);
						break;

					case 8:
						i.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/update");
						i.putExtra("Title", "Address Update Request");
						startActivityForResult(i, 147);
						break;

					case 9:
						i.putExtra("Load", "https://resident.uidai.gov.in/web/resident/verify-email-mobile");
						i.putExtra("Title", "Verify Mobile No. / Email");
						startActivityForResult(i, 147);
						break;

					case 10:
						i.putExtra("Load", "https://resident.uidai.gov.in/biometric-lock");
						i.putExtra("Title", "Lock / Unlock Biometrics");
						startActivityForResult(i, 147);
						break;

					default:
						break;
				}
			}
		});


	}

	/**
	 * Click handler that only opens the query dialog.
	 */
	public void helpMe(View view) {
		showQueryDialog();
	}


	/**
	 * Offers two options. The tapped index is mapped back to its label and compared with "Call
	 * Us", so any other label (here the second) opens a web page in XPF_LoadActivity with plain
	 * startActivity instead of placing a call.
	 */
	public void showQueryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AdharCard.this);
		builder.setTitle("Ask your Query");
		final CharSequence[] options = {"Call Us", "Tweet us"};

		builder.setItems(options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				String select = (String) Arrays.asList(options).get(item);
				if ("Call Us".equalsIgnoreCase(select)) {
					// Passes a ready tel: URI so callNow can parse it directly.
					callNow("tel:1947");

				} else {
					Intent i = new Intent(AdharCard.this, XPF_LoadActivity.class);
					i.putExtra("Load", "https://twitter.com/UIDAI");
					i.putExtra("Title", "Ask Your Query via Twitter");
					startActivity(i);
				}

			}
		});
		builder.show();

	}


}
