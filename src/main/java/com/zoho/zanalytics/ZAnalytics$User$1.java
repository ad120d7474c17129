/*
 * Initialization callback that reads the email id of the first entry in the shared allUInfo
 * collection, and does nothing when it is empty.
 */
package com.zoho.zanalytics;

import java.util.Iterator;

class ZAnalytics$User$1 implements ZAnalytics.UserTaskResult<Boolean> {
    @Override
    public void onComplete(Boolean isInitialized) {
        Iterator<UInfo> iterator = UInfoProcessor.allUInfo.iterator();
        if (iterator.hasNext()) {
            String emailId = iterator.next().emailId;
            throw null;
        }
    }
}
