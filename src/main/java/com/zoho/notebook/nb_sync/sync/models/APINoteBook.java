/*
 * Carries a notebook between the app and the notes API. Gson fills it from replies, and create
 * builds the outgoing body from a local ZNotebook. Most fields can only be read back through
 * getters.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import java.util.Date;

/**
 * A notebook as the notes API sends and receives it. Field names are the wire keys, which the
 * create exclusion strategy matches on.
 */
public class APINoteBook {
    private int code;
    private String notebook_id;
    private String name;
    private String location;
    /**
     * Latitude and longitude stay strings, copied unchanged from the local notebook.
     */
    private String latitude;
    private String longitude;
    private String cover_image_id;
    private Date created_time;
    private Date modified_time;
    private boolean is_locked;
    private boolean is_default;
    /**
     * order is a boxed Double, so a missing sort order stays null rather than 0.0.
     */
    private Double order;

    public int getCode() {
        return code;
    }

    /**
     * getId returns notebook_id, which only Gson sets.
     */
    public String getId() {
        return notebook_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCover_image_id() {
        return cover_image_id;
    }

    public Date getCreatedTime() {
        return created_time;
    }

    public Date getModifiedTime() {
        return modified_time;
    }

    public boolean isLocked() {
        return is_locked;
    }

    public boolean getIs_default() {
        return is_default;
    }

    public Double getSortOrder() {
        return order;
    }

    /**
     * The request body for creating zNotebook on the server; the server returns the id.
     */
    public static APINoteBook create(ZNotebook zNotebook) {
        // create leaves code, notebook_id, is_default and both times unset, so they stay 0, null
        // or false in the body.
        APINoteBook apiNoteBook = new APINoteBook();
        apiNoteBook.name = zNotebook.getTitle();
        apiNoteBook.location = zNotebook.getCity();
        apiNoteBook.latitude = zNotebook.getLatitude();
        apiNoteBook.longitude = zNotebook.getLongitude();
        // A notebook without a cover sends no cover_image_id.
        if (zNotebook.getZCover() != null) {
            apiNoteBook.cover_image_id = zNotebook.getZCover().getRemoteId();
        }
        // Boolean.TRUE.equals turns a null lock flag into false instead of failing on unboxing.
        apiNoteBook.is_locked = Boolean.TRUE.equals(zNotebook.getLocked());
        apiNoteBook.order = zNotebook.getSortOrder();
        return apiNoteBook;
    }
}
