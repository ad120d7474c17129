/*
 * Renders a note as a styled, end-ellipsized text preview. setDescriptionText resets two flags and
 * calls setText(ZNote), which chooses one of three sources: plain content paired with its
 * EDITOR_JSON structured record, web content converted to markup and then to text plus style JSON,
 * or the short content with its short structure. Each styled source passes through
 * getSpannableStringForEditor, which applies spans from a JSON list of EditorStyle entries and
 * records whether lists or checklists occur. It then passes through removeAndSetLineHeightSpans,
 * which puts one line-height span over the whole text. The caller receives the recorded flags as a
 * boolean array.
 */
package com.zoho.notebook.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.HtmlHelper;
import com.zoho.notebook.nb_data.html.HtmlTagConverter;
import com.zoho.notebook.nb_data.html.ShortDescUtil;
import com.zoho.notebook.nb_data.html.SpannableUtils;
import com.zoho.notebook.nb_data.html.models.EditorStyle;
import com.zoho.notebook.nb_data.html.spans.CustomLineHeightSpan;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.parser.Parser;

public class ZNoteThumpTextView extends CustomTextView {
    private View parent;
    private SpannableUtils spannableUtils;
    private Context mContext;
    /**
     * Set to true when any numbered-list or checklist style is applied; only setDescriptionText
     * clears it.
     */
    private boolean hasNumberorCheck = false;
    private boolean titleEmpty;
    /**
     * Set when the text, after leading spaces and line breaks, starts in a bullet, numbered or
     * checklist style.
     */
    private boolean removeTitle = false;
    /**
     * Cached line height worked out from font metrics the first time an audio style is processed;
     * it is never reset, so later notes reuse it.
     */
    private int spanHeight = 0;
    /**
     * Passed to SpannableUtils before every list and checklist span.
     */
    private boolean isForSnapShot=false;
    private int height;

    public ZNoteThumpTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZNoteThumpTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ZNoteThumpTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
    /**
     * Gson parses the JSON into EditorStyle entries, which are applied in list order to the same
     * builder. A null result skips all spans but still runs the list-style check at the end. Cases
     * 5 and 9 swap a single character for a single space, so the text length and the indices of
     * later styles stay valid.
     */
    private SpannableStringBuilder getSpannableStringForEditor(SpannableStringBuilder spannableStringBuilder, String json) {
        Type editorType = new TypeToken<ArrayList<EditorStyle>>() {
        }.getType();
        List<EditorStyle> styles = new Gson().fromJson(json, editorType);
        if (styles != null) {
            for (int i = 0; i < styles.size(); i++) {
                EditorStyle style = styles.get(i);
                switch (style.getStyle()) {

                    // bold
                    case 1:
                        spannableUtils.setStyleSpan(spannableStringBuilder, 1,
                                style.getStartIndex(),
                                style.getEndIndex());
                        break;
                    // italic
                    case 2:
                        spannableUtils.setStyleSpan(spannableStringBuilder, 2,
                                style.getStartIndex(),
                                style.getEndIndex());
                        break;
                    // underline
                    case 3:
                        spannableUtils.setUnderlineSpan(spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                        break;

                    // alignment: 1 left, 2 center, 3 right
                    case 4:
                        if (style.getStyleCode() == 1) {
                            spannableUtils.setLeftAlignment(spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                        } else if (style.getStyleCode() == 2) {
                            spannableUtils.setCenterAlignment(spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                        } else if (style.getStyleCode() == 3) {
                            spannableUtils.setRightAlignment(spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                        }
                        break;

                    // embedded object: replace the placeholder character with a space
                    case 5:
                        // The start index must fall inside the text before charAt is called; for
                        // an empty builder the step is skipped.
                        if (!TextUtils.isEmpty(spannableStringBuilder.toString()) && style.getStartIndex() < spannableStringBuilder.length()) {
                            if (spannableStringBuilder.toString().charAt(style.getStartIndex()) == '\ufffc') {
                                spannableStringBuilder.replace(style.getStartIndex(), style.getStartIndex() + 1, " ");

                            }
                        }
                        break;

                    // bullet list
                    case 6:
                        // spannableUtils is shared across all styles, so the snapshot flag is set
                        // again before each list span that depends on it.
                        spannableUtils.setForSnapShot(isForSnapShot());
                        if (style.isNestedList()) {
                            spannableUtils.setNestedBulletSpan(this, spannableStringBuilder, style.getStartIndex(),
                                    style.getEndIndex(),-1,-1);
                        } else {
                            spannableUtils.setBulletSpan(this, spannableStringBuilder, style.getStartIndex(),
                                    style.getEndIndex(),-1,-1);
                        }
                        break;
                    // numbered list
                    case 7:
                        if (!hasNumberorCheck) {
                            hasNumberorCheck = true;
                        }
                        spannableUtils.setForSnapShot(isForSnapShot());
                        if (style.isNestedList()) {
                            spannableUtils.setNestedNumberSpan(this, style.getStyleCode(), spannableStringBuilder, style.getStartIndex(),
                                    style.getEndIndex(),-1,-1);
                        } else {
                            spannableUtils.setNumberSpan(this, style.getStyleCode(), spannableStringBuilder, style.getStartIndex(),
                                    style.getEndIndex(),-1,-1);
                        }
                        break;
                    // link
                    case 8:
                        // Link styles must carry an editor URL object, because getUrl is called on
                        // it directly.
                        spannableUtils.setURLSpan(spannableStringBuilder, style.getEditorUrl().getUrl(),
                                style.getStartIndex(),
                                style.getEndIndex());
                        break;

                    // checklist; style code 1 marks a checked item
                    case 10:
                        if (!hasNumberorCheck) {
                            hasNumberorCheck = true;
                        }
                        spannableUtils.setForSnapShot(isForSnapShot());
                        boolean b = false;
                        if (style.getStyleCode() == 1) {
                            spannableUtils.setStrikethroughSpan(spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                            b = true;
                        }
                        spannableUtils.setCheckBoxSpan(this, spannableStringBuilder, b, style.getStartIndex(),
                                style.getEndIndex(),-1,-1);
                        break;

                    // strikethrough
                    case 14:
                        spannableUtils.setStrikethroughSpan(spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                        break;

                    // highlight
                    case 15:
                        spannableUtils.setHighlightSpan(this, spannableStringBuilder, style.getStartIndex(), style.getEndIndex());
                        break;

                    // font size
                    case 13:
                        spannableUtils.setRelativeSizeSpan(spannableStringBuilder, style.getRelativeSize(), style.getStartIndex(),
                                style.getEndIndex());
                        break;

                    // audio
                    case 9:
                        // Audio styles are handled only when their end index lies before the end
                        // of the text.
                        if (style.getEndIndex() < spannableStringBuilder.length()) {
                            Drawable d;
                            // The light or dark microphone icon is chosen by the brightness of the
                            // current text colour, and its bounds are set to zero size.
                            if (ColorUtil.isBrightColor(getCurrentTextColor())) {
                                d = ContextCompat.getDrawable(mContext, R.drawable.ic_mic_none_white_18dp);
                            } else {
                                d = ContextCompat.getDrawable(mContext, R.drawable.ic_mic_none_black_18dp);
                            }
                            d.setBounds(0, 0, 0, 0);
                            int leftIndent = getPaddingLeft();
                            // When this view has no left padding, the grandparent's left padding
                            // is used instead. If the grandparent is not a ViewGroup, the cast
                            // fails, the exception is printed and the value stays 0.
                            if (leftIndent == 0 && getParent() != null && getParent().getParent() != null) {
                                try {
                                    ViewGroup parentTextHolder = (ViewGroup) getParent().getParent();
                                    leftIndent = parentTextHolder.getPaddingLeft();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            int lastAudioIndex = i;
                            // Moves forward through later audio styles to find the last one in an
                            // adjacent run, where each starts one past the previous one's end. For
                            // example, audio at [3,4] then [5,6] chains to the second entry, while
                            // [3,4] then [7,8] leaves lastAudioIndex at i.
                            for (int j = i + 1; j < styles.size(); j++) {
                                try {
                                    if (styles.get(j).getStyle() == 9) {
                                        if ((styles.get(lastAudioIndex).getEndIndex() + 1) == styles.get(j).getStartIndex()) {
                                            lastAudioIndex = j;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            getHeight();
                            // When the font's ascent sits below its top, the metrics are widened
                            // by the line-spacing resource on both sides. For example, ascent -20,
                            // descent 5 and spacing 4 become -24 and 9, which gives spanHeight 33.
                            if (spanHeight <= 0) {
                                Paint.FontMetricsInt textViewFontMetrics  =  this.getPaint().getFontMetricsInt();
                                int lineSpacing = NoteBookApplication.getContext().getResources().getInteger(R.integer.text_note_snap_line_height);
                                if (textViewFontMetrics.ascent > textViewFontMetrics.top) {
                                    textViewFontMetrics.bottom += lineSpacing;
                                    textViewFontMetrics.ascent -= lineSpacing;
                                    textViewFontMetrics.descent += lineSpacing;
                                }
                                if (textViewFontMetrics.bottom - textViewFontMetrics.top > 0) {
                                    spanHeight = textViewFontMetrics.descent - textViewFontMetrics.ascent;
                                }
                            }
                            if (titleEmpty) {
                                for (int j=0; j<=i;j++){
                                    if (styles.get(j).getStyle() == 9 || styles.get(j).getStyle() == 6 || styles.get(j).getStyle() == 7 || styles.get(j).getStyle() == 10) {
                                        break;
                                    }
                                }

                            }

                            Rect result = new Rect();
                            this.getPaint().getTextBounds("00:00", 0, 4, result);
                            // An audio entry with a duration of at least 1000 whose start
                            // character is the object replacement character has that character
                            // replaced by a space.
                            if(style.getAudio().getDuration() >= 1000L
                                    && spannableStringBuilder.toString().charAt(style.getStartIndex()) == '\ufffc') {
                                spannableStringBuilder.replace(style.getStartIndex(), style.getStartIndex() + 1, " ");
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        // Leading line breaks and spaces are skipped before the list-style lookup, so "\n\n item"
        // gives contentStart 3.
        String contentText = spannableStringBuilder.toString();
        // Skip leading line breaks and spaces before looking up the list style.
        int contentStart = 0;
        if (!contentText.isEmpty()) {
            for (; contentStart < contentText.length(); contentStart++) {
                if (contentText.charAt(contentStart) != '\n' && contentText.charAt(contentStart) != ' ') {
                    break;
                }
            }
        }
        // List Style available for the note description.
        int availableListStyle = spannableUtils.getAvailableListStyle(spannableStringBuilder, contentStart);
        if (availableListStyle != 0) {
            switch (availableListStyle) {
                case 6:
                case 7:
                case 10:
                    removeTitle = true;
                    break;
                default:
                    break;
            }
        }
        return spannableStringBuilder;
    }

    private void init() {
        spannableUtils = new SpannableUtils(getContext());
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.invalidate();
    }

    /**
     * Any existing CustomLineHeightSpan is removed first, and then one inclusive-inclusive span is
     * set over the whole text, so text added at either end is covered too. The same builder is
     * returned.
     */
    private SpannableStringBuilder removeAndSetLineHeightSpans(SpannableStringBuilder textString) {
        CustomLineHeightSpan[] spans = textString.getSpans(0, textString.length(), CustomLineHeightSpan.class);
        for (CustomLineHeightSpan span : spans) {
            if (span != null) {
                textString.removeSpan(span);
            }
        }
        textString.setSpan(new CustomLineHeightSpan(NoteBookApplication.getContext().getResources().getInteger(R.integer.text_note_snap_line_height)), 0, textString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textString;
    }

    /**
     * Returns how far the cursor is from the start of its line, or 0 before a layout exists.
     */
    public int getColumn() {
        int col = 0;
        if (getLayout() != null) {
            int line = getLayout().getLineForOffset(getSelectionStart());
            int lineStart = getLayout().getLineStart(line);
            col = getSelectionStart() - lineStart;
        }
        return col;
    }

    public void setNote(ZNote note) {
    }

    /**
     * The bitmap matches rootview's current size. The view is measured and laid out at exactly
     * that size before drawing. If the bitmap cannot be allocated because memory runs out, the
     * method returns null.
     */
    public Bitmap getSnapshot(View rootview) {
        Bitmap recyclerViewSnapshot = null;
        try {
            recyclerViewSnapshot = Bitmap.createBitmap(rootview.getWidth(), rootview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(recyclerViewSnapshot);
            canvas.drawColor(0);
            rootview.setDrawingCacheEnabled(true);
            rootview.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            rootview.layout(0, 0, rootview.getMeasuredWidth(), rootview.getMeasuredHeight());
            rootview.draw(canvas);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return recyclerViewSnapshot;
    }

    /**
     * A NUL character is inserted at pos only while the cursor is at column 0 of its line.
     */
    public void insertEmptyCharacter(Editable editable, int pos) {
        if (getColumn() == 0) {
            editable.insert(pos, "\0");
        }
    }

    public boolean isForSnapShot() {
        return isForSnapShot;
    }

    /**
     * The array holds hasNumberorCheck, then removeTitle, then two flags that are always false.
     * Both flags are reset here before the note is rendered.
     */
    public boolean[] setDescriptionText(ZNote note) {
        // The text is cleared first, so a note that matches none of the branches in setText(ZNote)
        // leaves an empty view instead of the previous note's text.
        this.setText("");
        hasNumberorCheck = false;
        removeTitle = false;
        setText(note);
        return new boolean[]{hasNumberorCheck, removeTitle, false, false};
    }

    /**
     * This override only records the value and does not call the superclass, so the view's own
     * height is left unchanged.
     */
    @Override
    public void setHeight(int pixels) {
        this.height = pixels;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }

    public void setText(ZNote note) {
        ZNoteDataHelper zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper();
        // The first branch takes non-empty content that is not marked as web content. Without an
        // EDITOR_JSON record, the view is given empty text.
        if (!TextUtils.isEmpty(note.getContent()) && (!note.getHasWebContent() || TextUtils.isEmpty(note.getContent()))) {
            ZStructuredContent structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(note, "EDITOR_JSON");
            SpannableStringBuilder textString;
            if (structuredContent != null) {
                textString = SpannableStringBuilder.valueOf(note.getContent());
                textString = getSpannableStringForEditor(textString, String.valueOf(structuredContent.getStructureObject(getContext())));
                textString = removeAndSetLineHeightSpans(textString);
            } else {
                textString = new SpannableStringBuilder();
            }
            setText(textString);
        } else if (note.getHasWebContent() && !TextUtils.isEmpty(note.getContent()) && note.getId() != null) {
            HtmlTagConverter htmlTagConverter = new HtmlTagConverter(mContext, NoteBookApplication.getInstance().getzNoteDataHelper());
            String zmlNote = ShortDescUtil.getShortDesc("<content><div>" + note.getContent() + "</div></content>");
            zmlNote = zmlNote.replaceAll("<br></br>", "<br>");
            zmlNote = htmlTagConverter.htmlToZNML(zmlNote, note.getId(), true, null);
            if (!TextUtils.isEmpty(zmlNote)) {
                String[] editorArray = HtmlHelper.getJSONForHTML(mContext, zmlNote, note.getId(), NoteBookApplication.getInstance().getzNoteDataHelper());
                // Spans are applied only when the conversion returns both text and style JSON;
                // otherwise nothing is set and the view keeps the text cleared earlier.
                if (!TextUtils.isEmpty(editorArray[0]) && !TextUtils.isEmpty(editorArray[1])) {
                    // Each object replacement character becomes exactly one space, so the indices
                    // in the style JSON still line up with the text.
                    SpannableStringBuilder textString = SpannableStringBuilder.valueOf(editorArray[0].replaceAll("\\uFFFC", " "));
                    textString = getSpannableStringForEditor(textString, editorArray[1]);
                    setText(removeAndSetLineHeightSpans(textString));
                }
            } else {
                // When conversion yields nothing, jsoup parses the raw content and only its plain
                // text is shown, without styling.
                setText(Parser.parse(note.getContent(), "").text());
            }
        } else if (!TextUtils.isEmpty(note.getShortContent())) {
            // The third branch is used only when content is empty; it styles the short content
            // with the note's short structure JSON.
            SpannableStringBuilder textString = SpannableStringBuilder.valueOf(note.getShortContent());
            textString = getSpannableStringForEditor(textString, note.getShortStructure());
            setText(removeAndSetLineHeightSpans(textString));
        }

    }

}
