/*
 * Contract for an axis that converts between item indexes and pixel offsets and moves those
 * offsets when items are inserted, deleted or resized.
 */
package com.zoho.sheet.android.tableview.model.row;

public interface Axis {

    int getDimension(int index);
    int getHeaderPosition(float position);
    int getPosition(int index);
    int getRowIndex(float position);
    void insert(int index, int count, float defaultSize);
    void delete(int index, int count);
    void resize(int index, int count, float newSize);
    void setDimension(int index, int count, float newSize);

}
