/*
 * Encrypts and decrypts strings with AES in GCM mode under a key held in the Android key store,
 * one key per alias. Both encrypt and decryptSecret get their key through getOrCreateKey, so the
 * same alias reaches the same key on every call. The iv that encrypt returns must be passed back
 * unchanged with the data, because decryption needs it.
 */
package com.zoho.accounts.zohoaccounts

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts values with an AES key kept in the Android key store under the secret's alias.
 */
object KeyStoreHelper {
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /**
     * Data and iv come back Base64 encoded.
     */
    fun encrypt(encryptionSecret: EncryptionSecret): DecryptionSecret {
        // No iv is passed at init, so the provider supplies one, and it is read back from
        // cipher.iv once encryption is done.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(encryptionSecret.alias))
        val encrypted = cipher.doFinal(encryptionSecret.data.toByteArray(Charsets.UTF_8))
        return DecryptionSecret(
            encryptionSecret.alias,
            Base64.encodeToString(encrypted, Base64.NO_WRAP),
            Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        )
    }

    fun decryptSecret(decryptionSecret: DecryptionSecret): EncryptionSecret {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // 128 is the GCM tag length in bits. doFinal throws if the data, iv or key differ from
        // what encrypt used. That includes an alias whose key was deleted, because a new key is
        // then made here.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(decryptionSecret.alias), GCMParameterSpec(128, Base64.decode(decryptionSecret.iv, Base64.NO_WRAP)))
        val decrypted = cipher.doFinal(Base64.decode(decryptionSecret.data, Base64.NO_WRAP))
        return EncryptionSecret(decryptionSecret.alias, String(decrypted, Charsets.UTF_8))
    }

    private fun getOrCreateKey(alias: String): SecretKey {
        // The key store has to be loaded before getEntry can read it; the null argument means no
        // load parameters.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }
        // Reached only when the alias has no secret key entry. The key is made in the key store
        // under that alias, with the GCM mode and no-padding settings that TRANSFORMATION expects.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return keyGenerator.generateKey()
    }
}
