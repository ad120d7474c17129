package com.zoho.notebook.nb_data.helper;

/**
 * A pending sync item of a note card, with whether it is still in progress or failed.
 */
public class NewPendingSyncModel extends PendingSyncModel {
    private boolean progress;

    public boolean isProgress() {
        return progress;
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
    }
}
