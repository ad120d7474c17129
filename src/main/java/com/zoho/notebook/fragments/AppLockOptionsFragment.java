/*
 * Lets the user pick a lock type: the option rows forward taps to the matching AppLockInterface
 * callback on the host activity, and the fragment keeps no settings of its own. The host is bound
 * in onAttach and must implement that interface. While the screen shows, the soft keyboard is kept
 * hidden.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.zoho.notebook.R;
import com.zoho.notebook.interfaces.AppLockInterface;
import com.zoho.notebook.nb_data.analytics.Analytics;

public class AppLockOptionsFragment extends BaseFragment implements View.OnClickListener {

    private AppLockInterface mAppLockInterface;

    public AppLockOptionsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_app_lock_options, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This sets the soft input mode on the host's whole window, so it stays in effect after
        // this fragment until something sets it again.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view.findViewById(R.id.app_lock_opt_pin).setOnClickListener(this);
        view.findViewById(R.id.app_lock_opt_none).setOnClickListener(this);
        view.findViewById(R.id.app_lock_opt_pattern).setOnClickListener(this);
        view.findViewById(R.id.app_lock_opt_password).setOnClickListener(this);
        view.findViewById(R.id.app_lock_opt_custom_numeric).setOnClickListener(this);
        view.findViewById(R.id.app_lock_opt_six_digit).setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that lacks the interface fails at once rather than leaving the
        // taps unhandled.
        if (activity instanceof AppLockInterface) {
            mAppLockInterface = (AppLockInterface) activity;
        } else {
            throw new IllegalStateException("Must implement AppLockInterface");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive while no host is bound are ignored.
        if (mAppLockInterface == null) {
            return;
        }
        // A click is matched by view id to the callback for that lock type; an id with no case
        // here does nothing.
        switch (v.getId()) {
            case R.id.app_lock_opt_pin:
                mAppLockInterface.onSelectPin();
                break;

            case R.id.app_lock_opt_six_digit:
                mAppLockInterface.onSelectSixDigitPin();
                break;

            case R.id.app_lock_opt_custom_numeric:
                mAppLockInterface.onSelectCustomNumeric();
                break;

            case R.id.app_lock_opt_none:
                mAppLockInterface.onSelectNone();
                break;

            case R.id.app_lock_opt_password:
                mAppLockInterface.onSelectPassword();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen analytics are paired, logScreen on resume and logScreenOut in onPause, under the
        // same APP_LOCK_OPTIONS name.
        Analytics.INSTANCE.logScreen("APP_LOCK_OPTIONS");

    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.logScreenOut("APP_LOCK_OPTIONS");
    }
}
