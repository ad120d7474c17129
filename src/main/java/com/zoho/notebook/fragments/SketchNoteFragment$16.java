/*
 * Timer task behind the sketch auto-save. Each tick posts a check to the UI thread. If saving is
 * wanted, a new thread writes the sketch image into the resource that fits the current action
 * type, then stores the paint view's undo paths.
 */
package com.zoho.notebook.fragments;

import java.util.TimerTask;

class SketchNoteFragment$16 extends TimerTask {
    final SketchNoteFragment fragment;

    public static void $r8$lambda$Of1VgyNnm6RqbI8dwSSAlRTfbRs(SketchNoteFragment$16 task) {
        task.saveSketchPaths();
    }

    public static void $r8$lambda$kqQ69sySq0t6GBKTXoqaryA3wCY(SketchNoteFragment$16 task) {
        task.autoSaveSketch();
    }

    public SketchNoteFragment$16(SketchNoteFragment sketchNoteFragment) {
        this.fragment = sketchNoteFragment;
    }

    @Override
    public void run() {
        this.fragment.mActivity.runOnUiThread(new SketchNoteFragment$16$$ExternalSyntheticLambda0(this, 1));
    }

    // Checked on the UI thread; the saving itself runs on a background thread
    private void autoSaveSketch() {
        // Skipped while isVersionVisible is set. Otherwise the paint view decides through
        // isExecuteAutoSave.
        if (!this.fragment.isVersionVisible && this.fragment.paintView.isExecuteAutoSave()) {
            new Thread(new SketchNoteFragment$16$$ExternalSyntheticLambda0(this, 0)).start();
        }
    }

    private void saveSketchPaths() {
        // The action type picks the target. 1010 saves into currentResource once mZNote exists;
        // 1013 re-saves currentResource if present; 1039 writes into txtNoteResource. Each also
        // needs its own isSave check to pass, and any other type writes no image.
        int i = this.fragment.actionType;
        if (i != 1010) {
            if (i != 1013) {
                if (i == 1039 && this.fragment.txtNoteResource != null && this.fragment.isSaveSketchInTextOrImageNote()) {
                    // The returned resource replaces the field, so later ticks save into the
                    // updated resource.
                    this.fragment.txtNoteResource = this.fragment.saveSketchImageToPath(this.fragment.txtNoteResource);
                }
            } else if (this.fragment.currentResource != null && this.fragment.isSaveEditedSketchNote()) {
                this.fragment.currentResource = this.fragment.saveSketchImageToPath(this.fragment.currentResource);
            }
        } else if (this.fragment.mZNote != null && this.fragment.isSaveNewSketchNote()) {
            this.fragment.currentResource = this.fragment.saveSketchImageToPath(this.fragment.currentResource);
        }
        // Undo paths are stored on every run of this step, even when no image was written, for
        // example with action type 1010 and no note yet.
        this.fragment.paintView.saveUndoPaths();
    }
}
