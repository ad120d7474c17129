/*
 * One object serves as both a window-insets listener and an activity-result callback, each
 * forwarding to static methods. For insets, selector 1 goes to AdminConsoleActivity and every
 * other value goes to ZOneErrorActivity, and whatever insets they produce are returned. Activity
 * results ignore the selector and are cast to APIUserProfileResponse before being handed to
 * BaseActivity.
 */
package com.zoho.notebook.activities;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zoho.notebook.nb_sync.sync.models.APIUserProfileResponse;

public final /* synthetic */ class BaseActivity$$ExternalSyntheticLambda17 implements OnApplyWindowInsetsListener, ActivityResultCallback {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ BaseActivity$$ExternalSyntheticLambda17(int i) {
        this.$r8$classId = i;
    }

    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.$r8$classId) {
            case 1:
                return AdminConsoleActivity.$r8$lambda$g_KfHhBqD4nIapqKfUUv_uVPZsQ(view, windowInsetsCompat);
            default:
                return ZOneErrorActivity.$r8$lambda$kIodBkAqJyPMPZgGtdAFJ4Z_uDU(view, windowInsetsCompat);
        }
    }

    public final void onActivityResult(Object obj) {
        BaseActivity.$r8$lambda$BdPZpsG7hYJXYaJrRIhQzjCBKro((APIUserProfileResponse) obj);
    }
}
