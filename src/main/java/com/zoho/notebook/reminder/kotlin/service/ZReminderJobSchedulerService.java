/*
 * A job that reads the cancel flag and note id from its extras and passes them to
 * ZReminderUtils.onReceiveReminder, then finishes itself at once.
 */
package com.zoho.notebook.reminder.kotlin.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.reminder.kotlin.utils.ZReminderUtils;

public final class ZReminderJobSchedulerService extends JobService {

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("Reminder", "onReceived alarm from job schedule ");
        if (params != null) {
            PersistableBundle extras = params.getExtras();
            if (extras != null) {
                // A missing flag gives false and a missing note id gives 0, as in
                // ZReminderAlarmService.
                ZReminderUtils.INSTANCE.onReceiveReminder(extras.getBoolean("KEY_ALARAAM_CANCEL",
                        false), extras.getLong("noteId", 0L));
            }
        }
        // onReceiveReminder has already returned at this point, so the job ends here and is not
        // rescheduled.
        jobFinished(params, false);
        return true;
    }
}
