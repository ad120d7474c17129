package com.obvotec.usecase

import com.zoho.notebook.nb_data.helper.ZStructureContentHelper

/** Lazy initializer shared by two helpers; [classId] picks which one is created. */
class ZNoteCardSyncUseCaseExternalSyntheticLambda7(
    val useCase: ZNoteCardSyncUseCase,
    val classId: Int
) : () -> Any? {

    /**
     * Whatever classId is, a value is created; only 0 yields a new structure helper, and
     * everything else returns the shared storage utilities.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> ZStructureContentHelper(useCase.userRepo.userDbHelper.zNoteDataHelper)
            else -> useCase.userRepo.userDbHelper.storageUtils
        }
    }
}
