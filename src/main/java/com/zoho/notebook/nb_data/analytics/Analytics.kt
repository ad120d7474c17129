/*
 * Sends app usage events to Apptics as events, screen visits and non-fatals, and also sends some
 * events to an internal analytics endpoint through AnalyticsCloud. Most log methods return early
 * unless sendUsage is true. An event goes to the internal endpoint when its tag and action are
 * both in allow lists, or when it matches a note-create rule. That endpoint gets a JSON array
 * holding one APIAnalytics, posted from a fresh IO coroutine. Screen tracking shares
 * screenStartTime between logScreen and logScreenOut, and both run on one background thread in
 * call order.
 */
package com.zoho.notebook.nb_data.analytics

import com.google.gson.Gson
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.AppticsScreenTracker
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.ZUtil
import com.zoho.notebook.nb_data.helper.AccountUtil
import java.security.MessageDigest
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONException

object Analytics {

    const val TAG = "analyticsLog"
    /**
     * Holds what AppticsScreenTracker.inScreen returned; logScreenOut passes it back to outScreen,
     * so each out call pairs with the latest in call.
     */
    private var screenStartTime = 0.toLong()
    /**
     * This executor has one thread, so screen coroutines run one at a time in the order they were
     * submitted.
     */
    private val screenDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * This field is private and never reassigned in this object, so every check on it passes.
     */
    private var sendUsage = true

    /**
     * Callers pass tag as mainGroup and action as group, and matching is by substring: tag
     * NOTE_TEXT with action CREATE_NOTE is forwarded. The install key serves as the app token.
     */
    private fun checkAndPushNoteCreateEventsToLense(mainGroup: String, group: String, event: String) {
        if(mainGroup.contains("NOTE_") && group.contains("CREATE")) {
            sendAnalytics(mainGroup, group, event, NoteBookBaseApplication.getInstance().appPreferences.getAppInstallKey())
        }
    }
    private fun sendAnalytics(mainGroup: String, group: String, event: String, appToken: String) {
        // Offline events are dropped, not queued for later.
        if (!NetworkUtil.isOnline()) {
            return
        }
        // If cloud returns null, the coroutine below returns before sending anything.
        val apiAnalyticsCloud = AnalyticsRestClient.cloud("", "", false)
        CoroutineScope(Dispatchers.IO).launch {
            val accountUtil = AccountUtil()
            // If zuid is null, the empty string is hashed instead, so the hash call never gets
            // null.
            val zuId = hash(accountUtil.zuid ?: "")
            // Guest accounts are identified by the app token, and other accounts by the hashed
            // zuid.
            val deviceId = if(ZUtil.isGuestAccount()) appToken else zuId
            val apiAnalytic = APIAnalytics(AnalyticsRestClient.deviceName, deviceId)
            apiAnalytic.setEvent(mainGroup, group, event, appToken)
            val apiAnalyticsList = ArrayList<APIAnalytics>()
            apiAnalyticsList.add(apiAnalytic)
            // The JSON array holds exactly one event and is sent as the form field JSONString.
            val sendAnalytics = apiAnalyticsCloud?.sendAnalytics(Gson().toJson(apiAnalyticsList)) ?:return@launch
            try {
                // await suspends until the POST finishes; any failure is only written to the debug
                // log.
                val response = sendAnalytics.await()
            } catch (e : Exception) {
                Log.d("Analytics", e.message)
            }
        }
    }

    /**
     * The argument order is swapped here: action becomes the main group, tag becomes the group,
     * and instanceId is used as the app token.
     */
    fun logAppSessionEvent(screenName: String, tag: String, action: String, eventLabel: Label, instanceId: String) {
        if(sendUsage) {
            val label = eventLabel.label
            Log.d(TAG, "$screenName : $tag , $action , $label")
            sendAnalytics(action, tag, eventLabel.label, instanceId)
        }
    }

    fun logDataLossFalbackEvent() {
        NoteBookBaseApplication.getInstance().logDataLossFallbackEvent()
    }

    fun logEvent(screenName: String, action: String) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $action")
            AppticsEvents.addEvent(action)
        }
    }

    /**
     * Apptics receives tag as the group and attrs as properties. Only the note-create rule decides
     * whether the event is also forwarded to the endpoint.
     */
    fun logEventWithAttributes(screenName: String,tag: String, action: String, attrs: HashMap<String, Any>) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag, $action")
            printHaspMap(attrs)
            AppticsEvents.addEvent(action, tag, attrs)
            checkAndPushNoteCreateEventsToLense(tag, action, "")
        }
    }

    fun logEventsInLenses(screenName: String, tag: String, action: String, eventLabel: String, instanceId: String) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag , $action , $eventLabel")
            sendAnalytics(action, tag, eventLabel, instanceId)
        }
    }

    fun logScreen(screenName: String) {
        // The sendUsage check and inScreen call run on a single background thread, so quick calls
        // run in the order they were made.
        CoroutineScope(screenDispatcher).launch {
            if(sendUsage) {
                Log.d(TAG, "in $screenName")
                screenStartTime = AppticsScreenTracker.inScreen(
                    screenName
                )
            }
        }
    }

    /**
     * This runs on the same dispatcher as logScreen, so it reads the start time set by any earlier
     * logScreen call.
     */
    fun logScreenOut(screenName: String) {
        CoroutineScope(screenDispatcher).launch {
            Log.d(TAG, "out $screenName")
            AppticsScreenTracker.outScreen(screenStartTime)
        }
    }

    /**
     * Like logEventWithAttributes, this sends to Apptics with properties, and only the note-create
     * rule decides forwarding.
     */
    fun logEvent(screenName: String, tag: String, group: String, props: java.util.HashMap<String, Any>) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag, $group")
            printHaspMap(props)
            AppticsEvents.addEvent(tag, group, props)
            checkAndPushNoteCreateEventsToLense(tag, group, "")
        }
    }

    fun logEvent(screenName: String, tag: String, action: String) {

        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag , $action")
            AppticsEvents.addEvent(action, tag)
            // The event goes to the endpoint only when both the tag and the action are in their
            // lists, and then with an empty label.
            if(Tags.tagsThatNeedsToBeSentToLenses.contains(tag) && Action.getActionsThatNeedsToBeSentToLenses().contains(action)) {
                logEventsInLenses(screenName, tag, action, "", NoteBookBaseApplication.getInstance().appPreferences.getAppInstallKey())
            }
            // This check is separate from the lenses check, so an action can go to both sinks,
            // either one or neither.
            if(Action.getActionThatNeedsToBeSentToBlackbox().contains(action)) {
                Log.blackbox(tag, action)
            }
        }
    }

    fun logEvent(screenName: String, tag: String, action: String, label: String) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag , $action , $label")
            // This map is handed to Apptics; the internal endpoint may also receive the label.
            val data = HashMap<String, Any>()
            // The endpoint receives the label as its event field, but only when the allow lists
            // match.
            data["label"] = label
            AppticsEvents.addEvent(action, tag, data)
            if(Tags.tagsThatNeedsToBeSentToLenses.contains(tag) && Action.getActionsThatNeedsToBeSentToLenses().contains(action)) {
                logEventsInLenses(screenName, tag, action, label, NoteBookBaseApplication.getInstance().appPreferences.getAppInstallKey())
            }
        }
    }

    fun logEvent(screenName: String, tag: String, action: String, value: Int) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag , $action , $value")
            val map = HashMap<String, Any>()
            // The Int is stored as a string: 5 becomes "5" in the Apptics map and in the endpoint
            // label.
            map["value"] = value.toString()
            AppticsEvents.addEvent(action, tag, map)
            if(Tags.tagsThatNeedsToBeSentToLenses.contains(tag) && Action.getActionsThatNeedsToBeSentToLenses().contains(action)) {
                logEventsInLenses(screenName, tag, action, value.toString(), NoteBookBaseApplication.getInstance().appPreferences.getAppInstallKey())
            }
        }
    }

    /**
     * Unlike the Int version, this one forwards to the endpoint through the note-create rule, not
     * the allow lists.
     */
    fun logEvent(screenName: String, tag: String, action: String, value: Long) {
        if(sendUsage) {
            Log.d(TAG, "$screenName : $tag , $action , $value")
            val map = HashMap<String, Any>()
            map["value"] = value.toString()
            AppticsEvents.addEvent(action, tag, map)
            checkAndPushNoteCreateEventsToLense(tag, action, value.toString())
        }
    }

    fun logEvent(screenName: String, tag: String, action: String, eventSource: Source) {
        if(sendUsage) {
            val source = eventSource.source
            Log.d(TAG, "$screenName : $tag , $action , $source")
            val map = HashMap<String, Any>()
            // The source string goes to Apptics under the key SOURCE and to the endpoint as the
            // event label.
            map["SOURCE"] = eventSource.source
            AppticsEvents.addEvent(action, tag, map)
            if(Tags.tagsThatNeedsToBeSentToLenses.contains(tag) && Action.getActionsThatNeedsToBeSentToLenses().contains(action)) {
                logEventsInLenses(screenName, tag, action, eventSource.source, NoteBookBaseApplication.getInstance().appPreferences.getAppInstallKey())
            }
        }
    }

    fun logEvent(screenName: String, tag: String, action: String, eventLabel: Label) {
        if(sendUsage) {
            val label = eventLabel.label
            Log.d(TAG, "$screenName : $tag , $action , $label")
            val map = HashMap<String, Any>()
            // The label is stored under the key USER_TYPE and also passed to the note-create rule
            // as the event.
            map["USER_TYPE"] = eventLabel.label
            AppticsEvents.addEvent(action, tag, map)
            checkAndPushNoteCreateEventsToLense(tag, action, eventLabel.label)
        }
    }

    fun logEvent(event: String?) {
        if(sendUsage) {
            Log.d(TAG, event)
            // Every event is written to the debug log, but only values passing isValidString reach
            // Apptics, and the !! follows that check.
            if(event.isValidString()) {
                AppticsEvents.addEvent(event!!)
            }
        }
    }

    /** An action event (AnalyticsActions constant), logged like any single-name event. */
    fun logAction(action: String) {
        logEvent(action)
    }

    /** An Apptics action event (ZAEvents constant), logged like any single-name event. */
    fun logAppticsAction(event: String) {
        logEvent(event)
    }

    /**
     * A caught exception reported as a non-fatal (Fabric's role, now Apptics'): always logged
     * locally, and sent only when the user allows crash reports; a failure while sending is
     * swallowed.
     */
    fun logFabricException(e: Exception) {
        Log.logException(e)
        try {
            if (NoteBookBaseApplication.getInstance()?.userPreferences?.sendCrashReports == true) {
                AppticsNonFatals.recordException(e)
            }
        } catch (ignored: Throwable) {
        }
    }

    @Throws(JSONException::class)
    fun logEvent(event :String, eventSource: Source) {
        if(sendUsage) {
            Log.d(TAG, event)
            val map = HashMap<String, Any>()
            map["SOURCE"] = eventSource.source
            AppticsEvents.addEvent(event, map)
        }
    }

    // SHA-256 digest of the value as a lowercase hex string
    private fun hash(value: String): String {
        val bytes = value.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        var result = ""
        // Each byte is formatted as two digits, so the 32-byte digest gives 64 characters.
        for (i in digest.indices) {
            result += String.format("%02x", digest[i])
        }
        return result
    }

    /**
     * Each property is written to the debug log as its key followed by its value.
     */
    private fun printHaspMap(formDataMap: HashMap<String, Any>) {
        for ((key, value) in formDataMap) {
            Log.d(TAG, "$key $value")
        }
    }
}
