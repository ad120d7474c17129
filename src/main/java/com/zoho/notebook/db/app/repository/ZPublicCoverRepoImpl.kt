/*
 * Exposes public cover records through suspend functions that each fetch the public cover DAO from
 * AppDB and forward the call unchanged, returning the DAO's result as is. The DAO is looked up
 * again on every call and asserted non-null with !!, so a null DAO raises NullPointerException
 * instead of producing a null or empty result.
 */
package com.zoho.notebook.db.app.repository

import com.zoho.notebook.db.app.AppDB
import com.zoho.notebook.db.app.entity.ZPublicCover

class ZPublicCoverRepoImpl(private val appDb: AppDB): ZPublicCoverRepo {
    override suspend fun delete(model: ZPublicCover) {
        appDb.getPublicCoverDao()!!.delete(model)
    }

    override suspend fun getAllPublicCoverNames(): List<String>? {
        return appDb.getPublicCoverDao()!!.getAllPublicCoverNames()
    }

    override suspend fun getAllPublicCovers(): List<ZPublicCover> {
        return appDb.getPublicCoverDao()!!.getAllPublicCovers()
    }

    override suspend fun getCoverById(id: Long): ZPublicCover? {
        return appDb.getPublicCoverDao()!!.getById(id)
    }

    override suspend fun getCoverByRemoteId(remoteId: String): ZPublicCover? {
        return appDb.getPublicCoverDao()!!.getByRemoteId(remoteId)
    }

    override suspend fun insertOrUpdate(model: ZPublicCover): Long {
        return appDb.getPublicCoverDao()!!.insertOrUpdate(model)
    }

    override suspend fun insertOrUpdate(model: List<ZPublicCover>) {
        appDb.getPublicCoverDao()!!.insertOrUpdate(model)
    }
}
