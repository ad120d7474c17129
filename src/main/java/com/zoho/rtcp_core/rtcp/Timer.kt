/*
 * Wraps java.util.Timer to run an action repeatedly at a fixed rate on a non-daemon thread, named
 * when a name is given. start does nothing while a timer exists; cancel discards it, so a later
 * start builds a fresh java.util.Timer.
 */
package com.zoho.rtcp_core.rtcp

import java.util.TimerTask

class Timer(
    val name : String? = null,
    val interval: Long,
    val delay: Long,
    private val action: () -> (Unit),
){
    private var timer : java.util.Timer? = null


    fun cancel() {
        timer?.cancel()
        timer = null
    }

    fun isRunning(): Boolean {
        return timer != null
    }

    fun start() {
        if (isRunning()) {
            return
        }
        timer = (name?.let{
            java.util.Timer(it, false)
        } ?: java.util.Timer(false)).also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    action()
                }
            }, delay, interval)
        }
    }
}
