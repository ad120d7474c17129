package com.zoho.messenger.api;

public final class R {
    private R() {}

    public static final class raw {
        private raw() {}
        public static final int conprops = 2131886083;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 2131951958;
    }
	
	public static final class style {
        /** Base application theme. */
        public static final int AppBaseTheme = 2132017171;

        /** Application theme. */
        public static final int AppTheme = 2132017179;

        private style() {}
    }
}
