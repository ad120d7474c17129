package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.deviceModel
import com.zoho.apptics.core.deviceType
import com.zoho.apptics.core.appVersionCode
import com.zoho.apptics.core.appVersionName
import com.zoho.apptics.core.serviceProvider
import com.zoho.apptics.core.timeZone
import com.zoho.apptics.core.totalRAM
import com.zoho.apptics.core.totalROM
import com.zoho.apptics.core.displayMetrics
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.appReleaseVersionId
import com.zoho.apptics.core.aaId
import com.zoho.apptics.core.apId
import com.zoho.apptics.core.mapId
import com.zoho.apptics.core.rsa
import com.zoho.apptics.core.pid
import com.zoho.apptics.core.frameworkId
import com.zoho.apptics.core.osVersion
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.rsaEncrypt
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("LongParameterList")
internal class AppticsDeviceManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDb: AppticsDBWrapper,
    private val appticsJwtManager: AppticsJwtManager,
    private val trackingState: AppticsDeviceTrackingState,
    private val migration: AppticsMigration,
    private val preferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppticsDeviceManager {

    /**
     * Holds -1 until init() has found or inserted the current device row. Readers that call this
     * before then get -1.
     */
    override var currentDeviceRowId: Int = -1
    private val deviceSyncMutex = Mutex()
    /**
     * Reads take this lock so that they wait until init() has finished migrating and inserting the
     * current device row.
     */
    private val deviceInitMutex = Mutex()

    override suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo? {
        return withContext(dispatcher) {
            // Waits for init() to finish, so callers never see the device row from before
            // migration or before the current state was inserted.
            deviceInitMutex.withLock {
                appticsDb.safeDbCall(CurrentDeviceInfoLoader())
            }
        }
    }


    /**
     * gets device row from room database with value of id passed
     * @param id id of device row to be retrieved from room database
     * @return [AppticsDeviceInfo] of device
     */
    override suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo? {
        return withContext(dispatcher) {
            deviceInitMutex.withLock {
                appticsDb.safeDbCall(DeviceInfoWithIdLoader(id))
            }
        }
    }

    override fun init() {
        CoroutineScope(dispatcher).launch {
            deviceInitMutex.withLock {
                // The flag is only written after migrateFromOldSDK() returns. If the process dies
                // during migration, it runs again on the next init.
                if (!preferences.getBoolean("isMigratedFromOldSDK", false)) {
                    migrateFromOldSDK()
                    // Uses commit() rather than apply(), so the flag is on disk before the device
                    // row below is compared and inserted.
                    preferences
                        .edit()
                        .putBoolean("isMigratedFromOldSDK", true)
                        .commit()
                }
                // Built fresh on every init. A change in any collected field makes it differ from
                // the stored row.
                val deviceInfoAtCurrentState = prepareDeviceInfoWithCurrentState(context)

                val currentDeviceInDB = getCurrentDeviceInfoWithoutLock()
                // When the stored current row matches the present state, its row id is reused and
                // no new row is inserted.
                if (currentDeviceInDB == deviceInfoAtCurrentState) {
                    currentDeviceRowId = currentDeviceInDB.rowId
                } else {
                    /*
                    * currentDevice in db isn't equal to deviceInfoAtCurrentState.
                    * We need to save a new row with new id.
                    * */
                    deviceInfoAtCurrentState.isAnonDirty = true
                    deviceInfoAtCurrentState.isDirty = true
                    // The archived flag is cleared only when the app version code or name changed.
                    // A change in other fields, or a first install, leaves it untouched.
                    if (currentDeviceInDB != null &&
                        (currentDeviceInDB.appVersionCode != deviceInfoAtCurrentState.appVersionCode ||
                            currentDeviceInDB.appVersionName != deviceInfoAtCurrentState.appVersionName)
                    ) {
                        AppticsModule.isCurrentVersionArchived = false
                    }
                    // The server ids are carried over from the previous row so that a changed
                    // device keeps its registration. An empty value makes syncDevice register the
                    // device from scratch.
                    deviceInfoAtCurrentState.deviceId = currentDeviceInDB?.deviceId ?: ""
                    deviceInfoAtCurrentState.anonymousId = currentDeviceInDB?.anonymousId ?: ""
                    // If the insert fails and returns null, the row id stays as it was, which is
                    // -1 on a fresh start.
                    insertDInfo(deviceInfoAtCurrentState)?.also {
                        currentDeviceRowId = it.toInt()
                    }
                }
            }
        }
    }


    /**
     * updates the dirty device to server if it has any dirty fields,
     * and retries once with a refreshed JWT if the session token has expired.
     * @param deviceRowId is the unique device row identifier of devices table in room database,
     * 0 to use the current device.
     */
    override suspend fun syncDeviceWithRetry(deviceRowId: Int): AppticsResponse {
        return withContext(dispatcher) {
            deviceSyncMutex.withLock {
                /**
                 * device related information like deviceId, deviceMapId, deviceApId,
                 * and associated JWT is protected by [deviceSyncMutex].
                 * */
                val resolvedRowId = if (deviceRowId != 0) {
                    deviceRowId
                } else {
                    getCurrentDeviceInfo()?.rowId
                        ?: return@withContext AppticsResponse.apiFailureResponse()
                }
                val response = syncDevice(resolvedRowId)
                // Only one retry is made, and it forces a JWT refresh. A second expiry is returned
                // to the caller as is.
                if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    syncDevice(resolvedRowId, forceJwtRefresh = true)
                } else response
            }
        }
    }

    /**
     *
     * returns [AppticsDeviceInfo] from [AppticsDBWrapper] wrapped for null safety.
     * It's caller responsibility to ensure concurrency.
     *
     * Note :- This method isn't thread safe.
     * */
    private suspend fun getCurrentDeviceInfoWithoutLock() = appticsDb.safeDbCall(CurrentDeviceInfoWithoutLockLoader())

    /**
     * Fetches a random UUID value from SharedPreferences, generating and storing one if absent
     * @return [String] random UUID
     */
    private fun getRandomUUID(): String {
        // The value is generated once and then persisted, so the anonymous id stays the same
        // across inits. apply() writes it asynchronously.
        var randomUUID = preferences.getString("randomId", null)

        if (randomUUID == null) {
            randomUUID = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", randomUUID).apply()
        }

        return randomUUID
    }

    /**
     * inserts [AppticsDeviceInfo] to apptics room database.
     *
     * @param deviceInfoAtCurrentState of which information is added to device_info table of room database.
     * @return row id of the inserted device, or null on failure.
     */
    private suspend fun insertDInfo(deviceInfoAtCurrentState: AppticsDeviceInfo) =
        withContext(dispatcher) {
            appticsDb.safeDbCall(DeviceInfoInserter(deviceInfoAtCurrentState))
        }

    /**
     * moves the device details, user details and tracking state saved by the old SDK
     * to the room database and then deletes the old SDK data.
     */
    private suspend fun migrateFromOldSDK() =
        withContext(Dispatchers.IO) {
            // When the old SDK left no uuid and device id pair, nothing is migrated, but the old
            // data is still deleted at the end.
            migration
                .getCurrentUuidVsDeviceIdPair()
                ?.let { uuidVsDeviceIdPair ->
                    val deviceInfo: AppticsDeviceInfo =
                        prepareDeviceInfoForMigration(
                            context,
                            uuidVsDeviceIdPair.first,
                            uuidVsDeviceIdPair.second
                        )
                            .apply {
                                // to execute device/register API in `syncDevice` method
                                isAnonDirty = true
                                // Both dirty flags are set so that the first sync sends the device
                                // and the anonymous device to the server again.
                                isDirty = true
                                isValid = true
                            }

                    // Stores an entry for the migrated device id with an empty token and a time of
                    // 0.
                    appticsJwtManager.addOrUpdateToken(uuidVsDeviceIdPair.second, "", 0)

                    appticsDb.safeDbCall(MigratedDeviceInfoInserter(deviceInfo))

                    // The tracking state is always taken from the old SDK. User info is migrated
                    // only when both the user id and the device id are present.
                    migration.getUserIdAndTrackingState()?.let { triple ->
                        trackingState.currentTrackingState = triple.third

                        val userId = triple.first
                        val appticsDeviceId = triple.second
                        if (userId != null && appticsDeviceId != null) {
                            val versionId = context.appVersionId
                            val userInfo =
                                AppticsUserInfo(
                                    userId,
                                    versionId,
                                    true
                                ).apply appticsUserInfo@{
                                    orgId = ""
                                    appticsUserId = appticsDeviceId
                                    fromOldSDK = true
                                }

                            appticsJwtManager
                                .updateUserPrivilege(
                                    uuidVsDeviceIdPair.second,
                                    appticsDeviceId,
                                    ""
                                )
                            appticsDb.safeDbCall(MigratedUserInserter(userInfo))
                        }
                    }
                }

            // Runs whether or not a pair was found, so the old SDK data is removed after any
            // migration attempt.
            with(migration) { delete() }
        }

    /**
     * prepares [AppticsDeviceInfo] with current state of device for a device migrated from old SDK.
     *
     * @param context is context
     * @param anonymousId is the uuid of the device saved by old SDK
     * @param deviceId is the device_id saved by old SDK
     */
    private fun prepareDeviceInfoForMigration(
        context: Context,
        anonymousId: String,
        deviceId: String
    ): AppticsDeviceInfo {
        val deviceInfo =
            AppticsDeviceInfo(
                anonymousId,
                deviceModel,
                context.deviceType.value,
                context.appVersionName,
                context.appVersionCode,
                context.serviceProvider,
                context.timeZone,
                context.totalRAM,
                totalROM,
                osVersion,
                context.displayMetrics.widthPixels.toString(),
                context.displayMetrics.heightPixels.toString(),
                context.appVersionId,
                context.appReleaseVersionId,
                context.pid,
                context.frameworkId,
                context.aaId,
                context.apId,
                context.mapId,
                context.rsa
            )

        // The device id from the old SDK is set here. Because it is non-empty, syncDevice takes
        // the migration path instead of a fresh registration.
        deviceInfo.deviceId = deviceId

        return deviceInfo
    }


    /**
     * prepares [AppticsDeviceInfo] with current state of device
     * */
    private fun prepareDeviceInfoWithCurrentState(
        context: Context
    ): AppticsDeviceInfo {
        // Reuses the persisted random UUID as the anonymous id. Equal snapshots therefore carry
        // the same anonymous id.
        val anonymousId = getRandomUUID()
        return AppticsDeviceInfo(
            anonymousId,
            deviceModel,
            context.deviceType.value,
            context.appVersionName,
            context.appVersionCode,
            context.serviceProvider,
            context.timeZone,
            context.totalRAM,
            totalROM,
            osVersion,
            context.displayMetrics.widthPixels.toString(),
            context.displayMetrics.heightPixels.toString(),
            context.appVersionId,
            context.appReleaseVersionId,
            context.pid,
            context.frameworkId,
            context.aaId,
            context.apId,
            context.mapId,
            context.rsa
        )
    }

    /**
     * registers or updates the device in the server. On success the tracking state is marked as
     * not dirty and [deviceInfo] is updated with the response.
     * @param jwtToken JWT used to register the device in the server
     * @param deviceInfo current device information retrieved from database
     * @param isUpdate a boolean denoting if it's a new registration or an update
     * @param isMigration a boolean denoting if the device was migrated from the old SDK
     * @return [AppticsResponse] returns the response.
     */
    private suspend fun registerOrUpdateDevice(
        jwtToken: String,
        deviceInfo: AppticsDeviceInfo,
        isUpdate: Boolean = false,
        isMigration: Boolean = false
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val response = try {
                val deviceInfoRequest =
                    deviceInfo
                        .getDeviceRegistrationBodyJson()
                        .toString()
                val rsaEncodedBody = context.getJwtEncodedPayloadString(deviceInfoRequest)
                val encryptedDeviceId = context.rsaEncrypt(deviceInfo.uuid)
                // Anonymous registration is requested for new installs and for migrations, but not
                // for plain updates.
                val requestAnonymousDeviceRegistration = isMigration || !isUpdate
                // The device id is sent only for updates and migrations. A fresh registration
                // sends null.
                val deviceId = if (isUpdate || isMigration) deviceInfo.deviceId else null
                val request =
                    AppticsHttpService.registerOrUpdateDevice(
                        "Bearer $jwtToken",
                        deviceInfo.appticsMapId,
                        deviceInfo.appticsApid,
                        encryptedDeviceId,
                        requestAnonymousDeviceRegistration,
                        trackingState.currentTrackingState.toString(),
                        deviceId,
                        rsaEncodedBody,
                        zsoId,
                        projectId,
                        context.frameworkId,
                        context.appVersionId
                    )
                appticsNetwork.callWith(request = request)
            } catch (t: Throwable) {
                null
            }
            response?.also {
                if (it.isSuccess) {
                    // On success the tracking state is no longer dirty. The device is updated from
                    // the response, and the last argument is true unless this is an update.
                    trackingState.isDirty = false
                    deviceInfo.updateDeviceWithDeviceRegisterResponse(it.dataJson, !isUpdate)
                }
            } ?: AppticsResponse.apiFailureResponse()
        }
    }

    /**
     * updates the anonymous device in the server.
     * @param deviceInfo is current device info from room database.
     * @param jwtToken JWT of the anonymous id of the device.
     * @return HttpResponse
     */
    private suspend fun updateAnonymousDevice(deviceInfo: AppticsDeviceInfo, jwtToken: String): AppticsResponse {
        return withContext(Dispatchers.IO) {
            try {
                val deviceInfoRequest =
                    deviceInfo
                        .getDeviceRegistrationBodyJson()
                        .toString()
                val rsaEncodedBody =
                    context.getJwtEncodedPayloadString(deviceInfoRequest)
                val request =
                    AppticsHttpService.updateAnonymousDevice(
                        "Bearer $jwtToken",
                        deviceInfo.appticsMapId,
                        deviceInfo.appticsApid,
                        deviceInfo.anonymousId,
                        rsaEncodedBody,
                        zsoId,
                        projectId,
                        context.frameworkId,
                        context.appVersionId
                    )
                appticsNetwork.callWith(request = request)
            } catch (t: Throwable) {
                null
            } ?: AppticsResponse.apiFailureResponse()
        }
    }

    private suspend fun syncDevice(deviceRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {
        return withContext(dispatcher) {
            // When no row exists for the id, the result is a failure response.
            appticsDb.safeDbCall(deviceInfoByRowId(deviceRowId))?.let { deviceInfo ->
                if (deviceInfo.deviceId.isEmpty() || deviceInfo.anonymousId.isEmpty()) {
                    // Checks connectivity before asking for a JWT, so that no token work is done
                    // while offline.
                    if (!context.isConnected()) {
                        return@withContext AppticsResponse.apiFailureResponse()
                    }
                    // The old id is captured first, because a successful register call updates
                    // deviceInfo from the response.
                    val previousDeviceId = deviceInfo.deviceId
                    val jwtToken = appticsJwtManager.getBearerToken(
                        deviceInfo.deviceId,
                        doRefresh = forceJwtRefresh
                    ) ?: return@withContext AppticsResponse.apiFailureResponse()
                    // The time is taken before the network call, so stored tokens are stamped with
                    // the time the request started.
                    val tokenUpdatedTime = currentTime

                    // An empty device id means a fresh registration. A non-empty one with an empty
                    // anonymous id is treated as a migration.
                    val response = if (deviceInfo.deviceId == "") {
                        registerOrUpdateDevice(jwtToken, deviceInfo)
                    } else {
                        registerOrUpdateDevice(jwtToken, deviceInfo, isMigration = true)
                    }

                    return@withContext if (response.isSuccess) {
                        val sessionToken = response.dataJson.optString("token")
                        val anonymousToken = response.dataJson.optString("anon_token")
                        val anonTokenRenewedTime = response.dataJson.optLong("time")
                        val deviceId = response.dataJson.optString("deviceid")
                        // without a new session token, reuse the JWT of the previous device id for the current device id
                        if (sessionToken.isNotEmpty()) {
                            // By this point deviceInfo.deviceId holds the id from the response, so
                            // the token is stored under the new id.
                            appticsJwtManager.addOrUpdateToken(deviceInfo.deviceId, sessionToken, tokenUpdatedTime)
                        } else if (deviceId.isNotEmpty() && previousDeviceId.isNotEmpty()) {
                            val authToken = appticsJwtManager.getJWTforDeviceId(previousDeviceId)
                            authToken?.let { appticsJwtManager.addOrUpdateToken(deviceInfo.deviceId, it.authToken, tokenUpdatedTime) }
                        }
                        // if anon token & anonTokenRenewedTime are present, update the old JWT or add it if it's a new install.
                        if (anonymousToken.isNotEmpty() && anonTokenRenewedTime != 0L) {
                            appticsJwtManager.addOrUpdateToken(
                                deviceInfo.anonymousId,
                                anonymousToken,
                                tokenUpdatedTime,
                                deviceInfo.deviceId, anonTokenRenewedTime
                            )
                        }

                        deviceInfo.apply {
                            isDirty = false
                            isAnonDirty = false
                        }
                        // Both dirty flags are cleared and saved only after a successful
                        // registration. On failure the row stays dirty for the next sync.
                        appticsDb.safeDbCall(SyncDeviceUpdate1(deviceInfo))

                        response
                    } else {
                        response
                    }
                }

                // The device update runs first. A failure returns at once, which leaves both dirty
                // flags set and skips the anonymous update.
                if (deviceInfo.isDirty) {
                    val jwtToken = appticsJwtManager.getBearerToken(
                        deviceInfo.deviceId,
                        doRefresh = forceJwtRefresh
                    ) ?: return@withContext AppticsResponse.apiFailureResponse()
                    val response = registerOrUpdateDevice(jwtToken, deviceInfo, isUpdate = true)

                    if (!response.isSuccess) {
                        return@withContext response
                    }
                    deviceInfo.isDirty = false
                    appticsDb.safeDbCall(SyncDeviceUpdate2(deviceInfo))
                }

                // The response of the anonymous update is returned whether it succeeded or failed.
                // The flag is cleared only on success.
                if (deviceInfo.isAnonDirty) {
                    val jwtToken = appticsJwtManager.getBearerToken(
                        deviceInfo.anonymousId,
                        doRefresh = forceJwtRefresh
                    ) ?: return@withContext AppticsResponse.apiFailureResponse()
                    val response = updateAnonymousDevice(deviceInfo, jwtToken)

                    if (response.isSuccess) {
                        deviceInfo.isAnonDirty = false
                        appticsDb.safeDbCall(SyncDeviceUpdate3(deviceInfo))
                    }

                    return@withContext response
                }

                // Nothing was dirty, so no request is made and a success is reported.
                AppticsResponse.dummySuccessResponse()
            } ?: AppticsResponse.apiFailureResponse()
        }
    }
}
