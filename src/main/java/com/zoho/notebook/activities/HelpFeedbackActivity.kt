/*
 * Runs the Help and Feedback screen, which sends the user to feedback, app rating, update checks,
 * live chat, the knowledge base, the community page and several options-menu destinations.
 * onCreate applies the theme, inflates the view binding, builds the toolbar, wires every button to
 * the single onClick router, and hides the rating or live chat controls depending on build
 * variant, guest status and paid entitlement. Live chat starts in initAndOpenLiveChat, which
 * either resumes a known chat or falls back to openLiveChat. openLiveChat checks the paid chat
 * entitlement and its usage count before startLiveChat, and offers a subscription sheet when the
 * check fails. The update check disables its button and spins an indicator until
 * hideUpdateCheckingProgress restores both.
 */
package com.zoho.notebook.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.obvotec.util.temp.APIUtil
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.common.livechat.LiveSupportHelper
import com.zoho.notebook.databinding.ActivityHelpFeedbackBinding
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_core.widgets.NBToast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.social.SocialView
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import kotlin.LazyThreadSafetyMode

class HelpFeedbackActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which happens at setContentView in onCreate, so layoutInflater is
     * ready by then. NONE skips locking, so the binding must only be touched from the main thread.
     */
    private val binding: ActivityHelpFeedbackBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHelpFeedbackBinding.inflate(layoutInflater)
    }
    /**
     * Guard for the rate button: set on a tap and cleared 500 ms later, so taps inside that window
     * do not open a second rating alert.
     */
    private var isOpening: Boolean = false

    /**
     * Created only on the first update check, and reused on later ones; it uses the
     * zNoteDataHelper inherited from the base activity.
     */
    private val mAPIUtil: APIUtil by lazy {
        APIUtil(this, zNoteDataHelper)
    }

    /**
     * When offline, only a toast is shown and the button stays enabled. When online, the button is
     * disabled and the spinner started before the request, so a second check cannot be started
     * while one is in flight. The callback is handed this activity so it can act on the result.
     */
    private fun checkForUpdates() {
        if (!isOnline()) {
            NBToast.makeText(applicationContext, R.string.no_internet, Toast.LENGTH_SHORT, ThemeUtils.isDarkMode()).show()
        } else {
            showUpdateCheckingProgress()
            mAPIUtil.getAppVersion(NoteBookApplication.getAppId(),
                CheckForUpdatesCallback(this@HelpFeedbackActivity))
        }
    }

    /**
     * If no installed app can handle the ACTION_VIEW intent, startActivity throws
     * ActivityNotFoundException, and the user gets an app-not-found toast instead of a crash.
     */
    private fun configureBetaProgram() {
        if (!isOnline()) {
            NBToast.makeText(applicationContext, R.string.no_internet, Toast.LENGTH_SHORT, ThemeUtils.isDarkMode()).show()
        } else {
            try {
                val rating = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/com.zoho.notebook"))
                startActivity(rating)
            } catch (e: ActivityNotFoundException) {
                NBToast.makeText(applicationContext, R.string.app_not_found, Toast.LENGTH_LONG, ThemeUtils.isDarkMode()).show()
            }
        }
    }

    /**
     * Public counterpart of showUpdateCheckingProgress that undoes each of its changes: it
     * re-enables the button, restores the caption, swaps the light gray for the themed text color
     * and stops the spinner.
     */
    fun hideUpdateCheckingProgress() {
        binding.checkForUpdatesBtn.isEnabled = true
        binding.checkForUpdatesBtn.text = getString(R.string.check_for_updates)
        binding.checkForUpdatesBtn
            .setTextColor(ColorUtil.getColorByThemeAttr(this, R.attr.commonTextColor,
                R.color.settings_field_caption_text_color))
        setCheckForUpdatesProgressAnimation(false)
    }

    /**
     * The helper takes two lambdas. The first receives a chat id, logs the event and reopens that
     * chat directly. The second ignores both of its arguments and goes through openLiveChat, where
     * the paid entitlement is checked. Exceptions are logged and swallowed, so a failure leaves
     * the screen unchanged.
     */
    private fun initAndOpenLiveChat() {
        try {
            LiveSupportHelper.initAndOpenLiveChat({ chatId ->
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "LIVE_CHAT")
                startLiveChat(chatId)
            }, { _, _ ->
                openLiveChat()
            })
        } catch (exception: Exception) {
            Log.logException(exception)
            Log.e("LiveChatUtils", "Error calling initAndOpenLiveChat: " + exception.message)
        }
    }

    private fun initializeClickListeners() {
        binding.sendFeedbackBtn.setOnClickListener(this)
        binding.rateAppBtn.setOnClickListener(this)
        binding.checkForUpdatesBtn.setOnClickListener(this)
        binding.liveChat.setOnClickListener(this)
        binding.liveChatPremiumBadge.setOnClickListener(this)
        binding.userCommunityBtn.setOnClickListener(this)
        binding.knowledgeBaseBtn.setOnClickListener(this)
    }

    /**
     * A support number already stored in preferences is dialled straight away. A toll-free number
     * opens the dialer at once; any other number first shows a cost warning whose alternative
     * button opens live chat. Each dial consumes one unit of the phone call count feature before
     * ACTION_DIAL, which only pre-fills the dialer. The number is prefixed with "+", so a stored
     * 4412345 becomes tel:+4412345.
     */
    fun openDialer() {
        if (!NoteBookApplication.getInstance().userPreferences.supportPhoneNumber.isNullOrEmpty()) {
            if (!NoteBookApplication.getInstance().userPreferences.supportPhoneNumberTollFree) {
                val customAlert = CustomAlert(this)
                customAlert.customMessage = resources.getString(R.string.call_warning_msg)
                customAlert.positiveBtnCaption = resources.getString(R.string.proceed_to_call)
                customAlert.negativeBtnCaption = resources.getString(R.string.title_live_support)
                val blueColor = resources.getColor(R.color.blue_selection_color)
                customAlert.positiveBtnColor = blueColor
                customAlert.negativeBtnColor = blueColor

                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {
                        PaidFrameworkUtils.getInstance().consumeCountBasedFeature(
                            "com.zoho.notebook.support.phone_call", 1, "PHONE_CALL")
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse("tel:+${NoteBookApplication.getInstance()
                            .userPreferences.supportPhoneNumber}")
                        startActivity(callIntent)
                    }

                    override fun onNegativeBtnClicked() {
                        initAndOpenLiveChat()
                    }

                    override fun onCancel() {}

                    override fun onDismiss() {}

                })
                customAlert.showAlertDialog(this)
            } else {
                PaidFrameworkUtils.getInstance().consumeCountBasedFeature(
                    "com.zoho.notebook.support.phone_call", 1, "PHONE_CALL")
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:+${NoteBookApplication.getInstance()
                    .userPreferences.supportPhoneNumber}")
                startActivity(callIntent)
            }
            // Returning here means the network lookup below runs only when no number is stored.
            return
        }

        // With no stored number, the number is fetched through a fresh APIUtil while a progress
        // dialog shows, and OpenDialerCallback receives the result. When offline, nothing happens
        // and no toast appears.
        if (isOnline()) {
            showProgressDialog()
            val callback = OpenDialerCallback(this@HelpFeedbackActivity)
            APIUtil(this, NoteBookApplication.getInstance().getzNoteDataHelper())
                .getPhoneNumber(callback)
        }
    }

    private fun openFeedbackActivity() {
        val zFeedbackIntent = Intent(this, ZFeedbackActivity::class.java)
        startActivity(zFeedbackIntent)
    }

    private fun openLicencesActivity() {
        val intent = Intent(this, LicensesActivity::class.java)
        startActivity(intent)
    }

    /**
     * Chat opens only when the chat feature is enabled and its CHAT_WITH_US count is not yet
     * exceeded. In that case one unit is consumed before the chat starts. Otherwise a subscription
     * event is logged and the paid features sheet is shown. A successful purchase from that sheet
     * opens the chat directly, while cancelling only logs the cancel event.
     */
    private fun openLiveChat() {
        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.support.chat") &&
            !PaidFrameworkUtils.getInstance().isCountBasedFeatureExceeded("com.zoho.notebook.support.chat",
                    "COUNT", "CHAT_WITH_US")
        ) {
            PaidFrameworkUtils.getInstance().consumeCountBasedFeature("com.zoho.notebook.support.chat",
                1, "CHAT_WITH_US")
            Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "LIVE_CHAT")
            startLiveChat()
            Analytics.logEvent(ZAEvents.LIVE_CHAT.OPEN_PORTAL)
        } else {
            com.zoho.notebook.nb_core.log.Log.mics(
                "SUBSCRIPTION-EVENTS",
                "PREMIUM_SUBSCRIBE",
                "LIVE_CHAT"
            )
            PaidUtils.showPaidFeaturesBottomSheet(
                this, supportFragmentManager, "com.zoho.notebook.support", null, paidUtilCallback = object :
                    PaidUtils.PaidUtilImpl() {
                    override fun onBannerCancel() {
                        com.zoho.notebook.nb_core.log.Log.mics(
                            "SUBSCRIPTION-EVENTS",
                            "PREMIUM_SUBSCRIBE_CANCEL",
                            "LIVE_CHAT"
                        )
                    }

                    override fun onPurchaseSuccess(bundle: Bundle?) {
                        com.zoho.notebook.nb_core.log.Log.mics(
                            "SUBSCRIPTION-EVENTS",
                            "PREMIUM_SUBSCRIBE_SUCCESS",
                            "LIVE_CHAT"
                        )
                        Analytics.logEvent(ZAEvents.LIVE_CHAT.OPEN_PORTAL)
                        startLiveChat()
                    }
                }
            )
        }
    }

    private fun openOtherApps() {
        val otherAppsIntent = Intent(this, OtherAppsActivity::class.java)
        startActivity(otherAppsIntent)
    }

    /**
     * The web app URL is built from the signed-in account's base domain. A missing browser is
     * reported with a toast instead of a crash.
     */
    private fun openWebApp() {
        val webAppUrl = NBUtil.getWebAppUrl(accountUtil.baseDomain)
        try {
            val webAppInt = Intent(Intent.ACTION_VIEW, Uri.parse(webAppUrl))
            startActivity(webAppInt)
        } catch (e: ActivityNotFoundException) {
            NBToast.makeText(applicationContext, R.string.app_not_found, Toast.LENGTH_LONG, ThemeUtils.isDarkMode()).show()
        }
    }

    /**
     * Writes a debug marker and then runs the base activity's notes-count query.
     */
    private fun printLogCheck() {
        Log.d("NoteBook-Extension", "HelpFeedBack PrintingLogs")
        getQueryForNotesCount()
    }

    /**
     * true makes the progress view visible before starting the infinite rotation. false clears the
     * animation before hiding the view, so a hidden view is not left animating.
     */
    private fun setCheckForUpdatesProgressAnimation(animateView: Boolean) {
        if (animateView) {
            val rotateAnimation = AnimationUtils
                .loadAnimation(applicationContext, R.anim.rotate_infinite)
            binding.checkingForUpdateProgress.visibility = View.VISIBLE
            binding.checkingForUpdateProgress.startAnimation(rotateAnimation)
        } else {
            binding.checkingForUpdateProgress.clearAnimation()
            binding.checkingForUpdateProgress.visibility = View.GONE
        }
    }

    private fun showKnowledgeBasePage() {
        val kbIntent = Intent(this, WebViewActivity::class.java)
        kbIntent.putExtra("knowledgeBase", true)
        startActivity(kbIntent)
        Analytics.logEvent(ZAEvents.help_feedback.KNOWLEDGE_BASE)
    }

    /**
     * Disables the button and grays its caption for the duration of the check;
     * hideUpdateCheckingProgress reverses each step.
     */
    private fun showUpdateCheckingProgress() {
        binding.checkForUpdatesBtn.isEnabled = false
        binding.checkForUpdatesBtn.text = getString(R.string.checking_for_updates_caption)
        binding.checkForUpdatesBtn.setTextColor(Color.LTGRAY)
        setCheckForUpdatesProgressAnimation(true)
    }

    /**
     * Inflates with a null parent because the dialog supplies the container. On API 28 and above
     * the version code comes from longVersionCode, giving text such as "2.1 (345)". If the package
     * lookup throws, the error is logged and the dialog still opens without the version text.
     */
    private fun showVersionInfo() {
        val dialogBuilder = AlertDialog.Builder(this)
        val versionInfoView = layoutInflater.inflate(R.layout.version_info_view, null)
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionInfoView?.findViewById<CustomTextView>(R.id.appVersion)
                ?.text = getString(R.string.GENERAL_TEXT_VERSION_NUMBER,
                "${packageInfo.versionName} (${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    packageInfo.longVersionCode else packageInfo.versionCode})")
        } catch (throwable: Throwable) {
            Log.logException(throwable)
        }

        dialogBuilder.setView(versionInfoView)
        dialogBuilder.show()
    }

    private fun startLiveChat(chatId: String? = null) {
        // The progress dialog is hidden on every path that returns from the chat SDK or shows the
        // unavailable alert. If an exception is caught below, it is logged and the dialog is
        // hidden.
        showProgressDialog()

        try {
            // When the chat SDK reports it is disabled outside business hours and offline, the
            // progress dialog is hidden first. The alert then offers the feedback form instead:
            // its positive button opens ZFeedbackActivity, and the other buttons just close it.
            if (LiveSupportHelper.isSDKDisabledWithOutsideBusinessHoursAndOffline()) {
                hideProgressDialog()
                val customAlert = CustomAlert(this)
                customAlert.customMessage = resources.getString(R.string.chat_option_unavailable)
                customAlert.positiveBtnCaption = resources.getString(R.string.send_feedback)
                customAlert.negativeBtnCaption = resources.getString(R.string.common_cancel)
                val blueColor = resources.getColor(R.color.blue_selection_color)
                customAlert.positiveBtnColor = blueColor
                customAlert.negativeBtnColor = blueColor

                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {
                        val intent = Intent(this@HelpFeedbackActivity, ZFeedbackActivity::class.java)
                        startActivity(intent)
                    }

                    override fun onNegativeBtnClicked() {}

                    override fun onCancel() {}

                    override fun onDismiss() {}
                })

                customAlert.showAlertDialog(this)
            }
            else {
                // Both the success and the failure callbacks hide the progress dialog shown at the
                // start of this method.
                LiveSupportHelper.startLiveSupport(this, chatId, {
                    hideProgressDialog()
                }, { _, _ ->
                    hideProgressDialog()
                })
            }
        } catch (exception: Exception) {
            Log.logException(exception)
            Log.e("LiveChatUtils", "Error calling startLiveSupport: " + exception.message)
            hideProgressDialog()
        }
    }

    /**
     * The exit transition is applied after super.finish so it replaces the default closing
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down)
    }

    /**
     * Acts only on an OK result for request code 20000 that carries extras. If customFeedback is
     * true, the feedback screen opens with the returned hint, or an empty hint when none is given,
     * and slides up from the bottom.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 20000 &&
                data != null && data.extras != null) {
            if (data.getBooleanExtra("customFeedback", false)) {
                Analytics.logEvent("NOTEBOOK_GRID", "FEEDBACK", "OPEN")
                val intent = Intent(this, ZFeedbackActivity::class.java)
                intent.putExtra("feedbackHint", data.getStringExtra("feedbackHint") ?: "")
                startActivity(intent)
                overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
            }
        }
    }

    /**
     * Routes every button wired in initializeClickListeners by view id; a null view matches no
     * branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sendFeedbackBtn -> {
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "FEEDBACK_OPEN")
                openFeedbackActivity()
            }
            R.id.rateAppBtn -> {
                // Ignore repeated taps while the rating alert is being opened
                if (!isOpening) {
                    isOpening = true
                    Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "RATE_APP")
                    NBUtil.justShowRatingAlert(this, "", "")
                    // Handler() binds to the main looper here, so the flag is cleared on the UI
                    // thread. For example, taps at 0 ms and 300 ms open one alert, and a tap at
                    // 600 ms opens another.
                    Handler().postDelayed({ isOpening = false }, 500)
                }
            }
            R.id.checkForUpdatesBtn -> {
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "CHECK_FOR_UPDATES")
                checkForUpdates()
            }
            // The chat row and its premium badge share one entry point, so both go through the
            // same entitlement check.
            R.id.liveChat, R.id.liveChatPremiumBadge -> initAndOpenLiveChat()
            R.id.knowledgeBaseBtn -> showKnowledgeBasePage()
            R.id.userCommunityBtn -> showCommunityPage()
        }
    }

    /**
     * setTheme must run before setContentView so the inflated views pick up the dark theme.
     * setActionBar must run after it, because it looks up the toolbar in the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark)
        }
        setForTabletDevices()
        setContentView(binding.root)
        setActionBar()
        initializeClickListeners()
        // The rate button is hidden when CommonUtils reports a China locale or Mi variant for
        // "ps".
        if (CommonUtils.isChinaLocaleOrMiVariant("ps")) {
            binding.rateAppBtn.visibility = View.GONE
        }

        // Guests on a non-ps variant lose the chat row entirely, together with its separator.
        // Users who already have the chat feature keep the row without the premium badge. Everyone
        // else sees the badge.
        if (CommonUtils.isNonPsVariant("ps") && accountUtil.isGuest){
            binding.liveChatPremiumBadge.visibility = View.GONE
            binding.liveChat.visibility = View.GONE
            binding.chatSeparation.visibility = View.GONE
        }else if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.support.chat")){
            binding.liveChatPremiumBadge.visibility = View.GONE
        }
        else{
            binding.liveChatPremiumBadge.visibility = View.VISIBLE
        }
        // The social links are rendered with Compose inside the XML layout's compose view.
        binding.socialComposeView.setContent {
            SocialView()
        }
        printLogCheck()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_feedback_menu, menu)
        return true
    }

    /**
     * Handled items return true to mark the event consumed; ids not listed fall through to false
     * so the framework can handle them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.openWebapp -> {
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "OPEN_WEBAPP")
                openWebApp()
                return true
            }
            R.id.betaProgram -> {
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "BETA_PROGRAM_OPEN")
                configureBetaProgram()
            }
            R.id.otherApps -> {
                openOtherApps()
            }
            R.id.versionInfo -> {
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "VERSION_INFO_OPEN")
                showVersionInfo()
                return true
            }
            R.id.openSourceLicences -> {
                Analytics.logEvent("HELP_FEEDBACK", "SETTINGS", "LIBRARIES_OPEN")
                openLicencesActivity()
                return true
            }
        }
        return false
    }

    /**
     * Replaces the default title with the custom layout's caption view, shown in bold with the
     * help and feedback string, and enables the up arrow that onOptionsItemSelected maps to
     * onBackPressed.
     */
    fun setActionBar(){
        val toolbar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setCustomView(R.layout.actionbar_note_color)

            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayHomeAsUpEnabled(true)
            elevation = 0.0f
        }

        val caption = supportActionBar?.customView?.findViewById<View>(R.id.caption)
        val captionText = caption as TextView
        captionText.setTypeface(null, Typeface.BOLD)
        captionText.setText(R.string.COM_NOTEBOOK_HELP_FEEDBACK)
    }

    /**
     * Opens the same WebViewActivity as the knowledge base page, but with the "community" extra
     * instead of "knowledgeBase", then logs the community event.
     */
    fun showCommunityPage() {
        val kbIntent = Intent(this, WebViewActivity::class.java)
        kbIntent.putExtra("community", true)
        startActivity(kbIntent)
        Analytics.logEvent(ZAEvents.help_feedback.COMMUNITY)
    }

}
