/*
 * Carries the data helper, context and resource id for one temporary resource download, and
 * exposes the StorageUtils singleton as a static accessor callable from Java.
 */
package com.obvotec.util.temp

import android.content.Context
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

class TempResourceProcessor(val zNoteDataHelper: ZNoteDataHelper,val context: Context,val resourceId:String) {
    companion object {
        @JvmStatic
        fun getStorageUtil(): StorageUtils {
            return StorageUtils.getInstance()
        }
    }
}
