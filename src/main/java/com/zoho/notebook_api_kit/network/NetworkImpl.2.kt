/*
 * Implements the repository's remote calls by turning each one into a Ktor request that the
 * inherited doNetwork runs and wraps in a Result. Each public method picks an endpoint from a
 * BuildConfig URL getter. Some methods first put a note id into a "{id}" placeholder. Most then
 * pass a configuration block to one of the inherited helpers getMethod, deleteMethod, postMethod
 * or getMethodNoAuth. The private *Parameters helpers take the HttpRequestBuilder receiver of that
 * block and add query parameters, Accept headers, a multipart body or a download progress
 * callback. The class declares no fields of its own.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NetworkRepository
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters

/**
 * Calls returning ByteArray (profile picture, font, note card html and markdown) and calls
 * returning ResponseBody use the same doNetwork wrapper, so the declared return type decides which
 * kind of Result it produces.
 */
class NetworkImpl : BaseApiHelper(), NetworkRepository {
    override suspend fun getProfilePic(
        id: String,
        fs: String,
        onDownload: (Long, Long) -> Unit
    ): Result<ByteArray> {
        return doNetwork {
            getMethod(BuildConfig.getProfilePicUrl()) {
                // The built Parameters are not used; the block only adds query parameters to the request
                Parameters.build {
                    // Inside Parameters.build the receiver is a ParametersBuilder, so
                    // this@getMethod is needed to reach the request builder; for example, id "7"
                    // and fs "small" give the query ?ID=7&fs=small.
                    getProfilePicParameters(this@getMethod, id, fs, onDownload)
                }
            }
        }
    }

    private fun getProfilePicParameters(
        httpRequestBuilder: HttpRequestBuilder,
        id: String,
        fs: String,
        onDownload: (Long, Long) -> Unit,
    ) {
        // Query keys are sent exactly as written, an uppercase "ID" next to a lowercase "fs", so
        // renaming either one changes the request.
        httpRequestBuilder.parameter("ID", id)
        httpRequestBuilder.parameter("fs", fs)
        // This is the only place where the caller's onDownload callback is attached to the request
        // for this call.
        httpRequestBuilder.onDownloadExtension(onDownload)
    }

    override suspend fun getCollaborators(): Result<ResponseBody> {
        return doNetwork {
            // An empty block adds no parameters or headers here; the request carries only what
            // getMethod sets up itself.
            getMethod(BuildConfig.getCollaboratorsUrl()){}
        }
    }

    override suspend fun getRegisteredDeviceList(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getRegisteredDeviceListUrl()){}
        }
    }

    override suspend fun getOnenoteMigrationStatus(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getOnenoteMigrationStatusUrl()){}
        }
    }

    override suspend fun getEvernoteMigrationStatus(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getEvernoteMigrationStatusUrl()){}
        }
    }

    override suspend fun getGoogleKeepMigrationStatus(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getGoogleKeepMigrationStatusUrl()){}
        }
    }

    override suspend fun getCommonFonts(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getCommonFontsUrl()){}
        }
    }

    override suspend fun downloadCommonFont(): Result<ResponseBody> {
        return doNetwork {
            // Unlike the other calls, this one builds the request with client.prepareGet directly,
            // so getMethod is not involved and the empty block adds nothing.
            client.prepareGet(BuildConfig.getDownloadCommonFontUrl()){
            }
        }
    }

    override suspend fun downloadFont(
        onDownload: (Long, Long) -> Unit
    ): Result<ByteArray> {
        return doNetwork {
            getMethod(BuildConfig.getDownloadFontUrl()) {
                // Inside getMethod's block, this is the request builder, so downloadFontParameters
                // can attach the callback to it.
                downloadFontParameters(this, onDownload)
            }
        }
    }

    private fun downloadFontParameters(
        httpRequestBuilder: HttpRequestBuilder,
        onDownload: (Long, Long) -> Unit
    ) {
        httpRequestBuilder.onDownloadExtension(onDownload)
    }

    override suspend fun getNoteCardHtml(
        id: String,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?
    ): Result<ByteArray> {
        return doNetwork {
            // replace substitutes every "{id}" in the template with the id as given; for example,
            // a template ".../{id}/html" with id "n42" becomes ".../n42/html".
            getMethod(BuildConfig.getNoteCardHtmlUrl().replace("{id}",id)) {
                getNoteCardHtmlParameters(this, format, onDownload)
            }
        }
    }

    private fun getNoteCardHtmlParameters(
        httpRequestBuilder: HttpRequestBuilder,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?,
    ) {
        format?.let {
            httpRequestBuilder.parameter("format", format)
        }
        httpRequestBuilder.headers {
            append(HttpHeaders.Accept, "*/*")
        }
        onDownload?.let {
            httpRequestBuilder.onDownloadExtension(it)
        }
    }

    override suspend fun getNoteCardMarkdown(
        id: String,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?
    ): Result<ByteArray> {
        return doNetwork {
            getMethod(BuildConfig.getNoteCardMarkdownUrl().replace("{id}",id)) {
                getNoteCardMarkdownParameters(this, format, onDownload)
            }
        }
    }

    /**
     * The steps match getNoteCardHtmlParameters exactly, so only the URL getter tells the html and
     * markdown requests apart; a change to one helper has to be repeated in the other.
     */
    private fun getNoteCardMarkdownParameters(
        httpRequestBuilder: HttpRequestBuilder,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?,
    ) {
        format?.let {
            httpRequestBuilder.parameter("format", format)
        }
        httpRequestBuilder.headers {
            append(HttpHeaders.Accept, "*/*")
        }
        onDownload?.let {
            httpRequestBuilder.onDownloadExtension(it)
        }
    }

    override suspend fun getNoteCardTxt(id: String): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getNoteCardTxtUrl().replace("{id}",id)){
                headers {
                    append(HttpHeaders.Accept, "*/*")
                }
            }
        }
    }

    override suspend fun downloadBin(onDownload: (Long, Long) -> Unit): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getDownloadBinUrl()){
                // Here the receiver is already the request builder, so the callback goes onto it
                // without a helper method.
                onDownloadExtension(onDownload)
            }
        }
    }

    override suspend fun getEmailInToAddress(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getEmailInToAddressUrl()){}
        }
    }

    override suspend fun emptyTrash(requestTime: String): Result<ResponseBody> {
        return doNetwork {
            // The DELETE request carries requestTime unchanged as the request_time query
            // parameter, not in a body.
            deleteMethod(BuildConfig.getEmptyTrashUrl()){
                emptyTrashParameters(this, requestTime)
            }
        }
    }

    private fun emptyTrashParameters(
        httpRequestBuilder: HttpRequestBuilder,
        requestTime: String,
    ) {
        httpRequestBuilder.parameter("request_time", requestTime)
    }

    override suspend fun exportDataStatus(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getExportDataStatusUrl()){}
        }
    }

    override suspend fun exportData(exportType: String): Result<ResponseBody> {
        return doNetwork {
            // The export is requested with GET, and the chosen type goes in the export_type query
            // parameter.
            getMethod(BuildConfig.getExportDataUrl()){
                exportDataParameters(this, exportType)
            }
        }
    }

    private fun exportDataParameters(
        httpRequestBuilder: HttpRequestBuilder,
        exportType: String,
    ) {
        httpRequestBuilder.parameter("export_type", exportType)
    }

    override suspend fun deleteFromTrash(): Result<ResponseBody> {
        return doNetwork {
            // This DELETE sends no parameters of its own.
            deleteMethod(BuildConfig.getDeleteFromTrashUrl()){}
        }
    }

    override suspend fun getPhoneNumber(country: String): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getPhoneNumberUrl()){
                getPhoneNumberParameters(this, country)
            }
        }
    }

    override suspend fun getMigrationStatus(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getMigrationStatusUrl()){}
        }
    }

    override suspend fun getInstallationId(): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getInstallationIdUrl()){}
        }
    }

    override suspend fun getInAppNotifications(
        countryCode: String,
        language: String
    ): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getInAppNotificationsUrl()){
                // As in getProfilePic, the built Parameters value is thrown away, and only the
                // calls made on this@getMethod reach the request.
                Parameters.build {
                    getInAppNotificationsParameters(this@getMethod, countryCode, language)
                }
            }
        }
    }

    private fun getInAppNotificationsParameters(
        httpRequestBuilder: HttpRequestBuilder,
        countryCode: String,
        language: String,
    ) {
        // For example, countryCode "IN" and language "en" give ?country_code=IN&language=en.
        httpRequestBuilder.parameter("country_code", countryCode)
        httpRequestBuilder.parameter("language", language)
    }

    override suspend fun getAppVersionChanges(
        appId: String,
        platform: String
    ): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getAppVersionChangesUrl()){
                Parameters.build {
                    getAppVersionChangesParameters(this@getMethod, appId, platform)
                }
            }
        }
    }

    private fun getAppVersionChangesParameters(
        httpRequestBuilder: HttpRequestBuilder,
        appId: String,
        platform: String,
    ) {
        // The keys and values are identical to those in getAppVersionParameters; the two requests
        // differ only in the URL getter.
        httpRequestBuilder.parameter("app_id", appId)
        httpRequestBuilder.parameter("platform", platform)
    }

    override suspend fun getAppVersion(appId: String, platform: String): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getAppVersionUrl()){
                Parameters.build {
                    getAppVersionParameters(this@getMethod, appId, platform)
                }
            }
        }
    }

    private fun getAppVersionParameters(
        httpRequestBuilder: HttpRequestBuilder,
        appId: String,
        platform: String,
    ) {
        httpRequestBuilder.parameter("app_id", appId)
        httpRequestBuilder.parameter("platform", platform)
    }

    override suspend fun getAppVersionDetail(
        appId: String,
        platform: String,
        appVersion: String,
        changeLog: Boolean
    ): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getAppVersionDetailUrl()){
                Parameters.build {
                    getAppVersionDetailParameters(this@getMethod, appId, platform, appVersion, changeLog)
                }
            }
        }
    }

    private fun getAppVersionDetailParameters(
        httpRequestBuilder: HttpRequestBuilder,
        appId: String,
        platform: String,
        appVersion: String,
        changeLog: Boolean,
    ) {
        httpRequestBuilder.parameter("app_id", appId)
        httpRequestBuilder.parameter("platform", platform)
        httpRequestBuilder.parameter("app_version", appVersion)
        // The Boolean is sent as its string form, so changeLog true appears as change_log=true.
        httpRequestBuilder.parameter("change_log", changeLog)
        httpRequestBuilder.parameter("locale", null)
    }

    override suspend fun getLatestTweets(): Result<ResponseBody> {
        return doNetwork {
            // This endpoint goes through getMethodNoAuth rather than getMethod, with an empty
            // configuration block.
            getMethodNoAuth(BuildConfig.getLatestTweetsUrl()){}
        }
    }

    override suspend fun getShareSyncItems(
        limit: Int,
        jsonString: String
    ): Result<ResponseBody> {
        return doNetwork {
            // The POST sends limit in the URL query and the JSON string in a multipart body.
            postMethod(BuildConfig.getShareSyncItemsUrl()){
                getShareSyncItemsParameters(this, limit, jsonString)
            }
        }
    }

    private fun getShareSyncItemsParameters(
        httpRequestBuilder: HttpRequestBuilder,
        limit: Int,
        jsonString: String,
    ) {
        httpRequestBuilder.parameter("limit", limit)
        // formData builds a single text part named "JSONString" that holds jsonString verbatim.
        // MultiPartFormDataContent then gives the body a multipart/form-data content type with its
        // own boundary.
        val formData = formData {
            append("JSONString", jsonString)
        }
        // setBody replaces any body set earlier on this builder, so the multipart content has to
        // be the last body assigned.
        httpRequestBuilder.setBody(MultiPartFormDataContent(formData))
    }

    override suspend fun getRecentlyAccessedSyncItems(jsonString: String): Result<ResponseBody> {
        return doNetwork {
            postMethod(BuildConfig.getRecentlyAccessedSyncItemsUrl()){
                getRecentlyAccessedSyncItemsParameters(this, jsonString)
            }
        }
    }

    private fun getRecentlyAccessedSyncItemsParameters(
        httpRequestBuilder: HttpRequestBuilder,
        jsonString: String,
    ) {
        val formData = formData {
            append("JSONString", jsonString)
        }
        // The body is built the same way as in getShareSyncItemsParameters, but no limit query
        // parameter is added.
        httpRequestBuilder.setBody(MultiPartFormDataContent(formData))
    }

    override suspend fun getNotesInTrashedCollection(
        limit: Int,
        offset: Int
    ): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getNotesInTrashedCollectionUrl()){
                Parameters.build {
                    getNotesInTrashedCollectionParameters(this@getMethod, limit, offset)
                }
            }
        }
    }

    private fun getNotesInTrashedCollectionParameters(
        httpRequestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
    ) {
        // Int values are sent as decimal strings; for example, limit 50 and offset 100 give
        // limit=50&offset=100.
        httpRequestBuilder.parameter("limit", limit)
        httpRequestBuilder.parameter("offset", offset)
    }

    override suspend fun getAllConflicts(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int
    ): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getAllConflictsUrl()){
                Parameters.build {
                    getAllConflictsParameters(this@getMethod, limit, sortColumn, viewType, saveState, offset)
                }
            }
        }
    }

    private fun getAllConflictsParameters(
        httpRequestBuilder: HttpRequestBuilder,
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
    ) {
        // Parameters are appended in call order. For example, limit 20, sortColumn "name",
        // viewType "list", saveState false and offset 40 give
        // limit=20&sort_column=name&view_type=list&save_state=false&offset=40.
        httpRequestBuilder.parameter("limit", limit)
        httpRequestBuilder.parameter("sort_column", sortColumn)
        httpRequestBuilder.parameter("view_type", viewType)
        httpRequestBuilder.parameter("save_state", saveState)
        httpRequestBuilder.parameter("offset", offset)
    }

    override suspend fun getSharedNoteCardHtml(
        id: String,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?
    ): Result<ByteArray> {
        return doNetwork {
            // The shared html card follows the same id substitution and helper steps as
            // getNoteCardHtml, but uses its own URL getter.
            getMethod(BuildConfig.getSharedNoteCardHtmlUrl().replace("{id}",id)) {
                getSharedNoteCardHtmlParameters(this, format, onDownload)
            }
        }
    }

    private fun getSharedNoteCardHtmlParameters(
        httpRequestBuilder: HttpRequestBuilder,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?,
    ) {
        // Null handling matches the non-shared helpers: a null format or a null callback is
        // skipped, and the Accept header is always added.
        format?.let {
            httpRequestBuilder.parameter("format", format)
        }
        httpRequestBuilder.headers {
            append(HttpHeaders.Accept, "*/*")
        }
        onDownload?.let {
            httpRequestBuilder.onDownloadExtension(it)
        }
    }

    override suspend fun getSharedNoteCardMarkdown(
        id: String,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?
    ): Result<ByteArray> {
        return doNetwork {
            // The shared markdown card follows the same id substitution and optional parameters as
            // getNoteCardMarkdown, but uses its own URL getter.
            getMethod(BuildConfig.getSharedNoteCardMarkdownUrl().replace("{id}",id)) {
                getSharedNoteCardMarkdownParameters(this, format, onDownload)
            }
        }
    }

    private fun getSharedNoteCardMarkdownParameters(
        httpRequestBuilder: HttpRequestBuilder,
        format: String?,
        onDownload: ((Long, Long) -> Unit)?,
    ) {
        format?.let {
            httpRequestBuilder.parameter("format", format)
        }
        httpRequestBuilder.headers {
            append(HttpHeaders.Accept, "*/*")
        }
        onDownload?.let {
            httpRequestBuilder.onDownloadExtension(it)
        }
    }

    override suspend fun getSharedNoteCardTxt(id: String): Result<ResponseBody> {
        return doNetwork {
            getMethod(BuildConfig.getSharedNoteCardTxtUrl().replace("{id}",id)){
                headers {
                    append(HttpHeaders.Accept, "*/*")
                }
            }
        }
    }

}
