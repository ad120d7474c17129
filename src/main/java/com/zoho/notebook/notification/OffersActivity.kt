/*
 * Shows a notification or offer as a full-screen sheet. onCreate reads the title, message, type
 * and URL extras, falling back to the in-app notification's banner URL when the URL extra is
 * blank, logs an open event and then calls initViews. initViews picks one of three layouts: a
 * JavaScript-enabled WebView when the URL is valid and the device is online, a reload prompt when
 * offline, or plain linkified text otherwise. Once the page is visible, custom-scheme links close
 * this screen and reopen as a deep link in NoteBookActivity, and other links open externally.
 * Close and back log a dismiss event.
 */
package com.zoho.notebook.notification

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.util.Linkify
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.databinding.NotificationBottomsheetLayoutBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.ThemeUtils
import java.util.Locale
import kotlin.math.roundToInt

class OffersActivity : BaseActivity(), View.OnClickListener {

    /**
     * The binding is created lazily without locking, so it must only be touched from the UI
     * thread; setContentView in onCreate triggers the inflation.
     */
    private val binding: NotificationBottomsheetLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        NotificationBottomsheetLayoutBinding.inflate(layoutInflater)
    }
    private var mUrl: String? = null
    private var mTitle: String? = null
    private var mMessage: String? = null
    /**
     * The code checks for "announcement", "offer" and "in_app_offer"; null or any other value
     * takes the else branches.
     */
    internal var mType: String? = null
    // Links are only intercepted once the page has been shown
    var isWebpageReady: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(binding.root)

        val intent = intent
        mTitle = intent.getStringExtra("notificationTitle")
        mMessage = intent.getStringExtra("notificationMessage")
        var actionPageUrl: String? = intent.getStringExtra("notificationUrl")
        // An empty or whitespace-only extra becomes null so the banner URL fallback on the next
        // line applies, e.g. "  " gives the banner URL.
        actionPageUrl = if (actionPageUrl.isNullOrBlank()) null else actionPageUrl

        // If neither the extra nor a banner URL exists, mUrl stays null.
        mUrl = actionPageUrl ?: NoteBookApplication.getInAppNotification()?.bannerUrl
        mType = intent.getStringExtra("notificationType")
        binding.closeBtn.setOnClickListener(this)

        // "in_app_offer" has no case here, so it logs the generic SHOW_NOTIFICATION event.
        when (mType) {
            "announcement" -> Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.ANNOUNCEMENT_OPEN)
            "offer" -> Log.mics("SUBSCRIPTION-EVENTS","IN_APP_NOTIFICATION","OFFER_AVAIL_NOW")
            else -> Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.SHOW_NOTIFICATION)
        }

        initViews()
    }

    /**
     * Uses the same type mapping as the open events in onCreate; it is called from the close
     * button and from back.
     */
    fun addDismissAnalytics(){
        when(mType){
            "announcement" ->  Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.ANNOUNCEMENT_CLOSE)
            "offer" -> Log.mics("SUBSCRIPTION-EVENTS","IN_APP_NOTIFICATION","OFFER_DISMISS")
            else -> Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.DISMISS_NOTIFICATION)
        }
    }

    /**
     * Runs from onCreate and again from the reload button, rechecking connectivity each time.
     */
    fun initViews() {
        if (mUrl.isValidUrl()) {
            if (NetworkUtil.isOnline()) {
                binding.webviewContainer.visible()
                binding.webView.visible()
                // The WebView takes 90% of the display height, e.g. 2000 px gives 1800 px.
                var displayHeight = DisplayUtils.getDisplayHeight(this).times(0.90).roundToInt()
                binding.webView.layoutParams.height = displayHeight
                binding.webView.settings.javaScriptEnabled = true

                // When the title is not valid, the layout's own title text is left unchanged.
                if (mTitle.isValidString()) {
                    binding.titleTv.text = mTitle
                }

                if (mType == "offer") {
                    // The query string is appended with "?", or with "&" when the URL already
                    // carries a query; the dark_mode value is the Boolean printed as true
                    // or false.
                    mUrl = mUrl + (if (mUrl?.contains("?") == true) "&" else "?") + "platform=android&locale=" + Locale.getDefault().language + "&dark_mode=" + ThemeUtils.isDarkMode()
                } else if (mType == "in_app_offer") {
                    // Builds the same query as the "offer" case and adds a fixed app_version
                    // parameter at the end.
                    mUrl =
                        mUrl + (if (mUrl?.contains("?") == true) "&" else "?") + "platform=android&locale=" + Locale.getDefault().language + "&dark_mode=" + ThemeUtils.isDarkMode() + "&app_version=2518"
                }

                // The spinner stays up until onPageCommitVisible hides it.
                binding.progressBar.visible()
                binding.webView.webViewClient = object : WebViewClient() {

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Before the page is first shown, every request falls through to the
                        // default handling, so the WebView loads redirects itself.
                        if (isWebpageReady) {
                            val uri = request?.url
                            uri?.let { uri ->
                                if (uri.toString().startsWith("zohonotebook://")) {
                                    // Matches any custom link containing the purchase prefix and
                                    // logs a subscribe event by type; every custom-scheme link
                                    // then closes and deep-links.
                                    if (uri.toString().contains("zohonotebook://purchase")) {
                                        when(mType){
                                            "in_app_offer" -> Log.mics("SUBSCRIPTION-EVENTS","IN_APP_NOTIFICATION","OFFER_SUBSCRIBE")
                                            "announcement" -> Log.mics("SUBSCRIPTION-EVENTS","IN_APP_NOTIFICATION","ANNOUNCEMENT_PREMIUM_SUBSCRIBE")
                                            else -> Log.mics("SUBSCRIPTION-EVENTS","PUSH_NOTIFICATION","OFFER_PREMIUM_SUBSCRIBE")
                                        }
                                    }
                                    finish()
                                    // Open the app link once this screen has closed
                                    Handler().postDelayed({
                                        openDeepLink(uri, this@OffersActivity)
                                    }, 500)
                                } else {
                                    // Non-custom links open in an external browsable app in a new
                                    // task, and this screen closes.
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    finish()
                                }
                                // Returning true stops the WebView from loading the intercepted
                                // URL itself.
                                return true
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    // Fires when the new page's content is about to be drawn, which marks the page
                    // ready for link interception.
                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                        binding.progressBar.gone()
                        isWebpageReady = true
                    }

                    // Sends an explicit ACTION_VIEW intent to NoteBookActivity with the link as
                    // its data; the activity reference is still used after finish() has been
                    // called.
                    private fun openDeepLink(uri: Uri, activity: Activity) {
                        if (uri.toString().contains("zohonotebook://")) {
                            val intent = Intent(activity, NoteBookActivity::class.java)
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(uri.toString())
                            activity.startActivity(intent)
                        }
                    }
                }
                binding.webView.loadUrl(mUrl!!)
            } else {
                // Offline layout: the reload listener is registered only in this branch.
                binding.webviewContainer.visible()
                binding.icon.visible()
                binding.statusText.visible()
                binding.reload.visible()
                binding.reload.setOnClickListener(this)
            }
        } else {
            // A URL that is not valid shows the title and message as text instead.
            binding.webView.gone()
            binding.webviewContainer.gone()
            binding.notificationContainer.visible()

            if (mTitle.isValidString()) {
                binding.titleTv.text = mTitle
            }

            binding.descriptionTv.text = mMessage
            // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the
            // message into tappable links.
            Linkify.addLinks(binding.descriptionTv, Linkify.ALL)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The dismiss event is logged after the default back handling.
        addDismissAnalytics()
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeBtn -> {
                addDismissAnalytics()
                finish()
            }
            // Hides the offline views and retries the whole setup.
            R.id.reload -> {
                binding.icon.gone()
                binding.statusText.gone()
                binding.reload.gone()
                initViews()
            }
        }
    }
}
