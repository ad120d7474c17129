package com.zoho.livechat.android.modules.conversations.data.utils

import com.zoho.salesiqembed.ktx.isGreaterThan

internal object FileHandlingUtil {

    /**
     * Adds the time part to the filename
     *
     * @param fileName  To have the time part added
     * @param time  String to be added as fileName extra part
     * @return  fileName with the time part, example video_9999.mp4 or video_9999.
     */
    internal fun getFileName(fileName: String, time: String): String {
        var finalFileName = fileName
        // Brackets are dropped and colons become dashes, e.g. "my clip (1).mp4" with time "9999"
        // gives "my_clip_1_9999.mp4".
        finalFileName = finalFileName.replace("\\(".toRegex(), "")
        finalFileName = finalFileName.replace("\\)".toRegex(), "")
        finalFileName = finalFileName.replace(":".toRegex(), "-")
        finalFileName = finalFileName.replace(' ', '_')

        val dotIndex = finalFileName.lastIndexOf(".")

        // Dot index above zero is required, so ".mp4" has no extension and becomes ".mp4_9999";
        // "video." gives "video_9999.".
        return if (dotIndex.isGreaterThan(0)) {
            val extension = finalFileName.substring(dotIndex + 1)
            val name = finalFileName.substring(0, dotIndex)

            "${name}_$time.$extension"
        } else {
            "${finalFileName}_$time"
        }
    }
}
