/*
 * Upserts app preferences matched by key. An entity without a valid id takes the id of the stored
 * row with the same key. An ignore-on-conflict insert is tried first and falls back to an update.
 */
package com.zoho.notebook.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.notebook.db.BaseDao
import com.zoho.notebook.db.app.entity.ZAppPreference

@Dao
abstract class ZAppPreferenceDao : BaseDao<ZAppPreference> {
    @Transaction
    open fun insertOrUpdate(entity: ZAppPreference) : Long {
        // Ids that are null or not positive count as unsaved, so an id of 0 whose key is stored at
        // id 5 becomes 5 and then updates that row.
        if(entity.id == null || (entity.id != null && (entity.id?:0) <= 0L)) {
            entity.key?.let {
                val entityTemp = getPreferenceByKey(it)
                if(entityTemp != null){
                    entity.id = entityTemp.id
                } else {
                    entity.id = null
                }
            }
        }
        var id = insertIgnore(entity)
        // -1 means the row already exists, so update it instead
        if (id == -1L) {
            update(entity)
            id = entity.id!!
        }
        // Writes the final row id back so the caller's entity reflects the stored row.
        entity.id = id
        return id
    }

    /**
     * Each item reuses the single-entity upsert inside one outer transaction.
     */
    @Transaction
    open fun insertOrUpdate(entities: List<ZAppPreference>) {
        for(entity in entities) {
            insertOrUpdate(entity)
        }
    }

    @Query("SELECT * FROM ZAPPPREFERENCE WHERE _key = :key")
    @Transaction
    abstract fun getPreferenceByKey(key: String): ZAppPreference?
}
