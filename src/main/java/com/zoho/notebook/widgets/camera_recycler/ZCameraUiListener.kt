package com.zoho.notebook.widgets.camera_recycler

import android.view.View

/**
 * Taps and deletes on the strip of captured images of [ZCameraParentView].
 */
interface ZCameraUiListener {
    fun onItemClick(view: View, position: Int)

    fun onDelete(position: Int)
}
