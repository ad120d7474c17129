package com.zoho.notebook.nb_sync.sync.api;

import android.text.TextUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit proxy for the upload/download server (UDS). Downloads go to the download
 * host of the user's data centre; uploads post to the full URL the upload id gave, so their base
 * is the notes API.
 */
public class UDSRestClient {

    private static Cloud restClient;
    private static String restClientKey;

    private UDSRestClient() {
    }

    /**
     * Also told when reading the download fails.
     */
    public interface ProgressListener extends RestClient.ProgressListener {
        void onError();
    }

    public static synchronized Cloud cloud(String urlPrefix, String baseDomain, boolean isPrefix, String oAuthToken, boolean isDownload) {
        String key = urlPrefix + "|" + baseDomain + "|" + isPrefix + "|" + oAuthToken + "|" + isDownload;
        if (restClient == null || !key.equals(restClientKey)) {
            restClient = build(urlPrefix, baseDomain, isPrefix, oAuthToken, isDownload, null);
            restClientKey = key;
        }
        return restClient;
    }

    /**
     * A proxy of its own that reports the download progress to the listener; it is not kept.
     */
    public static Cloud cloud(String urlPrefix, String baseDomain, boolean isPrefix, ProgressListener progressListener, String oAuthToken, boolean isDownload) {
        return build(urlPrefix, baseDomain, isPrefix, oAuthToken, isDownload, progressListener);
    }

    public static synchronized void invalidateCloud() {
        restClient = null;
        restClientKey = null;
    }

    private static Cloud build(String urlPrefix, String baseDomain, boolean isPrefix, String oAuthToken, boolean isDownload,
                               ProgressListener progressListener) {
        String baseUrl;
        if (isDownload) {
            String domain = TextUtils.isEmpty(baseDomain) ? "zoho.com" : baseDomain;
            String prefix = isPrefix && urlPrefix != null ? urlPrefix : "";
            // A base domain that carries its scheme is a whole origin (a server on this machine), as in RestClient.
            baseUrl = domain.contains("://") ? domain.replaceAll("/+$", "") + "/" : String.format("https://%sdownload.%s/", prefix, domain);
        } else {
            baseUrl = RestClient.getBaseUrl(urlPrefix, baseDomain, isPrefix, "v1");
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(RestClient.CALLBACK_EXECUTOR)
                .addConverterFactory(GsonConverterFactory.create(RestClient.getGsonObject()))
                .client(RestClient.httpClient(oAuthToken, progressListener).build())
                .build();
        return retrofit.create(Cloud.class);
    }
}
