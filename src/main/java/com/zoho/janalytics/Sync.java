/*
 * Manages the account that the Android sync framework uses for this app's data. The account type
 * and authority are built from the "janal_config_appid" string resource and the name from the user
 * id. All three are static finals, set once when the class is first used. registerAccount adds the
 * account, marks it syncable, turns on automatic sync and schedules a periodic sync. disableSync
 * and enableSync only change whether the account is syncable, and only when the
 * "janal_config_sync_adapter" flag is set.
 */
package com.zoho.janalytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

class Sync {
    static private final String providerAuthority = Utils.getStringResource("janal_config_appid") + ".janalyticsprovider";

    static private final String accountType = Utils.getStringResource("janal_config_appid") + ".janalytics";

    static private final String accountName = Utils.getUserId() + " Data Sync";

    static void registerAccount() {
        Account account = new Account(accountName, accountType);
        AccountManager accountManager = (AccountManager) Utils.getContext().getSystemService(Context.ACCOUNT_SERVICE);
        accountManager.addAccountExplicitly(account, null, null);

        ContentResolver.setIsSyncable(account, providerAuthority, 1);
        Bundle bundle = new Bundle();
        ContentResolver.setSyncAutomatically(account, providerAuthority, true);
        // addPeriodicSync takes seconds, so 60 × 60 = 3600 is one hour.
        long HOUR_IN_SECS = 60 * 60;
        ContentResolver.addPeriodicSync(account, providerAuthority, bundle, HOUR_IN_SECS);
        return;
    }

    static void disableSync(){
        Utils.logDebug("Sync Disabled.");
        // Unlike registerAccount, the two toggles do nothing unless the sync-adapter flag is
        // enabled.
        if(ConfigLoaders.isFlagEnabled("janal_config_sync_adapter")) {
            Account account = new Account(accountName, accountType);
            ContentResolver.setIsSyncable(account, providerAuthority, 0);
        }
    }

    static void enableSync(){
        Utils.logDebug("Sync Enabled.");
        if(ConfigLoaders.isFlagEnabled("janal_config_sync_adapter")) {
            Account account = new Account(accountName, accountType);
            ContentResolver.setIsSyncable(account, providerAuthority, 1);
        }
    }
}
