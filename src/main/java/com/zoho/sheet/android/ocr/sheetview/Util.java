/*
 * Static helpers for the sheet view: geometry tests that group OCR text boxes into rows, bitmap
 * scaling and rotation, text layout builders, spreadsheet column labels, header and border tests
 * on a flat grid index, and hit-testing of the selection box handles. Grid helpers treat positions
 * as row-major indices into a grid spanCount wide, where row 0 and column 0 hold headers. The
 * handle constants name the eight touch zones that getTouchCircle returns. showSelectionHandles
 * reads the shared edit-mode flag from TextLayoutManager to decide which handle layers are drawn.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Util {
    public final static int TOP_LEFT = 0;
    public final static int MID_TOP = 1;
    public final static int TOP_RIGHT = 2;
    public final static int BOTTOM_LEFT = 3;
    public final static int BOTTOM_MID = 4;
    public final static int BOTTOM_RIGHT = 5;
    public final static int MID_LEFT = 6;
    public final static int MID_RIGHT = 7;
    final static String TAG = "Util";


    public static List<Point> clonePoints(List<Point> points) {
        List<Point> clonedPoints = new ArrayList<>();
        for (Point point : points) {
            clonedPoints.add(new Point(point));
        }
        return clonedPoints;
    }

    /**
     * Multiplies the given value by the display density; for example, 8 at density 2.0 gives 16.
     */
    public static float dptopx(Context context, int px) {
        float dpi = context.getResources().getDisplayMetrics().density;
        return px * dpi;
    }

    /**
     * Uses window coordinates and the measured size, so the view must have been measured for a
     * non-empty rect.
     */
    public static Rect getAnchorRect(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getMeasuredWidth(),
                location[1] + v.getMeasuredHeight());
        return anchorRect;

    }

    public static Rect getBoundingBox(SheetViewModel.Line line) {
        return getTrimmedRect(line.getCornerPoints());
    }

    public static Rect getBoundingBox(SheetViewModel.Element element) {
        return getTrimmedRect(element.getCornerPoints());
    }


    /**
     * Builds the letters last-first, then reverses them, using zero-based bijective base 26.
     * Examples: 0 gives A, 25 gives Z, 26 gives AA (doTimes 1 appends A, then A), 27 gives AB, and
     * 52 gives BA.
     */
    public static String getColumnReference(int columnNumber) {
        String name = "";
        int doTimes = columnNumber / 26;
        columnNumber = columnNumber % 26;
        StringBuilder reversedLabel = new StringBuilder();
        StringBuilder label = new StringBuilder();
        while (doTimes != 0) {
            columnNumber += 65;
            reversedLabel.append((char) columnNumber);
            columnNumber = (doTimes - 1) % 26;
            doTimes = (doTimes - 1) / 26;
        }
        columnNumber += 65;
        reversedLabel.append((char) columnNumber);
        for (int i = reversedLabel.length() - 1; i >= 0; i--) {
            label.append(reversedLabel.charAt(i));
        }
        name = label.toString();
        return name;
    }

    public static int getDimen(Context context, int resId) {
        return (int) context.getResources().getDimension(resId);
    }


    public static DynamicLayout getDynamicLayout(CharSequence text, TextPaint textPaint, int width) {
        return new DynamicLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    /**
     * Scale factors are target over source per axis; for example, 200x100 to 100x100 gives scaleX
     * 0.5 and scaleY 1. Filtering is on for smoother output.
     */
    public static Bitmap getResizedBitmap(Bitmap source, int newWidth, int newHeight) {

        Matrix matrix = new Matrix();
        float scaleX = ((float) newWidth / (float) source.getWidth());
        float scaleY = ((float) newHeight / (float) source.getHeight());
        matrix.postScale(scaleX, scaleY);
        Log.d("Util", "getResizedBitmap: " + source.getWidth() + " " + source.getHeight() + " " + scaleX + " " + scaleY + " " + newWidth + " " + newHeight);
        return Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);

    }

    /**
     * Rotates about the bottom-right corner; createBitmap sizes the result to the rotated bounds,
     * so 90 or 270 degrees swaps width and height.
     */
    public static Bitmap getRotatedBitmap(Bitmap source, int degree) {
        Matrix matrix = new Matrix();
        matrix.preRotate(degree, source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * setLineSpacing(0, 4) adds no extra spacing and multiplies line height by 4; padding is
     * included.
     */
    public static StaticLayout getStaticLayout(String text, TextPaint textPaint, float width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .setLineSpacing(0, 4)
                .build();
    }

    //gets rect coordinates
    public static Rect getTrimmedRect(Point[] cornerPoints) {

        /*
         *    0         1
         *    __________
         *   |          |
         *   |          |
         *   |__________|
         *
         *   3          2
         */
        Rect rect = new Rect(0, 0, 0, 0);
        // Takes the inner bound of each side (larger left and top, smaller right and bottom), so a
        // tilted quadrilateral yields the box inside it. cornerPoints needs at least four entries
        // in the order drawn above.
        rect.left = cornerPoints[0].x <= cornerPoints[3].x ? cornerPoints[3].x : cornerPoints[0].x;
        rect.top = cornerPoints[0].y <= cornerPoints[1].y ? cornerPoints[1].y : cornerPoints[0].y;
        rect.right = cornerPoints[1].x >= cornerPoints[2].x ? cornerPoints[2].x : cornerPoints[1].x;
        rect.bottom = cornerPoints[2].y >= cornerPoints[3].y ? cornerPoints[3].y : cornerPoints[2].y;
        return rect;
    }

    /**
     * True when a top or bottom edge of one rect lies strictly inside the other's vertical span;
     * the comparisons are strict, so two rects with equal tops and bottoms give false.
     */
    public static boolean isAdjacent(Rect a, Rect b) {
        boolean c1 = a.top > b.top && a.top < b.bottom;
        boolean c2 = b.top > a.top && b.top < a.bottom;
        boolean isAdjacent1 = a.bottom < b.bottom && a.bottom > b.top;
        boolean isAdjacent2 = b.bottom < a.bottom && b.bottom > a.top;
        return (c1 || isAdjacent1 || c2 || isAdjacent2);
    }

    public static boolean isColHeader(int position, int spanCount) {
        return position < spanCount;
    }

    public static boolean isHeader(int position, int spanCount) {
        return (isRowHeader(position, spanCount) || isColHeader(position, spanCount));
    }

    public static boolean isInTopEdge(int position) {
        return position == 1 || position == 0 || position == 2;
    }

    /**
     * Rects with no vertical overlap fail; one enclosing the other vertically passes; otherwise
     * the overlap must exceed a third of the upper rect's height. Example: a 0..30 and b 15..45
     * overlap by 15, which is more than 10, so true; b 25..55 overlaps by 5, so false.
     */
    public static boolean isOnSameRow(Rect a, Rect b) {
        float aTop = a.top;
        float aBot = a.bottom;

        float bTop = b.top;
        float bBot = b.bottom;

        if (aTop > bBot || aBot < bTop) {
            return false;
        } else {
            if (aTop < bTop) {
                if (aBot < bBot) {
                    float overlap = aBot - bTop;
                    return overlap > ((aBot - aTop) / 3);
                } else {
                    return true;
                }
            } else {
                if (bBot < aBot) {
                    float overlap = bBot - aTop;
                    return overlap > ((bBot - bTop) / 3);
                } else {
                    return true;
                }
            }
        }
    }


    /**
     * Same test as the Rect overload, applied to each line's own bounding box.
     */
    public static boolean isOnSameRow(SheetViewModel.Line a, SheetViewModel.Line b) {
        Rect a_rect = a.getBoundingBox();
        Rect b_rect = b.getBoundingBox();
        float aTop = a_rect.top;
        float aBot = a_rect.bottom;

        float bTop = b_rect.top;
        float bBot = b_rect.bottom;

        if (aTop > bBot || aBot < bTop) {
            return false;
        } else {
            if (aTop < bTop) {
                if (aBot < bBot) {
                    float overlap = aBot - bTop;
                    return overlap > ((aBot - aTop) / 3);
                } else {
                    return true;
                }
            } else {
                if (bBot < aBot) {
                    float overlap = bBot - aTop;
                    return overlap > ((bBot - bTop) / 3);
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Both values must lie within 40 of the smaller one, meaning they differ by at most 40: 100
     * and 140 give true, 100 and 141 give false.
     */
    public static boolean isOnSameRow(int i, int j) {
        float min = i < j ? i : j;
        float min_alt = min - 40;
        float max_alt = min + 40;
        if (i >= min_alt && i <= max_alt) {
            if (j >= min_alt && j <= max_alt) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same idea with a 15-pixel tolerance on the top edges only.
     */
    public static boolean isOnSameY(Rect a, Rect b) {
        int aTop = a.top;
        int bTop = b.top;

        float min = aTop < bTop ? aTop : bTop;
        float min_alt = min - 15;
        float max_alt = min + 15;
        if (aTop < min_alt || aTop > max_alt) {
            return false;
        }
        if (bTop < min_alt || bTop > max_alt) {
            return false;
        }
        return true;
    }

    /**
     * All four edges of a must lie within threshold of b's matching edges, using the views' x/y
     * and measured sizes.
     */
    public static boolean isOnTopOf(View a, View b, float threshold) {
        if (a.getX() < b.getX() - threshold || a.getX() > b.getX() + threshold) return false;
        if (a.getY() < b.getY() - threshold || a.getY() > b.getY() + threshold) return false;
        if (a.getX() + a.getMeasuredWidth() < b.getX() + b.getMeasuredWidth() - threshold || a.getX() + a.getMeasuredWidth() > b.getX() + b.getMeasuredWidth() + threshold)
            return false;
        if (a.getY() + a.getMeasuredHeight() < b.getY() + b.getMeasuredHeight() - threshold || a.getY() + a.getMeasuredHeight() > b.getY() + b.getMeasuredHeight() + threshold)
            return false;
        return true;
    }

    public static boolean isOutSideGrid(int position, int spanCount, int adapterSize) {
        // true for positions in the first or last row or column
        int row = (position / spanCount);
        int col = position % spanCount;
        // The last-row test compares with (adapterSize - 1) / spanCount, the row index of the last
        // position.
        return col == 0 || row == 0 || row == ((adapterSize - 1) / spanCount) || col == spanCount - 1;
    }

    /**
     * Column 0 of each row; position 0 is both a row and a column header.
     */
    public static boolean isRowHeader(int position, int spanCount) {
        return position % spanCount == 0;
    }

    /**
     * Rewrites the header cells in curLayout, a flat row-major list; the loops skip the first and
     * last column and row. Example: spanCount 5 and 20 entries set indices 1..3 to A, B, C and
     * indices 5 and 10 to 1 and 2.
     */
    public static void recalculateHeaderValues(List<String> curLayout, final int spanCount) {
        //recalculate the column header labels
        for (int i = 1; i < spanCount - 1; i++) {
            curLayout.set(i, getColumnReference(i - 1));
        }

        //recalculate the row header numbers
        for (int i = 1; i < (curLayout.size() / spanCount) - 1; i++) {
            curLayout.set(i * spanCount, i + "");
        }

    }

    /**
     * Rotates p in place about (px, py) using the standard rotation matrix, then rounds each
     * coordinate to a whole number; for example, (1,0) by 90 degrees about the origin becomes
     * (0,1).
     */
    public static void rotatePoint(PointF p, float degrees, float px, float py) {
        float oriXf = p.x - px;
        float oriYf = p.y - py;
        p.x = Math.round((oriXf * Math.cos(Math.toRadians(degrees)) - oriYf * Math.sin(Math.toRadians(degrees)) + px));
        p.y = Math.round(oriXf * Math.sin(Math.toRadians(degrees)) + oriYf * Math.cos(Math.toRadians(degrees)) + py);

    }

    /**
     * In edit mode every handle layer is transparent; otherwise only the top-left and bottom-right
     * handles are drawn.
     */
    public static void showSelectionHandles(int radius, int color, LayerDrawable ld) {
        Log.d(TAG, "showSelectionHandles: ineditmode " + TextLayoutManager.isInEditMode());
        if (TextLayoutManager.isInEditMode()) {
            ld.findDrawableByLayerId(R.id.left_top).setAlpha(0);
            ld.findDrawableByLayerId(R.id.right_bottom).setAlpha(0);
            ld.findDrawableByLayerId(R.id.top_mid).setAlpha(0);
            ld.findDrawableByLayerId(R.id.bottom_mid).setAlpha(0);
            ld.findDrawableByLayerId(R.id.left_mid).setAlpha(0);
            ld.findDrawableByLayerId(R.id.right_mid).setAlpha(0);
        } else {
            ld.findDrawableByLayerId(R.id.left_top).setAlpha(255);
            ld.findDrawableByLayerId(R.id.right_bottom).setAlpha(255);
            ld.findDrawableByLayerId(R.id.top_mid).setAlpha(0);
            ld.findDrawableByLayerId(R.id.bottom_mid).setAlpha(0);
            ld.findDrawableByLayerId(R.id.left_mid).setAlpha(0);
            ld.findDrawableByLayerId(R.id.right_mid).setAlpha(0);
        }
    }

    /**
     * Maps EXIF orientation codes 6, 3 and 8 to 90, 180 and 270 degrees; any other code gives 0.
     */
    public static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        }
        if (exifOrientation == 3) {
            return 180;
        }
        if (exifOrientation == 8) {
            return 270;
        }
        return 0;
    }

    // returns which selection handle (TOP_LEFT..MID_RIGHT) the touch point falls on, or -1
    public static int getTouchCircle(float x, float y, float width, float height, float radius) {
        // x and y are relative to the box's top-left, and each handle zone extends radius on
        // either side of an edge. Corners are tested before edge midpoints, so a point near both
        // resolves to the corner. Example with width 100, height 50 and radius 10: (0,0) gives
        // TOP_LEFT, (50,50) gives BOTTOM_MID, and (50,25) gives -1.
        boolean inLeft = x >= -radius && x <= radius;
        boolean inRight = x >= width - radius && x <= width + radius;
        boolean inMidX = x > radius && x < width - radius;
        boolean inTop = y >= -radius && y <= radius;
        boolean inBottom = y >= height - radius && y <= height + radius;
        boolean inMidY = y > radius && y < height - radius;

        if (inLeft) {
            if (inTop) return TOP_LEFT;
            if (inBottom) return BOTTOM_LEFT;
            if (inMidY) return MID_LEFT;
            return -1;
        }
        if (inRight) {
            if (inTop) return TOP_RIGHT;
            if (inMidY) return MID_RIGHT;
            if (inBottom) return BOTTOM_RIGHT;
            return -1;
        }
        if (inMidX) {
            if (inTop) return MID_TOP;
            if (inBottom) return BOTTOM_MID;
            return -1;
        }
        return -1;
    }

}
