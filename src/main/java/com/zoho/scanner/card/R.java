package com.zoho.scanner.card;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int backgroundTint = 0x7e020000;
    }

    public static final class color {
        private color() {}

        public static final int alpha_black = 0x7e040001;
        public static final int camera_alpha_black = 0x7e040005;
        public static final int camera_caption_primary_color = 0x7e040006;
        public static final int indicator_default_color = 0x7e04001b;
        public static final int indicator_failure_color = 0x7e04001c;
        public static final int indicator_success_color = 0x7e04001d;
        public static final int rect_color = 0x7e040039;
        public static final int ripple_white = 0x7e04003a;
        public static final int white = 0x7e040040;
    }

    public static final class id {
        private id() {}

        public static final int auto = 0x7e070009;
        public static final int content = 0x7e07001d;
        public static final int none = 0x7e070051;
        public static final int scrollView = 0x7e070074;
    }

    public static final class string {
        private string() {}

        public static final int caption_loading_title = 0x7e0a0005;
        public static final int capture = 0x7e0a0006;
        public static final int closer = 0x7e0a000a;
        public static final int dont_move = 0x7e0a0018;
        public static final int identifying = 0x7e0a001c;
        public static final int not_clear = 0x7e0a002c;
        public static final int recognize = 0x7e0a0030;
        public static final int samsung_device = 0x7e0a0035;
        public static final int something_went_wrong = 0x7e0a0036;
        public static final int user_permission_error = 0x7e0a003f;
        public static final int xiaomi_device = 0x7e0a0040;
    }
}
