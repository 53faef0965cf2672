// Stand-in for the promoted-apps service's list fetch. Its server is not here, so it serves
// only the lists a run or a test hands it in the two static fields, and null otherwise.
package com.onlineicon;

public class Java_URLsearchBanner {
	public static String[] packages;
	public static String[] names;

	public String[] get_app_packagename_listbanner_icon() {
		return packages;
	}

	public String[] get_app_packagename_listbanner() {
		return names;
	}
}
