/*
 * Describes the Apptics backend endpoints as a Retrofit interface. Each method builds a POST and
 * returns an unexecuted Call<ResponseBody>, so callers must execute or enqueue it and parse the
 * raw body themselves. Every call sends mapid and apid headers, and all calls except
 * getBearerToken also send an auth token. Device, user, group and anonymous identifiers travel as
 * query parameters.
 */
package com.zoho.apptics.core.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppticsService {

    /**
     * This call sends no Authorization header. Like the others, its path starts with "/", so
     * Retrofit resolves it from the host root of the base URL and drops any path the base URL has.
     */
    @POST("/sdk/api/apptics/v1/app/bearertoken")
    fun getBearerToken(@Header("mapid") mapId: String, @Header("apid") appId: String, @Body requestBody: RequestBody): Call<ResponseBody>

    /**
     * isanonrequired defaults to true. Retrofit omits a query parameter whose value is null, so a
     * call without currentDeviceId sends no deviceid.
     */
    @POST("/sdk/api/apptics/v1_1/device/add")
    fun registerOrUpdateDevice(@Header("Authorization") authToken: String, @Header("mapid") mapId: String,
                               @Header("apid") appId: String, @Header("uuid") deviceUUID: String, @Body deviceBody: RequestBody,
                               @Query("isanonrequired") isAnonRequired: Boolean = true,
                               @Query("devicestatus") consentGiven: String, @Query("deviceid") currentDeviceId: String? = null):Call<ResponseBody>

    @POST("/sdk/api/apptics/v1/anondevice/update")
    fun updateAnonymousDevice(@Header("Authorization") authToken: String, @Header("mapid") mapId: String,
                                            @Header("apid") appId: String, @Query("anondeviceid") anonymousId: String, @Body anonymousDeviceBody: RequestBody): Call<ResponseBody>

    /**
     * The parameters match registerUserWithOrgId and only the path differs. A null userId leaves
     * the userid parameter out.
     */
    @POST("/sdk/api/apptics/v1/user/registerstatus")
    fun registerUser(@Header("Authorization") authToken: String, @Header("mapid") mapId: String,
                     @Header("apid") appId: String, @Header("mam") mam: String,
                     @Query("deviceid") deviceId: String, @Body deviceBody: RequestBody,@Query("userid") userId: String? = null):Call<ResponseBody>


    @POST("/sdk/api/apptics/v1/user/registerwithorg")
    fun registerUserWithOrgId(@Header("Authorization") authToken: String, @Header("mapid") mapId: String,
                              @Header("apid") appId: String, @Header("mam") mam: String,
                              @Query("deviceid") deviceId: String,@Body deviceBody: RequestBody,@Query("userid") userId: String? = null):Call<ResponseBody>

    @POST("/sdk/api/apptics/v1/getupdates")
    fun getUpdates(@Header("Authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String, @Body getUpdatesBody: RequestBody):Call<ResponseBody>

    /**
     * No body is sent; the consent value travels only as the devicestatus query parameter.
     */
    @POST("/sdk/api/apptics/v1_1/device/updateconsent")
    fun updateDeviceStatus(@Header("Authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String,
                           @Query("deviceid") deviceId: String, @Query("devicestatus") consentGiven: String ):Call<ResponseBody>

    /**
     * Each identifier query is optional and is dropped when null. Content-Encoding defaults to
     * "application/gzip" unless the caller passes another value.
     */
    @POST("/sdk/api/apptics/v1_1/log/add")
    fun sendBatchedLogs(@Header("authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String, @Query("deviceid") deviceId: String? = null,
                        @Query("customergroupid") groupId: String? = null, @Query("anondeviceid") anonymousId: String? = null, @Query("userid") userId: String? = null, @Body batchedLogsBody: RequestBody, @Header("Content-Encoding") contentEncodingValue: String = "application/gzip"):Call<ResponseBody>

    /**
     * exceptionType is URL-encoded and substituted into the path, so one method covers every
     * endpoint that differs only in that segment.
     */
    @POST("/sdk/api/apptics/v1/{exceptionType}/google")
    fun sendExceptions(@Header("Authorization") authToken: String, @Path("exceptionType") exceptionType: String, @Header("mapid") mapId: String, @Header("apid") appId: String,
                       @Query("identifier") fullDeviceName: String, @Query("deviceid") deviceId: String? = null,
                       @Query("customergroupid") groupId: String? = null, @Query("anondeviceid") anonymousId: String? = null, @Body batchedLogsBody: RequestBody, @Query("userid") userId: String? = null, @Header("Content-Encoding") contentEncoding: String = "application/gzip"):Call<ResponseBody>


    @POST("/sdk/api/apptics/v1_1/engagement/add")
    fun sendEngagements(@Header("Authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String, @Query("deviceid") deviceId: String? = null,
                        @Query("customergroupid") groupId: String? = null, @Query("anondeviceid") anonymousId: String? = null, @Query("userid") userId: String? = null,
                        @Body batchedLogsBody: RequestBody, @Header("Content-Encoding") contentEncoding: String = "application/gzip"):Call<ResponseBody>

    /**
     * There is no request body: the feedback travels as the feedinfo query, and guestmam is sent
     * only when it is non-null. The lowercase "authorization" header is still redacted by
     * AppticsLoggingInterceptor, which compares header names ignoring case.
     */
    @POST("/sdk/api/apptics/v1/addfeedback")
    fun addFeedback(@Header("authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String,@Header("guestmam") guestMam: String? = null,
                    @Query("deviceid") deviceId: String? = null, @Query("customergroupid") groupId: String? = null, @Query("anondeviceid") anonymousId: String? = null,
                    @Query("userid") userId: String? = null, @Query("feedinfo") feedInfo: String, @Header("Content-Encoding") contentEncoding:String = "application/gzip"):Call<ResponseBody>

    @Multipart
    @POST("/sdk/api/apptics/v1/addfeedattachment")
    fun addAttachment(@Header("authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String,@Query("feedid") feedTableId: Long, @Part filePart: MultipartBody.Part):Call<ResponseBody>

    /**
     * This posts to the same path as addAttachment. Either part may be null, and Retrofit leaves a
     * null part out of the multipart body.
     */
    @Multipart
    @POST("/sdk/api/apptics/v1/addfeedattachment")
    fun addLogsAttachment(@Header("authorization") authToken: String, @Header("mapid") mapId: String, @Header("apid") appId: String,
                          @Query("feedid") feedTableId: Long, @Part filePart: MultipartBody.Part? = null, @Part logsFilePart: MultipartBody.Part? = null,
                          @Header("Content-Encoding") contentEncoding:String = "application/gzip"
    ):Call<ResponseBody>

}
