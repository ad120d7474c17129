/*
 * Hosts the settings screen. onCreateView builds a SettingsViewNavBar, hides its toolbar and
 * returns it as the fragment's content. Between onResume and onPause, a receiver listens for sync
 * response broadcasts. Type 605 logs the account out and finishes the activity with a loggedOut
 * result, and every other type is passed to the settings view. onResume also refreshes the view's
 * default notebook title and unchecks its audio toggle when the host activity's draw-over check
 * fails. onActivityResult turns returned request codes into updates of the activity result, the
 * audio preference or a jump to the detailed feedback screen.
 */
package com.zoho.notebook.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.notebook.R;
import com.zoho.notebook.accounts.AccountOptions;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.activities.BaseActivity;
import com.zoho.notebook.activities.SyncActivity;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.feedback.DetailedFeedbackActivity;
import com.zoho.notebook.sync.SyncManager;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.views.SettingsViewNavBar;

import java.io.Serializable;

public class SettingsNavBarFragment extends BaseFragment {
    private DrawerLayout mDrawer;
    private android.support.v7.app.b_2 mDrawerToggle;
    private Toolbar toolBar;
    /**
     * Created in onCreateView, so it is null until the view exists; onResume and the receiver
     * check it before use.
     */
    private SettingsViewNavBar settingsView;

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.uid == getActivity().getApplicationInfo().uid) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startSync() {
        if (UserPreferences.getInstance().getLastSyncTime() == -1) {
            Intent intent = new Intent(getActivity(), SyncActivity.class);
            startActivityForResult(intent, 1025);
        } else if (UserPreferences.getInstance().isSyncEnabled()) {
            if (!isMyServiceRunning(SyncManager.class)) {
                SyncManager.start(getActivity(), null);
            } else {
                // service already running: ask it to start a sync
                sendSyncCommand(901, -1, false);
            }
        }
    }

    private void stopSync() {
        if (isMyServiceRunning(SyncManager.class)) {
            SyncManager.stop(getActivity());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setForTabletDevices();
        // The view is built in code from the activity context rather than inflated through
        // inflater and container.
        settingsView = new SettingsViewNavBar(getActivity());
        setActionBar(settingsView);
        return settingsView;
    }

    private void setActionBar(View contentView) {
        // The settings view must contain a view with id tool_bar; otherwise this lookup yields
        // null and setVisibility throws.
        toolBar = (Toolbar) contentView.findViewById(R.id.tool_bar);
        toolBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch only prints the trace, so onPause does not crash in that case.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so sync responses reach this screen only while it
        // is resumed.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.zoho.notebook.sync.receiveResponse"));
        if (settingsView != null) {
            // Checked on every resume: a failing check switches the audio toggle off, but a
            // passing one leaves it as it was.
            if (!((BaseActivity) getActivity()).checkDrawOverPermissions())
                settingsView.setAudioButtonChecked(false);
            settingsView.updateDefaultNoteBookTitle();
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to -1 for both ints and null for the object, and those
            // defaults are still forwarded to the view.
            int syncType = intent.getIntExtra("syncType", -1);
            int result = intent.getIntExtra("id", -1);
            Serializable object = intent.getSerializableExtra("object");
            // sign-out response: log out locally and close the screen
            if (syncType == 605) {
                AccountOptions options = new AccountOptions();
                options.setGoogleAnalyticsKey("UA-65247049-15");
                options.setMode(2);
                AccountUtil accountUtil = new AccountUtil(getActivity());
                accountUtil.logout(new AccountUtil.LogoutListener() {
                    @Override
                    public void onLogout(String errorCode, String errorDesc) {
                        // Both error arguments are ignored, so the activity always ends with
                        // RESULT_OK and a loggedOut=true extra, whether or not logout reported an
                        // error.
                        Intent intent = new Intent();
                        intent.putExtra("loggedOut", true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }, options);
            } else if (settingsView != null){
                settingsView.processSyncResponse(syncType, result, object);
            }
        }
    };

    public void finish() {
        getActivity().finish();
        // Replaces the default exit animation: this screen slides down to the bottom while the one
        // beneath uses the stay animation.
        getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1017:
                if (resultCode == Activity.RESULT_OK) {
                    data.getData();
                }
                break;

            case 1031:
                // A successful result is passed on as this activity's own RESULT_OK, without any
                // data Intent.
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.setResult(Activity.RESULT_OK);
                }
                break;
            case 1030:
                // Runs whatever the resultCode is. The saved audio preference and the toggle both
                // follow the current draw-over check, so a denied request leaves both set to
                // false.
                if (((BaseActivity) mActivity).checkDrawOverPermissions()) {
                    UserPreferences.getInstance().savePreferredAudioHeadUsage(true);
                    settingsView.setAudioButtonChecked(true);
                } else {
                    UserPreferences.getInstance().savePreferredAudioHeadUsage(false);
                    settingsView.setAudioButtonChecked(false);
                }
                break;
            case 20000:
                // Acts only when data has extras and customFeedback is true; it then logs a
                // FEEDBACK/OPEN event and opens the detailed feedback screen sliding up from the
                // bottom.
                if (data != null && data.getExtras() != null) {
                    boolean closeDrawer = data.getBooleanExtra("customFeedback", false);
                    if (closeDrawer) {
                        Analytics.INSTANCE.logEvent("FEEDBACK", "FEEDBACK", "OPEN");
                        startActivity(new Intent(getActivity(), DetailedFeedbackActivity.class));
                        getActivity().overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
                    }
                }
                break;
        }

    }

}
