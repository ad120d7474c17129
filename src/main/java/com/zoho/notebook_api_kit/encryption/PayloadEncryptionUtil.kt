/*
 * Wraps ZIAMCryptLib payload encryption and decryption as suspend functions on one shared
 * instance. Each suspend method posts its work to a single background HandlerThread, created
 * lazily and recreated if dead, so library calls run one after another off the caller's thread,
 * and the coroutine resumes with the library result or with null when an exception is caught.
 * Encryption results pass their handshake to checkAndSaveWafKey, which keeps the WAF id in private
 * SharedPreferences for getWafId, and their header is stored in lastWafKey. The crypt config is
 * built from orgId and baseUrl at construction, and it can be rebuilt by resetCryptConfig or have
 * its custom params replaced by updateAuthToken.
 */
package com.zoho.notebook_api_kit.encryption

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread

import androidx.core.content.edit

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.payload.encryptor.EncryptedData
import com.zoho.payload.encryptor.EncryptedDataMap
import com.zoho.payload.encryptor.EncryptedRequestBodyWithParams
import com.zoho.payload.encryptor.ZIAMCryptException
import com.zoho.payload.encryptor.ZIAMCryptLib
import com.zoho.payload.encryptor.model.HandshakeResponse
import com.zoho.payload.encryptor.model.ZCryptConfig

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.MultipartBody

/**
 * The constructor is private, so instances come only from getInstance, which keeps one until
 * clearInstance drops it.
 */
class PayloadEncryptionUtil private constructor(
    private var context: Context,
    zNAPIConfig: ZNApiConfig,
    baseUrl: String
) {
    private val applicationContext: Context = context.applicationContext

    init {
        // Holding the application context keeps the long-lived singleton from referencing a
        // short-lived Activity or Service context passed in by the caller.
        this.context = applicationContext
    }

    /**
     * Overwritten by every encrypt call that reaches the library, with the header of its encrypted
     * data, or null when there is no result.
     */
    private var lastWafKey: String? = null

    /**
     * Stores only the "current_waf_id" entry, written by checkAndSaveWafKey and removed by
     * clearWafData.
     */
    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("waf_encryption_keys", Context.MODE_PRIVATE)

    // --- CONSTANTS & INSTANCE MANAGEMENT ---
    companion object {

        // Key for the query string in the map built by encryptPayLoadWithRequestBody.
        const val QUERY_STRING = "queryString"

        const val REQUEST_BODY = "requestBody"

        // Field read from the handshake response to get the WAF id.
        const val WAF_ENCRYPTION_ID = "waf-encryption-id"

        const val WAF_ENCRYPTION_KEY = "waf-encryption-key"

        // The handler and thread live in the companion, so every instance posts to the same
        // background thread.
        private var handler: Handler?=null

        private var handlerThread: HandlerThread? = null

        private var instance: PayloadEncryptionUtil? = null

        // HandlerThread and Handler for all ZIAMCryptLib background calls
        @Synchronized
        private fun getHandlerThreadHandler(): Handler {
            // 1. Thread must exist and be alive.
            if (handlerThread == null || !handlerThread!!.isAlive) {
                // Create a new HandlerThread
                handlerThread = HandlerThread("ZIAMCryptLib-Thread").apply {
                    // The thread must be started before its looper is used, because getLooper
                    // returns null for a thread that was never started.
                    start() // Start the thread
                }
                // Runnables posted to this handler run one at a time on the looper thread, in the
                // order they were posted.
                handler = Handler(handlerThread!!.looper)
            }
            // 2. Retrieve the handler associated with the alive thread's looper.
            return handler!!
        }

        @Synchronized
        fun getInstance(
            context: Context,
            zNAPIConfig: ZNApiConfig,
            baseUrl: String
        ): PayloadEncryptionUtil {
            // This check is synchronized, so concurrent first calls share one instance.
            // Later calls ignore their context, config and baseUrl arguments; use
            // resetCryptConfig to change the config.
            if (instance == null) {
                instance = PayloadEncryptionUtil(context, zNAPIConfig, baseUrl)
            }
            return instance!!
        }

        // The next getInstance call builds a fresh instance from its new arguments, while callers
        // that still hold the old instance keep using it.
        fun clearInstance() {
            instance = null
        }

        @Synchronized
        fun shutdownHandlerThread() {
            // Calling quitSafely terminates the thread's looper.
            handlerThread?.quitSafely()
            // Setting to null allows a new thread to be created on the next call to getHandlerThreadHandler().
            handlerThread = null
            handler = null
        }
    }

    // --- WAF KEY MANAGEMENT ---
    private fun checkAndSaveWafKey(handShake: HandshakeResponse?) {
        // If the handshake, its response or the id is missing or blank, the stored id is left
        // unchanged.
        val wafKey = handShake?.response?.optString(WAF_ENCRYPTION_ID)
        if (!wafKey.isNullOrBlank())
            sharedPreferences.edit { putString("current_waf_id", wafKey) }
    }

    /**
     * Resumes with Unit whether or not the steps succeed; if deleteKeyPair throws, clearWafData
     * and clearInstance are skipped.
     */
    suspend fun clearData() = suspendCancellableCoroutine<Unit> { cont ->
        getHandlerThreadHandler().post {
            try {
                cryptConfig?.let { ZIAMCryptLib.deleteKeyPair(applicationContext, it) }
                clearWafData()
                clearInstance()
                cont.resume(Unit)
            } catch (_: ZIAMCryptException) {
                cont.resume(Unit)
            } catch (_: Exception) {
                cont.resume(Unit)
            }
        }
    }

    fun clearWafData() {
        sharedPreferences.edit { remove("current_waf_id") }
    }

    /**
     * Tags are prefixed with the orgId, so orgId 42 gives the keystore tag
     * "42product..keystoretag", and each org gets separate keys.
     */
    private var cryptConfig: ZCryptConfig? = ZCryptConfig(
        keystoreTag = "${zNAPIConfig.orgId}product..keystoretag",
        clientPublicKeyTag = "${zNAPIConfig.orgId}product..clientpublickeytag",
        serverPublicKeyTag = "${zNAPIConfig.orgId}product..serverpublickeyTag",
        baseURL = baseUrl,
        scope = "org",
        customParams = hashMapOf("orgId" to "${zNAPIConfig.orgId}")
    )

    /**
     * Resumes with the encrypted data, or with null when cryptConfig is null or the library
     * throws.
     */
    suspend fun encryptPayLoadWithMultiPartBody(
        params: String?,
        multipartBody: MultipartBody
    ): EncryptedRequestBodyWithParams? {
        return suspendCancellableCoroutine { cont ->
            getHandlerThreadHandler().post {
                try {
                    val encryptedBody = cryptConfig?.let {
                        ZIAMCryptLib.encryptMultiPartDataWithParams(
                            applicationContext,
                            it,
                            params, multipartBody
                        )
                    }
                    // The handshake is checked before the header is recorded, so a new WAF id is
                    // saved even when the result carries no encrypted data.
                    checkAndSaveWafKey(encryptedBody?.handshake)
                    lastWafKey = encryptedBody?.encryptedData?.header
                    cont.resume(encryptedBody?.encryptedData)
                } catch (_: ZIAMCryptException) {
                    cont.resume(null)
                } catch (_: Exception) {
                    cont.resume(null)
                }
            }
        }
    }

    /**
     * Passes the caller's map to the library as it is, unlike encryptPayLoadWithRequestBody, which
     * builds the map itself.
     */
    suspend fun encryptPayLoadWithMultipartMap(multipartMap: Map<String, Any>): EncryptedDataMap? {
        return suspendCancellableCoroutine { cont ->
            getHandlerThreadHandler().post {
                try {
                    val encryptedBody =
                        cryptConfig?.let { ZIAMCryptLib.encryptPayload(applicationContext, it, multipartMap) }
                    checkAndSaveWafKey(encryptedBody?.handshake)
                    lastWafKey = encryptedBody?.encryptedData?.header
                    cont.resume(encryptedBody?.encryptedData)
                } catch (_: ZIAMCryptException) {
                    cont.resume(null)
                } catch (_: Exception) {
                    cont.resume(null)
                }
            }
        }
    }

    suspend fun encryptPayLoadWithRequestBody(
        params: String?,
        requestBody: String
    ): EncryptedDataMap? {
        return suspendCancellableCoroutine {cont->
            getHandlerThreadHandler().post {
                try {
                    val finalMap = HashMap<String, Any>()
                    // A null params becomes the four-character string "null" here, so the query
                    // string key is present in every map.
                    finalMap[QUERY_STRING] = params.toString()
                    finalMap[REQUEST_BODY] = requestBody
                    val encryptedMap = cryptConfig?.let { ZIAMCryptLib.encryptPayload(applicationContext, it, finalMap) }
                    checkAndSaveWafKey(encryptedMap?.handshake)
                    lastWafKey = encryptedMap?.encryptedData?.header
                    cont.resume(encryptedMap?.encryptedData)
                } catch (e: ZIAMCryptException) {
                    // Catching Throwable below also turns Errors into a null result instead of
                    // letting them escape on the handler thread.
                    e.printStackTrace()
                    cont.resume(null)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    cont.resume(null)
                }
            }
        }
    }

    /**
     * Encrypts the query string on its own and returns the library's EncryptedData instead of a
     * map.
     */
    suspend fun encryptQueryString(params: String?): EncryptedData? {
        return suspendCancellableCoroutine { cont ->
            getHandlerThreadHandler().post {
                try {
                    val encryptedMap = cryptConfig?.let {
                        ZIAMCryptLib.encryptPayload(
                            applicationContext,
                            it,
                            params
                        )
                    }
                    encryptedMap?.let {
                        checkAndSaveWafKey(encryptedMap.handshake)
                    }
                    encryptedMap?.let {
                        lastWafKey= encryptedMap.encryptedData?.header
                    }
                    encryptedMap?.let {
                        cont.resume(encryptedMap.encryptedData)
                    }
                } catch (_: Exception) {
                    cont.resume(null)
                }
            }
        }
    }

    suspend fun decryptDataWithWafKey(encryptedData: String,wafKey:String): ByteArray? {
        return suspendCancellableCoroutine { cont ->
            getHandlerThreadHandler().post {
                try {
                    // decodeBase64 is an extension from the ZIAMCryptLib scope, and the decoded
                    // bytes shadow the Base64 parameter from here on.
                    val encryptedData = with(ZIAMCryptLib) { encryptedData.decodeBase64() }
                    val decryptedData =  cryptConfig?.let {
                        // The caller supplies the WAF key, for example the id from getWafId, so
                        // decryption uses the key that goes with the response.
                        ZIAMCryptLib.decryptData(applicationContext, it,encryptedData,wafKey)
                    }
                    cont.resume(decryptedData)
                }
                catch (_: ZIAMCryptException) {
                    cont.resume(null)
                }
                catch (_: Exception) {
                    cont.resume(null)
                }
            }
        }
    }

    /**
     * Rebuilds the config with the same tag pattern as the initial one, which replaces
     * customParams and drops any Authorization entry set by updateAuthToken.
     */
    fun resetCryptConfig(zNApiConfig: ZNApiConfig, baseUrl: String) {
        cryptConfig = ZCryptConfig(
            keystoreTag = "${zNApiConfig.orgId}product..keystoretag",
            clientPublicKeyTag = "${zNApiConfig.orgId}product..clientpublickeytag",
            serverPublicKeyTag = "${zNApiConfig.orgId}product..serverpublickeyTag",
            baseURL = baseUrl,
            scope = "org",
            customParams = hashMapOf("orgId" to "${zNApiConfig.orgId}")
        )
    }

    fun setContext(msgContext: Context) {
        // Replaces the application context set at construction; getContext returns this value,
        // while the preferences and library calls keep using applicationContext.
        context = msgContext
    }

    fun getContext(): Context = context

    /**
     * Null before any handshake has supplied an id, and after clearWafData.
     */
    fun getWafId(): String? {
        return sharedPreferences.getString("current_waf_id", null)
    }

    fun updateAuthToken(orgId: Long, token: String) {
        // Replaces the whole customParams map, taking orgId from the argument rather than from the
        // config, and does nothing when cryptConfig is null.
        cryptConfig?.customParams = (
            hashMapOf(
                "orgId" to "$orgId",
                "Authorization" to token
            )
        )
    }
}
