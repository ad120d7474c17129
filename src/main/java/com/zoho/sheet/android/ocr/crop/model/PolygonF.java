/*
 * Float counterpart of Polygon that holds the same eight points as PointF. It is built only from
 * an integer left, top, width and height box, and it can be updated in place by copying another
 * PolygonF's coordinates.
 */
package com.zoho.sheet.android.ocr.crop.model;

import android.graphics.PointF;

public class PolygonF extends RectangleF {
	public PointF midleft,topright,bottomleft,midbottom,midright,midtop;

	public void set(PolygonF polygon){
		topleft.set(polygon.topleft.x,polygon.topleft.y);
		bottomright.set(polygon.bottomright.x,polygon.bottomright.y);
		topright.set(polygon.topright.x,polygon.topright.y);
		bottomleft.set(polygon.bottomleft.x,polygon.bottomleft.y);
		midtop.set(polygon.midtop.x,polygon.midtop.y);
		midbottom.set(polygon.midbottom.x,polygon.midbottom.y);
		midright.set(polygon.midright.x,polygon.midright.y);
		midleft.set(polygon.midleft.x,polygon.midleft.y);
	}

	public PolygonF(int l, int t, int r, int b){ //left,top,width,height
		super(l,t,r,b); //topleft,bottomright
		topright= new PointF(l+r, t);
		bottomleft= new PointF(l, t+b);

		// Width and height are halved in integer arithmetic before they become floats, so l 0 with
		// width 5 puts midtop at x 2.0.
		midtop=new PointF(l+r/2, t);
		midbottom=new PointF(l+r/2, t+b);
		midright=new PointF(l+r,  t+b/2);
		midleft=new PointF(l,  t+b/2);
	}

}
