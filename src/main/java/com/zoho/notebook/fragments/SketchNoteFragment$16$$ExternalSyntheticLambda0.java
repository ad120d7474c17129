/*
 * Packs one of two steps of the auto-save timer task into a Runnable. Id 0 runs the path-saving
 * step; any other id runs the UI-thread check that decides whether to save.
 */
package com.zoho.notebook.fragments;

public final class SketchNoteFragment$16$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final SketchNoteFragment$16 task;

    public SketchNoteFragment$16$$ExternalSyntheticLambda0(SketchNoteFragment$16 autoSaveTask, int i) {
        this.classId = i;
        this.task = autoSaveTask;
    }

    @Override
    public final void run() {
        // The task posts this class to the UI thread with id 1, and starts it on a new Thread with
        // id 0.
        switch (this.classId) {
            case 0:
                SketchNoteFragment$16.$r8$lambda$Of1VgyNnm6RqbI8dwSSAlRTfbRs(this.task);
                return;
            default:
                SketchNoteFragment$16.$r8$lambda$kqQ69sySq0t6GBKTXoqaryA3wCY(this.task);
                return;
        }
    }
}
