/*
 * Wraps one token with its scopes, type and expiry time. For tokens of type "at", reading the
 * token can start one asynchronous refresh per scope as expiry nears. lockList is a shared static
 * set that stops a second refresh for the same scope from starting until unlockScope clears it.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Object to hold the token. Method can be clubbed with set of tokens pertaining to a scope.
 *
 */

public class IAMOAuthToken {
    private static String TAG = "OTOK";
    private String mToken;
    private String mType;
    private String mScopes;
    private long mValidUpto = -1;
    private Context mContext = null;
    /**
     * Shared by every instance, so the one-refresh-per-scope rule holds across all token objects.
     */
    private static ConcurrentSkipListSet<String> lockList = new ConcurrentSkipListSet<String>();



    public IAMOAuthToken(Context context, String token, long validUpto, String requestedScope, String type) {
        mScopes = requestedScope;
        mToken = token;
        mValidUpto = validUpto;
        mType = type;
        mContext = context;
    }

    private boolean isAccessToken() {
       // The type check ignores case; any other type is treated as never expiring by isValid.
       return mType.equalsIgnoreCase("at");
    }

    public String getToken() {
        return isValid() ? mToken:null;
    }

    private boolean isValid() {
        if(isAccessToken()){
            // Refresh once per scope when less than a minute of validity is left
            if(mValidUpto - System.currentTimeMillis() < 60000
                    && lockList.add(mScopes.intern())){
                // Example: with 30000 ms left, the first caller adds the scope and starts a
                // refresh, while later callers fail the add and start none.
                IAMOAuthSDK.getInstance(mContext).refreshAccessTokenAsync(mScopes);
            }
            // A token that is near expiry but not yet expired is still returned while the refresh
            // runs.
            return mValidUpto > System.currentTimeMillis();
        }
        return true;
    }

    private boolean hasScope(String scope) {
        return Arrays.asList(mScopes.split(",")).contains(scope);
    }
    public String getScopes() {
        return mScopes;
    }

    public static void unlockScope(String scope){
        try {
            lockList.remove(scope.intern());
        }catch(Exception ex){
            Log.e(TAG, "exception in unlocking scope"+scope, ex);
        }
    }
}
