/*
 * Stores a shared note card through the use case, then applies the share details fetched earlier
 * to the local note, but only when the card has no parent. The share-detail response is fixed at
 * construction, while the card arrives with each process call.
 */
package com.obvotec.usecase

import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE

internal class SharedNoteShareDetailProcessor(
    private val useCase: ZNoteCardSyncUseCase,
    private val apiShareDetailResponse: SuccessResponse<*>,
    private val syncItem: SYNC_CAPSULE,
    private val note: ZNote,
) {
    suspend fun process(response: SuccessResponse<ZNNoteCard>) {
        // This runs before the parent check, so child cards are still stored.
        useCase.processSharedZNNoteCard(response.response as ZNNoteCard)
        // Share details are only applied to cards without a parent.
        val parentId = (response.response as ZNNoteCard).parentId
        // A null or an empty parentId both count as no parent, so processing continues.
        if (parentId != null && parentId.isNotEmpty()) {
            return
        }
        // The share-detail response must hold a PrivateSharedUserResponse, or the cast throws.
        ConversionExtension.processShareDetails(
            apiShareDetailResponse.response as PrivateSharedUserResponse,
            syncItem.model_id,
            1,
            note,
            useCase.zEntityUCHelper,
            useCase.zSharedUseCase,
            useCase.syncManager
        )
    }
}
