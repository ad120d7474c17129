/*
 * Lists Apptics' predefined events as five enums implementing DefinedEventOperator. Each enum has
 * one group, supplied as a constructor default, and each constant has its own event name.
 * getDefinedEventOperator maps a group and event name back to a constant, ignoring case, and
 * returns null when either name is unknown.
 */
package com.zoho.apptics.analytics

class DefinedEvent {
    /**
     * No constant passes group, so every constant shares the default and any one constant's group
     * stands for the whole enum in the lookup below.
     */
    enum class AP_APP_LIFE_CYCLE(
        override val group: String = "ap_app_life_cycle",
        override val event: String
    ) : DefinedEventOperator {
        /**
         * These names start with ap_, which the string overloads of AppticsEvents.addEvent reject;
         * addEvent(DefinedEventOperator) registers them without that check.
         */
        AP_APP_INSTALL(event = "ap_app_install"),
        AP_APP_UNINSTALL(event = "ap_app_uninstall"),
        AP_APP_UPDATE(event = "ap_app_update"),
        AP_APP_CRACKED(event = "ap_app_cracked"),
        AP_APP_OPEN(event = "ap_app_open"),
        AP_APP_CLEAR_DATA(event = "ap_app_clear_data"),
        AP_APP_FOREGROUND(event = "ap_app_foreground"),
        AP_APP_BACKGROUND(event = "ap_app_background"),
        AP_APP_TERMINATE(event = "ap_app_terminate"),
        AP_APP_OUT_OF_MEMORY(event = "ap_app_out_of_memory"),
        AP_APP_FIRST_OPEN(event = "ap_app_first_open"),
        AP_APP_LAUNCHING(event = "ap_app_launching"),
        AP_APP_RESIGN_ACTIVE(event = "ap_app_resign_active"),
        AP_APP_WILL_CONNECT(event = "ap_app_will_connect");
    }

    enum class AP_USER_LIFE_CYCLE(
        override val group: String = "ap_user_life_cycle",
        override val event: String
    ) : DefinedEventOperator {
        AP_USER_SIGNUP(event = "ap_user_signup"),
        AP_USER_LOGIN(event = "ap_user_login"),
        AP_USER_LOGOUT(event = "ap_user_logout");
    }

    enum class AP_APPLICATION(
        override val group: String = "ap_application",
        override val event: String
    ) : DefinedEventOperator {
        AP_DEEP_LINK_OPEN(event = "ap_deep_link_open"),
        AP_DEEP_LINK_UPDATE(event = "ap_deep_link_update"),
        AP_DEEP_LINK_FIRST_OPEN(event = "ap_deep_link_first_open"),
        AP_IN_APP_PURCHASE(event = "ap_in_app_purchase"),
        AP_NOTIFICATION_RECEIVE(event = "ap_notification_receive"),
        AP_NOTIFICATION_OPEN(event = "ap_notification_open"),
        AP_NOTIFICATION_DISMISS(event = "ap_notification_dismiss"),
        AP_NOTIFICATION_FOREGROUND(event = "ap_notification_foreground"),
        AP_SEARCH(event = "ap_search"),
        AP_SHARE(event = "ap_share"),
        AP_BATTERY_LOW(event = "ap_battery_low"),
        AP_BATTERY_FULL(event = "ap_battery_full"),
        AP_LOW_POWER_MODE_ON(event = "ap_low_power_mode_on"),
        AP_LOW_POWER_MODE_OFF(event = "ap_low_power_mode_off");
    }

    enum class AP_OTHERS(
        override val group: String = "ap_others",
        override val event: String
    ) : DefinedEventOperator {
        AP_NETWORK_REACHABILITY_CHANGE(event = "ap_network_reachability_change"),
        AP_SWITCH_THEME_LIGHT(event = "ap_switch_theme_light"),
        AP_SWITCH_THEME_DARK(event = "ap_switch_theme_dark"),
        AP_SWITCH_THEME_CUSTOM(event = "ap_switch_theme_custom"),
        AP_SWITCH_ORIENTATION_LANDSCAPE(event = "ap_switch_orientation_landscape"),
        AP_SWITCH_ORIENTATION_PORTRAIT(event = "ap_switch_orientation_portrait");
    }

    enum class AP_OS(
        override val group: String = "ap_os",
        override val event: String
    ) : DefinedEventOperator {
        AP_OS_UPDATE(event = "ap_os_update"),
        AP_OS_UNSUPPORTED(event = "ap_os_unsupported");
    }

    companion object {
        /** Parameters:
         * eventName(String): ['event'] name
         * groupName(String): ['group'] name for the event
         * Returns : DefineEventOperator - pre-defined event or null
         */
        fun getDefinedEventOperator(eventName: String, groupName: String):DefinedEventOperator? {
            return try {
                // Both sides are lowercased, so the group match ignores case, for example "Ap_Os"
                // selects the "ap_os" branch.
                when (groupName.lowercase()) {
                    AP_APP_LIFE_CYCLE.AP_APP_INSTALL.group.lowercase() -> {
                        // find returns the first constant whose event equals eventName ignoring
                        // case, so a known group with an unknown event still yields null.
                        AP_APP_LIFE_CYCLE.values().find { it.event.equals(eventName, ignoreCase = true) }
                    }
                    AP_USER_LIFE_CYCLE.AP_USER_SIGNUP.group.lowercase() -> {
                        AP_USER_LIFE_CYCLE.values().find { it.event.equals(eventName, ignoreCase = true) }
                    }
                    AP_APPLICATION.AP_DEEP_LINK_OPEN.group.lowercase() -> {
                        AP_APPLICATION.values().find { it.event.equals(eventName, ignoreCase = true) }
                    }
                    // AP_SWITCH_THEME_DARK only supplies the shared "ap_others" group; the event
                    // search below covers every AP_OTHERS constant.
                    AP_OTHERS.AP_SWITCH_THEME_DARK.group.lowercase() -> {
                        AP_OTHERS.values().find { it.event.equals(eventName, ignoreCase = true) }
                    }
                    AP_OS.AP_OS_UPDATE.group.lowercase() -> {
                        // For example, ("AP_OS_UPDATE", "Ap_Os") reaches this branch and returns
                        // AP_OS_UPDATE, while ("ap_share", "ap_os") returns null because that
                        // event belongs to ap_application.
                        AP_OS.values().find { it.event.equals(eventName, ignoreCase = true) }
                    }
                    else -> null
                }
            } catch (e: Exception) {
                // Any exception during the lookup is reported to the caller as no match rather
                // than rethrown.
                null
            }
        }
    }
}
