package com.zoho.messenger.api.constants;

/**
 * Status code and status message of a member, as the server sends them.
 */
public class UserStatus {

    private String scode;
    private String smsg;

    public UserStatus(String scode, String smsg) {
        this.scode = scode;
        this.smsg = smsg;
    }

    public String getScode() {
        return scode;
    }

    public String getSmsg() {
        return smsg;
    }
}
