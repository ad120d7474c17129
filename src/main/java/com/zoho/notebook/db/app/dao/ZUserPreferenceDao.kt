/*
 * Keeps one preference row per _key on top of the shared base DAO. insertOrUpdate borrows the id
 * of a row found by key, tries an ignoring insert, and updates when that insert is skipped; the
 * list form repeats this per entity in one transaction.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZUserPreference

@Dao
abstract class ZUserPreferenceDao : BaseDao<ZUserPreference>{

    @Query("SELECT * FROM ZUSERPREFERENCE WHERE _key = ?")
    @Transaction
    abstract fun getPreferenceByKey(key:String):ZUserPreference?

    @Query("DELETE FROM ZUSERPREFERENCE")
    @Transaction
    abstract fun deleteAll()

    @Transaction
    open fun insertOrUpdate(entity: ZUserPreference):Long{
        // A positive id from the caller is kept as is; otherwise a row matched by key lends its
        // id, so the insert below conflicts and falls through to update.
        if((entity.id == null || entity.id!! <= 0) && entity.key != null) {
            entity.key?.let {
                val existing = getPreferenceByKey(it)
                if(existing != null) {
                    entity.id = existing.id
                } else {
                    entity.id = null
                }
            }
        }
        var result = insertIgnore(entity)
        // -1 means the row already exists, so update it instead
        if(result == -1L){
            update(entity)
            result = entity.id!!
        }
        entity.id = result
        return result
    }

    @Transaction
    open fun insertOrUpdate(entities: List<ZUserPreference>){
        for (entity in entities) {
            insertOrUpdate(entity)
        }
    }
}
