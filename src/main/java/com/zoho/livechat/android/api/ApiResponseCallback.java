/*
 * Callback contract for asynchronous API calls: onComplete and onError are required, and both
 * onSuccess overloads are optional.
 */
package com.zoho.livechat.android.api;

public interface ApiResponseCallback<T> {
    void onComplete();
    default void onSuccess(T data){}
    default void onSuccess(){}
    void onError(String reference, int errorCode, String errorMessage);
}
