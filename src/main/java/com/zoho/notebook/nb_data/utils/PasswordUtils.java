/*
 * Static helpers for the app lock: fingerprint availability, storing a salted hash of a passcode
 * or pattern in UserPreferences, checking entered codes and clearing the lock. The stored state is
 * a user salt, a hash, a server salt, a KDP value and an old hash. When a server salt is stored,
 * checking goes through a KDP derived from the hash and that salt; otherwise the hash is compared
 * directly. isNewPassword reports whether neither form of lock data is stored.
 */
package com.zoho.notebook.nb_data.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.a_2;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.UserPreferences;

public class PasswordUtils {

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canUseFingerPrintInThisDevice(Context mContext) {

        // Fingerprint APIs need API level M, so older devices get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // A secure lock screen is required before fingerprint use is considered.
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            // The USE_FINGERPRINT permission must be granted.
            if (a_2.a(mContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            try {
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                if (fingerprintManager == null) {
                    return false;
                }
                if (!fingerprintManager.isHardwareDetected()) {
                    return false;
                }
                // True only when hardware is present and at least one fingerprint is enrolled.
                return fingerprintManager.hasEnrolledFingerprints();
            } catch (Exception e) {
                // Errors are logged and the method falls through to false.
                Log.logException(e);
            }
        } else {
            return false;
        }
        return false;
    }

    public static void clearPasscode() {
        // Wipes the salts, hash and KDP, turns both lock flags off, and then removes locks from
        // all notes and notebooks.
        UserPreferences.getInstance().saveLockUserSalt("");
        // The current hash becomes the old hash only if no old hash is stored yet, so an earlier
        // one is kept.
        if(TextUtils.isEmpty(UserPreferences.getInstance().getOldHashedPassword())) {
            UserPreferences.getInstance().saveOldHashedPassword(UserPreferences.getInstance().getLockHashPwd());
        }
        UserPreferences.getInstance().saveLockHashPwd("");
        UserPreferences.getInstance().saveLockServerSalt("");
        UserPreferences.getInstance().saveKDP("");
        UserPreferences.getInstance().setLockModeStatus(false);
        UserPreferences.getInstance().setAppLockStatus(false);

        ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(NoteBookBaseApplication.getInstance().getApplicationContext());
        zNoteDataHelper.removeLockInAllNotes();
        zNoteDataHelper.removeLockInAllNoteBooks();
    }

    public static boolean isValidPasscode(String passcode){
        try{
            if(!TextUtils.isEmpty(passcode)){
                String userSalt = UserPreferences.getInstance().getLockUserSalt();
                String lockHashPwd = UserPreferences.getInstance().getLockHashPwd();
                String hashedPasssord = EncryptionUtils.getHashedPassword(passcode, userSalt);
                String kdp;

                // Without a server salt, the hash of the entry must equal the stored hash; an
                // empty hash never matches.
                if(TextUtils.isEmpty(UserPreferences.getInstance().getLockServerSalt())) {
                    if (!TextUtils.isEmpty(hashedPasssord) && lockHashPwd.equals(hashedPasssord))
                        return true;

                } else{
                    // With a server salt, a KDP is derived from the entry's hash and compared to
                    // the stored KDP. On a match, that hash is stored as the lock hash.
                    kdp = EncryptionUtils.getKDP(hashedPasssord, UserPreferences.getInstance().getLockServerSalt());
                    if(kdp.equals(UserPreferences.getInstance().getKDP())) {
                        UserPreferences.getInstance().saveLockHashPwd(hashedPasssord);
                        return true;
                    }
                }
            }
        } catch (Exception e){
            // Any exception is printed and the passcode counts as invalid.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNewPassword() {
        try {
            // Returns false when a server salt is stored, or when both a user salt and a hash are
            // stored. Otherwise, including when a read throws, it returns true.
            if (!TextUtils.isEmpty(UserPreferences.getInstance().getLockServerSalt()))
                return false;
            else if (!TextUtils.isEmpty(UserPreferences.getInstance().getLockUserSalt()) && !TextUtils.isEmpty(UserPreferences.getInstance().getLockHashPwd()))
                return false;
        } catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    public static void savePassword(String password){
        try {
            // An empty password stores nothing.
            if (!TextUtils.isEmpty(password)) {

                if (!TextUtils.isEmpty(UserPreferences.getInstance().getLockHashPwd()) && TextUtils.isEmpty(UserPreferences.getInstance().getOldHashedPassword())){
                    // keep the current hash as the old one before it is replaced
                    UserPreferences.getInstance().saveOldHashedPassword(UserPreferences.getInstance().getLockHashPwd());
                }

                // Each save hashes with a newly generated, Base64-encoded salt. Both the salt and
                // the hash are stored, which is what isValidPasscode reads back.
                String userSalt = EncryptionUtils.toBase64(EncryptionUtils.generateSalt());
                String hashedPassword = EncryptionUtils.getHashedPassword(password, userSalt);

                UserPreferences.getInstance().saveLockUserSalt(userSalt);
                UserPreferences.getInstance().saveLockHashPwd(hashedPassword);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
