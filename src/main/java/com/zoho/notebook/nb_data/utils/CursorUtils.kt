/*
 * Reads every remaining row of a structured-content cursor into a list through the data helper.
 */
package com.zoho.notebook.nb_data.utils

import android.database.Cursor
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

class CursorUtils {

    companion object {
        @JvmStatic
        fun getStructuredEntityList(dataHelper: ZNoteDataHelper, cursor: Cursor): List<ZStructuredContent> {
            val structuredEntityList = ArrayList<ZStructuredContent>()
            // use closes the cursor when reading ends, even on an exception, so callers must not
            // reuse it; an empty cursor yields an empty list.
            cursor.use {
                while (it.moveToNext()) {
                    structuredEntityList.add(dataHelper.readStructuredContentEntityFromCursor(cursor))
                }
            }
            return structuredEntityList
        }
    }
}
