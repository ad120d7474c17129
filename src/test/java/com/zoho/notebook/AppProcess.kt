package com.zoho.notebook

import android.app.Service
import android.os.AsyncTask
import android.os.Environment
import android.os.Looper
import android.graphics.Bitmap
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_core.log.LogController
import com.zoho.notebook.lock.AppLockService
import com.zoho.notebook.utils.Foreground
import com.zoho.notebook.utils.UserPreferences
import com.zoho.notebook.lock.SessionLockService
import com.zoho.notebook.nb_sync.sync.SyncManager
import com.zoho.notebook.nb_sync.sync.UrlDownloadIntentService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ThreadPoolExecutor
import timber.log.Timber

/**
 * What the Android system does for the app's process and Robolectric leaves to the test: the app's
 * own bound services answer their bind actions (as the manifest declares them), and each test starts
 * in a fresh process, without the WorkManager a previous test's Application initialised. The device's
 * key store is DeviceKeyStore.
 */
object AppProcess {

    private val boundServices = listOf(
        "com.zoho.notebook.applockservice.ACTION_BIND" to AppLockService::class.java,
        "com.zoho.notebook.sessionlockservice.ACTION_BIND" to SessionLockService::class.java,
        "com.zoho.notebook.urlDownload.ACTION_BIND" to UrlDownloadIntentService::class.java,
        null to SyncManager::class.java,
    )

    fun start() {
        // The native graphics library looks up its Java classes once, on the first call that needs them;
        // made first by a background decode while another thread initialises a graphics class, that lookup
        // deadlocks or aborts the JVM. The test's thread makes it first (in the legacy graphics mode a no-op).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        DeviceKeyStore.install()
        // A device answers "unknown" for the storage state of a path on no volume (the app's own files); Robolectric, null.
        ShadowEnvironment.setExternalStorageState(File("/"), Environment.MEDIA_UNKNOWN)
        val context: Context = RuntimeEnvironment.getApplication()
        for ((action, type) in boundServices) {
            val intent = if (action == null) Intent(context, type) else Intent(action).setPackage(context.packageName)
            val service: Service = Robolectric.buildService(type, intent).create().get()
            val binder = service.onBind(intent)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // A service that returns no binder gets no onServiceConnected on a device either.
            if (binder == null) app.declareActionUnbindable(action!!)
            else app.setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(context.packageName, type.name), binder)
        }
    }

    fun end() {
        // A background task the test started (a note's snapshot) ends on the main thread: it finishes here,
        // not in the next test's start, before that test's Application exists.
        val pool = AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor
        val until = System.currentTimeMillis() + 10_000
        while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.currentTimeMillis() < until) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        WorkManagerImpl.setDelegate(null)
        // What the app keeps in statics is made again by the next test's Application: the foreground tracker,
        // and the preferences' data helper, whose database is the one of the process it was opened in.
        UserPreferences::class.java.getDeclaredField("zAppDataHelper").apply { isAccessible = true }.set(null, null)
        Foreground::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        NoteBookApplication::class.java.getDeclaredField("mForegroundListener").apply { isAccessible = true }.set(null, null)
        // And what it keeps for its files: the file log, planted once, and the file provider's roots.
        Timber.uprootAll()
        LogController::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // And the data helpers the ZNote importer and the reminders keep in lazies of their statics: made again from the next
        // Application.
        relazy(ZNELParser::class.java, "noteDataHelper") { NoteBookApplication.getInstance().getzNoteDataHelper() }
        relazy(ZReminderUtils::class.java, "zNoteDataHelper") { NoteBookApplication.getInstance().getzNoteDataHelper() }
        relazy(ZReminderUtils::class.java, "psHelper") { PrivateShareDataHelper(NoteBookApplication.getInstance().getzNoteDataHelper()) }
    }

    /** The lazy of [owner]'s static [name] made again, on its next use, by [make]. */
    private fun relazy(owner: Class<*>, name: String, make: () -> Any) {
        owner.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null).let { lazy ->
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, make)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
    }
}
