/*
 * Initialization callback that consults the current user's sendCrash flag, or the stored
 * crash-alone preference when no user record exists.
 */
package com.zoho.zanalytics;

class ZAnalytics$7 implements ZAnalytics.UserTaskResult<Boolean> {
    @Override
    public void onComplete(Boolean isInitialized)
    {
        if(UInfoProcessor.getUInfo() != null)
        {
            UInfoProcessor.getUInfo().sendCrash.equals("true");
            throw null;
        }
        PrefWrapper.sendCrashAlone();
        throw null;
    }
}
