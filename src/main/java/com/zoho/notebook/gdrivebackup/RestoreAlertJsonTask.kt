/*
 * Background step in which the manager's drive handler creates the device folder JSON, or updates
 * it if it already exists.
 */
package com.zoho.notebook.gdrivebackup

import org.jetbrains.anko.AnkoAsyncContext

private class RestoreAlertJsonTask(
        private val manager: GDriveBackupManager
) : Function1<AnkoAsyncContext<GDriveBackupManager>, Unit> {

    override fun invoke(it: AnkoAsyncContext<GDriveBackupManager>) {
        manager.mGeneralDriveOperationsHandler.createOrUpdateDeviceFolderJSON()
    }
}
