/*
 * Records a dismissed notification when it receives a broadcast whose action equals
 * ZNotificationUtils' delete-intent key. It builds a ZNotification from the model id, model type
 * and optional remote id in the extras, gives it status 2, and inserts it through ZNoteDataHelper.
 * Other actions, a null intent, or ids that are missing or not positive are ignored.
 */
package com.zoho.notebook.reminder.kotlin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.reminder.kotlin.utils.ZNotificationUtils;
import com.zoho.notebook.zusermodel.ZNotification;

public final class ZNotificationDismissReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (Intrinsics
					.areEqual(intent.getAction(), ZNotificationUtils.Companion.getKEY_DELETE_INTENT())) {
				// Defaults of -1 make a missing extra fail the positive check below, so nothing is
				// inserted.
				long notificationId = intent.getLongExtra("notificationModelId", -1L);
				int notificationType = intent.getIntExtra("notificationModelType", -1);
				if (notificationId > 0L && (notificationType > 0)) {
					ZNotification notification = new ZNotification();
					notification.setModelId(notificationId);
					notification.setModelType(notificationType);
					notification.setStatus(2);
					String notificationRemoteId = intent.getStringExtra("notificationRemoteId");
					// The remote id is set only when the extra is present and non-empty.
					if (!TextUtils.isEmpty(notificationRemoteId)) {
						notification.setRemoteId(notificationRemoteId);
					}

					(new ZNoteDataHelper(context)).insertNotification(notification);
					Log.d("Reminder", "Notification added successfully");
				}
			}
		}

	}
}
