/*
 * Holds a cover identifier and privacy flag; DriveNotebook embeds one as its required cover.
 */
package com.zoho.notebook.export_import.model

data class Cover (

        var cover_id: String,

        var is_private: Boolean

)
