/*
 * Declares one empty nested class for each record kind: DInfo, UInfo, Session, Event, Screen, Api,
 * Crash, NonFatal and AppUpdate. Each one only inherits the _ID and _COUNT column names from
 * BaseColumns.
 */
package com.zoho.janalytics;

import android.provider.BaseColumns;

class DataContracts {
    abstract static class DInfo implements BaseColumns {
    }

    abstract static class UInfo implements BaseColumns {
    }

    abstract static class Session implements BaseColumns {
    }

    abstract static class Event implements BaseColumns {
    }

    abstract static class Screen implements BaseColumns {
    }

    abstract static class Api implements BaseColumns {
    }

    abstract static class Crash implements BaseColumns {
    }

    abstract static class NonFatal implements BaseColumns {
    }

    abstract static class AppUpdate implements BaseColumns {
    }
}
