/*
 * Plain holder for CellStyle values with no validation: colours keep whatever strings are given,
 * flags start false and colours start null until set.
 */
package com.zoho.sheet.android.tableview.model;

/**
 * Each getter returns exactly the last value passed to its setter, with no defaulting or
 * conversion.
 */
public class CellStyleImpl implements CellStyle {
    boolean isBold;
    boolean isItalic;
    boolean underline;
    boolean strikeThrough;
    float textSize;
    String textColor;
    String cellColor;

    @Override
    public boolean isBold() {
        return isBold;
    }

    @Override
    public boolean isItalic() {
        return isItalic;
    }

    @Override
    public boolean isUnderline() {
        return underline;
    }

    @Override
    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    @Override
    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getCellColor() {
        return cellColor;
    }

    @Override
    public void setBold(boolean bold) {
        isBold = bold;
    }

    @Override
    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    @Override
    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    @Override
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setCellColor(String cellColor) {
        this.cellColor = cellColor;
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
