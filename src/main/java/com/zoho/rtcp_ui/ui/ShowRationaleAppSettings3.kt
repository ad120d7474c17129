/*
 * Opens the system details screen for this app, built from the activity's own package name, then
 * runs the dismiss callback.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import kotlin.Unit

private class ShowRationaleAppSettings3(
    private val activity: Activity,
    private val dismissAction: () -> Unit
) {
    operator fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, 12345, null)
        // Runs right after the launch, without waiting for any result.
        dismissAction()
    }
}
