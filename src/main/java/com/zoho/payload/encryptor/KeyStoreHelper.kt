/*
 * Keeps an RSA key pair for payload encryption: the private key sits in a default-type keystore
 * saved to an app-private file named by keystoreTag, and the Base64 public key is read back from
 * encrypted shared preferences. checkAndGenerateKeyPair is the entry point. It makes a new pair
 * when the file is missing, the stored expiry has passed, or the private-key entry is absent;
 * otherwise it returns the saved public key. deleteKeyPair removes the file and clears the
 * preferences, so the next check regenerates. A second set of alias-based methods keeps keys in
 * the Android Keystore provider instead.
 */
package com.zoho.payload.encryptor

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import androidx.annotation.RequiresApi
import com.zoho.payload.encryptor.model.ZCryptConfig
import com.zoho.payload.encryptor.util.PrefHelper
import io.ktor.util.encodeBase64
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.spec.RSAKeyGenParameterSpec
import java.util.concurrent.TimeUnit

object KeyStoreHelper {

    var futureTime = 0L

    /**
     * The !! never fires on this path, because every branch of checkAndGenerateKeyPair either
     * yields a string or throws.
     */
    private fun checkAndGenerate(context: Context, zCryptConfig: ZCryptConfig) {
        val publicKey = checkAndGenerateKeyPair(context, zCryptConfig)
        PrefHelper.storeKey(context, zCryptConfig.clientPublicKeyTag, publicKey!!)
    }

    @Throws(
        IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
        CertificateException::class
    )
    /**
     * Puts a fresh private key into ks with a null password and the app's signing certificate as
     * its chain, then writes the whole keystore to the file named by tag, overwriting any earlier
     * copy.
     */
    private fun generateKeyPair(context: Context, tag: String, ks: KeyStore): String {
        Log.e("INITIALIZE", "key pair generating")
        val keyGen = KeyPairGenerator.getInstance("RSA")
        keyGen.initialize(2048)
        val keyPair = keyGen.generateKeyPair()
        val privateKey: PrivateKey = keyPair.private
        ks.setKeyEntry(IAMConstants.PRIVATE_KEY_NAME, privateKey, null, getCertificateChain(context))
        Log.e("INITIALIZE", "private key stored")
        val publicKey = keyPair.public

        // Base64.DEFAULT wraps lines at 76 characters, so a 2048-bit key's encoding spans several
        // lines; removing the newlines returns it as one string.
        val publicEncoded = Base64.encode(publicKey.encoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            .replace("\n", "").replace(" ", "+")
        // This must follow setKeyEntry, or the saved file would not contain the new entry.
        context.openFileOutput(tag, Context.MODE_PRIVATE).use { ks.store(it, null) }
        Log.e("INITIALIZE", "public key stored ")
        return publicEncoded
    }

    /**
     * Builds a one-element chain from the first signing signature of this app's package. Any
     * exception is caught and not rethrown, leaving the single slot null.
     */
    private fun getCertificateChain(appcontext: Context): Array<Certificate?> {

        val certList = arrayOfNulls<Certificate>(1)
        try {
            val cf = CertificateFactory.getInstance("X509")

            val info: PackageInfo = appcontext.packageManager.getPackageInfo(
                appcontext.packageName,
                PackageManager.GET_SIGNATURES
            )

            certList[0] = cf.generateCertificate(ByteArrayInputStream(info.signatures?.get(0)?.toByteArray()))
        } catch (e: Exception) {
        }
        return certList
    }

    /**
     * Exact-name linear scan of the app's private files directory.
     */
    private fun isFileExists(context: Context, fileName: String): Boolean {

        val fileNames: Array<String> = context.fileList()

        for (file in fileNames) {

            if (file == fileName) {

                return true
            }
        }
        return false
    }

    fun checkAndGenerateKeyPair(context: Context, zCryptConfig: ZCryptConfig): String? {
        var publicKey: String? = null

        val keystore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        Log.e("INITIALIZE", "IS_FILE_EXIST" + isFileExists(context, zCryptConfig.keystoreTag))
        // checkIfExpired also returns true when the file is missing, so either condition sends
        // control to regeneration.
        if (!isFileExists(context, zCryptConfig.keystoreTag) || checkIfExpired(context, zCryptConfig)) {
            Log.e("INITIALIZE", "IS_FILE_EXIST false")
            // load(null) creates an empty keystore, which must happen before setKeyEntry can be
            // called.
            keystore.load(null)
            publicKey = generateKeyPair(context, zCryptConfig.keystoreTag, keystore)
        } else {
            val inputStream = context.openFileInput(zCryptConfig.keystoreTag)
            inputStream.use { keystore.load(it, null) }
            Log.e("INITIALIZE", "FILE_LOADING$keystore")
            val privateKey: Key? = keystore.getKey(IAMConstants.PRIVATE_KEY_NAME, null)
            if (privateKey == null) {
                Log.e("INITIALIZE", "ks null$keystore")
                // The file exists but lacks the entry, so a new pair is written over it.
                publicKey = generateKeyPair(context, zCryptConfig.keystoreTag, keystore)
            } else {
                Log.e("INITIALIZE", "ks valid$keystore")
                // Throws if the preferences hold no public key even though the keystore has a
                // private key.
                publicKey = getPublicKey(context, zCryptConfig.clientPublicKeyTag)!!
            }
        }
        return publicKey
    }

    /**
     * The expiry is stored in seconds, and the key counts as expired once now passes its creation
     * date plus that span. For example, expiry 86400 becomes 86,400,000 ms after creation. A
     * missing file or a blank expiry also counts as expired.
     */
    fun checkIfExpired(context: Context, config: ZCryptConfig): Boolean {
        val value = EncryptedSharedPref().loadSecureData(context, IAMConstants.client_expiry)

        Log.e("filechecker", ":${isFileExists(context, config.keystoreTag)}--${!(value.isNullOrBlank())}")
        if (isFileExists(context, config.keystoreTag) && !value.isNullOrBlank()) {
            val inputStream = context.openFileInput(config.keystoreTag)
            val keystore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            inputStream.use { keystore.load(it, "".toCharArray()) }
            val createDate = keystore.getCreationDate(IAMConstants.PRIVATE_KEY_NAME)
            // This is the same preference read again; a value that is not numeric makes toLong
            // throw.
            val expiry = EncryptedSharedPref().loadSecureData(
                context,
                IAMConstants.client_expiry
            )?.toLong()
            val timeoutt = TimeUnit.SECONDS.toMillis(expiry!!)
            val newTime: Long = createDate.time+timeoutt
            return System.currentTimeMillis() > newTime
        } else {
            return true
        }
    }

    /**
     * Clears all encrypted preference data, including the stored public key and expiry. A
     * KeyStoreException from that step is printed, not rethrown.
     */
    fun deleteKeyPair(context: Context, zCryptConfig: ZCryptConfig){
        val file = File(context.filesDir, zCryptConfig.keystoreTag)

        if (file.exists()) {
            file.delete()
        }
        try {
            EncryptedSharedPref().clearData(context)
        } catch (res: KeyStoreException) {
            res.printStackTrace()
        }
    }

    /**
     * Throws if the file is missing, and throws at the non-null Key assignment if the entry is
     * absent.
     */
    fun getPrivateKey(context: Context, keyStoreTag: String): Key {
        val inputStream = context.openFileInput(keyStoreTag)
        Log.e("INITIALIZE", "getPrivateKey$inputStream")

        val keystore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        Log.e("INITIALIZE", "getPrivateKeyStore $keystore")
        inputStream.use { keystore.load(it, "".toCharArray()) }
        val privateKey: Key = keystore.getKey(IAMConstants.PRIVATE_KEY_NAME, "".toCharArray())
        return privateKey
    }


    /**
     * Returns null when nothing is stored under publicKeyTag.
     */
    fun getPublicKey(context: Context, publicKeyTag: String): String? = EncryptedSharedPref().loadSecureData(
        context,
        publicKeyTag
    )


    /**
     * Reads the public key from the certificate the Android Keystore holds for alias.
     */
    private fun getPublicKey(alias: String): PublicKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getCertificate(alias).publicKey
    }

    /**
     * Returns the Base64 public key of an existing private-key entry under alias, or generates a
     * new pair when the entry is absent or of another type.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @Throws(KeyStoreException::class)
    private fun checkAndGenerate(alias: String): String {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val entry = keyStore.getEntry(alias, null)
        return if (entry !is KeyStore.PrivateKeyEntry) {
            generateKeyPair(alias)
        } else {
            val publicKey = keyStore.getCertificate(alias).publicKey
            publicKey.encoded.encodeBase64()
        }
    }

    /**
     * A KeyStoreException from deletion is printed, not rethrown.
     */
    private fun deleteKeyPair(alias: String) {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        try {
            keyStore.deleteEntry(alias)
        } catch (res: KeyStoreException) {
            res.printStackTrace()
        }
    }

    /**
     * The cast throws when alias holds no private key.
     */
    private fun getPrivateKey(alias: String): PrivateKey {

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getKey(alias, null) as PrivateKey
    }

    /**
     * The pair is created inside the Android Keystore under alias, and only the public key leaves
     * it. The key is limited to encrypt and decrypt with OAEP padding and SHA-256 or SHA-512
     * digests, with no user authentication.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun generateKeyPair(alias: String): String {
        var publicKeyString = "";
        val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            "AndroidKeyStore"
        )

        val algorithmParameterSpec: RSAKeyGenParameterSpec =
            RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)
        val spec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(2048)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512 )
            .setUserAuthenticationRequired(false)
            .build()


        // Initializing with spec binds the generated key to alias and its usage limits.
        keyPairGenerator.initialize(spec)
        val keyPair = keyPairGenerator.generateKeyPair()
        val publicKey = keyPair.public
        publicKeyString =  publicKey.encoded.encodeBase64()
        return publicKeyString
    }
}
