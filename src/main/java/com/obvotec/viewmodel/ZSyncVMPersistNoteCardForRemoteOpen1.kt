package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ZNNoteCard

/**
 * Private pass-through; the note card reaches the use case unchanged.
 */
private suspend fun ZSyncVM.persistNoteCardForRemoteOpen(noteCard: ZNNoteCard) =
        zSyncUseCase.persistNoteCardForRemoteOpen(noteCard)
