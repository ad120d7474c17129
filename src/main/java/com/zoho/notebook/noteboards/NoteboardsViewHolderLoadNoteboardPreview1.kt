package com.zoho.notebook.noteboards

import android.view.View
import com.zoho.notebook.R
import com.zoho.notebook.activities.toAPINoteBoardListPreview
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel

internal class NoteboardsViewHolderLoadNoteboardPreview1(
    private val apiNoteboard: APINoteboard,
    private val holder: NoteboardsListAdapter.NoteboardsViewHolder
) {
    suspend fun loadNoteboardPreview1(response: SuccessResponse<NoteBoardModel>) {
        // The !! throws if the noteboard has no id. A null boardLists is cached as null rather
        // than skipped.
        NoteboardsListAdapter.previewCache.put(apiNoteboard.noteboard_id!!, response.response.boardLists?.map { it.toAPINoteBoardListPreview() })
		// The list is mapped a second time here, so the cache and the view get separate but equal
		// lists. A holder rebound to another board meanwhile is left alone.
		if (holder.itemView.findViewById<View>(R.id.noteboardTitle)?.tag == apiNoteboard.noteboard_id)
			holder.populatePreview(response.response.boardLists?.map { it.toAPINoteBoardListPreview() })
    }
}
