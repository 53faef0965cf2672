/*
 * Loads one photo, shows it in a square crop view, and passes either the whole bitmap or the
 * cropped bitmap to other screens through static fields. The photo comes from the static
 * Neev_Utils.selectedImageUri when it is set, and otherwise from a file named temp.jpg. The click
 * and skip handlers hand over the uncropped bitmap at once. The OK handler runs CropTask, which
 * crops on a worker thread and hands over the result. Neev_MainActivity.tranpernt and
 * Neev_Utils.hold decide which static fields get the image, and isFromMain decides whether the
 * next screen is started or RESULT_OK is returned.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class Neev_CropImageActivity extends Activity {

	String ImagePath;
	Bitmap bmp;
	CropImageView cropImageView;
	int screenWidth, screenHeight;
	ImageView iv_Rotate, back, OK, imgdummy;
	RelativeLayout click;
	TextView skipe;

	private File mFileTemp;
	ProgressDialog pd;
	Uri selectedImageUri;
	
	/**
	 * Records which path started Neev_EditEffectActivity: "skip" from the click or skip handlers,
	 * "crop" from CropTask. It stays null until one of those runs. Being static, it outlives this
	 * activity.
	 */
	public static String Opt=null;
	

	/**
	 * When true, finishing starts Neev_AdjustBlender or Neev_EditEffectActivity. When false, the
	 * screen returns RESULT_OK with an empty intent to whoever started it for a result.
	 */
	Boolean isFromMain = false;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps the display awake while cropping. onDestroy clears the flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.neev_crop_view);

		findById();

		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		isFromMain = getIntent().getBooleanExtra("isFromMain", false);
		Neev_Utils.camera = getIntent().getStringExtra("camera");
		String camera = Neev_Utils.camera;

		// A URI left in Neev_Utils wins. Without it, temp.jpg is read from external storage when
		// that is mounted, and from the app's files directory otherwise.
		if (Neev_Utils.selectedImageUri != null) {
			selectedImageUri = Neev_Utils.selectedImageUri;
			try {
				bmp = Neev_AdjustBitmap.getCorrectlyOrientedImage(
						getApplicationContext(), selectedImageUri, screenHeight);
				// copy(ARGB_8888, true) returns a new mutable bitmap, so every static holder gets
				// a mutable image whatever format the decoder produced.
				bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
			} catch (IOException e) {
				e.printStackTrace();
				// An unreadable photo leaves nothing to crop: the screen closes at once.
				Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
				// An Activity must call super.onCreate before it returns from onCreate, even when
				// it finishes at once.
				super.onCreate(savedInstanceState);
				finish();
				return;
			}
		} else {

			String state = null;
			state = android.os.Environment.getExternalStorageState();

			if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
				mFileTemp = new File(Environment.getExternalStorageDirectory(),
						"temp.jpg");
			} else {
				mFileTemp = new File(getFilesDir(), "temp.jpg");
			}
			// The decoded bitmap and the same file then go to adjustImageOrientation, so the file
			// is used twice on this path.
			bmp = Neev_AdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
			bmp = Neev_AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
			bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
		}
		Log.d("tag", "selected height" + bmp.getHeight());
		Log.d("tag", "selected width" + bmp.getWidth());

		cropImageView.setImageBitmap(bmp);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {

		// Back always goes to Neev_MainActivity, not to the launching screen. CLEAR_TOP finishes
		// any activities above an existing Neev_MainActivity in the task.
		Intent b = new Intent(this, Neev_MainActivity.class);
		b.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(b);
		finish();
	}

	void findById() {

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		imgdummy = (ImageView) findViewById(R.id.mydumy);
		iv_Rotate = (ImageView) findViewById(R.id.iv_Rotate);
		// The fixed ratio takes effect when the runnable below sets it to screenWidth by
		// screenWidth, for example 1080:1080, which is square.
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setScaleX(1);
		cropImageView.setScaleY(1);
		skipe = (TextView) findViewById(R.id.skip);
		OK = (ImageView) findViewById(R.id.txtskip);
		click = (RelativeLayout) findViewById(R.id.click);
		back = (ImageView) findViewById(R.id.btnback);

		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				cropImageView.setAspectRatio(screenWidth, screenWidth);
			}
		}, 500);

		iv_Rotate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap turns the image by another 90 degrees, so four taps make a full turn.
				cropImageView.rotateImage(90);
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		OK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new CropTask().execute();
			}
		});

		click.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Hands over the uncropped bmp. When not transparent, it sets bits and the crop
				// view's current size, and also imageBit when hold is set. When transparent, it
				// sets imageBit if hold is set, and setImg plus setTransperent otherwise.
				if (!Neev_MainActivity.tranpernt) {

					Neev_Utils.bits = bmp;
					Neev_Utils.h = cropImageView.getHeight();
					Neev_Utils.w = cropImageView.getWidth();
					if (Neev_Utils.hold) {
						Neev_AdjustBlender.imageBit = bmp;
					}
				} else{
					if (Neev_Utils.hold) {
						Neev_AdjustBlender.imageBit = bmp;
					} else {
						Neev_EditEffectActivity.setImg = bmp;
						Neev_Utils.setTransperent = bmp;
					}
				}
				
				// From the main screen, hold leads to Neev_AdjustBlender. Without hold it leads to
				// Neev_EditEffectActivity with Opt set to "skip". From any other caller, the
				// screen just returns RESULT_OK.
				if (isFromMain) {
					if (Neev_Utils.hold) {
						Intent in = new Intent(Neev_CropImageActivity.this,
								Neev_AdjustBlender.class);
						startActivity(in);
						finish();
					} else {
						
						Intent in = new Intent(Neev_CropImageActivity.this,
								Neev_EditEffectActivity.class);
						Opt="skip";
						startActivity(in);
						finish();
					}
				} else {
					Intent in = new Intent();
					setResult(RESULT_OK, in);
					finish();
				}
			}
		});

		// Behaves exactly like the click handler above: same fields, same routing, and Opt set to
		// "skip".
		skipe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!Neev_MainActivity.tranpernt) {
					Neev_Utils.bits = bmp;
					Neev_Utils.h = cropImageView.getHeight();
					Neev_Utils.w = cropImageView.getWidth();
					if (Neev_Utils.hold) {
						Neev_AdjustBlender.imageBit = bmp;
					}
				} else {
					if (Neev_Utils.hold) {
						Neev_AdjustBlender.imageBit = bmp;
					} else {
						Neev_EditEffectActivity.setImg = bmp;
						Neev_Utils.setTransperent = bmp;
					}
				}
				if (isFromMain) {
					
					if (Neev_Utils.hold) {
						Intent in = new Intent(Neev_CropImageActivity.this,
								Neev_AdjustBlender.class);
						startActivity(in);
						finish();
					} else {
						
						Intent in = new Intent(Neev_CropImageActivity.this,
								Neev_EditEffectActivity.class);
						Opt = "skip";
						startActivity(in);
						finish();
					}
				} else {
					Intent in = new Intent();
					setResult(RESULT_OK, in);
					finish();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// pd exists only after CropTask.onPreExecute has run, so the null check covers a stop
		// before any crop.
		if (pd != null) {
			pd.dismiss();
		}
	}

	/**
	 * Queries the DATA column for the URI and returns that column from the first row. The finally
	 * block closes the cursor whether the read returns or throws.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null,
					null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private class CropTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(Neev_CropImageActivity.this);
			
			pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialogue));
			pd.setInverseBackgroundForced(true);
			pd.setMessage("Progress......");
			pd.setCanceledOnTouchOutside(false);
			// The dialog cannot be dismissed by touch or the back key, which blocks the screen
			// until onPostExecute closes it.
			pd.setCancelable(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Follows the same branching as the click handler, but stores getCroppedImage()
			// results. The non-transparent, non-hold case sets only bits and leaves h and w
			// unchanged.
			if (!Neev_MainActivity.tranpernt) {
				if (Neev_Utils.hold) {
					Neev_AdjustBlender.imageBit = cropImageView.getCroppedImage();
				} else {
					Neev_Utils.bits = cropImageView.getCroppedImage();
				}
			} else {
				if (Neev_Utils.hold) {
					Neev_AdjustBlender.imageBit = cropImageView.getCroppedImage();
				} else {
					Neev_EditEffectActivity.setImg = cropImageView.getCroppedImage();
					Neev_Utils.setTransperent = cropImageView.getCroppedImage();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Closes the dialog first, then routes like the click handler but sets Opt to "crop".
			pd.dismiss();
			if (isFromMain) {
				if (Neev_Utils.hold) {
					Neev_CropImageActivity.this.finish();
					Intent in = new Intent(Neev_CropImageActivity.this,
							Neev_AdjustBlender.class);
					startActivity(in);
					finish();
				} else {
					Neev_CropImageActivity.this.finish();
					Intent in = new Intent(Neev_CropImageActivity.this,
							Neev_EditEffectActivity.class);
					Opt="crop";
					startActivity(in);
					finish();
				}
			} else {
				Intent in = new Intent();
				setResult(RESULT_OK, in);
				finish();
			}
			super.onPostExecute(result);
		}
	}
}
