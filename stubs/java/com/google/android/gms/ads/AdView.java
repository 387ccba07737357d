/* Stand-in for Google Mobile Ads (play-services-ads), an ad service not served here: the banner type the app holds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
