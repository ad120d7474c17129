package com.zoho.scanner.edgev2.models;

import boofcv.struct.image.GrayU8;

import com.zoho.scanner.model.PolygonBounds;

import georegression.struct.point.Point2D_F64;

import java.util.List;

/**
 * One camera frame on its way through edge detection: the full and the resized gray image, the
 * ratios between frame, resized image and view, and the corners of the document found in it.
 */
public class ImageSource {

    public GrayU8 standardGray;
    public GrayU8 resizedGray;
    public int orientation;
    public int horizontalLength;
    public int verticalLength;
    public int cropScaleRatio;
    public float resizeViewRatio;
    public float cameraViewRatio;
    public double area;
    public boolean isPerfect;
    public List<Point2D_F64> viewCornerPoints;
    public List<Point2D_F64> cropCornerPoints;
    public PolygonBounds polygonBounds;
}
