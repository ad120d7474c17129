/*
 * Lays out OCR text as a spreadsheet-like grid and converts between adapter positions and
 * data-cell positions when cells are merged. Text blocks are sorted by a BlockSwapper into rows of
 * cells, and the longest row sets the grid width passed to the grid manager's init. The grid
 * manager and selection manager are built in the constructor with this object as their layout. The
 * merge list held by the grid manager drives the position conversions. A static edit-mode flag is
 * shared with Util, which hides selection handles while it is set.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextServicesManager;

import androidx.annotation.UiThread;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;
import com.zoho.sheet.android.ocr.custom.InterceptTouchListener;
import com.zoho.sheet.android.ocr.sort.BlockSwapper;
import com.zoho.sheet.android.ocr.sort.BlockSwapperImpl;
import com.zoho.sheet.android.tableview.TabularView;

import java.util.List;
import java.util.Locale;

public class TextLayoutManager implements TextLayout {
    public static final String TAG = "TextLayoutManager";
    /**
     * Static, so one value is shared by every instance and read by Util.showSelectionHandles
     * without a reference to this object.
     */
    private static boolean inEditMode;
    SheetViewActivity activity;
    SelectionManager selectionManager;
    GridController gridManager;
    CustomSpellCheckListener listener;
    SpellCheckerSession session;
    String mergedValue;

    /**
     * A touch counts as handled while the selection manager reports an active handle (getCircle
     * other than -1), and dragging is reported while the grid manager is reordering.
     */
    InterceptTouchListener interceptTouchListener = new InterceptTouchListener() {
        @Override
        public boolean touchEventHandled() {
            return selectionManager.getCircle() != -1;
        }

        @Override
        public boolean isGridDragging() {
            return gridManager.isGridReordering();
        }
    };

    public static boolean isInEditMode() {
        return inEditMode;
    }

    public static void setInEditMode(boolean inEditMode) {
        Log.d(TAG, "setInEditMode: " + inEditMode);
        TextLayoutManager.inEditMode = inEditMode;
    }

    /**
     * The grid manager and selection manager both receive this object, so they must be created
     * after activity is assigned.
     */
    public TextLayoutManager(SheetViewActivity activity) {
        this.activity = activity;
        gridManager = new GridManager2(activity, this);
        selectionManager = new SelectionManager(this);
        listener = new CustomSpellCheckListener();
    }

    /**
     * Opens an English spell-checker session whose results go to the listener; the listener's
     * callbacks only log.
     */
    public void createSpellCheckSession() {
        final TextServicesManager tsm = (TextServicesManager) activity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
        session = tsm.newSpellCheckerSession(null, Locale.ENGLISH, listener, true);
    }

    @Override
    public int[] convertAdapterPosToDataPos(int adapterPos) {
        int dataPos = 0;
        int ret[] = new int[2];
        int span = 1;
        for (int i = 0; i < adapterPos; i++) {
            for (Range range : gridManager.getMergeList()) {
                // The row and column come from dataPos, the data cell the adapter index i maps to.
                int row = dataPos / gridManager.getSpanCount();
                int col = dataPos % gridManager.getSpanCount();
                if (range.stRow == row && range.stCol == col) {

                    dataPos = range.stRow * gridManager.getSpanCount() + range.stCol + range.colSpan() * range.rowSpan() - 1;
                }
            }
            dataPos++;
        }
        int curRow = dataPos / gridManager.getSpanCount();
        int curCol = dataPos % gridManager.getSpanCount();
        for (Range range : gridManager.getMergeList()) {
            if (range.contains(curRow, curCol)) {
                span = range.colSpan() * range.rowSpan();
            }
        }
        Log.d(TAG, "convertAdapterPosToDataPos: " + dataPos + " " + span);
        ret[0] = dataPos;
        ret[1] = span;
        return ret;
    }

    @Override
    public int convertDatasetPositionToAdapterPosition(int pos) {
        int colShift = 0;
        // The loop bound is captured in end so that lowering pos inside the loop does not shorten
        // the walk.
        for (int i = 0, end = pos; i < end; i++) {
            for (Range range : gridManager.getMergeList()) {
                int curRow = i / getSpanCount();
                int curCol = i % getSpanCount();

                if (range.stRow == curRow && range.stCol == curCol) {
                    colShift = (range.colSpan() * range.rowSpan()) - 1;
                    pos = pos - colShift;
                }
            }
        }
        return pos;
    }

    /**
     * The grid width is the length of the longest row, so shorter rows are narrower than
     * spanCount; an empty list gives width 0.
     */
    public void drawGridData(List<List<CustomCellContent>> gridData) {
        int maxSize = 0;
        for (List<CustomCellContent> row : gridData) {
            if (row.size() > maxSize)
                maxSize = row.size();

        }
        gridManager.init(gridData, maxSize);
    }

    @Override
    public int getMergedSpanCount(int row) {
        int count = gridManager.getSpanCount();
        for (Range range : gridManager.getMergeList()) {
            if (range.contains(row, range.stCol)) {
                count -= (range.colSpan() - 1);
            }
        }
        return count;
    }

    @Override
    public int getSpanCount() {
        return gridManager.getSpanCount();
    }

    @Override
    public boolean isColHeader(int position) {
        // Positions are row-major, so the first spanCount positions form the header row and every
        // multiple of spanCount is in the header column.
        return position < gridManager.getSpanCount();
    }

    @Override
    public boolean isHeader(int position) {
        return (isRowHeader(position) || isColHeader(position));
    }

    @Override
    public boolean isRowHeader(int position) {
        return position % gridManager.getSpanCount() == 0;
    }

    public boolean isVisible() {
        return (activity.findViewById(R.id.tabular_view).getVisibility() == View.VISIBLE);
    }

    public void onSaveInstanceState(Bundle outState) {
        gridManager.onSaveInstanceState(outState);
    }

    @UiThread
    public void placeSelectionBox() {
        Log.d(TAG, "placeSelectionBox: " + gridManager.getItemCount());
        if (!gridManager.isTableEmpty()) {
            selectionManager.initializeSelectionBox();

            if (!selectionManager.getCurRange().isCell())
                gridManager.setFormulabarDisabled(true);
        } else {
            selectionManager.selectionBox.setVisibility(View.GONE);
        }
    }

    public void reset() {
        // Clears focus before clearing the formula bar text, then hides the bar and resets zoom.
        selectionManager.hideContextMenu();
        TabularView tabularView = activity.findViewById(R.id.tabular_view);
        tabularView.resetScroll();
        gridManager.getFormulaBar().clearFocus();
        gridManager.getFormulaBar().setText("");
        gridManager.getFormulaBar().setVisibility(View.GONE);
        gridManager.setFormulaBarHidden(false);
        gridManager.resetZoom();
    }


    public void restoreState(Bundle savedInstanceState) {
        // The grid is rebuilt from the stored table data first, so the grid manager restores its
        // saved state onto a grid that init has already sized.
        drawGridData(OcrTableMetaDataImpl.data);
        gridManager.restoreState(savedInstanceState);


    }

    public void setSheetViewModelTextBlocks(Bitmap bitmap_orig, List<SheetViewModel.TextBlock> textBlocks, List<SheetViewModel.ContourRect> contours) {
        Log.d("TextLayoutManager", "setSheetVieeModelTextBlocks: " + textBlocks.size());
        // sort must run before getGridData, which reads the sorted rows; the same grid and swapper
        // are then handed to the spell-check listener before drawing.
        BlockSwapper blockSwapper = new BlockSwapperImpl(activity, textBlocks, contours);
        blockSwapper.sort();
        List<List<CustomCellContent>> gridData = blockSwapper.getGridData();

        Log.d(TAG, "setFirebaseTextBlocks: " + gridData.size());
        Log.d(TAG, "setFirebaseTextBlocks: time start " + System.currentTimeMillis());
        listener.setGridData(gridData);
        listener.setSpanCoun(0);
        listener.setSwapper(blockSwapper);
        drawGridData(gridData);
    }

    /**
     * Holds the current grid, swapper and a count set by setSheetViewModelTextBlocks; sentence
     * suggestions are only logged with a timestamp.
     */
    public class CustomSpellCheckListener implements SpellCheckerSession.SpellCheckerSessionListener {
        List<List<CustomCellContent>> gridData;
        int spanCoun;
        BlockSwapper swapper;

        @Override
        public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
            Log.d(TAG, "onGetSentenceSuggestions: " + results.length + " ///// time end " + System.currentTimeMillis());
        }

        public void setGridData(List<List<CustomCellContent>> gridData) {
            this.gridData = gridData;
        }

        public void setSpanCoun(int spanCoun) {
            this.spanCoun = spanCoun;
        }

        public void setSwapper(BlockSwapper swapper) {
            this.swapper = swapper;
        }

        @Override
        public void onGetSuggestions(SuggestionsInfo[] results) {

        }
    }


}
