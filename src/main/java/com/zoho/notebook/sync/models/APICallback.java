/*
 * Base callback that turns each network response into a success or failure call, unless the user
 * is logged out. A response passing the first check goes to success with its body and headers.
 * Otherwise, 502 and 777 map straight to APIError codes, a JSON error text is converted into an
 * APIError, and anything else becomes 400.
 */
package com.zoho.notebook.sync.models;

import android.content.Context;

import com.google.a.f;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.CommonUtils;

import d.b_2;
import d.d_2;
import d.l;

import okhttp3.Headers;

public abstract class APICallback<T> implements d_2<T> {
    private AccountUtil accountUtil;

    public APICallback(Context context) {
        // A null context leaves accountUtil null, which turns off the logged-out check in
        // onResponse, so every response is delivered.
        if(context != null) {
            accountUtil = new AccountUtil(context);
        }
    }

    public abstract void success(T response, Headers headers);

    public abstract void failure(APIError error);

    @Override
    public void onResponse(b_2<T> call, l<T> response) {

        // After logout the callback returns silently, and neither success nor failure runs.
        if (accountUtil != null && !accountUtil.isLoggedIn()) {
            Log.d("Notes", "APICallback omitted as the user is not logged in.");
            return;
        }

        try {
            if (response.c()) {
                success(response.d(), response.b());
            } else {

                if (response.a() == 502) {
                    failure(new APIError(502));
                    Log.e("APICallback", "Bad Gateway: 502");
                    return;
                }

                if (response.a() == 777) {
                    failure(new APIError(777));
                    Log.e("APICallback", "Socket Timeout: 777");
                    return;
                }

                String responseValue = response.e().string();
                Log.e("APICallback", responseValue);
                if (CommonUtils.isJSONValid(responseValue)) {
                    try{
                        failure(new f().a(responseValue, APIError.class));
                    } catch (Exception e) {
                        NoteBookApplication.logException(e);
                        // Text that passes isJSONValid but fails conversion is logged and reported
                        // as 400, the same as non-JSON text.
                        failure(new APIError(400));
                    }
                } else {
                    failure(new APIError(400));
                }
            }
        } catch (Exception e) {
            // Any exception thrown above ends here, including one from a subclass's success or
            // failure. It is logged, recorded as an analytics event, and reported as failure with
            // code 9998.
            NoteBookApplication.logException(e);
            Analytics.INSTANCE.logEvent("APICallback", "SyncException");
            failure(new APIError(9998));
        }
    }
}
