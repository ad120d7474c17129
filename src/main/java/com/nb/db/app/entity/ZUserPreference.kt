/*
 * Room entity for a per-user key and value setting; ZUserPreferenceDao matches rows by key when
 * updating them.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ZUserPreference {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    @ColumnInfo
    var key: String? = null

    @ColumnInfo
    var value: String? = null
}
