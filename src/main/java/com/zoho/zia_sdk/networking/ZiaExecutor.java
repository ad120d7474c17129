/*
 * Runs a ZiaTask, either with a listener or synchronously returning its ZiaResponse, and keeps one
 * process-wide ZiaNetworkingHandler.
 */
package com.zoho.zia_sdk.networking;

import com.zoho.zia_sdk.networking.handler.ZiaNetworkingHandler;

public final class ZiaExecutor {

    /**
     * The field is public, so it can also be changed without the setter.
     */
    public static ZiaNetworkingHandler ziaNetworkingHandler;
    public static void execute(ZiaTask task, ZiaTask.Listener listener) {
        task.execute(listener);
    }

    public static ZiaResponse execute(ZiaTask task) {
        return task.execute();
    }

    public static ZiaNetworkingHandler getZiaNetworkingHandler() {
        return ziaNetworkingHandler;
    }

    public static void setZiaNetworkingHandler(ZiaNetworkingHandler ziaNetworkingHandler) {
        ZiaExecutor.ziaNetworkingHandler = ziaNetworkingHandler;
    }
}
