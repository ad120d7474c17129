package com.zoho.payload.encryptor

import android.content.Context
import android.os.Looper
import android.util.Base64
import com.zoho.payload.encryptor.model.ErrorData
import com.zoho.payload.encryptor.model.HandshakeResponse
import com.zoho.payload.encryptor.model.ZCryptConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Semaphore
import java.util.zip.GZIPInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

/**
 * ZIAMCryptLib encrypts and decrypts payloads, performing a key handshake with the server when needed.
 */
object ZIAMCryptLib {
    /**
     * A single permit, so at most one thread at a time is inside the handshake section of
     * checkAndPerformHandshake.
     */
    val semaphore = Semaphore(1)

    /**
     * Whether the library may write logs.
     */
    var canShowLogs: Boolean = false

    /**
     * True only on the thread of the main Looper.
     */
    fun isMainThread(): Boolean = Looper.getMainLooper().isCurrentThread
    private fun bodyToStringBuffer(body: RequestBody): Buffer =
        Buffer().also { body.writeTo(it) }
    private fun bufferToByteArray(buffer: Buffer): ByteArray = ByteArrayOutputStream().let { stream ->
        try {
            // If reading fails, the exception is only printed, and whatever bytes were written so
            // far (possibly none) are returned.
            stream.write(buffer.readByteArray(buffer.size))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stream.toByteArray()
    }
    fun fileToBytes(inputFile: File): ByteArray {
        val fileInputStream = FileInputStream(inputFile)
        // The buffer size comes from the file length cut to Int, and a single read() call fills
        // it.
        return ByteArray(inputFile.length().toInt()).also {
            fileInputStream.use { stream -> stream.read(it) }
        }
    }
    private fun isValidHandshakeResponse(handshakeResponse: HandshakeResponse): Boolean {
        // With a server response, it is valid only when the server public key field is present and
        // non-empty; a missing field gives an empty string and so fails.
        return if (handshakeResponse.response != null) {
            handshakeResponse.response?.optString(
                IAMConstants.IAM_SERVER_PUBLIC_KEY)
                ?.isNotEmpty() ?: false
        } else {
            // Without a server response, the handshake counts as valid only when the error code
            // says the client public key is already valid, which is the result built at the end of
            // checkAndPerformHandshake.
            IAMCryptErrorCodes.valid_client_public_key == handshakeResponse.error?.error
        }
    }

    /**
     * This method can be used to encrypt Strings and can be used for all the String and JSON based APIs.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param jsonData          Represents the request data details like JSONObject
     * @return  It returns the Encrypted data will be returned in [EncryptedDataWithHandshake]
     */
    fun encryptPayload(context: Context, zCryptConfig: ZCryptConfig, jsonData: String?): EncryptedDataWithHandshake =
        run {
            if (isMainThread()) {
                throw ZIAMCryptException(ZIAMCryptCause.NETWORK_ON_MAIN_THREAD, null)
            }
            val handshakeResponse = checkAndPerformHandshake(context, zCryptConfig)
            // On an invalid handshake, nothing is encrypted; the caller gets a null payload
            // together with the handshake response, so it can inspect the error.
            if(!isValidHandshakeResponse(handshakeResponse)) {
                EncryptedDataWithHandshake(null, handshakeResponse)
            } else {
                val zCryptLib = CryptLib(zCryptConfig)
                // A null jsonData gives an empty body string, but the encrypted header is still
                // produced.
                val encryptedBody = jsonData?.let { zCryptLib.internalEncryptPayload(it.toByteArray(Charsets.UTF_8)).encodeBase64() } ?: ""
                val encryptedHeader = zCryptLib.getEncryptedHeader(context)
                EncryptedDataWithHandshake(EncryptedData(encryptedBody, encryptedHeader), handshakeResponse)
            }
        }

    /**
     * This method can be used to encrypt Strings and can be used for all the String and JSON based APIs.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param map               Represents the request Map details like queryParam as a key and request data details like JSONObject as a value
     * @return  It returns the Encrypted data will be returned in [EncryptedDataMapWithHandshake]
     */
    fun encryptPayload(
        context: Context,
        zCryptConfig: ZCryptConfig,
        map: Map<String, Any>
    ): EncryptedDataMapWithHandshake =
        run {
            if (isMainThread()) {
                throw ZIAMCryptException(ZIAMCryptCause.NETWORK_ON_MAIN_THREAD, null)
            }
            val handshakeResponse = checkAndPerformHandshake(context, zCryptConfig)
            if(!isValidHandshakeResponse(handshakeResponse)) {
                EncryptedDataMapWithHandshake(null, handshakeResponse)
            } else {
                val zCryptLib = CryptLib(zCryptConfig)
                // Keys are kept as given and only values are encrypted; ByteArray values are used
                // directly, and anything else goes through toString() as UTF-8 bytes.
                val encryptedParams = map.mapValues { (_, value) ->
                    val data = when (value) {
                        is ByteArray -> zCryptLib.internalEncryptPayload(value)
                        else -> zCryptLib.internalEncryptPayload(value.toString().encodeToByteArray())
                    }
                    data.encodeBase64()
                }
                val encryptedHeader = zCryptLib.getEncryptedHeader(context)
                EncryptedDataMapWithHandshake(EncryptedDataMap(encryptedParams, encryptedHeader), handshakeResponse)
            }

        }

    /**
     * This method can be used to encrypt the bytes data and can be used for Uploading of the bytes.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param byteArray         Represents the bytes data which needs to be encrypted.
     * @return  It returns the Encrypted data will be returned in [EncryptedByteDataWithHandshake]
     */
    fun encryptData(
        context: Context,
        zCryptConfig: ZCryptConfig,
        byteArray: ByteArray
    ): EncryptedByteDataWithHandshake = run {
        if (isMainThread()) {
            throw ZIAMCryptException(ZIAMCryptCause.NETWORK_ON_MAIN_THREAD, null)
        }
        val handshakeResponse = checkAndPerformHandshake(context, zCryptConfig)
        if(!isValidHandshakeResponse(handshakeResponse)) {
            EncryptedByteDataWithHandshake(null, handshakeResponse)
        } else {
            // This calls the private ByteArray overload, which does no handshake of its own, so
            // only one handshake check runs for each call.
            val encryptedData: EncryptedByteData =
                encryptPayload(context, zCryptConfig, byteArray)
            EncryptedByteDataWithHandshake(EncryptedByteData(encryptedData.body, encryptedData.header), handshakeResponse)
        }
    }

    /**
     * This method can be used to encrypt byteArray and can be used for all the multipart based APIs.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param multipartBody     Represents body details like MultipartBody
     * @return  It returns the Encrypted data will be returned in [EncryptedRequestBodyWithParamsAndHandshake]
     */
    fun encryptMultiPartData(
        context: Context,
        zCryptConfig: ZCryptConfig,
        multipartBody: MultipartBody
    ): EncryptedRequestBodyWithParamsAndHandshake {
        return encryptMultiPartDataWithParams(context, zCryptConfig, null, multipartBody)
    }

    /**
     * This method can be used to encrypt byteArray and can be used for all the multipart based APIs.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param queryParams       Represents the query params to encrypt
     * @param multipartBody     Represents body details like MultipartBody
     * @return  It returns the Encrypted data will be returned in [EncryptedRequestBodyWithParamsAndHandshake]
     */
    fun encryptMultiPartDataWithParams(
        context: Context,
        zCryptConfig: ZCryptConfig,
        queryParams: String?,
        multipartBody: MultipartBody
    ): EncryptedRequestBodyWithParamsAndHandshake = run {
        if (isMainThread()) {
            throw ZIAMCryptException(ZIAMCryptCause.NETWORK_ON_MAIN_THREAD, null)
        }
        val handshakeResponse = checkAndPerformHandshake(context, zCryptConfig)
        if(!isValidHandshakeResponse(handshakeResponse)) {
            EncryptedRequestBodyWithParamsAndHandshake(null, handshakeResponse)
        } else {
            val zCryptLib = CryptLib(zCryptConfig)
            // The original boundary is kept in the content type, although the body sent is the
            // Base64 text of the encrypted multipart bytes.
            val contentType = "multipart/form-data; boundary=${multipartBody.boundary}".toMediaType()
            // The whole multipart body, including boundaries and part headers, is serialised into
            // memory and encrypted as one block.
            val encryptedFileBytes = bufferToByteArray(bodyToStringBuffer(multipartBody)).run {
                zCryptLib.internalEncryptPayload(this)
            }
            // A null or blank query string gives a null encryptedQuery rather than an encryption
            // of empty input.
            val encryptedQuery = queryParams?.takeIf { it.isNotBlank() }?.let {
                zCryptLib.internalEncryptPayload(it.toByteArray(Charsets.UTF_8)).encodeBase64()
            }
            val encryptedHeader = zCryptLib.getEncryptedHeader(context)
            val encryptedRequestBody =
                encryptedFileBytes.encodeBase64().toRequestBody(contentType)
            EncryptedRequestBodyWithParamsAndHandshake(EncryptedRequestBodyWithParams(encryptedRequestBody, encryptedQuery, encryptedHeader), handshakeResponse)
        }
    }

    /**
     * This method can be used to decrypt the String which was encrypted using encryptPayload.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param encryptedPayload  Represents the response details like JSONObject Encrypted Data
     * @param encryptedHeader   The encrypted header received with the payload
     * @return String  It returns the decrypted JSON data.
     */
    fun decryptPayload(
        context: Context,
        zCryptConfig: ZCryptConfig,
        encryptedPayload: String,
        encryptedHeader: String
    ): String =
        String(decryptPayload(context, zCryptConfig, encryptedPayload.decodeBase64(), encryptedHeader), Charsets.UTF_8)

    /**
     * This method can be used to decrypt the bytes which was encrypted using encryptPayload.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param byteArray         Represents the response details like JSONObject Encrypted data
     * @param key               The encrypted header received with the payload
     * @return ByteArray  returns the decrypted bytes.
     */
    fun decryptData(
        context: Context,
        zCryptConfig: ZCryptConfig,
        byteArray: ByteArray,
        key: String?
    ): ByteArray =
        decryptPayload(context, zCryptConfig, byteArray, key!!)

    /**
     * This method can be used to decrypt the response which is enabled to compress at server.
     *
     * @param context           Reference to the context
     * @param zCryptConfig      It contains the configuration that enables for handover the crypt URL and also any custom query params
     *                          required for the API.
     * @param encryptedData     Represents the response details like JSONObject Encrypted data
     * @param key               The encrypted header received with the payload
     * @return String  It returns the decrypted JSON data.
     */
    fun decryptAndDecompress(
        context: Context,
        zCryptConfig: ZCryptConfig,
        encryptedData: String,
        key: String?
    ): String =
        decompress(
            decryptPayload(
                context,
                zCryptConfig,
                encryptedData.decodeBase64(),
                key!!
            )
        )

    private fun decryptPayload(
        context: Context,
        configuration: ZCryptConfig,
        encodedPayload: ByteArray,
        responseHeaders: String
    ): ByteArray {
        // Decryption does no handshake check; it relies on keys that an earlier handshake stored.
        val zCryptLib = CryptLib(configuration)

        try {
            return zCryptLib.internalDecryptPayload(context, encodedPayload, responseHeaders)
        } catch (e: ZIAMCryptException) {
            // Library exceptions pass through unchanged, so their own cause is kept.
            throw e // Rethrow the ZIAMCryptException as it is
        } catch (e: Exception) {
            // Any other failure during decryption is reported as DECRYPTION_ERROR, with the
            // original exception attached.
            e.printStackTrace()
            throw ZIAMCryptException(ZIAMCryptCause.DECRYPTION_ERROR, e)
        }
    }

    private fun encryptPayload(
        context: Context,
        config: ZCryptConfig,
        jsonString: ByteArray?
    ): EncryptedByteData {
        val zCryptLib = CryptLib(config)
        return EncryptedByteData(
            jsonString?.let { zCryptLib.internalEncryptPayload(it) },
            zCryptLib.getEncryptedHeader(context)
        )
    }

    /**
     * Deletes the stored key pair for the given configuration.
     *
     * @param context       Reference to the context
     * @param zCryptConfig  Configuration whose key pair is deleted
     */
    fun deleteKeyPair(context: Context, zCryptConfig: ZCryptConfig) =
        KeyStoreHelper.deleteKeyPair(context, zCryptConfig)

    /**
     * Checks and performs a handshake if needed.
     */
    fun checkAndPerformHandshake(context: Context, zCryptConfig: ZCryptConfig): HandshakeResponse {
        // Every public encrypt entry point also checks this, because a handshake may make a
        // network call, and that must not run on the main thread.
        if (isMainThread()) {
            throw ZIAMCryptException(ZIAMCryptCause.NETWORK_ON_MAIN_THREAD, null)
        }
        if (KeyStoreHelper.checkIfExpired(context, zCryptConfig)) {
            // Checked once before taking the permit so the common case (keys not expired) never
            // blocks, and checked again after acquiring it so that a thread which waited does not
            // repeat a handshake another thread already finished.
            semaphore.acquire()
            try {
                if (KeyStoreHelper.checkIfExpired(context, zCryptConfig)) {
                    // The semaphore is released in the finally block on the handshake path too
                    val zCryptLib = CryptLib(zCryptConfig)
                    return zCryptLib.performHandshake(context, zCryptConfig.baseURL, zCryptConfig.customParams)
                }
            } finally {
                semaphore.release()
            }
        }

        // When no handshake was needed, this stands in as a response whose error code is
        // valid_client_public_key, so that isValidHandshakeResponse accepts it and callers go on
        // to encrypt.
        return HandshakeResponse(ErrorData(IAMCryptErrorCodes.valid_client_public_key), null)
    }

    /**
     * Decompresses GZIP data into a UTF-8 string.
     */
    fun decompress(byteArray: ByteArray): String {
        // The input must be a complete GZIP stream, and the decompressed bytes are read as UTF-8;
        // the reader is closed after use.
        return GZIPInputStream(ByteArrayInputStream(byteArray)).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    /**
     * NO_WRAP means no line breaks are used, so this matches what encodeBase64 produces, and
     * single-line values from the server decode the same way.
     */
    fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

    /**
     * NO_WRAP keeps the output on one line, so it can be placed in a header or a query parameter;
     * for example, 3 bytes become 4 characters with no trailing newline.
     */
    fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

}
