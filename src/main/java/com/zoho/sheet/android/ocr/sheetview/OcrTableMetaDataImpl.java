/*
 * Supplies the table view with the size and content of a scanned table, holding column widths and
 * row heights in dp beside the grid of scanned cells. The constructor derives default sizes from a
 * sample string measured with the cell font and picks each column's width from the text of one
 * chosen cell. It then rebuilds every cell layout to those widths and sizes each row to its
 * tallest layout. Position lookups walk the width and height lists as running sums. The edit
 * methods change those lists when columns or rows are removed, inserted or recomputed.
 */
package com.zoho.sheet.android.ocr.sheetview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;
import com.zoho.sheet.android.tableview.TableMetaData;
import com.zoho.sheet.android.tableview.model.CellContent;

import java.util.ArrayList;
import java.util.List;

/**
 * TableMetaData implementation for the scanned table
 * Widths and heights are in dp
 */

public class OcrTableMetaDataImpl implements TableMetaData {
  public static final String TAG = "OcrTableMetaDataImpl";

  private int defaultRowHeight = 0;
  private int defaultColWidth = 0;
  private float defaultTextSize;
  private int colCount;
  private ArrayList<Int> colWidthAry;
  private ArrayList<Int> rowHeightList;
  private TextPaint textPaint;
  private float density;

  public OcrTableMetaDataImpl(Context context, List<List<CustomCellContent>> tempData, int columns) {
    super();
    data = tempData;
    colCount = columns;

    //auto generate values for col width list and row height list
    colWidthAry = new ArrayList<>(columns);
    rowHeightList = new ArrayList<>();
    density = context.getResources().getDisplayMetrics().density;

    // default col width calculation
    textPaint = new TextPaint();

    Rect rect = new Rect();
    this.defaultTextSize = context.getResources().getDimension(R.dimen.font_size_16);
    textPaint.setTextSize(defaultTextSize);
    String testStr = "SyqHgT'}|_LJQ";
    textPaint.getTextBounds(testStr, 0, testStr.length(), rect);
    textPaint.setTypeface(Typeface.SANS_SERIF);
    float top = textPaint.getFontMetrics().top;
    Log.d(TAG, "OcrTableMetaDataImpl: "+textPaint.getFontMetrics().bottom+" "+top);
    // Font metrics top is negative, so bottom minus top is the full line height in px; e.g. bottom
    // 8 and top -30 at density 2 give 19 dp, and with 4 dp vertical padding the default row height
    // is 4*4+19 = 35 dp.
    float defaultRowHeightPx = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
    float paddingVertical = context.getResources().getDimension(R.dimen.cell_padding_vertical) / density;
    float paddingLeft = context.getResources().getDimension(R.dimen.cell_padding_left) / density;
    float defaultColWidthPx = rect.right - rect.left;
    // The default width is the sample string's bounds in dp plus left padding on both sides.
    defaultColWidth = Math.round(defaultColWidthPx/density + (2*paddingLeft));
    defaultRowHeight = Math.round((4 * paddingVertical) + (defaultRowHeightPx/density));

    Log.d("TabularView", "OcrTableMetaDataImpl: "+defaultColWidth+", "+defaultRowHeight);
    StringBuilder builder = new StringBuilder();


    // set widths for columns; the widest row of the previous column is reused when no row is wider
    int colToUse = 0;
    // Width comes from measuring the text of the cell with the widest scanned box, not the longest
    // text; a box 300 wide holding "12" wins over a box 200 wide holding a long word.
    for (int i = 0; i < colCount; i++) {
      float whichRow = 0;
      for (int j = 0; j < data.size(); j++) {
        if(i >= data.get(j).size()) continue; // this row has lesser number of entries
        float widthOfRow = data.get(j).get(i).getRight() - data.get(j).get(i).getLeft();
        if (widthOfRow > whichRow) {
          whichRow = widthOfRow;
          colToUse = j;
        }
      }

      float w ;
      if(i >= data.get(colToUse).size()) {
        w = defaultColWidth;
      } else {
        float textWidthInPx = textPaint.measureText(data.get(colToUse).get(i).value.toString());
        w = textWidthInPx / density + 2 * paddingLeft;
      }

      colWidthAry.add(new Int(Math.round(w)));
      builder.append(colWidthAry.get(i).value);
      builder.append(" ");
    }

    Log.d(TAG, "OcrTableMetaDataImpl: init "+builder.toString()+" rows = "+data.size()+" cols = "+colCount);

    // regenerate layouts with updated widths(dp)
    for (int i = 0; i < data.size(); i++) {
      for (int j = 0; j < data.get(i).size(); j++) {
        // Each layout width is twice the column width in px (dp times density times 2), and the
        // text size is in px.
        data.get(i).get(j).buildLayout(defaultTextSize, Math.round(colWidthAry.get(j).value * density * 2));
      }
    }

    //set heights for rows
    for (int i = 0; i < data.size(); i++) {
      List<CustomCellContent> row = data.get(i);
      float h = 0;
      for (int j = 0; j < row.size(); j++) {
        float height = row.get(j).getLayout().getHeight();
        if (height > h) h = height;
      }
      Log.d(TAG, "OcrTableMetaDataImpl: height of row "+i+" is "+h);
      // Tallest layout in the row, converted to dp, plus four vertical paddings, the same margin
      // the default row height uses.
      rowHeightList.add(new Int(Math.round(h / density + (4 * paddingVertical))));
    }
  }

  @Override
  public float getDefaultRowHeight() {
    return defaultRowHeight;
  }

  /**
   * Static, so the constructor's assignment replaces the grid seen by every instance; getData,
   * getRows and getCellData all read this shared list.
   */
  public static List<List<CustomCellContent>> data;

  public List<List<CustomCellContent>> getData() {
    return data;
  }

  @Override
  public int getRows() {
    return data.size();
  }

  @Override
  public int getColumns() {
    return colCount;
  }

  @Override
  public float getColWidth(int columnIndex) {
    float value;
    // Indices outside the list fall back to the default width instead of throwing; the result is
    // also left in sum.
    if (columnIndex >= colWidthAry.size() || columnIndex < 0)
      value = defaultColWidth;
    else value = colWidthAry.get(columnIndex).value;
    return sum = value;
  }


  @Override
  public float getRowHeight(int rowIndex) {
    float value;
    if(rowIndex >= rowHeightList.size() || rowIndex < 0) {
      value = defaultRowHeight;
    } else {
      value = rowHeightList.get(rowIndex).value;
    }
    return value;
  }

  float sum;

  /**
   * The left edge is the sum of all earlier column widths; col may be at most the list size, and
   * the shared sum field holds the total afterwards.
   */
  @Override
  public float getColLeft(int col) {
    sum = 0;
    for (int i = 0; i < col; i++) {
      sum += colWidthAry.get(i).value;
    }
    return sum;
  }

  /**
   * Returns the first column whose right edge lies beyond x; with widths 40 and 60, x = 50 gives
   * 1, x = 40 also gives 1 because an edge belongs to the next column, and x = 100 or more gives
   * colCount.
   */
  @Override
  public int getColIndex(float x) {
    sum = 0;
    for (int i = 0; i < colWidthAry.size(); i++) {
      sum += colWidthAry.get(i).value;
      if (sum > x) return i;
    }
    return colCount;
  }

  @Override
  public int getRowIndex(float y) {
    sum = 0;
    for (int i = 0; i < rowHeightList.size(); i++) {
      sum += rowHeightList.get(i).value;
      if (sum > y) return i;
    }
    return data.size();
  }

  @Override
  public float getRowTop(int row) {
    sum = 0;
    for (int i = 0; i < row; i++) {
      sum += rowHeightList.get(i).value;
    }
    return sum;
  }

  /**
   * Null when the row index is past the end or the row has fewer cells than col, so short rows
   * read as empty.
   */
  @Override
  public CellContent getCellData(int rows, int col) {
    CellContent cellContent = null;
    if (rows < getRows() && col < data.get(rows).size())
      cellContent = data.get(rows).get(col);
    return cellContent;
  }

  /**
   * Rows without a cell at colNumber are left as they are.
   */
  public void deleteCol(int colNumber) {
    for (int i = 0; i < data.size(); i++) {
      if (colNumber < data.get(i).size()) data.get(i).remove(colNumber);
    }
    colWidthAry.remove(colNumber);
    colCount--;
  }

  public boolean deleteRowHeight(int rowIndex) {
    // Returns false rather than throwing when rowIndex is past the end; negative rowIndex is not
    // handled here.
    if (rowIndex >= rowHeightList.size()) return false;
    rowHeightList.remove(rowIndex);
    return true;
  }


  public void insertColWidth(int colNumber, int width) {
    colWidthAry.add(colNumber, new Int(width));
    colCount++;
  }

  public void insertRowHeight(int rowIndex) {
    rowHeightList.add(rowIndex, new Int(Math.round(defaultRowHeight)));
  }

  float maxCellHeight,cellHeight;

  /**
   * mergedCell is used as a row index and is ignored when out of range; the row becomes its
   * tallest layout in dp plus a fixed 12 dp, not the padding-based margin the constructor uses.
   */
  public void recalculateHeight(int mergedCell) {
    if(mergedCell >= data.size() || mergedCell >= rowHeightList.size()) return;
    List<CustomCellContent> row = data.get(mergedCell);
    maxCellHeight = 0;
    for (int j = 0; j < row.size(); j++) {
      cellHeight = row.get(j).getLayout().getHeight();
      if (cellHeight > maxCellHeight) maxCellHeight = cellHeight;
    }
    rowHeightList.get(mergedCell).value = Math.round(maxCellHeight / density + (12));
    Log.d(TAG, "recalculateHeight: for row "+mergedCell+" "+maxCellHeight+" with value "+data.get(mergedCell).get(0).value);
  }

  /**
   * Sets the column to its widest text in dp plus 30; e.g. 140 px at density 2 gives 70 + 30 = 100
   * dp. Unlike the constructor, it measures every cell's text and does not rebuild layouts.
   */
  public void recalculateWidth(int mergedCell) {
    if(mergedCell > colCount || mergedCell >= colWidthAry.size()) return;
    float maxWidth = 0;
    for (int i = 0;i < data.size();i++) {
      if(mergedCell >= data.get(i).size()) continue;
      String cellText = data.get(i).get(mergedCell).value.toString();
      float textWidth;
      textWidth = textPaint.measureText(cellText)/density;
      if(textWidth > maxWidth) {
        maxWidth = textWidth;
      }
    }
    colWidthAry.get(mergedCell).value = Math.round(maxWidth + 30);
  }

  /**
   * The px value of the font_size_16 dimension, not dp.
   */
  public float getTextSize() {
    return defaultTextSize;
  }


}
