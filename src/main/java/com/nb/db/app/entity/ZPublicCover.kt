/*
 * Room entity for a shared cover: its name, file, preview and icon paths, a download flag, a
 * remote id, a feature id and a new flag, all nullable.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 公共封面
 */
@Entity
class ZPublicCover {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    @ColumnInfo
    var name: String? = null

    @ColumnInfo
    var path: String? = null

    @ColumnInfo
    var previewPath: String? = null

    @ColumnInfo
    var downloaded: Boolean? = null

    /**
     * 资源远程ID
     */
    @ColumnInfo
    var remoteId: String? = null

    @ColumnInfo
    var iconPath: String? = null

    @ColumnInfo
    var featureId: String? = null

    @ColumnInfo
    var isNew: Boolean? = null
}
