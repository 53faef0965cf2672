package neev.infotech.photoblenderphotomixer;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Values the screens hand each other through static fields.
 */
public class Neev_Utils {
	/** True when the blend panel was opened last, false for mix and mirror. */
	public static boolean hold = false;
	public static Uri selectedImageUri;
	public static String pth;
	public static String camera;
	/** The first photo of the mix screen, with the size the crop screen showed it at. */
	public static Bitmap bits;
	public static int h, w;
	public static Bitmap setTransperent;
	/** The photo the sticker screens start from, and the sticker they make of it. */
	public static Bitmap stickerdummy, stickerb;
	/** The picture the eraser screen works on. */
	public static Bitmap resulting;
	public static boolean isPathSelected = false;
	/** True when the sticker editor should return its sticker instead of opening the editor. */
	public static boolean ismixormirror = false;

	/** Brush-size thumbs of the sticker editor, and the same thumbs when selected. */
	public static int[] mStrokeSizer = { R.drawable.stroke1_unpresed,
			R.drawable.stroke2_unpresed, R.drawable.stroke3_unpresed,
			R.drawable.stroke4_unpresed, R.drawable.stroke5_unpresed };
	public static int[] mStrokeSelected = { R.drawable.stroke1_presed,
			R.drawable.stroke2_presed, R.drawable.stroke3_presed,
			R.drawable.stroke4_presed, R.drawable.stroke5_presed };
}
