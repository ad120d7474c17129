/*
 * Wraps one immutable string that the Label overload of Analytics.logEvent puts under the
 * USER_TYPE key. UserType and TIME each hold shared preset instances, which are created once when
 * the nested class loads.
 */
package com.zoho.notebook.nb_core.analytics;

import d.d.b.e_2;
import d.d.b.g_2;

/**
 * Label does not override equals, so two Labels built from the same text are different objects;
 * compare getLabel() values or reuse the presets.
 */
public final class Label {
    private final String label;

    public final String getLabel() {
        return this.label;
    }

    /**
     * The constructor is public, so callers can make Labels beyond the presets. The text goes
     * through g_2.b with the parameter name before it is stored.
     */
    public Label(String label) {
        g_2.b(label, "label");
        this.label = label;
    }

    public static final class UserType {

        public static final Companion Companion = new Companion(null);
        public static final Label LOGGED_IN = new Label("LOGGED_IN");
        public static final Label GUEST = new Label("GUEST");
        public static final Label NEITHER_GUEST_NOR_LOGGEDIN = new Label("NEITHER_GUEST_NOR_LOGGEDIN");

        /**
         * Holds no members. Its only instance is the static Companion field, built through the
         * public constructor with a null e_2 that the constructor ignores.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(e_2 marker) {
                this();
            }
        }
    }

    /**
     * Holds eleven presets: four TIME_IN_ labels and seven WEEK_DAY_ labels, each with text equal
     * to its field name.
     */
    public static final class TIME {

        public static final Companion Companion = new Companion(null);
        public static final Label TIME_IN_1QUAT = new Label("TIME_IN_1QUAT");
        public static final Label TIME_IN_2QUAT = new Label("TIME_IN_2QUAT");
        public static final Label TIME_IN_3QUAT = new Label("TIME_IN_3QUAT");
        public static final Label TIME_IN_4QUAT = new Label("TIME_IN_4QUAT");
        public static final Label WEEK_DAY_1 = new Label("WEEK_DAY_1");
        public static final Label WEEK_DAY_2 = new Label("WEEK_DAY_2");
        public static final Label WEEK_DAY_3 = new Label("WEEK_DAY_3");
        public static final Label WEEK_DAY_4 = new Label("WEEK_DAY_4");
        public static final Label WEEK_DAY_5 = new Label("WEEK_DAY_5");
        public static final Label WEEK_DAY_6 = new Label("WEEK_DAY_6");
        public static final Label WEEK_DAY_7 = new Label("WEEK_DAY_7");


        public static final class Companion {
            private Companion() {
            }

            public Companion(e_2 marker) {
                this();
            }
        }
    }
}
