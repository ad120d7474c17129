/*
 * Holds a date label string and whether it is currently selected.
 */
package com.zoho.notebook.nb_reminder.reminder.models

data class CustomDate(var displayString : String,var isSelected : Boolean = false)
