/*
 * Float box storing topleft and bottomright, where the bottom-right corner is left plus width and
 * top plus height.
 */
package com.zoho.sheet.android.ocr.crop.model;

import android.graphics.PointF;

public class RectangleF{

	public PointF topleft, bottomright;

	public RectangleF(int l, int t, int r, int b){ //left,top,width,height
		topleft = new PointF(l, t);
		bottomright = new PointF(l+r, t+b);
	}

}
