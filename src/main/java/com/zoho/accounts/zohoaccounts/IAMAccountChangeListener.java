package com.zoho.accounts.zohoaccounts;

/**
 * Listener to reflect the changes in the application on account changed.
 *
 */

public abstract class IAMAccountChangeListener {
    /**
     * Called with the name of the newly active account.
     */
    public abstract void onAccountChanged(String mName);
}
