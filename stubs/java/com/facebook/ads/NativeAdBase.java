/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: the native ad base with its component tags. */
package com.facebook.ads;

import android.view.View;

public class NativeAdBase implements Ad {

	public enum NativeComponentTag {
		AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

		public static void tagView(View view, NativeComponentTag tag) {
			view.setTag(tag);
		}
	}
}
