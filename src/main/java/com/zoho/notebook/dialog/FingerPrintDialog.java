/*
 * Shows a full-screen, transparent dialog fragment that asks the user to unlock with a fingerprint
 * and reports the outcome to a FingerDialogListener. When the view is created, it checks the lock
 * screen, the permission and enrolled fingerprints, but only warns by toast. It then creates an
 * AES key in the Android keystore that requires user authentication, wraps a cipher initialised
 * with that key in a CryptoObject and starts a FingerPrintHandler scan. The handler calls back
 * success, fail, warning or tooManyAttempts. Errors shake the icon and show text that resets after
 * two seconds; success notifies the listener after half a second. Dismissal cancels the scan.
 */
package com.zoho.notebook.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.helper.FingerPrintHandler;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.utils.ZNAnimationUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FingerPrintDialog extends DialogFragment implements FingerPrintHandler.FingerPrintListener, View.OnClickListener {

    /**
     * Alias under which generateKey stores the key and cipherInit looks it up, so the two always
     * refer to the same entry.
     */
    public static final String KEY_NAME = "app_lock_key";
    /**
     * Delay in milliseconds before an error shown by showError is replaced by the unlock prompt.
     */
    public static final long ERROR_TIMEOUT_MILLIS = 2000L;

    public ImageView mIcon;
    public TextView mErrorTextView;
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public FingerPrintHandler helper;
    public FingerprintManager.CryptoObject cryptoObject;
    public KeyguardManager keyguardManager;
    public FingerprintManager fingerprintManager;
    public View container;
    public Bitmap bitmap = null;
    public FingerDialogListener fingerDialogListener;
    /**
     * Restores the idle prompt text, the white colour and the fingerprint icon. showError posts
     * it, and success removes it so a pending reset cannot overwrite the success state.
     */
    public Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.white, null));
            mErrorTextView.setText(
                    mErrorTextView.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK_BY_FINGERPRINT));
            mIcon.setImageResource(R.drawable.icn_fingerprint_app_lock);
        }
    };

    /**
     * Counts failed scans reported through fail; warnings do not increase it.
     */
    public int failedAttemptCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as helper and cipher across configuration
        // changes instead of recreating the fragment.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = inflater.inflate(R.layout.fingerprint_dialog_container, parent);
        mIcon = (ImageView) container.findViewById(R.id.fingerprint_icon);
        mErrorTextView = (TextView) container.findViewById(R.id.fingerprint_status);
        container.findViewById(R.id.second_dialog_button).setOnClickListener(this);
        keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // These three checks only warn by toast and do not stop the flow; key generation and the
        // scan are still attempted afterwards.
        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(getActivity(), R.string.phone_lock_not_enabled, Toast.LENGTH_LONG).show();
        }
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), R.string.fingerprint_permission_disabled, Toast.LENGTH_LONG).show();

        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(getActivity(), R.string.fingerprint_not_configured, Toast.LENGTH_LONG).show();

        }
        // A fresh key is generated under KEY_NAME every time the view is created. Failures are
        // logged and shown as a generic toast, and cipherInit below then decides whether a scan
        // can start.
        try {
            generateKey();
        } catch (Exception exception) {
            NoteBookApplication.logException(exception);
            Toast.makeText(getActivity(), R.string.something_wrong, Toast.LENGTH_LONG).show();

        }
        if (cipherInit()) {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
        }

        // The scan starts only when the cipher could be initialised with the keystore key.
        // Otherwise no handler is created, helper stays null, and the later cancel calls skip it.
        if (cipherInit()) {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            helper = new FingerPrintHandler(getActivity(), this);
            helper.startAuth(fingerprintManager, cryptoObject);
        }
        return container;
    }
    /**
     * Used for both failures and warnings: it logs an analytics event each time, then vibrates for
     * 300 ms, shakes the icon and shows the message. Any pending reset is removed before a new one
     * is posted, so the prompt returns two seconds after the latest error, not the first. The UI
     * steps are skipped when there is no context or the views do not exist yet.
     */
    private void showError(String error) {
        Analytics.INSTANCE.logEvent("FINGERPRINT", "SECURITY_LOCK", "ATTEMPT_FAIL");
        if (getContext() != null && mIcon != null && mErrorTextView != null) {
            ((Vibrator) getActivity().getSystemService(
                    Context.VIBRATOR_SERVICE)).vibrate(300);
            ZNAnimationUtils.shakeAnimation(mIcon);
            mErrorTextView.setText(error);
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.white, null));
            mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
            mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
        }
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher that matches the key's spec and initialises it for encryption
     * with the stored key. Returns false when the key has been permanently invalidated, as happens
     * after enrolled fingerprints change, or cannot be loaded. Throws when the transformation
     * itself is unavailable. generateKey must have set keyStore first.
     */
    public boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            NoteBookApplication.logException(e);
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            // The Android keystore is opened by loading with null parameters, and getKey takes a
            // null password because its entries have none.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            NoteBookApplication.logException(e);
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            NoteBookApplication.logException(e);
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss is called only while a fragment manager is attached; the scan is
        // cancelled either way so the sensor is released.
        if(getFragmentManager()!=null){
            super.onDismiss(dialog);
        }
        if(helper!=null){
            helper.cancelAuth();
        }
    }

    /**
     * Creates an AES key under KEY_NAME for CBC with PKCS7 padding that can only be used after
     * user authentication, which is why the cipher must pass a fingerprint scan. Generating under
     * the same alias replaces the earlier key.
     */
    public void generateKey() throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, IOException, CertificateException {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }

        // Both the store and the generator use the AndroidKeyStore provider, so the key is kept in
        // the system keystore.
        keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        keyStore.load(null);
        keyGenerator.init(new
                KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT |
                KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        keyGenerator.generateKey();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The second button lets the user switch to password entry instead of scanning.
        if(id == R.id.second_dialog_button){
            if(fingerDialogListener!=null){
                fingerDialogListener.onUsePassword();
            }
        }
    }

    public void setFingerDialogListener(FingerDialogListener fingerDialogListener) {
        this.fingerDialogListener = fingerDialogListener;
    }

    /**
     * Returns a title-less dialog with a transparent background stretched to the full window, so
     * the fragment's view fills the screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Create the Dialog object
        Dialog dialog = new Dialog(getActivity()) {
            // A back press dismisses the dialog as usual and also tells the listener that the
            // unlock was cancelled.
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                if(fingerDialogListener!=null){
                    fingerDialogListener.onCancel();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(NoteBookApplication.getContext().getResources().getColor(R.color.transparent)));
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    /**
     * Removes any pending error reset first so it cannot undo the success icon and text. It then
     * waits 500 ms before notifying the listener so the success state is visible.
     */
    @Override
    public void success() {
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageDrawable(mIcon.getResources().getDrawable(R.drawable.icn_fingerprint_success));
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.white, null));
        mErrorTextView.setText(
                mErrorTextView.getResources().getString(R.string.fingerprint_success));
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(fingerDialogListener!=null){
                    fingerDialogListener.onSuccess();
                }
            }
        }, 500);

    }

    @Override
    public void fail(String message) {
        // Callbacks can arrive after the fragment is detached; without an activity, nothing is
        // counted or shown.
        if(getActivity() == null){
            return;
        }
        failedAttemptCount++;
        showError(message);
    }

    /**
     * Warnings use the same error display but, unlike fail, do not raise failedAttemptCount.
     */
    @Override
    public void warning(String message) {
        showError(message);
    }

    /**
     * Stops the scan, records in user preferences that fingerprint attempts are used up, shows a
     * toast and sends the user to password entry through the listener.
     */
    @Override
    public void tooManyAttempts(String message) {
        if(helper!=null){
            helper.cancelAuth();
        }
        UserPreferences.getInstance().setFingerPrintAttemptExpired(true);
        Toast.makeText(getActivity(), R.string.fingerprint_attempts_failed, Toast.LENGTH_LONG).show();
        if (fingerDialogListener != null) {
            fingerDialogListener.onUsePassword();
        }
    }

    /**
     * Implemented by the host to handle the three outcomes: a successful scan, a back press, and a
     * switch to password entry, either from the button or after too many attempts.
     */
    public interface FingerDialogListener {
        void onSuccess();
        void onCancel();
        void onUsePassword();
    }

}
