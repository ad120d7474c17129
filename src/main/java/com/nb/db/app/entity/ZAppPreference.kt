/*
 * Room entity holding one app-wide setting as a nullable key and value text pair under a Long id.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * APP偏好存储
 */
@Entity
class ZAppPreference {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    @ColumnInfo
    var key: String? = null

    @ColumnInfo
    var value: String? = null
}
