/*
 * Shows a grid of the jpg files found in an external-storage folder named after the app, in
 * descending path order. onCreate starts loading an interstitial and a banner ad, sets up the
 * shared image loader, then runs loadCursordata. That task scans the folder off the main thread
 * behind a non-cancelable progress dialog, then hands the list and loader to
 * Neev_CustomeImageAdapter. Leaving by the back button or back key opens Neev_MainActivity,
 * finishes this screen and shows the interstitial only if it has loaded by then.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Neev_MyCreationActivity extends Activity {


    ImageLoader imgLoader;
    GridView lvImageList;
    ImageView back;
    /**
     * File paths filled by loadCursordata; they are written in the background and read only in
     * onPostExecute, after the scan ends.
     */
    ArrayList<String> imgList = new ArrayList<>();
    ProgressDialog pd = null;

    InterstitialAd entryInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neev_activity_creation);

        /*
         * ----------INTERSTITIAL AD--------
         * */

        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        /*
         * ----------BANNER AD--------
         * */

        final AdView banAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);



        lvImageList = (GridView) findViewById(R.id.gridView1);
        back = (ImageView) findViewById(R.id.back);

        imgList.clear();
        // The loader must be initialised here, before the adapter built in onPostExecute uses it.
        initImageLoader();
        new loadCursordata().execute();

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Neev_MyCreationActivity.this, Neev_MainActivity.class);
                startActivity(intent);
                finish();
                // Shown after the main screen is started and this one finished; if the ad has not
                // finished loading, nothing is shown.
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Neev_MyCreationActivity.this, Neev_MainActivity.class);
        startActivity(intent);
        finish();
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }



    private void initImageLoader() {

        Log.d("test", "init image loader");
        // Images are cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel instead
        // of 4 for ARGB_8888) and faded in over 100 ms.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory().cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100)).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions).build();
        imgLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so this configuration applies to every caller
        // of getInstance.
        imgLoader.init(config);
    }

    class loadCursordata extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Create a new progress dialog
            pd = new ProgressDialog(Neev_MyCreationActivity.this);
            // Set the dialog message to 'Loading...'
            pd.setMessage("Loading...");
            // This dialog can't be canceled by pressing the back key
            pd.setCancelable(false);
            // Nor by touching outside of it
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        Cursor ecursor = null;
        Neev_CustomeImageAdapter imageadapter;

        @Override
        protected Boolean doInBackground(Void... arg0) {

            String ExternalStorageDirectoryPath = Environment
                    .getExternalStorageDirectory().getPath();
            String targetPath = ExternalStorageDirectoryPath + "/"
                    + getResources().getString(R.string.app_name);
            File targetDirector = new File(targetPath);
            // A missing folder leaves the list empty and the grid shows nothing.
            if (targetDirector.exists()) {
                String[] FileList = targetDirector.list();
                for (String file : FileList) {
                    File file2 = new File(targetDirector.getPath() + "/"
                            + file);
                    // A case-sensitive suffix check: a.jpg matches, while a.JPG and a.jpeg do not.
                    if (file2.getName().endsWith(
                            "jpg")) {
                        imgList.add(file2.getPath());

                        // Reverse natural order of the full path strings, e.g. .../b.jpg comes
                        // before .../a.jpg.
                        Collections.sort(imgList, Collections.reverseOrder());

                    }
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after the scan, which is why the dialog is dismissed and the
            // adapter set here.
            pd.dismiss();

            imageadapter = new Neev_CustomeImageAdapter(Neev_MyCreationActivity.this, imgList, imgLoader);
            lvImageList.setAdapter(imageadapter);
        }

    }


}
