/*
 * Shows a lock screen for entering a four-digit PIN or an alphanumeric passcode. Opened from
 * settings, it instead walks the user through choosing a new code, confirming it and adding an
 * optional hint or security answer. initViews reads the fragment arguments once the view exists
 * and shows either the passcode container or the security-question container. Input then flows
 * from the text, key and editor listeners into performContinueOperation for the new-code steps, or
 * into performDoneOpration to check or save a code. The host activity must implement
 * AppLockInterface, which receives keyboard, caption, success and navigation callbacks. Fields
 * carry state between steps: mNewPin, mCurrentPattern and mFailedPinCount.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ReplacementTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.AppLockInterface;
import com.zoho.notebook.interfaces.EditTextImeBackListener;
import com.zoho.notebook.lock.AppLockService;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.utils.PasswordUtil;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.ZNAnimationUtils;
import com.zoho.notebook.widgets.CustomEditText;
import com.zoho.notebook.widgets.CustomTextView;
import com.zoho.notebook.widgets.DeleteAlert;

import f.b.a.a.a;

import java.util.Date;

/**
 * The host's AppLockInterface drives everything outside this screen: showing and hiding the
 * keyboard, captions, success and the follow-up fragments.
 */
@SuppressWarnings("deprecation")
public class PinFragmentOld extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated layout root, kept so initViews, setPasscodeViewMargin and the layout callbacks can
     * look up views after onViewCreated.
     */
    public View mRootView;
    /**
     * Single free-text field. It is used for the alphanumeric passcode, and after a new code is
     * confirmed it is reused, unmasked, for the optional password hint.
     */
    public CustomEditText mPwdView;
    public TextView mTitleHintView;
    /**
     * Question text read from mSecurityQuesView when the security answer is submitted.
     */
    public String mHintQuestion;
    /**
     * Set by performDoneOpration when saving a new code. savePattern reads the hint from
     * mPwdView's text, not from this field.
     */
    public String mHintAnswer;
    public CustomTextView mSecurityQuesView;
    public CustomEditText mPin1;
    public CustomEditText mPin2;
    public CustomEditText mPin3;
    public CustomEditText mPin4;
    /**
     * Row holding the four single-digit fields. It is hidden whenever mPwdView takes over, and
     * showWrongShakeAnimation shakes it when mPwdView is not visible.
     */
    public View mFourDigitView;
    public View mAppIconView;
    public CustomTextView mDoneBtn;
    public View mPasscodeContView;
    public View mSecurityQusAnsContView;
    /**
     * Wrong unlock attempts counted by validatePattern, only outside settings. It is reset to 0
     * only by showHintQuestionViewFromPinFailed.
     */
    public int mFailedPinCount = 0;
    /**
     * Failure count at which validatePattern either offers a reset dialog or restarts the lock
     * session. It is compared with ==, so only the fifth failure triggers this.
     */
    public int mMaximumAttempt = 5;
    /**
     * Failure count at which the saved password hint is shown, if one exists. The third failure
     * shows it.
     */
    public int mForgotPwdShowCount = 3;
    public View mForgotPwdView;
    /**
     * The confirmed new code when setting a code, or the current code passed as "KeyCurrentPwd"
     * when the security-question container is shown. savePattern persists only this value.
     */
    public String mCurrentPattern;
    /**
     * True for the four-digit PIN layout, false for the alphanumeric field. It comes from the
     * "isPin" argument.
     */
    public boolean isPin = false;
    /**
     * True when the screen saves a new code instead of checking one. Settings mode forces it on
     * through setOptForNewPin; otherwise it takes PasswordUtil.isNewPassword().
     */
    public boolean isNewPattern = false;
    public boolean isComeFromSetting = false;
    /**
     * When true, a wrong entry only clears and shakes, without touching mFailedPinCount. It is
     * also passed to onSuccess.
     */
    public boolean isHintQuestionValidation = false;
    public AppLockInterface mAppLockInterface;
    public CustomEditText mSecurityAnsView;
    /**
     * First entry of a new code, held until the second entry confirms it. Once this is set, the
     * next continue step compares against it.
     */
    public String mNewPin;


    /**
     * Fails fast with IllegalStateException when the host activity does not implement
     * AppLockInterface, because nearly every handler below calls mAppLockInterface without a null
     * check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AppLockInterface) {
            mAppLockInterface = (AppLockInterface) activity;
        } else {
            throw new IllegalStateException("Must implement AppLockInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mRootView = view;
        // Asks for the soft keyboard to be visible, since every mode starts with focus in a text
        // field.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initViews();
    }

    /**
     * Finds the views and attaches the listeners first, then configures the mode from the
     * arguments. Without arguments, no mode setup runs: neither container is shown or hidden and
     * no field gets focus.
     */
    private void initViews() {
        
        mPin1 = (CustomEditText) mRootView.findViewById(R.id.pin_1);
        mPin2 = (CustomEditText) mRootView.findViewById(R.id.pin_2);
        mPin3 = (CustomEditText) mRootView.findViewById(R.id.pin_3);
        mPin4 = (CustomEditText) mRootView.findViewById(R.id.pin_4);
        mAppIconView = mRootView.findViewById(R.id.app_icon);
        mPwdView = (CustomEditText) mRootView.findViewById(R.id.pin_pwd_et);
        mTitleHintView = (TextView) mRootView.findViewById(R.id.hint_title);
        mFourDigitView = mRootView.findViewById(R.id.four_digit_pin_layout);
        mSecurityAnsView = (CustomEditText) mRootView.findViewById(R.id.security_ans_view);
        mSecurityAnsView.setTextColor(Color.BLACK);
        // The Done action in the security-answer field submits the question and answer through
        // passcodeSaveEditorListener.
        mSecurityAnsView.setOnEditorActionListener(passcodeSaveEditorListener);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSecurityAnsView.setBackgroundTintList(ColorStateList.valueOf(Integer
                    .valueOf(Color.BLACK)));
        }
        mSecurityQuesView = (CustomTextView) mRootView.findViewById(R.id.security_ques_view);
        mDoneBtn = (CustomTextView) mRootView.findViewById(R.id.unlock_txt);
        mPasscodeContView = mRootView.findViewById(R.id.pin_passcode_container);
        mSecurityQusAnsContView = mRootView.findViewById(R.id.security_ques_container);

        // mPin1 gets no delete listener because there is no earlier digit to step back to.
        mPin2.setOnKeyListener(pinDeleteKeyListener);
        mPin3.setOnKeyListener(pinDeleteKeyListener);
        mPin4.setOnKeyListener(pinDeleteKeyListener);

        // Each watcher moves focus to the next digit once its field holds one character. mPin4's
        // watcher triggers the check or continue step instead.
        mPin1.addTextChangedListener(mPin1TextWatcher);
        mPin2.addTextChangedListener(mPin2TextWatcher);
        mPin3.addTextChangedListener(mPin3TextWatcher);
        mPin4.addTextChangedListener(mPin4TextWatcher);

        mPin1.setOnEditorActionListener(pinEditorListener);
        mPin2.setOnEditorActionListener(pinEditorListener);
        mPin3.setOnEditorActionListener(pinEditorListener);
        mPin4.setOnEditorActionListener(pinEditorListener);

        // Pressing back while the keyboard is up in any input closes the lock flow through
        // onCustomFinish.
        mPin1.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin2.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin3.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin4.setOnEditTextImeBackListener(editTextImeBackListener);
        mPwdView.setOnEditTextImeBackListener(editTextImeBackListener);
        mSecurityAnsView.setOnEditTextImeBackListener(editTextImeBackListener);

        mDoneBtn.setOnClickListener(this);
        mRootView.findViewById(R.id.passcode_save_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.app_lock_opt_ques_container).setOnClickListener(this);

        if (getArguments() != null) {

            setComeFromSetting(getArguments().getBoolean("isComeFromSettings", false));
            setPin(getArguments().getBoolean("isPin", false));
            // Settings mode starts the new-code flow on the light application background. The lock
            // screen shows the app icon over a dimmed background, and checks or saves depending on
            // whether a password exists.
            if (isComeFromSetting()) {
                setOptForNewPin();
                mRootView.findViewById(R.id.pin_frg_root_container).setBackgroundColor(
                        mActivity.getResources().getColor(R.color.application_container_background_color));

            } else {
                mAppIconView.setVisibility(View.VISIBLE);
                setNewPattern(PasswordUtil.isNewPassword());
                mRootView.findViewById(R.id.pin_frg_root_container).setBackgroundColor(
                        mActivity.getResources().getColor(R.color.alpha_black_medium_dark));
            }

            // A non-empty "KeySecurityQuestion" argument switches to the question/answer container
            // for the code in "KeyCurrentPwd". Otherwise the passcode entry is set up.
            String hintQuestion = getArguments().getString("KeySecurityQuestion", null);
            if (TextUtils.isEmpty(hintQuestion)) {
                showPasscodeViewContainer();
                initPassCodeViewOperation();
            } else {
                mCurrentPattern = getArguments().getString("KeyCurrentPwd");
                showSecurityQusAnsViewContainer();
                setSecurityQuestion(hintQuestion);
            }
            setMarginTopForIcon();
            setAppIconVisibility();
        }
    }

    /**
     * Colours the inputs to suit the background: black on the settings background, white on the
     * dark lock overlay. It then shows either the four digit fields or the single password field,
     * focusing it and raising the keyboard.
     */
    private void initPassCodeViewOperation() {
        int iconColor;
        if (isComeFromSetting()) {

            iconColor = Color.BLACK;
        } else {

            iconColor = Color.WHITE;
            mTitleHintView.setVisibility(View.VISIBLE);
            mTitleHintView.setText(mActivity.getString(R.string.enter_your_pin));
            mDoneBtn.setText(mActivity.getResources().getString(R.string.COM_NOTEBOOK_DONE));
        }

        mPin1.setTextColor(iconColor);
        mPin2.setTextColor(iconColor);
        mPin3.setTextColor(iconColor);
        mPin4.setTextColor(iconColor);
        mPwdView.setTextColor(iconColor);
        mDoneBtn.setTextColor(iconColor);
        mTitleHintView.setTextColor(iconColor);

        // Background tints on EditText need API 21, so the underline colours are set only on
        // Lollipop and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPin1.setBackgroundTintList(ColorStateList.valueOf(Integer
                    .valueOf(iconColor)));
            mPin2.setBackgroundTintList(ColorStateList.valueOf(Integer
                    .valueOf(iconColor)));
            mPin3.setBackgroundTintList(ColorStateList.valueOf(Integer
                    .valueOf(iconColor)));
            mPin4.setBackgroundTintList(ColorStateList.valueOf(Integer
                    .valueOf(iconColor)));
            mPwdView.setBackgroundTintList(ColorStateList.valueOf(Integer
                    .valueOf(iconColor)));
        }

        if (isPin()) {
            mPwdView.setVisibility(View.GONE);
            mFourDigitView.setVisibility(View.VISIBLE);
            ViewTreeObserver observer = mFourDigitView.getViewTreeObserver();
            if (observer != null) {
                // The forgot-password view is positioned and the keyboard raised only once the
                // digit row is about to draw. The listener removes itself first, so this runs a
                // single time. Returning true lets the frame draw.
                observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mFourDigitView.getViewTreeObserver().removeOnPreDrawListener(this);
                        RelativeLayout.LayoutParams params = new RelativeLayout
                                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.BELOW, R.id.four_digit_pin_layout);
                        mForgotPwdView.setLayoutParams(params);
                        mPin1.requestFocus();

                        mAppLockInterface.onShowKeyBoard(mPin1);
                        return true;
                    }
                });
            } else {
                // Without a ViewTreeObserver, the same positioning and focus happen at once.
                RelativeLayout.LayoutParams params = new RelativeLayout
                        .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.four_digit_pin_layout);
                mForgotPwdView.setLayoutParams(params);
                mPin1.requestFocus();

                mAppLockInterface.onShowKeyBoard(mPin1);
            }
        } else {
            mDoneBtn.setVisibility(View.VISIBLE);
            mPwdView.setVisibility(View.VISIBLE);
            setAppIconVisibility();

            mFourDigitView.setVisibility(View.GONE);

            mPwdView.requestFocus();
            setPasscodeViewMargin();
            mAppLockInterface.onShowKeyBoard(mPwdView);
        }

        // The password field always starts masked. replacementTransformationMethod later replaces
        // the mask when the field is reused for hint text.
        mPwdView.setSingleLine();
        mPwdView.setOnEditorActionListener(pwdEditorListener);
        mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Rebuilds the icon's layout params with only a top margin from calculateMarginTop. It is
     * called again on rotation, so the offset follows the new display height.
     */
    private void setMarginTopForIcon() {
        int marginTop = calculateMarginTop();
        RelativeLayout.LayoutParams params = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,marginTop,0,0);
        mAppIconView.setLayoutParams(params);
    }

    /**
     * Picks the icon's top margin from the display height. On a 1920 px phone the margin is 1920 /
     * 6 = 320. On a tablet lock screen of height 1200 it is 1200 / 2 / 6 = 100 in landscape, or
     * 1200 / 2 / 2 = 300 in portrait.
     */
    private int calculateMarginTop() {
        if (isTablet()) {
            if (!isComeFromSetting()) {
                if (DisplayUtils.isLandscape(mActivity)) {
                    return DisplayUtils.getDisplayHeight(mActivity) / 2 / 6;
                } else {
                    return DisplayUtils.getDisplayHeight(mActivity) / 2 / 2;
                }
            } else {
                // On a tablet in settings, the title is placed directly below the icon with no
                // margins, and the method falls through to return 0 for the icon margin.
                RelativeLayout.LayoutParams params = new RelativeLayout
                        .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.app_icon);
                params.setMargins(0, 0, 0, 0);
                mTitleHintView.setLayoutParams(params);
            }
        } else {
            int displayHeight = DisplayUtils.getDisplayHeight(mActivity);
            if (isComeFromSetting()) {
                return displayHeight / 6;
            } else {
                return displayHeight / 6;
            }
        }
        return 0;
    }

    /**
     * Margins are computed in a global-layout callback because mRootView.getWidth() and
     * getHeight() are 0 before layout. The listener removes itself, so each call adjusts the field
     * once. It changes layout only on tablets.
     */
    private void setPasscodeViewMargin() {
        if(mRootView != null){
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (isTablet()) {
                        RelativeLayout.LayoutParams params = new RelativeLayout
                                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.BELOW, R.id.hint_title);
                        if (!isComeFromSetting()) {
                            // On the lock screen, a third of the display width is used on each
                            // side. A 1200 px-wide display gives a 400 px inset left and right,
                            // leaving a centred field.
                            int margin = DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity))/3;
                            params.setMargins(margin,0,margin,0);
                        } else {
                            // In settings, the inset is a sixth of the root width. In landscape a
                            // top gap of an eighth of the root height is added, so a 1600 × 1000
                            // root gives side margins of 266 and a top margin of 125.
                            int margin = mRootView.getWidth() / 6;
                            if(DisplayUtils.isLandscape(mActivity)){
                                int topMargin = mRootView.getHeight() / 8;
                                params.setMargins(margin, topMargin, margin, 0);
                            }else{
                                params.setMargins(margin, 0, margin, 0);
                            }
                        }
                        mPwdView.setLayoutParams(params);
                    }

                }
            });
        }
    }

    /**
     * Adjusts the icon only in settings mode. In landscape, GONE is used for alphanumeric input on
     * tablets or while the password field is showing, freeing the space. Otherwise INVISIBLE keeps
     * the icon's space, so the layout does not shift.
     */
    private void setAppIconVisibility() {
        if (isComeFromSetting()) {
            if (DisplayUtils.isLandscape(mActivity)) {
                if (!isPin() && isTablet()) {
                    mAppIconView.setVisibility(View.GONE);
                } else if (mPwdView != null && mPwdView.getVisibility() == View.VISIBLE) {
                    mAppIconView.setVisibility(View.GONE);
                } else {

                    mAppIconView.setVisibility(View.INVISIBLE);
                }
            } else {

                mAppIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public TextWatcher mPin1TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A single typed digit advances focus. Clearing the field leaves its length at 0 and
            // does not move focus.
            if (s.length() == 1) {
                mPin2.requestFocus();
            }
        }
    };

    public TextWatcher mPin2TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 1) {
                mPin3.requestFocus();
            }
        }
    };

    public TextWatcher mPin3TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 1) {
                mPin4.requestFocus();
            }
        }
    };

    /**
     * Shared by all six inputs, so backing out of the keyboard anywhere leaves the lock flow.
     * isComeFromSetting tells the host which screen is closing.
     */
    public EditTextImeBackListener editTextImeBackListener = new EditTextImeBackListener() {
        @Override
        public void onImeBack(View ctrl) {
            mAppLockInterface.onCustomFinish(isComeFromSetting());
        }
    };

    public TextWatcher mPin4TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs when the last digit changes. In settings the four digits feed the new-code steps
        // (continue); on the lock screen they are checked (done).
        @Override
        public void afterTextChanged(final Editable s) {

            // The check runs 100 ms later on the main looper. The length is read again inside run,
            // so a digit deleted within that delay skips the check.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (s.length() == 1) {
                        if(isComeFromSetting()) {
                            performPinOperation(true);
                        } else {
                            performPinOperation(false);
                        }
                    }
                }
            }, 100);

        }
    };

    /**
     * Handles the keyboard action on the digit fields. Next on digits 1–3 checks that this and all
     * earlier digits are filled; if not, it shakes and consumes the action so focus stays put.
     * Returning false otherwise lets the framework move focus to the next field.
     */
    public TextView.OnEditorActionListener pinEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                switch (v.getId()) {
                    case R.id.pin_1:
                        if (TextUtils.isEmpty(mPin1.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;
                    case R.id.pin_2:
                        if (TextUtils.isEmpty(mPin1.getText().toString()) || TextUtils.isEmpty(mPin2.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;
                    case R.id.pin_3:
                        if (TextUtils.isEmpty(mPin1.getText().toString()) || TextUtils.isEmpty(mPin2.getText().toString()) ||
                                TextUtils.isEmpty(mPin3.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }else if(!isComeFromSetting()) {
                                mPin4.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }
                        break;
                    // Next from the fourth digit (the settings flow) feeds the new-code steps. Its
                    // result also decides whether the action is consumed.
                    case R.id.pin_4:
                        return performPinOperation(true);
                }
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                return performPinOperation(false);
            }
            return false;
        }
    };

    /**
     * Reads all four digits and combines them with a.a into one code. If any digit is empty it
     * shakes and returns true (consumed). isContinue selects the new-code step or the unlock/save
     * step. A failed check (status true) puts focus back on the first digit.
     */
    private boolean performPinOperation(boolean isContinue) {
        String pin1 = mPin1.getText().toString();
        String pin2 = mPin2.getText().toString();
        String pin3 = mPin3.getText().toString();
        String pin4 = mPin4.getText().toString();
        if (TextUtils.isEmpty(pin1) || TextUtils.isEmpty(pin2) ||
                TextUtils.isEmpty(pin3) || TextUtils.isEmpty(pin4)) {
            showWrongShakeAnimation();
            return true;
        } else {

            if (isContinue) {

                performContinueOperation(a.a(pin1, pin2, pin3, pin4));
            } else {

                boolean status = performDoneOpration((a.a(pin1, pin2, pin3, pin4)));
                if (status) {
                    mPin1.requestFocus();
                }
            }
        }
        return false;
    }

    /**
     * Drives the two-step new-code entry in settings. The first entry is kept in mNewPin, unless
     * PasswordUtil.isValidPasscode accepts it, in which case a toast reports that the new code is
     * the same. A matching second entry becomes mCurrentPattern and switches the password field to
     * the optional hint. A mismatch shakes and keeps mNewPin. Every non-empty call ends by
     * clearing all inputs.
     */
    private void performContinueOperation(String pwd) {
        try {
            if (!TextUtils.isEmpty(pwd)) {
                if (isComeFromSetting() && isNewPattern()) {
                    if (TextUtils.isEmpty(mNewPin)) {
                        // A code that already validates is refused, so the new code must differ
                        // from the current one. The return skips storing it.
                        if (PasswordUtil.isValidPasscode(pwd)) {
                            Toast.makeText(mActivity, mActivity.getResources().getString(
                                    R.string.COM_NOTEBOOK_PASSCODE_LOCK_ERROR_MESSAGE_SAME_PASSCODE),
                                    Toast.LENGTH_SHORT).show();
                            setEmptyText();
                            if (isPin()) {
                                mPin1.requestFocus();
                            }
                            return;
                        }
                        mNewPin = pwd;
                        mTitleHintView.setText(mActivity.getString(R.string.confirm_your_pin));
                        if (isPin()) {
                            mPin1.requestFocus();
                        }
                        mAppLockInterface.onChangeCaption(mActivity.getString(
                                R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_RE_ENTER_PASSCODE));

                    } else if (!TextUtils.isEmpty(mNewPin) && TextUtils.isEmpty(mCurrentPattern)) {
                        if (mNewPin.equals(pwd)) {

                            mCurrentPattern = pwd;
                            mAppLockInterface.onShowDoneActionMenu();
                            mAppLockInterface.onChangeCaption(mActivity.getResources().getString(
                                    R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_ENTER_PASSCODE_HINT));
                            mTitleHintView.setText(mActivity.getString(R.string.enter_your_security_ques));
                            // The empty replacement tables change no characters, so the hint typed
                            // next is shown in plain text instead of dots.
                            mPwdView.setTransformationMethod(replacementTransformationMethod);
                            // For a PIN, the digit row is swapped for the text field so the hint
                            // can be typed. It is set to plain text input because the field may
                            // have been configured for numeric entry.
                            if (isPin()) {
                                mAppLockInterface.onHideKeyBoard(mPin4);
                                mFourDigitView.setVisibility(View.GONE);
                                mDoneBtn.setVisibility(View.VISIBLE);
                                mPwdView.setInputType(InputType.TYPE_CLASS_TEXT);
                                mPwdView.setVisibility(View.VISIBLE);
                                setAppIconVisibility();
                                mPwdView.requestFocus();
                                mAppLockInterface.onShowKeyBoard(mPwdView);
                            }
                            mPwdView.setHint(mActivity.getResources().getString(R.string.optional_text));
                            // From here, Done in the password field goes to performDoneOpration,
                            // which saves mCurrentPattern together with the hint.
                            mPwdView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            mDoneBtn.setText(mActivity.getResources().getString(R.string.save_notebook));
                            mDoneBtn.setVisibility(View.GONE);
                        } else {
                            if (isPin()) {
                                mPin1.requestFocus();
                            }
                            showWrongShakeAnimation();
                        }
                    }
                }
                // Runs after every non-empty step, including a rejected confirmation, so each
                // entry starts from empty fields.
                setEmptyText();
            } else {
                showWrongShakeAnimation();
            }
        } catch (Exception e) {
            // Failures while updating views are logged and swallowed, leaving the screen in
            // whatever step it reached.
            NoteBookApplication.logException(e);
        }
    }


    /**
     * Switches from digit entry to answering the stored hint question, resets the failure counter
     * and marks later checks as hint validation. Wrong answers then only shake instead of counting
     * toward the lockout.
     */
    private void showHintQuestionViewFromPinFailed() {

        mFailedPinCount = 0;
        setHintQuestionValidation(true);
        mTitleHintView.setText(UserPreferences.getInstance().getHintQuestion());
        mTitleHintView.setVisibility(View.VISIBLE);
        mAppLockInterface.onHideKeyBoard(mPin4);
        mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.security_answer_title));
        mPwdView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        showHintQuestionView();
    }

    private void showHintQuestionView() {

        mFourDigitView.setVisibility(View.GONE);
        mDoneBtn.setVisibility(View.VISIBLE);
        mPwdView.setVisibility(View.VISIBLE);
        setAppIconVisibility();
        // Unmasked so the answer is visible as it is typed.
        mPwdView.setTransformationMethod(replacementTransformationMethod);
        mPwdView.requestFocus();
    }

    /**
     * In new-code mode the given text is stored as mHintAnswer and savePattern persists
     * mCurrentPattern; the result is false. Otherwise the text is checked, and true means the
     * entry was wrong or empty. Empty input is refused outside settings; in settings it is
     * allowed, so the hint is optional.
     */
    private boolean performDoneOpration(String pwd) {

        if (!TextUtils.isEmpty(pwd)  || isComeFromSetting()) {
            if (isNewPattern()) {
                mHintAnswer = pwd;
                savePattern();
            } else {
                return validatePattern(pwd);
            }
        } else {
            showWrongShakeAnimation();
        }
        return false;
    }

    /**
     * Starts settings mode: clears inputs, forces the save path and sets the text field's action
     * to Next, so pwdEditorListener routes entries to performContinueOperation.
     */
    private void setOptForNewPin() {
        setEmptyText();
        setNewPattern(true);
        mPwdView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mTitleHintView.setText(mActivity.getResources().getString(R.string.enter_new_pin));
    }

    private void setSecurityQuestion(String hintQuestion) {

        if (!TextUtils.isEmpty(hintQuestion) && mSecurityQuesView != null) {
            mSecurityQuesView.setText(hintQuestion);
        }
    }

    /**
     * Shown when there is no security question: the code-entry container replaces the
     * question/answer one.
     */
    private void showPasscodeViewContainer() {

        if (mPasscodeContView != null && mSecurityQusAnsContView != null) {
            mPasscodeContView.setVisibility(View.VISIBLE);
            mSecurityQusAnsContView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the question/answer container and raises the keyboard on the answer field, since the
     * answer is the only input there.
     */
    private void showSecurityQusAnsViewContainer() {

        if (mPasscodeContView != null && mSecurityQusAnsContView != null) {
            mPasscodeContView.setVisibility(View.GONE);
            mSecurityQusAnsContView.setVisibility(View.VISIBLE);

            if (mSecurityAnsView != null) {
                mSecurityAnsView.requestFocus();
                mAppLockInterface.onShowKeyBoard(mSecurityAnsView);
            }
        }
    }

    /**
     * Clears every input, null-safe. It is used after each new-code step and after each failed
     * check.
     */
    private void setEmptyText() {

        setEmptyText(mPwdView);
        setEmptyText(mPin1);
        setEmptyText(mPin2);
        setEmptyText(mPin3);
        setEmptyText(mPin4);
    }

    private void setEmptyText(CustomEditText editText) {
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * Both character tables are empty, so no character is replaced. A field using this shows its
     * text as typed, which undoes the password mask.
     */
    public ReplacementTransformationMethod replacementTransformationMethod = new ReplacementTransformationMethod() {
        @Override
        public char[] getOriginal() {
            return new char[0];
        }

        @Override
        public char[] getReplacement() {
            return new char[0];
        }
    };

    /**
     * Routes the text field's keyboard action: Next feeds the new-code steps and Done checks or
     * saves. Both SDK branches behave the same. Done returns performDoneOpration's result, so a
     * wrong entry consumes the action and keeps the keyboard open.
     */
    public TextView.OnEditorActionListener pwdEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        performContinueOperation(mPwdView.getText().toString());
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        return performDoneOpration(mPwdView.getText().toString());
                }
            } else {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    performContinueOperation(mPwdView.getText().toString());
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return performDoneOpration(mPwdView.getText().toString());
                }
            }
            return false;
        }
    };

    /**
     * Handles delete on digits 2–4, acting only on key-down so each press is handled once. A
     * filled field is cleared in place and the event consumed. In an empty field, delete clears
     * the previous digit and moves focus there: deleting in an empty mPin3 empties mPin2 and
     * focuses it.
     */
    public View.OnKeyListener pinDeleteKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            CustomEditText editText = (CustomEditText) v;
            String pin = editText.getText().toString();
            if (keyCode == KeyEvent.KEYCODE_DEL && !TextUtils.isEmpty(pin)) {
                setEmptyText(editText);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // An empty field moves back to the previous digit and clears it
                switch (v.getId()) {
                    case R.id.pin_2:
                        // The step back happens only if the earlier digit is visible, so hiding
                        // the digit row stops the backward walk.
                        if (mPin1.getVisibility() == View.VISIBLE) {
                            setEmptyText(mPin1);
                            mPin1.requestFocus();
                        }
                        break;
                    case R.id.pin_3:
                        if (mPin2.getVisibility() == View.VISIBLE) {
                            setEmptyText(mPin2);
                            mPin2.requestFocus();
                        }
                        break;
                    case R.id.pin_4:
                        if (mPin3.getVisibility() == View.VISIBLE) {
                            setEmptyText(mPin3);
                            mPin3.requestFocus();
                        }

                        break;
                }
            }
            // Returning false lets other key handling proceed, including the framework's delete
            // handling.
            return false;
        }
    };

    /**
     * Done on the security answer records the shown question and submits the answer, the same as
     * the save button in onClick.
     */
    public TextView.OnEditorActionListener passcodeSaveEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        mHintQuestion = mSecurityQuesView.getText().toString();
                        return performDoneOpration(mSecurityAnsView.getText().toString());
                }
            } else {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mHintQuestion = mSecurityQuesView.getText().toString();
                    return performDoneOpration(mSecurityAnsView.getText().toString());
                }
            }
            return false;
        }
    };

    /**
     * Returns true when the entry was wrong or empty (the caller keeps focus on input) and false
     * after a successful unlock. Success notifies the host, hides both keyboards and sets the
     * session flags so the lock session restarts. An empty entry returns true without counting as
     * a failure.
     */
    private boolean validatePattern(String password) {

        if (TextUtils.isEmpty(password)) {
            return true;
        } else if (PasswordUtil.isValidPasscode(password)) {

            if (mAppLockInterface != null) {
                mAppLockInterface.onSuccess(isHintQuestionValidation(), false);
                mAppLockInterface.onHideKeyBoard(mPin4);
                mAppLockInterface.onHideKeyBoard(mPwdView);
                UserPreferences.getInstance().setLockSessionStatus(false);
                UserPreferences.getInstance().setEligibleToStartSession(true);
                return false;
            }
        }

        // In hint-question mode a wrong answer only clears the fields and shakes, with no
        // counting.
        if (isHintQuestionValidation()) {

            setEmptyText();
            showWrongShakeAnimation();
            return true;
        } else {
            // Only the lock screen counts failures. In settings a wrong entry falls through and
            // returns false without feedback.
            if (!isComeFromSetting()) {

                mFailedPinCount++;
                setEmptyText();
                // Too many failed attempts: offer a reset or restart the lock session
                if (mFailedPinCount == mMaximumAttempt) {
                    if (a.a()) {
                        new DeleteAlert(mActivity, mActivity.getResources().getString(
                                R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_PASSCODE_RESET),
                                mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_PASSCODE_RESET_SUCCESS_MESSAGE),
                                mActivity.getResources().getString(R.string.GENERAL_TEXT_RESET),
                                mActivity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL), false, new DeleteAlert.DeleteAlertListener() {
                            @Override
                            public void onYes() {
                                // Reset sends sync command 617 and then restarts the session like
                                // a plain lockout.
                                sendSyncCommand(617, -1);
                                startApplockService(false);
                            }

                            @Override
                            public void onNo() {

                                startApplockService(true);
                            }
                        });

                    } else {
                        startApplockService(false);
                    }
                } else if (mFailedPinCount == mForgotPwdShowCount
                        && !TextUtils.isEmpty(UserPreferences.getInstance().getPasswordHint())) {
                    String hint = mActivity.getResources().getString(R.string.pwd_hint_text) + UserPreferences.getInstance().getPasswordHint();
                    ((CustomTextView)mForgotPwdView).setText(hint);
                    mForgotPwdView.setVisibility(View.VISIBLE);
                    ZNAnimationUtils.scalAnimation(mForgotPwdView);
                }
                // Every counted failure ends with a shake and true, including those that show the
                // hint or the dialog.
                showWrongShakeAnimation();
                return true;
            }
        }
        return false;
    }

    /**
     * Records the current time in milliseconds as the app-lock time, stops any running
     * AppLockService so it restarts fresh, and starts it with sessionExpireType 101. The host is
     * then told to show its lock message, with fromCancel passed through.
     */
    private void startApplockService(boolean fromCancel) {

        Date date = new Date();
        UserPreferences.getInstance().setCurrentTimeForAppLock(String.valueOf(date.getTime()));
        if (isServiceRunning(AppLockService.class)) {
            mActivity.stopService(new Intent(mActivity, AppLockService.class));
        }
        Intent intent = new Intent(mActivity, AppLockService.class);
        intent.putExtra("sessionExpireType", 101);
        mActivity.startService(intent);
        mAppLockInterface.onShowAppLockMessage(fromCancel);
    }

    /**
     * Persists the confirmed code only if mCurrentPattern is non-empty, so calling it before
     * confirmation does nothing. It stores the code, the hint from mPwdView, the type FOUR_DIGIT
     * or ALPHA_NUMERIC, an empty lock salt and lock mode on. It then tells the host, hides the
     * keyboards, shows the app-lock fragment and queues a sync.
     */
    public void savePattern() {

        if (UserPreferences.getInstance() != null && !TextUtils.isEmpty(mCurrentPattern)) {
            // Read before savePassword, so it reflects the state before this save. The host
            // receives it as onSuccess's second argument.
            boolean isOldPatternEmpty = PasswordUtil.isNewPassword();
            PasswordUtil.savePassword(mCurrentPattern);
            UserPreferences.getInstance().savePasswordHint(mPwdView.getText().toString());
            UserPreferences.getInstance().savePasswordType(isPin() ? "FOUR_DIGIT" : "ALPHA_NUMERIC");
            UserPreferences.getInstance().saveLockServerSalt("");
            UserPreferences.getInstance().setLockModeStatus(true);
            mAppLockInterface.onSuccess(false, isOldPatternEmpty);
            mAppLockInterface.onHideKeyBoard(mPin4);
            mAppLockInterface.onHideKeyBoard(mPwdView);
            mAppLockInterface.onShowAppLockFragment(R.anim.slide_from_left, 0);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.successfully_pin_saved), Toast.LENGTH_SHORT).show();
            // Marks the new password as not yet synced. Sync command 614 is sent when both the
            // lock salt and the old hashed password are empty; otherwise 615 is sent.
            UserPreferences.getInstance().setUserPasswordSynced(false);
            if (TextUtils.isEmpty(UserPreferences.getInstance().getLockServerSalt()) && TextUtils.isEmpty(UserPreferences.getInstance().getOldHashedPassword())) {
                sendSyncCommand(614, -1);
            } else {
                sendSyncCommand(615, -1);
            }
        }
    }

    /**
     * Error feedback: a 300 ms vibration and a shake of whichever input is on screen, either the
     * text field or the digit row.
     */
    private void showWrongShakeAnimation() {

        ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        if (mPwdView.getVisibility() == View.VISIBLE) {
            ZNAnimationUtils.shakeAnimation(mPwdView);
        } else {
            ZNAnimationUtils.shakeAnimation(mFourDigitView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_lock_opt_ques_container:
                int view = isPin() ? 2 : 3;
                mAppLockInterface.onShowSecurityQuestionFragment(mCurrentPattern, view);
                break;
            case R.id.passcode_save_btn:
                mHintQuestion = mSecurityQuesView.getText().toString();
                performDoneOpration(mSecurityAnsView.getText().toString());
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setMarginTopForIcon();
        setPasscodeViewMargin();
        setAppIconVisibility();
    }

    public boolean isPin() {
        return isPin;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    public boolean isNewPattern() {
        return isNewPattern;
    }

    /**
     * Decides whether done actions save a new code or check an existing one.
     */
    public void setNewPattern(boolean newPattern) {
        isNewPattern = newPattern;
    }

    public boolean isComeFromSetting() {
        return isComeFromSetting;
    }

    public void setComeFromSetting(boolean comeFromSetting) {
        isComeFromSetting = comeFromSetting;
    }

    public boolean isHintQuestionValidation() {
        return isHintQuestionValidation;
    }

    /**
     * Set by showHintQuestionViewFromPinFailed. It changes how validatePattern treats wrong
     * entries and is reported to onSuccess.
     */
    public void setHintQuestionValidation(boolean hintQuestionValidation) {
        isHintQuestionValidation = hintQuestionValidation;
    }
}
