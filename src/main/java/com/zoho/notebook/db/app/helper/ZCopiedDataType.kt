/*
 * Integer codes for copied data: TYPE_PATCH is 1 and TYPE_IMPORT is 2.
 */
package com.zoho.notebook.db.app.helper

class ZCopiedDataType {
    companion object {
        const val TYPE_PATCH = 1
        const val TYPE_IMPORT = 2
    }
}
