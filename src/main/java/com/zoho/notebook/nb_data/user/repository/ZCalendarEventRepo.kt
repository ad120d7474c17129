package com.zoho.notebook.nb_data.user.repository

/**
 * Repository for calendar events linked to notes.
 */
interface ZCalendarEventRepo
