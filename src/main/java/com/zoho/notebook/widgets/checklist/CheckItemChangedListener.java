/*
 * Declares callbacks for changes, taps, deletion and swipes on check items, plus edit start and
 * keyboard hide.
 */
package com.zoho.notebook.widgets.checklist;

import com.zoho.notebook.nb_core.models.Check;

public interface CheckItemChangedListener {

    void onCheckItemChanged(Check check);

    void onCheckItemTap(Check check);

    void onEditStart();

    void onKeyBoardHide();

    void onSwipe();

    void onCheckItemDeleted(Check check);

}
