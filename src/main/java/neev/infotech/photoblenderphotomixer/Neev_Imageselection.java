/*
 * Lets the user erase parts of the image held in Neev_Utils.resulting and hands the result back to
 * the caller. onCreate scales that bitmap to fit the screen, wraps it in a Neev_ScaleImageView
 * placed first in the paint layout, and wires the toolbar: undo and redo go straight to the view,
 * the eraser button clears the static flag, and showSlider feeds brush sizes to the view.
 * saveImage waits one second, takes the view's bitmap, writes it as a PNG through saveBitmap and
 * finishes with result code 2 and the file URI under erase_image.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Neev_Imageselection extends Activity implements OnClickListener {
    /**
     * Set to the display width in pixels on each onCreate; being static, it holds the value from
     * the most recently created screen.
     */
    static int MAX_IMAGE_DIMENSION = 0;
    /**
     * True until the eraser button is pressed; each new screen starts with it true, as its unpressed
     * eraser button shows.
     */
    public static boolean flag = true;
    SeekBar seekBar;
    ImageView show;
    Bitmap OriginalImages, bim;
    LinearLayout seeklayout;
    boolean isAdLoaded;
    boolean isAdShown = false;
    /**
     * Last progress reported by the brush slider, 0 to 100, which is also passed to the view as
     * its brush size.
     */
    int slidervalue;
    private BroadcastReceiver mMessageReceiver_share = new AdLoadedReceiver();
    private ImageView eraser, undo, back, redo, brush;
    ProgressDialog progressDialog;
    private Neev_ScaleImageView imageview;
    private int mImageHeight, mImageWidth;
    Uri savedImageUri;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = true;

        this.setContentView(R.layout.neev_activity_erase);

        // Paired with the unregister in onDestroy, so AdLoadedReceiver only gets broadcasts while
        // this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver_share,
                new IntentFilter("AdLoadedNotification_share"));

        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        int D_width = displaymetrics.widthPixels;
        int D_height = displaymetrics.heightPixels;

        MAX_IMAGE_DIMENSION = D_width;


        seekBar = (SeekBar) findViewById(R.id.seek);
        seeklayout = (LinearLayout) findViewById(R.id.seeklayout);
        seeklayout.setVisibility(View.GONE);
        eraser = (ImageView) findViewById(R.id.eraser);
        undo = (ImageView) findViewById(R.id.undo);
        back = (ImageView) findViewById(R.id.back);
        redo = (ImageView) findViewById(R.id.redo);
        brush = (ImageView) findViewById(R.id.brush);


        undo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // setbtn resets every toolbar icon first, so only the button just pressed shows as
                // active.
                setbtn();
                undo.setImageResource(R.drawable.undonew_presed);
                imageview.reDrawUndo();

            }
        });


        redo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setbtn();
                redo.setImageResource(R.drawable.redonew_presed);
                imageview.reDrawRedo();
            }

        });

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        eraser.setOnClickListener(this);


        // The source bitmap comes from a static field, not the intent; it must be non-null before
        // this screen starts or getHeight below throws.
        OriginalImages = Neev_Utils.resulting;
        mImageHeight = OriginalImages.getHeight();
        mImageWidth = OriginalImages.getWidth();

        final RelativeLayout activity_main = (RelativeLayout) findViewById(R.id.paintlayout);

        int I_width, I_height;

        System.out.println("WIDTH -------" + D_width);

        DisplayMetrics displaymetrics1 = this.getResources().getDisplayMetrics();
        int width = displaymetrics1.widthPixels;
        // The height bound is the screen height less 120 dp, e.g. a 1920 px screen at density 2
        // leaves 1920 - 240 = 1680 px.
        int height = displaymetrics1.heightPixels - (int) (120 * (this.getResources()
                .getDisplayMetrics().density));

        I_width = OriginalImages.getWidth();
        I_height = OriginalImages.getHeight();

        System.out.print("I_width" + I_width + "I_height" + I_height);
        // Scaling happens before the view is built, so the view receives the fitted bitmap.
        OriginalImages = scaleToFitWidth(OriginalImages, width, height);
        // Resizes the paint layout to the same width and height bounds, once, just before its
        // first draw.
        LayoutSizeListener layoutSizeChangeListener = new LayoutSizeListener(activity_main, width, height);
        activity_main.getViewTreeObserver().addOnPreDrawListener(
                layoutSizeChangeListener);
        imageview = new Neev_ScaleImageView(this, OriginalImages);

        // Index 0 keeps the image view first among the layout's children, which saveImage relies
        // on when it falls back to getChildAt(0).
        activity_main.addView(imageview, 0);

        imageview.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Resets the eraser, undo, redo and brush icons to their unpressed images; callers set their
     * own button's pressed image after calling this.
     */
    public void setbtn() {
        eraser.setImageResource(R.drawable.eraser2_unpresed);
        undo.setImageResource(R.drawable.undonew_unpresed);
        redo.setImageResource(R.drawable.redonew_unpresed);
        brush.setImageResource(R.drawable.size_unpresed);

    }

    @Override
    public void onClick(View v) {
        // Only the eraser is registered with this listener, so any other view passes through
        // without effect.
        if (eraser.equals(v)) {
            flag = false;
            setbtn();
            eraser.setImageResource(R.drawable.eraser2_presed);


        }
    }

    /**
     * Keeps the aspect ratio and fits one side: taller-than-wide bitmaps are scaled to the given
     * height, all others, square included, to the given width. E.g. 1000x2000 with height 1680
     * gives 840x1680; 2000x1000 with width 1080 gives 1080x540. The other bound is not used.
     */
    public static Bitmap scaleToFitWidth(Bitmap b, int width, int height) {
        if (b.getHeight() > b.getWidth()) {
            return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * (height / (float) b.getHeight())), height, true);
        } else {
            return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * (width / (float) b.getWidth())), true);
        }
    }

    /**
     * Writes a PNG named Temp1_<millis>.png into the Temp1 folder on external storage, records it
     * in MediaStore and keeps its URI in savedImageUri. A null or recycled bitmap, or a failed
     * write, returns without recording anything or setting the URI.
     */
    public void saveBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "Temp1");
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream below
        // throws and the method returns early.
        folder.mkdirs();
        File myfile = new File(folder, String.format("%s_%d.png", "Temp1", System.currentTimeMillis()));

        FileOutputStream out = null;


        try {
            out = new FileOutputStream(myfile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the result is checked, so the file handle is released
            // when compress returns false too.
            out.close();
            // compress reports a failed write, such as a full storage, by returning false.
            if (!written)
                throw new IOException("Not written: " + myfile);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        ContentValues image = new ContentValues(3);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        image.put(MediaStore.Images.Media.DATA, myfile.getAbsolutePath());


        // Reached only after a successful write; saveImage reads this field to choose between
        // finishing and asking the user to retry.
        savedImageUri = Uri.fromFile(myfile.getAbsoluteFile());
        ContentResolver cr = this.getContentResolver();
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }


    public void saveImage(View v) {

        // When the view's sendvalue() reports true, its ResizeBitmap runs before the bitmap is
        // taken.
        if (imageview.sendvalue()) {
            imageview.ResizeBitmap();
        }


        // The rest runs one second later on the main thread, through a Handler bound to the thread
        // that called saveImage.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                bim = imageview.getBitmap2();


                // Fallback when the view returns no bitmap: the drawing cache of the paint
                // layout's first child, which is the image view added at index 0 in onCreate.
                if (bim == null) {
                    final RelativeLayout paintlayout = (RelativeLayout) findViewById(R.id.paintlayout);
                    View v = paintlayout.getChildAt(0);
                    v.setDrawingCacheEnabled(true);
                    bim = v.getDrawingCache();
                }

                saveBitmap(bim);
                // Nothing was saved: the screen stays, with its erasing, for another try.
                if (savedImageUri == null) {
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent i = new Intent();
                i.putExtra("erase_image", savedImageUri.toString());
                // The calling screen receives result code 2 with the URI, as a string, under
                // erase_image.
                setResult(2, i);
                finish();

            }
        }, 1000);


    }
    public void showSlider(View view) {

        // Toggles the slider: a visible slider is hidden and the brush icon unpressed; a hidden
        // one is shown, reset and given a fresh listener.
        if (seeklayout.getVisibility() == View.VISIBLE) {
            seeklayout.setVisibility(View.GONE);
            setbtn();
            brush.setImageResource(R.drawable.size_unpresed);
        } else {
            seeklayout.setVisibility(View.VISIBLE);
            setbtn();
            brush.setImageResource(R.drawable.size_presed);


            seekBar.setMax(100);
            // Each opening resets the slider to 30 of 100. The reset runs before this opening's
            // listener is attached, so on a later opening only the listener from the previous
            // opening sees it.
            seekBar.setProgress(30);

            seekBar.setOnSeekBarChangeListener(
                    new OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {

                            // Any change reported to this listener sets the view's brush size
                            // straight from the 0 to 100 progress, with no scaling.
                            slidervalue = progress;
                            imageview.setBrushSize(slidervalue);

                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mMessageReceiver_share);
        super.onDestroy();
    }

    /**
     * One-shot pre-draw hook that forces the paint layout to the bounds computed in onCreate.
     */
    class LayoutSizeListener implements OnPreDrawListener {
        final RelativeLayout paintlayout;
        final int width;
        final int height;
        int finalHeight;
        int finalWidth;

        LayoutSizeListener(RelativeLayout paintlayout, int width, int height) {
            this.paintlayout = paintlayout;
            this.width = width;
            this.height = height;
        }

        public boolean onPreDraw() {
            // Removed first so the resize runs before the first draw only; without this it would
            // rerun before every draw.
            this.paintlayout.getViewTreeObserver().removeOnPreDrawListener(this);
            // The measured size is recorded before the new bounds are applied.
            this.finalHeight = this.paintlayout.getMeasuredHeight();
            this.finalWidth = this.paintlayout.getMeasuredWidth();
            this.paintlayout.getLayoutParams().width = this.width;
            this.paintlayout.getLayoutParams().height = this.height;
            this.paintlayout.requestLayout();
            // Returning true lets the current frame draw; the new size takes effect in the layout
            // pass that requestLayout schedules.
            return true;
        }
    }

    /**
     * Logs each AdLoadedNotification_share broadcast; the adLoaded flag it reads is not stored.
     */
    class AdLoadedReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded ***********************");
        }
    }

}
