// Stand-in for the promoted-apps service's shared lists, read and written by the main screen.
package com.onlineicon;

import java.util.ArrayList;

public class Java_Grid_Utils {
	public static boolean load = false;
	public static boolean packageisLoad = false;
	public static ArrayList<String> packArr = new ArrayList<String>();
	public static ArrayList<String> namearr = new ArrayList<String>();
}
