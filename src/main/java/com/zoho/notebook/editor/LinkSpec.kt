/*
 * Target URL and text range of one candidate link.
 */
package com.zoho.notebook.editor

class LinkSpec {
    var url: String? = null
    var start: Int = 0
    var end: Int = 0
}
