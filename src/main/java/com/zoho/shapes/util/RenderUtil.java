/*
 * Rewrites fill builders in place so a stroke or fill is painted in a shadow's single color.
 * updateStrokeForShadow flattens a gradient stroke fill to a solid one taken from its first stop.
 * mergeFillWithShadowColor resolves the shadow color to one RGB tint, then recolors the fill
 * according to its type: pattern, picture and group fills become new solid fills, while solid
 * fills and gradient stops are recolored where they are. Both methods mutate the caller's builder
 * and return nothing, so the change is visible only when the caller builds afterwards.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Color;

import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.ColorTweaksProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.PicturePropertiesProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;

import java.util.ArrayList;
import java.util.List;

public class RenderUtil {
    /**
     * Leaves the stroke alone when it has no fill or its fill is not GRADIENT; in the gradient
     * case at least one stop must exist, because getStopsBuilder(0) fails with an index error on
     * an empty stop list.
     */
    public static void updateStrokeForShadow(StrokeProtos.Stroke.Builder strokeBuilder) {
        if (strokeBuilder.hasFill()) {
            FillProtos.Fill.Builder fillBuilder = strokeBuilder.getFillBuilder();
            if (fillBuilder.getType().equals(Fields.FillField.FillType.GRADIENT)) {
                // A gradient stroke is replaced by a solid fill using the first stop's color.
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                SolidFillProtos.SolidFill.Builder solidBuilder = SolidFillProtos.SolidFill.newBuilder();
                // Only the first stop's color is read; colors of later stops are not consulted.
                solidBuilder.setColor(fillBuilder.getGradientBuilder().getStopsBuilder(0).getColorBuilder());
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidBuilder);
            }


        }
    }

    /**
     * Cases that build a new color attach the shadow's tweaks as they are; solid fills and
     * gradient stops keep their own alpha, and picture fills take alpha from the picture
     * properties.
     */
    public static void mergeFillWithShadowColor(FillProtos.Fill.Builder fillBuilder,  ColorProtos.Color shadowColor) {
        Fields.FillField.FillType fillType = fillBuilder.getType();
        List<Integer> shapeColorList = new ArrayList<>();

        // An explicit RGB list takes priority; the HSB model is used only when there are no RGB
        // components and the color declares HSB as its representation.
        if (shadowColor.getRgbCount() == 0) {
            if (shadowColor.hasHsb()
                    && shadowColor.getColorModelRep() == ColorProtos.Color.ColorModelRepresentation.HSB) {
                ColorProtos.Color.HSBModel shapeColorModel = shadowColor.getHsb();
                // The converted channels are scaled by 255 and truncated, so a channel of 0.5
                // becomes 127 rather than 128.
                float[] rgb = PaintUtil.HSVtoRGB(shapeColorModel.getHue(), shapeColorModel.getSaturation(),
                        shapeColorModel.getBrightness());
                shapeColorList.add((int) (rgb[0] * 255));
                shapeColorList.add((int) (rgb[1] * 255));
                shapeColorList.add((int) (rgb[2] * 255));
            }
        } else {
            shapeColorList = shadowColor.getRgbList();
        }
        shapeColorList = ColorUtil.applyTweaks(shapeColorList, shadowColor.getTweaks());

        // Color.rgb packs the three filtered components into one opaque ARGB int, which the cases
        // below unpack again with Color.red, green and blue; alpha is never taken from this int,
        // only from tweaks.
        int tintColor = Color.rgb(ColorUtil.getFilteredColorValue(shapeColorList.get(0)), ColorUtil.getFilteredColorValue(shapeColorList.get(1)), ColorUtil.getFilteredColorValue(shapeColorList.get(2)));
        // Starts empty and becomes a builder copy of the shadow's tweaks when they exist, so
        // rewritten colors carry those tweaks in addition to the tint already computed with them.
        ColorTweaksProtos.ColorTweaks.Builder colorTweaksBuilder = ColorTweaksProtos.ColorTweaks.newBuilder();
        if (shadowColor.hasTweaks()) {
            colorTweaksBuilder = shadowColor.getTweaks().toBuilder();
        }
        switch (fillType) {
            // A pattern fill is replaced by a new CUSTOM solid color, so any alpha comes from the
            // shadow's tweaks.
            case PATTERN:
                ColorProtos.Color.Builder colorSolidBuilder= ColorProtos.Color.newBuilder();
                SolidFillProtos.SolidFill.Builder solidBuilder= SolidFillProtos.SolidFill.newBuilder();
                colorSolidBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                colorSolidBuilder.addRgb(Color.red(tintColor));
                colorSolidBuilder.addRgb(Color.green(tintColor));
                colorSolidBuilder.addRgb(Color.blue(tintColor));
                colorSolidBuilder.setTweaks(colorTweaksBuilder);
                solidBuilder.setColor(colorSolidBuilder);
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidBuilder);
                break;
            case PICT:
                PicturePropertiesProtos.PictureProperties picPropertiesBuilder = fillBuilder.getPict().getProps();
                SolidFillProtos.SolidFill.Builder solidPatternBuilder= SolidFillProtos.SolidFill.newBuilder();
                ColorProtos.Color.Builder colorPatternBuilder= ColorProtos.Color.newBuilder();
                // The picture's alpha overrides whatever alpha the shadow tweaks held; this edits
                // the shared tweaks builder, which is safe to do because only one case runs per
                // call.
                colorTweaksBuilder.setAlpha(picPropertiesBuilder.getAlpha());
                colorPatternBuilder.setTweaks(colorTweaksBuilder);
                colorPatternBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                colorPatternBuilder.addRgb(Color.red(tintColor));
                colorPatternBuilder.addRgb(Color.green(tintColor));
                colorPatternBuilder.addRgb(Color.blue(tintColor));
                solidPatternBuilder.setColor(colorPatternBuilder);
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidPatternBuilder);
                break;
            // The existing solid color builder is reused rather than replaced, so the fill keeps
            // its other solid-fill settings.
            case SOLID:
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                ColorProtos.Color.Builder colorPicBuilder = fillBuilder.getSolidBuilder().getColorBuilder();
                // Alpha must be read before clear(), which wipes the color's tweaks along with its
                // RGB values.
                float alpha = colorPicBuilder.getTweaksBuilder().getAlpha();
                colorPicBuilder.clear();
                colorPicBuilder.setTweaks(colorTweaksBuilder);
                colorPicBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                // Restores the saved alpha after setTweaks has overwritten it with the shadow's.
                colorPicBuilder.getTweaksBuilder().setAlpha(alpha);
                colorPicBuilder.addRgb(Color.red(tintColor));
                colorPicBuilder.addRgb(Color.green(tintColor));
                colorPicBuilder.addRgb(Color.blue(tintColor));
                break;
            // The fill stays a GRADIENT; stops without a color are skipped and keep their original
            // state.
            case GRADIENT:
                List<GradientFillProtos.GradientFill.Stop.Builder> stopList = fillBuilder.getGradientBuilder()
                        .getStopsBuilderList();
                for (GradientFillProtos.GradientFill.Stop.Builder stop : stopList) {
                    if (stop.hasColor()) {
                        ColorProtos.Color.Builder color = stop.getColorBuilder();
                        // Each stop's own alpha is saved before the shadow tweaks replace its
                        // tweaks, then written back, so stops keep their transparency while taking
                        // the tint.
                        float colorAlpha = color.getTweaksBuilder().getAlpha();
                        color.setTweaks(colorTweaksBuilder);
                        color.getTweaksBuilder().setAlpha(colorAlpha);
                        color.clearRgb();
                        // Uses tintColor, so the HSB fallback also reaches gradient stops.
                        color.addRgb(Color.red(tintColor));
                        color.addRgb(Color.green(tintColor));
                        color.addRgb(Color.blue(tintColor));
                    }
                }
                break;
            // A group fill is turned into a solid fill in the same way as a pattern fill.
            case GRP:
                ColorProtos.Color.Builder colorGroupBuilder= ColorProtos.Color.newBuilder();
                SolidFillProtos.SolidFill.Builder solidGroupBuilder= SolidFillProtos.SolidFill.newBuilder();
                colorGroupBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM);
                colorGroupBuilder.addRgb(Color.red(tintColor));
                colorGroupBuilder.addRgb(Color.green(tintColor));
                colorGroupBuilder.addRgb(Color.blue(tintColor));
                colorGroupBuilder.setTweaks(colorTweaksBuilder);
                solidGroupBuilder.setColor(colorGroupBuilder);
                fillBuilder.setType(Fields.FillField.FillType.SOLID);
                fillBuilder.setSolid(solidGroupBuilder);
                break;
            // Any other fill type leaves the builder unchanged.
            default:
                break;
        }

    }
}
