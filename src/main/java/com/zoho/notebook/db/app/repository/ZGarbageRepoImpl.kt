/*
 * Passes each ZGarbageRepo call directly to the garbage DAO obtained from AppDB and adds no logic
 * of its own; the nullable list and nullable Long come back exactly as the DAO returns them.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZGarbage

class ZGarbageRepoImpl constructor(private val appDb: AppDB) : ZGarbageRepo{

    override suspend fun getAll(): List<ZGarbage>? {
        return appDb.getGarbageDao().getAll()
    }

    override suspend fun delete(model: ZGarbage) {
        appDb.getGarbageDao().delete(model)
    }

    override suspend fun insertOrUpdate(model : ZGarbage) : Long?{
        return appDb.getGarbageDao().insertOrUpdate(model)
    }
}
