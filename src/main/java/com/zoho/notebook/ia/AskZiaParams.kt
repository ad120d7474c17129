package com.zoho.notebook.ia

/**
 * What AssistantOptionsActivity hands to the assistant screen it opens: the assistant type, the
 * chosen action and the note content it works on.
 */
data class AskZiaParams(
    val assistantType: Int,
    val iaActionType: String?,
    val selectionText: String,
    val noteText: String,
    val checkLists: List<String>,
    val noteId: Long,
    val noteType: String,
    val accessMode: Int,
    val resourceId: String,
    val notecardId: String
)
