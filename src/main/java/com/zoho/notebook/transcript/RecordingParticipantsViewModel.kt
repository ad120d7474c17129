/*
 * Fetches the participants of one recording through the injected sync manager and publishes the
 * outcome as one state flow. loadParticipants validates its arguments and connectivity before any
 * request, moves to Loading, then its callbacks write Success, Empty or Error. retry sets the
 * state back to Idle so that the guard will let a new fetch through.
 */
package com.zoho.notebook.transcript

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvotec.usecase.ZSyncUseCase
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IntegrationParticipantsResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the participant list for one call recording and publishes it as a
 * typed `ParticipantsUiState`.
 */
@HiltViewModel
class RecordingParticipantsViewModel @Inject constructor(
    private val zSyncUseCase: ZSyncUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<ParticipantsUiState>(ParticipantsUiState.Idle)
    val uiState: StateFlow<ParticipantsUiState> = _uiState.asStateFlow()

    /**
     * Kicks off the participant fetch.
     *
     * A no-op unless the current state is `Idle`.
     */
    fun loadParticipants(integrationId: String?, serviceType: String?) {
        if (_uiState.value is ParticipantsUiState.Idle) {
            // Blank strings count as missing too, so an argument of only spaces gives InvalidArgs
            // without checking the network.
            if (integrationId.isNullOrBlank() || serviceType.isNullOrBlank()) {
                _uiState.value = ParticipantsUiState.Error(ParticipantsError.InvalidArgs)
                return
            }
            if (!NetworkUtil.isOnline()) {
                _uiState.value = ParticipantsUiState.Error(ParticipantsError.Offline)
                return
            }
            // This is set before launching, so a second call made before a callback runs sees
            // Loading and is ignored.
            _uiState.value = ParticipantsUiState.Loading

            viewModelScope.launch(Dispatchers.IO) {
                zSyncUseCase.syncManager.getIntegrationParticipants(integrationId, serviceType, { success: SuccessResponse<IntegrationParticipantsResponse> ->
                    val response = success.response
                    // A null participant list is treated like an empty one and yields Empty rather
                    // than Success.
                    val participants = response.participants.orEmpty()
                    _uiState.value = if (participants.isEmpty()) {
                        ParticipantsUiState.Empty
                    } else {
                        ParticipantsUiState.Success(participants)
                    }
                }, { error: ErrorResponse ->
                    _uiState.value = ParticipantsUiState.Error(
                        ParticipantsError.Api,
                        error.message
                    )
                })
            }
        }
    }

    /**
     * Resets the state to `Idle` and re-runs the fetch.
     */
    fun retry(integrationId: String?, serviceType: String?) {
        // Without this reset, the Idle guard in loadParticipants would ignore the call after any
        // Error, Empty or Success result.
        _uiState.value = ParticipantsUiState.Idle
        loadParticipants(integrationId, serviceType)
    }
}
