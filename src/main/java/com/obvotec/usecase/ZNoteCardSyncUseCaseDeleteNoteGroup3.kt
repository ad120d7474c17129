/*
 * Wraps the trash update as a suspending function whose two flags, Int and Long are passed
 * unchanged and in order to updateTrashInViewPojo.
 */
package com.obvotec.usecase

internal class ZNoteCardSyncUseCaseDeleteNoteGroup3(
    val useCase: ZNoteCardSyncUseCase
) : suspend (Boolean, Boolean, Int, Long) -> Unit {

    override suspend fun invoke(firstFlag: Boolean, secondFlag: Boolean, intValue: Int, longValue: Long) {
        useCase.zEntityUCHelper.zViewPojoUseCase.updateTrashInViewPojo(firstFlag, secondFlag, intValue, longValue)
    }
}
