package com.zoho.apptics.core;

public final class R {

    public static final class attr {
        public static final int appticsSecondaryTextColor = 2130968655;
        public static final int appticsSwitchOffColor = 2130968656;
        public static final int appticsSwitchOnColor = 2130968657;
        public static final int appticsTextColor = 2130968658;
        public static final int appticsToolbarColor = 2130968659;
        public static final int appticsToolbarIconColor = 2130968660;
        public static final int appticsToolbarTextColor = 2130968661;

        private attr() {
        }
    }

    public static final class color {
        public static final int apptics_theme_background = 2131099696;
        public static final int apptics_theme_error = 2131099697;
        public static final int apptics_theme_errorContainer = 2131099698;
        public static final int apptics_theme_inverseOnSurface = 2131099699;
        public static final int apptics_theme_inversePrimary = 2131099700;
        public static final int apptics_theme_inverseSurface = 2131099701;
        public static final int apptics_theme_onBackground = 2131099702;
        public static final int apptics_theme_onError = 2131099703;
        public static final int apptics_theme_onErrorContainer = 2131099704;
        public static final int apptics_theme_onPrimary = 2131099705;
        public static final int apptics_theme_onPrimaryContainer = 2131099706;
        public static final int apptics_theme_onSecondary = 2131099707;
        public static final int apptics_theme_onSecondaryContainer = 2131099708;
        public static final int apptics_theme_onSurface = 2131099709;
        public static final int apptics_theme_onSurfaceVariant = 2131099710;
        public static final int apptics_theme_onTertiary = 2131099711;
        public static final int apptics_theme_onTertiaryContainer = 2131099712;
        public static final int apptics_theme_outline = 2131099713;
        public static final int apptics_theme_outlineVariant = 2131099714;
        public static final int apptics_theme_primary = 2131099715;
        public static final int apptics_theme_primaryContainer = 2131099716;
        public static final int apptics_theme_scrim = 2131099717;
        public static final int apptics_theme_secondary = 2131099718;
        public static final int apptics_theme_secondaryContainer = 2131099719;
        public static final int apptics_theme_shadow = 2131099720;
        public static final int apptics_theme_surface = 2131099721;
        public static final int apptics_theme_surfaceTint = 2131099722;
        public static final int apptics_theme_surfaceVariant = 2131099723;
        public static final int apptics_theme_tertiary = 2131099724;
        public static final int apptics_theme_tertiaryContainer = 2131099725;

        private color() {
        }
    }

    public static final class drawable {
        public static final int apptics_ic_back_arrow = 2131230857;

        private drawable() {
        }
    }

    public static final class id {
        public static final int crash_group = 2131362691;
        public static final int logs_group = 2131363615;
        public static final int root_view = 2131364507;
        public static final int share_crash_desc = 2131364662;
        public static final int share_crash_switch = 2131364663;
        public static final int share_crash_title = 2131364664;
        public static final int share_email_desc = 2131364665;
        public static final int share_email_switch = 2131364666;
        public static final int share_email_title = 2131364667;
        public static final int share_logs_desc = 2131364670;
        public static final int share_logs_switch = 2131364671;
        public static final int share_logs_title = 2131364672;
        public static final int share_stats_desc = 2131364679;
        public static final int share_stats_switch = 2131364680;
        public static final int share_stats_title = 2131364681;
        public static final int toolbar = 2131365637;
        public static final int toolbar_back_action = 2131365638;
        public static final int toolbar_title = 2131365640;
        public static final int user_stats_group = 2131365781;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_apptics_analytics_settings = 2131558446;
        public static final int apptics_widget = 2131558512;

        private layout() {
        }
    }

    public static final class string {
        public static final int apptics_crash_consent_desc = 2131951978;
        public static final int apptics_crash_consent_opt1 = 2131951979;
        public static final int apptics_crash_consent_opt2 = 2131951980;
        public static final int apptics_crash_consent_opt3 = 2131951981;
        public static final int apptics_crash_consent_title = 2131951982;
        public static final int apptics_dialog_no = 2131951983;
        public static final int apptics_dialog_yes = 2131951984;
        public static final int apptics_privacy_onboarding_button_title_reviewprivacy = 2131951985;
        public static final int apptics_privacy_onboarding_description = 2131951986;
        public static final int apptics_privacy_onboarding_label = 2131951987;
        public static final int apptics_settings_crash_desc = 2131951988;
        public static final int apptics_settings_crash_title = 2131951989;
        public static final int apptics_settings_email_desc = 2131951990;
        public static final int apptics_settings_email_title = 2131951991;
        public static final int apptics_settings_logs_desc = 2131951992;
        public static final int apptics_settings_logs_title = 2131951993;
        public static final int apptics_settings_stats_desc = 2131951994;
        public static final int apptics_settings_stats_title = 2131951995;
        public static final int apptics_user_permission_desc = 2131951996;
        public static final int apptics_user_permission_opt1 = 2131951997;
        public static final int apptics_user_permission_opt2 = 2131951998;
        public static final int apptics_user_permission_opt3 = 2131951999;
        public static final int apptics_user_permission_title = 2131952000;
        public static final int settings_title = 2131954222;

        private string() {
        }
    }

    public static final class style {
        public static final int AppticsSettingsTheme = 2132017188;
        public static final int AppticsSwitchStyle = 2132017189;

        private style() {
        }
    }

    private R() {
    }
}
