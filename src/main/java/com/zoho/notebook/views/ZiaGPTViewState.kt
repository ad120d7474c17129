/*
 * Holds three consumed query counts as strings, each starting at "0".
 */
package com.zoho.notebook.views

class ZiaGPTViewState {
    var consumedTextQueries: String = "0"

    var consumedImageQueries: String = "0"

    var consumedTranslateQueries: String = "0"
}
