/*
 * Holds one process-wide Cloud client for the notebook API, built from a region prefix, a domain
 * and an OAuth token, and rebuilt through setupRestClient when cloud is called. Each build
 * registers a deserializer for each API response and model type and picks the base URL. It then
 * gives the HTTP client certificate pins, a TLS socket factory and a header-adding interceptor
 * that turns socket timeouts into a placeholder response. When a ProgressListener is given, it
 * also adds an interceptor that reports download progress. The static fields are shared state
 * written under the class lock by both cloud overloads.
 */
package com.zoho.notebook.sync.api;

import android.text.TextUtils;

import com.google.a.f;
import com.google.a.g;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.sync.converter.APIResourceResponseDeserializer;
import com.zoho.notebook.sync.converter.CopyDeserializer;
import com.zoho.notebook.sync.converter.CoverDeserializer;
import com.zoho.notebook.sync.converter.CoverResponseDeserializer;
import com.zoho.notebook.sync.converter.ErrorResponseDeserializer;
import com.zoho.notebook.sync.converter.NoteBookDeserializer;
import com.zoho.notebook.sync.converter.NoteBookResponseDeserializer;
import com.zoho.notebook.sync.converter.NoteCardDeserializer;
import com.zoho.notebook.sync.converter.NoteCardResponseDeserializer;
import com.zoho.notebook.sync.converter.SyncDeviceDeserializer;
import com.zoho.notebook.sync.converter.SyncDeviceItemsResponseDeserializer;
import com.zoho.notebook.sync.converter.SyncItemPropertyDeserializer;
import com.zoho.notebook.sync.converter.SyncItemsDeserializer;
import com.zoho.notebook.sync.converter.SyncItemsResponseDeserializer;
import com.zoho.notebook.sync.converter.SyncStateDeserializer;
import com.zoho.notebook.sync.converter.TrashResponseDeserializer;
import com.zoho.notebook.sync.converter.UserAccountStatusDeserializer;
import com.zoho.notebook.sync.converter.UserProfileDeserializer;
import com.zoho.notebook.sync.converter.UserStorageDeserializer;
import com.zoho.notebook.sync.converter.VersionDeserializer;
import com.zoho.notebook.sync.converter.VersionResponseDeserializer;
import com.zoho.notebook.sync.models.APICopyResponse;
import com.zoho.notebook.sync.models.APICover;
import com.zoho.notebook.sync.models.APICoverResponse;
import com.zoho.notebook.sync.models.APIError;
import com.zoho.notebook.sync.models.APINoteBook;
import com.zoho.notebook.sync.models.APINoteBookResponse;
import com.zoho.notebook.sync.models.APINoteCard;
import com.zoho.notebook.sync.models.APINoteCardResponse;
import com.zoho.notebook.sync.models.APIResourceResponse;
import com.zoho.notebook.sync.models.APISyncDevice;
import com.zoho.notebook.sync.models.APISyncDeviceItemsResponse;
import com.zoho.notebook.sync.models.APISyncItemsResponse;
import com.zoho.notebook.sync.models.APISyncStateResponse;
import com.zoho.notebook.sync.models.APITrashResponse;
import com.zoho.notebook.sync.models.APIUserAccountStatusResponse;
import com.zoho.notebook.sync.models.APIUserProfileResponse;
import com.zoho.notebook.sync.models.APIUserStorageResponse;
import com.zoho.notebook.sync.models.APIVersion;
import com.zoho.notebook.sync.models.APIVersionResponse;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.sync.models.CloudSyncPacketProperty;

import d.a.a.a_2;
import d.m;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class RestClient {

    private static Cloud restClient;
    private static m retrofit;
    /**
     * region, baseDomain and isPfx record the arguments of the last build; cloud compares against
     * them and overwrites them before each rebuild.
     */
    private static String region = "";
    private static String baseDomain = "";
    private static Boolean isPfx = false;
    private static ProgressListener progressListener;

    private RestClient() {
    }

    /**
     * The stored settings are made non-null first, so by the time of the test region is non-null
     * and the condition holds on every call: each call rebuilds the client with the given
     * arguments.
     */
    public static synchronized Cloud cloud(String cloudDomain, String dcDomain, boolean mIsPrefix, String oAuthToken) {
        if (region == null) {
            region = "";
        }
        if (baseDomain == null) {
            baseDomain = "";
        }
        if (isPfx == null) {
            mIsPrefix = false;
        }

        if (restClient == null || region != null || !region.equals(cloudDomain)
                || baseDomain != null || !baseDomain.equals(dcDomain)
                || isPfx != null || !isPfx.equals(mIsPrefix)) {
            region = cloudDomain;
            baseDomain = dcDomain;
            isPfx = mIsPrefix;
            // Passing null for the listener means the rebuilt client has no progress interceptor,
            // even if the other overload installed one earlier.
            setupRestClient(cloudDomain, dcDomain, mIsPrefix, null, oAuthToken);
        }
        return restClient;
    }

    /**
     * Same flow as the four-argument overload, but it also stores the listener and builds the
     * client with the progress interceptor; as there, the rebuild runs on every call.
     */
    public static synchronized Cloud cloud(String cloudDomain, String dcDomain, boolean mIsPrefix, ProgressListener mProgressListener, String oAuthToken) {
        if (region == null) {
            region = "";
        }
        if (baseDomain == null) {
            baseDomain = "";
        }
        if (isPfx == null) {
            mIsPrefix = false;
        }

        if (restClient == null || region != null || !region.equals(cloudDomain)
                || baseDomain != null || !baseDomain.equals(dcDomain)
                || isPfx != null || !isPfx.equals(mIsPrefix)) {
            region = cloudDomain;
            baseDomain = dcDomain;
            isPfx = mIsPrefix;
            progressListener = mProgressListener;
            setupRestClient(cloudDomain, dcDomain, mIsPrefix, mProgressListener, oAuthToken);
        }
        return restClient;
    }

    /**
     * Returns the value stored by the last setupRestClient, or null if cloud has never been
     * called; it is read without the class lock.
     */
    public static m retrofit() {
        return retrofit;
    }

    /**
     * Builds everything from scratch and assigns retrofit and restClient only at the end, so an
     * exception before then leaves the previous pair in place while region, baseDomain and isPfx
     * already hold the new values.
     */
    private static void setupRestClient(String cloudDomain, String dcDomain,final boolean mIsPrefix, final RestClient.ProgressListener mProgressListener, final String mOAuthToken){

        g gsonBuilder = new g();

        // Each response and model class is paired with the deserializer written for it; a new API
        // model needs its pair added here before gson is created.
        gsonBuilder.a(APINoteBookResponse.class, new NoteBookResponseDeserializer());
        gsonBuilder.a(APINoteBook.class, new NoteBookDeserializer());
        gsonBuilder.a(APICoverResponse.class, new CoverResponseDeserializer());
        gsonBuilder.a(APICover.class, new CoverDeserializer());

        gsonBuilder.a(APISyncStateResponse.class, new SyncStateDeserializer());
        gsonBuilder.a(APISyncItemsResponse.class, new SyncItemsResponseDeserializer());
        gsonBuilder.a(CloudSyncPacket.class, new SyncItemsDeserializer());
        gsonBuilder.a(CloudSyncPacketProperty.class, new SyncItemPropertyDeserializer());

        gsonBuilder.a(APINoteCardResponse.class, new NoteCardResponseDeserializer());
        gsonBuilder.a(APINoteCard.class, new NoteCardDeserializer());

        gsonBuilder.a(APIResourceResponse.class, new APIResourceResponseDeserializer());

        gsonBuilder.a(APICopyResponse.class, new CopyDeserializer());

        gsonBuilder.a(APIVersion.class, new VersionDeserializer());
        gsonBuilder.a(APIVersionResponse.class, new VersionResponseDeserializer());

        gsonBuilder.a(APITrashResponse.class, new TrashResponseDeserializer());
        gsonBuilder.a(APIError.class, new ErrorResponseDeserializer());

        gsonBuilder.a(APISyncDeviceItemsResponse.class, new SyncDeviceItemsResponseDeserializer());
        gsonBuilder.a(APISyncDevice.class, new SyncDeviceDeserializer());

        gsonBuilder.a(APIUserProfileResponse.class,new UserProfileDeserializer());
        gsonBuilder.a(APIUserStorageResponse.class,new UserStorageDeserializer());
        gsonBuilder.a(APIUserAccountStatusResponse.class,new UserAccountStatusDeserializer());

        f gson = gsonBuilder.a();


        m.a_2 builder = new m.a_2();
        builder.a(a_2.a(gson));

        // The build mode is fixed to production.
        switch (APIMode.MODE_PRODUCTION) {
            case APIMode.MODE_LOCAL:
                if(TextUtils.isEmpty(dcDomain)){
                    dcDomain="local.example";
                }
                if (mIsPrefix) {
                    builder.a(String.format("https://%snotebook.%s/api/v1/", cloudDomain, dcDomain));
                } else {
                    builder.a(String.format("https://%snotebook.%s/api/v1/", "", dcDomain));
                }
                break;
            case APIMode.MODE_DEV:
                builder.a("http://dev-server.example:8080/zohonotebook_masterapi/v1/");
                break;
            case APIMode.MODE_PRODUCTION:
                // Only this local copy is replaced; the static baseDomain keeps the null or empty
                // value the caller passed.
                if(TextUtils.isEmpty(dcDomain)){
                    dcDomain="zoho.com";
                }
                if (mIsPrefix) {
                    builder.a(String.format("https://%snotebook.%s/api/v1/", cloudDomain, dcDomain));
                } else {
                    builder.a(String.format("https://%snotebook.%s/api/v1/", "", dcDomain));
                }
                break;
            case APIMode.MODE_PRE:
                if(TextUtils.isEmpty(dcDomain)){
                    dcDomain="zoho.com";
                }
                if (mIsPrefix) {
                    builder.a(String.format("https://%sprenotebook.%s/api/v1/", cloudDomain, dcDomain));
                } else {
                    builder.a(String.format("https://%sprenotebook.%s/api/v1/", "", dcDomain));
                }
                break;
            case APIMode.MODE_CSEZ:
                if (mIsPrefix) {
                    builder.a(String.format("https://%sdev-box.%s/api/v1/", cloudDomain, "internal.example"));
                } else {
                    builder.a(String.format("https://%sdev-box.%s/api/v1/", "", "internal.example"));
                }
                break;
        }

        // All three timeouts are 30 seconds; a call that ends in a SocketTimeoutException comes
        // back as the 777 placeholder from the interceptor below.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .a(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS);



        // Pins one sha256 key hash for each of three notebook API host names; a listed host whose
        // chain lacks its pinned key fails the connection, so a server key change needs these pins
        // updated.
        CertificatePinner.Builder pinnerBuilder= new CertificatePinner.Builder();
        pinnerBuilder.a("notebook.zoho.com", "sha256/XOn8k8tVOsRzcF7aKUIYLt/y3iwcGPtcALFOF6p4PfA=");
        pinnerBuilder.a("notebook.zoho.eu", "sha256/wV/7Z2GRWEkin1QTXYrNKiI26lGGPILhS8PuieuVNjE=");
        pinnerBuilder.a("notebook.zoho.com.cn", "sha256/wV/iArcO0ZuDNGqoH9FIVw2wZov0vAiYFNvnYEinS/eib0=");
        CertificatePinner certificatePinner = pinnerBuilder.a();
        okHttpClient.a(certificatePinner);

        // The factory is paired with its own system default trust manager; if creating it throws,
        // the error is only logged and the client is built without it.
        try {
            TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
            okHttpClient.a(tlsSocketFactory, tlsSocketFactory.systemDefaultTrustManager());
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            Log.d("RestClient", "Failed to create Socket connection ");
            e.printStackTrace();
        }

        // Runs on every call: it adds User-Agent and the Authorization header, and turns a timeout
        // into the placeholder instead of an exception.
        okHttpClient.a(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.a();
                Request.Builder builder = originalRequest.e().a("User-Agent", NoteBookApplication.getUserAgentString());

                AccountUtil mAccountUtil = new AccountUtil(NoteBookApplication.getInstance().getApplicationContext());
                // The header carries the token captured at build time and is added only when the
                // OAuth token is valid and no auth token is stored; if an auth token exists, no
                // Authorization header is added here.
                if(mAccountUtil.isValidOAuthToken() && TextUtils.isEmpty(mAccountUtil.getAuthToken())){
                    builder.a("Authorization", String.format("Zoho-oauthtoken %s", mOAuthToken));
                }
                builder.a(originalRequest.b(), originalRequest.d());
                Request requestchain = builder.a();

                // Placeholder returned when the call times out: code 777, message "Timeout", and a
                // body whose source() is empty. Callers must treat 777 as a timeout and not read
                // the body.
                Response response = new Response.Builder()
                        .a(requestchain)
                        .a(777)
                        .a(Protocol.HTTP_1_0)
                        .a(new ResponseBody() {
                            @Override
                            public MediaType contentType() {
                                return null;
                            }

                            @Override
                            public long contentLength() {
                                return 0;
                            }

                            @Override
                            public BufferedSource source() {
                                // A fresh empty Buffer, so reading the placeholder body yields no
                                // bytes rather than failing.
                                return new Buffer();
                            }
                        })
                        .a("Timeout")
                        .a();

                // The placeholder is built before every call but returned only on a
                // SocketTimeoutException; any other IOException still propagates to the caller.
                try {
                    response = chain.a(requestchain);
                } catch (SocketTimeoutException e) {
                    // A timeout is only counted as an analytics event; it is neither logged nor
                    // rethrown.
                    Analytics.INSTANCE.logEvent("RestClient", "SocketTimeOutException");
                }
                return response;
            }
        });

        // Added only when a listener is supplied; it swaps the response body for a
        // ProgressResponseBody, so progress advances only while the caller consumes the body.
        if (mProgressListener != null) {
            okHttpClient.b(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.a(chain.a());
                    return response.i()
                            .a(new ProgressResponseBody(response.h(), mProgressListener))
                            .a();
                }
            });
        }

        // The Cloud client is created from the object built here, and both are kept in the static
        // fields returned by cloud and retrofit.
        builder.a(okHttpClient.a());
        retrofit = builder.a();
        restClient = retrofit.a(Cloud.class);
    }

    private static void setHostVerifyAndSSlException(OkHttpClient.Builder okHttpClient){
    }

    /**
     * Receives cumulative bytes read, the body's reported length (-1 when unknown), and done,
     * which is true only on the read that hits end of stream.
     */
    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * These values are used as switch case labels in both clients, so they must stay compile-time
     * constants.
     */
    public class APIMode{
        public static final String MODE_PRODUCTION = "PRODUCTION";
        public static final String MODE_DEV = "DEV";
        public static final String MODE_CSEZ = "CSEZ";
        public static final String MODE_LOCAL = "LOCAL";
        public static final String MODE_PRE = "PRE";

    }

    /**
     * Wraps a response body, delegates type and length to it, and counts bytes as they pass
     * through its source.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once and cached, so repeated source() calls share one
            // running total instead of restarting progress at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.a(source(responseBody.source()));
            }
            return bufferedSource;
        }

        /**
         * Each read adds the bytes just read to a running total and calls the listener; a
         * 1000-byte body read as 600, then 400, then end of stream gives (600, 1000, false),
         * (1000, 1000, false) and (1000, 1000, true).
         */
        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Called once per read, including the final -1 read, so done arrives on an
                    // extra call after the last bytes, with the total unchanged.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
