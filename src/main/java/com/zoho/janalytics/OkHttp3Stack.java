/*
 * Sends one request through OkHttp and returns the response text. The body depends on the request
 * object's type: a JSON string, a text file as a multipart part, or a bitmap encoded as PNG in a
 * multipart part. Any exception is printed and turns into a null result. A null request also
 * returns null, since no call is made.
 */
package com.zoho.janalytics;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class OkHttp3Stack implements NetworkStack {

    @Override
    public String execute(String url, String method, Object request, String screen) {

        String result = null;
        // A new client is built on every call, so nothing is shared between requests.
        OkHttpClient client = new OkHttpClient();
        Utils.logDebug("JAnalytics Running network operation in OkHttp3 Stack...");
        Utils.logDebug(url);
        try {
            String str = null;

            if(request != null) {

                if (request instanceof JSONRequest) {
                    MediaType JSON = MediaType.a("application/json; charset=utf-8");
                    RequestBody body = RequestBody.a(JSON, ((JSONRequest) request).json);
                    Request req = new Request.Builder()
                            .a(url)
                            .a(body)
                            .a();
                    str = client.a(req).b().h().string();

                } else if (request instanceof FileRequest) {

                    FileRequest req = (FileRequest) request;
                    final MediaType MEDIA_TYPE_MARKDOWN
                            = MediaType.a("text/plain; charset=utf-8");
                    // The file content goes into one part named crashFile, with file name
                    // crashfile.txt and a text/plain type.
                    RequestBody requestBody = new MultipartBody.Builder()
                            .a(MultipartBody.e)
                            .a("crashFile", "crashfile.txt", RequestBody.a(MEDIA_TYPE_MARKDOWN, req.file))
                            .a();

                    Request postReq = new Request.Builder()
                            .a(url)
                            .a(requestBody)
                            .a();

                    str = client.a(postReq).b().h().string();
                } else if(request instanceof ImageRequest) {

                    MediaType MEDIA_TYPE_PNG = MediaType.a("image/png");
                    ImageRequest req = (ImageRequest) request;
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The bitmap is compressed to PNG bytes in memory. The part below uses bug as
                    // both its field name and its file name.
                    req.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    if(byteArray == null)
                        return result;

                    RequestBody requestBody = new MultipartBody.Builder()
                            .a(MultipartBody.e)
                            .a("bug", "bug", RequestBody.a(MEDIA_TYPE_PNG, byteArray))
                            .a();
                            Request postReq = new Request.Builder()
                                    .a(url)
                                    .a(requestBody)
                                    .a();

                            str = client.a(postReq).b().h().string();
                }
            }

            // str is still null here when request is null or of none of the three types, so null
            // is logged and returned.
            Utils.logDebug(str);
            result = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
