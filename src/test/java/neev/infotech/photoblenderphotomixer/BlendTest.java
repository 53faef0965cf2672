/*
 * Robolectric tests of the blend flow with native graphics. One drives a camera photo from the
 * main screen through a skipped crop into the blend screen and checks the pixels of the saved
 * JPEG. The other checks that the blend screen's buttons and sliders shift and fade the overlaid
 * copy.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendTest {

	@Test
	public void cameraPhotoSkippedIsBlendedAndSavedAsJpeg() throws Exception {
		Photos.camera(200, 100);
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		main.findViewById(R.id.btnBlend).performClick();
		Intent capture = Photos.pick(main, R.id.btnCamera, null);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

		Neev_CropImageActivity crop = Robolectric
				.buildActivity(Neev_CropImageActivity.class, Photos.next(main)).setup().get();
		crop.findViewById(R.id.skip).performClick();
		Intent toBlend = Photos.next(crop);
		assertEquals(Neev_AdjustBlender.class.getName(), toBlend.getComponent().getClassName());

		Neev_AdjustBlender blender = Robolectric.buildActivity(Neev_AdjustBlender.class, toBlend)
				.setup().get();
		RelativeLayout.LayoutParams shifted = (RelativeLayout.LayoutParams) blender
				.findViewById(R.id.blenderBlendedImage).getLayoutParams();
		// Arriving from the crop screen, the copy starts shifted 150 px to the left of the photo.
		assertEquals(-150, shifted.leftMargin);

		blender.findViewById(R.id.blenderApply).performClick();
		Intent shown = Photos.next(blender);
		assertEquals(Neev_DisplayFinalImageActivity.class.getName(),
				shown.getComponent().getClassName());
		String path = shown.getStringExtra("ImagePath");
		assertTrue(path.startsWith(Photos.appFolder().getPath()) && path.endsWith(".jpg"));
		Bitmap saved = Photos.decode(path);
		// The saved image is 320 px wide, the test screen width, not the 200 px of the source.
		assertEquals(320, saved.getWidth());
		// Over the red left half of the photo lies the copy shifted 150 px left: its red part at
		// x = 5, its blue part at x = 50; the blue right half has no copy over it.
		int copyRed = saved.getPixel(5, 160), copyBlue = saved.getPixel(50, 160);
		// Red and blue must differ by more than 30 to tell the copy's two halves apart; this
		// margin allows for the blending and for JPEG loss.
		assertTrue(Color.blue(copyBlue) > Color.blue(copyRed) + 30);
		assertTrue(Color.red(copyRed) > Color.red(copyBlue) + 30);
		int plain = saved.getPixel(300, 160);
		// At x = 300 only the photo's blue half shows, so blue must clearly exceed red.
		assertTrue(Color.blue(plain) > Color.red(plain) + 30);
	}

	@Test
	public void blendButtonsShiftTheCopyTheirWayAndTheSlidersFollow() throws Exception {
		// The blend screen takes its photo from the static imageBit, so setting it before launch
		// skips the crop screen.
		Neev_AdjustBlender.imageBit = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Neev_AdjustBlender blender = Robolectric.buildActivity(Neev_AdjustBlender.class).setup().get();
		ImageView copy = (ImageView) blender.findViewById(R.id.blenderBlendedImage);
		SeekBar shift = (SeekBar) blender.findViewById(R.id.seekBar2);

		blender.findViewById(R.id.blenderRight2Button).performClick();
		// Right2 shifts by 150 px; setting the shift slider to 100 then replaces that margin, so
		// the slider value is the offset itself.
		assertEquals(150, ((RelativeLayout.LayoutParams) copy.getLayoutParams()).leftMargin);
		shift.setProgress(100);
		assertEquals(100, ((RelativeLayout.LayoutParams) copy.getLayoutParams()).leftMargin);
		blender.findViewById(R.id.blenderLeftButton).performClick();
		// The left button puts the current 100 px offset on the left side, giving -100.
		assertEquals(-100, ((RelativeLayout.LayoutParams) copy.getLayoutParams()).leftMargin);

		((SeekBar) blender.findViewById(R.id.seekBar)).setProgress(80);
		// The opacity slider's progress becomes the copy's image alpha unchanged.
		assertEquals(80, copy.getImageAlpha());
	}
}
