/*
 * Renders a DrawingData, a sequence of DrawingLayers, by drawing each layer's fill paths, stroke
 * paths and overlay rectangles into its own saved layer clipped to the layer frame. Inner-shadow
 * layers take a two-pass route that temporarily moves the layer's paths and changes its paints'
 * xfermodes, so the order of steps in onDraw must stay intact. After all layers, an optional
 * animation path is drawn with a CLEAR paint, erasing the pixels it covers. setAnimationAvailable
 * and setAnimationPath, from AnimationPathListener, control that last step.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;

import java.util.ArrayList;

/**
 * View class for draw shapes, images on canvas
 */
public class ShapeCanvas extends View implements AnimationPathListener {
    /**
     * Gates the final CLEAR pass over path in onDraw.
     */
    boolean isAnimationAvailable = false;
    public ColorTweaksProtos.ColorTweaks colorTweaks;
    private DrawingData drawingData;
    private boolean hasStroke = false;
    private boolean hasFill = false;
    /**
     * Uses CLEAR, so drawing with it erases rather than paints.
     */
    private Paint paint;
    private Path path;
    /**
     * Only this constructor sets drawingData. Every constructor creates paint and path.
     */
    public ShapeCanvas(Context context, DrawingData drawingData) {
        super(context);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
        this.drawingData = drawingData;
    }

    public ShapeCanvas(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
    }

    public ShapeCanvas(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
    }

    /**
     * With exactly one visible paint, that paint fills every path. With several paints, paint i
     * fills path i and any paint without a matching path is skipped. Example: paints of alpha 255,
     * 0, 255 and two paths draw only path 0. A single fully transparent paint draws nothing.
     */
    private void drawFill(Canvas canvas, DrawingLayer drawingLayer) {
        if (drawingLayer != null && drawingLayer.hasFillPaints() && drawingLayer.hasFillPaths()) {
            ArrayList<Paint> fillPaints = drawingLayer.getFillPaints();
            if (fillPaints.size() == 1 && fillPaints.get(0).getAlpha() != 0) {
                for (Path fillPath : drawingLayer.getFillPaths()) {
                    canvas.drawPath(fillPath, fillPaints.get(0));
                }
            } else if (fillPaints.size() > 1) {
                for (int i = 0; i < fillPaints.size(); i++) {
                    if (fillPaints.get(i).getAlpha() != 0 && (drawingLayer.getFillPaths().size() > i)) {
                        canvas.drawPath(drawingLayer.getFillPaths().get(i), fillPaints.get(i));
                    }
                }
            }
        }
    }

    /**
     * For inner shadows the frame is shifted by the path transform, matching the shifted layer
     * bounds saved in onDraw.
     */
    private void drawOverlay(Canvas canvas, DrawingLayer drawingLayer) {
        if (drawingLayer != null && drawingLayer.hasOverlayPaints()) {
            for (Paint overlayPaint : drawingLayer.getOverlayPaints()) {
                if (drawingLayer.isInnerShadow()) {
                    canvas.drawRect(drawingLayer.getFrame().left - drawingLayer.getPathTransform().first,
                            drawingLayer.getFrame().top - drawingLayer.getPathTransform().second,
                            drawingLayer.getFrame().right - drawingLayer.getPathTransform().first,
                            drawingLayer.getFrame().bottom - drawingLayer.getPathTransform().second, overlayPaint);
                } else {
                    canvas.drawRect(drawingLayer.getFrame(), overlayPaint);
                }
            }
        }
    }

    /**
     * Same pairing rule as drawFill, but in the multi-paint case a null paint is also skipped.
     */
    private void drawStroke(Canvas canvas, DrawingLayer drawingLayer) {
        if (drawingLayer != null && drawingLayer.hasStrokePaints() && drawingLayer.hasStrokePaths()) {
            ArrayList<Paint> strokePaints = drawingLayer.getStrokePaints();
            if (strokePaints.size() == 1 && strokePaints.get(0).getAlpha() != 0) {
                for (Path strokePath : drawingLayer.getStrokePaths()) {
                    canvas.drawPath(strokePath, strokePaints.get(0));
                }
            } else if (strokePaints.size() > 1) {
                // Bounds check: there may be fewer stroke paths than paints.
                for (int i = 0; i < strokePaints.size(); i++) {
                    if (strokePaints.get(i) != null && strokePaints.get(i).getAlpha() != 0 && (drawingLayer.getStrokePaths().size() > i)) {
                        canvas.drawPath(drawingLayer.getStrokePaths().get(i), strokePaints.get(i));
                    }
                }
            }
        }

    }

    public DrawingData getDrawingData() {
        return drawingData;
    }

    public boolean hasFill() {
        return hasFill;
    }

    public boolean hasStroke() {
        return hasStroke;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInLayout()) {
            return;
        }
        // With no drawing data nothing is drawn at all, including the animation path.
        if (drawingData != null) {
            for (DrawingLayer drawingLayer : drawingData) {
                if (drawingLayer != null) {
                    if (drawingLayer.isInnerShadow()) {
                        // The saved layer's bounds are moved by the negative path transform, and
                        // the paths are shifted the same way below, so the first pass lands inside
                        // this layer.
                        canvas.saveLayer(drawingLayer.getFrame().left - drawingLayer.getPathTransform().first,
                                drawingLayer.getFrame().top - drawingLayer.getPathTransform().second,
                                drawingLayer.getFrame().right - drawingLayer.getPathTransform().first,
                                drawingLayer.getFrame().bottom - drawingLayer.getPathTransform().second,
                                null,
                                Canvas.ALL_SAVE_FLAG);
                        Matrix matrix = new Matrix();
                        matrix.postTranslate(-drawingLayer.getPathTransform().first, -drawingLayer.getPathTransform().second);
                        // Moves the paths in place; the shared Path objects stay moved until the
                        // reverse translation below.
                        for (Path fillPath : drawingLayer.getFillPaths()) {
                            fillPath.transform(matrix);
                        }
                        for (Path strokePath : drawingLayer.getStrokePaths()) {
                            strokePath.transform(matrix);
                        }
                        drawFill(canvas, drawingLayer);
                        drawStroke(canvas, drawingLayer);
                        matrix.reset();
                        // Moves the paths back to their stored position so later draws, and the
                        // DST_OUT pass, use the original geometry.
                        matrix.postTranslate(drawingLayer.getPathTransform().first, drawingLayer.getPathTransform().second);
                        for (Path fillPath : drawingLayer.getFillPaths()) {
                            fillPath.transform(matrix);
                        }
                        for (Path strokePath : drawingLayer.getStrokePaths()) {
                            strokePath.transform(matrix);
                        }
                        // Switches the paints to DST_OUT for the second pass below, which cuts the
                        // shape out of what was just drawn. The paints are switched back after the
                        // second pass.
                        if (drawingLayer.hasFillPaints()) {
                            for (Paint fillPaint : drawingLayer.getFillPaints()) {
                                fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            }
                        }
                        if (drawingLayer.hasStrokePaints()) {
                            for (Paint strokePaint : drawingLayer.getStrokePaints()) {
                                strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            }
                        }
                    } else {
                        // Each layer composites in its own offscreen buffer bounded by its frame,
                        // so its xfermodes act only on this layer's pixels.
                        canvas.saveLayer(drawingLayer.getFrame().left, drawingLayer.getFrame().top, drawingLayer.getFrame().right, drawingLayer.getFrame().bottom,
                                null,
                                Canvas.ALL_SAVE_FLAG);
                    }

                    // Draws the layer; for an inner shadow this is the DST_OUT pass that removes
                    // the shape from the first pass.
                    drawFill(canvas, drawingLayer);
                    drawStroke(canvas, drawingLayer);
                    if (drawingLayer.isInnerShadow()) {
                        if (drawingLayer.hasFillPaints()) {
                            for (Paint fillPaint : drawingLayer.getFillPaints()) {
                                // Sets null rather than any earlier xfermode, leaving the paints
                                // in normal mode for the next onDraw's first pass.
                                fillPaint.setXfermode(null);
                            }
                        }
                        if (drawingLayer.hasStrokePaints()) {
                            for (Paint strokePaint : drawingLayer.getStrokePaints()) {
                                strokePaint.setXfermode(null);
                            }
                        }
                    }
                    drawOverlay(canvas, drawingLayer);
                    // Pairs with the saveLayer above, compositing this layer onto the view.
                    canvas.restore();
                }
            }
            if (isAnimationAvailable) {
                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public void setAnimationAvailable(boolean hasAnimation) {
        isAnimationAvailable = hasAnimation;
        // Clears whichever Path is currently held, including one earlier passed to
        // setAnimationPath.
        path.reset();
    }

    @Override
    public void setAnimationPath(Path path) {
        // Keeps the caller's Path object itself, so later changes the caller makes to it appear on
        // the next draw.
        this.path = path;
    }

    public void setDrawingData(DrawingData drawingData) {
        this.drawingData = drawingData;
    }


    public void setHasFill(boolean hasFill) {
        this.hasFill = hasFill;
    }

    public void setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
    }

}
