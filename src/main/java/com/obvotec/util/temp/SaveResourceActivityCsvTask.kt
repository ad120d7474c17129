/*
 * Writes a resource activity response to the device's downloads as a CSV. The string body is
 * copied into a temp file, and the temp file is then streamed to StorageUtils.saveFileInDownloads.
 * The callback hears onSuccess, and any exception becomes onFailure(-1). The temp file is deleted
 * whenever it was created.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal class SaveResourceActivityCsvTask(private val successResponse: SuccessResponse<*>,
                                           private val callback: APIUtil.APIUtilAdapter,
                                           private val targetNote: ZNote
) {
    operator fun invoke() {
        var tempFile: File? = null
        try {
            // A response that is not a String throws ClassCastException here, and the catch turns
            // it into onFailure(-1).
            val content = (successResponse.response as String).toByteArray()
            val inputSteam = ByteArrayInputStream(content)
            val temp = File.createTempFile("temp", "temp")
            tempFile = temp
            inputSteam.use { input ->
                val output = FileOutputStream(temp)
                output.use {
                    input.copyTo(it, 8 * 1024)
                }

            }

            // A title of "Trip" gives "Trip-activities", while a null or empty title gives
            // "untitled-activities".
            var fileTitle = (targetNote.title ?: "") + if (targetNote.title.isNullOrEmpty()) "untitled-activities" else "-activities"
            FileInputStream(temp).use { tempInput ->
                StorageUtils.saveFileInDownloads(NoteBookBaseApplication.getInstance().applicationContext, tempInput, "text/csv", fileTitle)
            }
            callback.onSuccess()
        } catch (e: Exception) {
            Log.logException(e)
            callback.onFailure(-1)
        } finally {
            tempFile?.delete()
        }
    }
}
