/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: test devices are not kept. */
package com.facebook.ads;

public class AdSettings {

	public static void addTestDevice(String deviceIdHash) {
	}
}
