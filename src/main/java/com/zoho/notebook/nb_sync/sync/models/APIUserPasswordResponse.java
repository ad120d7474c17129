/*
 * Mutable bean for password data: most fields have both a getter and a setter, but code,
 * server_salt and is_enabled have getters only, and current_password has a setter only.
 */
package com.zoho.notebook.nb_sync.sync.models;

/**
 * The user's password settings, sent to and read from the notes API.
 */
public class APIUserPasswordResponse {
    private int code;
    private String user_salt;
    /**
     * No setter, so only reflection can fill it; callers just read it.
     */
    private String server_salt;
    private String hashed_password;
    private String hint;
    private String password_type;
    private boolean is_app_locked;
    private String old_password;
    /**
     * Write-only here: it can be set for sending but has no getter.
     */
    private String current_password;
    private boolean is_enabled;

    public int getCode() {
        return code;
    }

    public String getUser_salt() {
        return user_salt;
    }

    public void setUser_salt(String user_salt) {
        this.user_salt = user_salt;
    }

    public String getServer_salt() {
        return server_salt;
    }

    public String getHashed_password() {
        return hashed_password;
    }

    public void setHashed_password(String hashed_password) {
        this.hashed_password = hashed_password;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPassword_type() {
        return password_type;
    }

    public void setPassword_type(String password_type) {
        this.password_type = password_type;
    }

    /**
     * Getter named like the field, without a get or is prefix; reads false when unset.
     */
    public boolean is_app_locked() {
        return is_app_locked;
    }

    public void setIs_app_locked(boolean is_app_locked) {
        this.is_app_locked = is_app_locked;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setCurrent_password(String current_password) {
        this.current_password = current_password;
    }

    /**
     * Read-only boolean that reads false when the field is unset.
     */
    public boolean is_enabled() {
        return is_enabled;
    }
}
