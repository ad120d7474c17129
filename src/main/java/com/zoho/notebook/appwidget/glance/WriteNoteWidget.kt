/*
 * Write widget: text card icon, write label, add_text action string.
 */
package com.zoho.notebook.appwidget.glance

import com.zoho.notebook.R

class WriteNoteWidget : SingleNoteCreateWidget(
    R.drawable.icn_text_card,
    R.string.write,
    "com.zoho.notebook.action.add_text"
)
