/*
 * Models a rectangular block of sheet cells with inclusive start and end rows and columns, kept in
 * public mutable fields and changed in place. Queries such as contains, isIntersects and
 * isSubsetOf only compare these four bounds, while union widens this range to cover another. It
 * implements Parcelable so ranges can be passed between Android components, with writeToParcel and
 * the Parcel constructor sharing one field order.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.os.Parcel;
import android.os.Parcelable;

public class Range implements Parcelable {

    public int stRow, enRow, stCol, enCol;

    /**
     * Arguments go start row, start column, end row, end column, which differs from the order
     * set(int, int, int, int) takes.
     */
    public Range(int stRow, int stCol, int enRow, int enCol) {
        this.stRow = stRow;
        this.enRow = enRow;
        this.stCol = stCol;
        this.enCol = enCol;
    }

    /**
     * Bounds are inclusive, so stCol 2 to enCol 4 spans 3 columns.
     */
    public int colSpan() {
        return enCol - stCol + 1;
    }

    public boolean contains(int rowIndex, int colIndex) {
        return rowIndex >= stRow && rowIndex <= enRow && colIndex >= stCol && colIndex <= enCol;
    }

    public boolean equals(Range range) {
        return stRow == range.stRow && enRow == range.enRow && stCol == range.stCol && enCol == range.enCol;
    }

    public boolean isCell() {
        return stRow == enRow && stCol == enCol;
    }

    /**
     * Two ranges overlap unless one lies wholly above, below, left or right of the other;
     * <0,0:2,2> and <2,2:5,5> share cell (2,2).
     */
    public boolean isIntersects(Range range) {
        return range.stRow <= enRow && range.stCol <= enCol && range.enCol >= stCol && range.enRow >= stRow;
    }

    public boolean isSubsetOf(Range range) {
        return range.stRow <= stRow && range.stCol <= stCol && enRow <= range.enRow && enCol <= range.enCol;
    }

    public int rowSpan() {
        return enRow - stRow + 1;
    }

    /**
     * Takes rows first (stRow, enRow) and then columns, unlike the four-int constructor.
     */
    public void set(int stRow, int enRow, int stCol, int enCol) {
        this.stRow = stRow;
        this.enRow = enRow;
        this.stCol = stCol;
        this.enCol = enCol;
    }

    /**
     * Each setter returns this so that calls can be chained.
     */
    public Range setEnCol(int enCol) {
        this.enCol = enCol;
        return this;
    }

    public Range setEnRow(int enRow) {
        this.enRow = enRow;
        return this;
    }

    public Range setStCol(int stCol) {
        this.stCol = stCol;
        return this;
    }

    public Range setStRow(int stRow) {
        this.stRow = stRow;
        return this;
    }

    @Override
    public String toString() {
        return "<"+stRow+","+stCol+":"+enRow+","+enCol+">";
    }

    /**
     * Keeps the smaller start and the larger end on each axis, which gives the bounding box:
     * <0,0:1,1> joined with <3,2:4,4> becomes <0,0:4,4>, covering cells in neither input.
     */
    public void union(Range range) {
        stRow = range.stRow > stRow ? stRow : range.stRow;
        stCol = range.stCol > stCol ? stCol : range.stCol;
        enRow = range.enRow < enRow ? enRow : range.enRow;
        enCol = range.enCol < enCol ? enCol : range.enCol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            return new Range(in);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order must match the reads in the Parcel constructor, or the fields come back
        // swapped.
        out.writeInt(stRow);
        out.writeInt(enRow);
        out.writeInt(stCol);
        out.writeInt(enCol);
    }

    /**
     * Builds a separate Range with the copy constructor, so later setter calls on either one leave
     * the other unchanged.
     */
    public Range clone() {
        return new Range(this);
    }

    public void set(Range range) {
        this.stRow = range.stRow;
        this.enRow = range.enRow;
        this.stCol = range.stCol;
        this.enCol = range.enCol;
    }

    public Range(Range range) {
        this.stRow = range.stRow;
        this.stCol = range.stCol;
        this.enRow = range.enRow;
        this.enCol = range.enCol;
    }

    public Range(Parcel in) {
        stRow = in.readInt();
        enRow = in.readInt();
        stCol = in.readInt();
        enCol = in.readInt();
    }
}
