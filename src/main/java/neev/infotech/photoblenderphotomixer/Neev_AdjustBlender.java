/*
 * Shows a picture as two stacked copies in a square frame, lets the user slide the upper copy
 * sideways and change its opacity, and saves the combined frame as a JPEG. onCreate scales the
 * static imageBit to a square as wide as the screen, binds the views and listeners, and opens with
 * the first left blend: gradient backgrounds behind both copies and the upper copy offset by the
 * shift bar. Each blend button picks a pair of gradient drawables and a direction, then installs
 * its own shift listener, so the last button pressed decides which way later shift moves go.
 * Saving captures the frame's drawing cache, writes it to a folder named after the app, stores a
 * scaled capture in nextBit and opens the display activity with the file path.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Neev_AdjustBlender extends Activity {


	ImageView main,blended,back,vignette,apply;
	SeekBar opacity,shift;
	LinearLayout settings,blendLeft,blendRight,blendLeft2,blendRight2;
	RelativeLayout seekbars,frame,layout;
	/**
	 * Screen size in pixels, read in onCreate; width sets both sides of the working bitmap and of
	 * nextBit.
	 */
	int height,width;
	/**
	 * Starting value of the shift bar, in pixels of horizontal offset for the upper copy.
	 */
	int def=150;
	/**
	 * imageBit is the input and must hold a bitmap before this activity is created; nextBit
	 * receives the captured frame scaled to width by width, and the back button clears it.
	 */
	public static Bitmap nextBit,imageBit;
	/**
	 * Opacity given to the upper view on each blend selection; the opacity bar runs from 0 to 200,
	 * below the 255 top of ImageView.setAlpha(int).
	 */
	int defAlpha=150;
	/**
	 * bmp is the square working picture that both views draw; saveBitmap holds the frame captured
	 * by the save button and is what saveImage compresses.
	 */
	Bitmap bmp,saveBitmap;
	/**
	 * Both drawables wrap bmp: bd for the upper view at alpha 150, bd2 for the lower view at alpha
	 * 125.
	 */
	BitmapDrawable bd,bd2 ;
	/**
	 * Set by every blend button; the settings button moves the bar panel only while it is true.
	 */
	boolean blendActive=false;
	private File mGalleryFolder;
	 private Bitmap selectedImg;
	 /**
	  * File Uri of the most recent save, set before the write begins.
	  */
	 public static Uri mImageSavedUri;
	 File file;
	 String path;
	String applicationName;
	private File GalleryFolder;
	/**
	 * Parity counter for the bar panel: odd slides it down by its height, even slides it back;
	 * each blend selection resets it to 1.
	 */
	int check=1;
	int count=1;
		
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.neev__adjust_blender);

		// Must be read before createFolder, which names the output folder after it.
		applicationName = getResources().getString(R.string.app_name);
			
		GalleryFolder = createFolder();	

		// Binds every view field; everything below dereferences them.
		findViewsById();
			
		DisplayMetrics dm = new DisplayMetrics();
		
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        height= dm.heightPixels;
        width = dm.widthPixels; 
        
        opacity.setMax(200);
        
       // Scales the incoming image to a square as wide as the screen, ignoring its aspect ratio;
       // on a 1080 px wide screen this gives 1080 by 1080, with filtering off.
       bmp=Bitmap.createScaledBitmap(imageBit, width, width, false);
        
        // The frame and both image views take the bitmap's exact size, so the two copies overlap
        // pixel for pixel before any shift.
        frame.setLayoutParams(new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight()));
        main.setLayoutParams(new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight()));
        blended.setLayoutParams(new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight()));
       
        main.setScaleType(ScaleType.FIT_XY);
        blended.setScaleType(ScaleType.FIT_XY);
         
        // Replaces main's parameters with ones that also center it vertically in the frame.
        LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        main.setLayoutParams(params);
        
        main.setImageBitmap(bmp);
        
        // bd and bd2 draw the same bmp, so anything drawn into bmp shows in both layers; only
        // their alpha differs.
        bd=new BitmapDrawable(bmp);
        bd.setAlpha(defAlpha);
        
        bd2=new BitmapDrawable(bmp);
        bd2.setAlpha(125);
        
        
        // bmp was scaled to width pixels, so this comparison is false and the else branch sets the
        // shift range to half the bitmap width, e.g. 540 for 1080.
        if(bmp.getWidth()>width)
        {
        	
        	shift.setMax(width/2);
        }
        else
        {
        	shift.setMax(bmp.getWidth()/2);
        }
        

        // Installs the opacity listener before opacity.setProgress below, so that call also
        // reaches blended.setAlpha through OpacityChange.
        onClickListeners();
        
        // No shift listener exists yet, so this only sets the bar; the margins for this value are
        // applied by hand further down.
        shift.setProgress(def);
		
		// From here to the listener the code repeats BlendLeftClick.onClick, so the screen opens
		// with gradient1 over gradient2 and the upper copy moved left.
		count++;
		check=1;
		if(seekbars.getVisibility()==View.GONE)
		{
			seekbars.setVisibility(View.VISIBLE);
		}

		blendActive=true;
		blended.setAlpha(defAlpha);
		opacity.setProgress(defAlpha);
		main.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient2));
		main.setImageDrawable(bd2);
		blended.setImageDrawable(bd);
		
		blended.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient1));
		
		LayoutParams params1 = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
		
		// A negative left margin and an equal positive right margin slide the upper view left
		// without changing its size: with progress 150 it sits 150 px left of main.
		params1.setMargins(-shift.getProgress(),0,shift.getProgress(),0);
		
		params1.addRule(RelativeLayout.CENTER_VERTICAL);

		params1.height=bmp.getHeight();
		
		params1.width=bmp.getWidth();
		
		blended.setLayoutParams(params1);
		
		shift.setProgress(shift.getProgress());
		settings.setClickable(true);
		
		  
	   // Same left-moving rule as BlendLeftClick.ShiftClick; it stays in place until a blend
	   // button installs its own listener.
	   shift.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					
					// A fresh parameters object on each change keeps the vertical centering and
					// the fixed size together with the new margins.
					LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
					
					
					params.setMargins(-progress,0,progress,0);
					
					params.addRule(RelativeLayout.CENTER_VERTICAL);

					params.height=bmp.getHeight();
					
					params.width=bmp.getWidth();
					
					blended.setLayoutParams(params);
					
				}
			});
		
	}
	
	
	/**
	 * Must run after setContentView, since each lookup searches the layout set there.
	 */
	private void findViewsById() {
		main=(ImageView)findViewById(R.id.blenderMainImage);
		blended=(ImageView)findViewById(R.id.blenderBlendedImage);
		vignette=(ImageView)findViewById(R.id.vignette);
		opacity=(SeekBar)findViewById(R.id.seekBar);
		shift=(SeekBar)findViewById(R.id.seekBar2);
		settings=(LinearLayout)findViewById(R.id.blenderSettingsButton);
		blendLeft=(LinearLayout)findViewById(R.id.blenderLeftButton);
		blendRight=(LinearLayout)findViewById(R.id.blenderRightButton);
		
		seekbars=(RelativeLayout)findViewById(R.id.blenderSeekBarLayout);
		back=(ImageView)findViewById(R.id.blenderBack);
		apply=(ImageView)findViewById(R.id.blenderApply);
		frame=(RelativeLayout)findViewById(R.id.blenderframe);
		
		blendLeft2=(LinearLayout)findViewById(R.id.blenderLeft2Button);
		blendRight2=(LinearLayout)findViewById(R.id.blenderRight2Button);
		
		layout=(RelativeLayout)findViewById(R.id.blenderLayout);
		
	}
	
	
	
	/**
	 * Darkens bmp toward its edges in place: a radial gradient centered on the bitmap, with radius
	 * equal to its width, runs from transparent at the center to black at the rim and is clamped
	 * beyond. Canvas needs bmp to be mutable, and since both drawables wrap bmp, the result shows
	 * in both views once they redraw.
	 */
	public void vignette()
	{
		
	    float r = bmp.getWidth();

	    Shader shader = new RadialGradient(bmp.getWidth()/2, bmp.getHeight()/2, r, 0, Color.BLACK, TileMode.CLAMP);

	    Canvas canvas = new Canvas(bmp);
	    // Fills bmp with black at alpha 1 out of 255 before the gradient is drawn over it.
	    canvas.drawARGB(1, 0, 0, 0);

	    Paint p = new Paint();
	    p.setAntiAlias(true); 
	    p.setColor(Color.BLACK);
	    p.setShader(shader);

	    Rect rec = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	    RectF rectf = new RectF(rec);
	    canvas.drawRect(rectf, p);

	    // SRC_IN keeps drawn pixels only where the destination already has alpha; bmp is then
	    // drawn onto itself with the same rectangle as source and target.
	    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

	    canvas.drawBitmap(bmp, rec, rec, p);
	    
	}
	
	
	/**
	 * Writes saveBitmap to a new timestamped file and registers it with the media store; returns
	 * true only when compress reported success and nothing threw. saveBitmap must be set first, as
	 * SaveClick does.
	 */
	private boolean saveImage() {
		boolean result = true;
		
		
		// path and file stay in fields so SaveClick can pass the path on after a successful save.
		path = getOutPutPath();
		file = new File(path);
		// A name reused within the same millisecond replaces the older file.
		if (file.exists())
			file.delete();
		
		FileOutputStream fos = null;
		try {
			mImageSavedUri = Uri.parse("file://" + file.getPath());
			fos = new FileOutputStream(file);
			// The image is written as JPEG at quality 80, which matches the .jpg extension from
			// getOutPutPath. compress reports a failed write, such as a full storage, by
			// returning false.
			boolean written = saveBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
			if (!written)
				throw new IOException("Not written: " + file);

			// Asks the media scanner to index the new file; refreshGallery below sends the
			// broadcast form of the same request.
			MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() },
					new String[] { "image/jpg" }, null);
			
			refreshGallery(file);
			
		}catch (Exception e) {
			// Any failure while writing or scanning makes this return false, and the caller then
			// shows the error toast. The stream is closed and no partial file is left.
			e.printStackTrace();
			try { if (fos != null) fos.close(); } catch (IOException closed) {}
			file.delete();
			result = false;
		}
		
		return result;
	}
	
	
	/**
	 * Joins the folder, a fixed prefix and the current time in milliseconds, giving a name like
	 * <folder>/blurSnap_<millis>.jpg.
	 */
	public String getOutPutPath() {
		return new StringBuilder(GalleryFolder.getAbsolutePath()).append("/").append(
				"blurSnap_").append(System.currentTimeMillis()).append(".jpg").toString();
	}
	
	
	/**
	 * Returns a folder named after the app under external storage and creates it when absent; if
	 * mkdirs fails, the storage root is used instead.
	 */
	private File createFolder() {
		File folder = null;
		File baseDirectory;

			baseDirectory = Environment.getExternalStorageDirectory();
		

		if (baseDirectory == null) {
			folder = Environment.getExternalStorageDirectory();
		} else {
			folder = new File(baseDirectory, applicationName);
			
			if (!folder.exists()) {
				boolean result = folder.mkdirs();

				if (!result) {
	
					folder = Environment.getExternalStorageDirectory();
				}
			}
		}

		return folder;
	}
	
	/**
	 * Broadcasts a scan request for the file's Uri so gallery apps list the new image.
	 */
	private void refreshGallery(File file) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		sendBroadcast(mediaScanIntent);
	}
	
	
	
	
	/**
	 * Wires each button and the opacity bar to its handler; the shift bar's listener is set
	 * separately, by onCreate and by each blend button.
	 */
	private void onClickListeners() {
		
		blendLeft.setOnClickListener(new BlendLeftClick());
		blendRight.setOnClickListener(new BlendRightClick());
		blendLeft2.setOnClickListener(new BlendLeftClick2());
		blendRight2.setOnClickListener(new BlendRightClick2());
		opacity.setOnSeekBarChangeListener(new OpacityChange());
		settings.setOnClickListener(new SettingDrawer());
		apply.setOnClickListener(new SaveClick());
		back.setOnClickListener(new BackClick());
		
	}
	
	
	
	/**
	 * Captures what the frame shows at that moment, both copies with their gradients, offset and
	 * opacity, and saves it.
	 */
	class SaveClick implements OnClickListener{

		@Override
		public void onClick(View arg0) {
			
			// The drawing cache is enabled only around the capture that fills saveBitmap.
			frame.setDrawingCacheEnabled(true);
			saveBitmap=Bitmap.createBitmap(frame.getDrawingCache());
			frame.setDrawingCacheEnabled(false);
			
			// nextBit gets a width by width version of the capture for the next screen, set
			// whether or not the save then succeeds.
			nextBit=Bitmap.createScaledBitmap(saveBitmap, width, width, false);
			
			
			
			if(saveImage()==true)
			{
				Toast.makeText(getApplicationContext(), "Image Saved in "+applicationName, Toast.LENGTH_SHORT).show();
				Intent newIntent3 = new Intent(Neev_AdjustBlender.this,Neev_DisplayFinalImageActivity.class);
		        // PASSING PATH CREATED TO NEXT ACTIVITY TO DISPLAY IMAGE
				newIntent3.putExtra("ImagePath","" + path);
		        startActivity(newIntent3);
				
				
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();
				
				
			}
			
				
		}
		
	}
	
	/**
	 * Left blend with gradient1 behind the upper view and gradient2 behind the lower: restores
	 * default opacity, shows the bar panel and moves the upper copy left by the current shift
	 * value.
	 */
	class BlendLeftClick implements OnClickListener
	{
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			
			
				count++;
				// Resetting check to 1 makes the next settings tap slide the panel down.
				check=1;
				if(seekbars.getVisibility()==View.GONE)
				{
					seekbars.setVisibility(View.VISIBLE);
				}

				blendActive=true;
				// Both the view alpha and the bar go back to 150, so an earlier opacity choice is
				// discarded.
				blended.setAlpha(defAlpha);
				opacity.setProgress(defAlpha);
				main.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient2));
				main.setImageDrawable(bd2);
				blended.setImageDrawable(bd);
				
				blended.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient1));
				
				LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				
				params.setMargins(-shift.getProgress(),0,shift.getProgress(),0);
				
				params.addRule(RelativeLayout.CENTER_VERTICAL);

				params.height=bmp.getHeight();
				
				params.width=bmp.getWidth();
				
				blended.setLayoutParams(params);
				
				shift.setProgress(shift.getProgress());
				settings.setClickable(true);
				
				   // The new listener replaces whichever one was set before, so later shift moves
				   // go left.
				   shift.setOnSeekBarChangeListener(new ShiftClick());
			
		}
		
		
		/**
		 * Moves the upper copy left by progress pixels; progress 200 gives margins of -200 left
		 * and 200 right.
		 */
		class ShiftClick implements OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				
				LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				
				
				params.setMargins(-progress,0,progress,0);
				
				params.addRule(RelativeLayout.CENTER_VERTICAL);

				params.height=bmp.getHeight();
				
				params.width=bmp.getWidth();
				
				blended.setLayoutParams(params);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
		}
		
		
	}
	
	/**
	 * Same as BlendLeftClick but with gradient5 behind the upper view and gradient6 behind the
	 * lower one.
	 */
	class BlendLeftClick2 implements OnClickListener
	{
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			
			
			count++;
			check=1;
			if(seekbars.getVisibility()==View.GONE)
			{
				seekbars.setVisibility(View.VISIBLE);
			}

			blendActive=true;
			blended.setAlpha(defAlpha);
			opacity.setProgress(defAlpha);
			main.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient6));
			main.setImageDrawable(bd2);
			blended.setImageDrawable(bd);
		
			blended.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient5));
			
			LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
			
			params.setMargins(-shift.getProgress(),0,shift.getProgress(),0);
			
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			params.height=bmp.getHeight();
			
			params.width=bmp.getWidth();
			
			blended.setLayoutParams(params);
			
			shift.setProgress(shift.getProgress());
			settings.setClickable(true);
			
			   shift.setOnSeekBarChangeListener(new ShiftClick());
		
}
		
		
		/**
		 * Same left-moving margins as BlendLeftClick.ShiftClick.
		 */
		class ShiftClick implements OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				
				LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				
				
				params.setMargins(-progress,0,progress,0);
				
				params.addRule(RelativeLayout.CENTER_VERTICAL);

				params.height=bmp.getHeight();
				
				params.width=bmp.getWidth();
				
				blended.setLayoutParams(params);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
		}
		
		
	}
	
	
	
	/**
	 * Right blend with gradient3 behind the upper view and gradient4 behind the lower: the margins
	 * are mirrored, so the upper copy moves right by the shift value.
	 */
	class BlendRightClick implements OnClickListener
	{
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			
			
			count++;
			check=1;
			if(seekbars.getVisibility()==View.GONE)
			{
				seekbars.setVisibility(View.VISIBLE);
			}

			blendActive=true;
			blended.setAlpha(defAlpha);
			opacity.setProgress(defAlpha);
			main.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient4));
			main.setImageDrawable(bd2);
			blended.setImageDrawable(bd);
			
			blended.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient3));
			
			LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
			
			// A positive left margin and an equal negative right margin push the view right, e.g.
			// 150 gives 150 and -150.
			params.setMargins(shift.getProgress(),0,-shift.getProgress(),0);
			
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			params.height=bmp.getHeight();
			
			params.width=bmp.getWidth();
			
			blended.setLayoutParams(params);
			
			shift.setProgress(shift.getProgress());
			settings.setClickable(true);
			
			   shift.setOnSeekBarChangeListener(new ShiftClick());
		
}
		
		
		/**
		 * Moves the upper copy right by progress pixels, the mirror of the left handlers.
		 */
		class ShiftClick implements OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				
				LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				
				
				params.setMargins(progress,0,-progress,0);
				
				params.addRule(RelativeLayout.CENTER_VERTICAL);

				params.height=bmp.getHeight();
				
				params.width=bmp.getWidth();
				
				blended.setLayoutParams(params);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
		}
		
		
	}
	
	
	
	/**
	 * Right blend with gradient5 behind the upper view and gradient7 behind the lower one, moving
	 * right like BlendRightClick.
	 */
	class BlendRightClick2 implements OnClickListener
	{
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			
			
			count++;
			check=1;
			if(seekbars.getVisibility()==View.GONE)
			{
				seekbars.setVisibility(View.VISIBLE);
			}

			blendActive=true;
			blended.setAlpha(defAlpha);
			opacity.setProgress(defAlpha);
			main.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient7));
			main.setImageDrawable(bd2);
			blended.setImageDrawable(bd);
			
			blended.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient5));
			
			LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
			
			params.setMargins(shift.getProgress(),0,-shift.getProgress(),0);
			
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			params.height=bmp.getHeight();
			
			params.width=bmp.getWidth();
			
			blended.setLayoutParams(params);
			
			shift.setProgress(shift.getProgress());
			settings.setClickable(true);
			
			   shift.setOnSeekBarChangeListener(new ShiftClick());
		
}
		
		
		/**
		 * Same right-moving margins as BlendRightClick.ShiftClick.
		 */
		class ShiftClick implements OnSeekBarChangeListener
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				
				LayoutParams params = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				
				
				params.setMargins(progress,0,-progress,0);
				
				params.addRule(RelativeLayout.CENTER_VERTICAL);

				params.height=bmp.getHeight();
				
				params.width=bmp.getWidth();
				
				blended.setLayoutParams(params);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
		}
		
		
	}
	
	
	/**
	 * Passes the bar value straight to ImageView.setAlpha(int), whose range is 0 to 255; with the
	 * bar's maximum of 200 the upper view never becomes fully opaque through this bar.
	 */
	class OpacityChange implements OnSeekBarChangeListener
	{

		
		@SuppressWarnings("deprecation")
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
			blended.setAlpha(progress);	
			
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
	}
	
	
	
	/**
	 * Clears nextBit, reports RESULT_OK with an empty intent and closes the screen.
	 */
	class BackClick implements OnClickListener
	{

		@Override
		public void onClick(View v) {
			
			nextBit=null;
			 Intent in = new Intent();
	         setResult(RESULT_OK, in);
	         finish();
			
		}
		
	}
	
	/**
	 * Toggles the bar panel: the first tap after a blend selection slides it down by its own
	 * height, and the next tap slides it back to its resting place.
	 */
	class SettingDrawer implements OnClickListener
	{

		@Override 
		public void onClick(View v) {
	
			if(blendActive==false)
			{
				
				Toast.makeText(Neev_AdjustBlender.this, "Please Select A Blend Mode First", Toast.LENGTH_LONG).show();
				
			}
			else
			{
			
			if(check%2!=0)
			{
				// A hidden panel is made visible before it moves.
				if(seekbars.getVisibility()==View.GONE)
				{
					seekbars.setVisibility(View.VISIBLE);
				}
				seekbars.animate().translationY(seekbars.getHeight());
				check++;
			}
			else
			{
				seekbars.animate().translationY(0);
				check++;
			}
			}
			
		}
		
		
	}


}
