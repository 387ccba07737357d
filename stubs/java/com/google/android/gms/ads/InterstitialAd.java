/* Stand-in for Google Mobile Ads (play-services-ads), an ad service not served here: an interstitial that is never filled,
 * so isLoaded() stays false and the app goes straight on. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void setAdListener(AdListener listener) {
	}
}
