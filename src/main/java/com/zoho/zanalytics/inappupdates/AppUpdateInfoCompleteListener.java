/*
 * Receives Play Core's AppUpdateInfo for an alertType 2 alert and starts the matching update flow
 * on the owning AppUpdateAlert's activity. flowType 1 starts a flexible flow with request code 599
 * and registers the owner's install-state listener; flowType 2 starts an immediate flow with 601.
 * In both cases the owner's isPlayCoreUpdateFlowStarted is set and an impression is recorded. An
 * ineligible update reports a criteria failure, and a thrown exception or a failed task reports
 * IMPRESSION_FAILED_EVENT.
 */
package com.zoho.zanalytics.inappupdates;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

class AppUpdateInfoCompleteListener implements OnCompleteListener<AppUpdateInfo> {
    /**
     * Parsed from the alert option string; only 1 and 2 are acted on.
     */
    private final int flowType;
    private final String updateId;
    final AppUpdateAlert owner;

    AppUpdateInfoCompleteListener(AppUpdateAlert owner, int flowType, String updateId) {
        this.owner = owner;
        this.flowType = flowType;
        this.updateId = updateId;
    }

    @Override
    public void onComplete(@NonNull Task<AppUpdateInfo> task) {
        if (task.isSuccessful()) {
            AppUpdateInfo appUpdateInfo = task.getResult();
            try {
                if (flowType == 1) {
                    if (appUpdateInfo.zzc == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        // owner.appUpdateManager must be the manager whose task this is;
                        // AppUpdateAlert assigns it just before adding this listener.
                        owner.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, owner.activity,
                                599);
                        owner.isPlayCoreUpdateFlowStarted = true;
                       owner.sendImpressionTrigger(updateId);
                    } else {
                        owner.sendCallbacks(AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                    }
                    // Registered whether or not a flow started, so install progress still reaches
                    // the owner. An update that is already DOWNLOADED is installed at once.
                    owner.appUpdateManager.registerListener(owner.installStateUpdatedListener);
                    if (appUpdateInfo.zzd
                            == InstallStatus.DOWNLOADED) {
                        owner.popupSnackbarForCompleteUpdate();
                    }
                } else if (flowType == 2) {
                    int updateAvailability = appUpdateInfo.zzc;
                    if ((updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                            || updateAvailability == 3) && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        // Request code 601 sends the result to the immediate branch of
                        // doOnActivityResult.
                        owner.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, owner.activity,
                                601);
                        owner.isPlayCoreUpdateFlowStarted = true;
                        owner.sendImpressionTrigger(updateId);
                    } else {
                        owner.sendCallbacks(AppUpdateAlertEvents.CRITERIA_FOR_IMPRESSION_FAILED_EVENT);
                    }
                }
            } catch (Exception exception) {
                owner.sendCallbacks(AppUpdateAlertEvents.IMPRESSION_FAILED_EVENT);
            }
        }
        else{
            // A failed task gets no retry; it is logged and reported as an impression failure.
            task.getException().printStackTrace();
            owner.sendCallbacks(AppUpdateAlertEvents.IMPRESSION_FAILED_EVENT);
        }
    }
}
