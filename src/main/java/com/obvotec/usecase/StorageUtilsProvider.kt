package com.obvotec.usecase

/**
 * Lazily supplies the storage utils of a sync use case; [classId] tells which use case type [owner] is.
 */
class StorageUtilsProvider(
    private val owner: Any,
    private val classId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any classId outside 0..5 falls to the else branch, so an unknown id is treated as
        // ZUserProfileSyncUseCase.
        return when (classId) {
            // The cast throws ClassCastException when owner is not the type classId names.
            0 -> (owner as ZCoverSyncUseCase).userRepo.userDbHelper.getStorageUtils()
            1 -> (owner as ZNoteBookSyncUseCase).userRepo.userDbHelper.getStorageUtils()
            2 -> (owner as ZNoteGroupSyncUseCase).userRepo.userDbHelper.getStorageUtils()
            3 -> (owner as ZReminderNetworkSyncUseCase).userRepo.userDbHelper.getStorageUtils()
            4 -> (owner as ZResourceNetworkSyncUseCase).userRepo.userDbHelper.getStorageUtils()
            5 -> (owner as ZSyncEventHandlingUseCase).userRepo.userDbHelper.getStorageUtils()
            else -> (owner as ZUserProfileSyncUseCase).userRepo.userDbHelper.getStorageUtils()
        }
    }
}
