/*
 * Background job that backs up stats, syncs an optional crash under its id, and syncs the current
 * session if it has both a start and an end time. It then replaces the live session with a new one
 * while holding SESSIONLOCK. An exception is logged and skips every step after it.
 */
package com.zoho.zanalytics;

class AppBgJobThread extends Thread{

    public Crash crash;
    public int crashId;

    public AppBgJobThread() {
    }
    public AppBgJobThread(Crash crash, int crashId) {
        this.crash = crash;
        this.crashId = crashId;
    }

    @Override
    public void run(){

        try{
            UInfoProcessor.backupStats();
            if (crash !=null){
                SyncManager.syncCrash(crash,String.valueOf(crashId));
            }

            Session liveSession = SessionProcessor.getCurrentSession();

            if(liveSession.startTime != 0 && liveSession.endTime != 0) {
                SyncManager.syncLiveSession(liveSession);
            }
            synchronized (SessionProcessor.SESSIONLOCK) {
                SessionProcessor.liveSession = new Session();
            }
        }catch (Exception e){
            Utils.printErrorLog(e);
        }

    }
}
