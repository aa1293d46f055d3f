// Stand-in for the Google Mobile Ads SDK's interstitial: shows no ad and makes no network call;
// it counts as loaded once loadAd was called and logs what it was asked to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) { }

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "show: " + adUnitId);
	}
}
