/*
 * Room data access for ZUserPreference rows, found by their key text, with a delete of every row
 * and an insert-or-update that reuses existing rows.
 */
package com.nb.db.app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.nb.db.BaseDao
import com.nb.db.app.entity.ZUserPreference

/**
 * 用户偏好
 */
@Dao
abstract class ZUserPreferenceDao : BaseDao<ZUserPreference> {
    @Transaction
    open fun insertOrUpdate(preference: ZUserPreference): Long {
        // When the id is missing or not positive, the row already stored under the same key lends
        // its id, so writing an existing key updates that row.
        if (preference.id == null || preference.id!! <= 0) {
            preference.key?.also {
                preference.id = getPreferenceByKey(it)?.id
            }
        }
        var id = insertAndReturnId(preference)
        if (id == -1L) {
            upsert(preference)
            id = preference.id!!
        }
        preference.id = id
        return id
    }

    @Query
    @Transaction
    abstract fun getPreferenceByKey(key: String): ZUserPreference?

    @Query
    @Transaction
    abstract fun deleteAll()
}
