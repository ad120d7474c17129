/*
 * Builds accounts-server URLs from the values stored in the IAMClientSDK singleton, and reads
 * optional string resources by name. Each call fetches the current configuration, so results
 * follow the latest init. Query values are joined as given; this class does no encoding.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

class URLUtil {


    public static String getAccountsURL(Context context) {
        return IAMClientSDK.getInstance(context).getAccountsPortalBaseUrl();
    }
    public static String getAccountsURLFromXML(Context context){
        // An id of 0 means no resource was found, and the method returns null.
        int id = Util.getStringID("iam_portal_url",context);
        if(id!=0){
            return context.getResources().getString(id);
        }else {
            return null;
        }
    }
    public static String getFromXML(Context context,String key){
        int id = Util.getStringID(key,context);
        if(id!=0){
            return context.getResources().getString(id);
        }else {
            return null;
        }
    }
    public static String getIAMOAuthTokenURL(Context context) {
        String token_url;
        IAMClientSDK sdk = IAMClientSDK.getInstance(context);
        // Token endpoint: base URL, "/clientoauth/v2/", the portal ID from getPortalID, then
        // "/token". The revoke URL appends "/revoke" to this.
        token_url = getAccountsURL(context) + "/clientoauth/v2/" + sdk.getPortalID() + "/token";
        return token_url;
    }


    public static String getIAMOAuthURL(Context context, String state, String displayString) {
        String iamurl;
        IAMClientSDK sdk = IAMClientSDK.getInstance(context);
        iamurl = "/clientoauth/v2/" + sdk.getPortalID() +
                "/mobile/auth" +
                "?scope=" + sdk.getScopes() +
                "&client_id=" + sdk.getClientID() +
                "&redirect_uri=" + getRedirectURL(context) +
                "&response_type=code&state=" +
                state +
                "&access_type=offline&newmobilepage=true";
        iamurl = getAccountsURL(context) + iamurl;

        // displayString is appended verbatim after "&", so it must already be in query form; "x=y"
        // gives "...&newmobilepage=true&x=y".
        if(displayString!=null) {
            iamurl= iamurl + "&" + displayString;

        }
        return iamurl;
    }

    public static String getIAMRevokeURL(Context context) {
        return getIAMOAuthTokenURL(context) + "/revoke";
    }

    public static String getRedirectURL(Context context) {
        return IAMClientSDK.getInstance(context).getRedirUrl();
    }
    public static String getRedirectURLFromXML(Context context) {
        int id = Util.getStringID("redir_url",context);
        if(id!=0){
            return context.getResources().getString(id);
        }else {
            return null;
        }
    }
    /**
     * Puts the client secret and the user token in the query string; NetworkingUtil logs only the
     * host and path, never the query.
     */
    public static String getRemoteAuthURL(Context context, String token) {
        IAMClientSDK sdk = IAMClientSDK.getInstance(context);
        String remote_url = "/clientoauth/v2/" + sdk.getPortalID() +
                "/mobile/remote/auth" +
                "?scope=" + sdk.getScopes() +
                "&client_id=" + sdk.getClientID() +
                "&grant_type=client_mobile_sso&client_secret=" + sdk.getClientSecret() +
                "&user_token=" + token;
        remote_url = getAccountsURL(context) + remote_url;
        return remote_url;
    }

}
