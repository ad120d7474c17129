/*
 * A job that re-handles pending time reminders, and does its work only on API levels below 24. For
 * a guest or logged-in account with a non-empty email, it loads every note and takes each note's
 * first non-removed "reminder/time" reminder. A reminder is passed to
 * FunctionalHelper.handleReminder(1, ...) only if its status is 101 and ZReminderUtils does not
 * report its time as exceeded. All the work runs inside onStartJob, and the job then finishes
 * itself.
 */
package com.zoho.notebook.reminder.kotlin.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.helper.FunctionalHelper;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.reminder.kotlin.utils.ZReminderUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZReminder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ZBootJobScheduler extends JobService {

	@Override
	public boolean onStopJob(JobParameters parameters) {
		// Returning true asks the scheduler to reschedule the job if it is stopped before it
		// finishes.
		return true;
	}

	@Override
	public boolean onStartJob(JobParameters parameters) {
		// On API 24 and above the whole loop is skipped and the job only reports that it has
		// finished.
		if (Build.VERSION.SDK_INT < 24) {
			AccountUtil accountUtil = new AccountUtil(getApplicationContext());
			if (accountUtil.isGuest() || accountUtil.isLoggedIn()) {
				// A guest or logged-in account with an empty email gets no reminder handling.
				if (!TextUtils.isEmpty(accountUtil.getUserEmail())) {
					ZNoteDataHelper dataHelper = new ZNoteDataHelper(getApplicationContext());
					List<ZNote> notes = dataHelper.getAllNotes();
					if (notes != null && (notes.size() > 0)) {
						FunctionalHelper helper = new FunctionalHelper(this.getApplicationContext());
						for (ZNote note : notes) {
							Intrinsics.checkExpressionValueIsNotNull(note, "zNote");
							ZReminder reminder = getReminderForCurrentNote(note);
							if (reminder != null) {
								if (reminder.getStatus() != null) {
									Integer status = reminder.getStatus();
									// A null status fails both checks; any status other than 101
									// is skipped.
									if ((status != null) && (status == 101)) {
										if (isValidTime(reminder.getReminder_time())) {
											helper.handleReminder(1, reminder);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The work is already done, so the job is finished here with no reschedule, and true still
		// tells the scheduler the job was started.
		jobFinished(parameters, false);
		return true;
	}

	// Returns the first time-based reminder of the note that has not been removed
	private final ZReminder getReminderForCurrentNote(ZNote note) {
		// Every matching reminder is collected, but only the first in the note's list order is
		// returned; a null or empty list gives null.
		List<ZReminder> reminders = note.getReminders();
		if (reminders != null && (reminders.size() > 0)) {
			Collection<ZReminder> timeReminders = new ArrayList<>();

			for (ZReminder reminder : reminders) {
				Intrinsics.checkExpressionValueIsNotNull(reminder, "it");
				String type = reminder.getType();
				if (!TextUtils.isEmpty(type)) {
					boolean isTimeReminder = Intrinsics.areEqual(reminder.getType(), "reminder/time");
					if (isTimeReminder && !reminder.getRemoved().booleanValue()) {
						timeReminders.add(reminder);
					}
				}
			}

			Iterator<ZReminder> iterator = timeReminders.iterator();
			if (iterator.hasNext()) {
				return iterator.next();
			}
		}

		return null;
	}

	/**
	 * A null time is invalid, as is any time that ZReminderUtils reports as exceeded.
	 */
	private final boolean isValidTime(Date dateTime) {
		return (dateTime != null) && !ZReminderUtils.INSTANCE.isTimeExceed(dateTime);
	}
}
