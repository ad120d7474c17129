/*
 * Forwards both ZCopiedData calls unchanged to appDb.copiedDataDataDao. The nullable lookup result
 * and the returned Long come straight from that DAO.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZCopiedData

class ZCopiedDataRepoImpl(private val appDb: AppDB): ZCopiedDataRepo {
    override suspend fun yetToCopy(table: String, id: Long): ZCopiedData? {
        return appDb.copiedDataDataDao.yetToCopy(table,id)
    }

    override suspend fun insertOrUpdate(copiedData: ZCopiedData): Long {
        return appDb.copiedDataDataDao.insertOrUpdate(copiedData)
    }

}
