/*
 * Builds, caches and hands out the SDK's shared data objects. Gson comes from JsonParsingModule.
 * Plain preferences come from DeviceConfig, and encrypted ones are built once, falling back to
 * private preferences and keeping the error for a single report. The Room database and the OkHttp
 * client are built on first use, and the Retrofit client is rebuilt whenever the service url
 * changes. Every request carries channel, platform, version and agent headers, plus the app and
 * access keys when they are set.
 */
package com.zoho.livechat.android.modules.common

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.data.local.SalesIQDatabase
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.interceptors.HostSelectionInterceptor
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds and holds the SDK's shared data objects: Gson, preferences, the Room database and the
 * Retrofit client of the SalesIQ servers.
 */
object DataModule {

    /**
     * The two stores use different file names, so values written to the fallback are not found in
     * the encrypted file, and the reverse.
     */
    private const val ENCRYPTED_PREFERENCES_NAME = "siq_encrypted_session"
    private const val FALLBACK_PREFERENCES_NAME = "siq_secured_session"

    /**
     * JvmName gives Java callers gsonInstance(), so the getter does not clash with getGson(). Both
     * return the same instance.
     */
    val gson: Gson
        @JvmName("gsonInstance") get() = JsonParsingModule.getGson()

    @JvmStatic
    fun getGson(): Gson = JsonParsingModule.getGson()

    /**
     * Throws if MobilistenInitProvider holds no application yet, so every lazily built member
     * below needs the provider to have run first.
     */
    private val application get() = MobilistenInitProvider.application()!!

    @Volatile
    private var encryptedSharedPreferences: SharedPreferences? = null
    /**
     * Holds the error from the last failed build until handleEncryptedSharedPreferencesFailure
     * reports it.
     */
    private var encryptedSharedPreferencesFailure: Throwable? = null

    /**
     * May return null, unlike getEncryptedSharedPreferences.
     */
    @JvmStatic
    fun getSharedPreferences(): SharedPreferences? = DeviceConfig.getPreferences()

    /**
     * Preferences encrypted with a key of the Android key store; where the key store cannot be
     * used they fall back to private preferences, and the failure is reported once through
     * [handleEncryptedSharedPreferencesFailure].
     */
    @JvmStatic
    fun getEncryptedSharedPreferences(): SharedPreferences = encryptedSharedPreferences ?: synchronized(this) {
        // Checked again inside the lock, so two threads that both passed the outer check build the
        // store only once. The result is cached whether it is encrypted or the fallback.
        encryptedSharedPreferences ?: runCatching {
            // Any exception while building the key or the store ends in getOrElse below.
            val masterKey = MasterKey.Builder(application).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            EncryptedSharedPreferences.create(
                application,
                ENCRYPTED_PREFERENCES_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }.getOrElse { throwable ->
            encryptedSharedPreferencesFailure = throwable
            // After a failure the fallback is cached, so encryption is not attempted again in this
            // process.
            application.getSharedPreferences(FALLBACK_PREFERENCES_NAME, Context.MODE_PRIVATE)
        }.also { encryptedSharedPreferences = it }
    }

    /**
     * Clears the stored error before logging it, so each failure is reported at most once. Without
     * a stored error it returns at once. The stack trace goes into a DebugInfo entry, whose type
     * and message are logged as one line.
     */
    @JvmStatic
    fun handleEncryptedSharedPreferencesFailure() {
        val failure = encryptedSharedPreferencesFailure ?: return
        encryptedSharedPreferencesFailure = null
        LiveChatUtil.log(failure)
        val debugInfo = DebugInfo.EncryptedSharedPreferencesCreationFailed(failure.stackTraceToString())
        LiveChatUtil.log("${debugInfo.type}: ${debugInfo.message}")
    }

    /**
     * Built on first access. fallbackToDestructiveMigration(true) lets Room drop all tables and
     * rebuild them when no migration path exists, so stored messages, forms and articles are lost.
     */
    @JvmStatic
    internal val databaseInstance: SalesIQDatabase by lazy {
        Room.databaseBuilder(application, SalesIQDatabase::class.java, SalesIQConstants.SIQ_DBNAME)
            .fallbackToDestructiveMigration(true)
            .build()
    }

    /**
     * One client is shared by every Retrofit instance built below, with 30-second connect and read
     * timeouts. HostSelectionInterceptor is added first, so it runs before the header interceptor
     * on each request.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HostSelectionInterceptor())
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("X-SIQ-Channel", "android")
                    .header("X-Mobilisten-Platform", LiveChatUtil.getPlatformName())
                    .header("X-Mobilisten-Version", LiveChatUtil.getVersion().toString())
                    .header("X-Mobilisten-Version-Name", LiveChatUtil.getMobilistenVersionName())
                    .header("X-Pex-Agent", DeviceConfig.getUserAgentDetails())
                    .apply {
                        // The keys are added only when present. header() replaces any earlier
                        // value of the same name.
                        LiveChatUtil.getAppkey()?.let { header("X-appkey", it) }
                        LiveChatUtil.getAccesskey()?.let { header("X-accesskey", it) }
                    }
                    .build()
                chain.proceed(request)
            }
            .build()
    }

    /**
     * The last client built; it is reused while its base url matches. Access is guarded by the
     * synchronized getter.
     */
    private var retrofit: Retrofit? = null

    /**
     * The Retrofit client of the current data center's service url.
     */
    @JvmStatic
    @Synchronized
    fun getRetrofitInstance(): Retrofit {
        // Retrofit needs a base url that ends in a slash; a service url ending in "/api" becomes
        // one ending in "/api/".
        val baseUrl = UrlUtil.getServiceUrl() + "/"
        // If the service url has changed since the last call, a new client is built and cached in
        // place of the old one.
        return retrofit?.takeIf { it.baseUrl().toString() == baseUrl } ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .also { retrofit = it }
    }

    /**
     * A url of the service, with the path formatted from the format and its arguments.
     */
    @JvmStatic
    fun createSalesIQHttpUrlBuilder(pathFormat: String, vararg arguments: String?): HttpUrl.Builder {
        // String.format writes a null argument as the text null. For example, "a/%s/b" with "7"
        // gives a/7/b.
        val path = String.format(pathFormat, *arguments)
        // Leading slashes are trimmed, then the path is split on its slashes into segments
        // appended after the service url's own path.
        return UrlUtil.getServiceUrl().toHttpUrl().newBuilder().addPathSegments(path.trimStart('/'))
    }
}
