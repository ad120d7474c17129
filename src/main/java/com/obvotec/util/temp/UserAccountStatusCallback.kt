/*
 * Turns an account-status response into the email-verification state kept in the shared user
 * preferences. For an inactive account, it marks the email unverified when the creation date or
 * the expiry time is missing, or when the expiry is near. Otherwise it registers a daily auto
 * counter under the EMAIL_VERIFICATION_EXPIRY key prefix. For an active account, it marks the
 * email verified and turns off that counter's active flag and the UI skip flag.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIUserAccountStatusResponse
import java.util.Date
import okhttp3.Headers
import retrofit2.Call

class UserAccountStatusCallback : APICallback<APIUserAccountStatusResponse?> {
    protected constructor() : super(null)

    /**
     * A null body or a code other than 200 returns without touching preferences.
     */
    override fun success(body: Any?, headers: Headers, statusCode: Int) {
        // A null body passes this cast and leaves everything unchanged, but a body of another type
        // throws ClassCastException.
        val accountStatusResponse = body as APIUserAccountStatusResponse?
        if (accountStatusResponse != null) {
            // This is the code field inside the response body, not the HTTP statusCode argument.
            if (accountStatusResponse.code == 200) {
                if (!accountStatusResponse.isAccount_active) {//if email id account is not activated
                    // -1 marks an unknown account creation date, so no reminder interval can be
                    // computed.
                    if (NoteBookBaseApplication.getInstance().userPreferences.accountCreatedDate == -1L) {
                        Log.e("Notes", "Account creation date is empty")
                        NoteBookBaseApplication.getInstance().userPreferences.setEmailVerified(false)
                        ZSyncCapsule()
                    } else if (accountStatusResponse.unconfirmed_user_expiry_time == null) {
                        NoteBookBaseApplication.getInstance().userPreferences.setEmailVerified(false)
                        ZSyncCapsule()
                    } else {
                        // viewExpiry is the day difference from now to the expiry time, and
                        // reminderInterval is the day difference from account creation to the same
                        // expiry, both as computed by DateUtils.getDayDifference1.
                        val viewExpiry = DateUtils.getDayDifference1(Date(), accountStatusResponse.unconfirmed_user_expiry_time)
                        val reminderInterval = DateUtils.getDayDifference1(Date(
                                NoteBookBaseApplication.getInstance().userPreferences.accountCreatedDate), accountStatusResponse.unconfirmed_user_expiry_time)
                        // The second test reduces to viewExpiry <= 3, so the email is marked
                        // unverified once the expiry is three days away or less. For example, with
                        // reminderInterval 14 and viewExpiry 3, the test 11 <= 11 holds.
                        if (viewExpiry <= 0 || reminderInterval - 3 <= reminderInterval - viewExpiry) {
                            NoteBookBaseApplication.getInstance().userPreferences.setEmailVerified(false)
                            ZSyncCapsule()
                        } else {
                            NoteBookBaseApplication.getInstance().applicationContext
                            // This branch is reached only when viewExpiry is above 3, so this test
                            // holds here.
                            if (reminderInterval - 3 >= reminderInterval - viewExpiry) {
                                val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                                val countPreferenceKeys = userPreferences.counterKeys
                                val keyPreferenceAutoCount = userPreferences.autoCounterKeys
                                // The counter is set up only once; if the key is already
                                // registered, the stored count and limit are not reset.
                                if (!countPreferenceKeys.contains("EMAIL_VERIFICATION_EXPIRY")) {
                                    // For example, with reminderInterval 14 and viewExpiry 10,
                                    // count starts at 4 (days already elapsed) and limit is 11.
                                    userPreferences.setIntPreference("EMAIL_VERIFICATION_EXPIRYcount", reminderInterval - viewExpiry)
                                    userPreferences.setIntPreference("EMAIL_VERIFICATION_EXPIRYlimit", reminderInterval - 3)
                                    userPreferences.setIntPreference("EMAIL_VERIFICATION_EXPIRYinterval", 86400000) // one day in milliseconds
                                    userPreferences.setLongPreference("EMAIL_VERIFICATION_EXPIRYlastCounted", Date().time)
                                    // The key is added to both key sets, and both sets are saved
                                    // back, so the individual preferences under this prefix are
                                    // tracked as a counter.
                                    keyPreferenceAutoCount.add("EMAIL_VERIFICATION_EXPIRY")
                                    userPreferences.setBoolPreference("EMAIL_VERIFICATION_EXPIRYautoCount", true)
                                    userPreferences.setBoolPreference("EMAIL_VERIFICATION_EXPIRYactive", true)
                                    userPreferences.setBoolPreference("EMAIL_VERIFICATION_EXPIRYcountWithDiff", true)
                                    countPreferenceKeys.add("EMAIL_VERIFICATION_EXPIRY")
                                    userPreferences.setCounterKeys(countPreferenceKeys)
                                    userPreferences.setAutoCounterKeys(keyPreferenceAutoCount)
                                }
                            }
                        }
                    }
                } else {
                    if (!accountStatusResponse.isAccount_active) {
                        throw NullPointerException()
                    }

                    NoteBookBaseApplication.getInstance().applicationContext
                    // A verified account switches off the expiry counter and the UI skip entry by
                    // clearing their active flags.
                    NoteBookBaseApplication.getInstance().userPreferences.setBoolPreference("EMAIL_VERIFICATION_EXPIRY" + "active", false)
                    NoteBookBaseApplication.getInstance().applicationContext
                    NoteBookBaseApplication.getInstance().userPreferences.setBoolPreference("EMAIL_VERFICATION_UI_SKIP" + "active", false)
                    // Sync error code 1001 is cleared to -1 only when the account is verified;
                    // other codes are left as they are.
                    if (NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode == 1001) {
                        NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = -1
                    }
                    NoteBookBaseApplication.getInstance().userPreferences.setEmailVerified(true)
                    ZSyncCapsule()
                }
            }
        }
    }

    override fun failure(restError: APIError) {
        throw NullPointerException()
    }

    override fun onFailure(call: Call<APIUserAccountStatusResponse?>, t: Throwable) {
        throw NullPointerException()
    }
}
