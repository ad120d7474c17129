/*
 * Room entity for one stored user record, keyed by id. It holds account identifiers, an auth
 * token, a database name and version, a backup flag and notebook ordering counters; every column
 * is nullable.
 */
package com.zoho.notebook.db.app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ZUser {

    @PrimaryKey
    @ColumnInfo
    var id: Long? = null

    @ColumnInfo
    var username: String? = null

    @ColumnInfo
    var zuid: String? = null

    @ColumnInfo
    var authToken: String? = null

    @ColumnInfo
    var dbName: String? = null

    @ColumnInfo
    var dbVersion: Int? = null

    @ColumnInfo
    var backUp: Boolean? = null

    @ColumnInfo
    var noteBookMaxOrder: Int? = null

    @ColumnInfo
    var noteBookSyncMaxOrder: Int? = null

    @ColumnInfo
    var zoid: String? = null
}
