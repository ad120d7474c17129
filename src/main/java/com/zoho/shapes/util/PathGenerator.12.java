package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PathGenerator {

    private static PathInfo diagonal_stripe(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> fillPaths = new ArrayList<>();

        Path strokePath1 = new Path();
        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        float adjVal = adj.get(0);
        // adj.get(0) is a fraction of the size. The cut runs from (left, top + adj*bottom) to
        // (left + adj*right, top), so with adj 0.5 on 100x100 it meets the edges at 50.
        float CurrentRectY = top + adjVal * bottom;
        float CurrentRectX = left + adjVal * right;
        strokePath1.moveTo(left, CurrentRectY);
        strokePath1.lineTo(CurrentRectX, top);
        strokePath1.lineTo(right, top);
        // The stripe is the band between the adjustable cut and the full diagonal from (right,
        // top) to (left, bottom). Here right and bottom are used as both coordinates and sizes, so
        // this assumes left and top are 0.
        strokePath1.lineTo(left,bottom);
        strokePath1.close();
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x=left;
        Handle.y=CurrentRectY;
        handles.add(Handle);
        fillPaths.add(strokePath1);
        // The text box spans the midpoint between the two cut lines. With adj 0.5 and width 100,
        // textBoxRight is 75.
        float textBoxRight = (float) ((adjVal * right + right) * 0.5),textBoxBottom = (float) ((adjVal * bottom + bottom) * 0.5);
        RectF textBox = null;
        textBox = new RectF(0, 0,textBoxRight ,textBoxBottom );
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        Float[] C = new Float[3];
        C[0] = (float) (right * 0.5);
        C[1] = (float) (bottom * 0.5);
        C[2] = 0.0f;
        connectors.add(C);
        B[0] = 0.0f;
        B[1] = textBoxBottom;
        B[2] = 180f;
        connectors.add(B);
        L[0] = (float) (adjVal * right * 0.5);
        L[1] = (float)(adjVal * bottom * 0.5);
        L[2] = 180f;
        connectors.add(L);
        T[0] = textBoxRight;
        T[1] = 0.0f;
        T[2] = 270.0f;
        connectors.add(T);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(fillPaths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo diamond(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();

        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        Float[] R = new Float[3];
        float midX = (left + right)/2;
        float midY = (top + bottom)/2;
        path.moveTo(midX, top);
        path.lineTo(right, midY);
        path.lineTo(midX, bottom);
        path.lineTo(left, midY);
        path.close();
        paths.add(path);
        RectF textBox = null;
        // The text box is inset by a quarter on each side, the largest centred box whose corners
        // touch the diamond's edges.
        float left1 = (float) (right * 0.25),top1 = (float) (bottom * 0.25),right1 = right - left1,bottom1 = bottom - top1;
        textBox = new RectF(left1, top1,right1,bottom1);

        ArrayList<Float[]> connectors = new ArrayList<Float[]>();

        T[0] = midX;
        T[1] = 0f;
        T[2] = 270f;
        connectors.add(T);
        L[0] = 0f;
        L[1] = midY;
        L[2] = 180f;
        connectors.add(L);
        B[0] = midX;
        B[1] = bottom;
        B[2] = 90f;
        connectors.add(B);
        R[0] = right;
        R[1] = midY;
        R[2] = 0f;
        connectors.add(R);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo direct_access_storage(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        float XFromWidth,Y2FromWidth;
        // 0.16087963 sets the width of the end curve as a fraction of the width. Y2FromWidth is
        // its complement, so the two always add up to right.
        XFromWidth = (float) (right * 0.16087963);
        Y2FromWidth = (float) (right * 0.83912037);
        RectF arcTop = new RectF(( left + right) - (XFromWidth * 2),top, left + right ,top + bottom);
        path.arcTo(arcTop, 270, -180);
        RectF arcBottom = new RectF(( left + right ) -(XFromWidth*2),top,left + right,top + bottom);
        path.arcTo(arcBottom,90, -180);
        path.moveTo(Y2FromWidth, top);
        path.lineTo(XFromWidth, top);
        RectF arcCurve = new RectF(left ,top, left + (XFromWidth*2), top + bottom);
        path.arcTo(arcCurve,270, - 180);
        path.lineTo( left + Y2FromWidth, top + bottom);
        RectF arcEnd = new RectF(( left + right) -(XFromWidth*2),top,left + right ,top + bottom);
        path.arcTo(arcEnd,90, 180);
        paths.add(path);

        RectF textBox = null;
        // right1 is always 0, so this text box runs from right to left with Y2FromWidth as its
        // left edge.
        float left1 = Y2FromWidth,top1 = 0.0f,right1 = right * 0.0f,bottom1 = bottom;
        textBox = new RectF(left1, top1,right1,bottom1);

        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        Float[] B3T = new Float[3];
        B3T[0] = right1;
        B3T[1] = (float)(bottom * 0.5);
        B3T[2] = 270.0f;
        connectors.add(B3T);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo display(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        float XFromWidth,Y;
        XFromWidth = (float) (right * 0.166667);
        Y = XFromWidth / 2;
        float arcRight = left + right;
        float arcTop = top + bottom;
        // The curved right end uses a box 1.5 * XFromWidth wide against the right edge. Its two
        // quarter arcs sweep from top-centre through the right-middle to the bottom.
        RectF arcBox = new RectF(  arcRight- (Y + XFromWidth), top, arcRight, arcTop );
        path.moveTo(left, top + (float)(bottom * 0.5));
        path.lineTo(left + XFromWidth, top);
        path.lineTo(left + (right - XFromWidth), top);
        path.arcTo(arcBox, 270, 90);
        path.arcTo(arcBox, 0, 90);
        path.lineTo(left + XFromWidth, top + bottom);
        path.close();
        paths.add(path);

        RectF textBox = null;
        float left1 = XFromWidth,top1 = 0.0f,right1 = right - XFromWidth,bottom1 = bottom;
        textBox = new RectF(left1, top1,right1,bottom1);

        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo divide(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<PointF>handles = new ArrayList<PointF>();
        Path path = new Path();
        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        Float[] R = new Float[3];
        // DivideCall returns adjust values as fractions of the height, and the three lines below
        // scale them by bottom to give absolute sizes.
        float[] values = DivideCall(adj,right,bottom,id);

        //convert to absolute values
        float dot1Index1 = (float) (values[0] * bottom * 0.5),dot1Index2 = values[1] * bottom,dot1Index3 = values[2] * bottom;
        float widthFrom1 = (float) (right * 0.36745);
        float heightFromWidthDiv2 = (float) (right * 0.5);
        float heightFrom1 = (float) (bottom * 0.5);
        // height1 and height2 are the top and bottom edges of the middle bar, centred on
        // heightFrom1. For example, bottom 100 and dot1Index1 10 give a bar from 40 to 60.
        float height1 = heightFrom1 - dot1Index1;
        float height2 = heightFrom1 + dot1Index1;
        // The gap above the bar is dot1Index2 and the dot radius is dot1Index3, so dotY2Height is
        // the lower edge of the upper dot. dotY1 lies one radius above it, at the dot's centre.
        float dotY2Height = height1 - (dot1Index2 + dot1Index3);
        float dotY1 = dotY2Height - dot1Index3;
        // The lower dot mirrors the upper one about the vertical middle, so its centre sits as far
        // from bottom as dotY1 sits from 0.
        float heightFrom1Minus1 = bottom - dotY1;
        float widthFrom0 = heightFromWidthDiv2 - widthFrom1;
        float widthFromUnAdj = widthFrom1 + right *(0.5f);
        float widthFromAdj = left + ((right) *(0.5f));
        float widthFromUnAdjMinus3 = heightFromWidthDiv2 - dot1Index3;
        float widthFromAdjMinus3 = widthFromAdj - dot1Index3;
        // Vertical positions here add left rather than top, so the dots and bar line up with the
        // handles only while left equals top.
        path.moveTo(widthFromAdjMinus3, left + dotY1);
        // The arc box is a square of side 2 * dot1Index3 placed around the dot centre. Its four
        // quarter arcs trace the whole circle as one closed contour.
        RectF arcTop = new RectF(widthFromAdjMinus3, left + dotY1 - dot1Index3, widthFromAdj + dot1Index3, left + dotY1 + dot1Index3);
        path.arcTo(arcTop, 180, 90);
        path.arcTo(arcTop, 270, 90);
        path.arcTo(arcTop, 0, 90);
        path.arcTo(arcTop, 90, 90);
        path.moveTo(widthFromAdjMinus3, left + heightFrom1Minus1);
        RectF arcBottom = new RectF(widthFromAdjMinus3, left + heightFrom1Minus1 - dot1Index3, widthFromAdj + dot1Index3, left + heightFrom1Minus1 + dot1Index3);
        path.arcTo(arcBottom, 180, 90);
        path.arcTo(arcBottom, 270, 90);
        path.arcTo(arcBottom, 0, 90);
        path.arcTo(arcBottom, 90, 90);
        path.moveTo(left + widthFrom0, left + height1);
        path.lineTo(left + widthFromUnAdj, left + height1);
        path.lineTo(left + widthFromUnAdj, left + height2);
        path.lineTo(left + widthFrom0, left + height2);
        path.close();
        paths.add(path);
        PointF Handle1 = new PointF();
        Handle1.x=left;
        Handle1.y=top + height1;
        handles.add(Handle1);
        PointF Handle2 = new PointF();
        Handle2.x=left + right;
        Handle2.y=top + dotY2Height;
        handles.add(Handle2);
        PointF Handle3 = new PointF();
        // Handle3 sits on the top edge, one dot radius left of the horizontal centre, so dragging
        // it changes the dot size.
        Handle3.x=left + widthFromUnAdjMinus3;
        Handle3.y=top;
        handles.add(Handle3);
        RectF textBox = null;
        textBox = new RectF(widthFrom0, height1,widthFromUnAdj,height2);
        ArrayList<Float[]> connectors = new ArrayList<Float[]>();
        R[0] = widthFromUnAdj;
        R[1] = heightFrom1;
        R[2] = 0f;
        connectors.add(R);
        T[0] = heightFromWidthDiv2;
        T[1] = heightFrom1Minus1;
        T[2] = 90f;
        connectors.add(T);
        L[0] = widthFrom0;
        L[1] = heightFrom1;
        L[2] = 180f;
        connectors.add(L);
        B[0] = heightFromWidthDiv2;
        B[1] = dotY1;
        B[2] = 270f;
        connectors.add(B);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setHandles(handles);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo dodecagon(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        Float[] T = new Float[3];
        Float[] L = new Float[3];
        Float[] B = new Float[3];
        Float[] R = new Float[3];
        Float[] TL = new Float[3];
        Float[] TR = new Float[3];
        Float[] RT = new Float[3];
        Float[] RB = new Float[3];
        Float[] BL = new Float[3];
        Float[] BR = new Float[3];
        Float[] LB = new Float[3];
        Float[] LT = new Float[3];
        // These ratios place twelve vertices at 30° steps on the ellipse: 0.134 = (1 - cos 30°)/2
        // and 0.366 = (1 - sin 30°)/2, with 0.634 and 0.866 as their complements.
        float XFromLeft1 = (float) (right * 0.134),XFromLeft2 = (float) (right * 0.366),XFromLeft3 = (float) (right * 0.634),XFromLeft4 = (float) (right * 0.866),YFromTop1 = (float) (bottom * 0.134),YFromTop2 = (float) (bottom * 0.366),YFromTop3 = (float) (bottom * 0.634),YFromTop4 = (float) (bottom * 0.866);
        path.moveTo(left, top + YFromTop2);
        path.lineTo(left + XFromLeft1, top + YFromTop1);
        path.lineTo(left + XFromLeft2, top);
        path.lineTo(left + XFromLeft3, top);
        path.lineTo(left + XFromLeft4, top + YFromTop1);
        path.lineTo(left + right, top + YFromTop2);
        path.lineTo(left + right, top + YFromTop3);
        path.lineTo(left + XFromLeft4, top + YFromTop4);
        path.lineTo(left + XFromLeft3, top + bottom);
        path.lineTo(left + XFromLeft2, top + bottom);
        path.lineTo(left + XFromLeft1, top + YFromTop4);
        path.lineTo(left, top + YFromTop3);
        path.close();
        paths.add(path);

        RectF textBox = null;
        textBox = new RectF(XFromLeft1, YFromTop1,XFromLeft4,YFromTop4);

        ArrayList<Float[]> connectors = new ArrayList<Float[]>();

        RT[0] = XFromLeft4;
        RT[1] = YFromTop1;
        RT[2] = 0f;
        connectors.add(RT);
        R[0] = right;
        R[1] = (float) (bottom * 0.366);
        R[2] = 0f;
        connectors.add(R);
        RB[0] = right;
        RB[1] = (float) (bottom * 0.634);
        RB[2] = 0f;
        connectors.add(RB);
        BR[0] = XFromLeft4;
        BR[1] = (float) (bottom * 0.866);
        BR[2] = 0f;
        connectors.add(BR);
        B[0] = XFromLeft3;
        B[1] = bottom;
        B[2] = 90f;
        connectors.add(B);
        BL[0] = XFromLeft2;
        BL[1] = bottom;
        BL[2] = 90f;
        connectors.add(BL);
        LB[0] = XFromLeft1;
        LB[1] = (float) (bottom * 0.866);
        LB[2] = 180f;
        connectors.add(LB);
        L[0] = 0f;
        L[1] = (float) (bottom * 0.634);
        L[2] = 180f;
        connectors.add(L);
        LT[0] = 0f;
        LT[1] = (float) (bottom * 0.366);
        LT[2] = 180f;
        connectors.add(LT);
        TL[0] = XFromLeft1;
        TL[1] = YFromTop1;
        TL[2] = 180f;
        connectors.add(TL);
        TR[0] = XFromLeft2;
        TR[1] = 0.0f;
        TR[2] = 270f;
        connectors.add(TR);
        T[0] = XFromLeft3;
        T[1] = 0.0f;
        T[2] = 270f;
        connectors.add(T);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo donut(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();

        float w2 = (float) (right * 0.5);
        float h2 = (float) (bottom * 0.5);
        // adj2 is the ring thickness in absolute units. getCoordinates turns the fraction
        // adj.get(0) into a length from the width and height.
        float adj2 = getCoordinates(adj.get(0),right,bottom);
        //outer path
        path.moveTo(left, top + h2);
        RectF DonutOuterRect = new RectF(left,top,left + right,top + bottom);
        path.arcTo(DonutOuterRect, 180, 90);
        path.arcTo(DonutOuterRect, 270, 90);
        path.arcTo(DonutOuterRect, 0, 90);
        path.arcTo(DonutOuterRect, 90, 90);
        //inner path
        path.moveTo(left + adj2,top + h2 );
        // The inner ellipse is the outer one shrunk by adj2 on every side: width right - 2*adj2
        // and height bottom - 2*adj2. With right 100, bottom 80 and adj2 10, it spans 10..90 by
        // 10..70.
        RectF DonutInnerRect = new RectF(left + adj2,top + h2 - (h2-adj2) ,left + adj2 +(w2-adj2)* 2,top + h2 + (h2-adj2));
        // The inner contour runs with negative sweeps, opposite to the outer one. Without that
        // reversal, a winding fill would not leave the hole unpainted.
        path.arcTo(DonutInnerRect, 180, -90);
        path.arcTo(DonutInnerRect, 90, -90);
        path.arcTo(DonutInnerRect, 0, -90);
        path.arcTo(DonutInnerRect, 270, -90);
        paths.add(path);
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x = left + adj2;
        Handle.y = top + h2;
        handles.add(Handle);
        RectF textBox = null;
        textBox = getTextBox(w2,h2);
        ArrayList<Float[]> connectors = getOvalConnectorPoints(right,bottom,left,top);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo dotted_sigh(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();

        // Adjust1 is the corner radius of the outer rounded square, taken as 16% of the shape
        // size. innerRound uses the same ratio on a box 60% as large.
        float Adjust1 = getCoordinates(0.16f,right,bottom);
        float xRoundTop = right - Adjust1;
        float xRoundBottom = bottom - Adjust1;
        float innerRound  = getCoordinates(0.16f,(float)(0.6f*right),(float)(0.6f*bottom));

        //fill path
        Path fillPath = new Path();
        // The fill path starts at 0 and uses absolute 0 values, so this outline assumes left and
        // top are 0.
        fillPath.moveTo(Adjust1,0);
        fillPath.lineTo(xRoundTop,0);
        JSONObject xCurve1Params = PathUtil.getXCurve(xRoundTop,0,right,Adjust1,false,false);
        // Each drawEllipseCurve failure is only logged, and drawing goes on. The next lineTo then
        // still runs from the path's current point, so a corner may show as a sharp join.
        try {
            fillPath = drawEllipseCurve(xCurve1Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillPath.lineTo(right,xRoundBottom);
        JSONObject xCurve2Params = PathUtil.getXCurve(right,xRoundBottom,xRoundTop,bottom,false,false);
        try {
            fillPath = drawEllipseCurve(xCurve2Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillPath.lineTo(Adjust1,bottom);
        JSONObject xCurve3Params = PathUtil.getXCurve(Adjust1,bottom,0,xRoundBottom,false,false);
        try {
            fillPath = drawEllipseCurve(xCurve3Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fillPath.lineTo(left,Adjust1);
        JSONObject xCurve4Params = PathUtil.getXCurve(0,Adjust1,Adjust1,0,false,false);
        try {
            fillPath = drawEllipseCurve(xCurve4Params,fillPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paths.add(fillPath);

        //innerRound
        Path strokePath1 = new Path();
        // neXAdjust is the inner corner offset. When innerRound is larger than Adjust1 it is
        // negative, and the inner outline then reaches outside the outer corners.
        float neXAdjust = -innerRound + Adjust1;
        strokePath1.moveTo(neXAdjust ,Adjust1);
        JSONObject arcCurve1Params = PathUtil.getArcCurve(innerRound,innerRound, Adjust1,neXAdjust,false,false  ,neXAdjust,Adjust1);
        try {
            strokePath1 = drawEllipseCurve(arcCurve1Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePath1.lineTo(xRoundTop,neXAdjust);
        JSONObject arcCurve2Params = PathUtil.getArcCurve(innerRound,innerRound,xRoundTop + innerRound,Adjust1  ,false,false  ,xRoundTop,neXAdjust);
        try {
            strokePath1 = drawEllipseCurve(arcCurve2Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePath1.lineTo(xRoundTop + innerRound,xRoundBottom);
        JSONObject arcCurve3Params = PathUtil.getArcCurve(innerRound,innerRound,xRoundTop,xRoundBottom + innerRound  ,false,false  ,xRoundTop + innerRound,xRoundBottom);
        try {
            strokePath1 = drawEllipseCurve(arcCurve3Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strokePath1.lineTo(Adjust1 ,xRoundBottom + innerRound);
        JSONObject arcCurve4Params = PathUtil.getArcCurve(innerRound,innerRound, neXAdjust + 0 ,xRoundBottom  ,false,false  ,Adjust1 ,xRoundBottom + innerRound);
        try {
            strokePath1 = drawEllipseCurve(arcCurve4Params,strokePath1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paths.add(strokePath1);


        // strokePath1 goes into both lists, so the inner outline is filled and stroked while the
        // outer path is only filled. Closing it after adding still affects the same Path object.
        strokePaths.add(strokePath1);
        strokePath1.close();
        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        RectF textBox = null;
        textBox = new RectF(neXAdjust ,neXAdjust,xRoundTop + innerRound,xRoundBottom + innerRound);
        PathInfo sigh = new PathInfo();
        sigh.setFillPaths(paths);
        sigh.setStrokePaths(strokePaths);
        sigh.setTextBox(textBox);
        sigh.setConnectors(connectors);
        return sigh;
    }

    private static PathInfo double_brace(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();
        float adjx1 = getCoordinates(adj.get(0),right,bottom);
        // heightAdj is twice the brace radius, which is the horizontal room each brace needs. For
        // example, adj 10 puts the right brace between right-20 and right.
        float heightAdj = (float) (adjx1 * 2);
        float heightHalfMinusAdj = (float) (bottom * 0.5 - adjx1);
        float heightHalfPlusAdj = (float) (bottom * 0.5 + adjx1);
        float heightMinusAdj = bottom - adjx1;

        drawRightBrace(right-heightAdj,right-adjx1,right,top,adjx1,heightHalfMinusAdj,(float) (bottom*0.5),heightHalfPlusAdj,heightMinusAdj,bottom,path);
        drawLeftBrace(heightAdj,adjx1,left,top,adjx1,heightHalfMinusAdj,(float) (bottom*0.5),heightHalfPlusAdj,heightMinusAdj,bottom,path);
        paths.add(path);
        //handles
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x=left;
        Handle.y=top + adjx1;
        handles.add(Handle);
        //text box
        float w = (float) (adjx1 * 0.293);
        float l = w + adjx1;
        RectF textBox = new RectF(l,w,right - l,bottom - w);
        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

    private static PathInfo double_bracket(float left,float top,float right,float bottom,ArrayList<Float> adj,int id){
        ArrayList<Path> paths = new ArrayList<>();

        Path path = new Path();

        float adjx1 = getCoordinates(adj.get(0),right,bottom);
        float brack2 = left + adjx1;
        float boxP4 = bottom - adjx1;
        float textTop = top + adjx1;
        // The right bracket is passed adjx1 rather than textTop for its top row, so both brackets
        // only line up when top is 0.
        drawLeftBracket(brack2,top,left,textTop,boxP4,path);
        drawRightBracket(left + (right - adjx1),top,left + right,adjx1,boxP4,path);
        paths.add(path);
        //handles
        ArrayList<PointF>handles = new ArrayList<PointF>();
        PointF Handle = new PointF();
        Handle.x=left;
        Handle.y=textTop;
        handles.add(Handle);

        //text box
        float w = (float) (adjx1 * 0.293);
        float h = w;
        RectF textBox = new RectF(w , h,right - w ,bottom - h );
        ArrayList<Float[]> connectors = getRectConnectorPoints(right,bottom,left,top);
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(paths);
        pathInfo.setStrokePaths(paths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(textBox);
        pathInfo.setConnectors(connectors);
        return pathInfo;
    }

}
