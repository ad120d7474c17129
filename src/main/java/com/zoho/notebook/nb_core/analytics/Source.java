/*
 * Wraps one immutable string that the Source overload of Analytics.logEvent puts under the SOURCE
 * key, with presets created once as static fields. Most presets are public. Four are private and
 * can be reached only through the matching getters on the Companion instance, such as
 * Source.Companion.getTITLE_BAR().
 */
package com.zoho.notebook.nb_core.analytics;

import d.d.b.e_2;
import d.d.b.g_2;

public final class Source {

    public static final Companion Companion = new Companion(null);
    public static final Source WIDGET = new Source("WIDGET");
    public static final Source WIDGET_TOOL_BAR = new Source("WIDGET_TOOL_BAR");
    public static final Source QUICK_NOTES = new Source("QUICK_NOTES");
    public static final Source CARD_OPTIONS = new Source("CARD_OPTIONS");

    public static final Source NOTEBOOK_GRID = new Source("NOTEBOOK_GRID");
    public static final Source SWIPE_OPTIONS = new Source("SWIPE_OPTIONS");
    /**
     * Private, so outside code reads it through Source.Companion.getTITLE_BAR(); the same applies
     * to NOTEBOOK_INFO, TAG_CREATE_DIALOG and TAG_NAV_LIST.
     */
    private static final Source  TITLE_BAR = new Source("TITLE_BAR");
    private static final Source NOTEBOOK_INFO = new Source("NOTEBOOK_INFO");

    public static final Source SHORTCUT = new Source("SHORTCUT");
    public static final Source BOTTOM_BAR = new Source("BOTTOM_BAR");
    public static final Source SHARE_INTENT = new Source("SHARE_INTENT");

    /**
     * A bare String, not a Source. Passed as the fourth argument of logEvent, it picks the String
     * overload and is sent under the key label instead of SOURCE.
     */
    public static final String CHOOSE_EXISTING_TAG = "CHOOSE_EXISTING_TAG";
    public static final Source TAGS_POPUP = new Source("TAGS_POPUP");
    public static final Source TAG_INPUT_FIELD = new Source("TAG_INPUT_FIELD");
    public static final Source TAG_SUGGESTION = new Source("TAG_SUGGESTION");
    private static final Source TAG_CREATE_DIALOG = new Source("TAG_CREATE_DIALOG");
    private static final Source TAG_NAV_LIST = new Source("TAG_NAV_LIST");

    public static final Source NOTE_LIST = new Source("NOTE_LIST");
    public static final Source NOTE_GRID = new Source("NOTE_GRID");

    /**
     * Source keeps the default equals, so Sources compare by identity unless callers compare
     * getSource() values.
     */
    public final String getSource() {
        return this.source;
    }

    private final String source;

    /**
     * Public, so callers can make Sources beyond the presets. The text goes through g_2.b with the
     * parameter name before it is stored.
     */
    public Source(String source) {
        g_2.b(source, "source");
        this.source = source;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        public final Source getNOTEBOOK_INFO() {
            return NOTEBOOK_INFO;
        }

        public final Source getTAG_CREATE_DIALOG() {
            return TAG_CREATE_DIALOG;
        }

        public final Source getTAG_NAV_LIST() {
            return TAG_NAV_LIST;
        }

        public final Source getTITLE_BAR() {
            return TITLE_BAR;
        }
    }
}
