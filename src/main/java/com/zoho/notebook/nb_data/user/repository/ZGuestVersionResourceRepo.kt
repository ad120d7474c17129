/*
 * Declares saving a guest version resource and returning a Long.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource

interface ZGuestVersionResourceRepo {

    suspend fun insertOrUpdate(model: GuestVersionResource): Long
}
