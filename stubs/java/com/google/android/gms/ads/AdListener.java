/* Stand-in for Google Mobile Ads (play-services-ads), an ad service not served here: the listener the app sets. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
