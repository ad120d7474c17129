/*
 * Carries a notecard between the app and the notes API. Gson reads and writes the private fields
 * directly, and the getters and setters let sync code read a received card or fill one before
 * sending it. Primitive fields read as 0 or false when their key is missing. Boxed Doubles,
 * strings, dates and arrays stay null instead. The nested shared_by, embed_resources and
 * smart_details values are parsed by the same Gson into their own model types.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.zoho.notebook.nb_data.zusermodel.APIShareUser;
import java.util.Date;

/**
 * A notecard as the notes API sends and receives it. Field names are the wire keys; dates need a
 * Gson set to the server date format (RestClient.getGsonObject).
 */
public class APINoteCard {
    /**
     * code is the status the API sets on the card object. setCode lets local code set it too.
     */
    private int code;
    private String notecard_id;
    private String name;
    private String description;
    private String content;
    private String location;
    /**
     * Coordinates are kept as the strings that were sent and are never parsed to numbers here.
     */
    private String latitude;
    private String longitude;
    private String notebook_id;
    private String collection_id;
    /**
     * notebook_id, collection_id and parent_id are separate keys. None of them is derived from
     * another in this class.
     */
    private String parent_id;
    private String color;
    private String type;
    private String resource_type;
    private String whiteboard_id;
    /**
     * size and the two version counters are primitives, so a reply without them reads as 0.
     */
    private long size;
    private long znmlVersion;
    private long typeVersion;
    private Date created_time;
    private Date modified_time;
    private Date last_accessed_time;
    private Date share_expiry_time;
    /**
     * Both sort orders are boxed, so null means the key was absent, which is different from an
     * order of 0.0.
     */
    private Double order;
    private Double all_notes_order;
    /**
     * Each boolean flag reads as false when its key is missing, so an absent flag cannot be told
     * apart from an explicit false.
     */
    private boolean favorite;
    private boolean is_collection;
    private boolean is_locked;
    private boolean is_parent_trashed;
    private boolean mind_map_available;
    private boolean is_trashed;
    private boolean is_shared_public;
    private boolean is_tagged;
    private boolean is_conflict;
    private boolean is_smartcontent_available;
    private boolean reminder_available;
    private boolean save_offline;
    /**
     * Array fields are null, not empty, when their key is absent, so callers need a null check
     * before iterating them.
     */
    private String[] shared_types;
    private APIShareUser shared_by;
    private APIResourceResponse[] embed_resources;
    private APISmartContent[] smart_details;

    public int getCode() {
        return code;
    }

    public String getId() {
        return notecard_id;
    }

    public void setId(String notecard_id) {
        this.notecard_id = notecard_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * content has a setter but no getter, so here it is only written into outgoing bodies.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNotebook_id() {
        return notebook_id;
    }

    public void setNotebook_id(String notebook_id) {
        this.notebook_id = notebook_id;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResource_type() {
        return resource_type;
    }

    /**
     * whiteboard_id has no setter, so only Gson fills it.
     */
    public String getWhiteBoardId() {
        return whiteboard_id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getZnmlVersion() {
        return znmlVersion;
    }

    public void setZnmlVersion(long znmlVersion) {
        this.znmlVersion = znmlVersion;
    }

    public long getTypeVersion() {
        return typeVersion;
    }

    public void setTypeVersion(long typeVersion) {
        this.typeVersion = typeVersion;
    }

    public Date getCreatedTime() {
        return created_time;
    }

    public void setCreatedTime(Date created_time) {
        this.created_time = created_time;
    }

    public Date getModifiedTime() {
        return modified_time;
    }

    public void setModifiedTime(Date modified_time) {
        this.modified_time = modified_time;
    }

    public Date getLastAccessedTime() {
        return last_accessed_time;
    }

    public void setLastAccessedTime(Date last_accessed_time) {
        this.last_accessed_time = last_accessed_time;
    }

    public Date getShare_expiry_time() {
        return share_expiry_time;
    }

    public Double getSortOrder() {
        return order;
    }

    public Double getAllNotesOrder() {
        return all_notes_order;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isCollection() {
        return is_collection;
    }

    public void setCollection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public boolean isLocked() {
        return is_locked;
    }

    public void setLocked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    /**
     * is_parent_trashed has no setter, so its value only comes from a parsed reply.
     */
    public boolean isParentTrashed() {
        return is_parent_trashed;
    }

    public boolean isMindMapAvailable() {
        return mind_map_available;
    }

    /**
     * isIs_trashed and getIs_trashed both return is_trashed.
     */
    public boolean isIs_trashed() {
        return is_trashed;
    }

    public boolean getIs_trashed() {
        return is_trashed;
    }

    public void setIs_trashed(boolean is_trashed) {
        this.is_trashed = is_trashed;
    }

    /**
     * isIs_shared_public and getIs_shared_public read the same field.
     */
    public boolean isIs_shared_public() {
        return is_shared_public;
    }

    public boolean getIs_shared_public() {
        return is_shared_public;
    }

    public void setIs_shared_public(boolean is_shared_public) {
        this.is_shared_public = is_shared_public;
    }

    /**
     * isIs_tagged and getIs_tagged read the same field.
     */
    public boolean isIs_tagged() {
        return is_tagged;
    }

    public boolean getIs_tagged() {
        return is_tagged;
    }

    public void setIs_tagged(boolean is_tagged) {
        this.is_tagged = is_tagged;
    }

    public boolean isIs_conflict() {
        return is_conflict;
    }

    public boolean isIs_smartcontent_available() {
        return is_smartcontent_available;
    }

    public boolean isReminder_available() {
        return reminder_available;
    }

    public boolean isSave_offline() {
        return save_offline;
    }

    public String[] getShared_types() {
        return shared_types;
    }

    public APIShareUser getShared_by() {
        return shared_by;
    }

    /**
     * The arrays returned here are the stored instances, so changes to their elements show up in
     * this card.
     */
    public APIResourceResponse[] getEmbed_resources() {
        return embed_resources;
    }

    public APISmartContent[] getSmart_details() {
        return smart_details;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setShare_expiry_time(Date share_expiry_time) {
        this.share_expiry_time = share_expiry_time;
    }

    /**
     * setSortOrder writes the same order field that getSortOrder returns.
     */
    public void setSortOrder(Double order) {
        this.order = order;
    }

    public void setAllNotesOrder(Double all_notes_order) {
        this.all_notes_order = all_notes_order;
    }

    public void setMindMapAvailable(boolean mind_map_available) {
        this.mind_map_available = mind_map_available;
    }

    public void setIs_conflict(boolean is_conflict) {
        this.is_conflict = is_conflict;
    }

    public void setIs_smartcontent_available(boolean is_smartcontent_available) {
        this.is_smartcontent_available = is_smartcontent_available;
    }

    public void setReminder_available(boolean reminder_available) {
        this.reminder_available = reminder_available;
    }

    public void setSave_offline(boolean save_offline) {
        this.save_offline = save_offline;
    }

    /**
     * The given array is stored as is, so later changes the caller makes to it show up here.
     */
    public void setShared_types(String[] shared_types) {
        this.shared_types = shared_types;
    }
}
