package com.zoho.notebook.fragments;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * One class serves two interfaces: onCancel dispatches on the id given at construction, while
 * onConfigureTab ignores the id and always forwards to the same tab handler.
 */
public final class AddNoteFragment$$ExternalSyntheticLambda1 implements BaseFragment.ProgressDialogCancelListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int $r8$classId;

    @Override // com.zoho.notebook.fragments.BaseFragment.ProgressDialogCancelListener
    public void onCancel() {
        // Id 4 has no case of its own, so it falls to the default branch along with every id above
        // 5.
        switch (this.$r8$classId) {
            case 0:
                // AddNoteFragment holds this cancel lambda inline with an empty body.
                return;
            case 1:
                // AudioNoteFragment holds this cancel lambda inline with an empty body.
                return;
            case 2:
                // AudioResourceFragment holds no copy; like the inline ones above it captures
                // nothing, so its body is empty as theirs.
                return;
            case 3:
                // CheckNoteFragment's cancel lambda captures nothing and does nothing; the base
                // fragment's cancel handler finishes the activity.
                return;
            case 5:
                // SketchNoteFragment holds this cancel lambda inline with an empty body.
                return;
            default:
                // ViewImageNoteFragment holds this cancel lambda inline with an empty body.
                return;
        }
    }

    /**
     * The id is fixed for the object's lifetime and selects which target every later callback
     * reaches.
     */
    public AddNoteFragment$$ExternalSyntheticLambda1(int i) {
        this.$r8$classId = i;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // RemindersTabFragment's tab titles, as its inline TabLayoutMediator lambda sets them.
        if (i == RemindersTabFragment.OVERDUE_TAB) {
            tab.setText(com.zoho.notebook.R.string.overdue_reminders);
        } else if (i == RemindersTabFragment.UPCOMING_TAB) {
            tab.setText(com.zoho.notebook.R.string.upcoming_reminders);
        }
    }
}
