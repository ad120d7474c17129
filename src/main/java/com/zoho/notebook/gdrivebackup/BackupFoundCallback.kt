package com.zoho.notebook.gdrivebackup

import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.widgets.ProgressDialog

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsyncResult

private class BackupFoundCallback(
        private val progressDialog: ProgressDialog,
        private val isBackupFound: Ref.BooleanRef,
        private val manager: GDriveBackupManager,
        private val statusListener: ProcessStatusListener?,
        private val asyncContext: AnkoAsyncContext<GDriveBackupManager>
) : Function1<GDriveBackupManager, Unit> {

    /**
     * The dialog is dismissed first in both branches, so it closes before any alert shows or any
     * background work starts.
     */
    override fun invoke(it: GDriveBackupManager) {
        progressDialog.dismiss()
        when {
            isBackupFound.element -> manager.showRestoreAlert(statusListener)
            else -> {
                // With no backup found, the listener hears success at once, before the device
                // folder is created in the background.
                statusListener?.onProcessFinished(true)
                asyncContext.doAsyncResult {
                    manager.mGeneralDriveOperationsHandler.createDeviceFolder()
                    manager.driveBackupItemsOutOfSyncTable
                }
            }
        }
    }
}
