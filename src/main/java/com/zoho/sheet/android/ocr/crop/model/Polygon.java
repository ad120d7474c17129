/*
 * Holds a crop outline as eight integer points: the four corners plus the midpoint of each edge,
 * with topleft and bottomright inherited from Rectangle. A polygon can be built from a left, top,
 * width and height box, from four corners with the midpoints derived, from eight given points, or
 * as a deep copy of another polygon. The set methods and setCorners overwrite the existing Point
 * objects in place, so any reference taken earlier, such as the list from getAsList, sees the new
 * coordinates.
 */
package com.zoho.sheet.android.ocr.crop.model;

import android.graphics.Point;

import java.util.ArrayList;

public class Polygon extends Rectangle {
	public Point midleft,topright,bottomleft,midbottom,midright,midtop;

	/**
	 * Copies coordinates rather than references, so this polygon keeps its own Point objects; all
	 * eight points of both polygons must be non-null.
	 */
	public void set(Polygon polygon){
		topleft.set(polygon.topleft.x,polygon.topleft.y);
		bottomright.set(polygon.bottomright.x,polygon.bottomright.y);
		topright.set(polygon.topright.x,polygon.topright.y);
		bottomleft.set(polygon.bottomleft.x,polygon.bottomleft.y);
		midtop.set(polygon.midtop.x,polygon.midtop.y);
		midbottom.set(polygon.midbottom.x,polygon.midbottom.y);
		midright.set(polygon.midright.x,polygon.midright.y);
		midleft.set(polygon.midleft.x,polygon.midleft.y);
	}

	public Polygon(Polygon poly){
		topleft=new Point(poly.topleft);
		midtop=new Point(poly.midtop);
		topright=new Point(poly.topright);
		midright=new Point(poly.midright);
		bottomright=new Point(poly.bottomright);
		midbottom=new Point(poly.midbottom);
		bottomleft=new Point(poly.bottomleft);
		midleft=new Point(poly.midleft);
	}


	/**
	 * Stores the given Point objects themselves, so later changes to those points also move this
	 * polygon.
	 */
	public Polygon(Point topleft, Point midtop, Point topright, Point midright,Point bottomright, Point midbottom, Point bottomleft, Point midleft){
		this.topleft = topleft;
		this.bottomright=bottomright;
		this.midtop=midtop;
		this.topright=topright;
		this.midbottom=midbottom;
		this.bottomleft=bottomleft;
		this.midleft=midleft;
		this.midright=midright;
	}

	/**
	 * Reads the four corners as x,y pairs in the order topleft, topright, bottomright, bottomleft,
	 * so the array needs at least eight entries; the midpoints are then recomputed from those
	 * corners.
	 */
	public void setCorners(float[] corners){
		topleft.set(Math.round(corners[0]),Math.round(corners[1]));
		topright.set((int) (corners[2]),Math.round(corners[3]));
		bottomright.set((int) (corners[4]), (int) (corners[5]));
		bottomleft.set(Math.round(corners[6]), (int) (corners[7]));

		// Each midpoint halves both coordinates before adding them, so corners at x 4 and 10 give
		// 2 + 5 = 7.
		midtop.set(topleft.x/2+topright.x/2,topleft.y/2+topright.y/2);
		midbottom.set(bottomleft.x/2+bottomright.x/2,bottomleft.y/2+bottomright.y/2);
		midright.set(topright.x/2+bottomright.x/2,topright.y/2+bottomright.y/2);
		midleft.set(topleft.x/2+bottomleft.x/2,topleft.y/2+bottomleft.y/2);
	}

	/**
	 * Returns the live point objects in clockwise screen order, starting at topleft.
	 */
	public ArrayList<Point> getAsList(){
		ArrayList<Point> points = new ArrayList<>();
		points.add(topleft);
		points.add(midtop);
		points.add(topright);
		points.add(midright);
		points.add(bottomright);
		points.add(midbottom);
		points.add(bottomleft);
		points.add(midleft);
		return points;
	}

	/**
	 * With l 10, t 20, width 100 and height 50, topright is (110, 20), midtop is (60, 20) and
	 * midright is (110, 45).
	 */
	public Polygon(int l, int t, int r, int b){ //left,top,width,height
		super(l,t,r,b); //topleft,bottomright
		topright= new Point(l+r, t);
		bottomleft= new Point(l, t+b);

		midtop=new Point(l+r/2, t);
		midbottom=new Point(l+r/2, t+b);
		midright=new Point(l+r,  t+b/2);
		midleft=new Point(l,  t+b/2);
	}

	public Polygon(Point topleft, Point topright, Point bottomright, Point bottomleft){
		this.topleft = topleft;
		this.bottomright=bottomright;
		this.topright=topright;
		this.bottomleft=bottomleft;

		midtop=new Point(topleft.x/2+topright.x/2, topleft.y/2+topright.y/2);
		midbottom=new Point(bottomleft.x/2+bottomright.x/2, bottomleft.y/2+bottomright.y/2);
		midright=new Point(topright.x/2+bottomright.x/2,  topright.y/2+bottomright.y/2);
		midleft=new Point(topleft.x/2+bottomleft.x/2,  topleft.y/2+bottomleft.y/2);
	}

	public void set(int l, int t, int r, int b){
		topleft.set(l, t);
		bottomright.set(l+r, t+b);
		topright.set(l+r, t);
		bottomleft.set(l, t+b);

		midtop.set(l+r/2, t);
		midbottom.set(l+r/2, t+b);
		midright.set(l+r,  t+b/2);
		midleft.set(l,  t+b/2);
	}

	public String toString(){
		return "Topleft="+topleft+" topright="+topright+" bottomright="+bottomright+" bottomleft="+bottomleft;
	}
}
