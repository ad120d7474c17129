/*
 * Starts a fingerprint scan through FingerprintManager with a fresh CancellationSignal and maps
 * the framework callbacks onto the four FingerPrintListener methods. cancelAuth stops a running
 * scan.
 */
package com.zoho.notebook.helper;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.zoho.notebook.R;

/**
 * Runs one fingerprint authentication and reports its outcome to a FingerPrintListener.
 */
public class FingerPrintHandler extends FingerprintManager.AuthenticationCallback {

    public interface FingerPrintListener {
        void success();

        void fail(String message);

        void warning(String message);

        void tooManyAttempts(String message);
    }

    private final Context context;
    private final FingerPrintListener listener;
    /**
     * The signal of the running scan; null before startAuth and after cancelAuth.
     */
    private CancellationSignal cancellationSignal;

    public FingerPrintHandler(Context context, FingerPrintListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // A new signal is made each time, since a cancelled signal stays cancelled and could not
        // stop a later scan.
        cancellationSignal = new CancellationSignal();
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void cancelAuth() {
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // A cancelled operation is not reported to the listener.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            return;
        }
        // Timed and permanent lockouts both go to tooManyAttempts; any other error goes to fail
        // with the framework's message.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
            listener.tooManyAttempts(String.valueOf(errString));
        } else {
            listener.fail(String.valueOf(errString));
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        listener.warning(String.valueOf(helpString));
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that was read but not matched also goes to fail, with the app's own message
        // instead of one from the framework.
        listener.fail(context.getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.success();
    }
}
