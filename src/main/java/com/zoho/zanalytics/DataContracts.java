/*
 * Names every SQLite table and column used by the analytics store, so queries elsewhere, such as
 * the dinfo read in DInfoProcessor, share one spelling. Each nested class covers one table and
 * implements BaseColumns, which adds the standard _ID and _COUNT names. The classes are abstract
 * and hold only constants, so none of them is instantiated. Changing a string changes the SQL
 * identifier itself, so an existing database whose tables were built with the old name would no
 * longer match queries using the new one.
 */
package com.zoho.zanalytics;

import android.provider.BaseColumns;

class DataContracts {
    public DataContracts() {
    }

    /**
     * Session rows point at a user-info row and a device-info row through uinfo_id and dinfo_id.
     */
    public static abstract class Session implements BaseColumns {
        static final String TABLE_NAME = "session";
        static final String COLUMN_NAME_UINFO_ID = "uinfo_id";
        static final String COLUMN_NAME_DINFO_ID = "dinfo_id";
        /**
         * The foreground constant is stored in the "starttime" column and the background constant
         * in "endtime", so the column names do not repeat the constant names.
         */
        static final String COLUMN_NAME_FOREGROUND_TIME = "starttime";
        static final String COLUMN_NAME_BACKGROUND_TIME = "endtime";
        static final String COLUMN_NAME_COUNTRY_CODE="countrycode";
    }

    public static abstract class Event implements BaseColumns {
        static final String TABLE_NAME = "event";
        /**
         * The session id of an event is stored under "tsessid" and its name under "tname", unlike
         * the "sessionid" column used by Api, Crash and NonFatal.
         */
        static final String COLUMN_NAME_SESSION_ID = "tsessid";
        static final String COLUMN_NAME_EVENT_NAME = "tname";
        static final String COLUMN_NAME_SCREEN_NAME = "screenname";
        static final String COLUMN_NAME_SCREEN_HIERARCHY = "screenhierarchy";
        static final String COLUMN_NAME_OTHERS = "others";
        static final String COLUMN_NAME_TIME = "time";
        static final String COLUMN_NAME_PREVIOUS_SCREEN_NAME = "previousscreen";
        static final String COLUMN_NAME_PREVIOUS_SCREEN_HIERARCHY = "previousscreenhierarchy";
        static final String COLUMN_NAME_ORIENTATION="orientation";
        /**
         * The two custom-bundle columns differ only by an underscore, "clname" and "cl_name";
         * swapping them would read one value as the other.
         */
        static final String COLUMN_NAME_CUSTOM_BUNDLE_1="clname";
        static final String COLUMN_NAME_CUSTOM_BUNDLE_2="cl_name";
    }

    public static abstract class Screen implements BaseColumns {
        static final String TABLE_NAME = "screen";
        /**
         * This table stores its session id under the column name "uuid".
         */
        static final String COLUMN_NAME_SESSION_ID = "uuid";
        static final String COLUMN_NAME_SCREEN_NAME = "scrname";
        static final String COLUMN_NAME_SCREEN_HIERARCHY = "scrhrchy";
        static final String COLUMN_NAME_PREVIOUS_SCREEN_NAME = "pscrname";
        static final String COLUMN_NAME_PREVIOUS_SCREEN_HIERARCHY = "pscrhrchy";
        static final String COLUMN_NAME_TIME = "time";
        static final String COLUMN_NAME_ORIENTATION="orientation";
    }

    /**
     * Api and ApisToTrack share the apiidentification, apiname and apiparent column names.
     */
    public static abstract class Api implements BaseColumns {
        static final String TABLE_NAME = "api";
        static final String COLUMN_NAME_SESSION_ID = "sessionid";
        static final String COLUMN_NAME_API_IDENTIFICATION = "apiidentification";
        static final String COLUMN_NAME_API_NAME = "apiname";
        static final String COLUMN_NAME_API_PARENT = "apiparent";
        static final String COLUMN_NAME_TIME = "time";
        static final String COLUMN_NAME_RESULT_COUNT = "resultcount";
    }

    public static abstract class Crash implements BaseColumns {
        static final String TABLE_NAME = "crash";
        static final String COLUMN_NAME_SESSION_ID = "sessionid";
        static final String COLUMN_NAME_CRASH_ID = "crashid";
        static final String COLUMN_NAME_CRASH_NAME = "crashname";
        static final String COLUMN_NAME_BUG_STACK = "bugstack";
        static final String COLUMN_NAME_TIME = "time";
    }

    public static abstract class NonFatal implements BaseColumns {
        static final String TABLE_NAME = "nonfatal";
        static final String COLUMN_NAME_SESSION_ID = "sessionid";
        static final String COLUMN_NAME_EXCEPTION_ID = "exceptionid";
        static final String COLUMN_NAME_EXCEPTION_NAME = "exceptionname";
        static final String COLUMN_NAME_EXCEPTION_LOG = "exceptionlog";
        static final String COLUMN_NAME_TIME = "time";
    }

    /**
     * Also carries enabled and synced flags, an app version, a country code and a constraints
     * column.
     */
    public static abstract class ApisToTrack implements BaseColumns {
        static final String TABLE_NAME = "apistotrack";
        static final String COLUMN_NAME_IS_ENABLED = "isenabled";
        static final String COLUMN_NAME_IS_SYNCED = "issynced";
        static final String COLUMN_NAME_API_IDENTIFICATION = "apiidentification";
        static final String COLUMN_NAME_API_NAME = "apiname";
        static final String COLUMN_NAME_API_PARENT = "apiparent";
        static final String COLUMN_NAME_APP_VERSION = "appversion";
        static final String COLUMN_NAME_COUNTRY_CODE="countrycode";
        static final String COLUMN_NAME_CONSTRAINTS="constraints";
    }

    /**
     * Each row keeps the old and new version names together with their version codes and a time.
     */
    public static abstract class AppUpdate implements BaseColumns {
        static final String TABLE_NAME = "appupdate";
        static final String COLUMN_NAME_OLD_VERSION = "old";
        static final String COLUMN_NAME_NEW_VERSION = "new";
        static final String COLUMN_NAME_OLD_VERSION_CODE = "oldcode";
        static final String COLUMN_NAME_NEW_VERSION_CODE = "newcode";
        static final String COLUMN_NAME_TIME = "time";
    }

    public static abstract class DInfo implements BaseColumns {
        static final String TABLE_NAME = "dinfo";
        static final String COLUMN_NAME_UDID = "udid";
        /**
         * DInfoProcessor reads "apprelease" into appVersionCode and "appversion" into
         * appVersionName, so the names here are swapped relative to those fields.
         */
        static final String COLUMN_NAME_APP_RELEASE = "apprelease";
        static final String COLUMN_NAME_LIB_VERSION = "libversion";
        static final String COLUMN_NAME_OS_VERSION = "osversion";
        static final String COLUMN_NAME_APP_VERSION = "appversion";
        static final String COLUMN_NAME_SERVICE_PROVIDER = "serviceprovider";
        static final String COLUMN_NAME_JP_ID="jp_id";
    }

    public static abstract class UInfo implements BaseColumns {
        static final String TABLE_NAME = "uinfo";
        static final String COLUMN_NAME_EMAIL_ID = "emailid";
        static final String COLUMN_NAME_MOBILE_NUMBER = "mobilenumber";
        static final String COLUMN_NAME_DISPLAY_NAME = "displayname";
        static final String COLUMN_NAME_OTHER_DETAILS = "others";
        static final String COLUMN_NAME_USER_NAME = "username";
    }

    public static abstract class Ticket implements BaseColumns {
        /**
         * The table name is plural, "tickets", unlike the other tables.
         */
        static final String TABLE_NAME = "tickets";
        static final String COLUMN_NAME_UUID = "uuid";
        static final String COLUMN_NAME_SESSION_ID = "sessionid";
        static final String COLUMN_NAME_SUBJECT = "subject";
        static final String COLUMN_NAME_ISSUE = "issue";
        static final String COLUMN_NAME_ATTACHMENT = "attachment";
        static final String COLUMN_NAME_TIME = "time";
    }

    public static abstract class CrossPromotionApps implements BaseColumns {
        static final String TABLE_NAME = "crosspromotionapps";
        static final String COLUMN_NAME_PACKAGE = "package";
        /**
         * The last-updated time is stored in a column simply named "time".
         */
        static final String COLUMN_NAME_LAST_UPDATED_TIME = "time";
        static final String COLUMN_NAME_VERSION = "version";
    }
}
