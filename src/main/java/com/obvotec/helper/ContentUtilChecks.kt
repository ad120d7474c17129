package com.obvotec.helper

import com.zoho.notebook.nb_data.zusermodel.ZNote

object ContentUtilChecks {

    /**
     * The note's template type must match exactly, for example "note/image".
     */
    @JvmStatic
    fun hasNoteType(zNote: ZNote, type: String): Boolean {
        return zNote.zNoteTypeTemplate?.type == type
    }
}
