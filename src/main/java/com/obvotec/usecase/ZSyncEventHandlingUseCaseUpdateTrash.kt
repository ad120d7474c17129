/*
 * Passes trash state, usn and modified time unchanged to the view pojo use case.
 */
package com.obvotec.usecase

internal suspend fun ZSyncEventHandlingUseCase.updateTrash(
    isTrashed: Boolean,
    trashId: Boolean,
    usn: Int,
    modifiedTime: Long,
) {
    zEntityUCHelper.zViewPojoUseCase.updateTrashInViewPojo(isTrashed, trashId, usn, modifiedTime)
}
