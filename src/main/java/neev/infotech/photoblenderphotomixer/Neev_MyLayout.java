package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The editor's ZoomPan_Layout, holding the twelve mirror frames.
 */
public class Neev_MyLayout extends RelativeLayout {

	public Neev_MyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
