package com.zoho.notebook.utils;

import android.app.Activity;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.fragments.NoteGroupFragment;

/**
 * One-time tips of the note card screens. Each tip has a flag in UserPreferences: the flag is false
 * until the tip's done method stores true, so a tip shows once and is marked done as it shows.
 */
public class TipsUtil {

    /**
     * Slides in the fragment's multi-select tip (with the grid or list multi-select picture) the
     * first time a note is added.
     */
    public void callShowMultiSelectTip(NoteGroupFragment fragment) {
        UserPreferences preferences = UserPreferences.getInstance();
        if (fragment != null && fragment.getMTipView() != null && !preferences.isNeedMultiSelectTip()) {
            preferences.showMultiSelectTipDone();
            fragment.showTipView(true);
        }
    }

    /**
     * After the first join of note cards into a group, tells how to open a group (a pinch out on
     * its card, see SupportNoteGroupGrid.pinchOut).
     */
    public void showNoteGroupingTip(Activity activity) {
        UserPreferences preferences = UserPreferences.getInstance();
        if (activity != null && !activity.isFinishing() && !preferences.isNeedGroupingNoteTip()) {
            preferences.showNoteGroupingTipDone();
            Toast.makeText(activity, R.string.note_grouping_tip, Toast.LENGTH_LONG).show();
        }
    }
}
