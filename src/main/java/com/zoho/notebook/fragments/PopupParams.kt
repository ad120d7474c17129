/*
 * Bundles an optional anchor view with mutable popup settings: parent view, reshare and edit
 * flags, offsets defaulting to -1f, and a share entity.
 */
package com.zoho.notebook.fragments

import android.view.View

import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

data class PopupParams(val anchorView: View? = null) {
    var parentView : View? = null
    var isReShare = false
    var isEdit = false
    var horizontalOffset = -1f
    var verticalOffset = -1f
    var shareEntity : ZShareEntity? = null
}
