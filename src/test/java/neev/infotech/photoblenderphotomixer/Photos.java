package neev.infotech.photoblenderphotomixer;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test photos of known colours, the gallery that hands them out, and the pictures saved. */
class Photos {
	static final int LEFT = Color.RED, RIGHT = Color.BLUE;

	/** A w x h picture, red on its left half and blue on its right, written as PNG. */
	static File write(File f, int w, int h) throws IOException {
		return write(f, w, h, LEFT, RIGHT);
	}

	static File write(File f, int w, int h, int left, int right) throws IOException {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		p.setColor(left);
		c.drawRect(0, 0, w / 2f, h, p);
		p.setColor(right);
		c.drawRect(w / 2f, 0, w, h, p);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	/** The device's mounted storage and its media store. */
	static void mediaStore() {
		Robolectric.setupContentProvider(Gallery.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** A w x h picture of the two colours, decoded from the PNG written to the mounted storage. */
	static Bitmap bitmap(String name, int w, int h) throws IOException {
		mediaStore();
		return decode(write(new File(Environment.getExternalStorageDirectory(), name), w, h).getPath());
	}

	/** The file the camera writes, as the main screen expects it. */
	static File camera(int w, int h) throws IOException {
		mediaStore();
		return write(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), w, h);
	}

	/** A content URI of the gallery that serves the picture written to the given file. */
	static Uri gallery(String name, int w, int h) throws IOException {
		return gallery(name, w, h, LEFT, RIGHT);
	}

	static Uri gallery(String name, int w, int h, int left, int right) throws IOException {
		mediaStore();
		File f = write(new File(Environment.getExternalStorageDirectory(), name), w, h, left, right);
		Gallery.files.add(f);
		return Uri.parse("content://media/external/images/media/" + (Gallery.files.size() - 1));
	}

	/** Runs the main looper, with its delayed posts and AsyncTasks, until the activity starts another. */
	static Intent next(Activity a) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Intent started = shadowOf(a).getNextStartedActivity();
			if (started != null)
				return started;
			Thread.sleep(10);
		}
		throw new AssertionError("nothing started");
	}

	/** Taps the view and delivers the picked or captured result that the tap asked for. */
	static Intent pick(Activity a, int viewId, Intent result) {
		a.findViewById(viewId).performClick();
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result);
		return asked;
	}

	/** A finger put down at the first x, y pair, moved through the others and lifted. */
	static void trace(View v, float... xy) {
		int last = xy.length - 2;
		for (int i = 0; i <= last; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(0, last + 2, MotionEvent.ACTION_UP, xy[last],
				xy[last + 1], 0));
	}

	/** Answers yes in the dialog shown last. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
	}

	static File appFolder() {
		return new File(Environment.getExternalStorageDirectory(), "Photo Blender");
	}

	static Bitmap decode(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** Colours match within the loss of JPEG and alpha rounding. */
	static void near(int expected, int actual) {
		int d = Math.abs(Color.red(expected) - Color.red(actual))
				+ Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual))
				+ Math.abs(Color.alpha(expected) - Color.alpha(actual));
		assertTrue(String.format("expected #%08x, was #%08x", expected, actual), d < 40);
	}

	/** The media store: serves the gallery's pictures, and scans the file a camera is to write. */
	public static class Gallery extends ContentProvider {
		static final List<File> files = new ArrayList<File>();

		@Override
		public boolean onCreate() {
			return true;
		}

		private File file(Uri uri) {
			return files.get(Integer.parseInt(uri.getLastPathSegment()));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String sortOrder) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { file(uri).getPath() });
			return c;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
