/*
 * Data class pairing a notebook id with a notgroup id, both nullable.
 */
package com.zoho.notebook.export_import.model

data class ImporterParcel(
        var notebookId : Long?,
        var notgroupId : Long?)
