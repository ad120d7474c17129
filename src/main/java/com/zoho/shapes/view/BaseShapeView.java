/*
 * Defines the common base for slide shape views. Subclasses report geometry, shadow, flip and
 * stroke values through abstract getters and apply live preview edits through the fakeUpdate
 * methods, while this class holds the shared scale, network API, slide mode and touch listener.
 * setShapeObject hands a proto shape object to the setter of the concrete subclass that matches
 * its node type. While an animation is active, each draw pass draws the children first and then
 * erases the animation path with a CLEAR paint, which leaves that region transparent. Rotated
 * bounds are worked out from the unrotated box and the rotation angle.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.GlideCallBacks;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.chart.ChartAdapterException;
import com.zoho.shapes.editor.ITalkToZoomView;
import com.zoho.shapes.editor.ShapeTouchListener;
import com.zoho.shapes.editor.renderer.TextUpdateType;
import com.zoho.shapes.view.chart.adapter.ChartAdapterFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseShapeView extends SingleLayerFrameLayout implements AnimationPathListener, GlideCallBacks {
    /**
     * Touch tolerance of 10 dp converted to pixels for the device density, for example 20 px at a
     * density of 2; it is fixed once in the constructor.
     */
    protected final float radiusTouch;

    @Override
    public void onBitmapFetchInitiated(@Nullable Drawable placeholder) {
    }

    @Override
    public void onBitmapFetchFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded(@Nullable Bitmap resource) {
    }

    @Override
    public void onResourceCleared() {

    }

    /**
     * This method returns rotation value of shape
     *
     * @return shape rotation value
     */
    public abstract int getRotationValue();

    /**
     * Default text update mode for this view; it is public, so callers may reassign it.
     */
    public TextUpdateType textUpdateType = TextUpdateType.UPDATE_TEXT_DIFF_MATCH;

    /**
     * Public flag that stays false until a caller marks the shape as lying inside the visible
     * rectangle.
     */
    public boolean isShapeInVisibleRectF = false;
    /**
     * Zoom scale passed to the constructor; getScale returns it.
     */
    private float scale = 1;
    /**
     * When true, both draw passes erase the path and force the view visible.
     */
    private boolean isAnimationAvailable = false;
    /**
     * Region erased during animation; setAnimationPath replaces it and setAnimationAvailable
     * empties it.
     */
    private Path path;
    /**
     * Paint set to CLEAR mode in the constructor, so drawing with it zeroes the destination pixels
     * instead of painting a colour.
     */
    private Paint paint;
    private ShapeNetworkRequestApi shapeNetworkRequestApi;
    private ShapeTouchListener shapeTouchListener;
    protected ITalkToZoomView iTalkToZoomView;
    private ShapeApiImpl.SlideType isSlideshow;

    public abstract String getShapeId();

    public abstract ShapeNodeTypeProtos.ShapeNodeType getShapeType();

    public abstract float getShapeLeft();

    public abstract float getShapeTop();

    public abstract float getShapeWidth();

    public abstract float getShapeHeight();

    public abstract Float getReflectionSize();

    public abstract Float getShadowAngle();

    public abstract Float getShadowRadius();

    public abstract Boolean getFlipH();

    public abstract Boolean getFlipV();

    public abstract float getShapeRotation();

    public abstract void removeFocus();

    public abstract void reRender();

    public abstract Float getStrokeWidth();

    public abstract Boolean hasShadow_2();

    public abstract Boolean isTouchOnShapePath(float eventX, float eventY);

    public abstract boolean isAspectRatioMaintained();

    public abstract boolean isShapeLocked();

    public abstract void updatePosition(float oldX, float oldY);

    public abstract void fakeUpdateRotation(float rotationValue);

    public abstract void fakeUpdateShadowFill(int fillColor);

    public abstract void fakeUpdateShadowDistance(float shadowDistance);

    public abstract void fakeUpdateShadowAngle(float shadowAngle);

    public abstract void fakeUpdateShadowBlur(float shadowBlur);

    public abstract void fakeUpdateShadowTransparency(float shadowTransparency);

    public abstract void fakeUpdateShapePictureTransparency(float shapePictureTransparency);

    public abstract void fakeUpdateTextShadowAngle(float textShadowAngle);

    public abstract void fakeUpdateTextShadowDistance(float textShadowDistance);

    public abstract void fakeUpdateTextShadowColor(int textShadowColor);

    public abstract void fakeUpdateTextShadowTransparency(float textShadowTransparency);

    public abstract void fakeUpdateShapeLeft(float shapeLeft);

    public abstract void fakeUpdateShapeTop(float shapeTop);

    public abstract void fakeUpdateLeft(int left);

    public abstract void fakeUpdateTop(int top);

    public abstract void fakeUpdateWidth(float width);

    public abstract void fakeUpdateHeight(float height);

    public abstract void fakeUpdateStrokeColor(int strokeColor);

    public abstract void fakeUpdateFillColor(int fillColor);

    public abstract void fakeUpdatePictureTransparency(float pictureTransparency);

    public abstract void fakeUpdateReflectionSize(float reflectionSize);

    public abstract void fakeUpdateReflectionDistance(float reflectionDistance);

    public abstract void fakeUpdateReflectionTransparency(float reflectionTransparency);

    public abstract void fakeUpdateStrokeWidth(float strokeWidth);

    public abstract void fakeUpdateTextFontSize(int textFontSize, int startIndex, int endIndex);

    public abstract void fakeUpdateTextIndentBefore(int textIndentBefore, int startIndex, int endIndex);

    public abstract void fakeUpdateTextIndentSpecial(int textIndentSpecial, int startIndex, int endIndex);

    public abstract void fakeUpdateTextLineSpace(double textLineSpace, int startIndex, int endIndex);

    public abstract void fakeUpdateTextParaSpaceAfter(int textParaSpaceAfter, int startIndex, int endIndex);

    public abstract void fakeUpdateTextParaSpaceBefore(int textParaSpaceBefore, int startIndex, int endIndex);

    public abstract void fakeUpdateTextFontColor(int textFontColor, int startIndex, int endIndex);

    public abstract void fakeUpdateTextBoxBottom(int textBoxBottom, int startIndex, int endIndex);

    public abstract void fakeUpdateTextBoxRight(int textBoxRight, int startIndex, int endIndex);

    public abstract void fakeUpdateTextBoxLeft(int textBoxLeft, int startIndex, int endIndex);

    public abstract void fakeUpdateTextBoxTop(int textBoxTop, int startIndex, int endIndex);

    public abstract void fakeUpdateBgLeft(float bgLeft);

    public abstract void fakeUpdateBgOffsetX(float bgOffsetX);

    public abstract void fakeUpdateBgTop(float bgTop);

    public abstract void fakeUpdateBgOffsetY(float bgOffsetY);

    public abstract void fakeUpdateBgRight(float bgRight);

    public abstract void fakeUpdateBgScaleX(float bgScaleX);

    public abstract void fakeUpdateBgBottom(float bgBottom);

    public abstract void fakeUpdateBgScaleY(float bgScaleY);

    public abstract void fakeUpdateFillTransparency(float fillTransparency);

    public abstract void fakeUpdateFillGradientAngle(int fillGradientAngle);

    public abstract void fakeUpdateFillGradientColor(int fillGradientColor, int positionIndex);

    public abstract void fakeUpdateFillGradientTransparency(float fillGradientTransparency, int positionIndex);

    public abstract void fakeUpdateFillGradientStopPosition(float fillGradientStopPosition, int positionIndex);

    public abstract void fakeUpdateFlipH(boolean flipH);

    public abstract void fakeUpdateFlipV(boolean flipV);

    public abstract void fakeUpdateStrokeTransparency(float strokeTransparency);

    public abstract void fakeUpdateFillPatternForegroundColor(int fillPatternForegroundColor);

    public abstract void fakeUpdateFillPatternBackgroundColor(int fillPatternBackgroundColor);

    public abstract void fakeUpdateFillPatternRotation(float fillPatternRotation);

    public abstract void fakeUpdateFillPatterScale(float fillPatternScale);

    public BaseShapeView(Context context, ShapeNetworkRequestApi shapeNetworkRequestApi, float scale, ShapeApiImpl.SlideType isSlideshow) {
        super(context);
        this.isSlideshow = isSlideshow;
        // Tells the framework this view need not draw itself, so the erase normally happens in
        // dispatchDraw after the children are drawn.
        setWillNotDraw(true);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
        this.shapeNetworkRequestApi = shapeNetworkRequestApi;
        this.scale = scale;
        radiusTouch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

    }

    public ShapeApiImpl.SlideType getIsSlideShow() {
        return isSlideshow;
    }

    @Override
    public void setAnimationAvailable(boolean animationAvailable) {
        this.isAnimationAvailable = animationAvailable;
        // reset empties whatever Path is held, including one supplied by setAnimationPath. A path
        // must therefore be set after enabling animation, or the empty path erases nothing.
        path.reset();
    }

    @Override
    public void setAnimationPath(Path path) {
        this.path = path;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the CLEAR pass afterwards cuts a hole through their
        // pixels.
        super.dispatchDraw(canvas);
        if (isAnimationAvailable) {
            this.setVisibility(VISIBLE);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing is skipped entirely while a layout pass is in progress.
        if (isInLayout()) return;
        super.onDraw(canvas);
        if (isAnimationAvailable) {
            this.setVisibility(VISIBLE);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The runtime class of this view must match the node type: SHAPE needs AudioView or ShapeView,
     * PICTURE needs PictureView, CONNECTOR needs ConnectorView and GROUPSHAPE needs
     * GroupShapeView. A mismatch makes the cast throw ClassCastException, and node types not
     * listed here are ignored.
     */
    public void setShapeObject(ShapeObjectProtos.ShapeObjectOrBuilder cv) {

        ShapeNodeTypeProtos.ShapeNodeType shapeNodeType = cv.getType();
        switch (shapeNodeType) {
            case SHAPE:
                if (this instanceof AudioView) {
                    ((AudioView) this).setShape(cv.getShape());
                } else {
                    ((ShapeView) this).setShape(cv.getShape());
                }
                break;
            case PICTURE:
                ((PictureView) this).setPicture(cv.getPicture());
                break;
            case CONNECTOR:
                ((ConnectorView) this).setConnector(cv.getConnector());
                break;
            case GROUPSHAPE:
                ((GroupShapeView) this).setGroupShape(cv.getGroupshape());
                break;
            case GRAPHICFRAME:
                // A chart takes precedence over a table when both are present, and a frame with
                // neither leaves the view unchanged.
                if (cv.getGraphicframe().getObj().hasChart()) {
                    try {
                        ((ChartView) this).setAdapter(ChartAdapterFactory.createChartAdapter(cv.getGraphicframe()));
                    } catch (ChartAdapterException ignored) {
                        // A failure to build the adapter is only logged, so the view keeps
                        // whatever adapter it already had.
                        ignored.printStackTrace();
                    }
                } else if (cv.getGraphicframe().getObj().hasTable()) {
                    ((TableView) this).setGraphicFrame(cv.getGraphicframe());
                }

                break;
        }
    }

    public ShapeTouchListener getShapeTouchListener() {
        return shapeTouchListener;
    }

    public void setShapeTouchListener(ShapeTouchListener shapeTouchListener) {
        this.shapeTouchListener = shapeTouchListener;
        // The same object is also registered as the platform touch listener, so the stored
        // listener and the one that receives touch events stay the same.
        this.setOnTouchListener(shapeTouchListener);
    }

    /**
     * Left edge of the axis-aligned box around the rotated shape, sharing the shape's centre. For
     * example, with width 100, height 50 and 90°, the rotated width is 50, so the result is left +
     * 25.
     */
    public float getRotatedLeft() {
        float left = getShapeLeft();
        return left + (getShapeWidth() - getRotatedShapeWidth()) / 2;
    }

    /**
     * Top edge of the same box; with width 100, height 50 and 90°, the rotated height is 100, so
     * the result is top - 25.
     */
    public float getRotatedTop() {
        float top = getShapeTop();
        return top + (getShapeHeight() - getRotatedShapeHeight()) / 2;
    }

    public float getRotatedShapeHeight() {
        double angle = Math.toRadians(getShapeRotation());
        // The absolute values keep the extent positive in every quadrant. For example, at 45° with
        // width 100 and height 50: (50 + 100) × 0.7071 ≈ 106.07.
        double h = getShapeHeight() * Math.abs(Math.cos(angle)) + getShapeWidth() * Math.abs(Math.sin(angle));
        return (float) h;
    }

    public float getRotatedShapeWidth() {
        double angle = Math.toRadians(getShapeRotation());
        double w = getShapeWidth() * Math.abs(Math.cos(angle)) + getShapeHeight() * Math.abs(Math.sin(angle));
        return (float) w;
    }

    /**
     * Get scale value
     *
     * @return scale value
     */
    public float getScale() {
        return scale;
    }

    public ShapeNetworkRequestApi getShapeNetworkRequestApi() {
        return shapeNetworkRequestApi;
    }

    /**
     * Stored in a protected field so that subclasses can reach the zoom view.
     */
    public void setITalkToZoomViewListener(@NotNull ITalkToZoomView iTalkToZoomView) {
        this.iTalkToZoomView = iTalkToZoomView;
    }

}
