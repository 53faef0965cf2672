/*
 * Drives the final-image screen the way a user would, through Robolectric. Each test writes a 40 x
 * 40 red and blue JPEG-named picture into the app folder and opens the screen on it. One test
 * checks that sharing goes through the popup and that back leads to the main screen. The other
 * checks that deleting asks first, then removes the file and returns to the main screen.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinalScreenTest {

	/**
	 * The screen finds its picture through the "ImagePath" extra. setup() runs create, start and
	 * resume, so the views and their click handlers exist once this returns.
	 */
	static Neev_DisplayFinalImageActivity show(File saved) {
		Intent open = new Intent().putExtra("ImagePath", saved.getPath());
		return Robolectric.buildActivity(Neev_DisplayFinalImageActivity.class, open).setup().get();
	}

	@Test
	public void shareGoesThroughThePopupAndBackLeadsToMain() throws Exception {
		// Photos.write opens a FileOutputStream directly in this folder, which fails unless the
		// folder already exists.
		Photos.appFolder().mkdirs();
		File saved = Photos.write(new File(Photos.appFolder(), "blurSnap_1.jpg"), 40, 40);
		Neev_DisplayFinalImageActivity screen = show(saved);
		View popup = screen.findViewById(R.id.popup);

		screen.findViewById(R.id.share_icon).performClick();
		assertEquals(View.VISIBLE, popup.getVisibility());
		// When the popup was opened by the share icon, "no" carries on with the share: the intent
		// started wraps the send intent in EXTRA_INTENT, the way a chooser intent does.
		screen.findViewById(R.id.no).performClick();
		Intent send = shadowOf(screen).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(View.GONE, popup.getVisibility());

		// Back opens the same popup, but "no" now leads to the main screen instead of sharing.
		screen.onBackPressed();
		assertEquals(View.VISIBLE, popup.getVisibility());
		screen.findViewById(R.id.no).performClick();
		assertEquals(Neev_MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deleteAsksThenRemovesTheFile() throws Exception {
		Photos.appFolder().mkdirs();
		File saved = Photos.write(new File(Photos.appFolder(), "blurSnap_2.jpg"), 40, 40);
		Neev_DisplayFinalImageActivity screen = show(saved);

		screen.findViewById(R.id.btnDelete).performClick();
		// confirm() taps the dialog's positive button and idles the main looper, so the deletion
		// and the start of the main screen have run before the asserts.
		Photos.confirm();
		assertFalse(saved.exists());
		assertEquals(Neev_MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
