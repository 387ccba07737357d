/*
 * Tests the photo sorter view on its own, laid out at 400x400 so that loadText has a size to fit
 * and centre images in. The first layout collects the border views, and two empty layouts take the
 * second and third. photo makes blank bitmap drawables whose intrinsic size is their pixel size.
 * event builds touch events with one pointer per coordinate pair, which are passed straight to
 * onTouchEvent so that each step of a gesture can be checked.
 */
package com.tallemex.hot.couplephotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Verona_Hot_Photo_SorterViewTest {

	Context context = RuntimeEnvironment.getApplication();
	RelativeLayout borders = new RelativeLayout(context);
	Verona_Hot_Photo_SorterView sorter;

	@Before
	public void layOut() {
		sorter = new Verona_Hot_Photo_SorterView(context, null, borders, new RelativeLayout(context), new RelativeLayout(context), 0);
		sorter.layout(0, 0, 400, 400);
	}

	BitmapDrawable photo(int width, int height) {
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		// Matching the target density to the bitmap's own keeps the intrinsic size equal to the
		// pixel size, which the asserted scales and borders rely on.
		drawable.setTargetDensity(drawable.getBitmap().getDensity());
		return drawable;
	}

	/* A touch event with one pointer per (x, y) pair. */
	static MotionEvent event(int action, float... xy) {
		// A trailing odd value is ignored, and pointer ids run from 0 upward in the order given.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The arguments after the coordinates set meta state and buttons to 0, precision to 1, and
		// device, edge flags, source and flags to 0.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void loadedImageIsCentredAndScaledToFit() {
		// An 800x200 photo in the 400x400 view is halved to fit and centred at 200, and being
		// first, it adds one border to the borders layout.
		sorter.loadText(context, photo(800, 200));
		Verona_Hot_Photo_SorterView.Img img = sorter.images.get(0);
		assertEquals(200f, img.centerX, 0.01);
		assertEquals(0.5f, img.scale, 0.01);
		assertEquals(1, borders.getChildCount());
	}

	@Test
	public void touchPicksTheTopmostImageAndMissesPassThrough() {
		// Both photos sit at (200, 200), and the 100x20 one on top covers y 190 to 210. (200, 205)
		// hits it, (200, 240) reaches only the 100x100 photo, and (10, 10) misses both, so the
		// touch is refused.
		sorter.loadText(context, photo(100, 100));
		sorter.loadText(context, photo(100, 20));
		assertTrue(sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 205)));
		assertSame(sorter.images.get(1), sorter.selected);
		assertTrue(sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 240)));
		assertSame(sorter.images.get(0), sorter.selected);
		assertFalse(sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10)));

		// turned a quarter, the wide image stands upright
		sorter.images.get(1).angle = (float) (Math.PI / 2);
		// With the square photo gone, only the turned photo can be hit.
		sorter.images.remove(0);
		assertFalse(sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 245, 200)));
		assertTrue(sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 245)));
	}

	@Test
	public void oneFingerDragsAndTheBorderFollows() {
		sorter.loadText(context, photo(100, 100));
		// A move of +30, +10 shifts the centre by the same amount. The border's x and h then match
		// the box left 230-50-5 and bottom 210+50+5.
		sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
		sorter.onTouchEvent(event(MotionEvent.ACTION_MOVE, 230, 210));
		Verona_Hot_Photo_SorterView.Img img = sorter.images.get(0);
		assertEquals(230f, img.centerX, 0.01);
		assertEquals(210f, img.centerY, 0.01);
		assertEquals(230 - 50 - Verona_Hot_Photo_SorterView.BORDER, sorter.border.x);
		assertEquals(210 + 50 + Verona_Hot_Photo_SorterView.BORDER, sorter.border.h);
	}

	@Test
	public void twoFingersScaleAndTurn() {
		sorter.loadText(context, photo(100, 100));
		sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, 180, 200));
		// The pointer index 1 is packed into the action's upper bits, and getActionMasked strips
		// it off.
		sorter.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 180, 200, 220, 200));
		sorter.onTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 160, 200, 240));
		Verona_Hot_Photo_SorterView.Img img = sorter.images.get(0);
		assertEquals(2f, img.scale, 0.01);
		assertEquals(Math.PI / 2, img.angle, 0.01);
		assertEquals(Math.PI / 2, sorter.border.mAngle, 0.01);
		// The pinch turns and scales the photo about its centre, which does not move.
		assertEquals(200f, img.centerX, 0.01);
	}
}
