package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

/**
 * Shape builders for the path generator; each returns a PathInfo with fill and stroke paths, a
 * text box, connector points and optionally handle points.
 */
public class PathGenerator {
    /**
     * Returns false when start is below sweep by less than PI, or when start is at or above sweep
     * and they differ by more than PI; every other case, including equal values, returns true.
     */
    private static Boolean isLargeArc (float startAngle , float sweepAngle){
        Boolean large =  true;
        float diff = Math.abs(sweepAngle - startAngle);
        boolean cond = startAngle < sweepAngle;
        if(cond==true){
            if(diff < Math.PI) {
                large = false;
            }
        }else{
            if(diff > Math.PI) {
                large = false;
            }
        }
        return large;
    }
    /**
     * Draws a rectangle with one vertical and one horizontal divider at 1/8 of the width and
     * height. For w=80 and h=40 the dividers fall at x+10 and y+5.
     */
    private static PathInfo internal_storage (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        //path
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path1 = new Path();
        path1.moveTo(x, y);
        path1.lineTo(x+w, y);
        path1.lineTo(x+w, y+h);
        path1.lineTo(x, y+h);
        path1.close();

        float x1n = w*0.125f;
        float y1n = h*0.125f;
        // divider lines are part of the same path
        path1.moveTo(x+x1n, y);
        path1.lineTo(x+x1n, y+h);
        path1.moveTo(x, y+y1n);
        path1.lineTo(x+w, y+y1n);
        path1.close();
        fillPathList.add(path1);

        //Connectors
        ArrayList<Float[]> connectorArg = getRectConnectorPoints(w,h,x,y);
        //Rect
        RectF bounds = new RectF(x1n,y1n,w,h);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    /**
     * Builds the heart from two cubic curves that start at the top notch (w/2, h/4) and meet at
     * the bottom tip (w/2, h).
     */
    private static PathInfo heart (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        //path
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();
        // Both control-point offsets scale with w, including y1n, while the control-point height
        // y3n = -h/3 lies above the bounding box so the lobes bulge upward.
        float x1n = 49f*w/48f;
        float y1n = 9f*w/48f;
        float x2n = w*0.5f;
        float y2n = h/4f;
        float y3n = -1*h/3f;

        path.moveTo(x+x2n, y+y2n);
        path.cubicTo(x+(y1n+x2n), y+y3n, x+(x1n+x2n), y+y2n, x+x2n, y+h);
        path.cubicTo(x+(x2n-x1n), y+y2n, x+(x2n-y1n), y+y3n, x+x2n, y+y2n);

        path.close();
        fillPathList.add(path);
        //edges
        RectF bounds = new RectF(w*(1f/6f) , y2n , w*(5f/6f) , h*(2f/3f));
        //connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        // Each connector is {px, py, angle in degrees}, with px and py relative to the shape
        // origin and not offset by x and y; 0 points right, 90 down, 180 left and 270 up.
        Float[] arcArgs01z = new Float[3];
        arcArgs01z[0] = (float) x2n;
        arcArgs01z[1] = (float) y2n;
        arcArgs01z[2] = 270.0f;
        connectorArg.add(arcArgs01z);
        Float[] arcArgs02z = new Float[3];
        arcArgs02z[0] = (float) x2n;
        arcArgs02z[1] = (float) h;
        arcArgs02z[2] = 90.0f;
        connectorArg.add(arcArgs02z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    /**
     * list.get(0) is the knob position as a fraction of the free travel, and list.get(1) is the
     * knob width as a fraction of w; the list must hold at least two values.
     */
    private static PathInfo horizontal_slider (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        float adj1 = list.get(0);
        float adj2 = w * list.get(1);
        float x1n = adj2/2;
        // x2n is the travel left after removing one knob width, w - adj2. With w=100, adj2=20 and
        // adj1=0.5 the knob spans x 40 to 60.
        float x2n = w-x1n-x1n;
        float x3n = (adj1 * x2n);
        Path path = new Path();
        // Four quarter arcs over the same oval give a closed ellipse in the knob rectangle. The
        // rectangle ignores x and y, so the knob is drawn relative to the origin.
        RectF parent = new RectF(x3n,0,x3n+adj2,h);
        path.arcTo(parent, 0.0f, 90.0f);
        path.arcTo(parent,90.0f, 90.0f);
        path.arcTo(parent,180.0f, 90.0f);
        path.arcTo(parent,270.0f, 90.0f);
        fillPathList.add(path);
        //Connectors
        ArrayList<Float[]> connectorArg = getRectConnectorPoints(w,h,0,0);
        RectF bounds = new RectF(x3n,0,x3n+adj2,h);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    /**
     * list.get(0) is the apex position as a fraction of the width: 0 puts the apex over the left
     * corner and 1 over the right corner.
     */
    private static PathInfo isosceles_triangle (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();
        // x offset of the apex
        float ixmx = list.get(0) * w;
        //commands
        path.moveTo(x+ixmx, y);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.close();
        fillPathList.add(path);
        //points -> Vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point1 = new PointF();
        point1.x = x+ixmx;
        point1.y = y;
        vertices.add(point1);
        //rect for textframe
        float halfH = h*0.5f;
        // The text box runs from the midpoint of the left edge to the midpoint of the right edge,
        // covering the lower half. With w=100, h=60 and apex fraction 0.5: halfApex=25, rightX=75,
        // halfH=30.
        float halfApex = ixmx*0.5f;
        float rightX = w*0.5f + halfApex;
        RectF bounds = new RectF(halfApex,halfH,rightX,h);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        //0
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = (float) ixmx;
        arcArgs01z[1] = (float) 0;
        arcArgs01z[2] = 270.0f;
        connectorArg.add(arcArgs01z);
        //1
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = (float) halfApex;
        arcArgs02z[1] = (float) halfH;
        arcArgs02z[2] = 180.0f;
        connectorArg.add(arcArgs02z);
        //2
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = (float) 0;
        arcArgs03z[1] = (float) h;
        arcArgs03z[2] = 90.0f;
        connectorArg.add(arcArgs03z);
        //3
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = (float) ixmx;
        arcArgs04z[1] = (float) h;
        arcArgs04z[2] = 90.0f;
        connectorArg.add(arcArgs04z);
        //4
        Float [] arcArgs05z = new Float[3];
        arcArgs05z[0] = (float) w;
        arcArgs05z[1] = (float) h;
        arcArgs05z[2] = 90.0f;
        connectorArg.add(arcArgs05z);
        //5
        Float [] arcArgs06z = new Float[3];
        arcArgs06z[0] = (float) rightX;
        arcArgs06z[1] = (float) halfH;
        arcArgs06z[2] = 0.0f;
        connectorArg.add(arcArgs06z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        // The single handle sits on the apex, so dragging it along the top edge changes
        // list.get(0).
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    private static PathInfo hexagon(float x,float y, float w, float h, ArrayList<Float> list, int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        float adj1 = list.get(0);
        // x1 is the inset of the slanted corners, taken from adj1 through getCoordinates with a
        // 0.5 limit; x2 mirrors it, so the top and bottom edges span x1 to w - x1.
        float x1 = getCoordinates(adj1, w, h, 0.5f, 'x');
        float x2 = w - x1;
        float a2 = h * 0.5f;

        path.moveTo(x + x1, y);
        path.lineTo(x + x2, y);
        path.lineTo(x + w, y + a2);
        path.lineTo(x + x2, y + h);
        path.lineTo(x + x1, y + h);
        path.lineTo(x, y + a2);
        path.close();
        fillPathList.add(path);

        // text box inset as a fraction of the shape size
        float y6 = w * 0.5f * -1.0f * 0.5f;
        float x6 = adj1 * w;
        float x7 = x6 + y6;
        float insetBase = mathIfElse(x7, 4.0f, 2.0f);
        float insetScale = mathIfElse(x7, 3.0f, 2.0f);
        float inset = ((x6 + mathIfElse(x7, y6, 0.0f)) / y6 * insetScale / -1.0f + insetBase) / 24.0f;
        float fillX = w * inset;
        float fillY = inset * h;
        RectF bounds = new RectF(fillX,fillY,w-fillX,h-fillY);
        //connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = (float)w;
        arcArgs01z[1] = (float) a2;
        arcArgs01z[2] = 0.0f;
        connectorArg.add(arcArgs01z);
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = (float) x2;
        arcArgs02z[1] = (float) h;
        arcArgs02z[2] = 90.0f;
        connectorArg.add(arcArgs02z);
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = (float) x1;
        arcArgs03z[1] = (float) h;
        arcArgs03z[2] = 90.0f;
        connectorArg.add(arcArgs03z);
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = (float) 0.0f;
        arcArgs04z[1] = (float) a2;
        arcArgs04z[2] = 180.0f;
        connectorArg.add(arcArgs04z);
        Float [] arcArgs05z = new Float[3];
        arcArgs05z[0] = (float) x1;
        arcArgs05z[1] = (float) 0.0f;
        arcArgs05z[2] = 270.0f;
        connectorArg.add(arcArgs05z);
        Float [] arcArgs06z = new Float[3];
        arcArgs06z[0] = (float) x2;
        arcArgs06z[1] = (float) 0;
        arcArgs06z[2] = 270.0f;
        connectorArg.add(arcArgs06z);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point1 = new PointF();
        point1.x = x+x1;
        point1.y = y;
        vertices.add(point1);

        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setHandles(vertices);
        info.setConnectors(connectorArg);
        return  info;
    }
    private static PathInfo horizontal_scroll(float x, float y, float w, float h, ArrayList<Float> list, int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        ArrayList<Path> strokePathList = new ArrayList<>();
        // ch is the roll size taken from list.get(0). Every curl radius is derived from it: ch2 is
        // half, ch4 is a quarter.
        float ch = getCoordinates(list.get(0), w, h);
        float ch2 = ch * 0.5f;
        float ch4 = ch * 0.25f;
        float y3 = ch + ch2;
        float y4 = h - ch;
        float y5 = h - ch2;
        float y6 = y4 - ch2;
        float x3 = w - ch2;

        // scroll body
        Path path = new Path();
        float right = x + w;
        float doubleSize = ch + ch;
        float topCurlY = y + ch2;
        path.moveTo(right, topCurlY);
        float rollRadius = w - x3;
        float rollX = x + x3;
        float rollLeft = rollX - rollRadius;
        float topEdgeY = y + ch;
        path.arcTo(new RectF(rollLeft, topCurlY - rollRadius, right, topEdgeY), 0.0f, 90.0f);
        path.lineTo(rollX, topCurlY);
        float innerX = w - ch + x;
        float curlTop = topCurlY - ch4;
        float curlBottom = topCurlY + ch4;
        path.arcTo(new RectF(innerX, curlTop, rollX, curlBottom), 0.0f, 180.0f);
        path.lineTo(innerX, topEdgeY);
        float leftX = x + ch2;
        path.lineTo(leftX, topEdgeY);
        float rollDiameter = 2.0f * ch2;
        float leftTopY = y3 + y;
        float leftTopBottom = leftTopY + ch2;
        // A negative sweep turns this arc counter-clockwise so the left roll curls outward instead
        // of cutting into the body.
        path.arcTo(new RectF(x, topEdgeY, x + rollDiameter, leftTopBottom), 270.0f, -90.0f);
        float bottomCurlY = y + y5;
        path.lineTo(x, bottomCurlY);
        float bottomArcTop = bottomCurlY - ch2;
        float leftInnerX = x + ch;
        float bottomArcBottom = bottomCurlY + ch2;
        path.arcTo(new RectF(x, bottomArcTop, leftInnerX, bottomArcBottom), 180.0f, -180.0f);
        float bottomEdgeY = y + y4;
        path.lineTo(leftInnerX, bottomEdgeY);
        path.lineTo(rollX, bottomEdgeY);
        float bottomRollCenterY = y + y6;
        float bottomRollTop = bottomRollCenterY - rollRadius;
        path.arcTo(new RectF(rollLeft, bottomRollTop, right, bottomEdgeY), 90.0f, -90.0f);
        path.close();
        fillPathList.add(path);

        // shaded parts of the rolls
        Path path1 = new Path();
        float leftRollBottom = y + doubleSize;
        path1.moveTo(leftX, leftRollBottom);
        path1.arcTo(new RectF(x, leftRollBottom - rollDiameter, leftInnerX, leftRollBottom), 90.0f, -90.0f);
        float leftCurlCenter = leftRollBottom - ch2;
        float leftCurlTop = leftCurlCenter - ch4;
        float leftCurlBottom = leftCurlCenter + ch4;
        path1.arcTo(new RectF(leftX, leftCurlTop, leftInnerX, leftCurlBottom), 0.0f, -180.0f);
        path1.close();
        path1.moveTo(rollX, topEdgeY);
        float rightCurlLeft = rollX - ch2;
        path1.arcTo(new RectF(rightCurlLeft, y, right, topEdgeY), 90.0f, -270.0f);
        path1.arcTo(new RectF(innerX, curlTop, rollX, curlBottom), 180.0f, -180.0f);
        path1.close();
        fillPathList.add(path1);

        // outline
        Path path2 = new Path();
        path2.moveTo(x, leftTopY);
        path2.arcTo(new RectF(x, topEdgeY, leftX + ch2, leftTopBottom), 180.0f, 90.0f);
        path2.lineTo(innerX, topEdgeY);
        path2.lineTo(innerX, topCurlY);
        path2.arcTo(new RectF(innerX, y, right, topEdgeY), 180.0f, 180.0f);
        path2.lineTo(right, bottomRollCenterY);
        path2.arcTo(new RectF(rollLeft, bottomRollTop, right, bottomEdgeY), 0.0f, 90.0f);
        path2.lineTo(leftInnerX, bottomEdgeY);
        path2.lineTo(leftInnerX, bottomCurlY);
        path2.arcTo(new RectF(x, bottomArcTop, leftInnerX, bottomArcBottom), 0.0f, 180.0f);
        path2.lineTo(x, leftTopY);
        path2.moveTo(innerX, topEdgeY);
        path2.lineTo(rollX, topEdgeY);
        path2.arcTo(new RectF(rightCurlLeft, y, right, topEdgeY), 90.0f, -90.0f);
        path2.moveTo(rollX, topEdgeY);
        path2.lineTo(rollX, topCurlY);
        path2.arcTo(new RectF(innerX, curlTop, rollX, curlBottom), 0.0f, 180.0f);
        path2.moveTo(leftX, leftRollBottom);
        path2.lineTo(leftX, leftTopY);
        path2.arcTo(new RectF(leftX, leftCurlTop, leftInnerX, leftCurlBottom), 180.0f, 180.0f);
        path2.arcTo(new RectF(x, leftTopY - ch2, leftInnerX, leftTopBottom), 0.0f, 180.0f);
        path2.moveTo(leftInnerX, leftTopY);
        path2.lineTo(leftInnerX, bottomEdgeY);
        strokePathList.add(path2);

        //Rect
        RectF bounds = new RectF(ch, ch, x3, y4);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point1 = new PointF();
        point1.x = leftInnerX;
        point1.y = y;
        vertices.add(point1);
        //Connectors
        Float centerX = w * 0.5f;
        Float centerY = 0.5f * h;
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        connectorArg.add(new Float[]{centerX, ch, 90.0f});
        connectorArg.add(new Float[]{0.0f, centerY, 180.0f});
        connectorArg.add(new Float[]{centerX, y4, 270.0f});
        connectorArg.add(new Float[]{w, centerY, 0.0f});
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(strokePathList);
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    private static PathInfo left_arrow(float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {
        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        float a1 = list.get(0);
        // x1 is the inset of the shaft from the top and bottom. a1 is the shaft thickness as a
        // fraction of h: with h=40 and a1=0.5, x1=10 and y4n=30.
        float x1 = (h - a1 * h) * 0.5f;
        // x5n is where the head meets the shaft, taken from list.get(1) with a 1.0 limit in
        // getCoordinates.
        float x5n = getCoordinates(list.get(1), w, h, 1.0f, 'x');
        float y4n =  h - x1;
        float h1 = h * 0.5f;

        path = drawArrow(w, x5n, 0.0f, h, y4n, x1, 0.0f, h1, x, y, path);
        fillPathList.add(path);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point0 = new PointF();
        point0.x = x+w;
        point0.y = y+x1;
        vertices.add(point0);
        PointF point1 = new PointF();
        point1.x = x+x5n;
        point1.y = y;
        vertices.add(point1);
        // The left edge of the text box lies where the head's slanted edge crosses the shaft line,
        // x5n * (1 - x1/h1).
        RectF bounds = new RectF((x5n - (x1*x5n/h1)),x1,w,y4n);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        //0
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = (float) x5n;
        arcArgs01z[1] = (float) 0;
        arcArgs01z[2] = 270.0f;
        connectorArg.add(arcArgs01z);
        //1
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = (float) 0;
        arcArgs02z[1] = (float) h1;
        arcArgs02z[2] = 180.0f;
        connectorArg.add(arcArgs02z);
        //2
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = (float) x5n;
        arcArgs03z[1] = (float) h;
        arcArgs03z[2] = 90.0f;
        connectorArg.add(arcArgs03z);
        //3
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = (float) w;
        arcArgs04z[1] = (float) h1;
        arcArgs04z[2] = 0.0f;
        connectorArg.add(arcArgs04z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    private static PathInfo half_frame(float x, float y, float w, float h, ArrayList<Float> list,int roundedness)
    {

        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        float a2 = list.get(0);
        float a1 = list.get(1);
        // Both thicknesses are measured against the shorter side z. The guards against a zero w, h
        // or z return 0 so a zero-size frame never divides by zero.
        float z = Math.min(w,h);
        // thickness of the left side (x1) and of the top side (y1)
        float x1 = limit(a1, 0.0f, (z != 0.0f) ? w / z : 0.0f) * z;
        // y1 is capped so the top bar cannot pass below the point where the left bar's slanted end
        // meets the left edge.
        float y1 = z * limit(a2, 0.0f, (z != 0.0f) ? (h - ((w != 0.0f) ? h * x1 / w : 0.0f)) / z : 0.0f);
        // x2 and y2 put the inner ends of the bars on the diagonal from (w, 0) to (0, h), which
        // gives the frame its slanted ends.
        float x2 = w - ((h != 0.0f) ? y1 * w / h : 0.0f);
        float dy2 = (w != 0.0f) ? x1 * h / w : 0.0f;
        float y2 = h - dy2;

        path.moveTo(x, y);
        path.lineTo(x + w, y);
        path.lineTo(x + x2, y + y1);
        path.lineTo(x + x1, y + y1);
        path.lineTo(x + x1, y + y2);
        path.lineTo(x, y + h);
        path.close();
        fillPathList.add(path);
        //vertices
        ArrayList<PointF> vertices = new ArrayList<>();
        PointF point0 = new PointF();
        point0.x = x;
        point0.y = y+y1;
        vertices.add(point0);
        PointF point1 = new PointF();
        point1.x = x+x1;
        point1.y = y;
        vertices.add(point1);

        RectF bounds = new RectF(0.0f,0.0f,w,h);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        //0
        Float [] arcArgs01z = new Float[3];
        arcArgs01z[0] = (float) (x2+w)*0.5f;
        arcArgs01z[1] = (float) (y1*0.5f);
        arcArgs01z[2] = 0.0f;
        connectorArg.add(arcArgs01z);
        //1
        Float [] arcArgs02z = new Float[3];
        arcArgs02z[0] = (float) x1*0.5f;
        arcArgs02z[1] = (float) (y2+h)*0.5f;
        arcArgs02z[2] = 90.0f;
        connectorArg.add(arcArgs02z);
        //2
        Float [] arcArgs03z = new Float[3];
        arcArgs03z[0] = (float) 0.0f;
        arcArgs03z[1] = (float) h*0.5f;
        arcArgs03z[2] = 180.0f;
        connectorArg.add(arcArgs03z);
        //3
        Float [] arcArgs04z = new Float[3];
        arcArgs04z[0] = (float) w*0.5f;
        arcArgs04z[1] = (float) 0.0f;
        arcArgs04z[2] = 270.0f;
        connectorArg.add(arcArgs04z);
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setHandles(vertices);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
    private static PathInfo heptagon (float x,float y,float w,float h,ArrayList<Float> list,int roundedness)
    {

        ArrayList<Path> fillPathList = new ArrayList<>();
        Path path = new Path();

        // The fixed fractions place the seven corners of a heptagon scaled to the box.
        float x6n = w*0.5f;
        float y1n = h*0.61703706f;
        float y2n = h*0.19805555f;
        float x5n = w*0.099027775f;
        float x2n = w*0.90092593f;
        float x3n = w*0.7225f;
        float x4n = w*0.2774537f;

        // The y values here and the h in the bottom corners are not offset by y, unlike the x
        // values, so the shape is only placed correctly when y is 0.
        path.moveTo(x, y1n);
        path.lineTo(x + x5n, y2n);
        path.lineTo(x + x6n, y);
        path.lineTo(x + x2n, y2n);
        path.lineTo(x + w, y1n);
        path.lineTo(x + x3n, h);
        path.lineTo(x + x4n, h);
        path.close();
        fillPathList.add(path);

        // The text box is the inner band between the upper-side corners, and its bottom is set
        // symmetrically at h - y2n.
        RectF bounds = new RectF(x5n,y2n,x2n,h-y2n);
        //Connectors
        ArrayList<Float[]> connectorArg = new ArrayList<>();
        connectorArg.add(new Float[]{x2n, y2n, 0.0f});
        connectorArg.add(new Float[]{w, y1n, 0.0f});
        connectorArg.add(new Float[]{x3n, h, 90.0f});
        connectorArg.add(new Float[]{x4n, h, 90.0f});
        connectorArg.add(new Float[]{0.0f, y1n, 180.0f});
        connectorArg.add(new Float[]{x5n, y2n, 180.0f});
        connectorArg.add(new Float[]{x6n, 0.0f, 270.0f});
        PathInfo info = new PathInfo();
        info.setFillPaths(fillPathList);
        info.setStrokePaths(fillPathList);
        info.setTextBox(bounds);
        info.setConnectors(connectorArg);
        return info;
    }
}
