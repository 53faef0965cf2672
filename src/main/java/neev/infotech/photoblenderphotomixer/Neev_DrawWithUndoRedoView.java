package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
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
		Neev_PathModel.moveLast(paths, undone);
		invalidate();
	}

	public void onClickRedo() {
		Neev_PathModel.moveLast(undone, paths);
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
			Neev_PathModel stroke = Neev_PathModel.start(x, y,
					mode == 1 ? eraserSize : brushSize, mode == 1);
			stroke.p.setColor(Color.RED);
			current = stroke.path;
			paths.add(stroke);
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
