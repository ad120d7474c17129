/*
 * Finds Apptics feature modules by reflection, registers their lifecycle listeners, and starts
 * their setup and sync work. The private init stores the application context, tries to load each
 * known module class by name, and adds each one it finds to the shared
 * AppticsModule.modulesRegistry. It then runs the data-center reset check on the main dispatcher
 * before calling initModule on every registered module. flush reads the same registry, so it finds
 * a module's sync work only after that module has been registered.
 */
package com.zoho.apptics.common

import android.app.Activity
import android.app.Application
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * This class is manageable class to give options to interact with Apptics modules
 */
object Apptics {

    /**
     * Optional device name used while debugging.
     */
    @JvmStatic
    var debugDeviceName: String? = null

    /**
     * This API is used for automatically resetting the Apptics data if switched to any other data center.
     * Default value is false
     */
    @JvmStatic
    var resetOnDCSwitch: Boolean = false


    /**
     * Registers the module whose singleton `INSTANCE` is found in the given class, along with its lifecycle listeners.
     */
    private fun registerModuleWithName(moduleClassName: String, isObjectType: Boolean = true) {
        try {
            // Reads the static INSTANCE field with a null receiver, which is how a Kotlin object's
            // singleton is reached through reflection; if the module's artifact is absent,
            // Class.forName throws and the catch below handles it.
            val module = Class.forName(moduleClassName).getDeclaredField("INSTANCE")[null] as AppticsModule
            with(AppticsModule) {
                module.moduleAppLifeCycle?.let { addAppLifecyleListener(it) }
                module.moduleActivityLifeCycle?.let { addActivityLifecycleListener(it) }
                module.moduleFragmentLifeCycle?.let { addFragmentLifeCycleListener(it) }
                AppticsModule.modulesRegistry.add(module)
            }
        } catch (e: Exception) {
            // A missing class, a missing INSTANCE field or a failed cast all end here, so the
            // module is logged and skipped and is never added to the registry.
            DebugLogger.error("Apptics", e)
        }

    }

    /**
     * This method is used to sync the events, crash log, and state variables to the running regional server  on demand basis.
     */
    fun flush() {
        // Each call makes a new scope and returns at once, so flush does not wait for any sync to
        // finish.
        CoroutineScope(Dispatchers.IO).launch {
            val deferredList = mutableListOf<Deferred<Any>>()

            // Registry entries matching none of the three checks add no job; a registry holding
            // ANALYTICS and LOGGER gives two jobs here, plus the device tracking job below, for
            // three in all.
            for (module in AppticsModule.modulesRegistry) {
                if (module.moduleName == AppticsModule.Modules.ANALYTICS) {
                    deferredList.add(
                        async {
                            with(AppticsCoreGraph.appticsEngagementManager) {
                                 flush()
                            }
                        }
                    )
                }
                if (module.moduleName == AppticsModule.Modules.LOGGER) {
                    deferredList.add(
                        async {
                            with(AppticsCoreGraph.remoteLogsManager) {
                                syncLogs()
                            }
                        }
                    )
                }
                if (module.moduleName == AppticsModule.Modules.CRASH_TRACKER) {
                    deferredList.add(
                        async {
                            with(AppticsCoreGraph.appticsExceptionManager) {
                                syncCrash()
                                syncNonFatal()
                            }

                        }
                    )
                }
            }
            // Added whatever the registry holds, so even with no registered modules flush still
            // syncs the device tracking state.
            deferredList.add(
                async {
                    AppticsCoreGraph.appticsDeviceTrackingState.syncDeviceTrackingState()
                }
            )

            // Awaits in list order, but the jobs already run concurrently; an exception from one
            // async child fails the enclosing launch and cancels the other jobs.
            deferredList.forEach{it.await()}
        }

    }

    /**
     * Initializes Apptics module
     * @param application The Application of the apps.
     */
    fun init(application: Application) {
        init(application, null)
    }

    /**
     * This  method bootstrap and give access to interact with the app and respective Apptics modules
     */
    fun init(activity: Activity) {
        val application = activity.application
        init(application, activity)
    }

    /**
     * activity is null when called through init(application), and that null is passed on to every
     * initModule call.
     */
    private fun init(application: Application, activity: Activity?) {
        // Assigned before registration and before the launched coroutine, so both run with the
        // context already set.
        AppticsCoreGraph.appContext = application

        // Visits every enum value, so each module kind gets one attempt at registration, and a
        // kind whose class is missing is simply skipped.
        AppticsModule.Modules.values().forEach {
            with(it) {
                when (this) {
                    AppticsModule.Modules.ANALYTICS -> {
                        registerModuleWithName("com.zoho.apptics.analytics.AnalyticsModuleImpl", false)
                    }
                    AppticsModule.Modules.CRASH_TRACKER -> {
                        registerModuleWithName("com.zoho.apptics.crash.AppticsCrashTracker", false)
                    }
                    AppticsModule.Modules.IN_APP_UPDATE -> {
                        registerModuleWithName("com.zoho.apptics.appupdates.AppUpdateModuleImpl", false)
                    }
                    AppticsModule.Modules.IN_APP_FEEDBACK -> {
                        registerModuleWithName("com.zoho.apptics.feedback.AppticsFeedbackModuleImpl", false)
                    }
                    AppticsModule.Modules.PUSH_NOTIFICATION -> {
                        registerModuleWithName("com.zoho.apptics.pns.AppticsPushNotification", false)
                    }
                    AppticsModule.Modules.IN_APP_RATING -> {
                        registerModuleWithName("com.zoho.apptics.rateus.AppticsInAppRatings", false)
                    }
                    AppticsModule.Modules.REMOTE_CONFIG -> {
                        registerModuleWithName("com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl", false)
                    }
                    AppticsModule.Modules.CROSS_PROMOTION -> {
                        registerModuleWithName("com.zoho.apptics.crosspromotion.AppticsCrossPromotion", false)
                    }
                    AppticsModule.Modules.LOGGER -> {
                        registerModuleWithName("com.zoho.apptics.logger.AppticsLoggerModuleImpl", false)
                    }
                    AppticsModule.Modules.QUARTZ -> {
                        registerModuleWithName("com.zoho.apptics.feedback.screenRecord.QuartzModuleImpl", false)
                    }
                }
            }
        }


        // Runs on the main dispatcher after init returns; the reset check finishes before any
        // initModule call because both happen in order in this one coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            AppticsCoreGraph.resetManager.resetIfDCSwitched()

            AppticsModule.modulesRegistry.forEach {
                it.initModule(activity)
            }
        }
    }
}
