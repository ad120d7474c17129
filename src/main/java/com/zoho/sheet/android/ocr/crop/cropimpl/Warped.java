/*
 * Lets the user drag a four-cornered crop outline over an image in a CropView2, with a handle at
 * each corner and at each edge midpoint. A touch-down hit-tests the eight handles and caches the
 * on-screen image rectangle. Each move shifts the chosen handle and clamps it to the view padding
 * and that rectangle. It pulls the handle back, turning the outline red, when it nears another
 * corner or crosses a line it must not pass. The polygon's points are the state that drawing,
 * touch, fit, rotate and trim code all share. After most changes the midpoints are rebuilt from
 * the corners and the path is redrawn.
 */
package com.zoho.sheet.android.ocr.crop.cropimpl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.ocr.crop.CropTool;
import com.zoho.sheet.android.ocr.crop.CropView2;
import com.zoho.sheet.android.ocr.crop.model.Polygon;
import com.zoho.sheet.android.ocr.crop.model.Rectangle;
import com.zoho.sheet.android.ocr.sheetview.R;

import java.util.List;

/**
 * Handles are addressed by the codes getHandlePoint returns: 0 topleft, 1 midtop, 2 topright, 7
 * midright, 5 bottomright, 4 midbottom, 3 bottomleft and 6 midleft. onMove and
 * isTooCloseToNeighbors switch on the same codes, and -1 means no handle was hit.
 */
public class Warped extends CropTool {

    /**
     * Scratch point. shiftPoints copies a corner's coordinates into it, and getSmallestY leaves it
     * referring to the point it returns.
     */
    Point tempPoint;

    /**
     * Outline through the eight polygon points. invalidatePath rebuilds it, onDraw strokes it and
     * rotateCenter transforms it in place.
     */
    Path cropPath;

    /**
     * Stroke paint for the outline. onMove sets it red or green on every move, and touch-up or
     * cancel puts it back to green.
     */
    Paint pathPaint;

    /**
     * A single drawable serves all eight handles. drawHandle recolours its layers before every
     * draw, so one handle's colour never carries over to the next.
     */
    LayerDrawable handle;

    /**
     * Candidate position of a dragged handle, rounded to whole pixels. onMove tests it against
     * neighbouring points before it commits the move.
     */
    Point test  = new Point();

    /**
     * Static, so every instance and the static hit tests share the value the most recent
     * constructor read. It sets the hit-box size, the minimum corner spacing in onMove and the
     * offset that centres each handle.
     */
    static float handleSize;

    /**
     * Corner and midpoint coordinates in view pixels. The constructor sets an all-zero
     * placeholder, which init or a fit method replaces with real points.
     */
    Polygon polygon;

    /**
     * Output buffer that getPointOfIntersection and getPointdDistanceAwayFromVertex both fill and
     * return. Every call overwrites it, so read both values before making the next call.
     */
    float[] intersection = new float[2] ;
    
    /**
     * newx and newy hold a dragged corner's proposed position while it is clamped. imgX, imgY,
     * imgWt and imgHt cache the displayed image rectangle captured on touch-down.
     */
    float m,newx,newy,imgWt,imgHt,imgX,imgY;

    /**
     * rotateCenter resets and rebuilds this matrix on every call.
     */
    Matrix supp = new Matrix();

    /**
     * Stroke width of each handle's outer ring, in pixels.
     */
    int handleOuterCircleStroke;
    

    /**
     * Per-handle colours that onDraw passes to drawHandle. Each one starts green and is set back
     * to green on touch-up or cancel.
     */
    @ColorInt
    int topleftCiclePaint, midleftCirclePaint, bottomleftCirclePaint, bottommidCirclePaint, bottomrightCirclePaint,
            midrightCirclePaint, toprightCirclePaint, midtopCirclePaint;

    Paint leftEdgePaint,rightEdgePaint,topEdgePaint,bottomEdgePaint;

    static float handleRadius;

    /**
     * Offsets of a point from the pivot, used by rotatePoint.
     */
    float offsetX,offsetY,distance;

    /**
     * Four x,y pairs holding the bitmap's corners, which fitToMatrixEdge maps into view
     * coordinates.
     */
    float[] bitmapCorners = new float[8];

    /**
     * Outline colours: green for an accepted move, red when onMove had to pull a handle back.
     */
    @ColorInt
    int green, red;

    /**
     * Outline stroke width in pixels. It must be loaded before initPaint copies it into a paint.
     */
    float lineThickness;

    /**
     * Layers of the handle drawable, looked up again on every drawHandle call.
     */
    GradientDrawable outerStroke, innerFill;
    /**
     * Destination rectangle read by trimBounds. fitToDisplayEdge declares a local with the same
     * name and does not touch this field.
     */
    RectF displayRect;
    /**
     * Return value of onTouchEvent. It is reset to false at the start of every event.
     */
    boolean moved;



    /**
     * Loads sizes and colours from resources in dependency order: lineThickness has to be set
     * before initPaint reads it for the stroke width.
     */
    public Warped(Context context, CropView2 cim) {
        super(context, cim);

        cropPath = new Path();
        pathPaint = new Paint();
        tempPoint = new Point();

        /*edges paint*/
        lineThickness = context.getResources().getDimension(R.dimen.crop_edge_width);
        green = Color.parseColor("#13ad6b");
        red = Color.RED;

        initPaint(pathPaint, green);

        polygon = new Polygon(0,0,0,0);



        /*handle configurations*/
        handle = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.crop_tool_sel_circle);

        // Handle diameter in pixels, which also sets the hit boxes and the spacing limits. A 48 px
        // diameter gives a handleRadius of 24.
        handleSize = context.getResources().getDimension(R.dimen.ocr_crop_view_selection_handle_diameter);
        handle.setBounds(0,0,Math.round(handleSize), Math.round(handleSize));
        Log.d(TAG, "Warped: "+ handleSize);

        handleRadius=handleSize/2.f;
        // Bounds are cleared here. init gives the drawable its intrinsic size, and until then the
        // handles draw at zero size.
        handle.setBounds(0,0,0,0);

        // 2 dp converted to pixels; for example, a density of 3 gives 6 px.
        handleOuterCircleStroke = Math.round(2* context.getResources().getDisplayMetrics().density);

        midrightCirclePaint = green;
        toprightCirclePaint = green;
        midtopCirclePaint = green;
        topleftCiclePaint = green;
        midleftCirclePaint = green;
        bottomleftCirclePaint = green;
        bottommidCirclePaint = green;
        bottomrightCirclePaint = green;
    }

    /**
     * Draws the shared handle with its top-left corner at (x, y). It translates the canvas, sets
     * the outer ring's stroke and the inner fill to the colour, draws, then translates back so
     * later draws keep the original origin.
     */
    private void drawHandle(Canvas canvas, float x, float y, @ColorInt int color) {

        canvas.translate(x,y);
        outerStroke = (GradientDrawable) handle.findDrawableByLayerId(R.id.outerStroke);
        outerStroke.setStroke(handleOuterCircleStroke,color);

        innerFill = (GradientDrawable) handle.findDrawableByLayerId(R.id.innerFill);
        innerFill.setColor(color);

        handle.draw(canvas);

        canvas.translate(-x,-y);

    }

    /**
     * A in the form A x + B y = C for the line through a and b: the change in y. For a (0,0) and b
     * (10,10), A is 10, B is -10 and C is 0.
     */
    private float getA1(Point a, Point b){
        return b.y-a.y;
    }

    /**
     * Scratch values shared by the geometry helpers. getDistanceFromLineSegment and
     * getPointOfIntersection overwrite a1 to c2 and the determinant. scratch4 to scratch6 are also
     * overwritten by several helpers, so no caller may expect them to survive another helper call.
     */
    private double a1, b1, c1, a2, b2, c2, determinant, intersectX, intersectY, minX, maxX, minY, maxY,scratch4,
        scratch5, scratch6 ;

    private double getAngleBetweenLinesInDeg(Point vertex1, Point vertex2, Point vertex3){

        scratch4 = getDistanceBetweenPoints(vertex3,vertex2);
        scratch5 = getDistanceBetweenPoints(vertex3,vertex1);
        scratch6 = getDistanceBetweenPoints(vertex1,vertex2);

        /*angle between two lines from their stored slopes*/
        double angle = Math.toDegrees((Math.abs(Math.atan2(slopeA - slopeB, 1 + slopeB * slopeA))));

        return angle;
    }

    /*slope of line*/
    private double slopeA,slopeB;
    /**
     * B in A x + B y = C: the negated change in x from a to b.
     */
    private float getB1(Point a, Point b){
        return a.x-b.x;
    }

    /**
     * C in A x + B y = C, found by putting point a into the line; point b gives the same value.
     */
    private double getC1(Point a, Point b, double A1, double B1){
        return A1 * a.x + B1 * a.y;
    }

    /**
     * Cross product of l1→l2 and l1→p. It is zero when p lies on the line through l1 and l2, and
     * its sign tells which side p is on. For l1 (0,0), l2 (10,0) and p (5,0) the result is 0.
     */
    private static double getCollinear(Point l1, Point l2, Point p){
        return (p.x -l1.x)*(l2.y-l1.y) - (p.y-l1.y)*(l2.x-l1.x);
    }

    /**
     * Euclidean distance; (0,0) to (3,4) gives 5.
     */
    private static double getDistanceBetweenPoints(Point a, Point b){
        return Math.sqrt(Math.pow((b.x-a.x),2) + Math.pow((b.y-a.y),2));
    }

    /**
     * Perpendicular distance from vertex to the infinite line through a and b: the absolute
     * cross-product term divided by the length of ab. For a (0,0), b (10,0) and vertex (5,3), the
     * result is |−10·3| / 10 = 3. When a and b coincide the divisor is zero, and the double result
     * is NaN or infinite.
     */
    private double getDistanceFromLine(Point a, Point b, Point vertex) {
        return Math.abs((b.y-a.y)* vertex.x - (b.x-a.x)* vertex.y + b.x*a.y - b.y* a.x)/Math.sqrt(Math.pow((b.y-a.y),2) + Math.pow((b.x-a.x),2)) ;
    }

    /**
     * Distance from v to the segment ab. Cramer's rule solves line ab together with the line
     * through v whose normal is (1, slope), which is perpendicular to ab. That gives the foot of
     * the perpendicular from v. If the foot lies inside the box spanned by a and b, the method
     * returns the perpendicular distance; otherwise it returns the distance to the nearer
     * endpoint. For a (0,0), b (10,10) and v (0,10), the foot is (5,5), which is inside, so the
     * result is about 7.07.
     */
    private double getDistanceFromLineSegment(Point a, Point b, Point v){

        a1 = getA1(a,b);
        b1 = getB1(a,b);
        c1 = getC1(a,b,a1,b1);
        a2 = 1;
        b2 = getSlope(a,b);
        c2 = v.x + v.y*b2;

        determinant = a1*b2 - a2*b1;

        intersectX = Math.abs((b2*c1 - b1*c2)/determinant);
        intersectY = Math.abs((a1*c2 - a2*c1)/determinant);

        scratch4 = getDistanceBetweenPoints(a,v);
        scratch5 = getDistanceBetweenPoints(b,v);

        // Orders the endpoints so the inside-the-box test works whichever way ab runs.
        minX = a.x;
        maxX = b.x;
        minY = a.y;
        maxY = b.y;

        if(a.x>b.x){
            minX = b.x;
            maxX = a.x;
        }

        if(a.y>b.y){
            minY = b.y;
            maxY = a.y;
        }

        Log.d(TAG, "getDistanceFromLineSegment: "+intersectX+"  "+intersectY+"  a="+a+" b="+b+"  "+slopeA);
        if (minX <= intersectX && intersectX <= maxX &&
                minY <= intersectY && intersectY <= maxY) {
            Log.d(TAG, "getDistanceFromLineSegment: IF1");
            return getDistanceFromLine(a,b,v) ;

        } else { //get MIN(distance of a, distance of b) if intersection not in between a and b
            Log.d(TAG, "getDistanceFromLineSegment: IF2");
            // Smaller of the two endpoint distances computed above.
            return scratch4<scratch5 ? scratch4 : scratch5;
        }
    }

    /**
     * Hit-tests a touch against the eight handles in a fixed order: topleft, midtop, topright,
     * midright, bottomright, midbottom, bottomleft, midleft. It returns the first match, so where
     * boxes overlap the earlier handle wins. Each box is lopsided around its point, reaching two
     * handle sizes before it and one after on each axis. With handleSize 48 and topleft at
     * (200,300), a touch with x in 104..248 and y in 204..348 returns 0. A touch outside every box
     * returns -1.
     */
    public static int getHandlePoint(Polygon poly, float x, float y) {

        Point p = poly.topleft;

        //topleft
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 0;
        }

        //midtop
        p = poly.midtop;
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 1;
        }

        //topright
        p = poly.topright;
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 2;
        }

        //midright
        p = poly.midright;
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 7;
        }

        //bottomright
        p = poly.bottomright;
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 5;
        }

        //midbottom
        p = poly.midbottom;
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 4;
        }

        p = poly.bottomleft;
        //bottomleft
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 3;
        }

        //midleft
        p = poly.midleft;
        if (x >= p.x-handleSize*2.f && x <= p.x + handleSize && y >= p.y-handleSize*2.f && y <= p.y + handleSize) {
            return 6;
        }

        return -1;
    }

    /**
     * Foot of the perpendicular from v onto the line through a and b, solved as in
     * getDistanceFromLineSegment. The result goes into the shared intersection buffer, which is
     * also returned. onMove uses it to drop a corner that crossed a line back onto that line. For
     * a (0,0), b (10,10) and v (0,10), the determinant is 20 and the result is (5,5).
     */
    private float[] getPointOfIntersection(Point a, Point b, Point v){

        a1 = getA1(a,b);
        b1 = getB1(a,b);
        c1 = getC1(a,b,a1,b1);
        a2 = 1;
        b2 = getSlope(a,b);
        c2 = v.x + v.y*b2;

        determinant = a1*b2 - a2*b1;

        intersection[0]= (float) Math.abs((b2*c1 - b1*c2)/determinant);
        intersection[1]= (float) Math.abs((a1*c2 - a2*c1)/determinant);

        Log.d(TAG, "getPointOfIntersection: A= "+a+" B= "+b+" O= "+v+" intersection="+intersection[0]+","+intersection[1]);

        return intersection;
    }

    /*Finds the point on the line from a towards b at a distance of slop from a*/
    private float[] getPointdDistanceAwayFromVertex(Point a, Point b, float slop){

        // Steps slop along the unit vector from a toward b. For a (0,0), b (30,40) and slop 10,
        // the length is 50 and the result is (6,8). If a and b coincide the length is zero and
        // both results are NaN. Writes into the shared intersection buffer and overwrites
        // scratch6.
        scratch6 = Math.sqrt(Math.pow((b.x-a.x),2) + Math.pow((b.y-a.y),2));
        intersection[0] = (float)(a.x + (slop*(b.x-a.x))/scratch6);
        intersection[1] = (float)(a.y + (slop*(b.y-a.y))/scratch6);

        return intersection;
    }

    /**
     * Rounded cross product telling which side of the directed line v1→v2 the point p lies on;
     * zero means p is on the line. In screen coordinates with y pointing down, v1 (0,0), v2 (0,10)
     * and p (5,5) give 50.
     */
    private int getSideOfLine(Point v1, Point v2, Point p){
        return Math.round((p.x - v1.x)*(v2.y - v1.y) - (p.y - v1.y)*(v2.x - v1.x));
    }

    /**
     * Rise over run as a float. The cast applies to the numerator, so this is not integer
     * division. (0,0) to (4,2) gives 0.5. A vertical pair gives an infinite value, and two
     * identical points give NaN.
     */
    private float getSlope(Point v1, Point v2){
        return (float) (v2.y-v1.y)/(v2.x-v1.x);
    }


    /**
     * Makes p an anti-aliased stroke of width lineThickness in the given colour, so the outline is
     * drawn as lines and never filled.
     */
    private void initPaint(Paint p, @ColorInt int color){
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(lineThickness);
        p.setColor(color);
    }

    /*Redraws the path polygon*/
    private void invalidatePath(Polygon poly) {

        // Rebuilds the path from scratch, going clockwise topleft, midtop, topright, midright,
        // bottomright, midbottom, bottomleft, midleft and back to topleft. Each moveTo after a
        // lineTo starts a new contour, so the outline consists of eight separate stroked segments.
        this.cropPath.reset();
        Point p1 = poly.topleft;
        cropPath.moveTo(p1.x, p1.y);

        /*point 2*/
        Point p2 = poly.midtop;
        cropPath.lineTo(p2.x, p2.y);
        cropPath.moveTo(p2.x, p2.y);

        /*point 3*/
        p1 = poly.topright;
        cropPath.lineTo(p1.x, p1.y);
        cropPath.moveTo(p1.x, p1.y);

        /*point 4*/
        p2 = poly.midright;
        cropPath.lineTo(p2.x, p2.y);
        cropPath.moveTo(p2.x, p2.y);

        /*point 5*/
        p1 = poly.bottomright;
        cropPath.lineTo(p1.x, p1.y);
        cropPath.moveTo(p1.x, p1.y);

        /*point 6*/
        p2 = poly.midbottom;
        cropPath.lineTo(p2.x, p2.y);
        cropPath.moveTo(p2.x, p2.y);

        /*point 7*/
        p1 = poly.bottomleft;
        cropPath.lineTo(p1.x, p1.y);
        cropPath.moveTo(p1.x, p1.y);

        /*point 8*/
        p2 = poly.midleft;
        cropPath.lineTo(p2.x, p2.y);
        cropPath.moveTo(p2.x, p2.y);

        /*Point 1 again*/
        cropPath.lineTo(poly.topleft.x, poly.topleft.y);
        // Asks the view to redraw so onDraw strokes the new path.
        cropView2.invalidate();

    }
    /**
     * Exact test: the cross product uses integer pixel coordinates, so no tolerance is applied.
     */
    private static boolean isCollinear(Point l1, Point l2, Point p){

        return getCollinear(l1,l2,p)==0;
    }

    /**
     * Uses the same lopsided box as getHandlePoint, placed around corner. edge counts as too close
     * from two handle sizes before corner to one handle size after it, on each axis.
     */
    private static boolean isTooClose(Point corner, Point edge){

        return edge.x >= corner.x - handleSize*2.f && edge.x <= corner.x + handleSize &&
                edge.y >= corner.y - handleSize *2.f && edge.y <= corner.y + handleSize ;
    }

    /**
     * True when ignore lies within two handle sizes of the segment from index1 to index2.
     */
    private boolean isTooCloseToEdge(Point index1, Point index2, Point ignore) {

        return getDistanceFromLineSegment(index1, index2,ignore) <= handleSize *2;
    }

    /*true if the point for the given handle is too close to another handle or to an opposite edge*/
    private boolean isTooCloseToNeighbors(Polygon p, Point point, int poly_label) {
        // Returns true at the first failing check and false when every check passes. The edge
        // comments name corners A topleft, B topright, C bottomright and D bottomleft, so the
        // checks for topleft (case 0) use edges BC and CD. The midright case also rejects when
        // either horizontal midpoint is too close to its own corners.
        boolean state = true;

        switch (poly_label){
            case 0:
                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topright, p.bottomright, point)){ //line BC
                    return state; }

                if (isTooCloseToEdge(p.bottomleft, p.bottomright, point)){//line CD
                    return state; }
                break;

            case 1:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.bottomleft, p.bottomright, point)){//line CD
                    return state; }
                break;

            case 2:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topleft, p.bottomleft, point)){//line AD
                    return state; }

                if (isTooCloseToEdge(p.bottomleft, p.bottomright, point)){//line CD
                    return state; }
                break;

            case 3:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topleft, p.topright, point)){//line AB
                    return state; }

                if (isTooCloseToEdge(p.topright, p.bottomright, point)){//line BC
                    return state; }
                break;

            case 4:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topleft, p.topright, point)){//line AB
                    return state; }
                break;

            case 5:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topleft, p.topright, point)){ //line AB
                    return state; }

                if (isTooCloseToEdge(p.topleft, p.bottomleft, point)){ //line AD
                    return state; }


                break;

            case 6:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.midright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topright, p.bottomright, point)){ //line BC
                    return state; }
                break;

            case 7:
                if (isTooClose(p.topleft, point)){
                    return state; }

                if (isTooClose(p.midtop, point)){
                    return state; }

                if (isTooClose(p.topright, point)){
                    return state; }

                if (isTooClose(p.bottomright, point)){
                    return state; }

                if (isTooClose(p.midbottom, point)){
                    return state; }

                if (isTooClose(p.bottomleft, point)){
                    return state; }

                if (isTooClose(p.midleft, point)){
                    return state; }

                if (isTooCloseToEdge(p.topleft, p.bottomleft, point)){//line AD
                    return state; }

                /*Edge points*/
                if (isTooClose(p.midtop, p.topleft)){
                    return state; }

                if (isTooClose(p.midtop, p.topright)){
                    return state; }

                if (isTooClose(p.midbottom, p.bottomleft)){
                    return state; }

                if (isTooClose(p.midbottom, p.bottomright)){
                    return state; }
                break;
        }

        return false;
    }

    /*point is rotated by deg around (pivotX, pivotY)*/
    private void rotatePoint(Point point, float deg, float pivotX, float pivotY) {

        // Standard 2D rotation of the offset from the pivot, rounded back to whole pixels. With y
        // pointing down, a positive angle turns clockwise on screen: (110,100) rotated 90 degrees
        // about (100,100) becomes (100,110).
        offsetX = point.x - pivotX;
        offsetY = point.y - pivotY;

        point.x = (int)Math.round(offsetX * Math.cos(Math.toRadians(deg)) - offsetY * Math.sin(Math.toRadians(deg)) + pivotX);
        point.y = (int)Math.round((offsetX ) * Math.sin(Math.toRadians(deg)) + offsetY * Math.cos(Math.toRadians(deg)) + pivotY);
    }

    /**
     * Clamps newx to horpad..(view width − horpad) and newy to horpad..(viewport height − horpad),
     * so horpad is the margin on every side. With horpad 16 and width 1080, x 5 becomes 16 and x
     * 1070 becomes 1064.
     */
    private void validateAgainstCropBounds() {

        newx = newx < cropView2.getHorpad() ? cropView2.getHorpad() : newx;
        newx = newx > cropView2.getMeasuredWidth() - cropView2.getHorpad() ? cropView2.getMeasuredWidth() - cropView2.getHorpad() : newx;

        newy = newy < cropView2.getHorpad() ? cropView2.getHorpad() : newy;
        newy = newy > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad() ? cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad() : newy;

    }

    //keeps the moved point within the displayed image bounds
    private void validateAgainstImageBounds() {

        // Clamps x to imgX..imgX + imgWt. It then raises y to at least half a handle and at least
        // imgY, and lowers it to at most imgY + imgHt, using the rectangle cached on touch-down.
        // With imgY 200 and imgHt 1000, a newy of 1250 becomes 1200.
        Log.d(TAG, "validateAgainstImageBounds: validation before"+ newx + " "+newy);

        newx = newx > imgX + imgWt ? imgX+imgWt : newx;
        newx = newx < imgX ? imgX : newx;
        newy = newy < handleSize/2.f ? handleSize/2.f : newy;
        newy = newy < imgY ? imgY : newy;
        newy = newy-imgY > imgHt ? imgY+imgHt : newy;

        Log.d(TAG, "validateAgainstImageBounds: validation after "+ newx + " "+newy+" width = "+(imgX + imgWt));

    }

    /**
     * Resets the outline to the image's current on-screen rectangle. It passes the rectangle's
     * left, top, width and height, truncated to ints, to polygon.set. It then pulls the points
     * inside the screen limits and hands the current draw matrix to the view's bound check.
     */
    @Override
    public void fitToDisplayEdge() {

        RectF displayRect = cropView2.getDisplayRect(cropView2.getDrawMatrix());

        polygon.set((int) displayRect.left,
                (int) displayRect.top,
                (int) displayRect.width(),
                (int) displayRect.height());

        /*make sure points don't go beyond hor and vertical limits*/
        keepBoundsWithinScreenLimits();
        // Runs after the clamp, so the view sees the final points.
        cropView2.checkCropToolBounds(cropView2.getDrawMatrix());
    }

    /**
     * Maps the bitmap's corners (0,0), (w,0), (w,h) and (0,h) through edgeMatrix into view
     * coordinates and hands them to the polygon. It then applies the screen limits and the view's
     * bound check. For a matrix that scales by 0.5 and translates by (20,40), an 800 by 600 bitmap
     * gives (20,40), (420,40), (420,340) and (20,340).
     */
    @Override
    public void fitToMatrixEdge(Matrix edgeMatrix, float imgWidth, float imgHeight) {

        bitmapCorners[0]=0;bitmapCorners[1]=0;bitmapCorners[2]=imgWidth;bitmapCorners[3]=0;
        bitmapCorners[4]=imgWidth;bitmapCorners[5]=imgHeight;bitmapCorners[6]=0;bitmapCorners[7]=imgHeight;

        // mapPoints overwrites bitmapCorners in place with view coordinates; the array is reused
        // on every call.
        edgeMatrix.mapPoints(bitmapCorners);

        polygon.setCorners(bitmapCorners);

        /*make sure points don't go beyond hor and vertical limits*/
        keepBoundsWithinScreenLimits();
        cropView2.checkCropToolBounds(edgeMatrix);
    }

    /**
     * Returns the polygon field itself, so the caller reads the same points that later moves
     * change.
     */
    @Override
    public Rectangle getCropPolygon() {
        return polygon;
    }

    public int getDrawable() {
        return R.drawable.crop_tool_frame;
    }

    /**
     * Returns the point with the smallest y, which is the topmost on screen. On a tie the first
     * such point wins, and an empty argument list throws at points[0]. The result is left in
     * tempPoint as a reference.
     */
    public Point getSmallestY(Point... points) {

        tempPoint = points[0];
        for (Point p : points) {
            if (p.y< tempPoint.y){
                tempPoint = p;
            }
        }
        return tempPoint;
    }

    /**
     * Replaces the polygon with the first eight entries of corners, in the order the Polygon
     * constructor takes them, and builds the path. It also gives the shared handle drawable its
     * intrinsic size so onDraw produces visible handles. A list with fewer than eight entries
     * fails in corners.get.
     */
    @Override
    public void init(List<Point> corners) {

        cropPath.reset();

        polygon = new Polygon(
                corners.get(0),
                corners.get(1),
                corners.get(2),
                corners.get(3),
                corners.get(4),
                corners.get(5),
                corners.get(6),
                corners.get(7));

        //then invalidate it
        invalidatePath(polygon);

        /*handle initialization*/
        handle.setBounds(0, 0, handle.getIntrinsicWidth(), handle.getIntrinsicHeight());
        // Redraws with the new outline and handle size.
        cropView2.invalidate();
    }

    /**
     * Moves corners back inside the view, using horpad as the margin on the left, top and right
     * and getBottomCropLimit at the bottom. A corner found outside is set onto the limit, and its
     * partner on the same side shifts by the same amount, so that side moves as a whole. With
     * horpad 16, topleft.x 10 and bottomleft.x 40, bottomleft.x becomes 46 and topleft.x becomes
     * 16. The checks run in order, so a later one can move a point an earlier one set. Afterwards
     * the midpoints are rebuilt and the path redrawn.
     */
    @Override
    public void keepBoundsWithinScreenLimits() {

        // horpad is rounded once for the first check; the later checks compare against the
        // unrounded value and round only when they assign.
        int horpad = Math.round(cropView2.getHorpad());

        Point topleft = polygon.topleft;
        Point midtop = polygon.midtop;
        Point topright = polygon.topright;
        Point midright = polygon.midright;
        Point bottomright = polygon.bottomright;
        Point midbottom = polygon.midbottom;
        Point bottomleft = polygon.bottomleft;
        Point midleft = polygon.midleft;

        if (topleft.x < horpad) {
            bottomleft.x += horpad - topleft.x;
            topleft.x = horpad;

        }

        if (bottomleft.x < cropView2.getHorpad()) {
            topleft.x += cropView2.getHorpad() - bottomleft.x;
            bottomleft.x = Math.round(cropView2.getHorpad());
        }

        if (topleft.y < cropView2.getHorpad()) {
            bottomleft.y += cropView2.getHorpad() - topleft.y;
            topleft.y = Math.round(cropView2.getHorpad());
        }

        if (topright.y < cropView2.getHorpad()) {
            bottomright.y += cropView2.getHorpad() - topright.y;
            topright.y = Math.round(cropView2.getHorpad());
        }

        // Right limit is the view width minus horpad.
        int tmpWt = Math.round(cropView2.getViewWidth() - cropView2.getHorpad());

        if (topright.x > tmpWt) {
            bottomright.x -= topright.x - tmpWt;
            topright.x = tmpWt;

        }

        if (bottomright.x > tmpWt) {
            topright.x -= bottomright.x - tmpWt;
            bottomright.x = tmpWt;
        }

        // Bottom limit uses getBottomCropLimit instead of horpad and reuses tmpWt.
        tmpWt = Math.round(cropView2.getViewHeight() - cropView2.getBottomCropLimit());

        if (bottomleft.y > tmpWt) {
            topleft.y -= bottomleft.y - tmpWt;
            bottomleft.y = tmpWt;
        }

        if (bottomright.y > tmpWt) {
            topright.y -= bottomright.y - tmpWt;
            bottomright.y = tmpWt;
        }

        // Integer averages, so a midpoint may sit up to half a pixel below the exact centre for
        // positive coordinates.
        midtop.set((topleft.x + topright.x) / 2, (topleft.y + topright.y) / 2);
        midright.set((topright.x + bottomright.x) / 2, (topright.y + bottomright.y) / 2);
        midbottom.set((bottomleft.x + bottomright.x) / 2, (bottomleft.y + bottomright.y) / 2);
        midleft.set((topleft.x + bottomleft.x) / 2, (topleft.y + bottomleft.y) / 2);


        invalidatePath(polygon);
    }
    
    @Override
    public void onDraw(Canvas canvas) {

        // Strokes the outline first so the handles are drawn on top of it.
        canvas.drawPath(cropPath, pathPaint);
        
        /*Handle Corners*/
        final float halfHandle = handleSize / 2.f;

        //each handle is centered at its point
        /*topleft*/
        Point p = polygon.topleft;
        // Each handle is offset by half its size to centre it on its point; a 48 px handle at
        // (200,300) is drawn from (176,276).
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,topleftCiclePaint);

        /*midtop*/
        p = polygon.midtop;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,midtopCirclePaint);

        /*topright*/
        p = polygon.topright;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,toprightCirclePaint);

        /*midright*/
        p = polygon.midright;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,midrightCirclePaint);

        /*bottomright*/
        p = polygon.bottomright;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,bottomrightCirclePaint);

        /*bottommid*/
        p = polygon.midbottom;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,bottommidCirclePaint);

        /*bottomleft*/
        p = polygon.bottomleft;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,bottomleftCirclePaint);

        /*midleft*/
        p = polygon.midleft;
        drawHandle(canvas, p.x - halfHandle, p.y - halfHandle,midleftCirclePaint);
    }

    float rotationAngleAtOnDown;

    /**
     * Applies one drag step to the handle chosen on touch-down, unless no handle was hit or
     * scaling is set. Corner handles move freely in both axes, while midpoint handles shift their
     * whole edge along one axis. Returns true when a handle was processed, and this becomes
     * onTouchEvent's result.
     */
    @Override
    public boolean onMove(float prevX, float prevY, float evX, float evY) {

        boolean red = false;

        if (point != -1 && !scaling) {

            // difx and dify are previous minus current, so subtracting them from a position
            // follows the finger. A drag from x 100 to 110 gives difx −10 and adds 10 to the
            // handle's x.
            float difx = prevX - evX;//moving right, +ve difx
            float dify = prevY - evY; //moving down +ve dify

            // Minimum distance a corner must keep from its adjacent corners: three handle sizes,
            // which is 144 px for a 48 px handle.
            slop = handleSize*3.f;

            switch (point) {

                case 0: /* topleft of polygon */

                    // Proposed topleft is the old one moved by the drag.
                    newx = polygon.topleft.x - difx;
                    newy = polygon.topleft.y - dify;

                    // View padding is applied first and the image rectangle second, so where the
                    // two disagree the image limits win.
                    validateAgainstCropBounds();

                    validateAgainstImageBounds();

                    /*Minimum ht/wt if too close to other points is a red signal move*/
                    test.set(Math.round(newx), Math.round(newy));

                    // If the proposal comes within slop of topright, or else of bottomleft, it is
                    // replaced by the point exactly slop from that neighbour along the line toward
                    // the current topleft. With topright (300,100), topleft (100,100) and slop
                    // 144, the corner stops at (156,100).
                    if (getDistanceBetweenPoints(test,polygon.topright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topright, polygon.topleft, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;

                    }
                    else if(getDistanceBetweenPoints(test,polygon.bottomleft) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.bottomleft, polygon.topleft, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;
                    }

                    // The side tests below run on the position after any slop adjustment.
                    test.set(Math.round(newx), Math.round(newy));

                    // Side tests against edge BC, the diagonal from bottomleft to topright, and
                    // edge CD. Take the square topleft (0,0), topright (100,0), bottomright
                    // (100,100), bottomleft (0,100). A topleft at (10,10) gives −9000, 8000 and
                    // 9000, so all three are accepted. Moving past x 100, across the diagonal or
                    // below y 100 flips the sign that is tested.
                    scratch4 = getSideOfLine(polygon.topright,polygon.bottomright,test);
                    scratch5 = getSideOfLine(polygon.bottomleft,polygon.topright,test);
                    scratch6 = getSideOfLine(polygon.bottomleft,polygon.bottomright,test);

                    Log.d(TAG, "onMove: check check check "+scratch6);
                    // Only the first violated line is handled: the corner drops to the foot of the
                    // perpendicular from the proposal onto that line.
                    if(scratch4>0){ //BC edge
                        intersection =getPointOfIntersection(polygon.topright,polygon.bottomright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;
                    }
                    else if(scratch5<0){ //CA EDGE
                        intersection =getPointOfIntersection(polygon.bottomleft,polygon.topright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    }else if(scratch6<0){ //CD edge
                        intersection =getPointOfIntersection(polygon.bottomleft,polygon.bottomright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;
                    }

                    // Commits the corner, then rebuilds the two midpoints that depend on it.
                    polygon.topleft.set(Math.round(newx), Math.round(newy));
                    polygon.midleft.x = (polygon.bottomleft.x + polygon.topleft.x)/2;
                    polygon.midleft.y = (polygon.bottomleft.y + polygon.topleft.y)/2;

                    polygon.midtop.x = (polygon.topleft.x + polygon.topright.x)/2;
                    polygon.midtop.y = (polygon.topleft.y + polygon.topright.y)/2;

                    break;

                case 1: /*midtop*/
                    //moves up and down, need to modify y

                    test.set(polygon.topleft.x, Math.round(polygon.topleft.y - dify));
                    // Before any bounds clamp, checks where each top corner would land against the
                    // bottom corner below it. A corner within slop rewrites dify and marks the
                    // move red.
                    if (getDistanceBetweenPoints(test, polygon.bottomleft) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topleft, polygon.bottomleft, slop);
                        dify = intersection[1]-polygon.bottomleft.y;
                        Log.d(TAG, "onMove: midtop topleft "+dify);
                        red=true;
                    }

                    test.set(polygon.topright.x, Math.round(polygon.topright.y - dify));
                    if (getDistanceBetweenPoints(test, polygon.bottomright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topright, polygon.bottomright, slop);
                        dify = intersection[1]-polygon.bottomright.y;
                        Log.d(TAG, "onMove: midtop topright "+dify+" "+slop);
                        red=true;
                    }

                    /*Edge conditions, keep within the image bounds*/
                    if(polygon.midtop.y - dify < imgY){
                        dify = polygon.midtop.y - imgY;
                    }

                    // Clamps dify so midtop, topleft and topright all stay within the image's
                    // vertical span. Each check works on the dify left by the previous one.
                    if(polygon.topleft.y - dify < imgY){
                        dify = polygon.topleft.y - imgY;
                    }

                    if(polygon.topright.y - dify < imgY){
                        dify = polygon.topright.y - imgY;
                    }

                    if(polygon.midtop.y - dify > imgY + imgHt) {
                        dify = polygon.midtop.y - imgY - imgHt;
                    }

                    if(polygon.topleft.y - dify > imgY + imgHt) {
                        dify = polygon.topleft.y - imgY - imgHt;
                    }

                    if(polygon.topright.y - dify > imgY + imgHt) {
                        dify = polygon.topright.y - imgY - imgHt;
                    }


                    /*Edge conditions*/
                    if(polygon.midtop.y - dify > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad()){
                        dify = (polygon.midtop.y - cropView2.getViewportMetrics().getHeight()) + cropView2.getHorpad();
                    }

                    // The viewport limits come after the image limits, so in this case they win
                    // where the two disagree.
                    if(polygon.topleft.y - dify > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad()){
                        dify = (polygon.topleft.y - cropView2.getViewportMetrics().getHeight()) + cropView2.getHorpad();
                    }

                    if(polygon.topright.y - dify > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad()){
                        dify = (polygon.topright.y - cropView2.getViewportMetrics().getHeight()) + cropView2.getHorpad();
                    }

                    /*Edge conditions*/
                    if(polygon.midtop.y - dify < cropView2.getHorpad()){
                        dify = polygon.midtop.y - cropView2.getHorpad();
                    }

                    // Last comes the top padding, which overrides every earlier clamp on dify.
                    if(polygon.topleft.y - dify < cropView2.getHorpad()){
                        dify = polygon.topleft.y - cropView2.getHorpad();
                    }

                    if(polygon.topright.y - dify < cropView2.getHorpad()){
                        dify = polygon.topright.y - cropView2.getHorpad();
                    }


                    // Only y changes, so midtop.x stays valid; the side midpoints are re-averaged
                    // in y only.
                    polygon.midtop.y -= dify;
                    polygon.topleft.y -= dify;
                    polygon.topright.y -= dify;

                    polygon.midleft.y = (polygon.topleft.y+polygon.bottomleft.y)/2;
                    polygon.midright.y = (polygon.topright.y+polygon.bottomright.y)/2;
                    break;

                case 2: /* topright of polygon */

                    newx = polygon.topright.x - difx;
                    newy = polygon.topright.y - dify;

                    validateAgainstCropBounds();

                    validateAgainstImageBounds();

                    /*Minimum ht/wt if too close to other points is a red signal move*/
                    test.set(Math.round(newx), Math.round(newy));
                    // Mirrors the topleft case. The slop test is against topleft and then
                    // bottomright, and the side tests are against edge AD, the diagonal from
                    // topleft to bottomright, and edge CD.
                    if (getDistanceBetweenPoints(polygon.topleft, test) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topleft, polygon.topright, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;

                    }
                    else if(getDistanceBetweenPoints(test,polygon.bottomright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.bottomright, polygon.topright, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;
                    }

                    test.set(Math.round(newx), Math.round(newy));

                    scratch4 = getSideOfLine(polygon.topleft,polygon.bottomleft,test);
                    scratch5 = getSideOfLine(polygon.topleft,polygon.bottomright,test);
                    scratch6 = getSideOfLine(polygon.bottomleft,polygon.bottomright,test);

                    // As for topleft, only the first violated line is used.
                    if(scratch4<0){ /*AD edge*/
                        intersection =getPointOfIntersection(polygon.topleft,polygon.bottomleft,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    }
                    else if(scratch5<0){ /*AC edge*/
                        intersection =getPointOfIntersection(polygon.topleft,polygon.bottomright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    } else if(scratch6<0){ /*CD edge*/
                        intersection =getPointOfIntersection(polygon.bottomleft,polygon.bottomright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;
                    }


                    // Commits the corner and re-averages midright and midtop.
                    polygon.topright.set(Math.round(newx), Math.round(newy));
                    polygon.midright.x = (polygon.topright.x + polygon.bottomright.x)/2;
                    polygon.midright.y = (polygon.topright.y + polygon.bottomright.y)/2;

                    polygon.midtop.x = (polygon.topleft.x + polygon.topright.x)/2;
                    polygon.midtop.y = (polygon.topleft.y + polygon.topright.y)/2;
                    break;

                case 3: /* bottomleft of polygon */

                    newx = polygon.bottomleft.x - difx;
                    newy = polygon.bottomleft.y - dify;

                    validateAgainstCropBounds();

                    validateAgainstImageBounds();

                    /*Minimum ht/wt if too close to other points is a red signal move*/
                    test.set(Math.round(newx), Math.round(newy));
                    // Mirrors the topleft case for bottomleft. The slop test is against topleft
                    // and then bottomright, and the side tests are against the diagonal from
                    // topleft to bottomright, edge BC and edge AB.
                    if (getDistanceBetweenPoints(polygon.topleft, test) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topleft, polygon.bottomleft, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;

                    }
                    else if(getDistanceBetweenPoints(test,polygon.bottomright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.bottomright, polygon.bottomleft, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;
                    }

                    test.set(Math.round(newx), Math.round(newy));

                    scratch4 = getSideOfLine(polygon.topleft,polygon.bottomright,test);
                    scratch5 = getSideOfLine(polygon.topright,polygon.bottomright,test);
                    scratch6 = getSideOfLine(polygon.topleft,polygon.topright,test);

                    if(scratch4>0){ /*AC EDGE*/
                        intersection =getPointOfIntersection(polygon.topleft,polygon.bottomright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    }else if(scratch5>0){ /*BC EDGE*/
                        intersection =getPointOfIntersection(polygon.topright,polygon.bottomright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    }else if(scratch6>0){ /*AB EDGE*/
                        intersection =getPointOfIntersection(polygon.topleft,polygon.topright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;
                    }

                    // Commits the corner and re-averages midleft and midbottom.
                    polygon.bottomleft.set(Math.round(newx), Math.round(newy));
                    polygon.midleft.x = (polygon.bottomleft.x + polygon.topleft.x)/2;
                    polygon.midleft.y = (polygon.bottomleft.y + polygon.topleft.y)/2;

                    polygon.midbottom.x = (polygon.bottomleft.x + polygon.bottomright.x)/2;
                    polygon.midbottom.y = (polygon.bottomleft.y + polygon.bottomright.y)/2;
                    break;

                case 4: /*midbottom*/

                    // Mirrors the midtop case for the bottom edge: the bottom corners are tested
                    // against the top corners, then dify is clamped and the bottom edge shifts in
                    // y.
                    test.set(polygon.bottomleft.x, Math.round(polygon.bottomleft.y-dify));
                    if(getDistanceBetweenPoints(polygon.topleft, test) < slop){
                        intersection=getPointdDistanceAwayFromVertex(polygon.topleft, polygon.bottomleft, slop);
                        dify=polygon.bottomleft.y-intersection[1];
                        red=true;
                    }

                    test.set(polygon.bottomright.x, Math.round(polygon.bottomright.y-dify));
                    if(getDistanceBetweenPoints(polygon.topright, test) < slop){
                        intersection=getPointdDistanceAwayFromVertex(polygon.topright, polygon.bottomright, slop);
                        dify=polygon.bottomright.y-intersection[1];
                        red=true;
                    }

                    /*Edge conditions, keep within the image bounds*/
                    if(polygon.bottomleft.y - dify < imgY){
                        dify = polygon.bottomleft.y - imgY;
                    }

                    // Same clamp order as midtop: image span first, then the viewport bottom, then
                    // the top padding, so the view limits win.
                    if(polygon.midbottom.y - dify < imgY){
                        dify = polygon.midbottom.y - imgY;
                    }

                    if(polygon.bottomright.y - dify < imgY){
                        dify = polygon.bottomright.y - imgY;
                    }

                    if(polygon.bottomleft.y - dify > imgY + imgHt) {
                        dify = polygon.bottomleft.y - imgY - imgHt;
                    }

                    if(polygon.midbottom.y - dify > imgY + imgHt) {
                        dify = polygon.midbottom.y - imgY - imgHt;
                    }

                    if(polygon.bottomright.y - dify > imgY + imgHt) {
                        dify = polygon.bottomright.y - imgY - imgHt;
                    }


                    /*Edge conditions*/
                    if(polygon.bottomleft.y - dify > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad()){
                        dify = (polygon.bottomleft.y - cropView2.getViewportMetrics().getHeight()) + cropView2.getHorpad();
                    }

                    if(polygon.midbottom.y - dify > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad()){
                        dify = (polygon.midbottom.y - cropView2.getViewportMetrics().getHeight()) + cropView2.getHorpad();
                    }

                    if(polygon.bottomright.y - dify > cropView2.getViewportMetrics().getHeight() - cropView2.getHorpad()){
                        dify = (polygon.bottomright.y - cropView2.getViewportMetrics().getHeight()) + cropView2.getHorpad();
                    }

                    /*Edge conditions*/
                    if(polygon.bottomleft.y - dify < cropView2.getHorpad()){
                        dify = polygon.bottomleft.y - cropView2.getHorpad();
                    }

                    if(polygon.midbottom.y - dify < cropView2.getHorpad()){
                        dify = polygon.midbottom.y - cropView2.getHorpad();
                    }

                    if(polygon.bottomright.y - dify < cropView2.getHorpad()){
                        dify = polygon.bottomright.y - cropView2.getHorpad();
                    }

                    // Only y changes; midleft and midright are re-averaged in y.
                    polygon.midbottom.y -= dify;
                    polygon.bottomleft.y -= dify;
                    polygon.bottomright.y -= dify;

                    polygon.midleft.y = (polygon.bottomleft.y+polygon.topleft.y)/2;
                    polygon.midright.y = (polygon.bottomright.y+polygon.topright.y)/2;
                    break;

                case 5: /*bottomright*/
                    newx = polygon.bottomright.x - difx;
                    newy = polygon.bottomright.y - dify;

                    validateAgainstCropBounds();

                    validateAgainstImageBounds();


                    /*Minimum ht/wt if too close to other points is a red signal move*/
                    test.set(Math.round(newx), Math.round(newy));
                    // Mirrors the corner cases for bottomright. The slop test is against
                    // bottomleft and then topright, and the side tests are against the diagonal
                    // from bottomleft to topright, edge AD and edge AB.
                    if (getDistanceBetweenPoints(polygon.bottomleft, test) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.bottomleft, polygon.bottomright, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;

                    }
                    else if(getDistanceBetweenPoints(test,polygon.topright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topright, polygon.bottomright, slop);
                        newx= intersection[0];
                        newy= intersection[1];
                        red=true;
                    }

                    test.set(Math.round(newx), Math.round(newy));

                    scratch4 = getSideOfLine(polygon.bottomleft,polygon.topright,test);
                    scratch5 = getSideOfLine(polygon.topleft,polygon.bottomleft,test);
                    scratch6 = getSideOfLine(polygon.topleft,polygon.topright,test);

                    if(scratch4>0){ /*BD EDGE*/
                        intersection =getPointOfIntersection(polygon.bottomleft,polygon.topright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    }else if(scratch5<0){ /*AD EDGE*/
                        intersection =getPointOfIntersection(polygon.topleft,polygon.bottomleft,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;

                    }else if(scratch6>0){ /*AB EDGE*/
                        intersection =getPointOfIntersection(polygon.topleft,polygon.topright,test);
                        newx = intersection[0];
                        newy = intersection[1];
                        red=true;
                    }

                    // Commits the corner and re-averages midright and midbottom.
                    polygon.bottomright.set(Math.round(newx), Math.round(newy));
                    polygon.midright.x = (polygon.bottomright.x + polygon.topright.x)/2;
                    polygon.midright.y = (polygon.bottomright.y + polygon.topright.y)/2;

                    polygon.midbottom.x = (polygon.bottomleft.x + polygon.bottomright.x)/2;
                    polygon.midbottom.y = (polygon.bottomleft.y + polygon.bottomright.y)/2;
                    break;

                case 6: /*midleft*/
                    //move from left to right, need to modify x
                    test.set(Math.round(polygon.topleft.x - difx), polygon.topleft.y);
                    // Moves the left edge horizontally. Unlike the top and bottom edges, the view
                    // padding clamps run before the image clamps, so here the image limits win.
                    if (getDistanceBetweenPoints(test, polygon.topright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topleft, polygon.topright, slop);
                        difx = intersection[0] - polygon.topright.x;
                        red=true;
                    }

                    test.set(Math.round(polygon.bottomleft.x - difx), polygon.bottomleft.y);
                    if (getDistanceBetweenPoints(test, polygon.bottomright) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.bottomleft, polygon.bottomright, slop);
                        difx = intersection[0] - polygon.bottomright.x;
                        red=true;
                    }


                    /*Edge conditions*/
                    if(polygon.topleft.x - difx < cropView2.getHorpad()){
                        difx = polygon.topleft.x - cropView2.getHorpad();
                    }

                    if(polygon.midleft.x - difx < cropView2.getHorpad()){
                        difx = polygon.midleft.x - cropView2.getHorpad();
                    }

                    if(polygon.bottomleft.x - difx < cropView2.getHorpad()){
                        difx = polygon.bottomleft.x - cropView2.getHorpad();
                    }

                    /*Edge conditions*/
                    if(polygon.topleft.x - difx > cropView2.getMeasuredWidth() - cropView2.getHorpad()){
                        difx = (polygon.topleft.x - cropView2.getMeasuredWidth()) + cropView2.getHorpad();
                    }

                    if(polygon.midleft.x - difx > cropView2.getMeasuredWidth() - cropView2.getHorpad()){
                        difx = (polygon.midleft.x - cropView2.getMeasuredWidth()) + cropView2.getHorpad();
                    }

                    if(polygon.bottomleft.x - difx > cropView2.getMeasuredWidth() - cropView2.getHorpad()){
                        difx = (polygon.bottomleft.x - cropView2.getMeasuredWidth()) + cropView2.getHorpad();
                    }


                    /*Edge conditions, keep within the image bounds*/
                    if(polygon.topleft.x - difx < imgX){
                        difx = polygon.topleft.x - imgX;
                    }

                    if(polygon.midleft.x - difx < imgX){
                        difx = polygon.midleft.x - imgX;
                    }

                    if(polygon.bottomleft.x - difx < imgX){
                        difx = polygon.bottomleft.x - imgX;
                    }

                    if(polygon.topleft.x - difx > imgX + imgWt) {
                        difx = polygon.topleft.x - imgX - imgWt;
                    }

                    if(polygon.midleft.x - difx > imgX + imgWt) {
                        difx = polygon.midleft.x - imgX - imgWt;
                    }

                    if(polygon.bottomleft.x - difx > imgX + imgWt) {
                        difx = polygon.bottomleft.x - imgX - imgWt;
                    }

                    // The casts truncate the float positions toward zero. Only x changes, so
                    // midtop and midbottom are re-averaged in x.
                    polygon.midleft.x = (int) (polygon.midleft.x - difx);
                    polygon.topleft.x = (int) (polygon.topleft.x - difx);
                    polygon.bottomleft.x = (int) (polygon.bottomleft.x - difx);

                    polygon.midtop.x = (polygon.topleft.x+polygon.topright.x)/2;
                    polygon.midbottom.x = (polygon.bottomleft.x+polygon.bottomright.x)/2;
                    break;

                case 7: /*midright*/
                    //move from left to right, need to modify x

                    test.set(Math.round(polygon.topright.x - difx), polygon.topright.y);
                    // Mirrors midleft for the right edge, with the same clamp order: view padding
                    // first, then the image rectangle.
                    if (getDistanceBetweenPoints(polygon.topleft, test) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.topleft, polygon.topright, slop);
                        difx = polygon.topright.x - intersection[0];
                        red=true;
                    }

                    test.set(Math.round(polygon.bottomright.x - difx), polygon.bottomright.y);
                    if (getDistanceBetweenPoints(polygon.bottomleft, test) < slop) { /*compensate for difx & dify*/
                        intersection = getPointdDistanceAwayFromVertex(polygon.bottomleft, polygon.bottomright, slop);
                        difx = polygon.bottomright.x - intersection[0];
                        red=true;
                    }

                    /*Edge conditions*/
                    if(polygon.topright.x - difx > cropView2.getMeasuredWidth() - cropView2.getHorpad()){
                        difx = (polygon.topright.x - cropView2.getMeasuredWidth()) + cropView2.getHorpad();
                    }

                    if(polygon.midright.x - difx > cropView2.getMeasuredWidth() - cropView2.getHorpad()){
                        difx = (polygon.midright.x - cropView2.getMeasuredWidth()) + cropView2.getHorpad();
                    }

                    if(polygon.bottomright.x - difx > cropView2.getMeasuredWidth() - cropView2.getHorpad()){
                        difx = (polygon.bottomright.x - cropView2.getMeasuredWidth()) + cropView2.getHorpad();
                    }

                    /*Edge conditions*/
                    if(polygon.topright.x - difx < cropView2.getHorpad()){
                        difx = polygon.topright.x - cropView2.getHorpad();
                    }

                    if(polygon.midright.x - difx < cropView2.getHorpad()){
                        difx = polygon.midright.x - cropView2.getHorpad();
                    }

                    if(polygon.bottomright.x - difx < cropView2.getHorpad()){
                        difx = polygon.bottomright.x - cropView2.getHorpad();
                    }


                    /*Edge conditions*/
                    if(polygon.topright.x - difx > imgX + imgWt) {
                        difx = polygon.topright.x - imgX - imgWt;
                    }

                    if(polygon.midright.x - difx > imgX + imgWt) {
                        difx = polygon.midright.x - imgX - imgWt;
                    }

                    if(polygon.bottomright.x - difx > imgX + imgWt) {
                        difx = polygon.bottomright.x - imgX - imgWt;
                    }

                    /*Edge conditions, keep within the image bounds*/
                    if(polygon.topright.x - difx < imgX){
                        difx = polygon.topright.x - imgX;
                    }

                    if(polygon.midright.x - difx < imgX){
                        difx = polygon.midright.x - imgX;
                    }

                    if(polygon.bottomright.x - difx < imgX){
                        difx = polygon.bottomright.x - imgX;
                    }


                    // Shifts the right edge in x and re-averages the horizontal midpoints.
                    polygon.topright.x = (int) (polygon.topright.x - difx);
                    polygon.midright.x = (int) (polygon.midright.x - difx);
                    polygon.bottomright.x = (int) (polygon.bottomright.x - difx);

                    polygon.midtop.x = (polygon.topleft.x+polygon.topright.x)/2;
                    polygon.midbottom.x = (polygon.bottomleft.x+polygon.bottomright.x)/2;
                    break;

                default:
                    break;
            }

            // The local boolean red shadows the colour field, hence this.red. The colour reflects
            // only this step, so a later unconstrained move turns the outline green again.
            pathPaint.setColor(red ? this.red : green);
            invalidatePath(polygon);
            return true;
        }

        return false;
    }

    /**
     * Routes a touch to the tool. Down picks a handle and caches the image rectangle, move passes
     * the step to onMove, and up and cancel restore green. Returns true for down, up and cancel,
     * and onMove's result for move; any other action returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // ACTION_MASK strips the pointer-index bits so multi-touch forms of an action compare by
        // kind.
        int mEvtAction = ev.getAction() & MotionEvent.ACTION_MASK;
        moved=false;

        switch (mEvtAction) {

            case MotionEvent.ACTION_DOWN: /*polygon*/

                // A new gesture starts with scaling cleared.
                scaling = false;
                float x = ev.getX();
                float y = ev.getY();

                // The handle code stays in point for the rest of the gesture; -1 makes every later
                // move do nothing.
                point = getHandlePoint(polygon, x, y);

                Log.d(TAG, "onTouchEvent: handle point "+point);
                prevX = x;
                prevY = y;

                moved = true;

                if(point!=-1){
                    // The image rectangle is captured once per gesture, so onMove clamps against
                    // where the image was at touch-down.
                    cropView2.getDrawMatrix().getValues(vals);

                    RectF displayRect = cropView2.getDisplayRect(cropView2.getDrawMatrix());
                    imgWt = displayRect.width();
                    imgHt = displayRect.height();
                    imgX = displayRect.left;
                    imgY = displayRect.top;

                    Log.d(TAG, "onTouchEvent: XY check matrix "+imgX + " "+imgY+" "+vals[2]+" "+vals[5]);

                }
                break;

            case MotionEvent.ACTION_MOVE: /*polygon*/

                evX = ev.getX();
                evY = ev.getY();
                // prevX and prevY advance after each move, so every onMove call sees only the step
                // since the previous event.
                moved = onMove(prevX, prevY, evX, evY);

                prevX = evX;
                prevY = evY;
                break;

            case MotionEvent.ACTION_UP: /*polygon*/

                // Touch-up ends the gesture: the outline and every handle colour go back to green,
                // whatever the last move set.
                pathPaint.setColor(green);

                topleftCiclePaint = green;
                midtopCirclePaint = green;
                toprightCirclePaint = green;
                midrightCirclePaint = green;
                bottomrightCirclePaint = green;
                bottommidCirclePaint = green;
                bottomleftCirclePaint =green;
                midleftCirclePaint = green;

                scaling = false;
                moved = true;
                Log.d(TAG, "onTouchEvent: ACTION UP "+scaling);
                break;
            // Cancel is handled the same way as up.
            case MotionEvent.ACTION_CANCEL: /*polygon*/

                pathPaint.setColor(green);
                topleftCiclePaint = green;
                midtopCirclePaint = green;
                toprightCirclePaint = green;
                midrightCirclePaint = green;
                bottomrightCirclePaint = green;
                bottommidCirclePaint = green;
                bottomleftCirclePaint =green;
                midleftCirclePaint = green;

                scaling = false;
                moved = true;
                Log.d(TAG, "onTouchEvent: ACTION UP "+scaling);
                break;
        }

        return moved;
    }

    /**
     * Rotates the outline about the viewport centre. The path is transformed directly by a matrix,
     * and each of the eight points is rotated by rotatePoint with the same pivot and rounded to
     * whole pixels.
     */
    @Override
    public void rotateCenter(float angle) {

        supp.reset();
        // Uses the same pivot that rotatePoint gets below, so the path and the points stay
        // aligned.
        supp.postRotate(angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);

        cropPath.transform(supp);

        /*rotate points from center as pivot*/
        rotatePoint(polygon.topleft,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.midtop,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.topright,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.midright,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.bottomright,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.midbottom,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.bottomleft,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);
        rotatePoint(polygon.midleft,angle,cropView2.getViewportMetrics().getWidth()/2.f, cropView2.getViewportMetrics().getHeight()/2.f);

    }

    /**
     * Moves each corner's coordinates one label around the quad. When shiftRight is true the move
     * is clockwise: old topleft goes to topright, topright to bottomright, bottomright to
     * bottomleft and bottomleft to topleft. When it is false the direction is reversed. tempPoint
     * holds one corner's values during the swap. Afterwards the midpoints are recomputed from the
     * new corners.
     */
    @Override
    public void shiftPoints(boolean shiftRight) {
        Log.d(TAG, "shiftCropPoints: warped shift right = "+shiftRight);
        if(shiftRight){
            tempPoint.set(polygon.topright.x, polygon.topright.y);
            polygon.topright.set(polygon.topleft.x, polygon.topleft.y);
            polygon.topleft.set(polygon.bottomleft.x, polygon.bottomleft.y);
            polygon.bottomleft.set(polygon.bottomright.x, polygon.bottomright.y);
            polygon.bottomright.set(tempPoint.x, tempPoint.y);
        }else{
            tempPoint.set(polygon.topleft.x, polygon.topleft.y);
            polygon.topleft.set(polygon.topright.x, polygon.topright.y);
            polygon.topright.set(polygon.bottomright.x,polygon.bottomright.y );
            polygon.bottomright.set(polygon.bottomleft.x, polygon.bottomleft.y);
            polygon.bottomleft.set(tempPoint.x, tempPoint.y);
        }

        /*Change mid points accordingly*/

        polygon.midtop.set((polygon.topleft.x + polygon.topright.x)/2 , (polygon.topleft.y + polygon.topright.y)/2);
        polygon.midright.set((polygon.topright.x + polygon.bottomright.x)/2 , (polygon.topright.y + polygon.bottomright.y)/2 );
        polygon.midbottom.set((polygon.bottomleft.x + polygon.bottomright.x)/2 , (polygon.bottomleft.y + polygon.bottomright.y)/2);
        polygon.midleft.set((polygon.topleft.x + polygon.bottomleft.x)/2 , (polygon.topleft.y + polygon.bottomleft.y)/2);
    }

    /**
     * Pulls the corners back inside the destination rectangle from cropView2.getDstRect, testing
     * the top side first, then left, right and bottom. A corner found outside is set onto that
     * side, and the other corner on its edge is adjusted too. The checks run in sequence, so later
     * ones see earlier changes. Afterwards the midpoints are rebuilt and the path redrawn.
     */
    @Override
    public void trimBounds(Matrix rotationMatrix) {

        rotationMatrix.getValues(vals);

        //constrain the corners to the destination rect
        displayRect = cropView2.getDstRect();

        // With top 100, topleft.y 90 and topright.y 95, topright.y becomes 105 and topleft.y 100,
        // so the top edge moves down as a whole.
        if(polygon.topleft.y < displayRect.top){
            Log.d(TAG, "trimBounds: polygon.topleft.y < displayRect.top");
            polygon.topright.y += displayRect.top - polygon.topleft.y;
            polygon.topleft.y = Math.round(displayRect.top);
        }

        if(polygon.topright.y < displayRect.top){
            Log.d(TAG, "trimBounds: polygon.topright.y < displayRect.top");
            polygon.topleft.y += displayRect.top - polygon.topright.y;
            polygon.topright.y = Math.round(displayRect.top);
        }

        if(polygon.bottomleft.y < displayRect.top){
            Log.d(TAG, "trimBounds: polygon.bottomleft.y < displayRect.top");
            polygon.bottomright.y += polygon.bottomleft.y - displayRect.top;
            polygon.bottomleft.y = Math.round(displayRect.top);
        }

        if(polygon.bottomright.y < displayRect.top){
            Log.d(TAG, "trimBounds: polygon.bottomright.y < displayRect.top");
            polygon.bottomleft.y += polygon.bottomright.y - displayRect.top;
            polygon.bottomright.y = Math.round(displayRect.top);
        }

        if(polygon.topleft.x < displayRect.left){
            Log.d(TAG, "trimBounds: polygon.topleft.x < displayRect.left");
            polygon.topright.x -= displayRect.left - polygon.topleft.x;
            polygon.topleft.x = Math.round(displayRect.left);
        }

        if(polygon.topright.x < displayRect.left){
            Log.d(TAG, "trimBounds: polygon.topright.x < displayRect.left");
            polygon.topleft.x -= displayRect.left - polygon.topright.x;
            polygon.topright.x = Math.round(displayRect.left);
        }

        if(polygon.bottomleft.x < displayRect.left){
            Log.d(TAG, "trimBounds: polygon.bottomleft.x < displayRect.left");
            polygon.bottomright.x -= displayRect.left - polygon.bottomleft.x;
            polygon.bottomleft.x = Math.round(displayRect.left);
        }

        if(polygon.bottomright.x < displayRect.left){
            Log.d(TAG, "trimBounds: polygon.bottomright.x < displayRect.left");
            polygon.bottomleft.x -= displayRect.left - polygon.bottomright.x;
            polygon.bottomright.x = Math.round(displayRect.left);
        }

        if(polygon.topleft.x > displayRect.right){
            Log.d(TAG, "trimBounds: polygon.topleft.x > displayRect.right");
            polygon.topright.x += polygon.topleft.x - displayRect.right;
            polygon.topleft.x = Math.round(displayRect.right);
        }

        if(polygon.topright.x > displayRect.right){
            Log.d(TAG, "trimBounds: polygon.topright.x > displayRect.right ");
            polygon.topleft.x += polygon.topright.x - displayRect.right;
            polygon.topright.x = Math.round(displayRect.right);
        }

        if(polygon.bottomleft.x > displayRect.right){
            Log.d(TAG, "trimBounds: polygon.bottomleft.x > displayRect.right");
            polygon.bottomright.x += polygon.bottomleft.x - displayRect.right;
            polygon.bottomleft.x = Math.round(displayRect.right);
        }

        if(polygon.bottomright.x > displayRect.right){
            Log.d(TAG, "trimBounds: polygon.bottomright.x > displayRect.right ");
            polygon.bottomleft.x += polygon.bottomright.x - displayRect.right;
            polygon.bottomright.x = Math.round(displayRect.right);
        }

        if(polygon.topleft.y > displayRect.bottom){
            Log.d(TAG, "trimBounds: polygon.topleft.y > displayRect.bottom");
            polygon.topright.y -= polygon.topleft.y - displayRect.bottom;
            polygon.topleft.y = Math.round(displayRect.bottom);
        }

        if(polygon.topright.y > displayRect.bottom){
            Log.d(TAG, "trimBounds: polygon.topright.y > displayRect.bottom");
            polygon.topleft.y -= polygon.topright.y - displayRect.bottom;
            polygon.topright.y = Math.round(displayRect.bottom);
        }

        if(polygon.bottomleft.y > displayRect.bottom){
            Log.d(TAG, "trimBounds: polygon.bottomleft.y > displayRect.bottom");
            polygon.bottomright.y -= polygon.bottomleft.y - displayRect.bottom;
            polygon.bottomleft.y = Math.round(displayRect.bottom);
        }

        if(polygon.bottomright.y > displayRect.bottom){
            Log.d(TAG, "trimBounds: polygon.bottomright.y > displayRect.bottom");
            polygon.bottomleft.y -= polygon.bottomright.y - displayRect.bottom;
            polygon.bottomright.y = Math.round(displayRect.bottom);
        }

        // Midpoints are rebuilt from the trimmed corners with integer averages, as
        // keepBoundsWithinScreenLimits does.
        polygon.midtop.set((polygon.topleft.x + polygon.topright.x)/2,(polygon.topleft.y + polygon.topright.y)/2);
        polygon.midright.set((polygon.topright.x + polygon.bottomright.x)/2, (polygon.topright.y + polygon.bottomright.y)/2);
        polygon.midbottom.set((polygon.bottomleft.x + polygon.bottomright.x)/2, (polygon.bottomleft.y + polygon.bottomright.y)/2);
        polygon.midleft.set((polygon.topleft.x + polygon.bottomleft.x)/2, (polygon.topleft.y + polygon.bottomleft.y)/2);


        invalidatePath(polygon);
    }

}
