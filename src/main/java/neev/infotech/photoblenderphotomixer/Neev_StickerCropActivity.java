/*
 * Shows Neev_Utils.stickerdummy in a cropper that turns in quarter steps. The txtskip button
 * writes the cropped image back into that field, while skip and click leave the field alone; all
 * three return RESULT_OK. Back finishes without setting a result, so the caller gets the default
 * canceled result.
 */
package neev.infotech.photoblenderphotomixer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.edmodo.cropper.CropImageView;

/**
 * First step of the mirror flow: crops the photo in Neev_Utils.stickerdummy, or keeps it whole,
 * and returns RESULT_OK with the result in the same field.
 */
public class Neev_StickerCropActivity extends Activity {

	CropImageView cropImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neev_crop_view);

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setImageBitmap(Neev_Utils.stickerdummy);

		findViewById(R.id.iv_Rotate).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(90);
			}
		});

		findViewById(R.id.txtskip).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Overwrites the shared photo with the cropped area, so the caller reads the
				// result from the same field.
				Neev_Utils.stickerdummy = cropImageView.getCroppedImage();
				setResult(RESULT_OK);
				finish();
			}
		});

		OnClickListener keepWhole = new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		};
		findViewById(R.id.skip).setOnClickListener(keepWhole);
		findViewById(R.id.click).setOnClickListener(keepWhole);

		findViewById(R.id.btnback).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
