package com.zoho.notebook.nb_sync.sync.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.zusermodel.APIVersion;
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse;
import com.zoho.notebook.nb_sync.sync.converter.SyncItemPropertyDeserializer;
import com.zoho.notebook.nb_sync.sync.converter.SyncItemsDeserializer;
import com.zoho.notebook.nb_sync.sync.converter.UserProfileDeserializer;
import com.zoho.notebook.nb_sync.sync.converter.VersionDeserializer;
import com.zoho.notebook.nb_sync.sync.converter.VersionResponseDeserializer;
import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacketProperty;
import com.zoho.notebook.nb_sync.sync.util.SyncUtils;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit proxy for the notes API of the user's data centre. The last proxy is kept
 * and reused while the data centre, token and API version stay the same; invalidateCloud drops it.
 */
public class RestClient {

    /**
     * Callbacks run off the main thread; idle threads end after a minute.
     */
    static final Executor CALLBACK_EXECUTOR = Executors.newCachedThreadPool();

    private static Cloud restClient;
    private static String restClientKey;
    private static Gson gson;

    private RestClient() {
    }

    /**
     * Receives the running byte total, the declared length and whether the stream has ended.
     */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    public static Cloud cloud(String urlPrefix, String baseDomain, boolean isPrefix, String oAuthToken) {
        return cloud(urlPrefix, baseDomain, isPrefix, oAuthToken, "v1");
    }

    public static synchronized Cloud cloud(String urlPrefix, String baseDomain, boolean isPrefix, String oAuthToken, String apiVersion) {
        String key = urlPrefix + "|" + baseDomain + "|" + isPrefix + "|" + oAuthToken + "|" + apiVersion;
        if (restClient == null || !key.equals(restClientKey)) {
            restClient = build(getBaseUrl(urlPrefix, baseDomain, isPrefix, apiVersion), oAuthToken, null);
            restClientKey = key;
        }
        return restClient;
    }

    /**
     * A proxy of its own whose responses report their download progress to the listener; it is not
     * kept for other callers.
     */
    public static Cloud cloud(String urlPrefix, String baseDomain, boolean isPrefix, ProgressListener progressListener, String oAuthToken) {
        return build(getBaseUrl(urlPrefix, baseDomain, isPrefix, "v1"), oAuthToken, progressListener);
    }

    public static synchronized void invalidateCloud() {
        restClient = null;
        restClientKey = null;
    }

    /**
     * The Gson of the notes API: server dates and the models that need their own deserializer.
     */
    public static synchronized Gson getGsonObject() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setDateFormat(DateUtils.FORMAT_NOTEBOOK_SERVER)
                    .registerTypeAdapter(APIUserProfileResponse.class, new UserProfileDeserializer())
                    .registerTypeAdapter(APIVersion.class, new VersionDeserializer())
                    .registerTypeAdapter(APIVersionResponse.class, new VersionResponseDeserializer())
                    .registerTypeAdapter(CloudSyncPacket.class, new SyncItemsDeserializer())
                    .registerTypeAdapter(CloudSyncPacketProperty.class, new SyncItemPropertyDeserializer())
                    .create();
        }
        return gson;
    }

    /**
     * An empty domain means zoho.com; the region prefix is put before the host only for prefixed
     * data centres. A domain that carries its scheme is a whole origin (a server on this machine).
     */
    public static String getBaseUrl(String urlPrefix, String baseDomain, boolean isPrefix, String apiVersion) {
        String domain = TextUtils.isEmpty(baseDomain) ? "zoho.com" : baseDomain;
        if (domain.contains("://")) {
            return String.format("%s/api/%s/", domain.replaceAll("/+$", ""), apiVersion);
        }
        String prefix = isPrefix && urlPrefix != null ? urlPrefix : "";
        return String.format("https://%snotebook.%s/api/%s/", prefix, domain, apiVersion);
    }

    /**
     * The client every notes API call goes through: the app's headers, the OAuth token while the
     * account uses OAuth, and with a listener the download progress of each response.
     */
    static OkHttpClient.Builder httpClient(final String oAuthToken, final ProgressListener progressListener) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        okHttpClient.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .header("User-Agent", SyncUtils.INSTANCE.getUserAgentString());
            AccountUtil accountUtil = new AccountUtil();
            requestBuilder.header("X-PLATFORM", "Android");
            requestBuilder.header("X-VERSION-NO", "6.9.5");
            requestBuilder.header("X-VERSION-CODE", String.valueOf(2518));
            String mdmAuthToken = accountUtil.getMDMAuthToken();
            if (!TextUtils.isEmpty(mdmAuthToken))
                requestBuilder.header("X-MDM-Token", mdmAuthToken);
            if ((accountUtil.isValidOAuthToken() || accountUtil.isLoggedIn() && TextUtils.isEmpty(accountUtil.getAuthToken())) && oAuthToken != null) {
                requestBuilder.header("Authorization", "Zoho-oauthtoken " + oAuthToken);
            }
            return chain.proceed(requestBuilder.method(original.method(), original.body()).build());
        });
        if (progressListener != null) {
            okHttpClient.addNetworkInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                return response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), progressListener))
                        .build();
            });
        }
        return okHttpClient;
    }

    private static Cloud build(String baseUrl, String oAuthToken, ProgressListener progressListener) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(CALLBACK_EXECUTOR)
                .addConverterFactory(GsonConverterFactory.create(getGsonObject()))
                .client(httpClient(oAuthToken, progressListener).build())
                .build();
        return retrofit.create(Cloud.class);
    }

    /**
     * Wraps a response body so that each read reports the bytes read so far; a failed read is
     * reported to a UDSRestClient listener before it is thrown on.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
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
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead;
                    try {
                        bytesRead = super.read(sink, byteCount);
                    } catch (IOException e) {
                        if (progressListener instanceof UDSRestClient.ProgressListener) {
                            ((UDSRestClient.ProgressListener) progressListener).onError();
                        }
                        throw e;
                    }
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
