/*
 * Callbacks that the lock screens use to ask the host to finish the flow, set titles, show or hide
 * the keyboard, switch between lock screens and fragments, pick a lock type and sync password
 * changes. The four password sync calls each pass a flag that says whether lock mode is enabled.
 */
package com.zoho.notebook.interfaces;

import android.view.View;

import com.zoho.notebook.nb_core.models.Passcode;

/**
 * What the app lock screens (pin, password, security questions) ask of the activity hosting them.
 */
public interface AppLockInterface {
    /**
     * The two flags tell the host whether success came from a reset and whether a new password was
     * set.
     */
    void onSuccess(boolean isFromReset, boolean isNewPassword);

    void onCustomFinish(boolean isComeFromSetting);

    void onChangeCaption(String caption);

    void onSetSubheadingForTitle(CharSequence subheading);

    void hideSubheadingForTitle();

    void onShowKeyBoard(View view);

    void onHideKeyBoard(View view);

    void onShowAppLockActivity(int mode);

    void onShowAppLockFragment(int enterAnimation, int exitAnimation);

    void onShowAppLockOptionFragment(boolean isFromSetting);

    void onShowAppLockMessage(boolean isNeedToShowMessage);

    /**
     * The request code is passed along so the host can tell this request apart from others.
     */
    void onShowSecurityQuestionFragment(Passcode passcode, int requestCode);

    void onShowDoneActionMenu();

    void onSelectNone();

    void onSelectPin();

    void onSelectSixDigitPin();

    void onSelectCustomNumeric();

    void onSelectPassword();

    void onChangePassword();

    /**
     * Create, update, settings update and reset each have their own sync call, so a host must
     * implement all four.
     */
    void onCreatePasswordSync(boolean isLockModeEnabled);

    void onUpdatePasswordSync(boolean isLockModeEnabled);

    void onUpdatePassworSettingSync(boolean isLockModeEnabled);

    void onResetPasswordSync(boolean isLockModeEnabled);

    void onUpdateSecurityQuestions();
}
