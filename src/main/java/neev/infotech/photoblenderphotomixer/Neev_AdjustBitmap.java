/*
 * Decodes photos from a file or a content URI by first reading only their bounds, choosing a
 * power-of-two sample size from them, then decoding the pixels at that reduced size. It then turns
 * the bitmap by the quarter turn its EXIF orientation names. sampleSize and rotate serve both
 * paths. The URI path opens the stream three times, because the bounds read, the pixel decode and
 * the EXIF read each use up their own stream.
 */
package neev.infotech.photoblenderphotomixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos sampled down to a wanted size and turns them upright after their EXIF
 * orientation.
 */
public class Neev_AdjustBitmap {

	/**
	 * Decodes the file, halving it while both sides stay at least the given screen size.
	 */
	public static Bitmap decodeFile(File f, int height, int width) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), o);
		// A bounds-only decode returns no pixels, just outWidth and outHeight, and these choose
		// the sample; for example, a 2000 x 1000 photo for a 320 x 470 screen gets 2, since 1000 x
		// 500 still covers the screen and 500 x 250 would not.
		o.inSampleSize = sampleSize(o.outWidth, o.outHeight, width, height);
		o.inJustDecodeBounds = false;
		// The second decode uses the same options and returns pixels at 1/inSampleSize of each
		// side, or null if the file holds no decodable image.
		return BitmapFactory.decodeFile(f.getAbsolutePath(), o);
	}

	/**
	 * Turns an already decoded bitmap upright from the EXIF of the file it came from; if that EXIF
	 * cannot be read, the bitmap comes back unchanged.
	 */
	public static Bitmap adjustImageOrientation(File f, Bitmap image) {
		try {
			return rotate(image, new ExifInterface(f.getAbsolutePath()));
		} catch (IOException e) {
			e.printStackTrace();
			return image;
		}
	}

	/**
	 * Decodes a content or file URI with its longer side near maxSide, turned upright.
	 */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri,
			int maxSide) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream is = context.getContentResolver().openInputStream(photoUri);
		BitmapFactory.decodeStream(is, null, o);
		// A stream cannot be rewound after decoding, so each one is closed and a new one opened
		// for the next read.
		is.close();
		int longer = Math.max(o.outWidth, o.outHeight);
		// Passing the longer side for both axes compares only that side with maxSide, so it halves
		// while the halved longer side stays at least maxSide.
		o.inSampleSize = sampleSize(longer, longer, maxSide, maxSide);
		o.inJustDecodeBounds = false;
		is = context.getContentResolver().openInputStream(photoUri);
		Bitmap image = BitmapFactory.decodeStream(is, null, o);
		is.close();
		// A null decode becomes an IOException instead of a null result.
		if (image == null)
			throw new IOException("Cannot decode " + photoUri);
		is = context.getContentResolver().openInputStream(photoUri);
		try {
			return rotate(image, new ExifInterface(is));
		} finally {
			is.close();
		}
	}

	private static int sampleSize(int outWidth, int outHeight, int width, int height) {
		int sample = 1;
		// Doubles only while both sides, divided by the next sample, still meet the wanted size,
		// so neither side drops below it; a source already smaller keeps 1.
		while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height)
			sample *= 2;
		return sample;
	}

	private static Bitmap rotate(Bitmap image, ExifInterface exif) {
		int degrees;
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		// Normal, flipped and transposed orientations all fall here and leave the image untouched.
		default:
			return image;
		}
		Matrix m = new Matrix();
		m.postRotate(degrees);
		// createBitmap sizes the new bitmap to the rotated bounds, so a quarter turn swaps width
		// and height; filtering smooths the result.
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
	}
}
