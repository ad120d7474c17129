/*
 * Event carrying one of three action codes, a version number and a timestamp in milliseconds since
 * the epoch.
 */
package com.zoho.whiteboardeditor.deltahandler.rxbus;

public class RxAckEvent implements RxEvent{

    /**
     * Action codes 1 to 3 are passed as actionType; the class itself does not check the value.
     */
    public static final int SENDING = 1;
    public static final int SAVED = 2;
    public static final int LAST_MODIFIED = 3;

    private int actionType;
    private int currentVersion;
    private long lastModifiedTime;

    public RxAckEvent(int actionType, int currentVersion){
        this.actionType = actionType;
        this.currentVersion = currentVersion;
        // The two-argument form stamps the event with the current wall-clock time.
        lastModifiedTime = System.currentTimeMillis();
    }

    public RxAckEvent(int actionType, int currentVersion, long lastModifiedTime){
        this.actionType = actionType;
        this.currentVersion = currentVersion;
        this.lastModifiedTime = lastModifiedTime;
    }

    public int getActionType() {
        return actionType;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }
}
