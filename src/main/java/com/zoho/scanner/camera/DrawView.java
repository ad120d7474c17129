package com.zoho.scanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.zoho.scanner.model.PolygonBounds;

/**
 * Transparent overlay above the camera preview: draws the detected document outline (as corner
 * bounds or as a path) and, while focusDraw is set, a focus ring at the tapped point.
 */
public class DrawView extends View {

    public boolean focusDraw = false;

    private PolygonBounds drawPoints;
    private Path path;
    private final Path boundsPath = new Path();
    private Paint edgePaint;
    private final Paint focusPaint;
    private int focusX;
    private int focusY;
    private final float focusRadius;

    public DrawView(Context context) {
        super(context);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setColor(Color.WHITE);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(3 * density);
        focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusPaint.setColor(Color.WHITE);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2 * density);
        focusRadius = 35 * density;
    }

    public void setDrawPoints(PolygonBounds bounds) {
        this.drawPoints = bounds;
        postInvalidate();
    }

    public void setPath(Path path) {
        this.path = path;
        postInvalidate();
    }

    /** A null paint keeps the current one. */
    public void setEdgeBorderPaint(Paint paint) {
        if (paint != null) {
            this.edgePaint = paint;
            postInvalidate();
        }
    }

    /** Centres the focus ring on the given point, in view coordinates, and shows it in white. */
    public void setFocusView(int x, int y) {
        focusX = x;
        focusY = y;
        focusPaint.setColor(Color.WHITE);
        postInvalidate();
    }

    /** Recolours the focus ring, e.g. to report focus success or failure. */
    public void updateIndicatorColor(int color) {
        focusPaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null) {
            canvas.drawPath(path, edgePaint);
        } else if (drawPoints != null) {
            boundsPath.reset();
            boundsPath.moveTo(drawPoints.getTopLeftX(), drawPoints.getTopLeftY());
            boundsPath.lineTo(drawPoints.getTopRightX(), drawPoints.getTopRightY());
            boundsPath.lineTo(drawPoints.getBottomRightX(), drawPoints.getBottomRightY());
            boundsPath.lineTo(drawPoints.getBottomLeftX(), drawPoints.getBottomLeftY());
            boundsPath.close();
            canvas.drawPath(boundsPath, edgePaint);
        }
        if (focusDraw) {
            canvas.drawCircle(focusX, focusY, focusRadius, focusPaint);
        }
    }
}
