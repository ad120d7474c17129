/*
 * Wraps the whiteboard, page and conference use cases for the spaces screens. The suspend methods
 * pass their arguments straight to a use case and return its result unchanged, so callers choose
 * the coroutine context. The conference and deferred methods instead launch in viewModelScope on
 * Dispatchers.IO. They fold the Either result and give a typed model to onSuccess, or call
 * onFailure. The returned Job lets the caller cancel, and the scope cancels these jobs when the
 * ViewModel is cleared.
 */
package com.zoho.notebook.spaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConference
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceResponse
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZPageUseCase
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZRtcpUseCase
import com.zoho.notebook.nb_sync.sync.mvvm.usecase.ZWhiteBoardUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three use cases, and the ViewModel keeps no state of its own besides them.
 */
@HiltViewModel
class ZSpaceViewModel @Inject constructor(private val zWhiteBoardUseCase: ZWhiteBoardUseCase,
                                          private val zPageUseCase: ZPageUseCase,
                                          private val zRtcpUseCase: ZRtcpUseCase) : ViewModel() {

    /**
     * Both callbacks run on an IO thread, so a caller that touches views must switch to the main
     * thread itself.
     */
    fun createConference(model: ZConferenceApi, onFailure: () -> Unit, onSuccess: (ZConference) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val result = zRtcpUseCase.createConference(model)
            // The left lambda handles the API error. A success whose model is not a ZConference is
            // also reported through onFailure, and the is-check smart-casts model for onSuccess.
            result.fold({ onFailure() }) {
                if (it.model is ZConference) {
                    onSuccess(it.model)
                } else {
                    onFailure()
                }
            }
        }
    }

    suspend fun createPage(spaceId: String): Either<APIError, SuccessResponse> {
        // A new page always gets the fixed title "Untitled", whichever space it is created in.
        return zPageUseCase.createWhiteBoardInRemote("Untitled", spaceId)
    }

    suspend fun createWhiteBoard(): Either<APIError, SuccessResponse> {
        // A new whiteboard also gets the fixed title "Untitled", since no title parameter is
        // taken.
        return zWhiteBoardUseCase.createWhiteBoardInRemote("Untitled")
    }

    suspend fun deletePage(whiteboardId: String, pageId: String): Either<APIError, SuccessResponse> {
        return zPageUseCase.deleteBoardInRemote(whiteboardId, pageId)
    }

    suspend fun deleteSpace(remoteId: String): Either<APIError, SuccessResponse> {
        return zWhiteBoardUseCase.deleteSpaceInRemote(remoteId)
    }

    fun getActiveConference(onFailure: () -> Unit, onSuccess: (ZConferenceResponse) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val result = zRtcpUseCase.getActiveConference()
            result.fold({ onFailure() }) {
                if (it.model is ZConferenceResponse) {
                    onSuccess(it.model)
                } else {
                    onFailure()
                }
            }
        }
    }

    /**
     * The result may be null, so callers must handle a missing list apart from an empty one.
     */
    suspend fun getAllWhiteBoards(offset: Int): ArrayList<ZWhiteBoard>? {
        return zWhiteBoardUseCase.getAllWhiteBoards(offset)
    }

    fun getClientOTP(conferenceKey: String, userId: String, onFailure: () -> Unit, onSuccess: (ZConference) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val result = zRtcpUseCase.getClientOTP(conferenceKey, userId)
            result.fold({ onFailure() }) {
                if (it.model is ZConference) {
                    onSuccess(it.model)
                } else {
                    onFailure()
                }
            }
        }
    }

    /**
     * Offset and limit go to the use case unchanged, with no bounds check here.
     */
    suspend fun getPages(spaceId: String, offset: Int, limit: Int): ArrayList<ZPageApi> {
        return zPageUseCase.getAllPages(spaceId, offset, limit)
    }

    suspend fun getPreview(spaceId: String): ZWhiteBoardApi? {
        return zWhiteBoardUseCase.getSpacesPreview(spaceId)
    }

    /**
     * Unlike getPreview, which suspends and may return null, this launches its own coroutine and
     * reports through callbacks on an IO thread. A model that is not a ZWhiteBoardApi counts as
     * failure.
     */
    fun getPreviewDeferred(spaceId: String, onFailure: () -> Unit, onSuccess: (ZWhiteBoardApi) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val result = zWhiteBoardUseCase.getWBPreviewDeferred(spaceId)
            result.fold({ onFailure() }) {
                if (it.model is ZWhiteBoardApi) {
                    onSuccess(it.model)
                } else {
                    onFailure()
                }
            }
        }
    }

    suspend fun getSharedPages(spaceId: String, offset: Int, limit: Int): ArrayList<ZPageApi> {
        return zPageUseCase.getSharedPages(spaceId, offset, limit)
    }

    /**
     * Uses the same fold and type check as getPreviewDeferred, but loads a single whiteboard by
     * wbId.
     */
    fun getWhiteBoardDeferred(wbId: String, onFailure: () -> Unit, onSuccess: (ZWhiteBoardApi) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val result = zWhiteBoardUseCase.getWhiteBoardDeferred(wbId)
            result.fold({ onFailure() }) {
                if (it.model is ZWhiteBoardApi) {
                    onSuccess(it.model)
                } else {
                    onFailure()
                }
            }
        }
    }

    /**
     * The new title and the remote id go straight to the use case, and its Either result is
     * returned unchanged.
     */
    suspend fun updateSpace(title: String, remoteId: String): Either<APIError, SuccessResponse> {
        return zWhiteBoardUseCase.updateSpaceInRemote(title, remoteId)
    }


}
