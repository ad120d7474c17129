/*
 * Declares the Room queries for `ZLoginPreference` and adds an upsert on top of `insertIgnore` and
 * `update`. The upsert resolves a missing id from the entity's key, tries an ignoring insert, and
 * falls back to an update when that insert returns -1.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZLoginPreference

@Dao
abstract class ZLoginPreferenceDao : BaseDao<ZLoginPreference> {

    @Transaction
    open fun insertOrUpdate(entity: ZLoginPreference): Long {
        // Non-positive ids count as unsaved. For example, id 0 with a key stored under row 7
        // becomes 7, the insert is ignored, and row 7 is updated and returned; with no stored key,
        // the id becomes null.
        if (entity.id == null || entity.id!! <= 0L) {
            val preference = entity.key?.let { getPreferenceByKey(it) }
            if (preference != null) {
                entity.id = preference.id
            } else {
                entity.id = null
            }
        }
        var id = insertIgnore(entity)
        if (id == -1L) {
            update(entity)
            // If the id is still null here, the `!!` throws.
            id = entity.id!!
        }
        entity.id = id
        return id
    }

    @Transaction
    open fun insertOrUpdate(entities: List<ZLoginPreference>) {
        // The outer transaction makes the whole list one atomic unit.
        entities.forEach {
            insertOrUpdate(it)
        }
    }

    @Transaction
    @Query("")
    abstract fun getPreferenceByKey(key: String): ZLoginPreference?

    @Transaction
    @Query("")
    abstract fun delete(key:String)

    @Transaction
    @Query("")
    abstract fun deleteAll()



}
