package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding of the sealed class go through ResourceSerializer instead of kotlinx's
 * default polymorphic handling, so that serializer decides which subclass a search hit becomes.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {
    /**
     * Every property is nullable with a null default, so a key missing from the payload decodes to
     * null instead of failing. Note that order is a Double here but a String in NoteCard.
     */
    @Serializable
    data class Notebook(
        val notebookId: String? = null,
        val name: String? = null,
        val description: String? = null,
        val location: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val coverImageId: String? = null,
        val createdTime: String? = null,
        val modifiedTime: String? = null,
        val lastAccessedTime: String? = null,
        val resourceType: String? = null,
        val order: Double? = null,
        val isDefault: Boolean? = null,
        val sharedTypes: List<String>? = null,
        val noteCardsCount: Int? = null,
        val isTrashed: Boolean? = null,
        val isLocked: Boolean? = null,
        val parentId: String? = null
    ) : SearchResource()

    /**
     * Same all-optional pattern as Notebook.
     */
    @Serializable
    data class NoteCard(
        val noteId: String? = null,
        val fileId: String? = null,
        val notebookId: String? = null,
        val noteCardText: String? = null,
        val noteCardThumbnail: String? = null,
        val title: String? = null,
        val createdTime: String? = null,
        val modifiedTime: String? = null,
        val lastAccessedTime: String? = null,
        val resourceType: String? = null,
        val order: String? = null,
        val lastEditedMemberId: String? = null,
        val isTrashed: Boolean? = null,
        val isPin: Boolean? = null
    ) : SearchResource()

    /**
     * The empty companion object lets extension functions be declared on SearchResource.Companion.
     */
    companion object
}
