package com.zoho.sheet.android.ocr.sheetview;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the grid code. The grid is drawn by TabularView, not by a RecyclerView, so
 * the adapter-only paths that test isRecyclerView stay off.
 */
public class CompatUtil {

    public static final boolean isRecyclerView = false;

    private CompatUtil() {
    }

    /** Row of a row-major cell position: position / column count. */
    public static int getRowFromPos(TextLayoutManager manager, int position) {
        return position / manager.getSpanCount();
    }

    /** Column of a row-major cell position: position % column count. */
    public static int getColFromPos(TextLayoutManager manager, int position) {
        return position % manager.getSpanCount();
    }

    /**
     * The cell texts row by row in one flat list; a row shorter than the longest is padded with
     * empty strings, so index row * columns + col is always that cell.
     */
    public static List<String> getTabularDataAsValueArray(List<List<CustomCellContent>> data) {
        int columns = 0;
        for (List<CustomCellContent> row : data) {
            columns = Math.max(columns, row.size());
        }
        List<String> values = new ArrayList<>(data.size() * columns);
        for (List<CustomCellContent> row : data) {
            for (int col = 0; col < columns; col++) {
                CustomCellContent cell = col < row.size() ? row.get(col) : null;
                values.add(cell == null || cell.value == null ? "" : cell.value.toString());
            }
        }
        return values;
    }
}
