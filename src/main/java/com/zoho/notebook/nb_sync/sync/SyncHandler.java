/*
 * Declares the operations that are run on ZSyncCapsule items: three ways of adding one, executing
 * one, and holding, resuming, failing or notifying on one, plus forceResume, which takes no
 * capsule.
 */
package com.zoho.notebook.nb_sync.sync;

import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;

public interface SyncHandler {
    void holdOn(boolean isUploadInProgress, ZSyncCapsule capsule);
    void resume(ZSyncCapsule capsule, boolean clientNotification);
    void markError(ZSyncCapsule capsule);
    void notify(ZSyncCapsule capsule);
    void resumeWithFailure(ZSyncCapsule capsule);
    void forceResume();
    void addNewSyncItem(ZSyncCapsule capsule);
    void addOrUpdateNewSyncItem(ZSyncCapsule capsule);
    void checkAndaddNewSyncItem(ZSyncCapsule capsule);
    void executeSyncItem(ZSyncCapsule capsule);
}
