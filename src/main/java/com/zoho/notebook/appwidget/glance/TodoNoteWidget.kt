package com.zoho.notebook.appwidget.glance

import com.zoho.notebook.R

class TodoNoteWidget : SingleNoteCreateWidget(
    R.drawable.ic_baseline_check_box,
    R.string.todo,
    "com.zoho.notebook.action.add_check"
)
