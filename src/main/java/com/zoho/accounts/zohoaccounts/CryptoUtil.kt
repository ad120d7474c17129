package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.util.Base64
import com.zoho.accounts.zohoaccounts.constants.IAMConstants
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.spec.PKCS8EncodedKeySpec
import javax.crypto.Cipher

/**
 * The device's RSA key pair. The public key goes to the server as ss_id; the server encrypts the
 * client secret with it.
 */
object CryptoUtil {
    private const val KEY_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP

    /**
     * Keeps an existing pair; generates one only when either half is missing.
     */
    @JvmStatic
    fun generateKeys(context: Context) {
        if (PreferenceHelper.getFromStoredPref(context, IAMConstants.PREF_PUBLICKEY) != null
            && PreferenceHelper.getFromStoredPref(context, IAMConstants.PREF_PRIVATEKEY) != null) {
            return
        }
        val keyPairGenerator = KeyPairGenerator.getInstance(IAMConstants.CRYPTO_ALGORITHM)
        keyPairGenerator.initialize(2048)
        val keyPair = keyPairGenerator.generateKeyPair()
        PreferenceHelper.setIntoStoredPref(context, IAMConstants.PREF_PUBLICKEY, Base64.encodeToString(keyPair.public.encoded, KEY_FLAGS))
        PreferenceHelper.setIntoStoredPref(context, IAMConstants.PREF_PRIVATEKEY, Base64.encodeToString(keyPair.private.encoded, KEY_FLAGS))
    }

    /**
     * The X.509 encoded public key in URL-safe Base64 without padding line breaks.
     */
    @JvmStatic
    fun getPublicKey(context: Context): String? {
        generateKeys(context)
        return PreferenceHelper.getFromStoredPref(context, IAMConstants.PREF_PUBLICKEY)
    }

    /**
     * Decrypts Base64 text encrypted with the public key (RSA/ECB/PKCS1Padding); null when it
     * cannot be decrypted.
     */
    @JvmStatic
    fun decryptWithPrivateKey(context: Context, cipherText: String?): String? {
        if (cipherText.isNullOrEmpty()) return null
        return try {
            val keySpec = PKCS8EncodedKeySpec(Base64.decode(PreferenceHelper.getFromStoredPref(context, IAMConstants.PREF_PRIVATEKEY), KEY_FLAGS))
            val privateKey = KeyFactory.getInstance(IAMConstants.CRYPTO_ALGORITHM).generatePrivate(keySpec)
            val cipher = Cipher.getInstance(IAMConstants.CIPHER_SUITE)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            LogUtil.sendLogs(e, context)
            null
        }
    }
}
