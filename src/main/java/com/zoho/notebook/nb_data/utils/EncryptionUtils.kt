package com.zoho.notebook.nb_data.utils

import android.content.Context
import android.util.Base64
import com.zoho.notebook.interfaces.DecryptionEndListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Salts, Base64 and PBKDF2 (HMAC-SHA256) key derivation for the passcode, the key-derived password
 * sent to the server and the end-to-end keys. Salts given as strings are used as their UTF-8 bytes, except a key
 * pack's e2e salt, which is Base64 (getKDP256 reads it as AESUtil.generateSecretKey does).
 *
 * A password-encrypted note keeps its content as "salt]iv]cipher" (each part Base64): AES-GCM with a
 * PBKDF2 key from a random note key. The note key is kept the same way in the note's password field,
 * under a key from the hashed typed password, and checkChunk holds a JSON object under the note key,
 * so a wrong password is told apart before the content is touched.
 */
object EncryptionUtils {
    private const val ITERATIONS = 10000
    private const val KEY_LENGTH = 256
    private const val SALT_LENGTH = 16
    private const val GCM_IV_LENGTH = 12
    private const val GCM_TAG_BITS = 128

    private val secureRandom = SecureRandom()

    @JvmStatic
    fun generateSalt(): ByteArray = ByteArray(SALT_LENGTH).also { secureRandom.nextBytes(it) }

    @JvmStatic
    fun generateIv(size: Int): ByteArray = ByteArray(size).also { secureRandom.nextBytes(it) }

    @JvmStatic
    fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun fromBase64(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)

    @JvmStatic
    fun deriveKeyPbkdf256(salt: ByteArray, password: String): SecretKey {
        return SecretKeySpec(pbkdf2(password, salt), "AES")
    }

    @JvmStatic
    fun getHashedPassword(password: String?, salt: String?): String {
        return toBase64(pbkdf2(password.orEmpty(), salt.orEmpty().toByteArray(Charsets.UTF_8)))
    }

    @JvmStatic
    fun getKDP(hashedPassword: String?, serverSalt: String?): String {
        return toBase64(pbkdf2(hashedPassword.orEmpty(), serverSalt.orEmpty().toByteArray(Charsets.UTF_8)))
    }

    @JvmStatic
    fun getKDP256(passcode: String, salt: String?): String {
        return toBase64(deriveKeyPbkdf256(fromBase64(salt.orEmpty()), passcode).encoded)
    }

    @JvmStatic
    fun encryptPassword(password: String): String {
        return toBase64(MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8)))
    }

    @JvmStatic
    fun bytesToString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

    @JvmStatic
    fun isJSONValid(value: String): Boolean {
        return try {
            JSONObject(value)
            true
        } catch (e: JSONException) {
            try {
                JSONArray(value)
                true
            } catch (e1: JSONException) {
                false
            }
        }
    }

    private fun encryptPbkdf2(data: ByteArray, password: String): String {
        val salt = generateSalt()
        val iv = generateIv(GCM_IV_LENGTH)
        val cipher = Cipher.getInstance(AESUtil.AES_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, deriveKeyPbkdf256(salt, password), GCMParameterSpec(GCM_TAG_BITS, iv))
        return toBase64(salt) + "]" + toBase64(iv) + "]" + toBase64(cipher.doFinal(data))
    }

    /**
     * Reverses encryptPbkdf2. A value not in the three-part form, or a wrong password, gives empty bytes.
     */
    @JvmStatic
    fun decryptPbkdf2(encrypted: String?, password: String): ByteArray = decryptOrNull(encrypted, password) ?: ByteArray(0)

    private fun decryptOrNull(encrypted: String?, password: String): ByteArray? {
        val parts = encrypted?.split("]") ?: return null
        if (parts.size != 3) return null
        return try {
            val cipher = Cipher.getInstance(AESUtil.AES_ALGORITHM)
            cipher.init(
                Cipher.DECRYPT_MODE,
                deriveKeyPbkdf256(fromBase64(parts[0]), password),
                GCMParameterSpec(GCM_TAG_BITS, fromBase64(parts[1]))
            )
            cipher.doFinal(fromBase64(parts[2]))
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }

    @JvmStatic
    fun encryptNote(context: Context, note: ZNote, password: String): Boolean {
        return try {
            val noteKey = AESUtil().let { it.convertToString(it.generateAesKey()) }
            note.password = encryptPbkdf2(noteKey.toByteArray(Charsets.UTF_8), encryptPassword(password))
            note.checkChunk = encryptPbkdf2(JSONObject().put("id", note.id).toString().toByteArray(Charsets.UTF_8), noteKey)
            note.setContent(
                encryptPbkdf2(note.content.orEmpty().toByteArray(Charsets.UTF_8), noteKey),
                note.getStructuredContentByType("RICHTEXT_HTML")
            )
            note.setIsEncrypted(true)
            ZNoteDataHelper().saveNote(note)
            true
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Puts the plain content back into the note; the listener saves it.
     */
    @JvmStatic
    fun decryptNote(context: Context, note: ZNote, password: String, listener: DecryptionEndListener): Boolean {
        val noteKey = decryptOrNull(note.password, encryptPassword(password))
        val content = noteKey?.let { decryptOrNull(note.content, bytesToString(it)) }
        if (content == null) {
            listener.onDecryptionFailed()
            return false
        }
        note.setContent(bytesToString(content), note.getStructuredContentByType("RICHTEXT_HTML"))
        note.setIsEncrypted(false)
        note.password = null
        note.checkChunk = null
        listener.onDecryptionEnd()
        return true
    }

    private fun pbkdf2(password: String, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_LENGTH)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
    }
}
