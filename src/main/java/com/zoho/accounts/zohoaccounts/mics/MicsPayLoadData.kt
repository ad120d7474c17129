/*
 * Parses a promotion payload whose HTML details are nested as a JSON string, and displays it. show
 * chooses the path from bannerType: a popup goes through MicsViewModel to MicsDialogFragments,
 * while an inline banner loads into the caller's WebView. Both paths size the WebView as a
 * percentage of the screen, expose a WebAppInterface to the page as "App", and send feedback code
 * "2" once shown.
 */
package com.zoho.accounts.zohoaccounts.mics

import android.content.res.Resources
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.accounts.zohoaccounts.MicsHandler
import com.zoho.accounts.zohoaccounts.UserData
import org.json.JSONObject

class MicsPayLoadData(response: JSONObject, userData: UserData) {
    private val zuid: String
    var promotionId: String
    private val timeout: String
    private val aboutToExpireIn: String
    var micsHTMLData: MicsHTMLData
    var userData: UserData


    /**
     * No dialog is given to the interface here, so a close action from the page reaches only
     * buttonCallback.
     */
    private fun setWebView(
        micsWebView: WebView,
        activity: AppCompatActivity,
        buttonCallback: ButtonCallback?
    ) {
        setLayoutParamsForWebView(micsWebView,activity.resources)
        micsWebView.addJavascriptInterface(
            WebAppInterface(this, activity, buttonCallback = buttonCallback),
            "App"
        );
        micsWebView.loadDataWithBaseURL(null, micsHTMLData.htmlContent, "text/html", "UTF-8", null);
    }

    private fun showDialog(activity: AppCompatActivity) {
        val dialog = MicsDialogFragments()
        val viewModel = ViewModelProvider(activity).get(MicsViewModel::class.java)
        // Must be set before show, because the fragment reads it from this activity-scoped view
        // model in onViewCreated.
        viewModel.micsPayLoadData = this
        dialog.show(activity.supportFragmentManager, "");
        MicsHandler.getInstance(activity).sendFeedbackForNotification(activity, "2", promotionId, userData)
    }

    private fun showInlineBanner(
        micsWebView: WebView,
        activity: AppCompatActivity,
        buttonCallback: ButtonCallback?
    ) {
        setWebView(micsWebView, activity, buttonCallback)
        MicsHandler.getInstance(activity).sendFeedbackForNotification(activity, "2", promotionId, userData)
    }

    /**
     * Scales the display by percentages. For example, width "90" on a 1080-pixel-wide display
     * gives 1080 * 0.9 = 972 pixels. toFloat throws NumberFormatException on non-numeric text. The
     * layout params are changed in place, so the WebView must already have them.
     */
    fun setLayoutParamsForWebView(webView: WebView,resources: Resources){

        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val bannerWidth = micsHTMLData.width.toFloat()
        val bannerHeight = micsHTMLData.height.toFloat()
        webView.layoutParams.height = (height * (bannerHeight / 100)).toInt()
        webView.layoutParams.width = (width * (bannerWidth / 100)).toInt();
        webView.settings.textSize = WebSettings.TextSize.SMALLER
        // JavaScript must be on for the page to call the "App" interface.
        webView.settings.javaScriptEnabled = true

    }

    /**
     * A bannerType other than "Popup" or "Inline", or an inline banner with a null WebView, shows
     * nothing and sends no feedback.
     */
    fun show(activity: AppCompatActivity, micsWebView: WebView?, buttonCallback: ButtonCallback?) {
        if (micsHTMLData.bannerType == "Popup") {
            showDialog(activity)
        } else if (micsHTMLData.bannerType == "Inline") {
            if (micsWebView != null) {
                showInlineBanner(micsWebView, activity, buttonCallback)
            }
        }
    }

    init {
        zuid = response.optString("ZUID")
        promotionId = response.optString("PromotionId")
        timeout = response.optString("Timeout")
        aboutToExpireIn = response.optString("AboutToExpireIn")
        // NotificationDetails is JSON stored as a string. If that text is not valid JSON, the
        // JSONObject constructor throws JSONException and construction fails.
        micsHTMLData = MicsHTMLData(JSONObject(response.optString("NotificationDetails")))
        this.userData = userData
    }
}
