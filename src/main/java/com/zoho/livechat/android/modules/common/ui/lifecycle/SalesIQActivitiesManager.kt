/*
 * Tracks the host app's activities through Application.ActivityLifecycleCallbacks and passes every
 * callback on to SalesIQApplicationManager. Weak references to all created activities are kept in
 * creation order, and SDK activities are also kept in a separate list, so the SDK can inspect the
 * stack or finish only its own screens. A started-minus-stopped counter finds when the app moves
 * to the foreground or background. Callbacks arrive only after tryRegisterCallbacks, and that
 * method registers the single shared instance at most once.
 */
package com.zoho.livechat.android.modules.common.ui.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

public class SalesIQActivitiesManager private constructor(): Application.ActivityLifecycleCallbacks {

    public companion object {

        private var isAppInForeground = false
        private var canRegister = true
        private var salesIQActivitiesManager: SalesIQActivitiesManager? = null;
        /**
         * Runs once when the companion is initialised. At that point salesIQActivitiesManager is
         * still null, so one instance is created and stored in both fields.
         */
        private val instance: SalesIQActivitiesManager = salesIQActivitiesManager ?: let {
            val salesIQActivitiesManager = SalesIQActivitiesManager()
            this.salesIQActivitiesManager = salesIQActivitiesManager
            salesIQActivitiesManager
        }

        @JvmStatic
        public fun getInstance(): SalesIQActivitiesManager = instance

        @JvmStatic
        public fun isAppInForeground(): Boolean = isAppInForeground

        @JvmStatic
        public fun setAppInForeground(isAppInForeground: Boolean) {
            SalesIQActivitiesManager.isAppInForeground = isAppInForeground
        }

        @JvmStatic
        public fun tryRegisterCallbacks(application: Application, forceAppToForeground: Boolean = false) {
            // Later calls are ignored, even with a different Application, so callbacks are never
            // registered twice.
            if (canRegister) {
                application.registerActivityLifecycleCallbacks(getInstance())
                canRegister = false
                if (forceAppToForeground) {
                    setAppInForeground(true)
                    // Counts an activity that had already started before registration and whose
                    // onActivityStarted was missed. Its later onActivityStopped takes the count
                    // back to 0 and reports the app as backgrounded.
                    getInstance().foregroundActivitiesCount = 1
                }
            }
        }

    }

    private val allActivities: ArrayList<WeakReference<Activity>> = ArrayList()
    private val salesIQActivities: ArrayList<WeakReference<SalesIQBaseActivity>> = ArrayList()
    private var foregroundActivitiesCount = 0

    public fun destroyAllSDKActivities(){
        try {
            // Finishes the newest SDK activity first. References that have been collected, and
            // activities already finishing, are skipped.
            salesIQActivities.reversed().forEach {
                val activity = it.get()
                if (activity != null && !activity.isFinishing) {
                    activity.finish()
                }
            }
            // Once the list is cleared, the onActivityDestroyed calls that follow find no SDK
            // entry to remove.
            salesIQActivities.clear()
        } catch (e:Throwable) {
            LiveChatUtil.log(e)
        }
    }

    /**
     * The list is in creation order, so with [A, B, C] this returns B. It may be null if B has
     * already been collected.
     */
    public fun getPreviousActivity(): Activity? = if (allActivities.size > 1) allActivities[allActivities.size - 2].get() else null

    /**
     * With the flag set, a stack holding only a NotificationReceiverActivity also counts as empty.
     */
    @JvmOverloads
    public fun isActivityStackEmpty(excludeNotificationReceiverActivity: Boolean = false): Boolean =
            allActivities.isEmpty() ||
                    (allActivities.size==1 && excludeNotificationReceiverActivity && allActivities[0].get() is NotificationReceiverActivity)

    /**
     * Compares the class name from the package's launch intent with each tracked activity's
     * canonical name. The result is false when the package name or the launch intent is null. The
     * return@forEach only ends the current iteration, but isPresent stays true once it has been
     * set.
     */
    public fun isLauncherActivityPresent(context: Context): Boolean {
        val launchIntent = MobilistenUtil.getAppPackageName()?.let {
            context.packageManager.getLaunchIntentForPackage(it)
        }

        var isPresent = false
        allActivities.forEach {
            val className = launchIntent?.component?.className
            if (className != null && className == it.get()?.javaClass?.canonicalName) {
                isPresent = true
                return@forEach
            }
        }
        return isPresent
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        allActivities.add(WeakReference(activity))
        SalesIQApplicationManager.onActivityCreated(activity, savedInstanceState)
        if (activity is SalesIQBaseActivity) {
            salesIQActivities.add(WeakReference(activity))
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the most recent entry that refers to this activity. Entries that have been
        // collected never match here.
        val index = allActivities.indexOfLast { activity == it.get() }
        if (index>-1) {
            allActivities.removeAt(index)
        }
        SalesIQApplicationManager.onActivityDestroyed(activity)

        val saIndex = salesIQActivities.indexOfLast { activity == it.get() }
        if (saIndex>-1) {
            salesIQActivities.removeAt(saIndex)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        SalesIQApplicationManager.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        SalesIQApplicationManager.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        SalesIQApplicationManager.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        SalesIQApplicationManager.onActivityStarted(activity)
        // Example: start A (1, foreground), start B (2), stop A (1), stop B (0, background).
        // Moving between activities keeps the count above 0, because the next activity starts
        // before the previous one stops.
        foregroundActivitiesCount++
        if (foregroundActivitiesCount == 1) {
            isAppInForeground = true
            ZohoLiveChat.getApplicationManager()?.onAppForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        SalesIQApplicationManager.onActivityStopped(activity)
        foregroundActivitiesCount--
        if (foregroundActivitiesCount == 0) {
            isAppInForeground = false
            ZohoLiveChat.getApplicationManager()?.onAppBackground()
        }
    }
}
