/*
 * Builds a PhotoCardImageModel for a Uri: the Uri is parsed into a path, and a thumbnail path is
 * made for that path at a size taken from the note card dimensions.
 */
package com.zoho.notebook.imagecard

import android.net.Uri
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.utils.BitmapUtils

internal fun PhotoCardCameraFragment.processUriModel(uri: Uri): PhotoCardImageModel {
    val systemUriPath: String = FunctionalHelper.parseUri(uri, "", true)
    Log.d("PhotoCardFragment", "processUri path : $systemUriPath")

    // The same size is passed as both thumbnail width and height.
    val size = DisplayUtils.getNoteCardWidthHeightWithoutMargin(
            mActivity,
            (mActivity as BaseActivity).isInMultiWindowModeActive
    )
    val photoCardModel = PhotoCardImageModel().apply {
        systemPath = systemUriPath
        systemThumbPath = BitmapUtils.getThumbnailPath(mActivity, systemUriPath, size, size)
    }
    return photoCardModel
}
