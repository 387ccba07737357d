/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: an interstitial that is never filled: loadAd reports onError with NO_FILL. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {

	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(EnumSet<CacheFlag> flags) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(InterstitialAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	/**
	 * Does nothing; the SDK displays the loaded ad.
	 */
	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
