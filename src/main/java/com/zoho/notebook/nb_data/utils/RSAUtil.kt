package com.zoho.notebook.nb_data.utils

import android.util.Base64
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class RSAUtil {

    constructor() {}

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * Input must be Base64 without line breaks, produced by encrypt; the plaintext is decoded with
     * the platform default charset.
     */
    fun decrypt(data: String, privateKey: Key?): String {
        val cipher: Cipher = Cipher.getInstance(RSA_ALGORITHM_TRASNFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)))
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * One OAEP block only: with SHA-256 the plaintext may be at most key bytes minus 66, so 446
     * bytes for a 4096-bit key, or doFinal throws.
     */
    fun encrypt(data: String, publicKey: Key?): String {
        var cipherText: String
        val cipher: Cipher = Cipher.getInstance(RSA_ALGORITHM_TRASNFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        cipherText = Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
        return cipherText
    }

    @Throws(NoSuchAlgorithmException::class)
    fun generateKeyPair(): KeyPair? {
        val keyGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM)
        // Generating a 4096-bit key can take noticeable time, so calling this on the main thread
        // may stall it.
        keyGenerator.initialize(4096)
        return keyGenerator.genKeyPair()
    }

    companion object {

        const val RSA_ALGORITHM: String = "RSA"

        /**
         * Both encrypt and decrypt must use this same transformation, or decryption fails with
         * BadPaddingException.
         */
        const val RSA_ALGORITHM_TRASNFORMATION: String = "RSA/ECB/OAEPwithSHA-256andMGF1Padding"
    }

}
