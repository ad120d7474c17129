/*
 * Posts update-action statistics to the stats endpoint on one background thread, so requests leave
 * in submission order and off the caller's thread.
 */
package com.zoho.zanalytics.inappupdates;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import com.zoho.zanalytics.ZAApiRunner;

class Executors {
  public static ExecutorService appUpdateExecutors = java.util.concurrent.Executors.newSingleThreadExecutor();
  public Executors(){}



  public static void sendStats(String updateId, String action){
    // A shut-down executor would reject the task, so a fresh single-thread executor replaces it
    // first.
    if (appUpdateExecutors.isShutdown()) {
      appUpdateExecutors = java.util.concurrent.Executors.newSingleThreadExecutor(); // Recreate only if shutdown
    }
    appUpdateExecutors.submit(new Runnable() {

      @Override

      public void run() {
       // Failures are dropped and the stat is not retried.
       try {
         HashMap<String, String> args = new HashMap<>();
         args.put("updateId", updateId);
         args.put("action", action);
         ZAApiRunner.makeNetworkRequest("api/janalytic/v4/appupdatestat", args, ZAApiRunner.AdditionalInfo.DEVICE_INFO);

       } catch (Exception e) {
        }
      }
    });

  }


}
