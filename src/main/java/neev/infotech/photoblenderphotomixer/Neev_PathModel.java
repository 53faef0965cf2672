package neev.infotech.photoblenderphotomixer;

import android.graphics.Paint;
import android.graphics.Path;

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
}
