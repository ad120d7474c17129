/*
 * Bridge exposed to promotion HTML as "App". The page calls openUrl with a button's JSON, and
 * CtaActionData routes it to close, deep-link or URL handling. Each handler sends feedback for the
 * promotion and then calls closeAlert. closeAlert dismisses the popup dialog if one was given and
 * notifies buttonCallback if present. Popups pass dialog, and inline banners pass buttonCallback.
 */
package com.zoho.accounts.zohoaccounts.mics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.Log
import com.zoho.accounts.zohoaccounts.MicsHandler
import org.json.JSONException
import org.json.JSONObject

class WebAppInterface(
    var micsPayLoadData: MicsPayLoadData,
    activity: Activity,
    private var dialog: MicsDialogFragments? = null,
    private var buttonCallback: ButtonCallback? = null,
) {
    /**
     * The activity passed in, used to start activities and to reach the handler singletons.
     */
    var mContext: Context
    /** Called from the page's script with the tapped button's data as JSON  */
    @JavascriptInterface
    fun openUrl(url: String) {
        try {
            // Malformed JSON is only logged, and nothing closes.
            processData(JSONObject(url))
        } catch (e: JSONException) {
            Log.d(e.message)
        }
    }

    private fun closeAlert(){
        dialog?.dismiss()
        buttonCallback?.close()
    }

    private fun processData(jsonObject: JSONObject) {
        CtaActionData(jsonObject).processData(object : ButtonCallback {
            override fun close() {
                // Feedback is sent before closing, using the code the dialog's cancel also sends.
                MicsHandler.getInstance(mContext).sendFeedbackForNotification(mContext, "4", micsPayLoadData.promotionId, micsPayLoadData.userData);
                closeAlert()
            }

            override fun openDeepLink(deepLink: String) {
                try {
                    val intent = Intent();
                    intent.action = Intent.ACTION_VIEW;
                    intent.data = Uri.parse(deepLink);
                    mContext.startActivity(intent);
                    // Code "3" is sent only if startActivity did not throw. If no app can handle
                    // the link, the exception is logged and the banner still closes.
                    MicsHandler.getInstance(mContext).sendFeedbackForNotification(mContext, "3", micsPayLoadData.promotionId, micsPayLoadData.userData);
                } catch (e: Exception) {
                    Log.d(e.message)

                }
                closeAlert()
            }

            override fun openUrl(url: String) {
                try {
                    // As with deep links, feedback follows only a successful launch, and
                    // closeAlert runs either way.
                    IAMOAuth2SDKImpl.getInstance(mContext).startChromeTabActivity(url, -1, false);
                    MicsHandler.getInstance(mContext).sendFeedbackForNotification(mContext, "3", micsPayLoadData.promotionId, micsPayLoadData.userData);
                } catch (e: Exception) {
                    Log.d(e.message)

                }
                closeAlert()
            }
        })
    }

    /** Instantiate the interface and set the context  */
    init {
        mContext = activity
    }
}
