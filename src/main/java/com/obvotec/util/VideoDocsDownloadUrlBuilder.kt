/*
 * Chooses between two download address forms for a resource. buildDownloadUrlForResource pulls ids
 * from the resource, its note and notebook, then passes them to buildDownloadUrl, which returns
 * null when any field its chosen form needs is blank.
 */
package com.obvotec.util

import android.content.Context
import com.obvotec.util.CommonUtil.getFileDownloadUrl
import com.zoho.notebook.nb_data.zusermodel.ZResource

/**
 * Builds the download url of a resource: a WorkDrive download url when docsDomain > 1,
 * otherwise a Notebook API resource url.
 */
object VideoDocsDownloadUrlBuilder {

    fun buildDownloadUrl(
        docsResourceId: String?,
        entityId: String?,
        apiBaseUrl: String?,
        notebookRemoteId: String?,
        noteRemoteId: String?,
        resourceRemoteId: String?,
        docsDomain: Int
    ): String? {
        return if (docsDomain > 1) {
            // Only the docs resource id is required here; a null entityId just drops the query
            // part.
            if (docsResourceId.isNullOrBlank()) null else docsResourceId.getFileDownloadUrl(entityId)
        } else {
            if (apiBaseUrl.isNullOrBlank() || notebookRemoteId.isNullOrBlank() || noteRemoteId.isNullOrBlank() || resourceRemoteId.isNullOrBlank()) {
                null
            } else {
                val basePath = if (apiBaseUrl.endsWith("/")) apiBaseUrl else "$apiBaseUrl/"
                "${basePath}notebooks/$notebookRemoteId/notecards/$noteRemoteId/resources/$resourceRemoteId"
            }
        }
    }

    fun buildDownloadUrlForResource(
        context: Context,
        resource: ZResource,
        docsDomain: Int
    ): String? {
        val note = resource.zNote
        // The base address is only resolved for the API form, since the docs form never uses it.
        val apiBaseUrl = if (docsDomain > 1) null else NotebookApiBaseUrlHelper.resolveBaseUrl(context)
        return buildDownloadUrl(
            docsResourceId = resource.docsResourceId,
            entityId = note?.entityId,
            apiBaseUrl = apiBaseUrl,
            notebookRemoteId = note?.zNotebook?.remoteId,
            noteRemoteId = note?.remoteId,
            resourceRemoteId = resource.remoteId,
            docsDomain = docsDomain
        )
    }
}
