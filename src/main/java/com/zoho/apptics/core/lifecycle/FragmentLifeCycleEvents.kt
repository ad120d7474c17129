/*
 * Fragment start and stop events, passed to FragmentLifeCycleListener together with the fragment
 * concerned.
 */
package com.zoho.apptics.core.lifecycle

enum class FragmentLifeCycleEvents {
    ON_START,
    ON_STOP
}
