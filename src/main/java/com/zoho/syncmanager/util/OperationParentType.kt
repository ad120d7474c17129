/*
 * Gives each kind of operation parent a fixed string tag as a const val. The compiler inlines
 * const values into callers, so changing one needs every user rebuilt.
 */
package com.zoho.syncmanager.util

object OperationParentType {
    const val TYPE_COLLECTION = "COLLECTION"
    const val TYPE_NOTEBOOK = "NOTEBOOK"
    const val TYPE_NOTE = "NOTE"
    const val TYPE_NOTEBOOK_IA_BYOK = "NOTEBOOK_IA_BYOK"
    const val TYPE_NOTEBOARD = "NOTEBOARD"
    const val TYPE_RESOURCE = "RESOURCE"
    const val TYPE_TEMP_RESOURCE = "TEMP_RESOURCE"
    const val TYPE_TAG = "TAG"
    const val TYPE_TRASH = "TRASH"
    const val TYPE_HTML = "HTML"
    const val TYPE_EXPORT = "EXPORT"
    const val TYPE_IN_APP_NOTIFICATION = "IN_APP_NOTIFICATION"
    const val TYPE_COVER = "COVER"
    const val TYPE_FILE = "FILE"
    const val TYPE_USER = "USER"
    const val TYPE_USER_PREFERENCE = "USER_PREFERENCE"
    const val TYPE_REMINDER = "REMINDER"
    const val TYPE_SUBSCRIPTION = "SUBSCRIPTION"
    const val TYPE_SEARCH = "SEARCH"
    const val TYPE_SYNC = "SYNC"
    /**
     * Two values differ from their names: this one reads NOTE_AUDIO_EMBED, and
     * TYPE_IMAGE_EMBED_OCR reads NOTE_IMAGE_EMBED_OCR_HTML, so match on the value, not the name.
     */
    const val TYPE_AUDIO_EMBED_RESOURCE = "NOTE_AUDIO_EMBED"
    const val TYPE_IMAGE_EMBED_OCR = "NOTE_IMAGE_EMBED_OCR_HTML"
    const val TYPE_ERROR = "ERROR"
    const val TYPE_FILE_CARD_PATCH = "FILE_CARD_PATCH"
    const val TYPE_MIGRATION = "MIGRATION"
    const val TYPE_NOTE_IMAGE_EMBED = "NOTE_IMAGE_EMBED"
}
