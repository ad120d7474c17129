/*
 * Downloads the page at a given URL through the cloud REST client and passes the body text to a
 * CloudAdapter. The call runs through an APICallback, so the method returns before the download
 * finishes. The adapter is called only on success with a non-null body. Every failure path shows a
 * short toast on the stored context instead of reaching the adapter.
 */
package com.zoho.notebook.helper;

import android.content.Context;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_sync.sync.CloudAdapter;
import com.zoho.notebook.nb_sync.sync.api.RestClient;
import com.zoho.notebook.nb_sync.sync.models.APICallback;
import com.zoho.notebook.nb_sync.sync.models.APIError;

import n.b_2;

import okhttp3.Headers;
import okhttp3.ResponseBody;

public class HtmlFetchHelper {
    /**
     * Used only to show toasts from the callback, so it must still be usable when the download
     * completes.
     */
    public Context context;

    public HtmlFetchHelper(Context context) {
        this.context = context;
    }

    public void getContentFromUrl(String url, final CloudAdapter cloudAdapter) {
        b_2<ResponseBody> getCall = RestClient.cloud(null, null, false, "").downloadHtmlUrl(url);
        Log.logUrl(getCall.toString());
        // enqueue the request asynchronously
        getCall.a(new APICallback<ResponseBody>(null) {
            @Override
            public void failure(APIError error) {
                // Error case that carries an APIError: its own message is shown to the user.
                Toast.makeText(HtmlFetchHelper.this.context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(b_2<ResponseBody> call, Throwable t) {
                // Failure reported with a throwable: the throwable is not shown, and a generic
                // message appears instead.
                Toast.makeText(HtmlFetchHelper.this.context, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(ResponseBody responseBody, Headers headers) {
                // A null body is dropped silently, with no adapter call and no toast.
                if(responseBody != null) {
                    try {
                        // The whole body is read into one string here; read or adapter errors are
                        // logged and reported with a generic message.
                        cloudAdapter.onDownloadHtmlFromUrl(responseBody.string());
                    } catch (Exception e) {
                        NoteBookApplication.logException(e);
                        Toast.makeText(HtmlFetchHelper.this.context, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
