/*
 * Reacts to boot-completed and reboot broadcasts by rescheduling reminders. On API 26 and later it
 * queues a one-off JobScheduler job for ZBootJobScheduler; on earlier versions it starts
 * ZBootService directly. Any failure while building or scheduling the job is logged and swallowed,
 * so that path never throws out of the receiver.
 */
package com.zoho.notebook.nb_reminder.reminder.scheduler

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_reminder.reminder.service.ZBootJobScheduler
import com.zoho.notebook.nb_reminder.reminder.service.ZBootService

class ZReminderBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The action is compared ignoring case. A null intent or an empty action is ignored.
        if (intent != null && !intent.action.isNullOrEmpty() &&
                (intent.action.equals(Intent.ACTION_BOOT_COMPLETED,true) ||
                        (intent.action.equals("android.intent.action.REBOOT",true)))) {
            /**
             * reschedule all alarm
             */
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                this.startJobScheduler(context)
            } else {
                context.startService(Intent(context, ZBootService::class.java))
            }
        }
    }
    private fun startJobScheduler(context: Context) {
        try {
            // With the fixed job id, a second boot broadcast replaces any still-pending job that
            // has the same id rather than adding another.
            val builder: JobInfo.Builder = JobInfo.Builder(9999,
                    ComponentName(context, ZBootJobScheduler::class.java))

                    // Set Network Type.
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)

                    // Set Minimum TimeConstraints to create Job.
                    .setMinimumLatency(10)
                    .setRequiresDeviceIdle(false)
                    .setRequiresCharging(false)

                    // Set JobId Persist after Device Reboot.
                    .setPersisted(true)
                    .setExtras(PersistableBundle())

            // Create JobInfo.
            val jobInfo = builder.build()

            // ScheduleJob in JobScheduler.
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(jobInfo)

            Log.d(this::class.java.simpleName, "Scheduled successfully ")

        } catch (e: Exception) {
            Log.d(this::class.java.simpleName, "Exception ${e.message}")
            e.printStackTrace()
        }
    }
}
