/*
 * Declares the callbacks a CheckListViewItem row raises: deletion, taps, keyboard hiding, editing
 * start with its EditTextMultiLineNoEnter, editor actions with their id and KeyEvent, new-line
 * edits and check toggles.
 */
package com.zoho.notebook.widgets.checklist;

import android.view.KeyEvent;

public interface CheckListEventListener {


    void onDelete(CheckListViewItem viewItem);

    void onTap(CheckListViewItem viewItem);

    void onKeyBoardHide();

    void onEditStart(EditTextMultiLineNoEnter editText);

    void onEditorActionPerformed(CheckListViewItem viewItem, int actionId, KeyEvent event);

    void onNewLineItemEdited(CheckListViewItem viewItem);

    void onItemChecked(CheckListViewItem viewItem, boolean checked);

}
