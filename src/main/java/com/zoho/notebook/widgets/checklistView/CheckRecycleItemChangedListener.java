package com.zoho.notebook.widgets.checklistView;

import com.zoho.notebook.nb_core.models.Check;

/**
 * Edits made in a checklist list, reported to the screen holding it.
 */
public interface CheckRecycleItemChangedListener {
    void onCheckItemChanged(Check check);

    void onCheckItemDeleted(int position, Check check);

    void onDeleteAllCheckItems();

    void onNewLineItemEdited(int position);

    void onRequestFocus(int position);

    void onEditStart();

    void onKeyBoardHide();

    void onAtMentionClick(String atMentionText);

    void onBookmark(String url);

    void checkForDataConflict();

    /** A row of the list was tapped (the checklist screen leaves read mode). */
    default void onCheckItemTap() {
    }

    /** A row was swiped (the checklist screen saves the changed list). */
    default void onSwipe() {
    }
}
