/*
 * Tests the crop screen. A gallery photo turned a quarter and cropped square reaches the blend
 * screen with its halves in the expected places. A photo removed before the crop screen opens
 * makes that screen close with a toast. A large camera photo tagged with an EXIF rotation arrives
 * sampled down and upright.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

	@Test
	public void galleryPhotoTurnedAndCroppedSquareReachesBlend() throws Exception {
		Intent picked = new Intent().setData(Photos.gallery("pick.png", 200, 100));
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		main.findViewById(R.id.btnBlend).performClick();
		assertEquals(Intent.ACTION_PICK, Photos.pick(main, R.id.btnGallery, picked).getAction());

		Neev_CropImageActivity crop = Robolectric
				.buildActivity(Neev_CropImageActivity.class, Photos.next(main)).setup().get();
		// Runs the main-looper tasks due in the next 500 ms so the image is in place before it is
		// rotated.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// A quarter turn puts the red left half of the photo on top.
		crop.findViewById(R.id.iv_Rotate).performClick();
		// Runs the work the rotation posted before the crop is taken.
		shadowOf(crop.getMainLooper()).idle();
		crop.findViewById(R.id.txtskip).performClick();
		assertEquals(Neev_AdjustBlender.class.getName(),
				Photos.next(crop).getComponent().getClassName());

		Bitmap cropped = Neev_AdjustBlender.imageBit;
		// The crop comes out square, so both sides match.
		assertEquals(cropped.getWidth(), cropped.getHeight());
		// The check points are taken at mid-width, two pixels in from the top and bottom edges,
		// away from any border blending.
		Photos.near(Photos.LEFT, cropped.getPixel(cropped.getWidth() / 2, 2));
		Photos.near(Photos.RIGHT, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() - 3));
	}

	@Test
	public void photoRemovedBeforeTheCropClosesTheCropScreen() throws Exception {
		Intent picked = new Intent().setData(Photos.gallery("gone.png", 200, 100));
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		main.findViewById(R.id.btnBlend).performClick();
		Photos.pick(main, R.id.btnGallery, picked);
		Intent toCrop = Photos.next(main);
		// The file behind the picked URI is deleted after the crop intent is built but before the
		// crop screen opens, so decoding fails there.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "gone.png").delete());

		Neev_CropImageActivity crop = Robolectric.buildActivity(Neev_CropImageActivity.class, toCrop)
				.setup().get();
		assertTrue(crop.isFinishing());
		// On that failure the screen shows "Try Again" and finishes itself.
		assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPhotoIsSampledDownAndTurnedUprightAfterItsExif() throws Exception {
		File photo = Photos.camera(10, 10);
		// The file from Photos.camera is overwritten with a 2000 x 1000 JPEG and then tagged as
		// needing a quarter turn.
		Bitmap big = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(photo);
		big.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION,
				String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		// saveAttributes writes the new orientation tag back into the file.
		exif.saveAttributes();

		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		Photos.pick(main, R.id.btnCamera, null);
		Neev_CropImageActivity crop = Robolectric
				.buildActivity(Neev_CropImageActivity.class, Photos.next(main)).setup().get();
		// Halved once to stay above the 320 x 470 screen, then turned a quarter.
		assertEquals(500, crop.bmp.getWidth());
		// The 1000 x 500 decode is turned, so width and height swap to 500 x 1000.
		assertEquals(1000, crop.bmp.getHeight());
	}
}
