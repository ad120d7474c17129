package com.zoho.sheet.android.ocr.sheetview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import com.zoho.sheet.android.tableview.model.CellMeta;

/**
 * The bottom sheet that holds the table over the cropped image; SheetViewActivity drives it
 * through this interface and PhoneBottomSheet is the phone layout.
 */
public interface BottomSheetManager {
    void highlightTableTab();

    void highlightRawTextTab();

    void highlightChartTab();

    void highlightImageTab();

    void setContrastColor(int color);

    void showEmptyState();

    void showSheet();

    void onSingleTap(CellMeta cellMeta);

    void invalidateHighlighterDrawable();

    void fadeAway(Bitmap croppedImageBitmap, boolean shouldShrink);

    boolean isVisible();

    void reset();

    void shrinkSheet();

    void closeSheet();

    ViewGroup getLayout();

    int getState();

    MultiScrollBehavior getBehavior();

    int getFullScreenHeight();

    void setDominantColor(int color);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
