package com.zoho.livechat.android;

/**
 * The visitor as a trigger reports it to the app.
 */
public class SIQVisitor {
    private String name;
    private String email;
    private String phone;

    public SIQVisitor(String name, String email, String phone) {
        this.name = name;
        this.email = email;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
