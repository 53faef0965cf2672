/*
 * Follows the mix path from the main screen. A 200 x 100 red and blue photo is picked and passed
 * through the crop with skip, which opens the mix screen. A 50 x 50 all-green photo is then added
 * through a second crop started for a result. At opacity 64 of 255, the saved picture must show
 * the green laid over the first photo at the expected blend.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixTest {

	@Test
	public void secondPhotoIsMixedOverTheFirstAtTheChosenOpacity() throws Exception {
		Intent first = new Intent().setData(Photos.gallery("first.png", 200, 100));
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		main.findViewById(R.id.btnMix).performClick();
		// Here main starts the crop with a plain start, so the intent is taken with Photos.next
		// rather than as a result request.
		Photos.pick(main, R.id.btnGallery1, first);
		Neev_CropImageActivity crop = Robolectric
				.buildActivity(Neev_CropImageActivity.class, Photos.next(main)).setup().get();
		crop.findViewById(R.id.skip).performClick();
		Intent toMix = Photos.next(crop);
		assertEquals(Neev_EditEffectActivity.class.getName(), toMix.getComponent().getClassName());

		Neev_EditEffectActivity mix = Robolectric.buildActivity(Neev_EditEffectActivity.class, toMix)
				.setup().get();
		Intent second = new Intent().setData(Photos.gallery("second.png", 50, 50, Color.GREEN, Color.GREEN));
		Photos.pick(mix, R.id.mixAdd, second);
		ShadowActivity.IntentForResult toCrop = shadowOf(mix).getNextStartedActivityForResult();
		assertEquals(Neev_CropImageActivity.class.getName(), toCrop.intent.getComponent().getClassName());
		Neev_CropImageActivity crop2 = Robolectric
				.buildActivity(Neev_CropImageActivity.class, toCrop.intent).setup().get();
		crop2.findViewById(R.id.skip).performClick();
		// The mix screen gets crop2's own result code and intent, as it would on a device.
		shadowOf(mix).receiveResult(toCrop.intent, shadowOf(crop2).getResultCode(),
				shadowOf(crop2).getResultIntent());
		assertEquals(false, Neev_MainActivity.tranpernt);

		((SeekBar) mix.findViewById(R.id.mixOpacity)).setProgress(64);
		mix.findViewById(R.id.mixSave).performClick();
		Intent shown = Photos.next(mix);
		assertEquals(Neev_DisplayFinalImageActivity.class.getName(),
				shown.getComponent().getClassName());
		Bitmap saved = Photos.decode(shown.getStringExtra("ImagePath"));
		// The saved picture's width matches Neev_Utils.w.
		assertEquals(Neev_Utils.w, saved.getWidth());
		float a = 64 / 255f;
		// Red of the first photo, a quarter of green from the second over it.
		Photos.near(Color.rgb((int) (255 * (1 - a)), (int) (255 * a), 0),
				saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
		Photos.near(Color.rgb(0, (int) (255 * a), (int) (255 * (1 - a))),
				saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2));
	}
}
