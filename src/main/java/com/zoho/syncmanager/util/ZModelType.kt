/*
 * Defines integer codes for model kinds and turns a type name string into its code, with 0 for
 * names it does not know.
 */
package com.zoho.syncmanager.util

object ZModelType
{
    // Codes run from 1 to 13, so 0 is free to mean unsupported.
    const val MODEL_NOTE = 1
    const val MODEL_GROUP = 2
    const val MODEL_NOTEBOOK = 3
    const val MODEL_TODO = 4
    const val MODEL_STRUCTURED_CONTENT = 5
    const val MODEL_APP = 6
    const val MODEL_PINNED_NOTE = 7
    const val MODEL_SHARED_NOTE = 8
    const val MODEL_SHARED_NOTEBOOK = 9
    const val MODEL_SHARED_NOTEGROUP = 10
    const val MODEL_SHARED_WHITEBOARD = 11
    const val MODEL_NOTEBOARD = 12
    const val MODEL_WHITEBOARD = 13

    // Matching is exact and case sensitive: "COLLECTION" gives MODEL_GROUP, "note" gives 0, and no
    // string here yields the shared notebook, note group or whiteboard codes.
    fun getModelType(type: String): Int
    {
        return when(type)
        {
            "NOTE" -> MODEL_NOTE
            "NOTEBOOK" -> MODEL_NOTEBOOK
            "TODO" -> MODEL_TODO
            "STRUCTURED_CONTENT" -> MODEL_STRUCTURED_CONTENT
            "APP" -> MODEL_APP
            "PINNED_NOTE" -> MODEL_PINNED_NOTE
            "SHARED_NOTE" -> MODEL_SHARED_NOTE
            "COLLECTION" -> MODEL_GROUP
            "NOTEBOARD" -> MODEL_NOTEBOARD
            "WHITEBOARD" -> MODEL_WHITEBOARD
            else -> 0 //Unsupported Type
        }
    }
}
