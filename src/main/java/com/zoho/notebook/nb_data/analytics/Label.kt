package com.zoho.notebook.nb_data.analytics

/**
 * One label string; Analytics sends it under the "USER_TYPE" key (or as the event label for app
 * session events). The reported values are the strings below.
 */
class Label(val label: String) {

    /** The signed-in state of the user. */
    class UserType {
        companion object {
            @JvmField val LOGGED_IN = Label("LOGGED_IN")
            @JvmField val GUEST = Label("GUEST")
            @JvmField val NEITHER_GUEST_NOR_LOGGEDIN = Label("NEITHER_GUEST_NOR_LOGGEDIN")
        }
    }

    /** Quarter-of-day and weekday buckets, used for reminder times. */
    class TIME {
        companion object {
            @JvmField val TIME_IN_1QUAT = Label("TIME_IN_1QUAT")
            @JvmField val TIME_IN_2QUAT = Label("TIME_IN_2QUAT")
            @JvmField val TIME_IN_3QUAT = Label("TIME_IN_3QUAT")
            @JvmField val TIME_IN_4QUAT = Label("TIME_IN_4QUAT")
            @JvmField val WEEK_DAY_1 = Label("WEEK_DAY_1")
            @JvmField val WEEK_DAY_2 = Label("WEEK_DAY_2")
            @JvmField val WEEK_DAY_3 = Label("WEEK_DAY_3")
            @JvmField val WEEK_DAY_4 = Label("WEEK_DAY_4")
            @JvmField val WEEK_DAY_5 = Label("WEEK_DAY_5")
            @JvmField val WEEK_DAY_6 = Label("WEEK_DAY_6")
            @JvmField val WEEK_DAY_7 = Label("WEEK_DAY_7")
        }
    }
}
