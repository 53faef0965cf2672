package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Background eraser of the sticker editor: shows the photo, and the finger makes it transparent
 * along its path. The erasing point sits diff pixels above the finger, marked by a circle.
 */
public class Neev_DrawingCutView extends Neev_ScaleImageView {
	private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int strokeWidth = 30, radius = 15, diff = 0;
	private boolean touch = true, touching = false;
	private float markerX, markerY;

	public Neev_DrawingCutView(Context context, Bitmap bitmap, int width, int height) {
		super(context, Bitmap.createScaledBitmap(bitmap, width, height, false));
		marker.setStyle(Paint.Style.STROKE);
		marker.setStrokeWidth(3);
		marker.setColor(Color.RED);
	}

	public void setStroke(int width, int radius) {
		strokeWidth = width;
		this.radius = radius;
	}

	public void setDiff(int d) {
		diff = d;
	}

	public void setTouch(boolean touch) {
		this.touch = touch;
	}

	/** Only the manual eraser is offered; the screen always passes false. */
	public void automode(boolean auto) {
	}

	public void doUndo() {
		reDrawUndo();
	}

	public void doRedo() {
		reDrawRedo();
	}

	/** Brings the whole photo back. */
	public void clear() {
		clearStrokes();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching)
			canvas.drawCircle(markerX, markerY, radius, marker);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touch)
			return false;
		markerX = event.getX();
		markerY = event.getY() - diff;
		int action = event.getActionMasked();
		touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
		erase(action, markerX, markerY, strokeWidth);
		return true;
	}
}
