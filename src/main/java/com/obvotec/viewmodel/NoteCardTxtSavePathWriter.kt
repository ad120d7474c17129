/*
 * Writes the response text as UTF-8 and returns the path it actually wrote to.
 */
package com.obvotec.viewmodel

import com.obvotec.extension.ContextExtension
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import java.io.File
import kotlin.text.Charsets

internal fun noteCardTxtSavePathWriter(outputFilePath: String, response: SuccessResponse<String>): String {
    // The resolved path may differ from outputFilePath, so callers must use the returned value.
    val finalPath = ContextExtension.resolveUniqueFilePath(outputFilePath)
    File(finalPath).writeText(response.response, Charsets.UTF_8)
    return finalPath
}
