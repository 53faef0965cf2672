package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The eraser screen's picture. While Neev_Imageselection.flag is true one finger moves it and
 * two fingers zoom it; afterwards the finger erases it along its path, in picture coordinates.
 */
public class Neev_ScaleImageView extends View {
	private final Bitmap original;
	private final Bitmap result;
	private final Canvas resultCanvas;
	private final ArrayList<Neev_PathModel> strokes = new ArrayList<Neev_PathModel>();
	private final ArrayList<Neev_PathModel> undone = new ArrayList<Neev_PathModel>();
	private final Matrix matrix = new Matrix();
	private int brushSize = 30;
	private Neev_PathModel current;
	private float lastX, lastY, lastSpan;

	public Neev_ScaleImageView(Context context, Bitmap bitmap) {
		super(context);
		original = bitmap;
		result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		resultCanvas = new Canvas(result);
		redraw();
	}

	public void setBrushSize(int size) {
		brushSize = size;
	}

	public void reDrawUndo() {
		Neev_PathModel.moveLast(strokes, undone);
		redraw();
	}

	public void reDrawRedo() {
		Neev_PathModel.moveLast(undone, strokes);
		redraw();
	}

	/** Drops every stroke, bringing the whole picture back. */
	void clearStrokes() {
		strokes.clear();
		undone.clear();
		redraw();
	}

	/** Tells whether the picture is zoomed or moved. */
	public boolean sendvalue() {
		return !matrix.isIdentity();
	}

	/** Puts the picture back at its own size and place. */
	public void ResizeBitmap() {
		matrix.reset();
		invalidate();
	}

	/** The erased picture at the bitmap's own size. */
	public Bitmap getBitmap2() {
		return result.copy(Bitmap.Config.ARGB_8888, false);
	}

	private void redraw() {
		result.eraseColor(Color.TRANSPARENT);
		resultCanvas.drawBitmap(original, 0, 0, null);
		for (Neev_PathModel m : strokes)
			resultCanvas.drawPath(m.path, m.p);
		invalidate();
	}

	/** Erases along the finger: a new stroke on ACTION_DOWN, continued on ACTION_MOVE. */
	void erase(int action, float x, float y, float width) {
		if (action == MotionEvent.ACTION_DOWN) {
			current = Neev_PathModel.start(x, y, width, true);
			strokes.add(current);
			undone.clear();
		} else if (action == MotionEvent.ACTION_MOVE) {
			current.path.lineTo(x, y);
		}
		redraw();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(result, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (Neev_Imageselection.flag) {
			moveOrZoom(event);
		} else {
			Matrix inverse = new Matrix();
			matrix.invert(inverse);
			float[] pt = { event.getX(), event.getY() };
			inverse.mapPoints(pt);
			erase(event.getActionMasked(), pt[0], pt[1], inverse.mapRadius(brushSize));
		}
		return true;
	}

	private void moveOrZoom(MotionEvent event) {
		if (event.getPointerCount() >= 2) {
			float span = (float) Math.hypot(event.getX(0) - event.getX(1),
					event.getY(0) - event.getY(1));
			float midX = (event.getX(0) + event.getX(1)) / 2;
			float midY = (event.getY(0) + event.getY(1)) / 2;
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan > 0)
				matrix.postScale(span / lastSpan, span / lastSpan, midX, midY);
			lastSpan = span;
			lastX = midX;
			lastY = midY;
		} else {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan == 0)
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
				lastSpan = 0;
			lastX = event.getX();
			lastY = event.getY();
		}
		invalidate();
	}
}
