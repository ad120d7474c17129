/*
 * Shows and edits the app-lock settings: the app-lock, lock-mode and fingerprint switches and the
 * list of auto-lock intervals. Most changes are not applied when tapped. A handler records what
 * was asked, calls onShowAppLockActivity on the host activity with an action code, and
 * onActivityResult applies the change only when request 1040 returns OK with that code in
 * "actionType". Saved state lives in the shared UserPreferences, and switch events that already
 * match those preferences are dropped. The isEligibleToshowLock flag stops a second verification
 * screen from starting while one is pending.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.zoho.notebook.R;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.helper.PasswordApiHelper;
import com.zoho.notebook.helper.PasswordCloudAdapter;
import com.zoho.notebook.interfaces.AppLockInterface;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.widgets.DeleteAlert;

public class AppLockFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity, set in onAttach; the click and switch handlers return early while it is null.
     */
    private AppLockInterface mAppLockInterface;
    private SwitchCompat mAppLockStatusBtn;
    private SwitchCompat mUseFingerPrintStatusBtn;
    private SwitchCompat mLockModeStatusBtn;
    /**
     * Container that is hidden while PasswordUtil.isNewPassword() holds and shown again by
     * changeViewVisibility.
     */
    private View mOptionView;
    /**
     * Tick marks beside the interval rows; hideAllTicks runs before one is shown, so at most one
     * is visible at a time.
     */
    private View mOneMinuteTick;
    private View mEveryTimeTick;
    private View mFiveMinuteTick;
    private View mTenMinuteTick;
    private View mAppOpenTick;
    private View mThreeMinuteTick;
    /**
     * Interval in milliseconds. setTickView loads it from preferences, onClick overwrites it with
     * the tapped row before verification, and changeIntervals saves it only after action 27
     * returns.
     */
    private int mSelectedInterval;
    /**
     * True while no verification screen is pending. The guarded handlers clear it before calling
     * onShowAppLockActivity and onActivityResult sets it back, so a quick double tap launches only
     * one screen.
     */
    private boolean isEligibleToshowLock = true;

    /**
     * Created on first use by getAccountUtils and reused after that.
     */
    private AccountUtil mAccountUtil;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_lock,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEveryTimeTick = view.findViewById(R.id.tick_every_time);
        mOneMinuteTick = view.findViewById(R.id.tick_one_minute);
        mThreeMinuteTick = view.findViewById(R.id.tick_three_minute);
        mFiveMinuteTick = view.findViewById(R.id.tick_five_minute);
        mTenMinuteTick = view.findViewById(R.id.tick_ten_minute);
        mAppOpenTick = view.findViewById(R.id.tick_app_open_minute);
        view.findViewById(R.id.every_time_container).setOnClickListener(this);
        view.findViewById(R.id.one_minute_container).setOnClickListener(this);
        view.findViewById(R.id.three_minute_container).setOnClickListener(this);
        view.findViewById(R.id.five_minute_container).setOnClickListener(this);
        view.findViewById(R.id.ten_minute_container).setOnClickListener(this);
        view.findViewById(R.id.app_open_container).setOnClickListener(this);

        // The security-question row is wired up and made visible only for a guest account;
        // otherwise it keeps the visibility set in the layout.
        if (getAccountUtils().isGuest()) {
            view.findViewById(R.id.updateSecurityQuestions).setOnClickListener(this);
            view.findViewById(R.id.updateSecurityQuestions).setVisibility(View.VISIBLE);
        }

        mOptionView = view.findViewById(R.id.layout_option_view);
        view.findViewById(R.id.app_lock_opt_change_pwd).setOnClickListener(this);

        mUseFingerPrintStatusBtn = view.findViewById(R.id.finger_print_switch);
        mAppLockStatusBtn = view.findViewById(R.id.app_lock_enable_or_disable_toggle_btn);
        mLockModeStatusBtn = view.findViewById(R.id.enable_or_disable_lock_mode_toggle_btn);

        // The fingerprint row is shown only when PasswordUtil reports the device can use a
        // fingerprint; the same check is passed to isUseFingerPrintEnable below and in
        // onCheckedChanged.
        if (PasswordUtil.canUseFingerPrintInThisDevice(requireContext(), true)) {
            view.findViewById(R.id.finger_print_switch_container).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.finger_print_switch_container).setVisibility(View.GONE);
        }

        // The switches are seeded from preferences before their listeners are attached, so these
        // setChecked calls never reach onCheckedChanged.
        mAppLockStatusBtn.setChecked(NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable());
        mLockModeStatusBtn.setChecked(NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable());
        mUseFingerPrintStatusBtn.setChecked(NoteBookBaseApplication.getInstance().getUserPreferences().isUseFingerPrintEnable(PasswordUtil.canUseFingerPrintInThisDevice(mActivity, true)));

        mAppLockStatusBtn.setOnCheckedChangeListener(this);
        mLockModeStatusBtn.setOnCheckedChangeListener(this);
        mUseFingerPrintStatusBtn.setOnCheckedChangeListener(this);

        // Lock-type options stay hidden until a password exists, i.e. while isNewPassword() holds.
        if (PasswordUtil.isNewPassword()) {
            mOptionView.setVisibility(View.GONE);
        }
        setTickView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AppLockInterface) {
            mAppLockInterface = (AppLockInterface) activity;
        } else {
            throw new IllegalStateException("Must implement AppLockInterface");
        }
    }

    /**
     * Re-reads the saved interval, which also resets mSelectedInterval and drops any row that was
     * tapped but not verified.
     */
    private void setTickView() {
        // Stored intervals are milliseconds, e.g. 180000 = 3 × 60 × 1000 for three minutes; -1
        // is app open, and any other value matches no case and leaves all ticks hidden.
        mSelectedInterval = NoteBookBaseApplication.getInstance().getUserPreferences().getSessionIntervals();
        hideAllTicks();
        // Intervals are in milliseconds
        switch (mSelectedInterval) {
            case 0:
                mEveryTimeTick.setVisibility(View.VISIBLE);
                break;
            case 60000:
                mOneMinuteTick.setVisibility(View.VISIBLE);
                break;
            case 180000:
                mThreeMinuteTick.setVisibility(View.VISIBLE);
                break;
            case 300000:
                mFiveMinuteTick.setVisibility(View.VISIBLE);
                break;
            case 600000:
                mTenMinuteTick.setVisibility(View.VISIBLE);
                break;
            case -1:
                mAppOpenTick.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change is ignored when the switch now equals the saved preference. For example,
        // enableAppLock saves the flag first and then calls setChecked, so that event matches and
        // stops here; only flips that differ from preferences go on.
        if (mAppLockInterface == null ||
                //Restricting onCheckChange event for initial setup for switch Views
                (buttonView.getId() == R.id.enable_or_disable_lock_mode_toggle_btn &&
                        NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable() == isChecked) ||
                (buttonView.getId() == R.id.app_lock_enable_or_disable_toggle_btn &&
                        NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable() == isChecked) ||
                (buttonView.getId() == R.id.finger_print_switch &&
                        NoteBookBaseApplication.getInstance().getUserPreferences().isUseFingerPrintEnable(PasswordUtil.canUseFingerPrintInThisDevice(mActivity, true)) == isChecked)) {
            return;
        }
        switch (buttonView.getId()) {
            // Turning app lock on sets FLAG_SECURE on the window at once, before verification. The
            // saved flag is flipped only by changeAppLockModeStatus after action 24 returns.
            case R.id.app_lock_enable_or_disable_toggle_btn:
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", isChecked ? "ENABLE_APP_LOCK" : "DISABLE_APP_LOCK");
                if (isChecked && mActivity != null) {
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mAppLockInterface.onShowAppLockActivity(24);
                }
                break;
            case R.id.enable_or_disable_lock_mode_toggle_btn:
                // When not logged in, lock mode can be toggled offline. A logged-in user needs a
                // connection; otherwise the toast shows and the switch is put back to the saved
                // value.
                if (!isLoggedIn() || isOnline()) {
                    Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", isChecked ? "ENABLE_LOCK" : "DISABLE_LOCK");
                    // Turning lock mode off launches verification with action 23 only when no
                    // active password card exists. When one exists, the switch is forced back on
                    // and a dialog shows the disable_lock message.
                    if (!isChecked) {
                        if (!getZNoteDataHelper().isActivePasswordCardAvailable()) {
                            isEligibleToshowLock = false;
                            mAppLockInterface.onShowAppLockActivity(23);
                        } else {
                            if (mLockModeStatusBtn != null) {
                                // Preferences still report lock mode on, so this reset matches
                                // them and is dropped by the check at the top.
                                mLockModeStatusBtn.setChecked(true);
                            }
                            new DeleteAlert(requireActivity(), "", requireContext().getResources().getString(R.string.disable_lock), getResources().getString(R.string.COM_NOTEBOOK_OK), getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true,
                                    new DeleteAlert.DeleteAlertListener() {
                                        @Override
                                        public void onYes() {

                                        }

                                        @Override
                                        public void onNo() {

                                        }
                                    });

                        }
                    } else if (PasswordUtil.isNewPassword()) {
                        // When turning on with no password yet, the lock-type options open for a
                        // guest or an online logged-in user; anyone else gets the dialog with the
                        // lost_internet_for_password_create message.
                        if (new AccountUtil().isGuest() || (isLoggedIn() && isOnline())) {
                            mAppLockInterface.onShowAppLockOptionFragment(false);
                        } else {
                            new DeleteAlert(requireActivity(), "", requireContext().getResources().getString(R.string.lost_internet_for_password_create), getResources().getString(R.string.COM_NOTEBOOK_OK), getResources().getString(R.string.COM_NOTEBOOK_CANCEL), true,
                                    new DeleteAlert.DeleteAlertListener() {
                                        @Override
                                        public void onYes() {

                                        }

                                        @Override
                                        public void onNo() {

                                        }
                                    });
                        }
                    }
                } else {
                    Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    // Restoring the saved value re-enters this method, where it matches
                    // preferences and is discarded.
                    buttonView.setChecked(NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable());
                }
                break;
            case R.id.finger_print_switch:
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", isChecked ? "FINGER_PRINT_ON" : "FINGER_PRINT_OFF");
                // The fingerprint flip is also confirmed with the lock screen, using action 26,
                // before changeFingerPrintStatus saves it.
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mAppLockInterface.onShowAppLockActivity(26);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is reset before the result checks, so a cancelled or unmatched result still
        // lets the next verification start.
        isEligibleToshowLock = true;
        // Only OK results that carry data for request 1040 are acted on; anything else leaves
        // preferences untouched.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1040) {
            // The action code that was passed to onShowAppLockActivity
            switch (data.getIntExtra("actionType", -1)) {
                case 23:
                    changeLockModeStatus();
                    break;
                case 24:
                    changeAppLockModeStatus();
                    break;
                case 25:
                    // The new passcode's screen re-encrypts the key pack from the SHUP of the one typed here.
                    mActivity.getIntent().putExtra("shup", data.getStringExtra("shup"));
                    mAppLockInterface.onShowAppLockOptionFragment(false);
                    break;
                case 26:
                    changeFingerPrintStatus(data);
                    break;
                case 27:
                    changeIntervals();
                    break;
                case 1085:
                    mAppLockInterface.onShowSecurityQuestionFragment(null, 1085);
                    break;
                default:
                    break;
            }
            //Mark Notebook as dirty
            markDirtyBasedOnAction(data);
        }
    }

    /**
     * Handles a verified action 23. If the user is logged in and lock mode is on, the password is
     * first deleted through PasswordApiHelper behind a progress dialog: local state changes only
     * on success, while failure shows a toast and changes nothing. Otherwise the local update runs
     * at once.
     */
    private void changeLockModeStatus() {
        if (isLoggedIn() && NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable()) {
            showProgressDialog();
            new PasswordApiHelper(mActivity, new PasswordCloudAdapter() {
                @Override
                public void onSuccess() {
                    onHandleLockModeStatus();
                    hideProgressDialog();
                }

                @Override
                public void onFailure() {
                    hideProgressDialog();
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            }).deletePassword();
        } else {
            onHandleLockModeStatus();
        }
    }

    /**
     * When a password exists, shows the options again, sets lock mode on and app lock off on the
     * switches, and refreshes the interval tick from preferences; with no password it only hides
     * the options.
     */
    public void changeViewVisibility() {
        if (PasswordUtil.isNewPassword()) {
            mOptionView.setVisibility(View.GONE);
        } else {
            mOptionView.setVisibility(View.VISIBLE);
            mLockModeStatusBtn.setChecked(true);
            mAppLockStatusBtn.setChecked(false);
            setTickView();
        }
    }

    /**
     * Reads lock mode first. If it is on, the switch is set off and the security-question alert
     * flag, the three questions, the three answers and the salt are all cleared to empty strings.
     * The preference is then read again; while it still reports lock mode on, the host's
     * onSelectNone runs, the lock session is marked expired and the options are hidden.
     */
    private void onHandleLockModeStatus() {
        boolean isLockModeEnable = NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable();
        UserPreferences pref = NoteBookBaseApplication.getInstance().getUserPreferences();
        mLockModeStatusBtn.setChecked(!isLockModeEnable);
        if (isLockModeEnable) {
            pref.setUpdateSecurityQuestionAlertShown(false);
            //reset security questions
            pref.setSecurityQuestion1("");
            pref.setSecurityQuestion2("");
            pref.setSecurityQuestion3("");
            pref.setSecurityAnswer1("");
            pref.setSecurityAnswer2("");
            pref.setSecurityAnswer3("");
            pref.setSecuritySalt("");
        }
        if (NoteBookBaseApplication.getInstance().getUserPreferences().isLockModeEnable()) {
            if (mAppLockInterface != null) {
                mAppLockInterface.onSelectNone();
            }
            setLockSessionIsExpire(true);
            mOptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a verified action 27: shows the tick for the interval chosen in onClick, logs its
     * analytics event and saves it. For example, tapping the five-minute row stores 300000, shows
     * mFiveMinuteTick and logs AUTO_LOCK_5M.
     */
    private void changeIntervals() {
        hideAllTicks();
        switch (mSelectedInterval) {
            case 0:
                mEveryTimeTick.setVisibility(View.VISIBLE);
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", "AUTO_LOCK_IMMD");
                break;
            case 60000:
                mOneMinuteTick.setVisibility(View.VISIBLE);
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", "AUTO_LOCK_1M");
                break;
            case 180000:
                mThreeMinuteTick.setVisibility(View.VISIBLE);
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", "AUTO_LOCK_3M");
                break;
            case 300000:
                mFiveMinuteTick.setVisibility(View.VISIBLE);
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", "AUTO_LOCK_5M");
                break;
            case 600000:
                mTenMinuteTick.setVisibility(View.VISIBLE);
                Analytics.INSTANCE.logEvent("APP_LOCK_OPTIONS", "SECURITY_LOCK", "AUTO_LOCK_10M");
                break;
            case -1:
                mAppOpenTick.setVisibility(View.VISIBLE);
                break;
        }
        // Values outside the listed cases are still saved, just without a tick or analytics
        // event; -1 shows its tick but logs no analytics event.
        NoteBookBaseApplication.getInstance().getUserPreferences().saveSessionIntervals(mSelectedInterval);
    }

    /**
     * Handles a verified action 24 by saving the opposite of the current app-lock flag. It then
     * marks the password settings as not synced and asks the host to sync them.
     */
    private void changeAppLockModeStatus() {
        enableAppLock(!NoteBookBaseApplication.getInstance().getUserPreferences().isAppLockEnable());
        //Sync on Updating user settings
        NoteBookBaseApplication.getInstance().getUserPreferences().setUserPasswordSettingsSynced(false);
        if (mAppLockInterface != null) {
            mAppLockInterface.onUpdatePassworSettingSync(true);
        }
    }

    /**
     * Handles a verified action 26 by setting the fingerprint switch and preference to the
     * opposite of the saved value. onActivityResult has already checked that data is not null.
     */
    private void changeFingerPrintStatus(Intent data) {
        boolean isUseFingerPrintEnable = NoteBookBaseApplication.getInstance().getUserPreferences().isUseFingerPrintEnable(PasswordUtil.canUseFingerPrintInThisDevice(mActivity, true));
        mUseFingerPrintStatusBtn.setChecked(!isUseFingerPrintEnable);
        NoteBookBaseApplication.getInstance().getUserPreferences().setUseFingerPrintStatus(!isUseFingerPrintEnable);
        // Turned on, the fingerprint opens password cards too: the SHUP of the passcode typed is kept for it.
        if (!isUseFingerPrintEnable) {
            new PasswordCardUtils().setE2EShup(data.getStringExtra("shup"));
        } else {
            new PasswordCardUtils().deleteE2EShup();
        }
    }

    /**
     * Saves the flag before updating the switch, so the listener call that follows matches
     * preferences and is ignored; reversing these two lines would let it through as a new user
     * flip.
     */
    private void enableAppLock(boolean isEnable) {
        NoteBookBaseApplication.getInstance().getUserPreferences().setAppLockStatus(isEnable);
        mAppLockStatusBtn.setChecked(isEnable);
    }

    @Override
    public void onClick(View v) {
        // Taps that come before onAttach, or after the host is gone, are ignored.
        if (mAppLockInterface == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.every_time_container:
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mSelectedInterval = 0;
                    mAppLockInterface.onShowAppLockActivity(27);
                }
                break;
            case R.id.one_minute_container:
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mSelectedInterval = 60000;
                    mAppLockInterface.onShowAppLockActivity(27);
                }
                break;
            case R.id.three_minute_container:
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mSelectedInterval = 180000;
                    mAppLockInterface.onShowAppLockActivity(27);
                }
                break;

            case R.id.five_minute_container:
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mSelectedInterval = 300000;
                    mAppLockInterface.onShowAppLockActivity(27);
                }
                break;
            case R.id.ten_minute_container:
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mSelectedInterval = 600000;
                    mAppLockInterface.onShowAppLockActivity(27);
                }
                break;
            // App-open locking is saved as -1 after the lock screen verifies, like the timed
            // intervals.
            case R.id.app_open_container:
                if (isEligibleToshowLock) {
                    isEligibleToshowLock = false;
                    mSelectedInterval = -1;
                    mAppLockInterface.onShowAppLockActivity(27);
                }
                break;
            case R.id.app_lock_opt_pin:
                mAppLockInterface.onSelectPin();
                break;

            case R.id.app_lock_opt_six_digit:
                mAppLockInterface.onSelectSixDigitPin();
                break;

            case R.id.app_lock_opt_none:
                mAppLockInterface.onSelectNone();
                break;

            case R.id.app_lock_opt_password:
                mAppLockInterface.onSelectPassword();
                break;

            case R.id.app_lock_opt_change_pwd:
                mAppLockInterface.onChangePassword();
                break;
            // This row has a listener only for guest accounts, as wired in onViewCreated.
            case R.id.updateSecurityQuestions:
                mAppLockInterface.onUpdateSecurityQuestions();
                break;
        }
    }

    private void hideAllTicks(){
        mEveryTimeTick.setVisibility(View.GONE);
        mOneMinuteTick.setVisibility(View.GONE);
        mFiveMinuteTick.setVisibility(View.GONE);
        mTenMinuteTick.setVisibility(View.GONE);
        mThreeMinuteTick.setVisibility(View.GONE);
        mAppOpenTick.setVisibility(View.GONE);

    }

    public AccountUtil getAccountUtils() {
        if(mAccountUtil == null) {
            mAccountUtil = new AccountUtil();
        }
        return mAccountUtil;
    }
    @Override
    public void onResume() {
        // Logs the screen on resume and its exit in onPause, so each visible period is paired.
        super.onResume();
        Analytics.INSTANCE.logScreen("APP_LOCK");

    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("APP_LOCK");
    }
}
