/*
 * Declares the single write for notification rows, returning the stored row id.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZNotification

interface ZNotificationRepo {
    suspend fun insertOrUpdate(model : ZNotification): Long
}
