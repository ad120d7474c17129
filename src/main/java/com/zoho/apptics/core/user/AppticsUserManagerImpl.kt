/*
 * Keeps app users in a local database, marks one of them as current, merges typed custom
 * properties into a JSON string on the user row, and registers the user with the server. addUser
 * inserts or updates the row, sets currentUserRowId and then calls syncUserWithRetry. That method
 * runs one sync at a time under a mutex, calls syncUser, and repeats it once with a fresh JWT if
 * the session token has expired. syncUser makes no network call when nothing has changed since the
 * last sync. Otherwise it posts a JWT-encoded payload and writes the server ids, the tracking flag
 * and lastSyncedTime back to the row. init restores currentUserRowId from the stored current user,
 * and removeUser resets it to -1.
 */
package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class AppticsUserManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDB: AppticsDBWrapper,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager
) :
    AppticsUserManager {
    /**
     * Row id of the current user, or -1 when there is none. It is written from IO coroutines by
     * init, addUser and removeUser, so it is held in an AtomicInteger.
     */
    override var currentUserRowId = AtomicInteger(-1)
    /**
     * Held around each whole sync in syncUserWithRetry. Only one registration request and its
     * database write-back run at a time.
     */
    private val userMutex = Mutex()
    /**
     * The single change listener. syncUserWithRetry calls it when asked to, and removeUser calls
     * it after clearing the current user.
     */
    private var listener: AppticsUserChangeListener? = null

    /**
     * Known property keys. Only DATE_OF_BIRTH_PROP and EMAIL_PROP get extra checks, in
     * validateAndBuildUserProperties.
     */
    companion object {
        const val EMAIL_PROP = "email_address"
        const val FIRST_NAME_PROP = "first_name"
        const val LAST_NAME_PROP = "last_name"
        const val CONTACT_NUMBER_PROP = "contact_number"
        const val GENDER_PROP = "gender"
        const val DATE_OF_BIRTH_PROP = "date_of_birth"
        const val LANGUAGE_PROP = "language"
        const val COMPANY_NAME_PROP = "company_name"
        const val ENGAGEMENT_SCORE_PROP = "engagement_score"
        const val PLAN_TYPE_PROP = "plan_type"
        const val COUNTRY_PROP = "country"
        const val CITY_PROP = "city"
        const val REGION_PROP = "region"
        const val GEO_LOCATION_PROP = "geo_location"
        const val TIMEZONE_PROP = "timezone"
    }

    /**
     * Gives the type label stored under "datatype" for a property. Any other value type throws,
     * and the exception passes out through updateProperties to the caller of addUser.
     */
    private fun inferDataType(value: Any): String {
        return when (value) {
            is String -> "String"
            is Number -> "Number"
            is Boolean -> "Boolean"
            else -> throw IllegalStateException("Unsupported data type: ${value.javaClass.simpleName}")
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val pattern = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
        return pattern.matcher(email).matches()
    }

    private suspend fun syncUser(
        appticsUserRowId: Int,
        retryWithNewJwt: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // The row is read again by id, so the sync uses the properties as they are stored now. If
        // the row is missing, the result is a failure response.
        val currentUser = getUserWithRowId(appticsUserRowId)
            ?: return@withContext AppticsResponse.apiFailureResponse()
        // Stored properties that fail to parse are logged and treated as empty. Both timestamps
        // then read as 0.
        val props = try {
            currentUser.userProperties?.let { JSONObject(it) }
        } catch (e: Exception) {
            DebugLogger.error("AppticsUser: Error parsing user properties JSON", e)
            null
        } ?: JSONObject()
        // optLong gives 0 for a missing key, so a user that has never synced has lastSyncedTime 0.
        val lastSyncedTime = props.optLong("lastSyncedTime")
        val lastModifiedTime = props.optLong("updatedTime")

        // The network call is skipped only when all of these hold: the server id is known, no
        // property has changed since the last sync, any org already has its server id, and the
        // user is not flagged as coming from the old SDK. Example: updatedTime 1000 and
        // lastSyncedTime 1000, with no org, gives a dummy success.
        if (currentUser.appticsUserId.isNotEmpty() && lastModifiedTime <= lastSyncedTime
            && (currentUser.orgId.isBlank() || currentUser.appticsOrgId.isNotBlank())
            && !currentUser.fromOldSDK
        ) {
            return@withContext AppticsResponse.dummySuccessResponse()
        }

        if (!context.isConnected()) {
            return@withContext AppticsResponse.apiFailureResponse()
        }

        val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()

        // With no registered device, a dummy success is returned and lastSyncedTime stays the
        // same. A later sync will try again.
        if (deviceInfo == null || deviceInfo.deviceId.length <= 0) {
            return@withContext AppticsResponse.dummySuccessResponse()
        }

        // retryWithNewJwt is passed on to the JWT manager. syncUserWithRetry sets it only after a
        // SESSION_TOKEN_EXPIRED response. A null token gives a failure.
        val currentToken =
            appticsJwtManager.getBearerToken(deviceInfo.deviceId, retryWithNewJwt)
                ?: return@withContext AppticsResponse.apiFailureResponse()

        // The payload carries the app version id from the user row, or the running app's id if the
        // row has none. It carries the org id as customergroupid when one is set and the local
        // userId as "mam". Properties go in only when they changed after the last sync.
        val postParam = JSONObject().apply {
            put("status", 1)
            if (currentUser.appVersionId.isNotBlank()) {
                put("appversionid", currentUser.appVersionId)
            } else {
                put(
                    "appversionid",
                    context.appVersionId
                )
            }
            if (currentUser.orgId.isNotBlank()) {
                put("customergroupid", currentUser.orgId)
            }
            put("mam", currentUser.userId)
            if (lastModifiedTime > lastSyncedTime) {
                put("userproperties", validateAndBuildUserProperties(props))
            }
        }
        // Any exception thrown by the request is turned into a failure response.
        val response = runCatching {
            appticsNetwork.callWith(
                AppticsHttpService.registerUserWithOrgId(
                    authToken = "Bearer $currentToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    deviceId = deviceInfo.deviceId,
                    requestBody = context.getJwtEncodedPayloadString(postParam.toString()
                    ),
                    portalId = zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId
                )
            )
        }.getOrNull() ?: return@withContext AppticsResponse.apiFailureResponse()
        if (response.isSuccess) {
            // The row is read again after the request. Fields written to the row while the request
            // was running are therefore kept, not replaced by the snapshot taken before it.
            val updatedCurrentUser =
                getUserWithRowId(appticsUserRowId) ?: return@withContext AppticsResponse.apiFailureResponse()
            // Clearing fromOldSDK lets later syncs take the skip path above.
            updatedCurrentUser.appticsUserId = response.dataJson.getString("userid")
            updatedCurrentUser.fromOldSDK = false
            // The server may issue a new token. If it does not, the token used for this request is
            // stored with the user privilege.
            var modToken = currentToken
            if (response.dataJson.has("token")) {
                modToken = response.dataJson.getString("token")
            }
            if (response.dataJson.has("customergroupid")) {
                updatedCurrentUser.appticsOrgId = response.dataJson.getString("customergroupid")
            }
            if (response.dataJson.has("customergrouptracking")) {
                updatedCurrentUser.isCustomerTracked =
                    response.dataJson.getBoolean("customergrouptracking")
            }
            // The timestamps read before the request are used here. If updatedTime moved from 1000
            // to 1200 during the request, lastSyncedTime becomes 1000, so 1200 > 1000 and the next
            // sync sends the properties. If the stored JSON no longer parses, userProperties
            // becomes null.
            updatedCurrentUser.userProperties = updatedCurrentUser.userProperties?.let {
                val updatedProps = try {
                    JSONObject(it)
                } catch (e: Exception) {
                    null
                }
                updatedProps?.remove("lastSyncedTime")
                updatedProps?.put("lastSyncedTime", maxOf(lastSyncedTime, lastModifiedTime))
                updatedProps?.toString()
            }
            appticsJwtManager.updateUserPrivilege(
                deviceInfo.deviceId,
                updatedCurrentUser.appticsUserId,
                modToken
            )
            safeDbCall(
                appticsDB,
                { it.updateUserForSync(updatedCurrentUser) }
            )
        }
        // The raw response is returned, failures included, so syncUserWithRetry can check its
        // statusCode.
        return@withContext response
    }


    /**
     * Merges the new values into "data" and their type labels into "datatype". updatedTime is
     * moved only when a key was added or its value changed. Example: stored plan_type "free" and
     * incoming "free" leaves updatedTime alone, while "pro" sets it to currentTime. Stored JSON
     * that is malformed throws here, because this code does not catch it.
     */
    private fun updateProperties(
        user: AppticsUserInfo?,
        userProperties: AppticsUser.AppticsUserProperty
    ): String {
        // Get existing properties or create a new object if none exist
        var properties = user?.userProperties?.let { JSONObject(it) } ?: JSONObject()
        var dataObject = properties.optJSONObject("data") ?: JSONObject()
        var dataTypeObject = properties.optJSONObject("datatype") ?: JSONObject()

        var isUpdated = false

        // Process each propertyKey-value pair in the provided properties
        userProperties.properties.forEach { (key, value) ->
            // Check if the key already exists in dataObject
            if (dataObject.has(key)) {
                // If the value has changed, update it and set the updated flag
                if (dataObject[key] != value) {
                    dataObject.put(key, value)
                    dataTypeObject.put(
                        key,
                        inferDataType(value)
                    )// Update data type
                    isUpdated = true
                }
            } else {
                // Add the key-value pair if it doesn't exist
                dataObject.put(key, value)
                dataTypeObject.put(key, inferDataType(value))// Add data type
                isUpdated = true
            }
        }

        // Create the updated properties JSON object
        val modifiedProperties = properties.apply {
            remove("data")
            remove("datatype")
            put("data", dataObject)
            put("datatype", dataTypeObject)
            if (isUpdated) {
                // Update the modified timestamp if anything changed
                remove("updatedTime")
                put("updatedTime", currentTime)
            }
        }

        // Return the JSON string representation of the updated properties
        return modifiedProperties.toString()
    }


    /**
     * Validates and constructs a JSONObject for user properties, ensuring compliance with
     * predefined constraints such as key count and length restrictions.
     *
     * @param userProps The input JSON object containing user properties.
     * @return A validated JSON object with correct data types and error handling.
     */
    private fun validateAndBuildUserProperties(userProps: JSONObject): JSONObject {
        // Extract the 'data' and 'datatype' sections from the input JSON object.
        val userPropsData = userProps.optJSONObject("data") ?: JSONObject()
        // Missing sections are treated as empty, which gives an empty data and datatype payload.
        val userPropsDataType = userProps.optJSONObject("datatype") ?: JSONObject()

        // Initialize a JSONArray to hold keys with invalid length, type or format.
        val invalidLengthKeys = JSONArray()

        // Initialize a JSONArray to hold keys that exceed the allowed count.
        val invalidCountKeys = JSONArray()

        // Create an empty JSONObject with default 'data' and 'datatype' fields.
        var userPropsObject = JSONObject().apply {
            put("data", JSONObject()) // Initialize an empty 'data' JSONObject.
            put("datatype", JSONObject()) // Initialize an empty 'datatype' JSONObject.
        }

        // Iterate through each key in 'data' and validate it.
        var index = 0
        userPropsData.keys().forEach { key ->
            if (++index > 45) {
                invalidCountKeys.put(key) // Store keys exceeding the allowed count.
            } else if (key.length > 50) {
                invalidLengthKeys.put(key) // Store keys exceeding length limit.
            } else if (userPropsData[key] is String && userPropsData.getString(key).length > 255) {
                invalidLengthKeys.put(key) // Store string values exceeding length limit.
            } else if (key == DATE_OF_BIRTH_PROP && userPropsData[key] !is Long) {
                invalidLengthKeys.put(key) // Enforce correct data type for DATE_OF_BIRTH.
            } else if (key == EMAIL_PROP && !isValidEmail(userPropsData.getString(key))) {
                invalidLengthKeys.put(key) // Validate email format.
            } else {
                // Add valid properties to the result JSON object.
                userPropsObject.getJSONObject("data").put(key, userPropsData[key])
                userPropsObject.getJSONObject("datatype").put(key, userPropsDataType[key])
            }
        }

        // Append error messages for invalid keys and keys exceeding the count.
        if (invalidLengthKeys.length() > 0 || invalidCountKeys.length() > 0) {
            // The "message" array is added only when at least one key was rejected.
            userPropsObject.put("message", JSONArray())

            if (invalidLengthKeys.length() > 0) {
                userPropsObject.getJSONArray("message").put(JSONObject().apply {
                    put("code", 103) // Error code for invalid keys.
                    put("keys", invalidLengthKeys)
                })
            }

            if (invalidCountKeys.length() > 0) {
                userPropsObject.getJSONArray("message").put(JSONObject().apply {
                    put("code", 102) // Error code for keys exceeding count.
                    put("keys", invalidCountKeys)
                })
            }
        }
        // Replace everything with a size error if the payload is too large.
        if (userPropsObject.toString().length > 18000) {
            userPropsObject = JSONObject().apply {
                put("message", JSONArray().apply {
                            put(JSONObject().apply {
                                put("code", 104)
                            })
                        })
                    }
        }
        // Return the final 'userProperties' JSONObject.
        return userPropsObject
    }

    /**
     * Works only for a user with an org. A null user, or one with no org, is left unchanged.
     */
    override suspend fun addOrgTrackingStatus(isEnabled: Boolean, appticsUserInfo: AppticsUserInfo?) {
        appticsUserInfo?.let {
            if (it.orgId.isNotEmpty()) {
                it.isCustomerTracked = isEnabled
                safeDbCall(
                    appticsDB,
                    { db -> db.addOrgTrackingStatus(it) }
                )
            }
        }
    }

    /**
     * A blank user id is rejected, and so is an org id that is not null but blank. A null org
     * means no org and is stored as an empty string.
     */
    override suspend fun addUser(userId: String, orgId: String?, userProps: AppticsUser.AppticsUserProperty?) {
        if (userId.isBlank() || (orgId != null && orgId.isBlank())) {
            DebugLogger.debug("AppticsUser: Invalid user id or org id.")
            return
        }
        withContext(Dispatchers.IO) {
            val user = safeDbCall(
                appticsDB,
                { it.getUserInfo(userId, orgId) }
            )
            // For an unknown user/org pair, a new row is inserted, its id becomes the current row
            // and the sync notifies the listener. If the insert fails, currentUserRowId is not
            // changed and no sync runs.
            if (user == null) {
                val newUser = AppticsUserInfo(userId, context.appVersionId, true)
                newUser.orgId = orgId ?: ""
                userProps?.let {
                    newUser.userProperties = updateProperties(null, it)
                }
                val insertedRow =
                    safeDbCall(
                        appticsDB,
                        { it.addUserRowId(newUser) }
                    )
                insertedRow?.let {
                    currentUserRowId.set(it.toInt())
                    syncUserWithRetry(it.toInt(), true)
                }
            } else {
                // The user is already current, so only the properties are updated and synced. The
                // listener is not notified.
                if (user.isCurrent) {
                    userProps?.let {
                        user.userProperties = updateProperties(user, it)
                    }
                    safeDbCall(
                        appticsDB,
                        { it.updateUserAndIsCurrent(user) }
                    )
                    syncUserWithRetry(user.rowId,false)
                } else {
                    // A stored user that is not current is made current, and its sync notifies the
                    // listener of the change.
                    user.isCurrent = true
                    userProps?.let {
                        user.userProperties = updateProperties(user, it)
                    }
                    safeDbCall(
                        appticsDB,
                        { it.updateUserAndIsCurrent(user) }
                    )
                    currentUserRowId.set(user.rowId)
                    syncUserWithRetry(user.rowId, true)
                }
            }
        }
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? {
        return withContext(Dispatchers.IO) { safeDbCall(
            appticsDB,
            { it.getCurrentUser() }
        ) }
    }
    /**
     * With no current user, tracking counts as enabled.
     */
    override suspend fun getOrgTrackingStatus(): Boolean {
        val user = getCurrentUser()
        return user == null || user.isCustomerTracked
    }

    override suspend fun getUserWithAppticsId(appticsId: String): AppticsUserInfo? {
        return safeDbCall(
            appticsDB,
            { it.getUserWithAppticsId(appticsId) }
        )
    }

    override suspend fun getUserWithId(id: String, orgId: String?): AppticsUserInfo? {
        return safeDbCall(
            appticsDB,
            { it.getUserWithId(id, orgId) }
        )
    }

    override suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo? {
        return safeDbCall(
            appticsDB,
            { it.findUserWithRowId(rowId) }
        )
    }

    /**
     * This starts the work and returns at once. Until the coroutine finishes, currentUserRowId
     * keeps its last value, -1 at construction.
     */
    override fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            currentUserRowId.set(getCurrentUser()?.rowId ?: -1)
        }
    }

    /**
     * The flag stops the next sync from taking the skip path, so the user is registered again.
     * syncUser clears the flag after a success.
     */
    override suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String) {
        withContext(Dispatchers.IO) {
            val user = safeDbCall(
                appticsDB,
                { it.findUserWithAppticsId(appticsUserId) }
            )
            user?.let {
                it.fromOldSDK = true
                safeDbCall(
                    appticsDB,
                    { db -> db.updateUserForMark(it) }
                )
            }
        }
    }

    /**
     * Only a user that is current is changed. A user that is missing or not current is a no-op and
     * the listener is not called.
     */
    override suspend fun removeUser(userId: String, orgId: String?) {
        withContext(Dispatchers.IO) {
            val user = safeDbCall(
                appticsDB,
                { it.findUserWithId(userId, orgId) }
            )
            if (user?.isCurrent == true) {
                user.isCurrent = false
                currentUserRowId.set(-1)
                safeDbCall(
                    appticsDB,
                    { it.updateUserForRemove(user) }
                )
                listener?.onUserChange()
            }
        }
    }

    /**
     * Only one listener is kept, and each call replaces the one before.
     */
    override fun setUserChangeListener(listener: AppticsUserChangeListener) {
        this.listener = listener
    }

    /**
     * The sync is repeated once, and only for SESSION_TOKEN_EXPIRED, asking for a new JWT. When
     * notifyUserChange is set, the listener is called whatever the final result. That result is
     * returned.
     */
    override suspend fun syncUserWithRetry(
        userRowId: Int,
        notifyUserChange: Boolean
    ) =
        withContext(Dispatchers.IO) {
            userMutex.withLock {
                var syncUserApiResponse = syncUser(userRowId)
                if (syncUserApiResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    syncUserApiResponse = syncUser(userRowId, true)
                }
                if (notifyUserChange) {
                    listener?.onUserChange()
                }
                syncUserApiResponse
            }
        }
}
