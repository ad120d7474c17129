/*
 * Picks the first lock screen from the start intent, swaps fragments in
 * app_lock_fragment_container as they call back through AppLockInterface, and returns the outcome
 * to the caller. onCreate reads isAppLock, isComeFromSettings, actionType and id, then opens the
 * security questions when isMandatory is set, the lock options or AppLockFragment for setup, or
 * else an unlock PIN screen with an optional fingerprint dialog on top. The "shup" extra goes from
 * the start intent into every PIN fragment and back out in the OK result; a fingerprint success
 * replaces it first. onSuccess and onCustomFinish decide between an OK result, a cancel and
 * sending the task to the back, and the sync callbacks forward password changes as sync commands
 * carrying a 1 or 0 lock flag.
 */
package com.zoho.notebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zoho.notebook.R;
import com.zoho.notebook.databinding.ActivityAppLockBinding;
import com.zoho.notebook.dialog.FingerPrintDialog;
import com.zoho.notebook.fragments.AppLockFragment;
import com.zoho.notebook.fragments.AppLockOptionsFragment;
import com.zoho.notebook.fragments.PinFragment;
import com.zoho.notebook.fragments.SixDigitPinFragment;
import com.zoho.notebook.guestpasswordreset.SecurityQuestionsFragment;
import com.zoho.notebook.interfaces.AppLockInterface;
import com.zoho.notebook.nb_core.models.Passcode;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.nb_sync.sync.SyncType;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.utils.ThemeUtils;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts the app lock screens: unlock of the app or of a locked note, the lock settings, the lock
 * type options and the guest security questions. The result carries the "id" and "actionType"
 * extras the caller sent.
 */
@AndroidEntryPoint
public class AppLockActivity extends BaseActivity implements AppLockInterface {

    /**
     * Request code for the nested AppLockActivity started by onShowAppLockActivity; the result
     * goes to the current fragment when one is present.
     */
    private static final int REQUEST_CODE_APP_LOCK = 1040;

    private ActivityAppLockBinding binding;
    /**
     * When true, success clears the app lock session, and back outside settings moves the task to
     * the back instead of finishing.
     */
    private boolean isAppLock;
    /**
     * Read from the intent but forced to true whenever AppLockFragment or the options fragment is
     * shown, which makes a plain onSuccess return without finishing.
     */
    private boolean isComeFromSettings;
    /**
     * -1 when the caller sent none; passed as the security question fragment's action type and
     * echoed in the OK result.
     */
    private int actionType;
    /**
     * -1 when the caller sent none; echoed in the OK result as "id".
     */
    private long id;
    /** Opened for an action (as the password card's 84) before any passcode exists: set one up, then answer the action. */
    private boolean isSetUpForAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflation, so the inflated views take the dark style.
        if (ThemeUtils.isDarkMode()) {
            setTheme(R.style.AppTheme_Dark);
        }
        binding = ActivityAppLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        isAppLock = intent.getBooleanExtra("isAppLock", false);
        isComeFromSettings = intent.getBooleanExtra("isComeFromSettings", false);
        actionType = intent.getIntExtra("actionType", -1);
        id = intent.getLongExtra("id", -1);
        // On recreation the fields are read again from the intent, and the fragment manager
        // restores the shown fragment, so no new one is added.
        if (savedInstanceState != null) {
            return;
        }
        // Order of choice: a mandatory security question setup comes first, then setup from
        // settings or when PasswordUtil.isNewPassword() holds, and otherwise the unlock screen.
        if (intent.getBooleanExtra("isMandatory", false)) {
            onShowSecurityQuestionFragment(null, actionType);
        } else if (isComeFromSettings || PasswordUtil.isNewPassword()) {
            // E.g. isComeFromSettings false with isNewPassword true gives isSetUpForAction true,
            // so a later onSuccess still finishes with OK even though showing the options fragment
            // has set isComeFromSettings to true.
            isSetUpForAction = !isComeFromSettings;
            // A new password goes straight to the lock type options; otherwise settings open
            // AppLockFragment with no animation.
            if (PasswordUtil.isNewPassword()) {
                onShowAppLockOptionFragment(true);
            } else {
                onShowAppLockFragment(0, 0);
            }
        } else {
            // The PIN screen is placed first, so it lies under the fingerprint dialog when that
            // opens.
            showUnlockFragment();
            showFingerPrintIfEnabled();
        }
    }

    private void showUnlockFragment() {
        // SIX_DIGIT gets SixDigitPinFragment; any other type, null included, gets PinFragment,
        // with isPin true only for FOUR_DIGIT and customNumeric true only for CUSTOM_NUMERIC.
        String passwordType = userPreferences.getPasswordType();
        Bundle args = new Bundle();
        // false puts the fragment in unlock mode, where the setup fragments pass true.
        args.putBoolean("isComeFromSettings", false);
        args.putString("shup", getIntent().getStringExtra("shup"));
        Fragment fragment;
        if ("SIX_DIGIT".equals(passwordType)) {
            fragment = new SixDigitPinFragment();
        } else {
            fragment = new PinFragment();
            args.putBoolean("isPin", "FOUR_DIGIT".equals(passwordType));
            args.putBoolean("customNumeric", "CUSTOM_NUMERIC".equals(passwordType));
        }
        fragment.setArguments(args);
        // Zero animation ids show the screen without a transition.
        replaceFragment(fragment, 0, 0);
    }

    private void showFingerPrintIfEnabled() {
        // Any failed check (no device support, fingerprint not enabled by the user, or the attempt
        // window expired) leaves only the PIN screen.
        boolean canUseFingerPrint = PasswordUtil.canUseFingerPrintInThisDevice(this, true);
        if (!canUseFingerPrint || !userPreferences.isUseFingerPrintEnable(canUseFingerPrint)
                || userPreferences.isFingerPrintAttemptExpired()) {
            return;
        }
        FingerPrintDialog dialog = new FingerPrintDialog();
        dialog.setFingerDialogListener(new FingerPrintDialog.FingerDialogListener() {
            @Override
            public void onSuccess() {
                // Clears the lock session and allows a session to start before reporting a success
                // that is neither a reset nor a new password.
                userPreferences.setLockSessionStatus(false);
                userPreferences.setEligibleToStartSession(true);
                // A fingerprint opens password cards with the SHUP kept for it, while that setting is on.
                getIntent().putExtra("shup", new PasswordCardUtils().getE2EShup());
                // Qualified because the listener has its own onSuccess; the outer one then copies
                // the replaced shup into the result.
                AppLockActivity.this.onSuccess(false, false);
            }

            // A cancel leaves the PIN screen in place.
            @Override
            public void onCancel() {
            }

            @Override
            public void onUsePassword() {
                // The PIN screen lies under the fingerprint dialog.
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "FingerPrintDialog");
    }

    private void showPinFragmentForSetup(boolean isPin, boolean isCustomNumeric) {
        // The two flags pick the PinFragment input: (true, false) for a PIN, (false, true) for
        // custom numeric, (false, false) for a password.
        PinFragment fragment = new PinFragment();
        Bundle args = new Bundle();
        // true puts the fragment in setup mode.
        args.putBoolean("isComeFromSettings", true);
        // On a passcode change, the SHUP of the current passcode, which the change re-encrypts the key pack from.
        args.putString("shup", getIntent().getStringExtra("shup"));
        args.putBoolean("isPin", isPin);
        args.putBoolean("customNumeric", isCustomNumeric);
        fragment.setArguments(args);
        replaceFragment(fragment, R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void replaceFragment(Fragment fragment, int enterAnimation, int exitAnimation) {
        // replace drops whatever the container held; commitAllowingStateLoss lets the swap run
        // even after state was saved, but the swap is then lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnimation, exitAnimation)
                .replace(R.id.app_lock_fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    private Fragment getCurrentFragment() {
        // Null until the first replace has committed.
        return getSupportFragmentManager().findFragmentById(R.id.app_lock_fragment_container);
    }

    @Override
    public void onSuccess(boolean isFromReset, boolean isNewPassword) {
        // E.g. from settings with isFromReset false and isSetUpForAction false, this returns
        // without a result and the screen stays open.
        if (isComeFromSettings && !isFromReset && !isSetUpForAction) {
            return;
        }
        // Only an app lock clears the app lock session; a note unlock leaves it as it is.
        if (isAppLock) {
            userPreferences.setAppLockSessionStatus(false);
        }
        Intent data = new Intent();
        data.putExtra("id", id);
        data.putExtra("actionType", actionType);
        data.putExtra("isNewPassword", isNewPassword);
        // Carries the shup from the start intent, or the one the fingerprint success wrote over
        // it.
        data.putExtra("shup", getIntent().getStringExtra("shup"));
        setResult(Activity.RESULT_OK, data);
        finish();
        // Zero animation ids close the screen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCustomFinish(boolean isComeFromSetting) {
        // An app lock outside settings is never closed here; the task goes to the back with the
        // lock screen still on top.
        if (isAppLock && !isComeFromSetting) {
            moveTaskToBack(true);
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // The security questions fragment takes back itself; every other screen goes through
        // onCustomFinish with the current isComeFromSettings, which a settings fragment may have
        // forced to true.
        if (fragment instanceof SecurityQuestionsFragment) {
            ((SecurityQuestionsFragment) fragment).onBackPress();
            return;
        }
        onCustomFinish(isComeFromSettings);
    }

    @Override
    public void onChangeCaption(String caption) {
        setTitle(caption);
    }

    @Override
    public void onSetSubheadingForTitle(CharSequence subheading) {
        // getSupportActionBar can return null, so the subtitle is set only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subheading);
        }
    }

    @Override
    public void hideSubheadingForTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(null);
        }
    }

    @Override
    public void onShowKeyBoard(View view) {
        KeyBoardUtil.showSoftKeyboard(this, view);
    }

    @Override
    public void onHideKeyBoard(View view) {
        KeyBoardUtil.hideSoftKeyboard(this, view);
    }

    @Override
    public void onShowAppLockActivity(int mode) {
        // The nested screen gets only actionType, so it is neither an app lock nor from settings,
        // and unless PasswordUtil.isNewPassword() holds it opens the unlock screen.
        Intent intent = new Intent(this, AppLockActivity.class);
        intent.putExtra("actionType", mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Fragment fragment = getCurrentFragment();
        // Started from the fragment, so the result reaches that fragment's onActivityResult.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_APP_LOCK);
        } else {
            startActivityForResult(intent, REQUEST_CODE_APP_LOCK);
        }
    }

    @Override
    public void onShowAppLockFragment(int enterAnimation, int exitAnimation) {
        // From here on, success and back follow the settings rules.
        isComeFromSettings = true;
        replaceFragment(new AppLockFragment(), enterAnimation, exitAnimation);
    }

    @Override
    public void onShowAppLockOptionFragment(boolean isFromSetting) {
        // isFromSetting is not read; every call sets the same flag and uses the same animation.
        isComeFromSettings = true;
        replaceFragment(new AppLockOptionsFragment(), R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onShowAppLockMessage(boolean isNeedToShowMessage) {
        binding.appLockMessageContainer.setVisibility(isNeedToShowMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowSecurityQuestionFragment(Passcode passcode, int requestCode) {
        SecurityQuestionsFragment fragment = new SecurityQuestionsFragment();
        Bundle args = new Bundle();
        // passcode may be null, as on the mandatory start; requestCode is stored as the fragment's
        // actionType.
        args.putParcelable("passcodeObject", passcode);
        args.putInt("actionType", requestCode);
        // isMandatory is always copied from the start intent, whichever path led here.
        args.putBoolean("isMandatory", getIntent().getBooleanExtra("isMandatory", false));
        fragment.setArguments(args);
        replaceFragment(fragment, R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onShowDoneActionMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void onSelectNone() {
        Analytics.INSTANCE.logEvent("APP_LOCK", "APPLOCK", "NONE");
        // Returns OK without any extras, unlike onSuccess, so the caller gets no id, actionType or
        // shup.
        PasswordUtil.clearPasscode();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSelectPin() {
        showPinFragmentForSetup(true, false);
    }

    @Override
    public void onSelectSixDigitPin() {
        // The same setup extras as showPinFragmentForSetup, but the six-digit fragment takes no
        // isPin or customNumeric flags.
        SixDigitPinFragment fragment = new SixDigitPinFragment();
        Bundle args = new Bundle();
        args.putBoolean("isComeFromSettings", true);
        args.putString("shup", getIntent().getStringExtra("shup"));
        fragment.setArguments(args);
        replaceFragment(fragment, R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onSelectCustomNumeric() {
        showPinFragmentForSetup(false, true);
    }

    @Override
    public void onSelectPassword() {
        showPinFragmentForSetup(false, false);
    }

    @Override
    public void onChangePassword() {
        // The current passcode first: AppLockFragment's result 25 opens the lock options.
        onShowAppLockActivity(25);
    }

    @Override
    public void onCreatePasswordSync(boolean isLockModeEnabled) {
        // The lock mode flag is sent as the command's id value, 1 when enabled and 0 otherwise;
        // the three callbacks below encode it the same way.
        sendSyncCommand(SyncType.SYNC_CREATE_USER_PASSWORD, isLockModeEnabled ? 1L : 0L, false);
    }

    @Override
    public void onUpdatePasswordSync(boolean isLockModeEnabled) {
        sendSyncCommand(SyncType.SYNC_UPDATE_USER_PASSWORD, isLockModeEnabled ? 1L : 0L, false);
    }

    @Override
    public void onUpdatePassworSettingSync(boolean isLockModeEnabled) {
        sendSyncCommand(SyncType.SYNC_UPDATE_USER_PASSWORD_SETTINGS, isLockModeEnabled ? 1L : 0L, false);
    }

    @Override
    public void onResetPasswordSync(boolean isLockModeEnabled) {
        sendSyncCommand(SyncType.SYNC_RESET_USER_PASSWORD, isLockModeEnabled ? 1L : 0L, false);
    }

    @Override
    public void onUpdateSecurityQuestions() {
        // The current passcode first: AppLockFragment's result 1085 opens the questions.
        onShowAppLockActivity(1085);
    }
}
