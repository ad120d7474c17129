/*
 * Holds the activity, text layout manager, grid controller and selection manager given to its
 * constructor, and declares no operations of its own.
 */
package com.zoho.sheet.android.ocr.sheetview;

public class UndoRedoManager {
    SheetViewActivity activity;
    GridController gridController;
    TextLayoutManager textLayoutManager;
    SelectionManager selectionManager;

    public UndoRedoManager(SheetViewActivity activity, TextLayoutManager textLayoutManager, GridController gridController, SelectionManager selectionManager) {
        this.activity = activity;
        this.textLayoutManager = textLayoutManager;
        this.gridController = gridController;
        this.selectionManager = selectionManager;
    }
}
