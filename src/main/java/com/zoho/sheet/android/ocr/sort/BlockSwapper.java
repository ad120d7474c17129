/*
 * Contract for arranging recognized text into a grid, then reading its rows of cells.
 */
package com.zoho.sheet.android.ocr.sort;

import com.zoho.sheet.android.ocr.custom.CustomCellContent;

import java.util.List;

public interface BlockSwapper {

    void sort();
    List<List<CustomCellContent>> getGridData();
}
