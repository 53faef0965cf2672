package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal strip of promoted apps on the main screen.
 */
@SuppressWarnings("deprecation")
public class Neev_HorizontalListView1 extends Gallery {

	public Neev_HorizontalListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
