package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Invokes the department-offline callback, if one was given
 */
internal suspend fun sendContextMessageOnDepartmentOffline(
    onDepartmentStatusTurnedOffline: (() -> Unit)?
): Unit? {
    // Returns null when no callback was given; otherwise the callback runs on the caller's
    // coroutine.
    return onDepartmentStatusTurnedOffline?.invoke()
}
