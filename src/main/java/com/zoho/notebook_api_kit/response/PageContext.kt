/*
 * Decodes view, sort and paging settings from snake_case JSON keys; each field stays null when its
 * key is missing.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class PageContext {
    @SerialName("view_type")
    public var viewType: String? = null
        /**
         * Private setters leave these fields read-only to callers outside the class.
         */
        private set

    @SerialName("sort_type")
    public var sortType: String? = null
        private set

    @SerialName("sort_order")
    public var sortOrder: String? = null
        private set

    @SerialName("page_offset")
    public var pageOffset: Int? = null
        private set

    @SerialName("page_limit")
    public var pageLimit: Int? = null
        private set
}
