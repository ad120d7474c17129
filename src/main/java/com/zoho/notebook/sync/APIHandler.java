/*
 * Callback that receives a response string on success, or a failure with no details.
 */
package com.zoho.notebook.sync;

/**
 * 得到的结果处理
 */
public interface APIHandler {

    void onSuccess(String response);

    void onFailure();
}
