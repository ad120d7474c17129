package com.zoho.shapes.view;

import Show.Fields;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.NonVisualPropsProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Renders one shape as a drawing layer, an optional shadow layer, a text container and, for
 * embedded media, a player view; it also forwards text changes to the text container.
 */
public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {

    /**
     * Shape assets
     */
    private DrawingData drawingData;
    private DrawingLayer shadowDrawingLayer;
    private DrawingLayer shapeDrawingLayer;
    private TextContainer textContainer;
    private CapsuleView shapeCapsule;
    private PathInfo pathInfo;
    private ShapeProtos.Shape shape;
    private ShapeApiImpl.SlideType slideType;
    private CompositeDisposable subscriptionwithviews = new CompositeDisposable();

    private boolean isEmbedShapeSelected = false;

    private SimpleExoPlayer player;
    private PlayerView playerView;

    /**
     * Builds the shadow layer from copies of the shape layer's paths, then moves both layers by
     * the same amount so their shared frame starts at the origin. It must run after setShapeLayer,
     * because it reads the shape layer's paths, frame, padding and matrix.
     */
    private void setShadowLayer() {

        shadowDrawingLayer = new DrawingLayer();
        shadowDrawingLayer.setDrawingLayerType(1);

        PropertiesProtos.Properties properties = shape.getProps();
        EffectsProtos.Effects.Shadow shadow;
        // A single shadow takes priority over the shadows list. When neither is set, getShadows(0)
        // fails on the empty list.
        if (properties.getEffects().hasShadow()) {
            shadow = properties.getEffects().getShadow();
        } else {
            shadow = properties.getEffects().getShadows(0);
        }
        // The shadow offset is polar, so it becomes dx and dy in scaled units. For example, radius
        // 10 at 90 degrees with scale 2 gives dx of about 0 and dy of 20.
        float dx = 0, dy = 0;
        if (shadow.hasDistance()) {
            EffectsProtos.Effects.Distance distance = shadow.getDistance();
            float radius = 0, angle = 0;
            if (distance.hasRadius()) {
                radius = distance.getRadius();
            }
            if (distance.hasAngle()) {
                angle = (float) Math.toRadians(distance.getAngle());
            }

            dx = (float) (radius * Math.cos(angle)) * getScale();
            dy = (float) (radius * Math.sin(angle)) * getScale();
        }
        Matrix matrix = new Matrix();
        // An outer shadow is drawn at the offset. An inner shadow goes the opposite way and
        // records the negated offset as its path transform.
        if (shadow.getType() == Fields.EffectsField.ShadowType.OUTER) {
            matrix.postTranslate(dx, dy);
        } else {
            // inner shadow
            shadowDrawingLayer.setInnerShadow(true);
            shadowDrawingLayer.setPathTransform(new Pair<>(-dx, -dy));
            matrix.postTranslate(-dx, -dy);
        }
        // The paths are copied so that moving the shadow never moves the shape's own paths.
        ArrayList<Path> pathList = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getFillPaths(), pathList);
        shadowDrawingLayer.setFillPaths(pathList);

        pathList = new ArrayList<>();
        ShapeUtil.copy(shapeDrawingLayer.getStrokePaths(), pathList);
        shadowDrawingLayer.setStrokePaths(pathList);

        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), matrix);

        // The first entry of the strokes list wins over the single stroke field, unlike the shadow
        // lookup above.
        StrokeProtos.Stroke stroke = properties.getStrokesList().isEmpty() ? properties.getStroke() : properties.getStrokes(0);

        RectF frame = ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(),
                shadowDrawingLayer.getStrokePaths(),
                stroke, getScale());

        // The shadow frame is widened to also cover the shape frame. Its top-left is then the
        // offset both layers need so that nothing is drawn at negative coordinates.
        ShapeUtil.combineFrames(frame, shapeDrawingLayer.getFrame());

        Pair<Float, Float> padding = shapeDrawingLayer.getPadding();

        // The shift is added to the existing padding, so the view can still place the shape at its
        // original spot. For example, padding (5, 5) with frame.left -3 and frame.top 0 becomes
        // (2, 5).
        shapeDrawingLayer.setPadding(new Pair<>(padding.first + frame.left, padding.second + frame.top));

        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shadowDrawingLayer.getStrokePaths(), translateMatrix);

        // The shadow matrix is the shape matrix, then the shadow offset, then the shared
        // translation. This order matches how the shadow paths were built.
        Matrix shadowMatrix = new Matrix(shapeDrawingLayer.getTransformMatrix());
        shadowMatrix.postConcat(matrix);

        shadowMatrix.postConcat(translateMatrix);
        shadowDrawingLayer.setTransformMatrix(shadowMatrix);
        // This changes the shape layer's own matrix in place, so the shape stays in step with its
        // translated paths.
        shapeDrawingLayer.getTransformMatrix().postConcat(translateMatrix);

        // Both frames are measured again, because their paths have moved.
        shadowDrawingLayer.setFrame(ShapeUtil.getFrame(shadowDrawingLayer.getFillPaths(),
                shadowDrawingLayer.getStrokePaths(),
                stroke, getScale()));

        shapeDrawingLayer.setFrame(ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(),
                shapeDrawingLayer.getStrokePaths(), stroke, getScale()));

    }

    /**
     * Reuses the tagged capsule and its canvas if one exists; otherwise it creates a capsule
     * holding a new canvas. Either way the canvas gets the current drawing data, size and stroke
     * and fill flags.
     */
    private void setShapeCanvas() {

        // The tag "CapsuleView" is how an earlier capsule is found again. The new capsule below
        // sets the same tag, so repeat calls update it instead of adding another one.
        if ((getChildCount() > 0) && (findViewWithTag("CapsuleView") != null)) {

            View capsuleView = findViewWithTag("CapsuleView");

            if (!(capsuleView instanceof CapsuleView)) {
                throw new RuntimeException("Something is fishy.. ShapeCanvas is not the first child.." +
                        " Check it out at setShapeCanvas()..");
            }

            CapsuleView capsule = (CapsuleView) capsuleView;
            if (capsule.getChildCount() > 0) {
                // The canvas must be the capsule's first child; any other view here fails the
                // cast.
                ShapeCanvas shapeCanvas = (ShapeCanvas) capsule.getChildAt(0);
                shapeCanvas.setDrawingData(drawingData);
                Pair<Float, Float> dim = getCanvasDimension();

                ViewGroup.LayoutParams params = shapeCanvas.getLayoutParams();
                if (params != null) {
                    params.width = Math.round(dim.first);
                    params.height = Math.round(dim.second);
                } else {
                    params = new ViewGroup.LayoutParams(Math.round(dim.first),
                            Math.round(dim.second));
                }
                shapeCanvas.setLayoutParams(params);
                PropertiesProtos.Properties properties = shape.getProps();
                if (properties != null) {
                    // The single stroke field is checked before the strokes list. A stroke without
                    // a fill leaves the canvas flag unchanged.
                    if (properties.hasStroke()) {

                        if (properties.getStroke().hasFill()) {
                            Fields.FillField.FillType fillType = properties.getStroke().getFill().getType();
                            boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                            ((ShapeCanvas) shapeCanvas).setHasStroke(has);
                        }
                    } else if (!properties.getStrokesList().isEmpty()) {
                        StrokeProtos.Stroke stroke = properties.getStrokes(0);
                        if (stroke.hasFill()) {
                            Fields.FillField.FillType fillType = stroke.getFill().getType();
                            boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                            ((ShapeCanvas) shapeCanvas).setHasStroke(has);
                        }
                    }
                    // The same rule applies to fill: the single field first, then the first list
                    // entry. A type of NONE means there is no fill.
                    if (properties.hasFill()) {
                        Fields.FillField.FillType fillType = properties.getFill().getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        ((ShapeCanvas) shapeCanvas).setHasFill(has);
                    } else if (!properties.getFillsList().isEmpty()) {
                        Fields.FillField.FillType fillType = properties.getFills(0).getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        ((ShapeCanvas) shapeCanvas).setHasFill(has);
                    }
                }
            }
        } else {

            Pair<Float, Float> dim = getCanvasDimension();
            ShapeCanvas shapeCanvas = new ShapeCanvas(getContext(), drawingData);
            shapeCapsule = new CapsuleView(getContext());
            shapeCapsule.setTag("CapsuleView");
            shapeCapsule.addView(shapeCanvas,
                    new ViewGroup.LayoutParams(Math.round(dim.first),
                            Math.round(dim.second)));
            PropertiesProtos.Properties properties = shape.getProps();
            if (properties != null) {
                if (properties.hasStroke()) {

                    if (properties.getStroke().hasFill()) {
                        Fields.FillField.FillType fillType = properties.getStroke().getFill().getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        ((ShapeCanvas) shapeCanvas).setHasStroke(has);
                    }
                } else if (!properties.getStrokesList().isEmpty()) {
                    StrokeProtos.Stroke stroke = properties.getStrokes(0);
                    if (stroke.hasFill()) {
                        Fields.FillField.FillType fillType = stroke.getFill().getType();
                        boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                        ((ShapeCanvas) shapeCanvas).setHasStroke(has);
                    }
                }
                if (properties.hasFill()) {
                    Fields.FillField.FillType fillType = properties.getFill().getType();
                    boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                    ((ShapeCanvas) shapeCanvas).setHasFill(has);
                } else if (!properties.getFillsList().isEmpty()) {
                    Fields.FillField.FillType fillType = properties.getFills(0).getType();
                    boolean has = !fillType.equals(Fields.FillField.FillType.NONE);
                    ((ShapeCanvas) shapeCanvas).setHasFill(has);
                }
            }
            addView(shapeCapsule);
        }
    }

    /**
     * Builds the shape layer from copies of the path info paths. It flips about the centre,
     * rotates about the centre, then shifts everything so the frame starts at the origin.
     */
    private void setShapeLayer() {

        if (pathInfo == null) {
            throw new RuntimeException("Path Info is null.. Check with setShapeLayer()");
        }

        PropertiesProtos.Properties properties = shape.getProps();
        TransformProtos.Transform transform = properties.getTransform();
        DimensionProtos.Dimension dim = transform.getDim();
        Matrix matrix = new Matrix();

        // The flip is a -1 scale about the scaled centre. For example, width 100 at scale 2 flips
        // about x = 100.
        float fliph = transform.getFliph() ? -1 : 1;
        float flipv = transform.getFlipv() ? -1 : 1;
        matrix.postScale(fliph, flipv, dim.getWidth() * getScale() / 2, dim.getHeight() * getScale() / 2);

        // rotAngle wins over rotate when it is present.
        if (transform.hasRotAngle()) {
            float rot = transform.getRotAngle();
            matrix.postRotate(rot, getScale() * dim.getWidth() / 2, getScale() * dim.getHeight() / 2);
        } else {
            float rot = transform.getRotate();
            matrix.postRotate(rot, getScale() * dim.getWidth() / 2, getScale() * dim.getHeight() / 2);
        }
        shapeDrawingLayer = new DrawingLayer();

        shapeDrawingLayer.setDrawingLayerType(0);

        ArrayList<Path> pList = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getFillPaths(), pList);
        shapeDrawingLayer.setFillPaths(pList);
        pList = new ArrayList<>();
        ShapeUtil.copy(pathInfo.getStrokePaths(), pList);
        shapeDrawingLayer.setStrokePaths(pList);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), matrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), matrix);

        StrokeProtos.Stroke stroke = properties.getStrokesList().isEmpty() ? properties.getStroke() : properties.getStrokes(0);

        RectF frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(), shapeDrawingLayer.getStrokePaths(), stroke, getScale());
        // The frame's top-left is kept as padding, so the layer's own origin can be mapped back to
        // where the shape sits.
        shapeDrawingLayer.setPadding(new Pair<>(frame.left, frame.top));
        Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-frame.left, -frame.top);
        ShapeUtil.transform(shapeDrawingLayer.getFillPaths(), translateMatrix);
        ShapeUtil.transform(shapeDrawingLayer.getStrokePaths(), translateMatrix);

        // The translation is appended after the flip and rotation. The stored matrix then turns
        // source paths into the paths this layer holds.
        matrix.postConcat(translateMatrix);
        shapeDrawingLayer.setTransformMatrix(matrix);

        frame = ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(),
                shapeDrawingLayer.getStrokePaths(),
                stroke, getScale());
        shapeDrawingLayer.setFrame(frame);
    }

    /**
     * Player setup is posted to the main looper, because the player view and player are used from
     * the UI thread. playerView must already be set when this runs.
     */
    private void startStreaming(MediaSource source) {
        new Handler(Looper.getMainLooper()).post(() ->
        {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.setMediaSource(source);
            // Looping is turned on only for a media embed that has a loop flag set to true;
            // otherwise the repeat mode stays as built.
            if (shape.hasNvOProps()
                    && shape.getNvOProps().hasNvProps()
                    && shape.getNvOProps().getNvProps().hasEmbed()) {
                NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
                if (embedFile.getType() == NonVisualPropsProtos.NonVisualProps.EmbedFile.EmbedType.MEDIA) {
                    if (embedFile.hasMediaObject() && embedFile.getMediaObject().hasLoop() && embedFile.getMediaObject().getLoop()) {
                        player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    }
                }
            }

            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(C.CONTENT_TYPE_MUSIC);
            builder.setUsage(C.USAGE_MEDIA);
            AudioAttributes audioAttributes = builder.build();
            player.setAudioAttributes(audioAttributes);
            player.prepare();
            // The controller hides after 500 ms of no interaction.
            playerView.setControllerShowTimeoutMs(500);
            playerView.setPlayer(player);
        });
    }

    /**
     * Only editor slides with an auto-fit type other than NONE listen for text changes. In every
     * other case any earlier subscription is disposed.
     */
    private void subscribeAutoFitListener() {
        if (slideType == ShapeApiImpl.SlideType.EDITOR) {
            if (!shape.hasTextBody()
                    || !shape.getTextBody().hasProps()
                    || !shape.getTextBody().getProps().hasAutoFit()
                    || !shape.getTextBody().getProps().getAutoFit().hasType()
                    || shape.getTextBody().getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NONE) {
                subscriptionwithviews.dispose();
                return;
            }

            // A disposed CompositeDisposable cannot take new subscriptions, so a new one is made
            // before adding.
            subscriptionwithviews.dispose();
            subscriptionwithviews = new CompositeDisposable();

            if (textContainer.editText != null) {
                // Text changes are debounced by 500 ms and the first event is skipped, so
                // updateDimension runs on an io thread only after the user has typed.
                subscriptionwithviews.add(RxTextView.afterTextChangeEvents(textContainer.editText)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .skip(1)
                        .observeOn(Schedulers.io())
                        .subscribe(textViewAfterTextChangeEvent -> updateDimension()));
            }
        }
    }

    /**
     * Builds picture fill paints for a loaded bitmap. It needs setShapeLayer to have run first,
     * because it reads the shape layer's matrix and padding.
     */
    private void updateBitmapPaint(Bitmap bitmap) {

        PropertiesProtos.Properties properties = shape.getProps();
        DimensionProtos.Dimension dim = properties.getTransform().getDim();
        Fields.GeometryField.PresetShapeGeometry presetType = properties.getGeom().getPreset().getType();
        PresetProtos.Preset shapePreset = properties.getGeom().getPreset();
        RectF shapeFrame = ShapeUtil.getShapeFrame(shapePreset,
                getScale() * dim.getWidth(), getScale() * dim.getHeight(), pathInfo.getHandles());

        FillProtos.Fill fill = properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0);
        if (fill.getType().equals(Fields.FillField.FillType.PICT)) {
            PictureFillProtos.PictureFill.PictureFillType pictureFillType = fill.getPict().getType();
            // The frame offsets are fractions of the shape frame. For example, a 200-wide frame
            // with left 0.1 and right 0.1 becomes 160 wide and starts 20 in, relative to the
            // original top-left.
            if (pictureFillType.getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME) && pictureFillType.hasFrame()) {
                OffsetProtos.Offset frameOffset = pictureFillType.getFrame();
                Pair<Float, Float> shapeFrameXY = new Pair<>(shapeFrame.left, shapeFrame.top);
                float shapeFrameWidth = shapeFrame.width() * (1 - frameOffset.getLeft() - frameOffset.getRight());
                float shapeFrameHeight = shapeFrame.height() * (1 - frameOffset.getTop() - frameOffset.getBottom());
                shapeFrame.left = frameOffset.getLeft() * shapeFrame.width();
                shapeFrame.top = frameOffset.getTop() * shapeFrame.height();
                shapeFrame.right = shapeFrame.left + shapeFrameWidth;
                shapeFrame.bottom = shapeFrame.top + shapeFrameHeight;
                shapeFrame.offset(shapeFrameXY.first, shapeFrameXY.second);
            }
        }
        setShapeCanvas();

        // The rotation centre is moved into the layer's own coordinates by subtracting the
        // padding.
        float rotateCenterX = getShapeWidth() / 2;
        float rotateCenterY = getShapeHeight() / 2;

        float horziontalFlip = 0;
        float verticalFlip = 0;

        // The flip amounts use unscaled position and size. They stay 0 unless that flip is set.
        if (properties.getTransform().hasFliph() && properties.getTransform().getFliph()) {
            float shapeX = properties.getTransform().getPos().getLeft();
            float shapeRight = properties.getTransform().getDim().getWidth() + shapeX;
            horziontalFlip = shapeFrame.width() - shapeRight - properties.getTransform().getPos().getLeft();
        }
        if (properties.getTransform().hasFlipv() && properties.getTransform().getFlipv()) {
            float shapeY = properties.getTransform().getPos().getTop();
            float shapeBottom = properties.getTransform().getDim().getHeight() + shapeY;
            verticalFlip = shapeFrame.height() - shapeBottom - properties.getTransform().getPos().getTop();
        }

        // With rotAngle, the angle is cut to an int before it is passed on. The rotate field is
        // passed unchanged.
        if (properties.getTransform().hasRotAngle()) {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(shapeFrame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - (Float) shapeDrawingLayer.getPadding().first,
                            rotateCenterY - (Float) shapeDrawingLayer.getPadding().second,
                            (int) properties.getTransform().getRotAngle(), horziontalFlip, verticalFlip));
        } else {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(shapeFrame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - (Float) shapeDrawingLayer.getPadding().first,
                            rotateCenterY - (Float) shapeDrawingLayer.getPadding().second,
                            properties.getTransform().getRotate(), horziontalFlip, verticalFlip));
        }
    }

    /**
     * Same paint setup as updateBitmapPaint, but with no frame offsets. Afterwards it redraws
     * every canvas that is a direct child, and then the view itself.
     */
    private void updatePlaceHolder(Bitmap bitmap) {

        PropertiesProtos.Properties properties = shape.getProps();
        DimensionProtos.Dimension dim = properties.getTransform().getDim();
        Fields.GeometryField.PresetShapeGeometry presetType = properties.getGeom().getPreset().getType();
        PresetProtos.Preset shapePreset = properties.getGeom().getPreset();
        RectF frame = ShapeUtil.getShapeFrame(shapePreset,
                getScale() * dim.getWidth(), getScale() *
                        dim.getHeight(), pathInfo.getHandles());

        FillProtos.Fill fill = properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0);

        setShapeCanvas();

        StrokeProtos.Stroke stroke = properties.getStrokesList().isEmpty() ? properties.getStroke() : properties.getStrokes(0);

        // The result of this getFrame call is not used.
        ShapeUtil.getFrame(shapeDrawingLayer.getFillPaths(),
                shapeDrawingLayer.getStrokePaths(),
                stroke, getScale());

        float rotateCenterX = getShapeWidth() / 2;
        float rotateCenterY = getShapeHeight() / 2;

        float horziontalFlip = 0;
        float verticalFlip = 0;

        if (properties.getTransform().hasFliph() && properties.getTransform().getFliph()) {
            float shapeX = properties.getTransform().getPos().getLeft();
            float shapeRight = properties.getTransform().getDim().getWidth() + shapeX;
            horziontalFlip = frame.width() - shapeRight - properties.getTransform().getPos().getLeft();
        }
        if (properties.getTransform().hasFlipv() && properties.getTransform().getFlipv()) {
            float shapeY = properties.getTransform().getPos().getTop();
            float shapeBottom = properties.getTransform().getDim().getHeight() + shapeY;
            verticalFlip = frame.height() - shapeBottom - properties.getTransform().getPos().getTop();
        }
        if (properties.getTransform().hasRotAngle()) {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(frame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - (Float) shapeDrawingLayer.getPadding().first,
                            rotateCenterY - (Float) shapeDrawingLayer.getPadding().second,
                            (int) properties.getTransform().getRotAngle(), horziontalFlip, verticalFlip));
        } else {
            shapeDrawingLayer.setFillPaints(
                    PaintUtil.getPictureFillPaints(frame,
                            presetType,
                            shapeDrawingLayer.getTransformMatrix(),
                            fill.getPict(), bitmap, getScale(),
                            rotateCenterX - (Float) shapeDrawingLayer.getPadding().first,
                            rotateCenterY - (Float) shapeDrawingLayer.getPadding().second,
                            properties.getTransform().getRotate(), horziontalFlip, verticalFlip));
        }
        // Only direct children are checked here. A canvas inside the capsule is not a direct child
        // and is not matched by this loop.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ShapeCanvas) {
                ShapeCanvas shapeCanvas = (ShapeCanvas) getChildAt(i);
                shapeCanvas.invalidate();
            }
        }
        invalidate();
    }

    @Override
    public void afterTextChanged(Editable s) {
        textContainer.afterTextChanged(s);
    }

    /**
     * An embed shape takes touches through the shape listener until the first ACTION_UP, which
     * marks it selected. After that, and for shapes without an embed, touches go to the children
     * as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        if(isEmbedShapeSelected || !shape.getNvOProps().getNvProps().hasEmbed()) {
            return super.dispatchTouchEvent(me);
        } else {
            if (me.getActionMasked() == MotionEvent.ACTION_UP) {
                isEmbedShapeSelected = true;
            }
            return getShapeTouchListener().onTouch(this, me);
        }
    }
}
