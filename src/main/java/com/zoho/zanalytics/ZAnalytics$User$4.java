/*
 * Initialization callback that reads the email id of the first entry in the shared allUInfo
 * collection when an entry exists.
 */
package com.zoho.zanalytics;

import java.util.Iterator;

class ZAnalytics$User$4 implements ZAnalytics.UserTaskResult<Boolean> {
    @Override
    public void onComplete(Boolean isInitialized) {
        Iterator<UInfo> iterator = UInfoProcessor.allUInfo.iterator();
        if (iterator.hasNext()) {
            String emailId = iterator.next().emailId;
            throw null;
        }
        throw null;
    }
}
