package com.zoho.apptics.core.device

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.json.JSONException
import org.json.JSONObject

/**
 * Device Information Entity
 *
 * This entity holds device information including hardware details, app version
 * information and Apptics specific identifiers, together with the identifiers
 * assigned by the server after device registration.
 *
 * Key responsibilities:
 * - Store hardware information (RAM, ROM, screen dimensions)
 * - Store app version information
 * - Store Apptics SDK specific identifiers
 * - Hold the device ID and anonymous ID returned by the server
 * - Validate device information and build its JSON representations
 * - Prepare data for device registration
 */
@Entity
data class AppticsDeviceInfo(
    // Basic app information
    val uuid: String,                       // Device UUID for unique identification
    val model: String,                      // Device model information
    val deviceType: String,                 // Device type (phone, tablet, etc.)
    val appVersionName: String,             // App version name
    val appVersionCode: String,             // App version code
    val serviceProvider: String,            // Mobile service provider information

    // Device timezone
    val timeZone: String,                   // Device timezone identifier

    // Hardware specifications
    val ram: String,                        // Device RAM information
    val rom: String,                        // Device ROM/storage information
    val osVersion: String,                  // Operating system version
    val screenWidth: String,                // Screen width
    val screenHeight: String,               // Screen height

    // Apptics Configuration Parameters
    val appticsAppVersionId: String,        // Apptics app version identifier
    val appticsAppReleaseVersionId: String, // Apptics release version identifier
    val appticsPlatformId: String,          // Apptics platform identifier
    val appticsFrameworkId: String,         // Apptics framework identifier
    val appticsAaid: String,                // Apptics AAID
    val appticsApid: String,                // Apptics App ID
    val appticsMapId: String,               // Apptics mapping identifier
    val appticsRsaKey: String               // Apptics RSA key
) {
    // Database identification

    /**
     * Database Row ID
     *
     * Primary key for the database entity.
     */
    @PrimaryKey
    var rowId: Int = 0

    // Device registration state management
    /**
     * Registration Validity Status
     *
     * Set once the device has been updated with a registration response.
     */
    var isValid: Boolean = false

    /**
     * Flag Timestamp
     */
    var flagTime: Long = 0L

    /**
     * Dirty State Flag for Server Sync
     *
     * Indicates if the device information needs to be synchronized with the server.
     */
    var isDirty: Boolean = true

    /**
     * Anonymous Profile Dirty State
     *
     * Indicates if anonymous profile information needs to be updated on the server.
     */
    var isAnonDirty: Boolean = true

    // Server-assigned identifiers
    /**
     * Server-Assigned Device Type ID
     *
     * -1 indicates that no value has been assigned yet.
     */
    var deviceTypeId: Long = -1

    /**
     * Server-Assigned Timezone ID
     *
     * -1 indicates that no value has been assigned yet.
     */
    var timeZoneId: Long = -1

    /**
     * Server-Assigned Model ID
     *
     * -1 indicates that no value has been assigned yet.
     */
    var modelId: Long = -1

    /**
     * Server-Assigned Device ID
     *
     * Empty string indicates that no value has been assigned yet.
     */
    var deviceId: String = ""

    /**
     * Anonymous Identifier
     *
     * Empty string indicates no anonymous identifier.
     */
    var anonymousId: String = ""

    /**
     * Server-Assigned OS Version ID
     *
     * -1 indicates that no value has been assigned yet.
     */
    var osVersionId: Long = -1

    /**
     * Operating System
     *
     * Defaults to "android".
     */
    var os: String = "android"

    companion object {
        /**
         * The limit counts characters of JSONObject.toString(), not bytes. Raising it lets larger
         * meta objects through validate.
         */
        @Ignore
        const val DEVICE_INFO_MAX_SIZE = 10000
    }

    /**
     * Validate Device Information
     *
     * Checks the size of the given JSON and that the required identifiers are present.
     *
     * @param jsonObject Device info JSON object to validate
     * @return true if valid, false otherwise
     */
    private fun validate(jsonObject: JSONObject): Boolean {
        // Check size limit
        if (jsonObject.toString().length > DEVICE_INFO_MAX_SIZE) return false

        // Validate required fields are present
        return deviceTypeId != -1L
                && timeZoneId != -1L
                && modelId != -1L
                && deviceId.isNotEmpty()
                && osVersionId != -1L
    }

    /**
     * Convert to Meta JSON
     *
     * Creates a JSON representation of the device metadata.
     *
     * Fields included:
     * - platform ID, device type ID, APID, AAID, app version IDs,
     *   OS version ID, model ID, framework ID, timezone ID
     *
     * @return JSONObject containing device metadata, or null if validation fails
     */
    fun asMetaJson(): JSONObject? {
        // Server-assigned IDs go in as Longs, while Apptics configuration IDs go in as the Strings
        // they were built with. The key names are the wire format, so renaming one changes what
        // the server receives.
        val objectJson = JSONObject()
            .put("platformid", appticsPlatformId)
            .put("devicetypeid", deviceTypeId)
            .put("apid", appticsApid)
            .put("aaid", appticsAaid)
            .put("appversionid", appticsAppVersionId)
            .put("appreleaseversionid", appticsAppReleaseVersionId)
            .put("osversionid", osVersionId)
            .put("modelid", modelId)
            .put("frameworkid", appticsFrameworkId)
            .put("timezoneid", timeZoneId)

        // Returns null instead of a partial object: the size check counts characters of the
        // serialized JSON, and any server ID still at -1 or an empty deviceId fails it. The -1
        // defaults from a registration response that lacks a key end up here.
        return if (validate(objectJson)) objectJson else null
    }

    /**
     * Get Device Registration Body JSON
     *
     * Creates the JSON body for device registration.
     *
     * Fields included:
     * - App version ID, Apptics IDs, device specifications, timezone, hardware info
     *
     * @return JSONObject containing device registration data
     */
    @Throws(JSONException::class)
    fun getDeviceRegistrationBodyJson(): JSONObject {
        // Holds only raw device attributes and configuration IDs, none of the server-assigned
        // ones, so it can be built before deviceId exists. It is never size-checked or validated,
        // unlike asMetaJson.
        return JSONObject()
            .put("appversionid", appticsAppVersionId)
            .put("platformid", appticsPlatformId)
            .put("aaid", appticsAaid)
            .put("apid", appticsApid)
            .put("frameworkid", appticsFrameworkId)
            .put("devicetype", deviceType)
            .put("model", model)
            .put("osversion", osVersion)
            .put("serviceprovider", serviceProvider)
            .put("timezone", timeZone)
            .put("ram", ram)
            .put("rom", rom)
            .put("screenwidth", screenWidth)
            .put("screenheight", screenHeight)
    }

    /**
     * Update Device with Registration Response
     *
     * Populates the server-assigned identifiers from a device registration response.
     *
     * @param responseData JSON response from the device registration API
     * @param doCheckForAnonymousId Whether to read the anonymous ID from the response
     */
    fun updateDeviceWithDeviceRegisterResponse(responseData: JSONObject, doCheckForAnonymousId: Boolean = true) {
        // Extract server-assigned identifiers from response
        deviceId = responseData.optString("deviceid") ?: ""
        // A missing or non-numeric key yields -1, the same value as "not assigned", so asMetaJson
        // keeps returning null until a later response supplies it.
        osVersionId = responseData.optLong("osversionid", -1L)
        // The response overwrites every server ID, including those already held. An incomplete
        // response therefore resets valid IDs to -1 even though isValid becomes true.
        timeZoneId = responseData.optLong("timezoneid", -1L)
        modelId = responseData.optLong("modelid", -1L)
        deviceTypeId = responseData.optLong("devicetypeid", -1L)

        // Mark device as registered
        isValid = true

        // Read the anonymous ID if requested
        if (doCheckForAnonymousId) {
            // Skipped when doCheckForAnonymousId is false, so an existing anonymousId survives a
            // re-registration that should not replace it. A missing key still overwrites it with
            // an empty string when the check runs.
            anonymousId = responseData.optString("anonymousid") ?: ""
        }
    }
}
