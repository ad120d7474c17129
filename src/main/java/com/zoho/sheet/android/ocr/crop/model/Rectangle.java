/*
 * Axis-aligned box kept as topleft and bottomright integer points, built from left, top, width and
 * height.
 */
package com.zoho.sheet.android.ocr.crop.model;

import android.graphics.Point;

public class Rectangle{

	public Point topleft,bottomright;

	public Rectangle(int l, int t, int r, int b){ //left,top,width,height
		topleft = new Point(l, t);
		bottomright = new Point(l+r, t+b);
	}

	public Rectangle(){

	}
}
