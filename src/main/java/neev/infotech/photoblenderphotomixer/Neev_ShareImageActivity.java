/*
 * Displays one saved image, whose file path arrives in the imageID intent extra, and offers back,
 * share and delete actions. The image is decoded from that path at full size into the displayimage
 * view. Back, from the button or the key, reopens Neev_MyCreationActivity in a cleared task; share
 * sends the file through the system chooser; delete asks for confirmation before removing the
 * file. Each action shows the interstitial ad loaded in onCreate, but only if it has finished
 * loading.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Neev_ShareImageActivity extends Activity implements
        View.OnClickListener {
    public static GridView grid;
    String applicationname;
    ImageView back_gallery;
    Context context;
    ImageButton delete_gallery, share_gallery;
    FrameLayout fl;
    Bitmap bmp, b;
    String path;
    int fl_height, fl_width;
    int h, w;
    DisplayMetrics om;

    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neev_activity_share_image);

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


        om = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(om);
        fl_height = om.heightPixels;
        fl_width = om.widthPixels;
        context = this;
        Intent i = getIntent();
        // The imageID extra is required: with no extras, getExtras returns null and this line
        // throws.
        path = i.getExtras().getString("imageID");
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Decoded with default options, so the bitmap has the file's full pixel size; a path that
        // cannot be decoded gives null and an empty image view.
        Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
        ImageView fullimage = (ImageView) findViewById(R.id.displayimage);
        fullimage.setImageBitmap(bitmap);
        applicationname = getResources().getString(R.string.app_name);
        fl = (FrameLayout) findViewById(R.id.frame);
        back_gallery = (ImageView) findViewById(R.id.back);
        back_gallery.setOnClickListener(this);
        share_gallery = (ImageButton) findViewById(R.id.share_icon);
        share_gallery.setOnClickListener(this);
        delete_gallery = (ImageButton) findViewById(R.id.btnDelete);
        delete_gallery.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.display_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; other items go to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(getApplicationContext(),
                Neev_MyCreationActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the creations list starts fresh
        // and rescans its folder, and back from it does not return here.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        finish();
        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Here finish runs before the new screen starts, unlike in onBackPressed; both end
                // on the same cleared-task list.
                finish();
                Intent homeIntent = new Intent(getApplicationContext(),
                        Neev_MyCreationActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }


                break;
            case R.id.share_icon:
                String appnameString = getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        appnameString);
                // Shared as a file URI built from the same path that was displayed.
                Uri screenshotUri = Uri.fromFile(new File(path));
                // Declared as image/jpg for receiving apps, whatever the file's actual content.
                sharingIntent.setType("image/jpg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent,
                        "Share Image"));
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }


                break;
            case R.id.btnDelete:
                // Nothing is deleted until the user confirms in this dialog.
                new AlertDialog.Builder(this)
                        .setMessage(
                                "Are you sure you want to delete this Image?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (entryInterstitialAd.isLoaded()) {
                                    entryInterstitialAd.show();
                                }
                                Intent i = getIntent();
                                // The path is read again from the intent; it is the same value
                                // already held in the path field.
                                String path = i.getExtras().getString("imageID");
                                File fdelete = new File(path);

                                // A missing file skips the delete and only finishes this screen.
                                if (fdelete.exists()) {
                                    // On success the creations list is reopened in a cleared task,
                                    // so the removed file no longer appears in it.
                                    if (fdelete.delete()) {
                                        Log.e("-->", "file Deleted :"
                                                + path);

                                        finish();
                                        Intent in = new Intent(
                                                getApplicationContext(),
                                                Neev_MyCreationActivity.class);
                                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(in);
                                    } else {
                                        Log.e("-->", "file not Deleted :"
                                                + path);

                                    }
                                }
                                // Runs whether or not the delete worked, so a failed delete also
                                // closes this screen without reopening the list.
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining only closes the dialog and leaves the image shown.
                                dialog.dismiss();
                            }
                        }).show();


                break;
        }
    }
}
