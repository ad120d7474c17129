/*
 * Background step that replaces an existing backup. It deletes the old backup folder, creates the
 * device folder and then reads driveBackupItemsOutOfSyncTable. existingBackupFolderId must be
 * non-null, or !! throws.
 */
package com.zoho.notebook.gdrivebackup

import org.jetbrains.anko.AnkoAsyncContext

private class RestoreAlertDeleteTask(
        private val manager: GDriveBackupManager
) : Function1<AnkoAsyncContext<GDriveBackupManager>, Unit> {
    override fun invoke(it: AnkoAsyncContext<GDriveBackupManager>) {
        manager.mGeneralDriveOperationsHandler.deleteExistingBackup(manager.existingBackupFolderId!!)
        manager.mGeneralDriveOperationsHandler.createDeviceFolder()
        manager.driveBackupItemsOutOfSyncTable
    }
}
