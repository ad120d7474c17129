/*
 * Forwards a transcript refetch request for one resource id to zSyncUseCase.
 */
package com.obvotec.viewmodel

internal suspend fun ZSyncVM.requestTranscriptRefetchWork(resourceId: Long) {
    zSyncUseCase.requestTranscriptRefetch(resourceId)
}
