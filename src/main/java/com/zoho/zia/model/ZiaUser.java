/*
 * Builds user profiles from a string table: getInstance copies each recognised key (id, email,
 * username, nickname, role, zuid) into a fresh object and ignores every other key. A key missing
 * from the table leaves its field null. All setters except setId are private, so only the id can
 * change once the profile is built.
 */
package com.zoho.zia.model;

import java.util.Hashtable;

public final class ZiaUser {
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID = "id";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_ROLE = "role";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_ZUID = "zuid";
    private String email;
    private String id;
    private String nickName;
    private String role;
    private String userName;
    private String zuID;

    /**
     * Private, so instances come only from getInstance.
     */
    private ZiaUser() {
    }

    /**
     * Hashtable holds no null values, so a present key always yields a non-null string. For
     * example, {"id":"42","role":"admin"} gives a user with id "42", role "admin" and the other
     * four fields null. A null map throws NullPointerException at the first containsKey.
     */
    public static ZiaUser getInstance(Hashtable<String, String> map) {
        ZiaUser ziaUserVal = new ZiaUser();
        if (map.containsKey("id")) {
            ziaUserVal.setId(map.get("id"));
        }
        if (map.containsKey("email")) {
            ziaUserVal.setEmail(map.get("email"));
        }
        if (map.containsKey("username")) {
            ziaUserVal.setUserName(map.get("username"));
        }
        if (map.containsKey("nickname")) {
            ziaUserVal.setNickName(map.get("nickname"));
        }
        if (map.containsKey("role")) {
            ziaUserVal.setRole(map.get("role"));
        }
        if (map.containsKey("zuid")) {
            ziaUserVal.setZuID(map.get("zuid"));
        }
        return ziaUserVal;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private void setRole(String role) {
        this.role = role;
    }

    private void setUserName(String userName) {
        this.userName = userName;
    }

    private void setZuID(String zuID) {
        this.zuID = zuID;
    }

    public String getEmail() {
        return this.email;
    }

    public String getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRole() {
        return this.role;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getZuID() {
        return this.zuID;
    }

    /**
     * Public, unlike the other setters, so the id can be replaced after getInstance has filled it.
     */
    public void setId(String id) {
        this.id = id;
    }
}
