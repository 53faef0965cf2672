package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Cropper mode of the sticker editor: the finger paints marks (mode 0) or rubs them out (mode
 * 1). Its drawing cache is the mask the sticker is cut with, transparent where nothing is
 * painted; the view itself is shown half transparent so the photo stays visible under the marks.
 */
public class Neev_DrawWithUndoRedoView extends View {
	private final ArrayList<Neev_PathModel> paths = new ArrayList<Neev_PathModel>();
	private final ArrayList<Neev_PathModel> undone = new ArrayList<Neev_PathModel>();
	private int mode = 0;
	private int brushSize = 30, eraserSize = 30;
	private Path current;

	public Neev_DrawWithUndoRedoView(Context context) {
		super(context);
		setAlpha(0.5f);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBrushSize(int size) {
		brushSize = size;
	}

	public void setEraserSize(int size) {
		eraserSize = size;
	}

	public void onClickUndo() {
		if (!paths.isEmpty())
			undone.add(paths.remove(paths.size() - 1));
		invalidate();
	}

	public void onClickRedo() {
		if (!undone.isEmpty())
			paths.add(undone.remove(undone.size() - 1));
		invalidate();
	}

	public void clear() {
		paths.clear();
		undone.clear();
		invalidate();
	}

	/** Puts the bounds of the painted marks, within this view, into the sticker editor's rect. */
	public void setRectF() {
		RectF bounds = new RectF();
		for (Neev_PathModel m : paths) {
			if (m.p.getXfermode() != null)
				continue;
			RectF r = new RectF();
			m.path.computeBounds(r, true);
			float half = m.p.getStrokeWidth() / 2;
			r.inset(-half, -half);
			bounds.union(r);
		}
		if (!bounds.isEmpty() && !bounds.intersect(0, 0, getWidth(), getHeight()))
			bounds.setEmpty();
		Neev_StickerEditActivity.rect = bounds;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.saveLayer(null, null);
		for (Neev_PathModel m : paths)
			canvas.drawPath(m.path, m.p);
		canvas.restoreToCount(save);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeCap(Paint.Cap.ROUND);
			p.setStrokeJoin(Paint.Join.ROUND);
			p.setColor(Color.RED);
			if (mode == 1) {
				p.setStrokeWidth(eraserSize);
				p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			} else {
				p.setStrokeWidth(brushSize);
			}
			current = new Path();
			current.moveTo(x, y);
			current.lineTo(x, y);
			paths.add(new Neev_PathModel(current, p));
			undone.clear();
			break;
		case MotionEvent.ACTION_MOVE:
			current.lineTo(x, y);
			break;
		}
		invalidate();
		return true;
	}
}
