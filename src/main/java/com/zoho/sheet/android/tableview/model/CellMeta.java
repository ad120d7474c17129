package com.zoho.sheet.android.tableview.model;

/**
 * A cell of the table with its position: the content and its row and column.
 */
public class CellMeta {
    private final CellContent data;
    private final int row;
    private final int col;

    public CellMeta(CellContent data, int row, int col) {
        this.data = data;
        this.row = row;
        this.col = col;
    }

    public CellContent getData() {
        return data;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }
}
