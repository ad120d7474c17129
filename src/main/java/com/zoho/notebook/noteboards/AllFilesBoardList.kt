package com.zoho.notebook.noteboards

import com.obvotec.viewmodel.createNoteBoardList
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.FilterModel

// Creates the remaining default board lists one after another; each success callback creates the next one
internal suspend fun NoteboardsFragment.createAllFilesBoardList(ownerId: String) {
    // This logs the first default list as done, so it is presumably called from the first list's
    // success callback.
    Log.d("Noteboards", "Deafult Boardlist 1 created successfully")
    // Each list is only created inside the previous success callback; on any failure the chain
    // stops, and the items are refreshed and the progress dialog is hidden.
    zSyncVM.createNoteBoardList(ownerId, BoardListsModel(
        name = "All files",
        createdTimeLong = System.currentTimeMillis(),
        filterExpression = "(1)",
        filters = listOf(FilterModel(createdTime = System.currentTimeMillis(), criteriaId = "1", filterKey = "NOTE_TYPE", filterOperator = "=", filterValue = "note/file", duration = null)),
        modifiedTimeLong = System.currentTimeMillis()
    ), {
        Log.d("Noteboards", "Deafult Boardlist 2 created successfully")
        zSyncVM.createNoteBoardList(ownerId, BoardListsModel(
            name = "My lists",
            createdTimeLong = System.currentTimeMillis(),
            filterExpression = "(1)",
            filters = listOf(FilterModel(createdTime = System.currentTimeMillis(), criteriaId = "1", filterKey = "NOTE_TYPE", filterOperator = "=", filterValue = "note/checklist", duration = null)),
            modifiedTimeLong = System.currentTimeMillis()
        ), {
            Log.d("Noteboards", "Deafult Boardlist 3 created successfully")
            // requireActivity throws if the fragment is detached by the time this callback runs.
            zSyncVM.createNoteBoardList(ownerId, BoardListsModel(
                name = requireActivity().getString(R.string.general_text_recents),
                createdTimeLong = System.currentTimeMillis(),
                filterExpression = "(1)",
                filters = listOf(FilterModel(createdTime = System.currentTimeMillis(), criteriaId = "1", filterKey = "CREATED_DATE", filterOperator = "=", filterValue = null, duration = "P0Y0M7DT0H0M0S")),
                modifiedTimeLong = System.currentTimeMillis()
            ), {
                Log.d("Noteboards", "Deafult Boardlist 4 created successfully")
                // Refresh and dialog dismissal happen after the last list succeeds or any list fails.
                refreshItems()
                hideProgressDialog()
            }, {
                refreshItems()
                hideProgressDialog()
            })
        }, {
            refreshItems()
            hideProgressDialog()
        })
    }, {
        refreshItems()
        hideProgressDialog()
    })
}
