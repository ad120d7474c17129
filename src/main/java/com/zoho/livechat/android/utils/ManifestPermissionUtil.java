/*
 * Records permission names in a private preferences file named "siq_permission" and builds a
 * dialog that sends the user to this app's system settings page. The preferences are opened once,
 * from the application supplied by MobilistenInitProvider, and both recording and lookup go
 * through them.
 */
package com.zoho.livechat.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

public class ManifestPermissionUtil {
    /**
     * Opened when the class is first loaded, so the init provider must already hold the
     * application at that point.
     */
    private static SharedPreferences prefs = MobilistenInitProvider.application().getSharedPreferences("siq_permission", Context.MODE_PRIVATE);

    public static void addBlockPermission(String status) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // The name is stored as both key and value, because containsBlockPermission only
            // checks whether the key exists. Adding the same name again just overwrites it.
            editor.putString(status, status);
            editor.apply();
        }catch (Exception e){
            LiveChatUtil.log(e);
        }
    }

    public static boolean containsBlockPermission(String perm) {
        try {
            return prefs.contains(perm);
        }catch (Exception e){
            LiveChatUtil.log(e);
        }
        // Reached only when the lookup throws, so a failed read reports the permission as not
        // recorded.
        return false;
    }

    public static AlertDialog showAndGetAlertDialog(Activity activity, int settingsCode, String msg){
        // The positive button opens the app-details settings screen for this package with
        // settingsCode as the request code, so the result comes back to the activity's
        // onActivityResult. The dialog has no title.
        AlertDialog alertDialog = MobilistenAlertDialog.display(activity, null, msg, activity.getResources().getString(R.string.livechat_permission_positive), (dialog, which) -> {
            Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", MobilistenUtil.getPackageName(), null));
            activity.startActivityForResult(myAppSettings, settingsCode, null);
            (dialog).dismiss();
        }, ResourceUtil.fetchAccentColor(activity), activity.getResources().getString(R.string.livechat_permission_negative));
        return alertDialog;
    }
}
