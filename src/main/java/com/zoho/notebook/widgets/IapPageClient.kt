package com.zoho.notebook.widgets

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.ThemeUtils
import java.io.File

class IapPageClient(private val serviceName: String?, private val webAppInterface: WebAppInterface, private val showAllPlans: Boolean, private val requestedUrl: String?, private val file: File, private val sheet: PaidFeaturesBottomSheet, private val filePath: String?,private val featureId: String?): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        Log.d("IAPURL", "Page finished loading: $url")
        // Any other finished URL is only logged, so showLoadedPage is not scheduled for it.
        if (url != null && url.contains("text/html")) {
            // Handler() without an argument uses the looper of the calling thread.
            val handler = Handler()
            handler.postDelayed(
                { showLoadedPage(sheet, filePath, serviceName, webAppInterface, featureId) },
                if (file.exists()) 0 else 2000
            )
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Log.d("IAPURL", "Page started loading: $url")
        // Nothing is initialised when serviceName is null.
        serviceName?.let {
            val handler = Handler()
            handler.postDelayed({
                initPaymentPage(webAppInterface, it, showAllPlans, requestedUrl)
            }, 200)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val errorCode = error?.errorCode
        val errorDescription = error?.description
        Log.e("IAPURL", "Error: $errorCode -$errorDescription")
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        // The match uses contains, so the scheme anywhere in the URL counts. Returning true stops
        // the web view from loading the link itself.
        if (url.contains("zohonotebook://")) {
            sheet.handleDeeplink(url)
            return true
        } else if (url.contains("store.zoho.com")) {
            // This branch falls through to return false, so the link opens in the browser and also
            // loads in the web view.
            sheet.getBrowserLinkUtil().openURL(url)
        }
        return false
    }

    companion object {
        /**
         * Loads the page into the web view, hides the loading view and then
         * applies the payment page details, theme and origin feature
         * @param sheet current instance of [PaidFeaturesBottomSheet]
         * @param filePath path of the page to load
         * @param serviceName name of service
         * @param wai instance of [WebAppInterface]
         * @param featureId feature the page was opened from, if any
         */
        private fun showLoadedPage(sheet: PaidFeaturesBottomSheet, filePath: String?, serviceName: String?, wai: WebAppInterface, featureId: String?) {
            // This starts a new load, so onPageStarted fires again and schedules initPaymentPage.
            sheet.binding?.paidWebView?.loadUrl(filePath)
            sheet.binding?.loadingViewCenter?.loadingContainer?.visibility = View.GONE
            // The page settings wait 100 ms after loadUrl instead of waiting for the new page to
            // finish.
            Handler().postDelayed({
                if (serviceName != null) {
                    wai.updatePaymentPageDetails(serviceName)
                }
                // The app's dark mode forces "dark". Otherwise the system mode decides, and a
                // missing context counts as light.
                if (!ThemeUtils.isDarkMode()) {
                    val context = sheet.context
                    if (context == null || !ThemeUtils.isSystemInDarkMode(context)) {
                        wai.setTheme("light")
                    } else {
                        wai.setTheme("dark")
                    }
                } else {
                    wai.setTheme("dark")
                }
                if (featureId != null) {
                    wai.setOriginFeature(featureId)
                }
            }, 100)
        }

        /**
         * initialize payment page with required details
         * @param wai instance of [WebAppInterface]
         * @param serviceName name of service
         */
        private fun initPaymentPage(wai: WebAppInterface, serviceName: String?, showAllPlans: Boolean, requestedUrl: String?) {
            wai.initPaymentPageWithDetails(serviceName, showAllPlans, requestedUrl)
        }
    }
}
