/*
 * Callbacks a scan uses to report progress, its document, or failure.
 */
package com.zoho.notebook.scanner

import com.zoho.scanner.ocr.model.ZDocument

interface SheetProgressListener {
    fun onShowProgress()
    fun onHideProgress()
    fun onSuccess(document : ZDocument?)
    fun onFailure()
}
