/*
 * Builds a mirror-style collage from a sticker bitmap that an earlier screen leaves in
 * Neev_Utils.stickerb. onCreate crops that sticker into finalImage, writes it as a temporary PNG,
 * and SetImage puts finalImage into every layered ImageView of twelve frame layouts, fading the
 * copies with fixed alpha values. OnClickFrames shows one frame at a time, and the flip,
 * background, gallery and eraser actions change finalImage or the backdrop and then call SetImage
 * again. Dragging moves ZoomPan_Layout by its margins. Saving draws rootRelative into a bitmap,
 * writes it as a JPEG, registers it with the media store and hands its path to the display screen.
 */
package neev.infotech.photoblenderphotomixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Turns off lint's warnings about calls newer than the minimum SDK for the whole activity,
 * including OnClickFrames, which repeats the same annotation.
 */
@SuppressLint("NewApi")
public class Neev_EditorActivity extends Activity implements View.OnTouchListener 
{

	RelativeLayout rootRelative;
	/**
	 * Views named imageFn_m hold copies of finalImage inside frame n; SetImage fills all of them
	 * and sets the alpha of some.
	 */
	ImageView background_button,back,background_1,imageF1_1,imageF1_2,imageF1_3,imageF1_4,imageF1_5,imageF1_6;//for image view
	ImageView imageF2_1,imageF2_2,imageF2_3,imageF2_4,imageF2_5,imageF2_6;
	ImageView imageF3_1,imageF3_2,imageF3_3,imageF3_4,imageF3_5;
	ImageView imageF4_1,imageF4_2,imageF4_3,imageF4_4,imageF4_5;
	ImageView imageF5_1,imageF5_2,imageF5_3,imageF5_4,imageF5_5,imageF5_6,imageF5_7,imageF5_8,imageF5_9;
	ImageView imageF6_1,imageF6_2,imageF6_3;
	ImageView imageF7_1,imageF7_2,imageF7_3;
	ImageView imageF8_1,imageF8_2,imageF8_3,imageF8_4,imageF8_5,imageF8_6,imageF8_7,imageF8_8,imageF8_9;
	ImageView imageF9_1,imageF9_2;
	ImageView imageF9_3,imageF9_4;
	ImageView imageF9_5,imageF9_6;
	ImageView imageF10_1,imageF10_2,imageF10_3,imageF10_4,imageF10_5,imageF10_6;
	ImageView imageF11_1,imageF11_2,imageF11_3,imageF11_4,imageF11_5,imageF11_6,imageF11_7,imageF11_8,imageF11_9;
	ImageView imageF12_1,imageF12_2,imageF12_3,imageF12_4,imageF12_5,imageF12_6,imageF12_7,imageF12_8,imageF12_9;
	
	ImageView save,eraser,flip,mirror;
	/**
	 * Exactly one of these twelve frames is visible after InitilizeViews or after OnClickFrames
	 * handles a known thumbnail id.
	 */
	RelativeLayout frame1,frame2,frame3,frame4,frame5,frame6,frame7,frame8,frame9,frame10,frame11,frame12;
	/**
	 * Frame thumbnails in the frames strip; setmirror resets all of them to their unpressed
	 * drawable before OnClickFrames highlights one.
	 */
	ImageView mirror1,mirror2,mirror3,mirror4,mirror5,mirror6,mirror7,mirror8,mirror9,mirror10,mirror11,mirror12;

	/**
	 * width and height are the sticker's size read before it is squared in onCreate; D_width and
	 * D_height are the screen size in pixels and bound a picked gallery background.
	 */
	int width,height,D_width,D_height;
	/**
	 * Starts as the sticker from Neev_Utils.stickerb and is then replaced by a width-by-width
	 * square copy, which the eraser hands on through Neev_Utils.resulting.
	 */
	Bitmap OriginalImage;
	static final private int IMAGE_GALLERY_REQUEST = 20;
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Offset between the finger's raw position and the dragged view's left and top margins, stored
	 * on ACTION_DOWN and reused on every ACTION_MOVE.
	 */
	private int _xDelta;
	private int _yDelta;
	boolean crop ;
	Neev_MyLayout ZoomPan_Layout;
	/**
	 * Request code for the eraser screen; onActivityResult matches it together with the custom
	 * result code 2.
	 */
	public static int Request_Code = 200;
	/**
	 * finalImage is the bitmap every frame view shows; flipedBitmap starts as its horizontal
	 * mirror, and the flip button flips both so they stay mirrors of each other.
	 */
	Bitmap finalImage,flipedBitmap;
	private boolean isScaling;
	private boolean endScalingNextUp;
	private ScaleGestureDetector scaleGestureDetector;
	/**
	 * Changed in steps of SCALE_SPEED by ExampleScaleGestureListener, starting from 1 (no
	 * scaling).
	 */
	private float scale = 1f;
	private Mode mode = Mode.NONE;
	private PointF pan,touchPoint;
	/**
	 * copyed_Image points at the temporary PNG from saveBitmap, To_Share_Image at the JPEG from
	 * FinalsaveBitmap.
	 */
	Uri image,copyed_Image,To_Share_Image;

	HorizontalScrollView background_scroll,Frames_Scroll;
	ProgressDialog progressDialog;
	InterstitialAd entryInterstitialAd;
	/**
	 * Touch states NONE, DRAG and ZOOM; the field mode starts at NONE.
	 */
	private enum Mode {
		NONE, DRAG, ZOOM
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		// Step order matters here: the views must be found before any of them is sized or filled,
		// and cropBitmap1 must run while OriginalImage still has the sticker's own width and
		// height.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neev_activity_editor);
		
		// The interstitial starts loading here so it may be ready by the time save or back calls
		// isLoaded; until then those calls show nothing.
		entryInterstitialAd = new InterstitialAd(Neev_EditorActivity.this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		ZoomPan_Layout=(Neev_MyLayout)findViewById(R.id.ZoomPan_Layout);
		// Every touch on the zoom layout goes to onTouch, which drags it by changing its margins.
		ZoomPan_Layout.setOnTouchListener(this);

		mScreenWidth = getApplicationContext().getResources()
				.getDisplayMetrics().widthPixels;


		mScreenHeight = getApplicationContext().getResources()
				.getDisplayMetrics().heightPixels;
		Frames_Scroll = (HorizontalScrollView) findViewById(R.id.Frames_Scroll);
		// The frames strip starts open and the backgrounds strip starts hidden; the mirror and
		// background buttons then toggle them.
		Frames_Scroll.setVisibility(View.VISIBLE);
		InitilizeViews();
		background_scroll = (HorizontalScrollView) findViewById(R.id.backgrounds);
		background_scroll.setVisibility(View.INVISIBLE);
		// Must already hold a bitmap; getWidth would throw a NullPointerException otherwise.
		OriginalImage = Neev_Utils.stickerb;
		width = OriginalImage.getWidth();// get width of the image
		height = OriginalImage.getHeight();// get height of the image
		DisplayMetrics metrics1 = getResources().getDisplayMetrics();
		D_width = metrics1.widthPixels;// set width of the screen in integer
		D_height = metrics1.heightPixels;

		finalImage = cropBitmap1();// call cropBitmap for first image
		// Writes the cropped image as a PNG into the Temp folder and keeps its Uri in
		// copyed_Image.
		saveBitmap(finalImage);
		
		save = (ImageView) findViewById(R.id.save);
		eraser = (ImageView) findViewById(R.id.eraser);
		flip = (ImageView) findViewById(R.id.flip);
		mirror=(ImageView)findViewById(R.id.mirror);
		mirror1=(ImageView)findViewById(R.id.mirror1);
		mirror2=(ImageView)findViewById(R.id.mirror2);
		mirror3=(ImageView)findViewById(R.id.mirror3);
		mirror4=(ImageView)findViewById(R.id.mirror4);
		mirror5=(ImageView)findViewById(R.id.mirror5);
		mirror6=(ImageView)findViewById(R.id.mirror6);
		mirror7=(ImageView)findViewById(R.id.mirror7);
		mirror8=(ImageView)findViewById(R.id.mirror8);
		mirror9=(ImageView)findViewById(R.id.mirror9);
		mirror10=(ImageView)findViewById(R.id.mirror10);
		mirror11=(ImageView)findViewById(R.id.mirror11);
		mirror12=(ImageView)findViewById(R.id.mirror12);

		rootRelative=(RelativeLayout)findViewById(R.id.rootRelative);

		back=(ImageView)findViewById(R.id.back);
		// Scales the sticker to a square of its own width with no filtering, e.g. 600×900 becomes
		// 600×600; the lines below size the zoom layout, the background and the root to this
		// square.
		Bitmap newBit=Bitmap.createScaledBitmap(OriginalImage,width,width,false);
		OriginalImage=newBit;
		ZoomPan_Layout.setLayoutParams(new RelativeLayout.LayoutParams(OriginalImage.getWidth(), OriginalImage.getHeight()));
		background_1.setLayoutParams(new RelativeLayout.LayoutParams(OriginalImage.getWidth(), OriginalImage.getHeight()));
		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(OriginalImage.getWidth(), OriginalImage.getHeight());
		// Places the root below the toolbar with a 6-pixel margin on each side, at the square's
		// size.
		p.addRule(RelativeLayout.BELOW,R.id.layoutToolbar);
		p.setMargins(6, 6, 6, 6); 
		rootRelative.setLayoutParams(p);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		background_button=(ImageView)findViewById(R.id.backgrond_button);
		// Seeds flipedBitmap as the horizontal mirror of finalImage before the first SetImage.
		flipedBitmap=flip(finalImage);
		SetImage();

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets every tool icon to its unpressed state before saving.
				flip.setImageResource(R.drawable.flip_unpresed);
				mirror.setImageResource(R.drawable.mirror_effect_unpresed);
				eraser.setImageResource(R.drawable.eraser2_unpresed);
				background_button.setImageResource(R.drawable.ic_tab_background_unpress);
				mirror.setImageResource(R.drawable.mirror_effect_unpresed);
				// The save itself runs on a one-second delay, so the interstitial below may appear
				// before the image is written.
				saveImage();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});

		eraser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flip.setImageResource(R.drawable.flip_unpresed);
				mirror.setImageResource(R.drawable.mirror_effect_unpresed);
				background_button.setImageResource(R.drawable.ic_tab_background_unpress);
				eraser.setImageResource(R.drawable.eraser2_unpresed);
				// Hands the squared original, not the cropped and possibly flipped finalImage, to
				// the eraser screen through a static field; the edited result returns in
				// onActivityResult under Request_Code.
				Neev_Utils.resulting=OriginalImage;
				Intent passUriImage = new Intent(Neev_EditorActivity.this,Neev_Imageselection.class);
				startActivityForResult(passUriImage, Request_Code);

			}
		});
		mirror.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				// Opening the frames strip always hides the backgrounds strip, so the two never
				// stay open together through these buttons.
				background_scroll.setVisibility(View.INVISIBLE);
				flip.setImageResource(R.drawable.flip_unpresed);
				mirror.setImageResource(R.drawable.mirror_effect_presed);
				background_button.setImageResource(R.drawable.ic_tab_background_unpress);
				eraser.setImageResource(R.drawable.eraser2_unpresed);
				if (Frames_Scroll.getVisibility() == View.INVISIBLE) {
					Frames_Scroll.setVisibility(View.VISIBLE);

				}
				else {
					Frames_Scroll.setVisibility(View.INVISIBLE);
				}

			}
		});
		background_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flip.setImageResource(R.drawable.flip_unpresed);
				mirror.setImageResource(R.drawable.mirror_effect_unpresed);
				background_button.setImageResource(R.drawable.ic_tab_background_press);
				eraser.setImageResource(R.drawable.eraser2_unpresed);
				// The mirror of the frames button: hides the frames strip, then toggles the
				// backgrounds strip.
				Frames_Scroll.setVisibility(View.INVISIBLE);
				if (background_scroll.getVisibility() == View.INVISIBLE) {
					background_scroll.setVisibility(View.VISIBLE);

				} 
				else {
					background_scroll.setVisibility(View.INVISIBLE);
				}
			}
		});
		flip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flip.setImageResource(R.drawable.flip_presed);
				mirror.setImageResource(R.drawable.mirror_effect_unpresed);
				background_button.setImageResource(R.drawable.ic_tab_background_unpress);
				eraser.setImageResource(R.drawable.eraser2_unpresed);

				// Flipping twice brings both bitmaps back to their first orientation; each call
				// makes new bitmaps rather than changing the old ones.
				finalImage = flip(finalImage);
				flipedBitmap = flip(flipedBitmap);
				SetImage();
			}
		});
	}

	/**
	 * Drags the touched view by moving its top-left margins so that it keeps the same offset from
	 * the finger; returning true keeps the rest of the gesture coming to this listener.
	 */
	public boolean onTouch(View view, MotionEvent event) 
	{

		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();

		// Masking drops the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
		// no matter which finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view .getLayoutParams();
			// E.g. finger at raw x 300 with leftMargin 50 gives _xDelta 250; a move to x 340 then
			// sets leftMargin to 90.
			_xDelta = X - lParams.leftMargin;
			_yDelta = Y - lParams.topMargin;

			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			break;

		case MotionEvent.ACTION_POINTER_UP:
			break;

		case MotionEvent.ACTION_MOVE:
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view .getLayoutParams();
			layoutParams.leftMargin = X - _xDelta;
			layoutParams.topMargin = Y - _yDelta;
			// Negative right and bottom margins keep the parent from shrinking the view as its
			// left and top margins grow during a drag.
			layoutParams.rightMargin = -250;
			layoutParams.bottomMargin = -250;
			view.setLayoutParams(layoutParams);

			break;
		}
		ZoomPan_Layout.invalidate();
		return true;
	}

	/**
	 * Shows a blocking progress dialog, then captures and writes the collage on the main thread
	 * one second later; the dialog is dismissed after FinalsaveBitmap returns, which on success
	 * has already started the display screen and finished this one.
	 */
	public void saveImage() 
	{
		progressDialog = ProgressDialog.show(this, "Please Wait", "Image is saving");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() 
			{
				FinalsaveBitmap(getScreenShot1());// call saveBitmap and give parameter to it
				progressDialog.dismiss();
			}
		}, 1000);
	}


	public void openGallery(View view)// call by onClick="openGallery" imagePickerView
	{ 
		 Intent imagePickerIntent = new Intent( Intent.ACTION_PICK);
		 imagePickerIntent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
		 startActivityForResult(imagePickerIntent,IMAGE_GALLERY_REQUEST );// Start Activity for Result where IMAGE_GALLERY_REQUEST is request code
	}

	/**
	 * Puts the current finalImage into every frame view of all twelve frames, whether visible or
	 * not, so switching frames needs no further refresh; it must be called again after finalImage
	 * changes.
	 */
	public void SetImage() 
	{
		imageF1_1.setImageBitmap(finalImage);
		imageF1_2.setImageBitmap(finalImage);
		imageF1_3.setImageBitmap(finalImage);
		imageF1_4.setImageBitmap(finalImage);
		imageF1_5.setImageBitmap(finalImage);
		imageF1_6.setImageBitmap(finalImage);
		imageF2_1.setImageBitmap(finalImage);
		imageF2_2.setImageBitmap(finalImage);
		imageF2_3.setImageBitmap(finalImage);
		imageF2_4.setImageBitmap(finalImage);
		imageF2_5.setImageBitmap(finalImage);
		imageF2_6.setImageBitmap(finalImage);
		imageF3_1.setImageBitmap(finalImage);
		imageF3_2.setImageBitmap(finalImage);
		imageF3_3.setImageBitmap(finalImage);
		imageF3_4.setImageBitmap(finalImage);
		imageF3_5.setImageBitmap(finalImage);
		imageF4_1.setImageBitmap(finalImage);
		imageF4_2.setImageBitmap(finalImage);
		imageF4_3.setImageBitmap(finalImage);
		imageF4_4.setImageBitmap(finalImage);
		imageF4_5.setImageBitmap(finalImage);
		imageF5_1.setImageBitmap(finalImage);
		imageF5_2.setImageBitmap(finalImage);
		imageF5_3.setImageBitmap(finalImage);
		imageF5_4.setImageBitmap(finalImage);
		imageF5_5.setImageBitmap(finalImage);
		imageF5_6.setImageBitmap(finalImage);
		imageF5_7.setImageBitmap(finalImage);
		imageF5_8.setImageBitmap(finalImage);
		imageF5_9.setImageBitmap(finalImage);
		imageF6_1.setImageBitmap(finalImage);
		imageF6_2.setImageBitmap(finalImage);
		imageF6_3.setImageBitmap(finalImage);
		imageF7_1.setImageBitmap(finalImage);
		imageF7_2.setImageBitmap(finalImage);
		imageF7_3.setImageBitmap(finalImage);
		imageF8_1.setImageBitmap(finalImage);
		imageF8_2.setImageBitmap(finalImage);
		imageF8_3.setImageBitmap(finalImage);
		imageF8_4.setImageBitmap(finalImage);
		imageF8_5.setImageBitmap(finalImage);
		imageF8_6.setImageBitmap(finalImage);
		imageF8_7.setImageBitmap(finalImage);
		imageF8_8.setImageBitmap(finalImage);
		imageF8_9.setImageBitmap(finalImage);
		imageF9_1.setImageBitmap(finalImage);
		imageF9_2.setImageBitmap(finalImage);
		imageF9_3.setImageBitmap(finalImage);
		imageF9_4.setImageBitmap(finalImage);
		imageF9_5.setImageBitmap(finalImage);
		imageF9_6.setImageBitmap(finalImage);
		imageF10_1.setImageBitmap(finalImage);
		imageF10_2.setImageBitmap(finalImage);
		imageF10_3.setImageBitmap(finalImage);
		imageF10_4.setImageBitmap(finalImage);
		imageF10_5.setImageBitmap(finalImage);
		imageF10_6.setImageBitmap(finalImage);
		imageF11_1.setImageBitmap(finalImage);
		imageF11_2.setImageBitmap(finalImage);
		imageF11_3.setImageBitmap(finalImage);
		imageF11_4.setImageBitmap(finalImage);
		imageF11_5.setImageBitmap(finalImage);
		imageF11_6.setImageBitmap(finalImage);
		imageF11_7.setImageBitmap(finalImage);
		imageF11_8.setImageBitmap(finalImage);
		imageF11_9.setImageBitmap(finalImage);
		imageF12_1.setImageBitmap(finalImage);
		imageF12_2.setImageBitmap(finalImage);
		imageF12_3.setImageBitmap(finalImage);
		imageF12_4.setImageBitmap(finalImage);
		imageF12_5.setImageBitmap(finalImage);
		imageF12_6.setImageBitmap(finalImage);
		imageF12_7.setImageBitmap(finalImage);
		imageF12_8.setImageBitmap(finalImage);
		imageF12_9.setImageBitmap(finalImage);
		
		
		// setAlpha takes 0 (clear) to 255 (opaque), so 240 is about 94% and 100 about 39%; the
		// first view of frames 1 to 4 is not given a value here, nor are frames 6, 7 and 9 to 12,
		// views 8 and 9 of frame 5 or views 1 to 3 of frame 8, so their alpha stays as it was.
		// Repeated calls set the same values, so calling this again changes only the bitmaps.
		final int opicity240 = 240;
		final int opicity220 = 220;
		final int opicity210 = 210;
		final int opicity180 = 180;
		final int opicity167 = 167;
		final int opicity127 = 127;
		final int opicity100 = 100;

		//set Opacity to ImageView in frame 1
		imageF1_2.setAlpha(opicity240);
		imageF1_3.setAlpha(opicity210);
		imageF1_4.setAlpha(opicity167);
		imageF1_5.setAlpha(opicity127);
		imageF1_6.setAlpha(opicity100);

		//Set Opacity to ImageView in frame2
		imageF2_2.setAlpha(opicity240);
		imageF2_3.setAlpha(opicity210);
		imageF2_4.setAlpha(opicity167);
		imageF2_5.setAlpha(opicity127);
		imageF2_6.setAlpha(opicity127);

		//Set Opacity to ImageView in frame3
		imageF3_2.setAlpha(opicity240);
		imageF3_3.setAlpha(opicity210);
		imageF3_4.setAlpha(opicity127);
		imageF3_5.setAlpha(opicity100);

		//Set Opacity to ImageView in frame4
		imageF4_2.setAlpha(opicity240);
		imageF4_3.setAlpha(opicity210);
		imageF4_4.setAlpha(opicity127);
		imageF4_5.setAlpha(opicity100);

		//Set Opacity to ImageView in frame5
		imageF5_1.setAlpha(opicity127);
		imageF5_2.setAlpha(opicity180);
		imageF5_3.setAlpha(opicity180);
		imageF5_4.setAlpha(opicity210);
		imageF5_5.setAlpha(opicity210);
		imageF5_6.setAlpha(opicity240);
		imageF5_7.setAlpha(opicity240);

		//Set Opacity to ImageView in frame8
		imageF8_4.setAlpha(opicity220);
		imageF8_5.setAlpha(opicity220);
		imageF8_6.setAlpha(opicity180);
		imageF8_7.setAlpha(opicity180);
		imageF8_8.setAlpha(opicity127);
		imageF8_9.setAlpha(opicity127);

	}
 
	/**
	 * Finds the twelve frames, the background view and every frame view, and leaves frame 1 as the
	 * only visible frame.
	 */
	public void InitilizeViews()
	{
		// by using the id initialize all frame with layout
		frame1=(RelativeLayout)findViewById(R.id.First_Frame);
		frame2=(RelativeLayout)findViewById(R.id.Second_Frame);
		frame3=(RelativeLayout)findViewById(R.id.Third_Frame);
		frame4=(RelativeLayout)findViewById(R.id.Fourth_Frame);
		frame5=(RelativeLayout)findViewById(R.id.Five_Frame);
		frame6=(RelativeLayout)findViewById(R.id.Sixth_Frame);
		frame7=(RelativeLayout)findViewById(R.id.Seven_Frame);
		frame8=(RelativeLayout)findViewById(R.id.Eight_Frame);
		frame9=(RelativeLayout)findViewById(R.id.Nine_Frame);
		frame10=(RelativeLayout)findViewById(R.id.Ten_Frame);
		frame11=(RelativeLayout)findViewById(R.id.Leven_Frame);
		frame12=(RelativeLayout)findViewById(R.id.Twelve_Frame);

		// here set visibility of first frame true and others false
		frame1.setVisibility(View.VISIBLE);
		frame2.setVisibility(View.INVISIBLE);
		frame3.setVisibility(View.INVISIBLE);
		frame4.setVisibility(View.INVISIBLE);
		frame5.setVisibility(View.INVISIBLE);
		frame6.setVisibility(View.INVISIBLE);
		frame7.setVisibility(View.INVISIBLE);
		frame8.setVisibility(View.INVISIBLE);
		frame9.setVisibility(View.INVISIBLE);
		frame10.setVisibility(View.INVISIBLE);
		frame11.setVisibility(View.INVISIBLE);
		frame12.setVisibility(View.INVISIBLE);

		//initialize the background image
		background_1=(ImageView)findViewById(R.id.background);
		
		background_1.setImageResource(R.drawable.background_1);

		//initialize all image view of 12 layat
		imageF1_1=(ImageView)findViewById(R.id.imagef1_1);
		imageF1_2=(ImageView)findViewById(R.id.imagef1_2);
		imageF1_3=(ImageView)findViewById(R.id.imagef1_3);
		imageF1_4=(ImageView)findViewById(R.id.imagef1_4);
		imageF1_5=(ImageView)findViewById(R.id.imagef1_5);
		imageF1_6=(ImageView)findViewById(R.id.imagef1_6);
		imageF2_1=(ImageView)findViewById(R.id.imagef2_1);
		imageF2_2=(ImageView)findViewById(R.id.imagef2_2);
		imageF2_3=(ImageView)findViewById(R.id.imagef2_3);
		imageF2_4=(ImageView)findViewById(R.id.imagef2_4);
		imageF2_5=(ImageView)findViewById(R.id.imagef2_5);
		imageF2_6=(ImageView)findViewById(R.id.imagef2_6);
		imageF3_1=(ImageView)findViewById(R.id.imagef3_1);
		imageF3_2=(ImageView)findViewById(R.id.imagef3_2);
		imageF3_3=(ImageView)findViewById(R.id.imagef3_3);
		imageF3_4=(ImageView)findViewById(R.id.imagef3_4);
		imageF3_5=(ImageView)findViewById(R.id.imagef3_5);
		imageF4_1=(ImageView)findViewById(R.id.imagef4_1);
		imageF4_2=(ImageView)findViewById(R.id.imagef4_2);
		imageF4_3=(ImageView)findViewById(R.id.imagef4_3);
		imageF4_4=(ImageView)findViewById(R.id.imagef4_4);
		imageF4_5=(ImageView)findViewById(R.id.imagef4_5);
		imageF5_1=(ImageView)findViewById(R.id.imagef5_1);
		imageF5_2=(ImageView)findViewById(R.id.imagef5_2);
		imageF5_3=(ImageView)findViewById(R.id.imagef5_3);
		imageF5_4=(ImageView)findViewById(R.id.imagef5_4);
		imageF5_5=(ImageView)findViewById(R.id.imagef5_5);
		imageF5_6=(ImageView)findViewById(R.id.imagef5_6);
		imageF5_7=(ImageView)findViewById(R.id.imagef5_7);
		imageF5_8=(ImageView)findViewById(R.id.imagef5_8);
		imageF5_9=(ImageView)findViewById(R.id.imagef5_9);
		imageF6_1=(ImageView)findViewById(R.id.imagef6_1);
		imageF6_2=(ImageView)findViewById(R.id.imagef6_2);
		imageF6_3=(ImageView)findViewById(R.id.imagef6_3);
		imageF7_1=(ImageView)findViewById(R.id.imagef7_1);
		imageF7_2=(ImageView)findViewById(R.id.imagef7_2);
		imageF7_3=(ImageView)findViewById(R.id.imagef7_3);
		imageF8_1=(ImageView)findViewById(R.id.imagef8_1);
		imageF8_2=(ImageView)findViewById(R.id.imagef8_2);
		imageF8_3=(ImageView)findViewById(R.id.imagef8_3);
		imageF8_4=(ImageView)findViewById(R.id.imagef8_4);
		imageF8_5=(ImageView)findViewById(R.id.imagef8_5);
		imageF8_6=(ImageView)findViewById(R.id.imagef8_6);
		imageF8_7=(ImageView)findViewById(R.id.imagef8_7);
		imageF8_8=(ImageView)findViewById(R.id.imagef8_8);

		imageF8_9=(ImageView)findViewById(R.id.imagef8_9);
		imageF9_1=(ImageView)findViewById(R.id.imagef9_1);
		imageF9_2=(ImageView)findViewById(R.id.imagef9_2);
		imageF9_3=(ImageView)findViewById(R.id.imagef9_3);
		imageF9_4=(ImageView)findViewById(R.id.imagef9_4);
		imageF9_5=(ImageView)findViewById(R.id.imagef9_5);
		imageF9_6=(ImageView)findViewById(R.id.imagef9_6);
		imageF10_1=(ImageView)findViewById(R.id.imagef10_1);
		imageF10_2=(ImageView)findViewById(R.id.imagef10_2);
		imageF10_3=(ImageView)findViewById(R.id.imagef10_3);
		imageF10_4=(ImageView)findViewById(R.id.imagef10_4);
		imageF10_5=(ImageView)findViewById(R.id.imagef10_5);
		imageF10_6=(ImageView)findViewById(R.id.imagef10_6);
		imageF11_1=(ImageView)findViewById(R.id.imagef11_1);
		imageF11_2=(ImageView)findViewById(R.id.imagef11_2);
		imageF11_3=(ImageView)findViewById(R.id.imagef11_3);
		imageF11_4=(ImageView)findViewById(R.id.imagef11_4);
		imageF11_5=(ImageView)findViewById(R.id.imagef11_5);
		imageF11_6=(ImageView)findViewById(R.id.imagef11_6);
		imageF11_7=(ImageView)findViewById(R.id.imagef11_7);
		imageF11_8=(ImageView)findViewById(R.id.imagef11_8);
		imageF11_9=(ImageView)findViewById(R.id.imagef11_9);
		imageF12_1=(ImageView)findViewById(R.id.imagef12_1);
		imageF12_2=(ImageView)findViewById(R.id.imagef12_2);
		imageF12_3=(ImageView)findViewById(R.id.imagef12_3);
		imageF12_4=(ImageView)findViewById(R.id.imagef12_4);
		imageF12_5=(ImageView)findViewById(R.id.imagef12_5);
		imageF12_6=(ImageView)findViewById(R.id.imagef12_6);
		imageF12_7=(ImageView)findViewById(R.id.imagef12_7);
		imageF12_8=(ImageView)findViewById(R.id.imagef12_8);
		imageF12_9=(ImageView)findViewById(R.id.imagef12_9);
		// Views 1 to 6 of frame 10 and views 7 to 9 of frame 5 get click listeners that only show
		// a short label toast; no other frame view is clickable here.
		imageF10_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image51", 2000).show();
			}
		});
		imageF10_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image52", 2000).show();
			}
		});
		imageF10_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image53", 2000).show();
			}
		});
		imageF10_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image54", 2000).show();
			}
		});
		imageF10_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image55", 2000).show();
			}
		});
		imageF10_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image56", 2000).show();
			}
		});

		imageF5_7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image57", 2000).show();
			}
		});
		imageF5_8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image58", 2000).show();
			}
		});

		imageF5_9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getApplicationContext(), "image59", 2000).show();
			}
		});
	}

	/**
	 * The drawing cache copy supplies only the width and height; the returned pixels come from
	 * drawing rootRelative, with all its visible children, onto a fresh ARGB_8888 canvas of that
	 * size.
	 */
	public Bitmap getScreenShot1() {
        rootRelative.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootRelative.getDrawingCache());
        rootRelative.setDrawingCacheEnabled(false);

        Bitmap bitmap_new = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap_new);
        rootRelative.draw(c);
        return bitmap_new;
    }
	public void saveBitmap(Bitmap bmp) 
	{
		// Empties the Temp folder first, so only the newest temporary PNG is left there; deleting
		// a subfolder this way fails if it still has files.
		File directory = new File(Environment.getExternalStorageDirectory()+"/Temp");
		if (directory.isDirectory()) 
		{
			String[] children = directory.list();
			for (String child : children) 
			{
				new File(directory, child).delete();
			}
		}
		if(bmp!=null && !bmp.isRecycled())
		{

			File folderDirectory = new File(Environment.getExternalStorageDirectory()+"/Temp");
			if (!folderDirectory.exists())// check if directory exist or not if not create one
			{
				folderDirectory.mkdirs();
			}

			Random r=new Random();
			// nextInt(1000) gives 0 to 999, e.g. 42 makes the name Temp_42.png.
			int number=r.nextInt(1000);//generate random number
			String fileName="Temp";
			String file_name=String.format(fileName+"_%d.png", number);// and add this random number to filename
			File imageFile = new File(folderDirectory, file_name);

			// Since the folder was emptied above, a clash with an existing file arises only if
			// that delete failed; the old file is then removed and recreated empty before the
			// write.
			if( imageFile.exists() )// if file name which have generate exist the delete it
			{
				if( imageFile.delete() )
				{
					try {

						imageFile.createNewFile();
					} catch (IOException e) 
					{

						e.printStackTrace();
					}
				}
			}

			FileOutputStream out=null;
			try 
			{
				out=new FileOutputStream(imageFile);

				if(out!=null)
				{	

					// Quality 100 has no effect on PNG, which is lossless.
					boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);// save stream into png format by specifing the quality of image 
					out.close();
					// compress reports a failed write, such as a full storage, by returning false.
					if (!written)
						throw new IOException("Not written: " + imageFile);
				}

			} catch (Exception e)
			{
				// A failed write is not registered.
				e.printStackTrace();
				return;
			}

			// register the saved image with the media store
			ContentValues values = new ContentValues(3);
			values.put(MediaStore.Images.Media.TITLE, "Temp");
			values.put(MediaStore.Images.Media.MIME_TYPE,"image/png");
			values.put(MediaStore.MediaColumns.DATA,imageFile.getAbsolutePath());
			// copyed_Image is set only after a successful write; on failure it keeps its earlier
			// value.
			copyed_Image = Uri.fromFile(imageFile.getAbsoluteFile());
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
			System.out.println("imageFile" + imageFile);
		}
	}

	/**
	 * Writes the captured collage as a JPEG into a folder named after the app's name string,
	 * registers it with the media store, then replaces this screen with the final-image screen; a
	 * null or recycled bitmap does nothing.
	 */
	public void FinalsaveBitmap(Bitmap bmp) 
	{
		if(bmp!=null && !bmp.isRecycled())
		{
			File folderDirectory = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name));
			if (!folderDirectory.exists())
			{
				folderDirectory.mkdirs();
			}

			String fileName = "blurSnap";
			Long time=System.currentTimeMillis();
			// The name embeds the current time in milliseconds, e.g. 123456789 gives
			// blurSnap_123456789.jpg, so successive saves get different files.
			String file_name=String.format(fileName+"_%d.jpg", time);
			File imageFile = new File(folderDirectory, file_name);

			// A file with the same name exists only if two saves land in the same millisecond; it
			// is then deleted and recreated empty before being overwritten.
			if( imageFile.exists() )
			{
				if( imageFile.delete() )
				{
					try {

						imageFile.createNewFile();
					} catch (IOException e) 
					{

						e.printStackTrace();
					}
				}
			}

			FileOutputStream out=null;
			try 
			{
				out=new FileOutputStream(imageFile);

				if(out!=null)
				{	

					boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);// save stream into jpeg format, as its name and media type say, by specifing the quality of image
					out.close();
					// compress reports a failed write, such as a full storage, by returning false.
					if (!written)
						throw new IOException("Not written: " + imageFile);
				}

			} catch (Exception e)
			{
				// Nothing is registered or shown: the editor stays open for another try.
				e.printStackTrace();
				Toast.makeText(Neev_EditorActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
				return;
			}

			ContentValues values = new ContentValues(3);
			// Registers the JPEG under the fixed title Echo_mirror and keeps its Uri in
			// To_Share_Image.
			values.put(MediaStore.Images.Media.TITLE, "Echo_mirror");
			values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
			values.put(MediaStore.MediaColumns.DATA,imageFile.getAbsolutePath());
			To_Share_Image = Uri.fromFile(imageFile.getAbsoluteFile());
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
			

				Intent intent = new Intent(Neev_EditorActivity.this,Neev_DisplayFinalImageActivity.class);
				// Passes the absolute path as a String extra named ImagePath; finish() then closes
				// the editor, so back from the display screen doesn't return here.
				intent.putExtra("ImagePath", ""+imageFile.getAbsolutePath());
				
				startActivity(intent);
				finish();
				
			
		}
	}

	
	/**
	 * Maps each of the fifteen background thumbnail ids to its drawable; any other id leaves the
	 * current background unchanged.
	 */
	public void SetBackground(View v) //call when background is selcted by the user
	{
		switch (v.getId())
		{
		case R.id.backgrond1:
			background_1.setImageResource(R.drawable.background_1);
			break;
		case R.id.backgrond2:
			background_1.setImageResource(R.drawable.background_2);
			break;
		case R.id.backgrond3:
			background_1.setImageResource(R.drawable.background_3);
			break;
		case R.id.backgrond4:
			background_1.setImageResource(R.drawable.background_4);
			break;
		case R.id.backgrond5:
			background_1.setImageResource(R.drawable.background_5);
			break;
		case R.id.backgrond6:
			background_1.setImageResource(R.drawable.background_6);
			break;
		case R.id.backgrond7:
			background_1.setImageResource(R.drawable.background_7);
			break;
		case R.id.backgrond8:
			background_1.setImageResource(R.drawable.background_8);
			break;
		case R.id.backgrond9:
			background_1.setImageResource(R.drawable.background_9);
			break;
		case R.id.backgrond10:
			background_1.setImageResource(R.drawable.background_10);
			break;
		case R.id.backgrond11:
			background_1.setImageResource(R.drawable.background_11);
			break;
		case R.id.backgrond12:
			background_1.setImageResource(R.drawable.background_12);
			break;
		case R.id.backgrond13:
			background_1.setImageResource(R.drawable.background_13);
			break;
		case R.id.backgrond14:
			background_1.setImageResource(R.drawable.background_14);
			break;
		case R.id.backgrond15:
			background_1.setImageResource(R.drawable.background_15);
			break;
		}

	}

	/**
	 * Mirrors the bitmap left to right with a scale of -1 on x and returns a new bitmap of the
	 * same size, marked with the default density (160 dpi).
	 */
	public Bitmap flip(Bitmap d)// flip the image
	{
		Matrix m = new Matrix();//declare the matrix for flip
		m.preScale(-1, 1);
		Bitmap dst = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
		dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);//set density of the image by default
		return dst;//return dest variable where store the flip image 
	}

	/**
	 * Mirrors top to bottom with a scale of -1 on y; otherwise the same as flip.
	 */
	public Bitmap flip2(Bitmap d)// flip the image
	{
		Matrix m = new Matrix();
		m.preScale(1, -1);
		Bitmap dst = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
		dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		return dst;
	}
	/**
	 * Same top-to-bottom mirror as flip2, but marks the result with a density of 200 instead of
	 * the default.
	 */
	public Bitmap flip58(Bitmap d)// flip the image
	{
		Matrix m = new Matrix();
		m.preScale(1, -1);
		Bitmap dst = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
		dst.setDensity(200);
		return dst;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)// recive the result from image selection activity and the gallery
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 is a custom code from the eraser screen; any other code, such as a cancel,
		// leaves finalImage as it was.
		if (requestCode == Request_Code)
		{
			if (resultCode == 2)
			{
				// The edited image comes back as a Uri string under erase_image and replaces
				// finalImage; flipedBitmap is not recomputed here.
				image = Uri.parse(data.getStringExtra("erase_image")); // get image uri from activity
				finalImage = Neev_MainActivity.decodeUriToBitmap(this, image);
				SetImage();// set all image
				// Empties the Temp1 folder after the edited image has been decoded.
				File directory = new File(Environment.getExternalStorageDirectory()+"/Temp1");
				if (directory.isDirectory()) // if  directory exist
				{
					String[] children = directory.list();
					for (String child : children) 
					{
						new File(directory, child).delete();// delete the temp folder
					}
				}

			}	
		}
		//selcting image from background
		else if(requestCode==IMAGE_GALLERY_REQUEST)
		{
			if(resultCode ==RESULT_OK)
			{
				Bitmap background_image=Neev_MainActivity.decodeUriToBitmap(this, data.getData());
				// An item that can't be opened or isn't an image leaves the background as it is.
				if (background_image == null)
				{
					Toast.makeText(Neev_EditorActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
					return;
				}
				int b_width=background_image.getWidth();
				int b_height=background_image.getHeight();
				// Only wider-than-tall images are used; each pass shrinks both sides by 10% with
				// truncation until both fit the screen. E.g. 3000×2000 on a 1080×1920 screen takes
				// ten passes and ends at 1044×695.
				if(b_width>b_height){ 
					while(b_width>D_width||b_height>D_height)
					{
						b_width=(int)(b_width*0.9);
						b_height=(int)(b_height*0.9);
					}
					// The scaled bitmap is smoothed with filtering, but the background view itself
					// keeps its square size from onCreate.
					background_1.setImageBitmap(Bitmap.createScaledBitmap(background_image,b_width, b_height, true));
				}
				else
				{
					Toast.makeText(Neev_EditorActivity.this, "Incompatable Image !!! Width should be greater that height.", Toast.LENGTH_LONG).show();
				}

			}

		}
	}

	/**
	 * Makes a bitmap 80% of the sticker's width and 70% of its height and draws the whole sticker
	 * stretched into a 90%×90% rectangle at its top-left, so the right and bottom edges are cut
	 * off. E.g. 1000×800 gives an 800×560 bitmap holding the top-left 800×560 of a 900×720
	 * drawing; the casts truncate each size.
	 */
	private Bitmap cropBitmap1() 
	{
		Bitmap bmOverlay = Bitmap.createBitmap((int) (width*.8),(int) (height*.7), Bitmap.Config.ARGB_8888); // set the size of the image
		Paint paint=new Paint();
		Canvas canvas = new Canvas(bmOverlay);// decalre canvas and  store the first bitmap into canvas
		canvas.drawBitmap(OriginalImage, null,new Rect(0,0,(int) (width*.9),(int) (height*.9)),paint);//set the podition of rect after that draw bitmap     
		return bmOverlay;           
	}

	/**
	 * Resets all twelve frame thumbnails to unpressed so that OnClickFrames can then mark exactly
	 * one as pressed.
	 */
	public void  setmirror() {
		mirror1.setImageResource(R.drawable.mirror1_unpresed);
		mirror2.setImageResource(R.drawable.mirror2_unpresed);
		mirror3.setImageResource(R.drawable.mirror3_unpresed);
		mirror4.setImageResource(R.drawable.mirror4_unpresed);
		mirror5.setImageResource(R.drawable.mirror5_unpresed);
		mirror6.setImageResource(R.drawable.mirror6_unpresed);
		mirror7.setImageResource(R.drawable.mirror7_unpresed);
		mirror8.setImageResource(R.drawable.mirror8_unpresed);
		mirror9.setImageResource(R.drawable.mirror9_unpresed);
		mirror10.setImageResource(R.drawable.mirror10_unpresed);
		mirror11.setImageResource(R.drawable.mirror11_unpresed);
		mirror12.setImageResource(R.drawable.mirror12_unpresed);

	}

	@SuppressLint("NewApi")
	public void OnClickFrames(View v)// set click of a ImageView in scroll view and make its frame visible
	{
		// Each case highlights its thumbnail and makes only the matching frame visible; an id that
		// matches no case changes nothing.
		switch (v.getId()) 
		{
		case R.id.mirror1:
			setmirror();
			mirror1.setImageResource(R.drawable.mirror1_presed);
			frame1.setVisibility(View.VISIBLE);
			frame2.setVisibility(View.INVISIBLE);//set another frame invisible
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror2:
			setmirror();
			mirror2.setImageResource(R.drawable.mirror2_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.VISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror3:
			setmirror();
			mirror3.setImageResource(R.drawable.mirror3_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.VISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror4:
			setmirror();
			mirror4.setImageResource(R.drawable.mirror4_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.VISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror5:
			setmirror();
			mirror5.setImageResource(R.drawable.mirror5_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.VISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror6:
			setmirror();
			mirror6.setImageResource(R.drawable.mirror6_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.VISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror7:
			setmirror();
			mirror7.setImageResource(R.drawable.mirror7_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.VISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror8:
			setmirror();
			mirror8.setImageResource(R.drawable.mirror8_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.VISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror9:
			setmirror();
			mirror9.setImageResource(R.drawable.mirror9_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.VISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror10:
			setmirror();
			mirror10.setImageResource(R.drawable.mirror10_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.VISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror11:
			setmirror();
			mirror11.setImageResource(R.drawable.mirror11_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.VISIBLE);
			frame12.setVisibility(View.INVISIBLE);
			break;

		case R.id.mirror12:
			setmirror();
			mirror12.setImageResource(R.drawable.mirror12_presed);
			frame1.setVisibility(View.INVISIBLE);
			frame2.setVisibility(View.INVISIBLE);
			frame3.setVisibility(View.INVISIBLE);
			frame4.setVisibility(View.INVISIBLE);
			frame5.setVisibility(View.INVISIBLE);
			frame6.setVisibility(View.INVISIBLE);
			frame7.setVisibility(View.INVISIBLE);
			frame8.setVisibility(View.INVISIBLE);
			frame9.setVisibility(View.INVISIBLE);
			frame10.setVisibility(View.INVISIBLE);
			frame11.setVisibility(View.INVISIBLE);
			frame12.setVisibility(View.VISIBLE);
			break;

		}
	}
	
	/**
	 * Moves scale by a fixed step for each scale callback, no matter how large the pinch is: a
	 * factor below 1 lowers it and a factor above 1 raises it, so three shrinking callbacks take
	 * it from 1.0 to 0.94.
	 */
	private class ExampleScaleGestureListener implements 
	ScaleGestureDetector.OnScaleGestureListener {

		private static final float SCALE_SPEED = .02f;

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			// Only flags that scaling should end at the next lift; isScaling stays true here.
			endScalingNextUp = true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) 
		{
			isScaling = true;
			endScalingNextUp = false;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			isScaling = true;
			endScalingNextUp = false;

			// A factor of exactly 1.0 leaves scale unchanged.
			if (detector.getScaleFactor() < 1.0f) {
				scale = scale - SCALE_SPEED;
			} else if (detector.getScaleFactor() > 1.0f) {
				scale = scale + SCALE_SPEED;
			}

			return true;
		}
	}

	@Override
	public void onBackPressed() {

		// Back doesn't use the default behaviour, as super isn't called: it opens the sticker
		// editor, closes this screen and then shows the interstitial if one has loaded.
		Intent in=new Intent(Neev_EditorActivity.this, Neev_StickerEditActivity.class);
		startActivity(in);
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
