package com.zoho.shapes.view;

import Show.Fields;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.zoho.common.DateTimeModifierValueProtos;
import com.zoho.shapes.AnimationDataProtos;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.AnimationProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.PresetProtos;
import com.zoho.shapes.ShapeApiImpl;
import com.zoho.shapes.ShapeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.util.TextBodyUtils;
import com.zoho.shapes.util.TextStyleUtil;
import com.zoho.shapes.view.data.TextCharData;
import java.util.Calendar;
import java.util.List;

public class ShapeView extends BaseShapeView implements TextWatcher, ITalkToTwitterRenderer {
    private ShapeProtos.Shape shape;
    private Boolean isLayoutShape;

    public enum TextDraw {
        NORMAL_DRAW,
        CUSTOM_DRAW;
    }


    public class TextContainer extends RelativeLayout implements AnimationPathListener {

        private ShapeEditText editText;
        private TextBodyProtos.TextBody textBody;
        private RectF rectF;

        public void updateHeight() {
            TextContainer textContainer = this;
            MarginProtos.Margin margin = getConsolidatedMargin();
            float horizontalMargin = margin.getLeft() + margin.getRight();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textContainer.getLayoutParams();
            textContainer.editText.measure(
                    View.MeasureSpec.makeMeasureSpec((int) (lp.width - horizontalMargin), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED);

            if (textContainer.editText.getLayout() == null) {
                return;
            }

            int height;

            // A separate StaticLayout is built from the edit text's paint, width and spacing so
            // the full wrapped text height is known whatever height the view has been given.
            StaticLayout staticLayout = new StaticLayout(textContainer.editText.getText(), textContainer.editText.getLayout().getPaint(),
                    textContainer.editText.getLayout().getWidth(), Layout.Alignment.ALIGN_NORMAL, textContainer.editText.getLayout().getSpacingMultiplier(),
                    textContainer.editText.getLayout().getSpacingAdd(), true);
            height = staticLayout.getHeight();
            // With a hint set, the measured height is used, since the rebuilt layout only covers
            // the real text and an empty body would give a height of zero.
            if (textContainer.editText.getHint() != null) {
                height = textContainer.editText.getMeasuredHeight();
            }
            // Whichever height is larger, the rebuilt layout's or the edit text's own layout's,
            // wins, so text never gets clipped.
            if (textContainer.editText.getLayout().getHeight() > height) {
                height = textContainer.editText.getLayout().getHeight();
            }

            // The margins are cast to int one at a time, so a top of 1.6 and a bottom of 1.6 add
            // up to 2, not 3.
            int tempMargin = (int) margin.getTop() + (int) margin.getBottom();
            // With negative margins, the frame size plus the margins' absolute values is used, but
            // only while the frame is taller than the text; otherwise the text height stands
            // alone.
            if (tempMargin < 0) {
                if (rectF.height() > height) {
                    lp.height = (int) (rectF.height() + Math.abs((int) margin.getTop()) + Math.abs((int) margin.getBottom()));
                } else {
                    lp.height = height;
                }
            } else if (tempMargin == 0) {
                if (height > rectF.height()) {
                    lp.height = height;
                } else {
                    lp.height = (int) rectF.height();
                }
            } else {
                lp.height = height + (int) margin.getTop() + (int) margin.getBottom();
            }

            textContainer.setLayoutParams(lp);
            // The edit text is set back to the shape's height after the container is resized, so
            // the text area follows the shape and not the measured text.
            textContainer.editText.setHeight((int) getShapeHeight());
        }

        public void updateTextBody(TextBodyProtos.TextBody textBody) {
            this.textBody = textBody;
        }

        /**
         * Rebuilds the edit text from the text body, starting at start's paragraph and portion,
         * then sets styles again only when the shown text matches the whole body.
         */
        public void renderText(TextCharData start, TextCharData end) {


            TextBodyProtos.TextBody textBody = this.textBody;
            // This turns false only when a text animation explicitly has animShape set to false.
            // Paragraph animations then no longer count as available below.
            boolean animationHigh = true;

            if (shape.hasProps()) {
                for (AnimationProtos.Animation animation : shape.getProps().getAnimList()) {
                    if (animation.hasShapeAnim() && animation.getShapeAnim().hasText() && animation.getShapeAnim().hasAnimShape() && !animation.getShapeAnim().getAnimShape()) {
                        animationHigh = false;
                        break;
                    }
                }
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            boolean textBox = shape.getNvOProps().getNvODProps().hasTextbox() && shape.getNvOProps().getNvODProps().getTextbox() && TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0;
            boolean isPlaceHolderAvailable = (shape.getNvOProps().getNvProps().hasPlaceHolder() &&
                    TextBodyUtils.INSTANCE.convertToString(shape.getTextBody()).length() == 0);
            List<ParagraphProtos.Paragraph> paraList = textBody.getParasList();

            for (int paraPos = start.paraNum; paraPos < paraList.size(); paraPos++) {
                ParagraphProtos.Paragraph paragraph;
                // Paragraphs are joined with one newline, with none before the first, and the
                // style loop below counts these newlines too.
                if (paraPos != start.paraNum) {
                    spannableStringBuilder.append("\n");
                }
                paragraph = paraList.get(paraPos);
                List<PortionProtos.Portion> portionList = paragraph.getPortionsList();

                PresetProtos.Preset preset = shape.getProps().getGeom().getPreset();
                // A clock needle in real-time mode shows the current AM or PM instead of its
                // portions.
                if (preset.getType() == Fields.GeometryField.PresetShapeGeometry.CLOCK_NEEDLE && preset.getSmartModifiersList().get(0).getValue().getDatetime().getConstant() == DateTimeModifierValueProtos.DateTimeModifierValue.DateTimeModifierValueConstant.REAL) {
                    if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
                        spannableStringBuilder.append("AM");
                    } else {
                        spannableStringBuilder.append("PM");
                    }
                } else {

                    int portionStart = 0;
                    if (paraPos == start.paraNum) {
                        portionStart = start.portionNum;
                    } else if (paraPos == end.paraNum) {
                        portionStart = end.portionNum;
                    }


                    for (int portionPos = portionStart; portionPos < portionList.size(); portionPos++) {
                        PortionProtos.Portion portion = portionList.get(portionPos);
                        spannableStringBuilder.append(TextBodyUtils.INSTANCE.getText(portion));
                    }
                }
            }



            Editable text = editText.getEditableText();


            // The whole current text is replaced, so the editable must be read again afterwards
            // before spans go onto it.
            editText.updateText(0, text.length(), spannableStringBuilder, textUpdateType);
            text = editText.getEditableText();

            // An empty text box or placeholder only gets a hint and returns before any styling.
            // The hint is kept off while the field has focus so it does not get in the way of
            // typing.
            if (textBox || isPlaceHolderAvailable) {
                if (!editText.hasFocus()) {
                    setHint();
                }

                if (isPlaceHolderAvailable && getIsSlideShow() == ShapeApiImpl.SlideType.EDITOR) {
                    renderPlaceHolder();
                }

                return;
            }
            if (isLayoutShape) {
                renderPlaceHolder();
            }
            // Styling runs only when the shown text equals the full body. When start skips
            // content, or the clock text was used, the offsets below would not line up, so styling
            // is left out.
            if (text.toString().equals(TextBodyUtils.INSTANCE.convertToString(textBody))) {
                // Old character and paragraph spans are removed first so styles from earlier
                // renders do not build up.
                for (Object span : text.getSpans(0, text.length(), CharacterStyle.class))
                    text.removeSpan((CharacterStyle) span);
                for (Object span : text.getSpans(0, text.length(), ParagraphStyle.class))
                    text.removeSpan((ParagraphStyle) span);


                int textStart = 0;
                int textEnd;
                for (int i = start.paraNum; i < paraList.size(); i++) {
                    boolean ifanimationAvailable = true;
                    ParagraphProtos.Paragraph paragraph = paraList.get(i);
                    int paraLength = 0;
                    if (paragraph.getAnimationDatasCount() > 0) {
                        // Paragraph animations only keep the text animated when shape animation allows it
                        ifanimationAvailable = false;
                        List<AnimationDataProtos.AnimationData> animationDatas = paragraph.getAnimationDatasList();

                        for (int j = 0; j < animationDatas.size(); j++) {
                            AnimationDataProtos.AnimationData animationData = animationDatas.get(j);
                            if (animationData.hasVariant()) {
                                if (animationData.getVariant() == AnimationDataProtos.AnimationData.AnimationVariant.EMPHASIS) {
                                    if (animationData.hasEmphasis() && animationHigh) {
                                        ifanimationAvailable = true;
                                    }
                                } else if (animationData.getVariant() == AnimationDataProtos.AnimationData.AnimationVariant.ENTRY) {
                                    if (animationData.hasEntry() && animationHigh) {
                                        ifanimationAvailable = true;
                                    }
                                } else if (animationData.getVariant() == AnimationDataProtos.AnimationData.AnimationVariant.EXIT) {
                                    if (animationData.hasExit() && animationHigh) {
                                        ifanimationAvailable = true;
                                    }
                                }
                            }
                        }
                    }
                    List<PortionProtos.Portion> portionList = paragraph.getPortionsList();
                    int portionStart = 0;
                    if (i == start.paraNum) {
                        portionStart = start.portionNum;
                    } else if (i == end.paraNum) {
                        portionStart = end.portionNum;
                    }

                    for (int j = portionStart; j < portionList.size(); j++) {

                        PortionProtos.Portion portion = portionList.get(j);

                        int length = TextBodyUtils.INSTANCE.getText(portion).length();
                        // portionOffset is the absolute start of this portion. paraLength is then
                        // moved to its end, so the portion covers [portionOffset, textStart +
                        // paraLength).
                        int portionOffset = textStart + paraLength;
                        paraLength = paraLength + length;

                        // Account for the newline between paragraphs
                        if (j == portionList.size() - 1 && i != paraList.size() - 1) {
                            paraLength += 1;
                        }

                        setPortionProps(TextStyleUtil.getConsolidatedPortionProps(portion, textBody, i),
                                text, portionOffset, textStart + paraLength, ifanimationAvailable);
                    }
                    ParagraphProtos.Paragraph.Builder paraStyle1 =
                            paragraph.toBuilder();

                    textEnd = textStart + paraLength;
                    setParaProps(TextStyleUtil.getConsolidatedParaStyle(paraStyle1, textBody),
                            text, textStart, textEnd, i);
                    // The next paragraph starts where this one ended, newline included.
                    textStart = textEnd;
                }
                setTextbodyProps(text);
            }
        }

        public TextContainer(Context context) {
            super(context);
        }

        public void animatePointsChanged(Path path, PointF point) {

        }

        public void animatePaintChanged(Paint paint) {

        }

        public void animateVisibilityChanged(boolean isvisible) {
            if (isvisible) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }
}
