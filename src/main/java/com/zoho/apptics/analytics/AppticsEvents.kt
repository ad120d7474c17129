package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 *  We provide here static functions to create custom events with-in the app using the 'addEvent' method.
 *  Additionally, Apptics offers base events out of the box. For more details, explore the "DefinedEventOperator" interface.
 *  Checkout [DefinedEvent] class to get list of operators and their corresponding operations
 *
 *  To add a custom event or a predefined event, you can pass it to the 'addEvent' method.
 *  Example: AppticsEvents.addEvent(eventName = "test", eventGroup = "testgroup", keyValuePair)
 *
 * To create the KeyValue Pair in JSONObject []
 * JSONObject keyValuePair = new JSONObject();
 * keyValuePair.put("school","bhs");
 * keyValuePair.put("auhority","CBSE");
 * keyValuePair.put("rank","12");
 *
 * To create the KeyValue Pair in JSONObject using key and pair values in a map []
 *        HashMap<String, Object> keyValuePair = new HashMap<>();
 *        keyValuePair.put("authority","CBSE");
 *        keyValuePair.put("rank","12");
 *        keyValuePair.put("school","bhs");
 *
 * We are allowing string, Numeric(integer, long, float and double) and boolean values to store. The given key pair value which is other than these are ignored
 * AppticsEvents.addEvent(eventName = "test", eventGroup = "test", keyValuePair)
 */

object AppticsEvents {

    /**
     * Copy-on-write lets listeners be added or removed while notifyListeners is iterating, without
     * a ConcurrentModificationException.
     */
    internal var listeners = CopyOnWriteArrayList<AppticsEventListener>()

    private fun checkEventRegex(eventName: String, eventGroup: String): Boolean {
        // Name must start with a letter and hold 1 to 100 letters, digits or underscores; e.g.
        // "login_1" passes, "1login" and "a-b" fail.
        val regex = Regex("^[a-zA-Z][a-zA-Z0-9_]{0,99}$")
        if (eventName.matches(regex) && eventGroup.matches(regex)) {
            return true
        }
        return false
    }

    /**
     * Case-insensitive, so "AP_x" and "Ap_x" are also treated as reserved.
     */
    private fun checkForAppticsEventOrGroup(eventName: String, eventGroup: String): Boolean =
        if (eventName.startsWith("ap_", true) || eventGroup.startsWith("ap_", true)) true else false

    private fun notifyListeners(eventName: String, groupName: String) {
        for (listener in listeners)
            listener.onAddEvent(eventName, groupName)
    }

    private fun registerEvent(
        eventName: String,
        groupName: String,
        customPropertiesData: JSONObject? = null
    ) {
        // Listeners are told before the tracker records the event, so a listener that throws stops
        // the event from being registered.
        notifyListeners(eventName, groupName)
        ZAnalyticsGraph.eventTracker.registerEvent(
            eventName = eventName,
            groupName = groupName,
            customProps = customPropertiesData,
        )
    }

    /**
     * The app's offline mapping of its events' names to their ids, when it has one.
     */
    internal var eventsIdMapping: EventsIdMapping? = null
        private set

    internal fun setEventsIdMapping(mapping: EventsIdMapping) {
        eventsIdMapping = mapping
    }

    fun addListener(listener: AppticsEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AppticsEventListener) {
        listeners.remove(listener)
    }

    /**
     * Use this method to record user events
     * @param eventName identifies the activity
     * @param eventGroup is used to group similar events together
     * @param customProperties : Custom property related to event.
     */
    @JvmOverloads
    fun addEvent(eventName: String, eventGroup: String, customProperties: JSONObject? = null) {
        // The reserved prefix is checked first so reserved names get their own error rather than
        // the regex one.
        if (!checkForAppticsEventOrGroup(eventName, eventGroup)) {
            if (!checkEventRegex(eventName, eventGroup)) {
                DebugLogger.error("Invalid event or group name. Please provide a valid one.")
                return
            }
            var eventCustomProperty: JSONObject? = null
            // Empty or null properties skip segregation and register the event with no properties.
            if (customProperties != null && customProperties.length() != 0) {
                eventCustomProperty = AppticsAnalytics.engagementManager
                    .segregateCustomEventProperty(customProperties = customProperties)
                DebugLogger.debug("Event Custom Property JSON: $eventCustomProperty")
            }
            registerEvent(
                eventName = eventName,
                groupName = eventGroup,
                customPropertiesData = eventCustomProperty
            )
        } else {
            DebugLogger.error("Event and group names are reserved in Apptics; they cannot be used as custom events.")
        }
    }

    /**
     * Map values go into JSONObject as given; the filtering to string, numeric and boolean values
     * happens later in segregateCustomEventProperty.
     */
    fun addEvent(eventName: String, eventGroup: String, customPropertiesMap: HashMap<String, Any>){
        val customProperties = JSONObject()
        for (eachKeyPair in customPropertiesMap) {
            customProperties.put(eachKeyPair.key, eachKeyPair.value)
        }
        addEvent(eventName, eventGroup, customProperties)
    }

    /**
     * Use this method to record user events
     * @param eventAndGroupNames identifies the activity with group added to it
     * @param customPropertiesMap : Custom property related to event.
     */

    fun addEvent(eventAndGroupNames: String, customPropertiesMap: HashMap<String, Any>) {
        val customProperties = JSONObject()
        for (eachKeyPair in customPropertiesMap) {
            customProperties.put(eachKeyPair.key, eachKeyPair.value)
        }
        addEvent(eventAndGroupNames, customProperties)
    }

    /**
     * Predefined events bypass the name regex and the reserved "ap_" check, since their names all
     * start with "ap_".
     */
    fun addEvent(event: DefinedEventOperator) {
        registerEvent(eventName = event.event, groupName = event.group)
    }

    /**
     * Use this method to record user events
     * @param eventAndGroupNames identifies the activity with group added to it
     * @param customProperties : Custom property related to event.
     */
    @JvmOverloads
    fun addEvent(eventAndGroupNames: String, customProperties: JSONObject? = null) {
        // Expects exactly one "-" as "event-group"; "open-home" gives event "open", group "home",
        // while "a-b-c" splits into 3 and is rejected.
        if (eventAndGroupNames.contains("-", false)) {
            val splitValue = eventAndGroupNames.split("-")
            if (splitValue.size == 2)
                addEvent(splitValue[0], splitValue[1], customProperties)
            else
                DebugLogger.error("The combination of the event and group string is invalid, resulting in a size that is not equal to 2.")
        } else
            DebugLogger.error("The combination of the event and group string is invalid.")
    }

}
