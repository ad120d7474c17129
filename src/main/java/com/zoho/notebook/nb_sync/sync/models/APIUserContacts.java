package com.zoho.notebook.nb_sync.sync.models;

/**
 * A contact of the user, offered for sharing and mentions.
 */
public class APIUserContacts {
    private String email;
    private String name;
    private String zuid;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZuid() {
        return zuid;
    }
}
