/*
 * Builds a JSON array with one entry per stored feedback: its parsed feedInfo, its fail counter
 * and a nested array of its attachments.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun AppticsDB.getPendingFeedbacksJson(): JSONArray {
    val feedbackJsonArray = JSONArray()
    val feedbackList: List<FeedbackEntity> = feedbackDao.getAll()
    feedbackList.forEach {
        val attachmentJsonArray = JSONArray()
        // Attachments are fetched separately for each feedback by its rowId, so each feedback
        // costs one extra query.
        val attachmentList = attachmentDao.getAttachments(it.rowId)
        attachmentList.forEach { attachmentDto ->
            val attachmentJson = JSONObject()
            // isLogFile wins over isDiagnosticsFile, and an attachment with neither flag is
            // reported as image.
            val attachmentType = if (attachmentDto.isLogFile) {
                "log"
            } else if (attachmentDto.isDiagnosticsFile) {
                "diagnostics"
            } else {
                "image"
            }
            attachmentJson.put("type", attachmentType)
            attachmentJson.put("uri", attachmentDto.fileUri)
            attachmentJson.put("failCounter", attachmentDto.syncFailedCounter)
            attachmentJsonArray.put(attachmentJson)
        }
        val feedbackJson = JSONObject()
        // feedInfoJson is parsed back into an object, so malformed stored text throws
        // JSONException here.
        feedbackJson.put("feedInfo", JSONObject(it.feedInfoJson))
        feedbackJson.put("failCounter", it.syncFailedCounter)
        feedbackJson.put("attachments", attachmentJsonArray)
        feedbackJsonArray.put(feedbackJson)
    }
    return feedbackJsonArray
}
