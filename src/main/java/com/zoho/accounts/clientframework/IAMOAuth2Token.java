/*
 * Parses and holds one stored token record, read from the JSON that IAMClientSDK stores: scopes,
 * access token, absolute expiry, refresh token and type. toString writes the record back in the
 * same shape. Expiry checks compare validUpto with the current clock.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

class IAMOAuth2Token {
    Context context;
    private String type;
    private String scopes;
    private String authToken;
    private String refreshToken;
    /**
     * Defaults to -1, so a record whose expiry was never read counts as expired.
     */
    private long validUpto = -1; // time in terms of milli secs.

    /**
     * Fields are read in order, and the first missing or unreadable key stops parsing while
     * keeping the fields already set. With no token_type, every field except type is filled; with
     * no scopes, none is.
     */
    public IAMOAuth2Token(String payload){
        try {
            JSONObject payLoadJSON = new JSONObject(payload);
            this.scopes        = payLoadJSON.getString(IAMConstants.SCOPES);
            this.authToken     = payLoadJSON.getString(IAMConstants.ACCESS_TOKEN);
            this.validUpto     = payLoadJSON.getLong(IAMConstants.EXPIRES_IN);
            this.refreshToken  = payLoadJSON.getString(IAMConstants.REFRESH_TOKEN);
            this.type          = payLoadJSON.getString(IAMConstants.TOKEN_TYPE);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    private boolean hasScope(String scope){
        // Splits on bare commas, so in "a, b" the second entry is " b" with a leading space, and
        // hasScope("b") returns false.
        String[] scopeArray = this.scopes.split(",");
        return Arrays.asList(scopeArray).contains(scope);
    }

    /**
     * Returns null once the expiry time has passed, even though the token string is still held.
     */
    public String getAuthToken(){ return  hasExpired() ? null : this.authToken; }

    /**
     * Negative after expiry; with the -1 default it is about minus the current time.
     */
    public long getMillisRemaining(){ return this.validUpto - System.currentTimeMillis();}

    public String getRefreshToken() { return this.refreshToken; }

    public String getScopes() { return this.scopes;}

    public String getType() { return this.type;}

    public long getValidUpto() {return this.validUpto;}

    public boolean hasExpired() {
        return this.validUpto < System.currentTimeMillis();
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScopes(String scopes) {
        this.scopes = scopes;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setValidUpto(long validUpto) {
        this.validUpto = validUpto;
    }

    @Override
    public String toString(){
        // Uses the same keys the constructor reads, so the output can be parsed back into an
        // equivalent record.
        JSONObject tokenJSON = new JSONObject();

        try {
            tokenJSON.put(IAMConstants.SCOPES,        this.scopes);
            tokenJSON.put(IAMConstants.ACCESS_TOKEN,  this.authToken);
            tokenJSON.put(IAMConstants.REFRESH_TOKEN, this.refreshToken);
            tokenJSON.put(IAMConstants.TOKEN_TYPE,    this.type);
            tokenJSON.put(IAMConstants.EXPIRES_IN,    this.validUpto);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tokenJSON.toString();
    }
}
