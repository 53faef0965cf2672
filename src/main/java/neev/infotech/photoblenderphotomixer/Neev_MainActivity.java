/*
 * Home screen that takes a photo from the camera or gallery, sends it into crop, sticker and
 * editor screens, and shows a strip of promoted apps. Buttons launch system capture or pick
 * intents with request codes. onActivityResult switches on those codes, stores the image or its
 * path in static Neev_Utils fields, then starts the next screen. The sticker path chains three
 * results: sticker crop, then sticker edit, then the editor. A background task fetches package and
 * name lists, drops installed packages, and publishes them to Java_Grid_Utils, which SimpleAdapter
 * renders.
 */
package neev.infotech.photoblenderphotomixer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.onlineicon.Java_AppStatusBanner;
import com.onlineicon.Java_ConstantsBanner;
import com.onlineicon.Java_Grid_Utils;
import com.onlineicon.Java_Request_clickcounter;
import com.onlineicon.Java_URLsearchBanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Holds the request codes, the shared camera file and the three option panels, of which the click
 * handlers keep at most one visible at a time.
 */
@SuppressWarnings("deprecation")
public class Neev_MainActivity extends Activity {
	ImageView startCreation;
	ImageView StartPIP;

	ImageView camera, camera1;
	ImageView Gallery, Gallery1;
	ImageView btnCameraMirror, btnGalleryMirror;
	/**
	 * Request codes sent with startActivityForResult and matched again in onActivityResult, so
	 * each value must stay distinct.
	 */
	public static final int RESULT_FROM_PIP_CAMERA = 1;
	public static final int RESULT_FROM_PIP_GALLERY = 2;

	public static final int RESULT_FROM_INSTA_CAMERA = 3;
	public static final int RESULT_FROM_INSTA_GALLERY = 4;

	public static final int RESULT_FROM_ART_CAMERA = 5;
	public static final int RESULT_FROM_ART_GALLERY = 6;

	public static final int RESULT_FROM_CAMERA_STICKER = 7;
	public static final int RESULT_FROM_GALLERY_STICKER = 8;
	/**
	 * Request codes for the second and third steps of the sticker chain: crop returns RESULT_CROP,
	 * which opens sticker edit, which returns RESULT_STICKER.
	 */
	public static final int RESULT_CROP = 9;
	public static final int RESULT_STICKER = 20;

	Uri selectedImageUri;
	public static boolean tranpernt = false;
	/**
	 * Target file for every camera capture; it is assigned in onCreate and read back in
	 * onActivityResult for the sticker camera case.
	 */
	public static File mFileTemp;
	Context ctx;
	/**
	 * Filled from the display metrics in onCreate and passed as decode bounds, height first, to
	 * Neev_AdjustBitmap.decodeFile.
	 */
	int screenWidth, screenHeight;
	Bitmap OrientationImage;
	Bitmap bmp;
	/**
	 * The loader set up by initImageLoader; SimpleAdapter draws icons with it, and onDestroy
	 * clears its caches.
	 */
	ImageLoader imgLoader;
	ImageLoader imageLoader;
	ImageView btnBlend, btnMix, btn_MirrorMagic, btn_editor3Dframe,
			btn_editorArt;
	RelativeLayout rl_blend, rl_mix, rl_Mirror;
	ArrayList<String> imgList;

	GridView lvImageList;
	DisplayImageOptions imgoptions;
	InterstitialAd entryInterstitialAd;
	LinearLayout ll_addlayout;
	RelativeLayout add_scroll;
	SimpleAdapter adapter;
	Neev_HorizontalListView1 gridViewapps;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neev_main_activity);
		// The interstitial is loaded once here, and buttons show it only when isLoaded is true, so
		// a tap before loading finishes simply shows no ad.
		entryInterstitialAd = new InterstitialAd(Neev_MainActivity.this);
		entryInterstitialAd
				.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

	 
		// Keeps the screen on while this screen is in front; onStop and onDestroy clear the flag
		// again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initImageLoader(this);
		// The permission answer arrives asynchronously, so the setup below runs whether or not it
		// has been granted yet.
		isStoragePermissionGranted();
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		Typeface tf_bebas;
		tf_bebas = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"HelveticaRoundedLTStd-BdCn_0.otf");

		/************************ Camera And Gallery btn*****************************/

		camera = (ImageView) findViewById(R.id.btnCamera);
		// Closes any open panel, waits 500 ms on the UI thread, then asks the camera app for a
		// full-size photo under the plain crop request code.
		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rl_blend.getVisibility() == View.VISIBLE)
					rl_blend.setVisibility(View.GONE);
				if (rl_mix.getVisibility() == View.VISIBLE)
					rl_mix.setVisibility(View.GONE);
				if (rl_Mirror.getVisibility() == View.VISIBLE)
					rl_Mirror.setVisibility(View.GONE);
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera writes the image into mFileTemp, so the matching
				// result case reads the file and not the returned Intent. The listener runs only
				// after onCreate has assigned mFileTemp further down.
				intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,Uri.fromFile(mFileTemp));
				startActivityForResult(intent, RESULT_FROM_INSTA_CAMERA);
			}
		});

		Gallery = (ImageView) findViewById(R.id.btnGallery);
		// Opens the system picker limited to images; the chosen item comes back as a content URI
		// in the result Intent.
		Gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rl_blend.getVisibility() == View.VISIBLE)
					rl_blend.setVisibility(View.GONE);
				if (rl_mix.getVisibility() == View.VISIBLE)
					rl_mix.setVisibility(View.GONE);
				if (rl_Mirror.getVisibility() == View.VISIBLE)
					rl_Mirror.setVisibility(View.GONE);

				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent,
						RESULT_FROM_INSTA_GALLERY);
			}
		});

		// Second camera button with the same behaviour and request code as the first.
		camera1 = (ImageView) findViewById(R.id.btnCamera1);
		camera1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rl_blend.getVisibility() == View.VISIBLE)
					rl_blend.setVisibility(View.GONE);
				if (rl_mix.getVisibility() == View.VISIBLE)
					rl_mix.setVisibility(View.GONE);
				if (rl_Mirror.getVisibility() == View.VISIBLE)
					rl_Mirror.setVisibility(View.GONE);
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,Uri.fromFile(mFileTemp));
				startActivityForResult(intent, RESULT_FROM_INSTA_CAMERA);
			}
		});

		Gallery1 = (ImageView) findViewById(R.id.btnGallery1);
		Gallery1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rl_blend.getVisibility() == View.VISIBLE)
					rl_blend.setVisibility(View.GONE);
				if (rl_mix.getVisibility() == View.VISIBLE)
					rl_mix.setVisibility(View.GONE);
				if (rl_Mirror.getVisibility() == View.VISIBLE)
					rl_Mirror.setVisibility(View.GONE);

				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent,
						RESULT_FROM_INSTA_GALLERY);
			}
		});
		// The mirror camera button uses the sticker request code, so its photo goes to the sticker
		// crop screen instead of the plain crop screen.
		btnCameraMirror = (ImageView) findViewById(R.id.btnCameraMirror);
		btnCameraMirror.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rl_blend.getVisibility() == View.VISIBLE)
					rl_blend.setVisibility(View.GONE);
				if (rl_mix.getVisibility() == View.VISIBLE)
					rl_mix.setVisibility(View.GONE);
				if (rl_Mirror.getVisibility() == View.VISIBLE)
					rl_Mirror.setVisibility(View.GONE);
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,Uri.fromFile(mFileTemp));
				startActivityForResult(intent, RESULT_FROM_CAMERA_STICKER);
			}
		});
		// Gallery counterpart of the mirror camera button; its pick also follows the sticker
		// chain.
		btnGalleryMirror = (ImageView) findViewById(R.id.btnGalleryMirror);
		btnGalleryMirror.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (rl_blend.getVisibility() == View.VISIBLE)
					rl_blend.setVisibility(View.GONE);
				if (rl_mix.getVisibility() == View.VISIBLE)
					rl_mix.setVisibility(View.GONE);
				if (rl_Mirror.getVisibility() == View.VISIBLE)
					rl_Mirror.setVisibility(View.GONE);

				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent,
						RESULT_FROM_GALLERY_STICKER);
			}
		});

		/************************ CREATE YOUR FILE *****************************/

		String state = Environment.getExternalStorageState();
		// Uses the external storage root when it is mounted and the app's private files directory
		// otherwise. The name stays temp.jpg in both cases, so each capture overwrites the one
		// before.
		if (Environment.MEDIA_MOUNTED.equals(state))
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		else
			mFileTemp = new File(getFilesDir(), "temp.jpg");
		ctx = this;

		/************************ Creation Btn GotoCreation
		 * *****************************/

		startCreation = (ImageView) findViewById(R.id.btn_creation);
		startCreation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the creations screen first, then shows the interstitial over it if one is
				// ready.
				Intent creation = new Intent(Neev_MainActivity.this,
						Neev_MyCreationActivity.class);
				startActivity(creation);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		btnBlend = (ImageView) findViewById(R.id.btnBlend);
		btnMix = (ImageView) findViewById(R.id.btnMix);
		btn_MirrorMagic = (ImageView) findViewById(R.id.btn_MirrorMagic);
		rl_blend = (RelativeLayout) findViewById(R.id.rl_blend);
		rl_mix = (RelativeLayout) findViewById(R.id.rl_mix);
		rl_Mirror = (RelativeLayout) findViewById(R.id.rl_Mirror);

		// All panels start hidden, so each toggle below begins from GONE and its first tap opens
		// that panel.
		rl_blend.setVisibility(View.GONE);
		rl_mix.setVisibility(View.GONE);
		rl_Mirror.setVisibility(View.GONE);

		// Tapping opens the mirror panel and closes the others, or closes it if already open. For
		// example, with blend open, a tap leaves mirror visible, blend gone and Neev_Utils.hold
		// false.
		btn_MirrorMagic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

				if (rl_Mirror.getVisibility() == View.GONE) {
					Neev_Utils.hold = false;
					rl_Mirror.setVisibility(View.VISIBLE);
					if (rl_blend.getVisibility() == View.VISIBLE)
						rl_blend.setVisibility(View.GONE);
					if (rl_mix.getVisibility() == View.VISIBLE)
						rl_mix.setVisibility(View.GONE);
				} else {
					rl_Mirror.setVisibility(View.GONE);
				}

			}
		});

		btnBlend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

				if (rl_blend.getVisibility() == View.GONE) {
					// Blend is the only panel that sets hold to true; mix and mirror set it to
					// false, and closing a panel leaves hold unchanged.
					Neev_Utils.hold = true;
					rl_blend.setVisibility(View.VISIBLE);
					if (rl_mix.getVisibility() == View.VISIBLE)
						rl_mix.setVisibility(View.GONE);
					if (rl_Mirror.getVisibility() == View.VISIBLE)
						rl_Mirror.setVisibility(View.GONE);
				} else {
					rl_blend.setVisibility(View.GONE);
				}

			}
		});
		btnMix.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

				if (rl_mix.getVisibility() == View.GONE) {
					Neev_Utils.hold = false;
					rl_mix.setVisibility(View.VISIBLE);
					if (rl_blend.getVisibility() == View.VISIBLE)
						rl_blend.setVisibility(View.GONE);
					if (rl_Mirror.getVisibility() == View.VISIBLE)
						rl_Mirror.setVisibility(View.GONE);
				} else {
					rl_mix.setVisibility(View.GONE);
				}

			}
		});

		// The promoted-apps strip stays hidden unless the online check below passes.
		add_scroll = (RelativeLayout) findViewById(R.id.add_scroll);
		add_scroll.setVisibility(View.GONE);
		gridViewapps = (Neev_HorizontalListView1) findViewById(R.id.gridViewapps);
		// A tap opens the market details page for the package at that position and starts a
		// click-counter request. Any exception, such as having no app to handle the market URI, is
		// swallowed, so the tap does nothing.
		gridViewapps.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> paramAdapterView,
					View paramView, final int position, long paramLong)
			{
				try {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Position indexes Java_Grid_Utils.packArr, the same list SimpleAdapter draws,
					// so the opened package matches the tapped row.
					intent.setData(Uri.parse("market://details?id="
							+ Java_Grid_Utils.packArr.get(position)));

					Java_Request_clickcounter clickCounter = new Java_Request_clickcounter(
							Java_Grid_Utils.packArr.get(position),
							getPackageName(), "icon");
					clickCounter.execute();

					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});

		if (Java_AppStatusBanner.getInstance(this).isOnline(this))
		{
			add_scroll.setVisibility(View.VISIBLE);
			try {
				// When load is already set, the shared lists from an earlier fetch can feed an
				// adapter at once; otherwise a fetch starts and the flag is set for later visits.
				if (Java_Grid_Utils.load)
				{
					adapter = new SimpleAdapter();
					gridViewapps.setAdapter(adapter);
				}
				else
				{
					GetImagebennerIcon getbanner = new GetImagebennerIcon();
					getbanner.execute();
					Java_Grid_Utils.load = true;
				}

				initImageLoader(this);
				GetImagebennerIcon getbanner = new GetImagebennerIcon();
				getbanner.execute();
			} catch (Exception e) {}
		}
		else
		{
			add_scroll.setVisibility(View.GONE);
			// Offline, the strip stays hidden and the user is asked to connect.
			Toast.makeText(this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
		}

	}

	// For Checking Storage Permission	
	public boolean isStoragePermissionGranted() {
	    // Runtime permissions exist only from API 23. Below that, the permission is granted at
	    // install, so the method returns true without asking.
	    if (Build.VERSION.SDK_INT >= 23)
	    {
	        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) 
	        {
	            Log.d("TAG","Permission is granted");
	            return true;
	        }
	        else
	        {
	            Log.d("tag","Permission is revoked");
	            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
	            // Returns false straight after the request, before the user has answered the
	            // dialog.
	            return false;
	        }
	    }
	    else
	    { //permission is automatically granted on sdk<23 upon installation
	        Log.d("TAG","Permission allredy granted");
	        return true;
	    }
	}

	/**************************** Sending to NextScreen **********************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only successful results are handled; a cancelled capture, pick or crop leaves the user
		// on this screen.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_FROM_INSTA_CAMERA:

				// Clears any earlier gallery URI so the crop screen cannot pick up a stale image;
				// only extras saying the source is the camera are passed, and the photo stays in
				// mFileTemp.
				Neev_Utils.selectedImageUri = null;
				Intent newIntent1 = new Intent(this,
						Neev_CropImageActivity.class);
				newIntent1.putExtra("isFromMain", true);
				newIntent1.putExtra("camera", "cameraimage");
				startActivity(newIntent1);

				break;
			case RESULT_FROM_INSTA_GALLERY:

				// Looks up the picked item's file path through the MediaStore DATA column, then
				// stores both the path and the URI in Neev_Utils before opening the crop screen.
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();

				Neev_Utils.pth = picturePath;
				Neev_Utils.selectedImageUri = selectedImage;
				Intent intent = new Intent(this, Neev_CropImageActivity.class);
				intent.putExtra("isFromMain", true);
				intent.putExtra("camera", "gallery");
				startActivity(intent);

				break;

			case RESULT_FROM_CAMERA_STICKER:

				// Decodes the capture within the screen bounds, runs it through
				// adjustImageOrientation with the same file, then copies it as a mutable ARGB_8888
				// bitmap for the sticker crop screen.
				bmp = Neev_AdjustBitmap.decodeFile(mFileTemp, screenHeight,
						screenWidth);
				bmp = Neev_AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
				bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
				Neev_Utils.stickerdummy = bmp;
				Intent iss = new Intent(this, Neev_StickerCropActivity.class);
				startActivityForResult(iss, RESULT_CROP);

				break;
			case RESULT_FROM_GALLERY_STICKER:

				Uri selectedSticker = data.getData();
				// The gallery sticker is decoded at full size; if decoding fails,
				// decodeUriToBitmap returns null and null is stored.
				Neev_Utils.stickerdummy = decodeUriToBitmap(
						Neev_MainActivity.this, selectedSticker);

				Intent is = new Intent(this, Neev_StickerCropActivity.class);
				startActivityForResult(is, RESULT_CROP);

				break;

			// Arrives when the sticker crop screen finishes with RESULT_OK and moves on to the
			// sticker edit screen.
			case RESULT_CROP:

				Intent is2 = new Intent(this, Neev_StickerEditActivity.class);
				startActivityForResult(is2, RESULT_STICKER);

				break;

			case RESULT_STICKER:

				// The editor opens only if an earlier screen has set Neev_Utils.stickerb;
				// otherwise the chain ends here.
				if (Neev_Utils.stickerb != null) {
					Intent in = new Intent(this, Neev_EditorActivity.class);
					startActivity(in);

				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Opens the URI through the content resolver, decodes the whole stream with no size limit and
	 * closes it. Any exception is printed and null is returned.
	 */
	public  static Bitmap decodeUriToBitmap(Context mContext, Uri sendUri) {
	    Bitmap getBitmap = null;
	    try {
	        InputStream image_stream;
	        try {
	            image_stream = mContext.getContentResolver()
	                    .openInputStream(sendUri);
	            getBitmap = BitmapFactory.decodeStream(image_stream);
	            image_stream.close();
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return getBitmap;
	}
	
	/**
	 * Ending any action mode also finishes this activity.
	 */
	@Override
	public void onActionModeFinished(ActionMode mode) {
		finish();
	}

	@Override
	public void onBackPressed() {

		// Back sends the user to the home screen instead of finishing, so this activity stays in
		// its task.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		// Clears the loader's disc and memory caches, so icons are fetched again the next time
		// they are shown.
		if (imgLoader != null) {
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
	}

	/**
	 * getPackageInfo throws when the package is not installed; any exception is treated as not
	 * installed.
	 */
	private boolean checkPackageExist(String packagename) {
		PackageManager pm = getPackageManager();
		boolean app_installed;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			app_installed = true;
		} catch (Exception e) {
			app_installed = false;
		}
		return app_installed;
	}

	
	/**
	 * Fetches the promoted package and name arrays off the UI thread and keeps only the apps that
	 * are not installed. It returns true only when at least one package is left.
	 */
	public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> {
		ArrayList<String> namearr, packArr;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the package name constant is set
			// before the lists are requested.
			Java_ConstantsBanner.PACKAGE_NAME = getResources().getString(
					R.string.packagename2);
		}

		@Override
		public Boolean doInBackground(Void... arg0) {
			Java_URLsearchBanner ourlsearch = new Java_URLsearchBanner();
			Java_ConstantsBanner.apppackagtenamelistbenner = ourlsearch
					.get_app_packagename_listbanner_icon();
			Java_ConstantsBanner.appnamelistbanner = ourlsearch.get_app_packagename_listbanner();
			// The lists are built here and handed to the shared lists on the UI thread in
			// onPostExecute, so the adapter never reads a list while it is being filled.
			namearr = new ArrayList<String>();
			packArr = new ArrayList<String>();

			// A null package array yields false with both lists empty.
			if (Java_ConstantsBanner.apppackagtenamelistbenner != null) {
				for (int i = 0; i < Java_ConstantsBanner.apppackagtenamelistbenner.length; i++) {
					boolean isPackageExist = checkPackageExist(Java_ConstantsBanner.apppackagtenamelistbenner[i]);
					if (!isPackageExist) {
						packArr
								.add(Java_ConstantsBanner.apppackagtenamelistbenner[i]);
					}
				}

				// Each name is kept or dropped with the package at its index, so getView finds the
				// title of each packArr entry at the same position in namearr.
				for (int i = 0; i < Java_ConstantsBanner.appnamelistbanner.length; i++) {
					boolean isPackageExist = checkPackageExist(Java_ConstantsBanner.apppackagtenamelistbenner[i]);
					if (!isPackageExist) {
						namearr
								.add(Java_ConstantsBanner.appnamelistbanner[i]);
					}
				}
				// For example, five fetched packages with two of them installed leave three
				// entries and return true.
				if (packArr.size() > 0) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;

			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// On every completed run the new lists replace the shared ones, even when empty, and
			// packageisLoad records whether any entry was found.
			Java_Grid_Utils.namearr = namearr;
			Java_Grid_Utils.packArr = packArr;
			Java_Grid_Utils.packageisLoad = result;
			if (result) {
				adapter = new SimpleAdapter();
				gridViewapps.setAdapter(adapter);
			}

		}
	}

	/**
	 * Runs loader threads below normal priority, keeps one size per image in memory, names disk
	 * files by MD5, and serves the newest request first.
	 */
	public void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	/************************** SIMPLE ADAPTER *******************************/
	class SimpleAdapter extends BaseAdapter {
		int width = 0;

		private SimpleAdapter() {

			// Shows a transparent placeholder while loading, caches in memory and on disk, and
			// decodes as RGB_565 at 2 bytes per pixel instead of 4.
			imgoptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(android.R.color.transparent)
					.cacheInMemory().cacheOnDisc()
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int screen_width = displayMetrics.widthPixels;
			// A third of the screen width, for example 1080 px gives 360.
			width = screen_width / 3;
		}

		@Override
		public int getCount() {
			// Reads the shared list each time, so the count follows whatever Java_Grid_Utils holds
			// when the list is laid out.
			return Java_Grid_Utils.packArr.size();
		}

		@Override
		public Object getItem(int arg0) {
			return Java_Grid_Utils.packArr.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// nextInt(3) gives 0 to 2, which resolves drawable frm0 to frm2 by name. For example,
			// n = 1 looks up "<package>:drawable/frm1". A new frame is drawn on each bind, so a
			// row's frame can change as it scrolls.
			Random r = new Random();
			int n = r.nextInt(3);

			String packageName = getPackageName();
			int frameId = getResources().getIdentifier(
					packageName + ":drawable/" + "frm" + n, null, null);

			Bitmap icon = BitmapFactory.decodeResource(getResources(), frameId);

			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder;
			// Inflates and looks up child views only for a new row, storing them in the tag.
			// Recycled rows reuse the holder, and the animation starts only on freshly inflated
			// rows.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.java_row_online_applist_home, null);
				holder = new ViewHolder();

				Animation animation = AnimationUtils.loadAnimation(
						Neev_MainActivity.this, R.anim.imageanimation);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.imageView.startAnimation(animation);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
				holder.tvTitle.setSelected(true);
				holder.btndownload = (Button) convertView
						.findViewById(R.id.btn_install);
				holder.ll_row = (LinearLayout) convertView
						.findViewById(R.id.ll_row);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String url = getResources().getString(R.string.addUrl1icon);

			// The icon URL is the configured base plus the package name plus ".png". For example,
			// package a.b gives base + "a.b.png".
			String url1 = new StringBuilder(url)
					.append(Java_Grid_Utils.packArr.get(position))
					.append(".png").toString();
			imgLoader.displayImage(url1, holder.imageView, imgoptions);
			holder.tvTitle.setText("" + Java_Grid_Utils.namearr.get(position));

			holder.img.setImageBitmap(icon);

			// The listener is replaced on every bind, so the captured position always matches the
			// row now shown. It opens the same market page as an item tap.
			holder.btndownload.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri
								.parse("market://details?id="
										+ Java_Grid_Utils.packArr.get(position)));

						Java_Request_clickcounter clickCounter = new Java_Request_clickcounter(
								Java_Grid_Utils.packArr.get(position),
								getPackageName(), "icon");
						clickCounter.execute();

						startActivity(intent);
					} catch (Exception e) {

					}
				}
			});

	
			return convertView;

		}

		/**
		 * Caches a row's child views in its tag so getView skips findViewById on recycled rows.
		 */
		private class ViewHolder {
			ImageView imageView, img;
			TextView tvTitle;
			Button btndownload;
			LinearLayout ll_row;
		}

	}

	class ViewHolder2 {

		RelativeLayout ll;
		ImageView ivVideoThumb;
	}

}
