package com.zoho.notebook.fragments

import com.zoho.notebook.activities.NoteCardActivity

import kotlin.jvm.internal.Ref

// Refreshes the note card grid and runs the callback only when a match was found
internal fun notifyAdapterIfFound(
    isFound: Ref.BooleanRef,
    activity: NoteCardActivity,
    fragmentAction: () -> Unit
) {
    // Ref.BooleanRef is read here, not at capture time, so a flag set later by the caller's search
    // loop is honoured.
    if(isFound.element) {
        activity.noteCardGridAdapter?.notifyDataSetChanged()
        fragmentAction.invoke()
    }
}
