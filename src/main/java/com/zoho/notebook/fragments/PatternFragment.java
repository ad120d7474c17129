/*
 * Lets the user draw an unlock pattern, either to check it against the stored lock or to set a new
 * one. When the view is created, initViews picks the mode from PasswordUtils.isNewPassword and the
 * "isComeFromSettings" argument. Each drawn pattern passes through onPatternListener, which
 * records it and validates it unless a new pattern is being set. In the reset flow from settings,
 * a correct old pattern switches to new-pattern mode and shows the save button. Saving hashes the
 * last drawn pattern, turns app lock on with type "PATTERN" and notifies the host activity, which
 * onAttach requires to implement AppLockInterface.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.AppLockInterface;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.utils.PasswordUtils;
import com.zoho.notebook.widgets.DeleteAlert;
import com.zoho.notebook.widgets.applock.MaterialLockView;

import java.util.List;

public class PatternFragment extends BaseFragment implements View.OnClickListener {

    private View mRootView;
    private View mSaveBtn;
    private TextView mPatternHintView;
    private MaterialLockView mMaterialLockView;
    private String mCurrentPattern;
    /**
     * When true, drawn patterns are not validated and are only kept for saving. It starts from the
     * stored lock state and becomes true after the old pattern passes during a reset.
     */
    private boolean isNewPattern = false;
    /**
     * initViews always overwrites this from the arguments, so the default only matters before the
     * view exists.
     */
    private boolean isComeFromSetting = true;
    private AppLockInterface mAppLockInterface;
    /**
     * Set only by answering yes to the reset prompt. Together with isComeFromSetting, it makes a
     * valid pattern open new-pattern entry instead of unlocking.
     */
    private boolean isResetPwd = false;

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pattern_save_btn) {
            savePattern();
        }
    }

    MaterialLockView.OnPatternListener onPatternListener = new MaterialLockView.OnPatternListener(){

        @Override
        public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
            // Kept even when validation fails; savePattern stores the last drawn pattern.
            mCurrentPattern = SimplePattern;
            // In new-pattern mode nothing is checked; the pattern waits for the save button.
            if(!isNewPattern()){
                validatePattern(SimplePattern);
            }
            super.onPatternDetected(pattern, SimplePattern);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time otherwise, so mAppLockInterface is set whenever the fragment is
        // attached.
        if(activity instanceof AppLockInterface) {
            mAppLockInterface = (AppLockInterface) activity;
        }else{
            throw new IllegalStateException("Must implement AppLockInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pattern, container, false);
    }


    private void initViews() {
        mSaveBtn = mRootView.findViewById(R.id.pattern_save_btn);
        mPatternHintView = (TextView) mRootView.findViewById(R.id.pattern_hint);
        mMaterialLockView = (MaterialLockView) mRootView.findViewById(R.id.lock_pattern);
        mSaveBtn.setOnClickListener(this);
        mMaterialLockView.setOnPatternListener(onPatternListener);
        mPatternHintView.setText(mActivity.getString(R.string.select_your_pattern));
        // With no stored lock data, PasswordUtils reports a new password and the fragment starts
        // in new-pattern mode.
        setNewPattern(PasswordUtils.isNewPassword());
        // Missing arguments count as not coming from settings, where a valid pattern simply
        // unlocks.
        if(getArguments() != null && getArguments().getBoolean("isComeFromSettings", false)){
            setComeFromSetting(true);
            if(isNewPattern()){
                // Setting a first pattern needs no old-pattern check, so saving is offered at
                // once.
                mSaveBtn.setVisibility(View.VISIBLE);
            }else{
                // For an existing lock opened from settings, only "Yes" enables reset mode. "No"
                // leaves the reset flag false, so a valid pattern later takes the plain unlock
                // branch.
                new DeleteAlert(mActivity, "Sure want to reset your pattern", "Yes", "No", false, new DeleteAlert.DeleteAlertListener() {
                    @Override
                    public void onYes() {
                        mPatternHintView.setText(mActivity.getString(R.string.enter_old_pattern));
                        setResetPwd(true);
                    }

                    @Override
                    public void onNo() {

                    }
                });
            }
        }else{
            setComeFromSetting(false);
        }
    }

    /**
     * Stores the hash of the drawn pattern along with the lock flag and type "PATTERN".
     */
    private void savePattern() {
        // Nothing is saved or reported when the preferences singleton is null.
        if(UserPreferences.getInstance() != null){
            PasswordUtils.savePassword(mCurrentPattern);
            UserPreferences.getInstance().setAppLockStatus(true);
            UserPreferences.getInstance().savePasswordType("PATTERN");
            if(mAppLockInterface != null) {
                // Success is reported before the host is asked to show the app lock fragment with
                // the slide_from_left animation.
                mAppLockInterface.onSuccess(false, false);
                mAppLockInterface.onShowAppLockFragment(R.anim.slide_from_left, 0);
            }
        }
    }

    private void validatePattern(String SimplePattern) {
        // An empty pattern is ignored with no message.
        if(!TextUtils.isEmpty(SimplePattern)){
            if(PasswordUtils.isValidPasscode(SimplePattern)){
                if(isComeFromSetting() && isResetPwd()){
                    setNewPattern(true);
                    mMaterialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    // Clears the accepted old pattern so the new one can be drawn. Because
                    // isNewPattern is now true, the next drawing skips validation.
                    mMaterialLockView.clearCurrentPattern();
                    mPatternHintView.setText(mActivity.getString(R.string.enter_new_pattern));
                    mSaveBtn.setVisibility(View.VISIBLE);
                }else{
                    if(mAppLockInterface != null){
                        mAppLockInterface.onSuccess(false, false);
                    }
                }
            }else{
                // A wrong pattern is cleared and a toast is shown; no attempt count is kept.
                mMaterialLockView.clearCurrentPattern();
                Toast.makeText(mActivity, "Invalid Pattern", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isNewPattern() {
        return isNewPattern;
    }

    public void setNewPattern(boolean newPattern) {
        isNewPattern = newPattern;
    }

    public boolean isComeFromSetting() {
        return isComeFromSetting;
    }

    public void setComeFromSetting(boolean comeFromSetting) {
        isComeFromSetting = comeFromSetting;
    }

    public boolean isResetPwd() {
        return isResetPwd;
    }

    public void setResetPwd(boolean resetPwd) {
        isResetPwd = resetPwd;
    }

}
