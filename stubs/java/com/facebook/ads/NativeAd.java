/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: a native ad whose loadAd reports onAdLoaded with an empty ad (no texts, no call to action). */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

	private NativeAdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded(NativeAd.this);
				}
			}
		});
	}

	public String getAdvertiserName() {
		return "";
	}

	public String getAdBodyText() {
		return "";
	}

	public String getAdSocialContext() {
		return "";
	}

	public String getAdCallToAction() {
		return "";
	}

	public boolean hasCallToAction() {
		return false;
	}

	public void setOnTouchListener(View.OnTouchListener touchListener) {
	}

	/**
	 * Wires up no clicks or impressions, unlike the SDK.
	 */
	public void registerViewForInteraction(View adView, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
	}

	public void unregisterView() {
	}

	public void destroy() {
		listener = null;
	}
}
