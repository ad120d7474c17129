/*
 * Shows a push notification in a bottom sheet. onViewCreated reads the title, message, URL and
 * type from the fragment arguments and then calls initViews to build the view. When the URL is
 * valid and the device is online, the page loads in a JavaScript-enabled WebView sized to 90% of
 * the display height. When the URL is valid but the device is offline, an offline status with a
 * reload button appears instead. With no valid URL, the title and a linkified message are shown as
 * text. The type string chooses which analytics event is logged when the sheet opens and when it
 * closes.
 */
package com.zoho.notebook.notification

import android.content.DialogInterface
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.databinding.NotificationBottomsheetLayoutBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.isValidUrl
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.utils.BrowserLinkUtil
import com.zoho.notebook.utils.ThemeUtils
import java.util.Locale
import kotlin.math.roundToInt

class PushNotificationBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: NotificationBottomsheetLayoutBinding
    private var mUrl: String? = null
    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mType: String? = null
    /**
     * Stays false until the first page becomes visible. While false, every navigation, including
     * redirects during the first load, stays inside the WebView.
     */
    private var isWebpageReady: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): PushNotificationBottomSheet {
            val bottomSheet = PushNotificationBottomSheet()
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    /**
     * Covers back presses and taps outside the sheet. The close button goes through onClick
     * instead, so each way of closing logs the dismiss event once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        addDismissAnalytics()
    }

    /**
     * "announcement" and "offer" each get their own close event. Any other type, including null,
     * logs the generic dismiss event.
     */
    fun addDismissAnalytics() {
        if (mType == "announcement") {
            Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.ANNOUNCEMENT_CLOSE)
        } else if (mType == "offer") {
            Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.OFFER_CLOSE)
        } else {
            Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.DISMISS_NOTIFICATION)
        }
    }

    /**
     * Needs binding to be inflated and the four fields to be set first. It is called from
     * onViewCreated and again from the reload button.
     */
    fun initViews() {
        if (mUrl.isValidUrl()) {
            if (NetworkUtil.isOnline()) {
                val displayHeight = DisplayUtils.getDisplayHeight(requireActivity())
                binding.webviewContainer.visible()
                binding.webView.visible()
                // For example, a display height of 2000 px gives a WebView height of 1800 px.
                val height = displayHeight * 0.9
                binding.webView.layoutParams.height = height.roundToInt()
                binding.webView.settings.javaScriptEnabled = true
                if (mTitle.isValidString()) {
                    binding.titleTv.text = mTitle
                }
                // The query string is appended with "?", or with "&" when the offer URL already
                // carries a query. Repeated calls through reload append it again, because mUrl is
                // changed in place.
                if (mType == "offer") {
                    mUrl += (if (mUrl?.contains("?") == true) "&" else "?") + "platform=android&locale=" + Locale.getDefault().language + "&dark_mode=" + ThemeUtils.isDarkMode()
                }
                // The spinner stays up until onPageCommitVisible hides it.
                binding.progressBar.visible()
                binding.webView.webViewClient = object : WebViewClient() {
                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                        binding.progressBar.gone()
                        isWebpageReady = true
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // Returning true for a tapped URL stops the WebView from loading it. The
                        // sheet is dismissed first and the link then opens outside the app.
                        return if (isWebpageReady) {
                            // Once the page is shown, further navigation opens in the browser
                            request?.url?.let {
                                this@PushNotificationBottomSheet.dismiss()
                                BrowserLinkUtil(requireContext()).openURL(it.toString())
                                return true
                            }
                            // Reached only when the request or its URL is null, so the WebView
                            // handles it as usual.
                            super.shouldOverrideUrlLoading(view, request)
                        } else {
                            super.shouldOverrideUrlLoading(view, request)
                        }
                    }
                }
                binding.webView.loadUrl(mUrl!!)
            } else {
                // Offline branch: the reload click reaches onClick, which hides these views and
                // runs initViews again, so connectivity is checked again.
                binding.webviewContainer.visible()
                binding.icon.visible()
                binding.statusText.visible()
                binding.reload.visible()
                binding.reload.setOnClickListener(this)
            }
        } else {
            // No valid URL: the web views are hidden and the plain text layout is used.
            binding.webView.gone()
            binding.webviewContainer.gone()
            binding.notificationContainer.visible()
            if (mTitle.isValidString())
                binding.titleTv.text = mTitle
            binding.descriptionTv.text = mMessage
            // Turns web addresses, email addresses and phone numbers in the message into tappable
            // links.
            Linkify.addLinks(binding.descriptionTv, Linkify.ALL)
        }
    }

    /**
     * Fixes the sheet size and logs the open event that matches the type.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayHeight = DisplayUtils.getDisplayHeight(requireActivity())
        dialog?.let {
            // The sheet view inside the dialog can be looked up once the dialog is shown, so its
            // behavior is set up here.
            it.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                // The peek height matches the container height set below, so the collapsed sheet
                // shows the whole 90% tall content.
                val peekHeight = (displayHeight * 0.9).toInt()
                bottomSheetBehavior.peekHeight = peekHeight
                d.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            it.setCanceledOnTouchOutside(true)
        }
        // Uses the same 90% of display height as the peek height and the WebView.
        binding.container.layoutParams.height = (displayHeight * 0.9).toInt()
        binding.closeBtn.setOnClickListener(this)
        if (mType == "announcement") {
            Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.ANNOUNCEMENT_OPEN)
        } else if (mType == "offer") {
            Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.OFFER_OPEN)
        } else {
            Analytics.logEvent(ZAEvents.PUSH_NOTIFICATION.SHOW_NOTIFICATION)
        }
    }

    /**
     * The close button dismisses and then logs the close event. Reload clears the offline views
     * before rebuilding.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeBtn -> {
                this.dismiss()
                addDismissAnalytics()
            }
            R.id.reload -> {
                binding.icon.gone()
                binding.statusText.gone()
                binding.reload.gone()
                initViews()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationBottomsheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The arguments are read here so that initViews runs after onCreateView has created binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mTitle = requireArguments().getString("notificationTitle")
        mMessage = requireArguments().getString("notificationMessage")
        mUrl = requireArguments().getString("notificationUrl")
        mType = requireArguments().getString("notificationType")
        initViews()
    }
}
