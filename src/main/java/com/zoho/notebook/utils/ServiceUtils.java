/*
 * Checks whether a service class is running and stops it by that class. isServiceRunning compares
 * fully qualified names against the system's running service list.
 */
package com.zoho.notebook.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

/**
 * Start state of the app's own services.
 */
public class ServiceUtils {

    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry; a subclass of serviceClass does not match, since
        // only exact names are compared.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void stopService(Class<?> serviceClass, Context context) {
        context.stopService(new Intent(context, serviceClass));
    }
}
