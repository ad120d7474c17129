/*
 * Single-button widget that shows the Zia icon and ask_zia_caption and passes the NOTEBOOK_AI
 * action.
 */
package com.zoho.notebook.appwidget.glance

import com.zoho.notebook.R

class NotebookAIWidget : SingleNoteCreateWidget(
    iconRes = R.drawable.zia_icon,
    textRes = R.string.ask_zia_caption,
    action = "NOTEBOOK_AI",
    isVideo = false,
    isNotebookAI = true
)
