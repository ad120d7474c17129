package com.obvotec.viewmodel

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.ZNNoteCard

/**
 * Private pass-through; the note card reaches the view model's own persist step unchanged.
 */
private suspend fun ZSyncVM.persistNoteCardForRemoteOpen(noteCard: ZNNoteCard): ZNote =
        persistNoteCardForRemoteOpen(noteCard)
