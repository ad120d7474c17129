/*
 * Room access to ZCOPIEDDATA: a lookup by source id and type, and an upsert built on insertIgnore
 * and update from BaseDao.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZCopiedData

@Dao
abstract class ZCopiedDataDao : BaseDao<ZCopiedData> {
    @Query("SELECT * FROM ZCOPIEDDATA WHERE SOURCE_ID = :sourceId AND TYPE = :type")
    abstract suspend fun yetToCopy(sourceId: String, type: Long): ZCopiedData?

    @Transaction
    open suspend fun insertOrUpdate(entity: ZCopiedData): Long {
        var id = insertIgnore(entity)
        // -1 marks an insert that was not made; the row is updated instead, and entity.id must
        // already be set or !! throws.
        if (id == -1L) {
            update(entity)
            id = entity.id!!
        }
        entity.id = id
        return id
    }

    @Transaction
    open suspend fun insertOrUpdate(entities: List<ZCopiedData>) {
        for (entity in entities) {
            insertOrUpdate(entity)
        }
    }
}
