/*
 * Declares what the table screen needs from its grid: the cell rows, the merged ranges and their
 * count, the selected cell, zoom, column widths and row heights, the formula bar with its
 * keyboard, and state kept in a Bundle.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.EditText;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;
import com.zoho.sheet.android.tableview.TabularView;
import com.zoho.sheet.android.tableview.model.CellMeta;

import java.util.List;

/**
 * The grid behind the table screen: its data, merges, zoom and the formula bar that edits the
 * selected cell. GridManager2 is the implementation.
 */
public interface GridController {
    List<List<CustomCellContent>> getGridData();

    EditText getFormulaBar();

    void enterEditMode();

    OcrTableMetaDataImpl getDataImpl();

    int getItemCount();

    CellMeta getLastSelectedCell();

    int getMergeCellsCount();

    List<Range> getMergeList();

    RectF getOnScreenLocation(Range range);

    MergeRangeManager getRangeManager();

    int getSpanCount();

    TabularView getTabularView();

    /**
     * This flat List<String>, together with getSpanCount and getMergeList, has the parameter types
     * of ListToHTMLConverter's three-argument constructor. In the same way, getGridData with
     * getMergeList matches its two-argument one.
     */
    List<String> getValues();

    float getZoom();

    void hideKeyboard(IBinder windowToken);

    void init(List<List<CustomCellContent>> data, int col);

    void initFormulabar(Range range);

    boolean isFxHidden();

    boolean isGridReordering();

    boolean isTableEmpty();

    void notifyDataSetChanged();

    void onSaveInstanceState(Bundle outState);

    void recalculateColWidth(int from, int to);

    void recalculateRowHeight(int from, int to);

    void refreshFormulaBarContent();

    void resetZoom();

    void restoreState(Bundle savedState);

    void setFormulaBarHidden(boolean hidden);

    void setFormulabarDisabled(boolean disabled);

    void setLastEditedCell();

    void setMergeCellsCount(int count);

    void showKeyboard(EditText view);
}
