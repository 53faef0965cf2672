package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h960dp")
public class MirrorTest {

	/** From the mirror panel through the sticker crop, as far as the sticker editor. */
	static Neev_StickerEditActivity stickerEditor(int cropButton) throws Exception {
		Intent picked = new Intent().setData(Photos.gallery("mirror.png", 200, 100));
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		main.findViewById(R.id.btn_MirrorMagic).performClick();
		Photos.pick(main, R.id.btnGalleryMirror, picked);
		ShadowActivity.IntentForResult toCrop = shadowOf(main).getNextStartedActivityForResult();
		Neev_StickerCropActivity crop = Robolectric
				.buildActivity(Neev_StickerCropActivity.class, toCrop.intent).setup().get();
		crop.findViewById(cropButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		shadowOf(main).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
		Intent toEdit = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).clearNextStartedActivities();
		return Robolectric.buildActivity(Neev_StickerEditActivity.class, toEdit).setup().get();
	}

	@Test
	public void tracedStickerIsMirroredOverABackgroundAndSaved() throws Exception {
		Neev_StickerEditActivity edit = stickerEditor(R.id.skip);
		// The 200 x 100 photo is fitted to the 640 px wide screen: 640 x 320.
		assertEquals(640, Neev_Utils.stickerdummy.getWidth() * 640 / 200);
		Photos.trace(edit.cv, 320, 20, 620, 160, 320, 300, 20, 160);
		edit.findViewById(R.id.okbtn).performClick();
		Intent toEditor = Photos.next(edit);
		assertEquals(Neev_EditorActivity.class.getName(), toEditor.getComponent().getClassName());

		// The sticker as the editor saved it (Robolectric hands back a stand-in when it is read
		// again through the media store).
		File[] temp = new File(Environment.getExternalStorageDirectory(), "Temp").listFiles();
		assertEquals(1, temp.length);
		Bitmap sticker = Photos.decode(temp[0].getPath());
		Photos.near(Photos.LEFT, sticker.getPixel(250, 160));
		Photos.near(Photos.RIGHT, sticker.getPixel(390, 160));
		// Outside the traced outline, the corner wedge towards (0, 0) included.
		assertEquals(0, Color.alpha(sticker.getPixel(60, 40)));
		assertEquals(0, Color.alpha(sticker.getPixel(600, 300)));

		Neev_EditorActivity editor = Robolectric.buildActivity(Neev_EditorActivity.class, toEditor)
				.setup().get();
		editor.findViewById(R.id.mirror3).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.Third_Frame).getVisibility());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.First_Frame).getVisibility());
		editor.findViewById(R.id.save).performClick();
		Intent shown = Photos.next(editor);
		File saved = new File(shown.getStringExtra("ImagePath"));
		assertEquals(Photos.appFolder(), saved.getParentFile());
		assertTrue(saved.length() > 0);
	}
}
