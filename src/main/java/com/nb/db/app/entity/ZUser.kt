/*
 * Room entity for one account, holding its login details, its own database name and version, its
 * notebook order counters, its server ids and a backup flag.
 */
package com.nb.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 账户信息
 */
@Entity
class ZUser {
    @ColumnInfo
    @PrimaryKey
    var id: Long? = null

    @ColumnInfo
    var username: String? = null

    /**
     * Each user row names its own database here, and ZUserDao can resolve this name from a
     * username or a zuid.
     */
    @ColumnInfo
    var dbName: String? = null

    @ColumnInfo
    var dbVersion: Int? = null

    @ColumnInfo
    var authToken: String? = null

    /**
     * 服务器发来的最大笔记本唯一order
     */
    @ColumnInfo
    var noteBookSyncMaxOrder: Int? = null

    /**
     * 本地的最大notebookOrder
     */
    @ColumnInfo
    var noteBookMaxOrder: Int? = null

    /**
     * 服务端具体用户的ID
     */
    @ColumnInfo
    var zuid: String? = null

    /**
     * 所有用户的组织ID
     */
    @ColumnInfo
    var zoid: String? = null

    /**
     * 当前是否是备份数据库
     */
    @ColumnInfo
    var isBackUp: Boolean? = null
}
