/*
 * Immutable result handed to token callbacks: the access token, an expiry value and a status that
 * defaults to OK. The remote-token path passes -1 as expiresIn.
 */
package com.zoho.accounts.clientframework;

public final class IAMToken {
    private String token;
    private long expiresIn;
    private IAMErrorCodes status;


    public IAMToken(String token, long expiresIn) {
        this(token, expiresIn, IAMErrorCodes.OK);
    }

    public IAMToken(String token, long expiresIn, IAMErrorCodes status) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = status;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }


    @Override
    public String toString() {
        return "token='" + token + ", expiresIn=" + expiresIn + ", status=" + status;
    }
}
