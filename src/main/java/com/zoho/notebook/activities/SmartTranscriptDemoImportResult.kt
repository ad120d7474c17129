/*
 * Pairs whether an import succeeded with a note id.
 */
package com.zoho.notebook.activities

data class SmartTranscriptDemoImportResult(
    val importedSuccessfully: Boolean,
    val noteId: Long
)
