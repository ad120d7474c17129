/*
 * Shows a dialog that loads the privacy policy page in a WebView and asks the user to tick an
 * acknowledgment box before Accept is enabled. On accept, it stores the consent in preferences and
 * continues to whichever flow opened it. The companion factories assign fields straight onto a new
 * instance, including a callingMethod string that onAcceptClicked switches on to choose the next
 * step. While a page loads, the WebView client hides the page behind a spinner, then enables the
 * checkbox when loading finishes. The dialog dismisses itself whenever it pauses.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import java.util.HashMap

class PrivacyPolicyBottomSheet : DialogFragment() {
    private var tokenCallback: IAMTokenCallback? = null
    /**
     * Chooses the branch in onAcceptClicked: "login_screen", "account_chooser",
     * "wechat_login_screen" or "privacy_screen"; any other value, including null, goes to the
     * sign-up branch.
     */
    private var callingMethod: String? = null
    /**
     * Passed on to the login and sign-up flows; stays null when created by a factory that takes no
     * params.
     */
    private var params: Map<String, String>? = null

    //this url is used for sign up
    private var customSignUpURL:String?=null
    //CN url used for sign up
    private var cnURL:String?=null

    /**
     * Read only by the WeChat branch of onAcceptClicked.
     */
    private var wechatAppId:String?=null
    /**
     * Set only by the single-argument getInstance. Reject calls it null-safely, but the
     * "privacy_screen" accept branch calls it with !!.
     */
    private var privacyPolicyScreenCallback: PrivacyPolicyScreenCallback?=null

    /**
     * Both views are assigned in onViewCreated before the WebView client is attached, so the
     * client's callbacks can use them.
     */
    private lateinit var loader: ProgressBar
    private lateinit var checkBox: CheckBox

    companion object {

        /**
         * Unlike the getInstance overloads, this also puts params into the arguments bundle.
         */
        fun newInstance(
            context: Activity?,
            tokenCallback: IAMTokenCallback?,
            params: HashMap<String, String>?,
            callingMethod: String
        ): PrivacyPolicyBottomSheet {
            val args = Bundle()
            // The arguments bundle also carries "params"; onAcceptClicked reads the params field
            // set below.
            args.putSerializable("params", params)
            val fragment = PrivacyPolicyBottomSheet()
            fragment.tokenCallback = tokenCallback
            fragment.arguments = args
            fragment.callingMethod=callingMethod
            fragment.params=params
            return fragment
        }

        fun getInstance(
            context: Context?,
            tokenCallback: IAMTokenCallback?,
            params: Map<String, String>?,
            callingMethod: String
        ): PrivacyPolicyBottomSheet {
            val args = Bundle()
            val fragment = PrivacyPolicyBottomSheet()
            fragment.tokenCallback = tokenCallback
            fragment.arguments = args
            fragment.callingMethod=callingMethod
            fragment.params=params
            return fragment
        }

        /**
         * Used for sign-up; its callingMethod should fall outside the four named values so that
         * accept reaches internalPresentSignUpScreen with these URLs.
         */
        fun getInstance(context: Context,tokenCallback: IAMTokenCallback?,customSignUpURL:String?,params: Map<String, String>?,cnURL:String?,callingMethod:String): PrivacyPolicyBottomSheet {
            val args = Bundle()
            val fragment = PrivacyPolicyBottomSheet()
            fragment.tokenCallback=tokenCallback
            fragment.arguments=args
            fragment.callingMethod=callingMethod
            fragment.params=params
            fragment.customSignUpURL=customSignUpURL
            fragment.cnURL=cnURL
            return fragment
        }

        /**
         * Feeds the WeChat branch; params stays null here.
         */
        fun getInstance(context: Context,tokenCallback: IAMTokenCallback?, callingMethod: String, wechatAppId: String?):PrivacyPolicyBottomSheet{
            val args = Bundle()
            val fragment = PrivacyPolicyBottomSheet()
            fragment.tokenCallback=tokenCallback
            fragment.arguments=args
            fragment.callingMethod=callingMethod
            fragment.wechatAppId=wechatAppId
            return fragment
        }

        /**
         * Fixes callingMethod to "privacy_screen", so accept and reject only report back through
         * the screen callback; tokenCallback stays null and no arguments bundle is set.
         */
        fun getInstance(privacyPolicyScreenCallback: PrivacyPolicyScreenCallback):PrivacyPolicyBottomSheet{
            val fragment = PrivacyPolicyBottomSheet()
            fragment.privacyPolicyScreenCallback=privacyPolicyScreenCallback
            fragment.callingMethod="privacy_screen"
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.privacy_policy_bottom_sheet_dialog, container, false)

    }

    /**
     * Any pause closes the dialog, for example leaving the app or opening a mail app from a mailto
     * link.
     */
    override fun onPause() {
        super.onPause()
        super.dismiss()
    }

    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            loader.visibility = View.INVISIBLE
            view?.visibility = View.VISIBLE
            // The acknowledgment checkbox is enabled here, once a page has finished loading.
            checkBox.isEnabled = true
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            view?.visibility = View.INVISIBLE
            loader.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true for every URL means the WebView never navigates on its own. Links load
         * through loadUrl again, and mailto links go out as ACTION_VIEW intents.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            // Check if the URL starts with "mailto:"
            if (url.startsWith("mailto:")) {
                try {
                    // Create an Intent to open the email app
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    // A failed mail intent, for example with no app to handle it, is logged
                    // instead of crashing the dialog.
                    LogUtil.sendLogs(e,context)
                }
            } else {
                // Load other URLs in the WebView
                view.loadUrl(url)
            }
            // Return true to indicate the URL has been handled
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists only after the dialog is created, so the size is set here. Full
        // width and wrapped height make it sit as a sheet, and the transparent drawable removes
        // the default window background.
        val window = dialog!!.window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loader = view.findViewById(R.id.progressBar)

        val acceptButton = view.findViewById<Button>(R.id.accept)
        val rejectButton = view.findViewById<Button>(R.id.reject)
        val closeButton = view.findViewById<ImageView>(R.id.close)
        checkBox = view.findViewById<CheckBox>(R.id.acknowledgment_note)
        val webView = view.findViewById<WebView>(R.id.web_view)

        // The policy address comes from URLUtils for the current context.
        val url = URLUtils.getPrivacyPolicyUrl(requireContext())

        webView.webViewClient = CustomWebViewClient()

        webView.loadUrl(url)

        // Accept is enabled only while the box is checked, and its text and tint switch between
        // the checked and disabled colours.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                acceptButton.isEnabled=true
                acceptButton.setTextColor(ContextCompat.getColor(view.context,R.color.sso_privacy_accept_checked_state))
                acceptButton.background.setTint(ContextCompat.getColor(view.context, R.color.sso_privacy_policy_accept_background))
            } else {
                acceptButton.isEnabled=false
                acceptButton.setTextColor(ContextCompat.getColor(view.context,R.color.sso_privacy_accept_unchecked_state))
                acceptButton.background.setTint(ContextCompat.getColor(view.context, R.color.sso_btn_disable_color))
            }
        }

        acceptButton.setOnClickListener {
            //saves user acceptance
            onAcceptClicked()
        }

        // Only the "privacy_screen" factory sets this callback, so for the other flows reject just
        // dismisses.
        rejectButton.setOnClickListener {
            privacyPolicyScreenCallback?.onRejected()
            dismiss()
        }

        // Close dismisses without notifying any callback.
        closeButton.setOnClickListener {
            dismiss()
        }

    }

    private fun onAcceptClicked() {
        // The consent flag is written before branching, so it is stored whichever flow follows.
        PreferenceHelper.setBooleanIntoStoredPref(requireContext(), "privacy_policy", true)
        when (callingMethod) {

            "login_screen" -> {
                val iamoAuth2SDKImpl=IAMOAuth2SDK.getInstance(requireContext())
                // tokenCallback!! throws if the factory was given a null callback.
                iamoAuth2SDKImpl.presentLoginScreen(requireContext(),tokenCallback!!,params)
                super.dismiss()
            }
            "account_chooser" -> {
                // Login parameters here are rebuilt from the stored "login_params" preference
                // rather than taken from the params field. The cast assumes the host activity is
                // an AppCompatActivity.
                val accountChooserBottomSheetDialog = AccountChooserBottomSheetDialog.newInstance(activity,tokenCallback,Util.getParamMap(PreferenceHelper.getFromStoredPref(requireContext(),"login_params")))
                accountChooserBottomSheetDialog.show((activity as AppCompatActivity).supportFragmentManager,"")
                super.dismiss()
            }

            "wechat_login_screen" -> {
                val iamoAuth2SDKImpl=IAMOAuth2SDK.getInstance(requireContext())
                iamoAuth2SDKImpl.presentWeChatLogin(requireContext(),wechatAppId,tokenCallback!!)
                super.dismiss()
            }
            "privacy_screen" -> {
                privacyPolicyScreenCallback!!.onAccepted()
                super.dismiss()
            }
            else -> {
                // Also reached when callingMethod is null or any unknown string; tokenCallback,
                // both URLs and params are passed as they are, possibly null.
                IAMOAuth2SDKImpl.getInstance(requireContext()).internalPresentSignUpScreen(requireContext(),tokenCallback,customSignUpURL,params,cnURL)
                super.dismiss()
            }
        }
    }
}
