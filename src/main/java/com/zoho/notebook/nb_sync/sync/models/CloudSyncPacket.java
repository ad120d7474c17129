/*
 * Carries one sync event or request, together with its result, through the sync code as a mutable
 * bean. It names the resource it touches (id, type, name) and what is being done to it (operation
 * name, event id, time), and holds whatever the operation produced, such as detail objects, device
 * lists, search or version responses, messages and HTML. The nested Type and Operation classes
 * supply the string values meant for resourceType and operationName. Plain id lists go in ids,
 * while keyed id lists go in idMap, which the constructor creates empty. getClone builds a new
 * packet that keeps only the identifying fields and leaves every payload field behind.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.zoho.notebook.nb_core.models.ResourceDetail;
import com.zoho.notebook.nb_core.models.TempNote;
import com.zoho.notebook.nb_data.zusermodel.APISyncDevice;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Being Serializable, every non-transient field is written when a packet is serialized, so an
 * object placed in one of the model-typed fields must itself be serializable or writing fails with
 * NotSerializableException.
 */
public class CloudSyncPacket implements Serializable {

    /**
     * String id of the resource the packet concerns; it is one of the fields getClone carries
     * over.
     */
    private String resourceId;
    /**
     * Meant to hold one of the Operation values, but setOperationName stores any string, null
     * included, without checking it against that list.
     */
    private String operationName;
    /**
     * Free-text message; getClone does not copy it.
     */
    private String message;
    /**
     * Meant to hold one of the Type values; like operationName, the setter accepts any string
     * unchecked.
     */
    private String resourceType;
    /**
     * HTML text attached to the packet; a clone starts with this null.
     */
    private String htmlResponse;
    private String registration_id;
    /**
     * A primitive long, so it reads 0 until setEventId is called; operationTime below behaves the
     * same way, and getClone copies both.
     */
    private long eventId;
    private String resourceName;
    private long operationTime;
    private ResourceDetail resourceDetail;
    private List<APISyncDevice> apiSyncDevices;
    private List<Long> ids;
    /**
     * Notebook id used with note fetches; it reads 0 until set and is not copied to clones.
     */
    private long notebookIdForNoteFetch;
    private APISearchResponse apiSearchResponse;
    private APIVersionResponse apiVersionResponse;
    private CloudSyncPacketProperty cloudSyncPacketProperty;
    private TempNote tempNote;
    /**
     * A primitive long defaulting to 0; getClone leaves it out, so a clone's session token is 0.
     */
    private long sessionToken;

    /**
     * No range is enforced, so any int is kept as given; it reads 0 until set and is not cloned.
     */
    private int progress;

    /**
     * Starts at 200 for every new packet, so a packet whose status was never set reports 200
     * rather than 0; getClone copies the current value across.
     */
    private int status = 200;

    /**
     * Not copied by getClone, so a clone's response packet id is null.
     */
    private String responsePacketId;

    /**
     * Keyed id lists, one list per string key; since it is a HashMap, null keys and null lists are
     * both accepted.
     */
    private HashMap<String, List<Long>> idMap;

    /**
     * Primitive int defaulting to 0; its values have no meaning defined in this class, and clones
     * reset it to 0.
     */
    private int sourceSyncType;

    /**
     * The only constructor; creating idMap here lets getIdList and setIdList work on any new
     * packet without null checks, and it gives each clone its own empty map.
     */
    public CloudSyncPacket(){
        idMap = new HashMap<>();
    }

    public APISearchResponse getApiSearchResponse() {
        return apiSearchResponse;
    }

    public void setApiSearchResponse(APISearchResponse apiSearchResponse) {
        this.apiSearchResponse = apiSearchResponse;
    }

    public List<APISyncDevice> getApiSyncDevices() {
        return apiSyncDevices;
    }

    public void setApiSyncDevices(List<APISyncDevice> apiSyncDevices) {
        this.apiSyncDevices = apiSyncDevices;
    }

    public APIVersionResponse getApiVersionResponse() {
        return apiVersionResponse;
    }

    public void setApiVersionResponse(APIVersionResponse apiVersionResponse) {
        this.apiVersionResponse = apiVersionResponse;
    }

    /**
     * Returns a new packet with exactly nine fields copied: resourceId, operationName,
     * resourceType, eventId, operationTime, registration_id, resourceName, status and
     * cloudSyncPacketProperty. Every other field starts at its default, and idMap is a fresh empty
     * map. For example, a packet holding a message, an id list and progress 40 yields a clone with
     * message null, ids null and progress 0.
     */
    public CloudSyncPacket getClone(){
        CloudSyncPacket packet = new CloudSyncPacket();
        packet.setResourceId(resourceId);
        packet.setOperationName(operationName);
        packet.setResourceType(resourceType);
        packet.setEventId(eventId);
        packet.setOperationTime(operationTime);
        packet.setRegistration_id(registration_id);
        packet.setResourceName(resourceName);
        packet.setStatus(status);
        // Passes the same property object rather than a copy, so a change made through either
        // packet's property is seen by both.
        packet.setCloudSyncPacketProperty(cloudSyncPacketProperty);
        return packet;
    }


    /**
     * These constants are compile-time strings, so callers reach them as
     * CloudSyncPacket.Type.TYPE_NOTE without an outer instance. TYPE_SEARCH and TYPE_TRASH share
     * their values with Operation.OPERATION_SEARCH and OPERATION_TRASH, so a bare string does not
     * show which field it came from.
     */
    public class Type{
        public static final String TYPE_NOTE = "NOTE";
        public static final String TYPE_NOTEBOOK = "NOTEBOOK";
        public static final String TYPE_REMINDER = "REMINDER";
        public static final String TYPE_TAG = "TAG";
        public static final String TYPE_RESOURCE = "RESOURCE";
        public static final String TYPE_NOTEBOARD = "NOTEBOARD";
        public static final String TYPE_USER = "USER";
        public static final String TYPE_SUBSCRIPTION = "SUBSCRIPTION";
        public static final String TYPE_SEARCH = "SEARCH";
        public static final String TYPE_SYNC = "SYNC";
        public static final String TYPE_COLLECTION = "COLLECTION";
        public static final String TYPE_ERROR = "ERROR";
        public static final String TYPE_MIGRATION = "MIGRATION";
        public static final String TYPE_TEMP_RESOURCE = "TEMP_RESOURCE";
        public static final String TYPE_RECENTLY_ACCESSED_SYNC = "RECENTLY_ACCESSED_SYNC";
        public static final String TYPE_WHITEBOARD = "WHITEBOARD";
        public static final String TYPE_TRASH = "TRASH";
        public static final String TYPE_FILE_CARD_PATCH = "FILE_CARD_PATCH";
        public static final String TYPE_IN_APP_NOTIFICATION = "IN_APP_NOTIFICATION";
        public static final String TYPE_FILE = "FILE";
        public static final String TYPE_COVER = "COVER";
        public static final String TYPE_NOTE_IMAGE_EMBED = "NOTE_IMAGE_EMBED";
        /**
         * The name and value differ here: the constant holds "NOTE_AUDIO_EMBED", so any match
         * against an incoming string has to use the value.
         */
        public static final String TYPE_AUDIO_EMBED_RESOURCE = "NOTE_AUDIO_EMBED";
        public static final String TYPE_HTML = "HTML";
        public static final String TYPE_USER_PREFERENCE = "USER_PREFERENCE";
        /**
         * Its value, "NOTE_IMAGE_EMBED_OCR_HTML", begins with TYPE_NOTE_IMAGE_EMBED's value, so a
         * prefix test on "NOTE_IMAGE_EMBED" matches both, while an equals test tells them apart.
         */
        public static final String TYPE_IMAGE_EMBED_OCR = "NOTE_IMAGE_EMBED_OCR_HTML";
        public static final String TYPE_ORG_PREFERENCE = "ORG_PREFERENCE";
        public static final String TYPE_EXPORT = "EXPORT";
        public static final String TYPE_CONFERENCE = "CONFERENCE";
    }

    /**
     * Values meant for operationName. Several constants store a string that differs from their
     * name, so code that compares incoming text must use the values.
     */
    public class Operation{
        public static final String OPERATION_CREATE = "CREATE";
        public static final String OPERATION_SHARE_CREATE = "SHARE_CREATE";
        public static final String OPERATION_DELETE = "DELETE";
        public static final String OPERATION_SHARE_DELETE = "SHARE_DELETE";
        public static final String OPERATION_PATCH = "PATCH";
        public static final String OPERATION_UPDATE = "UPDATE";
        public static final String OPERATION_SHARE_UPDATE = "SHARE_UPDATE";
        public static final String OPERATION_AUTO_SAVE = "AUTO_SAVE";
        public static final String OPERATION_RECORDING_AUTO_SAVE = "RECORDING_AUTO_SAVE";
        public static final String OPERATION_DETAIL_FETCH = "DETAIL_FETCH";
        public static final String OPERATION_SHARE_FETCH = "SHARE_FETCH";
        public static final String OPERATION_FETCH = "FETCH";
        public static final String OPERATION_RENAME = "RENAME";
        public static final String OPERATION_SEARCH = "SEARCH";
        public static final String OPERATION_SEARCH_NOTEBOOK = "SEARCH_NOTEBOOK";
        public static final String OPERATION_IN_SYNC = "IN_SYNC";
        public static final String OPERATION_TAG_ASSOCIATION = "TAG_ASSOCIATION";
        public static final String OPERATION_TAG_DEASSOCIATION = "TAG_DEASSOCIATION";
        public static final String OPERATION_MOVE = "MOVE";
        public static final String OPERATION_REORDER = "REORDER";
        public static final String OPERATION_ALL_NOTES_REORDER = "ALL_NOTES_REORDER";
        public static final String OPERATION_ALL_NOTES_REORDER_RESET = "ALL_NOTES_REORDER_RESET";
        public static final String OPERATION_REORDER_RESET = "REORDER_RESET";
        public static final String OPERATION_MOVE_TO_NOTEBOOK = "MOVE_TO_NOTEBOOK";
        public static final String OPERATION_MOVE_TO_COLLECTION = "MOVE_TO_COLLECTION";
        public static final String OPERATION_REMOVE_FROM_COLLECTION = "REMOVE_FROM_COLLECTION";
        /**
         * Holds "TRANSCRIPT", without the AUDIO part of the name.
         */
        public static final String OPERATION_AUDIO_TRANSCRIPT = "TRANSCRIPT";
        public static final String OPERATION_FIRST_START = "FIRST_START";
        public static final String OPERATION_START = "START";
        public static final String OPERATION_RESUME = "RESUME";
        public static final String OPERATION_FINISHED = "FINISHED";
        public static final String OPERATION_SEMI_FINISHED = "SEMI_FINISHED";
        public static final String OPERATION_WRITE_LOCK_REJECTED  = "WRITE_LOCK_REJECTED";
        public static final String OPERATION_WRITE_LOCK_REMOVED = "WRITE_LOCK_REMOVED";
        public static final String OPERATION_FULL_SYNC = "FULL_SYNC";
        public static final String OPERATION_CONTENT_UPDATE = "CONTENT_UPDATE";
        public static final String OPERATION_UPLOAD = "UPLOAD";
        public static final String OPERATION_DOWNLOAD = "DOWNLOAD";
        public static final String OPERATION_DELETE_PASSWORD = "DELETE_PASSWORD";
        public static final String OPERATION_GET_PASSWORD = "GET_PASSWORD";
        public static final String OPERATION_PASSWORD_RESET = "PASSWORD_RESET";
        public static final String OPERATION_UPDATE_DURING_VERSION = "UPDATE_DURING_VERSION";
        public static final String OPERATION_META_UPDATE = "META_UPDATE";
        public static final String OPERATION_WRITER_SAVE = "WRITER_SAVE";
        public static final String OPERATION_RETRY = "RETRY";
        public static final String OPERATION_RESTORE = "RESTORE";
        public static final String OPERATION_TRASH = "TRASH";
        public static final String OPERATION_MIND_MAP = "MIND_MAP";
        public static final String OPERATION_STATUS = "STATUS";
        public static final String OPERATION_VERSION_FETCH = "VERSION_FETCH";
        public static final String OPERATION_DOWNLOAD_VERSION = "DOWNLOAD_VERSION";
        public static final String OPERATION_COMMIT = "COMMIT";
        public static final String OPERATION_ACCESSED = "ACCESSED";
        public static final String OPERATION_MERGE_UPDATE = "MERGE_UPDATE";
        public static final String OPERATION_CONTENT_UPLOAD = "CONTENT_UPLOAD";
        public static final String OPERATION_CREATE_PASSWORD = "CREATE_PASSWORD";
        public static final String OPERATION_UNREGISTER_SYNC = "UNREGISTER_SYNC";
        public static final String OPERATION_COUNT_FETCH = "COUNT_FETCH";
        public static final String OPERATION_USER_ACCOUNT_STATUS = "USER_ACCOUNT_STATUS";
        public static final String OPERATION_UPDATE_PASSWORD_SETTING = "UPDATE_PASSWORD_SETTINGS";
        /**
         * Holds "CHANGE_PASSWORD", whereas the constant above holds the plural
         * "UPDATE_PASSWORD_SETTINGS"; neither value matches its constant name.
         */
        public static final String OPERATION_UPDATE_PASSWORD = "CHANGE_PASSWORD";
        public static final String OPERATION_AVOID = "AVOID";
        public static final String OPERATION_ONENOTE_MIGRATION_COMPLETED = "ONE_NOTE_MIGRATION_COMPLETED";
        public static final String OPERATION_EN_MIGRATION_COMPLETED = "EN_MIGRATION_COMPLETED";
        /**
         * Holds just "THUMB".
         */
        public static final String OPERATION_DOWNLOAD_THUMB = "THUMB";
        public static final String OPERATION_NOTEBOOK_SUGGESTION = "NOTEBOOK_SUGGESTION";
        public static final String OPERATION_NOTIFY_COMMIT = "NOTIFY_COMMIT";
        public static final String OPERATION_UPDATE_ADDNINFO = "UPDATE_ADDNINFO";
        public static final String OPERATION_USER_STORAGE_FETCH = "USER_STORAGE_FETCH";
        /**
         * This name lacks the OPERATION_ prefix its neighbours use; its value is the same as its
         * name.
         */
        public static final String SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
        /**
         * Holds "CONFLICT", without the MARK part.
         */
        public static final String OPERATION_MARK_CONFLICT = "CONFLICT";
        public static final String OPERATION_CONTINUE = "CONTINUE";
        public static final String OPERATION_UNREGISTER = "UNREGISTER";
        public static final String OPERATION_EMAIL_VERIFIED = "EMAIL_VERIFIED";
        public static final String OPERATION_EMAIL_VERIFICATION_EXPIRED = "EMAIL_VERIFICATION_EXPIRED";
        public static final String OPERATION_RENEW = "RENEW";
        public static final String OPERATION_EMAIL_IN_ENABLED = "EMAIL_IN_ENABLED";
        public static final String OPERATION_EMAIL_IN_DISABLED = "EMAIL_IN_DISABLED";
        public static final String OPERATION_READ = "READ";
        public static final String OPERATION_SHARED_NOTE_UPDATE = "SHARED_NOTE_UPDATE";
        public static final String OPERATION_OCR_CREATE = "OCR_CREATE";
        public static final String OPERATION_OCR_UPDATE = "OCR_UPDATE";
        public static final String OPERATION_KEYWORDS_FETCHED = "KEYWORDS_FETCHED";
        public static final String OPERATION_COMPLETED = "COMPLETED";
        public static final String OPERATION_UPLOAD_UDS = "UPLOAD_UDS";
        public static final String OPERATION_UPLOAD_UDS_ERROR = "UPLOAD_UDS_ERROR";
        public static final String OPERATION_GET_PROFILE_PIC = "GET_PROFILE_PIC";
        /**
         * The words are reversed relative to the name: the upload constant holds "SMART_UPLOAD"
         * and the next one holds "SMART_DOWNLOAD".
         */
        public static final String OPERATION_UPLOAD_SMART_CONTENT = "SMART_UPLOAD";
        public static final String OPERATION_DOWNLOAD_SMART_CONTENT = "SMART_DOWNLOAD";
        public static final String OPERATION_ORG_PREFERENCE_UPDATE = "ORG_PREFERENCE_UPDATE";
        public static final String OPERATION_SHARE_BATCH_FETCH = "SHARE_BATCH_FETCH";
        public static final String OPERATION_START_RE_UPLOAD = "START_RE_UPLOAD";

        public static final String OPERATION_CUSTOM_REORDER_MIGRATION_START = "CUSTOM_REORDER_MIGRATION_START";
        public static final String OPERATION_CUSTOM_REORDER_MIGRATION_COMPLETED = "CUSTOM_REORDER_MIGRATION_COMPLETED";
        public static final String OPERATION_CUSTOM_REORDER_MIGRATION_RESET = "CUSTOM_REORDER_MIGRATION_RESET";

        public static final String OPERATION_PARSER_ATTEMPT_FAILED="PARSER_ATTEMPT_FAILED";
        /**
         * Unlike the other constants, the value keeps the "OPERATION_" prefix, so it is
         * "OPERATION_OCR_DOWNLOAD" and not "OCR_DOWNLOAD".
         */
        public static final String OPERATION_OCR_DOWNLOAD="OPERATION_OCR_DOWNLOAD";
    }

    /**
     * Returns the stored reference, which may be shared with clones; it is null when no property
     * was set.
     */
    public CloudSyncPacketProperty getCloudSyncPacketProperty() {
        return cloudSyncPacketProperty;
    }

    public void setCloudSyncPacketProperty(CloudSyncPacketProperty cloudSyncPacketProperty) {
        this.cloudSyncPacketProperty = cloudSyncPacketProperty;
    }

    public long getEventId() {
        return eventId;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public String getResourceName() {
        return resourceName;
    }

    public long getSessionToken() {
        return sessionToken;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getMessage() {
        return message;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * The plain id list is separate from idMap; this returns null until setIds is called, and
     * getClone does not carry it over.
     */
    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    /**
     * Stored as given, with no check on zero or negative ids.
     */
    public void setNotebookIdForNoteFetch(long notebookIdForNoteFetch) {
        this.notebookIdForNoteFetch = notebookIdForNoteFetch;
    }

    public long getNotebookIdForNoteFetch() {
        return notebookIdForNoteFetch;
    }

    /**
     * Null until set; a clone never has one, so code that needs the detail must read it from the
     * original packet.
     */
    public ResourceDetail getResourceDetail() {
        return resourceDetail;
    }

    public void setResourceDetail(ResourceDetail resourceDetail) {
        this.resourceDetail = resourceDetail;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSessionToken(long sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Stored by reference; a clone's temp note is null.
     */
    public void setTempNote(TempNote tempNote) {
        this.tempNote = tempNote;
    }

    public TempNote getTempNote() {
        return tempNote;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No bounds are applied, so values outside whatever scale callers use are kept unchanged.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }


    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the default of 200; any int is accepted.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setHtmlResponse(String htmlResponse) {
        this.htmlResponse = htmlResponse;
    }

    public String getHtmlResponse() {
        return htmlResponse;
    }

    public String getResponsePacketId() {
        return responsePacketId;
    }

    public void setResponsePacketId(String responsePacketId) {
        this.responsePacketId = responsePacketId;
    }

    /**
     * Looks the key up in idMap and returns null both when the key was never set and when it was
     * set to null. For example, after setIdList("a", list), getIdList("a") returns that same list
     * and getIdList("b") returns null.
     */
    public List<Long> getIdList(String id){
        return idMap.get(id);
    }

    /**
     * Replaces any list already stored under the same key. The map keeps the caller's list object,
     * so later changes to that list show through getIdList.
     */
    public void setIdList(String id, List<Long> idList){
        idMap.put(id, idList);
    }

    /**
     * Returns the live map rather than a copy, so entries a caller adds or removes change what
     * getIdList sees on this packet.
     */
    public HashMap<String, List<Long>> getIdMap() {
        return idMap;
    }

    public int getSourceSyncType() {
        return sourceSyncType;
    }

    /**
     * Stored unchecked; a clone resets it to 0 instead of copying it.
     */
    public void setSourceSyncType(int sourceSyncType) {
        this.sourceSyncType = sourceSyncType;
    }
}
