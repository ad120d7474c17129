package com.zoho.rtcp_ui.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

// ConsentScreen's (from its numbered copy), on its own: the camera and mic buttons, built, call it too.
@OptIn(ExperimentalPermissionsApi::class)
fun requestForSinglePermission(permission: PermissionState){
    // When the permission is already granted this does nothing. A denied permission is requested
    // again with no rationale step.
    if (permission.status != PermissionStatus.Granted) {
        // If permission is not granted then launch permission request
        permission.launchPermissionRequest()
    }
}
