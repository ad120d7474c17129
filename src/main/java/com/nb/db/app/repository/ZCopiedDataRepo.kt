/*
 * Declares a suspending lookup by table name and id, and an upsert, for ZCopiedData records.
 */
package com.nb.db.app.repository

import com.nb.db.app.entity.ZCopiedData

interface ZCopiedDataRepo {
    suspend fun yetToCopy(table: String, id: Long): ZCopiedData?
    suspend fun insertOrUpdate(copiedData: ZCopiedData): Long
}
