package com.zoho.notebook.nb_sync.sync.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.helper.AccountUtil;

import java.util.concurrent.Executor;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a call result into success or failure; every outcome calls exactly one of them unless the
 * user is logged out. With an executor the callbacks run on it, otherwise on the calling thread.
 */
public abstract class APICallback<T> implements Callback<T> {
    private AccountUtil accountUtil;
    private Executor executor;

    /**
     * With a null context no login check is done and responses are always delivered.
     */
    public APICallback(Context context) {
        if (context != null) {
            accountUtil = new AccountUtil();
        }
    }

    public APICallback(Context context, Executor executor) {
        this(context);
        this.executor = executor;
    }

    public abstract void success(T response, Headers headers, int statusCode);

    public abstract void failure(APIError error);

    private void deliver(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Responses arriving after logout are dropped without calling either success or failure.
        if (accountUtil != null && !accountUtil.isLoggedIn()) {
            Log.d("Notes", "APICallback omitted as the user is not logged in.");
            return;
        }
        deliver(() -> {
            try {
                if (response.isSuccessful()) {
                    success(response.body(), response.headers(), response.code());
                } else if (response.code() == 502 || response.code() == 777) {
                    Log.e("APICallback", "Failed with " + response.code());
                    failure(new APIError(response.code()));
                } else {
                    failure(parseError(response));
                }
            } catch (Exception e) {
                Log.e("APICallback", "SyncException", e);
                failure(new APIError(9998));
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("APICallback", "Request failed", t);
        deliver(() -> failure(new APIError(t instanceof java.net.SocketTimeoutException ? 777 : 9998)));
    }

    /**
     * The server message comes in the x-msg header, otherwise in the error body; a body that is not
     * an error object is reported as a plain 400.
     */
    private APIError parseError(Response<T> response) {
        try {
            String error = response.headers().get("x-msg");
            if (TextUtils.isEmpty(error) && response.errorBody() != null) {
                error = response.errorBody().string();
            }
            Log.e("APICallback", String.valueOf(error));
            APIError apiError = new Gson().fromJson(error, APIError.class);
            return apiError != null ? apiError : new APIError(400);
        } catch (Exception e) {
            return new APIError(400);
        }
    }
}
