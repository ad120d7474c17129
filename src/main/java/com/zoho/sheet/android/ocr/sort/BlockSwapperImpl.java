/*
 * Turns recognized text blocks into a row-and-column grid of cell contents. sort() must run before
 * getGridData(), which returns null until then. sort() flattens blocks into lines, groups lines
 * into rows by their top edge, and can tighten word boxes against text contours. It then picks a
 * representative wide row whose word gaps define the column boundaries. Each word of each row is
 * either placed into a column by a cursor that only moves right, or counted as left out.
 * Afterwards vertically touching cells in the same column are merged, rows and columns without
 * text are removed, and placement statistics go out as an analytics event through the activity
 * given to the constructor.
 */
package com.zoho.sheet.android.ocr.sort;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;
import com.zoho.sheet.android.ocr.sheetview.OcrAnalytics;
import com.zoho.sheet.android.ocr.sheetview.SheetViewModel;
import com.zoho.sheet.android.ocr.sheetview.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each call to sort() starts gridData as a new empty list before reading bls and textContours.
 */
public class BlockSwapperImpl implements BlockSwapper {

    public static final String TAG = BlockSwapperImpl.class.getSimpleName();

    /**
     * Input text blocks; sort() skips null entries and entries with empty text, and a null list
     * leaves the grid empty.
     */
    List<SheetViewModel.TextBlock> bls;
    /**
     * Optional contour boxes used to shrink word boxes that overlap them heavily; a null or empty
     * list skips that step.
     */
    List<SheetViewModel.ContourRect> textContours;
    /**
     * Used only as the context for the analytics event sent at the end of sort().
     */
    Activity activity;
    List<Rect> textPoints;

    public static char NEW_LINE = '\n';
    public static char SPACE = ' ';

    public static String mCOL_SEPARATOR = "|";

    public BlockSwapperImpl(Activity activity, List<SheetViewModel.TextBlock> bls,  List<SheetViewModel.ContourRect> textContours) {
        this.activity = activity;
        this.bls = bls;
        this.textContours = textContours;
    }

    /**
     * Grows a cell's box as words are appended. While the cell's rect is empty, the word fixes
     * left and top; every word overwrites right and bottom. The box therefore runs from the first
     * word's top-left to the latest word's bottom-right. Example: words (10,5,40,20) then
     * (45,6,90,21) give (10,5,90,21).
     */
    private void extendPreviousCoordinates(SheetViewModel.Element e, CustomCellContent wave_bf) {
        if (wave_bf.isRectEmpty() ) {
            wave_bf.setLeft(e.getBoundingBox().left);
            wave_bf.setTop(e.getBoundingBox().top);
        }
        wave_bf.setRight(e.getBoundingBox().right);
        wave_bf.setBottom(e.getBoundingBox().bottom);
    }

    private void logblocks(List<SheetViewModel.TextBlock> bls) {
        Log.d(TAG, "sort: TOP WISE SORT LOG START");
        for(SheetViewModel.TextBlock bl : bls ) {
            if( bl != null ) {
                Log.d(TAG, "sort: "+bl.getText());
            }
        }
        Log.d(TAG, "sort: TOP WISE SORT LOG END");
    }

    private void loggroup(List<List<SheetViewModel.TextBlock>> data) {
        Log.d(TAG, "sort: <---- LOG START --->");
        for(List<SheetViewModel.TextBlock> block : data ) {
            for (SheetViewModel.TextBlock blk : block ) {
                if( blk != null ) {
                    Log.d(TAG, "sort: "+blk.getText());
                }
            }
        }
        Log.d(TAG, "sort: <---- LOG END ---->");
    }

    /**
     * Folds cell b into cell a, which sits directly above it. The texts are joined with a newline,
     * a keeps the wider horizontal extent of the two and takes b's bottom, and b is emptied with
     * all four coordinates set to -1.
     */
    private void mergeBtoAandDeleteB(CustomCellContent a , CustomCellContent b ) {
        a.getValue().append(NEW_LINE).append(b.getValue().toString());
        a.setLeft((b.getLeft() < a.getLeft()) ? b.getLeft() : a.getLeft());
        a.setRight((b.getRight() > a.getRight()) ? b.getRight() : a.getRight());
        a.setBottom(b.getBottom());
        b.getValue().clear();
        b.setLeft(-1);
        b.setRight(-1);
        b.setTop(-1);
        b.setBottom(-1);
    }

    /**
     * Null until sort() has run; afterwards it holds the rows from top to bottom, each a list of
     * cells by column.
     */
    public List<List<CustomCellContent>> getGridData() {
        return gridData;
    }

    /**
     * Debug helper that logs the text of each non-null block in key order.
     */
    public void log(SparseArray<SheetViewModel.TextBlock> blocks) {
        Log.d(TAG, "log: <----- BLOCKS -----> ");
        for(int i=0;i<blocks.size();i++) {
            SheetViewModel.TextBlock bl = blocks.valueAt(i);
            if( bl != null ) {
                Log.d(TAG, "log: "+bl.getText());
            }
        }
        Log.d(TAG, "log: <----- BLOCKS -----> ");
    }

    /**
     * Built by sort(): one list per detected row, each holding one cell per column until empty
     * columns are removed.
     */
    public List<List<CustomCellContent>> gridData;

    public List<String> rows;

    @Override
    public void sort() {

        // Reset first so that every early return below still leaves an empty, non-null grid.
        gridData = new ArrayList<List<CustomCellContent>>();

        if (bls == null) return;

        StringBuilder sb = new StringBuilder();

        for(SheetViewModel.TextBlock b : bls) {
            if( b != null ) {
                sb.append(b.getText()).append("\n");
            }
        }

        Log.d(TAG, "BlockSwapper: untouched text \n"+sb);

        // Only blocks with text contribute lines; within those, null lines and lines with empty
        // text are dropped.
        ArrayList<SheetViewModel.TextBlock> filtered_blocks = new ArrayList<>();

        for(SheetViewModel.TextBlock block : bls ) {
            if( block != null && !TextUtils.isEmpty( block.getText() )) {
                filtered_blocks.add( block );
            }
        }

        ArrayList<SheetViewModel.Line> filtered_lines = new ArrayList<>();
        for(SheetViewModel.TextBlock block : filtered_blocks) {
            if( block.getLines() != null && block.getLines().size() > 0) {
                for(SheetViewModel.Line line : block.getLines()) {
                    if( line != null && !TextUtils.isEmpty(line.getText())) {
                        filtered_lines.add( line );
                    }
                }
            }
        }

        // With no usable line there is no row to measure, so the grid stays empty.
        if( filtered_lines.size() == 0) return;

        /**
         * Sort the lines based on top
         */
        Collections.sort(filtered_lines, new Comparator<SheetViewModel.Line>() {
            // Orders lines by top edge so rows are formed from the top of the page down.
            @Override
            public int compare(SheetViewModel.Line o1, SheetViewModel.Line o2) {
                return Float.compare(o1.getBoundingBox().top,o2.getBoundingBox().top);
            }
        });

        /**
         * Add first element
         */
        TreeMap<Integer, List<SheetViewModel.Line>> rows = new TreeMap<>();

        // The topmost line seeds the first row, keyed by its top coordinate; the TreeMap keeps
        // rows in ascending top order, and that order later defines row indices.
        SheetViewModel.Line ma = filtered_lines.get(0);
        Rect boundRect = ma.getBoundingBox();
        int index = boundRect.top;

        List<SheetViewModel.Line> set = new ArrayList<>();
        set.add(ma);

        rows.put(index, set);

        /**
         * Group lines into rows
         */
        for(int i=1;i<filtered_lines.size();i++) {

            SheetViewModel.Line line = filtered_lines.get(i);
            // Each remaining line is tested against the first line of each existing row, in
            // ascending key order. The first row that Util.isOnSameRow accepts takes the line, so
            // a line joins at most one row.
            Iterator<Integer> ite = rows.keySet().iterator();

            boolean ctn = false ;
            while ( ite.hasNext() && !ctn ) {

                Integer k = ite.next();
                SheetViewModel.Line c = rows.get(k).get(0);
                if( Util.isOnSameRow(c,line)) {
                    rows.get(k).add(line);
                    ctn = true;
                }

            }

            // No row matched, so the line starts a new row keyed by its own top.
            if( !ctn ) {
                List<SheetViewModel.Line> lines = new ArrayList<>();
                lines.add(line);
                rows.put(line.getBoundingBox().top,lines);
            }

            // Debug logging for lines containing specific header text; it does not affect the
            // grid.
            if( line.getText().contains("DESCRIPTION")) {
                Log.d(TAG, "BlockSwapper: DESCRIPTION Y "+line.getBoundingBox().top);
            }

            if( line.getText().contains("OTY RATE ANQUNT")) {
                Log.d(TAG, "BlockSwapper: OTY RATE ANQUNT "+line.getBoundingBox().top);
            }

        }

        /**
         * Sort each row based on left
         */

        Comparator<SheetViewModel.Line> comparator = new Comparator<SheetViewModel.Line>() {
            // Left-edge order inside each row is the order later used for word gaps and column
            // placement.
            @Override
            public int compare(SheetViewModel.Line o1, SheetViewModel.Line o2) {
                return Float.compare(o1.getBoundingBox().left,o2.getBoundingBox().left);
            }
        };
        for( List<SheetViewModel.Line> lr : rows.values() ) {
            Collections.sort(lr, comparator);
        }

        /**
         * Start of Line Level to Elements Level
         */

        TreeMap<Integer, ArrayList<SheetViewModel.Element>> elem_level_rows = new TreeMap<>();

        ArrayList<SheetViewModel.Element> allElements = new ArrayList<>();

        // Flattens each row's lines into their words in line order, keyed like rows; allElements
        // gathers every word for the contour step.
        for(Map.Entry<Integer, List<SheetViewModel.Line>> eoe : rows.entrySet()) {
            ArrayList<SheetViewModel.Element> elements = new ArrayList<>();
            for(SheetViewModel.Line e : eoe.getValue()) {
                elements.addAll(e.getElements());
                allElements.addAll(e.getElements());
            }
            elem_level_rows.put(eoe.getKey(), elements);
        }

        if( textContours != null && textContours.size() > 0) {

            StringBuilder sb_new = new StringBuilder();

            for(SheetViewModel.Element e : allElements ) {

                Rect ele_rect = e.getBoundingBox();
                for(SheetViewModel.ContourRect r : textContours) {

                    // Quick rejection: the contour lies wholly right of or below the word box, or,
                    // in the next check, wholly left of or above it.
                    if( r.x > ele_rect.right || r.y > ele_rect.bottom )  continue;

                    if( (r.x + r.width < ele_rect.left) || (r.y + r.height < ele_rect.top) ) continue;

                    // The log buffer is reused for each word and contour pair.
                    sb_new.delete(0,sb_new.length());

                    // Overlap area of word box and contour; on each axis it is max(0, smaller far
                    // edge minus larger near edge).
                    float intersection = (float) Math.max(0, Math.min(ele_rect.right, (r.x + r.width)) - Math.max(ele_rect.left, r.x )) * Math.max(0, Math.min(ele_rect.bottom, (r.y + r.height)) - Math.max(ele_rect.top, r.y ));

                    // The word box is snapped to the overlap only when the overlap exceeds 60% of
                    // the contour area and also 60% of the word box area. Example: word
                    // (0,0,100,20) has area 2000, and contour x=10, y=2, w=80, h=16 has area 1280.
                    // Their overlap of 80*16=1280 exceeds both 768 and 1200, so the box becomes
                    // (10,2,90,18).
                    if( intersection > (r.area() * 0.6f)) {
                        if( intersection > (ele_rect.width() * 0.6f) * ele_rect.height() ) {
                            ele_rect.left = Math.round( Math.max(ele_rect.left, r.x ) );
                            ele_rect.top = Math.round( Math.max(ele_rect.top, r.y ) );
                            ele_rect.right = Math.round( Math.min(ele_rect.right, (r.x + r.width)) );
                            ele_rect.bottom = Math.round( Math.min(ele_rect.bottom, (r.y + r.height)) );
                            sb_new.append(" MERGED!!!    ");
                        }
                    }
                    sb_new.append("["+r.x+","+r.y+", "+(r.x + r.width)+","+(r.y + r.height));
                    sb_new.append("]     ");
                    sb_new.append(ele_rect.toShortString());
                    Log.d(TAG, "sort: merging Text contours "+e.getText()+"  "+sb_new);

                }
            }

        }

        /*
         * Start of Elements Level to Sorted Columns.
         * Count Columns in each row
         * */

        this.rows = new ArrayList<>();
        ArrayList<RowMeta> rowmeta = new ArrayList<>();

        /**
         * calculating word count and width of each row
         * those two values will be used to identify which row has most columns often its the widest row
         */
        StringBuilder rows_words = new StringBuilder();
        // i is each row's position in ascending top order, stored as RowMeta.index and later used
        // to fetch the row again.
        int i=0;
        for (List<SheetViewModel.Element> row : elem_level_rows.values() ) {
            // min_top ends as the largest top and max_bottom as the smallest bottom among the
            // row's words, so the height estimate comes from the band shared by all of them.
            int min_top = row.get(0).getBoundingBox().top;
            int max_bottom = row.get(0).getBoundingBox().bottom;
            for(SheetViewModel.Element e : row) {
                if( e.getBoundingBox().top > min_top ) {
                    min_top = e.getBoundingBox().top ;
                }
                if( e.getBoundingBox().bottom < max_bottom) {
                    max_bottom = e.getBoundingBox().bottom;
                }
            }
            // The factors cancel to a space threshold of two thirds of that height: a band of 30
            // gives row height 20, word width 5 and space width 20.
            float estimated_row_height = (max_bottom - min_top) / 1.5f;
            float estimated_word_width = estimated_row_height * 0.25f;
            float estimated_space_width = estimated_word_width * 4 ;
            int start = row.get(0).getBoundingBox().left;
            int end = row.get(0).getBoundingBox().right;
            int wordcount = row.size();
            // dxcount starts at 1 and grows by one for each gap between consecutive words that is
            // wider than the space threshold. Example: gaps 8, 40, 6 and 35 with threshold 20 give
            // 3.
            int dxcount = 1;
            rows_words.delete(0, rows_words.length());
            for(int j=0;j<row.size();j++) {
                if( row.get(j).getBoundingBox().left < start ) {
                    start = row.get(j).getBoundingBox().left;
                }
                if( row.get(j).getBoundingBox().right > end ) {
                    end = row.get(j).getBoundingBox().right;
                }
                if( j < row.size() - 1 ) {
                    // The gap is the absolute distance from one word's right edge to the next
                    // word's left edge, so overlapping words also yield a positive gap.
                    float diff = Math.abs( row.get(j).getBoundingBox().right - row.get(j+1).getBoundingBox().left);
                    if( diff > estimated_space_width ) {
                        dxcount++;
                    }
                }
                rows_words.append(row.get(j).getText()).append(SPACE);
            }
            // Width spans from the leftmost left edge to the rightmost right edge among the row's
            // words.
            int width = end - start;
            rowmeta.add(new RowMeta(wordcount,i,dxcount,rows_words.toString(), width));
            i++;
        }

        // Ascending width puts the widest row last.
        Collections.sort(rowmeta, new Comparator<RowMeta>() {
            @Override
            public int compare(RowMeta o1, RowMeta o2) {
                return Integer.compare(o1.width, o2.width);
            }
        });

        /**
         * The row with widest width and max dxcount and maxwordcount is identified as the widest row
         */

        RowMeta widestRow = rowmeta.get(rowmeta.size()-1);
        // Narrower rows are scanned from widest to narrowest. A row replaces the current choice
        // when its width is within 10% of the widest width of the current choice, it has at least
        // as many gaps and words, and it lies at the same or an earlier index. Example: a widest
        // width of 1000 at index 7 allows a margin of 100. A row of width 950 at index 3 with
        // equal dxcount and word count then becomes the choice.
        int mx = widestRow.width;
        float max_width_range = mx * 0.10f;
        for(int inx = rowmeta.size() -2; inx >=0;inx--) {
            float plrng = rowmeta.get(inx).width ;
            if( plrng - max_width_range < mx && mx < plrng + max_width_range && rowmeta.get(inx).dxcount >= widestRow.dxcount && rowmeta.get(inx).wordCount >= widestRow.wordCount && rowmeta.get(inx).index <= widestRow.index)  {
                mx = rowmeta.get(inx).width;
                widestRow = rowmeta.get(inx);
            }
        }

        SparseIntArray column_start = new SparseIntArray();
        SparseIntArray column_end = new SparseIntArray();

        /** Starting Element
         *
         * first element obtained by sorting the widest row on basis of left
         * populate column_start with left of the first element
         */

        List<SheetViewModel.Element> widestRowElements = new ArrayList<>(elem_level_rows.values()).get(widestRow.index);

        // Smallest word height in the chosen row; the same two-thirds space threshold for column
        // detection is derived from it.
        int bottomMost = widestRowElements.get(0).getBoundingBox().bottom - widestRowElements.get(0).getBoundingBox().top;
        for(SheetViewModel.Element e : widestRowElements) {
            if( e.getBoundingBox().bottom - e.getBoundingBox().top < bottomMost ) {
                bottomMost = e.getBoundingBox().bottom - e.getBoundingBox().top;
            }
        }

        float estimated_row_height = bottomMost / 1.5f;
        float estimated_word_width = estimated_row_height * 0.25f ;
        float estimated_space_width = estimated_word_width * 4 ;

        // Column boundaries come from the chosen row: its first word's left edge, the left edge of
        // each word farther than the threshold from the previous word, and the last word's right
        // edge. SparseIntArray keeps the keys sorted and collapses duplicates, and only the keys
        // are used. Example: words (10,60), (70,120) and (300,350) with threshold 20 give keys 10,
        // 300 and 350.
        SheetViewModel.Element a = widestRowElements.get(0);
        column_start.put(a.getBoundingBox().left, 1);
        for(int ii=1; ii < widestRowElements.size(); ii++) {

            SheetViewModel.Element b = widestRowElements.get(ii);

            // The gap is measured from the previous word in list order, not from the rightmost
            // edge seen so far.
            float value = Math.abs((float)b.getBoundingBox().left - (float)a.getBoundingBox().right);

            if( value > estimated_space_width ) {

                column_start.put(b.getBoundingBox().left,1);

            }

            a = b;
        }
        column_start.put(a.getBoundingBox().right, 1);
        StringBuilder columnn = new StringBuilder();
        for(int j=0;j<column_start.size();j++){
            columnn.append(column_start.keyAt(j)).append(SPACE);
        }

        Log.d(TAG, "sort3: X values measured at "+columnn);
        Log.d(TAG, "sort3: ESTIMATED SPACE WIDTH for fattest row "+estimated_space_width);
        // Only logs a warning; columns beyond 20 are still built.
        if( column_start.size() > 20) {
            Log.d(TAG, "sort3: WARNING ! NUMBER OF COLUMNS EXCEEDS LIMIT 20");
        }

        // Collects a description of each word that matches no placement rule, for the analytics
        // event.
        final StringBuilder left_out_indices = new StringBuilder();

        ArrayList<Colums> columns = new ArrayList<>();
        // Consecutive keys form the columns, so n boundaries give n-1 columns; continuing the
        // example, (10,300) and (300,350).
        for(int k=0;k<column_start.size();k++) {
            if( k+1 < column_start.size() ) {
                columns.add( new Colums(column_start.keyAt(k),column_start.keyAt(k+1) ));
            }
        }

        // Pre-fills the grid with an empty cell for each row and column, so placement can index
        // cells directly.
        for(int l=0;l<elem_level_rows.size();l++) {
            ArrayList<CustomCellContent> cct = new ArrayList<>();
            for(int ll=0;ll<columns.size();ll++) {
                cct.add(new CustomCellContent());
            }
            gridData.add(cct);
        }

        // Index of the last column; once a row's cursor reaches it, each remaining word of that
        // row is appended to that cell.
        int max_right = columns.size() - 1;
        int left_out_count = 0;

        int rowno = 0;
        // Rows are visited in the same top order used to build the grid, so rowno matches the
        // gridData index.
        for(Map.Entry<Integer, ArrayList<SheetViewModel.Element>> mae : elem_level_rows.entrySet()) {
            List<SheetViewModel.Element> Row = mae.getValue();
            // cCount is the row's column cursor and only moves right; decrementing mk makes the
            // loop retry the same word against the advanced column.
            int cCount = 0;
            List<CustomCellContent> cr = gridData.get(rowno);
            for(int mk = 0 ; mk < Row.size() ; mk++) {
                SheetViewModel.Element element = Row.get(mk);
                // Words in one cell are joined by single spaces; the length check avoids a leading
                // space in an empty cell.
                if( cCount >= max_right ) {
                    cr.get(cr.size() - 1).getValue()
                            .append(cr.get(cr.size() - 1).getValue().length() == 0 ? "" : "" + SPACE)
                            .append(element.getText());
                    extendPreviousCoordinates(element, cr.get(cr.size()-1));
                } else {
                    int colst = columns.get(cCount).colst;
                    int colend = columns.get(cCount).colend;
                    int eleleft = element.getBoundingBox().left;
                    int eleright = element.getBoundingBox().right;

                    // A word whose left edge falls past the column end minus a quarter of its
                    // height belongs to a later column. Example: a column ending at 300 and a word
                    // of height 20 give 295, so a word starting at 297 moves on.
                    float trailing_pad_threshold = ((float)colend - ((float)( element.getBoundingBox().bottom - (float)element.getBoundingBox().top ) * 0.25f));

                    if( trailing_pad_threshold < eleleft ) {
                        /**
                         * Lagging or trailing pad start
                         * Element is taken to next column
                         */
                        cCount++;
                        // If advancing reached the last column, the word is stored there;
                        // otherwise it is retried against the new column.
                        if( cCount >= max_right ) {
                            cr.get(max_right).getValue()
                                    .append(cr.get(max_right).getValue().length() == 0 ? "" : "" + SPACE)
                                    .append(element.getText());
                            extendPreviousCoordinates(element, cr.get(cr.size()-1));
                        } else {
                            /**
                             * Extending the current element to evaluate next column
                             */
                            mk--;
                        }
                        continue;
                        /**
                         * Lagging or trailing pad end
                         */
                    }

                    // Example with column (10,300): word 250..400 has 50 inside and 100 past the
                    // end, so it is retried in the next column; word 250..320 stays, and the
                    // cursor moves on.
                    if( colst <= eleleft && eleleft <= colend ) {
                        // element starts inside the column: keep it here if it ends closer to the column end, otherwise evaluate it against the next column
                        if( colend - eleleft > eleright - colend ) {
                            cr.get(cCount).getValue()
                                    .append(cr.get(cCount).getValue().length() == 0 ? "" : "" + SPACE)
                                    .append(element.getText());

                            extendPreviousCoordinates(element, cr.get(cCount));

                            cCount++;
                            continue;
                        }
                        cCount++;
                        mk--;
                        continue;
                    }

                    // Reached when the word starts left of the column. left_pad is the part of the
                    // word inside the column and right_pad the part before it, and the word goes
                    // to the side holding more of it without moving the cursor. Example: for
                    // column (300,350) and word 280..330, 30 inside beats 20 before, so the word
                    // stays here.
                    if( eleleft <= colst && eleright <= colend ) {

                        // extend to right
                        int left_pad = (int)((float)eleright - (float) colst);
                        int right_pad = (int)((float)colst - (float)eleleft);
                        if( left_pad > right_pad ) {

                            cr.get(cCount).getValue()
                                    .append(cr.get(cCount).getValue().length() == 0 ? "" : "" + SPACE)
                                    .append(element.getText());

                            extendPreviousCoordinates(element, cr.get(cCount));

                        } else if( cCount-1 >=0 ) {
                            // extend to left

                            cr.get(cCount-1).getValue()
                                    .append(cr.get(cCount-1).getValue().length() == 0? "" : "" + SPACE)
                                    .append(element.getText());

                            extendPreviousCoordinates(element, cr.get(cCount-1));

                        }
                        else {
                            // At the first column there is no previous cell, so the word stays in
                            // column 0.
                            cr.get(0).getValue()
                                    .append(cr.get(0).getValue().length() == 0? "" : "" + SPACE)
                                    .append(element.getText());

                            extendPreviousCoordinates(element, cr.get(0));
                        }

                        continue;
                    }

                    // The word fills only this column and advances the cursor; it is not copied
                    // into the later columns it also spans.
                    if( eleleft < colst && eleright > colend ) {
                        // element covers the whole column
                        cr.get(cCount).getValue()
                                .append(cr.get(cCount).getValue().length() == 0 ? "" : "" + SPACE)
                                .append(element.getText());

                        extendPreviousCoordinates(element, cr.get(cCount));

                        cCount++;
                        continue;
                    }

                    if( colst < eleleft && eleright < colend ) {

                        cr.get(cCount).getValue()
                                .append(cr.get(cCount).getValue().length() == 0? "" : "" + SPACE)
                                .append(element.getText());

                        extendPreviousCoordinates(element, cr.get(cCount));
                        continue;

                    }

                    // A word not caught by the rules above is only logged and counted, and it
                    // appears in no cell.
                    Log.d(TAG, "sort: ELEMENT NOT INSERTED failure case for "+element.getText()+" "+ eleleft +  " "+eleright+" "+colst+" "+ colend);
                    left_out_count++;
                    left_out_indices.append("{value="+element.getText()+", element_left="+eleleft+" element_right="+eleright+" colst="+colst+" colend="+colend+"} ");
                }
            }
            rowno++;
        }

        // Analytics payload: the count and details of left-out words, the chosen row's metrics and
        // the detected boundary keys.
        Bundle args = new Bundle();
        args.putInt("ELEMENT_LEFT_OUT_COUNT", left_out_count);
        args.putString("ELEMENT_LEFT_OUT_INDICES", left_out_indices.toString());
        args.putString("WIDEST_ROW_DETAILS" , "{ text="+widestRow.text+" row_index="+widestRow.index+" dxes="+widestRow.dxcount+" words="+ widestRow.wordCount+" width="+widestRow.width+" }");
        StringBuilder qw = new StringBuilder();
        for(int ii=0;ii<column_start.size();ii++) {
            qw.append(column_start.keyAt(ii)).append(" ");
        }
        args.putString("GRIDLINES_DETECTED",qw.toString());
        OcrAnalytics.sendEvent(activity, "GRIDLINES_MERGED_AND_TABLE_SORTED", args );

        // A cell is merged into the cell above it in the same column when the upper cell has a box
        // and its bottom equals the lower cell's top exactly, because doesIntersect gets zero
        // tolerance. Example: a cell ending at y=120 above a cell starting at y=120 becomes one
        // cell with both texts on separate lines.
        for(int colc = 0 ; colc < gridData.size() - 1; colc++) {
            List<CustomCellContent> top = gridData.get(colc);
            List<CustomCellContent> bottom = gridData.get(colc+1);
            for(int rindex = 0; rindex < top.size() && rindex < bottom.size() ; rindex++) {
                if( top.get(rindex).isRectEmpty() ) continue;
                if( doesIntersect(top.get(rindex).getBottom(),bottom.get(rindex).getTop(),0) ) {
                    mergeBtoAandDeleteB(top.get(rindex),bottom.get(rindex));
                    Log.d(TAG, "sort: merging "+top.get(rindex).getValue());
                }
            }
        }

        // Drops rows whose cells are all blank after trimming, including rows emptied by the
        // merge, and records the widest remaining row in newcolcount.
        Iterator<List<CustomCellContent>> it = gridData.iterator();
        int newcolcount = 0;
        while (it.hasNext()) {
            List<CustomCellContent> r = it.next();
            Iterator<CustomCellContent> rit = r.iterator();
            boolean flag = true;
            while (rit.hasNext()) {
                CustomCellContent cc = rit.next();
                if (cc.getValue() != null && cc.getValue().toString().trim().length() != 0) {
                    flag = false;
                }
            }
            if (flag == true) {
                it.remove();
            } else if( r.size() > newcolcount) {
                newcolcount = r.size();
            }
        }

        int rg = 0;
        int newcol = 0;

        // Removes column indices that are empty in every row. Unlike the row pass,
        // TextUtils.isEmpty does not trim, so a column holding only spaces is kept.
        while( rg < newcolcount ) {
            boolean emptyRow = true;
            for(int cy = 0; cy < gridData.size(); cy++) {
                if( rg < gridData.get(cy).size() && !TextUtils.isEmpty( gridData.get(cy).get(rg).getValue() ) ) {
                    emptyRow = false;
                    break;
                }
            }
            if( emptyRow ) {
                for(int cy = 0 ; cy < gridData.size(); cy++) {
                    if( rg < gridData.get(cy).size()) {
                        gridData.get(cy).remove(rg);
                    }
                }
                // newcol counts removed columns for the log, and newcolcount shrinks so the loop
                // stops at the new width.
                newcol ++;
                newcolcount--;
                // the next column has shifted into index rg, so it is checked without advancing
            } else {
                rg++;
            }
        }

        Log.d(TAG, "sort: removed empty columns "+newcol);

    }

    /**
     * True when bottom lies within tolerance of top on either side; with a tolerance of 0, only
     * equal values qualify.
     */
    private boolean doesIntersect(float top, float bottom, float tolerance ) {
        return ( ( (top  - tolerance ) <= bottom ) && ( bottom <= (top + tolerance) ) ) ;
    }

    /**
     * Per-row measurements used to choose the row that defines the columns.
     */
    public class RowMeta {

        /**
         * The row's words joined by spaces, with a trailing space; used only in the analytics
         * details.
         */
        String text ;
        int wordCount;
        /**
         * Position of the row in ascending top order, used to fetch its words again.
         */
        int index;
        /**
         * One plus the number of word gaps wider than the row's space threshold.
         */
        int dxcount;
        int width;

        public RowMeta(int wordCount, int index, int dxcount, String text, int width) {
            this.wordCount = wordCount;
            this.index = index;
            this.dxcount = dxcount;
            this.text = text;
            this.width = width;
        }
    }

    /**
     * One column as the span between two consecutive boundary keys; a column's colst equals the
     * previous column's colend.
     */
    public class Colums {
        int colst;
        int colend;
        public Colums(int colst, int colend) {
            this.colst = colst;
            this.colend = colend;
        }
    }
}
