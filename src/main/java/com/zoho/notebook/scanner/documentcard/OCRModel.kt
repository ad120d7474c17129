/*
 * Holds one OCR result's id, text, status and edit flag; status defaults to Status.NOT_GENERATED.
 */
package com.zoho.notebook.scanner.documentcard

data class OCRModel(
    var id: Long = -1L,
    var ocrText: String? = null,
    var status: Int = Status.NOT_GENERATED,
    var isEditable: Boolean = false
) {
    class Status {
        companion object {
            const val GENERATED = 0
            const val IN_PROGRESS = 1
            const val NOT_GENERATED = 2
            const val ERROR = 3
        }

    }
}
