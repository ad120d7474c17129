/*
 * Uncaught-exception handler that logs each crash and then passes it to the handler that was the
 * default when this one was built. Play Services provider-install failures that GmsFailureUtils
 * flags as non-fatal are only logged and never reach that handler. For other throwables, a
 * SQLiteBlobTooBigException sets a long-content migration flag. When no user is logged in and no
 * guest account is active, the stack trace is also written to a timestamped file, and the previous
 * session is marked as crashed.
 */
package com.zoho.notebook.utils

import android.database.sqlite.SQLiteBlobTooBigException
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.editor.isUserLoggedIn
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.GmsFailureUtils
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.Date

class CustomizedExceptionHandler(mActivity: BaseActivity? = null) : Thread.UncaughtExceptionHandler {

    /**
     * This is read at construction, so it holds whatever default existed before this handler was
     * installed; if it is null, the crash is not passed on.
     */
    private val defaultUEH = Thread.getDefaultUncaughtExceptionHandler()

    @Suppress("TooGenericExceptionCaught")
    private fun writeToFile(currentStacktrace: String) {
        try {
            val filesDir = NoteBookBaseApplication.getInstance().applicationContext.filesDir
            val absolutePath = filesDir?.absolutePath
            if (absolutePath != null) {
                if (!File(absolutePath).exists()) {
                    File(absolutePath).mkdir()
                }
                var folder = absolutePath + File.separator + "Notebook Crashes"
                if(!File(folder).exists()) {
                    File(folder).mkdir()
                }
                // The millisecond timestamp keeps each crash in its own file; two crashes in the
                // same millisecond share a name, and FileWriter overwrites the earlier one.
                val file = folder + File.separator + "NotebookCrash_" + Date().time + ".txt"
                if (!File(file).exists()) {
                    val crashFile = File(file)
                    crashFile.createNewFile()
                }
                val crashFile = File(file)
                val writer: Writer = FileWriter(crashFile)
                writer.use {
                    writer.append("6.9.5\n" + currentStacktrace)
                    writer.flush()
                }
                Log.d("Debug","Crash Report writeToFile : Success")
            }
        } catch (e: Exception) {
            Log.d("Debug","Crash Report writeToFile : Error")
            Log.logException(e)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (GmsFailureUtils.isNonFatalPlayServicesProviderInstallFailure(e)) {
            Log.logException(e)
            return
        }
        val arr: Writer = StringWriter()
        val printWriter = PrintWriter(arr)
        e.printStackTrace(printWriter)
        val currentStacktrace = arr.toString()
        printWriter.close()

        Log.logException(e)
        if(e is SQLiteBlobTooBigException){
            NoteBookBaseApplication.getInstance().userPreferences.isMigrateLongContent = true
        }
        if(!isUserLoggedIn() && !isGuestAccount()) {
            writeToFile(currentStacktrace)
            NoteBookBaseApplication.getInstance().appPreferences.setPreviousSessionCrashed(true)
        }
        defaultUEH?.uncaughtException(t, e)
    }
}
