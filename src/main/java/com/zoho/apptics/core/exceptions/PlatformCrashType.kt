/*
 * Two constants that label crash reports by platform; no behavior.
 */
package com.zoho.apptics.core.exceptions

enum class PlatformCrashType {
    FLUTTER_CRASH,
    JS_CRASH
}
