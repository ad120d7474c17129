/*
 * Draws a one-tap note creation widget with Glance: a rounded background holding a centered column
 * with a circular icon button and a label under it. The caller passes the icon and label as
 * resource ids and picks the click behavior with two flags. Only the plain note path forwards the
 * action string, as a run-callback parameter. The label string is resolved twice, once for the
 * icon's accessibility text and once for the visible text.
 */
package com.zoho.notebook.appwidget.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.zoho.notebook.R

/**
 * icon must be a drawable resource id and title a string resource id, since both are resolved
 * while rendering; action is only read when both flags are false.
 */
@Composable
fun SingleNoteWidgetContent(
    icon: Int,
    title: Int,
    action: String,
    isVideo: Boolean,
    isNotebookAI: Boolean
) {
    // Glance supplies the context through a composition local; it is needed here to turn the title
    // id into text.
    val context = LocalContext.current
    // The black tint replaces the icon drawable's own colors.
    val iconTint = ColorFilter.tint(ColorProvider(Color.Black))
    val textColor = ColorProvider(Color.White)
    val backgroundRes = ImageProvider(R.drawable.widget_background_rounded) // A rounded drawable

    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(backgroundRes)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Circular Icon Button
            Box(
                modifier = GlanceModifier
                    .size(48.dp)
                    .background(ImageProvider(R.drawable.circle_background)) // Circular background
                    .clickable(
                        if (isNotebookAI) {
                            // The flags are checked in order, so isNotebookAI wins when it and
                            // isVideo are both true; neither of these callbacks gets parameters.
                            androidx.glance.appwidget.action.actionRunCallback<NotebookAIAction>()
                        } else if (isVideo) {
                            androidx.glance.appwidget.action.actionRunCallback<CreateVideoNoteAction>()
                        } else {
                            // On the default path the action string is passed under actionKey,
                            // which lets CreateNoteAction read it from its parameters.
                            actionRunCallback<CreateNoteAction>(
                                actionParametersOf(
                                    actionKey to action
                                )
                            )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(icon),
                    contentDescription = context.getString(title),
                    modifier = GlanceModifier.size(28.dp),
                    colorFilter = iconTint
                )
            }

            // Title Text
            Text(
                text = context.getString(title),
                style = TextStyle(
                    color = textColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                ),
                modifier = GlanceModifier.padding(top = 6.dp), // Space between icon and text
                maxLines = 2
            )
        }
    }
}
