/*
 * Single-button widget that shows a microphone icon and the record caption and passes the
 * add_audio action string.
 */
package com.zoho.notebook.appwidget.glance

import com.zoho.notebook.R

class RecordNoteWidget : SingleNoteCreateWidget(
    iconRes = R.drawable.ic_mic_black_24dp,
    textRes = R.string.record,
    action = "com.zoho.notebook.action.add_audio",
    isVideo = false,
    isNotebookAI = false
)
