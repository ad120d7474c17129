/*
 * Sends one synchronous POST with OkHttp and returns the response body as text, or null on
 * failure. A new client is built on every call. It uses the platform's default X.509 trust manager
 * with a ZAnalyticsSocketFactory, and falls back to a default OkHttpClient if the TLS setup throws
 * a checked security exception. The runtime type of the payload picks the body format: a JSON
 * string, one text file, a PNG image, or a list of text files. The last three are sent as
 * multipart form data.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Network stack based on OkHttp3.
 */
class OkHttp3Stack implements NetworkStack {

    @Override
    public String performRequestWithHeader(String url, String tag, Object jsonRequest, HashMap<String, String> header, String userAgent) {
        OkHttpClient client;
        SSLContext sc;
        try {
            // Initialising with a null KeyStore loads the system's default trusted certificates.
            TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            defaultFactory.init((KeyStore) null);

            TrustManager[] trustManagers = defaultFactory.getTrustManagers();
            // OkHttp pairs the socket factory with exactly one X509TrustManager. Any other shape
            // raises IllegalStateException, which the catch below does not cover, so it reaches
            // the caller.
            if(trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)){
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager mainTrustManager = (X509TrustManager) trustManagers[0];

            sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{mainTrustManager}, null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            ZAnalyticsSocketFactory zAnalyticsSocketFactory = new ZAnalyticsSocketFactory();
            builder.sslSocketFactory(zAnalyticsSocketFactory, mainTrustManager);
            client = new OkHttpClient(builder);
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
            // This fallback client uses OkHttp's default TLS settings.
            client = new OkHttpClient();
        }

        Utils.printLog("ZAnalytics Running network operation in OkHttp3 Stack...");
        Utils.printLog(url);

        try {
            String responseString = null;
            // A null payload, or one matching no branch below, sends nothing; null is logged and
            // returned.
            if (jsonRequest != null) {
                if (jsonRequest instanceof JSONRequest) {
                    MediaType JSON
                            = MediaType.parse("application/json; charset=utf-8");

                    // The JSON string becomes the whole request body, labelled application/json
                    // with utf-8.
                    RequestBody body = RequestBody.create(JSON, ((JSONRequest) jsonRequest).data);
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    for (Map.Entry<String, String> entry : header.entrySet()){
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                    // addHeader appends, so a User-Agent in the header map is sent alongside this
                    // one rather than replaced.
                    builder.addHeader("User-Agent", userAgent);
                    Request request = builder.post(body).build();
                    Response response = client.newCall(request).execute();
                    // Only the body text is read; the HTTP status code is not looked at, so any
                    // reply body is returned the same way.
                    responseString = response.body().string();
                } else if (jsonRequest instanceof FileRequest) {
                    MediaType MEDIA_TYPE_TSV = MediaType.parse("text/plain; charset=utf-8");

                    // The form field name is the file name up to its first dot. For example,
                    // "logs.tsv" gives field "logs" with file name "logs.tsv". The data is
                    // labelled text/plain.
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart(((FileRequest) jsonRequest).fileName.split("\\.")[0],
                                    ((FileRequest) jsonRequest).fileName,
                                    RequestBody.create(MEDIA_TYPE_TSV, ((FileRequest) jsonRequest).data))
                            .build();
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    for (Map.Entry<String, String> entry : header.entrySet()){
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                    builder.addHeader("User-Agent", userAgent);
                    Request request = builder.post(body).build();
                    Response response = client.newCall(request).execute();
                    responseString = response.body().string();
                } else if (jsonRequest instanceof ImageRequest) {
                    MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    ((ImageRequest) jsonRequest).bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    if (byteArray == null) {
                        return null;
                    }
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("bug", "bug",
                                    RequestBody.Companion.create(byteArray, MEDIA_TYPE_PNG, 0, byteArray.length))
                            .build();

                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    // In this branch User-Agent is added first, then the caller's headers.
                    builder.addHeader("User-Agent", userAgent);
                    for (Map.Entry<String, String> entry : header.entrySet()){
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                    Request request = builder.post(body).build();
                    Response response = client.newCall(request).execute();
                    responseString = response.body().string();
                }else if(jsonRequest instanceof List){
                    // This is an unchecked cast: an element that is not a FileRequest fails inside
                    // the loop, and the catch turns that failure into a null result.
                    List<FileRequest> fileRequests = (List<FileRequest>) jsonRequest;
                    MediaType MEDIA_TYPE_TSV = MediaType.parse("text/plain; charset=utf-8");

                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // Each file becomes its own form part, named the same way as in the
                    // single-file case.
                    for(FileRequest fileRequest : fileRequests){
                        multipartBuilder.addFormDataPart(fileRequest.fileName.split("\\.")[0],
                                fileRequest.fileName,
                                RequestBody.create(MEDIA_TYPE_TSV, fileRequest.data));
                    }

                    RequestBody body = multipartBuilder.build();

                    Request.Builder builder = new Request.Builder();
                    // Only User-Agent is set here; the header map is not applied to this request.
                    builder.addHeader("User-Agent", userAgent);
                    builder.url(url);
                    Request request = builder.post(body).build();
                    Response response = client.newCall(request).execute();
                    responseString = response.body().string();
                }
            }
            Utils.printLog(responseString);
            return responseString;
        } catch (Exception e) {
            Utils.printErrorLog(e);
            return null;
        }
    }
}
