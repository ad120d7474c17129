package com.zoho.apptics.appupdates;

public final class R {

    public static final class attr {
        public static final int appticsAlertIconColor = 2130968653;
        public static final int appticsRemindAndIgnoreActionButtonColor = 2130968654;
        public static final int appticsUpdateActionButtonColor = 2130968662;
        public static final int appticsUpdateActionButtonTextColor = 2130968663;

        private attr() {
        }
    }

    public static final class color {
        public static final int apptics_update_icon_color = 2131099726;

        private color() {
        }
    }

    public static final class drawable {
        public static final int version_alert_box = 2131232223;
        public static final int version_alert_update_shape = 2131232224;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actions = 2131362005;
        public static final int alert_desc = 2131362075;
        public static final int ignore = 2131363401;
        public static final int remind_later = 2131364395;
        public static final int update = 2131365757;
        public static final int version_alert_desc = 2131365795;
        public static final int version_alert_icon = 2131365796;
        public static final int version_alert_title = 2131365797;

        private id() {
        }
    }

    public static final class layout {
        public static final int version_alert = 2131560273;

        private layout() {
        }
    }

    public static final class style {
        public static final int AppticsInAppUpdatePopupTheme = 2132017187;

        private style() {
        }
    }

    private R() {
    }
}
