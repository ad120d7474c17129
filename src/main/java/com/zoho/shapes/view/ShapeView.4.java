package com.zoho.shapes.view;

import Show.Fields;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zoho.common.DimensionProtos;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.NonVisualPropsProtos;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.util.EmbedUtil;
import com.zoho.shapes.view.data.DrawingLayer;
import java.util.List;

/**
 * Renders a Shape proto and offers "fakeUpdate" previews: each one rebuilds the immutable proto
 * with one field changed and re-renders, or for stroke color and transparency edits the current
 * stroke paints directly. The proto held in shape is the only state that later renders read.
 */
public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {
    private ShapeProtos.Shape shape;
    private DrawingLayer shapeDrawingLayer;
    private TextContainer textContainer;

    public void embed() {
        if(shape.getNvOProps().getNvProps().hasEmbed()){
            NonVisualPropsProtos.NonVisualProps.EmbedFile embedFile = shape.getNvOProps().getNvProps().getEmbed();
            if(embedFile.hasTwitter()){
                embedTwitter(embedFile);
            }else if(embedFile.hasEmbedObject()){
                // The URL is resolved on the calling thread. Creating and loading the WebView is
                // posted to the main looper, because WebView must be used on the UI thread.
                final String url = EmbedUtil.getembedURL(embedFile);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WebView webView = getEmbedView();
                        // A null or empty URL shows an inline error page instead of loading
                        // nothing.
                        if(url != null && !TextUtils.isEmpty(url)){
                            webView.setWebViewClient(new WebViewClient());
                            webView.loadUrl(url);
                        }else{
                            webView.loadData("<p>An error has occurred while embeding this object.</p>", "text/html", null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void fakeUpdateBgBottom(float bottom) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        // The caller sends a percentage and the frame stores a fraction: 25 becomes 0.25. Left,
        // right, top and the tile scales use the same division by 100.
        float value = bottom / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setBottom(value);
        shape = builder.build();
        // renderShape can reset the view translation. The translation is saved before the render
        // and restored after it, so a preview of a dragged shape does not jump. The same pattern
        // is used in the other background and fill previews.
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgLeft(float left) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = left / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setLeft(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgOffsetX(float x) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().setOffsetX(x);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgOffsetY(float y) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().setOffsetY(y);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgRight(float right) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = right / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setRight(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgScaleX(float x) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = x / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().getScaleBuilder().setX(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgScaleY(float y) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = y / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getTileBuilder().getScaleBuilder().setY(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateBgTop(float top) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        float value = top / 100;
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getTypeBuilder().getFrameBuilder().setTop(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillColor(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        // With no fills list, the singular fill is reset to a SOLID CUSTOM RGB color. clearRgb
        // comes first because addRgb appends, so without it the triple would follow the old
        // values. With a fills list, only the first fill is changed, and through HSB.
        if (shape.getPropsOrBuilder().getFillsList().isEmpty()) {
            builder.getPropsBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
            builder.getPropsBuilder().getFillBuilder().setType(Fields.FillField.FillType.SOLID).getSolidBuilder().getColorBuilder().setType(ColorProtos.Color.ColorReference.CUSTOM).addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        } else {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // colorToHSV gives hue in degrees [0, 360); the proto stores it as a fraction, so 180°
            // becomes 0.5. Saturation and brightness are already in 0..1.
            float hue = hsv[0] / 360;
            float saturation = hsv[1];
            float brightness = hsv[2];
            builder.getPropsBuilder().getFillsBuilder(0).getSolidBuilder().getColorBuilder().getHsbBuilder().setHue(hue).setSaturation(saturation).setBrightness(brightness);
        }
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillGradientAngle(int angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().setRotate(angle);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillGradientColor(int color, int index) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        // Clearing first keeps exactly three RGB entries, because addRgb appends. The index must
        // be an existing stop, or getStopsBuilder throws.
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).getColorBuilder().clearRgb();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillGradientStopPosition(float position, int index) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).setPosition(position);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillGradientTransparency(float value, int index) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getGradientBuilder().getStopsBuilder(index).getColorBuilder().getTweaksBuilder().setAlpha(value);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillPatterScale(float scale) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getDistanceBuilder().setLeft(scale);
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getDistanceBuilder().setTop(scale);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillPatternBackgroundColor(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().clearRgb();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getBackgroundBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();

    }

    @Override
    public void fakeUpdateFillPatternForegroundColor(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        // The loop bound comes from the original shape, and each existing foreground entry gets
        // the same color.
        for (int i = 0; i < shape.getProps().getFill().getPattern().getForegroundList().size(); i++) {
            builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(i).getFillBuilder().getSolidBuilder().getColorBuilder().clearRgb();
            builder.getPropsBuilder().getFillBuilder().getPatternBuilder().getForegroundBuilder(i).getFillBuilder().getSolidBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        }
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillPatternRotation(float angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPatternBuilder().setRotate((int) angle);
        shape = builder.build();

        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();

        renderShape();

        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);

        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFillTransparency(float value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        // Alpha is set only on a solid color that already has a type, so that no solid fill is
        // created on a shape without one. Otherwise the method re-renders with no change.
        if (shape.getProps().getFillsList().isEmpty()){
            if (shape.getProps().getFill().getSolid().getColor().hasType()){
                builder.getPropsBuilder().getFillBuilder().getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(value);
            }
        }else {
            if (shape.getProps().getFills(0).getSolid().getColor().hasType()) {
                builder.getPropsBuilder().getFillsBuilder(0).getSolidBuilder().getColorBuilder().getTweaksBuilder().setAlpha(value);
            }
        }
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();

        renderShape();

        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);

        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateFlipH(boolean value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().setFliph(value);
        shape = builder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateFlipV(boolean value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().setFlipv(value);
        shape = builder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateHeight(float value) {
        float height = value;
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        if(shape.getNvOProps().hasNvODProps()
                && shape.getNvOProps().getNvODProps().hasLocks()
                && shape.getNvOProps().getNvODProps().getLocks().getNoAspectChange()){
            DimensionProtos.Dimension.Builder dimensionBuilder = builder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            // Preserves the aspect ratio: width 200 and height 100 give ratio 2, so a new height
            // of 50 sets width 100. The ratio is read before the height is overwritten at line
            // 361, so that order must stay. A stored height of 0 makes the ratio Infinity or NaN.
            float ratio = dimensionBuilder.getWidth() / dimensionBuilder.getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(height * ratio);
        }
        // Embedded objects also keep their aspect ratio. If both this and the lock apply, the
        // ratio is recomputed from the width already changed above, which gives the same ratio
        // again.
        if(shape.getNvOProps().hasNvProps()
                && shape.getNvOProps().getNvProps().hasEmbed() && shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject()){
            DimensionProtos.Dimension.Builder dimensionBuilder = builder.getPropsBuilder().getTransformBuilder().getDimBuilder();
            float ratio = dimensionBuilder.getWidth() / dimensionBuilder.getHeight();
            builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(height * ratio);
        }
        builder.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
        shape = builder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateLeft(int value) {
        float left = value;
        // Moves the view by translation only; the proto position is not changed. diffLeft is the
        // offset between the view's own position and the scaled proto left. Adding it back keeps
        // the view where the proto value maps to. Example: with scale 2, view left 30 and proto
        // left 10, diffLeft is 10, so value 25 gives translation 60.
        Pair<Float, Float> viewPosition  = getViewPosition();
        float initialLeft = viewPosition.first;
        float shapeLeft = getScale() * shape.getProps().getTransform().getPos().getLeft();
        float diffLeft = initialLeft - shapeLeft;
        setTranslationX((left * getScale()) + diffLeft);
        invalidate();
    }


    public void fakeUpdateModifiers(List<Float> modifiers) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();

        // Replaces the whole modifier list rather than merging, so the caller must pass every
        // modifier in order.
        builder.getPropsBuilder().getGeomBuilder().getPresetBuilder().clearModifiers();
        builder.getPropsBuilder().getGeomBuilder().getPresetBuilder().addAllModifiers(modifiers);

        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateReflectionDistance(float distance) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getDistanceBuilder().setRadius(distance);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateReflectionSize(float size) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getPosBuilder().setEnd(size);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateReflectionTransparency(float value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getReflectionBuilder().getAlphaBuilder().setSt(value);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateRotation(float value) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        // Shapes that already carry the float rotAngle keep it. Others get the integer rotate
        // field, and the fraction is truncated, so 45.7 becomes 45.
        if (builder.getProps().getTransform().hasRotAngle()) {
            builder.getPropsBuilder().getTransformBuilder().setRotAngle(value);
        } else {
            builder.getPropsBuilder().getTransformBuilder().setRotate((int) value);
        }
        shape = builder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateShadowAngle(float angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }


    @Override
    public void fakeUpdateShadowBlur(float radius) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getBlurBuilder().setRadius(radius);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateShadowDistance(float distance) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setRadius(distance);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateShadowFill(int color) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().clearRgb();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateShadowTransparency(float alpha) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getEffectsBuilder().getShadowBuilder().getColorBuilder().getTweaksBuilder().setAlpha(alpha);
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateShapeLeft(float left) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().getPosBuilder().setLeft(left);
        shape = builder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateShapePictureTransparency(float transparency) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getFillBuilder().getPictBuilder().getPropsBuilder().setAlpha(transparency);
        shape = builder.build();
        float previousTranslationX = getTranslationX();
        float previousTranslationY = getTranslationY();
        renderShape();
        setTranslationX(previousTranslationX);
        setTranslationY(previousTranslationY);
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateShapeTop(float top) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getPropsBuilder().getTransformBuilder().getPosBuilder().setTop(top);
        shape = builder.build();
        renderShape();
    }

    @Override
    public void fakeUpdateStrokeColor(int color) {
        // Changes only the paint color and keeps each paint's own alpha, because setColor also
        // replaces alpha. The proto is not changed, so a later renderShape brings back the stored
        // stroke.
        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            int alpha = paint.getAlpha();
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateStrokeTransparency(float value) {

        for (Paint paint : shapeDrawingLayer.getStrokePaints()) {
            // The value is transparency from 0 to 1, so alpha is its inverse: 0.25 becomes
            // round(255 * 0.75) = 191.
            paint.setAlpha(Math.round(255 * (1 - value)));
        }

        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateStrokeWidth(float width) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();

        // Uses the first entry of the strokes list when there is one, and the singular stroke only
        // when the list is empty. The same precedence applies to fills above.
        if (builder.getPropsBuilder().getStrokesBuilderList().isEmpty()){
            builder.getPropsBuilder().getStrokeBuilder().setWidth(width);
        }else {
            builder.getPropsBuilder().getStrokesBuilder(0).setWidth(width);
        }
        shape = builder.build();
        renderShape();
        getCanvas().invalidate();
    }

    @Override
    public void fakeUpdateTextFontColor(int color, int startOffset, int endOffset) {
        View editText = textContainer.getChildAt(0);
        if(editText instanceof ShapeEditText){
            ShapeEditText shapeEditText = (ShapeEditText) editText;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Colors only the first child of the text container, and only when it is a
            // ShapeEditText; the shape proto is left unchanged, so the next full render drops this
            // color.
            shapeEditText.getEditableText().setSpan(colorSpan, startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Offsets are character indices into the editable text; an empty or reversed range, or one
     * past the text length, is ignored without change. Any exception from span handling is printed
     * and swallowed, so a bad preview never reaches the caller.
     */
    @Override
    public void fakeUpdateTextFontSize(int sizeInPoints, int startOffset, int endOffset) {
        try{
            if (startOffset >= endOffset) {
                return;
            }
            View editText = textContainer.getChildAt(0);
            if (editText instanceof ShapeEditText) {
                ShapeEditText shapeEditText = (ShapeEditText) editText;
                int length = shapeEditText.getEditableText().length();
                if (startOffset >= length || endOffset > length) {
                    return;
                }

                TextBodyProtos.TextBody textBody = shape.getTextBody();
                // The autofit font scale is used only when the type is NORMAL and both the normal
                // block and fontScale are present; otherwise the size is not shrunk (scale 1).
                float scale = ((textBody.getProps().getAutoFit().hasType()
                        && textBody.getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NORMAL
                        && textBody.getProps().getAutoFit().hasNormal()
                        && textBody.getProps().getAutoFit().getNormal().hasFontScale())) ? textBody.getProps().getAutoFit().getNormal().getFontScale() : 1;
                // points to pixels, scaled by the view scale and the autofit font scale
                int textFontSizeInPixels = (int) (1.33f * getScale() * scale * sizeInPoints);
                // With sizeInPoints 12, view scale 2 and font scale 0.9, the span gets (int)(1.33
                // * 2 * 0.9 * 12) = 28 pixels. The cast truncates toward zero.
                AbsoluteSizeSpan colorSpan = new AbsoluteSizeSpan(textFontSizeInPixels);
                // EXCLUSIVE_INCLUSIVE means text typed right after endOffset takes the new size,
                // and text typed before startOffset does not.
                shapeEditText.getEditableText().setSpan(colorSpan, startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void fakeUpdateTextShadowAngle(float angle) {
        ShapeProtos.Shape.Builder builder = shape.toBuilder();
        builder.getTextBodyBuilder().getPropsBuilder().getTextStyleBuilder().getPropsBuilder().getEffectsBuilder().getShadowBuilder().getDistanceBuilder().setAngle(angle);
        shape = builder.build();
        // Only the text is re-rendered; the shape geometry is left as it is.
        renderText();
        getCanvas().invalidate();
    }
}
