/*
 * Notebook page: the ZNNotebook list, its PageContext, and an Int named migrated_notebooks. That
 * property's name matches its JSON key directly, so it needs no SerialName.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NoteBookListResponse : BaseResponse() {
    @SerialName("notebooks") var znNotebooks: List<ZNNotebook>? = null
    @SerialName("page_context") var pageContext: PageContext? = null
    var migrated_notebooks: Int? = null
}
