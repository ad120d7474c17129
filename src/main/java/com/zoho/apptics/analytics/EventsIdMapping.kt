package com.zoho.apptics.analytics

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmField

/**
 * An abstract class that needs to be implemented for offline mapping of
 * custom event names to their corresponding IDs.
 */
abstract class EventsIdMapping {

    /**
     * A static ConcurrentHashMap that holds the mapping between event names and their corresponding IDs.
     */
    companion object {
        /**
         * JvmField exposes the map to Java callers as a plain static field on EventsIdMapping,
         * with no Companion accessor.
         */
        @JvmField
        val eventIdStringMapping = ConcurrentHashMap<String, String>()
    }

    /**
     * Abstract method to obtain the event ID for a given event name.
     *
     * @param eventName The name of the event.
     * @return The corresponding event ID.
     */
    abstract fun getIdForEvent(eventName: String): Long

    /**
     * Abstract method to obtain the group ID for a given event name.
     *
     * @param eventName The name of the event.
     * @return The corresponding group ID.
     */
    abstract fun getGroupIdForEvent(eventName: String): Long

    /**
     * Abstract method to obtain the event ID for a given event name.
     *  @param eventName The name of the event.
     * @param moduleName The name of the module.
     * @return The corresponding event ID.
     */
    abstract fun getIdForEvent(eventName: String, moduleName: String) : Long

    /**
     * Abstract method to obtain the group ID for a given event name.
     *  @param eventName The name of the event.
     * @param moduleName The name of the module.
     * @return The corresponding group ID.
     */
    abstract fun getGroupIdForEvent(eventName: String, moduleName: String) : Long

    /**
     * Method to establish the mapping for event IDs.
     */
    fun setUpMapping() {
        // Passes this instance to AppticsEvents.setEventsIdMapping, so the subclass should be
        // ready to answer all four lookup methods before this is called.
        AppticsEvents.setEventsIdMapping(this)
    }
}
