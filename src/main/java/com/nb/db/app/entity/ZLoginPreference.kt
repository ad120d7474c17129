/*
 * Room entity storing one login setting as a key and value text pair with a Long primary key.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 登陆配置
 */
@Entity
class ZLoginPreference {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    @ColumnInfo
    var key: String? = null

    @ColumnInfo
    var value: String? = null
}
