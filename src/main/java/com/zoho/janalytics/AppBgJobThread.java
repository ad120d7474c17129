package com.zoho.janalytics;

import android.util.Log;

/**
 * Runs at session end. It persists the recorded events, screens, API stats, the session and an
 * optional crash, then uploads them when online.
 */
class AppBgJobThread extends Thread {
    private Crash crash;

    AppBgJobThread() {}

    AppBgJobThread(Crash crash) {
        this.crash = crash;
    }

    @Override
    public void run() {
        try {
            // The new Session object is discarded. It is created only for what its constructor
            // does.
            new Session();
            //persist the events recorded during the session, then clear them
            DataWrapper.insertEvents(EventProcessor.getEvents());
            // Clearing happens after insert, so items recorded between these two calls are
            // dropped.
            EventProcessor.clearEvents();

            //persist the screens recorded during the session, then clear them
            DataWrapper.insertScreens(ScreenProcessor.getScreens());
            ScreenProcessor.clearScreens();

            //persist the API stats recorded during the session, then clear them
            DataWrapper.insertApis(ApiProcessor.getApis());
            ApiProcessor.clearApis();

            //persist the current session
            Session prev_session = SessionProcessor.getSession();
            // The session must be read and stored before clearSession, or prev_session would be
            // lost.
            int sessionId = DataWrapper.insertSession(prev_session);
            //persist the crash of this session, if any
            int crashId = -1;

            if (crash != null) {
                crashId = DataWrapper.insertCrash(crash);
                Log.d("crashId", "" + crashId);
            }

            SessionProcessor.clearSession();
            //when online, upload the crash and the session, deleting each once the server reports success
            if (Utils.isNetworkConnected()) {
                // -1 means no crash was stored. The crash is uploaded before the session.
                if (crashId != -1) {
                    String content = SyncManager.uploadCrashInfo(DataWrapper.getCrashSyncModelById(crashId + ""));
                    if (content != null) {
                        // Any response containing "success" counts as accepted. Otherwise the rows
                        // stay stored for a later upload.
                        if (content.contains("success"))
                            DataWrapper.deleteCrash(crashId + "");
                    }
                }

                if (prev_session != null) {
                    String content = SyncManager.uploadSession(prev_session);
                    if (content != null) {
                        if (content.contains("success"))
                            DataWrapper.deleteSession(sessionId);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
