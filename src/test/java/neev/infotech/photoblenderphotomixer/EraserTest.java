/*
 * Tests the eraser screen; picture(screen) takes the first child of its paint layout, the erasable
 * view. One test erases a mirror-editor sticker, undoes, redoes and saves, then checks that the
 * editor gets the erased picture back fitted to its frame. One blocks the temp folder so saving
 * fails. One checks that the finger moves the picture before the eraser is chosen and that erasing
 * then maps screen points through that move.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {

	/**
	 * Launches the eraser screen on a fresh size x size bitmap placed in Neev_Utils.resulting
	 * before creation, so each call is a new visit.
	 */
	static Neev_Imageselection eraserScreen(int size) throws Exception {
		Neev_Utils.resulting = Photos.bitmap("e.png", size, size);
		return Robolectric.buildActivity(Neev_Imageselection.class).setup().get();
	}

	static View picture(Neev_Imageselection screen) {
		return ((android.view.ViewGroup) screen.findViewById(R.id.paintlayout)).getChildAt(0);
	}

	@Test
	public void erasedPictureGoesBackToTheEditor() throws Exception {
		Neev_EditorActivity editor = MirrorTest.editorOnSticker();
		editor.findViewById(R.id.eraser).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
		// The editor's eraser button opens the eraser screen for a result; the test launches that
		// intent itself.
		Neev_Imageselection screen = Robolectric.buildActivity(Neev_Imageselection.class, asked.intent)
				.setup().get();

		screen.findViewById(R.id.eraser).performClick();
		Photos.trace(picture(screen), 20, 160, 300, 160);
		// Undo brings back the erased stroke, so point 80,160 shows the photo's left colour again;
		// redo then removes it once more before saving.
		screen.findViewById(R.id.undo).performClick();
		Photos.near(Photos.LEFT, ((Neev_ScaleImageView) picture(screen)).getBitmap2().getPixel(80, 160));
		screen.findViewById(R.id.redo).performClick();
		screen.findViewById(R.id.erase_save).performClick();
		// The save completes through the main looper, so one second is idled before checking.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(screen.isFinishing());
		// Hands the eraser screen's result code and intent to the editor directly, since
		// Robolectric does not pass results between the activities.
		shadowOf(editor).receiveResult(asked.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());

		// The 200 px picture was fitted to the 320 px wide paint area.
		ImageView copy = (ImageView) editor.findViewById(R.id.imagef1_1);
		Bitmap shown = ((BitmapDrawable) copy.getDrawable()).getBitmap();
		assertEquals(320, shown.getWidth());
		// After redo, both points on the traced row are transparent, while points above and below
		// it keep the photo's colours.
		assertEquals(0, Color.alpha(shown.getPixel(80, 160)));
		assertEquals(0, Color.alpha(shown.getPixel(240, 160)));
		Photos.near(Photos.LEFT, shown.getPixel(80, 40));
		Photos.near(Photos.RIGHT, shown.getPixel(240, 280));
	}

	@Test
	public void eraserScreenThatCannotSaveStaysOpenAndReturnsNothing() throws Exception {
		Neev_Imageselection screen = eraserScreen(320);
		// A file where the Temp1 folder should be: nothing can be written there.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp1").createNewFile());
		screen.findViewById(R.id.erase_save).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// A failed save leaves the screen open with no result and shows "Try Again".
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getResultIntent());
		assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void beforeTheEraserTheFingerMovesThePictureAndErasingFollowsIt() throws Exception {
		Neev_Imageselection screen = eraserScreen(320);
		Neev_ScaleImageView view = (Neev_ScaleImageView) picture(screen);
		Photos.trace(view, 100, 100, 140, 100);
		// A one-finger drag before the eraser is chosen moves the picture, so its matrix is no
		// longer identity.
		assertTrue(view.sendvalue());

		screen.findViewById(R.id.eraser).performClick();
		// On screen x 60..100 lies picture x 20..60 of the picture moved 40 px right.
		Photos.trace(view, 60, 200, 100, 200);
		Bitmap erased = view.getBitmap2();
		// Picture x 40 lay under the stroke and is cleared; x 90 lies 30 px past the stroke's end
		// at 60, outside its width.
		assertEquals(0, Color.alpha(erased.getPixel(40, 200)));
		Photos.near(Photos.LEFT, erased.getPixel(90, 200));
		view.ResizeBitmap();
		// ResizeBitmap resets the matrix, so the picture no longer reports a move.
		assertFalse(view.sendvalue());

		// A second visit starts with the finger moving the picture again.
		view = (Neev_ScaleImageView) picture(eraserScreen(320));
		Photos.trace(view, 60, 200, 100, 200);
		assertTrue(view.sendvalue());
		// Since the trace only moved the picture, picture x 40 keeps the left colour.
		Photos.near(Photos.LEFT, view.getBitmap2().getPixel(40, 200));
	}
}
