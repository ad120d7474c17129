/*
 * Lists the error outcomes the SDK reports, each with a readable description. Enum constants are
 * single shared objects, so the description and trace setters change what every holder of that
 * constant sees. getTrace falls back to a new Throwable built from the description when no trace
 * is set.
 */
package com.zoho.accounts.zohoaccounts;

public enum IAMErrorCodes {
    /**
     * OK stands for success, not a failure.
     */
    OK("OK"),
    NETWORK_ERROR("Internet Interrupted"),
    SSL_ERROR("SSL handshake failed"),
    iam_network_response_error("No response from the server"),
    invalid_json_response("Invalid Json Response"),
    null_pointer_exception("Null pointer exception"),
    general_error("Something went wrong"),
    user_cancelled("User cancelled"),
    user_feedback("User chose to send feedback"),
    nodata("No data in redirection"),
    no_user("No User present"),
    UNAUTHORISED_USER("User is not authorised to sign in on this device"),
    app_signature_failed("App signature does not match the SSO app"),
    unauthorized_client("OAuth Client is Invalid"),
    invalid_client("Invalid Client ID (or) client Credentials did not match"),
    invalid_redirect_uri("Invalid Redirect Url configured"),
    invalid_client_secret("Client Secret did not match"),
    /**
     * invalid_code and INVALID_OAUTHTOKEN have the same description, as do invalid_scope and
     * INVALID_OAUTHSCOPE, so only the name tells them apart.
     */
    invalid_code("Code Expired (or) Invalid Refresh Token"),
    INVALID_OAUTHTOKEN("Code Expired (or) Invalid Refresh Token"),
    access_denied("Multiple requests failed with same Refresh Token"),
    invalid_scope("Invalid Scopes"),
    INVALID_OAUTHSCOPE("Invalid Scopes"),
    invalid_grant("Invalid grant type"),
    invalid_client_type("Invalid client type"),
    invalid_operation_type("Scope does has an invalid operation"),
    invalid_mobile_code("Refresh token revoked from web, Logout!"),
    invalid_authtoken("Authtoken invalidated"),
    inactive_user("Inactive user"),
    inactive_refreshtoken("Refresh token is inactive"),
    unconfirmed_user("User is not confirmed"),
    token_limit_reached("Refresh token limit reached"),
    refresh_token_limit_reached("Limit for refresh token reached"),
    access_token_limit_reached("Limit for access token reached"),
    scope_enhancement_failed("Scope enhancement Failed"),
    scope_already_enhanced("Scope already enhanced"),
    seamless_enhance_failed("Seamless scope enhancement failed"),
    remote_token_error("Error when getting remote token"),
    invalid_fcm_token("FCM token is invalid"),
    temp_token_not_available("Temp Token not available"),
    invalid_external_url("Invalid external url"),
    close_account("Account closed"),
    device_verification_failed("Device verification failed"),
    device_lock_authentication_failed("Device lock authentication failed"),
    no_device_lock_enrolled("No device lock enrolled"),
    google_sign_in_failed("Google sign in failed"),
    google_sign_in_authCode_failed("Google sign in auth code failed"),
    no_google_credentials_found("No Google credentials found"),
    no_pending_notification("No pending notification"),
    photo_upload_failed("Photo upload failed"),
    photo_upload_permission_denied("Photo upload permission denied");

    /**
     * Mutable, so a changed description stays changed for the rest of the process.
     */
    private String description;
    /**
     * Null until setTrace is called.
     */
    private Throwable trace;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The trace set last on this shared constant, or one carrying the description when none was set.
     */
    public Throwable getTrace() {
        return trace != null ? trace : new Throwable(description);
    }

    /**
     * Passing null brings back the fallback built from the description.
     */
    public void setTrace(Throwable trace) {
        this.trace = trace;
    }

    /**
     * Same as name(), keeping the declared case; for example user_cancelled gives
     * "user_cancelled".
     */
    public String getName() {
        return this.name();
    }
}
