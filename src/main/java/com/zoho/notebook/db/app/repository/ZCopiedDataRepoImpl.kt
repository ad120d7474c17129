/*
 * Forwards both ZCopiedDataRepo calls straight to the copied-data DAO from AppDB, returning its
 * results unchanged, including any null.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZCopiedData

class ZCopiedDataRepoImpl constructor(private val appDb: AppDB) : ZCopiedDataRepo{

    override suspend fun insertOrUpdate(model : ZCopiedData) : Long?{
        return appDb.getCopiedDataDataDao().insertOrUpdate(model)
    }

    override suspend fun yetToCopy(sourceId: String, type: Long): ZCopiedData? {
        return appDb.getCopiedDataDataDao().yetToCopy(sourceId, type)
    }
}
