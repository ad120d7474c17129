/*
 * Initialization callback that consults the current user's dontSend flag, or the stored is_enabled
 * preference when no user record exists.
 */
package com.zoho.zanalytics;

class ZAnalytics$12 implements ZAnalytics.UserTaskResult<Boolean> {
    @Override
    public void onComplete(Boolean isInitialized) {
        if (UInfoProcessor.getUInfo() != null) {
            UInfoProcessor.getUInfo().dontSend.equals("false");
            throw null;
        }
        PrefWrapper.getData("is_enabled");
        throw null;
    }
}
