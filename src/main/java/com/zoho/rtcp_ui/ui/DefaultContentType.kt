/*
 * Function object that reports a null content type for every item.
 */
package com.zoho.rtcp_ui.ui

private object DefaultContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
