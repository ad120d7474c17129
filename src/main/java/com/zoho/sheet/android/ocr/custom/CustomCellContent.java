/*
 * Extends a table cell's content with an integer bounding box whose four edges use -1 to mean
 * unset. The no-argument constructor starts in that unset state, isRectEmpty detects it, and
 * setRect or the per-edge setters fill it in. getRectF turns the box into a RectF, optionally
 * grown on every side.
 */
package com.zoho.sheet.android.ocr.custom;

import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zoho.sheet.android.tableview.model.CellContent;

public class CustomCellContent extends CellContent {

    private int top, left, right, bottom;

    public CustomCellContent(){
        super();
        left = -1;
        top = -1;
        right = -1;
        bottom = -1;
    }

    public CustomCellContent(String value, int left, int top, int right, int bottom){
        super(value);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setRect(int left, int top, int right, int bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * True only when all four edges are still -1; a box with just some edges set counts as
     * non-empty.
     */
    public boolean isRectEmpty(){
        return left == -1 && top == -1 && right == -1 && bottom == -1;
    }

    public void setLeft(int left){
        this.left = left;
    }

    public void setTop(int top){
        this.top = top;
    }

    public void setRight(int right){
        this.right = right;
    }

    public void setBottom(int bottom){
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public RectF getRectF(){
        return new RectF(left,top, right, bottom);
    }

    /**
     * Grows each edge outward by the given amount, so edges 10, 20, 30, 40 with 5 give 5, 15, 35,
     * 45.
     */
    public RectF getRectF(float height){
        return new RectF(left - height,top - height, right + height, bottom + height);
    }

    /**
     * False when value is null or has zero length.
     */
    public boolean hasValue(){
        return !TextUtils.isEmpty(value);
    }

    public void setValue(String value){
        this.value = new SpannableStringBuilder(value);
    }

    @Override
    public CustomCellContent clone(){
        // Rebuilds the copy from the string form of value plus the four edges.
        return new CustomCellContent(this.value.toString(),this.left, this.top, this.right, this.bottom);
    }
}
