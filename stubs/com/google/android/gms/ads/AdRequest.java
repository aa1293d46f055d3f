// Stand-in for the Google Mobile Ads SDK's AdRequest: carries nothing, makes no network call.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
