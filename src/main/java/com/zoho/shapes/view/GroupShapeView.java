/*
 * Renders a group of shape objects as a single Android view and applies live property edits to it.
 * reRender rebuilds everything from the groupShape model. It copies each child, builds a child
 * view for it through shapeApi inside a capsule container, optionally adds a shadow copy beneath
 * and a mirrored reflection below, then sizes and positions the view so every child fits. Each
 * non-empty fakeUpdate method except fill colour and fill transparency copies groupShape into a
 * builder, changes one field (on the group, or recursively on its children's strokes), stores the
 * rebuilt message and calls reRender, so the model and views stay in step. Fill colour and fill
 * transparency go straight to the existing child views, and the getters read the current
 * groupShape directly.
 */
package com.zoho.shapes.view;

import Show.Fields;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.common.DateTimeModifierValueProtos;
import com.zoho.common.DimensionProtos;
import com.zoho.common.PositionProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApi;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeClickEvent;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.editor.ConnectorPointsMap;
import com.zoho.shapes.editor.bboxView.BBoxView;
import com.zoho.shapes.editor.renderer.TextUpdateType;
import com.zoho.shapes.util.GroupShapeUtil;
import com.zoho.shapes.util.MathUtil;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.ShapeObjectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * After a render, the child order is: an optional shadow capsule first (drawn underneath), then
 * capsuleView, then an optional MirrorView. getSetOfShapeIdInGroupShape depends on what sits at
 * index 0.
 */
public class GroupShapeView extends BaseShapeView {
    /**
     * Holds one view per child shape object and is rebuilt by every reRender, so references taken
     * from it go stale after any update that rerenders.
     */
    private CapsuleView capsuleView;
    /**
     * Set from outside; rerenderInnerShape and renderInnerShape act on it, and rerenderInnerShape
     * needs it to be non-null.
     */
    public ShapeView selectedInnerShape = null;
    /**
     * One-shot flag passed to the inner shape's render in rerenderInnerShape and reset to false
     * right after, so it must be set again before each call that should render text.
     */
    public boolean renderText = false;

    private NetworkRequestCallback networkRequestCallback;
    private MirrorView mirrorView;
    /**
     * The model every render reads; the update methods replace it with a rebuilt copy rather than
     * changing it, since protobuf messages are immutable.
     */
    public ShapeObjectProtos.ShapeObject.GroupShape groupShape;
    /**
     * Created in renderShadow only when the group has a shadow effect; setParams and the rotation
     * step in reRender skip it while it is null.
     */
    private CapsuleView shadowCapsuleView;
    /**
     * Factory that turns each child shape object into its BaseShapeView, used for both the visible
     * children and the shadow copies.
     */
    private ShapeApi shapeApi;
    private ShapeClickEvent shapeClickEvent;

    /**
     * Stores the model and collaborators before calling reRender, because reRender reads all of
     * them to build the child views at once; a new instance is fully rendered when this returns.
     */
    public GroupShapeView(Context context, ShapeObjectProtos.ShapeObject.GroupShape groupShape, ShapeApi shapeApi, ShapeNetworkRequestApi shapeNetworkRequestApi, float scale, NetworkRequestCallback networkRequestCallback, ShapeApiImpl.SlideType slideType, ShapeClickEvent shapeClickEvent) {
        super(context, shapeNetworkRequestApi, scale, slideType);
        this.groupShape = groupShape;
        this.shapeApi = shapeApi;
        this.networkRequestCallback = networkRequestCallback;
        this.shapeClickEvent = shapeClickEvent;
        reRender();
    }

    /**
     * Recursively sets the stroke colour of every SHAPE, PICTURE and CONNECTOR child, descending
     * into nested groups; other node types are left alone. When the strokes list is empty, the
     * single stroke's solid colour gets the RGB triple; otherwise the first entry of strokes gets
     * the colour as HSB. Asking a protobuf builder for a nested builder creates that message if
     * absent, so a child without a stroke gains one here.
     */
    private void fakeUpdateGroupShapeStrokeColor(ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder, int color) {
        for (int index = 0; index < groupShapeBuilder.getShapesCount(); index++) {
            if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                if (groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokesList().isEmpty()) {
                    // Clearing first keeps the repeated rgb list at exactly three entries instead
                    // of appending to the old ones.
                    groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
                    groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
                } else {
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    // colorToHSV gives hue in degrees 0..360, and dividing by 360 maps it to 0..1,
                    // so pure blue (240°, saturation 1, brightness 1) is stored as 0.667, 1, 1.
                    // Saturation and brightness are already in 0..1.
                    float hue = (hsv[0]) / 360;
                    float saturation = (hsv[1]);
                    float brightness = hsv[2];
                    groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokesBuilderList().get(0).getFillBuilder().getSolidBuilder().getColorBuilder().getHsbBuilder().setHue(hue).setSaturation(saturation).setBrightness(brightness);
                }
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.PICTURE) {
                if (groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokesList().isEmpty()) {
                    groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
                    groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
                } else {
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    float hue = (hsv[0]) / 360;
                    float saturation = (hsv[1]);
                    float brightness = hsv[2];
                    groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokesBuilderList().get(0).getFillBuilder().getSolidBuilder().getColorBuilder().getHsbBuilder().setHue(hue).setSaturation(saturation).setBrightness(brightness);
                }
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR) {
                if (groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokesList().isEmpty()) {
                    groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
                    groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokeBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
                } else {
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    float hue = (hsv[0]) / 360;
                    float saturation = (hsv[1]);
                    float brightness = hsv[2];
                    groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokesBuilderList().get(0).getFillBuilder().getSolidBuilder().getColorBuilder().getHsbBuilder().setHue(hue).setSaturation(saturation).setBrightness(brightness);
                }
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE) {
                // Nested groups are handled by recursion on their own builder, so children at any
                // depth are reached.
                fakeUpdateGroupShapeStrokeColor(groupShapeBuilder.getShapesBuilder(index).getGroupshapeBuilder(), color);
            }
        }
    }

    /**
     * value is transparency from 0 to 1. The stored alpha is round((1 - value) × 255), so 0.25
     * gives 191. It follows the same stroke rule as the colour update.
     */
    private void fakeUpdateGroupShapeStrokeTransparency(ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder, float value) {
        for (int index = 0; index < groupShapeBuilder.getShapesCount(); index++) {
            if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                getStrokeBuilderToUpdate(groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder()).getFillBuilder().getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(Math.round((1.0f - value) * 255));
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.PICTURE) {
                getStrokeBuilderToUpdate(groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder()).getFillBuilder().getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(Math.round((1.0f - value) * 255));
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR) {
                getStrokeBuilderToUpdate(groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder()).getFillBuilder().getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(Math.round((1.0f - value) * 255));
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE) {
                fakeUpdateGroupShapeStrokeTransparency(groupShapeBuilder.getShapesBuilder(index).getGroupshapeBuilder(), value);
            }
        }
    }

    /**
     * Picks the stroke that edits target: the first entry of the repeated strokes list when it has
     * any, otherwise the single stroke field, created on demand by the builder. Entries after the
     * first in strokes are not changed by any of the stroke updates.
     */
    private StrokeProtos.Stroke.Builder getStrokeBuilderToUpdate(PropertiesProtos.Properties.Builder props) {
        return props.getStrokesList().isEmpty() ? props.getStrokeBuilder() : props.getStrokesBuilderList().get(0);
    }

    /**
     * Recursively sets the width of one stroke per SHAPE, PICTURE and CONNECTOR child, using the
     * same choice as getStrokeBuilderToUpdate, and descends into nested groups. The value is
     * stored as given, with no scaling.
     */
    private void fakeUpdateGroupShapeStrokeWidth(ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder, float value) {
        for (int index = 0; index < groupShapeBuilder.getShapesCount(); index++) {
            if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                if (groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokesList().isEmpty()) {
                    groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokeBuilder().setWidth(value);
                } else {
                    groupShapeBuilder.getShapesBuilder(index).getShapeBuilder().getPropsBuilder().getStrokesBuilderList().get(0).setWidth(value);
                }
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.PICTURE) {
                if (groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokesList().isEmpty()) {
                    groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokeBuilder().setWidth(value);
                } else {
                    groupShapeBuilder.getShapesBuilder(index).getPictureBuilder().getPropsBuilder().getStrokesBuilderList().get(0).setWidth(value);
                }
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR) {
                if (groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokesList().isEmpty()) {
                    groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokeBuilder().setWidth(value);
                } else {
                    groupShapeBuilder.getShapesBuilder(index).getConnectorBuilder().getPropsBuilder().getStrokesBuilderList().get(0).setWidth(value);
                }
            } else if (groupShapeBuilder.getShapes(index).getType() == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE) {
                fakeUpdateGroupShapeStrokeWidth(groupShapeBuilder.getShapesBuilder(index).getGroupshapeBuilder(), value);
            }
        }
    }

    /**
     * Returns the unscaled bounding box of the given children, each taken after rotation about its
     * own centre. The rectangle starts inverted (left +∞, right −∞), which RectF.union treats as
     * empty, so the first child's box replaces it and later boxes widen it. If no child has props,
     * the inverted rectangle comes back unchanged.
     */
    private RectF getShapeObjectsFrame(List<ShapeObjectProtos.ShapeObject.Builder> shapes) {
        RectF frame = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (ShapeObjectProtos.ShapeObject.Builder shape : shapes) {
            PropertiesProtos.Properties.Builder props = ShapeObjectUtil.getShapeProps(shape);
            if (props != null) {
                TransformProtos.Transform transform = props.getTransform();
                PositionProtos.Position position = transform.getPos();
                DimensionProtos.Dimension dimension = transform.getDim();
                // Rotation is truncated to whole degrees before the corners are computed, so 30.9
                // becomes 30.
                int rotation = (int) transform.getRotAngle();
                PointF[] points = MathUtil.getRotatedPoints(rotation, position.getLeft(), position.getTop(), dimension.getWidth(), dimension.getHeight(), position.getLeft() + dimension.getWidth() / 2f, position.getTop() + dimension.getHeight() / 2f);
                // points[0] and points[1] are used as opposite corners of the rotated child's box.
                frame.union(new RectF(points[0].x, points[0].y, points[1].x, points[1].y));
            }
        }
        return frame;
    }

    /**
     * Passes focus removal down to each child view, including nested groups, which pass it further
     * down. Every capsule child must be a BaseShapeView or the cast fails.
     */
    @Override
    public void removeFocus() {
        for (int index = 0; index < capsuleView.getChildCount(); index++) {
            BaseShapeView childShapeView = (BaseShapeView) capsuleView.getChildAt(index);
            childShapeView.removeFocus();
        }
    }

    /**
     * Only shape-type views and BBoxView pass through this overload; any other view is dropped
     * without notice. ViewGroup's overloads that take LayoutParams, used here for the capsule, the
     * shadow capsule and the mirror, do not route through this method, so those views are not
     * filtered.
     */
    @Override
    public void addView(View child) {
        if (child instanceof ShapeView || child instanceof GroupShapeView || child instanceof PictureView || child instanceof ConnectorView || child instanceof BBoxView) {
            super.addView(child);
        }
    }


    /**
     * Turns one child, and for a group all its descendants, into a shadow silhouette in place on
     * the builder. Fills are merged with the shadow colour, strokes are adjusted through
     * RenderUtil, and text is removed from SHAPE children. Connectors only get the fill merge, and
     * pictures adjust only their single stroke.
     */
    private void mergeGroupShapeWithShadow(ShapeObjectProtos.ShapeObject.Builder shapeObject, ColorProtos.Color color) {
        PropertiesProtos.Properties.Builder props = ShapeObjectUtil.getShapeProps(shapeObject);
        switch (shapeObject.getType()) {
            case SHAPE:
                RenderUtil.mergeFillWithShadowColor(props.getFillBuilder(), color);
                List<StrokeProtos.Stroke> additionalStrokes = props.getStrokesList();
                // When the strokes list has entries, each one is adjusted and the single stroke is
                // left alone; otherwise the single stroke is adjusted only if it is set.
                if (additionalStrokes != null && !additionalStrokes.isEmpty()) {
                    for (StrokeProtos.Stroke.Builder strokeBuilder : props.getStrokesBuilderList()) {
                        RenderUtil.updateStrokeForShadow(strokeBuilder);
                    }
                } else if (props.hasStroke()) {
                    RenderUtil.updateStrokeForShadow(props.getStrokeBuilder());
                }
                // Clearing the text body keeps text out of the shadow copy.
                shapeObject.getShapeBuilder().clearTextBody();
                break;
            case PICTURE:
                RenderUtil.mergeFillWithShadowColor(props.getFillBuilder(), color);
                if (props.hasStroke()) {
                    RenderUtil.updateStrokeForShadow(props.getStrokeBuilder());
                }
                break;
            case CONNECTOR:
                RenderUtil.mergeFillWithShadowColor(props.getFillBuilder(), color);
                break;
            case GROUPSHAPE:
                // Each nested child is merged recursively with the same colour.
                for (ShapeObjectProtos.ShapeObject.Builder grouShapeObject : shapeObject.getGroupshapeBuilder().getShapesBuilderList()) {
                    mergeGroupShapeWithShadow(grouShapeObject, color);
                }
                break;
            default:
                break;
        }
        // Runs for every type after the switch, so nested and leaf objects alike lose their own
        // shadow effect and the copy casts no shadow of its own.
        if (props.hasEffects() && props.getEffects().hasShadow()) {
            props.getEffectsBuilder().clearShadow();
        }
    }

    /**
     * Builds a second capsule holding shadow copies of the children and offsets it by the shadow
     * distance; it does nothing when the group has no shadow effect. The capsule is sized from
     * frame, the scaled bounds of the children.
     */
    private void renderShadow(List<ShapeObjectProtos.ShapeObject.Builder> shapes, RectF frame) {
        PropertiesProtos.Properties properties = groupShape.getProps();
        float translationX = 0;
        float translationY = 0;
        if (properties.hasEffects() && properties.getEffects().hasShadow()) {
            ColorProtos.Color effectiveShadowColor = properties.getEffects().getShadow().getColor();
            // The copied list holds the same builders as shapes, so the merge below also changes
            // the caller's builders. The visible views therefore have to be built from those
            // builders before this runs.
            List<ShapeObjectProtos.ShapeObject.Builder> mergedShapes = new ArrayList<>(shapes);
            shadowCapsuleView = new CapsuleView(getContext());
            FrameLayout.LayoutParams capsuleViewParams = new FrameLayout.LayoutParams((int) frame.width(), (int) frame.height());
            // Added before capsuleView in reRender, so it is drawn underneath the visible
            // children.
            addView(shadowCapsuleView, capsuleViewParams);

            for (ShapeObjectProtos.ShapeObject.Builder shape : mergedShapes) {
                mergeGroupShapeWithShadow(shape, effectiveShadowColor);
                BaseShapeView shapeView = shapeApi.getShapeView(shape.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
                if (effectiveShadowColor.hasTweaks()) {
                    ColorTweaksProtos.ColorTweaks tweaks = effectiveShadowColor.getTweaks();
                    if (tweaks.hasAlpha()) {
                        // draw the shadow copy through a software layer with the shadow's alpha
                        Paint shadowLayerPaint = new Paint();
                        shadowLayerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                        // The tweak alpha is read as transparency: 0.4 gives (1 − 0.4) × 255 = 153
                        // after truncation to int. The software layer is then composited with this
                        // paint's alpha and SRC_ATOP mode.
                        shadowLayerPaint.setAlpha((int) ((1 - tweaks.getAlpha()) * 255));
                        shapeView.setLayerType(View.LAYER_TYPE_SOFTWARE, shadowLayerPaint);
                    }
                }
                shadowCapsuleView.addView(shapeView);
            }

            // A missing radius or angle counts as 0, so without a distance the shadow sits
            // directly behind the group.
            if (properties.getEffects().getShadow().hasDistance()) {
                EffectsProtos.Effects.Distance distance = properties.getEffects().getShadow().getDistance();
                float radius = 0f;
                float angle = 0f;
                if (distance.hasRadius()) {
                    radius = distance.getRadius();
                }
                if (distance.hasAngle()) {
                    angle = (float) Math.toRadians(distance.getAngle());
                }
                // Converts the polar offset to pixels: radius 10 at 90° with scale 2 gives
                // translationX ≈ 0 and translationY = 20, which is straight down in view
                // coordinates.
                translationX = (float) (radius * Math.cos(angle)) * getScale();
                translationY = (float) (radius * Math.sin(angle)) * getScale();
            }

            shadowCapsuleView.setTranslationX(translationX);
            shadowCapsuleView.setTranslationY(translationY);
        }
    }

    /**
     * Adds a MirrorView of capsuleView below the children when the group has a reflection effect.
     * Unset parts default to distance 0, end 1 and alpha 255. The alpha comes from the
     * reflection's st value, so 0.5 gives round(127.5) = 128, and the distance radius is scaled to
     * pixels like the shadow offset.
     */
    private void renderReflection(RectF frame) {
        PropertiesProtos.Properties properties = groupShape.getProps();
        float distance = 0;
        float end = 1;
        int alpha = 255;
        float st = 1f;
        if (properties.hasEffects()) {
            EffectsProtos.Effects effects = properties.getEffects();
            if (effects.hasReflection()) {
                EffectsProtos.Effects.Reflection reflection = effects.getReflection();
                if (reflection.hasDistance()) {
                    distance = reflection.getDistance().getRadius() * getScale();
                }
                if (reflection.hasPos()) {
                    end = reflection.getPos().getEnd();
                }
                if (reflection.hasAlpha()) {
                    st = reflection.getAlpha().getSt();
                    alpha = Math.round(st * 255);
                }
                mirrorView = new MirrorView(getContext(), capsuleView, distance, end, alpha);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) frame.width(), (int) frame.height());
                // Placed one frame height plus the gap below the top, inside the extra height that
                // setParams reserves when a reflection exists.
                mirrorView.setTranslationY(frame.height() + distance);
                mirrorView.setHeight(layoutParams.height);
                addView(mirrorView, layoutParams);
            }
        }
    }

    /**
     * Sizes and places this view so all of gFrame fits inside it. gFrame is the scaled union of
     * the group's own box (starting at 0,0) and its children, so its left or top is negative when
     * a child sticks out. The view moves by that amount and every child in both capsules moves
     * back by it. With gFrame.left −10 and pos.left 50 at scale 2, the view sits at 90 and a child
     * at 0 moves to 10, keeping it at 100 on screen.
     */
    private void setParams(RectF gFrame) {
        PositionProtos.Position pos = groupShape.getProps().getTransform().getPos();

        int layoutHeight = (int) gFrame.height();
        if (groupShape.getProps().hasEffects() && groupShape.getProps().getEffects().hasReflection()) {
            // A reflection doubles the height so the mirror below the children stays inside the
            // view's bounds.
            layoutHeight *= 2;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) gFrame.width(), layoutHeight);
        setTranslationX(getScale() * pos.getLeft() + gFrame.left);
        setTranslationY(getScale() * pos.getTop() + gFrame.top);
        setLayoutParams(layoutParams);

        // The children of capsuleView are new on every reRender, so each shift is applied once and
        // does not build up across renders.
        int count = capsuleView.getChildCount();
        for (int index = 0; index < count; index++) {
            View childView = capsuleView.getChildAt(index);
            float translationX = childView.getTranslationX();
            float translationY = childView.getTranslationY();
            childView.setTranslationX(translationX - gFrame.left);
            childView.setTranslationY(translationY - gFrame.top);
        }
        if (shadowCapsuleView != null) {
            count = shadowCapsuleView.getChildCount();
            for (int index = 0; index < count; index++) {
                View childView = shadowCapsuleView.getChildAt(index);
                float translationX = childView.getTranslationX();
                float translationY = childView.getTranslationY();
                childView.setTranslationX(translationX - gFrame.left);
                childView.setTranslationY(translationY - gFrame.top);
            }
        }
    }

    /**
     * True only when locks exist, noAspectChange is set and its value is true.
     */
    @Override
    public boolean isAspectRatioMaintained() {
        return groupShape.getNvOProps().getNvODProps().hasLocks() && groupShape.getNvOProps().getNvODProps().getLocks().hasNoAspectChange() && groupShape.getNvOProps().getNvODProps().getLocks().getNoAspectChange();
    }

    /**
     * Returns the group's own id from its non-visual properties, not the id of any child.
     */
    @Override
    public String getShapeId() {
        return groupShape.getNvOProps().getNvDProps().getId();
    }

    @Override
    public ShapeNodeTypeProtos.ShapeNodeType getShapeType() {
        return ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE;
    }

    /**
     * Rebuilds the whole view tree from groupShape; every update that changes the model ends here.
     * The steps must stay in this order. Children are added to capsuleView before getFrame reads
     * them. The visible views are built before renderShadow changes the shared builders. The
     * shadow capsule is added before capsuleView so it draws beneath. renderReflection runs after
     * capsuleView is in place.
     */
    @Override
    public void reRender() {
        // Drops the previous capsule, shadow capsule and mirror, so no view from an earlier render
        // stays attached.
        removeAllViews();
        capsuleView = new CapsuleView(getContext());
        PropertiesProtos.Properties props = groupShape.getProps();
        int textIndex = 0;
        ArrayList<ShapeObjectProtos.ShapeObject.Builder> shapeList = new ArrayList<>();
        List<ShapeObjectProtos.ShapeObject> groupShapeList = groupShape.getShapesList();
        Calendar calendar = Calendar.getInstance();
        // a live digital clock gets the current hour, minute, AM/PM and second written into its text shapes
        if (groupShape.getNvOProps().getNvDProps().getName().equals("DIGITAL_CLOCK") && groupShape.getShapesList().get(1).getShape().getTextBody().getParas(0).getPortions(0).getField().getSmart().getText().getDatetime().getConstant() == DateTimeModifierValueProtos.DateTimeModifierValue.DateTimeModifierValueConstant.REAL) {
            for (ShapeObjectProtos.ShapeObject shapeObject : groupShapeList) {
                ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = shapeObject.toBuilder();
                // textIndex counts every child in order. Children 1, 3, 4 and 5 receive the hour,
                // minute, AM/PM and second, while children 0 and 2 are copied unchanged.
                if (textIndex == 1) {
                    // Calendar.HOUR runs 0..11, so 0 is shown as 12: at 12:30 PM HOUR is 0 and the
                    // text becomes 12.
                    shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getParasBuilder(0).getPortionsBuilder(0).setT(String.valueOf(calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)));
                }
                if (textIndex == 3) {
                    // Minutes are zero-padded to two digits, so 5 becomes 05; Locale.US keeps the
                    // digits ASCII whatever the device locale.
                    shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getParasBuilder(0).getPortionsBuilder(0).setT(String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE)));
                }
                if (textIndex == 4) {
                    String timeValue;
                    // AM_PM is 0 for the morning half of the day.
                    if (calendar.get(Calendar.AM_PM) == 0) {
                        timeValue = "AM";
                    } else {
                        timeValue = "PM";
                    }
                    shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getParasBuilder(0).getPortionsBuilder(0).setT(timeValue);
                }
                if (textIndex == 5) {
                    // Seconds are not padded, so 7 stays 7.
                    shapeObjectBuilder.getShapeBuilder().getTextBodyBuilder().getParasBuilder(0).getPortionsBuilder(0).setT(String.valueOf(calendar.get(Calendar.SECOND)));
                }
                shapeObjectBuilder.build();

                // Each copy is passed with the group's props to
                // GroupShapeUtil.updateGroupTransform before it is measured or rendered. Because
                // these are builders made from the immutable model, the children stored in
                // groupShape are not changed.
                GroupShapeUtil.updateGroupTransform(props, shapeObjectBuilder);
                shapeList.add(shapeObjectBuilder);

                textIndex++;
            }
        } else {
            for (ShapeObjectProtos.ShapeObject shapeObject : groupShapeList) {
                ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = shapeObject.toBuilder();
                GroupShapeUtil.updateGroupTransform(props, shapeObjectBuilder);
                shapeList.add(shapeObjectBuilder);
            }
        }

        RectF shapesFrame = getShapeObjectsFrame(shapeList);
        // Scaled to pixels here; getShapeObjectsFrame itself works in model units.
        shapesFrame = new RectF(shapesFrame.left * getScale(), shapesFrame.top * getScale(), shapesFrame.right * getScale(), shapesFrame.bottom * getScale());

        for (ShapeObjectProtos.ShapeObject.Builder shape : shapeList) {
            // Each child view is built from a snapshot taken now, so later changes to these
            // builders in renderShadow do not reach the visible views.
            BaseShapeView shapeView = shapeApi.getShapeView(shape.build(), networkRequestCallback, getIsSlideShow(), shapeClickEvent);
            capsuleView.addView(shapeView);

        }
        // Read only after the children are in capsuleView, since getFrame unions their boxes with
        // the group's own size.
        RectF gFrame = getFrame();
        gFrame = new RectF(gFrame.left * getScale(), gFrame.top * getScale(), gFrame.right * getScale(), gFrame.bottom * getScale());

        renderShadow(shapeList, shapesFrame);

        // capsuleView is sized to the scaled group frame, while the shadow and the mirror use the
        // scaled children frame.
        FrameLayout.LayoutParams capsuleViewParams = new FrameLayout.LayoutParams((int) gFrame.width(), (int) gFrame.height());
        addView(capsuleView, capsuleViewParams);

        setParams(gFrame);

        renderReflection(shapesFrame);


        // && binds tighter than ||. The capsule is rotated as a view when the fill is a picture
        // without its own rotate value, or a gradient whose linear part has no start. The shadow
        // capsule gets the same angle when it exists; the mirror is not rotated.
        if (props.getFill().getType() == Fields.FillField.FillType.PICT && !props.getFill().getPict().getProps().hasRotate() || props.getFill().getType() == Fields.FillField.FillType.GRADIENT && !props.getFill().getGradient().getLinear().hasStart()) {
            capsuleView.setRotation(props.getTransform().getRotAngle());
            if (shadowCapsuleView == null) {
                return;
            }
            shadowCapsuleView.setRotation(props.getTransform().getRotAngle());
        }
    }

    /**
     * Sets the group height and, when noAspectChange is set, scales the width by the stored
     * width/height ratio, so a 200 × 100 group given height 50 becomes 100 × 50. Like the other
     * model updates, it edits a builder copy, stores the rebuilt message and calls reRender.
     */
    @Override
    public void fakeUpdateHeight(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = groupShape.toBuilder();
        if (groupShape.getNvOProps().hasNvODProps() && groupShape.getNvOProps().getNvODProps().hasLocks() && groupShape.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            DimensionProtos.Dimension.Builder dimensionBuilder = groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            Float ratio = dimensionBuilder.getWidth() / dimensionBuilder.getHeight();
            groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(ratio * value);
        }
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Width counterpart of fakeUpdateHeight: with the aspect lock, a 200 × 100 group given width
     * 300 gets height 300 / 2 = 150.
     */
    @Override
    public void fakeUpdateWidth(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = groupShape.toBuilder();
        if (groupShape.getNvOProps().hasNvODProps() && groupShape.getNvOProps().getNvODProps().hasLocks() && groupShape.getNvOProps().getNvODProps().getLocks().getNoAspectChange()) {
            DimensionProtos.Dimension.Builder dimensionBuilder = groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            Float ratio = dimensionBuilder.getWidth() / dimensionBuilder.getHeight();
            groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(value / ratio);
        }
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Moves the group by rewriting pos.left; during reRender, setParams derives the view's
     * translation from it together with the scale.
     */
    @Override
    public void fakeUpdateLeft(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateTop(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setTop(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Writes into whichever rotation field the model already uses: rotAngle when it is set,
     * otherwise the integer rotate, which truncates 30.7 to 30. getShapeRotation reads them with
     * the same preference.
     */
    @Override
    public void fakeUpdateRotation(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        if(groupShapeBuilder.getProps().getTransform().hasRotAngle()) {
            groupShapeBuilder.getPropsBuilder().getTransformBuilder().setRotAngle(value);
        }else {
            groupShapeBuilder.getPropsBuilder().getTransformBuilder().setRotate((int) value);
        }
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Applies the colour to the strokes of every descendant shape, picture and connector; the
     * group's own stroke is not touched.
     */
    @Override
    public void fakeUpdateStrokeColor(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        fakeUpdateGroupShapeStrokeColor(groupShapeBuilder, value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateStrokeTransparency(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        fakeUpdateGroupShapeStrokeTransparency(groupShapeBuilder, value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Applies the width to every descendant's chosen stroke, never to the group's own stroke.
     */
    @Override
    public void fakeUpdateStrokeWidth(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        fakeUpdateGroupShapeStrokeWidth(groupShapeBuilder, value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Sets the alpha of the group's own picture fill to the value as given, with no conversion;
     * the builder creates the pict message if it is absent.
     */
    @Override
    public void fakeUpdateShapePictureTransparency(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getPictBuilder().getPropsBuilder().setAlpha(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdatePictureTransparency(float pictureTransparency) {
    }

    /**
     * position is the index of a gradient stop, not its offset, and it must name an existing stop
     * or the builder throws. That stop's RGB list is replaced with the colour's three components.
     */
    @Override
    public void fakeUpdateFillGradientColor(int value, int position) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).getColorBuilder().clearRgb();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).getColorBuilder().addRgb(Color.red(value)).addRgb(Color.green(value)).addRgb(Color.blue(value));
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Sets the offset of the stop at index position to value.
     */
    @Override
    public void fakeUpdateFillGradientStopPosition(float value, int position) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).setPosition(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Stores the angle as the gradient's integer rotate.
     */
    @Override
    public void fakeUpdateFillGradientAngle(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().setRotate(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }


    /**
     * Uses the same conversion as stroke transparency, applied to the stop at index position: 0.6
     * gives round(0.4 × 255) = 102.
     */
    @Override
    public void fakeUpdateFillGradientTransparency(float value, int position) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(position).getColorBuilder().getTweaksBuilder().setAlpha(Math.round((1.0f - value) * 255));
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * The scale is stored only in the left field of the pattern distance.
     */
    @Override
    public void fakeUpdateFillPatterScale(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getDistanceBuilder().setLeft(value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().clearRgb();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(value)).addRgb(Color.green(value)).addRgb(Color.blue(value));
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Loops over the foreground entries of the current model. With none, the colour is applied
     * nowhere, but the group is still rebuilt and rerendered.
     */
    @Override
    public void fakeUpdateFillPatternForegroundColor(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        for (int index = 0; index < groupShape.getProps().getFill().getPattern().getForegroundList().size(); index++) {
            groupShapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(index).getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
            groupShapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(index).getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(value)).addRgb(Color.green(value)).addRgb(Color.blue(value));
        }
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * The rotation is truncated to an integer before it is stored.
     */
    @Override
    public void fakeUpdateFillPatternRotation(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = this.groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getFillBuilder().getPatternBuilder().setRotate((int) value);
        this.groupShape = groupShapeBuilder.build();
        reRender();
    }

    /**
     * Applies transparency straight to the existing child views and leaves groupShape as it is.
     * Only ShapeView and nested GroupShapeView children take part; pictures and connectors are
     * skipped.
     */
    @Override
    public void fakeUpdateFillTransparency(float value) {
        for (int index = 0; index < capsuleView.getChildCount(); index++) {
            if (capsuleView.getChildAt(index) instanceof ShapeView) {
                ((ShapeView) capsuleView.getChildAt(index)).fakeUpdateFillTransparency(value);
            } else if (capsuleView.getChildAt(index) instanceof GroupShapeView) {
                ((GroupShapeView) capsuleView.getChildAt(index)).fakeUpdateFillTransparency(value);
            }
        }
    }

    /**
     * The reflection size is the reflection's pos.end, which renderReflection passes to MirrorView
     * as end.
     */
    @Override
    public void fakeUpdateReflectionSize(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getPosBuilder().setEnd(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Combines two fields into one number, end × 100 plus the distance radius, so end 0.5 with
     * radius 3 gives 53; the result is 0 when there is no reflection.
     */
    @Override
    public Float getReflectionSize() {
        return groupShape.getProps().hasEffects() && groupShape.getProps().getEffects().hasReflection() ? ((groupShape.getProps().getEffects().getReflection().getPos().getEnd()) * 100) + (groupShape.getProps().getEffects().getReflection().getDistance().getRadius()) : 0f;
    }

    /**
     * The radius is stored in model units; renderReflection multiplies it by the scale.
     */
    @Override
    public void fakeUpdateReflectionDistance(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getDistanceBuilder().setRadius(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Stored as st, which renderReflection turns into alpha round(st × 255).
     */
    @Override
    public void fakeUpdateReflectionTransparency(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getAlphaBuilder().setSt(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Background edits have no effect on a group; this and the other empty overrides below leave
     * both the model and the views unchanged.
     */
    @Override
    public void fakeUpdateBgTop(float value) {
    }

    @Override
    public void fakeUpdateBgRight(float value) {
    }

    @Override
    public void fakeUpdateBgBottom(float value) {
    }

    @Override
    public void fakeUpdateBgOffsetX(float value) {
    }

    @Override
    public void fakeUpdateBgOffsetY(float value) {
    }

    @Override
    public void fakeUpdateBgScaleX(float value) {
    }

    @Override
    public void fakeUpdateBgScaleY(float value) {
    }

    @Override
    public void fakeUpdateBgLeft(float value) {
    }

    /**
     * Text box edits do nothing on the group itself; inner text is updated through
     * rerenderInnerShape.
     */
    @Override
    public void fakeUpdateTextBoxLeft(int value, int minorPos, int majorPos) {
    }

    @Override
    public void fakeUpdateTextBoxRight(int value, int minorPos, int majorPos) {
    }

    @Override
    public void fakeUpdateTextBoxTop(int value, int minorPos, int majorPos) {
    }

    @Override
    public void fakeUpdateTextBoxBottom(int value, int minorPos, int majorPos) {
    }

    /**
     * Read without presence checks. Protobuf returns defaults for unset messages, so a group with
     * no shadow reports angle and radius 0.
     */
    @Override
    public Float getShadowAngle() {
        return (float) groupShape.getProps().getEffects().getShadow().getDistance().getAngle();
    }

    @Override
    public Float getShadowRadius() {
        return groupShape.getProps().getEffects().getShadow().getDistance().getRadius();
    }

    /**
     * The angle is stored in degrees; renderShadow converts it with Math.toRadians.
     */
    @Override
    public void fakeUpdateShadowAngle(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    @Override
    public void fakeUpdateShadowDistance(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Stores the blur radius on the group's shadow, then calls reRender.
     */
    @Override
    public void fakeUpdateShadowBlur(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getBlurBuilder().setRadius(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Replaces the shadow colour's RGB list; renderShadow merges that colour into every child
     * copy.
     */
    @Override
    public void fakeUpdateShadowFill(int value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().clearRgb();
        groupShape.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().addRgb(Color.red(value)).addRgb(Color.green(value)).addRgb(Color.blue(value));
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Stored as given; renderShadow reads it as transparency, so 0.4 yields a paint alpha of 153.
     */
    @Override
    public void fakeUpdateShadowTransparency(float value) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShape = this.groupShape.toBuilder();
        groupShape.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(value);
        this.groupShape = groupShape.build();
        reRender();
    }

    /**
     * Position, flip and shape-offset calls have no effect on a group; moves go through
     * fakeUpdateLeft and fakeUpdateTop.
     */
    @Override
    public void updatePosition(float left, float top) {
    }

    @Override
    public void fakeUpdateFlipH(boolean flipH) {
    }

    @Override
    public void fakeUpdateFlipV(boolean flipV) {
    }

    @Override
    public void fakeUpdateShapeLeft(float shapeLeft) {
    }

    @Override
    public void fakeUpdateShapeTop(float shapeTop) {
    }

    /**
     * Silhouette groups ignore fill colour changes. Otherwise the colour goes straight to
     * ShapeView and nested GroupShapeView children, and a nested group applies the same silhouette
     * check itself; groupShape is not changed.
     */
    @Override
    public void fakeUpdateFillColor(int value) {
        if (isSilhouette()) {
            return;
        }

        for (int index = 0; index < capsuleView.getChildCount(); index++) {
            if (capsuleView.getChildAt(index) instanceof ShapeView) {
                ((ShapeView) capsuleView.getChildAt(index)).fakeUpdateFillColor(value);
            } else if (capsuleView.getChildAt(index) instanceof GroupShapeView) {
                ((GroupShapeView) capsuleView.getChildAt(index)).fakeUpdateFillColor(value);
            }
        }
    }

    /**
     * All of the text formatting overrides from here on are empty for the group.
     */
    @Override
    public void fakeUpdateTextIndentBefore(int value, int minorPos, int majorPos) {

    }

    @Override
    public void fakeUpdateTextIndentSpecial(int value, int minorPos, int majorPos) {

    }

    @Override
    public void fakeUpdateTextFontSize(int value, int minorPos, int majorPos) {

    }

    @Override
    public void fakeUpdateTextFontColor(int value, int minorPos, int majorPos) {

    }

    @Override
    public void fakeUpdateTextShadowDistance(float value) {

    }

    @Override
    public void fakeUpdateTextShadowAngle(float value) {

    }

    @Override
    public void fakeUpdateTextShadowColor(int value) {

    }

    @Override
    public void fakeUpdateTextShadowTransparency(float value) {

    }

    @Override
    public void fakeUpdateTextParaSpaceBefore(int value, int minorPos, int majorPos) {

    }

    @Override
    public void fakeUpdateTextParaSpaceAfter(int value, int minorPos, int majorPos) {

    }

    @Override
    public void fakeUpdateTextLineSpace(double value, int minorPos, int majorPos) {

    }


    /**
     * Looks the child up by id in the stored model through ShapeObjectUtil, so the result reflects
     * groupShape rather than the rendered copies.
     */
    public TransformProtos.Transform getInnerShapeTransform(String shapeId) {
        return ShapeObjectUtil.getInnerShapeTransform(groupShape, shapeId);
    }

    /**
     * Pushes the text body of shape into the selected inner view and renders it, passing
     * renderText and then clearing it. selectedInnerShape must be set. Any exception, including
     * one from a missing selection, is logged and not rethrown, and steps before the failing one
     * stay applied.
     */
    public void rerenderInnerShape(ShapeObjectProtos.ShapeObject shape, TextUpdateType textUpdateType) {
        try {
            TextBodyProtos.TextBody textBody = ShapeObjectUtil.getTextBody(shape, new ArrayList<>(), null);
            selectedInnerShape.getTextContainer().updateTextBody(textBody);
            selectedInnerShape.textUpdateType = textUpdateType;
            selectedInnerShape.render(renderText);
            renderText = false;
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()), e);
        }

    }

    /**
     * x and y are in this view's coordinates, and each child tests the point shifted by its own
     * translation, which puts it in the child's local space. The first hit returns true and an
     * empty capsule returns false. Only the visible children are tested, not the shadow or the
     * mirror.
     */
    @Override
    public Boolean isTouchOnShapePath(float x, float y) {
        for (int index = 0; index < capsuleView.getChildCount(); index++) {
            View v = capsuleView.getChildAt(index);
            if (v instanceof BaseShapeView && ((BaseShapeView) v).isTouchOnShapePath(
                    x - v.getTranslationX(),
                    y - v.getTranslationY()
            )) {
                return true;
            }
        }
        return false;
    }

    /**
     * False unless the silhouette flag is present; when it is present, its value is returned.
     */
    public boolean isSilhouette() {
        if (groupShape.hasNvOProps() && groupShape.getNvOProps().hasNvODProps() && groupShape.getNvOProps().getNvODProps().hasSilhouette()) {
            return groupShape.getNvOProps().getNvODProps().getSilhouette();
        }
        return false;
    }

    /**
     * Same presence rule as isSilhouette, applied to the smart element flag.
     */
    public boolean isSmartElement() {
        if (groupShape.hasNvOProps() && groupShape.getNvOProps().hasNvODProps() && groupShape.getNvOProps().getNvODProps().hasIsSmartElement()) {
            return groupShape.getNvOProps().getNvODProps().getIsSmartElement();
        }
        return false;
    }

    /**
     * Collects the ids of the leaf shapes in the group at any depth.
     */
    public Set<String> getSetOfShapeIdInGroupShape() {
        return getSetOfShapeIdInGroupShape(this);
    }

    /**
     * Reads child 0 of the view as the container. When a shadow exists, that child is the shadow
     * capsule, whose copies are built from the same shape objects as the visible children. Nested
     * groups contribute their leaves' ids but not their own, and duplicate ids collapse in the
     * set.
     */
    private Set<String> getSetOfShapeIdInGroupShape(GroupShapeView groupShapeView) {
        HashSet<String> setOfId = new HashSet<>();
        ViewGroup conatinerView = (ViewGroup) groupShapeView.getChildAt(0);
        for (int index = 0; index < conatinerView.getChildCount(); index++) {
            BaseShapeView shapeView = (BaseShapeView) conatinerView.getChildAt(index);
            if (shapeView instanceof GroupShapeView) {
                setOfId.addAll(getSetOfShapeIdInGroupShape((GroupShapeView) shapeView));
            } else {
                setOfId.add(shapeView.getShapeId());
            }
        }
        return setOfId;
    }

    /**
     * Connector points for the group as currently stored.
     */
    public ConnectorPointsMap getAllShapeObjectsConnectorPointsMap() {
        return getAllShapeObjectsConnectorPointsMap(groupShape);
    }

    /**
     * Computes points for a hypothetical placement. A copy of the group takes the given position,
     * size, flips and both rotation fields, and groupShape itself is left as it is.
     */
    public ConnectorPointsMap getAllShapeObjectsConnectorPointsMap(TransformProtos.Transform transform) {
        ShapeObjectProtos.ShapeObject.GroupShape.Builder groupShapeBuilder = groupShape.toBuilder();
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(transform.getPos().getLeft()).setTop(transform.getPos().getTop());
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(transform.getDim().getWidth()).setHeight(transform.getDim().getHeight());
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().setFliph(transform.getFliph()).setFlipv(transform.getFlipv());
        groupShapeBuilder.getPropsBuilder().getTransformBuilder().setRotAngle(transform.getRotAngle()).setRotate(transform.getRotate());
        return getAllShapeObjectsConnectorPointsMap(groupShapeBuilder.build());
    }

    private ConnectorPointsMap getAllShapeObjectsConnectorPointsMap(ShapeObjectProtos.ShapeObject.GroupShape groupShape) {
        return ShapeObjectUtil.getGroupShapeConnectorPointsMap(groupShape);
    }

    /**
     * Prefers rotAngle when present and otherwise uses the integer rotate, the same rule
     * fakeUpdateRotation uses when writing.
     */
    @Override
    public float getShapeRotation() {
        return groupShape.getProps().getTransform().hasRotAngle() ? groupShape.getProps().getTransform().getRotAngle() : groupShape.getProps().getTransform().getRotate();
    }

    /**
     * Always 0 for a group; getShapeRotation carries the actual angle.
     */
    @Override
    public int getRotationValue() {
        return 0;
    }

    /**
     * Width, height, left and top come straight from the group's transform in model units, without
     * the scale.
     */
    @Override
    public float getShapeWidth() {
        return groupShape.getProps().getTransform().getDim().getWidth();
    }

    @Override
    public float getShapeHeight() {
        return groupShape.getProps().getTransform().getDim().getHeight();
    }

    @Override
    public float getShapeLeft() {
        return groupShape.getProps().getTransform().getPos().getLeft();
    }

    @Override
    public float getShapeTop() {
        return groupShape.getProps().getTransform().getPos().getTop();
    }

    @Override
    public Boolean getFlipH() {
        return groupShape.getProps().getTransform().getFliph();
    }

    @Override
    public Boolean getFlipV() {
        return groupShape.getProps().getTransform().getFlipv();
    }


    /**
     * Returns an unscaled box that contains the group's own 0,0,width,height and every child
     * view's box; reRender scales it and setParams uses it to size the view. It reads
     * capsuleView's children, so it only gives this box once the children have been added.
     */
    public RectF getFrame() {
        DimensionProtos.Dimension dimension = groupShape.getProps().getTransform().getDim();
        RectF frame = new RectF(0, 0, dimension.getWidth(), dimension.getHeight());
        int count = capsuleView.getChildCount();
        for (int index = 0; index < count; index++) {
            View childView = capsuleView.getChildAt(index);
            if (childView instanceof BaseShapeView) {
                BaseShapeView baseShapeView = (BaseShapeView) childView;
                frame.union(baseShapeView.getShapeLeft(), baseShapeView.getShapeTop(), baseShapeView.getShapeLeft() + baseShapeView.getShapeWidth(), baseShapeView.getShapeTop() + baseShapeView.getShapeHeight());
            }
        }

        return frame;
    }

    /**
     * Rerenders the current selection when there is one; nothing happens otherwise.
     */
    public void renderInnerShape(String shapeId) {
        if (selectedInnerShape != null) {
            selectedInnerShape.reRender();
        }
    }

    /**
     * Returns the container created by the latest reRender; any update that rerenders replaces it.
     */
    public CapsuleView getCapsuleView() {
        return capsuleView;
    }

    /**
     * Only the group's own single stroke counts, and only when its fill type is not NONE;
     * otherwise the result is 0.
     */
    @Override
    public Float getStrokeWidth() {
        if (groupShape.getProps().hasStroke() && groupShape.getProps().getStroke().getFill().getType() != Fields.FillField.FillType.NONE) {
            return groupShape.getProps().getStroke().getWidth();
        } else
            return 0f;
    }

    /**
     * True only when the group has effects with a shadow set.
     */
    @Override
    public Boolean hasShadow_2() {
        if (groupShape.getProps().hasEffects()) {
            return groupShape.getProps().getEffects().hasShadow();
        }
        return false;
    }

    /**
     * There is no presence check, so protobuf defaults make a group without locks report false.
     */
    @Override
    public boolean isShapeLocked() {
        return groupShape.getNvOProps().getNvODProps().getLocks().getNoModify();
    }

    /**
     * Replaces the model without calling reRender, so the views keep showing the old model until
     * something rerenders, while the getters see the new one at once.
     */
    public void setGroupShape(ShapeObjectProtos.ShapeObject.GroupShape groupShape) {
        this.groupShape = groupShape;
    }
}
