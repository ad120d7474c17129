package com.zoho.whiteboardeditor.model

import android.content.Context
import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.util.LCE
import java.io.File

/**
 * The clipboard lives under the app's private files directory, so it is not shared with other apps
 * and is removed with app data.
 */
fun Context.clipboardRootDirectory(): File {
    return File(filesDir, "clipboard")
}

fun Context.clipboardFile(): File {
    return File(clipboardRootDirectory(), "wbClips.bin")
}

/**
 * Only call once the state holds content; on a loading or error state the cast throws
 * ClassCastException.
 */
fun LCE<ProjectDataProtos.ProjectData>.projectData(): ProjectDataProtos.ProjectData {
    return (this as LCE.Content<ProjectDataProtos.ProjectData>).data
}
