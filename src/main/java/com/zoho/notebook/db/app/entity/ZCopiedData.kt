/*
 * Room row pairing a source id string with a numeric type, both nullable, under a Long id.
 */
package com.zoho.notebook.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ZCopiedData {

    @PrimaryKey
    @ColumnInfo
    var id : Long? = null

    @ColumnInfo
    var sourceId : String? = null

    @ColumnInfo
    var type : Long? = null

}
