/*
 * Keeps the app-lock passcode in UserPreferences as a salted hash with a second, server-derived
 * layer. When a server salt is stored, verification compares a KDP derived from the hash with the
 * stored KDP instead of comparing hashes. savePassword writes a fresh salt and hash and keeps the
 * previous hash as the old one. clearPasscode empties every lock field and switches lock modes
 * off, and isNewPassword reports whether no usable passcode is stored. Fingerprint availability is
 * checked separately from device state.
 */
package com.zoho.notebook.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_data.utils.EncryptionUtils;

public class PasswordUtils {

    /**
     * A null or empty pwd changes nothing. A new random salt is made on each save, so saving the
     * same passcode twice stores different hashes. Any exception only prints the trace, leaving
     * whatever was written before it.
     */
    public static void savePassword(String pwd) {
        try {
            if (!TextUtils.isEmpty(pwd)) {
                if (!TextUtils.isEmpty(UserPreferences.getInstance().getLockHashPwd())) {
                    UserPreferences.getInstance().saveOldHashedPassword(UserPreferences.getInstance().getLockHashPwd());
                }
                String salt = EncryptionUtils.toBase64(EncryptionUtils.generateSalt());
                String hashedPwd = EncryptionUtils.getHashedPassword(pwd, salt);
                UserPreferences.getInstance().saveLockUserSalt(salt);
                UserPreferences.getInstance().saveLockHashPwd(hashedPwd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty input and any exception both give false; a null stored hash ends in a caught
     * NullPointerException and so also gives false. On a KDP match the stored local hash is
     * replaced with the newly computed one, so it matches the entered passcode under the current
     * user salt.
     */
    public static boolean isValidPasscode(String userEnteredPwd) {
        boolean result = true;
        try {
            if (!TextUtils.isEmpty(userEnteredPwd)) {
                String userSalt = UserPreferences.getInstance().getLockUserSalt();
                String existingPwd = UserPreferences.getInstance().getLockHashPwd();
                String hashPwdToCompare = EncryptionUtils.getHashedPassword(userEnteredPwd, userSalt);
                if (TextUtils.isEmpty(UserPreferences.getInstance().getLockServerSalt())) {
                    if (!TextUtils.isEmpty(hashPwdToCompare) && existingPwd.equals(hashPwdToCompare)) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    String kdpToCompare = EncryptionUtils.getKDP(hashPwdToCompare, UserPreferences.getInstance().getLockServerSalt());
                    if (kdpToCompare.equals(UserPreferences.getInstance().getKDP())) {
                        UserPreferences.getInstance().saveLockHashPwd(hashPwdToCompare);
                        result = true;
                    } else {
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * True when there is no server salt and either the local salt or the local hash is missing; an
     * exception also counts as a new password.
     */
    public static boolean isNewPassword() {
        try {
            if ((TextUtils.isEmpty(UserPreferences.getInstance().getLockServerSalt())
                    && (TextUtils.isEmpty(UserPreferences.getInstance().getLockUserSalt())
                    || TextUtils.isEmpty(UserPreferences.getInstance().getLockHashPwd())))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    public static void clearPasscode() {
        UserPreferences.getInstance().saveLockUserSalt("");
        // The current hash is saved as the old hash before it is emptied, so it is still readable
        // afterwards.
        UserPreferences.getInstance().saveOldHashedPassword(UserPreferences.getInstance().getLockHashPwd());
        UserPreferences.getInstance().saveLockHashPwd("");
        UserPreferences.getInstance().saveLockServerSalt("");
        UserPreferences.getInstance().saveKDP("");
        UserPreferences.getInstance().setLockModeStatus(false);
        UserPreferences.getInstance().setAppLockStatus(false);
    }

    /**
     * Needs API 23 or later, a secure lock screen, the USE_FINGERPRINT permission, fingerprint
     * hardware and at least one enrolled finger. An exception from FingerprintManager is logged
     * and leaves the result false.
     */
    @TargetApi(23)
    public static boolean canUseFingerPrintInThisDevice(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = false;
        } else {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager == null || !keyguardManager.isKeyguardSecure()) {
                result = false;
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                    != PackageManager.PERMISSION_GRANTED) {
                result = false;
            } else {
                try {
                    FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
                    if (fingerprintManager != null) {
                        if (!fingerprintManager.isHardwareDetected()) {
                            result = false;
                        } else {
                            result = fingerprintManager.hasEnrolledFingerprints();
                        }
                    }
                } catch (Exception e) {
                    NoteBookApplication.logException(e);
                }
            }
        }
        return result;
    }
}
