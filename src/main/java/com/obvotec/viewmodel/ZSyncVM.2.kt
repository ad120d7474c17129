package com.obvotec.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvotec.extension.ConversionExtension
import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.data_classes.CardVersionNotes
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.response.ZUserResponseModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@HiltViewModel
class ZSyncVM @Inject constructor( val context : Context,
                                   val zSyncUseCase: ZSyncUseCase,
                                   val zEntityUCHelper: ZEntityUCHelper,
                                   val userRepo: UserDBRepoHelper,
                                   zNoteUseCase: ZNoteUseCase,
                                   val zResourceUseCase: ZResourceUseCase,
                                   val zUseCaseDataHelper: ZUseCaseDataHelper

) : ViewModel() {

    fun moveBoardListResources(noteBoardId : String, boardListId: String?,
                               moveBoardRequestModel: MoveBoardRequestModel?,
                               success : ((data : Any?, headers: Any?) -> Unit)?,
                               error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.moveBoardListResources(noteBoardId, boardListId, moveBoardRequestModel,
                 success, error)
        }
    }

    fun getBoardListDetails(noteBoardId : String,
                            boardListId: String,
                            success : ((data : Any?, headers: Any?) -> Unit)?,
                            error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.getBoardListDetails(noteBoardId, boardListId, success, error)
        }
    }

    fun createNoteBoardList(noteBoardId : String, boardListModel: BoardListsModel?, success : ((data : Any?, headers: Any?) -> Unit)?, error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.createNoteBoardLists(noteBoardId, boardListModel, success, error)
        }
    }

    fun getAllResources( page : Int, searchText: String?,
                        success : ((data : Any?, headers: Any?) -> Unit)?,
                        error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.getAllResources(page, searchText, success, error)
        }
    }

    fun updateNoteBoard(noteBoardId : String, updateNoteBoardModel: UpdateNoteBoardModel?, success : ((data : Any?, headers: Any?) -> Unit)?, error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.updateNoteBoard(noteBoardId, updateNoteBoardModel, success, error)
        }
    }

    fun reorderNoteBoard(noteBoardId : String, preCursorNoteBoardId: String?, success : ((data : Any?, headers: Any?) -> Unit)?, error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.reOrderBoard(noteBoardId, preCursorNoteBoardId, success, error)
        }
    }

    fun createNoteBoard(noteBoard: NoteBoardModel?, success : ((data : Any?, headers: Any?) -> Unit)?, error : ((error : Any?, url: Any?) -> Unit)?) {
        viewModelScope.launch {
            zSyncUseCase.createNoteBoard(noteBoard = noteBoard, success, error)
        }
    }
}
