/*
 * Sends a dialog button click back to the manager. A classId of 0 goes to onDialogClickZero and
 * any other value to onDialogClickOne, along with the listener, dialog and pressed button.
 */
package com.zoho.notebook.gdrivebackup

import android.content.DialogInterface

import com.zoho.notebook.interfaces.ProcessStatusListener

class GDriveBackupManagerOnClickListener(
        private val manager: GDriveBackupManager,
        private val listener: ProcessStatusListener?,
        private val classId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (classId) {
            0 -> manager.onDialogClickZero(listener, di, i)
            else -> manager.onDialogClickOne(listener, di, i)
        }
    }
}
