package com.zoho.notebook.nb_sync.sync.models;

import java.util.Date;

/**
 * Whether the account's email is confirmed and, if not, when the unconfirmed account expires.
 */
public class APIUserAccountStatusResponse {
    private int code;
    private boolean account_active;
    private Date unconfirmed_user_expiry_time;

    public int getCode() {
        return code;
    }

    public boolean isAccount_active() {
        return account_active;
    }

    public Date getUnconfirmed_user_expiry_time() {
        return unconfirmed_user_expiry_time;
    }
}
