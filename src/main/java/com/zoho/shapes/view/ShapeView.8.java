package com.zoho.shapes.view;

import Show.Fields;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.zoho.notebook.R;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.HyperLinkProtos;
import com.zoho.shapes.LineTypeProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.PlaceHolderProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeClickEvent;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.shapes.text.FontHandler;
import com.zoho.shapes.text.TypeFaceStore;
import com.zoho.shapes.text.spans.FontTypefaceSpan;
import com.zoho.shapes.text.spans.PatternFillSpan;
import com.zoho.shapes.util.ColorUtil;
import com.zoho.shapes.util.PaintUtil;
import com.zoho.shapes.util.ProtoMigrationUtil;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.view.data.CollabText;
import com.zoho.shapes.view.data.TextRender;
import java.util.ArrayList;
import java.util.List;

/**
 * View that renders one shape and watches its text edits; its text lives in the inner
 * TextContainer.
 */
public class  ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {




    private ShapeProtos.Shape shape;


    private ShapeClickEvent shapeClickEvent;

    private ShapeApiImpl.SlideType slideType;



    /**
     * Hosts the shape's edit text and turns text-body and portion properties into spans, margins,
     * gravity and shadow on it.
     */
    public class TextContainer extends RelativeLayout implements AnimationPathListener {

        private ShapeEditText editText;

        private TextBodyProtos.TextBody textBody;
        private float scale;

        private Paint paint = new Paint();

        private PlaceHolderProtos.PlaceHolder placeHolder;




        /**
         * Applies one portion's properties as spans over the range start to end of the editable.
         * Every span uses SPAN_EXCLUSIVE_INCLUSIVE, so text typed at the end of the range takes on
         * the same style. The steps run in a fixed order: font, size, colour, italic, underline,
         * strike, baseline, caps, bold, then link. The caps step replaces the text in the range,
         * so the spans are set before it.
         */
        public void setPortionProps(PortionPropsProtos.PortionProps portionProps, Editable editable, int start, int end, Boolean isEditingLinkActivated) {


            Fields.PortionField.FontWeight fontWeight = null;
            boolean isItalic = false;
            String fontName;
            Typeface font = null;

            if (ProtoMigrationUtil.hasFont(portionProps)) {
                String fontFamilyName = null;
                if (ProtoMigrationUtil.hasFontFamily(portionProps)) {
                    // A typeface span is added only when the font, its family and its name are all
                    // present. Weight and italic are read here only to pick the styled font name.
                    if (ProtoMigrationUtil.hasName(portionProps)) {

                        if (portionProps.hasFontweight()) {
                            fontWeight = portionProps.getFontweight();
                        }
                        if (portionProps.hasItalic()) {
                           isItalic = portionProps.getItalic();
                        }
                        fontFamilyName = portionProps.getFont().getFontFamily().getName();
                        fontName = FontHandler.Companion.getFontNameWithDefaultStyle(fontFamilyName, fontWeight, isItalic);

                        FontHandler.OnFontDownloadListener fontDownloadListener = ShapeView.this::loadFont;
                        // Thumbnails pass no listener, so a font that finishes downloading later
                        // does not call back into loadFont for them.
                        if(slideType == ShapeApiImpl.SlideType.THUMBNAIL) fontDownloadListener = null;

                        // A null typeface means no span is set, and the text keeps the edit text's
                        // current font.
                        font = TypeFaceStore.getTypeFace(fontName, fontFamilyName, getContext(), fontDownloadListener);
                        if (font != null) {
                            FontTypefaceSpan typefaceSpan = new FontTypefaceSpan(fontName, font);
                            editable.setSpan(typefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }

            if (ProtoMigrationUtil.hasSize(portionProps)) {
                float fontSize = portionProps.getSize();




                // The size stays at 1.0 unless the text body auto-fits with type NORMAL and sets a
                // font scale.
                float autoFitScale = 1.0f;

                if (textBody.getProps().getAutoFit().hasType()) {
                    if (textBody.getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NORMAL) {
                        if (textBody.getProps().getAutoFit().hasNormal()) {
                            if (textBody.getProps().getAutoFit().getNormal().hasFontScale()) {
                                autoFitScale = textBody.getProps().getAutoFit().getNormal()
                                        .getFontScale();
                            }
                        }
                    }
                }

                // Worked example: size 12, view scale 2 and auto-fit scale 0.9 give 1.33 * 2 * 0.9
                // * 12 = 28.728. The int cast in the next step truncates this to 28.
                float actualFontSize = 1.33f * scale * autoFitScale * fontSize;

                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) actualFontSize);
                editable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // With link editing on, the link style's colour takes the place of the portion's own
            // fill. The colour needs at least three RGB entries.
            if (portionProps.hasClick() && portionProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE && isEditingLinkActivated) {
                List<Integer> rgbList = portionProps.getClick().getLinkStyle().getFill().getSolid().getColor().getRgbList();
                if (!rgbList.isEmpty()) {
                    int FillColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));
                    ForegroundColorSpan fillColorSpan = new ForegroundColorSpan(FillColor);
                    editable.setSpan(fillColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else if (ProtoMigrationUtil.hasFill(portionProps)) {
                FillProtos.Fill fill = portionProps.getFill();

                boolean isGroupText;
                // Text counts as group text if the fill type is GRP or the grp flag is set. Group
                // text takes its colour from the text body's text style, not from the portion.
                if(fill.getType() == Fields.FillField.FillType.GRP || fill.getGrp()) {
                    isGroupText = true;
                } else {
                    isGroupText = false;
                }

                if (!isGroupText) {
                    if (ProtoMigrationUtil.hasGradient(portionProps)
                            && portionProps.getFill().getType() == Fields.FillField.FillType.GRADIENT) {
                        int FillColor;
                        List<Integer> rgbList = new ArrayList<>();

                        // Colour is read as an RGB list when it has more than one entry. Otherwise
                        // it is read from HSB, scaling each 0 to 1 channel by 255. For example,
                        // 0.5 becomes 127.
                        if (fill.getGradient().getStops(0).getColor().getRgbCount() > 1) {
                            rgbList = fill.getGradient().getStops(0).getColor().getRgbList();
                        } else if (fill.getGradient().getStops(0).getColor().hasHsb()) {
                            ColorProtos.Color.HSBModel hsbModel = fill.getGradient().getStops(0).getColor().getHsb();

                            float[] rgb = PaintUtil.HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());

                            rgbList.add((int) (rgb[0] * 255));
                            rgbList.add((int) (rgb[1] * 255));
                            rgbList.add((int) (rgb[2] * 255));
                        }

                        // If neither RGB nor HSB is present the list stays empty and no colour
                        // span is set. An empty list after tweaks throws instead.
                        if (!rgbList.isEmpty()) {
                            if (fill.getGradient().getStops(0).getColor().hasTweaks()) {
                                rgbList = ColorUtil.applyTweaks(rgbList, fill.getGradient().getStops(0).getColor().getTweaks());
                                if (rgbList.isEmpty()) {
                                    throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                }
                            }

                            FillColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));
                            ForegroundColorSpan fillColorSpan = new ForegroundColorSpan(FillColor);
                            editable.setSpan(fillColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    } else {
                        if (ProtoMigrationUtil.hasSolid(portionProps)) {
                            if (ProtoMigrationUtil.hasColor(portionProps)) {

                                int FillColor;
                                List<Integer> rgbList = new ArrayList<>();

                                if (fill.getSolid().getColor().getRgbCount() > 1) {
                                    rgbList = fill.getSolid().getColor().getRgbList();
                                } else if (fill.getSolid().getColor().hasHsb()) {
                                    ColorProtos.Color.HSBModel hsbModel = fill.getSolid().getColor().getHsb();

                                    float[] rgb = PaintUtil.HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());

                                    rgbList.add((int) (rgb[0] * 255));
                                    rgbList.add((int) (rgb[1] * 255));
                                    rgbList.add((int) (rgb[2] * 255));
                                }

                                if (!rgbList.isEmpty()) {
                                    if (fill.getSolid().getColor().hasTweaks()) {
                                        rgbList = ColorUtil.applyTweaks(rgbList, fill.getSolid().getColor().getTweaks());
                                        if (rgbList.isEmpty()) {
                                            throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                        }
                                    }

                                    FillColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));

                                    ForegroundColorSpan fillColorSpan = new ForegroundColorSpan(FillColor);
                                    editable.setSpan(fillColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                }

                            }
                        }
                    }
                }
                else {

                    if (textBody.hasProps()) {


                        TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();
                        TextBoxPropsProtos.TextBoxProps.TextStyleProps textStyleProps = textBoxProps.getTextStyle();
                        if (ProtoMigrationUtil.hasProps(textStyleProps)) {

                            if (ProtoMigrationUtil.hasFill(textStyleProps.getProps())) {
                                FillProtos.Fill fillProps = textBoxProps.getTextStyle().getProps().getFill();

                                // This reads the portion's fill grp field through hasGrp, not its
                                // fill type. So text that counted as group text only through type
                                // GRP gets no colour here.
                                if (portionProps.getFill().hasGrp()) {

                                    if (fillProps.getType().equals(Fields.FillField.FillType.PATTERN)) {

                                        // Only the first paint returned for the pattern is used,
                                        // drawn with an identity matrix.
                                        ArrayList<Paint> paints = PaintUtil.getPatternPaints(fillProps.getPattern(), new Matrix(), null, null);
                                        if (paints.size() > 0) {
                                            Paint imagePaint = paints.get(0);
                                            PatternFillSpan patternFillSpan = new PatternFillSpan(imagePaint);
                                            editable.setSpan(patternFillSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        }
                                    } else if (fillProps.getType().equals(Fields.FillField.FillType.SOLID)) {
                                        List<Integer> rgbList = new ArrayList<>();
                                        SolidFillProtos.SolidFill solidFill = fillProps.getSolid();

                                        if (solidFill.hasColor()) {

                                            if (solidFill.getColor().getRgbCount() > 1) {
                                                rgbList = solidFill.getColor().getRgbList();
                                            } else if (solidFill.getColor().hasHsb()) {
                                                ColorProtos.Color.HSBModel hsbModel = solidFill.getColor().getHsb();

                                                float[] rgb = PaintUtil.HSVtoRGB(hsbModel.getHue(), hsbModel.getSaturation(), hsbModel.getBrightness());

                                                rgbList.add((int) (rgb[0] * 255));
                                                rgbList.add((int) (rgb[1] * 255));
                                                rgbList.add((int) (rgb[2] * 255));
                                            }

                                            // The tweak alpha is read as transparency. Worked
                                            // example: alpha 0.25 gives transp 63, so the text
                                            // alpha is 255 - 63 = 192. With no alpha tweak the
                                            // colour is fully opaque.
                                            int transp = 0;
                                            if (!rgbList.isEmpty()) {
                                                if (solidFill.getColor().hasTweaks()) {
                                                    rgbList = ColorUtil.applyTweaks(rgbList, solidFill.getColor().getTweaks());
                                                    if (rgbList.isEmpty()) {
                                                        throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                                    }
                                                    if (solidFill.getColor().getTweaks().hasAlpha()) {
                                                        transp = (int) (solidFill.getColor().getTweaks().getAlpha() * 255);
                                                    }
                                                }
                                                int color = Color.argb(255 - transp, rgbList.get(0), rgbList.get(1), rgbList.get(2));
                                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                                                editable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (ProtoMigrationUtil.hasItalic(portionProps)) {
                if (portionProps.getItalic()) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                    editable.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            LineTypeProtos.LineType underline = null;

            // The underline follows the same rule as the colour above: an active link with link
            // editing on uses the link style's underline. Only SINGLE draws a line.
            if (portionProps.hasClick() && portionProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE && isEditingLinkActivated) {

                underline = portionProps.getClick().getLinkStyle().getUnderline();
            } else if (ProtoMigrationUtil.hasUnderline(portionProps)) {
                underline = portionProps.getUnderline();
            }

            if (underline != null)
                switch (underline) {
                    case SINGLE:
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        editable.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    default:
                        break;
                }
            if (ProtoMigrationUtil.hasStrike(portionProps)) {
                if (portionProps.getStrike() == LineTypeProtos.LineType.SINGLE) {
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    editable.setSpan(strikethroughSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // A negative baseline gives subscript and a positive one gives superscript. A baseline
            // of 0 adds nothing.
            if (ProtoMigrationUtil.hasBaseline(portionProps)) {
                float baseline = portionProps.getBaseline();
                if (baseline != 0) {
                    float baselineOfset = Math.abs(portionProps.getBaseline());
                    if (portionProps.getBaseline() < 0) {
                        SubscriptSpan subscriptSpan = new SubscriptSpan();
                        editable.setSpan(subscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                        editable.setSpan(superscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    // The text shrinks by the size of the offset. Worked example: a baseline of
                    // 0.3 or -0.3 gives a relative size of 0.7.
                    editable.setSpan(new RelativeSizeSpan(1 - baselineOfset), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            // The caps options rewrite the characters rather than style them. The text in the
            // range is replaced with a CollabText holding the changed string.
            if (ProtoMigrationUtil.hasCap(portionProps)) {
                String text;
                switch (portionProps.getCap()) {
                    case ALLCAPS:
                        text = editable.toString().substring(start, end).toUpperCase();
                        CollabText collabText = new CollabText(text);
                        editable.replace(start, end, collabText);
                        break;
                    case CAPITALIZE:
                        // Every character equal to the lowercased first character is made upper
                        // case, and the rest of the range is made lower case.
                        text = editable.toString().substring(start, end);
                        char startingChar = text.toUpperCase().charAt(0);
                        String otherCharString = text.toLowerCase();
                        char newChar = otherCharString.charAt(0);
                        CollabText replacedText = new CollabText(text.toLowerCase().replace(newChar, startingChar));
                        editable.replace(start, end, replacedText);
                        break;
                    // SMALLCAPS only lowercases the range here; no smaller capital glyphs are
                    // drawn.
                    case SMALLCAPS:
                        text = editable.toString().substring(start, end).toLowerCase();
                        CollabText spannable = new CollabText(text);
                        editable.replace(start, end, spannable);
                        break;
                }
            }
            // Bold is applied when the font weight is BOLD or, failing that, when the older bold
            // flag is true.
            if (ProtoMigrationUtil.hasFontweight(portionProps) || portionProps.hasBold()) {
                if (portionProps.getFontweight() == Fields.PortionField.FontWeight.BOLD) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    editable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if(portionProps.getBold()) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    editable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // Links can be clicked only in a slideshow with link editing on. updateDrawState is
            // left empty, so the ClickableSpan does not restyle the text; colour and underline
            // come from the spans above.
            if(portionProps.hasClick() && portionProps.getClick().getType() != HyperLinkProtos.HyperLink.LinkType.NONE && isEditingLinkActivated && slideType == ShapeApiImpl.SlideType.SLIDESHOW) {
                HyperLinkProtos.HyperLink click = portionProps.getClick();
                editable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        shapeClickEvent.onHyperLinkClicked(click);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {}
                }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // A LinkMovementMethod is needed for the ClickableSpan to receive taps.
                editText.isSlideShow(true);
                editText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }


        /**
         * Applies text-body-level properties: margins on the edit text, vertical gravity on the
         * container, and the text shadow. The editable argument is not read here.
         */
        public void setTextbodyProps(Editable editable) {
            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();

            LayoutParams params = (LayoutParams) editText.getLayoutParams();

            MarginProtos.Margin consolidatedMargin = getConsolidatedMargin();

            // Negative top and bottom margins are clamped to 0. Left and right margins are passed
            // through as they are, and all four are truncated to int.
            float top = consolidatedMargin.getTop() < 0 ? 0 : consolidatedMargin.getTop();
            float bot = consolidatedMargin.getBottom() < 0 ? 0 : consolidatedMargin.getBottom();

            (params).setMargins((int) consolidatedMargin.getLeft(),
                    (int) top,
                    (int) consolidatedMargin.getRight(), (int) bot);

            editText.setLayoutParams(params);

            // If no vertical alignment is set, the container keeps its current gravity. Any value
            // other than MIDDLE or BOTTOM means TOP.
            if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
                switch (textBoxProps.getValign()) {
                    case MIDDLE:
                        setGravity(Gravity.CENTER_VERTICAL);
                        break;
                    case BOTTOM:
                        setGravity(Gravity.BOTTOM);
                        break;
                    default:
                        setGravity(Gravity.TOP);
                        break;
                }
            }



            if (textBody.getProps().getTextStyle().getProps().getEffects().hasShadow()) {
                TextBoxPropsProtos.TextBoxProps.TextStyleProps textStyleProps = textBoxProps.getTextStyle();
                if (ProtoMigrationUtil.hasProps(textStyleProps)) {
                    if (ProtoMigrationUtil.hasShadow(textStyleProps.getProps().getEffects())) {
                        EffectsProtos.Effects effects = textStyleProps.getProps().getEffects();
                        EffectsProtos.Effects.Shadow shadow;
                        if (effects.hasShadow()) {
                            shadow = effects.getShadow();

                        } else {
                            // Falls back to the first entry of the shadows list when no single
                            // shadow is set.
                            shadow = effects.getShadows(0);

                        }
                        // Only an OUTER shadow is drawn. An INNER shadow clears any shadow.
                        if (effects.hasShadow() && shadow.getType().equals(Fields.EffectsField.ShadowType.OUTER)) {
                            float shadowRadius = 0f;
                            float shadowDx = 0f, shadowDy = 0f;
                            if (shadow.hasDistance()) {

                                EffectsProtos.Effects.Distance distance = shadow.getDistance();

                                float radius = 0f, angle = 0f;

                                if (distance.hasRadius()) {
                                    radius = distance.getRadius();
                                }
                                if (distance.hasAngle()) {
                                    angle = distance.getAngle();
                                    angle = (float) java.lang.Math.toRadians(angle);
                                }


                                // The shadow offset is a polar distance turned into x and y, then
                                // multiplied by the view scale. Worked example: radius 10 at 90
                                // degrees gives dx of about 0 and dy of 10 times the scale.
                                shadowDx = (float) (java.lang.Math.cos(angle) * radius);
                                shadowDx *= ShapeView.this.getScale();
                                shadowDy = (float) (Math.sin(angle) * radius);
                                shadowDy *= ShapeView.this.getScale();
                            }
                            if (shadow.hasBlur()) {
                                if (shadow.getBlur().hasRadius()) {
                                    // A blur radius of 0 is raised to 1. With no blur set the
                                    // radius stays 0.
                                    if (shadow.getBlur().getRadius() != 0)
                                        shadowRadius = shadow.getBlur().getRadius();
                                    else {
                                        shadowRadius = 1;
                                    }
                                }
                            }
                            int color = 0;
                            int transp = 0;
                            if (shadow.hasColor()) {
                                ColorProtos.Color colorStrct = shadow.getColor();
                                List<Integer> rgbList = new ArrayList<>(colorStrct.getRgbList());

                                // A shadow colour must have RGB entries; HSB is not read for
                                // shadows.
                                if (rgbList.isEmpty()) {
                                    throw new IndexOutOfBoundsException("RGB empty");
                                }

                                if (shadow.getColor().hasTweaks()) {

                                    rgbList = ColorUtil.applyTweaks(rgbList, shadow.getColor().getTweaks());

                                    if (rgbList.isEmpty()) {
                                        throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                                    }

                                    if (shadow.getColor().getTweaks().hasAlpha()) {
                                        // Here transp ends as the alpha itself, 255 - alpha * 255.
                                        // Worked example: a tweak alpha of 0.25 gives 192. Without
                                        // an alpha tweak it stays 0.
                                        transp = (int) (shadow.getColor().getTweaks().getAlpha() * 255);
                                        transp = 255 - transp;
                                    }
                                }

                                MarginProtos.Margin inset = TextRender.INSTANCE.getMargin(textBody.getProps().getInset());

                                float paddingLeftNew = inset.getLeft();
                                float paddingRightNew = inset.getRight();

                                paddingLeftNew *= scale;
                                paddingRightNew *= scale;
                                paddingLeftNew += paddingRightNew;
                                // The edit text is measured at the shape width minus the scaled
                                // left and right insets, so its layout exists for the custom
                                // shadow. Worked example: width 300, insets 10 and 10, scale 1.5
                                // gives 270. The height spec is 0.
                                editText.measure(View.MeasureSpec.makeMeasureSpec((int) (shape.getProps().getTransform().getDim().getWidth() - paddingLeftNew),
                                        View.MeasureSpec.EXACTLY), 0);

                                Layout shapeLayout = editText.getLayout();


                                // An empty placeholder shape uses the platform shadow layer; the
                                // condition covers one paragraph holding one portion with empty
                                // text. All other text clears the platform shadow and draws the
                                // custom shadow from the measured layout.
                                if (shape.getNvOProps().getNvProps().hasPlaceHolder() &&
                                        editText.getText().toString().equals("") && placeHolder != null &&
                                        shape.getTextBody().getParasCount() == 1 && shape.getTextBody().getParas(0).getPortionsCount() == 1
                                        && TextBodyUtils.INSTANCE.getText(shape.getTextBody().getParas(0).getPortions(0)).isEmpty()) {

                                    editText.clearShadow();
                                    editText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.argb(transp, rgbList.get(0), rgbList.get(1), rgbList.get(2)));
                                } else {
                                    editText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                                    editText.setShadow(Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2)), transp, shadowDx, shadowDy, shapeLayout, shadowRadius);
                                }

                            }
                        } else if (effects.hasShadow() && shadow.getType().equals(Fields.EffectsField.ShadowType.INNER)) {
                            editText.clearShadow();
                        }
                    }
                }
            } else {
                editText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                editText.clearShadow();
            }
        }


        /**
         * In the editor, an embedded shape shows placeholder text instead of its content. Twitter
         * embeds get black text and other embed objects get white text. The text is 15 px,
         * centred, and the container sits at the bottom.
         */
        public void updateEmbedText() {
            if (getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR && shape.getNvOProps().getNvProps().hasEmbed()) {


                SpannableStringBuilder builder = new SpannableStringBuilder();
                // If the embed has neither Twitter nor an embed object, the builder stays empty.
                // The edit text is still cleared and its gravity changed.
                if (shape.getNvOProps().getNvProps().getEmbed().hasTwitter()) {
                    builder.append(getResources().getString(R.string.embed_twitter_placeholder_text));
                    builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (shape.getNvOProps().getNvProps().getEmbed().hasEmbedObject()) {
                    builder.append(getResources().getString(R.string.embed_media_placeholder_text));
                    builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15);
                builder.setSpan(sizeSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                builder.setSpan(alignmentSpan, 0, builder.length(), Spanned.SPAN_PARAGRAPH);
                editText.setText(builder);
                setGravity(Gravity.BOTTOM);
            }
        }
    }


}
