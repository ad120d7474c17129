/*
 * Finds a four-sided, document-like shape in camera frames and cuts it out with the perspective
 * removed. A frame first goes through getResizedCameraV1Image (NV21 preview bytes) or
 * getResizedCameraV2Image (a bitmap). Either one fills the ImageSource with a full-size gray
 * image, a smaller gray image that may be rotated, and the factor between the two. startProcessing
 * then finds Hough lines in the small image, crosses pairs of horizontal lines with pairs of
 * vertical lines, keeps convex, large, near-right-angled results and takes the largest. Its
 * corners are saved as view points for drawing and as full-size crop points that cropPreviewFrame
 * or cropTextureViewFrame later warp. The cached line detector is the only mutable state the class
 * keeps between calls.
 */
package com.zoho.scanner.edgev2.edge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import boofcv.abst.feature.detect.line.DetectLine;
import boofcv.alg.distort.RemovePerspectiveDistortion;
import boofcv.alg.filter.convolve.ConvolveImageDownNormalized;
import boofcv.alg.misc.GImageMiscOps;
import boofcv.android.ConvertBitmap;
import boofcv.core.encoding.ConvertNV21;
import boofcv.factory.feature.detect.line.ConfigHoughGradient;
import boofcv.factory.feature.detect.line.FactoryDetectLine;
import boofcv.factory.filter.kernel.FactoryKernelGaussian;
import boofcv.struct.convolve.Kernel1D_S32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;

import com.zoho.scanner.edgev2.R;
import com.zoho.scanner.edgev2.models.ImageSource;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.Log;

import georegression.metric.Intersection2D_F32;

import org.ddogleg.struct.GrowQueue_I8;
import georegression.struct.line.LineParametric2D_F32;
import georegression.struct.point.Point2D_F32;
import georegression.struct.point.Point2D_F64;
import georegression.struct.shapes.Polygon2D_F32;
import georegression.struct.shapes.Quadrilateral_F32;
import georegression.struct.shapes.Rectangle2D_F32;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DetectQuadrilateral {
    private static final String TAG = "DetectQuadrilateral";
    /**
     * Three bands hold the R, G and B planes for every Planar image this class creates, so
     * rotation targets and perspective outputs match the inputs.
     */
    private final int numPlanarBand = 3;
    /**
     * Built lazily by getLinesDetector with default settings, or replaced at any time by
     * setLinesDetectorValues. Whichever one was assigned last is used for all later detections.
     */
    private DetectLine<GrayU8> detector;

    /**
     * Flipping both vertically and horizontally is the same as turning the image 180 degrees. It
     * changes the passed image in place and returns that same object, so any other holder of it
     * also sees the flip.
     */
    private GrayU8 getRotate180Degree(GrayU8 grayU8) {
        GImageMiscOps.flipVertical(grayU8);
        GImageMiscOps.flipHorizontal(grayU8);
        return grayU8;
    }

    private GrayU8 getRotate270Degree(GrayU8 grayU8) {
        int _height = grayU8.height;
        int _width = grayU8.width;
        // A quarter turn swaps the axes, so the target is created with the height as its width.
        // For example, a 480x270 source gives a 270x480 result.
        GrayU8 _finalImage = new GrayU8(_height, _width);
        GImageMiscOps.rotateCCW(grayU8, _finalImage);
        return _finalImage;
    }

    private GrayU8 getRotate90Degree(GrayU8 grayU8) {
        int _height = grayU8.height;
        int _width = grayU8.width;
        GrayU8 _finalImage = new GrayU8(_height, _width);
        GImageMiscOps.rotateCW(grayU8, _finalImage);
        return _finalImage;
    }

    /**
     * Only multiples of 90 in the range -270 to 270 are handled. Any other value, including 0,
     * returns the input untouched. The 90 and 270 cases return a new image, while 180 flips the
     * input in place.
     */
    private GrayU8 rotateImage(GrayU8 grayU8, int orientation) {
        switch (orientation) {
            case 90:
            case -270:
                return getRotate90Degree(grayU8);
            case 180:
            case -180:
                return getRotate180Degree(grayU8);
            case 270:
            case -90:
                return getRotate270Degree(grayU8);
        }
        return grayU8;
    }

    /**
     * The list must hold corners in the order top-left, top-right, bottom-right, bottom-left,
     * which is the order sortPoints32 produces. The output width is the top edge's x span and the
     * height is the left edge's y span, both truncated. For example, tl (100,50), tr (500,60) and
     * bl (90,650) give a 400x600 result.
     */
    public Bitmap cropPerspectiveTransform(Planar<GrayU8> colorMB, List<Point2D_F64> pointList) {
        Point2D_F64 tl = pointList.get(0);
        Point2D_F64 tr = pointList.get(1);
        Point2D_F64 br = pointList.get(2);
        Point2D_F64 bl = pointList.get(3);
        double widthA = tr.x - tl.x;
        double heightA = bl.y - tl.y;
        RemovePerspectiveDistortion<Planar<GrayU8>> distort = new RemovePerspectiveDistortion<Planar<GrayU8>>((int) widthA,
                (int) heightA, ImageType.pl(numPlanarBand, GrayU8.class));
        // apply returns false when it cannot fit the perspective mapping from the four corners.
        // Here that failure is raised as an unchecked exception instead of returning an empty
        // bitmap.
        if (!distort.apply(colorMB, tl, tr, br, bl)) {
            throw new RuntimeException("Failed!?!?");
        }
        Planar<GrayU8> imageOut = distort.getOutput();
        return planarToBitmap(imageOut);
    }

    private Planar<GrayU8> getRotate180Degree(Planar<GrayU8> colorMB) {
        GImageMiscOps.flipVertical(colorMB);
        GImageMiscOps.flipHorizontal(colorMB);
        return colorMB;
    }

    private Planar<GrayU8> getRotate270Degree(Planar<GrayU8> colorMB) {
        int _height = colorMB.height;
        int _width = colorMB.width;
        Planar<GrayU8> _finalImage = ImageType.pl(numPlanarBand, GrayU8.class).createImage(_height, _width);
        GImageMiscOps.rotateCCW(colorMB, _finalImage);
        return _finalImage;
    }

    private Planar<GrayU8> getRotate90Degree(Planar<GrayU8> colorMB) {
        int _height = colorMB.height;
        int _width = colorMB.width;
        Planar<GrayU8> _finalImage = ImageType.pl(numPlanarBand, GrayU8.class).createImage(_height, _width);
        GImageMiscOps.rotateCW(colorMB, _finalImage);
        return _finalImage;
    }

    /**
     * Works the same as the two-argument crop, but then rotates the warped result. The corners
     * therefore still refer to the unrotated input.
     */
    public Bitmap cropPerspectiveTransform(Planar<GrayU8> colorMB, List<Point2D_F64> pointList, int orientation) {
        Point2D_F64 tl = pointList.get(0);
        Point2D_F64 tr = pointList.get(1);
        Point2D_F64 br = pointList.get(2);
        Point2D_F64 bl = pointList.get(3);
        double widthA = tr.x - tl.x;
        double heightA = bl.y - tl.y;
        RemovePerspectiveDistortion<Planar<GrayU8>> distort = new RemovePerspectiveDistortion<Planar<GrayU8>>((int) widthA,
                (int) heightA, ImageType.pl(numPlanarBand, GrayU8.class));
        if (!distort.apply(colorMB, tl, tr, br, bl)) {
            throw new RuntimeException("Failed!?!?");
        }
        Planar<GrayU8> imageOut = distort.getOutput();
        // Skipping 0 keeps the warped image as it is. rotateImage would also return it unchanged
        // for 0.
        if (orientation != 0) imageOut = rotateImage(imageOut, orientation);
        return planarToBitmap(imageOut);
    }

    public DetectQuadrilateral() {
    }

    /**
     * Gives the cosine of the angle at pt0 between the vectors to pt1 and pt2. A right angle gives
     * 0, and a straight line gives -1 or 1. The 1e-10 term keeps the square root away from zero
     * when a point coincides with pt0.
     */
    private static double angle(Point2D_F32 pt1, Point2D_F32 pt2, Point2D_F32 pt0) {
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }

    /**
     * Needs resizedGray, resizeViewRatio, cameraViewRatio and cropScaleRatio to be set already,
     * which startProcessing and the resize methods do. If no polygon qualifies, area, the corner
     * lists and polygonBounds keep whatever values they had before.
     */
    private ImageSource detectLine(ImageSource imageSource) {
        List<Polygon2D_F32> polygonList = getDetectedPolygonList(imageSource.resizedGray);
        if (polygonList.size() > 0) {
            // SortByArea orders candidates by area, so max returns the largest qualifying
            // quadrilateral.
            Polygon2D_F32 polygon2D_f32 = Collections.max(polygonList, new SortByArea());
            List<Point2D_F32> crop = new ArrayList<>();
            // The area is measured in the small image's pixels, and setCaptionByArea compares it
            // against that image's size.
            imageSource.area = polygon2D_f32.areaSimple();
            crop.add(polygon2D_f32.vertexes.get(0));
            crop.add(polygon2D_f32.vertexes.get(1));
            crop.add(polygon2D_f32.vertexes.get(2));
            crop.add(polygon2D_f32.vertexes.get(3));
            List<Point2D_F32> pointList = sortPoints32(crop);
            Point2D_F32 tl = pointList.get(0);
            Point2D_F32 tr = pointList.get(1);
            Point2D_F32 br = pointList.get(2);
            Point2D_F32 bl = pointList.get(3);

            // This maps small-image pixels to view pixels in two steps: first small image to full
            // gray image, then full gray height to view height. For example, with heights 480 and
            // 1920 and a view 2000 high, the ratio is 4 × 1.0417 ≈ 4.17, so y = 100 maps to about
            // 417.
            float ratio = imageSource.resizeViewRatio * imageSource.cameraViewRatio;
            imageSource.viewCornerPoints = new ArrayList<>(Arrays.asList(
                    new Point2D_F64(tl.x * ratio, tl.y * ratio),
                    new Point2D_F64(tr.x * ratio, tr.y * ratio),
                    new Point2D_F64(br.x * ratio, br.y * ratio),
                    new Point2D_F64(bl.x * ratio, bl.y * ratio)));

            PolygonBounds polygonBounds = new PolygonBounds();
            polygonBounds.setTopLeftX((float) imageSource.viewCornerPoints.get(0).x);
            polygonBounds.setTopLeftY((float) imageSource.viewCornerPoints.get(0).y);
            polygonBounds.setTopRightX((float) imageSource.viewCornerPoints.get(1).x);
            polygonBounds.setTopRightY((float) imageSource.viewCornerPoints.get(1).y);
            polygonBounds.setBottomRightX((float) imageSource.viewCornerPoints.get(2).x);
            polygonBounds.setBottomRightY((float) imageSource.viewCornerPoints.get(2).y);
            polygonBounds.setBottomLeftX((float) imageSource.viewCornerPoints.get(3).x);
            polygonBounds.setBottomLeftY((float) imageSource.viewCornerPoints.get(3).y);
            imageSource.polygonBounds = polygonBounds;

            // cropScaleRatio is the factor the small image was reduced by, so these points are in
            // full-resolution gray coordinates. In the V1 path those coordinates are rotated,
            // which is why cropPreviewFrame rotates its colour frame before cropping.
            imageSource.cropCornerPoints = new ArrayList<>(Arrays.asList(
                    new Point2D_F64(tl.x * imageSource.cropScaleRatio, tl.y * imageSource.cropScaleRatio),
                    new Point2D_F64(tr.x * imageSource.cropScaleRatio, tr.y * imageSource.cropScaleRatio),
                    new Point2D_F64(br.x * imageSource.cropScaleRatio, br.y * imageSource.cropScaleRatio),
                    new Point2D_F64(bl.x * imageSource.cropScaleRatio, bl.y * imageSource.cropScaleRatio)));
        }
        return imageSource;
    }

    /**
     * Each detected line is treated as one side of a candidate. Every pair of horizontal lines is
     * crossed with every pair of vertical lines, giving four corner intersections per combination.
     * With 5 horizontal and 5 vertical lines, that is 10 × 10 = 100 candidates.
     */
    private List<Polygon2D_F32> getDetectedPolygonList(GrayU8 grayImage) {
        List<LineParametric2D_F32> lines = getLinesDetector().detect(grayImage);
        List<Polygon2D_F32> polygonList = new ArrayList<>();
        Rectangle2D_F32 bounds = new Rectangle2D_F32(0, 0, grayImage.width, grayImage.height);
        ArrayList<LineParametric2D_F32> horizontals = new ArrayList<>();
        ArrayList<LineParametric2D_F32> verticals = new ArrayList<>();
        for (LineParametric2D_F32 line : lines) {
            // A line counts as horizontal when its direction moves more in x than in y. An exact
            // 45-degree line falls into the vertical group.
            if (Math.abs(line.slope.x) > Math.abs(line.slope.y)) {
                horizontals.add(line);
            } else if (Math.abs(line.slope.x) <= Math.abs(line.slope.y)) {
                verticals.add(line);
            }
        }
        ArrayList<ArrayList<LineParametric2D_F32>> horizontalPairs = pairs(horizontals);
        ArrayList<ArrayList<LineParametric2D_F32>> verticalPairs = pairs(verticals);

        for (int i = 0; i < horizontalPairs.size(); i++) {
            for (int j = 0; j < verticalPairs.size(); j++) {
                LineParametric2D_F32 hA = horizontalPairs.get(i).get(0);
                LineParametric2D_F32 hB = horizontalPairs.get(i).get(1);
                LineParametric2D_F32 vA = verticalPairs.get(j).get(0);
                LineParametric2D_F32 vB = verticalPairs.get(j).get(1);
                Quadrilateral_F32 quadrilateral_f32 = new Quadrilateral_F32(
                        Intersection2D_F32.intersection(hA, vA, null),
                        Intersection2D_F32.intersection(hA, vB, null),
                        Intersection2D_F32.intersection(hB, vA, null),
                        Intersection2D_F32.intersection(hB, vB, null));

                // Any corner outside the image frame rejects the candidate, so the crop never
                // reaches past the picture.
                if (Intersection2D_F32.contains(bounds, quadrilateral_f32.a.x, quadrilateral_f32.a.y)
                        && Intersection2D_F32.contains(bounds, quadrilateral_f32.b.x, quadrilateral_f32.b.y)
                        && Intersection2D_F32.contains(bounds, quadrilateral_f32.c.x, quadrilateral_f32.c.y)
                        && Intersection2D_F32.contains(bounds, quadrilateral_f32.d.x, quadrilateral_f32.d.y)) {

                    // The points are taken in the order hA∩vA, hB∩vA, hB∩vB, hA∩vB. This walks
                    // along vA, then hB, then vB, then hA, so the vertices go around the shape
                    // without the edges crossing.
                    List<Point2D_F32> copyPoints = new ArrayList<>();
                    copyPoints.add(quadrilateral_f32.a);
                    copyPoints.add(quadrilateral_f32.c);
                    copyPoints.add(quadrilateral_f32.d);
                    copyPoints.add(quadrilateral_f32.b);

                    Point2D_F32 tl = copyPoints.get(0);
                    Point2D_F32 tr = copyPoints.get(1);
                    Point2D_F32 br = copyPoints.get(2);
                    Point2D_F32 bl = copyPoints.get(3);
                    Polygon2D_F32 polygon2D_f32 = new Polygon2D_F32();
                    polygon2D_f32.vertexes.grow().set(tl);
                    polygon2D_f32.vertexes.grow().set(tr);
                    polygon2D_f32.vertexes.grow().set(br);
                    polygon2D_f32.vertexes.grow().set(bl);

                    // isConvex rejects bow-tie and dented shapes. The area floor from
                    // getMinimumArea drops small candidates made by noise.
                    if (polygon2D_f32.isConvex() && polygon2D_f32.areaSimple() > getMinimumArea()) {
                        double maxCosine = 0.0;
                        double mincosine = 0.0;

                        // Keep only shapes whose corners are close to right angles
                        Point2D_F32[] points = polygon2D_f32.vertexes.data;
                        for (int k = 2; k < 5; k++) {
                            // The cosine comes from angle(), which measures at its last
                            // argument, here points[k - 1], so this pass covers vertices 1, 2 and
                            // 3. A magnitude under 0.3 keeps a corner within roughly 72.5 to 107.5
                            // degrees.
                            double cosine = Math.abs(angle(points[k % 4], points[k - 2], points[k - 1]));
                            maxCosine = Math.max(cosine, maxCosine);
                            mincosine = Math.min(cosine, mincosine);
                        }
                        if (mincosine >= -0.3 && maxCosine < 0.3)
                            polygonList.add(polygon2D_f32);
                    }
                }
            }
        }
        return polygonList;
    }

    /**
     * Euclidean distance truncated to int. For example, (0,0) and (3,4) give 5.
     */
    private int getDistance(Point2D_F64 point1, Point2D_F64 point2) {
        int distance;
        distance = (int) Math.sqrt(Math.pow((point1.x - point2.x), 2) + Math.pow((point1.y - point2.y), 2));
        return distance;
    }

    /**
     * Uses polar Hough voting on image gradients. Edge strength must reach 40, peaks are
     * suppressed within a radius of 5, at least 5 votes are needed, and at most 10 lines come
     * back. Those 10 lines cap how many candidate pairs getDetectedPolygonList builds.
     */
    private DetectLine<GrayU8> getLinesDetector() {
        if (detector == null) {
            ConfigHoughGradient configHoughGradient = new ConfigHoughGradient();
            configHoughGradient.thresholdEdge = 40;
            configHoughGradient.localMaxRadius = 5;
            configHoughGradient.minCounts = 5;
            configHoughGradient.maxLines = 10;
            detector = FactoryDetectLine.houghLinePolar(configHoughGradient, null, GrayU8.class);
        }
        return detector;
    }

    private int getMinimumArea() {
        int squareMinArea = 0;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        // This one screen size gets the floor set directly to 15000 square pixels.
        if (widthPixels == 1440 && heightPixels == 2792) {
            squareMinArea = 150 * 100;
        } else {
            int cameraPreviewSizeWH = widthPixels * heightPixels;
            // Integer division makes this land near 15000 rather than scale with the screen. For
            // example, 1080x2340 = 2527200, 2527200 / 15000 = 168, and 2527200 / 168 = 15042.
            squareMinArea = cameraPreviewSizeWH / (cameraPreviewSizeWH / (150 * 100));
        }
        return squareMinArea;
    }

    private Bitmap getResizedBitmap(Bitmap bitmap, Size previewSize, int orientation) {
        int requiredWidth = 0, requiredHeight = 0;
        // For 90 or 270 the target size swaps the preview's width and height, so the bitmap
        // matches the sideways frame. Passing false to createScaledBitmap turns off bilinear
        // filtering.
        if (orientation == 90 || orientation == 270) {
            requiredWidth = previewSize.getHeight();
            requiredHeight = previewSize.getWidth();
        } else {
            requiredWidth = previewSize.getWidth();
            requiredHeight = previewSize.getHeight();
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                bitmap, requiredWidth, requiredHeight, false);
        return scaledBitmap;
    }

    /**
     * Linear blend of two points. A weight1 of 0.25 takes a quarter of point1 and three quarters
     * of point2.
     */
    private Point2D_F32 mix(Point2D_F32 point1, Point2D_F32 point2, float weight1) {
        float weight2 = 1F - weight1;
        return new Point2D_F32((point1.x * weight1) + (point2.x * weight2), (point1.y * weight1) + (point2.y * weight2));
    }

    /**
     * Builds every unordered pair with the earlier index first, so n lines give n(n-1)/2 pairs.
     * Fewer than two lines gives an empty list, and then no candidates are built.
     */
    private ArrayList<ArrayList<LineParametric2D_F32>> pairs(ArrayList<LineParametric2D_F32> list) {
        ArrayList<ArrayList<LineParametric2D_F32>> pairs = new ArrayList<>();
        for (int i = 0; i <= list.size() - 1; i = i + 1) {
            for (int j = i + 1; j < list.size(); j++) {
                ArrayList<LineParametric2D_F32> pair = new ArrayList<>();
                pair.add(list.get(i));
                pair.add(list.get(j));
                pairs.add(pair);
            }
        }
        return pairs;
    }

    // Orders the corners as top-left, top-right, bottom-right, bottom-left
    private List<Point2D_F32> sortPoints32(List<Point2D_F32> src) {

        List<Point2D_F32> srcPoints = new ArrayList<>();
        Comparator<Point2D_F32> comparator = new Comparator<Point2D_F32>() {
            @Override
            public int compare(Point2D_F32 p1, Point2D_F32 p2) {
                return Double.compare(p1.y, p2.y);
            }
        };
        // This sorts the caller's list in place by y. The two highest points form the top edge,
        // ordered by x. The bottom pair is added with the larger x first, giving bottom-right and
        // then bottom-left. For example, (10,10), (90,12), (5,90) and (85,95) come out as tl
        // (10,10), tr (90,12), br (85,95), bl (5,90).
        Collections.sort(src, comparator);
        Point2D_F32 s1st = src.get(0);
        Point2D_F32 s2nd = src.get(1);

        if (s1st.x < s2nd.x) {
            srcPoints.add(s1st);
            srcPoints.add(s2nd);
        } else {
            srcPoints.add(s2nd);
            srcPoints.add(s1st);
        }

        Point2D_F32 s3rd = src.get(2);
        Point2D_F32 s4th = src.get(3);
        if (s3rd.x < s4th.x) {
            srcPoints.add(s4th);
            srcPoints.add(s3rd);
        } else {
            srcPoints.add(s3rd);
            srcPoints.add(s4th);
        }
        return srcPoints;
    }

    /**
     * The colour version of rotateImage follows the same rules: new images for quarter turns, an
     * in-place flip for 180, and the input unchanged for any other value.
     */
    public Planar<GrayU8> rotateImage(Planar<GrayU8> src, int orientation) {
        switch (orientation) {
            case 90:
            case -270:
                return getRotate90Degree(src);
            case 180:
            case -180:
                return getRotate180Degree(src);
            case 270:
            case -90:
                return getRotate270Degree(src);
        }
        return src;
    }

    /**
     * Recycling frees the pixel memory at once. The check skips null and already-recycled bitmaps.
     */
    public void clearBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * data must be an NV21 frame the same size as standardGray, the unrotated preview size from
     * getResizedCameraV1Image. The frame is rotated before cropping because cropCornerPoints were
     * found in the rotated image. The uncropped bitmap is always set when imageSource is non-null.
     * The crop is added only after a detection has produced corner points.
     */
    public ImageBitmapModel cropPreviewFrame(ImageSource imageSource, byte[] data) {
        ImageBitmapModel imageBitmapModel = new ImageBitmapModel();
        if (imageSource != null) {
            ImageBase imageBase = imageSource.standardGray;
            Planar<GrayU8> input = ConvertNV21.nv21TPlanarRgb_U8(data, imageBase.width, imageBase.height
                    , null);
            input = rotateImage(input, imageSource.orientation);
            imageBitmapModel.setUnCroppedBitmap(planarToBitmap(input));
            if (imageSource.cropCornerPoints != null) {
                imageBitmapModel.setCropped(true);
                imageBitmapModel.setCroppedBitmap(cropPerspectiveTransform(input, imageSource.cropCornerPoints));
                imageBitmapModel.setPointList(imageSource.cropCornerPoints);
            }
        }
        return imageBitmapModel;
    }

    /**
     * The bitmap is neither rotated nor resized here. Since cropCornerPoints are in standardGray
     * coordinates, the bitmap needs the same dimensions as that image for the crop to line up.
     */
    public ImageBitmapModel cropTextureViewFrame(ImageSource imageSource, Bitmap bitmap) {
        ImageBitmapModel imageBitmapModel = new ImageBitmapModel();
        if (imageSource != null) {
            imageBitmapModel.setUnCroppedBitmap(bitmap);
            if (imageSource.cropCornerPoints != null) {
                Planar<GrayU8> colorMB = ConvertBitmap.bitmapToPlanar(bitmap, null, GrayU8.class, null);
                imageBitmapModel.setCropped(true);
                imageBitmapModel.setCroppedBitmap(cropPerspectiveTransform(colorMB, imageSource.cropCornerPoints));
                imageBitmapModel.setPointList(imageSource.cropCornerPoints);
            }
        }
        return imageBitmapModel;
    }

    /**
     * Corners of the whole frame, with x running from 0 to horizontalLength and y from 0 to
     * verticalLength.
     */
    public List<Point2D_F32> getFullCorners(int horizontalLength, int verticalLength) {
        Point2D_F32 topLeft = new Point2D_F32(0, 0);
        Point2D_F32 topRight = new Point2D_F32(horizontalLength, 0);
        Point2D_F32 bottomLeft = new Point2D_F32(0, verticalLength);
        Point2D_F32 bottomRight = new Point2D_F32(horizontalLength, verticalLength);
        // This fallback returns top-left, top-right, bottom-right, bottom-left, matching
        // sortPoints32's order.
        return new ArrayList<>(Arrays.asList(topLeft, topRight, bottomRight, bottomLeft));
    }

    /**
     * Runs the same detection directly on the bitmap at full size without scaling, so the returned
     * corners are in bitmap pixels. If nothing qualifies, it falls back to the full frame.
     */
    public List<Point2D_F32> getImageCorners(Bitmap bitmap, int horizontalLength, int verticalLength) {
        GrayU8 grayU8 = ConvertBitmap.bitmapToGray(bitmap, (GrayU8) null, (GrowQueue_I8) null);
        List<Polygon2D_F32> polygonList = getDetectedPolygonList(grayU8);
        if (polygonList.size() > 0) {
            Polygon2D_F32 polygon2D_f32 = Collections.max(polygonList, new SortByArea());
            List<Point2D_F32> crop = new ArrayList<>();
            crop.add(polygon2D_f32.vertexes.get(0));
            crop.add(polygon2D_f32.vertexes.get(1));
            crop.add(polygon2D_f32.vertexes.get(2));
            crop.add(polygon2D_f32.vertexes.get(3));
            return sortPoints32(crop);
        }
        return getFullCorners(horizontalLength, verticalLength);
    }

    /**
     * The scale factor is the larger of width/400 and height/400, but never below 1. For example,
     * 1920x1080 gives max(4,2) = 4 and a 480x270 small image, while 640x480 gives 1, so no scaling
     * happens. Any exception is logged and the partly filled imageSource is still returned.
     */
    public ImageSource getResizedCameraV1Image(ImageSource imageSource, byte[] data, Camera camera, int orientation) {
        try {
            Camera.Parameters cameraParameters = camera.getParameters();
            Camera.Size previewSize = cameraParameters.getPreviewSize();
            int previewSizeW = previewSize.width;
            int pixelXValue = previewSizeW / 400;
            int previewSizeH = previewSize.height;
            int pixelYValue = previewSizeH / 400;
            int scaleFactor = Math.max(1, Math.max(pixelXValue, pixelYValue));

            GrayU8 grayU8 = ConvertNV21.nv21ToGray(data, previewSizeW, previewSizeH, (GrayU8) null);
            imageSource.standardGray = grayU8;
            imageSource.cropScaleRatio = scaleFactor;

            // Quarter-turn orientations swap the reported lengths so they describe the rotated
            // frame.
            if (orientation == 90 || orientation == 270) {
                imageSource.horizontalLength = previewSize.height;
                imageSource.verticalLength = previewSize.width;
            } else {
                imageSource.horizontalLength = previewSize.width;
                imageSource.verticalLength = previewSize.height;
            }

            grayU8 = scaleDown(imageSource.standardGray, scaleFactor);
            // With a factor of 1, scaleDown returns standardGray itself. A 180-degree turn would
            // then flip standardGray in place as well.
            imageSource.resizedGray = rotateImage(grayU8, orientation);
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return imageSource;
    }


    /**
     * A Gaussian kernel of radius 2 blurs while it subsamples. The horizontal pass divides the
     * width and the vertical pass divides the height, both with integer division. For example,
     * 1921 / 4 gives 480 columns.
     */
    private GrayU8 scaleDown(GrayU8 input, int scale) {
        if (scale == 1) return input;
        Kernel1D_S32 kernel = FactoryKernelGaussian.gaussian1D(GrayU8.class, -1, 2);
        GrayU8 horizontal = new GrayU8(input.width / scale, input.height);
        GrayU8 output = new GrayU8(input.width / scale, input.height / scale);
        ConvolveImageDownNormalized.horizontal(kernel, input, horizontal, scale);
        ConvolveImageDownNormalized.vertical(kernel, horizontal, output, scale);
        return output;
    }

    /**
     * Unlike V1, this path uses a fixed factor of 4 and does not rotate the small image. It relies
     * on getResizedBitmap having already laid out the bitmap for the orientation.
     */
    public ImageSource getResizedCameraV2Image(ImageSource imageSource, Bitmap bitmap, Size previewSize, int orientation) {
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = getResizedBitmap(bitmap, previewSize, orientation);
            GrayU8 grayU8 = ConvertBitmap.bitmapToGray(resizedBitmap, (GrayU8) null, (GrowQueue_I8) null);
            imageSource.standardGray = grayU8;
            imageSource.horizontalLength = imageSource.standardGray.width;
            imageSource.verticalLength = imageSource.standardGray.height;
            imageSource.cropScaleRatio = 4;
            imageSource.resizedGray = scaleDown(imageSource.standardGray, 4);

        } catch (Exception e) {
            Log.d(TAG,e.getMessage());
        } finally {
            // createScaledBitmap can return the source itself when the size already matches. The
            // check keeps the caller's bitmap from being recycled, while the gray copy made from
            // it stays valid.
            if (resizedBitmap != bitmap) clearBitmap(resizedBitmap);
        }
        return imageSource;
    }

    public Bitmap planarToBitmap(Planar<GrayU8> grayU8) {
        // The output bitmap has the same size as the planar image and uses ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(grayU8.width, grayU8.height, Bitmap.Config.ARGB_8888);
        ConvertBitmap.planarToBitmap(grayU8, bitmap, null);
        return bitmap;
    }

    /**
     * Orders polygons by area so Collections.max can pick the largest candidate.
     */
    public class SortByArea implements Comparator<Polygon2D_F32> {
        @Override
        public int compare(Polygon2D_F32 leftPolygon, Polygon2D_F32 rightPolygon) {
            return (int) (leftPolygon.areaSimple() - rightPolygon.areaSimple());
        }
    }

    /**
     * The first decode reads only the size. The subsample factor is the smaller of the
     * whole-number ratios, so the image stays at least as large as the limits along one axis. For
     * example, 4000x3000 with limits 1000x1000 gives min(4,3) = 3, which BitmapFactory rounds down
     * to a power of two, 2. An image smaller than the limits gives 0, which the decoder treats as
     * 1.
     */
    public Bitmap resizeBitmap(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        int imgRatio = 0;
        if (maxWidth > 0 && maxHeight > 0)
            imgRatio = Math.min(actualWidth / maxWidth, actualHeight / maxHeight);
        else if (maxWidth > 0)
            imgRatio = actualWidth / maxWidth;
        else if (maxHeight > 0)
            imgRatio = actualHeight / maxHeight;
        else
            imgRatio = 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = imgRatio;
        options.inPurgeable = true;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    public String setCaptionByArea(ImageSource imageSource, Context context) {
        String caption = "";
        // An area of 0 means no shape was found, so the caption stays empty and isPerfect is left
        // as it was.
        if (imageSource.area != 0) {
            int standardResolution = 0;
            try {
                standardResolution = imageSource.resizedGray.width * imageSource.resizedGray.height;
                double resizedArea = imageSource.area;
                // The shape must cover between 20% and 98% of the small image. For example, a
                // 480x270 image (129600 pixels) accepts areas from 25920 to 127008.
                if (resizedArea < standardResolution * 0.20 || resizedArea > standardResolution * 0.98) {
                    caption = context.getString(R.string.closer);
                    imageSource.isPerfect = false;
                } else {
                    caption = context.getString(R.string.dont_move);
                    imageSource.isPerfect = true;
                }
            } catch (Exception e) {
                double resizedArea = imageSource.area;
                if (resizedArea < standardResolution * 0.20 || resizedArea > standardResolution * 0.98) {
                    caption = "Move closer";
                    imageSource.isPerfect = false;
                } else {
                    caption = "Don't Move";
                    imageSource.isPerfect = true;
                }
            }
        }
        return caption;
    }

    /**
     * Replaces the cached detector right away. Compared with the default, it uses a lower edge
     * threshold of 10 and the caller's line limit and vote minimum. Every later detection uses
     * these settings until this is called again.
     */
    public void setLinesDetectorValues(int maxLines, int minimumCounts) {
        ConfigHoughGradient configHoughGradient = new ConfigHoughGradient();
        configHoughGradient.thresholdEdge = 10;
        configHoughGradient.localMaxRadius = 5;
        configHoughGradient.minCounts = minimumCounts;
        configHoughGradient.minDistanceFromOrigin = 1;
        configHoughGradient.maxLines = maxLines;
        detector = FactoryDetectLine.houghLinePolar(configHoughGradient, null, GrayU8.class);
    }

    /**
     * Must run after one of the resize methods, because both ratios read standardGray and
     * resizedGray. The ratios are derived from heights, so a rotated small image in the V1 path
     * changes resizeViewRatio too.
     */
    public ImageSource startProcessing(ImageSource imageSource, int viewHeight) {
        imageSource.resizeViewRatio = (float) imageSource.standardGray.getHeight() / (float) imageSource.resizedGray.getHeight();
        imageSource.cameraViewRatio = (float) viewHeight / (float) imageSource.standardGray.height;
        imageSource = detectLine(imageSource);
        return imageSource;
    }
}
