// Stand-in for the Google Mobile Ads SDK's banner: a plain coloured slot that shows no ad and
// makes no network call; it logs the banner that it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(120, 120, 40));
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd: banner");
	}

	/**
	 * These are empty here, while the SDK's banner pauses and resumes its ad.
	 */
	public void resume() { }

	public void pause() { }

	public void destroy() { }
}
