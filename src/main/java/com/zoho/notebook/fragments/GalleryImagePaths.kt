/*
 * Reads the gallery image file paths out of a picker result Intent, passing false to NBUtil.
 */
package com.zoho.notebook.fragments

import android.content.Intent
import com.zoho.notebook.utils.NBUtil

fun getGalleryImagePaths(data: Intent): ArrayList<String> {
    return NBUtil.getGalleryImageFilePaths(data, false)
}
