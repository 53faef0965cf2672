package neev.infotech.photoblenderphotomixer;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;

/*----------------------------class for store path and paint--------------------------------------*/
public class Neev_PathModel {
    public Path path;
    public Paint p;

    /**
     * Stores the given references; both fields stay public and reassignable.
     */
    public Neev_PathModel(Path path, Paint p) {
        this.path = path;
        this.p = p;
    }

    /** A stroke started at x, y with a round brush of the given width; clear makes it erase. */
    public static Neev_PathModel start(float x, float y, float width, boolean clear) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth(width);
        if (clear)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x, y);
        return new Neev_PathModel(path, p);
    }

    /** Moves the last stroke of one list to the other: undo one way, redo the other. */
    public static void moveLast(ArrayList<Neev_PathModel> from, ArrayList<Neev_PathModel> to) {
        if (!from.isEmpty())
            to.add(from.remove(from.size() - 1));
    }
}
