/*
 * Wraps the live-chat SDK for the app: it initializes it once, registers or unregisters the
 * current user as a chat visitor, opens the chat screen and passes push notifications through. Two
 * atomic flags hold the shared state: initScheduled is set when startup is queued or begun, and
 * initialized is set only after setup finishes. Public entry points run their work on the main
 * thread through runOnMain and call ensureInitialized first, so SDK calls come after setup.
 * Results come back through listener callbacks, which pass them on to the caller's lambdas and to
 * the stored isLiveChatEnabled preference.
 */
package com.zoho.notebook.common.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.commons.ChatComponent
import com.zoho.commons.InitConfig
import com.zoho.commons.LauncherProperties
import com.zoho.livechat.android.SIQVisitor
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.constants.ConversationType
import com.zoho.livechat.android.listeners.ConversationListener
import com.zoho.livechat.android.listeners.RegisterListener
import com.zoho.livechat.android.listeners.SalesIQListener
import com.zoho.livechat.android.listeners.UnRegisterListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.common.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidEmail
import com.zoho.notebook.nb_core.extensions.isValidPhoneNumber
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ZohoSalesIQ.Chat
import com.zoho.salesiqembed.ZohoSalesIQ.Conversation
import com.zoho.salesiqembed.ZohoSalesIQ.Notification
import com.zoho.salesiqembed.ZohoSalesIQ.Visitor
import java.util.concurrent.atomic.AtomicBoolean

object LiveSupportHelper {
    /**
     * Delay before a scheduled initialization runs, so SDK setup does not run at the same moment
     * as the caller.
     */
    private const val INIT_DELAY_MS = 1500L
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by scheduleInitializeLiveSupport and by initializeLiveSupport; it blocks a second
     * delayed init and is cleared only when a scheduled init throws.
     */
    private val initScheduled = AtomicBoolean(false)
    /**
     * Set only as the last step of initializeLiveSupport, so an init that throws part way leaves
     * it false and a later call tries again.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * When called off the main thread, the block is posted and the caller returns before it runs,
     * so callers must not rely on its side effects right away.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    fun enablePush(token: String) {
        runOnMain {
            NoteBookApplication.getInstance()?.let { ensureInitialized(it) }
            ZohoSalesIQ.Notification.enablePush(token, false)
        }
    }

    /**
     * Off the main thread this only posts a retry and returns, so setup happens later; every
     * caller in this object calls it from inside runOnMain, where it runs at once.
     */
    fun ensureInitialized(context: Application) {
        if (initialized.get()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { ensureInitialized(context) }
            return
        }
        // Passes the application context cast to Application, so the SDK never keeps a reference
        // to an Activity.
        initializeLiveSupport(context.applicationContext as Application)
    }

    fun handleZohoSalesIQNotification(context: Context, data: Map<String, String>) =
        ZohoSalesIQ.Notification.handle(context, data)

    /**
     * Despite the name, this only looks up the visitor's open conversations and reports the id of
     * the first one; it does not open a chat screen.
     */
    fun initAndOpenLiveChat(onSuccess: (String) -> Unit, onFailure: (Int, String) -> Unit) {
        runOnMain {
            NoteBookApplication.getInstance()?.let { ensureInitialized(it) }

            ZohoSalesIQ.Chat.getList(
                ConversationType.OPEN,
                object : ConversationListener {
                    override fun onFailure(code: Int, message: String) {
                        onFailure.invoke(code, message)
                    }

                    override fun onSuccess(conversations: ArrayList<VisitorChat?>?) {
                        if (!conversations.isNullOrEmpty()) {
                            // If the first list entry is null, the safe call gives null and
                            // toString() turns it into the text "null", which is still passed to
                            // onSuccess.
                            onSuccess.invoke(conversations[0]?.chatID.toString())
                        } else {
                            // An empty or null list is reported with code -1, so callers can tell
                            // it apart from SDK failure codes.
                            onFailure.invoke(-1, "No chat available")
                        }
                    }
                },
            )
        }
    }

    /**
     * Implemented in native code through JNI; the value is passed straight to the SDK init call.
     */
    external fun getLiveSupportAccessKey(): String

    external fun getLiveSupportAppKey(): String

    /**
     * Builds the SDK config, starts the SDK with the native keys, then sets the launcher, offline
     * chat, theme and notification options before turning on push.
     */
    fun initializeLiveSupport(context: Application) {
        if (initialized.get()) return
        // Marks init as scheduled so a later scheduleInitializeLiveSupport does not queue a second
        // run.
        initScheduled.set(true)

        val initConfig = InitConfig()
        val storageUtils = StorageUtils.getInstance()
        val token = NoteBookApplication.getInstance().appPreferences.getGcmRegistrationId()
        // Fonts are taken from local storage paths; the indices 1 and 2 go with the regular and
        // bold Roboto files.
        initConfig.setFont(2, storageUtils.getAbsPathForFont(CommonUtils.FONT_ROBOTO_BOLD))
        initConfig.setFont(1, storageUtils.getAbsPathForFont(CommonUtils.FONT_ROBOTO_REGULAR))

        val appKey = getLiveSupportAppKey()
        val accessKey = getLiveSupportAccessKey()
        MobilistenInitProvider.init(context, appKey, accessKey, initConfig = initConfig)

        Conversation.setVisibility(true)
        ZohoSalesIQ.setLauncherProperties(LauncherProperties(1))
        Chat.showOfflineMessage(true)
        Chat.allowChatInOfflineMode(true)
        Chat.showLauncher(false)
        ZohoSalesIQ.syncThemeWithOS(false)
        Notification.setIcon(R.drawable.ic_stat_notify_app_icon)
        // Push is enabled here only when a registration token was stored earlier; enablePush
        // covers tokens that arrive later.
        if (!TextUtils.isEmpty(token)) {
            Notification.enablePush(token, false)
        }

        // Set last so that any exception above leaves the SDK marked as not initialized.
        initialized.set(true)
    }

    fun isSDKDisabledWithOutsideBusinessHoursAndOffline(): Boolean =
        LiveChatUtil.isSDKDisabledWithOutsideBusinessHoursAndOffline()

    fun isZohoSalesIQNotification(data: Map<String, String>): Boolean =
        Notification.isZohoSalesIQNotification(data)

    /**
     * Registers the visitor under the account's ZUID; on success it records isLiveChatEnabled and
     * copies the e-mail, name and ZUID into the visitor profile.
     */
    fun registerVisitor() {
        runOnMain {
            NoteBookApplication.getInstance()?.let { ensureInitialized(it) }

            val accountUtil = AccountUtil()
            ZohoLiveChat.registerVisitor(
                accountUtil.getZUID(),
                object : RegisterListener {
                    override fun onFailure(code: Int, message: String?) {
                        Log.d("Notes", "Live chat registration failed: $code : $message")
                    }

                    override fun onSuccess() {
                        NoteBookBaseApplication.getInstance().userPreferences.isLiveChatEnabled = true
                        if (isValidEmail(accountUtil.getUserEmail())) {
                            Visitor.setEmail(accountUtil.getUserEmail())
                        }
                        // A user name that looks like a phone number is not sent as the visitor
                        // name.
                        if (!accountUtil.getUserName().isValidPhoneNumber()) {
                            Visitor.setName(accountUtil.getUserName())
                        }
                        if (!TextUtils.isEmpty(accountUtil.getZUID())) {
                            Visitor.addInfo("ZUID", accountUtil.getZUID())
                        }
                    }
                },
            )
        }
    }

    fun scheduleInitializeLiveSupport(context: Application) {
        // compareAndSet lets only the first of any number of calls queue the delayed init; the
        // rest return at once.
        if (!initScheduled.compareAndSet(false, true)) return

        val app = context.applicationContext as Application
        mainHandler.postDelayed(
            {
                try {
                    initializeLiveSupport(app)
                    Log.d("LiveChatUtils", "Live chat initialized successfully")
                } catch (e: Exception) {
                    // Clearing the flag after a failure lets a later call schedule another
                    // attempt.
                    initScheduled.set(false)
                    Log.logException(e)
                    Log.e("LiveChatUtils", "Live support initialization failed: ${e.message}")
                }
            },
            INIT_DELAY_MS,
        )
    }

    /**
     * Sets up analytics for support open/close and operator status, then opens either one
     * conversation or the general chat screen.
     */
    internal fun showLiveChatScreen(
        activity: Activity,
        isShowForm: Boolean,
        chatId: String?,
    ) {
        Analytics.logEvent(ZAEvents.LIVE_CHAT.OPEN_PORTAL)
        Chat.allowStartChatWithFile(false)
        ZohoSalesIQ.syncThemeWithOS(false)
        ZohoLiveChat.setListener(
            object : SalesIQListener {
                override fun handleTrigger(
                    triggerID: String?,
                    visitor: SIQVisitor?,
                ) {
                }

                override fun handleSupportOpen() {
                    Analytics.logEvent(ZAEvents.LIVE_CHAT.OPEN_CHAT)
                }

                override fun handleSupportClose() {
                    Analytics.logEvent(ZAEvents.LIVE_CHAT.CLOSE_CHAT)
                }

                override fun handleOperatorsOnline() {
                    Analytics.logEvent(ZAEvents.LIVE_CHAT.OPERATOR_ONLINE)
                }

                override fun handleOperatorsOffline() {
                    Analytics.logEvent(ZAEvents.LIVE_CHAT.OPERATOR_OFFLINE)
                }

                override fun handleIPBlock() {}
            },
        )
        Notification.setIcon(R.drawable.ic_stat_notify_app_icon)
        // isShowForm true shows the pre-chat form; startLiveSupportInternal passes true unless
        // both a valid e-mail and a non-phone name were set.
        Chat.setVisibility(ChatComponent.prechatForm, isShowForm)
        // A valid chatId opens that conversation directly; otherwise the chat screen is opened
        // from the given activity.
        if (isValidString(chatId)) {
            Chat.open(chatId)
        } else {
            Chat.open(activity)
        }
    }

    fun startLiveSupport(
        activity: Activity,
        chatId: String?,
        onSuccess: () -> Unit,
        onFailure: (Int, String?) -> Unit,
    ) {
        runOnMain {
            ensureInitialized(activity.application)
            startLiveSupportInternal(activity, chatId, onSuccess, onFailure)
        }
    }

    /**
     * Registers the visitor first if isLiveChatEnabled is false, otherwise goes straight to
     * filling the profile; both paths end by opening the chat screen and calling onSuccess.
     */
    private fun startLiveSupportInternal(
        activity: Activity,
        chatId: String?,
        onSuccess: () -> Unit,
        onFailure: (Int, String?) -> Unit,
    ) {
        val accountUtil = AccountUtil()
        val noteDataHelper: ZNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper
        try {
            if (!NoteBookBaseApplication.getInstance().userPreferences.isLiveChatEnabled) {
                // A guest has no ZUID, so the install key with hyphens removed is used as the id,
                // e.g. "ab-cd-12" becomes "abcd12".
                val uuid =
                    if (accountUtil.isLoggedIn) {
                        accountUtil.getZUID()
                    } else {
                        "-".toRegex().replace(NoteBookBaseApplication.getInstance().appPreferences.getAppInstallKey(), "")
                    }

                // A null id makes the !! throw; the catch below reports it as onFailure(-1,
                // "Exception").
                ZohoLiveChat.registerVisitor(
                    uuid!!,
                    object : RegisterListener {
                        override fun onFailure(
                            code: Int,
                            errorMessage: String?,
                        ) {
                            Log.d("Notes", "Live chat registration failed: $code : $errorMessage")
                            onFailure.invoke(code, errorMessage)
                        }

                        override fun onSuccess() {
                            // The pre-chat form is skipped only when both e-mail and name are known
                            var isEmpty = true
                            var isEmailEmpty = true
                            NoteBookBaseApplication.getInstance().userPreferences.isLiveChatEnabled = true
                            if (isValidEmail(accountUtil.getUserEmail())) {
                                Visitor.setEmail(accountUtil.getUserEmail())
                                isEmailEmpty = false
                            }
                            if (!accountUtil.getUserName().isValidPhoneNumber()) {
                                Visitor.setName(accountUtil.getUserName())
                                isEmpty = isEmailEmpty
                            }
                            if (accountUtil.isLoggedIn) {
                                if (!TextUtils.isEmpty(accountUtil.getZUID())) {
                                    Visitor.addInfo("ZUID", accountUtil.getZUID())
                                }
                            } else {
                                // Guests are tagged "Guest" so operators can tell them apart from
                                // signed-in users.
                                Visitor.addInfo("ZUID", "Guest")
                            }
                            val currentPlan = noteDataHelper.getCurrentPlan("NoteBook")
                            // The plan name is added only when a current plan exists; with none,
                            // the visitor info has no plan entry.
                            currentPlan?.let { Visitor.addInfo("Plan Name", it.plan_name) }
                            showLiveChatScreen(activity, isEmpty, chatId)
                            onSuccess.invoke()
                        }
                    },
                )
            } else {
                // When the visitor is already registered, onSuccess runs after the chat screen is
                // opened, as in the registration path, which calls it after showLiveChatScreen.
                // The pre-chat form is skipped only when both e-mail and name are known
                var isEmpty = true
                var isEmailEmpty = true
                if (isValidEmail(accountUtil.getUserEmail())) {
                    Visitor.setEmail(accountUtil.getUserEmail())
                    isEmailEmpty = false
                }
                if (!accountUtil.getUserName().isValidPhoneNumber()) {
                    Visitor.setName(accountUtil.getUserName())
                    isEmpty = isEmailEmpty
                }
                if (accountUtil.isLoggedIn) {
                    if (!TextUtils.isEmpty(accountUtil.getZUID())) {
                        Visitor.addInfo("ZUID", accountUtil.getZUID())
                    }
                } else {
                    Visitor.addInfo("ZUID", "Guest")
                }
                val currentPlan = noteDataHelper.getCurrentPlan("NoteBook")
                currentPlan?.let { Visitor.addInfo("Plan Name", it.plan_name) }
                showLiveChatScreen(activity, isEmpty, chatId)
                onSuccess()
            }
        } catch (e: Exception) {
            onFailure(-1, "Exception")
            Log.logException(e)
        }
    }

    /**
     * On success the stored flag is cleared, so the next startLiveSupport registers the visitor
     * again.
     */
    fun unregisterVisitor(context: Application) {
        runOnMain {
            ensureInitialized(context)
            ZohoLiveChat.unregisterVisitor(
                context,
                object : UnRegisterListener {
                    override fun onFailure(code: Int, errorMessage: String?) {
                        Log.d("Notes", "Live chat unregistration failed: $code:$errorMessage")
                    }

                    override fun onSuccess() {
                        NoteBookBaseApplication.getInstance().userPreferences.isLiveChatEnabled = false
                    }
                },
            )
        }
    }
}
