package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void panelsOpenOneAtATimeAndCreationsAndBackLeave() {
		Neev_MainActivity main = Robolectric.buildActivity(Neev_MainActivity.class).setup().get();
		View blend = main.findViewById(R.id.rl_blend), mix = main.findViewById(R.id.rl_mix),
				mirror = main.findViewById(R.id.rl_Mirror);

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
		main.onBackPressed();
		assertEquals(Intent.CATEGORY_HOME,
				shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
	}
}
