package com.zoho.apptics.core.feedback

import android.content.Context

import androidx.work.ListenableWorker

import java.util.ArrayList

import org.json.JSONArray

/**
 * Contract for storing, sending, listing and clearing feedback; implementations decide how sending
 * is scheduled.
 */
interface IZAFeedbackManager {

    /**
     * Called with a Context before the other members so the manager can set itself up against the
     * core.
     */
    fun appticsCoreInitializer(context: Context)

    /**
     * Adds a feedback to the local database storing all the other parameters received in the method as strings.
     * @return The [FeedbackEntity] rowId if the feedback is successfully inserted to the db else null.
     * @param [feedInfo] String object regarding the feedback that the user provides.
     * @param [userId] Optional parameter which contains the ZUID of the user who tethers to a PORTAL_ID(Apptics/StreamCentral ID).
     * @param [orgId] Optional parameter containing the portal id to which user tethers.
     * @param [guestMam] Optional parameter containing the MAM Id which will be used to contact the Guest user.
     * @param [logs] Optional parameter indicating the String object which has all the logs that the SDK might have gathered.
     * @param [diagnostics] Optional parameter indicating the String object which has all the diagnostics(events) that the SDK might have gathered.
     * @param [attachments] Optional parameter indicating the String ArrayList pointing to the file path that is to be attached along the feedback.
     */
    suspend fun addFeedback(feedInfo : String, userId : String? = null,
                            orgId : String? = null, guestMam : String? = null,
                            logs : StringBuilder? = null, diagnostics : StringBuilder? = null,
                            attachments : ArrayList<String> = ArrayList<String>()) : Int?

    /**
     * Sends the feedback
     * @param [feedbackRowId] Int object representing the row id of the feedback that is to be sent
     */
    suspend fun sendFeedbackViaServiceManager(feedbackRowId : Int) : FeedbackServiceStatus?

    suspend fun sendFeedbackViaWorkManager(feedbackRowId : Int) : ListenableWorker.Result?

    /**
     * Sends the feedback
     * @param [feedInfo] String object regarding the feedback that the user provides.
     * @param [userId] Parameter which contains the ZUID of the user who tethers to a PORTAL_ID.
     * @param [orgId] Parameter containing the portal id to which user tethers.
     * @param [guestMam] Parameter containing the MAM Id which will be used to contact the Guest user.
     * @param [logs] Parameter indicating the String object which has all the logs that the SDK might have gathered.
     * @param [diagnostics] Parameter indicating the String object which has all the diagnostics(events) that the SDK might have gathered.
     * @param [attachments] Parameter indicating the String ArrayList pointing to the file path that is to be attached along the feedback.
     */
    suspend fun sendFeedbackInstantlyWithoutRetry(feedInfo : String, userId : String?,
                                                  orgId : String?, guestMam : String?,
                                                  logs : StringBuilder?, diagnostics : StringBuilder?,
                                                  attachments : ArrayList<String>) : FeedbackSyncStatus?

    /**
     * Gets all the pending feedback.
     */
    suspend fun getPendingFeedbacks() : JSONArray?

    fun clearFeedback(feedbackRowId : Int)

}
