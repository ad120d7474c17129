/*
 * Passes every ZPublicCover operation straight through to appDb.publicCoverDao, with no caching or
 * conversion. The name lists, cover lists and nullable lookups are exactly what the DAO returns.
 */
package com.nb.db.app.repository

import com.nb.db.app.AppDB
import com.nb.db.app.entity.ZPublicCover

class ZPublicCoverRepoImpl(private val appDb: AppDB): ZPublicCoverRepo {
    override suspend fun getAllPublicCoverNames(): List<String> {
        return appDb.publicCoverDao.getAllPublicCoverNames()
    }

    override suspend fun getAllPublicCovers(): List<ZPublicCover> {
        return appDb.publicCoverDao.getAllPublicCovers()
    }

    override suspend fun getCoverById(id: Long): ZPublicCover? {
        return appDb.publicCoverDao.getById(id)
    }

    override suspend fun getCoverByRemoteId(id: String): ZPublicCover? {
        return appDb.publicCoverDao.getByRemoteId(id)
    }

    override suspend fun insertOrUpdate(cover: ZPublicCover): Long {
        return appDb.publicCoverDao.insertOrUpdate(cover)
    }

    /**
     * The list upsert ignores any result from the DAO, so callers get no ids back for these rows.
     */
    override suspend fun insertOrUpdate(cover: List<ZPublicCover>) {
        appDb.publicCoverDao.insertOrUpdate(cover)
    }

    /**
     * Returns Unit after the DAO delete finishes, so the nullable result is never null.
     */
    override fun delete(cover: ZPublicCover): Unit? {
        appDb.publicCoverDao.delete(cover)
        return Unit
    }
}
