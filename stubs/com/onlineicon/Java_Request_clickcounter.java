// Stand-in for the promoted-apps service's click report: it counts the click and reports it nowhere.
package com.onlineicon;

public class Java_Request_clickcounter {
	public static int clicks = 0;

	public Java_Request_clickcounter(String clickedPackage, String fromPackage, String kind) {
	}

	public void execute() {
		clicks++;
	}
}
