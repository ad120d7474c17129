/*
 * Loads the supported transcript languages from a JSON file in internal storage, parsing it with
 * Gson into IAResponse and keeping the list sorted by languageName in memory. getLanguages returns
 * the held list once loaded, and clearCache drops it so the next call rereads the file. A missing
 * file, empty list or any read or parse error returns null and leaves nothing held, so later calls
 * try the file again.
 */
package com.zoho.notebook.ia

import com.google.gson.Gson
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.models.IALanguage
import com.zoho.notebook.nb_sync.sync.models.IAResponse

import java.io.File

import kotlin.io.readText

object TranscriptLanguagesManager {
    private const val FILE_PATH = "notebookAI/transcript_languages.json"
    /**
     * Set only after a successful, non-empty load; null means the next getLanguages call reads the
     * file.
     */
    private var cachedLanguages: List<IALanguage>? = null

    fun clearCache() {
        cachedLanguages = null
    }

    fun getLanguages(): List<IALanguage>? {
        cachedLanguages?.let { return it }

        return try {
            val file = File(StorageUtils.getInstance().internalStoragePath, FILE_PATH)
            if (!file.exists()) {
                Log.d(
                    "TranscriptLanguagesManager",
                    "Transcript languages file not found, use API or wait for cache refresh"
                )
                null
            } else {
                val text = file.readText(Charsets.UTF_8)
                val model = Gson().fromJson(text, IAResponse::class.java)
                val languages = model?.supportedLanguages
                // Covers both a JSON without supportedLanguages and one whose list is empty;
                // neither is kept.
                if (languages.isNullOrEmpty()) {
                    Log.d("TranscriptLanguagesManager", "Cached languages empty or invalid")
                    null
                } else {
                    // Sorted once at load, so, for example, Tamil, English, French are held and
                    // returned as English, French, Tamil.
                    cachedLanguages = languages.sortedBy { it.languageName }
                    Log.d("TranscriptLanguagesManager", "Loaded ${cachedLanguages!!.size} transcript languages from cache")
                    cachedLanguages
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
            Log.d("TranscriptLanguagesManager", "Error reading transcript languages file: ${e.message}")
            null
        }
    }
}
