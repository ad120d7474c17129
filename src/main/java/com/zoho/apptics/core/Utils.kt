/*
 * Collects device, network and build facts as Context extension properties, and passes
 * configuration values through from one lazily created AppticsResourceProcessor. Every
 * configuration getter reads that single shared appticsDataProcessor. It also holds the helpers
 * that prepare payloads: apiToken is the key for both the JWT builder and the raw HMAC-SHA256, and
 * rsa supplies the Base64 X.509 key for the RSA helpers. gzippedString builds its token by hand
 * from encode and signHMACSHA256. getSharedPref picks plain or encrypted preferences and moves
 * plain entries into the encrypted file, and safeDbCall turns database open and state failures
 * into null.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64

import androidx.core.content.edit
import androidx.core.os.ConfigurationCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys

import java.io.ByteArrayOutputStream
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.X509EncodedKeySpec
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.math.pow

/**
 * Created on first access and then shared by every configuration getter below, so all of them see
 * the same processor instance.
 */
private val appticsDataProcessor: AppticsDataProcessor by lazy { AppticsResourceProcessor() }
/**
 * Copies entries one key at a time, each in its own edit. Float and string-set values fall into
 * the else branch and are not copied.
 */
private fun SharedPreferences.copyTo(dest: SharedPreferences) {
    all.forEach { (k, v) ->
        when (v) {
            is String? -> dest.edit { putString(k, v) }
            is Int -> dest.edit { putInt(k, v) }
            is Boolean -> dest.edit { putBoolean(k, v) }
            is Long -> dest.edit { putLong(k, v) }
            else -> Unit
        }
    }
}

/**
 * Produces the unpadded, single-line URL-safe Base64 form used for the token segments built in
 * gzippedString.
 */
private fun encode(input: ByteArray): String {
    return Base64.encodeToString(input, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

/**
 * Picks the largest unit whose value is at least 1, with up to two decimals. For example, 1536
 * gives "1.5 KB", 3221225472 gives "3 GB" and 500 gives "500 B". Locale.US keeps the decimal
 * separator a dot whatever the device locale.
 */
private fun formatMem(memValue: Double): String {
    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    val kb = memValue / 1024.0
    val mb = memValue / 1024.0.pow(2)
    val gb = memValue / 1024.0.pow(3)
    val tb = memValue / 1024.0.pow(4)
    return when {
        tb >= 1 -> "${df.format(tb)} TB"
        gb >= 1 -> "${df.format(gb)} GB"
        mb >= 1 -> "${df.format(mb)} MB"
        kb >= 1 -> "${df.format(kb)} KB"
        else -> "${df.format(memValue)} B"
    }
}

internal val Context.aaId
    get() = appticsDataProcessor.appticsAaid
/**
 * toInt throws NumberFormatException when the configured value is not a whole number.
 */
internal val Context.anonymityType
    get() = appticsDataProcessor.appticsAnonymityType.toInt()
internal val Context.apiToken
    get() = appticsDataProcessor.appticsZak
internal val Context.appReleaseVersionId
    get() = appticsDataProcessor.appticsAppReleaseVersionId
internal val Context.appVersionId
    get() = appticsDataProcessor.appticsAppVersionId
internal val Context.apId
    get() = appticsDataProcessor.appticsApid
internal val Context.baseUrl
    get() = appticsDataProcessor.appticsBaseUrl
internal val Context.batteryLevel: Int
    get() {
        // A null receiver registers nothing and just returns the last sticky battery broadcast, or
        // null if there is none.
        val batteryStatus: Intent? = registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        return if (batteryStatus != null) {
            val batteryLevel: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val maxLevel: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Scales the raw level to a percentage with integer division. For example, level 3 on
            // a scale of 5 gives 300 / 5 = 60.
            batteryLevel * 100 / maxLevel
        } else {
            0
        }
    }
internal val Context.countryName: String
    get() {

        return try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val ccCode = tm.networkCountryIso
            // An empty region locale turns the ISO code into a country name in the default locale,
            // for example "in" becomes "India". An empty code gives an empty name.
            Locale("", ccCode).displayName
        } catch (e: Throwable) {
            ""
        }
    }
internal val currentTime
    get() = System.currentTimeMillis()
internal val Context.deviceLocale
    get() = ConfigurationCompat.getLocales(resources.configuration).run {
        // Locale.toString gives forms such as "en_US". "en" is used only when the configuration
        // lists no locales.
        if (isEmpty) "en" else this[0].toString()
    }
internal val Context.deviceType: DeviceType
    get() {
        // The order of checks decides overlaps. A Chromebook is reported as CHROMEBOOK even if it
        // has a hinge sensor, and a hinged device is FOLDABLE before the TV and screen-size tests
        // run.
        val isChrome = isChromeRuntime(packageManager)
        return if (isChrome) {
            DeviceType.CHROMEBOOK
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
        ) {
            DeviceType.FOLDABLE
        } else if ((getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            DeviceType.TV
        } else {
            // Large and extra-large screen layouts both count as TAB, and every smaller or
            // undefined size falls through to PHONE.
            val isDeviceTab =
                (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
            val isDeviceLarge =
                (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
            if (isDeviceTab || isDeviceLarge) DeviceType.TAB else DeviceType.PHONE
        }
    }
internal val Context.displayMetrics
    get() = resources.displayMetrics
internal val Context.edgeStatus
    get() = run {
        // Stays "Unknown" for Wi-Fi, for disconnected or absent networks, for mobile subtypes not
        // listed below, and when any exception is swallowed.
        var type = "Unknown"
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            activeNetwork?.apply {
                if (isConnected) {
                    // Inside apply, a bare type resolves to the local String variable, so
                    // this.type is needed to read the NetworkInfo's own type.
                    if (this.type == ConnectivityManager.TYPE_MOBILE) {
                        when (activeNetwork.subtype) {
                            TelephonyManager.NETWORK_TYPE_IDEN,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            ->
                                type = "2G"
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            ->
                                type = "3G"
                            TelephonyManager.NETWORK_TYPE_LTE,
                            TelephonyManager.NETWORK_TYPE_IWLAN,
                            ->
                                type = "4G"
                            TelephonyManager.NETWORK_TYPE_NR ->
                                type = "5G"
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        type
    }
internal val Context.frameworkId
    get() = appticsDataProcessor.appticsFrameworkId
internal val Context.mapId
    get() = appticsDataProcessor.appticsMapId
// -1 when there is no connected network, 0 otherwise
internal val Context.networkStatus
    get() = run {
        var type = 0
        // Any exception is swallowed and leaves the value at 0.
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            if (activeNetwork == null || !activeNetwork.isConnected) {
                type = -1
            }
        } catch (e: Exception) {
        }
        type
    }
internal val Context.orientation: DeviceOrientations
    get() {
        // Every value other than portrait, including undefined, maps to LANDSCAPE.
        return when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> DeviceOrientations.PORTRAIT
            else -> DeviceOrientations.LANDSCAPE
        }
    }
internal val osVersion
    get() = Build.VERSION.SDK_INT.toString()
internal val Context.pid
    get() = appticsDataProcessor.appticsPlatformId
internal val projectId
    get() = appticsDataProcessor.appticsProjectId
/**
 * Null until something has stored a "randomId" string in this preferences file.
 */
internal val SharedPreferences.randomUUID
    get() = getString("randomId", null)
internal val Context.rsa
    get() = appticsDataProcessor.appticsRsaKey
internal val Context.serviceProvider
    get() = run {
        val telephony: TelephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null operator name becomes "", and a non-null one is returned trimmed.
        telephony.networkOperatorName?.trim() ?: ""
    }
/**
 * String.toBoolean is true only for "true" in any letter case, so any other configured text
 * disables logging.
 */
internal val showLog
    get() = appticsDataProcessor.appticsShowLogs.toBoolean()
internal val Context.showLogState
    get() = appticsDataProcessor.appticsShowLogs.toBoolean()
internal val Context.timeZone
    get() = java.util.TimeZone.getDefault().id
internal val Context.totalRAM
    get() = run {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        val totalMemory = memInfo.totalMem.toDouble()

        // totalMem is in bytes, so formatMem gives a readable size such as "5.6 GB".
        formatMem(totalMemory)
    }
internal val totalROM
    get() = formatMem(StatFs(Environment.getDataDirectory().path).totalBytes.toDouble())

internal val zsoId
    get() = appticsDataProcessor.appticsPortalId
internal val deviceModel: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive. Manufacturer "Google" with model "Pixel 7" gives
        // "Google Pixel 7", while a model that already begins with the exact manufacturer text is
        // returned as is.
        return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
    }

internal val Context.isDebugViewEnabled: Boolean
    get() {
        val applicationInfo = this.packageManager.getApplicationInfo(this.packageName, 2)
        val isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Non-debuggable apps never read the system property.
        return if (!isDebug) {
            false
        } else {
            try {
                // Reads the hidden SystemProperties.get through reflection. The view is enabled
                // only when the property names exactly this app's package.
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getDeclaredMethod("get", String::class.java)
                val enabledPackage = get.invoke(null, "debug.apptics.app") as String
                enabledPackage == this.packageName
            } catch (e: Exception) {
                // Any reflection or lookup failure is logged and treated as disabled.
                DebugLogger.error("Utils-isDebugViewEnabled", e)
                false
            }
        }
    }

private fun isChromeRuntime(packageManager: PackageManager): Boolean {
    // Either of the two system features is enough to report a Chrome runtime.
    return packageManager.hasSystemFeature("org.chromium.arc") ||
            packageManager.hasSystemFeature("org.chromium.arc.device_management")
}

/**
 * Converted with toInt, so a configured value that is not a whole number throws
 * NumberFormatException.
 */
fun Context.getDefaultTrackingState() = appticsDataProcessor.appticsDefaultState.toInt()

fun Context.isConnected(): Boolean {
    // Any exception while querying connectivity is swallowed and reports false.
    var connected = false
    try {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            connected = true
        }
    } catch (e: Exception) {
    }
    return connected
}

fun Activity.isDarkModeEnabled() =
    resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

internal fun Context.getJwtEncodedPayloadString(payLoad: String): String {
    val apiKey = apiToken
    // The token's bytes are used directly as the HS256 key. The jjwt library rejects keys shorter
    // than 256 bits.
    val key = Keys.hmacShaKeyFor(apiKey.toByteArray())
    @Suppress("DEPRECATION")
    return Jwts.builder()
        .setSubject(payLoad)
        .setIssuer("apptics")
        .signWith(key, SignatureAlgorithm.HS256)
        .compact()
}

internal fun Context.gzippedString(payLoad: String): String {
    val outputStream = ByteArrayOutputStream()
    // finish writes the gzip trailer before use closes the stream, so the buffer holds complete
    // gzip data when it is read below.
    GZIPOutputStream(outputStream).use {
        it.write(payLoad.toByteArray())
        it.finish()
    }
    val header = encode("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".toByteArray())
    val gzipByte = encode(outputStream.toByteArray())
    // Despite its name, this holds the signing input "header.body". The MAC is computed over it
    // and appended as the third segment.
    val signature = header + "." + gzipByte
    return header + "." + gzipByte + "." + encode(signHMACSHA256(signature))
}

internal fun Context.rsaEncrypt(plainText: String): String {
    val byte = plainText.toByteArray()
    val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
    val keyFactory = KeyFactory.getInstance("RSA")
    val encodedPublicKey = rsa
    // rsa must be a Base64 X.509-encoded RSA public key. A bad key or encoding throws to the
    // caller, because rsaEncrypt catches nothing.
    val keySpecX509: X509EncodedKeySpec = X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT))
    val publicKey = keyFactory.generatePublic(keySpecX509)
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    // Unlike encode, this keeps Base64 padding while using the URL-safe alphabet without line
    // breaks.
    return Base64.encodeToString(cipher.doFinal(byte), Base64.URL_SAFE or Base64.NO_WRAP)
}

internal fun Context.rsaDecrypt(encryptedText: String): String? {
    try {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        val keyFactory = KeyFactory.getInstance("RSA")
        val encodedPublicKey = rsa
        val keySpecX509: X509EncodedKeySpec = X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT))
        val publicKey = keyFactory.generatePublic(keySpecX509)
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        // Any failure, from key parsing through decoding to doFinal, is logged and turns into a
        // null result.
        return String(
            cipher.doFinal(
                run {
                    // Only on API level 26 is the input decoded with default Base64 flags. Every
                    // other level expects URL-safe, unwrapped input.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        Base64.decode(encryptedText, Base64.DEFAULT)
                    } else {
                        Base64.decode(encryptedText, Base64.URL_SAFE or Base64.NO_WRAP)
                    }
                }
            )
        )
    } catch (e: Exception) {
        DebugLogger.error("Utils-rsaDecrypt", e)
        return null
    }
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
internal fun Context.signHMACSHA256(payLoad: String): ByteArray {
    // Returns the raw 32-byte MAC over the payload bytes, keyed with the apiToken bytes.
    // gzippedString Base64-encodes this as the token signature.
    val mac: Mac = Mac.getInstance("HmacSHA256")
    val secretKeySpec = SecretKeySpec(apiToken.toByteArray(), "HmacSHA256")
    mac.init(secretKeySpec)
    return mac.doFinal(payLoad.toByteArray())
}

private fun Context.getAppticsResource(key: String): String {
    // getIdentifier returns 0 for an unknown name, and getString then throws
    // Resources.NotFoundException.
    val id = this.resources.getIdentifier(key, "string", this.packageName)
    return this.getString(id)
}

internal val Context.appVersionCode: String
    get() = packageManager.getPackageInfo(packageName, 0).versionCode.toString()

internal val Context.appVersionName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName ?: "-"


internal fun Context.getSharedPref(fileName: String): SharedPreferences {
    // With encryption on, values live in a separate "<fileName>-enc" file under a master key
    // shared through the Android keystore.
    return if (AppticsModule.localDataEncryption) {
        val mainKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val prefs = EncryptedSharedPreferences.create(
            "$fileName-enc",
            mainKeyAlias,
            this,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        // Migrating old data to encrypted prefs
        val oldSharedPreferences = getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // Copying must happen before clearing, or the plain values would be lost. This runs on
        // every call, so after the first migration it only moves entries written to the plain file
        // since then.
        oldSharedPreferences.copyTo(prefs)
        // Deleting data from old prefs
        val oldEditor = oldSharedPreferences.edit()
        oldEditor.clear()
        oldEditor.apply()
        prefs
    } else {
        // Without encryption, the plain file is returned untouched, including any data left there.
        getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}

// Returns null when the database can't be opened or used
internal suspend inline fun <T> AppticsDBWrapper.safeDbCall(block: suspend (AppticsDB) -> T): T? {
    // Only these two exception types become null. Any other exception from getInstance or the
    // block still reaches the caller.
    return try {
        block.invoke(getInstance())
    } catch (e: SQLiteCantOpenDatabaseException){
        null
    } catch (e: IllegalStateException){
        null
    }
}

/**
 * Both overloads compile to static methods with the same JVM parameters, so this one gets a
 * separate JVM name to avoid a signature clash.
 */
@JvmName("safeDbCallWith")
internal suspend inline fun <T> safeDbCall(appticsDBWrapper: AppticsDBWrapper, block: suspend (AppticsDB) -> T): T? =
    appticsDBWrapper.safeDbCall(block)
