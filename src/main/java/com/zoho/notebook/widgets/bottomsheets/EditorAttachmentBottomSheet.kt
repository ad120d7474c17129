/*
 * Shows the editor's attachment choices (camera photo, gallery photo, audio, sketch, file) and
 * passes each tap on them to one host-set clickListener. The host tells the choices apart by the
 * clicked view. The layout inflates under a dark or light theme wrapper picked at creation time. A
 * badge stays visible until app preferences record that file attaching was accessed. Both cancel
 * and dismiss report to dismissListener.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.databinding.AttachmentBottomsheetBinding
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.utils.ThemeUtils

class EditorAttachmentBottomSheet : BaseBottomSheetDialogFragment(), View.OnClickListener{

    /**
     * Must be set before the sheet is shown. While it is null, taps on the options do nothing.
     */
    var clickListener: View.OnClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    private lateinit var binding:AttachmentBottomsheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The sheet inflates with the wrapper built here, in the dark or the light theme.
        val themedContext = if (ThemeUtils.isDarkMode()){
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else{
            ContextThemeWrapper(context, R.style.AppTheme)
        }
        binding = AttachmentBottomsheetBinding.inflate(inflater.cloneInContext(themedContext), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.attachPhoto.setOnClickListener(this)
        binding.attachPhotoFromGallery.setOnClickListener(this)
        binding.attachAudio.setOnClickListener(this)
        binding.attachSketch.setOnClickListener(this)
        binding.attachFile.setOnClickListener(this)

        // Visibility is decided once, when the view is created, so it does not change while the
        // sheet stays open.
        binding.newBadge.let { view->
            if (!NoteBookApplication.getInstance().appPreferences.isAttachFilesAccessedAtLeastOnce()){
                view.visible()
            } else{
                view.gone()
            }
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is handed over unchanged, so the host identifies the option by
        // comparing it with this layout's option views.
        clickListener?.onClick(v)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancellation goes through the same listener as dismissal, so the host handles both with
        // one callback.
        dismissListener?.onDismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
