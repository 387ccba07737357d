/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: the frame that holds a native ad's views. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

	public NativeAdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
