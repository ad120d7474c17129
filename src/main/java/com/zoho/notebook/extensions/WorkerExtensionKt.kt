/*
 * Declares an Activity extension whose body does nothing when called.
 */
package com.zoho.notebook.extensions

import android.app.Activity

fun Activity.initSyncPeriodicWorker(){
}
