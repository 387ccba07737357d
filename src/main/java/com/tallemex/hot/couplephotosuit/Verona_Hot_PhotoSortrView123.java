/*
 * A sorter view built with null arguments and a zero, plus a method that empties its images
 * collection and redraws the view.
 */
package com.tallemex.hot.couplephotosuit;

import android.content.Context;
import android.util.AttributeSet;

public class Verona_Hot_PhotoSortrView123 extends Verona_Hot_Photo_SorterView {

	public Verona_Hot_PhotoSortrView123(Context context, AttributeSet attrs) {
		super(context, attrs, null, null, null, 0);
	}

	public void removeImages1() {
		images.clear();
		invalidate();
	}
}
