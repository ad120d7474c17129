/*
 * Room access to stored feedback rows, fetched by rowId or all at once. The calls are blocking,
 * not suspend.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface FeedbackDao {
    @Insert
    fun insert(feedbackEntity: FeedbackEntity):Long

    @Update
    fun update(feedbackEntity: FeedbackEntity)

    /**
     * Null when no feedback has that rowId.
     */
    @Query("SELECT * FROM FeedbackEntity WHERE rowId=:rowId")
    fun getFeedback(rowId: Int):FeedbackEntity?

    @Query("DELETE FROM FeedbackEntity WHERE rowId=:rowId")
    fun clearTable(rowId: Int)

    @Query("SELECT * FROM FeedbackEntity")
    fun getAll():MutableList<FeedbackEntity>

    @Delete
    fun delete(feedbackEntity: FeedbackEntity)
}
