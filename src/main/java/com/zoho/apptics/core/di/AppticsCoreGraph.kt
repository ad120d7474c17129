/*
 * Builds the Apptics core components as one process-wide object graph and creates each one lazily,
 * the first time it is read. appContext must be assigned before reading any member that reaches
 * it, and callers can check this with isInitialized. corePreference and appticsDB are the shared
 * state that most managers receive. The network, JWT, device and user managers feed
 * appticsAuthProtocol, which the reporting managers use. syncManager, the lifecycle dispatcher and
 * crashListener sit at the top and pull in most of the graph when first read. Kotlin's default
 * lazy is synchronized, so each instance is built only once even when threads race to read it
 * first.
 */
package com.zoho.apptics.core.di

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsDBWrapperImpl
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.DBKey
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.DebugViewImpl
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.ResetAppticsImpl
import com.zoho.apptics.core.getSharedPref
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingStateImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.ANRManagerImpl
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.featureFlags.FeatureFlagsImpl
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.feedback.FeedbackManagerImpl
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.FreshTokenGenerator
import com.zoho.apptics.core.jwt.TokenRefresher
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.migration.AppticsMigrationImpl
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import com.zoho.apptics.pns.ZANotificationIdReceiver
import com.zoho.apptics.pns.NotificationServiceManager

/**
 * The object is initialized on the first access to any of its members. At that moment the non-lazy
 * fields screenRecordingEventBus and systemExceptionHandler are evaluated, before appContext is
 * necessarily set.
 */
internal object AppticsCoreGraph {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and so does
     * reading any lazy member whose chain reaches it.
     */
    lateinit var appContext: Context

    /**
     * Has no context dependency, so it can be built before appContext is set.
     */
    val featureFlag: FeatureFlags by lazy {
        createFeatureFlag()
    }
    val appticsMigration: AppticsMigration by lazy {
        AppticsMigrationImpl(appContext)
    }
    val appticsNetwork: AppticsNetwork by lazy {
        AppticsNetworkImpl(appContext)
    }
    /**
     * The key comes from corePreference, so the first read of appticsDB also opens the preferences
     * file and needs appContext.
     */
    val dbKey: DBKey by lazy {
        DBKey(corePreference)
    }
    val appticsDB: AppticsDBWrapper by lazy {
        AppticsDBWrapperImpl(dbKey, appContext)
    }
    val debugView: DebugView by lazy {
        createDebugView()
    }

    /**
     * Every component that takes preferences shares this single "apptics-core" file. Its position
     * after dbKey is harmless because the value is only computed when first read.
     */
    val corePreference: SharedPreferences by lazy {
        appContext.getSharedPref("apptics-core")
    }

    /**
     * Uses the property reference check, so it never throws, unlike reading appContext directly.
     */
    fun isInitialized(): Boolean {
        return ::appContext.isInitialized
    }

    val resetManager: ResetApptics by lazy {
        ResetAppticsImpl(appContext, appticsDB, corePreference)
    }

    /**
     * tokenGenerator and tokenRefresher are declared further down. This works because each is
     * resolved only when this block runs.
     */
    val jwtManager: AppticsJwtManager by lazy {
        AppticsJwtManagerImpl(appticsDB, tokenGenerator, tokenRefresher)
    }

    val appticsDeviceTrackingState: AppticsDeviceTrackingStateImpl by lazy {
        AppticsDeviceTrackingStateImpl(appContext, corePreference, appticsDB)
    }

    val appticsDeviceManager: AppticsDeviceManager by lazy {
        AppticsDeviceManagerImpl(
            appContext,
            appticsNetwork,
            appticsDB,
            jwtManager,
            appticsDeviceTrackingState,
            appticsMigration,
            corePreference
        )
    }

    /**
     * Typed as the receiver interface but backed by NotificationServiceManager. Building it also
     * forces appticsAuthProtocol and, through it, the user and reset managers.
     */
    val appticsPushManager: ZANotificationIdReceiver by lazy {
        NotificationServiceManager(
            appContext, corePreference, appticsDB, appticsDeviceManager, appticsDeviceTrackingState, appticsAuthProtocol
        )
    }

    val appticsUserManager: AppticsUserManager by lazy {
        AppticsUserManagerImpl(appContext, appticsNetwork, appticsDB, jwtManager, appticsDeviceManager)
    }
    /**
     * Reading this builds the network, JWT, token generator and refresher, device, migration, user
     * and reset components if they do not exist yet.
     */
    val appticsAuthProtocol: AppticsAuthProtocol by lazy {
        AppticsAuthProtocolImpl(
            appticsNetwork, jwtManager, appticsDeviceManager, appticsUserManager, resetManager
        )
    }
    val appticsEngagementManager: EngagementManager by lazy {
        AppticsEngagementManagerImpl(
            appContext,
            appticsDB,
            appticsAuthProtocol,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            corePreference
        )
    }
    /**
     * Takes the same dependencies as the engagement manager, so both share one device, user and
     * tracking-state instance.
     */
    val appticsExceptionManager: ExceptionManager by lazy {
        ExceptionManagerImpl(
            appContext,
            appticsDB,
            appticsAuthProtocol,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState,
            corePreference
        )
    }

    /**
     * Unlike the exception manager, it is not given corePreference.
     */
    val appticsANRManager: ANRManager by lazy {
        ANRManagerImpl(
            appContext,
            appticsDB,
            appticsAuthProtocol,
            appticsDeviceManager,
            appticsUserManager,
            appticsDeviceTrackingState
        )
    }

    val appticsFeedbackManager: IZAFeedbackManager by lazy {
        FeedbackManagerImpl(appContext, appticsDB, appticsDeviceManager, appticsDeviceTrackingState, appticsUserManager, appticsAuthProtocol)
    }
    val remoteLogsManager: RemoteLogsManager by lazy {
            RemoteLogsManagerImpl(
                appContext,
                corePreference,
                appticsDeviceManager,
                appticsUserManager,
                appticsDeviceTrackingState,
                appticsAuthProtocol
            )
    }
    /**
     * Eager rather than lazy, so one bus exists from object load onward. appticsModuleUpdates
     * receives that same instance.
     */
    val screenRecordingEventBus: ScreenRecordingEventBus =
        ScreenRecordingEventBus()

    val appticsModuleUpdates: AppticsModuleUpdates by lazy {
        AppticsModuleUpdatesImpl(
            appContext,
            corePreference,
            appticsDeviceManager,
            appticsAuthProtocol,
            appticsUserManager,
            screenRecordingEventBus
        )
    }

    /**
     * Its first read instantiates the exception, engagement, remote-log, module-update and push
     * managers together.
     */
    val syncManager: SyncManager by lazy {
        SyncManagerImpl(
            corePreference,
            appticsDeviceTrackingState,
            appticsExceptionManager,
            appticsEngagementManager,
            remoteLogsManager,
            appticsModuleUpdates,
            appticsPushManager
        )
    }
    /**
     * Depends on syncManager, so the first read of the dispatcher builds nearly the whole graph.
     */
    val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy {
        LifeCycleDispatcher(
            appContext,
            appticsEngagementManager,
            appticsModuleUpdates,
            syncManager,
            debugView
        )
    }

    /**
     * FeatureFlagsImpl and DebugViewImpl are created through these private factories.
     */
    private fun createFeatureFlag(): FeatureFlags = FeatureFlagsImpl()

    private fun createDebugView(): DebugView = DebugViewImpl()

    /**
     * Shares featureFlag, appticsNetwork and corePreference with tokenRefresher, which
     * additionally gets the database and resetManager.
     */
    internal val tokenGenerator: FreshTokenGenerator by lazy {
        FreshTokenGenerator(appContext,featureFlag, appticsNetwork, corePreference)
    }
    internal val tokenRefresher: TokenRefresher by lazy {
        TokenRefresher(appContext, appticsDB, featureFlag, appticsNetwork, corePreference, resetManager)
    }

    // Handler installed before Apptics, captured when the graph is first loaded
    private val systemExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Receives the handler captured when the object was first loaded, not when this property is
     * first read. A handler installed between those two moments is not the one passed in.
     */
    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy {
        AppticsUncaughtExceptionHandler(systemExceptionHandler)
    }
    /**
     * Reading this forces appticsLifeCycleDispatcher, and through it syncManager and the rest of
     * the graph.
     */
    val crashListener: CrashListener by lazy {
        CrashListener(appticsEngagementManager, appticsLifeCycleDispatcher, debugView)
    }
}
