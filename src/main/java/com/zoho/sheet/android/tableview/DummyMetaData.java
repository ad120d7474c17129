package com.zoho.sheet.android.tableview;

import com.zoho.sheet.android.tableview.model.CellContent;

/**
 * Placeholder that reports an empty table: every size, position and index is zero, so a view can
 * draw before real metadata is set.
 */
public class DummyMetaData implements TableMetaData {


    /**
     * One shared empty-text instance is returned for every cell, so callers must not change it
     * expecting the change to stay with one cell.
     */
    CellContent dummyCellData = new CellContent("");
    /**
     * @return total number of rows in the table
     */
    @Override
    public int getRows() {
        return 0;
    }

    /**
     * @return total number of columns in the table
     */
    @Override
    public int getColumns() {
        return 0;
    }

    /**
     * @param col index
     * @return table column's left position
     */
    @Override
    public float getColLeft(int col) {
        return 0;
    }

    /**
     * @param row index
     * @return table row's top position
     */
    @Override
    public float getRowTop(int row) {
        return 0;
    }

    /**
     * @param col set the index
     * @return width of the column
     */
    @Override
    public float getColWidth(int col) {
        return 0;
    }

    /**
     * @param row set the row index
     * @return height of the row
     */
    @Override
    public float getRowHeight(int row) {
        return 0;
    }

    /**
     * @param row index
     * @param col index
     * @return {@link CellContent} for a particular col row
     */
    @Override
    public CellContent getCellData(int row, int col) {
        return dummyCellData;
    }

    /**
     * Get the corresponding row index of a absolute pixel value for scroll position
     *
     * @param positionY the pixel offset from top side
     * @return the row index at that position
     */
    @Override
    public int getRowIndex(float positionY) {
        return 0;
    }

    /**
     * Get the corresponding col index of a absolute pixel value for scroll position
     *
     * @param positionX offset from left side
     * @return the col index at that position
     */
    @Override
    public int getColIndex(float positionX) {
        return 0;
    }

    /**
     * Zero default row height; any caller that divides by it or steps rows by it must guard
     * against zero.
     */
    @Override
    public float getDefaultRowHeight() {
        return 0f;
    }
}
