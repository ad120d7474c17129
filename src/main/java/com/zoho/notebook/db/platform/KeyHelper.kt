/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android key store under one alias,
 * using a 12-byte IV stored as Base64 in app preferences. Building an instance, which getInstance
 * keeps as one shared object, first creates the key-store key if the alias is missing and then
 * creates and saves the IV if preferences hold none, so encrypt and decrypt can rely on both.
 * encrypt turns UTF-8 text into Base64 ciphertext with a 128-bit tag, and decrypt reverses it with
 * the same stored IV. Helpers also wrap and unwrap bytes with RSA through the alias's key-store
 * entry.
 */
package com.zoho.notebook.db.platform

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64

import androidx.annotation.RequiresApi

import com.zoho.notebook.db.app.helper.AppPreferences

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyStore
import java.security.KeyStore.PrivateKeyEntry
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class KeyHelper(ctx: Context, appPreferences: AppPreferences) {

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val AES_MODE_M = "AES/GCM/NoPadding"
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
        private const val KEY_ALIAS = "KEY"
        /**
         * Holds the single instance returned by getInstance; it is set once and never cleared.
         */
        private var keyHelper: KeyHelper? = null

        @RequiresApi(api = Build.VERSION_CODES.N)
        fun getInstance(ctx: Context, appPreferences: AppPreferences): KeyHelper {
            // If the constructor throws, the field stays null and the exception is rethrown after
            // logging, so a later call tries again.
            if (keyHelper == null) {
                try {
                    keyHelper = KeyHelper(ctx, appPreferences)
                } catch (e : Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            return keyHelper!!
        }
    }


    private val appPreferences: AppPreferences
    private var keyStore: KeyStore? = null
    /**
     * The key-store key is created before the IV, so both exist before any encrypt or decrypt
     * call.
     */
    init {
        this.appPreferences = appPreferences
        generateEncryptKey(ctx)
        generateRandomIV()
    }

    /**
     * Acts only when preferences have no encrypted key: it makes 16 random bytes, wraps them with
     * rsaEncrypt and stores the Base64 result, so the alias must hold a private-key entry.
     */
    private fun generateAESKey() {
        if (TextUtils.isEmpty(appPreferences.getEncryptedKey())) {
            val random = ByteArray(16)
            SecureRandom().nextBytes(random)
            val encryptedKey = rsaEncrypt(random)
            val aesKey = Base64.encodeToString(encryptedKey, Base64.DEFAULT)
            appPreferences.setEncryptedKey(aesKey)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun generateEncryptKey(ctx : Context){
        // Loading with null opens the device's Android key store rather than reading a file.
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        if (keyStore != null) {
            (keyStore as KeyStore).load(null)
        }
        // A key is generated only when the alias is missing, so the same key serves every instance
        // and every launch.
        if (!keyStore?.containsAlias(KEY_ALIAS)!!) {
            val keyGeneratorSpec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()
            val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    ANDROID_KEY_STORE
            )
            keyGenerator.init(keyGeneratorSpec)
            keyGenerator.generateKey()
        }
    }


    /**
     * Runs only when no IV is stored; the 12 bytes are saved as Base64, and every later encrypt
     * and decrypt reads this same IV.
     */
    private fun generateRandomIV() {
        if (TextUtils.isEmpty(appPreferences.getPublicIvForEncryption())) {
            val random = SecureRandom()
            val iv = random.generateSeed(12)
            val ivStr = Base64.encodeToString(iv, Base64.DEFAULT)
            appPreferences.setPublicIvForEncryption(ivStr)
        }
    }

    /**
     * Reloads the key store on each call and replaces the field; the !! throws if the alias holds
     * no key.
     */
    private fun getAESKeyFromKS(): Key {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        (keyStore as KeyStore).load(null)
        return (keyStore as KeyStore).getKey(KEY_ALIAS, null)!!
    }

    private fun rsaDecrypt(encrypted: ByteArray): ByteArray? {
        // Throws ClassCastException if the alias entry is not a private-key entry.
        val privateKeyEntry = keyStore!!.getEntry(KEY_ALIAS, null) as PrivateKeyEntry
        val output = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL")
        output!!.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)
        val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(encrypted), output)
        // Collects the decrypted stream one byte at a time until read returns -1, then copies the
        // list into an array of the same length.
        val values = ArrayList<Byte>()
        var nextByte: Int
        while (cipherInputStream.read().also { nextByte = it } != -1) {
            values.add(nextByte.toByte())
        }
        val bytes = ByteArray(values.size)
        for (i in bytes.indices) {
            bytes[i] = values[i]
        }
        return bytes
    }

    private fun rsaEncrypt(secret: ByteArray) : ByteArray {
        val privateKeyEntry = keyStore!!.getEntry(KEY_ALIAS, null) as PrivateKeyEntry
        // Encrypt the secret with the entry's public key

        val input = Cipher.getInstance(RSA_MODE, "AndroidOpenSSL")
        input!!.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)
        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(
                outputStream, input)
        cipherOutputStream.write(secret)
        // Closing runs the cipher's final step, so outputStream holds the complete ciphertext only
        // after this line.
        cipherOutputStream.close()
        return outputStream.toByteArray()
    }



    /**
     * Example: encrypt("hi") gives 2 ciphertext bytes plus a 16-byte tag, 18 bytes in Base64; here
     * doFinal checks that tag and throws AEADBadTagException if the data or the stored IV differ.
     */
    fun decrypt(encrypted: String) : String {
        val ivStr = appPreferences.getPublicIvForEncryption()
        var decryptedData : ByteArray
        val cipher: Cipher = Cipher.getInstance(AES_MODE_M)
        try {
            val key = getAESKeyFromKS()
            val ivBytes = Base64.decode(ivStr, Base64.DEFAULT)
            val spec = GCMParameterSpec(128, ivBytes)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
        } catch (e : Exception) {
            e.printStackTrace()
            throw e
        }
        decryptedData = cipher.doFinal(Base64.decode(encrypted.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))
        return String(decryptedData)
    }

    fun encrypt(input: String) : String {
        // Empty input comes back unchanged, with no tag, rather than being encrypted.
        if(TextUtils.isEmpty(input)) {
            return input
        }
        val ivStr = appPreferences.getPublicIvForEncryption()
        val cipher : Cipher = Cipher.getInstance(AES_MODE_M)

        try {
            cipher.init(Cipher.ENCRYPT_MODE, getAESKeyFromKS(),
                    GCMParameterSpec(
                            128,
                            Base64.decode(ivStr, Base64.DEFAULT)
                    )
            )
        } catch (e : Exception) {
            e.printStackTrace()
            throw e
        }
        // The output is the input's UTF-8 length plus 16 tag bytes; Base64.DEFAULT adds line
        // breaks, which Base64.decode in decrypt accepts.
        val encryptedData: ByteArray = cipher.doFinal(input.toByteArray(StandardCharsets.UTF_8))
        return Base64.encodeToString(encryptedData,Base64.DEFAULT)
    }
}
