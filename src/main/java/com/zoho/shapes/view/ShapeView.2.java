package com.zoho.shapes.view;

import Show.Fields;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextWatcher;
import android.util.Pair;
import com.zoho.common.DateTimeModifierValueProtos;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.NetworkRequestCallback;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PictureValueProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.SmartModifierProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.util.MathUtil;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.PathGenerator;
import com.zoho.shapes.util.PresetShapeCreator;
import com.zoho.shapes.util.RenderUtil;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.util.ShapeUtil;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {
    private NetworkRequestCallback networkRequestCallback;

    private ShapeApiImpl.SlideType slideType;
    private CapsuleView shapeCapsule;
    private MirrorView mirrorView;
    private DrawingLayer shadowDrawingLayer;
    private DrawingData drawingData;
    private DrawingLayer shapeDrawingLayer;
    private PathInfo pathInfo;
    private ShapeProtos.Shape shape;

    private void setPaints() {
        PropertiesProtos.Properties properties = shape.getProps();
        PresetProtos.Preset preset = properties.getGeom().getPreset();
        Fields.GeometryField.PresetShapeGeometry presetShapeType = preset.getType();

        DimensionProtos.Dimension dimension = properties.getTransform().getDim();
        float shapeWidth = dimension.getWidth() * getScale();
        float shapeHeight = dimension.getHeight() * getScale();

        /**
         * Bounds of the shape frame, computed without rotation.
         */
        RectF tempRect = ShapeUtil.getShapeFrame(preset, shapeWidth, shapeHeight, pathInfo.getHandles());
        float left = tempRect.left;
        float top = tempRect.top;
        // These hold the width and height of the frame, not its right and bottom edges, and are
        // passed on in that form.
        float right = tempRect.width();
        float bottom = tempRect.height();
        float pivotX = tempRect.left + (tempRect.width() / 2);
        float pivotY = tempRect.top + (tempRect.height() / 2);
        // A rotation of 0 leaves the corners unrotated; corners 0 and 1 are used below as the
        // top-left and bottom-right of the fill rect.
        PointF[] unRotatedCorners = MathUtil.getRotatedPoints(0, left, top, right, bottom, pivotX, pivotY);

        RectF rect = new RectF(unRotatedCorners[0].x,
                unRotatedCorners[0].y,
                unRotatedCorners[1].x,
                unRotatedCorners[1].y);

        //fillPaints
        boolean _isPict = false;
        // The first entry of the fills list wins over the single fill field; the single field is
        // used only when the list is empty.
        FillProtos.Fill fill = properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0);
        if (fill.getType().equals(Fields.FillField.FillType.PICT)) {
            _isPict = true;
            PictureFillProtos.PictureFill pictureFill = fill.getPict();
            PictureFillProtos.PictureFill.PictureFillType shapeFillPictureType = pictureFill.getType();
            Path maskPathForTextureImage = null;
            if (shapeFillPictureType.getType().equals(PictureFillProtos.PictureFill.PictureFillType.FillPictureAs.FRAME)) {
                if (shapeFillPictureType.hasFrame()) {
                    OffsetProtos.Offset textureFrame = shapeFillPictureType.getFrame();
                    Pair<Float, Float> modginalTransPos = new Pair<>(rect.left, rect.top);

                    // Frame offsets are fractions of the rect; left 0.1 and right 0.2 on a 100 px
                    // wide rect leave a 70 px wide frame.
                    Float frameWidth = (rect.width()) * (1 - textureFrame.getLeft() - textureFrame.getRight());
                    Float frameHeight = (rect.height()) * (1 - textureFrame.getTop() - textureFrame.getBottom());

                    // The frame is first placed relative to the origin and then shifted back by
                    // the saved left/top, so the rect must not be offset before these lines run.
                    rect.left = textureFrame.getLeft() * (rect.width());
                    rect.top = textureFrame.getTop() * (rect.height());
                    rect.right = rect.left + frameWidth;
                    rect.bottom = rect.top + frameHeight;

                    rect.offset(modginalTransPos.first, modginalTransPos.second);

                    maskPathForTextureImage = new Path();
                    maskPathForTextureImage.addRect(rect, Path.Direction.CW);
                }
            }
            if (maskPathForTextureImage != null) {
                // Only a FRAME picture fill with a frame set narrows the drawing clip; other
                // picture fills keep the full shape path.
                ShapeUtil.intersectPath(drawingData, maskPathForTextureImage);
            }

            PictureValueProtos.PictureValue value = pictureFill.getValue();
            String url = value.getUrl();
            Bitmap bitmap = null;
            switch (value.getType()) {
                case EXTERNAL:
                case PLACEHOLDER:
                case THEMEBG:
                case TEXTURE:
                case CLIPART:
                    // GIF URLs outside thumbnails go to the animated view; thumbnails and non-GIF
                    // URLs are fetched as a still bitmap by the check below, so a GIF thumbnail
                    // shows a still frame.
                    if (slideType != ShapeApiImpl.SlideType.THUMBNAIL) {
                        if (url.contains(".gif")) {
                            setGifImageView(url, pictureFill);
                        }
                    }
                    if (slideType == ShapeApiImpl.SlideType.THUMBNAIL || !(value.getUrl().contains(".gif"))) {
                        bitmap = getShapeNetworkRequestApi().requestExternalImage(url, this, getIsSlideShow(), isShapeInVisibleRectF);
                        if (bitmap != null) {
                            updateBitmapPaint(bitmap);
                        } else if (networkRequestCallback != null) {
                            networkRequestCallback.onImageRequest(url, false);
                        }
                    }
                    break;
                case USERDEFINED:
                    // A user-defined URL may hold two comma-separated sources; the second is tried
                    // only when the first yields no bitmap and there are exactly two parts.
                    String[] split = url.split(",");
                    bitmap = getShapeNetworkRequestApi().requestInternalImage(split[0], this, getIsSlideShow(), isShapeInVisibleRectF);
                    if (bitmap != null) {
                        updateBitmapPaint(bitmap);
                    } else if (split.length == 2) {
                        bitmap = getShapeNetworkRequestApi().requestInternalImage(split[1], this, getIsSlideShow(), isShapeInVisibleRectF);
                        if (bitmap != null) {
                            updateBitmapPaint(bitmap);
                        } else {
                            if (networkRequestCallback != null) {
                                // The callback gets the whole unsplit URL passed through
                                // factoredUrl, with true.
                                networkRequestCallback.onImageRequest(ShapeObjectUtil.factoredUrl(getContext(), url), true);
                            }
                        }
                    } else {
                        if (networkRequestCallback != null) {
                            networkRequestCallback.onImageRequest(ShapeObjectUtil.factoredUrl(getContext(), url), true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Picture fills are painted via the bitmap paint, so fill paints are built only for other
        // fill types.
        if (!_isPict) {
            ArrayList<Paint> fillList;
            float viewWidth = getShapeWidth(), viewHeight = getShapeHeight();
            viewWidth = viewWidth * getScale();
            viewHeight = viewHeight * getScale();
            // An explicit rotation angle takes precedence over the rotate field and is truncated
            // to an int.
            if (properties.getTransform().hasRotAngle()) {
                fillList = PaintUtil.getFillPaints(rect,
                        shapeDrawingLayer.getTransformMatrix(),
                        presetShapeType,
                        properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0),
                        (int) properties.getTransform().getRotAngle(),
                        shapeDrawingLayer.getPadding().first,
                        shapeDrawingLayer.getPadding().second,
                        properties);
            } else {
                fillList = PaintUtil.getFillPaints(rect,
                        shapeDrawingLayer.getTransformMatrix(),
                        presetShapeType,
                        properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0),
                        properties.getTransform().getRotate(),
                        shapeDrawingLayer.getPadding().first,
                        shapeDrawingLayer.getPadding().second,
                        properties);
            }
            // Blend modes apply only when the fills list is non-empty, and only to the first
            // paint. The shape-level blend is applied after the fill-level blend, so it overrides
            // it when both are set.
            if (properties.getFillsCount() > 0) {
                FillProtos.Fill shapeFill = properties.getFills(0);
                if (shapeFill.hasBlend()) {
                    Fields.ShapeField.BlendMode blend = shapeFill.getBlend();
                    switch (blend) {
                        case DARKEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                            break;
                        case LIGHTEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                            break;
                        case MULTIPLY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            break;
                        case SCREEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            break;
                        case OVERLAY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                            break;
                        default:
                            break;
                    }
                }
                if (properties.hasBlend()) {
                    Fields.ShapeField.BlendMode blend = properties.getBlend();
                    switch (blend) {
                        case LIGHTEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                            break;
                        case COLOR:
                            // The shape-level COLOR blend maps to DST_OVER; the fill-level switch
                            // has no COLOR case.
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                            break;
                        case DARKEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                            break;
                        case MULTIPLY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            break;
                        case SCREEN:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            break;
                        case OVERLAY:
                            fillList.get(0).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                            break;
                        default:
                            break;
                    }
                }
            }
            shapeDrawingLayer.setFillPaints(fillList);
        }
        //strokePaints
        ArrayList<Paint> strokePaintList = new ArrayList<>();
        if (properties.hasStroke()) {
            StrokeProtos.Stroke.Builder strokeBuilder = properties.getStroke().toBuilder();
            // Each stroke is adjusted by updateStrokeForShadow before its paints are built, for
            // the single stroke and for every stroke in the list.
            RenderUtil.updateStrokeForShadow(strokeBuilder);
            StrokeProtos.Stroke stroke = strokeBuilder.build();
            strokePaintList = PaintUtil.getStrokePaints(stroke, getScale());
        } else if (!properties.getStrokesList().isEmpty()) {
            for (StrokeProtos.Stroke stroke : properties.getStrokesList()) {
                StrokeProtos.Stroke.Builder strokeBuilder = stroke.toBuilder();
                RenderUtil.updateStrokeForShadow(strokeBuilder);
                stroke = strokeBuilder.build();
                ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(stroke, getScale());
                if (strokePaints != null && !strokePaints.isEmpty()) {
                    // One paint is kept per stroke so the list stays aligned with the strokes; a
                    // stroke that yields no paint gets a default Paint as a placeholder.
                    strokePaintList.add(strokePaints.get(0));
                } else {
                    strokePaintList.add(new Paint());
                }
            }
        }
        shapeDrawingLayer.setStrokePaints(strokePaintList);

        if (shadowDrawingLayer != null) {
            //shadow fill paint
            FillProtos.Fill.Builder fillBuilder = (properties.getFillsList().isEmpty() ? properties.getFill() : properties.getFills(0)).toBuilder();
            // With no single shadow set this reads the first shadow in the list, which needs at
            // least one entry.
            ColorProtos.Color shadowColor = (properties.getEffects().hasShadow() ? properties.getEffects().getShadow() : properties.getEffects().getShadows(0)).getColor();
            if (shadowColor.hasTweaks()) {
                ColorTweaksProtos.ColorTweaks tweaks = shadowColor.getTweaks();
                if (tweaks.hasAlpha()) {
                    Paint alphaPaint = PaintUtil.getAlphaPaint(tweaks.getAlpha());
                    // The shadow's alpha tweak is applied as an overlay paint on the shadow layer,
                    // not baked into the shadow fill.
                    shadowDrawingLayer.setOverlayPaints(new ArrayList<>(Collections.singleton(alphaPaint)));
                }
            }
            ArrayList<Paint> shadowFillPaintList = new ArrayList<>();
            if (properties.hasFill() || !properties.getFillsList().isEmpty()) {
                RenderUtil.mergeFillWithShadowColor(fillBuilder, shadowColor);
                // The shadow fill is given half the view size minus the shape padding, where the
                // shape fill gets the padding alone.
                float w = getShapeWidth() / 2f, h = getShapeHeight() / 2f;
                if (properties.getTransform().hasRotAngle()) {
                    shadowFillPaintList = PaintUtil.getFillPaints(rect, shadowDrawingLayer.getTransformMatrix(), null, fillBuilder.build(), (int) properties.getTransform().getRotAngle(), w - shapeDrawingLayer.getPadding().first, h - shapeDrawingLayer.getPadding().second, properties);
                } else {
                    shadowFillPaintList = PaintUtil.getFillPaints(rect, shadowDrawingLayer.getTransformMatrix(), null, fillBuilder.build(), properties.getTransform().getRotate(), w - shapeDrawingLayer.getPadding().first, h - shapeDrawingLayer.getPadding().second, properties);
                }
            }
            shadowDrawingLayer.setFillPaints(shadowFillPaintList);
            //shadow stroke paint
            ArrayList<Paint> shadowStrokePaintList = new ArrayList<>();
            if (properties.hasStroke()) {
                StrokeProtos.Stroke.Builder strokeBuilder = properties.getStroke().toBuilder();
                RenderUtil.mergeFillWithShadowColor(strokeBuilder.getFillBuilder(), shadowColor);
                shadowStrokePaintList = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
            } else if (!properties.getStrokesList().isEmpty()) {
                for (StrokeProtos.Stroke stroke : properties.getStrokesList()) {
                    StrokeProtos.Stroke.Builder strokeBuilder = stroke.toBuilder();
                    RenderUtil.mergeFillWithShadowColor(strokeBuilder.getFillBuilder(), shadowColor);
                    ArrayList<Paint> strokePaints = PaintUtil.getStrokePaints(strokeBuilder.build(), getScale());
                    if (strokePaints != null && !strokePaints.isEmpty()) {
                        // Unlike the shape strokes, a stroke with no paint is skipped here, so the
                        // shadow stroke list can be shorter than the strokes list.
                        shadowStrokePaintList.add(strokePaints.get(0));
                    }
                }
            }
            shadowDrawingLayer.setStrokePaints(shadowStrokePaintList);
        }
    }

    private void setPathInfo() {
        PropertiesProtos.Properties properties = shape.getProps();
        ShapeGeometryProtos.ShapeGeometry shapeGeometry = properties.getGeom();
        Fields.GeometryField.ShapeGeometryType shapeType = shapeGeometry.getType();

        DimensionProtos.Dimension dimension = properties.getTransform().getDim();
        float shapeWidth = dimension.getWidth() * getScale();
        float shapeHeight = dimension.getHeight() * getScale();

        ArrayList<Float> geomModifiers;
        if (shapeType.equals(Fields.GeometryField.ShapeGeometryType.PRESET)) {
            /**
             * Geometry Presets
             */
            PresetProtos.Preset _preset = properties.getGeom().getPreset();
            Fields.GeometryField.PresetShapeGeometry _presetGeom = _preset.getType();

            // Modifiers stored on the shape win; when none are stored, the defaults of the preset
            // are used, falling back to the RECT preset when the type has no entry.
            geomModifiers = new ArrayList<Float>(_preset.getModifiersList());
            if (geomModifiers.size() == 0) {
                PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get(_presetGeom.toString());
                if (presetShape == null) {
                    presetShape = PresetShapeCreator.getPresetShapesMap().get(Fields.GeometryField.PresetShapeGeometry.RECT.name());
                }
                if (presetShape != null) {
                    geomModifiers = new ArrayList<>(presetShape.getModifiersList());
                }
            }
            // a clock needle bound to real time gets its angles from the current time
            if (shapeGeometry.getPreset().getType() == Fields.GeometryField.PresetShapeGeometry.CLOCK_NEEDLE && _preset.getSmartModifiersList().get(0).getValue().getDatetime().getConstant() == DateTimeModifierValueProtos.DateTimeModifierValue.DateTimeModifierValueConstant.REAL) {
                Calendar calendar = Calendar.getInstance();
                int sec = calendar.get(Calendar.SECOND);
                int min = calendar.get(Calendar.MINUTE);
                // HOUR is the 12-hour field, 0 to 11. For 3:30:15 hours give 90 degrees, minutes
                // 180, and the hour hand 90 + 180/12 = 105.
                int hour = calendar.get(Calendar.HOUR);
                float hoursInDegrees = (float) hour / (float) 12 * 360;
                float minutesInDegrees = (float) min / (float) 60 * 360;
                float hour_angle = hoursInDegrees + (minutesInDegrees / (float) 12);
                float minutesAngle = minutesInDegrees;
                float secAngle = (float) sec / (float) 60 * 360;

                // A zero angle becomes 360 before the 90 degree shift, so 12 o'clock ends at 270
                // rather than -90; angles are measured from 3 o'clock after the shift.
                if (hour_angle == 0) hour_angle = 360;
                if (minutesAngle == 0) minutesAngle = 360;
                if (secAngle == 0) secAngle = 360;

                hour_angle = hour_angle - 90;
                minutesAngle = minutesAngle - 90;
                secAngle = secAngle - 90;

                // Angles still negative after the shift are wrapped into 0 to 360, e.g. 45 - 90 =
                // -45 becomes 315.
                if (hour_angle < 0) hour_angle = 360 + hour_angle;
                if (minutesAngle < 0) minutesAngle = 360 + minutesAngle;
                if (secAngle < 0) secAngle = 360 + secAngle;

                // The needle modifiers are replaced in the order minute, hour, second, and
                // PathGenerator reads them in that order.
                geomModifiers.clear();
                geomModifiers.add(minutesAngle);
                geomModifiers.add(hour_angle);
                geomModifiers.add(secAngle);
            }
            pathInfo = PathGenerator.getPathInfo(_presetGeom, 0, 0, shapeWidth, shapeHeight, geomModifiers, 0);
            // The modifiers used to build the path are kept on the path info for later reads.
            pathInfo.setModifiers(geomModifiers);
        } else {
            /**
             * Geometry Custom Path
             */
            CustomGeometryProtos.CustomGeometry _cust = shapeGeometry.getCustom();
            if (_cust.getPathListCount() == 0) {
                // A custom geometry with no paths cannot be drawn and is rejected here.
                throw new UnsupportedOperationException();
            }
            pathInfo = ShapeUtil.getPathInfo(_cust, shapeWidth, shapeHeight);
        }
        // Both branches must yield path info; later paint setup reads its handles, so a null
        // result fails here.
        if (pathInfo == null) {
            throw new RuntimeException("Path Info Not Generated.. Check with setPathInfo(int touchModifier)");
        }
    }

    private void setReflection() {
        float distance = 0, endPos = 1;
        int endAlpha = 255;
        EffectsProtos.Effects.Reflection _reflection;
        _reflection = shape.getProps().getEffects().getReflection();
        //distance effect
        if (_reflection.hasDistance()) {
            // The reflection gap is stored unscaled and is scaled to view pixels here.
            distance = _reflection.getDistance().getRadius();
            distance *= getScale();
        }
        //position effect
        if (_reflection.hasPos()) {
            endPos = _reflection.getPos().getEnd();
        }
        //alpha effect
        if (_reflection.hasAlpha()) {
            // The start alpha is a fraction; 0.5 gives round(127.5) = 128. Without an alpha effect
            // the reflection stays fully opaque at 255.
            endAlpha = Math.round((255 * _reflection.getAlpha().getSt()));
        }
        // Only the single fill field is checked for a GIF here, not the fills list used elsewhere.
        boolean isFillGif = shape.getProps().getFill().getType() == Fields.FillField.FillType.PICT && shape.getProps().getFill().getPict().getValue().getUrl().contains(".gif");
        // The mirror view is built in every case but added as a child only for non-GIF fills or
        // thumbnails; GIF fills go to the animated mirror.
        mirrorView = new MirrorView(getContext(), shapeCapsule, distance, endPos, endAlpha);
        if (isFillGif && slideType != ShapeApiImpl.SlideType.THUMBNAIL) {
            setGifMirrorView(_reflection, endAlpha, distance);
        } else {
            addView(mirrorView);
        }
    }
}
