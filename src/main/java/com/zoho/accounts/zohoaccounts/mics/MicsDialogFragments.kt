/*
 * Shows a popup promotion as a dialog holding a WebView. The payload comes from the
 * activity-scoped MicsViewModel, which MicsPayLoadData.showDialog fills before showing this
 * fragment. In onViewCreated the WebView is sized, given the "App" script interface, loaded with
 * the HTML, and then the window is placed. Cancelling the dialog sends feedback code "4" for the
 * promotion.
 */
package com.zoho.accounts.zohoaccounts.mics

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.accounts.zohoaccounts.MicsHandler
import com.zoho.accounts.zohoaccounts.R

class MicsDialogFragments : DialogFragment() {
    /**
     * Assigned in onViewCreated. setAlertPosition and onCancel read it, so they rely on
     * onViewCreated having run first.
     */
    private lateinit var viewModel : MicsViewModel

    /**
     * "Center" and "Top" map to matching gravity. Any other position value puts the dialog at the
     * bottom.
     */
    private fun setAlertPosition() {
        val window = dialog?.window
        val windowParams = window!!.attributes
        val position = viewModel.micsPayLoadData.micsHTMLData.position
        if (position == "Center") {
            windowParams.gravity = Gravity.CENTER
        } else if (position == "Top") {
            windowParams.gravity = Gravity.TOP
        } else {
            windowParams.gravity = Gravity.BOTTOM
        }
        // A transparent background leaves only the web content visible.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ANDing with the inverted flag clears only FLAG_DIM_BEHIND, so the screen behind is not
        // darkened and all other flags are kept.
        windowParams.flags = windowParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        return window.setAttributes(windowParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mics_dialog_fragments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val micsWebView = requireView().findViewById<WebView>(R.id.mics_webview)
        // Scoped to the activity, so this returns the same instance whose payload showDialog set
        // before show.
        viewModel = ViewModelProvider(requireActivity()).get(MicsViewModel::class.java)

        viewModel.micsPayLoadData.setLayoutParamsForWebView(micsWebView,resources)
        // Passing this fragment lets a close button in the page dismiss the dialog.
        micsWebView.addJavascriptInterface(
            WebAppInterface(viewModel.micsPayLoadData, requireActivity(), this),
            "App"
        );
        micsWebView.loadDataWithBaseURL(null, viewModel.micsPayLoadData.micsHTMLData.htmlContent, "text/html", "UTF-8", null);
        setAlertPosition()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or outside tap sends the same code "4" that WebAppInterface sends for a close
        // button.
        MicsHandler.getInstance(requireContext()).sendFeedbackForNotification(requireContext(),"4",viewModel.micsPayLoadData.promotionId,viewModel.micsPayLoadData.userData)
    }
}
