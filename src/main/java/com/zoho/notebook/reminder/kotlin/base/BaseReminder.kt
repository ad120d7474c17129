/*
 * Schedules and cancels a note's reminder under a string id that must parse as an Int. From
 * Android N onward the work goes to JobScheduler, with the id as the job id and the note id in the
 * job's extras; earlier versions post a broadcast PendingIntent to ZReminderAlarmReceiver through
 * AlarmManager, with the id as the request code and the note id as an extra. Scheduling and
 * cancelling both ask canUseJobSchedule, so a reminder is cancelled through the same service that
 * scheduled it.
 */
package com.zoho.notebook.reminder.kotlin.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.feedback.Log
import com.zoho.notebook.reminder.kotlin.scheduler.ZReminderAlarmReceiver
import com.zoho.notebook.reminder.kotlin.service.ZReminderJobSchedulerService

import java.util.Calendar
import java.util.Date

open class BaseReminder(context: Context?) {
    /**
     * Falls back to the application's context when the caller passes null.
     */
    private val mContext: Context = context ?: NoteBookApplication.getContext()

    open fun getContext(): Context {
        return mContext
    }

    @SuppressLint("NewApi")
    open fun setReminder(alarmId: String, noteId: Long, time: Calendar) {
        if (canUseJobSchedule()) {
            val persistableBundle = PersistableBundle()
            persistableBundle.putLong("noteId", noteId)
            setReminderBasedOnJobScheduler(persistableBundle, alarmId, time)
        } else {
            setReminderBasedOnAlarmManager(alarmId, time, noteId)
        }
    }

    @SuppressLint("NewApi")
    private fun setReminderBasedOnJobScheduler(bundle: PersistableBundle, reminderId: String, time: Calendar) {
        if (canUseJobSchedule()) {
            Log.d(TAG, "setReminderBasedOnJobScheduler : " + time.time.toString())
            // The job id comes straight from reminderId, so an id that is not a number or lies
            // outside the Int range throws NumberFormatException here.
            val builder = JobInfo.Builder(Integer.parseInt(reminderId),
                    ComponentName(getContext(), ZReminderJobSchedulerService::class.java)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
            // The latency is the milliseconds from now to the target, e.g. a target one minute
            // ahead gives 60000; setPersisted keeps the job across a device reboot.
            val info = builder.setMinimumLatency(time.time.time - Date().time)
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)
                    .setPersisted(true)
                    .setExtras(bundle)
                    .build()
            val scheduler = getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.schedule(info)
        }
    }


    private fun setReminderBasedOnAlarmManager(alarmId: String, time: Calendar, noteId: Long) {
        Log.d(TAG, "setReminderBasedOnAlarmManager : " + time.time.toString())
        val alarmManager = getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(getContext(), ZReminderAlarmReceiver::class.java)
        intent.putExtra("noteId", noteId)
        // FLAG_UPDATE_CURRENT lets a second call with the same request code replace the noteId
        // extra of the pending alarm rather than add a new one.
        val intentFilter = PendingIntent.getBroadcast(getContext(), Integer.parseInt(alarmId), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // From KitKat plain set may be batched and delayed, so setExact is used to fire at the
        // stated time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.timeInMillis, intentFilter)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time.timeInMillis, intentFilter)
        }
    }

    open fun cancelScheduledReminder(reminderId: String) {
        if (canUseJobSchedule()) {
            cancelJobScheduler(reminderId)
        } else {
            cancelAlarmManager(reminderId)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun cancelJobScheduler(reminderId: String) {
        if (canUseJobSchedule()) {
            Log.d(TAG, "cancelJobScheduler")
            val scheduler = getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            scheduler.cancel(Integer.parseInt(reminderId))
        }
    }

    private fun cancelAlarmManager(reminderId: String) {
        Log.d(TAG, "cancelAlarmManager")
        val alarmManager = getContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(getContext(), ZReminderAlarmReceiver::class.java)
        intent.putExtra("KEY_ALARAAM_CANCEL", true)
        // PendingIntent matching ignores extras, so this intent with the cancel flag still finds
        // the alarm set with the same request code and receiver.
        val newPendingIntent = PendingIntent.getBroadcast(getContext(), Integer.parseInt(reminderId), intent, 0)
        alarmManager.cancel(newPendingIntent)
    }


    /**
     * N, not Lollipop, is the cut-off here, so Lollipop and Marshmallow use AlarmManager.
     */
    protected fun canUseJobSchedule(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    companion object {
        private val TAG = "Reminder"
    }


}
