/*
 * Bundles the inputs and result of one snap load: target view, source object, bitmap, file path
 * and the shared list of paths in progress.
 */
package com.zoho.notebook.glide

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

class NewSnapSupport {
    internal var simpleDraweeView: ImageView? = null
    var type = 0
    var currentObject: Any? = null
    var bitmap: Bitmap? = null
    var optionView: View? = null
    var path: String? = null
    internal var bitmapWorkerTask: BitmapWorkerTaskTest? = null
    var processingPath: ArrayList<String>? = null
    var viewMode = 0
}
