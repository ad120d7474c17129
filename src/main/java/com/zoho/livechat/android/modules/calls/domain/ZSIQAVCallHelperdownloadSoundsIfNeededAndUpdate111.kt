/*
 * Downloads one sound from its URL to filePath. If the download succeeds and the file exists
 * there, it records filePath in localMediaUris under that sound type. Otherwise the map is left
 * unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal suspend fun downloadSoundIfNeeded(
    soundType: MutableMap.MutableEntry<Channel.CDN.SoundType, String>,
    filePath: String,
    localMediaUris: MutableMap<Channel.CDN.SoundType, String>,
    callInitializerScope: CoroutineScope
) {
    val file = ZSIQAVCallHelper.downloadFileUseCase.invoke(
        url = soundType.value,
        absolutePath = filePath
    )


    if (file.isSuccess) {
        val audioFile = File(filePath)
        // A success result alone does not add the entry. The file must also be present on disk at
        // filePath.
        if (audioFile.exists()) {
            localMediaUris[soundType.key] = filePath
        }
    }
}
