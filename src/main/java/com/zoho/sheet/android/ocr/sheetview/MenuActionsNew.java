/*
 * Implements the sheet's cell edit actions (clear, join left, right, above or below, and shift
 * left) as click listeners. Each one reads the current selection from the selection manager and
 * rewrites the grid's cell lists in place. Each action stores clones of the touched cells in
 * undoVals and sets undoRange. It may delete emptied columns or rows, refreshes the grid, and
 * shows a snackbar whose undo button rebuilds the earlier state from those fields. The undo fields
 * are shared by all five actions, so each action overwrites what the previous one stored, and an
 * undo reads whatever the latest action left there.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.ocr.custom.CustomCellContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the screen's managers plus the undo fields. The listeners are built as instance fields, so
 * each getter hands out the same listener object every time.
 */
public class MenuActionsNew {

    public static final String TAG = MenuActionsNew.class.getSimpleName();
    TextLayoutManager manager;
    SelectionManager selectionManager;
    SheetViewActivity activity;
    GridController gridController;
    /**
     * Filled with set(range) by every action. The undo handlers read their bounds here rather than
     * from the selection, because the joins call gotoRange with a narrower range right after
     * acting.
     */
    Range undoRange = new Range(0,0,0,0);
    /**
     * The most recently shown snackbar; each action replaces it, and dismissSnack only closes this
     * one.
     */
    Snackbar snackbar;
    /**
     * Count of rows removed by joinTop or joinBottom. Each of those resets it to 0 before its scan
     * and reads it back in its undo and selection math.
     */
    int undoRowsDeleted = 0;
    /**
     * Count of columns removed by joinLeft or joinRight, as returned by removeEmptyColumns.
     */
    int undoColsDeleted = 0;
    /**
     * Cell clones saved before an action changes them. The joins in columns and clear and shift
     * store them row by row; joinTop and joinBottom store them column by column, and each undo
     * replays in the same order.
     */
    List<CustomCellContent> undoVals = new ArrayList<>();
    /**
     * Original indices of the rows joinBottom removed, in ascending order, so its undo can put
     * blank rows back at those exact positions.
     */
    List<Integer> undoRowIndices = new ArrayList<>();
    /**
     * Maps a deleted column's original index to its rounded width. SparseIntArray keeps keys
     * sorted, so keyAt(i) walks deleted columns from left to right.
     */
    SparseIntArray deletedDimen = new SparseIntArray();

    /**
     * Only stores the references. The listener fields are already built by their initializers, so
     * they use these references at click time, not now.
     */
    public MenuActionsNew(SheetViewActivity activity, TextLayoutManager tableViewAdapter, SelectionManager selectionManager, GridController gridController) {
        this.activity = activity;
        this.manager = tableViewAdapter;
        this.selectionManager = selectionManager;
        this.gridController = gridController;
    }

    /**
     * Check for empty columns and remove if there are any
     *
     * @param startCol start column of selection
     * @param endCol   end column of selection
     * @return number of columns removed
     */
    private int removeEmptyColumns(int startCol, int endCol) {
        // Cleared first so that the map holds only the columns this call deletes; the join undo
        // handlers replay exactly this map.
        deletedDimen.clear();
        // The scan covers every row of the grid, not just the selected rows, so a column is
        // deleted only when it is empty across the whole sheet.
        List<List<CustomCellContent>> gridData = manager.gridManager.getGridData();
        int colsDeleted = 0;
        int colIndex = startCol;
        // colIndex moves forward past filled columns but stays in place after a delete, because
        // the next column slides into the same index.
        while(colIndex <= endCol){
            //check for empty col; a filled column moves the check on to the next one
            boolean isEmpty = true;
            // With no rows, this loop never runs and isEmpty stays true, so each column in the
            // span is deleted.
            for (int rowIndex = 0; rowIndex < gridData.size(); rowIndex++) {
                // Set when advancing past a filled column has run beyond the span: nothing more to
                // check.
                if (colIndex > endCol) {
                    isEmpty = false;
                    break;
                }
                if (gridData.get(rowIndex).get(colIndex).hasValue()) {
                    isEmpty = false;
                    // Jumping to the next column resets rowIndex to -1, so the loop's increment
                    // restarts the scan at row 0 of that column.
                    if(++colIndex <=endCol) {
                        rowIndex = -1;
                        continue;
                    }
                    // The filled column was the last in the span; colIndex is now past endCol,
                    // which also ends the outer loop.
                    break;
                }
            }
            // If a filled column is followed by an empty one, the inner loop ends with isEmpty
            // still false. The outer loop then rescans that column with a fresh flag and deletes
            // it on that pass.
            if (isEmpty) {
                //remove the empty column and remember its width for undo
                deletedDimen.put(colIndex + colsDeleted,Math.round(manager.gridManager.getDataImpl().getColWidth(colIndex)));
                manager.gridManager.getDataImpl().deleteCol(colIndex);
                ++colsDeleted;
                // Every column after the deleted one has moved left by one, so the last index to
                // check moves left too.
                endCol--;
                // colIndex stays put after a delete, so the column that slid into this slot is
                // checked next.
            }
        }
        // Callers subtract this count from their end column to find where the range now ends.
        return colsDeleted;
    }

    /**
     * Only a snackbar that is still showing is dismissed; a null or already hidden one is left
     * alone.
     */
    public void dismissSnack() {
        if (snackbar != null && snackbar.isShown()) snackbar.dismiss();
    }


    /**
     * These getters expose the listener fields so the menu views can attach them.
     */
    public View.OnClickListener getClearTextOnClickListener() {
        return clearTextOnClick;
    }

    public View.OnClickListener getJoinAbove() {
        return joinTop;
    }

    public View.OnClickListener getJoinBelow() {
        return joinBottom;
    }

    public View.OnClickListener getJoinLeft() {
        return joinLeft;
    }

    public View.OnClickListener getJoinRight() {
        return joinRight;
    }

    public View.OnClickListener getShiftLeftOnClickListener() {
        return shiftLeftOnClick;
    }

    /**
     * CleanUp Ranges on Unmerge cells
     * called when the user tries to unmerge merged cell(s)
     */
    public void performUnmerge() {
        // The selected range is removed from the range manager only if it is registered there.
        if(manager.gridManager.getRangeManager().has(selectionManager.getCurRange())){
            manager.gridManager.getRangeManager().remove(selectionManager.getCurRange());
        }
        // A merged block of colSpan × rowSpan cells counted all but its main cell, so the count
        // drops by span minus one. For a 2 × 3 selection it drops by 5. This step runs whether or
        // not the range was found above.
        manager.gridManager.setMergeCellsCount(manager.gridManager.getMergeCellsCount() - (selectionManager.getCurRange().colSpan() * selectionManager.getCurRange().rowSpan() - 1));//-1 for main span range
    }

    /**
     * Empties every cell in the selection and clears its position rectangle, keeping clones in
     * row-major order for undo.
     */
    private View.OnClickListener clearTextOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selection is read at click time, so the action always applies to the current
            // range.
            Range range = selectionManager.getCurRange();
            selectionManager.hideContextMenu();
            undoVals.clear();
            List<List<CustomCellContent>> data = gridController.getGridData();
            for (int rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                for (int colIndex = range.stCol; colIndex <= range.enCol; colIndex++) {
                    String cellText = data.get(rowIndex).get(colIndex).value.toString();
                    CustomCellContent content = data.get(rowIndex).get(colIndex);
                    // The clone is taken before the text and rectangle are cleared, so undo gets
                    // the original values.
                    undoVals.add(data.get(rowIndex).get(colIndex).clone());
                    Log.d(TAG, "onClick: deleting "+cellText);
                    // Deleting the full length leaves the cell's text empty. Appending "" changes
                    // nothing.
                    content.value.delete(0, cellText.length()).append("");
                    // A rectangle of -1s marks the cell as having no source position; the joins
                    // skip non-positive left and top values when growing rectangles.
                    content.setRect(-1, -1, -1, -1);
                }
            }
            activity.bottomSheetManager.invalidateHighlighterDrawable();
            manager.gridManager.notifyDataSetChanged();
            selectionManager.getContextMenu().dismiss();
            selectionManager.getDeleteOptionsDialog().dismiss();
            // Stored before the snackbar is built, so the undo handler reads these bounds and not
            // the selection at tap time.
            undoRange.set(range);
            String message = activity.getString(R.string.cells_deleted_msg, range.rowSpan() * range.colSpan());
            // A fixed duration of 5500 ms; the other actions use Snackbar.LENGTH_LONG.
            snackbar = Snackbar.make(activity.findViewById(R.id.content_main), message, 5500);
            snackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks the saved range in the same row-major order used to fill undoVals, so
                    // clearCounter matches each cell to its own clone.
                    int clearCounter = 0;
                    List<List<CustomCellContent>> data = gridController.getGridData();
                    for (int rowIndex = undoRange.stRow; rowIndex <= undoRange.enRow; rowIndex++) {
                        for (int colIndex = undoRange.stCol; colIndex <= undoRange.enCol; colIndex++) {
                            String savedText = undoVals.get(clearCounter).getStringValue();
                            // Appending restores the text only because the cell was emptied by the
                            // clear; text typed into it since then would stay in front of the
                            // restored value.
                            data.get(rowIndex).get(colIndex).value.append(savedText);
                            data.get(rowIndex).get(colIndex).setTop(undoVals.get(clearCounter).getTop());
                            data.get(rowIndex).get(colIndex).setLeft(undoVals.get(clearCounter).getLeft());
                            data.get(rowIndex).get(colIndex).setBottom(undoVals.get(clearCounter).getBottom());
                            data.get(rowIndex).get(colIndex).setRight(undoVals.get(clearCounter).getRight());
                            clearCounter++;
                        }
                    }
                    activity.bottomSheetManager.invalidateHighlighterDrawable();
                    manager.gridManager.notifyDataSetChanged();
                    OcrAnalytics.sendEvent(manager.activity,"CLEAR_UNDO_ED",null);
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.greenish_yellow));
            snackbar.show();
            Bundle bundle = new Bundle();
            bundle.putString("RANGE",undoRange.toString());
            OcrAnalytics.sendEvent(manager.activity,"PERFORMED_CLEAR",bundle );
        }

    };

    /**
     * Joins each selected row's cells into that row's first selected cell. It joins their text
     * with spaces and grows the first cell's rectangle to cover all of them.
     */
    private View.OnClickListener joinLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Range range = selectionManager.getCurRange();
            selectionManager.getMergeOptionsDialog().dismiss();
            selectionManager.hideContextMenu();
            undoVals.clear();
            List<List<CustomCellContent>> data = manager.gridManager.getGridData();
            StringBuilder joinedText = new StringBuilder();
            for (int rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                // The main cell is one of the cells the inner loop visits, so its own text and
                // rectangle take part in the join.
                CustomCellContent mainSpanCell = data.get(rowIndex).get(range.stCol);
                for (int colIndex = range.stCol; colIndex <= range.enCol; colIndex++) {
                    CustomCellContent cell = data.get(rowIndex).get(colIndex);
                    String value = cell.value.toString();
                    undoVals.add(cell.clone());
                    if (!TextUtils.isEmpty(value)) {
                        // Non-empty values are separated by a space, with none before the first.
                        // For example, "a" and "b" become "a b".
                        joinedText.append(joinedText.length() > 0 ? " " : "").append(value);
                    }
                    // Every cell, the main one included, is emptied; the joined text is written
                    // back to the main cell once the row is done.
                    cell.value.clear();
                    // The first cell with a rectangle seeds the main cell's rectangle; later ones
                    // widen it. For example, main (10,5,40,20) and cell (45,6,80,22) give
                    // (10,5,80,22).
                    if (mainSpanCell.isRectEmpty())
                        mainSpanCell.setRect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
                    else {
                        // The > 0 checks keep the -1 of a cleared rectangle from becoming the new
                        // left or top. A -1 right or bottom can never exceed a set value, so those
                        // need no check.
                        if (cell.getLeft() < mainSpanCell.getLeft() && cell.getLeft() > 0)
                            mainSpanCell.setLeft(cell.getLeft());
                        if (cell.getRight() > mainSpanCell.getRight()) mainSpanCell.setRight(cell.getRight());
                        if (cell.getTop() < mainSpanCell.getTop() && cell.getTop() > 0) mainSpanCell.setTop(cell.getTop());
                        if (cell.getBottom() > mainSpanCell.getBottom()) mainSpanCell.setBottom(cell.getBottom());
                    }
                    // Only the main cell keeps a rectangle; the others are marked as having none.
                    if (cell != mainSpanCell) {
                        cell.setRect(-1, -1, -1, -1);
                    }
                }
                // The main cell's own value was cleared in the loop above, so its text is rebuilt
                // only from joinedText.
                mainSpanCell.value.append(joinedText.toString());
                // Reset for each row, so text never carries over into the next row's main cell.
                joinedText.setLength(0);
            }
            // Most columns of the range are now empty in the selected rows. Those that are also
            // empty in every other row are deleted, and their widths saved in deletedDimen.
            undoColsDeleted = removeEmptyColumns(range.stCol, range.enCol);
            // The end column is pulled in by the number of deleted columns, so the recalculation
            // covers only columns that still exist.
            manager.gridManager.recalculateColWidth(range.stCol,range.enCol-undoColsDeleted);
            // The main cells stay at stCol, which is never shifted by deletions to its right. Its
            // width is scaled by the screen density and by 2 before building layouts.
            int width = Math.round(gridController.getDataImpl().getColWidth(range.stCol) * activity.getResources().getDisplayMetrics().density * 2);
            for (int rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                CustomCellContent cell = data.get(rowIndex).get(range.stCol);
                cell.buildLayout(gridController.getDataImpl().getTextSize(), width);
                // The size span is removed and set again over the full new length, so the joined
                // text picks up the zoomed size.
                cell.getSizeSpan().setSize(Math.round(cell.getTextSize() * manager.gridManager.getZoom()));
                cell.value.removeSpan(cell.getSizeSpan());
                cell.value.setSpan(cell.getSizeSpan(), 0, cell.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            manager.gridManager.notifyDataSetChanged();
            undoRange.set(range);
            String message = activity.getString(R.string.n_cells_merged, range.rowSpan() * range.colSpan());
            snackbar = Snackbar.make(activity.findViewById(R.id.content_main), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleted columns go back first, so the saved range indices point at the same
                    // cells they did before the join.
                    if(undoColsDeleted>0){
                        for(int i = 0; i<undoColsDeleted; i++){
                            // Blank cells are added to every row, because the column was deleted
                            // from every row.
                            for(int row = 0; row<data.size(); row++){
                                CustomCellContent cell = new CustomCellContent();
                                // The saved width is scaled the same way as the layout width in
                                // the join.
                                int cellWidth = Math.round(deletedDimen.valueAt(i) * activity.getResources().getDisplayMetrics().density * 2);
                                cell.buildLayout(gridController.getDataImpl().getTextSize(), cellWidth);
                                cell.getSizeSpan().setSize(Math.round(cell.getTextSize() * manager.gridManager.getZoom()));
                                cell.value.setSpan(cell.getSizeSpan(), 0, cell.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                // Keys rise with i, so each insert goes in at its original index
                                // once the columns to its left are back. With keys 2 and 4, column
                                // 2 is inserted before column 4.
                                data.get(row).add(deletedDimen.keyAt(i),cell);
                            }
                            // Restores the width entry at the same index so widths stay aligned
                            // with the cell lists.
                            gridController.getDataImpl().insertColWidth(deletedDimen.keyAt(i),deletedDimen.valueAt(i));
                        }
                    }
                    // The grid list is fetched again for the restore below; the loop above worked
                    // on the list captured when the join ran.
                    List<List<CustomCellContent>> data = manager.gridManager.getGridData();
                    int clearCounter = 0;
                    // Texts and rectangles are rewritten in the row-major order in which undoVals
                    // was filled; clear() first drops the joined text left in the main cell.
                    for (int rowIndex = undoRange.stRow; rowIndex <= undoRange.enRow; rowIndex++) {
                        for (int colIndex = undoRange.stCol; colIndex <= undoRange.enCol; colIndex++) {
                            data.get(rowIndex).get(colIndex).value.clear();
                            data.get(rowIndex).get(colIndex).value.append(undoVals.get(clearCounter).getStringValue());
                            data.get(rowIndex).get(colIndex).setTop(undoVals.get(clearCounter).getTop());
                            data.get(rowIndex).get(colIndex).setLeft(undoVals.get(clearCounter).getLeft());
                            data.get(rowIndex).get(colIndex).setBottom(undoVals.get(clearCounter).getBottom());
                            data.get(rowIndex).get(colIndex).setRight(undoVals.get(clearCounter).getRight());
                            clearCounter++;
                        }
                    }
                    manager.gridManager.recalculateColWidth(undoRange.stCol,undoRange.enCol);
                    manager.gridManager.notifyDataSetChanged();
                    // The original selection is selected again so the user sees the restored
                    // block.
                    manager.selectionManager.gotoRange(undoRange.stRow,undoRange.stCol,undoRange.enRow,undoRange.enCol);
                    activity.bottomSheetManager.invalidateHighlighterDrawable();
                    OcrAnalytics.sendEvent(manager.activity,"JOIN_LEFT_UNDO_ED",null);
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.greenish_yellow));
            snackbar.show();
            // After the join, only the main column of each row is selected.
            manager.selectionManager.gotoRange(range.stRow,range.stCol,range.enRow,range.stCol);
            activity.bottomSheetManager.invalidateHighlighterDrawable();
            Bundle bundle = new Bundle();
            bundle.putString("RANGE",undoRange.toString());
            bundle.putInt("COLS_REMOVED",undoColsDeleted);
            OcrAnalytics.sendEvent(manager.activity,"JOIN_LEFT_PERFORMED",bundle );
        }
    };
    /**
     * Joins each selected row's cells into that row's last selected cell, placing the texts in
     * order with spaces between them.
     */
    private View.OnClickListener joinRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Range range = selectionManager.getCurRange();
            selectionManager.getMergeOptionsDialog().dismiss();
            selectionManager.hideContextMenu();
            undoVals.clear();
            List<List<CustomCellContent>> data = manager.gridManager.getGridData();
            StringBuilder joinedText = new StringBuilder();
            for (int rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                // The main cell sits at enCol, the right end of the range, so this loop also
                // reaches and empties it.
                CustomCellContent mainSpanCell = data.get(rowIndex).get(range.enCol);
                for (int colIndex = range.stCol; colIndex <= range.enCol; colIndex++) {
                    String value = data.get(rowIndex).get(colIndex).value.toString();
                    undoVals.add(data.get(rowIndex).get(colIndex).clone());
                    if (!TextUtils.isEmpty(value)) {
                        // Each non-empty value gets a space unless it is in the last column. So
                        // "a", "", "c" gives "a c", while "a", "b", "" gives "a b " with a
                        // trailing space.
                        joinedText.append(value).append(colIndex != range.enCol ? " " : "");
                    }
                    data.get(rowIndex).get(colIndex).value.clear();
                    CustomCellContent cell = data.get(rowIndex).get(colIndex);
                    if (mainSpanCell.isRectEmpty())
                        mainSpanCell.setRect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
                    else {
                        // Non-positive left and top values come from cleared rectangles and are
                        // skipped when widening.
                        if (cell.getLeft() > 0 && cell.getLeft() < mainSpanCell.getLeft())
                            mainSpanCell.setLeft(cell.getLeft());
                        if (cell.getRight() > mainSpanCell.getRight()) mainSpanCell.setRight(cell.getRight());
                        if (cell.getBottom() > mainSpanCell.getBottom()) mainSpanCell.setBottom(cell.getBottom());
                        if (cell.getTop() < mainSpanCell.getTop() && cell.getTop() > 0) mainSpanCell.setTop(cell.getTop());
                    }
                    if (mainSpanCell != cell) {
                        cell.setRect(-1, -1, -1, -1);
                    }
                }
                // The main cell's text was already cleared inside the loop, so preValue is empty
                // and only joinedText survives.
                String preValue = data.get(rowIndex).get(range.enCol).value.toString();
                data.get(rowIndex).get(range.enCol).value.clear();
                data.get(rowIndex).get(range.enCol).value.append(joinedText.toString()).append(preValue);
                joinedText.setLength(0);
            }
            // Columns to the left of the main one are removed when empty in every grid row, which
            // moves the main column left.
            undoColsDeleted = removeEmptyColumns(range.stCol, range.enCol);
            // The recalculation stops at the main column's new index.
            manager.gridManager.recalculateColWidth(range.stCol,range.enCol-undoColsDeleted);
            // When the main column keeps text, deleting n columns to its left moves it from enCol
            // to enCol - n. For range 2..5 with two columns deleted, it is now at 3.
            int width = Math.round(gridController.getDataImpl().getColWidth(range.enCol-undoColsDeleted) * activity.getResources().getDisplayMetrics().density * 2);
            for (int rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                // Layouts are rebuilt only for the main cells, at the main column's new index.
                CustomCellContent cell = data.get(rowIndex).get(range.enCol-undoColsDeleted);
                cell.buildLayout(gridController.getDataImpl().getTextSize(), width);
                cell.getSizeSpan().setSize(Math.round(cell.getTextSize() * manager.gridManager.getZoom()));
                cell.value.removeSpan(cell.getSizeSpan());
                cell.value.setSpan(cell.getSizeSpan(), 0, cell.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            manager.gridManager.notifyDataSetChanged();
            undoRange.set(range);
            String message = activity.getString(R.string.n_cells_merged, range.rowSpan() * range.colSpan());
            snackbar = Snackbar.make(activity.findViewById(R.id.content_main), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank columns are put back at their original indices before restoring
                    // values, as in joinLeft's undo.
                    if(undoColsDeleted>0){
                        for(int i = 0; i<undoColsDeleted; i++){
                            for(int row = 0; row<data.size(); row++){
                                CustomCellContent cell = new CustomCellContent();
                                int cellWidth = Math.round(deletedDimen.valueAt(i) * activity.getResources().getDisplayMetrics().density * 2);
                                cell.buildLayout(gridController.getDataImpl().getTextSize(), cellWidth);
                                cell.getSizeSpan().setSize(Math.round(cell.getTextSize() * manager.gridManager.getZoom()));
                                cell.value.setSpan(cell.getSizeSpan(), 0, cell.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                data.get(row).add(deletedDimen.keyAt(i),cell);
                            }
                            gridController.getDataImpl().insertColWidth(deletedDimen.keyAt(i),deletedDimen.valueAt(i));
                        }
                    }
                    List<List<CustomCellContent>> data = manager.gridManager.getGridData();
                    int clearCounter = 0;
                    // The restore runs in the same row-major order as the capture loop, so
                    // clearCounter lines up with undoVals.
                    for (int rowIndex = undoRange.stRow; rowIndex <= undoRange.enRow; rowIndex++) {
                        for (int colIndex = undoRange.stCol; colIndex <= undoRange.enCol; colIndex++) {
                            CustomCellContent cell = data.get(rowIndex).get(colIndex);
                            cell.value.clear();
                            cell.value.append(undoVals.get(clearCounter).getStringValue());
                            cell.setTop(undoVals.get(clearCounter).getTop());
                            cell.setLeft(undoVals.get(clearCounter).getLeft());
                            cell.setBottom(undoVals.get(clearCounter).getBottom());
                            cell.setRight(undoVals.get(clearCounter).getRight());
                            clearCounter++;
                        }
                    }
                    manager.gridManager.recalculateColWidth(undoRange.stCol,undoRange.enCol);
                    manager.gridManager.notifyDataSetChanged();
                    manager.selectionManager.gotoRange(undoRange.stRow,undoRange.stCol,undoRange.enRow,undoRange.enCol);
                    activity.bottomSheetManager.invalidateHighlighterDrawable();
                    OcrAnalytics.sendEvent(manager.activity,"JOIN_RIGHT_UNDO_ED",null);
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.greenish_yellow));
            snackbar.show();
            // Selects the main column at its new index, enCol minus the deleted count.
            manager.selectionManager.gotoRange(range.stRow,range.enCol-undoColsDeleted,range.enRow,range.enCol-undoColsDeleted);
            activity.bottomSheetManager.invalidateHighlighterDrawable();
            Bundle bundle = new Bundle();
            bundle.putString("RANGE",undoRange.toString());
            bundle.putInt("COLS_REMOVED",undoColsDeleted);
            OcrAnalytics.sendEvent(manager.activity,"JOIN_RIGHT_PERFORMED",bundle );
        }
    };

    /**
     * Joins each selected column's cells into its top selected cell, separating the texts with
     * newlines, then deletes emptied rows below that cell.
     */
    private View.OnClickListener joinTop = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Range range = selectionManager.getCurRange();
            selectionManager.getMergeOptionsDialog().dismiss();
            selectionManager.hideContextMenu();
            undoVals.clear();
            int rowIndex;
            int colIndex;
            // Rows come from the data implementation's list, and the same list is changed through
            // the iterator below.
            List<List<CustomCellContent>> data = manager.gridManager.getDataImpl().getData();
            StringBuilder joinedText = new StringBuilder();
            for (colIndex = range.stCol; colIndex <= range.enCol; colIndex++) {
                // Cells are captured column by column (row inside column), so undoVals is in
                // column-major order here.
                CustomCellContent mainSpanCell = data.get(range.stRow).get(colIndex);
                for (rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                    String value = data.get(rowIndex).get(colIndex).value.toString();
                    undoVals.add(data.get(rowIndex).get(colIndex).clone());
                    if (!TextUtils.isEmpty(value)) {
                        // A newline follows each non-empty value unless it is in the last row.
                        // "a", "b" gives "a\nb"; "a", "" gives "a\n".
                        joinedText.append(value).append(rowIndex != range.enRow ? "\n" : "");
                    }

                    data.get(rowIndex).get(colIndex).value.clear();
                    CustomCellContent cell = data.get(rowIndex).get(colIndex);
                    if (mainSpanCell.isRectEmpty())
                        mainSpanCell.setRect(data.get(rowIndex).get(colIndex).getLeft(),
                                data.get(rowIndex).get(colIndex).getTop(),
                                data.get(rowIndex).get(colIndex).getRight(),
                                data.get(rowIndex).get(colIndex).getBottom());
                    else {

                        if (cell.getBottom() > mainSpanCell.getBottom()) mainSpanCell.setBottom(cell.getBottom());
                        // This check compares left with -1 rather than > 0, so a left of 0 can
                        // also become the new left.
                        if (cell.getLeft() < mainSpanCell.getLeft() && cell.getLeft() != -1) mainSpanCell.setLeft(cell.getLeft());
                        if (cell.getRight() > mainSpanCell.getRight()) mainSpanCell.setRight(cell.getRight());
                        if (cell.getTop() < mainSpanCell.getTop() && cell.getTop() > 0) mainSpanCell.setTop(cell.getTop());
                    }
                    if (mainSpanCell != cell) {
                        cell.setRect(-1, -1, -1, -1);
                    }

                }
                // The top cell's own text was cleared in the loop, so its final text is only the
                // joined text.
                data.get(range.stRow).get(colIndex).value.append(joinedText.toString());
                joinedText.setLength(0);
            }

            // Reset so that the count and the undo only cover rows this join removes.
            undoRowsDeleted = 0;
            Iterator<List<CustomCellContent>> listIterator = data.iterator();
            rowIndex = -1;
            while (listIterator.hasNext()) {
                List<CustomCellContent> cCell = listIterator.next();
                rowIndex  = rowIndex+1;
                // The top row holds the joined text and is never a candidate for removal.
                if (rowIndex <= range.stRow ) {
                    continue;
                }
                boolean isRowEmpty = true;
                // Only the first getSpanCount() cells of a row are checked; a row counts as empty
                // only if all of them are.
                for (int i = 0; i < manager.getSpanCount(); i++) {
                    if (!TextUtils.isEmpty(cCell.get(i).value)) {
                        isRowEmpty = false;
                        break;
                    }
                }
                if (isRowEmpty) {
                    // rowIndex - undoRowsDeleted is the row's current index in the height store
                    // after earlier removals. The row leaves the data list only when the height
                    // delete reports success, keeping both lists the same length.
                    if (gridController.getDataImpl().deleteRowHeight(rowIndex - undoRowsDeleted)) {
                        listIterator.remove();
                        undoRowsDeleted++;
                    }
                }
                // The iterator walks the original rows, so rowIndex is a row's original index and
                // the scan stops after the original enRow.
                if (rowIndex == range.enRow) break;
            }
            // Run after the removals, so the height recalculation works on the shorter grid.
            manager.gridManager.recalculateRowHeight(range.stRow,range.enRow);

            manager.gridManager.notifyDataSetChanged();
            undoRange.set(range);
            String message = activity.getString(R.string.n_cells_merged, range.rowSpan() * range.colSpan());
            snackbar = Snackbar.make(activity.findViewById(R.id.content_main), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank rows go back first, then values are restored over the original range.
                    List<List<CustomCellContent>> data = manager.gridManager.getGridData();
                    Log.d(TAG, "onClick: "+undoRowsDeleted);
                    if (undoRowsDeleted > 0) {
                        // Each blank row goes in at stRow + row, so all of them sit right after
                        // the top row, whatever their original positions were.
                        for (int row = 1; row <= undoRowsDeleted; row++) {
                            List<CustomCellContent> list = new ArrayList<>();
                            for (int col = 0; col < manager.getSpanCount(); col++) {
                                CustomCellContent cell = new CustomCellContent();
                                int width = Math.round(gridController.getDataImpl().getColWidth(col) *
                                        activity.getResources().getDisplayMetrics().density * 2);
                                cell.buildLayout(gridController.getDataImpl().getTextSize(),
                                        width);
                                cell.getSizeSpan().setSize(Math.round(cell.getTextSize() * manager.gridManager.getZoom()));

                                cell.value.setSpan(cell.getSizeSpan(), 0, cell.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                list.add(cell);
                            }
                            data.add(undoRange.stRow + row, list);
                            // A height entry is added at the same index so heights stay aligned
                            // with the rows.
                            gridController.getDataImpl().insertRowHeight(undoRange.stRow + row);
                        }
                    }
                    Log.d(TAG, "onClick: data size after undo "+data.size());
                    int clearCounter = 0;
                    // Column outer, row inner, matching the column-major order in which undoVals
                    // was filled.
                    for (int colIndex = undoRange.stCol; colIndex <= undoRange.enCol; colIndex++) {
                        for (int row = undoRange.stRow; row <= undoRange.enRow; row++) {
                            data.get(row).get(colIndex).value.clear();
                            data.get(row).get(colIndex).value.append(undoVals.get(clearCounter).getStringValue());
                            data.get(row).get(colIndex).setTop(undoVals.get(clearCounter).getTop());
                            data.get(row).get(colIndex).setLeft(undoVals.get(clearCounter).getLeft());
                            data.get(row).get(colIndex).setRight(undoVals.get(clearCounter).getRight());
                            data.get(row).get(colIndex).setBottom(undoVals.get(clearCounter).getBottom());
                            clearCounter++;
                        }
                    }
                    manager.gridManager.recalculateRowHeight(undoRange.stRow, undoRange.enRow);
                    manager.gridManager.notifyDataSetChanged();
                    manager.selectionManager.gotoRange(undoRange.stRow, undoRange.stCol, undoRange.enRow, undoRange.enCol);
                    activity.bottomSheetManager.invalidateHighlighterDrawable();
                    OcrAnalytics.sendEvent(manager.activity, "JOIN_ABOVE_UNDO_ED", null);
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.greenish_yellow));
            snackbar.show();
            // After the join, only the top row of the range stays selected.
            manager.selectionManager.gotoRange(range.stRow, range.stCol, range.stRow, range.enCol);
            activity.bottomSheetManager.invalidateHighlighterDrawable();
            Bundle bundle = new Bundle();
            bundle.putString("RANGE",undoRange.toString());
            bundle.putInt("ROWS_REMOVED",undoRowsDeleted);
            OcrAnalytics.sendEvent(manager.activity,"JOIN_ABOVE_PERFORMED",bundle );
        }
    };

    /**
     * Joins each selected column's cells into its bottom selected cell with newlines, then deletes
     * emptied rows above that cell.
     */
    private View.OnClickListener joinBottom = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Range range = selectionManager.getCurRange();
            selectionManager.getMergeOptionsDialog().dismiss();
            selectionManager.hideContextMenu();
            undoVals.clear();
            int rowIndex;
            int colIndex;
            List<List<CustomCellContent>> data = manager.gridManager.getGridData();
            StringBuilder joinedText = new StringBuilder();
            for (colIndex = range.stCol; colIndex <= range.enCol; colIndex++) {
                // The main cell sits at enRow, the bottom of the range, and is reached last by the
                // inner loop.
                CustomCellContent mainSpanCell = data.get(range.enRow).get(colIndex);
                for (rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                    CustomCellContent cell = data.get(rowIndex).get(colIndex);
                    String value = cell.value.toString();
                    undoVals.add(cell.clone());
                    // The same separator rule as joinTop: a newline after each non-empty value
                    // unless it is in the last row.
                    if (!TextUtils.isEmpty(value)) joinedText.append(value).append(rowIndex != range.enRow ? "\n" : "");
                    cell.value.clear();
                    if (mainSpanCell.isRectEmpty())
                        mainSpanCell.setRect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
                    else {

                        if (cell.getTop() < mainSpanCell.getTop() && cell.getTop() > 0) mainSpanCell.setTop(cell.getTop());
                        if (cell.getLeft() < mainSpanCell.getLeft() && cell.getLeft() > 0) mainSpanCell.setLeft(cell.getLeft());
                        if (cell.getRight() > mainSpanCell.getRight()) mainSpanCell.setRight(cell.getRight());
                        if (cell.getBottom() > mainSpanCell.getBottom()) mainSpanCell.setBottom(cell.getBottom());
                    }
                    if (mainSpanCell != cell) {
                        cell.setRect(-1, -1, -1, -1);
                    }

                }
                // The bottom cell's own text was cleared in the loop, so it ends up holding only
                // the joined text.
                data.get(range.enRow).get(colIndex).value.append(joinedText.toString());
                Log.d(TAG, "onClick: joinBottom "+data.get(range.enRow).get(colIndex).getLeft()
                        +" "+data.get(range.enRow).get(colIndex).getTop()+" "+data.get(range.enRow).get(colIndex).getRight()
                        +" "+ data.get(range.enRow).get(colIndex).getBottom());
                joinedText.setLength(0);
            }
            undoRowsDeleted = 0;
            // Cleared so the undo reinserts only rows removed by this join.
            undoRowIndices.clear();
            rowIndex = -1;
            Iterator<List<CustomCellContent>> listIterator = data.iterator();
            while (listIterator.hasNext()) {
                List<CustomCellContent> cCell = listIterator.next();
                rowIndex += 1;
                // Rows above the range are passed over without being checked.
                if (rowIndex < range.stRow) continue;
                // The iterator walks the original rows, so rowIndex is a row's original index.
                // The scan stops when it reaches the original enRow, which is never removed.
                if (rowIndex == range.enRow) break;
                boolean isRowEmpty = true;
                // Unlike joinTop, this checks every cell in the row list, not only the first
                // getSpanCount() of them.
                for (colIndex = 0; colIndex < cCell.size(); colIndex++) {
                    if (!TextUtils.isEmpty(cCell.get(colIndex).value)) {
                        isRowEmpty = false;
                        break;
                    }

                }
                if (isRowEmpty) {
                    // The height store is indexed by current position, hence the subtraction; the
                    // original index is recorded only when that delete succeeds.
                    if (gridController.getDataImpl().deleteRowHeight(rowIndex - undoRowsDeleted)) {
                        undoRowIndices.add(rowIndex);
                        undoRowsDeleted = undoRowsDeleted + 1;
                        listIterator.remove();
                    }
                }
            }

            // Runs after removal, on the grid as it now stands.
            manager.gridManager.recalculateRowHeight(range.stRow,range.enRow);
            manager.gridManager.notifyDataSetChanged();
            undoRange.set(range);
            String message = activity.getString(R.string.n_cells_merged, range.rowSpan() * range.colSpan());
            snackbar = Snackbar.make(activity.findViewById(R.id.content_main), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows are reinserted before values are restored, so the saved range indices
                    // point back at the original cells.
                    List<List<CustomCellContent>> data = manager.gridManager.getGridData();
                    Log.d(TAG, "onClick: "+undoRowsDeleted);
                    if (undoRowsDeleted > 0) {
                        for (int row = 1; row <= undoRowsDeleted; row++) {
                            List<CustomCellContent> list = new ArrayList<>();
                            for (int col = 0; col < manager.getSpanCount(); col++) {
                                CustomCellContent cell = new CustomCellContent();
                                int width = Math.round(manager.gridManager.getDataImpl().getColWidth(col) *
                                        activity.getResources().getDisplayMetrics().density * 2);
                                cell.buildLayout(gridController.getDataImpl().getTextSize(),
                                        width);
                                cell.getSizeSpan().setSize(Math.round(cell.getTextSize() * manager.gridManager.getZoom()));

                                cell.value.setSpan(cell.getSizeSpan(), 0, cell.value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                list.add(cell);
                            }
                            // Blank rows are reinserted at their original indices in ascending
                            // order, and then the values are rewritten by position.
                            data.add(undoRowIndices.get(row - 1), list);
                            gridController.getDataImpl().insertRowHeight(undoRowIndices.get(row - 1));
                        }
                    }
                    // Values are rewritten in column-major order, the order in which they were
                    // captured.
                    int clearCounter = 0;
                    for (int colIndex = undoRange.stCol; colIndex <= undoRange.enCol; colIndex++) {
                        for (int row = undoRange.stRow; row <= undoRange.enRow; row++) {
                            data.get(row).get(colIndex).value.clear();
                            data.get(row).get(colIndex).value.append(undoVals.get(clearCounter).getStringValue());
                            data.get(row).get(colIndex).setTop(undoVals.get(clearCounter).getTop());
                            data.get(row).get(colIndex).setLeft(undoVals.get(clearCounter).getLeft());
                            data.get(row).get(colIndex).setRight(undoVals.get(clearCounter).getRight());
                            data.get(row).get(colIndex).setBottom(undoVals.get(clearCounter).getBottom());
                            clearCounter++;
                        }
                    }
                    activity.bottomSheetManager.invalidateHighlighterDrawable();
                    manager.gridManager.recalculateRowHeight(undoRange.stRow,undoRange.enRow);
                    manager.gridManager.notifyDataSetChanged();
                    manager.selectionManager.gotoRange(undoRange.stRow, undoRange.stCol, undoRange.enRow, undoRange.enCol);
                    OcrAnalytics.sendEvent(manager.activity, "JOIN_BELOW_UNDO_ED", null);
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.greenish_yellow));
            snackbar.show();
            // The bottom row moves up by one for each removed row above it. For range rows 3..6
            // with rows 4 and 5 removed, the main row is now at 4.
            manager.selectionManager.gotoRange(range.enRow-undoRowsDeleted, range.stCol,range.enRow-undoRowsDeleted, range.enCol);
            activity.bottomSheetManager.invalidateHighlighterDrawable();
            Bundle bundle = new Bundle();
            bundle.putString("RANGE",undoRange.toString());
            bundle.putInt("ROWS_REMOVED",undoRowsDeleted);
            OcrAnalytics.sendEvent(manager.activity,"JOIN_BELOW_PERFORMED",bundle );

        }
    };

    /**
     * Deletes the selected cells' text and moves text from every column to the right of the range
     * left by the range's width. Rectangles are not moved.
     */
    private View.OnClickListener shiftLeftOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            undoVals.clear();
            Range range = selectionManager.getCurRange();
            List<List<CustomCellContent>> data = gridController.getGridData();
            for (int rowIndex = range.stRow; rowIndex <= range.enRow; rowIndex++) {
                for (int colIndex = range.stCol; colIndex <= range.enCol; colIndex++) {
                    String cellText = data.get(rowIndex).get(colIndex).value.toString();
                    undoVals.add(data.get(rowIndex).get(colIndex).clone());
                    // Only the text is cleared; the clone above keeps it for undo.
                    data.get(rowIndex).get(colIndex).value.delete(0, cellText.length()).append("");
                }
                // The shift distance equals the range width. For columns 1..2 it is 2.
                int skip = range.enCol - range.stCol + 1;
                // With range 1..2 and 5 columns, column 3 moves into 1 and column 4 into 2, and
                // columns 3 and 4 are left empty.
                for (int colIndex = range.enCol + 1; colIndex < manager.gridManager.getSpanCount(); colIndex++) {
                    Log.d(TAG, "onClick: shifting ");
                    // The target is always empty here: it is either a range cell cleared above or
                    // a column that was already emptied as an earlier source in this loop.
                    data.get(rowIndex).get(colIndex - skip).value.append(data.get(rowIndex).get(colIndex).getStringValue());
                    data.get(rowIndex).get(colIndex).value.clear();
                }
            }
            manager.gridManager.notifyDataSetChanged();
            selectionManager.getDeleteOptionsDialog().dismiss();
            undoRange.set(range);
            String message = activity.getString(R.string.cells_deleted_msg, range.rowSpan() * range.colSpan());
            snackbar = Snackbar.make(activity.findViewById(R.id.content_main), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The undo takes one of two paths depending on CompatUtil.isRecyclerView; both
                    // rebuild only text, not rectangles.
                    if(!CompatUtil.isRecyclerView){
                        List<List<CustomCellContent>> data = gridController.getGridData();
                        int skip = undoRange.enCol - undoRange.stCol + 1;
                        for (int rowIndex = undoRange.stRow; rowIndex <= undoRange.enRow; rowIndex++) {
                            // Shifting right runs from the last column down, so each source column
                            // is read before it is overwritten.
                            for (int colIndex = manager.getSpanCount() - 1; colIndex >= undoRange.enCol + 1; colIndex--) {
                                data.get(rowIndex).get(colIndex).value.clear();
                                data.get(rowIndex).get(colIndex).value.append(data.get(rowIndex).get(colIndex - skip).getStringValue());
                            }
                        }
                        // The range is then refilled from undoVals in row-major order, the order
                        // used by the capture loop.
                        int counter = 0;
                        for (int rowIndex = undoRange.stRow; rowIndex <= undoRange.enRow; rowIndex++) {
                            for (int colIndex = undoRange.stCol; colIndex <= undoRange.enCol; colIndex++) {
                                data.get(rowIndex).get(colIndex).value.clear();
                                data.get(rowIndex).get(colIndex).value.append(undoVals.get(counter).getStringValue());
                                counter++;
                            }
                        }

                    }
                    else{
                        // The values list from the grid manager is a flat row-major list, so cell
                        // (row, col) is at row * spanCount + col. With 5 columns, cell (1, 2) is
                        // at index 7.
                        List<String> data = manager.gridManager.getValues();
                        for (int rowIndex = undoRange.stRow; rowIndex <= undoRange.enRow; rowIndex++) {
                            // Each pass rotates the part of the row from stCol to its end right by
                            // one; colSpan passes shift it right by the range width.
                            for(int col = 0;col<undoRange.colSpan();col++){
                                for (int colIndex = manager.gridManager.getSpanCount() - 1; colIndex > undoRange.stCol; colIndex--) {
                                    // The adjacent swaps carry the row's last value down to stCol.
                                    // For [a,b,c,d,e] with stCol 1, one pass gives [a,e,b,c,d].
                                    Collections.swap(data,rowIndex*manager.gridManager.getSpanCount()+colIndex,rowIndex*manager.gridManager.getSpanCount()+ colIndex-1);

                                }
                            }
                        }

                        // The range positions now hold values rotated around from the row's end;
                        // they are overwritten with the saved texts.
                        for(int rowIndex = undoRange.stRow;rowIndex<=undoRange.enRow;rowIndex++){
                            for(int colIndex = undoRange.stCol;colIndex<=undoRange.enCol;colIndex++){
                                // The undoVals index is the row-major position the clones were
                                // stored in.
                                data.set(rowIndex*manager.gridManager.getSpanCount()+colIndex,undoVals.get(((rowIndex-undoRange.stRow)*undoRange.colSpan()+colIndex-undoRange.stCol)).getStringValue());
                            }
                        }

                    }
                    // Both paths end with a single refresh so the grid redraws the restored text.
                    manager.gridManager.notifyDataSetChanged();
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.greenish_yellow));
            snackbar.show();
        }
    };

}
