/*
 * Initialization callback that reads the current user's email id and requires a current user
 * record.
 */
package com.zoho.zanalytics;

class ZAnalytics$User$6 implements ZAnalytics.UserTaskResult<Boolean> {
    @Override
    public void onComplete(Boolean isInitialized) {
        String emailId = UInfoProcessor.getUInfo().emailId;
        throw null;
    }
}
