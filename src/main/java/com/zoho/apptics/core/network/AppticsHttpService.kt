/*
 * Builds one AppticsRequest for each SDK endpoint, and makes no network call itself. Every method
 * follows the same steps: it creates an AppticsRequest.Builder with a path, then gives it a header
 * map and a query-parameter map. It then adds either a string body, a multipart attachment or no
 * payload, and returns the result of build(). Most paths are formed from portalId and projectID,
 * and a few use fixed prefixes instead. The object keeps no fields of its own, and the only
 * outside value any method reads is Apptics.debugDeviceName, which is used when building debug
 * engagement and exception requests.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.common.Apptics
import java.net.URLEncoder

object AppticsHttpService {
    /**
     * Builds the feedback-attachment upload; it is the only method here that uses multipart()
     * instead of body(), so the request carries the given form data rather than a string payload.
     */
    fun addAttachment(authToken:String,
                      mapid:String,
                      apid:String,
                      feedId:Long,
                      portalId:String,
                      projectID:String,
                      attachment:AppticsRequest.AppticsMultiPartFormData,
                      frameworkId: String,
                      appVersionId: String
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/feedback/addattachment")
        // The Authorization header carries authToken exactly as passed; no scheme prefix is added
        // here, so the caller must supply the full header value.
        builder.headers(hashMapOf("Authorization" to "$authToken","mapid" to "$mapid").also {
            it["apid"] = apid
        })
        // HashMap keeps no insertion order, so the order of the assignments below does not decide
        // the order of the entries in the map.
        builder.queryParams(HashMap<String,String>().also{
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            // The Long id is turned into its decimal text, e.g. feedId 1024 becomes "1024".
            it["feedid"] = "$feedId"
        })
        // The attachment goes in as the payload and no body() call follows, so nothing else
        // competes with it as the request content.
        builder.multipart(attachment)

        return builder.build()
    }

    /**
     * Sends no request body at all: the feedback content travels in the feedinfo query parameter.
     * The Content-Encoding header is still set from encoding, which defaults to
     * "application/gzip".
     */
    fun addFeedback(authToken:String,
                    mapid:String,
                    apid:String,
                    guestMam: String?=null,
                    encoding: String = "application/gzip",
                    deviceId: String? = null,
                    anonDeviceId: String? = null,
                    orgId: String? = null,
                    userId: String? = null,
                    feedInfo: String,
                    portalId:String,
                    projectID:String,
                    frameworkId: String,
                    appVersionId: String
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/feedback/add")
        builder.headers(hashMapOf("Authorization" to "$authToken","mapid" to "$mapid").also {
            it["apid"] = apid
            // The guestmam header exists only when guestMam is non-null; a null value leaves the
            // key out rather than sending an empty header.
            if(guestMam!=null){
                it["guestmam"] = guestMam
            }
            it["Content-Encoding"] = encoding
        })
        builder.queryParams(HashMap<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            // The one-argument URLEncoder.encode applies form encoding with the platform default
            // charset, e.g. "a b&c" becomes "a+b%26c", before the value is placed in the map.
            it["feedinfo"] = URLEncoder.encode(feedInfo)
            // Each of the four optional ids below is added only when non-null, and none is
            // required, so a feedback request may carry neither deviceid nor anondeviceid.
            if(deviceId!=null){
                it["deviceid"] = deviceId
            }
            if (anonDeviceId!=null){
                it["anondeviceid"] = anonDeviceId
            }
            if (orgId!=null){
                // The orgId argument is sent under the key customergroupid, and the same mapping
                // is used by every method below that accepts orgId.
                it["customergroupid"] = orgId
            }
            if (userId!=null){
                it["userid"] = userId
            }

        })
        return builder.build()
    }

    /**
     * Unlike the other builders, apart from unRegisterForNotification, this one sets no
     * Authorization header; it identifies the caller only through the mapid, apid and uuid
     * headers, together with requestBody.
     */
    fun getBearerToken(mapid: String,
                apid: String,
                uuid: String,
                requestBody: String,
                portalId:String,
                projectID:String,
                frameworkId: String,
                appVersionId: String
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/app/bearertoken")
        builder.queryParams(HashMap<String,String>().also{
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
        })
        builder.headers(HashMap<String,String>().also {
            it["mapid"] = mapid
            it["apid"] = apid
            it["uuid"] = uuid
        })
        // The body is passed as given, and no Content-Encoding header is set here, unlike the log,
        // engagement and exception senders.
        builder.body(requestBody)

        return builder.build()
    }

    /**
     * deviceId is required and non-null here, so deviceid is always present in the query; only
     * customergroupid is optional.
     */
    fun getUpdates(authToken: String,
                   mapid: String,
                   apid: String,
                   deviceId: String,
                   requestBody: String,
                   portalId:String,
                   projectID:String,
                   frameworkId: String,
                   appVersionId: String,
                   orgId:String?=null
    ):AppticsRequest{

        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/getupdates")
        builder.headers(hashMapOf("Authorization" to "$authToken","mapid" to "$mapid").also {
            it["apid"] = apid
        })
        builder.queryParams(HashMap<String,String>().also{
            it["deviceid"] = deviceId
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            if(orgId!=null){
                it["customergroupid"] = orgId
            }
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Marks the device as registered through the fixed status value "register". The request has no
     * body, so everything it sends is in the query and the headers, including notificationId as a
     * header.
     */
    fun registerForNotification(authToken:String,
                                mapId:String,
                                apId:String,
                                notificationId:String,
                                deviceId:String?=null,
                                anonDeviceId:String?=null,
                                portalId:String,
                                projectID:String,
                                frameworkId: String,
                                appVersionId: String
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/pushnotification/device")
        builder.queryParams(HashMap<String,String>().also{
            it["status"] = "register"
            // If both ids are null, neither key is written, and the request carries only status,
            // frameworkid and appversionid in its query.
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            it["frameworkid"] = frameworkId
            it["appversionid"] = appVersionId
        })
        builder.headers(HashMap<String,String>().also {
            it["mapid"] = mapId
            it["apid"] = apId
            it["notificationid"] = notificationId
            it["Authorization"] = authToken
        })
        return builder.build()
    }

    /**
     * Posts a device record to device/add, with requestBody as the payload. deviceStatus is copied
     * into the query verbatim, and deviceId is optional.
     */
    fun registerOrUpdateDevice(authToken: String,
                               mapid: String,
                               apid: String,
                               uuid: String,
                               isAnonRequired: Boolean = true,
                               deviceStatus: String,
                               deviceId: String? = null,
                               requestBody: String,
                               portalId:String,
                               projectID:String,
                               frameworkId: String,
                               appVersionId: String
    ):AppticsRequest {
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/device/add")
        builder.queryParams(hashMapOf<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            // Boolean.toString yields "true" or "false"; with the default argument, isanonrequired
            // is "true".
            it["isanonrequired"] = isAnonRequired.toString()
            it["devicestatus"] = deviceStatus
            if (deviceId != null) it["deviceid"] = deviceId
        })
        builder.headers(hashMapOf<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["uuid"] = uuid
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Uses a fixed path with no portal or project segment, and is the only builder that sends a
     * mam header. deviceId is mandatory, while userid appears only when userId is non-null.
     */
    fun registerUser(authToken:String,
                     mapid: String,
                     apid: String,
                     mam:String,
                     deviceId: String,
                     userId: String? = null,
                     requestBody: String,
                     frameworkId: String,
                     appVersionId: String
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/api/apptics/v1/user/registerstatus")
        builder.queryParams(HashMap<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            it["deviceid"] = deviceId
            if (userId!=null) it["userid"] = userId
        })
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["mam"] = mam
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Builds the same query and body as registerUser, but posts to the portal/project
     * user/register path and sends no mam header.
     */
    fun registerUserWithOrgId(authToken:String,
                     mapid: String,
                     apid: String,
                     deviceId: String,
                     userId: String? = null,
                     requestBody: String,
                              portalId:String,
                              projectID:String,
                              frameworkId: String,
                              appVersionId: String
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/user/register")
        builder.queryParams(HashMap<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            it["deviceid"] = deviceId
            if (userId!=null) it["userid"] = userId
        })
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Because isDebugViewEnabled is the first parameter and has a default, callers must use named
     * arguments to leave it out while still passing the required values that follow.
     */
    fun sendBatchedLogs(isDebugViewEnabled: Boolean = false,authToken:String,
                        mapid: String,
                        apid: String,
                        encoding: String = "application/gzip",
                        deviceId: String? = null,
                        anonDeviceId: String? = null,
                        orgId: String? = null,
                        userId: String? = null,
                        requestBody: String,
                        portalId:String,
                        projectID:String,
                        frameworkId: String,
                        appVersionId: String):AppticsRequest{
        // With portalId "p1" and projectID "x9", a debug request goes to
        // "/sdk/v1/p1/x9/debug/log/add" and any other to "/sdk/v1/p1/x9/log/add". Unlike the
        // engagement and exception senders, debug log requests never add devicename.
        val url = if(isDebugViewEnabled){
            "/sdk/v1/$portalId/$projectID/debug/log/add"
        }else{
            "/sdk/v1/$portalId/$projectID/log/add"
        }
        val builder = AppticsRequest.Builder(url)
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["Content-Encoding"] = encoding
        })
        builder.queryParams(HashMap<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            if(orgId!=null) it["customergroupid"] = orgId
            if(userId!=null) it["userid"] = userId
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Adds the same retry metadata as sendExceptions. Each of retryCount, firstAttemptTimestamp
     * and lastAttemptTimestamp becomes a query value only when it is non-null.
     */
    fun sendEngagements(isDebugViewEnabled: Boolean = false,authToken:String,
                        mapid: String,
                        apid: String,
                        encoding: String = "application/gzip",
                        deviceId: String? = null,
                        anonDeviceId: String? = null,
                        orgId: String? = null,
                        userId: String? = null,
                        requestBody: String,
                        portalId:String,
                        projectID:String,
                        frameworkId: String,
                        appVersionId:String,
                        retryCount:Int?=null,
                        firstAttemptTimestamp:Long?=null,
                        lastAttemptTimestamp:Long?=null):AppticsRequest{

        // The debug flag only inserts a "debug" segment before engagement/add; headers, body and
        // the other query keys stay the same.
        val url = if(isDebugViewEnabled){ "/sdk/v1/$portalId/$projectID/debug/engagement/add"}else{"/sdk/v1/$portalId/$projectID/engagement/add"}

        val builder = AppticsRequest.Builder(url)
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["Content-Encoding"] = encoding
        })

        builder.queryParams(HashMap<String,String>().also {
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            if(orgId!=null) it["customergroupid"] = orgId
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            if(userId!=null) it["userid"] = userId
            // The numbers are written as decimal text, e.g. retryCount 3 gives attempt "3". The
            // last-attempt time is sent under the short key lst, not under a name that mirrors
            // firstattempttime.
            if(retryCount!=null) it["attempt"] = "$retryCount"
            if(firstAttemptTimestamp!=null) it["firstattempttime"] = "$firstAttemptTimestamp"
            if(lastAttemptTimestamp!=null) it["lst"] = "$lastAttemptTimestamp"
            // devicename is added only for debug requests, and only when
            // Apptics.debugDeviceName returns non-null. Otherwise the key is absent.
            if(isDebugViewEnabled){
                // The getter is read while the map is being filled, so a device name set later
                // does not reach a request that has already been built.
                Apptics.debugDeviceName?.let { name->
                    it["devicename"] = name
                }
            }
        })

        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Sends exceptions under the /hsdk prefix rather than /sdk, and places exceptionType unchanged
     * as the final path segment. identifier is required and is always sent in the query.
     */
    fun sendExceptions(isDebugViewEnabled: Boolean = false,exceptionType:String,authToken:String,
                       mapid: String,
                       apid: String,
                       encoding: String = "application/gzip",
                       identifier: String,
                       deviceId: String? = null,
                       anonDeviceId: String? = null,
                       orgId: String? = null,
                       userId: String? = null,
                       requestBody: String,
                       portalId:String,
                       projectID:String,
                       frameworkId: String,
                       appVersionId: String,
                       retryCount:Int?=null,
                       firstAttemptTimestamp:Long?=null,
                       lastAttemptTimestamp:Long?=null):AppticsRequest{

        // For example, with portalId "p1", projectID "x9" and exceptionType "crash", a debug
        // request uses "/hsdk/v1/p1/x9/debug/exception/crash".
        val url =if(isDebugViewEnabled){"/hsdk/v1/$portalId/$projectID/debug/exception/$exceptionType"}else{"/hsdk/v1/$portalId/$projectID/exception/$exceptionType"}
        val builder = AppticsRequest.Builder(url)
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["Content-Encoding"] = encoding
        })

        builder.queryParams(HashMap<String,String>().also {
            it["identifier"] = identifier
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            if(orgId!=null) it["customergroupid"] = orgId
            if(userId!=null) it["userid"] = userId
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            if(retryCount!=null) it["attempt"] = "$retryCount"
            if(firstAttemptTimestamp!=null) it["firstattempttime"] = "$firstAttemptTimestamp"
            if(lastAttemptTimestamp!=null) it["lst"] = "$lastAttemptTimestamp"
            // The devicename rule is the same as in sendEngagements: it is added only for debug
            // requests, and only when a name is available.
            if(isDebugViewEnabled){
                Apptics.debugDeviceName?.let { name->
                    it["devicename"] = name
                }
            }
        })

        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Uses one fixed path with no portal, project, app version or framework values. isFatal is
     * sent as the text "true" or "false", and identifier is always present.
     */
    fun sendJsExceptions(authToken:String,
                         mapid: String,
                         apid: String,
                         encoding: String = "application/gzip",
                         isFatal: Boolean,
                         identifier: String,
                         deviceId: String? = null,
                         anonDeviceId: String? = null,
                         orgId: String? = null,
                         userId: String? = null,
                         requestBody: String):AppticsRequest{

        val builder = AppticsRequest.Builder("/sdk/api/apptics/v1/reactnative/add")
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["Content-Encoding"] = encoding
        })

        builder.queryParams(HashMap<String,String>().also {
            it["isfatal"] = "$isFatal"
            it["identifier"] = identifier
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            if(orgId!=null) it["customergroupid"] = orgId
            if(userId!=null) it["userid"] = userId
        })

        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Posts to the fixed v1_1 engagement path with the same optional ids and retry keys as
     * sendEngagements. It has no debug switch and sends no appversionid or frameworkid.
     */
    fun sendLegacyEngagements(authToken:String,
                      mapid: String,
                      apid: String,
                      encoding: String = "application/gzip",
                      deviceId: String? = null,
                      anonDeviceId: String? = null,
                      orgId: String? = null,
                      userId: String? = null,
                      requestBody: String,
                      retryCount:Int? = null,
                      firstAttemptTimestamp:Long? = null,
                      lastAttemptTimestamp:Long? = null

    ):AppticsRequest{

        val builder = AppticsRequest.Builder("/sdk/api/apptics/v1_1/engagement/add")
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
            it["Content-Encoding"] = encoding
        })

        builder.queryParams(HashMap<String,String>().also {
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            if(orgId!=null) it["customergroupid"] = orgId
            if(userId!=null) it["userid"] = userId
            if(retryCount!=null) it["attempt"] = "$retryCount"
            if(firstAttemptTimestamp!=null) it["firstattempttime"] = "$firstAttemptTimestamp"
            if(lastAttemptTimestamp!=null) it["lst"] = "$lastAttemptTimestamp"
        })

        builder.body(requestBody)
        return builder.build()
    }

    /**
     * The defaulted encoding comes before the required parameters, so omitting it requires named
     * arguments for everything after it.
     */
    fun sendPushNotificationStats(encoding: String = "application/gzip",authToken:String,mapId:String,apId:String,requestBody: String,deviceId:String?=null,
                                  anonDeviceId: String?=null,portalId:String,projectID:String,frameworkId: String,appVersionId:String):AppticsRequest{

        // Sends requestBody to channel/add with the usual four headers; deviceid and anondeviceid
        // are each optional, while appversionid and frameworkid are always sent.
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/channel/add")
        builder.headers(HashMap<String,String>().also{
            it["Authorization"] = authToken
            it["mapid"] = mapId
            it["apid"] = apId
            it["Content-Encoding"] = encoding
        })

        builder.queryParams(HashMap<String,String>().also {
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * The counterpart to registerForNotification, with status "unregister". It uses a fixed path
     * with no portal or project, sends no Authorization header, and has no version or framework
     * query keys and no body.
     */
    fun unRegisterForNotification(
        mapId: String,
        apId: String,
        notificationId:String,
        deviceId:String? = null,
        anonDeviceId:String? = null
    ):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/api/apptics/v1/pushnotification/device")
        builder.queryParams(HashMap<String,String>().also {
            it["status"] = "unregister"
            if(deviceId!=null) it["deviceid"] = deviceId
            if(anonDeviceId!=null) it["anondeviceid"] = anonDeviceId
        })
        builder.headers(HashMap<String,String>().also {
            it["mapid"] = mapId
            it["apid"] = apId
            it["notificationid"] = notificationId
        })
        return builder.build()
    }

    /**
     * anonDeviceId is non-null here, unlike most methods, so anondeviceid is always present, and
     * no deviceid key is ever sent.
     */
    fun updateAnonymousDevice(authToken: String,mapid: String,apid: String,anonDeviceId:String,requestBody: String,portalId:String,projectID:String,frameworkId:String,appVersionId: String):AppticsRequest{
        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/anondevice/update")
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
        })
        builder.queryParams(HashMap<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            it["anondeviceid"] = anonDeviceId
        })
        builder.body(requestBody)
        return builder.build()
    }

    /**
     * Sends no body: the consent change is carried entirely by the deviceid and devicestatus query
     * values, next to the app version and framework keys.
     */
    fun updateDeviceStatus(authToken: String,
                            mapid: String,
                            apid: String,
                            deviceId: String,
                            deviceStatus: String,
                            portalId:String,
                            projectID:String,
                            frameworkId: String,
                            appVersionId: String
    ):AppticsRequest{

        val builder = AppticsRequest.Builder("/sdk/v1/$portalId/$projectID/device/updateconsent")
        builder.headers(HashMap<String,String>().also {
            it["Authorization"] = authToken
            it["mapid"] = mapid
            it["apid"] = apid
        })
        builder.queryParams(HashMap<String,String>().also {
            it["appversionid"] = appVersionId
            it["frameworkid"] = frameworkId
            it["deviceid"] = deviceId
            it["devicestatus"] = deviceStatus
        })
        return builder.build()
    }
}
