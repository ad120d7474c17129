/*
 * Static presence checks over the shape, text, paragraph, fill, animation, picture and chart
 * protobuf messages, each returning a boolean about whether a field is set; hasBullet also tests
 * the bullet's type. Most forward one generated has-method. Others first walk a chain of getters,
 * relying on protobuf returning a default instance for an unset message, so the final check yields
 * false instead of failing. Several PortionProps checks guard with sibling checks here (hasFill,
 * hasFont, hasFontFamily) before descending. Overloads share names such as hasType, hasFill and
 * hasProps, so the compile-time argument type decides which nested field is examined; no state is
 * kept, so calls may run in any order.
 */
package com.zoho.shapes.util;

import com.zoho.chart.ChartStyleProtos;
import com.zoho.shapes.AnimationDetailProtos;
import com.zoho.shapes.AnimationProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PicturePropertiesProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.StyleAnimationProtos;
import com.zoho.shapes.TableCellStyleProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;

/**
 * Holds only static methods and no fields, so callers never need an instance.
 */
public class ProtoMigrationUtil {

    public static boolean hasAutoFit(TextBoxPropsProtos.TextBoxProps object) {
        return object.hasAutoFit();
    }

    public static boolean hasHalign(ParaStyleProtos.ParaStyle object) {
        return object.hasHalign();
    }

    public static boolean hasVAlign(TextBoxPropsProtos.TextBoxProps object) {
        return object.hasValign();
    }

    public static boolean hasDir(ParaStyleProtos.ParaStyle object) {
        return object.hasDir();
    }

    public static boolean hasLevel(ParaStyleProtos.ParaStyle object) {
        return object.hasLevel();
    }

    public static boolean hasWrap(TextBoxPropsProtos.TextBoxProps object) {
        return object.hasWrap();
    }

    public static boolean hasColumn(TextBoxPropsProtos.TextBoxProps object) {
        return object.hasColumn();
    }

    /**
     * Takes the OrBuilder interface, so it accepts both a built TextBoxProps and its builder; it
     * tests the same field as hasTextboxProps(TextBoxProps).
     */
    public static boolean hasTextStyle(TextBoxPropsProtos.TextBoxPropsOrBuilder object) {
        return object.hasTextStyle();
    }

    public static boolean hasProps(TextBoxPropsProtos.TextBoxProps.TextStylePropsOrBuilder object) {
        return object.hasProps();
    }

    /**
     * When the argument's static type is TextProperties, Java picks the more specific overload
     * below instead; both give the same answer.
     */
    public static boolean hasFill(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextPropertiesOrBuilder object) {
        return object.hasFill();
    }

    /**
     * Accepts only a Builder, so a built TextProperties cannot be passed here without converting
     * it first.
     */
    public static boolean hasStroke(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextProperties.Builder object) {
        return object.hasStroke();
    }

    public static boolean hasEffects(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextPropertiesOrBuilder object) {
        return object.hasEffects();
    }

    public static boolean hasFill(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextProperties object) {
        return object.hasFill();
    }

    public static boolean hasInset(TextBoxPropsProtos.TextBoxProps object) {
        return object.hasInset();
    }

    /**
     * Tests the Fill message's own type field, unlike the ParaStyle and PortionProps overloads of
     * hasType, which look at unrelated nested fields.
     */
    public static boolean hasType(FillProtos.FillOrBuilder object) {
        return object.hasType();
    }

    public static boolean hasPict(FillProtos.FillOrBuilder object) {
        return object.hasPict();
    }

    public static boolean hasGradient(FillProtos.FillOrBuilder object) {
        return object.hasGradient();
    }

    public static boolean hasSolid(FillProtos.FillOrBuilder object) {
        return object.hasSolid();
    }

    /**
     * An unset list style yields protobuf's default instance, whose color is unset, so this
     * returns false rather than throwing.
     */
    public static boolean hasColor(ParaStyleProtos.ParaStyle object) {
        return object.getListStyle().hasColor();
    }

    public static boolean hasMargin(ParaStyleProtos.ParaStyle object) {
        return object.hasMargin();
    }

    public static boolean hasSpacing(ParaStyleProtos.ParaStyle object) {
        return object.hasSpacing();
    }

    /**
     * Walks two levels, list style then color; it returns false when either is unset, because each
     * getter falls back to a default instance.
     */
    public static boolean hasTweaks(ParaStyleProtos.ParaStyle object) {
        return object.getListStyle().getColor().hasTweaks();
    }

    public static boolean hasSize(ParaStyleProtos.ParaStyle object) {
        return object.getListStyle().hasSize();
    }

    public static boolean hasFont(ParaStyleProtos.ParaStyle object) {
        return object.getListStyle().hasFont();
    }

    public static boolean hasListStyle(ParaStyleProtos.ParaStyle object) {
        return object.hasListStyle();
    }

    public static  boolean hasIndent(ParaStyleProtos.ParaStyle object){
        return object.hasIndent();
    }

    /**
     * Looks at the bullet inside the list style, so a ParaStyle with a list style but no bullet
     * returns false.
     */
    public static boolean hasType(ParaStyleProtos.ParaStyle object) {
        return object.getListStyle().getBullet().hasType();
    }

    /**
     * The three spacing checks share the default-instance rule: with no spacing set, each returns
     * false.
     */
    public static boolean hasBefore(ParaStyleProtos.ParaStyle object){
        return object.getSpacing().hasBefore();
    }

    public static boolean hasAfter(ParaStyleProtos.ParaStyle object){
        return object.getSpacing().hasAfter();
    }

    public static boolean hasLine(ParaStyleProtos.ParaStyle object){
        return object.getSpacing().hasLine();
    }

    /**
     * Stricter than a presence check: a bullet whose type is explicitly NONE counts as no bullet,
     * so a list style holding a NONE bullet returns false while a bullet of any other type returns
     * true.
     */
    public static boolean hasBullet(ParaStyleProtos.ParaStyle object){
        return object.getListStyle().hasBullet() && object.getListStyle().getBullet().getType() != ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE;
    }

    public static boolean hasDefPrProps(ParaStyleProtos.ParaStyleOrBuilder object) {
        return object.hasDefPrProps();
    }

    /**
     * Only the left side of the margin is tested; other sides are not considered.
     */
    public static boolean hasMarginLeft(MarginProtos.Margin object){
        return object.hasLeft();
    }

    /**
     * For an argument typed as PortionProps, the overload below is chosen; both test the same
     * field.
     */
    public static boolean hasFill(PortionPropsProtos.PortionPropsOrBuilder object) {
        return object.hasFill();
    }

    public static boolean hasFill(PortionPropsProtos.PortionProps object) {
        return object.hasFill();
    }

    public static boolean hasUnderline(PortionPropsProtos.PortionProps object){
        return object.hasUnderline();
    }

    public static boolean hasBaseline(PortionPropsProtos.PortionProps object) {
        return object.hasBaseline();
    }

    public static boolean hasStrike(PortionPropsProtos.PortionProps object) {
        return object.hasStrike();
    }

    public static boolean hasSpace(PortionPropsProtos.PortionProps object) {
        return object.hasSpace();
    }

    public static boolean hasItalic(PortionPropsProtos.PortionProps object) {
        return object.hasItalic();
    }

    public static boolean hasFontweight(PortionPropsProtos.PortionProps object) {
        return object.hasFontweight();
    }

    public static boolean hasCap(PortionPropsProtos.PortionProps object) {
        return object.hasCap();
    }

    public static boolean hasHover(PortionPropsProtos.PortionProps object) {
        return object.hasHover();
    }

    public static boolean hasClick(PortionPropsProtos.PortionProps object) {
        return object.hasClick();
    }

    public static boolean hasStroke(PortionPropsProtos.PortionProps object) {
        return object.hasStroke();
    }

    public static boolean hasChk(PortionPropsProtos.PortionProps object) {
        return object.hasChk();
    }

    /**
     * True only when the fill, its solid part and the solid's color are all set; for a portion
     * with a gradient fill, hasSolid fails and the result is false even if the stops carry colors.
     */
    public static boolean hasColor(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFill(object) && ProtoMigrationUtil.hasSolid(object)) {
            return object.getFill().getSolid().hasColor();
        }
        return false;
    }

    /**
     * The hasFill guard makes the answer false for a portion with no fill before the nested fill
     * is read.
     */
    public static boolean hasSolid(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFill(object)) {
            return object.getFill().hasSolid();
        }
        return false;
    }

    public static boolean hasGradient(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFill(object)) {
            return object.getFill().hasGradient();
        }
        return false;
    }

    public static boolean hasFont(PortionPropsProtos.PortionProps object) {
        return object.hasFont();
    }

    public static boolean hasPreset(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFill(object)) {
            return object.getFill().hasPreset();
        }
        return false;
    }

    public static boolean hasFontFamily(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFont(object)) {
            return object.getFont().hasFontFamily();
        }
        return false;
    }

    /**
     * Requires the font, then its font family, then the name; a font with no family returns false
     * at the second guard.
     */
    public static boolean hasName(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFont(object) && ProtoMigrationUtil.hasFontFamily(object)) {
            return object.getFont().getFontFamily().hasName();
        }
        return false;
    }

    public static boolean hasSymbol(PortionPropsProtos.PortionProps object) {
        if (ProtoMigrationUtil.hasFont(object)) {
            return object.getFont().hasSymbol();
        }
        return false;
    }

    public static boolean hasSize(PortionPropsProtos.PortionProps object) {
        return object.hasSize();
    }

    /**
     * Despite sharing the name with the fill and bullet checks, this tests the type of the click
     * action; with no click set it returns false.
     */
    public static boolean hasType(PortionPropsProtos.PortionProps object) {
        return object.getClick().hasType();
    }

    /**
     * Tests the checkbox state; false when the chk field itself is unset.
     */
    public static boolean hasState(PortionPropsProtos.PortionProps object) {
        return object.getChk().hasState();
    }

    public static boolean hasGroupshapeObject(ShapeObjectProtos.ShapeObject object) {
        return object.hasGroupshape();
    }

    public static boolean hasData(AnimationProtos.Animation object) {
        return object.hasData();
    }

    public static boolean hasDuration(AnimationDetailProtos.AnimationDetail object) {
        return object.hasDuration();
    }

    public static boolean hasDelay(AnimationDetailProtos.AnimationDetail object) {
        return object.hasDelay();
    }

    /**
     * The StyleAnimation overloads take the OrBuilder interface and forward directly, with no
     * nested walk.
     */
    public static boolean hasProps(StyleAnimationProtos.StyleAnimationOrBuilder object) {
        return object.hasProps();
    }

    public static boolean hasStroke(StyleAnimationProtos.StyleAnimationOrBuilder object) {
        return object.hasStroke();
    }

    public static boolean hasEffects(StyleAnimationProtos.StyleAnimationOrBuilder object) {
        return object.hasEffects();
    }

    public static boolean hasFill(StyleAnimationProtos.StyleAnimationOrBuilder object) {
        return object.hasFill();
    }

    // Checks the type of the line spacing; the spacing value argument is not used.
    public static boolean hasType(ParaStyleProtos.ParaStyle object, ParaStyleProtos.ParaStyle.Spacing.SpacingValue lineSpace) {
        return object.getSpacing().getLine().hasType();
    }

    public static boolean hasColorMode(PicturePropertiesProtos.PicturePropertiesOrBuilder object) {
        return object.hasColorMode();
    }

    /**
     * Builder-only signature, like hasStroke above; built PictureProperties messages do not fit
     * this parameter.
     */
    public static boolean hasColorChange(PicturePropertiesProtos.PictureProperties.Builder object) {
        return object.hasColorChange();
    }

    public static boolean hasStroke(ChartStyleProtos.ChartStyle.StyleDataOrBuilder object) {
        return object.hasStroke();
    }

    public static boolean hasFill(ChartStyleProtos.ChartStyle.StyleDataOrBuilder object) {
        return object.hasFill();
    }

    /**
     * Tests the body's props field, while the TextBoxProps overload below tests textStyle instead;
     * the shared name does not mean a shared field.
     */
    public static boolean hasTextboxProps(TextBodyProtos.TextBodyOrBuilder object) {
        return object.hasProps();
    }

    /**
     * Same check as hasTextStyle, under a different name.
     */
    public static boolean hasTextboxProps(TextBoxPropsProtos.TextBoxProps object) {
        return object.hasTextStyle();
    }

    public static boolean hasProps(PictureFillProtos.PictureFillOrBuilder object) {
        return object.hasProps();
    }

    public static boolean hasProps(TextBoxPropsProtos.TextBoxProps.TextStyleProps object) {
        return object.hasProps();
    }

    public static boolean hasFrom(PicturePropertiesProtos.PictureProperties.ColorChangeOrBuilder object) {
        return object.hasFrom();
    }

    public static boolean hasTo(PicturePropertiesProtos.PictureProperties.ColorChangeOrBuilder object) {
        return object.hasTo();
    }

    public static boolean hasShadow(EffectsProtos.EffectsOrBuilder object) {
        return object.hasShadow();
    }

    /**
     * Tests the color on the shadow itself, not on the enclosing Effects message.
     */
    public static boolean hasColor(EffectsProtos.Effects.ShadowOrBuilder object) {
        return object.hasColor();
    }

    public static boolean hasFill(PropertiesProtos.PropertiesOrBuilder object) {
        return object.hasFill();
    }

    public static boolean hasStroke(PropertiesProtos.PropertiesOrBuilder object) {
        return object.hasStroke();
    }

    /**
     * Tests one gradient stop; callers iterate stops themselves.
     */
    public static boolean hasColor(GradientFillProtos.GradientFill.StopOrBuilder object) {
        return object.hasColor();
    }

    public static boolean hasFill(StrokeProtos.StrokeOrBuilder object) {
        return object.hasFill();
    }

    public static boolean hasColor(SolidFillProtos.SolidFillOrBuilder object) {
        return object.hasColor();
    }

    public static boolean hasFill(TableCellStyleProtos.TableCellStyleOrBuilder object) {
        return object.hasFill();
    }
}
