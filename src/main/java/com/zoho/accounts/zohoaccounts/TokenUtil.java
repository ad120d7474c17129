/*
 * Handles sign-out and SSO account details for a ZohoUser. Removing a user marks it inactive in
 * DBHelper, invalidates its cache and removes it as the current user; SSO users also have this
 * app's auth token on their matching AccountManager account set to empty. Other helpers compare
 * this app's signing certificates with those of the configured SSO package, compute remaining
 * token lifetime from AccountManager user data with an optional seven-minute margin, and find an
 * account by type and email.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.util.Arrays;

class TokenUtil {
    public TokenUtil() {}

    /**
     * The branch is chosen by the stored user's isSsoAccount flag.
     */
    public static void deleteAndRemoveUser(Context context, ZohoUser zuser) {
        if (zuser.getUser().isSsoAccount()) {
            deleteAndRemoveSsoUser(context, zuser);
        } else {
            deleteAndRemoveGuestUser(context, zuser);
        }
    }
    public static void deleteAndRemoveGuestUser(Context context, ZohoUser zuser) {
        DBHelper.getInstance(context).ChangeUserToInActive(zuser.getUser().ZUID);
        zuser.invalidateCache();
        Util.removeCurrentUser(zuser, context);
    }
    public static void deleteAndRemoveSsoUser(Context context, ZohoUser zuser) {
        DBHelper.getInstance(context).ChangeUserToInActive(zuser.getUser().ZUID);
        zuser.invalidateCache();
        Util.removeCurrentUser(zuser, context);
        AccountManager accountManager = AccountManager.get(context);
        // The account type searched is the configured SSO package name, matched against the user's
        // email.
        Account account = getAccountFromAccountManager(context, IAMConfig.getInstance().getSsoPackageName(), zuser.getUser().email);
        // The token type is this app's package name; if no matching account exists, the token step
        // is skipped while the user has already been marked inactive and removed.
        if(account!=null) accountManager.setAuthToken(account, context.getPackageName(), "");
    }
    public static Boolean isSameAppSignatures(Context context) {
        Signature[] currentAppSignatures;
        Signature[] playServicesSignatures;
        try {
            // From API 28 the signers come from signingInfo; older releases read the signatures
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentAppSignatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                playServicesSignatures = context.getPackageManager().getPackageInfo(IAMConfig.getInstance().getSsoPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                currentAppSignatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
                playServicesSignatures = context.getPackageManager().getPackageInfo(IAMConfig.getInstance().getSsoPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
            }
            // Arrays.equals needs the same length and equal signatures in the same order; a
            // missing SSO package raises NameNotFoundException, which is logged and gives false.
            return Arrays.equals(currentAppSignatures, playServicesSignatures);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.sendLogs(e, context);
        }
        return false;
    }

    /**
     * The user data under name holds an absolute time in epoch milliseconds; e.g. 1,000,000 read
     * at 400,000 gives 600,000, and a negative result means the time has passed. A missing or
     * non-numeric value throws inside parseLong and yields 0.
     */
    public static Long getMilliSecondsRemaining(Context context, Account account, AccountManager accountManager, String name) {
        try {
            return Long.parseLong(accountManager.getUserData(account, name)) - System.currentTimeMillis();
        } catch (Exception e) {
            LogUtil.sendLogs(e, context);
        }
        return 0L;
    }


    /**
     * The margin is 7 * 60 * 1000 = 420,000 ms, so 600,000 becomes 180,000; a null shouldBeOffset
     * throws NullPointerException on unboxing.
     */
    public static Long offSetIfNeeded(Long milliSecondsRemaining, Boolean shouldBeOffset) {
        // Subtract a 7 minute margin
        if (shouldBeOffset) {
            return milliSecondsRemaining - 7 * 60 * 1000;
        }
        return milliSecondsRemaining;
    }

    public static Account getAccountFromAccountManager(Context context, String accountType, String email) {
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accountArray = accountManager.getAccountsByType(accountType);
            for (Account account : accountArray) {

                // Matching ignores case and returns the first hit; a null email never matches, and
                // any exception while listing accounts is logged and yields null.
                if (account.name.equalsIgnoreCase(email)) {
                    return account;

                }
            }
        } catch (Exception e) {
            LogUtil.sendLogs(e, context);
        }
        return null;
    }
}
