/*
 * Suspend callback that saves each note group it receives through the use case's note group use
 * case.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

internal class ZResourceNetworkSyncUseCaseFileResourceDetailFetchedSuccess2_1(
    private val useCase: ZResourceNetworkSyncUseCase
) : suspend (ZNoteGroup) -> Unit {
    override suspend operator fun invoke(group: ZNoteGroup) {
        useCase.zNoteGroupUseCase.saveNoteGroup(group)
    }
}
