/*
 * Tests the mirror feature end to end on a 640 x 960 dp screen. A photo picked from the test
 * gallery is cropped and handed to the sticker editor through the static Neev_Utils.stickerdummy.
 * The editor cuts a sticker by tracing, painting or erasing and leaves the result in
 * Neev_Utils.stickerb. The mirror editor then lays that sticker out, over a background, and saves
 * it. The helpers at the top build each screen in the state the following tests start from. Each
 * test checks the red left half and blue right half of the pictures at known points.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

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
		// Main starts the sticker crop for a result. The same intent is built into the crop
		// activity so that its extras reach it.
		ShadowActivity.IntentForResult toCrop = shadowOf(main).getNextStartedActivityForResult();
		Neev_StickerCropActivity crop = Robolectric
				.buildActivity(Neev_StickerCropActivity.class, toCrop.intent).setup().get();
		crop.findViewById(cropButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The result is delivered with null data, so the cropped photo reaches the sticker editor
		// only through the static Neev_Utils.stickerdummy.
		shadowOf(main).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
		Intent toEdit = shadowOf(main).getNextStartedActivityForResult().intent;
		// Clears main's queue of started intents so that a leftover entry cannot be mistaken for
		// what the sticker editor starts later.
		shadowOf(main).clearNextStartedActivities();
		return Robolectric.buildActivity(Neev_StickerEditActivity.class, toEdit).setup().get();
	}

	@Test
	public void tracedStickerIsMirroredOverABackgroundAndSaved() throws Exception {
		Neev_StickerEditActivity edit = stickerEditor(R.id.skip);
		// The 200 x 100 photo is fitted to the 640 px wide screen: 640 x 320.
		assertEquals(640, Neev_Utils.stickerdummy.getWidth() * 640 / 200);
		// The four points trace a diamond in the 640 x 320 view. The outline is closed from (20,
		// 160) back to (320, 20). At x = 60 that edge lies at y ≈ 160 − 140 × 40 / 300 ≈ 141, so
		// (60, 40) is outside it and must come out clear.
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
		// At x = 600 the edge from (620, 160) to (320, 300) lies at y ≈ 169, so (600, 300) is
		// outside as well.
		assertEquals(0, Color.alpha(sticker.getPixel(600, 300)));

		Neev_EditorActivity editor = Robolectric.buildActivity(Neev_EditorActivity.class, toEditor)
				.setup().get();
		// Choosing the third layout shows Third_Frame and hides the default First_Frame.
		editor.findViewById(R.id.mirror3).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.Third_Frame).getVisibility());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.First_Frame).getVisibility());
		editor.findViewById(R.id.save).performClick();
		Intent shown = Photos.next(editor);
		File saved = new File(shown.getStringExtra("ImagePath"));
		// Saving hands the final screen an ImagePath inside the app folder, and the file there is
		// not empty.
		assertEquals(Photos.appFolder(), saved.getParentFile());
		assertTrue(saved.length() > 0);
	}

	/** The sticker editor started on a 200 x 100 photo, shown at 640 x 320. */
	static Neev_StickerEditActivity stickerEditorOnPhoto() throws Exception {
		Neev_Utils.stickerdummy = Photos.bitmap("p.png", 200, 100);
		return Robolectric.buildActivity(Neev_StickerEditActivity.class).setup().get();
	}

	@Test
	public void stickerCropOkCropsSkipKeepsAndBackGivesNoResult() throws Exception {
		Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		int[] buttons = { R.id.txtskip, R.id.skip, R.id.btnback };
		int[] results = { Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_CANCELED };
		for (int i = 0; i < 3; i++) {
			// stickerdummy is reset on each pass because an OK crop replaces it with a smaller
			// bitmap.
			Neev_Utils.stickerdummy = photo;
			Neev_StickerCropActivity crop = Robolectric.buildActivity(Neev_StickerCropActivity.class)
					.setup().get();
			// The crop view resizes itself to the photo; on a device the layout pass that follows
			// places the crop window.
			crop.cropImageView.requestLayout();
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			crop.findViewById(buttons[i]).performClick();
			assertEquals(results[i], shadowOf(crop).getResultCode());
			// Only txtskip returns a narrower bitmap. With skip the full 200-pixel photo stays,
			// and back cancels, which also leaves it unchanged.
			assertEquals(i == 0, Neev_Utils.stickerdummy.getWidth() < 200);
		}
	}

	@Test
	public void paintedMarksCutTheStickerToTheirBounds() throws Exception {
		Neev_StickerEditActivity edit = stickerEditorOnPhoto();
		edit.findViewById(R.id.bgCuttor).performClick();
		ShadowLooper.idleMainLooper();
		// A stroke 30 px wide from x 100 to 500 across the middle: bounds 430 x 30.
		Photos.trace(edit.dp, 100, 160, 300, 160, 500, 160);
		edit.findViewById(R.id.okbtn).performClick();
		assertEquals(Neev_EditorActivity.class.getName(),
				Photos.next(edit).getComponent().getClassName());

		Bitmap sticker = Neev_Utils.stickerb;
		assertEquals(640, sticker.getWidth());
		assertEquals(640 * 30 / 430, sticker.getHeight());
		int middle = sticker.getHeight() / 2;
		// Sticker x 100 maps back to view x 85 + 100 × 430 / 640 ≈ 152, left of the photo's middle
		// at 320, so it is red. Sticker x 540 maps to about 448, so it is blue.
		Photos.near(Photos.LEFT, sticker.getPixel(100, middle));
		Photos.near(Photos.RIGHT, sticker.getPixel(540, middle));
	}

	@Test
	public void backgroundEraserClearsRubbedPixelsWithUndoAndRedo() throws Exception {
		Neev_StickerEditActivity edit = stickerEditorOnPhoto();
		edit.findViewById(R.id.BgEraser).performClick();
		ShadowLooper.idleMainLooper();
		Photos.trace(edit.drawView, 50, 100, 250, 100);
		Photos.trace(edit.drawView, 50, 220, 250, 220);
		// Two undos remove both strokes and the redo restores only the first, at y = 100. So (150,
		// 100) is erased, while (150, 220) stays red.
		edit.findViewById(R.id.btnUndo).performClick();
		edit.findViewById(R.id.btnUndo).performClick();
		edit.findViewById(R.id.btnRedo).performClick();
		edit.findViewById(R.id.okbtn).performClick();
		assertEquals(Neev_EditorActivity.class.getName(),
				Photos.next(edit).getComponent().getClassName());

		Bitmap sticker = Neev_Utils.stickerb;
		assertEquals(0, Color.alpha(sticker.getPixel(150, 100)));
		Photos.near(Photos.LEFT, sticker.getPixel(150, 220));
		Photos.near(Photos.RIGHT, sticker.getPixel(500, 100));
	}

	@Test
	public void stickerAndPictureThatCannotBeWrittenKeepTheirScreensOpen() throws Exception {
		Neev_StickerEditActivity edit = stickerEditorOnPhoto();
		// Files where the folders should be: nothing can be written into them.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp").createNewFile());
		Photos.trace(edit.cv, 320, 20, 620, 160, 320, 300, 20, 160);
		edit.findViewById(R.id.okbtn).performClick();
		// Two seconds of looper time let delayed work finish. The screen must then stay open,
		// start nothing and toast "Try Again".
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertFalse(edit.isFinishing());
		assertEquals("Try Again", ShadowToast.getTextOfLatestToast());

		Neev_EditorActivity editor = editorOnSticker();
		// A plain file where the app folder belongs makes the save fail in the same way.
		assertTrue(Photos.appFolder().createNewFile());
		editor.findViewById(R.id.save).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertFalse(editor.isFinishing());
	}

	/** The editor started on a 200 x 200 sticker, red on the left and blue on the right. */
	static Neev_EditorActivity editorOnSticker() throws Exception {
		Neev_Utils.stickerb = Photos.bitmap("s.png", 200, 200);
		return Robolectric.buildActivity(Neev_EditorActivity.class).setup().get();
	}

	@Test
	public void editorShowsTheStickerInTheChosenLayoutOverTheChosenBackground() throws Exception {
		Neev_EditorActivity editor = editorOnSticker();
		ImageView copy = (ImageView) editor.findViewById(R.id.imagef5_1);
		// Pixel (5, 60) of the first copy is red before the flip and blue after it, so the flip
		// mirrors the sticker horizontally.
		Photos.near(Photos.LEFT, ((BitmapDrawable) copy.getDrawable()).getBitmap().getPixel(5, 60));

		editor.findViewById(R.id.mirror5).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.Five_Frame).getVisibility());
		for (int frame : new int[] { R.id.First_Frame, R.id.Nine_Frame, R.id.Twelve_Frame })
			assertEquals(View.INVISIBLE, editor.findViewById(frame).getVisibility());

		ImageView background = (ImageView) editor.findViewById(R.id.background);
		editor.findViewById(R.id.backgrond7).performClick();
		assertEquals(R.drawable.background_7,
				shadowOf(background.getDrawable()).getCreatedFromResId());
		// A landscape picture from the gallery becomes the background; a portrait one does not.
		Photos.pick(editor, R.id.backgrond_gallery,
				new Intent().setData(Photos.gallery("wide.png", 300, 100)));
		Bitmap chosen = ((BitmapDrawable) background.getDrawable()).getBitmap();
		Photos.pick(editor, R.id.backgrond_gallery,
				new Intent().setData(Photos.gallery("tall.png", 100, 300)));
		// A portrait pick is ignored, so the background keeps the very same bitmap object.
		assertSame(chosen, ((BitmapDrawable) background.getDrawable()).getBitmap());
		// Nor does an item that is no picture.
		File note = new File(Environment.getExternalStorageDirectory(), "note.txt");
		new FileOutputStream(note).close();
		Photos.Gallery.files.add(note);
		Photos.pick(editor, R.id.backgrond_gallery, new Intent().setData(
				Uri.parse("content://media/external/images/media/" + (Photos.Gallery.files.size() - 1))));
		assertSame(chosen, ((BitmapDrawable) background.getDrawable()).getBitmap());

		editor.findViewById(R.id.flip).performClick();
		Photos.near(Photos.RIGHT, ((BitmapDrawable) copy.getDrawable()).getBitmap().getPixel(5, 60));

		View zoomPan = editor.findViewById(R.id.ZoomPan_Layout);
		Photos.trace(zoomPan, 50, 50, 80, 90);
		RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) zoomPan.getLayoutParams();
		// The drag from (50, 50) to (80, 90) moves the layout's margins by the finger's delta of
		// 30 and 40.
		assertEquals(30, moved.leftMargin);
		assertEquals(40, moved.topMargin);
	}
}
