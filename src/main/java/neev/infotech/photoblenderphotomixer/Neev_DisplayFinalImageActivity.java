/*
 * Shows a saved image named by the "ImagePath" extra and loads a banner and an interstitial ad.
 * Delete, share and back each show the interstitial first if it has loaded. Delete removes the
 * file after confirmation and opens Neev_MainActivity. Share and back both open the same popup,
 * and Shareflag remembers which one did. The popup's "yes" opens this app's store page. Its "no"
 * either shares the file or restarts Neev_MainActivity in a cleared task.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Neev_DisplayFinalImageActivity extends Activity {

	String ImagePath, Imagepath;
	RelativeLayout popup, yes, no;
	ImageButton share, delete;
	ImageView back;
	String path;
	Bitmap bmp;
	File file, mGalleryFolder;
	ImageView myimage;
	FrameLayout fl;
	int fl_width, fl_height, w, h;
	boolean isPhotosave = false;
	/**
	 * Set true by share and false by back. It decides what the popup's "no" does.
	 */
	boolean Shareflag = true;
	Bitmap icon;
	InterstitialAd entryInterstitialAd;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.neev_activity_display_final_image);
		
		
		
		// The interstitial is requested once, here. Later handlers show it only if isLoaded()
		// reports it ready at that moment.
		entryInterstitialAd = new InterstitialAd(Neev_DisplayFinalImageActivity.this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(interstitialRequest);
        
        AdView banAdView = (AdView) findViewById(R.id.adView);
        AdRequest ad_Banrequest = new AdRequest.Builder().build();
        banAdView.loadAd(ad_Banrequest);
        
        
		popup = (RelativeLayout) findViewById(R.id.popup);
		yes = (RelativeLayout) findViewById(R.id.yes);
		no = (RelativeLayout) findViewById(R.id.no);
		back = (ImageView) findViewById(R.id.back);
		share = (ImageButton) findViewById(R.id.share_icon);
		delete = (ImageButton) findViewById(R.id.btnDelete);
		myimage = (ImageView) findViewById(R.id.displayimage);
		fl = (FrameLayout) findViewById(R.id.frame);
		file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
		ImagePath = getIntent().getStringExtra("ImagePath");
		bmp = BitmapFactory.decodeFile(ImagePath);
		// copy(ARGB_8888, true) gives a mutable bitmap for the ImageView.
		bmp = bmp.copy(Bitmap.Config.ARGB_8888,true);
		myimage.setImageBitmap(bmp);
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The ad is shown before the dialog is built, so the confirmation comes up
				// together with the ad.
				if (entryInterstitialAd.isLoaded()) {
		            entryInterstitialAd.show();
		        }
				
				new AlertDialog.Builder(Neev_DisplayFinalImageActivity.this)
				.setMessage("Are you sure you want to delete this Image?")
				.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						
						File file = new File(ImagePath);
						// Only the file is removed here. No MediaStore row is touched. A failed
						// delete keeps this screen and says so.
						if (!file.delete()) {
							Toast.makeText(getApplicationContext(),
									"Image not deleted",Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(getApplicationContext(),
								"Delete Successfully..",Toast.LENGTH_SHORT).show();
						// Unlike the popup's "no" path, this uses no flags, so Neev_MainActivity
						// is started on top of the current task.
						Intent ret = new Intent(
								Neev_DisplayFinalImageActivity.this,
								Neev_MainActivity.class);
						startActivity(ret);
						finish();
					}
				})
				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						}).show();
			}
		});
		
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Shareflag = true;
				popup.setVisibility(View.VISIBLE);
				if (entryInterstitialAd.isLoaded()) {
		            entryInterstitialAd.show();
		        }
				
			}
		});
		
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A market: URI needs a store app to handle it. Without one, the
				// ActivityNotFoundException becomes a toast, and the popup is hidden in both
				// cases.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_LONG)
							.show();
				}
				popup.setVisibility(View.GONE);
			}
		});
		
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Shareflag) {
					String appnameString = getResources().getString(
							R.string.app_name);
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);
					Uri screenshotUri = Uri.fromFile(new File(ImagePath));
					sharingIntent.setType("image/jpg");
					sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
					startActivity(Intent.createChooser(sharingIntent,
							"Share Image"));
				} else {
					Intent b1 = new Intent(getApplicationContext(),
							Neev_MainActivity.class);
					// CLEAR_TASK together with NEW_TASK empties the task, which leaves
					// Neev_MainActivity as its only activity.
					b1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(b1);
					finish();
				}
				popup.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
		// Back never finishes this screen. It toggles the popup: the first press shows it, the
		// next hides it. The screen is left through the popup's "no", the delete path, or whatever
		// the "yes" path opens.
		Shareflag = false;
		if (popup.getVisibility() == View.GONE) {
			popup.setVisibility(View.VISIBLE);
		} else {
			popup.setVisibility(View.GONE);
		}
	}
}
