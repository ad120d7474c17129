/*
 * Keeps one exact alarm that fires ZLockAlarmReceiver when a lock session ends, and checks session
 * expiry from stored timestamps. Every alarm operation builds the same receiver intent with the
 * request code parsed from SESSION_LOCK_ALARM_ID, so detection, cancellation and scheduling all
 * match one PendingIntent. setSessionLockService records the start time in user preferences, and
 * verifySessionLockTime later reads it back to mark locked notes dirty once the interval has
 * passed.
 */
package com.zoho.notebook.lock

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log

import java.util.Calendar
import java.util.Date

object LockUtils {
    /**
     * The id is parsed with toInt wherever it is used, so it must remain a valid Int string.
     */
    private val SESSION_LOCK_ALARM_ID = "999999"

    // Action types that need no callback
    private val WHITE_ACTION_LIST = mutableListOf(0)

    /**
     * PendingIntent matching ignores extras, so despite the added flag this targets the alarm
     * scheduled in setSessionLockService.
     */
    private fun cancelSessionLockReminder(context: Context, alarmManager: AlarmManager, alarmId: String){
        val intent = Intent(context, ZLockAlarmReceiver::class.java)
        intent.putExtra("KEY_ALARAAM_CANCEL", true)
        val intentAlarm = PendingIntent.getBroadcast(context, alarmId.toInt(), intent,
                PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(intentAlarm)
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so
     * non-null means one is still registered.
     */
    private fun isSessionLockReminderActive(context: Context, reminderId: String): Boolean {
        val intentAlarm = PendingIntent.getBroadcast(context, reminderId.toInt(),
                Intent(context, ZLockAlarmReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        return intentAlarm != null
    }

    fun cancelSessionService() {
        val context = NoteBookBaseApplication.getInstance().applicationContext
        context?.let {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE)
            alarmManager?.let {
                if(isSessionLockReminderActive(context, SESSION_LOCK_ALARM_ID)){
                    Log.d("SessionLock", "Cancel Alarm")
                    cancelSessionLockReminder(context, alarmManager as AlarmManager, SESSION_LOCK_ALARM_ID)
                }
            }
        }
    }

    /**
     * Returns true for any type not in the list, for example 0 gives false and 3 gives true.
     */
    fun isNeedCallBack(actionType: Int): Boolean{
        return !WHITE_ACTION_LIST.contains(actionType)
    }

    fun setSessionLockService() {
        val context = NoteBookBaseApplication.getInstance().applicationContext
        context?.let {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE)
            alarmManager?.let {
                val now: Calendar = Calendar.getInstance()
                val userPreferences =  NoteBookBaseApplication.getInstance().userPreferences
                // The start is stored as an epoch-millisecond string, which verifySessionLockTime
                // parses with toLong.
                userPreferences.sessionLockStartedTime = now.time.time.toString()
                // lockSessionIntervals is in milliseconds, so 300000 schedules the alarm five
                // minutes after the start.
                now.add(Calendar.MILLISECOND, userPreferences.lockSessionIntervals)
                // A pending alarm is cancelled first so that only one session alarm exists.
                if(isSessionLockReminderActive(context, SESSION_LOCK_ALARM_ID)){
                    cancelSessionLockReminder(context, alarmManager as AlarmManager, SESSION_LOCK_ALARM_ID)
                }

                val intentreceiver = Intent(context, ZLockAlarmReceiver::class.java)
                val alarmIntent = PendingIntent.getBroadcast(context, SESSION_LOCK_ALARM_ID.toInt(), intentreceiver,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                try {
                    // From Android 12, exact alarms need permission, and without it no alarm is
                    // scheduled even though the start time has already been saved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if ((alarmManager as AlarmManager).canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, now.timeInMillis, alarmIntent)
                        } else {
                            Log.d("LockUtils", "Cannot schedule exact alarms: permission not granted")
                        }
                    } else {
                        (alarmManager as AlarmManager).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, now.timeInMillis, alarmIntent)
                    }
                } catch (e: Exception) {
                    // Scheduling failures are logged and not rethrown, so callers cannot tell that
                    // no alarm was set.
                    Log.logException(e)
                }
            }
        }
    }

    fun verifySessionLockTime(){
        val userPreferences =  NoteBookBaseApplication.getInstance().userPreferences
        try {
            val sessionTime = userPreferences.lockSessionIntervals
            // A zero or negative interval skips the check entirely.
            if(sessionTime > 0) {
                val sessionStartedTime: Long = userPreferences.sessionLockStartedTime.toLong()
                val presentSystemTime: Long = Date().time
                // Example: start 1000, now 400000 and interval 300000 give 399000, which is over
                // 300000, so the session is expired. A non-numeric start makes toLong throw, and
                // the exception is logged below.
                if (presentSystemTime - sessionStartedTime > sessionTime) {
                    // Until a new start is stored, a later call measures from 0 and so finds the
                    // session expired again.
                    userPreferences.sessionLockStartedTime = "0"
                    userPreferences.isLockSessionExpired = true
                    NoteBookApplication.getInstance().getzNoteDataHelper().setDirtyForLockedNotes()
                }
            }
        }catch (e: Exception){
            Log.logException(e)
        }
    }
}
