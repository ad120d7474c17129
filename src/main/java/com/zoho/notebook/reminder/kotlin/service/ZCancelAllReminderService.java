/*
 * An IntentService that cancels the reminders of every note that still has a live time reminder,
 * for guest or logged-in accounts only. It loads all notes through ZNoteDataHelper and checks each
 * one with getReminderForCurrentNote. When that finds a non-removed "reminder/time" reminder,
 * ReminderManager cancels by the note's id. The work runs on the IntentService's worker thread,
 * one intent at a time.
 */
package com.zoho.notebook.reminder.kotlin.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.accounts.AccountUtil;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.reminder.kotlin.base.ReminderManager;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZReminder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ZCancelAllReminderService extends IntentService {
	@Override
	protected void onHandleIntent(Intent intent) {
		// The application context is used instead of the service's own, for both the account check
		// and the helpers built below.
		Context context = NoteBookApplication.getContext();
		AccountUtil accountUtil = new AccountUtil(context);
		if (accountUtil.isGuest() || accountUtil.isLoggedIn()) {
			Context appContext = NoteBookApplication.getContext();
			Intrinsics.checkExpressionValueIsNotNull(appContext, "NoteBookApplication.getContext()");
			ReminderManager reminderManager = new ReminderManager(appContext);
			appContext = NoteBookApplication.getContext();
			ZNoteDataHelper noteDataHelper = new ZNoteDataHelper(appContext);
			List<ZNote> notes = noteDataHelper.getAllNotes();
			Iterator<ZNote> iterator = notes.iterator();

			while (iterator.hasNext()) {
				ZNote zNote = iterator.next();
				Intrinsics.checkExpressionValueIsNotNull(zNote, "zNote");
				// The reminder that is found only decides whether the note is handled; the cancel
				// call gets just the note id.
				ZReminder reminderForCurrentNote = getReminderForCurrentNote(zNote);
				if (reminderForCurrentNote != null) {
					Long noteId = zNote.getId();
					Intrinsics.checkExpressionValueIsNotNull(noteId, "zNote.id");
					// Cancellation is keyed by note id, so notes with no live time reminder are
					// never passed to the manager.
					reminderManager.cancelReminderBasedOnNoteId(noteId);
				}
			}
		}

	}

	/**
	 * The string names the worker thread that IntentService creates to run onHandleIntent.
	 */
	public ZCancelAllReminderService() {
		super("CancelAllReminderService");
	}

	// Returns the first time-based reminder of the note that has not been removed
	private final ZReminder getReminderForCurrentNote(ZNote note) {
		// This lookup matches ZBootJobScheduler's: the first non-removed reminder with type
		// "reminder/time" in list order, or null when the list is null, empty or has no match.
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
}
