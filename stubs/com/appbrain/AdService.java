// Stand-in for AppBrain's ad service: shows no ad and makes no network call; it logs what it was
// asked to show.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AdService {

	public void showOfferWall(Context context) {
		Log.i("AppBrain", "showOfferWall");
	}

	public void showInterstitial(Context context) {
		Log.i("AppBrain", "showInterstitial");
	}
}
