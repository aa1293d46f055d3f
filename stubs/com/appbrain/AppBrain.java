// Stand-in for AppBrain's SDK entry point: init does nothing, getAds hands out the logging
// AdService stand-in.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final AdService ads = new AdService();

	public static void init(Context context) { }

	public static AdService getAds() {
		return ads;
	}
}
