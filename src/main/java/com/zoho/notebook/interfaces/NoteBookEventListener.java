package com.zoho.notebook.interfaces;

/**
 * Events from the notebook title editors of a notebook list.
 */
public interface NoteBookEventListener {
    void onEditorFocus(String title, int index, boolean isCurrentlySaved, boolean isFromSave);

    void onBackPress(String title, int action, boolean isFromList);

    void onTitleClick(int position);

    void onShowLockActivityForTitleSelection();

    void showPremiumDialog();
}
