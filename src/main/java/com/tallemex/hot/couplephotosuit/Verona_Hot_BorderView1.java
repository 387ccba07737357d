/*
 * Draws one rectangle rotated about its midpoint. value() sets its bounds and angle, and
 * removeBorder() hides it by painting it transparent, each followed by a redraw.
 */
package com.tallemex.hot.couplephotosuit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class Verona_Hot_BorderView1 extends View{

	int x=50, y=50,w=100,h=100;
	float mAngle=50f;
	Paint p=new Paint();
	Context ctx;
	
	public Verona_Hot_BorderView1(Context c)
	{
		super(c);
		ctx=c;
	}
	 
	@Override
	protected void onDraw(Canvas c)
	{
		super.onDraw(c);
		
		// w and h act as the right and bottom edges, so this is the centre. The sum is halved as
		// an int before it becomes a float, so 50 and 101 give 75.
		float centerX=(w+x)/2;
		float centerY=(h+y)/2;
		 
		c.translate(centerX, centerY);
		// Converts mAngle from radians to degrees before rotating: 50 becomes about 2864.8
		// degrees.
		c.rotate(mAngle*180/3.141593F);
		c.translate(-centerX, -centerY);
		 
		 
		 c.drawRect(x,y,w,h,p);
		
	}
	public void removeBorder()
	{
		p.setColor(Color.TRANSPARENT);
		invalidate();
	}
	public void value(int dstx,int dsty,int dstw,int desth,float dstangle)
	{
		this.x=dstx;
		this.y=dsty;
		this.w=dstw;
		this.h=desth;
		this.mAngle=dstangle;
 		
		invalidate();
	}

	
}
