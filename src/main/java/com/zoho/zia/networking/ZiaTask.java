/*
 * Base for one HTTP request to the Zia service, run either directly through execute() or on a
 * shared thread pool with a listener. Subclasses implement execute() to make the request and build
 * a response. For this they use getResolvedURL() for the address with its query params, and
 * getURLConnection() for a connection carrying the handler's auth and headers. On the pool, run()
 * checks the handler held by ZiaExecutor, then either routes the result of execute() by its code
 * or reports a handler initialization error through failed.
 */
package com.zoho.zia.networking;

import com.zoho.zia.networking.authentication.Credential;
import com.zoho.zia.networking.handler.ZiaNetworkingHandler;
import com.zoho.zia.networking.utils.BlockingLifoQueue;
import com.zoho.zia.utils.ZiaLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ZiaTask<R extends ZiaResponse> implements Runnable {

	private final static String TAG = "ZiaTask";

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 20;
	private static final int KEEP_ALIVE_TIME = 10;

	private final static boolean DEBUG = false;

	/**
	 * The deque has no capacity bound, so every offer succeeds and the pool does not add threads
	 * past the five core ones. Because submissions are pushed to the front, an idle thread takes
	 * the most recently submitted task first.
	 */
	private static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new BlockingLifoQueue<Runnable>());
	private Listener<R> listener;
	/**
	 * Query params kept per task instance; a repeated key replaces the earlier value, and a null
	 * value is kept but left out of the URL.
	 */
	private final HashMap<String, String> mParams = new HashMap<>();
	private String mURLString, mResolvedURL;

	private void initiated() {
		if (listener != null) {
			listener.initiated();
		}
	}

	/**
	 * A handler with credential type NONE passes without a token; a null type fails; any other
	 * type passes only when the handler returns a non-null OAuth token.
	 */
	private static boolean isEverythingOkay() {
		if (ZiaExecutor.getZiaNetworkingHandler() == null) {
			return false;
		} else if (ZiaExecutor.getZiaNetworkingHandler().getCredentialType() == Credential.Type.NONE) {
			return true;
		} else if (ZiaExecutor.getZiaNetworkingHandler().getCredentialType() == null) {
			return false;
		} else
			return ZiaExecutor.getZiaNetworkingHandler().getOAUTHToken() != null;
	}

	/**
	 * Builds "url?k=v&k=v" in HashMap order, not insertion order, and skips null values. For
	 * example, "a" with {x=1} gives "a?x=1". If every value is null, the last character removed is
	 * the "?". Values are URL-encoded. With no params, mResolvedURL is the URL string itself.
	 */
	private void loadURLParams() {
		if (mURLString != null && !mParams.isEmpty()) {
			StringBuilder url = new StringBuilder(mURLString);
			url.append("?");
			for (Enumeration<String> enumeration = Collections.enumeration(mParams.keySet()); enumeration.hasMoreElements(); ) {
				String key = enumeration.nextElement();
				String value = mParams.get(key);
				if (value != null)
					url.append(key).append("=").append(encode(value)).append("&");
			}
			url.deleteCharAt(url.length() - 1);
			mResolvedURL = url.toString();
		} else {
			ZiaLog.w(TAG, "URL string is null or no params");
			mResolvedURL = mURLString;
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public final void addParam(String key, String value) {
		mParams.put(key, value);
	}

	/**
	 * Routes by response code: OK goes to completed, BAD_REQUEST_RETRY to error, and every other
	 * code, including a null one, to failed. Nothing happens when no listener is set.
	 */
	public final void completed(R response) {
		if (listener != null) {
			if (response.getCode() == ZiaResponse.Code.OK) {
				ZiaLog.i(TAG, "Task completed successfully " + this);
				listener.completed(response);
			} else if (response.getCode() == ZiaResponse.Code.BAD_REQUEST_RETRY) {
				ZiaLog.w(TAG, "Bad request entry for the task " + this);
				listener.error(response);
			} else {
				ZiaLog.w(TAG, "Task is failed " + this);
				listener.failed(response);
			}
		}
	}

	abstract public R execute();

	/**
	 * The listener is stored on the task before submission, so run() on the pool thread reports to
	 * it; this call returns at once.
	 */
	public final void execute(Listener<R> listener) {
		setListener(listener);
		THREAD_POOL_EXECUTOR.submit(this);
	}

	public final void failed(R response) {
		if (listener != null) {
			listener.failed(response);
		}
	}

	/**
	 * Rebuilds the URL from the current params on every call, so params added after an earlier
	 * call are included.
	 */
	public final String getResolvedURL() {
		loadURLParams();
		return mResolvedURL;
	}

	/**
	 * Opens the request with the handler's credentials; expects the handler to be set.
	 */
	public final HttpURLConnection getURLConnection(URL url) throws IOException {
		HttpURLConnection httpsURLConnection = (HttpURLConnection) url.openConnection();
		// A token that already contains "Zoho-oauthtoken" or "Bearer" is sent as is; otherwise the
		// scheme is prefixed, so "abc" becomes "Zoho-oauthtoken abc". Credential type NONE adds no
		// Authorization header.
		if (ZiaExecutor.getZiaNetworkingHandler().getCredentialType() == Credential.Type.OAUTH2) {
			String oauthToken = ZiaExecutor.getZiaNetworkingHandler().getOAUTHToken();
			if (oauthToken == null || oauthToken.contains("Zoho-oauthtoken") || oauthToken.contains("Bearer")) {
				httpsURLConnection.addRequestProperty("Authorization", oauthToken);
			} else {
				httpsURLConnection.addRequestProperty("Authorization", "Zoho-oauthtoken " + oauthToken);
			}
		}
		// The portal header is added only for a portal id that is not blank after trimming, and
		// the untrimmed value is what gets sent.
		if ((ZiaExecutor.getZiaNetworkingHandler().getPortalId() != null) && (ZiaExecutor.getZiaNetworkingHandler().getPortalId().trim().length() > 0))
			httpsURLConnection.addRequestProperty("X-ZIA-PORTAL", ZiaExecutor.getZiaNetworkingHandler().getPortalId());
		HashMap<String, String> headers = ZiaExecutor.getZiaNetworkingHandler().getHeaders();
		if (headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				String key = header.getKey();
				String value = header.getValue();
				// Extra headers with a null or empty key or value are skipped.
				if (key != null && (!key.isEmpty()) && value != null && (!value.isEmpty()))
					httpsURLConnection.addRequestProperty(key, value);
			}
		}
		httpsURLConnection.addRequestProperty("User-Agent", ZiaExecutor.getZiaNetworkingHandler().getUserAgent());
		return httpsURLConnection;
	}

	public final String getURLString() {
		return mURLString;
	}

	@Override
	public final void run() {
		// initiated fires before the handler check, so a listener hears it even when the task then
		// fails with a handler initialization error.
		initiated();
		if (isEverythingOkay()) {
			ZiaLog.i(TAG, "ZiaHandler is fine executing the task");
			completed(execute());
		} else {
			ZiaLog.w(TAG, "ZiaHandler is not properly initiated. Cancelling the task with handler initialization error");
			R response = (R) new ZiaResponse();
			response.setCode(ZiaResponse.Code.HANDLER_INITIALIZATION_ERROR);
			failed(response);
		}
	}

	public final void setListener(Listener<R> listener) {
		this.listener = listener;
	}

	public final void setURLString(String urlString) {
		this.mURLString = urlString;
	}

	public static class Listener<R extends ZiaResponse> {
		public void completed(R response) {
		}

		public void error(R response) {
		}

		public void failed(R response) {
		}

		public void initiated() {
		}

	}

}
