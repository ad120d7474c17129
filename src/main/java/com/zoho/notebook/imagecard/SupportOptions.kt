/*
 * Models one selectable option as a numeric type, matched against the TYPE_ constants, plus an
 * optional caption, and declares the callback fired when an option is picked.
 */
package com.zoho.notebook.imagecard

class SupportOptions  {

    var type: Int = 0
    var caption: String? = null

    interface OptionListener {
        fun onSelected(options: SupportOptions)
    }

    companion object {
        public const val TYPE_SAVE_IMAGE_TO_GALLERY = 1
        public const val TYPE_SHARE = 2
        public const val TYPE_PRINT = 3
        public const val TYPE_DELETE = 4
        public const val TYPE_DOWNLOAD_ORIGINAL = 5
    }
}
