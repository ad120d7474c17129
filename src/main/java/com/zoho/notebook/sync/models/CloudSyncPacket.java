/*
 * Carries one sync event through the sync code: identifying data, an operation string and a
 * resource-type string taken from the nested Operation and Type constant holders, a status code,
 * progress, and optional payloads such as search, version, device or note results. All state sits
 * in plain fields with direct getters and setters and no checks. getClone builds a new packet that
 * copies only part of that state, so payloads, lists and several scalars fall back to their
 * defaults in the copy. The nested holders only declare String constants, and operationName and
 * resourceType hold their values, not their names.
 */
package com.zoho.notebook.sync.models;

import com.zoho.notebook.models.ResourceDetail;
import com.zoho.notebook.models.TempNote;

import java.io.Serializable;
import java.util.List;

public class CloudSyncPacket implements Serializable{
    private long eventId;
    private String resourceId;
    private String resourceName;
    /**
     * Plain int with no range check; getClone does not carry it over, so a clone reads 0 here.
     */
    private int sourceSyncType;
    private String message;
    /**
     * Starts at 200 rather than 0, so a packet whose status is never set, and every clone of such
     * a packet, reports 200; the setter takes any int.
     */
    private int status = 200;
    private String operationName;
    private String registration_id;
    private String responsePacketId;
    private long operationTime;
    private String resourceType;
    private ResourceDetail resourceDetail;
    /**
     * Stored and returned as the same list reference the caller passed in, so edits to that list
     * from either side show through this packet; null until set.
     */
    private List<APISyncDevice> apiSyncDevices;
    private APISearchResponse apiSearchResponse;
    private APIVersionResponse apiVersionResponse;
    private TempNote tempNote;
    private CloudSyncPacketProperty cloudSyncPacketProperty;
    /**
     * Defaults to 0 and is never range-checked; getClone leaves it at 0 in the copy.
     */
    private int progress;
    private String htmlResponse;

    /**
     * Like ids just below, getClone does not copy this, so a clone has 0 here and null ids.
     */
    private long sessionToken;
    private List<Long> ids;

    /**
     * Copies resourceId, operationName, resourceType, eventId, operationTime, registration_id,
     * resourceName, status and cloudSyncPacketProperty into a fresh packet. Message,
     * responsePacketId, sourceSyncType, progress, sessionToken, ids, htmlResponse and every
     * payload object stay at their defaults. For example, a packet with status 500 and progress 40
     * clones to status 500 and progress 0. The property object is passed by reference, so the
     * original and the clone share one instance, and a change made through either shows in both.
     */
    public CloudSyncPacket getClone() {
        CloudSyncPacket cloudSyncPacket = new CloudSyncPacket();
        cloudSyncPacket.setResourceId(resourceId);
        cloudSyncPacket.setOperationName(operationName);
        cloudSyncPacket.setResourceType(resourceType);
        cloudSyncPacket.setEventId(eventId);
        cloudSyncPacket.setOperationTime(operationTime);
        cloudSyncPacket.setRegistration_id(registration_id);
        cloudSyncPacket.setResourceName(resourceName);
        cloudSyncPacket.setStatus(status);
        cloudSyncPacket.setCloudSyncPacketProperty(cloudSyncPacketProperty);
        return cloudSyncPacket;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSessionToken() {
        return sessionToken;
    }
    public void setSessionToken(long sessionToken) {
        this.sessionToken = sessionToken;
    }

    public ResourceDetail getResourceDetail() {
        return resourceDetail;
    }

    public void setResourceDetail(ResourceDetail resourceDetail) {
        this.resourceDetail = resourceDetail;
    }

    public APISearchResponse getApiSearchResponse() {
        return apiSearchResponse;
    }

    public void setApiSearchResponse(APISearchResponse apiSearchResponse) {
        this.apiSearchResponse = apiSearchResponse;
    }

    public APIVersionResponse getApiVersionResponse() {
        return apiVersionResponse;
    }

    public void setApiVersionResponse(APIVersionResponse apiVersionResponse) {
        this.apiVersionResponse = apiVersionResponse;
    }

    public TempNote getTempNote() {
        return tempNote;
    }

    public void setTempNote(TempNote tempNote) {
        this.tempNote = tempNote;
    }

    public List<APISyncDevice> getApiSyncDevices() {
        return apiSyncDevices;
    }

    public void setApiSyncDevices(List<APISyncDevice> apiSyncDevices) {
        this.apiSyncDevices = apiSyncDevices;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    public String getResponsePacketId() {
        return responsePacketId;
    }

    public void setResponsePacketId(String responsePacketId) {
        this.responsePacketId = responsePacketId;
    }

    public List<Long> getIds() {
        return ids;
    }

    /**
     * Keeps the caller's list itself, so later additions to it change what getIds returns.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public int getSourceSyncType() {
        return sourceSyncType;
    }
    public void setSourceSyncType(int sourceSyncType) {
        this.sourceSyncType = sourceSyncType;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public CloudSyncPacketProperty getCloudSyncPacketProperty() {
        return cloudSyncPacketProperty;
    }
    /**
     * Stores the reference as given; getClone passes this same reference on, so clones share the
     * property object with their source.
     */
    public void setCloudSyncPacketProperty(CloudSyncPacketProperty cloudSyncPacketProperty) {
        this.cloudSyncPacketProperty = cloudSyncPacketProperty;
    }
    public String getResourceId() {
        return resourceId;
    }
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
    public String getOperationName() {
        return operationName;
    }
    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }
    public String getResourceType() {
        return resourceType;
    }
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
    public long getEventId() {
        return eventId;
    }
    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
    public long getOperationTime() {
        return operationTime;
    }
    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getHtmlResponse() {
        return htmlResponse;
    }

    public void setHtmlResponse(String htmlResponse) {
        this.htmlResponse = htmlResponse;
    }


    /**
     * Non-static inner class used only as a namespace: its members are static compile-time String
     * constants, reachable as CloudSyncPacket.Type.TYPE_NOTE without any instance. Such constants
     * are inlined into the classes that use them, so changing a value needs those classes
     * recompiled.
     */
    public class Type {

        /**
         * Each resource-type value here is distinct, so a string equality test on resourceType
         * matches exactly one constant.
         */
        public static final String TYPE_TRASH = "TRASH";
        public static final String TYPE_SYNC = "SYNC";
        public static final String TYPE_REMINDER = "REMINDER";
        public static final String TYPE_RESOURCE = "RESOURCE";
        public static final String TYPE_NOTE = "NOTE";
        public static final String TYPE_NOTE_IMAGE_EMBED = "NOTE_IMAGE_EMBED";
        public static final String TYPE_COVER = "COVER";
        public static final String TYPE_FILE = "FILE";
        public static final String TYPE_HTML = "HTML";
        public static final String TYPE_NOTEBOOK = "NOTEBOOK";
        public static final String TYPE_COLLECTION = "COLLECTION";
        public static final String TYPE_TEMP_RESOURCE = "TEMP_RESOURCE";
        public static final String TYPE_ERROR = "ERROR";
        public static final String TYPE_SEARCH = "SEARCH";
        public static final String TYPE_USER = "USER";
        public static final String TYPE_USER_PREFERENCE = "USER_PREFERENCE";
        public static final String TYPE_MIGRATION = "MIGRATION";

    }

    /**
     * Holds the values stored in operationName. Each is distinct within this class, but TRASH and
     * SEARCH also appear among the Type values, so a value alone does not tell which holder it
     * came from.
     */
    public class Operation {

        public static final String OPERATION_CREATE = "CREATE";
        public static final String OPERATION_UPDATE = "UPDATE";
        public static final String OPERATION_DELETE = "DELETE";
        public static final String OPERATION_FETCH = "FETCH";
        public static final String OPERATION_SEARCH = "SEARCH";
        public static final String OPERATION_START = "START";
        public static final String OPERATION_FINISHED = "FINISHED";
        public static final String OPERATION_CONTINUE = "CONTINUE";
        public static final String OPERATION_AVOID = "AVOID";
        /**
         * Several constants differ from their values: this one holds CONFLICT, the thumbnail one
         * THUMB, the password update one CHANGE_PASSWORD, and the smart content ones SMART_UPLOAD
         * and SMART_DOWNLOAD. Match on the constant, not on a string built from its name.
         */
        public static final String OPERATION_MARK_CONFLICT = "CONFLICT";
        public static final String OPERATION_DOWNLOAD = "DOWNLOAD";
        public static final String OPERATION_DOWNLOAD_THUMB = "THUMB";
        public static final String OPERATION_UPLOAD = "UPLOAD";
        public static final String OPERATION_STATUS = "STATUS";
        public static final String OPERATION_TRASH = "TRASH";
        public static final String OPERATION_USER_STORAGE_FETCH = "USER_STORAGE_FETCH";
        public static final String OPERATION_DETAIL_FETCH = "DETAIL_FETCH";
        public static final String OPERATION_VERSION_FETCH = "VERSION_FETCH";
        public static final String OPERATION_DOWNLOAD_VERSION = "DOWNLOAD_VERSION";
        public static final String OPERATION_CONTENT_UPLOAD = "CONTENT_UPLOAD";
        public static final String OPERATION_MOVE_TO_NOTEBOOK = "MOVE_TO_NOTEBOOK";
        public static final String OPERATION_CONTENT_UPDATE = "CONTENT_UPDATE";
        public static final String OPERATION_MOVE = "MOVE";
        public static final String OPERATION_READ = "READ";
        public static final String OPERATION_RENAME = "RENAME";
        public static final String OPERATION_SEMI_FINISHED = "SEMI_FINISHED";
        public static final String OPERATION_RESTORE = "RESTORE";
        public static final String OPERATION_USER_ACCOUNT_STATUS = "USER_ACCOUNT_STATUS";
        public static final String OPERATION_RESUME = "RESUME";
        public static final String OPERATION_UNREGISTER_SYNC = "UNREGISTER_SYNC";
        public static final String OPERATION_UNREGISTER = "UNREGISTER";
        public static final String OPERATION_CREATE_PASSWORD = "CREATE_PASSWORD";
        public static final String OPERATION_GET_PASSWORD = "GET_PASSWORD";
        public static final String OPERATION_UPDATE_PASSWORD = "CHANGE_PASSWORD";
        /**
         * The value ends in SETTINGS while the constant name ends in SETTING; operationName stores
         * the string, not the name.
         */
        public static final String OPERATION_UPDATE_PASSWORD_SETTING = "UPDATE_PASSWORD_SETTINGS";
        public static final String OPERATION_DELETE_PASSWORD = "DELETE_PASSWORD";
        public static final String OPERATION_UPLOAD_SMART_CONTENT = "SMART_UPLOAD";
        public static final String OPERATION_DOWNLOAD_SMART_CONTENT = "SMART_DOWNLOAD";
        public static final String OPERATION_MOVE_TO_COLLECTION = "MOVE_TO_COLLECTION";
        public static final String OPERATION_REMOVE_FROM_COLLECTION = "REMOVE_FROM_COLLECTION";
        public static final String OPERATION_FULL_SYNC = "FULL_SYNC";
        public static final String OPERATION_PASSWORD_RESET = "PASSWORD_RESET";
        public static final String OPERATION_EMAIL_VERIFIED = "EMAIL_VERIFIED";
        public static final String OPERATION_EMAIL_VERIFICATION_EXPIRED = "EMAIL_VERIFICATION_EXPIRED";
        public static final String OPERATION_GET_PROFILE_PIC = "GET_PROFILE_PIC";
        public static final String OPERATION_FIRST_START = "FIRST_START";
        public static final String OPERATION_SEARCH_NOTEBOOK = "SEARCH_NOTEBOOK";
    }
}
