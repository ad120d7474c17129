package com.zoho.janalytics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * represents a chunk of stored data read through DataWrapper for syncing
 *
 * @see #getItems()
 * @see #getAppKey()
 * @see #getTimeKey()
 * @see #getFilePath()
 * @see #getCrashInfo()
 * @see #getRowKey()
 * @see DataWrapper
 *
 */
class SyncModel {

	/**
	 * A JSON array of stored records, used by the session, event, screen and api syncs as the
	 * payload list.
	 */
	private JSONArray items;
	/**
	 * Used only by the crash syncs. It is sent URL-encoded alongside the file at filePath.
	 */
	private JSONObject crashInfo;
	private String filePath;
	private String appKey;
	/**
	 * The crash syncs use it as the cursor for fetching the next row and as the key for deleting.
	 * The other syncs pass it to delete a chunk.
	 */
	private String rowKey;
	/**
	 * Used together with appKey to scope deletes, including the bulk delete done when device info
	 * is missing.
	 */
	private String timeKey;

	JSONArray getItems() {
		return items;
	}

	void setItems(JSONArray items) {
		this.items = items;
	}

	JSONObject getCrashInfo() {
		return crashInfo;
	}

	void setCrashInfo(JSONObject crashInfo) {
		this.crashInfo = crashInfo;
	}

	String getFilePath() {
		return filePath;
	}

	void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	String getAppKey() {
		return appKey;
	}

	void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	String getTimeKey() {
		return timeKey;
	}

	void setTimeKey(String timeKey) {
		this.timeKey = timeKey;
	}

	String getRowKey() {
		return rowKey;
	}

	void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}

}
