/*
 * Adapts two callback interfaces to static handlers, holding an owner, a flag and one extra value
 * in untyped fields. The constructor that was used decides which callback may fire. onAnimationEnd
 * casts the fields to SupportNoteGroupList$1 and Intent, and onSuccessfulClear casts them to
 * ViewImageNoteFragment and String. Each instance must only get the callback that matches its
 * constructor, or the cast fails.
 */
package com.zoho.notebook.fragments;

import android.content.Intent;

import com.zoho.notebook.interfaces.MemoryCleanEndListener;
import com.zoho.notebook.interfaces.ZNAnimationListener;

public final class ViewImageNoteCallbackListener implements ZNAnimationListener, MemoryCleanEndListener {
    public final Object extra;
    public final boolean flag;
    public final Object target;

    public ViewImageNoteCallbackListener(ViewImageNoteFragment viewImageNoteFragment, boolean z, String str) {
        this.target = viewImageNoteFragment;
        this.flag = z;
        this.extra = str;
    }

    public ViewImageNoteCallbackListener(SupportNoteGroupList$1 groupListCallback, Intent intent, boolean z) {
        this.target = groupListCallback;
        this.extra = intent;
        this.flag = z;
    }

    @Override // com.zoho.notebook.interfaces.ZNAnimationListener
    public void onAnimationEnd() {
        SupportNoteGroupList$1.handleAnimationEnd((SupportNoteGroupList$1) this.target, (Intent) this.extra, this.flag);
    }

    @Override // com.zoho.notebook.interfaces.MemoryCleanEndListener
    public void onSuccessfulClear() {
        ViewImageNoteFragment.handleSuccessfulClear((ViewImageNoteFragment) this.target, this.flag, (String) this.extra);
    }
}
