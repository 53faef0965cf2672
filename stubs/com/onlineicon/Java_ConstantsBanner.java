// Stand-in for the promoted-apps service's shared constants, read and written by the main screen.
package com.onlineicon;

public class Java_ConstantsBanner {
	public static String PACKAGE_NAME;
	public static String[] apppackagtenamelistbenner;
	public static String[] appnamelistbanner;
}
