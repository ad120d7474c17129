/*
 * Wraps RSA with OAEP (SHA-256, MGF1) padding so strings can be encrypted and decrypted as Base64
 * text. Keys come either from generateKeyPair or from Base64 strings turned back into key objects
 * by toPublicKey and toPrivateKey. encrypt and decrypt are inverses: encrypt turns UTF-8 bytes
 * into Base64 with no line breaks, and decrypt undoes both steps. Each call encrypts one RSA
 * block.
 */
package com.zoho.notebook.nb_data.utils

import android.util.Base64
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class RSAUtil {

    constructor() {}

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * Decodes the Base64 input, decrypts it in a single doFinal and rebuilds the text from the
     * bytes as UTF-8. A wrong key or corrupted input fails with an exception rather than returning
     * a value.
     */
    fun decrypt(data: String, privateKey: Key?): String {
        val cipher: Cipher = Cipher.getInstance(RSA_ALGORITHM_TRASNFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)))
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * The whole text must fit in one block. For a 4096-bit key with OAEP SHA-256 that is 512 −
     * 2×32 − 2 = 446 bytes, and longer input makes doFinal throw.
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
        // 4096 bits gives a 512-byte modulus, so every ciphertext is 512 bytes before Base64
        // encoding.
        keyGenerator.initialize(4096)
        return keyGenerator.genKeyPair()
    }

    /** A pack's public key, kept as Base64 of its X.509 form. */
    fun toPublicKey(key: String): PublicKey =
            KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)))

    /** A pack's private key, kept (once decrypted) as Base64 of its PKCS#8 form. */
    fun toPrivateKey(key: String): PrivateKey =
            KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)))

    companion object {

        const val RSA_ALGORITHM: String = "RSA"

        // The ECB part only names a mode; RSA here still handles a single block per doFinal.
        const val RSA_ALGORITHM_TRASNFORMATION: String = "RSA/ECB/OAEPwithSHA-256andMGF1Padding"
    }

}
