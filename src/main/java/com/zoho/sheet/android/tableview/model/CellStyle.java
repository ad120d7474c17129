/*
 * Contract for a cell's formatting: four on/off text effects plus text and fill colours given as
 * strings; text size can be set but has no getter.
 */
package com.zoho.sheet.android.tableview.model;

public interface CellStyle {

    boolean isBold();
    boolean isItalic();
    boolean isUnderline();
    boolean isStrikeThrough();
    String getTextColor();
    String getCellColor();
    void setBold(boolean isBold);
    void setItalic(boolean isItalic);
    void setUnderline(boolean underline);
    void setStrikeThrough(boolean strikeThrough);
    void setTextColor(String textColor);
    void setCellColor(String cellColor);
    void setTextSize(float textSize);
}
