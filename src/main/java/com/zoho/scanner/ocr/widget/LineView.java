/*
 * Shows one recognised line as an editable single-line text field, and sizes its text to fit the
 * line's bounding box after scaling from document to view coordinates. The parent ParagraghView
 * sets the original and scaled document sizes. Until all four are positive, onMeasure keeps the
 * default text size. The view also acts as a spell-checker listener and logs suggestions for words
 * flagged as likely typos.
 */
package com.zoho.scanner.ocr.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.scanner.ocr.model.Line;
import com.zoho.scanner.utils.Log;

import java.util.Locale;

public class LineView extends AppCompatEditText implements SpellCheckerSession.SpellCheckerSessionListener {
    private Line line;
    private float originalDocumentWidth;
    private float originalDocumentHeight;
    private float calcDocumentWidth;
    private float calcDocumentHeight;
    /**
     * The most suggestions per word requested in fetchSuggestionsFor.
     */
    private static final int NUMBER_OF_SUGGESTIONS = 5;
    public LineView(Context context) {
        super(context);
        init();
    }

    /**
     * This is the only constructor that sets line before init runs. init reads the line's text.
     */
    public LineView(Context context, Line line) {
        super(context);
        this.line = line;
        init();
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts a model coordinate to view units by the ratio of the calculated size to the
     * original size.
     */
    private float getRelativePosition(int position, float originalSize, float calculated){
        return position*(calculated/originalSize);
    }
    /**
     * Shows the line text as plain text input in black. It removes the default edit-text
     * background and padding so that the field shows only the text.
     */
    private void init(){
        setText(line.getLineText());
        setInputType(InputType.TYPE_CLASS_TEXT);
        setTextColor(getResources().getColor(android.R.color.black));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setBackground(null);
        setPadding(0,0,0,0);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public float getCalcDocumentHeight() {
        return calcDocumentHeight;
    }

    public float getCalcDocumentWidth() {
        return calcDocumentWidth;
    }

    public Line getLine() {
        return line;
    }

    public float getOriginalDocumentHeight() {
        return originalDocumentHeight;
    }

    public float getOriginalDocumentWidth() {
        return originalDocumentWidth;
    }

    public void setCalcDocumentHeight(float calcDocumentHeight) {
        this.calcDocumentHeight = calcDocumentHeight;
    }

    public void setCalcDocumentWidth(float calcDocumentWidth) {
        this.calcDocumentWidth = calcDocumentWidth;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setOriginalDocumentHeight(float originalDocumentHeight) {
        this.originalDocumentHeight = originalDocumentHeight;
    }

    public void setOriginalDocumentWidth(float originalDocumentWidth) {
        this.originalDocumentWidth = originalDocumentWidth;
    }

    /**
     * For each sentence result and each word in it, logs the suggestions only if the word's
     * attributes have the RESULT_ATTR_LOOKS_LIKE_TYPO bit set.
     */
    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
        for (SentenceSuggestionsInfo result : results) {
            int n = result.getSuggestionsCount();
            for (int i = 0; i < n; i++) {
                int m = result.getSuggestionsInfoAt(i).getSuggestionsCount();
                if((result.getSuggestionsInfoAt(i).getSuggestionsAttributes() & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO)
                        == SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) {
                    for (int k = 0; k < m; k++) {
                        Log.i("spell", result.getSuggestionsInfoAt(i).getSuggestionAt(k));
                        String suggestion = result.getSuggestionsInfoAt(i).getSuggestionAt(k);
                    }
                }
            }
        }
    }

    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {

    }
    /**
     * Scales the line's box from document to view units and fits the text into it. For example, a
     * 400-unit-wide line in a 2000-wide document shown at 1000 gets a 200 px target width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(originalDocumentWidth <= 0 || originalDocumentHeight <= 0||
                calcDocumentWidth <= 0 || calcDocumentHeight <= 0)
            return;
        float paraWidth = line.getPosition().right - line.getPosition().left;
        float paraHeight = line.getPosition().bottom - line.getPosition().top;
        float calculatedParaWidth = calcDocumentWidth *(paraWidth/ originalDocumentWidth);
        float calculatedParaHeight = calcDocumentHeight *(paraHeight/ originalDocumentHeight);
        setTextSize(calculatedParaWidth, calculatedParaHeight);
    }
    /**
     * The search runs between 1 and the box height in pixels. A size whose text width or bounds
     * height reaches the box lowers the upper bound, and a size that fits raises the lower bound.
     * For a height of 30: 15.5 fits, then 22.75 does not, the gap is 7.25, and 15.5 px is applied.
     */
    public void setTextSize(float width, float height) {
        if (width <= 0 || height <= 0)
            return;
        // Trial sizes are set on a copy, so the view's own paint changes only when the final size
        // is applied.
        Paint copy = new Paint(getPaint());
        Rect textBounds = new Rect();
        float lowerSize = 1;
        float higherSize = height;
        float measuredTextWidth;
        // Binary search for the largest text size that fits; the upper bound grows while the text still fits
        do {
            float size = (higherSize + lowerSize) / 2;
            copy.setTextSize(size);
            copy.getTextBounds(line.getLineText(), 0, line.getLineText().length(), textBounds);

            int measuredTextHeight = textBounds.height();
            measuredTextWidth = copy.measureText(line.getLineText());
            if (measuredTextWidth >= width || measuredTextHeight >= height) {
                higherSize = size;
            } else {
                lowerSize = size;
            }
            // The method only returns after a trial that did not fit, and it applies lowerSize,
            // which is either 1 or a size that fitted. If the last trial fitted, the upper bound
            // is raised and the search goes on.
            if (higherSize - lowerSize < 10) {
                if (measuredTextWidth >= width || measuredTextHeight >= height) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerSize);
                    return;
                }
                higherSize += size;
            }
        } while (true);
    }


    /**
     * Opens a new English spell-checker session with this view as the listener. The results arrive
     * in onGetSentenceSuggestions.
     */
    private void fetchSuggestionsFor(String input) {
        TextServicesManager tsm = (TextServicesManager)getContext().getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        SpellCheckerSession session = tsm.newSpellCheckerSession(null, Locale.ENGLISH, this, true);
        session.getSentenceSuggestions(
                new TextInfo[] {new TextInfo(input)},
                NUMBER_OF_SUGGESTIONS);
    }
}
