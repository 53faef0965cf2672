/*
 * Tests the gallery of saved creations and the share screen. JPEGs are written into the app
 * folder, the grid is waited for, and the tests check ordering, opening, sharing and deletion
 * after a confirmation.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {

	@Test
	public void gridListsSavedJpegsDeletesAndOpensTheShareScreen() throws Exception {
		Photos.mediaStore();
		File folder = Photos.appFolder();
		folder.mkdirs();
		File older = Photos.write(new File(folder, "blurSnap_1.jpg"), 40, 40);
		File newer = Photos.write(new File(folder, "blurSnap_2.jpg"), 40, 40);
		// Writing the png makes the count of 2 show that the grid lists only the jpg files.
		Photos.write(new File(folder, "notes.png"), 40, 40);

		Neev_MyCreationActivity creations = Robolectric.buildActivity(Neev_MyCreationActivity.class)
				.setup().get();
		GridView grid = (GridView) creations.findViewById(R.id.gridView1);
		// The grid fills asynchronously, so the test polls up to 200 times, 10 ms apart, running
		// the main looper each time, until a child view appears.
		for (int i = 0; i < 200 && grid.getChildCount() == 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(2, grid.getAdapter().getCount());
		// The file written second is listed first.
		assertEquals(newer.getPath(), grid.getAdapter().getItem(0));

		grid.getChildAt(0).findViewById(R.id.ivImageThumb).performClick();
		Intent open = shadowOf(creations).getNextStartedActivity();
		assertEquals(Neev_ShareImageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(newer.getPath(), open.getStringExtra("imageID"));

		grid.getChildAt(0).findViewById(R.id.IBDelete).performClick();
		// Deleting asks first; only after Photos.confirm is the file gone and the adapter down to
		// one entry.
		Photos.confirm();
		assertFalse(newer.exists());
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(older.exists());
	}

	@Test
	public void shareScreenSharesAndDeletes() throws Exception {
		Photos.appFolder().mkdirs();
		File saved = Photos.write(new File(Photos.appFolder(), "blurSnap_3.jpg"), 40, 40);
		Neev_ShareImageActivity share = Robolectric.buildActivity(Neev_ShareImageActivity.class,
				new Intent().putExtra("imageID", saved.getPath())).setup().get();

		share.findViewById(R.id.share_icon).performClick();
		// Sharing goes through a chooser, whose EXTRA_INTENT carries the ACTION_SEND intent.
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());

		share.findViewById(R.id.btnDelete).performClick();
		Photos.confirm();
		assertFalse(saved.exists());
		// After deleting, the share screen finishes and reopens the creations gallery.
		assertTrue(share.isFinishing());
		assertEquals(Neev_MyCreationActivity.class.getName(),
				shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}
}
