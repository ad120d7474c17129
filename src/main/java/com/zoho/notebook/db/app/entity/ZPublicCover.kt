/*
 * Room data class for one cover record. It holds a name, file and preview paths, a remote id, and
 * downloaded and isNew flags stored as nullable Booleans. Because it is a data class, it gets
 * value-based equals and copy.
 */
package com.zoho.notebook.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ZPublicCover (
    @PrimaryKey
    @ColumnInfo
    var id : Long? = null,

    @ColumnInfo
    var name: String? = null,

    @ColumnInfo
    var path: String? = null,

    @ColumnInfo
    var previewPath: String? = null,

    @ColumnInfo
    var remoteId: String? = null,

    @ColumnInfo
    var downloaded: Boolean? = null,

    @ColumnInfo
    var iconPath: String? = null,

    @ColumnInfo
    var featureId: String? = null,

    @ColumnInfo
    var isNew: Boolean? = null
)
