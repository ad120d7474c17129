/*
 * Shows a confirmation dialog for closing an account: the close button passes the stored user and
 * token callback to WebSessionHandler.closeAccount, while cancel only dismisses. Instances come
 * from getInstance, which sets both fields before the fragment is shown.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

class CloseAccountDialogFragment : DialogFragment() {
    private var tokenCallback : IAMTokenCallback? = null
    private var userData : UserData? = null

    companion object {
        fun getInstance(
            userData: UserData,
            callback: IAMTokenCallback?
        ): CloseAccountDialogFragment {
            return CloseAccountDialogFragment().apply {
                this.tokenCallback = callback
                this.userData = userData
            }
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
        return inflater.inflate(R.layout.close_account_dialog_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses on every pause, so the dialog does not stay up once the screen loses focus.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Clears the window background so only the inflated layout's own shapes show.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeBtn: Button = view.findViewById(R.id.close)
        val cancelBtn: Button = view.findViewById(R.id.cancel)

        closeBtn.setOnClickListener {
            // Needs userData set by getInstance, or the !! throws. The dialog is not dismissed
            // here.
            WebSessionHandler.getInstance().closeAccount(requireContext(), userData!!, tokenCallback)
        }

        cancelBtn.setOnClickListener {
            dismiss()
        }
    }
}
