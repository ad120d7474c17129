package com.zoho.whiteboardeditor.deltahandler.model

/**
 * Maps database ids to slide ids during operation transformation.
 */
interface DeleteAfter4_0ReleaseConverter {

    /**
     * @return slideID of given databaseId
     */
    fun getSlideIDForDBID(dbID: String): String
}
