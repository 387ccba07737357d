/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: what an interstitial load caches. */
package com.facebook.ads;

public enum CacheFlag {
	VIDEO
}
