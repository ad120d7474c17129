/*
 * Keeps one cell's text in an editable spannable buffer, with an optional style, and builds an
 * Android text layout to draw it. buildLayout puts a size span over the whole text, sets up the
 * shared paint and wraps a DynamicLayout around the buffer itself at the given width, so later
 * edits to value reflow that layout. getLayout returns null until buildLayout has run.
 */
package com.zoho.sheet.android.tableview.model;

import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.zoho.sheet.android.tableview.TextSizeSpan;

public class CellContent {

    private static final String TAG = "CellContent";



    public SpannableStringBuilder value;

    String stringValue;

    private CellStyle cellStyle;

    private Layout layout;

    private float fontSize;

    /**
     * One paint shared by every instance: each buildLayout call overwrites its text size and
     * background colour, so every layout built on it draws with the values from the latest call.
     */
    private static TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.LINEAR_TEXT_FLAG);

    TextSizeSpan sizeSpan;

    public CellContent()
    {
        this.value = new SpannableStringBuilder();
    }

    public void setCellStyle(CellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    public CellContent(String content)
    {
        this.value = new SpannableStringBuilder(content);
    }

    public static DynamicLayout getDynamicLayout(CharSequence source, TextPaint paint, int width){
        return new DynamicLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }


    /**
     * setLineSpacing takes an extra of 0 and a multiplier of 4 here, so lines sit four times their
     * normal spacing apart, unlike the dynamic layout's multiplier of 1.
     */
    public static StaticLayout getStaticLayout(CharSequence source, TextPaint paint, int width){
        return StaticLayout.Builder
                .obtain(source, 0, source.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .setLineSpacing(0,4)
                .build();
    }

    public void buildLayout(float fontSize, int availableWidth){
        this.fontSize = fontSize;
        sizeSpan = new TextSizeSpan(Math.round(fontSize));
        // Inclusive at both ends, so characters typed at the start or end of the text also take
        // this size.
        value.setSpan(sizeSpan,0,value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textPaint.bgColor = Color.parseColor("#25555555");
        textPaint.setTextSize(fontSize);
        layout = getDynamicLayout(value, textPaint, availableWidth);
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    public Layout getLayout() {
        return layout;
    }

    public TextSizeSpan getSizeSpan() {
        return sizeSpan;
    }

    public String getStringValue() {
        return value.toString();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getTextSize(){
        return fontSize;
    }

    public SpannableStringBuilder getValue(){
        return this.value;
    }
}
