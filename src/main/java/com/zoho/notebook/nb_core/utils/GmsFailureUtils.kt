/*
 * Decides whether a throwable is a Play Services provider failure that can be treated as
 * non-fatal. It qualifies only when its cause chain has a frame from the gms security or dynamite
 * packages and also holds a class-loading error or a gms exception.
 */
package com.zoho.notebook.nb_core.utils

object GmsFailureUtils {
    private fun hasGmsSecurityOrDynamiteInStack(throwable: Throwable): Boolean {
        var current: Throwable? = throwable
        while (current != null) {
            // Frames of every cause are checked, so a gms frame found only in a wrapped exception
            // still counts.
            for (element in current.stackTrace) {
                if (element.className.startsWith("com.google.android.gms.security")
                    || element.className.startsWith("com.google.android.gms.dynamite")
                ) {
                    return true
                }
            }
            current = current.cause
        }
        return false
    }

    fun isNonFatalPlayServicesProviderInstallFailure(throwable: Throwable?): Boolean {
        if (throwable == null) {
            return false
        }
        if (!hasGmsSecurityOrDynamiteInStack(throwable)) {
            return false
        }
        var current: Throwable? = throwable
        while (current != null) {
            if (current is ClassNotFoundException || current is NoClassDefFoundError) {
                return true
            }
            // A gms exception class qualifies even when there is no class-loading error.
            if (current.javaClass.name.startsWith("com.google.android.gms")) {
                return true
            }
            current = current.cause
        }
        return false
    }
}
