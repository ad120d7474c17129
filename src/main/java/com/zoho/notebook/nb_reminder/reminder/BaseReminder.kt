/*
 * Schedules and cancels reminder wake-ups, choosing on each call between JobScheduler and
 * AlarmManager through Utils.canUseJobSchedule(). setReminder and cancelScheduledReminder are the
 * public entry points, and each hands off to a private helper for the chosen mechanism. The string
 * id is parsed to an Int and used as the job id or the PendingIntent request code, so cancelling
 * needs the same id that scheduled it. The job path carries only the reminder id in its extras,
 * while the alarm path also carries the reminder model type.
 */
package com.zoho.notebook.nb_reminder.reminder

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

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_reminder.reminder.scheduler.ZReminderAlarmReceiver
import com.zoho.notebook.nb_reminder.reminder.service.ZReminderJobSchedulerService

import java.util.Calendar
import java.util.Date

open class BaseReminder(context: Context?) {

    // Falls back to the application context when no context is given
    private var mContext: Context = context ?: NoteBookBaseApplication.getInstance().applicationContext

    /**
     * Open so subclasses can supply another context; every helper reads this property rather than
     * mContext.
     */
    open val context: Context
        get() = mContext

    private fun cancelAlarmManager(alarmId: String) {
        Log.d("Reminder", "cancelAlarmManager")
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, ZReminderAlarmReceiver::class.java)
        intent.putExtra("KEY_ALARAAM_CANCEL", true)
        // PendingIntent matching ignores extras, so the cancel flag does not stop this matching
        // the alarm set with the same request code and receiver; alarmId must be a decimal integer
        // string, since toInt throws otherwise.
        val pendingIntent = PendingIntent.getBroadcast(context, alarmId.toInt(), intent,
                PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun cancelJobScheduler(jobId: String) {
        if (canUseJobSchedule()) {
            Log.d("Reminder", "cancelJobScheduler")
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(jobId.toInt())
        }
    }

    private fun setReminderBasedOnAlarmManager(alarmId: String, calendar: Calendar, reminderId: Long, reminderModelType: Int) {
        try {
            Log.d("Notes","setReminderBasedOnAlarmManager : "+calendar.time)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, ZReminderAlarmReceiver::class.java)
            intent.putExtra("reminderId", reminderId)
            intent.putExtra("REMINDER_MODEL_TYPE", reminderModelType)
            // FLAG_UPDATE_CURRENT makes rescheduling the same id replace the stored reminderId and
            // model type, not keep the old extras.
            val pendingIntent = PendingIntent.getBroadcast(context, alarmId.toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The alarm uses exact wall-clock time, wakes the device and still fires in idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                    pendingIntent)
        } catch (e : Exception) {
            Log.logException(e)
        }
    }

    @SuppressLint("NewApi")
    private fun setReminderBasedOnJobScheduler(bundle: PersistableBundle, alarmId: String, calendar: Calendar) {
        if (canUseJobSchedule()) {
            Log.d("Reminder", "setReminderBasedOnJobScheduler : " + calendar.time)
            // The latency is the target time minus now, for example a 10:05:00 target at 10:00:00
            // gives 300000 ms; setPersisted keeps the job across reboots.
            val jobInfo = JobInfo.Builder(Integer.parseInt(alarmId), ComponentName(context,
                    ZReminderJobSchedulerService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setMinimumLatency(calendar.time.time - Date().time)
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)
                    .setPersisted(true)
                    .setExtras(bundle)
                    .build()
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(jobInfo)
        }
    }

    fun canUseJobSchedule(): Boolean {
       return Utils.canUseJobSchedule()
    }


    /**
     * The given id is treated as the job or alarm id, so it must be the alarmId passed to
     * setReminder.
     */
    open fun cancelScheduledReminder(reminderId: String) {
        if (canUseJobSchedule()) {
            cancelJobScheduler(reminderId)
        } else {
            cancelAlarmManager(reminderId)
        }
    }


    @SuppressLint("NewApi")
    open fun setReminder(alarmId: String, reminderId: Long, calendar: Calendar, reminderModelType: Int) {
        if (canUseJobSchedule()) {
            val bundle = PersistableBundle()
            bundle.putLong("reminderId", reminderId)
            setReminderBasedOnJobScheduler(bundle, alarmId, calendar)
        } else {
            setReminderBasedOnAlarmManager(alarmId, calendar, reminderId, reminderModelType)
        }
    }

}
