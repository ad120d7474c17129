/*
 * Turns touches on a table view into a rectangular cell selection with draggable handles. onDown
 * works out from the on-screen selection box which handle, if any, was pressed, and stores the
 * opposite corner as a fixed anchor. Each onMove then reads the cell under the finger, rebuilds
 * the range between that anchor and the cell, and may switch the active handle when the finger
 * crosses the anchor. onTap selects a single cell when no handle is held. Every result is widened
 * over touched merged areas, and getViewBoundsForRange turns a range into box pixels. The handle
 * and anchor fields carry from onDown into later onMove calls, so onDown must open each gesture.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.sheet.android.tableview.TabularView;
import com.zoho.sheet.android.tableview.model.CellMeta;

/**
 * One instance keeps the handle and anchor state between calls, so it follows one selection
 * gesture at a time.
 */
public class SelectionResolver2 implements SelectionResolver {
    public static final String TAG = "SelectionResolver2";
    /**
     * onDown only ever yields TOP_LEFT, BOTTOM_RIGHT or NO_POINT, and onMove moves between the
     * four MID values only when one is already set, so the MID values can only enter through
     * setPoint.
     */
    protected static final int TOP_LEFT = 0, BOTTOM_RIGHT = 1, MID_TOP = 2, MID_RIGHT = 3, MID_BOTTOM = 4, MID_LEFT = 5, NO_POINT = -1;
    TextLayoutManager manager;
    /**
     * The active handle: reset by onDown, possibly switched by onMove when the drag crosses the
     * anchor, and checked by onTap to ignore taps while a handle is held.
     */
    int point;
    /**
     * Row and column of the last tapped cell, written by onTap.
     */
    int actR, actC;
    /**
     * Anchor corner chosen in onDown; onMove reads it but never writes it, so the anchor stays put
     * for the whole drag.
     */
    int fixedR, fixedC;
    TabularView tabularView;
    View selectionBox;
    /**
     * Handle diameter in pixels, read once and folded into the touch slop.
     */
    int diameter;
    float onDownX, onDownY;
    /**
     * slop is the half-width of the touch band around the box edges. onDown sets horSlop and
     * verSlop to a fifth of the box size, but the corner cases of onMove overwrite them with slop
     * and zero.
     */
    int slop, horSlop, verSlop;
    /**
     * Both buffers are reused, so getViewBoundsForRange returns the same array each time and a
     * later call overwrites values a caller still holds.
     */
    float[] viewBounds = new float[4];
    RectF rectF = new RectF(0, 0, 0, 0);

    public SelectionResolver2(TextLayoutManager manager, TabularView tabularView,View selectionBox){
        this.manager = manager;
        this.tabularView = tabularView;
        this.selectionBox = selectionBox;
        // getDimension returns float pixels; the cast drops the fraction.
        diameter = (int)tabularView.getContext().getResources().getDimension(R.dimen.ocr_crop_view_selection_handle_diameter);
    }

    @Override
    public Range extendRange(Range visibleRange){
        // Grows the range until it covers every merged area it touches; passes repeat until the
        // range stops growing, so a merge reached only through an earlier union is pulled in too.
        // The passed range is modified and returned.
        boolean grown;
        do {
            grown = false;
            for (Range mergeRange : manager.gridManager.getMergeList()) {
                if (mergeRange.isIntersects(visibleRange)) {
                    // The bounds are saved before the union so growth can be detected. A merge
                    // already inside the range intersects it but leaves it unchanged, which must
                    // not force another pass. For example, a range of row 2, col 1 that meets a
                    // merge of rows 2-4, cols 1-2 grows, and the next pass can then catch a merge
                    // at row 4, col 3.
                    int stR = visibleRange.stRow, stC = visibleRange.stCol, enR = visibleRange.enRow, enC = visibleRange.enCol;
                    visibleRange.union(mergeRange);
                    if (stR != visibleRange.stRow || stC != visibleRange.stCol || enR != visibleRange.enRow || enC != visibleRange.enCol) {
                        grown = true;
                    }
                }
            }
        } while (grown);
        return visibleRange;
    }

    @Override
    public int getPoint(){
        return point;
    }

    @Override
    public void setPoint(int point){
        this.point = point;
    }


    @Override
    public float[] getViewBoundsForRange(Range range) {
        // Each edge is sheet units times density times zoom plus an 8dp margin. With colLeft 100,
        // density 2 and zoom 1.5, left = 100*2*1.5+16 = 316.
        float zoom = manager.gridManager.getZoom();
        float density = manager.activity.getResources().getDisplayMetrics().density;
        OcrTableMetaDataImpl dataImpl = manager.gridManager.getDataImpl();
        float scrollX = 8*density;float scrollY = 8*density;
        rectF.left = manager.gridManager.getDataImpl().getColLeft(range.stCol)*density*zoom+scrollX;
        rectF.top = manager.gridManager.getDataImpl().getRowTop(range.stRow)*density*zoom+scrollY;
        rectF.right = (dataImpl.getColLeft(range.enCol)+dataImpl.getColWidth(range.enCol))*density*zoom+scrollX;
        rectF.bottom = (dataImpl.getRowTop(range.enRow)+dataImpl.getRowHeight(range.enRow))*density*zoom+scrollY;
        Log.d(TAG, "getViewBoundsForRange: "+range.stRow+" "+range.stCol+" "+range.enRow+" "+range.enCol+" "+rectF);
        viewBounds[0] = rectF.left;
        viewBounds[1] = rectF.top;
        // Width and height are the span minus edge_width, so a span of 300 with an edge width of 4
        // gives 296.
        viewBounds[2] = rectF.right-viewBounds[0]-manager.activity.getResources().getDimension(R.dimen.edge_width);
        viewBounds[3] = rectF.bottom - rectF.top-manager.activity.getResources().getDimension(R.dimen.edge_width);
        return viewBounds;
    }

    /** * Checks whether the touch co ordinate found in selection borders
    * @param range (Range)
    * @param event (MotionEvent)
    * @return (int)
    */
    @Override
    public int onDown(Range range, MotionEvent event) {
        // The reset means a touch outside every handle, or in edit mode or with no range, reports
        // NO_POINT, and onTap then handles the tap.
        point = NO_POINT;
        if (TextLayoutManager.isInEditMode() || range==null) {
            return point;
        }
        // With a padding of 10 and a diameter of 40, slop is 50, so any touch within 50 pixels on
        // either side of an edge counts.
        slop = ((selectionBox.getPaddingStart() + (diameter) ));

        horSlop = (selectionBox.getMeasuredWidth()/5);
        verSlop = (selectionBox.getMeasuredHeight()/5);

        float touchX = event.getX();
        float touchY = event.getY();

        int[] selectionBoxPosition = new int[2];
        int[] tabularViewposition = new int[2];
        selectionBox.getLocationInWindow(selectionBoxPosition);
        tabularView.getLocationInWindow(tabularViewposition);

        // left is the raw window x, but top subtracts the table view's window y, so only the
        // vertical position is made relative to the table view.
        float left = selectionBoxPosition[0];
        float top = selectionBoxPosition[1]-tabularViewposition[1];
        float width = selectionBox.getMeasuredWidth();
        float height = selectionBox.getMeasuredHeight();

        boolean isMinX = touchX >= left - slop && touchX <= left + slop;
        boolean isMaxX = touchX >= left + width - slop && touchX <= left + width + slop;
        // Like the other bands, the top band extends slop on both sides of the box top.
        boolean isMinY = touchY >= top - slop && touchY <= top+ slop ;
        boolean isMaxY = touchY >= top + height - slop && touchY <= top + height + slop;
        // Top-left is tested first, so when the box is smaller than two slops and both corners
        // match, TOP_LEFT wins.
        if (isMinX && isMinY) {
            point = TOP_LEFT;
        } else if (isMaxX && isMaxY) {
            point = BOTTOM_RIGHT;
        }
        // When the range starts at column 0, the middle of the top edge also grabs TOP_LEFT and
        // the middle of the bottom edge grabs BOTTOM_RIGHT. These checks run after the corner
        // tests and can override them. The column test wins when both the start row and the start
        // column are 0.
        if(range.stCol == 0 ){
            boolean isMidMinX = touchX >= left + width/2 - slop && touchX <= left + width/2 + slop;
            if(isMidMinX && isMinY) {
                point = TOP_LEFT;
            } else if (isMidMinX && isMaxY) {
                point = BOTTOM_RIGHT;
            }
        }else if (range.stRow == 0 ){
            boolean isMidMinY = touchY >= top + height/2 - slop && touchY <= top + height/2 + slop;
            if(isMinX && isMidMinY) {
                point = TOP_LEFT;
            } else if (isMaxX && isMidMinY) {
                point = BOTTOM_RIGHT;
            }
        }

        // The anchor is the corner opposite the grabbed handle. NO_POINT matches no case, so the
        // anchor keeps its old values.
        switch (point) {
            case TOP_LEFT:
                fixedR = range.enRow;
                fixedC = range.enCol;
                break;
            case BOTTOM_RIGHT:
                fixedR = range.stRow;
                fixedC = range.stCol;
                break;
            case MID_RIGHT:
            case MID_BOTTOM:
                fixedR = range.stRow;
                fixedC = range.stCol;
                break;
            case MID_TOP:
                fixedR = range.enRow;
                fixedC = range.stCol;
                break;
            case MID_LEFT:
                fixedR = range.stRow;
                fixedC = range.enCol;
                break;
        }
        Log.d(TAG, "onDown: touchpoint "+" point "+point);
        onDownX = touchX;
        onDownY = touchY;
        return point;
    }

    /** * Monitors onMove touch events for selection box
    * @param visibleRange (Range)
    * @param event (MotionEvent)
    * @return (Range)
    */
    @Override
    public Range onMove(Range visibleRange, MotionEvent event) {
        Log.d(TAG, "onMove: called ");
        float xPos = event.getX();
        float yPos = event.getY();
        manager.getSpanCount();
        CellMeta cellMeta = null;
        // Every case looks up the cell under the finger. When there is no cell, or it has no data,
        // the range is left as it came, apart from the merge extension at the end.
        switch (point) {
            case TOP_LEFT:
                horSlop = slop;verSlop = 0;
                // The lookup point is shifted right by slop and not at all vertically, so the
                // chosen cell lies slop pixels right of the finger.
                cellMeta = tabularView.findCellUnderXY(xPos + horSlop, yPos + verSlop);

                if(cellMeta == null || cellMeta.getData() == null ){
                    break;
                }
                int row = cellMeta.getRow();
                int col = cellMeta.getCol();
                Log.d(TAG, "onMove: point"+point+"row="+row+" col="+col);
                determineActiveCoords(fixedR, fixedC, row, col);
                // the fixed corner is swapped on local copies, the fields keep their values
                int fixedRow = fixedR;
                int fixedCol = fixedC;
                // Once the finger passes the anchor on both axes, later moves are handled as
                // BOTTOM_RIGHT.
                if (fixedRow < row && fixedCol < col) {
                    point = BOTTOM_RIGHT;
                }
                // visibleRange.stRow serves as a temporary for the swap, which orders the rows.
                // With anchor row 5 and finger row 2, this gives start 2 and end 5.
                if (fixedRow > row) {
                    visibleRange.stRow = row;
                    row = fixedRow;
                    fixedRow = visibleRange.stRow;
                }
                if (fixedCol > col) {
                    visibleRange.stCol = col;
                    col = fixedCol;
                    fixedCol = visibleRange.stCol;
                }
                visibleRange.stRow = fixedRow;
                visibleRange.stCol = fixedCol;
                visibleRange.enRow = row;
                visibleRange.enCol = col;
                break;

            case BOTTOM_RIGHT:
                horSlop = slop;verSlop = 0;
                // The lookup point is shifted left by slop, mirroring the top-left case.
                cellMeta = tabularView.findCellUnderXY(xPos - horSlop, yPos - verSlop);
                if (cellMeta != null && cellMeta.getData() != null) {
                    row = cellMeta.getRow();
                    col = cellMeta.getCol();
                    determineActiveCoords(fixedR, fixedC, row, col);
                    fixedRow = fixedR;
                    fixedCol = fixedC;
                    // Unlike the top-left case, crossing the anchor on either axis is enough to
                    // switch the handle to TOP_LEFT.
                    if (fixedRow > row || fixedCol > col) {
                        point = TOP_LEFT;
                    }
                    if (fixedRow > row) {
                        visibleRange.stRow = row;
                        row = fixedRow;
                        fixedRow = visibleRange.stRow;
                    }
                    if (fixedCol > col) {
                        visibleRange.stCol = col;
                        col = fixedCol;
                        fixedCol = visibleRange.stCol;
                    }
                    visibleRange.stRow = fixedRow;
                    visibleRange.stCol = fixedCol;
                    visibleRange.enRow = row;
                    visibleRange.enCol = col;
                    Log.d(TAG, "onMove: point "+ point + " after eval " + visibleRange+" " +cellMeta.getRow()+" "+cellMeta.getCol());
                }
                break;

            case MID_TOP:
                //this point eases resizing row
                cellMeta = tabularView.findCellUnderXY(xPos, yPos);

                if(cellMeta == null || cellMeta.getData() == null ){
                    break;
                }

                row = cellMeta.getRow();
                col = cellMeta.getCol();
                Log.d(TAG, "onMove: point"+point+"row="+row+" col="+col);
                determineActiveCoords(fixedR, fixedC, row, col);

                // Only the rows are rebuilt here, and the incoming columns stay as they are.
                fixedRow = fixedR;
                if (fixedRow < row) {
                    point = MID_BOTTOM;
                }
                if(fixedRow > row){
                    visibleRange.stRow = row;
                    row = fixedRow;
                    fixedRow = visibleRange.stRow;
                }
                visibleRange.stRow = fixedRow;
                visibleRange.enRow = row;
                break;

            case MID_RIGHT:
                //this point eases resizing col
                cellMeta = tabularView.findCellUnderXY(xPos, yPos);
                if(cellMeta == null || cellMeta.getData() == null ){
                    break;
                }
                row = cellMeta.getRow();
                col = cellMeta.getCol();
                Log.d(TAG, "onMove: "+row+" "+col+" incoming "+visibleRange.stRow+" "+visibleRange.stCol+" "+visibleRange.enRow+" "+visibleRange.enCol);
                determineActiveCoords(fixedR, fixedC, row, col);

                fixedCol = fixedC;
                // Once the finger is left of the anchor, the handle becomes MID_LEFT and the
                // columns are swapped into order.
                if (fixedCol > col) {
                    point = MID_LEFT;
                }
                if(fixedCol > col){
                    visibleRange.stCol = col;
                    col = fixedCol;
                    fixedCol = visibleRange.stCol;
                }
                visibleRange.stCol = fixedCol;
                visibleRange.enCol = col;
                break;
            case MID_BOTTOM:
                //this point eases resizing row
                cellMeta = tabularView.findCellUnderXY(xPos, yPos);
                //dont alter coordinates if data is not available for cell
                if(cellMeta == null || cellMeta.getData() == null ){
                    break;
                }

                row = cellMeta.getRow();
                col = cellMeta.getCol();
                Log.d(TAG, "onMove: point"+point+"row "+row+" col "+col);
                determineActiveCoords(fixedR, fixedC, row, col);

                // Here the anchor and finger rows are written without a swap, and the handle
                // changes to MID_TOP for the next move.
                if (fixedR > row) {
                    point = MID_TOP;
                }
                visibleRange.stRow = fixedR;
                visibleRange.enRow = row;
                break;
            case MID_LEFT:
                //this point eases resizing col
                cellMeta = tabularView.findCellUnderXY(xPos, yPos);
                if(cellMeta == null || cellMeta.getData() == null ){
                    break;
                }

                row = cellMeta.getRow();
                col = cellMeta.getCol();
                Log.d(TAG, "onMove: "+row+" "+col+" incoming "+visibleRange.stRow+" "+visibleRange.stCol+" "+visibleRange.enRow+" "+visibleRange.enCol);
                // A finger in column 0 is treated as the current start column. With a start column
                // of 3, a move into column 0 uses 3.
                if (col == 0) {
                    col = visibleRange.stCol;
                }
                determineActiveCoords(fixedR, fixedC, row, col);

                fixedCol = fixedC;
                if (fixedCol < col) {
                    point = MID_RIGHT;
                }
                if(fixedCol > col){
                    visibleRange.stCol = col;
                    col = fixedCol;
                    fixedCol = visibleRange.stCol;
                }
                visibleRange.enCol = col;
                visibleRange.stCol = fixedCol;
                break;
        }
        // The merge extension runs on every move, including when the cell lookup failed.
        extendRange(visibleRange);
        return visibleRange;
    }

    @Override
    public Range onTap(MotionEvent event) {
        Range range = null;
        // While a handle is active, a tap returns null and the selection is left unchanged.
        if (point != NO_POINT) {
            return range;
        } else {
            float x = event.getX();
            float y = event.getY();
            CellMeta cellMeta = tabularView.findCellUnderXY(x, y);
            //dont alter coordinates if data is not available for cell
            if(cellMeta == null || cellMeta.getData() == null ){
                return range;
            }
            int row = cellMeta.getRow();
            int col = cellMeta.getCol();
            // The tapped cell is kept as the active cell, even when the range later grows over a
            // merge.
            actR = row;
            actC = col;
            // A one-cell range is widened by extendRange, so a tap inside a merged block of rows
            // 2-3 returns the whole block.
            range = new Range(row, col, row, col);
            range = extendRange(range);
            return range;
        }
    }

    @Override
    public void determineActiveCoords(int fixedR, int fixedC, int row, int col){

    }

}
