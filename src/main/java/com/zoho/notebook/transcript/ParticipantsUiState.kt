/*
 * Represents each stage of loading participants: not started, in progress, a list of results, no
 * results, or a typed error with an optional message.
 */
package com.zoho.notebook.transcript

import com.zoho.notebook_api_kit.response.IntegrationParticipant

sealed class ParticipantsUiState {
    data object Idle : ParticipantsUiState()
    data object Loading : ParticipantsUiState()
    data class Success(val items: List<IntegrationParticipant>) : ParticipantsUiState()
    data object Empty : ParticipantsUiState()
    data class Error(val errorType: ParticipantsError, val message: String? = null) : ParticipantsUiState()
}
