/*
 * Job entry point that reads the cancel flag, reminder id and model type from the job extras, with
 * defaults false, 0 and -1, and hands them to ZReminderUtils.onReceiveReminder.
 */
package com.zoho.notebook.nb_reminder.reminder.service

import android.app.job.JobParameters
import android.app.job.JobService
import androidx.annotation.RequiresApi
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils

/*
Job Scheduler service that hands scheduled reminder jobs to ZReminderUtils
 */
@RequiresApi
class ZReminderJobSchedulerService : JobService() {

    @RequiresApi
    override fun onStartJob(params: JobParameters?): Boolean {
        Log.d("Reminder", "onReceived alarm from job schedule ")
        params?.let {
            val bundle = it.extras
            val isCancel = bundle.getBoolean("KEY_ALARAAM_CANCEL", false)
            val reminderId = bundle.getLong("reminderId", 0L)
            val modelType = bundle.getInt("REMINDER_MODEL_TYPE", -1)
            ZReminderUtils.onReceiveReminder(isCancel, reminderId, modelType)
        }
        // The work runs synchronously, so the job is marked finished without reschedule right
        // after; onStopJob returning true asks the system to retry a stopped job.
        jobFinished(params, false)
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

}
