/*
 * Form factor of the device; value is its lowercase name.
 */
package com.zoho.apptics.core.device

enum class DeviceType(val value: String) {
    PHONE("phone"),
    TAB("tab"),
    TV("tv"),
    FOLDABLE("foldable"),
    CHROMEBOOK("chromebook")
}
