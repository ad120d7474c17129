/*
 * Serves two unrelated roles, depending on which interface is called. As a media3 ListenerSet
 * event it reports a Boolean state change to an AnalyticsListener, and as an animation listener it
 * passes a captured NoteBookActivity and flag to a static helper.
 */
package com.zoho.notebook.activities

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.zoho.notebook.interfaces.ZNAnimationListener

class `NoteBookActivity$$ExternalSyntheticLambda64`(obj: Any?, z: Boolean, i: Int) : ListenerSet.Event<Any>, ZNAnimationListener {
    @JvmField val `f$0`: Any? = obj
    @JvmField val `f$1`: Boolean = z
    @JvmField val `$r8$classId`: Int = i

    override fun invoke(obj: Any) {
        val i = `$r8$classId`
        val analyticsListener = obj as AnalyticsListener
        val z = `f$1`
        val eventTime = `f$0` as AnalyticsListener.EventTime
        // Selector 1 reports loading, 2 reports playing, and any other value reports the
        // skip-silence setting, each with the stored event time and flag.
        when (i) {
            1 -> analyticsListener.onIsLoadingChanged(eventTime, z)
            2 -> analyticsListener.onIsPlayingChanged(eventTime, z)
            else -> analyticsListener.onSkipSilenceEnabledChanged(eventTime, z)
        }
    }

    /**
     * Works only when the first captured value is a NoteBookActivity. An instance built with an
     * EventTime throws ClassCastException here, and one built with an activity throws in invoke.
     */
    override fun onAnimationEnd() {
        NoteBookActivity.`$r8$lambda$xR_y96g9b4YVAvw0N2gphMCTZfY`(`f$0` as NoteBookActivity, `f$1`)
    }
}
