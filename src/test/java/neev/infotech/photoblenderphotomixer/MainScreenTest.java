/*
 * Checks the main screen on Robolectric in two tests. The first checks that the blend, mix and
 * mirror panels open one at a time, that a panel's own button closes it again, that "creation"
 * starts the creations screen and that back goes to the home screen. The second fills the static
 * promoted-app lists before the screen is built. It waits for the horizontal strip to fill, taps
 * install and checks the click counter and the market link. It then rebuilds the screen with no
 * network and expects the strip hidden and a toast.
 */
package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.onlineicon.Java_Request_clickcounter;
import com.onlineicon.Java_URLsearchBanner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void panelsOpenOneAtATimeAndCreationsAndBackLeave() {
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		View blend = main.findViewById(R.id.rl_blend), mix = main.findViewById(R.id.rl_mix),
				mirror = main.findViewById(R.id.rl_Mirror);

		// Each panel button hides whichever panel is open before showing its own. A second tap on
		// btn_MirrorMagic closes the mirror panel, so the buttons toggle.
		main.findViewById(R.id.btnBlend).performClick();
		assertEquals(View.VISIBLE, blend.getVisibility());
		main.findViewById(R.id.btnMix).performClick();
		assertEquals(View.GONE, blend.getVisibility());
		assertEquals(View.VISIBLE, mix.getVisibility());
		main.findViewById(R.id.btn_MirrorMagic).performClick();
		assertEquals(View.GONE, mix.getVisibility());
		assertEquals(View.VISIBLE, mirror.getVisibility());
		main.findViewById(R.id.btn_MirrorMagic).performClick();
		assertEquals(View.GONE, mirror.getVisibility());

		main.findViewById(R.id.btn_creation).performClick();
		assertEquals(Neev_MyCreationActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Back on the main screen starts an intent whose first category is CATEGORY_HOME.
		main.onBackPressed();
		assertEquals(Intent.CATEGORY_HOME,
				shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
	}

	@Test
	public void promotedAppsShowOnlineLeavingOutInstalledOnesAndToastOffline() throws Exception {
		// These static arrays are read when the screen is built, so they must be set before
		// buildActivity. The first entry is the package under test, which is installed on the
		// Robolectric host. Only "Other App" should therefore reach the strip, which gives the
		// count of 1 below.
		Java_URLsearchBanner.packages = new String[] { "neev.infotech.photoblenderphotomixer", "com.example.other" };
		Java_URLsearchBanner.names = new String[] { "Photo Blender", "Other App" };
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		Neev_HorizontalListView1 strip = (Neev_HorizontalListView1) main.findViewById(R.id.gridViewapps);
		// The strip fills from work finished off the main thread. The loop sleeps 10 ms and idles
		// the looper up to 200 times, so it waits about 2 seconds at most. It stops as soon as the
		// first child appears.
		for (int i = 0; i < 200 && strip.getChildCount() == 0; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.add_scroll).getVisibility());
		assertEquals(1, strip.getAdapter().getCount());
		assertEquals("Other App",
				((TextView) strip.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// The counter is static and can carry over from earlier work, so the test checks for an
		// increase of one rather than an absolute value.
		int clicks = Java_Request_clickcounter.clicks;
		strip.getChildAt(0).findViewById(R.id.btn_install).performClick();
		assertEquals(clicks + 1, Java_Request_clickcounter.clicks);
		assertEquals(Uri.parse("market://details?id=com.example.other"),
				shadowOf(main).getNextStartedActivity().getData());

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, the next screen built finds no connection. It hides
		// add_scroll and toasts instead of loading the strip.
		shadowOf(cm).setActiveNetworkInfo(null);
		Neev_MainActivity offline = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		assertEquals(View.GONE, offline.findViewById(R.id.add_scroll).getVisibility());
		assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
	}
}
