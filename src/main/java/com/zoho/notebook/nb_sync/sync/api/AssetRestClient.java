/*
 * Builds the Retrofit Cloud service used for asset requests, with a Gson converter, one shared
 * callback thread and an OkHttp client whose interceptor adds client, MDM and auth headers to
 * every outgoing request. Each cloud() call rebuilds the whole stack from its arguments and
 * replaces the one static instance before returning it, so the domain, ZUID and token passed in
 * decide how requests through the returned object are made.
 */
package com.zoho.notebook.nb_sync.sync.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_sync.sync.util.SyncUtils;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AssetRestClient {

    /**
     * Overwritten by every cloud() call; references returned earlier keep their own client and
     * settings.
     */
    private static Cloud restClient;

    /**
     * One thread shared by every client built here, so Retrofit callbacks run one at a time, in
     * the order they are queued.
     */
    private static final java.util.concurrent.Executor CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    private AssetRestClient(){}

    /**
     * Being synchronized keeps the rebuild and the read of restClient together, so concurrent
     * callers each get the instance built from their own arguments.
     */
    public static synchronized Cloud cloud(String mZUID, String mDomainName, boolean isCustomDomainUrlEnabled, String oAuthToken){
        setupRestClient(mZUID, mDomainName, isCustomDomainUrlEnabled, oAuthToken);
        return restClient;
    }

    private static void setupRestClient(String mZUID, String mDomainName, boolean isCustomDomainUrlEnabled, String oAuthToken){
        final Gson gson = new GsonBuilder()
                .create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.callbackExecutor(CALLBACK_EXECUTOR);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // A null or empty domain falls back to the default domain string, so the base URL always
        // has a host.
        if(TextUtils.isEmpty(mDomainName)) {
            mDomainName = "zoho.com";
        }
        // With the flag on, mZUID is placed directly in front of "notebook." in the host; with it
        // off, the host is "notebook." plus the domain.
        if(isCustomDomainUrlEnabled) {
            builder.baseUrl("https://" + mZUID +"notebook." + mDomainName +"/");
        } else {
            builder.baseUrl("https://notebook." + mDomainName +"/");
        }

        // Connecting and writing give up after 10 seconds, and reading a response gives up after
        // 30 seconds.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        okHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .header("User-Agent", SyncUtils.INSTANCE.getUserAgentString());
                // A new AccountUtil is made for each request, so the MDM token and login state are
                // read when the request is sent, not when the client is built.
                AccountUtil accountUtil = new AccountUtil();
                requestBuilder.header("X-PLATFORM", "Android");
                requestBuilder.header("X-VERSION-NO", "6.9.5");
                requestBuilder.header("X-VERSION-CODE", String.valueOf(2518));
                String mdmAuthToken = accountUtil.getMDMAuthToken();
                if (!TextUtils.isEmpty(mdmAuthToken))
                    requestBuilder.header("X-MDM-Token", mdmAuthToken);
                // Because && binds tighter than ||, the header is added when the OAuth token is
                // valid, or when the user is logged in with an empty auth token, and in both cases
                // only if oAuthToken is not null.
                if((accountUtil.isValidOAuthToken() || accountUtil.isLoggedIn() && TextUtils.isEmpty(accountUtil.getAuthToken())) && oAuthToken != null){
                    requestBuilder.header("Authorization", "Zoho-oauthtoken " + oAuthToken);
                }
                // The method and body are carried over unchanged, so only the headers differ from
                // the original request.
                Request.Builder request = requestBuilder
                        .method(original.method(), original.body());
                return chain.proceed(request.build());
            }
        });
        OkHttpClient client = okHttpClient.build();
        builder.client(client);
        Retrofit retrofit = builder.build();
        // Every endpoint declared on Cloud shares the base URL, converter and interceptor set
        // above.
        restClient = retrofit.create(Cloud.class);
    }
}
