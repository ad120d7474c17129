/*
 * Inflates the sheet through view binding, sends taps on both option rows to one click handler,
 * and passes each tap on to the host listener before closing. The listener comes from setListener
 * and must be set before a tap has any effect: with none set, a tap does nothing and the sheet
 * stays open.
 */
package com.zoho.notebook.publicshare.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.databinding.PublicShareBottomSheetBinding
import com.zoho.notebook.publicshare.listeners.ZPublicShareBottomSheetListener

/**
 * Bottom sheet offered when a public share link already has an expiry date: change the date or
 * delete the expiry.
 */
class ZPublicShareBottomSheetDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: PublicShareBottomSheetBinding
    /**
     * Kept only in memory, so it is null again after the fragment is recreated, until the host
     * calls setListener once more.
     */
    private var mSheetListener: ZPublicShareBottomSheetListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PublicShareBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.changeDateContainer.setOnClickListener(this)
        binding.deleteContainer.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // With no listener the handler returns here, before the dismiss below, so the sheet stays
        // open.
        val listener = mSheetListener ?: return
        when (view.id) {
            R.id.change_date_container -> listener.onChangeDate()
            R.id.delete_container -> listener.onDeleteExpiryDate()
        }
        // Runs after the chosen callback; dismissAllowingStateLoss still closes the sheet when the
        // host's state has already been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    fun setListener(listener: ZPublicShareBottomSheetListener) {
        mSheetListener = listener
    }
}
