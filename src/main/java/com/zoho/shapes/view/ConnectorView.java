/*
 * Renders a connector, meaning a line, elbow or curved path, from the connector message held in
 * the connector field, and lets callers edit that message and redraw it. reRender rebuilds
 * everything in a fixed order. setPathInfo generates the geometry. setShapeLayer turns the stroke
 * and its end markers into one filled outline and applies flip and rotation. setShadowLayer
 * optionally adds an offset copy and moves both layers onto one origin. setDrawingData, setPaints,
 * setShapeCanvas and setTransform then order the layers, build paints, size the child canvas and
 * place this view. Each step reads layers built by an earlier one, so the order must hold.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.ConnectorProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.MarkerProtos;
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.util.ConnectorUtil;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Most edit methods build a new connector message from a builder, replace the field and call
 * reRender. updatePosition only repositions the view, and the empty overrides change nothing.
 */
public class ConnectorView extends BaseShapeView {

    /**
     * The message that everything drawn is derived from. It is never edited in place; edits build
     * a new message from toBuilder() and assign it here.
     */
    private ConnectorProtos.Connector connector;
    private DrawingData drawingData;
    /**
     * The shape layer (type 0) holds the connector as filled outline paths. The shadow layer (type
     * 1) stays null unless the connector has a shadow effect. Both are rebuilt on every reRender.
     */
    private DrawingLayer shapeDrawingLayer, shadowDrawingLayer;
    /**
     * Geometry from PathGenerator, laid out from (0,0) with the scaled width and height. Its
     * handles are returned unchanged by getHandles.
     */
    private PathInfo pathInfo;
    private ShapeCanvas shapeCanvas;
    /**
     * Half the side of the square hit box that isTouchOnShapePath tests against the outline, in
     * pixels.
     */
    private float radiusTouch;

    public ConnectorView(@NonNull Context context, ConnectorProtos.Connector connector, ShapeNetworkRequestApi apiService, float scale, ShapeApiImpl.SlideType slideType) {
        super(context, apiService, scale, slideType);

        this.connector = connector;
        // 10 dp is converted to pixels for this display and then multiplied by the view scale. For
        // example, density 2 gives 20 px, and scale 1.5 turns that into 30.
        this.radiusTouch = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10.0f,
                context.getResources().getDisplayMetrics()
        ) * scale;

        // Rendering at construction means the child ShapeCanvas, the layout params and the
        // translation exist as soon as the view is created.
        reRender();
    }

    /**
     * For Base rectangle.. (with shadow consideration)
     */
    private Pair<Float, Float> getCanvasDimension() {
        // A copy is combined with the shadow frame, so the shape layer's stored frame stays as it
        // is for getViewDimension.
        RectF baseRect = new RectF(shapeDrawingLayer.getFrame());

        // With a shadow, the canvas must also cover the shadow's offset frame, so the two frames
        // are combined into their bounding union.
        if (shadowDrawingLayer != null) {
            ShapeUtil.combineFrames(baseRect, shadowDrawingLayer.getFrame());
        }

        // For example, a shape frame 0..100 wide with a shadow frame 6..106 gives a canvas width
        // of 106.
        return new Pair<>(baseRect.width(), baseRect.height());
    }

    /**
     * For Base rectangle.. (without shadow consideration)
     */
    private Pair<Float, Float> getViewDimension() {
        // The frame is read without the shadow union, so this view is sized to the shape alone
        // while its canvas child may be larger.
        RectF baseRect = shapeDrawingLayer.getFrame();

        return new Pair<>(baseRect.width(), baseRect.height());
    }

    /**
     * The padding is where the drawn outline's top-left sits relative to the geometry origin, in
     * pixels. Adding it to the scaled stored position places the view on the outline's bounds. For
     * example, left 50 at scale 2 with padding 3 gives 103.
     */
    private Pair<Float, Float> getViewPosition() {
        PositionProtos.Position pos = connector.getProps().getTransform().getPos();
        Pair<Float, Float> pathPadding = shapeDrawingLayer.getPadding();

        Float left = pathPadding.first + pos.getLeft() * getScale();
        Float top = pathPadding.second + pos.getTop() * getScale();

        return new Pair<>(left, top);
    }

    /**
     * Fixes the order of the two layers in the list handed to the canvas. An inner shadow is
     * listed after the shape, and an outer shadow before it. With no shadow, shadowDrawingLayer is
     * null here, so the first entry is null.
     */
    private void setDrawingData() {
        PropertiesProtos.Properties props = connector.getProps();

        if (props.hasEffects() && props.getEffects().hasShadow()) {
            Fields.EffectsField.ShadowType shadowType = props.getEffects().getShadow().getType();

            if (shadowType == Fields.EffectsField.ShadowType.INNER) {
                drawingData = new DrawingData(Arrays.asList(shapeDrawingLayer, shadowDrawingLayer));
            } else {
                drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
            }
        } else {
            drawingData = new DrawingData(Arrays.asList(shadowDrawingLayer, shapeDrawingLayer));
        }
    }

    /**
     * Must run after setShapeLayer and setShadowLayer, because it attaches paints to layers those
     * methods create.
     */
    private void setPaints() {
        PropertiesProtos.Properties props = connector.getProps();

        // The first entry of the strokes list wins when the list is non-empty; otherwise the
        // single stroke field is used. A builder is kept because the shadow branch later rewrites
        // its fill.
        StrokeProtos.Stroke.Builder strokeToBuild = props.getStrokesList().isEmpty() ? props.getStroke().toBuilder() : props.getStrokes(0).toBuilder();
        ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(strokeToBuild.build(), getScale());
        shapeDrawingLayer.setStrokePaints(strokePaints);

        ArrayList<Paint> fillPaints = new ArrayList<>();
        // The shape layer stores the stroke already converted to filled outline paths, so filling
        // them with the stroke's colour reproduces the stroke.
        if (strokePaints != null) {   // Fill paint should be same as stroke paint but paint stroke style should be FILL
            for (Paint strokePaint : strokePaints) {
                Paint fillPaint = new Paint(strokePaint);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaints.add(fillPaint);
            }
        }

        shapeDrawingLayer.setFillPaints(fillPaints);

        // The shadow paints are built from the same stroke builder after its fill is merged with
        // the shadow colour. The shape paints were already built at that point, so they keep the
        // stroke's own colour.
        if (shadowDrawingLayer != null) {
            ArrayList<Paint> overLayPaints = new ArrayList<>();

            ColorProtos.Color shadowColor = props.getEffects().getShadow().getColor();
            // An alpha overlay paint is added only when the shadow colour carries tweaks with an
            // alpha value. Otherwise no overlay paints are set on the shadow layer.
            if (shadowColor.hasTweaks()) {
                ColorTweaksProtos.ColorTweaks colorTweaks = shadowColor.getTweaks();
                if (colorTweaks.hasAlpha()) {
                    Paint overlayPaint = PaintUtil.getAlphaPaint(colorTweaks.getAlpha());
                    overLayPaints.add(overlayPaint);
                    shadowDrawingLayer.setOverlayPaints(new ArrayList<>(overLayPaints));
                }
            }

            RenderUtil.mergeFillWithShadowColor(strokeToBuild.getFillBuilder(), shadowColor);
            ArrayList<Paint> shadowStrokePaints = PaintUtil.getStrokePaints(strokeToBuild.build(), getScale());
            shadowDrawingLayer.setStrokePaints(shadowStrokePaints);

            ArrayList<Paint> shadowFillPaints = new ArrayList<>();
            if (shadowStrokePaints != null) {   // Fill paint should be same as stroke paint but paint stroke style should be FILL
                for (Paint strokePaint : shadowStrokePaints) {
                    Paint fillPaint = new Paint(strokePaint);
                    fillPaint.setStyle(Paint.Style.FILL);
                    shadowFillPaints.add(fillPaint);
                }
            }

            shadowDrawingLayer.setFillPaints(shadowFillPaints);
        }
    }

    /**
     * Produces pathInfo from the preset type, the modifiers and the stored size times the scale.
     * setShapeLayer reads it next and requires it to be non-null.
     */
    private void setPathInfo() {
        PropertiesProtos.Properties props = connector.getProps();
        PresetProtos.Preset preset = props.getGeom().getPreset();

        Fields.GeometryField.PresetShapeGeometry type = preset.getType();
        ArrayList<Float> modifiers = new ArrayList<>(preset.getModifiersList());
        // With no modifiers stored on the connector, the preset's default modifiers are used. The
        // preset map must hold an entry for type.toString(), or the lookup result is null.
        if (modifiers.size() == 0) {
            PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(type.toString());
            modifiers = new ArrayList<>(presetShape.getModifiersList());
        }

        // A width or height in exponent notation (a tiny value) on an elbow connector with a 0..1 modifier is treated as zero.
        DimensionProtos.Dimension dim = props.getTransform().getDim();
        float width = dim.getWidth();

        // String.valueOf on a float uses exponent notation for magnitudes below 0.001; for
        // example, 0.0001f prints as "1.0E-4", so that width becomes 0. modifiers.get(0) is read
        // only after the first two tests pass, and at that point at least one modifier must exist.
        if (String.valueOf(dim.getWidth()).contains("E-") && type == Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3
                && 0 <= modifiers.get(0) && modifiers.get(0) <= 1)
            width = 0;

        float height = dim.getHeight();

        // The same zeroing rule as for the width, applied to the height.
        if (String.valueOf(dim.getHeight()).contains("E-") & type == Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3
                && 0 <= modifiers.get(0) && modifiers.get(0) <= 1)
            height = 0;

        // The geometry starts at (0,0) and is in pixels. Flip, rotation and the move to the frame
        // origin are applied later, in setShapeLayer.
        if ((pathInfo = PathGenerator.getPathInfo(type, 0, 0, width * getScale(), height * getScale(), modifiers, 0)) == null) {
            throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
        }
    }

    /**
     * Requires the shape layer built by setShapeLayer, whose paths, frame, padding and matrix are
     * read and then re-based here. The shadow offset is polar: a radius with an angle stored in
     * degrees.
     */
    private void setShadowLayer() {
        shadowDrawingLayer = new DrawingLayer();
        shadowDrawingLayer.setDrawingLayerType(1);
        PropertiesProtos.Properties props = connector.getProps();
        float distanceSize = 0f;
        float distanceAngle = 0f;

        EffectsProtos.Effects.Shadow shadow = props.getEffects().getShadow();
        if (shadow.hasDistance()) {
            EffectsProtos.Effects.Distance distance = shadow.getDistance();

            if (distance.hasRadius()) {
                distanceSize = distance.getRadius();
            }

            if (distance.hasAngle()) {
                distanceAngle = (float) Math.toRadians(distance.getAngle());
            }
        }

        // dx = r·cos θ and dy = r·sin θ, then scaled. For example, radius 4 at 90° gives dx ≈ 0
        // and dy = 4; at scale 2, dy becomes 8.
        float dx = (float) (distanceSize * Math.cos(distanceAngle));
        float dy = (float) (distanceSize * Math.sin(distanceAngle));
        dx = dx * getScale();
        dy = dy * getScale();

        Matrix shadowTransform = new Matrix();
        // An outer shadow moves by +offset. Any other type is treated as inner: it moves by
        // −offset, and that offset is also recorded as the layer's path transform.
        if (shadow.getType() == Fields.EffectsField.ShadowType.OUTER) {
            shadowTransform.postTranslate(dx, dy);    // outer
        } else {
            shadowDrawingLayer.setInnerShadow(true);
            shadowDrawingLayer.setPathTransform(new Pair<>(-dx, -dy));  // inner
            shadowTransform.postTranslate(-dx, -dy);
        }

        // Each shape path is copied before it is moved, so the shape layer's own paths stay where
        // they are.
        ArrayList<Path> fillPaths = shapeDrawingLayer.getFillPaths();
        ArrayList<Path> updatedFillPaths = new ArrayList<>();
        for (Path path : fillPaths) {
            Path updatedFillPath = new Path(path);
            updatedFillPath.transform(shadowTransform);
            updatedFillPaths.add(updatedFillPath);
        }

        shadowDrawingLayer.setFillPaths(updatedFillPaths);

        ArrayList<Path> strokePaths = shapeDrawingLayer.getStrokePaths();
        ArrayList<Path> updatedStrokePaths = new ArrayList<>();
        // Stroke paths are copied only when the shape layer returns a list; otherwise the shadow
        // gets an empty list.
        if (strokePaths != null) {
            for (Path path : strokePaths) {
                Path updatedStrokePath = new Path(path);
                updatedStrokePath.transform(shadowTransform);
                updatedStrokePaths.add(updatedStrokePath);
            }
        }

        shadowDrawingLayer.setStrokePaths(updatedStrokePaths);

        StrokeProtos.Stroke stroke = props.getStrokesList().isEmpty() ? props.getStroke() : props.getStrokes(0);
        // The shadow frame is measured and then widened to include the shape frame, giving one box
        // that holds both layers.
        RectF shadowFrame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), stroke, getScale());

        ShapeUtil.combineFrames(shadowFrame, shapeDrawingLayer.getFrame());// Consider both shape and shadow frame co-ordinates
        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();
        // Padding moves by the union's top-left. For example, an inner shadow with dx = 6 puts the
        // union's left at −6, so padding.x drops by 6 and getViewPosition still places the outline
        // correctly.
        shapeDrawingLayer.setPadding(new Pair<>(shadowFrame.left + padding.first, shadowFrame.top + padding.second));

        Matrix translationMatrix = new Matrix();
        // Shifting both layers by −union top-left puts the union at the origin, so neither layer
        // draws at negative coordinates. All four path lists need the same shift to stay aligned.
        translationMatrix.postTranslate(-shadowFrame.left, -shadowFrame.top);

        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translationMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translationMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), translationMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), translationMatrix);

        // The shadow matrix chains the shape's matrix, the shadow offset and the shift to the
        // origin. It maps geometry coordinates to shadow-layer coordinates.
        Matrix updatedShapeTransMatrix = new Matrix(shapeDrawingLayer.getTransformMatrix());
        updatedShapeTransMatrix.postConcat(shadowTransform);
        updatedShapeTransMatrix.postConcat(translationMatrix);

        shadowDrawingLayer.setTransformMatrix(updatedShapeTransMatrix);
        // The shape's matrix gets only the shift to the origin, since the shape itself carries no
        // shadow offset.
        shapeDrawingLayer.getTransformMatrix().postConcat(translationMatrix);
        // Both frames are re-measured in the shifted coordinates, and getCanvasDimension unions
        // them.
        shadowDrawingLayer.setFrame(ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(), shadowDrawingLayer.getStrokePaths(), stroke, getScale()));
        shapeDrawingLayer.setFrame(ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale()));
    }

    /**
     * On the first render there are no children, so a ShapeCanvas is created and added. Later
     * renders reuse the child at index 0, hand it new drawing data and resize it. If any other
     * view is at index 0, an exception is thrown.
     */
    private void setShapeCanvas() {
        PropertiesProtos.Properties props;
        if (getChildCount() > 0) {
            View view = getChildAt(0);
            if (view instanceof ShapeCanvas) {
                shapeCanvas = (ShapeCanvas) view;
                shapeCanvas.setDrawingData(drawingData);

                // The canvas is sized to include the shadow, unlike this view, which setTransform
                // sizes to the shape alone.
                Pair<Float, Float> dimension = getCanvasDimension();

                ViewGroup.LayoutParams layoutParams = shapeCanvas.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(Math.round(dimension.first), Math.round(dimension.second));
                } else {
                    layoutParams.width = Math.round(dimension.first);
                    layoutParams.height = Math.round(dimension.second);
                }

                shapeCanvas.setLayoutParams(layoutParams);

                props = connector.getProps();
                if (props != null) {
                    // Both flags depend only on whether the stroke's fill type is NONE. The
                    // connector's drawn area is its stroke outline, so having a stroke and having
                    // a fill go together.
                    if (props.hasStroke()) {
                        StrokeProtos.Stroke stroke = props.getStroke();
                        if (stroke.hasFill()) {
                            Fields.FillField.FillType strokeFill = stroke.getFill().getType();
                            shapeCanvas.setHasStroke(!strokeFill.equals(Fields.FillField.FillType.NONE));
                            shapeCanvas.setHasFill(!strokeFill.equals(Fields.FillField.FillType.NONE));
                        }
                    } else {
                        // This prefers the single stroke field when it is set and falls back to
                        // the first list entry. setPaints and setShapeLayer use the opposite
                        // precedence.
                        List<StrokeProtos.Stroke> strokes = props.getStrokesList();
                        if (!strokes.isEmpty()) {
                            StrokeProtos.Stroke stroke = props.getStrokes(0);
                            if (stroke.hasFill()) {
                                Fields.FillField.FillType strokeFill = stroke.getFill().getType();
                                shapeCanvas.setHasStroke(!strokeFill.equals(Fields.FillField.FillType.NONE));
                                shapeCanvas.setHasFill(!strokeFill.equals(Fields.FillField.FillType.NONE));
                            }
                        }
                    }
                }
            } else {
                throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.. Check it out at setShapeCanvas()..");
            }
        } else {
            // The new canvas becomes child 0, which is where the reuse branch above looks for it.
            Pair<Float, Float> dimension = getCanvasDimension();

            shapeCanvas = new ShapeCanvas(getContext(), drawingData);
            addView(shapeCanvas, new ViewGroup.LayoutParams(Math.round(dimension.first), Math.round(dimension.second)));
        }
    }

    /**
     * Builds the shape layer from pathInfo. It computes a flip-and-rotate matrix, trims the line
     * for end markers, unions the line's stroke outline with the marker shapes into one fill path,
     * then moves that path so its bounds start at the origin.
     */
    private void setShapeLayer() {
        if (pathInfo == null) {
            throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
        }

        PropertiesProtos.Properties props = connector.getProps();
        TransformProtos.Transform transform = props.getTransform();
        DimensionProtos.Dimension dim = transform.getDim();

        Matrix shapeTransform = new Matrix();

        // A flip is a scale of −1 about the centre of the scaled box. For example, fliph on a
        // 200×100 px box mirrors about x = 100.
        float flipHScale = transform.getFliph() ? -1 : 1;
        float flipVScale = transform.getFlipv() ? -1 : 1;

        shapeTransform.postScale(flipHScale, flipVScale, (dim.getWidth() * getScale()) / 2, (dim.getHeight() * getScale()) / 2);

        // rotAngle is used when it is present; otherwise the rotate field is used. Either way the
        // rotation is in degrees about the same centre.
        if (transform.hasRotAngle()) {
            float angle = transform.getRotAngle();
            shapeTransform.postRotate(angle, (dim.getWidth() * getScale()) / 2, (dim.getHeight() * getScale()) / 2);
        } else {
            float angle = transform.getRotate();
            shapeTransform.postRotate(angle, (dim.getWidth() * getScale()) / 2, (dim.getHeight() * getScale()) / 2);
        }

        shapeDrawingLayer = new DrawingLayer();
        shapeDrawingLayer.setDrawingLayerType(0);

        ArrayList<Path> paths = new ArrayList<>();
        // Index 0 of this working list is the connector line that is measured, trimmed and
        // outlined below, so pathInfo must hold at least one stroke path.
        ShapeUtil.copy(pathInfo.getStrokePaths(), paths);

        ArrayList<Path> markerPathsWithBg = new ArrayList<>();
        ArrayList<Path> markerPathsWithoutBg = new ArrayList<>();

        StrokeProtos.Stroke stroke = null;
        if (props.getStrokesList().isEmpty()) {
            stroke = props.getStroke();
        } else {
            List<StrokeProtos.Stroke> strokes = props.getStrokesList();
            stroke = strokes.get(0);
        }

        if (stroke != null) {
            // The stroke width in pixels. The marker sizes and the trim lengths both scale with
            // it.
            float width = stroke.getWidth() * getScale();
            Fields.StrokeField.CapType cap = stroke.getCaptype();

            // Start & End point of connector
            PathMeasure pathMeasure = new PathMeasure();
            // The end points are read from the untrimmed path, at distance 0 and at its full
            // length, so the markers sit on the original tips.
            pathMeasure.setPath(paths.get(0), false);
            float[] point = new float[2];
            pathMeasure.getPosTan(0, point, null);
            PointF startPointF = new PointF(point[0], point[1]);

            pathMeasure.getPosTan(pathMeasure.getLength(), point, null);
            PointF endPointF = new PointF(point[0], point[1]);

            float valueToReduceH = 0;
            float valueToReduceT = 0;
            Path markerPathH = null, markerPathT = null;
            // Each marker present gives a trim length and a marker path, derived from its type,
            // the stroke width and the cap type. A missing marker leaves the trim at 0.
            if (stroke.hasHeadend()) {
                MarkerProtos.Marker markerH = stroke.getHeadend();
                valueToReduceH = ConnectorUtil.getValueToReduce(markerH, width, cap);
                markerPathH = ConnectorUtil.getMarker(markerH, width);
            }

            if (stroke.hasTailend()) {
                MarkerProtos.Marker markerT = stroke.getTailend();
                valueToReduceT = ConnectorUtil.getValueToReduce(markerT, width, cap);
                markerPathT = ConnectorUtil.getMarker(markerT, width);
            }

            Path tempPath = paths.get(0);
            // getReducedPath shortens the line at each end by its trim length so the line does not
            // run through a marker. It also returns the angles used to orient each marker.
            ConnectorUtil.MarkerTransform markerTransform = ConnectorUtil.getReducedPath(tempPath, valueToReduceH, valueToReduceT);
            paths.set(0, markerTransform.getReducedPath());

            if (markerPathH != null) {
                // The marker is moved to its tip and then rotated about that tip by the negated
                // angle from getReducedPath.
                Matrix transM = new Matrix();
                transM.postTranslate(startPointF.x, startPointF.y);
                transM.postRotate(-markerTransform.getHMarkerRotate(), startPointF.x, startPointF.y);
                markerPathH.transform(transM);
            }
            if (markerPathT != null) {
                Matrix transM = new Matrix();
                transM.postTranslate(endPointF.x, endPointF.y);
                transM.postRotate(-markerTransform.getTMarkerRotate(), endPointF.x, endPointF.y);
                markerPathT.transform(transM);
            }

            // OPEN markers are only outlined, with the stroke paint below. Every other marker type
            // is added as a solid area.
            if (markerPathH != null) {
                if (!stroke.getHeadend().getType().equals(Fields.StrokeField.MarkerType.OPEN)) {
                    markerPathsWithBg.add(markerPathH);
                } else {
                    markerPathsWithoutBg.add(markerPathH);
                }
            }
            if (markerPathT != null) {

                if (!stroke.getTailend().getType().equals(Fields.StrokeField.MarkerType.OPEN)) {
                    markerPathsWithBg.add(markerPathT);
                } else {
                    markerPathsWithoutBg.add(markerPathT);
                }
            }
        }

        // The same stroke yields the paint whose getFillPath turns lines into outlines. Without at
        // least one stroke paint, an exception is thrown.
        ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(stroke, getScale());

        if (strokePaints != null && strokePaints.size() > 0) {
            Path newPath = new Path();
            // getFillPath gives the area the paint would cover, including width, caps, join and
            // any path effect such as dashes. Every outline is unioned into newPath.
            for (Path path : paths) {
                Path temp = new Path();
                strokePaints.get(0).getFillPath(path, temp);
                newPath.op(temp, Path.Op.UNION);
            }

            // The cap and join are set only after the line outlines are built, so they shape the
            // open-marker outlines but not the line.
            strokePaints.get(0).setStrokeCap(Paint.Cap.ROUND);
            strokePaints.get(0).setStrokeJoin(Paint.Join.MITER);
            for (Path path : markerPathsWithoutBg) {
                Path temp = new Path();

                // The path effect is cleared while an open marker is outlined, so a dashed
                // connector still gets a solid arrowhead. It is then restored on the paint.
                PathEffect pathEffect = strokePaints.get(0).getPathEffect();
                strokePaints.get(0).setPathEffect(null);
                strokePaints.get(0).getFillPath(path, temp);
                newPath.op(temp, Path.Op.UNION);
                strokePaints.get(0).setPathEffect(pathEffect);
            }

            for (Path path : markerPathsWithBg) {

                newPath.op(path, Path.Op.UNION);
            }
            // The layer ends up with one combined fill path. No stroke paths are set here.
            shapeDrawingLayer.setFillPaths(new ArrayList<Path>(Collections.singleton(newPath)));

        } else {
            throw new RuntimeException("Stroke Paints Varala @setShapeLayer() ConnectorView");
        }

        // Flip and rotation are applied after the outline is built, so stroke width and markers
        // turn along with the line.
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), shapeTransform);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), shapeTransform);


        // The top-left of the transformed bounds becomes the padding. For example, a rotated
        // outline with left −12 and top 4 gives padding (−12, 4) and is shifted by (12, −4).
        RectF srcFrame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());
        PointF padding = new PointF(srcFrame.left, srcFrame.top);
        shapeDrawingLayer.setPadding(new Pair<>(padding.x, padding.y));

        Matrix moveToOrigin = new Matrix();
        moveToOrigin.postTranslate(-(padding.x), -(padding.y));

        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), moveToOrigin);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), moveToOrigin);

        // shapeTransform now maps geometry coordinates to layer coordinates. setShadowLayer builds
        // the shadow's matrix from it.
        shapeTransform.postConcat(moveToOrigin);
        shapeDrawingLayer.setTransformMatrix(shapeTransform);

        // The frame is re-measured after the move, so its left and top are 0 here.
        RectF frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());
        shapeDrawingLayer.setFrame(frame);
    }

    /**
     * Sizes this view to the shape frame, without the shadow, and places it at the scaled stored
     * position plus the padding. reRender calls it last, and updatePosition calls it on its own.
     */
    private void setTransform() {
        Pair<Float, Float> dimension = getViewDimension();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(Math.round(dimension.first), Math.round(dimension.second));
        } else {
            layoutParams.width = Math.round(dimension.first);
            layoutParams.height = Math.round(dimension.second);
        }

        setLayoutParams(layoutParams);

        Pair<Float, Float> position = getViewPosition();

        setTranslationX(position.first);
        setTranslationY(position.second);
    }

    /**
     * Passes a null connection id, so the stored end connection is left unchanged.
     */
    public void fakeUpdateConnectorData(float pos_left, float pos_top, float dim_width, float dim_height, boolean fliph, boolean flipv, float rotAngle, String presetType, ArrayList<Float> preset_modifiers) {
        fakeUpdateConnectorData(pos_left, pos_top, dim_width, dim_height, fliph, flipv, rotAngle, presetType, preset_modifiers, null, -1);
    }

    /**
     * With the aspect lock set, the width follows the height using the ratio read before the
     * height changes. For example, 200×100 set to height 50 gives width 100. A stored height of 0
     * makes the float ratio infinite or NaN.
     */
    @Override
    public void fakeUpdateHeight(float height) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        if (connector.getNvOProps().hasNvODProps() && connector.getNvOProps().getNvODProps().hasLocks() && connector.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            DimensionProtos.Dimension.Builder dim = shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            float aspectRatio = dim.getWidth() / dim.getHeight();
            shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(aspectRatio * height);
        }

        shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * Same effect as fakeUpdateShapeLeft but takes an int.
     */
    @Override
    public void fakeUpdateLeft(int left) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(left);

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * An empty list makes setPathInfo fall back to the preset's default modifiers. invalidate asks
     * the reused canvas to redraw with the new drawing data.
     */
    public void fakeUpdateModifiers(List<Float> modifiers) {
        ConnectorProtos.Connector.Builder connectorBuilder = connector.toBuilder();

        connectorBuilder.getPropsBuilder().getGeomBuilder().getPresetBuilder().clearModifiers();
        connectorBuilder.getPropsBuilder().getGeomBuilder().getPresetBuilder().addAllModifiers(modifiers);

        connector = connectorBuilder.build();

        reRender();
        getShapeCanvas().invalidate();
    }

    /**
     * Replaces the whole connector message and re-renders.
     */
    public void fakeUpdatePosition(@Nullable ConnectorProtos.Connector connector) {
        setConnector(connector);
    }

    /**
     * Writes to whichever rotation field the connector already uses. The int field truncates the
     * value; for example, 45.7 becomes 45.
     */
    @Override
    public void fakeUpdateRotation(float rotation) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        if (shapeBuilder.getProps().getTransform().hasRotAngle()) {
            shapeBuilder.getPropsBuilder().getTransformBuilder().setRotAngle(rotation);
        } else {
            shapeBuilder.getPropsBuilder().getTransformBuilder().setRotate((int) rotation);
        }

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * The angle is stored in degrees. setShadowLayer converts it to radians.
     */
    @Override
    public void fakeUpdateShadowAngle(float angle) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);

        connector = shapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateShadowBlur(float radius) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getBlurBuilder().setRadius(radius);

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * Sets the radius of the polar offset that setShadowLayer turns into dx and dy.
     */
    @Override
    public void fakeUpdateShadowDistance(float distance) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * setPaints turns this alpha tweak into the shadow layer's overlay paint.
     */
    @Override
    public void fakeUpdateShadowTransparency(float alpha) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(alpha);

        connector = shapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateShapeLeft(float left) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(left);

        connector = shapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateShapeTop(float top) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setTop(top);

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * The colour is written only when the strokes list is empty, as three rgb entries in red,
     * green, blue order; the int's alpha is not used. With a non-empty list, the message is
     * rebuilt unchanged.
     */
    @Override
    public void fakeUpdateStrokeColor(int strokeColor) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        if (shapeBuilder.getPropsBuilder().getStrokesBuilderList().isEmpty()) {
            shapeBuilder.getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
            shapeBuilder.getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(strokeColor)).addRgb(Color.green(strokeColor)).addRgb(Color.blue(strokeColor));
        }

        connector = shapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateStrokeTransparency(float transparency) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        // Transparency runs from 0 to 1 and is stored as alpha 0..255. For example, 0.25 gives
        // round(191.25) = 191. Only the single stroke field is written.
        shapeBuilder.getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(Math.round(255 * (1 - transparency)));

        connector = shapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateStrokeWidth(float strokeWidth) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        // The first strokes entry takes precedence over the single stroke field, matching
        // setPaints and setShapeLayer.
        List<StrokeProtos.Stroke.Builder> strokes = shapeBuilder.getPropsBuilder().getStrokesBuilderList();
        if (strokes.isEmpty()) {
            shapeBuilder.getPropsBuilder().getStrokeBuilder().setWidth(strokeWidth);
        } else {
            shapeBuilder.getPropsBuilder().getStrokesBuilder(0).setWidth(strokeWidth);
        }

        connector = shapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateTop(int top) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setTop(top);

        connector = shapeBuilder.build();
        reRender();
    }

    /**
     * With the aspect lock set, the height follows the new width. For example, 200×100 set to
     * width 50 gives height 25.
     */
    @Override
    public void fakeUpdateWidth(float width) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        if (connector.getNvOProps().hasNvODProps() && connector.getNvOProps().getNvODProps().hasLocks() && connector.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            DimensionProtos.Dimension.Builder dim = shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            float aspectRatio = dim.getWidth() / dim.getHeight();
            shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(width / aspectRatio);
        }

        shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);

        connector = shapeBuilder.build();
        reRender();
    }

    public ConnectorProtos.Connector getConnector() {
        return connector;
    }

    @Deprecated
    public NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection getEndConnection() {
        return connector.getNvOProps().getNvODProps().getEnd();
    }

    /**
     * After reRender this holds the single combined outline, in layer coordinates whose origin is
     * the shape frame's top-left.
     */
    public ArrayList<Path> getFillPaths() {
        return shapeDrawingLayer.getFillPaths();
    }

    @Override
    public Boolean getFlipH() {
        return connector.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return connector.getProps().getTransform().getFlipv();
    }

    /**
     * These points are in geometry coordinates, before flip, rotation and the padding shift.
     */
    public ArrayList<PointF> getHandles() {
        return pathInfo.getHandles();
    }

    /**
     * Only the stored modifiers are returned. When this is empty, setPathInfo rendered with the
     * preset's defaults instead.
     */
    public List<Float> getModifiersList() {
        return connector.getProps().getGeom().getPreset().getModifiersList();
    }

    public Pair<Float, Float> getPathPadding() {
        return shapeDrawingLayer.getPadding();
    }

    public String getPresetType() {
        return connector.getProps().getGeom().getPreset().getType().toString();
    }

    @Override
    public Float getReflectionSize() {
        return 0f;
    }

    /**
     * Returns the stored angle in degrees, not the radians used for drawing.
     */
    @Override
    public Float getShadowAngle() {
        return (float) connector.getProps().getEffects().getShadow().getDistance().getAngle();
    }

    @Override
    public Float getShadowRadius() {
        return connector.getProps().getEffects().getShadow().getDistance().getRadius();
    }

    public ShapeCanvas getShapeCanvas() {
        return shapeCanvas;
    }

    /**
     * Returns the unscaled stored size. The drawn size is this times getScale().
     */
    @Override
    public float getShapeHeight() {
        return connector.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public String getShapeId() {
        return connector.getNvOProps().getNvDProps().getId();
    }

    @Override
    public float getShapeLeft() {
        return connector.getProps().getTransform().getPos().getLeft();
    }

    /**
     * Follows the same precedence as setShapeLayer: rotAngle, then rotate, else 0.
     */
    @Override
    public float getShapeRotation() {
        PropertiesProtos.Properties props = connector.getProps();
        if (props.getTransform().hasRotAngle()) {
            return props.getTransform().getRotAngle();
        } else if (props.getTransform().hasRotate()) {
            return props.getTransform().getRotate();
        }

        return 0f;
    }

    @Override
    public float getShapeTop() {
        return connector.getProps().getTransform().getPos().getTop();
    }

    @Override
    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        return ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR;
    }

    @Override
    public float getShapeWidth() {
        return connector.getProps().getTransform().getDim().getWidth();
    }

    @Deprecated
    public NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection getStartConnection() {
        return connector.getNvOProps().getNvODProps().getStart();
    }

    /**
     * Only the single stroke field is consulted. A connector styled only through the strokes list
     * reports 0.
     */
    @Override
    public Float getStrokeWidth() {
        PropertiesProtos.Properties props = connector.getProps();
        if (connector.getProps().hasStroke() && (props.getStroke().getFill().getType() != Fields.FillField.FillType.NONE)) {
            return connector.getProps().getStroke().getWidth();
        }

        return 0f;
    }

    @Override
    public Boolean hasShadow_2() {
        PropertiesProtos.Properties props = connector.getProps();

        if (props.hasEffects()) {
            return props.getEffects().hasShadow();
        }

        return false;
    }

    @Override
    public boolean isAspectRatioMaintained() {
        // True only when locks exist, the noAspectChange flag is set and its value is true.
        return connector.getNvOProps().getNvODProps().hasLocks() && connector.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && connector.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    @Override
    public boolean isShapeLocked() {
        return false;
    }

    /**
     * A square of side 2·radiusTouch around the touch point is intersected with the outline's
     * region. Region.op returns true when the intersection is non-empty. The touch is compared
     * directly with the fill path, so it must be in the same layer coordinates.
     */
    @Override
    public Boolean isTouchOnShapePath(float touchX, float touchY) {
        Region touchRegion = new Region(
                Math.round(touchX - radiusTouch), Math.round(touchY - radiusTouch),
                Math.round(touchX + radiusTouch), Math.round(touchY + radiusTouch)
        );

        android.graphics.Path connectorPath = getFillPaths().get(0);
        if (connectorPath != null) {
            RectF rectF = new RectF();
            connectorPath.computeBounds(rectF, true);
            Region connectorPathRegion = new Region();
            // setPath needs a clip region; the path's bounds, truncated to ints, are used as that
            // clip.
            connectorPathRegion.setPath(connectorPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            return connectorPathRegion.op(touchRegion, Region.Op.INTERSECT);
        }

        return false;
    }

    /**
     * Order matters: geometry, then the shape layer, then the optional shadow (which re-bases the
     * shape layer), then layer order, paints, canvas and finally this view's size and position.
     */
    @Override
    public void reRender() {
        // Cleared first so that a shadow removed from the message does not survive from the
        // previous render. setShadowLayer creates a new one when needed.
        shadowDrawingLayer = null;  // setting Shadow Drawing Layer to null incase if it currently added there

        setPathInfo();
        setShapeLayer();

        PropertiesProtos.Properties props = connector.getProps();
        if (props.hasEffects() && props.getEffects().hasShadow()) {
            setShadowLayer();
        }

        setDrawingData();
        setPaints();
        setShapeCanvas();
        setTransform();
    }

    @Override
    public void removeFocus() {

    }

    public void setConnector(ConnectorProtos.Connector connector) {
        this.connector = connector;
        reRender();
    }

    /**
     * Only the position changes, so the geometry, padding and size stay valid and a full reRender
     * is not needed.
     */
    @Override
    public void updatePosition(float x, float y) {
        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        PositionProtos.Position.Builder pos = shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder();
        pos.setLeft(x);
        pos.setTop(y);

        connector = shapeBuilder.build();

        setTransform();
    }

    public void fakeUpdateConnectorData(float pos_left, float pos_top, float dim_width, float dim_height
            , boolean fliph, boolean flipv, float rotAngle
            , String presetType, ArrayList<Float> preset_modifiers
            , String connection_id, int connection_index) {


        // Matches the string against the connector preset names. Any unmatched string falls back
        // to LINE.
        Fields.GeometryField.PresetShapeGeometry newPresetType = presetType.equals(Fields.GeometryField.PresetShapeGeometry.LINE.toString()) ? Fields.GeometryField.PresetShapeGeometry.LINE :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR2.toString()) ? Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR2 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3.toString()) ? Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR4.toString()) ? Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR4 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR5.toString()) ? Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR5 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR2.toString()) ? Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR2 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR3.toString()) ? Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR3 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR4.toString()) ? Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR4 :
                presetType.equals(Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR5.toString()) ? Fields.GeometryField.PresetShapeGeometry.CURVED_CONNECTOR5 :
                Fields.GeometryField.PresetShapeGeometry.LINE;

        ConnectorProtos.Connector.Builder shapeBuilder = connector.toBuilder();

        shapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(pos_left).setTop(pos_top);
        shapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(dim_width).setHeight(dim_height);
        shapeBuilder.getPropsBuilder().getTransformBuilder().setFliph(fliph).setFlipv(flipv);
        // Both rotation fields are written, so whichever one a reader prefers returns this angle;
        // the int field is truncated.
        shapeBuilder.getPropsBuilder().getTransformBuilder().setRotAngle(rotAngle);
        shapeBuilder.getPropsBuilder().getTransformBuilder().setRotate((int) rotAngle);
        shapeBuilder.getPropsBuilder().getGeomBuilder().getPresetBuilder().setType(newPresetType);
        shapeBuilder.getPropsBuilder().getGeomBuilder().getPresetBuilder().clearModifiers();
        shapeBuilder.getPropsBuilder().getGeomBuilder().getPresetBuilder().addAllModifiers(preset_modifiers);
        // A null id leaves the end connection as it is, an empty id clears it, and any other id
        // sets the end's id and index.
        if (connection_id != null) {
            if (connection_id.isEmpty()) {
                shapeBuilder.getNvOPropsBuilder().getNvODPropsBuilder().clearEnd();
            } else {
                shapeBuilder.getNvOPropsBuilder().getNvODPropsBuilder().getEndBuilder().setId(connection_id);
                shapeBuilder.getNvOPropsBuilder().getNvODPropsBuilder().getEndBuilder().setIndex(connection_index);
            }
        }

        connector = shapeBuilder.build();
        reRender();

        // invalidate makes the reused canvas redraw with the new drawing data.
        getShapeCanvas().invalidate();
    }

    /**
     * These background overrides, like the fill, flip, reflection, picture and text overrides
     * below, leave the connector untouched and do not re-render.
     */
    @Override
    public void fakeUpdateBgBottom(float bottom) {
    }

    @Override
    public void fakeUpdateBgLeft(float left) {
    }

    @Override
    public void fakeUpdateBgOffsetX(float left) {
    }

    @Override
    public void fakeUpdateBgOffsetY(float top) {
    }

    @Override
    public void fakeUpdateBgRight(float right) {
    }

    @Override
    public void fakeUpdateBgScaleX(float scaleX) {
    }

    @Override
    public void fakeUpdateBgScaleY(float scaleY) {
    }

    @Override
    public void fakeUpdateBgTop(float top) {
    }

    /**
     * Always 0, whatever is stored. getShapeRotation returns the actual stored angle.
     */
    @Override
    public int getRotationValue() {
        return 0;
    }

    @Override
    public void fakeUpdateFillColor(int value) {
    }

    @Override
    public void fakeUpdateFillGradientAngle(int angle) {
    }

    @Override
    public void fakeUpdateFillGradientColor(int index, int value) {
    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float position, int index) {
    }

    @Override
    public void fakeUpdateFillGradientTransparency(float alpha, int index) {
    }

    @Override
    public void fakeUpdateFillPatterScale(float value) {
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int value) {
    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int value) {
    }

    @Override
    public void fakeUpdateFillPatternRotation(float value) {
    }

    @Override
    public void fakeUpdateFillTransparency(float value) {
    }

    /**
     * A flip does change for a connector, but only through fakeUpdateConnectorData, which sets
     * fliph and flipv.
     */
    @Override
    public void fakeUpdateFlipH(boolean flipH) {
    }

    @Override
    public void fakeUpdateFlipV(boolean flipV) {
    }

    @Override
    public void fakeUpdatePictureTransparency(float transparency) {
    }

    @Override
    public void fakeUpdateReflectionDistance(float distance) {
    }

    @Override
    public void fakeUpdateReflectionSize(float size) {
    }

    @Override
    public void fakeUpdateReflectionTransparency(float transparency) {
    }

    /**
     * The shadow's drawn colour comes from the stored shadow colour merged in setPaints, and this
     * override does not change it.
     */
    @Override
    public void fakeUpdateShadowFill(int value) {
    }

    @Override
    public void fakeUpdateShapePictureTransparency(float transparency) {
    }

    @Override
    public void fakeUpdateTextBoxBottom(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextBoxLeft(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextBoxRight(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextBoxTop(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextFontColor(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextFontSize(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextIndentBefore(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextIndentSpecial(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextLineSpace(double lineSpace, int charPos, int langCode) {
    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int charPos, int langCode, int newStylePropType) {
    }

    @Override
    public void fakeUpdateTextShadowAngle(float angle) {
    }

    @Override
    public void fakeUpdateTextShadowColor(int value) {
    }

    @Override
    public void fakeUpdateTextShadowDistance(float distance) {
    }

    @Override
    public void fakeUpdateTextShadowTransparency(float transparency) {
    }
}
