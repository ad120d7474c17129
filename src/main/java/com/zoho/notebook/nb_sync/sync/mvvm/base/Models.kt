/*
 * Copies a board resource into the sync layer's APINoteCard, turning remote date strings into
 * dates and missing flags and counts into defaults.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_sync.sync.models.APINoteCard

fun BoardResource.toApiNoteCard(): APINoteCard {
    val card = APINoteCard()
    card.id = notecardId
    card.color = color
    // Created, last accessed and modified times are parsed from remote date strings with
    // DateUtils.
    card.createdTime = DateUtils.convertRemoteDateStringToDate(createdTime)
    card.description = description
    // Each nullable flag becomes false when absent.
    card.isFavorite = favorite ?: false
    card.isCollection = isCollection ?: false
    card.isLocked = isLocked ?: false
    card.is_shared_public = isSharedPublic ?: false
    card.is_tagged = isTagged ?: false
    card.lastAccessedTime =
        DateUtils.convertRemoteDateStringToDate(lastAccessedTime)
    // Coordinates become strings, and a null coordinate stays null.
    card.latitude = latitude?.toString()
    card.location = location
    card.longitude = longitude?.toString()
    card.modifiedTime =
        DateUtils.convertRemoteDateStringToDate(modifiedTime)
    card.name = name
    card.notebook_id = notebookId
    // A missing number becomes zero before widening to Long, so a null size gives 0L.
    card.size = (size ?: 0).toLong()
    card.type = type
    card.typeVersion = (typeVersion ?: 0).toLong()
    card.znmlVersion = (znmlVersion ?: 0).toLong()
    return card
}
