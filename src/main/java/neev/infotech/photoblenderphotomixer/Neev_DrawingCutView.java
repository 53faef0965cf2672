package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Background eraser of the sticker editor: shows the photo, and the finger makes it transparent
 * along its path. The erasing point sits diff pixels above the finger, marked by a circle.
 */
public class Neev_DrawingCutView extends View {
	private final Bitmap original;
	private final Bitmap result;
	private final Canvas resultCanvas;
	private final ArrayList<Neev_PathModel> strokes = new ArrayList<Neev_PathModel>();
	private final ArrayList<Neev_PathModel> undone = new ArrayList<Neev_PathModel>();
	private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int strokeWidth = 30, radius = 15, diff = 0;
	private boolean touch = true;
	private Path current;
	private float markerX, markerY;
	private boolean touching = false;

	public Neev_DrawingCutView(Context context, Bitmap bitmap, int width, int height) {
		super(context);
		original = Bitmap.createScaledBitmap(bitmap, width, height, false);
		result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		resultCanvas = new Canvas(result);
		marker.setStyle(Paint.Style.STROKE);
		marker.setStrokeWidth(3);
		marker.setColor(Color.RED);
		redraw();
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
		if (!strokes.isEmpty())
			undone.add(strokes.remove(strokes.size() - 1));
		redraw();
	}

	public void doRedo() {
		if (!undone.isEmpty())
			strokes.add(undone.remove(undone.size() - 1));
		redraw();
	}

	/** Brings the whole photo back. */
	public void clear() {
		strokes.clear();
		undone.clear();
		redraw();
	}

	private void redraw() {
		result.eraseColor(Color.TRANSPARENT);
		resultCanvas.drawBitmap(original, 0, 0, null);
		for (Neev_PathModel m : strokes)
			resultCanvas.drawPath(m.path, m.p);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(result, 0, 0, null);
		if (touching)
			canvas.drawCircle(markerX, markerY, radius, marker);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touch)
			return false;
		markerX = event.getX();
		markerY = event.getY() - diff;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeCap(Paint.Cap.ROUND);
			p.setStrokeJoin(Paint.Join.ROUND);
			p.setStrokeWidth(strokeWidth);
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			current = new Path();
			current.moveTo(markerX, markerY);
			current.lineTo(markerX, markerY);
			strokes.add(new Neev_PathModel(current, p));
			undone.clear();
			touching = true;
			break;
		case MotionEvent.ACTION_MOVE:
			current.lineTo(markerX, markerY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		}
		redraw();
		return true;
	}
}
