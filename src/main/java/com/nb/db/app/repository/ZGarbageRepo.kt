/*
 * Declares listing, deleting and upserting of ZGarbage records. Of these, only delete does not
 * suspend.
 */
package com.nb.db.app.repository

import com.nb.db.app.entity.ZGarbage

interface ZGarbageRepo {
    suspend fun getAll(): List<ZGarbage>
    fun delete(garbage: ZGarbage): Unit?
    suspend fun insertOrUpdate(garbage: ZGarbage): Long
}
