/*
 * Timer task that triggers the fragment's auto-save. The timer thread only posts the work to the
 * activity's UI thread, where performAutoSaveProcess runs.
 */
package com.zoho.notebook.fragments;

import java.util.TimerTask;

class AddNoteFragment$13 extends TimerTask {
    final AddNoteFragment fragment;

    /**
     * Static entry point that takes the task, so code outside the class can start the private
     * auto-save.
     */
    public static void $r8$lambda$QECVd8BaF9HWOgNnWw1JZMRVcg4(AddNoteFragment$13 task) {
        task.autoSave();
    }

    public AddNoteFragment$13(AddNoteFragment addNoteFragment) {
        this.fragment = addNoteFragment;
    }

    private void autoSave() {
        this.fragment.performAutoSaveProcess();
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        AddNoteFragment addNoteFragment = this.fragment;
        // TimerTask callbacks run on the timer's background thread, so the work is posted with
        // runOnUiThread. The posted runnable receives this task and selector 1.
        addNoteFragment.mActivity.runOnUiThread(new PinFragment$11$$ExternalSyntheticLambda0(this, 1));
    }
}
