/*
 * Declares the client side of the notebook server's REST API for Retrofit. Each method names one
 * endpoint, and its annotations tell Retrofit how to fill the path, query string, headers and
 * body. They also set whether the reply becomes a model class, a Gson JsonObject tree or a raw
 * streamed ResponseBody. Most endpoints appear twice: once as a Call that the caller executes or
 * enqueues, and once as a suspend function for coroutines. Nearly every method passes the
 * X-ZOHO-Request-From header value through unchanged. Paths resolve against the Retrofit base URL.
 * The exceptions are @Url methods, which take a whole address, and a path beginning with a slash,
 * which resolves from the host root.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.google.gson.JsonObject
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APIAddReminderResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIAppVersionResponse
import com.zoho.notebook.nb_sync.sync.models.APICollectionResponse
import com.zoho.notebook.nb_sync.sync.models.APICover
import com.zoho.notebook.nb_sync.sync.models.APICoverResponse
import com.zoho.notebook.nb_sync.sync.models.APICustomSortResponse
import com.zoho.notebook.nb_sync.sync.models.APIDeleteResponse
import com.zoho.notebook.nb_sync.sync.models.APIEmailListResponse
import com.zoho.notebook.nb_sync.sync.models.APIEmptyTrashResponse
import com.zoho.notebook.nb_sync.sync.models.APIExportPasswordResponse
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus
import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook.nb_sync.sync.models.APIInstallIdResponse
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APIMigrationResponse
import com.zoho.notebook.nb_sync.sync.models.APINoteBook
import com.zoho.notebook.nb_sync.sync.models.APINoteBookResponse
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APINoteCardIds
import com.zoho.notebook.nb_sync.sync.models.APINoteCardResponse
import com.zoho.notebook.nb_sync.sync.models.APIOCRDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIOfflineClientResponse
import com.zoho.notebook.nb_sync.sync.models.APIReUploadResponse
import com.zoho.notebook.nb_sync.sync.models.APIReferralUrlResponse
import com.zoho.notebook.nb_sync.sync.models.APIReminderResponse
import com.zoho.notebook.nb_sync.sync.models.APIResourceDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import com.zoho.notebook.nb_sync.sync.models.APISearchResponse
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import com.zoho.notebook.nb_sync.sync.models.APISharedWithMeResponse
import com.zoho.notebook.nb_sync.sync.models.APISmartContentsResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncCheckResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncDeviceItemsResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncItemsResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncRegistrationResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncStateResponse
import com.zoho.notebook.nb_sync.sync.models.APITag
import com.zoho.notebook.nb_sync.sync.models.APITagIds
import com.zoho.notebook.nb_sync.sync.models.APITagsResponse
import com.zoho.notebook.nb_sync.sync.models.APITrashResponse
import com.zoho.notebook.nb_sync.sync.models.APITrialAllowed
import com.zoho.notebook.nb_sync.sync.models.APIUploadIdResponse
import com.zoho.notebook.nb_sync.sync.models.APIUploadResponse
import com.zoho.notebook.nb_sync.sync.models.APIUserAccountStatusResponse
import com.zoho.notebook.nb_sync.sync.models.APIUserForIdResponse
import com.zoho.notebook.nb_sync.sync.models.APIUserOrgPreference
import com.zoho.notebook.nb_sync.sync.models.APIUserPasswordResponse
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse
import com.zoho.notebook.nb_sync.sync.models.APIUserStorageResponse
import com.zoho.notebook.nb_sync.sync.models.APIWriterResponse
import com.zoho.notebook.nb_sync.sync.models.PromoOfferResponse
import com.zoho.notebook.nb_sync.sync.models.ZNNotification
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardListApi
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Cloud {
    @GET("share/notecards/{notecard_id}")
    @Streaming
    fun downloadSharedWithMeNote(@Path("notecard_id") notecardId: String?,
                                 @Header("X-ZOHO-Request-From") header: String?,
                                 @QueryMap options: Map<String, String>): Call<ResponseBody>

    /**
     * Same request as downloadSharedWithMeNote, made from a coroutine. The declared result is
     * Response, so a 4xx or 5xx status does not throw: the caller checks isSuccessful and reads
     * errorBody itself, because body is null on failure. Network failures still arrive as an
     * IOException thrown at the suspension point. The streamed body must be closed by whoever
     * consumes it, just as with the Call form.
     */
    @GET("share/notecards/{notecard_id}")
    @Streaming
    suspend fun downloadSharedWithMeNoteDeferred(@Path("notecard_id") notecardId: String?,
                                          @Header("X-ZOHO-Request-From") header: String?,
                                          @QueryMap options: Map<String, String>): Response<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}")
    @Streaming
    fun downloadNote(@Path("notebook_id") notebookId: String?,
                     @Path("notecard_id") notecardId: String?,
                     @Query("password") password: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}")
    @Streaming
    suspend fun downloadNoteDeferred(@Path("notebook_id") notebookId: String?,
                                    @Path("notecard_id") notecardId: String?,
                                    @Query("password") password: String?,
                                    @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}")
    @Streaming
    fun downloadNoteFromVersion(@Path("notebook_id") notebookId: String?, @Path("notecard_id") notecardId: String?,
                                @Path("version_number") version: String?, @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}")
    @Streaming
    suspend fun downloadNoteFromVersionDeferred(@Path("notebook_id") notebookId: String?, @Path("notecard_id") notecardId: String?,
                                          @Path("version_number") version: String?, @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/versions")
    fun getNoteVersion(@Path("notebook_id") notebookId: String?,
                       @Path("notecard_id") notecardId: String?,
                       @Query("limit") limit: Int,
                       @Query("offset") offset: Int,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIVersionResponse>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/versions")
    suspend fun getNoteVersionsDeferred(@Path("notebook_id") notebookId: String?,
                                        @Path("notecard_id") notecardId: String?,
                                        @Query("limit") limit: Int,
                                        @Query("offset") offset: Int,
                                        @Header("X-ZOHO-Request-From") header: String?): APIVersionResponse?

    @GET("share/notecards/{notecard_id}/versions/{version_number}")
    @Streaming
    suspend fun downloadSharedNoteFromVersion(@Path("notecard_id") notecardId: String?,
                                              @Path("version_number") version: String?,
                                              @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("share/notecards/{notecard_id}/versions")
    suspend fun getSharedNoteVersion(@Path("notecard_id") notecardId: String?,
                                     @Query("limit") limit: Int,
                                     @Query("offset") offset: Int,
                                     @Header("X-ZOHO-Request-From") header: String?): APIVersionResponse?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/sanitize/{div_block_id}")
    @Streaming
    suspend fun getSanitizedContent(@Path("notebook_id") notebookId: String?,
                                    @Path("notecard_id") noteCardId: String?,
                                    @Path("div_block_id") divBlockId: String?,
                                    @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?


    @GET("share/notecards/{notecard_id}/sanitize/{div_block_id}")
    @Streaming
    suspend fun getSanitizedContentForSharedNote(@Path("notecard_id") noteCardId: String?,
                                    @Path("div_block_id") divBlockId: String?,
                                    @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("smartresources")
    fun getFlightDetails(@Query("name") name: String?,
                         @Query("category") category: String?) : Call<ResponseBody>

    /**
     * Fetches the supported-domain list for a category and returns the reply as an untyped Gson
     * JsonObject, so the caller picks out the fields itself. A null category is dropped from the
     * query string, and the request then reaches smartcontents/supporteddomains with no filter at
     * all. Unlike most methods here, it declares no X-ZOHO-Request-From header parameter.
     */
    @GET("smartcontents/supporteddomains")
    fun getRecipeLinks(@Query("category") category: String?) : Call<JsonObject>?

    @GET("assets/bins/{bin_name}")
    @Streaming
    fun downloadBin(@Path("bin_name") binName: String?): Call<ResponseBody>

    @GET("assets/fonts/{font_name}")
    @Streaming
    fun downloadAndroidFont(@Path("font_name") fontName: String?): Call<ResponseBody>

    @GET
    @Streaming
    fun downloadCommonFont(@Url url: String?): Call<ResponseBody>

    /**
     * POSTs to a shared note's saveoffline route. No body parameter is declared, so Retrofit sends
     * the POST with an empty body, and the note is named only by the path. This form maps the
     * reply onto APIJSONResponse. The suspend sibling that follows returns the same reply as raw
     * JSON instead.
     */
    @POST("share/notecards/{notecard_id}/saveoffline")
    fun saveOffLineSharedNote(@Path("notecard_id") notecardId: String?,
                                    @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * Coroutine form of saveOffLineSharedNote. A non-2xx status comes back inside the Response
     * rather than as an exception. The caller must check isSuccessful before reading body, which
     * is null when the request failed.
     */
    @POST("share/notecards/{notecard_id}/saveoffline")
    suspend fun saveOffLineSharedNoteDeferred(@Path("notecard_id") notecardId: String?,
                              @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/notecards/{notecard_id}/details")
    suspend fun getSharedNoteDetailDeferred(@Path("notecard_id") notecardId: String?,
                                   @Query("include_download_url") includeDownloadUrl: Boolean = false,
                                   @Header("X-ZOHO-Request-From") header: String?,
                                   @QueryMap options: Map<String, String>): Response<JsonObject>?

    @GET("share/notecards/{notecard_id}/details")
    fun getSharedNoteDetail(@Path("notecard_id") notecardId: String?,
                               @Query("include_download_url") includeDownloadUrl: Boolean = false,
                               @Header("X-ZOHO-Request-From") header: String?,
                               @QueryMap options: Map<String, String>): Call<APINoteCard>

    /**
     * Reads a shared notebook's details as raw JSON inside a Response, leaving parsing to the
     * caller. getSharedNotebookDetail, just below, requests the same path through a Call and
     * converts the reply to APINoteBook. The two must stay in step if the route changes.
     */
    @GET("share/notebooks/{notebook_id}/details")
    suspend fun getSharedNotebookDetailDeffered(@Path("notebook_id") notebookId: String?,
                                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/notebooks/{notebook_id}/details")
    fun getSharedNotebookDetail(@Path("notebook_id") notebookId: String?,
                            @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBook>

    /**
     * Loads the feature template for the owner named by ownerZuid. The parameter is a non-null
     * Kotlin String, so Kotlin callers cannot pass null and trigger Retrofit's null-path failure.
     * No request-origin header is declared, and the reply is raw JSON in a Response, so a failing
     * status must be checked by the caller.
     */
    @GET("share/{owner_zuid}/featuretemplate")
    suspend fun getFeatureTemplateForUser(@Path("owner_zuid") ownerZuid: String): Response<JsonObject>?

    @GET("share/collections/{collection_id}/details")
    suspend fun getSharedNoteGroupDetailDeferred(@Path("collection_id") collectionId: String?,
                                  @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/collections/{collection_id}/details")
    fun getSharedNoteGroupDetail(@Path("collection_id") collectionId: String?,
                            @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>

    /**
     * Reads a shared note group's share details. The Kotlin parameter is called notecardId, but
     * only the annotation name counts: the value fills the collection_id placeholder, so a
     * collection id belongs here. The reply is raw JSON. getSharedNotegroupShareDetail, below,
     * requests the same path and maps it to APIShareDetailResponse.
     */
    @GET("share/collections/{collection_id}/sharedetails")
    suspend fun getSharedNoteGroupShareDetailDeferred(@Path("collection_id") notecardId: String?,
                                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/collections/{collection_id}/sharedetails")
    fun getSharedNotegroupShareDetail(@Path("collection_id") notegroupId: String?,
                                @Header("X-ZOHO-Request-From") header: String?): Call<APIShareDetailResponse>


    /**
     * Lists the reminders on a note reached under the share/ prefix. Share routes name a note by
     * its card id alone. The owner-side counterpart, getNoteReminders, nests the card under
     * notebooks/{notebook_id} and so needs the notebook id as well. Both convert the reply to
     * APIReminderResponse.
     */
    @GET("share/notecards/{notecard_id}/reminders")
    fun getSharedNoteReminders(@Path("notecard_id") notecardId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIReminderResponse>

    /**
     * Lists reminders attached to one smart content item inside a shared note. Both path values
     * are required, and a null in either throws before any network traffic. The owner-side
     * equivalent, getSmartContentReminders, adds the notebook id in front.
     */
    @GET("share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders")
    fun getSharedSmartReminders(@Path("notecard_id") notecardId: String?,
                                @Path("smart_id") smartId: String?,
                                @Header("X-ZOHO-Request-From") header: String?): Call<APIReminderResponse>

    /**
     * Reads a shared note's share details as raw JSON. The QueryMap lets the caller append extra
     * parameters without changing this signature. Every entry becomes a query parameter, an empty
     * map adds nothing, and a null value in the map throws IllegalArgumentException.
     * getSharedNoteShareDetail, just below, is the Call form of the same request and is mapped to
     * APIShareDetailResponse.
     */
    @GET("share/notecards/{notecard_id}/sharedetails")
    suspend fun getSharedNoteShareDetailDeferred(@Path("notecard_id") notecardId: String?,
                                                @Header("X-ZOHO-Request-From") header: String?,
                                                @QueryMap options: Map<String, String>): Response<JsonObject>?

    @GET("share/notecards/{notecard_id}/sharedetails")
    fun getSharedNoteShareDetail(@Path("notecard_id") notecardId: String?,
                            @Header("X-ZOHO-Request-From") header: String?,
                            @QueryMap options: Map<String, String>): Call<APIShareDetailResponse>

    /**
     * Reads share details for a noteboard. The argument is named notebookId but fills the
     * noteboard_id placeholder, so the value passed must be a noteboard id. The reply is converted
     * to APIShareDetailResponse, the same model used by the note, note group, notebook and
     * whiteboard share-detail calls.
     */
    @GET("share/noteboards/{noteboard_id}/sharedetails")
    fun getSharedNoteboardShareDetail(@Path("noteboard_id") notebookId: String?,
                                      @Header("X-ZOHO-Request-From") header: String?): Call<APIShareDetailResponse>

    /**
     * Coroutine form of the noteboard share-detail request. It returns the reply unparsed inside a
     * Response, so a failing status is reported there rather than thrown.
     */
    @GET("share/noteboards/{noteboard_id}/sharedetails")
    suspend fun getSharedNoteboardShareDetailDeferred(@Path("noteboard_id") notebookId: String?,
                                      @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/notebooks/{notebook_id}/sharedetails")
    fun getSharedNotebookShareDetail(@Path("notebook_id") notebookId: String?,
                                     @Header("X-ZOHO-Request-From") header: String?): Call<APIShareDetailResponse>

    /**
     * Coroutine form of getSharedNotebookShareDetail. It reads the same
     * share/notebooks/{notebook_id}/sharedetails path but returns a raw JsonObject instead of
     * APIShareDetailResponse.
     */
    @GET("share/notebooks/{notebook_id}/sharedetails")
    suspend fun getSharedNotebookShareDetailDeffered(@Path("notebook_id") notebookId: String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @GET("share/whiteboards/{whiteboard_id}/details")
    fun getSharedWhiteBoardDetail(@Path("whiteboard_id") whiteBoardId: String?,
                                  @Header("X-ZOHO-Request-From") header: String?): Call<ZWhiteBoardApi>?

    @GET("share/whiteboards/{whiteboard_id}/details")
    suspend fun getSharedWhiteBoardDetailDeffered(@Path("whiteboard_id") whiteBoardId: String?,
                                                  @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/whiteboards/{whiteboard_id}/sharedetails")
    fun getSharedWhiteBoardShareDetail(@Path("whiteboard_id") whiteBoardId: String?,
                                       @Header("X-ZOHO-Request-From") header: String?): Call<APIShareDetailResponse>

    /**
     * Coroutine form of getSharedWhiteBoardShareDetail, returning raw JSON. The whiteboard id
     * fills whiteboard_id, and a null id fails before the request is sent. A non-2xx status is
     * read from the returned Response rather than caught as an exception.
     */
    @GET("share/whiteboards/{whiteboard_id}/sharedetails")
    suspend fun getSharedWhiteboardShareDetailDeffered(@Path("whiteboard_id") whiteBoardId: String?,
                                       @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/notebooks/{notebook_id}/covers")
    @Streaming
    fun getSharedWithMeCover(@Path("notebook_id") coverId: String?,
                             @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>

    /**
     * Sends an in-app purchase action as a form post with two fields, action and JSONString. The
     * caller builds the JSON text. A null field is left out of the body rather than sent empty, so
     * a call with both fields null posts an empty form. Because the result is a Response, a
     * payment error arrives as a status code to inspect, not as an exception.
     */
    @FormUrlEncoded
    @POST("payments/iap")
    suspend fun IAPPlans(@Field("action") action : String?,
                @Field("JSONString") jsonString: String?,
                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("userprofile/accounts/email")
    fun getEmailList(@Header("X-ZOHO-Request-From") header : String?) : Call<APIEmailListResponse>

    /**
     * Coroutine form of getEmailList. It returns the account's email list as raw JSON, whereas the
     * Call form above converts the same reply to APIEmailListResponse.
     */
    @GET("userprofile/accounts/email")
    suspend fun getEmailListSuspended(@Header("X-ZOHO-Request-From") header : String?) : Response<JsonObject>?

    @GET("common/app/support/phonenumber")
    suspend fun getPhoneNumber(@Query("country") country : String?) : Response<JsonObject>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/embeddetails")
    fun getEmbeddedResourcesDetail(@Path("notebook_id") notebookId: String?,
                                   @Path("notecard_id") notecardId : String?,
                               @Header("X-ZOHO-Request-From") header: String?) : Call<APIOCRDetailResponse>?

    @GET("notecards/{notecard_id}/details")
    fun getGroupDetail(@Path("notecard_id") notecardId: String?,
                       @Header("X-ZOHO-Request-From") header: String?) : Call<APINoteCard>?

    @GET("reminders")
    fun getAllReminders(@Query("offset") offset : Int,
                        @Query("limit")limit: Int,
                        @Header("X-ZOHO-Request-From") header : String?) : Call<APIReminderResponse>?

    @GET("payments/plan/details")
    suspend fun getPlanDetail(@Query("plan_platform_code") platformPlanCode : String?,
                              @Query("language") language : String?,@Query("country") country : String?) : Response<JsonObject>?

    @GET("payments/guest/feature/template")
    suspend fun getGuestFeatureTemplate(
        @Query("platform") platform: String?,
        @Query("notebook_plan_id") planName: String?
    ): Response<JsonObject>?

    @GET("payments/plan/details")
    suspend fun getPlanDetailForFeatureId(@Query("notebook_plan_id") planGroupName : String?,
                              @Query("feature_id") featureId : String?,
                              @Query("language") language : String?,@Query("country") country : String?) : Response<JsonObject>?

    @GET("payments/plans/supported")
    suspend fun getSupportedPlans(@Query("platform") platform: String?,
                                  @Query("source") source: String?,
                                  @Query("country_code") countryCode: String?): Response<JsonObject>?

    @GET
    fun downloadHtmlUrl(@Url url: String?) : Call<ResponseBody>?

    @FormUrlEncoded
    @POST("share/notebooks/{notebook_id}/syncevents")
    fun getPrivateSharedNotebookSyncEvents(@Path("notebook_id") notebookId: String?,
                                           @Field("JSONString") jsonString: String?,
                                           @Header("X-ZOHO-Request-From") header: String?): Call<APISyncItemsResponse>

    /**
     * Lists reminders on an owned note. Both path values must be non-null. The nullable return
     * type only makes Kotlin callers null-check the Call before using it. Any Call may be executed
     * or enqueued once, so a retry needs clone().
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/reminders")
    fun getNoteReminders(@Path("notebook_id") notebookId: String?,
                         @Path("notecard_id") notecardId: String?,
                         @Header("X-ZOHO-Request-From") header: String?): Call<APIReminderResponse>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders")
    fun getSmartContentReminders(@Path("notebook_id") notebookId: String?,
                                 @Path("notecard_id") notecardId: String?,
                                 @Path("smart_id") smartId: String?,
                                 @Header("X-ZOHO-Request-From") header: String?): Call<APIReminderResponse>?

    @GET("whiteboards/{whiteboard_id}/pages/{page_id}/thumbnail")
    @Streaming
    fun getPageThumbnail(@Path("whiteboard_id") whiteBoardId: String?,
                         @Path("page_id") pageId: String?,
                         @Header("X-ZOHO-Request-From") header: String?) : Call<ResponseBody>

    /**
     * Streams the thumbnail of one page of a whiteboard reached under share/. It mirrors
     * getPageThumbnail, which uses the owner route. The image bytes arrive unbuffered and must be
     * consumed and closed by the caller.
     */
    @GET("share/whiteboards/{whiteboard_id}/pages/{page_id}/thumbnail")
    @Streaming
    fun getSharedPageThumbnail(@Path("whiteboard_id") whiteBoardId: String?,
                               @Path("page_id") pageId: String?,
                               @Header("X-ZOHO-Request-From") header: String?) : Call<ResponseBody>

    /**
     * Fetches an image for the given query text from notebookia/getimage as a streamed body. The
     * query is percent-encoded into the URL. A null query is dropped entirely, leaving a bare
     * request with no parameters. No request-origin header is declared.
     */
    @GET("notebookia/getimage")
    @Streaming
    suspend fun getImageFromIa(@Query("query") query: String?) : Response<ResponseBody>?

    @GET("userprofile/accounts/payment")
    suspend fun getPaymentDetails(@Query("action") action : String?, @Query("include_expired_plans") includeExpiredPlans : Boolean?,
                          @Query("include_purchase_platform") includePurchasePlatform : Boolean?,@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/noteboards/{noteboard_id}/preview")
    suspend fun getPrivateSharedNoteboardPreview(@Path("noteboard_id") noteboardId: String?,
                                        @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("noteboards/{noteboard_id}/preview")
    suspend fun getNoteboardPreview(@Path("noteboard_id") noteboardId: String?, @Header("X-ZOHO-Request-From")header: String?): Response<JsonObject>?

    @GET("covers/{cover_id}")
    @Streaming
    fun getCover(@Path("cover_id") coverId: String?,
                 @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>

    /**
     * Streams the thumbnail of a cover, whereas getCover above streams the cover itself. The size
     * value is sent as given. When it is null it is omitted from the URL, so the request then
     * carries no size at all.
     */
    @GET("covers/{cover_id}/thumbnail")
    @Streaming
    fun getCoverThumbnail(@Path("cover_id") coverId: String?,
                 @Query("size") size: String?,
                 @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>

    /**
     * Reads one whiteboard's details as ZWhiteBoardApi. The page listings that follow return the
     * same model type, so any change to that model affects all three calls.
     */
    @GET("whiteboards/{whiteboard_id}")
    fun getWhiteBoardDetail(@Path("whiteboard_id") whiteBoardId: String?,
                            @Header("X-ZOHO-Request-From") header: String?): Call<ZWhiteBoardApi>

    /**
     * Pages through a whiteboard's pages. limit and offset are non-null Ints, so both are always
     * sent, in declaration order. For example, limit 20 and offset 40 produce ?limit=20&offset=40,
     * which is the third page of twenty if offset counts items.
     */
    @GET("whiteboards/{whiteboard_id}/pages")
    fun getAllPages(@Path("whiteboard_id") whiteBoardId: String?,
                    @Query("limit") limit: Int,
                    @Query("offset") offset: Int,
                    @Header("X-ZOHO-Request-From") header: String?): Call<ZWhiteBoardApi>

    /**
     * Runs the same paging over a whiteboard reached under share/, returning the same
     * ZWhiteBoardApi model as getAllPages. Both paging values are always present in the URL.
     */
    @GET("share/whiteboards/{whiteboard_id}/pages")
    fun getSharedAllPages(@Path("whiteboard_id") whiteBoardId: String?,
                    @Query("limit") limit: Int,
                    @Query("offset") offset: Int,
                    @Header("X-ZOHO-Request-From") header: String?): Call<ZWhiteBoardApi>

    /**
     * Lists the user's whiteboards a page at a time. The reply is ZWhiteBoardListApi, a list model
     * separate from the single-board ZWhiteBoardApi. Both paging values are always sent.
     */
    @GET("whiteboards")
    fun getAllWhiteBoard(@Query("limit") limit: Int,
                    @Query("offset") offset: Int,
                    @Header("X-ZOHO-Request-From") header: String?): Call<ZWhiteBoardListApi>

    /**
     * Lists the notes under one tag. Only the tag id is passed. There is no request-origin header
     * and no paging parameter, so the query string stays empty.
     */
    @GET("tags/{tag_id}/notecards")
    fun getNotesForTag(@Path("tag_id") tagId : String?) : Call<APINoteCardResponse>?

    @GET("/assets/images/premium_banner/{name}")
    @Streaming
    suspend fun downloadPremiumMov(@Path("name") name: String?): Response<ResponseBody>?

    @GET("notebookia/transcript/languages/supported")
    suspend fun getTranscriptLanguage(@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("notebookia/translate/languages")
    suspend fun getTranslateLanguage(@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("notebookia/translate/text")
    suspend fun translateText(
        @Header("X-ZOHO-Request-From") header: String?,
        @FieldMap query: Map<String, String>?
    ): Response<JsonObject>?

    @GET("userprofile/oauth/inactivetokenclientzid")
    suspend fun getClientZID(
        @Header("X-ZOHO-Request-From") header: String?,
        @Query("feature") feature: String?
    ): Response<JsonObject>?

    @FormUrlEncoded
    @POST("notebookia/chatcompletion")
    suspend fun getChatCompletion(
        @Header("X-ZOHO-Request-From") header: String?,
        @Query("action") action: String?,
        @Field("JSONString") jsonString: String?,
    ): Response<JsonObject>?


    @FormUrlEncoded
    @POST("notebookia/translate/language/detect")
    suspend fun detectLanguage(
        @Header("X-ZOHO-Request-From") header: String?,
        @FieldMap query: Map<String, String>?
    ): Response<JsonObject>?

    @GET("notecards/{notecard_id}/resources/{resource_id}/transcript")
    suspend fun getTranscriptDefferred(@Path("notecard_id") noteCardId: String?,
                                 @Path("resource_id") resourceId : String?,
                                 @Header("X-ZOHO-Request-From") header: String?) : Response<JsonObject>?

    @GET("notecards/{notecard_id}/resources/{resource_id}/transcript")
    fun getTranscript(@Path("notecard_id") noteCardId: String?,
                                 @Path("resource_id") resourceId : String?,
                                 @Header("X-ZOHO-Request-From") header: String?) : Call<JsonObject>?

    @FormUrlEncoded
    @POST("notecards/{notecard_id}/resources/{resource_id}/transcript/initiate")
    suspend fun initTranscriptDefferred(@Path("notecard_id") noteCardId: String?,
                                 @Path("resource_id") resourceId : String?,
                                 @Header("X-ZOHO-Request-From") header: String?,
                                 @Field("JSONString") jsonString: String?) : Response<JsonObject>?

    @FormUrlEncoded
    @POST("notecards/{notecard_id}/resources/{resource_id}/transcript/smart/initiate")
    suspend fun initSmartTranscriptDeferred(@Path("notecard_id") noteCardId: String?,
                                        @Path("resource_id") resourceId : String?,
                                        @Header("X-ZOHO-Request-From") header: String?,
                                        @Field("JSONString") jsonString: String?) : Response<JsonObject>?

    @GET
    @Streaming
    fun downloadFileFromDocs(@Url url: String?): Call<ResponseBody>?

    @FormUrlEncoded
    @POST("download")
    @Streaming
    fun downloadFromUDServer(@Field("x-service") service: String?,
                         @Field("event-id") resourceId : String?,
                           @Field("x-cli-msg") jsonString : String?): Call<ResponseBody>?

    @GET
    @Streaming
    fun downloadUrl(@Url url: String?): Call<ResponseBody>?

    @GET
    @Streaming
    fun downloadResourceFromUDServer(@Url url: String?,
                                     @Query("x-service") service: String?,
                                     @Query("event-id") resourceId : String?,
                                     @Query("x-cli-msg") jsonString : String?): Call<ResponseBody>?

    @GET
    @Streaming
    suspend fun downloadResourceFromUDServerSuspended(@Url url: String?,
                                                      @Query("x-service") service: String?,
                                                      @Query("event-id") resourceId : String?,
                                                      @Query("x-cli-msg") jsonString : String?): Response<ResponseBody>?

    @POST("userprofile/emailin")
    suspend fun enableEmailIn(): Response<JsonObject>?

    @FormUrlEncoded
    @POST("guest/payments/iap")
    suspend fun createSubscriptionForGuest(@Field("JSONString") jsonString: String?): Response<JsonObject>?


    @GET("common/app/emailinaddr")
    suspend fun getEmailInToAddress(): Response<JsonObject>?

    @GET("migrate/offlineclient/resources")
    suspend fun getNoteIdsForSmartType(@Query("filter") filter: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("migrate/offlineclient/resources")
    suspend fun getNoteSizeForNoteIDs(
        @Field("JSONString") jsonString: String?,
        @Field("filter") filter: String?,
        @Header("X-ZOHO-Request-From") header: String?,
    ): Response<JsonObject>?

    @POST("payments/trial")
    suspend fun enableTrial(@Query("notebook_plan_id") notebookPlanId: String?,): Response<JsonObject>?

    @GET("payments/trial")
    suspend fun isTrialAllowed(@Query("notebook_plan_id") notebookPlanId: String?,): Response<APITrialAllowed>?

    @DELETE("payments/trial")
    suspend fun cancelTrial(@Query("notebook_plan_id") notebookPlanId: String?,): Response<JsonObject>?

    @GET("userprofile/refreshtoken")
    fun getEmailInStatus(@Query("feature") feature: String?, @Header("X-ZOHO-Request-From") header : String?) : Call<JsonObject>?

    @GET("userprofile/refreshtoken")
    suspend fun getEmailInStatusSuspended(@Query("feature") feature: String?, @Header("X-ZOHO-Request-From") header : String?) : Response<JsonObject>?

    @GET("userprofile/refreshtoken")
    suspend fun getFeatureStatusSuspended(@Query("feature") feature: String?, @Header("X-ZOHO-Request-From") header : String?) : Response<APIFeatureStatus>?


    @DELETE("userprofile/refreshtoken")
    suspend fun deleteEmailInConsent(@Query("feature") feature: String?, @Header("X-ZOHO-Request-From") header : String?) : APIJSONResponse?

    @FormUrlEncoded
    @POST("uds/uploadid")
    fun getUploadId(@Field("JSONString") jsonString: String?, @Header("X-ZOHO-Request-From") header: String?): Call<APIUploadIdResponse>

    /**
     * Reads userprofile/password through a Call mapped to APIUserPasswordResponse. The suspend
     * sibling that follows returns the model itself, so a non-2xx reply there throws HttpException
     * instead of handing back a response to inspect.
     */
    @GET("userprofile/password")
    fun getUserPassword(@Header("X-ZOHO-Request-From") header: String?): Call<APIUserPasswordResponse>?

    @GET("userprofile/password")
    suspend fun getUserPasswordSuspended(@Header("X-ZOHO-Request-From") header: String?): APIUserPasswordResponse?

    @GET("userprofile")
    suspend fun getUserProfileSuspended(@Header("X-ZOHO-Request-From") header: String?): APIUserProfileResponse?

    @GET("notebookia/textcompletion")
    suspend fun getTextCompletion(
        @Header("X-ZOHO-Request-From") header: String?,
        @Query("query") query: String?,
        @Query("action") action: String?): Response<JsonObject>?

    @GET("userprofile")
    fun getUserProfile(@Header("X-ZOHO-Request-From") header: String?): Call<APIUserProfileResponse>

    /**
     * Reads userprofile/accounts/status into APIUserAccountStatusResponse. The only input is the
     * request-origin header, which is dropped when null.
     */
    @GET("userprofile/accounts/status")
    fun getUserAccountStatus(@Header("X-ZOHO-Request-From") header: String?): Call<APIUserAccountStatusResponse>

    /**
     * Reads userprofile/orgpreference as a Call. The suspend form that follows hits the same
     * endpoint.
     */
    @GET("userprofile/orgpreference")
    fun getUserOrgPreference(@Header("X-ZOHO-Request-From") header: String?): Call<APIUserOrgPreference>

    /**
     * Coroutine form that returns the model itself. Retrofit unwraps the body for it, so a non-2xx
     * status is thrown as HttpException and network trouble as IOException. The caller needs a try
     * block rather than a status check.
     */
    @GET("userprofile/orgpreference")
    suspend fun getUserOrgPreferenceSuspended(@Header("X-ZOHO-Request-From") header: String?): APIUserOrgPreference?

    @GET("userprofile/searchcontacts")
    suspend fun getUserContacts(@Query("query") query: String?): Response<JsonObject>?

    @GET("userprofile/exportpassword")
    fun getUserExportPassword(@Header("X-ZOHO-Request-From") header: String?): Call<APIExportPasswordResponse>?

    @GET("userprofile/exportpassword")
    suspend fun getUserExportPasswordSuspended(@Header("X-ZOHO-Request-From") header: String?): APIExportPasswordResponse?

    @GET("exports/notecards")
    suspend fun exportData(@Query("export_type") exportType: String?,
                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("exports/status")
    suspend fun exportDataStatus(@Header("X-ZOHO-Request-From") header: String?): Response<APIExportStatus>?
    @GET("notification/insid")
    fun getInstallationId() : Call<APIInstallIdResponse>?

    @GET("notification/insid")
    suspend fun getInstallationIdSuspend() : APIInstallIdResponse?

    @GET("userprofile/storage")
    fun getUserStorageDetails(@Header("X-ZOHO-Request-From") header: String?): Call<APIUserStorageResponse>?

    @GET("userprofile/storage")
    suspend fun getUserStorageDetailsDeffered(@Query("include_trash_storage") includeTrashStorage : Boolean,@Header("X-ZOHO-Request-From") header: String?): APIUserStorageResponse?

    @GET("allresources")
    suspend fun getAllResources(@Query("offset") offset: Int,
                        @Query("limit") limit : Int,
                        @Query("sort_column") sortColumn: String?,
                        @Header("X-ZOHO-Request-From") header: String?,
                        @Query("include_share") includeShared: Boolean?,
                        @Query("resource_type") resourceType: String?,
    ): Response<JsonObject>?

    @GET("trash")
    suspend fun getTrashSuspended(@Query("limit") limit: Int,
                         @Query("offset") offset: Int,
                         @Query("smart_details") smartDetails: Boolean,
                         @Header("X-ZOHO-Request-From") header: String?) : APITrashResponse?

    @GET("trash/storage")
    suspend fun getTrashStorage(@Header("X-ZOHO-Request-From") header: String?) : Response<JsonObject>?

    @GET("noteboards")
    suspend fun getAllNoteboards(@Query("offset") offset: Int,
                         @Query("limit") limit: Int,
                         @Query("sort_column") sortColumn: String?,
                         @Header("X-ZOHO-Request-From") header: String?,
                                 @Query("include_share") includeShared: Boolean?
    ) : Response<JsonObject>?

    @Multipart
    @POST("feedback")
    @JvmSuppressWildcards
    suspend fun sendFeedback(@PartMap params: Map<String, RequestBody>?): Response<APIJSONResponse>

    /**
     * Posts a JSON payload in the JSONString form field to userprofile/oauth/inactivetoken. A null
     * jsonString is dropped from the form, which leaves an empty body. The result stays a Response
     * wrapping raw JSON, so failure is read from its status.
     */
    @FormUrlEncoded
    @POST("userprofile/oauth/inactivetoken")
    suspend fun sendHandShakeId(@Field("JSONString") jsonString: String?,
                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @POST("internal/sync/logs")
    @JvmSuppressWildcards
    suspend fun sendLog(@PartMap params: Map<String, RequestBody>?): Response<JsonObject>?

    @GET("tags")
    fun getAllTags(@Query("sort_column")  sort: String?, @Query("limit") limit : Int, @Query("offset") offset: Int) : Call<APITagsResponse>?

    @GET("tags")
    suspend fun getAllTagsSuspend(@Query("sort_column")  sort: String?, @Query("limit") limit : Int, @Query("offset") offset: Int) : APITagsResponse?

    @GET("tags/{tag_id}")
    fun getTagDetail(@Path("tag_id") tagId: String?) : Call<APITag>?

    @GET("notecards/{notecard_id}/details")
    suspend fun getNoteDetailDeferred(@Path("notecard_id") notecardId: String?,
                              @Query("smart_details") smartDetails: Boolean,
                              @Header("X-ZOHO-Request-From") header: String?): APINoteCard?

    @GET("notecards/{notecard_id}/details")
    fun getNoteDetail(@Path("notecard_id") notecardId: String?,
                              @Query("smart_details") smartDetails: Boolean,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>?

    @GET("notebooks/{notebook_id}")
    fun getNoteBookDetail(@Path("notebook_id") notebookId: String?,
                          @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBook>?

    @POST("share/notecards/{notecard_id}/zohowriter")
    fun saveSharedToWriter(@Path("notecard_id") notecardId: String?, @Header("X-ZOHO-Request-From") header: String?): Call<APIWriterResponse>?

    @FormUrlEncoded
    @POST("tags")
    fun createTag(@Field("JSONString") jsonString: String?, @Header("X-ZOHO-Request-From") header: String?): Call<APITag>?

    @FormUrlEncoded
    @POST("notebooks")
    fun createNotebook(@Field("JSONString") jsonString: String?, @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBook>?

    @FormUrlEncoded
    @POST("noteboards")
    suspend fun createNoteboard(@Field("JSONString") jsonString: String?,
                        @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @POST("notebooks/{notebook_id}/notecards")
    @JvmSuppressWildcards
    fun createNote(@Path("notebook_id") notebookId: String?,
                     @PartMap params: Map<String, RequestBody>?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>?

    @Multipart
    @POST("share/collections/{collection_id}/notecards")
    @JvmSuppressWildcards
    fun createNoteInsideSharedNoteGroup(@Path("collection_id") notebookId: String?,
                              @PartMap params: Map<String, RequestBody>?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>

    @Multipart
    @POST("share/notebooks/{notebook_id}/notecards")
    @JvmSuppressWildcards
    fun createNoteInsideSharedNoteBook(@Path("notebook_id") notebookId: String?,
                                       @PartMap params: Map<String, RequestBody>?,
                                       @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>?

    @Multipart
    @PUT("userprofile")
    fun setUserProfile(@Part("JSONString") json: RequestBody?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIUserProfileResponse>?

    @GET("file/download")
    @Streaming
    fun getProfilePic(@Query("ID") id: String?,
                      @Query("fs") fs: String?): Call<ResponseBody>?

    @GET("internal/resource/userinfo")
    fun getUserForId(@Query("resourceid") resourceId: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APIUserForIdResponse>

    /**
     * Coroutine form of getUserForId, returning raw JSON for the id given in the resourceid query
     * parameter. Because that value is a query parameter and not a path, a null id drops it from
     * the URL instead of failing.
     */
    @GET("internal/resource/userinfo")
    suspend fun getUserForIdDeferred(@Query("resourceid") resourceId: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/smart/{smart_id}")
    fun getSmartContent(@Path("notebook_id") notebookId: String?,
                        @Path("notecard_id") notecardId: String?,
                        @Path("smart_id") smartId: String?,
                        @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents")
    fun getSmartContents(@Path("notebook_id") notebookId: String?,
                         @Path("notecard_id") notecardId: String?,
                         @Query("content") includeContent: Boolean?,
                         @Header("X-ZOHO-Request-From") header: String?): Call<APISmartContentsResponse>?

    @GET("share/notecards/{notecard_id}/smartcontents")
    fun getShareNoteSmartContent(@Path("notecard_id") notecardId: String?,
                                 @Query("content") includeContent: Boolean?,
                                 @Header("X-ZOHO-Request-From") header: String?): Call<APISmartContentsResponse>

    /**
     * Uploads a new cover built from the parts in the map and converts the reply into APICover. An
     * empty map produces a multipart body with no parts, which OkHttp refuses to build and reports
     * with IllegalStateException. At least one entry must therefore be present.
     */
    @Multipart
    @POST("covers")
    @JvmSuppressWildcards
    fun createCover(@PartMap params: Map<String, RequestBody>?,
     @Header("X-ZOHO-Request-From") header : String?): Call<APICover>?

    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/files")
    @JvmSuppressWildcards
    fun createFiles(@Path("notebook_id") notebookId: String?,
                         @Path("notecard_id") noteCardId: String?,
                         @PartMap params: Map<String, RequestBody>?,
                          @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceResponse>

    /**
     * Uploads resources into an owned note by posting a part map to the resources route.
     * createFiles, just above, posts the same kind of map to the files route. Both convert the
     * reply to APIResourceResponse.
     */
    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/resources")
    @JvmSuppressWildcards
    fun createResource(@Path("notebook_id") notebookId: String?,
                         @Path("notecard_id") noteCardId: String?,
                         @PartMap params: Map<String, RequestBody>?,
                          @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceResponse>

    /**
     * Adds a resource to a note reached under share/. Only the card id is needed in the path, and
     * the parts follow the same map rules as the owner-side createResource.
     */
    @Multipart
    @POST("share/notecards/{notecard_id}/resources")
    @JvmSuppressWildcards
    fun createSharedResource(@Path("notecard_id") noteCardId: String?,
                       @PartMap params: Map<String, RequestBody>?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceResponse>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}")
    fun deleteNote(@Path("notebook_id") notebookId: String?,
                   @Path("notecard_id") noteCardId: String?,
                   @Header("X-ZOHO-Request-From") header: String?): Call<APIDeleteResponse>?

    @DELETE("notecards/{notecard_id}")
    suspend fun deleteCommittedNoteDeferred(@Path("notecard_id") noteCardId: String?,
                   @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/share/org")
    suspend fun deleteOrgShare(@Path("notebook_id") notebookId: String?,
                   @Path("notecard_id") noteCardId: String?,
                   @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}")
    fun deleteResource(@Path("notebook_id") notebookId: String?,
                       @Path("notecard_id") noteCardId: String?,
                       @Path("resource_id") resourceId: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("covers/{cover_id}")
    fun deleteCover(@Path("cover_id") id: String?,
                    @Header("X-ZOHO-Request-From") header: String?): Call<APIDeleteResponse>?

    @Multipart
    @PATCH("notebooks/{notebook_id}/notecards/{notecard_id}")
    @JvmSuppressWildcards
    fun updateNotePatch(@Path("notebook_id") notebookId: String?,
                   @Path("notecard_id") noteCardId: String?,
                   @PartMap params: Map<String, RequestBody>?,
                   @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}")
    @JvmSuppressWildcards
    fun updateNote(@Path("notebook_id") notebookId: String?,
                        @Path("notecard_id") noteCardId: String?,
                        @PartMap params: Map<String, RequestBody>?,
                        @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>

    @Multipart
    @PUT("noteboards/{noteboard_id}")
    suspend fun updateNoteboard(@Path("noteboard_id") id: String?,
                        @Part("JSONString")  jsonString: RequestBody?,
                        @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @PUT("notification/inapp")
    suspend fun updateNotificationStatus(@Query("in_app_notification_id") notificationId: String
    ): Response<ZNNotification>

    /**
     * PUTs new parts for one smart content item of a shared note and maps the reply to
     * APIJSONResponse. Unlike the owner-side updateSmartContent, the path names the individual
     * smart item by id.
     */
    @Multipart
    @PUT("share/notecards/{notecard_id}/smartcontents/{smart_id}")
    @JvmSuppressWildcards
    fun updateSharedSmartContent(@Path("notecard_id") noteCardId: String?,
                           @Path("smart_id") smartId: String?,
                           @PartMap params: Map<String, RequestBody>?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * Sends a PUT of a shared note's parts and maps the reply to APINoteCard.
     * updatePatchSharedWithMeNote, just below, targets the same path with PATCH and receives only
     * APIJSONResponse, so only this form yields a note model.
     */
    @Multipart
    @PUT("share/notecards/{notecard_id}")
    @JvmSuppressWildcards
    fun updateSharedWithMeNote(@Path("notecard_id") notecardId: String?,
                                @PartMap params: Map<String, RequestBody>?,
                                @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>

    /**
     * PATCH counterpart of the shared-note PUT above. It uses the same path and part-map rules and
     * returns the lighter APIJSONResponse.
     */
    @Multipart
    @PATCH("share/notecards/{notecard_id}")
    @JvmSuppressWildcards
    fun updatePatchSharedWithMeNote(@Path("notecard_id") noteCardId: String?,
                               @PartMap params: Map<String, RequestBody>?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * PUTs smart content for an owned note. The path ends at the card's smart route and carries no
     * smart id, unlike updateSharedSmartContent, which addresses one item.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/smart")
    @JvmSuppressWildcards
    fun updateSmartContent(@Path("notebook_id") notebookId: String?,
                            @Path("notecard_id") noteCardId: String?,
                            @PartMap params: Map<String, RequestBody>?,
                            @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/share")
    fun deleteShareOptionsNote(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteCardId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PATCH("notebooks/{notebook_id}/notecards/{notecard_id}/share")
    @JvmSuppressWildcards
    suspend fun updateShareToOrg(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteCardId: String?,
                               @PartMap params: Map<String, RequestBody>?,
                               @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PATCH("notebooks/{notebook_id}/notecards/{notecard_id}/share")
    @JvmSuppressWildcards
    fun updateShareOptionsNote(@Path("notebook_id") notebookId: String?,
                                            @Path("notecard_id") noteCardId: String?,
                                            @PartMap params: Map<String, RequestBody>?,
                                            @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @GET("userprofile/password/reset")
    fun getResetPasswordLink(@Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @GET("userprofile/password/reset")
    suspend fun getResetPasswordLinkDeferred(@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("userprofile/password")
    fun createUserPassword(@Field("JSONString") jsonString: String?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIUserPasswordResponse>?

    @FormUrlEncoded
    @POST("userprofile/password")
    suspend fun createUserPasswordDeferred(@Field("JSONString") jsonString: String?,
                                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("userprofile/password")
    fun updateUserPassword(@Part("JSONString") jsonString: RequestBody?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIUserPasswordResponse>?

    @Multipart
    @PUT("userprofile/password")
    suspend fun updateUserPasswordDeferred(@Part("JSONString") jsonString: RequestBody?,
                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("userprofile/password/settings")
    fun updateUserPasswordSettings(@Part("JSONString") jsonString: RequestBody?,
                                   @Header("X-ZOHO-Request-From") header: String?): Call<APIUserPasswordResponse>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}")
    @JvmSuppressWildcards
    fun updateGroup(@Path("notebook_id") notebookId: String?,
                  @Path("collection_id") noteGroupId: String?,
                  @PartMap params: Map<String, RequestBody>?,
                  @Header("X-ZOHO-Request-From") header: String?): Call<APICollectionResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/add")
    fun addToGroup(@Path("notebook_id") notebookId: String?,
                             @Path("collection_id") noteGroupId: String?,
                             @Field("JSONString") jsonString: String?,
                             @Header("X-ZOHO-Request-From") header: String?): Call<APICollectionResponse>?

    @Multipart
    @PUT("notebooks/{notebook_id}")
    fun updateNotebook(@Path("notebook_id") id: String?,
                       @Part("JSONString") jsonString: RequestBody?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBook>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/opts/copy")
    fun copyNote(@Path("notebook_id") notebookId: String?,
                 @Path("notecard_id") noteCardId: String?,
                 @Field("JSONString") jsonStr: String?,
                 @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/collections/{collection_id}/opts/copy")
    fun copyNoteInGroup(@Path("notebook_id") notebookId: String?,
                        @Path("collection_id") collectionId: String?,
                        @Field("JSONString") jsonString: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/opts/copy")
    fun copyResource(@Path("notebook_id") notebookId: String?,
                     @Path("notecard_id") noteCardId: String?,
                     @Path("resource_id") resourceId: String?,
                     @Field("JSONString") jsonString: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/merge")
    suspend fun mergeNote(@Path("notebook_id") notebookId: String?,
                          @Path("notecard_id") noteCardId: String?,
                          @Field("JSONString") jsonStr: String?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("share/notecards/{notecard_id}/opts/copy")
    fun copySharedNote(@Path("notecard_id") noteCardId: String?,
                       @Field("JSONString") jsonStr: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCard>

    /**
     * PUTs a note's parts to its push route by card id. predict_notebook is a non-null Boolean, so
     * it is always sent, as the text true or false. The result is the model itself, so a non-2xx
     * reply throws HttpException and no response object is available to inspect.
     */
    @Multipart
    @PUT("notecards/{notecard_id}/push")
    @JvmSuppressWildcards
    suspend fun pushNoteDeferred(@Path("notecard_id") noteCardId: String?,
                    @PartMap params: Map<String, RequestBody>?,
                    @Header("X-ZOHO-Request-From") header: String?,
                         @Query("predict_notebook") isPredictNotebook : Boolean): APINoteCard?

    @Multipart
    @PUT("notecards/{notecard_id}/push")
    @JvmSuppressWildcards
    fun pushNote(@Path("notecard_id") noteCardId: String?,
                         @PartMap params: Map<String, RequestBody>?,
                         @Header("X-ZOHO-Request-From") header: String?,
                              @Query("predict_notebook") isPredictNotebook : Boolean): Call<APINoteCard>?



    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/remove")
    fun removeNoteCardFromGroup(@Path("notebook_id") notebookId: String?,
                         @Path("collection_id") collectionId: String?,
                         @Field("JSONString") jsonString: String?,
                         @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/collections")
    fun createGroupInsideNotebook(@Path("notebook_id") notebookId: String?, @Field("JSONString") jsonString: String?,
    @Header("X-ZOHO-Request-From") header: String?): Call<APICollectionResponse>?



    @FormUrlEncoded
    @POST("collections/{collection_id}/collections")
    fun createGroupInsideGroup(@Path("collection_id") notebookId: String?, @Field("JSONString") jsonString: String?,
                                @Header("X-ZOHO-Request-From") header: String?): Call<APICollectionResponse>?

    @DELETE("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}")
    fun deleteGroup(@Path("notebook_id") notebookId: String?,
                    @Path("collection_id") collectionId: String?,
                    @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/move")
    fun moveNote(@Path("notebook_id") noteCardId: String?,
                 @Field("JSONString") jsonString: String?,
                 @Header("X-ZOHO-Request-From") header: String?): Call<APICustomSortResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/collections/{collection_id}/opts/move")
    fun moveNoteInGroup(@Path("notebook_id") notebookId: String?,
                        @Path("collection_id") collectionId: String?,
                        @Field("JSONString") jsonString: String?,
                        @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("notebooks/{notebook_id}")
    fun deleteNotebook(@Path("notebook_id") id: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBookResponse>?

    @HTTP(method = "DELETE", path = "notebooks", hasBody = true)
    fun deleteNotebooks(@Body jsonString: String?,
                        @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBookResponse>?

    @DELETE("tags/{tag_id}")
    fun deleteTag(@Path("tag_id") tagId: String?,
                  @Header("X-ZOHO-Request-From") header: String?): Call<APITag>?

    @DELETE("userprofile/password")
    fun deleteUserPassword(@Query("password") password: String?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("userprofile/password")
    suspend fun deleteUserPasswordDeferred(@Query("password") password: String?,
                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("sync/register")
    fun getRegisteredDevice(): Call<APISyncDeviceItemsResponse>?


    @GET("sync/register")
    suspend fun getRegisteredDevicesDeferred(): APISyncDeviceItemsResponse?

    @FormUrlEncoded
    @POST("notification/unregister")
    fun unRegisterDevice(@Field("JSONString") jsonString: String?,
                         @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notification/unregister")
    suspend fun unRegisterDeviceDeferred(@Field("JSONString") jsonString: String?,
                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @FormUrlEncoded
    @POST("notification/guest/unregister")
    fun unRegisterGuestDevice(@Field("JSONString") jsonString: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notification/register")
    fun registerDevice(@Field("JSONString") jsonString: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notification/guest/register")
    fun registerGuestDevice(@Field("JSONString") jsonString: String?): Call<APIJSONResponse>?

    @GET("migrate/offlineclient/resources")
    fun migrateOfflineClient(@Query("filter") filter: String?,
                             @Query("offset") offset: Int? = null,
                             @Query("limit") limit: Int? = null,
                             @Header("X-ZOHO-Request-From") header: String?)
            : Call<APIOfflineClientResponse>

    /**
     * Posts the items to restore, as JSON text in the JSONString form field, to trash/restore, and
     * maps the reply onto APIJSONResponse. moveFromTrash, further down, sends a multipart request
     * to trash/restoreandmove instead.
     */
    @FormUrlEncoded
    @POST("trash/restore")
    fun restoreFromTrash(@Field("JSONString") jsonStr: String?,
                         @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}/revert")
    fun revertNote(@Path("notebook_id") notebookId: String?,
                   @Path("notecard_id") notecardId: String?,
                   @Path("version_number") version: String?,
                   @Field("JSONString")jsonString: String?,
                   @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}/revert")
    suspend fun revertNoteDeferred(@Path("notebook_id") notebookId: String?,
                   @Path("notecard_id") notecardId: String?,
                   @Path("version_number") version: String?,
                   @Field("JSONString") jsonString: String?,
                   @Header("X-ZOHO-Request-From") header: String? ): APIJSONResponse?

    @FormUrlEncoded
    @POST("share/notecards/{notecard_id}/writelock")
    suspend fun getWriteLock(@Path("notecard_id") noteCardId: String?, @Field("JSONString") jsonString: String?, @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @DELETE("share/notecards/{notecard_id}/writelock")
    suspend fun revokeWriteLock(@Path("notecard_id") noteCardId: String?, @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/smart/generate")
    fun generateSmartContent(@Path("notebook_id") notebookId: String?,
                             @Path("notecard_id") noteCardId: String?,
                             @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @GET("trash")
    fun getTrash(@Query("limit") limit: Int,
                 @Query("offset") offset: Int,
                 @Query("smart_details") smartDetails: Boolean,
                 @Header("X-ZOHO-Request-From") header: String?): Call<APITrashResponse>?

    @Multipart
    @POST("trash/restoreandmove")
    @JvmSuppressWildcards
    fun moveFromTrash(@PartMap params: Map<String, RequestBody>?,
                      @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?


    @DELETE("trash/{resource_id}")
    fun deleteFromTrash(@Path("resource_id") resourceId: String?,
                        @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("trash/empty")
    fun emptyTrash(@Query("request_time") requestTime: Long,
                   @Header("X-ZOHO-Request-From") header: String?): Call<APIEmptyTrashResponse>?

    @GET("trash/{collection_id}")
    fun getNotesFromTrashedCollection(@Path("collection_id") collectionId: String?,
                                      @Query("notebook_id") notebookId: String?,
                                      @Query("limit") limit: Int,
                                      @Query("offset") offset: Int,
                                      @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("trash/collections/{collection_id}")
    fun getNotesInTrashedCollection(@Path("collection_id") collectionId: String?,
                                    @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>

    /**
     * Reads sync/check into APISyncCheckResponse. The only input is the request-origin header,
     * which is omitted when null.
     */
    @GET("sync/check")
    fun getSyncCheck(@Header("X-ZOHO-Request-From") header: String?): Call<APISyncCheckResponse>?

    @FormUrlEncoded
    @POST("sync")
    fun getSyncItems(@Field("JSONString") jsonString: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APISyncItemsResponse>?

    @FormUrlEncoded
    @POST("sync")
    suspend fun getSyncItemsSuspended(@Field("JSONString") jsonString: String?,
                     @Header("X-ZOHO-Request-From") header: String?): APISyncItemsResponse?

    @FormUrlEncoded
    @POST("sync/recentlyaccessedevents")
    suspend fun getRecentlyAccessedSyncItemsSuspended(@Field("JSONString") jsonString: String?,
                                                  @Header("X-ZOHO-Request-From") header: String?): APISyncItemsResponse?

    @Multipart
    @POST("sync/shareevents")
    fun getShareSyncItems(@Part("JSONString") jsonString: RequestBody?,
                          @Query("limit") limit: Int): Call<APISyncItemsResponse>

    /**
     * Posts registration JSON in the JSONString field to sync/register. Neither this Call form nor
     * the suspend form that follows declares a request-origin header. The suspend one returns raw
     * JSON rather than APISyncRegistrationResponse.
     */
    @FormUrlEncoded
    @POST("sync/register")
    fun registerSync(@Field("JSONString") jsonString: String?): Call<APISyncRegistrationResponse>?

    @FormUrlEncoded
    @POST("sync/register")
    suspend fun registerSyncSuspended(@Field("JSONString") jsonString: String?): Response<JsonObject>?

    @GET("sync/event_state")
    fun getSyncState(@Query("registration_id") id: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APISyncStateResponse>?

    @GET("sync/event_state")
    suspend fun getSyncStateSuspended(@Query("registration_id") id: String?,
                     @Header("X-ZOHO-Request-From") header: String?): APISyncStateResponse?

    @GET("payments/feature/consumptions")
    suspend fun getFeatureConsumptions(@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("sync/register/{registration_id}")
    fun unregisterSync(@Path("registration_id") registrationId: String?): Call<APIJSONResponse>?

    @DELETE("sync/register/{registration_id}")
    suspend fun unregisterSyncDeferred(@Path("registration_id") registrationId: String?): Response<JsonObject>?

    @GET("whiteboards/{whiteboard_id}/share/private/users")
    suspend fun getUsersForPrivateSharedWhiteBoard(@Path("whiteboard_id") notebookId: String?
                                           ,@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/share/private/users")
    suspend fun getUsersForPrivateSharedNote(@Path("notebook_id") notebookId: String?,
                                     @Path("notecard_id") noteCardId: String?,
                                     @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/notecards/{notecard_id}/users")
    suspend fun getOtherUsersForPrivateSharedNote(@Path("notecard_id") modelId: String?,
                                            @Header("X-ZOHO-Request-From") header: String?,
                                            @QueryMap options: Map<String, String>): Response<JsonObject>?

    @GET("share/collections/{collection_id}/users")
    suspend fun getOtherUsersForPrivateSharedNotegroup(@Path("collection_id") modelId: String?,
                                            @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/whiteboards/{whiteboard_id}/users")
    suspend fun getOtherUsersForPrivateSharedWhiteboard(@Path("whiteboard_id") modelId: String?,
                                             @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @GET("share/notebooks/{notebook_id}/users")
    suspend fun getOtherUsersForPrivateSharedNotebook(@Path("notebook_id") modelId: String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("noteboards/{noteboard_id}/share/private/users")
    suspend fun getUsersForPrivateSharedNoteboard(@Path("noteboard_id") noteboard: String?,
                                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("notebooks/{notebook_id}/share/private/users")
    suspend fun getUsersForPrivateSharedNotebook(@Path("notebook_id") notebookId: String?,
                                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("notebooks/{notebook_id}/collections/{collection_id}/share/private/users")
    suspend fun getUsersForPrivateSharedNotegroup(@Path("notebook_id") notebookId: String?,
                                          @Path("collection_id") collectionId: String?,
                                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("whiteboards/{whiteboard_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareWhiteBoardUpdatePrivate(@Path("whiteboard_id") whiteBoardId: String?,
                                           @PartMap params: Map<String, RequestBody>?,
                                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("whiteboards/{whiteboard_id}/share/private/users")
    suspend fun shareWhiteBoardCreatePrivate(@Path("whiteboard_id") notebookId: String?,
                                           @Field("JSONString") jsonString: String?,
                                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @DELETE("whiteboards/{whiteboard_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedWhiteboard(@Path("whiteboard_id") whiteboardId: String?,
                                                    @Query("email_ids") emailIds: String?,
                                                    @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @Multipart
    @PUT("notebooks/{notebook_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNotebookUpdatePrivate(@Path("notebook_id") notebookId: String?,
                                         @PartMap params: Map<String, RequestBody>?,
                                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("notebooks/{notebook_id}/collections/{collection_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNotegroupUpdatePrivate(@Path("notebook_id") notebookId: String?,
                                          @Path("collection_id") collectionId: String?,
                                          @PartMap params: Map<String, RequestBody>?,
                                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("share/notebooks/{notebook_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNotebookUpdateByCoOwner(@Path("notebook_id") notebookId: String?,
                                           @PartMap params: Map<String, RequestBody>?,
                                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("share/collections/{collection_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNoteGroupUpdateByCoOwner(@Path("collection_id") collectionId: String?,
                                            @PartMap params: Map<String, RequestBody>?,
                                            @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNoteUpdateByCoOwner(@Path("notecard_id") noteCardId: String?,
                                       @PartMap params: Map<String, RequestBody>?,
                                       @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNoteUpdatePrivate(@Path("notebook_id") notebookId: String?,
                                     @Path("notecard_id") noteCardId: String?,
                                     @PartMap params: Map<String, RequestBody>?,
                                     @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("noteboards/{noteboard_id}/share/private/users")
    @JvmSuppressWildcards
    suspend fun shareNoteboardUpdatePrivate(@Path("noteboard_id") noteboardId: String?,
                                     @PartMap params: Map<String, RequestBody>?,
                                     @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("userprofile/share/user/block")
    suspend fun unblockUser(@Query("email_id") emailId: String?,
                    @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("userprofile/share/user/block")
    suspend fun getBlockedUsers(@Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("userprofile/share/user/block")
    suspend fun blockUser(@Field("JSONString") jsonString: String?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/notebooks/{notebook_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNotebookByCoOwner(@Path("notebook_id") notebookId: String?,
                                                @Query("email_ids") emailIds : String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @DELETE("share/collections/{collection_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNotegroupByCoOwner(@Path("collection_id") collectionId: String?,
                                                @Query("email_ids") emailIds : String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @DELETE("share/notecards/{notecard_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNoteByCoOwner(@Path("notecard_id") noteCardId: String?,
                                               @Query("email_ids") emailIds : String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @DELETE("notebooks/{notebook_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNotebook(@Path("notebook_id") notebookId: String?,
                                         @Query("email_ids") emailIds: String?,
                                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("notebooks/{notebook_id}/collections/{collection_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNotegroup(@Path("notebook_id") notebookId: String?,
                                         @Path("collection_id") collectionId: String?,
                                         @Query("email_ids") emailIds: String?,
                                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("noteboards/{noteboard_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNoteboard(@Path("noteboard_id") noteboardId: String?,
                                        @Query("email_ids") emailIds: String?,
                                        @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/share/private/users")
    suspend fun removeUserFromPrivateSharedNote(@Path("notebook_id") notebookId: String?,
                                        @Path("notecard_id") noteCardId: String?,
                                        @Query("email_ids") emailIds: String?,
                                        @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("share/collections/{collection_id}/share/private/users")
    suspend fun shareCollectionCreatePrivateByCoOwner(@Path("collection_id") collectionId: String?,
                                                @Field("JSONString") jsonString: String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/collections/{collection_id}/share/private/users")
    suspend fun shareCollectionCreatePrivate(@Path("notebook_id") notebookId: String?,
                                         @Path("collection_id") collectionId: String?,
                                         @Field("JSONString") jsonString: String?,
                                         @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("share/notecards/{notecard_id}/share/private/users")
    suspend fun shareNoteCreatePrivateByCoOwner(@Path("notecard_id") noteCardId: String?,
                                               @Field("JSONString") jsonString: String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/share/private/users")
    suspend fun shareNoteCreatePrivate(@Path("notebook_id") notebookId: String?,
                                         @Path("notecard_id") noteCardId: String?,
                                         @Field("JSONString") jsonString: String?,
                                         @Query("update_location") updateLocation: Boolean,
                                       @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("share/notebooks/{notebook_id}/share/private/users")
    suspend fun shareNotebookCreatePrivateByCoOwner(@Path("notebook_id") notebookId: String?,
                                              @Field("JSONString") jsonString: String?,
                                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/share/private/users")
    suspend fun shareNotebookCreatePrivate(@Path("notebook_id") notebookId: String?,
                                              @Field("JSONString") jsonString: String?,
                                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/share/private/delete_users")
    suspend fun unshareNotePrivate(@Path("notebook_id") notebookId: String?,
                        @Path("notecard_id") noteCardId: String?,
                        @Field("JSONString") jsonString: String?,
                        @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/share")
    @JvmSuppressWildcards
    fun shareNote(@Path("notebook_id") notebookId: String?,
                  @Path("notecard_id") notecardId: String?,
                  @PartMap params: Map<String, RequestBody>?,
                  @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PUT("tags/{tag_id}/notecards")
    fun associateTagWithNotes(@Path("tag_id") tagId: String?,
                                        @Part("JSONString") jsonString: RequestBody?,
                                        @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardIds>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/tags")
    fun associateNoteWithTags(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteId: String?,
                               @Part("JSONString") jsonString: RequestBody?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APITagIds>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/tags")
    fun associateSharedNoteWithTags(@Path("notecard_id") noteId: String?,
                                   @Part("JSONString") jsonString: RequestBody?,
                                   @Header("X-ZOHO-Request-From") header: String?): Call<APITagIds>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "notebooks/{notebook_id}/notecards/{notecard_id}/tags", hasBody = true)
    fun deassociateAllTags(@Path("notebook_id") notebookId: String?,
                           @Path("notecard_id") noteId: String?,
                           @Field("JSONString") jsonString: String?,
                           @Header("X-ZOHO-Request-From") header: String?
    ): Call<APIJSONResponse>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/tags/{tag_id}")
    fun deassociateTag(@Path("notebook_id") notebookId: String?,
                       @Path("notecard_id") noteId: String?,
                       @Path("tag_id") tagId: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("share/notecards/{notecard_id}/tags/{tag_id}")
    fun deassociateTagForSharedNote(@Path("notecard_id") noteId: String?,
                       @Path("tag_id") tagId: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * POSTs to an owned note's zohowriter route with no body parameter, so Retrofit sends an empty
     * body. The reply is APIWriterResponse, the same model as saveSharedToWriter, which reaches
     * the share/ route by card id alone.
     */
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/zohowriter")
    fun saveToWriter(@Path("notebook_id") notebookId: String?,
                     @Path("notecard_id") notecardId: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APIWriterResponse>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/reminders/{reminder_id}")
    fun updateReminderForSharedNote(@Path("notecard_id") noteId: String?,
                                    @Path("reminder_id") reminderId: String?,
                                    @Part("JSONString") jsonString: RequestBody?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>

    /**
     * PUTs new reminder data, as a single JSONString part, for a smart item of a note reached
     * under share/. The three ids fill the path in the order notecard, smart item, reminder. The
     * reply is APIAddReminderResponse.
     */
    @Multipart
    @PUT("share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}")
    fun updateReminderForSharedSmart(@Path("notecard_id") noteId: String?,
                                    @Path("smart_id") smartId: String?,
                                    @Path("reminder_id") reminderId: String?,
                                    @Part("JSONString") jsonString: RequestBody?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>

    /**
     * Owner-side reminder update. It adds the notebook id at the front of the path and returns a
     * nullable Call of APIAddReminderResponse, the same model the create and shared-update calls
     * use.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}")
    fun updateReminderForNote(@Path("notebook_id") notebookId: String?,
                              @Path("notecard_id") noteId: String?,
                              @Path("reminder_id") reminderId: String?,
                              @Part("JSONString") jsonString: RequestBody?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}")
    fun updateReminderForSmart(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteId: String?,
                               @Path("smart_id") smartId: String?,
                               @Path("reminder_id") reminderId: String?,
                               @Part("JSONString") jsonString: RequestBody?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>?

    @DELETE("share/notecards/{notecard_id}/reminders/{reminder_id}")
    fun deleteReminderForSharedNote(@Path("notecard_id") noteId: String?,
                                   @Path("reminder_id") reminderId: String?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * Sends a DELETE for a reminder on a shared note's smart item. All three path values must be
     * non-null, since a null in any of them throws IllegalArgumentException while the request is
     * built.
     */
    @DELETE("share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}")
    fun deleteReminderForSharedSmart(@Path("notecard_id") noteId: String?,
                                    @Path("smart_id") smartId: String?,
                                    @Path("reminder_id") reminderId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * Creates a reminder on an owned note by posting JSON text in the JSONString form field. The
     * creates use form encoding, while update, complete and mark-as-read send the same kind of
     * JSON as a multipart part. The caller therefore passes a String here but a RequestBody to
     * those.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/reminders")
    fun createReminderForNote(@Path("notebook_id") notebookId: String?,
                              @Path("notecard_id") noteId: String?,
                              @Field("JSONString") jsonString: String?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>?

    @FormUrlEncoded
    @POST("share/notecards/{notecard_id}/reminders")
    fun createReminderForSharedNote(@Path("notecard_id") noteId: String?,
                                   @Field("JSONString") jsonString: String?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>


    /**
     * Creates a reminder on a smart item of a note reached under share/, using the same JSONString
     * form-field convention as createReminderForNote.
     */
    @FormUrlEncoded
    @POST("share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders")
    fun createReminderForSharedSmart(@Path("notecard_id") noteId: String?,
                                    @Path("smart_id") smartId: String?,
                                    @Field("JSONString") jsonString: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>


    /**
     * Owner-side creation of a reminder on a smart item. The path nests notebook, note, smart item
     * and then the reminders collection, and every id must be non-null.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders")
    fun createReminderForSmart(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteId: String?,
                               @Path("smart_id") smartId: String?,
                               @Field("JSONString") jsonString: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIAddReminderResponse>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}/completed")
    fun completeReminderForNote(@Path("notebook_id") notebookId: String?,
                                @Path("notecard_id") noteId: String?,
                                @Path("reminder_id") reminderId: String?,
                                @Part("JSONString") jsonString: RequestBody?,
                                @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/reminders/{reminder_id}/completed")
    fun completeReminderForSharedNote(@Path("notecard_id") noteId: String?,
                                @Path("reminder_id") reminderId: String?,
                                @Part("JSONString") jsonString: RequestBody?,
                                @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * PUTs a JSONString part to the completed sub-route of a reminder on a shared note's smart
     * item, returning a non-null Call of APIJSONResponse.
     */
    @Multipart
    @PUT("share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/completed")
    fun completeReminderForSharedSmart(@Path("notecard_id") noteId: String?,
                                      @Path("smart_id") smartId: String?,
                                      @Path("reminder_id") reminderId: String?,
                                      @Part("JSONString") jsonString: RequestBody?,
                                      @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * Owner-side counterpart of the completed call above. It prefixes the notebook id, and its
     * Call is declared nullable.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/completed")
    fun completeReminderForSmart(@Path("notebook_id") notebookId: String?,
                              @Path("notecard_id") noteId: String?,
                              @Path("smart_id") smartId: String?,
                              @Path("reminder_id") reminderId: String?,
                              @Part("JSONString") jsonString: RequestBody?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}/read")
    fun markReminderForNoteAsRead(@Path("notebook_id") notebookId: String?,
                              @Path("notecard_id") noteId: String?,
                              @Path("reminder_id") reminderId: String?,
                              @Part("JSONString") jsonString: RequestBody?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/reminders/{reminder_id}/read")
    fun markReminderForSharedNoteAsRead(@Path("notecard_id") noteId: String?,
                                    @Path("reminder_id") reminderId: String?,
                                    @Part("JSONString") jsonString: RequestBody?,
                                    @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * PUTs a JSONString part to the read sub-route of a reminder on a shared note's smart item.
     */
    @Multipart
    @PUT("share/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/read")
    fun markReminderForSharedSmartAsRead(@Path("notecard_id") noteId: String?,
                                      @Path("smart_id") smartId: String?,
                                      @Path("reminder_id") reminderId: String?,
                                      @Part("JSONString") jsonString: RequestBody?,
                                      @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>

    /**
     * Owner-side counterpart of the read call above, with the notebook id added at the front of
     * the path.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}/read")
    fun markReminderForSmartAsRead(@Path("notebook_id") notebookId: String?,
                                 @Path("notecard_id") noteId: String?,
                                 @Path("smart_id") smartId: String?,
                                 @Path("reminder_id") reminderId: String?,
                                 @Part("JSONString") jsonString: RequestBody?,
                                 @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}")
    fun deleteReminderForNote(@Path("notebook_id") notebookId: String?,
                              @Path("notecard_id") noteId: String?,
                              @Path("reminder_id") reminderId: String?,
                              @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/smartcontents/{smart_id}/reminders/{reminder_id}")
    fun deleteReminderForSmart(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteId: String?,
                               @Path("smart_id") smartId: String?,
                               @Path("reminder_id") reminderId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?


    @GET("referral/url")
    fun getReferralUrl(): Call<APIReferralUrlResponse>?

    @GET("referral/status")
    fun getReferralStatus(): Call<APIJSONResponse>?

    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/share")
    @JvmSuppressWildcards
    suspend fun shareNoteToOrg(@Path("notebook_id") notebookId: String?,
                          @Path("notecard_id") notecardId: String?,
                          @PartMap params: Map<String, RequestBody>?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/share")
    @JvmSuppressWildcards
    suspend fun shareNoteDeferred(@Path("notebook_id") notebookId: String?,
                          @Path("notecard_id") notecardId: String?,
                          @PartMap params: Map<String, RequestBody>?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @POST("share/notecards/{notecard_id}/share/org")
    @JvmSuppressWildcards
    suspend fun shareNoteToOrgByCoOwner(@Path("notecard_id") notecardId: String?,
                                @PartMap params: Map<String, RequestBody>?,
                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/ocr")
    @JvmSuppressWildcards
    fun createOcrResource( @Path("notebook_id") notebookId: String?,
                           @Path("notecard_id") noteCardId: String?,
                           @Path("resource_id") resourceId: String?,
                           @PartMap params: Map<String, RequestBody>?,
                           @Query("authtoken") authToken: String?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceResponse>?


    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/ocr/{ocr_resource_id}")
    @JvmSuppressWildcards
    fun updateOcrResource( @Path("notebook_id") notebookId: String?,
                           @Path("notecard_id") noteCardId: String?,
                           @Path("resource_id") resourceId: String?,
                           @Path("ocr_resource_id") ocrResourceId: String?,
                           @PartMap params: Map<String, RequestBody>?,
                           @Query("authtoken") authToken: String?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceResponse>?

    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/smart/parse")
    @JvmSuppressWildcards
    fun uploadHTMLForSmart(@Path("notebook_id") notebookId: String?,
                           @Path("notecard_id") noteCardId: String?,
                           @PartMap params: Map<String, RequestBody>?,
                           @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}")
    @Streaming
    fun getResource(@Path("notebook_id") notebookId: String?,
                    @Path("notecard_id") noteCardId: String?,
                    @Path("resource_id") resourceId: String?,
                    @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/thumbnail")
    @Streaming
    fun getThumbNail(@Path("notebook_id") notebookId: String?,
                     @Path("notecard_id") noteCardId: String?,
                     @Path("resource_id") resourceId: String?,
                     @Query("size") size: String?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/versions/{version_id}")
    @Streaming
    fun getResourceFromVersion(@Path("notebook_id") notebookId: String?,
                               @Path("notecard_id") noteCardId: String?,
                               @Path("resource_id") resourceId: String?,
                               @Path("version_id") versionId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/versions/{version_id}")
    @Streaming
    suspend fun getResourceFromVersionDeferred(@Path("notebook_id") notebookId: String?,
                                               @Path("notecard_id") noteCardId: String?,
                                               @Path("resource_id") resourceId: String?,
                                               @Path("version_id") versionId: String?,
                                               @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}")
    @Streaming
    suspend fun getResourceSuspended(@Path("notebook_id") notebookId: String?,
                    @Path("notecard_id") noteCardId: String?,
                    @Path("resource_id") resourceId: String?,
                    @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}")
    @Streaming
    suspend fun getResourceFromVersionSuspend(@Path("notebook_id") notebookId: String?,
                                    @Path("notecard_id") noteCardId: String?,
                                    @Path("resource_id") resourceId: String?,
                                    @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?


    @GET("share/notecards/{notecard_id}/resources/{resource_id}")
    @Streaming
    fun downloadSharedResource(@Path("notecard_id") noteCardId: String?,
                               @Path("resource_id") resourceId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>

    /**
     * Coroutine form of downloadSharedResource. The body is still streamed and must be closed, and
     * a non-2xx status is returned in the Response rather than thrown.
     */
    @GET("share/notecards/{notecard_id}/resources/{resource_id}")
    @Streaming
    suspend fun downloadSharedResourceDeferred(@Path("notecard_id") noteCardId: String?,
                               @Path("resource_id") resourceId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Response<ResponseBody>?

    @GET("share/notecards/{notecard_id}/files/{resource_id}")
    @Streaming
    fun downloadSharedResourceFile(@Path("notecard_id") noteCardId: String?,
                               @Path("resource_id") resourceId: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("share/notecards/{notecard_id}/resources/{resource_id}/thumbnail")
    @Streaming
    fun downloadSharedResourceThumbNail(@Path("notecard_id") noteCardId: String?,
                               @Path("resource_id") resourceId: String?,
                               @Query("size") size: String?,
                               @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>

    /**
     * Streams an OCR resource that belongs to a resource in an owned note. Four path values are
     * needed, and each must be non-null.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/ocr/{ocr_resource_id}")
    @Streaming
    fun getOcrResource(@Path("notebook_id") notebookId: String?,
                                               @Path("notecard_id") noteCardId: String?,
                                               @Path("resource_id") resourceId: String?,
                                               @Path("ocr_resource_id") ocrResourceId: String?,
                                               @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?


    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/details")
    fun getResourceDetail(@Path("notebook_id") notebookId: String?,
                          @Path("notecard_id") noteCardId: String?,
                          @Path("resource_id") resourceId: String?,
                          @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceDetailResponse>?

    @GET("share/resources/{resource_id}/details")
    suspend fun getResourceDetails(@Path("resource_id") notebookId: String?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/files/{resource_id}/details")
    fun getFileResourceDetail(@Path("notebook_id") notebookId: String?,
                          @Path("notecard_id") noteCardId: String?,
                          @Path("resource_id") resourceId: String?,
                          @Header("X-ZOHO-Request-From") header: String?): Call<APIResourceDetailResponse>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/activity")
    suspend fun getNoteActivities(@Header("X-ZOHO-Request-From") header: String?,
                                  @Path("notebook_id") notebookId: String?,
                                  @Path("notecard_id") noteCardId: String?,
                                  @Query("offset") offset : Int?,
                                  @Query("limit") limit : Int?): Response<JsonObject>?

    @GET("share/notecards/{notecard_id}/activity")
    suspend fun getNoteActivitiesForReceiver(@Header("X-ZOHO-Request-From") header: String?,
                                             @Path("notecard_id") noteCardId: String?,
                                             @Query("offset") offset : Int?,
                                             @Query("limit") limit : Int?): Response<JsonObject>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/activity/export")
    @Streaming
    suspend fun downloadResourceActivityDeferred(@Header("X-ZOHO-Request-From") header: String?,
                                                 @Path("notebook_id") notebookId: String?,
                                                 @Path("notecard_id") noteCardId: String?,): Response<ResponseBody>?


    @DELETE("share/notebooks/{notebook_id}/collections")
    suspend fun trashSharedNoteGroupOnReceiverSide(@Path("notebook_id") noteBookId: String?,
                                      @Query("ids") ids: String?,
                                      @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/collections/{collection_id}/notecards")
    suspend fun trashSharedNoteInGroupOnReceiverSide(@Path("collection_id") noteBookId: String?,
                                      @Query("ids") ids: String?,
                                      @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/notebooks/{notebook_id}/notecards")
    suspend fun trashSharedNoteOnReceiverSide(@Path("notebook_id") noteBookId: String?,
                                      @Query("ids") ids: String?,
                                      @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/notecards/{notecard_id}")
    suspend fun unShareNoteOnReceiverSide(@Path("notecard_id") noteCardId: String?,
                                  @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/collections/{collection_id}")
    suspend fun unShareNoteGroupOnReceiverSide(@Path("collection_id") collectionId: String?,
                                  @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/notebooks/{notebook_id}")
    suspend fun unShareNotebookOnReceiverSide(@Path("notebook_id") notebookId: String?,
                                  @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/whiteboards/{whiteboard_id}")
    suspend fun unShareWhiteboardOnReceiverSide(@Path("whiteboard_id") notebookId: String?,
                                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @DELETE("share/notecards/{notecard_id}/share/public")
    @JvmSuppressWildcards
    suspend fun publicShareLinkDeleteDeferredByCoOwner(@Path("notecard_id") notecardId: String?,
                                                @Header("X-ZOHO-Request-From") header: String?,): Response<JsonObject>?

    @Multipart
    @POST("share/notecards/{notecard_id}/share/public")
    @JvmSuppressWildcards
    suspend fun publicShareNoteDeferredByCoOwner(@Path("notecard_id") notecardId: String?,
                          @PartMap params: Map<String, RequestBody>?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PATCH("share/notecards/{notecard_id}/share/public")
    @JvmSuppressWildcards
    suspend fun publicShareLinkUpdateDeferredByCoOwner(@Path("notecard_id") noteCardId: String?,
                          @PartMap params: Map<String, RequestBody>?,
                          @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?


    @GET("migrate/check")
    fun getMigrationStatus(): Call<APIMigrationResponse>?

    @GET("migrate/init")
    fun startMigration(): Call<APIJSONResponse>?

    @GET("notebooks")
    fun getNotebooks(@Query("limit") limit: Int,
                     @Query("view_type") view: String?,
                     @Query("save_state") state: Boolean,
                     @Query("offset") offset: Int,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBookResponse>?

    @GET("notebooks")
    fun getNotebooksSorted(@Query("limit") limit: Int, @Query("sort_column") sort: String?,
                     @Query("view_type") view: String?,
                     @Query("save_state") state: Boolean,
                     @Query("offset") offset: Int, @Header("X-ZOHO-Request-From") header: String?): Call<APINoteBookResponse>?

    @GET("notebooks/{notebook_id}/notecards")
    fun getNotes(@Path("notebook_id") notebookId: String?,
                 @Query("limit") limit: Int,
                 @Query("view_type") view: String?,
                 @Query("save_state") state: Boolean,
                 @Query("prefetch") prefetch: Boolean,
                 @Query("offset") offset: Int,
                 @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("share/notebooks/{notebook_id}")
    fun getNotesInsideSharedNotebook(@Path("notebook_id") notebookId: String?,
                                     @QueryMap options: Map<String, String>?,
                                     @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>

    /**
     * Coroutine form of getNotesInsideSharedNotebook, returning raw JSON. The map is typed
     * nullable, but Retrofit throws IllegalArgumentException for a null QueryMap. When there are
     * no options, pass an empty map.
     */
    @GET("share/notebooks/{notebook_id}")
    suspend fun getNotesInsideSharedNotebookDefferred(@Path("notebook_id") notebookId: String?,
                                     @QueryMap options: Map<String, String>?,
                                     @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/collections/{collection_id}")
    fun getPrivateSharedNotesInNoteGroup(@Path("collection_id") collectionId: String?,
                     @QueryMap options: Map<String, String>?,
                     @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>

    /**
     * Lists the notes in a shared note group as raw JSON. The parameter is named notebookId, but
     * it fills collection_id. The same null-map rule as the notebook listing above applies.
     */
    @GET("share/collections/{collection_id}")
    suspend fun getPrivateSharedNotesInNoteGroupDefferred(@Path("collection_id") notebookId: String?,
                                             @QueryMap options: Map<String, String>?,
                                             @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("share/notebooks/{notebook_id}")
    suspend fun getPrivateSharedNotesInNotebook(@Path("notebook_id") notebookId: String?,
                                @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @GET("collections/{collection_id}/resources")
    fun getNotesInCollection(@Path("collection_id") collectionId: String?,
                @Query("limit") limit: Int,
                 @Query("sort_column") sort: String?,
                 @Query("offset") offset: Int,
                 @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("notebooks/{notebook_id}/notecards")
    fun getNotesSorted(@Path("notebook_id") notebookId: String?,
                 @Query("limit") limit: Int,
                 @Query("sort_column") sort: String?,
                 @Query("view_type") view: String?,
                 @Query("save_state") state: Boolean,
                 @Query("prefetch") prefetch: Boolean,
                 @Query("offset") offset: Int,
                 @Query("smart_details") smartDetails: Boolean,
                 @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("notebooks/allnotecards")
    fun getAllNotes(@Query("limit") limit: Int,
                    @Query("sort_column") sort: String?,
                    @Query("view_type") view: String?,
                    @Query("save_state") state: Boolean,
                    @Query("offset") offset: Int,
                    @Query("smart_details") smartDetails: Boolean,
                    @Query("include_share") includeShare : Boolean,
                    @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("notebooks/allnotecards")
    suspend fun getAllNotesSuspended(@Query("limit") limit: Int,
                    @Query("sort_column") sort: String?,
                    @Query("view_type") view: String?,
                    @Query("save_state") state: Boolean,
                    @Query("offset") offset: Int,
                    @Query("smart_details") smartDetails: Boolean,
                    @Query("include_share") includeShare : Boolean,
                    @Header("X-ZOHO-Request-From") header: String?): APINoteCardResponse?

    @GET("allresources/conflicts")
    fun getAllConflicts(@Query("limit") limit: Int,
                    @Query("sort_column") sort: String?,
                    @Query("view_type") view: String?,
                    @Query("save_state") state: Boolean,
                    @Query("offset") offset: Int,
                    @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>

    /**
     * Lists notes from allresources/share/sharedbyme, paged by limit and offset. A null sort is
     * left out of the URL rather than sent empty.
     */
    @GET("allresources/share/sharedbyme")
    fun getShareByMeNotes(@Query("limit") limit: Int,
                      @Query("sort_column") sort: String?,
                      @Query("offset") offset: Int,
                      @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("share/sharedwithme")
    fun getSharedWithMeNotes(
                      @Query("limit") limit: Int,
                      @Query("offset") offset: Int,
                      @Header("X-ZOHO-Request-From") header: String?): Call<APISharedWithMeResponse>

    /**
     * Reads notebooks/allnotecards, the same endpoint as getAllNotes and getAllFavoriteNotes. They
     * differ only in the final flag: shared here, include_share and favorite in the others. For
     * example, limit 50, null sort and view, state false, offset 0, smartDetails false and shared
     * true yield ?limit=50&save_state=false&offset=0&smart_details=false&shared=true.
     */
    @GET("notebooks/allnotecards")
    fun getAllSharedNotes(@Query("limit") limit: Int,
                    @Query("sort_column") sort: String?,
                    @Query("view_type") view: String?,
                    @Query("save_state") state: Boolean,
                    @Query("offset") offset: Int,
                    @Query("smart_details") smartDetails: Boolean,
                    @Query("shared") shared : Boolean,
                    @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("notebooks/allcollections")
    fun getAllNoteGroups(@Query("limit") limit: Int,
                         @Query("sort_column") sort: String?,
                         @Query("view_type") view: String?,
                         @Query("save_state") state: Boolean,
                         @Query("offset") offset: Int,
                         @Query("smart_details") smartDetails: Boolean,
                         @Query("include_share") includeShare: Boolean,
                         @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?

    @GET("notebooks/allnotecards")
    fun getAllFavoriteNotes(@Query("limit") limit: Int,
                            @Query("sort_column") sort: String?,
                            @Query("view_type") view: String?,
                            @Query("save_state") state: Boolean,
                            @Query("offset") offset: Int,
                            @Query("smart_details") smartDetails: Boolean,
                            @Query("favorite") favorite: Boolean,
                            @Header("X-ZOHO-Request-From") header: String?): Call<APINoteCardResponse>?


    @GET("reupload/resources")
    fun getReuploadResource(@Header("X-ZOHO-Request-From") header: String?):Call<APIReUploadResponse>?

    @POST
    fun uploadFileUsingUS(@Url url: String?, @Body fileContent: RequestBody?,
                      @Header("x-filename") fileName: String?, @Header("x-parent_id") parentId: String?,
                      @Header("x-notify-to") notifyTo: String?, @Header("upload-id") uploadId: String?, @Header("x-override-name-exist") override : Boolean,
                          @Header("x-streammode") streamMode : String?, @Header("x-service") service: String?, @Header("x-cli-msg") cliMsg : String?,
                          @Header("Connection") connection : String?, @Header("charset") charset : String?): Call<ResponseBody>

    /**
     * Uploads raw file bytes to the given upload-server address. The body is the RequestBody as
     * given, and all metadata travels in custom headers, each dropped when null. Compared with
     * uploadFileUsingUS above, this call adds x-uploadto and x-folderid and has no parent id or
     * override flag.
     */
    @POST
    fun uploadFileToDocsUsingUS(@Url url: String?, @Body fileContent: RequestBody?,
                          @Header("x-filename") fileName: String?,
                          @Header("x-notify-to") notifyTo: String?, @Header("upload-id") uploadId: String?,
                          @Header("x-streammode") streamMode : String?, @Header("x-service") service: String?,
                        @Header("x-uploadto") uploadTo : String?, @Header("x-folderid") folderId : String?,
                          @Header("x-cli-msg") cliMsg : String?,
                          @Header("Connection") connection : String?, @Header("charset") charset : String?): Call<ResponseBody>

    /**
     * Uploads a resource to the upload server and converts the reply to APIUploadResponse.
     * x-assured-response is a nullable Boolean, sent as the text true or false or omitted when
     * null. The other headers are Strings and are likewise dropped when null.
     */
    @POST
    fun uploadResoureceUsingUS(@Url url: String?, @Body fileContent: RequestBody?,
                               @Header("x-content_type") mimeType: String?,
                               @Header("x-streammode") streamMode : String?, @Header("x-service") service: String?,
                               @Header("x-filename") fileName : String?,@Header("upload-id") uploadId : String?,
                               @Header("x-parentid") parentId : String?,@Header("Connection") connection : String?, @Header("charset") charset : String?,
                               @Header("author-zuid") zuid : String?,@Header("x-deviceid") deviceId : String?,
                               @Header("x-resource_type") resourceType : String?, @Header("x-assured-response") assuredResponse : Boolean?): Call<APIUploadResponse>?

    @GET("payments/offer")
    suspend fun getPromoOffers(
        @Query("country_code") country: String,
        @Query("platform") platform: String,
        @Query("banner_url") bannerUrl: String?
    ): Response<PromoOfferResponse>?

    @GET("covers")
    fun getCovers(@Query("include_premium") includePremiumCovers: Boolean,
                  @Query("include_public") includePublic: Boolean,
                  @Query("include_cover_img") includeCoverThumb: Boolean,
                  @Header("X-ZOHO-Request-From") header: String?): Call<APICoverResponse>

    /**
     * Lists public covers. include_premium is always sent as true or false, and no request-origin
     * header is declared.
     */
    @GET("covers/public")
    fun getPublicCovers(@Query("include_premium") include_premium: Boolean): Call<APICoverResponse>

    /**
     * Streams one public cover image by id. The caller must read and close the body.
     */
    @GET("covers/public/{cover_id}")
    @Streaming
    fun getPublicCover(@Path("cover_id") coverId: String?): Call<ResponseBody>

    /**
     * Reads the tag ids of an owned note as APITagIds. getTagsForSharedNote, below, does the same
     * for a note reached under share/ by card id.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/tags")
    fun getTagsForNote(@Path("notebook_id") notebookId: String?,
                       @Path("notecard_id") noteId: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APITagIds>?

    @GET("share/notecards/{notecard_id}/tags")
    fun getTagsForSharedNote(@Path("notecard_id") noteId: String?,
                       @Header("X-ZOHO-Request-From") header: String?): Call<APITagIds>

    /**
     * PUTs a note's parts to its commit route by card id. This suspend form returns raw JSON and
     * leaves the status for the caller to check. commitNote, below, is the Call form that maps the
     * reply to APIJSONResponse, and the two share/ forms after it do the same for shared notes.
     */
    @Multipart
    @PUT("notecards/{notecard_id}/commit")
    @JvmSuppressWildcards
    suspend fun commitNoteDeferred(@Path("notecard_id") noteCardId: String?,
                           @PartMap params: Map<String, RequestBody>?,
                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("notecards/{notecard_id}/commit")
    @JvmSuppressWildcards
    fun commitNote(@Path("notecard_id") noteCardId: String?,
                   @PartMap params: Map<String, RequestBody>?,
                   @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/commit")
    @JvmSuppressWildcards
    suspend fun commitShareNoteDeferred(@Path("notecard_id") noteCardId: String?,
                           @PartMap params: Map<String, RequestBody>?,
                           @Header("X-ZOHO-Request-From") header: String?): Response<JsonObject>?

    @Multipart
    @PUT("share/notecards/{notecard_id}/commit")
    @JvmSuppressWildcards
    fun commitShareNote(@Path("notecard_id") noteCardId: String?,
                   @PartMap params: Map<String, RequestBody>?,
                   @Header("X-ZOHO-Request-From") header: String?): Call<APIJSONResponse>?

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/smart")
    @Streaming
    fun downloadSmartContent(@Path("notebook_id") notebookId: String?,
                             @Path("notecard_id") notecardId: String?,
                             @Header("X-ZOHO-Request-From") header: String?): Call<ResponseBody>?

    @GET("common/app/wmsdomain")
    suspend fun getWMSDomain(): Response<JsonObject>?

    @GET("common/app/version")
    suspend fun getAppVersion(@Query("app_id") appId: String?,
                              @Query("platform") platform: String?): APIAppVersionResponse?

    @GET("common/app/version")
    fun getAppVersionChanges(@Query("app_id") appId: String?,
                             @Query("platform") platform: String?,
                             @Query("app_version") appVersion: String?,
                             @Query("locale") locale: String?): Call<APIAppVersionResponse>?

    @GET("common/app/version/details")
    suspend fun getAppVersionDetail(@Query("app_id") appId: String?,
                              @Query("platform") platform: String?,
                              @Query("app_version") appVersion: String?,
                              @Query("locale") locale: String?,
                              @Query("change_log") includeChangeLog: Boolean): APIAppVersionDetailResponse?

    @GET("notification/inapp")
    suspend fun getInAppNotifications(
        @Query("country_code") countryCode: String,
        @Query("language") language: String
    ): Response<ZNNotification>?

    @GET("search")
    fun search(@Query("query") query: String?,
               @Query("notebooks") notebooks: String?,
               @Query("note_types") noteTypes: String?,
               @Query("smart_details") smartDetails: Boolean): Call<APISearchResponse>?

    @GET("search")
    fun searchInNotebook(@Query("query") query: String?,
                         @Query("notebook_id") notebookId: String?): Call<APISearchResponse>?

    @GET("search/notebooks")
    fun searchNotebook(@Query("query") query: String?,
                       @Query("limit") limit: Int,
                       @Query("offset") offset: Int): Call<APISearchResponse>?

    @GET("search/notecards")
    fun searchNotes(@Query("query") query: String?,
                    @Query("favorite") favorite: Boolean,
                    @Query("notebooks") notebooks: String?,
                    @Query("note_types") noteTypes: String?,
                    @Query("include_collections") includeCollections: Boolean?,
                    @Query("limit") limit: Int,
                    @Query("offset") offset: Int,
                    @Query("smart_details") smartDetails: Boolean): Call<APISearchResponse>?
}
