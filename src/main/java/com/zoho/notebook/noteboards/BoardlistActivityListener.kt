/*
 * Turns user actions on the board-list screen into calls on the owning BoardlistActivity, its view
 * models, and suspend tasks launched in its lifecycleScope. Note clicks and note creation record
 * positions on the activity first. Deleting, dropping, renaming and searching run as coroutines.
 * Filter settings take two steps: onSettingsClick turns a board list's stored filters into
 * displayable FilterData and, for FILTER lists, copies them into zNoteboardsViewModel.filterList;
 * onSettingsDone later reads that shared list, rebuilds FilterModel criteria with a boolean
 * expression and sends them through zSyncVM.
 */
package com.zoho.notebook.noteboards

import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.FilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only the activity reference and the filters list, so every other piece of state read or
 * written here lives on the activity and its view models.
 */
class BoardlistActivityListener(private val activity: BoardlistActivity) : BoardlistListeners {

    /**
     * Rebuilt on each onSettingsClick, and for FILTER board lists these same FilterData objects
     * are copied into the view model's filterList.
     */
    var filters: MutableList<FilterData> = mutableListOf()

    override fun onNoteClicked(zNote: ZNote, boardListPosition: Int, boardList: BoardList) {
        // The position and board list the note came from are stored on the activity before the
        // note is handed to the opener.
        activity.lastClickedNoteBoardListPosition = boardListPosition
        activity.lastClickedNoteBoardList = boardList
        activity.uiOpenUtil.openNote(zNote, null, "NOTEBOARDS")
    }

    override fun onCreateNewNote(boardListPosition: Int, noteType: String, boardList: BoardList) {
        // The target position is recorded on the activity before the note is created, so it is
        // already set when createNewNote runs.
        activity.createdBoardListPosition = boardListPosition
        activity.functionalHelper!!.createNewNote(activity, -1L, noteType, 0L, null) // -1: the default notebook
        // Only DEFAULT board lists launch the extra create task; other list types rely on
        // createNewNote alone.
        if (boardList.boardLists.boardlistType == "DEFAULT") {
            activity.lifecycleScope.launch {
                onCreateNewNoteTask(activity, boardList)
            }
        }
        // When the list had no items, the view model is asked to refresh that list.
        if (boardList.itemList.isEmpty()) {
            activity.zNoteboardsViewModel.setRefreshList(boardList)
        }
    }

    override fun onSortBoardList(boardList: BoardList, initialSortType: Int) {
        activity.handleSortBy(boardList, initialSortType)
    }

    override fun onSettingsClick(boardList: BoardList) {
        // filters is cleared and then replaced; if filtersList is null the method ends here with
        // filters empty and the view model's filterList left as it was.
        filters.clear()
        if (boardList.filtersList!= null) {
            val filterModel = boardList.filtersList
            filters = mutableListOf()
            filterModel?.let {
                for (filter in it) {
                    // Each stored filter yields at most one FilterData, so a value that an inner
                    // when does not list, such as an unknown note type or reminder value, is
                    // dropped, while an unknown key falls to the else branch.
                    when (filter.filterKey) {
                        "NOTE_TYPE" -> {
                            // note/text and note/mixed collapse into one entry whose value is
                            // note/mixed, so saving this list back writes note/mixed for both.
                            when (filter.filterValue) {
                                "note/checklist" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.checklist_text), R.drawable.ic_check_box_black_24dp, 10, "NOTE_TYPE", "note/checklist"))
                                "note/text", "note/mixed" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.text_card), R.drawable.icn_text_card, 9, "NOTE_TYPE", "note/mixed"))
                                "note/audio" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.recordings_text), R.drawable.icn_audio_black_preview, 11, "NOTE_TYPE", "note/audio"))
                                "note/image" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.photo_cards), R.drawable.ic_image_black_24dp, 12, "NOTE_TYPE", "note/image"))
                                "note/file" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.cellular_data_media_files), R.drawable.ic_attach_file_grey_24dp, 13, "NOTE_TYPE", "note/file"))
                                "note/sketch" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.sketch_card), R.drawable.icn_sketch_note, 14, "NOTE_TYPE", "note/sketch"))
                                "note/bookmark" -> filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.bookmarks_text), R.drawable.ic_linked_notes, 15, "NOTE_TYPE", "note/bookmark"))
                            }
                        }
                        "SHARED_WITH_ME" -> {
                            // ALL matches in any letter case, and a missing collaborator record
                            // also falls back to the All caption; either way the raw sharedBy is
                            // kept on the FilterData so it is written back unchanged.
                            val sharedBy = filter.sharedBy
                            val sharedByUser = filter.collaboratorUserDetails
                            if (sharedBy.equals("ALL", true) || sharedByUser == null) {
                                filters.add(
                                    FilterData(
                                        activity.getString(R.string.from_caption), activity.getString(R.string.all_caption), R.drawable.ic_shared_with_me, 16, filter.filterKey,
                                        sharedBy = filter.sharedBy
                                    )
                                )
                            } else {
                                val fullName = sharedByUser.full_name ?: sharedBy.orEmpty()
                                // A collaborator with no full name is shown under the raw sharedBy
                                // value, so the filter stays in the list that onSettingsDone sends back.
                                if (fullName != null) {
                                    filters.add(
                                        FilterData(
                                            activity.getString(R.string.from_caption), fullName, R.drawable.ic_shared_with_me, 16, filter.filterKey,
                                            sharedBy = filter.sharedBy
                                        )
                                    )
                                }
                            }
                        }
                        "SHARED_BY_ME" -> {
                            // Mirrors SHARED_WITH_ME, using sharedTo and the to caption instead.
                            val sharedTo = filter.sharedTo
                            val sharedToUser = filter.collaboratorUserDetails
                            if (sharedTo.equals("ALL", true) || sharedToUser == null) {
                                filters.add(
                                    FilterData(
                                        activity.getString(R.string.to_caption), activity.getString(R.string.all_caption), R.drawable.ic_shared_with_me, 17, filter.filterKey,
                                        sharedTo = filter.sharedTo
                                    )
                                )
                            } else {
                                val fullName = sharedToUser.full_name ?: sharedTo.orEmpty()
                                if (fullName != null) {
                                    filters.add(
                                        FilterData(
                                            activity.getString(R.string.to_caption), fullName, R.drawable.ic_shared_with_me, 17, filter.filterKey,
                                            sharedTo = filter.sharedTo
                                        )
                                    )
                                }
                            }
                        }
                        "SEARCH" -> {
                            // filterValue is forced non-null here, so a SEARCH filter without a
                            // value throws NullPointerException and stops the rest of the list
                            // from being built.
                            filters.add(FilterData(activity.getString(R.string.with_caption), filter.filterValue!!, R.drawable.ic_search_black_24dp, 7, filter.filterKey, filter.filterValue))
                        }
                        "REMINDER" -> {
                            when (filter.filterValue) {
                                "ALL" -> filters.add(FilterData(activity.getString(R.string.with_caption), activity.getString(R.string.reminder_settings_caption), R.drawable.icn_reminder_black_preview, 23, filter.filterKey, filter.filterValue))
                                "UPCOMING" -> filters.add(FilterData(activity.getString(R.string.with_caption), activity.getString(R.string.upcoming_reminders), R.drawable.icn_reminder_black_preview, 24, filter.filterKey, filter.filterValue))
                                "OVERDUE" -> filters.add(FilterData(activity.getString(R.string.with_caption), activity.getString(R.string.overdue_reminders), R.drawable.icn_reminder_black_preview, 25, filter.filterKey, filter.filterValue))
                            }
                        }
                        "TAG" -> {
                            // The label comes from the local tag with this remote id, falling back
                            // to the literal Tag when its label is null.
                            val tag = activity.zNoteDataHelper.getTagForRemoteId(filter.filterValue)
                            val label = tag.label ?: "Tag"
                            filters.add(FilterData(activity.getString(R.string.with_caption), label, R.drawable.ic_tag, 2, "TAG", filter.filterValue))
                        }
                        "NOTEBOOK" -> {
                            // The remote id is first mapped to a local notebook id, and that local
                            // id is what the title lookup uses.
                            val notebookId = activity.zNoteDataHelper.getNotebookIdByRemoteId(filter.filterValue)
                            val notebook = activity.zNoteDataHelper.getNotebookTitle(notebookId)
                            // When the notebook title lookup returns null, for example when the
                            // notebook is not stored locally, the raw filter value is shown.
                            filters.add(FilterData(activity.getString(R.string.in_caption), notebook ?: filter.filterValue.orEmpty(), R.drawable.ic_info_notebook, 0, filter.filterKey, filter.filterValue))
                        }
                        "COLLABORATE" -> {
                            val collaborator = filter.collaboratorUserDetails
                            // The name is the collaborator's full name if present, else the raw
                            // collaborator value; when both are null the filter is skipped, so
                            // onSettingsDone will not send it back.
                            val fullName = collaborator?.full_name ?: filter.collaborator
                            if (fullName != null) {
                                filters.add(
                                        FilterData(activity.getString(R.string.from_to_caption), fullName, R.drawable.ic_shared_with_me, 18, filter.filterKey,
                                        collaborator = filter.collaborator)
                                )
                            }
                        }
                        "FAVORITE" -> {
                            // A favorite entry always stores the value true, whatever filterValue
                            // the stored filter had.
                            filters.add(FilterData(activity.getString(R.string.as_caption), activity.getString(R.string.favourites_text), R.drawable.ic_favourite, 3, "FAVORITE", "true"))
                        }
                        "INTEGRATION" -> {
                            // Only the four listed integration values produce an entry.
                            when (filter.filterValue) {
                                "ZOHO_MAIL" -> {
                                    filters.add(FilterData(activity.getString(R.string.linked_to_caption), activity.getString(R.string.app_zoho_mail), R.drawable.zohomail, 19, filter.filterKey, filter.filterValue))
                                }
                                "ZOHO_CONNECT" -> {
                                    filters.add(FilterData(activity.getString(R.string.linked_to_caption), activity.getString(R.string.app_zoho_connect), R.drawable.ic_linked_notes, 20, filter.filterKey, filter.filterValue))
                                }
                                "ZOHO_CLIQ" -> {
                                    filters.add(FilterData(activity.getString(R.string.linked_to_caption), activity.getString(R.string.app_zoho_cliq), R.drawable.zohocliq, 21, filter.filterKey, filter.filterValue))
                                }
                                "ZOHO_MEETING" -> {
                                    filters.add(FilterData(activity.getString(R.string.linked_to_caption), activity.getString(R.string.app_zoho_meeting), R.drawable.ic_linked_notes, 22, filter.filterKey, filter.filterValue))
                                }
                            }
                        }
                        "CREATED_DATE" -> {
                            // duration is compared as an exact ISO 8601 duration string:
                            // P0Y0M14DT0H0M0S (14 days) shows as last two weeks, but the same
                            // period written as P14D matches no branch and is dropped.
                            when (filter.duration) {
                                "P0Y0M7DT0H0M0S" -> filters.add(
                                    FilterData(activity.getString(R.string.within_caption), activity.getString(R.string.caption_last_week), R.drawable.icn_reminder_black_preview, 26, filter.filterKey, duration = filter.duration)
                                )
                                "P0Y0M14DT0H0M0S" -> filters.add(
                                    FilterData(activity.getString(R.string.within_caption), activity.getString(R.string.caption_last_two_weeks), R.drawable.icn_reminder_black_preview, 27, filter.filterKey, duration = filter.duration)
                                )
                                "P0Y1M0DT0H0M0S" -> filters.add(
                                    FilterData(activity.getString(R.string.within_caption), activity.getString(R.string.caption_last_month), R.drawable.icn_reminder_black_preview, 28, filter.filterKey, duration = filter.duration)
                                )
                                "P0Y2M0DT0H0M0S" -> filters.add(
                                    FilterData(activity.getString(R.string.within_caption), activity.getString(R.string.caption_last_two_months), R.drawable.icn_reminder_black_preview, 29, filter.filterKey, duration = filter.duration)
                                )
                            }
                        }
                        else -> {
                            // Unrecognised keys show the key itself as the label, with a generic
                            // filter icon and a null number.
                            filters.add(FilterData(activity.getString(R.string.in_caption), filter.filterKey, R.drawable.ic_filter, null, filter.filterKey, filter.filterValue))
                        }
                    }
                }
            }
            // Only FILTER board lists publish the rebuilt list to the view model, which is the
            // list onSettingsDone reads.
            if (boardList.boardLists.boardlistType == "FILTER") {
                activity.zNoteboardsViewModel.filterList.clear()
                activity.zNoteboardsViewModel.filterList.addAll(filters)
            }
        }
    }

    override fun onSettingsDone(boardList: BoardList) {
        // A missing noteboard_id extra becomes an empty id rather than aborting the update.
        val noteboardId = activity.intent.getStringExtra("noteboard_id") ?: ""
        val boardListId = boardList.boardLists.boardlistId
        val filterList = activity.zNoteboardsViewModel.filterList
        // With an empty shared list nothing is sent and neither callback runs.
        if (filterList.isEmpty()) return
        // Criteria ids are 1-based positions in filterList, so they are unique within one save;
        // each criterion uses the operator = and the current time.
        val filterModel = filterList.mapIndexed { index, filterData ->
            FilterModel(
                createdTime = System.currentTimeMillis(),
                criteriaId = "${index + 1}",
                filterKey = filterData.filterKey,
                filterOperator = "=",
                filterValue = filterData.filterValue,
                sharedBy = filterData.sharedBy,
                sharedTo = filterData.sharedTo,
                collaborator = filterData.collaborator,
                duration = filterData.duration
            )
        }
        // Criteria with the same key are OR-ed together, the groups are AND-ed
        val groupedList = filterModel.groupBy { it.filterKey }
        // Example: filters TAG a, TAG b, FAVORITE get ids 1, 2, 3 and give (1OR2)AND(3); groupBy
        // keeps keys in first-seen order, and the separators carry no spaces.
        val joinedExpression = groupedList.entries.joinToString("AND", transform = {
            "(" + it.value.joinToString("OR") { ele ->
                "${ele.criteriaId}"
            } + ")"
        })
        // Carries the expression, the criteria it refers to by id, and a fresh modified time.
        val boardListModel = BoardListsModel(
            filterExpression = joinedExpression,
            filters = filterModel,
            modifiedTimeLong = System.currentTimeMillis()
        )
        // On success, the same filterModel list the expression was built from goes to
        // onSettingsDoneSuccess; on failure, only the activity is passed to onSettingsDoneFailure.
        activity.zSyncVM.updateNoteBoardList(
            noteboardId,
            boardListId,
            boardListModel = boardListModel,
            {
                onSettingsDoneSuccess(boardList, filterModel, activity)
            },
            {
                onSettingsDoneFailure(activity)
            }
        )
    }

    override fun onDeleteBoardList(position: Int, noteboardId: String, boardListId: String, noOfItems: Int) {
        // Launched in the activity's lifecycleScope, so the task is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            onDeleteBoardListTask(activity, noteboardId, boardListId, position, noOfItems)
        }
    }

    override fun onUpdateBoardlistTitle(title: String, boardList: BoardList) {
        // The progress dialog is shown on the calling thread before the rename coroutine starts.
        activity.showProgressDialog()
        activity.lifecycleScope.launch {
            onUpdateBoardlistTitleTask(activity, boardList, title)
        }
    }

    override fun onDropBoardList(
        noteboardId: String,
        boardListId: String,
        precursorBoardListId: String?
    ) {
        // precursorBoardListId is passed through as given, including null.
        activity.lifecycleScope.launch {
            onDropBoardListTask(
                activity, noteboardId, boardListId, precursorBoardListId
            )
        }
    }

    override fun searchNoteInBoardList(boardList: BoardList, query: String) {
        activity.showProgressDialog()
        // Unlike the other tasks here, this one starts on Dispatchers.IO, so
        // searchNoteInBoardListTask begins off the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            searchNoteInBoardListTask(activity, query, boardList)
        }
    }

    override fun onCancelSearch(position: Int, boardList: BoardList) {
        // The search container is hidden and that adapter item redrawn before the progress dialog
        // and the delayed reload.
        activity.zNoteboardsViewModel.setSearchContainerVisibility(false, null, null)
        activity.mBoardlistAdapter.notifyItemChanged(position)
        activity.showProgressDialog()
        // Handler() binds to the calling thread's Looper; the reload runs on that thread 300 ms
        // later, with both flags false.
        val handler = Handler()
        handler.postDelayed({ activity.loadBoardlistResources(boardList, false, false) }, 300)
    }
}
