/*
 * Generic Room DAO base that gives concrete DAOs transactional insert, update and delete for one
 * entity type.
 */
package com.zoho.notebook.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

interface BaseDao<in T> {
    @Insert
    @Transaction
    fun insert(obj: T)

    @Insert
    @Transaction
    fun insert(vararg obj: T)

    /**
     * Returns the new row id, or -1 when a conflict causes the row to be skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Transaction
    fun insertIgnore(obj: T) : Long

    @Transaction
    @Update
    fun update(obj: T)

    @Delete
    @Transaction
    fun delete(obj: T)

    @Insert
    @Transaction
    fun insertAll(users: List<T>)
}
