package com.zoho.apptics.analytics;

public final class R {

    public static final class attr {
        public static final int reviewConsentBrandingTint = 2130969845;
        public static final int reviewConsentButtonColor = 2130969846;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int apptics_consent_tick = 2131230856;
        public static final int apptics_sheild = 2131230858;

        private drawable() {
        }
    }

    public static final class id {
        public static final int consent_image = 2131362648;
        public static final int customizeButton = 2131362726;
        public static final int desc = 2131362808;
        public static final int logo_image = 2131363612;
        public static final int privacy_image = 2131364270;
        public static final int title = 2131365614;

        private id() {
        }
    }

    public static final class layout {
        public static final int apptics_review_consent_layout = 2131558511;

        private layout() {
        }
    }

    public static final class style {
        public static final int AppticsConsentPopupTheme = 2132017186;

        private style() {
        }
    }

    private R() {
    }
}
