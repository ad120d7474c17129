package com.zoho.shapes.view;

import Show.Fields;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.zoho.notebook.R;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.AutoFitProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PlaceHolderProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.editor.perceiver.EditTextActionListener;
import com.zoho.shapes.text.FontHandler;
import com.zoho.shapes.text.TypeFaceStore;
import com.zoho.shapes.text.spans.CharBulletSpan;
import com.zoho.shapes.util.BulletUtil;
import com.zoho.shapes.util.ColorUtil;
import com.zoho.shapes.util.Constants;
import com.zoho.shapes.util.ProtoMigrationUtil;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.util.TextStyleUtil;
import com.zoho.shapes.view.data.CustomLineSpaceSpan;
import com.zoho.shapes.view.data.TextRender;
import java.util.List;

public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {

    private ShapeApiImpl.SlideType slideType;
    private ShapeProtos.Shape shape;

    public class TextContainer extends RelativeLayout implements AnimationPathListener {
        private boolean isAnimationAvailable = false;
        private Paint paint = new Paint();
        private Path path;
        private RectF rectF;
        private TextBodyProtos.TextBody textBody;
        private PlaceHolderProtos.PlaceHolder placeHolder;
        private ShapeEditText editText;
        private float scale;

        /**
         * The hint is cleared before editing starts, so the watcher and listener are attached to
         * real content.
         */
        public void requestTextFocus(EditTextActionListener editTextActionListener, int actionSource, TextWatcher textWatcher) {
            clearHintText();
            editText.addTextChangedListener(textWatcher);
            editText.setEditTextActionListener(editTextActionListener);
            editText.makeEditable(actionSource);
        }

        /**
         * To enable or disable animation based on whether slide contains it or not
         *
         * @param animationAvailable current slide contains animation or not
         */
        @Override
        public void setAnimationAvailable(boolean animationAvailable) {
            isAnimationAvailable = animationAvailable;
            // path must already be set, because reset() is called on it.
            path.reset();
        }

        /**
         * The path of the animation
         *
         * @param path holds path of animation
         */
        @Override
        public void setAnimationPath(Path path) {
            this.path = path;
        }

        /**
         * To set width and height of the container where the shape is holding.
         *
         * @param container holds rectf object
         */
        public void setDimensions(RectF container) {
            this.rectF = container;
            // The container size is cast to int, so fractional pixels are truncated.
            setLayoutParams(new FrameLayout.LayoutParams((int) container.width(), (int) container.height()));
        }

        /**
         * To set editText action listener for text changes
         *
         * @param editTextActionListener text change interface
         */
        public void setEditTextActionListener(EditTextActionListener editTextActionListener) {
            editText.setEditTextActionListener(editTextActionListener);
        }

        /**
         * To set focus at given x and y position
         *
         * @param x x position on the text
         * @param Y y position on text
         */
        public void setFocusAt(Float x, Float Y) {
            editText.setFocusAt(x, Y);
        }

        /**
         * To set Hint to the text when it is in editor, not in slide show.
         */
        public void setHint() {
            Boolean isTextboxAndEmpty = false;
            // Hints are built only in the editor, so the later check at 154 never clears the hint
            // here.
            if (getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR && shape.hasTextBody()) {
                if (shape.getNvOProps().getNvODProps().hasTextbox() && shape.getNvOProps().getNvODProps().getTextbox()) {
                    isTextboxAndEmpty = TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0;
                }
                if ((placeHolder != null && placeHolder.getType() != Fields.ShapeField.PlaceHolderType.PICT) || isTextboxAndEmpty) {
                    SpannableStringBuilder spannableHintText = new SpannableStringBuilder();
                    if (placeHolder != null && placeHolder.getType() != Fields.ShapeField.PlaceHolderType.PICT) {
                        switch (placeHolder.getType()) {
                            case TITLE: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_title));
                                break;
                            }
                            case SUBTITLE: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_subtitle));
                                break;
                            }
                            case TXTBODY: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_text));
                                break;
                            }
                            case TXT: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_text));
                                break;
                            }
                            default: {
                                spannableHintText.append(getResources().getString(R.string.placeholder_type_text));
                                break;
                            }
                        }
                        if (getIsSlideShow() != ShapeApiImpl.SlideType.EDITOR) {
                            spannableHintText.clear();
                        }
                    } else if (isTextboxAndEmpty) {
                        spannableHintText.append(getResources().getString(R.string.textbox_placeholder));
                    }
                    if (shape.getNvOProps().getNvProps().hasPlaceHolder() || isTextboxAndEmpty) {
                        TextBodyProtos.TextBody hintTextBody = shape.getTextBody();
                        // A hint is shown only when the body is a single portion with empty or
                        // missing text, so a body that holds any text never shows one.
                        if (hintTextBody.getParasCount() == 1 && hintTextBody.getParas(0).getPortionsCount() == 1) {
                            if (TextBodyUtils.INSTANCE.getText(hintTextBody.getParas(0).getPortions(0)).isEmpty() || !hintTextBody.getParas(0).getPortions(0).hasT()) {
                                // Styling for the hint comes from the first paragraph of this
                                // container's textBody, which must hold at least one paragraph and
                                // one portion.
                                ParagraphProtos.Paragraph paragraph = textBody.getParas(0);
                                for (PortionProtos.Portion portion : paragraph.getPortionsList()) {
                                    PortionPropsProtos.PortionProps portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, 0);
                                    setPortionProps(portionProps, spannableHintText, 0, spannableHintText.length(), false);
                                }
                                ParaStyleProtos.ParaStyle paraStyle
                                        = TextStyleUtil.getConsolidatedParaStyle(paragraph.toBuilder(), textBody);
                                setParaProps(paraStyle, spannableHintText, 0, spannableHintText.length(), 0);
                                setTextbodyProps(spannableHintText);
                                editText.setHint(spannableHintText);
                                PortionProtos.Portion portion = paragraph.getPortions(0);
                                PortionPropsProtos.PortionProps portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, 0);
                                MarginProtos.Margin textbodyMargin = TextRender.INSTANCE.getMargin(textBody.getProps().getInset());
                                float width = (textbodyMargin.getLeft() * scale) + (textbodyMargin.getRight() * scale);
                                // The width is the shape width minus the scaled left and right
                                // insets. For example, a width of 300 with insets of 10 each at
                                // scale 1 gives 280. The height spec is 0 (UNSPECIFIED), so the
                                // layout measures its natural height.
                                editText.measure(View.MeasureSpec.makeMeasureSpec(
                                        (int) (shape.getProps().getTransform().getDim().getWidth() - width),
                                        View.MeasureSpec.EXACTLY), 0);
                                // This runs after measure(), because getLayout() is null before
                                // the text is laid out.
                                editText.getLayout().getPaint().setTextSize(portionProps.getSize());
                                updateHeight();
                                setTransform();
                            }
                        }
                    }
                }
            }
        }

        /**
         * To set paragraph props for the given text
         * @param consolidatedParaStyle PARA Style
         * @param editable editable Object
         * @param spanStartIndex start index of span
         * @param spanEndIndex end index of Span
         * @param paraIndex index of para
         */
        public void setParaProps(ParaStyleProtos.ParaStyle consolidatedParaStyle, Editable editable,
                                 int spanStartIndex, int spanEndIndex, int paraIndex) {
            float bulletTextSize = 0;
            String bulletText = "";
            int bulletSize = 0;
            Rect rect;
            Typeface typeFace = null;
            boolean italic = false;
            Fields.PortionField.FontWeight fontWeight = null;
            PortionPropsProtos.PortionProps portionProps;
            String fontName;
            int bulletColor = 0;
            if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                ParaStyleProtos.ParaStyle.ListStyle listStyle = consolidatedParaStyle.getListStyle();
                ParaStyleProtos.ParaStyle.ListStyle.BulletData bulletData = listStyle.getBullet();
                ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType bulletType = bulletData.getType();
                if (listStyle.hasFont() && listStyle.getFont().hasFontFamily()) {
                    fontName = listStyle.getFont().getFontFamily().getName();
                } else {
                    fontName = null;
                }

                if (textBody.getParas(paraIndex).getPortionsCount() != 0) {
                    if (textBody.getParas(paraIndex).getPortions(0).getProps().hasItalic()) {
                        italic = textBody.getParas(paraIndex).getPortions(0).getProps().getItalic();
                    }
                    if (textBody.getParas(paraIndex).getPortions(0).getProps().hasFontweight()) {
                        fontWeight = textBody.getParas(paraIndex).getPortions(0).getProps().getFontweight();
                    }
                    portionProps = TextStyleUtil.getConsolidatedPortionProps(textBody.getParas(paraIndex).getPortions(0)
                            , textBody, paraIndex);

                    if (textBody.getParas(paraIndex).getPortions(0).getProps().hasSize()) {
                        if (listStyle.hasSize()) {
                            // An explicit size on the first portion is multiplied by the
                            // list-style size, which acts as a ratio. An inherited consolidated
                            // size is used as is.
                            bulletTextSize = textBody.getParas(paraIndex).getPortions(0).getProps().getSize()
                                    * listStyle.getSize();
                        } else {
                            bulletTextSize = textBody.getParas(paraIndex).getPortions(0).getProps().getSize();
                        }
                    } else {
                        bulletTextSize = portionProps.getSize();
                    }
                } else {
                    portionProps = TextStyleUtil.getConsolidatedPortionProps(PortionProtos.Portion.newBuilder().getDefaultInstanceForType(), textBody, paraIndex);
                    if (portionProps.hasSize()) {
                        if (listStyle.hasSize()) {
                            bulletTextSize = portionProps.getSize() * listStyle.getSize();
                        } else {
                            bulletTextSize = portionProps.getSize();
                        }
                    } else {
                        // With no portions and no resolved size, the bullet size defaults to 18.
                        bulletTextSize = 18f;
                    }
                }

                if (fontName != null) {
                    String newFontNameWithDefaultStyle = FontHandler.Companion
                            .getFontNameWithDefaultStyle(fontName, fontWeight, italic);
                    OnTypefaceLoadListener onTypefaceLoadListener = ShapeView.this::onFontLoaded;
                    // Thumbnails register no load callback, so a font that is not loaded yet does
                    // not trigger a redraw for them.
                    if (slideType == ShapeApiImpl.SlideType.THUMBNAIL) {
                        onTypefaceLoadListener = null;
                    }
                    typeFace = TypeFaceStore.getTypeFace(newFontNameWithDefaultStyle, fontName, getContext(), onTypefaceLoadListener);

                }


                /**
                 * To deal with autoscale for bullets.
                 */

                if (textBody.getProps().hasAutoFit()) {
                    // The bullet size is scaled by 1.33 in addition to the font scale.
                    float autoFit = 1f;
                    // The autofit font scale is applied only for NORMAL autofit that carries a
                    // font scale. Any other autofit type keeps autoFit at 1, but the 1.33 factor
                    // is still used.
                    if (textBody.getProps().getAutoFit().hasType() &&
                            textBody.getProps().getAutoFit().getType() == AutoFitProtos.AutoFit.AutoFitType.NORMAL
                            && textBody.getProps().getAutoFit().hasNormal()
                            && textBody.getProps().getAutoFit().getNormal().hasFontScale()) {
                        autoFit = textBody.getProps().getAutoFit().getNormal().getFontScale();
                    }
                    // The bullet size is multiplied by the view scale, the fixed 1.33 factor and
                    // the autofit font scale. For example, with scale 1, font scale 0.9 and a
                    // bullet size of 20, this gives 1 × 1.33 × 0.9 × 20 ≈ 23.94.
                    bulletTextSize = scale * 1.33f * autoFit * bulletTextSize;
                }

                if (portionProps.getFill().hasSolid() && portionProps.getFill().getSolid().hasColor() &&
                        !portionProps.getFill().getSolid().getColor().getRgbList().isEmpty()) {
                    // The colour list must hold at least three entries when it is not empty,
                    // because indices 0 to 2 are read.
                    bulletColor = android.graphics.Color.rgb(portionProps.getFill().getSolid().getColor().getRgbList().get(0),
                            portionProps.getFill().getSolid().getColor().getRgbList().get(1),
                            portionProps.getFill().getSolid().getColor().getRgbList().get(2));
                } else {
                    bulletColor = android.graphics.Color.rgb(0, 0, 0);
                }
                // A list-style colour, after its tweaks are applied, overrides the bullet colour
                // taken from the first portion's fill.
                if (listStyle.hasColor() && !listStyle.getColor().getRgbList().isEmpty()) {
                    List<Integer> colorList = ColorUtil.applyTweaks(listStyle.getColor().getRgbList(), listStyle.getColor().getTweaks());
                    bulletColor = android.graphics.Color.rgb(colorList.get(0), colorList.get(1), colorList.get(2));
                }
                rect = new Rect();
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(bulletTextSize);
                if (typeFace != null) {
                    textPaint.setTypeface(typeFace);
                }
                String rawBulletText;
                switch (bulletType) {
                    case CHARACTER: {
                        rawBulletText = bulletData.getCharacter().getCh();
                        // A character that begins with 'x' is treated as a code to convert through
                        // getDecimal. Either way, the resulting string must parse as an integer at
                        // parseInt, or a NumberFormatException is thrown. An empty character
                        // string fails at charAt(0).
                        if (rawBulletText.charAt(0) == 'x') {
                            String decimal = rawBulletText.substring(1);
                            rawBulletText = Integer.toString(getDecimal(decimal));
                        }
                        if (fontName != null && fontName.equals(Constants.INSTANCE.getWINGDINGS()) && rawBulletText.equals(Constants.INSTANCE.getBULLET167())) {
                            rawBulletText = Constants.INSTANCE.getBULLET9642();
                        }
                        int bulletTextCode = Integer.parseInt(rawBulletText);
                        // A code that is not in the bullet map falls back to the '•' character.
                        bulletText = BulletUtil.INSTANCE.getBulletMap().get(bulletTextCode) != null ? BulletUtil.INSTANCE.getBulletMap().get(bulletTextCode) : Character.toString('\u2022');
                        break;
                    }
                    case PICTURE: {
                        bulletText = Character.toString('\u2022');
                        break;
                    }
                    case NUMBER: {
                        rawBulletText = BulletUtil.INSTANCE.getNumberChar(paraIndex, consolidatedParaStyle, textBody.getParasList());
                        bulletText = rawBulletText;
                        break;
                    }
                }

                textPaint.getTextBounds(bulletText, 0, bulletText.length(), rect);
                bulletSize = rect.width();
            }
            int indentLeft;
            // Leading offset handed to the bullet span
            int bulletIndent = 0;
            // Paragraph-level spans are applied only to a non-empty range.
            if (spanStartIndex != spanEndIndex) {
                if (ProtoMigrationUtil.hasHalign(consolidatedParaStyle)) {
                    switch (consolidatedParaStyle.getHalign()) {
                        case CENTER: {
                            editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                            break;
                        }
                        case RIGHT: {
                            editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                            break;
                        }
                        default: {
                            editable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                            break;
                        }
                    }
                }

                if (!ProtoMigrationUtil.hasIndent(consolidatedParaStyle)) {
                    // When there is no indent, the left margin is widened by the rendered bullet
                    // width, so the text starts after the bullet.
                    if (consolidatedParaStyle.hasMargin() && !consolidatedParaStyle.hasIndent()) {
                        MarginProtos.Margin margin = consolidatedParaStyle.getMargin();
                        if (ProtoMigrationUtil.hasMarginLeft(margin)) {
                            indentLeft = (int) margin.getLeft();
                            if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                                indentLeft += bulletSize;
                            }
                            editable.setSpan(new LeadingMarginSpan.Standard(indentLeft, 0), spanStartIndex, spanEndIndex,
                                    Spannable.SPAN_PARAGRAPH);
                        }
                    } else {
                        if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle))
                            indentLeft = bulletSize;
                        else {
                            indentLeft = 0;
                        }
                        editable.setSpan(new LeadingMarginSpan.Standard(indentLeft, 0), spanStartIndex, spanEndIndex,
                                Spannable.SPAN_PARAGRAPH);
                    }
                } else {
                    int paraIndentFirst = 0;
                    indentLeft = 0;
                    float paraIndentLeft = consolidatedParaStyle.getIndent();

                    MarginProtos.Margin margin = consolidatedParaStyle.getMargin();
                    if (margin.hasLeft()) {
                        indentLeft = (int) margin.getLeft();
                    }

                    // With a negative (hanging) indent, the first line starts at the left margin
                    // minus the indent, and never below 0. For example, a margin of 40 with an
                    // indent of -15 gives 25, while a margin of 10 gives 0. With a bullet, the
                    // first line is kept at least bulletSize wide.
                    if (consolidatedParaStyle.getIndent() < 0) {
                        if (!TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                            if (indentLeft != 0) {
                                // A margin that is no larger than the hanging indent clamps the
                                // first-line offset to 0.
                                if (indentLeft <= Math.abs(consolidatedParaStyle.getIndent())) {
                                    paraIndentFirst = 0;
                                } else if (indentLeft > Math.abs(consolidatedParaStyle.getIndent())) {
                                    paraIndentFirst = (int) (indentLeft - Math.abs(consolidatedParaStyle.getIndent()));
                                }
                            }
                        } else if (indentLeft <= Math.abs(paraIndentLeft)) {
                            if (Math.abs(paraIndentLeft) <= bulletSize) {
                                paraIndentFirst = bulletSize;
                            } else {
                                paraIndentFirst = (int) Math.abs(paraIndentLeft);
                            }
                        } else if (Math.abs(paraIndentLeft) <= bulletSize) {
                            // The bullet width is added to whatever margin remains after the
                            // hanging indent.
                            paraIndentFirst = bulletSize + (int) (indentLeft - Math.abs(paraIndentLeft));
                        } else {
                            paraIndentFirst = indentLeft;
                        }
                    } else if (TextBodyUtils.INSTANCE.hasBullet(consolidatedParaStyle)) {
                        if (paraIndentLeft != 0) {
                            if (paraIndentLeft > 0) {
                                // A positive indent larger than the bullet moves the bullet itself
                                // by the difference. For example, an indent of 30 with a bullet of
                                // 12 gives a bulletIndent of 18.
                                bulletIndent = consolidatedParaStyle.getIndent() <= bulletSize ? 0 :
                                        (int) (consolidatedParaStyle.getIndent() - bulletSize);
                                paraIndentFirst = bulletSize + indentLeft;
                            }
                        } else
                            paraIndentFirst = bulletSize + (int) (Math.abs(consolidatedParaStyle.getIndent()) + indentLeft);
                    } else
                        paraIndentFirst = (int) (Math.abs(consolidatedParaStyle.getIndent()) + indentLeft);
                    editable.setSpan(new LeadingMarginSpan.Standard(paraIndentFirst, indentLeft), spanStartIndex,
                            spanEndIndex, Spannable.SPAN_PARAGRAPH);
                }
                if (ProtoMigrationUtil.hasDir(consolidatedParaStyle)) {
                    switch (consolidatedParaStyle.getDir()) {
                        case RTL: {
                            // This sets the integer 5 as a span object over the paragraph range
                            // for RTL; any other direction value uses 3. The span object is an
                            // Integer, not a direction span class.
                            editable.setSpan(5, spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        }
                        default: {
                            editable.setSpan(3, spanStartIndex, spanEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            break;
                        }
                    }
                }

                if (ProtoMigrationUtil.hasSpacing(consolidatedParaStyle)) {
                    float autoScale = 1;
                    float lineSpaceScale = 1;
                    float paraLineSpace = 1;
                    float beforeSpacing = 0;
                    float afterSpacing = 0;

                    if (ProtoMigrationUtil.hasLine(consolidatedParaStyle) && ProtoMigrationUtil.hasType(
                            consolidatedParaStyle, consolidatedParaStyle.getSpacing().getLine())) {
                        // The NORMAL case falls through to default when the autofit has no
                        // line-space scale, so lineSpaceScale is reset to autoScale (1). It keeps
                        // the autofit value only when that value is present.
                        switch (textBody.getProps().getAutoFit().getType()) {
                            case NORMAL: {
                                if (textBody.getProps().getAutoFit().hasNormal()) {
                                    if (textBody.getProps().getAutoFit().getNormal().hasLineSpaceScale()) {
                                        lineSpaceScale = textBody.getProps().getAutoFit().getNormal().getLineSpaceScale();
                                        break;
                                    }
                                }
                            }
                            default: {
                                lineSpaceScale = autoScale;
                            }
                        }
                        ParaStyleProtos.ParaStyle.Spacing.SpacingValue line = consolidatedParaStyle.getSpacing().getLine();
                        switch (consolidatedParaStyle.getSpacing().getLine().getType()) {
                            case PERCENT: {
                                // The scaled line spacing never drops below 1.0. For example, a
                                // percent of 0.9 with a lineSpaceScale of 0.9 gives 0.81, which is
                                // raised to 1.0, while 1.5 × 0.9 gives 1.35 and is kept.
                                paraLineSpace = line.getPercent() * lineSpaceScale < 1 ? 1.0f : (line.getPercent()) * lineSpaceScale;
                                break;
                            }
                            case ABSOLUTE: {
                                paraLineSpace = line.getAbsolute() * lineSpaceScale < 1 ? 1.0f : (line.getAbsolute()) * lineSpaceScale;
                                break;
                            }
                        }
                    }
                    if (ProtoMigrationUtil.hasBefore(consolidatedParaStyle) && consolidatedParaStyle.getSpacing().getBefore().hasType()) {
                        switch (consolidatedParaStyle.getSpacing().getBefore().getType()) {
                            case ABSOLUTE: {
                                beforeSpacing = consolidatedParaStyle.getSpacing().getBefore().getAbsolute();
                                break;
                            }
                            case PERCENT: {
                                beforeSpacing = consolidatedParaStyle.getSpacing().getBefore().getPercent();
                                break;
                            }
                        }
                    }
                    if (ProtoMigrationUtil.hasAfter(consolidatedParaStyle) && consolidatedParaStyle.getSpacing().getAfter().hasType()) {
                        switch (consolidatedParaStyle.getSpacing().getAfter().getType()) {
                            case ABSOLUTE: {
                                afterSpacing = consolidatedParaStyle.getSpacing().getAfter().getAbsolute();
                                break;
                            }
                            case PERCENT: {
                                afterSpacing = consolidatedParaStyle.getSpacing().getAfter().getPercent();
                                break;
                            }
                        }
                    }
                    // Only the line spacing is multiplied by the view scale. The before and after
                    // spacing are passed to the span unscaled.
                    paraLineSpace = paraLineSpace * scale;
                    // There is no spacing after the last paragraph and none before the first, so
                    // the text body has no padding at its top or bottom edge.
                    afterSpacing = paraIndex == textBody.getParasCount() - 1 ? 0 : afterSpacing;
                    beforeSpacing = paraIndex == 0 ? 0 : beforeSpacing;
                    editable.setSpan(new CustomLineSpaceSpan(paraLineSpace, beforeSpacing, afterSpacing),
                            spanStartIndex, spanEndIndex, Spannable.SPAN_PARAGRAPH);
                }
            }
            boolean isCursorVisible = editText.isCursorVisible();
            if (ProtoMigrationUtil.hasListStyle(consolidatedParaStyle)) {
                ParaStyleProtos.ParaStyle.ListStyle listStyle = consolidatedParaStyle.getListStyle();
                if (listStyle.hasBullet()) {
                    ParaStyleProtos.ParaStyle.ListStyle.BulletData paraStyleBullet = listStyle.getBullet();
                    if (!paraStyleBullet.getType().equals(ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE)) {
                        ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType bulletType = paraStyleBullet.getType();
                        boolean isEmptyParaAtLast = false;
                        // When an earlier paragraph is the second-to-last one and the last
                        // paragraph has no text, the bullet span is told so it can treat that
                        // trailing empty paragraph specially.
                        if ((editable.length() != 0 || paraIndex != textBody.getParasCount() - 1) && spanStartIndex != spanEndIndex) {
                            if (textBody.getParasCount() > 1 && paraIndex == textBody.getParasCount() - 2) {
                                String para = TextBodyUtils.INSTANCE.getParaText(textBody.getParas(textBody.getParasCount() - 1));
                                if (para.isEmpty()) {
                                    isEmptyParaAtLast = true;
                                }
                            }
                        }

                        // A bullet is still attached to an empty range when it belongs to the last
                        // paragraph of an empty editable, so a new empty list item shows its
                        // bullet. The && binds tighter than the ||.
                        if (editable.length() == 0 && paraIndex == textBody.getParasCount() - 1 || spanStartIndex != spanEndIndex) {
                            switch (bulletType) {
                                case CHARACTER:
                                case NUMBER:
                                case PICTURE: {
                                    // Picture bullets are drawn as the '•' fallback character
                                    // chosen above.
                                    CharBulletSpan bulletSpan = new CharBulletSpan(bulletText, bulletIndent, bulletColor, consolidatedParaStyle, isEmptyParaAtLast, paraIndex, textBody.getParasList(), isCursorVisible, ShapeView.this.getIsSlideShow());
                                    bulletSpan.setBulletSize(bulletTextSize);
                                    if (typeFace != null) {
                                        bulletSpan.setTypeface(typeFace);
                                    }
                                    editable.setSpan(bulletSpan, spanStartIndex, spanEndIndex, Spannable.SPAN_PARAGRAPH);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
