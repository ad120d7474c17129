/*
 * Names one noteboard list and holds that list's board resources.
 */
package com.zoho.notebook.nb_sync.sync.models

class APINoteboardListPreview {
    var name: String? = null
    var board_resources: List<APIBoardResource>? = null
}
