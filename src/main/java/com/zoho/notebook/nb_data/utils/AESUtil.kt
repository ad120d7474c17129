/*
 * Encrypts strings with AES-GCM, splitting the sealed output into Base64 cipher text and a 16-byte
 * authentication tag joined by "||". Decryption reverses this by putting the tag back after the
 * cipher text. Keys come from Base64 strings, random 256-bit generation or a password-based
 * derivation in EncryptionUtils, and can be turned back into Base64. The public decrypt overloads
 * take the tag and cipher text out of the stored pack and pass raw bytes to a private decrypt,
 * which logs any failure and rethrows it; the overloads then turn that failure into null.
 */
package com.zoho.notebook.nb_data.utils

import android.util.Base64
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.getAuthTagFromAESEncryptedText
import com.zoho.notebook.nb_core.utils.KtExtensions.getCipherTextFromAESEncryptedText
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESUtil {

    companion object {
        const val AES_ALGORITHM = "AES/GCM/NoPadding"
        /**
         * Tag length in bytes; 16 bytes matches the 128-bit tag that the private decrypt passes to
         * GCMParameterSpec, so both values must change together.
         */
        const val TAG_LENGTH = 16
    }

    /**
     * Expects unwrapped Base64, and the decoded byte count sets the AES key size: 32 bytes give
     * AES-256.
     */
    fun convertToKey(key: String): SecretKey {
        val encodedKey = Base64.decode(key, Base64.NO_WRAP)
        return SecretKeySpec(encodedKey, 0, encodedKey.size, "AES")
    }

    /**
     * Encrypts the input string using AES-GCM
     * @param secretKey Secret key for encrypting the String
     * @return cipher text and authentication tag, Base64 encoded and joined by "||", or null for null input
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(plainData: String?, iv: String, secretKey: SecretKey): String? {
        var cipherText: String? = null
        // A null plaintext skips all work and returns null rather than an encrypted empty string.
        if (plainData != null) {

            val cipher = Cipher.getInstance(AES_ALGORITHM)

            // The same Base64 IV must be passed to decrypt later, or the tag will not verify.
            val gCMParameterSpec1 = IvParameterSpec(iv.decodeToByteArray())

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gCMParameterSpec1)

            val protectedData = cipher.doFinal(plainData.toByteArray(charset("UTF-8")))

            // GCM appends the tag to the cipher text, so a 5-byte input yields 21 bytes: bytes 0
            // to 4 are cipher text and bytes 5 to 20 are the tag.
            val cipherData = protectedData.copyOfRange(0, protectedData.size - TAG_LENGTH)

            val tagBytes = protectedData.copyOfRange(protectedData.size - TAG_LENGTH, protectedData.size)
            // For the 5-byte example this gives 8 Base64 characters, then "||", then 24
            // characters.
            cipherText = cipherData.encodeToString() + "||" + tagBytes.encodeToString()
        }
        return cipherText
    }


    /**
     * Decrypts the cipher text using AES-GCM, with the authentication tag appended to it
     * @return decrypted bytes; throws if decryption fails
     */
    private fun decrypt(key: SecretKey, iv: ByteArray, tag: ByteArray, ciphertext: ByteArray): ByteArray {
        return try {
            val cipher = Cipher.getInstance(AES_ALGORITHM)
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            // The cipher expects the tag directly after the cipher text, so the two arrays are
            // joined in that order; doFinal throws if the tag does not match.
            val ciphertextAndTag = Arrays.copyOf(ciphertext, ciphertext.size + tag.size)
            System.arraycopy(tag, 0, ciphertextAndTag, ciphertext.size, tag.size)
            cipher.doFinal(ciphertextAndTag)
        } catch (e: Exception) {
            // The error is logged here and rethrown; the public overloads catch it and return
            // null.
            Log.logException(e)
            throw e
        }
    }

    /**
     * Generates an AES-256 key for encryption and decryption of String
     * @return - Secret key
     */
    @Throws(NoSuchAlgorithmException::class)
    fun generateAesKey(): SecretKey {
        // Each call returns a new random 256-bit key.
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen?.init(256)
        return keyGen?.generateKey()!!
    }

    fun generateSecretKey(salt: String, password: String): SecretKey? {
        // Any failure, including a malformed Base64 salt, is logged and returned as null.
        return try {
            EncryptionUtils.deriveKeyPbkdf256(EncryptionUtils.fromBase64(salt), password)
        } catch (exception: Exception) {
            Log.logException(exception)
            null
        }
    }

    /**
     * Inverse of convertToKey: the raw key bytes as unwrapped Base64.
     */
    fun convertToString(key: SecretKey): String {
        return Base64.encodeToString(key.encoded, Base64.NO_WRAP)

    }

    /**
     * Returns null when ePack is null, when either part cannot be extracted, or when decryption
     * fails, and the plaintext otherwise. aesKey is Base64 key material and noteIv is the Base64
     * IV used at encryption.
     */
    fun decrypt(ePack: String?, aesKey: String, noteIv: String): String? {
        return ePack?.let {
            val arrayString = arrayOf(
                ePack.getAuthTagFromAESEncryptedText(),
                ePack.getCipherTextFromAESEncryptedText()
            )

            //if there are any null values, we cant decrypt encrypted text
            if (arrayString.any { it == null }) {
                return null
            }

            val authTag = arrayString[0]
            val cipherText = arrayString[1]

            runCatching {
                decrypt(
                    SecretKeySpec(aesKey.decodeToByteArray(), 0, aesKey.decodeToByteArray().size, "AES"),
                    noteIv.decodeToByteArray(),
                    authTag!!.decodeToByteArray(),
                    cipherText!!.decodeToByteArray()
                )
            }.getOrNull()?.let { String(it) }
        }
    }

    /**
     * Same as the overload above but takes a ready SecretKey, and here the IV comes before the
     * key.
     */
    fun decrypt(ePack: String?, noteIv: String, key: SecretKey): String? {
        return ePack?.let {
            val arrayString = arrayOf(
                ePack.getAuthTagFromAESEncryptedText(),
                ePack.getCipherTextFromAESEncryptedText()
            )

            //if there are any null values, we can't decrypt encrypted text
            if (arrayString.any { it == null }) {
                return null
            }

            val authTag = arrayString[0]
            val cipherText = arrayString[1]

            runCatching {
                decrypt(
                    key,
                    noteIv.decodeToByteArray(),
                    authTag!!.decodeToByteArray(),
                    cipherText!!.decodeToByteArray()
                )
            }.getOrNull()?.let { String(it) }
        }
    }
}
