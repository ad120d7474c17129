/*
 * Handles the outcome of searching for an existing Drive backup. The progress dialog is closed
 * first. A found backup then leads to the manager's restore alert, and a missing one leads to
 * creating the device folder off the UI thread. isBackupFound is a shared Ref that is written
 * elsewhere and read only when invoke runs.
 */
package com.zoho.notebook.gdrivebackup

import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.widgets.ProgressDialog

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread

private class BackupFoundCallback(
        private val progressDialog: ProgressDialog,
        private val isBackupFound: Ref.BooleanRef,
        private val manager: GDriveBackupManager,
        private val statusListener: ProcessStatusListener?,
        private val asyncContext: AnkoAsyncContext<GDriveBackupManager>
) : Function1<GDriveBackupManager, Unit> {

    override fun invoke(it: GDriveBackupManager) {
        progressDialog.dismiss()
        when {
            // Only the manager's restore alert runs here; no folder work happens on this path.
            isBackupFound.element -> manager.showRestoreAlert(statusListener)
            else -> {
                // With no backup found, the device folder is created in the background and the
                // listener hears the outcome on the UI thread once that finishes.
                asyncContext.doAsyncResult {
                    // created is true only when both steps below finish without throwing; any
                    // Exception turns it into false.
                    val created = try {
                        manager.mGeneralDriveOperationsHandler.createDeviceFolder()
                        manager.driveBackupItemsOutOfSyncTable
                        true
                    } catch (e: Exception) {
                        false
                    }
                    uiThread { statusListener?.onProcessFinished(created) }
                }
            }
        }
    }
}
