/*
 * Room access to feedback attachments, found or cleared by feedbackRowId. The calls are blocking
 * rather than suspend, so callers must run them off the main thread.
 */
package com.zoho.apptics.core.feedback

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AttachmentDao {
    /**
     * Removes only this feedback's attachments whose syncFailedCounter reached 2 or more; a
     * counter of 1 keeps the row.
     */
    @Query("DELETE FROM AttachmentEntity WHERE feedbackRowId=:feedbackRowid AND syncFailedCounter>=2")
    fun deleteAttachmentsWithFailureThreshold(feedbackRowid: Int)

    @Insert
    fun insert(attachmentEntity: AttachmentEntity)

    @Insert
    fun insertAll(entities: List<AttachmentEntity>)

    @Delete
    fun delete(attachmentEntity: AttachmentEntity)

    @Update
    fun update(attachmentEntity: AttachmentEntity)

    @Query("SELECT * FROM AttachmentEntity WHERE feedbackRowId=:feedbackRowid")
    fun getAttachments(feedbackRowid: Int):MutableList<AttachmentEntity>

    /**
     * Deletes only the rows of the given feedbackRowId; attachments of other feedbacks stay.
     */
    @Query("DELETE FROM AttachmentEntity WHERE feedbackRowId=:feedbackRowid")
    fun clearTable(feedbackRowid: Int)
}
