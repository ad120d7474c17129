/*
 * Base class for the HTTPS tasks. Each subclass implements execute, and run wraps it with a
 * readiness check and listener callbacks. run calls listener.initiated first. It calls execute
 * only when the networking handler reports no credentials, or when an OAuth token is available;
 * otherwise it sends HANDLER_INITIALIZATION_ERROR to failed. completed maps each result code to
 * completed, error or failed. Subclasses build requests with getResolvedURL, which joins
 * mURLString and mParams, and getURLConnection, which adds Authorization, portal and User-Agent
 * headers.
 */
package com.zoho.zia_sdk.networking;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.Zia$1;
import com.zoho.zia_sdk.networking.authentication.Credential;
import com.zoho.zia_sdk.networking.utils.BlockingLifoQueue;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public abstract class ZiaTask implements Runnable {
    public String mResolvedURL;
    public String mURLString;
    public HashMap<String, String> mParams = new HashMap<>();
    /**
     * Shared by every task: it keeps 5 core threads, allows up to 20, and ends threads above the
     * core count after 10 seconds idle.
     */
    public static ThreadPoolExecutor threadPoolExecutor;
    public Listener listener;

    static {
        ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(5, 20, 10, TimeUnit.SECONDS, new BlockingLifoQueue());
        threadPoolExecutor = threadPoolExecutor2;
    }

    /**
     * Only BAD_REQUEST_RETRY goes to error; every other non-OK code, such as AUTHENTICATION_ERROR,
     * NETWORK_ERROR or UNKNOWN_ERROR, goes to failed. With no listener the result is dropped.
     */
    public final void completed(ZiaResponse ziaResponse) {
        Listener listener = this.listener;
        if (listener != null) {
            ZiaResponse.Code code = ziaResponse.code;
            if (code == ZiaResponse.Code.OK) {
                listener.completed(ziaResponse);
            } else if (code == ZiaResponse.Code.BAD_REQUEST_RETRY) {
                listener.error(ziaResponse);
            } else {
                listener.failed(ziaResponse);
            }
        }
    }

    public final String getResolvedURL() {
        // A query string is built only when there is a base URL and at least one parameter.
        if (!(this.mURLString == null || this.mParams.isEmpty())) {
            StringBuilder sb = new StringBuilder(this.mURLString);
            sb.append("?");
            // HashMap order is undefined, so the order of parameters in the URL can differ between
            // runs.
            Enumeration<String> keys = Collections.enumeration(this.mParams.keySet());
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String value = (String) this.mParams.get(key);
                // Null values are skipped. If every value is null, only the "?" has been appended,
                // and the deleteCharAt below removes it, leaving the bare URL.
                if (value != null) {
                    GeneratedOutlineSupport.outline136(sb, key, "=", value, "&");
                }
            }
            this.mResolvedURL = sb.deleteCharAt(sb.length() - 1).toString();
        } else if (this.mURLString != null) {
            // Without query parameters the base URL is used as is
            this.mResolvedURL = this.mURLString;
        }
        // When mURLString is null neither branch runs, so the earlier mResolvedURL, null at first,
        // is returned.
        return this.mResolvedURL;
    }

    public final HttpsURLConnection getURLConnection(URL url) throws IOException {
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
        // The Authorization header is added only for OAUTH2 credentials.
        if (((Zia$1) CameraUpdateFactory.ziaNetworkingHandler).getCredentialType() == Credential.Type.OAUTH2) {
            if (CameraUpdateFactory.ziaNetworkingHandler == null) {
                throw null;
            } else {
                String oauthToken = Zia.ziaHandler.getOAUTHToken();
                // A token that already contains either scheme word is used as is; any other
                // non-null token gets the prefix shown, followed by a space.
                if (!(oauthToken == null || oauthToken.contains("Zoho-oauthtoken") || oauthToken.contains("Bearer"))) {
                    oauthToken = GeneratedOutlineSupport.outline93("Zoho-oauthtoken ", oauthToken);
                }
                httpsURLConnection.addRequestProperty("Authorization", oauthToken);
            }
        }
        if (CameraUpdateFactory.ziaNetworkingHandler == null) {
            throw null;

        } else if (Zia.portalId != null) {
            if (CameraUpdateFactory.ziaNetworkingHandler == null) {
                throw null;

            } else {
                // A blank portal ID such as "  " adds no X-ZIA-PORTAL header, but the User-Agent
                // is still set.
                if (Zia.portalId.trim().length() > 0) {
                    if (CameraUpdateFactory.ziaNetworkingHandler == null) {
                        throw null;

                    }
                    httpsURLConnection.addRequestProperty("X-ZIA-PORTAL", Zia.portalId);
                }
                if (CameraUpdateFactory.ziaNetworkingHandler == null) {
                    throw null;

                }
                // The User-Agent is the host app's package name followed by the SDK tag, the same
                // value as in the branch without a portal ID.
                httpsURLConnection.addRequestProperty("User-Agent", Zia.appContext.getPackageName() + " <ZIA_ANDROID_SDK:V_0_1_5>");
                return httpsURLConnection;
            }
        } else {
            if (CameraUpdateFactory.ziaNetworkingHandler == null) {
                throw null;

            }
            httpsURLConnection.addRequestProperty("User-Agent", Zia.appContext.getPackageName() + " <ZIA_ANDROID_SDK:V_0_1_5>");
            return httpsURLConnection;
        }
    }

    public abstract ZiaResponse execute();

    /**
     * initiated fires before the readiness check, so a listener can see initiated followed
     * directly by failed.
     */
    public final void run() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.initiated();
        }
        boolean canExecute = false;
        if (CameraUpdateFactory.ziaNetworkingHandler != null) {
            // NONE needs no token. Any other non-null type needs a non-null OAuth token, and a
            // null type or missing handler blocks execution.
            if (((Zia$1) CameraUpdateFactory.ziaNetworkingHandler).getCredentialType() == Credential.Type.NONE) {
                canExecute = true;
            } else if (((Zia$1) CameraUpdateFactory.ziaNetworkingHandler).getCredentialType() != null) {
                if (CameraUpdateFactory.ziaNetworkingHandler == null) {
                    throw null;

                } else if (Zia.ziaHandler.getOAUTHToken() != null) {
                    canExecute = true;
                }
            }
        }
        if (canExecute) {
            completed(execute());
            return;
        }
        // Only the code is set here, so httpStatus stays 0 and data stays null.
        ZiaResponse ziaResponse = new ZiaResponse();
        ziaResponse.code = ZiaResponse.Code.HANDLER_INITIALIZATION_ERROR;
        Listener failedListener = this.listener;
        if (failedListener != null) {
            failedListener.failed(ziaResponse);
        }
    }

    /**
     * Only completed must be overridden; failed, error and initiated do nothing by default, so a
     * listener that does not override failed ignores failures.
     */
    public abstract static class Listener {
        public void failed(ZiaResponse response) {
        }

        public abstract void completed(ZiaResponse response);

        public void error(ZiaResponse response) {
        }

        public void initiated() {
        }
    }
}
