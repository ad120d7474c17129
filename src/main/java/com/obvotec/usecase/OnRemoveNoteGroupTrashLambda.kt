package com.obvotec.usecase

/**
 * Updates the trash state of the view pojos.
 */
internal final class OnRemoveNoteGroupTrashLambda(
    private val syncUseCase: ZNoteGroupSyncUseCase
) {
    suspend operator fun invoke(
        isTrashed: Boolean,
        isDeleted: Boolean,
        type: Int,
        id: Long
    ) {
        // The four arguments pass through unchanged and in the same order, with no checking here.
        syncUseCase.zEntityUCHelper.zViewPojoUseCase.updateTrashInViewPojo(isTrashed, isDeleted, type, id)
    }
}
