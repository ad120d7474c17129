/*
 * Opens web links, chiefly a bookmark note's saved page, in a Custom Tab, and falls back to an
 * external browser chooser whenever no Custom Tabs browser or bound client is available. The
 * shared CustomTabsClient lives in BookMarkCardSessionHelper and is filled in by the service
 * connection callback; getCustomTabBuilder returns null until then, so callers go straight to
 * openBrowser. openBookmark and openURL first store a configured builder in mBuilder and then call
 * launchCustomTab, which reads it back, so that order must be kept. Toolbar menu items and buttons
 * are broadcast PendingIntents to ChromeTabReceiver, told apart by an integer action code and the
 * note id.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.widget.RemoteViews
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.toBitmap
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.bookmarkcard.activity.BookmarkOptionsActivity
import com.zoho.notebook.bookmarkcard.utils.BookMarkCardSessionHelper
import com.zoho.notebook.customtabutils.CustomTabManager
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.receiver.ChromeTabReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread
import org.jsoup.helper.HttpConnection
import java.net.MalformedURLException
import java.net.URL

class ChromeTabUtil(private val context: Context) {

    companion object {
        /**
         * Intent action a browser's service must resolve for getCustomTabsPackages to count that
         * package as supporting Custom Tabs.
         */
        private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
        private const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"
        private const val CUSTOM_TAB_PACKAGE_NAME_BETA = "com.chrome.beta"
        private const val CUSTOM_TAB_PACKAGE_NAME_DEV = "com.chrome.dev"
    }
    /**
     * Builder prepared by openBookmark or openURL and read by launchCustomTab; it is replaced on
     * each of those calls.
     */
    private var mBuilder: CustomTabsIntent.Builder? = null
    private var mCustomTabManager: CustomTabManager? = null

    /**
     * Starts true and is not changed here, so warmUpChrome binds whenever a Custom Tabs package is
     * found.
     */
    var chromeNotSupported = true

    /**
     * Once connected it publishes the client for getCustomTabBuilder, warms the browser up, and
     * then unbinds at once; the stored client is what later sessions are created from.
     */
    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name : ComponentName, mCustomTabsClient : CustomTabsClient) {
            BookMarkCardSessionHelper.customTabClient = mCustomTabsClient
            try {
                // A RemoteException from warmup is ignored, because warming up is optional and the
                // client is already stored.
                mCustomTabsClient.warmup(0L)
            } catch (e: RemoteException) {
            }
            unbindChromeTab()
            Log.d("Notes", "Chrome warm up done")
        }

        override fun onServiceDisconnected(name : ComponentName) {
            Log.d("Notes", "Custom tab disconnection")
        }

    }

    private var mWebsiteURL: String? = null
    private var mZNote: ZNote? = null

    /**
     * Builds on the given session when there is one, so that navigation events reach
     * ChromeTabCallback. hideAddBookmark = true gives a back-arrow close icon and false gives an
     * X; dark mode picks the white variant of either icon.
     */
    private fun customTabIntentBuilder(session: CustomTabsSession?, hideAddBookmark: Boolean = true): CustomTabsIntent.Builder {
        val builder = if (session == null) {
            CustomTabsIntent.Builder()
        } else {
            CustomTabsIntent.Builder(session)
        }

        val customTabsIntent = builder.build().intent
        customTabsIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.SHOW_PAGE_TITLE)

        if (hideAddBookmark) {
            if (ThemeUtils.isDarkMode()) {
                customTabsIntent.putExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, BitmapFactory.decodeResource(context.resources, R.drawable.ic_arrow_back_white_24dp))
            } else {
                customTabsIntent.putExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, BitmapFactory.decodeResource(context.resources, R.drawable.ic_arrow_back_black_24dp))
            }
        } else if (ThemeUtils.isDarkMode()) {
            customTabsIntent.putExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, BitmapFactory.decodeResource(context.resources, R.drawable.ic_close_white_24dp))
        } else {
            customTabsIntent.putExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, BitmapFactory.decodeResource(context.resources, R.drawable.ic_close_black_24dp))
        }

        val color = ColorUtil.getColorByThemeAttr(context, R.attr.colorPrimary, context.resources.getColor(R.color.application_background_color))
        // Forces the alpha byte to 0xFF so the toolbar is opaque, e.g. a theme color of 0x00336699
        // becomes 0xFF336699.
        val defaultColorInt = color or (0xFF shl 24)
        builder.setToolbarColor(defaultColorInt)

        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
        customTabsIntent.putExtra(CustomTabsIntent.EXTRA_DEFAULT_SHARE_MENU_ITEM, true)

        return builder
    }

    /**
     * Returns null when no enabled Custom Tabs package exists or no client has been connected yet;
     * callers take that as the signal to open an external browser instead. Each successful call
     * opens a new session and stores it as the current one.
     */
    private fun getCustomTabBuilder(hideAddBookmark: Boolean = true): CustomTabsIntent.Builder? {
        val packageName = getCustomTabPackage()
        if (packageName.isNotEmpty()) {
            val customTabClient = BookMarkCardSessionHelper.customTabClient
            if (customTabClient != null) {
                val mCustomTabsSession = customTabClient.newSession(ChromeTabCallback())
                BookMarkCardSessionHelper.currentSession = mCustomTabsSession
                return customTabIntentBuilder(mCustomTabsSession, hideAddBookmark)
            }
        }
        return null
    }

    /**
     * Stable Chrome wins whenever it is installed, and if it is disabled the result is "" without
     * trying the others. Otherwise the first non-empty, enabled package in query order is used,
     * e.g. [com.chrome.beta (disabled), com.chrome.dev] gives com.chrome.dev.
     */
    private fun getCustomTabPackage(): String {
        val packageList = getCustomTabsPackages(context)
        if (packageList.isNotEmpty()) {
            if (packageList.contains(CUSTOM_TAB_PACKAGE_NAME)) {
                if (isAppEnabled(CUSTOM_TAB_PACKAGE_NAME)) {
                    return CUSTOM_TAB_PACKAGE_NAME
                }
            } else {
                for (idx in 0 until packageList.size) {
                    if (packageList[idx].isEmpty()) continue
                    if (!isAppEnabled(packageList[idx])) continue
                    return packageList[idx]
                }
            }
        }

        return ""
    }

    fun getCustomTabsPackages(context: Context): ArrayList<String> {
        val pm = context.packageManager
        // Get default VIEW intent handler.
        val activityIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        // Only browsers that both handle http VIEW intents and expose the Custom Tabs service end
        // up here; an empty list means no Custom Tabs support.
        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        return packagesSupportingCustomTabs

    }

    private fun initCustomTab(packageName: String) {
        // The manager is created lazily once and reused for later binds; dispose releases it.
        if (mCustomTabManager == null) mCustomTabManager = CustomTabManager(context)
        mCustomTabManager?.bind(packageName)
    }

    /**
     * A missing package throws from getApplicationInfo, which is logged and reported as not
     * enabled.
     */
    private fun isAppEnabled(packageName: String): Boolean {
        var enabled = false
        try {
            val info = context.packageManager.getApplicationInfo(packageName, 0)
            enabled = info.enabled
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }

        return enabled
    }

    fun warmUpChrome() {
        if (chromeNotSupported) {
            val packageName = getCustomTabPackage()
            if (packageName.isNotEmpty()) {
                initCustomTab(packageName)
            }
        }

    }

    internal fun launchCustomTab(url: String) {
        // If no builder was prepared, customTabsIntent is null, so the launch below is skipped
        // without reaching the fallback.
        val builder = mBuilder
        val customTabsIntent = builder?.build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && customTabsIntent != null) {
            val intent = customTabsIntent.intent
            intent?.putExtra(Intent.EXTRA_REFERRER, Uri.parse("${Intent.URI_ANDROID_APP_SCHEME}//" + context.packageName))
        }

        try {
            customTabsIntent?.launchUrl(context, Uri.parse(url))
        } catch (error: Exception) {
            // Only these short links get a second attempt: the link is followed to its final
            // address off the main thread and the tab is retried with it, still reusing mBuilder.
            // Any other failure goes to the external browser.
            if (url.contains("https://link.medium.com", false)) {
                try {
                    // Resolve the short link in the background and retry with the final URL
                    doAsync {
                        try {
                            // Executing the request follows redirects, so response.url() is the
                            // address where it ended; an empty result leaves nothing launched.
                            val response = HttpConnection.connect(url).execute()
                            val newUrl = response.url().toString()
                            if (newUrl.isNotEmpty()) {
                                uiThread {
                                    launchCustomTab(newUrl)
                                }
                            }
                        } catch (exception: Exception) {
                            Log.logException(exception)
                            openBrowser(url)
                        }
                    }
                } catch (exception: Exception) {
                    Log.logException(exception)
                    openBrowser(url)
                }
            } else {
                Log.logException(error)
                openBrowser(url)
            }
        }
    }

    /**
     * The request code is the action code, and extras are ignored when matching PendingIntents. So
     * every intent with the same code shares one PendingIntent, and FLAG_UPDATE_CURRENT makes the
     * latest noteId win, e.g. code 12 built for note 5 and then for note 9 carries 9 for both.
     */
    fun createPendingIntent(actionSource: Int, noteId: Long): PendingIntent {
        val actionIntent = Intent(context, ChromeTabReceiver::class.java)
        actionIntent.putExtra("action", actionSource)
        actionIntent.putExtra("noteId", noteId)
        // FLAG_IMMUTABLE only exists from API 23, so older releases get the update flag alone.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context,
                    actionSource,
                    actionIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getBroadcast(context,
                    actionSource,
                    actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return pendingIntent
    }
    
    /**
     * Counts finished navigations, but only once a start event has been seen; a finish event
     * before any start is not counted.
     */
    class ChromeTabCallback : CustomTabsCallback() {

        private var isNavigationInProgress = false

        private var navigationCount = 0

        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            when (navigationEvent) {
                NAVIGATION_STARTED -> {
                    isNavigationInProgress = true
                }
                NAVIGATION_FINISHED -> {
                    if (isNavigationInProgress) {
                        navigationCount++
                    }
                }
            }
        }
    }

    private fun unbindChromeTab() {
        context.unbindService(connection)
    }
    /**
     * Releases the manager created by initCustomTab; it is a no-op if warmUpChrome never bound
     * one.
     */
    fun dispose() {
        mCustomTabManager?.dispose()
    }

    /**
     * Suspends because getURLLocation does network I/O; the String overload runs it on
     * Dispatchers.Default. A null uri does nothing, and a missing builder goes to the external
     * browser.
     */
    suspend fun openChromeTab(uri: Uri?) {
        if (uri == null) return
        val customTabsIntentBuilder = getCustomTabBuilder()

        if (customTabsIntentBuilder == null) {
            openBrowser(uri)
            return
        }

        val customTabsIntent = customTabsIntentBuilder.build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val extraBundle = Uri.parse("${Intent.URI_ANDROID_APP_SCHEME}//" + context.packageName)
            customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, extraBundle);
        }

        try {
            val url = uri.toString()
            // The link is resolved to its final address before launching; a MalformedURLException
            // from it is caught below and falls back to the external browser.
            val finalUrl = getURLLocation(url)
            customTabsIntent.launchUrl(context, Uri.parse(finalUrl))
        } catch (error: Exception) {
            Log.logException(error)
            openBrowser(uri)
        }
    }

    fun openChromeTab(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            CoroutineScope(Dispatchers.Default).launch {
                openChromeTab(uri)
            }
        } else {
            // Null or empty input only shows a toast and launches nothing.
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    @Throws(MalformedURLException::class)
    suspend fun getURLLocation(url: String): String {
        val connectionUrl = URL(url)
        try {
            val connection = connectionUrl.openConnection()
            connection.getInputStream().close()
            return connection.url.toString()
        } catch (error: Exception) {
            Log.logException(error)
            return url;
        }
    }

    /**
     * Reads the link from the note's BOOKMARK_JSON structured content, or from RECIPE_JSON when
     * that is absent. It returns silently if neither exists or no smart content can be parsed.
     * mZNote and mWebsiteURL keep the note and URL for the reader-view intents built below.
     */
    fun openBookmark(zNote: ZNote, activity: Activity, hideAddBookmark: Boolean = false) {
        val mNotebookApp = GuestVersionUtils
        mZNote = zNote
        var extractUrl: ZSmartContentBase? = null
        var bookmarkWebsite: ZStructuredContent? = mNotebookApp.zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON")
        if (bookmarkWebsite == null) bookmarkWebsite = mNotebookApp.zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "RECIPE_JSON")
        if (bookmarkWebsite == null) return
        extractUrl = SmartCardUtils().getBookmarkSmartContent(bookmarkWebsite.getStructureObject(context).toString())
        if (extractUrl == null) return

        // A non-empty alternativeUrl takes precedence over url.
        val websiteURL = if (extractUrl.alternativeUrl.isNullOrEmpty()) {
            extractUrl.url
        } else {
            extractUrl.alternativeUrl
        }

        if(websiteURL == null) {
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }

        mWebsiteURL = websiteURL

        mBuilder = getCustomTabBuilder()
        if (mBuilder != null) {
            mBuilder?.setStartAnimations(context, R.anim.slide_from_right, R.anim.slide_to_left)
            mBuilder?.setExitAnimations(context, R.anim.slide_from_left, R.anim.slide_to_right)

            // The saved page name is read only from BOOKMARK_JSON, so recipe notes fall back
            // straight from the note title to a name derived from the URL.
            val websiteDetail = if (mNotebookApp.zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON") != null) {
                SmartCardUtils().getBookmarkSmartContent(mNotebookApp.zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "BOOKMARK_JSON")!!.getStructureObject(context).toString())
            } else null

            // The first non-empty of note title, saved page name and URL page name, e.g. title ""
            // with name "Docs" gives "Docs".
            val title = zNote.title.takeIf { !it.isNullOrEmpty() }
                    ?: (websiteDetail?.name.takeIf { !it.isNullOrEmpty() }
                            ?: StringUtil.getPageNameFromUrl(websiteURL))
            mBuilder?.let {
                val remoteViews = createRemoteViews(activity, title)
                // The bottom bar shows the title, and taps on its title field or bar view send
                // action 28 carrying the note id and title; zNote.id must be non-null here and
                // below.
                val pendingIntent = createPendingIntent(28, zNote.id!!, title)
                it.build().intent.putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS, remoteViews)
                it.build().intent.putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_VIEW_IDS, intArrayOf(R.id.title_edittxt, R.id.bottom_bar_view))
                it.build().intent.putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_PENDINGINTENT, pendingIntent)
            }

            // Move and copy items are added only when neither the note nor a parent is shared with
            // the current user; info is always offered.
            if (!PrivateShareDataHelper(mNotebookApp.zNoteDataHelper).isNoteOrParentSharedWithMe(zNote.id)) {
                mBuilder?.addMenuItem(context.getString(R.string.COM_NOTEBOOK_MOVE), createPendingIntent(12, zNote.id!!))
                mBuilder?.addMenuItem(context.getString(R.string.COM_NOTEBOOK_COPY), createPendingIntent(13, zNote.id!!))
            }
            mBuilder?.addMenuItem(context.getString(R.string.GENERAL_TEXT_INFO), createPendingIntent(2, zNote.id!!))
            // Reader view and the export menu item are offered unless readerableStatus is 0 or 2
            // or the caller hides them. Otherwise export becomes the toolbar action button
            // instead.
            if (!setOf(0L, 2L).contains(zNote.readerableStatus) && !hideAddBookmark) {
                val shareIcon = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_article_24)
                val bitmap = shareIcon?.toBitmap()
                // On Samsung devices reader view goes into the overflow menu; elsewhere it is the
                // toolbar action button, and only when the icon converts to a bitmap.
                if ((Build.MANUFACTURER).contains("Samsung", true)) {
                    mBuilder?.addMenuItem(context.getString(R.string.reader_view), createReaderViewPendingIntent(80,
                            mZNote?.id!!,
                            mWebsiteURL))
                } else {
                    bitmap?.let {
                        mBuilder?.setActionButton(bitmap,
                                context.getString(R.string.reader_view),
                                createReaderViewPendingIntent(80,
                                        mZNote?.id!!,
                                        mWebsiteURL))
                    }
                }

                mBuilder?.addMenuItem(context.getString(R.string.export_caption), createPendingIntent(29, zNote.id))

            } else {
                val shareIcon = AppCompatResources.getDrawable(context, R.drawable.ic_export_share)
                val bitmap = shareIcon?.toBitmap()

                bitmap?.let {
                    mBuilder?.setActionButton(bitmap, context.getString(R.string.export_caption), createPendingIntent(29, zNote.id))
                }
            }

            launchCustomTab(websiteURL)
        } else {
            openBrowser(websiteURL)
        }

    }

    /**
     * NEW_TASK lets the options screen start from a non-Activity context such as a broadcast
     * receiver.
     */
    fun openBookmarkOptions(context: Context, noteId: Long, actionType: Int) {
        val intent = Intent(context, BookmarkOptionsActivity::class.java)
        intent.putExtra("noteId", noteId)
        intent.putExtra("actionType", actionType)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * JvmOverloads lets Java callers omit autoHide. The false passed to getCustomTabBuilder gives
     * the tab an X close icon, and autoHide swaps in slide-up and slide-down animations.
     */
    @JvmOverloads
    fun openURL(url: String, autoHide: Boolean = false) {
        mBuilder = getCustomTabBuilder(false)
        if (mBuilder != null) {
            if (autoHide) {
                mBuilder?.setStartAnimations(context, R.anim.slide_from_bottom_slow, R.anim.stay)
                mBuilder?.setExitAnimations(context, R.anim.stay, R.anim.slide_to_bottom_slow)
            }
            launchCustomTab(url)
        } else {
            openBrowser(url)
        }
    }

    fun openBrowser(url: String) {
        // Null or empty URLs are ignored without any message.
        if (!TextUtils.isEmpty(url)) {
            openBrowser(Uri.parse(url))
        }
    }

    private fun openBrowser(uri: Uri?) {
        // Uses the application context rather than the constructor's, which is why each intent
        // needs FLAG_ACTIVITY_NEW_TASK.
        val context = NoteBookApplication.getContext()
        if (uri != null) {
            try {
                if (context?.packageManager != null) {
                    val openUrl = Intent(Intent.ACTION_VIEW)
                    openUrl.data = uri
                    openUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A chooser is shown first; if starting it throws, a plain VIEW intent is
                    // tried, and if that also fails a toast is posted on the UI thread, since this
                    // can run from a background coroutine.
                    context.startActivity(Intent.createChooser(openUrl, context.getString(R.string.text_open_link_browser_choose)))
                } else {
                    Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.logException(e)
                try {
                    val openUrl = Intent(Intent.ACTION_VIEW)
                    openUrl.data = uri
                    openUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(openUrl)
                } catch (ex: Throwable) {
                    Log.logException(ex)
                    context.runOnUiThread {
                        Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    /**
     * Same request-code sharing as the public overload, and both overloads share it: code 28 here
     * also carries the note title for the bottom bar.
     */
    private fun createPendingIntent(actionSource: Int, noteId: Long, data: String): PendingIntent {
        val actionIntent = Intent(context, ChromeTabReceiver::class.java)
        actionIntent.putExtra("action", actionSource)
        actionIntent.putExtra("noteId", noteId)
        actionIntent.putExtra("noteTitle", data)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context,
                    actionSource,
                    actionIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getBroadcast(context,
                    actionSource,
                    actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return pendingIntent
    }

    /**
     * Also carries the page URL for action 80, so the latest URL built for that code replaces
     * earlier ones.
     */
    fun createReaderViewPendingIntent(actionSource: Int, noteId: Long, readerViewURL: String?): PendingIntent {
        val actionIntent = Intent(context, ChromeTabReceiver::class.java)
        actionIntent.putExtra("action", actionSource)
        actionIntent.putExtra("noteId", noteId)
        actionIntent.putExtra("readerViewURL", readerViewURL)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context,
                    actionSource,
                    actionIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getBroadcast(context,
                    actionSource,
                    actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return pendingIntent
    }

    /**
     * Inflates the bottom bar layout used by openBookmark and sets its title text; the view ids it
     * registers as clickable must exist in this layout.
     */
    fun createRemoteViews(context: Context, title: String): RemoteViews {
        val remoteviews = RemoteViews(context.packageName, R.layout.bookmark_title_view)
        remoteviews.setTextViewText(R.id.title_edittxt, title)
        return remoteviews
    }

}
