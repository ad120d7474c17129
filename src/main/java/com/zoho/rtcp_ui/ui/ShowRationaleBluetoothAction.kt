/*
 * Handles a Bluetooth connect permission prompt by either sending the user to this app's settings
 * details screen or launching the in-app permission request through the accompanist
 * PermissionState. The choice depends on whether a state was supplied and on what the activity
 * reports for the rationale check; the dismiss callback runs in both cases.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

import kotlin.Unit

@OptIn(ExperimentalPermissionsApi::class)
private class ShowRationaleBluetoothAction(
    mergedPermissionState: PermissionState?,
    activity: Activity,
    dismissAction: () -> Unit
) {
    private val bluetoothPermissionState = mergedPermissionState
    private val activity = activity
    private val dismissAction = dismissAction

    operator fun invoke() {
        // A null state or a true rationale check leads to settings; the null test comes first, so
        // the rationale query is skipped when there is no state.
        if (bluetoothPermissionState == null || activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, 12345, null)
        } else {
            bluetoothPermissionState.launchPermissionRequest()
        }
        // Runs after either branch has launched its screen or request.
        dismissAction()
    }
}
