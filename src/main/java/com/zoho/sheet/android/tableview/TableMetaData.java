package com.zoho.sheet.android.tableview;

import com.zoho.sheet.android.tableview.model.CellContent;

/**
 * Interface to be implemented by the client to provide required data
 */

public interface TableMetaData {

    /**
     * @return total number of rows in the table
     */
    public int getRows();

    /**
     *
     * @return total number of columns in the table
     */
    public int getColumns();

    /**
     * @param col index
     * @return table column's left position
     */
    public float getColLeft(int col);

    /**
     * @param row index
     * @return table row's top position
     */
    public float getRowTop(int row);

    /**
     * @param col set the index
     * @return width of the column
     */
    public float getColWidth(int col);

    /**
     * @param row set the row index
     * @return height of the row
     */
    public float getRowHeight(int row);

    /**
     *
     * @param row index
     * @param col index
     * @return {@link CellContent} for a particular col row
     */
    public CellContent getCellData(int row, int col);

    /**
     * Get the corresponding row index of a absolute pixel value for scroll position
     * @param positionY the pixel offset from top side
     * @return the row index at that position
     */
    public int getRowIndex(float positionY);

    /**
     * Get the corresponding col index of a absolute pixel value for scroll position
     * @param positionX offset from left side
     * @return the col index at that position
     */
    public int getColIndex(float positionX);

    /**
     * Height used for a row with no height of its own.
     */
    public float getDefaultRowHeight();
}
