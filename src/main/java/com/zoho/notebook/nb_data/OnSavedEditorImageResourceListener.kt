package com.zoho.notebook.nb_data

import android.graphics.Bitmap
import com.zoho.notebook.nb_data.zusermodel.ZResource

/** Told of the images just saved as resources of a text note, with their bitmaps. */
fun interface OnSavedEditorImageResourceListener {
    fun OnSavedImageResource(resources: Array<ZResource?>, images: Array<Bitmap?>)
}
