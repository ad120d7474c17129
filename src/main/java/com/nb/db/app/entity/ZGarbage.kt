/*
 * Room entity recording a single file path under a nullable Long id.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 垃圾存储
 */
@Entity
class ZGarbage {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    @ColumnInfo
    var path: String? = null
}
