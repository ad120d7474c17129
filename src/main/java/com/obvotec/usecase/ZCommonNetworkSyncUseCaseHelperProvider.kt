package com.obvotec.usecase

import com.zoho.notebook.nb_data.helper.ZStructureContentHelper

// Provides the structure content helper for classId 0, otherwise the storage utils
class ZCommonNetworkSyncUseCaseHelperProvider(
    private val owner: ZCommonNetworkSyncUseCase,
    private val classId: Int
) : () -> Any? {
    /**
     * A new ZStructureContentHelper is built on every call for classId 0; any other classId,
     * negative included, falls through to storageUtils.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> ZStructureContentHelper(owner.userRepo.userDbHelper.zNoteDataHelper)
            else -> owner.userRepo.userDbHelper.storageUtils
        }
    }
}
