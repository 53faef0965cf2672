/*
 * Turns the bitmap in Neev_Utils.stickerdummy into a sticker in one of three modes, each with its
 * own overlay view: a traced outline (cv in rl_main), a painted mask (dp in cropperlayout) or
 * background erasing (drawView in llDraw). The flags imageCuttor, imagCrooper and bgEraser record
 * the mode, and the mode buttons swap which panels are visible. When ok is tapped, the active
 * mode's result is written to Neev_Utils.stickerb. The activity then either returns RESULT_OK,
 * when Neev_Utils.ismixormirror is set, or opens Neev_EditorActivity, and finishes in both cases.
 * The traced-outline path also writes the result to a PNG and reloads it before going on.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Neev_StickerEditActivity extends Activity {
	public static Neev_StickerEditActivity activity;
	/**
	 * Crop bounds for the painted-mask mode, read in the ok handler right after dp.setRectF().
	 * Being static, one instance is shared by every activity instance.
	 */
	public static RectF rect = new RectF();
	ImageView cutter, cropper, bgerezer, back, ok, imgdummy,bgReset;

	Bitmap bmp;

	int bHeight, bWidth, screenHeight, screenWidth, D_height, D_width,
			brushSize, eraserSize;

	/**
	 * Each mode button, onBackPressed and the request-111 result leave exactly one of these three
	 * true. imageCuttor starts true.
	 */
	boolean imageCuttor = true, imagCrooper = false, bgEraser = false;
	RelativeLayout  rl_main;
	FrameLayout flEditor;

	Neev_FreeCropView cv;

	Neev_DrawWithUndoRedoView dp;

	ImageButton btnUndo, btnRedo;

	RelativeLayout btnContainer, h1, h2;
	FrameLayout cropperlayout;
	LinearLayout bottomMenu, eraselayout, slider, btnlayout, menu, llh, llDraw;
	RelativeLayout lastVG;

	Neev_DrawingCutView drawView;

	TextView tv;
	SeekBar seekbarStroke, seekbarDiff;
	
	Uri savedImageUri;
	
	ProgressDialog progressDialog;
	

	ImageView erase, draw, undo, redo;

	

	/**
	 * progressStroke holds the stroke bar's progress plus 10, and progressDiff holds the raw
	 * progress. Both stay 0 until the user moves a bar, because the initial setProgress calls run
	 * before the listeners are attached.
	 */
	int progressStroke = 0;
	int progressDiff = 0;

	int viewHeight = 0;
	Boolean isAuto = false;

	
	/**
	 * MODE is handed to dp.setMode by the draw and erase buttons; DRAW and ERASE are its two
	 * values.
	 */
	int DRAW = 0, ERASE = 1, MODE = DRAW;

	
	float px1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neev_sticker_edit);
		
		imageCuttor = true;
		// Display size, used as the canvas size in FinalImage. screenWidth and screenHeight below
		// are read the same way and bound the resizes.
		DisplayMetrics metrics1 = getResources().getDisplayMetrics();
		D_width = metrics1.widthPixels;
		D_height = metrics1.heightPixels;

		back = (ImageView) findViewById(R.id.btn_back_back);
		cutter = (ImageView) findViewById(R.id.bgCroper);
		cropper = (ImageView) findViewById(R.id.bgCuttor);
		bgerezer = (ImageView) findViewById(R.id.BgEraser);
		ok = (ImageView) findViewById(R.id.okbtn);
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		imgdummy = (ImageView) findViewById(R.id.mydumy);

		btnContainer = (RelativeLayout) findViewById(R.id.btn_container);
		cropperlayout = (FrameLayout) findViewById(R.id.cropperlayout);
		bottomMenu = (LinearLayout) findViewById(R.id.bottomMenu);
		eraselayout = (LinearLayout) findViewById(R.id.eraseLayout);
		slider = (LinearLayout) findViewById(R.id.slider);
		btnlayout = (LinearLayout) findViewById(R.id.btnlayout);
		tv = (TextView) findViewById(R.id.title);
		flEditor = (FrameLayout) findViewById(R.id.frame);
		menu = (LinearLayout) findViewById(R.id.menu);

		h1 = (RelativeLayout) findViewById(R.id.h1);
		h2 = (RelativeLayout) findViewById(R.id.h2);
		bgReset = (ImageView) findViewById(R.id.bgReset);
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		llDraw = (LinearLayout) findViewById(R.id.llDraw);

		activity = this;

		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// stickerdummy must already hold a bitmap, since its size is read at once. The unresized
		// original is also reused as the result whenever nothing is marked.
		bmp = Neev_Utils.stickerdummy;
		bWidth = bmp.getWidth();
		bHeight = bmp.getHeight();

		llh = (LinearLayout) findViewById(R.id.llh);
		llh.setGravity(Gravity.CENTER);

		Neev_Utils.isPathSelected = false;

		// The bitmap is fitted to the screen, and every container below is sized to exactly bWidth
		// by bHeight and centred. This is why the crop view, mask view, eraser view and imgdummy
		// cover the same pixels, and why touch points can be used as bitmap coordinates.
		bmp = bitmapResize(bmp, screenWidth, screenHeight);
		bWidth = bmp.getWidth();
		bHeight = bmp.getHeight();

		RelativeLayout.LayoutParams hp1 = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		hp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		h1.setLayoutParams(hp1);

		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl_main.setLayoutParams(lp1);

		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		lp3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		cropperlayout.setLayoutParams(lp3);

		cv = new Neev_FreeCropView(getApplicationContext(), bmp);
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(bWidth,
				bHeight);
		lp2.gravity = Gravity.CENTER;
		cv.setLayoutParams(lp2);
		rl_main.addView(cv);

		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		dp = new Neev_DrawWithUndoRedoView(this);
		dp.setLayoutParams(ll);
		cropperlayout.addView(dp);

		imgdummy.setImageBitmap(bmp);

		RelativeLayout.LayoutParams hp2 = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		hp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		h2.setLayoutParams(hp2);
		
		RelativeLayout.LayoutParams lpp0 = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		lpp0.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		flEditor.setLayoutParams(lpp0);
		
		FrameLayout.LayoutParams lpp1 = new FrameLayout.LayoutParams(bWidth,
				bHeight);
		llDraw.setLayoutParams(lpp1);

		RelativeLayout.LayoutParams lpp2 = new RelativeLayout.LayoutParams(
				bWidth, bHeight);
		lpp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		drawView = new Neev_DrawingCutView(this,
				Bitmap.createScaledBitmap(bmp, bWidth, bHeight, false), bWidth,
				bHeight);
		drawView.setLayoutParams(lpp2);
		llDraw.addView(drawView);

		seekbarStroke = (SeekBar) findViewById(R.id.seekbarStroke);
		seekbarStroke.setProgress(20);
		seekbarStroke
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						drawView.setStroke(progressStroke, progressStroke / 2);

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The stroke width is offset by 10 and paired with half its value. For
						// example, progress 20 gives setStroke(30, 15).
						progressStroke = progress + 10;
						drawView.setStroke(progressStroke,
								progressStroke / 2);
					}
				});

		seekbarDiff = (SeekBar) findViewById(R.id.seekbarDiff);
		seekbarDiff.setProgress(100);
		seekbarDiff.setEnabled(false);
		seekbarStroke.setEnabled(false);

		seekbarDiff.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				drawView.setDiff(progressDiff);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				progressDiff = progress;
				drawView.setDiff(progressDiff);
			}
		});

		btnUndo = (ImageButton) findViewById(R.id.btnUndo);
		btnUndo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Undo and redo for the eraser view only act when isAuto is false.
				if (!isAuto)
					drawView.doUndo();

			}
		});
		bgReset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Resets only the active mode. In outline mode, a new crop view is added on top of
				// rl_main's existing children, and cv then refers to the new one.
				if(imageCuttor){
					
					cv = new Neev_FreeCropView(getApplicationContext(), bmp);
					rl_main.addView(cv);	
				}else if(imagCrooper){
					dp.clear();
				}else if(bgEraser){
					
					Toast.makeText(getApplicationContext(), "eraser", 2000).show();
					drawView.clear();	
				}
			}
		});

		btnRedo = (ImageButton) findViewById(R.id.btnRedo);
		btnRedo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isAuto)
					drawView.doRedo();

			}
		});

		// With isAuto false, the eraser view is put in manual mode and both sliders are re-enabled
		// after being disabled above.
		drawView.automode(isAuto);
		seekbarDiff.setEnabled(true);
		seekbarStroke.setEnabled(true);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dp.clear();
				onBackPressed();
			}
		});



		erase = (ImageView) findViewById(R.id.erase_btn);
		erase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only one of draw and erase is visible at a time: the visible button switches dp
				// to the other mode.
				draw.setVisibility(View.VISIBLE);
				erase.setVisibility(View.GONE);
				MODE = ERASE;
				dp.setMode(MODE);
			}
		});

		draw = (ImageView) findViewById(R.id.draw_btn);
		draw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				draw.setVisibility(View.GONE);
				erase.setVisibility(View.VISIBLE);
				MODE = DRAW;
				dp.setMode(MODE);
			}
		});

		undo = (ImageView) findViewById(R.id.undo_btn);
		redo = (ImageView) findViewById(R.id.redo_btn);

		undo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dp.onClickUndo();
			}
		});

		redo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dp.onClickRedo();
			}
		});

		cutter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the trace and the painted mask and drops any previous result before
				// switching. The guarded visibility checks below just set the state that outline
				// mode needs.
				cv.resetPath();
				dp.clear();

				Neev_Utils.stickerb = null;
				if (!imageCuttor) {
					imageCuttor = true;
					if(rl_main.getVisibility() == View.GONE){
						rl_main.setVisibility(View.VISIBLE);
					}
				}
				if (imagCrooper) {
					imagCrooper = false;
					if (cropperlayout.getVisibility() == View.VISIBLE) {
						cropperlayout.setVisibility(View.GONE);
					}
					if (eraselayout.getVisibility() == View.VISIBLE) {
						eraselayout.setVisibility(View.GONE);
					}
					if (bottomMenu.getVisibility() == View.VISIBLE) {
						bottomMenu.setVisibility(View.GONE);
					}
					if (menu.getVisibility() == View.GONE) {
						menu.setVisibility(View.VISIBLE);
					}

				}
				if (bgEraser) {
					bgEraser = false;
					if (llDraw.getVisibility() == View.VISIBLE) {
						llDraw.setVisibility(View.GONE);
					}
					if (tv.getVisibility() == View.GONE) {
						tv.setVisibility(View.VISIBLE);
					}

					if (slider.getVisibility() == View.VISIBLE) {
						slider.setVisibility(View.GONE);
					}

					if (btnlayout.getVisibility() == View.VISIBLE) {
						btnlayout.setVisibility(View.GONE);
					}

				}
				
				
				
			}
		});

		cropper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Switching to mask mode hides the outline view and its floating buttons, resets
				// the trace, and hides the eraser panels if they were showing.
				Neev_Utils.stickerb = null;

				if (imageCuttor) {
					removeButtonsView();
					cv.resetPath();
					if(rl_main.getVisibility() == View.VISIBLE){
						rl_main.setVisibility(View.GONE);
					}
					imageCuttor = false;

				}
				if (!imagCrooper) {

					imagCrooper = true;

					if (cropperlayout.getVisibility() == View.GONE) {
						cropperlayout.setVisibility(View.VISIBLE);
					}
					if (eraselayout.getVisibility() == View.GONE) {
						eraselayout.setVisibility(View.VISIBLE);
					}
					if (bottomMenu.getVisibility() == View.GONE) {
						bottomMenu.setVisibility(View.VISIBLE);
					}

					if (menu.getVisibility() == View.VISIBLE) {
						menu.setVisibility(View.GONE);
					}
				}

				if (bgEraser) {
					bgEraser = false;
					if (llDraw.getVisibility() == View.VISIBLE) {
						llDraw.setVisibility(View.GONE);
					}
					if (tv.getVisibility() == View.GONE) {
						tv.setVisibility(View.VISIBLE);
					}
					if (slider.getVisibility() == View.VISIBLE) {
						slider.setVisibility(View.GONE);
					}

					if (btnlayout.getVisibility() == View.VISIBLE) {
						btnlayout.setVisibility(View.GONE);
					}
				}

			}
		});

		bgerezer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (imagCrooper) {
					imagCrooper = false;
					if (cropperlayout.getVisibility() == View.VISIBLE) {
						cropperlayout.setVisibility(View.GONE);
					}
					if (eraselayout.getVisibility() == View.VISIBLE) {
						eraselayout.setVisibility(View.GONE);
					}
					if (bottomMenu.getVisibility() == View.VISIBLE) {
						bottomMenu.setVisibility(View.GONE);
					}
					if (menu.getVisibility() == View.GONE) {
						menu.setVisibility(View.VISIBLE);
					}

				}

				// Leaving outline mode hides rl_main and its floating buttons. The eraser panel,
				// slider and buttons are shown instead, and the title is hidden.
				if (imageCuttor) {
					removeButtonsView();
					cv.resetPath();
					rl_main.setVisibility(View.GONE);
					imageCuttor = false;
					if(rl_main.getVisibility() == View.VISIBLE){
						rl_main.setVisibility(View.GONE);
					}
				}

				if (!bgEraser) {
					bgEraser = true;
					if (llDraw.getVisibility() == View.GONE) {
						llDraw.setVisibility(View.VISIBLE);
					}
					if (tv.getVisibility() == View.VISIBLE) {
						tv.setVisibility(View.GONE);
					}
					if (slider.getVisibility() == View.GONE) {
						slider.setVisibility(View.VISIBLE);
					}

					if (btnlayout.getVisibility() == View.GONE) {
						btnlayout.setVisibility(View.VISIBLE);
					}

				}
				Neev_Utils.stickerb = null;
			}
		});

		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(imageCuttor){
					// Made visible because getScreenShot later draws cropperlayout at its measured
					// size.
					cropperlayout.setVisibility(View.VISIBLE);
					
					// With no traced points, the result is the unresized original, and RESULT_OK
					// is returned whatever ismixormirror holds.
					if(Neev_FreeCropView.points.size()==0){
						Neev_Utils.stickerb = Neev_Utils.stickerdummy;
						setResult(RESULT_OK);
						finish();
					}else{
						boolean value = Neev_FreeCropView.GetValue();
						System.out.println("boolean_value"+value);
						// FinalImage renders the cut-out into imgdummy, and saveImage captures and
						// stores it after a delay. Navigation happens inside saveImage, not here.
						FinalImage(true);
						saveImage();
							
					}
				
						
				}
				if (imagCrooper) {

					dp.setRectF();
					// dp's drawing is drawn first, then the photo with SRC_IN. Only photo pixels
					// where the painted mask is opaque survive; the rest stay transparent.
					Bitmap bmpi = Bitmap.createBitmap(bWidth, bHeight,
							Bitmap.Config.ARGB_8888);
					Canvas c = new Canvas(bmpi);
					dp.setDrawingCacheEnabled(true);
					Paint p = new Paint();
					c.drawBitmap(dp.getDrawingCache(), 0, 0, p);
					p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
					c.drawBitmap(bmp, 0, 0, p);
					int left = (int) rect.left;
					int top = (int) rect.top;
					// The width and height come from the raw rect, before left and top are
					// clamped, and are trimmed to the bitmap edge next. For example, with bWidth
					// 720, left 600 and width 200, the sum 800 reaches 720, so width becomes 120.
					int width = (int) (rect.right - rect.left);
					int height = (int) (rect.bottom - rect.top);

					if (height > 0 && width > 0) {

						if (top <= 0)
							top = 0;
						if (left <= 0)
							left = 0;
						try {
							if (left + width >= bWidth)
								width = bWidth - left;
						
							if ((top + height >= bHeight))
								height = bHeight - top;

							// Keeps the marked part; throws when the crop rectangle lies
							// outside the bitmap
							bmpi = Bitmap.createBitmap(bmpi, left, top,
									width, height);

							// The cropped mask result is fitted inside a square of screenWidth on
							// each side, keeping its aspect ratio.
							Neev_Utils.stickerb = bitmapResize(bmpi, screenWidth,
									screenWidth);

							if(Neev_Utils.ismixormirror){
								setResult(RESULT_OK);
								finish();
							}else{
								Intent in = new Intent(
										Neev_StickerEditActivity.this,
										Neev_EditorActivity.class);
									startActivity(in);
									finish();
							}
							
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(),
									"Try Again", Toast.LENGTH_SHORT).show();
							// Any failure in the crop closes the activity after the toast, with no
							// result set.
							finish();

						}
					} else {
						// An empty or inverted rectangle, meaning nothing painted, falls back to
						// the unresized original.
						Neev_Utils.stickerb = Neev_Utils.stickerdummy;
						if(Neev_Utils.ismixormirror){
							setResult(RESULT_OK);
							finish();
						}else{
							Intent in = new Intent(
									Neev_StickerEditActivity.this,
									Neev_EditorActivity.class);
								startActivity(in);
								finish();
						}
						
					}

				}
				if (bgEraser) {
					// The eraser panel's background is removed and touch is disabled before the
					// capture, so only drawView's drawing ends up in the captured bitmap.
					llDraw.setBackground(null);
					llDraw.setBackgroundResource(0);
					drawView.setTouch(false);
					new getFramedImage().execute();

				}
			}
		});

		new addThumbsToHs().execute();
	}
	
	
	/**
	 * Builds the erase-mode sticker after the background has been cleared, in onPostExecute on the
	 * UI thread, then returns a result or opens the editor.
	 */
	private class getFramedImage extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(Void... arg0) {
			// No work happens off the main thread. The task only makes onPostExecute run later on
			// the UI thread, after the ok handler has returned.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The drawing cache of a view is built on the UI thread only.
			Neev_Utils.stickerb = getFrameBitmap();
			if(Neev_Utils.ismixormirror){
				setResult(RESULT_OK);
				finish();
			}else{
				Intent in = new Intent(
						Neev_StickerEditActivity.this,
						Neev_EditorActivity.class);
					startActivity(in);
					finish();
			}
			
		}
	}
	
	
	/**
	 * Writes the bitmap as Temp_<millis>.png under a Temp folder in external storage, then reloads
	 * that file into Neev_Utils.stickerb and adds a MediaStore entry. A failed write registers
	 * nothing and leaves stickerb null. A null or recycled bitmap does nothing and leaves stickerb
	 * as it is.
	 */
	public void saveBitmap(Bitmap bitmap) {
	    if (bitmap != null && !bitmap.isRecycled()) {
	        File imagePath = new File(Environment.getExternalStorageDirectory()
	                + "//Temp");
	        imagePath.mkdirs();
	       
	        File newFile = new File(imagePath, String.format("%s_%d.png", "Temp",
	                System.currentTimeMillis()));
	        FileOutputStream fos = null;
	        try {
	            fos = new FileOutputStream(newFile);
	            boolean written = bitmap.compress(CompressFormat.PNG, 100, fos);
	            fos.close();
	            // compress reports a failed write, such as a full storage, by returning false.
	            if (!written)
	                throw new IOException("Not written: " + newFile);
	        } catch (Throwable e) {
	            e.printStackTrace();
	            Neev_Utils.stickerb = null;
	            return;
	        }

	            //Creating new ContentValues object and specifying attributes
	            //for the file
	            ContentValues values = new ContentValues(3);
	            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
	            values.put(MediaStore.Images.Media.DATA, newFile.getAbsolutePath());

	                  //Creating a new URI based on the file path
	            savedImageUri = Uri.fromFile(newFile.getAbsoluteFile());
	            Bitmap mBitmap = null;
	            try {
	    			mBitmap = MediaStore.Images.Media
	    			    .getBitmap(this.getContentResolver(), savedImageUri);
	    		} catch (FileNotFoundException e) {
	    			e.printStackTrace();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	            Neev_Utils.stickerb  = mBitmap;
	            // Registers the saved file's path in the external image collection, with the PNG
	            // mime type.
	            getContentResolver().insert(
	                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    }
	}
	
	
	
	
	
    /**
     * Draws cropperlayout, with its background made transparent, into an ARGB_8888 bitmap of its
     * measured size. If this fails, for example because the measured size is zero, it logs and
     * returns null, and saveBitmap then leaves stickerb as it was.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            cropperlayout.setBackgroundColor(Color.TRANSPARENT);
            View screenView = cropperlayout;
            bitmap =
                    Bitmap.createBitmap(screenView.getMeasuredWidth(),
                                        screenView.getMeasuredHeight(),
                                        Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screenView.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity",
                  "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }
    
    public void saveImage(){
    	// The dialog stays up during the one-second delay before the capture. The Handler is
    	// created on the calling thread, so the capture runs on the UI thread.
    	progressDialog = ProgressDialog.show(this, "Please Wait",
    			"Image is saving");
    	
    	Handler handler = new Handler();
    	handler.postDelayed(new Runnable() {
    	
    			@Override
    			public void run() {
    				saveBitmap(getScreenShot());
    				// A failed save leaves no sticker: the screen stays for another try.
    				if (Neev_Utils.stickerb == null) {
    					Toast.makeText(getApplicationContext(), "Try Again",
    							Toast.LENGTH_SHORT).show();
    					progressDialog.dismiss();
    					return;
    				}
    				// A saved sticker is either returned to the caller or handed to the editor. In
    				// both cases the screen finishes, and the lines after that still run to clear
    				// the preview and dismiss the dialog.
    				if(Neev_Utils.ismixormirror){
						setResult(RESULT_OK);
						finish();
					}else{
						Intent in = new Intent(
								Neev_StickerEditActivity.this,
								Neev_EditorActivity.class);
							startActivity(in);
							finish();
					}
    				imgdummy.setImageBitmap(null);
    				progressDialog.dismiss();
    			}
    		}, 1000);
    }
	

	/**
	 * Cuts the photo along the traced outline into a display-sized bitmap and shows it in
	 * imgdummy. Neev_FreeCropView.points must hold at least one point, which the ok handler checks
	 * first.
	 */
	public void FinalImage(boolean value) {
		System.out.println("ImageCrop=-=-=-=-=-");
		Bitmap resultingImage = Bitmap.createBitmap(D_width, D_height,
				bmp.getConfig());
		Canvas canvas = new Canvas(resultingImage);
		Paint paint = new Paint();
		// The default fill style fills the area inside the outline, closing it implicitly. The
		// blur of radius 50 softens the mask edge, so the cut-out fades out instead of ending
		// sharply.
		paint.setMaskFilter(new BlurMaskFilter(50, Blur.NORMAL));
		paint.setAntiAlias(true);
		// The outline starts at the first traced point and runs through every other one.
		Path path = new Path();
		path.moveTo(Neev_FreeCropView.points.get(0).x,
				Neev_FreeCropView.points.get(0).y);
		for (int i = 1; i < Neev_FreeCropView.points.size(); i++) {
			path.lineTo(Neev_FreeCropView.points.get(i).x,
					Neev_FreeCropView.points.get(i).y);
		}
		System.out.println("points" + Neev_FreeCropView.points.size());
		canvas.drawPath(path, paint);
		// With the filled outline already on the canvas, SRC_IN keeps the photo only inside the
		// outline, and SRC_OUT keeps it only outside. The ok handler always passes true.
		if (value) {
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		}

		else {
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));
		}

		canvas.drawBitmap(bmp, 0, 0, paint);

		imgdummy.setImageBitmap(resultingImage);

	}

	/**
	 * Builds llDraw's drawing cache, wraps it with Bitmap.createBitmap and then destroys the
	 * cache. What it returns is what the eraser panel currently shows.
	 */
	public Bitmap getFrameBitmap() {
		llDraw.postInvalidate();
		llDraw.setDrawingCacheEnabled(true);
		llDraw.buildDrawingCache();
		Bitmap bm = Bitmap.createBitmap(llDraw.getDrawingCache());
		llDraw.destroyDrawingCache();
		return bm;
	}

	@Override
	public void onBackPressed() {
		// Back from mask mode returns to outline mode instead of leaving. From outline or eraser
		// mode it finishes the activity without calling super.
		if (imagCrooper) {
			if(rl_main.getVisibility()==View.GONE){
				rl_main.setVisibility(View.VISIBLE);
			}
			imageCuttor = true;
			imagCrooper = false;

			if (cropperlayout.getVisibility() == View.VISIBLE) {
				cropperlayout.setVisibility(View.GONE);
			}

			if (eraselayout.getVisibility() == View.VISIBLE) {
				eraselayout.setVisibility(View.GONE);
			}

			if (bottomMenu.getVisibility() == View.VISIBLE) {
				bottomMenu.setVisibility(View.GONE);
			}

			if (menu.getVisibility() == View.GONE) {
				menu.setVisibility(View.VISIBLE);
			}
		}else{
			finish();
		}
	}

	/**
	 * Places the floating button container at the touch point, moving it so it stays inside the
	 * bitmap area. For example, with bWidth 480, any x from 330 up is moved 200 px left. With
	 * bHeight 800, any y from 600 up is moved 100 px up.
	 */
	public void addButtonsView(int x, int y) {
		btnContainer.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnContainer
				.getLayoutParams();

		int left = x;
		int top = y;

		if (x >= (bWidth - bWidth * 150 / 480))
			left = x - bWidth * 200 / 480;
		if (y >= (bHeight - bHeight * 200 / 800))
			top = y - 100;

		params.leftMargin = left;
		params.topMargin = top;

		btnContainer.setVisibility(View.VISIBLE);
		btnContainer.setLayoutParams(params);

		// The listeners are set again on each call and replace the previous ones. The first button
		// only resets the trace. The second also drops the current result and clears
		// Neev_Utils.isPathSelected.
		Button b1 = (Button) findViewById(R.id.button1);
		b1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cv.resetPath();											
			}
		});

		Button b2 = (Button) findViewById(R.id.button2);
		b2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cv.resetPath();									
				Neev_Utils.stickerb = null;
				Neev_Utils.isPathSelected = false;

			}
		});
	}

	public void removeButtonsView() {
		btnContainer.setVisibility(View.GONE);
	}
	/**
	 * Scales the photo to fit inside width by height, keeping its aspect ratio, using integer
	 * division and possibly enlarging it. The longer side is fitted first and shrunk again if the
	 * other side overflows. For example, 1000x500 into 720x1280 gives 720x360, and 600x1200 into
	 * 720x1280 gives 640x1280.
	 */
	public Bitmap bitmapResize(Bitmap photo, int width, int height) {
		int layoutwidth = width;
		int layoutheight = height;
		int imagewidth;
		int imageheight;
		int newwidth;
		int newheight;

		imagewidth = photo.getWidth();
		imageheight = photo.getHeight();

		if (imagewidth >= imageheight) {
			newwidth = layoutwidth;
			newheight = (newwidth * imageheight) / imagewidth;
			if (newheight > layoutheight) {
				newwidth = (layoutheight * newwidth) / newheight;
				newheight = layoutheight;
			}

		} else {
			newheight = layoutheight;
			newwidth = (newheight * imagewidth) / imageheight;
			if (newwidth > layoutwidth) {
				newheight = (newheight * layoutwidth) / newwidth;
				newwidth = layoutwidth;
			}
		}

		return Bitmap.createScaledBitmap(photo, newwidth, newheight, true);
	}

	

	OnClickListener onThumbClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tapped thumb shows its selected image and every other thumb its plain image.
			// This relies on child index i matching index i in both image arrays.
			for (int i = 0; i < llh.getChildCount(); i++) {
				if (v == llh.getChildAt(i)) {
					((ImageView) ((LinearLayout) llh.getChildAt(i))
							.getChildAt(0))
							.setImageResource(Neev_Utils.mStrokeSelected[i]);
				} else {
					((ImageView) ((LinearLayout) llh.getChildAt(i))
							.getChildAt(0))
							.setImageResource(Neev_Utils.mStrokeSizer[i]);
				}
			}

			// The tag is the thumb's index, so the brush size is ten times it. For example, tag 3
			// gives 30, and tag 0 gives 0. The same size is applied to brush and eraser.
			int pos = Integer.parseInt("" + v.getTag());

			brushSize = pos * 10;
			eraserSize = brushSize;

			dp.setBrushSize(brushSize);
			dp.setEraserSize(brushSize);
		}
	};

	/**
	 * Adds the stroke-size thumbs to llh. All view work is posted to the UI thread with
	 * runOnUiThread, so the background thread only queues it.
	 */
	private class addThumbsToHs extends AsyncTask<Void, Void, Void> {

		int i = 0;

		@Override
		protected Void doInBackground(Void... pars) {
			if (Looper.myLooper() == null)
				Looper.prepare();

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final int len = Neev_Utils.mStrokeSizer.length;

					// One thumb is added for each mStrokeSizer entry except the last, tagged with
					// its index. The loop counter is the task's field i.
					for (i = 0; i < len - 1; i++) {
						LinearLayout ll = new LinearLayout(
								getApplicationContext());
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								144, ViewGroup.LayoutParams.MATCH_PARENT);
						params.weight = 1.0f;
						ll.setLayoutParams(params);
						ll.setBackgroundResource(R.drawable.circle_deselection);
						ll.setGravity(Gravity.CENTER);
						ll.setTag(i);
						ll.setOnClickListener(onThumbClick);
						ImageView iv = new ImageView(getApplicationContext());
						iv.setImageResource(Neev_Utils.mStrokeSizer[i]);

						ll.addView(iv);

						llh.addView(ll);
					}

				}
			});

			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 111 switches the screen into mask mode, just like the cropper button, except that
		// stickerb is not cleared.
		if (requestCode == 111) {

			 if (imageCuttor) {
				removeButtonsView();
				cv.resetPath();
				if(rl_main.getVisibility()  == View.VISIBLE){
					rl_main.setVisibility(View.GONE);
				}
				imageCuttor = false;
			}

			if (!imagCrooper) {

				imagCrooper = true;

				if (cropperlayout.getVisibility() == View.GONE) {
					cropperlayout.setVisibility(View.VISIBLE);
				}
				if (eraselayout.getVisibility() == View.GONE) {
					eraselayout.setVisibility(View.VISIBLE);
				}
				if (bottomMenu.getVisibility() == View.GONE) {
					bottomMenu.setVisibility(View.VISIBLE);
				}

				if (menu.getVisibility() == View.VISIBLE) {
					menu.setVisibility(View.GONE);
				}
			}
			 if (bgEraser) {
				bgEraser = false;
				if (llDraw.getVisibility() == View.VISIBLE) {
					llDraw.setVisibility(View.GONE);
				}
				if (tv.getVisibility() == View.GONE) {
					tv.setVisibility(View.VISIBLE);
				}
				if (slider.getVisibility() == View.VISIBLE) {
					slider.setVisibility(View.GONE);
				}

				if (btnlayout.getVisibility() == View.VISIBLE) {
					btnlayout.setVisibility(View.GONE);
				}
			} 

		}
	
	}		
}
