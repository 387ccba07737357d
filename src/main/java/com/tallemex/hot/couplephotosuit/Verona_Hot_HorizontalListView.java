/*
 * A horizontal scroll view with only the two-argument constructor, so layout XML can inflate it.
 */
package com.tallemex.hot.couplephotosuit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class Verona_Hot_HorizontalListView extends HorizontalScrollView {

	public Verona_Hot_HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
