/*
 * Callback that receives a fragment start or stop event along with the fragment it concerns.
 */
package com.zoho.apptics.core.lifecycle

import androidx.fragment.app.Fragment

interface FragmentLifeCycleListener {
    fun onLifeCycleEvent(event: FragmentLifeCycleEvents, fragment: Fragment)
}
