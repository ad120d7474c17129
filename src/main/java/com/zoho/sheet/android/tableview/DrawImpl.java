/*
 * Paints a scrollable, zoomable grid of cells, with optional frozen rows and columns, onto an
 * Android Canvas. drawTable reads sizes in dp from the view's table data and scales them by screen
 * density times zoom. It then paints the visible cells in four passes: the scrolled body, the
 * frozen top rows, the frozen left columns, and their shared corner. Each later pass paints over
 * the earlier ones, so the frozen bands stay on top. drawMultiLineText renders one cell's text
 * inside the clip that drawTable sets. The margins and the viewport rectangle found during drawing
 * stay readable through the getters.
 */
package com.zoho.sheet.android.tableview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.util.Log;

import com.zoho.sheet.android.tableview.model.CellContent;

/**
 * Holds its paints, margins and loop state across calls, so the getters report values from the
 * most recent drawTable call that got past its empty-table check.
 */
class DrawImpl {

    private TableViewAttrs viewAttrs;
    private float density;
    /**
     * Fill paint for each cell's background, painted before the cell's text and grid lines.
     */
    private Paint gridBgColor;
    private Paint gridLinePaint;
    /**
     * Gaps in pixels between the board's edges and the table's visible edges, clamped to at least
     * 0; grid lines stop at these margins.
     */
    private float marginLeft, marginTop, marginRight, marginBottom;
    /**
     * Scroll offsets in pixels; adding them to a coordinate places it inside the scrolled visible
     * area of the canvas.
     */
    private float canvasTop, canvasLeft;
    /**
     * Right edge of the last column and bottom edge of the last row, in dp.
     */
    private float lastColDipX = 0f, lastRowDipY;
    private TabularView tabularView;
    /**
     * Visible region in dp: left and top come from the scroll position, right and bottom from
     * where the body pass stopped.
     */
    private RectF viewPort;
    /**
     * Written by drawMultiLineText for each cell it draws, so after a draw they hold the values of
     * the last cell drawn.
     */
    float diff, actualHeight, allocatedHeight;
    /**
     * One cache instance is reused by every drawTable call, and its fields carry values from one
     * pass to the next.
     */
    private CalculationCache calculation;

    public static final String TAG = "DrawImpl";

    /**
     * Screen density is read once here, while grid colors are read again on each drawTable call.
     */
    public DrawImpl(TabularView tabularView,TableViewAttrs viewAttrs) {
        gridBgColor = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridLinePaint = new Paint();
        this.viewPort=new RectF(0,0,0,0);
        calculation=new CalculationCache();
        this.tabularView = tabularView;
        this.viewAttrs = viewAttrs;
        this.density = tabularView.getResources().getDisplayMetrics().density;
        gridBgColor.setStyle(Paint.Style.FILL);
        gridBgColor.setAntiAlias(true);
        gridBgColor.setColor(viewAttrs.getGridBackGroundColor());
        gridLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        gridLinePaint.setAntiAlias(true);
        gridLinePaint.setStyle(Paint.Style.STROKE);
        gridLinePaint.setColor(viewAttrs.getGridLineColor());
        gridLinePaint.setStrokeWidth(viewAttrs.getGridLineSize());
    }

    /**
     * Scales the cell's size span to its text size times zoom, rounded to whole pixels, and spans
     * it over the whole value before reading the layout. With text size 14 and zoom 1.5 the span
     * size becomes 21. The text is then drawn with its top-left at x and y, after y moves down by
     * twice the vertical padding times zoom. A listener whose interceptOnDraw returns true takes
     * over drawing, and the layout is then not drawn here.
     */
    public void drawMultiLineText(CellContent content, Canvas canvas, float x, float y, float width, float height) {
        content.getSizeSpan().setSize(Math.round(content.getTextSize() * tabularView.getZoom()));
        content.getValue().setSpan(content.getSizeSpan(), 0, content.getValue().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        Layout layout = content.getLayout();
        allocatedHeight = layout.getHeight();
        // Text height is the font's top-to-bottom extent times the line count; diff is the
        // layout's own height minus that.
        actualHeight = (layout.getPaint().getFontMetrics().bottom - layout.getPaint().getFontMetrics().top)
                * layout.getLineCount();
        diff = allocatedHeight - actualHeight;
        y += (viewAttrs.getVerticalPadding() * tabularView.getZoom() * 2);
        if(tabularView.getCellDrawListener() != null &&
                tabularView.getCellDrawListener().interceptOnDraw(canvas, content, x, y)) {
            return;
        }
        // Translating inside save and restore shifts only this layout's drawing, leaving the
        // caller's canvas state as it was.
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();

    }

    /**
     * Paints every visible cell and grid line for the current scroll and zoom. The later passes
     * draw over the earlier ones, so their order keeps frozen rows and columns above the scrolled
     * body.
     */
    public void drawTable(Canvas canvas) {

        // Colors are read again on every draw, so changes to the attributes show on the next frame
        // without rebuilding this object.
        gridBgColor.setColor(viewAttrs.getGridBackGroundColor());
        gridLinePaint.setColor(viewAttrs.getGridLineColor());

        TableMetaData tableMetaData = tabularView.getTableData();

        // With no rows or columns nothing is drawn, and the margins and viewport keep their values
        // from the previous draw.
        if (tableMetaData.getColumns() == 0 || tableMetaData.getRows() == 0) {
            return;
        }

        lastColDipX = tableMetaData.getColLeft(tableMetaData.getColumns() - 1) + tableMetaData.getColWidth(tableMetaData.getColumns() - 1);
        lastRowDipY = tableMetaData.getRowTop(tableMetaData.getRows() - 1) + tableMetaData.getRowHeight(tableMetaData.getRows() - 1);

        canvasLeft = tabularView.getScrollX();// Translate the canvas with respect to scrolled position.So that we can draw only the visible region of grid.
        canvasTop = tabularView.getScrollY();

        marginLeft = tabularView.getScrollablePaddingLeft() - canvasLeft;
        marginTop = tabularView.getScrollablePaddingTop() - canvasTop;
        // Right margin is the board width minus the pixel position of the table's right edge after
        // scrolling. If that edge lies at 900 px on a 1080 px board, the margin is 180; it is 0
        // once the table runs past the board.
        marginRight = tabularView.getBoardWidth() - (lastColDipX * density * tabularView.getZoom() - canvasLeft + viewAttrs.getScrollablePaddingLeft());
        marginBottom = tabularView.getBoardHeight() - (lastRowDipY * density * tabularView.getZoom() - canvasTop + viewAttrs.getScrollablePaddingTop());


        // Negative margins mean the table runs past that edge, so they are clamped to 0.
        marginLeft = marginLeft < 0 ? 0 : marginLeft;
        marginTop = marginTop < 0 ? 0 : marginTop;
        marginRight=marginRight<0?0:marginRight;
        marginBottom=marginBottom<0?0:marginBottom;

        // Pixel height of the frozen band, since the top of row freezeRows is the bottom of the
        // last frozen row.
        calculation.freezeRowsPaintedHeight = tableMetaData.getRowTop(viewAttrs.getFreezeRows()) * density * tabularView.getZoom();
        // Scroll offsets are read again and clamped to 0 here, while the margins above were
        // computed from the unclamped values.
        canvasTop = tabularView.getScrollY();
        canvasTop = canvasTop < 0 ? 0 : canvasTop;
        canvasLeft = tabularView.getScrollX();
        canvasLeft = canvasLeft < 0 ? 0 : canvasLeft;
        // Converts the scroll into the dp offset at the viewport's top. With density 2, zoom 1.5,
        // scrollY 300 and top padding 60, this gives round(240 / 3) = 80 dp.
        viewPort.top = Math.round((canvasTop - viewAttrs.getScrollablePaddingTop()) / (density * tabularView.getZoom()));
        viewPort.top = viewPort.top < 0 ? 0 : viewPort.top;
        viewPort.left = Math.round((canvasLeft - viewAttrs.getScrollablePaddingLeft()) / (density * tabularView.getZoom()));
        viewPort.left = viewPort.left < 0 ? 0 : viewPort.left;
        calculation.startCol = tableMetaData.getColIndex(viewPort.left);
        calculation.startXdip = tableMetaData.getColLeft(calculation.startCol);
        // The frozen row count is added to the row found at the viewport top, so the body pass
        // starts below the rows the frozen pass paints.
        calculation.startRow = tableMetaData.getRowIndex(viewPort.top) + viewAttrs.getFreezeRows();
        calculation.dipY = tableMetaData.getRowTop(calculation.startRow);
        calculation.row = calculation.startRow;
        Log.d(TAG, "drawTable: painting after freeze rows start row " + calculation.row+ " "+viewPort.top+ " "+ canvasTop+ " "+tableMetaData.getRowTop(1));

        do {

            // Outer loop of the body pass: one row per iteration, and a nested loop across the
            // visible columns.
            calculation.rowTop = tableMetaData.getRowTop(calculation.row) * density * tabularView.getZoom();
            calculation.rowHt = tableMetaData.getRowHeight(calculation.row) * density * tabularView.getZoom();

            // Subtracting the viewport top in pixels moves rows up with the scroll, so the row at
            // the viewport top lands at the top margin.
            calculation.pointerY = canvasTop + calculation.rowTop + marginTop - viewPort.top * density * tabularView.getZoom();

            calculation.dipX = calculation.startXdip;
            calculation.col = tableMetaData.getColIndex(calculation.dipX);

            do {

                // Inner loop: paints the cell background, then its right grid line, then its
                // content.
                calculation.colWt = tableMetaData.getColWidth(calculation.col) * density * tabularView.getZoom();
                calculation.colLeft = tableMetaData.getColLeft(calculation.col) * density * tabularView.getZoom();

                calculation.pointerX = canvasLeft + calculation.colLeft - viewPort.left * density * tabularView.getZoom() + marginLeft;
                canvas.drawRect(calculation.pointerX, calculation.pointerY, calculation.pointerX + calculation.colWt, calculation.pointerY + calculation.rowHt, gridBgColor);
                canvas.drawLine(calculation.pointerX + calculation.colWt, calculation.pointerY, calculation.pointerX + calculation.colWt, calculation.pointerY + calculation.rowHt, gridLinePaint);//vertical line


                // Moves the text start right by the horizontal padding; the loop condition below
                // tests this shifted pointerX.
                calculation.pointerX += (viewAttrs.getHorizontalPadding() * tabularView.getZoom());

                CellContent content=tableMetaData.getCellData(calculation.row, calculation.col);
                if(content!=null) {
                    canvas.save();
                    // Because pointerX already includes the padding, the clip's right edge works
                    // out to the cell's left edge plus its width minus the grid line size. Text is
                    // therefore cut just before the cell's right grid line.
                    canvas.clipRect(calculation.pointerX, calculation.pointerY,calculation.pointerX+calculation.colWt-viewAttrs.getGridLineSize() - (viewAttrs.getHorizontalPadding() * tabularView.getZoom()), calculation.pointerY+calculation.rowHt);
                    drawMultiLineText(content, canvas,calculation.pointerX,calculation.pointerY,calculation.colWt,calculation.rowHt);
                    canvas.restore();
                }

                // Turns the pixel width back into whole dp and looks up the next column at that
                // position. A 100 dp column at scale 3 is 300 px; it rounds back to 100 dp, so
                // dipX goes from 0 to 100.
                calculation.dipX += Math.round(calculation.colWt / (density * tabularView.getZoom()));
                calculation.col = tableMetaData.getColIndex(calculation.dipX);

            } while (calculation.pointerX - canvasLeft < tabularView.getBoardWidth() && calculation.col < tableMetaData.getColumns());
            //Draw horizontal lines bottom of each rows
            calculation.pointerX = canvasLeft + calculation.startXdip - (viewPort.left) * density * tabularView.getZoom() + marginLeft;
            // Each row's bottom line runs from the first drawn column to the board's right edge
            // less the right margin, so it stops where the table ends.
            canvas.drawLine(calculation.pointerX, calculation.pointerY + calculation.rowHt, canvasLeft + tabularView.getBoardWidth() -  marginRight, calculation.pointerY + calculation.rowHt, gridLinePaint);//Bottom line at row
            calculation.pointerY += calculation.rowHt;
            // Advances to the next row the same way columns advance: rounded dp height, then an
            // index lookup. The loop ends past the board bottom or after the last row.
            calculation.dipY += Math.round(calculation.rowHt / (density * tabularView.getZoom()));
            calculation.row = tableMetaData.getRowIndex(calculation.dipY);

        } while (calculation.pointerY-canvasTop < tabularView.getBoardHeight()&& calculation.row < tableMetaData.getRows());

        //Draw first vertical line after all the rows
        canvas.drawLine(canvasLeft + marginLeft, canvasTop + marginTop, canvasLeft + marginLeft, canvasTop + tabularView.getBoardHeight() - marginBottom, gridLinePaint);
        //Draw first horizontal line after all the columns
        calculation.pointerX = canvasLeft + calculation.startXdip - (viewPort.left) * density * tabularView.getZoom() + marginLeft;
        // Top border of the grid, drawn once along the top margin.
        canvas.drawLine(canvasLeft + marginLeft, canvasTop + marginTop, canvasLeft + tabularView.getBoardWidth() -  marginRight, canvasTop + marginTop, gridLinePaint);//first line at top

        // After the body pass, dipX and dipY hold the dp position just past the last column and
        // row it drew.
        viewPort.right = calculation.dipX;
        viewPort.bottom = calculation.dipY;

        //FreezeRows drawing
        if (viewAttrs.getFreezeRows() > 0) {

            // Recomputes the same scroll-derived viewport origin as before the body pass, since
            // canvasLeft and canvasTop have not changed.
            viewPort.left = Math.round((canvasLeft - viewAttrs.getScrollablePaddingLeft()) / (density * tabularView.getZoom()));
            viewPort.left = viewPort.left < 0 ? 0 : viewPort.left;
            calculation.row = 0;
            calculation.dipY = tableMetaData.getRowTop(0);//dipY at row
            viewPort.top = Math.round((canvasTop - viewAttrs.getScrollablePaddingTop()) / (density * tabularView.getZoom()));
            viewPort.top =viewPort.top < 0 ? 0 : viewPort.top;

            do {
                calculation.rowTop = tableMetaData.getRowTop(calculation.row) * density * tabularView.getZoom();
                calculation.rowHt = tableMetaData.getRowHeight(calculation.row) * density * tabularView.getZoom();

                // Frozen rows leave out the viewport-top term, so they stay fixed at the top while
                // still scrolling sideways.
                calculation.pointerY = canvasTop + marginTop + calculation.rowTop;

                // startXdip still holds the first visible column's left edge from the body pass,
                // so frozen rows line up with the body columns below.
                calculation.dipX = calculation.startXdip;
                calculation.col = tableMetaData.getColIndex(calculation.dipX);

                do {
                    calculation.colWt = tableMetaData.getColWidth(calculation.col) * density * tabularView.getZoom();
                    calculation.colLeft = tableMetaData.getColLeft(calculation.col) * density * tabularView.getZoom();

                    calculation.pointerX = canvasLeft + calculation.colLeft + marginLeft - viewPort.left * density * tabularView.getZoom();
                    canvas.drawRect(calculation.pointerX, calculation.pointerY, calculation.pointerX + calculation.colWt, calculation.pointerY + calculation.rowHt, gridBgColor);
                    canvas.drawLine(calculation.pointerX+calculation.colWt, calculation.pointerY,calculation.pointerX+calculation.colWt, calculation.pointerY + calculation.rowHt, gridLinePaint);//Draw vertical line

                    // This pass also adds the grid line size to the text start, unlike the other
                    // passes.
                    calculation.pointerX += viewAttrs.getGridLineSize() + (viewAttrs.getHorizontalPadding()  * tabularView.getZoom());
                    CellContent content=tableMetaData.getCellData(calculation.row, calculation.col);
                    if(content!=null) {
                        canvas.save();
                        canvas.clipRect(calculation.pointerX, calculation.pointerY,calculation.pointerX+calculation.colWt-viewAttrs.getGridLineSize() - (viewAttrs.getHorizontalPadding() * tabularView.getZoom()), calculation.pointerY+calculation.rowHt);
                        drawMultiLineText(content, canvas,calculation.pointerX,calculation.pointerY,calculation.colWt,calculation.rowHt);
                        canvas.restore();
                    }

                    calculation.dipX += Math.round(calculation.colWt / (density * tabularView.getZoom()));
                    calculation.col = tableMetaData.getColIndex(calculation.dipX);

                } while (calculation.pointerX-canvasLeft < tabularView.getBoardWidth() && calculation.col < tableMetaData.getColumns());
                //Draw first vertical line for freezeRows
                canvas.drawLine(canvasLeft + marginLeft, canvasTop + marginTop, canvasLeft + marginLeft, canvasTop + tabularView.getBoardHeight() - marginBottom, gridLinePaint);
                //Draw horizontal lines bottom of each rows
                calculation.pointerX = canvasLeft + calculation.startXdip - (viewPort.left) * density * tabularView.getZoom() + marginLeft;
                canvas.drawLine(calculation.pointerX, calculation.pointerY + calculation.rowHt, canvasLeft + tabularView.getBoardWidth() - marginRight, calculation.pointerY + calculation.rowHt, gridLinePaint);
                calculation.pointerY += calculation.rowHt;
                calculation.dipY += Math.round(calculation.rowHt / (density * tabularView.getZoom()));
                calculation.row = tableMetaData.getRowIndex(calculation.dipY);

            } while (calculation.pointerY-tabularView.getScrollY() < tabularView.getBoardHeight() && calculation.row < viewAttrs.getFreezeRows());

            //Draw line below the frozen rows
            calculation.pointerX = canvasLeft + calculation.startXdip - (viewPort.left) * density * tabularView.getZoom() + marginLeft;
            // Draws the line under the frozen band across the full visible table width; pointerY
            // has just moved past the last frozen row.
            canvas.drawLine(canvasLeft + marginLeft, calculation.pointerY, canvasLeft + tabularView.getBoardWidth() - marginRight, calculation.pointerY, gridLinePaint);

        }
        //FreezeColumns drawing
        if (viewAttrs.getFreezeColumns() > 0) {
            viewPort.left = Math.round((canvasLeft - viewAttrs.getScrollablePaddingLeft()) / (density * tabularView.getZoom()));
            viewPort.left =viewPort.left < 0 ? 0 : viewPort.left;

            // Frozen columns always start from column 0. This startXdip is also what the corner
            // pass below uses.
            calculation.startCol = 0;
            calculation.startXdip = tableMetaData.getColLeft(calculation.startCol);

            viewPort.top = Math.round((canvasTop - viewAttrs.getScrollablePaddingTop()) / (density * tabularView.getZoom()));
            viewPort.top =viewPort.top < 0 ? 0 : viewPort.top;

            // Rows here start the same way as in the body pass, so the frozen columns scroll
            // vertically in step with it.
            calculation.startRow = tableMetaData.getRowIndex(viewPort.top) + viewAttrs.getFreezeRows();
            calculation.dipY = tableMetaData.getRowTop(calculation.startRow);
            calculation.row = calculation.startRow;
            do {

                calculation.rowTop = tableMetaData.getRowTop(calculation.row) * density * tabularView.getZoom();
                calculation.rowHt = tableMetaData.getRowHeight(calculation.row) * density * tabularView.getZoom();

                calculation.pointerY =  canvasTop + marginTop + calculation.rowTop - viewPort.top * density * tabularView.getZoom();

                calculation.dipX = calculation.startXdip;
                calculation.col = tableMetaData.getColIndex(calculation.dipX);


                do {
                    calculation.colWt = tableMetaData.getColWidth(calculation.col) * density * tabularView.getZoom();
                    calculation.colLeft = tableMetaData.getColLeft(calculation.col) * density * tabularView.getZoom();

                    // Frozen columns leave out the viewport-left term, so they stay fixed at the
                    // left margin whatever the horizontal scroll.
                    calculation.pointerX = canvasLeft + calculation.colLeft + marginLeft;
                    canvas.drawRect(calculation.pointerX, calculation.pointerY, calculation.pointerX + calculation.colWt, calculation.pointerY + calculation.rowHt, gridBgColor);
                    canvas.drawLine(calculation.pointerX+calculation.colWt, calculation.pointerY, calculation.pointerX+calculation.colWt, calculation.pointerY + calculation.rowHt, gridLinePaint);

                    calculation.pointerX += (viewAttrs.getHorizontalPadding()   * tabularView.getZoom()) ;
                    CellContent content=tableMetaData.getCellData(calculation.row, calculation.col);
                    if(content!=null) {
                        canvas.save();
                        canvas.clipRect(calculation.pointerX, calculation.pointerY,calculation.pointerX+calculation.colWt-viewAttrs.getGridLineSize() - (viewAttrs.getHorizontalPadding() * tabularView.getZoom()), calculation.pointerY+calculation.rowHt);
                        drawMultiLineText(content, canvas,calculation.pointerX,calculation.pointerY,calculation.colWt,calculation.rowHt);
                        canvas.restore();
                    }

                    calculation.dipX += Math.round(calculation.colWt / (density * tabularView.getZoom()));
                    calculation.col = tableMetaData.getColIndex(calculation.dipX);

                } while (calculation.pointerX - canvasLeft < tabularView.getBoardWidth() && calculation.col < viewAttrs.getFreezeColumns());
                //Draw horizontal lines bottom of each rows
                calculation.pointerX = canvasLeft + marginLeft;
                // Here dipX has moved to the right edge, in dp, of the last column drawn, so this
                // row's bottom line spans only the frozen columns.
                canvas.drawLine(calculation.pointerX, calculation.pointerY + calculation.rowHt, calculation.pointerX + calculation.dipX * density * tabularView.getZoom(), calculation.pointerY + calculation.rowHt, gridLinePaint);
                calculation.pointerY += calculation.rowHt;
                calculation.dipY += Math.round(calculation.rowHt / (density * tabularView.getZoom()));
                calculation.row = tableMetaData.getRowIndex(calculation.dipY);

            } while (calculation.pointerY - tabularView.getScrollY() < tabularView.getBoardHeight() && calculation.row < tableMetaData.getRows());

        }
        //FreezeRowsColumns drawing
        if (viewAttrs.getFreezeRows() > 0 && viewAttrs.getFreezeColumns() > 0) {
            // Corner pass: cells that are in both a frozen row and a frozen column. It runs last,
            // so it covers what the earlier passes drew there.
            calculation.startRow = 0;
            calculation.dipY = tableMetaData.getRowTop(calculation.startRow);
            calculation.row = 0;
            calculation.col = 0;
            do {

                calculation.rowTop = tableMetaData.getRowTop(calculation.row) * density * tabularView.getZoom();
                calculation.rowHt = tableMetaData.getRowHeight(calculation.row) * density * tabularView.getZoom();

                // Neither scroll term is applied, so the corner stays fixed at the top-left
                // margins.
                calculation.pointerY =  canvasTop + calculation.rowTop + marginTop;

                calculation.dipX = calculation.startXdip;
                calculation.col = tableMetaData.getColIndex(calculation.dipX);


                do {
                    calculation.colWt = tableMetaData.getColWidth(calculation.col) * density * tabularView.getZoom();
                    calculation.colLeft = tableMetaData.getColLeft(calculation.col) * density * tabularView.getZoom();

                    calculation.pointerX = canvasLeft + calculation.colLeft + marginLeft;
                    canvas.drawRect(calculation.pointerX, calculation.pointerY, calculation.pointerX + calculation.colWt, calculation.pointerY + calculation.rowHt, gridBgColor);
                    canvas.drawLine(calculation.pointerX+calculation.colWt, calculation.pointerY, calculation.pointerX+calculation.colWt, calculation.pointerY + calculation.rowHt, gridLinePaint);

                    calculation.pointerX += (viewAttrs.getHorizontalPadding()   * tabularView.getZoom()) ;
                    CellContent content=tableMetaData.getCellData(calculation.row, calculation.col);
                    if(content!=null) {
                        canvas.save();
                        canvas.clipRect(calculation.pointerX, calculation.pointerY,calculation.pointerX+calculation.colWt-viewAttrs.getGridLineSize() - (viewAttrs.getHorizontalPadding() * tabularView.getZoom()), calculation.pointerY+calculation.rowHt);
                        drawMultiLineText(content, canvas,calculation.pointerX,calculation.pointerY,calculation.colWt,calculation.rowHt);
                        canvas.restore();
                    }

                    calculation.dipX += Math.round(calculation.colWt / (density * tabularView.getZoom()));
                    calculation.col = tableMetaData.getColIndex(calculation.dipX);

                } while (calculation.pointerX - canvasLeft < tabularView.getBoardWidth() && calculation.col < viewAttrs.getFreezeColumns());
                //Draw horizontal lines bottom of each rows
                calculation.pointerX = canvasLeft + marginLeft;
                canvas.drawLine(calculation.pointerX, calculation.pointerY + calculation.rowHt, calculation.pointerX + calculation.dipX * density * tabularView.getZoom(), calculation.pointerY + calculation.rowHt, gridLinePaint);
                calculation.pointerY += calculation.rowHt;
                calculation.dipY += Math.round(calculation.rowHt / (density * tabularView.getZoom()));
                calculation.row = tableMetaData.getRowIndex(calculation.dipY);

            } while (calculation.pointerY - canvasTop < tabularView.getBoardHeight() && calculation.row < viewAttrs.getFreezeRows());
        }

    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public float getMarginTop() {
        return marginTop;
    }

    /**
     * Returns the same RectF that drawTable updates in place, so a caller holding it sees changes
     * after each draw.
     */
    public RectF getViewPortRect() {
        return viewPort;
    }

    /**
     * Shared loop state for drawTable: start positions in dp and indices, and the current row or
     * column's pixel size, pixel edge and pointer positions.
     */
    public class CalculationCache{
        float freezeRowsPaintedHeight,freezeColsPaintedWidth,startXdip,dipX,dipY,colWt,rowHt,colLeft,rowTop,pointerX,pointerY;
        int startCol,startRow,row,col;

        /**
         * Only the painted-size fields get explicit zeros; the others start at Java's default zero
         * until drawTable sets them.
         */
        CalculationCache(){
            this.freezeRowsPaintedHeight=0f;
            this.freezeColsPaintedWidth=0f;
        }
    }
}
