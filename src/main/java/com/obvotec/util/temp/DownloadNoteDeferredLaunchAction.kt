/*
 * Saves a downloaded note's contents. On invoke it hands both note models, the HTML text and
 * app-wide helpers to DownloadNoteHandler.saveDownloadedContents.
 */
package com.obvotec.util.temp

import com.obvotec.helper.ContentUtil
import com.obvotec.helper.DownloadNoteHandler
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.models.zn.ZNote
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import kotlin.jvm.internal.Ref

internal class DownloadNoteDeferredLaunchAction(
    private val zNote: ZNote,
    private val note: com.zoho.notebook.nb_data.zusermodel.ZNote,
    private val html: Ref.ObjectRef<String>,
    private val util: APIUtil
) {

    suspend operator fun invoke() {
        // html.element is read when invoke runs, so the value last assigned to the shared
        // reference is saved. The cast throws ClassCastException if the application's helper is
        // not a ZEntityUCHelper, and util.c!! throws NullPointerException if c is null at that
        // moment.
        DownloadNoteHandler(ContentUtil()).saveDownloadedContents(
            zNote,
            note,
            html.element,
            NoteBookBaseApplication.getInstance().getzEntityUCHelper() as ZEntityUCHelper,
            util.c!!,
            ZStructureContentHelper(util.noteDataHelper)
        )
    }
}
