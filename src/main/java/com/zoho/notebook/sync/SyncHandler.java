/*
 * Declares the callbacks through which sync work on a ZSyncCapsule is paused, resumed, flagged as
 * failed or reported, and new capsules are queued with an integer priority.
 */
package com.zoho.notebook.sync;

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;

public interface SyncHandler {
    void holdOn(boolean isUploadInProgress, ZSyncCapsule capsule);
    void resume(ZSyncCapsule capsule, boolean isFail);
    void markError(ZSyncCapsule capsule);
    void notify(ZSyncCapsule capsule);
    void resumeWithFailure(ZSyncCapsule capsule);
    void forceResume();
    void addNewSyncItem(ZSyncCapsule capsule, int priority);
}
