/*
 * Checks and requests Android runtime permissions for the library. The boolean checks treat a
 * permission as allowed on API 22 and below, where runtime permissions do not exist, and otherwise
 * ask ContextCompat using the context from CommonUtil. The callback-driven request takes the
 * current activity from ContextHelper and may first go through the caller's rationale step. It
 * then adds a headless PermissionRequester fragment, which issues the request and is removed once
 * the result arrives. showPermissionDialog covers the case where the user has to grant the
 * permission from the app's page in system settings.
 */
package com.zoho.zia.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.zia.R;
import com.zoho.zia.Zia;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PermissionUtil {

    /**
     * Separate request codes so an activity can tell these results apart in its own result
     * callbacks; the fragment-based path does not use them and relies on
     * PermissionRequester.PERMISSION_REQUEST_CODE instead.
     */
    public static final int REQUEST_CODE_MIC = 200;
    public static final int REQUEST_CODE_CALL = 201;
    public static final int REQUEST_CODE_CALENDAR = 202;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 203;

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED with no API-level shortcut,
     * unlike the is...Allowed checks; the private request path uses it to skip a request that is
     * already granted.
     */
    public static int checkAppPermission(String permission) {
        return ContextCompat.checkSelfPermission(CommonUtil.getContext(), permission);
    }

    public static boolean isCalendarAllowed() {
        // Runtime permissions start at API 23, so on 22 and below a permission declared in the
        // manifest is already granted at install and the check is skipped; the three checks below
        // follow the same pattern.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        }
        int permCalendar = ContextCompat.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.WRITE_CALENDAR);
        return permCalendar == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isCallAllowed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        }
        int permCall = ContextCompat.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.CALL_PHONE);
        return permCall == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isExternalStorageAllowed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        }
        int permStorage = ContextCompat.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permStorage == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isMicAllowed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        }
        int permMic = ContextCompat.checkSelfPermission(CommonUtil.getContext(), Manifest.permission.RECORD_AUDIO);
        return permMic == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Plain one-permission request whose answer goes to the activity's own
     * onRequestPermissionsResult under requestCode; nothing here waits for or handles the result.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * The positive button opens this app's details page in system settings and starts it for a
     * result with requestCode, so the activity can recheck the permission when the user returns.
     */
    public static void showPermissionDialog(final Activity activity, final int requestCode,String message) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(activity.getResources().getString(R.string.zia_sdk_dialog_permission_positivetext), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name tells
                // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to open.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
                dialog.dismiss();
            }
        });

        // Only an activity that implements DialogOnClickListener hears about this choice, with
        // isCanceled true and the same requestCode; AlertDialog buttons dismiss the dialog on
        // their own.
        alertDialog.setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(activity instanceof DialogOnClickListener) {
                    ((DialogOnClickListener) activity).onClick(true, requestCode);
                }
            }
        });
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        alertDialog.setCancelable(false);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Without a current activity the request fails at once through onRequestPermissionFailed. When
     * the system says a rationale is due, the caller's showRationale receives a continuation that
     * resumes the request, and nothing proceeds until the caller runs it.
     */
    public static void requestPermission(String permission,Zia.OnRequestPermissionResultCallback resultCallback){
        Activity activity = ContextHelper.getInstance().getCurrentActivity();
        if(activity == null){
            resultCallback.onRequestPermissionFailed(permission);
            return;
        }

        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
           resultCallback.showRationale(activity, permission, () -> requestPermission(activity, permission, resultCallback));
        } else {
            requestPermission(activity, permission, resultCallback);
        }
    }

    /**
     * Precondition: activity must be an AppCompatActivity, or the cast below throws
     * ClassCastException. A permission that is already granted is reported as PERMISSION_GRANTED
     * right away, without adding any fragment.
     */
    private static void requestPermission(Activity activity,String permission,Zia.OnRequestPermissionResultCallback resultCallback) {
        if (checkAppPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            AppCompatActivity appCompatActivity = (AppCompatActivity)activity;

            FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            PermissionRequester permissionRequester = new PermissionRequester(permission);
            // commit() is asynchronous, so the fragment is usually not attached yet when
            // requestPermission is called on it next; in that case PermissionRequester defers the
            // request until onAttach.
            transaction.add(permissionRequester, PermissionRequester.TAG);
            transaction.commit();
            // The handler removes the fragment in a new transaction before passing the status on,
            // so a finished request leaves no PermissionRequester in the activity.
            permissionRequester.requestPermission((status) -> {
                FragmentTransaction transaction1 = appCompatActivity.getSupportFragmentManager().beginTransaction();
                transaction1.remove(permissionRequester);
                transaction1.commit();
                resultCallback.onRequestPermissionResult(activity, permission, status);
            });
        } else {
            resultCallback.onRequestPermissionResult(activity, permission, PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Headless fragment that owns a single permission request, so the result comes back through
     * this fragment's callback and not through the host activity's.
     */
    public static class PermissionRequester extends Fragment {
        static String TAG = "PermissionRequester";

        /**
         * Shared by every instance; a fragment only receives results for requests it made itself.
         */
        static int PERMISSION_REQUEST_CODE = 1;

        private final String permission;
        /**
         * Set when a request arrives before the fragment is added; onAttach clears it and then
         * issues the request.
         */
        private boolean isRequestPending = false;
        private ResultCallBack resultCallBack;

        /**
         * Needed so the framework can recreate the fragment; such an instance has no permission,
         * so its request step does nothing.
         */
        public PermissionRequester() {
            this.permission = null;
        }

        public PermissionRequester(String permission) {
            this.permission = permission;
        }

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            if (isRequestPending) {
                isRequestPending = false;
                requestPermission();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Only the first result is passed on, because exactly one permission is requested. An
            // empty array means the request was interrupted, and it is reported as denied.
            if (PERMISSION_REQUEST_CODE == requestCode && resultCallBack != null) {
                resultCallBack.onResult(grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED);
            }
            else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        /**
         * The callback is stored first so that the request deferred to onAttach can still find it.
         */
        public void requestPermission(ResultCallBack callBack) {
            resultCallBack = callBack;

            if (!isAdded()) {
                isRequestPending = true;
            } else {
                requestPermission();
            }
        }

        /**
         * Does nothing unless both a permission and a callback are present, which is the case for
         * a recreated instance.
         */
        private void requestPermission() {
            if (permission != null && resultCallBack != null) {
                requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
            }
        }

        public interface ResultCallBack {
            void onResult(int status);
        }
    }

    /**
     * Implemented by an activity that wants to know when the settings dialog from
     * showPermissionDialog was turned down.
     */
    public interface DialogOnClickListener{
        void onClick(boolean isCanceled, int requestCode);
    }
}
