package com.zoho.apptics.analytics

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * Two pairings: startUniqueScreen/endUniqueScreen match by name, inScreen/outScreen match by the
 * timestamp inScreen returns.
 */
object AppticsScreenTracker {

    /**
     * Marks the start of a unique screen by its name
     * @param screenName Name of the screen
     */
    fun startUniqueScreen(screenName:String){
        DebugLogger.debug("$screenName screen attached.")
        ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }

    /**
     * Marks the end of a screen.
     * @param screenName Name of the screen.
     */
    fun endUniqueScreen(screenName:String){
        ZAnalyticsGraph.screenTracker.processOutScreen(screenName)
        DebugLogger.debug("$screenName screen detached")
    }

    /**
     * Marks the start of a screen.
     * @param screenName Name of the screen.
     */
    fun inScreen(screenName: String):Long{
        DebugLogger.debug("$screenName screen attached.")
        // Keep this value and pass it to outScreen to close the same screen entry.
        return ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }

    /**
     * Marks the end of a screen.
     * @param screenStartTimeStamp Timestamp of screen opened.
     */
    fun outScreen(screenStartTimeStamp:Long){
        ZAnalyticsGraph.screenTracker.processOutScreen(screenStartTimeStamp)
        DebugLogger.debug("$screenStartTimeStamp screen detached")
    }

}
