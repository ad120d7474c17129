/*
 * File helpers that create or delete only when the canonical path contains Mobilisten, logging any
 * exception, plus a rename that keeps the file in its parent directory.
 */
package com.zoho.salesiqembed.ktx

import com.zoho.livechat.android.utils.LiveChatUtil

import java.io.File

fun File.createNewSafe() = runCatching {
    if (this.canonicalPath.contains("Mobilisten")) {
        this.createNewFile()
    } else {
        null
    }
}.onFailure {
    LiveChatUtil.log(it)
}.getOrNull().orFalse()

/**
 * Paths outside Mobilisten and thrown exceptions both give false.
 */
fun File.deleteSafe() = runCatching {
    if (this.canonicalPath.contains("Mobilisten")) {
        this.delete()
    } else {
        false
    }
}.onFailure {
    LiveChatUtil.log(it)
}.getOrDefault(false)

fun File.rename(newName: String): Boolean {
    val newFile = File(this.parent,newName)
    return this.renameTo(newFile)
}
