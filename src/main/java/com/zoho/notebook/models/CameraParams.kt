/*
 * Groups an Activity with mutable camera options into one value.
 */
package com.zoho.notebook.models

import android.app.Activity

/**
 * Flags default to false, and the count and both ids default to -1; every field except activity
 * can be changed after construction.
 */
data class CameraParams(
    val activity: Activity,
    var isMultiSelectNeeded: Boolean = false,
    var isShortcut: Boolean = false,
    var isFixedCropEnabled: Boolean = false,
    var noteCardResourceCount: Int = -1,
    var isDocScannerOnly: Boolean = false,
    var isViewImageNote: Boolean = false,
    var isTableScannerNeeded: Boolean = false,
    var noteTitle: String = "",
    var notebookId: Long = -1,
    var noteGroupId: Long = -1
)
