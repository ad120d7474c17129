/*
 * Room row that records one path string under a nullable Long primary key.
 */
package com.zoho.notebook.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ZGarbage {
    @PrimaryKey
    @ColumnInfo
    var id : Long? = null

    @ColumnInfo
    var path: String? = null
}
