package com.zoho.sheet.android.ocr.sheetview;

/**
 * Grid geometry contract: column span count, merged spans per row, header tests, and mapping
 * between adapter and data positions.
 */
public interface TextLayout {

  int getSpanCount();

  int getMergedSpanCount(int row);

  boolean isHeader(int position);

  boolean isRowHeader(int position);

  boolean isColHeader(int position);

  int[] convertAdapterPosToDataPos(int adapterPosition);

  int convertDatasetPositionToAdapterPosition(int spannedpos);
}
