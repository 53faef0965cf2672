// Stand-in for the promoted-apps service's status helper: a real connectivity check.
package com.onlineicon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Java_AppStatusBanner {
	private static Java_AppStatusBanner instance;

	public static Java_AppStatusBanner getInstance(Context context) {
		if (instance == null)
			instance = new Java_AppStatusBanner();
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
