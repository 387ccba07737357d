/*
 * Keeps a stack of drawables, each with its own centre, scale and angle in radians, and paints
 * them in list order so later images sit on top. Touches edit the image chosen on the first
 * finger-down: one finger drags it, and a second finger scales and turns it relative to values
 * captured when that finger landed. The fields selected, pinching, lastX/lastY and the start
 * values carry the gesture from event to event, so nothing moves until an ACTION_DOWN lands on an
 * image. After every load or move, showBorders passes the box and angle of each of the first three
 * images to the border views that loadText created.
 */
package com.tallemex.hot.couplephotosuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Verona_Hot_Photo_SorterView extends View {

	/**
	 * Padding in pixels added on every side of the scaled image box handed to a border view.
	 */
	static final int BORDER = 5;

	/**
	 * Index 0 is painted first and so lies lowest; imageAt searches from the end so that the image
	 * painted last wins.
	 */
	ArrayList<Img> images = new ArrayList<Img>();
	RelativeLayout photoSorter_layout, bdv2, bdv3;
	Verona_Hot_BorderView border;
	Verona_Hot_BorderView1 border1;
	Verona_Hot_BorderView2 border2;
	int frame;

	/**
	 * Null when the current gesture did not start on an image, and then moves are refused.
	 */
	Img selected;
	boolean pinching;
	/**
	 * The start values are captured once, when the second finger lands, so each move sets scale
	 * and angle from the pinch's start rather than adding up small steps.
	 */
	float lastX, lastY, startDistance, startTouchAngle, startScale, startAngle;

	/**
	 * The drawable's bounds are centred on the origin, so one translate, rotate and scale in
	 * onDraw places it about its own centre.
	 */
	static class Img {
		Drawable drawable;
		int width, height;
		float centerX, centerY, scale = 1f, angle;
	}

	public Verona_Hot_Photo_SorterView(Context context, AttributeSet attrs, RelativeLayout photoSorter_layout, RelativeLayout bdv2, RelativeLayout bdv3, int frame) {
		super(context, attrs);
		this.photoSorter_layout = photoSorter_layout;
		this.bdv2 = bdv2;
		this.bdv3 = bdv3;
		this.frame = frame;
	}

	/**
	 * Adds the drawable as the new top image, centred in the view and shrunk to fit but never
	 * enlarged. For a 400x400 view and an 800x200 drawable, the scale is min(1, min(0.5, 2)) = 0.5
	 * and the centre is (200, 200). A drawable with no intrinsic size takes the view's size
	 * instead. Before layout, the view size is 0, so the guard leaves the scale at 1 and avoids
	 * dividing by zero.
	 */
	public void loadText(Context context, Drawable drawable) {
		Img img = new Img();
		img.drawable = drawable;
		img.width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
		img.height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
		drawable.setBounds(-img.width / 2, -img.height / 2, img.width / 2, img.height / 2);
		if (getWidth() > 0 && getHeight() > 0 && img.width > 0 && img.height > 0) {
			img.scale = Math.min(1f, Math.min((float) getWidth() / img.width, (float) getHeight() / img.height));
		}
		img.centerX = getWidth() / 2f;
		img.centerY = getHeight() / 2f;
		images.add(img);

		// Only the first, second and third images get a border view, each in its own layout; a
		// fourth or later image gets none.
		if (photoSorter_layout != null) {
			if (images.size() == 1) {
				border = new Verona_Hot_BorderView(getContext());
				photoSorter_layout.addView(border);
			} else if (images.size() == 2) {
				border1 = new Verona_Hot_BorderView1(getContext());
				bdv2.addView(border1);
			} else if (images.size() == 3) {
				border2 = new Verona_Hot_BorderView2(getContext());
				bdv3.addView(border2);
			}
		}
		showBorders();
		invalidate();
	}

	/**
	 * Each box is the unrotated scaled image plus BORDER, and the angle is passed separately. For
	 * a 100x100 image at scale 1 centred at (230, 210), the half size is 55, giving left 175, top
	 * 155, right 285 and bottom 265.
	 */
	void showBorders() {
		if (photoSorter_layout == null)
			return;
		for (int i = 0; i < images.size() && i < 3; i++) {
			Img img = images.get(i);
			int halfWidth = (int) (img.width * img.scale / 2) + BORDER;
			int halfHeight = (int) (img.height * img.scale / 2) + BORDER;
			int left = (int) img.centerX - halfWidth, top = (int) img.centerY - halfHeight;
			int right = (int) img.centerX + halfWidth, bottom = (int) img.centerY + halfHeight;
			if (i == 0) {
				border.value(left, top, right, bottom, img.angle);
			} else if (i == 1) {
				border1.value(left, top, right, bottom, img.angle);
			} else {
				border2.value(left, top, right, bottom, img.angle);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Img img : images) {
			canvas.save();
			canvas.translate(img.centerX, img.centerY);
			// The angle is kept in radians, and Canvas.rotate takes degrees.
			canvas.rotate((float) Math.toDegrees(img.angle));
			canvas.scale(img.scale, img.scale);
			// save and restore keep this image's transform from carrying over to the next image.
			img.drawable.draw(canvas);
			canvas.restore();
		}
	}

	/* The topmost image under the point, turned back into the image's own frame. */
	Img imageAt(float x, float y) {
		for (int i = images.size() - 1; i >= 0; i--) {
			Img img = images.get(i);
			double dx = x - img.centerX, dy = y - img.centerY;
			double cos = Math.cos(img.angle), sin = Math.sin(img.angle);
			// Rotating the offset by minus the angle lets the hit test compare it with the
			// unrotated half sizes, edges included. For a 100x20 image turned a quarter at (200,
			// 200), the point (200, 245) gives rx 45 ≤ 50 and ry 0, a hit. The point (245, 200)
			// gives ry -45, which is beyond 10, a miss.
			double rx = dx * cos + dy * sin, ry = -dx * sin + dy * cos;
			if (Math.abs(rx) <= img.width * img.scale / 2 && Math.abs(ry) <= img.height * img.scale / 2)
				return img;
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			selected = imageAt(event.getX(), event.getY());
			// Returning false on a down lets the touch go to the views beneath, and Android then
			// sends this view no more events of that gesture.
			if (selected == null)
				return false;
			pinching = false;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a pinch; a third finger changes nothing. Distance and
			// direction are measured between pointers 0 and 1.
			if (selected != null && event.getPointerCount() == 2) {
				pinching = true;
				startDistance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
				startTouchAngle = (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
				startScale = selected.scale;
				startAngle = selected.angle;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (selected == null)
				return false;
			// Pinching: fingers moving from (180,200)-(220,200) to (200,160)-(200,240) go from
			// distance 40 to 80, so scale doubles, and the direction goes from 0 to π/2, so the
			// angle grows by π/2. The centre stays put.
			if (pinching && event.getPointerCount() >= 2) {
				float distance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
				// Two fingers that start at one point give a distance of 0 and would divide by it.
				if (startDistance > 0)
					selected.scale = startScale * distance / startDistance;
				selected.angle = startAngle + (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)) - startTouchAngle;
			} else if (!pinching) {
				// Dragging adds the move since the last event, then stores the new point as the
				// base for the next move.
				selected.centerX += event.getX() - lastX;
				selected.centerY += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			showBorders();
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the finger that stays drags on from where it is
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			// With pinching cleared, the next move drags. Taking lastX and lastY from the
			// remaining finger keeps the image from jumping by the gap between the fingers.
			pinching = false;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the selection makes later moves return false until a new down lands on an
			// image.
			selected = null;
			pinching = false;
			break;
		}
		return true;
	}
}
