/*
 * Encrypts and decrypts strings as Base64 text, using a key held in the Android Keystore under the
 * alias KEY. The constructor creates that key if it is missing: an AES key on API 23 and later, or
 * an RSA key pair on older devices. It also makes sure an IV preference exists. encrypt and
 * decrypt then choose their branch by SDK level: AES/GCM with the stored IV on API 23+, or RSA
 * PKCS1 with the key pair below that. The companion object keeps one shared instance.
 */
package com.nb.db.platform

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.RequiresApi
import com.nb.db.app.helper.AppPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.security.auth.x500.X500Principal

class KeyHelper(val appPreferences: AppPreferences, ctx: Context) {
    /**
     * Loaded in init, and replaced by a freshly loaded store on every API 23+ encrypt or decrypt.
     * The pre-23 paths and rsaEncrypt read it with !!, so they rely on init having loaded it.
     */
    var keyStore: KeyStore? = null
    fun decrypt(input: String): String {
        if (TextUtils.isEmpty(input))
            return input
        var ret = ""
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            val cipherText64 = input.toByteArray()
            val cipherText = Base64.decode(cipherText64, Base64.DEFAULT)
            // The private half of the RSA pair created in init reverses what rsaEncrypt produced
            // with the public half.
            val privateKeyEntry = keyStore!!.getEntry("KEY", null) as KeyStore.PrivateKeyEntry
            val output = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)
            val cipherInputStream = CipherInputStream(ByteArrayInputStream(cipherText), output)
            val values: MutableList<Byte> = ArrayList()
            var nextByte: Int
            // Reads the stream one byte at a time until read() returns -1, then copies the bytes
            // into an array so they can be decoded as UTF-8.
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.add(nextByte.toByte())
            }
            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values[i]
            }
            ret = String(bytes, StandardCharsets.UTF_8)
        }
        else //android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
        {
            // Must be the same IV that encrypt used. With GCM, a different IV makes doFinal fail
            // the tag check instead of returning wrong text.
            val ivText = appPreferences.publicIvForEncryption
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            try {
                val loadedStore = KeyStore.getInstance("AndroidKeyStore")
                loadedStore.load(null)
                keyStore = loadedStore
                // If the key is missing or init fails, the error is printed and rethrown.
                val key = loadedStore.getKey("KEY", null)!!
                // 128 is the GCM tag length in bits, so the last 16 bytes of the decoded input are
                // the tag.
                cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, Base64.decode(ivText, Base64.DEFAULT)))
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            val cipherText64 = input.toByteArray(StandardCharsets.UTF_8)
            val cipherText = Base64.decode(cipherText64, Base64.DEFAULT)
            // doFinal checks the tag and throws if the ciphertext, key or IV do not match. That
            // exception is not caught here.
            val decrypted = cipher.doFinal(cipherText)
            ret = String(decrypted, StandardCharsets.UTF_8)
        }
        return ret
    }

    fun encrypt(input: String): String {
        // Empty input comes back as it is, not as ciphertext. decrypt() returns empty input the same way.
        if (TextUtils.isEmpty(input))
            return input
        var ret: String = ""
        // Before API 23 the plaintext is RSA-encrypted directly, so its length is limited to the
        // key's modulus size minus 11 bytes of PKCS1 padding.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            val inputBytes = input.toByteArray(StandardCharsets.UTF_8)
            val encryptedBytes = rsaEncrypt(inputBytes)
            ret = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } else //android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
        {
            val ivText = appPreferences.publicIvForEncryption
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            try {
                val loadedStore = KeyStore.getInstance("AndroidKeyStore")
                loadedStore.load(null)
                keyStore = loadedStore
                val key = loadedStore.getKey("KEY", null)!!
                // Any failure to get the key or set up the cipher leaves encrypt after its stack
                // trace is printed, so callers must handle the exception.
                cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, Base64.decode(ivText, Base64.DEFAULT)))
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
            val inputBytes = input.toByteArray(StandardCharsets.UTF_8)
            // The output is the plaintext length plus a 16-byte tag. For example, "abc" gives 3 +
            // 16 = 19 bytes, which Base64 turns into 28 characters plus the trailing newline that
            // DEFAULT adds.
            val encrypted = cipher.doFinal(inputBytes)
            ret = Base64.encodeToString(encrypted, Base64.DEFAULT)
        }
        return ret
    }

    @Throws(Exception::class)
    fun rsaEncrypt(secret: ByteArray): ByteArray {
        // Only the certificate's public key is used. If the entry is not a PrivateKeyEntry, such
        // as an AES secret key, the cast throws.
        val privateKeyEntry = keyStore!!.getEntry("KEY", null) as KeyStore.PrivateKeyEntry
        // Encrypt the text
        val input = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        input.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)
        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(outputStream, input)
        cipherOutputStream.write(secret)
        // Closing the stream runs doFinal on the cipher, which is what writes the RSA block into
        // outputStream. Reading outputStream before close would return no bytes.
        cipherOutputStream.close()
        return outputStream.toByteArray()
    }

    companion object {
        var keyHelper: KeyHelper? = null
        @RequiresApi
        fun getInstance(appPref: AppPreferences, ctx: Context): KeyHelper {
            // The first call creates the instance; later calls return it and ignore their
            // arguments. If construction throws, the field stays null, so the next call tries
            // again.
            if (keyHelper == null) {
                try {
                    keyHelper = KeyHelper(appPref, ctx)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            return keyHelper!!
        }
    }

    init {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore?.load(null)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // A key is created only when the alias is absent, so an existing key, and any data
            // encrypted with it, is kept.
            if (!keyStore!!.containsAlias("KEY")) {
                val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                generator.init(KeyGenParameterSpec.Builder("KEY", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build())
                generator.generateKey()
            }
        } else  //android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
        {
            if (!keyStore!!.containsAlias("KEY")) {
                // Generate a key pair for encryption
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The self-signed certificate is valid from now until 30 years later.
                end.add(Calendar.YEAR, 30)
                val spec: KeyPairGeneratorSpec
                spec = KeyPairGeneratorSpec.Builder(ctx)
                        .setAlias("KEY")
                        .setSubject(X500Principal("CN=KEY"))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(start.time)
                        .setEndDate(end.time)
                        .build()
                val keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                keyPairGenerator.initialize(spec)
                keyPairGenerator.generateKeyPair()
            }
        }
        if (TextUtils.isEmpty(appPreferences.publicIvForEncryption)) {
            // Runs only when publicIvForEncryption is empty, so an existing IV is kept. 12 random
            // bytes encode to 16 Base64 characters plus a newline, and this is stored under the
            // publicIv preference.
            val ivText: String = Base64.encodeToString(SecureRandom().generateSeed(12), Base64.DEFAULT)
            appPreferences.setStringValue("publicIv", ivText)
        }

        // Generate a random secret key and store it RSA-encrypted
        try {
            // Only pre-23 devices reach this step, and only once. A 16-byte random key is wrapped
            // with rsaEncrypt and saved as Base64 under encryptedKey. This needs the keystore and
            // key pair that were set up above.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                var encryptedKeyBase64: String? = appPreferences.getStringValue("encryptedKey", null)
                if (TextUtils.isEmpty(encryptedKeyBase64)) {
                    val key = ByteArray(16)
                    val secureRandom = SecureRandom()
                    secureRandom.nextBytes(key)
                    val encryptedKey = rsaEncrypt(key);
                    encryptedKeyBase64 = Base64.encodeToString(encryptedKey, Base64.DEFAULT)
                    appPreferences.setStringValue("encryptedKey", encryptedKeyBase64)
                }
            }
        } catch (e: Exception) {
            // Failures in this step are printed and swallowed, so construction still succeeds.
            // Errors from the earlier steps propagate to getInstance.
            e.printStackTrace()
        }
    }
}
