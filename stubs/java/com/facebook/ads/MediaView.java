/* Stand-in for the Facebook Audience Network SDK, an ad service not served here: a native ad's media or icon, which shows nothing. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The listener is ignored and never called.
	 */
	public void setListener(MediaViewListener listener) {
	}

	public void destroy() {
	}

	/* Shows nothing, so it takes no room beyond a size the layout fixes. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}
}
