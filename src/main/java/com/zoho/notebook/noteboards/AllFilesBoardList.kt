package com.zoho.notebook.noteboards

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.FilterModel

// Creates the remaining default board lists one after another; each success callback creates the next one
internal suspend fun NoteboardsFragment.createAllFilesBoardList(ownerId: String) {
    // This logs the first default list as done, so it is presumably called from the first list's
    // success callback.
    Log.d("Noteboards", "Deafult Boardlist 1 created successfully")
    // Each list is only created inside the previous success callback, so failure callbacks are
    // empty and any failure silently stops the chain, leaving the progress dialog shown.
    getZSyncVM().createNoteBoardList(ownerId, BoardListsModel(
        name = "All files",
        createdTime = System.currentTimeMillis(),
        filterTree = "(1)",
        filterFields = listOf(FilterModel(createdTime = System.currentTimeMillis(), value = "1", field = "NOTE_TYPE", operator = "=", value1 = "note/file", relativeValue = null)),
        modifiedTime = System.currentTimeMillis()
    ), {
        Log.d("Noteboards", "Deafult Boardlist 2 created successfully")
        getZSyncVM().createNoteBoardList(ownerId, BoardListsModel(
            name = "My lists",
            createdTime = System.currentTimeMillis(),
            filterTree = "(1)",
            filterFields = listOf(FilterModel(createdTime = System.currentTimeMillis(), value = "1", field = "NOTE_TYPE", operator = "=", value1 = "note/checklist", relativeValue = null)),
            modifiedTime = System.currentTimeMillis()
        ), {
            Log.d("Noteboards", "Deafult Boardlist 3 created successfully")
            // requireActivity throws if the fragment is detached by the time this callback runs.
            getZSyncVM().createNoteBoardList(ownerId, BoardListsModel(
                name = requireActivity().getString(R.string.general_text_recents),
                createdTime = System.currentTimeMillis(),
                filterTree = "(1)",
                filterFields = listOf(FilterModel(createdTime = System.currentTimeMillis(), value = "1", field = "CREATED_DATE", operator = "=", value1 = null, relativeValue = "P0Y0M7DT0H0M0S")),
                modifiedTime = System.currentTimeMillis()
            ), {
                Log.d("Noteboards", "Deafult Boardlist 4 created successfully")
                // Refresh and dialog dismissal happen only after the last list succeeds.
                refreshItems()
                hideProgressDialog()
            }, { })
        }, { })
    }, { })
}
