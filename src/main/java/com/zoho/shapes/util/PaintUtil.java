/*
 * Converts shape fill, stroke, pattern and picture descriptions held in protocol-buffer messages
 * into Android Paint objects whose shaders and color filters are ready to draw. Most builders make
 * one base Paint and then return one copy per color tweak from ShapeUtil.getTweaks, or a single
 * paint when that list is null, so callers draw every paint in the returned list. Gradient fills
 * pass through getGradientValue, which flattens the stops into sorted color and position arrays,
 * and then go to a linear, radial or sweep shader chosen by gradient type. Picture fills compose
 * contrast, brightness and color-mode ColorMatrix steps into one color filter. Alpha fields in the
 * messages are transparencies, 0 opaque and 1 invisible, and become Paint alpha as 255 minus 255
 * times the value.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Pair;

import com.zoho.common.DimensionProtos;
import com.zoho.common.TweakProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.OffsetProtos;
import com.zoho.shapes.PatternFillProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PicturePropertiesProtos;
import com.zoho.shapes.PictureProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ScaleProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.view.data.PathInfo;
import com.zoho.shapes.view.data.RadialData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds no fields, so nothing carries over between calls; the only argument changed in place is
 * the list passed to the four-argument getSolidPaints.
 */
public class PaintUtil {
    /**
     * Converts a hue, saturation and value triple to RGB floats using the six-sector method. Hue
     * comes in as a fraction of a full turn and saturation and value as fractions from 0 to 1;
     * each output channel is a fraction between 0 and v that callers multiply by 255.
     */
    public static float[] HSVtoRGB(float h, float s, float v) {
        float r, g, b, f;
        float p, q, t;
        int i;
        float[] rgb = new float[3];
        // Turn the hue fraction into degrees, so 0.5 becomes 180.
        h = h * 360;
        // Multiplying by 100 and dividing by 100 leaves s and v as they were.
        s = s * 100 / 100;
        v = v * 100 / 100;
        // Zero saturation is a gray, so all three channels equal v and no sector lookup is needed.
        if (s == 0) {
            r = g = b = v;
            rgb[0] = r;
            rgb[1] = g;
            rgb[2] = b;
            return rgb;
        }
        // A full turn is the same hue as 0; without the wrap, h / 60 would give sector 6, which
        // falls to the default branch and, with f at 0, sets both r and b to v.
        if (h == 360) {
            h = 0;
        }
        h /= 60; // sector 0 to 5
        i = (int) Math.floor(h);
        f = h - i; // fractional part of h
        // p, q and t are the lowest, falling and rising channel levels for the current sector, and
        // f says how far through the sector the hue lies.
        p = v * (1 - s);
        q = v * (1 - s * f);
        t = v * (1 - s * (1 - f));
        // Each sector gives v to its dominant channel. Example: h 0.5 gives sector 3 with f 0;
        // with s 1 and v 1, p is 0 and q is 1, so the result is r 0, g 1, b 1.
        switch (i) {
            case 0:
                r = v;
                g = t;
                b = p;
                rgb[0] = r;
                rgb[1] = g;
                rgb[2] = b;
                break;
            case 1:
                r = q;
                g = v;
                b = p;
                rgb[0] = r;
                rgb[1] = g;
                rgb[2] = b;
                break;
            case 2:
                r = p;
                g = v;
                b = t;
                rgb[0] = r;
                rgb[1] = g;
                rgb[2] = b;
                break;
            case 3:
                r = p;
                g = q;
                b = v;
                rgb[0] = r;
                rgb[1] = g;
                rgb[2] = b;
                break;
            case 4:
                r = t;
                g = p;
                b = v;
                rgb[0] = r;
                rgb[1] = g;
                rgb[2] = b;
                break;
            default: // case 5:
                r = v;
                g = p;
                b = q;
                rgb[0] = r;
                rgb[1] = g;
                rgb[2] = b;
                break;
        }
        return rgb;
    }

    /**
     * Clamps p_val into the range from minus p_limit to p_limit; for example 360 with a limit of
     * 180 gives 180.
     */
    private static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    /**
     * Builds a mask paint for DST_IN compositing: drawing it keeps what is already on the canvas
     * and scales its alpha by this paint's alpha, leaving colors unchanged. The argument is a
     * transparency, so 0 keeps everything and 1 clears it.
     */
    public static Paint getAlphaPaint(float alpha) {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Example: alpha 0.25 gives (1 - 0.25) * 255 = 191.25, truncated to 191; under DST_IN only
        // the alpha of this white color matters.
        paint.setColor(Color.argb((int) (((1f - alpha) * 255f)), 255, 255, 255));
        return paint;
    }

    /**
     * Builds a SweepGradient for angular fills. When the linear properties carry both a start and
     * an end offset, the sweep is centered in a rectangle derived from those offsets and the shape
     * transform; otherwise it is centered in the frame and placed with a copy of the caller's
     * matrix. In both branches the fill rotation is negated once for each shape flip.
     */
    private static Shader getAngularGradientShader(GradientFillProtos.GradientFill gradientFillVal, RectF frame, Pair<int[], float[]> gradientValue,
                                                   Matrix matrix, int rotationVal, float centerX, float centerY, PropertiesProtos.Properties shapeProp) {
        GradientFillProtos.GradientFill.LinearGradientProperties linear = gradientFillVal.getLinear();
        if (linear.hasStart() && linear.hasEnd()) {
            OffsetProtos.Offset start = linear.getStart();
            OffsetProtos.Offset end = linear.getEnd();
            Matrix gradientMatrix = new Matrix();
            // Start offsets are fractions of the shape size measured from zero, while right and
            // bottom also add the shape position and subtract the end offsets as fractions of the
            // size. Example: width 100, position left 10, start left 0.1 and end right 0.2 give
            // left 10 and right 10 + 100 - 20 = 90.
            float left1 = start.getLeft() * shapeProp.getTransform().getDim().getWidth();
            float top1 = start.getTop() * shapeProp.getTransform().getDim().getHeight();
            float right1 = shapeProp.getTransform().getPos().getLeft() + shapeProp.getTransform().getDim().getWidth() - end.getRight() * shapeProp.getTransform().getDim().getWidth();
            float bottom1 = shapeProp.getTransform().getPos().getTop() + shapeProp.getTransform().getDim().getHeight() - end.getBottom() * shapeProp.getTransform().getDim().getHeight();
            RectF linearRect = new RectF(left1, top1, right1, bottom1);

            // Each shape flip mirrors the sweep direction, so the rotation sign flips once per set
            // flip; with both flips set the two negations cancel.
            float flipV = 1;
            if (shapeProp.getTransform().hasFliph() && shapeProp.getTransform().getFliph()) {
                flipV = -1;
            }
            if (shapeProp.getTransform().hasFlipv() && shapeProp.getTransform().getFlipv()) {
                flipV = flipV * -1;
            }
            // The sweep center is half the rect's width and height measured from the origin, not
            // from the rect's left and top, and the matrix steps below pivot on that same point.
            Shader gradient = new SweepGradient(linearRect.width() / 2, linearRect.height() / 2, gradientValue.first, gradientValue.second);

            gradientMatrix.postRotate(gradientFillVal.getRotate() * flipV, linearRect.width() / 2, linearRect.height() / 2);
            // The gradient rect flips test only whether the field is present, not its value, and
            // mirror the sweep about the same pivot.
            gradientMatrix.postScale(gradientFillVal.getRect().hasFliph() ? -1 : 1, gradientFillVal.getRect().hasFlipv() ? -1 : 1, linearRect.width() / 2, linearRect.height() / 2);//Rect fliph and flipV

            // These translations run after the rotation and flip, shifting the gradient by the
            // negative shape position and then by the negative center offset.
            gradientMatrix.postTranslate(-shapeProp.getTransform().getPos().getLeft(), -shapeProp.getTransform().getPos().getTop());
            gradientMatrix.postTranslate(-centerX, -centerY); //Needed Angular Gradient for shape frame
            gradient.setLocalMatrix(gradientMatrix);
            return gradient;
        } else {
            // Copy the caller's matrix so the rotation added here does not change the matrix the
            // caller still holds.
            Matrix gradientMatrix = new Matrix(matrix);
            float flipV = 1;
            if (shapeProp.getTransform().hasFliph() && shapeProp.getTransform().getFliph()) {
                flipV = -1;
            }
            if (shapeProp.getTransform().hasFlipv() && shapeProp.getTransform().getFlipv()) {
                flipV = flipV * -1;
            }
            Shader gradient = new SweepGradient(frame.width() / 2, frame.height() / 2, gradientValue.first, gradientValue.second);
            // The pivot is half the shape size less centerX and centerY, the same point the radial
            // shader rotates around.
            gradientMatrix.postRotate(gradientFillVal.getRotate() * flipV, shapeProp.getTransform().getDim().getWidth() / 2 - centerX, shapeProp.getTransform().getDim().getHeight() / 2 - centerY);
            gradient.setLocalMatrix(gradientMatrix);
            return gradient;
        }
    }

    /**
     * Builds a two-level color matrix: each channel becomes a large multiple of R plus G plus B
     * minus a large constant, so after clamping almost every pixel turns fully black or fully
     * white, with alpha kept.
     */
    private static ColorMatrix getBilevelColorMatrix() {
        // cleanValue clamps 360 to 180, so angRad is pi and the null return is not reached.
        float angDegrees = cleanValue(360.0f, 180.0f);
        float angRad = angDegrees / 180 * (float) Math.PI;
        if (angRad == 0) {
            return null;
        }
        float c = (float) Math.cos(angRad);
        float s = (float) Math.sin(angRad);

        // Concatenating onto an identity matrix leaves colorMatrixCont equal to cm.
        ColorMatrix colorMatrixCont = new ColorMatrix();
        ColorMatrix cm = new ColorMatrix(new float[]{
                255f / 3, 255f / 3, 255f / 3, 0, -255f * 115,
                255f / 3, 255f / 3, 255f / 3, 0, -255f * 115,
                255f / 3, 255f / 3, 255f / 3, 0, -255f * 115,
                0, 0, 0, 1, 0
        });
        colorMatrixCont.postConcat(cm);
        return colorMatrixCont;
    }

    /**
     * Gives each color channel twice the sum of R, G and B, so any pixel whose channels add up to
     * about 128 or more clamps to white, while alpha passes through.
     */
    private static ColorMatrix getBlackAndWhiteColorMatrix() {
        return new ColorMatrix(new float[]{
                2, 2, 2, 0, 0,
                2, 2, 2, 0, 0,
                2, 2, 2, 0, 0,
                0, 0, 0, 1, 0,
                -1, -1, -1, 0, 1});
    }

    /**
     * Scales R, G and B by one shared factor and always keeps alpha: negative brightness darkens
     * linearly, positive brightness follows a polynomial curve.
     */
    private static ColorMatrix getBrightnessColorMatrix(float brightness) {
        float[] matrix = null;
        // Brightness of exactly 1 drops the source channels and sets R, G and B to the constant
        // offset 1 on the 0 to 255 scale.
        if (brightness == 1) {
            matrix = new float[]{
                    0, 0, 0, 0, 1,
                    0, 0, 0, 0, 1,
                    0, 0, 0, 0, 1,
                    0, 0, 0, 1, 0
            };
        } else if (brightness < -0f) {
            // Negative brightness scales linearly, so -0.3 multiplies each channel by 0.7 and -1
            // makes it black.
            float value = 1 + brightness;
            matrix = new float[]{
                    value, 0, 0, 0, 0,
                    0, value, 0, 0, 0,
                    0, 0, value, 0, 0,
                    0, 0, 0, 1, 0
            };
        } else {
            // The factor is a degree-13 polynomial in x = 100 * brightness; value first holds each
            // power of ten's exponent and is then overwritten with the coefficient built from it.
            // At brightness 0 only the trailing constant 1 survives, and at brightness 0.1 the
            // terms sum to about 0.11, giving a factor near 1.11.
            double value = -21;
            value = 1.81739 * Math.pow(10, value);
            double result = value * Math.pow(100 * brightness, 13);
            value = -18;
            value = 1.08005 * Math.pow(10, value);
            result = result - value * Math.pow(100 * brightness, 12);
            value = -16;
            value = 2.89312 * Math.pow(10, value);
            result = result + value * Math.pow(100 * brightness, 11);
            value = -14;
            value = 4.61016 * Math.pow(10, value);
            result = result - value * Math.pow(100 * brightness, 10);
            value = -12;
            value = 4.85753 * Math.pow(10, value);
            result = result + value * Math.pow(100 * brightness, 9);
            value = -10;
            value = 3.55736 * Math.pow(10, value);
            result = result - value * Math.pow(100 * brightness, 8);
            value = -8;
            value = 1.85191 * Math.pow(10, value);
            result = result + value * Math.pow(100 * brightness, 7);
            value = -7;
            value = 6.88383 * Math.pow(10, value);
            result = result - value * Math.pow(100 * brightness, 6);
            result = result + 0.0000180646 * Math.pow(100 * brightness, 5);
            result = result - 0.000324773 * Math.pow(100 * brightness, 4);
            result = result + 0.0037737 * Math.pow(100 * brightness, 3);
            result = result - 0.0250879 * Math.pow(100 * brightness, 2);
            result = result + 0.0820697 * (100 * brightness);
            result = result + 1;
            matrix = new float[]{
                    (float) result, 0, 0, 0, 0,
                    0, (float) result, 0, 0, 0,
                    0, 0, (float) result, 0, 0,
                    0, 0, 0, 1, 0
            };
        }
        return new ColorMatrix(matrix);
    }

    /**
     * Turns the image gray by averaging the channels with weight 0.33 each, then tints that gray
     * toward the given color in one of two ways.
     */
    private static ColorMatrix getColorMatrix(int red, int green, int blue, boolean multiViewMode) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0, 0, 0, 1, 0});
        // Multiply mode scales the gray by color over 255, so black stays black and white becomes
        // the color; with 255, 0, 0 white maps to pure red.
        if (multiViewMode) {
            colorMatrix.postConcat(new ColorMatrix(new float[]{
                    red / 255f, 0, 0, 0, 0,
                    0, green / 255f, 0, 0, 0,
                    0, 0, blue / 255f, 0, 0,
                    0, 0, 0, 1, 0}));
        } else {
            // Offset mode maps a gray level g to g * (1 - c / 255) + c, so black becomes the color
            // and white stays white: with c 100, g 0 gives 100 and g 255 gives 255.
            colorMatrix.postConcat(new ColorMatrix(new float[]{
                    1 - (red / 255f), 0, 0, 0, red,
                    0, 1 - (green / 255f), 0, 0, green,
                    0, 0, 1 - (blue / 255f), 0, blue,
                    0, 0, 0, 1, 0}));

        }
        return colorMatrix;
    }

    /**
     * Scales R, G and B by contrastVal + 1 and offsets them so that mid gray 127.5 stays fixed:
     * contrast 0.5 gives a scale of 1.5 and an offset of -63.75, and 127.5 * 1.5 - 63.75 is again
     * 127.5. Contrast 0 yields the identity.
     */
    private static ColorMatrix getContrastColorMatrix(float contrastVal) {
        float saturation = contrastVal + 1;
        float val = ((-.5f * saturation) + .5f) * 255.0f;
        return new ColorMatrix(new float[]{
                saturation, 0, 0, 0, val,
                0, saturation, 0, 0, val,
                0, 0, saturation, 0, val,
                0, 0, 0, 1, 0
        });
    }

    /**
     * Builds the fallback paints for fills that are missing, hidden or of an unhandled type: black
     * with a tweak alpha of 1. getSolidPaints reads that alpha as full transparency, so every
     * returned paint has argb alpha 0 whether or not colorTweaks is null.
     */
    private static ArrayList<Paint> getDefaultPaints(ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks) {
        SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
        ColorProtos.Color.Builder colorbuilder = ColorProtos.Color.newBuilder();
        colorbuilder.addRgb(0);
        colorbuilder.addRgb(0);
        colorbuilder.addRgb(0);
        ColorTweaksProtos.ColorTweaks.Builder builder = ColorTweaksProtos.ColorTweaks.newBuilder();
        builder.setAlpha(1);
        colorbuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
        colorbuilder.setTweaks(builder);
        solidFill.setColor(colorbuilder);
        return getSolidPaints(solidFill.build(), colorTweaks);
    }

    /**
     * Takes the duotone tint from the list's second color after its own tweaks, in multiply mode;
     * if that color is white or almost white, each channel at least 254, it uses the first color's
     * untweaked RGB in offset mode instead. The list needs at least two colors, each with three
     * RGB values.
     */
    private static ColorMatrix getDuoToneColorMatrix(List<ColorProtos.Color> colorList) {
        boolean multiViewModeSupport = true;
        ColorProtos.Color secondColor = colorList.get(1);
        List<Integer> secondColorRgb = secondColor.getRgbList();
        if (secondColor.hasTweaks()) {
            secondColorRgb = ColorUtil.applyTweaks(secondColorRgb, secondColor.getTweaks());
        }
        int red = secondColorRgb.get(0);
        int green = secondColorRgb.get(1);
        int blue = secondColorRgb.get(2);
        if (red >= 254 && green >= 254 && blue >= 254) {
            List<Integer> firstColorRgbList = colorList.get(0).getRgbList();
            red = firstColorRgbList.get(0);
            green = firstColorRgbList.get(1);
            blue = firstColorRgbList.get(2);
            multiViewModeSupport = false;
        }
        ColorMatrix dualModeColorMatrix = getColorMatrix(red, green, blue, multiViewModeSupport);
        return dualModeColorMatrix;
    }

    /**
     * Entry point for shape fills, returning one paint per preset color tweak, or one paint when
     * there are none. A null fill gives an empty list; a hidden fill, a fill whose type lacks its
     * matching message, and any type other than gradient, solid or pattern get the transparent
     * default paints.
     */
    public static ArrayList<Paint> getFillPaints(RectF frame, Matrix matrix, Fields.GeometryField.PresetShapeGeometry preset, FillProtos.Fill fillVal, int rotation, float centerX, float centerY, PropertiesProtos.Properties shapeProp) {
        if (fillVal == null) {
            return new ArrayList<>();
        }
        Fields.FillField.FillType fillType = fillVal.getType();
        ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks = ShapeUtil.getTweaks(preset);
        switch (fillType) {
            case GRADIENT:
                if (fillVal.hasGradient() && !fillVal.getHidden()) {
                    GradientFillProtos.GradientFill gradientFillVal = fillVal.getGradient();
                    // With no frame, as when getStrokePaints builds stroke colors, a gradient
                    // cannot be laid out, so it collapses to a solid of its first stop's color;
                    // the gradient must then have at least one stop.
                    if (frame == null) {
                        SolidFillProtos.SolidFill.Builder solidVal = SolidFillProtos.SolidFill.newBuilder();
                        solidVal.setColor(gradientFillVal.getStops(0).getColor());
                        return getSolidPaints(solidVal.build(), colorTweaks);
                    }
                    return getGradientPaints(frame, matrix, gradientFillVal, colorTweaks, rotation, centerX, centerY, shapeProp);
                }
                break;
            case SOLID:
                if (fillVal.hasSolid() && !fillVal.getHidden()) {
                    SolidFillProtos.SolidFill solidFillVal = fillVal.getSolid();
                    return getSolidPaints(solidFillVal, colorTweaks);
                }
                break;
            case PATTERN:
                if (fillVal.hasPattern() && !fillVal.getHidden()) {
                    PatternFillProtos.PatternFill patternFillVal = fillVal.getPattern();
                    // No shadow is passed, so getPatternPaints builds the tiled pattern bitmap
                    // rather than a flat shadow color.
                    return getPatternPaints(patternFillVal, matrix, null, colorTweaks);
                }
                break;
        }
        return getDefaultPaints(colorTweaks);
    }

    /**
     * Insets a frame by fractions of its size on each side; centerX and centerY here hold the
     * inset rect's left and top. Example: frame 0, 0, 200, 100 with offsets left 0.1, top 0.2,
     * right 0.3 and bottom 0 gives insets 20, 20, 60 and 0 and the rect 20, 20, 140, 100.
     */
    private static RectF getFrameWithOffset(RectF frame, OffsetProtos.Offset cornerOffset) {
        float left = frame.width() * cornerOffset.getLeft(), top = frame.height() * cornerOffset.getTop(), right = frame.width() * cornerOffset.getRight(), bottom = frame.height() * cornerOffset.getBottom();
        float centerY = frame.top + top;
        float centerX = frame.left + left;
        float widthVal = frame.width() - right - left;
        float heightVal = frame.height() - bottom - top;
        return new RectF(centerX, centerY, centerX + widthVal, centerY + heightVal);
    }


    /**
     * Gives each preset tweak its own Paint copy and its own shader, because the tweak is baked
     * into the gradient colors rather than applied as a color filter.
     */
    private static ArrayList<Paint> getGradientPaints(RectF frame, Matrix matrix, GradientFillProtos.GradientFill gradientFillVal, ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks, int rotationVal, float centerX, float centerY, PropertiesProtos.Properties shapeProp) {
        ArrayList<Paint> gradientPaints = new ArrayList<>();
        Paint gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);
        if (colorTweaks != null) {
            for (ColorTweaksProtos.ColorTweaks colorTweak : colorTweaks) {
                Paint gradientPaintInstance = new Paint(gradientPaint);
                Shader gradient = getGradientShader(gradientFillVal, colorTweak, frame, matrix, rotationVal, centerX, centerY, shapeProp);
                gradientPaintInstance.setShader(gradient);
                gradientPaints.add(gradientPaintInstance);
            }
        } else {
            // Without tweaks a single shader is built from the stop colors as they are.
            Shader gradientShader = getGradientShader(gradientFillVal, null, frame, matrix, rotationVal, centerX, centerY, shapeProp);
            gradientPaint.setShader(gradientShader);
            gradientPaints.add(gradientPaint);
        }

        return gradientPaints;
    }

    /**
     * Flattens the stops once for the given tweak and hands them to the builder for the gradient
     * type; LINEAR and every type not named below use the linear builder.
     */
    private static Shader getGradientShader(GradientFillProtos.GradientFill gradientfillval, ColorTweaksProtos.ColorTweaks colorTweaks, RectF frame, Matrix matrix, int rotationVal, float centerX, float centerY, PropertiesProtos.Properties shapeProp) {

        Pair<int[], float[]> gradientValue = getGradientValue(gradientfillval, colorTweaks);
        Shader gradient = null;
        Fields.FillField.GradientFillType type = gradientfillval.getType();
        switch (type) {
            case RADIAL:
                gradient = getRadialGradientShader(gradientfillval, frame, gradientValue, matrix, rotationVal, centerX, centerY, shapeProp);
                break;
            case ANGULAR:
                gradient = getAngularGradientShader(gradientfillval, frame, gradientValue, matrix, rotationVal, centerX, centerY, shapeProp);
                break;
            default:
                gradient = getLinearGradientShader(gradientfillval, frame, gradientValue, matrix, rotationVal, centerX, centerY, shapeProp);
                break;
        }
        return gradient;
    }

    /**
     * Turns gradient stops into parallel color and position arrays sorted by position, with
     * repeated positions collapsed. Colors and positions are collected independently, so pairing
     * them by index assumes every stop has both.
     */
    private static Pair<int[], float[]> getGradientValue(GradientFillProtos.GradientFill gradientVal, ColorTweaksProtos.ColorTweaks colorTweaks1) {
        List<GradientFillProtos.GradientFill.Stop> stops = gradientVal.getStopsList();
        ArrayList<Integer> colorValues = new ArrayList<>();
        ArrayList<Float> positionValues = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            GradientFillProtos.GradientFill.Stop stop = stops.get(i);
            if (stop.hasColor()) {
                ColorProtos.Color color = stop.getColor();
                // Copy the RGB list so the tweaks and the HSB channels added below work on a
                // mutable list of their own.
                List<Integer> rgb = new ArrayList<>(color.getRgbList());
                if (color.hasTweaks()) {
                    rgb = ColorUtil.applyTweaks(rgb, color.getTweaks());
                }
                // The stop color's own tweaks run first, then the preset tweak on top of that
                // result.
                if (colorTweaks1 != null) {
                    rgb = ColorUtil.applyTweaks(rgb, colorTweaks1);
                }
                // Only the stop color's own alpha tweak sets transparency; the preset tweak
                // changes RGB but not alpha. Example: alpha 0.2 gives (1 - 0.2) * 255 = 204.
                int alphaVal = 255;
                if (color.hasTweaks()) {
                    ColorTweaksProtos.ColorTweaks colorTweaks = color.getTweaks();
                    if (colorTweaks.hasAlpha()) {
                        alphaVal = (int) ((1.0f - colorTweaks.getAlpha()) * 255.0f);
                    }
                }
                // HSB channels are appended after any existing RGB values and only indexes 0 to 2
                // are read below, so they take effect only when the RGB list was empty.
                if (color.hasHsb()) {
                    ColorProtos.Color.HSBModel hsbModal = color.getHsb();
                    float[] hsbrgb = HSVtoRGB(hsbModal.getHue(), hsbModal.getSaturation(), hsbModal.getBrightness());
                    rgb.add((int) (hsbrgb[0] * 255));
                    rgb.add((int) (hsbrgb[1] * 255));
                    rgb.add((int) (hsbrgb[2] * 255));
                }
                int colorInt = Color.argb(alphaVal, rgb.get(0), rgb.get(1), rgb.get(2));
                colorValues.add(colorInt);
            }
            if (stop.hasPosition()) {
                float posVal = stop.getPosition();
                positionValues.add(posVal);
            }
        }
        // Sorting position values and color values
        for (int j = 0; j < positionValues.size() - 1; j++) {
            // Bubble sort on positions that swaps the matching colors in step, keeping each color
            // with its stop; equal positions are never swapped, so their original order is kept.
            for (int i = 0; i < positionValues.size() - j - 1; i++) {
                if (positionValues.get(i) > positionValues.get(i + 1)) {
                    float pos = positionValues.get(i);
                    positionValues.set(i, positionValues.get(i + 1));
                    positionValues.set(i + 1, pos);
                    int c = colorValues.get(i);
                    colorValues.set(i, colorValues.get(i + 1));
                    colorValues.set(i + 1, c);
                }
            }
        }
        // Stops sharing the same position are reduced to one
        if (positionValues.size() > 2) {
            // Collapsing runs only when there are more than two positions at the start; with
            // exactly two, equal positions are both kept.
            for (int j = 0; j < positionValues.size() - 1; j++) {
                if (Objects.equals(positionValues.get(j), positionValues.get(j + 1))) {
                    // For equal neighbours the earlier entry is removed and the later one kept:
                    // positions 0, 0.5, 0.5, 1 with colors A, B, C, D become 0, 0.5, 1 with A, C,
                    // D. Objects.equals compares the boxed floats exactly.
                    positionValues.remove(j);
                    colorValues.remove(j);
                    // Step back so the index that now holds the next entry is compared again,
                    // which handles runs of three or more equal positions.
                    j = j - 1;
                }
            }
        }
        // Unbox into primitive arrays; Android's linear, radial and sweep shaders need at least
        // two colors and, when positions are given, a positions array of the same length.
        int[] c = new int[colorValues.size()];
        for (int i = 0; i < colorValues.size(); i++) {
            c[i] = colorValues.get(i);
        }
        colorValues.clear();
        float[] p = new float[positionValues.size()];
        for (int i = 0; i < positionValues.size(); i++) {
            p[i] = (float) positionValues.get(i);
        }
        positionValues.clear();
        return new Pair<int[], float[]>(c, p);
    }

    /**
     * Averages the three channels with weight 0.33 each, so pure white maps to 252.45 rather than
     * 255; alpha passes through.
     */
    private static ColorMatrix getGrayScaleColorMatrix() {
        return new ColorMatrix(new float[]{
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Computes the start and end points of a linear gradient across the frame for an angle in
     * degrees from 0 to 360. The unrotated points are chosen per quadrant and frame orientation,
     * moved into frame coordinates, and then both are rotated about the frame center by the angle,
     * which some branches first reduce.
     */
    public static Pair<PointF, PointF> getLinearGradientPoints(RectF frame, float angle) {
        float heightVal = frame.height();
        float widthVal = frame.width();
        // cx and cy are absolute canvas coordinates, while x0, y0, x1 and y1 are built relative to
        // the frame's left and top until they are offset below.
        float cx = frame.left + 0.5f * widthVal;
        float cy = frame.top + 0.5f * heightVal;
        float x0 = 0;
        float y0 = 0;
        float x1 = 0;
        float y1 = 0;

        // Frames wider than tall place the points by their y values; taller or square frames place
        // them by their x values.
        if (widthVal > heightVal) {
            if (angle >= 0 && angle <= 45 || angle > 315 && angle <= 360) {
                y1 = Math.abs((cy / 45f) * (angle - 360));
                y0 = y1;
                x0 = widthVal;
            } else if (angle > 45 && angle <= 135) {
                y0 = heightVal;
                y1 = 0;
                float off = Math.abs((cx - cy) / 45 * (angle - 90));
                y0 += off;
                y1 -= off;
                // In this branch the points already run vertically, so only the remainder past 90
                // degrees is passed to the rotation.
                angle = angle - 90;
            } else if (angle > 135 && angle <= 225) {
                y0 = (float) Math.abs((cx / 45.0) * (angle - 180));
                y1 = y0;
                x0 = widthVal;
            } else if (angle > 225 && angle <= 315) {
                y1 = heightVal;
                y0 = 0;
                float off = (float) Math.abs(((cx - cy) / 45.0) * (angle - 270));
                y1 += off;
                y0 -= off;
                angle = angle - 270;
            }
        } else {
            // Example for a 100 by 200 frame at angle 0: x1 is 0 and x0 is 100 with both y values
            // 0, so the points handed to the rotation are the frame's top-left and top-right
            // corners.
            if (angle >= 0 && angle <= 45) {
                x1 = (float) Math.abs(((cx - cy) / 45.0) * angle);
                x1 = -x1;
                x0 = widthVal - x1;

            } else if (angle > 45 && angle <= 135) {
                x1 = widthVal;
                x0 = 0;

                float off = (float) Math.abs((cx / 45.0) * (angle - 90));
                x1 += off;
                x0 -= off;
                angle = angle - 180;
            } else if (angle > 135 && angle <= 225) {
                x1 = (float) Math.abs((cx / 45.0) * (angle - 180));
                x1 = -x1;
                x0 = widthVal - x1;
                angle = angle - 360;
            } else if (angle > 225 && angle <= 315) {
                x0 = widthVal;
                x1 = 0;
                float off = (float) Math.abs(((cx - cy) * (angle - 270)) / 45.0);
                x0 += off;
                x1 -= off;
            } else if (angle > 315 && angle <= 360) {
                x1 = (float) Math.abs((cx - cy) / 45.0 * (angle - 360));
                x1 = -x1;
                x0 = widthVal - x1;
            }
        }
        x0 += frame.left;
        x1 += frame.left;
        y0 += frame.top;
        y1 += frame.top;

        Pair<PointF, PointF> p = null;

        // The angle is truncated to whole degrees before rotating; the start point comes from x1,
        // y1 and the end point from x0, y0.
        PointF startPoint = MathUtil.getRotatedValue((int) angle, x1, y1, cx, cy);
        PointF endPoint = MathUtil.getRotatedValue((int) angle, x0, y0, cx, cy);

        p = new Pair<>(startPoint, endPoint);
        return p;
    }

    /**
     * Builds a clamped LinearGradient. With start and end offsets, the points are laid out at
     * angle 0 across a rect built from those offsets and the local matrix applies the flips, the
     * rotation and the centering; without them, the points come from the fill's rotate angle and
     * the caller's matrix is used as it is.
     */
    private static Shader getLinearGradientShader(GradientFillProtos.GradientFill gradientFillVal, RectF frame, Pair<int[], float[]> gradientValue, Matrix matrix, int rotationVal, float centerX, float centerY, PropertiesProtos.Properties shapeProp) {
        GradientFillProtos.GradientFill.LinearGradientProperties linear = gradientFillVal.getLinear();
        if (linear.hasStart() && linear.hasEnd()) {
            OffsetProtos.Offset start = linear.getStart();
            OffsetProtos.Offset end = linear.getEnd();
            Matrix gradientMatrix = new Matrix();
            // Same rect derivation as the angular shader: start offsets measured from zero, right
            // and bottom including the shape position.
            float left = start.getLeft() * shapeProp.getTransform().getDim().getWidth();
            float top = start.getTop() * shapeProp.getTransform().getDim().getHeight();
            float right = shapeProp.getTransform().getPos().getLeft() + shapeProp.getTransform().getDim().getWidth() - end.getRight() * shapeProp.getTransform().getDim().getWidth();
            float bottom = shapeProp.getTransform().getPos().getTop() + shapeProp.getTransform().getDim().getHeight() - end.getBottom() * shapeProp.getTransform().getDim().getHeight();
            RectF linearRect = new RectF(left, top, right, bottom);

            float flipH = 1;
            float flipV = 1;
            // As in the angular shader, the rect flips act on field presence rather than on the
            // field's value.
            flipH = gradientFillVal.getRect().hasFliph() ? -1 : 1;
            flipV = gradientFillVal.getRect().hasFlipv() ? -1 : 1;

            // Post-operations apply in call order: flip about the rect center, then rotate about
            // it, then shift by the center offset.
            gradientMatrix.postScale(flipH, flipV, linearRect.left + linearRect.width() / 2, linearRect.top + linearRect.height() / 2);//Rect fliph and flipV

            // Shape transform fliph and flipv invert the rotation
            float flipVal = 1;
            if (shapeProp.getTransform().hasFliph() && shapeProp.getTransform().getFliph()) {
                flipVal = -1;
            }
            if (shapeProp.getTransform().hasFlipv() && shapeProp.getTransform().getFlipv()) {
                flipVal = flipVal * -1;
            }
            float rotation = gradientFillVal.getRotate() * flipVal;
            gradientMatrix.postRotate(rotation, linearRect.left + linearRect.width() / 2, linearRect.top + linearRect.height() / 2);


            // Standard angle 0 is supported
            Pair<PointF, PointF> lPoints = getLinearGradientPoints(linearRect, 0);
            Pair<int[], float[]> gradientAngle = gradientValue;
            // CLAMP extends the first and last colors beyond the two gradient points.
            Shader gradient = new LinearGradient(lPoints.first.x, lPoints.first.y, lPoints.second.x, lPoints.second.y, gradientAngle.first, gradientAngle.second, Shader.TileMode.CLAMP);

            gradientMatrix.postTranslate(-centerX, -centerY); //Shift into the shape frame
            gradient.setLocalMatrix(gradientMatrix);
            return gradient;
        } else {
            // Here the rotate angle shapes the points directly, so no rotation is added to the
            // matrix.
            Pair<PointF, PointF> lPoints = getLinearGradientPoints(frame, gradientFillVal.getRotate());
            Pair<int[], float[]> gradientAngle = gradientValue;
            Shader gradient = new LinearGradient(lPoints.first.x, lPoints.first.y, lPoints.second.x, lPoints.second.y, gradientAngle.first, gradientAngle.second, Shader.TileMode.CLAMP);
            gradient.setLocalMatrix(matrix);
            return gradient;
        }
    }

    /**
     * Builds pattern paints. A non-null shadow short-circuits everything and yields one solid
     * paint in the shadow's color. Otherwise the foreground shapes are drawn over the background
     * into a small bitmap that tiles with REPEAT, and each preset tweak gets its own luminance
     * color filter.
     */
    public static ArrayList<Paint> getPatternPaints(PatternFillProtos.PatternFill patternFillVal, Matrix matrix, EffectsProtos.Effects.Shadow shapeShadow, ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks) {
        if (shapeShadow != null) {
            ArrayList<Paint> paints = new ArrayList<>();
            Paint shadowPaint = new Paint();
            shadowPaint.setStyle(Paint.Style.FILL);
            shadowPaint.setAntiAlias(true);
            shadowPaint.setDither(true);
            List<Integer> rgb = shapeShadow.getColor().getRgbList();
            // Each channel passes through ColorUtil.getFilteredColorValue; the shadow's alpha and
            // patternFillVal are not read on this path.
            shadowPaint.setColor(Color.rgb(ColorUtil.getFilteredColorValue(rgb.get(0)), ColorUtil.getFilteredColorValue(rgb.get(1)), ColorUtil.getFilteredColorValue(rgb.get(2))));
            paints.add(shadowPaint);
            return paints;
        }

        // getPatternPathPaint returns paths and paints as lists of equal length paired by index,
        // which the drawing loop below relies on.
        ArrayList<Pair<List<Path>, List<Paint>>> foregroundShapes = new ArrayList<>();
        List<PatternFillProtos.PatternFill.ForegroundShape> foregroundList = patternFillVal.getForegroundList();
        for (PatternFillProtos.PatternFill.ForegroundShape foregroundshape : foregroundList) {
            Pair<List<Path>, List<Paint>> tempPath = getPatternPathPaint(foregroundshape);
            foregroundShapes.add(tempPath);
        }
        PatternFillProtos.PatternFill.DistanceBetweenShapes distanceBetweenShapes = patternFillVal.getDistance();
        // The tile size comes from the distance between shapes truncated to whole pixels, and
        // values below 1 fall back to 3 wide and 100 tall; a distance of 0.5 by 12.7 gives a 3 by
        // 12 tile.
        int width = (int) distanceBetweenShapes.getLeft() >= 1 ? (int) distanceBetweenShapes.getLeft() : 3;
        int height = (int) distanceBetweenShapes.getTop() >= 1 ? (int) distanceBetweenShapes.getTop() : 100;
        Bitmap pattern = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas patternCanvas = new Canvas(pattern);
        // Only a solid background is painted; otherwise the tile starts fully transparent.
        if (patternFillVal.hasBackground()) {
            PatternFillProtos.PatternFill.FillValue background = patternFillVal.getBackground();
            if (background.hasSolid()) {
                Paint bgPaint = getSolidPaints(background.getSolid(), null).get(0);
                patternCanvas.drawPaint(bgPaint);
            }
        }
        for (Pair<List<Path>, List<Paint>> foregroundpathpaint : foregroundShapes) {
            List<Path> paths = foregroundpathpaint.first;
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    patternCanvas.drawPath(paths.get(i), foregroundpathpaint.second.get(i));
                }
            }

        }
        // The tile is rotated about the origin, by the pattern's rotate or by 315 degrees when
        // unset, before the caller's matrix is applied; that matrix must not be null here.
        Matrix m = new Matrix();
        m.postRotate(patternFillVal.hasRotate() ? patternFillVal.getRotate() : 315);
        m.postConcat(matrix);
        Shader gradient = new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        gradient.setLocalMatrix(m);
        // An empty ColorMatrix is the identity, so with no tweaks the filter leaves colors
        // unchanged.
        ColorMatrix lunMatrix = new ColorMatrix();
        Paint patternPaint = new Paint();
        patternPaint.setDither(true);
        patternPaint.setAntiAlias(true);
        patternPaint.setStyle(Paint.Style.FILL);
        patternPaint.setShader(gradient);
        ArrayList<Paint> paints = new ArrayList<>();
        if (colorTweaks == null) {
            patternPaint.setColorFilter(new ColorMatrixColorFilter(lunMatrix));
            paints.add(patternPaint);
        } else {
            // Each tweak gets its own paint and its own matrix copy, so luminance changes never
            // accumulate across the list.
            for (ColorTweaksProtos.ColorTweaks tweak : colorTweaks) {
                Paint temppaint = new Paint(patternPaint);
                ColorMatrix duplicateMatrix = new ColorMatrix(lunMatrix);
                // Luminance tweaks are appended in list order, so an offset followed by a modify
                // scales the offset as well.
                if (tweak != null && tweak.hasHsl()) {
                    List<TweakProtos.Tweak> tweakList = tweak.getHsl().getLuminanceList();
                    if (tweakList != null) {
                        duplicateMatrix = new ColorMatrix(lunMatrix);
                        for (TweakProtos.Tweak t : tweakList) {
                            switch (t.getMode()) {
                                // OFFSET adds value * 255 to R, G and B: a value of 0.2 adds 51 to
                                // each channel.
                                case OFFSET: {
                                    ColorMatrix duplicateColorMatrix = new ColorMatrix(new float[]{
                                            1, 0, 0, 0, t.getValue() * 255,
                                            0, 1, 0, 0, t.getValue() * 255,
                                            0, 0, 1, 0, t.getValue() * 255,
                                            0, 0, 0, 1, 0
                                    });
                                    duplicateMatrix.postConcat(duplicateColorMatrix);
                                    break;
                                }
                                // MODIFY multiplies R, G and B by the value, so 0.5 halves each
                                // channel.
                                case MODIFY: {
                                    ColorMatrix duplicateColorMatrix = new ColorMatrix(new float[]{
                                            t.getValue(), 0, 0, 0, 0,
                                            0, t.getValue(), 0, 0, 0,
                                            0, 0, t.getValue(), 0, 0,
                                            0, 0, 0, 1, 0
                                    });
                                    duplicateMatrix.postConcat(duplicateColorMatrix);
                                    break;
                                }
                            }
                        }
                    }
                }
                temppaint.setColorFilter(new ColorMatrixColorFilter(duplicateMatrix));
                paints.add(temppaint);
            }
        }
        return paints;
    }

    /**
     * Builds the paths and paints for one foreground shape of a pattern tile, laid out from the
     * origin at the shape's size. Missing fields get defaults: width 0 by height 100, a solid
     * stroke 2 wide and a preset LINE geometry.
     */
    private static Pair<List<Path>, List<Paint>> getPatternPathPaint(PatternFillProtos.PatternFill.ForegroundShape foregroundShapeVal) {
        DimensionProtos.Dimension shapeRect = null;
        if (foregroundShapeVal.hasDim()) {
            shapeRect = foregroundShapeVal.getDim();
        } else {
            DimensionProtos.Dimension.Builder builder = DimensionProtos.Dimension.newBuilder();
            builder.setWidth(0f);
            builder.setHeight(100f);
            shapeRect = builder.build();
        }
        PatternFillProtos.PatternFill.StrokeValue strokevalue = null;
        if (foregroundShapeVal.hasStroke()) {
            strokevalue = foregroundShapeVal.getStroke();
        } else {
            PatternFillProtos.PatternFill.StrokeValue.Builder builder = PatternFillProtos.PatternFill.StrokeValue.newBuilder();
            builder.setType(Fields.StrokeField.StrokeType.SOLID);
            builder.setWidth(2f);
            strokevalue = builder.build();
        }
        ShapeGeometryProtos.ShapeGeometry shapeGeometry = null;
        if (foregroundShapeVal.hasGeom()) {
            shapeGeometry = foregroundShapeVal.getGeom();
        } else {
            ShapeGeometryProtos.ShapeGeometry.Builder builder = ShapeGeometryProtos.ShapeGeometry.newBuilder();
            builder.setType(Fields.GeometryField.ShapeGeometryType.PRESET);
            builder.getPresetBuilder().setType(Fields.GeometryField.PresetShapeGeometry.LINE);
            shapeGeometry = builder.build();
        }
        // Only a solid foreground fill yields a paint; other fill kinds leave fillPaint null.
        Paint fillPaint = null;
        if (foregroundShapeVal.hasFill()) {
            PatternFillProtos.PatternFill.FillValue fillValue = foregroundShapeVal.getFill();
            if (fillValue.hasSolid()) {
                SolidFillProtos.SolidFill solidFill = fillValue.getSolid();
                fillPaint = getSolidPaints(solidFill, null).get(0);
            }
        }
        Paint strokePaint = null;
        // The stroke copies the fill's color, so a shape without a solid fill produces no stroke
        // either and both returned lists stay empty.
        if (fillPaint != null) {
            strokePaint = new Paint(fillPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokevalue.getWidth());
        }
        List<Path> patternPaths = new ArrayList<>();
        List<Paint> patternPaints = new ArrayList<>();

        Fields.GeometryField.ShapeGeometryType type = shapeGeometry.getType();
        PathInfo pathInfo = new PathInfo();
        if (type == Fields.GeometryField.ShapeGeometryType.PRESET) {
            PresetProtos.Preset preset = shapeGeometry.getPreset();
            Fields.GeometryField.PresetShapeGeometry preShapeType = preset.getType();
            ArrayList<Float> modifierList = new ArrayList<>(preset.getModifiersList());
            // With no modifiers of its own, the preset takes the defaults stored under its enum
            // name in PresetShapeCreator's map, and keeps an empty list when that name is absent.
            if (modifierList.size() == 0) {
                PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get("" + preShapeType);
                if (presetShape != null) {
                    modifierList = new ArrayList<>(presetShape.getModifiersList());
                }
            }
            pathInfo = PathGenerator.getPathInfo(preShapeType, 0, 0, shapeRect.getWidth(), shapeRect.getHeight(), modifierList, 0);
        } else {
            pathInfo = ShapeUtil.getPathInfo(shapeGeometry.getCustom(), shapeRect.getWidth(), shapeRect.getHeight());
        }
        // Fill paths are added before stroke paths, so strokes are drawn over fills.
        if (fillPaint != null) {
            ArrayList<Path> fillpaths = pathInfo.getFillPaths();
            if (fillpaths != null) {
                for (Path path : fillpaths) {
                    patternPaths.add(path);
                    patternPaints.add(fillPaint);
                }
            }
        }
        if (strokePaint != null) {
            ArrayList<Path> strokepaths = pathInfo.getStrokePaths();
            if (strokepaths != null) {
                for (Path path : strokepaths) {
                    patternPaths.add(path);
                    patternPaints.add(strokePaint);
                }
            }
        }
        // Both lists have the same length, with each path at the index of its paint.
        return new Pair<List<Path>, List<Paint>>(patternPaths, patternPaints);
    }

    /**
     * Builds picture-fill paints: starts from a copy of the caller's matrix, composes contrast,
     * brightness and color-mode adjustments into one ColorMatrix, picks a frame or tile bitmap
     * shader, and returns one paint, or one per preset tweak with that tweak's luminance changes
     * added to a copy of the matrix.
     */
    public static ArrayList<Paint> getPictureFillPaints(RectF frame, Fields.GeometryField.PresetShapeGeometry preset, Matrix matrix, PictureFillProtos.PictureFill pictureFillVal, Bitmap bitmap, float sx, float centerX, float centerY, int rotation, float dx, float dy) {

        ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks = ShapeUtil.getTweaks(preset);
        ArrayList<Paint> resultpaints = new ArrayList<>();
        Paint picturePaint = new Paint();
        picturePaint.setStyle(Paint.Style.FILL);
        picturePaint.setAntiAlias(true);
        picturePaint.setDither(true);
        Matrix pattern = new Matrix(matrix);
        ColorMatrix colorMatrix = null, colorMatrix1, colorMatrix0;
        int alphaVal = 255;
        if (pictureFillVal.hasProps()) {
            PicturePropertiesProtos.PictureProperties properties = pictureFillVal.getProps();
            // The presence of a rotate property triggers a counter-rotation by the shape rotation
            // about the given center; the property's own value is not read.
            if (properties.hasRotate()) {
                float angle = -rotation;
                pattern.postRotate(angle, centerX, centerY);
            }
            if (properties.hasAlpha()) {
                // Alpha is a transparency: 0.25 gives 255 - 63.75 = 191.25, truncated to 191.
                alphaVal = (int) (255 - 255 * properties.getAlpha());
            }
            if (properties.hasLuminance()) {
                PicturePropertiesProtos.PictureProperties.Luminance luminance = properties.getLuminance();
                // Contrast is composed first and brightness second; postConcat applies each later
                // matrix to the output of the earlier ones.
                if (luminance.hasContrast()) {
                    colorMatrix = new ColorMatrix();
                    colorMatrix1 = getContrastColorMatrix(luminance.getContrast());
                    colorMatrix.postConcat(colorMatrix1);
                }
                if (luminance.hasBrightness()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    // Zero brightness adds nothing, so getBrightnessColorMatrix is never asked for
                    // that case.
                    if (luminance.getBrightness() != 0) {
                        colorMatrix0 = getBrightnessColorMatrix(luminance.getBrightness());
                        colorMatrix.postConcat(colorMatrix0);
                    }
                }

            }
            // The color-mode matrix is applied last, after luminance; with no luminance it starts
            // from the identity.
            if (properties.hasColorMode()) {
                PicturePropertiesProtos.PictureProperties.ColorMode mode = properties.getColorMode();
                if (mode.hasMode()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    ColorMatrix matrix0 = null;
                    switch (mode.getMode()) {
                        case BILEVEL:
                            matrix0 = getBilevelColorMatrix();
                            colorMatrix.postConcat(matrix0);
                            break;
                        case DUOTONE:
                            List<ColorProtos.Color> duotoneList = mode.getDuotoneList();
                            matrix0 = getDuoToneColorMatrix(duotoneList);
                            colorMatrix.postConcat(matrix0);
                            break;
                        case SEPIA:
                            matrix0 = getSepiaColorMatrix();
                            colorMatrix.postConcat(matrix0);
                            break;
                        case GRAYSCALE:
                            matrix0 = getGrayScaleColorMatrix();
                            colorMatrix.postConcat(matrix0);
                            break;
                    }
                }
            }
        }
        picturePaint.setAlpha(alphaVal);
        // If the fill has no type or an unlisted one, no shader is set on the paint.
        if (pictureFillVal.hasType()) {
            PictureFillProtos.PictureFill.PictureFillType pictureType = pictureFillVal.getType();
            if (pictureType.hasType()) {
                switch (pictureType.getType()) {
                    // Frame mode stretches the bitmap over the frame; when a tile is present its
                    // offsets shift it by dx and dy plus those offsets.
                    case FRAME: {
                        if (pictureType.hasTile()) {
                            PictureFillProtos.PictureFill.PictureFillType.Tile tile = pictureType.getTile();
                            float frameDx = 0, frameDy = 0;
                            if (tile.hasOffsetX()) {
                                frameDx = tile.getOffsetX();
                            }
                            if (tile.hasOffsetY()) {
                                frameDy = tile.getOffsetY();
                            }
                            pattern.postTranslate(dx + frameDx, dy + frameDy);
                        }
                        Shader pictureFrameshader = getPictureFrameShader(bitmap, frame, pattern);
                        picturePaint.setShader(pictureFrameshader);

                        break;
                    }
                    // Tile mode repeats the bitmap; a missing tile leaves the tile shader at its
                    // base scale sx with no offset.
                    case TILE: {
                        PictureFillProtos.PictureFill.PictureFillType.Tile tile = null;
                        if (pictureType.hasTile()) {
                            tile = pictureType.getTile();
                        }
                        Shader pictureTileShader = getPictureTileShader(bitmap, tile, pattern, sx);
                        picturePaint.setShader(pictureTileShader);
                        break;
                    }
                }
            }
        }

        // Without tweaks the filter is set only when some adjustment was built, so an unadjusted
        // picture draws with no color filter.
        if (colorTweaks == null) {
            if (colorMatrix != null) {
                picturePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            resultpaints.add(picturePaint);
        } else {
            for (ColorTweaksProtos.ColorTweaks tweak : colorTweaks) {
                // Each tweak gets its own paint copy and its own copy of the matrix, so tweaks
                // never leak into the shared colorMatrix or into each other.
                Paint tempPaint = new Paint(picturePaint);
                ColorMatrix duplicateMatrix;
                if (colorMatrix != null) {
                    duplicateMatrix = new ColorMatrix(colorMatrix);
                } else {
                    duplicateMatrix = new ColorMatrix();
                }
                // Luminance tweaks are added after the picture's own adjustments, in list order,
                // using the same OFFSET and MODIFY matrices as the pattern paints.
                if (tweak != null && tweak.hasHsl()) {
                    List<TweakProtos.Tweak> luminanceList = tweak.getHsl().getLuminanceList();
                    if (luminanceList != null) {
                        if (colorMatrix != null) {
                            duplicateMatrix = new ColorMatrix(colorMatrix);
                        }
                        for (TweakProtos.Tweak t : luminanceList) {
                            switch (t.getMode()) {
                                case OFFSET: {
                                    ColorMatrix duplicateColorMatrix = new ColorMatrix(new float[]{
                                            1, 0, 0, 0, t.getValue() * 255,
                                            0, 1, 0, 0, t.getValue() * 255,
                                            0, 0, 1, 0, t.getValue() * 255,
                                            0, 0, 0, 1, 0
                                    });
                                    duplicateMatrix.postConcat(duplicateColorMatrix);
                                    break;
                                }
                                case MODIFY: {
                                    ColorMatrix duplicateColorMatrix = new ColorMatrix(new float[]{
                                            t.getValue(), 0, 0, 0, 0,
                                            0, t.getValue(), 0, 0, 0,
                                            0, 0, t.getValue(), 0, 0,
                                            0, 0, 0, 1, 0
                                    });
                                    duplicateMatrix.postConcat(duplicateColorMatrix);
                                    break;
                                }
                            }
                        }
                    }
                }
                // With tweaks every paint gets a filter, an identity one when nothing applies.
                tempPaint.setColorFilter(new ColorMatrixColorFilter(duplicateMatrix));
                resultpaints.add(tempPaint);
            }
        }
        return resultpaints;
    }

    /**
     * Stretches the bitmap exactly over the frame with CLAMP edges, then applies the caller's
     * matrix when one is given. Example: a 50 by 50 bitmap in frame 10, 20, 110, 220 is scaled 2
     * by 4 and moved to 10, 20.
     */
    private static BitmapShader getPictureFrameShader(Bitmap bitmap, RectF frame, Matrix matrix) {
        Shader gradient;
        Matrix m = new Matrix();
        m.postScale(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight(), 0, 0);
        m.postTranslate(frame.left, frame.top);
        if (matrix != null) {
            m.postConcat(matrix);
        }
        gradient = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        gradient.setLocalMatrix(m);
        return (BitmapShader) gradient;
    }

    /**
     * Builds paints for a picture shape with the same alpha, luminance and color-mode handling as
     * the picture fill, but always a frame shader placed by the caller's matrix, with no rotation
     * or tiling.
     */
    public static ArrayList<Paint> getPicturePaints(RectF frame, Fields.GeometryField.PresetShapeGeometry preset, Matrix matrix, PictureProtos.Picture pictureValue, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setAntiAlias(true);
        ArrayList<Paint> resultpaints = new ArrayList<>();
        ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks = ShapeUtil.getTweaks(preset);
        int alpha = 255;
        if (pictureValue.hasPictureProps()) {
            PicturePropertiesProtos.PictureProperties prop0 = pictureValue.getPictureProps();
            if (prop0.hasAlpha()) {
                alpha = (int) (255 - 255 * prop0.getAlpha());
            }
        }
        ColorMatrix colorMatrix = null;
        if (pictureValue.hasPictureProps()) {
            PicturePropertiesProtos.PictureProperties prop0 = pictureValue.getPictureProps();
            if (prop0.hasLuminance()) {
                PicturePropertiesProtos.PictureProperties.Luminance luminance = prop0.getLuminance();
                if (luminance.hasContrast()) {
                    colorMatrix = new ColorMatrix();
                    ColorMatrix colorMatrix0 = getContrastColorMatrix(luminance.getContrast());
                    colorMatrix.postConcat(colorMatrix0);
                }
                if (luminance.hasBrightness()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    if (luminance.getBrightness() != 0) {
                        ColorMatrix colorMatrix0 = getBrightnessColorMatrix(luminance.getBrightness());
                        colorMatrix.postConcat(colorMatrix0);
                    }
                }
            }
            if (prop0.hasColorMode()) {
                PicturePropertiesProtos.PictureProperties.ColorMode mode = prop0.getColorMode();
                if (mode.hasMode()) {
                    if (colorMatrix == null) {
                        colorMatrix = new ColorMatrix();
                    }
                    ColorMatrix matrix0 = null;
                    switch (mode.getMode()) {
                        case BILEVEL:
                            matrix0 = getBilevelColorMatrix();
                            colorMatrix.postConcat(matrix0);
                            break;
                        case DUOTONE:
                            List<ColorProtos.Color> duotoneList = mode.getDuotoneList();
                            matrix0 = getDuoToneColorMatrix(duotoneList);
                            colorMatrix.postConcat(matrix0);
                            break;
                        case SEPIA:
                            matrix0 = getSepiaColorMatrix();
                            colorMatrix.postConcat(matrix0);
                            break;
                        case GRAYSCALE:
                            matrix0 = getGrayScaleColorMatrix();
                            colorMatrix.postConcat(matrix0);
                            break;
                    }
                }
            }
        }

        Shader pictureFrameshader = getPictureFrameShader(bitmap, frame, matrix);
        paint.setShader(pictureFrameshader);
        paint.setAlpha(alpha);
        if (colorTweaks == null) {
            if (colorMatrix != null) {
                // Bitmap filtering is turned off when a color filter is set on the untweaked
                // paint; the tweaked copies keep the base paint's setting.
                paint.setFilterBitmap(false);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(colorFilter);
            }
            resultpaints.add(paint);
        } else {
            // Same per-tweak luminance handling as in getPictureFillPaints.
            for (ColorTweaksProtos.ColorTweaks tweak : colorTweaks) {
                Paint tempPaint = new Paint(paint);
                ColorMatrix duplicateMatrix;
                if (colorMatrix != null) {
                    duplicateMatrix = new ColorMatrix(colorMatrix);
                } else {
                    duplicateMatrix = new ColorMatrix();
                }
                if (tweak != null && tweak.hasHsl()) {
                    List<TweakProtos.Tweak> luminanceList = tweak.getHsl().getLuminanceList();
                    if (luminanceList != null) {
                        if (colorMatrix != null) {
                            duplicateMatrix = new ColorMatrix(colorMatrix);
                        }
                        for (TweakProtos.Tweak t : luminanceList) {
                            switch (t.getMode()) {
                                case OFFSET: {
                                    ColorMatrix duplicateColorMatrix = new ColorMatrix(new float[]{
                                            1, 0, 0, 0, t.getValue() * 255,
                                            0, 1, 0, 0, t.getValue() * 255,
                                            0, 0, 1, 0, t.getValue() * 255,
                                            0, 0, 0, 1, 0
                                    });
                                    duplicateMatrix.postConcat(duplicateColorMatrix);
                                    break;
                                }
                                case MODIFY: {
                                    ColorMatrix duplicateColorMatrix = new ColorMatrix(new float[]{
                                            t.getValue(), 0, 0, 0, 0,
                                            0, t.getValue(), 0, 0, 0,
                                            0, 0, t.getValue(), 0, 0,
                                            0, 0, 0, 1, 0
                                    });
                                    duplicateMatrix.postConcat(duplicateColorMatrix);
                                    break;
                                }
                            }
                        }
                    }
                }
                tempPaint.setColorFilter(new ColorMatrixColorFilter(duplicateMatrix));
                resultpaints.add(tempPaint);
            }
        }
        return resultpaints;
    }

    /**
     * Repeats the bitmap at base scale sx, optionally stretched per axis and offset, before the
     * caller's matrix. Offsets are scaled by sx too: sx 2, scale x 0.5 and offsetX 10 give a
     * horizontal scale of 1 and a shift of 20.
     */
    private static BitmapShader getPictureTileShader(Bitmap bitmap, PictureFillProtos.PictureFill.PictureFillType.Tile tile, Matrix matrix, float sx) {
        Shader gradient;
        Matrix m = new Matrix();
        // Without scale values both axes use sx, so the tile stays uniformly scaled.
        float sX = sx, sY = sx, dx = 0, dy = 0;
        if (tile != null) {
            if (tile.hasOffsetX()) {
                dx = tile.getOffsetX() * sx;
            }
            if (tile.hasOffsetY()) {
                dy = tile.getOffsetY() * sx;
            }
            if (tile.hasScale()) {
                ScaleProtos.Scale scale = tile.getScale();
                if (scale.hasX()) {
                    sX = sx * scale.getX();
                }
                if (scale.hasY()) {
                    sY = sx * scale.getY();
                }
            }
        }
        // Scale first and translate second, so the offset is not itself stretched by the per-axis
        // scale.
        m.postScale(sX, sY);
        m.postTranslate(dx, dy);
        if (matrix != null) {
            m.postConcat(matrix);
        }
        gradient = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        gradient.setLocalMatrix(m);
        return (BitmapShader) gradient;
    }

    /**
     * Stretches the bitmap to widthVal by heightVal, repeats it beyond that, and then applies the
     * caller's matrix, which must not be null.
     */
    public static Paint getPlaceHolderPaint(Bitmap bitmap, float widthVal, float heightVal, Matrix matrix) {
        Shader gradient;
        gradient = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix m = new Matrix();
        m.postScale(widthVal / bitmap.getWidth(), heightVal / bitmap.getHeight());
        m.postConcat(matrix);
        gradient.setLocalMatrix(m);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        return paint;
    }

    /**
     * Builds a clamped RadialGradient whose center and radius come from the frame inset by the
     * radial corner offset. The local matrix starts from a copy of the caller's matrix, undoes the
     * shape rotation, squashes the circle into an ellipse with the inset frame's aspect ratio,
     * and, without a corner offset, rotates by the radial rotate plus the shape rotation.
     */
    private static Shader getRadialGradientShader(GradientFillProtos.GradientFill gradientFillVal, RectF frame, Pair<int[], float[]> gradientValue, Matrix matrix, int rotationVal, float centerX, float centerY, PropertiesProtos.Properties shapeProp) {
        Shader gradient;
        RadialData radialData = getRadialValue(gradientFillVal.getRadial(), getFrameWithOffset(frame, gradientFillVal.getRadial().getCornerOffset()));
        RectF offsetFrame = getFrameWithOffset(frame, gradientFillVal.getRadial().getCornerOffset());
        float widthVal = offsetFrame.width();
        float heightVal = offsetFrame.height();
        gradient = new RadialGradient(radialData.getPivoteX(), radialData.getPivoteY(), radialData.getRadius(), gradientValue.first, gradientValue.second, Shader.TileMode.CLAMP);//Standard Gradient Support
        Matrix radialPathMatrix = new Matrix(matrix);
        // The pivot is half the shape size less centerX and centerY, and every matrix step here
        // uses it.
        radialPathMatrix.postRotate(-rotationVal, shapeProp.getTransform().getDim().getWidth() / 2 - centerX, shapeProp.getTransform().getDim().getHeight() / 2 - centerY);

        gradientFillVal.getRadial().getFliph();
        gradientFillVal.getRadial().getFlipv();

        // Aspect ratio maintaining
        float aspectWidth = 1;
        float aspectHeight;
        // The longer side keeps scale 1 and the shorter is scaled down: an inset frame of 200 by
        // 100 gives aspectWidth 1 and aspectHeight 0.5.
        if (offsetFrame.height() > offsetFrame.width()) {
            aspectWidth = offsetFrame.width() / offsetFrame.height();
            aspectHeight = 1;
        } else {
            aspectHeight = offsetFrame.height() / offsetFrame.width();
        }
        radialPathMatrix.postScale(aspectWidth, aspectHeight, shapeProp.getTransform().getDim().getWidth() / 2 - centerX, shapeProp.getTransform().getDim().getHeight() / 2 - centerY);
        // With a corner offset set, this trailing rotation is skipped and only the earlier undo of
        // the shape rotation remains.
        if (!gradientFillVal.getRadial().hasCornerOffset()) {
            radialPathMatrix.postRotate(gradientFillVal.getRadial().getRotate() + rotationVal, shapeProp.getTransform().getDim().getWidth() / 2 - centerX, shapeProp.getTransform().getDim().getHeight() / 2 - centerY);
        }
        gradient.setLocalMatrix(radialPathMatrix);
        return gradient;
    }

    /**
     * Returns the center and radius for a radial gradient in the given frame. The center sits at
     * the fillToRect left and top fractions of the frame; the radius is half the larger side after
     * the tileRect insets times the square root of two, reaching the corners of a square of that
     * side.
     */
    public static RadialData getRadialValue(GradientFillProtos.GradientFill.GradientProperties radialprop, RectF frame) {
        OffsetProtos.Offset fillToRect = radialprop.getFillToRect();
        OffsetProtos.Offset tilerect = radialprop.getTileRect();
        float centerX = frame.left + (fillToRect.getLeft() * frame.width());
        float centerY = frame.top + (fillToRect.getTop() * frame.height());

        // Tile rect values are insets as fractions of the frame; negative values enlarge the area.
        float modifyWidth1 = tilerect.getLeft() * -1 * frame.width();
        float modifyHeight1 = tilerect.getTop() * -1 * frame.height();
        float modifyWidth2 = tilerect.getRight() * -1 * frame.width();
        float modifyHeight2 = tilerect.getBottom() * -1 * frame.height();

        float modifyWidth = frame.width() + modifyWidth1 + modifyWidth2;
        float modifyHeight = frame.height() + modifyHeight1 + modifyHeight2;
        float radius;
        // Example: a 200 by 100 frame with a zero tile rect takes the width branch, 100 squared
        // twice gives 20000, and the radius is about 141.42.
        if (Math.abs(modifyWidth) > Math.abs(modifyHeight)) {
            double width1 = modifyWidth * 0.5;
            double a1 = Math.pow(width1, 2);
            double b1 = Math.pow(width1, 2);
            radius = (float) (Math.sqrt(a1 + b1));
        } else {
            double height1 = modifyHeight * 0.5;
            double a1 = Math.pow(height1, 2);
            double b1 = Math.pow(height1, 2);
            radius = (float) (Math.sqrt(a1 + b1));
        }
        RadialData radialData = new RadialData(centerX, centerY, radius);
        return radialData;
    }

    /**
     * Averages to gray with weight 0.33 per channel, then scales red, green and blue by 0.97, 0.90
     * and 0.82, so white ends up near 245, 227 and 207.
     */
    private static ColorMatrix getSepiaColorMatrix() {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0,
                0, 0, 0, 1, 0});
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                0.97f, 0, 0, 0, 0,
                0, 0.90f, 0, 0, 0,
                0, 0, 0.82f, 0, 0,
                0, 0, 0, 1, 0}));
        return colorMatrix;
    }

    /**
     * Resolves a solid fill's color to RGB plus a transparency and delegates to the four-argument
     * getSolidPaints. The HSB representation converts hue, saturation and brightness; any other
     * representation uses the RGB list as it is.
     */
    private static ArrayList<Paint> getSolidPaints(SolidFillProtos.SolidFill solidFillVal, ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks) {
        ArrayList<Paint> resultPaints = new ArrayList<>();
        ColorProtos.Color color = solidFillVal.getColor();
        List<Integer> fillrgb = new ArrayList<Integer>();
        if (color.getColorModelRep() == ColorProtos.Color.ColorModelRepresentation.HSB) {
            ColorProtos.Color.HSBModel hsbModel = color.getHsb();
            float[] rgb = HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());
            fillrgb.add((int) (rgb[0] * 255));
            fillrgb.add((int) (rgb[1] * 255));
            fillrgb.add((int) (rgb[2] * 255));
        } else {
            fillrgb = color.getRgbList();
        }
        // The color's own tweaks are applied here, before any preset tweak, which the delegate
        // applies afterwards.
        if (color.hasTweaks()) {
            fillrgb = ColorUtil.applyTweaks(fillrgb, color.getTweaks());
        }
        // With no tweaks the transparency stays 0, fully opaque.
        float colorAlpha = 0;
        if (color.hasTweaks()) {
            colorAlpha = color.getTweaks().getAlpha();
        }
        getSolidPaints(resultPaints, fillrgb, colorAlpha, colorTweaks);
        return resultPaints;
    }

    /**
     * Builds stroke paints from a stroke message, scaling the width by scaleVal. With a fill, the
     * fill's paints are turned into strokes, and a zero or missing width returns null, which
     * callers must handle; without a fill, transparent black strokes are returned.
     */
    public static ArrayList<Paint> getStrokePaints(StrokeProtos.Stroke stroke, float scaleVal) {
        if (stroke.hasFill()) {
            if (stroke.hasWidth() && stroke.getWidth() != 0) {
                FillProtos.Fill fill = stroke.getFill();
                // No frame, matrix or preset is passed, so a gradient fill collapses to its first
                // stop's color.
                ArrayList<Paint> paints = getFillPaints(null, null, null, fill, 0, 0, 0, null);
                if (paints != null) {
                    for (Paint paint : paints) {
                        paint.setStyle(Paint.Style.STROKE);
                        if (stroke.hasJointype()) {
                            paint.setStrokeJoin(ShapeUtil.getNativeJoin(stroke.getJointype()));
                        }
                        if (stroke.hasCaptype()) {
                            paint.setStrokeCap(ShapeUtil.getNativeCap(stroke.getCaptype()));
                        }
                        if (stroke.hasWidth()) {
                            // Example: width 2 at scale 1.5 gives 3, and the path effect for the
                            // stroke type is sized from that scaled width.
                            float strokeWidth = stroke.getWidth() * scaleVal;
                            paint.setStrokeWidth(strokeWidth);
                            if (stroke.hasType()) {
                                paint.setPathEffect(ShapeUtil.getPathEffect(stroke.getType(), strokeWidth));
                            }
                        }
                    }
                }
                return paints;
            } else {
                return null;
            }
        } else {
            // The stroke falls back to black with tweak alpha 1, which getSolidPaints turns into
            // argb alpha 0.
            Paint.Style style = Paint.Style.STROKE;
            SolidFillProtos.SolidFill.Builder solidFill = SolidFillProtos.SolidFill.newBuilder();
            ColorProtos.Color.Builder colorbuilder = ColorProtos.Color.newBuilder();
            colorbuilder.addRgb(0);
            colorbuilder.addRgb(0);
            colorbuilder.addRgb(0);
            ColorTweaksProtos.ColorTweaks.Builder builder = ColorTweaksProtos.ColorTweaks.newBuilder();
            builder.setAlpha(1);
            colorbuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
            colorbuilder.setTweaks(builder);
            solidFill.setColor(colorbuilder);
            ArrayList<Paint> paints = PaintUtil.getSolidPaints(solidFill.build(), null);
            for (Paint paint : paints) {
                paint.setStyle(style);
                // The default of 3 is not scaled, while a set width is multiplied by scaleVal.
                float widthVal = 3;
                if (stroke.hasWidth()) {
                    widthVal = stroke.getWidth() * scaleVal;
                }
                paint.setStrokeWidth(widthVal);
            }
            return paints;
        }
    }

    /**
     * Appends solid paints to the given list: one when colorTweaks is null, otherwise one per
     * tweak. alpha is a transparency from 0 to 1, and an empty RGB list adds nothing.
     */
    public static void getSolidPaints(ArrayList<Paint> paints, List<Integer> fillRgb, float alpha, ArrayList<ColorTweaksProtos.ColorTweaks> colorTweaks) {
        Paint.Style style = Paint.Style.FILL;
        Paint paint = new Paint();
        paint.setStyle(style);
        paint.setAntiAlias(true);
        paint.setDither(true);
        if (colorTweaks == null) {
            // Example: alpha 0.3 gives alpha0 76, truncated from 76.5, and a Paint alpha of 179.
            int alpha0 = (int) (255 * alpha);
            if (!fillRgb.isEmpty()) {
                paint.setColor(Color.argb(255 - alpha0, fillRgb.get(0), fillRgb.get(1), fillRgb.get(2)));
                paints.add(paint);
            }
        } else {
            for (ColorTweaksProtos.ColorTweaks colorTweak : colorTweaks) {
                Paint tempPaint = new Paint(paint);
                // Each tweak starts from a fresh copy of the base RGB, so tweaks do not compound
                // across the list.
                List<Integer> rgb = ColorUtil.applyTweaks(new ArrayList<>(fillRgb), colorTweak);
                float tweakAlpha = alpha;
                if (colorTweak != null && colorTweak.hasAlpha()) {
                    // The tweak alpha is combined with the base alpha as transparencies, so the
                    // visible parts multiply. With a base of 0.4 and a tweak of 0.5 the result is
                    // 0.7, so the argb alpha is about 76. With a base of 0, which is the opaque
                    // default, the result is the tweak alpha itself.
                    tweakAlpha = 1 - (1 - alpha) * (1 - colorTweak.getAlpha());
                }
                if (!rgb.isEmpty()) {
                    tempPaint.setColor(Color.argb((int) (255 - (255 * tweakAlpha)), rgb.get(0), rgb.get(1), rgb.get(2)));
                    paints.add(tempPaint);
                }
            }
        }

    }
}
