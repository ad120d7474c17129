/*
 * Returns the marker image for the given duration as Base64 text. The suspend function hands
 * capture, compression and encoding to the Default dispatcher and resumes its caller with the
 * encoded string.
 */
package com.zoho.notebook.editor

import android.graphics.Bitmap
import android.util.Base64
import com.zoho.notebook.utils.SnapshotUtil
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Encodes the audio marker snapshot as a Base64 PNG off the main thread.
suspend fun processWebAudioMarker(duration: Long): String {
    val base64String = withContext(Dispatchers.Default) {
        val snapShotForAudioMaker: Bitmap? = SnapshotUtil().getSnapShotForAudioMaker(duration)
        val stream = ByteArrayOutputStream()
        // A null snapshot leaves the stream without bytes, so nothing is encoded; PNG is lossless
        // and ignores the quality of 100.
        snapShotForAudioMaker?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // DEFAULT inserts a line break every 76 characters, so any text that embeds the result
        // must tolerate them.
        Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }
    return base64String
}
