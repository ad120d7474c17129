package com.obvotec.helper

import android.content.Context
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import org.jsoup.nodes.Element

class HtmlTagConverter(
    val zEntityUCHelper: ZEntityUCHelper,
    val mContext: Context,
) {
    // Resolves the note a link points to (by remote id, then by name) and marks the link element
    // with the linked note's details, creating a note link when the source note has an id.
    suspend fun processZLinks(row: Element, note: ZNote?) {
        // The link target is the text after the last slash of href; with no slash the whole href
        // is used.
        val zLinkTitle = row.attr("href").substringAfterLast("/")
        var linkedNote = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(zLinkTitle)

        // A remote id lookup is tried first, so a note whose name matches another note's remote id
        // is never chosen by name.
        if (linkedNote == null) {
            linkedNote = zEntityUCHelper.zNoteUseCase.getNoteForName(zLinkTitle)
        }

        if (linkedNote != null) {
            // A match without a local id leaves the element untouched.
            if (linkedNote.id == null) {
                return
            }
            row.attr("class", "zlink")

            if (note != null) {
                // With no source note id, linkId is null and the id becomes "zLink_null".
                val linkId = note.getId()?.let { zEntityUCHelper.zNoteUseCase.createNoteLink(it.toLong(), linkedNote.id!!, mContext) }
                row.attr("data-linkNoteName", linkedNote.name)
                row.attr("id", "zLink_$linkId")
            }
        } else {
            // Unresolved links keep the raw title as their id.
            row.attr("class", "zlink")
            row.attr("id", zLinkTitle)
        }
    }

}
