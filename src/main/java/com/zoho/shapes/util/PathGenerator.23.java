package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Android paths for named preset shapes. Each builder gets origin l,t, size w,h, adjust
 * values adj and a flip option, and returns fill paths, stroke paths, text box, connectors and
 * optional handles in one PathInfo.
 */
public class PathGenerator {

    //rect
    private static PathInfo rect(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        ArrayList<Path> pathList=new ArrayList<>();
        Path fillPath=new Path();
        fillPath.moveTo(l,t);
        fillPath.lineTo(l+w,t);
        fillPath.lineTo(l+w,t+h);
        fillPath.lineTo(l,t+h);
        fillPath.close();
        pathList.add(fillPath);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        // The text box is in shape-local coordinates, starting at 0,0, while the path is offset by
        // l,t.
        pathInfo.setTextBox(new RectF(0,0,w,h));
        pathInfo.setConnectors(getRectConnectorPoints(w,h,l,t));
        return pathInfo;
    }

    //rect_quote
    private static PathInfo rect_quote(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        // xyget is the corner curve size derived from the smaller side, and gX and gY are where
        // the top-right and bottom-left curves begin.
        float xyget=getCoordinates(0.16f,w,h);
        float gX=w-xyget,gY=h-xyget;

        //fill paths
        ArrayList<Path> paths=new ArrayList<>();
        ArrayList<Path> bPaths =new ArrayList<>();
        float repCo1,repCo2,repCo3;
        // All quote-mark sizes scale with the shorter side, so the marks keep their proportions
        // when the shape is stretched.
        float minWH=Math.min(w,h);

        repCo1=minWH*0.12f;//horizon for left and right
        repCo2=minWH*0.075f;//axis y
        repCo3=minWH*0.15f;//vertical for top and bottom
        Path path=new Path();
        // The four quote marks are separate closed subpaths in a single Path. Each one starts with
        // moveTo after the previous close(), so that no connecting line is drawn between them.
        path.moveTo(repCo1-repCo1,repCo2);//move to starting point of lc path

        // The arc endpoint y uses t while the other marks use local coordinates. This only matches
        // the 0 used for the right mark when t is 0.
        JSONObject ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (repCo1-(minWH*0.02f)), t,false,false,(repCo1-repCo1),repCo2);
        try {
            // If the arc data is malformed, the exception is logged and that curve segment is left
            // out. The later lineTo calls still run from the last point.
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1-(minWH*0.02f)),(minWH*0.0375f));//vertical

        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (repCo1-(minWH*0.07f)), repCo2,true,false,(repCo1-(minWH*0.02f)),(minWH*0.0375f));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1-(minWH*0.02f)),repCo2);//vertical
        path.lineTo((repCo1-(minWH*0.02f)),repCo3);//vertical
        path.lineTo((repCo1-repCo1),repCo3);//horizontal
        path.close();

        path.moveTo((repCo1+(minWH*0.02f)),repCo2);//move to starting point of rc path

        ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (repCo1+repCo1), 0f,false,false,(repCo1+(minWH*0.02f)),repCo2);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1+repCo1),(minWH*0.0375f));//vertical
        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (repCo1+(minWH*0.07f)), repCo2,true,false,(repCo1+repCo1),(minWH*0.0375f));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((repCo1+repCo1),repCo2);//vertical
        path.lineTo((repCo1+repCo1),repCo3);//horizontal
        path.lineTo((repCo1+(minWH*0.02f)),repCo3);//vertical
        path.close();

        path.moveTo((w-repCo1-(minWH*0.02f)),(h-repCo2));//move to starting point of rb path

        ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (w-repCo1-repCo1), h,false,false,(w-repCo1-(minWH*0.02f)),(h-repCo2));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((w-repCo1-repCo1),(h-(minWH*0.0375f)));//vertical
        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (w-repCo1-(minWH*0.07f)), (h-repCo2),true,false,(w-repCo1-repCo1),(h-(minWH*0.0375f)));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((w-repCo1-repCo1),(h-repCo2));//vertical
        path.lineTo((w-repCo1-repCo1),(h-repCo3));//horizontal
        path.lineTo((w-repCo1-(minWH*0.02f)),(h-repCo3));//vertical
        path.close();

        path.moveTo((w-repCo1+repCo1),(h-repCo2));//move to starting point of lb path

        ellipseArc = PathUtil.getArcCurve((minWH*0.1f),(minWH*0.1f), (w-repCo1+(minWH*0.02f)), h,false,false,(w-repCo1+repCo1),(h-repCo2));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseArc = PathUtil.getArcCurve((minWH*0.05f),(minWH*0.05f)*1.5f, (w-repCo1+(minWH*0.07f)), (h-repCo2),true,false,(w-repCo1+(minWH*0.02f)),(h-(minWH*0.0375f)));
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        path.lineTo((w-repCo1+(minWH*0.02f)),(h-repCo2));//vertical
        path.lineTo((w-repCo1+(minWH*0.02f)),(h-repCo3));//vertical
        path.lineTo((w-repCo1+repCo1),(h-repCo3));//horizontal
        path.close();
        paths.add(path);

        //stroke path
        Path path2=new Path();
        // The stroke is two open strokes along the top-right and bottom-left corners, not a closed
        // rectangle. Fill and stroke therefore come from different path lists.
        path2.moveTo((minWH*0.4f),t);//move to starting point of tp path
        path2.lineTo(gX,0f);//horizontal
        JSONObject ellipseCurve = PathUtil.getXCurve(gX, 0f,w, xyget,false,false);
        try {
            path2 = drawEllipseCurve(ellipseCurve, path2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The line stops minWH*0.3 short of the bottom, leaving a gap near the bottom-right quote
        // mark. The matching bottom stroke stops the same distance below the top.
        path2.lineTo(w, (h - (minWH * 0.3f)));//vertical
        path2.moveTo((w - (minWH * 0.4f)), h);//move to starting point of bp path
        path2.lineTo(xyget,h);//horizontal
        ellipseCurve = PathUtil.getXCurve(xyget,h, 0f, gY,false,false);
        try {
            path2 = drawEllipseCurve(ellipseCurve, path2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        path2.lineTo(0f, (minWH * 0.3f));//vertical
        bPaths.add(path2);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(bPaths);
        // Insets keep text clear of the quote marks at the corners.
        pathInfo.setTextBox(new RectF(minWH*0.25f,minWH*0.16f, w-(minWH*0.25f), h-(minWH*0.15f)));
        pathInfo.setConnectors(getRectConnectorPoints(w, h, l, t));
        return pathInfo;
    }

    //rectangular_callout
    private static PathInfo rectangular_callout(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        ArrayList<Path> pathList=new ArrayList<>();

        // adj.get(0) and adj.get(1) are fractions of width and height measured from the centre, so
        // adj must hold at least two values. For example adj 0.25 with w 200 gives gN 50 and a tip
        // x of v1 = 150.
        float gN=adj.get(0)*w,lR=adj.get(1)*h;// adjust values scaled to width and height
        float v1=w*0.5f+gN,h1=h*0.5f+lR;
        // The guard keeps a zero width from dividing by zero; u1 then falls back to 0.
        float u1=w!=0?gN*h/w:0,ad=Math.abs(lR),au=Math.abs(u1);
        // r1 compares the vertical offset with the horizontal offset rescaled to height. Its sign
        // chooses whether the tip leaves a left/right edge or a top/bottom edge.
        float r1=ad-au;
        float x7,y7,x8,y8,x9,x10,x11,x12,x14,x15,x16,x17;
        // The sign of each offset picks which twelfth of the side the callout base sits on: 7/12
        // to 10/12 for a positive offset, 2/12 to 5/12 otherwise.
        float x7ae=ifElse(gN,7f,2f),x8ae=ifElse(gN,10f,5f),x9ae=ifElse(lR,7f,2f),x10ae=ifElse(lR,10f,5f);
        float x7precent=(x7ae)/12f;
        float y7precent=(x9ae)/12f;
        float x8precent=(x8ae)/12f;
        float y8precent=(x10ae)/12f;
        x7=x7precent*w;
        y7=y7precent*h;
        x8=x8precent*w;
        y8=y8precent*h;
        float r=r1;
        // callout tip coordinates for the left, top, right and bottom edges
        x9=ifElse(r,0f,ifElse(gN,0,v1));
        x10=ifElse(r,ifElse(lR,x7,v1),x7);
        x11=ifElse(r,w,ifElse(gN,v1,w));
        x12=ifElse(r,ifElse(lR,v1,x7),x7);
        x14=ifElse(r,y7,ifElse(gN,y7,h1));
        x15=ifElse(r,ifElse(lR,0,h1),0);
        x16=ifElse(r,y7,ifElse(gN,h1,y7));
        x17=ifElse(r,ifElse(lR,h1,h),h);
        Path path=new Path();
        // The outline runs clockwise from the top-left corner and visits one notch per side. Only
        // the notch whose x9..x17 values move off the edge shows the tip, and the other notches
        // collapse onto their edge.
        path.moveTo(l,t);
        path.lineTo(l+x7,t);
        path.lineTo(l+x10,t+x15);
        path.lineTo(l+x8,t);
        path.lineTo(l+w,t);
        path.lineTo(l+w,t+y7);
        path.lineTo(l+x11,t+x16);
        path.lineTo(l+w,t+y8);
        path.lineTo(l+w,t+h);
        path.lineTo(l+x8,t+h);
        path.lineTo(l+x12,t+x17);
        path.lineTo(l+x7,t+h);
        path.lineTo(l,t+h);
        path.lineTo(l,t+y8);
        path.lineTo(l+x9,t+x14);
        path.lineTo(l,t+y7);
        path.close();
        pathList.add(path);
        ArrayList<PointF> pointFS=new ArrayList<>();
        PointF onPos = new PointF();
        onPos.x = l + v1;
        onPos.y = t + h1;
        pointFS.add(onPos);
        RectF rectF=new RectF(0,0,w,h);
        ArrayList<Float[]> absConnectorPoints = getRectConnectorPoints(w, h, l, t);
        // This connector sits on the callout tip at the same local point as the handle, added
        // after the four rectangle connectors.
        absConnectorPoints.add(new Float[]{(float) v1,(float) h1,90f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setTextBox(rectF);
        pathInfo.setHandles(pointFS);
        pathInfo.setConnectors(absConnectorPoints);
        return pathInfo;
    }

    //rhombus_on_board
    private static PathInfo rhombus_on_board(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        float x1,x2,y1,y2,x3,y3,x4,y4,x5,y5,x6,y6,x7,y7,x8,y8;
        float halfW=w*0.5f;
        float halfH=h*0.5f;
        // xye is the corner radius and smh is the half-diagonal of the rhombus, both derived from
        // the shape size. v1 shifts each corner centre inward by the radius, so rounded corners
        // stay inside the tips.
        float xye=(getCoordinates(0.16f,w,h));
        float smh=(getCoordinates(0.4f,w,h));

        float v1=smh-xye;

        // start and end angles are in radians
        float[] ellipseCoordinates = getEllipseCoordinates(3.9269907f, 5.497787f, xye, xye, halfW, halfH - v1);
        x1=ellipseCoordinates[0];
        y1=ellipseCoordinates[1];
        x2=ellipseCoordinates[2];
        y2=ellipseCoordinates[3];

        Path path = new Path();
        path.moveTo(x1, y1);
        JSONObject ellipseArc = PathUtil.getArcCurve(xye, xye, x2, y2,false,false,x1,y1);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseCoordinates = getEllipseCoordinates(5.497787f, 0.7853982f, xye, xye, halfW + v1, halfH);
        x3=ellipseCoordinates[0];
        y3=ellipseCoordinates[1];
        // The midpoints of the straight edges between corners anchor the board pieces. mX3/mY3 is
        // the upper-right edge, mX5 the lower-right, mX7 the lower-left, and f2/g2 the upper-left.
        float mX3 = (x3+x2)/2f;
        float mY3 = (y3+y2)/2f;
        x4=ellipseCoordinates[2];
        y4=ellipseCoordinates[3];
        path.lineTo(x3,y3);

        ellipseArc = PathUtil.getArcCurve(xye, xye, x4, y4,false,false,x3,y3);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseCoordinates = getEllipseCoordinates(0.7853982f, 2.3561945f, xye, xye, halfW, halfH + smh - xye);
        x5=ellipseCoordinates[0];
        y5=ellipseCoordinates[1];
        float mX5 = (x5+x4)/2f;
        float mY5 = (y5+y4)/2f;
        x6=ellipseCoordinates[2];
        y6=ellipseCoordinates[3];
        path.lineTo(x5,y5);
        ellipseArc = PathUtil.getArcCurve(xye,xye, x6, y6,false,false,x5,y5);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ellipseCoordinates = getEllipseCoordinates(2.3561945f, 3.9269907f, xye, xye, halfW - v1, halfH);
        x7=ellipseCoordinates[0];
        y7=ellipseCoordinates[1];
        x8=ellipseCoordinates[2];
        y8=ellipseCoordinates[3];
        path.lineTo(x7,y7);
        float mX7 = (x7+x6)/2f;
        float mY7 = (y7+y6)/2f;
        ellipseArc = PathUtil.getArcCurve(xye,xye, x8, y8,false,false,x7,y7);
        try {
            path = drawEllipseCurve(ellipseArc, path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        path.close();

        float f2 = (x1+x8)/2f;
        float g2 = (y1+y8)/2f;

        // right board piece
        Path middlePath=new Path();
        middlePath.moveTo(mX3,mY3);
        middlePath.lineTo(w,mY3);
        float rightX=w-xye;
        float rightLimit=halfW+smh;
        // The board reaches the right edge minus xye but never stops short of the rhombus tip, so
        // it stays visible on narrow shapes.
        if (rightX > rightLimit) {
            middlePath.lineTo(rightX,halfH);
        } else {
            middlePath.lineTo(rightLimit,halfH);
        }
        middlePath.lineTo(w,mY5);
        middlePath.lineTo(mX5,mY5);
        middlePath.lineTo(x4,y4);
        // The sweep flag is true here because the arc retraces the right corner backward from
        // x4,y4 to x3,y3. This closes the piece around the rhombus tip.
        ellipseArc = PathUtil.getArcCurve(xye,xye, x3, y3,true,false,x4,y4);
        try {
            middlePath = drawEllipseCurve(ellipseArc, middlePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        middlePath.close();

        // left board piece
        middlePath.moveTo(f2,g2);
        middlePath.lineTo(0f,g2);
        float leftLimit=halfW-smh;
        // This mirrors the right side: the left board point uses the smaller of xye and the left
        // tip x.
        if (xye < leftLimit) {
            middlePath.lineTo(xye,halfH);
        } else {
            middlePath.lineTo(leftLimit,halfH);
        }
        middlePath.lineTo(0f,mY7);
        middlePath.lineTo(mX7,mY7);
        middlePath.lineTo(x7,y7);
        ellipseArc = PathUtil.getArcCurve(xye,xye, x8, y8,false,false,x7,y7);
        try {
            middlePath = drawEllipseCurve(ellipseArc, middlePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        middlePath.close();

        ArrayList<Path> fillPathList = new ArrayList<>();

        ArrayList<Path> strokePathList = new ArrayList<>();
        // Only the boards are filled. The rhombus outline is stroked together with them, so the
        // rhombus interior shows whatever lies beneath.
        fillPathList.add(middlePath);

        strokePathList.add(path);
        strokePathList.add(middlePath);

        // The text box spans from the upper-left edge midpoint to the lower-right edge midpoint,
        // which is the rhombus's inner rectangle.
        RectF textBox = new RectF(f2,g2,mX5,mY5);
        ArrayList<Float[]> absConnectorPoints = getRectConnectorPoints(w, h, l, t);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPathList);
        pathInfo.setStrokePaths(strokePathList);
        pathInfo.setConnectors(absConnectorPoints);
        pathInfo.setTextBox(textBox);
        return pathInfo;
    }

    private static PathInfo right_arrow(float l, float t, float w, float h, ArrayList<Float> adj, int flipOption){
        ArrayList<Path> pathList = new ArrayList<>();

        Path path=new Path();
        float gN = adj.get(0);
        // adj.get(0) is the shaft thickness as a fraction of h. y is the gap above the shaft; for
        // example h 100 and gN 0.5 give y 25 and y3 75.
        float y=(float)((h-h*gN)*.5);
        Float[] connector2 = new Float[3];
        Float[] connector1 = new Float[3];

        float x1=getCoordinates(adj.get(1),w,h,1f,'x');
        float x3 = (w - x1), y3 = (h - y);
        // The arrow tip and the side connectors sit at half the height.
        float x2=(float)(h*0.5f);
        Path pathList1 = drawArrow(0, x3, w, 0, y, y3, h, x2, l, t, path);
        pathList.add(pathList1);

        ArrayList<PointF> pointFS = new ArrayList<>();
        PointF onPos = new PointF();
        // The first handle sits at the shaft's top edge and controls thickness. The second sits at
        // the head base on the top edge and controls head length.
        onPos.x = l;
        onPos.y = t + y;
        pointFS.add(onPos);
        PointF onPos1 = new PointF();
        onPos1.x = l + x3;
        onPos1.y = t;
        pointFS.add(onPos1);

        float textBoxL = 0;
        float textBoxT = y;
        // The text box extends past the head base by y*x1/x2, the head width at the shaft's edge,
        // so text may reach into the slanted head.
        float textBoxR = y * x1 / x2 + x3;
        float textBoxB = y3;

        RectF textBox = new RectF(textBoxL, textBoxT, textBoxR, textBoxB);

        ArrayList<Float[]> connectors = new ArrayList<>();
        connector1[0] = x3;
        connector1[1] = 0f;
        connector1[2] = 270f;
        connectors.add(connector1);
        //left
        connectors.add(new Float[]{0f, x2, 180f});
        connector2[0] = x3;
        connector2[1] = h;
        connector2[2] = 90f;
        connectors.add(connector2);
        //right
        connectors.add(new Float[]{(float) w, x2, 0f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setHandles(pointFS);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo right_arrow_callout(float l,float t,float w,float h,ArrayList<Float> adj,int flipOption){
        ArrayList<Path> pathList=new ArrayList<>();

        Path path=new Path();
        Float[] connector2 = new Float[3];
        Float[] connector1 = new Float[3];

        // The returned array order is v1, u3, p1, n1, m1, o1: box right edge, head base x, and
        // then the y values for the lower barb, lower shaft, upper shaft and upper barb.
        float[] values = computeArrowCalloutValues(adj, w, h, false, false, false, flipOption);
        float v1 = values[0], u3 = values[1], p1 = values[2], n1 = values[3], m1 = values[4], o1 = values[5];

        float x2=(float)(h*0.5f);

        // The path starts at the bottom-right of the box and goes clockwise through the arrow
        // before returning along the top and left sides.
        path.moveTo((l+v1),(t+h));// bottom right of rectangle
        path.lineTo((l+v1),(t+m1));// up to the arrow shaft
        path.lineTo((l+u3),(t+m1));// shaft to the arrow head
        path.lineTo((l+u3),(t+o1));// upper barb of the arrow head
        path.lineTo((l+w),(t+x2));// arrow tip
        path.lineTo((l+u3),(t+p1));// lower barb of the arrow head
        path.lineTo((l+u3),(t+n1));// back to the shaft
        path.lineTo((l+v1),(t+n1));// shaft back to the rectangle
        path.lineTo((l+v1),t);// top right of rectangle
        path.lineTo(l,t);
        path.lineTo(l,(t+h));
        path.close();

        pathList.add(path);

        ArrayList<PointF> pointFS = new ArrayList<>();

        PointF onPos = new PointF();
        onPos.x = l + u3;
        onPos.y = t + n1;
        pointFS.add(onPos);

        PointF onPos1 = new PointF();
        onPos1.x = l + w;
        onPos1.y = t + x2;
        pointFS.add(onPos1);

        PointF onPos2 = new PointF();
        onPos2.x = l + u3;
        onPos2.y = t;
        pointFS.add(onPos2);

        PointF onPos3 = new PointF();
        onPos3.x = l + v1;
        onPos3.y = t + h;
        pointFS.add(onPos3);

        float textBoxL = 0;
        float textBoxT = 0;
        float textBoxR = v1;
        float textBoxB = h;
        RectF textBox = new RectF(textBoxL, textBoxT, textBoxR, textBoxB);

        ArrayList<Float[]> connectors = new ArrayList<>();
        // The top and bottom connectors are centred on the box part only, v1/2, not on the full
        // width.
        connector1[0] = v1*.5f;
        connector1[1] = 0f;
        connector1[2] = 270f;
        connectors.add(connector1);
        //left
        connectors.add(new Float[]{0f, x2, 180f});
        connector2[0] = v1*.5f;
        connector2[1] = h;
        connector2[2] = 90f;
        connectors.add(connector2);
        //right
        connectors.add(new Float[]{(float) w, x2, 0f});

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(pathList);
        pathInfo.setStrokePaths(pathList);
        pathInfo.setHandles(pointFS);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

}
