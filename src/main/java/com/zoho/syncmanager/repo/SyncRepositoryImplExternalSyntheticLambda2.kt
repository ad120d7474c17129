/*
 * Holds a repository and a classId in one function object taking a SYNC_CAPSULE, so a single class
 * serves eight callbacks. Unlike the Long variant, the capsule arrives with each call rather than
 * at construction.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

// Shared lambda class; classId selects which lambda body runs.
class SyncRepositoryImplExternalSyntheticLambda2(private val impl: SyncRepositoryImpl, private val classId: Int) : Function1<SYNC_CAPSULE, Any> {
  override fun invoke(capsule: SYNC_CAPSULE): Any {
    when (classId) {
            0 -> return SyncRepositoryImpl.ext2Case0(impl, capsule)
            1 -> return SyncRepositoryImpl.ext2Case1(impl, capsule)
            2 -> return SyncRepositoryImpl.ext2Case2(impl, capsule)
            3 -> return SyncRepositoryImpl.ext2Case3(impl, capsule)
            4 -> return SyncRepositoryImpl.ext2Case4(impl, capsule)
            5 -> return SyncRepositoryImpl.ext2Case5(impl, capsule)
            6 -> return SyncRepositoryImpl.ext2Case6(impl, capsule)
        }
    // A classId of 7, or any value outside 0..6, ends here.
    return SyncRepositoryImpl.ext2Case7(impl, capsule)
  }
}
