/*
 * Builds a Cloud client whose base URL points at a contacts host, made from a region prefix and a
 * domain. The client gets a JSON converter and an HTTP client whose interceptor stamps each
 * request with a User-Agent and, while the account's OAuth token is valid, an Authorization
 * header. cloud is the only entry point. It rebuilds the client on every call and stores it in a
 * static field before returning it, so the class lock keeps one caller's build from replacing
 * another's between the build and the return.
 */
package com.zoho.notebook.sync.api;

import android.text.TextUtils;

import com.google.a.f;
import com.google.a.g;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;

import d.a.a.a_2;
import d.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProfilePicRestClient {
    private static Cloud restClient;

    private ProfilePicRestClient() { }

    public static synchronized Cloud cloud(String mRegion, String baseDomain, boolean isPrefix, String mOAuthToken){
        setupRestClient(mRegion,baseDomain,isPrefix,mOAuthToken);
        return restClient;
    }

    private static void setupRestClient(String mRegion, String baseDomain, final boolean isPrefix, final String mOAuthToken){
        f gson = new g().a();
        m.a_2 builder = new m.a_2();
        builder.a(a_2.a(gson));
        // A null or empty domain falls back to the fixed default, so the URL always has a host
        // part.
        if(TextUtils.isEmpty(baseDomain)){
            baseDomain = "zoho.com";
        }
        // The build mode is fixed to production.
        switch (RestClient.APIMode.MODE_PRODUCTION) {
            case RestClient.APIMode.MODE_LOCAL:
                if (isPrefix) {
                    builder.a(String.format("https://%scontacts.%s/", mRegion, baseDomain));
                } else {
                    builder.a(String.format("https://%scontacts.%s/", "", baseDomain));
                }
                break;
            case RestClient.APIMode.MODE_DEV:
                if (isPrefix) {
                    builder.a(String.format("https://%scontacts.%s/", mRegion, baseDomain));
                } else {
                    builder.a(String.format("https://%scontacts.%s/", "", baseDomain));
                }
                break;
            case RestClient.APIMode.MODE_PRODUCTION:
                if (isPrefix) {
                    builder.a(String.format("https://%scontacts.%s/", mRegion, baseDomain));
                } else {
                    builder.a(String.format("https://%scontacts.%s/", "", baseDomain));
                }
                break;
            case RestClient.APIMode.MODE_PRE:
                if (isPrefix) {
                    builder.a(String.format("https://%scontacts.%s/", mRegion, baseDomain));
                } else {
                    builder.a(String.format("https://%scontacts.%s/", "", baseDomain));
                }
                break;
        }
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .a(10, TimeUnit.SECONDS)
                .c(10, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS);
        okHttpClient.a(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.a();
                Request.Builder builder = request.e().a("User-Agent", NoteBookApplication.getUserAgentString());

                // The token sent is the one captured when this client was built, not read again at
                // request time; AccountUtil, created anew for each request, only decides whether
                // the header is added.
                AccountUtil mAccountUtil = new AccountUtil(NoteBookApplication.getInstance().getApplicationContext());
                if(mAccountUtil.isValidOAuthToken()){
                    builder.a("Authorization", String.format("Zoho-oauthtoken %s", mOAuthToken));
                }
                builder.a(request.b(), request.d());
                request = builder.a();
                return chain.a(request);
            }
        });
        builder.a(okHttpClient.a());
        restClient = builder.a().a(Cloud.class);
    }

}
