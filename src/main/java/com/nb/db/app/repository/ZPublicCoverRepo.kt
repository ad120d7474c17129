/*
 * Declares suspending queries for ZPublicCover records by Long id or by remote String id. It also
 * declares single and list upserts and a non-suspending delete.
 */
package com.nb.db.app.repository

import com.nb.db.app.entity.ZPublicCover

interface ZPublicCoverRepo {

    suspend fun getAllPublicCoverNames(): List<String>
    suspend fun getAllPublicCovers(): List<ZPublicCover>

    suspend fun getCoverById(id: Long): ZPublicCover?
    suspend fun getCoverByRemoteId(id: String): ZPublicCover?

    suspend fun insertOrUpdate(cover: ZPublicCover): Long

    suspend fun insertOrUpdate(cover: List<ZPublicCover>)

    fun delete(cover: ZPublicCover): Unit?

}
