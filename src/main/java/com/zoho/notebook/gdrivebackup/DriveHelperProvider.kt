/*
 * Factory function that returns a new GDriveHelper on every call.
 */
package com.zoho.notebook.gdrivebackup

private object DriveHelperProvider : Function0<GDriveHelper> {
    override fun invoke(): GDriveHelper = GDriveHelper()
}
