/*
 * Room entity recording one copied item, with a numeric type code and the id of the copied source
 * stored as text.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 拷贝数据的存储
 */
@Entity
class ZCopiedData {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    /**
     * 拷贝的类型
     */
    @ColumnInfo
    var type: Long? = null

    /**
     * 拷贝的数据的ID
     */
    @ColumnInfo
    var sourceId: String? = null
}
