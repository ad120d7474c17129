/*
 * Room row for one login key/value string pair, identified by a nullable Long id.
 */
package com.zoho.notebook.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ZLoginPreference {

    @PrimaryKey
    @ColumnInfo
    var id: Long? = null

    @ColumnInfo
    var key : String? = null

    @ColumnInfo
    var value : String? = null
}
