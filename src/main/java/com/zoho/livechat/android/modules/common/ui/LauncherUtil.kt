/*
 * Tracks floating launcher views keyed by activity hash code, and detaches them when the SDK must
 * not show a launcher. Launcher properties set through the API take precedence over those from
 * ZohoSalesIQ, and applying them triggers a refresh. Removal detaches the launcher layout and its
 * drag-to-dismiss views through the window manager.
 */
package com.zoho.livechat.android.modules.common.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.WindowManager
import com.zoho.commons.LauncherProperties
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * Keeps the floating launchers, one per activity, in step with the SDK's state.
 */
object LauncherUtil {

    /**
     * Groups a launcher's layout with its window layout params and the drag-here-to-dismiss views
     * shown alongside it.
     */
    class LauncherView(val layout: View) {
        var windowManagerLayoutParams: WindowManager.LayoutParams? = null
        var dragHereToDismissParentView: View? = null
        var dragHereToDismissScrimView: View? = null
        var dragHereToDismissTextView: View? = null
    }

    /**
     * The !! makes this throw when the init provider has no application yet.
     */
    @JvmStatic
    val application: Application
        get() = MobilistenInitProvider.application()!!

    @JvmStatic
    val currentActivity: Activity?
        get() = SalesIQApplicationManager.getCurrentActivity()

    @JvmStatic
    val windowManager: WindowManager?
        get() = currentActivity?.windowManager

    /**
     * Keyed by Activity.hashCode(), so lookups go through the activity's hash and not the activity
     * object itself.
     */
    @JvmField
    val launchersMapView: MutableMap<Int, LauncherView> = LinkedHashMap()

    /**
     * Null when there is no current activity, or when no launcher is registered for it.
     */
    @JvmStatic
    val currentLauncher: LauncherView?
        get() = currentActivity?.let { launchersMapView[it.hashCode()] }

    @JvmField
    var isDismissingAnimationRunning = false

    @JvmField
    var dismissViewBottomMargin = 0

    @JvmField
    var apiLauncherProperties: LauncherProperties? = null

    /**
     * Properties set through applyLauncherProperties win; without them the values come from
     * ZohoSalesIQ.
     */
    @JvmStatic
    fun getLauncherProperties(): LauncherProperties? = apiLauncherProperties ?: ZohoSalesIQ.getLauncherProperties()

    @JvmStatic
    fun applyLauncherProperties(properties: LauncherProperties) {
        apiLauncherProperties = properties
        refreshLauncher()
    }

    /**
     * All four conditions must hold: the floating button is visible, the icon was not dismissed,
     * the SDK is not open (a null value counts as not open), and the app is enabled.
     */
    private fun canShowLauncher(): Boolean =
        SalesIQCache.getFloatingChatButtonVisibility() && !SalesIQCache.instance.isLauncherIconDismissed &&
            LDChatConfig.isSdkOpened().value != true && LiveChatUtil.isAppEnabled()

    /**
     * Removes the launchers of the activities that must not show one; the launcher of the current
     * activity stays only while the SDK allows it.
     */
    @JvmStatic
    fun refreshLauncher() {
        // With no current activity nothing is refreshed, and the launchers of other activities are
        // left as they are.
        val activity = currentActivity ?: return
        // Window views are removed here, so the check and the removal run on the activity's UI
        // thread.
        activity.runOnUiThread {
            if (!canShowLauncher()) removeLauncher(activity)
        }
    }

    @JvmStatic
    fun removeLauncher(activity: Activity?) {
        activity ?: return
        // The entry leaves the map before detaching, so even if detaching throws, a second call
        // finds nothing and returns.
        val launcherView = launchersMapView.remove(activity.hashCode()) ?: return
        try {
            // Only an attached layout is removed, since removing a view that is not attached to
            // the window manager throws.
            if (launcherView.layout.isAttachedToWindow) activity.windowManager.removeViewImmediate(launcherView.layout)
            clearDismissView(launcherView)
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    @JvmStatic
    fun clearDismissView(launcherView: LauncherView) {
        // The dismiss views are removed through the current activity's window manager; when there
        // is no current activity, they are left in place.
        val manager = windowManager ?: return
        listOf(launcherView.dragHereToDismissParentView, launcherView.dragHereToDismissScrimView).forEach {
            if (it?.isAttachedToWindow == true) manager.removeViewImmediate(it)
        }
    }
}
