/*
 * Room access to ZPUBLIC_COVER: reads covers all at once, by local _id or by REMOTE_ID, or only
 * their names, and upserts them through insertIgnore followed by update.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZPublicCover

@Dao
abstract class ZPublicCoverDao : BaseDao<ZPublicCover> {
    @Query("SELECT NAME FROM ZPUBLIC_COVER")
    abstract suspend fun getAllPublicCoverNames(): List<String>

    @Query("SELECT * FROM ZPUBLIC_COVER")
    abstract suspend fun getAllPublicCovers(): List<ZPublicCover>

    @Query("SELECT * FROM ZPUBLIC_COVER WHERE _id = :id")
    abstract suspend fun getById(id: Long): ZPublicCover?

    @Query("SELECT * FROM ZPUBLIC_COVER WHERE REMOTE_ID = :remoteId")
    abstract suspend fun getByRemoteId(remoteId: String): ZPublicCover?

    @Transaction
    open suspend fun insertOrUpdate(entity: ZPublicCover): Long {
        var id = insertIgnore(entity)
        if (id == -1L) {
            update(entity)
            id = entity.id!!
        }
        // The id is written back onto the entity on both paths, so a newly inserted cover carries
        // its row id once the call returns.
        entity.id = id
        return id
    }

    @Transaction
    open suspend fun insertOrUpdate(entities: List<ZPublicCover>) {
        for (entity in entities) {
            insertOrUpdate(entity)
        }
    }
}
