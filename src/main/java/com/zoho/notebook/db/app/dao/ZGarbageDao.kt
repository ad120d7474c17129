/*
 * Room access to ZGARBAGE: reads every row at once and upserts single rows or lists.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZGarbage

@Dao
abstract class ZGarbageDao : BaseDao<ZGarbage> {
    @Query("SELECT * FROM ZGARBAGE")
    abstract suspend fun getAll(): List<ZGarbage>

    @Transaction
    open suspend fun insertOrUpdate(entity: ZGarbage): Long {
        var id = insertIgnore(entity)
        if (id == -1L) {
            update(entity)
            id = entity.id!!
        }
        entity.id = id
        return id
    }

    /**
     * One transaction covers the whole list, so an exception on any entity rolls back the rows
     * written before it.
     */
    @Transaction
    open suspend fun insertOrUpdate(entities: List<ZGarbage>) {
        for (entity in entities) {
            insertOrUpdate(entity)
        }
    }
}
