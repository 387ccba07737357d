/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: what a native ad reports. */
package com.facebook.ads;

public interface NativeAdListener {

	void onMediaDownloaded(Ad ad);

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
