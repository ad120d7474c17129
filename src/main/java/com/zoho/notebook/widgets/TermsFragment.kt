/*
 * Shows a web page in a bottom sheet. newInstance stores the url in the arguments, onCreateView
 * inflates the layout and finds the web view and loading overlay, and onViewCreated registers a
 * show listener. When the dialog appears, onDialogShow expands and locks the sheet, then
 * configures and loads the web view. The overlay is hidden once the page finishes, and the sheet
 * is dismissed when there is no activity or url.
 */
package com.zoho.notebook.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomWebView
import com.zoho.notebook.nb_sync.sync.util.SyncUtils

class TermsFragment:BottomSheetDialogFragment() {
    private lateinit var webView: CustomWebView
    lateinit var loadingView: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_terms_privacy, container, false)
        // Both lateinit fields are set here, so onDialogShow must run after onCreateView or it
        // throws UninitializedPropertyAccessException.
        webView = view.findViewById(R.id.paid_web_view2) as CustomWebView
        loadingView = view.findViewById(R.id.loading_view2) as RelativeLayout;
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString(ARG_URL)
        // Loading waits until the sheet is on screen. A null dialog means no listener is set and
        // nothing loads.
        dialog?.setOnShowListener { dialog -> onDialogShow(url, dialog) }


    }

    // Expands the sheet and loads the url, or dismisses when there is nothing to show
    internal fun onDialogShow(url: String?, dialog: DialogInterface?) {
        if(activity!= null && isAdded && url != null){
            // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog; any other
            // dialog type throws here.
            val bottomSheetDialog = dialog as BottomSheetDialog

            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The sheet is expanded and not draggable, so it opens at full height and cannot be
            // dragged down or collapsed.
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false

            webView!!.settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView!!.settings.javaScriptEnabled = true
            webView!!.getSettings().setDomStorageEnabled(true);
            webView!!.settings.allowFileAccess = true
            webView!!.getSettings().setUserAgentString(SyncUtils.userAgentString);
            webView!!.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView!!.loadUrl(url)

            // Setting the web view to the full display height makes the page fill the expanded
            // sheet.
            var params = webView.getLayoutParams();
            params.height = DisplayUtils.getDisplayHeight(requireActivity());
            webView.setLayoutParams(params);

            loadingView!!.visibility = View.VISIBLE;

            // The client is attached after loadUrl. onPageFinished hides the overlay, and
            // shouldInterceptRequest hands every request to the default handler, so no response is
            // replaced.
            webView!!.webViewClient = object :WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    loadingView!!.visibility = View.GONE
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, request)
                }

            }
        } else {
            this.dismiss()
        }
    }

    companion object{

        private const val ARG_URL = "arg_url"

        /**
         * The url is stored under ARG_URL so that onViewCreated can read it back.
         */
        fun newInstance(url: String):TermsFragment{
            val args = Bundle()
            args.putString(ARG_URL,url)
            val fragment = TermsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
