/*
 * Wraps payloads in a hybrid scheme: a random AES-256-GCM key and IV, made once per instance,
 * encrypt outgoing data, and that same key and IV travel to the server RSA-OAEP encrypted under
 * the stored server public key as a Base64 header. Incoming data runs the other way: its header is
 * RSA-decrypted with the private key found by keystoreTag to recover the sender's AES key and IV,
 * which then open the GCM body. performHandshake comes first, since it creates the client key pair
 * and stores the server public key that getEncryptedHeader later loads. Failures surface as
 * ZIAMCryptException with a cause naming the failing step.
 */
package com.zoho.payload.encryptor

import android.content.Context

import com.zoho.payload.encryptor.model.HandshakeResponse
import com.zoho.payload.encryptor.model.ZCryptConfig
import com.zoho.payload.encryptor.network.ApiService
import com.zoho.payload.encryptor.util.PrefHelper

import java.nio.ByteBuffer
import java.security.Key
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

/**
 * Each instance holds one outgoing key and IV, so headers from different instances carry different
 * keys.
 */
class CryptLib(private val zCryptConfig: ZCryptConfig) {

    internal val apiClient = ApiService.create()

    var lock: ReentrantLock = ReentrantLock()
    /**
     * Created once at construction: 32 random bytes for an AES-256 key and 12 for the GCM IV;
     * internalEncryptPayload and getEncryptedHeader both read this same pair, so a body opens only
     * with the header from the same instance.
     */
    private val encryptionKeys = generateSymmetricKey()

    /**
     * Joins the arrays end to end; with the 32-byte key and 12-byte IV the result is 44 bytes, the
     * layout getSymmetricKeys splits apart.
     */
    private fun concatCipherText(iv: ByteArray, cipher: ByteArray): ByteArray {
        val allByteArray = ByteBuffer.allocate(iv.size + cipher.size)
        allByteArray.put(iv)
        allByteArray.put(cipher)
        return allByteArray.array()
    }

    private fun decryptHeaderData(
        context: Context,
        zCryptConfig: ZCryptConfig,
        header: String
    ): ByteArray {
        try {
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            // Both the OAEP digest and the MGF1 digest are set to SHA-256 explicitly, matching the
            // parameters getEncryptedHeader encrypts with.
            val oaepParams = OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )
            cipher.init(
                Cipher.DECRYPT_MODE,
                KeyStoreHelper.getPrivateKey(context, zCryptConfig.keystoreTag),
                oaepParams
            )
            // Base64-decodes the header, then RSA-decrypts it; a wrong key or corrupted header
            // makes doFinal throw, reported below as HEADER_DECRYPTION_ERROR.
            return cipher.doFinal(with(ZIAMCryptLib) { header.decodeBase64() })
        } catch (e: Exception) {
            e.printStackTrace()
            throw ZIAMCryptException(ZIAMCryptCause.HEADER_DECRYPTION_ERROR, e)
        }
    }

    private fun generateSymmetricKey(): Pair<ByteArray, ByteArray> {
        val secureRandom = SecureRandom()
        val keyBytes = ByteArray(32)
        secureRandom.nextBytes(keyBytes)
        val ivBytes = ByteArray(12)
        secureRandom.nextBytes(ivBytes)
        return Pair(keyBytes, ivBytes)
    }

    // The decrypted header holds a 32-byte AES key followed by a 12-byte GCM IV
    private fun getSymmetricKeys(
        context: Context,
        zCryptConfig: ZCryptConfig,
        cipherText: String
    ): Pair<SecretKey, ByteArray> {
        val allByteArrayBuffer =
            ByteBuffer.wrap(decryptHeaderData(context, zCryptConfig, cipherText))
        // A decrypted header shorter than 44 bytes makes get throw BufferUnderflowException, which
        // internalDecryptPayload reports as DECRYPTION_ERROR; bytes past the 44th are ignored.
        val encodedKey = ByteArray(32)
        allByteArrayBuffer.get(encodedKey, 0, 32)
        val key = SecretKeySpec(encodedKey, "AES")
        val ivBytes = ByteArray(12)
        allByteArrayBuffer.get(ivBytes, 0, 12)
        return Pair(key, ivBytes)
    }

    private fun initialize(context: Context, zCryptConfig: ZCryptConfig): String {
        try {
            val clientKey = KeyStoreHelper.checkAndGenerateKeyPair(context, zCryptConfig)
            // A null key from checkAndGenerateKeyPair fails the !! here and, like any other
            // failure, is reported as KEY_GENERATION_ERROR.
            PrefHelper.storeKey(context, zCryptConfig.clientPublicKeyTag, clientKey!!)
            return clientKey
        } catch (e: Exception) {
            e.printStackTrace()
            throw ZIAMCryptException(ZIAMCryptCause.KEY_GENERATION_ERROR, e)
        }
    }

    fun getEncryptedHeader(context: Context): String {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        val oaepParams = OAEPParameterSpec(
            "SHA-256",
            "MGF1",
            MGF1ParameterSpec.SHA256,
            PSource.PSpecified.DEFAULT
        )
        val secureSharedPref = EncryptedSharedPref()
        val serverkey =
            secureSharedPref.loadSecureData(context, zCryptConfig.serverPublicKeyTag)
        // Throws NullPointerException rather than ZIAMCryptException when loadSecureData finds no
        // server key under serverPublicKeyTag.
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(serverkey!!), oaepParams);
        // Returns the Base64 of the RSA-encrypted 44-byte key-and-IV block, to be sent alongside
        // bodies from internalEncryptPayload.
        return with(ZIAMCryptLib) {
            cipher.doFinal(
                concatCipherText(
                    encryptionKeys.first,
                    encryptionKeys.second
                )
            ).encodeBase64()
        }
    }

    /**
     * Expects Base64 of a PKCS#8-encoded RSA private key.
     */
    fun getPrivateKey(privateKey: String): Key {
        val encodedPrivateKey = with(ZIAMCryptLib) { privateKey.decodeBase64() }
        val privateKeySpec = PKCS8EncodedKeySpec(encodedPrivateKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(privateKeySpec)
    }

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo RSA key, the form getEncryptedHeader passes
     * in for the server key.
     */
    fun getPublicKey(publicKey: String): PublicKey {
        val encodedPublicKey = with(ZIAMCryptLib) { publicKey.decodeBase64() }
        val publicKeySpec = X509EncodedKeySpec(encodedPublicKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(publicKeySpec)
    }

    fun internalDecryptPayload(
        context: Context,
        cipherArray: ByteArray,
        encryptedHeader: String,
    ): ByteArray {
        try {
            val pair = getSymmetricKeys(context, zCryptConfig, encryptedHeader)
            val key = pair.first
            val iv = pair.second
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // GCM with a 128-bit tag expects the tag at the end of cipherArray; a tampered body or
            // wrong key fails the tag check in doFinal and is reported as DECRYPTION_ERROR.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
            return cipher.doFinal(cipherArray)
        } catch (e: ZIAMCryptException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw ZIAMCryptException(ZIAMCryptCause.DECRYPTION_ERROR, e)
        }
    }

    fun internalEncryptPayload(
        dataToBeEncrypted: ByteArray,
    ): ByteArray {
        val key = SecretKeySpec(encryptionKeys.first, "AES")
        val iv = encryptionKeys.second
        val gcm = GCMParameterSpec(128, iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, gcm)
        // Output is the input plus a 16-byte tag, e.g. 100 bytes in gives 116 out; no IV is
        // prepended, as the receiver gets it from the header.
        return cipher.doFinal(dataToBeEncrypted)
    }

    fun performHandshake(
        context: Context,
        baseURL: String,
        customParams: Map<String, String>?
    ): HandshakeResponse {
        // Makes sure the client key pair exists and its public key is stored under
        // clientPublicKeyTag before the key is read back below.
        initialize(context, zCryptConfig);
        // runBlocking holds the calling thread until the network call returns.
        return runBlocking(EmptyCoroutineContext) {
            val clientKey =
                EncryptedSharedPref().loadSecureData(context, zCryptConfig.clientPublicKeyTag)
            val handshakeResponse: HandshakeResponse = apiClient.performHandshake(
                context, baseURL, zCryptConfig.scope, clientKey!!, customParams
            )

            val firstPublicKey =
                handshakeResponse.response?.optString(IAMConstants.IAM_SERVER_PUBLIC_KEY)
            // Expiry and server key are stored only when there is no error and the server key is
            // non-empty.
            if (handshakeResponse.error == null) {
                if (firstPublicKey != null && firstPublicKey.isNotEmpty()) {
                    PrefHelper.storeKey(
                        context,
                        IAMConstants.client_expiry,
                        handshakeResponse.response!!.optString(IAMConstants.client_expiry)!!
                    )
                    PrefHelper.storeKey(context, zCryptConfig.serverPublicKeyTag, firstPublicKey)
                }
            }
            // Released for both success and error responses; an exception thrown earlier in the
            // block skips this release.
            ZIAMCryptLib.semaphore.release()
            return@runBlocking handshakeResponse
        }
    }
}
