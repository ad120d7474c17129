/*
 * Plain data holder for one ZUSER row, read and written by ZUserDao. Every field is boxed, so each
 * one can be null, and the DAO stores null as SQL NULL and reads SQL NULL back as null. The
 * Integer fields map to INTEGER columns, the Boolean isBackup maps to INTEGER 1 or 0, and the rest
 * are TEXT. Callers that unbox dbVersion, the order counters or isBackup need a null check first.
 */
package com.zoho.notebook.zmastermodel;

/**
 * Entity mapped to table "ZUSER".
 */
public class ZUser {

    private Long id;
    /**
     * Null when the DB_VERSION column is NULL, for example on a row inserted without setting it.
     */
    private Integer dbVersion;
    private Integer noteBookMaxOrder;
    private String dbName;
    private String authToken;
    private String username;
    private Integer noteBookSyncMaxOrder;
    private String zuid;
    private String zoid;
    /**
     * Persisted as 1 or 0. Null means the column is NULL, not false.
     */
    private Boolean isBackup;

    public ZUser() {
    }

    public ZUser(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is the column order 0 to 9 that ZUserDao.readEntity passes positionally, so
     * reordering these parameters silently swaps fields of the same type.
     */
    public ZUser(Long id, Integer dbVersion, Integer noteBookMaxOrder, String dbName, String authToken, String username, Integer noteBookSyncMaxOrder, String zuid, String zoid, Boolean isBackup) {
        this.id = id;
        this.dbVersion = dbVersion;
        this.noteBookMaxOrder = noteBookMaxOrder;
        this.dbName = dbName;
        this.authToken = authToken;
        this.username = username;
        this.noteBookSyncMaxOrder = noteBookSyncMaxOrder;
        this.zuid = zuid;
        this.zoid = zoid;
        this.isBackup = isBackup;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(Integer dbVersion) {
        this.dbVersion = dbVersion;
    }

    public Integer getNoteBookMaxOrder() {
        return noteBookMaxOrder;
    }

    public void setNoteBookMaxOrder(Integer noteBookMaxOrder) {
        this.noteBookMaxOrder = noteBookMaxOrder;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getNoteBookSyncMaxOrder() {
        return noteBookSyncMaxOrder;
    }

    public void setNoteBookSyncMaxOrder(Integer noteBookSyncMaxOrder) {
        this.noteBookSyncMaxOrder = noteBookSyncMaxOrder;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public String getZoid() {
        return zoid;
    }

    public void setZoid(String zoid) {
        this.zoid = zoid;
    }

    public Boolean getIsBackup() {
        return isBackup;
    }

    public void setIsBackup(Boolean isBackup) {
        this.isBackup = isBackup;
    }

}
