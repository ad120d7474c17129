/*
 * String constants that pair each module name with fully qualified class names inside it: scanner
 * activities, a shapes SDK class, a PDF annotation activity and a whiteboard activity.
 */
package com.zoho.notebook.nb_core.utils

object DynamicModuleConstants {
    const val SCANNER_MODULE_NAME = "Scanner"
    /**
     * Plain strings, so the compiler does not check them against the classes; renaming a class
     * means updating it here.
     */
    const val CROP_CLASS_NAME = "com.zoho.notebook.scanner.ScannerCropActivity"
    const val OCR_CLASS_NAME = "com.zoho.notebook.scanner.ocr.OCRActivity"
    const val DOCUMENT_CARD_CLASS_NAME = "com.zoho.notebook.scanner.documentcard.DocumentActivity"

    const val COMMON_MODULE_NAME = "Common"
    const val MANUAL_SHAPE_SDK_CLASS_NAME = "com.zoho.notebook.common.shapes.ManualShapeSDK"

    const val PDF_ANNOTATOR_MODULE_NAME = "pdfannotator"
    const val PDF_ANNOTATE_ACTIVITY_CLASS_NAME = "com.zoho.notebook.pdfannotation.PdfAnnotateActivity"


    const val WHITEBOARD_MODULE_NAME = "Whiteboard"
    const val WHITEBOARD_CLASS_NAME = "com.zoho.notebook.whiteboard.ZPageListActivity"
}
