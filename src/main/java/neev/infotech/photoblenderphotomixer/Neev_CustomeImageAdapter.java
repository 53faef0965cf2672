package neev.infotech.photoblenderphotomixer;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Neev_CustomeImageAdapter extends BaseAdapter {

	private final Context mContext;
	private LayoutInflater infalter;
	/**
	 * The constructor copies the caller's paths into this list, so remove() changes only the
	 * adapter's copy.
	 */
	ArrayList<String> data = new ArrayList<String>();
	String id, bucket;
	int width,height;
	ImageLoader imageLoader;
	int newwidth,newheight;

	public Neev_CustomeImageAdapter(Context c, ArrayList<String> imgList, ImageLoader imgloader) {

		mContext = c;
		infalter = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data.addAll(imgList);
		imageLoader = imgloader;
		
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screen_width = dm.widthPixels;
		// Integer division gives the cell size: a 1080 px screen gives 360 by 360, and a 1081 px
		// screen also gives 360.
		width=screen_width/3;
		height=width;
		newwidth=width;
		newheight = height;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	void remove(int pos) {
		data.remove(pos);
	}

	private class ViewHolder {
		ImageView ivThumb;
		ImageView btnDel;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A holder is built only for a newly inflated row. Recycled rows reuse theirs, but both
		// listeners are set again on every call, so they always hold the current position.
		if (convertView == null) {
			convertView = infalter.inflate(
					R.layout.neev_main_rowimage_listadapter, null);
			convertView.setPadding(4, 4, 4, 4);
			holder = new ViewHolder();
			holder.ivThumb = (ImageView) convertView.findViewById(R.id.ivImageThumb);
			holder.ivThumb.setLayoutParams(new FrameLayout.LayoutParams(newwidth, newheight));
			holder.btnDel = (ImageView) convertView.findViewById(R.id.IBDelete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DisplayImageOptions options =  new DisplayImageOptions.Builder()
		.showStubImage(0).showImageForEmptyUri(0).cacheInMemory().cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer()).build();
		
		imageLoader.displayImage(Uri.parse("file://"+data.get(position)).toString(), holder.ivThumb);
		
		holder.ivThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Neev_ShareImageActivity.class);
				// The path itself travels under the key "imageID", as a string.
				intent.putExtra("imageID", "" + data.get(position));
				mContext.startActivity(intent);
			}
		});

		holder.btnDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button deletes. Choosing "No" does nothing beyond the
						// dialog closing.
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							deleteTmpFile(position);
							break;
						}
					}
				};
				new AlertDialog.Builder(mContext)
						.setMessage("Delete this Photo?")
						.setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();
			}

		});

		return convertView;
	}

	/**
	 * The MediaStore row and the list entry are removed once the file is gone, deleted here or
	 * already missing. A file that stays keeps its entry, and the toast says so.
	 */
	public void deleteTmpFile(int pos) {
		String filepath = data.get(pos);
		File f = new File(filepath);
		if (f.delete() || !f.exists()) {
			deleteFileFromMediaStore(mContext.getContentResolver(), f);
			remove(pos);
			// After remove() shifts later entries down, rebinding gives every row's listeners its
			// new position.
			notifyDataSetChanged();
			Toast.makeText(mContext, "Delete Successfully..", Toast.LENGTH_SHORT)
					.show();
		} else
			Toast.makeText(mContext, "Image not deleted", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Deletes rows in the external Files table whose DATA column matches the file's canonical
	 * path. If the canonical path cannot be resolved, the absolute path is used instead. When
	 * nothing matched and the two paths differ, for example through a symbolic link, it tries once
	 * more with the absolute path.
	 */
	public static void deleteFileFromMediaStore(
			final ContentResolver contentResolver, final File file) {
		String canonicalPath;
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		final int result = contentResolver.delete(uri,
				MediaStore.Files.FileColumns.DATA + "=?",
				new String[] { canonicalPath });
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA
						+ "=?", new String[] { absolutePath });
			}
		}
	}
}
