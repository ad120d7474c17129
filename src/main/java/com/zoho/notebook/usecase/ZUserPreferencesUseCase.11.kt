package com.zoho.notebook.usecase

import android.content.Context
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.db.platform.KeyHelper

// Suspend setters that write user preference values (password, colours, search, referral,
// security, reports and service settings) through the base class's key-value helpers.
class ZUserPreferencesUseCase(context: Context, appPreferences: AppPreferences) : BasePreferenceUseCase() {
    private val context: Context = context
    private val appPreferences: AppPreferences = appPreferences

    suspend fun setPasswordHint(value: String){
        try {
            // The hint is stored only after it has been encrypted with the key helper, and the
            // flag is set after the string is written.
            setStringValue("passwordHint", KeyHelper.getInstance(context,appPreferences).encrypt(value))
            setBooleanValue("passworHintEncrypted", true)
        } catch (e: Exception) {
            // If encryption or either write fails, the exception is logged and swallowed, so a
            // caller cannot tell whether the hint was saved.
            e.printStackTrace()
        }
    }

    suspend fun setPasswordType(value: String){
        setStringValue("passwordType", value)
    }

    suspend fun setPayloadEncryptionEnabled(value: Boolean){
        setBooleanValue("payloadEncryptionEnabled", value)
    }

    suspend fun setPenColor(value: Int){
        setIntValue("penColor",value)
    }

    suspend fun setPenStrokeWidth(value: Int){
        setIntValue("penWidth",value)
    }

    suspend fun setPencilColor(value: Int){
        setIntValue("pencilColor",value)
    }

    suspend fun setPencilStrokeWidth(value: Int){
        setIntValue("pencilWidth",value)
    }

    suspend fun setPhotoCardViewMode(value: Int){
        setIntValue("photocardViewMode",value)
    }

    suspend fun setPreferredImageNote(value: Int){
        setIntValue("preferredImageNote", value)
    }

    suspend fun setProfilePicPath(value: String?){
        setStringValue("profilePic", value)
    }

    suspend fun setPurchaseReceipt(value: String){
        setStringValue("purchaseReceipt", value)
    }

    suspend fun setPurchaseSyncedToZohoStore(value: Boolean){
        setBooleanValue("purchaseSyncedToZohoStore", value)
    }

    suspend fun setRandomCoverRemoteIds(value: String){
        setStringValue("randomCoverRemoteId", value)
    }

    suspend fun setReaderViewFont(value: String){
        setStringValue("readerViewFont", value)
    }

    suspend fun setReaderViewFontSize(value: Int){
        setIntValue("readerViewFontSize", value)
    }

    // Stores at most 10 recent colours under indexed "color" keys.
    suspend fun setRecentColors(rColorCodes: ArrayList<Int>){
        // Caps the stored count at 10, so for a list of 14 colours "colorSize" becomes 10; an
        // empty list stores 0.
        val size: Int = if (rColorCodes.size > 10) 10 else rColorCodes.size
        setIntValue("colorSize",size)
        // Deletes keys named "color" plus each colour value itself, not plus its index, so a value
        // like 5 removes "color5" whatever slot it held.
        rColorCodes.forEach {
            appPreferences.deleteByKey("color" + it)
        }
        (0..size).forEach {
            if(it < rColorCodes.size){
                setIntValue("color" + it,rColorCodes[it])
            }
        }
    }

    suspend fun setRecentSearches(value: String){
        setStringValue("recentSearches", value)
    }

    suspend fun setReferralCode(value: String){
        setStringValue("referralCode", value)
    }

    suspend fun setReferralUrl(value: String){
        setStringValue("referralUrl", value)
    }

    suspend fun setResetAttemptCount(value: Int){
        setIntValue("resetAttempt", value)
    }

    suspend fun setRetryCreateSubscriptionsList(value: String){
        setStringValue("retryCreateSubscriptionServicesList", value)
    }

    suspend fun setSaveContactToZohoContact(value: Boolean){
        setBooleanValue("saveContactToZohoContacts", value)
    }

    suspend fun setSecurityAnswer1(value: String){
        setStringValue("securityAnswer1", value)
    }

    suspend fun setSecurityAnswer2(value: String){
        setStringValue("securityAnswer2", value)
    }

    suspend fun setSecurityAnswer3(value: String){
        setStringValue("securityAnswer3", value)
    }

    suspend fun setSecurityQuestion1(value: String){
        setStringValue("securityQuestion1", value)
    }

    suspend fun setSecurityQuestion2(value: String){
        setStringValue("securityQuestion2", value)
    }

    suspend fun setSecurityQuestion3(value: String){
        setStringValue("securityQuestion3", value)
    }

    suspend fun setSecuritySalt(value: String){
        setStringValue("securitySalt", value)
    }

    suspend fun setSendAnonymous(value: Boolean){
        setBooleanValue("sendAnonymous", value)
    }

    suspend fun setSendCrashReports(value: Boolean){
        setBooleanValue("crashReports", value)
    }

    suspend fun setSendUsageReports(value: Boolean){
        setBooleanValue("usageReports", value)
    }

    suspend fun setServiceId(value: Long){
        // This key is written with the Long setter, unlike the Int counters in this class.
        setLongValue("SERVICE_ID", value)
    }

    suspend fun setSessionLockStartedTime(value: String){
        setStringValue("sessionLockStartedTime", value)
    }

    suspend fun setSharedByMeNotesOffset(value: Int){
        // A zero or negative value resets the offset to 0 instead of adding to it, so it never
        // goes below 0.
        if (value <= 0)
            setIntValue("shareByMeNoteOffset",0)
        else {
            // Adds to the stored offset: with 20 stored and value 15, the new offset is 35. The
            // read and write are separate steps, so two calls running together can lose an
            // increment.
            val offSet  = getIntValue("shareByMeNoteOffset", 0)
            setIntValue("shareByMeNoteOffset",offSet + value)
        }
    }

}
