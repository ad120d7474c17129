/*
 * Static entry point that runs ZiaTask instances, either synchronously through the task's own
 * execute() or asynchronously with a listener. It also holds the single shared networking handler
 * that tasks read when they run.
 */
package com.zoho.zia.networking;

import com.zoho.zia.networking.handler.ZiaNetworkingHandler;

public final class ZiaExecutor {

	private static ZiaNetworkingHandler ziaNetworkingHandler;

	public static <R extends ZiaResponse> void execute(ZiaTask<R> task, ZiaTask.Listener<R> listener) {
		task.execute(listener);
	}

	public static ZiaNetworkingHandler getZiaNetworkingHandler() {
		return ziaNetworkingHandler;
	}

	public static void setZiaNetworkingHandler(ZiaNetworkingHandler ziaNetworkingHandler) {
		ZiaExecutor.ziaNetworkingHandler = ziaNetworkingHandler;
	}

	public static <R extends ZiaResponse> R execute(ZiaTask<R> task) {
		return task.execute();
	}

}
