/*
 * Returns the ZNoteDataHelper held by the NoteBookApplication instance, fetching it again on each
 * call.
 */
package com.zoho.notebook.gdrivebackup

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

private object ZNoteDataHelperProvider : Function0<ZNoteDataHelper> {
    override fun invoke(): ZNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
}
