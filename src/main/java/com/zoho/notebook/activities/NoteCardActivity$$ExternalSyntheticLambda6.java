/*
 * Implements three callback interfaces over one object and one int, and each method casts the
 * object to its own type. The accessibility command moves a SideSheetBehavior to the stored state,
 * animation end passes the int to a NoteCardActivity helper, and view deletion passes it to a
 * SupportNoteGroupList helper. There is no id field, so only the method that matches f$0's real
 * type can run without a ClassCastException.
 */
package com.zoho.notebook.activities;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zoho.notebook.fragments.SupportNoteGroupList;
import com.zoho.notebook.interfaces.ZNAnimationListener;
import com.zoho.notebook.widgets.listview.AnimatedExpandableListView;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda6 implements AccessibilityViewCommand, ZNAnimationListener, AnimatedExpandableListView.DeleteViewListener {
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda6(Object obj, int i) {
        this.f$0 = obj;
        this.f$1 = i;
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) this.f$0).setState(this.f$1);
        // Returning true reports the accessibility action as performed.
        return true;
    }

    @Override
    public void onAnimationEnd() {
        NoteCardActivity.$r8$lambda$b4d9XeJ6x_U7xeGqvTf6bY8pmLw((NoteCardActivity) this.f$0, this.f$1);
    }

    @Override
    public void onViewDeleted() {
        SupportNoteGroupList.$r8$lambda$tL3dNShoovNW6BOKLiVeZQSIW5k((SupportNoteGroupList) this.f$0, this.f$1);
    }
}
