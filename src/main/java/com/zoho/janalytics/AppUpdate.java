/*
 * Holds one update offer and handles the three buttons of the update dialog. Each handler closes
 * the shared dialog kept in EngineImpl, then records a remind-later time in preferences. Last, it
 * posts a message with what = 6 to Singleton.engine carrying the chosen action and the update id.
 */
package com.zoho.janalytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

public class AppUpdate {
    private String updateId;
    private String title;
    private String description;
    private int updateType;
    private String downloadUrl;
    private long timestamp;

    /**
     * Starts with a fixed default title and update type 0; title has no setter, so it always keeps
     * this value.
     */
    public AppUpdate() {
        this.title = "New Version is Available!";
        this.updateType = 0;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Checks for a set engine and a showing dialog first, so the handlers also work when no dialog
     * is open.
     */
    private void dismissDialog() {
        if (Singleton.engine != null && EngineImpl.shakeDialog != null && EngineImpl.shakeDialog.isShowing())
            EngineImpl.shakeDialog.dismiss();
    }

    public void onIgnoreClicked(final View view) {
        dismissDialog();
        // Ignore and Download both reset the remind-later time to 0, while Later stores the
        // current time in milliseconds.
        PrefWrapper.setLongPref(0L, "update_dialog_remind_later_time");
        sendAction(Action.ignore, updateId);
    }

    public void onLaterClicked(final View view) {
        dismissDialog();
        PrefWrapper.setLongPref(System.currentTimeMillis(), "update_dialog_remind_later_time");
        sendAction(Action.later, updateId);
    }

    public void onDownloadClicked(final View view) {
        dismissDialog();
        PrefWrapper.setLongPref(0L, "update_dialog_remind_later_time");
        // Opens the store page for this app's own package, first through a market link and, if
        // starting that activity throws, through the web page URL.
        final String appPackageName = Utils.getContext().getPackageName();
        try {
            Utils.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        }
        catch (Exception e) {
            // no store app to handle the market link, fall back to the web page
            Utils.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        sendAction(Action.download, updateId);
    }

    /**
     * The bundle holds the enum constant name, e.g. 'ignore', under 'action' and the update id
     * under 'updateId'; Singleton.engine must be set or the final call throws.
     */
    private void sendAction(Action action, String updateId) {
        Message message = new Message();
        message.what = 6;
        Bundle bundle = new Bundle();
        bundle.putString("action", action.toString());
        bundle.putString("updateId", updateId);
        message.setData(bundle);
        Singleton.engine.sendMessage(message);
    }

    enum Action {
        download,
        later,
        ignore
    }
}
