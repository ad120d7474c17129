package com.zoho.notebook.widgets

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The bridge between the payment page and the app: the page reads its opening details through
 * the "Android" interface, and the app passes later changes to the page's functions of the same
 * names.
 */
class WebAppInterface(private val webView: WebView?, private var initContext: IapPaymentPageInitContext) {

    @JavascriptInterface
    fun getPaymentPageInitContext(): String {
        return Gson().toJson(initContext)
    }

    fun initPaymentPageWithDetails(serviceName: String?, showAllPlans: Boolean, requestedUrl: String?) {
        if (serviceName != null) {
            initContext = initContext.copy(serviceName = serviceName)
        }
        callPage("initPaymentPageWithDetails", Gson().toJson(initContext), showAllPlans.toString(), JSONObject.quote(requestedUrl ?: ""))
    }

    fun updatePaymentPageDetails(serviceName: String) {
        initContext = initContext.copy(serviceName = serviceName)
        callPage("updatePaymentPageDetails", Gson().toJson(initContext))
    }

    fun setTheme(theme: String) {
        initContext = initContext.copy(theme = theme)
        callPage("setTheme", JSONObject.quote(theme))
    }

    fun setOriginFeature(featureId: String) {
        initContext = initContext.copy(featureId = featureId)
        callPage("setOriginFeature", JSONObject.quote(featureId))
    }

    private fun callPage(function: String, vararg arguments: String) {
        webView?.post {
            webView.evaluateJavascript("javascript:$function(${arguments.joinToString(",")});", null)
        }
    }
}
