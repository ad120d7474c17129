/*
 * Drives a six-cell PIN screen that either unlocks the app or, when opened from settings, sets a
 * new PIN. Text watchers move focus across the cells. Editor, key and click listeners send the
 * digits to performPinOperation, which joins them and routes them to performContinueOperation (new
 * PIN entry and confirmation) or to performDoneOpration (unlock check or save). Unlock failures
 * are counted in user preferences and escalate to a shown hint and then a restarted lock service.
 * Guests store the PIN locally, signed-in users send a salted hash through PasswordApiHelper, and
 * outcomes are reported to the hosting activity through AppLockInterface.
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

/**
 * Two modes are fixed by the "isComeFromSettings" argument. A non-empty "KeySecurityQuestion"
 * argument swaps the PIN cells for a question and answer pair. The host activity must implement
 * AppLockInterface.
 */
public class SixDigitPinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The six single-character PIN cells, plus mPwdView, which holds the optional hint during
     * setup, and mSecurityAnsView for the security question answer.
     */
    private CustomEditText mPin1, mPin2, mPin3, mPin4, mPin5, mPin6, mSecurityAnsView, mPwdView;
    private View mSixDigitView, mAppIconView, mHintView, mResetBtn, mForgotContainer, mRootView;
    private View mPasscodeContView, mSecurityQusAnsContView;
    private CustomTextView mDoneBtn, mForgotCaption, mSecurityQuesView;
    private TextView mTitleHintView;

    /**
     * Failed unlock attempts. It is seeded from preferences in onViewCreated and written back
     * after each counted failure, so the count survives the fragment being recreated.
     */
    private int mFailedPinCount = 0;
    /**
     * mNewPin holds the first entry of a new PIN. mCurrentPattern holds the confirmed PIN, or the
     * "KeyCurrentPwd" argument in question mode, and is the value savePattern stores.
     */
    private String mCurrentPattern, mNewPin, mHintQuestion, mHintAnswer;
    private AppLockInterface mAppLockInterface;
    private AccountUtil mAccountUtil;
    /**
     * isNewPattern makes performDoneOpration save instead of validate. Settings mode forces it
     * true; unlock mode takes it from PasswordUtil.isNewPassword().
     */
    private boolean isNewPattern = false, isComeFromSetting = false;
    private FloatingActionButton nextFAB;

    // Replaces nothing, so the hint text is shown unmasked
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
     * Each watcher for cells one to five moves focus to the next cell once its cell holds one
     * character, so typing flows left to right. Clearing a cell gives length 0 and does not move
     * focus.
     */
    private TextWatcher mPin1TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 1){
                mPin2.requestFocus();
            }
        }
    };

    private TextWatcher mPin2TextWatcher = new TextWatcher() {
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

    private TextWatcher mPin3TextWatcher = new TextWatcher() {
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

    private TextWatcher mPin4TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 1) {
                mPin5.requestFocus();
            }
        }
    };

    private TextWatcher mPin5TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 1) {
                mPin6.requestFocus();
            }
        }
    };

    private TextWatcher mPin6TextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check runs 100 ms later against the live Editable, so a digit deleted within
            // that window does not submit. In unlock mode a filled sixth cell submits at once; in
            // settings mode it only enables the next button.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (s.length() == 1) {
                        if(!isComeFromSetting()){
                            performPinOperation(false);
                        }
                        nextFAB.setEnabled(true);
                    }
                }
            },100);
        }
    };

    /**
     * Backspace released in cells two to six moves focus back one cell when that cell is visible;
     * cell one has no such listener. Returning false leaves the key event to the EditText, so the
     * deletion itself still happens.
     */
    private View.OnKeyListener pinDeleteKeyListener = (view, i, keyEvent) -> {
        if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.pin_2:
                    if(mPin1.getVisibility()==View.VISIBLE) {
                        mPin1.requestFocus();
                    }
                    break;
                case R.id.pin_3:
                    if(mPin2.getVisibility()==View.VISIBLE) {
                        mPin2.requestFocus();
                    }
                    break;
                case R.id.pin_4:
                    if(mPin3.getVisibility()==View.VISIBLE) {
                        mPin3.requestFocus();
                    }
                    break;
                case R.id.pin_5:
                    if(mPin4.getVisibility()==View.VISIBLE) {
                        mPin4.requestFocus();
                    }
                    break;
                case R.id.pin_6:
                    if(mPin5.getVisibility()==View.VISIBLE) {
                        mPin5.requestFocus();
                    }
                    break;
            }
        }
        return false;
    };

    /**
     * Dismissing the keyboard with back from any input ends the screen through the host, passing
     * the settings-mode flag.
     */
    private EditTextImeBackListener editTextImeBackListener = new EditTextImeBackListener() {
        @Override
        public void onImeBack(View ctrl) {
            mAppLockInterface.onCustomFinish(isComeFromSetting());
        }
    };

    /**
     * NEXT on an empty cell shakes and returns true to keep focus there. On a filled cell one to
     * five it returns false, so the IME moves on. NEXT on a filled sixth cell enters the new-PIN
     * path through performPinOperation(true), while DONE from any cell runs the unlock-or-save
     * path.
     */
    private TextView.OnEditorActionListener pinEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_NEXT) {
                switch (v.getId()) {
                    case R.id.pin_1:
                        if (TextUtils.isEmpty(mPin1.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;

                    case R.id.pin_2:
                        if (TextUtils.isEmpty(mPin2.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;

                    case R.id.pin_3:
                        if (TextUtils.isEmpty(mPin3.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;

                    case R.id.pin_4:
                        if (TextUtils.isEmpty(mPin4.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;

                    case R.id.pin_5:
                        if (TextUtils.isEmpty(mPin5.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }
                        break;

                    case R.id.pin_6:
                        if (TextUtils.isEmpty(mPin6.getText().toString())) {
                            showWrongShakeAnimation();
                            return true;
                        }else {
                            return performPinOperation(true);
                        }
                }
            }else if (actionId == EditorInfo.IME_ACTION_DONE) {
                return performPinOperation(false);
            }
            return false;
        }
    };
    /**
     * When true, a wrong PIN only clears the input and shakes, without counting toward the attempt
     * limit or the hint.
     */
    private boolean isHintQuestionValidation = false;
    /**
     * Saving from the security answer field: the question text is captured first, then the answer
     * goes through performDoneOpration.
     */
    private TextView.OnEditorActionListener passcodeSaveEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mHintQuestion = mSecurityQuesView.getText().toString();
                return performDoneOpration(mSecurityAnsView.getText().toString());
            }
            return false;
        }
    };

    /**
     * On the text field, NEXT feeds the new-PIN flow and DONE saves or validates. After a PIN is
     * confirmed the field's IME option becomes DONE, so the same field changes role.
     */
    private TextView.OnEditorActionListener pwdEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                performContinueOperation(mPwdView.getText().toString());
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                return performDoneOpration(mPwdView.getText().toString());
            }
            return false;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time, because many paths call mAppLockInterface without a null check.
        if (activity instanceof AppLockInterface) {
            mAppLockInterface = (AppLockInterface) activity;
        } else {
            throw new IllegalStateException("Must implement AppLockInterface");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_six_digit_pin_new, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests that the soft keyboard be shown when the window gains focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // For example, two failures stored before the screen was recreated plus one more now makes
        // three, which triggers the hint.
        mFailedPinCount = NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordAttempt();
        mRootView = view;
        initViews();
    }


    /**
     * Views and listeners are bound first and the arguments are read last, because the mode
     * handling calls helpers that use those views. Without arguments none of the mode setup below
     * runs, and both mode flags stay false.
     */
    private void initViews() {
        mPin1 = (CustomEditText) mRootView.findViewById(R.id.pin_1);
        mPin2 = (CustomEditText) mRootView.findViewById(R.id.pin_2);
        mPin3 = (CustomEditText) mRootView.findViewById(R.id.pin_3);
        mPin4 = (CustomEditText) mRootView.findViewById(R.id.pin_4);
        mPin5 = (CustomEditText) mRootView.findViewById(R.id.pin_5);
        mPin6 = (CustomEditText) mRootView.findViewById(R.id.pin_6);
        nextFAB = mRootView.findViewById(R.id.nextFAB);
        mPwdView = mRootView.findViewById(R.id.pin_pwd_et);
        mSecurityAnsView = mRootView.findViewById(R.id.security_ans_view);
        mAppIconView = mRootView.findViewById(R.id.app_icon);
        mDoneBtn = (CustomTextView) mRootView.findViewById(R.id.unlock_txt);
        mSecurityQuesView = (CustomTextView) mRootView.findViewById(R.id.security_ques_view);

        mPin2.setOnKeyListener(pinDeleteKeyListener);
        mPin3.setOnKeyListener(pinDeleteKeyListener);
        mPin4.setOnKeyListener(pinDeleteKeyListener);
        mPin5.setOnKeyListener(pinDeleteKeyListener);
        mPin6.setOnKeyListener(pinDeleteKeyListener);
        nextFAB.setOnClickListener(this);


        mPin1.requestFocus();
        mPin1.addTextChangedListener(mPin1TextWatcher);
        mPin2.addTextChangedListener(mPin2TextWatcher);
        mPin3.addTextChangedListener(mPin3TextWatcher);
        mPin4.addTextChangedListener(mPin4TextWatcher);
        mPin5.addTextChangedListener(mPin5TextWatcher);
        mPin6.addTextChangedListener(mPin6TextWatcher);

        mPin1.setOnEditorActionListener(pinEditorListener);
        mPin2.setOnEditorActionListener(pinEditorListener);
        mPin3.setOnEditorActionListener(pinEditorListener);
        mPin4.setOnEditorActionListener(pinEditorListener);
        mPin5.setOnEditorActionListener(pinEditorListener);
        mPin6.setOnEditorActionListener(pinEditorListener);

        mPin1.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin2.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin3.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin4.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin5.setOnEditTextImeBackListener(editTextImeBackListener);
        mPin6.setOnEditTextImeBackListener(editTextImeBackListener);
        mPwdView.setOnEditTextImeBackListener(editTextImeBackListener);

        mSecurityAnsView.setOnEditTextImeBackListener(editTextImeBackListener);

        mPasscodeContView = mRootView.findViewById(R.id.pin_passcode_container);
        mSecurityQusAnsContView = mRootView.findViewById(R.id.security_ques_container);
        mHintView = mRootView.findViewById(R.id.hint_txt);
        mForgotContainer = mRootView.findViewById(R.id.forgot_passcode_container);
        mForgotCaption = (CustomTextView) mRootView.findViewById(R.id.forgot_passcode_caption);
        mSixDigitView = mRootView.findViewById(R.id.six_digit_pin_layout);
        mTitleHintView = (TextView) mRootView.findViewById(R.id.hint_title);
        mResetBtn = mRootView.findViewById(R.id.reset_btn);
        mResetBtn.setOnClickListener(this);
        // The text field starts with NEXT so it feeds the continue flow; it switches to DONE only
        // after a new PIN is confirmed.
        mPwdView.setSingleLine();
        mPwdView.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mPwdView.setOnEditorActionListener(pwdEditorListener);

        mSecurityAnsView.setTextColor(Color.BLACK);
        mSecurityAnsView.setOnEditorActionListener(passcodeSaveEditorListener);
        mSecurityAnsView.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));

        mDoneBtn.setOnClickListener(this);
        mRootView.findViewById(R.id.passcode_save_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.app_lock_opt_ques_container).setOnClickListener(this);

        // Settings mode prepares new-PIN entry and shows the next button. Unlock mode hides that
        // button, sets the alpha_black_dark background and reads from stored state whether a first
        // PIN is being created.
        if(getArguments()!=null) {
            setComeFromSetting(getArguments().getBoolean("isComeFromSettings",false));
            if(isComeFromSetting()){
                setOptForNewPin();
                setPasscodeViewMargin();
                mAppIconView.setVisibility(View.INVISIBLE);
                nextFAB.show();
            }else {
                nextFAB.hide();
                mAppIconView.setVisibility(View.VISIBLE);
                setNewPattern(PasswordUtil.isNewPassword());
                mRootView.findViewById(R.id.six_pin_frg_root_container).setBackgroundColor(mActivity.getResources().getColor(R.color.alpha_black_dark));
            }

            // A non-empty question switches to answer entry and takes the PIN to save from
            // "KeyCurrentPwd". Otherwise the PIN cells are coloured and the keyboard is requested.
            String question = getArguments().getString("KeySecurityQuestion",null);
            if(TextUtils.isEmpty(question)) {
                showPasscodeViewContainer();
                initPassCodeViewOperation();
            }
            else {
                mCurrentPattern = getArguments().getString("KeyCurrentPwd");
                showSecurityQusAnsViewContainer();
                setSecurityQuestion(question);
            }
            // Icon visibility is set after the container choice, because in settings mode it
            // depends on whether the text field is showing.
            setAppIconVisibility();
        }
    }

    /**
     * Picks one colour for the cells, the text field, the button and the title. It is white in
     * unlock mode and in dark theme, and black when setting a PIN in a light theme. Unlock mode
     * also hides the done button and the forgot-passcode area and shows the enter-PIN title.
     */
    private void initPassCodeViewOperation() {
        int drawableColor = Color.WHITE;
        if (!isComeFromSetting()) {
            mTitleHintView.setVisibility(View.VISIBLE);
            mDoneBtn.setText(mActivity.getResources().getString(R.string.COM_NOTEBOOK_DONE));
            mDoneBtn.setVisibility(View.GONE);
            mForgotContainer.setVisibility(View.GONE);
            mTitleHintView.setText(mActivity.getResources().getString(R.string.enter_your_pin));
        } else if (!ThemeUtils.isDarkMode()) {
            drawableColor = Color.BLACK;
        }
        showKeyboardPreDraw();

        mPin1.setTextColor(drawableColor);
        mPin2.setTextColor(drawableColor);
        mPin3.setTextColor(drawableColor);
        mPin4.setTextColor(drawableColor);
        mPin5.setTextColor(drawableColor);
        mPin6.setTextColor(drawableColor);
        mPwdView.setTextColor(drawableColor);
        mDoneBtn.setTextColor(drawableColor);

        mPin1.setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        mPin2.setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        mPin3.setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        mPin4.setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        mPin5.setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        mPin6.setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        mPwdView.setBackgroundTintList(ColorStateList.valueOf(drawableColor));

        mTitleHintView.setTextColor(drawableColor);
        // The host is also asked to show the keyboard for cell one, alongside the delayed request
        // in showKeyboardPreDraw.
        mAppLockInterface.onShowKeyBoard(mPin1);
    }

    /**
     * Defers focusing cell one until the layout is about to draw, then removes the listener so
     * this runs once; the keyboard follows 300 ms later. When the fragment counts as
     * multi-instance, neither focus nor the keyboard is forced.
     */
    private void showKeyboardPreDraw() {
        ViewTreeObserver observer = mSixDigitView.getViewTreeObserver();
        if (observer != null){
            observer.addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mSixDigitView.getViewTreeObserver().removeOnPreDrawListener(this);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.BELOW, R.id.four_digit_pin_layout);
                            if(!UIOpenUtilExtensionKt.isMultiInstance(SixDigitPinFragment.this)) {
                                mPin1.requestFocus();
                                mPin1.postDelayed(() -> KeyBoardUtil.showSoftKeyboard(mPin1.getContext(), mPin1), 300L);
                            }
                            // Returning true lets this draw pass go ahead.
                            return true;
                        }
                    }
            );
        }else {
            if(!UIOpenUtilExtensionKt.isMultiInstance(SixDigitPinFragment.this)) {
                mPin1.requestFocus();
                mPin1.postDelayed(() -> KeyBoardUtil.showSoftKeyboard(mPin1.getContext(), mPin1), 300L);
            }
        }
    }

    /**
     * The screen-out event here pairs with the screen-in event in onResume, both under
     * "SIX_DIGIT_PIN".
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("SIX_DIGIT_PIN");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.logScreen("SIX_DIGIT_PIN");
    }

    /**
     * Clears the text field and all six cells. Each clear fires the text watchers, but at length 0
     * none of them advances focus or submits.
     */
    private void setEmptyText(){
        setEmptyText(mPwdView);
        setEmptyText(mPin1);
        setEmptyText(mPin2);
        setEmptyText(mPin3);
        setEmptyText(mPin4);
        setEmptyText(mPin5);
        setEmptyText(mPin6);
    }

    private void setEmptyText(CustomEditText editText){
        if(editText!=null) {
            editText.setText("");
        }
    }

    /**
     * Returns the input the host should focus. That is cell one while the PIN row is visible, else
     * the text field if it is visible, else whichever of the two is bound, cell one first.
     */
    public View getPasscodeFocusView() {
        if(mSixDigitView!=null && mSixDigitView.getVisibility() == View.VISIBLE &&  mPin1!=null){
            return mPin1;
        }else if(mPwdView!=null && mPwdView.getVisibility() == View.VISIBLE){
            return mPwdView;
        }

        if(mPin1==null){
            return mPwdView;
        }else {
            return mPin1;
        }
    }

    /**
     * Two-step new-PIN entry, which acts only in settings mode with isNewPattern set. A first
     * entry that PasswordUtil accepts as the current passcode is refused; any other first entry is
     * kept in mNewPin. A second entry equal to it becomes mCurrentPattern, and the screen switches
     * to the optional hint. All fields are cleared after any non-empty entry, whether it matched
     * or not.
     */
    private void performContinueOperation(String continuePassword) {
        try {
            if (!TextUtils.isEmpty(continuePassword)) {
                if (isComeFromSetting() && isNewPattern()) {
                    if (TextUtils.isEmpty(mNewPin)) {
                        // Accepting the entry here means it equals the stored passcode, so an
                        // unchanged PIN is rejected with the same-passcode toast.
                        if (PasswordUtil.isValidPasscode(continuePassword)) {
                            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_ERROR_MESSAGE_SAME_PASSCODE), Toast.LENGTH_SHORT).show();
                            setEmptyText();
                            mPin1.requestFocus();
                            return;
                        } else {
                            mNewPin = continuePassword;
                            mTitleHintView.setText(mActivity.getString(R.string.confirm_your_pin));
                            mPin1.requestFocus();
                            mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_RE_ENTER_PASSCODE));
                        }
                    } else if (!TextUtils.isEmpty(mNewPin) && TextUtils.isEmpty(mCurrentPattern)) {
                        if (mNewPin.equals(continuePassword)) {
                            mCurrentPattern = continuePassword;

                            mAppLockInterface.onHideKeyBoard(mPin6);

                            mAppLockInterface.onShowDoneActionMenu();
                            mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_ENTER_PASSCODE_HINT));
                            mTitleHintView.setText(mActivity.getString(R.string.enter_your_security_ques));

                            mAppLockInterface.onHideKeyBoard(mPin4);

                            // The PIN row is hidden and mPwdView becomes a plain text field that
                            // shows what is typed. It is hinted as optional and uses DONE, so the
                            // next submit saves.
                            mSixDigitView.setVisibility(View.GONE);
                            mDoneBtn.setVisibility(View.VISIBLE);

                            mPwdView.setTransformationMethod(replacementTransformationMethod);
                            mPwdView.setInputType(InputType.TYPE_CLASS_TEXT);
                            mPwdView.setVisibility(View.VISIBLE);
                            mPwdView.requestFocus();
                            setAppIconVisibility();
                            mAppLockInterface.onShowKeyBoard(mPwdView);
                            mPwdView.setHint(mActivity.getResources().getString(R.string.optional_text));
                            mPwdView.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                            mDoneBtn.setText(mActivity.getResources().getString(R.string.save_notebook));
                            mDoneBtn.setVisibility(View.GONE);
                        } else {
                            mPin1.requestFocus();
                            showWrongShakeAnimation();
                        }
                    }
                }
                setEmptyText();
            } else {
                // Empty input shakes without changing any state.
                showWrongShakeAnimation();
            }
        } catch (Exception ex) {
            NoteBookApplication.logException(ex);
        }

    }

    /**
     * Returns whether cell one should regain focus, and only the validate path can return true.
     * Empty input is rejected outside settings but allowed in settings, because the hint is
     * optional there. With isNewPattern set, the input is recorded as the hint answer and
     * savePattern runs; otherwise it is checked as the unlock PIN.
     */
    private boolean performDoneOpration(String pwd) {
        if (TextUtils.isEmpty(pwd) && !isComeFromSetting()) {
            showWrongShakeAnimation();
        } else {
            if (isNewPattern()) {
                mHintAnswer = pwd;
                savePattern();
            } else {
                return validatePattern(pwd);
            }
        }
        return false;
    }

    private void showWrongShakeAnimation() {
        ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        if (mPwdView.getVisibility() == View.VISIBLE) {
            ZNAnimationUtils.shakeAnimation(mPwdView);
        } else {
            ZNAnimationUtils.shakeAnimation(mSixDigitView);
        }

    }

    /**
     * Does nothing without preferences or a confirmed PIN in mCurrentPattern. For guests, a local
     * Passcode with the hint from mPwdView is saved at once if the security alert was already
     * shown; otherwise it goes to the security question screen with code 1084. Signed-in users
     * send a salted hash, created or updated according to PasswordUtil.isNewPassword(), and local
     * storage happens only in onSuccess.
     */
    public void savePattern() {
        if (NoteBookBaseApplication.getInstance().getUserPreferences() == null || TextUtils.isEmpty(mCurrentPattern)) {
            return;
        }
        if (getAccountUtils().isGuest()) {
            Passcode passcode = new Passcode();
            passcode.setPasscode(mCurrentPattern);
            passcode.setPasscodeType("SIX_DIGIT");
            passcode.setPasscodeHint(mPwdView.getText().toString());
            passcode.setLockServerSalt("");
            passcode.setLockModeStatus(true);

            if(NoteBookBaseApplication.getInstance().getUserPreferences().isUpdateSecurityAlertShown()) {
                savePasscode(passcode);
            }else {
                mAppLockInterface.onChangeCaption(mActivity.getResources().getString(R.string.security_questions_caption));
                mAppLockInterface.onShowSecurityQuestionFragment(passcode, 1084);
            }
        } else {
            UserPreferences userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences();
            final boolean isNewPwd = PasswordUtil.isNewPassword();
            String salt = PasswordUtil.getUserSalt();
            // The same hash fills both the hashed and the current fields, and the old password
            // comes from the hash kept in preferences.
            String hashPassword = PasswordUtil.getUserHashPassword(mCurrentPattern, salt);
            final APIUserPasswordResponse passwordModel = new APIUserPasswordResponse();
            passwordModel.setOld_password(userPreferences.getOldHashPassword());
            passwordModel.setHashed_password(hashPassword);
            passwordModel.setCurrent_password(hashPassword);
            passwordModel.setUser_salt(salt);
            passwordModel.setPassword_type("SIX_DIGIT");
            passwordModel.setHint(mPwdView.getText().toString());
            passwordModel.setIs_app_locked(userPreferences.isAppLockEnable());

            PasswordApiHelper passwordApiHelper = new PasswordApiHelper(mActivity, new PasswordCloudAdapter() {
                @Override
                public void onSuccess() {
                    hideProgressDialog();
                    savePasscodeForLoggedInUser(isNewPwd, passwordModel);
                }

                @Override
                public void onFailure() {
                    // On failure nothing is written locally; the user only sees a toast.
                    hideProgressDialog();
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void sendSyncCommand(int type) {
                    SixDigitPinFragment.this.sendSyncCommand(type, -1L);
                    Toast.makeText(mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                }
            });
            // The progress dialog is shown before the request and hidden in both onSuccess and
            // onFailure.
            showProgressDialog();
            if (isNewPwd) {
                passwordApiHelper.createPassword(passwordModel);
            } else {
                passwordApiHelper.updatePassword(passwordModel);
            }
        }
    }

    /**
     * Stores salt, hash, hint and type locally, and gives the plain PIN and the "shup" argument to
     * the password-card helper. It then tells the host, returns to the app-lock fragment and marks
     * the password as not yet synced.
     */
    private void savePasscodeForLoggedInUser(boolean isNewPwd, APIUserPasswordResponse passwordModel) {
        PasswordUtil.savePasswordForLoggedInUser(passwordModel.getUser_salt(), passwordModel.getHashed_password(), passwordModel.getHint(), passwordModel.getPassword_type());
        new PasswordCardUtils().onPasscodeSaved(mCurrentPattern, isNewPwd, getSHUP());
        if (mAppLockInterface != null) {
            mAppLockInterface.onSuccess(false, isNewPwd);
            mAppLockInterface.onHideKeyBoard(mPin6);
            mAppLockInterface.onHideKeyBoard(mPwdView);
            mAppLockInterface.onShowAppLockFragment(R.anim.slide_from_left, 0);
        }
        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.successfully_pin_saved), Toast.LENGTH_SHORT).show();
        NoteBookBaseApplication.getInstance().getUserPreferences().setUserPasswordSynced(false);
    }

    /**
     * Guest save path. isNewPwd is read before savePassword runs, so it reflects the state before
     * this save. After storing the hint, type, salt and lock flag, it asks the host for a create
     * sync when neither a server salt nor an old hash is stored, and for an update sync otherwise.
     */
    private void savePasscode(Passcode passcode) {
        if (passcode == null) {
            return;
        }
        boolean isNewPwd = PasswordUtil.isNewPassword();
        if (passcode.getPasscode() != null) {
            PasswordUtil.savePassword(passcode.getPasscode());
        }
        UserPreferences preferences = NoteBookBaseApplication.getInstance().getUserPreferences();
        preferences.setPasswordHint(passcode.getMPasscodeHint());
        preferences.setPasswordType(passcode.getMPasscodeType());
        preferences.setLockServerSalt(passcode.getMLockServerSalt());
        preferences.setLockModeEnable(passcode.getMLockModeStatus());
        new PasswordCardUtils().onPasscodeSaved(passcode.getPasscode(), isNewPwd, getSHUP());

        mAppLockInterface.onSuccess(false, isNewPwd);
        mAppLockInterface.onShowAppLockFragment(R.anim.slide_from_left, 0);
        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.successfully_pin_saved), Toast.LENGTH_SHORT).show();
        preferences.setUserPasswordSynced(false);
        if (TextUtils.isEmpty(preferences.getLockServerSalt()) && TextUtils.isEmpty(preferences.getOldHashPassword())) {
            mAppLockInterface.onCreatePasswordSync(true);
        } else {
            mAppLockInterface.onUpdatePasswordSync(true);
        }
    }

    private void setSecurityQuestion(String question) {
        // An empty question leaves the view's text unchanged.
        if(!TextUtils.isEmpty(question) && mSecurityQuesView!=null){
            mSecurityQuesView.setText(question);
        }
    }

    private void setHintQuestionValidation(boolean isHintQuestionValidation) {
        this.isHintQuestionValidation = isHintQuestionValidation;
    }

    private boolean isHintQuestionValidation() {
        return isHintQuestionValidation;
    }

    private void showSecurityQusAnsViewContainer() {
        // Toggles only when both containers are bound; the answer field then gets focus and the
        // keyboard.
        if(mPasscodeContView!=null && mSecurityQusAnsContView!=null){
            mPasscodeContView.setVisibility(View.GONE);
            mSecurityQusAnsContView.setVisibility(View.VISIBLE);
            if(mSecurityAnsView!=null){
                mSecurityAnsView.requestFocus();
                mAppLockInterface.onShowKeyBoard(mSecurityAnsView);
            }
        }
    }

    private void showPasscodeViewContainer() {
        if(mPasscodeContView!=null && mSecurityQusAnsContView!=null){
            mPasscodeContView.setVisibility(View.VISIBLE);
            mSecurityQusAnsContView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when the caller should refocus cell one, and empty input returns true without
     * being counted. A PIN that PasswordUtil accepts stores its SHUP, reports success and hides
     * the keyboard. It also resets the attempt count to zero and sets the session flags.
     */
    private boolean validatePattern(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return true;
        }
        if (PasswordUtil.isValidPasscode(pwd)) {
            if (mAppLockInterface != null) {
                putSHUP(pwd);
                mAppLockInterface.onSuccess(isHintQuestionValidation(), false);
                mAppLockInterface.onHideKeyBoard(mPin6);
                mAppLockInterface.onHideKeyBoard(mPwdView);
                NoteBookBaseApplication.getInstance().getUserPreferences().setOneTimePasswordAsked(true);
                NoteBookBaseApplication.getInstance().getUserPreferences().setLockSessionExpired(false);
                NoteBookBaseApplication.getInstance().getUserPreferences().setEligibleToStartSession(true);
                NoteBookBaseApplication.getInstance().getUserPreferences().setPasswordAttempt(0);
                return false;
            }
        }
        if(isHintQuestionValidation()){
            setEmptyText();
            showWrongShakeAnimation();
            return true;
        }
        // For example, with two stored failures, this miss makes three and shows the hint if one
        // is set. The fourth adds nothing extra. The fifth and every later one restart the lock
        // service and show the forgot area again, since the hint check needs exactly three.
        mFailedPinCount++;
        // The count is written to preferences after every failure.
        NoteBookBaseApplication.getInstance().getUserPreferences().setPasswordAttempt(mFailedPinCount);
        setEmptyText();
        // Five failures lock the app; the third one reveals the hint
        if (mFailedPinCount >= 5) {
            startApplockService(true);
            mForgotContainer.setVisibility(View.VISIBLE);
            ZNAnimationUtils.scalAnimation(mForgotContainer);
        }else if (mFailedPinCount == 3 && !TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordHint())) {
            // The hint text is the pwd_hint_text prefix followed by the stored hint, and its
            // display is logged.
            String hint = mActivity.getResources().getString(R.string.pwd_hint_text) +
                    NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordHint();
            ((CustomTextView) mHintView).setText(hint);
            Analytics.INSTANCE.logEvent("SIX_DIGIT_PIN", "SECURITY_LOCK"
                    ,"HINT_SHOWN");
            mHintView.setVisibility(View.VISIBLE);
            ZNAnimationUtils.fadeIn(mHintView, 500);
        }
        // Every counted failure ends with a shake and an ATTEMPT_FAIL event.
        showWrongShakeAnimation();
        Analytics.INSTANCE.logEvent("SIX_DIGIT_PIN", "SECURITY_LOCK"
                ,"ATTEMPT_FAIL");
        return true;
    }

    /**
     * Returns true only when a cell is empty, after shaking. With all six filled it joins them in
     * cell order, for example "1","2","3","4","5","6" into "123456". isFromActionDone true sends
     * that string to the new-PIN flow; false sends it to unlock-or-save.
     */
    private boolean performPinOperation(boolean isFromActionDone) {
        String pin1 = mPin1.getText().toString();
        String pin2 = mPin2.getText().toString();
        String pin3 = mPin3.getText().toString();
        String pin4 = mPin4.getText().toString();
        String pin5 = mPin5.getText().toString();
        String pin6 = mPin6.getText().toString();
        if (!TextUtils.isEmpty(pin1) && !TextUtils.isEmpty(pin2) && !TextUtils.isEmpty(pin3) && !TextUtils.isEmpty(pin4) && !TextUtils.isEmpty(pin5) && !TextUtils.isEmpty(pin6)) {
            if(isFromActionDone) {
                performContinueOperation(pin1 + pin2 + pin3 + pin4 + pin5 + pin6);
            }else {
                boolean isNeedFocus = performDoneOpration(pin1 + pin2 + pin3 + pin4 + pin5 + pin6);
                // Focus returns to cell one only when validation asks for it, for example after a
                // wrong PIN.
                if(isNeedFocus){
                    mPin1.requestFocus();
                }
            }
        }else {
            showWrongShakeAnimation();
            return true;
        }
        return false;
    }

    /**
     * Guests go to the security question screen with code 1086. For signed-in users, the reset
     * button is removed, a sending caption is shown and the host starts a password reset sync. The
     * container is hidden before its caption changes and shown again afterwards.
     */
    private void onResetClick() {
        if (getAccountUtils().isGuest()) {
            if (mAppLockInterface!=null) {
                mAppLockInterface.onShowSecurityQuestionFragment(null, 1086);
            }
        } else {
            mForgotContainer.setVisibility(View.INVISIBLE);
            mResetBtn.setVisibility(View.GONE);
            mForgotCaption.setText(R.string.passcode_reset_email_sending);
            mForgotContainer.setVisibility(View.VISIBLE);

            if(mAppLockInterface!=null) {
                mAppLockInterface.onResetPasswordSync(false);
            }
        }
    }


    private void setComeFromSetting(boolean isComeFromSetting) {
        this.isComeFromSetting = isComeFromSetting;
    }

    private boolean isComeFromSetting() {
        return isComeFromSetting;
    }

    /**
     * Creates one AccountUtil on first use and reuses it.
     */
    private AccountUtil getAccountUtils() {
        if (mAccountUtil == null) {
            mAccountUtil = new AccountUtil();
        }
        return mAccountUtil;
    }

    /**
     * For action type 85 the hint comes from the key store of the note's key pair, or is empty
     * when none is found. Otherwise it is the stored app password hint.
     */
    private String getHint() {
        String hint;
        if (getActionType() == 85) {
            long keyOpenPairId = getZNoteDataHelper().getKeyPairIdFromNoteId(getObjectId());
            ZKeyStore keyStore = getZNoteDataHelper().getKeyStoreById(keyOpenPairId);
            hint = keyStore != null ? keyStore.getHint() : "";
        } else {
            hint = NoteBookBaseApplication.getInstance().getUserPreferences().getPasswordHint();
        }
        return hint;
    }

    /**
     * On tablets outside settings mode, the text field gets side margins of a third of the display
     * width and sits below the title. For example, 1200 px wide gives 400 px on each side, which
     * leaves 400 px for the field.
     */
    private void setPasscodeViewMargin() {
        if (isTablet() && !isComeFromSetting()) {
            int margin = DisplayUtils.getDisplayWidth(mActivity, NBUtil.isMultiWindow(mActivity))/3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW,R.id.hint_title);
            params.setMargins(margin,0,margin,0);
            mPwdView.setLayoutParams(params);
        }
    }

    /**
     * Recomputes the tablet margins and icon visibility after a configuration change, because both
     * depend on display size or field visibility.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPasscodeViewMargin();
        setAppIconVisibility();
    }

    /**
     * Sets the computed top margin on the app icon, at full width.
     */
    private void setMarginTopForIcon() {
        int marginTop  = calculateMarginTop();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,marginTop,0,0);
        mAppIconView.setLayoutParams(params);
    }

    /**
     * Tablets outside settings use half the display height divided by 6 in landscape, or by 2 in
     * portrait; with integer division, 1600 px gives 133 or 400. Tablets in settings use 0. Phones
     * use a sixth of the height, so 1920 gives 320.
     */
    private int calculateMarginTop() {
        int marginTop;
        if (isTablet()) {
            if (!isComeFromSetting()) {
                marginTop = DisplayUtils.isLandscape(mActivity) ? DisplayUtils.getDisplayHeight(mActivity) / 2 / 6
                        : DisplayUtils.getDisplayHeight(mActivity) / 2 / 2;
            } else {
                marginTop = 0;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.app_icon);
                params.setMargins(0, marginTop, 0, 0);
            }
        } else {
            marginTop = isComeFromSetting() ? DisplayUtils.getDisplayHeight(mActivity)/6 :
                    DisplayUtils.getDisplayHeight(mActivity)/6;
        }
        return marginTop;
    }

    /**
     * Returns 0 when detached and -1 when the activity intent has no "actionType".
     */
    private int getActionType(){
        int actionType = 0;
        if (getActivity()!=null) {
            actionType = getActivity().getIntent().getIntExtra("actionType", -1);
        }
        return actionType;
    }

    /**
     * Acts only in settings mode. On tablets that show the text field the icon is removed from
     * layout; otherwise it stays invisible but keeps its space.
     */
    private void setAppIconVisibility() {
        if(isComeFromSetting()){
            if(isTablet() && mPwdView!=null && mPwdView.getVisibility()==View.VISIBLE){
                mAppIconView.setVisibility(View.GONE);
            }else {
                mAppIconView.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Same convention as getActionType: 0 when detached, and -1 when "id" is missing.
     */
    private long getObjectId() {
        long id = 0L;
        if (getActivity()!=null) {
            id = getActivity().getIntent().getLongExtra("id", -1);
        }
        return id;
    }

    /**
     * Returns an empty string when there are no arguments; with arguments but no "shup" key,
     * Bundle.getString gives null.
     */
    private String getSHUP(){
        String shup = "";
        if (getArguments()!=null){
            shup = getArguments().getString("shup");
        }
        return shup;
    }

    /**
     * The lock's result carries the SHUP of the PIN typed: for a password card (85) its pack's, else the current
     * pack's.
     */
    private void putSHUP(String pin) {
        Long keyPairId = getActionType() == 85 ? Long.valueOf(getZNoteDataHelper().getKeyPairIdFromNoteId(getObjectId()))
                : NoteBookBaseApplication.getInstance().getUserPreferences().getCurrentKeyPairId();
        // The value is written into the hosting activity's intent, not returned to the caller.
        getActivity().getIntent().putExtra("shup", new PasswordCardUtils().getSHUPForE2E(pin, keyPairId));
    }

    /**
     * Joins the six cells in order; the done button uses it when the text field is hidden.
     */
    private String getPin(){
        return mPin1.getText().toString()+mPin2.getText().toString()
                +mPin3.getText().toString()+mPin4.getText().toString()
                +mPin5.getText().toString()+mPin6.getText().toString();
    }

    /**
     * Puts back the forgot-passcode caption and the reset button that onResetClick replaced, using
     * the same hide-then-show sequence.
     */
    public void onPasswordReset() {
        mForgotContainer.setVisibility(View.INVISIBLE);
        mResetBtn.setVisibility(View.VISIBLE);
        mForgotCaption.setText(R.string.passcode_forgot_caption);
        mForgotContainer.setVisibility(View.VISIBLE);
    }


    private void setNewPattern(boolean newPassword) {
        isNewPattern = newPassword;
    }

    private boolean isNewPattern() {
        return isNewPattern;
    }

    /**
     * Switches to new-PIN setup. It clears all input, sets both mode flags, gives the text field
     * NEXT and shows the enter-new-PIN title.
     */
    private void setOptForNewPin() {
        setEmptyText();
        setNewPattern(true);
        setComeFromSetting(true);
        mPwdView.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mTitleHintView.setText(mActivity.getResources().getString(R.string.enter_new_pin));
    }

    /**
     * Stores the lock start as elapsedRealtime text and stops AppLockService if it is running. It
     * then starts the service again with sessionExpireType 101 and lets the host show the lock
     * message.
     */
    private void startApplockService(boolean isNeedToShowMessage) {
        NoteBookBaseApplication.getInstance().getUserPreferences().setAppLockTime(String.valueOf(SystemClock.elapsedRealtime()));
        if (isServiceRunning(AppLockService.class)) {
            Intent service = new Intent(mActivity, AppLockService.class);
            mActivity.stopService(service);
        }
        Intent service = new Intent(mActivity, AppLockService.class);
        service.putExtra("sessionExpireType", 101);
        mActivity.startService(service);
        mAppLockInterface.onShowAppLockMessage(isNeedToShowMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Acts only in settings mode. It takes the joined cells or the text field, whichever
            // is showing, and picks the continue or done flow by comparing the button's label with
            // the continue string.
            case R.id.unlock_txt:
                if (isComeFromSetting()) {
                    String password;
                    if (mPwdView.getVisibility() != View.VISIBLE) {
                        password = getPin();
                    } else {
                        password = mPwdView.getText().toString();
                    }
                    if (mDoneBtn.getText().toString().equals(mActivity.getString(R.string.continue_string))) {
                        performContinueOperation(password);
                    } else {
                        performDoneOpration(password);
                    }
                }
                break;

            case R.id.reset_btn:
                onResetClick();
                break;

            case R.id.passcode_save_btn:
                // Same path as the answer field's DONE action: the question text is captured, then
                // the answer is saved.
                mHintQuestion = mSecurityQuesView.getText().toString();
                performDoneOpration(mSecurityAnsView.getText().toString());
                break;

            case R.id.app_lock_opt_ques_container:
                mAppLockInterface.onShowSecurityQuestionFragment(null, 1084);
                break;

            // When the text field is showing, it is saved or validated. Otherwise the cells go to
            // the new-PIN flow in settings mode, or to the unlock path elsewhere.
            case R.id.nextFAB:
                if(mPwdView.getVisibility()==View.VISIBLE){
                    performDoneOpration(mPwdView.getText().toString());
                }else if(isComeFromSetting()){
                    performPinOperation(true);
                }else {
                    performPinOperation(false);
                }
                break;

        }
    }
}
