/*
 * Holds one stored key record as nullable fields, with a getter and setter for each: ids, keys,
 * salts, iv, hint, status and type values, a creator and a name. It holds no logic. Every field is
 * a String or a boxed type, so an unset value stays null rather than turning into 0 or false.
 * __setDaoSession attaches the session separately from the data fields.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZKeyStore implements Serializable {

    /**
     * id is the row key; it stays null on an object made with the no-argument constructor until
     * setId is called.
     */
    private Long id;
    private String keyPairId;
    private String publicKey;
    private String privateKey;
    private String eToeShup;
    private String iv;
    private String userSalt;
    /**
     * hashedPassCode is read and written only through getShup and setShup; no accessors are named
     * after the field.
     */
    private String hashedPassCode;
    private Integer status;
    private String eToeSalt;
    private String serverSalt;
    private String dhup;
    private String hint;
    /**
     * isRecent and isMigrateNeeded are exposed as getRecent/setRecent and
     * getMigrateNeeded/setMigrateNeeded. As Boolean objects they can be null, and unboxing one in
     * a condition throws NullPointerException when it is unset.
     */
    private Boolean isRecent;
    private String passwordType;
    private Boolean isMigrateNeeded;
    private Integer createdBy;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Leaves every field null; values are filled in through the setters.
     */
    public ZKeyStore() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public ZKeyStore(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order exactly. Many neighbouring parameters are
     * Strings, so a swapped pair still compiles and silently stores values in the wrong fields.
     */
    public ZKeyStore(Long id, String keyPairId, String publicKey, String privateKey, String eToeShup, String iv, String userSalt, String hashedPassCode, Integer status, String eToeSalt, String serverSalt, String dhup, String hint, Boolean isRecent, String passwordType, Boolean isMigrateNeeded, Integer createdBy, String name) {
        this.id = id;
        this.keyPairId = keyPairId;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.eToeShup = eToeShup;
        this.iv = iv;
        this.userSalt = userSalt;
        this.hashedPassCode = hashedPassCode;
        this.status = status;
        this.eToeSalt = eToeSalt;
        this.serverSalt = serverSalt;
        this.dhup = dhup;
        this.hint = hint;
        this.isRecent = isRecent;
        this.passwordType = passwordType;
        this.isMigrateNeeded = isMigrateNeeded;
        this.createdBy = createdBy;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyPairId() {
        return keyPairId;
    }

    public void setKeyPairId(String keyPairId) {
        this.keyPairId = keyPairId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Accessor names keep the field's lower-case leading e, as geteToeShup and seteToeShup, and
     * likewise geteToeSalt and seteToeSalt.
     */
    public String geteToeShup() {
        return eToeShup;
    }

    public void seteToeShup(String eToeShup) {
        this.eToeShup = eToeShup;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getUserSalt() {
        return userSalt;
    }

    public void setUserSalt(String userSalt) {
        this.userSalt = userSalt;
    }

    public String getShup() {
        return hashedPassCode;
    }

    public void setShup(String hashedPassCode) {
        this.hashedPassCode = hashedPassCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String geteToeSalt() {
        return eToeSalt;
    }

    public void seteToeSalt(String eToeSalt) {
        this.eToeSalt = eToeSalt;
    }

    public String getServerSalt() {
        return serverSalt;
    }

    public void setServerSalt(String serverSalt) {
        this.serverSalt = serverSalt;
    }

    public String getDhup() {
        return dhup;
    }

    public void setDhup(String dhup) {
        this.dhup = dhup;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Boolean getRecent() {
        return isRecent;
    }

    public void setRecent(Boolean isRecent) {
        this.isRecent = isRecent;
    }

    public String getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public Boolean getMigrateNeeded() {
        return isMigrateNeeded;
    }

    public void setMigrateNeeded(Boolean isMigrateNeeded) {
        this.isMigrateNeeded = isMigrateNeeded;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session sits in a transient field, so it is left out when the object is serialized
        // and is null after deserialization until set again.
        this.daoSession = daoSession;
    }
}
