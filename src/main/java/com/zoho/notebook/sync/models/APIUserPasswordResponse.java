/*
 * Holds app-lock password data. The server reply fields code, status, message, server_salt and
 * is_enabled sit beside the values that create() copies from UserPreferences. The skip rules in
 * the helper package each name subsets of these same field names.
 */
package com.zoho.notebook.sync.models;

import com.zoho.notebook.utils.UserPreferences;

public class APIUserPasswordResponse {
    private int code;
    private String status;
    private String message;

    private String user_salt;
    private String server_salt;
    private String hashed_password;
    private String hint;
    private String password_type;
    private boolean is_app_locked;

    private String old_password;
    private String current_password;

    private boolean is_enabled;

    /**
     * Copies the lock settings from UserPreferences. code, status, message, server_salt and
     * is_enabled are not touched and keep Java defaults (0, null, false).
     */
    public static APIUserPasswordResponse create(UserPreferences userPreferences) {
        APIUserPasswordResponse response = new APIUserPasswordResponse();
        response.setOld_password(userPreferences.getOldHashedPassword());
        // Both hashed_password and current_password take getLockHashPwd(), so they hold the same
        // value; old_password comes from getOldHashedPassword() instead.
        response.setHashed_password(userPreferences.getLockHashPwd());
        response.setCurrent_password(userPreferences.getLockHashPwd());
        response.setUser_salt(userPreferences.getLockUserSalt());
        response.setPassword_type(userPreferences.getPasswordType());
        response.setHint(userPreferences.getPasswordHint());
        response.setIs_app_locked(userPreferences.isAppLockEnable());
        return response;
    }

    /**
     * String values for password_type. password_type itself is a plain String, so nothing here
     * restricts it to these four.
     */
    public class PasswordType {
        public static final String TYPE_SIX_DIGIT = "SIX_DIGIT";
        public static final String TYPE_FOUR_DIGIT = "FOUR_DIGIT";
        public static final String TYPE_PATTERN = "PATTERN";
        public static final String TYPE_ALPHA_NUMERIC = "ALPHA_NUMERIC";
    }

    /**
     * Package-private, so outside this package create() is the visible way to get an instance.
     */
    APIUserPasswordResponse() {

    }

    public String getCurrent_password() {
        return current_password;
    }

    public void setCurrent_password(String current_password) {
        this.current_password = current_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHashed_password() {
        return hashed_password;
    }

    public void setHashed_password(String hashed_password) {
        this.hashed_password = hashed_password;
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

    public void setServer_salt(String server_salt) {
        this.server_salt = server_salt;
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
     * The getter names is_app_locked() and is_enabled() follow the field names rather than an isX
     * form.
     */
    public boolean is_app_locked() {
        return is_app_locked;
    }

    public void setIs_app_locked(boolean is_app_locked) {
        this.is_app_locked = is_app_locked;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }


}
