package com.zoho.notebook.nb_core.models.zn.passwordcard;

import android.text.TextUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The password card's structure, kept as XML in the note's structured content.
 */
@Root(name = "zpassword", strict = false)
public class ZPassword {

    @Element(name = "username", required = false)
    private String userName;

    @Element(name = "password", required = false)
    private String password;

    @Element(name = "url", required = false)
    private String url;

    @Element(name = "notes", required = false)
    private String notes;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * A card can be saved once it holds a password.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(password);
    }

    /**
     * Drops the xml declaration and class attributes the serializer may add, which the card
     * format does not carry.
     */
    public String removeUnwantedTags(String xml) {
        if (xml == null) {
            return null;
        }
        return xml.replaceAll("<\\?xml[^>]*\\?>", "").replaceAll(" class=\"[^\"]*\"", "").trim();
    }
}
