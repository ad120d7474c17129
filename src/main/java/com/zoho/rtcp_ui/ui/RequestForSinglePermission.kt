package com.zoho.rtcp_ui.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * Asks for one permission of a permissions state (the camera and mic buttons, the consent screen),
 * written from its callers over accompanist's permission request.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal fun requestForSinglePermission(permissionState: PermissionState) {
    permissionState.launchPermissionRequest()
}
