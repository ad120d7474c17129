/*
 * Keeps screen state for board lists and note cards as LiveData that views observe, and forwards
 * every data request to the injected ZNoteBoardUseCase. The set methods wrap their arguments in
 * small data classes, so each observer gets one value that holds both a flag and its position.
 * Because they assign value directly, they must be called on the main thread. The suspend methods
 * hold no state and change none of the LiveData here; callers run them in a coroutine and push
 * results back through these setters.
 */
package com.zoho.notebook.note_boards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.notebook.nb_sync.sync.mvvm.base.APIBoardListResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.CollaboratorsResponse
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZNoteBoardUseCase
import com.zoho.notebook.noteboards.BoardList
import com.zoho.notebook.noteboards.FilterData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Hilt supplies the use case through the injected constructor, so instances come from the
 * ViewModel provider and are not built directly.
 */
@HiltViewModel
class ZNoteboardsViewModel @Inject constructor(private val zNoteBoardUseCase: ZNoteBoardUseCase): ViewModel() {


    /**
     * This field is public and mutable, so code can also assign it directly without going through
     * setCanDrop.
     */
    val moveNotecardLiveData = MutableLiveData<CanDropInfo>()
    /**
     * These are plain fields that nothing observes; readers see the last assigned value, including
     * null, until it is reassigned.
     */
    var draggedNotecardId: String? = null
    var draggedBoardList: BoardList? = null
    private val _refreshList = MutableLiveData<BoardList>()
    val refreshList: LiveData<BoardList>
        get() = _refreshList

    private val _showProgressDialog = MutableLiveData<Boolean>()
    val showProgressDialog: LiveData<Boolean>
        get() = _showProgressDialog

    val hideFiltersView = MutableLiveData<HideFiltersView>()
    val searchContainerVisibility = MutableLiveData<HideSearchView>()
    /**
     * Changes to this list notify no observer; views learn of them only through other LiveData.
     */
    var filterList: MutableList<FilterData> = ArrayList()

    /**
     * It shares its name with the suspend function updateBoardList; Kotlin tells them apart
     * because the function is called with arguments.
     */
    var updateBoardList = MutableLiveData<BoardLists>()

    /**
     * The position is carried as given, and nothing here checks its range.
     */
    data class CanDropInfo(val canDrop: Boolean, val position: Int)

    data class HideFiltersView(val hide: Boolean, val position: Int)
    /**
     * Both position and searchQuery may be null, for example HideSearchView(true, null, null).
     */
    data class HideSearchView(val hide: Boolean, val position: Int?, val searchQuery: String?)

    private val _backgroundBoardColor = MutableLiveData<BackgroundColor>()
    /**
     * It is exposed as read-only LiveData over the private mutable one, so only setBackGroundColor
     * writes it.
     */
    val backGroundColor: LiveData<BackgroundColor> = _backgroundBoardColor

    data class BackgroundColor(val color: String, val type: Int)

    var currentSortOptionsBoardList = MutableLiveData<SortOptionsBoardlist>()
    data class SortOptionsBoardlist(val sortOption: String, val position: Int)



    fun setCanDrop(canDrop: Boolean, position: Int) {
         moveNotecardLiveData.value = CanDropInfo(canDrop, position)
    }
    fun setRefreshList(boardList: BoardList) {
        _refreshList.value = boardList
    }


    /**
     * The flag is stored as given, so observers receive both true and false.
     */
    fun showProgressDialog(refresh: Boolean) {
        _showProgressDialog.value = refresh
    }

    fun setHideFiltersView(hide: Boolean, position: Int) {
        hideFiltersView.value = HideFiltersView(hide, position)
    }

    fun setSearchContainerVisibility(hide: Boolean, position: Int?, searchQuery: String?) {
        searchContainerVisibility.value = HideSearchView(hide, position, searchQuery)
    }



    fun setBackGroundColor(color: String, type: Int) {
        _backgroundBoardColor.value = BackgroundColor(color, type)
    }

    /**
     * The offset is passed straight through, and the list is returned exactly as the use case
     * builds it.
     */
    suspend fun getInsideNoteBoardList(offset: Int, boardId: String): ArrayList<BoardLists> {
        return zNoteBoardUseCase.getInsideNoteBoardList(offset, boardId = boardId)
    }

    suspend fun getInsideSharedNoteBoardList(offset: Int, boardId: String): ArrayList<BoardLists> {
        return zNoteBoardUseCase.getInsideSharedNoteBoardList(offset, boardId = boardId)
    }

    /**
     * A null from the use case is passed back to the caller unchanged.
     */
    suspend fun updateNoteboard(boardId: String, jsonString: String): BoardLists? {
        return zNoteBoardUseCase.updateNoteboard(boardId, jsonString)
    }

    suspend fun deleteNoteboard(noteboardId: String): Int? {
        return zNoteBoardUseCase.deleteNoteboard(noteboardId)
    }

    suspend fun unshareNoteboard(boardId: String): Int? {
        return zNoteBoardUseCase.unshareNoteboard(boardId)
    }

    suspend fun favoriteNoteboard(noteboardId: String, jsonString: String): Int? {
        return zNoteBoardUseCase.favoriteNoteboard(noteboardId, jsonString)
    }

    suspend fun getBoardListResources(sortOption: String, boardId: String, boardListId: String): APIBoardListResource? {
        return zNoteBoardUseCase.getBoardListResources(sortOption, boardId, boardListId)
    }

    /**
     * A null precursorBoardlistId is passed through unchanged.
     */
    suspend fun reorderBoardList(boardId: String, boardListId: String,  precursorBoardlistId: String?): Int? {
        return zNoteBoardUseCase.reorderBoardList(boardId, boardListId, precursorBoardlistId)
    }

    suspend fun moveBoardListResources(boardId: String, boardListId: String, jsonString: String): Int? {
        return zNoteBoardUseCase.moveBoardListResources(boardId, boardListId, jsonString)
    }

    suspend fun getCollaborators(): CollaboratorsResponse? {
        return zNoteBoardUseCase.getCollaborators()
    }

    suspend fun searchNoteInBoardList(searchQuery: String, offset: Int, boardListId: String): ArrayList<BoardResource>? {
        // The named argument maps boardListId onto the use case's boardlistId parameter.
        return zNoteBoardUseCase.searchNoteInBoardList(searchQuery, offset, boardlistId = boardListId)
    }

    suspend fun createBoardList(boardId: String, jsonString: String): BoardLists? {
        return zNoteBoardUseCase.createBoardList(boardId, jsonString)
    }

    /**
     * This delegates to getBoardListDetails, whose name differs from this method's.
     */
    suspend fun getBoardList(boardId: String, boardListId: String): BoardLists? {
        return zNoteBoardUseCase.getBoardListDetails(boardId, boardListId)
    }

    suspend fun updateBoardList(boardId: String, boardListId: String, jsonString: String): BoardLists? {
        return zNoteBoardUseCase.updateBoardList(boardId, boardListId, jsonString)
    }

    suspend fun deleteBoardList(boardId: String, boardListId: String): Int? {
        return zNoteBoardUseCase.deleteBoardList(boardId, boardListId)
    }

    suspend fun getSharedBoardListResources(boardListId: String, boardId: String): APIBoardListResource? {
        // Named arguments keep boardListId and boardId matched to the right parameters, even
        // though this method takes them in the reverse order of getBoardListResources.
        return zNoteBoardUseCase.getSharedBoardListResources(boardListId = boardListId, boardId = boardId)
    }

}
