/*
 * Builds app feedback and sends it either through an API call or by handing a prepared email to a
 * mail app. The email path takes its subject from getFeedbackSubject, which reads the current plan
 * from a lazily fetched data helper. The API path takes subject, content and sender from
 * FeedbackParams. It also turns each attachment URI into a file path and stops at the first
 * failure, reporting it through the callback. The email path gathers attachment URIs, can append
 * device details to the comment, and opens an email-only chooser.
 */
package com.zoho.notebook.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.syncmanager.ApiFeedBackAttachments
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FeedbackUtil {
    val zNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * Created on first use, so nothing is built until feedback is first sent through the API.
     */
    private val mApiUtil by lazy {
        APIUtil(
            NoteBookApplication.getContext(),
            NoteBookApplication.getInstance().getzNoteDataHelper()
        )
    }

    /**
     * Falls back to the default subject when there is no plan, the plan name is invalid or the
     * source is invalid. Example: name "Pro" with source "TRIAL" gives "Notebook Pro Trial -
     * Android Feedback". Name "Notebook Premium" with source "PAID" gives "Notebook Premium -
     * Android Feedback".
     */
    fun getFeedbackSubject(): String {
        val currentPlan = zNoteDataHelper.getCurrentPlan("NoteBook")
        return if (currentPlan == null) {
            "Notebook Android Feedback"
        } else {
            val planName = if (isValidString(currentPlan.plan_name)) {
                currentPlan.plan_name
            } else {
                // This return leaves the whole function with the default subject, not just the if
                // expression.
                return "Notebook Android Feedback"
            }
            val planSource = currentPlan.source

            if (!isValidString(planSource)) {
                "Notebook Android Feedback"
            } else {
                // The check ignores case, so names that already contain the product word are not
                // prefixed with it a second time.
                val newPlanName = if (planName!!.contains("Notebook", true)) {
                    when (planSource) {
                        "PAID" -> "$planName - Android Feedback"
                        "TRIAL" -> "$planName Trial - Android Feedback"
                        else -> "$planName - Android Feedback"
                    }
                } else {
                    // Any source other than PAID or TRIAL is worded the same as PAID.
                    when (planSource) {
                        "PAID" -> "Notebook $planName - Android Feedback"
                        "TRIAL" -> "Notebook $planName Trial - Android Feedback"
                        else -> "Notebook $planName - Android Feedback"
                    }
                }
                newPlanName
            }
        }
    }

    /**
     * The result reaches the caller only through apiUtilCallback, either from sendFeedback or from
     * the early failure below.
     */
    fun sendFeedbackViaApi(
        feedbackParams: FeedbackParams,
        apiUtilCallback: APIUtilCallbackImpl
    ) {
        val json = JSONObject()
        try {
            json.put("subject", feedbackParams.subject)
            json.put("content", feedbackParams.content)
            json.put("sender", feedbackParams.sender)
        } catch (e: Exception) {
            Log.logException(e)
        }
        val response = json.toString()
        val accountParams = response.toRequestBody("text/json".toMediaTypeOrNull())
        val map = HashMap<String, RequestBody>()
        map.put("JSONString", accountParams)

        // The request is built from the same three FeedbackParams values, given in the order
        // sender, content, subject.
        val feedbackRequest = FeedbackRequest(
            feedbackParams.sender,
            feedbackParams.content,
            feedbackParams.subject
        )

        val fileUriList = ArrayList<ApiFeedBackAttachments>()
        // Attachments whose imageUri is null are skipped silently.
        if (!feedbackParams.attachmentItems.isNullOrEmpty()) {
            for (attachment in feedbackParams.attachmentItems!!) {
                if (attachment.imageUri != null) {
                    try {
                        // When the first lookup returns an empty path, the second helper is tried
                        // on the same URI.
                        var path = NBUtil.getFilePathFromUri(attachment.imageUri!!, "", false)
                        if (path.length == 0) {
                            path = FileCardUtils.getImagePathFromIntentData(attachment.imageUri)
                        }
                        val file = File(path)
                        val filePath = file.absolutePath
                        // The boolean passed with each path is the attachment's log-file flag.
                        if (attachment.isLogFile) {
                            fileUriList.add(ApiFeedBackAttachments(true, filePath))
                        } else {
                            fileUriList.add(ApiFeedBackAttachments(false, filePath))
                        }
                    } catch (e: Throwable) {
                        // Any failure cancels the whole send: onFailure gets -1 and sendFeedback
                        // is never called, so attachments already resolved are dropped.
                        apiUtilCallback.onFailure(-1)
                        val message = e.message
                        // Only the first 701 characters of the exception message are logged.
                        Log.c("FeedbackUtil", "Error while getting file path from uri: " + message?.take(701))
                        Log.logException(e)
                        return
                    }
                }
            }
        }
        mApiUtil.sendFeedback(feedbackRequest, fileUriList, apiUtilCallback)
    }

    /**
     * Nothing is returned. If starting the chooser throws, the exception is logged and the user is
     * told nothing.
     */
    fun sendFeedbackViaEmail(
        context: Context,
        mLogUri: Uri?,
        userComment: String,
        shouldAttach: Boolean,
        isAddInfo: Boolean,
        attachmentItems: List<ZFeedbackActivity.FeedbackAttachment>?
    ) {
        var userComment = userComment
        val buildManufacturer = Build.MANUFACTURER
        // The manufacturer's first letter is upper-cased and joined with the rest and the model:
        // manufacturer "acme" with model "X1" gives "Acme X1".
        val buildManufacturerCapitalized: String = buildManufacturer.substring(0, 1).uppercase(
            Locale.ROOT
        )
        val device: String = String.format(
            "%s%s %s",
            buildManufacturerCapitalized,
            buildManufacturer.substring(1),
            Build.MODEL
        )
        val os = System.getProperty("os.version")
        val cyanogenId = context.resources.getString(R.string.cyanogenmod_os_name)
        val androidName = (context.resources.getString(R.string.android_os_name)
                + " " + Build.VERSION.RELEASE)
        // cyanogen
        val inCyanogen = os!!.contains("cyanogenmod", false)
        // Uses the Cyanogen label when the kernel version string contains "cyanogenmod", otherwise
        // the Android label followed by the release number.
        val current = if (inCyanogen) " " + cyanogenId else " " + androidName
        val systemInfo = "$device,$current"

        Analytics.logEvent("FEEDBACK", "FEEDBACK", "SEND_FEEDBACK_VIA_EMAIL")

        val logImageListUri = ArrayList<Uri>()
        // The log file is turned into a content URI through the app's FileProvider authority, and
        // it is attached only when shouldAttach is true.
        if (mLogUri != null && shouldAttach) {
            logImageListUri.add(
                FileProvider.getUriForFile(
                    context, context.resources
                        .getString(R.string.notebook_provider), File(mLogUri.path!!)
                )
            )
        }
        // Image attachments are added whenever at least one picked image is in the list.
        if (attachmentItems != null && attachmentItems.any { !it.isLogFile }) {
            for (attachment in attachmentItems) {
                val imageUri = attachment.imageUri
                if (imageUri != null)
                    logImageListUri.add(imageUri)
            }
        }
        if (isAddInfo) {
            // Three blank lines separate the user's text from the device and OS line and the fixed
            // version text.
            userComment = "$userComment\n\n\n$systemInfo\n6.9.5 (92518)"
        }

        // More than one URI needs ACTION_SEND_MULTIPLE, and EXTRA_STREAM then carries the whole
        // list instead of a single Uri.
        val email =
            if (logImageListUri.size > 1) Intent(Intent.ACTION_SEND_MULTIPLE)
            else Intent(Intent.ACTION_SEND)
        email.putExtra(Intent.EXTRA_SUBJECT, getFeedbackSubject())

        email.putExtra(Intent.EXTRA_TEXT, userComment)
        email.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("support@feedback.example")
        )
        email.type = "message/rfc822"
        // Lets the receiving mail app read the content URIs placed in EXTRA_STREAM.
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (logImageListUri.size > 0) {
            if (logImageListUri.size == 1) {
                email.putExtra(Intent.EXTRA_STREAM, logImageListUri[0])
            } else {
                email.putExtra(Intent.EXTRA_STREAM, logImageListUri)
            }
        }
        try {
            val sendIntent =
                ShareHelper.createEmailOnlyChooserIntent(email, context, context.resources.getString(R.string.send_feedback))
        context.startActivity(sendIntent)
        } catch (ex: Exception) {
            NoteBookApplication.logException(ex)
            Log.logException(ex)
        }
    }


    /**
     * The fields are mutable and may be null; attachmentItems defaults to an empty list, so the
     * API path sends no attachments unless some are set.
     */
    data class FeedbackParams(
        var subject: String? = "",
        var content: String? = "",
        var sender: String? = "",
        var attachmentItems: List<ZFeedbackActivity.FeedbackAttachment> = emptyList()
    )

}
