package com.zoho.zia_sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.zoho.zia_sdk.R;

import d.j.f.a;

/**
 * <p>The class helps to easily get permissions in Android SDK<p/> <p>Set Up</p>
 * <ul>
 * <li>Add permission to your app manifest file.</li>
 * </ul>
 * <p>Usage : </p>
 * <ul>
 * <li>Request with PermissionUtil.requestPermission(activity, permission, requestCode).</li>
 * <li>If you need to show a message to tell user about ask permission,
 * use PermissionUtil.showPermissionDialog.</li>
 * <li>Override onRequestPermissionsResult for result handling.</li>
 * </ul>
 */
public class PermissionUtil {

    public interface DialogOnClickListener {

        void onClick(boolean isPermissionCancel, int requestCode);
    }

    /**
     * Each permission has its own code so results can be told apart in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_MIC = 200;
    public static final int REQUEST_CODE_CALL = 201;
    public static final int REQUEST_CODE_CALENDAR = 202;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 203;

    /**
     * getPermission status
     *
     * @return true if permission is granted
     */
    public static boolean isMicAllowed() {
        // Android M Permission check
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || a.a(CommonUtil.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getPermission status
     *
     * @return true if permission is granted
     */
    public static boolean isCallAllowed() {
        // Android M Permission check
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || a.a(CommonUtil.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getPermission status
     *
     * @return true if permission is granted
     */
    public static boolean isCalendarAllowed() {
        // Android M Permission check
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || a.a(CommonUtil.getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getPermission status
     *
     * @return true if permission is granted
     */
    public static boolean isExternalStorageAllowed() {
        // Android M Permission check
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 || a.a(CommonUtil.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * <p>Requesting permission</p>
     *
     * @param activity    Context that is using this widget
     * @param permission  permission to be asked
     * @param requestCode requestCode to be used in the result. Unique for each permission
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Requests a single permission; the outcome arrives through the activity's result callback
        // with requestCode.
        d.j.e.a.a(
                activity,
                new String[]{permission},
                requestCode);
    }

    /**
     * <p>If you need to show a message to tell user about ask permission.</p>
     *
     * @param activity    Context that is using this widget
     * @param message     The message string to be displayed
     * @param requestCode requestCode to be used in the result. Unique for each permission
     */
    public static void showPermissionDialog(final Activity activity, final int requestCode, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(
                activity
                        .getResources()
                        .getString(R.string.zia_sdk_dialog_permission_positivetext),
                new OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Opens this app's system settings page so the user can grant the
                        // permission manually; the return is delivered with requestCode.
                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        d.j.e.a.a(activity, i, requestCode, null);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("DISMISS", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cancel is reported only if the activity implements DialogOnClickListener;
                // the positive button never calls it.
                if (activity instanceof DialogOnClickListener) {
                    ((DialogOnClickListener) activity).onClick(true, requestCode);
                }
            }
        });
        // The dialog cannot be cancelled, so the user must press one of the two buttons.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }
}
