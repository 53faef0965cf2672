package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Cutter mode of the sticker editor: shows the photo and the outline the finger traces. The
 * traced points are kept in the static list points; lifting the finger closes the outline.
 */
public class Neev_FreeCropView extends View {
	public static List<Point> points = new ArrayList<Point>();
	private static boolean closed = false;

	private final Bitmap bitmap;
	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Neev_FreeCropView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		points = new ArrayList<Point>();
		closed = false;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setColor(Color.WHITE);
	}

	/** Tells whether an outline has been closed. */
	public static boolean GetValue() {
		return closed;
	}

	public void resetPath() {
		path.reset();
		points.clear();
		closed = false;
		Neev_Utils.isPathSelected = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (closed)
			return false;
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.moveTo(x, y);
			points.add(new Point(x, y));
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			points.add(new Point(x, y));
			break;
		case MotionEvent.ACTION_UP:
			path.close();
			closed = true;
			Neev_Utils.isPathSelected = true;
			Neev_StickerEditActivity.activity.addButtonsView(x, y);
			break;
		}
		invalidate();
		return true;
	}
}
