package com.obvotec.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.launch

/**
 * Holds one ZSyncUseCase for its lifetime. Every update here is tied to viewModelScope.
 */
class ZSyncVM : ViewModel() {

    /**
     * Returns at once. The result comes back only through the suspend callbacks, which are handed
     * unchanged to the sync manager.
     */
    fun updateNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (serviceResponse: Any?) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit,
    ) {
        // Runs in viewModelScope, so the request is cancelled once this ViewModel is cleared, and
        // then neither success nor error may be called.
        viewModelScope.launch {
            zSyncUseCase.syncManager.updateNoteBoardList(
                noteBoardId,
                noteBoardListId,
                boardListModel,
                success,
                error
            )
        }
    }

    fun updateNoteCard() {
        viewModelScope.launch { }
    }

    fun updateNotebook() {
        viewModelScope.launch { }
    }

    fun uploadFileToDocsUsingUS() {
        viewModelScope.launch { }
    }

    fun updateNoteBookSharedByCoOwner() {
        viewModelScope.launch { }
    }

    fun updateNoteSharedByCoOwner(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }

    fun updateNoteSharedByMe(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }

    fun updateNotebookSharedByMe(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }

    fun updateNoteBoardSharedByMe(error: suspend (error: ErrorResponse) -> Unit = {}) {
        viewModelScope.launch { }
    }


    //UseCase
    val zSyncUseCase = ZSyncUseCase()
}
