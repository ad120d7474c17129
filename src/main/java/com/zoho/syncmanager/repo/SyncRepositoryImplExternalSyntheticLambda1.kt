/*
 * Holds a repository, a capsule and a classId in one function object taking a Long, so a single
 * class stands in for several callbacks. Each call forwards the row value, with the stored pair,
 * to the ext1Case method that classId picks.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

// Shared lambda class; classId selects which lambda body runs.
class SyncRepositoryImplExternalSyntheticLambda1(private val impl: SyncRepositoryImpl, private val capsule: SYNC_CAPSULE, private val classId: Int) : Function1<Long, Any> {
  override fun invoke(row: Long): Any {
    when (classId) {
            0 -> return SyncRepositoryImpl.ext1Case0(impl, capsule, row)
            1 -> return SyncRepositoryImpl.ext1Case1(impl, capsule, row)
            2 -> return SyncRepositoryImpl.ext1Case2(impl, capsule, row)
            3 -> return SyncRepositoryImpl.ext1Case3(impl, capsule, row)
        }
    // A classId of 4, or any value outside 0..3 including negatives, ends here.
    return SyncRepositoryImpl.ext1Case4(impl, capsule, row)
  }
}
