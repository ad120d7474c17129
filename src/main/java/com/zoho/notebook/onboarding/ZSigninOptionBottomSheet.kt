/*
 * Shows a bottom sheet with two sign-in choices and passes the tapped choice, or a cancel, to the
 * listener given to setListener. setupDialog builds the view and sizes the sheet, and onClick
 * reports the choice and then closes the sheet.
 */
package com.zoho.notebook.onboarding

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.onboarding.listeners.SinginBottomSheetListener

class ZSigninOptionBottomSheet: BottomSheetDialogFragment(), View.OnClickListener{

    private var mSheetListener: SinginBottomSheetListener?= null

    fun setListener(listener: SinginBottomSheetListener){
        mSheetListener = listener
    }

    /**
     * This runs on a back press or an outside tap, not after an option click, so onDismiss reports
     * only a cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mSheetListener?.onDismiss()
    }

    override fun onClick(view: View) {
        // Without a listener the click is ignored and the sheet stays open.
        if (mSheetListener == null) return
        when(view.id) {
            R.id.id_us_login_container -> {
                mSheetListener?.onUsLogin()
            }

            R.id.id_china_login_container -> {
                mSheetListener?.onChinaLogin()
            }
        }
        // Closes the sheet after either option; the state-loss variant avoids an exception if
        // state was already saved.
        dismissAllowingStateLoss()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.signin_option_bottom_sheet, null)
        contentView.findViewById<View>(R.id.id_us_login_container).setOnClickListener(this)
        contentView.findViewById<View>(R.id.id_china_login_container).setOnClickListener(this)
        dialog.setContentView(contentView)
        // The content view's parent is the sheet container, which exists only after
        // setContentView, so the behavior is read at this point.
        val behavior = BottomSheetBehavior.from(contentView.parent as View)
        // Peek height fits three option rows
        val count = 3
        // The peek height is in pixels: with a 48px button height it is 3 × 48 = 144.
        behavior.peekHeight = (count * context?.resources?.getDimension(R.dimen.setting_btn_height)!!).toInt()
    }
}
