/*
 * Runs on the IntentService worker thread for each intent from ReminderAlarmReceiver. Unless the
 * cancel extra is true, it loads the note by id and posts a notification with its title when the
 * note has at least one reminder. The wake lock taken by startWakefulService is released at the
 * end of every path.
 */
package com.zoho.notebook.reminder.scheduler;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.activities.NoteBookActivity;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.zusermodel.ZNote;

public class ReminderSchedulingService extends IntentService {

    /**
     * A fixed id, so each new reminder notification replaces the one already shown.
     */
    public static final int NOTIFICATION_ID = 1;

    public ReminderSchedulingService() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean alarmCancel = intent.getBooleanExtra("KEY_ALARAAM_CANCEL", false);
        long noteId = intent.getLongExtra("noteId",0L);

        if(!alarmCancel){
            // Ids of 0 or below, including the 0 default for a missing extra, skip the lookup.
            if(noteId > 0){
                ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
                ZNote note = zNoteDataHelper.getNoteForId(noteId);
                if(note != null && note.getReminders() != null && note.getReminders().size() > 0){
                    sendNotification(note.getTitle());
                }
            }
        }
        // Must run even when nothing is posted; skipping it leaves the wake lock held.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg) {
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, NoteBookActivity.class);
        // Tapping the notification opens NoteBookActivity; request code and flags are both 0.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setContentText(msg);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
