package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

// Builds path information (paths, handles, text bounds and connector points) for preset shapes.
public class PathGenerator {

    private static PathInfo eight_point_star(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float adjOne = adj.get(0);

        float halfWidth = (float) (width * 0.5);
        float halfHeight = (float) (height * 0.5);
        // The outer diagonal tips lie on the ellipse at 45 degrees, so their offsets from the
        // centre are cos and sin of 45 degrees times the half sizes.
        double alpha = (float) Math.toRadians(45.0);

        float w2 = (float) (Math.cos(alpha) * halfWidth);
        float x1 = halfWidth - w2;
        float x2 = halfWidth + w2;
        float h2 = (float) (Math.sin(alpha) * halfHeight);
        float y1 = halfHeight - h2;
        float y2 = halfHeight + h2;
        // adjOne scales the inner radius against the full width and height. Example: width 100 and
        // adjOne 0.375 give wa 37.5, dx1 about 34.6 and dx2 about 14.4, so xl1 is about 15.4.
        float wa = width * adjOne;
        float ha = adjOne * height;

        // offsets of the inner vertices (cos and sin of 22.5 degrees)
        float dx1 = wa * 0.92388f;
        float dx2 = wa * 0.38268f;
        float dy1 = 0.92388f * ha;
        float dy2 = 0.38268f * ha;

        float xl1 = halfWidth - dx1;
        float xl2 = halfWidth - dx2;
        float xl3 = dx2 + halfWidth;
        float xl4 = dx1 + halfWidth;

        float hd2 = halfHeight - dy1;
        float hd3 = dy1 + halfHeight;
        float hs2 = dy2 + halfHeight;
        float hec = halfHeight - ha;

        //connecting paths
        path.moveTo(left, top + halfHeight);

        path.lineTo(left + xl1, top + (halfHeight - dy2));
        path.lineTo(left + x1, top + y1);
        path.lineTo(left + xl2, top + hd2);
        path.lineTo(left + halfWidth, top);
        path.lineTo(left + xl3, top + hd2);

        path.lineTo(left + x2, top + y1);
        path.lineTo(left + xl4, top + (halfHeight - dy2));
        path.lineTo(left + width, top + halfHeight);
        path.lineTo(left + xl4, top + hs2);

        path.lineTo(left + x2, top + y2);
        path.lineTo(left + xl3, top + hd3);

        path.lineTo(left + halfWidth, top + height);
        // This evaluates to left + xl2, the lower-left inner vertex that mirrors the upper one.
        path.lineTo(left + xl3 - xl3 + xl2, top + hd3);
        path.lineTo(left + x1, top + y2);
        path.lineTo(left + xl1, top + hs2);
        path.close();

        paths.add(path);
        ArrayList<PointF> handles = new ArrayList<>();

        // adjust handle point
        PointF adjHandlePoint = new PointF();
        // The handle sits on the vertical centre line at halfHeight - ha, so it moves up as adjOne
        // grows.
        adjHandlePoint.x = left + halfWidth;
        adjHandlePoint.y = top + hec;
        handles.add(adjHandlePoint);

        // Text bounds and connector points are relative to the shape origin (left/top not added),
        // while path points include left/top.
        RectF textBounds = new RectF(xl1, hd2, xl4, hd3);

        ArrayList<Float[]> connectorPoints = new ArrayList<>();
        // Each connector is {x, y, angle in degrees}. Here 0 points right, 90 down, 180 left and
        // 270 up. The list runs clockwise from the right tip.
        connectorPoints.add(new Float[]{width, halfHeight, 0f});
        connectorPoints.add(new Float[]{x2, y2, 90f});
        connectorPoints.add(new Float[]{halfWidth, height, 90f});
        connectorPoints.add(new Float[]{x1, y2, 90f});
        connectorPoints.add(new Float[]{0f, halfHeight, 180f});
        connectorPoints.add(new Float[]{x1, y1, 270f});
        connectorPoints.add(new Float[]{halfWidth, 0f, 270f});
        connectorPoints.add(new Float[]{x2, y1, 270f});

        PathInfo info = new PathInfo();
        // The same list serves as both fill and stroke, so any change to one path affects both.
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBound(textBounds);
        info.setHandles(handles);
        info.setConnectors(connectorPoints);
        return info;
    }


    private static PathInfo elbow_connector2(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier){
        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        // The stroke path is the only output here. No handles, text bounds or connectors are set.
        path.moveTo(left,top);

        path.lineTo(width,top);
        path.lineTo(width,height);
        paths.add(path);

        PathInfo pathInfo=new PathInfo();
        pathInfo.setStrokePaths(paths);
        
        return pathInfo;

    }

    private static PathInfo elbow_connector3(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier){
        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        // adj[0] is a fraction of the width giving the x of the vertical segment. Example: width
        // 200 and adj 0.5 put the bend at 100.
        float adjVal=width*adj.get(0);
        path.moveTo(left,top);

        path.lineTo(left+adjVal,top);
        path.lineTo(left+adjVal,top+height);

        path.lineTo(left+width,top+height);

        paths.add(path);
        PointF adjPoint=new PointF();
        adjPoint.x=left+adjVal;
        // The handle stays at mid-height and only moves horizontally with the bend.
        adjPoint.y=top+(height*0.5f);

        ArrayList<PointF> handles=new ArrayList<>();
        handles.add(adjPoint);
        
        PathInfo info=new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);

        return info;

    }

    private static PathInfo elbow_connector4(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier){

        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        // adj[0] gives the first vertical's x as a fraction of width, and adj[1] gives the
        // horizontal run's y as a fraction of height.
        float adjPtx1=width*adj.get(0);
        float adjPty1 = height * adj.get(1);

        path.moveTo(left,top);
        path.lineTo(adjPtx1,top);
        path.lineTo(adjPtx1,adjPty1);
        path.lineTo(width,adjPty1);
        path.lineTo(width,height);
        paths.add(path);

        PointF adjHandlePoint1=new PointF();
        // The handle for adj[1] sits midway between the first bend and the right edge on the
        // horizontal run.
        adjHandlePoint1.x=left+(float)((width+adjPtx1)*0.5);
        adjHandlePoint1.y=top+adjPty1;

        PointF adjHandlePoint2=new PointF();
        adjHandlePoint2.x=left+adjPtx1;
        adjHandlePoint2.y=top+(float)(adjPty1*0.5);

        ArrayList<PointF> handles=new ArrayList<>();
        // Handles are added in adj order, index 0 first, even though they were built in the
        // reverse order above.
        handles.add(adjHandlePoint2);
        handles.add(adjHandlePoint1);

        PathInfo info=new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);

        return info;
    }

    private static PathInfo elbow_connector5(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {

        float adjPtx1, adjPty1, adjPtx2;
        // adj[0] and adj[2] are x fractions of width for the two verticals, and adj[1] is a y
        // fraction of height for the middle run. Example: width 100 and adj {0.25, 0.5, 0.75} give
        // verticals at 25 and 75.
        adjPtx1 = width * adj.get(0);
        adjPty1 = height * adj.get(1);
        adjPtx2 = width * adj.get(2);

        //midChord...it is a chord of an ellipse
        float mcX = (float) ((adjPtx1 + adjPtx2) * 0.5);//midChordX
        float mcY = (float) (adjPty1 * 0.5);//midChordY
        float pdY = (float) ((adjPty1 + height) * 0.5);//pointDownY


        //draw the converter lines
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(left + adjPtx1, top);
        path.lineTo(left + adjPtx1, top + adjPty1);
        path.lineTo(left + adjPtx2, top + adjPty1);
        path.lineTo(left + adjPtx2, top + height);
        path.lineTo(left + width, top + height);
        paths.add(path);


        // Each handle sits at the midpoint of the segment its adj value moves, and they are listed
        // in adj order.
        PointF adjHandlePoint1 = new PointF();
        adjHandlePoint1.x = left + adjPtx1;
        adjHandlePoint1.y = top + mcY;
        PointF adjHandlePoint2 = new PointF();
        adjHandlePoint2.x = left + mcX;
        adjHandlePoint2.y = top + adjPty1;
        PointF adjHandlePoint3 = new PointF();
        adjHandlePoint3.x = left + adjPtx2;
        adjHandlePoint3.y = top + pdY;

        ArrayList<PointF> handles = new ArrayList<>();
        handles.add(adjHandlePoint1);
        handles.add(adjHandlePoint2);
        handles.add(adjHandlePoint3);

        PathInfo info = new PathInfo();
        info.setStrokePaths(paths);
        info.setHandles(handles);

        return info;

    }


    private static PathInfo ellipse_filler(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {

        ArrayList<Path> paths = new ArrayList<>();

        float ddx, cdy, xc, dd, ct, cb;
        ddx = 0.30f * width;
        // adj[0] is measured up from the bottom, so 0 puts the marker at the bottom edge and 1 at
        // the top.
        cdy = (1 - adj.get(0)) * height;
        xc = width * 0.5f;
        // The marker is 3% of the height tall, centred on cdy.
        dd = 0.03f * height * 0.5f;
        ct = cdy - dd;
        cb = dd + cdy;
        Path path = new Path();
        // The path starts and ends at the same point without close(), forming a triangle pointing
        // right from the centre line.
        path.moveTo(xc, ct);
        path.lineTo(xc + ddx, cdy);
        path.lineTo(xc, cb);
        path.lineTo(xc, ct);
        paths.add(path);
        RectF textBounds = new RectF(0, ct, ddx, cb);

        // Connectors use the full rectangle, not the marker.
        ArrayList<Float[]> connectorPoints = getRectConnectorPoints(width, height, 0, 0);

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBound(textBounds);
        info.setConnectors(connectorPoints);
        return info;
    }


    private static PathInfo equal(float left, float top, float width, float height, ArrayList<Float> adj, int shapeIdentifier) {
        ArrayList<Path> paths = new ArrayList<>();
        Path path = new Path();

        float halfWidth = (float) (width * 0.5);
        float halfHeight = (float) (height * 0.5);
        // The bar geometry comes from equalCall, which may also write back into adj. It must
        // therefore run before anything else reads adj.
        float[] values = equalCall(adj, width, height, shapeIdentifier);
        float hei = values[0];
        float ht2 = values[1];
        // Each bar reaches 0.36745 of the width to either side of the centre, so the bars cover
        // about 73.5% of the width.
        float lbx = width * 0.36745f;
        float lbx1 = halfWidth - lbx;

        float lbx2 = lbx + halfWidth;
        float lby1 = halfHeight - ht2;
        float lby2 = halfHeight + ht2;
        float tby1 = lby1 - hei;
        float tby2 = lby2 + hei;

        // Two closed rectangles in one Path, top bar first, then bottom bar. The bars span
        // lby1-hei..lby1 and lby2..lby2+hei, so the gap between them is 2*ht2.
        path.moveTo(left + lbx1, top + tby1);
        path.lineTo(left + lbx2, top + tby1);
        path.lineTo(left + lbx2, top + lby1);
        path.lineTo(left + lbx1, top + lby1);
        path.close();

        path.moveTo(left + lbx1, top + lby2);
        path.lineTo(left + lbx2, top + lby2);

        path.lineTo(left + lbx2, top + tby2);
        path.lineTo(left + lbx1, top + tby2);
        path.close();
        paths.add(path);

        // handles
        ArrayList<PointF> handles = new ArrayList<>();
        // The first handle sits on the left edge at the top of the upper bar and tracks the bar
        // thickness. The second sits on the right edge at the bottom of the upper bar and tracks
        // the gap. The list order matches adj index 0 then 1.
        PointF adjPoint = new PointF();
        adjPoint.x = left;
        adjPoint.y = top + tby1;
        handles.add(adjPoint);

        adjPoint = new PointF();
        adjPoint.x = left + width;
        adjPoint.y = top + lby1;
        handles.add(adjPoint);

        //textbounds
        RectF textBounds = new RectF(lbx1, tby1, lbx2, tby2);

        ArrayList<Float[]> connectorPoints = new ArrayList<>();
        connectorPoints.add(new Float[]{lbx2, (lby1 + tby1) * 0.5f, 0f});
        connectorPoints.add(new Float[]{lbx2, (lby2 + tby2) * 0.5f, 0f});
        connectorPoints.add(new Float[]{halfWidth, tby2, 90f});
        connectorPoints.add(new Float[]{lbx1, (lby1 + tby1) * 0.5f, 180f});
        connectorPoints.add(new Float[]{lbx1, (lby2 + tby2) * 0.5f, 180f});
        connectorPoints.add(new Float[]{halfWidth, tby1, 270f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBound(textBounds);
        info.setHandles(handles);
        info.setConnectors(connectorPoints);
        return info;


    }

    /**
     * Returns {bar thickness, half the gap between the bars}, both in pixels. Example: height 100,
     * adj {0.2, 0.3} gives dxch 20 and ht1 30, and ht2 starts at 100 - 2*20 = 60 before the limit
     * is applied.
     */
    private static float[] equalCall(ArrayList<Float> adj, float width, float height, int shapeIdentifier) {
        float adjNext = adj.get(0);
        float dxch = adjNext * height;
        adjNext = adj.get(1);
        float ht1 = adjNext * height;

        float ht2 = height - (2 * dxch);
        ht2 = MathUtil.maxLimit(ht1, ht2);
        // store the limited value back into the adjust values
        if(shapeIdentifier == 1){
            adj.set(1,ht2/height);
        }
        // The gap is halved here because equal() spreads it evenly above and below the vertical
        // centre.
        ht2 = (float) (ht2 * 0.5);
        return new float[]{dxch, ht2};
    }



    private static PathInfo explosion1(float left,float top,float width,float height,ArrayList<Float> adj,int shapeIdentifier){

        ArrayList<Path> paths=new ArrayList<>();
        Path path = new Path();

        // the shape is defined on a 21600 x 21600 grid
        float wd = width / 21600f;
        float hd = height / 21600f;

        float wA = wd * 4627f;
        float hA = hd * 13290f;
        float wB = wd * 8485f;
        float hB = hd * 8615f;
        float wC = wd * 14522f;
        float hC = hd * 13937f;
        float hD = hd * 6320f;
        float wD = wd * 16702f;

        path.moveTo(left + (float) (width * 0.5), top + hd * 5800f);
        path.lineTo(left + wC, top);
        path.lineTo(left + wd * 14155f, top + hd * 5325f);
        path.lineTo(left + wd * 18380f, top + hd * 4457f);
        path.lineTo(left + wD, top + hd * 7315f);
        path.lineTo(left + wd * 21097f, top + hd * 8137f);
        path.lineTo(left + wd * 17607f, top + hd * 10475f);
        path.lineTo(left + width, top + hA);
        path.lineTo(left + wd * 16837f, top + hd * 12942f);
        path.lineTo(left + wd * 18145f, top + hd * 18095f);
        path.lineTo(left + wd * 14020f, top + hd * 14457f);
        path.lineTo(left + wd * 13247f, top + hd * 19737f);
        path.lineTo(left + wd * 10532f, top + hd * 14935f);
        path.lineTo(left + wB, top + height);
        path.lineTo(left + wd * 7715f, top + hd * 15627f);
        path.lineTo(left + wd * 4762f, top + hd * 17617f);
        path.lineTo(left + wd * 5667f, top + hC);
        path.lineTo(left + wd * 135f, top + hd * 14587f);
        path.lineTo(left + wd * 3722f, top + hd * 11775f);
        path.lineTo(left, top + hB);
        path.lineTo(left + wA, top + hd * 7617f);
        path.lineTo(left + wd * 370f, top + hd * 2295f);
        path.lineTo(left + wd * 7312f, top + hD);
        path.lineTo(left + wd * 8352f, top + hd * 2295f);
        path.close();

        paths.add(path);

        //text bounds
        RectF textBounds=new RectF(wA, hD, wD, hC);

        ArrayList<Float[]> connectorPoints=new ArrayList<>();
        // The four connectors sit on the outermost tips that touch each edge of the bounds.
        connectorPoints.add(new Float[]{wC, 0f, 270f});
        connectorPoints.add(new Float[]{0f, hB, 180f});
        connectorPoints.add(new Float[]{wB, height, 90f});
        connectorPoints.add(new Float[]{width, hA, 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBound(textBounds);
        info.setConnectors(connectorPoints);
        return info;

    }

    private static PathInfo explosion2(float left,float top,float width,float height,ArrayList<Float> adj,int shapeIdentifier){

        ArrayList<Path> paths=new ArrayList<>();
        Path path = new Path();

        // the shape is defined on a 21600 x 21600 grid
        float wd = width / 21600f;
        float hd = height / 21600f;

        float wA = wd * 5372f;
        float hA = hd * 6382f;
        float wB = wd * 14640f;
        float wC = wd * 9722f;
        float hB = hd * 1887f;
        float hC = hd * 12877f;
        float wD = wd * 11612f;
        float hD = hd * 18842f;
        float hE = hd * 6645f;
        float hF = hd * 15935f;

        // The outline uses the same grid-unit scale as explosion1, with its own points.
        path.moveTo(left + wd * 11462f, top + hd * 4342f);
        path.lineTo(left + wd * 14790f, top);
        path.lineTo(left + wd * 14525f, top + hd * 5777f);
        path.lineTo(left + wd * 18007f, top + hd * 3172f);
        path.lineTo(left + wd * 16380f, top + hd * 6532f);
        path.lineTo(left + width, top + hE);
        path.lineTo(left + wd * 16985f, top + hd * 9402f);
        path.lineTo(left + wd * 18270f, top + hd * 11290f);
        path.lineTo(left + wd * 16380f, top + hd * 12310f);
        path.lineTo(left + wd * 18877f, top + hd * 15632f);
        path.lineTo(left + wB, top + hd * 14350f);
        path.lineTo(left + wd * 14942f, top + hd * 17370f);
        path.lineTo(left + wd * 12180f, top + hF);
        path.lineTo(left + wD, top + hD);
        path.lineTo(left + wd * 9872f, top + hd * 17370f);
        path.lineTo(left + wd * 8700f, top + hd * 19712f);
        path.lineTo(left + wd * 7527f, top + hd * 18125f);
        path.lineTo(left + wd * 4917f, top + height);
        path.lineTo(left + wd * 4805f, top + hd * 18240f);
        path.lineTo(left + wd * 1285f, top + hd * 17825f);
        path.lineTo(left + wd * 3330f, top + hd * 15370f);
        path.lineTo(left, top + hC);
        path.lineTo(left + wd * 3935f, top + hd * 11592f);
        path.lineTo(left + wd * 1172f, top + hd * 8270f);
        path.lineTo(left + wA, top + hd * 7817f);
        path.lineTo(left + wd * 4502f, top + hd * 3625f);
        path.lineTo(left + wd * 8550f, top + hA);
        path.lineTo(left + wC, top + hB);
        path.close();

        paths.add(path);

        // The text rectangle is built from named grid points, relative to the shape origin.
        RectF textBounds=new RectF(wA, hA, wB, hF);

        ArrayList<Float[]> connectorPoints=new ArrayList<>();
        connectorPoints.add(new Float[]{wC, hB, 270f});
        connectorPoints.add(new Float[]{0f, hC, 180f});
        connectorPoints.add(new Float[]{wD, hD, 90f});
        connectorPoints.add(new Float[]{width, hE, 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBound(textBounds);
        info.setConnectors(connectorPoints);
        return info;

    }


    private static PathInfo extract(float left,float top,float width,float height,ArrayList<Float> adj,int shapeIdentifier){
        ArrayList<Path> paths=new ArrayList<>();

        Path path=new Path();
        path.moveTo(width/2+left,top);
        path.lineTo(left,top+height);
        path.lineTo(left+width,top+height);
        path.close();
        paths.add(path);

        // The text area covers the lower half between the quarter-width lines, where the triangle
        // is at least half as wide.
        RectF textBounds=new RectF((float)(0.25*width),(float)(height*0.5),(float)(0.75*width),height);

        ArrayList<Float[]> connectorPoints=new ArrayList<>();
        // The side connectors sit at mid-height on the slanted edges, where x is 0.25 and 0.75 of
        // the width.
        connectorPoints.add(new Float[]{(float)(0.5*width),0f, 270f});
        connectorPoints.add(new Float[]{(float)(0.25*width),(float)(height*0.5), 180f});
        connectorPoints.add(new Float[]{(float)(0.5*width),height, 90f});
        connectorPoints.add(new Float[]{(float)(0.75*width),(float)(height*0.5), 0f});

        PathInfo info = new PathInfo();
        info.setFillPaths(paths);
        info.setStrokePaths(paths);
        info.setTextBound(textBounds);
        info.setConnectors(connectorPoints);
        return info;


    }
}
