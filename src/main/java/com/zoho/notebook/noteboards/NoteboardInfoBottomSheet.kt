/*
 * Shows a noteboard's details in a bottom sheet dialog and reports back to a Listener when the
 * sheet closes. onCreateView inflates the binding, and onViewCreated then adds a NoteboardInfoView
 * to its root container; that view's callbacks set isDeleted and dismiss the sheet. When the
 * dialog is shown, showBottomSheet expands it, sets its peek height and routes the dialog's
 * dismissal back into onDismiss. onDismiss then passes the view's noteboard and the isDeleted flag
 * to onClose, so the view must exist before any dismissal.
 */
package com.zoho.notebook.noteboards

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvotec.viewmodel.ZSyncVM
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.BottomSheetRootContainerBinding
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.spaces.ZSpaceViewModel

/**
 * Dependencies are passed through the constructor; a fragment recreated by the system through the
 * no-argument form does not have them, so it closes itself without telling any listener.
 */
class NoteboardInfoBottomSheet(private val apiNoteboard: APINoteboard? = null,
                               val listener: Listener? = null,
                               private val zSpaceViewModel: ZSpaceViewModel? = null,
                               private val zSyncVM: ZSyncVM? = null)
    : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            apiNoteboard: APINoteboard,
            listener: Listener,
            zSpaceViewModel: ZSpaceViewModel,
            zSyncVM: ZSyncVM
        ): NoteboardInfoBottomSheet {
            // Only wraps the constructor; all four arguments are non-null here, so a sheet made
            // this way passes the null check in onViewCreated.
            return NoteboardInfoBottomSheet(apiNoteboard, listener, zSpaceViewModel, zSyncVM)
        }

        private fun showBottomSheet(sheet: NoteboardInfoBottomSheet, di: DialogInterface) {
            val dialog = di as BottomSheetDialog

            // The cast is safe-cast, but the next line forces non-null, so a dialog layout without
            // this id throws there.
            val frameLayout = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            val behavior = BottomSheetBehavior.from(frameLayout!!)
            // deviceHeightInDp returns raw pixels, so a 2000-pixel-tall display gives 2000 * 80 /
            // 100 = 1600 as the peek height.
            behavior.peekHeight = ((sheet.deviceHeightInDp * 80) / 100).toInt()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet fully expanded whenever the user starts dragging it
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, state: Int) {
                    if (state == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(view: View, slideOffset: Float) {}
            })
            dialog.apply {
                window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Setting this listener replaces the one the dialog already had, so the fragment's
                // onDismiss runs only through dismissFromDialog.
                setOnDismissListener {
                    dismissFromDialog(sheet, it)
                }
            }

        }

        private fun dismissFromDialog(sheet: NoteboardInfoBottomSheet, di: DialogInterface) {
            sheet.onDismiss(di)
        }
    }
    /**
     * Reads the system-wide display metrics, not the host window's, so the value does not shrink
     * in split-screen or multi-window mode.
     */
    private val deviceHeightInDp: Float
        get() {
            val displayMetrics = Resources.getSystem().displayMetrics
            val dpHeight = displayMetrics.heightPixels
            return dpHeight.toFloat()
        }
    /**
     * Stays false unless the first callback given to NoteboardInfoView runs; the second callback
     * resets it before dismissing.
     */
    private var isDeleted = false
    private lateinit var noteboardInfoView: NoteboardInfoView
    private lateinit var binding : BottomSheetRootContainerBinding
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The sheet's behavior can only be set up once the dialog is showing and its bottom-sheet
        // frame exists, so the setup waits for the show event.
        dialog?.setOnShowListener {
            showBottomSheet(this, it)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetRootContainerBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // noteboardInfoView is only set in onViewCreated, so a dismiss before the view exists
        // throws on an uninitialized lateinit; the noteboard passed back is the view's copy, which
        // must be non-null. A recreated sheet has no listener and reads nothing.
        listener?.onClose(noteboardInfoView.apiNoteboard!!, isDeleted)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers a sheet the system recreated through the no-argument constructor;
        // noteboardInfoView stays unset on this path.
        if (apiNoteboard == null || zSpaceViewModel == null || zSyncVM == null) { dismiss(); return }
        noteboardInfoView = NoteboardInfoView(
            requireContext(),
            apiNoteboard,
            { isDeleted = true; dismiss() },
            { isDeleted = false; dismiss() },
            { (requireActivity() as BaseActivity).showProgressDialog() },
            { (requireActivity() as BaseActivity).hideProgressDialog() },
            zSpaceViewModel,
            zSyncVM,
            lifecycleScope
        )
        // The binding is ready here because onCreateView always runs before onViewCreated.
        binding.rootContainer.addView(noteboardInfoView)
    }
    interface Listener {
        /**
         * isDeleted is true only when the sheet was closed through the view's delete callback.
         */
        fun onClose(apiNoteboard: APINoteboard, isDeleted: Boolean)
    }
}
