/*
 * Declares, as Retrofit annotations, every HTTP call the app makes to its notes backend: profile
 * and password, notebooks, note cards, collections, resources and versions, reminders, covers,
 * trash, search, app versions, sync and push registration. Retrofit generates the implementation,
 * and each method returns an unexecuted Call that the caller runs with execute or enqueue.
 * Relative paths resolve against the base URL of the Retrofit instance that created the proxy.
 * Most calls carry the auth token, as a query parameter or a form field, plus a request-source
 * header. Binary downloads come back as a raw ResponseBody that the caller must read and close.
 */
package com.zoho.notebook.sync.api;

import com.zoho.notebook.sync.models.APIAddReminderResponse;
import com.zoho.notebook.sync.models.APIAppVersionDetailResponse;
import com.zoho.notebook.sync.models.APIAppVersionResponse;
import com.zoho.notebook.sync.models.APICollectionResponse;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APICoverResponse;
import com.zoho.notebook.sync.models.APIDeleteResponse;
import com.zoho.notebook.sync.models.APIEmptyTrashResponse;
import com.zoho.notebook.sync.models.APIInstallIdResponse;
import com.zoho.notebook.sync.models.APIJSONResponse;
import com.zoho.notebook.sync.models.APIMigrationResponse;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteBookResponse;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.sync.models.APIReferralUrlResponse;
import com.zoho.notebook.sync.models.APIReminderResponse;
import com.zoho.notebook.sync.models.APIResourceDetailResponse;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.sync.models.APISearchResponse;
import com.zoho.notebook.sync.models.APISyncCheckResponse;
import com.zoho.notebook.sync.models.APISyncDeviceItemsResponse;
import com.zoho.notebook.sync.models.APISyncItemsResponse;
import com.zoho.notebook.sync.models.APISyncRegistrationResponse;
import com.zoho.notebook.sync.models.APISyncStateResponse;
import com.zoho.notebook.sync.models.APITrashResponse;
import com.zoho.notebook.sync.models.APIUserAccountStatusResponse;
import com.zoho.notebook.sync.models.APIUserPasswordResponse;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.sync.models.APIUserStorageResponse;
import com.zoho.notebook.sync.models.APIVersionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The parameter order in each signature is the positional order callers must use. Annotations
 * decide where each value goes, so two methods with the same Java types can put them in different
 * places in the request.
 */
public interface Cloud {

    /**
     * Sends the same GET on userprofile as getUserStorageDetails. Only the target model differs,
     * so the installed converter maps the reply into APIUserProfileResponse here and into
     * APIUserStorageResponse there.
     */
    @GET("userprofile")
    Call<APIUserProfileResponse> getUserProfile(@Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * The update travels as a multipart PUT. The caller must wrap the JSON text in a RequestBody,
     * which is sent as a part named JSONString while the token stays in the query string.
     */
    @Multipart
    @PUT("userprofile")
    Call<APIUserProfileResponse> setUserProfile(@Query("authtoken") String authToken, @Part("JSONString") RequestBody jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Form POST: both the token and the JSON go in the url-encoded body, so the JSON is
     * percent-encoded. For example, a JSONString of {"a":1} is sent as
     * JSONString=%7B%22a%22%3A1%7D.
     */
    @FormUrlEncoded
    @POST("sync")
    Call<APISyncItemsResponse> getSyncItems(@Field("authtoken") String authToken, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Neither migration call sends the request-source header. The start reply is decoded as
     * generic JSON, while getMigrationStatus has its own model.
     */
    @GET("migrate/init")
    Call<APIJSONResponse> startMigration(@Query("authtoken") String authToken);

    @GET("migrate/check")
    Call<APIMigrationResponse> getMigrationStatus(@Query("authtoken") String authToken);

    @GET("userprofile")
    Call<APIUserStorageResponse> getUserStorageDetails(@Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Query parameters appear in declaration order. For example, getAllReminders("t", 40, 20, h)
     * requests reminders?authtoken=t&offset=40&limit=20.
     */
    @GET("reminders")
    Call<APIReminderResponse> getAllReminders(@Query("authtoken") String authToken, @Query("offset") int offset, @Query("limit") int limit, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/reminders")
    Call<APIReminderResponse> getNoteReminders(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Creation sends the JSON as a url-encoded form field, while the token stays in the query
     * string.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/reminders")
    Call<APIAddReminderResponse> addReminder(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Query("authtoken") String authToken, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * The update names the reminder in the path and sends the JSON as a multipart part, unlike
     * addReminder's form field. Both return the same response model.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}")
    Call<APIAddReminderResponse> updateReminder(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Path("reminder_id") String reminderId, @Query("authtoken") String authToken, @Part("JSONString") RequestBody jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * A JSONString part is required here even though the path already names the action.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}/read")
    Call<APIJSONResponse> markReminderAsRead(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Path("reminder_id") String reminderId, @Query("authtoken") String authToken, @Part("JSONString") RequestBody jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/reminders/{reminder_id}")
    Call<APIJSONResponse> deleteReminder(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Path("reminder_id") String reminderId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Deletes one notebook by path id; deleteNotebooks handles several notebooks in one request.
     */
    @DELETE("notebooks/{notebook_id}")
    Call<APINoteBookResponse> deleteNotebook(@Path("notebook_id") String notebookId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @HTTP(method = "DELETE", path = "notebooks", hasBody = true)
    Call<APINoteBookResponse> deleteNotebooks(@Query("authtoken") String authToken, @Body String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Returns the notebook model itself rather than a list wrapper. The JSON goes as a multipart
     * part, declared before the token.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}")
    Call<APINoteBook> updateNotebook(@Path("notebook_id") String notebookId, @Part("JSONString") RequestBody body, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Unlike updateNotebook, the token here travels as a form field in the body, not in the query
     * string.
     */
    @FormUrlEncoded
    @POST("notebooks")
    Call<APINoteBook> createNotebook(@Field("authtoken") String authToken, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Here limit precedes offset, the reverse of getAllReminders. Positional arguments (…, 20, 0,
     * …) therefore mean 20 items starting at offset 0.
     */
    @GET("trash/{collection_id}")
    Call<APINoteCardResponse> getNotesFromTrashedCollection(@Path("collection_id") String collectionId, @Query("notebook_id") String notebookId, @Query("authtoken") String authToken, @Query("limit") int limit, @Query("offset") int offset, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Collection edits use notecards/opts/collections/{id}, while reads such as
     * getNotesInCollection use notecards/collections/{id}. Each path must match the server route
     * exactly.
     */
    @DELETE("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}")
    Call<APIJSONResponse> deleteGroup(@Path("notebook_id") String notebookId, @Path("collection_id") String collectionId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/thumbnail")
    @Streaming
    Call<ResponseBody> getThumbNail(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Path("resource_id") String resourceId, @Query("authtoken") String authToken, @Query("size") String cover_square, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Each map key becomes a part name and each RequestBody carries its own content type. The map
     * therefore decides which fields the upload contains.
     */
    @Multipart
    @POST("covers")
    Call<APICover> createCover(@PartMap Map<String, RequestBody> partRequestBodyMap, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Streams the cover image bytes; deleteCover removes the same id.
     */
    @GET("covers/{cover_id}")
    @Streaming
    Call<ResponseBody> getCover(@Path("cover_id") String coverId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @DELETE("covers/{cover_id}")
    Call<APIDeleteResponse> deleteCover(@Path("cover_id") String coverId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Uses the query names ID and fs and sends no request-source header.
     */
    @GET("file/download")
    @Streaming
    Call<ResponseBody> getProfilePic(@Query("authtoken") String authToken, @Query("ID") String id, @Query("fs") String profileSize);

    @GET
    @Streaming
    Call<ResponseBody> downloadUrl(@Url String url);

    @GET
    Call<ResponseBody> downloadHtmlUrl(@Url String url);

    /**
     * Same endpoint as getAppVersionChanges, which adds app_version and locale to ask about a
     * specific release.
     */
    @GET("common/app/version")
    Call<APIAppVersionResponse> getAppVersion(@Query("app_id") String appId, @Query("platform") String platform);

    @GET("common/app/version")
    Call<APIAppVersionResponse> getAppVersionChanges(@Query("app_id") String appId, @Query("platform") String platform, @Query("app_version") String appVersion, @Query("locale") String locale);

    /**
     * The boolean is sent as the text true or false, so change_log=true or change_log=false.
     */
    @GET("common/app/version/details")
    Call<APIAppVersionDetailResponse> getAppVersionDetail(@Query("app_id") String appId, @Query("platform") String platform, @Query("app_version") String appVersion, @Query("locale") String locale, @Query("change_log") boolean change_log);

    /**
     * No token or header parameter is declared. Anything the server needs must be placed in the
     * part map by the caller.
     */
    @Multipart
    @POST("feedback")
    Call<APIJSONResponse> sendFeedback(@PartMap Map<String, RequestBody> partRequestBodyMap);

    /**
     * include_cover_img is rendered as true or false in the query string.
     */
    @GET("covers")
    Call<APICoverResponse> getCovers(@Query("authtoken") String authToken, @Query("include_cover_img") boolean includeCoverImg, @Header("X-ZOHO-Request-From") String requestFrom);

    // Cover image suggestions from a Flickr photo search by tags
    @GET("services/rest/?method=flickr.photos.search&api_key=YOUR_FLICKR_API_KEY&format=json&nojsoncallback=1")
    Call<APIJSONResponse> getCoverSuggestions(@Query("tags") String tags, @Query("per_page") int perPage);

    /**
     * Public covers need no token. The argument named cover_square_hashkey fills the cover_id path
     * segment.
     */
    @GET("covers/public/{cover_id}")
    @Streaming
    Call<ResponseBody> getPublicCover(@Path("cover_id") String cover_square_hashkey);

    @GET("covers/public")
    Call<APICoverResponse> getPublicCovers();

    /**
     * The password endpoints mix encodings: create is a form POST with a JSONString field, while
     * update and settings are multipart PUTs with a JSONString part.
     */
    @FormUrlEncoded
    @POST("userprofile/password")
    Call<APIUserPasswordResponse> createUserPassword(@Query("authtoken") String authToken, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("userprofile/password")
    Call<APIUserPasswordResponse> getUserPassword(@Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @Multipart
    @PUT("userprofile/password")
    Call<APIUserPasswordResponse> updateUserPassword(@Query("authtoken") String authToken, @Part("JSONString") RequestBody jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    @Multipart
    @PUT("userprofile/password/settings")
    Call<APIUserPasswordResponse> updateUserPasswordSettings(@Query("authtoken") String authToken, @Part("JSONString") RequestBody jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Deletion takes the password as a query parameter alongside the token, and sends no body.
     */
    @DELETE("userprofile/password")
    Call<APIJSONResponse> deleteUserPassword(@Query("authtoken") String authToken, @Query("password") String password, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Only the token and header are sent. The reply is decoded as generic JSON.
     */
    @GET("userprofile/password/reset")
    Call<APIJSONResponse> getResetPasswordLink(@Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * For example, getTrash("t", 20, 40, h) requests trash?authtoken=t&limit=20&offset=40.
     */
    @GET("trash")
    Call<APITrashResponse> getTrash(@Query("authtoken") String authToken, @Query("limit") int limit, @Query("offset") int offset, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * The long request_time is written in decimal digits into the query of a bodiless DELETE.
     */
    @DELETE("trash/empty")
    Call<APIEmptyTrashResponse> emptyTrash(@Query("request_time") long requestTime, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Form fields are written in declaration order, so the body starts with JSONString= and then
     * &authtoken=.
     */
    @FormUrlEncoded
    @POST("trash/restore")
    Call<APIJSONResponse> restoreFromTrash(@Field("JSONString") String jsonString, @Field("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Shares the trash/{id} shape with getNotesFromTrashedCollection, but uses DELETE instead of
     * GET.
     */
    @DELETE("trash/{resource_id}")
    Call<APIJSONResponse> deleteFromTrash(@Path("resource_id") String resourceId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Both referral calls send only the token, with no request-source header.
     */
    @GET("referral/status")
    Call<APIJSONResponse> getReferralStatus(@Query("authtoken") String authToken);

    @GET("referral/url")
    Call<APIReferralUrlResponse> getReferralUrl(@Query("authtoken") String authToken);

    @GET("userprofile/accounts/status")
    Call<APIUserAccountStatusResponse> getUserAccountStatus(@Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * A null query argument is left out of the URL by Retrofit. searchInNotebook adds notebook_id
     * to narrow the same endpoint.
     */
    @GET("search")
    Call<APISearchResponse> search(@Query("authtoken") String authToken, @Query("query") String query);

    @GET("search")
    Call<APISearchResponse> searchInNotebook(@Query("authtoken") String authToken, @Query("query") String query, @Query("notebook_id") String notebookId);

    /**
     * Returns the installation id model. The register and unregister calls that follow send a
     * JSONString form field with the token in the body.
     */
    @GET("notification/insid")
    Call<APIInstallIdResponse> getInstallationId(@Query("authtoken") String authToken);

    @FormUrlEncoded
    @POST("notification/register")
    Call<APIJSONResponse> registerDevice(@Field("authtoken") String authToken, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    @FormUrlEncoded
    @POST("notification/unregister")
    Call<APIJSONResponse> unRegisterDevice(@Field("authtoken") String authToken, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Same endpoint as getNotebooksSorted, which adds only sort_column. save_state is sent as true
     * or false.
     */
    @GET("notebooks")
    Call<APINoteBookResponse> getNotebooks(@Query("limit") int limit, @Query("view_type") String viewType, @Query("save_state") boolean save_state, @Query("authtoken") String authToken, @Query("offset") int offset, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks")
    Call<APINoteBookResponse> getNotebooksSorted(@Query("limit") int limit, @Query("sort_column") String sortColumn, @Query("view_type") String viewType, @Query("save_state") boolean save_state, @Query("authtoken") String authToken, @Query("offset") int offset, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Lists note cards across notebooks. The offset comes after the sorting and view arguments,
     * before the token.
     */
    @GET("notebooks/allnotecards")
    Call<APINoteCardResponse> getAllNotes(@Query("limit") int limit, @Query("sort_column") String sortColumn, @Query("view_type") String viewType, @Query("save_state") boolean save_state, @Query("offset") int offset, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * getNotesSorted differs only by the added sort_column. prefetch is sent as true or false.
     */
    @GET("notebooks/{notebook_id}/notecards")
    Call<APINoteCardResponse> getNotes(@Path("notebook_id") String notebookId, @Query("limit") int limit, @Query("view_type") String viewType, @Query("save_state") boolean save_state, @Query("prefetch") boolean prefetch, @Query("offset") int offset, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards")
    Call<APINoteCardResponse> getNotesSorted(@Path("notebook_id") String notebookId, @Query("limit") int limit, @Query("sort_column") String sortColumn, @Query("view_type") String viewType, @Query("save_state") boolean save_state, @Query("prefetch") boolean prefetch, @Query("offset") int offset, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Streams the note body. The password query argument, if null, is omitted from the URL.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}")
    @Streaming
    Call<ResponseBody> downloadNote(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Query("authtoken") String authToken, @Query("password") String password, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * getGroupDetail uses this same route, placing a collection id in the notecard_id slot, and
     * both decode into APINoteCard.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/details")
    Call<APINoteCard> getNoteDetail(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/details")
    Call<APINoteCard> getGroupDetail(@Path("notebook_id") String notebookId, @Path("notecard_id") String collectionId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Argument order here is limit, sort_column, offset, prefetch, which differs from
     * getNotesSorted's order.
     */
    @GET("notebooks/{notebook_id}/notecards/collections/{collection_id}")
    Call<APINoteCardResponse> getNotesInCollection(@Path("notebook_id") String notebookId, @Path("collection_id") String collectionId, @Query("limit") int limit, @Query("sort_column") String sortColumn, @Query("offset") int offset, @Query("prefetch") boolean prefetch, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/details")
    Call<APIResourceDetailResponse> getResourceDetail(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Path("resource_id") String resourceId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}")
    Call<APINoteBook> getNoteBookDetail(@Path("notebook_id") String noteBookId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Multipart PUT whose parts come entirely from the caller's map. The ids locate the note in
     * the path.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}")
    Call<APINoteCard> updateNote(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @PartMap Map<String, RequestBody> partRequestBodyMap, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * The first argument, named notBookId, fills notebook_id. Returns the collection model, like
     * createGroup and addToGroup.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}")
    Call<APICollectionResponse> updateGroup(@Path("notebook_id") String notBookId, @Path("collection_id") String collectionId, @PartMap Map<String, RequestBody> partRequestBodyMap, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Addresses a resource revision by version_id. downloadNoteFromVersion addresses a whole-note
     * revision by version_number.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}/versions/{version_id}")
    @Streaming
    Call<ResponseBody> getResourceFromVersion(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Path("resource_id") String resourceId, @Path("version_id") String versionId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}/revert")
    Call<APIJSONResponse> revertNote(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Path("version_number") String versionNumber, @Field("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Lists the revisions whose numbers downloadNoteFromVersion and revertNote take in their
     * paths.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/versions")
    Call<APIVersionResponse> getNoteVersion(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/versions/{version_number}")
    @Streaming
    Call<ResponseBody> downloadNoteFromVersion(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Path("version_number") String versionNumber, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Creates a note from caller-built parts. createResource uses the same part-map style under an
     * existing note card.
     */
    @Multipart
    @POST("notebooks/{notebook_id}/notecards")
    Call<APINoteCard> createNote(@Path("notebook_id") String notebookId, @PartMap Map<String, RequestBody> partAsMap, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @Multipart
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/resources")
    Call<APIResourceResponse> createResource(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @PartMap Map<String, RequestBody> partAsMap, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * A lightweight GET on sync/check taking only the token and header.
     */
    @GET("sync/check")
    Call<APISyncCheckResponse> getSyncCheck(@Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Streams a resource's current bytes. getResourceDetail returns its metadata model.
     */
    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}")
    @Streaming
    Call<ResponseBody> getResource(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Path("resource_id") String resourceId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * GET, POST and DELETE share the sync/register path. Registration posts JSON as a form field,
     * and unregistering puts the id in the path.
     */
    @GET("sync/register")
    Call<APISyncDeviceItemsResponse> getRegisteredDevice(@Query("authtoken") String authToken);

    @FormUrlEncoded
    @POST("sync/register")
    Call<APISyncRegistrationResponse> registerSync(@Field("authtoken") String authToken, @Field("JSONString") String jsonString);

    /**
     * The path placeholder is named registration_id although the argument is named deviceId.
     * getSyncState also sends a registration_id, as a query parameter.
     */
    @DELETE("sync/register/{registration_id}")
    Call<APIJSONResponse> unregisterSync(@Path("registration_id") String deviceId, @Query("authtoken") String authToken);

    /**
     * JSONString is a form field while the token stays in the query string, mirroring addToGroup
     * and removeNoteCardFromGroup.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/collections")
    Call<APICollectionResponse> createGroup(@Path("notebook_id") String notebookId, @Field("JSONString") String jsonString, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/add")
    Call<APICollectionResponse> addToGroup(@Path("notebook_id") String notebookId, @Path("collection_id") String collectionId, @Field("JSONString") String jsonString, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/collections/{collection_id}/remove")
    Call<APIJSONResponse> removeNoteCardFromGroup(@Path("notebook_id") String notebookId, @Path("collection_id") String collectionId, @Field("JSONString") String jsonString, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * moveNote posts to notecards/opts/move, while moveNoteInGroup posts to
     * notecards/collections/{id}/opts/move.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/move")
    Call<APIJSONResponse> moveNote(@Path("notebook_id") String notebookId, @Field("JSONString") String jsonString, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/collections/{collection_id}/opts/move")
    Call<APIJSONResponse> moveNoteInGroup(@Path("notebook_id") String notebookId, @Path("collection_id") String collectionId, @Field("JSONString") String jsonString, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Here the header argument comes before the token, so positional callers must swap them
     * compared with neighbouring methods. The reply is a note card list.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/opts/copy")
    Call<APINoteCardResponse> copyNote(@Path("notebook_id") String notebookId, @Field("JSONString") String jsonString, @Header("X-ZOHO-Request-From") String requestFrom, @Query("authtoken") String authToken);

    /**
     * Sends no request-source header, and returns generic JSON rather than note cards.
     */
    @FormUrlEncoded
    @POST("notebooks/{notebook_id}/notecards/collections/{collection_id}/opts/copy")
    Call<APIJSONResponse> copyNoteInGroup(@Path("notebook_id") String notebookId, @Path("collection_id") String collectionId, @Field("JSONString") String jsonString, @Query("authtoken") String authToken);

    /**
     * Returns APIDeleteResponse, while deleteResource returns generic JSON.
     */
    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}")
    Call<APIDeleteResponse> deleteNote(@Path("notebook_id") String notebookId, @Path("notecard_id") String notecardId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @DELETE("notebooks/{notebook_id}/notecards/{notecard_id}/resources/{resource_id}")
    Call<APIJSONResponse> deleteResource(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Path("resource_id") String resourceId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * Takes the registration id as a query parameter along with the token.
     */
    @GET("sync/event_state")
    Call<APISyncStateResponse> getSyncState(@Query("authtoken") String authToken, @Query("registration_id") String registrationId, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * A POST with no body parameter; Retrofit sends an empty request body.
     */
    @POST("notebooks/{notebook_id}/notecards/{notecard_id}/smart/generate")
    Call<APIJSONResponse> generateSmartContent(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    /**
     * The smart-content update is a multipart PUT built from the caller's part map.
     * downloadSmartContent streams the stored result back.
     */
    @Multipart
    @PUT("notebooks/{notebook_id}/notecards/{notecard_id}/smart")
    Call<APIJSONResponse> updateSmartContent(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @PartMap Map<String, RequestBody> partMap, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);

    @GET("notebooks/{notebook_id}/notecards/{notecard_id}/smart")
    @Streaming
    Call<ResponseBody> downloadSmartContent(@Path("notebook_id") String notebookId, @Path("notecard_id") String noteCardId, @Query("authtoken") String authToken, @Header("X-ZOHO-Request-From") String requestFrom);
}
