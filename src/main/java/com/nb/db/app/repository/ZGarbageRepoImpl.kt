/*
 * Passes each ZGarbage call straight to appDb.garbageDao without changing arguments or results.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZGarbage

class ZGarbageRepoImpl(private val appDb: AppDB): ZGarbageRepo {
    override suspend fun getAll(): List<ZGarbage> {
        return appDb.garbageDao.getAll()
    }

    /**
     * Returns Unit once the DAO delete completes, so the nullable result is never null.
     */
    override fun delete(garbage: ZGarbage): Unit? {
        appDb.garbageDao.delete(garbage)
        return Unit
    }

    override suspend fun insertOrUpdate(garbage: ZGarbage): Long {
        return appDb.garbageDao.insertOrUpdate(garbage)
    }
}
