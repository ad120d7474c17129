/*
 * Holds one analytics event: fixed app and hit types, a category, action and label, a creation
 * timestamp, and device and user identifiers from the constructor. Callers fill the event through
 * either setEvent overload.
 */
package com.zoho.notebook.nb_data.analytics

class APIAnalytics(
    deviceName: String,
    zuidHash: String
) {

    var appType = "ANDROID"
    var hitType = "event"
    var category: String = ""
    var action: String = ""
    var label: String = ""
    /**
     * Set once at construction; neither setEvent overload refreshes it.
     */
    var time: Long = System.currentTimeMillis()

    // Null assignments are ignored; reads fall back to an empty string
    var instance_id: String? = null
        get() {
            return field ?: ""
        }
        set(value) {
            if (value != null) {
                field = value
            }
        }
    /**
     * Starts non-null from the constructor, and the guarded setter keeps it from being cleared.
     */
    var deviceName: String? = deviceName
        get() {
            return field ?: ""
        }
        set(value) {
            if (value != null) {
                field = value
            }
        }
    var zuidHash: String? = zuidHash
        get() {
            return field ?: ""
        }
        set(value) {
            if (value != null) {
                field = value
            }
        }

    /**
     * Leaves label and instance_id as they were, so values from an earlier four-argument call
     * remain.
     */
    fun setEvent(eventCategory: String, eventAction: String) {
        action = eventAction
        category = eventCategory
    }

    fun setEvent(eventCategory: String, eventAction: String, eventLabel: String, instanceId: String) {
        action = eventAction
        category = eventCategory
        label = eventLabel
        instance_id = instanceId
    }
}
