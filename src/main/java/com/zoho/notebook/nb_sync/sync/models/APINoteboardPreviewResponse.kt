/*
 * Preview response holding a status code, a cover id and noteboard lists.
 */
package com.zoho.notebook.nb_sync.sync.models

class APINoteboardPreviewResponse {
    var code: Int? = null
    var board_cover_id: String? = null
    var board_lists: List<APINoteboardListPreview>? = null


}
