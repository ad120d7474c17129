/*
 * Shows a bottom sheet dialog that hosts a GeneratePasswordOptionFragment and passes that
 * fragment's password to a GeneratePasswordBSListener when the done view is tapped. onViewCreated
 * bolds the caption, wires the done view and adds the option fragment to the frame container.
 * onActivityCreated sizes the sheet once the dialog is shown. The sheet dismisses itself on pause
 * and on any configuration change, so it never stays open across those events.
 */
package com.zoho.notebook.passwordcard

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView

@SuppressLint("ValidFragment")
class GeneratePasswordBottomSheet : BottomSheetDialogFragment {

    /**
     * May be null, in which case tapping done only closes the sheet and reports nothing.
     */
    private val mListener: GeneratePasswordBSListener?

    constructor(listener: GeneratePasswordBSListener?){
        mListener = listener
    }

    /**
     * Created on first access and then reused, so the password read in the done handler comes from
     * the same instance that was attached.
     */
    private val mGeneratePasswordOptionFragment: GeneratePasswordOptionFragment by lazy {
        GeneratePasswordOptionFragment()
    }

    private fun attachNewFragment(fragment: Fragment?) {
        fragment?.let {
            val fm = childFragmentManager
            fragment.setMenuVisibility(true)
            val ft = fm.beginTransaction()
            ft.add(R.id.frame_container, it, "GENERATE_PASSWORD")
            // The add goes ahead even if the fragment state is already saved.
            ft.commitAllowingStateLoss()
        }
    }

    private fun showSortOptionsFragment() {
        attachNewFragment(mGeneratePasswordOptionFragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = dialog
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The non-null assertion throws if the dialog has no design_bottom_sheet view.
            val bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet) as FrameLayout?
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            // The peek height is 80% of the display height; on a 2000 px display it is 1600 px,
            // which the collapsed state then shows.
            behaviour.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt()
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED

            val window = bottomSheetDialog.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            bottomSheetDialog.setOnDismissListener {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, R.layout.bs_generate_password_options, null)
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomTextView>(R.id.caption).let {
            it.setTypeface(it.typeface, Typeface.BOLD)
        }
        view.findViewById<View>(R.id.done).setOnClickListener {
            dialog?.dismiss()
            dismiss()
        }
        // Reads newPassword from the option fragment at tap time, hands it to the listener if
        // there is one, then closes the sheet.
        view.findViewById<CustomTextView>(R.id.done)?.setOnClickListener {
            mListener?.onPasswordGenerated(mGeneratePasswordOptionFragment.newPassword)
            dismiss()
        }
        // Runs on each view creation, adding the option fragment under the tag GENERATE_PASSWORD.
        showSortOptionsFragment()
    }


}
