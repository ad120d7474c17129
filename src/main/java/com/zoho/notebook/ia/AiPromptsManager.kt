/*
 * Finds the prompt text for an action name in a JSON file in internal storage, parsed with Gson
 * into an AIPromptResponse. The first non-empty list read is kept in memory; clearCache drops it
 * so the next lookup reads the file again.
 */
package com.zoho.notebook.ia

import com.google.gson.Gson
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook_api_kit.response.AIPromptResponse
import com.zoho.notebook_api_kit.response.Prompt

import java.io.File

object AiPromptsManager {
    private const val FILE_PATH = "notebookAI/ai_prompts.json"
    private var cachedPrompts: List<Prompt>? = null

    fun clearCache() {
        cachedPrompts = null
    }

    fun getPromptForAction(action: String): String? {
        // Returns null when no prompts load or no entry matches; with duplicate actions, the first
        // in file order wins.
        return getPrompts()?.firstOrNull { it.action == action }?.prompt
    }

    private fun getPrompts(): List<Prompt>? {
        cachedPrompts?.let { return it }

        return try {
            val file = File(StorageUtils.getInstance().internalStoragePath, FILE_PATH)
            if (!file.exists()) {
                Log.d("AiPromptsManager", "AI prompts file not found, wait for cache refresh")
                null
            } else {
                val prompts = Gson().fromJson(file.readText(Charsets.UTF_8), AIPromptResponse::class.java)?.prompts
                // A missing or empty list is not cached, so each later call reads the file again.
                if (prompts.isNullOrEmpty()) {
                    null
                } else {
                    cachedPrompts = prompts
                    prompts
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
            null
        }
    }
}
