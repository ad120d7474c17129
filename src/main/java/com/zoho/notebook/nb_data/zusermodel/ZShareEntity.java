/*
 * Plain serializable bean for one share row: a local id, the shared item's entityId, a type,
 * contact details and a permission string. Eight fields map to columns through ZSharedEntityDao.
 * The ninth, is_new_contact, lives only in memory. Every field is a nullable box, and the setters
 * store their values unchanged.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZShareEntity implements Serializable {

    private Long id;
    private String entityId;
    private String type;
    private String email;
    private String display_name;
    private String full_name;
    private String phoneNo;
    private String permission;
    /** Not persisted (the DAO does not bind it): set for contacts newly added in this share. */
    private transient Boolean is_new_contact;

    public ZShareEntity() {
    }

    public ZShareEntity(Long id) {
        this.id = id;
    }

    /**
     * The DAO uses this constructor when it loads a row. It takes the eight persisted fields in
     * column order and leaves is_new_contact null.
     */
    public ZShareEntity(Long id, String entityId, String type, String email, String display_name, String full_name, String phoneNo, String permission) {
        this.id = id;
        this.entityId = entityId;
        this.type = type;
        this.email = email;
        this.display_name = display_name;
        this.full_name = full_name;
        this.phoneNo = phoneNo;
        this.permission = permission;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * May return null, for example on any entity freshly loaded from the table. Unboxing it
     * straight into a boolean then throws NullPointerException.
     */
    public Boolean getIs_new_contact() {
        return is_new_contact;
    }

    public void setIs_new_contact(Boolean is_new_contact) {
        this.is_new_contact = is_new_contact;
    }
}
