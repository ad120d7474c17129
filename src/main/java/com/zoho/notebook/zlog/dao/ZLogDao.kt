/*
 * Room DAO for ZLog rows. It offers upserts built from an ignore-on-conflict insert plus an
 * update, deletion by ids, counting, and reads by type or by tag and comment text.
 */
package com.zoho.notebook.zlog.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.notebook.zlog.entities.ZLog

@Dao
abstract class ZLogDao : BaseDao<ZLog> {

    /** Inserts the log, or updates the stored row of the same id. */
    @Transaction
    open suspend fun insertOrUpdate(entity: ZLog): Long {
        // A result of -1 is taken to mean the row already exists; the stored row is then updated
        // and the entity's own id is returned.
        val id = insertIgnore(entity)
        if (id == -1L) {
            update(entity)
            return entity.id
        }
        return id
    }

    @Transaction
    open suspend fun insertOrUpdate(entities: List<ZLog>) {
        // One transaction covers the whole list, so a failure partway through undoes the rows
        // written before it.
        for (entity in entities) {
            insertOrUpdate(entity)
        }
    }

    @Query("DELETE FROM ZLog WHERE id IN (:logIds)")
    abstract suspend fun deleteLogsByIds(logIds: List<Long>)

    @Query("SELECT * FROM ZLog")
    abstract suspend fun getAllLogs(): List<ZLog>

    @Query("SELECT COUNT(*) FROM ZLog")
    abstract suspend fun getCount(): Int

    /**
     * This is a plain substring LIKE, not a regular expression: % or _ in the argument act as
     * wildcards. With no ORDER BY, any matching row may come back.
     */
    @Query("SELECT * FROM ZLog WHERE tag = :tag AND comment LIKE '%' || :regex || '%' LIMIT 1")
    abstract suspend fun getLog(tag: String, regex: String): ZLog?

    @Query("SELECT * FROM ZLog WHERE type IN (:logTypes)")
    abstract suspend fun getLogsByTypes(logTypes: List<String>): List<ZLog>

    @Query("SELECT * FROM ZLog WHERE type = :logType")
    abstract suspend fun getLogsByType(logType: String): List<ZLog>
}
