/*
 * Room row for one app-wide key/value string pair, keyed by a nullable Long id.
 */
package com.zoho.notebook.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
 class ZAppPreference {
    @PrimaryKey
    @ColumnInfo
    var id : Long? = null

    @ColumnInfo
    var key : String? = null

    @ColumnInfo
    var value : String? = null
}
