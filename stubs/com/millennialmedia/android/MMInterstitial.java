// Stand-in for Millennial Media's interstitial: shows no ad and makes no network call; it logs
// what it was asked to show.
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;

public class MMInterstitial {

	private String apid;

	public MMInterstitial(Context context) { }

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void fetch() { }

	public void display() {
		Log.i("MMInterstitial", "display: " + apid);
	}
}
