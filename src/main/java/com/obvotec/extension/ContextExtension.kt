/*
 * Builds a user-agent string from the installed version, OS release, device model and the stored
 * zuid. It also picks a free file name by adding a " (n)" counter, and streams a Ktor
 * ByteReadChannel to a file on the IO dispatcher in 4096-byte direct-buffer chunks. writeBytesPath
 * makes the module folder under the given base path and builds the file name from localId and
 * extension. It then passes that name to writeBytesInDisk, which returns the written path, or an
 * empty string on failure. The helpers share no state.
 */
package com.obvotec.extension

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.syncmanager.BuildConfig
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContextExtension {

    @JvmStatic
    fun Context.getUserAgentString() : String{
        val packageManager: PackageManager = packageManager
        var info: PackageInfo? = null
        try {
            info = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = info!!.versionName
        val syncSuffix = if (BuildConfig.isSyncDevelopment) "_sync" else ""
        val osVersion = Build.VERSION.RELEASE
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        // A model that already starts with the manufacturer is kept. Otherwise the manufacturer is
        // prepended, so "Google" with "Pixel 7" becomes the encoded "Google+Pixel+7".
        if (!model.startsWith(manufacturer)) {
            model = when {
                manufacturer.equals("HTC",ignoreCase = true) -> {
                    "HTC $model"
                }
                else -> {
                    try {
                        // URLEncoder turns the space into '+' and percent-escapes other reserved
                        // characters.
                        URLEncoder.encode("$manufacturer $model", "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        "$manufacturer $model"
                    }
                }
            }
        }
        val zuid = NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
        val stringBuilder = StringBuilder()
        stringBuilder.apply {
            // The result has the shape "NoteBook/1.2_sync (Android 14; Google+Pixel+7; zuid/123)".
            append("NoteBook").append("/").append(version).append(syncSuffix).append(" (")
                .append("Android ").append(osVersion)
            append("; ").append(model)
            append("; zuid/").append(zuid)
            append(")")
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun resolveUniqueFilePath(filePath: String): String {
        var baseName = filePath
        var extension = ""
        val file = File(filePath)

        // A path that does not exist is already free, so it is returned unchanged.
        if (!file.exists()) {
            return filePath
        }

        val parent = file.parent ?: return filePath
        val fileNameWithExt = file.name

        val lastDot = fileNameWithExt.lastIndexOf('.')
        // Requiring lastDot > 0 treats a dotfile such as ".nomedia" as all base name, and
        // "a.tar.gz" splits into "a.tar" and ".gz".
        if (lastDot > 0) {
            baseName = fileNameWithExt.substring(0, lastDot)
            extension = fileNameWithExt.substring(lastDot)
        } else {
            baseName = fileNameWithExt
        }

        var counter = 1
        var candidate: File

        // Numbering starts at 1, so for "photo.jpg" it tries "photo (1).jpg", then "photo
        // (2).jpg", until a name is free.
        do {
            val newName = "$baseName ($counter)$extension"
            candidate = File(parent, newName)
            counter++
        } while (candidate.exists())

        return candidate.absolutePath
    }

    suspend fun ByteReadChannel.writeBytesInDisk(
        attachmentPath : String
    ): String {
        try {
            withContext(Dispatchers.IO) {
                FileOutputStream(File(attachmentPath)).channel.use { channel ->
                    val zerocopyBuffer = ByteBuffer.allocateDirect(4096)
                    // Reading stops when the channel is closed or when a read returns no bytes.
                    while (!isClosedForRead) {
                        zerocopyBuffer.clear()
                        if (readAvailable(zerocopyBuffer) <= 0) {
                            break
                        }
                        // flip limits the buffer to the bytes just read, so write sends only those
                        // bytes.
                        zerocopyBuffer.flip()
                        channel.write(zerocopyBuffer)
                    }
                }
            }
        } catch (e: Exception) {
            System.out.println(
                "SYNC_KIT_LOG : Exception in writing bytes to disk: " + e.message
            )
            // Errors are logged and turned into an empty string rather than thrown, so callers
            // must check for it.
            return ""
        }
        return attachmentPath
    }

    suspend fun writeBytesPath(
        moduleName : String ,
        channel : ByteReadChannel,
        localId : String,
        extension : String,
        path : String
    ): String {
        val dirPath =
            File("$path/$moduleName")
        if (!dirPath.exists()) {
            // mkdir makes only the last folder level, so the base path must already exist.
            dirPath.mkdir()
        }
        // An empty extension adds nothing to the name, while "pdf" becomes ".pdf".
        val ext = if (!TextUtils.isEmpty(extension)) ".$extension" else extension
        return channel.writeBytesInDisk(dirPath.absolutePath + "/" + localId + ext)
    }
}
