/*
 * Copies the cloned crop file onto the preview path, then on the main thread replaces the
 * fragment's current resource with the crop and decides how OCR is handled. If the page's OCR_HTML
 * content was edited, a non-cancelable dialog lets the user regenerate OCR from the crop or copy
 * the old resource's OCR onto it; otherwise OCR is regenerated straight away. The file copy runs
 * on the caller's thread before the coroutine starts.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.NBUtil

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewCopyTask(private val fragment: DocumentFragment, private val previewPath : String
                      , private val currentOCRPage : OCRModel, private val currentResource : ZResource) {
    fun run(){
        // clonedCropResource and its path must be non-null, and previewPath must not exist yet,
        // because copyTo does not overwrite by default and throws.
        File(fragment.clonedCropResource?.path!!).copyTo(File(previewPath))
        CoroutineScope(Dispatchers.Main).launch {
            fragment.apply {
                zNoteDataHelper.refreshCroppedResource(clonedCropResource)
                // The structured content is looked up before the current resource is marked
                // removed and replaced.
                val structuredContent = zNoteDataHelper.getStructuredContentForResource(currentOCRPage.id, "OCR_HTML")
                currentResource.removed = true
                zNoteDataHelper.saveResource(currentResource)
                replaceCurrentResource()

                if (structuredContent != null && structuredContent.isOcrEdited) {
                    val builder = AlertDialog.Builder(NBUtil.getContextThemeWrapper(mActivity))
                    builder.apply {
                        setCancelable(false)
                        setTitle(getString(R.string.regenerate_ocr))
                        setMessage(getString(R.string.ocr_regenerate_alert))
                        setPositiveButton(R.string.regenerate_ocr) { di: DialogInterface, _: Int ->
                            generateOCR(clonedCropResource!!)
                            di.dismiss()
                        }
                        setNegativeButton(R.string.common_cancel){ di: DialogInterface, _: Int ->
                            zNoteDataHelper.copyOCR(currentResource, clonedCropResource)
                            di.dismiss()
                        }
                    }.show()
                } else {
                    generateOCR(clonedCropResource!!)
                }
            }
        }
    }
}
