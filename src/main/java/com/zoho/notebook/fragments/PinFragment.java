/*
 * Runs a passcode screen in one of two modes, picked from the fragment arguments: unlocking, which
 * checks a typed four-digit PIN or password against the stored passcode, and setting a new
 * passcode when opened from settings, which goes through entry, re-entry, an optional hint and a
 * save. Four one-character PIN fields and a password field feed editor-action, text-watcher and
 * click handlers, and all of these lead into performPinOperation, performContinueOperation or
 * performDoneOpration. mNewPin, mCurrentPattern, isNewPattern and mFailedPinCount carry state
 * between steps. Results go to the host activity through AppLockInterface, which onAttach
 * requires. A save is written locally for guests, or sent to the server first for logged-in users.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.ReplacementTransformationMethod;
import android.view.Gravity;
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

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.helper.PasswordApiHelper;
import com.zoho.notebook.helper.PasswordCloudAdapter;
import com.zoho.notebook.interfaces.AppLockInterface;
import com.zoho.notebook.lock.AppLockService;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener;
import com.zoho.notebook.nb_core.models.Passcode;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.KeyBoardUtil;
import com.zoho.notebook.nb_core.widgets.CustomEditText;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.helper.AccountUtil;
import com.zoho.notebook.nb_data.utils.PasswordCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore;
import com.zoho.notebook.nb_sync.sync.models.APIUserPasswordResponse;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.PasswordUtil;
import com.zoho.notebook.utils.ThemeUtils;
import com.zoho.notebook.utils.UIOpenUtilExtensionKt;
import com.zoho.notebook.utils.ZNAnimationUtils;

public class PinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Two alternative containers: passcode entry, and the security-question answer. Only one of
     * them is shown at a time.
     */
    private View mPasscodeContView;
    private View mSecurityQusAnsContView;
    private View mForgotContainer;
    private View mResetBtn;
    private View mAppIconView;
    private View mRootView;

    /**
     * mPin1 to mPin4 each hold one character of the four-digit PIN, and getPin joins them in that
     * order. mPin1 is package-visible, unlike the other three.
     */
    CustomEditText mPin1;
    private CustomEditText mPin2;
    private CustomEditText mPin3;
    private CustomEditText mPin4;
    private CustomEditText mPwdView;
    private CustomTextView mForgotCaption;
    private CustomTextView mHintTxt;
    private CustomTextView mDoneBtn;
    private CustomEditText mSecurityAnsView;

    /**
     * Shown only in settings mode and hidden on the lock screen; the fourth-digit watcher enables
     * it once that field holds a character.
     */
    FloatingActionButton nextFAB;

    View mFourDigitView;
    private TextView mPwdTitle;


    private AppLockInterface mAppLockInterface;

    /**
     * The confirmed new passcode in the settings flow, or the KeyCurrentPwd argument when a
     * security question is shown. savePattern does nothing while it is empty, and
     * performContinueOperation uses its emptiness to tell that the re-entry step is still pending.
     */
    private String mCurrentPattern;
    /**
     * First entry of a new passcode; the re-entry must equal it before it is promoted to
     * mCurrentPattern.
     */
    private String mNewPin;

    private AccountUtil mAccountUtil;

    /**
     * With empty original and replacement arrays, this transformation replaces no characters, so
     * switching mPwdView to it shows typed text in plain form; that is done when the field is
     * reused for the optional hint.
     */
    private ReplacementTransformationMethod replacementTransformationMethod = new ReplacementTransformationMethod() {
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
     * Loaded from stored preferences in onViewCreated and written back on each lock-screen
     * failure, so the count carries across fragment instances until a successful unlock resets it
     * to 0.
     */
    private int mFailedPinCount = 0;
    /**
     * When true, the four-digit fields are used and the password field is hidden; it also selects
     * the FOUR_DIGIT passcode type on save.
     */
    private boolean isPin = false;
    /**
     * Password mode only: switches the password field to a numeric input type and makes the saved
     * type CUSTOM_NUMERIC.
     */
    private boolean isCustomNumeric = false;
    /**
     * Decides what a Done action does: when true, performDoneOpration saves mCurrentPattern; when
     * false, it validates the input.
     */
    private boolean isNewPattern = false;
    private boolean isComeFromSetting = false;

    /**
     * A back press with the keyboard up, in any of the six input fields, closes the screen through
     * the host and passes along the current mode.
     */
    private EditTextImeBackListener editTextImeBackListener = new EditTextImeBackListener() {
        @Override
        public void onImeBack(View ctrl) {
            mAppLockInterface.onCustomFinish(isComeFromSetting());
        }
    };

    /**
     * When set, a wrong entry is only cleared and shaken, without counting toward the failure
     * limit; the flag is also passed to the host's onSuccess.
     */
    private boolean isHintQuestionValidation = false;

    /**
     * Moves focus forward only when the field reaches exactly one character, so clearing the field
     * to empty does not jump ahead.
     */
    private TextWatcher mPin1TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 1) {
                mPin2.requestFocus();
            }
        }
    };

    private TextWatcher mPin2TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 1) {
                mPin3.requestFocus();
            }
        }
    };

    /**
     * On release of the delete key in field 2, 3 or 4, focus moves back to the previous field if
     * it is visible. Returning false leaves the key for the field itself, so its own deletion
     * still happens. Field 1 has no predecessor and is not registered.
     */
    private View.OnKeyListener pinDeleteKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_DEL) {
                if (keyEvent.getAction() == android.view.KeyEvent.ACTION_UP) {
                    switch (view.getId()) {
                        case R.id.pin_2:
                            if (mPin1.getVisibility() == View.VISIBLE) {
                                mPin1.requestFocus();
                            }
                            break;
                        case R.id.pin_3:
                            if (mPin2.getVisibility() == View.VISIBLE) {
                                mPin2.requestFocus();
                            }
                            break;
                        case R.id.pin_4:
                            if (mPin3.getVisibility() == View.VISIBLE) {
                                mPin3.requestFocus();
                            }
                            break;
                    }
                }
            }
            return false;
        }
    };

    private TextWatcher mPin3TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 1) {
                mPin4.requestFocus();
            }
        }
    };

    /**
     * The length is read 100 ms after the change from the live Editable, so a character removed
     * within that window does not trigger anything. On the lock screen a filled fourth field
     * submits at once; in settings it only enables nextFAB, and the user continues from there.
     */
    private TextWatcher mPin4TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            new Handler().postDelayed(() -> {
                if (editable.length() == 1) {
                    if (!isComeFromSetting()) {
                        performPinOperation(false);
                    }
                    nextFAB.setEnabled(true);
                }
            }, 100);
        }
    };

    /**
     * Next usually advances the new-passcode steps. On a Chromebook, once the field has been
     * switched to Done-style options for the hint, Next is treated as Done. Done returns the
     * validation result, while the continue path returns false so default handling still runs.
     */
    private TextView.OnEditorActionListener pwdEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            switch (i) {
                case EditorInfo.IME_ACTION_NEXT: {
                    if (isChromebook() && mPwdView.getImeOptions() == (EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE)) {
                        return performDoneOpration(mPwdView.getText().toString());
                    } else {
                        performContinueOperation(mPwdView.getText().toString());
                    }
                    break;
                }
                case EditorInfo.IME_ACTION_DONE: {
                    return performDoneOpration(mPwdView.getText().toString());
                }
            }
            return false;
        }
    };

    /**
     * Next on fields 1 to 3 is refused with a shake, and the event consumed, while any earlier
     * field is empty; otherwise false lets the system move focus on. On the lock screen, reaching
     * Next on field 3 turns field 4's action into Done. The value from performPinOperation is true
     * only for incomplete input.
     */
    private TextView.OnEditorActionListener pinEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            switch (i) {
                case EditorInfo.IME_ACTION_NEXT: {
                    switch (textView.getId()) {
                        case R.id.pin_1:
                            if (TextUtils.isEmpty(mPin1.getText().toString())) {
                                showWrongShakeAnimation();
                                return true;
                            }
                            break;
                        case R.id.pin_2:
                            String pin1 = mPin1.getText().toString();
                            String pin2 = mPin2.getText().toString();
                            if (TextUtils.isEmpty(pin1) || TextUtils.isEmpty(pin2)) {
                                showWrongShakeAnimation();
                                return true;
                            }
                            break;
                        case R.id.pin_3:
                            pin1 = mPin1.getText().toString();
                            pin2 = mPin2.getText().toString();
                            String pin3 = mPin3.getText().toString();
                            if (TextUtils.isEmpty(pin1) || TextUtils.isEmpty(pin2) || TextUtils.isEmpty(pin3)) {
                                showWrongShakeAnimation();
                                return true;
                            } else if (!isComeFromSetting()) {
                                mPin4.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                            }
                            break;
                        case R.id.pin_4:
                            return performPinOperation(true);
                        default:
                            break;
                    }
                    break;
                }
                case EditorInfo.IME_ACTION_DONE: {
                    return performPinOperation(false);
                }
            }
            return false;
        }
    };

    /**
     * Done on the security-answer field goes through the same done path as the passcode fields.
     */
    private TextView.OnEditorActionListener passcodeSaveEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            switch (i) {
                case EditorInfo.IME_ACTION_DONE: {
                    return performDoneOpration(mSecurityAnsView.getText().toString());
                }
            }
            return false;
        }
    };

    /**
     * Created lazily on first use and reused afterwards.
     */
    private AccountUtil getAccountUtils() {
        if (mAccountUtil == null) {
            mAccountUtil = new AccountUtil();
        }
        return mAccountUtil;
    }

    /**
     * Prefers mPin1 when the four-digit layout is visible, then the visible password field, then
     * whichever of the two has been bound.
     */
    public View getPasscodeFocusView() {
        if (mFourDigitView != null && mFourDigitView.getVisibility() == View.VISIBLE && mPin1 != null) {
            return mPin1;
        }
        if (mPwdView != null && mPwdView.getVisibility() == View.VISIBLE) {
            return mPwdView;
        }
        if (mPin1 != null) {
            return mPin1;
        }
        return mPwdView;
    }

    public boolean isPin() {
        return isPin;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    /**
     * Reads the host intent's actionType extra, which is -1 when absent; returns 0 when the
     * fragment is detached.
     */
    private int getActionType() {
        if (getActivity() != null) {
            return getActivity().getIntent().getIntExtra("actionType", -1);
        }
        return 0;
    }

    /**
     * Same as getActionType for the id extra: -1 when absent, 0 when detached.
     */
    private long getObjectId() {
        if (getActivity() != null) {
            return getActivity().getIntent().getLongExtra("id", -1);
        }
        return 0;
    }

    /**
     * Joins the four fields in order, e.g. "1","2","3","4" gives "1234"; an empty field adds
     * nothing, so the result may be shorter than four.
     */
    private String getPin() {
        return mPin1.getText().toString() + mPin2.getText().toString()
                + mPin3.getText().toString() + mPin4.getText().toString();
    }

    /**
     * The host must implement AppLockInterface; any other activity fails here, so later calls
     * through mAppLockInterface rely on this check.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin_new, container, false);
    }

    /**
     * The stored failure count is loaded before initViews, so the first wrong entry on this screen
     * continues from the persisted number.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mFailedPinCount = NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordAttempt();
        initViews();
    }

    /**
     * Every lookup goes through getRootView, which caches getView(), so this must run only after
     * the view exists. All mode setup below depends on the arguments; with no arguments, no mode,
     * container or focus is set.
     */
    private void initViews() {
        mPin1 = getRootView().findViewById(R.id.pin_1);
        mPin2 = getRootView().findViewById(R.id.pin_2);
        mPin3 = getRootView().findViewById(R.id.pin_3);
        mPin4 = getRootView().findViewById(R.id.pin_4);
        nextFAB  = getRootView().findViewById(R.id.nextFAB);
        mAppIconView = getRootView().findViewById(R.id.app_icon);
        mPwdView = getRootView().findViewById(R.id.pin_pwd_et);
        mPwdTitle = getRootView().findViewById(R.id.hint_title);
        mFourDigitView = getRootView().findViewById(R.id.four_digit_pin_layout);
        mSecurityAnsView = getRootView().findViewById(R.id.security_ans_view);
        mSecurityAnsView.setTextColor(Color.BLACK);
        mSecurityAnsView.setOnEditorActionListener(passcodeSaveEditorListener);
        mSecurityAnsView.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));
        mForgotContainer = getRootView().findViewById(R.id.forgot_passcode_container);
        mForgotCaption = getRootView().findViewById(R.id.forgot_passcode_caption);
        mDoneBtn = getRootView().findViewById(R.id.unlock_txt);
        mHintTxt = getRootView().findViewById(R.id.hint_txt);
        mResetBtn = getRootView().findViewById(R.id.reset_btn);
        mResetBtn.setOnClickListener(this);
        mPasscodeContView = getRootView().findViewById(R.id.pin_passcode_container);
        mSecurityQusAnsContView = getRootView().findViewById(R.id.security_ques_container);

        // Only fields 2 to 4 get the delete listener, since field 1 has nowhere to step back to.
        mPin2.setOnKeyListener(pinDeleteKeyListener);
        mPin3.setOnKeyListener(pinDeleteKeyListener);
        mPin4.setOnKeyListener(pinDeleteKeyListener);
        nextFAB.setOnClickListener(this);
        mPin1.addTextChangedListener(mPin1TextWatcher);
        mPin2.addTextChangedListener(mPin2TextWatcher);
        mPin3.addTextChangedListener(mPin3TextWatcher);
        mPin4.addTextChangedListener(mPin4TextWatcher);
        mPin1.setOnEditorActionListener(pinEditorListener);
        mPin2.setOnEditorActionListener(pinEditorListener);
        mPin3.setOnEditorActionListener(pinEditorListener);
        mPin4.setOnEditorActionListener(pinEditorListener);
        mPin1.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin2.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin3.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin4.setOnEditTextImeBackListener(editTextImeBackListener);
        mPwdView.setOnEditTextImeBackListener(editTextImeBackListener);
        mSecurityAnsView.setOnEditTextImeBackListener(editTextImeBackListener);
        mDoneBtn.setOnClickListener(this);
        // The mode flags are set first because setOptForNewPin, initPassCodeViewOperation and
        // setAppIconVisibility all read them.
        if (getArguments() != null) {
            setComeFromSetting(getArguments().getBoolean("isComeFromSettings", false));
            setPin(getArguments().getBoolean("isPin", false));
            isCustomNumeric = getArguments().getBoolean("customNumeric", false);
            // Settings mode clears the fields and starts in new-passcode mode. The lock screen
            // takes isNewPattern from PasswordUtil.isNewPassword(), so when that call returns
            // true, Done saves instead of validating.
            if(isComeFromSetting()) {
                setOptForNewPin();
                nextFAB.show();
            } else {
                nextFAB.hide();
                mAppIconView.setVisibility(View.VISIBLE);
                setNewPattern(PasswordUtil.isNewPassword());
                if(getRootView().findViewById(R.id.pin_frg_root_container) != null){
                    getRootView().findViewById(R.id.pin_frg_root_container).setBackgroundColor(mActivity.getResources().getColor(R.color.alpha_black_dark));
                }
            }
            // A non-empty KeySecurityQuestion switches to the answer container and takes the
            // passcode under check from KeyCurrentPwd; otherwise the normal passcode entry is set
            // up.
            String securityQuestion = getArguments().getString("KeySecurityQuestion", null);
            if (TextUtils.isEmpty(securityQuestion)) {
                showPasscodeViewContainer();
                initPassCodeViewOperation();
            } else {
                mCurrentPattern = getArguments().getString("KeyCurrentPwd");
                showSecurityQusAnsViewContainer();
                setSecurityQuestion(securityQuestion);
            }

            setAppIconVisibility();
        }
    }

    private void setSecurityQuestion(String securityQuestion) {

    }

    private void showPasscodeViewContainer() {
        if (mPasscodeContView != null && mSecurityQusAnsContView != null) {
            mPasscodeContView.setVisibility(View.VISIBLE);
            mSecurityQusAnsContView.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the passcode container's space in the layout while the
     * answer field takes focus and the keyboard.
     */
    private void showSecurityQusAnsViewContainer() {
        if (mPasscodeContView != null && mSecurityQusAnsContView != null) {
            mPasscodeContView.setVisibility(View.INVISIBLE);
            mSecurityQusAnsContView.setVisibility(View.VISIBLE);
            if (mSecurityAnsView != null) {
                mSecurityAnsView.requestFocus();
                mAppLockInterface.onShowKeyBoard(mSecurityAnsView);
            }
        }
    }

    /**
     * Text and underline colours follow the mode. Settings uses white in dark mode and black
     * otherwise. The lock screen always uses white, drawn over the dark background set in
     * initViews. The PIN or password layout is then chosen from isPin.
     */
    private void initPassCodeViewOperation() {
        int titleColor;
        if (isComeFromSetting()) {
            titleColor = ThemeUtils.isDarkMode() ? Color.WHITE : Color.BLACK;
            mDoneBtn.setText(mActivity.getString(R.string.continue_string));
            mPwdTitle.setVisibility(View.INVISIBLE);
            mForgotContainer.setVisibility(View.GONE);
            if (isTablet()) {
                mForgotContainer.setVisibility(View.GONE);
                if (getRootView().findViewById(R.id.top_margin_view) != null) {
                    getRootView().findViewById(R.id.top_margin_view).setVisibility(View.GONE);
                }
            }
        } else {
            titleColor = Color.WHITE;
            mDoneBtn.setText(mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK));
            mDoneBtn.setVisibility(View.GONE);
            mForgotContainer.setVisibility(View.GONE);
            mPwdTitle.setVisibility(View.VISIBLE);
        }

        mPin1.setTextColor(titleColor);
        mPin2.setTextColor(titleColor);
        mPin3.setTextColor(titleColor);
        mPin4.setTextColor(titleColor);
        mPwdView.setTextColor(titleColor);
        mDoneBtn.setTextColor(titleColor);
        mPin1.setBackgroundTintList(ColorStateList.valueOf(titleColor));
        mPin2.setBackgroundTintList(ColorStateList.valueOf(titleColor));
        mPin3.setBackgroundTintList(ColorStateList.valueOf(titleColor));
        mPin4.setBackgroundTintList(ColorStateList.valueOf(titleColor));
        mPwdView.setBackgroundTintList(ColorStateList.valueOf(titleColor));

        // Focus is deferred to the first pre-draw of the PIN layout. The listener removes itself,
        // so it runs once, and returning true lets that draw go ahead. Focus and keyboard are
        // skipped in multi-instance mode, and the keyboard is shown 300 ms after focus.
        if (isPin()) {
            mPwdView.setVisibility(View.GONE);
            mFourDigitView.setVisibility(View.VISIBLE);
            mForgotContainer.setVisibility(View.GONE);
            final ViewTreeObserver viewTreeObserver = mFourDigitView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mFourDigitView.getViewTreeObserver().removeOnPreDrawListener(this);
                        RelativeLayout.LayoutParams layoutParamsLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParamsLP.addRule(RelativeLayout.BELOW, R.id.four_digit_pin_layout);
                        if (!UIOpenUtilExtensionKt.isMultiInstance(PinFragment.this)) {
                            mPin1.requestFocus();
                            mPin1.postDelayed(() -> KeyBoardUtil.showSoftKeyboard(mPin1.getContext(), mPin1), 300);
                        }
                        return true;
                    }
                });
            } else {
                RelativeLayout.LayoutParams layoutParamsLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsLP.addRule(RelativeLayout.BELOW, R.id.four_digit_pin_layout);
                if (!UIOpenUtilExtensionKt.isMultiInstance(PinFragment.this)) {
                    mPin1.requestFocus();
                    mPin1.postDelayed(() -> KeyBoardUtil.showSoftKeyboard(mPin1.getContext(), mPin1), 300);
                }
            }
        } else {
            // Password mode: a centred single field replaces the four-digit layout, and the
            // keyboard is shown 300 ms after focus.
            mDoneBtn.setVisibility(View.GONE);
            mPwdView.setVisibility(View.VISIBLE);
            mPwdView.setGravity(Gravity.CENTER);
            setAppIconVisibility();
            mFourDigitView.setVisibility(View.GONE);
            if(isCustomNumeric) {
                mPwdView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            mPwdView.requestFocus();
            setPasscodeViewMargin();
            mPwdView.postDelayed(() -> KeyBoardUtil.showSoftKeyboard(mPwdView.getContext(),mPwdView),300);
        }
        // Single-line means Enter fires an editor action instead of inserting a newline. The
        // masking transformation is applied last, after any input-type change above.
        mPwdView.setSingleLine();
        mPwdView.setOnEditorActionListener(pwdEditorListener);
        mPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    
    private boolean isNewPattern() {
        return isNewPattern;
    }

    private void setNewPattern(boolean newPattern) {
        isNewPattern = newPattern;
    }

    private boolean isHintQuestionValidation() {
        return isHintQuestionValidation;
    }

    private void setHintQuestionValidation(boolean hintQuestionValidation) {
        isHintQuestionValidation = hintQuestionValidation;
    }

    /**
     * Pins the app icon below the top of its parent by the margin from calculateMarginTop, full
     * width.
     */
    private void setMarginTopForIcon() {
        int marginTop = calculateMarginTop();
        RelativeLayout.LayoutParams paramsRL = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsRL.setMargins(0, marginTop, 0, 0);
        mAppIconView.setLayoutParams(paramsRL);
    }

    /**
     * Tablet lock screen: landscape uses height/2/6 and portrait height/2/2, so for a 1200 px
     * height that gives 100 and 300. Tablet settings gives 0. Phones use height/6 in both modes,
     * e.g. 200 for 1200. Integer division drops any remainder.
     */
    private int calculateMarginTop() {
        int marginTop;
        if (isTablet()) {
            if (!isComeFromSetting()) {
                if (DisplayUtils.isLandscape(mActivity)) {
                    marginTop = DisplayUtils.getDisplayHeight(mActivity) / 2 / 6;
                } else {
                    marginTop = DisplayUtils.getDisplayHeight(mActivity) / 2 / 2;
                }
            } else {
                RelativeLayout.LayoutParams paramsRL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsRL.addRule(RelativeLayout.BELOW, R.id.app_icon);
                paramsRL.setMargins(0, 0, 0, 0);
                marginTop = 0;
            }
        } else {
            if (isComeFromSetting()) {
                marginTop = DisplayUtils.getDisplayHeight(mActivity) / 6;
            } else {
                marginTop = DisplayUtils.getDisplayHeight(mActivity) / 6;
            }
        }
        return marginTop;
    }

    final boolean isComeFromSetting() {
        return isComeFromSetting;
    }

    /**
     * Action type 85 reads the hint from the key store that belongs to the note's key pair, giving
     * empty when that store is missing; any other action type reads the global password hint.
     */
    private String getHint() {
        String hint = "";
        if (getActionType() == 85) {
            long keyId = getZNoteDataHelper().getKeyPairIdFromNoteId(getObjectId());
            ZKeyStore zKeyStore = getZNoteDataHelper().getKeyStoreById(keyId);
            if (zKeyStore != null) {
                hint = zKeyStore.getHint();
            }
        } else {
            hint = NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordHint();
        }
        return hint;
    }

    /**
     * Logged-in users see the sending caption, lose the reset button, and the host is asked to run
     * the reset sync. Other users are sent to the security-question fragment with no passcode and
     * request code 1086.
     */
    private void onResetClick() {
        if (getAccountUtils().isLoggedIn()) {
            mForgotContainer.setVisibility(View.INVISIBLE);
            mResetBtn.setVisibility(View.GONE);
            mForgotCaption.setText(R.string.passcode_reset_email_sending);
            mForgotContainer.setVisibility(View.VISIBLE);
            if(mAppLockInterface!=null) {
                mAppLockInterface.onResetPasswordSync(false);
            }
        } else {
            if(mAppLockInterface!=null) {
                mAppLockInterface.onShowSecurityQuestionFragment(null, 1086);
            }
        }
    }

    /**
     * Puts the forgot-passcode caption and reset button back after a reset attempt, undoing what
     * onResetClick changed.
     */
    public void onPasswordReset() {
        mForgotContainer.setVisibility(View.INVISIBLE);
        mResetBtn.setVisibility(View.VISIBLE);
        mForgotCaption.setText(R.string.passcode_forgot_caption);
        mForgotContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clears every input, marks new-passcode mode, and gives the password field a Next action, so
     * its first entry goes to performContinueOperation instead of Done.
     */
    private void setOptForNewPin() {
        setEmptyText();
        setNewPattern(true);
        mPwdView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        mHintTxt.setVisibility(View.GONE);
    }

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

    private void setComeFromSetting(boolean comeFromSetting) {
        isComeFromSetting = comeFromSetting;
    }

    /**
     * In settings, the Done button's caption serves as the step marker. It reads continue_string
     * until the re-entry is confirmed, which selects continue; otherwise it selects done. The
     * input comes from the password field when visible, else from the PIN fields. Outside
     * settings, the unlock button does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unlock_txt:
                if (isComeFromSetting()) {
                    String pin = "";
                    if(mPwdView.getVisibility() != View.VISIBLE)
                        pin = getPin();
                    else
                        pin = mPwdView.getText().toString();
                    if(mDoneBtn.getText().toString().equals(mActivity.getString(R.string.continue_string))) {
                        performContinueOperation(pin);
                    } else {
                        performDoneOpration(pin);
                    }
                }
                break;
            case R.id.passcode_save_btn:
                performDoneOpration(mSecurityAnsView.getText().toString());
                break;
            case R.id.reset_btn:
                onResetClick();
                break;
            case R.id.app_lock_opt_ques_container:
                mAppLockInterface.onShowSecurityQuestionFragment(null, 1084);
                break;
            // With the password field visible, the same caption test picks continue or done. With
            // PIN entry, settings continues and the lock screen validates.
            case R.id.nextFAB:
                if(mPwdView.getVisibility() == View.VISIBLE){
                    if(isComeFromSetting() && mDoneBtn.getText().toString().equals(mActivity.getString(R.string.continue_string))) {
                        performContinueOperation(mPwdView.getText().toString());
                    } else {
                        performDoneOpration(mPwdView.getText().toString());
                    }
                } else {
                    if(isComeFromSetting()) {
                        performPinOperation(true);
                    } else {
                        performPinOperation(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty input shakes, except in settings. Validation runs unless in new-passcode mode. The
     * save path ignores pwd and saves mCurrentPattern; at that step pwd is the hint text, which
     * may be empty. Returns validatePattern's result, where true means rejected; the save and
     * empty cases return false.
     */
    private boolean performDoneOpration(String pwd) {
        if (!TextUtils.isEmpty(pwd) || isComeFromSetting()) {
            if (!isNewPattern()) {
                return validatePattern(pwd);
            } else {
                savePattern();
            }
        } else {
            showWrongShakeAnimation();
        }
        return false;
    }

    /**
     * All four fields must be non-empty; otherwise it shakes and returns true, so editor callers
     * consume the event. After a rejected validation, which has already cleared the fields, focus
     * goes back to the first field. A complete entry returns false.
     */
    final boolean performPinOperation(boolean isContinue) {
        String pin1 = mPin1.getText().toString();
        String pin2 = mPin2.getText().toString();
        String pin3 = mPin3.getText().toString();
        String pin4 = mPin4.getText().toString();
        if (!TextUtils.isEmpty(pin1) && !TextUtils.isEmpty(pin2) && !TextUtils.isEmpty(pin3) && !TextUtils.isEmpty(pin4)) {
            if(isContinue) {
                performContinueOperation(pin1 + pin2 + pin3 + pin4);
            } else {
                if(performDoneOpration(pin1 + pin2 + pin3 + pin4)) {
                    mPin1.requestFocus();
                }
            }
        } else {
            showWrongShakeAnimation();
            return true;
        }
        return false;
    }

    /**
     * Runs the new-passcode steps, and only in settings while in new-passcode mode; anywhere else
     * a non-empty entry just clears the fields. Step one stores the first entry in mNewPin. Step
     * two requires the same text again, then sets mCurrentPattern and turns the password field
     * into the hint input. Any exception is logged and swallowed.
     */
    private void performContinueOperation(String pwd){
        try {
            if (!TextUtils.isEmpty(pwd)) {
                if (!(isComeFromSetting() && isNewPattern())) {
                    setEmptyText();
                    return;
                }
                if (TextUtils.isEmpty(mNewPin)) {
                    // An entry that PasswordUtil.isValidPasscode accepts is refused with the
                    // same-passcode message; mNewPin stays empty, so the user repeats step one.
                    if (PasswordUtil.isValidPasscode(pwd)) {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_ERROR_MESSAGE_SAME_PASSCODE), Toast.LENGTH_SHORT).show();
                        setEmptyText();
                        if(isPin()){
                            mPin1.requestFocus();
                        }
                        return;
                    }
                    mNewPin = pwd;
                    if(isPin()){
                        mPin1.requestFocus();
                    }
                    mAppLockInterface.onChangeCaption(mActivity.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_RE_ENTER_PASSCODE));
                } else if (!TextUtils.isEmpty(mNewPin) && TextUtils.isEmpty(mCurrentPattern)) {
                    if (mNewPin.equals(pwd)) {
                        mCurrentPattern = pwd;
                        mAppLockInterface.onShowDoneActionMenu();
                        mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_ENTER_PASSCODE_HINT));
                        // From here on, the password field holds the optional hint, shown unmasked
                        // with a Done action, so its text becomes the saved hint.
                        mPwdView.setTransformationMethod(replacementTransformationMethod);
                        if(isPin()){
                            mAppLockInterface.onHideKeyBoard(mPin4);
                            mFourDigitView.setVisibility(View.GONE);
                            mDoneBtn.setVisibility(View.VISIBLE);
                            // In PIN mode the four-digit layout is swapped for the password field
                            // as plain text input, with keyboard focus moved there after 300 ms.
                            mPwdView.setInputType(InputType.TYPE_CLASS_TEXT);
                            mPwdView.setVisibility(View.VISIBLE);
                            setAppIconVisibility();
                            mPwdView.requestFocus();
                            mPwdView.postDelayed(() -> KeyBoardUtil.showSoftKeyboard(mPwdView.getContext(),mPwdView),300);
                        }
                        mPwdView.setHint(mActivity.getResources().getString(R.string.optional_text));
                        mPwdView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                        mPwdView.setGravity(Gravity.LEFT);
                        mDoneBtn.setText(mActivity.getResources().getString(R.string.save_notebook));
                        mForgotContainer.setVisibility(View.GONE);
                        mDoneBtn.setVisibility(View.GONE);
                    } else {
                        if(isPin()){
                            mPin1.requestFocus();
                        }
                        showWrongShakeAnimation();
                    }
                }
                // Runs after either step, so the password field starts the hint step blank and a
                // wrong re-entry leaves all fields empty.
                setEmptyText();
            } else {
                showWrongShakeAnimation();
            }
        } catch (Exception e) {
            NoteBookApplication.logException(e);
        }
    }

    /**
     * Returns true when the input is rejected or empty, and false on success or on a silent
     * settings failure. On a match, the SHUP is stored, the host is told, both keyboards are
     * hidden, the session flags are updated and the stored attempt count is reset to 0.
     */
    private boolean validatePattern(String pattern) {
        if (!TextUtils.isEmpty(pattern)) {
            final boolean isMatch = PasswordUtil.isValidPasscode(pattern);
            // Both conditions must hold; a match with no host interface goes down the failure
            // branch.
            if (isMatch && mAppLockInterface != null) {
                putSHUP(pattern);
                mAppLockInterface.onSuccess(isHintQuestionValidation(), false);
                mAppLockInterface.onHideKeyBoard(mPin4);
                mAppLockInterface.onHideKeyBoard(mPwdView);
                NoteBookBaseApplication.getInstance().getUserPreferences().setOneTimePasswordAsked(true);
                NoteBookBaseApplication.getInstance().getUserPreferences().setLockSessionStatus(false);
                NoteBookBaseApplication.getInstance().getUserPreferences().setEligibleToStartSession(true);
                NoteBookBaseApplication.getInstance().getUserPreferences().setPasswordAttempt(0);
                return false;
            } else {
                if (isHintQuestionValidation()) {
                    setEmptyText();
                    showWrongShakeAnimation();
                    return true;
                } else {
                    // Only the lock screen counts failures; a wrong entry in settings returns
                    // false without clearing or counting.
                    if (!isComeFromSetting()) {
                        mFailedPinCount++;
                        // mFailedPinCount starts from the stored attempt count in onViewCreated
                        // and is written back after every failure.
                        NoteBookBaseApplication.getInstance().getUserPreferences().setPasswordAttempt(
                            mFailedPinCount);
                        setEmptyText();
                        // Example: with 2 stored failures, one wrong entry makes 3 and, if a
                        // global hint exists, reveals it. Two more make 5, which starts the lock
                        // service and shows the forgot container. Every later failure is also at
                        // least 5 and restarts the service. The hint appears only at exactly 3.
                        if (mFailedPinCount >= 5) {
                            startApplockService(true);
                            mForgotContainer.setVisibility(View.VISIBLE);
                            ZNAnimationUtils.scalAnimation(mForgotContainer);
                        } else if (mFailedPinCount == 3 && !TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordHint())) {
                            String hintTxt = mActivity.getResources().getString(R.string.pwd_hint_text) + NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordHint();
                            mHintTxt.setText(hintTxt);
                            mHintTxt.setVisibility(View.VISIBLE);
                            ZNAnimationUtils.fadeIn(mHintTxt, 500);
                            Analytics.INSTANCE.logEvent(isPin() ?
                                "FOUR_DIGIT_PIN" :
                                "PASSWORD", "SECURITY_LOCK",
                                "HINT_SHOWN"
                            );
                        }
                        // Each counted failure logs an attempt-fail event, in addition to any hint
                        // event above.
                        Analytics.INSTANCE.logEvent(isPin() ?
                            "FOUR_DIGIT_PIN" :
                            "PASSWORD", "SECURITY_LOCK",
                            "ATTEMPT_FAIL"
                        );
                        showWrongShakeAnimation();
                        return true;
                    }
                    return false;
                }
            }
        } else
            return true;
    }

    /**
     * Applies only in settings mode: a tablet with the password field visible removes the icon
     * with GONE; otherwise INVISIBLE keeps its space. The lock screen keeps the VISIBLE set in
     * initViews.
     */
    private void setAppIconVisibility(){
        if(isComeFromSetting()) {
            if(isTablet() && mPwdView != null && mPwdView.getVisibility() == View.VISIBLE){
                mAppIconView.setVisibility(View.GONE);
            } else {
                mAppIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Vibrates for 300 ms and shakes whichever input is showing: the password field if visible,
     * else the four-digit layout.
     */
    private void showWrongShakeAnimation() {
        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(300);
        if(mPwdView.getVisibility() == View.VISIBLE){
            ZNAnimationUtils.shakeAnimation(mPwdView);
        } else {
            ZNAnimationUtils.shakeAnimation(mFourDigitView);
        }
    }

    /**
     * Stores the elapsedRealtime start as a string, which is time since boot and unaffected by
     * clock changes. A running service is stopped first, so the new start carries this intent with
     * sessionExpireType 101. The host then shows its lock message.
     */
    private void startApplockService(boolean forgotPwd) {
        long startTime = SystemClock.elapsedRealtime();
        NoteBookBaseApplication.getInstance().getUserPreferences().setCurrentTimeForAppLock(String.valueOf(startTime));
        if (isServiceRunning(AppLockService.class)) {
            mActivity.stopService(new Intent(mActivity, AppLockService.class));
        }
        Intent serviceIntent = new Intent(mActivity, AppLockService.class);
        serviceIntent.putExtra("sessionExpireType", 101);
        mActivity.startService(serviceIntent);
        mAppLockInterface.onShowAppLockMessage(forgotPwd);
    }

    /**
     * Returns "" with no arguments; with arguments but no shup key, Bundle.getString gives null.
     */
    private String getSHUP() {
        return getArguments() != null ? getArguments().getString("shup") : "";
    }

    /**
     * The lock's result carries the SHUP of the passcode typed: for a password card (85) its pack's, else the
     * current pack's.
     */
    private void putSHUP(String passcode) {
        Long keyPairId = getActionType() == 85 ? Long.valueOf(getZNoteDataHelper().getKeyPairIdFromNoteId(getObjectId()))
                : NoteBookBaseApplication.getInstance().getUserPreferences().getCurrentKeyPairId();
        // Written into the host activity's intent extras without a null check on getActivity(), so
        // this must run while the fragment is attached.
        getActivity().getIntent().putExtra("shup", new PasswordCardUtils().getSHUPForE2E(passcode, keyPairId));
    }

    /**
     * The view is re-queried while null and kept once found, for the rest of the fragment's life.
     */
    private View getRootView() {
        if (mRootView == null) {
            mRootView = getView();
        }
        return mRootView;
    }

    /**
     * Needs a confirmed mCurrentPattern. The type is chosen by precedence: PIN, then custom
     * numeric, then alphanumeric. Guests get a local Passcode whose hint is the password field's
     * text and whose server salt is empty. Logged-in users send a salted hash to the server and
     * save locally only after the server reports success.
     */
    public void savePattern() {
        if (NoteBookBaseApplication.getInstance().getUserPreferences() != null && !TextUtils.isEmpty(mCurrentPattern)) {
            String userPasscodeType = "ALPHA_NUMERIC";
            if(isPin()) {
                userPasscodeType = "FOUR_DIGIT";
            } else if(isCustomNumeric) {
                userPasscodeType = "CUSTOM_NUMERIC";
            }
            if(getAccountUtils().isGuest()){
                Passcode passcode = new Passcode();
                passcode.setPasscode(mCurrentPattern);
                passcode.setPasscodeType(userPasscodeType);
                passcode.setPasscodeHint(mPwdView.getText().toString());
                passcode.setLockServerSalt("");
                passcode.setLockModeStatus(true);
                // Guests save at once only if the security-update alert has already been shown;
                // otherwise the built passcode is handed to the security-question fragment with
                // request code 1084, and that fragment takes over.
                if (NoteBookBaseApplication.getInstance().getUserPreferences().isUpdateSecurityAlertShown()) {
                    savePasscode(passcode);
                } else {
                    mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.security_questions_caption));
                    mAppLockInterface.onShowSecurityQuestionFragment(passcode, 1084);
                }
            } else {
                UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
                // Captured before the request, so the success callback uses the state from before
                // this save.
                final boolean isNewPwd = PasswordUtil.isNewPassword();
                String salt = PasswordUtil.getUserSalt();
                String hashPwd = PasswordUtil.getUserHashPassword(mCurrentPattern, salt);
                final APIUserPasswordResponse userPasswordResponse = new APIUserPasswordResponse();
                userPasswordResponse.setOld_password(userPreferences.getOldHashPassword());
                userPasswordResponse.setHashed_password(hashPwd);
                // The new hash fills both the hashed and current fields, while the old field
                // carries the previously stored hash.
                userPasswordResponse.setCurrent_password(hashPwd);
                userPasswordResponse.setUser_salt(salt);
                userPasswordResponse.setPassword_type(isPin()? "FOUR_DIGIT" : isCustomNumeric? "CUSTOM_NUMERIC":  "ALPHA_NUMERIC");
                userPasswordResponse.setHint(mPwdView.getText().toString());
                userPasswordResponse.setIs_app_locked(userPreferences.isAppLockEnable());

                PasswordCloudAdapter passwordCloudAdapter = new PasswordCloudAdapter() {
                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                        savePasscodeForLoggedInUser(isNewPwd, userPasswordResponse);
                    }

                    @Override
                    public void onFailure() {
                        hideProgressDialog();
                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();

                    }

                    // A sync command from the helper is forwarded with -1L as the second argument,
                    // and the user sees the failure toast.
                    @Override
                    public void sendSyncCommand(int syncCommand) {
                        PinFragment.this.sendSyncCommand(syncCommand, -1L);
                        Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    }
                };
                PasswordApiHelper passwordApiHelper = new PasswordApiHelper(mActivity, passwordCloudAdapter);
                showProgressDialog();
                // isNewPwd selects create or update on the server.
                if (isNewPwd)
                    passwordApiHelper.createPassword(userPasswordResponse);
                else
                    passwordApiHelper.updatePassword(userPasswordResponse);
            }
        }
    }

    /**
     * Saves locally: the passcode, hint, type, salt and lock state go to preferences. The card
     * utilities and the host are told, and the app lock screen is shown. The password is then
     * marked unsynced, and a create or update sync is started.
     */
    private void savePasscode(Passcode passCode) {
        if (passCode != null) {
            // Read before any of the writes below.
            boolean isNewPwd = PasswordUtil.isNewPassword();
            if (passCode.getPasscode() != null)
                PasswordUtil.savePassword(passCode.getPasscode());
            NoteBookBaseApplication.getInstance().getUserPreferences().savePasswordHint(passCode.getMPasscodeHint());
            NoteBookBaseApplication.getInstance().getUserPreferences().savePasswordType(passCode.getMPasscodeType());
            NoteBookBaseApplication.getInstance().getUserPreferences().saveLockServerSalt(passCode.getMLockServerSalt());
            NoteBookBaseApplication.getInstance().getUserPreferences().setLockModeStatus(passCode.getMLockModeStatus());
            new PasswordCardUtils().onPasscodeSaved(passCode.getPasscode(), isNewPwd, getSHUP());
            mAppLockInterface.onSuccess(false, isNewPwd);
            mAppLockInterface.onShowAppLockFragment(R.anim.slide_from_left,0);
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.successfully_pin_saved), Toast.LENGTH_SHORT).show();
            //Flag to update the status while sync in background
            NoteBookBaseApplication.getInstance().getUserPreferences().setUserPasswordSynced(false);
            // A create sync is chosen only when both the server salt and the old hashed password
            // are empty; the guest path has just stored an empty salt, so there the old hash
            // decides.
            if (TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getLockServerSalt()) && TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getOldHashedPassword())) {
                mAppLockInterface.onCreatePasswordSync(true);
            } else {
                mAppLockInterface.onUpdatePasswordSync(true);
            }
        }
    }

    /**
     * Runs from the server-success callback. It saves salt, hash, hint and type from the request
     * object built in savePattern. The card utilities get the plain mCurrentPattern with the
     * argument SHUP, the host is told and both keyboards are hidden, then it returns to the app
     * lock fragment and marks the password unsynced.
     */
    private void savePasscodeForLoggedInUser(boolean isNewPwd, APIUserPasswordResponse passwordResponse) {
        PasswordUtil.savePasswordForLoggedInUser(passwordResponse.getUser_salt(), passwordResponse.getHashed_password(),
                passwordResponse.getHint(), passwordResponse.getPassword_type());
        new PasswordCardUtils().onPasscodeSaved(mCurrentPattern, isNewPwd, getSHUP());
        mAppLockInterface.onSuccess(false, isNewPwd);
        mAppLockInterface.onHideKeyBoard(mPin4);
        mAppLockInterface.onHideKeyBoard(mPwdView);
        mAppLockInterface.onShowAppLockFragment(R.anim.slide_from_left,0);
        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.successfully_pin_saved), Toast.LENGTH_SHORT).show();

        //Flag to update the status while sync in background
        userPreferences.setUserPasswordSynced(false);
    }

    /**
     * Swaps the four-digit layout for the password field, shown unmasked, so an answer is typed as
     * plain text.
     */
    private void showHintQuestionView() {
        mFourDigitView.setVisibility(View.GONE);
        mDoneBtn.setVisibility(View.VISIBLE);
        mPwdView.setVisibility(View.VISIBLE);
        setAppIconVisibility();
        mPwdView.setTransformationMethod(replacementTransformationMethod);
        mPwdView.requestFocus();
    }

    /**
     * Resets the failure count in memory only, leaving the stored value unchanged, and switches to
     * hint-question validation, so wrong answers are not counted.
     */
    private void showHintQuestionViewFromPinFailed() {
        mFailedPinCount = 0;
        setHintQuestionValidation(true);
        mAppLockInterface.onHideKeyBoard(mPin4);
        mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.security_answer_title));
        mPwdView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        showHintQuestionView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same screen name is logged in both modes, for PIN and password entry alike.
        Analytics.INSTANCE.logScreen("FOUR_DIGIT_PIN");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("FOUR_DIGIT_PIN");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Re-runs the margin and icon-visibility rules on rotation or resize, since both depend on
     * orientation and visibility.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPasscodeViewMargin();
        setAppIconVisibility();
    }

    /**
     * Waits for one global layout, removing the listener at once, so root sizes are measured.
     * Tablets only: on the lock screen the side margins are a third of the display width, e.g. 400
     * for 1200. In settings they are a sixth of the root width, e.g. 150 for 900, plus a top
     * margin of an eighth of root height in landscape.
     */
    private void setPasscodeViewMargin() {
        if (getRootView() != null) {
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (isTablet()) {
                        RelativeLayout.LayoutParams paramsRL = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsRL.addRule(RelativeLayout.BELOW, R.id.hint_title);
                        if (!isComeFromSetting()) {
                            int margin = DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity)) / 3;
                            paramsRL.setMargins(margin, 0, margin, 0);
                        } else {
                            int margin = getRootView().getWidth() / 6;
                            if(DisplayUtils.isLandscape(mActivity)){
                                int topMargin = getRootView().getHeight() / 8;
                                paramsRL.setMargins(margin, topMargin, margin, 0);
                            } else {
                                paramsRL.setMargins(margin, 0, margin, 0);
                            }
                        }
                    }
                }
            });
        }
    }
}
