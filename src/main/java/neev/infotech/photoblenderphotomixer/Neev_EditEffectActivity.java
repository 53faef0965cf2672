package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Mix screen: the first photo from the crop screen, a second photo from the gallery over it at
 * the opacity the slider gives, saved as one JPEG.
 */
public class Neev_EditEffectActivity extends Activity {
	/** The second photo, put here by the crop screen while Neev_MainActivity.tranpernt is set. */
	public static Bitmap setImg;

	static final int PICK_IMAGE = 1, CROP_IMAGE = 2;

	RelativeLayout frame;
	ImageView firstImage, secondImage;
	SeekBar opacity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neev_activity_edit_effect);

		frame = (RelativeLayout) findViewById(R.id.mixFrame);
		firstImage = (ImageView) findViewById(R.id.mixFirstImage);
		secondImage = (ImageView) findViewById(R.id.mixSecondImage);
		opacity = (SeekBar) findViewById(R.id.mixOpacity);

		// The crop frame is square, so a cropped photo is shown as a square of the screen width;
		// a skipped one at the size the crop screen showed it.
		int width = getResources().getDisplayMetrics().widthPixels, height = width;
		if ("skip".equals(Neev_CropImageActivity.Opt)) {
			width = Neev_Utils.w;
			height = Neev_Utils.h;
		}
		frame.getLayoutParams().width = width;
		frame.getLayoutParams().height = height;
		firstImage.setImageBitmap(Neev_Utils.bits);

		opacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				secondImage.setImageAlpha(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		secondImage.setImageAlpha(opacity.getProgress());

		findViewById(R.id.mixAdd).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_IMAGE);
			}
		});

		findViewById(R.id.mixSave).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		findViewById(R.id.mixBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			Neev_Utils.selectedImageUri = data.getData();
			Neev_MainActivity.tranpernt = true;
			Intent crop = new Intent(this, Neev_CropImageActivity.class);
			crop.putExtra("isFromMain", false);
			crop.putExtra("camera", "gallery");
			startActivityForResult(crop, CROP_IMAGE);
		} else if (requestCode == CROP_IMAGE) {
			Neev_MainActivity.tranpernt = false;
			if (resultCode == RESULT_OK)
				secondImage.setImageBitmap(setImg);
		}
	}

	/** Writes the frame as shown into the app folder and opens the final screen. */
	void save() {
		frame.setDrawingCacheEnabled(true);
		Bitmap shown = Bitmap.createBitmap(frame.getDrawingCache());
		frame.setDrawingCacheEnabled(false);

		String appName = getResources().getString(R.string.app_name);
		File folder = new File(Environment.getExternalStorageDirectory(), appName);
		folder.mkdirs();
		File file = new File(folder, "blurSnap_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			shown.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Error in Image Saved ", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "Image Saved in " + appName, Toast.LENGTH_SHORT).show();
		Intent show = new Intent(this, Neev_DisplayFinalImageActivity.class);
		show.putExtra("ImagePath", file.getAbsolutePath());
		startActivity(show);
	}
}
