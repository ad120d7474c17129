/*
 * Holds optional values for one sync event as a mutable bean: every field has a plain getter and
 * setter with no checks or defaults, and which fields matter depends on the event. Unset
 * primitives read 0, 0.0 or false and can't be told apart from values that really are zero, while
 * object fields stay null. Because the class is Serializable, any non-null field object,
 * VersionNote included, must be serializable as well, or writing the object throws
 * NotSerializableException.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.zoho.notebook.nb_data.zusermodel.VersionNote;
import java.io.Serializable;
import java.util.Date;

/**
 * The properties of one sync event; SyncItemPropertyDeserializer fills the keys the event carries.
 */
public class CloudSyncPacketProperty implements Serializable {
    private String name;
    /**
     * Plain doubles with no null: an event without a location reads 0.0, 0.0, the same as a real
     * point on the equator at the prime meridian.
     */
    private double latitude;
    private double longitude;
    private String coverId;
    private String parentId;
    private String parent_type;
    /**
     * Can hold several ids; null when the event carries none, which differs from an empty array.
     */
    private String[] suggested_parent_ids;
    /**
     * A destination id and type pair, kept apart from parentId and parent_type; nothing here ties
     * the two pairs together.
     */
    private String destination_id;
    private String destination_type;
    private String notecard_id;
    private String smart_id;
    /**
     * createdTime, modifiedTime and reminder_time are Date objects rather than the epoch text the
     * API models use; each is null when absent.
     */
    private Date createdTime;
    private Date modifiedTime;
    private Date reminder_time;
    private String reminder_type;
    /**
     * Status flags held as int; an event without them reads 0.
     */
    private int completed_status;
    private int read_status;
    /**
     * These booleans read false when unset; their getters use the get prefix, as getLocked and
     * getIs_shared_public, not is.
     */
    private boolean locked;
    private boolean is_shared_public;
    private String defNoteColor;
    private String defNoteBook;
    private String defNoteBookCover;
    /**
     * extraSettings is kept as one String, not as an APIUserProfileExtraSettings object, so any
     * parsing happens outside this class.
     */
    private String extraSettings;
    private String upload_id;
    private int status_code;
    /**
     * Holds a whole VersionNote object, shared by reference through its getter and setter.
     */
    private VersionNote versionNote;
    /**
     * Resource and conference values are plain strings with no format checks; any of them may be
     * null.
     */
    private String resourceId;
    private String resourceName;
    private String service;
    private String conferenceKey;
    private String conferenceOwner;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParent_type() {
        return parent_type;
    }

    public void setParent_type(String parent_type) {
        this.parent_type = parent_type;
    }

    public String[] getSuggested_parent_ids() {
        return suggested_parent_ids;
    }

    /**
     * Stores the given array itself, not a copy, so later changes to the caller's array show
     * through getSuggested_parent_ids.
     */
    public void setSuggested_parent_ids(String[] suggested_parent_ids) {
        this.suggested_parent_ids = suggested_parent_ids;
    }

    public String getDestination_id() {
        return destination_id;
    }

    public void setDestination_id(String destination_id) {
        this.destination_id = destination_id;
    }

    public String getDestination_type() {
        return destination_type;
    }

    public void setDestination_type(String destination_type) {
        this.destination_type = destination_type;
    }

    public String getNotecard_id() {
        return notecard_id;
    }

    public void setNotecard_id(String notecard_id) {
        this.notecard_id = notecard_id;
    }

    public String getSmart_id() {
        return smart_id;
    }

    public void setSmart_id(String smart_id) {
        this.smart_id = smart_id;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * Keeps the caller's Date instance; Date is mutable, so changing it afterwards also changes
     * this property.
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public Date getReminder_time() {
        return reminder_time;
    }

    /**
     * Shares the caller's Date the same way setCreatedTime does.
     */
    public void setReminder_time(Date reminder_time) {
        this.reminder_time = reminder_time;
    }

    public String getReminder_type() {
        return reminder_type;
    }

    public void setReminder_type(String reminder_type) {
        this.reminder_type = reminder_type;
    }

    public int getCompleted_status() {
        return completed_status;
    }

    public void setCompleted_status(int completed_status) {
        this.completed_status = completed_status;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean getIs_shared_public() {
        return is_shared_public;
    }

    public void setIs_shared_public(boolean is_shared_public) {
        this.is_shared_public = is_shared_public;
    }

    public String getDefNoteColor() {
        return defNoteColor;
    }

    public void setDefNoteColor(String defNoteColor) {
        this.defNoteColor = defNoteColor;
    }

    public String getDefNoteBook() {
        return defNoteBook;
    }

    public void setDefNoteBook(String defNoteBook) {
        this.defNoteBook = defNoteBook;
    }

    public String getDefNoteBookCover() {
        return defNoteBookCover;
    }

    public void setDefNoteBookCover(String defNoteBookCover) {
        this.defNoteBookCover = defNoteBookCover;
    }

    public String getExtraSettings() {
        return extraSettings;
    }

    public void setExtraSettings(String extraSettings) {
        this.extraSettings = extraSettings;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public int getStatus_code() {
        return status_code;
    }

    /**
     * Accepts any int; no range is checked.
     */
    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public VersionNote getVersionNote() {
        return versionNote;
    }

    public void setVersionNote(VersionNote versionNote) {
        this.versionNote = versionNote;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getConferenceKey() {
        return conferenceKey;
    }

    public void setConferenceKey(String conferenceKey) {
        this.conferenceKey = conferenceKey;
    }

    public String getConferenceOwner() {
        return conferenceOwner;
    }

    public void setConferenceOwner(String conferenceOwner) {
        this.conferenceOwner = conferenceOwner;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
