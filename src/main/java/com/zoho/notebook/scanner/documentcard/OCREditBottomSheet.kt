/*
 * Shows a bottom sheet where the user reads and edits the OCR text stored for one resource, and
 * saves the edited text. onActivityCreated reads the resource id, sizes the sheet to 80% of the
 * display height and calls loadOCRContents, which reads the stored file off the main thread. The
 * Done button sets isSave before dismissing, and onDismiss then writes the text only when no
 * OCR_HTML record exists yet or the text differs from the file. A save is followed by the update
 * listener and a refresh of the resource's view and search data.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.scanner.R
import com.zoho.notebook.scanner.databinding.BottomsheetOcrEditBinding
import com.zoho.notebook.utils.ClipBoardUtil
import com.zoho.notebook.utils.SyncCommandUtils
import com.zoho.notebook.utils.ThemeUtils

import java.io.File
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OCREditBottomSheet: BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Read once when the fragment is constructed, so a theme change while the sheet is open is not
     * picked up.
     */
    var isDarkMode  = ThemeUtils.isDarkMode()
    lateinit var mBinding: BottomsheetOcrEditBinding
    /**
     * -1 stays only when arguments is null; a bundle without the "resourceId" key makes getLong
     * return 0.
     */
    var resourceId: Long = -1L
    var mOnUpdateListener: OnUpdateListener? = null
    /**
     * Only the Done button sets this. Cancel, or any other dismissal, leaves it false, so
     * onDismiss writes nothing.
     */
    var isSave = false

    interface OnUpdateListener{
        fun onUpdate()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mDisplayHeight = DisplayUtils.getDisplayHeight(requireActivity())
        // The peek height is applied once the dialog is shown. The !! throws if the sheet's
        // design_bottom_sheet frame is not found.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.zoho.notebook.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // For example, a display height of 2000 px gives a peek height of 1600 px, which
            // matches the text container height set below.
            behavior.peekHeight = (mDisplayHeight * 0.8).toInt()
            bottomSheetDialog.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Must be set before loadOCRContents runs, because that lookup and the later save both key
        // on this id.
        resourceId = arguments?.getLong("resourceId") ?: -1L
        mBinding.ocrTextContainer.layoutParams.height = (mDisplayHeight * 0.8).toInt()
        mBinding.cancel.setOnClickListener(this)
        mBinding.done.setOnClickListener(this)
        loadOCRContents()
        // Paste replaces the current selection with the clipboard text; with no selection, start
        // equals end, so the text is inserted at the cursor.
        mBinding.ocrText.setContextMenuListener(object : CustomEditText.ContextMenuListener { override fun onPaste() {
            val clipText = ClipBoardUtil.getTextFromClipboard(NoteBookApplication.getContext())
            mBinding.ocrText.editableText.replace(mBinding.ocrText.selectionStart,mBinding.ocrText.selectionEnd,clipText)
        } })
    }


     /**
      * Shows the progress view, reads the record and file on the IO dispatcher, then switches to
      * Main to hide the progress view and fill the editor. With no OCR_HTML record, the editor is
      * set to an empty string.
      */
     fun loadOCRContents(){
        mBinding.progressDialog.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val structuredContent = SyncCommandUtils.zNoteDataHelper.getStructuredContentForResource(
                resourceId, "OCR_HTML")
            var ocrText = ""
            structuredContent?.apply {
                ocrText = OCRUtils.getOCRContentsFromFile(path)
            }
            CoroutineScope(Dispatchers.Main).launch {
                mBinding.progressDialog.visibility = View.GONE
                mBinding.ocrText.setText(ocrText)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.cancel -> { dismiss() }
            R.id.done -> {
                isSave = true
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var context: Context? = null
        context = if(isDarkMode) {
            ContextThemeWrapper(getContext(), R.style.AppTheme_Dark)
        } else {
            ContextThemeWrapper(getContext(), R.style.AppTheme)
        }
        mBinding = BottomsheetOcrEditBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(isSave){
            // Wrapped in an ocr-content element so that OCRUtils can extract the same text when it
            // reads the file back.
            val ocrContents = "<ocr-content>"+mBinding.ocrText.text+"</ocr-content>"
            val structuredContent = SyncCommandUtils.zNoteDataHelper.getStructuredContentForResource(
                resourceId, "OCR_HTML")
            val resource = SyncCommandUtils.zNoteDataHelper.getResourceForId(resourceId)
            // No record yet: the text is always saved, even if empty, because there is no stored
            // text to compare against.
            if(structuredContent == null){
                saveStructuredContent(resourceId, ocrContents, true)
                mOnUpdateListener?.onUpdate()
                SyncCommandUtils.zNoteDataHelper.updateViewPojoAndSearchPojo(resource, ocrContents)
            }else if(mBinding.ocrText.text.toString() != OCRUtils.getOCRContentsFromFile(structuredContent.path)){
                    saveStructuredContent(resourceId, ocrContents, true)
                    mOnUpdateListener?.onUpdate()
                SyncCommandUtils.zNoteDataHelper.updateViewPojoAndSearchPojo(resource, ocrContents)
                }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(arg:Bundle?): OCREditBottomSheet {
            val chooseFileBottomSheet = OCREditBottomSheet()
            chooseFileBottomSheet.arguments = arg
            return chooseFileBottomSheet
        }

    }

    /**
     * Creates the OCR_HTML record and its file on first save, otherwise reuses the existing record
     * and path; the file is written after the record is saved.
     */
    fun saveStructuredContent(resourceId: Long, ocrContents: String, isEdited: Boolean = false) {
        val resource = NoteBookApplication.getInstance().getzNoteDataHelper().getResourceForId(resourceId)
        var structuredContent = NoteBookApplication
            .getInstance()
            .getzNoteDataHelper().getStructuredContentForResource(resourceId,"OCR_HTML")
        // When a record already exists, its path and identity fields are kept, and only the
        // modified date and edit flag change below.
        if (structuredContent == null) {
            structuredContent = ZStructuredContent()
            val fileName = StorageUtils.getFileName()
            val ocrHtmlFile = StorageUtils.getInstance().getOcrHtmlFile(
                resource.zNote.name,
                resource.name,
                fileName
            )
            structuredContent.apply {
                path = ocrHtmlFile.absolutePath
                noteId = resource.zNote.id
                structureType = "OCR_HTML"
                modelId = resourceId
                constructiveSyncStatus = 2
                destructiveSyncStatus = 19
                status = 8002
                name = StorageUtils.getFileName()
                createdDate = Date()
                modelType = 2L
            }
        }
        // These fields are set on both new and existing records before the save.
        structuredContent.apply {
            modifiedDate = Date()
            isOcrEdited = isEdited
        }
        SyncCommandUtils.zNoteDataHelper.saveZStructureContent(structuredContent)
        val path: String = structuredContent.path
        writeStructuredContentsToFile(path, ocrContents)
    }


    /**
     * Converts the path to a File and delegates to the File overload.
     */
    private fun writeStructuredContentsToFile(filePath: String, structuredContents: String) {
        val file = File(filePath)
        writeStructuredContentsToFile(file, structuredContents)
    }

    private fun writeStructuredContentsToFile(file: File, structuredContents: String) {
        // The write completes before returning, so the update that follows reads the new text.
        file.writeText(structuredContents)
    }
}
