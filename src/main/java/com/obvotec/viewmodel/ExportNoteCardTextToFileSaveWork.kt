package com.obvotec.viewmodel

/**
 * Hands the path the text was saved to over to [onSuccess].
 */
class ExportNoteCardTextToFileSaveWork(
    private val onSuccess: (String) -> Unit,
    private val savedPath: String
) {
    suspend operator fun invoke() {
        // Runs onSuccess synchronously with the path given at construction.
        onSuccess(savedPath)
    }
}
