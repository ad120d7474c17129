/*
 * Callback that, given a non-empty email id, builds a new user with that id and removes its data,
 * ignoring validation failures.
 */
package com.zoho.zanalytics;

class ZAnalytics$3 implements ZAnalytics.UserTaskResult<String> {
    public ZAnalytics$3() {}

    @Override
    public void onComplete(String emailId) {
        if (emailId != null && !emailId.isEmpty()) {
            try {
                ZAnalytics.User user = ZAnalytics.getUserInstance();
                user.setEmailId(emailId).removeUser();
            } catch (Exception ignored) {
            }
        }
    }
}
