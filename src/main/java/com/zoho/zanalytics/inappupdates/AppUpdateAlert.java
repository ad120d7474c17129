/*
 * Shows in-app update prompts for an AppCompatActivity, using alert data that is either fetched on
 * a background executor or restored from a saved Bundle. checkAndShowVersionAlert does one of
 * three things: it reuses the held respObject, it refreshes Play Core info for an alert fragment
 * that is already shown, or it submits AppUpdateInfoFetcher, whose main-thread Handler passes the
 * result to showAppUpdateAlert. showAppUpdateAlert applies installer, app-version, cancellation,
 * reminder-interval and cache rules stored through PrefWrapper. It then shows an AlertDialog, adds
 * an AppUpdateAlertFragment or starts a Play Core update flow. The host activity must forward its
 * lifecycle to the constructor and to the doOnActivity methods, and each outcome is sent as a
 * local broadcast.
 */
package com.zoho.zanalytics.inappupdates;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zoho.zanalytics.ZAInfo;
import com.zoho.zanalytics.ZAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUpdateAlert {

    /**
     * Set when an alertType 2 alert has option "3". It sends showAppUpdateAlert down the fragment
     * path gated by Play Core immediate-update info, and it makes a cancelled immediate flow show
     * the alert again.
     */
    public boolean isAndroidForceUpdate = false;
    public AppCompatActivity activity = null;
    /**
     * Holds the last payload, either AppUpdateAlertData or AppUpdateNotSupportedFallbackData. It
     * is saved to and restored from the Bundle, so after recreation the alert can be shown again
     * without another fetch.
     */
    public Object respObject = null;
    public AlertDialog alertDialog;
    public AppUpdateManager appUpdateManager;
    /**
     * While true, showAppUpdateAlert returns at once, so no prompt is stacked on a running Play
     * Core flow. AppUpdateInfoCompleteListener sets it, and it is kept across recreation.
     */
    public boolean isPlayCoreUpdateFlowStarted = false;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Taken from Message.arg1 == 1. While true, AppUpdateAlertData alerts are shown only for
     * option "3", and fallback alerts of alertType 1 are not shown.
     */
    public boolean isServedFromCache=false;

    public class AppUpdateEventNotifier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("event")) {
            }
        }
    }

    /**
     * Unregistered from localBroadcastManager in doOnActivityDestroy, where any exception from
     * unregistering is swallowed.
     */
    public AppUpdateEventNotifier eventNotifier = new AppUpdateEventNotifier();

    /**
     * Restores what doOnActivitySavedInstanceState wrote. Each key is read only if present, and
     * the flags are saved only when respObject was non-null, so missing keys leave the field
     * defaults.
     */
    public AppUpdateAlert(AppCompatActivity ctx, Bundle savedInstanceState) {
        activity = ctx;
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("respObject")) {
                // The stored parcelable may be either payload type; showAppUpdateAlert tells them
                // apart with instanceof.
                respObject = savedInstanceState.getParcelable("respObject");
            }
            if (savedInstanceState.containsKey("isAndroidForceUpdate")) {
                isAndroidForceUpdate = savedInstanceState.getBoolean("isAndroidForceUpdate");
            }
            if (savedInstanceState.containsKey("isPlayCoreUpdateFlowStarted")) {
                isPlayCoreUpdateFlowStarted = savedInstanceState.getBoolean("isPlayCoreUpdateFlowStarted");
            }
            if(savedInstanceState.containsKey("isServedFromCache")){
                isServedFromCache=savedInstanceState.getBoolean("isServedFromCache");
            }
        }
    }

    /**
     * Opens this app's store page. flag is set true inside the try and cleared only after
     * startActivity succeeds for the Play Store resolver. So no matching resolver, or any
     * exception, leaves it true and the finally block opens the https page instead.
     */
    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        boolean flag = false;
        try {
            flag = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            List<ResolveInfo> otherAppsList = context.getPackageManager().queryIntentActivities(intent,0);
            for (ResolveInfo info : otherAppsList) {
                String packageName = info.activityInfo.applicationInfo.packageName;
                // Only the resolver from com.android.vending is chosen, so no other app that
                // handles market: links is launched by this branch.
                if(packageName.equals("com.android.vending")){
                    ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,info.activityInfo.name);
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                    flag = false;
                    break;
                }
            }
        } catch (Exception anfe) {

                flag = true;
        }
        finally {
            // fall back to the Play Store web page when the store app could not be opened
            if(flag){
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }


    /**
     * Any dialog that is showing is dismissed first, so the alert that follows replaces it rather
     * than stacking on it.
     */
    public void checkAndShowVersionAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (activity == null) {
            return;
        }
        // no update alerts for apps installed from these stores
        String installSource = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        // Returns early for the three listed installer packages. showAppUpdateAlert repeats this
        // check with two more packages.
        if (installSource != null && (installSource.equals("com.amazon.venezia")
                || installSource.equals("com.sec.android.app.samsungapps") || installSource.equals("com.sec.knox.containeragent"))) {
            return;
        }
        // Runs on the main looper, so UI work for a background fetch happens on the UI thread.
        // msg.obj carries the payload and arg1 == 1 marks a cached response.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Stored before the alert is shown, so a rotation during display can save it.
                    respObject = msg.obj;
                    isServedFromCache = msg.arg1 == 1;
                    showAppUpdateAlert(msg.obj);
                } catch (Exception e) {
                    sendCallbacks(AppUpdateAlertEvents.IMPRESSION_FAILED_EVENT);
                }
            }
        };

        // A fragment tagged "appupdatealert" that survives recreation means a forced alert is
        // already on screen. It only gets fresh AppUpdateInfo, and it is dismissed if Play Core
        // fails.
        AppUpdateAlertFragment fragment = (AppUpdateAlertFragment) activity.getSupportFragmentManager().findFragmentByTag("appupdatealert");
        if (fragment == null) {
            // A held respObject (restored or already fetched) is shown again without a network
            // fetch.
            if (respObject != null) {
                try {
                    showAppUpdateAlert(respObject);
                } catch (Exception e) {
                    sendCallbacks(AppUpdateAlertEvents.IMPRESSION_FAILED_EVENT);
                }
            } else {
                // doOnActivityDestroy calls shutdownNow on this shared executor, so a later check
                // first replaces it with a new single-thread executor; submitting to a shut-down
                // executor would throw.
                if(Executors.appUpdateExecutors.isShutdown()){
                    Executors.appUpdateExecutors = java.util.concurrent.Executors.newSingleThreadExecutor();
                }
                Executors.appUpdateExecutors.submit(new AppUpdateInfoFetcher(handler));
            }
        } else {
            if(appUpdateManager==null){
                appUpdateManager=AppUpdateManagerFactory.create(activity);
            }
            com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<AppUpdateInfo>() {
                @Override
                public void onComplete(@NonNull com.google.android.play.core.tasks.Task<AppUpdateInfo> task) {
                    if(task.isSuccessful()){
                        fragment.appUpdateInfo = task.getResult();
                    }
                    else{
                        fragment.dismiss();
                    }

                }
            });

        }
    }

    /**
     * Reverses the registrations: the install-state listener added in the flexible flow, then the
     * receiver. It then calls shutdownNow, which interrupts any running fetch and drops queued
     * ones.
     */
    public void doOnActivityDestroy() {
        if (appUpdateManager != null) {
            if (installStateUpdatedListener != null) {
                appUpdateManager.unregisterListener(installStateUpdatedListener);
            }
        }
        try {
            localBroadcastManager.unregisterReceiver(eventNotifier);
        } catch (Exception exception) {
        }
        Executors.appUpdateExecutors.shutdownNow();
    }

    /**
     * 601 and 599 are the request codes that AppUpdateInfoCompleteListener passes for the
     * immediate and flexible flows. For an immediate flow, OK reports install and dismisses the
     * dialog, cancel reports, shows forced alerts again and records "later", and failure only
     * reports. For a flexible flow, only cancel is handled.
     */
    public void doOnActivityResult(int requestCode, int resultCode) {
        if (requestCode == 601) {
            if (resultCode == Activity.RESULT_OK) {
                sendCallbacks(AppUpdateAlertEvents.IMMEDIATE_FLOW_INSTALLED);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }            } else if (resultCode == Activity.RESULT_CANCELED) {
                sendCallbacks(AppUpdateAlertEvents.IMMEDIATE_FLOW_CANCELLED);
                if (isAndroidForceUpdate) {
                    try {
                        // Lets a forced update survive cancelling the Play Core screen by showing
                        // the alert again from respObject. Exceptions are swallowed here, so no
                        // failure event is sent.
                        showAppUpdateAlert(respObject);
                    } catch (Exception e) {

                    }
                }
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                sendCallbacks(AppUpdateAlertEvents.IMMEDIATE_FLOW_FAILED);
            }
            if (respObject != null && ((respObject instanceof AppUpdateAlertData))) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled immediate flow counts as a "remind me later" click. It stamps
                    // today's date and raises the counter that showAppUpdateAlert uses for the
                    // reminder interval and the force threshold.
                    sendLaterTrigger(((AppUpdateAlertData) respObject).updateId);
                }
            }
        } else if (requestCode == 599) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (respObject != null && ((respObject instanceof AppUpdateAlertData))) {
                    sendIgnoreTrigger(((AppUpdateAlertData) respObject).updateId);
                }
                sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_CANCELLED);
            }
        }

    }

    public void doOnActivityResume() {
        try {
            // On resume, option "3" alerts of alertType 0 or 1 are shown again, so leaving and
            // returning to the activity brings a forced prompt back. Exceptions are ignored.
            if (respObject != null && respObject instanceof AppUpdateAlertData) {
                if (((AppUpdateAlertData) respObject).option.equals("3")) {
                    if (((AppUpdateAlertData) respObject).alertType == 1 || ((AppUpdateAlertData) respObject).alertType == 0) {
                        showAppUpdateAlert(respObject);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void doOnActivitySavedInstanceState(Bundle savedInstanceState) {

        // Writes nothing when respObject is null. Only the two known payload classes are stored as
        // parcelables, while the flags are stored for any non-null payload.
        if (respObject != null) {
            if (respObject instanceof AppUpdateAlertData) {
                savedInstanceState.putParcelable("respObject", (AppUpdateAlertData) respObject);
            } else if (respObject instanceof AppUpdateNotSupportedFallbackData) {
                savedInstanceState.putParcelable("respObject", (AppUpdateNotSupportedFallbackData) respObject);
            }
            savedInstanceState.putBoolean("isAndroidForceUpdate", isAndroidForceUpdate);
            savedInstanceState.putBoolean("isPlayCoreUpdateFlowStarted", isPlayCoreUpdateFlowStarted);
            savedInstanceState.putBoolean("isServedFromCache",isServedFromCache);
        }
    }

    /**
     * Does nothing until localBroadcastManager is set. Listeners receive the enum constant's name
     * in the "event" extra, not the enum itself.
     */
    public final void sendCallbacks(AppUpdateAlertEvents event) {
        if(localBroadcastManager==null){
            return;
        }
        Intent apI = new Intent("com.zoho.zanalytics.inappupdates.listener");
        apI.putExtra("event", event.name());
        localBroadcastManager.sendBroadcast(apI);
    }

    public void sendIgnoreTrigger(String updateId) {
        // Setting this flag hides later alerts for the same available version unless their option
        // is "2" or "3" (see showAppUpdateAlert). Stats are sent only when an app context is set
        // and analytics is enabled.
        PrefWrapper.setData(true, "is_appupdate_cancelled");
        if (ZAInfo.getAppContext() != null && ZAnalytics.isEnabled()) {
            Executors.sendStats(updateId,"ignore");
        }
    }

    public void sendImpressionTrigger(String updateId) {
        if (ZAInfo.getAppContext() != null && ZAnalytics.isEnabled()) {
            Executors.sendStats(updateId,"impression");
        }
    }

    public void sendLaterTrigger(String updateId) {
        // Uses the same day-only pattern and Locale.US that showAppUpdateAlert parses, so the
        // reminder interval is counted in calendar days.
        SimpleDateFormat dtf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date now = new Date();
        String nowDate = dtf.format(now);
        PrefWrapper.setStringPrefrences(activity, "appupdate_popup_last_show_date", nowDate, "JProxyHandsetId");
        // The counter is never reset in this class, even on an app-version change, so clicks add
        // up toward appupdate_to_force_time.
        int remind_me_count = PrefWrapper.getIntData("appupdate_remind_me_clicks");
        PrefWrapper.setData(remind_me_count + 1, "appupdate_remind_me_clicks");
        if (ZAInfo.getAppContext() != null && ZAnalytics.isEnabled()) {
            Executors.sendStats(updateId,"later");
        }
    }

    public void showAppUpdateAlert(Object alertInfo) throws Exception {
        // Needs the analytics app context, because the installer check reads the package manager
        // through it.
        if (ZAInfo.getAppContext() == null) {
            return;
        }
        // no update alerts for apps installed from these stores
        String installSource = ZAInfo.getAppContext().getPackageManager().getInstallerPackageName(ZAInfo.getAppContext().getPackageName());
        if (installSource != null && (installSource.equals("com.amazon.venezia")
                || installSource.equals("com.sec.android.app.samsungapps") || installSource.equals("com.sec.knox.containeragent")
                || installSource.equals("com.xiaomi.market") || installSource.equals("com.miui.miuilite"))) {
            return;
        }
        // Returns without an event while a Play Core flow is running.
        if (isPlayCoreUpdateFlowStarted) {
            return;
        }
        if (alertInfo instanceof AppUpdateAlertData) {
            AppUpdateAlertData versionInfo = (AppUpdateAlertData) alertInfo;
            // Option "4" is never displayed; it is only reported as a criteria failure.
            if (versionInfo.option.equalsIgnoreCase("4")) {
                sendCallbacks(AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                return;
            }
            // The server's force threshold is stored on each call, so the latest payload decides
            // the comparison below.
            PrefWrapper.setData(versionInfo.toForceTime, "appupdate_to_force_time");

            String lastShownVersion = PrefWrapper.getStringPreferences(activity, "appupdate_version", "JProxyHandsetId");
            // On the first alert after this app's own version changes, the cancel flag and the
            // last-shown date are cleared, so choices made on the old version do not suppress
            // alerts.
            if (!lastShownVersion.equalsIgnoreCase(ZAInfo.getAppVersionName())) {
                PrefWrapper.setStringPrefrences(activity, "appupdate_version", ZAInfo.getAppVersionName(), "JProxyHandsetId");
                PrefWrapper.setData(false, "is_appupdate_cancelled");
                PrefWrapper.setStringPrefrences(activity, "appupdate_popup_last_show_date", "", "JProxyHandsetId");
                PrefWrapper.setStringPrefrences(activity, "available_update_version", versionInfo.currentVersion, "JProxyHandsetId");
            } else {
                boolean isUpdateCancelled = PrefWrapper.getBooleanPreferences(activity, "is_appupdate_cancelled", "JProxyHandsetId");
                String availableVersion = PrefWrapper.getStringPreferences(activity, "available_update_version", "JProxyHandsetId");
                // A prompt the user cancelled stays hidden while the available version is
                // unchanged, unless the option is "2" or "3".
                if (isUpdateCancelled && availableVersion.equalsIgnoreCase(versionInfo.currentVersion)) {
                    if(!versionInfo.option.equals("3") && !versionInfo.option.equals("2")) {
                        sendCallbacks(AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                        return;
                    }
                }
                PrefWrapper.setStringPrefrences(activity, "available_update_version", versionInfo.currentVersion, "JProxyHandsetId");
                String lastShownDate = PrefWrapper.getStringPreferences(activity, "appupdate_popup_last_show_date", "JProxyHandsetId");
                try {
                    // An empty date means "later" was never pressed since the reset, so both the
                    // interval check and the force threshold are skipped.
                    if (!lastShownDate.isEmpty()) {
                        SimpleDateFormat dtf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        Date now = new Date();
                        String nowDate = dtf.format(now);
                        Date displayedAt = dtf.parse(lastShownDate);
                        Date nowDateObj = dtf.parse(nowDate);
                        long differenceMS = nowDateObj.getTime() - displayedAt.getTime();
                        int millisecondInDay = 1000 * 60 * 60 * 24;
                        // Both dates are day-only strings parsed at midnight, so the difference is
                        // whole days, and rounding absorbs a daylight-saving hour. Example: with
                        // reminder "3", a deferral made two days ago gives 2 < 3 and a non-"3"
                        // alert is withheld; on the third day it passes.
                        int daysDifference = (int) Math.round((double) differenceMS / millisecondInDay);
                        if (daysDifference < Integer.parseInt(versionInfo.reminder)) {
                            if(!versionInfo.option.equals("3")) {
                                sendCallbacks(AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                                return;
                            }
                        }
                        // too many "remind me later" clicks turn the alert into a forced update
                        int remindCount = PrefWrapper.getIntData("appupdate_remind_me_clicks");
                        int graceCount = PrefWrapper.getIntData("appupdate_to_force_time");
                        // Example: with graceCount 2, a third "later" click gives remindCount 3 >
                        // 2, and the alert becomes option "3". A graceCount of 0 turns this off. A
                        // bad date or a non-numeric reminder throws into the empty catch, and the
                        // alert then goes ahead.
                        if (remindCount > graceCount && graceCount != 0) {
                            versionInfo.option = "3";
                        }
                    }
                } catch (Exception e) {

                }

            }
            // Cached responses only show forced alerts.
            if(isServedFromCache){
                if(!versionInfo.option.equalsIgnoreCase("3")){
                    return;
                }
            }
            // For alertType 2 with an option other than "3", the option becomes the Play Core flow
            // type (1 for flexible, 2 for immediate in AppUpdateInfoCompleteListener), and the
            // method returns without building any UI. Option "3" falls through with
            // isAndroidForceUpdate set.
            if (versionInfo.alertType == 2) {
                if (versionInfo.option.equalsIgnoreCase("3")) {
                    isAndroidForceUpdate = true;
                } else {
                    // A non-numeric option throws NumberFormatException, which reaches the caller.
                    // checkAndShowVersionAlert turns that into IMPRESSION_FAILED_EVENT.
                    int updateType = Integer.parseInt(versionInfo.option);
                    String updateId=versionInfo.updateId;
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                        appUpdateManager = AppUpdateManagerFactory.create(activity);
                        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                        appUpdateInfoTask.addOnCompleteListener(new AppUpdateInfoCompleteListener(this,updateType,updateId));
                    } else {
                        sendCallbacks(AppUpdateAlertEvents.PLAY_SERVICE_NOT_AVAILABLE);
                    }
                    return;
                }
            }
            if (versionInfo.alertType == 1 || (versionInfo.alertType == 2 && isAndroidForceUpdate)) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                AppUpdateAlertFragment fragment = new AppUpdateAlertFragment();
                if (versionInfo.option.equalsIgnoreCase("3") || versionInfo.option.equalsIgnoreCase("2")) {
                    fragment.setCancelable(false);
                }
                // Whether an option "1" fragment can be dismissed depends on the default
                // isCancelable of a new AppUpdateAlertUI. Options "2" and "3" are always
                // non-cancelable.
                AppUpdateAlertUI alertUi = new AppUpdateAlertUI();
                if(!alertUi.isCancelable) {
                    if (versionInfo.option.equalsIgnoreCase("1")) {
                        fragment.setCancelable(false);
                    }
                }
                Bundle arguments = new Bundle();
                arguments.putParcelable("versionAlertData", versionInfo);
                arguments.putParcelable("alertUi", alertUi);
                arguments.putBoolean("isAndroidForceUpdate", isAndroidForceUpdate);
                fragment.setArguments(arguments);
                // A forced fragment is added only after Play Core reports that an immediate update
                // is allowed, and it receives that AppUpdateInfo. Otherwise nothing is shown and
                // no event is sent.
                if (isAndroidForceUpdate) {
                    if(appUpdateManager==null){
                        appUpdateManager=AppUpdateManagerFactory.create(activity);
                    }
                    com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                    appUpdateInfoTask.addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<AppUpdateInfo>() {
                        @Override
                        public void onComplete(@NonNull com.google.android.play.core.tasks.Task<AppUpdateInfo> task) {
                            if (task.isSuccessful()) {
                                int updateAvailability = task.getResult().zzc;
                                if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                                        || updateAvailability == 3) {
                                    if (task.getResult().isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                        fragment.appUpdateInfo = task.getResult();
                                        try {
                                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                                            // Removes any earlier alert fragment in the same
                                            // transaction, so at most one fragment carries the
                                            // tag. commitAllowingStateLoss lets the asynchronous
                                            // callback commit even after the activity has saved
                                            // its state.
                                            Fragment appUpdateFragment = fragmentManager.findFragmentByTag("appupdatealert");
                                            if (appUpdateFragment != null) {
                                                transaction.remove(appUpdateFragment);
                                            }
                                            transaction.addToBackStack("appUpdateAlert");
                                            transaction.add(fragment, "appupdatealert");
                                            transaction.commitAllowingStateLoss();
                                            sendImpressionTrigger(versionInfo.updateId);
                                            return;
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    try {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment appUpdateFragment = fragmentManager.findFragmentByTag("appupdatealert");
                        if (appUpdateFragment != null) {
                            transaction.remove(appUpdateFragment);
                        }
                        transaction.addToBackStack("appUpdateAlert");
                        transaction.add(fragment, "appupdatealert");
                        transaction.commitAllowingStateLoss();
                        sendImpressionTrigger(versionInfo.updateId);
                    } catch (Exception e) {

                    }
                }
            } else if (versionInfo.alertType == 0) {
                // Buttons depend on the option: the update button is always present, "later" is
                // added for "1" and "2", and "never" is added for "1". So option "3" offers only
                // the update button and cannot be cancelled.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (versionInfo.option.equalsIgnoreCase("3") || versionInfo.option.equalsIgnoreCase("2")) {
                    builder.setCancelable(false);
                }
                builder.setTitle(versionInfo.featureTitle);
                builder.setMessage(versionInfo.feature);
                builder.setPositiveButton(versionInfo.updateNowText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendUpdateTrigger(versionInfo.updateId);
                        // A non-empty customStoreUrl replaces the Play Store route.
                        if (versionInfo.customStoreUrl != null && !versionInfo.customStoreUrl.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(versionInfo.customStoreUrl));
                            activity.startActivity(intent);
                        } else {
                            openPlayStore(activity);
                        }
                        sendCallbacks(AppUpdateAlertEvents.ZA_UPDATE_EVENT);
                    }
                });

                if (versionInfo.option.equalsIgnoreCase("2") || versionInfo.option.equalsIgnoreCase("1")) {
                    builder.setNeutralButton(versionInfo.remindLaterText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendLaterTrigger(versionInfo.updateId);
                            sendCallbacks(AppUpdateAlertEvents.ZA_REMIND_ME_LATER_EVENT);
                        }
                    });
                }
                if (versionInfo.option.equalsIgnoreCase("1")) {
                    builder.setNegativeButton(versionInfo.neverAgainText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendIgnoreTrigger(versionInfo.updateId);
                            sendCallbacks(AppUpdateAlertEvents.ZA_IGNORE_EVENT);
                        }
                    });
                }
                // Back or an outside touch reports ZA_IGNORE_EVENT but, unlike the negative
                // button, sets no cancel flag and sends no stat.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        sendCallbacks(AppUpdateAlertEvents.ZA_IGNORE_EVENT);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
                sendImpressionTrigger(versionInfo.updateId);
            }
        }
        else if(alertInfo instanceof AppUpdateNotSupportedFallbackData){
            // The unsupported-update flag is reset only when the app version changes, so once the
            // continue button sets it, this alert stays hidden for the rest of that version.
            String lastShownVersion = PrefWrapper.getStringPreferences(activity, "appupdate_version", "JProxyHandsetId");
            if (!lastShownVersion.equalsIgnoreCase(ZAInfo.getAppVersionName())) {
                PrefWrapper.setStringPrefrences(activity, "appupdate_version", ZAInfo.getAppVersionName(), "JProxyHandsetId");
                PrefWrapper.setData(false, "appupdate_unsupported_cancelled");
            }
            boolean isUpdateCancelled = PrefWrapper.getBooleanPreferences(activity, "appupdate_unsupported_cancelled", "JProxyHandsetId");
            if(isUpdateCancelled){
                return;
            }
            AppUpdateNotSupportedFallbackData fallbackData=(AppUpdateNotSupportedFallbackData)alertInfo;
            // alertType 0 only broadcasts and shows no dialog. alertType 1 shows a cancellable
            // dialog with a continue button, but not from cache. Any other type shows a
            // non-cancellable dialog with no buttons, even from cache.
            if(fallbackData.alertType==0){
                sendCallbacks(AppUpdateAlertEvents.ZA_UNSUPPORTED_UPDATE);
            } else if(fallbackData.alertType!=1 || !isServedFromCache){
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(fallbackData.title);
                builder.setMessage(fallbackData.description);
                if(fallbackData.alertType==1){
                    builder.setPositiveButton(fallbackData.continueBtText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PrefWrapper.setData(true, "appupdate_unsupported_cancelled");
                            sendCallbacks(AppUpdateAlertEvents.ZA_UNSUPPORTED_UPDATE_CONTINUE_EVENT);
                            if (ZAInfo.getAppContext() != null && ZAnalytics.isEnabled()) {
                                Executors.sendStats(fallbackData.updateId,"ignore");
                            }
                        }
                    });
                } else{
                    builder.setCancelable(false);
                }
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        sendCallbacks(AppUpdateAlertEvents.ZA_UNSUPPORTED_UPDATE_CONTINUE_EVENT);
                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }

        }

    }

    /**
     * Registered by AppUpdateInfoCompleteListener for the flexible flow. It turns each install
     * status into an event, installs as soon as the download finishes, and records a cancel as an
     * ignore.
     */
    public InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {

        @Override
        public void onStateUpdate(@NonNull InstallState state) {

            switch (state.installStatus()) {
                case InstallStatus.DOWNLOADED:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_DOWNLOADED);
                    popupSnackbarForCompleteUpdate();
                    break;
                case InstallStatus.DOWNLOADING:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_DOWNLOADING);
                    break;
                case InstallStatus.FAILED:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_FAILED);
                    break;
                case InstallStatus.CANCELED:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_CANCELLED);
                    if (respObject != null && (respObject instanceof AppUpdateAlertData)) {
                        sendIgnoreTrigger(((AppUpdateAlertData) respObject).updateId);
                    }
                    break;
                case InstallStatus.INSTALLED:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_INSTALLED);
                    break;
                case InstallStatus.INSTALLING:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_INSTALLING);
                    break;
                case InstallStatus.UNKNOWN:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_UNKNOWN);
                    break;
                case InstallStatus.PENDING:
                    sendCallbacks(AppUpdateAlertEvents.FLEXIBLE_FLOW_PENDING);
                    break;
            }
        }
    };

    /**
     * Shows no snackbar. It calls completeUpdate directly and creates the manager first if it is
     * still null.
     */
    void popupSnackbarForCompleteUpdate() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
        }
        appUpdateManager.completeUpdate();
    }

    /**
     * Records a "download" stat when the update button is tapped, under the same analytics
     * conditions as the other triggers.
     */
    private void sendUpdateTrigger(String updateId){
        if (ZAInfo.getAppContext() != null && ZAnalytics.isEnabled()) {
            Executors.sendStats(updateId,"download");
        }
    }

    public interface AlertFlowCompleteListener {}

    public interface AlertInfoCallBack {}

    public interface VersionInfoCallBack {}

    public interface UpdatePopupStatus {}
}
